package unnamed;

/**
 * Holds the id and name entries read at the head of the scene index table (ResourceSlots and
 * Bounds read the same layout); SceneEntry.getEntryAt picks one by its slot.
 */
public class ItemIndex {

	static OpcodeMapper[] mappers;
}
