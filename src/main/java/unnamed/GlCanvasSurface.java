package unnamed;

import java.awt.Canvas;

/**
 * A canvas GlContext draws on: its native GL surface, made current when the canvas is activated,
 * swapped to show a frame, and given back when the canvas is dropped. Its size follows the
 * canvas's. Its pixels are not read one at a time (ez reads them).
 */
public class GlCanvasSurface extends HardwareCanvasSurface {

	final GlContext owner;
	final long surfaceHandle;
	boolean released;

	GlCanvasSurface(GlContext owner, Canvas canvas, long surfaceHandle) {
		super(canvas);
		this.owner = owner;
		this.surfaceHandle = surfaceHandle;
		// The size is taken from the canvas now. resize() takes it again after a change.
		updateSize();
	}

	private void checkLive() {
		// Every call after release throws, a second release included.
		if (released) {
			throw new IllegalStateException();
		}
	}

	/** Makes the surface current; the context's state carries over to it. */
	@Override
	boolean bind() {
		checkLive();
		owner.gl.setSurface(surfaceHandle);
		return true;
	}

	/** Shows the frame drawn. */
	@Override
	int present() {
		checkLive();
		owner.gl.swapBuffers(surfaceHandle);
		return 0;
	}

	/** The canvas changed size: the surface follows, and the viewport if it is drawn on. */
	@Override
	void resize() {
		checkLive();
		owner.gl.surfaceResized(surfaceHandle);
		updateSize();
		// Only the current surface's viewport is rewritten.
		if (this == owner.getCurrentSurface((short) 0)) {
			owner.refreshViewport();
		}
	}

	@Override
	void release() {
		checkLive();
		owner.gl.releaseSurface(canvas, surfaceHandle);
		// Set only after the native release returns. If that throws, the surface stays live.
		released = true;
	}
}
