/*
 * Wraps one OpenGL texture object. The constructor generates a GL name, sets the texture's filters
 * and adds its size estimate to the shared context's textureMemory tally. The upload methods send
 * level 0, then box-filter each level into the next and upload it, until the shorter side reaches
 * 1. A change of filter or mipmap state re-runs applyFilterParams, and a change to the estimate
 * goes through adjustBudget with the size measured before the change. The listener callbacks do
 * one of three things: bind the texture on the context's active unit, switch its filter, or delete
 * it through the context and reset the name to NONE.
 */
package unnamed;

import jaggl.OpenGL;

public abstract class GlTexture implements UiEventListener {
	/**
	 * Shared context: it binds and deletes this texture, records the enabled target of each
	 * texture unit in unitTargets, and holds the textureMemory tally that adjustBudget updates.
	 */
	final GlContext context;

	/**
	 * Target of active texture. (eg. TARGET_2D, TARGET_3D, etc)
	 */
	final int target;

	/**
	 * Format of stored pixel components.
	 */
	final ShapeType format;

	/**
	 * Data type of stored pixel components.
	 */
	final DataType dimensions;

	/**
	 * OpenGL texture name.
	 */
	int glName;

	/**
	 * Whether mip-mapping is active and should be used.
	 */
	boolean mipmapped;

	/*
	 * Current Filter in use.
	 */
	Singletons filter;

	/**
	 * Number of texels; multiplied by the per-texel size when estimating memory use.
	 */
	final int pixelSize;

	/**
	 * These are the values passed as target to the constructor and stored in the context's
	 * unitTargets. A unitTargets entry of 0 means that no target is enabled on that unit.
	 */
	static final int TARGET_3D = /* GL_TEXTURE_3D */0x806F;
	static final int TARGET_CUBE_MAP = /* GL_TEXTURE_CUBE_MAP */0x8513;
	static final int TARGET_RECTANGLE = /* GL_TEXTURE_RECTANGLE */0x84F5;
	static final int TARGET_2D = /* GL_TEXTURE_2D */0x0DE1;
	/**
	 * glName holds this value after deletion. The release callbacks treat any glName <= 0 as
	 * already deleted, so a second release does nothing.
	 */
	static final int NONE = 0;

	/**
	 * One-slot scratch array shared by all instances. glGenTextures writes the new name into it,
	 * and the constructor copies the name out straight away.
	 */
	static final int[] nameBuffer;

	static {
		nameBuffer = new int[1];
	}

	/**
	 * Every field is set before any GL call, because applyFilterParams reads target, mipmapped and
	 * filter, and estimateSize reads format, dimensions and pixelSize. The filter starts as
	 * Singletons.INSTANCE, so a new texture gets linear filtering. adjustBudget(0) then adds the
	 * full estimate, since nothing was counted for this texture before.
	 */
	GlTexture(final GlContext context, final int target, final ShapeType format,
			final DataType dimensions, final int pixelSize, final boolean useMipmapping) {
		this.filter = Singletons.INSTANCE;
		this.context = context;
		this.target = target;
		this.format = format;
		this.dimensions = dimensions;
		this.mipmapped = useMipmapping;
		this.pixelSize = pixelSize;
		OpenGL.glGenTextures(1, GlTexture.nameBuffer, 0);
		this.glName = GlTexture.nameBuffer[0];
		applyFilterParams();
		adjustBudget(0);
	}

	/**
	 * Moves the tally from an old estimate to the current one. Pass the estimateSize value taken
	 * before the change, or 0 for a new texture. For example, an estimate of 1200 that becomes
	 * 1600 after mipmapping raises textureMemory by 400.
	 */
	void adjustBudget(final int oldSpace) {
		context.textureMemory -= oldSpace;
		context.textureMemory += estimateSize();
	}

	int estimateSize() {
		int storage = format.height * 1524772385 * (dimensions.size * -688464953) * pixelSize;
		// A full mip chain adds about a third more storage, so the base size is scaled by 4/3.
		// Multiplying before dividing keeps integer precision: 1200 gives 1600, and 1000 gives
		// 1333 after truncation.
		if (mipmapped) {
			storage = storage * 4 / 3;
		}
		return storage;
	}

	/**
	 * glTexParameteri acts on whatever texture is bound to target, so this texture is bound first.
	 * This must run again whenever mipmapped or filter changes, because the minifying filter uses
	 * mipmap levels only when mipmapped is set.
	 */
	void applyFilterParams() {
		context.bindTexture(this);
		// Singletons.INSTANCE selects linear filtering; any other filter value selects nearest.
		if (filter == Singletons.INSTANCE) {
			OpenGL.glTexParameteri(target, /* GL_TEXTURE_MIN_FILTER */0x2801,
					mipmapped ? /* GL_LINEAR_MIPMAP_LINEAR */0x2703 : /* GL_LINEAR */0x2601);
			OpenGL.glTexParameteri(target, /* GL_TEXTURE_MAG_FILTER */0x2800, /* GL_LINEAR */0x2601);
		} else {
			OpenGL.glTexParameteri(target, /* GL_TEXTURE_MIN_FILTER */0x2801,
					mipmapped ? /* GL_NEAREST_MIPMAP_NEAREST */0x2700 : /* GL_NEAREST */0x2600);
			OpenGL.glTexParameteri(target, /* GL_TEXTURE_MAG_FILTER */0x2800, /* GL_NEAREST */0x2600);
		}
	}

	boolean generateMipmaps() {
		// The estimate is read before mipmapped is set, so adjustBudget can take off the old
		// estimate and add the larger 4/3 one.
		final int oldSpace = estimateSize();
		context.bindTexture(this);
		OpenGL.glGenerateMipmapEXT(target);
		mipmapped = true;
		// Filters are reapplied so the minifying filter now samples the generated levels.
		applyFilterParams();
		adjustBudget(oldSpace);
		// Always returns true.
		return true;
	}

	/**
	 * @param target Texture target to upload to (eg. TARGET_2D)
	 */
	void uploadIntMips(final int target, int width, int height, final int[] pixels) {
		// Positive sizes must be powers of two, so each halving stays exact. Zero or negative
		// sizes skip both checks, and with size at most 0 only level 0 is uploaded.
		if (width > 0 && !ValueKind2.isPowerOfTwo(width, -1125202991))
			throw new IllegalArgumentException("");
		if (height > 0 && !ValueKind2.isPowerOfTwo(height, -653415097))
			throw new IllegalArgumentException("");
		// Only SHAPE_3_4 is accepted; the loop below treats each int as four 8-bit channels.
		if (this.format != ShapeType.SHAPE_3_4)
			throw new IllegalArgumentException("");
		int mipLevel = 0;
		// The scratch buffer is sized for level 1, and later levels are smaller, so they reuse it.
		// After the first swap the caller's pixels array becomes the destination, so its contents
		// are overwritten from level 2 onward.
		int[] prevPixels = pixels, thisPixels = new int[(width >> 1) * (height >> 1)];
		// The chain ends when the shorter side reaches 1. An 8x4 texture uploads 8x4, 4x2 and 2x1
		// as levels 0 to 2, and never a 1x1 level.
		int size = width < height ? width : height;
		// j and k are the width and height of the next level.
		int j = width >> 1, k = height >> 1;
		while (true) {
			// prevPixels always holds the level being sent, as BGRA ints with the context's int
			// pixel type.
			OpenGL.glTexImage2Di(target, mipLevel, GlContext.getInternalFormat(this.format, this.dimensions), width,
					height, 0, /* GL_BGRA */0x80E1, context.intPixelType, prevPixels, 0);
			if (size <= 1)
				break;
			{
				// averages each 2x2 block of packed pixels, channel by channel
				int srcIndex0 = 0;
				// srcIndex1 reads the row below srcIndex0, so each output texel covers a 2x2
				// block.
				int srcIndex1 = srcIndex0 + width;
				int dstIndex = 0;
				for (int dstRow = 0; dstRow < k; ++dstRow) {
					for (int dstCol = 0; dstCol < j; ++dstCol) {
						int ac00 = prevPixels[srcIndex0++];
						int ac01 = prevPixels[srcIndex0++];
						int ac10 = prevPixels[srcIndex1++];
						int ac11 = prevPixels[srcIndex1++];
						int b00 = ac00 >> 24 & 0xFF;
						int b01 = ac01 >> 24 & 0xFF;
						int b10 = ac10 >> 24 & 0xFF;
						int b11 = ac11 >> 24 & 0xFF;
						int g00 = ac00 >> 16 & 0xFF;
						int g01 = ac01 >> 16 & 0xFF;
						int g10 = ac10 >> 16 & 0xFF;
						int g11 = ac11 >> 16 & 0xFF;
						int r00 = ac00 >> 8 & 0xFF;
						int r01 = ac01 >> 8 & 0xFF;
						int r10 = ac10 >> 8 & 0xFF;
						int r11 = ac11 >> 8 & 0xFF;
						int a00 = ac00 & 0xFF;
						int a01 = ac01 & 0xFF;
						int a10 = ac10 & 0xFF;
						int a11 = ac11 & 0xFF;
						// Each channel sum is at most 1020. Masking with 0x3FC clears the low two
						// bits, leaving four times the truncated average: for example
						// 255+255+254+254 = 1018 becomes 1016, an average of 254.
						b00 = b00 + b01 + b10 + b11 & 0x3FC;
						g00 = g00 + g01 + g10 + g11 & 0x3FC;
						r00 = r00 + r01 + r10 + r11 & 0x3FC;
						a00 = a00 + a01 + a10 + a11 & 0x3FC;
						// Shifting by 22, 14 and 6 divides each masked sum by 4 and puts it back
						// at bits 24, 16 and 8. The low channel is shifted right by 2 instead.
						thisPixels[dstIndex] = (b00 << 22 | g00 << 14 | r00 << 6 | a00 >> 2);
						++dstIndex;
					}
					// The inner loop has already moved both indices one row forward (2*j equals
					// width), so adding another row moves them to the next pair of rows.
					srcIndex0 += width;
					srcIndex1 += width;
				}
			}
			// The buffers are swapped so the new level becomes the source for the next pass.
			final int[] temp = thisPixels;
			thisPixels = prevPixels;
			prevPixels = temp;
			width = j;
			height = k;
			j = j >> 1;
			k = k >> 1;
			size = size >> 1;
			++mipLevel;
		}
	}

	/**
	 * @param target Texture target to upload to (eg. TARGET_2D)
	 */
	void uploadFloatMips(final int target, int width, int height, final float[] pixels) {
		// Same power-of-two rule as uploadIntMips, but any format is accepted. The array holds
		// interleaved components, and the number of components per texel comes from the format.
		if (width > 0 && !ValueKind2.isPowerOfTwo(width, -932705535))
			throw new IllegalArgumentException("");
		if (height > 0 && !ValueKind2.isPowerOfTwo(height, 926791848))
			throw new IllegalArgumentException("");
		int mipLevel = 0;
		// The scratch buffer holds one level-1 image of interleaved components. As in
		// uploadIntMips, the caller's array is overwritten from level 2 onward.
		float[] prevPixels = pixels, thisPixels = new float[(width >> 1) * (height >> 1)
				* this.format.height * 1524772385];
		int size = width < height ? width : height;
		int j = width >> 1, k = height >> 1;
		while (true) {
			OpenGL.glTexImage2Df(target, mipLevel, GlContext.getInternalFormat(this.format, this.dimensions), width,
					height, 0, GlContext.getDataFormat(this.format), 0x1406, prevPixels, 0);
			if (size <= 1)
				break;
			{
				// Components per texel. Each component is filtered in its own pass, and the
				// indices step by cpp so they stay on that component.
				final int cpp = this.format.height * 1524772385;
				// Row length in array elements; srcPitch1 starts one row below srcIndex0.
				int srcPitch0 = width * cpp;
				for (int c = 0; c < cpp; ++c) {
					int srcIndex0 = c;
					int srcPitch1 = srcIndex0 + srcPitch0;
					int dstIndex = c;
					for (int dstRow = 0; dstRow < k; ++dstRow) {
						for (int dstCol = 0; dstCol < j; ++dstCol) {
							float a00 = prevPixels[srcIndex0];
							srcIndex0 += cpp;
							float a01 = prevPixels[srcIndex0];
							srcIndex0 += cpp;
							float a10 = prevPixels[srcPitch1];
							srcPitch1 += cpp;
							float a11 = prevPixels[srcPitch1];
							srcPitch1 += cpp;
							a00 += a01;
							a00 += a10;
							a00 += a11;
							// Gives the exact mean of the four samples: for example 1, 2, 3 and 6
							// give 3.0. Floats need no masking or truncation step.
							a00 *= 0.25f;
							thisPixels[dstIndex] = a00;
							dstIndex += cpp;
						}
						// Skips the second source row, which srcPitch1 has already consumed.
						srcIndex0 += srcPitch0;
						srcPitch1 += srcPitch0;
					}
				}
			}
			final float[] temp = thisPixels;
			thisPixels = prevPixels;
			prevPixels = temp;
			width = j;
			height = k;
			j = j >> 1;
			k = k >> 1;
			size = size >> 1;
			++mipLevel;
		}
	}

	/**
	 * @param target Texture target to upload to (eg. TARGET_2D)
	 */
	void uploadByteMips(final int target, int width, int height, final byte[] pixels) {
		if (width > 0 && !ValueKind2.isPowerOfTwo(width, 1872140690))
			throw new IllegalArgumentException("");
		if (height > 0 && !ValueKind2.isPowerOfTwo(height, -373459366))
			throw new IllegalArgumentException("");
		int mipLevel = 0;
		// As in the other upload methods, the scratch buffer holds level 1 and the caller's array
		// is overwritten from level 2 onward.
		byte[] prevPixels = pixels, thisPixels = new byte[(width >> 1) * (height >> 1)
				* this.format.height * 1524772385];
		int size = width < height ? width : height;
		int j = width >> 1, k = height >> 1;
		while (true) {
			OpenGL.glTexImage2Dub(target, mipLevel, GlContext.getInternalFormat(this.format, this.dimensions),
					width, height, 0, GlContext.getDataFormat(this.format), 0x1401, prevPixels, 0);
			if (size <= 1)
				break;
			{
				final int cpp = this.format.height * 1524772385;
				int srcPitch0 = width * cpp;
				for (int c = 0; c < cpp; ++c) {
					int srcIndex0 = c;
					int srcPitch1 = srcIndex0 + srcPitch0;
					int dstIndex = c;
					for (int dstRow = 0; dstRow < k; ++dstRow) {
						for (int dstCol = 0; dstCol < j; ++dstCol) {
							// Masking with 0xFF reads each byte as a value from 0 to 255 rather
							// than as a signed value.
							int a00 = prevPixels[srcIndex0] & 0xFF;
							srcIndex0 += cpp;
							int a01 = prevPixels[srcIndex0] & 0xFF;
							srcIndex0 += cpp;
							int a10 = prevPixels[srcPitch1] & 0xFF;
							srcPitch1 += cpp;
							int a11 = prevPixels[srcPitch1] & 0xFF;
							srcPitch1 += cpp;
							a00 += a01;
							a10 += a11;
							a00 += a10;
							// Shifting right by 2 truncates the mean, so 1+2+2+2 = 7 gives 1. The
							// result always fits back into a byte.
							a00 >>= 2;
							thisPixels[dstIndex] = (byte) a00;
							dstIndex += cpp;
						}
						srcIndex0 += srcPitch0;
						srcPitch1 += srcPitch0;
					}
				}
			}
			final byte[] temp = thisPixels;
			thisPixels = prevPixels;
			prevPixels = temp;
			width = j;
			height = k;
			j = j >> 1;
			k = k >> 1;
			size = size >> 1;
			++mipLevel;
		}
	}

	/**
	 * Uploads packed pixels and box-filtered mipmap levels down to 1 texel.
	 *
	 * @param pixels ARGB packed pixel components to be uploaded.
	 */
	void uploadIntMipsAlt(final int target, int width, int height, final int[] pixels) {
		// Same checks, buffer reuse and level chain as uploadIntMips, so the caller's array is
		// overwritten from level 2 here too.
		if (width > 0 && !ValueKind2.isPowerOfTwo(width, 659384587))
			throw new IllegalArgumentException("");
		if (height > 0 && !ValueKind2.isPowerOfTwo(height, -2086602171))
			throw new IllegalArgumentException("");
		if (this.format != ShapeType.SHAPE_3_4)
			throw new IllegalArgumentException("");
		int mipLevel = 0;
		int[] prevPixels = pixels, thisPixels = new int[(width >> 1) * (height >> 1)];
		int size = width < height ? width : height;
		int j = width >> 1, k = height >> 1;
		while (true) {
			OpenGL.glTexImage2Di(target, mipLevel, GlContext.getInternalFormat(this.format, this.dimensions), width,
					height, 0, /* GL_BGRA */0x80E1, context.intPixelType, prevPixels, 0);
			if (size <= 1)
				break;
			{
				int srcIndex0 = 0;
				int srcIndex1 = srcIndex0 + width;
				int dstIndex = 0;
				for (int dstRow = 0; dstRow < k; ++dstRow) {
					for (int dstCol = 0; dstCol < j; ++dstCol) {
						int ac00 = prevPixels[srcIndex0++];
						int ac01 = prevPixels[srcIndex0++];
						int ac10 = prevPixels[srcIndex1++];
						int ac11 = prevPixels[srcIndex1++];
						// Same masked-sum averaging as uploadIntMips, with each channel summed in
						// a single expression.
						int b00 = (ac00 >> 24 & 0xFF) + (ac01 >> 24 & 0xFF) + (ac10 >> 24 & 0xFF) + (ac11 >> 24 & 0xFF)
								& 0x3FC;
						int g00 = (ac00 >> 16 & 0xFF) + (ac01 >> 16 & 0xFF) + (ac10 >> 16 & 0xFF) + (ac11 >> 16 & 0xFF)
								& 0x3FC;
						int r00 = (ac00 >> 8 & 0xFF) + (ac01 >> 8 & 0xFF) + (ac10 >> 8 & 0xFF) + (ac11 >> 8 & 0xFF)
								& 0x3FC;
						int a00 = (ac00 & 0xFF) + (ac01 & 0xFF) + (ac10 & 0xFF) + (ac11 & 0xFF) & 0x3FC;
						thisPixels[dstIndex] = (b00 << 22 | g00 << 14 | r00 << 6 | a00 >> 2);
						++dstIndex;
					}
					srcIndex0 += width;
					srcIndex1 += width;
				}
			}
			final int[] temp = thisPixels;
			thisPixels = prevPixels;
			prevPixels = temp;
			width = j;
			height = k;
			j = j >> 1;
			k = k >> 1;
			size = size >> 1;
			++mipLevel;
		}
	}

	void uploadFloatMipsAlt(final int target, int width, int height, final float[] pixels) {
		// Same checks, buffer reuse and averaging as uploadFloatMips.
		if (width > 0 && !ValueKind2.isPowerOfTwo(width, -310642163))
			throw new IllegalArgumentException("");
		if (height > 0 && !ValueKind2.isPowerOfTwo(height, 665700482))
			throw new IllegalArgumentException("");
		int mipLevel = 0;
		float[] prevPixels = pixels, thisPixels = new float[(width >> 1) * (height >> 1)
				* this.format.height * 1524772385];
		int size = width < height ? width : height;
		int j = width >> 1, k = height >> 1;
		while (true) {
			OpenGL.glTexImage2Df(target, mipLevel, GlContext.getInternalFormat(this.format, this.dimensions), width,
					height, 0, GlContext.getDataFormat(this.format), 0x1406, prevPixels, 0);
			if (size <= 1)
				break;
			{
				final int cpp = this.format.height * 1524772385;
				int srcPitch0 = width * cpp;
				for (int c = 0; c < cpp; ++c) {
					int srcIndex0 = c;
					int srcPitch1 = srcIndex0 + srcPitch0;
					int dstIndex = c;
					for (int dstRow = 0; dstRow < k; ++dstRow) {
						for (int dstCol = 0; dstCol < j; ++dstCol) {
							float a00 = prevPixels[srcIndex0];
							srcIndex0 += cpp;
							float a01 = prevPixels[srcIndex0];
							srcIndex0 += cpp;
							float a10 = prevPixels[srcPitch1];
							srcPitch1 += cpp;
							float a11 = prevPixels[srcPitch1];
							srcPitch1 += cpp;
							a00 += a01;
							a00 += a10;
							a00 += a11;
							a00 *= 0.25f;
							thisPixels[dstIndex] = a00;
							dstIndex += cpp;
						}
						srcIndex0 += srcPitch0;
						srcPitch1 += srcPitch0;
					}
				}
			}
			final float[] temp = thisPixels;
			thisPixels = prevPixels;
			prevPixels = temp;
			width = j;
			height = k;
			j = j >> 1;
			k = k >> 1;
			size = size >> 1;
			++mipLevel;
		}
	}

	void uploadByteMipsAlt(final int target, int width, int height, final byte[] pixels) {
		// Same checks, buffer reuse and truncating average as uploadByteMips.
		if (width > 0 && !ValueKind2.isPowerOfTwo(width, -1164283205))
			throw new IllegalArgumentException("");
		if (height > 0 && !ValueKind2.isPowerOfTwo(height, 124063018))
			throw new IllegalArgumentException("");
		int mipLevel = 0;
		byte[] prevPixels = pixels, thisPixels = new byte[(width >> 1) * (height >> 1)
				* this.format.height * 1524772385];
		int size = width < height ? width : height;
		int j = width >> 1, k = height >> 1;
		while (true) {
			OpenGL.glTexImage2Dub(target, mipLevel, GlContext.getInternalFormat(this.format, this.dimensions),
					width, height, 0, GlContext.getDataFormat(this.format), 0x1401, prevPixels, 0);
			if (size <= 1)
				break;
			{
				final int cpp = this.format.height * 1524772385;
				int srcPitch0 = width * cpp;
				for (int c = 0; c < cpp; ++c) {
					int srcIndex0 = c;
					int srcPitch1 = srcIndex0 + srcPitch0;
					int dstIndex = c;
					for (int dstRow = 0; dstRow < k; ++dstRow) {
						for (int dstCol = 0; dstCol < j; ++dstCol) {
							int a00 = prevPixels[srcIndex0] & 0xFF;
							srcIndex0 += cpp;
							int a01 = prevPixels[srcIndex0] & 0xFF;
							srcIndex0 += cpp;
							int a10 = prevPixels[srcPitch1] & 0xFF;
							srcPitch1 += cpp;
							int a11 = prevPixels[srcPitch1] & 0xFF;
							srcPitch1 += cpp;
							a00 += a01;
							a10 += a11;
							a00 += a10;
							a00 >>= 2;
							thisPixels[dstIndex] = (byte) a00;
							dstIndex += cpp;
						}
						srcIndex0 += srcPitch0;
						srcPitch1 += srcPitch0;
					}
				}
			}
			final byte[] temp = thisPixels;
			thisPixels = prevPixels;
			prevPixels = temp;
			width = j;
			height = k;
			j = j >> 1;
			k = k >> 1;
			size = size >> 1;
			++mipLevel;
		}
	}

	int estimateSizeAlt() {
		// Same estimate as estimateSize, including the 4/3 scaling when mipmapped.
		int space = format.height * 1524772385 * (dimensions.size * -688464953) * pixelSize;
		if (mipmapped)
			space = space * 4 / 3;
		return space;
	}

	void applyFilterParamsAlt() {
		// Same bind-then-set sequence as applyFilterParams.
		context.bindTexture(this);
		if (filter == Singletons.INSTANCE) {
			OpenGL.glTexParameteri(target, /* GL_TEXTURE_MIN_FILTER */0x2801,
					mipmapped ? /* GL_LINEAR_MIPMAP_LINEAR */0x2703 : /* GL_LINEAR */0x2601);
			OpenGL.glTexParameteri(target, /* GL_TEXTURE_MAG_FILTER */0x2800, /* GL_LINEAR */0x2601);
		} else {
			OpenGL.glTexParameteri(target, /* GL_TEXTURE_MIN_FILTER */0x2801,
					mipmapped ? /* GL_NEAREST_MIPMAP_NEAREST */0x2700 : /* GL_NEAREST */0x2600);
			OpenGL.glTexParameteri(target, /* GL_TEXTURE_MAG_FILTER */0x2800, /* GL_NEAREST */0x2600);
		}
	}

	boolean generateMipmapsChecked() {
		// Same steps and ordering as generateMipmaps; this method also always returns true.
		final int oldSpace = this.estimateSize();
		this.context.bindTexture(this);
		OpenGL.glGenerateMipmapEXT(this.target);
		this.mipmapped = true;
		this.applyFilterParams();
		this.adjustBudget(oldSpace);
		return true;
	}

	void adjustBudgetAlt(final int oldSpace) {
		// Same update as adjustBudget.
		this.context.textureMemory -= oldSpace;
		this.context.textureMemory += this.estimateSize();
	}

	void reduceBudget(final int oldSpace) {
		// Same update as adjustBudget. The tally goes up rather than down when the current
		// estimate exceeds oldSpace.
		this.context.textureMemory -= oldSpace;
		this.context.textureMemory += this.estimateSize();
	}

	@Override
	public void onFocusLost() {
		// Binds this texture on the context's active unit. The enabled target is changed only when
		// the unit's recorded target differs, which avoids redundant enable and disable calls.
		final int unit = this.context.getActiveUnit();
		final int prev_target = this.context.unitTargets[unit];
		if (this.target != prev_target) {
			// A value of 0 means nothing is enabled on this unit, so there is nothing to unbind or
			// disable.
			if (prev_target != 0) {
				OpenGL.glBindTexture(prev_target, 0);
				OpenGL.glDisable(prev_target);
			}
			OpenGL.glEnable(this.target);
			this.context.unitTargets[unit] = target;
		}
		// The bind always runs, even when the target already matched.
		OpenGL.glBindTexture(this.target, this.glName);
	}

	@Override
	public void onFocusGained() {
		// Same binding steps as onFocusLost.
		final int unit = this.context.getActiveUnit();
		final int prev_target = this.context.unitTargets[unit];
		if (this.target != prev_target) {
			if (prev_target != 0) {
				OpenGL.glBindTexture(prev_target, 0);
				OpenGL.glDisable(prev_target);
			}
			OpenGL.glEnable(this.target);
			this.context.unitTargets[unit] = this.target;
		}
		OpenGL.glBindTexture(this.target, this.glName);
	}

	@Override
	public void onPress() {
		// Same binding steps as onFocusLost.
		final int unit = this.context.getActiveUnit();
		final int prev_target = this.context.unitTargets[unit];
		if (this.target != prev_target) {
			if (prev_target != 0) {
				OpenGL.glBindTexture(prev_target, 0);
				OpenGL.glDisable(prev_target);
			}
			OpenGL.glEnable(this.target);
			this.context.unitTargets[unit] = this.target;
		}
		OpenGL.glBindTexture(this.target, this.glName);
	}

	@Override
	public void onRelease() {
		// A name <= 0 means the texture is already deleted, so a repeated release does nothing.
		if (glName <= 0)
			return;
		// The current estimate is passed so the context can take this texture's share off its
		// tally.
		context.deleteTexture(this.glName, this.estimateSize());
		// Reset so that later release calls return early.
		this.glName = NONE;
	}

	@Override
	public void onHover() {
		// Same deletion as onRelease.
		if (glName <= 0)
			return;
		context.deleteTexture(this.glName, this.estimateSize());
		this.glName = NONE;
	}

	@Override
	public void onDragStart(final Singletons newFilter) {
		// An unchanged filter returns early, which skips the bind and the parameter calls.
		if (filter == newFilter)
			return;
		this.filter = newFilter;
		applyFilterParams();
	}

	@Override
	public void onDragEnd(final Singletons newFilter) {
		// Same filter switch as onDragStart.
		if (filter == newFilter)
			return;
		this.filter = newFilter;
		applyFilterParams();
	}

	@Override
	public void onCancel() {
		// Same deletion as onRelease.
		if (glName <= 0)
			return;
		context.deleteTexture(this.glName, this.estimateSize());
		this.glName = NONE;
	}

	/**
	 * Releases the texture and runs the superclass finalizer.
	 */
	void cleanUp() throws Throwable {
		// Deletes the GL name first, then runs the inherited finalization. A second call deletes
		// nothing more, because glName is then NONE.
		onRelease();
		super.finalize();
	}

	@Override
	protected void finalize() throws Throwable {
		// Deletes the texture when the garbage collector finalizes this object, unless a release
		// callback has already done so.
		onRelease();
		super.finalize();
	}
}
