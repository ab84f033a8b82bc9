package unnamed;

/**
 * Receivers for three independent on/off flags. Each setter gets the new state.
 */
public interface FlagListener {

	void setMuted(boolean value);

	void setHidden(boolean value);

	void setLocked(boolean value);
}
