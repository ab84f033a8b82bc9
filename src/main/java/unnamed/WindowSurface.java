/*
 * Wraps a native OpenGL drawing surface bound to an AWT Canvas. Width and height come from the
 * canvas in updateSize, at construction and after each resize call. Resize methods notify GL and
 * update the owner's viewport when this is the owner's current surface. Activation methods make
 * the handle current and notify the GlState, four int getters swap buffers and return 0, and
 * reset, markDirty and update release the surface. After release every handle-using method throws
 * IllegalStateException; size getters and the pixel samplers, which return 0, still work.
 */
package unnamed;

import jaggl.OpenGL;

import java.awt.Canvas;
import java.awt.Dimension;

public class WindowSurface extends PixelSurface {

	int width;
	final GlState owner;
	final OpenGL gl;
	final long surfaceHandle;
	int height;
	/**
	 * Set by the first release and never cleared, so a second release throws.
	 */
	boolean released = false;
	final Canvas canvas;

	@Override
	boolean isLocked() {
		return true;
	}

	WindowSurface(GlState glState, Canvas targetCanvas, long handle) {
		owner = glState;
		canvas = targetCanvas;
		gl = glState.openGL;
		surfaceHandle = handle;
		// Reading the size here makes the getters valid before any resize call.
		this.updateSize();
	}

	@Override
	public int sampleGreen(int x, int y) {
		return 0;
	}

	@Override
	public int getDepth() {
		return height;
	}

	@Override
	void setPixel(int newWidth, int newHeight) {
		// The passed sizes are ignored; the canvas's own size is what gets stored.
		if (released) {
			throw new IllegalStateException();
		} else {
			gl.surfaceResized(surfaceHandle);
			this.updateSize();
			// Only the current surface drives the owner's viewport, so resizing an inactive
			// surface leaves the viewport alone.
			if (this == owner.getCurrentSurface((short) -25580)) {
				owner.updateViewport();
			}

		}
	}

	void updateSize() {
		Dimension size = canvas.getSize();
		height = size.height;
		width = size.width;
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getDepth3() {
		if (released) {
			throw new IllegalStateException();
		} else {
			// Presents the back buffer. getWidth2, getStride and getHeight2 do the same and also
			// return 0.
			gl.swapBuffers(surfaceHandle);
			return 0;
		}
	}

	@Override
	void fillRow(int newWidth, int newHeight) {
		if (released) {
			throw new IllegalStateException();
		} else {
			gl.surfaceResized(surfaceHandle);
			this.updateSize();
			if (this == owner.getCurrentSurface((short) 24723)) {
				owner.updateViewport();
			}

		}
	}

	@Override
	boolean isActive() {
		return true;
	}

	@Override
	public void reset() {
		if (released) {
			throw new IllegalStateException();
		} else {
			// Releasing through the canvas the surface was prepared for; the flag is set only
			// after the call returns.
			gl.releaseSurface(canvas, surfaceHandle);
			released = true;
		}
	}

	@Override
	public int getLayer() {
		return height;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public int getScrollY() {
		return width;
	}

	@Override
	public int getScrollX() {
		return width;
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
	public int getX() {
		return width;
	}

	@Override
	void drawLine(int newWidth, int newHeight) {
		if (released) {
			throw new IllegalStateException();
		} else {
			gl.surfaceResized(surfaceHandle);
			this.updateSize();
			if (this == owner.getCurrentSurface((short) 11676)) {
				owner.updateViewport();
			}

		}
	}

	@Override
	public int sampleAlpha(int x, int y) {
		return 0;
	}

	@Override
	public int getWidth2() {
		if (released) {
			throw new IllegalStateException();
		} else {
			gl.swapBuffers(surfaceHandle);
			return 0;
		}
	}

	@Override
	boolean isEnabled() {
		if (released) {
			throw new IllegalStateException();
		} else {
			// The handle is made current before the owner is notified, so the owner's work applies
			// to this surface.
			gl.setSurface(surfaceHandle);
			owner.activateSurface();
			return true;
		}
	}

	@Override
	public int getY() {
		return height;
	}

	@Override
	boolean isSelected() {
		if (released) {
			throw new IllegalStateException();
		} else {
			gl.setSurface(surfaceHandle);
			owner.activateSurface();
			return true;
		}
	}

	@Override
	public int getIndex() {
		return width;
	}

	@Override
	public int getStride() {
		if (released) {
			throw new IllegalStateException();
		} else {
			gl.swapBuffers(surfaceHandle);
			return 0;
		}
	}

	@Override
	public int getPixel(int x, int y) {
		return 0;
	}

	@Override
	public int getHeight2() {
		if (released) {
			throw new IllegalStateException();
		} else {
			gl.swapBuffers(surfaceHandle);
			return 0;
		}
	}

	@Override
	public int sampleBlue(int x, int y) {
		return 0;
	}

	@Override
	public int sampleRed(int x, int y) {
		return 0;
	}

	@Override
	public void markDirty() {
		if (released) {
			throw new IllegalStateException();
		} else {
			gl.releaseSurface(canvas, surfaceHandle);
			released = true;
		}
	}

	@Override
	public void update() {
		if (released) {
			throw new IllegalStateException();
		} else {
			gl.releaseSurface(canvas, surfaceHandle);
			released = true;
		}
	}

	WindowSurface(GlState glState, Canvas targetCanvas) {
		// Obtains the native handle from prepareSurface for this canvas and then takes the same
		// path as the three-argument constructor.
		this(glState, targetCanvas, glState.openGL.prepareSurface(targetCanvas));
	}
}
