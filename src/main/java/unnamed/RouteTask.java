package unnamed;

/**
 * Walks the entity of a scene slot along one of the loaded paths (Rectangle2.layouts): the entity
 * is first moved to the path's opening point, then its path steps are refilled from the rest.
 */
public class RouteTask extends Task {

	final int slot;

	final int path;

	final int plane;

	/**
	 * Guessed record format: int slot index, unsigned short path index, unsigned byte plane.
	 */
	RouteTask(ByteBuffer2 buffer) {
		super(buffer);
		// The read order is the record's layout (int, unsigned short, unsigned byte); changing it
		// shifts every later field.
		this.slot = buffer.readInt(-1967463183);
		this.path = buffer.readUnsignedShort(-1967463183);
		this.plane = buffer.readUnsignedByte((byte) 56);
	}

	@Override
	public void apply(int guard) {
		// drawShapeWithFlags only runs through with a guard above 1952991907.
		Rectangle2.layouts[this.path].drawShapeWithFlags(TileSet.pool[this.slot], this.plane, 2024521431);
	}

	@Override
	public void activate() {
		// Slot and path index the tables directly: an index out of range throws here.
		Rectangle2.layouts[this.path].drawShape(TileSet.pool[this.slot], this.plane);
	}
}
