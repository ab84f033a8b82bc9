package unnamed;

/**
 * One frame of a decoded palette sprite: palette indices row by row (0 is transparent), an
 * optional alpha plane, and the frame's place inside the sprite's canvas.
 */
public class SpriteFrame extends AbstractCanvas {

	/** RGB colours by index; shared by all frames of a sprite. */
	public int[] palette;

	/** width * height palette indices. */
	public byte[] pixels;

	/** width * height alpha values, or null when the frame is opaque where it is drawn. */
	public byte[] alpha;

	@Override
	public int[] getPixels(boolean canvas) {
		// With canvas set, the frame is placed at its offset in a canvas-sized array of the given
		// stride; otherwise the array is just the frame's size.
		int stride = canvas ? getStride() : width;
		int[] argb = new int[canvas ? stride * getLength() : width * height];
		int start = canvas ? offsetX + offsetY * stride : 0;
		for (int y = 0; y < height; ++y) {
			for (int x = 0; x < width; ++x) {
				int index = x + y * width;
				int entry = pixels[index] & 0xff;
				// Index 0 is left as 0, which is transparent black.
				if (entry != 0) {
					// With no alpha plane, a drawn pixel is fully opaque. For example, index 3
					// with alpha 0x80 gives 0x80 << 24 | palette[3].
					argb[start + x + y * stride] = (alpha == null ? 0xff : alpha[index] & 0xff) << 24 | palette[entry];
				}
			}
		}
		return argb;
	}

	/** The palette is copied first, as the frames of a sprite share it. */
	@Override
	public void addToColours(int red, int green, int blue) {
		palette = palette.clone();
		// Index 0 is skipped, so it stays the transparent entry.
		for (int index = 1; index < palette.length; ++index) {
			int color = palette[index];
			// Each channel is clamped to 0..255; for example, 250 + 10 gives 255.
			int r = Math.max(0, Math.min(255, (color >> 16 & 0xff) + red));
			int g = Math.max(0, Math.min(255, (color >> 8 & 0xff) + green));
			int b = Math.max(0, Math.min(255, (color & 0xff) + blue));
			// 0 would read as transparent where the palette is used as colours.
			palette[index] = Math.max(1, r << 16 | g << 8 | b);
		}
	}

	@Override
	void remap(int[] source, int newWidth, int newHeight) {
		byte[] newPixels = new byte[source.length];
		byte[] newAlpha = alpha == null ? null : new byte[source.length];
		for (int index = 0; index < source.length; ++index) {
			// source gives each new pixel the old index it takes, or -1 for none, which leaves
			// index 0 (transparent).
			if (source[index] != -1) {
				newPixels[index] = pixels[source[index]];
				if (newAlpha != null) {
					newAlpha[index] = alpha[source[index]];
				}
			}
		}
		pixels = newPixels;
		alpha = newAlpha;
		width = newWidth;
		height = newHeight;
	}
}
