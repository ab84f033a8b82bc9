/*
 * Keeps a CPU-side pixel grid, with int colors and float depths sized width by height, and hands
 * it to a CanvasHost as its render target. The constructor only records the size, so pixels and
 * depths stay null until reallocate or an allocateArrays variant runs. The resize methods
 * reallocate only when the size actually changes, and they re-register the new arrays with the
 * host only while uploaded is set. isEnabled and isSelected register the arrays and set the flag;
 * isActive, isHidden, isVisible and isLocked clear it.
 */
package unnamed;

import java.awt.Canvas;

public abstract class AbstractGridBuffer extends PixelSurface {

	/**
	 * Held in encoded form: writes multiply by 256255687 and reads multiply by -1480803593. Every
	 * comparison uses the read form against a plain width, so any new access must use the same
	 * pair of multipliers.
	 */
	int gridWidth;
	final Canvas canvas;
	final CanvasHost context;
	/**
	 * Encoded like gridWidth, but with its own pair: writes multiply by -1543746781 and reads
	 * multiply by 2012036235.
	 */
	int gridHeight;
	int[] pixels;
	float[] depths;
	/**
	 * True once isEnabled or isSelected has passed the current arrays to the host. Reallocation
	 * re-sends the arrays only while it is true.
	 */
	boolean uploaded;

	/**
	 * createBufferAlt and createBufferOther build the same ImageRenderSurface with the same
	 * arguments.
	 */
	static AbstractGridBuffer createBuffer(CanvasHost host, Canvas targetCanvas, int width, int height) {
		return new ImageRenderSurface(host, targetCanvas, width, height);
	}

	/**
	 * The int argument is not read.
	 */
	void reallocate(int dummy) {
		try {
			// Both arrays get width times height entries, for example 640 by 480 gives 307200. A
			// negative product throws, and the catch wraps the exception.
			pixels = new int[gridHeight * 2012036235 * (gridWidth * -1480803593)];
			depths = new float[gridWidth * -1480803593 * (gridHeight * 2012036235)];
			// Re-registering keeps the host from drawing into the arrays that were just replaced.
			if (uploaded) {
				context.setTargetBuffers(gridWidth * -1480803593, gridHeight * 2012036235, pixels, depths);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ahy.z(" + ')');
		}
	}

	@Override
	final void setPixel(int newWidth, int newHeight) {
		try {
			// Calling this with the current size does nothing, so the existing pixel contents
			// survive.
			if (newWidth != gridWidth * -1480803593 || newHeight != gridHeight * 2012036235) {
				gridWidth = newWidth * 256255687;
				gridHeight = newHeight * -1543746781;
				this.reallocate(-2139016888);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ahy.j(" + ')');
		}
	}

	@Override
	public int getX() {
		try {
			return gridWidth * -1480803593;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ahy.k(" + ')');
		}
	}

	@Override
	public int getIndex() {
		return gridWidth * -1480803593;
	}

	@Override
	final boolean isEnabled() {
		try {
			// Returns true on every path that does not throw. If nothing has been allocated yet,
			// the arrays passed to the host are null.
			context.setTargetBuffers(gridWidth * -1480803593, gridHeight * 2012036235, pixels, depths);
			uploaded = true;
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ahy.r(" + ')');
		}
	}

	@Override
	final boolean isActive() {
		try {
			// Clearing the flag means later resizes replace the arrays without telling the host.
			uploaded = false;
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ahy.p(" + ')');
		}
	}

	@Override
	public int getScrollY() {
		return gridWidth * -1480803593;
	}

	@Override
	public int getHeight() {
		return gridHeight * 2012036235;
	}

	@Override
	public int getScrollX() {
		return gridWidth * -1480803593;
	}

	@Override
	public int getLayer() {
		return gridHeight * 2012036235;
	}

	@Override
	final boolean isHidden() {
		uploaded = false;
		return true;
	}

	@Override
	final boolean isVisible() {
		uploaded = false;
		return true;
	}

	static AbstractGridBuffer createBufferAlt(CanvasHost host, Canvas targetCanvas, int width, int height) {
		return new ImageRenderSurface(host, targetCanvas, width, height);
	}

	static AbstractGridBuffer createBufferOther(CanvasHost host, Canvas targetCanvas, int width, int height) {
		return new ImageRenderSurface(host, targetCanvas, width, height);
	}

	@Override
	final boolean isLocked() {
		uploaded = false;
		return true;
	}

	/**
	 * Does the same work as reallocate, but without wrapping exceptions.
	 */
	void allocateArrays() {
		pixels = new int[gridHeight * 2012036235 * (gridWidth * -1480803593)];
		depths = new float[gridWidth * -1480803593 * (gridHeight * 2012036235)];
		if (uploaded) {
			context.setTargetBuffers(gridWidth * -1480803593, gridHeight * 2012036235, pixels, depths);
		}
	}

	@Override
	public int getDepth() {
		try {
			return gridHeight * 2012036235;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ahy.d(" + ')');
		}
	}

	@Override
	public int getY() {
		return gridHeight * 2012036235;
	}

	@Override
	final void drawLine(int newWidth, int newHeight) {
		// Despite its name, this is the same size-change check and reallocation as setPixel.
		if (newWidth != gridWidth * -1480803593 || newHeight != gridHeight * 2012036235) {
			gridWidth = newWidth * 256255687;
			gridHeight = newHeight * -1543746781;
			this.reallocate(-2134977984);
		}

	}

	/**
	 * Only stores the size. No arrays are made here.
	 */
	AbstractGridBuffer(CanvasHost host, Canvas targetCanvas, int width, int height) {
		try {
			canvas = targetCanvas;
			context = host;
			gridWidth = width * 256255687;
			gridHeight = height * -1543746781;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ahy.<init>(" + ')');
		}
	}

	@Override
	final void fillRow(int newWidth, int newHeight) {
		// Same resize logic as setPixel and drawLine.
		if (newWidth != gridWidth * -1480803593 || newHeight != gridHeight * 2012036235) {
			gridWidth = newWidth * 256255687;
			gridHeight = newHeight * -1543746781;
			this.reallocate(-1924815291);
		}

	}

	@Override
	public int getWidth() {
		return gridWidth * -1480803593;
	}

	/**
	 * Identical to allocateArrays.
	 */
	void allocateArraysAlt() {
		pixels = new int[gridHeight * 2012036235 * (gridWidth * -1480803593)];
		depths = new float[gridWidth * -1480803593 * (gridHeight * 2012036235)];
		if (uploaded) {
			context.setTargetBuffers(gridWidth * -1480803593, gridHeight * 2012036235, pixels, depths);
		}
	}

	@Override
	final boolean isSelected() {
		// Same as isEnabled, without the exception wrapper.
		context.setTargetBuffers(gridWidth * -1480803593, gridHeight * 2012036235, pixels, depths);
		uploaded = true;
		return true;
	}
}
