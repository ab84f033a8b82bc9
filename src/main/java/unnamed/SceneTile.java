package unnamed;

/**
 * One tile of one plane of the World and what stands on it.
 */
public class SceneTile {

	static NodeQueue menuEntries;

	public byte plane;

	public SceneTile next;

	short sortKey;

	short flagBits;

	short xOrigin;

	short yOrigin;

	/**
	 * The entities standing on the tile, linked by nextFree.
	 */
	public PooledNode2 scene;

	/**
	 * Wall decorations.
	 */
	public BaseActor playerModel;

	public BaseActor animA;

	/**
	 * Walls: animC first, animB the second one where two meet.
	 */
	public TileMover animC;

	public TileMover animB;

	/**
	 * Ground decoration.
	 */
	public PathTile spriteCache;

	/**
	 * The pile of ground items.
	 */
	SingleTileObject pathInfo;

	/**
	 * level is truncated to a byte.
	 */
	public SceneTile(int level) {
		try {
			this.plane = (byte) level;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "om.<init>(" + ')');
		}
	}

	static final void drawLayer(ScriptState state, byte b) {
		try {
			// useAlternate picks which reference supplies the entry and table to execute.
			var sceneRef = state.useSecondary ? state.secondaryRef : state.primaryRef;
			CacheFiles.setBoundHeight(sceneRef.entry, sceneRef.table, state, -1460355189);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "om.dl(" + ')');
		}
	}
}
