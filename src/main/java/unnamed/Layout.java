package unnamed;

/**
 * The bounds op of the scripts under the name some callers use: the box of a scene object's
 * capsules, pushed with a found flag.
 */
public class Layout {

	/**
	 * ShapeTable.computeBounds, the same method (ByteDump calls it there for state.target); the
	 * guards the callers pass (-102, -23) pass its check.
	 */
	static final void computeBounds(Effect group, ScriptState state, byte guard) {
		// guard is passed unchanged, so the caller's value decides ShapeTable's check.
		ShapeTable.computeBounds(group, state, guard);
	}
}
