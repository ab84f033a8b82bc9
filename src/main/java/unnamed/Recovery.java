package unnamed;

/**
 * Whether the login response reports account recovery details as pending.
 */
public class Recovery {
	/**
	 * False until a login response sets it.
	 */
	static boolean pending;
}
