package unnamed;

/**
 * One parameter the page gives the applet, by the name GameShell.applet.getParameter looks up
 * (ByteDump.setSettingsCookie reads the cookie's prefix and domain through ScriptDispatcher2).
 */
public class AppletParameter {

	final String key;

	/**
	 * The exact name passed to getParameter, fixed once the object is made.
	 */
	AppletParameter(String key) {
		this.key = key;
	}
}
