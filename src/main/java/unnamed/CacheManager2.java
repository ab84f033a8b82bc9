package unnamed;

/**
 * Statics that callers reach on this name: the cache of the sprites that ResourceStream builds by
 * id, which clearClientCaches empties through clear.
 */
public class CacheManager2 {
	/** guess: the capacity most of the client's caches have. */
	static ObjectCache3 cache = new ObjectCache3(64);

	/**
	 * Drops every sprite, so each is built again on its next use. guess: what clearClientCaches
	 * clears here, as the sprites belong to the renderer it drops.
	 */
	static void clear(byte guard) {
		// Empties the whole cache rather than only old entries, and the capacity of 64 stays.
		cache.clearAll((short) -5381);
	}
}
