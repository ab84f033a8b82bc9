/*
 * Keeps a scaled value whose valid range is 0..4, matching the LEVEL_ZERO to LEVEL_FOUR constants,
 * and replaces any value outside it with nextValue(), which is 0. resetLevel and normalizeLevel do
 * this without conditions, while advanceLevel does it behind guard checks. getLevel, getScore,
 * getWidth and getDepth all read the same field through the same multiplier.
 */
package unnamed;

import java.io.File;

public class LevelCounter extends StateBase {

	public static final int LEVEL_FOUR = 4;

	public static final int LEVEL_THREE = 3;

	public static final int LEVEL_TWO = 2;

	public static final int LEVEL_ONE = 1;

	public static final int LEVEL_ZERO = 0;

	static File storedFile;

	@Override
	int advanceBy(int guard) {
		return 1;
	}

	public LevelCounter(int id, Config config) {
		super(id, config);
	}

	public void advanceLevel(int guard) {
		try {
			if (this.state * -1402601025 >= 0) {
				// While the value is non-negative, any guard of -1598334792 or more throws, so
				// only smaller guards reach the range test.
				if (guard >= -1598334792) {
					throw new IllegalStateException();
				}

				if (this.state * -1402601025 <= 4) {
					return;
				}

				if (guard >= -1598334792) {
					throw new IllegalStateException();
				}
			}

			this.state = this.nextValue(1110441336) * -1472532929;
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "afo.g()");
		}
	}

	@Override
	int nextValue(int guard) {
		return 0;
	}

	@Override
	int classify(int key, int guard) {
		return 1;
	}

	@Override
	void emit(int value, int guard) {
		this.state = -1472532929 * value;
	}

	@Override
	void writeValue(int value) {
		this.state = -1472532929 * value;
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
	int peekValue(int guard) {
		return 1;
	}

	@Override
	int scanValue(int guard) {
		return 1;
	}

	public LevelCounter(Config config) {
		super(config);
	}

	// the state field holds the value times an encoding multiplier
	@Override
	void setValue(int value) {
		this.state = -1472532929 * value;
	}

	public int getLevel(int guard) {
		return this.state * -1402601025;
	}

	public void resetLevel() {
		// A read value of 5 or -2 becomes 0, while 0 through 4 stay as they are.
		if (this.state * -1402601025 < 0 || this.state * -1402601025 > 4) {
			this.state = this.nextValue(1546804844) * -1472532929;
		}

	}

	public void normalizeLevel() {
		if (this.state * -1402601025 < 0 || this.state * -1402601025 > 4) {
			this.state = this.nextValue(1323215372) * -1472532929;
		}

	}

	public int getScore() {
		return this.state * -1402601025;
	}

	public int getWidth() {
		return this.state * -1402601025;
	}

	public int getDepth() {
		return this.state * -1402601025;
	}

	/** Config.converter asks classify under this name. */
	public int convert(int key, int guard) {
		// classify ignores both the key and the guard and always returns 1 here.
		return classify(key, 149863687);
	}
}
