/*
 * Decodes a list of boxes from a ByteBuffer2, each with a min and max corner (x, y, plane) and one
 * opacity value. storeEntries copies them into client.movementGrids for a level; the constructor
 * must run first, since the final arrays are sized there. The static methods work on shared client
 * state. handleState moves the game state between values, and tryWalkTo starts a track and sets
 * FrameState.dragging. sendDestination pops three script ints into a pooled Position.
 * computeWalkPath stamps one column of tile flags, then flood fills world tiles from a start tile
 * or from a tile found by tracing a line.
 */
package unnamed;

public class MovementHelper {
   /**
    * Parallel arrays indexed by entry; all seven get the length read first by the constructor.
    */
   final int[] minX;
   final int[] minY;
   final int[] minPlane;
   final int[] opacity;
   final int[] maxX;
   final int[] maxY;
   final int[] maxPlane;
   public static CacheEntry resourceStore;

   void storeEntries(int level, int flag) {
      try {
         // Two rows per entry: the min corner followed by the max corner.
         int[][] entries = new int[this.minX.length << 1][4];

         for (int index = 0; index < this.minX.length; ++index) {
            if (flag == -1803142971) {
               throw new IllegalStateException();
            }

            // Row layout is x, plane, y, opacity, which differs from the stream order x, y, plane;
            // the one opacity value is copied into both rows.
            entries[2 * index][0] = this.minX[index];
            entries[2 * index][1] = this.minPlane[index];
            entries[2 * index][2] = this.minY[index];
            entries[2 * index][3] = this.opacity[index];
            entries[2 * index + 1][0] = this.maxX[index];
            entries[2 * index + 1][1] = this.maxPlane[index];
            entries[2 * index + 1][2] = this.maxY[index];
            entries[2 * index + 1][3] = this.opacity[index];
         }

         // The grid is built completely before this store, so a throw inside the loop leaves the
         // level's previous grid in place; a count of 0 stores an empty array.
         client.movementGrids[level] = entries;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "dg.n(" + ')');
      }
   }

   MovementHelper(ByteBuffer2 reader) {
      try {
         // The reads below follow the stream layout: per entry min x, min y, min plane, max x, max
         // y, max plane, then opacity. Swapping any two reads shifts every later value.
         int count = reader.readSmallUnsigned((short) 289);
         this.minX = new int[count];
         this.minPlane = new int[count];
         this.minY = new int[count];
         this.opacity = new int[count];
         this.maxX = new int[count];
         this.maxPlane = new int[count];
         this.maxY = new int[count];

         for (int index = 0; index < count; ++index) {
            // Coordinates carry an offset of 5120, so a stored 5120 decodes to 0 and a stored 5000
            // to -120.
            this.minX[index] = reader.readUnsignedShort(-1967463183) - 5120;
            this.minY[index] = reader.readUnsignedShort(-1967463183) - 5120;
            this.minPlane[index] = reader.readUnsignedByte((byte) 88);
            this.maxX[index] = reader.readUnsignedShort(-1967463183) - 5120;
            this.maxY[index] = reader.readUnsignedShort(-1967463183) - 5120;
            this.maxPlane[index] = reader.readUnsignedByte((byte) 61);
            this.opacity[index] = reader.readUnsignedByte((byte) 41);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "dg.<init>(" + ')');
      }
   }

   /**
    * In a state accepted by isFlagKind, moves to 15 when channelIn.poll returns something and to 3
    * otherwise; the polled value is discarded. In any other state, 3, 18 and 4 move to 6 and every
    * remaining state is left unchanged.
    * A failed reconnect (9) logs out, to 6.
    */
   static void handleState(byte flag) {
      try {
         if (StateHolder.isFlagKind(client.gameState * -656181571, 874838303)) {
            if (flag == 1) {
               chooseState: {
                  if (client.channelIn.poll((byte) -69) == null) {
                     ClientState.setClientState(3, 1665661521);
                     break chooseState;
                  }

                  ClientState.setClientState(15, 1665661521);
               }
            }

            return;
         }

         // From here the state is not one isFlagKind accepts. States 3 and 18 go on to the final
         // move to 6, and every other state returns inside this block.
         if (3 != client.gameState * -656181571) {
            if (flag != 1) {
               while (true) {
               }
            }

            if (18 != client.gameState * -656181571) {
               if (-656181571 * client.gameState == 4) {
                  if (flag != 1) {
                     while (true) {
                     }
                  }

                  ClientState.setClientState(6, 1665661521);
               }

               // A reconnect that failed (state 9, which PlayerUpdate.checkReconnect enters when the
               // game's connection is lost) logs out to the login screen, as checkReconnect does
               // for a connection lost where there is no game to return to.
               if (9 == client.gameState * -656181571) {
                  ClientConstants.logoutAll(false, (short) -15340);
               }

               return;
            }

            if (flag != 1) {
               return;
            }
         }

         // Reached for state 3 whatever the flag, and for state 18 only when flag is 1.
         ClientState.setClientState(6, 1665661521);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "dg.f(" + ')');
      }
   }

   public static void tryWalkTo(int index, int extra, int amount, int guard) {
      try {
         // The amount is scaled by the buttonD setting over 256: amount 200 with a setting of 128
         // gives 200*128>>8 = 100. A result of 0 does nothing, and neither does index -1.
         int scaled = amount * ClientRuntime.sessionManager.buttonD.getValue(-1033334988) >> 8;
         if (0 != scaled) {
            if (guard == 808603218) {
               throw new IllegalStateException();
            }

            if (-1 != index) {
               if (guard == 808603218) {
                  while (true) {
                  }
               }

               // Only before dragging starts, with a pending target and isChatOpen true, and only
               // when TimeDevice.isStateActive is false, the default loader is replaced and script
               // state cleared before the track starts.
               if (!FrameState.dragging && -1 != FrameState.pendingTarget * -1819662607 && Rectangle2.isChatOpen(1778976231)) {
                  if (guard == 808603218) {
                     return;
                  }

                  if (!TimeDevice.isStateActive(2076157141)) {
                     NodeCache.defaultLoader = ScriptCommands4.getDefaultInstance(-1565567080);
                     AudioConstants.clearScriptState();
                     ViewUtil.detachIfFlagged(true, TextMarkup.copyAndSet(NodeCache.defaultLoader, (byte) -94), (byte) 16);
                  }
               }

               WindowController.startTrack(FrameSet.fileArchive, index, 0, scaled, false, 65535);
               ModelSnapshot.fillPalette(-1, 255, (byte) 31);
               // While dragging stays true, later calls skip the loader refresh above.
               FrameState.dragging = true;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "dg.c(" + ')');
      }
   }

   static final void sendDestination(ScriptState state, byte flag) throws RenderException {
      try {
         // This decrement pops the three values read below; consecutive slots from the new base
         // hold baseX, baseZ and planeX in push order.
         state.intStackSize -= 1377362708;
         int baseX = state.intStack[state.intStackSize * 1830323725];
         int baseZ = state.intStack[1830323725 * state.intStackSize + 1];
         int planeX = state.intStack[2 + state.intStackSize * 1830323725];
         Position position = Position.obtainXyz(baseX, baseZ, planeX);
         TimeDevice.canvasWrapper.apply(position, (byte) 1);
         // The Position from obtainXyz goes back through recycle only after apply has used it, so
         // it must not be touched after this line.
         position.recycle();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "dg.ail(" + ')');
      }
   }

   static final void computeWalkPath(int guard) {
      try {
         // Does nothing unless combatPanel's state value is 2.
         if (ClientRuntime.sessionManager.combatPanel.getStateValue(1709773568) != 2) {
            if (guard == -996877297) {
               throw new IllegalStateException();
            }

            return;
         }

         byte[][][] levels = client.worldView.getTileFlags(2099068202);
         // fill is the render cycle minus 4, masked to 0..255; cycle 300 gives 296 & 255 = 40.
         // localX is the cycle modulo the map width, so successive cycles stamp successive columns
         // and wrap at the edge.
         byte fill = (byte) (client.renderCycle * -2082105993 - 4 & 255);
         int localX = client.renderCycle * -2082105993 % client.worldView.getSizeX(-1825012915);

         // Column localX is overwritten over the whole map height on each of the four planes.
         for (int plane = 0; plane < 4; ++plane) {
            if (guard == -996877297) {
               return;
            }

            for (int y = 0; y < client.worldView.getSizeY((byte) -89); ++y) {
               levels[plane][localX][y] = fill;
            }
         }

         // With mapIndex 3 only the column stamp runs; the extent reset and the flood fill are
         // skipped.
         if (ViewportUtil.mapIndex * 1240320687 == 3) {
            return;
         }

         for (int slot = 0; slot < 2; ++slot) {
            if (guard == -996877297) {
               return;
            }

            // Both slots get starting bounds: X max -1000000, X and Y minima 1000000, and Y and Z
            // maxima 0.
            client.extentMaxX[slot] = -1000000;
            client.extentMinX[slot] = 1000000;
            client.extentMaxY[slot] = 0;
            client.extentMinY[slot] = 1000000;
            client.extentMaxZ[slot] = 0;
         }

         // The start point is the local player's x and z in fine units; x >> 9 and y >> 9 turn
         // them into tile indices below.
         Position position = Player.localPlayer.getTransform().position;
         int x = (int) position.x;
         int y = (int) position.z;
         CollisionMap collision = client.worldView.getCollisionMap((byte) 13);
         World world = client.worldView.getScene((byte) 0);
         // When tickValue is not 4, the player position is not used. With timer -1 the only fill
         // that can happen starts at the camera tile, and the method returns. Otherwise timer and
         // timeout replace x and y at the next step.
         if (AccessLevel.tickValue * -112183565 != 4) {
            if (guard == -996877297) {
               throw new IllegalStateException();
            }

            if (1282532847 * CollisionMap2.timer == -1) {
               // Fills from the camera tile with mode 1 only when its scene value minus
               // ModelCache.counter is under 3200 and bit 4 of its collision flag is set.
               if (DefinitionKind.getSceneObject(DecodedPacket.cameraX * 421922915, -696336699 * MiscUtil.keyOffset, ViewportUtil.mapIndex * 1240320687, 1661301744) - ModelCache.counter * 2087280179 < 3200 && (collision.flags[1240320687 * ViewportUtil.mapIndex][421922915 * DecodedPacket.cameraX >> 9][MiscUtil.keyOffset * -696336699 >> 9] & 4) != 0) {
                  Movement.floodFill(world.tiles, 1, 421922915 * DecodedPacket.cameraX >> 9, MiscUtil.keyOffset * -696336699 >> 9, false, (byte) 1);
               }

               return;
            }

            if (guard == -996877297) {
               throw new IllegalStateException();
            }
         }

         if (-112183565 * AccessLevel.tickValue != 4) {
            x = 1282532847 * CollisionMap2.timer;
            y = -559824663 * Result.timeout;
         }

         // Bit 4 set on the start tile floods from there with mode 0. Otherwise the camera tile
         // becomes the line origin, kept in destTileX and destTileY, and the start tile becomes
         // the line end.
         if ((collision.flags[1240320687 * ViewportUtil.mapIndex][x >> 9][y >> 9] & 4) != 0) {
            Movement.floodFill(world.tiles, 0, x >> 9, y >> 9, false, (byte) 1);
         } else {
            int destTileX = 421922915 * DecodedPacket.cameraX >> 9;
            int destTileY = -696336699 * MiscUtil.keyOffset >> 9;
            int tileX = x >> 9;
            int tileY = y >> 9;
            // A blocked camera tile ends the method, filling from it with mode 1 only if counter
            // has reached that tile's scene value at level 3.
            if (collision.isBlockedWithLevel(destTileX, destTileY, -1775971213)) {
               if (guard == -996877297) {
                  while (true) {
                  }
               }

               int cost = DefinitionKind.getSceneObject(421922915 * DecodedPacket.cameraX, -696336699 * MiscUtil.keyOffset, 3, 978934433);
               if (2087280179 * ModelCache.counter >= cost) {
                  if (guard == -996877297) {
                     while (true) {
                     }
                  }

                  Movement.floodFill(world.tiles, 1, destTileX, destTileY, false, (byte) 1);
               }

               return;
            }

            // With scriptDepth 2560 or more nothing else happens, not even the error report.
            if (ScriptOpcodes4.scriptDepth * 531695657 < 2560) {
               if (guard == -996877297) {
                  while (true) {
                  }
               }

               // dx and dy are the absolute tile distances between the camera tile and the start
               // tile, so neither is negative.
               int dx;
               if (tileX > destTileX) {
                  dx = tileX - destTileX;
               } else {
                  dx = destTileX - tileX;
               }

               int dy;
               if (tileY > destTileY) {
                  if (guard == -996877297) {
                     throw new IllegalStateException();
                  }

                  dy = tileY - destTileY;
               } else {
                  dy = destTileY - tileY;
               }

               inRange: {
                  // The same tile at both ends skips the line and goes to the error report.
                  if (dx == 0) {
                     if (guard == -996877297) {
                        return;
                     }

                     if (0 == dy) {
                        break inRange;
                     }
                  }

                  // Since dx and dy are not negative, only the upper bounds can fail. A distance
                  // of a full map width or height or more also goes to the error report.
                  if (dx > -client.worldView.getSizeX(-2078782003)) {
                     if (guard == -996877297) {
                        while (true) {
                        }
                     }

                     if (dx < client.worldView.getSizeX(-1875552786) && dy > -client.worldView.getSizeY((byte) -80)) {
                        if (guard == -996877297) {
                           while (true) {
                           }
                        }

                        if (dy < client.worldView.getSizeY((byte) -101)) {
                           // Walk a line from the destination tile towards the current tile (16.16 fixed point).
                           if (dx > dy) {
                              if (guard == -996877297) {
                                 return;
                              }

                              // X-major walk: each step moves one tile in x and adds dy/dx in
                              // 16.16 to accum, which starts at one half so y steps round to the
                              // nearest row. Example: camera (10,10) to start (14,12) gives dx 4,
                              // dy 2, stepFraction 32768. x then runs 11..14, and y steps to 11 at
                              // x 11 and to 12 at x 13.
                              int stepFraction = 65536 * dy / dx;
                              int accum = 32768;
                              while (destTileX != tileX) {
                                 if (guard == -996877297) {
                                    while (true) {
                                    }
                                 }

                                 if (destTileX < tileX) {
                                    destTileX++;
                                 } else if (destTileX > tileX) {
                                    if (guard == -996877297) {
                                       throw new IllegalStateException();
                                    }

                                    destTileX--;
                                 }

                                 // The first visited tile with bit 4 set is filled from with mode
                                 // 1 and ends the method; each tile is checked after the x step
                                 // and again after any y step.
                                 if ((collision.flags[1240320687 * ViewportUtil.mapIndex][destTileX][destTileY] & 4) != 0) {
                                    if (guard == -996877297) {
                                       while (true) {
                                       }
                                    }

                                    Movement.floodFill(world.tiles, 1, destTileX, destTileY, false, (byte) 1);
                                    return;
                                 }

                                 accum += stepFraction;
                                 if (accum >= 65536) {
                                    if (guard == -996877297) {
                                       while (true) {
                                       }
                                    }

                                    accum -= 65536;
                                    if (destTileY < tileY) {
                                       destTileY++;
                                    } else if (destTileY > tileY) {
                                       if (guard == -996877297) {
                                          return;
                                       }

                                       destTileY--;
                                    }

                                    if (0 != (collision.flags[1240320687 * ViewportUtil.mapIndex][destTileX][destTileY] & 4)) {
                                       if (guard == -996877297) {
                                          throw new IllegalStateException();
                                       }

                                       Movement.floodFill(world.tiles, 1, destTileX, destTileY, false, (byte) 1);
                                       return;
                                    }
                                 }
                              }

                              // Reaching the start tile with no bit 4 tile on the way ends without
                              // any fill; the loop never checks the camera tile itself.
                              return;
                           }

                           // Y-major walk for dy >= dx, the same as above with x and y swapped;
                           // equal distances give stepFraction 65536, a diagonal step every time.
                           int stepFraction = dx * 65536 / dy;
                           int accum = 32768;
                           while (tileY != destTileY) {
                              if (guard == -996877297) {
                                 return;
                              }

                              if (destTileY < tileY) {
                                 if (guard == -996877297) {
                                    return;
                                 }

                                 destTileY++;
                              } else if (destTileY > tileY) {
                                 if (guard == -996877297) {
                                    throw new IllegalStateException();
                                 }

                                 destTileY--;
                              }

                              if (0 != (collision.flags[ViewportUtil.mapIndex * 1240320687][destTileX][destTileY] & 4)) {
                                 if (guard == -996877297) {
                                    while (true) {
                                    }
                                 }

                                 Movement.floodFill(world.tiles, 1, destTileX, destTileY, false, (byte) 1);
                                 return;
                              }

                              accum += stepFraction;
                              if (accum >= 65536) {
                                 if (guard == -996877297) {
                                    return;
                                 }

                                 accum -= 65536;
                                 if (destTileX < tileX) {
                                    if (guard == -996877297) {
                                       return;
                                    }

                                    destTileX++;
                                 } else if (destTileX > tileX) {
                                    if (guard == -996877297) {
                                       while (true) {
                                       }
                                    }

                                    destTileX--;
                                 }

                                 if ((collision.flags[ViewportUtil.mapIndex * 1240320687][destTileX][destTileY] & 4) != 0) {
                                    Movement.floodFill(world.tiles, 1, destTileX, destTileY, false, (byte) 1);
                                    return;
                                 }
                              }
                           }

                           return;
                        }
                     }
                  }
               }

               // The report joins each pair with TextMarkup.separator: the camera tile, the start
               // tile, then the map base's local coordinates.
               TileCoord tileCoord = client.worldView.getBase(1926521759);
               DefinitionLoader2.reportError(destTileX + TextMarkup.separator + destTileY + " " + tileX + TextMarkup.separator + tileY + " " + tileCoord.localX * -922054931 + TextMarkup.separator + 1064945547 * tileCoord.localY, new RuntimeException(), -1816178859);
            }

         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "dg.hw(" + ')');
      }
   }
}
