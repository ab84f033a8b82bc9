/*
 * Pairs a record made of a slot and a timestamp with two static client routines. Each of the three
 * read methods reads a four-byte int and then a split long from a ByteBuffer2. Each of the four
 * table methods stores the timestamp under the slot through setLongNode. addPlayerActions walks
 * the high-detail index list and draws one marker per eligible player, choosing the marker from
 * that player's state. sendLocalRequest builds an outgoing packet from the script's active index,
 * patches its length and queues it on the selected connection.
 */
package unnamed;

public class TimedEntry extends EntityUpdater {
   final NodeGroup group;
   long timestamp;
   int slot;

   @Override
   void handleEvent(TableCache table, int guard) {
      try {
         // Until a reader has run, both fields are zero, and zero times any factor is still zero,
         // so the call then stores a zero timestamp at slot zero.
         table.setLongNode(225545047 * this.slot, -1446023599147753897L * this.timestamp);
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, ("air.k(" + ')'));
      }
   }

   TimedEntry(NodeGroup group) {
      try {
         this.group = group;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, ("air.<init>(" + ')'));
      }
   }

   @Override
   void readPacket(ByteBuffer2 buffer, int guard) {
      try {
         // The slot comes first and the timestamp second. The fields carry no tags, so this order
         // must match the order in which the bytes were written.
         this.slot = buffer.readInt((short)5890) * 1754304615;
         this.timestamp = buffer.readLongSplit((byte)38) * 3695252109955067239L;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, ("air.n(" + ')'));
      }
   }

   @Override
   void writeHeader(ByteBuffer2 buffer) {
      // Reads the same int-then-long layout as readPacket, and overwrites both fields.
      this.slot = buffer.readInt((short)5890) * 1754304615;
      this.timestamp = buffer.readLongSplit((byte)-3) * 3695252109955067239L;
   }

   @Override
   void readHeader(ByteBuffer2 buffer) {
      this.slot = buffer.readInt((short)5890) * 1754304615;
      this.timestamp = buffer.readLongSplit((byte)-3) * 3695252109955067239L;
   }

   @Override
   void processInput(TableCache table) {
      table.setLongNode(225545047 * this.slot, -1446023599147753897L * this.timestamp);
   }

   @Override
   void flush(TableCache table) {
      table.setLongNode(225545047 * this.slot, -1446023599147753897L * this.timestamp);
   }

   @Override
   void dispatch(TableCache table) {
      table.setLongNode(225545047 * this.slot, -1446023599147753897L * this.timestamp);
   }

   /**
    * For each high-detail entry, checks that it exists, has a model, is not flagged visible, is
    * not the local player and is on the local player's plane. If so, turns its world position into
    * a tile offset from the base and draws one cache entry at that tile. Positions and base values
    * use 128 units per tile, so a player at x 6528 with baseX 6400 lands on tileX 51 - 50 = 1.
    */
   static void addPlayerActions(int baseX, int baseY, WidgetNode node, GeneralUtil util, int drawX, int drawY, byte guard) {
      try {
         int count = PlayerSync2.highDetailCount * 682184697;
         int[] indices = PlayerSync2.highDetailIndices;

         for(int index = 0; index < count; ++index) {
            Widget player = client.widgets[indices[index]];
            if(null != player) {
               if(guard == 8) {
                  throw new IllegalStateException();
               }

               if(player.hasModel((byte)11)) {
                  if(guard == 8) {
                     throw new IllegalStateException();
                  }

                  if(!player.visible) {
                     if(guard == 8) {
                        return;
                     }

                     if(Player.localPlayer != player) {
                        if(guard == 8) {
                           return;
                        }

                        if(player.plane == Player.localPlayer.plane) {
                           if(guard == 8) {
                              while(true) {
                              }
                           }

                           Position position = player.getTransform().position;
                           // Each term is divided by 128 before the subtraction, so any part below
                           // a whole tile is dropped from both sides. The position's z value
                           // supplies the second tile axis.
                           int tileX = (int)position.x / 128 - baseX / 128;
                           int tileY = (int)position.z / 128 - baseY / 128;

                           // Becomes true only when some info-list entry's title equals the
                           // player's name and that entry's activeFlag is nonzero. An entry with a
                           // matching name but a zero flag is skipped, and the search goes on to
                           // later entries.
                           boolean inInfoList = false;
                           for(int infoIndex = 0; infoIndex < client.contactCount * -632496377; ++infoIndex) {
                              NpcInfo info = client.infoList[infoIndex];
                              if(!player.name.equals(info.title)) {
                                 continue;
                              }

                              if(guard == 8) {
                                 while(true) {
                                 }
                              }

                              if(-1925180253 * info.activeFlag == 0) {
                                 continue;
                              }

                              if(guard == 8) {
                                 return;
                              }

                              inInfoList = true;
                              break;
                           }

                           // Becomes true when any renderer in the first skipCount slots carries
                           // the player's name. Only the name is compared.
                           boolean inRendererList = false;
                           for(int rendererIndex = 0; rendererIndex < 34170359 * SceneGrid.skipCount; ++rendererIndex) {
                              if(guard == 8) {
                                 while(true) {
                                 }
                              }

                              if(!player.name.equals(PaletteRenderer.renderers[rendererIndex].name)) {
                                 continue;
                              }

                              if(guard == 8) {
                                 throw new IllegalStateException();
                              }

                              inRendererList = true;
                              break;
                           }

                           // True only when the local player and this player both have a nonzero
                           // animationId and the two ids are equal. A zero on either side leaves
                           // it false, even if both are zero.
                           boolean sameAnimation = false;
                           if(-1139931495 * Player.localPlayer.animationId != 0) {
                              if(guard == 8) {
                                 while(true) {
                                 }
                              }

                              if(-1139931495 * player.animationId != 0) {
                                 if(guard == 8) {
                                    while(true) {
                                    }
                                 }

                                 if(-1139931495 * player.animationId == Player.localPlayer.animationId * -1139931495) {
                                    if(guard == 8) {
                                       while(true) {
                                       }
                                    }

                                    sameAnimation = true;
                                 }
                              }
                           }

                           // the first matching state picks the drawn entry
                           if(player.speaking) {
                              // Priority order: speaking uses entry 6, then a shared animation
                              // uses 4, interacting 7, an info-list match 3, a renderer match 5,
                              // and anything else 2. For example, a speaking player who is also in
                              // the info list still gets entry 6.
                              SpawnedLoc.drawLocModel(node, util, drawX, drawY, tileX, tileY, MiscUtil2.cacheEntries[6], -1813273698);
                           } else if(sameAnimation) {
                              SpawnedLoc.drawLocModel(node, util, drawX, drawY, tileX, tileY, MiscUtil2.cacheEntries[4], -1777186464);
                           } else if(player.interacting) {
                              SpawnedLoc.drawLocModel(node, util, drawX, drawY, tileX, tileY, MiscUtil2.cacheEntries[7], -2030029352);
                           } else if(inInfoList) {
                              SpawnedLoc.drawLocModel(node, util, drawX, drawY, tileX, tileY, MiscUtil2.cacheEntries[3], -1757982707);
                           } else if(inRendererList) {
                              if(guard == 8) {
                                 throw new IllegalStateException();
                              }

                              SpawnedLoc.drawLocModel(node, util, drawX, drawY, tileX, tileY, MiscUtil2.cacheEntries[5], -1725609588);
                           } else {
                              SpawnedLoc.drawLocModel(node, util, drawX, drawY, tileX, tileY, MiscUtil2.cacheEntries[2], -1621928636);
                           }
                        }
                     }
                  }
               }
            }
         }

      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, ("air.u(" + ')'));
      }
   }

   /**
    * Writes a zero byte and records the position after it as start. Then writes the byte 3, the
    * active index's cacheKey as a short, and its encoded data block. patchLength receives the
    * number of bytes written since start, so the leading zero byte is not part of the count.
    */
   static final void sendLocalRequest(ScriptState state, int guard) {
      try {
         ConnectionManager connection = StateHolder.selectPanel(-611081236);
         OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.kind87, connection.cipher, 1837146197);
         packet.buffer.writeByte(0, 957004488);
         int start = packet.buffer.position * -469647615;
         packet.buffer.writeByte(3, -1790966156);
         packet.buffer.writeShort(state.activeIndex.cacheKey * -206244001, -240510473);
         state.activeIndex.dataBlock.encode(packet.buffer, state.activeIndex.offsets, -1059544979);
         // The length is taken after encode so that it covers the data block, whose size varies.
         // Taking it any earlier would count too few bytes.
         packet.buffer.patchLength(packet.buffer.position * -469647615 - start, 1831425909);
         // The packet is queued only after its length is patched, so the connection never receives
         // it with an unpatched length.
         connection.enqueueBuffer(packet, (byte)32);
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, ("air.adh(" + ')'));
      }
   }
}
