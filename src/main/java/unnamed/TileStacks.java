package unnamed;

/**
 * Keeps the pile object of a tile of the loaded area in step with the ground items the server
 * has reported there (client.tileItemPiles, most valuable first).
 */
public class TileStacks {

	/**
	 * Takes the tile's pile object away and, when items still lie there, places a new one showing
	 * the first item and up to two more of other ids. x and y are tile indices in the loaded
	 * area; the guard is not checked.
	 */
	static final void clearTile(int plane, int x, int y, int guard) {
		World world = client.worldView.getScene((byte) -8);
		SceneTile tile = world.tiles[plane][x][y];
		if (tile != null) {
			// The old pile goes even when the table has none, so an emptied tile ends up bare.
			tile.pathInfo = null;
		}
		TileCoord base = client.worldView.getBase(576441024);
		// The key of ChatSender.insertSorted: plane, then world y and world x of the tile.
		long key = plane << 28 | y + base.localY * 1064945547 << 14 | x + base.localX * -922054931;
		DataHolder pile = (DataHolder) client.tileItemPiles.get(key);
		if (pile == null) {
			return;
		}
		StringPusher first = (StringPusher) pile.data.first((byte) -68);
		if (first == null) {
			return;
		}
		StringPusher second = null;
		StringPusher third = null;
		// first has started the walk, and next continues it. Repeats of the first or second id are
		// skipped, so the three shown ids all differ.
		for (StringPusher item = (StringPusher) pile.data.next(1881508673); item != null; item = (StringPusher) pile.data.next(1881508673)) {
			if (item.value == first.value) {
				continue;
			}
			if (second == null) {
				second = item;
			} else if (item.value != second.value) {
				third = item;
				break;
			}
		}
		// The pile stands on the centre of the tile, on the ground (or the bridge) there.
		int worldX = (x << 9) + 256;
		int worldZ = (y << 9) + 256;
		int height = Projection.heightAt(worldX, worldZ, x, y, plane, 0);
		Turret turret = new Turret(world, worldX, height, worldZ, plane, 0);
		// Item ids are read as value * -298523297 and counts as offset * 955657667; the pile's
		// fields are stored with the constants Turret reads them with.
		turret.primaryWeapon = first.value * -298523297 * 1926457821;
		turret.primaryLevel = first.offset * 955657667 * 431725855;
		if (second != null) {
			turret.secondaryWeapon = second.value * -298523297 * 1934678911;
			turret.secondaryTier = second.offset * 955657667 * -524880745;
		}
		if (third != null) {
			turret.auxWeapon = third.value * -298523297 * 1524563819;
			turret.auxLevel = third.offset * 955657667 * -1692926867;
		}
		if (tile == null) {
			// A tile object is made only when a pile is placed; tiles without one stay null.
			tile = world.tiles[plane][x][y] = new SceneTile(plane);
		}
		tile.pathInfo = turret;
	}

	/**
	 * Places the piles of the area just built (FrameSink.complete): its tiles are new, while the
	 * ground items the server reported stay in the table by absolute tile.
	 */
	static void placeAll() {
		TileCoord base = client.worldView.getBase(0);
		// All keys are gathered before any tile is placed, so placing never runs inside the walk
		// of the table.
		java.util.List<Long> keys = new java.util.ArrayList<>();
		for (Object pile : client.tileItemPiles) {
			keys.add(((Node2) pile).key * -9109469111764941579L);
		}
		for (long key : keys) {
			// Low 14 bits hold world x, the next 14 hold world y, and the plane sits from bit 28
			// up.
			int x = (int) (key & 0x3fff) - base.localX * -922054931;
			int y = (int) (key >> 14 & 0x3fff) - base.localY * 1064945547;
			// Piles outside the loaded area stay in the table but are not placed.
			if (x >= 0 && y >= 0 && x < client.worldView.getSizeX(0) && y < client.worldView.getSizeY(0)) {
				clearTile((int) (key >> 28), x, y, 0);
			}
		}
	}
}
