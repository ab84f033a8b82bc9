package unnamed;

/**
 * Holds archive 15 (ComponentType.TYPE_15), opened while the client starts.
 */
public class GraphicsHolder {
	/**
	 * Null until the archive is opened at startup.
	 */
	static IndexedCache type15Archive;
}
