package unnamed;

/**
 * Statics that callers reach on this name: the value noise the terrain heights are smoothed from.
 */
public class Utilities {

	/**
	 * A pseudo-random value from 0 to 255 for the grid point (x, y), the same for the same point
	 * on every call. ShapeMaskTable.smoothedNoise blends it with its neighbours.
	 */
	static final int sample(int x, int y, byte guard) {
		int n = x + y * 57;
		n = n << 13 ^ n;
		int hash = n * (n * n * 15731 + 789221) + 1376312589 & 0x7fffffff;
		return hash >> 23;
	}
}
