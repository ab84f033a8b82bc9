/*
 * Two script ops share one path: each takes an int key from the int stack of the ScriptState,
 * looks it up through OpcodeMapper.getCachedEntry and ObjectRegistry.cachedEntries, and passes
 * both results with the state to a setter in another class.
 */
package unnamed;

public class ScriptOpHandler extends Node2 {

	String label;

	int opcode;

	public static client clientRef;

	ScriptOpHandler() {
		try {
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "act.<init>(" + ')');
        }
	}

    static final void execTextOp(ScriptState state, int guard) {
        try {
            int key = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
            // The cachedEntries slot comes from the key's upper 16 bits, while the full key goes
            // to getCachedEntry; for example, key 0x00030005 uses slot 3.
            ScriptOps7.assignStringValue(OpcodeMapper.getCachedEntry(key, (short) -25935), ObjectRegistry.cachedEntries[key >> 16], state, -1602848616);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "act.kx(" + ')');
        }
    }

    static final void execSoundOp(ScriptState state, int guard) {
        try {
            int key = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
            ScriptCommands.setBoolFlag(OpcodeMapper.getCachedEntry(key, (short) -21124), ObjectRegistry.cachedEntries[key >> 16], state, (byte) -78);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "act.dg(" + ')');
        }
    }
}
