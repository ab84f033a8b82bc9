package unnamed;

/**
 * Statics that callers reach under this name: the open sub-menu's top edge, beside its left edge
 * in DisplayUtil.counter and its width in AnimationLoader.seq, and the sorted spawn list that
 * EffectType.buildSortedSpawns builds once.
 */
public class WeakIdentityMap {

	/** Stored as y * 1045006045, read as sequence * -634355339. */
	static int sequence;

	static ScriptStateHelper[] mapSprites;

	/**
	 * A second settings table beside GameFlags.pendingState, which a script selects into
	 * ScriptState.stringTable (ScriptDispatcher.pushSelectedWidget); the session reset clears it.
	 * Guess: the same kind of table as pendingState, as both finder ops store into stringTable.
	 */
	static TableCache textures;
}
