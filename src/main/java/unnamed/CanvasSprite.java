package unnamed;

/**
 * The software renderer's sprite: ARGB pixels of the frame, and the space around the frame inside
 * the sprite's canvas (offsets left and top, padding right and bottom). Draws go straight into the
 * renderer's pixels within its clip. A draw's mode, colour and blend: mode 2 paints the sprite's
 * shape in the colour, any other mode multiplies the pixels by the colour (-1 leaves them); blend
 * 0 writes, 1 mixes by alpha and 2 adds. Its pixels are also the colour end of a render target (a PixelGrid over them).
 */
public class CanvasSprite extends FramedSprite {

	final CanvasHost host;
	final int[] pixels;
	/** The pixels as a render target's colour end, made when first asked for. */
	PixelGrid grid;

	CanvasSprite(CanvasHost host, int[] source, int offset, int scanline, int width, int height, boolean hasAlpha) {
		super(host, width, height, hasAlpha);
		this.host = host;
		// The copy is packed, with width as its row stride, so every later index is x + y * width.
		this.pixels = new int[width * height];
		for (int row = 0; row < height; ++row) {
			// Source rows start scanline apart. With offset 10, scanline 64 and width 32, row 1
			// copies source[74..105] into pixels[32..63].
			System.arraycopy(source, offset + row * scanline, pixels, row * width, width);
		}
	}

	/** Colour and alpha of frame pixel (x, y) after the mode and colour; alpha 0 draws nothing. */
	final int shade(int x, int y, int mode, int color) {
		int pixel = pixels[x + y * width];
		// Without alpha, every frame pixel counts as fully opaque.
		int alpha = hasAlpha ? pixel >>> 24 : 255;
		if (mode == 2) {
			pixel = color;
			// Only the sprite's shape is kept: sprite alpha 255 under colour alpha 128 gives 128.
			alpha = alpha * (color >>> 24) / 255;
		} else if (color != -1) {
			// Each channel is multiplied, so 200 under a colour channel of 128 becomes 100.
			int red = (pixel >> 16 & 0xff) * (color >> 16 & 0xff) / 255;
			int green = (pixel >> 8 & 0xff) * (color >> 8 & 0xff) / 255;
			int blue = (pixel & 0xff) * (color & 0xff) / 255;
			pixel = red << 16 | green << 8 | blue;
			alpha = alpha * (color >>> 24) / 255;
		}
		// The alpha always goes in the top byte, and the low 24 bits hold the colour.
		return alpha << 24 | pixel & 0xffffff;
	}

	final void put(int x, int y, int argb, int blend) {
		// Alpha 0 writes nothing under any blend.
		if (argb >>> 24 != 0) {
			int index = x + y * host.width;
			// Blend 0 forces full alpha, so the write replaces the screen pixel.
			host.intBuffer[index] = CanvasHost.blend(host.intBuffer[index], blend == 0 ? argb | 0xff000000 : argb, blend);
		}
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
		// Rows are clamped to the clip, with the bottom exclusive.
		for (int row = Math.max(y, host.clipTop), bottom = Math.min(y + areaHeight, host.clipBottom); row < bottom; ++row) {
			// Stretching a canvas of height 40 over an area of 80 maps row offset 10 to 5. The
			// offset then moves from canvas into frame, and rows in the offset or padding are
			// skipped.
			int sourceY = (tiled ? (row - y) % fullHeight : (row - y) * fullHeight / areaHeight) - offsetY;
			if (sourceY < 0 || sourceY >= height) {
				continue;
			}
			for (int column = Math.max(x, host.clipLeft), right = Math.min(x + areaWidth, host.clipRight); column < right; ++column) {
				int sourceX = (tiled ? (column - x) % fullWidth : (column - x) * fullWidth / areaWidth) - offsetX;
				if (sourceX >= 0 && sourceX < width && (mask == null || ((CanvasMask) mask).contains(column - maskX, row - maskY))) {
					put(column, row, shade(sourceX, sourceY, mode, color), blend);
				}
			}
		}
	}

	/**
	 * Draws the canvas turned and scaled: its top left corner lands on (x0, y0), its top right on
	 * (x1, y1) and its bottom left on (x3, y3).
	 */
	final void drawCorners(float x0, float y0, float x1, float y1, float x3, float y3, int mode, int color, int blend, GeneralUtil mask, int maskX, int maskY) {
		// u is the screen step per canvas pixel along the top edge, and v per canvas pixel down
		// the left edge.
		float ux = (x1 - x0) / canvasWidth();
		float uy = (y1 - y0) / canvasWidth();
		float vx = (x3 - x0) / canvasHeight();
		float vy = (y3 - y0) / canvasHeight();
		float determinant = ux * vy - uy * vx;
		// A zero determinant puts the corners on one line, so nothing is drawn and no division by
		// zero happens.
		if (determinant == 0.0F) {
			return;
		}
		// The fourth corner completes the parallelogram, so the bounding box covers it too.
		float x2 = x1 + x3 - x0;
		float y2 = y1 + y3 - y0;
		int left = Math.max(host.clipLeft, (int) Math.floor(Math.min(Math.min(x0, x1), Math.min(x2, x3))));
		int right = Math.min(host.clipRight, (int) Math.ceil(Math.max(Math.max(x0, x1), Math.max(x2, x3))));
		int top = Math.max(host.clipTop, (int) Math.floor(Math.min(Math.min(y0, y1), Math.min(y2, y3))));
		int bottom = Math.min(host.clipBottom, (int) Math.ceil(Math.max(Math.max(y0, y1), Math.max(y2, y3))));
		for (int row = top; row < bottom; ++row) {
			for (int column = left; column < right; ++column) {
				// Each pixel is sampled at its centre.
				float dx = column + 0.5F - x0;
				float dy = row + 0.5F - y0;
				// The inverse of the 2x2 map turns the screen point into canvas coordinates.
				int sourceX = (int) Math.floor((dx * vy - dy * vx) / determinant) - offsetX;
				int sourceY = (int) Math.floor((dy * ux - dx * uy) / determinant) - offsetY;
				if (sourceX >= 0 && sourceX < width && sourceY >= 0 && sourceY < height && (mask == null || ((CanvasMask) mask).contains(column - maskX, row - maskY))) {
					put(column, row, shade(sourceX, sourceY, mode, color), blend);
				}
			}
		}
	}

	/**
	 * Copies the screen's width by height pixels at (sourceX, sourceY) into the canvas at (x, y):
	 * the minimap builds its image so, a chunk at a time.
	 */
	@Override
	public void drawTriangleShaded(int x, int y, int width, int height, int sourceX, int sourceY) {
		for (int row = 0; row < height; ++row) {
			for (int column = 0; column < width; ++column) {
				int frameX = x + column - offsetX;
				int frameY = y + row - offsetY;
				int screenX = sourceX + column;
				int screenY = sourceY + row;
				// Pixels falling outside the frame or the screen are skipped, not clamped.
				if (frameX >= 0 && frameX < this.width && frameY >= 0 && frameY < this.height && screenX >= 0 && screenX < host.width && screenY >= 0 && screenY < host.height) {
					pixels[frameX + frameY * this.width] = host.intBuffer[screenX + screenY * host.width];
				}
			}
		}
	}

	/** Replaces the frame's pixels, width * height of them. */
	@Override
	public void setPixels(int[] source) {
		// This copies exactly pixels.length values, so a shorter source throws.
		System.arraycopy(source, 0, pixels, 0, pixels.length);
	}

	@Override
	public Lifecycle2 getBuffer() {
		// The grid is made once and shares pixels, so draws into it change this sprite.
		if (grid == null) {
			grid = new PixelGrid(width, height, pixels);
		}
		return grid;
	}
}
