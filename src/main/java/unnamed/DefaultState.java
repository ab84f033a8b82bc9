/*
 * Holds a level in the inherited state field, stored as the value times -1472532929 and read back
 * as state times -1402601025, the pairing used by every setter and getter here. setValue,
 * writeValue and emit store the same scaled value. classify, peekValue, advanceBy and scanValue
 * return 1, while nextValue, getPosition and getMode return Limits.SMALL.opcode times 1412984219.
 * adjustState and correctState keep the level within the SMALL..LARGE opcode range and replace an
 * out-of-range level with nextValue's default.
 */
package unnamed;

public class DefaultState extends StateBase {
	public int getValue(int flag) {
		try {
			return -1402601025 * state;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "afy.h()");
		}
	}

	public DefaultState(Config config) {
		super(config);
	}

	@Override
	int classify(int channel, int param) {
		try {
			return 1;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "afy.k()");
		}
	}

	/**
	 * Code 12 returns true before argc is read. Any other code throws unless argc is below
	 * -48278160, and in that case only codes 2 and 10 give true.
	 */
	static boolean isValidCode(int code, int argc) {
		try {
			if (12 != code) {
				if (argc >= -48278160) {
					throw new IllegalStateException();
				}
				if (code != 2) {
					if (argc >= -48278160) {
						while (true) {
						}
					}
					if (10 != code) {
						return false;
					}
				}
			}
			return true;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "afy.du()");
		}
	}

	@Override
	int peekValue(int level) {
		return 1;
	}

	@Override
	void setValue(int newState) {
		state = -1472532929 * newState;
	}

	@Override
	void writeValue(int newState) {
		// the state field holds the value multiplied by an encoding key
		state = -1472532929 * newState;
	}

	@Override
	int getPosition() {
		// Same default as nextValue: Limits.SMALL.
		return 1412984219 * Limits.SMALL.opcode;
	}

	@Override
	void emit(int newState, int param) {
		try {
			state = -1472532929 * newState;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "afy.b()");
		}
	}

	@Override
	int getMode() {
		return 1412984219 * Limits.SMALL.opcode;
	}

	@Override
	int advanceBy(int level) {
		return 1;
	}

	@Override
	int scanValue(int level) {
		return 1;
	}

	public void adjustState(byte flags) {
		try {
			// Example: a level between the scaled SMALL and LARGE opcodes is returned unchanged; a
			// level above LARGE throws when flags is 2 and is otherwise reset; a level below SMALL
			// is reset whatever flags holds.
			if (state * -1402601025 >= Limits.SMALL.opcode * 1412984219) {
				if (-1402601025 * state <= 1412984219 * Limits.LARGE.opcode) {
					return;
				}
				if (flags == 2) {
					throw new IllegalStateException();
				}
			}
			state = nextValue(1862998442) * -1472532929;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "afy.g()");
		}
	}

	@Override
	int nextValue(int param) {
		try {
			return 1412984219 * Limits.SMALL.opcode;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "afy.n()");
		}
	}

	public DefaultState(int capacity, Config config) {
		super(capacity, config);
	}

	public void correctState() {
		// Same range test as adjustState but without the flags check, so every out-of-range level
		// is reset.
		if (state * -1402601025 < Limits.SMALL.opcode * 1412984219 || -1402601025 * state > 1412984219 * Limits.LARGE.opcode) {
			state = nextValue(1332527708) * -1472532929;
		}
	}

	public int getLevel() {
		return -1402601025 * state;
	}

}
