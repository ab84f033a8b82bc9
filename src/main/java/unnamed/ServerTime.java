package unnamed;

/**
 * The server time in milliseconds that the login response reports. Stored scaled: written
 * * -4923556337280498257L, read * -8837709514236579505L.
 */
public class ServerTime {
	/**
	 * Kept scaled; the read factor undoes the write factor, so the two must change together.
	 */
	static long value;
}
