package unnamed;

/**
 * The node hash table under the name most callers outside the definition code use; the table
 * itself is NodeTable.
 */
public class HashTable extends NodeTable {

	/**
	 * The texture archive, opened while the client loads.
	 */
	public static IndexedCache textureArchive;

	/**
	 * Only passes size on to NodeTable.
	 */
	public HashTable(int size) {
		super(size);
	}
}
