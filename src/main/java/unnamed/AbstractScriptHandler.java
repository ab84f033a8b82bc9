/*
 * Script opcode handler: reads one int from the script's int stack and sets display text on the
 * entry it resolves to.
 */
package unnamed;

public abstract class AbstractScriptHandler extends Node2 {

   AbstractScriptHandler() {
      try {} catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "v.<init>(" + ')');
      }
   }

   static final void dispatchCommand(ScriptState state, int unused) {
      try {
         int value = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
         // The whole value picks the cached entry, and its top 16 bits pick the ObjectRegistry
         // slot.
         NodeCache.opSetDisplayText(OpcodeMapper.getCachedEntry(value, (short) -11105), ObjectRegistry.cachedEntries[value >> 16], state, -413827962);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "v.ls(" + ')');
      }
   }
}
