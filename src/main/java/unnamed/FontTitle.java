package unnamed;

/**
 * Holds two shared statics: the font picked for zoom 6 and the fill count of PooledNode's pool.
 */
public class FontTitle {
	/** Font returned for zoom 6; cleared when the loading screen resets its fonts. */
	static BaseFont pendingTarget;
	/** Number of released nodes kept in PooledNode.pool, stored scaled (read as pooledNodeCount * 1490392269). */
	static int pooledNodeCount;
}
