/*
 * Loads NamedDefinition objects by id through an ObjectCache3 and reads any missing ones from one
 * of two IndexedCache archives. Ids below 32768 come from the primary archive, and larger ids come
 * from the secondary archive using their low 15 bits. Each new definition gets this cache as its
 * formatter and is decoded from the file bytes when they exist. One from the secondary archive is
 * also marked with markFlagsChecked, and every new definition is cached before it is returned. The
 * format methods turn a long into text through the optional TextLookup and fall back to the
 * decimal form.
 */
package unnamed;

public class DefinitionCache3 {

	final IndexedCache secondaryArchive;
	final ObjectCache3 cache;
	/**
	 * The primary archive's slot count for group BASE_FLAG, multiplied by a constant factor. It
	 * stays 0 when there is no primary archive.
	 */
	public int memberCount;
	/**
	 * The same count for the secondary archive. It stays 0 when that archive is null.
	 */
	public int fieldCount;
	final IndexedCache primaryArchive;
	static final int BASE_FLAG = 1;
	static final int LARGE_ID_THRESHOLD = 32768;
	/**
	 * May be null, in which case every format method returns the plain decimal number.
	 */
	TextLookup nameResolver;

	/**
	 * Follows the same load path as getDefinition, with runtime exceptions wrapped under a
	 * location tag.
	 */
	public NamedDefinition getDefinitionStrict(int id, byte mode) {
		try {
			NamedDefinition cached = ((NamedDefinition) this.cache
					.getValueAndTouch(id));
			if (null != cached)
				if (mode <= 64)
					throw new IllegalStateException();
				else
					return cached;
			byte[] data;
			// Example: id 32770 reaches the threshold, so file 32770 & 0x7fff = 2 is read from the
			// secondary archive, while id 100 reads file 100 from the primary archive.
			if (id >= LARGE_ID_THRESHOLD)
				if (mode <= 64)
					while (true)
						;
				else
					data = this.secondaryArchive.getFile(BASE_FLAG,
							id & 0x7fff, -355642810);
			else
				data = this.primaryArchive.getFile(BASE_FLAG, id, -1510166875);
			NamedDefinition def = new NamedDefinition();
			def.formatter = this;
			// A missing file still yields an empty definition, and it is cached too, so a repeat
			// lookup does not read the archive again.
			if (null != data)
				def.readAllProperties(new ByteBuffer2(data), -776153901);
			if (id >= LARGE_ID_THRESHOLD) {
				if (mode <= 64) {
					while (true)
						;
				} else
					def.markFlagsChecked(-1240506181);
			}
			this.cache.putEntry(def, id);
			return def;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper
					.wrapException(runtimeexception, ("vy.n(" + ')'));
		}
	}

	/**
	 * A cache hit returns the same shared instance each time, so callers see any state another
	 * caller left on it.
	 */
	public NamedDefinition getDefinition(int id) {
		NamedDefinition cached = ((NamedDefinition) this.cache
				.getValueAndTouch(id));
		if (null != cached) {
			return cached;
		}
		byte[] data;
		if (id >= LARGE_ID_THRESHOLD)
			data = this.secondaryArchive.getFile(BASE_FLAG, id & 0x7fff,
					1002873576);
		else
			data = this.primaryArchive.getFile(BASE_FLAG, id, 151175499);
		NamedDefinition def = new NamedDefinition();
		def.formatter = this;
		if (null != data)
			def.readAllProperties(new ByteBuffer2(data), -776153901);
		if (id >= LARGE_ID_THRESHOLD)
			def.markFlagsChecked(489540243);
		this.cache.putEntry(def, id);
		return def;
	}

	/**
	 * Example: with no resolver, or with a resolver that returns null, the value 42 gives "42".
	 */
	String formatNamedValue(ViewMode viewMode, int[] values, long value) {
		try {
			if (this.nameResolver != null) {
				String text = (this.nameResolver.describe(viewMode, values,
						value));
				if (null != text)
					return text;
			}
			return Long.toString(value);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper
					.wrapException(runtimeexception, ("vy.k(" + ')'));
		}
	}

	String formatNamedValueFast(ViewMode viewMode, int[] values, long value) {
		if (this.nameResolver != null) {
			String text = (this.nameResolver.describe(viewMode, values, value));
			if (null != text) {
				return text;
			}
		}
		return Long.toString(value);
	}

	public NamedDefinition fetchDefinition(int id) {
		NamedDefinition cached = ((NamedDefinition) this.cache
				.getValueAndTouch(id));
		if (null != cached) {
			return cached;
		}
		byte[] data;
		if (id >= LARGE_ID_THRESHOLD)
			data = this.secondaryArchive.getFile(BASE_FLAG, id & 0x7fff,
					1182212865);
		else
			data = this.primaryArchive.getFile(BASE_FLAG, id, 628282927);
		NamedDefinition def = new NamedDefinition();
		def.formatter = this;
		if (null != data)
			def.readAllProperties(new ByteBuffer2(data), -776153901);
		if (id >= LARGE_ID_THRESHOLD)
			def.markFlagsChecked(-1674786654);
		this.cache.putEntry(def, id);
		return def;
	}

	/**
	 * Either archive may be null, and the matching count then stays 0.
	 */
	public DefinitionCache3(Language language, IndexedCache primary,
			IndexedCache secondary, TextLookup resolver) {
		try {
			this.memberCount = 0;
			this.fieldCount = 0;
			this.cache = new ObjectCache3(64);
			this.nameResolver = null;
			this.primaryArchive = primary;
			this.secondaryArchive = secondary;
			this.nameResolver = resolver;
			if (this.primaryArchive != null)
				this.memberCount = this.primaryArchive.getFileSlots(BASE_FLAG,
						-544968571) * 980868629;
			if (null != this.secondaryArchive)
				this.fieldCount = this.secondaryArchive.getFileSlots(
						BASE_FLAG, -1822681980) * 1072862807;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, ("vy.<init>(" + ')'));
		}
	}

	String formatNamedValueSafe(ViewMode viewMode, int[] values, long value) {
		if (this.nameResolver != null) {
			String text = (this.nameResolver.describe(viewMode, values, value));
			if (null != text)
				return text;
		}
		return Long.toString(value);
	}

	/**
	 * Returns null when the archive has no bytes for the id. Otherwise it wraps the bytes in a new
	 * SoundPatch.
	 */
	static SoundPatch loadArchive(IndexedCache archive, int id, int guard) {
		try {
			byte[] data = archive.getGroupBytes(id, (byte) 1);
			if (null == data) {
				if (guard >= 870301558)
					while (true)
						;
				return null;
			}
			return new SoundPatch(data);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"vy.n(" + ')');
		}
	}

	/**
	 * Accepts the types 1, 3 and 5; any other type gives false.
	 */
	public static boolean isSupportedType(int type, int guard) {
		try {
			if (type != 1) {
				if (guard <= -1330157359)
					throw new IllegalStateException();
				if (type != 3) {
					if (guard <= -1330157359)
						while (true)
							;
					if (type != 5)
						return false;
					if (guard <= -1330157359)
						while (true)
							;
				}
			}
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper
					.wrapException(runtimeexception, "vy.a(" + ')');
		}
	}
}
