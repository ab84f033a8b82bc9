package unnamed;

/**
 * The ground of one plane for the software renderer (CanvasHost): each tile drawn flat in its
 * colour, as two triangles between its corner heights in the scene, or as a square from above on
 * the minimap. A tile of colour 0 has no ground. It holds no lights and takes no shadows.
 */
public class CanvasGround extends Tilemap {

	final CanvasHost host;

	/** ARGB colour of each tile, 0 for none. */
	final int[][] colours;

	CanvasGround(CanvasHost host, int width, int height, int[][] heights, int[][] colours) {
		// Tile corners are placed at x << 9 below, which is 512 world units per tile.
		super(width, height, 512, heights);
		this.host = host;
		this.colours = colours;
	}

	/**
	 * Draws the tiles around the centre tile, range tiles each way, that visible marks (indexed
	 * from centre - range), through the renderer's camera and projection.
	 */
	@Override
	public void updateLights(int centreX, int centreY, int range, boolean[][] visible, boolean flag, int level) {
		// The fields are stored multiplied by a constant; these lines give back the tile counts.
		int width = this.width * -422877621;
		int height = this.height * -580289639;
		float[] a = new float[3];
		float[] b = new float[3];
		float[] c = new float[3];
		float[] d = new float[3];
		// The window is range + range tiles across. A smaller visible array cuts the window short;
		// a larger one is read only in part.
		for (int dx = 0; dx < range + range && dx < visible.length; dx++) {
			for (int dy = 0; dy < range + range && dy < visible[dx].length; dy++) {
				int x = centreX - range + dx;
				int y = centreY - range + dy;
				// Off-map tiles and tiles of colour 0 are skipped before their corners are read.
				if (!visible[dx][dy] || x < 0 || y < 0 || x >= width || y >= height || colours[x][y] == 0) {
					continue;
				}
				// The corners go round the tile: (x, y), (x + 1, y), (x + 1, y + 1), (x, y + 1).
				// Because corners are read at x + 1 and y + 1, the heights must reach one past the
				// last tile each way.
				corner(x, y, a);
				corner(x + 1, y, b);
				corner(x + 1, y + 1, c);
				corner(x, y + 1, d);
				int colour = colours[x][y];
				// Both triangles share the diagonal a to c, so together they cover the tile with
				// no gap.
				triangle(a, b, c, colour);
				triangle(a, c, d, colour);
			}
		}
	}

	private void corner(int x, int y, float[] out) {
		// x << 9 is x * 512. The tile's height is passed as the world y of the corner.
		host.projectPoint(x << 9, tiles[x][y], y << 9, out);
	}

	private void triangle(float[] a, float[] b, float[] c, int colour) {
		// As the models draw their faces: only wholly in front of the camera.
		if (a[2] > 1.0F && b[2] > 1.0F && c[2] > 1.0F) {
			// All three corners have the same colour, in mode 0, so the tile comes out flat and
			// overwrites what is there.
			host.drawPrimitiveUnsupported((int) a[0], (int) a[1], a[2], (int) b[0], (int) b[1], b[2], (int) c[0], (int) c[1], c[2], colour, colour, colour, 0);
		}
	}

	/**
	 * The minimap's pass: tiles minX to maxY (exclusive) that visible marks (indexed from minX,
	 * minY) as squares of scale / 256 pixels from (x, y), north up.
	 */
	@Override
	public void fillRegion(int x, int y, int scale, int minX, int minY, int maxX, int maxY, boolean[][] visible) {
		// Example: scale 1024 gives 4-pixel squares. A scale below 256 gives 0 and draws nothing.
		int size = scale >> 8;
		for (int tileX = Math.max(0, minX); tileX < maxX && tileX < colours.length; tileX++) {
			for (int tileY = Math.max(0, minY); tileY < maxY && tileY < colours[tileX].length; tileY++) {
				int colour = colours[tileX][tileY];
				// visible is indexed from minX and minY, and is bounds-checked, so it can be
				// smaller than the region.
				if (colour != 0 && tileX - minX < visible.length && tileY - minY < visible[tileX - minX].length && visible[tileX - minX][tileY - minY]) {
					// Rows are counted down from maxY - 1, so the tile at maxY - 1 lands on row 0
					// and north is up.
					host.fillRect(x + (tileX - minX) * size, y + (maxY - 1 - tileY) * size, size, size, colour, 0);
				}
			}
		}
	}

	@Override
	public void markRegionDirty(int x, int y, int scale, int minX, int minY, int maxX, int maxY, boolean[][] visible) {
		// Every minimap pass draws the same squares.
		fillRegion(x, y, scale, minX, minY, maxX, maxY, visible);
	}

	@Override
	public void refreshRegion(int x, int y, int scale, int minX, int minY, int maxX, int maxY, boolean[][] visible) {
		fillRegion(x, y, scale, minX, minY, maxX, maxY, visible);
	}

	@Override
	public void updateRegion(int x, int y, int scale, int minX, int minY, int maxX, int maxY, boolean[][] visible) {
		fillRegion(x, y, scale, minX, minY, maxX, maxY, visible);
	}

	@Override
	public void refreshLights(int centreX, int centreY, int range, boolean[][] visible, boolean flag, int level) {
		updateLights(centreX, centreY, range, visible, flag, level);
	}

	// Built whole from its colours: the face lists, lights and shadows of the other grounds have
	// nothing to do here.

	@Override
	public void e() {
	}

	@Override
	public void SA() {
	}

	@Override
	public void LA(int x, int y, int id) {
	}

	@Override
	public void x(int x, int y, int id) {
	}

	@Override
	public NodeRef j(int x, int y, NodeRef previous) {
		return null;
	}

	@Override
	public NodeRef w(int x, int y, NodeRef previous) {
		return null;
	}

	@Override
	public void UA(NodeRef shadow, int x, int y, int z, int level, boolean flag) {
	}

	@Override
	public void NA(NodeRef shadow, int x, int y, int z, int level, boolean flag) {
	}

	@Override
	public void f(NodeRef shadow, int x, int y, int z, int level, boolean flag) {
	}

	@Override
	public void ax(NodeRef shadow, int x, int y, int z, int level, boolean flag) {
	}

	@Override
	public void at(NodeRef shadow, int x, int y, int z, int level, boolean flag) {
	}

	@Override
	public void af(NodeRef shadow, int x, int y, int z, int level, boolean flag) {
	}

	@Override
	public boolean canDrawNode(NodeRef shadow, int x, int y, int z, int level, boolean flag) {
		return false;
	}

	@Override
	public boolean acceptsNode(NodeRef shadow, int x, int y, int z, int level, boolean flag) {
		return false;
	}

	@Override
	public boolean supportsNode(NodeRef shadow, int x, int y, int z, int level, boolean flag) {
		return false;
	}

	@Override
	public boolean handlesNode(NodeRef shadow, int x, int y, int z, int level, boolean flag) {
		return false;
	}

	@Override
	public void addLight(LightSource light, int[] values) {
	}

	@Override
	public void registerLight(LightSource light, int[] values) {
	}

	@Override
	public void attachLight(LightSource light, int[] values) {
	}

	@Override
	public void queueLight(LightSource light, int[] values) {
	}

	@Override
	public void insertLight(LightSource light, int[] values) {
	}

	@Override
	public void appendLight(LightSource light, int[] values) {
	}

	@Override
	public void addTileFaces(int x, int y, int[] xCoords, int[] widths, int[] yCoords, int[] heights, int[] faceTextures, int[] faceFlags, int[] faceColours, int[] faceScales, PositionKey material, boolean visible) {
	}

	@Override
	public void addUnderlayFaces(int x, int y, int[] xCoords, int[] widths, int[] yCoords, int[] heights, int[] faceTextures, int[] faceFlags, int[] faceColours, int[] faceScales, PositionKey material, boolean visible) {
	}

	@Override
	public void addOverlayFaces(int x, int y, int[] xCoords, int[] widths, int[] yCoords, int[] heights, int[] faceTextures, int[] faceFlags, int[] faceColours, int[] faceScales, PositionKey material, boolean visible) {
	}

	@Override
	public void addBlendedFaces(int x, int y, int[] xCoords, int[] widths, int[] yCoords, int[] heights, int[] faceTextures, int[] faceFlags, int[] faceColours, int[] faceScales, PositionKey material, boolean visible) {
	}

	@Override
	public void addIndexedTileFaces(int x, int y, int[] xCoords, int[] widths, int[] yCoords, int[] heights, int[] vertexA, int[] vertexB, int[] vertexC, int[] faceTextures, int[] faceFlags, int[] faceColours, int[] faceScales, PositionKey material, boolean visible) {
	}

	@Override
	public void addIndexedUnderlayFaces(int x, int y, int[] xCoords, int[] widths, int[] yCoords, int[] heights, int[] vertexA, int[] vertexB, int[] vertexC, int[] faceTextures, int[] faceFlags, int[] faceColours, int[] faceScales, PositionKey material, boolean visible) {
	}

	@Override
	public void addIndexedOverlayFaces(int x, int y, int[] xCoords, int[] widths, int[] yCoords, int[] heights, int[] vertexA, int[] vertexB, int[] vertexC, int[] faceTextures, int[] faceFlags, int[] faceColours, int[] faceScales, PositionKey material, boolean visible) {
	}

	@Override
	public void addIndexedBlendedFaces(int x, int y, int[] xCoords, int[] widths, int[] yCoords, int[] heights, int[] vertexA, int[] vertexB, int[] vertexC, int[] faceTextures, int[] faceFlags, int[] faceColours, int[] faceScales, PositionKey material, boolean visible) {
	}
}
