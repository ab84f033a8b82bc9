/*
 * Static handlers read their operands from a ScriptState and pass them on to widget, entity or
 * channel code. Some pop values from the int stack. Others act on the primary or secondary
 * SceneRef, chosen by the state's useSecondary flag. The instance fields are left at their
 * defaults, except seed, which the constructor sets.
 */
package unnamed;

public class ObjectPool {

   Object[] slots;
   int seed;
   ConfigDefinition owner;
   int[] indexes;
   long[] timestamps;


   ObjectPool() {
      try {
         this.seed = 1137946727;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rp.<init>()");
      }
   }

   static final void invokeHandler(ScriptState state, short guard) {
      try {
         // Pops one packed operand. The whole value picks the entry through
         // OpcodeMapper.getCachedEntry, and its high 16 bits (operand >> 16) index
         // ObjectRegistry.cachedEntries.
         int operand = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
         WidgetNode entry = OpcodeMapper.getCachedEntry(operand, (short) -7617);
         GameStateController.runStringCommand(entry, ObjectRegistry.cachedEntries[operand >> 16], state, (short) 5315);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rp.ex()");
      }
   }

   static final void setScopeCoords(ScriptState state, byte guard) {
      try {
         SceneRef selected;
         // useSecondary picks the SceneRef whose entry and table are handed on. The other ref is
         // not read.
         if(state.useSecondary) {
            if(guard == 0) {
               while(true) {}
            }
            selected = state.secondaryRef;
         } else {
            selected = state.primaryRef;
         }

         SceneRef scope = selected;
         RenderUtil.setEntityCoords(scope.entry, scope.table, state, 1408334437);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rp.gu()");
      }
   }

   public static TextCodec[] getTypes(int guard) {
      try {
         // A new array is built on each call, in the order ONE, ZERO, TWO, so a caller that
         // changes it affects no one else.
         return new TextCodec[]{TextCodec.ONE, TextCodec.ZERO, TextCodec.TWO};
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rp.n()");
      }
   }

   static final void setChannelAmount(ScriptState state, int guard) {
      try {
         // Pops two operands in one step. The channel id sits at the new stack top and the angle
         // index in the slot above it.
         state.intStackSize -= 688681354;
         int channelId = state.intStack[state.intStackSize * 1830323725];
         float amount = Trig.indexToRadians(state.intStack[1 + state.intStackSize * 1830323725]);
         MusicChannel channel = TimeDevice.canvasWrapper.getChannel(channelId, -252469886);
         // A channel id with no channel raises a RuntimeException, which the catch below rewraps
         // with this method's tag.
         if(channel == null) {
            throw new RuntimeException("");
         } else if(!(channel instanceof ScalarTranslation)) {
            if(guard >= -1634749927) {
               return;
            }
            throw new RuntimeException("");
         } else {
            ((ScalarTranslation)channel).setAmount(amount, 112744152);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rp.aih()");
      }
   }
}
