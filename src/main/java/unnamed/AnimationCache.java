/*
 * Caches decoded ModelLoader2 objects by id in front of an IndexedCache archive. Each load method
 * first checks cache under its lock. On a miss it reads the id's bytes from the archive, under the
 * archive's lock and with BitMode.mode33's id, decodes them into a new loader that points back to
 * this object, and stores it. The loader is cached even when the archive has no data, so a missing
 * id gives an empty loader. The clear, touch and expire methods act on cache and then
 * secondaryCache, taking one lock at a time and never both together.
 */
package unnamed;

public class AnimationCache {

   /**
    * Source of raw file bytes; each load method reads it only while holding its lock.
    */
   final IndexedCache archive;
   final IndexedCache spriteArchive;
   /**
    * Loaders keyed by id as a long; every read and write of it here is inside synchronized(cache).
    */
   final ObjectCache3 cache;
   /**
    * Gets the same clear, touch and expire calls as cache, always right after it.
    */
   final ObjectCache3 secondaryCache;

    public static boolean reloadEnabled;

    /**
     * Calls touchEntries on cache and then on secondaryCache; the two locks are taken one after
     * the other, not nested.
     */
    public void releaseAll() {
      synchronized(this.cache) {
         this.cache.touchEntries(2012667573);
      }

      synchronized(this.secondaryCache) {
         this.secondaryCache.touchEntries(1840632489);
      }
   }

   /**
    * Same steps as releaseAll and releaseSecondary; only the int handed to touchEntries differs.
    */
   public void lockAll() {
      synchronized(this.cache) {
         this.cache.touchEntries(1707102435);
      }

      synchronized(this.secondaryCache) {
         this.secondaryCache.touchEntries(1343710551);
      }
   }

   /**
    * Returns the cached loader for id, or builds one from the archive. The cache lock is dropped
    * during the archive read, so two threads missing the same id can each decode a loader and both
    * call putEntry.
    */
   public ModelLoader2 loadEntryA(int id) {
      ModelLoader2 loader;
      synchronized(this.cache) {
         loader = (ModelLoader2)this.cache.getValueAndTouch((long)id);
      }

      if(null != loader) {
         return loader;
      } else {
         byte[] data;
         synchronized(this.archive) {
            data = this.archive.getFile(BitMode.mode33.id * -1551492579, id, -1234820840);
         }

         loader = new ModelLoader2();
         // Set before decode, so the loader already points back to this cache while it decodes.
         loader.container = this;
         // With no data the loader stays undecoded but is still cached below, so later calls for
         // this id return it without reading the archive again.
         if(data != null) {
            loader.decode(new ByteBuffer2(data), (byte) -89);
         }

         synchronized(this.cache) {
            this.cache.putEntry(loader, id);
            return loader;
         }
      }
   }

   /**
    * Hands id to expireOlder on both caches in turn; which entries count as older is decided
    * inside ObjectCache3.
    */
   public void removeEntry(int id, int unused) {
      try {
         synchronized(this.cache) {
            this.cache.expireOlder(id, 2027909319);
         }

         synchronized(this.secondaryCache) {
            this.secondaryCache.expireOlder(id, 2139976074);
         }

      } catch (RuntimeException ex) {
         // Any RuntimeException is rethrown through ExceptionWrapper with a tag naming this
         // method.
         throw ExceptionWrapper.wrapException(ex, "vg.d(" + ')');
      }
   }

   /**
    * Builds cache with 64 and secondaryCache with 2 and keeps both archives. It then calls
    * getFileSlots on the archive for the mode33 index, and the return value is not kept.
    */
   public AnimationCache(Status worldType, Language language, IndexedCache archive, IndexedCache spriteArchive) {
      try {
         this.cache = new ObjectCache3(64);
         this.secondaryCache = new ObjectCache3(2);
         this.archive = archive;
         this.spriteArchive = spriteArchive;
         this.archive.getFileSlots(-1551492579 * BitMode.mode33.id, 503009204);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "vg.<init>(" + ')');
      }
   }

   public void releaseSecondary(byte unused) {
      try {
         synchronized(this.cache) {
            this.cache.touchEntries(594390254);
         }

         synchronized (this.secondaryCache) {
            this.secondaryCache.touchEntries(206782148);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "vg.b(" + ')');
      }
   }

   /**
    * Same lookup as loadEntryA; only the int tags given to getFile and decode differ.
    */
   public ModelLoader2 loadEntryB(int id) {
      ModelLoader2 loader;
      synchronized(this.cache) {
         loader = (ModelLoader2)this.cache.getValueAndTouch((long)id);
      }

      if(null != loader) {
         return loader;
      } else {
         byte[] data;
         synchronized(this.archive) {
            data = this.archive.getFile(BitMode.mode33.id * -1551492579, id, -78068853);
         }

         loader = new ModelLoader2();
         loader.container = this;
         if(data != null) {
            loader.decode(new ByteBuffer2(data), (byte) -5);
         }

         synchronized(this.cache) {
            this.cache.putEntry(loader, id);
            return loader;
         }
      }
   }

   /**
    * Same cache-then-archive lookup as loadEntryA and loadEntryB.
    */
   public ModelLoader2 loadEntryC(int id) {
      ModelLoader2 loader;
      synchronized(this.cache) {
         loader = (ModelLoader2)this.cache.getValueAndTouch((long)id);
      }

      if(null != loader) {
         return loader;
      } else {
         byte[] data;
         synchronized(this.archive) {
            data = this.archive.getFile(BitMode.mode33.id * -1551492579, id, 1663578254);
         }

         loader = new ModelLoader2();
         loader.container = this;
         if(data != null) {
            loader.decode(new ByteBuffer2(data), (byte) -17);
         }

         synchronized (this.cache) {
            this.cache.putEntry(loader, id);
            return loader;
         }
      }
   }

   /**
    * Empties cache and then secondaryCache; clearAll and clearCaches do the same without wrapping
    * exceptions.
    */
   public void evict(int unused) {
      try {
         synchronized(this.cache) {
            this.cache.clearAll((short)-15102);
         }

         synchronized(this.secondaryCache) {
            this.secondaryCache.clearAll((short)-31407);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "vg.k(" + ')');
      }
   }

   /**
    * Same cache-then-archive lookup as loadEntryA, under the same two locks.
    */
   public ModelLoader2 loadAnimation(int id) {
      ModelLoader2 loader;
      synchronized(this.cache) {
         loader = (ModelLoader2)this.cache.getValueAndTouch((long)id);
      }

      if(null != loader) {
         return loader;
      } else {
         byte[] data;
         synchronized(this.archive) {
            data = this.archive.getFile(BitMode.mode33.id * -1551492579, id, 1210556096);
         }

         loader = new ModelLoader2();
         loader.container = this;
         if(data != null) {
            loader.decode(new ByteBuffer2(data), (byte) -101);
         }

         synchronized(this.cache) {
            this.cache.putEntry(loader, id);
            return loader;
         }
      }
   }

   public void clearAll() {
      synchronized(this.cache) {
         this.cache.clearAll((short) -13877);
      }

      synchronized(this.secondaryCache) {
         this.secondaryCache.clearAll((short)-3891);
      }
   }

   public void clearCaches() {
      synchronized(this.cache) {
         this.cache.clearAll((short)-31555);
      }

      synchronized(this.secondaryCache) {
         this.secondaryCache.clearAll((short)-4132);
      }
   }

   /**
    * Same lookup as loadEntryA, differing only in the int tags.
    */
   public ModelLoader2 loadFrame(int id) {
      ModelLoader2 loader;
      synchronized(this.cache) {
         loader = (ModelLoader2)this.cache.getValueAndTouch((long)id);
      }

      if(null != loader) {
         return loader;
      } else {
         byte[] data;
         synchronized(this.archive) {
            data = this.archive.getFile(BitMode.mode33.id * -1551492579, id, 769894196);
         }

         loader = new ModelLoader2();
         loader.container = this;
         if(data != null) {
            loader.decode(new ByteBuffer2(data), (byte) 31);
         }

         synchronized(this.cache) {
            this.cache.putEntry(loader, id);
            return loader;
         }
      }
   }

   /**
    * Cache-then-archive lookup like loadEntryA, with every RuntimeException rethrown wrapped. The
    * undecoded loader is still cached when getFile returns null.
    */
   public ModelLoader2 getOrLoad(int id, int guard) {
      try {
         ModelLoader2 loader;
         synchronized(this.cache) {
            loader = (ModelLoader2)this.cache.getValueAndTouch((long)id);
         }

         if ( null != loader) {
            if (guard >= -1638524537) {
               while(true) {
                  ;
               }
            }

            return loader;
         }

         byte[] data;
         synchronized (this.archive) {
            data = this.archive.getFile(BitMode.mode33.id * -1551492579, id, 84115648);
         }

         loader = new ModelLoader2();
         loader.container = this;
         if(data != null) {
            if(guard >= -1638524537) {
               throw new IllegalStateException();
            }

            loader.decode(new ByteBuffer2(data), (byte) -27);
         }

         synchronized (this.cache) {
            this.cache.putEntry(loader, id);
            return loader;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "vg.n(" + ')');
      }
   }

   /**
    * Script handler: adjusts the object stack size once, then reads two strings from the slot at
    * the new size and the one after it. Next it reads an int from the int stack. It calls
    * ArchiveLoader.sendReport with both strings in that order, an empty third string, the flag and
    * false.
    */
   static final void openLink(ScriptState state, short guard) {
      try {
         state.objectStackSize -= -1095344702;
         String first = (String)state.objectStack[state.objectStackSize * 800494881];
         String second = (String)state.objectStack[800494881 * state.objectStackSize + 1];
         boolean flag;
         // Only the exact value 1 gives true; 0, 2 or -1 all give false.
         if(state.intStack[(state.intStackSize -= -1803142971) * 1830323725] == 1) {
            if (guard <= 338) {
               throw new IllegalStateException();
            }

            flag = true;
         } else {
            flag = false;
         }

         ArchiveLoader.sendReport(first, second, "", flag, false, (short) -24440);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "vg.aff(" + ')');
      }
   }
}
