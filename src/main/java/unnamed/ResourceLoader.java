package unnamed;

/**
 * Statics that the loading stages set: the archive of component type 36 and the cache built over
 * the config and sprite archives, which SceneSetup is handed.
 */
public class ResourceLoader {
	static IndexedCache type36Archive;

	/**
	 * Both fields stay null until their loading stage assigns them.
	 */
	static CacheHolder2 resourceCache;
}
