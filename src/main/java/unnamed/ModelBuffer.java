/*
 * Copies an item's model and equipment values, plus its recolor and retexture arrays, into arrays
 * of its own, once in the constructor. Static script handlers beside it push the client.flagged
 * state or a localized string onto the script stacks, and set a widget item from an int on the int
 * stack.
 */
package unnamed;

public class ModelBuffer {

   /**
    * Three values from the item's femaleModelA, B and C, in that order.
    */
   public int[] xCoords;
   /**
    * Three values from maleModelA, B and C, in that order.
    */
   public int[] yCoords;
   /**
    * Two values from femaleEquipA and B.
    */
   public int[] faceColors;
   /**
    * Two values from maleEquipA and B.
    */
   public int[] faceTypes;
   /**
    * Own copy of the item's recolorTo, or null when the item has none; faceAlphas does the same
    * for retextureTo.
    */
   public short[] faceTextures;
   public short[] faceAlphas;

   static final int FLAG_2 = 2;
   static final int FLAG_4 = 4;
   static final int FLAG_8 = 8;
   static final int FLAG_1 = 1;

   public static byte sharedTag;

   ModelBuffer(ItemDefinition item) {
      try {
         this.xCoords = new int[3];
         this.yCoords = new int[3];
         this.faceColors = new int[2];
         this.faceTypes = new int[2];
         this.xCoords[0] = item.femaleModelA * -392217477;
         this.xCoords[1] = item.femaleModelB * -284148897;
         this.xCoords[2] = 954539241 * item.femaleModelC;
         this.yCoords[0] = item.maleModelA * -1343152503;
         this.yCoords[1] = item.maleModelB * 1199971961;
         this.yCoords[2] = item.maleModelC * -1839496593;
         this.faceColors[0] = item.femaleEquipA * -960567537;
         this.faceColors[1] = -1934292975 * item.femaleEquipB;
         this.faceTypes[0] = -1499273251 * item.maleEquipA;
         this.faceTypes[1] = item.maleEquipB * 974070419;

         // Copying into a fresh array means later writes to the item's arrays do not reach this
         // buffer; readers must still check for null.
         if(null != item.recolorTo) {
            this.faceTextures = new short[item.recolorTo.length];
            System.arraycopy(item.recolorTo, 0, this.faceTextures, 0, this.faceTextures.length);
         }

         if(null != item.retextureTo) {
            this.faceAlphas = new short[item.retextureTo.length];
            System.arraycopy(item.retextureTo, 0, this.faceAlphas, 0, this.faceAlphas.length);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "va.<init>(" + ')');
      }
   }

   /**
    * True once EngineHolder.instance is non-null.
    */
   public static boolean isClientReady(int unused) {
      try {
         return EngineHolder.instance != null; } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "va.d(" + ')');
      }
   }

   /**
    * Writes 1 when client.flagged is set and 0 otherwise, into the int stack slot just below the
    * adjusted size.
    */
   static final void pushIsFlagged(ScriptState state, byte guard) {
      try {
         int[] stack = state.intStack;
         int slot = (state.intStackSize -= 1803142971) * 1830323725 - 1;
         int value;
         if(client.flagged) {
            if (guard == 1) {
               throw new IllegalStateException();
            }

            value = 1;
         } else {
            value = 0;
         }

         stack[slot] = value;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "va.ajc(" + ')');
      }
   }

   /**
    * Pushes the string stored under the key (scaled game mode id << 16) | operand, or an empty
    * string when none is found, so the object stack always gains one entry. With a scaled id of 2
    * and an operand of 5, the key is 131072 | 5 = 131077.
    */
   static final void pushLocalizedString(ScriptState state, byte guard) {
      try {
         int operand = state.intOperands[-553311243 * state.pc];
         String found = state.stringTable.getStringAt(208769109 * client.gameMode.id << 16 | operand, (byte) -5);
         String result;
         if(null != found) {
            result = found;
         } else {
            if (guard != 1) {
               while(true) {
                  ;
               }
            }

            result = "";
         }

         state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = result;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "va.bz(" + ')');
      }
   }

   /**
    * Resolves the int as the other entry handlers do, then calls WidgetHandler.setItem with false
    * and 1.
    */
   static final void setItemAlwaysCountById(ScriptState state, int unused) {
      try {
         int value = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
         WidgetHandler.setItem(OpcodeMapper.getCachedEntry(value, (short) -32503), ObjectRegistry.cachedEntries[value >> 16], false, 1, state, 596459534);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "va.ht(" + ')');
      }
   }
}
