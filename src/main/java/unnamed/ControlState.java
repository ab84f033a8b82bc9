package unnamed;

/**
 * A two-level setting, 0 or 1, stored first in a saved record. Config keeps two: the one read from
 * the record and a copy built from its level. Every preset sets it to 0, which is also its default.
 */
public class ControlState extends StateBase {
	public static final int STATE_OFF = 0;
	public static final int STATE_ON = 1;

	public ControlState(Config config) {
		super(config);
	}

	public ControlState(int level, Config config) {
		super(level, config);
	}

	/** The level, decoded from the scaled state field. */
	public int getLevel(byte guard) {
		// state is kept scaled; multiplying gives back the plain level.
		return this.state * -1402601025;
	}

	/** Puts a level outside 0..1 back to the default. */
	public void resetState(byte guard) {
		if (this.state * -1402601025 < STATE_OFF || this.state * -1402601025 > STATE_ON) {
			// nextValue always returns STATE_OFF, so a bad level becomes 0, the default every
			// preset uses.
			this.state = this.nextValue(1437093470) * -1472532929;
		}
	}

	@Override
	int getMode() {
		return 1;
	}

	@Override
	int getPosition() {
		return STATE_ON;
	}

	@Override
	int classify(int level, int check) {
		return 1;
	}

	@Override
	int peekValue(int check) {
		return 1;
	}

	@Override
	int advanceBy(int check) {
		return 1;
	}

	@Override
	int scanValue(int check) {
		return 1;
	}

	@Override
	int nextValue(int check) {
		return STATE_OFF;
	}

	@Override
	void emit(int level, int check) {
		// emit, setValue and writeValue all store the level scaled, with no range check; only
		// resetState brings it back into 0..1.
		this.state = level * -1472532929;
	}

	@Override
	void setValue(int level) {
		this.state = level * -1472532929;
	}

	@Override
	void writeValue(int level) {
		this.state = level * -1472532929;
	}

	/** Decodes a script definition afresh from its archive bytes, as ActionDispatcher.parseScript does. */
	static ConfigDefinition createReader(byte[] data, byte guard) {
		// Static and tied to no ControlState; each call decodes a new definition.
		return new ConfigDefinition(new ByteBuffer2(data));
	}

	/** Config.preferences reads the level under this name. */
	public int getWindowMode(int guard) {
		// All three getters return the same level, and none of them reads its guard.
		return getLevel((byte) -118);
	}

	/** Same as getWindowMode. */
	public int getMode(byte guard) {
		return getLevel((byte) -118);
	}

	/** Config.preferences and Config.modeOption read the level under this name. */
	public int getValue(int guard) {
		return getLevel((byte) -118);
	}
}
