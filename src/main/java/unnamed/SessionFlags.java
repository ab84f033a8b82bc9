package unnamed;

/**
 * Session flags that the login response reports.
 */
public class SessionFlags {
	/**
	 * False until the login response sets it.
	 */
	static boolean extended;
}
