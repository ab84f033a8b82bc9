/*
 * Stores segments as parallel start and length arrays and answers whether a value falls inside the
 * segment at a given index. It also holds static helpers that act on interpreter state.
 * loadStringOperand pops a string and an int array from a ScriptState and writes the parsed
 * arguments onto a widget. opcodeFlags turns a packed opcode/variant value into a single bit flag.
 * Any RuntimeException inside these methods is rethrown through ErrorHandler.wrap with a short tag
 * string.
 */
package unnamed;

public class RangeTable {

   public final int width;

   public final int height;

   public final int[] lengths;

   public final int[] starts;

   final int baseIndex;

   public final GeneralUtil parent;

   /**
    * The bounds test on starts.length lets an index outside the table return false instead of
    * throwing. The upper bound is inclusive, so a segment covers length + 1 values. For example,
    * with starts[1] = 10 and lengths[1] = 5, values 10 through 15 return true and 16 returns
    * false.
    */
   public boolean inSegment(int value, int index) {
      if(index >= 0 && index < this.starts.length) {
         int start = this.starts[index];
         if(value >= start && value <= start + this.lengths[index]) {
            return true;
         }
      }

      return false;
   }

   /**
    * Performs the same inclusive test as inSegment.
    */
   public boolean inSegmentAt(int value, int index) {
      if(index >= 0 && index < this.starts.length) {
         int start = this.starts[index];
         if(value >= start && value <= start + this.lengths[index]) {
            return true;
         }
      }

      return false;
   }

   public boolean inSegmentOf(int value, int index) {
      if(index >= 0 && index < this.starts.length) {
         int start = this.starts[index];
         if(value >= start && value <= start + this.lengths[index]) {
            return true;
         }
      }

      return false;
   }

   /**
    * Applies the same index and inclusive range test as inSegment. A runtime failure, such as
    * lengths being shorter than starts, is rethrown through ErrorHandler.wrap.
    */
   public boolean checkSegment(int value, int index, byte guard) {
      try {
         if(index >= 0) {
            if(guard <= 32) {
               while(true) {}
            }

            if(index < this.starts.length) {
               if(guard <= 32) {
                  while(true) {}
               }

               int start = this.starts[index];
               if(value >= start) {
                  if(guard <= 32) {
                     throw new IllegalStateException();
                  }

                  if(value <= start + this.lengths[index]) {
                     if(guard <= 32) {
                        throw new IllegalStateException();
                     }

                     return true;
                  }
               }
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("ex.n(").append(')').toString());
      }
   }

   /**
    * Performs the same inclusive test as inSegment.
    */
   public boolean inSegmentIndex(int value, int index) {
      if(index >= 0 && index < this.starts.length) {
         int start = this.starts[index];
         if(value >= start && value <= start + this.lengths[index]) {
            return true;
         }
      }

      return false;
   }

   /**
    * Performs the same inclusive test as inSegment.
    */
   public boolean inSegmentRange(int value, int index) {
      if(index >= 0 && index < this.starts.length) {
         int start = this.starts[index];
         if(value >= start && value <= start + this.lengths[index]) {
            return true;
         }
      }

      return false;
   }

   /**
    * The arrays are stored by reference, not copied, so a caller who later changes them changes
    * every lookup. The index is checked only against starts.length, so lengths must be at least as
    * long as starts.
    */
   RangeTable(int offset, int slot, int[] lengths, int[] starts, GeneralUtil parent, int baseIndex) {
      try {
         this.width = offset * -1480163451;
         this.height = slot * -695051909;
         this.lengths = lengths;
         this.starts = starts;
         this.parent = parent;
         this.baseIndex = baseIndex * -1111423837;
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("ex.<init>(").append(')').toString());
      }
   }

   static final void loadStringOperand(WidgetNode widget, WidgetGroup group, ScriptState state, short guard) {
      try {
         // Pops the top string from the object stack before the int array is popped, because
         // popIntArray takes that string as input.
         String text = (String)state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
         int[] values = TableCache.popIntArray(text, state, 553908362);
         // When an int array came with the string, the string's last character is dropped before
         // parsing. An empty string here makes substring throw, and that exception is wrapped.
         if(values != null) {
            if(guard >= 459) {
               return;
            }

            text = text.substring(0, text.length() - 1);
         }

         widget.paramsThirteen = BufferedSocketConnection.readArguments(text, state, (byte) -48);
         // When no array was popped, this stores null and replaces any earlier array.
         widget.paramIntArray = values;
         widget.hasCustomParams = true;
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("ex.op(").append(')').toString());
      }
   }

   // Low six bits select the opcode, the next two bits select the flag within it.
   static final int opcodeFlags(int value, byte guard) {
      try {
         int opcode = value & 63;
         int variant = value >> 6 & 3;
         // Opcode 18 gives the low flags, doubling with the variant: 1, 2, 4, 8. For example,
         // value 82 has 82 & 63 = 18 and (82 >> 6) & 3 = 1, so it returns 2.
         if(18 == opcode) {
            if(guard != -1) {
               throw new IllegalStateException();
            }

            if(variant == 0) {
               if(guard != -1) {
                  while(true) {}
               }

               return 1;
            }

            if(1 == variant) {
               return 2;
            }

            if(2 == variant) {
               if(guard != -1) {
                  throw new IllegalStateException();
               }

               return 4;
            }

            if(variant == 3) {
               if(guard != -1) {
                  throw new IllegalStateException();
               }

               return 8;
            }
         } else {
            // Opcodes 19 and 21 share the high flags 16, 32, 64 and 128. For example, value 211 =
            // 19 + (3 << 6) returns 128. Every other opcode returns 0.
            if(opcode != 19) {
               if(21 != opcode) {
                  return 0;
               }

               if(guard != -1) {
                  throw new IllegalStateException();
               }
            }

            if(0 == variant) {
               if(guard != -1) {
                  throw new IllegalStateException();
               }

               return 16;
            }

            if(1 == variant) {
               if(guard != -1) {
                  throw new IllegalStateException();
               }

               return 32;
            }

            if(variant == 2) {
               return 64;
            }

            if(3 == variant) {
               return 128;
            }
         }

         return 0;
      } catch (RuntimeException e) {
         throw ErrorHandler.wrap(e, new StringBuilder().append("ex.he(").append(')').toString());
      }
   }
}
