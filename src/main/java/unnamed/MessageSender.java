package unnamed;

/**
 * Puts a notice of the client's own in the chat box, in the language the client runs in: the
 * safe-mode notices of the loading stages and the notices of a changed setting.
 */
public class MessageSender {

	/** Logs the text as message type 4, the type of the client's other notices. */
	static void send(LocalizedText notice, int guard) {
		// Translated on every call, so it follows the language in use at that moment; guard is not
		// used.
		ObjectCache3.logMessage(4, notice.translate(BuildFlags.textSource, (byte) 25), -139948590);
	}
}
