/*
 * Places an effect on a tile and maps its world position to tile coordinates by shifting x and z
 * right by an amount derived from data.tileShift. countLayers and countObjects classify that tile
 * against data.baseX and data.baseY, and use blockMasks and moveFlags to collect layers from
 * either this tile or the neighbour in the single flagged direction. The hasFlags methods read
 * data.cellVisible at the tile's offset from the base, shifted by data.cellRadius. isWalkable and
 * hasTile ask data.loader whether the object is visible there.
 */
package unnamed;

public abstract class TileMover extends Effect {

	/**
	 * Direction bits for moveFlags. Only single-bit values select a neighbour tile.
	 */
	public static final int DIR_RIGHT = 4;

	public static final int DIR_LEFT = 1;

	public static final int DIR_DOWN = 2;

	public static final int DIR_UP_LEFT = 128;

	public static final int DIR_DOWN_LEFT = 16;

	public static final int DIR_UP = 8;

	public static final int DIR_UP_RIGHT = 64;

	public static final int DIR_DOWN_RIGHT = 32;

	@Override
	int countObjects(PositionHolder[] layers, byte mode) {
		try {
			Position pos = getTransform().position;
			int x = ((int) pos.x) >> -1041865637 * data.tileShift;
			int z = ((int) pos.z) >> -1041865637 * data.tileShift;
			int index = 0;
			if (x == 897436491 * data.baseX) {
				if (mode == 12)
					throw new IllegalStateException();
				index++;
			} else if (data.baseX * 897436491 < x) {
				index += 2;
			}
			if (z == 1623802571 * data.baseY) {
				if (mode == 12)
					while (true) {
					}
				index += 3;
			} else if (1623802571 * data.baseY > z) {
				if (mode == 12)
					throw new IllegalStateException();
				// z below the base row adds 6, so index = column + 3*row ranges over 0 to 8.
				index += 6;
			}
			// Any overlap between moveFlags and this position's mask collects from the current
			// tile.
			int mask = blockMasks[index];
			if (0 != (moveFlags & mask))
				return collectLayers(x, z, layers, -1148862816);
			if (1 == moveFlags) {
				if (mode == 12)
					while (true) {
					}
				if (x > 0)
					return collectLayers(x - 1, z, layers, -1148862816);
			}
			if (4 == moveFlags) {
				if (mode == 12)
					throw new IllegalStateException();
				if (x <= data.sizeX * -1988461725) {
					if (mode == 12)
						throw new IllegalStateException();
					return collectLayers(x + 1, z, layers, -1148862816);
				}
			}
			if (moveFlags == 8) {
				if (mode == 12)
					while (true) {
					}
				if (z > 0) {
					if (mode == 12)
						while (true) {
						}
					return collectLayers(x, z - 1, layers, -1148862816);
				}
			}
			if (2 == moveFlags) {
				if (mode == 12)
					throw new IllegalStateException();
				if (z <= 2045434917 * data.sizeY) {
					if (mode == 12)
						while (true) {
						}
					return collectLayers(x, z + 1, layers, -1148862816);
				}
			}
			if (moveFlags == 16) {
				if (mode == 12)
					throw new IllegalStateException();
				if (x > 0) {
					if (mode == 12)
						throw new IllegalStateException();
					if (z <= data.sizeY * 2045434917)
						return collectLayers(x - 1, z + 1, layers, -1148862816);
				}
			}
			if (32 == moveFlags) {
				if (mode == 12)
					throw new IllegalStateException();
				if (x <= data.sizeX * -1988461725) {
					if (mode == 12)
						throw new IllegalStateException();
					if (z <= data.sizeY * 2045434917)
						return collectLayers(1 + x, z + 1, layers, -1148862816);
				}
			}
			if (128 == moveFlags) {
				if (mode == 12)
					throw new IllegalStateException();
				if (x > 0) {
					if (mode == 12)
						throw new IllegalStateException();
					if (z > 0) {
						if (mode == 12)
							throw new IllegalStateException();
						return collectLayers(x - 1, z - 1, layers, -1148862816);
					}
				}
			}
			if (64 == moveFlags) {
				if (mode == 12)
					while (true) {
					}
				if (x <= data.sizeX * -1988461725) {
					if (mode == 12)
						while (true) {
						}
					if (z > 0) {
						if (mode == 12)
							while (true) {
							}
						return collectLayers(x + 1, z - 1, layers, -1148862816);
					}
				}
			}
			// No rule matched: a combined direction, or a neighbour outside the map.
			throw new RuntimeException("");
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					new StringBuilder().append("akd.fx(").append(')').toString());
		}
	}

	@Override
	boolean isWalkable(RenderContext renderer, int i) {
		try {
			Position pos = getTransform().position;
			return (data.loader.isObjectVisible(this, flagBits, ((int) pos.x)
					>> -1041865637 * data.tileShift, ((int) pos.z) >> -1041865637 * data.tileShift));
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					new StringBuilder().append("akd.gu(").append(')').toString());
		}
	}

	@Override
	boolean hasTile(RenderContext renderer) {
		Position pos = getTransform().position;
		return (data.loader.isObjectVisible(this, flagBits, ((int) pos.x) >> -1041865637 * data.tileShift,
				((int) pos.z) >> -1041865637 * data.tileShift));
	}

	@Override
	boolean hasFlagsB(byte flag) {
		try {
			Position pos = getTransform().position;
			return (data.cellVisible[414515935 * data.cellRadius
					+ (((int) pos.x) >> -1041865637 * data.tileShift) - data.baseX * 897436491][414515935
							* data.cellRadius
							+ (((int) pos.z) >> -1041865637 * data.tileShift) - 1623802571 * data.baseY]);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					new StringBuilder().append("akd.gi(").append(')').toString());
		}
	}

	@Override
	int countLayers(PositionHolder[] layers) {
		Position pos = getTransform().position;
		int x = ((int) pos.x) >> -1041865637 * data.tileShift;
		int z = ((int) pos.z) >> -1041865637 * data.tileShift;
		int index = 0;
		if (x == 897436491 * data.baseX)
			index++;
		else if (data.baseX * 897436491 < x)
			index += 2;
		if (z == 1623802571 * data.baseY)
			index += 3;
		else if (1623802571 * data.baseY > z)
			index += 6;
		int mask = blockMasks[index];
		// If the mask matches, the current tile is used. A full match is index 4, mask 255, which
		// accepts any direction.
		if (0 != (moveFlags & mask))
			return collectLayers(x, z, layers, -1148862816);
		// Otherwise moveFlags must equal exactly one direction whose neighbour stays in range, for
		// example LEFT (1) with x>0 gives x-1.
		if (1 == moveFlags && x > 0)
			return collectLayers(x - 1, z, layers, -1148862816);
		if (4 == moveFlags && x <= data.sizeX * -1988461725)
			return collectLayers(x + 1, z, layers, -1148862816);
		if (moveFlags == 8 && z > 0)
			return collectLayers(x, z - 1, layers, -1148862816);
		if (2 == moveFlags && z <= 2045434917 * data.sizeY)
			return collectLayers(x, z + 1, layers, -1148862816);
		if (moveFlags == 16 && x > 0 && z <= data.sizeY * 2045434917)
			return collectLayers(x - 1, z + 1, layers, -1148862816);
		if (32 == moveFlags && x <= data.sizeX * -1988461725 && z <= data.sizeY * 2045434917)
			return collectLayers(1 + x, z + 1, layers, -1148862816);
		if (128 == moveFlags && x > 0 && z > 0)
			return collectLayers(x - 1, z - 1, layers, -1148862816);
		if (64 == moveFlags && x <= data.sizeX * -1988461725 && z > 0)
			return collectLayers(x + 1, z - 1, layers, -1148862816);
		// Reached for combined flags or an out-of-range neighbour.
		throw new RuntimeException("");
	}

	@Override
	boolean hasFlagsA() {
		Position pos = getTransform().position;
		return data.cellVisible[414515935 * data.cellRadius
				+ (((int) pos.x) >> -1041865637 * data.tileShift) - data.baseX * 897436491][414515935
						* data.cellRadius
						+ (((int) pos.z) >> -1041865637 * data.tileShift) - 1623802571 * data.baseY];
	}

	@Override
	boolean hasFlagsN() {
		Position pos = getTransform().position;
		return data.cellVisible[414515935 * data.cellRadius
				+ (((int) pos.x) >> -1041865637 * data.tileShift) - data.baseX * 897436491][414515935
						* data.cellRadius
						+ (((int) pos.z) >> -1041865637 * data.tileShift) - 1623802571 * data.baseY];
	}

	@Override
	boolean hasFlagsO() {
		Position pos = getTransform().position;
		return data.cellVisible[414515935 * data.cellRadius
				+ (((int) pos.x) >> -1041865637 * data.tileShift) - data.baseX * 897436491][414515935
						* data.cellRadius
						+ (((int) pos.z) >> -1041865637 * data.tileShift) - 1623802571 * data.baseY];
	}

	/**
	 * One mask per position class 0 to 8, indexed as in countLayers, listing which directions keep
	 * collection on the current tile.
	 */
	static final int[] blockMasks = new int[] { 19, 55, 38, 155, 255, 110, 137, 205, 76 };

	/**
	 * Bitmask of DIR_ constants. Only exact single values pick a neighbour.
	 */
	public short moveFlags;

	/**
	 * Narrows plane and flagBits to bytes and moveFlags to a short, so values outside those ranges
	 * wrap. It then places the effect at (x, y, z).
	 */
	TileMover(World config, int x, int y, int z, int plane, int flagBits, int moveFlags) {
		super(config);
		try {
			this.plane = (byte) plane;
			this.flagBits = (byte) flagBits;
			this.moveFlags = (short) moveFlags;
			setPosition(new Position(x, y, z));
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					new StringBuilder().append("akd.<init>(").append(')').toString());
		}
	}
}
