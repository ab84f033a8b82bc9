package unnamed;

/**
 * Something a renderer can draw into in place of its canvas: the renderer binds it with
 * applyLink when it is pushed or uncovered, and unbinds it with isActive when it is popped or
 * covered by another.
 */
public abstract class BaseSync {

	/**
	 * Called on every push and uncover, so it can run more than once per target.
	 */
	abstract boolean applyLink();

	abstract boolean isActive();
}
