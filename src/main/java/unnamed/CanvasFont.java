package unnamed;

/**
 * The software renderer's font: draws each glyph from its frame's palette indices (0 is empty)
 * and alpha plane straight into the renderer's pixels.
 */
public class CanvasFont extends BaseFont {

	final CanvasHost host;
	final SpriteFrame[] glyphs;

	CanvasFont(CanvasHost host, ByteDump metrics, SpriteFrame[] glyphs) {
		super(host, metrics);
		this.host = host;
		this.glyphs = glyphs;
	}

	/**
	 * Draws glyph code with its cell at (x, y): tinted in color, or else in the glyph's palette
	 * with color's alpha; where mask is given, only where it is set.
	 */
	void drawGlyph(char code, int x, int y, int color, boolean tinted, CanvasMask mask, int maskX, int maskY) {
		// code indexes the glyph table directly, so a char at or past its length throws.
		SpriteFrame glyph = glyphs[code];
		// A colour whose top byte is 0 counts as opaque, so a plain 0xRRGGBB colour draws at full
		// strength.
		int alpha = color >>> 24 == 0 ? 255 : color >>> 24;
		x += glyph.offsetX;
		y += glyph.offsetY;
		// Rows and columns are cut to the renderer's clip, so only the visible part of the glyph
		// is visited and no index falls outside the pixels.
		for (int row = Math.max(0, host.clipTop - y), bottom = Math.min(glyph.height, host.clipBottom - y); row < bottom; ++row) {
			for (int column = Math.max(0, host.clipLeft - x), right = Math.min(glyph.width, host.clipRight - x); column < right; ++column) {
				int source = column + row * glyph.width;
				int index = glyph.pixels[source] & 0xff;
				// Palette index 0 is empty. The mask is tested in its own coordinates, measured
				// from (maskX, maskY).
				if (index == 0 || mask != null && !mask.contains(x + column - maskX, y + row - maskY)) {
					continue;
				}
				// Example: colour alpha 255 and glyph alpha 128 give 255 * 128 / 255 = 128.
				int opacity = glyph.alpha == null ? alpha : alpha * (glyph.alpha[source] & 0xff) / 255;
				int target = x + column + (y + row) * host.width;
				// Drawing mode 1 mixes the glyph pixel over what is there by opacity. Tinting
				// keeps only the colour's RGB.
				host.intBuffer[target] = CanvasHost.blend(host.intBuffer[target], opacity << 24 | (tinted ? color : glyph.palette[index]) & 0xffffff, 1);
			}
		}
	}

	@Override
	void i(char code, int x, int y, int color, boolean tinted) {
		drawGlyph(code, x, y, color, tinted, null, 0, 0);
	}

	@Override
	void c(char code, int x, int y, int color, boolean tinted) {
		drawGlyph(code, x, y, color, tinted, null, 0, 0);
	}

	@Override
	void t(char code, int x, int y, int color, boolean tinted) {
		drawGlyph(code, x, y, color, tinted, null, 0, 0);
	}

	@Override
	void UA(char code, int x, int y, int color, boolean tinted) {
		drawGlyph(code, x, y, color, tinted, null, 0, 0);
	}

	@Override
	void drawCharacter(char code, int x, int y, int color, boolean tinted, GeneralUtil mask, int maskX, int maskY) {
		drawGlyph(code, x, y, color, tinted, (CanvasMask) mask, maskX, maskY);
	}

	@Override
	void drawTexturedCharacter(char code, int x, int y, int color, boolean tinted, GeneralUtil mask, int maskX, int maskY) {
		drawGlyph(code, x, y, color, tinted, (CanvasMask) mask, maskX, maskY);
	}

	@Override
	void drawShadedCharacter(char code, int x, int y, int color, boolean tinted, GeneralUtil mask, int maskX, int maskY) {
		drawGlyph(code, x, y, color, tinted, (CanvasMask) mask, maskX, maskY);
	}
}
