/*
 * Creates a Direct3D cube texture in the constructor and uploads six square faces of int texels
 * through the resource manager's scratch buffer. The other methods forward to the parent's release
 * or filter setter, or to the resource manager's cube-texture bind.
 */
package unnamed;

import jagdx.IDirect3DCubeTexture;
import jagdx.IDirect3DDevice;

import java.nio.ByteBuffer;

public class D3dCubeTexture extends D3dTexture implements ChannelIn {

	@Override
	public void dispose() {
		super.release();
	}

	@Override
	public void destroy() {
		super.release();
	}

	@Override
	public void activate() {
		this.resourceManager.bindCubeTexture(this);
	}

	@Override
	public void setFilter(Singletons hint) {
		super.setFilter(hint);
	}

	@Override
	public void select() {
		this.resourceManager.bindCubeTexture(this);
	}

	final int edge;

	@Override
	public void applyFilter(Singletons hint) {
		super.setFilter(hint);
	}

	@Override
	public void bind() {
		this.resourceManager.bindCubeTexture(this);
	}

	D3dCubeTexture(Direct3DRenderContext device, int edge, boolean mipmap, int[][] data) {
		// The size passed up counts six faces of edge * edge texels, so edge 64 gives 24576. Auto
		// mipmaps are requested only when the caller asks and the device reports support.
		super(device, ShapeType.SHAPE_3_4, DataType.UNSIGNED_BYTE, mipmap && device.autoMipmapSupported, edge * edge * 6);
		int i = 0;
		this.edge = edge;
		if (this.flag) {
			this.handle = IDirect3DDevice.CreateCubeTexture(this.resourceManager.deviceHandle, this.edge, 0, 1024, 21, 1);
		} else {
			this.handle = IDirect3DDevice.CreateCubeTexture(this.resourceManager.deviceHandle, this.edge, 1, 0, 21, 1);
		}

		ByteBuffer upload = this.resourceManager.scratchBuffer;
		// Each pass clears the scratch buffer so the face starts at position 0. The pitch is edge
		// * 4 bytes, one int per texel, so data needs six rows of at least edge * edge ints.
		while (i < 6) {
			upload.clear();
			upload.asIntBuffer().put(data[i]);
			IDirect3DCubeTexture.Upload(this.handle, i, 0, 0, 0, this.edge, this.edge, this.edge * 4, 0,
					this.resourceManager.uploadSource);
			++i;
		}

	}

	@Override
	public void release() {
		super.release();
	}

}
