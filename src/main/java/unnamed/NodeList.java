package unnamed;

/**
 * An array-backed list of value nodes, read by position through LinkedNodeIterator. size and
 * modCount are stored scaled: size is read as size * -273378647 and modCount as
 * modCount * -1687385613.
 */
public class NodeList {

	CacheNode[] nodes;

	/**
	 * Stored scaled; the real count is size * -273378647, never the raw field.
	 */
	int size;

	int modCount;
}
