package unnamed;

import java.awt.Canvas;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The renderer the client draws through: the Java software renderer, the native one, and the
 * OpenGL and Direct3D ones all extend it. The base keeps the texture source, the renderer's id
 * (one of eight, used in cache keys) and the canvases it draws on; the drawing calls the client
 * makes that are plain synonyms of a primitive are final here and hand over to it.
 */
public abstract class RenderContext {

	/** Ids taken by live renderers. */
	static boolean[] usedIds = new boolean[8];

	/** Texture and material source the renderer was made with. */
	public final SampleSource settings;

	/** This renderer's id, 0 to 7; stored scaled, read as contextId * -1836112165. */
	public int contextId;

	/** Set once the id is given back, so a second dispose leaves it alone. */
	boolean idReleased;

	/** The surface of each attached canvas. */
	final Hashtable<Canvas, PixelSurface> surfaces = new Hashtable<Canvas, PixelSurface>();

	/** The canvas drawn on, and its surface; null until a canvas is activated. */
	Canvas canvas;
	PixelSurface surface;

	/** Render targets bound over the canvas by pushState, innermost last. */
	final PlayerSync[] targets = new PlayerSync[8];
	int targetCount;

	/**
	 * Takes the lowest free id. Throws IllegalStateException when eight renderers are alive.
	 */
	RenderContext(SampleSource settings) {
		this.settings = settings;
		synchronized (usedIds) {
			int id = 0;
			while (id < usedIds.length && usedIds[id]) {
				++id;
			}
			if (id == usedIds.length) {
				throw new IllegalStateException("");
			}
			usedIds[id] = true;
			this.contextId = id * 1919313235;
		}
	}

	/**
	 * Gives the id back, drops every canvas surface and runs the renderer's own teardown. Safe to
	 * call again.
	 */
	public final void dispose(int guard) {
		synchronized (usedIds) {
			if (!idReleased) {
				usedIds[this.contextId * -1836112165] = false;
				idReleased = true;
			}
		}
		for (Enumeration<PixelSurface> e = surfaces.elements(); e.hasMoreElements();) {
			e.nextElement().markDirty();
		}
		surfaces.clear();
		canvas = null;
		surface = null;
		disposeAlt();
	}

	/**
	 * Makes a surface for the canvas unless it has one. The canvas stops repainting itself, so the
	 * renderer's frames are all that shows.
	 */
	public final void attachCanvas(Canvas canvas, int width, int height, int guard) {
		if (!surfaces.containsKey(canvas)) {
			SpriteLoader2.disableCanvasRepaint(canvas, -2141241597);
			surfaces.put(canvas, createCanvasContext(canvas, width, height));
		}
	}

	/**
	 * Draws on the canvas from now on; it must have been attached. The surface drawn on before is
	 * unbound, the new one bound, and the viewport is set to its whole surface.
	 */
	public final void activateCanvas(Canvas canvas, int guard) {
		PixelSurface target = surfaces.get(canvas);
		if (target == null) {
			throw new RuntimeException("");
		}
		if (this.surface != null && this.surface != target) {
			this.surface.isActive();
		}
		target.isEnabled();
		this.canvas = canvas;
		this.surface = target;
		initViewport();
	}

	/**
	 * Drops the canvas's surface. When it was the active canvas, nothing is active afterwards.
	 */
	public final void detachCanvas(Canvas canvas, int guard) {
		PixelSurface target = surfaces.remove(canvas);
		if (target != null) {
			target.markDirty();
			if (canvas == this.canvas) {
				this.canvas = null;
				this.surface = null;
			}
		}
	}

	/**
	 * Follows a change of the canvas's size: the active canvas's target is resized in place, any
	 * other attached canvas gets a new surface.
	 */
	public final void setBounds(Canvas canvas, int width, int height, byte guard) {
		if (canvas == this.canvas) {
			try {
				resizeTarget(width, height);
			} catch (ErrorCodeException e) {
				throw new RuntimeException("");
			}
			initViewport();
		} else if (surfaces.containsKey(canvas)) {
			surfaces.remove(canvas).markDirty();
			surfaces.put(canvas, createCanvasContext(canvas, width, height));
		}
	}

	/**
	 * The surface of the active canvas, null when none is active.
	 */
	public final PixelSurface getSurface(short guard) {
		return surface;
	}

	/**
	 * Draws into the target from now on, in place of the canvas or the target bound before, until
	 * it is popped.
	 */
	public final void pushState(PlayerSync target, int guard) {
		if (targetCount == targets.length) {
			throw new RuntimeException("");
		}
		if (targetCount > 0) {
			targets[targetCount - 1].isActive();
		} else if (surface != null) {
			surface.isActive();
		}
		targets[targetCount++] = target;
		target.applyLink();
	}

	public final void applySync(PlayerSync target, int guard) {
		pushState(target, guard);
	}

	/**
	 * Unbinds the target, which must be the innermost one; drawing goes back to the target bound
	 * before it, or to the canvas.
	 */
	public final void popState(PlayerSync target, byte guard) {
		if (targetCount == 0 || targets[targetCount - 1] != target) {
			throw new RuntimeException("");
		}
		targets[--targetCount] = null;
		target.isActive();
		if (targetCount > 0) {
			targets[targetCount - 1].applyLink();
		} else if (surface != null) {
			surface.isEnabled();
		}
		initViewport();
	}

	public final void renderSync(PlayerSync target, byte guard) {
		popState(target, guard);
	}

	/**
	 * The innermost bound target, null while drawing goes to the canvas.
	 */
	public final PlayerSync currentLink(short guard) {
		return targetCount == 0 ? null : targets[targetCount - 1];
	}

	/**
	 * Shows the finished frame on the active canvas.
	 */
	public final void flush(int guard) throws ErrorCodeException {
		surface.getStride();
	}

	public final void present(int guard) throws ErrorCodeException {
		surface.getStride();
	}

	public final void flushFrame(int guard) throws ErrorCodeException {
		surface.getStride();
	}

	public final void drawHorizontalLine(int x, int y, int length, int color, int mode) {
		XA(x, y, length, color, mode);
	}

	public final void drawVerticalLine(int x, int y, int length, int color, int mode) {
		G(x, y, length, color, mode);
	}

	public final void fillRect(int x, int y, int width, int height, int color, int mode) {
		B(x, y, width, height, color, mode);
	}

	public final void fillRectangle(int x, int y, int width, int height, int color, int mode) {
		B(x, y, width, height, color, mode);
	}

	public final void drawFilledRect(int x, int y, int width, int height, int color, int mode) {
		B(x, y, width, height, color, mode);
	}

	public final void fillRectAlpha(int x, int y, int width, int height, int color, int mode) {
		B(x, y, width, height, color, mode);
	}

	public final void fillAlpha(int x, int y, int width, int height, int color, int mode) {
		B(x, y, width, height, color, mode);
	}

	public final void drawAlpha(int x, int y, int width, int height, int color, int mode) {
		B(x, y, width, height, color, mode);
	}

	public final void drawSolidQuad(int x, int y, int width, int height, int color, int mode) {
		B(x, y, width, height, color, mode);
	}

	/*
	 * The forms with a guard in place of the mode blend by the colour's top byte (mode 1).
	 */
	public final void fillRect(int x, int y, int length, int color, int guard) {
		XA(x, y, length, color, 1);
	}

	public final void fillColumn(int x, int y, int length, int color, int guard) {
		G(x, y, length, color, 1);
	}

	public final void fillBlock(int x, int y, int width, int height, int color, int guard) {
		B(x, y, width, height, color, 1);
	}

	public final void fillRectShaded(int x, int y, int width, int height, int color, int guard) {
		B(x, y, width, height, color, 1);
	}

	public final void drawBorder(int x1, int y1, int x2, int y2, int color, int guard) {
		drawPrimitive(x1, y1, x2, y2, color, 1);
	}

	public final void drawRect(int x, int y, int width, int height, int color, int mode) {
		drawFrame(x, y, width, height, color, mode);
	}

	public final void drawRectangle(int x, int y, int width, int height, int color, int mode) {
		drawFrameB(x, y, width, height, color, mode);
	}

	public final void drawRectOutline(int x, int y, int width, int height, int color, int mode) {
		drawFrameC(x, y, width, height, color, mode);
	}

	public final void drawRectBorder(int x, int y, int width, int height, int color, int mode) {
		drawFrame(x, y, width, height, color, mode);
	}

	public final void drawOutline(int x, int y, int width, int height, int color, int mode) {
		drawFrame(x, y, width, height, color, mode);
	}

	public final void drawLine(int x1, int y1, int x2, int y2, int color, int mode) {
		drawPrimitive(x1, y1, x2, y2, color, mode);
	}

	public final void drawLine(int x1, int y1, int x2, int y2, int color, int mode, GeneralUtil texture, int textureX, int textureY) {
		drawTexturedRect(x1, y1, x2, y2, color, mode, texture, textureX, textureY);
	}

	public final void drawThickLine(int x1, int y1, int x2, int y2, int color, int mode, GeneralUtil texture, int textureX,
			int textureY, int textureWidth, int textureHeight, int alpha) {
		drawTexturedQuad(x1, y1, x2, y2, color, mode, texture, textureX, textureY, textureWidth, textureHeight, alpha);
	}

	public final void fillMasked(int x, int y, int width, int height, int color, int mode, byte[] mask, int maskWidth, int maskHeight) {
		fm(x, y, width, height, color, mode, mask, maskWidth, maskHeight);
	}

	public final void drawTile(int x, int y, int width, int height, int color, int mode, byte[] mask, int maskWidth, int maskHeight) {
		N(x, y, width, height, color, mode, mask, maskWidth, maskHeight);
	}

	public final void drawTriangle(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3, int color1,
			int color2, int color3, int mode) {
		drawPrimitiveUnsupported(x1, y1, z1, x2, y2, z2, x3, y3, z3, color1, color2, color3, mode);
	}

	public final void fillTriangle(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3, int color1,
			int color2, int color3, int mode) {
		drawPrimitiveUnsupportedB(x1, y1, z1, x2, y2, z2, x3, y3, z3, color1, color2, color3, mode);
	}

	public final void resetClip(int x1, int y1, int x2, int y2) {
		setClip(x1, y1, x2, y2);
	}

	public final int[] readPixels(int x, int y, int width, int height) {
		return ez(x, y, width, height);
	}

	public final void project(int x, int y, int z, float[] out) {
		projectPoint(x, y, z, out);
	}

	public final void setViewport(int x, int y, int width, int height) {
		setViewportBounds(x, y, width, height);
	}

	public final ModelLoader createModel(ModelData2 model, int flags, int brightness, int ambient, int contrast) {
		return createSpriteBatch(model, flags, brightness, ambient, contrast);
	}

	public final ModelLoader buildModel(ModelData2 model, int flags, int brightness, int ambient, int contrast) {
		return createSpriteBatch(model, flags, brightness, ambient, contrast);
	}

	public final ModelLoader cw(ModelData2 model, int flags, int brightness, int ambient, int contrast) {
		return createSpriteBatchAlt(model, flags, brightness, ambient, contrast);
	}

	public final ModelLoader loadModelVariant(ModelData2 model, int flags, int brightness, int ambient, int contrast) {
		return createSpriteBatchB(model, flags, brightness, ambient, contrast);
	}

	/** Builds a sprite from ARGB pixels, scanline ints apart. */
	public final CacheEntry createSprite(int[] pixels, int offset, int scanline, int width, int height, int guard) {
		return createIndexedSurface(pixels, offset, scanline, width, height, false);
	}

	public final CacheEntry buildEntry(int[] pixels, int offset, int scanline, int width, int height, int guard) {
		return createIndexedSurfaceB(pixels, offset, scanline, width, height, false);
	}

	public final CacheEntry createTexture(int[] pixels, int offset, int scanline, int width, int height, int guard) {
		return createIndexedSurfaceC(pixels, offset, scanline, width, height, false);
	}

	public final CacheEntry createEntry(AbstractCanvas image, boolean flag) {
		return createImageTexture(image, flag);
	}

	public final CacheEntry createCacheEntry(AbstractCanvas image, boolean flag) {
		return createImageTextureB(image, flag);
	}

	public final CacheEntry uploadSprite(AbstractCanvas image, boolean flag) {
		return createImageTextureC(image, flag);
	}

	public final CacheEntry toSprite(AbstractCanvas image, boolean flag) {
		return createImageTextureD(image, flag);
	}

	public final CacheEntry toCacheEntry(AbstractCanvas image, boolean flag) {
		return createImageTexture(image, flag);
	}

	public final CacheEntry be(AbstractCanvas image, boolean flag) {
		return createImageTextureB(image, flag);
	}

	/** Copies a region of the screen into a new sprite. */
	public final CacheEntry capture(int x, int y, int width, int height, boolean solid) {
		return createTextureSurface(x, y, width, height, solid);
	}

	public final CacheEntry copyRegion(int x, int y, int width, int height, boolean solid) {
		return createTextureSurfaceB(x, y, width, height, solid);
	}

	public final BaseFont decodeFrames(ByteDump resolver, SpriteFrame[] frames, boolean animated) {
		return createLightingModel(resolver, frames, animated);
	}

	public final BaseFont createFont(ByteDump metrics, SpriteFrame[] glyphs, boolean alpha) {
		return createLightingModelB(metrics, glyphs, alpha);
	}

	/** The bits of wanted that have is lacks (only the low 20 bits count). */
	public final int missingFlags(int has, int wanted) {
		return maskAnd(has, wanted);
	}

	public final int getMissingFlags(int has, int wanted) {
		return maskAndB(has, wanted);
	}

	public final int compareFlags(int has, int wanted) {
		return maskAnd(has, wanted);
	}

	public final int readFlags(int has, int wanted) {
		return maskAndB(has, wanted);
	}

	public final int cd(int has, int wanted) {
		return maskAnd(has, wanted);
	}

	public final int combineFlags(int first, int second) {
		return maskOr(first, second);
	}

	public final int mergeFlags(int first, int second) {
		return maskOrB(first, second);
	}

	public final int ck(int first, int second) {
		return maskOrC(first, second);
	}

	public final void setProjection(Matrix4 matrix) {
		setCurrentState(matrix);
	}

	public final Matrix4 getProjection() {
		return getCurrentState();
	}

	public final void setMatrix(Matrix4 matrix) {
		setCurrentStateB(matrix);
	}

	public final Matrix4 saveMatrix() {
		return getCurrentStateB();
	}

	public final Matrix4 createMatrix() {
		return getDefaultState();
	}

	public final Matrix4 createProjection() {
		return getDefaultStateB();
	}

	public final void setTransform(ModelFrame frame) {
		setMatrixStack(frame);
	}

	public final ModelFrame saveTransform() {
		return getMatrixStack();
	}

	public final ModelFrame getScratchFrame() {
		return getDefaultMatrixStack();
	}

	public final ModelFrame getTempFrame() {
		return getDefaultMatrixStackB();
	}

	public final ModelFrame getFrame() {
		return getDefaultMatrixStackC();
	}

	public final ModelFrame createFrame() {
		return getDefaultMatrixStackD();
	}

	public final PlayerSync createFramebuffer() {
		return createPixelReader();
	}

	public final PlayerSync createSync() {
		return createPixelReaderAlt();
	}

	public final Lifecycle createDepthBuffer(int width, int height) {
		return createSurface(width, height);
	}

	/** A line width pixels wide. */
	public abstract void drawThickLine(int x1, int y1, int x2, int y2, int color, int width, int mode);

	/** A dashed line: dashes dashLength long, gapLength apart, width pixels wide. */
	public abstract void drawThickLine(int x1, int y1, int x2, int y2, int color, int mode, int width, int dashLength, int gapLength);

	public abstract void setClip(int x1, int y1, int x2, int y2);

	public abstract void clipTo(int x1, int y1, int x2, int y2);

	public abstract void resetClip();

	public abstract void getClip(int[] clip);

	public abstract void readSize(int[] size);

	public abstract boolean supportsOffscreen();

	public abstract void beginOffscreen(int x, int y, int width, int height);

	public abstract void endOffscreen();

	public abstract void beginPass();

	public abstract void endPass();

	public abstract void finishFrame();

	public abstract void finishScene();

	public abstract void flushDraw();

	public abstract void reset();

	public abstract void update();

	public abstract void noOpBu();

	public abstract void setDepthWrite(boolean enabled);

	public abstract void setZBuffer(boolean enabled);

	public abstract void setAmbientLight(float intensity);

	public abstract void setSunLight(int color, float intensity, float backIntensity, float x, float y, float z);

	public abstract void setDefaultLight(int color, float intensity, float backIntensity, float x, float y, float z);

	public abstract void setCamera(ModelFrame camera);

	public abstract ModelFrame createTransform();

	public abstract ModelFrame newTransform();

	public abstract ModelFrame getScratchTransform();

	public abstract void setMode(int mode, int value);

	public abstract void setRenderMode(int mode, int value);

	public abstract void setRenderState(int state, int value);

	public abstract void setDrawState(int state, int value);

	public abstract boolean isHighDetail();

	public abstract boolean isOverlayEnabled();

	public abstract boolean supportsShadows();

	public abstract boolean isAvailable();

	public abstract boolean isReady();

	public abstract PositionHolder createPositionHolder(int x, int y, int z, int sizeX, int sizeY, float scale);

	// What each renderer supplies.

	public abstract ScriptOps7 transformBounds(ScriptOps7 from, ScriptOps7 to, float amount, ScriptOps7 out);

	public abstract void fg(int x1, int y1, int x2, int y2, int color, int mode);

	public abstract void drawPrimitiveUnsupported(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3, int color1, int color2, int color3, int mode);

	abstract void fh(int x, int y, int length, int color, int mode);

	public abstract ModelLoader createSpriteBatch(ModelData2 model, int x, int y, int width, int height);

	public abstract boolean supportsTiling();

	public abstract boolean supportsClipping();

	public abstract void ma(boolean enabled);

	public abstract TimedState getCapabilities();

	abstract void resizeTarget(int width, int height) throws ErrorCodeException;

	public abstract void flushQueue();

	abstract void disposeAlt();

	public abstract void endFrame(int frame);

	public abstract int za();

	public abstract boolean supportsLighting();

	public abstract boolean supportsDepthAlt();

	public abstract boolean supportsPalette();

	public abstract boolean supportsShaders();

	public abstract void setCurrentState(Matrix4 state);

	public abstract boolean supportsInstancing();

	public abstract boolean supportsDepthBuffer();

	public abstract boolean supportsFramebuffer();

	public abstract boolean supportsAlpha();

	public abstract Matrix4 getCurrentState();

	public abstract int getMaxTextureUnits();

	public abstract int computeClipFlags(int x0, int y0, int z0, int x1, int y1, int z1);

	public abstract int[] am(int x, int y, int width, int height);

	public abstract void noopEnd();

	public abstract void drawPrimitive(int x1, int y1, int x2, int y2, int color, int mode);

	public abstract Lifecycle createSurface(int width, int height);

	public abstract void initViewport();

	public abstract void setViewportBounds(int x, int y, int width, int height);

	public abstract void submitPoint(int index, PositionKey point);

	public abstract void GA(float x, float y);

	public abstract void L();

	public abstract Matrix4 getDefaultState();

	public abstract void o(int x, int y, int width, int height);

	public abstract void qa(int[] data);

	public abstract void ba(int x, int y);

	public abstract void eg(boolean enabled);

	public abstract void B(int x1, int y1, int x2, int y2, int color, int mode);

	public abstract void XA(int x, int y, int length, int color, int mode);

	public abstract int[] eh(int x, int y, int width, int height);

	public abstract void ic(int index, float x, float y, float z, float radius, float intensity);

	public abstract void G(int x, int y, int length, int color, int mode);

	public abstract void drawPrimitiveB(int x1, int y1, int x2, int y2, int color, int mode);

	public abstract void drawTexturedRect(int x1, int y1, int x2, int y2, int color, int mode, GeneralUtil texture, int textureX, int textureY);

	abstract void CA(int x, int y, int length, int color, int mode);

	public abstract void fo(float x, float y);

	public abstract void drawTexturedQuad(int x1, int y1, int x2, int y2, int color, int mode, GeneralUtil texture, int textureX, int textureY, int textureWidth, int textureHeight, int alpha);

	public abstract void drawGradient(int x1, int y1, int x2, int y2, int x3, int y3, int color1, int color2, int color3);

	public abstract int computeClipFlagsB(int x0, int y0, int z0, int x1, int y1, int z1);

	public abstract void iq(int x, int y, int z);

	public abstract void projectClipped(float x, float y, float z, float[] out);

	public abstract TextureBuffer createTextureBuffer(int size);

	public abstract PlayerSync createPixelReader();

	public abstract void is(int x, int y, int z);

	public abstract ModelLoader createSpriteBatchAlt(ModelData2 model, int x, int y, int width, int height);

	public abstract CacheEntry createImageTexture(AbstractCanvas image, boolean flag);

	public abstract CacheEntry createTextureSurface(int x, int y, int width, int height, boolean solid);

	public abstract GeneralUtil createIndexedTexture(int width, int height, int[] pixels, int[] palette);

	abstract PixelSurface createCanvasContext(Canvas canvas, int width, int height);

	public abstract void y(boolean enabled);

	public abstract int maskAnd(int first, int second);

	public abstract int maskOr(int first, int second);

	public abstract Tilemap createMesh(int width, int height, int[][] heights, int[][] colors, int x, int y, int size);

	abstract void fx(int x, int y, int length, int color, int mode);

	abstract void drawTrianglesPlaceholder(float x1, float y1, float z1, float x2, float y2, float z2);

	public abstract boolean supportsVertexBuffers();

	public abstract void renderQueue(ScriptOpDispatcher dispatcher);

	public abstract ModelFrame getMatrixStack();

	public abstract ScriptOps7 transformNormal(ScriptOps7 from, ScriptOps7 to, float amount, ScriptOps7 out);

	public abstract void setCurrentStateAlt(Matrix4 state);

	public abstract ScriptOps7 transformColor(ScriptOps7 from, ScriptOps7 to, float amount, ScriptOps7 out);

	public abstract void IA(float value);

	public abstract void dispatchPrimitive(int x1, int y1, int x2, int y2, int x3, int y3, int color);

	public abstract void J(int value);

	public abstract void c(int x, int y, int z);

	public abstract void RA(boolean enabled);

	public abstract void submitVertices(int count, Position[] points);

	public abstract ScriptOps7 createNullTransform(int x1, int y1, int z1, int x2, int y2, int z2);

	public abstract void drawTriangleOutline(int x, int y, int width, int height);

	public abstract void noopDrawA();

	public abstract boolean isHardwareAccelerated();

	public abstract void noopDrawB();

	public abstract void noopSetTransform(ScriptOps7 transform);

	abstract void drawTrianglesPlaceholderB(float x1, float y1, float z1, float x2, float y2, float z2);

	public abstract void submitPointB(int index, PositionKey point);

	public abstract void O();

	public abstract void submitPointAlt(int index, PositionKey point);

	public abstract boolean supportsFramebufferAlt();

	public abstract Lifecycle2 createFace(int width, int height, ShapeType type, DataType format, int flags);

	public abstract Lifecycle createSurfaceB(int width, int height);

	public abstract Lifecycle createSurfaceD(int width, int height, int depth);

	abstract void drawTrianglesPlaceholderC(float x1, float y1, float z1, float x2, float y2, float z2);

	abstract void resizeTargetB(int width, int height) throws ErrorCodeException;

	abstract void resizeTargetC(int width, int height) throws ErrorCodeException;

	public abstract void noopDrawC();

	public abstract void noopDrawD();

	public abstract void renderQueueAlt(ScriptOpDispatcher dispatcher);

	abstract void disposeAlt2();

	abstract void disposeAlt3();

	public abstract void endFrameB(int frame);

	public abstract Lifecycle2 createFaceB(int width, int height, ShapeType type, DataType format, int flags);

	public abstract TimedState getCapabilitiesB();

	public abstract boolean supportsGeometry();

	public abstract boolean supportsAnisotropy();

	abstract PixelSurface createCanvasContextB(Canvas canvas, int width, int height);

	public abstract boolean supportsLinear();

	public abstract boolean isTextureCompressed();

	public abstract void fn(float x, float y);

	public abstract boolean supportsBlending();

	public abstract int getMaxTextureUnitsAlt();

	public abstract boolean supportsMipmaps();

	public abstract boolean supportsMipmapsAlt();

	public abstract boolean isPaused();

	public abstract boolean isImmediate();

	public abstract void fd(int x, int y);

	public abstract void drawTriangleOutlineB(int x, int y, int width, int height);

	public abstract boolean supportsFog();

	public abstract boolean supportsFog2();

	public abstract void setDepthTest(boolean enabled);

	public abstract boolean supportsCulling();

	public abstract void setWireframe(boolean enabled);

	public abstract void setFog(boolean enabled);

	public abstract void m(int index, float x, float y, float z, float radius, float intensity);

	abstract void disposeAlt4();

	public abstract ModelFrame getDefaultMatrixStack();

	public abstract int[] ez(int x, int y, int width, int height);

	public abstract void noopFlushE();

	public abstract boolean supportsStencilAlt();

	public abstract void DA(int index, GeneralUtil texture, int x, int y);

	public abstract void initViewportB();

	public abstract void setViewportBoundsB(int x, int y, int width, int height);

	public abstract int maskOrB(int first, int second);

	public abstract void noopFlushA();

	public abstract void fl(float x, float y);

	public abstract boolean supportsDepthTest();

	public abstract void fb(float x, float y);

	public abstract void ft(float x, float y);

	public abstract void endFrameC(int frame);

	public abstract void ff(int x, int y, int width, int height);

	public abstract void fj(int x, int y, int width, int height);

	public abstract BaseFont createLightingModel(ByteDump resolver, SpriteFrame[] frames, boolean animated);

	public abstract void fe(int[] data);

	public abstract void ih(int index, float x, float y, float z, float radius, float intensity);

	public abstract void fy(int x, int y);

	public abstract void drawFrame(int x, int y, int width, int height, int color, int mode);

	public abstract void drawFrameB(int x, int y, int width, int height, int color, int mode);

	public abstract void fp(int x1, int y1, int x2, int y2, int color, int mode);

	public abstract CacheEntry createBlankSurface(int width, int height, boolean cached, boolean withAlpha);

	public abstract void fa(int x1, int y1, int x2, int y2, int color, int mode);

	public abstract void fm(int x, int y, int width, int height, int color, int mode, byte[] mask, int maskWidth, int maskHeight);

	public abstract void setCurrentStateB(Matrix4 state);

	public abstract boolean supportsStencil();

	public abstract Lifecycle createSurfaceC(int width, int height);

	public abstract void gi(int x, int y, int length, int color, int mode);

	public abstract void gn(int x, int y, int length, int color, int mode);

	public abstract void gj(int x, int y, int length, int color, int mode);

	public abstract void gb(int x, int y, int length, int color, int mode);

	public abstract void drawPrimitiveC(int x1, int y1, int x2, int y2, int color, int mode);

	public abstract void drawGradientB(int x1, int y1, int x2, int y2, int x3, int y3, int color1, int color2, int color3);

	public abstract void fw(int[] data);

	public abstract void drawGradientC(int x1, int y1, int x2, int y2, int x3, int y3, int color1, int color2, int color3);

	public abstract void drawTexturedRectB(int x1, int y1, int x2, int y2, int color, int mode, GeneralUtil texture, int textureX, int textureY);

	public abstract void drawTexturedRectC(int x1, int y1, int x2, int y2, int color, int mode, GeneralUtil texture, int textureX, int textureY);

	public abstract void drawTexturedQuadB(int x1, int y1, int x2, int y2, int color, int mode, GeneralUtil texture, int textureX, int textureY, int textureWidth, int textureHeight, int alpha);

	public abstract boolean isLegacy();

	public abstract TextureBuffer createTextureBufferAlt(int size);

	abstract void gu(int x, int y, int length, int color, int mode);

	public abstract CacheEntry createBlankSurfaceB(int width, int height, boolean cached, boolean withAlpha);

	public abstract CacheEntry createIndexedSurface(int[] pixels, int offset, int scanline, int width, int height, boolean flag);

	public abstract CacheEntry createIndexedSurfaceB(int[] pixels, int offset, int scanline, int width, int height, boolean flag);

	public abstract CacheEntry createImageTextureB(AbstractCanvas image, boolean flag);

	public abstract CacheEntry createImageTextureC(AbstractCanvas image, boolean flag);

	public abstract CacheEntry createImageTextureD(AbstractCanvas image, boolean flag);

	public abstract PlayerSync createPixelReaderAlt();

	public abstract CacheEntry createTextureSurfaceB(int x, int y, int width, int height, boolean solid);

	public abstract void noopFlushF();

	public abstract boolean supportsAlphaAlt();

	public abstract void hf(int index, GeneralUtil texture, int x, int y);

	public abstract CacheEntry createTextureSurfaceC(int x, int y, int width, int height, boolean solid);

	public abstract BaseFont createLightingModelB(ByteDump resolver, SpriteFrame[] frames, boolean animated);

	public abstract BaseFont createLightingModelC(ByteDump resolver, SpriteFrame[] frames, boolean animated);

	public abstract BaseFont createLightingModelD(ByteDump resolver, SpriteFrame[] frames, boolean animated);

	public abstract void setBufferSize(int size);

	public abstract void setBufferSizeB(int size);

	public abstract void setActiveBuffer(TextureBuffer tex);

	public abstract ModelLoader createSpriteBatchB(ModelData2 model, int x, int y, int width, int height);

	public abstract boolean supportsFramebufferBlank();

	public abstract CacheEntry createIndexedSurfaceC(int[] pixels, int offset, int scanline, int width, int height, boolean flag);

	public abstract int maskOrC(int first, int second);

	public abstract Tilemap createMeshB(int width, int height, int[][] heights, int[][] colors, int x, int y, int size);

	public abstract Tilemap createMeshC(int width, int height, int[][] heights, int[][] colors, int x, int y, int size);

	public abstract Tilemap createMeshD(int width, int height, int[][] heights, int[][] colors, int x, int y, int size);

	public abstract Matrix4 getDefaultStateB();

	public abstract void ey(boolean enabled);

	public abstract ModelFrame getDefaultMatrixStackB();

	public abstract ModelFrame getDefaultMatrixStackC();

	public abstract int getMaxTextureUnitsB();

	public abstract boolean supportsBlendingAlt();

	public abstract int getMaxTextureUnitsC();

	public abstract void submitVerticesB(int count, Position[] points);

	public abstract void renderQueueB(ScriptOpDispatcher dispatcher);

	public abstract boolean supportsShadersAlt();

	public abstract void setMatrixStackB(ModelFrame frame);

	public abstract void setMatrixStackC(ModelFrame frame);

	public abstract ModelFrame getMatrixStackB();

	public abstract void setCurrentStateC(Matrix4 state);

	public abstract Matrix4 getCurrentStateB();

	public abstract void iw(float value);

	public abstract void dispatchIndexed(int x1, int y1, int x2, int y2, int x3, int y3, int color);

	public abstract void ig(int index, float x, float y, float z, float radius, float intensity);

	public abstract void setDepthTestB(boolean enabled);

	public abstract void iz(int value);

	public abstract void il(int value);

	public abstract void noopFlushB();

	public abstract ScriptOps7 transformBoundsAlt(ScriptOps7 from, ScriptOps7 to, float amount, ScriptOps7 out);

	public abstract void z(boolean enabled);

	public abstract void setCurrentStateD(Matrix4 state);

	public abstract boolean isDeferred();

	public abstract boolean isPerspective();

	public abstract void noopFlushC();

	public abstract void noopFlushD();

	public abstract void hl(int index, GeneralUtil texture, int x, int y);

	public abstract void noopEndB();

	public abstract void fq(int[] data);

	public abstract boolean supportsCompute();

	public abstract void setBufferSizeC(int size);

	public abstract void ks();

	public abstract ScriptOps7 createNullTransformB(int x1, int y1, int z1, int x2, int y2, int z2);

	public abstract void drawTriangleOutlineC(int x, int y, int width, int height);

	public abstract void submitPointAltB(int index, PositionKey point);

	public abstract void drawTexturedQuadC(int x1, int y1, int x2, int y2, int color, int mode, GeneralUtil texture, int textureX, int textureY, int textureWidth, int textureHeight, int alpha);

	public abstract void submitPointC(int index, PositionKey point);

	public abstract void submitPointD(int index, PositionKey point);

	public abstract void jx();

	public abstract void projectPoint(float x, float y, float z, float[] out);

	public abstract void projectPointB(float x, float y, float z, float[] out);

	public abstract PlayerSync createPixelReaderB();

	public abstract void setViewportBoundsC(int x, int y, int width, int height);

	public abstract Lifecycle2 createFaceC(int width, int height, ShapeType type, DataType format, int flags);

	public abstract Lifecycle2 createFaceD(int width, int height, ShapeType type, DataType format, int flags);

	public abstract boolean supportsGeometryAlt();

	public abstract void setActiveBufferB(TextureBuffer tex);

	public abstract Lifecycle2 createFaceE(int width, int height, ShapeType type, DataType format, int flags);

	public abstract void fu(int x, int y);

	public abstract Lifecycle createSurfaceE(int width, int height, int depth);

	public abstract void ep(boolean enabled);

	public abstract boolean supportsStencilB();

	public abstract boolean supportsShadersB();

	public abstract boolean isDeferredB();

	public abstract boolean supportsCullingAlt();

	public abstract void r(int x, int y, int width, int height);

	public abstract void drawPrimitiveUnsupportedB(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3, int color1, int color2, int color3, int mode);

	public abstract void drawPrimitiveUnsupportedC(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3, int color1, int color2, int color3, int mode);

	public abstract void projectClippedB(float x, float y, float z, float[] out);

	public abstract void projectClippedC(float x, float y, float z, float[] out);

	public abstract void projectClippedD(float x, float y, float z, float[] out);

	public abstract void projectClippedE(float x, float y, float z, float[] out);

	public abstract int computeClipFlagsC(int x0, int y0, int z0, int x1, int y1, int z1);

	public abstract GeneralUtil createIndexedTextureB(int width, int height, int[] pixels, int[] palette);

	public abstract GeneralUtil createIndexedTextureC(int width, int height, int[] pixels, int[] palette);

	public abstract void dispatchPrimitiveB(int x1, int y1, int x2, int y2, int x3, int y3, int color);

	public abstract void kl();

	public abstract void noopSetTransformB(ScriptOps7 transform);

	public abstract boolean isPerspectiveAlt();

	public abstract void noopEndC();

	abstract void releaseNativeHandle();

	public abstract void noopEndD();

	public abstract int lw();

	public abstract BaseFont createLightingModelE(ByteDump resolver, SpriteFrame[] frames, boolean animated);

	public abstract int lk();

	public abstract void projectPointC(float x, float y, float z, float[] out);

	public abstract int lc();

	public abstract int maskAndB(int first, int second);

	public abstract void endFrameD(int frame);

	public abstract void drawFrameC(int x, int y, int width, int height, int color, int mode);

	public abstract boolean supportsDepthTestAlt();

	public abstract void noopSetTransformC(ScriptOps7 transform);

	public abstract void fr(int x, int y, int width, int height);

	public abstract ModelFrame getDefaultMatrixStackD();

	public abstract CacheEntry createTextureSurfaceD(int x, int y, int width, int height, boolean solid);

	public abstract void N(int x, int y, int width, int height, int color, int mode, byte[] mask, int maskWidth, int maskHeight);

	public abstract void submitPointE(int index, PositionKey point);

	public abstract void drawTexturedQuadD(int x1, int y1, int x2, int y2, int color, int mode, GeneralUtil texture, int textureX, int textureY, int textureWidth, int textureHeight, int alpha);

	public abstract void drawGradientD(int x1, int y1, int x2, int y2, int x3, int y3, int color1, int color2, int color3);

	public abstract void setWireframeB(boolean enabled);

	public abstract ScriptOps7 createNullTransformC(int x1, int y1, int z1, int x2, int y2, int z2);

	public abstract void setMatrixStack(ModelFrame frame);

	public abstract void fz(float x, float y);

	public abstract Lifecycle2 createFaceF(int width, int height, ShapeType type, DataType format, int flags);
}
