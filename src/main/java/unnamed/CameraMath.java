package unnamed;

/**
 * A depth buffer of the software renderer, the depth end of a render target (SpriteNode): width
 * (index) by height (offset) depths, held as 1 / z like the renderer's, so zero is empty.
 */
public class CameraMath implements Lifecycle {

	/**
	 * Static that callers reach under this name: when the current loading stage began
	 * (Clock.nextMonotonicTime), handed to the loading-screen worker. Stored as time
	 * times -5352376685529597109L, read as startTime times -4489786085044701597L.
	 */
	static long startTime;

	final int index;
	final int offset;
	final float[] weights;

	CameraMath(int width, int height) {
		// Width and height are stored multiplied by a constant. Read them only through the
		// getters, which undo it.
		this.index = width * 1607368145;
		this.offset = height * -120419869;
		// One depth per pixel, row after row. A new array is all zero, so a new buffer starts
		// empty.
		this.weights = new float[width * height];
	}

	@Override
	public int getWidth() {
		return index * 1673460529;
	}

	@Override
	public int getHeight() {
		return offset * -670759989;
	}

	@Override
	public int getCount() {
		// Count, the origins and the padding return width and height again; this target has
		// nothing else to report.
		return index * 1673460529;
	}

	@Override
	public int getOriginX() {
		return offset * -670759989;
	}

	@Override
	public int getOriginY() {
		return index * 1673460529;
	}

	@Override
	public int getPadding() {
		return offset * -670759989;
	}

	/** reset, close and stop all empty the buffer. */
	@Override
	public void reset() {
		java.util.Arrays.fill(weights, 0.0F);
	}

	@Override
	public void close() {
		java.util.Arrays.fill(weights, 0.0F);
	}

	@Override
	public void stop() {
		java.util.Arrays.fill(weights, 0.0F);
	}

	/**
	 * The tile shape masks of size by size cells, as ShapeMaskTable.buildEdgeMasks builds them.
	 */
	static byte[][][] scaleFor(int size, byte guard) {
		// The guard is not used.
		return ShapeMaskTable.buildEdgeMasks(size);
	}
}
