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

	/**
	 * The turn the actor still has to make toward its facingTarget, taken the short way round
	 * (positive one way, negative the other, 0 when it already faces it), read before
	 * Target.updateMovement steps the turn. PlayerSync3.refreshLocalPlayer hands it to
	 * FrameSequence.applyMovementTarget, which picks a standing actor's turn animation by its sign
	 * (ambientScale below 0, diffuseScale above). guess: where the original also aims facingTarget
	 * (at an entity or tile the actor faces) is nowhere in the code, so facingTarget is taken as it
	 * stands.
	 */
	static int updateFacing(Target actor, int guard) {
		// Angles are 14-bit, so & 16383 wraps the difference into 0 to 16383; the & applies after
		// the subtraction.
		int delta = -1454062767 * actor.facingTarget - 1499852103 * actor.turnState.position & 16383;
		// Past half a turn the other way round is shorter: 12000 becomes 12000 - 16384 = -4384;
		// exactly 8192 stays positive.
		return delta > 8192 ? delta - 16384 : delta;
	}
}
