/*
 * Builds an OpenGL cube texture from six square int faces and exposes it through ChannelIn. The
 * interface methods forward to the parent's release, bind or filter handlers. The texture is bound
 * before any face is uploaded, because the upload calls act on the bound texture.
 */
package unnamed;

import jaggl.OpenGL;

public class GlCubeTexture extends GlTexture implements ChannelIn {

	@Override
	public void dispose() {
		super.onRelease();
	}

	@Override
	public void destroy() {
		super.onRelease();
	}

	@Override
	public void activate() {
		super.onPress();
	}

	@Override
	public void setFilter(Singletons hint) {
		super.onDragStart(hint);
	}

	@Override
	public void select() {
		super.onPress();
	}

	@Override
	public void applyFilter(Singletons hint) {
		super.onDragStart(hint);
	}

	@Override
	public void bind() {
		super.onPress();
	}

	static final int FACE_POSITIVE_X = 34069;

	GlCubeTexture(GlContext context, int edge, boolean mipmap, int[][] data) {
		super(context, 34067, ShapeType.SHAPE_3_4, DataType.UNSIGNED_BYTE, edge * edge * 6, mipmap);
		int i = 0;
		this.context.bindTexture(this);
		if (mipmap) {
			while (i < 6) {
				// Face targets are consecutive from FACE_POSITIVE_X, so face i goes to 34069 + i
				// and data must follow that order. The mipmap path builds levels per face; the
				// other path writes only level 0.
				this.uploadIntMips(34069 + i, edge, edge, data[i]);
				++i;
			}

		} else {
			while (i < 6) {
				OpenGL.glTexImage2Di(34069 + i, 0, GlContext.getInternalFormat(this.format, this.dimensions), edge, edge, 0,
						GlContext.getDataFormat(this.format), this.context.intPixelType, data[i], 0);
				++i;
			}

		}
	}

	@Override
	public void release() {
		super.onRelease();
	}

}
