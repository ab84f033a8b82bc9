/*
 * Holds a rectangle of scaled left, top, width and height values plus a derived area, alongside
 * static routines that move the camera and drive scripts. updateCamera is the largest: it eases
 * zoom toward its target, moves the camera part of the way toward a travel target, and counts down
 * a flash timer. On load requests it also queues menu actions and sends enter, stay and leave
 * events for menu entries containing the given point. The script helpers take their operand from a
 * ScriptState's int stack and forward it to shared client objects.
 */
package unnamed;

public class SceneViewport {
   int width;
   int top;
   /**
    * Unlike the other four fields, area is not passed in; it is derived from the stored height and
    * width.
    */
   int area;
   int height;
   int left;

   /**
    * Stores each bound scaled, then derives area from the already stored height and width, so
    * moving the area line above them would change its value.
    */
   SceneViewport(int index, int left, int top, int width, int height) {
      try {
         this.left = left * -145474125;
         this.top = top * 718559545;
         this.width = width * 783817313;
         this.height = -1065501457 * height;
         this.area = -170056367 * this.height - 628854015 * this.width;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "nt.<init>(" + ')');
      }
   }

   /**
    * The id's upper 16 bits pick the group in cachedEntries and the full id picks the cached
    * entry; both go to applyWidgetBounds with the script state.
    */
   static final void execScriptOp(ScriptState state, byte check) {
      try {
         int componentId = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
         Detector.applyWidgetBounds(OpcodeMapper.getCachedEntry(componentId, (short)-6934), ObjectRegistry.cachedEntries[componentId >> 16], state, (byte)-120);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "nt.cq(" + ')');
      }
   }

   /**
    * Sets the session manager's current slot to a value taken from the int stack, then sends a
    * ping and clears pendingRefresh, so the value is stored before the ping goes out.
    */
   static final void resetInputState(ScriptState state, int check) {
      try {
         ClientRuntime.sessionManager.setValue(ClientRuntime.sessionManager.current, state.intStack[(state.intStackSize -= -1803142971) * 1830323725], 131849337);
         Alignment.sendClientPing((byte)-33);
         client.pendingRefresh = false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "nt.aje(" + ')');
      }
   }

   /**
    * Wraps the runtime in a new TeleportHandler and pushes it through Toggle2.pushRecent; each
    * call creates a separate handler.
    */
   public static void openInterface(AppContext runtime, int check) {
      try {
         Toggle2.pushRecent(new TeleportHandler(runtime), 570095469);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "nt.d(" + ')');
      }
   }

   /**
    * x and y are used only to test menu entries; camera motion reads its targets from
    * ViewportBounds and the CameraX and CameraY values.
    */
   static final void updateCamera(int x, int y, byte check) {
      try {
         // ease the zoom toward its target by a thirtieth per step
         if (ViewportBounds.zoom < ViewportBounds.targetZoom) {
            ViewportBounds.zoom = (float)((double)ViewportBounds.zoom + (double)ViewportBounds.zoom / 30.0);
            // An upward step can overshoot: zoom 300 toward 305 becomes 310, so it is clamped back
            // to 305.
            if (ViewportBounds.zoom > ViewportBounds.targetZoom) {
               if (check != 3) {
                  throw new IllegalStateException();
               }

               ViewportBounds.zoom = ViewportBounds.targetZoom;
            }

            // Bounds are clamped and halfZoom and viewMatrix rebuilt only when zoom changed; when
            // zoom already equals targetZoom neither branch runs.
            CameraScripting.clampCameraBounds((byte)35);
            // halfZoom is half the integer part of zoom, so a zoom of 310.7 gives 155, and
            // viewMatrix is rebuilt from it.
            ViewportBounds.halfZoom = (int)ViewportBounds.zoom >> 1;
            ViewportBounds.viewMatrix = CameraMath.scaleFor(ViewportBounds.halfZoom, (byte)28);
         } else if (ViewportBounds.zoom > ViewportBounds.targetZoom) {
            if (check != 3) {
               throw new IllegalStateException();
            }

            ViewportBounds.zoom = (float)((double)ViewportBounds.zoom - (double)ViewportBounds.zoom / 30.0);
            // Downward steps overshoot too, for example 310 toward 305 gives about 299.7, and are
            // clamped the same way.
            if (ViewportBounds.zoom < ViewportBounds.targetZoom) {
               if (check != 3) {
                  while (true) {}
               }

               ViewportBounds.zoom = ViewportBounds.targetZoom;
            }

            CameraScripting.clampCameraBounds((byte)112);
            ViewportBounds.halfZoom = (int)ViewportBounds.zoom >> 1;
            ViewportBounds.viewMatrix = CameraMath.scaleFor(ViewportBounds.halfZoom, (byte)30);
         }

         // Travel runs only while both targets read as something other than -1.
         if (ViewportBounds.travelX * 941478701 != -1) {
            if (check != 3) {
               throw new IllegalStateException();
            }

            if (-452189511 * ViewportBounds.travelY != -1) {
               if (check != 3) {
                  return;
               }

               // The gap from camera to target is cut to an eighth with integer division, except
               // that a gap of exactly 2 is taken whole: 40 gives 5, 2 gives 2, -20 gives -2, and
               // 1, 7 or -7 give 0.
               int stepX = ViewportBounds.travelX * 941478701 - CameraX.value * 2015280169;
               if (stepX >= 2) {
                  if (check != 3) {
                     return;
                  }

                  if (stepX > 2) {
                     if (check != 3) {
                        throw new IllegalStateException();
                     }

                     stepX /= 8;
                  }
               } else {
                  stepX /= 8;
               }

               int stepY = -452189511 * ViewportBounds.travelY - CameraY.value * -171479177;
               if (stepY >= 2) {
                  if (check != 3) {
                     return;
                  }

                  if (stepY > 2) {
                     stepY /= 8;
                  }
               } else {
                  stepY /= 8;
               }

               // The camera moves by the two steps. Once the remaining gaps are small enough that
               // both steps round to zero, for example gaps of 5 and -3, the travel targets are
               // reset to fixed values.
               CameraX.value = 1089904665 * (CameraX.value * 2015280169 + stepX);
               CameraY.value = -1307436473 * (stepY + -171479177 * CameraY.value);
               if (0 == stepX) {
                  if (check != 3) {
                     while (true) {}
                  }

                  if (0 == stepY) {
                     if (check != 3) {
                        throw new IllegalStateException();
                     }

                     ViewportBounds.travelX = 1249839963;
                     ViewportBounds.travelY = 247250039;
                  }
               }

               // Clamped after every travel step, including the one that resets the targets.
               CameraScripting.clampCameraBounds((byte)120);
            }
         }

         // While instanceCount is positive the flash timer counts down, and each time it reads
         // zero one instance is consumed and the timer reloaded; with no instances the last action
         // slot and data are reset on every call.
         if (GameState.instanceCount * 1586143133 > 0) {
            if (check != 3) {
               return;
            }

            SettingsStore.flashTimer -= -254772903;
            if (SettingsStore.flashTimer * 34488041 == 0) {
               GameState.instanceCount -= 1190125237;
               SettingsStore.flashTimer = 292513476;
            }
         } else {
            ViewportBounds.lastActionSlot = 1008758707;
            ViewportBounds.lastActionData = -186805471;
         }

         // Menu events are processed only while initLoadRequest is set and a menu list exists.
         if (ViewportBounds.initLoadRequest) {
            if (check != 3) {
               while (true) {}
            }

            if (null != SceneTile.menuEntries) {
               for (MenuEntry entry = (MenuEntry)SceneTile.menuEntries.first((byte)-55); null != entry; entry = (MenuEntry)SceneTile.menuEntries.next(499216722)) {
                  // The definition is looked up for every entry, not only hovered ones, because
                  // the leave branch also needs its categoryId.
                  EntityDefinition definition = ViewportBounds.overlayDefs.loadEntry(-1385584549 * entry.owner.lifetime, 1783040031);
                  // For an entry containing x and y, each non-null action from index 4 down to 0
                  // is queued with opcode 1008 plus its index, so actions[4] uses 1012 and
                  // actions[0] uses 1008; when present, actions needs at least five slots.
                  if (entry.contains(x, y, -2061695350)) {
                     if (check != 3) {
                        while (true) {}
                     }

                     if (null != definition.actions) {
                        if (definition.actions[4] != null) {
                           if (check != 3) {
                              throw new IllegalStateException();
                           }

                           DefinitionDecoder2.queueRequest(definition.actions[4], definition.label, -1, 1012, -1, entry.owner.lifetime * -1385584549, definition.categoryId * -86976963, 0, true, false, entry.owner.lifetime * -1385584549, false, 138495834);
                        }

                        if (null != definition.actions[3]) {
                           if (check != 3) {
                              return;
                           }

                           DefinitionDecoder2.queueRequest(definition.actions[3], definition.label, -1, 1011, -1, entry.owner.lifetime * -1385584549, -86976963 * definition.categoryId, 0, true, false, -1385584549 * entry.owner.lifetime, false, 138495834);
                        }

                        if (definition.actions[2] != null) {
                           if (check != 3) {
                              while (true) {}
                           }

                           DefinitionDecoder2.queueRequest(definition.actions[2], definition.label, -1, 1010, -1, -1385584549 * entry.owner.lifetime, definition.categoryId * -86976963, 0, true, false, entry.owner.lifetime * -1385584549, false, 138495834);
                        }

                        if (null != definition.actions[1]) {
                           if (check != 3) {
                              while (true) {}
                           }

                           DefinitionDecoder2.queueRequest(definition.actions[1], definition.label, -1, 1009, -1, -1385584549 * entry.owner.lifetime, definition.categoryId * -86976963, 0, true, false, entry.owner.lifetime * -1385584549, false, 138495834);
                        }

                        if (null != definition.actions[0]) {
                           if (check != 3) {
                              return;
                           }

                           DefinitionDecoder2.queueRequest(definition.actions[0], definition.label, -1, 1008, -1, -1385584549 * entry.owner.lifetime, definition.categoryId * -86976963, 0, true, false, entry.owner.lifetime * -1385584549, false, 138495834);
                        }
                     }

                     // The first call that finds the point inside the entry sets flagged and sends
                     // TYPE_15, and the check below then also sends TYPE_17, so entering sends 15
                     // then 17 while staying sends only 17.
                     if (!entry.owner.flagged) {
                        if (check != 3) {
                           while (true) {}
                        }

                        entry.owner.flagged = true;
                        ActionDispatcher.sendPositionUpdate(SkillType.TYPE_15, -1385584549 * entry.owner.lifetime, -86976963 * definition.categoryId, 462652761);
                     }

                     if (entry.owner.flagged) {
                        if (check != 3) {
                           while (true) {}
                        }

                        ActionDispatcher.sendPositionUpdate(SkillType.TYPE_17, entry.owner.lifetime * -1385584549, definition.categoryId * -86976963, -502279771);
                     }
                  } else if (entry.owner.flagged) {
                     if (check != 3) {
                        while (true) {}
                     }

                     entry.owner.flagged = false;
                     ActionDispatcher.sendPositionUpdate(SkillType.TYPE_16, -1385584549 * entry.owner.lifetime, -86976963 * definition.categoryId, -733644769);
                  }
               }
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "nt.ce(" + ')');
      }
   }

   /**
    * With check below 1, returns true for 0 and 2 and false otherwise; for example 1 and 3 both
    * give false.
    */
   public static boolean isZeroOrTwo(int value, byte check) {
      try {
         if (0 != value) {
            if (check >= 1) {
               throw new IllegalStateException();
            }

            if (2 != value) {
               return false;
            }

            if (check >= 1) {
               throw new IllegalStateException();
            }
         }

         return true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "nt.x(" + ')');
      }
   }
}
