package unnamed;

/**
 * The minimap flag: 0 or 1, set from scripts (any nonzero value turns it on) and stored in the saved
 * record. Off by default.
 */
public class MinimapPanel extends StateBase {
	public static final int STATE_OFF = 0;
	public static final int STATE_ON = 1;

	public MinimapPanel(Config config) {
		super(config);
	}

	public MinimapPanel(int level, Config config) {
		super(level, config);
	}

	/** The flag, decoded from the scaled state field. */
	public int getState(int guard) {
		// The field holds the flag times a scaling constant, and this multiplication undoes it.
		return this.state * -1402601025;
	}

	/** Puts a value other than 0 or 1 back to the default. */
	public void updateState(byte guard) {
		if (this.state * -1402601025 != STATE_OFF && this.state * -1402601025 != STATE_ON) {
			// nextValue gives STATE_OFF, so an invalid flag becomes off and is stored scaled.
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
		// Stored as given, with no check; updateState later puts an out-of-range value back to
		// off.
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

	/** Config.sessionState reads the state under this name. */
	public int getValue(int guard) {
		return getState(-1421029880);
	}
}
