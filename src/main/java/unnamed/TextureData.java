package unnamed;

import jaggl.OpenGL;

/**
 * A texture of the fixed-function GL renderer: its GL name, its target (3553 for a plain 2D
 * texture, 34037 for a rectangle texture) and its size in texels, with the filter and wrap state
 * it was last given. Pixel rows are given top row first; uploads asked to flip them put the top
 * row at the texture's highest t, as the renderer's quads expect.
 */
public class TextureData {

	final GlState context;
	final int target;
	final int id;
	final int width;
	final int height;
	/** GL pixel format and type the texture was allocated with, and whether it has mip levels. */
	final int pixelFormat;
	final int pixelType;
	final boolean mipmapped;

	/** A texture of the format and size, its texels undefined until something is drawn or uploaded. */
	TextureData(GlState context, int target, ShapeType shape, DataType format, int width, int height) {
		// Packed depth takes the depth-stencil pixel format 34041 rather than plain depth, to
		// match the packed internal format 35056.
		this(context, target, internalFormat(shape, format), shape == ShapeType.SHAPE_6_1 && format == DataType.PACKED ? 34041 : pixelFormat(shape),
				pixelType(format), width, height, false);
		// Null data only allocates storage. pixelFormat and pixelType here are the fields this()
		// has just set.
		OpenGL.glTexImage2Dub(target, 0, internalFormat(shape, format), width, height, 0, pixelFormat, pixelType, null, 0);
		setFilters(true);
	}

	/** A texture of the ARGB pixels, scanlineStride ints apart (0 for width). */
	TextureData(GlState context, int target, int width, int height, boolean mipmaps, int[] pixels, int offset, int scanlineStride, boolean flip) {
		// 32993 (BGRA) with 33639 (8_8_8_8_REV) reads each int as ARGB, whatever the machine's
		// byte order.
		this(context, target, 6408, 32993, 33639, width, height, mipmaps);
		OpenGL.glTexImage2Di(target, 0, 6408, width, height, 0, 32993, 33639, rows(pixels, offset, scanlineStride, width, height, flip), 0);
		finishUpload();
	}

	/** A texture of byte data laid out as dataShape (one byte per component). */
	TextureData(GlState context, int target, ShapeType shape, DataType format, int width, int height, boolean mipmaps, byte[] data, ShapeType dataShape,
			boolean flip) {
		// 5121 is unsigned byte, one byte per component.
		this(context, target, internalFormat(shape, format), pixelFormat(dataShape), 5121, width, height, mipmaps);
		OpenGL.glTexImage2Dub(target, 0, internalFormat(shape, format), width, height, 0, pixelFormat, 5121,
				rows(data, 0, 0, width * components(dataShape), height, flip), 0);
		finishUpload();
	}

	/** A texture of float data laid out as dataShape, rows as given. */
	TextureData(GlState context, int target, ShapeType shape, DataType format, int width, int height, boolean mipmaps, float[] data, ShapeType dataShape) {
		// 5126 is float. There is no flip here, so float rows go in exactly as given.
		this(context, target, internalFormat(shape, format), pixelFormat(dataShape), 5126, width, height, mipmaps);
		OpenGL.glTexImage2Df(target, 0, internalFormat(shape, format), width, height, 0, pixelFormat, 5126, data, 0);
		finishUpload();
	}

	/** A texture of GL internal and pixel format, nothing uploaded. */
	TextureData(GlState context, int target, int internalFormat, int pixelFormat, int width, int height) {
		this(context, target, internalFormat, pixelFormat, 5121, width, height, false);
		OpenGL.glTexImage2Dub(target, 0, internalFormat, width, height, 0, pixelFormat, 5121, null, 0);
		setFilters(true);
	}

	private TextureData(GlState context, int target, int internalFormat, int pixelFormat, int pixelType, int width, int height, boolean mipmapped) {
		this.context = context;
		this.target = target;
		this.width = width;
		this.height = height;
		this.pixelFormat = pixelFormat;
		this.pixelType = pixelType;
		// rectangle textures have no mip levels
		this.mipmapped = mipmapped && target != 34037;
		int[] names = new int[1];
		OpenGL.glGenTextures(1, names, 0);
		this.id = names[0];
		// Binding here leaves the new texture bound, so the glTexImage2D calls in the public
		// constructors act on it.
		context.bindTexture(this);
	}

	/** After the base level is given: the mip levels are made from it and filtering set. */
	final void finishUpload() {
		if (mipmapped) {
			// Mip levels must be built after the base level is filled, or they would be made from
			// undefined texels.
			OpenGL.glGenerateMipmapEXT(target);
		}
		setFilters(true);
	}

	/** Linear (smooth) or nearest filtering, mipmapped where the texture has mip levels. */
	final void setFilters(boolean smooth) {
		context.bindTexture(this);
		// 10240 is the magnification filter, which never uses mip levels: 9729 is linear, 9728 is
		// nearest.
		OpenGL.glTexParameteri(target, 10240, smooth ? 9729 : 9728);
		// 10241 is the minification filter. A mipmap filter (9987, 9984) on a texture without mip
		// levels would leave it incomplete.
		OpenGL.glTexParameteri(target, 10241, mipmapped ? (smooth ? 9987 : 9984) : (smooth ? 9729 : 9728));
	}

	void setSmooth(boolean smooth) {
		setFilters(smooth);
	}

	/** Repeats (10497) or clamps to the edge (33071) along s and t. */
	void setWrapModes(boolean repeatS, boolean repeatT) {
		context.bindTexture(this);
		// 10242 is wrap along s and 10243 is wrap along t.
		OpenGL.glTexParameteri(target, 10242, repeatS ? 10497 : 33071);
		OpenGL.glTexParameteri(target, 10243, repeatT ? 10497 : 33071);
	}

	void setRepeat(boolean repeat) {
		setWrapModes(repeat, repeat);
	}

	void applyRepeat(boolean repeat) {
		setRepeat(repeat);
	}

	void updateRepeat(boolean repeat) {
		setRepeat(repeat);
	}

	void changeRepeat(boolean repeat) {
		setRepeat(repeat);
	}

	/**
	 * Puts width by height bytes laid out as dataShape at (x, y), rows stride texels apart (0 for
	 * packed). With flip, y counts down from the texture's top and the rows go in top row first.
	 */
	final void uploadBytes(int x, int y, int width, int height, byte[] data, ShapeType dataShape, int offset, int stride, boolean flip) {
		int rowBytes = width * components(dataShape);
		context.bindTexture(this);
		// With flip, GL rows count from the bottom: a 4-row region at y 0 of a 64-high texture
		// lands on rows 60 to 63.
		OpenGL.glTexSubImage2Dub(target, 0, x, flip ? this.height - y - height : y, width, height, pixelFormat(dataShape), 5121,
				rows(data, offset, stride == 0 ? 0 : stride * components(dataShape), rowBytes, height, flip), 0);
	}

	/** Puts width by height ARGB pixels at (x, y), rows stride ints apart (0 for width). */
	final void uploadInts(int x, int y, int width, int height, int[] pixels, int offset, int stride, boolean flip) {
		context.bindTexture(this);
		OpenGL.glTexSubImage2Di(target, 0, x, flip ? this.height - y - height : y, width, height, 32993, 33639, rows(pixels, offset, stride, width, height, flip), 0);
	}

	/** Level level as a colour attachment of a framebuffer. */
	Lifecycle2 getHandle(int level) {
		return new FramebufferAttachment(this, level);
	}

	/** Level level as the depth attachment of a framebuffer. */
	Lifecycle getLayer(int level) {
		return new FramebufferAttachment(this, level);
	}

	void release() {
		OpenGL.glDeleteTextures(1, new int[] { id }, 0);
	}

	/** The rows packed and, when flip is set, bottom row first. */
	static int[] rows(int[] pixels, int offset, int stride, int width, int height, boolean flip) {
		if (stride == 0) {
			stride = width;
		}
		// Already packed and unflipped, so the caller's array goes to GL as is, without a copy.
		if (!flip && offset == 0 && stride == width) {
			return pixels;
		}
		int[] packed = new int[width * height];
		for (int row = 0; row < height; ++row) {
			// When flipping, source rows 0, 1, 2 of a 3-row image go to rows 2, 1, 0.
			System.arraycopy(pixels, offset + row * stride, packed, (flip ? height - 1 - row : row) * width, width);
		}
		return packed;
	}

	static byte[] rows(byte[] data, int offset, int stride, int rowBytes, int height, boolean flip) {
		if (stride == 0) {
			stride = rowBytes;
		}
		if (!flip && offset == 0 && stride == rowBytes) {
			return data;
		}
		byte[] packed = new byte[rowBytes * height];
		for (int row = 0; row < height; ++row) {
			System.arraycopy(data, offset + row * stride, packed, (flip ? height - 1 - row : row) * rowBytes, rowBytes);
		}
		return packed;
	}

	/** Components per texel of the shape. */
	static int components(ShapeType shape) {
		// The shape's component count is stored scaled, and this multiplier reads it back.
		return shape.height * 1524772385;
	}

	/**
	 * The GL pixel format of a shape: 0 luminance and alpha, 1 luminance, 3 RGBA, 5 RGB, 6 depth,
	 * 8 alpha.
	 */
	static int pixelFormat(ShapeType shape) {
		// Unlisted kinds throw IllegalArgumentException with an empty message.
		switch (-611216683 * shape.width) {
		case 0:
			return 6410;
		case 1:
			return 6409;
		case 3:
			return 6408;
		case 5:
			return 6407;
		case 6:
			return 6402;
		case 8:
			return 6406;
		}
		throw new IllegalArgumentException("");
	}

	/** The GL data type of a format. */
	static int pixelType(DataType format) {
		// Any format not listed falls back to 5121, unsigned byte.
		switch (format.s * -1146718955) {
		case 0:
			return 5120;
		case 1:
			return 5122;
		case 2:
			return 5131;
		case 3:
			return 34042;
		case 4:
			return 5126;
		default:
			return 5121;
		}
	}

	/** The GL internal format: float and half-float colour and packed depth get sized formats. */
	static int internalFormat(ShapeType shape, DataType format) {
		int kind = -611216683 * shape.width;
		if (kind == 6) {
			// 35056 is 24-bit depth with 8-bit stencil, and 33189 is 16-bit depth.
			return format == DataType.PACKED ? 35056 : 33189;
		}
		if (format == DataType.FLOAT) {
			if (kind == 3) {
				// Sized float formats: 34836 is RGBA32F, 34837 is RGB32F, 34842 is RGBA16F and
				// 34843 is RGB16F.
				return 34836;
			}
			if (kind == 5) {
				return 34837;
			}
		}
		if (format == DataType.HALF_FLOAT) {
			if (kind == 3) {
				return 34842;
			}
			if (kind == 5) {
				return 34843;
			}
		}
		// Every other case uses the unsized base format, so GL picks the precision.
		return pixelFormat(shape);
	}
}
