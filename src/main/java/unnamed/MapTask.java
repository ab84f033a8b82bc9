package unnamed;

/**
 * Places one of the sequence's map locations (PacketReader.entries) on a tile: the location is
 * added or updated through WorldPosition.updatePosition, which also keeps the position for later.
 */
public class MapTask extends Task {

	final int entry;

	final int level;

	final int x;

	final int y;

	final int rotation;

	/**
	 * Guessed record format: unsigned short entry index, unsigned byte level, int packed tile (x in
	 * the high 16 bits, y in the low 16), unsigned byte rotation.
	 */
	MapTask(ByteBuffer2 buffer) {
		super(buffer);
		this.entry = buffer.readUnsignedShort(-1967463183);
		this.level = buffer.readUnsignedByte((byte) 56);
		int packed = buffer.readInt(-1967463183);
		// The unsigned shift keeps x non-negative even when the top bit is set. For example,
		// 0x00120034 gives x 18 and y 52.
		this.x = packed >>> 16;
		this.y = packed & 0xFFFF;
		this.rotation = buffer.readUnsignedByte((byte) 56);
	}

	@Override
	public void apply(int guard) {
		// apply goes through updatePosition, which also keeps the position for later. activate
		// only sets the position.
		PacketReader.entries[this.entry].updatePosition(this.level, this.x, this.y, this.rotation, guard);
	}

	@Override
	public void activate() {
		PacketReader.entries[this.entry].setPosition(this.level, this.x, this.y, this.rotation);
	}
}
