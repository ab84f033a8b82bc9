package unnamed;

/**
 * The cache of the config archive kept in TileLocator.sharedCache, made at the createCaches loading
 * stage; the client's cache lists expire, clear and trim it (MenuEntry.resetSlots,
 * TextCollator.initialize, EventSink.resetAll), as its sibling loaders (EntryCache,
 * ResourceCache5) do with theirs.
 */
public class LocationCache {

	final ObjectCache3 store;
	final IndexedCache archive;

	public LocationCache(Status status, Language language, IndexedCache archive) {
		this.store = new ObjectCache3(64);
		this.archive = archive;
	}

	/** Expires entries older than age (the lists pass 5). */
	public void setSlot(int age, int guard) {
		synchronized (this.store) {
			this.store.expireOlder(age, 2116261829);
		}
	}

	/** Drops every entry. */
	public void reset(byte guard) {
		synchronized (this.store) {
			this.store.clearAll((short) -18891);
		}
	}

	/** Trims the store as EntryCache.flushEntries does. */
	public void reset(short guard) {
		synchronized (this.store) {
			this.store.touchEntries(126627618);
		}
	}
}
