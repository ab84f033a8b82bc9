package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IUnknown;

/**
 * A Direct3D colour surface a render target draws into, of format and type, multisampled when
 * samples is above 0. The Lifecycle3 methods free it.
 */
public class D3DRenderBuffer implements Lifecycle2 {

	final Direct3DRenderContext renderer;
	final int width;
	final int height;
	/** Surface handle, 0 once freed. */
	long surface;

	D3DRenderBuffer(Direct3DRenderContext renderer, ShapeType format, DataType type, int width, int height, int samples) {
		this.renderer = renderer;
		this.width = width;
		this.height = height;
		this.surface = IDirect3DDevice.CreateRenderTarget(renderer.deviceHandle, width, height,
				Direct3DRenderContext.formatToD3d(format, type), samples, 0, false);
		renderer.register(this);
	}

	/**
	 * A mip level of a render-target texture; freeing it drops the reference GetSurfaceLevel took.
	 */
	D3DRenderBuffer(Direct3DRenderContext renderer, long surface, int width, int height) {
		this.renderer = renderer;
		this.width = width;
		this.height = height;
		this.surface = surface;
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
