package unnamed;

/**
 * Holds archive 9 (ComponentType.TYPE_9), opened while the client starts and handed to
 * ObjectCache2.cacheLoader.
 */
public class AudioState {
	/**
	 * A static reference, null until startup assigns it.
	 */
	static IndexedCache type9Archive;
}
