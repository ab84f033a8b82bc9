package unnamed;

import jaclib.memory.heap.NativeHeapBuffer;

import jaggl.OpenGL;

import java.awt.Canvas;
import java.nio.ByteOrder;

/**
 * The programmable OpenGL renderer: AbstractRenderer5's state written through the GL fixed
 * function (texture combiners, blending, fog, lights) and the shader programs of the "gl" group.
 * Vertex and index data live in buffer objects where the driver has them, else in a native heap.
 * GL names let go of by finalizers (textures, buffers, framebuffers) are deleted on the next i(),
 * with the context current.
 */
public class GlContext extends AbstractRenderer5 {

	/** Bytes of the native heap that stands in for buffer objects a driver lacks. */
	static final int HEAP_SIZE = 33554432;

	final OpenGL gl;
	/** The canvas the context was made on and its surface handle. */
	final Canvas contextCanvas;
	long handle;

	/** Driver capabilities read in initialize. */
	boolean bufferObjectsSupported;
	boolean nonPow2Textures;
	boolean floatTextures;
	boolean depthTextures;
	/** Pixel type int[] uploads in GL_BGRA take, so an int reads back as ARGB. */
	int intPixelType;
	/** The machine stores numbers high byte first, so index data written high byte first is already in GL's order. */
	final boolean fastWriteSupported = ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN;

	/** Bytes held by textures and by buffer objects. */
	int textureMemory;
	int bufferMemoryUsed;
	/** Native memory of buffers when buffer objects are unsupported. */
	NativeHeapHolder heap;

	/** Per unit, the texture target enabled and bound on it, 0 for none. */
	int[] unitTargets;
	/** The unit glActiveTexture last selected. */
	int selectedUnit;
	/** The program in use (glUseProgram), null for the fixed function. */
	AbstractRenderer2 activeProgram;

	/** What re, rx and rp set: the vertex format, each stream's buffer and the index buffer. */
	GlVertexFormat vertexFormat;
	final VertexBuffer[] streams = new VertexBuffer[4];
	IndexBuffer indexBuffer;

	/** Names given back, to delete on the next i(); their sizes leave the totals at once. */
	int[] deadTextures = new int[16];
	int deadTextureCount;
	int[] deadBuffers = new int[16];
	int deadBufferCount;
	int[] deadFramebuffers = new int[16];
	int deadFramebufferCount;
	int[] deadRenderbuffers = new int[16];
	int deadRenderbufferCount;

	final float[] floats = new float[4];
	/** Index lists of the ground's draws are gathered here (IndexedMeshBuilder), rewound for each. */
	final ByteBuffer2 byteBuffer = new ByteBuffer2(SCRATCH_SIZE);

	/**
	 * guess: the ground's draws choose their point lights by position (applyDepthKey) while this
	 * holds; nothing in the code sets it yet, so which setting turns it on is not known.
	 */
	boolean needsFlush;

	/**
	 * guess, from IndexedMeshBuilder's draws alone: switches on, for the draw that follows, at
	 * most max of the pointLightCount point lights whose range reaches the position in key, and
	 * switches the others off; the list itself is kept for later draws. Which lights the original
	 * chose is not known.
	 */
	final void applyDepthKey(int max, PositionKey key) {
		// The key's coordinates are stored scaled and decoded here.
		int x = key.x * -1620343803;
		int y = key.y * -1119096857;
		int z = key.z * -625542651;
		int count = pointLightCount;
		int chosen = 0;
		for (int i = 0; i < count && chosen < max; i++) {
			PositionHolder light = pointLights[i];
			// Differences are held in long so their squares cannot overflow. 50000 squared is
			// 2.5e9, above Integer.MAX_VALUE.
			long dx = light.getDepth(554240386) - x;
			long dy = light.getXAt(-2144117063) - y;
			long dz = light.getZ(156423730) - z;
			long range = light.getSizeX((byte) 67);
			// A light at exactly its range counts as reaching. Comparing squared distances avoids
			// a square root.
			if (dx * dx + dy * dy + dz * dz <= range * range) {
				// Swapping moves lights in range to the front, so pu sees them as 0 to chosen - 1.
				// Later calls see the new order, but no light is lost. With max 0 none are chosen.
				pointLights[i] = pointLights[chosen];
				pointLights[chosen++] = light;
			}
		}
		// The count is narrowed only while pu runs, so pu switches on just the chosen lights.
		pointLightCount = chosen;
		// Raised to the full count, so pu switches off the GL lights of the lights left out.
		previousPointLightCount = Math.max(previousPointLightCount, count);
		pu();
		pointLightCount = count;
	}

	GlContext(OpenGL gl, Canvas canvas, long handle, SampleSource source, IndexedCache shaderArchive, int samples) {
		super(source, shaderArchive, samples, 0);
		this.gl = gl;
		this.contextCanvas = canvas;
		this.handle = handle;
		this.colorOrder = 1;
		// GL_BGRA bytes read into an int come out as 0xAARRGGBB: on a little-endian machine as
		// plain bytes, on a big-endian one through the reversed packed type.
		this.intPixelType = ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN ? /* GL_UNSIGNED_BYTE */5121
				: /* GL_UNSIGNED_INT_8_8_8_8_REV */33639;
	}

	/**
	 * With the context current on its canvas: reads what the driver supports, makes the canvas's
	 * surface the active one and writes the whole state.
	 */
	void initialize() {
		// Without the surface current nothing below can run. The throw leaves the capabilities
		// unread.
		if (!gl.setSurface(handle)) {
			throw new RuntimeException("");
		}
		bufferObjectsSupported = gl.isExtensionAvailable("GL_ARB_vertex_buffer_object");
		nonPow2Textures = gl.isExtensionAvailable("GL_ARB_texture_non_power_of_two");
		floatTextures = gl.isExtensionAvailable("GL_ARB_texture_float");
		depthTextures = gl.isExtensionAvailable("GL_ARB_depth_texture");
		hardwareEnabled = gl.isExtensionAvailable("GL_EXT_texture3D");
		fy = fv = gl.isExtensionAvailable("GL_ARB_draw_buffers");
		multisampleSupport = gl.isExtensionAvailable("GL_EXT_framebuffer_multisample");
		floatSupport = floatTextures;
		int[] value = new int[1];
		OpenGL.glGetIntegerv(/* GL_MAX_TEXTURE_UNITS */34018, value, 0);
		textureUnitCount = value[0];
		// Lights 0 and 1 are the sun and the back light; the point lights take the rest.
		OpenGL.glGetIntegerv(/* GL_MAX_LIGHTS */3377, value, 0);
		// GL guarantees at least 8 lights, so at least 6 remain for point lights.
		maxLights = value[0] - 2;
		unitTargets = new int[textureUnitCount];
		// -1 matches no unit, so the first getActiveUnit call always selects one on the device.
		selectedUnit = -1;
		if (!bufferObjectsSupported) {
			// With buffer objects present, the heap is made only if allocateHeapBuffer is ever
			// called.
			heap = new NativeHeapHolder(HEAP_SIZE);
		}
		// A surface already made for this canvas is kept and not replaced.
		if (!surfaces.containsKey(contextCanvas)) {
			ak(contextCanvas, new GlCanvasSurface(this, contextCanvas, handle), (byte) 0);
		}
		activateCanvas(contextCanvas, 0);
		np();
	}

	/** The active unit, selected on the device first if it isn't. */
	final int getActiveUnit() {
		// Skips repeat GL calls. Both the server and the client unit are set, since texture
		// coordinate pointers and client states follow the client unit.
		if (selectedUnit != activeUnit) {
			OpenGL.glActiveTexture(/* GL_TEXTURE0 */33984 + activeUnit);
			OpenGL.glClientActiveTexture(33984 + activeUnit);
			selectedUnit = activeUnit;
		}
		return activeUnit;
	}

	/** Binds the texture to the active unit, enabling its target there. */
	final void bindTexture(GlTexture texture) {
		texture.onPress();
	}

	/** A block of the native heap, made on first use where buffer objects left it unmade. */
	final NativeHeapBuffer allocateHeapBuffer(int size, boolean clear) {
		if (heap == null) {
			heap = new NativeHeapHolder(HEAP_SIZE);
		}
		return heap.heap.a(size, clear);
	}

	/**
	 * A vertex buffer holding size bytes of data, stride bytes a vertex, as ModelRenderBuffer
	 * makes its colours: the data is copied in, so the caller may free it.
	 */
	final LongTable createBufferHandle(int stride, NativeHeapBuffer data, int size, boolean dynamic) {
		Listener buffer = createBuffer(dynamic);
		buffer.allocate(size, stride);
		buffer.upload(0, size, data.k());
		return buffer;
	}

	/**
	 * Points the arrays at a mesh: positions of three floats, stride bytes apart from offset of
	 * vertices, and per-vertex colours from the colour stream. Normals and texture coordinates
	 * are off.
	 */
	final void bindMesh(LongTable vertices, int offset, IndexBuffer2 colours, int stride) {
		VertexBuffer colourBuffer = (VertexBuffer) colours.buffer;
		colourBuffer.bindIfSupported();
		// Each gl*Pointer call records the buffer bound at that moment. So each buffer is bound
		// just before its own pointer call.
		OpenGL.glColorPointer(colours.size, colours.type, colourBuffer.getTag(), colourBuffer.getAddress() + colours.offset);
		GlBuffer vertexBuffer = (GlBuffer) vertices;
		vertexBuffer.bindIfSupported();
		OpenGL.glVertexPointer(3, /* GL_FLOAT */5126, stride, vertexBuffer.getAddress() + offset);
		OpenGL.glEnableClientState(/* GL_VERTEX_ARRAY */32884);
		OpenGL.glEnableClientState(/* GL_COLOR_ARRAY */32886);
		OpenGL.glDisableClientState(/* GL_NORMAL_ARRAY */32885);
		int unit = activeUnit;
		// getActiveUnit reads the field, so the field itself walks every unit and is put back
		// after.
		for (activeUnit = 0; activeUnit < textureUnitCount; activeUnit++) {
			getActiveUnit();
			OpenGL.glDisableClientState(/* GL_TEXTURE_COORD_ARRAY */32888);
		}
		activeUnit = unit;
	}

	/**
	 * Unit 0 takes the material's texture from the texture cache (none for -1). What the mesh's
	 * two flag switches change is not shown by the code; they are not applied here.
	 */
	final void setMaterialState(int materialId, boolean firstSwitch, boolean secondSwitch) {
		int unit = activeUnit;
		activeUnit = 0;
		bindTexture(materialId >= 0 ? callbacks.get(materialId) : null);
		activeUnit = unit;
	}

	/** Draws count indices of indices from index first as primitives of the GL mode. */
	final void drawIndexed(ElementArray indices, int mode, int first, int count) {
		// The element array binding stays changed after the draw.
		OpenGL.glBindBufferARB(ElementArray.ELEMENT_ARRAY_BUFFER, indices.name);
		// The offset is in bytes. first 10 with 16-bit indices starts at byte 20.
		int size = indices.type == /* GL_UNSIGNED_BYTE */5121 ? 1 : indices.type == /* GL_UNSIGNED_SHORT */5123 ? 2 : 4;
		OpenGL.glDrawElements(mode, count, indices.type, (long) first * size);
	}

	/** The innermost framebuffer bound, null while drawing goes to the canvas. */
	final FramebufferObject getBoundFramebuffer(short guard) {
		return (FramebufferObject) currentLink(guard);
	}

	/*
	 * Finalizers give names back on their own thread; they are deleted on the next i().
	 */
	final synchronized void deleteTexture(int name, int size) {
		// These are called from finalizer threads, where the GL context is not current. Sharing
		// the lock with i() keeps a name from being added while the lists are being deleted.
		textureMemory -= size;
		deadTextures = queue(deadTextures, deadTextureCount++, name);
	}

	final synchronized void releaseBuffer(int name, int size) {
		bufferMemoryUsed -= size;
		deadBuffers = queue(deadBuffers, deadBufferCount++, name);
	}

	final synchronized void deleteFramebuffer(int name) {
		deadFramebuffers = queue(deadFramebuffers, deadFramebufferCount++, name);
	}

	final synchronized void deleteRenderbuffer(int name) {
		deadRenderbuffers = queue(deadRenderbuffers, deadRenderbufferCount++, name);
	}

	private static int[] queue(int[] names, int index, int name) {
		// The list doubles when full: 16, 32, 64. index is the count before the caller's
		// increment.
		if (index == names.length) {
			int[] grown = new int[names.length * 2];
			System.arraycopy(names, 0, grown, 0, index);
			names = grown;
		}
		names[index] = name;
		return names;
	}

	/**
	 * Deletes the names given back since the last cycle, then trims the texture cache.
	 */
	@Override
	public final synchronized void i(int guard) {
		if (deadTextureCount > 0) {
			// GL deletes the first count names of the array. Later slots hold old names and are
			// ignored.
			OpenGL.glDeleteTextures(deadTextureCount, deadTextures, 0);
			deadTextureCount = 0;
		}
		if (deadBufferCount > 0) {
			OpenGL.glDeleteBuffersARB(deadBufferCount, deadBuffers, 0);
			deadBufferCount = 0;
		}
		if (deadFramebufferCount > 0) {
			OpenGL.glDeleteFramebuffersEXT(deadFramebufferCount, deadFramebuffers, 0);
			deadFramebufferCount = 0;
		}
		if (deadRenderbufferCount > 0) {
			OpenGL.glDeleteRenderbuffersEXT(deadRenderbufferCount, deadRenderbuffers, 0);
			deadRenderbufferCount = 0;
		}
		// The base class runs after the deletes, with the totals already lowered.
		super.i(guard);
	}

	/**
	 * The GL internal format of textures of format and type: luminance-alpha (0), luminance (1),
	 * depth of 16, 24 or 32 bits (2, 6, 9), RGBA (3), RGB (5) and alpha (8) bytes, RGBA in half
	 * or whole floats.
	 */
	static final int getInternalFormat(ShapeType format, DataType type) {
		// The type and format ids are stored scaled and decoded by the multipliers. Any pair not
		// listed throws; xl rejects the same pairs beforehand.
		switch (type.s * -1146718955) {
			case 2:
				if (format == ShapeType.SHAPE_3_4) {
					return /* GL_RGBA16F_ARB */34842;
				}
				break;
			case 4:
				if (format == ShapeType.SHAPE_3_4) {
					return /* GL_RGBA32F_ARB */34836;
				}
				break;
			case 7:
				switch (format.width * -611216683) {
					case 0:
						return /* GL_LUMINANCE8_ALPHA8 */32837;
					case 1:
						return /* GL_LUMINANCE8 */32832;
					case 2:
						return /* GL_DEPTH_COMPONENT16 */33189;
					case 3:
						return /* GL_RGBA8 */32856;
					case 5:
						return /* GL_RGB8 */32849;
					case 6:
						return /* GL_DEPTH_COMPONENT24 */33190;
					case 8:
						return /* GL_ALPHA8 */32828;
					case 9:
						return /* GL_DEPTH_COMPONENT32 */33191;
				}
				break;
		}
		throw new IllegalArgumentException("");
	}

	/** The GL pixel format data of format is uploaded in. */
	static final int getDataFormat(ShapeType format) {
		// The three depth kinds upload alike. Their bit depth comes from getInternalFormat.
		switch (format.width * -611216683) {
			case 0:
				return /* GL_LUMINANCE_ALPHA */6410;
			case 1:
				return /* GL_LUMINANCE */6409;
			case 2:
			case 6:
			case 9:
				return /* GL_DEPTH_COMPONENT */6402;
			case 3:
				return /* GL_RGBA */6408;
			case 5:
				return /* GL_RGB */6407;
			case 8:
				return /* GL_ALPHA */6406;
		}
		throw new IllegalArgumentException("");
	}

	/** GL_MODULATE, GL_REPLACE, GL_INTERPOLATE, GL_ADD and GL_SUBTRACT, as the presets' p. */
	static final int combineOp(TexturePresets preset) {
		switch (preset.p) {
			case 0:
				return 8448;
			case 1:
				return 7681;
			case 2:
				return 34165;
			case 3:
				return 260;
			case 4:
				return 34023;
			default:
				throw new IllegalArgumentException();
		}
	}

	/** GL_CONSTANT (the texture factor), GL_TEXTURE, GL_PRIMARY_COLOR and GL_PREVIOUS. */
	static final int combineSource(Mode source) {
		switch (source.value) {
			case 0:
				return 34166;
			case 1:
				return 5890;
			case 2:
				return 34167;
			case 3:
				return 34168;
			default:
				throw new IllegalArgumentException();
		}
	}

	/** GL_TRIANGLES, GL_LINES, GL_POINTS, GL_LINE_STRIP, GL_TRIANGLE_FAN and GL_TRIANGLE_STRIP. */
	static final int primitiveType(DrawMode mode) {
		switch (mode.value) {
			case 0:
				return 4;
			case 1:
				return 1;
			case 2:
				return 0;
			case 3:
				return 3;
			case 4:
				return 6;
			case 5:
				return 5;
			default:
				throw new IllegalArgumentException("");
		}
	}

	/** Vertices (or indices) that count primitives of the kind take. */
	static final int vertexCount(DrawMode mode, int count) {
		switch (mode.value) {
			case 0:
				return count * 3;
			case 1:
				return count * 2;
			case 3:
				return count + 1;
			case 4:
			case 5:
				return count + 2;
			default:
				return count;
		}
	}

	private static void enable(int capability, boolean enabled) {
		if (enabled) {
			OpenGL.glEnable(capability);
		} else {
			OpenGL.glDisable(capability);
		}
	}

	/**
	 * The fixed defaults: combiners on every unit, alpha test passing what has any alpha, fog by
	 * depth, lights 0 and 1 directional; then the base writes the whole state.
	 */
	@Override
	void nj() {
		// Counting down leaves unit 0 both active and selected afterwards.
		for (int unit = textureUnitCount - 1; unit >= 0; unit--) {
			activeUnit = unit;
			getActiveUnit();
			OpenGL.glTexEnvi(/* GL_TEXTURE_ENV */8960, /* GL_TEXTURE_ENV_MODE */8704, /* GL_COMBINE */34160);
		}
		OpenGL.glShadeModel(/* GL_SMOOTH */7425);
		OpenGL.glDepthFunc(/* GL_LEQUAL */515);
		// With the alpha test on, fragments of alpha exactly 0 are dropped.
		OpenGL.glAlphaFunc(/* GL_GREATER */516, 0.0f);
		OpenGL.glFogi(/* GL_FOG_MODE */2917, /* GL_LINEAR */9729);
		OpenGL.glEnable(/* GL_LIGHT0 */16384);
		OpenGL.glEnable(/* GL_LIGHT1 */16385);
		// Vertex colours then feed the lighting as the material colour.
		OpenGL.glEnable(/* GL_COLOR_MATERIAL */2903);
		OpenGL.glEnable(/* GL_BLEND */3042);
		// The base writes its state after these defaults, so its values win where both touch.
		super.nj();
	}

	@Override
	void qw() {
		if (an) {
			getActiveUnit();
			OpenGL.glTexEnvi(8960, /* GL_COMBINE_RGB */34161, combineOp(colorOps[activeUnit]));
		}
	}

	@Override
	void rr() {
		if (an) {
			getActiveUnit();
			OpenGL.glTexEnvi(8960, /* GL_COMBINE_ALPHA */34162, combineOp(alphaOps[activeUnit]));
		}
	}

	@Override
	void zj() {
		rr();
	}

	/**
	 * The unit's texture matrix: identity while a program draws or for CENTER, else its textureMatrices entry.
	 */
	@Override
	void qo() {
		getActiveUnit();
		OpenGL.glMatrixMode(/* GL_TEXTURE */5890);
		// A program does its own texture transform, so the fixed matrix is reset to identity.
		if (activeProgram != null || transformModes[activeUnit] == Direction2.CENTER) {
			OpenGL.glLoadIdentity();
		} else {
			OpenGL.glLoadMatrixf(textureMatrices[activeUnit].values, 0);
		}
		// Modelview is selected again, so later matrix loads don't land on the texture matrix.
		OpenGL.glMatrixMode(/* GL_MODELVIEW */5888);
	}

	/**
	 * Colour argument index takes source, its alpha where alphaReplicate, one minus it where
	 * complement.
	 */
	@Override
	void qg(int index, Mode source, boolean alphaReplicate, boolean complement) {
		if (an) {
			getActiveUnit();
			// The SOURCEn and OPERANDn constants are consecutive, so index 0 to 2 picks the
			// argument.
			OpenGL.glTexEnvi(8960, /* GL_SOURCE0_RGB */34176 + index, combineSource(source));
			// Adding 1 turns SRC_COLOR or SRC_ALPHA into its one-minus form. alphaReplicate with
			// complement gives 771.
			OpenGL.glTexEnvi(8960, /* GL_OPERAND0_RGB */34192 + index,
					(alphaReplicate ? /* GL_SRC_ALPHA */770 : /* GL_SRC_COLOR */768) + (complement ? 1 : 0));
		}
	}

	@Override
	void qc(int index, Mode source, boolean complement) {
		if (an) {
			getActiveUnit();
			OpenGL.glTexEnvi(8960, /* GL_SOURCE0_ALPHA */34184 + index, combineSource(source));
			OpenGL.glTexEnvi(8960, /* GL_OPERAND0_ALPHA */34200 + index, complement ? 771 : 770);
		}
	}

	/** Unbinds and disables the active unit's texture. */
	@Override
	public void qb() {
		int unit = getActiveUnit();
		// Nothing is done when the unit is already off. The target is unbound before it is
		// disabled.
		if (unitTargets[unit] != 0) {
			OpenGL.glBindTexture(unitTargets[unit], 0);
			OpenGL.glDisable(unitTargets[unit]);
			unitTargets[unit] = 0;
		}
	}

	/** Every Texture2 this renderer makes is a GlTexture2D; null switches the unit off. */
	@Override
	void bindTexture(Texture2 texture) {
		if (texture == null) {
			qb();
		} else {
			((GlTexture2D) texture).onPress();
		}
	}

	/** GL samples pixels at their centres: no offset. */
	@Override
	public float og() {
		return 0.0f;
	}

	/**
	 * Colour blending: alpha, multiply (by what is drawn on, adding), add, replace; alpha
	 * blending: keep none, replace, add.
	 */
	@Override
	void rk() {
		int source;
		int destination;
		// Any other mode leaves the GL blend function as it was.
		switch (colorBlendMode) {
			case 0:
				source = /* GL_SRC_ALPHA */770;
				destination = /* GL_ONE_MINUS_SRC_ALPHA */771;
				break;
			case 1:
				source = /* GL_DST_COLOR */774;
				destination = /* GL_ONE */1;
				break;
			case 2:
				source = 1;
				destination = 1;
				break;
			case 3:
				source = 1;
				destination = /* GL_ZERO */0;
				break;
			default:
				return;
		}
		// Alpha mode 0 gives (ZERO, ZERO), which writes alpha 0. Mode 1 gives (ONE, ZERO), which
		// replaces it. Mode 2 gives (ONE, ONE), which adds.
		int alphaSource = alphaBlendMode == 0 ? 0 : 1;
		int alphaDestination = alphaBlendMode == 2 ? 1 : 0;
		OpenGL.glBlendFuncSeparate(source, destination, alphaSource, alphaDestination);
	}

	@Override
	void rc() {
		enable(/* GL_BLEND */3042, blendEnabled);
	}

	@Override
	void rv() {
		enable(/* GL_ALPHA_TEST */3008, alphaTestEnabled);
	}

	@Override
	void pz() {
		enable(/* GL_DEPTH_TEST */2929, depthTestEnabled);
	}

	@Override
	void pn() {
		OpenGL.glDepthMask(depthWriteEnabled && ci);
	}

	/**
	 * As Direct3D's: fogEnd = farPlane - fogOffset, fogStart = fogEnd - fogDepth but not below
	 * nearPlane.
	 */
	@Override
	void rz() {
		// far 1000, offset 100 and depth 300 give end 900 and start 600. With nearPlane 700, start
		// is raised to 700.
		fogEnd = farPlane - fogOffset;
		fogStart = fogEnd - fogDepth;
		if (fogStart < nearPlane) {
			fogStart = nearPlane;
		}
		if (an) {
			OpenGL.glFogf(/* GL_FOG_START */2915, fogStart);
			OpenGL.glFogf(/* GL_FOG_END */2916, fogEnd);
			putColour(fogColor, 1.0f);
			OpenGL.glFogfv(/* GL_FOG_COLOR */2918, floats, 0);
		}
	}

	@Override
	void rw() {
		if (an) {
			// A negative fog depth switches fog off.
			enable(/* GL_FOG */2912, ey && fogEnabled && fogDepth >= 0);
		}
	}

	@Override
	void oj() {
		enable(/* GL_SCISSOR_TEST */3089, scissorEnabled);
	}

	/** Height of what is drawn on; GL counts rows from the bottom. */
	final int targetHeight() {
		FramebufferObject target = getBoundFramebuffer((short) 0);
		if (target != null) {
			return target.getBufferHeight();
		}
		// 0 with no surface, so the flips below then use y as given.
		return surface == null ? 0 : surface.getHeight();
	}

	@Override
	void um() {
		// GL counts y from the bottom. With height 600, a box at y 100 and 50 high starts at GL
		// row 450.
		OpenGL.glScissor(targetX + viewportX + scissorX, targetHeight() - (targetY + viewportY + scissorY + scissorHeight), scissorWidth, scissorHeight);
	}

	@Override
	void od() {
		OpenGL.glViewport(targetX + viewportX, targetHeight() - (targetY + viewportY + viewportHeight), viewportWidth, viewportHeight);
		OpenGL.glDepthRange(minDepth, maxDepth);
	}

	@Override
	void wp() {
		if (an) {
			enable(/* GL_LIGHTING */2896, ct && !lightingDisabled);
		}
	}

	/** The texture factor is each unit's environment colour. */
	@Override
	void qm() {
		if (an) {
			// The alpha comes from the top byte; putColour takes only the RGB.
			putColour(textureFactor, (textureFactor >>> 24) / 255.0f);
			int unit = activeUnit;
			// The environment colour belongs to each unit, so every unit is written.
			for (activeUnit = 0; activeUnit < textureUnitCount; activeUnit++) {
				getActiveUnit();
				OpenGL.glTexEnvfv(8960, /* GL_TEXTURE_ENV_COLOR */8705, floats, 0);
			}
			activeUnit = unit;
		}
	}

	private void putColour(int colour, float alpha) {
		// 0xff8040 gives 1.0, about 0.502 and about 0.251.
		floats[0] = (colour >> 16 & 0xff) / 255.0f;
		floats[1] = (colour >> 8 & 0xff) / 255.0f;
		floats[2] = (colour & 0xff) / 255.0f;
		floats[3] = alpha;
	}

	@Override
	void pp() {
		if (an) {
			floats[0] = sunRed * currentScale;
			floats[1] = sunGreen * currentScale;
			floats[2] = sunBlue * currentScale;
			floats[3] = 1.0f;
			OpenGL.glLightModelfv(/* GL_LIGHT_MODEL_AMBIENT */2899, floats, 0);
		}
	}

	/** The sun's diffuse colour on light 0, the back light's (negative) on light 1. */
	@Override
	void pa() {
		if (an) {
			float sun = cn ? sunIntensity : 0.0f;
			// Light 1's colour is negative, so it takes light away from the faces it reaches.
			float back = cn ? -backLightIntensity : 0.0f;
			floats[0] = sun * sunRed;
			floats[1] = sun * sunGreen;
			floats[2] = sun * sunBlue;
			floats[3] = 1.0f;
			OpenGL.glLightfv(16384, /* GL_DIFFUSE */4609, floats, 0);
			floats[0] = back * sunRed;
			floats[1] = back * sunGreen;
			floats[2] = back * sunBlue;
			OpenGL.glLightfv(16385, 4609, floats, 0);
		}
	}

	/**
	 * Where the lights are, in world space: GL takes light positions through the modelview
	 * matrix, so they are written while it holds the camera's view (lights 0 and 1 shine from
	 * the sun's and back light's directions, point light i is GL light i + 2).
	 */
	final void placeLights() {
		floats[0] = sunDirection[0];
		floats[1] = sunDirection[1];
		floats[2] = sunDirection[2];
		// w 0 makes lights 0 and 1 directional. The point lights below use w 1 and are positional.
		floats[3] = 0.0f;
		OpenGL.glLightfv(16384, /* GL_POSITION */4611, floats, 0);
		floats[0] = backDirection[0];
		floats[1] = backDirection[1];
		floats[2] = backDirection[2];
		OpenGL.glLightfv(16385, 4611, floats, 0);
		for (int i = 0; i < pointLightCount; i++) {
			PositionHolder light = pointLights[i];
			floats[0] = light.getDepth(554240386);
			floats[1] = light.getXAt(-2144117063);
			floats[2] = light.getZ(156423730);
			floats[3] = 1.0f;
			OpenGL.glLightfv(16386 + i, 4611, floats, 0);
		}
	}

	/** placeLights under the camera's view. */
	private void placeLightsInView() {
		OpenGL.glMatrixMode(5888);
		// The push and pop keep the caller's modelview matrix.
		OpenGL.glPushMatrix();
		OpenGL.glLoadMatrixf(viewMatrix.values, 0);
		placeLights();
		OpenGL.glPopMatrix();
	}

	@Override
	void pe() {
		if (an) {
			placeLightsInView();
		}
	}

	/**
	 * Point lights: colour scaled by intensity and a falloff of 1 / size squared, as Direct3D's;
	 * lights left from before are switched off.
	 */
	@Override
	void pu() {
		int i;
		for (i = 0; i < pointLightCount; i++) {
			PositionHolder light = pointLights[i];
			int id = 16386 + i;
			// The byte 0 to 255 scales the colour from black to full.
			float scale = light.getScaleValue((byte) -100) / 255.0f;
			putColour(light.getSizeY(1382285964), 1.0f);
			floats[0] *= scale;
			floats[1] *= scale;
			floats[2] *= scale;
			OpenGL.glLightfv(id, 4609, floats, 0);
			int size = light.getSizeX((byte) 67);
			OpenGL.glLightf(id, /* GL_CONSTANT_ATTENUATION */4615, 0.0f);
			// GL's factor is 1 / (constant + quadratic * d squared), here size squared / d
			// squared. With size 512, a light gives full colour at 512 and a quarter at 1024.
			OpenGL.glLightf(id, /* GL_QUADRATIC_ATTENUATION */4617, 1.0f / (size * size));
			OpenGL.glEnable(id);
		}
		// Switches off the GL lights left on by a longer list before.
		for (; i < previousPointLightCount; i++) {
			OpenGL.glDisable(16386 + i);
		}
		placeLightsInView();
	}

	/**
	 * The projection, then the model through the view; the lights are placed again under the
	 * view, as it may have changed since.
	 */
	@Override
	void nu(Matrix4 world, Matrix4 view, Matrix4 projection) {
		OpenGL.glMatrixMode(/* GL_PROJECTION */5889);
		OpenGL.glLoadMatrixf(projection.values, 0);
		OpenGL.glMatrixMode(5888);
		// Lights are placed under the view alone, before the world matrix is multiplied in, so
		// they don't move with the model.
		OpenGL.glLoadMatrixf(view.values, 0);
		if (an) {
			placeLights();
		}
		OpenGL.glMultMatrixf(world.values, 0);
	}

	/**
	 * Points each stream's slots of the vertex format at its buffer: positions, normals and
	 * colours at their arrays, every other slot at the next unit's texture coordinates.
	 */
	final void setupArrays() {
		int unit = activeUnit;
		int texcoords = 0;
		boolean normals = false;
		boolean colours = false;
		ColorPacker[] layers = vertexFormat.layers;
		for (int stream = 0; stream < layers.length; stream++) {
			VertexBuffer buffer = streams[stream];
			buffer.bindIfSupported();
			long base = buffer.getAddress();
			int stride = buffer.getTag();
			int offset = 0;
			for (int i = 0; i < layers[stream].size(); i++) {
				SlotType slot = layers[stream].get(i);
				long pointer = base + offset;
				// Positions take three floats and colours four bytes; texture coordinates take
				// sizeFactor floats.
				if (slot == SlotType.FIRST) {
					OpenGL.glVertexPointer(3, /* GL_FLOAT */5126, stride, pointer);
				} else if (slot == SlotType.SECOND) {
					OpenGL.glNormalPointer(5126, stride, pointer);
					normals = true;
				} else if (slot == SlotType.THIRD) {
					OpenGL.glColorPointer(4, /* GL_UNSIGNED_BYTE */5121, stride, pointer);
					colours = true;
				} else {
					// Texture coordinate slots take units 0, 1, 2 in the order they are found
					// across all streams.
					activeUnit = texcoords++;
					getActiveUnit();
					OpenGL.glEnableClientState(/* GL_TEXTURE_COORD_ARRAY */32888);
					OpenGL.glTexCoordPointer(slot.sizeFactor, 5126, stride, pointer);
				}
				// The offset restarts at 0 for each stream.
				offset += slot.byteSize;
			}
		}
		OpenGL.glEnableClientState(/* GL_VERTEX_ARRAY */32884);
		clientState(/* GL_NORMAL_ARRAY */32885, normals);
		clientState(/* GL_COLOR_ARRAY */32886, colours);
		// Units with no coordinates this draw have their arrays off, so stale pointers are not
		// read.
		for (activeUnit = texcoords; activeUnit < textureUnitCount; activeUnit++) {
			getActiveUnit();
			OpenGL.glDisableClientState(32888);
		}
		activeUnit = unit;
	}

	private static void clientState(int array, boolean enabled) {
		if (enabled) {
			OpenGL.glEnableClientState(array);
		} else {
			OpenGL.glDisableClientState(array);
		}
	}

	@Override
	void rs(DrawMode mode, int start, int primitiveCount) {
		setupArrays();
		OpenGL.glDrawArrays(primitiveType(mode), start, vertexCount(mode, primitiveCount));
	}

	/** Indexed draw: primitiveCount primitives from index startIndex of the bound index buffer. */
	@Override
	void acl(DrawMode mode, int minIndex, int vertexCount, int startIndex, int primitiveCount) {
		setupArrays();
		indexBuffer.bindIfSupported();
		// The index size is stored scaled. 2 means 16-bit indices, any other size 32-bit; the
		// start is then converted to bytes.
		int size = indexBuffer.format.size * -688464953;
		OpenGL.glDrawElements(primitiveType(mode), vertexCount(mode, primitiveCount),
				size == 2 ? /* GL_UNSIGNED_SHORT */5123 : /* GL_UNSIGNED_INT */5125, indexBuffer.getAddress() + (long) startIndex * size);
	}

	@Override
	void rx(int stream, Listener buffer) {
		streams[stream] = (VertexBuffer) buffer;
	}

	@Override
	void re(LayerSet format) {
		vertexFormat = (GlVertexFormat) format;
	}

	@Override
	void rp(PhaseController buffer) {
		indexBuffer = (IndexBuffer) buffer;
	}

	@Override
	Listener rm(boolean dynamic) {
		return new VertexBuffer(this, dynamic);
	}

	@Override
	PhaseController abv(boolean dynamic) {
		// Index buffers made here always hold 16-bit indices.
		return new IndexBuffer(this, DataType.SHORT, dynamic);
	}

	@Override
	LayerSet ra(ColorPacker[] elements) {
		return new GlVertexFormat(elements);
	}

	@Override
	SpriteSource qk(ShapeType format, DataType type, int width, int height) {
		return new GlTexture2D(this, format, type, width, height);
	}

	@Override
	Texture2 qu(int width, int height, boolean mipmap, int[] pixels, int offset, int scanline) {
		return new GlTexture2D(this, width, height, mipmap, pixels, offset, scanline);
	}

	@Override
	Texture2 ph(ShapeType format, int width, int height, boolean mipmap, byte[] pixels, int offset, int scanline) {
		return new GlTexture2D(this, format, width, height, mipmap, pixels, offset, scanline);
	}

	@Override
	Texture2 qj(ShapeType format, int width, int height, boolean mipmap, float[] pixels, int offset, int scanline) {
		return new GlTexture2D(this, format, width, height, mipmap, pixels, offset, scanline);
	}

	@Override
	Tagged qh(ShapeType format, int width, int height, int depth, boolean mipmap, byte[] pixels) {
		return new GlVolumeTexture(this, format, width, height, depth, pixels);
	}

	/**
	 * Plain textures take bytes of every format (depth ones where the driver has depth textures)
	 * and half or whole float RGBA where it has float textures.
	 */
	@Override
	boolean xl(ShapeType format, DataType type) {
		int id = type.s * -1146718955;
		if (id == 2 || id == 4) {
			return floatTextures && format == ShapeType.SHAPE_3_4;
		}
		if (id != 7) {
			return false;
		}
		int kind = format.width * -611216683;
		if (kind == 2 || kind == 6 || kind == 9) {
			return depthTextures;
		}
		// Kinds 4 and 7 have no GL format in getInternalFormat, so they are refused here.
		return kind != 4 && kind != 7;
	}

	@Override
	boolean pt(ShapeType format, DataType type) {
		// hardwareEnabled holds the GL_EXT_texture3D check from initialize.
		return hardwareEnabled && xl(format, type);
	}

	/** The shader group of this name, null when the archive has none. */
	@Override
	WidgetGroup2 y(String name) {
		byte[] data = da("gl", name);
		if (data == null) {
			return null;
		}
		return new GlProgramBinding(this, ma(data));
	}

	@Override
	PixelSurface createCanvasContext(Canvas canvas, int width, int height) {
		return new GlCanvasSurface(this, canvas, gl.prepareSurface(canvas));
	}

	@Override
	public PlayerSync createPixelReader() {
		return new FramebufferObject(this);
	}

	/** A depth buffer to attach to a framebuffer. */
	@Override
	public Lifecycle createSurface(int width, int height) {
		return new GlRenderbuffer(this, /* GL_DEPTH_COMPONENT24 */33190, width, height);
	}

	/**
	 * The pixels in the rectangle, rows from the top, ARGB; GL reads them from the bottom.
	 */
	@Override
	public int[] ez(int x, int y, int width, int height) {
		int[] pixels = new int[width * height];
		int[] row = new int[width];
		// The top-down rectangle is turned into its bottom GL row.
		int bottom = targetHeight() - y - height;
		for (int i = 0; i < height; i++) {
			OpenGL.glReadPixelsi(x, bottom + i, width, 1, /* GL_BGRA */0x80E1, intPixelType, row, 0);
			// GL row bottom + i becomes output row height - 1 - i. With height 3, the first row
			// read lands last.
			System.arraycopy(row, 0, pixels, (height - 1 - i) * width, width);
		}
		return pixels;
	}

	/** The surface shows the frame. */
	@Override
	void presentFrame() throws ErrorCodeException {
		surface.getDepth3();
		if (settings != null) {
			settings.notifyListeners(1055223166);
		}
	}

	/**
	 * Clears what flags name: bit 1 the colour (to colour, 0xAARRGGBB), bit 2 the depth.
	 */
	final void clear(int flags, int colour) {
		int mask = 0;
		if ((flags & 1) != 0) {
			OpenGL.glClearColor((colour >> 16 & 0xff) / 255.0f, (colour >> 8 & 0xff) / 255.0f, (colour & 0xff) / 255.0f,
					(colour >>> 24) / 255.0f);
			mask |= /* GL_COLOR_BUFFER_BIT */0x4000;
		}
		if ((flags & 2) != 0) {
			// glClear leaves the depth buffer alone while depth writes are masked. pn() below puts
			// the configured mask back.
			OpenGL.glDepthMask(true);
			mask |= /* GL_DEPTH_BUFFER_BIT */0x100;
		}
		// With neither flag, the mask is 0 and nothing is cleared.
		OpenGL.glClear(mask);
		pn();
	}

	@Override
	public void setMode(int flags, int colour) {
		clear(flags, colour);
	}

	@Override
	public void setRenderMode(int flags, int colour) {
		clear(flags, colour);
	}

	@Override
	public void setRenderState(int flags, int colour) {
		clear(flags, colour);
	}

	@Override
	public void setDrawState(int flags, int colour) {
		clear(flags, colour);
	}

	@Override
	public void L() {
		// Clears only the depth buffer.
		clear(2, 0);
	}

	@Override
	public void finishFrame() {
		i(0);
	}

	/** Waits until the driver has done what it was given. */
	@Override
	public void flushDraw() {
		OpenGL.glFinish();
	}

	@Override
	public boolean isAvailable() {
		return handle != 0L;
	}

	@Override
	public boolean isReady() {
		return handle != 0L;
	}

	/**
	 * Base teardown, the names given back, then the heap. The surfaces, the context's own among
	 * them, were given back by dispose.
	 */
	@Override
	void e() {
		super.e();
		// Runs after the base teardown, so names given back during it are deleted too.
		i(0);
		if (heap != null) {
			heap.release();
			heap = null;
		}
		// A zero handle makes isAvailable and isReady false.
		handle = 0L;
	}

	/**
	 * A cube map of six square faces of edge pixels (TextureMipmapSource), as Direct3DRenderContext.qi.
	 */
	ChannelIn qi(int edge, boolean mipmap, int[][] faces) {
		return new GlCubeTexture(this, edge, mipmap, faces);
	}
}
