package unnamed;

/**
 * The local player's index that the login response reports. Stored scaled: written * -2060285941,
 * read * -226901085.
 */
public class LocalPlayer {
	/**
	 * Multiply by -226901085 before using this as an index; the raw field is not the index.
	 */
	static int index;
}
