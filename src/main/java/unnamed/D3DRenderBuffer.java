package unnamed;

import jagdx.IDirect3DDevice;

/**
 * A Direct3D colour surface a render target draws into, of format and type, multisampled when
 * samples is above 0. The Lifecycle3 methods free it (in D3DSurface).
 */
public class D3DRenderBuffer extends D3DSurface implements Lifecycle2 {

	D3DRenderBuffer(Direct3DRenderContext renderer, ShapeType format, DataType type, int width, int height, int samples) {
		// Quality level 0 and not lockable; the surface format comes from format and type
		// together.
		super(renderer, IDirect3DDevice.CreateRenderTarget(renderer.deviceHandle, width, height,
				Direct3DRenderContext.formatToD3d(format, type), samples, 0, false), width, height);
	}

	/**
	 * A mip level of a render-target texture; freeing it drops the reference GetSurfaceLevel took.
	 */
	D3DRenderBuffer(Direct3DRenderContext renderer, long surface, int width, int height) {
		// The handle is taken as is; destroy releases it like any surface this class makes.
		super(renderer, surface, width, height);
	}
}
