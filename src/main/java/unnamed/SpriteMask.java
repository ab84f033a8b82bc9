/*
 * Builds a mask texture from per-row runs of set pixels. When the renderer reports support for
 * single-channel byte data, it fills a byte array with -1. Otherwise it fills an int array with
 * -16777216, which is 0xFF000000, so only the top byte of each word is set. The three factory
 * methods run identical code. Either way the texture is created without mipmapping and set not to
 * repeat on either axis.
 */
package unnamed;

public class SpriteMask extends GeneralUtil {

    /**
     * Texture from whichever constructor ran. The pixel format therefore depends on what the
     * renderer supported when the mask was built.
     */
    final Texture2 core;

    SpriteMask(AbstractRenderer5 alphaSupport, int width, int height, byte[] pixels) {
        // Byte path: each set pixel is -1, which is 0xFF in the single channel.
        core = alphaSupport.createByteTexture(ShapeType.SHAPE_8_1, width, height, false, pixels);
        core.setRepeat(false, false);
    }

    SpriteMask(AbstractRenderer5 alphaSupport, int width, int height, int[] pixels) {
        // Int path, used when the byte format is not supported.
        core = alphaSupport.createIntTexture(width, height, false, pixels);
        core.setRepeat(false, false);
    }

    static SpriteMask createSprite(AbstractRenderer5 alphaSupport, int width, int height, int[] offsets, int[] lengths) {
        // The format check decides both the array type and the constructor that runs.
        if (alphaSupport.supportsFormat(ShapeType.SHAPE_8_1, DataType.BYTE)) {
            byte[] pixels = new byte[width * height];

            for (int y = 0; y < height; y++) {
                // Index of the row's first set pixel. With width 8 and offsets[1] = 2, it is 10,
                // and a run of 3 fills indices 10 to 12.
                int i = y * width + offsets[y];

                for (int x = 0; x < lengths[y]; x++) {
                    pixels[i++] = -1;
                }
            }

            return new SpriteMask(alphaSupport, width, height, pixels);
        } else {
            int[] pixels = new int[width * height];

            for (int p = 0; p < height; p++) {
                int i = p * width + offsets[p];

                for (int x = 0; x < lengths[p]; x++) {
                    // Only the top byte is set. This is the int counterpart of the byte path's
                    // 0xFF.
                    pixels[i++] = -16777216;
                }
            }

            return new SpriteMask(alphaSupport, width, height, pixels);
        }
    }

    static SpriteMask createSpriteCopy(AbstractRenderer5 alphaSupport, int width, int height, int[] offsets, int[] lengths) {
        // Same format choice and fill as createSprite.
        if (alphaSupport.supportsFormat(ShapeType.SHAPE_8_1, DataType.BYTE)) {
            byte[] pixels = new byte[width * height];

            for (int y = 0; y < height; y++) {
                int i = y * width + offsets[y];

                for (int x = 0; x < lengths[y]; x++) {
                    pixels[i++] = -1;
                }
            }

            return new SpriteMask(alphaSupport, width, height, pixels);
        } else {
            int[] pixels = new int[width * height];

            for (int y = 0; y < height; y++) {
                int i = y * width + offsets[y];

                for (int x = 0; x < lengths[y]; x++) {
                    pixels[i++] = -16777216;
                }
            }

            return new SpriteMask(alphaSupport, width, height, pixels);
        }
    }

    static SpriteMask createSpriteAlt(AbstractRenderer5 alphaSupport, int width, int height, int[] offsets, int[] lengths) {
        // Same format choice and fill as createSprite.
        if (alphaSupport.supportsFormat(ShapeType.SHAPE_8_1, DataType.BYTE)) {
            byte[] pixels = new byte[width * height];

            for (int y = 0; y < height; y++) {
                int i = y * width + offsets[y];

                for (int x = 0; x < lengths[y]; x++) {
                    pixels[i++] = -1;
                }
            }

            return new SpriteMask(alphaSupport, width, height, pixels);
        } else {
            int[] pixels = new int[width * height];

            for (int y = 0; y < height; y++) {
                int i = y * width + offsets[y];

                for (int x = 0; x < lengths[y]; x++) {
                    pixels[i++] = -16777216;
                }
            }

            return new SpriteMask(alphaSupport, width, height, pixels);
        }
    }
}
