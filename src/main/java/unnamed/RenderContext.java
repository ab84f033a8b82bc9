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
	/**
	 * Set and cleared together with canvas: both are null, or both belong to the active canvas.
	 */
	PixelSurface surface;

	/** Render targets bound over the canvas by pushState, innermost last. */
	final PlayerSync[] targets = new PlayerSync[8];
	/**
	 * Slots from targetCount onward are null. pushState fills the next slot and popState clears
	 * the last one.
	 */
	int targetCount;

	/**
	 * Takes the lowest free id. Throws IllegalStateException when eight renderers are alive.
	 */
	RenderContext(SampleSource settings) {
		this.settings = settings;
		// Uses the same lock as dispose, so two renderers made at once never take the same id.
		synchronized (usedIds) {
			int id = 0;
			while (id < usedIds.length && usedIds[id]) {
				++id;
			}
			// When all eight ids are taken, the renderer is not made and no id is marked.
			if (id == usedIds.length) {
				throw new IllegalStateException("");
			}
			usedIds[id] = true;
			// Stored scaled; reading it as contextId * -1836112165 gives 0 to 7.
			this.contextId = id * 1919313235;
		}
	}

	/**
	 * Gives the id back, drops every canvas surface and runs the renderer's own teardown. Safe to
	 * call again.
	 */
	public final void dispose(int guard) {
		synchronized (usedIds) {
			// Without this flag, a second dispose could free an id that a newer renderer has taken
			// since.
			if (!idReleased) {
				usedIds[this.contextId * -1836112165] = false;
				idReleased = true;
			}
		}
		// Every surface is marked before the table is emptied, the active one included.
		for (Enumeration<PixelSurface> e = surfaces.elements(); e.hasMoreElements();) {
			e.nextElement().markDirty();
		}
		surfaces.clear();
		canvas = null;
		surface = null;
		// The subclass teardown runs last, once the base holds no canvas.
		disposeAlt();
	}

	/**
	 * Makes a surface for the canvas unless it has one. The canvas stops repainting itself, so the
	 * renderer's frames are all that shows.
	 */
	public final void attachCanvas(Canvas canvas, int width, int height, int guard) {
		// A canvas that is already attached keeps its surface, and width and height are ignored.
		// setBounds is the way to resize.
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
		// Activating a canvas that was never attached throws, so attachCanvas must come first.
		if (target == null) {
			throw new RuntimeException("");
		}
		// Only a different surface is unbound, so activating the active canvas again does not
		// unbind it before binding.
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
			// After the active canvas is detached, flush must wait for another activateCanvas,
			// because presentFrame reads surface.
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
				// Resize failures leave as unchecked exceptions, so callers need not catch
				// ErrorCodeException.
				throw new RuntimeException("");
			}
			// The viewport is set again because the target's size has changed.
			initViewport();
		} else if (surfaces.containsKey(canvas)) {
			// An attached canvas that is not active gets a new surface at the new size. A canvas
			// that was never attached is left alone.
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
	 * it is popped. The viewport is set to the renderer's default for it.
	 */
	public final void pushState(PlayerSync target, int guard) {
		// At most eight targets can nest.
		if (targetCount == targets.length) {
			throw new RuntimeException("");
		}
		// The binding drawn into so far is unbound first: the innermost target, or else the canvas
		// surface if there is one.
		if (targetCount > 0) {
			targets[targetCount - 1].isActive();
		} else if (surface != null) {
			surface.isActive();
		}
		targets[targetCount++] = target;
		// The target is bound before initViewport, so the viewport is set for the new target.
		target.applyLink();
		initViewport();
	}

	public final void applySync(PlayerSync target, int guard) {
		pushState(target, guard);
	}

	/**
	 * Unbinds the target, which must be the innermost one; drawing goes back to the target bound
	 * before it, or to the canvas.
	 */
	public final void popState(PlayerSync target, byte guard) {
		// Targets must be popped in the reverse order of pushing. Popping any other target throws,
		// and nothing changes.
		if (targetCount == 0 || targets[targetCount - 1] != target) {
			throw new RuntimeException("");
		}
		targets[--targetCount] = null;
		target.isActive();
		if (targetCount > 0) {
			// The next outer target is bound again. With none left, drawing returns to the active
			// canvas, or to nothing when no canvas is active.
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

	public final PlayerSync resolveActive(short guard) {
		return currentLink(guard);
	}

	/**
	 * Shows the finished frame on the active canvas.
	 */
	public final void flush(int guard) throws ErrorCodeException {
		presentFrame();
	}

	public final void present(int guard) throws ErrorCodeException {
		presentFrame();
	}

	public final void flushFrame(int guard) throws ErrorCodeException {
		presentFrame();
	}

	/**
	 * The surface shows the frame; a device renderer ends its scene before and begins the next
	 * after.
	 */
	void presentFrame() throws ErrorCodeException {
		// Needs an active canvas, because surface is read without a null check.
		surface.getStride();
	}

	public final void drawHorizontalLine(int x, int y, int length, int color, int mode) {
		XA(x, y, length, color, mode);
	}

	public final void drawVerticalLine(int x, int y, int length, int color, int mode) {
		G(x, y, length, color, mode);
	}

	/**
	 * This fillRect and the six forms after it differ only in name; all of them reach B with their
	 * arguments unchanged.
	 */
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
		// Despite the name, this five-argument fillRect draws a horizontal run of length pixels,
		// not a rectangle. The six-argument fillRect fills a rectangle.
		XA(x, y, length, color, 1);
	}

	public final void fillColumn(int x, int y, int length, int color, int guard) {
		G(x, y, length, color, 1);
	}

	public final void fillBlock(int x, int y, int width, int height, int color, int guard) {
		B(x, y, width, height, color, 1);
	}

	/**
	 * A ring one pixel wide round (x, y): the pixels whose centres lie within half a pixel of the
	 * radius, blended by the colour's top byte. Each row is drawn as spans, so no pixel is blended
	 * twice.
	 */
	public final void drawCircle(int x, int y, int radius, int color, int guard) {
		// A pixel is in the ring when its squared distance d² satisfies (r - 0.5)² < d² < (r +
		// 0.5)². In integers that is r² - r + 1 <= d² <= r² + r. Radius 0 uses 0 for the lower
		// bound, so its one pixel, the centre, is kept.
		int lowSquare = radius > 0 ? radius * radius - radius + 1 : 0;
		int highSquare = radius * radius + radius;
		for (int dy = -radius; dy <= radius; ++dy) {
			// Radius 3 gives bounds 7 and 12. On row 0 the spans are the single pixels at x - 3
			// and x + 3. On row 3, outer is 1 and inner is 0, giving one span from x - 1 to x + 1.
			int outer = (int) Math.sqrt(highSquare - dy * dy);
			int need = lowSquare - dy * dy;
			int inner = need <= 0 ? 0 : (int) Math.ceil(Math.sqrt(need));
			// No pixel on this row lies within the ring.
			if (inner > outer) {
				continue;
			}
			// With inner 0, two spans would both hold the centre column. One span of 2 * outer + 1
			// covers the row once.
			if (inner == 0) {
				XA(x - outer, y + dy, outer * 2 + 1, color, 1);
			} else {
				XA(x - outer, y + dy, outer - inner + 1, color, 1);
				XA(x + inner, y + dy, outer - inner + 1, color, 1);
			}
		}
	}

	public final void fillRectShaded(int x, int y, int width, int height, int color, int guard) {
		B(x, y, width, height, color, 1);
	}

	public final void drawBorder(int x1, int y1, int x2, int y2, int color, int guard) {
		// Despite the name, this draws a line between the two points, like drawLine, with mode 1.
		drawPrimitive(x1, y1, x2, y2, color, 1);
	}

	public final void drawRect(int x, int y, int width, int height, int color, int mode) {
		drawFrame(x, y, width, height, color, mode);
	}

	public final void drawRectangle(int x, int y, int width, int height, int color, int mode) {
		drawFrame(x, y, width, height, color, mode);
	}

	public final void drawRectOutline(int x, int y, int width, int height, int color, int mode) {
		drawFrame(x, y, width, height, color, mode);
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

	/** Fills where the mask, its top left at (x, y), is set, in color. */
	public final void fillMasked(int color, GeneralUtil mask, int x, int y) {
		DA(color, mask, x, y);
	}

	public final void fillClipped(int color, GeneralUtil mask, int x, int y) {
		DA(color, mask, x, y);
	}

	public final void drawTriangle(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3, int color1,
			int color2, int color3, int mode) {
		drawPrimitiveUnsupported(x1, y1, z1, x2, y2, z2, x3, y3, z3, color1, color2, color3, mode);
	}

	public final void fillTriangle(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3, int color1,
			int color2, int color3, int mode) {
		drawPrimitiveUnsupported(x1, y1, z1, x2, y2, z2, x3, y3, z3, color1, color2, color3, mode);
	}

	public final void resetClip(int x1, int y1, int x2, int y2) {
		// This four-argument resetClip sets the clip to the rectangle. The no-argument resetClip
		// is a different call.
		setClip(x1, y1, x2, y2);
	}

	/** Clears the depth buffer before a model is drawn over cleared pixels; callers pass 0, -1, 0. */
	public final void clearBuffers(int flags, int color, int depth) {
		// The arguments are not passed on, because L takes none.
		L();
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

	/**
	 * The ground of one plane of a map area (FrameSink): width by height tiles, the heights at their
	 * corners, an ARGB colour per tile (0 for none). The software renderer's is CanvasGround; the
	 * grounds of the hardware renderers (MeshData, ModelData4) have no concrete kind in the code,
	 * so they draw none: a CanvasGround without colours, whose heights the camera, the projection
	 * and the walk read from every plane's ground.
	 */
	public Tilemap createGround(int width, int height, int[][] heights, int[][] colours) {
		// colours is not used; the zero array gives every tile no colour.
		return new CanvasGround(null, width, height, heights, new int[width][height]);
	}

	public final ModelLoader createModel(ModelData2 model, int flags, int brightness, int ambient, int contrast) {
		return createSpriteBatch(model, flags, brightness, ambient, contrast);
	}

	public final ModelLoader buildModel(ModelData2 model, int flags, int brightness, int ambient, int contrast) {
		return createSpriteBatch(model, flags, brightness, ambient, contrast);
	}

	public final ModelLoader cw(ModelData2 model, int flags, int brightness, int ambient, int contrast) {
		return createSpriteBatch(model, flags, brightness, ambient, contrast);
	}

	public final ModelLoader loadModelVariant(ModelData2 model, int flags, int brightness, int ambient, int contrast) {
		return createSpriteBatch(model, flags, brightness, ambient, contrast);
	}

	/** Builds a sprite from ARGB pixels, scanline ints apart. */
	public final CacheEntry createSprite(int[] pixels, int offset, int scanline, int width, int height, int guard) {
		return createIndexedSurface(pixels, offset, scanline, width, height, false);
	}

	public final CacheEntry buildEntry(int[] pixels, int offset, int scanline, int width, int height, int guard) {
		return createIndexedSurface(pixels, offset, scanline, width, height, false);
	}

	public final CacheEntry createTexture(int[] pixels, int offset, int scanline, int width, int height, int guard) {
		return createIndexedSurface(pixels, offset, scanline, width, height, false);
	}

	public final CacheEntry createEntry(AbstractCanvas image, boolean flag) {
		return createImageTexture(image, flag);
	}

	public final CacheEntry createCacheEntry(AbstractCanvas image, boolean flag) {
		return createImageTexture(image, flag);
	}

	public final CacheEntry uploadSprite(AbstractCanvas image, boolean flag) {
		return createImageTexture(image, flag);
	}

	public final CacheEntry toSprite(AbstractCanvas image, boolean flag) {
		return createImageTexture(image, flag);
	}

	public final CacheEntry toCacheEntry(AbstractCanvas image, boolean flag) {
		return createImageTexture(image, flag);
	}

	public final CacheEntry be(AbstractCanvas image, boolean flag) {
		return createImageTexture(image, flag);
	}

	public final CacheEntry bind(AbstractCanvas image, boolean flag) {
		return createImageTexture(image, flag);
	}

	public final CacheEntry toDrawable(AbstractCanvas image, boolean flag) {
		return createImageTexture(image, flag);
	}

	public final CacheEntry createSurface(AbstractCanvas image, boolean flag) {
		return createImageTexture(image, flag);
	}

	/** A blank sprite, all pixels 0, to draw into as the colour end of a render target. */
	public final CacheEntry createRenderTarget(int width, int height, boolean cached, boolean withAlpha) {
		return createBlankSurface(width, height, cached, withAlpha);
	}

	public final CacheEntry createNode(int width, int height, boolean withAlpha, int guard) {
		// Never cached, unlike createRenderTarget, which passes the caller's choice.
		return createBlankSurface(width, height, false, withAlpha);
	}

	/** Copies a region of the screen into a new sprite. */
	public final CacheEntry capture(int x, int y, int width, int height, boolean solid) {
		return createTextureSurface(x, y, width, height, solid);
	}

	public final CacheEntry copyRegion(int x, int y, int width, int height, boolean solid) {
		return createTextureSurface(x, y, width, height, solid);
	}

	/** A font from its metrics and glyphs: the frames of a palette sprite, one per character. */
	public final BaseFont createFont(ByteDump metrics, AbstractCanvas[] glyphs, boolean alpha) {
		// The array must be a SpriteFrame[] at run time. An AbstractCanvas[] that holds
		// SpriteFrames still throws ClassCastException.
		return createLightingModel(metrics, (SpriteFrame[]) glyphs, alpha);
	}

	/** The bits of wanted that have is lacks (only the low 20 bits count). */
	public final int missingFlags(int has, int wanted) {
		return maskAnd(has, wanted);
	}

	public final int getMissingFlags(int has, int wanted) {
		return maskAnd(has, wanted);
	}

	public final int compareFlags(int has, int wanted) {
		return maskAnd(has, wanted);
	}

	public final int readFlags(int has, int wanted) {
		return maskAnd(has, wanted);
	}

	public final int cd(int has, int wanted) {
		return maskAnd(has, wanted);
	}

	public final int combineFlags(int first, int second) {
		return maskOr(first, second);
	}

	public final int mergeFlags(int first, int second) {
		return maskOr(first, second);
	}

	public final int ck(int first, int second) {
		return maskOr(first, second);
	}

	public final void setProjection(Matrix4 matrix) {
		// setProjection and setMatrix set the same state, so a projection set here is replaced by
		// the next setMatrix.
		setCurrentState(matrix);
	}

	public final Matrix4 getProjection() {
		return getCurrentState();
	}

	public final void setMatrix(Matrix4 matrix) {
		setCurrentState(matrix);
	}

	public final Matrix4 saveMatrix() {
		return getCurrentState();
	}

	public final Matrix4 createMatrix() {
		return getDefaultState();
	}

	public final Matrix4 createProjection() {
		return getDefaultState();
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
		return getDefaultMatrixStack();
	}

	public final ModelFrame getFrame() {
		return getDefaultMatrixStack();
	}

	public final ModelFrame createFrame() {
		return getDefaultMatrixStack();
	}

	public final ModelFrame createTransform() {
		return getDefaultMatrixStack();
	}

	public final ModelFrame newTransform() {
		return getDefaultMatrixStack();
	}

	public final ModelFrame getScratchTransform() {
		return getDefaultMatrixStack();
	}

	public final void setCamera(ModelFrame camera) {
		setMatrixStack(camera);
	}

	/**
	 * The ambient intensity, as setAmbientLight; sprites drawn unlit set 1 and restore it
	 * afterwards.
	 */
	public final void setScale(float intensity) {
		setAmbientLight(intensity);
	}

	/**
	 * The sun (colour 0xRRGGBB, intensity, back light and direction), as setSunLight.
	 */
	public final void setCamera(int colour, float intensity, float backIntensity, float x, float y, float z) {
		// Despite the name, this form sets the sun light. setCamera with a ModelFrame sets the
		// matrix stack.
		setSunLight(colour, intensity, backIntensity, x, y, z);
	}

	/*
	 * The scene's environment. The backdrop materials are the programmable renderers': the native
	 * renderer makes none (createNullTransform), so here there is none to set, and a blend picks
	 * the nearer end, as the Direct3D renderer's does.
	 */
	public ScriptOps7 createHolder(int a, int b, int c, int d, int e, int f) {
		// Returns no material; setBackdrop ignores whatever it is given.
		return null;
	}

	public void setBackdrop(ScriptOps7 material) {
	}

	public ScriptOps7 interpolateMaterial(ScriptOps7 from, ScriptOps7 to, float progress, ScriptOps7 out) {
		// out is never written; the result is from or to itself. A progress of exactly 0.5 gives
		// to.
		return progress < 0.5f ? from : to;
	}

	/**
	 * Fog in colour (0xRRGGBB) reaching depth in from offset before the far end; a negative depth
	 * is none. The software renderers draw no fog.
	 */
	public void setTileState(int colour, int depth, int offset) {
	}

	/**
	 * The scene's three light scales, 0 to 8; no renderer here draws with them.
	 */
	public void setPosition(float x, float y, float z, byte guard) {
	}

	public final PlayerSync createFramebuffer() {
		return createPixelReader();
	}

	public final PlayerSync createSync() {
		return createPixelReader();
	}

	public final Lifecycle createDepthBuffer(int width, int height) {
		// This is the two-int createSurface, the abstract surface maker, not the image form
		// createSurface(AbstractCanvas, boolean).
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

	public abstract void endOffscreen();

	/**
	 * Starts drawing into an offscreen target of the rectangle, which endOffscreen closes. Callers
	 * ask supportsOffscreen first; only the native software renderer can report it, and overrides
	 * this.
	 */
	public void beginOffscreen(int x, int y, int width, int height) {
	}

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


	public abstract void setMode(int mode, int value);

	public abstract void setRenderMode(int mode, int value);

	public abstract void setRenderState(int state, int value);

	public abstract void setDrawState(int state, int value);

	public abstract boolean isHighDetail();

	public abstract boolean isOverlayEnabled();

	public abstract boolean supportsShadows();

	public abstract boolean isAvailable();

	public abstract boolean isReady();

	/**
	 * Whether this renderer has the post-processing pass that the detail presets switch off; only
	 * the OpenGL renderer draws through one (SceneLayer), so the others answer false.
	 */
	public boolean isActive() {
		return false;
	}

	/** Whether the post-processing pass is on. */
	public boolean isPlaying() {
		return false;
	}

	/** Turns the post-processing pass off; a renderer without one has nothing to turn off. */
	public void stop() {
	}

	/**
	 * Turns the post-processing pass on and answers whether it is on afterwards (the counterpart
	 * of stop; PlayerSync2.applyCacheState falls back to off on false). A renderer without one
	 * (isActive false) cannot turn it on.
	 */
	public boolean activate() {
		return false;
	}

	/**
	 * Bytes of native memory outside the Java heap that the renderer holds (the developer
	 * overlay shows it as "Offheap"); a renderer that keeps no native heap holds none.
	 */
	public int getOffheapUsage() {
		return 0;
	}

	public abstract PositionHolder createPositionHolder(int x, int y, int z, int sizeX, int sizeY, float scale);

	public abstract void drawPrimitiveUnsupported(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3, int color1, int color2, int color3, int mode);

	public abstract ModelLoader createSpriteBatch(ModelData2 model, int x, int y, int width, int height);

	abstract void resizeTarget(int width, int height) throws ErrorCodeException;

	abstract void disposeAlt();

	public abstract void setCurrentState(Matrix4 state);

	public abstract Matrix4 getCurrentState();

	public abstract void drawPrimitive(int x1, int y1, int x2, int y2, int color, int mode);

	public abstract Lifecycle createSurface(int width, int height);

	public abstract void initViewport();

	public abstract void setViewportBounds(int x, int y, int width, int height);

	public abstract void L();

	public abstract Matrix4 getDefaultState();

	public abstract void B(int x1, int y1, int x2, int y2, int color, int mode);

	public abstract void XA(int x, int y, int length, int color, int mode);

	public abstract void G(int x, int y, int length, int color, int mode);

	public abstract void drawTexturedRect(int x1, int y1, int x2, int y2, int color, int mode, GeneralUtil texture, int textureX, int textureY);

	public abstract void drawTexturedQuad(int x1, int y1, int x2, int y2, int color, int mode, GeneralUtil texture, int textureX, int textureY, int textureWidth, int textureHeight, int alpha);

	public abstract PlayerSync createPixelReader();

	public abstract CacheEntry createImageTexture(AbstractCanvas image, boolean flag);

	public abstract CacheEntry createTextureSurface(int x, int y, int width, int height, boolean solid);

	abstract PixelSurface createCanvasContext(Canvas canvas, int width, int height);

	public abstract int maskAnd(int first, int second);

	public abstract int maskOr(int first, int second);

	public abstract ModelFrame getMatrixStack();

	public abstract void RA(boolean enabled);

	public abstract ModelFrame getDefaultMatrixStack();

	public abstract int[] ez(int x, int y, int width, int height);

	public abstract BaseFont createLightingModel(ByteDump resolver, SpriteFrame[] frames, boolean animated);

	public abstract void drawFrame(int x, int y, int width, int height, int color, int mode);

	public abstract void fm(int x, int y, int width, int height, int color, int mode, byte[] mask, int maskWidth, int maskHeight);

	public abstract CacheEntry createIndexedSurface(int[] pixels, int offset, int scanline, int width, int height, boolean flag);

	public abstract void projectPoint(float x, float y, float z, float[] out);

	public abstract void N(int x, int y, int width, int height, int color, int mode, byte[] mask, int maskWidth, int maskHeight);

	public abstract void setMatrixStack(ModelFrame frame);

	public abstract void DA(int color, GeneralUtil mask, int x, int y);

	/**
	 * A mask width by height where row y is set from offsets[y] for lengths[y] pixels, for DA and
	 * the masked lines (a component's clip, WidgetNode.buildCollisionGrid).
	 */
	public abstract GeneralUtil createMask(int width, int height, int[] offsets, int[] lengths);

	public abstract CacheEntry createBlankSurface(int width, int height, boolean cached, boolean withAlpha);

	/**
	 * Draws a particle system's draw list: each node in front of the camera as a square of its
	 * colour, blended by its alpha, centred on its projected position and as wide as its half size
	 * projects. Renderers with their own particle path override this.
	 */
	public void addRenderCache(PageProcessor list) {
		float[] centre = new float[3];
		float[] edge = new float[3];
		for (DisplayConfig node = (DisplayConfig) list.entries.first(0); node != null; node = (DisplayConfig) list.entries.next(0)) {
			// The positions are shifted right by 12, so 8192 gives 2 and 6000 gives 1. The shift
			// drops the fraction before the float is made.
			float x = node.offsetY >> 12;
			float y = node.offsetX >> 12;
			float z = node.scale >> 12;
			projectPoint(x, y, z, centre);
			// A point at depth 1 or less is skipped, so no edge is projected for it.
			if (centre[2] > 1.0F) {
				projectPoint(x, y + (node.limit >> 12), z, edge);
				// At least 1, so a distant node still covers a 2 by 2 square.
				int radius = Math.max(1, (int) Math.hypot(edge[0] - centre[0], edge[1] - centre[1]));
				B((int) centre[0] - radius, (int) centre[1] - radius, radius * 2, radius * 2, node.height, 1);
			}
		}
	}

	/**
	 * Puts a menu group (ControlMode.addNameEntry, when an entry came to its front) back into
	 * GameFlags.groups at the place its front entry's level gives it: before the first group its
	 * level goes ahead of, by the same test EntityQueue uses for its own entries, else last.
	 */
	static void process(EntityQueue group, byte guard) {
		// Unlinked first, so the search below never compares the group with itself.
		group.unlinkSecondary(1862748861);
		int level = group.currentIndex((byte) 102);
		for (EntityQueue other = (EntityQueue) GameFlags.groups.first((short) -30893); other != null; other = (EntityQueue) GameFlags.groups.next(Integer.MAX_VALUE)) {
			if (Tilemap.compareLevels(level, other.currentIndex((byte) 102), (byte) 9)) {
				// The group goes in front of the first group its level goes ahead of. Groups it
				// does not go ahead of stay before it.
				Threads.insertBefore(group, other, 1349020517);
				return;
			}
		}
		// There is no group to go ahead of, so it goes last.
		GameFlags.groups.appendNodeChecked(group, 1673179879);
	}

	/**
	 * Point lights the toolkit can have on at once; scene lighting is applied only when above zero.
	 * guess: a toolkit without its own light slots has none (the device toolkits override this).
	 */
	public int getLightingLevel() {
		return 0;
	}

	/**
	 * The device this renderer draws through: vendor id, API name and version, description and
	 * driver version (WidgetGroup.buildDetectionFlags checks the Direct3D driver against per-vendor
	 * minimums). Direct3DRenderContext and NativeSoftwareRenderer report theirs; for the other
	 * renderers the code has no device to report (the OpenGL bindings give no vendor or driver
	 * strings), so null.
	 */
	public TimedState deviceInfo() {
		return null;
	}
}
