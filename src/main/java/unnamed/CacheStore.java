package unnamed;

/**
 * Loader of the spot-animation definitions (ModelStore.definitions) and the source their models
 * are built from (the model archive, the cache of built models and the lighting factor), and a
 * few values shared across the client: the archive of the frame definitions, the font cache and
 * the camera's horizontal scroll.
 */
public class CacheStore {
	/**
	 * Archive the frame definitions are read from; set together with IndexedCache2.archiveSource.
	 */
	static IndexedCache dataCache;
	/**
	 * Horizontal scroll of the camera, read as scrollX * 2015280169 (stored times 1089904665).
	 */
	static int scrollX;
	/**
	 * Read as offsetScale * -171479177 (stored times -1307436473).
	 */
	static int offsetScale;
	/**
	 * Fonts and their metrics, decoded from the font archives.
	 */
	static ObjectCache store;
	/**
	 * Archive the definitions' models are loaded from.
	 */
	IndexedCache archive;
	/**
	 * Built models, keyed by definition and render context.
	 */
	ObjectCache3 modelCache;
	/**
	 * Lighting passed to every model build, read as lightingFactor * 180011351.
	 */
	int lightingFactor;
	/**
	 * Archive the definitions themselves are decoded from, 256 to a group.
	 */
	final IndexedCache definitionArchive;
	/**
	 * Decoded definitions by id.
	 */
	final ObjectCache3 definitions;

	/**
	 * The definition archive's group of this kind (BitMode.mode13, eight bits of id per group) is
	 * the one no other loader reads. The caches are sized as the npc loader's (64 definitions, 50
	 * models).
	 */
	public CacheStore(Status status, Language language, IndexedCache definitionArchive, IndexedCache archive) {
		this.definitions = new ObjectCache3(64);
		this.modelCache = new ObjectCache3(50);
		this.definitionArchive = definitionArchive;
		this.archive = archive;
	}

	/**
	 * The cached definition for id, else it is decoded and cached with this store as its host and
	 * id as its model cache key. A missing file still yields a definition with its defaults.
	 */
	public ModelDefinition3 get(int id, byte guard) {
		ModelDefinition3 definition;
		// Each cache is locked alone, and the definitions lock is not held while the file is read.
		// Two threads missing the same id may both decode it, and each returns its own definition.
		synchronized (this.definitions) {
			definition = (ModelDefinition3) this.definitions.getValueAndTouch((long) id);
		}
		if (definition != null) {
			return definition;
		}
		byte[] data;
		synchronized (this.definitionArchive) {
			data = this.definitionArchive.getFile(BitMode.mode13.shiftBits(id, 0), BitMode.mode13.extractBitsAt(id, 0), 0);
		}
		definition = new ModelDefinition3();
		definition.host = this;
		// cacheKey is kept in the same scaled form as the other int fields, so write it only
		// through this multiplication.
		definition.cacheKey = id * 1506005655;
		// A missing file still gets cached with its defaults, so that id is not read again until
		// expire, trim or clear drops it.
		if (data != null) {
			definition.decode(new ByteBuffer2(data), 703110337);
		}
		synchronized (this.definitions) {
			this.definitions.putEntry(definition, (long) id);
		}
		return definition;
	}

	/**
	 * Drops the definitions and built models left unused for age expiry passes.
	 */
	public void expire(int age, int guard) {
		// Like get, this never holds both locks at once.
		synchronized (this.definitions) {
			this.definitions.expireOlder(age, 2102232463);
		}
		synchronized (this.modelCache) {
			this.modelCache.expireOlder(age, 2139383384);
		}
	}

	/**
	 * Sets the value every model build is given (the render flags mask, as the other definition
	 * loaders take it) and drops the models built with the old one.
	 */
	public void setFlags(int mask, byte guard) {
		// Models built with the old mask are dropped right after the new one is stored, so no
		// cached model keeps the old value.
		this.lightingFactor = mask * 1205189223;
		synchronized (this.modelCache) {
			this.modelCache.clearAll((short) -6346);
		}
	}

	/**
	 * Drops every definition and built model.
	 */
	public void clear(byte guard) {
		synchronized (this.definitions) {
			this.definitions.clearAll((short) -15332);
		}
		synchronized (this.modelCache) {
			this.modelCache.clearAll((short) -6346);
		}
	}

	/**
	 * Drops the definitions and built models that are only softly held.
	 */
	public void trim(int guard) {
		synchronized (this.definitions) {
			this.definitions.touchEntries(413012356);
		}
		synchronized (this.modelCache) {
			this.modelCache.touchEntries(682832089);
		}
	}

	/**
	 * Splits text at every separator. Adjacent separators give empty strings, and text without a
	 * separator gives a one-element array.
	 */
	static String[] split(String text, char separator, byte guard) {
		// n separators give n + 1 parts. With ',' as the separator, "a,,b" gives "a", "", "b", and
		// "a," gives "a", "".
		int count = 1;
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == separator) {
				count++;
			}
		}
		String[] parts = new String[count];
		int part = 0;
		int start = 0;
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == separator) {
				parts[part++] = text.substring(start, i);
				start = i + 1;
			}
		}
		// The text after the last separator always fills the final slot, so no element is left
		// null.
		parts[part] = text.substring(start);
		return parts;
	}
}
