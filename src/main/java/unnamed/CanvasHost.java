package unnamed;

import java.awt.Canvas;

/**
 * The Java software renderer: draws into the int pixel array and the depth array of the surface it
 * is bound to (an AbstractGridBuffer hands them over through setTargetBuffers), and the surface
 * shows them on the canvas. Colours are ARGB; a drawing mode of 0 writes the colour, 1 blends it
 * by its top byte and 2 adds it scaled by its top byte. The depth array holds 1 / z, so a zeroed
 * array is empty and a larger value is nearer.
 */
public class CanvasHost extends RenderContext {

	/** Ticks of the client's clock, which animated textures scroll by. */
	static int clock;

	/**
	 * Row after row, width entries per row; index x + y * width.
	 */
	int[] intBuffer;
	float[] floatBuffer;
	int width;
	/** The width, as SpriteNode reads it. */
	int stride;
	int height;

	/** The clip: left and top inclusive, right and bottom exclusive. */
	int clipLeft;
	int clipTop;
	int clipRight;
	int clipBottom;

	/** Depth test and depth writes for triangles. */
	boolean depthTest;
	/**
	 * Writes start on and the test starts off, as reset leaves them.
	 */
	boolean depthWrite = true;

	/** What beginPass saved. */
	int[] savedPass;

	float ambient = 1.0F;
	int sunColor = 0xffffff;
	float sunIntensity = 1.0F;
	float backIntensity;
	final float[] sunDirection = { 0.0F, 0.0F, -1.0F };

	/** Viewport mapping, as the clip coordinates' -1 to 1 land on the screen. */
	float halfWidth;
	float halfHeight;
	float centerX;
	float centerY;

	final Matrix4 defaultState = new Matrix4();
	final ModelFrame defaultMatrixStack = new ModelFrame();
	ModelFrame currentMatrixStack;
	/** The camera frame as a matrix, the projection, and the two combined. */
	final Matrix4 viewState = new Matrix4();
	Matrix4 currentState = new Matrix4();
	final Matrix4 modelViewState = new Matrix4();

	public CanvasHost(Canvas canvas, SampleSource source, int width, int height) {
		super(source);
		setMatrixStack(new ModelFrame());
		if (canvas != null) {
			attachCanvas(canvas, width, height, 0);
			activateCanvas(canvas, 0);
		}
	}

	/** Advances the texture animation clock; the client calls it once a tick. */
	static void refresh(int guard) {
		++clock;
	}

	/** Draws into these arrays from now on, width * height entries each. */
	void setTargetBuffers(int width, int height, int[] pixels, float[] depths) {
		this.width = width;
		this.height = height;
		// stride is stored multiplied by a constant; SpriteNode undoes it.
		this.stride = width * -758053281;
		this.intBuffer = pixels;
		this.floatBuffer = depths;
		resetClip();
	}

	/** As setTargetBuffers, for a render target; a missing end is drawn into a scratch array. */
	void submitFrame(int width, int height, int[] pixels, float[] depths) {
		// A missing array is replaced by a fresh one that nothing else holds, so what is drawn
		// into it is never seen.
		setTargetBuffers(width, height, pixels != null ? pixels : new int[width * height], depths != null ? depths : new float[width * height]);
	}

	@Override
	PixelSurface createCanvasContext(Canvas canvas, int width, int height) {
		return AbstractGridBuffer.createBuffer(this, canvas, width, height);
	}

	@Override
	void resizeTarget(int width, int height) throws ErrorCodeException {
		getSurface((short) 0).setPixel(width, height);
	}

	@Override
	void disposeAlt() {
		intBuffer = null;
		floatBuffer = null;
		width = 0;
		stride = 0;
		height = 0;
	}

	/**
	 * Writes color over dst by mode. What is mixed or added comes out opaque, so in a sprite drawn
	 * into, the pixels never drawn stay transparent.
	 */
	static int blend(int dst, int color, int mode) {
		if (mode == 0) {
			return color;
		}
		int alpha = color >>> 24;
		if (mode == 1) {
			// The weights alpha + 1 and 256 - alpha add up to 257. After >>> 8, alpha 255 gives
			// the colour, and alpha 0 keeps dst.
			int inverse = 256 - alpha;
			++alpha;
			// Red and blue are mixed together in one int, and green on its own. Each channel's sum
			// is at most 255 * 257 = 65535, so no channel spills into the next.
			return 0xff000000 | ((color & 0xff00ff) * alpha + (dst & 0xff00ff) * inverse & 0xff00ff00 | (color & 0xff00) * alpha + (dst & 0xff00) * inverse & 0xff0000) >>> 8;
		}
		// Mode 2 example: dst red 200 plus colour red 255 at alpha 128 (255 * 128 >> 8 = 127)
		// gives 327, which is capped at 255.
		int red = Math.min(255, (dst >> 16 & 0xff) + ((color >> 16 & 0xff) * alpha >> 8));
		int green = Math.min(255, (dst >> 8 & 0xff) + ((color >> 8 & 0xff) * alpha >> 8));
		int blue = Math.min(255, (dst & 0xff) + ((color & 0xff) * alpha >> 8));
		return 0xff000000 | red << 16 | green << 8 | blue;
	}

	final void plot(int x, int y, int color, int mode) {
		// Points outside the clip are dropped, so callers need not clip single points.
		if (x >= clipLeft && x < clipRight && y >= clipTop && y < clipBottom) {
			int index = x + y * width;
			intBuffer[index] = blend(intBuffer[index], color, mode);
		}
	}

	@Override
	public void B(int x, int y, int width, int height, int color, int mode) {
		int left = Math.max(x, clipLeft);
		int top = Math.max(y, clipTop);
		// A width or height of 0 or less leaves right at or before left, and nothing is drawn.
		int right = Math.min(x + width, clipRight);
		int bottom = Math.min(y + height, clipBottom);
		for (int row = top; row < bottom; ++row) {
			for (int index = left + row * this.width, end = right + row * this.width; index < end; ++index) {
				intBuffer[index] = blend(intBuffer[index], color, mode);
			}
		}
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
		XA(x, y, width, color, mode);
		XA(x, y + height - 1, width, color, mode);
		G(x, y + 1, height - 1, color, mode);
		G(x + width - 1, y + 1, height - 1, color, mode);
	}

	@Override
	public void drawPrimitive(int x1, int y1, int x2, int y2, int color, int mode) {
		drawThickLine(x1, y1, x2, y2, color, mode, 1, 1, 0);
	}

	@Override
	public void drawThickLine(int x1, int y1, int x2, int y2, int color, int width, int mode) {
		// This overload takes width before mode and passes them on in the other order.
		drawThickLine(x1, y1, x2, y2, color, mode, width, 1, 0);
	}

	/**
	 * Steps along the longer axis; each step draws width pixels across the line while it is in a
	 * dash.
	 */
	@Override
	public void drawThickLine(int x1, int y1, int x2, int y2, int color, int mode, int width, int dashLength, int gapLength) {
		int dx = x2 - x1;
		int dy = y2 - y1;
		int steps = Math.max(Math.abs(dx), Math.abs(dy));
		boolean steep = Math.abs(dy) > Math.abs(dx);
		// Taking at least 1 avoids a modulo by zero. A dash length of 0 draws nothing.
		int period = Math.max(1, dashLength + gapLength);
		for (int step = 0; step <= steps; ++step) {
			if (step % period >= dashLength) {
				continue;
			}
			// Adding half of steps, with the sign of dx, rounds to the nearest pixel. Example: dx
			// 3, steps 4, step 1 gives (3 + 2) / 4 = 1.
			int x = steps == 0 ? x1 : x1 + (dx * step + (dx < 0 ? -steps : steps) / 2) / steps;
			int y = steps == 0 ? y1 : y1 + (dy * step + (dy < 0 ? -steps : steps) / 2) / steps;
			// Width 3 spans -1 to 1 and width 4 spans -1 to 2. A width of 0 or less still draws
			// one pixel.
			for (int across = -(width - 1) / 2, end = across + Math.max(width, 1); across < end; ++across) {
				// A steep line is widened across x and a flat one across y, so the width always
				// runs across the line.
				if (steep) {
					plot(x + across, y, color, mode);
				} else {
					plot(x, y + across, color, mode);
				}
			}
		}
	}

	/**
	 * Textures of this renderer are GeneralUtil masks: the line is drawn where the mask, placed
	 * with its top left at (textureX, textureY), has a pixel set.
	 */
	@Override
	public void drawTexturedRect(int x1, int y1, int x2, int y2, int color, int mode, GeneralUtil texture, int textureX, int textureY) {
		drawTexturedQuad(x1, y1, x2, y2, color, mode, texture, textureX, textureY, 1, 1, 0);
	}

	@Override
	public void drawTexturedQuad(int x1, int y1, int x2, int y2, int color, int mode, GeneralUtil texture, int textureX, int textureY,
			int width, int dashLength, int gapLength) {
		int savedLeft = clipLeft;
		int savedTop = clipTop;
		int savedRight = clipRight;
		int savedBottom = clipBottom;
		CanvasMask mask = (CanvasMask) texture;
		// The clip is narrowed to the mask while drawing and put back after the loop, so the
		// caller's clip is unchanged.
		clipTo(textureX, textureY, textureX + mask.width, textureY + mask.height);
		int dx = x2 - x1;
		int dy = y2 - y1;
		int steps = Math.max(Math.abs(dx), Math.abs(dy));
		int period = Math.max(1, dashLength + gapLength);
		for (int step = 0; step <= steps; ++step) {
			// These points are truncated, not rounded, so they can sit one pixel off the ones
			// drawThickLine plots for the same line.
			int x = steps == 0 ? x1 : x1 + dx * step / steps;
			int y = steps == 0 ? y1 : y1 + dy * step / steps;
			if (step % period < dashLength && x >= clipLeft && x < clipRight && y >= clipTop && y < clipBottom && mask.contains(x - textureX, y - textureY)) {
				for (int across = -(width - 1) / 2, end = across + Math.max(width, 1); across < end; ++across) {
					plot(Math.abs(dy) > Math.abs(dx) ? x + across : x, Math.abs(dy) > Math.abs(dx) ? y : y + across, color, mode);
				}
			}
		}
		setClip(savedLeft, savedTop, savedRight, savedBottom);
	}

	@Override
	public GeneralUtil createMask(int width, int height, int[] offsets, int[] lengths) {
		return new CanvasMask(width, height, offsets, lengths);
	}

	/** Fills in color where the mask, its top left at (x, y), is set. */
	@Override
	public void DA(int color, GeneralUtil texture, int x, int y) {
		CanvasMask mask = (CanvasMask) texture;
		for (int row = Math.max(y, clipTop), bottom = Math.min(y + mask.height, clipBottom); row < bottom; ++row) {
			for (int column = Math.max(x, clipLeft), right = Math.min(x + mask.width, clipRight); column < right; ++column) {
				// covered is row after row, mask.width entries per row.
				if (mask.covered[column - x + (row - y) * mask.width]) {
					plot(column, row, color, 1);
				}
			}
		}
	}

	/** Fills the rectangle where the mask, stretched over it, is not zero. */
	@Override
	public void fm(int x, int y, int width, int height, int color, int mode, byte[] mask, int maskWidth, int maskHeight) {
		for (int row = Math.max(y, clipTop), bottom = Math.min(y + height, clipBottom); row < bottom; ++row) {
			// Example: height 20 and maskHeight 10 put screen row 5 on mask row 2.
			int maskRow = (row - y) * maskHeight / height * maskWidth;
			for (int column = Math.max(x, clipLeft), right = Math.min(x + width, clipRight); column < right; ++column) {
				if (mask[maskRow + (column - x) * maskWidth / width] != 0) {
					int index = column + row * this.width;
					intBuffer[index] = blend(intBuffer[index], color, mode);
				}
			}
		}
	}

	/** Fills the rectangle with the mask repeated over it from its top left. */
	@Override
	public void N(int x, int y, int width, int height, int color, int mode, byte[] mask, int maskWidth, int maskHeight) {
		for (int row = Math.max(y, clipTop), bottom = Math.min(y + height, clipBottom); row < bottom; ++row) {
			// The mask repeats from the rectangle's top left, not from the screen origin.
			int maskRow = (row - y) % maskHeight * maskWidth;
			for (int column = Math.max(x, clipLeft), right = Math.min(x + width, clipRight); column < right; ++column) {
				if (mask[maskRow + (column - x) % maskWidth] != 0) {
					int index = column + row * this.width;
					intBuffer[index] = blend(intBuffer[index], color, mode);
				}
			}
		}
	}

	/**
	 * A triangle in screen coordinates with a depth and a colour at each corner, the colours
	 * blended across it. Depth is tested and written as the switches say.
	 */
	@Override
	public void drawPrimitiveUnsupported(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3, int color1,
			int color2, int color3, int mode) {
		// This is twice the signed area, held in a long so large coordinates do not overflow. A
		// zero area is degenerate and draws nothing.
		long area = (long) (x2 - x1) * (y3 - y1) - (long) (x3 - x1) * (y2 - y1);
		if (area == 0) {
			return;
		}
		int left = Math.max(clipLeft, Math.min(x1, Math.min(x2, x3)));
		int right = Math.min(clipRight - 1, Math.max(x1, Math.max(x2, x3)));
		int top = Math.max(clipTop, Math.min(y1, Math.min(y2, y3)));
		int bottom = Math.min(clipBottom - 1, Math.max(y1, Math.max(y2, y3)));
		// 1 / z is interpolated, and the depth array holds that value, so a larger value is
		// nearer.
		float w1 = 1.0F / z1;
		float w2 = 1.0F / z2;
		float w3 = 1.0F / z3;
		for (int y = top; y <= bottom; ++y) {
			for (int x = left; x <= right; ++x) {
				// Each corner's weight is the area of the triangle the pixel makes with the other
				// two; the three add up to area, and share its sign inside the triangle.
				long edge1 = (long) (x2 - x) * (y3 - y) - (long) (x3 - x) * (y2 - y);
				long edge2 = (long) (x3 - x) * (y1 - y) - (long) (x1 - x) * (y3 - y);
				long edge3 = area - edge1 - edge2;
				// Both windings are drawn. A pixel is inside when its three weights share the sign
				// of area.
				if (area > 0 ? edge1 < 0 || edge2 < 0 || edge3 < 0 : edge1 > 0 || edge2 > 0 || edge3 > 0) {
					continue;
				}
				float a = (float) edge1 / area;
				float b = (float) edge2 / area;
				float c = (float) edge3 / area;
				int index = x + y * width;
				float depth = a * w1 + b * w2 + c * w3;
				// A tie fails the test, so a surface at equal depth does not overwrite what is
				// there.
				if (depthTest && depth <= floatBuffer[index]) {
					continue;
				}
				if (depthWrite) {
					floatBuffer[index] = depth;
				}
				int color = 0;
				// All four bytes are interpolated, alpha included, so the blend mode sees a mixed
				// alpha.
				for (int shift = 0; shift < 32; shift += 8) {
					int channel = Math.round(a * (color1 >>> shift & 0xff) + b * (color2 >>> shift & 0xff) + c * (color3 >>> shift & 0xff));
					color |= Math.min(255, channel) << shift;
				}
				intBuffer[index] = blend(intBuffer[index], color, mode);
			}
		}
	}

	@Override
	public int[] ez(int x, int y, int width, int height) {
		int[] out = new int[width * height];
		for (int row = 0; row < height; ++row) {
			// There is no clipping here; the rectangle must lie inside the surface or the copy
			// throws.
			System.arraycopy(intBuffer, x + (y + row) * this.width, out, row * width, width);
		}
		return out;
	}

	/** Clears the depth array, so what is drawn next lies in front of everything drawn before. */
	@Override
	public void L() {
		for (int index = 0; index < floatBuffer.length; ++index) {
			floatBuffer[index] = 0.0F;
		}
	}

	@Override
	public void RA(boolean enabled) {
		depthWrite = enabled;
	}

	@Override
	public void setDepthWrite(boolean enabled) {
		depthWrite = enabled;
	}

	@Override
	public void setZBuffer(boolean enabled) {
		depthTest = enabled;
	}

	@Override
	public void setClip(int x1, int y1, int x2, int y2) {
		// The clip is clamped to the surface, and right and bottom never fall below left and top,
		// so an empty clip is still valid.
		clipLeft = Math.max(x1, 0);
		clipTop = Math.max(y1, 0);
		clipRight = Math.max(clipLeft, Math.min(x2, width));
		clipBottom = Math.max(clipTop, Math.min(y2, height));
	}

	@Override
	public void clipTo(int x1, int y1, int x2, int y2) {
		// Intersects with the current clip, so a nested clip can only shrink.
		setClip(Math.max(x1, clipLeft), Math.max(y1, clipTop), Math.min(x2, clipRight), Math.min(y2, clipBottom));
	}

	@Override
	public void resetClip() {
		setClip(0, 0, width, height);
	}

	@Override
	public void getClip(int[] clip) {
		clip[0] = clipLeft;
		clip[1] = clipTop;
		clip[2] = clipRight;
		clip[3] = clipBottom;
	}

	@Override
	public void readSize(int[] size) {
		size[0] = width;
		size[1] = height;
	}

	/** The viewport and the clip cover the whole of what is drawn on now. */
	@Override
	public void initViewport() {
		setViewportBounds(0, 0, width, height);
		resetClip();
	}

	@Override
	public void setViewportBounds(int x, int y, int width, int height) {
		// Example: an 800-wide viewport at x gives halfWidth 400, so clip x -1 lands on x and clip
		// x 1 lands on x + 800.
		halfWidth = width / 2.0F;
		halfHeight = height / 2.0F;
		centerX = x + halfWidth;
		centerY = y + halfHeight;
	}

	@Override
	public Matrix4 getDefaultState() {
		return defaultState;
	}

	@Override
	public ModelFrame getDefaultMatrixStack() {
		return defaultMatrixStack;
	}

	/** The camera: points are taken through it before the projection. */
	@Override
	public void setMatrixStack(ModelFrame frame) {
		currentMatrixStack = frame;
		viewState.setFromTransform(frame);
		// The combined matrix is rebuilt whenever either part changes; projectPoint reads only
		// this product.
		modelViewState.multiply(viewState, currentState);
	}

	@Override
	public ModelFrame getMatrixStack() {
		return currentMatrixStack;
	}

	/** The projection; the caller keeps the object, so it is read again at each setter. */
	@Override
	public void setCurrentState(Matrix4 state) {
		currentState = state;
		modelViewState.multiply(viewState, currentState);
	}

	@Override
	public Matrix4 getCurrentState() {
		return currentState;
	}

	/** Screen x and y of a world point, and its depth in front of the camera. */
	@Override
	public void projectPoint(float x, float y, float z, float[] out) {
		float[] m = modelViewState.values;
		// Perspective divide. A point on the camera plane makes clipW 0 and gives infinite
		// coordinates.
		float clipW = m[15] + m[3] * x + m[7] * y + m[11] * z;
		out[0] = centerX + halfWidth * (m[12] + m[0] * x + m[4] * y + m[8] * z) / clipW;
		out[1] = centerY + halfHeight * (m[13] + m[1] * x + m[5] * y + m[9] * z) / clipW;
		float[] view = viewState.values;
		// The depth is the view-space z, not divided, so CanvasGround can test it against 1.
		out[2] = view[14] + view[2] * x + view[6] * y + view[10] * z;
	}

	@Override
	public void setAmbientLight(float intensity) {
		ambient = intensity;
	}

	@Override
	public void setSunLight(int color, float intensity, float backIntensity, float x, float y, float z) {
		sunColor = color;
		sunIntensity = intensity;
		this.backIntensity = backIntensity;
		float length = (float) Math.sqrt(x * x + y * y + z * z);
		// A zero vector keeps the previous direction.
		if (length != 0.0F) {
			sunDirection[0] = x / length;
			sunDirection[1] = y / length;
			sunDirection[2] = z / length;
		}
	}

	@Override
	public void setDefaultLight(int color, float intensity, float backIntensity, float x, float y, float z) {
		setSunLight(color, intensity, backIntensity, x, y, z);
	}

	/**
	 * Clears what flags name inside the clip: bit 1 the colour (to colour, 0xAARRGGBB), bit 2 the
	 * depth. setRenderMode, setRenderState and setDrawState are the same.
	 */
	@Override
	public void setMode(int flags, int colour) {
		for (int y = clipTop; y < clipBottom; ++y) {
			int start = y * width;
			if ((flags & 1) != 0) {
				java.util.Arrays.fill(intBuffer, start + clipLeft, start + clipRight, colour);
			}
			if ((flags & 2) != 0) {
				java.util.Arrays.fill(floatBuffer, start + clipLeft, start + clipRight, 0.0F);
			}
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

	@Override
	public int maskAnd(int has, int wanted) {
		// Returns the wanted bits, within the low 20, that has lacks. Example: has 0b0101 and
		// wanted 0b0110 give 0b0010.
		return has & 1048575 & wanted & 1048575 ^ wanted & 1048575;
	}

	@Override
	public int maskOr(int first, int second) {
		return first | second;
	}

	@Override
	public Tilemap createGround(int width, int height, int[][] heights, int[][] colours) {
		return new CanvasGround(this, width, height, heights, colours);
	}

	@Override
	public PositionHolder createPositionHolder(int x, int y, int z, int sizeX, int sizeY, float scale) {
		return new PositionHolder(x, y, z, sizeX, sizeY, scale);
	}

	@Override
	public ModelLoader createSpriteBatch(ModelData2 model, int flags, int brightness, int ambient, int contrast) {
		return new CanvasModel(this, model, flags, brightness, ambient, contrast);
	}

	@Override
	public CacheEntry createIndexedSurface(int[] pixels, int offset, int scanline, int width, int height, boolean flag) {
		// Sprites made from pixels always keep their alpha.
		return new CanvasSprite(this, pixels, offset, scanline, width, height, true);
	}

	@Override
	public CacheEntry createImageTexture(AbstractCanvas image, boolean flag) {
		CacheEntry output = new CanvasSprite(this, image.getPixels(false), 0, image.getFrameWidth(), image.getFrameWidth(), image.getFrameHeight(), true);
		output.setPadding(image.getOffsetX(), image.getOffsetY(), image.getPaddingRight(), image.getPaddingBottom());
		return output;
	}

	@Override
	public CacheEntry createBlankSurface(int width, int height, boolean cached, boolean withAlpha) {
		return new CanvasSprite(this, new int[width * height], 0, width, width, height, withAlpha);
	}

	/** A sprite of the pixels now on screen in the rectangle. */
	@Override
	public CacheEntry createTextureSurface(int x, int y, int width, int height, boolean solid) {
		// The pixels are copied, so later drawing does not change the sprite. A sprite that is not
		// solid keeps its alpha.
		return new CanvasSprite(this, ez(x, y, width, height), 0, width, width, height, !solid);
	}

	@Override
	public BaseFont createLightingModel(ByteDump metrics, SpriteFrame[] frames, boolean animated) {
		return new CanvasFont(this, metrics, frames);
	}

	@Override
	public PlayerSync createPixelReader() {
		return new SpriteNode(this);
	}

	@Override
	public Lifecycle createSurface(int width, int height) {
		return new CameraMath(width, height);
	}

	/** Saves the clip and the depth switches; endPass puts them back. */
	@Override
	public void beginPass() {
		// A new array each time: passes do not nest, as a second beginPass replaces what the first
		// saved.
		savedPass = new int[] { clipLeft, clipTop, clipRight, clipBottom, depthTest ? 1 : 0, depthWrite ? 1 : 0 };
	}

	@Override
	public void endPass() {
		// Needs a beginPass first; before any, savedPass is null.
		setClip(savedPass[0], savedPass[1], savedPass[2], savedPass[3]);
		depthTest = savedPass[4] != 0;
		depthWrite = savedPass[5] != 0;
	}

	/** A new frame starts with an empty depth array. */
	@Override
	public void update() {
		L();
	}

	/** Puts the renderer back in its starting state: no depth test, depth writes, whole viewport. */
	@Override
	public void reset() {
		depthTest = false;
		depthWrite = true;
		initViewport();
	}

	/** The scene drew in its own viewport; drawing goes back to the whole surface. */
	@Override
	public void finishScene() {
		initViewport();
	}

	/*
	 * Everything is drawn straight into the pixel array, so nothing waits to be flushed or
	 * finished, and there is no offscreen pass to end.
	 */
	@Override
	public void finishFrame() {
	}

	@Override
	public void flushDraw() {
	}

	@Override
	public void noOpBu() {
	}

	@Override
	public void endOffscreen() {
	}

	/** Offscreen drawing goes through render targets here, not through a separate pass. */
	@Override
	public boolean supportsOffscreen() {
		return false;
	}

	@Override
	public boolean isHighDetail() {
		return false;
	}

	@Override
	public boolean isOverlayEnabled() {
		return false;
	}

	@Override
	public boolean supportsShadows() {
		return false;
	}

	@Override
	public boolean isAvailable() {
		// There is nothing to draw into until setTargetBuffers or submitFrame has run.
		return intBuffer != null;
	}

	@Override
	public boolean isReady() {
		return intBuffer != null;
	}
}
