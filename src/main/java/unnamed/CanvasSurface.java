/*
 * Wraps a native surface that create makes in the constructor and that nativeid names from then
 * on. The resize-named overrides record the new size and pass it to the native side. The bind
 * overrides pass true or false, and the sampling and size getters call show and return 0. Every
 * release override frees the native surface once.
 */
package unnamed;

import java.awt.Canvas;

/**
 * A canvas as the native software renderer's target: the native side keeps its colour and depth
 * buffers and copies them to the canvas on present. Several methods share one native call.
 */
public class CanvasSurface extends PixelSurface {
	final NativeSoftwareRenderer renderer;
	final Canvas canvas;
	int width;
	int height;
	/** Zero once released. */
	long nativeid;

	/**
	 * Fields are set before create runs, so the native side and the Java fields start at the same
	 * size.
	 */
	CanvasSurface(NativeSoftwareRenderer renderer, Canvas canvas, int width, int height) {
		this.renderer = renderer;
		this.canvas = canvas;
		this.width = width;
		this.height = height;
		nativeid = create(renderer, canvas, width, height);
	}

	native long create(NativeSoftwareRenderer renderer, Canvas canvas, int width, int height);

	native void resize(long id, int width, int height);

	native void bind(long id, boolean bound);

	/** Copies the frame to the canvas with its top left corner at x, y. */
	native void show(long id, int x, int y);

	native void release(long id);

	/**
	 * The Java fields change first and then the native side. Every size getter below reads these
	 * fields, never the native surface.
	 */
	void resizeTo(int newWidth, int newHeight) {
		width = newWidth;
		height = newHeight;
		resize(nativeid, newWidth, newHeight);
	}

	/**
	 * Zeroing nativeid after the release makes later calls to markDirty, reset or update do
	 * nothing.
	 */
	void releaseNative() {
		if (nativeid != 0L) {
			release(nativeid);
			nativeid = 0L;
		}
	}

	@Override
	void setPixel(int newWidth, int newHeight) {
		resizeTo(newWidth, newHeight);
	}

	@Override
	void fillRow(int newWidth, int newHeight) {
		resizeTo(newWidth, newHeight);
	}

	@Override
	void drawLine(int newWidth, int newHeight) {
		resizeTo(newWidth, newHeight);
	}

	@Override
	boolean isEnabled() {
		// isEnabled and isSelected bind with true; the four overrides below bind with false. Each
		// returns true whatever the native call did.
		bind(nativeid, true);
		return true;
	}

	@Override
	boolean isSelected() {
		bind(nativeid, true);
		return true;
	}

	@Override
	boolean isActive() {
		bind(nativeid, false);
		return true;
	}

	@Override
	boolean isHidden() {
		bind(nativeid, false);
		return true;
	}

	@Override
	boolean isVisible() {
		bind(nativeid, false);
		return true;
	}

	@Override
	boolean isLocked() {
		bind(nativeid, false);
		return true;
	}

	@Override
	public int getPixel(int x, int y) {
		// The frame is shown at the caller's x and y, and the returned value is always 0.
		show(nativeid, x, y);
		return 0;
	}

	@Override
	public int sampleAlpha(int x, int y) {
		show(nativeid, x, y);
		return 0;
	}

	@Override
	public int sampleRed(int x, int y) {
		show(nativeid, x, y);
		return 0;
	}

	@Override
	public int sampleGreen(int x, int y) {
		show(nativeid, x, y);
		return 0;
	}

	@Override
	public int sampleBlue(int x, int y) {
		show(nativeid, x, y);
		return 0;
	}

	@Override
	public int getStride() {
		// These four getters show the frame at 0, 0.
		show(nativeid, 0, 0);
		return 0;
	}

	@Override
	public int getWidth2() {
		show(nativeid, 0, 0);
		return 0;
	}

	@Override
	public int getHeight2() {
		show(nativeid, 0, 0);
		return 0;
	}

	@Override
	public int getDepth3() {
		show(nativeid, 0, 0);
		return 0;
	}

	@Override
	public void markDirty() {
		releaseNative();
	}

	@Override
	public void reset() {
		releaseNative();
	}

	@Override
	public void update() {
		releaseNative();
	}

	@Override
	public int getWidth() {
		// getWidth, getX, getIndex, getScrollX and getScrollY all return the recorded width, and
		// the four after them return the height.
		return width;
	}

	@Override
	public int getX() {
		return width;
	}

	@Override
	public int getIndex() {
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
	public int getHeight() {
		return height;
	}

	@Override
	public int getY() {
		return height;
	}

	@Override
	public int getLayer() {
		return height;
	}

	@Override
	public int getDepth() {
		return height;
	}
}
