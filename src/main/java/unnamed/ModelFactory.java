package unnamed;

/**
 * The shared cache of generated models (the discs that TextCodec builds) and the brightness they
 * are built with. Users lock modelCache while they touch it.
 */
public class ModelFactory {

	/** Brightness of the generated models, stored scaled (read as counter * 1033124215). */
	static int counter;

	static ObjectCache3 modelCache = new ObjectCache3(64);

	/**
	 * Ages the cached models against the given tick count, as the other caches do when the
	 * client trims them.
	 */
	static void setSlot(int age, int guard) {
		// The lock is held on modelCache itself, the same lock its users take while they touch it.
		synchronized (modelCache) {
			modelCache.expireOlder(age, 2018378061);
		}
	}
}
