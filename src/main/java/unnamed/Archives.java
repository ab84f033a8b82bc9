package unnamed;

/**
 * Statics that callers reach under this name: the archive ModelBuilder.setCallbackTarget keeps
 * (the loading stages pass WidgetHolder.type29Archive, which NativeLibraryLoader reads directly).
 */
public class Archives {

	/**
	 * Null until setCallbackTarget stores the archive it is given.
	 */
	static IndexedCache archive;
}
