package unnamed;

/**
 * An ambient sound emitter placed in the world by a loc, an npc or a widget: where it sits, the
 * area it covers and the sound it plays. Loc emitters go in objectPool, npc emitters in npcPool and
 * widget emitters in widgetPool, keyed by the widget's layer. Fields hold scaled values; see
 * ConfigType.addLocEntry for the constants.
 */
public class LocEntry extends Node2 {

	/**
	 * Loc emitters are kept here separately from npc emitters so each group can be walked on its
	 * own.
	 */
	public static NodeQueue objectPool = new NodeQueue();

	public static NodeQueue npcPool = new NodeQueue();

	public static NodeTable widgetPool = new NodeTable(16);

	int id;
	int worldX;
	int worldY;
	int drawX;
	int drawY;
	/** The sound played, -1 for none. */
	int width;
	int elevation;
	int flags;
	int priority;
	int shadowZ;
	int depth;
	/** The bounds the next delay is picked from. */
	int minLight;
	int maxLight;
	int randomSeed;
	/** Sounds picked from at random, or null. */
	int[] animSet;
	boolean castShadow;
	boolean flagA;
	/** Set when the source turns into another definition, so refresh must run again when it does. */
	boolean overrideFlag;
	LocDefinition def;
	Npc npc;
	Widget widget;

	/**
	 * Takes the sound of the loc this emitter's loc currently turns into; when it turns into none,
	 * the emitter plays nothing.
	 */
	void refresh(int guard) {
		// When client.varSourceMode reads 0 the variant is resolved against
		// SceneLoader.lookupSource, otherwise against VarContext.active.
		LocDefinition current = this.def.resolveVariant(0 == client.varSourceMode * 1530968027 ? SceneLoader.lookupSource : VarContext.active, -713363535);
		if (current == null) {
			// As addLocEntry stores a loc with no sound.
			this.width = 2128539165 * -397231157;
			this.animSet = null;
			return;
		}
		this.width = current.sequenceId * 2128539165;
		// baseZ is shifted left 9, so it is multiplied by 512 before scaling: a baseZ of 3 gives
		// 1536.
		this.elevation = -1365317529 * (current.baseZ * 1392654593 << 9);
		this.flags = current.orientation * -1956230129;
		this.minLight = current.minSpan * 358281269;
		this.maxLight = current.maxSpan * 717121787;
		// This is the definition's own array, not a copy, so a change to one shows in the other.
		this.animSet = current.sequenceFrames;
		this.castShadow = current.hasRandomFrames;
		this.priority = current.seqFrame * -1240319889;
		this.shadowZ = -652788815 * current.animDelay;
		// heightOffset is shifted by 9 like baseZ: a heightOffset of 2 gives 1024 before scaling.
		this.depth = (current.heightOffset * -798043913 << 9) * 246805549;
	}
}
