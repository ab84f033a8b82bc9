/*
 * Holds a scaled 0-or-1 value, answers several flag queries through
 * DefinitionCache3.isSupportedType on cursorSource.optionSubPanel, and offers a static character
 * test. classify, peekValue, advanceBy and scanValue return 1 when the flagged value is supported
 * and 3 otherwise. isSupported, isVisible and isFocused give the same result as a boolean.
 * clampLevel and advanceIndex replace any value outside 0..1 with nextValue(), which is 1 here.
 */
package unnamed;

public class ToggleCounter extends StateBase {

	public static final int MODE_NONE = 0;

	public static final int MODE_SET = 1;

	@Override
	int getMode() {
		return 1;
	}

	public ToggleCounter(Config config) {
		super(config);
	}

	// the state field holds the value times an encoding multiplier
	@Override
	void setValue(int value) {
		this.state = -1472532929 * value;
	}

	public boolean isSupported(int guard) {
		try {
			if (!DefinitionCache3.isSupportedType(this.cursorSource.optionSubPanel.getFlaggedValue((short) 7619), -684339901)) {
				if (guard == 1446524295) {
					throw new IllegalStateException();
				}

				return false;
			}

			return true;
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "afq.h()");
		}
	}

	public void advanceIndex(int guard) {
		try {
			// Values from 0 to 1 return early, so only a negative value or one above 1 reaches the
			// reset to 1.
			if (this.state * -1402601025 >= 0) {
				if (guard >= -262456909) {
					while (true) {
					}
				}

				if (this.state * -1402601025 <= 1) {
					return;
				}

				if (guard >= -262456909) {
					while (true) {
					}
				}
			}

			this.state = this.nextValue(1515841637) * -1472532929;
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "afq.g()");
		}
	}

	@Override
	public int classify(int key, int guard) {
		try {
			if (!DefinitionCache3.isSupportedType(this.cursorSource.optionSubPanel.getFlaggedValue((short) 23312), 947409385)) {
				// get passes 149863687, which is above the -197295112 bound tested here, so in the
				// unsupported case it reaches the return of 3.
				if (guard <= -197295112) {
					while (true) {
					}
				}

				return 3;
			}

			return 1;
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "afq.k()");
		}
	}

	@Override
	void emit(int value, int guard) {
		this.state = -1472532929 * value;
	}

	public int getLimit(int guard) {
		return this.state * -1402601025;
	}

	public ToggleCounter(int id, Config config) {
		super(id, config);
	}

	@Override
	int getPosition() {
		return 1;
	}

	@Override
	public int peekValue(int guard) {
		return !DefinitionCache3.isSupportedType(this.cursorSource.optionSubPanel.getFlaggedValue((short) 30031), -703458902) ? 3 : 1;
	}

	@Override
	public int advanceBy(int guard) {
		return !DefinitionCache3.isSupportedType(this.cursorSource.optionSubPanel.getFlaggedValue((short) 31996), 1872341202) ? 3 : 1;
	}

	@Override
	public int scanValue(int guard) {
		return !DefinitionCache3.isSupportedType(this.cursorSource.optionSubPanel.getFlaggedValue((short) 3106), 1270437293) ? 3 : 1;
	}

	@Override
	int nextValue(int guard) {
		return 1;
	}

	@Override
	void writeValue(int value) {
		this.state = -1472532929 * value;
	}

	public void clampLevel() {
		// A read value of 2 becomes 1 and 0 stays, since nextValue() returns 1.
		if (this.state * -1402601025 < 0 || this.state * -1402601025 > 1) {
			this.state = this.nextValue(1402157658) * -1472532929;
		}

	}

	public boolean isVisible() {
		return !DefinitionCache3.isSupportedType(this.cursorSource.optionSubPanel.getFlaggedValue((short) 26398), 520971364) ? false : true;
	}

	public boolean isFocused() {
		return !DefinitionCache3.isSupportedType(this.cursorSource.optionSubPanel.getFlaggedValue((short) 26293), 1792282084) ? false : true;
	}

	/**
	 * Accepts 32..126 and 160..255, and outside those ranges only 8364, 338, 8212, 339 and 376.
	 * Everything else, such as 10 or 128, returns false.
	 */
	public static boolean isWindows1252Char(char c, short guard) {
		if (c >= 32) {
			if (guard == 520) {
				throw new IllegalStateException();
			}

			if (c <= 126) {
				if (guard == 520) {
					throw new IllegalStateException();
				}

				return true;
			}
		}

		if (c >= 160) {
			if (guard == 520) {
				throw new IllegalStateException();
			}

			if (c <= 255) {
				if (guard == 520) {
					throw new IllegalStateException();
				}

				return true;
			}
		}

		if (8364 != c) {
			if (guard == 520) {
				throw new IllegalStateException();
			}

			if (338 != c) {
				if (guard == 520) {
					while (true) {
					}
				}

				if (c != 8212) {
					if (guard == 520) {
						throw new IllegalStateException();
					}

					// Reaching this point means c is none of 8364, 338 or 8212. Here 339 returns
					// true and 376 is the last value accepted.
					if (c != 339) {
						if (376 != c) {
							return false;
						}

						if (guard == 520) {
							throw new IllegalStateException();
						}
					}
				}
			}
		}

		return true;
	}

	/** Config.store asks classify under this name. */
	public int get(int key, int guard) {
		// Goes through classify, so the answer depends on the flagged-value check and is 1 or 3.
		return classify(key, 149863687);
	}
}
