/*
 * Holds an integer flag word and offers boolean readers over four of its bits, where the stored
 * value is multiplied by a fixed constant before each mask test. Several readers share a bit, so
 * they always agree. Static helpers sit alongside: a script opcode that pops two ints and may
 * jump, a pooled packet allocator, a client interface reset, a session retry step and a cache
 * assignment. Many methods catch RuntimeException and rethrow it through
 * ErrorWrapper.wrapException with a short tag string.
 */
package unnamed;

public abstract class StateFlags {
   static final int FLAG_ACTIVE = 1;
   static final int FLAG_VISIBLE = 2;
   static final int FLAG_LOCKED = 4;
   static final int FLAG_HIDDEN = 8;
   public int flags;
   int slot;
   public int stamp;

   /**
    * Tests bit 4 of the scaled flags, the same bit read by isSealed, isFixed and checkLocked.
    */
   public boolean isLocked() {
      return (this.flags * -1055450407 & 4) != 0;
   }

   /**
    * Returns whether bit 1 of the scaled flags is set; token is only looked at when the bit is
    * set.
    */
   public boolean isActive(int token) {
      try {
         boolean active = 0 != (this.flags * -1055450407 & 1);
         if (active && token >= 2087226168) {
            while (true) {
            }
         }
         return active;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qh.n(" + ')');
      }
   }

   public boolean isVisible(int token) {
      try {
         return (this.flags * -1055450407 & 2) != 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qh.k(" + ')');
      }
   }

   /**
    * When bit 4 is set and token is 2012036235 or less, the IllegalStateException is caught just
    * below and rethrown wrapped, so a true result needs a larger token.
    */
   public boolean checkLocked(int token) {
      try {
         boolean locked = (this.flags * -1055450407 & 4) != 0;
         if (locked && token <= 2012036235) {
            throw new IllegalStateException();
         } else {
            return locked;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qh.d(" + ')');
      }
   }

   public boolean isSealed() {
      return (this.flags * -1055450407 & 4) != 0;
   }

   /**
    * isExpanded, isSelected and isVisible all mask bit 2 and so return the same answer for any
    * flags value.
    */
   public boolean isExpanded() {
      return (this.flags * -1055450407 & 2) != 0;
   }

   public boolean isSelected() {
      return (this.flags * -1055450407 & 2) != 0;
   }

   /**
    * A set bit 8 with a token of zero or below throws, and that throw is wrapped like any other
    * failure, so only a positive token can return true.
    */
   public boolean checkHidden(byte token) {
      try {
         boolean hidden = (this.flags * -1055450407 & 8) != 0;
         if (hidden && 0 >= token) {
            throw new IllegalStateException();
         } else {
            return hidden;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qh.b(" + ')');
      }
   }

   public boolean isHidden() {
      return (this.flags * -1055450407 & 8) != 0;
   }

   public boolean isFixed() {
      return (this.flags * -1055450407 & 4) != 0;
   }

   /**
    * Reads bit 8, the same bit as isHidden and checkHidden.
    */
   public boolean isDirty() {
      return (this.flags * -1055450407 & 8) != 0;
   }

   StateFlags() {
      try {
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qh.<init>(" + ')');
      }
   }

   // Pops two values from the int stack and jumps by the current operand when they are equal.
   static final void jumpIfEqual(ScriptState state, int token) {
      try {
         // The stack size is lowered first, so the two compared values are the new top slot and
         // the one above it, each indexed by the size times a constant.
         state.intStackSize -= 688681354;
         boolean equal = state.intStack[1830323725 * state.intStackSize + 1] == state.intStack[state.intStackSize * 1830323725];
         // An equal pair with token at or above -1252891692 throws instead of jumping, so the jump
         // only happens for smaller tokens.
         if (equal && token >= -1252891692) {
            throw new IllegalStateException();
         } else {
            if (equal) {
               // The offset comes from intOperands at the current pc, so an operand of zero leaves
               // pc where it is.
               state.pc += 1481912413 * state.intOperands[-553311243 * state.pc];
            }

         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qh.f(" + ')');
      }
   }

   public static Utilities getBuffer(int token) {
      try {
         return Utilities.current;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qh.ak(" + ')');
      }
   }

   /**
    * With reset false only the redraw flag is set. Otherwise, unless token is 1433425125, which
    * returns before any change, it clears the root interface, notifies each open entry, replaces
    * the table with an empty one and installs a new root worked out from locationDef.width.
    */
   static void resetClientState(boolean reset, int token) {
      try {
         if (reset) {
            if (token == 1433425125) {
               return;
            }

            if (-1 != 809774429 * client.rootInterface) {
               if (token == 1433425125) {
                  return;
               }

               ScriptHelper.clearFlag(client.rootInterface * 809774429, (short)12024);
            }

            for(Action entry = (Action)client.openInterfaces.first((byte)-2); null != entry; entry = (Action)client.openInterfaces.next(1597281685)) {
               if (!entry.isLinked(-786001943)) {
                  if (token == 1433425125) {
                     return;
                  }

                  // An entry that is no longer linked restarts the walk from the table's first
                  // entry, and an empty table ends the loop.
                  entry = (Action)client.openInterfaces.first((byte)-62);
                  if (entry == null) {
                     if (token == 1433425125) {
                        throw new IllegalStateException();
                     }
                     break;
                  }
               }

               ClientConnection.notifyLinkedEntities(entry, true, false, (byte)1);
            }

            client.rootInterface = -1938001653;
            client.openInterfaces = new HashTable(8);
            Calendars.reset((byte)-6);
            client.rootInterface = -167144285 * (GeneralUtils.locationDef.width * 1093932467);
            SynthTone.sendClientState(false, (byte)26);
            SpatialSyncActor.enableAllSlots((byte)36);
            StreamBuffer.playChannel(client.rootInterface * 809774429, null, 1456528241);
         }

         // Reached when reset is false or the full reset finished.
         LoginController.redrawRequested = true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qh.ew(" + ')');
      }
   }

   static OutgoingPacket acquireBuffer(byte token) {
      try {
         // Takes the last pooled packet when the scaled pool count is nonzero, lowering the count
         // before indexing, and otherwise builds a new packet.
         return 0 == -694064483 * OutgoingPacket.poolCount ? new OutgoingPacket() : OutgoingPacket.pool[(OutgoingPacket.poolCount -= 277900213) * -694064483];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qh.n(" + ')');
      }
   }

   public static OutgoingPacket createBuffer(int token) {
      try {
         // A reused packet keeps its previous owner, size code and buffer, so all three are
         // overwritten before it is handed out.
         OutgoingPacket packet = acquireBuffer((byte)-99);
         packet.owner = null;
         packet.sizeCode = 0;
         packet.buffer = new BitBuffer(5000);
         return packet;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qh.d(" + ')');
      }
   }

   static final void pushLookup(ScriptState state, byte token) {
      try {
         // Lowers the stack size, then writes the session state value one slot below the new
         // scaled size.
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = ClientRuntime.sessionManager.state.getValue((byte)-11);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qh.ali(" + ')');
      }
   }

   static void resetSession(int token) {
      try {
         // The connection is closed on every call, before either branch runs.
         client.io.close(-173282400);
         // With two or more scaled failures it drops the connector pool and moves the client to
         // state 6. Otherwise, for tokens above 2034193903, it cycles the default record, clears
         // retries, adjusts failCount and switches to the primary pool.
         if (LoginController2.failCount * 456004801 >= 2) {
            SocketConnector.pool = null;
            LoginController2.loginResponse = ModelAnchor.kindMinusFive;
            ClientState.setClientState(6, 1665661521);
         } else {
            if (token <= 2034193903) {
               return;
            }

            ServerConfig.defaultRecord.cycleState((byte)-88);
            LoginController2.retryCount = 0;
            LoginController2.failCount -= 1504412863;
            SocketConnector.pool = ScriptCommands4.primary;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qh.g(" + ')');
      }
   }

   public static void assignLayers(IndexedCache primary, IndexedCache archive, int token, byte marker) {
      try {
         CacheStore.dataCache = primary;
         IndexedCache2.archiveSource = archive;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "qh.n(" + ')');
      }
   }
}
