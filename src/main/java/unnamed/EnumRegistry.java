package unnamed;

/**
 * The id of the active session as the last session script read it (FrameState.setupSession).
 * Stored scaled: written * -1014181931, read * -1799622275.
 */
public class EnumRegistry {
	/**
	 * Holds only the scaled form, so every write and read must apply its multiplier.
	 */
	static int counter;
}
