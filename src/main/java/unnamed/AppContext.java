/*
 * Holds one int scaled by a fixed multiplier at construction, with ten shared instances built once
 * when the class loads. Its four hash methods each multiply the stored field again by the same
 * constant, so they always agree. Static helpers serve other callers: a script operation that
 * swaps the int-stack top for a widget's width, an outgoing interaction packet, and a per-tick
 * update of an actor. That update runs in a fixed order: idle movement, slot effects, the movement
 * controller, then slot layers, each only when it is active.
 */
package unnamed;

public class AppContext implements ValueSource {
   /**
    * Stores the constructor argument already multiplied, so reading this field directly gives the
    * product and not the argument.
    */
   final int value;
   static final AppContext ONE;
   /**
    * Built by its own initializer, which runs before the static block below, so it exists before
    * ONE to TEN.
    */
   public static final AppContext ZERO = new AppContext(0);
   public static final AppContext THREE;
   public static final AppContext FIVE;
   public static final AppContext SIX;
   public static final AppContext SEVEN;
   public static final AppContext EIGHT;
   public static final AppContext NINE;
   public static final AppContext TEN;
   public static final AppContext FOUR;
   public static final AppContext TWO;
   /**
    * Chat notices of the loading stages (safe mode by key, safe mode, a reset display setting) and
    * of a changed display level 1 to 3. The code fills none of the texts (see Localization).
    */
   static LocalizedText flaggedNotice = new LocalizedText();
   static LocalizedText loggedInNotice = new LocalizedText();
   static LocalizedText emptyStateNotice = new LocalizedText();
   static LocalizedText levelOne = new LocalizedText();
   static LocalizedText levelTwo = new LocalizedText();
   static LocalizedText levelThree = new LocalizedText();

   static {
      ONE = new AppContext(1);
      TWO = new AppContext(2);
      THREE = new AppContext(3);
      FOUR = new AppContext(4);
      FIVE = new AppContext(5);
      SIX = new AppContext(6);
      SEVEN = new AppContext(7);
      EIGHT = new AppContext(8);
      NINE = new AppContext(9);
      TEN = new AppContext(10);
   }

   /**
    * Same result as getId, hashSecondary and hashTertiary.
    */
   public int hashPrimary() {
      return 3047459 * this.value;
   }

   @Override
   public int getId(int seed) {
      try {
         return 3047459 * this.value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "wk.k(" + ')');
      }
   }

   public int hashSecondary() {
      return 3047459 * this.value;
   }

   public int hashTertiary() {
      return 3047459 * this.value;
   }

   AppContext(int value) {
      try {
         this.value = value * 1149120395;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "wk.<init>(" + ')');
      }
   }

   /**
    * The two adjustments of intStackSize cancel, so the stack keeps its size: the argument is read
    * at the first adjusted index and the width of the looked-up widget is written one below the
    * restored size.
    */
   static final void pushEntityField(ScriptState state, int type) {
      try {
         WidgetNode entries = OpcodeMapper.getCachedEntry(state.intStack[(state.intStackSize -= -1803142971) * 1830323725], (short) -14979);
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = entries.sizeTileX * 1543254155;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "wk.rj(" + ')');
      }
   }

   /**
    * Sends one packet carrying client.interactionIndex (scaled) as a four-byte int, encoded with
    * the connection's cipher.
    */
   static void sendInteractionPacket(int i) {
      try {
         OutgoingPacket packet = OutgoingPacket.create(ValueKind.kind56, client.io.cipher);
         packet.buffer.writeInt(767933203 * client.interactionIndex, 797148209);
         client.io.send(packet, (byte) 36);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "wk.lx(" + ')');
      }
   }

   /**
    * Runs once per tick for an actor and steps four animation channels by one frame each; a
    * channel stopped here is stopped by playNoLoop(-1).
    */
   static final void updateActorMovement(Target model, int i) {
      try {
         GuardedDrawer movement = model.movement;
         int index;
         if (movement.isActive(875461332)) {
            if (i <= -469647615) {
               while (true) {}
            }

            // When idle movement finishes a loop, a guarded actor picks a new random animation id
            // from its definition and keeps the guard only if that id left the movement active;
            // resetCycle runs for guarded and unguarded actors alike.
            if (movement.advance(1, -1520792384)) {
               if (movement.isFinished((byte) 7)) {
                  if (i <= -469647615) {
                     return;
                  }

                  if (movement.guardEnabled) {
                     if (i <= -469647615) {
                        while (true) {}
                     }

                     movement.setCurrentId(model.getDefinition(295596560).pickRandomId(-1784871517), false, true, 1128372613);
                     movement.guardEnabled = movement.isActive(146681226);
                  }

                  movement.resetCycle();
               }
            }
         }

         for (index = 0; index < model.slots.length; ++index) {
            var slot = model.slots[index];
            // Slots whose version reads -1 hold no effect and are skipped.
            if (-1 != 2066383213 * slot.version) {
               if (i <= -469647615) {
                  return;
               }

               PathFinder effect = slot.connection;
               // Only a stalled effect on a mirrored definition is checked against the hit window:
               // hitCounter above zero, moveStartCycle reached and moveEndCycle passed.
               if (effect.isStalled((byte) -68)) {
                  ModelDefinition3 definition = ModelStore.definitions.get(2066383213 * slot.version, (byte) 1);
                  TileDefinition renderer = effect.getSequenceAt(980552209);
                  if (definition.mirrored) {
                     if (i <= -469647615) {
                        return;
                     }

                     if (renderer.tileStartX * 1706678025 == 3) {
                        if (i <= -469647615) {
                           return;
                        }

                        if (1108496249 * model.hitCounter > 0) {
                           if (i <= -469647615) {
                              return;
                           }

                           // Mode 3 on a mirrored definition stops the effect early. This happens
                           // when hitCounter is positive, moveStartCycle has come and
                           // moveEndCycle has passed. The slot is then emptied by storing the fileKey
                           // constant.
                           if (model.moveStartCycle * -913898907 <= client.cycle * -865391965 && model.moveEndCycle * 908456739 < -865391965 * client.cycle) {
                              effect.playNoLoop(-1, (short) 22533);
                              slot.version = 1539264411;
                              continue;
                           }
                        }
                     } else if (renderer.tileStartX * 1706678025 == 1) {
                        if (i <= -469647615) {
                           while (true) {}
                        }

                        if (model.hitCounter * 1108496249 > 0) {
                           if (i <= -469647615) {
                              return;
                           }

                           if (model.moveStartCycle * -913898907 <= client.cycle * -865391965) {
                              if (i <= -469647615) {
                                 throw new IllegalStateException();
                              }

                              if (model.moveEndCycle * 908456739 < client.cycle * -865391965) {
                                 if (i <= -469647615) {
                                    return;
                                 }

                                 continue;
                              }
                           }
                        }
                     }
                  }
               }

               // Any effect not stopped or frozen above moves one frame, and is stopped and its
               // slot emptied once it finishes.
               if (effect.advance(1, -228349745)) {
                  if (effect.isFinished((byte) -6)) {
                     if (i <= -469647615) {
                        while (true) {}
                     }

                     effect.playNoLoop(-1, (short) 32457);
                     slot.version = 1539264411;
                  }
               }
            }
         }

         PathFinder controller = model.movementController;
         // Breaking out of this block skips the controller's advance for this tick.
         update:
         {
            if (controller.isActive(1127666431)) {
               TileDefinition controllerRenderer = controller.getSequenceAt(980552209);
               // Mode 3 inside the hit window drops the actor's animation overrides and stops the
               // controller at once.
               if (1706678025 * controllerRenderer.tileStartX == 3) {
                  if (i <= -469647615) {
                     throw new IllegalStateException();
                  }

                  if (model.hitCounter * 1108496249 > 0) {
                     if (i <= -469647615) {
                        while (true) {}
                     }

                     if (model.moveStartCycle * -913898907 <= client.cycle * -865391965) {
                        if (i <= -469647615) {
                           throw new IllegalStateException();
                        }

                        if (model.moveEndCycle * 908456739 < -865391965 * client.cycle) {
                           model.animationOverrides = null;
                           controller.playNoLoop(-1, (short) 17595);
                           break update;
                        }
                     }
                  }
               } else if (1 == 1706678025 * controllerRenderer.tileStartX) {
                  if (1108496249 * model.hitCounter > 0) {
                     if (i <= -469647615) {
                        return;
                     }

                     if (-913898907 * model.moveStartCycle <= client.cycle * -865391965) {
                        if (i <= -469647615) {
                           return;
                        }

                        if (model.moveEndCycle * 908456739 < client.cycle * -865391965) {
                           if (i <= -469647615) {
                              while (true) {}
                           }

                           controller.setDelay(1, -112183565);
                           break update;
                        }
                     }
                  }

                  controller.setDelay(0, -112183565);
               }

               if (controller.advance(1, -600622239)) {
                  if (i <= -469647615) {
                     throw new IllegalStateException();
                  }

                  // A finished controller animation clears the overrides just as the early stop
                  // does, so both ways leave the actor without overrides.
                  if (controller.isFinished((byte) 5)) {
                     if (i <= -469647615) {
                        return;
                     }

                     model.animationOverrides = null;
                     controller.playNoLoop(-1, (short) 15300);
                  }
               }
            }
         }

         for (index = 0; index < model.slotModels.length; ++index) {
            if (i <= -469647615) {
               throw new IllegalStateException();
            }

            FlaggedLayer layer = model.slotModels[index];
            if (layer == null) {
               if (i <= -469647615) {
                  while (true) {}
               }
            } else if (layer.extraFlags * -1997181199 > 0) {
               if (i <= -469647615) {
                  return;
               }

               layer.extraFlags -= -2051948015;
            } else if (layer.advance(1, -1427255192)) {
               if (i <= -469647615) {
                  return;
               }

               if (layer.isDone((byte) 64)) {
                  if (i <= -469647615) {
                     throw new IllegalStateException();
                  }

                  model.slotModels[index] = null;
               }
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "wk.go(" + ')');
      }
   }
}
