package unnamed;

/**
 * The previous login that the login response reports: its address (stored scaled: written
 * * 1265570231, read * -64119801) and its time (written * 594824409, read * -593530007).
 */
public class LastLogin {
	/**
	 * A packed IPv4 address, highest byte first, the form HostLookup unpacks.
	 */
	static int address;
	static int time;
}
