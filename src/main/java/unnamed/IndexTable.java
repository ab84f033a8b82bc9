/*
 * Defines eight IndexTable constants, built from the values 1 to 8, and a set of static handlers
 * that act on a ScriptState, the client's player list or client string slots. Most handlers read a
 * value from the state or from a client singleton and pass it to one other call. All methods
 * except setStringById catch RuntimeException and rethrow it through ErrorWrapper.wrapException
 * with a short tag naming the method. sendMessageToPlayers is the largest: it matches a player by
 * name and queues an option packet for that player.
 */
package unnamed;

public class IndexTable {

   /**
    * Holds the constructor argument times a fixed odd multiplier, with int overflow wrapping, so
    * the eight constants get eight distinct ids.
    */
   public final int id;
   /**
    * Only TYPE_ONE and TYPE_FOUR are public; the other six are visible only inside the package.
    */
   public static final IndexTable TYPE_ONE = new IndexTable(1);
   static final IndexTable TYPE_TWO = new IndexTable(2);
   static final IndexTable TYPE_THREE = new IndexTable(3);
   public static final IndexTable TYPE_FOUR = new IndexTable(4);
   static final IndexTable TYPE_FIVE = new IndexTable(5);
   static final IndexTable TYPE_SIX = new IndexTable(6);
   static final IndexTable TYPE_SEVEN = new IndexTable(7);
   static final IndexTable TYPE_EIGHT = new IndexTable(8);


   /**
    * The constructor is package-private, so code outside the package can only use the public
    * constants.
    */
   IndexTable(int value) {
      try {
         // stored in encoded form
         this.id = value * 1017899623;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ri.<init>(" + ')');
      }
   }

   /**
    * Uses secondaryRef when useSecondary is set and primaryRef otherwise, then hands that ref's
    * entry and table, with the state, to ProgressBar.setPairFields.
    */
   static final void runIndexLookup(ScriptState state, int guard) {
      try {
         SceneRef selected;
         if(state.useSecondary) {
            if(guard >= -1853207475) {
               while(true) {
               }
            }

            selected = state.secondaryRef;
         } else {
            selected = state.primaryRef;
         }

         // A null selected ref throws NullPointerException here, which the catch below wraps.
         ProgressBar.setPairFields(selected.entry, selected.table, state, 1997409115);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ri.ir(" + ')');
      }
   }

   /**
    * Uses the same frame choice as runIndexLookup before setting the listener arguments.
    */
   static final void setListenerArgsOnActive(ScriptState state, byte guard) {
      try {
         SceneRef selected;
         if(state.useSecondary) {
            if(guard >= 1) {
               throw new IllegalStateException();
            }

            selected = state.secondaryRef;
         } else {
            selected = state.primaryRef;
         }

         MapLoader.setListenerArgs(selected.entry, selected.table, state, (byte)-2);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ri.mc(" + ')');
      }
   }

   /**
    * Lowers intStackSize first, then writes the active session's readValue result into the slot
    * computed from the new size.
    */
   static final void pushSessionValue(ScriptState state, int guard) {
      try {
         // A null sessionManager or activeSession throws NullPointerException, which the catch
         // wraps.
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = ClientRuntime.sessionManager.activeSession.readValue(-1033334988);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ri.aln(" + ')');
      }
   }

   /**
    * Sets client string variable id (a slot of StringSlots.values) to value.
    */
   static void setStringById(int id, String value, byte guard) {
      // There is no try block here, so an id outside the array throws
      // ArrayIndexOutOfBoundsException unwrapped.
      StringSlots.values[id] = value;
   }

   static final void runStringCommand(ScriptState state, int guard) {
      try {
         // The size is lowered before the reads, so the two strings come from the slot at the
         // scaled new size and the slot after it.
         state.objectStackSize -= -1095344702;
         // The script logs in to the lobby with a name and password.
         ControlMode.setLobbyCredentials((String)state.objectStack[800494881 * state.objectStackSize], (String)state.objectStack[800494881 * state.objectStackSize + 1], 2009777419);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ri.ajo(" + ')');
      }
   }

   /**
    * Looks through the high-detail player indices for the first player, other than the local
    * player, whose name equals name ignoring case.
    */
   public static void sendMessageToPlayers(int option, String name, byte guard) {
      try {
         int count = 682184697 * PlayerSync2.highDetailCount;
         int[] indices = PlayerSync2.highDetailIndices;
         boolean found = false;

         // find the other player with the given name and send the packet for the chosen option
         for(int index = 0; index < count; ++index) {
            if(guard >= 1) {
               return;
            }

            Widget player = client.players[indices[index]];
            if(null != player) {
               if(guard >= 1) {
                  return;
               }

               if(Player.localPlayer != player && null != player.name) {
                  if(guard >= 1) {
                     while(true) {
                     }
                  }

                  // Option values 1, 4, 5, 6, 7 and 9 each pick one packet kind. Any other option
                  // still counts as a match but sends nothing; for example option 3 with a
                  // matching name sets found and queues no packet.
                  if(player.name.equalsIgnoreCase(name)) {
                     ValueKind packetType = null;
                     if(option == 1) {
                        packetType = ValueKind.playerOption1;
                     } else if(4 == option) {
                        if(guard >= 1) {
                           while(true) {
                           }
                        }

                        packetType = ValueKind.playerOption4;
                     } else if(option == 5) {
                        if(guard >= 1) {
                           throw new IllegalStateException();
                        }

                        packetType = ValueKind.playerOption5;
                     } else if(6 == option) {
                        if(guard >= 1) {
                           while(true) {
                           }
                        }

                        packetType = ValueKind.playerOption6;
                     } else if(7 == option) {
                        if(guard >= 1) {
                           throw new IllegalStateException();
                        }

                        packetType = ValueKind.playerOption7;
                     } else if(option == 9) {
                        packetType = ValueKind.playerOption9;
                     }

                     if(packetType != null) {
                        OutgoingPacket packet = OutgoingPacket.create(packetType, client.io.cipher);
                        // The packet body is a zero byte followed by the player's index in the
                        // players array as a short.
                        packet.buffer.writeByte(0, -924898224);
                        packet.buffer.writeShort(indices[index], 1077348240);
                        client.io.queuePacket(packet, (byte)15);
                     }

                     found = true;
                     // The loop stops at the first match, so only one player gets a packet even if
                     // several share the name.
                     break;
                  }
               }
            }
         }

         if(found == false) {
            if(guard >= 1) {
               while(true) {
               }
            }

            // Runs only when no player matched, and logs the localized not-found prefix followed
            // by the searched name as a type 4 message.
            ObjectCache3.logMessage(4, Localization.playerNotFoundPrefix.get(BuildFlags.textSource, (byte)3) + name, -95993766);
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ri.im(" + ')');
      }
   }

   static final void computeLayoutBounds(ScriptState state, int guard) {
      try {
         // Computes bounds for the state's own layout, passing the state along.
         Layout.computeBounds(state.layout, state, (byte)-102);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ri.aro(" + ')');
      }
   }
}
