package unnamed;

/**
 * The display name that the lobby login response reports.
 */
public class DisplayName {
	/**
	 * Null until it is assigned, so readers must allow for no name yet.
	 */
	static String value;
}
