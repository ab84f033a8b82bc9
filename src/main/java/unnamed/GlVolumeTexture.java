package unnamed;

import jaggl.OpenGL;

/**
 * An OpenGL 3D texture of GlContext, uploaded once from bytes at construction, without mipmaps
 * (as the Direct3D one).
 */
public class GlVolumeTexture extends GlTexture implements Tagged {

	final int width;
	final int height;
	final int depth;

	GlVolumeTexture(GlContext context, ShapeType format, int width, int height, int depth, byte[] pixels) {
		// The size is counted as width * height * depth texels in an int, e.g. 64 * 64 * 64 =
		// 262144.
		super(context, /* GL_TEXTURE_3D */32879, format, DataType.UNSIGNED_BYTE, width * height * depth, false);
		this.width = width;
		this.height = height;
		this.depth = depth;
		// Sizes go to GL as given, with no power-of-two rounding. Pixels is read from index 0.
		OpenGL.glTexImage3Dub(target, 0, GlContext.getInternalFormat(format, dimensions), width, height, depth, 0,
				GlContext.getDataFormat(format), /* GL_UNSIGNED_BYTE */5121, pixels, 0);
	}
}
