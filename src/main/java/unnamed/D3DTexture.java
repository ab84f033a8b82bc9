package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IDirect3DTexture;

import java.nio.ByteBuffer;

/**
 * A Direct3D 2D texture. Pixels reach it through the renderer's scratch buffer, as many rows at a
 * time as fit. A device that takes only power-of-two sizes gets the next such size, and texture
 * coordinates then reach only the share the image fills (uScale across, vScale down). s and l say
 * whether the texture repeats across and down (else it is clamped); the renderer sets its
 * sampler's addressing from them when the texture is bound.
 */
public class D3DTexture extends D3dTexture implements Texture2 {

	final int width;
	final int height;
	final int textureWidth;
	final int textureHeight;
	final int bytesPerPixel;
	/**
	 * Both start true, so a new texture repeats until setRepeat says otherwise.
	 */
	boolean s = true;
	boolean l = true;

	/**
	 * An empty texture of format and type, without mipmaps.
	 */
	D3DTexture(Direct3DRenderContext renderer, ShapeType format, DataType type, int width, int height) {
		this(renderer, format, type, width, height, false);
	}

	/**
	 * An ARGB texture from pixels, scanline ints a row (0: width) from offset.
	 */
	D3DTexture(Direct3DRenderContext renderer, int width, int height, boolean mipmap, int[] pixels, int offset, int scanline) {
		this(renderer, ShapeType.SHAPE_3_4, DataType.UNSIGNED_BYTE, width, height, mipmap);
		setPixels(0, 0, width, height, pixels, offset, scanline);
	}

	D3DTexture(Direct3DRenderContext renderer, ShapeType format, int width, int height, boolean mipmap, byte[] pixels, int offset, int scanline) {
		this(renderer, format, DataType.UNSIGNED_BYTE, width, height, mipmap);
		setPixelsIndexed(0, 0, width, height, pixels, format, offset, scanline);
	}

	D3DTexture(Direct3DRenderContext renderer, ShapeType format, int width, int height, boolean mipmap, float[] pixels, int offset, int scanline) {
		this(renderer, format, DataType.FLOAT, width, height, mipmap);
		int components = format.height * 1524772385;
		// pitch counts floats between source rows, not bytes.
		int pitch = (scanline == 0 ? width : scanline) * components;
		// As many rows as fit in the scratch buffer per pass, never fewer than one.
		int rowsPerPass = Math.max(1, AbstractRenderer5.SCRATCH_SIZE / (width * bytesPerPixel));
		ByteBuffer buffer = renderer.scratchBuffer;
		for (int row = 0; row < height; row += rowsPerPass) {
			int rows = Math.min(rowsPerPass, height - row);
			// asFloatBuffer views from the buffer's position, which is 0 after clear, so each row
			// lands at its own float offset.
			buffer.clear();
			for (int i = 0; i < rows; i++) {
				buffer.asFloatBuffer().position(i * width * components).put(pixels, offset + (row + i) * pitch, width * components);
			}
			// Rows sit packed width * bytesPerPixel bytes apart, whatever the source pitch.
			IDirect3DTexture.Upload(handle, 0, 0, row, width, rows, width * bytesPerPixel, 0, renderer.uploadSource);
		}
	}

	private D3DTexture(Direct3DRenderContext renderer, ShapeType format, DataType type, int width, int height, boolean mipmap) {
		// Usage 1024 has the device make the mipmaps; pool 1 keeps a copy that survives a reset.
		this(renderer, format, type, width, height, mipmap, mipmap ? 1024 : 0, 1);
	}

	D3DTexture(Direct3DRenderContext renderer, ShapeType format, DataType type, int width, int height, boolean mipmap, int usage, int pool) {
		super(renderer, format, type, mipmap, width * height);
		this.width = width;
		this.height = height;
		if (renderer.nonPow2Textures) {
			textureWidth = width;
			textureHeight = height;
		} else {
			// Rounds up to the next power of two: 100 gives 128, 128 stays 128, and 1 or 0 gives
			// 1.
			textureWidth = Math.max(1, Integer.highestOneBit(width - 1) << 1);
			textureHeight = Math.max(1, Integer.highestOneBit(height - 1) << 1);
		}
		bytesPerPixel = (format.height * 1524772385) * (type.size * -688464953);
		// With mipmap the level count is 0, the full chain; without it, a single level.
		handle = IDirect3DDevice.CreateTexture(renderer.deviceHandle, Math.max(textureWidth, 1), Math.max(textureHeight, 1),
				mipmap ? 0 : 1, usage, Direct3DRenderContext.formatToD3d(format, type), pool);
	}

	/**
	 * Writes the rows the scratch buffer holds, starting at row y of the texture.
	 */
	private void upload(int x, int y, int w, int rows) {
		// The pitch handed over is w * bytesPerPixel, the packed row size in the scratch buffer.
		IDirect3DTexture.Upload(handle, 0, x, y, w, rows, w * bytesPerPixel, 0, resourceManager.uploadSource);
	}

	/**
	 * Copies a w by h block of ARGB pixels, scanline ints a row (0: w) from offset, to (x, y).
	 */
	public void setPixels(int x, int y, int w, int h, int[] pixels, int offset, int scanline) {
		// pitch counts ints, so offsets into pixels are in pixels.
		int pitch = scanline == 0 ? w : scanline;
		// Each ARGB int is 4 bytes; for example, w 100 gives 400 bytes a row.
		int rowsPerPass = Math.max(1, AbstractRenderer5.SCRATCH_SIZE / (w * 4));
		ByteBuffer buffer = resourceManager.scratchBuffer;
		for (int row = 0; row < h; row += rowsPerPass) {
			int rows = Math.min(rowsPerPass, h - row);
			buffer.clear();
			for (int i = 0; i < rows; i++) {
				// Each row starts at i * w ints, so rows from a wider scanline arrive packed.
				buffer.asIntBuffer().position(i * w).put(pixels, offset + (row + i) * pitch, w);
			}
			upload(x, y + row, w, rows);
		}
	}

	/**
	 * Copies a w by h block of bytes in format, scanline pixels a row (0: w) from offset, to
	 * (x, y).
	 */
	public void setPixelsIndexed(int x, int y, int w, int h, byte[] pixels, ShapeType format, int offset, int scanline) {
		int rowBytes = w * bytesPerPixel;
		// Here pitch counts bytes, since pixels holds bytesPerPixel bytes for each pixel.
		int pitch = (scanline == 0 ? w : scanline) * bytesPerPixel;
		int rowsPerPass = Math.max(1, AbstractRenderer5.SCRATCH_SIZE / rowBytes);
		ByteBuffer buffer = resourceManager.scratchBuffer;
		for (int row = 0; row < h; row += rowsPerPass) {
			int rows = Math.min(rowsPerPass, h - row);
			buffer.clear();
			for (int i = 0; i < rows; i++) {
				// A relative put: rows follow one another from position 0 after clear.
				buffer.put(pixels, offset + (row + i) * pitch, rowBytes);
			}
			upload(x, y + row, w, rows);
		}
	}

	/**
	 * Whether the texture repeats across (repeatU) and down (repeatV); else it is clamped.
	 */
	public void setRepeat(boolean repeatU, boolean repeatV) {
		s = repeatU;
		l = repeatV;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/** The share of the texture's width the image fills. */
	public float getAlpha() {
		// An image 100 wide in a 128-wide texture gives 0.78125, the u at the image's right edge.
		return (float) width / textureWidth;
	}

	/** The share of the texture's height the image fills. */
	public float getScale() {
		return (float) height / textureHeight;
	}

	public boolean isMipmapped() {
		return flag;
	}

	public boolean isSmooth() {
		return filter == Singletons.INSTANCE;
	}

	public boolean isValid() {
		return handle != 0L;
	}

	/** Whether the image has no room to spare, so coordinates past it repeat it. */
	public boolean isOpaque() {
		return width == textureWidth && height == textureHeight;
	}

	public int getMipLevel() {
		// Matches the level count given to CreateTexture: 0 is the full chain and 1 a single
		// level.
		return flag ? 0 : 1;
	}

	public int getFormat() {
		return Direct3DRenderContext.formatToD3d(shapeType, dataType);
	}

	public int getId() {
		// The handle is cut to an int, keeping only its low 32 bits.
		return (int) handle;
	}

	/** Binds the texture to the renderer's active unit. */
	public void onPress() {
		resourceManager.bindWrappedTexture(this);
	}

	public void onFocusGained() {
		onPress();
	}

	public void onFocusLost() {
		onPress();
	}

	/** Gives the handle back to the renderer. */
	public void onRelease() {
		release();
	}

	public void onHover() {
		release();
	}

	public void onCancel() {
		release();
	}

	public void onDragStart(Singletons filter) {
		setFilter(filter);
	}

	public void onDragEnd(Singletons filter) {
		setFilter(filter);
	}
}
