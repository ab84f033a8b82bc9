/*
 * Holds a scaled 0-or-1 value and answers several questions from one source: whether a flagged
 * value from cursorSource.optionSubPanel passes DefinitionCache3.isSupportedType, with each query
 * using its own short key. classify, peekValue, scanValue and advanceBy return 1 when that value
 * is supported and 3 when it is not, while isEnabled and isActive return true or false. The clamp,
 * normalize and reset methods first force state to 0 when the sub-panel is enabled but its flagged
 * value is unsupported, then replace any value outside 0..1 with nextValue(), which is 0. The
 * static nextMonotonicTime keeps a millisecond clock in TimeSource's shared fields.
 */
package unnamed;

public class Clock extends StateBase {

	public static final int MODE_NONE = 0;

	public static final int MODE_SET = 1;

	@Override
	public int classify(int key, int guard) {
		try {
			// Each method passes a different key, so changing one key changes only that method's
			// answer.
			if (!DefinitionCache3.isSupportedType(this.cursorSource.optionSubPanel.getFlaggedValue((short) 22904), 840867290)) {
				// In the unsupported case this throws when guard is at or below -197295112, and
				// otherwise returns 3.
				if (guard <= -197295112) {
					throw new IllegalStateException();
				}

				return 3;
			}

			return 1;
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "afn.k()");
		}
	}

	public Clock(int id, Config config) {
		super(id, config);
	}

	/**
	 * nextMonotonicTime, in milliseconds, under the name the software benchmark
	 * (SkillType.benchmarkRender) calls it by: its tier bounds (104, 500, 1000) are milliseconds
	 * for its 10,000 triangles, and its twins (ScriptHelpers.benchmark*) time the same draws with
	 * nextMonotonicTime.
	 */
	public static long nanoTime(int guard) {
		return nextMonotonicTime(guard);
	}

	public void advanceMode(int guard) {
		try {
			// The zeroing happens before the range check, so a forced 0 passes that check and is
			// kept.
			if (this.cursorSource.optionSubPanel.isEnabled(1275326998) && !DefinitionCache3.isSupportedType(this.cursorSource.optionSubPanel.getFlaggedValue((short) 32465), 1429566736)) {
				if (guard == 1225422538) {
					throw new IllegalStateException();
				}

				this.state = 0;
			}

			// Values in 0..1 return unchanged, while negative or larger values fall through and
			// are replaced with nextValue().
			if (this.state * -1402601025 >= 0) {
				if (guard == 1225422538) {
					while (true) {
					}
				}

				if (this.state * -1402601025 <= 1) {
					return;
				}

				if (guard == 1225422538) {
					return;
				}
			}

			this.state = this.nextValue(1677771529) * -1472532929;
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "afn.g()");
		}
	}

	@Override
	int nextValue(int guard) {
		return 0;
	}

	public boolean isEnabled(int guard) {
		try {
			if (!DefinitionCache3.isSupportedType(this.cursorSource.optionSubPanel.getFlaggedValue((short) 21296), 2123378254)) {
				if (guard == 169160296) {
					throw new IllegalStateException();
				}

				return false;
			}

			return true;
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "afn.h()");
		}
	}

	public int getIndex(int guard) {
		return this.state * -1402601025;
	}

	@Override
	void emit(int value, int guard) {
		this.state = -1472532929 * value;
	}

	public boolean isActive() {
		// Uses the same test as isEnabled, but with no guard check and no exception wrapping.
		return !DefinitionCache3.isSupportedType(this.cursorSource.optionSubPanel.getFlaggedValue((short) 30827), -905461965) ? false : true;
	}

	@Override
	int getMode() {
		return 0;
	}

	@Override
	int getPosition() {
		return 0;
	}

	@Override
	public int peekValue(int guard) {
		return !DefinitionCache3.isSupportedType(this.cursorSource.optionSubPanel.getFlaggedValue((short) 23864), 307406125) ? 3 : 1;
	}

	@Override
	void writeValue(int value) {
		this.state = -1472532929 * value;
	}

	@Override
	public int scanValue(int guard) {
		return !DefinitionCache3.isSupportedType(this.cursorSource.optionSubPanel.getFlaggedValue((short) 5611), -132281488) ? 3 : 1;
	}

	// the state field holds the value times an encoding multiplier
	@Override
	void setValue(int value) {
		this.state = -1472532929 * value;
	}

	public void clampIndex() {
		// The forced 0 is set before the range test, so it passes that test and is kept.
		if (this.cursorSource.optionSubPanel.isEnabled(1430939717) && !DefinitionCache3.isSupportedType(this.cursorSource.optionSubPanel.getFlaggedValue((short) 29681), -1020993667)) {
			this.state = 0;
		}

		// A read value of 2 or -1 lies outside 0..1 and becomes nextValue(), which is 0 here.
		if (this.state * -1402601025 < 0 || this.state * -1402601025 > 1) {
			this.state = this.nextValue(1151453866) * -1472532929;
		}

	}

	public void normalizeIndex() {
		if (this.cursorSource.optionSubPanel.isEnabled(1226364484) && !DefinitionCache3.isSupportedType(this.cursorSource.optionSubPanel.getFlaggedValue((short) 13881), 1503926319)) {
			this.state = 0;
		}

		if (this.state * -1402601025 < 0 || this.state * -1402601025 > 1) {
			this.state = this.nextValue(1832830149) * -1472532929;
		}

	}

	@Override
	public int advanceBy(int guard) {
		return !DefinitionCache3.isSupportedType(this.cursorSource.optionSubPanel.getFlaggedValue((short) 12301), 574761921) ? 3 : 1;
	}

	public void resetIndex() {
		if (this.cursorSource.optionSubPanel.isEnabled(1351458919) && !DefinitionCache3.isSupportedType(this.cursorSource.optionSubPanel.getFlaggedValue((short) 2335), 1844004219)) {
			this.state = 0;
		}

		if (this.state * -1402601025 < 0 || this.state * -1402601025 > 1) {
			this.state = this.nextValue(1520905871) * -1472532929;
		}

	}

	public Clock(Config config) {
		super(config);
	}

	public int getCount() {
		return this.state * -1402601025;
	}

	// keeps the returned time from going backwards when the system clock does
	public static final synchronized long nextMonotonicTime(int guard) {
		// The method is synchronized on the class because every call reads and rewrites the shared
		// TimeSource fields; the guard argument is not used.
		long now = System.currentTimeMillis();
		// If the wall clock is now behind the last reading, the gap is added to the offset. With a
		// last reading of 1000 and now 900, the offset grows by 100, so the result is not lower
		// than the earlier one.
		if (now < TimeSource.lastMillis * 4685791554589092493L) {
			TimeSource.offsetMillis += (TimeSource.lastMillis * 4685791554589092493L - now) * -8733394860698522209L;
		}

		// The last reading is updated on every call, including after a backward jump, so the
		// offset grows only by each new step back.
		TimeSource.lastMillis = 1187831356195334213L * now;
		return now + -7085038200238100897L * TimeSource.offsetMillis;
	}

	static final void renderFrame(ScriptState script, byte guard) {
		try {
			SceneRef frame;
			// When useSecondary is set, secondaryRef is used, otherwise primaryRef. Either way its
			// entry and table go to ScriptUtil.setVisibilityFlag together with the script.
			if (script.useSecondary) {
				if (guard <= 1) {
					while (true) {
					}
				}

				frame = script.secondaryRef;
			} else {
				frame = script.primaryRef;
			}

			SceneRef selected = frame;
			ScriptUtil.setVisibilityFlag(selected.entry, selected.table, script, 299211278);
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "afn.fy()");
		}
	}
}
