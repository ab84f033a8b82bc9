package unnamed;

/**
 * Turns a decoded video frame into a sprite of the render context that the caller sets just
 * before each frame request (EntityManager.context). The frame's pixels come as offset, row
 * stride, width and height; all six forms build the same surface.
 */
public class ScriptContext implements ModelDecoder {

	RenderContext renderContext;

	@Override
	public Object decodeFrame(int[] data, int offset, int scanline, int width, int height, boolean flag) {
		return this.renderContext.createIndexedSurface(data, offset, scanline, width, height, flag);
	}

	@Override
	public Object decodeTexture(int[] data, int offset, int scanline, int width, int height, boolean flag) {
		return this.renderContext.createIndexedSurface(data, offset, scanline, width, height, flag);
	}

	@Override
	public Object decodeMesh(int[] data, int offset, int scanline, int width, int height, boolean flag) {
		return this.renderContext.createIndexedSurface(data, offset, scanline, width, height, flag);
	}

	@Override
	public Object decodeSkin(int[] data, int offset, int scanline, int width, int height, boolean flag) {
		return this.renderContext.createIndexedSurface(data, offset, scanline, width, height, flag);
	}

	@Override
	public Object decodeWithFlag(int[] data, int offset, int scanline, int width, int height, boolean flag, byte check) {
		return this.renderContext.createIndexedSurface(data, offset, scanline, width, height, flag);
	}

	@Override
	public Object decodeAnimation(int[] data, int offset, int scanline, int width, int height, boolean flag) {
		return this.renderContext.createIndexedSurface(data, offset, scanline, width, height, flag);
	}
}
