/*
 * Creates a Direct3D volume texture of width by height by depth texels and fills it once, in the
 * constructor, from a byte array staged in the resource manager's scratch buffer. The callback
 * methods forward to the parent's release or filter setter, or to the resource manager's
 * volume-texture bind. The four handle getters all return the same handle.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IDirect3DVolumeTexture;

import java.nio.ByteBuffer;

public class D3dVolumeTexture extends D3dTexture implements Tagged {

	final int width;
	final int height;

	@Override
	public void onRelease() {
		super.release();
	}

	@Override
	public void onPress() {
		this.resourceManager.bindVolumeTexture(this);
	}

	@Override
	public void onHover() {
		super.release();
	}

	@Override
	public void onFocusGained() {
		this.resourceManager.bindVolumeTexture(this);
	}

	final int depth;

	@Override
	public void onDragEnd(Singletons hint) {
		super.setFilter(hint);
	}

	@Override
	long getHandle() {
		return this.handle;
	}

	D3dVolumeTexture(Direct3DRenderContext device, ShapeType format, int width, int height, int depth, boolean mipmap,
			byte[] data) {
		super(device, format, DataType.UNSIGNED_BYTE, false, width * height * depth);
		this.width = width;
		this.height = height;
		this.depth = depth;
		this.handle = IDirect3DDevice.CreateVolumeTexture(this.resourceManager.deviceHandle, width, height, depth, 1, 0,
				Direct3DRenderContext.formatToD3d(format, this.dataType), 1);
		ByteBuffer upload = this.resourceManager.scratchBuffer;
		// clear() resets the position before the copy, so the upload always reads from offset 0.
		// data must fit in the scratch buffer's capacity, or put throws.
		upload.clear();
		upload.put(data);
		// The row pitch is width scaled by a per-format factor read from format.height, not a
		// fixed bytes-per-texel value.
		IDirect3DVolumeTexture.Upload(this.handle, 0, 0, 0, 0, this.width, this.height, this.depth,
				this.width * (format.height * 1524772385), 0, this.resourceManager.uploadSource);
	}

	@Override
	public void onCancel() {
		super.release();
	}

	@Override
	long getResource() {
		return this.handle;
	}

	@Override
	public void onFocusLost() {
		this.resourceManager.bindVolumeTexture(this);
	}

	@Override
	long getTextureHandle() {
		return this.handle;
	}

	@Override
	long getPointer() {
		return this.handle;
	}

	@Override
	public void onDragStart(Singletons hint) {
		super.setFilter(hint);
	}

}
