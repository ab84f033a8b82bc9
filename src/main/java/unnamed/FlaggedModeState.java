/*
 * Keeps a mode value in the inherited state field, along with an enabled flag and a dirty flag.
 * The value is written as value * -1472532929 and read back as state * -1402601025. Writing it
 * through emit, setValue or writeValue clears dirty. nextValue, getMode and getPosition set dirty
 * and return 2. refreshFlagged, clampValue and clampValueT replace a read value outside 0..5 with
 * nextValue's result. The classify-style queries answer 3 or 2 from the mode argument and a shared
 * TextDefinition check, and the int-argument methods at the end expose the read value and classify
 * under the names callers use.
 */
package unnamed;

public class FlaggedModeState extends StateBase {

	/**
	 * Starts true in both constructors; setEnabled, setEnabledFlag and setEnabledFlagX overwrite
	 * it, and isEnabled and getEnabledFlag return it.
	 */
	boolean enabled;
	/**
	 * Set by nextValue, getMode and getPosition and cleared by every state write below, so after a
	 * clamp that replaced the value it reads true.
	 */
	public boolean dirty;

	public FlaggedModeState(Config config) {
		super(config);
		this.enabled = true;
		this.dirty = false;
	}

	public FlaggedModeState(int n, Config config) {
		super(n, config);
		this.enabled = true;
		this.dirty = false;
	}

	public void refreshFlagged(int g) {
		try {
			if (this.state * -1402601025 >= 0) {
				if (g >= -951108636) {
					while (true) {}
				}
				// A read value in 0..5 is kept; a negative one, or one above 5, falls through and
				// is replaced from nextValue, which also sets dirty.
				if (-1402601025 * this.state <= 5) {
					return;
				}
			}
			this.state = this.nextValue(1908529241) * -1472532929;
		}
	
		catch (RuntimeException runtimeException) {
			// A RuntimeException is rethrown wrapped by ExceptionWrapper with a fixed tag for this
			// method.
			throw ExceptionWrapper.wrapException(runtimeException, "afw.g(" + ')');
		}
	}
	
	@Override
	int nextValue(int n) {
		try {
			this.dirty = true;
			return 2;
		}
	
		catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "afw.n(" + ')');
		}
	}

	public int getFlaggedValue(short s) {
		try {
			return this.state * -1402601025;
		}

		catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "afw.e(" + ')');
		}
	}

	@Override
	public int classify(int n, int n2) {
		try {
			// Only mode 3 can give 3, and only when checkName("jagdx", 0) on the shared handle is
			// false. For example, classify(3, x) with checkName true gives 2, and classify(1, x)
			// gives 2 without reaching the handle because && stops early.
			return (n == 3 && !TextDefinition.getSharedHandle((short)-5078).checkName("jagdx", (byte) 0)) ? 3 : 2;
		}

		catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "afw.k(" + ')');
		}
	}

	@Override
	void emit(int n, int n2) {
		try {
			this.dirty = false;
			this.state = n * -1472532929;
		}

		catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "afw.b(" + ')');
		}
	}

	@Override
	public int advanceBy(int mode) {
		// Same rule as classify; only the short passed to getSharedHandle differs.
		return (mode == 3 && !TextDefinition.getSharedHandle((short)-8045).checkName("jagdx", (byte) 0)) ? 3 : 2;
	}

	public boolean isReady() {
		return true;
	}

	@Override
	int getMode() {
		this.dirty = true;
		return 2;
	}

	public boolean isActiveH(int dc) {
		try {
			return true;
		}
	
		catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "afw.h(" + ')');
		}
	}

	@Override
	public int peekValue(int n) {
		return (n == 3 && !TextDefinition.getSharedHandle((short) 22278).checkName("jagdx", (byte) 0)) ? 3 : 2;
	}

	public int getValueF() {
		return this.state * -1402601025;
	}

	@Override
	int getPosition() {
		this.dirty = true;
		return 2;
	}

	public boolean isFlagged() {
		return true;
	}

	@Override
	public int scanValue(int n) {
		return ((n == 3 && !TextDefinition.getSharedHandle((short) 18035).checkName("jagdx", (byte) 0)) ? 3 : 2);
	}

	@Override
	void setValue(int s) {
		this.dirty = false;
		this.state = s * -1472532929;
	}

	@Override
	void writeValue(int mode) {
		this.dirty = false;
		this.state = mode * -1472532929;
	}

	public void clampValue() {
		// For example, a read value of 7 or -1 is replaced from nextValue (2, setting dirty),
		// while 0 through 5 stays; clampValueT follows the same steps.
		if (this.state * -1402601025 < 0 || -1402601025 * this.state > 5) {
			this.state = this.nextValue(1784270928) * -1472532929;
		}
	}

	public void setEnabled(boolean amp, int dc) {
		try {
			this.enabled = amp;
		}

		catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "afw.m(" + ')');
		}
	}

	public void setEnabledFlag(boolean b) {
		this.enabled = b;
	}

	public void setEnabledFlagX(boolean b) {
		this.enabled = b;
	}
	
	public boolean isVisible() {
		return true;
	}

	public void clampValueT() {
		if (this.state * -1402601025 < 0 || -1402601025 * this.state > 5) {
			this.state = this.nextValue(2011199772) * -1472532929;
		}
	}

	public int getValueJ() {
		return this.state * -1402601025;
	}

	public int getValueY() {
		return this.state * -1402601025;
	}

	public int getValueAi() {
		return this.state * -1402601025;
	}

	/**
	 * The int argument is not used.
	 */
	boolean isEnabled(int a) {
		try {
			return enabled;
		}
	
		catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "afw.z(" + ')');
		}
	}

	boolean getEnabledFlag() {
		return this.enabled;
	}

	/** Config.settings, Config.windowMode: the value under the callers' name. */
	public int getValue(int guard) {
		return getFlaggedValue((short) 22455);
	}

	/** Same as getValue(int). */
	public int getSetting(int guard) {
		return getFlaggedValue((short) 22455);
	}

	/** Same as getSetting (Config.secondaryOption). */
	public int getMode(int guard) {
		return getSetting(guard);
	}

	/** Config.settings asks classify under this name. */
	public int getValue(int key, int guard) {
		// The second argument is dropped, and classify here does not read its own second argument
		// either.
		return classify(key, 149863687);
	}
}
