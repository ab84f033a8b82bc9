package unnamed;

import jaggl.OpenGL;

/**
 * A sprite of the fixed-function GL renderer: the frame's pixels in a texture, and the space
 * around the frame inside the sprite's canvas (offsets left and top, padding right and bottom).
 * Draws are textured quads in the renderer's 2D state, with the same modes, colours and blends as
 * DeviceSprite's: mode 2 paints the sprite's shape in the colour, any other mode multiplies the
 * pixels by the colour (-1 leaves them); blend 0 writes, 1 mixes by alpha and 2 adds.
 */
public class GlSprite extends QuadSprite {

	final GlState host;
	final TextureRegion texture;
	/** The mask of the draw being made, null for none. */
	TextureRegion mask;

	GlSprite(GlState host, int[] source, int offset, int scanline, int width, int height, boolean hasAlpha) {
		super(host, width, height, hasAlpha);
		this.host = host;
		texture = TextureRegion.newFromIntsA(host, width, height, false, frame(source, offset, scanline), 0, width);
		texture.setRepeat(false);
	}

	/**
	 * The texture on unit 0 (mode 2 takes only its alpha, in the colour), the mask on unit 1 when
	 * given, the blend, and the colour; quads follow until flush.
	 */
	void begin(GeneralUtil mask, int maskX, int maskY, int mode, int color, int blend) {
		// Kept so flush knows to unbind it.
		this.mask = mask == null ? null : ((AlphaMask) mask).core;
		host.beginState();
		host.setActiveUnit(0);
		host.bindTexture(texture);
		// flush undoes this and the mask; begin and flush must be given the same mode, or unit 0
		// keeps the alpha-only combine for later draws.
		if (mode == 2) {
			host.setCombine(7681, 8448);
			host.setOperand(0, 34168, 768);
		}
		if (this.mask != null) {
			host.bindMask(this.mask, maskX, maskY);
		}
		host.applyDrawMode(blend);
		GlState.color(color);
		// Left open for put. Between here and flush only vertex calls may be made, since GL allows
		// no state change inside glBegin.
		OpenGL.glBegin(7);
	}

	/**
	 * The part of the frame from (u0, v0) to (u1, v1), in shares of the frame, over the corners top
	 * left (x0, y0), top right (x1, y1), bottom right (x2, y2) and bottom left (x3, y3). The rows
	 * were uploaded top row first, so v runs down from the texture's scaleU.
	 */
	void put(float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3, float u0, float v0, float u1, float v1, int mode, int color, int blend) {
		u0 *= texture.scaleV;
		u1 *= texture.scaleV;
		// v is flipped: v0 = 0, the frame's top, gives scaleU and v0 = 1 gives 0.
		v0 = texture.scaleU * (1.0F - v0);
		v1 = texture.scaleU * (1.0F - v1);
		// Corners go top left, bottom left, bottom right, top right, once round the quad.
		OpenGL.glTexCoord2f(u0, v0);
		OpenGL.glVertex2f(x0, y0);
		OpenGL.glTexCoord2f(u0, v1);
		OpenGL.glVertex2f(x3, y3);
		OpenGL.glTexCoord2f(u1, v1);
		OpenGL.glVertex2f(x2, y2);
		OpenGL.glTexCoord2f(u1, v0);
		OpenGL.glVertex2f(x1, y1);
	}

	void flush(int mode, int blend) {
		OpenGL.glEnd();
		if (mask != null) {
			host.unbindMask();
		}
		if (mode == 2) {
			host.setOperand(0, 5890, 768);
			host.setCombine(8448, 8448);
		}
		host.bindTexture(null);
	}

	/**
	 * Copies the screen's width by height pixels at (sourceX, sourceY) into the canvas at (x, y)
	 * (see screenPart): read back from what is drawn on and put into the texture, whose frame rows
	 * are uploaded as setPixels puts them.
	 */
	@Override
	public void drawTriangleShaded(int x, int y, int width, int height, int sourceX, int sourceY) {
		int[] part = new int[4];
		int[] pixels = screenPart(x, y, width, height, sourceX, sourceY, part);
		if (pixels != null) {
			// The frame takes the texture's last this.height rows: with a 64-row texture and a
			// 50-row frame, part[1] = 0 lands on row 14.
			texture.uploadInts(part[0], ((TextureData) texture).height - this.height + part[1], part[2], part[3], pixels, 0, 0, true);
		}
	}

	/** Replaces the frame's pixels, width * height of them. */
	@Override
	public void setPixels(int[] source) {
		// The same rows as drawTriangleShaded: the frame starts height rows before the texture's
		// end.
		texture.uploadInts(0, ((TextureData) texture).height - height, width, height, frame(source, 0, width), 0, 0, true);
	}

	@Override
	public Lifecycle2 getBuffer() {
		return texture.getHandle(0);
	}
}
