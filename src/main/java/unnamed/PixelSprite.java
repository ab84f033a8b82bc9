/*
 * Copies the pixels out either packed or placed inside the larger canvas, tints the visible ones,
 * and rebuilds them from an index map.
 */
package unnamed;

/**
 * A decoded full-colour sprite: ARGB pixels, alpha 0 where nothing is drawn, filling its canvas.
 */
public class PixelSprite extends AbstractCanvas {

	int[] pixels;

	PixelSprite(int width, int height, int[] pixels) {
		this.width = width;
		this.height = height;
		this.pixels = pixels;
	}

	@Override
	public int[] getPixels(boolean canvas) {
		int stride = canvas ? getStride() : width;
		// With canvas true, each row lands at its offset in a stride-wide array; e.g. stride 4,
		// offsetX 1, offsetY 1 puts the rows at 5 and 9.
		int[] argb = new int[canvas ? stride * getLength() : width * height];
		int start = canvas ? offsetX + offsetY * stride : 0;
		for (int y = 0; y < height; ++y) {
			System.arraycopy(pixels, y * width, argb, start + y * stride, width);
		}
		return argb;
	}

	@Override
	public void addToColours(int red, int green, int blue) {
		for (int index = 0; index < pixels.length; ++index) {
			int color = pixels[index];
			// Pixels with alpha 0 stay untouched; each channel is clamped to 0..255 and alpha is
			// kept.
			if (color >>> 24 != 0) {
				int r = Math.max(0, Math.min(255, (color >> 16 & 0xff) + red));
				int g = Math.max(0, Math.min(255, (color >> 8 & 0xff) + green));
				int b = Math.max(0, Math.min(255, (color & 0xff) + blue));
				pixels[index] = color & 0xff000000 | r << 16 | g << 8 | b;
			}
		}
	}

	@Override
	void remap(int[] source, int newWidth, int newHeight) {
		int[] newPixels = new int[source.length];
		for (int index = 0; index < source.length; ++index) {
			// A -1 entry leaves a transparent pixel; others index the old pixels.
			if (source[index] != -1) {
				newPixels[index] = pixels[source[index]];
			}
		}
		pixels = newPixels;
		width = newWidth;
		height = newHeight;
	}
}
