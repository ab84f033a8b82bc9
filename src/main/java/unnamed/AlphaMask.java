/*
 * Builds an 8-bit alpha texture from per-row runs. Row y gets lengths[y] bytes of -1 (0xFF)
 * starting at column offsets[y], and every other byte stays zero. Both factory methods do the same
 * work, and the result is wrapped in a texture that does not repeat on either axis.
 */
package unnamed;

public class AlphaMask extends GeneralUtil {

    final TextureRegion core;

    AlphaMask(GlState glstate, int width, int height, byte[] pixels) {
        core = TextureRegion.newFromBytesA(glstate, ShapeType.SHAPE_8_1, DataType.BYTE, width, height, false, pixels, ShapeType.SHAPE_8_1);
        core.setWrapModes(false, false);
    }

    static AlphaMask createAlphaMask(GlState glstate, int width, int height, int[] offsets, int[] lengths) {
        byte[] pixels = new byte[width * height];

        for (int y = 0; y < height; y++) {
            // Index of the first byte of the run. With width 10 and offsets[2] = 3, it is 23, so a
            // run of 4 fills bytes 23 to 26.
            int i = y * width + offsets[y];

            for (int x = 0; x < lengths[y]; x++) {
                pixels[i++] = -1;
            }
        }

        return new AlphaMask(glstate, width, height, pixels);
    }

    static AlphaMask createAlphaMaskCopy(GlState gLState, int width, int height, int offsets[], int lengths[]) {
        byte pixels[] = new byte[width * height];
        for (int y = 0; y < height; y++) {
            int index = y * width + offsets[y];
            for (int x = 0; x < lengths[y]; x++)
                pixels[index++] = -1;

        }

        return new AlphaMask(gLState, width, height, pixels);
    }
}
