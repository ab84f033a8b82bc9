package unnamed;

/**
 * Holds the memory cache that the client's three cache lists age, empty and trim at one place,
 * between the widget caches and ModelSlotCache.modelCache (MenuEntry.resetSlots as PoolHolder.cache,
 * TextCollator.clearCaches as CacheHolder.cache, EventSink.resetAll here); TileDefinition.flushCaches
 * empties it on its own. What it holds is read nowhere in the code, so it only keeps the store
 * those lists act on.
 */
public class CacheRegistry {

	/** guess: made here with the size most of the client's memory caches have (64). */
	static SoftCache cache = new SoftCache(64);
}
