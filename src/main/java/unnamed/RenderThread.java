package unnamed;

/**
 * One slot of the native software renderer's pool: the thread it serves and the native span and
 * depth buffers, width by height, that this thread rasterizes with.
 */
public class RenderThread {
	/** The thread this slot serves; set by releaseBuffers, which each thread calls on its slot. */
	Thread thread;
	/**
	 * Every native call below passes this id, so it must come from create and stay set while the
	 * slot is used.
	 */
	long nativeid;

	/** Scratch matrix for the models this thread transforms. */
	final Matrix4 spareMatrix = new Matrix4();

	RenderThread(NativeSoftwareRenderer renderer, int width, int height) {
		// The native buffers are created in the constructor, so they exist before any draw call.
		nativeid = create(renderer, width, height);
	}

	native long create(NativeSoftwareRenderer renderer, int width, int height);

	native void clear(long id);

	/**
	 * Binds the slot to the calling thread and clears its buffers.
	 */
	void releaseBuffers() {
		thread = Thread.currentThread();
		// Clears only this slot's buffers, not those of other slots in the pool.
		clear(nativeid);
	}

	/**
	 * Draws count queued entries. positions holds three ints per entry (offsetY, offsetX, scale);
	 * heights, limits and widths one each.
	 */
	void renderBatch(NativeSoftwareRenderer renderer, int[] positions, int[] heights, int[] limits, short[] widths, int count) {
		// The arrays must hold at least count entries; positions needs three ints per entry, so 10
		// entries take 30 ints.
		drawBatch(nativeid, renderer, positions, heights, limits, widths, count);
	}

	native void drawBatch(long id, NativeSoftwareRenderer renderer, int[] positions, int[] heights, int[] limits, short[] widths, int count);

	void renderPrimitive(NativeSoftwareRenderer renderer, int x1, int y1, int x2, int y2, int x3, int y3, int color) {
		drawTriangle(nativeid, renderer, x1, y1, x2, y2, x3, y3, color);
	}

	native void drawTriangle(long id, NativeSoftwareRenderer renderer, int x1, int y1, int x2, int y2, int x3, int y3, int color);

	/** Draws tile x, y of the tile map with this slot's buffers. */
	native void invalidateTile(NativeTileRenderer tiles, int x, int y);

	/**
	 * Draws the tiles of the area that visibleTiles marks, the area's corner at x, y and its
	 * tile offset at offsetX, offsetY.
	 */
	native void invalidateArea(NativeTileRenderer tiles, int x, int y, int width, int length, int level, int offsetX, int offsetY,
			boolean[][] visibleTiles);

	native void readTransforms(RenderModel model, int[] buffer, ModelFrame frame);

	native ModelLoader copyModel(RenderModel model, byte type, int flags, boolean enabled);

	/** Joins other's geometry into model, other offset by dx, dy, dz. */
	native void attachModel(RenderModel model, ModelLoader other, int dx, int dy, int dz, boolean enabled);

	/** Whether screen point x, y falls on the model drawn with frame. */
	native boolean testIntersection(RenderModel model, int x, int y, ModelFrame frame, boolean enabled);

	/** Writes the model's bounds under frame to bounds, slots 0 to 5; with bounds null, only transforms. */
	native void reformatModelBuffer(RenderModel model, ModelFrame frame, int[] bounds, int identity);
}
