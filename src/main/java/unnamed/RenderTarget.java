/*
 * Wraps a native Direct3D render target that the constructor creates and registers with its
 * Direct3DRenderContext. reset, close and stop release the handle at once and unregister the
 * target. begin, finish, releaseNow and finalize instead pass the handle to device.addHandle and
 * leave the target registered. A zero handle means no native object is held, so later calls skip
 * the handle step.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IUnknown;

public class RenderTarget implements TimedTickable, Timeline {

	final DataType owner;
	final Direct3DRenderContext device;
	final ShapeType format;
	final int width;
	final int height;
	long handle;

	@Override
	public void reset() {
		if (handle != 0L) {
			IUnknown.Release(handle);
			handle = 0L;
		}
		device.unregister(this);
	}

	@Override
	public void close() {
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

	RenderTarget(Direct3DRenderContext device, ShapeType format, DataType owner, int width, int height, int i) {
		this.device = device;
		this.width = width;
		this.height = height;
		this.format = format;
		this.owner = owner;
		// The native format is derived by formatToD3d from both format and owner.
		this.handle = IDirect3DDevice.CreateRenderTarget(this.device.deviceHandle, width, height, Direct3DRenderContext.formatToD3d(this.format, this.owner), i + 0, 0, false);
		this.device.register(this);
	}

	@Override
	public int getPadding() {
		return height;
	}

	@Override
	public long getStartTime() {
		return handle;
	}

	/**
	 * A collected target that still holds a handle passes it to the device rather than releasing
	 * it here.
	 */
	@Override
	protected void finalize() {
		begin();
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getCount() {
		return width;
	}

	@Override
	public int getOriginX() {
		return height;
	}

	@Override
	public int getOriginY() {
		return width;
	}

	@Override
	public void begin() {
		if (handle != 0L) {
			device.addHandle(handle);
			handle = 0L;
		}
	}

	@Override
	public void stop() {
		if (handle != 0L) {
			IUnknown.Release(handle);
			handle = 0L;
		}
		device.unregister(this);
	}

	void releaseNow() {
		begin();
	}

	@Override
	public long getEndTime() {
		return handle;
	}

	@Override
	public void finish() {
		if (handle != 0L) {
			device.addHandle(handle);
			handle = 0L;
		}
	}

}
