package unnamed;

import jagdx.IDirect3DDevice;

/**
 * Base of the Direct3D textures: CachedResource keeps the texture handle, the owning renderer
 * and whether the texture has mipmaps (flag); this adds the sampler filter it is drawn with.
 */
public abstract class D3dTexture extends CachedResource {

	/** Singletons.INSTANCE samples linearly, Singletons.DEFAULT takes the nearest texel. */
	Singletons filter = Singletons.INSTANCE;

	D3dTexture(Direct3DRenderContext renderer, ShapeType format, DataType type, boolean mipmapped, int size) {
		super(renderer, format, type, mipmapped, size);
	}

	void setFilter(Singletons filter) {
		this.filter = filter;
	}

	/**
	 * Sets the filters of the unit this texture is bound to, unless the unit has them already.
	 */
	final void applyFilterTo(int unit) {
		Direct3DRenderContext renderer = this.resourceManager;
		// The renderer remembers each unit's filter, so the three states are set only when the
		// filter changes, not on every bind.
		if (renderer.samplers[unit] != filter) {
			int value = filter == Singletons.INSTANCE ? 2 : 1;
			IDirect3DDevice.SetSamplerState(renderer.deviceHandle, unit, 5, value);
			IDirect3DDevice.SetSamplerState(renderer.deviceHandle, unit, 6, value);
			// A texture without mipmaps (flag false) gets 0 for the third state instead of the
			// filter value.
			IDirect3DDevice.SetSamplerState(renderer.deviceHandle, unit, 7, this.flag ? value : 0);
			// Any code that sets these states directly must also update samplers, or this check
			// will skip a needed change.
			renderer.samplers[unit] = filter;
		}
	}

	long getResource() {
		return handle;
	}

	long getTextureHandle() {
		return handle;
	}
}
