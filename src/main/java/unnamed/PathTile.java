/*
 * Places an effect at a world position and answers cell queries by turning that position into tile
 * coordinates. Each override reads the transform's current position and shifts x and z into tile
 * indices. It then asks data.loader whether the cell is visible for this tile's flagBits, reads
 * data.cellVisible relative to the base origin, or passes the tile pair and the caller's array to
 * collectLayers. The constructor stores plane, flagBits and tileType, narrowed to byte and short,
 * before setting the position.
 */
package unnamed;

/**
 * Effect placed on a tile. Positions shift right by data.tileShift times its multiplier to get
 * tile indices, e.g. shift 9 maps x 1536 to tile 3.
 */
public abstract class PathTile extends Effect {

	/**
	 * Narrowed to short in the constructor, so values above 32767 wrap to negative.
	 */
	public short tileType;

	@Override
	int countObjects(PositionHolder[] inputBuffer, byte guard) {
		try {
			Position position = getTransform().position;
			return this.collectLayers((int) position.x >> data.tileShift * -1041865637, (int) position.z >> data.tileShift * -1041865637, inputBuffer, -1148862816);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "akc.fx(" + ')');
		}
	}

	@Override
	boolean isWalkable(RenderContext renderContext, int mode) {
		try {
			Position position = getTransform().position;
			return data.loader.isCellVisible(flagBits, (int) position.x >> data.tileShift * -1041865637, (int) position.z >> -1041865637 * data.tileShift);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "akc.gu(" + ')');
		}
	}

	@Override
	int countLayers(PositionHolder[] inputBuffer) {
		// Same tile lookup as countObjects, without the exception wrapping.
		Position position = getTransform().position;
		return this.collectLayers((int) position.x >> data.tileShift * -1041865637, (int) position.z >> data.tileShift * -1041865637, inputBuffer, -1148862816);
	}

	/**
	 * plane and flagBits are cast to byte, so flagBits 0x1FF keeps only 0xFF, which reads back as
	 * -1.
	 */
	PathTile(World world, int x, int y, int z, int plane, int flagBits, int tileType) {
		super(world);
		try {
			this.plane = (byte) plane;
			this.flagBits = (byte) flagBits;
			this.tileType = (short) tileType;
			this.setPosition(new Position(x, y, z));
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "akc.<init>(" + ')');
		}
	}

	@Override
	boolean hasFlagsB(byte guard) {
		try {
			Position position = getTransform().position;
			return data.cellVisible[data.cellRadius * 414515935 + (((int) position.x >> data.tileShift * -1041865637) - 897436491 * data.baseX)][((int) position.z >> -1041865637 * data.tileShift) - 1623802571 * data.baseY + 414515935 * data.cellRadius];
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "akc.gi(" + ')');
		}
	}

	@Override
	boolean hasTile(RenderContext renderContext) {
		Position position = getTransform().position;
		return data.loader.isCellVisible(flagBits, (int) position.x >> data.tileShift * -1041865637, (int) position.z >> -1041865637 * data.tileShift);
	}

	@Override
	boolean hasFlagsA() {
		Position position = getTransform().position;
		return data.cellVisible[data.cellRadius * 414515935 + (((int) position.x >> data.tileShift * -1041865637) - 897436491 * data.baseX)][((int) position.z >> -1041865637 * data.tileShift) - 1623802571 * data.baseY + 414515935 * data.cellRadius];
	}

	@Override
	boolean hasFlagsN() {
		Position position = getTransform().position;
		return data.cellVisible[data.cellRadius * 414515935 + (((int) position.x >> data.tileShift * -1041865637) - 897436491 * data.baseX)][((int) position.z >> -1041865637 * data.tileShift) - 1623802571 * data.baseY + 414515935 * data.cellRadius];
	}

	@Override
	boolean hasFlagsO() {
		Position position = getTransform().position;
		return data.cellVisible[data.cellRadius * 414515935 + (((int) position.x >> data.tileShift * -1041865637) - 897436491 * data.baseX)][((int) position.z >> -1041865637 * data.tileShift) - 1623802571 * data.baseY + 414515935 * data.cellRadius];
	}
}
