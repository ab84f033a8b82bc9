package unnamed;

/**
 * Holds the id and name entries read at the head of the scene index table (ResourceSlots and
 * Bounds read the same layout); SceneEntry.getEntryAt picks one by its slot.
 */
public class ItemIndex {

	static OpcodeMapper[] mappers;

	/**
	 * The verb a widget shows while it is the selected target: the text a script gave it
	 * (MapRenderer.setDisplayName); null while it has none, which the caller shows as "Null".
	 * Guess: that field is the only widget text the callers point to.
	 */
	static String getDisplayName(WidgetNode node, int unused) {
		return node.displayName;
	}

	/** getDisplayName under the name CachedDefinition uses for the same op 25 entry. */
	static String getTargetOption(WidgetNode node, int guard) {
		return getDisplayName(node, guard);
	}
}
