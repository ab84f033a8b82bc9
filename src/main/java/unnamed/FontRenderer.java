package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

/**
 * A font built from a system font of the given point size: its 256 glyphs are drawn once with
 * AWT and handed to the renderer as a glyph sheet, through which the text is drawn.
 */
public class FontRenderer {

	final java.awt.Font awtFont;

	final ByteDump metrics;

	final SpriteFrame[] glyphs;

	/** The renderer's font made from the glyphs; made again when drawn with another renderer. */
	BaseFont font;

	/**
	 * component gives the font metrics; bold picks the bold face.
	 */
	public FontRenderer(RenderContext renderer, int size, boolean bold, Component component) {
		this.awtFont = new java.awt.Font("SansSerif", bold ? java.awt.Font.BOLD : java.awt.Font.PLAIN, size);
		FontMetrics fontMetrics = component.getFontMetrics(this.awtFont);
		int ascent = fontMetrics.getMaxAscent();
		int descent = fontMetrics.getMaxDescent();
		int cellHeight = ascent + descent;
		// Metrics in the layout ByteDump reads: no kerning, 256 advances, the line height, two
		// unused bytes, the ascent and the descent.
		byte[] data = new byte[2 + 256 + 1 + 2 + 2];
		char[] chars = new char[256];
		// Code 0 is skipped, so its advance stays 0 and its glyph stays blank.
		for (int code = 1; code < 256; ++code) {
			chars[code] = DefinitionDecoder.charFromByte((byte) code, (byte) 58);
			// Advances are clamped to one byte, so wider characters are recorded as 255.
			data[2 + code] = (byte) Math.min(255, fontMetrics.charWidth(chars[code]));
		}
		data[258] = (byte) Math.min(255, fontMetrics.getHeight());
		data[261] = (byte) Math.min(255, ascent);
		data[262] = (byte) Math.min(255, descent);
		this.metrics = new ByteDump(data);
		this.glyphs = new SpriteFrame[256];
		int[] palette = {0, 0xffffff};
		for (int code = 0; code < 256; ++code) {
			// At least 1 pixel wide, so a zero advance still gives a valid image.
			int width = Math.max(1, data[2 + code] & 255);
			SpriteFrame glyph = new SpriteFrame();
			glyph.width = width;
			glyph.height = cellHeight;
			glyph.palette = palette;
			glyph.pixels = new byte[width * cellHeight];
			glyph.alpha = new byte[width * cellHeight];
			if (code != 0) {
				BufferedImage image = new BufferedImage(width, cellHeight, BufferedImage.TYPE_INT_ARGB);
				Graphics2D graphics = image.createGraphics();
				graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
				graphics.setFont(this.awtFont);
				graphics.setColor(Color.WHITE);
				// Drawn at the ascent, so the baseline falls on the same row in every cell.
				graphics.drawString(String.valueOf(chars[code]), 0, ascent);
				graphics.dispose();
				for (int y = 0; y < cellHeight; ++y) {
					for (int x = 0; x < width; ++x) {
						// Only coverage is kept: touched pixels become palette index 1 (white)
						// with the antialiased alpha, and the rest stay index 0 with alpha 0.
						int alpha = image.getRGB(x, y) >>> 24;
						if (alpha != 0) {
							glyph.pixels[x + y * width] = 1;
							glyph.alpha[x + y * width] = (byte) alpha;
						}
					}
				}
			}
			this.glyphs[code] = glyph;
		}
		this.font = renderer.createFont(this.metrics, this.glyphs, true);
	}

	BaseFont fontFor(RenderContext renderer) {
		// The glyph data is kept so the font can be rebuilt for whichever renderer draws next.
		if (this.font.renderer != renderer) {
			this.font = renderer.createFont(this.metrics, this.glyphs, true);
		}
		return this.font;
	}

	public int ascent() {
		return this.font.ascent();
	}

	public int getAscent() {
		return this.font.ascent();
	}

	public int lineHeight() {
		// The field is kept scaled; this multiplier reads it back.
		return this.metrics.spaceWidth * -1974853717;
	}

	public int getLineHeight() {
		return this.metrics.spaceWidth * -1974853717;
	}

	public int getHeight() {
		return this.metrics.spaceWidth * -1974853717;
	}

	public int stringWidth(String text) {
		return this.metrics.getStringWidth(text, null, -949884819);
	}

	public int measure(String text) {
		return this.metrics.getStringWidth(text, null, -949884819);
	}

	/**
	 * Draws text from x with y its baseline; shadow adds a black copy one pixel down and right, as
	 * opaque as the text.
	 */
	public void drawString(RenderContext renderer, String text, int x, int y, int color, boolean shadow) {
		// -1 asks for no shadow.
		this.fontFor(renderer).drawString(text, x, y, color, shadow ? color & 0xff000000 : -1, (byte) 0);
	}

	public void drawCentered(RenderContext renderer, String text, int x, int y, int color, boolean shadow) {
		this.fontFor(renderer).drawCentered(text, x, y, color, shadow ? color & 0xff000000 : -1, (byte) 0);
	}
}
