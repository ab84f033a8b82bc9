package unnamed;

/**
 * Opens a link through a function of the page that holds the applet.
 */
public class ScriptDispatcher2 {

	/**
	 * Calls the page function named function with url, the way openjs links are opened (mode 1,
	 * the only mode callers pass). Returns false when there is no page or the call fails, so the
	 * caller can open the link another way.
	 */
	static boolean dispatch(String url, int mode, String function, short guard) {
		try {
			BrowserBridge.callScriptArgs(GameShell.applet, function, new Object[] { url }, mode);
			return true;
		} catch (Throwable ignored) {
			return false;
		}
	}
}
