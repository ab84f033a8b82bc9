package unnamed;

/**
 * The build setting that ModelBuilder passes to every model it creates. Stored scaled: written as
 * value * -1169013927, read as NameRegistry * -237775639; setting it empties ModelBuilder's caches.
 */
public class Settings {

	static int NameRegistry;

	/**
	 * guess: RenderUtil2.resetClientState's reset is the uncalled particle reset
	 * SpriteLoader2.clearCallbacks (its guard passes with the value given); nothing else decides.
	 */
	static void reset(int guard) {
		SpriteLoader2.clearCallbacks(guard);
	}
}
