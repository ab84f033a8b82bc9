package unnamed;

/**
 * The varp value that the script ops hand over: StackOpHandler.popVarp stores the popped int
 * through ScriptState.varps and pushVarpValue pushes it back (both x.* ops of one class).
 * guess: typed from those two ops alone; nothing else in the code reads or fills it.
 */
class VarpState {

	/** The value last stored, read unscaled. */
	static int currentValue;

	/** Stores value as the current varp value; the guard is not checked. */
	void setVarp(int value, int guard) {
		// Static, so every VarpState writes the same value; the last call wins.
		VarpState.currentValue = value;
	}
}
