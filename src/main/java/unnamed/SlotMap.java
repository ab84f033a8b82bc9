package unnamed;

/**
 * The draw list of a particle system: the draw nodes of its particles in the order they were
 * added, in a ring that closes on the sentinel. Clearing only empties the ring; the nodes are
 * relinked when they are added again.
 */
public class SlotMap {

	/**
	 * The sentinel closes the ring: an empty list is sentinel.next == sentinel with last on the
	 * sentinel, so add needs no special case for the first node.
	 */
	final ListNode sentinel = new ListNode();
	ListNode last;
	ListNode cursor;

	public SlotMap() {
		this.sentinel.next = this.sentinel;
		this.last = this.sentinel;
	}

	public void clear(int guard) {
		this.sentinel.next = this.sentinel;
		this.last = this.sentinel;
		// A walk in progress ends here; start a new one with first, not next.
		this.cursor = null;
	}

	/**
	 * Appends the particle's draw node; a node already in the list must not be added again before
	 * the next clear.
	 */
	public void add(Particle particle, int guard) {
		ListNode node = particle.data;
		// The node's old link is overwritten, so a node still in the list would cut the ring after
		// it.
		node.next = this.sentinel;
		this.last.next = node;
		this.last = node;
	}

	/**
	 * Starts a walk at the front; next continues it. Null once the walk is past the back.
	 */
	public ListNode first(int guard) {
		this.cursor = this.sentinel.next;
		return this.next(guard);
	}

	public ListNode next(int guard) {
		ListNode node = this.cursor;
		// Reaching the sentinel ends the walk; the cursor stays null until first starts another.
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		}
		this.cursor = node.next;
		return node;
	}

	public boolean isEmpty(int guard) {
		return this.sentinel.next == this.sentinel;
	}

	public int size(int guard) {
		int count = 0;
		// Counted by walking the ring, so this costs one step per node.
		for (ListNode node = this.sentinel.next; node != this.sentinel; node = node.next) {
			++count;
		}
		return count;
	}
}
