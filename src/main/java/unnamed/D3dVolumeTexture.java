package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IDirect3DVolumeTexture;

import java.nio.ByteBuffer;

/**
 * Direct3D 3D texture uploaded once from a byte array at construction.
 */
public class D3dVolumeTexture extends D3dTexture implements VolumeTextureInterface {

	final int width;
	final int height;

	@Override
	public void dispose() {
		super.release();
	}

	@Override
	public void bind() {
		this.renderer.bindVolumeTexture(this);
	}

	@Override
	public void destroy() {
		super.release();
	}

	@Override
	public void activate() {
		this.renderer.bindVolumeTexture(this);
	}

	final int depth;

	@Override
	public void applyFilter(TextureFilter hint) {
		super.setFilter(hint);
	}

	@Override
	long getHandle() {
		return this.handle;
	}

	D3dVolumeTexture(Direct3DRenderer device, ShapeType format, int width, int height, int depth, boolean mipmap,
			byte[] data) {
		// Mipmapping is always turned off here, whatever mipmap is passed.
		super(device, format, DataType.UNSIGNED_BYTE, false, width * height * depth);
		this.width = width;
		this.height = height;
		this.depth = depth;
		this.handle = IDirect3DDevice.CreateVolumeTexture(this.renderer.device, width, height, depth, 1, 0,
				Direct3DRenderer.toD3dFormat(format, this.dataType), 1);
		ByteBuffer upload = this.renderer.scratchBuffer;
		// The shared scratch buffer is cleared and refilled, so data must fit in it and is
		// uploaded at once.
		upload.clear();
		upload.put(data);
		IDirect3DVolumeTexture.Upload(this.handle, 0, 0, 0, 0, this.width, this.height, this.depth,
				this.width * (format.bytesPerPixel * 1524772385), 0, this.renderer.scratchBufferHandle);
	}

	@Override
	public void release() {
		super.release();
	}

	@Override
	long getResource() {
		return this.handle;
	}

	@Override
	public void select() {
		this.renderer.bindVolumeTexture(this);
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
	public void setFilter(TextureFilter hint) {
		super.setFilter(hint);
	}

}
