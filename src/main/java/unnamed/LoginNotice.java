package unnamed;

/**
 * Whether the login response asks for the login notice to be shown.
 */
public class LoginNotice {
	/**
	 * This is false until a login response sets it; nothing in this class clears it.
	 */
	static boolean shown;
}
