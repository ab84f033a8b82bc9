/*
 * Builds one texture atlas holding 256 glyph images on a 16 by 16 grid of equal square cells, plus
 * a vertex buffer with one textured quad per glyph, and draws single characters from them. The
 * constructor fills the atlas as either a greyscale mask or palette colour, uploads the quads
 * through the context's scratch buffer, and records each glyph's x and y offsets. The four
 * character-drawing overrides differ only in the arguments they pass to getViewport. In render
 * mode Sentinel.second they draw the glyph's slice of the mesh through the context's text
 * renderer; otherwise they draw one atlas cell through the sprite batch. The three overrides that
 * take a background have empty bodies.
 */
package unnamed;

import java.nio.ByteBuffer;

public class GlyphRenderer extends BaseFont {
	
	final AbstractRenderer5 context;
	final Listener mesh;
	/**
	 * Pixel width and height of the square atlas, set once to 16 times cellSize.
	 */
	int gridSize;
    /**
     * Side length of one cell: the largest width or height over all 256 glyphs, so every glyph
     * fits inside its cell.
     */
    int cellSize;
    // x and y offset of each of the 256 glyphs
    byte[] glyphOffsets = new byte[512];
    final Texture2 texture;
	
	/**
	 * The scale and the entries written at 12 and 13 map pixel x to (x + pixelOffset) * 2 / viewW
	 * - 1. For example, viewW 800 and x 400 with offset 0 give 0.0, the centre, and x 0 gives -1.
	 * counter = chr * 4 selects this glyph's four vertices, because the constructor wrote four per
	 * glyph in character order. The mesh vertices already include the glyph offsets, so this path
	 * does not add glyphOffsets. In the sprite path, chr must be at most 255, or the glyphOffsets
	 * read runs past its 512 entries. That path picks cell column chr % 16 and row chr / 16. For
	 * example, chr 65 gives column 1 and row 4, with u running from 1/16 to 2/16 of getAlpha.
	 */
	@Override
	void i(char chr, int x, int y, int colour, boolean bold) {
		if(context.getRenderMode() == Sentinel.second) {
			context.prepareDraw();
			context.setBlendMode(1);
			AbstractRenderer3 renderer = this.context.textRenderer;
			renderer.primary = this.texture;
			renderer.onResize(0, colour);
			float viewW = context.getViewport((short)-7149).getWidth();
			float viewH = context.getViewport((short)-5818).getHeight();
			renderer.activeQueue.setScale(2.0F / viewW, 2.0F / viewH, 1.0F, 1.0F);
			renderer.activeQueue.values[12] = (x + this.context.getPixelOffset()) * 2.0F / viewW - 1.0F;
			renderer.activeQueue.values[13] = (y + this.context.getPixelOffset()) * 2.0F / viewH - 1.0F;
			renderer.activeQueue.values[14] = -1.0F;
			renderer.pendingQueue.reset();
			renderer.state = this.mesh;
			renderer.counter = chr * 4;
			renderer.target = this.context.defaultTarget;
			renderer.onTick();
		} else {
			x += this.glyphOffsets[chr * 2];
			y += this.glyphOffsets[chr * 2 + 1];
			this.context.spriteBatch.drawQuad(
				x, y, x + cellSize, y + cellSize,
				(chr % 16) / 16.0f * this.texture.getAlpha(),
				(chr / 16) / 16.0f * this.texture.getScale(),
				((chr % 16) + 1) / 16.0f * this.texture.getAlpha(),
				((chr / 16) + 1) / 16.0f * this.texture.getScale(),
				this.texture, colour
			);
		}
	}
	
	/**
	 * Same two drawing paths as i.
	 */
	@Override
	void c(char chr, int x, int y, int colour, boolean bold) {
		if(this.context.getRenderMode() == Sentinel.second) {
			context.prepareDraw();
			context.setBlendMode(1);
			AbstractRenderer3 renderer = this.context.textRenderer;
			renderer.primary = this.texture;
			renderer.onResize(0, colour);
			float viewW = context.getViewport((short)-8317).getWidth();
			float viewH = context.getViewport((short)-13887).getHeight();
			renderer.activeQueue.setScale(2.0F / viewW, 2.0F / viewH, 1.0F, 1.0F);
			renderer.activeQueue.values[12] = (x + this.context.getPixelOffset()) * 2.0F / viewW - 1.0F;
			renderer.activeQueue.values[13] = (y + this.context.getPixelOffset()) * 2.0F / viewH - 1.0F;
			renderer.activeQueue.values[14] = -1.0F;
			renderer.pendingQueue.reset();
			renderer.state = this.mesh;
			renderer.counter = chr * 4;
			renderer.target = this.context.defaultTarget;
			renderer.onTick();
		} else {
			x += this.glyphOffsets[chr * 2];
			y += this.glyphOffsets[chr * 2 + 1];
			this.context.spriteBatch.drawQuad(
				x, y, x + cellSize, y + cellSize,
				(chr % 16) / 16.0f * this.texture.getAlpha(),
				(chr / 16) / 16.0f * this.texture.getScale(),
				((chr % 16) + 1) / 16.0f * this.texture.getAlpha(),
				((chr / 16) + 1) / 16.0f * this.texture.getScale(),
				this.texture, colour
			);
		}
	}
	
	/**
	 * Same two drawing paths as i.
	 */
	@Override
	void t(char chr, int x, int y, int colour, boolean bold) {
		if(this.context.getRenderMode() == Sentinel.second) {
			context.prepareDraw();
			context.setBlendMode(1);
			AbstractRenderer3 renderer = this.context.textRenderer;
			renderer.primary = this.texture;
			renderer.onResize(0, colour);
			float viewW = context.getViewport((short)18258).getWidth();
			float viewH = context.getViewport((short)-22905).getHeight();
			renderer.activeQueue.setScale(2.0F / viewW, 2.0F / viewH, 1.0F, 1.0F);
			renderer.activeQueue.values[12] = (x + this.context.getPixelOffset()) * 2.0F / viewW - 1.0F;
			renderer.activeQueue.values[13] = (y + this.context.getPixelOffset()) * 2.0F / viewH - 1.0F;
			renderer.activeQueue.values[14] = -1.0F;
			renderer.pendingQueue.reset();
			renderer.state = this.mesh;
			renderer.counter = chr * 4;
			renderer.target = this.context.defaultTarget;
			renderer.onTick();
		} else {
			x += this.glyphOffsets[chr * 2];
			y += this.glyphOffsets[chr * 2 + 1];
			this.context.spriteBatch.drawQuad(
				x, y, x + cellSize, y + cellSize,
				(chr % 16) / 16.0f * this.texture.getAlpha(),
				(chr / 16) / 16.0f * this.texture.getScale(),
				((chr % 16) + 1) / 16.0f * this.texture.getAlpha(),
				((chr / 16) + 1) / 16.0f * this.texture.getScale(),
				this.texture, colour
			);
		}
	}
	
	/**
	 * Same two drawing paths as i.
	 */
	@Override
	void UA(final char chr, int x, int y, int colour, final boolean bold) {
		if(this.context.getRenderMode() == Sentinel.second) {
			context.prepareDraw();
			context.setBlendMode(1);
			AbstractRenderer3 renderer = this.context.textRenderer;
			renderer.primary = this.texture;
			renderer.onResize(0, colour);
			float viewW = context.getViewport((short)15669).getWidth();
			float viewH = context.getViewport((short)-27207).getHeight();
			renderer.activeQueue.setScale(2.0F / viewW, 2.0F / viewH, 1.0F, 1.0F);
			renderer.activeQueue.values[12] = (x + this.context.getPixelOffset()) * 2.0F / viewW - 1.0F;
			renderer.activeQueue.values[13] = (y + this.context.getPixelOffset()) * 2.0F / viewH - 1.0F;
			renderer.activeQueue.values[14] = -1.0F;
			renderer.pendingQueue.reset();
			renderer.state = this.mesh;
			renderer.counter = chr * 4;
			renderer.target = this.context.defaultTarget;
			renderer.onTick();
		} else {
			x += this.glyphOffsets[chr * 2];
			y += this.glyphOffsets[chr * 2 + 1];
			this.context.spriteBatch.drawQuad(
				x, y, x + cellSize, y + cellSize,
				(chr % 16) / 16.0f * this.texture.getAlpha(),
				(chr / 16) / 16.0f * this.texture.getScale(),
				((chr % 16) + 1) / 16.0f * this.texture.getAlpha(),
				((chr / 16) + 1) / 16.0f * this.texture.getScale(),
				this.texture, colour
			);
		}
	}
	
	/**
	 * This override and the next two do nothing, so background, textured and shaded character
	 * draws produce no output for this font.
	 */
	@Override
	void drawCharacter(final char chr, final int x, final int y, final int colour, final boolean bold, final GeneralUtil background, final int backgroundColor, final int alpha) {
	}
	
	@Override
	void drawTexturedCharacter(final char chr, final int x, final int y, final int colour, final boolean bold, final GeneralUtil background, final int backgroundColor, final int alpha) {
	}
	
	@Override
	void drawShadedCharacter(final char chr, final int x, final int y, final int colour, final boolean bold, final GeneralUtil background, final int backgroundColor, final int alpha) {
	}
	
	/**
	 * glyphs must hold at least 256 non-null frames. alpha selects a greyscale mask atlas built
	 * from pixel data; otherwise a palette-coloured atlas is built.
	 */
	GlyphRenderer(final AbstractRenderer5 context, final ByteDump resolver, final SpriteFrame[] glyphs, final boolean alpha) {
		super(context, resolver);
		this.context = context;
		this.cellSize = 0;
		// For example, glyphs no larger than 9 by 12 pixels give cellSize 12 and a 192-pixel
		// atlas.
		for(int i = 0; i < 256; i++) {
			if(glyphs[i].height > this.cellSize) this.cellSize = glyphs[i].height;
			if(glyphs[i].width > this.cellSize) this.cellSize = glyphs[i].width;
		}
		// glyphs are laid out on a 16x16 grid of square cells
		this.gridSize = this.cellSize * 16;
		if(alpha) {
			byte[] img = new byte[this.gridSize * this.gridSize];
			for(int i = 0; i < 256; i++) {
				SpriteFrame glyph = glyphs[i];
				int h = glyph.height;
				int w = glyph.width;
				int xo = (i % 16) * this.cellSize;
				// yo is the linear index of the cell's top-left pixel. With cellSize 12 and
				// gridSize 192, glyph 17 sits in column 1 and row 1, giving 12 * 192 + 12 = 2316.
				int yo = ((i / 16) * this.cellSize) * this.gridSize + xo;
				int i1 = 0;
				if(glyph.alpha == null) {
					byte[] data = glyph.pixels;
					for(int y = 0; y < h; y++) {
						for(int x = 0; x < w; x++) {
							// Without an alpha array, any non-zero pixel becomes byte -1 (0xFF)
							// and zero stays 0.
							img[yo++] = (byte)((data[i1++] == 0) ? 0 : -1);
						}
						// After each glyph row, skip the rest of the atlas row so yo lands under
						// the cell's first pixel.
						yo += this.gridSize - w;
					}
				} else {
					byte[] data = glyph.alpha;
					for(int y = 0; y < h; y++) {
						for(int x = 0; x < w; x++) {
							img[yo++] = data[i1++];
						}
						yo += this.gridSize - w;
					}
				}
			}
			int[] argb = new int[img.length];
			for(int i = 0; i < img.length; i++) {
				// The mask byte is copied into all four channels, so 0xFF becomes 0xFFFFFFFF and 0
				// stays 0.
				argb[i] = ((img[i] & 0xFF) << 24) | ((img[i] & 0xFF) << 16) | ((img[i] & 0xFF) << 8) | (img[i] & 0xFF);
			}
			this.texture = context.createTexture(this.gridSize, this.gridSize, false, argb);
		} else {
			int[] grid = new int[this.gridSize * this.gridSize];
			for(int i = 0; i < 256; i++) {
				SpriteFrame glyph = glyphs[i];
				int[] palette = glyph.palette;
				byte[] rgb = glyph.alpha;
				byte[] alphaChannel = glyph.pixels;
				int h = glyph.height;
				int w = glyph.width;
				int xo = (i % 16) * this.cellSize;
				int yo = ((i / 16) * this.cellSize) * this.gridSize + xo;
				int i1 = 0;
				if(rgb != null) {
					for(int y = 0; y < h; y++) {
						for(int x = 0; x < w; x++) {
							// In this path, glyph.alpha supplies the top byte and glyph.pixels
							// supplies the palette index.
							grid[yo++] = (rgb[i1] << 24) | palette[alphaChannel[i1] & 0xFF];
							i1++;
						}
						yo += this.gridSize - w;
					}
				} else {
					for(int y = 0; y < h; y++) {
						for(int x = 0; x < w; x++) {
							byte c = alphaChannel[i1++];
							if(c != 0) {
								// Index 0 is skipped and stays 0 from the array's initial zeros;
								// any other index gets its palette colour with the top byte set.
								grid[yo++] = 0xFF000000 | palette[c & 0xFF];
							} else {
								yo++;
							}
						}
						yo += this.gridSize - w;
					}
				}
			}
			this.texture = context.createTexture(this.gridSize, this.gridSize, false, grid);
		}
		this.texture.onDragStart(Singletons.DEFAULT);
		this.mesh = context.createVertexBuffer(false);
		// 256 * 20 * 4 = 20480 bytes, which matches what the loop below writes: 256 glyphs, 4
		// vertices each, and five 4-byte floats per vertex.
		this.mesh.allocate(256 * 20 * 4, 20);
		ByteBuffer buffer = this.context.scratchBuffer;
		buffer.clear();
		// ux and uy are texture units per atlas pixel, derived from scaleX and scaleY of the full
		// grid size.
		float ux = this.texture.scaleX(this.gridSize) / this.gridSize;
		float uy = this.texture.scaleY(this.gridSize) / this.gridSize;
		// one quad of four vertices (x, y, z, u, v) per glyph
		for(int i = 0; i < 256; i++) {
			SpriteFrame glyph = glyphs[i];
			int h = glyph.height;
			int w = glyph.width;
			// The names are swapped: yo holds offsetX and is written as the vertex x, while xo
			// holds offsetY and is written as y. The corners are written in the order (ox, oy),
			// (ox, oy + h), (ox + w, oy + h), (ox + w, oy).
			int xo = glyph.offsetY;
			int yo = glyph.offsetX;
			float px = (i % 16) * this.cellSize;
			float py = (i / 16) * this.cellSize;
			float tx0 = px * ux;
			float ty0 = py * uy;
			float tx1 = (px + w) * ux;
			float ty1 = (py + h) * uy;
			buffer.putFloat(yo).putFloat(xo).putFloat(0.0F).putFloat(tx0).putFloat(ty0);
			buffer.putFloat(yo).putFloat(xo + h).putFloat(0.0F).putFloat(tx0).putFloat(ty1);
			buffer.putFloat(yo + w).putFloat(xo + h).putFloat(0.0F).putFloat(tx1).putFloat(ty1);
			buffer.putFloat(yo + w).putFloat(xo).putFloat(0.0F).putFloat(tx1).putFloat(ty0);
		}
		// Uploads only the bytes written, buffer.position(), which is 20480 after the loop.
		this.mesh.upload(0, buffer.position(), this.context.uploadSource);
		context.restoreState(12);
		for(int i = 0; i < 256; i++) {
			SpriteFrame glyph = glyphs[i];
			// Offsets are narrowed to byte, so values outside -128..127 wrap.
			this.glyphOffsets[i * 2] = (byte)glyph.offsetX;
			this.glyphOffsets[i * 2 + 1] = (byte)glyph.offsetY;
		}
	}
}
