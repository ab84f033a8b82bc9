package unnamed;

/**
 * A plane and a point in world units, handed to cameras and actors as a target. Instances are
 * pooled: PoolFactory.acquirePooled takes one from pool or makes a new one. The fields are stored
 * scaled and read with the partner constants.
 */
public class Projection {

	/** Read as poolCount * -11542219. */
	static int poolCount;

	/** Also the lock of PoolFactory.acquirePooled; starts empty like Position's pool. */
	static Projection[] pool = new Projection[0];

	/** Size the pool was last given by ThreadWorker.initArrays; stored times 481667227. */
	static int poolCapacity;

	/** The plane, the first constructor argument; read as heading * -659800599. */
	int heading;

	int worldX;

	int worldY;

	int worldZ;

	public Projection(int plane, int x, int y, int z) {
		this.reset(plane, x, y, z, -1305157132);
	}

	void reset(int plane, int x, int y, int z, int guard) {
		// Stored scaled; getPosition reads the values back with the partner constants.
		this.heading = plane * -853775783;
		this.worldX = x * -1985949285;
		this.worldY = y * -676911503;
		this.worldZ = z * -736012881;
	}

	/** The point as a new Position, read with the partner constants as AnchoredLine.loadAnchor does. */
	public Position getPosition(byte guard) {
		return new Position(1148398739 * this.worldX, 512219793 * this.worldY, 314909007 * this.worldZ);
	}

	/**
	 * Ground height at world point x, z on plane, as DefinitionKind.getSceneObject reads it, except
	 * that the bridge flag (read the plane above) is taken at tile tileX, tileY, the actor's own
	 * tile, so all corners of one actor sample the same plane. 0 when no scene is loaded or the
	 * point is off the map.
	 */
	static final int heightAt(int x, int z, int tileX, int tileY, int plane, int guard) {
		if (client.worldView.getScene((byte) -110) == null)
			return 0;
		// There are 512 world units to a tile, so x 1300 is tile 2. A negative x gives a negative
		// tile, which the check below catches.
		int pointX = x >> 9;
		int pointZ = z >> 9;
		if (pointX < 0 || pointZ < 0 || pointX > client.worldView.getSizeX(-1903113868) - 1 || pointZ > client.worldView.getSizeY((byte) -57) - 1)
			return 0;
		int level = plane;
		// Plane 3 has no plane above to move to. Bit 2 is read from flags[1] at the actor's tile,
		// whatever plane is asked.
		if (level < 3 && (0 != (client.worldView.getCollisionMap((byte) 42).flags[1][tileX][tileY] & 2)))
			++level;
		// The height is looked up at x, z in world units, not at the tile.
		return client.worldView.getScene((byte) -88).heightMaps[level].getHeight(x, z, -690666721);
	}
}
