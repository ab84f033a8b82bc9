/*
 * Fills a shade buffer with two bytes per cell; allocatePixels sizes pixels before generate runs,
 * and both write hooks store one shade twice.
 */
package unnamed;

public class ColorBlendBuffer extends ShadeBuffer {
	byte[] pixels;

	byte[] allocatePixels(int width, int height, int depth) {
		this.pixels = new byte[width * height * depth * 2];
		generate(width, height, depth);
		return this.pixels;
	}

	@Override
	void writeShade(int index, byte value) {
		int offset = index * 2;
		// Unsigned input halved plus 127: 0 gives 127, and 255 gives 254, which is kept as the
		// signed byte -2.
		byte shade = (byte)(127 + ((value & 255) >> 1));
		this.pixels[offset++] = shade;
		this.pixels[offset] = shade;
	}

	@Override
	void writeBlend(int index, byte value) {
		int offset = index * 2;
		byte shade = (byte)(127 + ((value & 255) >> 1));
		this.pixels[offset++] = shade;
		this.pixels[offset] = shade;
	}

	ColorBlendBuffer() {
		super(12, 5, 16, 2, 2, 0.45F);
	}
}
