package unnamed;

/**
 * Flags describing the device that the game login block sends. Stored scaled: written
 * * -1185150299, read * -413348563.
 */
public class DeviceInfo {
	/**
	 * Writes and reads go through their factors; the raw field is not the flag bits.
	 */
	static int flags;
}
