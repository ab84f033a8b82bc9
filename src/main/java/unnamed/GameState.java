/*
 * Defines three GameState constants created in the static initializer with ids 0, 1 and 2, which
 * are looked up by value through MiscUtil2.getValues. The constructor stores each id multiplied by
 * -1131539311, and lookups compare after multiplying by -1648350095. The file also holds static
 * fields for the current loading stage and a flash counter. Two script handlers in it read from
 * and write to a ScriptState.
 */
package unnamed;

public class GameState {
	public final int id;
	public static final GameState ONE;
	static final GameState ZERO;
	static final GameState TWO;
	static int instanceCount;
	// Kept scaled: read as flashCount * 1586143133, counted down by -= 1190125237.
	static int flashCount;
	/** The loading stage the client is in; GameStateMachine.advanceState runs it. */
	static PermissionCheck current;

	/**
	 * Scans the array from MiscUtil2.getValues in order and returns the first state whose unscaled
	 * id equals value, or null if none does; forCode performs the same scan.
	 */
	public static GameState forValue(int value) {
		GameState[] states = MiscUtil2.getValues(2144523523);

		for(int i = 0; i < states.length; ++i) {
			GameState state = states[i];
			if(value == -1648350095 * state.id) {
				return state;
			}
		}

		return null;
	}

	public static GameState forCode(int value) {
		GameState[] states = MiscUtil2.getValues(123927787);

		for(int i = 0; i < states.length; ++i) {
			GameState state = states[i];
			if(value == -1648350095 * state.id) {
				return state;
			}
		}

		return null;
	}

	GameState(int id) {
		try {
			this.id = id * -1131539311;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "up.<init>(" + ')');
		}
	}

	static final void setWornItemAlwaysCountOnActive(ScriptState state, int check) {
		try {
			// The secondary scene reference is used when useSecondary is set, otherwise the
			// primary one; its entry and table go to WidgetHandler.setItem with the flag true and
			// count 1.
			SceneRef ref = state.useSecondary?state.secondaryRef:state.primaryRef;
			WidgetHandler.setItem(ref.entry, ref.table, true, 1, state, 2078861631);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "up.hi(" + ')');
		}
	}

	static final void pushArrayLength(ScriptState state, int check) {
		try {
			int id = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			// The id taken from the stack selects a GlyphMap from StateBase.sharedHolder. A null
			// primaryValues pushes 0 instead of a length, so a map with no values and one with an
			// empty array push the same result.
			GlyphMap map = StateBase.sharedHolder.lookup(id, -793749631);
			if(map.primaryValues == null) {
				if(check != 1475488638) {
					while(true) {
					}
				}

				state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 0;
			} else {
				state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = map.primaryValues.length;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "up.acz(" + ')');
		}
	}

	static {
		ZERO = new GameState(0);
		ONE = new GameState(1);
		TWO = new GameState(2);
	}
}
