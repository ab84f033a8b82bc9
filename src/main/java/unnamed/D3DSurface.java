package unnamed;

import jagdx.IUnknown;

/**
 * What D3DDepthBuffer and D3DRenderBuffer share: a surface handle on the renderer's device and its
 * size. The size getters give width or height; the Lifecycle3 methods free the surface.
 */
public abstract class D3DSurface implements Metrics {

	final Direct3DRenderContext renderer;
	final int width;
	final int height;
	/** Surface handle, 0 once freed. */
	long surface;

	D3DSurface(Direct3DRenderContext renderer, long surface, int width, int height) {
		this.renderer = renderer;
		this.width = width;
		this.height = height;
		this.surface = surface;
		// Registered so the renderer can reach it; destroy unregisters it.
		renderer.register(this);
	}

	final void destroy() {
		// Zeroed after Release, so a second destroy releases nothing but still unregisters.
		if (surface != 0L) {
			IUnknown.Release(surface);
			surface = 0L;
		}
		renderer.unregister(this);
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getCount() {
		return width;
	}

	public int getOriginX() {
		return height;
	}

	public int getOriginY() {
		return width;
	}

	public int getPadding() {
		return height;
	}

	public void reset() {
		destroy();
	}

	public void close() {
		destroy();
	}

	public void stop() {
		destroy();
	}
}
