package unnamed;

/**
 * A depth buffer of the software renderer for a render target: width * height depths, held as
 * 1 / z like the canvas's, so zero is empty.
 */
public class CanvasDepth implements Lifecycle {

	final int width;
	final int height;
	final float[] depths;

	CanvasDepth(int width, int height) {
		this.width = width;
		this.height = height;
		this.depths = new float[width * height];
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public int getCount() {
		return width;
	}

	@Override
	public int getOriginX() {
		return height;
	}

	@Override
	public int getOriginY() {
		return width;
	}

	@Override
	public int getPadding() {
		return height;
	}

	/** reset, close and stop all empty the buffer. */
	@Override
	public void reset() {
		java.util.Arrays.fill(depths, 0.0F);
	}

	@Override
	public void close() {
		java.util.Arrays.fill(depths, 0.0F);
	}

	@Override
	public void stop() {
		java.util.Arrays.fill(depths, 0.0F);
	}
}
