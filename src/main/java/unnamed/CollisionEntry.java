package unnamed;

/**
 * One rectangle of a world map area: the tiles from (srcMinX, srcMinY) to (srcMaxX, srcMaxY) on
 * one level of the world, drawn at (minX, minY) to (maxX, maxY) on the map, tile for tile. Bounds
 * are inclusive. minX, minY, maxX and maxY are stored scaled; read them through the constants the
 * area code uses.
 */
public class CollisionEntry extends Node2 {

	/** The index file of each archive in the disk cache, by archive id. */
	static BufferedPageStream[] sharedStates;

	final int level;

	final int srcMinX;

	final int srcMinY;

	final int srcMaxX;

	final int srcMaxY;

	int minX;

	int minY;

	int maxX;

	int maxY;

	/**
	 * The arguments come in the order the area file stores them.
	 */
	CollisionEntry(int level, int srcMinX, int srcMinY, int srcMaxX, int srcMaxY, int minX, int minY, int maxX, int maxY) {
		this.level = level;
		this.srcMinX = srcMinX;
		this.srcMinY = srcMinY;
		this.srcMaxX = srcMaxX;
		this.srcMaxY = srcMaxY;
		// The map bounds are stored scaled. matchesAt, applyValues and applyOnce read them back
		// with their own multipliers, which must stay paired with these.
		this.minX = minX * 620340143;
		this.minY = minY * -1713043307;
		this.maxX = maxX * 1093499631;
		this.maxY = maxY * 1553343313;
	}

	/**
	 * The world tile (x, y), on any level, lies in the rectangle.
	 */
	boolean containsCell(int x, int y, int guard) {
		// The world bounds are inclusive, and the level is ignored.
		return x >= this.srcMinX && x <= this.srcMaxX && y >= this.srcMinY && y <= this.srcMaxY;
	}

	/**
	 * The world tile (x, y) on the given level lies in the rectangle.
	 */
	boolean overlapsAt(int level, int x, int y, int guard) {
		return level == this.level && this.containsCell(x, y, guard);
	}

	/**
	 * The map tile (x, y) lies in the rectangle.
	 */
	boolean matchesAt(int x, int y, int guard) {
		return x >= this.minX * 450335567 && x <= this.maxX * -2055801841 && y >= this.minY * 152666813
				&& y <= this.maxY * -617544271;
	}

	/**
	 * Writes the level and map tile of the world tile (x, y) into values[0..2].
	 */
	void applyValues(int x, int y, int[] values, int guard) {
		values[0] = this.level;
		// This maps world to map: with srcMinX 3200 and minX 64, world x 3210 becomes 74.
		values[1] = x - this.srcMinX + this.minX * 450335567;
		values[2] = y - this.srcMinY + this.minY * 152666813;
	}

	/**
	 * Writes the level and world tile of the map tile (x, y) into values[0..2].
	 */
	void applyOnce(int x, int y, int[] values, byte guard) {
		values[0] = this.level;
		// This is the inverse of applyValues: map x 74 becomes world 3210 under the same bounds.
		values[1] = x - this.minX * 450335567 + this.srcMinX;
		values[2] = y - this.minY * 152666813 + this.srcMinY;
	}
}
