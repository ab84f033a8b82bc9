package unnamed;

/**
 * The cut-scene task built for id 17 in Task's tables: copies one var's value, as the cut-scene
 * sees it (SceneLoader.lookupSource: its own value, else the game's), into another of its vars.
 */
public class CopyTask extends Task {

	final int from;
	final int to;

	/**
	 * The project's own record: two ints, the var read and the var written (guess: varps, as
	 * CounterTask's).
	 */
	CopyTask(ByteBuffer2 buffer) {
		super(buffer);
		this.from = buffer.readInt(-1967463183);
		this.to = buffer.readInt(-1967463183);
	}

	@Override
	public void apply(int guard) {
		this.activate();
	}

	@Override
	public void activate() {
		// Reads through lookupSource, so a value the cut-scene already set is copied rather than
		// the game's.
		store(this.to, SceneLoader.lookupSource.mapWithFlag(this.from, (byte) 13));
	}

	/**
	 * Sets the cut-scene's var under key, as EntryBinding.apply does.
	 */
	static void store(long key, int value) {
		// An existing node is updated in place, with its value kept scaled; otherwise a new node
		// is added under key.
		IntNode node = (IntNode) SceneLoader.archiveCache.get(key);
		if (node != null) {
			node.value = value * 1014206129;
		} else {
			SceneLoader.archiveCache.put(new IntNode(value), key);
		}
	}
}
