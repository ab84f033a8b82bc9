/*
 * Keeps CharSettings objects by id in one ObjectCache3 over an IndexedCache archive. Each object
 * is built from its file on first request and then kept in the cache, and the other instance
 * methods expire, touch or clear that cache under its lock. Static helpers alongside serve script
 * opcodes and the per-cycle update of client.walkers. That update removes expired walkers and
 * moves active ones toward an entity or player target before placing them in the scene.
 */
package unnamed;

public class ResourceCache5 {

   /**
    * May be null; the constructor then skips getFileSlots.
    */
   final IndexedCache archive;
   /**
    * CharSettings keyed by id as a long; each access is inside synchronized(cache).
    */
   final ObjectCache3 cache;


   /**
    * Creates the cache with 64 and, only when an archive is given, calls getFileSlots for the
    * mode24 index.
    */
   public ResourceCache5(Status worldType, Language language, IndexedCache archive) {
      try {
         this.cache = new ObjectCache3(64);
         this.archive = archive;
         if(null != this.archive) {
            this.archive.getFileSlots(BitMode.mode24.id * -1551492579, 736751015);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "uz.<init>(" + ')');
      }
   }

   /**
    * Returns the cached CharSettings for id. Otherwise it reads the id's bytes from the archive
    * under BitMode.mode24, fills a new CharSettings with readEntries and caches it. A null file
    * still caches the empty CharSettings, so later hits return it without reading again.
    */
   public CharSettings load(int id, int unused) {
      try {
         CharSettings settings;
         synchronized(this.cache) {
            settings = (CharSettings)this.cache.getValueAndTouch((long)id);
         }

         if(null != settings) {
            return settings;
         } else {
            byte[] data = this.archive.getFile(-1551492579 * BitMode.mode24.id, id, 1191320623);
            settings = new CharSettings();
            if(null != data) {
               settings.readEntries(new ByteBuffer2(data), (byte)-74);
            }

            // The cache lock is not held during the read, so two threads missing the same id may
            // each build settings and both call putEntry.
            synchronized(this.cache) {
               this.cache.putEntry(settings, id);
               return settings;
            }
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "uz.n(" + ')');
      }
   }

   /**
    * Empties the cache; evict does the same but rethrows errors wrapped.
    */
   public void clear() {
      synchronized(this.cache) {
         this.cache.clearAll((short)-2747);
      }
   }

   /**
    * Hands id to expireOlder; ObjectCache3 decides which entries go.
    */
   public void remove(int id, byte unused) {
      try {
         synchronized(this.cache) {
            this.cache.expireOlder(id, 2089761981);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "uz.d(" + ')');
      }
   }

   /**
    * Calls touchEntries under the cache lock; releaseAll and releaseCache do the same without
    * wrapping exceptions.
    */
   public void releaseEntry(int unused) {
      try {
         synchronized(this.cache) {
            this.cache.touchEntries(2126348651);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "uz.b(" + ')');
      }
   }

   public void evict(int unused) {
      try {
         synchronized(this.cache) {
            this.cache.clearAll((short) -27772);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "uz.k(" + ')');
      }
   }

   public void releaseAll() {
      synchronized(this.cache) {
         this.cache.touchEntries(818614274);
      }
   }

   /** The name the client's clear list (TextCollator.clearCaches) calls evict by. */
   public void clear(int guard) {
      this.evict(guard);
   }

   /** The name the client's expire list (MenuEntry.resetSlots) calls remove by. */
   public void setSlot(int age, byte guard) {
      this.remove(age, guard);
   }

   public void releaseCache() {
      synchronized(this.cache) {
         this.cache.touchEntries(331172480);
      }
   }

   /**
    * Reads an int, resolves it with getCachedEntry and passes the entry to
    * SingleValueDef.pushScreenPoint. Unlike the other entry handlers, it fetches no ObjectRegistry
    * slot.
    */
   static final void executeScript(ScriptState state, byte unused) {
      try {
         SingleValueDef.pushScreenPoint(OpcodeMapper.getCachedEntry(state.intStack[(state.intStackSize -= -1803142971) * 1830323725], (short) 144), state, (byte) 38);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "uz.qy(" + ')');
      }
   }

   /**
    * Runs over client.walkers and compares the current cycle with each walker's duration and speed
    * values. Expired walkers are unlinked and released. Active ones walk their path, may be
    * retargeted at an entity or player, are stepped by the cycle delta and are placed in the
    * scene. Walkers whose start has not yet come are left untouched.
    */
   static final void updateNpcs(byte guard) {
      try {
         ClientCountOps node;
         Walker walker;
         // Steps through the list with first and next. next takes no node, so the list tracks its
         // own position, and the current node may be unlinked before next is called.
         for(node = (ClientCountOps)client.walkers.first((byte) -55); null != node; node = (ClientCountOps)client.walkers.next(473592029)) {
            if(guard == 11) {
               throw new IllegalStateException();
            }

            walker = node.source;
            // Once the cycle passes the walker's duration, the walker is unlinked and its
            // renderable released, and it is neither moved nor placed this cycle.
            if(client.cycle * -865391965 > -2039084233 * walker.duration) {
               if(guard == 11) {
                  while(true) {
                     ;
                  }
               }

               node.unlink(-655728340);
               walker.releaseRenderableChecked((byte)1);
            } else if(client.cycle * -865391965 >= walker.speed * 1890664141) {
               walker.walkPath((byte)0);
               // walkPath runs before any retargeting. A positive targetIndex refers to index
               // targetIndex - 1, so 1 means index 0; zero means no target, and neither target
               // branch runs.
               if(-2055825473 * walker.targetIndex > 0) {
                  if(guard == 11) {
                     while(true) {
                        ;
                     }
                  }

                  // varSourceMode 0 takes the entity from TileSet.pool; any other value looks it
                  // up in client.npcNodes by the same index.
                  if(1530968027 * client.varSourceMode == 0) {
                     Target target = TileSet.pool[walker.targetIndex * -2055825473 - 1].getEntity(65280);
                     if(target != null) {
                        if (guard == 11) {
                           return;
                        }

                        Position position = target.getTransform().position;
                        // The target is followed only when both its x and z lie in [0, size *
                        // 512); with a world size of 4, x may run from 0 to 2047.
                        if ((int)position.x >= 0) {
                           if (guard == 11) {
                              while(true) {
                                 ;
                              }
                           }

                           if ((int)position.x < client.worldView.getSizeX(-737598480) * 512 && (int)position.z >= 0) {
                              if (guard == 11) {
                                 return;
                              }

                              if ((int)position.z < client.worldView.getSizeY((byte) -110) * 512) {
                                 if (guard == 11) {
                                    while(true) {
                                       ;
                                    }
                                 }

                                 // The height is the scene value at the target's x and z on the
                                 // target's own plane, minus the walker's height offset; the
                                 // current cycle is passed with it.
                                 walker.setTarget((int)position.x, (int)position.z, DefinitionKind.getSceneObject((int)position.x, (int)position.z, target.plane, 1283092696) - walker.heightOffset * 548140757, -865391965 * client.cycle, 1862706893);
                              }
                           }
                        }
                     }
                  } else {
                     CacheNode npcNode = (CacheNode)client.npcNodes.get(walker.targetIndex * -2055825473 - 1);
                     if(npcNode != null) {
                        if(guard == 11) {
                           while(true) {
                              ;
                           }
                        }

                        Position npcPosition = ((Npc)npcNode.value).getTransform().position;
                        if((int)npcPosition.x >= 0) {
                           if(guard == 11) {
                              return;
                           }

                           if((int)npcPosition.x < client.worldView.getSizeX(-892969333) * 512) {
                              if(guard == 11) {
                                 while(true) {
                                    ;
                                 }
                              }

                              if((int)npcPosition.z >= 0) {
                                 if(guard == 11) {
                                    return;
                                 }

                                 if((int)npcPosition.z < client.worldView.getSizeY((byte) -55) * 512) {
                                    if(guard == 11) {
                                       return;
                                    }

                                    // This branch and the player branch sample height on the
                                    // walker's plane, not the target's.
                                    walker.setTarget((int)npcPosition.x, (int)npcPosition.z, DefinitionKind.getSceneObject((int)npcPosition.x, (int)npcPosition.z, walker.plane, 1088096899) - walker.heightOffset * 548140757, client.cycle * -865391965, 1368853227);
                                 }
                              }
                           }
                        }
                     }
                  }
               }

               // A negative targetIndex names a player slot, -targetIndex - 1, so -1 is slot 0 and
               // -3 is slot 2. This check follows the positive branch, but the two conditions
               // cannot both hold.
               if(-2055825473 * walker.targetIndex < 0) {
                  int slot = -(walker.targetIndex * -2055825473) - 1;
                  Widget widget;
                  // The local slot resolves to Player.localPlayer rather than client.slotWidgets.
                  if(slot == -60445179 * client.localPlayerIndex) {
                     if(guard == 11) {
                        throw new IllegalStateException();
                     }

                     widget = Player.localPlayer;
                  } else {
                     widget = client.slotWidgets[slot];
                  }

                  // An empty slot or an out-of-world position leaves the walker's current target
                  // as it was.
                  if(null != widget) {
                     Position widgetPosition = widget.getTransform().position;
                     if((int)widgetPosition.x >= 0) {
                        if(guard == 11) {
                           while(true) {
                              ;
                           }
                        }

                        if((int)widgetPosition.x < client.worldView.getSizeX(-651520245) * 512) {
                           if(guard == 11) {
                              while(true) {
                                 ;
                              }
                           }

                           if((int)widgetPosition.z >= 0) {
                              if(guard == 11) {
                                 return;
                              }

                              if((int)widgetPosition.z < client.worldView.getSizeY((byte) -73) * 512) {
                                 if(guard == 11) {
                                    throw new IllegalStateException();
                                 }

                                 walker.setTarget((int)widgetPosition.x, (int)widgetPosition.z, DefinitionKind.getSceneObject((int)widgetPosition.x, (int)widgetPosition.z, walker.plane, 2137419045) - 548140757 * walker.heightOffset, -865391965 * client.cycle, 1783869714);
                              }
                           }
                        }
                     }
                  }
               }

               // Every active walker is stepped by client.cycleDelta and placed in the scene
               // again, whether or not a target was found.
               walker.stepChecked(client.cycleDelta * 2079503743, (byte) -51);
               client.worldView.getScene((byte) 97).placeEntity(walker, true, 1731276102);
            }
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "uz.hh(" + ')');
      }
   }

   /**
    * Reads an int from the script's int stack. Only the exact value 1 sets tiled; every
    * other value clears it. The node is marked afterwards.
    */
   static final void setEntityFlag(WidgetNode widgetNode, WidgetGroup group, ScriptState state, int guard) {
      try {
         boolean flag;
         if(state.intStack[(state.intStackSize -= -1803142971) * 1830323725] == 1) {
            if (guard <= -117624634) {
               return;
            }

            flag = true;
         } else {
            flag = false;
         }

         widgetNode.tiled = flag; // guess: the read-only twin by label neighbourhood
         // The flag is written before markSessionSlot, so the node is marked with its new value
         // already set.
         ViewRenderer.markSessionSlot(widgetNode, 2021165142);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "uz.fr(" + ')');
      }
   }

   /**
    * Writes the arguments into the one shared ComponentFactory.slotBuilder and returns that same
    * object, so each call overwrites the last. A caller must use the result before the next call.
    */
   public static MovementChecker setPlayerParams(int flagN, int flagK, int flagD, int flagB, ValueKind2 kind, int flagValue, int unused) {
      try {
         ComponentFactory.slotBuilder.flagN = 1835070551 * flagN;
         ComponentFactory.slotBuilder.flagK = -1305180375 * flagK;
         ComponentFactory.slotBuilder.flagD = 868315605 * flagD;
         ComponentFactory.slotBuilder.flagB = 492626691 * flagB;
         ComponentFactory.slotBuilder.source = kind;
         ComponentFactory.slotBuilder.depth = flagValue * -1718610539;
         return ComponentFactory.slotBuilder;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "uz.p(" + ')');
      }
   }

   /**
    * Reads an index from the int stack and pushes that channel slot's label onto the string stack.
    * An index outside the slots throws, and the exception is wrapped.
    */
   static final void pushParamValue(ScriptState state, int unused) {
      try {
         int index = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
         // A null activeTileInfo or a null entry at that index also throws and is wrapped the same
         // way.
         state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = state.activeTileInfo.slots[index].label;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "uz.yy(" + ')');
      }
   }
}
