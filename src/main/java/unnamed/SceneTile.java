package unnamed;

public class SceneTile {

	static NodeQueue spawnList;

	public byte plane;

	public SceneTile next;

	short sortKey;

	short flagBits;

	short xOrigin;

	short yOrigin;

	public MovementLogic scene;

	public BaseActor playerModel;

	PathInfo pathInfo;

	public AnimationData animA;

	public AnimationData animC;

	public BaseActor animB;

	public SpriteCache spriteCache;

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
			var sceneRef = state.useAlternate ? state.alternateRef : state.primaryRef;
			CacheSettings.execute(sceneRef.entry, sceneRef.table, state, -1460355189);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "om.dl(" + ')');
		}
	}
}
