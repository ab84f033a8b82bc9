package unnamed;

/**
 * What the renderers' sprites share: the frame of width by height pixels inside the sprite's
 * canvas (offsets left and top, padding right and bottom), and the sprite calls, each a draw of the
 * canvas over a rectangle (drawArea) or turned over three corners (drawCorners), which each
 * renderer's sprite makes its own way, as it does drawTriangleShaded, a copy of the screen into the
 * canvas (screenPart). A draw's mode, colour and blend: mode 2 paints the sprite's
 * shape in the colour, any other mode multiplies the pixels by the colour (-1 leaves them); blend 0
 * writes, 1 mixes by alpha and 2 adds.
 */
abstract class FramedSprite extends CacheEntry {

	/** The renderer drawn to; its clip is narrowed for part draws. */
	final RenderContext renderer;
	final int width;
	final int height;
	/** False for a copy of the screen, whose pixels carry no alpha and are all drawn. */
	final boolean hasAlpha;
	int offsetX;
	int offsetY;
	int paddingRight;
	int paddingBottom;

	FramedSprite(RenderContext renderer, int width, int height, boolean hasAlpha) {
		this.renderer = renderer;
		this.width = width;
		this.height = height;
		this.hasAlpha = hasAlpha;
	}

	/**
	 * Draws the canvas over the rectangle at (x, y): stretched to it, or repeated over it when
	 * tiled; where mask is given, only where it is set.
	 */
	abstract void drawArea(int x, int y, int areaWidth, int areaHeight, int mode, int color, int blend, boolean tiled, GeneralUtil mask, int maskX, int maskY);

	/**
	 * Draws the canvas turned and scaled: its top left corner lands on (x0, y0), its top right on
	 * (x1, y1) and its bottom left on (x3, y3).
	 */
	abstract void drawCorners(float x0, float y0, float x1, float y1, float x3, float y3, int mode, int color, int blend, GeneralUtil mask, int maskX, int maskY);

	/** The frame's pixels from source, opaque where the sprite has no alpha. */
	final int[] frame(int[] source, int offset, int scanline) {
		// One row of width ints is copied per frame row, reading at offset + row * scanline. With
		// width 4, height 2, offset 3 and scanline 10, it reads source[3..6] and source[13..16].
		// source must reach offset + (height - 1) * scanline + width, or arraycopy throws.
		int[] pixels = new int[width * height];
		for (int row = 0; row < height; ++row) {
			System.arraycopy(source, offset + row * scanline, pixels, row * width, width);
		}
		// Setting the top byte keeps the RGB and makes the pixel opaque, so 0x00123456 becomes
		// 0xff123456.
		if (!hasAlpha) {
			for (int index = 0; index < pixels.length; ++index) {
				pixels[index] |= 0xff000000;
			}
		}
		return pixels;
	}

	/** The canvas's width and height: the frame and the space around it. */
	final int canvasWidth() {
		// The canvas is the frame plus the space on both sides. With offsetX 2, width 10 and
		// paddingRight 3 it is 15 wide.
		return offsetX + width + paddingRight;
	}

	final int canvasHeight() {
		return offsetY + height + paddingBottom;
	}

	@Override
	public void drawSprite(int x, int y, int mode, int color, int blend) {
		// The whole canvas is drawn at its own size: not tiled, not stretched and with no mask.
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
		// The colour is white with the given alpha, for example 128 gives 0x80ffffff. Only the low
		// 8 bits of alpha survive the shift. Mode 1 multiplies and blend 1 mixes by alpha, so this
		// only fades the sprite.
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
		// Colour -1 leaves the pixels as they are, so this is a plain stretched draw.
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

	/**
	 * For drawTriangleShaded, which each renderer's sprite makes its own way: it copies the screen's
	 * width by height pixels at (sourceX, sourceY) into the canvas at (x, y), as the minimap builds
	 * its image a chunk at a time. Returns the pixels of that copy which land in the frame, read
	 * from the screen, rows top first, opaque where the sprite has no alpha; part gets their place
	 * in the frame (x, y, width, height). Null when none land in it or the screen can't be read.
	 */
	final int[] screenPart(int x, int y, int width, int height, int sourceX, int sourceY, int[] part) {
		// Frame coordinates of the copy. The copy is then clipped to the frame. With offsetX 2,
		// frame width 10, x 0 and width 5: frameX is -2, left is 0 and right is 3.
		int frameX = x - offsetX;
		int frameY = y - offsetY;
		int left = Math.max(frameX, 0);
		int top = Math.max(frameY, 0);
		int right = Math.min(frameX + width, this.width);
		int bottom = Math.min(frameY + height, this.height);
		// The copy misses the frame entirely. part is left untouched.
		if (left >= right || top >= bottom) {
			return null;
		}
		// The screen rectangle is moved by the amount the clip cut off. In the example above,
		// reading starts at sourceX + 2 and is 3 pixels wide.
		int[] pixels = renderer.ez(sourceX + left - frameX, sourceY + top - frameY, right - left, bottom - top);
		// The screen read may return null. part is still filled in below, so callers must check
		// the result and not part.
		if (pixels != null && !hasAlpha) {
			for (int index = 0; index < pixels.length; ++index) {
				pixels[index] |= 0xff000000;
			}
		}
		// part needs at least four elements.
		part[0] = left;
		part[1] = top;
		part[2] = right - left;
		part[3] = bottom - top;
		return pixels;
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
	public void setPadding(int left, int top, int right, int bottom) {
		// Changing these changes every size getter below, since they report the canvas and not the
		// frame. width and height stay fixed.
		offsetX = left;
		offsetY = top;
		paddingRight = right;
		paddingBottom = bottom;
	}

	/** Writes the space around the frame, as setPadding takes it, into dest[0] to dest[3]. */
	@Override
	public void copyPadding(int[] dest) {
		dest[0] = offsetX;
		dest[1] = offsetY;
		dest[2] = paddingRight;
		dest[3] = paddingBottom;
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
		// All the width getters report the canvas, padding included, not the frame's width.
		return canvasWidth();
	}

	@Override
	public int getCanvasWidth() {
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
}
