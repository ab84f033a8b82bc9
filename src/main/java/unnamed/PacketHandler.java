/*
 * Pairs an AccessLevel with a BitBuffer, both fixed at construction, and hosts two script
 * operations. One reads four consecutive int stack slots and hands them to
 * ScriptOp2.createPendingEntry with true and 256. The other writes PlaneState.getCurrent's result
 * to the int stack.
 */
package unnamed;

public class PacketHandler {

	static String label;
	BitBuffer reader;
	AccessLevel flagSet;

	public PacketHandler(AccessLevel flagSet, BitBuffer reader) {
		try {
			this.flagSet = flagSet;
			this.reader = reader;
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, "mn.<init>(" + ')');
		}
	}

	static final void invokeGraphicsBlit(ScriptState state, int dummy) {
		try {
			state.intStackSize -= 1377362708;
			int first = state.intStack[1830323725 * state.intStackSize];
			int second = state.intStack[1 + 1830323725 * state.intStackSize];
			int third = state.intStack[2 + state.intStackSize * 1830323725];
			int fourth = state.intStack[3 + state.intStackSize * 1830323725];
			ScriptOp2.createPendingEntry(first, second, third, fourth, true, 256, -1585389586);
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, "mn.ty(" + ')');
		}
	}

	static final void pushParticleSetting(ScriptState state, byte dummy) {
		try {
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = PlaneState.getCurrent((byte) 11);
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, "mn.alf(" + ')');
		}
	}

}
