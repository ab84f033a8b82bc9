package unnamed;

/**
 * Holds the client's settings: one Config with a state object per setting, read from the
 * preferences file at start and written back when a setting changes.
 */
public final class ClientRuntime {

	public static Config sessionManager;
}
