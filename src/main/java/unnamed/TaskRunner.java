/*
 * Gathers client-wide static helpers around a shared model cache and session state. getModel and
 * getCachedModel load, build and cache a model by key and hand back a tinted result; setLoginState
 * and setLoggedOut change cacheIndex and empty the cache so later models are built with the new
 * value. resetClientState puts the scene, players, interfaces, chat and camera back to a fresh
 * session. The remaining statics are int-stack script operations, a decoder that resolves
 * reflective field and method lookups from a buffer, and a pooled-node allocator.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class TaskRunner {
    public int                 flagX;
    int                        stateS;
    public int                 dataD;
    public int                 timeoutA;
    public int                 rowCount;
    int                        keyK;
    int                        offsetO;
    public int                 pointP;
    public int                 countN;
    int                        bufferB;
    /**
     * Shared by both model getters and emptied by the reset helpers here; entries are keyed by the
     * model key as a long.
     */
    static ObjectCache3        modelCache     = new ObjectCache3(4);
    /**
     * Set, scaled, by setLoginState and setLoggedOut and passed, scaled again, to renderer.cw when
     * a model is built; both setters empty the cache, so no model built under the old value is
     * reused.
     */
    static int                 cacheIndex = 0;
    static SoundSample         pendingFile;

    public static ModelLoader getModel(RenderContext renderer, int tintA, int tintB, int tintC, int tintD, int modelKey) {
      // A cache hit skips loading; on a miss the data is loaded, and absent data returns null
      // without caching anything, so the next call tries again.
      long key = (long) modelKey;
      ModelLoader model = (ModelLoader) modelCache.getValue(key);
      int flagsA = 2055;
      if (model == null) {
        ModelData2 modelData = ModelData2.load(CharSettings.sharedLoader, modelKey, 0);
        if (null == modelData) {
          return null;
        }
        // Data older than version 13 has its vertices scaled by 2 before the build.
        if (modelData.modelVersion < 13) {
          modelData.scaleVertices(2);
        }
        model = renderer.cw(modelData, flagsA, -695462111 * cacheIndex, 64, 768);
        modelCache.putEntry(model, key);
      }
      // Hit or miss, each call works on model.s with the same flags 2055, and each nonzero tint
      // goes to its own method: tints (5, 0, 0, 0) call only f(5), and all zeros return that
      // result untouched.
      ModelLoader modelCopy = model.s((byte) 6, flagsA, true);
      if (0 != tintA) {
        modelCopy.f(tintA);
      }
      if (tintB != 0) {
        modelCopy.t(tintB);
      }
      if (0 != tintC) {
        modelCopy.EA(tintC);
      }
      if (0 != tintD) {
        modelCopy.ia(0, tintD, 0);
      }
      return modelCopy;
    }
    
    static void removeCacheEntry(int index) {
      // Passes index through to modelCache.expireOlder; releaseCacheEntry does the same.
      modelCache.expireOlder(index, 2071663501);
    }
    
    TaskRunner() {
      try {
        this.timeoutA = 62038309;
      } catch (RuntimeException e) {
        throw ExceptionWrapper.wrapException(e, "ag.<init>(" + ')');
      }
    }
    
    
    /**
     * Same steps as getModel: lookup, load on a miss with null for absent data, version fix-up,
     * build and cache, then the nonzero tints on the result of s.
     */
    public static ModelLoader getCachedModel(RenderContext renderer, int tintA, int tintB, int tintC, int tintD, int modelKey) {
      long key = (long) modelKey;
      ModelLoader model = (ModelLoader) modelCache.getValue(key);
      int flags = 2055;
      if (model == null) {
            ModelData2 modelData = ModelData2.load(CharSettings.sharedLoader, modelKey, 0);
            if (null == modelData) {
               return null;
            }
            
            if (modelData.modelVersion < 13) {
               modelData.scaleVertices(2);
            }

            model = renderer.cw(modelData, flags, -695462111 * cacheIndex, 64, 768);
            modelCache.putEntry(model, key);
      }

      ModelLoader modelCopy = model.s((byte) 6, flags, true);
      if (0 != tintA) {
            modelCopy.f(tintA);
      }

      if (tintB != 0) {
            modelCopy.t(tintB);
      }

      if (0 != tintC) {
            modelCopy.EA(tintC);
      }
      if (0 != tintD) {
            modelCopy.ia(0, tintD, 0);
      }
      return modelCopy;
    }
    
    static void setLoginState(int state) {
      // The new value only reaches models built after this point, which is why the cache is
      // emptied with it.
      cacheIndex = 1814441185 * state;
      modelCache.reset();
    }
    

    static void setLoggedOut(int state) {
      cacheIndex = 1814441185 * state;
      modelCache.reset();
    }
    
    /**
     * clearCacheEntries, resetState, flushBuffers, clearPending and clearAll each only empty
     * modelCache.
     */
    static void clearCacheEntries() {
      modelCache.reset();
    }
    
    static void resetState() {
      modelCache.reset();
    }
    
    static void flushBuffers() {
      modelCache.reset();
    }

    static void releaseCacheEntry(int index) {
      modelCache.expireOlder(index, 2056414409);
    }
    
    static void clearPending() {
      modelCache.reset();
    }
    
    static void clearAll() {
      modelCache.reset();
      
    }
    
    
    
    /**
     * Returns the client to a fresh-session state in a fixed order: renderer and connection, scene
     * and players, queues and tick counters, variables, interfaces, chat, counters, palettes, then
     * the window and state report.
     */
    static void resetClientState(byte guard) {
      try {
      // The extra session reset runs only when the scaled game state is zero; everything after it
      // runs in every state.
      if (0 == -656181571 * client.gameState) {
         if (guard <= 16) {
            while (true) {
            }
         }
         // guess: the session reset of the logout (ClientConstants.logoutAll), the one byte-guarded reset
         // whose check passes this call's -1 (it passes -1 alone, the value its callers give).
         SessionReset.resetClientState((byte)-1);
      }

      RenderUtil2.resetClientState(-201577929);
      client.io.reset((byte) 14);
      CameraHelper.enabled = true;
      ObjectCache3.initStore(355117193);

      // Every scene entry slot is dropped and regionLoaded cleared before SceneLoader sets up its
      // nodes.
      for (int slot = 0; slot < client.sceneEntries.length; ++slot)
         client.sceneEntries[slot] = null;

      client.regionLoaded = false;
      SceneLoader.initNodes(-1325023815);
      // Each camera offset is drawn at random: Math.random() * 100 truncates to 0..99, so jitterX
      // lies in -50..49 before scaling; likewise Y in -55..54, Z in -40..39, the yaw base in
      // -60..59 and zoom in -20..9.
      client.jitterX = -350577139 * ((int)(Math.random() * 100.0D) - 50);
      client.jitterY = -1934488865 * ((int)(Math.random() * 110.0D) - 55);
      client.jitterZ = 1709291573 * ((int)(Math.random() * 80.0D) - 40);
      client.cameraYawBase = 2053354735 * ((int)(Math.random() * 120.0D) - 60);
      client.zoomLevel = 1941572103 * ((int)(Math.random() * 30.0D) - 20);
      // cameraAngle is stored unscaled and masked to 0..16383, so a negative draw wraps: -80
      // becomes 16304.
      client.cameraAngle = (int)(Math.random() * 160.0D) - 80 & 16383;
      GameFlags.reset(1012952105);

      int index;
      // All 2048 player slots and the local player are cleared, and the counts below are zeroed to
      // match.
      for (index = 0; index < 2048; ++index)
         client.players[index] = null;

      Player.localPlayer = null;
      // guess: the player update's per-index caches with them (uncalled): the movement modes back to
      // walk (ONE), else every step is taken as mode 0 and walked at half speed.
      PlayerSync2.resetPlayerSlots();

      client.playerCount = 0;
      // The count of the npc nodes that entityTable (npcTable) drops below.
      client.cacheCount = 0;
      // Queues and tables are emptied in place, while the two loc queues are replaced by new
      // NodeQueue objects.
      client.updateQueue.clear(-853682285);
      client.entityTable.reset(2047272723);
      client.effectQueue.clear(-853682285);
      client.changeTable.reset(-301256673);
      client.pendingQueue.clear(-853682285);
      SpawnedLoc.loadedLocs = new NodeQueue();
      SpawnedLoc.pendingLocs = new NodeQueue();
      // guess: the ground item piles, the one per-tile table nothing else empties, next to the loc lists.
      client.tileItemPiles.clear(-1277141254);

      

      // The session reset of the scene loader (uncalled, "resetSession"); LoginController2.resetSessionState
      // starts a login, which here replaced the game connection the login had just made.
      SceneLoader.resetSession();
      
      ScriptRunner.cameraFocusX = 0;
      ScriptRunner.counter = 0;
      VorbisDecoder2.typeRevision = 0;
      AudioResampler.sampleTime = 0;
      InputState3.followRate = 0;
      Utils.lookAtX = 0;
      LinkedListIterator.lastTick = 0;
      MovementTracker.tickCount = 0;
      SceneLoader.tickCount = 0;
      LazyResourceTask.tickCount = 0;

      // Each variable whose ScriptOps8.booleanFlags entry is false goes back to -1 and flagged
      // ones keep their value; booleanFlags must be at least as long as varValues or the loop
      // throws.
      for (index = 0; index < ExceptionWrapper.varValues.length; ++index) {
         if (guard <= 16) {
            throw new IllegalStateException();
         }

         if (!ScriptOps8.booleanFlags[index]) {
            if (guard <= 16) {
               while (true) {
               }
            }
            ExceptionWrapper.varValues[index] = -1;
         }
      }

      // An open root interface gets clearFlag before the interface table is replaced below.
      if (-1 != 809774429 * client.rootInterface) {
         if (guard <= 16) {
            while (true) {
            }
         }
         ScriptHelper.clearFlag(client.rootInterface * 809774429, (short)18077);
      }

      // Each open interface is passed to notifyLinkedEntities; when the current entry is no longer
      // linked, iteration restarts at the first entry, and it stops once the table yields nothing.
      for (Action action = (Action)client.openInterfaces.first((byte) - 28); action != null; action = (Action)client.openInterfaces.next(1597281685)) {
         if (guard <= 16) {
            throw new IllegalStateException();
         }

         if (!action.isLinked(888908101)) {
            action = (Action)client.openInterfaces.first((byte) 113);
            if (null == action) {
               break;
            }
         }

         ClientConnection.notifyLinkedEntities(action, true, false, (byte) 1);
      }

      // openInterfaces gets a new HashTable(8) rather than being emptied, and the active component
      // is dropped.
      client.rootInterface = -1938001653;
      client.openInterfaces = new HashTable(8);
      Calendars.reset((byte) -128);
      client.activeComponent = null;

      // Eight chat slots lose their name and mute flag, and their icon goes to -1.
      for (index = 0; index < 8; ++index) {
         if (guard <= 16) {
            throw new IllegalStateException();
         }
         client.chatNames[index] = null;
         client.chatMuted[index] = false;
         client.chatIcons[index] = -1;
      }

      ScrollbarPainter.preloadSprites(-5893476);
      client.refreshNeeded = true;

      // All 103 pending flags are set.
      for (index = 0; index < 103; ++index) {
         if (guard <= 16) {
            while (true) {
            }
         }
         client.pendingFlags[index] = true;
      }

      // Six new CounterSlot objects; pushCounterValue reads these, so its slot must be 0 to 5.
      for (index = 0; index < 6; ++index)
         client.counters[index] = new CounterSlot();

      // The environment grid's active state back to its defaults (SceneGrid.getActiveTile "qg.k" is
      // the only uncalled getActive* whose result has reset(int)).
      client.worldView.getController(1030523547).getActiveTile(801477278).reset(-751009936);
      client.updateRequired = true;
      // One 256-entry array is shared by four classes, so a write through any of them is seen by
      // all.
      short[] palette = new short[256];
      ItemDefinition.palette = palette;
      ActionDef.paletteTable = palette;
      LocDefinition.palette = palette;
      DisplayUtil.palette = palette;
      ScriptCommands2.cachedText = StringDecoder.instance.decode(BuildFlags.textSource, (byte) 102);
      ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.combatSubPanel, (ClientRuntime.sessionManager.combatPanel.getStateValue(1709773568)), 1086918007);
      client.cycle = 0;
      // guess: the window mode is applied again (the client's idiom for it) before sendStateUpdate
      // reports the mode and the canvas size; not in full screen (ScriptEvent.window), which the saved
      // mode never holds, so this would leave it: the code leaves full screen so only by its own op
      // (ToggleState.refreshOverlay).
      if (ScriptEvent.window == null)
         ChatSender.updateState(ClientRuntime.sessionManager.worldPanel.getValue(-516971416), -1, -1, false, -377215265);
      ObjectDefCache.sendStateUpdate(-132472127);
      BatchedSpriteDrawer.pendingRequest = null;
      TileUtil.lastTick = 0L;
      } catch (RuntimeException e) {
         // A runtime failure anywhere is rethrown through ExceptionWrapper.wrapException, and the
         // steps already done stay in place.
         throw ExceptionWrapper.wrapException(e, "ag.ax(" + ')');
      }
   }

    static final void pushCounterValue(ScriptState state, int unused) {
      try {
         // Takes the slot index from the int stack, then writes that counter's value back into the
         // stack; a slot outside 0..5 throws and is wrapped.
         int slot = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = client.counters[slot].getValue((byte) 0);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ag.yj(" + ')');
      }
   }

   static final void pushStoredValue(ScriptState state, int unused) {
      try {
         // Writes the scaled client.publicChatMode into the int stack.
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 1931011587 * client.publicChatMode;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ag.abu(" + ')');
      }
   }

   static final void invokeItemAction(ScriptState state, int unused) {
      try {
         state.intStackSize -= -1114461617;
         // Takes three ints from the stack: the first two are packed as first << 16 | second, so 3
         // and 7 give 196615, and the third is passed as is, along with the constant 5 and an
         // empty string.
         ObjectDefinitionLoader.sendItemAction(5, state.intStack[1830323725 * state.intStackSize] << 16 | state.intStack[1 + state.intStackSize * 1830323725], state.intStack[state.intStackSize * 1830323725 + 2], "", (byte) -93);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ag.ang(" + ')');
      }
   }

   /**
    * Decodes a table of reflective lookups into a new ScriptRuntime and adds it to
    * ArchiveReader.cache; the header holds an unsigned-byte entry count and an int, and each entry
    * then starts with a type byte.
    */
   public static void readReflectionTable(ByteBuffer2 buffer, int unusedA, int version) {
      try {
      ScriptRuntime rt = new ScriptRuntime();
      rt.intStackHeight = buffer.readUnsignedByte((byte) 121) * 1760865319;
      rt.localCount = buffer.readInt((short) 5890) * -339754401;
      // One slot per entry in each of six arrays: the type, an outcome code, the resolved Field,
      // an int value, the resolved Method and the per-parameter bytes.
      rt.intStack = new int[rt.intStackHeight * 21365655];
      rt.intStackTop = new int[rt.intStackHeight * 21365655];
      rt.fields = new Field[rt.intStackHeight * 21365655];
      rt.intLocals = new int[rt.intStackHeight * 21365655];
      rt.methods = new Method[rt.intStackHeight * 21365655];
      rt.scripts = new byte[rt.intStackHeight * 21365655][][];

      for (int v = 0; v < rt.intStackHeight * 21365655; ++v) {
         if (version >= 1408198077) {
            return;
         }

         try {
            // types 0 to 2 resolve a field, 3 and 4 a method
            int type = buffer.readUnsignedByte((byte) 8);
            if (0 != type) {
               if (version >= 1408198077) {
                  throw new IllegalStateException();
               }

               if (1 != type) {
                  if (version >= 1408198077) {
                     return;
                  }

                  if (2 != type) {
                     // Type 2 skips this block and falls through to the field read below with no
                     // value; types above 4 are skipped with nothing recorded, leaving their type
                     // slot at 0.
                     if (3 != type) {
                        if (type != 4) {
                           continue;
                        }

                        if (version >= 1408198077) {
                           return;
                        }
                     }

                     // A method entry carries class name, method name, parameter type names and
                     // return type name; type 3 also carries one length-prefixed byte array per
                     // parameter, which ends up in scripts.
                     String className = buffer.readString(-1787568774);
                     String methodName = buffer.readString(-1787568774);
                  
                     int paramCount = buffer.readUnsignedByte((byte) 122);
                     String[] paramTypeNames = new String[paramCount];

                     for (int i = 0; i < paramCount; ++i) {
                        if (version >= 1408198077) {
                           throw new IllegalStateException();
                        }

                        paramTypeNames[i] = buffer.readString(-1787568774);
                     }

                     String returnTypeName = buffer.readString(-1787568774);
                     byte[][] dat = new byte[paramCount][];
                     if (type == 3) {
                        if (version >= 1408198077) {
                           throw new IllegalStateException();
                        }

                        for (int i = 0; i < paramCount; ++i) {
                           int length = buffer.readInt((short) 5890);
                           dat[i] = new byte[length];
                           buffer.readBytes(dat[i], 0, length, -2003594366);
                        }
                     }

                     rt.intStack[v] = type;
                     Class[] classes = new Class[paramCount];

                     for (int i = 0; i < paramCount; ++i) {
                        if (version >= 1408198077) {
                           throw new IllegalStateException();
                        }

                        classes[i] = HuffmanCodec.classForName(paramTypeNames[i], 1544902982);
                     }

                     Class retClass = HuffmanCodec.classForName(returnTypeName, -139173308);
                     // A class whose getClassLoader is null, such as a core Java class, is refused
                     // with SecurityException and recorded as -2.
                     if (HuffmanCodec.classForName(className, -634226422).getClassLoader() == null) {
                        if (version >= 1408198077) {
                           return;
                        }

                        throw new SecurityException();
                     }

                     Method[] methods = HuffmanCodec.classForName(className, -91708276).getDeclaredMethods();

                     // A declared method matches on name, exact parameter classes and return type;
                     // if several match, the last in getDeclaredMethods order is kept, and no
                     // match leaves the Method slot null with outcome 0.
                     for (int i = 0; i < methods.length; ++i) {
                        Method m = methods[i];
                        if (m.getName().equals(methodName)) {
                           if (version >= 1408198077) {
                              while (true) {
                              }
                           }

                           Class[] mParams = m.getParameterTypes();
                           if (classes.length == mParams.length) {
                              if (version >= 1408198077) {
                                 return;
                              }

                              boolean matches = true;

                              for (int l = 0; l < classes.length; ++l) {
                                 if (version >= 1408198077) {
                                    throw new IllegalStateException();
                                 }

                                 if (classes[l] != mParams[l]) {
                                    if (version >= 1408198077) {
                                       while (true) {
                                       }
                                    }

                                    matches = false;
                                    break;
                                 }
                              }

                              if (matches && retClass == m.getReturnType()) {
                                 rt.methods[v] = m;
                              }
                           }
                        }
                     }

                     rt.scripts[v] = dat;
                     continue;
                  }

                  if (version >= 1408198077) {
                     throw new IllegalStateException();
                  }
               }
            }

            // A field entry is class name and field name; type 1 also carries an int, kept in
            // intLocals, and the other field types keep 0.
            String className = buffer.readString(-1787568774);
            String fieldName = buffer.readString(-1787568774);
            int fieldValue = 0;
            if (1 == type) {
               if (version >= 1408198077) {
                  while (true) {
                  }
               }

               fieldValue = buffer.readInt((short) 5890);
            }

            rt.intStack[v] = type;
            rt.intLocals[v] = fieldValue;
            if (HuffmanCodec.classForName(className, 2079977864).getClassLoader() == null) {
               if (version >= 1408198077) {
                  while (true) {
                  }
               }

               throw new SecurityException();
            }

            // Only declared fields of the named class are found; an absent name throws
            // NoSuchFieldException, which lands in the Exception handler as -4.
            Field f = HuffmanCodec.classForName(className, -1941820147).getDeclaredField(fieldName);
            rt.fields[v] = f;
         } catch (ClassNotFoundException e) {
            rt.intStackTop[v] = -1;
         } catch (SecurityException e) {
            rt.intStackTop[v] = -2;
         } catch (NullPointerException e) {
            rt.intStackTop[v] = -3;
         } catch (Exception e) {
            rt.intStackTop[v] = -4;
         } catch (Throwable e) {
            rt.intStackTop[v] = -5;
         }
      }

      ArchiveReader.cache.add(rt, (byte) -36);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ag.b(" + ')');
      }
   }

   static PooledNode obtainPooledObject(int key, int size, int flags, long time, int tag, int guard) {
      try {
      // The count check and the slot read both happen under the pool's lock.
      synchronized(PooledNode.pool) {
         PooledNode node;
         // reuse a pooled node when one is free
         if (0 == FontTitle.pooledNodeCount * 1490392269) {
            if (guard == 1311907163) {
               while (true) {
               }
            }

            node = new PooledNode();
         } else {
            // With nodes in the pool, the count is moved and the node at the resulting index is
            // reused instead of allocating.
            node = PooledNode.pool[(FontTitle.pooledNodeCount -= 509900805) * 1490392269];
         }

         // Each argument is stored scaled by its own constant, overwriting whatever a reused node
         // held.
         node.key = -25928757 * key;
         node.size = -2016692193 * size;
         node.flags = 252215871 * flags;
         node.time = 6801666299413278169L * time;
         node.tag = -648097957 * tag;
         return node;
      }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ag.av(" + ')');
      }
   }

}
