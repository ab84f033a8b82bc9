package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IUnknown;

/**
 * A Direct3D depth-stencil surface for a render target, of depth format SHORT (16 bits) or PACKED
 * (24 bits and 8 of stencil). The Lifecycle3 methods free it.
 */
public class D3DDepthBuffer implements Lifecycle {

	final Direct3DRenderContext renderer;
	final int width;
	final int height;
	/** Surface handle, 0 once freed. */
	long surface;

	D3DDepthBuffer(Direct3DRenderContext renderer, DataType format, int width, int height, int samples) {
		this.renderer = renderer;
		this.width = width;
		this.height = height;
		this.surface = IDirect3DDevice.CreateDepthStencilSurface(renderer.deviceHandle, width, height,
				Direct3DRenderContext.depthFormatToD3d(format), samples, 0, false);
		renderer.register(this);
	}

	final void destroy() {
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
