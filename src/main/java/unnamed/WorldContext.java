package unnamed;

/**
 * Loader of the WorldObject definitions: decodes them from the config archive and keeps the
 * sprites that WorldObject builds from archive in cache, both caches in front of their archives
 * as ChatSender does for its definitions.
 */
public class WorldContext {

	/**
	 * Icon heights beside Key.spriteCache, passed with it to the text drawers; the 10 spare slots
	 * get 12.
	 */
	public static int[] sceneCosts;

	final IndexedCache index;
	final IndexedCache archive;
	final ObjectCache3 definitions;
	ObjectCache3 cache;

	/**
	 * The config group of these definitions is not named by the code: it is one of the public
	 * BitModes that no existing loader reads (25, 29, 30, 46, 47); 46 was chosen.
	 */
	public WorldContext(Status status, Language language, IndexedCache index, IndexedCache archive) {
		this.definitions = new ObjectCache3(64);
		this.cache = new ObjectCache3(20);
		this.index = index;
		this.archive = archive;
		// The group is computed the same way here and in get, so both must change together or this
		// call and get refer to different groups.
		this.index.getFileSlots(BitMode.mode46.id * -1551492579, -985645688);
	}

	/**
	 * The cached definition for id, else it is decoded and cached. A missing file still yields a
	 * definition with its default fields.
	 */
	public WorldObject get(int id, byte guard) {
		WorldObject cached;

		// Only the lookup is locked. The index read and the decode below run outside the cache
		// lock, so two threads missing the same id can both decode it.
		synchronized (this.definitions) {
			cached = (WorldObject) this.definitions.getValueAndTouch((long) id);
		}

		if (null != cached) {
			return cached;
		}

		byte[] data;

		synchronized (this.index) {
			data = this.index.getFile(BitMode.mode46.id * -1551492579, id, 1191312614);
		}

		WorldObject definition = new WorldObject();

		definition.scene = this;
		// A missing file still gives a definition, and it is cached below, so later gets for that
		// id return the defaults without reading the index again.
		if (null != data) {
			definition.readAll(new ByteBuffer2(data), 837497623);
		}

		synchronized (this.definitions) {
			this.definitions.putEntry(definition, id);
		}

		return definition;
	}

	/** Empties both caches, as the client does when it drops all its cached definitions. */
	public void clear(int guard) {
		synchronized (this.definitions) {
			this.definitions.clearAll((short) -15332);
		}

		synchronized (this.cache) {
			this.cache.clearAll((short) -6346);
		}
	}

	/** Drops the soft entries of both caches, as ChatSender.flushCaches does for its own. */
	public void clear(byte guard) {
		synchronized (this.definitions) {
			this.definitions.touchEntries(413012356);
		}

		synchronized (this.cache) {
			this.cache.touchEntries(682832089);
		}
	}

	/** Ages both caches against the given tick count, as ChatSender.evictEntry does. */
	public void setSlot(int age, byte guard) {
		synchronized (this.definitions) {
			this.definitions.expireOlder(age, 2102232463);
		}

		synchronized (this.cache) {
			this.cache.expireOlder(age, 2139383384);
		}
	}

	/**
	 * Reads the opcode header at the start of a scene file (SceneLoader.readBaseOffsets, its only
	 * reader), as SceneLoader and ArchiveDefinitionLoader call it under this name.
	 */
	static void readHeader(ByteBuffer2 buffer, int guard) {
		SceneLoader.readBaseOffsets(buffer);
	}
}
