package unnamed;

/**
 * The cut-scene task built for id 21 in Task's tables: moves the cut-scene's base, the tile its
 * own positions are counted from (SceneLoader.baseX and baseY, which its header sets first).
 */
public class ZoneTask extends Task {

	final int x;
	final int y;

	/**
	 * The project's own record, as the header's base: two ints, the new base x and y.
	 */
	ZoneTask(ByteBuffer2 buffer) {
		super(buffer);
		this.x = buffer.readInt(-1967463183);
		this.y = buffer.readInt(-1967463183);
	}

	@Override
	public void apply(int guard) {
		this.activate();
	}

	@Override
	public void activate() {
		// Both coordinates are stored multiplied by their fields' constants. Read them back only
		// through the partner constants, never as plain values.
		SceneLoader.baseX = this.x * -511494211;
		SceneLoader.baseY = this.y * 873788579;
	}
}
