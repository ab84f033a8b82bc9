/*
 * Keeps a 0-or-1 state in the inherited field and ties it to whether cursorSource.getHost reports
 * Status.ACTIVE. clampState and resetState, and verifyState for a low guard, first force the state
 * to modeOne when the host is not active, then replace any value other than 0 or 1 with nextValue,
 * which returns 1. isActive, isReady, checkFlag and the classify, peekValue, advanceBy and
 * scanValue overrides read the same status, answering true or 1 when active and false or 3
 * otherwise. Two static helpers work on a ScriptState's int and object stacks.
 */
package unnamed;

public class ScriptStateNode extends StateBase {


	@Override
	int getPosition() {
		return 1;
	}
	@Override
	void setValue(int index) {
		state = index * -1472532929;
	}
	@Override
	int nextValue(int guard) {
		try {
			return 1;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("afd.n(").append(')').toString());
		}
	}
	@Override
	void writeValue(int value) {
		state = value * -1472532929;
	}

	public static final int modeZero = 0;
	// stateValue holds the state multiplied by an encoding key; -1402601025 decodes it
	public void clampState() {
		// An inactive host sets state to 1 before the range test, so a state of 0 survives only
		// while the host is ACTIVE; resetState runs the same two steps in the same order.
		if (this.cursorSource.getHost(1830373224) != Status.ACTIVE) {
			state = modeOne * -1472532929;
		}
		// Any decoded value other than 0 or 1 is replaced by nextValue(), which always
		// returns 1 here, so the state always ends as 0 or 1.
		if (-1402601025 * state != 0 && -1402601025 * state != 1) {
			state = nextValue(1028314765) * -1472532929;
		}
	}
	public ScriptStateNode(Config config) {
		super(config);
	}
	public void resetState() {
		if (this.cursorSource.getHost(1830373224) != Status.ACTIVE) {
			state = modeOne * -1472532929;
		}
		if (-1402601025 * state != 0 && -1402601025 * state != 1) {
			state = nextValue(1689646880) * -1472532929;
		}
	}
	public boolean isActive() {
		if (this.cursorSource.getHost(1830373224) == Status.ACTIVE) {
			return true;
		}
		return false;
	}
	public void verifyState(int guard) {
		try {
			if (this.cursorSource.getHost(1830373224) != Status.ACTIVE) {
				state = modeOne * -1472532929;
			}
			if (-1402601025 * state != 0) {
				if (guard >= -405416373) {
					while (true) {
					}
				}
				if (-1402601025 * state != 1) {
					if (guard >= -405416373) {
						throw new IllegalStateException();
					}
					// Reached only with a guard below -405416373, when the decoded state is
					// neither 0 nor 1; it then becomes nextValue's 1.
					state = nextValue(1978181611) * -1472532929;
				}
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("afd.g(").append(')').toString());
		}
	}
	public boolean isReady() {
		if (this.cursorSource.getHost(1830373224) == Status.ACTIVE) {
			return true;
		}
		return false;
	}
	public int getState() {
		return state * -1402601025;
	}
	@Override
	public int classify(int value, int guard) {
		try {
			// The value argument is not read; the answer depends only on host status, and on the
			// active path a guard at or below -197295112 throws.
			if (this.cursorSource.getHost(1830373224) == Status.ACTIVE) {
				if (guard <= -197295112) {
					throw new IllegalStateException();
				}
				return 1;
			}
			return 3;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("afd.k(").append(')').toString());
		}
	}
	@Override
	void emit(int value, int guard) {
		try {
			state = -1472532929 * value;
			return;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("afd.b(").append(')').toString());
		}
	}
	public int getStateValue(int guard) {
		try {
			return state * -1402601025;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("afd.e(").append(')').toString());
		}
	}

	public ScriptStateNode(int id, Config config) {
		super(id, config);
	}

	@Override
	int getMode() {
		return 1;
	}

	public static int counter;

	@Override
	public int peekValue(int value) {
		if (this.cursorSource.getHost(1830373224) == Status.ACTIVE) {
			return 1;
		}
		return 3;
	}

	public static final int modeOne = 1;

	public boolean checkFlag(short flag) {
		try {
			if (this.cursorSource.getHost(1830373224) == Status.ACTIVE) {
				// Only the active path checks flag: any value other than 16383 throws, and the
				// catch wraps it. An inactive host returns false without reading flag.
				if (flag != 16383) {
					throw new IllegalStateException();
				}
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("afd.h(").append(')').toString());
		}
	}

	@Override
	public int advanceBy(int value) {
		if (this.cursorSource.getHost(1830373224) == Status.ACTIVE) {
			return 1;
		}
		return 3;
	}

	@Override
	public int scanValue(int value) {
		if (this.cursorSource.getHost(1830373224) == Status.ACTIVE) {
			return 1;
		}
		return 3;
	}



	/**
	 * Lowers the object stack size and takes the string at the new top, lowers the int stack size
	 * and reads start and end from the two slots there, then writes string.substring(start, end)
	 * back into the freed object slot. Both sizes are kept scaled, so each index is the size times
	 * a multiplier. Indexes outside the string make substring throw, and the catch wraps that
	 * exception.
	 */
	static final void substringFromStack(ScriptState state, int guard) {
		try {
			String string = (String) state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
			state.intStackSize -= 688681354;
			int start = state.intStack[state.intStackSize * 1830323725];
			int end = state.intStack[1 + state.intStackSize * 1830323725];
			state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = string
					.substring(start, end);
			return;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("afd.aai(").append(')').toString());
		}
	}

	static final void runOperation(ScriptState state, int guard) {
		try {
			// Reads three ints from the lowered int stack top: left, right, and the slot two
			// above, which keys the OpcodeMapper entry handed to AudioFormat.copyRange. Nothing is
			// pushed back.
			state.intStackSize -= -1114461617;

			int left = state.intStack[state.intStackSize * 1830323725];
			int right = state.intStack[1 + state.intStackSize * 1830323725];
			AudioFormat.copyRange(OpcodeMapper.getCachedEntry(state.intStack[state.intStackSize * 1830323725 + 2], (short) -689),
					left, right, -1163261824);
			return;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("afd.sr(").append(')').toString());
		}
	}

}
