/*
 * EntryCache serves DefinitionDecoder2 objects by id from an ObjectCache3 created with 64. On a
 * miss it reads the file from the archive group chosen by BitMode.mode31, decodes it and stores
 * the result, even when the archive has no file. store and archive are each locked only around
 * their own calls, so decoding runs with no lock held, and two threads missing on the same id may
 * both decode it. The other methods forward to expireOlder, clearAll or touchEntries on the store
 * under its lock.
 */
package unnamed;

public class EntryCache {
   final ObjectCache3 store;
   final IndexedCache archive;

   public void unpinEntry(int id) {
      synchronized(this.store) {
         // unpinEntry, pinEntry, putEntry and touchEntry all make this same expireOlder call with
         // the given id.
         this.store.expireOlder(id, 2116261829);
      }
   }

   public void pinEntry(int id) {
      synchronized(this.store) {
         this.store.expireOlder(id, 2076796610);
      }
   }

   public void releaseEntry(int id) {
      try {
         synchronized(this.store) {
            // The id is not used: the whole store is cleared, just as trimEntries does.
            this.store.clearAll((short)-18891);
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "vr.k(" + ')');
      }
   }

   public void putEntry(int id, int check) {
      try {
         synchronized(this.store) {
            this.store.expireOlder(id, 2024468989);
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "vr.d(" + ')');
      }
   }

   public void flushEntries(byte flag) {
      try {
         synchronized(this.store) {
            this.store.touchEntries(126627618);
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "vr.b(" + ')');
      }
   }

   public DefinitionDecoder2 loadEntry(int id) {
      synchronized(this.store) {
         // A hit returns at once without touching the archive.
         DefinitionDecoder2 cached = (DefinitionDecoder2)this.store.getValueAndTouch((long)id);
         if(null != cached) {
            return cached;
         }
      }

      byte[] blob = null;
      synchronized(this.archive) {
         blob = this.archive.getFile(BitMode.mode31.id * -1551492579, id, 350741470);
      }

      DefinitionDecoder2 decoder = new DefinitionDecoder2();
      // A missing file still yields a fresh, undecoded decoder, which is cached like any other, so
      // later lookups of that id do not read the archive again.
      if(null != blob) {
         decoder.decodeAll(new ByteBuffer2(blob), (byte)34);
      }

      synchronized(this.store) {
         this.store.putEntry(decoder, id);
         return decoder;
      }
   }

   public EntryCache(Status status, Language language, IndexedCache archive) {
      try {
         this.store = new ObjectCache3(64);
         this.archive = archive;
         this.archive.getFileSlots(BitMode.mode31.id * -1551492579, -198400167);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "vr.<init>(" + ')');
      }
   }

   /** The name the client's clear list (TextCollator.clearCaches) calls releaseEntry by. */
   public void clear(int guard) {
      this.releaseEntry(guard);
   }

   /** The name the client's expire list (MenuEntry.resetSlots) calls putEntry by. */
   public void setSlot(int age, int guard) {
      this.putEntry(age, guard);
   }

   /** The name the client's trim list (EventSink.resetAll) calls flushEntries by. */
   public void clear(byte guard) {
      this.flushEntries(guard);
   }

   public void clearEntries() {
      synchronized(this.store) {
         this.store.touchEntries(412542143);
      }
   }

   public void touchEntry(int id) {
      synchronized(this.store) {
         this.store.expireOlder(id, 2042604010);
      }
   }

   /**
    * This is the same lookup as loadEntry, except that check must exceed 1668354113, or a cache
    * hit throws IllegalStateException.
    */
   public DefinitionDecoder2 getEntry(int id, int check) {
      try {
         synchronized(this.store) {
            DefinitionDecoder2 decoder = (DefinitionDecoder2)this.store.getValueAndTouch((long)id);
            if(null != decoder) {
               if(check <= 1668354113) {
                  throw new IllegalStateException();
               }

               return decoder;
            }
         }

         byte[] blob = null;
         synchronized(this.archive) {
            blob = this.archive.getFile(BitMode.mode31.id * -1551492579, id, -1386249864);
         }

         DefinitionDecoder2 newDecoder = new DefinitionDecoder2();
         if(null != blob) {
            if(check <= 1668354113) {
               while(true) {
               }
            }

            newDecoder.decodeAll(new ByteBuffer2(blob), (byte)38);
         }

         synchronized(this.store) {
            this.store.putEntry(newDecoder, id);
            return newDecoder;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "vr.n(" + ')');
      }
   }

   public void trimEntries() {
      synchronized(this.store) {
         this.store.clearAll((short)-22522);
      }
   }

   public static EnumValue[] getTypes(byte check) {
      try {
         // A new array is built on each call, so callers may change it without affecting others.
         return new EnumValue[]{EnumValue.ONE, EnumValue.ZERO, EnumValue.MINUS_ONE, EnumValue.TWO};
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "vr.n(" + ')');
      }
   }

   static final void pushInterfaceFlag(ScriptState state, int flag) {
      try {
         // Reads a component id from intStack and writes 1 or 0 back into it. The result is 1 only
         // when listState is 2, the id is below contactCount and that list entry is enabled; every
         // other case writes 0. The two adjustments of intStackSize cancel, so the size is
         // unchanged afterwards.
         int componentId = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
         if(client.listState * -14499925 == 2 && componentId < client.contactCount * -632496377) {
            if(flag <= -812701988) {
               while(true) {
               }
            }

            int[] stack = state.intStack;
            int index = (state.intStackSize -= 1803142971) * 1830323725 - 1;
            int value;
            if(client.listEntries[componentId].enabled) {
               if(flag <= -812701988) {
                  return;
               }

               value = 1;
            } else {
               value = 0;
            }

            stack[index] = value;
         } else {
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 0;
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "vr.xf(" + ')');
      }
   }
}
