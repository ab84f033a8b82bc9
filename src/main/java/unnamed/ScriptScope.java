package unnamed;

/**
 * What the script ops read through ScriptState.context: the group whose children the find ops
 * select by id (WorldPosition.checkInteractable, NodeQueue), entries whose ids
 * ModelSlotCache.pushField pushes (read times -1749753617) and values that Detector.pushArrayElement
 * pushes onto the object stack. guess: typed from those reads alone; nothing in the code fills it
 * yet.
 */
class ScriptScope {
	WidgetGroup key;
	Entry[] entries;
	Object[] values;

	/** One of the entries: its id, stored times -1576907249. */
	static class Entry {
		int id;
	}
}
