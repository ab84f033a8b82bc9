package server;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;

import unnamed.DefinitionDecoder;

/**
 * Stand-in server's content: loading screens, fonts, sprites, huffman table, client defaults
 * (archives 8, 10, 13, 28, 32, 33...), generated at start.
 *
 * The three loading fonts are drawn from the JDK's SansSerif face, one glyph per byte code
 * (the client's own byte-to-char mapping), as indexed sprites (index 1 white, 0 clear) with the
 * metrics ByteDump reads in the layout FontRenderer writes them; the icon sprites are blank.
 * Archive 33 stays empty: no loading screens.
 */
final class LoadingContent {

	/** Archives: sprites, huffman table, font metrics, texture indices, client defaults, loading sprites. */
	static final int SPRITES = 8, HUFFMAN = 10, METRICS = 13, TEXTURE_INDEX = 26, DEFAULTS = 28, LOADING_SPRITES = 32;
	/** The fonts the loading stages look up by name (MiscUtil.loadFontNames): name, point size, bold. */
	static final String[] FONTS = {"p11_full", "p12_full", "b12_full"};
	static final int[] FONT_SIZES = {11, 12, 12};
	static final boolean[] FONT_BOLD = {false, false, true};
	/** The sprite groups archive 8 holds by name (Rectangle2.loadHeadiconConfig), one blank frame each. */
	static final String[] ICONS = {"headicons_pk", "headicons_prayer", "hint_headicons", "hint_mapmarkers", "mapflag", "cross",
			"mapdots", "name_icons", "floorshadows", "compass", "otherlevel", "hint_mapedge"};

	/**
	 * The body slot types of the client defaults' record 4 (opcode 1: a count, a type byte each), which a
	 * player's appearance follows (Widget.readUpdate reads a byte for each slot not of type 1).
	 */
	static final int[] SLOT_TYPES = {0};

	static void addTo(Cache cache) {
		for (int font = 0; font < FONTS.length; font++) {
			byte[][] drawn = font(FONT_SIZES[font], FONT_BOLD[font]);
			// The progress loader finds the fonts by their ids in 32 and then in 8, the metrics by
			// the same ids in 13.
			cache.put(LOADING_SPRITES, font, FONTS[font], drawn[0]);
			cache.put(SPRITES, font, FONTS[font], drawn[0]);
			cache.put(METRICS, font, FONTS[font], drawn[1]);
		}
		for (int icon = 0; icon < ICONS.length; icon++) {
			cache.put(SPRITES, FONTS.length + icon, ICONS[icon], sprite(8, 8, new int[0], new byte[8 * 8]));
		}
		// The minimap's dots (the minimap draws frames 0 to 7: items, npcs, players, friends...)
		// and its flag (two frames): 4 by 4 squares, one palette colour a frame.
		int[] dotColours = {0xff0000, 0xffff00, 0xffffff, 0x00ff00, 0x00ffff, 0x0000ff, 0xff00ff, 0x808080};
		cache.put(SPRITES, FONTS.length + Arrays.asList(ICONS).indexOf("mapdots"), "mapdots", squares(dotColours));
		cache.put(SPRITES, FONTS.length + Arrays.asList(ICONS).indexOf("mapflag"), "mapflag", squares(new int[] {0xff0000, 0x00ff00}));
		// Every symbol 8 bits long: a complete prefix code (HuffmanCodec), so chat text takes as
		// many bytes coded as plain.
		byte[] lengths = new byte[256];
		Arrays.fill(lengths, (byte) 8);
		cache.put(HUFFMAN, 0, "huffman", lengths);
		// No texture indices.
		cache.put(TEXTURE_INDEX, 0, null, new byte[] {0, 0});
		// Client defaults 1-6 (ClientRuntime, LocationDefinition, SequenceDefinition,
		// ObjectDefinitionLoader, DefinitionLoader): each opcode list ends at once, except 3,
		// whose opcode 7 (ten tiles by four parts: an id, none 65535, and no colours) the player
		// models' recolouring reads, 4, which must hold opcode 1 (the slot types),
		// and 5 and 6 (below).
		cache.put(DEFAULTS, 1, null, new byte[] {0});
		cache.put(DEFAULTS, 2, null, new byte[] {0});
		byte[] location = new byte[1 + 10 * 4 * 4 + 1];
		location[0] = 7;
		for (int cell = 0; cell < 10 * 4; cell++) {
			location[1 + cell * 4] = (byte) 0xff;
			location[2 + cell * 4] = (byte) 0xff;
		}
		cache.put(DEFAULTS, 3, null, location);
		byte[] slots = new byte[SLOT_TYPES.length + 3];
		slots[0] = 1;
		slots[1] = (byte) SLOT_TYPES.length;
		for (int slot = 0; slot < SLOT_TYPES.length; slot++)
			slots[2 + slot] = (byte) SLOT_TYPES[slot];
		cache.put(DEFAULTS, 4, null, slots);
		// Record 5 (ObjectDefinitionLoader): the clicks the menu takes (OpcodeMapper.processInput),
		// each a matcher (type 0: button, least click count, no keys held): the primary action a
		// left click (opcode 1), the menu a right click (3), a choice in the open menu a left click (4);
		// and the keys a walk click with rights teleports with (6, ResourceCache3.isLoaded: a count,
		// the client's key codes): Ctrl, code 82, the key the walk packets' modifier byte reads.
		cache.put(DEFAULTS, 5, null, new byte[] {1, 0, 0, 0, 0, 3, 0, 2, 0, 0, 4, 0, 0, 0, 0, 6, 1, 82, 0});
		// Record 6 (DefinitionLoader, FrameState.sharedArchive): the key that skips a cut-scene
		// (ModelLoader2.updateClient tests it each tick while one runs), a key press (type 1,
		// KeyPressCondition: the client's key code, the character): Escape, code 13, character 27.
		cache.put(DEFAULTS, 6, null, new byte[] {1, 1, 0, 0, 0, 13, 0, 0, 0, 27, 0});
	}

	/**
	 * A font of the JDK's SansSerif face: its 256 glyph sprites (the cell ascent + descent high,
	 * as wide as the advance) and its metrics (ByteDump: no kerning, 256 advances, line height,
	 * two unused bytes, ascent, descent).
	 */
	static byte[][] font(int size, boolean bold) {
		Font font = new Font("SansSerif", bold ? Font.BOLD : Font.PLAIN, size);
		BufferedImage scratch = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
		FontMetrics fontMetrics = scratch.createGraphics().getFontMetrics(font);
		int ascent = fontMetrics.getMaxAscent();
		int descent = fontMetrics.getMaxDescent();
		int height = ascent + descent;
		byte[] metrics = new byte[2 + 256 + 1 + 2 + 2];
		byte[][] glyphs = new byte[256][];
		int[] widths = new int[256];
		for (int code = 0; code < 256; code++) {
			// Code 0 maps to no character.
			char c = code == 0 ? 0 : DefinitionDecoder.charFromByte((byte) code, (byte) 58);
			int advance = code == 0 ? 0 : Math.min(255, fontMetrics.charWidth(c));
			metrics[2 + code] = (byte) advance;
			widths[code] = Math.max(1, advance);
			glyphs[code] = new byte[widths[code] * height];
			if (code == 0) {
				continue;
			}
			BufferedImage image = new BufferedImage(widths[code], height, BufferedImage.TYPE_INT_ARGB);
			Graphics2D graphics = image.createGraphics();
			graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
			graphics.setFont(font);
			graphics.setColor(Color.WHITE);
			graphics.drawString(String.valueOf(c), 0, ascent);
			graphics.dispose();
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < widths[code]; x++) {
					if (image.getRGB(x, y) >>> 24 >= 128) {
						glyphs[code][x + y * widths[code]] = 1;
					}
				}
			}
		}
		metrics[258] = (byte) Math.min(255, fontMetrics.getHeight());
		metrics[261] = (byte) Math.min(255, ascent);
		metrics[262] = (byte) Math.min(255, descent);
		int canvasWidth = 0;
		for (int width : widths) {
			canvasWidth = Math.max(canvasWidth, width);
		}
		return new byte[][] {sprites(canvasWidth, height, new int[] {0xffffff}, widths, glyphs), metrics};
	}

	/** A 4 by 4 frame filled with each palette colour in turn. */
	static byte[] squares(int[] palette) {
		byte[][] frames = new byte[palette.length][16];
		int[] widths = new int[palette.length];
		for (int frame = 0; frame < palette.length; frame++) {
			Arrays.fill(frames[frame], (byte) (frame + 1));
			widths[frame] = 4;
		}
		return sprites(4, 4, palette, widths, frames);
	}

	/** One indexed frame filling a canvas of width x height. */
	static byte[] sprite(int width, int height, int[] palette, byte[] pixels) {
		return sprites(width, height, palette, new int[] {width}, new byte[][] {pixels});
	}

	/**
	 * Indexed frames at the canvas' top left, each as high as the canvas (SpriteDecoder): per
	 * frame a row-major index plane, the palette (colours 1..n; 0 is clear), then canvas width
	 * and height, palette size, the frames' x and y offsets, widths and heights, and the count.
	 */
	static byte[] sprites(int canvasWidth, int canvasHeight, int[] palette, int[] widths, byte[][] pixels) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			for (byte[] frame : pixels) {
				out.writeByte(0);
				out.write(frame);
			}
			for (int colour : palette) {
				out.writeByte(colour >> 16);
				out.writeShort(colour);
			}
			out.writeShort(canvasWidth);
			out.writeShort(canvasHeight);
			out.writeByte(palette.length);
			for (int frame = 0; frame < pixels.length * 2; frame++) {
				out.writeShort(0);
			}
			for (int width : widths) {
				out.writeShort(width);
			}
			for (int frame = 0; frame < pixels.length; frame++) {
				out.writeShort(canvasHeight);
			}
			out.writeShort(pixels.length);
			return bytes.toByteArray();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
