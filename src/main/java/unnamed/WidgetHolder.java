package unnamed;

/**
 * Holds the archive of component type 29, which the loading stages open and hand to
 * ModelLoader2.init.
 */
public class WidgetHolder {
	/**
	 * Null until a loading stage sets it, which must happen before ModelLoader2.init.
	 */
	static IndexedCache type29Archive;
}
