package server;

import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import unnamed.FrameSink;

/**
 * Stand-in server's world map (archive 23): the "details" group with one area, "main", over the
 * nine map squares of MapContent, and the area's own group "main" with its file "area", the
 * squares' ground and walls in the layout BaseScene.loadAreaData reads, made from MapContent's
 * terrain and locs so that the world map shows the world the game loads.
 */
final class WorldMapContent {

	static final int ARCHIVE = 23;
	static final String AREA = "main";
	/** The first and last square of the area, each way. */
	static final int FIRST_SQUARE_X = MapContent.SPAWN_X / FrameSink.SQUARE_SIZE - 1;
	static final int FIRST_SQUARE_Y = MapContent.SPAWN_Y / FrameSink.SQUARE_SIZE - 1;
	static final int SQUARES = 3;

	/** BaseScene.decodeTile: a tile's flags, bit 0 the layered form, bit 1 the overlay table, index 62 nothing. */
	static final int LAYERED = 1, OVERLAY = 2, NOTHING = 62, WITH_SHADES = 8, WITH_LOCS = 16;

	static void addTo(Cache cache) {
		cache.put(ARCHIVE, 0, "details", details());
		cache.putNamed(ARCHIVE, 1, AREA, new String[] { "area" }, area());
	}

	/**
	 * The area record (ChatSender.decodeDefinition): its group's name twice, the tile it opens on
	 * (x << 14 | y), no background colour of its own (-1), not members, zoom 0 (the default) and
	 * one rectangle on plane 0 mapping the squares' world tiles onto the same map tiles.
	 */
	static byte[] details() {
		PacketWriter out = new PacketWriter(null);
		int minX = FIRST_SQUARE_X * FrameSink.SQUARE_SIZE;
		int minY = FIRST_SQUARE_Y * FrameSink.SQUARE_SIZE;
		int maxX = minX + SQUARES * FrameSink.SQUARE_SIZE - 1;
		int maxY = minY + SQUARES * FrameSink.SQUARE_SIZE - 1;
		out.string(AREA).string(AREA).p4(MapContent.SPAWN_X << 14 | MapContent.SPAWN_Y).p4(-1);
		out.p1(0).p1(0).p1(0).p1(1).p1(0);
		for (int value : new int[] { minX, minY, maxX, maxY, minX, minY, maxX, maxY }) {
			out.p4(value);
		}
		return out.body();
	}

	/**
	 * The area file: the underlay ids and the overlay ids its tiles index (smart counts and
	 * smarts), then each square as a whole 64x64 region (smart 0, the square's x and y, its tiles
	 * column by column). A tile of plane 0 without locs is the short form (its underlay's index,
	 * or its overlay's index with the underlay in a byte after); a tile with locs the layered form
	 * with one layer: underlay, overlay, shape 0, the locs as little-endian ids each with its
	 * shape and rotation (shape | rotation << 6).
	 */
	static byte[] area() {
		Map<Integer, TreeMap<Integer, TreeMap<Integer, Integer>>> locs = MapContent.locs();
		TreeSet<Integer> underlaySet = new TreeSet<>();
		TreeSet<Integer> overlaySet = new TreeSet<>();
		for (int square = 0; square < SQUARES * SQUARES; square++) {
			byte[] terrain = MapContent.terrain(FIRST_SQUARE_X + square / SQUARES, FIRST_SQUARE_Y + square % SQUARES);
			for (int tile = 0; tile < FrameSink.SQUARE_SIZE * FrameSink.SQUARE_SIZE; tile++) {
				underlaySet.add(terrainValue(terrain, tile, 3));
				overlaySet.add(terrainValue(terrain, tile, 5));
			}
		}
		Integer[] underlays = underlaySet.toArray(new Integer[0]);
		Integer[] overlays = overlaySet.toArray(new Integer[0]);
		PacketWriter out = new PacketWriter(null);
		for (Integer[] table : new Integer[][] { underlays, overlays }) {
			out.smart(table.length);
			for (int id : table) {
				out.smart(id);
			}
		}
		for (int squareX = FIRST_SQUARE_X; squareX < FIRST_SQUARE_X + SQUARES; squareX++) {
			for (int squareY = FIRST_SQUARE_Y; squareY < FIRST_SQUARE_Y + SQUARES; squareY++) {
				byte[] terrain = MapContent.terrain(squareX, squareY);
				// Loc id and attributes by position (x << 6 | y) on plane 0.
				TreeMap<Integer, TreeMap<Integer, Integer>> squareLocs = new TreeMap<>();
				locs.getOrDefault(squareX << 8 | squareY, new TreeMap<>()).forEach((id, placements) -> placements.forEach((position, attributes) -> {
					if (position >> 12 == 0) {
						squareLocs.computeIfAbsent(position, key -> new TreeMap<>()).put(id, attributes);
					}
				}));
				out.smart(0);
				out.smart(squareX);
				out.smart(squareY);
				for (int tile = 0; tile < FrameSink.SQUARE_SIZE * FrameSink.SQUARE_SIZE; tile++) {
					int underlay = terrainValue(terrain, tile, 3);
					int overlay = terrainValue(terrain, tile, 5);
					TreeMap<Integer, Integer> tileLocs = squareLocs.get(tile);
					if (tileLocs != null) {
						out.smart(LAYERED | WITH_SHADES | WITH_LOCS);
						out.smart(underlay);
						out.smart(overlay);
						out.smart(0);
						out.smart(tileLocs.size());
						tileLocs.forEach((id, attributes) -> {
							out.p1(id).p1(id >> 8).p1(id >> 16).p1(id >> 24).p1(attributes >> 2 | (attributes & 3) << 6);
						});
					} else if (overlay != 0) {
						out.smart(java.util.Arrays.asList(overlays).indexOf(overlay) << 2 | OVERLAY);
						out.p1(underlay);
					} else if (underlay != 0) {
						out.smart(java.util.Arrays.asList(underlays).indexOf(underlay) << 2);
					} else {
						out.smart(NOTHING << 2);
					}
				}
			}
		}
		return out.body();
	}

	/** Plane 0's u16 at offset 3 (underlay) or 5 (overlay) of a tile's 7 bytes in MapContent.terrain; tiles run x-major as in the area file. */
	static int terrainValue(byte[] terrain, int tile, int offset) {
		return (terrain[tile * 7 + offset] & 0xff) << 8 | terrain[tile * 7 + offset + 1] & 0xff;
	}
}
