package unnamed;

import java.awt.Canvas;
import java.awt.Dimension;

/**
 * A canvas GlContext draws on: its native GL surface, made current when the canvas is activated,
 * swapped to show a frame, and given back when the canvas is dropped. Its size follows the
 * canvas's.
 */
public class GlCanvasSurface extends PixelSurface {

	final GlContext owner;
	final Canvas canvas;
	final long surfaceHandle;
	int width;
	int height;
	boolean released;

	GlCanvasSurface(GlContext owner, Canvas canvas, long surfaceHandle) {
		this.owner = owner;
		this.canvas = canvas;
		this.surfaceHandle = surfaceHandle;
		updateSize();
	}

	void updateSize() {
		Dimension size = canvas.getSize();
		width = size.width;
		height = size.height;
	}

	private void checkLive() {
		if (released) {
			throw new IllegalStateException();
		}
	}

	/** Makes the surface current; the context's state carries over to it. */
	private boolean activate() {
		checkLive();
		owner.gl.setSurface(surfaceHandle);
		return true;
	}

	/** Shows the frame drawn. */
	private int swap() {
		checkLive();
		owner.gl.swapBuffers(surfaceHandle);
		return 0;
	}

	/** The canvas changed size: the surface follows, and the viewport if it is drawn on. */
	private void resized() {
		checkLive();
		owner.gl.surfaceResized(surfaceHandle);
		updateSize();
		if (this == owner.getCurrentSurface((short) 0)) {
			owner.refreshViewport();
		}
	}

	private void release() {
		checkLive();
		owner.gl.releaseSurface(canvas, surfaceHandle);
		released = true;
	}

	@Override
	boolean isEnabled() {
		return activate();
	}

	@Override
	boolean isSelected() {
		return activate();
	}

	/** Nothing to do when another surface is made current. */
	@Override
	boolean isActive() {
		return true;
	}

	@Override
	boolean isLocked() {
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

	@Override
	public int getStride() {
		return swap();
	}

	@Override
	public int getDepth3() {
		return swap();
	}

	@Override
	public int getWidth2() {
		return swap();
	}

	@Override
	public int getHeight2() {
		return swap();
	}

	@Override
	void setPixel(int newWidth, int newHeight) {
		resized();
	}

	@Override
	void fillRow(int newWidth, int newHeight) {
		resized();
	}

	@Override
	void drawLine(int newWidth, int newHeight) {
		resized();
	}

	@Override
	public void markDirty() {
		release();
	}

	@Override
	public void reset() {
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
	public int getHeight() {
		return height;
	}

	@Override
	public int getX() {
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
	public int getIndex() {
		return width;
	}

	@Override
	public int getY() {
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

	/** The GL surface's pixels are not read one at a time (ez reads them). */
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
