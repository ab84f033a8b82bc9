package unnamed;

/**
 * Sets the flow state of the running scene sequence (client.varSourceMode). The runner in
 * ModelLoader2 stops starting further tasks as soon as the state is no longer 0, and handles
 * state 2 (end: audio released, script vars reset), 3 (restart) and 4 (reload definitions).
 */
public class StateTask extends Task {

	final int state;

	/**
	 * Guessed record format: one unsigned byte, the new state.
	 */
	StateTask(ByteBuffer2 buffer) {
		super(buffer);
		this.state = buffer.readUnsignedByte((byte) 56);
	}

	@Override
	public void apply(int guard) {
		// The guard is not used; this does the same work as activate.
		this.activate();
	}

	/**
	 * State 2, the normal game, ends the cut-scene (SceneLoader.end).
	 */
	@Override
	public void activate() {
		// State 2 is never stored in varSourceMode here; it goes to SceneLoader.end instead.
		if (this.state == 2) {
			SceneLoader.end();
			return;
		}
		// varSourceMode is stored scaled; it is read back as varSourceMode * 1530968027.
		client.varSourceMode = this.state * 698117203;
	}
}
