package unnamed;

/**
 * A cache of the config archive made at the createCaches loading stage and kept in
 * RegionStore.cache, the slot the client's cache lists expire, clear and trim (MenuEntry.resetSlots,
 * TextCollator.clearCaches, EventSink.resetAll). Nothing reads an entry from it, so it only keeps
 * the store those lists act on, as its sibling loaders (EntryCache, ResourceCache5) do.
 */
public class RegionStore {

	static RegionStore cache;

	final ObjectCache3 store;
	final IndexedCache archive;

	public RegionStore(Status status, Language language, IndexedCache archive) {
		// Made once. clear empties this store instead of replacing it, so the final field stays
		// the one the lists act on.
		this.store = new ObjectCache3(64);
		this.archive = archive;
	}

	/** Expires entries older than age (the lists pass 5), as EntryCache.putEntry does. */
	public void setSlot(int age, int guard) {
		// Each call locks the store, so expiring, clearing and trimming from different lists never
		// overlap.
		synchronized (this.store) {
			this.store.expireOlder(age, 2116261829);
		}
	}

	/** Drops every entry. */
	public void clear(int guard) {
		synchronized (this.store) {
			this.store.clearAll((short) -18891);
		}
	}

	/** Trims the store as EntryCache.flushEntries does. */
	public void reset() {
		synchronized (this.store) {
			this.store.touchEntries(126627618);
		}
	}
}
