package unnamed;

import jagdx.D3DPRESENT_PARAMETERS;
import jagdx.IDirect3DDevice;
import jagdx.IDirect3DSwapChain;
import jagdx.IUnknown;

import java.awt.Canvas;

/**
 * A canvas Direct3D draws on, through a swap chain: the device's own for the canvas the device was
 * made on (deviceChain), an additional one with its own depth surface for any other canvas. As in
 * WindowSurface, the int methods that take no size present the frame and return the result, the
 * resize hooks follow the canvas's size, selecting binds the surface, and every pixel read gives
 * 0. b() lets go of the handles before a device reset and n() takes them again after it.
 */
public class D3DCanvasSurface extends HardwareCanvasSurface {

	final Direct3DRenderContext renderer;
	final boolean deviceChain;
	long swapChain;
	long backBuffer;
	long depthBuffer;

	D3DCanvasSurface(Direct3DRenderContext renderer, Canvas canvas, int width, int height, boolean deviceChain) {
		super(canvas);
		this.renderer = renderer;
		this.deviceChain = deviceChain;
		this.width = width;
		this.height = height;
		n();
	}

	/**
	 * Takes the swap chain, its back buffer and the depth surface.
	 */
	final void n() {
		long device = renderer.deviceHandle;
		if (deviceChain) {
			// COM getters add a reference, so b() releases these just like the handles made in the
			// other branch.
			swapChain = IDirect3DDevice.GetSwapChain(device, 0);
			depthBuffer = IDirect3DDevice.GetDepthStencilSurface(device);
		} else {
			D3DPRESENT_PARAMETERS deviceParameters = renderer.presentParameters;
			D3DPRESENT_PARAMETERS parameters = new D3DPRESENT_PARAMETERS(canvas);
			parameters.Windowed = true;
			parameters.BackBufferWidth = width;
			parameters.BackBufferHeight = height;
			parameters.BackBufferCount = 1;
			// Format, multisampling and present interval follow the device's, so this chain
			// matches what the device draws.
			parameters.BackBufferFormat = deviceParameters.BackBufferFormat;
			parameters.MultiSampleType = deviceParameters.MultiSampleType;
			parameters.PresentationInterval = deviceParameters.PresentationInterval;
			swapChain = IDirect3DDevice.CreateAdditionalSwapChain(device, parameters);
			// Needs its own depth surface at this canvas's size, since the device's one fits only
			// the device's canvas.
			depthBuffer = IDirect3DDevice.CreateDepthStencilSurface(device, width, height,
					deviceParameters.AutoDepthStencilFormat, deviceParameters.MultiSampleType, 0, false);
		}
		// Both branches need the back buffer, because bind sets it as render target 0.
		backBuffer = IDirect3DSwapChain.GetBackBuffer(swapChain, 0, 0);
	}

	/**
	 * Lets go of every handle n() took.
	 */
	final void b() {
		// Each handle is zeroed after Release, so a second b() frees nothing twice.
		if (backBuffer != 0L) {
			IUnknown.Release(backBuffer);
			backBuffer = 0L;
		}
		if (depthBuffer != 0L) {
			IUnknown.Release(depthBuffer);
			depthBuffer = 0L;
		}
		// The swap chain goes last, after the back buffer taken from it.
		if (swapChain != 0L) {
			IUnknown.Release(swapChain);
			swapChain = 0L;
		}
	}

	@Override
	final int present() {
		return IDirect3DSwapChain.Present(swapChain, 0);
	}

	/**
	 * Draws on this surface from now on.
	 */
	@Override
	final boolean bind() {
		IDirect3DDevice.SetRenderTarget(renderer.deviceHandle, 0, backBuffer);
		IDirect3DDevice.SetDepthStencilSurface(renderer.deviceHandle, depthBuffer);
		renderer.refreshViewport();
		return true;
	}

	/**
	 * Follows the canvas's size: the device's own chain through a device reset, another one by
	 * being made again.
	 */
	@Override
	final void resize() {
		updateSize();
		// Released before restoreDevice, so the reset runs with none of them held; n() then takes
		// them again at the new size.
		b();
		if (deviceChain) {
			renderer.restoreDevice();
		}
		n();
		// Rebind only when this is the current surface; otherwise the device keeps the old back
		// buffer and depth surface.
		if (this == renderer.getCurrentSurface((short) 0)) {
			bind();
		}
	}

	@Override
	final void release() {
		b();
	}
}
