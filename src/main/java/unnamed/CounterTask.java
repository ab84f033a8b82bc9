package unnamed;

/**
 * The cut-scene task built for id 11 in Task's tables: adds to one of the cut-scene's vars, the
 * values it keeps over the game's own while it runs (SceneLoader.archiveCache, read through
 * SceneLoader.lookupSource), as EntryBinding sets one.
 */
public class CounterTask extends Task {

	final long key;
	final int delta;

	/**
	 * The project's own record, as EntryBinding's: an int, the var's id (guess: a varp; the
	 * varbit keys with bit 32 set are left to EntryBinding), then a var-int, the amount added.
	 */
	CounterTask(ByteBuffer2 buffer) {
		super(buffer);
		this.key = buffer.readInt(-1967463183);
		this.delta = buffer.readVarInt(1944855060);
	}

	@Override
	public void apply(int guard) {
		this.activate();
	}

	@Override
	public void activate() {
		// key came from readInt, so casting it back to int loses nothing.
		int value = SceneLoader.lookupSource.mapWithFlag((int) this.key, (byte) 13);
		// Adds to the value as the cut-scene sees it, so repeated runs accumulate.
		CopyTask.store(this.key, value + this.delta);
	}
}
