package unnamed;

/**
 * The server environment the client was started against; Config.environment holds one of these
 * and is compared by identity.
 */
public class Environment {
	public static final Environment live = new Environment();
	public static final Environment development = new Environment();
	public static final Environment staging = new Environment();

	/**
	 * Private, so these three are the only instances and identity comparison is enough.
	 */
	private Environment() {
	}
}
