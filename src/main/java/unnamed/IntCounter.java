/*
 * Keeps a scaled value whose valid range is 0..2, and adds a static login routine that fills
 * LoginController from the client. The normalize, reset, clamp and repair methods all take the
 * same two steps. First, when cursorSource.getHost returns Status.OK, they store the raw constant
 * 1349901438 directly into state. Then any value read outside 0..2 is replaced with nextValue(),
 * which is 1. advanceState does the same but adds guard checks.
 */
package unnamed;

public class IntCounter extends StateBase {

	public static final int STATE_OFF = 0;

	public static final int STATE_ON = 1;

	static final int STATE_LIMIT = 2;

	public void normalizeState() {
		if (this.cursorSource.getHost(1830373224) == Status.OK) {
			// This stores the raw field rather than a value times the write multiplier, so the
			// range check that follows decides whether it is kept or replaced.
			this.state = 1349901438;
		}

		// A read value of 3 or -1 becomes nextValue(), which is 1, while 0, 1 and 2 are kept.
		if (this.state * -1402601025 < 0 || this.state * -1402601025 > 2) {
			this.state = this.nextValue(957657691) * -1472532929;
		}

	}

	// the state field holds the value times an encoding multiplier
	@Override
	void setValue(int value) {
		this.state = value * -1472532929;
	}

	public void advanceState(int guard) {
		try {
			if (this.cursorSource.getHost(1830373224) == Status.OK) {
				// With guard -58659041 the method leaves early and the Status.OK override is not
				// applied.
				if (guard == -58659041) {
					return;
				}

				this.state = 1349901438;
			}

			if (this.state * -1402601025 >= 0) {
				if (guard == -58659041) {
					throw new IllegalStateException();
				}

				if (this.state * -1402601025 <= 2) {
					return;
				}

				if (guard == -58659041) {
					while (true) {
					}
				}
			}

			this.state = this.nextValue(833547480) * -1472532929;
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "afl.g()");
		}
	}

	@Override
	int nextValue(int guard) {
		return 1;
	}

	@Override
	int peekValue(int guard) {
		return 1;
	}

	@Override
	void emit(int value, int guard) {
		this.state = value * -1472532929;
	}

	public int getState(int guard) {
		return this.state * -1402601025;
	}

	@Override
	int classify(int key, int guard) {
		return 1;
	}

	@Override
	int getPosition() {
		return 1;
	}

	@Override
	int getMode() {
		return 1;
	}

	@Override
	int advanceBy(int guard) {
		return 1;
	}

	@Override
	int scanValue(int guard) {
		return 1;
	}

	public IntCounter(Config config) {
		super(config);
	}

	@Override
	void writeValue(int value) {
		this.state = value * -1472532929;
	}

	public void resetState() {
		if (this.cursorSource.getHost(1830373224) == Status.OK) {
			this.state = 1349901438;
		}

		if (this.state * -1402601025 < 0 || this.state * -1402601025 > 2) {
			this.state = this.nextValue(1286034245) * -1472532929;
		}

	}

	public IntCounter(int id, Config config) {
		super(id, config);
	}

	public void clampState() {
		if (this.cursorSource.getHost(1830373224) == Status.OK) {
			this.state = 1349901438;
		}

		if (this.state * -1402601025 < 0 || this.state * -1402601025 > 2) {
			this.state = this.nextValue(1593623228) * -1472532929;
		}

	}

	public void repairState() {
		if (this.cursorSource.getHost(1830373224) == Status.OK) {
			this.state = 1349901438;
		}

		if (this.state * -1402601025 < 0 || this.state * -1402601025 > 2) {
			this.state = this.nextValue(1852173247) * -1472532929;
		}

	}

	public int getLevel() {
		return this.state * -1402601025;
	}

	public int getSize() {
		return this.state * -1402601025;
	}

	/**
	 * Copies the login fields into LoginController first. When session data exists, the session id is
	 * read before the extra value, so this read order has to match the buffer layout. A negative
	 * session id sets the viewport and returns false; otherwise the result of DialogHelper.promptLogin
	 * is returned.
	 */
	static boolean syncClientState(byte guard) {
		try {
			// The type and connection are set before the session data is parsed, so they are in
			// place even when the method returns false for a negative id.
			LoginController.loginType = -181648058;
			LoginController.connection = client.io;
			// When there is no session data, the token left from earlier is used as it is.
			if (client.sessionData != null) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}

				ByteBuffer2 buffer = new ByteBuffer2(client.sessionData);
				// Each long is stored scaled by its own constant, and later reads of sessionToken
				// multiply it by 8280251105197358369L.
				LoginController.sessionToken = buffer.readLongSplit((byte) 12) * -8098621733201197343L;
				LoginController.sessionExtra = buffer.readLongSplit((byte) -74) * -5167090448478879683L;
			}

			if (LoginController.sessionToken * 8280251105197358369L < 0L) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}

				FlagSource.setLoginResponse(35, -764296674);
				return false;
			} else {
				// Passes empty strings for the two text arguments, along with the read session id.
				return DialogHelper.promptLogin(false, true, "", "", LoginController.sessionToken * 8280251105197358369L);
			}
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "afl.z()");
		}
	}

	/** Config.sessionSlots reads the state under this name. */
	public int getSlotCount(int guard) {
		// getState does not use the guard passed to it.
		return getState(393019021);
	}
}
