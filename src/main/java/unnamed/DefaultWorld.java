package unnamed;

import java.applet.Applet;

/**
 * The unchecked exception that ErrorWrapper wraps every failure in: the original throwable, and a
 * message to which each method the failure passes through appends its label. It also keeps what
 * an error report names: the applet whose code base the report goes to, the client and sub ids
 * (read * 1163183365 and * 1460763033), and the user's name or, without one, id (read *
 * 7714230956209392907L).
 */
public class DefaultWorld extends RuntimeException {

	static Applet applet;

	static int clientId;

	static int clientSubId;

	static String userName;

	static long userId;

	static String localPlayerName;

	/** Metrics of the third loading font (TextUtil.modelsLoadedC), for overhead and chat text. */
	static ByteDump defaultFont;

	Throwable cause;

	String message;

	/**
	 * Both are stored as given, without checks. The message then grows as each method the failure
	 * passes through appends its label.
	 */
	DefaultWorld(Throwable cause, String message) {
		this.cause = cause;
		this.message = message;
	}
}
