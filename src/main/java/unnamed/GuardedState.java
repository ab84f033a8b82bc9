/*
 * Keeps a mode in the inherited state field, stored as the value times -1472532929 and read back
 * as state times -1402601025, with STATE_OFF and STATE_ON as the kept values. Most methods hinge
 * on whether cursorSource.getHost returns Status.ACTIVE. When it does not, scanValue, advanceBy,
 * peekValue and classify return 3, and checkMode, resetMode and validateMode force the stored mode
 * to 1 before testing it. When the host is active, a nonzero level combined with a magicPanel
 * state other than 1 yields 2; otherwise the result is STATE_ON. A stored mode other than 0 or 1
 * is replaced by nextValue's STATE_ON.
 */
package unnamed;

public class GuardedState extends StateBase {
	public static final int STATE_ON = 1;
	public static final int STATE_OFF = 0;

	@Override
	public int scanValue(int level) {
		if (this.cursorSource.getHost(1830373224) == Status.ACTIVE) {
			if (level != 0 && this.cursorSource.magicPanel.getState(1710757590) != 1) {
				return 2;
			}
			return STATE_ON;
		}
		return 3;
	}

	@Override
	int getPosition() {
		return STATE_ON;
	}

	public boolean isCompatible() {
		return this.cursorSource.getHost(1830373224) == Status.ACTIVE;
	}

	public GuardedState(int capacity, Config config) {
		super(capacity, config);
	}

	@Override
	public int classify(int channel, int param) {
		try {
			if (this.cursorSource.getHost(1830373224) == Status.ACTIVE) {
				if (channel != 0) {
					if (param <= -197295112) {
						while (true) {
						}
					}
					if (this.cursorSource.magicPanel.getState(1710757590) != 1) {
						return 2;
					}
					if (param <= -197295112) {
						throw new IllegalStateException();
					}
				}
				return STATE_ON;
			}
			return 3;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "afz.k()");
		}
	}

	@Override
	void writeValue(int newState) {
		// the state field holds the value multiplied by an encoding key
		state = newState * -1472532929;
	}

	@Override
	int nextValue(int param) {
		try {
			return STATE_ON;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "afz.n()");
		}
	}

	@Override
	public int advanceBy(int level) {
		if (this.cursorSource.getHost(1830373224) == Status.ACTIVE) {
			if (level != 0 && this.cursorSource.magicPanel.getState(1710757590) != 1) {
				return 2;
			}
			return STATE_ON;
		}
		return 3;
	}

	@Override
	void setValue(int newState) {
		state = newState * -1472532929;
	}

	@Override
	int getMode() {
		// Same default as nextValue; resetMode and validateMode also keep 0 (STATE_OFF) as valid.
		return STATE_ON;
	}

	@Override
	void emit(int newState, int param) {
		try {
			state = newState * -1472532929;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "afz.b()");
		}
	}

	public void checkMode(byte flags) {
		try {
			// Forcing the mode to 1 when the host is inactive means a valid mode reaches the
			// checks below, so only the flags test can still act.
			if (this.cursorSource.getHost(1830373224) != Status.ACTIVE) {
				// encoded form of 1
				state = -1472532929;
			}
			// A zero mode is left alone. A nonzero mode throws when flags is 0, and a mode other
			// than 1 is then replaced by STATE_ON.
			if (state * -1402601025 != 0) {
				if (flags == 0) {
					throw new IllegalStateException();
				}
				if (state * -1402601025 != 1) {
					if (flags == 0) {
						return;
					}
					state = nextValue(1376014304) * -1472532929;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "afz.g()");
		}
	}

	/**
	 * Returns the unscaled mode; param is not read.
	 */
	public int getStatus(int param) {
		try {
			return -1402601025 * state;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "afz.e()");
		}
	}

	/**
	 * Returns resolver.getStringWidth for the name that Utils.formatName builds from queue,
	 * passing client.textEffectIcons; flags is not read.
	 */
	static int lookupResult(EntityQueue queue, ByteDump resolver, byte flags) {
		try {
			return resolver.getStringWidth(Utils.formatName(queue, -2145422184), client.textEffectIcons, -949884819);
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "afz.br()");
		}
	}

	@Override
	public int peekValue(int level) {
		if (this.cursorSource.getHost(1830373224) == Status.ACTIVE) {
			if (level != 0 && this.cursorSource.magicPanel.getState(1710757590) != 1) {
				return 2;
			}
			return STATE_ON;
		}
		return 3;
	}

	public void resetMode() {
		if (this.cursorSource.getHost(1830373224) != Status.ACTIVE) {
			// encoded form of 1
			state = -1472532929;
		}
		// Example: a stored mode of 5 fails both tests and becomes STATE_ON, while 0 and 1 are
		// kept as they are.
		if (state * -1402601025 != 0 && state * -1402601025 != 1) {
			state = nextValue(2045144124) * -1472532929;
		}
	}

	public void validateMode() {
		if (this.cursorSource.getHost(1830373224) != Status.ACTIVE) {
			// encoded form of 1
			state = -1472532929;
		}
		if (state * -1402601025 != 0 && state * -1402601025 != 1) {
			state = nextValue(1755983024) * -1472532929;
		}
	}

	public boolean canHandle(int param) {
		try {
			// With an active host, a param at or above -580289639 throws and any lower param gives
			// true. An inactive host gives false without checking param.
			if (this.cursorSource.getHost(1830373224) == Status.ACTIVE) {
				if (param >= -580289639) {
					throw new IllegalStateException();
				}
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, "afz.h()");
		}
	}

	public boolean isRunning() {
		if (this.cursorSource.getHost(1830373224) == Status.ACTIVE) {
			return true;
		}
		return false;
	}

	public GuardedState(Config config) {
		super(config);
	}

}
