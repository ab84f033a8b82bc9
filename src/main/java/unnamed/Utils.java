package unnamed;

/**
 * A loading screen sprite's layout with a turning speed: RotatingSprite turns the sprite by
 * rotationSpeed each time it draws it. Also holds the tile x of the point the camera looks at.
 */
public class Utils extends SpawnInfo {
	/** Stored scaled, read as rotationSpeed * -337758735. */
	final int rotationSpeed;

	/**
	 * Tile x of the point the camera looks at, stored scaled (written times -521173151, read as
	 * lookAtX * -1430699520, which is the tile times 512); LinkedListIterator.lastTick holds the y.
	 */
	static int lookAtX;

	Utils(int index, AlignMode shape, Alignment layout, int sizeX, int sizeY, int rotationSpeed) {
		super(index, shape, layout, sizeX, sizeY);
		// Kept scaled; readers multiply by -337758735 to get the turning speed back, so a raw
		// write would read back as a different speed.
		this.rotationSpeed = rotationSpeed * 1231952657;
	}

	/**
	 * The text of a menu row that stands for a group of entries: the option name they share
	 * (NpcSpawnDef.formatLabel gives a single entry's full text).
	 */
	static String formatName(EntityQueue group, int guard) {
		// A group's text is its shared name alone, however many entries it holds; the guard is not
		// used.
		return group.name;
	}
}
