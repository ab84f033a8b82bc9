package unnamed;

/**
 * The software renderer's mask: width by height flags, row y set from offsets[y] for lengths[y]
 * pixels. Lines and glyphs drawn through it show only where it is set.
 */
public class CanvasMask extends GeneralUtil {

	final int width;
	final int height;
	final boolean[] covered;

	CanvasMask(int width, int height, int[] offsets, int[] lengths) {
		this.width = width;
		this.height = height;
		this.covered = new boolean[width * height];
		for (int y = 0; y < height; ++y) {
			// Row y runs from y * width + offsets[y] for lengths[y] flags, so offsets[y] +
			// lengths[y] must stay within width, or the row runs into the next.
			for (int index = y * width + offsets[y], end = index + lengths[y]; index < end; ++index) {
				covered[index] = true;
			}
		}
	}

	/** Whether (x, y), from the mask's top left, is set; outside the mask nothing is. */
	final boolean contains(int x, int y) {
		return x >= 0 && y >= 0 && x < width && y < height && covered[x + y * width];
	}
}
