package unnamed;

/**
 * A cache of the config archive made at the createCaches loading stage and kept in DataType.cache,
 * the slot the client's cache lists expire, clear and trim (MenuEntry.resetSlots,
 * TextCollator.clearCaches, EventSink.resetAll), and the loader of the bit config types that
 * ConfigFlagCache reads through get.
 */
public class EngineLoader {

	final ObjectCache3 store;
	final IndexedCache archive;

	public EngineLoader(Status status, Language language, IndexedCache archive) {
		this.store = new ObjectCache3(64);
		this.archive = archive;
	}

	/**
	 * The bit config type by id (ConfigFlagCache), decoded on first use and kept in the store.
	 * guess: its group of the config archive, by elimination as in ModeTable: 29, the next public
	 * group that no other loader reads.
	 */
	public ConfigType2 get(int id, byte guard) {
		ConfigType2 type;
		// The store and the archive are locked separately, so lookups of cached ids are not held
		// up by a file read.
		synchronized (this.store) {
			type = (ConfigType2) this.store.getValueAndTouch((long) id);
		}

		if (type != null) {
			return type;
		}

		byte[] data;
		synchronized (this.archive) {
			data = this.archive.getFile(BitMode.mode29.id * -1551492579, id, 350741470);
		}

		// A missing file still yields a default type. It is cached, so that id is not read from
		// the archive again.
		type = new ConfigType2();
		if (data != null) {
			type.decode(new ByteBuffer2(data));
		}

		synchronized (this.store) {
			this.store.putEntry(type, (long) id);
		}

		return type;
	}

	/** Expires entries older than age (the lists pass 5). */
	public void setSlot(int age, short guard) {
		synchronized (this.store) {
			// age is the caller's limit; the cache lists pass 5.
			this.store.expireOlder(age, 2116261829);
		}
	}

	/** Drops every entry. */
	public void clear(byte guard) {
		synchronized (this.store) {
			this.store.clearAll((short) -18891);
		}
	}

	/** Trims the store as EntryCache.flushEntries does. */
	public void clear(int guard) {
		synchronized (this.store) {
			this.store.touchEntries(126627618);
		}
	}
}
