package unnamed;

/**
 * A memory cache of soft entries (CacheRegistry.cache) under the names the client's cache lists
 * call it by: aged against a tick count, trimmed of its soft entries, and emptied.
 */
public class SoftCache {

	/**
	 * Every method holds this object's lock, so calls from different threads never interleave on
	 * the store.
	 */
	final ObjectCache3 store;

	SoftCache(int size) {
		this.store = new ObjectCache3(size);
	}

	/** Ages the entries against the given tick count (MenuEntry.resetSlots). */
	synchronized void setSlot(int age, byte guard) {
		this.store.expireOlder(age, 2018378061);
	}

	/** Empties the cache (TextCollator.clearCaches). */
	synchronized void flush(int guard) {
		// The guard is replaced by a fixed value; flushAll passes its caller's on.
		this.store.clearAll((short) -7526);
	}

	/**
	 * The trim of EventSink.resetAll; guess: as its neighbours in that list (ModelBuilder.trimCaches,
	 * OverlayHelper.triggerUpdate), the soft entries are touched.
	 */
	synchronized void clearAll(int guard) {
		// Only touches the entries; nothing is removed here.
		this.store.touchEntries(1858839441);
	}

	/** Empties the cache on its own (TileDefinition.flushCaches). */
	synchronized void flushAll(short guard) {
		this.store.clearAll(guard);
	}
}
