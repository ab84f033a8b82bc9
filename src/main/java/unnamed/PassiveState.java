/*
 * Holds a status in the inherited state field, stored as the value times -1472532929 and read back
 * as state times -1402601025, using the constants STATE_NONE, STATE_RUNNING and STATE_PAUSED; no
 * host status is consulted. peekValue, scanValue, advanceBy and classify return STATE_PAUSED when
 * their first argument is nonzero and cursorSource.magicPanel.getState is not 1, and STATE_RUNNING
 * otherwise. nextValue, getMode and getPosition all default to STATE_RUNNING. executeLoad is a
 * script-stack step that replaces a popped int with the matching VarContext.active.values entry.
 * loadStatus and isActive(int) forward to readState and canProceed.
 */
package unnamed;

public class PassiveState extends StateBase {
	static final int STATE_RUNNING = 1;
	public static final int STATE_PAUSED = 2;
	public static final int STATE_NONE = 0;

	@Override
	public int advanceBy(int level) {
		return 0 != level && this.cursorSource.magicPanel.getState(1710757590) != 1 ? STATE_PAUSED : STATE_RUNNING;
	}

	public PassiveState(int capacity, Config config) {
		super(capacity, config);
	}

	@Override
	void writeValue(int newState) {
		// the state field holds the value multiplied by an encoding key
		state = newState * -1472532929;
	}

	@Override
	int nextValue(int param) {
		try {
			return STATE_RUNNING;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "afx.n()");
		}
	}

	public void normalizeState() {
		if (state * -1402601025 < 0 && state * -1402601025 > STATE_PAUSED) {
			state = nextValue(824072196) * -1472532929;
		}
	}

	static final void executeLoad(ScriptState stackFrame, int flags) {
		try {
			// The two changes to intStackSize use the same scaled amount in opposite directions,
			// so its net change is zero. The int read at the first position indexes
			// VarContext.active.values, and that entry is written one slot below the second
			// position.
			final int value = stackFrame.intStack[(stackFrame.intStackSize -= -1803142971) * 1830323725];
			stackFrame.intStack[(stackFrame.intStackSize -= 1803142971) * 1830323725 - 1] = VarContext.active.values[value];
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "afx.yd()");
		}
	}

	public PassiveState(Config config) {
		super(config);
	}

	@Override
	public int peekValue(int level) {
		return 0 != level && this.cursorSource.magicPanel.getState(1710757590) != 1 ? STATE_PAUSED : STATE_RUNNING;
	}

	@Override
	public int scanValue(int level) {
		return 0 != level && this.cursorSource.magicPanel.getState(1710757590) != 1 ? STATE_PAUSED : STATE_RUNNING;
	}

	public int getState() {
		return -1402601025 * state;
	}

	@Override
	public int classify(int channel, int param) {
		try {
			// channel plays the part that level plays in the other queries: a nonzero channel
			// together with a magicPanel state other than 1 gives STATE_PAUSED.
			if (0 != channel) {
				if (param <= -197295112) {
					while (true) {
					}
				}
				if (this.cursorSource.magicPanel.getState(1710757590) != 1) {
					return STATE_PAUSED;
				}
			}
			return STATE_RUNNING;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "afx.k()");
		}
	}

	@Override
	void setValue(int newState) {
		state = newState * -1472532929;
	}

	/**
	 * Same default as nextValue: STATE_RUNNING.
	 */
	@Override
	int getPosition() {
		return STATE_RUNNING;
	}

	@Override
	void emit(int newState, int param) {
		try {
			state = newState * -1472532929;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "afx.b()");
		}
	}

	@Override
	int getMode() {
		return STATE_RUNNING;
	}

	/**
	 * Returns true whatever param holds.
	 */
	public boolean canProceed(int param) {
		try {
			return true;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "afx.h()");
		}
	}

	public void advance(byte cycles) {
		try {
			if (state * -1402601025 < 0) {
				if (cycles == 0) {
					while (true) {
					}
				}
				if (state * -1402601025 > STATE_PAUSED) {
					if (cycles == 0) {
						return;
					}
					state = nextValue(2000788314) * -1472532929;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "afx.g()");
		}
	}

	public int readState(int flags) {
		try {
			return -1402601025 * state;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "afx.e()");
		}
	}

	public boolean isActive() {
		return true;
	}

	public void normalizeStateLate() {
		if (state * -1402601025 < 0 && state * -1402601025 > STATE_PAUSED) {
			state = nextValue(1451021599) * -1472532929;
		}
	}

	public void normalizeStateAgain() {
		if (state * -1402601025 < 0 && state * -1402601025 > STATE_PAUSED) {
			state = nextValue(1278878852) * -1472532929;
		}
	}

	public boolean isEnabled() {
		return true;
	}

	/** Config.loader reads the state under this name. */
	public int loadStatus(byte guard) {
		// guard is ignored, and readState does not read its own argument either.
		return readState(34018);
	}

	/** Config.sessionStore asks canProceed under this name. */
	public boolean isActive(int guard) {
		return canProceed(guard);
	}
}
