package unnamed;

import java.awt.Canvas;
import java.awt.Dimension;

/**
 * What D3DCanvasSurface and GlCanvasSurface share: a canvas a device draws on, with the canvas's
 * size. The int methods that take no size present the frame and return the result, the resize
 * hooks follow the canvas's size, selecting binds the surface, the lifecycle methods release it,
 * and every pixel read gives 0.
 */
public abstract class HardwareCanvasSurface extends PixelSurface {

	final Canvas canvas;
	int width;
	int height;

	HardwareCanvasSurface(Canvas canvas) {
		this.canvas = canvas;
	}

	/**
	 * width and height are 0 until the first call and follow the canvas only when this is called.
	 */
	void updateSize() {
		Dimension size = canvas.getSize();
		width = size.width;
		height = size.height;
	}

	/** Shows the frame drawn. */
	abstract int present();

	/** Draws on this surface from now on. */
	abstract boolean bind();

	/** The canvas changed size: the surface follows. */
	abstract void resize();

	/** Lets go of the surface. */
	abstract void release();

	@Override
	void setPixel(int newWidth, int newHeight) {
		resize();
	}

	@Override
	void fillRow(int newWidth, int newHeight) {
		resize();
	}

	@Override
	void drawLine(int newWidth, int newHeight) {
		resize();
	}

	@Override
	boolean isEnabled() {
		// isEnabled and isSelected both bind, so every call binds again.
		return bind();
	}

	@Override
	boolean isSelected() {
		return bind();
	}

	@Override
	public int getDepth3() {
		// getDepth3, getWidth2, getHeight2 and getStride each present the frame, so calling one
		// just to read a value also shows a frame.
		return present();
	}

	@Override
	public int getWidth2() {
		return present();
	}

	@Override
	public int getHeight2() {
		return present();
	}

	@Override
	public int getStride() {
		return present();
	}

	@Override
	public void reset() {
		// reset, markDirty and update all release the surface.
		release();
	}

	@Override
	public void markDirty() {
		release();
	}

	@Override
	public void update() {
		release();
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getIndex() {
		// getIndex, getScrollX, getScrollY and getX all give width, and getDepth, getLayer and
		// getY give height.
		return width;
	}

	@Override
	public int getScrollX() {
		return width;
	}

	@Override
	public int getScrollY() {
		return width;
	}

	@Override
	public int getX() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public int getDepth() {
		return height;
	}

	@Override
	public int getLayer() {
		return height;
	}

	@Override
	public int getY() {
		return height;
	}

	@Override
	boolean isLocked() {
		// These four are always true.
		return true;
	}

	/** Nothing to do when another surface is made current. */
	@Override
	boolean isActive() {
		return true;
	}

	@Override
	boolean isHidden() {
		return true;
	}

	@Override
	boolean isVisible() {
		return true;
	}

	/** The surface's pixels are not read one at a time. */
	@Override
	public int getPixel(int x, int y) {
		return 0;
	}

	@Override
	public int sampleAlpha(int x, int y) {
		return 0;
	}

	@Override
	public int sampleRed(int x, int y) {
		return 0;
	}

	@Override
	public int sampleGreen(int x, int y) {
		return 0;
	}

	@Override
	public int sampleBlue(int x, int y) {
		return 0;
	}
}
