package server;

import java.util.ArrayList;
import java.util.List;
import unnamed.CameraZoom;
import unnamed.CollisionMap2;
import unnamed.FrameSink;
import unnamed.PoolFactory;

/**
 * Stand-in server's walking routes: the map content's nine squares in the client's own
 * collision grid (CollisionMap2: open floor but on blocked tiles, the walls and the solid locs,
 * added as the client's map build adds them), searched by the client's own path search
 * (CameraZoom.findPath). Plane 0 only, where the map content has its locs.
 */
final class Routes {

	static final int SIZE = 3 * FrameSink.SQUARE_SIZE;
	static final int BASE_X = (MapContent.SPAWN_X / FrameSink.SQUARE_SIZE - 1) * FrameSink.SQUARE_SIZE;
	static final int BASE_Y = (MapContent.SPAWN_Y / FrameSink.SQUARE_SIZE - 1) * FrameSink.SQUARE_SIZE;
	/** The map content's locs' sizes in tiles (x, y), by loc id, as MapContent.addTo defines them. */
	static final int[][] LOC_SIZES = { { 1, 1 }, { 1, 1 }, { 1, 1 }, { 2, 3 } };

	static CollisionMap2 grid;

	static synchronized CollisionMap2 grid() {
		if (grid == null) {
			CollisionMap2 built = CollisionMap2.create(SIZE, SIZE);
			for (int squareX = 0; squareX < 3; squareX++) {
				for (int squareY = 0; squareY < 3; squareY++) {
					// Plane 0's tiles come first, 7 bytes each (height, settings, underlay, overlay).
					byte[] terrain = MapContent.terrain(BASE_X / FrameSink.SQUARE_SIZE + squareX, BASE_Y / FrameSink.SQUARE_SIZE + squareY);
					for (int x = 0; x < FrameSink.SQUARE_SIZE; x++) {
						for (int y = 0; y < FrameSink.SQUARE_SIZE; y++) {
							int tile = x * FrameSink.SQUARE_SIZE + y;
							if ((terrain[tile * 7 + 2] & FrameSink.SETTING_BLOCKED) == 0) {
								built.clearFloorBlocked(squareX * FrameSink.SQUARE_SIZE + x, squareY * FrameSink.SQUARE_SIZE + y);
							}
						}
					}
				}
			}
			MapContent.locs().forEach((square, ids) -> ids.forEach((id, placements) -> placements.forEach((position, attributes) -> {
				int x = (square >> 8) * FrameSink.SQUARE_SIZE + (position >> 6) - BASE_X;
				int y = (square & 0xff) * FrameSink.SQUARE_SIZE + (position & 0x3f) - BASE_Y;
				int shape = attributes >> 2;
				int rotation = attributes & 3;
				if (shape >= 10) {
					boolean turned = rotation == 1 || rotation == 3;
					built.addFlagsRegionB(x, y, LOC_SIZES[id][turned ? 1 : 0], LOC_SIZES[id][turned ? 0 : 1], true, true, 1560614437);
				} else {
					built.addWallFlagsD(x, y, shape, rotation, true, true, 1345906979);
				}
			})));
			grid = built;
		}
		return grid;
	}

	/**
	 * The turns of the route from one tile to another (absolute tiles, the last the end or, when
	 * it cannot be reached, the nearest reached tile); none when there is no route. Off the map
	 * content's squares the route is the straight line.
	 */
	static List<int[]> path(int fromX, int fromY, int toX, int toY) {
		List<int[]> turns = new ArrayList<>();
		if (Math.min(Math.min(fromX - BASE_X, fromY - BASE_Y), Math.min(toX - BASE_X, toY - BASE_Y)) < 0 || Math.max(Math.max(fromX - BASE_X, fromY - BASE_Y), Math.max(toX - BASE_X, toY - BASE_Y)) >= SIZE) {
			turns.add(new int[] { toX, toY });
			return turns;
		}
		int[] xs = new int[4096];
		int[] ys = new int[4096];
		int count;
		synchronized (Routes.class) {
			count = CameraZoom.findPath(fromX - BASE_X, fromY - BASE_Y, 1, PoolFactory.acquireConfig(toX - BASE_X, toY - BASE_Y, (byte) -40), grid(), true, xs, ys, -1611810260);
		}
		for (int i = 0; i < count; i++) {
			turns.add(new int[] { xs[i] + BASE_X, ys[i] + BASE_Y });
		}
		return turns;
	}

	/** A wall of the map content changed for another on its tile (World.locOption): its blocking off the grid, the other's on. */
	static synchronized void replaceWall(int x, int y, int shape, int rotation, int newShape, int newRotation) {
		grid().removeWallFlagsA(x - BASE_X, y - BASE_Y, shape, rotation, true, true, 1560614437);
		grid().addWallFlagsD(x - BASE_X, y - BASE_Y, newShape, newRotation, true, true, 1345906979);
	}
}
