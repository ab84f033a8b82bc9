package server;

import java.io.ByteArrayOutputStream;

import unnamed.FrameSink;
import unnamed.RenderContext2;

/**
 * Stand-in server's content: map regions, loc definitions and their models, generated at start.
 * The nine map squares around square 50, 50 (tiles 3136 to 3327) are grass with a path, a hill
 * and a pond; square 50, 50 holds a walled yard with a door, crates and a cart. Layouts are the
 * client's (FrameSink for the region message and the squares, LocDefinition.decode, ModelData2),
 * the archives the ones the client reads them from.
 */
final class MapContent {

	/** Archives: config (underlays group 1, overlays group 4), models, map squares, locs. */
	static final int CONFIG = 2;
	static final int MODELS = 7;
	static final int MAPS = 5;
	static final int LOCS = 16;

	static final int WALL = 0;
	static final int DOOR = 1;
	static final int CRATE = 2;
	static final int CART = 3;

	/** A tile of the yard's inside, where a player may be put (square 50, 50). */
	static final int SPAWN_X = 3222;
	static final int SPAWN_Y = 3222;

	static void addTo(Cache cache) {
		cache.put(CONFIG, 1, null, colour(0x3f7a2a));
		cache.put(CONFIG, 4, null, colour(0x8a7456), colour(0x2a55a0));
		cache.put(MODELS, 1, null, ModelWriter.box(-128, -160, -128, -112, 0, 128, hsl(0x9a9080)));
		cache.put(MODELS, 2, null, ModelWriter.box(-128, -150, -128, -112, 0, 128, hsl(0x6a4020)));
		cache.put(MODELS, 3, null, ModelWriter.box(-100, -120, -100, 100, 0, 100, hsl(0xa07840)));
		cache.put(MODELS, 4, null, ModelWriter.box(-240, -140, -360, 240, 0, 360, hsl(0x805030)));
		cache.put(LOCS, 0, null,
				loc("Wall", new int[] { 0, 2 }, 1, 1, 1, null),
				loc("Door", new int[] { 0 }, 2, 1, 1, "Open"),
				loc("Crate", new int[] { 10 }, 3, 1, 1, "Search"),
				loc("Cart", new int[] { 10 }, 4, 2, 3, "Inspect"));
		for (int squareX = 49; squareX <= 51; squareX++) {
			for (int squareY = 49; squareY <= 51; squareY++) {
				byte[] terrain = terrain(squareX, squareY);
				if (squareX == 50 && squareY == 50) {
					cache.put(MAPS, squareX << 8 | squareY, null, terrain, locs());
				} else {
					cache.put(MAPS, squareX << 8 | squareY, null, terrain);
				}
			}
		}
	}

	/**
	 * The region part of a map-load message for a player at absolute x, y (what the client's map
	 * builder reads): the south-west tile of the 104-tile area with the player's 8-tile zone in
	 * its middle, and its size.
	 */
	static byte[] region(int x, int y, int plane) {
		int baseX = ((x >> 3) - 6) << 3;
		int baseY = ((y >> 3) - 6) << 3;
		return new byte[] { (byte) (baseX >> 8), (byte) baseX, (byte) (baseY >> 8), (byte) baseY, 104, 104 };
	}

	static int hsl(int rgb) {
		return RenderContext2.packHsl(rgb, 0) & 0xffff;
	}

	/** An underlay or overlay: opcode 1, the colour, end. */
	static byte[] colour(int rgb) {
		return new byte[] { 1, (byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb, 0 };
	}

	/** A loc drawn with one model for each of its shapes, solid, stopping projectiles, with one option or none. */
	static byte[] loc(String name, int[] shapes, int model, int sizeX, int sizeY, String option) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(1);
		out.write(shapes.length);
		for (int shape : shapes) {
			out.writeBytes(new byte[] { (byte) shape, 1, (byte) (model >> 8), (byte) model });
		}
		out.write(2);
		string(out, name);
		out.writeBytes(new byte[] { 3, (byte) sizeX, 4, (byte) sizeY, 5, 2, 6 });
		if (option != null) {
			out.write(30);
			string(out, option);
		}
		out.write(0);
		return out.toByteArray();
	}

	static void string(ByteArrayOutputStream out, String text) {
		out.writeBytes(text.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
		out.write(0);
	}

	/**
	 * One square's terrain as FrameSink.decodeTerrain reads it: plane 0 grass (underlay 1), a
	 * path (overlay 1) along the row of the yard's door, a hill north-east of the yard and a pond
	 * (overlay 2, blocked) in square 50, 50; the planes above empty.
	 */
	static byte[] terrain(int squareX, int squareY) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int plane = 0; plane < FrameSink.PLANES; plane++) {
			for (int x = 0; x < FrameSink.SQUARE_SIZE; x++) {
				for (int y = 0; y < FrameSink.SQUARE_SIZE; y++) {
					int absoluteX = squareX * FrameSink.SQUARE_SIZE + x;
					int absoluteY = squareY * FrameSink.SQUARE_SIZE + y;
					int height = 0;
					int settings = 0;
					int underlay = 0;
					int overlay = 0;
					if (plane == 0) {
						int distance = (int) Math.hypot(absoluteX - 3245, absoluteY - 3245);
						height = -Math.max(0, 320 - distance * 40);
						underlay = 1;
						if (absoluteY == 3215 || absoluteY == 3216) {
							overlay = 1;
						}
						if (absoluteX >= 3205 && absoluteX <= 3209 && absoluteY >= 3236 && absoluteY <= 3240) {
							overlay = 2;
							settings = FrameSink.SETTING_BLOCKED;
						}
					}
					out.write(height >> 8);
					out.write(height);
					out.write(settings);
					out.write(underlay >> 8);
					out.write(underlay);
					out.write(overlay >> 8);
					out.write(overlay);
				}
			}
		}
		return out.toByteArray();
	}

	/**
	 * The locs of square 50, 50 as ModelRenderer.countMatchingTiles reads them: a yard of walls
	 * from 3216 to 3228 each way with a door in its south wall at 3222, a line of crates inside and
	 * a cart east of it. Positions are plane << 12 | x << 6 | y within the square.
	 */
	static byte[] locs() {
		java.util.TreeMap<Integer, java.util.TreeMap<Integer, Integer>> placements = new java.util.TreeMap<>();
		for (int i = 17; i < 28; i++) {
			// West and east walls (rotation 0 the west side, 2 the east), south and north (3, 1).
			place(placements, WALL, 16, i, 0, 0);
			place(placements, WALL, 28, i, 0, 2);
			place(placements, i == 22 ? DOOR : WALL, i, 16, 0, 3);
			place(placements, WALL, i, 28, 0, 1);
		}
		// The corners (shape 2), each turned to the two sides it closes.
		place(placements, WALL, 16, 16, 2, 3);
		place(placements, WALL, 16, 28, 2, 0);
		place(placements, WALL, 28, 28, 2, 1);
		place(placements, WALL, 28, 16, 2, 2);
		for (int y = 19; y <= 25; y++) {
			place(placements, CRATE, 25, y, 10, 0);
		}
		place(placements, CART, 34, 20, 10, 1);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int lastId = -1;
		for (java.util.Map.Entry<Integer, java.util.TreeMap<Integer, Integer>> loc : placements.entrySet()) {
			smart(out, loc.getKey() - lastId);
			lastId = loc.getKey();
			int lastPosition = 0;
			for (java.util.Map.Entry<Integer, Integer> placement : loc.getValue().entrySet()) {
				smart(out, placement.getKey() - lastPosition + 1);
				lastPosition = placement.getKey();
				out.write(placement.getValue());
			}
			out.write(0);
		}
		out.write(0);
		return out.toByteArray();
	}

	static void place(java.util.Map<Integer, java.util.TreeMap<Integer, Integer>> placements, int id, int x, int y, int shape, int rotation) {
		placements.computeIfAbsent(id, key -> new java.util.TreeMap<>()).put(x << 6 | y, shape << 2 | rotation);
	}

	/** 0 to 127 in a byte, else up to 32767 in two with the top bit set. */
	static void smart(ByteArrayOutputStream out, int value) {
		if (value < 128) {
			out.write(value);
		} else {
			out.write(value >> 8 | 0x80);
			out.write(value);
		}
	}
}
