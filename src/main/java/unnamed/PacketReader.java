/*
 * Holds a byte array with a read cursor and reads little-endian two-byte values and
 * length-prefixed strings from it, where each read advances the shared cursor so reads must run in
 * the order the data was written. Static helpers also run script operations that pop arguments
 * from a ScriptState's int and object stacks. They move a widget node within its group, pass a
 * chosen scene reference to MapRenderer and look up an element of a string-keyed table. Smaller
 * helpers give the heading of a rotation, cosine-weighted interpolation and punctuation entries of
 * the key code table.
 */
package unnamed;

import java.awt.event.KeyEvent;

public class PacketReader {

   static WorldPosition[] entries;

   static int counter;

   byte[] buffer;

   /**
    * Cursor into buffer; every read changes it by the same constant step and indexes through the
    * same multiplier, so a new read method has to use that same pair or later reads land on the
    * wrong byte.
    */
   int position;

   /**
    * Reads a two-byte length, then that many bytes decoded with the platform default charset, and
    * moves the cursor past them; a length above 256 throws.
    */
   String readString(int guard) {
      try {
         // The value comes back sign-extended, so bytes 0x05 0x00 give 5, while 0xFF 0xFF give -1
         // and any other length with its top bit set is negative and makes the String constructor
         // throw, which is then wrapped below.
         int length = this.readUnsignedShort((byte) 119);
         if(-1 == length) {
            if(guard <= 379692014) {
               throw new IllegalStateException();
            } else {
               return null;
            }
         } else if(length > 256) {
            throw new PlainRuntimeException();
         } else {
            String text = new String(this.buffer, -388742487 * this.position, length);
            this.position += length * 205881753;
            return text;
         }
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("ez.k(").append(')').toString());
      }
   }

   // Reads two bytes little-endian into a short, so 0xFFFF comes back as -1.
   int readUnsignedShort(byte guard) {
      try {
         // The compound |= casts back to short on every step, cutting the result to 16 bits: bytes
         // 0x34 0x12 give 4660 and bytes 0x00 0x80 give -32768.
         short value = 0;

         for(int i = 0; i < 2; ++i) {
            if(guard <= 1) {
               while(true) {}
            }

            // The first pass fills the low byte and the second shifts by 8; a read past the end of
            // buffer throws ArrayIndexOutOfBoundsException.
            value |= (this.buffer[(this.position += 205881753) * -388742487 - 1] & 255) << i * 8;
         }

         return value;
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("ez.n(").append(')').toString());
      }
   }

   /**
    * The name EntryDefinition reads its kinds and counts under. Guess: readUnsignedShort, this
    * reader's one guarded number read, which reads the other counts of the same file.
    */
   int readValue(byte guard) {
      return this.readUnsignedShort(guard);
   }

   /**
    * Same two-byte read as readUnsignedShort, but nothing catches its exceptions, so a read past
    * the end reaches the caller unwrapped.
    */
   int readShortLE() {
      short value = 0;

      for(int i = 0; i < 2; ++i) {
         value |= (this.buffer[(this.position += 205881753) * -388742487 - 1] & 255) << i * 8;
      }

      return value;
   }

   /**
    * The array is kept as given, not copied, so later writes to it by the caller show up in reads;
    * the cursor starts at the first byte.
    */
   PacketReader(byte[] buffer) {
      try {
         this.buffer = buffer;
         this.position = 0;
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("ez.<init>(").append(')').toString());
      }
   }

   /**
    * Same read as readShortLE, so 0xFFFF also gives -1 here.
    */
   int readShortValue() {
      short value = 0;

      for(int i = 0; i < 2; ++i) {
         value |= (this.buffer[(this.position += 205881753) * -388742487 - 1] & 255) << i * 8;
      }

      return value;
   }

   /**
    * Same read as readShortLE, so 0xFFFF also gives -1 here.
    */
   int readShortRaw() {
      short value = 0;

      for(int i = 0; i < 2; ++i) {
         value |= (this.buffer[(this.position += 205881753) * -388742487 - 1] & 255) << i * 8;
      }

      return value;
   }

   /**
    * Same read as readShortLE.
    */
   int readShortSigned() {
      short value = 0;

      for(int i = 0; i < 2; ++i) {
         value |= (this.buffer[(this.position += 205881753) * -388742487 - 1] & 255) << i * 8;
      }

      return value;
   }

   /**
    * Same format as readString but with no wrapping: -1 always gives null.
    */
   String readNullableString() {
      int length = this.readUnsignedShort((byte) 73);
      if(-1 == length) {
         return null;
      } else if(length > 256) {
         throw new PlainRuntimeException();
      } else {
         String text = new String(this.buffer, -388742487 * this.position, length);
         this.position += length * 205881753;
         return text;
      }
   }

   /**
    * Rotates the unit z vector by rotation and returns its heading from atan2(x, z) in radians,
    * moved into [0, 2π).
    */
   public static float angleOf(Matrix rotation, short guard) {
      try {
         Position direction = Position.obtainXyz(0.0F, 0.0F, 1.0F);
         direction.transformByQuat(rotation);
         double angle = Math.atan2(direction.x, direction.z);
         // The components are already read into angle, so direction is not touched after recycle.
         direction.recycle();
         if(angle < 0.0D) {
            if(guard <= 16383) {
               while(true) {}
            }

            // A heading of -π/2, as for direction (-1, 0, 0), becomes 3π/2.
            angle = angle + Math.PI + Math.PI;
         }

         return (float)angle;
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("ez.d(").append(')').toString());
      }
   }

   /**
    * Moves node to the first slot of its array, keeping the length and the order of the others:
    * the mirror of SceneState.unlinkNode, which moves it to the last slot, for the op that shares
    * it (executeCallOp with unlink false). Guess: written as that mirror, from the one flag that
    * tells the two apart.
    */
   static void moveToFirst(WidgetGroup group, WidgetNode node, int unused) {
      if (node == null) {
         return;
      }
      // A stateKey of -1 marks a node held directly in the group's own array; any other value
      // means it sits among a parent's variants.
      if (node.stateKey * 892596323 == -1) {
         WidgetNode[] nodes = group.ensureCopyChecked(-2064210856);
         int index = 0;
         while (index < nodes.length && nodes[index] != node) {
            index++;
         }
         // A node not found leaves the array unchanged.
         if (index >= nodes.length) {
            return;
         }
         // The index nodes before node shift up one slot over its old place, so [A, B, C, D] with
         // node C becomes [C, A, B, D].
         ArrayCopier.copy(nodes, 0, nodes, 1, index);
         nodes[0] = node;
      } else {
         WidgetNode parent = group.getChildAt(-1001074229 * node.parentId, 305046630);
         // A missing parent means there is nothing to reorder.
         if (parent == null) {
            return;
         }
         if (parent.altVariants == parent.variants) {
            // As in unlinkNode, the move goes into a fresh array so variants keeps its order, and
            // node is taken to be at variants[stateKey].
            int slot = node.stateKey * 892596323;
            parent.altVariants = new WidgetNode[parent.variants.length];
            parent.altVariants[0] = node;
            // With slot 2 and four variants the new array becomes [V2, V0, V1, V3].
            ArrayCopier.copy(parent.variants, 0, parent.altVariants, 1, slot);
            ArrayCopier.copy(parent.variants, slot + 1, parent.altVariants, slot + 1, parent.variants.length - slot - 1);
         } else {
            // The variants already have their own array, so node is found by identity and moved in
            // place, the same way as in the top-level case.
            WidgetNode[] variants = parent.altVariants;
            int index = 0;
            while (index < variants.length && variants[index] != node) {
               index++;
            }
            if (index >= variants.length) {
               return;
            }
            ArrayCopier.copy(variants, 0, variants, 1, index);
            variants[0] = node;
         }
      }
   }

   static final void executeCallOp(boolean unlink, ScriptState state, int guard) {
      try {
         // Pops a widget id; its high 16 bits pick the group, so id 0x00050003 uses group 5.
         int widgetId = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
         WidgetNode node = OpcodeMapper.getCachedEntry(widgetId, (short) -3796);
         WidgetGroup group = ObjectRegistry.cachedEntries[widgetId >> 16];
         if(unlink) {
            if(guard == 1805350670) {
               while(true) {}
            }

            SceneState.unlinkNode(group, node, 96242105);
         } else {
            // node may be null, in which case moveToFirst returns without change.
            moveToFirst(group, node, -867636287);
         }
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("ez.cm(").append(')').toString());
      }

   }

   static final void dispatchRender(ScriptState state, int guard) {
      try {
         SceneRef frame;
         // Chooses which of the two scene references to pass on; a null reference would throw here
         // and be wrapped.
         if(state.useSecondary) {
            if(guard >= 1015597605) {
               return;
            }

            frame = state.secondaryRef;
         } else {
            frame = state.primaryRef;
         }

         SceneRef ref = frame;
         MapRenderer.setDisplayName(ref.entry, ref.table, state, (byte) 16);
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("ez.ip(").append(')').toString());
      }
   }

   static final void lookupStringArrayElement(ScriptState state, int guard) {
      try {
         state.intStackSize -= -1114461617;
         // Reads three consecutive slots at the new stack top as expected prefix, table id and
         // element index, and then pops the string key.
         int expectedPrefix = state.intStack[state.intStackSize * 1830323725];
         int tableId = state.intStack[state.intStackSize * 1830323725 + 1];
         int elementIndex = state.intStack[state.intStackSize * 1830323725 + 2];
         String key = (String)state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
         if(-1 == tableId) {
            if(guard >= 610864123) {
               while(true) {}
            }

            throw new RuntimeException();
         } else {
            ScriptVar table = ModelPart.mapSource.load(tableId, 1830323725);
            // The loaded table must match the expected prefix and end in 's', or the call throws.
            if(table.prefixChar != expectedPrefix) {
               if(guard >= 610864123) {
                  return;
               }

               throw new RuntimeException();
            } else if(table.suffixChar != 's') {
               if(guard >= 610864123) {
                  throw new IllegalStateException();
               }

               throw new RuntimeException();
            } else {
               int[] indices = table.getIndices(key, 863672810);
               if(elementIndex >= 0) {
                  if(guard >= 610864123) {
                     return;
                  }

                  // With indices [4, 9, 7], index 1 pushes 9, while index 3, a negative index or a
                  // key with no indices throws.
                  if(null != indices && indices.length > elementIndex) {
                     state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = indices[elementIndex];
                     return;
                  }
               }

               throw new RuntimeException();
            }
         }
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("ez.vx(").append(')').toString());
      }
   }

   // Cosine interpolation from 'from' to 'to' at step/steps of the way.
   static final int interpolate(int from, int to, int step, int steps, int guard) {
      try {
         // (65536 - cosine) is shifted right as a whole, giving a weight where 65536 stands for 1;
         // steps of 0 throw ArithmeticException and step * 8192 overflows once step passes 262143.
         int weight = 65536 - Trig.COS_TABLE[step * 8192 / steps] >> 1;
         // Each term is shifted down on its own: a weight of 32768 from 100 to 200 gives 100 + 50
         // = 150, and a to or from of 32768 or more can overflow the product.
         return (weight * to >> 16) + ((65536 - weight) * from >> 16);
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("ez.y(").append(')').toString());
      }
   }

   static void initOpcodeTable(byte guard) {
      try {
         // Writes only these AWT key codes, leaving every other entry as it was, and repeated
         // calls write the same values; the map must have room for index 520.
         ComponentRenderer.keyCodeMap[KeyEvent.VK_COMMA] = 71;
         ComponentRenderer.keyCodeMap[KeyEvent.VK_MINUS] = 26;
         ComponentRenderer.keyCodeMap[KeyEvent.VK_PERIOD] = 72;
         ComponentRenderer.keyCodeMap[KeyEvent.VK_SLASH] = 73;
         ComponentRenderer.keyCodeMap[KeyEvent.VK_SEMICOLON] = 57;
         ComponentRenderer.keyCodeMap[KeyEvent.VK_EQUALS] = 27;
         ComponentRenderer.keyCodeMap[KeyEvent.VK_OPEN_BRACKET] = 42;
         ComponentRenderer.keyCodeMap[KeyEvent.VK_BACK_SLASH] = 74;
         ComponentRenderer.keyCodeMap[KeyEvent.VK_CLOSE_BRACKET] = 43;
         ComponentRenderer.keyCodeMap[192] = 28;
         ComponentRenderer.keyCodeMap[KeyEvent.VK_QUOTE] = 58;
         ComponentRenderer.keyCodeMap[520] = 59;
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("ez.z(").append(')').toString());
      }
   }
}
