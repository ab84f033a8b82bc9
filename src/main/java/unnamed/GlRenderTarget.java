package unnamed;

import jaggl.OpenGL;

/**
 * A GL renderbuffer of the fixed-function renderer's framebuffers: a colour or depth buffer of a
 * format and size, multisampled when made with a sample count, that a GlFramebuffer attaches in
 * place of a texture. Its name is given back by dispose.
 */
public class GlRenderTarget implements Texture, Lifecycle, Lifecycle2 {

	final int width;
	final int height;
	/** Renderbuffer name, 0 once disposed. */
	int id;

	GlRenderTarget(GlState context, ShapeType format, DataType type, int width, int height) {
		this(context, format, type, width, height, 0);
	}

	GlRenderTarget(GlState context, ShapeType format, DataType type, int width, int height, int samples) {
		this.width = width;
		this.height = height;
		int[] names = new int[1];
		OpenGL.glGenRenderbuffersEXT(1, names, 0);
		id = names[0];
		OpenGL.glBindRenderbufferEXT(36161, id);
		// samples over 0 makes multisampled storage; 0, from the shorter constructor, makes a
		// single-sampled buffer. The renderbuffer is left bound.
		if (samples > 0) {
			OpenGL.glRenderbufferStorageMultisampleEXT(36161, samples, TextureData.internalFormat(format, type), width, height);
		} else {
			OpenGL.glRenderbufferStorageEXT(36161, TextureData.internalFormat(format, type), width, height);
		}
	}

	void dispose() {
		// A second dispose does nothing, as id is already 0.
		if (id != 0) {
			OpenGL.glDeleteRenderbuffersEXT(1, new int[] { id }, 0);
			id = 0;
		}
	}

	/** Attaches the renderbuffer at the attachment point of the bound framebuffer. */
	@Override
	public void attachTexture(int attachmentPoint) {
		// After dispose id is 0, and attaching name 0 detaches the point.
		OpenGL.glFramebufferRenderbufferEXT(36160, attachmentPoint, 36161, id);
	}

	@Override
	public void attachTextureLevel(int attachmentPoint) {
		// A renderbuffer has no levels or layers, so these attach it the same way.
		attachTexture(attachmentPoint);
	}

	@Override
	public void attachTextureLayer(int attachmentPoint) {
		attachTexture(attachmentPoint);
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public int getWidthAlt() {
		return width;
	}

	@Override
	public int getHeightAlt() {
		return height;
	}

	@Override
	public int getWidthSecondary() {
		return width;
	}

	@Override
	public int getHeightSecondary() {
		return height;
	}

	@Override
	public int getOriginX() {
		return 0;
	}

	@Override
	public int getOriginY() {
		return 0;
	}

	@Override
	public int getPadding() {
		return 0;
	}

	@Override
	public int getCount() {
		return 1;
	}

	/** The owner disposes it; attaching and detaching hold nothing to let go of. */
	@Override
	public void lock() {
	}

	@Override
	public void unlock() {
	}

	@Override
	public void release() {
	}

	@Override
	public void reset() {
	}

	@Override
	public void close() {
	}

	@Override
	public void stop() {
	}
}
