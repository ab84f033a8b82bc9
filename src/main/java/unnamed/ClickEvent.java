package unnamed;

/**
 * One mouse click on the canvas, as MouseTracker takes it in: where it was (the component's
 * pixels), which button (0 left, 1 middle, 2 right), the how-manieth click in a row it was and
 * when it came. The client queues the clicks of each cycle in client.clickQueue, uiState and
 * hoverNodes, and those for the click report to the server in infoHolder.
 */
public final class ClickEvent extends ScriptOpBase {

	/**
	 * These are component pixels, which ComponentEvents compares with drawn component rectangles.
	 */
	final int x;

	final int y;

	final int button;

	final int clickCount;

	final long timestamp;

	ClickEvent(int x, int y, int button, int clickCount, long timestamp) {
		this.x = x;
		this.y = y;
		this.button = button;
		this.clickCount = clickCount;
		this.timestamp = timestamp;
	}

	/** A copy for another queue: a node stands in one queue at a time. */
	ClickEvent copy() {
		// The copy has the same fields but is unlinked, so it can join another queue.
		return new ClickEvent(this.x, this.y, this.button, this.clickCount, this.timestamp);
	}

	/** When the click came, in milliseconds of Clock.nextMonotonicTime. */
	@Override
	public long getTimestamp() {
		return this.timestamp;
	}

	/** Drops the click from the queue it stands in. */
	@Override
	public void setMode(int guard) {
		this.unlink();
	}

	/** The x of the click. */
	@Override
	public int decodeByte(byte guard) {
		// The guard argument is never read. Each accessor only returns its field.
		return this.x;
	}

	/** The y of the click. */
	@Override
	public int encodeByte(byte guard) {
		return this.y;
	}

	/** The number of clicks in a row this one makes (2 for a double click). */
	@Override
	public int decodeSymbol(int guard) {
		return this.clickCount;
	}

	/** The button: 0 left, 1 middle, 2 right. */
	@Override
	public int readBits(int guard) {
		return this.button;
	}
}
