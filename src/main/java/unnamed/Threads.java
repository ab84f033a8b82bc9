package unnamed;

/**
 * A ring of LinkedNode2 entries around a sentinel, walked with a cursor. Entries added with add go
 * to the front; push and pop work at the back, so the ring can serve as a pool.
 */
public class Threads {
	final LinkedNode2 sentinel = new LinkedNode2();
	LinkedNode2 cursor;

	public Threads() {
		// An empty ring is the sentinel linked to itself both ways; pop and hasEntries test for
		// exactly that.
		this.sentinel.next = this.sentinel;
		this.sentinel.prev = this.sentinel;
	}

	public void add(LinkedNode2 node, int guard) {
		LazyResourceTask.linkNode(node, this.sentinel, 1687398291);
	}

	public void push(LinkedNode2 node, int guard) {
		LazyResourceTask.linkNode(node, this.sentinel.prev, 1687398291);
	}

	/**
	 * Takes the entry at the back off the ring, or null when the ring is empty.
	 */
	public LinkedNode2 pop(int guard) {
		LinkedNode2 node = this.sentinel.prev;
		if (node == this.sentinel) {
			return null;
		}
		node.unlink();
		return node;
	}

	/**
	 * Starts a walk at the front; next continues it. Null once the walk is past the back.
	 */
	public LinkedNode2 first(int guard) {
		this.cursor = this.sentinel.next;
		return this.next(guard);
	}

	public LinkedNode2 next(int guard) {
		LinkedNode2 node = this.cursor;
		if (node == this.sentinel) {
			// After a walk ends, call first again: next on a null cursor throws
			// NullPointerException.
			this.cursor = null;
			return null;
		}
		// The cursor moves on before the entry is returned, so the caller may unlink that entry
		// during the walk.
		this.cursor = node.next;
		return node;
	}

	public boolean hasEntries(int guard) {
		return this.sentinel.next != this.sentinel;
	}

	/**
	 * Puts node into the secondary ring directly before next, taking it out of any ring it is in
	 * first.
	 */
	static void insertBefore(LinkedNode node, LinkedNode next, int guard) {
		// A non-null prev marks the node as linked. Unlinking it first keeps its old ring intact.
		if (node.prev != null) {
			node.unlinkChecked2(1885530251);
		}
		node.prev = next.prev;
		node.next2 = next;
		node.prev.next2 = node;
		node.next2.prev = node;
	}
}
