/*
 * Builds sine and cosine lookup tables once, at class load. Each table has 16384 entries, and the
 * values are scaled by 16384. Angles are 14-bit indices that wrap a full turn. Three conversion
 * methods mask an index to the range 0 to 16383 and map it to radians. The constructor always
 * throws, so only the static members are used.
 */
package unnamed;

public class Trig {

	public static final int ANGLE_TABLE_SIZE_E = 16384;

	public static final int ANGLE_TABLE_SIZE_N = 16384;

	public static final int QUARTER_TURN_4096 = 4096;

	public static final double TABLE_SCALE = 2607.5945876176133;

	public static final int ANGLE_TABLE_SIZE_R = 16384;

	public static final int ANGLE_BITS_D = 14;

	public static final int ANGLE_BITS_O = 14;

	public static final int ANGLE_1024 = 1024;

	public static final int ANGLE_2048 = 2048;

	public static final int ANGLE_MASK_K = 16383;

	public static final int ANGLE_6144 = 6144;

	public static final int ANGLE_12288 = 12288;

	public static final int ANGLE_10240 = 10240;

	public static final int ANGLE_MASK_P = 16383;

	public static final int ANGLE_14336 = 14336;

	public static final int[] SIN_TABLE = new int[16384];

	public static final int ANGLE_HALF_TURN_8192 = 8192;

	public static final int[] COS_TABLE = new int[16384];

	/** The same two tables under the names some callers use. */
	public static final int[] SINE = SIN_TABLE, sin = SIN_TABLE;

	public static final int[] COSINE = COS_TABLE, cos = COS_TABLE;

	static {
		double step = 0.0003834951969714103;

		for (int i = 0; i < 16384; ++i) {
			// The int cast truncates toward zero, so entries range from -16384 to 16384. Index 0
			// gives a sine of 0 and a cosine of 16384.
			SIN_TABLE[i] = (int) (16384.0D * Math.sin((double) i * step));
			COS_TABLE[i] = (int) (16384.0D * Math.cos((double) i * step));
		}

	}

	public static float indexToRadians(int index) {
		// Masking wraps out-of-range indices: 16484 becomes 100, and -1 becomes 16383.
		index &= 16383;
		// Maps the index to a fraction of a full turn in radians. For example, 4096 becomes 0.25 ×
		// 2π, about 1.5708.
		return (float) (index / 16384.0F * 6.283185307179586);
	}

	Trig() throws Throwable {
		throw new Error();
	}

	public static float toRadians(int index) {
        return (float) ((index & 0x3fff) / 16384.0F * 6.283185307179586);
	}

    /**
     * Gives the same mapping as indexToRadians, using a double fraction before the final cast.
     */
    public static float toAngle(int index) {
        int safe = index & 0x3FFF;
        double frac = safe / 16384.0D;
        return (float) (frac * (2.0 * Math.PI));
    }

}
