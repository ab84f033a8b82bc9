package unnamed;

/**
 * The build setting that ModelBuilder passes to every model it creates. Stored scaled: written as
 * value * -1169013927, read as NameRegistry * -237775639; setting it empties ModelBuilder's caches.
 */
public class Settings {

	/**
	 * Kept scaled; the read factor undoes the write factor, so the two must change together.
	 */
	static int NameRegistry;

	/**
	 * guess: RenderUtil2.resetClientState's reset, beside the friends list's, empties the chat
	 * history (RecentMessages.clearMessages, uncalled), so a login does not show the last
	 * session's chat. It had been the renderables' release SpriteLoader2.clearCallbacks, which two
	 * other first-commit calls with other guards (TimeSource.clearState, TextCollator.clearCaches)
	 * were given too, where one method takes one guard value from all its callers.
	 */
	static void reset(int guard) {
		// Clears the chat history; the guard is unused.
		RecentMessages.clearMessages();
	}
}
