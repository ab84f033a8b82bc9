/*
 * Keeps one integer in the inherited state field, meant to lie in 0 to 127, stored multiplied by
 * one constant and read back through another. normalize and clampValue reset an out-of-range value
 * to nextValue, which is 127. The other overrides return the fixed values 1 or 127. A static
 * script operation compares two popped keys against a scene frame.
 */
package unnamed;

public class IntSlot extends StateBase {
	static final int MIN_VALUE = 0;
	static final int MAX_VALUE = 127;

	@Override
	void setValue(int value) {
		// setValue, emit and writeValue store the value without a range check; normalize must run
		// afterwards to bring it back into 0 to 127.
		state = value * -1472532929;
	}

	public IntSlot(int value, Config cfg) {
		super(value, cfg);
	}

	/**
	 * This is the read path shared by getStoredValue and by the readValue, getSessionId and
	 * readRevision aliases.
	 */
	public int getValue(int dummy) {
		try {
			return state * -1402601025;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agf.h(" + ')');
		}
	}

	@Override
	int nextValue(int dummy) {
		try {
			return 127;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agf.n(" + ')');
		}
	}

	@Override
	int classify(int x, int dummy) {
		try {
			return 1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agf.k(" + ')');
		}
	}

	@Override
	void emit(int x, int dummy) {
		try {
			state = -1472532929 * x;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agf.b(" + ')');
		}
	}

	public IntSlot(Config cfg) {
		super(cfg);
	}

	@Override
	int scanValue(int x) {
		return 1;
	}

	@Override
	int getPosition() {
		return 127;
	}

	public void clampValue(int dummy) {
		try {
			if (state * -1402601025 < 0 || state * -1402601025 > 127) {
				if (dummy == 290234697) {
					return;
				}

				state = nextValue(1365976594) * -1472532929;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agf.g(" + ')');
		}
	}

	public int getStoredValue() {
		return state * -1402601025;
	}

	@Override
	int advanceBy(int x) {
		return 1;
	}

	@Override
	int getMode() {
		return 127;
	}

	@Override
	void writeValue(int value) {
		state = value * -1472532929;
	}

	public void normalize() {
		// A stored 200 or -3 both become 127 rather than the nearest bound, while 0 and 127
		// themselves are kept.
		if (state * -1402601025 < 0 || state * -1402601025 > 127) {
			state = nextValue(1891390949) * -1472532929;
		}
	}

	@Override
	int peekValue(int x) {
		return 1;
	}

	// Pops two keys and pushes 1 if the frame matches them, otherwise 0.
	static final void runCompareOp(ScriptState state, int minus_one) {
		try {
			state.intStackSize -= 688681354;
			// After both keys are dropped, keyA is read from the lower of the two positions and
			// keyB from the one above it.
			int keyA = state.intStack[1830323725 * state.intStackSize];
			int keyB = state.intStack[1830323725 * state.intStackSize + 1];

			SceneRef frame;
			if (state.useSecondary) {
				if (minus_one <= -422493540) {
					return;
				}

				frame = state.secondaryRef;
			} else {
				frame = state.primaryRef;
			}

			int[] stack = state.intStack;

			int outIndex = (state.intStackSize -= 1803142971) * 1830323725 - 1;

			int result;
			// A keyB of -1 pushes 0 without consulting the frame; otherwise the result of
			// selectByKey decides between 1 and 0.
			if (keyB != -1) {
				if (minus_one <= -422493540) {
					return;
				}

				boolean matches = frame.selectByKey(keyA, keyB, -359596280);
				if (minus_one <= -422493540) {
					return;
				}

				if (matches) {
					result = 1;
				} else {
					result = 0;
				}
			} else {
				result = 0;
			}

			stack[outIndex] = result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agf.bu(" + ')');
		}
	}

	/** Config.activeSession and Config.scriptSetting read the slot under this name. */
	public int readValue(int guard) {
		return getValue(-1033334988);
	}

	/** Same as getValue. */
	public int getSessionId(short guard) {
		return getValue(-1033334988);
	}

	/** Config.revisionSource reads the slot under this name. */
	public int readRevision(int guard) {
		return getValue(-1033334988);
	}
}
