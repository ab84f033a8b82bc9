/*
 * Names script instruction numbers as constants, keeps a shared scriptDepth counter, and holds two
 * handlers that read from and write to a ScriptState's int stack.
 */
package unnamed;

public class ScriptOpcodes4 {

   /**
    * The numbers are sparse, running from 0 to 99 with gaps, so a table indexed by them needs 100
    * slots.
    */
   public static final int NOP = 0;
   public static final int LOAD = 1;
   public static final int PUSH_STR = 2;
   public static final int BRANCH = 3;
   public static final int JUMP = 4;
   public static final int PUSH_INT = 5;
   public static final int HALT = 6;
   public static final int ADD = 7;
   public static final int SUB = 9;
   public static final int MUL = 17;
   public static final int DIV = 18;
   public static final int MOD = 19;
   public static final int NEG = 20;
   public static final int RETURN = 24;
   public static final int PRINT = 25;
   public static final int SWAP = 41;
   public static final int DUP = 42;
   public static final int POP = 44;
   public static final int CMP = 45;
   public static final int STORE = 98;
   public static final int CALL = 99;
   static int scriptDepth;


   // Constants holder; not meant to be instantiated.
   ScriptOpcodes4() throws Throwable {
      // Error is not a RuntimeException, so the catch never wraps it and every construction fails.
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "im.<init>(" + ')');
      }
   }

   /**
    * left comes from the lower of the two slots and right from the one above, so 9 below 4 yields
    * 5. Overflow wraps as Java int arithmetic does.
    */
   static final void opSubtract(ScriptState state, byte guard) {
      try {
         state.intStackSize -= 688681354;
         int left = state.intStack[state.intStackSize * 1830323725];
         int right = state.intStack[state.intStackSize * 1830323725 + 1];
         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = left - right;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "im.yf(" + ')');
      }
   }

   /**
    * state.target must be an Npc. A definition without transform ids always yields 1; otherwise
    * the result depends on resolving against VarContext.active.
    */
   static final void opIsWidgetVisible(ScriptState state, int guard) {
      try {
         Npc npc = (Npc)state.target;
         ActionDef definition = npc.definition;
         if(definition.transformIds != null) {
            if(guard <= -1983816413) {
               while(true) {}
            }

            definition = definition.resolveTransform(VarContext.active, (byte)-89);
         }

         state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = null != definition?1:0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "im.ars(" + ')');
      }
   }
}
