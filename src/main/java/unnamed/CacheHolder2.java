/*
 * Loads ValueEntry records by id from one group of an indexed archive and keeps them in an object
 * cache, with a second cache of the same kind cleared and expired alongside it. Each lookup checks
 * the resource cache first; on a miss it reads the file from archiveStore, decodes it into a new
 * entry that points back at this holder, and stores it. Every cache and the archive are locked one
 * at a time, never two at once. Two static script operations and a colour helper share the class.
 */
package unnamed;

public class CacheHolder2 {
   ObjectCache3 indexCache;
   final IndexedCache fallbackStore;
   public static final int INITIAL_CAPACITY = 64;
   public static final int INITIAL_ALT_CAPACITY = 64;
   ObjectCache3 resourceCache;
   final IndexedCache archiveStore;

   /**
    * Both caches are touched in turn, each under its own lock, so a reader may see the first
    * changed before the second.
    */
   public void removeEntry(int id) {
      synchronized(this.resourceCache) {
         this.resourceCache.touchEntries(id);
      }

      synchronized(this.indexCache) {
         this.indexCache.touchEntries(id);
      }
   }

   /**
    * The cache lock is released between lookup and insert, so two threads missing the same id can
    * both read and decode it.
    */
   public ValueEntry getEntry(int cachePos, byte firstAttemptNumPackets) {
      try {
         ValueEntry entry;
         synchronized(this.resourceCache) {
            entry = (ValueEntry)this.resourceCache.getValueAndTouch((long)cachePos);
         }

         if(entry != null) {
            if (firstAttemptNumPackets == 0) {
               throw new IllegalStateException();
            }
            return entry;
         } else {
            byte[] data;
            synchronized(this.archiveStore) {
               data = this.archiveStore.getFile(BitMode.mode34.id * -1551492579, cachePos, -2069376169);
            }

            entry = new ValueEntry();
            entry.store = this;
            // A missing file still yields an empty entry that is cached, so later lookups return
            // it without reading the archive again.
            if(null != data) {
               entry.readOpcodes(new ByteBuffer2(data), -1009753848);
            }

            synchronized(this.resourceCache) {
               this.resourceCache.putEntry(entry, cachePos);
               return entry;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "wl.n(" + ')');
      }
   }

   /**
    * Same lookup-load-store path as getEntry, without the argument check on a hit.
    */
   public ValueEntry fetchEntry(int cachePos) {
      ValueEntry entry;
      synchronized(this.resourceCache) {
         entry = (ValueEntry)this.resourceCache.getValueAndTouch((long)cachePos);
      }

      if(entry != null) {
         return entry;
      } else {
         byte[] data;
         synchronized(this.archiveStore) {
            data = this.archiveStore.getFile(BitMode.mode34.id * -1551492579, cachePos, -484123809);
         }

         entry = new ValueEntry();
         entry.store = this;
         if(null != data) {
            entry.readOpcodes(new ByteBuffer2(data), 1525379861);
         }

         synchronized(this.resourceCache) {
            this.resourceCache.putEntry(entry, cachePos);
            return entry;
         }
      }
   }

   /**
    * Replaces both caches with new, empty ones of the given capacities; earlier entries are
    * dropped and will be reloaded from the archive.
    */
   public void allocateCaches(int resourceCapacity, int indexCapacity, byte flag) {
      try {
         this.resourceCache = new ObjectCache3(resourceCapacity);
         this.indexCache = new ObjectCache3(indexCapacity);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "wl.k(" + ')');
      }
   }

   /**
    * Passes the id to expireOlder on both caches in turn.
    */
   public void removeFromCaches(int id, int i) {
      try {
         synchronized(this.resourceCache) {
            this.resourceCache.expireOlder(id, 2044955327);
         }

         synchronized(this.indexCache) {
            this.indexCache.expireOlder(id, 2056605960);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "wl.b(" + ')');
      }
   }

   public void clearCaches(byte flag) {
      try {
         synchronized(this.resourceCache) {
            this.resourceCache.reset();
         }

         synchronized(this.indexCache) {
            this.indexCache.reset();
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "wl.r(" + ')');
      }
   }

   public ValueEntry requestEntry(int cachePos) {
      ValueEntry entry;
      synchronized(this.resourceCache) {
         entry = (ValueEntry)this.resourceCache.getValueAndTouch((long)cachePos);
      }

      if(entry != null) {
         return entry;
      } else {
         byte[] data;
         synchronized(this.archiveStore) {
            data = this.archiveStore.getFile(BitMode.mode34.id * -1551492579, cachePos, 1331189700);
         }

         entry = new ValueEntry();
         entry.store = this;
         if(null != data) {
            entry.readOpcodes(new ByteBuffer2(data), 606081639);
         }

         synchronized(this.resourceCache) {
            this.resourceCache.putEntry(entry, cachePos);
            return entry;
         }
      }
   }

   public ValueEntry findEntry(int cachePos) {
      ValueEntry entry;
      synchronized(this.resourceCache) {
         entry = (ValueEntry)this.resourceCache.getValueAndTouch((long)cachePos);
      }

      if(entry != null) {
         return entry;
      } else {
         byte[] data;
         synchronized(this.archiveStore) {
            data = this.archiveStore.getFile(BitMode.mode34.id * -1551492579, cachePos, -773766596);
         }

         entry = new ValueEntry();
         entry.store = this;
         if(null != data) {
            entry.readOpcodes(new ByteBuffer2(data), 858161080);
         }

         synchronized(this.resourceCache) {
            this.resourceCache.putEntry(entry, cachePos);
            return entry;
         }
      }
   }

   public CacheHolder2(Status status, Language language, IndexedCache archiveStore, IndexedCache fallbackStore) {
      try {
         // Both caches start at 64, the value of INITIAL_CAPACITY and INITIAL_ALT_CAPACITY.
         this.resourceCache = new ObjectCache3(64);
         this.indexCache = new ObjectCache3(64);
         this.archiveStore = archiveStore;
         this.fallbackStore = fallbackStore;
         // The slot table returned for the group is not kept.
         this.archiveStore.getFileSlots(BitMode.mode34.id * -1551492579, 1600078015);
         Math.random();
         Math.random();
         Math.random();
         Math.random();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "wl.<init>(" + ')');
      }
   }

   public void resizeCaches(int resourceCapacity, int indexCapacity) {
      this.resourceCache = new ObjectCache3(resourceCapacity);
      this.indexCache = new ObjectCache3(indexCapacity);
   }

   /**
    * Clears both caches, each under its own lock; the same steps run in flushCache.
    */
   public void flushCaches() {
      synchronized(this.resourceCache) {
         this.resourceCache.clearAll((short) -25755);
      }

      synchronized(this.indexCache) {
         this.indexCache.clearAll((short) -12302);
      }

   }

   public void flushCache(int i) {
      try {
         synchronized(this.resourceCache) {
            this.resourceCache.clearAll((short) -20252);
         }

         synchronized(this.indexCache) {
            this.indexCache.clearAll((short) -4623);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "wl.d(" + ')');
      }
   }

   // Scales the low 7 bits of the colour by factor / 128, clamped to 2..126; -1 maps to 12345678.
   public static final int scaleAlpha(int rgb, int factor, int guard) {
      try {
         if(-1 == rgb) {
            if (guard != 43216644) {
               while (true) {}
            }

            return 12345678;
         } else {
            // For example rgb 0x1234 and factor 64: the low bits 52 become 52 * 64 >> 7 = 26, and
            // the result is 0x1200 + 26 = 0x121A; bits above 0xFFFF are dropped.
            int lightness = factor * (rgb & 0x7f) >> 7;
            if(lightness < 2) {
               if (guard != 43216644) {
                  throw new IllegalStateException();
               }

               lightness = 2;
            } else if(lightness > 126) {
               lightness = 126;
            }

            return (rgb & 0xff80) + lightness;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "wl.l(" + ')');
      }
   }

   /**
    * Pops the option value from the int stack; only a value differing from the active option's
    * current value is stored, pinged to the server and marks the options as unsaved.
    */
   static final void syncActiveIndex(ScriptState state, int type) {
      try {
         int newIndex = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
         if(newIndex != ClientRuntime.sessionManager.activeOption.getValue(148531483)) {
            ClientRuntime.sessionManager.setValue(ClientRuntime.sessionManager.activeOption, newIndex, 1489154956);
            Alignment.sendClientPing((byte) -103);
            client.optionsSaved = false;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "wl.ako(" + ')');
      }
   }

   /**
    * Writes the current frame's value into the slot one below the adjusted intStackSize.
    */
   static final void pushVersion(ScriptState state, int type) {
      try {
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = state.frame.value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "wl.xi(" + ')');
      }
   }
}
