package unnamed;

/**
 * A state that is either active or not, held in WidgetBinding.sessionState; a script op
 * (ActionEntry.writeFlagState) pushes 1 while one exists and is active. Not known: what the state
 * stands for and what makes or activates it; nothing in the code does, so the op pushes 0.
 */
public class SessionState {

	/**
	 * False by default; the op pushes 1 only while a state exists and this is true.
	 */
	boolean active;
}
