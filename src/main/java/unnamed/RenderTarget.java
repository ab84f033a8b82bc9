package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IUnknown;

/**
 * Wraps a native Direct3D render target. The handle is 0 once released, and every release path
 * checks that first, so releasing twice does nothing.
 */
public class RenderTarget implements RenderSurface {

	final RenderOwner owner;
	final RenderDevice device;
	final ShapeType format;
	final int width;
	final int height;
	long handle;

	@Override
	public void releaseHandle() {
		if (handle != 0L) {
			IUnknown.Release(handle);
			handle = 0L;
		}
		// Unregistering happens even when the handle was already 0, so the device drops this
		// target either way.
		device.unregister(this);
	}

	@Override
	public void destroy() {
		if (handle != 0L) {
			IUnknown.Release(handle);
			handle = 0L;
		}
		device.unregister(this);
	}

	@Override
	public int getHeight() {
		return height;
	}

	RenderTarget(RenderDevice device, ShapeType format, RenderOwner owner, int width, int height, int i) {
		this.device = device;
		this.width = width;
		this.height = height;
		this.format = format;
		this.owner = owner;
		// The surface is registered with the device only after creation returns; the returned
		// handle is not checked.
		this.handle = IDirect3DDevice.CreateRenderTarget(this.device.nativeHandle, width, height, RenderDevice.toNativeFormat(this.format, this.owner), i + 0, 0, false);
		this.device.register(this);
	}

	@Override
	public int getSlotHeight() {
		return height;
	}

	@Override
	public long getHandle() {
		return handle;
	}

	@Override
	protected void finalize() {
		// The finalizer releases through the device without unregistering, because a finalized
		// target can no longer be reachable from the device's registry.
		releaseTarget();
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getMaxWidth() {
		return width;
	}

	@Override
	public int getMaxHeight() {
		return height;
	}

	@Override
	public int getSlotWidth() {
		return width;
	}

	@Override
	public void releaseTarget() {
		if (handle != 0L) {
			device.releaseNative(handle);
			handle = 0L;
		}
	}

	@Override
	public void releaseAndRemove() {
		if (handle != 0L) {
			IUnknown.Release(handle);
			handle = 0L;
		}
		device.unregister(this);
	}

	void releaseNow() {
		releaseTarget();
	}

	@Override
	public long getHandleValue() {
		return handle;
	}

	@Override
	public void releaseTargetRaw() {
		if (handle != 0L) {
			device.releaseNative(handle);
			handle = 0L;
		}
	}

}
