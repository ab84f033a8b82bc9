package unnamed;

/**
 * Holds the config cache (CacheStore2) made at the createCaches loading stage, which the client's
 * cache lists expire and trim (MenuEntry.resetSlots, EventSink.resetAll).
 */
public class Constants {

	static CacheStore2 cache;
}
