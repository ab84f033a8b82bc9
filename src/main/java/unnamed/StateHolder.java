/*
 * Holds four StateHolder constants that differ only by identity, plus static helpers. The helpers
 * test a kind, choose between two connections by game state, run a script operation on a selected
 * scene reference, clear the stored login fields, and store a popped value into the active
 * variable array. Each helper wraps any RuntimeException through ErrorWrapper with a tag naming
 * it.
 */
package unnamed;

public class StateHolder {
	static final StateHolder DEFAULT;
	public static final StateHolder KIND_A;
	public static final StateHolder KIND_B;
	static final StateHolder KIND_C;

	/**
	 * Holds no state, so the constants differ only by identity and should be compared with ==.
	 */
	StateHolder() {
		try {
			return;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, ("ll.<init>(" + ')'));
		}
	}

	static {
		// Created once, when the class loads; no other instances are made here.
		DEFAULT = new StateHolder();
		KIND_A = new StateHolder();
		KIND_B = new StateHolder();
		KIND_C = new StateHolder();
	}

	static boolean isFlagKind(int kind, int j) {
		try {
			// Kind 11 is always a flag kind. Kind 7 is one only when the check on j passes, and
			// any other kind returns false.
			if (11 == kind) {
				return true;
			}
			if (kind == 7) {
				if (j <= 543614585)
					throw new IllegalStateException();
				return true;
			}
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, ("ll.dz(" + ')'));
		}
	}

	public static ConnectionManager selectPanel(int i) {
		try {
			// Returns altConnection when isRangedCategory accepts the derived game state, and the
			// main io connection otherwise.
			if (SceneryDefinition.isRangedCategory((-656181571 * client.gameState), 226408960))
				return client.altConnection;
			return client.io;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, ("ll.ei(" + ')'));
		}
	}

	static final void executeOp(ScriptState state, int i) {
		try {
			SceneRef ref;
			// Same reference choice as MiscUtil2.dispatchRequest, but the entry and table go to
			// MenuRenderer.applyStackString.
			if (state.useSecondary) {
				if (i <= -357015995) {
					while (true) {
					}
				}
				ref = state.secondaryRef;
			} else {
				ref = state.primaryRef;
			}
			MenuRenderer.applyStackString(ref.entry, ref.table, state, (byte) -53);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, ("ll.nv(" + ')'));
		}
	}

	static void clearNames(byte b) {
		try {
			// Both fields are reset together, so no earlier login entry remains.
			LoginController.password = "";
			LoginController.username = "";
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, ("ll.v(" + ')'));
		}
	}

	static final void storeArrayValue(ScriptState state, int i) {
		try {
			// Pops two ints, index below value, and stores the value at that index in
			// VarContext.active.values. An out-of-range index throws, wrapped.
			state.intStackSize -= 688681354;
			int index = state.intStack[state.intStackSize * 1830323725];
			int value = state.intStack[1 + state.intStackSize * 1830323725];
			// VarContext.active must be set. If it is null, the NullPointerException is wrapped
			// like an index error.
			VarContext.active.values[index] = value;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, ("ll.adx(" + ')'));
		}
	}
}
