package unnamed;

/**
 * Draws screen triangles into the depth grid of a SceneCuller, one cell per 3x3 block of pixels.
 * In pass 1 a triangle is an occluder: each cell whose centre it covers keeps the nearer of the two
 * depths, and readyCount counts the cells it lowered. In pass 2 it is a test shape: drawTri answers
 * true when it covers at least one cell and is behind the grid in every cell it covers.
 */
public class TriangleRasterizer {

	final SceneCuller culler;

	int pass;

	int readyCount;

	TriangleRasterizer(SceneCuller culler) {
		this.culler = culler;
	}

	/**
	 * The three y values come first, then the x values, then the depths.
	 */
	boolean drawTri(int y0, int y1, int y2, int x0, int x1, int x2, int z0, int z1, int z2) {
		// Twice the signed area. A degenerate triangle, with zero area, is never drawn and never
		// counts as hidden.
		float area = (float) (x1 - x0) * (y2 - y0) - (float) (x2 - x0) * (y1 - y0);
		if (area == 0.0F || (this.pass != 1 && this.pass != 2)) {
			return false;
		}
		// Depth is interpolated over the screen as the plane through the three corners.
		float depthX = ((float) (z1 - z0) * (y2 - y0) - (float) (z2 - z0) * (y1 - y0)) / area;
		float depthY = ((float) (z2 - z0) * (x1 - x0) - (float) (z1 - z0) * (x2 - x0)) / area;
		int[] depths = this.culler.depthBuffer;
		int width = this.culler.cellsWide;
		int minY = Math.max(0, Math.min(y0, Math.min(y1, y2)));
		int maxY = Math.min(this.culler.cellsHigh - 1, Math.max(y0, Math.max(y1, y2)));
		boolean covered = false;
		int[] ys = {y0, y1, y2};
		int[] xs = {x0, x1, x2};
		for (int y = minY; y <= maxY; y++) {
			float centreY = y + 0.5F;
			float left = Float.MAX_VALUE;
			float right = -Float.MAX_VALUE;
			for (int edge = 0; edge < 3; edge++) {
				int ya = ys[edge];
				int yb = ys[(edge + 1) % 3];
				// The half-open range in y counts a row through a shared vertex for only one of
				// its two edges.
				if (ya == yb || centreY < Math.min(ya, yb) || centreY >= Math.max(ya, yb)) {
					continue;
				}
				int xa = xs[edge];
				float x = xa + (centreY - ya) * (xs[(edge + 1) % 3] - xa) / (yb - ya);
				left = Math.min(left, x);
				right = Math.max(right, x);
			}
			if (left > right) {
				continue;
			}
			// Cells whose centre x + 0.5 lies within [left, right] are covered: left 2.3 and right
			// 5.6 cover cells 2 to 5.
			int startX = Math.max(0, (int) Math.ceil(left - 0.5F));
			int endX = Math.min(width - 1, (int) Math.floor(right - 0.5F));
			for (int x = startX; x <= endX; x++) {
				int depth = (int) (z0 + depthX * (x + 0.5F - x0) + depthY * (centreY - y0));
				int index = x + y * width;
				if (this.pass == 1) {
					// A smaller depth is nearer.
					if (depth < depths[index]) {
						depths[index] = depth;
						this.readyCount++;
					}
				} else {
					if (depth < depths[index]) {
						// One cell where the shape is nearer means it can be seen, so no further
						// cells are needed.
						return false;
					}
					covered = true;
				}
			}
		}
		// Pass 1 always answers true for a triangle that is not degenerate.
		return this.pass == 1 || covered;
	}
}
