/*
 * Reads one options record from an IndexedCache group at construction and decodes it as an opcode
 * stream ending at 0. Opcodes 1–4 and 8–10 read a typed entry through
 * AbstractLoader.readTypedEntry, and 5–7 read a condition through SystemProps.readCondition.
 * Opcode 11 sets interactable, and 12 and 13 read signed shorts into the keyed scales; entries for
 * 8–10 are read only to move the buffer forward. The class also holds static script ops on
 * ScriptState: two conditional branches and a push of the local player's name. It has
 * sendItemAction, which turns a 1-based action index on a widget into an outgoing packet queued on
 * the current connection, and isNavigationKey for the two walk ops.
 */
package unnamed;

public class ObjectDefinitionLoader {
   public Predicate primaryModel;
   public IntSetCondition animation;
   public boolean interactable;
   public Predicate resourceA;
   public Predicate secondaryModel;
   public Predicate tertiaryModel;
   public IntSetCondition textureMap;
   /**
    * Keyed; filled from a signed short by opcode 12, so negative values are possible. widthScale
    * is filled the same way by opcode 13.
    */
   public int heightScale;
   public int widthScale;
   public IntSetCondition colorMap;

   /**
    * Decoding happens inside the constructor, so a bad record makes construction itself fail
    * through ExceptionWrapper.
    */
   public ObjectDefinitionLoader(IndexedCache cache) {
      try {
         byte[] data = cache.getGroupBytes(IndexTable.TYPE_FIVE.id * -598109865, (byte)1); // guess: file 5 of the defaults archive, by the order the loaders are built
         // The flag 45 is positive, so none of readOptions' flag guards act, and every opcode
         // stores its value.
         this.readOptions(new ByteBuffer2(data), (byte)45);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "rv.<init>(" + ')');
      }
   }

   /**
    * Loops over opcodes until 0. Each recognised opcode reads its payload and stores it; an
    * unknown opcode reads nothing, so the following byte is taken as the next opcode. With flag at
    * or below 0, most opcodes return or throw before reading; only opcode 4 reads regardless.
    */
   void readOptions(ByteBuffer2 buffer, byte flag) {
      try {
         while(true) {
            int opcode = buffer.readUnsignedByte((byte)88);
            if (opcode == 0) {
               return;
            } else if (opcode == 1) {
               if (flag <= 0) {
                  throw new IllegalStateException();
               }

               // A later opcode 1 in the same stream replaces the earlier entry, because each
               // opcode assigns rather than merges.
               this.resourceA = AbstractLoader.readTypedEntry(buffer, 445328067);
            } else if (2 == opcode) {
               if (flag <= 0) {
                  return;
               }

               this.tertiaryModel = AbstractLoader.readTypedEntry(buffer, 445328067);
            } else if (3 == opcode) {
               if (flag <= 0) {
                  throw new IllegalStateException();
               }

               this.secondaryModel = AbstractLoader.readTypedEntry(buffer, 445328067);
            } else if (opcode == 4) {
               this.primaryModel = AbstractLoader.readTypedEntry(buffer, 445328067);
            } else if (opcode == 5) {
               if (flag <= 0) {
                  return;
               }

               this.colorMap = SystemProps.readCondition(buffer, (byte)-17);
            } else if (opcode == 6) {
               if (flag <= 0) {
                  while(true) {
                     ;
                  }
               }

               this.animation = SystemProps.readCondition(buffer, (byte)-14);
            } else if (7 == opcode) {
               if (flag <= 0) {
                  while(true) {
                     ;
                  }
               }

               this.textureMap = SystemProps.readCondition(buffer, (byte)-100);
            } else if (opcode == 8) {
               if (flag <= 0) {
                  throw new IllegalStateException();
               }

               // The entry is read and discarded; skipping the read would leave the buffer inside
               // its bytes, and the rest of the stream would decode from the wrong position.
               AbstractLoader.readTypedEntry(buffer, 445328067);
            } else if (9 == opcode) {
               if (flag <= 0) {
                  while(true) {
                     ;
                  }
               }

               AbstractLoader.readTypedEntry(buffer, 445328067);
            } else if (opcode == 10) {
               if (flag <= 0) {
                  return;
               }

               AbstractLoader.readTypedEntry(buffer, 445328067);
            } else if (11 == opcode) {
               if (flag <= 0) {
                  while(true) {
                     ;
                  }
               }

               this.interactable = true;
            } else if (opcode == 12) {
               if (flag <= 0) {
                  throw new IllegalStateException();
               }

               // readShort is signed, so a stored 0xFFFF decodes as -1 before keying.
               this.heightScale = buffer.readShort((short)5890) * -1523713165;
            } else if (opcode == 13) {
               if (flag <= 0) {
                  while(true) {
                     ;
                  }
               }

               this.widthScale = buffer.readShort((short)5890) * 1920276005;
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "rv.n(" + ')');
      }
   }

   /**
    * Decodes the same opcode table as readOptions, with no flag guards and no exception wrapping.
    * Failures from the readers reach the caller unchanged.
    */
   void readOptionsB(ByteBuffer2 buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte((byte)112);
         if (opcode == 0) {
            return;
         }

         if (opcode == 1) {
            this.resourceA = AbstractLoader.readTypedEntry(buffer, 445328067);
         } else if (2 == opcode) {
            this.tertiaryModel = AbstractLoader.readTypedEntry(buffer, 445328067);
         } else if (3 == opcode) {
            this.secondaryModel = AbstractLoader.readTypedEntry(buffer, 445328067);
         } else if (opcode == 4) {
            this.primaryModel = AbstractLoader.readTypedEntry(buffer, 445328067);
         } else if (opcode == 5) {
            this.colorMap = SystemProps.readCondition(buffer, (byte)-83);
         } else if (opcode == 6) {
            this.animation = SystemProps.readCondition(buffer, (byte)-27);
         } else if (7 == opcode) {
            this.textureMap = SystemProps.readCondition(buffer, (byte)-17);
         } else if (opcode == 8) {
            AbstractLoader.readTypedEntry(buffer, 445328067);
         } else if (9 == opcode) {
            AbstractLoader.readTypedEntry(buffer, 445328067);
         } else if (opcode == 10) {
            AbstractLoader.readTypedEntry(buffer, 445328067);
         } else if (11 == opcode) {
            this.interactable = true;
         } else if (opcode == 12) {
            this.heightScale = buffer.readShort((short)5890) * -1523713165;
         } else if (opcode == 13) {
            this.widthScale = buffer.readShort((short)5890) * 1920276005;
         }
      }
   }

   /**
    * Same table and payload widths as readOptionsB; only the arguments passed to the readers
    * differ.
    */
   void readOptionsC(ByteBuffer2 buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte((byte)51);
         if (opcode == 0) {
            return;
         }

         if (opcode == 1) {
            this.resourceA = AbstractLoader.readTypedEntry(buffer, 445328067);
         } else if (2 == opcode) {
            this.tertiaryModel = AbstractLoader.readTypedEntry(buffer, 445328067);
         } else if (3 == opcode) {
            this.secondaryModel = AbstractLoader.readTypedEntry(buffer, 445328067);
         } else if (opcode == 4) {
            this.primaryModel = AbstractLoader.readTypedEntry(buffer, 445328067);
         } else if (opcode == 5) {
            this.colorMap = SystemProps.readCondition(buffer, (byte)-108);
         } else if (opcode == 6) {
            this.animation = SystemProps.readCondition(buffer, (byte)-62);
         } else if (7 == opcode) {
            this.textureMap = SystemProps.readCondition(buffer, (byte)-14);
         } else if (opcode == 8) {
            AbstractLoader.readTypedEntry(buffer, 445328067);
         } else if (9 == opcode) {
            AbstractLoader.readTypedEntry(buffer, 445328067);
         } else if (opcode == 10) {
            AbstractLoader.readTypedEntry(buffer, 445328067);
         } else if (11 == opcode) {
            this.interactable = true;
         } else if (opcode == 12) {
            this.heightScale = buffer.readShort((short)5890) * -1523713165;
         } else if (opcode == 13) {
            this.widthScale = buffer.readShort((short)5890) * 1920276005;
         }
      }
   }

   /**
    * Another copy of the readOptionsB table; a change to an opcode's payload must be repeated in
    * each copy to keep them decoding the same bytes.
    */
   void readOptionsD(ByteBuffer2 buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte((byte)30);
         if (opcode == 0) {
            return;
         }

         if (opcode == 1) {
            this.resourceA = AbstractLoader.readTypedEntry(buffer, 445328067);
         } else if (2 == opcode) {
            this.tertiaryModel = AbstractLoader.readTypedEntry(buffer, 445328067);
         } else if (3 == opcode) {
            this.secondaryModel = AbstractLoader.readTypedEntry(buffer, 445328067);
         } else if (opcode == 4) {
            this.primaryModel = AbstractLoader.readTypedEntry(buffer, 445328067);
         } else if (opcode == 5) {
            this.colorMap = SystemProps.readCondition(buffer, (byte)-73);
         } else if (opcode == 6) {
            this.animation = SystemProps.readCondition(buffer, (byte)-34);
         } else if (7 == opcode) {
            this.textureMap = SystemProps.readCondition(buffer, (byte)-115);
         } else if (opcode == 8) {
            AbstractLoader.readTypedEntry(buffer, 445328067);
         } else if (9 == opcode) {
            AbstractLoader.readTypedEntry(buffer, 445328067);
         } else if (opcode == 10) {
            AbstractLoader.readTypedEntry(buffer, 445328067);
         } else if (11 == opcode) {
            this.interactable = true;
         } else if (opcode == 12) {
            this.heightScale = buffer.readShort((short)5890) * -1523713165;
         } else if (opcode == 13) {
            this.widthScale = buffer.readShort((short)5890) * 1920276005;
         }
      }
   }

   /**
    * Pops two ints. After the size drops, the lower slot holds the value pushed first (a) and the
    * next slot the value pushed second (b). When a > b it falls through; otherwise pc advances by
    * the operand stored for the current instruction. With a = 3 and b = 5 the jump is taken; with
    * a = 5 and b = 3 it is not.
    */
   static final void branchIfLessOrEqual(ScriptState state, int unused) {
      try {
         state.intStackSize -= 688681354;
         if (state.intStack[1830323725 * state.intStackSize] > state.intStack[state.intStackSize * 1830323725 + 1]) {
            return;
         }

         // The offset is relative to the current pc and is added to the keyed pc, so a negative
         // operand jumps backwards.
         state.pc += 1481912413 * state.intOperands[state.pc * -553311243];
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "rv.an(" + ')');
      }
   }

   /**
    * Pops one int, and the pop happens even when no jump follows. A nonzero value falls through. A
    * zero value jumps by the current instruction's operand, but only when i is below 104298318.
    */
   static final void branchIfZero(ScriptState state, int i) {
      try {
         if (state.intStack[(state.intStackSize -= -1803142971) * 1830323725] != 0) {
            return;
         }

         if (i >= 104298318) {
            return;
         }

         state.pc += 1481912413 * state.intOperands[state.pc * -553311243];
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "rv.bh(" + ')');
      }
   }

   /**
    * Pushes the local player's plain name onto the object stack, or "" when there is no local
    * player or its name is null. A check equal to -1467609049 returns before pushing, whenever a
    * local player exists.
    */
   static final void pushPlayerName(ScriptState state, int check) {
      try {
         String name;
         if (Player.localPlayer != null) {
            if (check == -1467609049) {
               return;
            }

            if (null != Player.localPlayer.name) {
               if (check == -1467609049) {
                  return;
               }

               name = Player.localPlayer.getPlainName(true, 1006501412);
            } else {
               name = "";
            }
         } else {
            name = "";
         }

         // Grows the object stack by one slot and writes at the new top, the decoded size minus
         // one.
         state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = name;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "rv.acf(" + ')');
      }
   }

   /**
    * Looks up the widget at (x, y) and handles a 1-based action index on it. Indices 1 to 10 each
    * build a packet of a distinct kind with the connection's cipher, fill it with x, y and the
    * decoded seqStart, and queue it. Any other index sends nothing. Actions 1, 3, 5, 6, 7 and 8 go
    * out only when check is negative; 2, 4, 9 and 10 do not depend on check.
    */
   public static void sendItemAction(int actionIndex, int x, int y, String action, byte check) {
      try {
         WidgetNode widget = LandscapeLoader.getLocDefinition(x, y, -7986928);
         if (null == widget) {
            if (check >= 0) {
               while(true) {
                  ;
               }
            }

            return;
         }

         // The script event is sent before the flag test, so it runs even when the action's flag
         // is off.
         if (null != widget.paramsFifteen) {
            ScriptEvent event = new ScriptEvent();
            event.currentPage = widget;
            event.retryCount = actionIndex * -1560049305;
            event.loadMessage = action;
            event.loadArgs = widget.paramsFifteen;
            ByteDump.sendPacketBuffer(event, -1931916396);
         }

         // Flags are 0-based, so action 1 tests bit 0 and action 10 tests bit 9.
         if (!client.getWidgetFlags(widget).hasFlagAt(actionIndex - 1, -941506798)) {
            return;
         }

         ConnectionManager connection = StateHolder.selectPanel(-1613350154);
         // Packets go out only when the decoded game state is 15 or 1; in any other state the
         // method returns without sending, after the script event above.
         if (client.gameState * -656181571 != 15 && 1 != client.gameState * -656181571) {
            if (check >= 0) {
               throw new IllegalStateException();
            }

            return;
         }

         if (1 == actionIndex) {
            if (check >= 0) {
               throw new IllegalStateException();
            }

            OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.kind4, connection.cipher, 280944444);
            // Every action packet carries the same three fields, and only the packet kind from
            // createPacketBuffer differs between action indices.
            LinkedListIterator.configureOutput(packet, x, y, 1463366291 * widget.seqStart, 918433038);
            connection.enqueueBuffer(packet, (byte)57);
         }

         if (actionIndex == 2) {
            OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.kind22, connection.cipher, -2000098399);
            LinkedListIterator.configureOutput(packet, x, y, widget.seqStart * 1463366291, 1174015114);
            connection.enqueueBuffer(packet, (byte)15);
         }

         if (3 == actionIndex) {
            if (check >= 0) {
               return;
            }

            OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.kind13, connection.cipher, 199372552);
            LinkedListIterator.configureOutput(packet, x, y, widget.seqStart * 1463366291, 1061266138);
            connection.enqueueBuffer(packet, (byte)-12);
         }

         if (4 == actionIndex) {
            OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.kind76, connection.cipher, 1109307905);
            LinkedListIterator.configureOutput(packet, x, y, widget.seqStart * 1463366291, 1704078474);
            connection.enqueueBuffer(packet, (byte)18);
         }

         if (actionIndex == 5) {
            if (check >= 0) {
               return;
            }

            OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.kind59, connection.cipher, -1781442722);
            LinkedListIterator.configureOutput(packet, x, y, widget.seqStart * 1463366291, 1462176781);
            connection.enqueueBuffer(packet, (byte)-2);
         }

         if (6 == actionIndex) {
            if (check >= 0) {
               return;
            }

            OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.kind103, connection.cipher, -2089740683);
            LinkedListIterator.configureOutput(packet, x, y, widget.seqStart * 1463366291, 1080361602);
            connection.enqueueBuffer(packet, (byte)-89);
         }

         if (7 == actionIndex) {
            if (check >= 0) {
               while(true) {
                  ;
               }
            }

            OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.kind37, connection.cipher, -304842394);
            LinkedListIterator.configureOutput(packet, x, y, widget.seqStart * 1463366291, 1424862876);
            connection.enqueueBuffer(packet, (byte)-7);
         }

         if (8 == actionIndex) {
            if (check >= 0) {
               return;
            }

            OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.kind69, connection.cipher, -369678075);
            LinkedListIterator.configureOutput(packet, x, y, widget.seqStart * 1463366291, 1445188686);
            connection.enqueueBuffer(packet, (byte)40);
         }

         if (9 == actionIndex) {
            OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.kind80, connection.cipher, 1684502796);
            LinkedListIterator.configureOutput(packet, x, y, widget.seqStart * 1463366291, 2017738577);
            connection.enqueueBuffer(packet, (byte)-73);
         }

         if (actionIndex == 10) {
            OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.kind28, connection.cipher, -2044807126);
            LinkedListIterator.configureOutput(packet, x, y, widget.seqStart * 1463366291, 1907234344);
            connection.enqueueBuffer(packet, (byte)23);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "rv.jl(" + ')');
      }
   }

   /**
    * Whether a menu entry's op walks to a tile (23, walk here, and 60, which ActionDispatcher
    * handles the same way), for ProgressBar.classifyType. guess: by the name, among the ops that
    * no other class of classifyType takes.
    */
   static boolean isNavigationKey(int op, short guard) {
      return op == 23 || op == 60;
   }
}
