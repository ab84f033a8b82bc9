package unnamed;

/**
 * Copies a range of one array into another of the same element type. Source and destination may
 * be the same array with overlapping ranges, as when a table closes the gap left by a removed
 * entry.
 */
public class ArrayCopier {

	/**
	 * Throws if a range runs past its array or length is negative, and then nothing is copied.
	 */
	public static void copy(Object[] source, int sourceOffset, Object[] target, int targetOffset, int length) {
		// arraycopy behaves as if through a temporary copy, so overlapping ranges in one array
		// come out right.
		System.arraycopy(source, sourceOffset, target, targetOffset, length);
	}

	public static void copy(float[] source, int sourceOffset, float[] target, int targetOffset, int length) {
		System.arraycopy(source, sourceOffset, target, targetOffset, length);
	}

	public static void copyBytes(byte[] source, int sourceOffset, byte[] target, int targetOffset, int length) {
		System.arraycopy(source, sourceOffset, target, targetOffset, length);
	}

	public static void copyInts(int[] source, int sourceOffset, int[] target, int targetOffset, int length) {
		System.arraycopy(source, sourceOffset, target, targetOffset, length);
	}

	public static void copyLongs(long[] source, int sourceOffset, long[] target, int targetOffset, int length) {
		System.arraycopy(source, sourceOffset, target, targetOffset, length);
	}

	public static void copyStrings(String[] source, int sourceOffset, String[] target, int targetOffset, int length) {
		System.arraycopy(source, sourceOffset, target, targetOffset, length);
	}
}
