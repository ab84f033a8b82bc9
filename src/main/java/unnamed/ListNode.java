package unnamed;

/**
 * A node of a singly linked ring that closes on a sentinel node, such as the draw list of a
 * particle system (SlotMap).
 */
public class ListNode {

	/**
	 * On the last node this points back to the sentinel, so a walk stops on reaching the sentinel,
	 * not on null.
	 */
	ListNode next;

	/**
	 * The CharSettings loader (ResourceCache5) that the client's cache lists clear, expire and
	 * trim (TextCollator.clearCaches, MenuEntry.resetSlots, EventSink.resetAll): its three methods
	 * are the only ones whose argument types match what those lists call on this field.
	 */
	static ResourceCache5 cache;
}
