package unnamed;

/**
 * Holds the config archive, opened once while the client starts; the definition loaders read
 * from it.
 */
public class EntityTable {
	/**
	 * Null until the client opens it; loaders must not read it before then.
	 */
	public static IndexedCache configArchive;
}
