/*
 * Exposes one level of a D3DTexture as a surface handle that getStartTime and getEndTime each
 * fetch with GetSurfaceLevel on first use and then return cached. Sizes come from the parent
 * texture: getOriginX and getPadding return its height, and getCount and getOriginY return its
 * width. The constructor registers with the texture's resource manager.
 */
package unnamed;

import jagdx.IDirect3DTexture;
import jagdx.IUnknown;

public class TextureSurface implements TimedTickable, Timeline {
	final int level;
	final D3DTexture texture;
	/**
	 * Zero means not fetched; after any release path clears it, the next getStartTime or
	 * getEndTime call fetches it again.
	 */
	long surfaceHandle;

	@Override
	public int getOriginX() {
		return this.texture.getHeight();
	}

	@Override
	public int getCount() {
		return this.texture.getWidth();
	}

	@Override
	public int getHeight() {
		return this.texture.getHeight();
	}

	@Override
	public long getStartTime() {
		if(surfaceHandle == 0L) {
			surfaceHandle = IDirect3DTexture.GetSurfaceLevel(texture.handle, level);
		}

		return surfaceHandle;
	}

	@Override
	public void reset() {
		// Reset, close and stop release the surface at once and unregister. begin, finish
		// and dispose pass it to addHandle and keep the registration.
		if(surfaceHandle != 0L) {
			IUnknown.Release(surfaceHandle);
			surfaceHandle = 0L;
		}

		texture.resourceManager.unregister(this);
	}

	@Override
	public void begin() {
		if(surfaceHandle != 0L) {
			texture.resourceManager.addHandle(surfaceHandle);
			surfaceHandle = 0L;
		}

	}

	/**
	 * Takes the addHandle path, as begin does, so a collected surface is handed to the resource
	 * manager rather than released through IUnknown here.
	 */
	@Override
	protected void finalize() {
		this.begin();
	}

	TextureSurface(D3DTexture texture, int level) {
		this.level = level;
		this.texture = texture;
		this.texture.resourceManager.register(this);
	}

	@Override
	public int getPadding() {
		return this.texture.getHeight();
	}

	@Override
	public void close() {
		if(surfaceHandle != 0L) {
			IUnknown.Release(surfaceHandle);
			surfaceHandle = 0L;
		}

		this.texture.resourceManager.unregister(this);
	}

	@Override
	public void stop() {
		if(surfaceHandle != 0L) {
			IUnknown.Release(surfaceHandle);
			surfaceHandle = 0L;
		}

		this.texture.resourceManager.unregister(this);
	}

	void dispose() {
		this.begin();
	}

	@Override
	public int getWidth() {
		return this.texture.getWidth();
	}

	@Override
	public void finish() {
		if(surfaceHandle != 0L) {
			texture.resourceManager.addHandle(surfaceHandle);
			surfaceHandle = 0L;
		}

	}

	@Override
	public long getEndTime() {
		if(surfaceHandle == 0L) {
			surfaceHandle = IDirect3DTexture.GetSurfaceLevel(texture.handle, level);
		}

		return surfaceHandle;
	}

	@Override
	public int getOriginY() {
		return this.texture.getWidth();
	}

}
