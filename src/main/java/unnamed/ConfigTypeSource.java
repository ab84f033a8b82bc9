package unnamed;

/**
 * A store of variable types by id, each decoded from its archive on first use and kept in a cache
 * that can be cleared by entry or as a whole.
 */
public interface ConfigTypeSource {

	ConfigSource fetch(int id);

	/**
	 * Drops id from the cache, so the next fetch decodes it again.
	 */
	void remove(int id);

	void clearAll();
}
