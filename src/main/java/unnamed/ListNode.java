package unnamed;

/**
 * A node of a singly linked ring that closes on a sentinel node, such as the draw list of a
 * particle system (SlotMap).
 */
public class ListNode {

	ListNode next;
}
