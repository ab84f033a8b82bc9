package unnamed;

/**
 * Holds the font LoadingScreen.pickModeHandler returns for mode 1 at zoom 8 or more.
 */
public class ClientOptions {
	/** Cleared when the loading screen resets its fonts. */
	static BaseFont pendingRequest;
}
