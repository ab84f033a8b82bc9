package unnamed;

/**
 * The name of the logged-in account, as the login response gives it.
 */
public class CurrentUser {
	/**
	 * Static, so one name for the whole program; null until something sets it.
	 */
	static String name;
}
