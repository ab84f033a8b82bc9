package unnamed;

/**
 * A sprite of the hardware renderers, its draws made of textured quads: begin sets a draw's
 * texture, mask, mode, colour and blend, put adds a quad and flush ends the draw.
 */
abstract class QuadSprite extends FramedSprite {

	QuadSprite(RenderContext renderer, int width, int height, boolean hasAlpha) {
		super(renderer, width, height, hasAlpha);
	}

	abstract void begin(GeneralUtil mask, int maskX, int maskY, int mode, int color, int blend);

	/**
	 * Adds the part of the frame from (u0, v0) to (u1, v1), in shares of the frame, over the
	 * corners top left (x0, y0), top right (x1, y1), bottom right (x2, y2) and bottom left (x3, y3).
	 */
	abstract void put(float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3, float u0, float v0, float u1, float v1, int mode, int color, int blend);

	abstract void flush(int mode, int blend);

	/**
	 * Draws the canvas over the rectangle at (x, y): stretched to it, or repeated over it when
	 * tiled; where mask is given, only where it is set.
	 */
	void drawArea(int x, int y, int areaWidth, int areaHeight, int mode, int color, int blend, boolean tiled, GeneralUtil mask, int maskX, int maskY) {
		int fullWidth = canvasWidth();
		int fullHeight = canvasHeight();
		// An empty area returns before begin, so no draw is opened and left unflushed.
		if (areaWidth <= 0 || areaHeight <= 0) {
			return;
		}
		begin(mask, maskX, maskY, mode, color, blend);
		if (!tiled) {
			// This is the canvas-to-area scale. A 32-wide canvas in a 64-wide area gives 2, so a
			// frame at offsetX 4 starts at x + 8.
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
				// A frame that runs past the area's bottom is cut. The v share then matches the
				// cut, so the texture is not squeezed: height 20 cut to 15 gives 0.75.
				int bottom = Math.min(top + height, y + areaHeight);
				for (int tileX = x; tileX < x + areaWidth && top < bottom; tileX += fullWidth) {
					int left = tileX + offsetX;
					int right = Math.min(left + width, x + areaWidth);
					// A repeat whose frame starts at or past the area's right edge adds nothing.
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
	void drawCorners(float x0, float y0, float x1, float y1, float x3, float y3, int mode, int color, int blend, GeneralUtil mask, int maskX, int maskY) {
		// Screen step per canvas pixel along the top and left edges. The frame's corners are
		// placed from these steps by its offset.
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
}
