/*
 * Renders terrain tiles whose geometry and lights are held in native code. The constructor builds
 * the Tilemap superclass, keeps the renderer in game, then calls native G with the inherited
 * tiles. Face-adding methods either pass their arrays straight to native ya or, for indexed
 * variants, first expand each triangle's three vertex indices into flat per-vertex arrays.
 * Light-adding methods append a LightSource to queue and register its hash, position, range and
 * colour with native A. The light-update methods then read queue to push intensities through
 * native t and invalidate visible tiles through the renderer's thread slot, while the region
 * methods delegate to invalidateArea.
 */
package unnamed;

public class NativeTileRenderer extends Tilemap implements Canvas2 {

	@Override
	public native void e();

	NativeTileRenderer(NativeSoftwareRenderer game, TextureBuffer context, int width,
			int height, int[][] heights, int[][] extraHeights, int scale,
			int tileSize, int flags) {
		// The superclass must be built before the native setup call, since that call passes the
		// inherited tiles rather than the heights argument.
		super(width, height, scale, heights);
		// game must be assigned before G runs, and every invalidation method later reaches the
		// thread slot through it.
		this.game = game;
		this.G(this.game, context, width, height, tiles, extraHeights, scale, tileSize, flags);
	}

	@Override
	protected void finalize() {
		// A zero handle skips the release request; a non-zero one queues this object on TaskQueue
		// with code 12, as releaseNative does.
		if (nativeid != 0L)
			TaskQueue.submit(this, (byte) 12);
	}

	/**
	 * Receives one intensity per queued light from updateLights and refreshLights.
	 */
	native void t(float[] coords);

	@Override
	public native void LA(int x, int y, int id);

	@Override
	public final void addTileFaces(int x, int y, int[] xCoords, int[] widths, int[] yCoords,
			int[] heights, int[] faceTextures, int[] faceFlags, int[] faceColours,
			int[] faceScales, PositionKey biasY, boolean visible) {
		// Each PositionKey field is multiplied by a fixed int constant before the native call,
		// with int overflow wrapping; every face-adding path here uses the same three constants,
		// so they must change together.
		ya(x, y, xCoords, widths, yCoords, heights, faceTextures,
				faceFlags, faceColours, faceScales, biasY.x * -1620343803,
				biasY.y * -1119096857, biasY.z * -625542651, visible);
	}

	native void ya(int tileX, int tileY, int[] xCoords, int[] widths,
			int[] yCoords, int[] heights, int[] faceTextures, int[] faceFlags,
			int[] faceColours, int[] faceScales, int biasX, int biasY, int biasZ,
			boolean visible);

	@Override
	public native void SA();

	// Expands the indexed triangles into per-vertex arrays before drawing them.
	@Override
	public void addIndexedTileFaces(int x, int y, int[] xCoords, int[] widths, int[] yCoords,
			int[] heights, int[] vertexA, int[] vertexB, int[] vertexC,
			int[] faceTextures, int[] faceFlags, int[] faceColours, int[] faceScales,
			PositionKey biasY, boolean visible) {
		// textured turns true on the first face whose texture is not -1; a null faceTextures
		// leaves it false.
		boolean textured = false;
		if (faceTextures != null) {
			int index = 0;
			for (int count = faceTextures.length; index < count; index++) {
				int texture = faceTextures[index];
				if (texture != -1) {
					textured = true;
					break;
				}
			}
		}
		// faceTextures must be non-null here: its length sets the face count, so null throws
		// NullPointerException despite the check above.
		int faceCount = faceTextures.length;
		// Each triangle becomes three output vertices, so every output array has faceCount * 3
		// slots; 4 faces give 12.
		int[] outX = new int[faceCount * 3];
		int[] outY = new int[faceCount * 3];
		int[] outTextures = new int[faceCount * 3];
		int[] outColours = new int[faceCount * 3];
		int[] outScales = new int[faceCount * 3];
		// Optional inputs that are null stay null in the output, so ya receives the same optional
		// arrays.
		int[] outFlags = (faceFlags != null ? new int[faceCount * 3] : null);
		int[] outWidths = (widths != null ? new int[faceCount * 3] : null);
		int[] outHeights = (heights != null ? new int[faceCount * 3] : null);
		int vertex = 0;
		// Face f fills slots 3f, 3f+1 and 3f+2 with vertices a, b and c. Position, width and
		// height are looked up by vertex index, while texture, flag, colour and scale are copied
		// from the face to all three; e.g. face 1 with indices 2, 5, 7 sets outX[3..5] to
		// xCoords[2], xCoords[5], xCoords[7].
		for (int face = 0; face < faceCount; face++) {
			int a = vertexA[face];
			int b = vertexB[face];
			int c = vertexC[face];
			outX[vertex] = xCoords[a];
			outY[vertex] = yCoords[a];
			outTextures[vertex] = faceTextures[face];
			outColours[vertex] = faceColours[face];
			outScales[vertex] = faceScales[face];
			if (faceFlags != null)
				outFlags[vertex] = faceFlags[face];
			if (widths != null)
				outWidths[vertex] = widths[a];
			if (heights != null)
				outHeights[vertex] = heights[a];
			vertex++;
			outX[vertex] = xCoords[b];
			outY[vertex] = yCoords[b];
			outTextures[vertex] = faceTextures[face];
			outColours[vertex] = faceColours[face];
			outScales[vertex] = faceScales[face];
			if (faceFlags != null)
				outFlags[vertex] = faceFlags[face];
			if (widths != null)
				outWidths[vertex] = widths[b];
			if (heights != null)
				outHeights[vertex] = heights[b];
			vertex++;
			outX[vertex] = xCoords[c];
			outY[vertex] = yCoords[c];
			outTextures[vertex] = faceTextures[face];
			outColours[vertex] = faceColours[face];
			outScales[vertex] = faceScales[face];
			if (faceFlags != null)
				outFlags[vertex] = faceFlags[face];
			if (widths != null)
				outWidths[vertex] = widths[c];
			if (heights != null)
				outHeights[vertex] = heights[c];
			vertex++;
		}
		// Faces are still sent when every texture is -1, provided flags were supplied; with
		// neither a real texture nor flags, nothing reaches native code.
		if (!textured) {
			if (outFlags != null)
				textured = true;
		}
		if (textured)
			ya(x, y, outX, outWidths, outY, outHeights,
					outTextures, outFlags, outColours, outScales,
					biasY.x * -1620343803, biasY.y * -1119096857,
					biasY.z * -625542651, visible);
	}

	@Override
	public native void UA(NodeRef node, int pass, int layer,
			int playerId, int dt, boolean cancel);

	@Override
	public native NodeRef j(int x, int y, NodeRef node);

	@Override
	public native NodeRef w(int x, int y, NodeRef node);

	native void ae(int tileX, int tileY, int[] xCoords, int[] widths,
			int[] yCoords, int[] heights, int[] faceTextures, int[] faceFlags,
			int[] faceColours, int[] faceScales, int biasX, int biasY, int biasZ,
			boolean visible);

	@Override
	public native void NA(NodeRef node, int pass, int layer,
			int playerId, int dt, boolean cancel);

	// Uploads the queued light intensities, then invalidates every visible tile in range.
	@Override
	public void updateLights(int centreX, int centreY, int range, boolean[][] visibleTiles, boolean flag, int level) {
		int index = 0;
		// One slot per queued light, filled in the queue's iteration order, so the array length
		// matches the light count exactly.
		float[] intensities = new float[queue.size(-1954166921)];
		for (LightSource light = (LightSource) queue.first((byte) -53); light != null; light = (LightSource) queue.next(-1316698631))
			intensities[index++] = light.getIntensity((byte) -62);
		// Intensities are sent before any tile is invalidated, so the invalidated tiles are
		// redrawn with the new values.
		t(intensities);
		// visibleTiles is indexed 0 to 2*range-1 on each axis, offset from centre - range; e.g.
		// centreX 10 with range 3 covers x 7 to 12. It must be at least 2*range on both axes.
		for (int dx = 0; dx < range + range; dx++) {
			for (int dy = 0; dy < range + range; dy++) {
				if (visibleTiles[dx][dy]) {
					int newX = centreX - range + dx;
					int newY = centreY - range + dy;
					// The stored width and height are each multiplied by a fixed constant before
					// comparing; tiles outside that bound or below zero are skipped rather than
					// invalidated.
					if (newX >= 0 && newX < width * -422877621
							&& newY >= 0 && newY < height * -580289639)
						game.getThreadSlot().invalidateTile(this, newX, newY);
				}
			}
		}
	}

	@Override
	public void addLight(LightSource node, int[] ods) {
		queue.add(node, (byte) -44);
		A(node.hashCode(), node.getX(824022938),
				node.getY(1155316540), node.getZ(156423730),
				node.getRange((byte) 17), node.getColour(1623967254), ods);
	}

	/**
	 * Called by every light-adding method right after the light is queued.
	 */
	native void A(int hash, int half, int x, int y,
			int width, int height, int[] nodeOds);

	native void ad(float[] sizes);

	@Override
	public native void x(int x, int y, int w);

	/**
	 * Same expansion as addIndexedTileFaces: triangles become per-vertex arrays, and ya is called
	 * only when a face is textured or flags are given.
	 */
	@Override
	public void addIndexedUnderlayFaces(int x, int y, int[] xCoords, int[] widths,
			int[] yCoords, int[] heights, int[] vertexA, int[] vertexB,
			int[] vertexC, int[] faceTextures, int[] faceFlags, int[] faceColours,
			int[] faceScales, PositionKey biasY, boolean visible) {
		boolean textured = false;
		if (faceTextures != null) {
			int index = 0;
			for (int count = faceTextures.length; index < count; index++) {
				int texture = faceTextures[index];
				if (texture != -1) {
					textured = true;
					break;
				}
			}
		}
		// A null faceTextures fails here; vertexA, vertexB and vertexC need at least faceCount
		// entries each.
		int faceCount = faceTextures.length;
		int[] outX = new int[faceCount * 3];
		int[] outY = new int[faceCount * 3];
		int[] outTextures = new int[faceCount * 3];
		int[] outColours = new int[faceCount * 3];
		int[] outScales = new int[faceCount * 3];
		int[] outFlags = (faceFlags != null ? new int[faceCount * 3] : null);
		int[] outWidths = (widths != null ? new int[faceCount * 3] : null);
		int[] outHeights = (heights != null ? new int[faceCount * 3] : null);
		int vertex = 0;
		// Vertex indices must be valid for xCoords and yCoords, and for widths and heights when
		// those are given, or an ArrayIndexOutOfBoundsException is thrown.
		for (int face = 0; face < faceCount; face++) {
			int a = vertexA[face];
			int b = vertexB[face];
			int c = vertexC[face];
			outX[vertex] = xCoords[a];
			outY[vertex] = yCoords[a];
			outTextures[vertex] = faceTextures[face];
			outColours[vertex] = faceColours[face];
			outScales[vertex] = faceScales[face];
			if (faceFlags != null)
				outFlags[vertex] = faceFlags[face];
			if (widths != null)
				outWidths[vertex] = widths[a];
			if (heights != null)
				outHeights[vertex] = heights[a];
			vertex++;
			outX[vertex] = xCoords[b];
			outY[vertex] = yCoords[b];
			outTextures[vertex] = faceTextures[face];
			outColours[vertex] = faceColours[face];
			outScales[vertex] = faceScales[face];
			if (faceFlags != null)
				outFlags[vertex] = faceFlags[face];
			if (widths != null)
				outWidths[vertex] = widths[b];
			if (heights != null)
				outHeights[vertex] = heights[b];
			vertex++;
			outX[vertex] = xCoords[c];
			outY[vertex] = yCoords[c];
			outTextures[vertex] = faceTextures[face];
			outColours[vertex] = faceColours[face];
			outScales[vertex] = faceScales[face];
			if (faceFlags != null)
				outFlags[vertex] = faceFlags[face];
			if (widths != null)
				outWidths[vertex] = widths[c];
			if (heights != null)
				outHeights[vertex] = heights[c];
			vertex++;
		}
		// Flags alone are enough to send untextured faces on to ya.
		if (!textured) {
			if (outFlags != null)
				textured = true;
		}
		if (textured)
			ya(x, y, outX, outWidths, outY, outHeights, outTextures,
					outFlags, outColours, outScales, biasY.x * -1620343803,
					biasY.y * -1119096857, biasY.z * -625542651,
					visible);
	}

	@Override
	public void refreshLights(int centreX, int centreY, int range, boolean[][] visibleTiles, boolean flag, int level) {
		int index = 0;
		float[] intensities = new float[queue.size(-780633362)];
		for (LightSource light = (LightSource) queue.first((byte) -102); light != null; light = (LightSource) queue.next(79130588))
			intensities[index++] = light.getIntensity((byte) -121);
		t(intensities);
		// Loop bounds and the in-map check match updateLights exactly.
		for (int dx = 0; dx < range + range; dx++) {
			for (int dy = 0; dy < range + range; dy++) {
				if (visibleTiles[dx][dy]) {
					int newX = centreX - range + dx;
					int newY = centreY - range + dy;
					if (newX >= 0 && newX < width * -422877621
							&& newY >= 0 && newY < height * -580289639)
						game.getThreadSlot().invalidateTile(this, newX, newY);
				}
			}
		}
	}

	@Override
	public void addIndexedOverlayFaces(int x, int y, int[] xCoords, int[] widths,
			int[] yCoords, int[] heights, int[] vertexA, int[] vertexB,
			int[] vertexC, int[] faceTextures, int[] faceFlags, int[] faceColours,
			int[] faceScales, PositionKey biasY, boolean visible) {
		boolean textured = false;
		if (faceTextures != null) {
			int index = 0;
			for (int count = faceTextures.length; index < count; index++) {
				int texture = faceTextures[index];
				if (texture != -1) {
					textured = true;
					break;
				}
			}
		}
		int faceCount = faceTextures.length;
		int[] outX = new int[faceCount * 3];
		int[] outY = new int[faceCount * 3];
		int[] outTextures = new int[faceCount * 3];
		int[] outColours = new int[faceCount * 3];
		int[] outScales = new int[faceCount * 3];
		int[] outFlags = (faceFlags != null ? new int[faceCount * 3] : null);
		int[] outWidths = (widths != null ? new int[faceCount * 3] : null);
		int[] outHeights = (heights != null ? new int[faceCount * 3] : null);
		int vertex = 0;
		for (int face = 0; face < faceCount; face++) {
			// Each face reads three vertex indices; position and size come from those vertices,
			// the rest from the face.
			int a = vertexA[face];
			int b = vertexB[face];
			int c = vertexC[face];
			outX[vertex] = xCoords[a];
			outY[vertex] = yCoords[a];
			outTextures[vertex] = faceTextures[face];
			outColours[vertex] = faceColours[face];
			outScales[vertex] = faceScales[face];
			if (faceFlags != null)
				outFlags[vertex] = faceFlags[face];
			if (widths != null)
				outWidths[vertex] = widths[a];
			if (heights != null)
				outHeights[vertex] = heights[a];
			vertex++;
			outX[vertex] = xCoords[b];
			outY[vertex] = yCoords[b];
			outTextures[vertex] = faceTextures[face];
			outColours[vertex] = faceColours[face];
			outScales[vertex] = faceScales[face];
			if (faceFlags != null)
				outFlags[vertex] = faceFlags[face];
			if (widths != null)
				outWidths[vertex] = widths[b];
			if (heights != null)
				outHeights[vertex] = heights[b];
			vertex++;
			outX[vertex] = xCoords[c];
			outY[vertex] = yCoords[c];
			outTextures[vertex] = faceTextures[face];
			outColours[vertex] = faceColours[face];
			outScales[vertex] = faceScales[face];
			if (faceFlags != null)
				outFlags[vertex] = faceFlags[face];
			if (widths != null)
				outWidths[vertex] = widths[c];
			if (heights != null)
				outHeights[vertex] = heights[c];
			vertex++;
		}
		// Without any real texture and without flags, the expanded arrays are dropped and nothing
		// is drawn.
		if (!textured) {
			if (outFlags != null)
				textured = true;
		}
		if (textured)
			ya(x, y, outX, outWidths, outY, outHeights, outTextures,
					outFlags, outColours, outScales, biasY.x * -1620343803,
					biasY.y * -1119096857, biasY.z * -625542651,
					visible);
	}

	@Override
	public final void addUnderlayFaces(int x, int y, int[] xCoords, int[] widths,
			int[] yCoords, int[] heights, int[] faceTextures, int[] faceFlags,
			int[] faceColours, int[] faceScales, PositionKey biasY, boolean visible) {
		ya(x, y, xCoords, widths, yCoords, heights, faceTextures,
				faceFlags, faceColours, faceScales, biasY.x * -1620343803,
				biasY.y * -1119096857, biasY.z * -625542651, visible);
	}

	/**
	 * Called once from the constructor with the tiles built by the superclass.
	 */
	native void G(NativeSoftwareRenderer device, TextureBuffer context, int width, int height,
			int[][] heights, int[][] extraHeights, int scale, int tileSize, int flags);

	@Override
	public final void addOverlayFaces(int x, int y, int[] xCoords, int[] widths,
			int[] yCoords, int[] heights, int[] faceTextures, int[] faceFlags,
			int[] faceColours, int[] faceScales, PositionKey biasY, boolean visible) {
		ya(x, y, xCoords, widths, yCoords, heights, faceTextures,
				faceFlags, faceColours, faceScales, biasY.x * -1620343803,
				biasY.y * -1119096857, biasY.z * -625542651, visible);
	}

	native void as(int hash, int half, int x,
			int y, int width, int height,
			int[] nodeOds);

	@Override
	public void registerLight(LightSource node, int[] ods) {
		queue.add(node, (byte) -24);
		A(node.hashCode(), node.getX(1448239159),
				node.getY(336358223), node.getZ(156423730),
				node.getRange((byte) 44), node.getColour(1432850859), ods);
	}

	@Override
	public void fillRegion(int x, int y, int width, int length, int level, int offsetX,
			int offsetY, boolean[][] visibleTiles) {
		game.getThreadSlot().invalidateArea(this, x, y, width, length,
				level, offsetX, offsetY, visibleTiles);
	}

	@Override
	public void markRegionDirty(int x, int y, int width, int length, int level, int offsetX,
			int offsetY, boolean[][] visibleTiles) {
		game.getThreadSlot().invalidateArea(this, x, y, width, length,
				level, offsetX, offsetY, visibleTiles);
	}

	@Override
	public void refreshRegion(int x, int y, int width, int length, int level, int offsetX,
			int offsetY, boolean[][] visibleTiles) {
		game.getThreadSlot().invalidateArea(this, x, y, width, length,
				level, offsetX, offsetY, visibleTiles);
	}

	@Override
	public final void addBlendedFaces(int x, int y, int[] xCoords, int[] widths,
			int[] yCoords, int[] heights, int[] faceTextures, int[] faceFlags,
			int[] faceColours, int[] faceScales, PositionKey biasY, boolean visible) {
		ya(x, y, xCoords, widths, yCoords, heights, faceTextures,
				faceFlags, faceColours, faceScales, biasY.x * -1620343803,
				biasY.y * -1119096857, biasY.z * -625542651, visible);
	}

	@Override
	public native void f(NodeRef node, int pass, int layer,
			int playerId, int dt, boolean cancel);

	/**
	 * Always returns true, so this check never filters out a node.
	 */
	@Override
	public boolean canDrawNode(NodeRef node, int pass, int layer, int playerId,
			int dt, boolean cancel) {
		return true;
	}

	@Override
	public boolean acceptsNode(NodeRef node, int pass, int layer, int playerId,
			int dt, boolean cancel) {
		return true;
	}

	@Override
	public boolean supportsNode(NodeRef node, int pass, int layer, int playerId,
			int dt, boolean cancel) {
		return true;
	}

	@Override
	public native void ax(NodeRef node, int pass, int layer,
			int playerId, int dt, boolean cancel);

	@Override
	public boolean handlesNode(NodeRef node, int pass, int layer, int playerId,
			int dt, boolean cancel) {
		return true;
	}

	@Override
	public native void at(NodeRef node, int pass, int layer,
			int playerId, int dt, boolean cancel);

	@Override
	public void attachLight(LightSource node, int[] ods) {
		queue.add(node, (byte) -22);
		A(node.hashCode(), node.getX(1640209954),
				node.getY(-1530739315), node.getZ(156423730),
				node.getRange((byte) 81), node.getColour(1902241545), ods);
	}

	@Override
	public void queueLight(LightSource node, int[] ods) {
		queue.add(node, (byte) -100);
		A(node.hashCode(), node.getX(1533816003),
				node.getY(-1190149860), node.getZ(156423730),
				node.getRange((byte) 44), node.getColour(1862829281), ods);
	}

	@Override
	public void insertLight(LightSource node, int[] ods) {
		queue.add(node, (byte) -103);
		A(node.hashCode(), node.getX(-641337456),
				node.getY(1841763651), node.getZ(156423730),
				node.getRange((byte) 123), node.getColour(2064361885), ods);
	}

	@Override
	public void addIndexedBlendedFaces(int x, int y, int[] xCoords, int[] widths,
			int[] yCoords, int[] heights, int[] vertexA, int[] vertexB,
			int[] vertexC, int[] faceTextures, int[] faceFlags, int[] faceColours,
			int[] faceScales, PositionKey biasY, boolean visible) {
		boolean textured = false;
		if (faceTextures != null) {
			int index = 0;
			for (int count = faceTextures.length; index < count; index++) {
				int texture = faceTextures[index];
				if (texture != -1) {
					textured = true;
					break;
				}
			}
		}
		// faceTextures must be non-null because its length sizes every output array.
		int faceCount = faceTextures.length;
		int[] outX = new int[faceCount * 3];
		int[] outY = new int[faceCount * 3];
		int[] outTextures = new int[faceCount * 3];
		int[] outColours = new int[faceCount * 3];
		int[] outScales = new int[faceCount * 3];
		int[] outFlags = (faceFlags != null ? new int[faceCount * 3] : null);
		int[] outWidths = (widths != null ? new int[faceCount * 3] : null);
		int[] outHeights = (heights != null ? new int[faceCount * 3] : null);
		int vertex = 0;
		for (int face = 0; face < faceCount; face++) {
			int a = vertexA[face];
			int b = vertexB[face];
			int c = vertexC[face];
			outX[vertex] = xCoords[a];
			outY[vertex] = yCoords[a];
			outTextures[vertex] = faceTextures[face];
			outColours[vertex] = faceColours[face];
			outScales[vertex] = faceScales[face];
			if (faceFlags != null)
				outFlags[vertex] = faceFlags[face];
			if (widths != null)
				outWidths[vertex] = widths[a];
			if (heights != null)
				outHeights[vertex] = heights[a];
			vertex++;
			outX[vertex] = xCoords[b];
			outY[vertex] = yCoords[b];
			outTextures[vertex] = faceTextures[face];
			outColours[vertex] = faceColours[face];
			outScales[vertex] = faceScales[face];
			if (faceFlags != null)
				outFlags[vertex] = faceFlags[face];
			if (widths != null)
				outWidths[vertex] = widths[b];
			if (heights != null)
				outHeights[vertex] = heights[b];
			vertex++;
			outX[vertex] = xCoords[c];
			outY[vertex] = yCoords[c];
			outTextures[vertex] = faceTextures[face];
			outColours[vertex] = faceColours[face];
			outScales[vertex] = faceScales[face];
			if (faceFlags != null)
				outFlags[vertex] = faceFlags[face];
			if (widths != null)
				outWidths[vertex] = widths[c];
			if (heights != null)
				outHeights[vertex] = heights[c];
			vertex++;
		}
		// An untextured face list still draws when faceFlags is non-null.
		if (!textured) {
			if (outFlags != null)
				textured = true;
		}
		if (textured)
			ya(x, y, outX, outWidths, outY, outHeights, outTextures,
					outFlags, outColours, outScales, biasY.x * -1620343803,
					biasY.y * -1119096857, biasY.z * -625542651,
					visible);
	}

	@Override
	public void appendLight(LightSource node, int[] ods) {
		queue.add(node, (byte) -29);
		A(node.hashCode(), node.getX(1427245319),
				node.getY(2059397848), node.getZ(156423730),
				node.getRange((byte) 69), node.getColour(1525461513), ods);
	}

	/**
	 * Same handle check and release queueing as finalize, callable directly.
	 */
	void releaseNative() {
		if (nativeid != 0L)
			TaskQueue.submit(this, (byte) 12);
	}

	@Override
	public native void z(boolean visible);

	@Override
	public native void y(boolean visible);

	native void ab(NativeSoftwareRenderer device, TextureBuffer context, int width, int height,
			int[][] heights, int[][] extraHeights, int scale, int tileSize, int flags);

	native void az(int tileX, int tileY, int[] xCoords, int[] widths,
			int[] yCoords, int[] heights, int[] faceTextures, int[] faceFlags,
			int[] faceColours, int[] faceScales, int biasX, int biasY, int biasZ,
			boolean visible);

	@Override
	public void updateRegion(int x, int y, int width, int length, int level, int offsetX,
			int offsetY, boolean[][] visibleTiles) {
		game.getThreadSlot().invalidateArea(this, x, y, width, length,
				level, offsetX, offsetY, visibleTiles);
	}

	native void aq(int tileX, int tileY, int[] xCoords, int[] widths,
			int[] yCoords, int[] heights, int[] faceTextures, int[] faceFlags,
			int[] faceColours, int[] faceScales, int biasX, int biasY, int biasZ,
			boolean visible);

	native void ar(int hash, int half, int x,
			int y, int width, int height,
			int[] nodeOds);

	@Override
	public native void af(NodeRef node, int pass, int layer,
			int playerId, int dt, boolean cancel);

	native void au(float[] alphas);

	@Override
	public native void ma(boolean dirty);

	/**
	 * Native handle; only its zero or non-zero state is read, to decide whether release is queued.
	 */
	long nativeid;
	/**
	 * Set in the constructor; supplies the thread slot used for every tile and area invalidation.
	 */
	NativeSoftwareRenderer game;
	/**
	 * Holds every light added through the light-adding methods; its size and iteration order shape
	 * the intensity array sent to t.
	 */
	NodeQueue queue = new NodeQueue();
}
