package unnamed;

/**
 * The scene-sequence task built for id 21 in Task's tables. Neither its record fields nor its
 * effect show anywhere in the existing code, so for now it reads only the id that Task reads and
 * changes nothing when it runs.
 */
public class ZoneTask extends Task {

	/**
	 * Guessed record format: nothing after the id.
	 */
	ZoneTask(ByteBuffer2 buffer) {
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
