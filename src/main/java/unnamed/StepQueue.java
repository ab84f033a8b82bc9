package unnamed;

/**
 * The int values by id that the server sets on an npc through its update mask (one block adds
 * entries, another replaces them all), which scripts read back by id.
 */
public class StepQueue {

	final NodeTable values;

	public StepQueue(int size) {
		this.values = new NodeTable(size);
	}

	public void put(int id, int value, int guard) {
		// The old entry is unlinked first, so an id holds one value and the later put wins.
		Node2 old = this.values.get((long) id);
		if (old != null) {
			old.unlink();
		}
		this.values.put(new IntNode(value), (long) id);
	}

	public void clear(int guard) {
		this.values.clear(-82441351);
	}

	/** The value under id, or -1 when the server has set none. */
	public int get(int id, int guard) {
		IntNode node = (IntNode) this.values.get((long) id);
		// A stored -1 reads the same as no value.
		return node == null ? -1 : node.value * 1665661521;
	}

	/** Same as get. */
	public int valueAt(int id, byte guard) {
		return this.get(id, guard);
	}
}
