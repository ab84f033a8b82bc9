package unnamed;

import jaggl.OpenGL;

import java.awt.Canvas;

/**
 * The fixed-function OpenGL renderer. It draws the interface in 2D through an orthographic
 * projection over the viewport, shifted by translate, with textures combined per unit through the
 * texture environment; models are projected by the camera and projection matrices and drawn as
 * screen triangles with depth. It keeps the GL state it set (bound textures, active unit, blend,
 * depth, clip) so that a change reaches GL only when it is one. Render targets are framebuffer
 * objects (GlFramebuffer) and canvases are native GL surfaces (WindowSurface).
 */
public class GlState extends RenderContext {

	/** The GL context on the renderer's canvases. */
	final OpenGL openGL;

	/** Multisample count asked for; the scene's offscreen targets use it. */
	final int drawBufferCount;

	/** Capabilities of the GL: textures of any size, rectangle textures, framebuffer objects. */
	boolean supportsNonPowerOfTwo;
	boolean supportsRectangleTextures;
	boolean framebufferSupported;
	/** Rectangle textures can be a framebuffer's colour buffers. */
	boolean colorBufferSupported;
	/** Multisampled framebuffers (multiDrawSupported) and blits between framebuffers. */
	boolean multiDrawSupported;
	boolean secondaryFramebufferSupported;
	/** Float texture formats. */
	boolean floatTextures;
	/**
	 * The machine stores numbers high byte first, so index data written high byte first (as
	 * ByteBuffer2.writeShort does) is already in the order GL reads.
	 */
	final boolean fastWriteSupported = java.nio.ByteOrder.nativeOrder() == java.nio.ByteOrder.BIG_ENDIAN;

	/** The viewport within the target, and the clip's corners within the viewport. */
	int viewportX;
	int viewportY;
	int viewportWidth;
	int viewportHeight;
	int clipX1;
	int clipY1;
	int clipX2;
	int clipY2;
	/** Shift of 2D drawing in window pixels (y up), from translate. */
	int translateX;
	int translateY;
	/** True while the 2D projection is loaded; the 3D draws clear it. */
	boolean twoD;

	/** The active texture unit, and per unit the texture bound and the target enabled (0 none). */
	int activeUnit;
	final TextureData[] boundTextures = new TextureData[4];
	final int[] enabledTargets = new int[4];

	boolean depthTest;
	boolean depthWrite = true;
	/** Blend modes: colour 0 to 3 (alpha, multiply, add, replace), alpha 0 to 2. */
	int colourBlend = -1;
	int alphaBlend = -1;

	/** Ambient light, and the sun: its colour's parts, intensity, back light and direction. */
	float ambient = 1.0F;
	float sunRed = 1.0F;
	float sunGreen = 1.0F;
	float sunBlue = 1.0F;
	float sunIntensity;
	float backIntensity;
	final float[] sunDirection = new float[3];

	/** Camera (view) and projection, and their product, as AbstractRenderer5 keeps them. */
	final Matrix4 viewMatrix = new Matrix4();
	final Matrix4 projectionMatrix = new Matrix4();
	final Matrix4 viewProjection = new Matrix4();
	final Matrix4 defaultState = new Matrix4();
	ModelFrame currentMatrixStack = new ModelFrame();
	final ModelFrame defaultMatrixStack = new ModelFrame();

	/** Clip and depth switches saved by beginPass for endPass. */
	final int[] savedPass = new int[6];

	/** Framebuffer names let go of (also from finalizers), deleted at the end of the frame. */
	int[] deadFramebuffers = new int[8];
	int deadFramebufferCount;

	/**
	 * Makes the GL context on the canvas with samples-fold multisampling and reads what the GL
	 * can do; the canvas becomes the active one.
	 */
	GlState(Canvas canvas, SampleSource textures, int samples) {
		super(textures);
		this.drawBufferCount = samples;
		openGL = new OpenGL();
		long handle = openGL.init(canvas, 8, 8, 8, 24, 0, samples);
		// A handle of 0 means no context, and nothing else is set up.
		if (handle == 0L) {
			throw new RuntimeException("");
		}
		supportsNonPowerOfTwo = openGL.isExtensionAvailable("GL_ARB_texture_non_power_of_two");
		supportsRectangleTextures = openGL.isExtensionAvailable("GL_ARB_texture_rectangle");
		framebufferSupported = openGL.isExtensionAvailable("GL_EXT_framebuffer_object");
		// Needs both framebuffer objects and rectangle textures.
		colorBufferSupported = framebufferSupported && supportsRectangleTextures;
		multiDrawSupported = openGL.isExtensionAvailable("GL_EXT_framebuffer_multisample");
		secondaryFramebufferSupported = openGL.isExtensionAvailable("GL_EXT_framebuffer_blit");
		floatTextures = openGL.isExtensionAvailable("GL_ARB_texture_float");
		WindowSurface surface = new WindowSurface(this, canvas, handle);
		// The surface is put in place before activateSurface and initViewport, which read its size
		// through targetWidth.
		surfaces.put(canvas, surface);
		this.canvas = canvas;
		this.surface = surface;
		activateSurface();
		initViewport();
	}

	/**
	 * A surface was made current: the GL state this renderer keeps is written to it again.
	 */
	void activateSurface() {
		OpenGL.glEnable(3042);
		OpenGL.glShadeModel(7425);
		OpenGL.glDepthFunc(515);
		applyDepth();
		// Units are walked from the last down, so unit 0 is the active one at the end, as
		// activeUnit = 0 then records.
		for (int unit = boundTextures.length - 1; unit >= 0; --unit) {
			OpenGL.glActiveTexture(33984 + unit);
			OpenGL.glTexEnvi(8960, 8704, 34160);
			// The caches are cleared, not GL: the next bindTexture on a unit binds and enables
			// again, whatever GL still holds.
			enabledTargets[unit] = 0;
			boundTextures[unit] = null;
		}
		activeUnit = 0;
		// -1 defeats setBlendFunc's check, so (0, 2) reaches GL even if it was the last blend set.
		colourBlend = -1;
		setBlendFunc(0, 2);
		applyLights();
		// The next 2D draw loads its projection again.
		twoD = false;
	}

	/** The framebuffer bound over the canvas, null while drawing goes to the canvas. */
	GlFramebuffer getBoundTarget(short guard) {
		return (GlFramebuffer) currentLink(guard);
	}

	PixelSurface getViewport(short guard) {
		return getSurface(guard);
	}

	PixelSurface getCurrentSurface(short guard) {
		return getSurface(guard);
	}

	void bindFramebuffer(GlFramebuffer target, int guard) {
		pushState(target, guard);
	}

	void endFramebuffer(GlFramebuffer target, byte guard) {
		popState(target, guard);
	}

	/** A framebuffer was bound: the viewport follows its size. */
	void applyTargetState() {
		updateViewport();
	}

	void deleteFramebufferId(int id) {
		// Locked together with finishFrame, since names also arrive from finalizers on another
		// thread.
		synchronized (this) {
			// A full array doubles: 8 names, then 16, then 32.
			if (deadFramebufferCount == deadFramebuffers.length) {
				deadFramebuffers = java.util.Arrays.copyOf(deadFramebuffers, deadFramebufferCount * 2);
			}
			deadFramebuffers[deadFramebufferCount++] = id;
		}
	}

	boolean supportsFloatTextures() {
		return floatTextures;
	}

	/** Width and height of what is drawn on: the bound framebuffer or the canvas's surface. */
	final int targetWidth() {
		GlFramebuffer target = getBoundTarget((short) 0);
		// 0 with neither a framebuffer nor a surface.
		return target != null ? target.getWidth() : surface != null ? surface.getWidth() : 0;
	}

	final int targetHeight() {
		GlFramebuffer target = getBoundTarget((short) 0);
		return target != null ? target.getHeight() : surface != null ? surface.getHeight() : 0;
	}

	/** What is drawn on changed size: the viewport takes its size again. */
	void updateViewport() {
		viewportWidth = targetWidth();
		viewportHeight = targetHeight();
		writeViewport();
	}

	/** Writes the viewport and the clip to GL again; the 2D projection is loaded afresh. */
	final void writeViewport() {
		// GL counts rows from the bottom: a 600-row target with viewportY 100 and height 200 puts
		// the viewport at GL y 300.
		OpenGL.glViewport(viewportX, targetHeight() - viewportY - viewportHeight, viewportWidth, viewportHeight);
		applyClip();
		twoD = false;
	}

	final void applyClip() {
		// A clip covering the whole viewport turns the scissor off rather than setting it.
		boolean whole = clipX1 <= 0 && clipY1 <= 0 && clipX2 >= viewportWidth && clipY2 >= viewportHeight;
		if (whole) {
			OpenGL.glDisable(3089);
		} else {
			OpenGL.glEnable(3089);
			// The same flip as the viewport: target 600 high, viewportY 0 and clipY2 100 give
			// scissor y 500. Widths below 0 become 0.
			OpenGL.glScissor(viewportX + clipX1, targetHeight() - viewportY - clipY2, Math.max(clipX2 - clipX1, 0), Math.max(clipY2 - clipY1, 0));
		}
	}

	/**
	 * The 2D state: an orthographic projection over the viewport in pixels, y down, shifted by
	 * translate, with an identity model-view and no depth test.
	 */
	void beginState() {
		// The projection is loaded only while twoD is false; anything that changes the GL matrices
		// must clear it, or 2D draws keep the old one.
		if (!twoD) {
			OpenGL.glMatrixMode(5889);
			OpenGL.glLoadIdentity();
			// Bottom viewportHeight + translateY, top translateY: y runs down, and a larger
			// translateY moves drawing up.
			OpenGL.glOrtho(-translateX, viewportWidth - translateX, viewportHeight + translateY, translateY, -1.0, 1.0);
			OpenGL.glMatrixMode(5888);
			OpenGL.glLoadIdentity();
			// GL's depth test goes off without touching depthTest, which applyDepth writes back
			// when a draw needs it.
			OpenGL.glDisable(2929);
			twoD = true;
		}
	}

	/** Shifts 2D drawing by (x, y) window pixels, y up. */
	void translate(int x, int y) {
		translateX = x;
		translateY = y;
		// Forces the projection to be loaded with the new shift.
		twoD = false;
		beginState();
	}

	/** Texture unit that bindTexture, setCombine and setOperand change. */
	void setActiveUnit(int unit) {
		if (activeUnit != unit) {
			OpenGL.glActiveTexture(33984 + unit);
			activeUnit = unit;
		}
	}

	void setTextureUnit(int unit) {
		setActiveUnit(unit);
	}

	/** Binds the texture on the active unit and enables its target; null disables texturing there. */
	void bindTexture(TextureData texture) {
		int target = texture == null ? 0 : texture.target;
		// One target enabled per unit: a switch between texture targets disables the old one
		// first.
		if (enabledTargets[activeUnit] != target) {
			if (enabledTargets[activeUnit] != 0) {
				OpenGL.glDisable(enabledTargets[activeUnit]);
			}
			if (target != 0) {
				OpenGL.glEnable(target);
			}
			enabledTargets[activeUnit] = target;
		}
		if (texture != null && boundTextures[activeUnit] != texture) {
			OpenGL.glBindTexture(target, texture.id);
		}
		// null is recorded too, so the next texture given is bound even if GL still holds it.
		boundTextures[activeUnit] = texture;
	}

	/** Enables the target of the texture bound on the active unit. */
	void enableTexturing() {
		TextureData texture = boundTextures[activeUnit];
		if (texture != null && enabledTargets[activeUnit] != texture.target) {
			OpenGL.glEnable(texture.target);
			enabledTargets[activeUnit] = texture.target;
		}
	}

	/** The active unit's combine functions for colour and alpha (7681 replace, 8448 modulate...). */
	void setCombine(int colour, int alpha) {
		// These write the active unit at every call; nothing of the combine is cached.
		OpenGL.glTexEnvi(8960, 34161, colour);
		OpenGL.glTexEnvi(8960, 34162, alpha);
	}

	/** Argument index of the active unit's colour combine: its source and operand. */
	void setOperand(int index, int source, int operand) {
		OpenGL.glTexEnvi(8960, 34176 + index, source);
		OpenGL.glTexEnvi(8960, 34192 + index, operand);
	}

	/**
	 * The texture environment of the active unit: 1 combines (its functions set by setCombine),
	 * 0 modulates.
	 */
	void setTexEnv(int mode) {
		OpenGL.glTexEnvi(8960, 8704, mode == 1 ? 34160 : 8448);
	}

	/** The 2D state with the default blending, for passes drawn over the scene. */
	void saveState() {
		twoD = false;
		beginState();
		setBlendFunc(0, 2);
	}

	/**
	 * Colour blend 0 mixes by source alpha, 1 multiplies, 2 adds, 3 replaces; alpha blend 0 keeps
	 * none, 1 writes the source alpha, 2 adds it.
	 */
	void setBlendFunc(int colour, int alpha) {
		// Skips GL when both modes are unchanged; colourBlend at -1 forces a write.
		if (colour == colourBlend && alpha == alphaBlend) {
			return;
		}
		colourBlend = colour;
		alphaBlend = alpha;
		int source = colour == 0 ? 770 : colour == 1 ? 774 : 1;
		int destination = colour == 0 ? 771 : colour == 3 ? 0 : 1;
		OpenGL.glBlendFuncSeparate(source, destination, alpha == 0 ? 0 : 1, alpha == 2 ? 1 : 0);
	}

	/** Blend for a draw mode of the software renderer: 0 writes, 1 mixes by alpha, 2 adds. */
	final void applyDrawMode(int mode) {
		// Any mode other than 0 and 2 mixes by alpha, as 1 does; the alpha blend is always 2.
		setBlendFunc(mode == 0 ? 3 : mode == 2 ? 2 : 0, 2);
	}

	final void applyDepth() {
		if (depthTest) {
			OpenGL.glEnable(2929);
		} else {
			OpenGL.glDisable(2929);
		}
		OpenGL.glDepthMask(depthWrite);
	}

	final void applyLights() {
		OpenGL.glLightModelfv(2899, new float[] { ambient, ambient, ambient, 1.0F }, 0);
		// Light 0 is the sun, shining from -sunDirection; light 1, the back light, shines from the
		// direction itself. A w of 0 makes both directional.
		OpenGL.glLightfv(16384, 4611, new float[] { -sunDirection[0], -sunDirection[1], -sunDirection[2], 0.0F }, 0);
		OpenGL.glLightfv(16384, 4609, new float[] { sunRed * sunIntensity, sunGreen * sunIntensity, sunBlue * sunIntensity, 1.0F }, 0);
		OpenGL.glLightfv(16385, 4611, new float[] { sunDirection[0], sunDirection[1], sunDirection[2], 0.0F }, 0);
		OpenGL.glLightfv(16385, 4609, new float[] { sunRed * backIntensity, sunGreen * backIntensity, sunBlue * backIntensity, 1.0F }, 0);
	}

	static void color(int argb) {
		// Each cast keeps the low byte of its shift: 0x80FF4000 gives red 0xFF, green 0x40, blue 0
		// and alpha 0x80.
		OpenGL.glColor4ub((byte) (argb >> 16), (byte) (argb >> 8), (byte) argb, (byte) (argb >> 24));
	}

	/** An untextured 2D draw in the colour and mode; mode 2 adds the colour scaled by its top byte. */
	final void beginFlat(int color, int mode) {
		beginState();
		setActiveUnit(0);
		bindTexture(null);
		applyDrawMode(mode);
		if (mode == 2) {
			// Premultiplies by the top byte: 0x80FF0000 gives red 255 * 128 >> 8 = 127, and once
			// forced opaque, 0xFF7F0000.
			int alpha = color >>> 24;
			color = ((color >> 16 & 0xff) * alpha >> 8) << 16 | ((color >> 8 & 0xff) * alpha >> 8) << 8 | (color & 0xff) * alpha >> 8;
		}
		// Only mode 1 keeps the colour's own alpha for mixing; other modes draw opaque.
		color(mode == 1 ? color : color | 0xff000000);
	}

	@Override
	public void B(int x, int y, int width, int height, int color, int mode) {
		beginFlat(color, mode);
		OpenGL.glBegin(7);
		OpenGL.glVertex2f(x, y);
		OpenGL.glVertex2f(x, y + height);
		OpenGL.glVertex2f(x + width, y + height);
		OpenGL.glVertex2f(x + width, y);
		OpenGL.glEnd();
	}

	@Override
	public void XA(int x, int y, int length, int color, int mode) {
		B(x, y, length, 1, color, mode);
	}

	@Override
	public void G(int x, int y, int length, int color, int mode) {
		B(x, y, 1, length, color, mode);
	}

	@Override
	public void drawFrame(int x, int y, int width, int height, int color, int mode) {
		beginFlat(color, mode);
		OpenGL.glBegin(2);
		// Vertices sit on pixel centres (+0.5) so the one-pixel outline lands on the rectangle's
		// edge pixels; the far edges end half a pixel inside.
		OpenGL.glVertex2f(x + 0.5F, y + 0.5F);
		OpenGL.glVertex2f(x + 0.5F, y + height - 0.5F);
		OpenGL.glVertex2f(x + width - 0.5F, y + height - 0.5F);
		OpenGL.glVertex2f(x + width - 0.5F, y + 0.5F);
		OpenGL.glEnd();
	}

	@Override
	public void drawPrimitive(int x1, int y1, int x2, int y2, int color, int mode) {
		drawThickLine(x1, y1, x2, y2, color, 1, mode);
	}

	@Override
	public void drawThickLine(int x1, int y1, int x2, int y2, int color, int width, int mode) {
		beginFlat(color, mode);
		lines(x1, y1, x2, y2, width, 0, 0);
	}

	/** Dashes dashLength long, gapLength apart, along the line from its start. */
	@Override
	public void drawThickLine(int x1, int y1, int x2, int y2, int color, int mode, int width, int dashLength, int gapLength) {
		beginFlat(color, mode);
		lines(x1, y1, x2, y2, width, dashLength, gapLength);
	}

	/** The line in the current state, width pixels wide; dashed when dashLength is over 0. */
	final void lines(int x1, int y1, int x2, int y2, int width, int dashLength, int gapLength) {
		float length = (float) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
		// A zero-length line keeps a zero direction rather than dividing by 0; the loop then gives
		// one zero-length segment.
		float dx = length == 0.0F ? 0.0F : (x2 - x1) / length;
		float dy = length == 0.0F ? 0.0F : (y2 - y1) / length;
		// Undashed, one dash longer than the line covers it whole in a single segment.
		int dash = dashLength > 0 ? dashLength : (int) length + 1;
		OpenGL.glLineWidth(width);
		OpenGL.glBegin(1);
		// Length 10, dash 3, gap 2: segments 0 to 3, 5 to 8 and 10 to 10, the last cut at the
		// line's end.
		for (float at = 0.0F; at <= length; at += dash + gapLength) {
			float end = Math.min(at + dash, length);
			OpenGL.glVertex2f(x1 + 0.5F + dx * at, y1 + 0.5F + dy * at);
			OpenGL.glVertex2f(x1 + 0.5F + dx * end, y1 + 0.5F + dy * end);
		}
		OpenGL.glEnd();
		// drawFrame's outline draws at width 1 without setting it, so the width is put back.
		OpenGL.glLineWidth(1.0F);
	}

	/** A line where the mask, placed at (textureX, textureY), is set. */
	@Override
	public void drawTexturedRect(int x1, int y1, int x2, int y2, int color, int mode, GeneralUtil texture, int textureX, int textureY) {
		drawTexturedQuad(x1, y1, x2, y2, color, mode, texture, textureX, textureY, 1, 0, 0);
	}

	@Override
	public void drawTexturedQuad(int x1, int y1, int x2, int y2, int color, int mode, GeneralUtil texture, int textureX, int textureY, int width,
			int dashLength, int gapLength) {
		beginFlat(color, mode);
		bindMask(((AlphaMask) texture).core, textureX, textureY);
		lines(x1, y1, x2, y2, width, dashLength, gapLength);
		unbindMask();
	}

	/**
	 * The mask on unit 1, its texels placed from (x, y) on screen by generated coordinates, its
	 * alpha multiplying the draw's.
	 */
	final void bindMask(TextureRegion mask, int x, int y) {
		setActiveUnit(1);
		bindTexture(mask);
		setCombine(7681, 8448);
		setOperand(0, 34168, 768);
		// Coordinates for unit 1 come from vertex positions, so draws give no texture coordinates
		// for the mask.
		OpenGL.glTexGeni(8192, 9472, 9216);
		OpenGL.glTexGeni(8193, 9472, 9216);
		float scaleX = mask.scaleV / mask.width;
		float scaleY = mask.scaleU / mask.height;
		OpenGL.glTexGenfv(8192, 9474, new float[] { scaleX, 0, 0, -x * scaleX }, 0);
		// s = (px - x) * scaleX runs from 0 to scaleV across the mask; t = scaleU - (py - y) *
		// scaleY runs from scaleU at the mask's top row to 0 at its bottom.
		OpenGL.glTexGenfv(8193, 9474, new float[] { 0, -scaleY, 0, mask.scaleU + y * scaleY }, 0);
		OpenGL.glEnable(3168);
		OpenGL.glEnable(3169);
	}

	/**
	 * Undoes bindMask and leaves unit 0 active; every bindMask must be followed by it, or unit 1
	 * keeps the mask for later draws.
	 */
	final void unbindMask() {
		OpenGL.glDisable(3168);
		OpenGL.glDisable(3169);
		setOperand(0, 5890, 768);
		setCombine(8448, 8448);
		bindTexture(null);
		setActiveUnit(0);
	}

	@Override
	public GeneralUtil createMask(int width, int height, int[] offsets, int[] lengths) {
		return AlphaMask.createAlphaMask(this, width, height, offsets, lengths);
	}

	/** Fills in color where the mask, its top left at (x, y), is set. */
	@Override
	public void DA(int color, GeneralUtil mask, int x, int y) {
		TextureRegion texture = ((AlphaMask) mask).core;
		// Mode 1 keeps the colour's alpha, which the mask's alpha then multiplies.
		beginFlat(color, 1);
		bindMask(texture, x, y);
		OpenGL.glBegin(7);
		OpenGL.glVertex2f(x, y);
		OpenGL.glVertex2f(x, y + texture.height);
		OpenGL.glVertex2f(x + texture.width, y + texture.height);
		OpenGL.glVertex2f(x + texture.width, y);
		OpenGL.glEnd();
		unbindMask();
	}

	/** Fills the rectangle in color where the mask, stretched over it, is not zero. */
	@Override
	public void fm(int x, int y, int width, int height, int color, int mode, byte[] mask, int maskWidth, int maskHeight) {
		fillMaskRuns(x, y, width, height, color, mode, mask, maskWidth, maskHeight, true);
	}

	/** Fills the rectangle in color where the mask, repeated from its top left, is not zero. */
	@Override
	public void N(int x, int y, int width, int height, int color, int mode, byte[] mask, int maskWidth, int maskHeight) {
		fillMaskRuns(x, y, width, height, color, mode, mask, maskWidth, maskHeight, false);
	}

	/** Each row's runs of covered pixels become one quad. */
	final void fillMaskRuns(int x, int y, int width, int height, int color, int mode, byte[] mask, int maskWidth, int maskHeight, boolean stretch) {
		beginFlat(color, mode);
		OpenGL.glBegin(7);
		for (int row = 0; row < height; ++row) {
			// Stretching reads mask row row * maskHeight / height: 20 rows over a 10-row mask read
			// row 3 for row 7. Otherwise rows repeat by modulo.
			int maskRow = stretch ? row * maskHeight / height : row % maskHeight;
			int start = -1;
			// Runs to width inclusive, where set is false, so a run reaching the right edge is
			// closed there.
			for (int column = 0; column <= width; ++column) {
				boolean set = column < width && mask[maskRow * maskWidth + (stretch ? column * maskWidth / width : column % maskWidth)] != 0;
				if (set && start < 0) {
					start = column;
				} else if (!set && start >= 0) {
					OpenGL.glVertex2f(x + start, y + row);
					OpenGL.glVertex2f(x + start, y + row + 1);
					OpenGL.glVertex2f(x + column, y + row + 1);
					OpenGL.glVertex2f(x + column, y + row);
					start = -1;
				}
			}
		}
		OpenGL.glEnd();
	}

	/**
	 * A triangle at screen corners with view depths, each corner in its own colour (0xAARRGGBB),
	 * tested against and written to the depth buffer when those are on; mode as B's.
	 */
	@Override
	public void drawPrimitiveUnsupported(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3, int color1, int color2, int color3,
			int mode) {
		beginState();
		bindTexture(null);
		applyDrawMode(mode);
		// Brings GL's depth test and mask in line with depthTest and depthWrite for this triangle.
		applyDepth();
		OpenGL.glBegin(4);
		color(color1);
		OpenGL.glVertex3f(x1, y1, depthOf(z1));
		color(color2);
		OpenGL.glVertex3f(x2, y2, depthOf(z2));
		color(color3);
		OpenGL.glVertex3f(x3, y3, depthOf(z3));
		OpenGL.glEnd();
		// Depth testing goes off again, as the 2D state expects and as beginState won't repeat
		// while twoD holds.
		OpenGL.glDisable(2929);
	}

	/**
	 * A view depth as a z of the 2D projection, which turns z round: 1 at the eye down to -1 far
	 * off, so nearer points get the smaller window depth.
	 */
	static float depthOf(float z) {
		// z at or behind the eye goes to -1, the far end, rather than the 1 the formula gives at
		// 0; z = 1 gives 0 and z = 3 gives -0.5.
		return z <= 0.0F ? -1.0F : 2.0F / (1.0F + z) - 1.0F;
	}

	@Override
	public void setClip(int x1, int y1, int x2, int y2) {
		clipX1 = Math.max(x1, 0);
		clipY1 = Math.max(y1, 0);
		// The far corner is kept within the viewport and never before the near one: setClip(-5,
		// 10, 900, 5) on an 800-wide viewport gives (0, 10, 800, 10), an empty clip.
		clipX2 = Math.max(Math.min(x2, viewportWidth), clipX1);
		clipY2 = Math.max(Math.min(y2, viewportHeight), clipY1);
		applyClip();
	}

	@Override
	public void clipTo(int x1, int y1, int x2, int y2) {
		// Intersects with the current clip.
		setClip(Math.max(x1, clipX1), Math.max(y1, clipY1), Math.min(x2, clipX2), Math.min(y2, clipY2));
	}

	@Override
	public void resetClip() {
		setClip(0, 0, viewportWidth, viewportHeight);
	}

	@Override
	public void getClip(int[] clip) {
		clip[0] = clipX1;
		clip[1] = clipY1;
		clip[2] = clipX2;
		clip[3] = clipY2;
	}

	@Override
	public void readSize(int[] size) {
		size[0] = viewportWidth;
		size[1] = viewportHeight;
	}

	/** The viewport covers what is drawn on, and nothing is clipped. */
	@Override
	public void initViewport() {
		viewportX = 0;
		viewportY = 0;
		viewportWidth = targetWidth();
		viewportHeight = targetHeight();
		clipX1 = 0;
		clipY1 = 0;
		clipX2 = viewportWidth;
		clipY2 = viewportHeight;
		writeViewport();
	}

	@Override
	public void setViewportBounds(int x, int y, int width, int height) {
		viewportX = x;
		viewportY = y;
		viewportWidth = width;
		// The clip isn't touched; its corners keep their numbers, now within the new viewport.
		viewportHeight = height;
		writeViewport();
	}

	/** The interface's viewport is drawn straight to the target. */
	@Override
	public boolean supportsOffscreen() {
		return false;
	}

	@Override
	public void endOffscreen() {
	}

	@Override
	public void beginPass() {
		// One level only: a second beginPass before endPass overwrites what the first saved.
		savedPass[0] = clipX1;
		savedPass[1] = clipY1;
		savedPass[2] = clipX2;
		savedPass[3] = clipY2;
		savedPass[4] = depthTest ? 1 : 0;
		savedPass[5] = depthWrite ? 1 : 0;
	}

	@Override
	public void endPass() {
		setClip(savedPass[0], savedPass[1], savedPass[2], savedPass[3]);
		setZBuffer(savedPass[4] != 0);
		// The depth test goes back to the field only; GL follows at the next applyDepth.
		setDepthWrite(savedPass[5] != 0);
	}

	/** The end of a frame: the framebuffers let go of during it are deleted. */
	@Override
	public void finishFrame() {
		synchronized (this) {
			if (deadFramebufferCount > 0) {
				OpenGL.glDeleteFramebuffersEXT(deadFramebufferCount, deadFramebuffers, 0);
				deadFramebufferCount = 0;
			}
		}
	}

	@Override
	public void finishScene() {
		initViewport();
	}

	/** Waits until GL has done what it was given, so what was drawn can be read back. */
	@Override
	public void flushDraw() {
		OpenGL.glFinish();
	}

	@Override
	public void reset() {
		setZBuffer(false);
		setDepthWrite(true);
		initViewport();
	}

	@Override
	public void update() {
		L();
	}

	/** Nothing is queued outside GL: every draw goes to it at once. */
	@Override
	public void noOpBu() {
	}

	@Override
	public void setDepthWrite(boolean enabled) {
		if (depthWrite != enabled) {
			depthWrite = enabled;
			OpenGL.glDepthMask(enabled);
		}
	}

	@Override
	public void setZBuffer(boolean enabled) {
		// Only recorded: GL's depth test follows at the next applyDepth, in
		// drawPrimitiveUnsupported or activateSurface.
		depthTest = enabled;
	}

	@Override
	public void RA(boolean enabled) {
		setDepthWrite(enabled);
	}

	@Override
	public void setAmbientLight(float intensity) {
		if (ambient != intensity) {
			ambient = intensity;
			applyLights();
		}
	}

	@Override
	public void setSunLight(int color, float intensity, float backIntensity, float x, float y, float z) {
		sunRed = (color >> 16 & 0xff) / 255.0F;
		sunGreen = (color >> 8 & 0xff) / 255.0F;
		sunBlue = (color & 0xff) / 255.0F;
		sunIntensity = intensity;
		this.backIntensity = backIntensity;
		float length = (float) Math.sqrt(x * x + y * y + z * z);
		// A zero direction leaves the last one in place rather than dividing by 0.
		if (length != 0.0F) {
			sunDirection[0] = x / length;
			sunDirection[1] = y / length;
			sunDirection[2] = z / length;
		}
		applyLights();
	}

	@Override
	public void setDefaultLight(int color, float intensity, float backIntensity, float x, float y, float z) {
		setSunLight(color, intensity, backIntensity, x, y, z);
	}

	/** Clears the colour of the viewport to colour (0xRRGGBB) when flags has bit 1, and the depth when bit 2. */
	@Override
	public void setMode(int flags, int colour) {
		int mask = 0;
		if ((flags & 1) != 0) {
			// The clear alpha comes from colour's top byte, so a 0xRRGGBB colour clears to alpha
			// 0.
			OpenGL.glClearColor((colour >> 16 & 0xff) / 255.0F, (colour >> 8 & 0xff) / 255.0F, (colour & 0xff) / 255.0F, (colour >>> 24) / 255.0F);
			mask |= 16384;
		}
		if ((flags & 2) != 0) {
			// glClear leaves depth alone while the depth mask is off, so the mask is turned on for
			// the clear and set back to depthWrite after.
			OpenGL.glDepthMask(true);
			mask |= 256;
		}
		if (mask != 0) {
			OpenGL.glClear(mask);
			OpenGL.glDepthMask(depthWrite);
		}
	}

	@Override
	public void setRenderMode(int flags, int colour) {
		setMode(flags, colour);
	}

	@Override
	public void setRenderState(int flags, int colour) {
		setMode(flags, colour);
	}

	@Override
	public void setDrawState(int flags, int colour) {
		setMode(flags, colour);
	}

	/** Clears the depth buffer. */
	@Override
	public void L() {
		setMode(2, 0);
	}

	@Override
	public boolean isHighDetail() {
		return true;
	}

	@Override
	public boolean isOverlayEnabled() {
		return true;
	}

	@Override
	public boolean supportsShadows() {
		return true;
	}

	@Override
	public boolean isAvailable() {
		return surface != null;
	}

	@Override
	public boolean isReady() {
		return surface != null;
	}

	@Override
	public PositionHolder createPositionHolder(int x, int y, int z, int sizeX, int sizeY, float scale) {
		return new PositionHolder(x, y, z, sizeX, sizeY, scale);
	}

	@Override
	public ModelLoader createSpriteBatch(ModelData2 model, int flags, int brightness, int ambient, int contrast) {
		return new GlModel(this, model, flags, brightness, ambient, contrast);
	}

	/** The active canvas's surface follows its canvas's new size. */
	@Override
	void resizeTarget(int width, int height) throws ErrorCodeException {
		surface.setPixel(width, height);
	}

	/** Deletes what is left of the frame's framebuffers; the surfaces were released by dispose. */
	@Override
	void disposeAlt() {
		finishFrame();
	}

	@Override
	public void setCurrentState(Matrix4 state) {
		projectionMatrix.copyFrom(state);
		// Recomputed on either change so projectPoint uses the current camera and projection
		// together.
		viewProjection.multiply(viewMatrix, projectionMatrix);
	}

	@Override
	public Matrix4 getCurrentState() {
		return projectionMatrix;
	}

	@Override
	public Matrix4 getDefaultState() {
		return defaultState;
	}

	@Override
	public void setMatrixStack(ModelFrame frame) {
		currentMatrixStack = frame;
		viewMatrix.setFromTransform(frame);
		viewProjection.multiply(viewMatrix, projectionMatrix);
	}

	@Override
	public ModelFrame getMatrixStack() {
		return currentMatrixStack;
	}

	@Override
	public ModelFrame getDefaultMatrixStack() {
		return defaultMatrixStack;
	}

	/** Where the point lands in the viewport (out[0], out[1]) and its view depth (out[2]). */
	@Override
	public void projectPoint(float x, float y, float z, float[] out) {
		float[] m = viewProjection.values;
		float clipW = m[15] + m[3] * x + m[7] * y + m[11] * z;
		float clipX = m[12] + m[0] * x + m[4] * y + m[8] * z;
		float clipY = m[13] + m[1] * x + m[5] * y + m[9] * z;
		float[] v = viewMatrix.values;
		float halfWidth = viewportWidth / 2.0F;
		float halfHeight = viewportHeight / 2.0F;
		// The clip centre lands at the viewport's middle; clipX / clipW = 0.5 on 800 pixels gives
		// 600. out[1] follows clip y without a flip. A clipW of 0 gives infinity or NaN.
		out[0] = halfWidth + halfWidth * clipX / clipW;
		out[1] = halfHeight + halfHeight * clipY / clipW;
		// The view-space z: the camera matrix's third row, without the projection.
		out[2] = v[14] + v[2] * x + v[6] * y + v[10] * z;
	}

	@Override
	public int maskAnd(int has, int wanted) {
		return has & 1048575 & wanted & 1048575 ^ wanted & 1048575;
	}

	@Override
	public int maskOr(int first, int second) {
		return first | second;
	}

	/** A depth buffer of the size: a depth texture that a framebuffer takes as its depth end. */
	@Override
	public Lifecycle createSurface(int width, int height) {
		return new TextureData(this, supportsNonPowerOfTwo ? 3553 : 34037, ShapeType.SHAPE_6_1, DataType.PACKED, width, height).getLayer(0);
	}

	@Override
	public PlayerSync createPixelReader() {
		return new GlFramebuffer(this);
	}

	@Override
	PixelSurface createCanvasContext(Canvas canvas, int width, int height) {
		return new WindowSurface(this, canvas);
	}

	/** The pixels of the rectangle as ARGB, top row first. */
	@Override
	public int[] ez(int x, int y, int width, int height) {
		int[] pixels = new int[width * height];
		// GL counts rows from the bottom: on a 600-row target, y 100 and height 50 are read from
		// GL y 450.
		OpenGL.glReadPixelsi(x, targetHeight() - y - height, width, height, 32993, 33639, pixels, 0);
		int[] rows = new int[width * height];
		for (int row = 0; row < height; ++row) {
			// glReadPixels gives the bottom row first, so the rows are put back in reverse.
			System.arraycopy(pixels, (height - 1 - row) * width, rows, row * width, width);
		}
		return rows;
	}

	@Override
	public BaseFont createLightingModel(ByteDump resolver, SpriteFrame[] frames, boolean animated) {
		return new BitmapFontGl(this, resolver, frames, animated);
	}

	@Override
	public CacheEntry createIndexedSurface(int[] pixels, int offset, int scanline, int width, int height, boolean flag) {
		return new GlSprite(this, pixels, offset, scanline, width, height, true);
	}

	@Override
	public CacheEntry createImageTexture(AbstractCanvas image, boolean flag) {
		CacheEntry output = new GlSprite(this, image.getPixels(false), 0, image.getFrameWidth(), image.getFrameWidth(), image.getFrameHeight(), true);
		output.setPadding(image.getOffsetX(), image.getOffsetY(), image.getPaddingRight(), image.getPaddingBottom());
		return output;
	}

	@Override
	public CacheEntry createTextureSurface(int x, int y, int width, int height, boolean solid) {
		// A solid surface is made without alpha.
		return new GlSprite(this, ez(x, y, width, height), 0, width, width, height, !solid);
	}

	@Override
	public CacheEntry createBlankSurface(int width, int height, boolean cached, boolean withAlpha) {
		return new GlSprite(this, new int[width * height], 0, width, width, height, withAlpha);
	}
}
