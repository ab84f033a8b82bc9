/*
 * Caches ObjectConfig definitions by id in front of an IndexedCache archive. A lookup first checks
 * the ObjectCache3 under that cache's own monitor. On a miss, it reads the file from the
 * BitMode.mode4 group under the store's monitor, decodes it into a new ObjectConfig, finishes it
 * with advanceOpcode and stores it. The two monitors are taken one after the other, never nested,
 * so two threads missing on the same id can both load and store it. The maintenance methods lock
 * the cache and delegate to touchEntries, expireOlder or clearAll.
 */
package unnamed;

public class ResourceCache3 {

   /**
    * Created with the argument 64. Every read, write, sweep or clear of it synchronizes on this
    * object.
    */
   final ObjectCache3 cache;
   final IndexedCache store;
   public int pending = 0;
   /**
    * The number of file slots in the mode4 group, stored multiplied by -1285421107 as the
    * constructor sets it.
    */
   public int size;
   /**
    * The id of the last entry decoded with opcode 8, read as value * -528619831; the map drawing
    * takes its palette colour from it.
    */
   int value;


   public void clearCache(int guard) {
      try {
         synchronized(this.cache) {
            this.cache.clearAll((short) -13668);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rn.k()");
      }
   }

   public ObjectConfig getOrLoad(int id, byte guard) {
      try {
         ObjectConfig config;
         synchronized(this.cache) {
            // The cache lock is released before the archive read, so other threads can use the
            // cache while a file loads.
            config = (ObjectConfig)this.cache.getValueAndTouch((long)id);
         }

         if(config != null) {
            if(guard >= 0) {
               throw new IllegalStateException();
            }
            return config;
         } else {
            byte[] data;
            synchronized(this.store) {
               // data is null when the archive has no file for this id. The config then keeps the
               // defaults of a new ObjectConfig.
               data = this.store.getFile(-1551492579 * BitMode.mode4.id, id, 241817514);
            }

            config = new ObjectConfig();
            config.modelHolder = this;
            // The id is kept in opcodeBase multiplied by 1576165241.
            config.opcodeBase = id * 1576165241;
            // A missing file still produces a config that is cached, so later lookups of an absent
            // id hit the cache rather than the archive.
            if(null != data) {
               if(guard >= 0) {
                  while(true) {}
               }
               config.readUntilEnd(new ByteBuffer2(data), 1318713272);
            }

            // advanceOpcode runs on every new config, decoded or not, before the config is put in
            // the cache.
            config.advanceOpcode(1699779202);
            synchronized(this.cache) {
               // The entry is keyed by the plain id, and the store and return happen under the
               // cache lock.
               this.cache.putEntry(config, id);
               return config;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rn.n()");
      }
   }

   /**
    * Follows the same lookup-or-load path as getOrLoad, but with no guard checks and no exception
    * wrapping, so archive or decode failures propagate as thrown.
    */
   public ObjectConfig getEntry(int id) {
      ObjectConfig config;
      synchronized(this.cache) {
         config = (ObjectConfig)this.cache.getValueAndTouch((long)id);
      }

      if(config != null) {
         return config;
      } else {
         byte[] data;
         synchronized(this.store) {
            data = this.store.getFile(-1551492579 * BitMode.mode4.id, id, -757040757);
         }

         config = new ObjectConfig();
         config.modelHolder = this;
         config.opcodeBase = id * 1576165241;
         if(null != data) {
            config.readUntilEnd(new ByteBuffer2(data), 1669002898);
         }

         config.advanceOpcode(598368361);
         synchronized(this.cache) {
            this.cache.putEntry(config, id);
            return config;
         }
      }
   }

   /**
    * Repeats the loading steps of getEntry. A change to how configs are loaded has to be made in
    * getOrLoad, getEntry, loadEntry and fetchEntry alike.
    */
   public ObjectConfig loadEntry(int id) {
      ObjectConfig config;
      synchronized(this.cache) {
         config = (ObjectConfig)this.cache.getValueAndTouch((long)id);
      }

      if(config != null) {
         return config;
      } else {
         byte[] data;
         synchronized(this.store) {
            data = this.store.getFile(-1551492579 * BitMode.mode4.id, id, 1971431580);
         }

         config = new ObjectConfig();
         config.modelHolder = this;
         config.opcodeBase = id * 1576165241;
         if(null != data) {
            config.readUntilEnd(new ByteBuffer2(data), 1130103016);
         }

         config.advanceOpcode(1226075610);
         synchronized(this.cache) {
            this.cache.putEntry(config, id);
            return config;
         }
      }
   }

   /**
    * Holds the cache lock so the sweep can't interleave with a lookup or a putEntry.
    */
   public void expireEntries() {
      synchronized(this.cache) {
         this.cache.touchEntries(964762545);
      }
   }

   public void sweepEntries() {
      synchronized(this.cache) {
         this.cache.touchEntries(1885691480);
      }
   }

   public ObjectConfig fetchEntry(int id) {
      ObjectConfig config;
      synchronized(this.cache) {
         config = (ObjectConfig)this.cache.getValueAndTouch((long)id);
      }

      if(config != null) {
         return config;
      } else {
         byte[] data;
         synchronized(this.store) {
            data = this.store.getFile(-1551492579 * BitMode.mode4.id, id, 1101512203);
         }

         config = new ObjectConfig();
         config.modelHolder = this;
         config.opcodeBase = id * 1576165241;
         if(null != data) {
            config.readUntilEnd(new ByteBuffer2(data), 1048645022);
         }

         config.advanceOpcode(1038950874);
         synchronized(this.cache) {
            this.cache.putEntry(config, id);
            return config;
         }
      }
   }

   public void trimEntries() {
      synchronized(this.cache) {
         this.cache.touchEntries(202799414);
      }
   }

   public void clearAll() {
      synchronized(this.cache) {
         this.cache.clearAll((short) -24107);
      }
   }

   /**
    * threshold goes to expireOlder unchanged, under the cache lock.
    */
   public void evictEntry(int threshold) {
      synchronized(this.cache) {
         this.cache.expireOlder(threshold, 2063130193);
      }
   }

   /**
    * store must be non-null, because its group size is read at once to set size.
    */
   public ResourceCache3(Status worldType, Language language, IndexedCache store) {
      try {
         this.cache = new ObjectCache3(64);
         this.store = store;
         this.size = this.store.getFileSlots(-1551492579 * BitMode.mode4.id, -1306873621) * -1285421107;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rn.<init>()");
      }
   }

   public void purgeEntries() {
      synchronized(this.cache) {
         this.cache.touchEntries(1871039929);
      }
   }

   public void compactEntries() {
      synchronized(this.cache) {
         this.cache.touchEntries(775500532);
      }
   }

   public void evictEntryFlagged(int threshold, int guard) {
      try {
         synchronized(this.cache) {
            this.cache.expireOlder(threshold, 2018378061);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rn.d()");
      }
   }

   public void flushLocked(byte guard) {
      try {
         synchronized(this.cache) {
            this.cache.touchEntries(1615764619);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rn.b()");
      }
   }

   /**
    * Pushes the selected scope's widget lightingMode, multiplied by -1468931995, as one new int
    * stack slot.
    */
   static final void pushCount(ScriptState state, int guard) {
      try {
         SceneRef selected;
         if(state.useSecondary) {
            if(guard <= 702475487) {
               throw new IllegalStateException();
            }
            selected = state.secondaryRef;
         } else {
            selected = state.primaryRef;
         }

         SceneRef scope = selected;
         WidgetNode node = scope.entry;
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = -1468931995 * node.lightingMode;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rn.pk()");
      }
   }

   static boolean isLoaded(int guard) {
      try {
         // Whether the keys of a key condition of the menu options are held, tested as OpcodeMapper
         // tests the click conditions (the staff teleport click). guess: opcode 6, the condition
         // after the one NullOutputStream.isDisplayEnabled reads.
         return Decompressor.canInteract(ComponentType.cachedRv.animation, null, -1850284290);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rn.d()");
      }
   }

   /**
    * Reads both operands without popping first: the definition id at top-2 and the argument at
    * top-1. The 1 or 0 result overwrites the id slot, then one pop drops the argument, so two
    * values are replaced by one.
    */
   static void pushMeetsRangeAt(ScriptState state, int guard) {
      try {
         int[] stack = state.intStack;
         // index is taken from the size before the pop, so the write below lands in the lower of
         // the two operand slots.
         int index = 1830323725 * state.intStackSize - 2;
         int result;
         if(ModelStore.definitionStore.getDefinition(state.intStack[-2 + 1830323725 * state.intStackSize], 911917926).meetsRangeAt(SceneLoader.lookupSource, state.intStack[(state.intStackSize) * 1830323725 - 1], (byte) 16)) {
            if(guard <= -1778104683) {
               while(true) {}
            }
            result = 1;
         } else {
            result = 0;
         }
         stack[index] = result;
         state.intStackSize -= -1803142971;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rn.m()");
      }
   }

   static final void popScopeString(ScriptState state, int guard) {
      try {
         SceneRef selected;
         // useSecondary picks which scope's entry and table the string argument is popped into.
         if(state.useSecondary) {
            if(guard <= -553311243) {
               return;
            }
            selected = state.secondaryRef;
         } else {
            selected = state.primaryRef;
         }

         SceneRef scope = selected;
         Rectangle2.popStringArg(scope.entry, scope.table, state, (short) 26098);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rn.md()");
      }
   }
}
