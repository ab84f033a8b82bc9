package unnamed;

/**
 * A cache of the config archive made at the createCaches loading stage and kept in
 * Constants.cache, the slot the client's cache lists expire and trim (MenuEntry.resetSlots,
 * EventSink.resetAll). Nothing reads an entry from it, so it only keeps the store those lists act
 * on, as its sibling loaders (EntryCache, ResourceCache5) do.
 */
public class CacheStore2 {

	final ObjectCache3 store;
	final IndexedCache archive;

	public CacheStore2(Status status, Language language, IndexedCache archive) {
		// Nothing ever reads an entry back; the store exists only for the expire and trim lists to
		// act on.
		this.store = new ObjectCache3(64);
		this.archive = archive;
	}

	/** Expires entries older than age (the list passes 5). */
	public void setSlot(int age, int guard) {
		// Both methods lock the store itself, so an expiry and a trim of it never run at the same
		// time.
		synchronized (this.store) {
			this.store.expireOlder(age, 2116261829);
		}
	}

	/** Trims the store as EntryCache.flushEntries does. */
	public void clearAll(int guard) {
		synchronized (this.store) {
			this.store.touchEntries(126627618);
		}
	}
}
