package unnamed;

import jaggl.OpenGL;

/**
 * A sprite of the fixed-function GL renderer: the frame's pixels in a texture, and the space
 * around the frame inside the sprite's canvas (offsets left and top, padding right and bottom).
 * Draws are textured quads in the renderer's 2D state, with the same modes, colours and blends as
 * DeviceSprite's: mode 2 paints the sprite's shape in the colour, any other mode multiplies the
 * pixels by the colour (-1 leaves them); blend 0 writes, 1 mixes by alpha and 2 adds.
 */
public class GlSprite extends CacheEntry {

	final GlState host;
	final TextureRegion texture;
	final int width;
	final int height;
	/** False for a copy of the screen, whose pixels carry no alpha and are all drawn. */
	final boolean hasAlpha;
	int offsetX;
	int offsetY;
	int paddingRight;
	int paddingBottom;
	/** The mask of the draw being made, null for none. */
	TextureRegion mask;

	GlSprite(GlState host, int[] source, int offset, int scanline, int width, int height, boolean hasAlpha) {
		this.host = host;
		this.width = width;
		this.height = height;
		this.hasAlpha = hasAlpha;
		texture = TextureRegion.newFromIntsA(host, width, height, false, frame(source, offset, scanline), 0, width);
		texture.setRepeat(false);
	}

	/** The frame's pixels from source, opaque where the sprite has no alpha. */
	final int[] frame(int[] source, int offset, int scanline) {
		int[] pixels = new int[width * height];
		for (int row = 0; row < height; ++row) {
			System.arraycopy(source, offset + row * scanline, pixels, row * width, width);
		}
		if (!hasAlpha) {
			for (int index = 0; index < pixels.length; ++index) {
				pixels[index] |= 0xff000000;
			}
		}
		return pixels;
	}

	/** The canvas's width and height: the frame and the space around it. */
	final int canvasWidth() {
		return offsetX + width + paddingRight;
	}

	final int canvasHeight() {
		return offsetY + height + paddingBottom;
	}

	/**
	 * The texture on unit 0 (mode 2 takes only its alpha, in the colour), the mask on unit 1 when
	 * given, the blend, and the colour; quads follow until flush.
	 */
	final void begin(GeneralUtil mask, int maskX, int maskY, int mode, int color, int blend) {
		this.mask = mask == null ? null : ((AlphaMask) mask).core;
		host.beginState();
		host.setActiveUnit(0);
		host.bindTexture(texture);
		if (mode == 2) {
			host.setCombine(7681, 8448);
			host.setOperand(0, 34168, 768);
		}
		if (this.mask != null) {
			host.bindMask(this.mask, maskX, maskY);
		}
		host.applyDrawMode(blend);
		GlState.color(color);
		OpenGL.glBegin(7);
	}

	/**
	 * The part of the frame from (u0, v0) to (u1, v1), in shares of the frame, over the corners top
	 * left (x0, y0), top right (x1, y1), bottom right (x2, y2) and bottom left (x3, y3). The rows
	 * were uploaded top row first, so v runs down from the texture's scaleU.
	 */
	final void put(float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3, float u0, float v0, float u1, float v1, int mode, int color, int blend) {
		u0 *= texture.scaleV;
		u1 *= texture.scaleV;
		v0 = texture.scaleU * (1.0F - v0);
		v1 = texture.scaleU * (1.0F - v1);
		OpenGL.glTexCoord2f(u0, v0);
		OpenGL.glVertex2f(x0, y0);
		OpenGL.glTexCoord2f(u0, v1);
		OpenGL.glVertex2f(x3, y3);
		OpenGL.glTexCoord2f(u1, v1);
		OpenGL.glVertex2f(x2, y2);
		OpenGL.glTexCoord2f(u1, v0);
		OpenGL.glVertex2f(x1, y1);
	}

	final void flush(int mode, int blend) {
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
	 * Draws the canvas over the rectangle at (x, y): stretched to it, or repeated over it when
	 * tiled; where mask is given, only where it is set.
	 */
	final void drawArea(int x, int y, int areaWidth, int areaHeight, int mode, int color, int blend, boolean tiled, GeneralUtil mask, int maskX, int maskY) {
		int fullWidth = canvasWidth();
		int fullHeight = canvasHeight();
		if (areaWidth <= 0 || areaHeight <= 0) {
			return;
		}
		begin(mask, maskX, maskY, mode, color, blend);
		if (!tiled) {
			float scaleX = (float) areaWidth / fullWidth;
			float scaleY = (float) areaHeight / fullHeight;
			float left = x + offsetX * scaleX;
			float top = y + offsetY * scaleY;
			float right = x + (offsetX + width) * scaleX;
			float bottom = y + (offsetY + height) * scaleY;
			put(left, top, right, top, right, bottom, left, bottom, 0.0F, 0.0F, 1.0F, 1.0F, mode, color, blend);
		} else {
			// Each repeat's frame, cut where the rectangle ends.
			for (int tileY = y; tileY < y + areaHeight; tileY += fullHeight) {
				int top = tileY + offsetY;
				int bottom = Math.min(top + height, y + areaHeight);
				for (int tileX = x; tileX < x + areaWidth && top < bottom; tileX += fullWidth) {
					int left = tileX + offsetX;
					int right = Math.min(left + width, x + areaWidth);
					if (left < right) {
						put(left, top, right, top, right, bottom, left, bottom, 0.0F, 0.0F, (float) (right - left) / width, (float) (bottom - top) / height, mode, color, blend);
					}
				}
			}
		}
		flush(mode, blend);
	}

	/**
	 * Draws the canvas turned and scaled: its top left corner lands on (x0, y0), its top right on
	 * (x1, y1) and its bottom left on (x3, y3).
	 */
	final void drawCorners(float x0, float y0, float x1, float y1, float x3, float y3, int mode, int color, int blend, GeneralUtil mask, int maskX, int maskY) {
		float ux = (x1 - x0) / canvasWidth();
		float uy = (y1 - y0) / canvasWidth();
		float vx = (x3 - x0) / canvasHeight();
		float vy = (y3 - y0) / canvasHeight();
		float left = offsetX;
		float right = offsetX + width;
		float top = offsetY;
		float bottom = offsetY + height;
		begin(mask, maskX, maskY, mode, color, blend);
		put(x0 + ux * left + vx * top, y0 + uy * left + vy * top, x0 + ux * right + vx * top, y0 + uy * right + vy * top, x0 + ux * right + vx * bottom,
				y0 + uy * right + vy * bottom, x0 + ux * left + vx * bottom, y0 + uy * left + vy * bottom, 0.0F, 0.0F, 1.0F, 1.0F, mode, color, blend);
		flush(mode, blend);
	}

	@Override
	public void drawSprite(int x, int y, int mode, int color, int blend) {
		drawArea(x, y, canvasWidth(), canvasHeight(), mode, color, blend, false, null, 0, 0);
	}

	@Override
	public void drawTriangle(int x, int y, int mode, int color, int blend) {
		drawSprite(x, y, mode, color, blend);
	}

	@Override
	public void drawCircle(int x, int y, int mode, int color, int blend) {
		drawSprite(x, y, mode, color, blend);
	}

	/** Draws at (x, y) with the opacity given, 0 to 255. */
	@Override
	public void drawHorizontalLine(int x, int y, int alpha) {
		drawSprite(x, y, 1, alpha << 24 | 0xffffff, 1);
	}

	@Override
	public void fillSpan(int x, int y, int alpha) {
		drawSprite(x, y, 1, alpha << 24 | 0xffffff, 1);
	}

	@Override
	public void drawPixel(int x, int y, int color) {
		drawSprite(x, y, 1, color, 1);
	}

	/** The canvas repeated over the rectangle. */
	@Override
	public void fillQuadShaded(int x, int y, int width, int height, int mode, int color, int blend) {
		drawArea(x, y, width, height, mode, color, blend, true, null, 0, 0);
	}

	@Override
	public void drawBlendedRect(int x, int y, int width, int height, int mode, int color, int blend) {
		drawArea(x, y, width, height, mode, color, blend, true, null, 0, 0);
	}

	@Override
	public void drawBlendedRectAlt(int x, int y, int width, int height, int mode, int color, int blend) {
		drawArea(x, y, width, height, mode, color, blend, true, null, 0, 0);
	}

	@Override
	public void drawLineRect(int x, int y, int width, int height) {
		drawArea(x, y, width, height, 1, -1, 1, false, null, 0, 0);
	}

	@Override
	public void drawOutlineRect(int x, int y, int width, int height, int color) {
		drawArea(x, y, width, height, 1, color, 1, false, null, 0, 0);
	}

	@Override
	public void drawAlphaRect(int x, int y, int width, int height, int alpha) {
		drawArea(x, y, width, height, 1, alpha << 24 | 0xffffff, 1, false, null, 0, 0);
	}

	/** The canvas stretched over the rectangle; the last argument is always 1. */
	@Override
	void drawShadedRectCore(int x, int y, int width, int height, int mode, int color, int blend, int unused) {
		drawArea(x, y, width, height, mode, color, blend, false, null, 0, 0);
	}

	@Override
	void drawGradientRectCore(int x, int y, int width, int height, int mode, int color, int blend, int unused) {
		drawArea(x, y, width, height, mode, color, blend, false, null, 0, 0);
	}

	@Override
	void drawGradientRect(int x, int y, int width, int height, int mode, int color, int blend, int unused) {
		drawArea(x, y, width, height, mode, color, blend, false, null, 0, 0);
	}

	/** Draws at (x, y) where mask, with its top left at (maskX, maskY), is set. */
	@Override
	public void drawTextured(int x, int y, GeneralUtil mask, int maskX, int maskY) {
		drawArea(x, y, canvasWidth(), canvasHeight(), 1, -1, 1, false, mask, maskX, maskY);
	}

	@Override
	public void drawTexturedRect(int x, int y, GeneralUtil mask, int maskX, int maskY) {
		drawArea(x, y, canvasWidth(), canvasHeight(), 1, -1, 1, false, mask, maskX, maskY);
	}

	/** Draws the part of the canvas width by height from (sourceX, sourceY) at (x, y). */
	@Override
	public void drawTriangleShaded(int x, int y, int width, int height, int sourceX, int sourceY) {
		int[] clip = new int[4];
		host.getClip(clip);
		host.clipTo(x, y, x + width, y + height);
		drawSprite(x - sourceX, y - sourceY, 1, -1, 1);
		host.setClip(clip[0], clip[1], clip[2], clip[3]);
	}

	@Override
	public void drawShadedTriangle(int x, int y, int width, int height, int sourceX, int sourceY) {
		drawTriangleShaded(x, y, width, height, sourceX, sourceY);
	}

	@Override
	void drawQuadShadedCore(float x0, float y0, float x1, float y1, float x3, float y3, int mode, int color, int blend, int unused) {
		drawCorners(x0, y0, x1, y1, x3, y3, mode, color, blend, null, 0, 0);
	}

	@Override
	void drawQuadGouraud(float x0, float y0, float x1, float y1, float x3, float y3, int mode, int color, int blend, int unused) {
		drawCorners(x0, y0, x1, y1, x3, y3, mode, color, blend, null, 0, 0);
	}

	@Override
	void drawTexturedQuad(float x0, float y0, float x1, float y1, float x3, float y3, int blend, GeneralUtil mask, int maskX, int maskY) {
		drawCorners(x0, y0, x1, y1, x3, y3, 1, -1, blend, mask, maskX, maskY);
	}

	@Override
	void drawQuadTextured(float x0, float y0, float x1, float y1, float x3, float y3, int blend, GeneralUtil mask, int maskX, int maskY) {
		drawCorners(x0, y0, x1, y1, x3, y3, 1, -1, blend, mask, maskX, maskY);
	}

	@Override
	void drawQuadTexturedAlt(float x0, float y0, float x1, float y1, float x3, float y3, int blend, GeneralUtil mask, int maskX, int maskY) {
		drawCorners(x0, y0, x1, y1, x3, y3, 1, -1, blend, mask, maskX, maskY);
	}

	@Override
	void drawQuadTexturedBlend(float x0, float y0, float x1, float y1, float x3, float y3, int blend, GeneralUtil mask, int maskX, int maskY) {
		drawCorners(x0, y0, x1, y1, x3, y3, 1, -1, blend, mask, maskX, maskY);
	}

	/** Sets the space around the frame: left, top, right and bottom. */
	@Override
	public void fillRect(int left, int top, int right, int bottom) {
		offsetX = left;
		offsetY = top;
		paddingRight = right;
		paddingBottom = bottom;
	}

	/** Writes the space around the frame, as fillRect takes it, into dest[0] to dest[3]. */
	@Override
	public void copyPixels(int[] dest) {
		dest[0] = offsetX;
		dest[1] = offsetY;
		dest[2] = paddingRight;
		dest[3] = paddingBottom;
	}

	/** Replaces the frame's pixels, width * height of them. */
	@Override
	public void setPixels(int[] source) {
		texture.uploadInts(0, ((TextureData) texture).height - height, width, height, frame(source, 0, width), 0, 0, true);
	}

	@Override
	public int getOffsetX() {
		return offsetX;
	}

	@Override
	public int getOffsetY() {
		return offsetY;
	}

	@Override
	public int getWidth() {
		return canvasWidth();
	}

	@Override
	public int getBitDepth() {
		return canvasWidth();
	}

	@Override
	public int getMaxWidth() {
		return canvasWidth();
	}

	@Override
	public int getClipWidth() {
		return canvasWidth();
	}

	@Override
	public int getHeight() {
		return canvasHeight();
	}

	@Override
	public int getHeight3() {
		return canvasHeight();
	}

	@Override
	public int getMaxHeight() {
		return canvasHeight();
	}

	@Override
	public int getClipHeight() {
		return canvasHeight();
	}

	@Override
	public int getDepth() {
		return canvasHeight();
	}

	/** A blank sprite's texture surface as the colour end of a render target. */
	@Override
	public Lifecycle2 getTextureBuffer() {
		return getBuffer();
	}

	@Override
	public Lifecycle2 getDepthBuffer() {
		return getBuffer();
	}

	@Override
	public Lifecycle2 getMaskBuffer() {
		return getBuffer();
	}

	@Override
	public Lifecycle2 getAlphaBuffer() {
		return getBuffer();
	}

	@Override
	public Lifecycle2 getBuffer() {
		return texture.getHandle(0);
	}
}
