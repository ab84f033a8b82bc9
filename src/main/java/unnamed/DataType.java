package unnamed;

/**
 * The type of one component of texture, vertex or index data: an id, which the renderers map to
 * their own formats, and the size of a component in bytes. Both are stored scaled: id is read as
 * s * -1146718955 and the size as size * -688464953 (componentSize, byteSize and priority are the
 * same size under other names).
 */
public class DataType {

	public static final DataType BYTE = new DataType(0, 1);

	/** 16-bit integers: index data and 16-bit depth. */
	public static final DataType SHORT = new DataType(1, 2);

	public static final DataType HALF_FLOAT = new DataType(2, 2);

	/** 32-bit words: packed pixels and 24-bit depth. */
	public static final DataType PACKED = new DataType(3, 4);

	public static final DataType FLOAT = new DataType(4, 4);

	public static final DataType UNSIGNED_BYTE = new DataType(7, 1);

	/** When the loading stage that set up the chat huffman codec finished (Clock.nextMonotonicTime). */
	static long current;

	/** The config cache (EngineLoader) made at the createCaches stage, which the cache lists trim. */
	static EngineLoader cache;

	public final int s;

	public final int size;

	/**
	 * id and size are passed plain and stored scaled; read them through the factors in the class
	 * comment, never as raw fields.
	 */
	DataType(int id, int size) {
		this.s = id * -1164430787;
		this.size = size * 1335916023;
	}

	/**
	 * The second text of a menu entry, its label (what the option acts on), or "" for none; the
	 * menu-entry op (DisplayHost.pushSourceInfo) pushes it between the option text
	 * (ScriptExecutor.textOrEmpty) and the icon tags (WidgetGroup.formatLabel). guess: the label
	 * is the middle one of the three texts an entry has, as NpcSpawnDef.formatLabel joins them.
	 */
	static String describe(ResourceSource source, int guard) {
		// A null source and a source with a null label both give "", so a caller can append the
		// result without a null check.
		if (source == null || source.label == null) {
			return "";
		}
		return source.label;
	}
}
