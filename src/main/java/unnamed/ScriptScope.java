package unnamed;

/**
 * What the script ops read through ScriptState.context: the group whose children the find ops
 * select by id (WorldPosition.checkInteractable, NodeQueue) and values that
 * Detector.pushArrayElement pushes onto the object stack. guess: typed from those reads alone;
 * nothing in the code fills it yet.
 */
class ScriptScope {
	WidgetGroup key;
	/**
	 * Indexed by Detector.pushArrayElement; both fields stay null until something fills them.
	 */
	Object[] values;
}
