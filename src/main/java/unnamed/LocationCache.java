package unnamed;

/**
 * The cache of the config archive kept in TileLocator.sharedCache, made at the createCaches loading
 * stage; the client's cache lists expire, clear and trim it (MenuEntry.resetSlots,
 * TextCollator.clearCaches, EventSink.resetAll), as its sibling loaders (EntryCache,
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

	/**
	 * The skybox id with its decors placed along the direction (x, y, z) (a scene's signed bytes),
	 * kept in the store by id: new WidgetRenderer(texture id, decors, primary decor index, x, y, z,
	 * tiling, model id) from its definition (DefinitionDecoder: opcode 1 texture id, 2 decor ids,
	 * 3 primary decor index, 4 tiling, 5 model id). guess: the skyboxes are group 30 of the config
	 * archive, the next public group no other loader reads (see ModeTable). decorLoader is the
	 * loader the callers hand over (EntityDefinition.registry); it loads no decors in this code, so
	 * a decor is made from its id alone (WidgetChild).
	 */
	public WidgetRenderer createModel(int id, int x, int y, int z, FrameState decorLoader, int guard) {
		DefinitionDecoder definition;
		synchronized (this.store) {
			// The lookup touches the entry, so an id that is used often stays clear of expiry.
			definition = (DefinitionDecoder) this.store.getValueAndTouch((long) id);
		}
		if (definition == null) {
			byte[] data;
			// The archive is read under its own lock rather than the store's, so lookups are not
			// held up by a file read. Two threads that miss on the same id both decode it.
			synchronized (this.archive) {
				data = this.archive.getFile(BitMode.mode30.id * -1551492579, id, -714747556);
			}
			definition = new DefinitionDecoder();
			// A missing file still yields a default definition, and that definition is cached. The
			// id is not read again until the entry expires.
			if (data != null) {
				definition.decodeAll(new ByteBuffer2(data));
			}
			synchronized (this.store) {
				this.store.putEntry(definition, (long) id);
			}
		}
		WidgetChild[] decors = null;
		// With no decor ids, decors stays null rather than becoming an empty array.
		if (definition.colors != null) {
			decors = new WidgetChild[definition.colors.length];
			for (int i = 0; i < decors.length; i++) {
				decors[i] = new WidgetChild(definition.colors[i]);
			}
		}
		return new WidgetRenderer(definition.flagsA * 1312615437, decors, definition.flagsB * -808092667, x, y, z, definition.texture, definition.scale * 1285833365);
	}


	/** Trims the store as EntryCache.flushEntries does. */
	public void reset(short guard) {
		synchronized (this.store) {
			this.store.touchEntries(126627618);
		}
	}
}
