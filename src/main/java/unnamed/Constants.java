package unnamed;

/**
 * Holds the config cache (CacheStore2) made at the createCaches loading stage, which the client's
 * cache lists expire and trim (MenuEntry.resetSlots, EventSink.resetAll).
 */
public class Constants {

	static CacheStore2 cache;

	/**
	 * The value a script op pushes (ModelBuilder.pushConstant), read as scriptValue * -1851419235
	 * and so written times 1241028789; nothing in the code writes it yet.
	 */
	static int scriptValue;
}
