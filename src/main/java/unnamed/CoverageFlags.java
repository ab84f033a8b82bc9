package unnamed;

/**
 * A grid of one flag byte per ground cell, stride bytes a row, that TileLayer turns into its
 * coverage texture: a nonzero byte marks a covered cell.
 */
public class CoverageFlags {

	final byte[] flags;
	final int stride;

	/**
	 * The array is kept as given, not copied; row y starts at y * stride.
	 */
	CoverageFlags(byte[] flags, int stride) {
		this.flags = flags;
		this.stride = stride;
	}
}
