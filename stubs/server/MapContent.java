package server;

import java.io.ByteArrayOutputStream;

import unnamed.FrameSink;
import unnamed.RenderContext2;

/**
 * Stand-in server's content: map regions, loc definitions and their models, generated at start.
 * The nine map squares around the spawn tile are grass with a path, a hill and a pond; round the
 * spawn stands a walled yard with a door, a line of crates and a roofed corner inside and a cart
 * outside. Layouts are
 * the client's (FrameSink for the region message and the squares, LocDefinition.decode,
 * ModelData2), the archives the ones the client reads them from.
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
	static final int ROOF = 4;
	/** The door opened: what the door's "Open" puts in its place (World.locOption). */
	static final int DOOR_OPEN = 5;
	/** The locs' names, by id (the examine answers with them too). */
	static final String[] LOC_NAMES = { "Wall", "Door", "Crate", "Cart", "Roof", "Door" };

	/** The height of a wall, in world units (its model's 100 scaled by 4): where plane 1 stands. */
	static final int STOREY = 400;

	/** Where new players stand: the middle of the yard (the game service's spawn tile). */
	static final int SPAWN_X = 2112;
	static final int SPAWN_Y = 2112;

	/** The roofed corner of the yard: its south-west tile and size, north-east of the spawn. */
	static final int ROOF_X = SPAWN_X + 2;
	static final int ROOF_Y = SPAWN_Y + 2;
	static final int ROOF_SIZE = 3;
	/** Its model (the actors' and items' models take 5, 6 and 20). */
	static final int ROOF_MODEL = 8;

	static void addTo(Cache cache) {
		cache.put(CONFIG, 1, null, colour(0x3f7a2a));
		cache.put(CONFIG, 4, null, colour(0x8a7456), colour(0x2a55a0));
		cache.put(MODELS, 1, null, ModelWriter.box(-64, -100, -64, -56, 0, 64, hsl(0x9a9080)));
		cache.put(MODELS, 2, null, ModelWriter.box(-64, -90, -64, -56, 0, 64, hsl(0x6a4020)));
		cache.put(MODELS, 3, null, ModelWriter.box(-48, -70, -48, 48, 0, 48, hsl(0xa07840)));
		cache.put(MODELS, 4, null, ModelWriter.box(-120, -80, -184, 120, 0, 184, hsl(0x805030)));
		// A flat roof over its 3 by 3 tiles, with a little overhang.
		cache.put(MODELS, ROOF_MODEL, null, ModelWriter.box(-208, -24, -208, 208, 0, 208, hsl(0x7a3a2a)));
		cache.put(LOCS, 0, null,
				loc(LOC_NAMES[WALL], new int[] { 0, 2 }, 1, 1, 1, null),
				loc(LOC_NAMES[DOOR], new int[] { 0 }, 2, 1, 1, "Open"),
				loc(LOC_NAMES[CRATE], new int[] { 10 }, 3, 1, 1, "Search"),
				loc(LOC_NAMES[CART], new int[] { 10 }, 4, 2, 3, "Inspect"),
				loc(LOC_NAMES[ROOF], new int[] { 10 }, ROOF_MODEL, ROOF_SIZE, ROOF_SIZE, null),
				loc(LOC_NAMES[DOOR_OPEN], new int[] { 0 }, 2, 1, 1, "Close"));
		WorldMapContent.addTo(cache);
		java.util.Map<Integer, java.util.TreeMap<Integer, java.util.TreeMap<Integer, Integer>>> locs = locs();
		// The roof of the yard's corner, on plane 1.
		place(locs, ROOF, ROOF_X, ROOF_Y, 1, 10, 0);
		int middleX = SPAWN_X / FrameSink.SQUARE_SIZE;
		int middleY = SPAWN_Y / FrameSink.SQUARE_SIZE;
		for (int squareX = middleX - 1; squareX <= middleX + 1; squareX++) {
			for (int squareY = middleY - 1; squareY <= middleY + 1; squareY++) {
				byte[] terrain = terrain(squareX, squareY);
				java.util.TreeMap<Integer, java.util.TreeMap<Integer, Integer>> square = locs.get(squareX << 8 | squareY);
				if (square != null) {
					cache.put(MAPS, squareX << 8 | squareY, null, terrain, encodeLocs(square));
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
	 * path (overlay 1) south of the yard's door, a hill north-east of the yard and a pond (overlay
	 * 2, blocked) north-west of it, the tiles of the yard's roofed corner roofed; plane 1 a storey
	 * up, the planes above it flat, all three without ground.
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
					int distance = (int) Math.hypot(absoluteX - SPAWN_X - 20, absoluteY - SPAWN_Y - 20);
					if (plane == 1) {
						height = -Math.max(0, 320 - distance * 40) - STOREY;
					}
					if (plane == 0) {
						height = -Math.max(0, 320 - distance * 40);
						underlay = 1;
						if (absoluteX >= ROOF_X && absoluteY >= ROOF_Y && absoluteX < ROOF_X + ROOF_SIZE && absoluteY < ROOF_Y + ROOF_SIZE) {
							settings = FrameSink.SETTING_ROOFED;
						}
						if (absoluteY == SPAWN_Y - 8 || absoluteY == SPAWN_Y - 7) {
							overlay = 1;
						}
						if (absoluteX >= SPAWN_X - 17 && absoluteX <= SPAWN_X - 13 && absoluteY >= SPAWN_Y + 12 && absoluteY <= SPAWN_Y + 16) {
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
	 * The placements of the locs by map square (squareX << 8 | squareY), loc id and position
	 * (plane << 12 | x << 6 | y within the square), each its attribute byte (shape << 2 |
	 * rotation): a yard of walls six tiles each way from the spawn, its door in the middle of the
	 * south wall, a line of crates inside west of the spawn and a cart east of the yard. All on
	 * plane 0, as the walking routes (Routes) take them.
	 */
	static java.util.Map<Integer, java.util.TreeMap<Integer, java.util.TreeMap<Integer, Integer>>> locs() {
		java.util.Map<Integer, java.util.TreeMap<Integer, java.util.TreeMap<Integer, Integer>>> squares = new java.util.HashMap<>();
		int west = SPAWN_X - 6;
		int east = SPAWN_X + 6;
		int south = SPAWN_Y - 6;
		int north = SPAWN_Y + 6;
		for (int i = 1; i < 12; i++) {
			// West and east walls (rotation 0 the west side, 2 the east), south and north (3, 1).
			place(squares, WALL, west, south + i, 0, 0);
			place(squares, WALL, east, south + i, 0, 2);
			place(squares, west + i == SPAWN_X ? DOOR : WALL, west + i, south, 0, 3);
			place(squares, WALL, west + i, north, 0, 1);
		}
		// The corners (shape 2), each turned to the two sides it closes.
		place(squares, WALL, west, south, 2, 3);
		place(squares, WALL, west, north, 2, 0);
		place(squares, WALL, east, north, 2, 1);
		place(squares, WALL, east, south, 2, 2);
		for (int y = SPAWN_Y - 3; y <= SPAWN_Y + 3; y++) {
			place(squares, CRATE, SPAWN_X - 4, y, 10, 0);
		}
		place(squares, CART, east + 6, SPAWN_Y - 2, 10, 1);
		return squares;
	}

	/**
	 * What a loc's first option puts in its place, its id and rotation (the shape stays): the
	 * door opened, turned a quarter on its post, and the open door shut again; null for the
	 * locs that do not change.
	 */
	static int[] opened(int id, int rotation) {
		if (id == DOOR)
			return new int[] { DOOR_OPEN, rotation + 1 & 3 };
		if (id == DOOR_OPEN)
			return new int[] { DOOR, rotation + 3 & 3 };
		return null;
	}

	/** The attribute byte (shape << 2 | rotation) of the loc id the map content places on the tile (absolute), or -1. */
	static int placed(int id, int x, int y, int plane) {
		java.util.TreeMap<Integer, java.util.TreeMap<Integer, Integer>> square = locs().get(x / FrameSink.SQUARE_SIZE << 8 | y / FrameSink.SQUARE_SIZE);
		java.util.TreeMap<Integer, Integer> placements = square == null ? null : square.get(id);
		Integer attributes = placements == null ? null : placements.get(plane << 12 | x % FrameSink.SQUARE_SIZE << 6 | y % FrameSink.SQUARE_SIZE);
		return attributes == null ? -1 : attributes;
	}

	static void place(java.util.Map<Integer, java.util.TreeMap<Integer, java.util.TreeMap<Integer, Integer>>> squares, int id, int x, int y, int shape, int rotation) {
		place(squares, id, x, y, 0, shape, rotation);
	}

	static void place(java.util.Map<Integer, java.util.TreeMap<Integer, java.util.TreeMap<Integer, Integer>>> squares, int id, int x, int y, int plane, int shape, int rotation) {
		int square = x / FrameSink.SQUARE_SIZE << 8 | y / FrameSink.SQUARE_SIZE;
		int position = plane << 12 | x % FrameSink.SQUARE_SIZE << 6 | y % FrameSink.SQUARE_SIZE;
		squares.computeIfAbsent(square, key -> new java.util.TreeMap<>()).computeIfAbsent(id, key -> new java.util.TreeMap<>()).put(position, shape << 2 | rotation);
	}

	/** A square's locs as ModelRenderer.countMatchingTiles reads them: ids and positions delta coded, 0 ends each list. */
	static byte[] encodeLocs(java.util.TreeMap<Integer, java.util.TreeMap<Integer, Integer>> placements) {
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
