/*
 * Resizes the client's window and canvas, and also holds tile-flag filling, attaching data to
 * scene objects and a few script opcodes. resizeWindow first closes or opens a full-screen window,
 * depending on displayMode and the size the window was opened with. It then measures the drawing
 * area, clamps both sides to at least 1, sizes and places the canvas, and marks the client as
 * needing a redraw. Sizes live in static fields of other classes in scaled form: each write
 * multiplies by one constant and each read by another. Instances only carry a volatile stamp and
 * label.
 */
package unnamed;

import java.awt.Container;
import java.awt.Insets;

public final class ViewUtil {

   static FriendEntry[] entries;
   public volatile int stamp;
   volatile String label;


   ViewUtil(String label) {
      try {
         this.stamp = -453397783;
         this.label = label;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ro.<init>()");
      }
   }

   static final void applyTransform(ScriptState state, byte guard) {
      try {
         // Pops three operands in one step, read as x, y and z from the new stack top upward.
         state.intStackSize -= -1114461617;
         int x = state.intStack[1830323725 * state.intStackSize];
         int y = state.intStack[1 + state.intStackSize * 1830323725];
         int z = state.intStack[2 + state.intStackSize * 1830323725];
         MovementHelper.tryWalkTo(x, y, z, 2042746667);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ro.tr()");
      }
   }

   static final void pushWidgetValue(ScriptState state, int guard) {
      try {
         // Pushes the music panel's current value. Nothing is popped.
         int value = ClientRuntime.sessionManager.musicPanel.getCurrent((byte) -50);
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ro.alo()");
      }
   }

   static void detachIfFlagged(boolean setup, MidiSynthesizer store, byte guard) {
      try {
         // The source is attached whether or not setup is true. Streams are set up only when setup
         // is true.
         ActionDispatcher.cachedState.attachSource(store);
         if(setup) {
            if(guard != 16) {
               while(true) {}
            }
            TileCoord.setupStreams(GraphicsHolder.type15Archive, SequenceDefinition.archive, SceneCache.pendingState, store, ActionDispatcher.cachedState, -550411201);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ro.b()");
      }

   }

   static final void fillRegion(byte value, int guard) {
      try {
         // Tile flags are created on demand. With none present, an array of 4 planes sized to the
         // world view is allocated and stored before the fill.
         byte[][][] flags = client.worldView.getTileFlags(-992704404);
         if(null == flags) {
            if(guard != -1095616375) {
               while(true) {}
            }
            flags = new byte[4][client.worldView.getSizeX(-1528518119)][client.worldView.getSizeY((byte) -25)];
            client.worldView.setTileFlags(flags, 1116745286);
         }

         // Every plane, x and y gets the same value. The sizes are re-read from the world view on
         // each loop test.
         for(int plane = 0; plane < 4; ++plane) {
            if(guard != -1095616375) {
               while(true) {}
            }
            for(int x = 0; x < client.worldView.getSizeX(-1499310733); ++x) {
               if(guard != -1095616375) {
                  return;
               }
               for(int y = 0; y < client.worldView.getSizeY((byte) -16); ++y) {
                  if(guard != -1095616375) {
                     throw new IllegalStateException();
                  }
                  flags[plane][x][y] = value;
               }
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ro.hu()");
      }

   }

   static void resizeWindow(int source, int displayMode, int width, int height, boolean delegateResize, int guard) {
      try {
         // An open full-screen window is kept only when full screen (mode 3) is asked for again at
         // the width and height it was opened with. Any other mode or size closes it and clears
         // ScriptEvent.window.
         if(DisplayUtil.active) {
            if(guard != -1988461725) {
               throw new IllegalStateException();
            }
            if(null != ScriptEvent.window) {
               if(guard != -1988461725) {
                  while(true) {}
               }
               if(displayMode == 3) {
                  if(guard != -1988461725) {
                     return;
                  }
                  if(width == 1482499479 * Toggle2.lastTick) {
                     if(guard != -1988461725) {
                        while(true) {}
                     }
                     if(-630900317 * WidgetDef.sequence != height) {
                        if(guard != -1988461725) {
                           throw new IllegalStateException();
                        }
                        OverlayHelper.closeFrame(CollisionResponse.viewport, ScriptEvent.window, 240468851);
                        ScriptEvent.window = null;
                     }
                  } else {
                     OverlayHelper.closeFrame(CollisionResponse.viewport, ScriptEvent.window, 240468851);
                     ScriptEvent.window = null;
                  }
               } else {
                  OverlayHelper.closeFrame(CollisionResponse.viewport, ScriptEvent.window, 240468851);
                  ScriptEvent.window = null;
               }
            }
         }

         if(DisplayUtil.active) {
            if(guard != -1988461725) {
               return;
            }
            // When full screen is asked for and no window is open, one is created at width by
            // height. The size is recorded and a client ping sent only when creation returns a
            // window.
            if(displayMode == 3) {
               if(guard != -1988461725) {
                  throw new IllegalStateException();
               }
               if(null == ScriptEvent.window) {
                  ScriptEvent.window = DisplayUtil.createFullScreenFrame(CollisionResponse.viewport, width, height, 0, 0);
                  if(ScriptEvent.window != null) {
                     if(guard != -1988461725) {
                        throw new IllegalStateException();
                     }
                     Toggle2.lastTick = -1123046873 * width;
                     WidgetDef.sequence = height * -1447837173;
                     Alignment.sendClientPing((byte) -109);
                  }
               }
            }
         }

         // If full screen is still unavailable (DisplayUtil.active is false or no window exists),
         // the method calls itself with the world panel's mode and -1 sizes and returns. All later
         // steps then happen in that call.
         if(displayMode == 3) {
            if(guard != -1988461725) {
               while(true) {}
            }
            if(!DisplayUtil.active) {
               resizeWindow(source, ClientRuntime.sessionManager.worldPanel.getValue(-438399529), -1, -1, true, -1988461725);
               return;
            }

            if(null == ScriptEvent.window) {
               if(guard != -1988461725) {
                  return;
               }
               resizeWindow(source, ClientRuntime.sessionManager.worldPanel.getValue(-438399529), -1, -1, true, -1988461725);
               return;
            }
         }

         // The drawing area is taken from the full-screen window's requested size if one is open,
         // otherwise from the parent frame less its insets, otherwise from the container's size.
         Container container = MessageWriter.findContainer((short) -17198);
         if(null != ScriptEvent.window) {
            if(guard != -1988461725) {
               return;
            }
            MapLoader.counter = width * 904840629;
            DefinitionCache.maxSize = 1583821001 * height;
         } else if(null != ViewRenderer.parentFrame) {
            if(guard != -1988461725) {
               while(true) {}
            }
            Insets insets = ViewRenderer.parentFrame.getInsets();
            MapLoader.counter = (ViewRenderer.parentFrame.getSize().width - (insets.right + insets.left)) * 904840629;
            DefinitionCache.maxSize = (ViewRenderer.parentFrame.getSize().height - (insets.top + insets.bottom)) * 1583821001;
         } else {
            MapLoader.counter = container.getSize().width * 904840629;
            DefinitionCache.maxSize = container.getSize().height * 1583821001;
         }

         // A width or height that is zero or negative is replaced by 1, written with the same
         // multiplier as any other width or height.
         if(1690681501 * MapLoader.counter <= 0) {
            if(guard != -1988461725) {
               throw new IllegalStateException();
            }
            MapLoader.counter = 904840629;
         }

         if(-1145312903 * DefinitionCache.maxSize <= 0) {
            if(guard != -1988461725) {
               throw new IllegalStateException();
            }
            DefinitionCache.maxSize = 1583821001;
         }

         // Modes other than 1 size the canvas through ResourceCache2.applyScreenSize.
         if(displayMode != 1) {
            if(guard != -1988461725) {
               throw new IllegalStateException();
            }
            ResourceCache2.applyScreenSize(1499777900);
         } else {
            // Mode 1 keeps the canvas at the viewport size and centres it horizontally. For
            // example, a 1024-wide area and a 765-wide viewport give offsetX (1024 - 765) / 2 =
            // 129; offsetY is 0.
            client.canvasWidth = client.viewportWidth * 992054861;
            client.offsetX = -1492802603 * ((1690681501 * MapLoader.counter - -341598015 * client.viewportWidth) / 2);
            PriorityEntryList.count = -455770323 * client.viewportHeight;
            client.offsetY = 0;
         }

         // guess: the environment test the other checks make (ResourceStore.instance against
         // ModeState.current); only the guard decides what follows.
         if(ResourceStore.instance != ModeState.current && client.canvasWidth * -357015995 < 1024 && PriorityEntryList.count * 1349020517 < 768 && guard != -1988461725) {
            throw new IllegalStateException();
         }

         // Without delegation, the canvas is sized and placed here. When the container is the
         // parent frame, the location is shifted by the frame's left and top insets so the canvas
         // sits inside the border.
         if(!delegateResize) {
            if(guard != -1988461725) {
               return;
            }
            AudioResampler.canvas.setSize(-357015995 * client.canvasWidth, 1349020517 * PriorityEntryList.count);
            Cipher.sharedSource.setBounds(AudioResampler.canvas, client.canvasWidth * -357015995, 1349020517 * PriorityEntryList.count, (byte) 94);
            if(container == ViewRenderer.parentFrame) {
               Insets insets = ViewRenderer.parentFrame.getInsets();
               AudioResampler.canvas.setLocation(-868188803 * client.offsetX + insets.left, 1349879905 * client.offsetY + insets.top);
            } else {
               AudioResampler.canvas.setLocation(client.offsetX * -868188803, client.offsetY * 1349879905);
            }
         } else {
            ScriptCommands4.handleResize((byte) -37);
         }

         // sizeChanged is true for modes 2 and above, and false for 0 and 1.
         if(displayMode >= 2) {
            client.sizeChanged = true;
         } else {
            client.sizeChanged = false;
         }

         SceneLocation3.clampToViewport((byte) 0);
         // When rootInterface reads other than -1, the client state is sent after the resize.
         if(-1 != client.rootInterface * 809774429) {
            if(guard != -1988461725) {
               throw new IllegalStateException();
            }
            SynthTone.sendClientState(true, (byte) 86);
         }

         // A state update goes out only when a socket exists and NewsLoader accepts the current
         // game state.
         if(client.io.getSocket((byte) -116) != null) {
            if(guard != -1988461725) {
               while(true) {}
            }
            if(NewsLoader.isValidMode(client.gameState * -656181571, -948301086)) {
               ObjectDefCache.sendStateUpdate(-258493546);
            }
         }

         // Marks pendingFlags entries 0 to 102, then sets ready once the whole resize has been
         // applied.
         for(int region = 0; region < 103; ++region) {
            if(guard != -1988461725) {
               return;
            }
            client.pendingFlags[region] = true;
         }

         client.ready = true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ro.eb()");
      }
   }

   static final void dispatchToObject(int plane, int slot, int x, int y, TimeData data, int guard) {
      try {
         // Only tiles at least one step from every edge are handled: x and y must lie in 1 ..
         // size-2, for example 1 to 102 for a size of 104.
         if(x >= 1) {
            if(guard <= -99019931) {
               throw new IllegalStateException();
            }
            if(y >= 1) {
               if(guard <= -99019931) {
                  while(true) {}
               }
               if(x <= client.worldView.getSizeX(-1304115789) - 2) {
                  if(guard <= -99019931) {
                     return;
                  }
                  if(y <= client.worldView.getSizeY((byte) -40) - 2) {
                     if(guard <= -99019931) {
                        while(true) {}
                     }
                     // Without a scene there is nothing to dispatch to.
                     if(client.worldView.getScene((byte) -99) == null) {
                        if(guard <= -99019931) {
                           throw new IllegalStateException();
                        }
                        return;
                     }

                     // findLoc looks up the object at this plane, slot and tile. A null result
                     // means there is nothing to attach to.
                     Drawable drawable = client.worldView.getScene(-236676937).findLoc(plane, slot, x, y, (byte) -61);
                     if(drawable != null) {
                        if(guard <= -99019931) {
                           while(true) {}
                        }
                        // The data is handed over in a different way for each of the four drawable
                        // types. A drawable of any other type is left alone.
                        if(drawable instanceof ModelRenderer) {
                           if(guard <= -99019931) {
                              return;
                           }
                           ((ModelRenderer)drawable).attachListener(data, -715544792);
                        } else if(drawable instanceof SceneEntity) {
                           if(guard <= -99019931) {
                              throw new IllegalStateException();
                           }
                           ((SceneEntity)drawable).drawWithFlag(data, 1599568457);
                        } else if(drawable instanceof DirectionTable) {
                           ((DirectionTable)drawable).attach(data, (byte)1);
                        } else if(drawable instanceof ActorEntity) {
                           ((ActorEntity)drawable).setRotation(data, -1795956948);
                        }
                     }
                  }
               }
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ro.a()");
      }
   }
}
