/*
 * Mode2 gives each shared instance a fixed kind, a mutable counter and a current ModelSource2.
 * setCurrentChecked, assignCurrent and replaceCurrent compare the slot's kind to this mode's kind
 * by reference before storing, and getSlot and getCurrent read the slot back. Every counter setter
 * multiplies by 2007583277 and every getter by 200512933, so assigning counter directly skips that
 * scaling. pushPlayerStat writes the local player's level into a script int stack.
 */
package unnamed;

/**
 * A fixed set of 26 modes, each tied to one ScriptHelper kind. A ModelSource2 can become current only in a
 * mode of the same kind.
 */
public class Mode2 {
   /**
    * MODE_21 is FIRST, MODE_25 is SECOND, MODE_1 to MODE_6 are THIRD, and every other mode is
    * SENTINEL.
    */
   public static final Mode2 MODE_0 = new Mode2(ScriptHelper.SENTINEL);
   public static final Mode2 MODE_1 = new Mode2(ScriptHelper.THIRD);
   public static final Mode2 MODE_2 = new Mode2(ScriptHelper.THIRD);
   public static final Mode2 MODE_3 = new Mode2(ScriptHelper.THIRD);
   public static final Mode2 MODE_4 = new Mode2(ScriptHelper.THIRD);
   public static final Mode2 MODE_5 = new Mode2(ScriptHelper.THIRD);
   public static final Mode2 MODE_6 = new Mode2(ScriptHelper.THIRD);
   public static final Mode2 MODE_7 = new Mode2(ScriptHelper.SENTINEL);
   public static final Mode2 MODE_8 = new Mode2(ScriptHelper.SENTINEL);
   public static final Mode2 MODE_9 = new Mode2(ScriptHelper.SENTINEL);
   public static final Mode2 MODE_10 = new Mode2(ScriptHelper.SENTINEL);
   public static final Mode2 MODE_11 = new Mode2(ScriptHelper.SENTINEL);
   public static final Mode2 MODE_12 = new Mode2(ScriptHelper.SENTINEL);
   public static final Mode2 MODE_13 = new Mode2(ScriptHelper.SENTINEL);
   public static final Mode2 MODE_14 = new Mode2(ScriptHelper.SENTINEL);
   public static final Mode2 MODE_15 = new Mode2(ScriptHelper.SENTINEL);
   public static final Mode2 MODE_16 = new Mode2(ScriptHelper.SENTINEL);
   public static final Mode2 MODE_17 = new Mode2(ScriptHelper.SENTINEL);
   public static final Mode2 MODE_18 = new Mode2(ScriptHelper.SENTINEL);
   public static final Mode2 MODE_19 = new Mode2(ScriptHelper.SENTINEL);
   public static final Mode2 MODE_20 = new Mode2(ScriptHelper.SENTINEL);
   public static final Mode2 MODE_21 = new Mode2(ScriptHelper.FIRST);
   public static final Mode2 MODE_22 = new Mode2(ScriptHelper.SENTINEL);
   public static final Mode2 MODE_23 = new Mode2(ScriptHelper.SENTINEL);
   public static final Mode2 MODE_24 = new Mode2(ScriptHelper.SENTINEL);
   public static final Mode2 MODE_25 = new Mode2(ScriptHelper.SECOND);
   /**
    * The kind is compared by identity, so a slot's kind must be this very instance, not an equal
    * copy.
    */
   final ScriptHelper kind;
   int counter;
   /**
    * Stays null until a setter stores a slot whose kind matches.
    */
   ModelSource2 current;

   /**
    * resetCounter, setCounter and setCounterChecked store the same scaled value and differ only in
    * error wrapping.
    */
   public void resetCounter(int count) {
      this.counter = 2007583277 * count;
   }

   public int getCount() {
      return this.counter * 200512933;
   }

   public void setCounter(int count) {
      this.counter = 2007583277 * count;
   }

   public ModelSource2 getSlot(int check) {
      try {
         return this.current;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "vv.b(" + ')');
      }
   }

   public int getCounterScaled(byte check) {
      try {
         return this.counter * 200512933;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "vv.k(" + ')');
      }
   }

   public void setCounterChecked(int count, int check) {
      try {
         this.counter = 2007583277 * count;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "vv.d(" + ')');
      }
   }

   public static Mode2[] values(int check) {
      try {
         // values, allKinds and allKindsCopy each build a new array of all 26 modes in declaration
         // order, so index n holds MODE_n.
         return new Mode2[]{MODE_0, MODE_1, MODE_2, MODE_3, MODE_4, MODE_5, MODE_6, MODE_7, MODE_8, MODE_9, MODE_10, MODE_11, MODE_12, MODE_13, MODE_14, MODE_15, MODE_16, MODE_17, MODE_18, MODE_19, MODE_20, MODE_21, MODE_22, MODE_23, MODE_24, MODE_25};
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "vv.n(" + ')');
      }
   }

   public void setCurrentChecked(ModelSource2 slot, byte check) {
      try {
         // On a kind mismatch, a check of 1 throws IllegalArgumentException, while any other check
         // returns quietly and keeps the old current.
         if(slot.getKind(47226247) != this.kind) {
            if(check != 1) {
               return;
            }

            throw new IllegalArgumentException();
         }

         this.current = slot;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "vv.r(" + ')');
      }
   }

   public static Mode2[] allKinds() {
      return new Mode2[]{MODE_0, MODE_1, MODE_2, MODE_3, MODE_4, MODE_5, MODE_6, MODE_7, MODE_8, MODE_9, MODE_10, MODE_11, MODE_12, MODE_13, MODE_14, MODE_15, MODE_16, MODE_17, MODE_18, MODE_19, MODE_20, MODE_21, MODE_22, MODE_23, MODE_24, MODE_25};
   }

   public static Mode2[] allKindsCopy() {
      return new Mode2[]{MODE_0, MODE_1, MODE_2, MODE_3, MODE_4, MODE_5, MODE_6, MODE_7, MODE_8, MODE_9, MODE_10, MODE_11, MODE_12, MODE_13, MODE_14, MODE_15, MODE_16, MODE_17, MODE_18, MODE_19, MODE_20, MODE_21, MODE_22, MODE_23, MODE_24, MODE_25};
   }

   public ModelSource2 getCurrent() {
      return this.current;
   }

   public void assignCurrent(ModelSource2 slot) {
      // Here a mismatch always throws; for example, a slot of kind FIRST is accepted only by
      // MODE_21.
      if(slot.getKind(47226247) != this.kind) {
         throw new IllegalArgumentException();
      } else {
         this.current = slot;
      }
   }

   public void replaceCurrent(ModelSource2 slot) {
      if(slot.getKind(47226247) != this.kind) {
         throw new IllegalArgumentException();
      } else {
         this.current = slot;
      }
   }

   static final void pushPlayerStat(ScriptState state, byte check) {
      try {
         // Stores Player.localPlayer.level, read through its multiplier, into intStack at the slot
         // computed after intStackSize is adjusted.
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = Player.localPlayer.level * -954893785;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "vv.ud(" + ')');
      }
   }

   Mode2(ScriptHelper kind) {
      try {
         this.kind = kind;
         // 2007583277 is exactly the value setCounter(1) stores.
         this.counter = 2007583277;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "vv.<init>(" + ')');
      }
   }
}
