package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The per-plane collision grids (CollisionMap2): the wall, object and ground decoration flags
 * that World.addLoc puts on and World.removeLoc takes off, and the walk search
 * (CameraZoom.findPath) that reads them when the player clicks a tile.
 */
class CollisionTest {

	/** Bit of each side or corner, by the step (dx, dy) toward it: NW 1, N 2 ... W 128. */
	static int side(int dx, int dy) {
		// Indexed [dx + 1][dy + 1] with y growing north: side(1, 0) is east, 8, and side(0, 0) is
		// 0.
		int[][] bits = { { 64, 128, 1 }, { 32, 0, 2 }, { 16, 8, 4 } };
		return bits[dx + 1][dy + 1];
	}

	static int at(CollisionMap2 map, int x, int y) {
		// baseX and baseY are kept scaled; the products are the tile the flags array starts at.
		return map.flags[x - map.baseX * -1273725007][y - map.baseY * -510692387];
	}

	static int[][] copy(int[][] flags) {
		int[][] copy = new int[flags.length][];
		for (int i = 0; i < flags.length; i++) {
			copy[i] = flags[i].clone();
		}
		return copy;
	}

	/** A 104-tile area as the client makes it, its floor opened as the terrain would open it. */
	static CollisionMap2 openArea() {
		CollisionMap2 map = CollisionMap2.create(104, 104);
		for (int x = 0; x < 104; x++) {
			for (int y = 0; y < 104; y++) {
				// Without this every tile keeps FLOOR_BLOCKED, as the first test's values show,
				// and no neighbour would read as 0.
				map.clearFloorBlocked(x, y);
			}
		}
		return map;
	}

	@Test
	void locsComeOffTheGridAsTheyWentOn() {
		CollisionMap2 map = CollisionMap2.create(104, 104);
		int[][] before = copy(map.flags);
		// A west wall that stops projectiles, a 2x3 loc turned a quarter (addLoc swaps its sizes)
		// and a blocking ground decoration, with addLoc's calls (walls and objects in all layers).
		map.addWallFlagsD(40, 40, 0, 0, true, true, 1345906979);
		map.addFlagsRegionB(50, 50, 3, 2, true, true, 1560614437);
		map.setBridge(60, 60, 1560614437);
		// A side shows as its bit, that bit shifted by 9 and its route flag: 128 << 9 = 65536
		// west, 8 << 9 = 4096 east.
		assertEquals(CollisionMap2.FLOOR_BLOCKED | 128 | 65536 | CollisionMap2.ROUTE_WALL_WEST, at(map, 40, 40));
		assertEquals(CollisionMap2.FLOOR_BLOCKED | 8 | 4096 | CollisionMap2.ROUTE_WALL_EAST, at(map, 39, 40));
		// One tile all round the 3x2 footprint is checked as well, so a footprint one tile too
		// large fails.
		for (int x = 49; x <= 53; x++) {
			for (int y = 49; y <= 52; y++) {
				boolean under = x >= 50 && x <= 52 && y >= 50 && y <= 51;
				assertEquals(under ? 256 | 131072 | CollisionMap2.ROUTE_OBJECT : 0, at(map, x, y) & ~CollisionMap2.FLOOR_BLOCKED, x + "," + y);
			}
		}
		assertEquals(CollisionMap2.BRIDGE, at(map, 60, 60) & CollisionMap2.BRIDGE);
		// removeLoc's calls: the scenery with its definition's sizes and its rotation.
		map.removeWallFlagsA(40, 40, 0, 0, true, true, 1560614437);
		map.removeFlagsRegionC(50, 50, 2, 3, 1, true, true, (byte) 1);
		map.clearBridge(60, 60, 1560614437);
		assertArrayEquals(before, map.flags);
	}

	@Test
	void everyWallShapeMirrorsItsSidesAndIsUndoneExactly() {
		for (int shape = 0; shape <= 3; shape++) {
			for (int rotation = 0; rotation < 4; rotation++) {
				CollisionMap2 map = openArea();
				int[][] before = copy(map.flags);
				map.addWallFlagsD(40, 40, shape, rotation, true, true, 1345906979);
				String what = "shape " + shape + " rotation " + rotation;
				int own = at(map, 40, 40);
				int sides = 0;
				for (int dx = -1; dx <= 1; dx++) {
					for (int dy = -1; dy <= 1; dy++) {
						if (dx == 0 && dy == 0 || at(map, 40 + dx, 40 + dy) == 0) {
							continue;
						}
						// The neighbour holds only the side facing the wall, in all three layers.
						int back = side(-dx, -dy);
						assertEquals(back | back << 9 | back << 22, at(map, 40 + dx, 40 + dy), what);
						assertTrue((own & side(dx, dy)) != 0, what);
						sides |= side(dx, dy);
					}
				}
				// Shape 2 flags two sides or corners of its tile; the other shapes flag exactly
				// one.
				int expected = shape == 2 ? 2 : 1;
				assertEquals(expected, Integer.bitCount(sides), what);
				// The wall tile holds exactly the sides facing its flagged neighbours, in the same
				// three layers.
				assertEquals(sides | sides << 9 | sides << 22, own, what);
				map.removeWallFlagsA(40, 40, shape, rotation, true, true, 1560614437);
				assertArrayEquals(before, map.flags, what);
			}
		}
	}

	@Test
	void walkGoesRoundAWallTheShortestWay() {
		CollisionMap2 map = openArea();
		// A wall on the east side of column 22 from y 15 to 25, in the layer the search reads.
		for (int y = 15; y <= 25; y++) {
			map.addWallFlagsD(22, y, 0, 2, false, true, 1345906979);
		}
		int[] xs = new int[4096];
		int[] ys = new int[4096];
		// As FlagSource walks the player (size 1) to a clicked tile.
		int turns = CameraZoom.findPath(20, 20, 1, PoolFactory.acquireConfig(24, 20, (byte) -40), map, false, xs, ys, -1611810260);
		// The result is the number of turning points written to xs and ys; the last one is the
		// clicked tile.
		assertTrue(turns > 1, "turns " + turns);
		assertEquals(24, xs[turns - 1]);
		assertEquals(20, ys[turns - 1]);
		int x = 20;
		int y = 20;
		int steps = 0;
		for (int i = 0; i < turns; i++) {
			int dx = xs[i] - x;
			int dy = ys[i] - y;
			// Consecutive turning points are joined by a straight or an exactly diagonal run.
			assertTrue(dx == 0 || dy == 0 || Math.abs(dx) == Math.abs(dy), "turning point " + i);
			while (x != xs[i] || y != ys[i]) {
				int nextX = x + Integer.signum(dx);
				int nextY = y + Integer.signum(dy);
				// A step between columns 22 and 23 is allowed only when both ends lie outside y 15
				// to 25.
				if (Math.min(x, nextX) == 22 && Math.max(x, nextX) == 23) {
					assertTrue((y < 15 || y > 25) && (nextY < 15 || nextY > 25), "through the wall at " + x + "," + y);
				}
				x = nextX;
				y = nextY;
				steps++;
			}
		}
		// Six tiles down to y 14, one across, six back up.
		assertEquals(13, steps);
	}

	@Test
	void blockedTargetIsApproachedOnlyWhenTheNearestWillDo() {
		CollisionMap2 map = openArea();
		// A loc that stops the walk search on the clicked tile.
		map.addFlagsRegionB(30, 30, 1, 1, false, true, 1560614437);
		int[] xs = new int[4096];
		int[] ys = new int[4096];
		GraphicsSetter target = PoolFactory.acquireConfig(30, 30, (byte) -40);
		// With false, a blocked target gives -1 and no route; with true the route ends next to it.
		assertEquals(-1, CameraZoom.findPath(20, 20, 1, target, map, false, xs, ys, -1611810260));
		int turns = CameraZoom.findPath(20, 20, 1, target, map, true, xs, ys, -1611810260);
		assertTrue(turns > 0, "turns " + turns);
		assertEquals(1, Math.max(Math.abs(xs[turns - 1] - 30), Math.abs(ys[turns - 1] - 30)));
		// Adjacent by a side: one of the offsets is 1 and the other 0.
		assertEquals(1, Math.abs(xs[turns - 1] - 30) + Math.abs(ys[turns - 1] - 30), "a side, not a corner");
	}
}
