package unnamed;

import java.awt.Canvas;
import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

import sun.misc.Unsafe;

/**
 * Base of the hardware renderers (Direct3DRenderContext). It keeps the fixed-function state the
 * devices share: texture units with their combine operations, arguments and coordinate
 * transforms, blending, depth, fog, scissor, viewport and lights. Each setter stores the value
 * and calls a hook that the device class writes to the hardware; nj() writes the whole state
 * again after the device is made or reset. Vertex and index data reach device buffers through
 * scratchBuffer, a direct buffer whose native address is uploadSource.
 */
public abstract class AbstractRenderer5 extends RenderContext {

	/** Bytes in scratchBuffer: SpriteBatch's largest upload, 32764 vertices of 24 bytes. */
	static final int SCRATCH_SIZE = 786336;

	/** Off-heap access for buffers that models fill in place. */
	final Unsafe unsafe;
	/** Staging buffer for uploads and read-backs, in native byte order. */
	final ByteBuffer scratchBuffer;
	/** Native address of scratchBuffer's first byte. */
	final long uploadSource;
	/**
	 * Byte order of packed colours in vertex data: 0 writes blue first (BGRA, as Direct3D takes
	 * them), 1 red first.
	 */
	int colorOrder;

	/** The archive the device classes load their shaders from, by group and name. */
	final IndexedCache shaderArchive;
	/** Textures by id, made from the texture source as they are first drawn. */
	final TileCache callbacks;
	/** Multisample count asked for; the device class chooses its formats with it again on reset. */
	final int maxSamples;

	/** Texture units (stages) the device has; the per-unit arrays have this length. */
	int textureUnitCount;
	/** Lights the device can have on at once. */
	int maxLights;

	@Override
	public int getLightingLevel() {
		return maxLights;
	}
	/** Volume (3D) textures can be made; read by callers as hardwareEnabled. */
	boolean hardwareEnabled;
	/**
	 * Further capabilities the device class sets: multiple render targets (fy, fv), multisampled
	 * targets (multisampleSupport) and float targets (floatSupport).
	 */
	boolean fy;
	boolean fv;
	boolean multisampleSupport;
	boolean floatSupport;

	/** True while the fixed-function pipeline is in use; hooks then write stage and light states. */
	boolean an;
	/** The texture unit that per-unit setters change. */
	int activeUnit;
	/** Per unit: colour operation and alpha operation. */
	TexturePresets[] colorOps;
	TexturePresets[] alphaOps;
	/** Per unit: texture coordinate transform mode and matrix. */
	Direction2[] transformModes;
	Matrix4[] textureMatrices;

	/** Depth test; depth writes wanted (depthWriteEnabled) and allowed by the target (ci). */
	boolean depthTestEnabled;
	boolean depthWriteEnabled;
	boolean ci = true;
	/** Alpha test and alpha blending. */
	boolean alphaTestEnabled;
	boolean blendEnabled;
	/** Colour blend mode 0 to 3 (alpha, multiply, add, replace) and alpha blend mode 0 to 2. */
	int colorBlendMode;
	int alphaBlendMode;
	/** Texture factor colour, 0xAARRGGBB. */
	int textureFactor;
	/** Scissor test. */
	boolean scissorEnabled;

	/** Target origin; viewport offset, size and depth range. */
	int targetX;
	int targetY;
	int viewportX;
	int viewportY;
	int viewportWidth;
	int viewportHeight;
	float minDepth;
	float maxDepth;
	/** Scissor rectangle, relative to the target origin. */
	int scissorX;
	int scissorY;
	int scissorWidth;
	int scissorHeight;

	/**
	 * Fog: it ends fogOffset before the far plane (fogEnd) and starts fogDepth before that
	 * (fogStart), but never nearer than the near plane, the planes being those of the projection
	 * (setCurrentState). It is on while ey and fogEnabled hold (the 2D draws clear fogEnabled for
	 * their draw) and fogDepth is not negative.
	 */
	int farPlane;
	int fogOffset;
	int fogDepth = -1;
	int nearPlane;
	int fogEnd;
	int fogStart;
	int fogColor;
	boolean ey = true;
	boolean fogEnabled = true;

	/**
	 * Lighting on (ct) unless switched off for the draw; vertex colours are the material, so
	 * sprites drawn lit with ambient 1 (RenderContext.setScale) keep their colours.
	 */
	boolean ct = true;
	boolean lightingDisabled;
	/** Sun colour (0 to 1) and the ambient intensity; the sun shines while cn holds. */
	float sunRed;
	float sunGreen;
	float sunBlue;
	float currentScale;
	boolean cn = true;
	/** Sun and back light intensities and the two directions they shine along. */
	float sunIntensity;
	float backLightIntensity;
	final float[] sunDirection = new float[3];
	final float[] backDirection = new float[3];
	/** Point lights: pointLightCount in use, previousPointLightCount before the last upload. */
	PositionHolder[] pointLights;
	int pointLightCount;
	int previousPointLightCount;

	/** Clip corners and depth test and write flags that beginPass saved. */
	final int[] savedPass = new int[6];

	/** The render target bound, null while drawing on the canvas. */
	Lifecycle4 initialized;

	/**
	 * The camera's view (from the transform setMatrixStack took), the projection setCurrentState
	 * took, and their product.
	 */
	final Matrix4 viewMatrix = new Matrix4();
	final Matrix4 projectionMatrix = new Matrix4();
	final Matrix4 viewProjection = new Matrix4();
	ModelFrame currentMatrixStack = new ModelFrame();
	/** The model's world matrix, as setModelTransform took it, and its product with viewMatrix. */
	final Matrix4 modelMatrix = new Matrix4();
	final Matrix4 modelViewMatrix = new Matrix4();
	/** Camera matrix handed to shader materials, which may change it; and a model matrix they fill. */
	final Matrix4 cameraMatrix = new Matrix4();
	final Matrix4 scratchModelMatrix = new Matrix4();
	/** The identity matrix and transform handed out as defaults. */
	final Matrix4 defaultState = new Matrix4();
	final ModelFrame defaultMatrixStack = new ModelFrame();

	/** Sprites, glyph quads and the text layer drawn through this renderer. */
	SpriteBatch spriteBatch;
	ActionHandler2 actionHandler;
	AbstractRenderer3 textRenderer;
	/** Bytes a 2D vertex: a position of three floats and a packed colour. */
	static final int FLAT_STRIDE = 16;
	/** Vertex format and dynamic buffer of the 2D primitives, made on first use. */
	LayerSet flatFormat;
	Listener flatBuffer;
	/** Maps viewport pixels to clip space for the 2D primitives. */
	final Matrix4 flatProjection = new Matrix4();
	/** Bytes a textured 2D vertex: the 2D vertex, then the texture's and the mask's coordinates. */
	static final int TEXTURED_STRIDE = 32;
	/** Vertex format and dynamic buffer of the textured 2D quads (sprites), made on first use. */
	LayerSet texturedFormat;
	Listener texturedBuffer;
	/** Dynamic vertex buffer of the models' triangles, laid out as the 2D vertices. */
	Listener modelBuffer;
	/** Vertex format of a position and a texture coordinate, as glyph meshes are laid out. */
	LayerSet defaultTarget;

	/** Device objects alive (textures, buffers, shaders), closed at teardown if still open. */
	final ArrayList<Lifecycle3> resources = new ArrayList<Lifecycle3>();

	AbstractRenderer5(SampleSource source, IndexedCache shaderArchive, int maxSamples, int guard) {
		super(source);
		this.shaderArchive = shaderArchive;
		this.callbacks = new TileCache(this, source);
		this.maxSamples = maxSamples;
		try {
			// Unsafe.getUnsafe() refuses callers outside the boot class path, so the singleton is
			// read from its private static field instead. Any failure here ends construction.
			Field field = Unsafe.class.getDeclaredField("theUnsafe");
			field.setAccessible(true);
			this.unsafe = (Unsafe) field.get(null);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("");
		}
		// Native byte order lets the floats and ints put here reach the device as it reads them,
		// without swapping.
		this.scratchBuffer = ByteBuffer.allocateDirect(SCRATCH_SIZE).order(ByteOrder.nativeOrder());
		try {
			// Buffer's private address field holds the direct buffer's native base address. That
			// memory doesn't move while scratchBuffer is referenced, and scratchBuffer is final,
			// so uploadSource stays valid for the renderer's life.
			this.uploadSource = unsafe.getLong(scratchBuffer, unsafe.objectFieldOffset(Buffer.class.getDeclaredField("address")));
		} catch (NoSuchFieldException e) {
			throw new RuntimeException("");
		}
	}

	/**
	 * The hardware renderers need the jaclib native library.
	 */
	static boolean isJaclibAvailable() {
		return TextDefinition.getSharedHandle((short) -9622).checkEntry("jaclib", 96339972);
	}

	/**
	 * Finishes making the renderer once the device and its first canvas are ready: writes the
	 * default state, then makes the shared vertex format, sprite batch and the renderers that
	 * draw through them.
	 */
	final void np() {
		nj();
		defaultTarget = ra(new ColorPacker[] { new ColorPacker(new SlotType[] { SlotType.FIRST, SlotType.FIFTH }) });
		actionHandler = new QuadRenderer(this);
		textRenderer = new LayeredRenderer(this);
		spriteBatch = new SpriteBatch(this);
	}

	/**
	 * File name of group in the shader archive, null when it has none.
	 */
	final byte[] da(String group, String name) {
		return shaderArchive.getFileByNames(group, name, 2133404619);
	}

	/**
	 * Keeps target as the surface of canvas, for a surface the device class made itself.
	 */
	final void ak(Canvas canvas, PixelSurface target, byte guard) {
		surfaces.put(canvas, target);
	}

	/**
	 * Writes the whole state to a device that has just been made or reset: each unit's
	 * operations and transform, then blending, depth, fog, scissor, texture factor and lights.
	 */
	void nj() {
		// The per-unit arrays are rebuilt only when the unit count changes: the first time, or for
		// a device with a different count. Otherwise a reset keeps each unit's operations and
		// writes them again. Point lights and the flag an are reset only along with the arrays.
		if (colorOps == null || colorOps.length != textureUnitCount) {
			colorOps = new TexturePresets[textureUnitCount];
			alphaOps = new TexturePresets[textureUnitCount];
			transformModes = new Direction2[textureUnitCount];
			textureMatrices = new Matrix4[textureUnitCount];
			for (int i = 0; i < textureUnitCount; i++) {
				colorOps[i] = TexturePresets.DEFAULT;
				alphaOps[i] = TexturePresets.DEFAULT;
				transformModes[i] = Direction2.CENTER;
				textureMatrices[i] = new Matrix4();
			}
			pointLights = new PositionHolder[maxLights];
			an = true;
		}
		// The stage hooks write the active unit, so activeUnit serves as the loop counter from the
		// last unit down to 0. It is put back afterwards, so callers keep the unit they had
		// selected.
		int unit = activeUnit;
		for (activeUnit = textureUnitCount - 1; activeUnit >= 0; activeUnit--) {
			qw();
			rr();
			qo();
		}
		activeUnit = unit;
		rk();
		rc();
		rv();
		pz();
		pn();
		rz();
		rw();
		oj();
		um();
		od();
		wp();
		qm();
		pp();
		pa();
		pe();
		pu();
	}

	final void register(Lifecycle3 resource) {
		resources.add(resource);
	}

	final void unregister(Lifecycle3 resource) {
		resources.remove(resource);
	}

	/**
	 * Teardown: closes every device object still open; each unregisters itself.
	 */
	void e() {
		// close() unregisters, which removes the resource from resources. Closing from a copy
		// keeps the list from changing while it is iterated.
		Lifecycle3[] open = resources.toArray(new Lifecycle3[resources.size()]);
		for (int i = 0; i < open.length; i++) {
			open[i].close();
		}
		// Drops whatever a close left behind, so a second teardown finds nothing to close.
		resources.clear();
	}

	/**
	 * RenderContext.dispose's teardown is the device class's e().
	 */
	@Override
	final void disposeAlt() {
		e();
	}

	/**
	 * Lets go of what the device loses on reset: the sprite batch's dynamic vertex buffer.
	 */
	void nr() {
		if (spriteBatch != null) {
			spriteBatch.unbindBuffers();
		}
	}

	/**
	 * Makes again what nr let go, once the device is back.
	 */
	void ny() {
		if (spriteBatch != null) {
			spriteBatch.bindPositions(this);
		}
	}

	/**
	 * Particles go through the sprite batch: depth sorted and drawn as quads facing the camera.
	 */
	@Override
	public void addRenderCache(PageProcessor list) {
		spriteBatch.renderScene(this, list);
	}

	/**
	 * Once a cycle, after the device class has let go of what it queued: textures not drawn for a
	 * while leave the texture cache.
	 */
	public void i(int guard) {
		callbacks.trimCache();
	}

	public final void setTextureUnit(int unit) {
		activeUnit = unit;
	}

	public final void selectTextureStage(int unit) {
		activeUnit = unit;
	}

	public final void selectTextureUnit(int unit) {
		activeUnit = unit;
	}

	public final void setTextureSource(Texture2 texture) {
		bindTexture(texture);
	}

	/**
	 * The matrix of the active unit's coordinate transform; setOrientation uploads it.
	 */
	public final Matrix4 getTextureMatrix() {
		return textureMatrices[activeUnit];
	}

	/**
	 * Sets how the active unit transforms its coordinates and uploads its matrix.
	 */
	public final void setOrientation(Direction2 mode) {
		transformModes[activeUnit] = mode;
		qo();
	}

	public final void setCullFace(Direction2 mode) {
		setOrientation(mode);
	}

	/**
	 * The colour and alpha operations of the active unit.
	 */
	public final void setTextureSources(TexturePresets colour, TexturePresets alpha) {
		boolean changed = false;
		// Each hook runs only for a real change, and zj runs once even when both operations
		// changed.
		if (colorOps[activeUnit] != colour) {
			colorOps[activeUnit] = colour;
			qw();
			changed = true;
		}
		if (alphaOps[activeUnit] != alpha) {
			alphaOps[activeUnit] = alpha;
			rr();
			changed = true;
		}
		if (changed) {
			zj();
		}
	}

	/**
	 * Colour argument index (0, 1, or 2 for the third) of the active unit takes source.
	 */
	public final void setColorCombine(int index, Mode source) {
		qg(index, source, false, false);
	}

	/**
	 * Alpha argument index of the active unit takes source.
	 */
	public final void setAlphaCombine(int index, Mode source) {
		qc(index, source, false);
	}

	public final void setBlendMode(int mode) {
		if (colorBlendMode != mode) {
			colorBlendMode = mode;
			rk();
		}
	}

	/**
	 * Sets the texture factor colour the units' LOW arguments read.
	 */
	public final void setRangeEnd(int colour) {
		if (textureFactor != colour) {
			textureFactor = colour;
			qm();
		}
	}

	/**
	 * The fog's colour, its depth (negative for none) and its offset before the far end.
	 */
	@Override
	public final void setTileState(int colour, int depth, int offset) {
		fogColor = colour;
		fogDepth = depth;
		fogOffset = offset;
		rz();
		rw();
	}

	@Override
	public final void setDepthWrite(boolean enabled) {
		if (depthWriteEnabled != enabled) {
			depthWriteEnabled = enabled;
			pn();
		}
	}

	@Override
	public final void setZBuffer(boolean enabled) {
		if (depthTestEnabled != enabled) {
			depthTestEnabled = enabled;
			pz();
		}
	}

	@Override
	public final void setAmbientLight(float intensity) {
		if (currentScale != intensity) {
			currentScale = intensity;
			pp();
		}
	}

	/**
	 * The sun: colour 0xRRGGBB, intensity along (x, y, z) and a back light of backIntensity
	 * shining the other way.
	 */
	@Override
	public final void setSunLight(int color, float intensity, float backIntensity, float x, float y, float z) {
		// Each byte becomes a fraction of 255: 0xFF8000 gives red 1.0, green about 0.502, blue 0.
		sunRed = (color >> 16 & 0xff) / 255.0f;
		sunGreen = (color >> 8 & 0xff) / 255.0f;
		sunBlue = (color & 0xff) / 255.0f;
		sunIntensity = intensity;
		backLightIntensity = backIntensity;
		float length = (float) Math.sqrt(x * x + y * y + z * z);
		// A zero vector has no direction, so the previous sun and back directions stay. Otherwise
		// the back light always points exactly opposite the sun.
		if (length != 0.0f) {
			sunDirection[0] = x / length;
			sunDirection[1] = y / length;
			sunDirection[2] = z / length;
			backDirection[0] = -sunDirection[0];
			backDirection[1] = -sunDirection[1];
			backDirection[2] = -sunDirection[2];
		}
		pp();
		pa();
		pe();
	}

	@Override
	public final void setDefaultLight(int color, float intensity, float backIntensity, float x, float y, float z) {
		setSunLight(color, intensity, backIntensity, x, y, z);
	}

	/**
	 * The viewport covers the whole surface drawn on, over the full depth range, and nothing is
	 * clipped.
	 */
	@Override
	public final void initViewport() {
		viewportX = 0;
		viewportY = 0;
		// Without a surface the viewport keeps its last width and height.
		if (surface != null) {
			viewportWidth = surface.getWidth();
			viewportHeight = surface.getHeight();
		}
		minDepth = 0.0f;
		maxDepth = 1.0f;
		od();
		resetClip();
	}

	@Override
	public final void setViewportBounds(int x, int y, int width, int height) {
		viewportX = x;
		viewportY = y;
		viewportWidth = width;
		viewportHeight = height;
		od();
	}

	/**
	 * Draws only inside the corners (x1, y1) and (x2, y2), kept within the viewport.
	 */
	@Override
	public final void setClip(int x1, int y1, int x2, int y2) {
		// Corners are clamped to the viewport, and an inverted rectangle ends as width or height
		// 0. With an 800 by 600 viewport, setClip(-5, 10, 900, 5) gives x 0, y 10, width 800,
		// height 0.
		x1 = Math.max(x1, 0);
		y1 = Math.max(y1, 0);
		x2 = Math.min(x2, viewportWidth);
		y2 = Math.min(y2, viewportHeight);
		scissorX = x1;
		scissorY = y1;
		scissorWidth = Math.max(x2 - x1, 0);
		scissorHeight = Math.max(y2 - y1, 0);
		// Once on, the scissor test stays on; resetClip leaves it enabled with a rectangle over
		// the whole viewport.
		if (!scissorEnabled) {
			scissorEnabled = true;
			oj();
		}
		um();
	}

	/**
	 * Narrows the clip to its overlap with the corners (x1, y1) and (x2, y2).
	 */
	@Override
	public final void clipTo(int x1, int y1, int x2, int y2) {
		// This is the overlap of the new corners with the current rectangle. With no overlap,
		// setClip turns it into an empty clip.
		setClip(Math.max(x1, scissorX), Math.max(y1, scissorY), Math.min(x2, scissorX + scissorWidth), Math.min(y2, scissorY + scissorHeight));
	}

	@Override
	public final void resetClip() {
		setClip(0, 0, viewportWidth, viewportHeight);
	}

	/**
	 * The clip's corners: x1, y1, x2, y2.
	 */
	@Override
	public final void getClip(int[] clip) {
		clip[0] = scissorX;
		clip[1] = scissorY;
		clip[2] = scissorX + scissorWidth;
		clip[3] = scissorY + scissorHeight;
	}

	/**
	 * The viewport's width and height.
	 */
	@Override
	public final void readSize(int[] size) {
		size[0] = viewportWidth;
		size[1] = viewportHeight;
	}

	/**
	 * The camera: its transform becomes viewMatrix.
	 */
	@Override
	public final void setMatrixStack(ModelFrame frame) {
		currentMatrixStack = frame;
		viewMatrix.setFromTransform(frame);
		viewProjection.multiply(viewMatrix, projectionMatrix);
	}

	@Override
	public final ModelFrame getMatrixStack() {
		return currentMatrixStack;
	}

	@Override
	public final ModelFrame getDefaultMatrixStack() {
		return defaultMatrixStack;
	}

	/**
	 * The projection, copied into projectionMatrix; its far and near planes bound the
	 * fog, so the fog range is written again.
	 */
	@Override
	public final void setCurrentState(Matrix4 state) {
		projectionMatrix.copyFrom(state);
		viewProjection.multiply(viewMatrix, projectionMatrix);
		float[] v = state.values;
		// A perspective projection has a non-zero v[11]; an orthographic one has v[11] 0 and v[10]
		// not 0. If both are 0, the planes keep their previous values.
		if (v[11] != 0.0f) {
			// Matrix4.setPerspective: v[10] = (f + n) / (f - n), v[14] = -2fn / (f - n).
			farPlane = (int) (-v[14] / (v[10] - 1.0f));
			nearPlane = (int) (-v[14] / (v[10] + 1.0f));
		} else if (v[10] != 0.0f) {
			// Matrix4.setOrthographic: v[10] = 2 / (f - n), v[14] = -(f + n) / (f - n).
			farPlane = (int) ((1.0f - v[14]) / v[10]);
			nearPlane = (int) ((-1.0f - v[14]) / v[10]);
		}
		rz();
	}

	@Override
	public final Matrix4 getCurrentState() {
		return projectionMatrix;
	}

	@Override
	public final Matrix4 getDefaultState() {
		return defaultState;
	}

	/**
	 * Where the point lands in the viewport (out[0], out[1]) and its view depth (out[2]). A point
	 * at clip w 0 gets infinite or NaN coordinates.
	 */
	@Override
	public final void projectPoint(float x, float y, float z, float[] out) {
		// The translation sits in values[12] to values[14], and w comes from values[3], [7], [11]
		// and [15].
		float[] m = viewProjection.values;
		float clipW = m[15] + m[3] * x + m[7] * y + m[11] * z;
		float clipX = m[12] + m[0] * x + m[4] * y + m[8] * z;
		float clipY = m[13] + m[1] * x + m[5] * y + m[9] * z;
		float[] v = viewMatrix.values;
		float halfWidth = viewportWidth / 2.0f;
		float halfHeight = viewportHeight / 2.0f;
		// Clip x over w of -1 lands at viewportX and +1 at viewportX + viewportWidth. Y maps the
		// same way, with no flip.
		out[0] = viewportX + halfWidth + halfWidth * clipX / clipW;
		out[1] = viewportY + halfHeight + halfHeight * clipY / clipW;
		// The depth is view-space z from the view matrix alone, not divided by w, so it stays
		// linear in distance.
		out[2] = v[14] + v[2] * x + v[6] * y + v[10] * z;
	}

	/**
	 * A point light at (x, y, z) of radius sizeX, colour sizeY and intensity scale.
	 */
	@Override
	public final PositionHolder createPositionHolder(int x, int y, int z, int sizeX, int sizeY, float scale) {
		return new PositionHolder(x, y, z, sizeX, sizeY, scale);
	}

	/**
	 * The model's world matrix, read by the shader materials.
	 */
	public final void setModelTransform(Matrix4 matrix) {
		modelMatrix.copyFrom(matrix);
	}

	/**
	 * modelMatrix times viewMatrix.
	 */
	final Matrix4 getModelViewMatrix() {
		modelViewMatrix.multiply(modelMatrix, viewMatrix);
		return modelViewMatrix;
	}

	/**
	 * A copy of the camera's view matrix that the caller may change.
	 */
	final Matrix4 getCameraMatrix() {
		cameraMatrix.copyFrom(viewMatrix);
		return cameraMatrix;
	}

	/**
	 * Decodes the shader group file that da returned.
	 */
	final ArchiveIndex ma(byte[] data) {
		try {
			return new ArchiveIndex(data);
		} catch (LoadException e) {
			throw new RuntimeException("");
		}
	}

	/**
	 * The innermost bound render target, null while drawing goes to the canvas.
	 */
	final PlayerSync getCurrentState(short guard) {
		return currentLink(guard);
	}

	/**
	 * The active canvas's surface follows its canvas's new size.
	 */
	@Override
	final void resizeTarget(int width, int height) throws ErrorCodeException {
		surface.setPixel(width, height);
	}

	/**
	 * Saves the clip and the depth test and write flags, for endPass to put back.
	 */
	@Override
	public final void beginPass() {
		// Corners are stored rather than width and height, so endPass can hand them straight back
		// to setClip. The depth flags are kept as 0 or 1.
		savedPass[0] = scissorX;
		savedPass[1] = scissorY;
		savedPass[2] = scissorX + scissorWidth;
		savedPass[3] = scissorY + scissorHeight;
		savedPass[4] = depthTestEnabled ? 1 : 0;
		savedPass[5] = depthWriteEnabled ? 1 : 0;
	}

	@Override
	public final void endPass() {
		// Going back through the setters writes only what changed, and the clip is clamped again
		// to the current viewport.
		setClip(savedPass[0], savedPass[1], savedPass[2], savedPass[3]);
		setZBuffer(savedPass[4] != 0);
		setDepthWrite(savedPass[5] != 0);
	}

	/**
	 * Depth test off, depth writes on, the viewport over the whole surface.
	 */
	@Override
	public final void reset() {
		setZBuffer(false);
		setDepthWrite(true);
		initViewport();
	}

	/**
	 * Clears the depth buffer for the next scene.
	 */
	@Override
	public final void update() {
		L();
	}

	@Override
	public final void finishScene() {
		initViewport();
	}

	@Override
	public final void RA(boolean enabled) {
		setDepthWrite(enabled);
	}

	/**
	 * The bits of wanted that has lacks, of the low 20.
	 */
	@Override
	public final int maskAnd(int has, int wanted) {
		// & binds tighter than ^, so this is (has & wanted) ^ wanted within the low 20 bits
		// (1048575 is 0xFFFFF). For example, has 0b101 and wanted 0b110 give 0b100 ^ 0b110 =
		// 0b010.
		return has & 1048575 & wanted & 1048575 ^ wanted & 1048575;
	}

	@Override
	public final int maskOr(int first, int second) {
		return first | second;
	}

	/**
	 * Fills the rectangle width by height at (x, y): mode 0 writes color, 1 blends it by its top
	 * byte, 2 adds it scaled by its top byte, as the software renderer's modes do.
	 */
	@Override
	public final void B(int x, int y, int width, int height, int color, int mode) {
		scratchBuffer.clear();
		putFlatVertex(x, y, color, mode);
		putFlatVertex(x + width, y, color, mode);
		putFlatVertex(x + width, y + height, color, mode);
		putFlatVertex(x, y + height, color, mode);
		drawFlat(DrawMode.FOUR, 2, mode);
	}

	/**
	 * A line width pixels wide from centre to centre of the end pixels, drawn in dashes
	 * dashLength long, gapLength apart (a solid line with gap 0), each a quad.
	 */
	@Override
	public final void drawThickLine(int x1, int y1, int x2, int y2, int color, int mode, int width, int dashLength, int gapLength) {
		drawMaskedLine(x1, y1, x2, y2, color, mode, null, 0, 0, width, dashLength, gapLength);
	}

	/**
	 * As drawThickLine; where mask is not null, only where it, its top left at (maskX, maskY), is
	 * set.
	 */
	final void drawMaskedLine(int x1, int y1, int x2, int y2, int color, int mode, Texture2 mask, int maskX, int maskY, int width, int dashLength, int gapLength) {
		float dx = x2 - x1;
		float dy = y2 - y1;
		float length = (float) Math.sqrt(dx * dx + dy * dy);
		// A zero-length line gets the direction (1, 0) instead of NaN, and still draws one dash
		// over its single pixel.
		float ux = length == 0.0f ? 1.0f : dx / length;
		float uy = length == 0.0f ? 0.0f : dy / length;
		// Widths below 1 are drawn 1 wide; (nx, ny) is the half-width offset at right angles to
		// the line.
		float half = Math.max(width, 1) / 2.0f;
		float nx = -uy * half;
		float ny = ux * half;
		// The period is at least 1, so the loop advances even when the dash and gap lengths are 0
		// or negative.
		int period = Math.max(1, dashLength + gapLength);
		scratchBuffer.clear();
		int dashes = 0;
		for (float start = 0.0f; start <= length; start += period) {
			// Each dash reaches half a pixel past its end pixels' centres, as the pixels it covers.
			float end = Math.min(start + dashLength - 1, length) + 0.5f;
			float ax = x1 + 0.5f + ux * (start - 0.5f);
			float ay = y1 + 0.5f + uy * (start - 0.5f);
			float bx = x1 + 0.5f + ux * end;
			float by = y1 + 0.5f + uy * end;
			putMaskedVertex(ax + nx, ay + ny, color, mode, mask, maskX, maskY);
			putMaskedVertex(bx + nx, by + ny, color, mode, mask, maskX, maskY);
			putMaskedVertex(bx - nx, by - ny, color, mode, mask, maskX, maskY);
			putMaskedVertex(ax + nx, ay + ny, color, mode, mask, maskX, maskY);
			putMaskedVertex(bx - nx, by - ny, color, mode, mask, maskX, maskY);
			putMaskedVertex(ax - nx, ay - ny, color, mode, mask, maskX, maskY);
			dashes++;
			// Flushes while one more dash still fits. Six vertices of the larger textured stride
			// are kept free whether or not a mask is drawn.
			if (scratchBuffer.remaining() < 6 * TEXTURED_STRIDE) {
				// Each dash is six vertices, so it makes two triangles.
				drawFlat(DrawMode.triangles, dashes * 2, mode, mask, null, true);
				scratchBuffer.clear();
				dashes = 0;
			}
		}
		if (dashes > 0) {
			drawFlat(DrawMode.triangles, dashes * 2, mode, mask, null, true);
		}
	}

	/**
	 * A 2D vertex; with a mask, a textured one whose texture coordinate is where (x, y) falls on the
	 * mask placed at (maskX, maskY).
	 */
	final void putMaskedVertex(float x, float y, int color, int mode, Texture2 mask, int maskX, int maskY) {
		if (mask == null) {
			putFlatVertex(x, y, color, mode);
		} else {
			// u runs from 0 at the mask's left edge to getAlpha() where x - maskX equals its
			// width, and v likewise to getScale(). The second coordinate pair stays 0.
			putTexturedVertex(x, y, color, mode, (x - maskX) / mask.getWidth() * mask.getAlpha(), (y - maskY) / mask.getHeight() * mask.getScale(), 0.0f, 0.0f);
		}
	}

	/**
	 * Adds a 2D vertex at (x, y) in viewport pixels to scratchBuffer, its colour packed in the
	 * device's byte order; mode 2 (additive) scales the colour by its top byte beforehand. Mode 0
	 * keeps the top byte, so a target with alpha takes it as it is.
	 */
	final void putFlatVertex(float x, float y, int color, int mode) {
		if (mode == 2) {
			// Mode 2 premultiplies: each channel becomes channel * alpha >> 8, and the top byte is
			// forced to 0xFF. For example, 0x80FF0000 gives red 255 * 128 >> 8 = 127, so
			// 0xFF7F0000. Alpha 255 turns 255 into 254.
			int alpha = color >>> 24;
			color = 0xff000000 | ((color >> 16 & 0xff) * alpha >> 8) << 16 | ((color >> 8 & 0xff) * alpha >> 8) << 8 | (color & 0xff) * alpha >> 8;
		}
		if (colorOrder != 0) {
			// Swaps the red and blue bytes, so 0xAARRGGBB becomes 0xAABBGGRR. The arithmetic
			// shift's sign bits are masked off by & 0xff.
			color = color & 0xff00ff00 | color >> 16 & 0xff | (color & 0xff) << 16;
		}
		scratchBuffer.putFloat(x).putFloat(y).putFloat(0.0f).putInt(color);
	}

	/**
	 * Adds a textured 2D vertex: as putFlatVertex, then its texture coordinate and its mask's.
	 */
	final void putTexturedVertex(float x, float y, int color, int mode, float u, float v, float maskU, float maskV) {
		putFlatVertex(x, y, color, mode);
		scratchBuffer.putFloat(u).putFloat(v).putFloat(maskU).putFloat(maskV);
	}

	/**
	 * Draws the 2D vertices in scratchBuffer as primitiveCount primitives of the kind, untextured,
	 * unlit, without fog or depth test, over the viewport in pixels. Mode 0 writes the colour, 1
	 * blends by alpha and 2 adds.
	 */
	final void drawFlat(DrawMode kind, int primitiveCount, int mode) {
		drawFlat(kind, primitiveCount, mode, null, null, false);
	}

	/**
	 * As drawFlat, for vertices that putTexturedVertex added when texture is not null: texture on
	 * unit 0 times the vertex colour (with fill, the vertex colour in the texture's alpha) and,
	 * where mask is not null, its alpha times the mask's on unit 1.
	 */
	final void drawFlat(DrawMode kind, int primitiveCount, int mode, Texture2 texture, Texture2 mask, boolean fill) {
		if (flatBuffer == null) {
			flatFormat();
			flatBuffer = rm(true);
		}
		if (texture != null && texturedBuffer == null) {
			texturedFormat = ra(new ColorPacker[] { new ColorPacker(new SlotType[] { SlotType.FIRST, SlotType.THIRD, SlotType.FIFTH, SlotType.FIFTH }) });
			texturedBuffer = rm(true);
		}
		Listener buffer = texture == null ? flatBuffer : texturedBuffer;
		// position() is the byte count written since clear(). The upload reads straight from
		// uploadSource, so the buffer is never flipped.
		int length = scratchBuffer.position();
		buffer.allocate(length, texture == null ? FLAT_STRIDE : TEXTURED_STRIDE);
		buffer.upload(0, length, uploadSource);
		// The same pixel-to-clip mapping the glyph meshes are drawn with.
		flatProjection.setScale(2.0f / viewportWidth, 2.0f / viewportHeight, 1.0f, 1.0f);
		// With the scale just set, pixel x lands at (x + og()) * 2 / viewportWidth - 1 in clip x,
		// and y likewise.
		flatProjection.values[12] = og() * 2.0f / viewportWidth - 1.0f;
		flatProjection.values[13] = og() * 2.0f / viewportHeight - 1.0f;
		flatProjection.values[14] = -1.0f;
		nu(Matrix4.DEFAULT, Matrix4.DEFAULT, flatProjection);
		// Every state changed below is saved here and put back after the draw, so a 2D draw leaves
		// the 3D state as it found it.
		boolean depthTest = depthTestEnabled;
		boolean blending = blendEnabled;
		int blendMode = colorBlendMode;
		boolean unlit = lightingDisabled;
		boolean fog = fogEnabled;
		int unit = activeUnit;
		// Lighting and fog are set directly and their hooks called, so the write happens even if
		// the flag already held that value. setZBuffer writes only on a change.
		setZBuffer(false);
		lightingDisabled = true;
		wp();
		fogEnabled = false;
		rw();
		// The setters below act on the active unit, so it is pointed at unit 0, and at 1 for the
		// mask, directly, without a hook.
		activeUnit = 0;
		if (texture == null) {
			qb();
		} else {
			bindTexture(texture);
			setOrientation(Direction2.CENTER);
			setTextureSources(fill ? TexturePresets.ALTERNATE : TexturePresets.DEFAULT, TexturePresets.DEFAULT);
			setColorCombine(0, fill ? Mode.HIGH : Mode.texture);
			setColorCombine(1, Mode.HIGH);
			setAlphaCombine(0, Mode.texture);
			setAlphaCombine(1, Mode.HIGH);
		}
		if (mask != null) {
			// The colour passes; the alpha is multiplied by the mask's.
			activeUnit = 1;
			bindTexture(mask);
			setOrientation(Direction2.CENTER);
			setTextureSources(TexturePresets.ALTERNATE, TexturePresets.DEFAULT);
			setColorCombine(0, Mode.previous);
			setAlphaCombine(0, Mode.texture);
			setAlphaCombine(1, Mode.previous);
		}
		// A textured write (mode 0) writes what has any alpha (the device tests alpha above 0), as
		// the software sprite does.
		boolean alphaTest = alphaTestEnabled;
		// Modes 1 and 2 blend instead, and an untextured draw has no texture alpha to test.
		alphaTestEnabled = texture != null && mode == 0;
		rv();
		blendEnabled = mode != 0;
		rc();
		// Mode 2 adds. Modes 0 and 1 get blend mode 0 (alpha), and mode 0 has blending off anyway.
		colorBlendMode = mode == 2 ? 2 : 0;
		rk();
		re(texture == null ? flatFormat : texturedFormat);
		rx(0, buffer);
		rs(kind, 0, primitiveCount);
		// The mask's unit is switched off after the draw, so later draws through the units don't
		// pick the mask up.
		if (mask != null) {
			activeUnit = 1;
			qb();
		}
		colorBlendMode = blendMode;
		rk();
		blendEnabled = blending;
		rc();
		alphaTestEnabled = alphaTest;
		rv();
		activeUnit = unit;
		fogEnabled = fog;
		rw();
		lightingDisabled = unlit;
		wp();
		setZBuffer(depthTest);
	}

	/** The 2D vertices' format, a position and a packed colour; the models' triangles share it. */
	final LayerSet flatFormat() {
		if (flatFormat == null) {
			flatFormat = ra(new ColorPacker[] { new ColorPacker(new SlotType[] { SlotType.FIRST, SlotType.THIRD }) });
		}
		return flatFormat;
	}

	/**
	 * Draws count triangles of the vertices in scratchBuffer, laid out as the 2D vertices but in
	 * model space, with world as the model's matrix through the camera and projection; unlit and
	 * untextured, as their colours come lit, and blended by their alpha.
	 */
	final void drawModelTriangles(Matrix4 world, int count) {
		if (modelBuffer == null) {
			modelBuffer = rm(true);
		}
		int length = scratchBuffer.position();
		modelBuffer.allocate(length, FLAT_STRIDE);
		modelBuffer.upload(0, length, uploadSource);
		// The model matrix is kept for the shader materials as well as handed to the device.
		setModelTransform(world);
		nu(world, viewMatrix, projectionMatrix);
		boolean unlit = lightingDisabled;
		boolean blending = blendEnabled;
		int unit = activeUnit;
		lightingDisabled = true;
		wp();
		activeUnit = 0;
		qb();
		blendEnabled = true;
		rc();
		re(flatFormat());
		rx(0, modelBuffer);
		rs(DrawMode.triangles, 0, count);
		blendEnabled = blending;
		rc();
		activeUnit = unit;
		lightingDisabled = unlit;
		wp();
	}

	/*
	 * Lines, frames and solid lines are made of the device's filled rectangles (B) and dashed
	 * lines, as in the software renderer.
	 */
	@Override
	public final void XA(int x, int y, int length, int color, int mode) {
		B(x, y, length, 1, color, mode);
	}

	@Override
	public final void G(int x, int y, int length, int color, int mode) {
		B(x, y, 1, length, color, mode);
	}

	@Override
	public final void drawFrame(int x, int y, int width, int height, int color, int mode) {
		// The top and bottom rows span the full width; the sides start one row down, so the top
		// corners are drawn once.
		XA(x, y, width, color, mode);
		XA(x, y + height - 1, width, color, mode);
		G(x, y + 1, height - 1, color, mode);
		G(x + width - 1, y + 1, height - 1, color, mode);
	}

	@Override
	public final void drawPrimitive(int x1, int y1, int x2, int y2, int color, int mode) {
		drawThickLine(x1, y1, x2, y2, color, mode, 1, 1, 0);
	}

	@Override
	public final void drawThickLine(int x1, int y1, int x2, int y2, int color, int width, int mode) {
		drawThickLine(x1, y1, x2, y2, color, mode, width, 1, 0);
	}

	/** Fills the rectangle in color where the mask, stretched over it, is not zero. */
	@Override
	public final void fm(int x, int y, int width, int height, int color, int mode, byte[] mask, int maskWidth, int maskHeight) {
		fillMaskRuns(x, y, width, height, color, mode, mask, maskWidth, maskHeight, true);
	}

	/** Fills the rectangle in color where the mask, repeated from its top left, is not zero. */
	@Override
	public final void N(int x, int y, int width, int height, int color, int mode, byte[] mask, int maskWidth, int maskHeight) {
		fillMaskRuns(x, y, width, height, color, mode, mask, maskWidth, maskHeight, false);
	}

	/**
	 * fm (stretch) and N (repeat) within the clip: each row's runs of covered pixels become one
	 * quad of the 2D path.
	 */
	final void fillMaskRuns(int x, int y, int width, int height, int color, int mode, byte[] mask, int maskWidth, int maskHeight, boolean stretch) {
		scratchBuffer.clear();
		int quads = 0;
		// Rows and columns are limited to the clip rectangle, so the mask is read only for pixels
		// that are drawn.
		for (int row = Math.max(y, scissorY), bottom = Math.min(y + height, scissorY + scissorHeight); row < bottom; row++) {
			// Start of the mask row to read. Stretched, it is (row - y) * maskHeight / height:
			// with height 10 and maskHeight 5, row offset 3 reads mask row 1. Repeated, it is (row
			// - y) % maskHeight.
			int maskRow = stretch ? (row - y) * maskHeight / height * maskWidth : (row - y) % maskHeight * maskWidth;
			int runStart = -1;
			// Runs one column past the right edge with covered false there. A run reaching the
			// edge is then closed, and the mask is never read at column right.
			for (int column = Math.max(x, scissorX), right = Math.min(x + width, scissorX + scissorWidth); column <= right; column++) {
				boolean covered = column < right && mask[maskRow + (stretch ? (column - x) * maskWidth / width : (column - x) % maskWidth)] != 0;
				if (covered && runStart < 0) {
					runStart = column;
				} else if (!covered && runStart >= 0) {
					// The quad spans (runStart, row) to (column, row + 1), covering pixels
					// runStart to column - 1.
					putFlatVertex(runStart, row, color, mode);
					putFlatVertex(column, row, color, mode);
					putFlatVertex(column, row + 1, color, mode);
					putFlatVertex(runStart, row, color, mode);
					putFlatVertex(column, row + 1, color, mode);
					putFlatVertex(runStart, row + 1, color, mode);
					quads++;
					runStart = -1;
					// Only flat vertices go in here, so the room kept for one more quad is six
					// vertices at FLAT_STRIDE.
					if (scratchBuffer.remaining() < 6 * FLAT_STRIDE) {
						drawFlat(DrawMode.triangles, quads * 2, mode);
						scratchBuffer.clear();
						quads = 0;
					}
				}
			}
		}
		if (quads > 0) {
			drawFlat(DrawMode.triangles, quads * 2, mode);
		}
	}

	/**
	 * Only the software renderer's models draw their triangles through here; as in the native
	 * software renderer, a device renderer doesn't.
	 */
	@Override
	public final void drawPrimitiveUnsupported(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3, int color1, int color2,
			int color3, int mode) {
		throw new IllegalStateException();
	}

	/**
	 * A font drawn from one texture holding all its glyphs.
	 */
	@Override
	public final BaseFont createLightingModel(ByteDump resolver, SpriteFrame[] frames, boolean animated) {
		return new GlyphRenderer(this, resolver, frames, animated);
	}

	@Override
	public final ModelLoader createSpriteBatch(ModelData2 model, int flags, int brightness, int ambient, int contrast) {
		return new DeviceModel(this, model, flags, brightness, ambient, contrast);
	}

	@Override
	public final CacheEntry createIndexedSurface(int[] pixels, int offset, int scanline, int width, int height, boolean flag) {
		return new DeviceSprite(this, pixels, offset, scanline, width, height, true);
	}

	@Override
	public final CacheEntry createImageTexture(AbstractCanvas image, boolean flag) {
		CacheEntry output = new DeviceSprite(this, image.getPixels(false), 0, image.getFrameWidth(), image.getFrameWidth(), image.getFrameHeight(), true);
		output.setPadding(image.getOffsetX(), image.getOffsetY(), image.getPaddingRight(), image.getPaddingBottom());
		return output;
	}

	/** A sprite of the pixels now on screen in the rectangle; blank where they can't be read. */
	@Override
	public final CacheEntry createTextureSurface(int x, int y, int width, int height, boolean solid) {
		// A solid sprite is made without alpha; otherwise the read pixels keep theirs.
		return new DeviceSprite(this, ez(x, y, width, height), 0, width, width, height, !solid);
	}

	/** A blank sprite, to draw into as a render target's colour end. */
	@Override
	public final CacheEntry createBlankSurface(int width, int height, boolean cached, boolean withAlpha) {
		return new DeviceSprite(this, null, 0, width, width, height, withAlpha);
	}

	/** A line where the mask, placed at (textureX, textureY), is set. */
	@Override
	public final void drawTexturedRect(int x1, int y1, int x2, int y2, int color, int mode, GeneralUtil texture, int textureX, int textureY) {
		drawMaskedLine(x1, y1, x2, y2, color, mode, ((SpriteMask) texture).core, textureX, textureY, 1, 1, 0);
	}

	/** A dashed line width pixels wide where the mask, placed at (textureX, textureY), is set. */
	@Override
	public final void drawTexturedQuad(int x1, int y1, int x2, int y2, int color, int mode, GeneralUtil texture, int textureX, int textureY,
			int width, int dashLength, int gapLength) {
		drawMaskedLine(x1, y1, x2, y2, color, mode, ((SpriteMask) texture).core, textureX, textureY, width, dashLength, gapLength);
	}

	@Override
	public final GeneralUtil createMask(int width, int height, int[] offsets, int[] lengths) {
		return SpriteMask.createSprite(this, width, height, offsets, lengths);
	}

	/** Fills in color where the mask, its top left at (x, y), is set. */
	@Override
	public final void DA(int color, GeneralUtil mask, int x, int y) {
		Texture2 texture = ((SpriteMask) mask).core;
		int right = x + texture.getWidth();
		int bottom = y + texture.getHeight();
		scratchBuffer.clear();
		// Coordinates 0 to getAlpha() and 0 to getScale() span the whole texture, as
		// putMaskedVertex reaches at the mask's far edges. Mode 1 with fill blends color through
		// the mask's alpha.
		putTexturedVertex(x, y, color, 1, 0.0f, 0.0f, 0.0f, 0.0f);
		putTexturedVertex(right, y, color, 1, texture.getAlpha(), 0.0f, 0.0f, 0.0f);
		putTexturedVertex(right, bottom, color, 1, texture.getAlpha(), texture.getScale(), 0.0f, 0.0f);
		putTexturedVertex(x, bottom, color, 1, 0.0f, texture.getScale(), 0.0f, 0.0f);
		drawFlat(DrawMode.FOUR, 2, 1, texture, null, true);
	}

	/**
	 * World, view and projection matrices for the next draws.
	 */
	public final void setMatrices(Matrix4 world, Matrix4 view, Matrix4 projection) {
		nu(world, view, projection);
	}

	public final void drawArrays(DrawMode mode, int start, int primitiveCount) {
		rs(mode, start, primitiveCount);
	}

	public final void drawIndexed(DrawMode mode, int minIndex, int vertexCount, int startIndex, int primitiveCount) {
		acl(mode, minIndex, vertexCount, startIndex, primitiveCount);
	}

	public final void setVertexSource(int stream, Listener buffer) {
		rx(stream, buffer);
	}

	public final void bindVertexBuffer(int stream, Listener buffer) {
		rx(stream, buffer);
	}

	public final void setVertexFormat(LayerSet format) {
		re(format);
	}

	public final void setIndexSource(LayerSet format) {
		re(format);
	}

	public final void bindIndexBuffer(PhaseController buffer) {
		rp(buffer);
	}

	public final void bindBuffer(PhaseController buffer) {
		rp(buffer);
	}

	public final Listener createVertexBuffer(boolean dynamic) {
		return rm(dynamic);
	}

	public final Listener createBuffer(boolean dynamic) {
		return rm(dynamic);
	}

	public final PhaseController createIndexBuffer(boolean dynamic) {
		return abv(dynamic);
	}

	public final LayerSet createVertexFormat(ColorPacker[] elements) {
		return ra(elements);
	}

	public final Texture2 createIntTexture(int width, int height, boolean mipmap, int[] pixels) {
		return qu(width, height, mipmap, pixels, 0, 0);
	}

	public final Texture2 createTexture(int width, int height, boolean mipmap, int[] pixels) {
		return qu(width, height, mipmap, pixels, 0, 0);
	}

	public final Texture2 createByteTexture(ShapeType format, int width, int height, boolean mipmap, byte[] pixels) {
		return ph(format, width, height, mipmap, pixels, 0, 0);
	}

	public final Texture2 createTexture(ShapeType format, int width, int height, boolean mipmap, byte[] pixels) {
		return ph(format, width, height, mipmap, pixels, 0, 0);
	}

	public final Texture2 createFloatTexture(ShapeType format, int width, int height, boolean mipmap, float[] pixels) {
		return qj(format, width, height, mipmap, pixels, 0, 0);
	}

	/**
	 * A volume texture of depth layers of width by height.
	 */
	public final Tagged createCompressedTexture(ShapeType format, int width, int height, int depth, boolean mipmap, byte[] pixels) {
		return qh(format, width, height, depth, mipmap, pixels);
	}

	/**
	 * Whether volume textures take the format.
	 */
	public final boolean supportsFormat(ShapeType format, DataType type) {
		return pt(format, type);
	}

	/**
	 * Whether plain textures take the format.
	 */
	public final boolean supportsFallbackFormat(ShapeType format, DataType type) {
		return xl(format, type);
	}

	public final boolean supportsShapeFormat(ShapeType format, DataType type) {
		return xl(format, type);
	}

	public final boolean hasFloatSupport() {
		return floatSupport;
	}

	public final WidgetGroup2 getProgram(String name) {
		return y(name);
	}

	public final void disableTexture() {
		qb();
	}

	public final void setColorSource(int index, Mode source) {
		qg(index, source, false, false);
	}

	public final void setAlphaSource(int index, Mode source) {
		qc(index, source, false);
	}

	public final void setCombineModes(TexturePresets colour, TexturePresets alpha) {
		setTextureSources(colour, alpha);
	}

	public final void bindMaterial(Texture2 texture) {
		bindTexture(texture);
	}

	public final void loadTransform(Matrix4 world, Matrix4 view, Matrix4 projection) {
		nu(world, view, projection);
	}

	public final void drawElements(DrawMode mode, int minIndex, int vertexCount, int startIndex, int primitiveCount) {
		acl(mode, minIndex, vertexCount, startIndex, primitiveCount);
	}

	/**
	 * What a pixel's centre is off from whole coordinates on this device.
	 */
	public final float getPixelOffset() {
		return og();
	}

	/**
	 * The surface drawn on, whose size the viewport takes.
	 */
	public final PixelSurface getViewport(short guard) {
		return getSurface(guard);
	}

	public final PixelSurface getCurrentSurface(short guard) {
		return getSurface(guard);
	}

	/**
	 * Fits the viewport to the surface drawn on again, after it changed size.
	 */
	public final void refreshViewport() {
		if (surface != null) {
			viewportWidth = surface.getWidth();
			viewportHeight = surface.getHeight();
		}
		od();
	}

	/**
	 * A render target was bound: the viewport is fitted again.
	 */
	public final void refresh() {
		refreshViewport();
	}

	/**
	 * The bound render target took a new size: the viewport and clip are set up again.
	 */
	public final void clearState() {
		initViewport();
	}

	/**
	 * A cube map of six square faces, size texels an edge; qi of the device class.
	 */
	final ChannelIn buildSource(int size, boolean mipmap, int[][] faces) {
		return qi(size, mipmap, faces);
	}

	/** Nothing is queued outside the device: every draw goes to it at once. */
	@Override
	public void noOpBu() {
	}

	/** The interface's viewport is drawn straight to the target, as in the software renderer. */
	@Override
	public boolean supportsOffscreen() {
		return false;
	}

	@Override
	public void endOffscreen() {
	}

	/** The device draws the high-detail particles, the scenery's overlays and the shadow models. */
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

	/**
	 * Sentinel.second while the fixed-function stages are in use (an): the glyph quads and layers
	 * are drawn through the units then, else through the sprite batch.
	 */
	public final Sentinel getRenderMode() {
		return an ? Sentinel.second : Sentinel.first;
	}

	/**
	 * Before a 2D draw through the units: no depth test, unlit and without fog, as drawFlat draws.
	 */
	public final void prepareDraw() {
		setZBuffer(false);
		// Writes only on a change, so state already fit for 2D costs no device write.
		if (!lightingDisabled) {
			lightingDisabled = true;
			wp();
		}
		if (fogEnabled) {
			fogEnabled = false;
			rw();
		}
	}

	/**
	 * guess: the layers are drawn blended, so alpha blending goes on before their draw.
	 */
	public final void beginDraw() {
		if (!blendEnabled) {
			blendEnabled = true;
			rc();
		}
	}

	/**
	 * guess: one quad (four vertices, two triangles) of the bound buffers, as onIndex draws count
	 * of them.
	 */
	public final void drawRange() {
		acl(DrawMode.NONE, 0, 4, 0, 2);
	}

	/**
	 * guess: the alpha blend mode (0 to 2), which nothing else sets; its partner setRangeEnd
	 * sets the texture factor colour.
	 */
	public final void setRangeStart(int mode) {
		if (alphaBlendMode != mode) {
			alphaBlendMode = mode;
			rk();
		}
	}

	/**
	 * guess: writes the whole device state again (nj) after an upload made outside the draw path;
	 * the one caller (GlyphRenderer) passes 12, whose meaning is not known.
	 */
	public final void restoreState(int states) {
		nj();
	}

	/** Texture effect modes (DateUtil.modeByte) that models built on this renderer use, one bit each. */
	int requestedModes;

	/**
	 * guess: notes that a model uses the texture effect mode (its material's, and 3), so the
	 * device class can make that mode's state ready.
	 */
	public final void requestMode(byte mode) {
		// Java takes the shift count modulo 32, so mode 3 sets 8, mode 33 sets the same bit as
		// mode 1, and a negative byte lands on bit (mode & 31).
		requestedModes |= 1 << mode;
	}

	/** Writes the active unit's colour operation (qw), alpha operation (rr and zj) and coordinate transform (qo). */
	abstract void qw();

	abstract void rr();

	abstract void zj();

	abstract void qo();

	/** Writes colour (qg) or alpha (qc) argument index of the active unit. */
	abstract void qg(int index, Mode source, boolean alphaReplicate, boolean complement);

	abstract void qc(int index, Mode source, boolean complement);

	/** Switches the active unit's texture off. */
	public abstract void qb();

	/** Binds texture to the active unit. */
	abstract void bindTexture(Texture2 texture);

	public abstract float og();

	/** Write blending (rk, rc), alpha test (rv), depth test (pz) and depth writes (pn). */
	abstract void rk();

	abstract void rc();

	abstract void rv();

	abstract void pz();

	abstract void pn();

	/** Write fog range (rz) and fog on or off (rw). */
	abstract void rz();

	abstract void rw();

	/** Write scissor test (oj), scissor rectangle (um) and viewport (od). */
	abstract void oj();

	abstract void um();

	abstract void od();

	/** Write lighting on or off (wp) and the texture factor (qm). */
	abstract void wp();

	abstract void qm();

	/** Write ambient (pp), sun colour and lights (pa), sun directions (pe) and point lights (pu). */
	abstract void pp();

	abstract void pa();

	abstract void pe();

	abstract void pu();

	abstract void nu(Matrix4 world, Matrix4 view, Matrix4 projection);

	abstract void rs(DrawMode mode, int start, int primitiveCount);

	abstract void acl(DrawMode mode, int minIndex, int vertexCount, int startIndex, int primitiveCount);

	abstract void rx(int stream, Listener buffer);

	abstract void re(LayerSet format);

	abstract void rp(PhaseController buffer);

	abstract Listener rm(boolean dynamic);

	abstract PhaseController abv(boolean dynamic);

	abstract LayerSet ra(ColorPacker[] elements);

	/** A texture a render target can draw into, its mip levels' surfaces handed out. */
	abstract SpriteSource qk(ShapeType format, DataType type, int width, int height);

	abstract Texture2 qu(int width, int height, boolean mipmap, int[] pixels, int offset, int scanline);

	abstract Texture2 ph(ShapeType format, int width, int height, boolean mipmap, byte[] pixels, int offset, int scanline);

	abstract Texture2 qj(ShapeType format, int width, int height, boolean mipmap, float[] pixels, int offset, int scanline);

	abstract Tagged qh(ShapeType format, int width, int height, int depth, boolean mipmap, byte[] pixels);

	/** Whether plain (xl) or volume (pt) textures take the format. */
	abstract boolean xl(ShapeType format, DataType type);

	abstract boolean pt(ShapeType format, DataType type);

	abstract WidgetGroup2 y(String name);

	abstract ChannelIn qi(int size, boolean mipmap, int[][] faces);
}
