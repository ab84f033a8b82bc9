package unnamed;

/**
 * Holds a shared static: the fill count of PooledNode's pool.
 */
public class FontTitle {
	/** Number of released nodes kept in PooledNode.pool, stored scaled (read as pooledNodeCount * 1490392269). */
	static int pooledNodeCount;
}
