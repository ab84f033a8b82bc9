package unnamed;

/**
 * World-space bounds of a placed model: the box from (minX, minY, minZ) to (maxX, maxY, maxZ) and
 * the model's radius. The occlusion culler tests the box.
 */
public class BoundingSphere {

	int minX;

	int maxX;

	int minY;

	int maxY;

	int minZ;

	int maxZ;

	int radius;

	/**
	 * The model extents are relative to its origin, which stands at (x, y, z).
	 */
	BoundingSphere(int x, int y, int z, int modelMinX, int modelMaxX, int modelMinY, int modelMaxY, int modelMinZ, int modelMaxZ, int radius) {
		this.setBounds(x, y, z, modelMinX, modelMaxX, modelMinY, modelMaxY, modelMinZ, modelMaxZ, radius);
	}

	void setBounds(int x, int y, int z, int modelMinX, int modelMaxX, int modelMinY, int modelMaxY, int modelMinZ, int modelMaxZ, int radius) {
		// Each bound is the origin plus the model's own extent, so a model min of -10 at x 100
		// gives minX 90. radius is stored as given.
		this.minX = x + modelMinX;
		this.maxX = x + modelMaxX;
		this.minY = y + modelMinY;
		this.maxY = y + modelMaxY;
		this.minZ = z + modelMinZ;
		this.maxZ = z + modelMaxZ;
		this.radius = radius;
	}
}
