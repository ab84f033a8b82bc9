package unnamed;

import jagdx.IDirect3DDevice;

/**
 * A Direct3D depth-stencil surface for a render target, of depth format SHORT (16 bits) or PACKED
 * (24 bits and 8 of stencil). The Lifecycle3 methods free it (in D3DSurface).
 */
public class D3DDepthBuffer extends D3DSurface implements Lifecycle {

	D3DDepthBuffer(Direct3DRenderContext renderer, DataType format, int width, int height, int samples) {
		// samples must match the colour surfaces this is attached with, because fit checks only
		// the size.
		super(renderer, IDirect3DDevice.CreateDepthStencilSurface(renderer.deviceHandle, width, height,
				Direct3DRenderContext.depthFormatToD3d(format), samples, 0, false), width, height);
	}
}
