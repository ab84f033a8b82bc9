/*
 * Software renderer whose Java side keeps the transform and viewport state, builds the objects the
 * rest of the client draws with, and hands pixel work to native methods. setMatrixStack and the
 * setCurrentState methods each recompute modelViewState from projectionState and currentState. The
 * projection and clip-flag methods read that matrix together with halfWidth, halfHeight, centerX
 * and centerY, which initViewport and setViewportBounds set. Factory methods pass currentTexture,
 * the buffer chosen by setActiveBuffer, into the sprite batches, meshes, indexed textures and
 * fonts they build, and resourceList tracks texture buffers so endFrame can flush them and
 * disposal can release them. Batch uploads go through static arrays that several names share, so
 * all instances share them and each fill overwrites the last; the constructor must finish its
 * setup steps in order, and any failure there disposes the object and throws.
 */
package unnamed;

import java.awt.Canvas;

public class NativeSoftwareRenderer extends RenderContext implements FlagListener {

	/**
	 * Sizes floatBuffer, and so depthBuffer, and is one of the three sizes compared for
	 * tempIndices. With 20 slots, submitVertices can take at most 20 points per call.
	 */
	static final int VECTOR_SLOTS = 20;

	/**
	 * Number of leading entries in threads that getThreadSlot scans. Only the resizeThreadPool
	 * methods set it, and the setBufferSize methods throw when it is above 1.
	 */
	int threadCount;

	boolean initialized;

	/**
	 * Every TextureBuffer from createTextureBuffer or createTextureBufferAlt is appended here. The
	 * endFrame methods call flushState on each entry, and the dispose paths call releaseState on
	 * each and then clear the list.
	 */
	NodeQueue resourceList;

	/**
	 * Width and height handed to every RenderThread when the pool is built. The constructor starts
	 * both at 4096, and setBufferSize sets both to the same value before rebuilding the pool, so
	 * changing them has no effect on threads that already exist.
	 */
	int texWidth;
	int texHeight;
	/**
	 * Fresh identity-like Matrix4 made by the constructor and returned by getDefaultState; the
	 * dispose paths set it to null.
	 */
	Matrix4 defaultState;
	ModelFrame defaultMatrixStack;
	/**
	 * Frame last passed to setMatrixStack. projectionState is rebuilt from it on each such call,
	 * so the two stay in step only through that method.
	 */
	ModelFrame currentMatrixStack;
	/**
	 * Rebuilt from currentMatrixStack by setMatrixStack. Its entries 2, 6, 10 and 14 give the
	 * depth that projectPoint and projectClipped write to out[2], taken before any division by w.
	 */
	Matrix4 projectionState;
	/**
	 * Combined matrix recomputed from projectionState and currentState whenever either changes.
	 * Every clip and projection method reads it with a column-major layout: entries 0, 4, 8 and 12
	 * give clip x, 1, 5, 9 and 13 give y, 2, 6, 10 and 14 give z, and 3, 7, 11 and 15 give w.
	 */
	Matrix4 modelViewState;
	/**
	 * halfWidth, halfHeight, centerX and centerY map clip space to pixels as centerX + halfWidth *
	 * x / w and centerY + halfHeight * y / w. For a 100 by 50 viewport at (10, 20), halfWidth is
	 * 50 and centerX is 60, so x / w of -1 lands on pixel 10 and +1 on pixel 110.
	 */
	float halfWidth;
	float centerX;
	float halfHeight;
	/**
	 * Matrix last passed to a setCurrentState method. The reference is stored as given, so changes
	 * made to that Matrix4 later reach modelViewState only when a setter runs again.
	 */
	Matrix4 currentState;
	/**
	 * Pool of per-thread render slots, looked up by the calling thread in getThreadSlot. The
	 * resizeThreadPool methods replace the whole array, and the dispose paths set it to null.
	 */
	RenderThread[] threads;
	static final int MAX_THREADS_DEFAULT = 4;
	/**
	 * One of the three sizes compared when tempIndices is allocated.
	 */
	static final int MAX_VERTEX_ATTRS = 104;
	static final int DEFAULT_TILE_SIZE = 20;
	/**
	 * Buffer chosen by setActiveBuffer, or null. Factory methods read it at call time, so objects
	 * made before a switch keep the buffer that was active when they were created.
	 */
	TextureBuffer currentTexture;
	/**
	 * tempIndices gets max(104, 20, 24573) = 24573 ints. pixelBuffer, indexBuffer, shortBuffer and
	 * byteBuffer each get 24573 / 3 = 8191 slots, so fillBuffers can take 8191 entries, which fill
	 * triangleBuffer exactly at three ints each.
	 */
	static final int MAX_BUFFER_SIZE = 24573;
	/**
	 * The constructor sets this to 0 and no Java code shown changes it. finalize and
	 * releaseNativeHandle submit this object to TaskQueue only when it is nonzero.
	 */
	long nativeid;
	/**
	 * Six-int array, also reachable as scratch.
	 */
	static int[] colorBuffer = new int[6];
	/**
	 * One shared array of 24573 ints behind vertexBuffer, vertexIndexBuffer, triangleBuffer and
	 * transformBuffer. It is static, so every renderer instance and every caller writes into the
	 * same storage.
	 */
	static int[] tempIndices = new int[Math.max(Math.max(MAX_VERTEX_ATTRS, VECTOR_SLOTS), MAX_BUFFER_SIZE)];
	static int[] vertexBuffer = tempIndices;
	/**
	 * Twenty floats, also reachable as depthBuffer, where submitVertices stores one scale value
	 * per point.
	 */
	static float[] floatBuffer = new float[VECTOR_SLOTS];
	static float[] depthBuffer = floatBuffer;
	// several buffers share one backing array
	static int[] vertexIndexBuffer = tempIndices;
	static int[] triangleBuffer = tempIndices;
	/** Where RenderModel reads the transforms and the bounds (slots 0 to 5) the natives write. */
	static int[] transformBuffer = tempIndices;
	static int[] scratch = colorBuffer;
	/**
	 * Per-entry arrays that fillBuffers fills in step with triangleBuffer, one slot per list
	 * entry. Like the arrays above they are static and shared.
	 */
	static int[] pixelBuffer = new int[MAX_BUFFER_SIZE / 3];
	static int[] indexBuffer = new int[MAX_BUFFER_SIZE / 3];
	static short[] shortBuffer = new short[MAX_BUFFER_SIZE / 3];
	static byte[] byteBuffer = new byte[MAX_BUFFER_SIZE / 3];
	float centerY;
	/**
	 * Guards the dispose paths. It is set as their last step, so an exception partway through
	 * leaves it false and a later call runs the whole sequence again.
	 */
	boolean disposed = false;

	public ScriptOps7 transformBounds(ScriptOps7 from, ScriptOps7 to, float amount, ScriptOps7 out) {
		return null;
	}

	public native void fg(int x1, int y1, int x2, int y2, int color, int mode);

	/**
	 * Every call throws IllegalStateException whatever its arguments, so callers must not route
	 * the per-vertex-depth triangle path to this renderer.
	 */
	@Override
	public void drawPrimitiveUnsupported(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3, int color1, int color2,
			int color3, int mode) {
		throw new IllegalStateException();
	}

	native void R(int x1, int y1, int x2, int y2, int color, int mode, GeneralUtil texture, int textureX, int textureY);

	native void da();

	native void Y(int frame);

	native void fh(int x, int y, int length, int color, int mode);

	native void Q(int count, int[] data, float[] values);

	Object createAdapter() {
		return new RenderModel(this); // guess: the empty native model, whose one-argument constructor nothing else calls
	}

	/**
	 * Builds the batch on currentTexture as it stands now, so setActiveBuffer has to run first if
	 * the batch needs a particular buffer.
	 */
	@Override
	public RenderModel createSpriteBatch(ModelData2 model, int x, int y, int width, int height) {
		return new RenderModel(this, currentTexture, model, x, y, width, height);
	}

	native void V(short id, short shortValue, int level, byte mode, byte index, int ticks, boolean large, byte weight, byte cached,
			byte levelValue, byte kind, boolean visible, boolean pressed, boolean audio, boolean locked, boolean blend, byte state,
			boolean active, boolean hidden, int total);

	public boolean supportsTiling() {
		return true;
	}

	/**
	 * runFinalization comes before flushPending so that any finalizer run by this pass, such as
	 * one that submits to TaskQueue, has already done so when the queue is flushed.
	 */
	void collectGarbage() {
		System.gc();
		System.runFinalization();
		TaskQueue.flushPending(438399350);
	}

	public boolean supportsClipping() {
		return true;
	}

	@Override
	public native void ma(boolean enabled);

	/**
	 * Walks dispatcher.entries from first to last and writes each DisplayConfig into the shared
	 * arrays. triangleBuffer gets offsetY, offsetX and scale at positions 3i, 3i+1 and 3i+2.
	 * pixelBuffer, shortBuffer and indexBuffer get height, width and limit at position i, and
	 * byteBuffer gets depth at i only when withDepth is true. For two entries that means
	 * triangleBuffer[0..5] and slots 0 and 1 of the others. More than 8191 entries runs past the
	 * arrays and throws ArrayIndexOutOfBoundsException.
	 */
	void fillBuffers(PageProcessor dispatcher, boolean withDepth) {
		int triangleIndex = 0;
		int pixelIndex = 0;
		int indexIndex = 0;
		int shortIndex = 0;
		int byteIndex = 0;
		for (DisplayConfig config = (DisplayConfig) dispatcher.entries.first((byte) -80); config != null; config = (DisplayConfig) dispatcher.entries.next(1235787393)) {
			triangleBuffer[triangleIndex++] = config.offsetY;
			triangleBuffer[triangleIndex++] = config.offsetX;
			triangleBuffer[triangleIndex++] = config.scale;
			pixelBuffer[pixelIndex++] = config.height;
			// The cast keeps only the low 16 bits, so a width above 32767 is stored as a negative
			// short.
			shortBuffer[shortIndex++] = (short) config.width;
			indexBuffer[indexIndex++] = config.limit;
			if (withDepth) {
				byteBuffer[byteIndex++] = config.depth;
			}
		}
	}

	/**
	 * Returns a new TimedState on each call, built from the same fixed values.
	 */
	public TimedState getCapabilities() {
		return new TimedState(0, "SSE", 1, "CPU", 0L);
	}

	@Override
	void resizeTarget(int width, int height) throws ErrorCodeException {
		CanvasSurface ctx = (CanvasSurface) getSurface((short) 0);
		if (ctx == null) {
			throw new IllegalStateException();
		}
		ctx.setPixel(width, height);
		if (settings != null) {
			settings.notifyListeners(1737214777);
		}
	}

	public void flushQueue() {
	}

	@Override
	void disposeAlt() {
		if (disposed) {
			return;
		}
		threads = null;
		currentTexture = null;
		defaultState = null;
		// Releases the state of each buffer before the list is emptied; clearing first would leave
		// no way to reach them.
		for (TextureBuffer buffer = (TextureBuffer) resourceList.firstCursor((byte) -94); buffer != null; buffer = (TextureBuffer) resourceList.nextCursorC(-1565514241)) {
			buffer.releaseState();
		}
		resourceList.clear(1889152103);
		da();
		// initialized is true only after SceneSetup2.configure ran in the constructor. Resetting it
		// here keeps the flag cleanup from running twice.
		if (initialized) {
			GameHelper.clearPendingFlags(false, true, 631471578);
			initialized = false;
		}
		collectGarbage();
		TaskQueue.releaseLock((byte) 61);
		disposed = true;
	}

	/**
	 * Flushes TaskQueue, passes the frame number to Y, and then calls flushState on each tracked
	 * buffer in list order. An empty resourceList skips only the last step.
	 */
	public void endFrame(int frame) {
		TaskQueue.flushPending(-1747359121);
		Y(frame);
		for (TextureBuffer buffer = (TextureBuffer) resourceList.firstCursor((byte) -79); buffer != null; buffer = (TextureBuffer) resourceList.nextCursorC(-340132362)) {
			buffer.flushState();
		}
	}

	public native int za();

	public boolean supportsLighting() {
		return true;
	}

	public boolean supportsDepthAlt() {
		return true;
	}

	public boolean supportsPalette() {
		return true;
	}

	public boolean supportsShaders() {
		return false;
	}

	@Override
	public void setCurrentState(Matrix4 state) {
		currentState = state;
		wa(currentState.values);
		modelViewState.multiply(projectionState, currentState);
	}

	public boolean supportsInstancing() {
		return true;
	}

	public boolean supportsDepthBuffer() {
		return false;
	}

	public boolean supportsFramebuffer() {
		return true;
	}

	public boolean supportsAlpha() {
		return true;
	}

	@Override
	public Matrix4 getCurrentState() {
		return currentState;
	}

	public int getMaxTextureUnits() {
		return 4;
	}

	// bits: 1/2 left/right, 4/8 bottom/top, 16/32 near/far, set when both points lie outside that plane
	public int computeClipFlags(int x0, int y0, int z0, int x1, int y1, int z1) {
		int flags = 0;
		float clipZ0 = modelViewState.values[14] + modelViewState.values[2] * x0 + modelViewState.values[6] * y0 + modelViewState.values[10] * z0;
		float clipZ1 = modelViewState.values[14] + modelViewState.values[2] * x1 + modelViewState.values[6] * y1 + modelViewState.values[10] * z1;
		float clipW0 = modelViewState.values[15] + modelViewState.values[3] * x0 + modelViewState.values[7] * y0
				+ modelViewState.values[11] * z0;
		float clipW1 = modelViewState.values[15] + modelViewState.values[3] * x1 + modelViewState.values[7] * y1
				+ modelViewState.values[11] * z1;
		// Near and far are tested with else-if, so at most one of bits 16 and 32 is set, while the
		// x and y pairs are tested separately.
		if (clipZ0 < -clipW0 && clipZ1 < -clipW1) {
			flags |= 16;
		} else if (clipZ0 > clipW0 && clipZ1 > clipW1) {
			flags |= 32;
		}
		float clipX0 = modelViewState.values[12] + modelViewState.values[0] * x0 + modelViewState.values[4] * y0 + modelViewState.values[8] * z0;
		float clipX1 = modelViewState.values[12] + modelViewState.values[0] * x1 + modelViewState.values[4] * y1 + modelViewState.values[8] * z1;
		if (clipX0 < -clipW0 && clipX1 < -clipW1) {
			flags |= 1;
		}
		if (clipX0 > clipW0 && clipX1 > clipW1) {
			flags |= 2;
		}
		float clipY0 = modelViewState.values[13] + modelViewState.values[1] * x0 + modelViewState.values[5] * y0 + modelViewState.values[9] * z0;
		float clipY1 = modelViewState.values[13] + modelViewState.values[1] * x1 + modelViewState.values[5] * y1 + modelViewState.values[9] * z1;
		if (clipY0 < -clipW0 && clipY1 < -clipW1) {
			flags |= 4;
		}
		if (clipY0 > clipW0 && clipY1 > clipW1) {
			flags |= 8;
		}
		return flags;
	}

	public native int[] am(int x, int y, int width, int height);

	public void noopEnd() {
	}

	@Override
	public void drawPrimitive(int x1, int y1, int x2, int y2, int color, int mode) {
		YA(x1, y1, x2, y2, color, mode);
	}

	native void PA(CanvasSurface surface);

	@Override
	public Lifecycle createSurface(int width, int height) {
		return new NativeSurface2(width, height);
	}

	@Override
	public void initViewport() {
		halfWidth = getSurface((short) 11948).getWidth() / 2.0F;
		halfHeight = getSurface((short) -18100).getHeight() / 2.0F;
		centerX = halfWidth;
		centerY = halfHeight;
		k();
	}

	native void k();

	@Override
	public void setViewportBounds(int x, int y, int width, int height) {
		halfWidth = width / 2.0F;
		halfHeight = height / 2.0F;
		centerX = x + halfWidth;
		centerY = y + halfHeight;
		A(x, y, width, height);
	}

	public final void submitPoint(int index, PositionKey point) {
		// Passes the index and the point's x, y and z to JA, each multiplied by its own constant
		// in int arithmetic, where overflow wraps.
		JA(index, point.x * -1620343803, point.y * -1119096857, point.z * -625542651);
	}

	public native void GA(float x, float y);

	@Override
	public native void L();

	@Override
	public Matrix4 getDefaultState() {
		return defaultState;
	}

	public native void o(int x, int y, int width, int height);

	public native void qa(int[] data);

	public native void ba(int x, int y);

	public native void eg(boolean enabled);

	@Override
	public native void B(int x1, int y1, int x2, int y2, int color, int mode);

	@Override
	public native void XA(int x, int y, int length, int color, int mode);

	public native int[] eh(int x, int y, int width, int height);

	public native void ic(int index, float x, float y, float z, float radius, float intensity);

	@Override
	public native void G(int x, int y, int length, int color, int mode);

	public void drawPrimitiveB(int x1, int y1, int x2, int y2, int color, int mode) {
		// Passes all six arguments unchanged to YA, as drawPrimitive does.
		YA(x1, y1, x2, y2, color, mode);
	}

	@Override
	public void drawTexturedRect(int x1, int y1, int x2, int y2, int color, int mode, GeneralUtil texture, int textureX, int textureY) {
		R(x1, y1, x2, y2, color, mode, texture, textureX, textureY);
	}

	native void CA(int x, int y, int length, int color, int mode);

	public native void fo(float x, float y);

	@Override
	public void drawTexturedQuad(int x1, int y1, int x2, int y2, int color, int mode, GeneralUtil texture, int textureX, int textureY,
			int textureWidth, int textureHeight, int alpha) {
	}

	public void drawGradient(int x1, int y1, int x2, int y2, int x3, int y3, int color1, int color2, int color3) {
	}

	/**
	 * Same computation and bit layout as computeClipFlags.
	 */
	public int computeClipFlagsB(int x0, int y0, int z0, int x1, int y1, int z1) {
		int flags = 0;
		float clipZ0 = modelViewState.values[14] + modelViewState.values[2] * x0 + modelViewState.values[6] * y0 + modelViewState.values[10] * z0;
		float clipZ1 = modelViewState.values[14] + modelViewState.values[2] * x1 + modelViewState.values[6] * y1 + modelViewState.values[10] * z1;
		float clipW0 = modelViewState.values[15] + modelViewState.values[3] * x0 + modelViewState.values[7] * y0
				+ modelViewState.values[11] * z0;
		float clipW1 = modelViewState.values[15] + modelViewState.values[3] * x1 + modelViewState.values[7] * y1
				+ modelViewState.values[11] * z1;
		if (clipZ0 < -clipW0 && clipZ1 < -clipW1) {
			flags |= 16;
		} else if (clipZ0 > clipW0 && clipZ1 > clipW1) {
			flags |= 32;
		}
		float clipX0 = modelViewState.values[12] + modelViewState.values[0] * x0 + modelViewState.values[4] * y0 + modelViewState.values[8] * z0;
		float clipX1 = modelViewState.values[12] + modelViewState.values[0] * x1 + modelViewState.values[4] * y1 + modelViewState.values[8] * z1;
		if (clipX0 < -clipW0 && clipX1 < -clipW1) {
			flags |= 1;
		}
		if (clipX0 > clipW0 && clipX1 > clipW1) {
			flags |= 2;
		}
		float clipY0 = modelViewState.values[13] + modelViewState.values[1] * x0 + modelViewState.values[5] * y0 + modelViewState.values[9] * z0;
		float clipY1 = modelViewState.values[13] + modelViewState.values[1] * x1 + modelViewState.values[5] * y1 + modelViewState.values[9] * z1;
		if (clipY0 < -clipW0 && clipY1 < -clipW1) {
			flags |= 4;
		}
		if (clipY0 > clipW0 && clipY1 > clipW1) {
			flags |= 8;
		}
		return flags;
	}

	public native void iq(int x, int y, int z);

	// writes NaN when the point lies outside the view volume
	public void projectClipped(float x, float y, float z, float[] out) {
		float clipZ = modelViewState.values[14] + modelViewState.values[2] * x + modelViewState.values[6] * y + modelViewState.values[10] * z;
		float clipW = modelViewState.values[15] + modelViewState.values[3] * x + modelViewState.values[7] * y + modelViewState.values[11] * z;
		// Comparisons with NaN are false, so a NaN coordinate passes every test here and the NaN
		// then flows into the output through the arithmetic.
		if (!(clipZ < -clipW) && !(clipZ > clipW)) {
			float clipX = modelViewState.values[12] + modelViewState.values[0] * x + modelViewState.values[4] * y + modelViewState.values[8] * z;
			if (!(clipX < -clipW) && !(clipX > clipW)) {
				float clipY = modelViewState.values[13] + modelViewState.values[1] * x + modelViewState.values[5] * y + modelViewState.values[9] * z;
				if (!(clipY < -clipW) && !(clipY > clipW)) {
					float depth = projectionState.values[14] + projectionState.values[2] * x + projectionState.values[6] * y
							+ projectionState.values[10] * z;
					out[0] = centerX + halfWidth * clipX / clipW;
					out[1] = centerY + halfHeight * clipY / clipW;
					out[2] = depth;
					return;
				}
			}
		}
		out[0] = out[1] = out[2] = Float.NaN;
	}

	public TextureBuffer createTextureBuffer(int size) {
		// Appends the new buffer to resourceList so endFrame flushes it and disposal releases it.
		// It does not become active; that needs setActiveBuffer.
		TextureBuffer result = new TextureBuffer(this, size);
		resourceList.linkLast(result, (byte) -26);
		return result;
	}

	@Override
	public PlayerSync createPixelReader() {
		return new SpanLink(this);
	}

	public native void is(int x, int y, int z);

	public RenderModel createSpriteBatchAlt(ModelData2 model, int x, int y, int width, int height) {
		return new RenderModel(this, currentTexture, model, x, y, width, height);
	}

	@Override
	public CacheEntry createImageTexture(AbstractCanvas image, boolean flag) {
		CacheEntry output = new NativeSurface(this, image.getPixels(false), 0, image.getFrameWidth(), image.getFrameWidth(), image.getFrameHeight(), false);
		output.setPadding(image.getOffsetX(), image.getOffsetY(), image.getPaddingRight(), image.getPaddingBottom());
		return output;
	}

	@Override
	public CacheEntry createTextureSurface(int x, int y, int width, int height, boolean solid) {
		return new NativeSurface(this, x, y, width, height, !solid);
	}

	public GeneralUtil createIndexedTexture(int width, int height, int[] pixels, int[] palette) {
		// Builds on currentTexture as it stands now; the two arrays are passed through unchanged.
		return new NativeModel2(this, currentTexture, width, height, pixels, palette);
	}

	/** The mask of createIndexedTexture, whose two arrays are the rows' offsets and lengths. */
	@Override
	public GeneralUtil createMask(int width, int height, int[] offsets, int[] lengths) {
		return createIndexedTexture(width, height, offsets, lengths);
	}

	@Override
	PixelSurface createCanvasContext(Canvas canvas, int width, int height) {
		return new CanvasSurface(this, canvas, width, height);
	}

	native void A(int x, int y, int width, int height);

	@Override
	public native void y(boolean enabled);

	native void na(SampleSource source, int count, int flags);

	@Override
	public int maskAnd(int first, int second) {
		int temp3 = first & 1048575;
		int temp4 = second & 1048575;
		return temp3 & temp4 ^ temp4;
	}

	@Override
	public int maskOr(int first, int second) {
		return first | second;
	}

	public Tilemap createMesh(int width, int height, int[][] heights, int[][] colors, int x, int y, int size) {
		// Builds the mesh on currentTexture as it stands now; the height and color grids are
		// passed through unchanged.
		return new NativeTileRenderer(this, currentTexture, width, height, heights, colors, x, y, size);
	}

	native void fx(int x, int y, int length, int color, int mode);

	void drawTrianglesPlaceholder(float x1, float y1, float z1, float x2, float y2, float z2) {
	}

	public boolean supportsVertexBuffers() {
		return true;
	}

	void resetThread(int index) {
		// threads must be non-null and hold a slot at index, so this can only follow a
		// resizeThreadPool call that made at least index + 1 slots.
		threads[index].releaseBuffers();
	}

	RenderThread getThreadSlot() {
		// Linear scan of the first threadCount slots for the one whose thread is the caller. It
		// returns null when the caller owns no slot, and every caller here dereferences the result
		// at once, so these paths must run on a pool thread.
		for (int index = 0; index < threadCount; index++) {
			if (threads[index].thread == Thread.currentThread()) {
				return threads[index];
			}
		}
		return null;
	}

	public void addRenderCache(PageProcessor dispatcher) {
		// An empty list returns before anything is written. Otherwise the entries are written
		// without depth, so byteBuffer keeps its old contents and is not passed on, and the batch
		// goes to the caller's render slot with the list size as the entry count.
		if (dispatcher.entries.isEmpty(1649566015)) {
			return;
		}
		fillBuffers(dispatcher, false);
		getThreadSlot().renderBatch(this, triangleBuffer, pixelBuffer, indexBuffer, shortBuffer, dispatcher.entries.size(665360594));
	}

	native void oj(short id, int[] pixels, short shortValue, int level, byte mode, byte index, int ticks, boolean large, byte weight,
			byte cached, byte levelValue, byte kind, boolean visible, boolean pressed, boolean audio, boolean locked, boolean blend,
			byte state, boolean active, boolean hidden, int total);

	@Override
	public ModelFrame getMatrixStack() {
		return currentMatrixStack;
	}

	public ScriptOps7 transformNormal(ScriptOps7 from, ScriptOps7 to, float amount, ScriptOps7 out) {
		return null;
	}

	public void setCurrentStateAlt(Matrix4 state) {
		// Same steps as setCurrentState; the constructor uses this one to install its first
		// matrix.
		currentState = state;
		wa(currentState.values);
		modelViewState.multiply(projectionState, currentState);
	}

	public ScriptOps7 transformColor(ScriptOps7 from, ScriptOps7 to, float amount, ScriptOps7 out) {
		return null;
	}

	void resizeThreadPoolB(int count) {
		// Same steps as resizeThreadPool.
		threadCount = count;
		threads = new RenderThread[threadCount];
		for (int index = 0; index < threadCount; index++) {
			threads[index] = new RenderThread(this, texWidth, texHeight);
		}
	}

	public native void IA(float value);

	public void dispatchPrimitive(int x1, int y1, int x2, int y2, int x3, int y3, int color) {
		// Must run on a pool thread; see getThreadSlot.
		getThreadSlot().renderPrimitive(this, x1, y1, x2, y2, x3, y3, color);
	}

	public native void J(int value);

	public native void c(int x, int y, int z);

	@Override
	public native void RA(boolean enabled);

	/**
	 * Packs five ints per point in the order getDepth, getXAt, getZ, getSizeX, getSizeY, and
	 * puts getScaleValue into depthBuffer at the point's index. Three points fill
	 * vertexBuffer[0..14] and depthBuffer[0..2]. count must not exceed points.length or 20.
	 * Because vertexBuffer is tempIndices, this overwrites data left by fillBuffers.
	 */
	public void submitVertices(int count, PositionHolder[] points) {
		int offset = 0;
		for (int index = 0; index < count; index++) {
			vertexBuffer[offset++] = points[index].getDepth(-1970407367);
			vertexBuffer[offset++] = points[index].getXAt(-704916856);
			vertexBuffer[offset++] = points[index].getZ(156423730);
			vertexBuffer[offset++] = points[index].getSizeX((byte) 27);
			depthBuffer[index] = points[index].getScaleValue((byte) -6);
			vertexBuffer[offset++] = points[index].getSizeY(1914478673);
		}
		// Q receives the whole shared arrays; count tells it how many points were just written.
		Q(count, vertexBuffer, depthBuffer);
	}

	public ScriptOps7 createNullTransform(int x1, int y1, int z1, int x2, int y2, int z2) {
		return null;
	}

	native void on(int count, int[] data, float[] values);

	native void pn(int x, int y, int width, int height);

	public void drawTriangleOutline(int x, int y, int width, int height) {
	}

	public void noopDrawA() {
	}

	public boolean isHardwareAccelerated() {
		return false;
	}

	public void noopDrawB() {
	}

	public void noopSetTransform(ScriptOps7 transform) {
	}

	void drawTrianglesPlaceholderB(float x1, float y1, float z1, float x2, float y2, float z2) {
	}

	public final void submitPointB(int index, PositionKey point) {
		// Same as submitPoint.
		JA(index, point.x * -1620343803, point.y * -1119096857, point.z * -625542651);
	}

	native void JA(int index, int x, int y, int z);

	public native void O();

	public final void submitPointAlt(int index, PositionKey point) {
		// Same scaling as submitPoint, but the result goes to M instead of JA.
		M(index, point.x * -1620343803, point.y * -1119096857, point.z * -625542651);
	}

	native void M(int index, int x, int y, int z);

	public boolean supportsFramebufferAlt() {
		return true;
	}

	Lifecycle2 getFaceTexture(int width, int height) {
		// createBlankSurface here builds a NativeSurface, so the cast succeeds unless a subclass
		// overrides that method. The surface always has alpha and is not cached.
		return (NativeSurface) createBlankSurface(width, height, false, true);
	}

	public Lifecycle2 createFace(int width, int height, ShapeType type, DataType format, int flags) {
		// type, format and flags are not read; only the size decides the result.
		return getFaceTexture(width, height);
	}

	public Lifecycle createSurfaceB(int width, int height) {
		// Same result as createSurface.
		return new NativeSurface2(width, height);
	}

	public Lifecycle createSurfaceD(int width, int height, int depth) {
		// depth is not read; the surface gets width and height only.
		return new NativeSurface2(width, height);
	}

	void drawTrianglesPlaceholderC(float x1, float y1, float z1, float x2, float y2, float z2) {
	}

	void resizeTargetB(int width, int height) throws ErrorCodeException {
		// Same checks and order as resizeTarget.
		CanvasSurface ctx = (CanvasSurface) getSurface((short) 0);
		if (ctx == null) {
			throw new IllegalStateException();
		}
		ctx.setPixel(width, height);
		if (settings != null) {
			settings.notifyListeners(525177937);
		}
	}

	void resizeTargetC(int width, int height) throws ErrorCodeException {
		CanvasSurface ctx = (CanvasSurface) getSurface((short) 0);
		if (ctx == null) {
			throw new IllegalStateException();
		}
		ctx.setPixel(width, height);
		if (settings != null) {
			settings.notifyListeners(1411187079);
		}
	}

	public void noopDrawC() {
	}

	public void noopDrawD() {
	}

	public void renderQueueAlt(PageProcessor dispatcher) {
		if (dispatcher.entries.isEmpty(1649566015)) {
			return;
		}
		fillBuffers(dispatcher, false);
		getThreadSlot().renderBatch(this, triangleBuffer, pixelBuffer, indexBuffer, shortBuffer, dispatcher.entries.size(-63386678));
	}

	void disposeAlt2() {
		// Same teardown sequence as disposeAlt.
		if (disposed) {
			return;
		}
		threads = null;
		currentTexture = null;
		defaultState = null;
		for (TextureBuffer buffer = (TextureBuffer) resourceList.firstCursor((byte) -96); buffer != null; buffer = (TextureBuffer) resourceList.nextCursorC(518415236)) {
			buffer.releaseState();
		}
		resourceList.clear(269702710);
		da();
		if (initialized) {
			GameHelper.clearPendingFlags(false, true, 41179922);
			initialized = false;
		}
		collectGarbage();
		TaskQueue.releaseLock((byte) 120);
		disposed = true;
	}

	void disposeAlt3() {
		// Same teardown sequence as disposeAlt.
		if (disposed) {
			return;
		}
		threads = null;
		currentTexture = null;
		defaultState = null;
		for (TextureBuffer buffer = (TextureBuffer) resourceList.firstCursor((byte) -113); buffer != null; buffer = (TextureBuffer) resourceList.nextCursorC(-733206471)) {
			buffer.releaseState();
		}
		resourceList.clear(678674087);
		da();
		if (initialized) {
			GameHelper.clearPendingFlags(false, true, 261652341);
			initialized = false;
		}
		collectGarbage();
		TaskQueue.releaseLock((byte) 59);
		disposed = true;
	}

	public void endFrameB(int frame) {
		// Same steps as endFrame: flush TaskQueue, pass the frame to Y, then flush each tracked
		// buffer.
		TaskQueue.flushPending(-1655794401);
		Y(frame);
		for (TextureBuffer buffer = (TextureBuffer) resourceList.firstCursor((byte) -77); buffer != null; buffer = (TextureBuffer) resourceList.nextCursorC(357424322)) {
			buffer.flushState();
		}
	}

	public Lifecycle2 createFaceB(int width, int height, ShapeType type, DataType format, int flags) {
		return getFaceTexture(width, height);
	}

	public TimedState getCapabilitiesB() {
		return new TimedState(0, "SSE", 1, "CPU", 0L);
	}

	public boolean supportsGeometry() {
		return true;
	}

	public boolean supportsAnisotropy() {
		return true;
	}

	PixelSurface createCanvasContextB(Canvas canvas, int width, int height) {
		return new CanvasSurface(this, canvas, width, height);
	}

	public boolean supportsLinear() {
		return true;
	}

	public boolean isTextureCompressed() {
		return false;
	}

	public native void fn(float x, float y);

	public boolean supportsBlending() {
		return true;
	}

	public int getMaxTextureUnitsAlt() {
		return 4;
	}

	public boolean supportsMipmaps() {
		return true;
	}

	native void oi();

	native void pm(int x, int y, int width, int height);

	public boolean supportsMipmapsAlt() {
		return true;
	}

	public boolean isPaused() {
		return false;
	}

	public boolean isImmediate() {
		return false;
	}

	public native void fd(int x, int y);

	public void drawTriangleOutlineB(int x, int y, int width, int height) {
	}

	public boolean supportsFog() {
		return true;
	}

	public boolean supportsFog2() {
		return true;
	}

	public void setDepthTest(boolean enabled) {
	}

	public boolean supportsCulling() {
		return true;
	}

	public void setWireframe(boolean enabled) {
	}

	public void setFog(boolean enabled) {
	}

	public native void m(int index, float x, float y, float z, float radius, float intensity);

	void disposeAlt4() {
		// Same teardown sequence as disposeAlt.
		if (disposed) {
			return;
		}
		threads = null;
		currentTexture = null;
		defaultState = null;
		for (TextureBuffer buffer = (TextureBuffer) resourceList.firstCursor((byte) -84); buffer != null; buffer = (TextureBuffer) resourceList.nextCursorC(1453415401)) {
			buffer.releaseState();
		}
		resourceList.clear(1531165264);
		da();
		if (initialized) {
			GameHelper.clearPendingFlags(false, true, 1585845544);
			initialized = false;
		}
		collectGarbage();
		TaskQueue.releaseLock((byte) 80);
		disposed = true;
	}

	@Override
	public ModelFrame getDefaultMatrixStack() {
		return defaultMatrixStack;
	}

	@Override
	public native int[] ez(int x, int y, int width, int height);

	native void AA(float[] values);

	public void noopFlushE() {
	}

	native void ob(short id, short shortValue, int level, byte mode, byte index, int ticks, boolean large, byte weight, byte cached,
			byte levelValue, byte kind, boolean visible, boolean pressed, boolean audio, boolean locked, boolean blend, byte state,
			boolean active, boolean hidden, int total);

	public boolean supportsStencilAlt() {
		return true;
	}

	public native void DA(int index, GeneralUtil texture, int x, int y);

	public void initViewportB() {
		// Same steps as initViewport.
		halfWidth = getSurface((short) 22737).getWidth() / 2.0F;
		halfHeight = getSurface((short) 21597).getHeight() / 2.0F;
		centerX = halfWidth;
		centerY = halfHeight;
		k();
	}

	public void setViewportBoundsB(int x, int y, int width, int height) {
		// Same arithmetic as setViewportBounds, ending with the call to A.
		halfWidth = width / 2.0F;
		halfHeight = height / 2.0F;
		centerX = x + halfWidth;
		centerY = y + halfHeight;
		A(x, y, width, height);
	}

	public int maskOrB(int first, int second) {
		return first | second;
	}

	public void noopFlushA() {
	}

	public native void fl(float x, float y);

	void resetThreadB(int index) {
		// Same as resetThread.
		threads[index].releaseBuffers();
	}

	public boolean supportsDepthTest() {
		return true;
	}

	public native void fb(float x, float y);

	public native void ft(float x, float y);

	public void endFrameC(int frame) {
		// Same steps as endFrame.
		TaskQueue.flushPending(-1228230652);
		Y(frame);
		for (TextureBuffer buffer = (TextureBuffer) resourceList.firstCursor((byte) -83); buffer != null; buffer = (TextureBuffer) resourceList.nextCursorC(1585069820)) {
			buffer.flushState();
		}
	}

	public native void ff(int x, int y, int width, int height);

	public native void fj(int x, int y, int width, int height);

	void resizeThreadPool(int count) {
		// Builds a fresh array of count slots, each sized from texWidth and texHeight at the time
		// of the call, and replaces the old array. The size must be set first for it to reach the
		// new threads. A count of 0 leaves an empty pool in which getThreadSlot finds nothing.
		threadCount = count;
		threads = new RenderThread[threadCount];
		for (int index = 0; index < threadCount; index++) {
			threads[index] = new RenderThread(this, texWidth, texHeight);
		}
	}

	@Override
	public BaseFont createLightingModel(ByteDump resolver, SpriteFrame[] frames, boolean animated) {
		int[] widths = new int[frames.length];
		int[] heights = new int[frames.length];
		boolean hasData = false;
		for (int index = 0; index < frames.length; index++) {
			widths[index] = frames[index].width;
			heights[index] = frames[index].height;
			if (frames[index].alpha != null) {
				hasData = true;
			}
		}
		// Only the alpha planes decide the type. Animated with any data gives NativeRenderer, animated
		// without data gives NativeModel, and not animated with data throws
		// IllegalArgumentException. An empty frames array counts as having no data.
		if (animated) {
			if (hasData) {
				return new NativeRenderer(this, currentTexture, resolver, frames, null);
			}
			return new NativeModel(this, currentTexture, resolver, frames, null);
		}
		if (hasData) {
			throw new IllegalArgumentException("");
		}
		return new NativeGlyphRenderer(this, currentTexture, resolver, frames, null);
	}

	public native void fe(int[] data);

	public native void ih(int index, float x, float y, float z, float radius, float intensity);

	public native void fy(int x, int y);

	@Override
	public void drawFrame(int x, int y, int width, int height, int color, int mode) {
		XA(x, y, width, color, mode);
		XA(x, y + height - 1, width, color, mode);
		G(x, y + 1, height - 1, color, mode);
		G(x + width - 1, y + 1, height - 1, color, mode);
	}

	public void drawFrameB(int x, int y, int width, int height, int color, int mode) {
		// Same four calls as drawFrame.
		XA(x, y, width, color, mode);
		XA(x, y + height - 1, width, color, mode);
		G(x, y + 1, height - 1, color, mode);
		G(x + width - 1, y + 1, height - 1, color, mode);
	}

	public native void fp(int x1, int y1, int x2, int y2, int color, int mode);

	public CacheEntry createBlankSurface(int width, int height, boolean cached, boolean withAlpha) {
		// cached is not read; the surface depends only on size and withAlpha.
		return new NativeSurface(this, width, height, withAlpha);
	}

	public native void fa(int x1, int y1, int x2, int y2, int color, int mode);

	@Override
	public native void fm(int x, int y, int width, int height, int color, int mode, byte[] mask, int maskWidth, int maskHeight);

	public void setCurrentStateB(Matrix4 state) {
		// Same steps as setCurrentState.
		currentState = state;
		wa(currentState.values);
		modelViewState.multiply(projectionState, currentState);
	}

	public boolean supportsStencil() {
		return false;
	}

	public Lifecycle createSurfaceC(int width, int height) {
		return new NativeSurface2(width, height);
	}

	public native void gi(int x, int y, int length, int color, int mode);

	public native void gn(int x, int y, int length, int color, int mode);

	public native void gj(int x, int y, int length, int color, int mode);

	public native void gb(int x, int y, int length, int color, int mode);

	public void drawPrimitiveC(int x1, int y1, int x2, int y2, int color, int mode) {
		// Passes all six arguments unchanged to YA.
		YA(x1, y1, x2, y2, color, mode);
	}

	public void drawGradientB(int x1, int y1, int x2, int y2, int x3, int y3, int color1, int color2, int color3) {
	}

	/**
	 * Holds the settings lock across lookup, preparation and upload. Returns false, with nothing
	 * uploaded, when no entry exists for id or when acceptSampleAt fails. ZERO holders take the
	 * secondary path; every other holder takes the primary one.
	 */
	boolean loadTexture(short id) {
		synchronized (settings) {
			DateUtil entry = settings.getEntry(id);
			if (entry == null) {
				return false;
			}
			// size serves as both width and height for every request below, and only a value of
			// exactly 64 takes the doubling branch.
			int size = entry.counter * 1267929583;
			// Holders other than ZERO use CacheMode.NONE and holders equal to ZERO use FIRST. The
			// buffer read below follows the same test, so mode and buffer always match.
			if (!settings.acceptSampleAt(id, entry.holder != TextCodec.ZERO ? CacheMode.NONE : CacheMode.FIRST, 0.7F, size, size, true, -240576658)) {
				return false;
			}
			int[] pixels;
			if (entry.holder != TextCodec.ZERO) {
				pixels = settings.getPrimaryIntBuffer(id, 0.7F, size, size, true, -1007104051);
			} else {
				pixels = settings.getSecondaryIntBuffer(id, 0.7F, size, size, true, -1161771687);
			}
			int[] upload;
			if (size == 64) {
				// doubles each pixel to fill a 128x128 texture
				upload = new int[16384];
				for (int x = 0; x < size; x++) {
					for (int y = 0; y < size; y++) {
						// target is the top-left of a 2 by 2 block at row 2y and column 2x of the
						// 128-wide output. For x 3 and y 2, target is 2 * (3 + 256) = 518, that is
						// row 4 and column 6, and the pixel is written to 518, 519, 646 and 647.
						int target = 2 * (x + y * 128);
						int pixel = pixels[x + y * size];
						upload[target + 128 + 1] = pixel;
						upload[target + 128] = pixel;
						upload[target + 1] = pixel;
						upload[target] = pixel;
					}
				}
			} else {
				// Sizes other than 64 are uploaded as returned, with no copy or resizing.
				upload = pixels;
			}
			// The eighth argument repeats the size == 64 test, so F is told whether the data it
			// receives was doubled.
			F(id, upload, entry.shortValue, entry.holder.getId(-1386592456), entry.modeByte, entry.indexByte, entry.tickCount * -338236003,
					entry.counter * 1267929583 == 64, entry.weightByte, entry.cachedByte, entry.levelByte, entry.kindByte, entry.visibleFlag,
					entry.pressedFlag, entry.audioFlag, entry.lockedFlag, entry.enabledFlag, entry.stateByte, entry.activeFlag, entry.hiddenFlag,
					entry.totalCount * 1001290797);
			return true;
		}
	}

	public native void fw(int[] data);

	public void drawGradientC(int x1, int y1, int x2, int y2, int x3, int y3, int color1, int color2, int color3) {
	}

	public void drawTexturedRectB(int x1, int y1, int x2, int y2, int color, int mode, GeneralUtil texture, int textureX, int textureY) {
		// Same as drawTexturedRect.
		R(x1, y1, x2, y2, color, mode, texture, textureX, textureY);
	}

	public void drawTexturedRectC(int x1, int y1, int x2, int y2, int color, int mode, GeneralUtil texture, int textureX, int textureY) {
		// Same as drawTexturedRect.
		R(x1, y1, x2, y2, color, mode, texture, textureX, textureY);
	}

	native void or(short id, short shortValue, int level, byte mode, byte index, int ticks, boolean large, byte weight, byte cached,
			byte levelValue, byte kind, boolean visible, boolean pressed, boolean audio, boolean locked, boolean blend, byte state,
			boolean active, boolean hidden, int total);

	public void drawTexturedQuadB(int x1, int y1, int x2, int y2, int color, int mode, GeneralUtil texture, int textureX, int textureY,
			int textureWidth, int textureHeight, int alpha) {
	}

	public boolean isLegacy() {
		return false;
	}

	native void d(long first, long second);

	native void q(SampleSource source, int count, int flags);

	public TextureBuffer createTextureBufferAlt(int size) {
		// Same as createTextureBuffer: the new buffer is appended to resourceList but not made
		// active.
		TextureBuffer result = new TextureBuffer(this, size);
		resourceList.linkLast(result, (byte) -70);
		return result;
	}

	native void gu(int x, int y, int length, int color, int mode);

	public CacheEntry createBlankSurfaceB(int width, int height, boolean cached, boolean withAlpha) {
		return new NativeSurface(this, width, height, withAlpha);
	}

	@Override
	public CacheEntry createIndexedSurface(int[] pixels, int offset, int scanline, int width, int height, boolean flag) {
		return new NativeSurface(this, pixels, offset, scanline, width, height, false);
	}

	public CacheEntry createIndexedSurfaceB(int[] pixels, int offset, int scanline, int width, int height, boolean flag) {
		// Same as createIndexedSurface.
		return new NativeSurface(this, pixels, offset, scanline, width, height, false);
	}

	public CacheEntry createImageTextureB(AbstractCanvas image, boolean flag) {
		// Same as createImageTexture.
		CacheEntry output = new NativeSurface(this, image.getPixels(false), 0, image.getFrameWidth(), image.getFrameWidth(), image.getFrameHeight(), false);
		output.setPadding(image.getOffsetX(), image.getOffsetY(), image.getPaddingRight(), image.getPaddingBottom());
		return output;
	}

	public CacheEntry createImageTextureC(AbstractCanvas image, boolean flag) {
		// Same as createImageTexture.
		CacheEntry output = new NativeSurface(this, image.getPixels(false), 0, image.getFrameWidth(), image.getFrameWidth(), image.getFrameHeight(), false);
		output.setPadding(image.getOffsetX(), image.getOffsetY(), image.getPaddingRight(), image.getPaddingBottom());
		return output;
	}

	public CacheEntry createImageTextureD(AbstractCanvas image, boolean flag) {
		// Same as createImageTexture.
		CacheEntry output = new NativeSurface(this, image.getPixels(false), 0, image.getFrameWidth(), image.getFrameWidth(), image.getFrameHeight(), false);
		output.setPadding(image.getOffsetX(), image.getOffsetY(), image.getPaddingRight(), image.getPaddingBottom());
		return output;
	}

	public PlayerSync createPixelReaderAlt() {
		return new SpanLink(this);
	}

	public CacheEntry createTextureSurfaceB(int x, int y, int width, int height, boolean solid) {
		// Same as createTextureSurface.
		return new NativeSurface(this, x, y, width, height, !solid);
	}

	public void noopFlushF() {
	}

	public boolean supportsAlphaAlt() {
		return true;
	}

	public native void hf(int index, GeneralUtil texture, int x, int y);

	public CacheEntry createTextureSurfaceC(int x, int y, int width, int height, boolean solid) {
		return new NativeSurface(this, x, y, width, height, !solid);
	}

	public BaseFont createLightingModelB(ByteDump resolver, SpriteFrame[] frames, boolean animated) {
		// Same selection and results as createLightingModel.
		int[] widths = new int[frames.length];
		int[] heights = new int[frames.length];
		boolean hasData = false;
		for (int index = 0; index < frames.length; index++) {
			widths[index] = frames[index].width;
			heights[index] = frames[index].height;
			if (frames[index].alpha != null) {
				hasData = true;
			}
		}
		if (animated) {
			if (hasData) {
				return new NativeRenderer(this, currentTexture, resolver, frames, null);
			}
			return new NativeModel(this, currentTexture, resolver, frames, null);
		}
		if (hasData) {
			throw new IllegalArgumentException("");
		}
		return new NativeGlyphRenderer(this, currentTexture, resolver, frames, null);
	}

	public BaseFont createLightingModelC(ByteDump resolver, SpriteFrame[] frames, boolean animated) {
		// Same selection and results as createLightingModel.
		int[] widths = new int[frames.length];
		int[] heights = new int[frames.length];
		boolean hasData = false;
		for (int index = 0; index < frames.length; index++) {
			widths[index] = frames[index].width;
			heights[index] = frames[index].height;
			if (frames[index].alpha != null) {
				hasData = true;
			}
		}
		if (animated) {
			if (hasData) {
				return new NativeRenderer(this, currentTexture, resolver, frames, null);
			}
			return new NativeModel(this, currentTexture, resolver, frames, null);
		}
		if (hasData) {
			throw new IllegalArgumentException("");
		}
		return new NativeGlyphRenderer(this, currentTexture, resolver, frames, null);
	}

	public BaseFont createLightingModelD(ByteDump resolver, SpriteFrame[] frames, boolean animated) {
		// Same selection and results as createLightingModel.
		int[] widths = new int[frames.length];
		int[] heights = new int[frames.length];
		boolean hasData = false;
		for (int index = 0; index < frames.length; index++) {
			widths[index] = frames[index].width;
			heights[index] = frames[index].height;
			if (frames[index].alpha != null) {
				hasData = true;
			}
		}
		if (animated) {
			if (hasData) {
				return new NativeRenderer(this, currentTexture, resolver, frames, null);
			}
			return new NativeModel(this, currentTexture, resolver, frames, null);
		}
		if (hasData) {
			throw new IllegalArgumentException("");
		}
		return new NativeGlyphRenderer(this, currentTexture, resolver, frames, null);
	}

	public void setBufferSize(int size) {
		// Both sizes are stored before the thread check, so when the check throws the new size
		// stays set for the next pool rebuild. The rebuild keeps the current count, and
		// resetThread(0) then needs at least one slot, so the pool must hold exactly one thread,
		// as the constructor leaves it.
		texHeight = size;
		texWidth = size;
		if (threadCount > 1) {
			throw new IllegalStateException();
		}
		resizeThreadPool(threadCount);
		resetThread(0);
	}

	public void setBufferSizeB(int size) {
		// Same steps as setBufferSize.
		texHeight = size;
		texWidth = size;
		if (threadCount > 1) {
			throw new IllegalStateException();
		}
		resizeThreadPool(threadCount);
		resetThread(0);
	}

	/**
	 * A buffer from createTextureBuffer, or null. It becomes the buffer passed to every model, sprite batch, mesh and indexed texture created
	 * afterwards.
	 */
	public void setActiveBuffer(TextureBuffer tex) {
		currentTexture = tex;
		n(tex);
	}

	public RenderModel createSpriteBatchB(ModelData2 model, int x, int y, int width, int height) {
		// Same as createSpriteBatch.
		return new RenderModel(this, currentTexture, model, x, y, width, height);
	}

	public boolean supportsFramebufferBlank() {
		return true;
	}

	public CacheEntry createIndexedSurfaceC(int[] pixels, int offset, int scanline, int width, int height, boolean flag) {
		return new NativeSurface(this, pixels, offset, scanline, width, height, false);
	}

	public int maskOrC(int first, int second) {
		return first | second;
	}

	public Tilemap createMeshB(int width, int height, int[][] heights, int[][] colors, int x, int y, int size) {
		// Same as createMesh.
		return new NativeTileRenderer(this, currentTexture, width, height, heights, colors, x, y, size);
	}

	public Tilemap createMeshC(int width, int height, int[][] heights, int[][] colors, int x, int y, int size) {
		// Same as createMesh.
		return new NativeTileRenderer(this, currentTexture, width, height, heights, colors, x, y, size);
	}

	public Tilemap createMeshD(int width, int height, int[][] heights, int[][] colors, int x, int y, int size) {
		// Same as createMesh.
		return new NativeTileRenderer(this, currentTexture, width, height, heights, colors, x, y, size);
	}

	public Matrix4 getDefaultStateB() {
		return defaultState;
	}

	public native void ey(boolean enabled);

	public ModelFrame getDefaultMatrixStackB() {
		return defaultMatrixStack;
	}

	public ModelFrame getDefaultMatrixStackC() {
		return defaultMatrixStack;
	}

	public int getMaxTextureUnitsB() {
		return 4;
	}

	public boolean supportsBlendingAlt() {
		return true;
	}

	public int getMaxTextureUnitsC() {
		return 4;
	}

	public void submitVerticesB(int count, PositionHolder[] points) {
		// Same packing as submitVertices, into the same shared arrays, followed by the call to Q.
		int offset = 0;
		for (int index = 0; index < count; index++) {
			vertexBuffer[offset++] = points[index].getDepth(2058014048);
			vertexBuffer[offset++] = points[index].getXAt(-1730743334);
			vertexBuffer[offset++] = points[index].getZ(156423730);
			vertexBuffer[offset++] = points[index].getSizeX((byte) 52);
			depthBuffer[index] = points[index].getScaleValue((byte) -10);
			vertexBuffer[offset++] = points[index].getSizeY(2008275486);
		}
		Q(count, vertexBuffer, depthBuffer);
	}

	public void renderQueueB(PageProcessor dispatcher) {
		// Same steps as addRenderCache; it must also run on a pool thread.
		if (dispatcher.entries.isEmpty(1649566015)) {
			return;
		}
		fillBuffers(dispatcher, false);
		getThreadSlot().renderBatch(this, triangleBuffer, pixelBuffer, indexBuffer, shortBuffer, dispatcher.entries.size(-279224695));
	}

	public boolean supportsShadersAlt() {
		return false;
	}

	public void setMatrixStackB(ModelFrame frame) {
		// Same steps as setMatrixStack.
		currentMatrixStack = frame;
		projectionState.setFromTransform(frame);
		AA(projectionState.values);
		modelViewState.multiply(projectionState, currentState);
	}

	public void setMatrixStackC(ModelFrame frame) {
		// Same steps as setMatrixStack.
		currentMatrixStack = frame;
		projectionState.setFromTransform(frame);
		AA(projectionState.values);
		modelViewState.multiply(projectionState, currentState);
	}

	public ModelFrame getMatrixStackB() {
		return currentMatrixStack;
	}

	native void ot(int count, int[] data, float[] values);

	native void pz(float[] values);

	native void pb();

	public void setCurrentStateC(Matrix4 state) {
		// Same steps as setCurrentState.
		currentState = state;
		wa(currentState.values);
		modelViewState.multiply(projectionState, currentState);
	}

	public Matrix4 getCurrentStateB() {
		return currentState;
	}

	public native void iw(float value);

	public void dispatchIndexed(int x1, int y1, int x2, int y2, int x3, int y3, int color) {
		// Must run on a pool thread; see getThreadSlot.
		getThreadSlot().renderPrimitive(this, x1, y1, x2, y2, x3, y3, color);
	}

	public native void ig(int index, float x, float y, float z, float radius, float intensity);

	public void setDepthTestB(boolean enabled) {
	}

	public native void iz(int value);

	public native void il(int value);

	public void noopFlushB() {
	}

	native void ok();

	void resizeThreadPoolC(int count) {
		// Same steps as resizeThreadPool.
		threadCount = count;
		threads = new RenderThread[threadCount];
		for (int index = 0; index < threadCount; index++) {
			threads[index] = new RenderThread(this, texWidth, texHeight);
		}
	}

	public ScriptOps7 transformBoundsAlt(ScriptOps7 from, ScriptOps7 to, float amount, ScriptOps7 out) {
		return null;
	}

	@Override
	public native void z(boolean enabled);

	public void setCurrentStateD(Matrix4 state) {
		// Same steps as setCurrentState.
		currentState = state;
		wa(currentState.values);
		modelViewState.multiply(projectionState, currentState);
	}

	public boolean isDeferred() {
		return false;
	}

	public boolean isPerspective() {
		return false;
	}

	public void noopFlushC() {
	}

	native void oz(long first, long second);

	public void noopFlushD() {
	}

	public native void hl(int index, GeneralUtil texture, int x, int y);

	public void noopEndB() {
	}

	public native void fq(int[] data);

	public boolean supportsCompute() {
		return false;
	}

	public void setBufferSizeC(int size) {
		// Same steps as setBufferSize.
		texHeight = size;
		texWidth = size;
		if (threadCount > 1) {
			throw new IllegalStateException();
		}
		resizeThreadPool(threadCount);
		resetThread(0);
	}

	public NativeSoftwareRenderer(Canvas canvas, SampleSource source, int width, int height) {
		super(source);
		// These defaults are set before the try block, so dispose in the catch sees an empty
		// resourceList, a zero nativeid and initialized false if setup fails early.
		nativeid = 0L;
		resourceList = new NodeQueue();
		texWidth = 4096;
		texHeight = 4096;
		initialized = false;
		try {
			// Setup stops here with an exception unless the shared handle reports an sw3d entry.
			Session candidate = TextDefinition.getSharedHandle((short) -13339);
			if (!candidate.checkEntry("sw3d", -611284853)) {
				throw new RuntimeException("");
			}
			// Counterpart of TaskQueue.releaseLock in the dispose paths.
			TaskQueue.incrementLock(-457193901);
			q(settings, settings.getCount(), 0);
			// initialized turns true only after configure returns, so a failure before this point
			// leaves the flag cleanup out of disposal.
			SceneSetup2.configure(false, true, -596653655);
			initialized = true;
			defaultState = new Matrix4();
			// guess: objects made for fields nothing reads, of the kinds made beside them.
			new Matrix4();
			defaultMatrixStack = new ModelFrame();
			new ModelFrame();
			// All three matrices must exist before setMatrixStack, which reads projectionState and
			// currentState and writes modelViewState.
			projectionState = new Matrix4();
			currentState = new Matrix4();
			modelViewState = new Matrix4();
			setMatrixStack(new ModelFrame());
			setCurrentStateAlt(new Matrix4());
			// A pool of one slot, sized by the 4096 defaults, so setBufferSize can later rebuild
			// it.
			resizeThreadPool(1);
			resetThread(0);
			// Without a canvas, no canvas surface is attached or activated here.
			if (canvas != null) {
				attachCanvas(canvas, width, height, -1967028581);
				activateCanvas(canvas, 1368789047);
			}
			int count = settings.getCount();
			// Visits every id from 0 to count - 1 and skips ids whose entry is null, sending each
			// remaining entry's fields to V in the same order loadTexture sends them to F.
			for (short id = 0; id < count; id++) {
				DateUtil entry = settings.getEntry(id);
				if (entry != null) {
					V(id, entry.shortValue, entry.holder.getId(-1867628691), entry.modeByte, entry.indexByte,
							entry.tickCount * -338236003, entry.counter * 1267929583 == 64, entry.weightByte, entry.cachedByte,
							entry.levelByte, entry.kindByte, entry.visibleFlag, entry.pressedFlag, entry.audioFlag, entry.lockedFlag,
							entry.enabledFlag, entry.stateByte, entry.activeFlag, entry.hiddenFlag, entry.totalCount * 1001290797);
				}
			}
		} catch (Throwable t) {
			// Any Throwable, including a failed sw3d check, is answered by disposing and then
			// throwing a new RuntimeException.
			dispose(-1496122332);
			throw new RuntimeException();
		}
	}

	public native void ks();

	public ScriptOps7 createNullTransformB(int x1, int y1, int z1, int x2, int y2, int z2) {
		return null;
	}

	public void drawTriangleOutlineC(int x, int y, int width, int height) {
	}

	public final void submitPointAltB(int index, PositionKey point) {
		M(index, point.x * -1620343803, point.y * -1119096857, point.z * -625542651);
	}

	public void drawTexturedQuadC(int x1, int y1, int x2, int y2, int color, int mode, GeneralUtil texture, int textureX, int textureY,
			int textureWidth, int textureHeight, int alpha) {
	}

	public final void submitPointC(int index, PositionKey point) {
		JA(index, point.x * -1620343803, point.y * -1119096857, point.z * -625542651);
	}

	public final void submitPointD(int index, PositionKey point) {
		JA(index, point.x * -1620343803, point.y * -1119096857, point.z * -625542651);
	}

	native void n(TextureBuffer texture);

	public native void jx();

	@Override
	public void projectPoint(float x, float y, float z, float[] out) {
		float clipW = modelViewState.values[15] + modelViewState.values[3] * x + modelViewState.values[7] * y + modelViewState.values[11] * z;
		float clipX = modelViewState.values[12] + modelViewState.values[0] * x + modelViewState.values[4] * y + modelViewState.values[8] * z;
		float clipY = modelViewState.values[13] + modelViewState.values[1] * x + modelViewState.values[5] * y + modelViewState.values[9] * z;
		float depth = projectionState.values[14] + projectionState.values[2] * x + projectionState.values[6] * y
				+ projectionState.values[10] * z;
		out[0] = centerX + halfWidth * clipX / clipW;
		out[1] = centerY + halfHeight * clipY / clipW;
		out[2] = depth;
	}

	public void projectPointB(float x, float y, float z, float[] out) {
		// Same as projectPoint.
		float clipW = modelViewState.values[15] + modelViewState.values[3] * x + modelViewState.values[7] * y + modelViewState.values[11] * z;
		float clipX = modelViewState.values[12] + modelViewState.values[0] * x + modelViewState.values[4] * y + modelViewState.values[8] * z;
		float clipY = modelViewState.values[13] + modelViewState.values[1] * x + modelViewState.values[5] * y + modelViewState.values[9] * z;
		float depth = projectionState.values[14] + projectionState.values[2] * x + projectionState.values[6] * y
				+ projectionState.values[10] * z;
		out[0] = centerX + halfWidth * clipX / clipW;
		out[1] = centerY + halfHeight * clipY / clipW;
		out[2] = depth;
	}

	public PlayerSync createPixelReaderB() {
		return new SpanLink(this);
	}

	public void setViewportBoundsC(int x, int y, int width, int height) {
		// Same arithmetic as setViewportBounds.
		halfWidth = width / 2.0F;
		halfHeight = height / 2.0F;
		centerX = x + halfWidth;
		centerY = y + halfHeight;
		A(x, y, width, height);
	}

	public Lifecycle2 createFaceC(int width, int height, ShapeType type, DataType format, int flags) {
		// Same as createFace.
		return getFaceTexture(width, height);
	}

	public Lifecycle2 createFaceD(int width, int height, ShapeType type, DataType format, int flags) {
		// Same as createFace.
		return getFaceTexture(width, height);
	}

	public boolean supportsGeometryAlt() {
		return false;
	}

	public void setActiveBufferB(TextureBuffer tex) {
		// Same steps as setActiveBuffer.
		currentTexture = tex;
		n(tex);
	}

	public Lifecycle2 createFaceE(int width, int height, ShapeType type, DataType format, int flags) {
		// Same as createFace.
		return getFaceTexture(width, height);
	}

	public native void fu(int x, int y);

	native void og(int value);

	public Lifecycle createSurfaceE(int width, int height, int depth) {
		// depth is not read; the surface gets width and height only.
		return new NativeSurface2(width, height);
	}

	public native void ep(boolean enabled);

	@Override
	protected synchronized void finalize() {
		dispose(-1615326339);
		if (nativeid != 0L) {
			TaskQueue.submit(this, (byte) 12);
		}
	}

	public boolean supportsStencilB() {
		return false;
	}

	public boolean supportsShadersB() {
		return false;
	}

	public boolean isDeferredB() {
		return false;
	}

	public boolean supportsCullingAlt() {
		return true;
	}

	public native void r(int x, int y, int width, int height);

	public void drawPrimitiveUnsupportedB(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3, int color1,
			int color2, int color3, int mode) {
		throw new IllegalStateException();
	}

	public void drawPrimitiveUnsupportedC(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3, int color1,
			int color2, int color3, int mode) {
		throw new IllegalStateException();
	}

	public void projectClippedB(float x, float y, float z, float[] out) {
		// Same test order and output as projectClipped, with NaN for points outside.
		float clipZ = modelViewState.values[14] + modelViewState.values[2] * x + modelViewState.values[6] * y + modelViewState.values[10] * z;
		float clipW = modelViewState.values[15] + modelViewState.values[3] * x + modelViewState.values[7] * y + modelViewState.values[11] * z;
		if (!(clipZ < -clipW) && !(clipZ > clipW)) {
			float clipX = modelViewState.values[12] + modelViewState.values[0] * x + modelViewState.values[4] * y + modelViewState.values[8] * z;
			if (!(clipX < -clipW) && !(clipX > clipW)) {
				float clipY = modelViewState.values[13] + modelViewState.values[1] * x + modelViewState.values[5] * y + modelViewState.values[9] * z;
				if (!(clipY < -clipW) && !(clipY > clipW)) {
					float depth = projectionState.values[14] + projectionState.values[2] * x + projectionState.values[6] * y
							+ projectionState.values[10] * z;
					out[0] = centerX + halfWidth * clipX / clipW;
					out[1] = centerY + halfHeight * clipY / clipW;
					out[2] = depth;
					return;
				}
			}
		}
		out[0] = out[1] = out[2] = Float.NaN;
	}

	public void projectClippedC(float x, float y, float z, float[] out) {
		// Same test order and output as projectClipped.
		float clipZ = modelViewState.values[14] + modelViewState.values[2] * x + modelViewState.values[6] * y + modelViewState.values[10] * z;
		float clipW = modelViewState.values[15] + modelViewState.values[3] * x + modelViewState.values[7] * y + modelViewState.values[11] * z;
		if (!(clipZ < -clipW) && !(clipZ > clipW)) {
			float clipX = modelViewState.values[12] + modelViewState.values[0] * x + modelViewState.values[4] * y + modelViewState.values[8] * z;
			if (!(clipX < -clipW) && !(clipX > clipW)) {
				float clipY = modelViewState.values[13] + modelViewState.values[1] * x + modelViewState.values[5] * y + modelViewState.values[9] * z;
				if (!(clipY < -clipW) && !(clipY > clipW)) {
					float depth = projectionState.values[14] + projectionState.values[2] * x + projectionState.values[6] * y
							+ projectionState.values[10] * z;
					out[0] = centerX + halfWidth * clipX / clipW;
					out[1] = centerY + halfHeight * clipY / clipW;
					out[2] = depth;
					return;
				}
			}
		}
		out[0] = out[1] = out[2] = Float.NaN;
	}

	public void projectClippedD(float x, float y, float z, float[] out) {
		// Same test order and output as projectClipped.
		float clipZ = modelViewState.values[14] + modelViewState.values[2] * x + modelViewState.values[6] * y + modelViewState.values[10] * z;
		float clipW = modelViewState.values[15] + modelViewState.values[3] * x + modelViewState.values[7] * y + modelViewState.values[11] * z;
		if (!(clipZ < -clipW) && !(clipZ > clipW)) {
			float clipX = modelViewState.values[12] + modelViewState.values[0] * x + modelViewState.values[4] * y + modelViewState.values[8] * z;
			if (!(clipX < -clipW) && !(clipX > clipW)) {
				float clipY = modelViewState.values[13] + modelViewState.values[1] * x + modelViewState.values[5] * y + modelViewState.values[9] * z;
				if (!(clipY < -clipW) && !(clipY > clipW)) {
					float depth = projectionState.values[14] + projectionState.values[2] * x + projectionState.values[6] * y
							+ projectionState.values[10] * z;
					out[0] = centerX + halfWidth * clipX / clipW;
					out[1] = centerY + halfHeight * clipY / clipW;
					out[2] = depth;
					return;
				}
			}
		}
		out[0] = out[1] = out[2] = Float.NaN;
	}

	public void projectClippedE(float x, float y, float z, float[] out) {
		// Same test order and output as projectClipped.
		float clipZ = modelViewState.values[14] + modelViewState.values[2] * x + modelViewState.values[6] * y + modelViewState.values[10] * z;
		float clipW = modelViewState.values[15] + modelViewState.values[3] * x + modelViewState.values[7] * y + modelViewState.values[11] * z;
		if (!(clipZ < -clipW) && !(clipZ > clipW)) {
			float clipX = modelViewState.values[12] + modelViewState.values[0] * x + modelViewState.values[4] * y + modelViewState.values[8] * z;
			if (!(clipX < -clipW) && !(clipX > clipW)) {
				float clipY = modelViewState.values[13] + modelViewState.values[1] * x + modelViewState.values[5] * y + modelViewState.values[9] * z;
				if (!(clipY < -clipW) && !(clipY > clipW)) {
					float depth = projectionState.values[14] + projectionState.values[2] * x + projectionState.values[6] * y
							+ projectionState.values[10] * z;
					out[0] = centerX + halfWidth * clipX / clipW;
					out[1] = centerY + halfHeight * clipY / clipW;
					out[2] = depth;
					return;
				}
			}
		}
		out[0] = out[1] = out[2] = Float.NaN;
	}

	void fillBuffersB(PageProcessor dispatcher, boolean withDepth) {
		// Same layout as fillBuffers.
		int triangleIndex = 0;
		int pixelIndex = 0;
		int indexIndex = 0;
		int shortIndex = 0;
		int byteIndex = 0;
		for (DisplayConfig config = (DisplayConfig) dispatcher.entries.first((byte) -69); config != null; config = (DisplayConfig) dispatcher.entries.next(-210114064)) {
			triangleBuffer[triangleIndex++] = config.offsetY;
			triangleBuffer[triangleIndex++] = config.offsetX;
			triangleBuffer[triangleIndex++] = config.scale;
			pixelBuffer[pixelIndex++] = config.height;
			shortBuffer[shortIndex++] = (short) config.width;
			indexBuffer[indexIndex++] = config.limit;
			if (withDepth) {
				byteBuffer[byteIndex++] = config.depth;
			}
		}
	}

	public int computeClipFlagsC(int x0, int y0, int z0, int x1, int y1, int z1) {
		// Same computation and bit layout as computeClipFlags.
		int flags = 0;
		float clipZ0 = modelViewState.values[14] + modelViewState.values[2] * x0 + modelViewState.values[6] * y0 + modelViewState.values[10] * z0;
		float clipZ1 = modelViewState.values[14] + modelViewState.values[2] * x1 + modelViewState.values[6] * y1 + modelViewState.values[10] * z1;
		float clipW0 = modelViewState.values[15] + modelViewState.values[3] * x0 + modelViewState.values[7] * y0
				+ modelViewState.values[11] * z0;
		float clipW1 = modelViewState.values[15] + modelViewState.values[3] * x1 + modelViewState.values[7] * y1
				+ modelViewState.values[11] * z1;
		if (clipZ0 < -clipW0 && clipZ1 < -clipW1) {
			flags |= 16;
		} else if (clipZ0 > clipW0 && clipZ1 > clipW1) {
			flags |= 32;
		}
		float clipX0 = modelViewState.values[12] + modelViewState.values[0] * x0 + modelViewState.values[4] * y0 + modelViewState.values[8] * z0;
		float clipX1 = modelViewState.values[12] + modelViewState.values[0] * x1 + modelViewState.values[4] * y1 + modelViewState.values[8] * z1;
		if (clipX0 < -clipW0 && clipX1 < -clipW1) {
			flags |= 1;
		}
		if (clipX0 > clipW0 && clipX1 > clipW1) {
			flags |= 2;
		}
		float clipY0 = modelViewState.values[13] + modelViewState.values[1] * x0 + modelViewState.values[5] * y0 + modelViewState.values[9] * z0;
		float clipY1 = modelViewState.values[13] + modelViewState.values[1] * x1 + modelViewState.values[5] * y1 + modelViewState.values[9] * z1;
		if (clipY0 < -clipW0 && clipY1 < -clipW1) {
			flags |= 4;
		}
		if (clipY0 > clipW0 && clipY1 > clipW1) {
			flags |= 8;
		}
		return flags;
	}

	public GeneralUtil createIndexedTextureB(int width, int height, int[] pixels, int[] palette) {
		// Same as createIndexedTexture.
		return new NativeModel2(this, currentTexture, width, height, pixels, palette);
	}

	public GeneralUtil createIndexedTextureC(int width, int height, int[] pixels, int[] palette) {
		// Same as createIndexedTexture.
		return new NativeModel2(this, currentTexture, width, height, pixels, palette);
	}

	public void dispatchPrimitiveB(int x1, int y1, int x2, int y2, int x3, int y3, int color) {
		// Like dispatchPrimitive, this dereferences getThreadSlot at once and so must run on a
		// pool thread.
		getThreadSlot().renderPrimitive(this, x1, y1, x2, y2, x3, y3, color);
	}

	public native void kl();

	public void noopSetTransformB(ScriptOps7 transform) {
	}

	public boolean isPerspectiveAlt() {
		return false;
	}

	public void noopEndC() {
	}

	synchronized void releaseNativeHandle() {
		// Same steps as finalize, but callable directly; it holds this object's lock while it
		// runs.
		dispose(1265289811);
		if (nativeid != 0L) {
			TaskQueue.submit(this, (byte) 12);
		}
	}

	public void noopEndD() {
	}

	public native int lw();

	public BaseFont createLightingModelE(ByteDump resolver, SpriteFrame[] frames, boolean animated) {
		// Same selection and results as createLightingModel.
		int[] widths = new int[frames.length];
		int[] heights = new int[frames.length];
		boolean hasData = false;
		for (int index = 0; index < frames.length; index++) {
			widths[index] = frames[index].width;
			heights[index] = frames[index].height;
			if (frames[index].alpha != null) {
				hasData = true;
			}
		}
		if (animated) {
			if (hasData) {
				return new NativeRenderer(this, currentTexture, resolver, frames, null);
			}
			return new NativeModel(this, currentTexture, resolver, frames, null);
		}
		if (hasData) {
			throw new IllegalArgumentException("");
		}
		return new NativeGlyphRenderer(this, currentTexture, resolver, frames, null);
	}

	public native int lk();

	public void projectPointC(float x, float y, float z, float[] out) {
		// Same as projectPoint.
		float clipW = modelViewState.values[15] + modelViewState.values[3] * x + modelViewState.values[7] * y + modelViewState.values[11] * z;
		float clipX = modelViewState.values[12] + modelViewState.values[0] * x + modelViewState.values[4] * y + modelViewState.values[8] * z;
		float clipY = modelViewState.values[13] + modelViewState.values[1] * x + modelViewState.values[5] * y + modelViewState.values[9] * z;
		float depth = projectionState.values[14] + projectionState.values[2] * x + projectionState.values[6] * y
				+ projectionState.values[10] * z;
		out[0] = centerX + halfWidth * clipX / clipW;
		out[1] = centerY + halfHeight * clipY / clipW;
		out[2] = depth;
	}

	public native int lc();

	native void nj(SampleSource source, int count, int flags);

	native void nv(int x1, int y1, int x2, int y2, int color, int mode, GeneralUtil texture, int textureX, int textureY);

	native void nr(SampleSource source, int count, int flags);

	native void ny(SampleSource source, int count, int flags);

	native void nc(int x1, int y1, int x2, int y2, int color, int mode);

	native void wa(float[] values);

	native void YA(int x1, int y1, int x2, int y2, int color, int mode);

	native void ol();

	void resizeThreadPoolD(int count) {
		// Same steps as resizeThreadPool.
		threadCount = count;
		threads = new RenderThread[threadCount];
		for (int index = 0; index < threadCount; index++) {
			threads[index] = new RenderThread(this, texWidth, texHeight);
		}
	}

	native void of(int value);

	public int maskAndB(int first, int second) {
		// Same as maskAnd: bits of second that are clear in first, within the low 20 bits.
		int temp3 = first & 1048575;
		int temp4 = second & 1048575;
		return temp3 & temp4 ^ temp4;
	}

	native void ou(int count, int[] data, float[] values);

	native void oa(int count, int[] data, float[] values);

	public void endFrameD(int frame) {
		// Same steps as endFrame.
		TaskQueue.flushPending(-1757498076);
		Y(frame);
		for (TextureBuffer buffer = (TextureBuffer) resourceList.firstCursor((byte) -103); buffer != null; buffer = (TextureBuffer) resourceList.nextCursorC(1612296407)) {
			buffer.flushState();
		}
	}

	public void drawFrameC(int x, int y, int width, int height, int color, int mode) {
		// Same four calls as drawFrame.
		XA(x, y, width, color, mode);
		XA(x, y + height - 1, width, color, mode);
		G(x, y + 1, height - 1, color, mode);
		G(x + width - 1, y + 1, height - 1, color, mode);
	}

	native void op(short id, short shortValue, int level, byte mode, byte index, int ticks, boolean large, byte weight, byte cached,
			byte levelValue, byte kind, boolean visible, boolean pressed, boolean audio, boolean locked, boolean blend, byte state,
			boolean active, boolean hidden, int total);

	public boolean supportsDepthTestAlt() {
		return true;
	}

	native void od(short id, short shortValue, int level, byte mode, byte index, int ticks, boolean large, byte weight, byte cached,
			byte levelValue, byte kind, boolean visible, boolean pressed, boolean audio, boolean locked, boolean blend, byte state,
			boolean active, boolean hidden, int total);

	native void oe(short id, int[] pixels, short shortValue, int level, byte mode, byte index, int ticks, boolean large, byte weight,
			byte cached, byte levelValue, byte kind, boolean visible, boolean pressed, boolean audio, boolean locked, boolean blend,
			byte state, boolean active, boolean hidden, int total);

	public void noopSetTransformC(ScriptOps7 transform) {
	}

	public native void fr(int x, int y, int width, int height);

	native void ox(short id, int[] pixels, short shortValue, int level, byte mode, byte index, int ticks, boolean large, byte weight,
			byte cached, byte levelValue, byte kind, boolean visible, boolean pressed, boolean audio, boolean locked, boolean blend,
			byte state, boolean active, boolean hidden, int total);

	native void oc(short id, int[] pixels, short shortValue, int level, byte mode, byte index, int ticks, boolean large, byte weight,
			byte cached, byte levelValue, byte kind, boolean visible, boolean pressed, boolean audio, boolean locked, boolean blend,
			byte state, boolean active, boolean hidden, int total);

	void fillBuffersC(PageProcessor dispatcher, boolean withDepth) {
		// Same layout as fillBuffers.
		int triangleIndex = 0;
		int pixelIndex = 0;
		int indexIndex = 0;
		int shortIndex = 0;
		int byteIndex = 0;
		for (DisplayConfig config = (DisplayConfig) dispatcher.entries.first((byte) -55); config != null; config = (DisplayConfig) dispatcher.entries.next(1630231278)) {
			triangleBuffer[triangleIndex++] = config.offsetY;
			triangleBuffer[triangleIndex++] = config.offsetX;
			triangleBuffer[triangleIndex++] = config.scale;
			pixelBuffer[pixelIndex++] = config.height;
			shortBuffer[shortIndex++] = (short) config.width;
			indexBuffer[indexIndex++] = config.limit;
			if (withDepth) {
				byteBuffer[byteIndex++] = config.depth;
			}
		}
	}

	void fillBuffersD(PageProcessor dispatcher, boolean withDepth) {
		// Same layout as fillBuffers.
		int triangleIndex = 0;
		int pixelIndex = 0;
		int indexIndex = 0;
		int shortIndex = 0;
		int byteIndex = 0;
		for (DisplayConfig config = (DisplayConfig) dispatcher.entries.first((byte) -123); config != null; config = (DisplayConfig) dispatcher.entries.next(-1411052675)) {
			triangleBuffer[triangleIndex++] = config.offsetY;
			triangleBuffer[triangleIndex++] = config.offsetX;
			triangleBuffer[triangleIndex++] = config.scale;
			pixelBuffer[pixelIndex++] = config.height;
			shortBuffer[shortIndex++] = (short) config.width;
			indexBuffer[indexIndex++] = config.limit;
			if (withDepth) {
				byteBuffer[byteIndex++] = config.depth;
			}
		}
	}

	void fillBuffersE(PageProcessor dispatcher, boolean withDepth) {
		// Same layout as fillBuffers.
		int triangleIndex = 0;
		int pixelIndex = 0;
		int indexIndex = 0;
		int shortIndex = 0;
		int byteIndex = 0;
		for (DisplayConfig config = (DisplayConfig) dispatcher.entries.first((byte) -110); config != null; config = (DisplayConfig) dispatcher.entries.next(-1441285969)) {
			triangleBuffer[triangleIndex++] = config.offsetY;
			triangleBuffer[triangleIndex++] = config.offsetX;
			triangleBuffer[triangleIndex++] = config.scale;
			pixelBuffer[pixelIndex++] = config.height;
			shortBuffer[shortIndex++] = (short) config.width;
			indexBuffer[indexIndex++] = config.limit;
			if (withDepth) {
				byteBuffer[byteIndex++] = config.depth;
			}
		}
	}

	public ModelFrame getDefaultMatrixStackD() {
		return defaultMatrixStack;
	}

	public CacheEntry createTextureSurfaceD(int x, int y, int width, int height, boolean solid) {
		// Same as createTextureSurface.
		return new NativeSurface(this, x, y, width, height, !solid);
	}

	native void oh(long first, long second);

	native void os(long first, long second);

	native void ov(long first, long second);

	native void F(short id, int[] pixels, short shortValue, int level, byte mode, byte index, int ticks, boolean large, byte weight,
			byte cached, byte levelValue, byte kind, boolean visible, boolean pressed, boolean audio, boolean locked, boolean blend,
			byte state, boolean active, boolean hidden, int total);

	@Override
	public native void N(int x, int y, int width, int height, int color, int mode, byte[] mask, int maskWidth, int maskHeight);

	native void pl(int x, int y, int width, int height);

	public final void submitPointE(int index, PositionKey point) {
		// Same as submitPoint.
		JA(index, point.x * -1620343803, point.y * -1119096857, point.z * -625542651);
	}

	public void drawTexturedQuadD(int x1, int y1, int x2, int y2, int color, int mode, GeneralUtil texture, int textureX, int textureY,
			int textureWidth, int textureHeight, int alpha) {
	}

	native void oq(short id, int[] pixels, short shortValue, int level, byte mode, byte index, int ticks, boolean large, byte weight,
			byte cached, byte levelValue, byte kind, boolean visible, boolean pressed, boolean audio, boolean locked, boolean blend,
			byte state, boolean active, boolean hidden, int total);

	void resizeThreadPoolE(int count) {
		// Same steps as resizeThreadPool.
		threadCount = count;
		threads = new RenderThread[threadCount];
		for (int index = 0; index < threadCount; index++) {
			threads[index] = new RenderThread(this, texWidth, texHeight);
		}
	}

	public void drawGradientD(int x1, int y1, int x2, int y2, int x3, int y3, int color1, int color2, int color3) {
	}

	void resetThreadC(int index) {
		// Same as resetThread.
		threads[index].releaseBuffers();
	}

	public void setWireframeB(boolean enabled) {
	}

	public ScriptOps7 createNullTransformC(int x1, int y1, int z1, int x2, int y2, int z2) {
		return null;
	}

	@Override
	public void setMatrixStack(ModelFrame frame) {
		currentMatrixStack = frame;
		projectionState.setFromTransform(frame);
		AA(projectionState.values);
		modelViewState.multiply(projectionState, currentState);
	}

	public native void fz(float x, float y);

	public Lifecycle2 createFaceF(int width, int height, ShapeType type, DataType format, int flags) {
		return getFaceTexture(width, height);
	}

	native void pw(int x, int y, int width, int height);

	Lifecycle2 getFaceTextureB(int width, int height) {
		// Same as getFaceTexture.
		return (NativeSurface) createBlankSurface(width, height, false, true);
	}

	public PositionHolder createPositionHolder(int x, int y, int z, int sizeX, int sizeY, float scale) {
		// Builds the holder from the six values as given; submitVertices later reads such holders
		// back.
		return new PositionHolder(x, y, z, sizeX, sizeY, scale);
	}

	// The calls the client makes by these names go to the native library like the drawing above.

	public native void drawThickLine(int x1, int y1, int x2, int y2, int color, int width, int mode);

	public native void drawThickLine(int x1, int y1, int x2, int y2, int color, int mode, int width, int dashLength, int gapLength);

	public native void setClip(int x1, int y1, int x2, int y2);

	public native void clipTo(int x1, int y1, int x2, int y2);

	public native void resetClip();

	public native void getClip(int[] clip);

	public native void readSize(int[] size);

	public native boolean supportsOffscreen();

	public native void endOffscreen();

	@Override
	public native void beginOffscreen(int x, int y, int width, int height);

	public native void beginPass();

	public native void endPass();

	public native void finishFrame();

	public native void finishScene();

	public native void flushDraw();

	public native void reset();

	public native void update();

	public native void noOpBu();

	public native void setDepthWrite(boolean enabled);

	public native void setZBuffer(boolean enabled);

	public native void setAmbientLight(float intensity);

	public native void setSunLight(int color, float intensity, float backIntensity, float x, float y, float z);

	public native void setDefaultLight(int color, float intensity, float backIntensity, float x, float y, float z);

	public native void setMode(int mode, int value);

	public native void setRenderMode(int mode, int value);

	public native void setRenderState(int state, int value);

	public native void setDrawState(int state, int value);

	public native boolean isHighDetail();

	public native boolean isOverlayEnabled();

	public native boolean supportsShadows();

	public native boolean isAvailable();

	public native boolean isReady();

	/** getCapabilities, under the name RenderContext gives it. */
	public TimedState deviceInfo() {
		return getCapabilities();
	}
}
