package unnamed;

/**
 * The scene-sequence task built for id 17 in Task's tables. Neither its record fields nor its
 * effect show anywhere in the existing code, so for now it reads only the id that Task reads and
 * changes nothing when it runs.
 */
public class CopyTask extends Task {

	/**
	 * Guessed record format: nothing after the id.
	 */
	CopyTask(ByteBuffer2 buffer) {
		super(buffer);
	}

	@Override
	public void apply(int guard) {
		// Effect unknown (see the class comment).
	}

	@Override
	public void activate() {
		// Effect unknown (see the class comment).
	}
}
