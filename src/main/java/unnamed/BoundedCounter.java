/*
 * Keeps one scaled int in the inherited state field, whose valid values are 0 and 1. fixPosition,
 * resetPosition and advancePosition replace any other value with nextValue(), which is 0 here.
 * Every read multiplies state by -1402601025 and every write stores the value times -1472532929,
 * so the two constants must stay paired. Most overrides return fixed results, and the static
 * executeStackOp works on a ScriptState rather than on this object's state.
 */
package unnamed;

public class BoundedCounter extends StateBase {

	public static final int FLAG_NONE = 0;

	public static final int FLAG_SET = 1;

	public int getPosition3() {
		return this.state * -1402601025;
	}

	@Override
	int advanceBy(int guard) {
		return 1;
	}

	@Override
	int getPosition() {
		return 0;
	}

	@Override
	int nextValue(int guard) {
		return 0;
	}

	public BoundedCounter(Config config) {
		super(config);
	}

	@Override
	void emit(int value, int guard) {
		this.state = -1472532929 * value;
	}

	@Override
	int classify(int key, int guard) {
		return 1;
	}

	@Override
	int getMode() {
		return 0;
	}

	public void fixPosition() {
		// Any read value other than 0 or 1, for example 5, is replaced by nextValue(), so it
		// becomes 0.
		if (this.state * -1402601025 != 1 && this.state * -1402601025 != 0) {
			this.state = this.nextValue(978123364) * -1472532929;
		}

	}

	@Override
	int peekValue(int guard) {
		return 1;
	}

	public int readPosition(int guard) {
		return this.state * -1402601025;
	}

	@Override
	int scanValue(int guard) {
		return 1;
	}

	// the state field holds the value times an encoding multiplier
	@Override
	void setValue(int value) {
		this.state = -1472532929 * value;
	}

	@Override
	void writeValue(int value) {
		this.state = -1472532929 * value;
	}

	public void resetPosition() {
		if (this.state * -1402601025 != 1 && this.state * -1402601025 != 0) {
			this.state = this.nextValue(1334865646) * -1472532929;
		}

	}

	public void advancePosition(int guard) {
		try {
			if (this.state * -1402601025 != 1) {
				// When the value is not 1 and guard is at least -1365317529, the method returns
				// without touching state.
				if (guard >= -1365317529) {
					return;
				}

				if (this.state * -1402601025 != 0) {
					if (guard >= -1365317529) {
						while (true) {
						}
					}

					this.state = this.nextValue(2010921194) * -1472532929;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "afm.g()");
		}
	}

	public BoundedCounter(int id, Config config) {
		super(id, config);
	}

	static final void executeStackOp(ScriptState script, int guard) {
		try {
			// The scaled stack size is lowered first, so the index read next is the new top slot
			// of intStack.
			script.intStackSize -= -1803142971;
			int entryId = script.intStack[script.intStackSize * 1830323725];
			// The upper 16 bits of the entry id pick the ObjectRegistry slot, so id 0x30005 uses
			// slot 3.
			ProgressBar.setPairFields(OpcodeMapper.getCachedEntry(entryId, (short) -11731), ObjectRegistry.cachedEntries[entryId >> 16], script, 1025224122);
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "afm.iy()");
		}
	}

	/** Config.registry asks classify under this name. */
	public int find(int key, int guard) {
		// The fixed guard is passed through, but classify here ignores both arguments and always
		// returns 1.
		return classify(key, 149863687);
	}
}
