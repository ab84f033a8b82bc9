package unnamed;

import jagdx.IDirect3DTexture;

/**
 * A Direct3D texture a render target can draw into (usage 1, in device memory). Each of its four
 * getters hands out the surface of a mip level, to attach to a framebuffer.
 */
public class D3DTargetTexture extends D3DTexture implements SpriteSource {

	D3DTargetTexture(Direct3DRenderContext renderer, ShapeType format, DataType type, int width, int height) {
		// Without mipmaps, with usage 1 and pool 0, this texture lives only in device memory.
		super(renderer, format, type, width, height, false, 1, 0);
	}

	/**
	 * The surface of mip level level, sized as that level.
	 */
	final Lifecycle2 level(int level) {
		// Each call makes a new D3DRenderBuffer holding its own reference, which the caller frees.
		// The size halves per level but never drops below 1: at level 3, 256 by 64 gives 32 by 8.
		return new D3DRenderBuffer(resourceManager, IDirect3DTexture.GetSurfaceLevel(handle, level),
				Math.max(textureWidth >> level, 1), Math.max(textureHeight >> level, 1));
	}

	public Lifecycle2 getFrameAt(int level) {
		return level(level);
	}

	public Lifecycle2 getGlyphAt(int level) {
		return level(level);
	}

	public Lifecycle2 getTextureAt(int level) {
		return level(level);
	}

	public Lifecycle2 getTileAt(int level) {
		return level(level);
	}
}
