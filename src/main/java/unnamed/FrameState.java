package unnamed;

/**
 * Loader of the client variable definitions (RenderInvoker) from the config archive, created as
 * EntityDefinition.registry, and statics the code reaches on this name.
 */
public class FrameState {
   final ObjectCache3 cache;
   final IndexedCache archive;
   public static DefinitionLoader sharedArchive;
   static int codebooks;

   /** Object spawns of the current frame, at most 50; entryCount is read as entryCount * -82441351. */
   static ObjectSpawn[] entries;
   static int entryCount;

   /** Music track ids, stored scaled: pendingTarget is read * -1819662607, activeId * 56104451. */
   static int pendingTarget;
   static int activeId;

   /** Music fade step per cycle, stored scaled: read * -1557310817, written * -318682785. */
   static int version;

   /** Set while the pending track waits to be started. */
   static boolean dragging;
   static boolean playing;

   static SoundPlayer currentSound;
   static SceneViewport cameraSet;

   /** Read as pendingIndex * 1609732249. */
   static int pendingIndex;

   /** Read as selectedActionFlags * 1230516747. */
   static int selectedActionFlags;

   public FrameState(Status worldType, Language language, IndexedCache archive) {
      try {
         this.cache = new ObjectCache3(16);
         this.archive = archive;
         this.archive.getFileSlots(ModeTable.mainMode.id * -1551492579, 8198988);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ff.<init>(" + ')');
      }
   }

   public RenderInvoker getFileOrLoad(int fileId, byte dummy) {
      try {
         RenderInvoker cached;
         synchronized(this.cache) {
            cached = (RenderInvoker)this.cache.getValueAndTouch((long)fileId);
         }

         if (null != cached) {
            if (dummy == 4) {
               throw new IllegalStateException();
            }

            return cached;
         } else {
            byte[] data;
            synchronized(this.archive) {
               data = this.archive.getFile(-1551492579 * ModeTable.mainMode.id, fileId, -714747556);
            }

            RenderInvoker result = new RenderInvoker();
            if (data != null) {
               if (dummy == 4) {
                  throw new IllegalStateException();
               }

               result.readUntilEnd(new ByteBuffer2(data), -418699716);
            }

            synchronized(this.cache) {
               this.cache.putEntry(result, fileId);
               return result;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ff.n(" + ')');
      }
   }

   public void clear(byte dummy) {
      try {
         synchronized(this.cache) {
            this.cache.clearAll((short)-4988);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ff.k(" + ')');
      }
   }

   public void removeFile(int fileId, int dummy) {
      try {
         synchronized(this.cache) {
            this.cache.expireOlder(fileId, 2095428188);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ff.d(" + ')');
      }
   }

   public RenderInvoker fetchFile(int fileId) {
      RenderInvoker cached;
      synchronized(this.cache) {
         cached = (RenderInvoker)this.cache.getValueAndTouch((long)fileId);
      }

      if (null != cached) {
         return cached;
      } else {
         byte[] data;
         synchronized(this.archive) {
            data = this.archive.getFile(-1551492579 * ModeTable.mainMode.id, fileId, -1383577382);
         }

         RenderInvoker result = new RenderInvoker();
         if (data != null) {
            result.readUntilEnd(new ByteBuffer2(data), -418699716);
         }

         synchronized(this.cache) {
            this.cache.putEntry(result, fileId);
            return result;
         }
      }
   }

   public void releaseFile(int fileId) {
      synchronized(this.cache) {
         this.cache.expireOlder(fileId, 2137988705);
      }
   }

   public void discardFile(int fileId) {
      synchronized(this.cache) {
         this.cache.expireOlder(fileId, 2140135251);
      }
   }

   public void clear() {
      synchronized(this.cache) {
         this.cache.clearAll((short)-14144);
      }
   }

   public RenderInvoker getFileOrFetch(int fileId) {
      RenderInvoker cached;
      synchronized(this.cache) {
         cached = (RenderInvoker)this.cache.getValueAndTouch((long)fileId);
      }

      if (null != cached) {
         return cached;
      } else {
         byte[] data;
         synchronized(this.archive) {
            data = this.archive.getFile(-1551492579 * ModeTable.mainMode.id, fileId, 196012232);
         }

         RenderInvoker result = new RenderInvoker();
         if (data != null) {
            result.readUntilEnd(new ByteBuffer2(data), -418699716);
         }

         synchronized(this.cache) {
            this.cache.putEntry(result, fileId);
            return result;
         }
      }
   }

   public void evictFile(int fileId) {
      synchronized(this.cache) {
         this.cache.expireOlder(fileId, 2126752220);
      }
   }

   public void reset(byte dummy) {
      try {
         synchronized(this.cache) {
            this.cache.touchEntries(1646190519);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ff.b(" + ')');
      }
   }

   public static BufferMode[] getAllModes(int dummy) {
      try {
         return new BufferMode[]{BufferMode.SMALL, BufferMode.TINY, BufferMode.MEDIUM, BufferMode.LARGE, BufferMode.HUGE, BufferMode.HEADER, BufferMode.FOOTER, BufferMode.PADDED, BufferMode.ALIGNED, BufferMode.MINIMAL, BufferMode.PACKED, BufferMode.NARROW, BufferMode.WIDE, BufferMode.UNSIZED, BufferMode.BULK};
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ff.n(" + ')');
      }
   }

   public static int queryState(int dummy) {
      try {
         synchronized(ModelBuilder.LARGE_CACHE) {
            return ModelBuilder.LARGE_CACHE.countLive(-1928016744);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ff.s(" + ')');
      }
   }

   static final void dispatchCommand(ScriptState state, byte dummy) {
      try {
         state.intStackSize -= -1803142971;
         int cmdId = state.intStack[state.intStackSize * 1830323725];
         EmptyMessageException.readStringOperand(OpcodeMapper.getCachedEntry(cmdId, (short)-29562), ObjectRegistry.cachedEntries[cmdId >> 16], state, 2055236575);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ff.le(" + ')');
      }
   }

   static final void setupSession(ScriptState state, byte dummy) {
      try {
         int setting = GraphicsSetter.readSetting((byte)1);
         state.intStackSize -= 1803142971;
         state.intStack[1830323725 * state.intStackSize - 1] = (EnumRegistry.counter = ClientRuntime.sessionManager.activeSession.getSessionId((short)29262) * -1014181931) * -1799622275;
         state.intStackSize -= 1803142971;
         state.intStack[1830323725 * state.intStackSize - 1] = setting;
         client.worldView.refresh(1396391964);
         Alignment.sendClientPing((byte)-108);
         client.viewDirty = false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ff.aov(" + ')');
      }
   }

   static final void pushFlagState(ScriptState state, int dummy) {
      try {
         int[] stack = state.intStack;
         state.intStackSize -= 1803142971;
         int index = 1830323725 * state.intStackSize - 1;
         int flag;
         if (ClientRuntime.sessionManager.weatherPanel.readPosition(-219340124) == 1) {
            if (dummy != 1404334552) {
               return;
            }

            if (Cipher.sharedSource.isPlaying()) {
               if (dummy != 1404334552) {
                  return;
               }

               flag = 1;
            } else {
               flag = 0;
            }
         } else {
            flag = 0;
         }

         stack[index] = flag;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ff.apv(" + ')');
      }
   }

   public static boolean isPrintableLatin(byte value, short dummy) {
      try {
         int unsigned = value & 255;
         if (0 == unsigned) {
            if (dummy <= 999) {
               throw new IllegalStateException();
            }

            return false;
         }

         if (unsigned >= 128) {
            if (dummy <= 999) {
               while(true);
            }

            if (unsigned < 160 && '\u0000' == InputState3.validChars[unsigned - 128]) {
               if (dummy <= 999) {
                  throw new IllegalStateException();
               }

               return false;
            }
         }

         return true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ff.d(" + ')');
      }
   }

   static final void applyTransform(ScriptState state, int dummy) throws RenderException {
      try {
         state.intStackSize -= 1377362708;
         float x = (float)state.intStack[1830323725 * state.intStackSize];
         float y = (float)state.intStack[1830323725 * state.intStackSize + 1];
         float z = (float)state.intStack[2 + 1830323725 * state.intStackSize];
         float t = (float)state.intStack[1830323725 * state.intStackSize + 3] / 1000.0F;
         TimeDevice.canvasWrapper.setTransformValue(Position.obtainXyz(x, y, z), t, 780481749);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ff.ain(" + ')');
      }
   }

   static void quickSort(int low, int high, int primaryKey, boolean primaryAscending, int secondaryKey, boolean secondaryAscending, int dummy) {
      try {
         if (low < high) {
            if (dummy != 1020754679) {
               throw new IllegalStateException();
            } else {
               int mid = (low + high) / 2;
               int store = low;
               SceneEntry pivot = ServerConfig.entries[mid];
               ServerConfig.entries[mid] = ServerConfig.entries[high];
               ServerConfig.entries[high] = pivot;

               for(int i = low; i < high; ++i) {
                  if (dummy != 1020754679) {
                     while(true);
                  }

                  if (ServerConfig.compareEntries(ServerConfig.entries[i], pivot, primaryKey, primaryAscending, secondaryKey, secondaryAscending) <= 0) {
                     if (dummy != 1020754679) {
                        return;
                     }

                     SceneEntry swap = ServerConfig.entries[i];
                     ServerConfig.entries[i] = ServerConfig.entries[store];
                     ServerConfig.entries[store++] = swap;
                  }
               }

               ServerConfig.entries[high] = ServerConfig.entries[store];
               ServerConfig.entries[store] = pivot;
               quickSort(low, store - 1, primaryKey, primaryAscending, secondaryKey, secondaryAscending, 1020754679);
               quickSort(store + 1, high, primaryKey, primaryAscending, secondaryKey, secondaryAscending, 1020754679);
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ff.s(" + ')');
      }
   }

   /**
    * Writes the reply to the oldest reflection request (TaskRunner.readReflectionTable queues them
    * on ArchiveReader.cache) and takes it off the queue, so ModelLoader2's loop sends one reply per
    * request. guess: the reply layout is nowhere in the code, so this is the smallest form the
    * request implies: its id, then one status byte per entry (the failure code the request reader
    * recorded, -1 to -5, or 0 when the field or method was found).
    */
   static void restoreFields(ByteBuffer2 buffer, int guard) {
      ScriptRuntime rt = (ScriptRuntime) ArchiveReader.cache.takeFirst((byte) -66);
      if (rt == null) {
         return;
      }

      buffer.writeInt(rt.localCount * 1274354079, -833317580);
      for (int v = 0; v < rt.intStackHeight * 21365655; ++v) {
         buffer.writeByte(rt.intStackTop[v], -455763151);
      }
   }
}
