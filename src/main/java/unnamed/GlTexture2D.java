package unnamed;

import jaggl.OpenGL;

/**
 * An OpenGL 2D texture of GlContext. Where the driver takes only power-of-two sizes it gets the
 * next such size, and texture coordinates then reach only the share the image fills. Pixels are
 * written in place, rows from the top; a mipmapped texture makes its levels once its pixels are
 * in. Each mip level can be attached to a framebuffer (FramebufferAttachment2).
 */
public class GlTexture2D extends GlTexture implements SpriteSource {

	final int width;
	final int height;
	final int textureWidth;
	final int textureHeight;
	/** Whether the texture repeats across and down, else it is clamped at its edges. */
	boolean repeatU = true;
	boolean repeatV = true;

	/**
	 * An empty texture of format and type, to draw into as a framebuffer's colour or depth.
	 */
	GlTexture2D(GlContext context, ShapeType format, DataType type, int width, int height) {
		this(context, format, type, width, height, 0);
		// Null data only allocates the level. Float and half-float formats are both declared with
		// GL_FLOAT data.
		OpenGL.glTexImage2Dub(target, 0, GlContext.getInternalFormat(format, type), textureWidth, textureHeight, 0,
				GlContext.getDataFormat(format), type == DataType.FLOAT || type == DataType.HALF_FLOAT ? /* GL_FLOAT */5126
						: /* GL_UNSIGNED_BYTE */5121, null, 0);
	}

	/**
	 * An ARGB texture from pixels, scanline ints a row (0: width) from offset.
	 */
	GlTexture2D(GlContext context, int width, int height, boolean mipmap, int[] pixels, int offset, int scanline) {
		this(context, ShapeType.SHAPE_3_4, DataType.UNSIGNED_BYTE, width, height, 0);
		// Storage for the whole padded size is allocated empty first, and the image then fills its
		// top-left corner. The padding keeps whatever the driver gives.
		OpenGL.glTexImage2Di(target, 0, GlContext.getInternalFormat(format, dimensions), textureWidth, textureHeight, 0,
				/* GL_BGRA */0x80E1, context.intPixelType, null, 0);
		setPixels(0, 0, width, height, pixels, offset, scanline);
		if (mipmap) {
			// Levels are made only after the pixels are in, so they come from the uploaded image.
			generateMipmaps();
		}
	}

	GlTexture2D(GlContext context, ShapeType format, int width, int height, boolean mipmap, byte[] pixels, int offset, int scanline) {
		this(context, format, DataType.UNSIGNED_BYTE, width, height, 0);
		OpenGL.glTexImage2Dub(target, 0, GlContext.getInternalFormat(format, dimensions), textureWidth, textureHeight, 0,
				GlContext.getDataFormat(format), 5121, null, 0);
		setPixelsIndexed(0, 0, width, height, pixels, format, offset, scanline);
		if (mipmap) {
			generateMipmaps();
		}
	}

	GlTexture2D(GlContext context, ShapeType format, int width, int height, boolean mipmap, float[] pixels, int offset, int scanline) {
		this(context, format, DataType.FLOAT, width, height, 0);
		OpenGL.glTexImage2Df(target, 0, GlContext.getInternalFormat(format, dimensions), textureWidth, textureHeight, 0,
				GlContext.getDataFormat(format), 5126, null, 0);
		// The row length holds for this upload only and is set back to 0, so later uploads read
		// rows w wide.
		OpenGL.glPixelStorei(/* GL_UNPACK_ROW_LENGTH */3314, scanline);
		OpenGL.glTexSubImage2Df(target, 0, 0, 0, width, height, GlContext.getDataFormat(format), 5126, pixels, offset);
		OpenGL.glPixelStorei(3314, 0);
		if (mipmap) {
			generateMipmaps();
		}
	}

	private GlTexture2D(GlContext context, ShapeType format, DataType type, int width, int height, int unused) {
		// Power-of-two rounding: a width of 100 gives highestOneBit(99) = 64, shifted to 128. An
		// exact 128 stays 128. A width of 1 gives 0 and a width of 0 gives Integer.MIN_VALUE
		// shifted to 0; the next constructor raises both to 1.
		this(context, format, type, width, height, context.nonPow2Textures ? width : Integer.highestOneBit(width - 1) << 1,
				context.nonPow2Textures ? height : Integer.highestOneBit(height - 1) << 1);
	}

	private GlTexture2D(GlContext context, ShapeType format, DataType type, int width, int height, int textureWidth, int textureHeight) {
		// The size is counted from the padded size, so 100 by 60 counts 128 * 64 texels where the
		// driver needs powers of two.
		super(context, /* GL_TEXTURE_2D */3553, format, type, Math.max(textureWidth, 1) * Math.max(textureHeight, 1), false);
		this.width = width;
		this.height = height;
		this.textureWidth = Math.max(textureWidth, 1);
		this.textureHeight = Math.max(textureHeight, 1);
		// Writes the starting modes, repeat both ways, to GL.
		applyWrap();
	}

	/**
	 * Copies a w by h block of ARGB pixels, scanline ints a row (0: w) from offset, to (x, y).
	 */
	public void setPixels(int x, int y, int w, int h, int[] pixels, int offset, int scanline) {
		onPress();
		OpenGL.glPixelStorei(/* GL_UNPACK_ROW_LENGTH */3314, scanline);
		OpenGL.glTexSubImage2Di(target, 0, x, y, w, h, /* GL_BGRA */0x80E1, context.intPixelType, pixels, offset);
		OpenGL.glPixelStorei(3314, 0);
	}

	/**
	 * Copies a w by h block of bytes in format, scanline pixels a row (0: w) from offset, to
	 * (x, y).
	 */
	public void setPixelsIndexed(int x, int y, int w, int h, byte[] pixels, ShapeType format, int offset, int scanline) {
		onPress();
		OpenGL.glPixelStorei(3314, scanline);
		OpenGL.glTexSubImage2Dub(target, 0, x, y, w, h, GlContext.getDataFormat(format), /* GL_UNSIGNED_BYTE */5121, pixels, offset);
		OpenGL.glPixelStorei(3314, 0);
	}

	/** Writes the wrap modes: GL_REPEAT or GL_CLAMP_TO_EDGE across and down. */
	final void applyWrap() {
		onPress();
		OpenGL.glTexParameteri(target, /* GL_TEXTURE_WRAP_S */10242, repeatU ? /* GL_REPEAT */10497 : /* GL_CLAMP_TO_EDGE */33071);
		OpenGL.glTexParameteri(target, /* GL_TEXTURE_WRAP_T */10243, repeatV ? 10497 : 33071);
	}

	/**
	 * Whether the texture repeats across (repeatU) and down (repeatV); else it is clamped.
	 */
	public void setRepeat(boolean repeatU, boolean repeatV) {
		// Nothing is written to GL unless a mode changes.
		if (this.repeatU != repeatU || this.repeatV != repeatV) {
			this.repeatU = repeatU;
			this.repeatV = repeatV;
			applyWrap();
		}
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/** The share of the texture's width the image fills. */
	public float getAlpha() {
		// For example, 100 of 128 gives 0.78125.
		return (float) width / textureWidth;
	}

	/** The share of the texture's height the image fills. */
	public float getScale() {
		return (float) height / textureHeight;
	}

	public boolean isMipmapped() {
		return mipmapped;
	}

	public boolean isSmooth() {
		return filter == Singletons.INSTANCE;
	}

	public boolean isValid() {
		// GL never names a texture 0.
		return glName > 0;
	}

	/** Whether the image has no room to spare, so coordinates past it repeat it. */
	public boolean isOpaque() {
		// Always true where the context takes non-power-of-two sizes and both sizes are at least
		// 1.
		return width == textureWidth && height == textureHeight;
	}

	public int getMipLevel() {
		// The value is 0 when mipmapped and 1 when not.
		return mipmapped ? 0 : 1;
	}

	public int getFormat() {
		return GlContext.getInternalFormat(format, dimensions);
	}

	public int getId() {
		return glName;
	}

	/** Mip level level, to attach to a framebuffer. */
	public Lifecycle2 getFrameAt(int level) {
		// Each call makes a new attachment object.
		return new FramebufferAttachment2(this, level);
	}

	public Lifecycle2 getGlyphAt(int level) {
		return getFrameAt(level);
	}

	public Lifecycle2 getTextureAt(int level) {
		return getFrameAt(level);
	}

	public Lifecycle2 getTileAt(int level) {
		return getFrameAt(level);
	}
}
