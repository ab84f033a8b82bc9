package unnamed;

/**
 * Spawns the entity of a scene slot on a tile with a given facing; when the slot's entity already
 * exists it is moved there instead.
 */
public class UnitTask extends Task {

	final int slot;

	final int x;

	final int y;

	final int plane;

	final int rotation;

	/**
	 * Guessed record format: int slot index, int packed tile (x in the high 16 bits, y in the low
	 * 16, as RegionLoader packs its tiles), unsigned byte plane, unsigned short rotation.
	 */
	UnitTask(ByteBuffer2 buffer) {
		super(buffer);
		this.slot = buffer.readInt(-1967463183);
		int packed = buffer.readInt(-1967463183);
		// The unsigned shift keeps x within 0..65535 even when the top bit is set.
		this.x = packed >>> 16;
		this.y = packed & 0xFFFF;
		this.plane = buffer.readUnsignedByte((byte) 56);
		this.rotation = buffer.readUnsignedShort(-1967463183);
	}

	@Override
	public void apply(int guard) {
		// spawnWithRotation only runs through with a negative mode byte.
		TileSet.pool[this.slot].spawnWithRotation(this.x, this.y, this.plane, this.rotation, (byte) -1);
	}

	@Override
	public void activate() {
		// slot must index TileSet.pool and its entry must be non-null, or this throws.
		TileSet.pool[this.slot].spawn(this.x, this.y, this.plane, this.rotation);
	}
}
