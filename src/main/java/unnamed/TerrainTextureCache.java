/*
 * Builds the renderer's terrain textures from 16 tiles of 128 by 128 texels. Two static source
 * buffers are created lazily and shared by all instances. The constructor checks hardware and
 * format support, then uploads them either as two compressed 16-layer textures or, as a fallback,
 * as two arrays of 16 single textures. ensureNormalMap and buildNormalMap lazily derive a normal
 * map from noise heights. The five has/is queries report whether the low-side data exists for the
 * chosen path.
 */
package unnamed;

public class TerrainTextureCache {
    public Tagged compressedHigh;
    static final int MAP_SIZE = 128;
    static Object tilesetDataB;
    AbstractRenderer5 renderer;
    /**
     * True means the compressed-texture path; false means the per-tile fallback or no textures at
     * all.
     */
    public boolean supported;
    /**
     * Filled only on the fallback path, with one texture per tile.
     */
    Texture2[] lowTextures = null;
    Tagged compressedLow = null;
    public Texture2[] highTextures = null;
    public Tagged normalMap;
    public static final int TILE_COUNT = 16;
    static Object tilesetDataA;
    static final int TILE_SIZE = 128;
    /**
     * Height data shared by both normal-map builders; it is created on first use and kept for
     * later instances.
     */
    static Object heightSourceData;

    public boolean ensureNormalMap() {
        // Without hardware support, no normal map is ever attempted.
        if (!renderer.hardwareEnabled) {
            return false;
        } else {
            if (normalMap == null) {
                if (heightSourceData == null) {
                    // Generated only once, so later calls and instances reuse the same heights.
                    heightSourceData = BufferMode.wrapBuffer(TextureBlender.render(128, 128, 16, 8, new PerlinNoise(419684), 4.0F, 4.0F, 16.0F, 0.5F, 0.6F), false, (byte) 0);
                }

                byte[] sourceData = DefinitionCache2.toByteArray(heightSourceData, false, 1271383102);
                // Four output bytes per source byte: three normal components plus the height.
                byte[] normalData = new byte[sourceData.length * 4];
                int writeOffset = 0;

                for (int tileIndex = 0; tileIndex < 16; ++tileIndex) {
                    // Each tile spans 128 × 128 = 16384 bytes; tileStart then walks texel by texel
                    // to feed the fourth byte.
                    int tileStart = tileIndex * 128 * 128;
                    int rowOffset = tileStart;

                    for (int rowIndex = 0; rowIndex < 128; ++rowIndex) {
                        int centerRow = rowOffset + rowIndex * 128;
                        // & 127 wraps neighbours inside the tile: row 0's upper row is row 127 and
                        // row 127's lower row is row 0, and columns wrap the same way below.
                        int upperRow = rowOffset + (rowIndex - 1 & 127) * 128;
                        int lowerRow = rowOffset + (rowIndex + 1 & 127) * 128;

                        for (int colIndex = 0; colIndex < 128; ++colIndex) {
                            // Central differences give dz between the rows above and below, and dx
                            // between the left and right columns.
                            float dz = (float) (sourceData[upperRow + colIndex] & 255) - (float) (sourceData[lowerRow + colIndex] & 255);
                            float dx = (float) (sourceData[centerRow + (colIndex - 1 & 127)] & 255) - (float) (sourceData[centerRow + (colIndex + 1 & 127)] & 255);
                            // Scales the vector (dx, 128, dz) to length 128, so each component
                            // lies within 127 ± 128. On flat ground dx = dz = 0, normLen = 1, and
                            // the bytes are 127, 255 (stored as 0xFF) and 127.
                            float normLen = (float) (128.0 / Math.sqrt(dz * dz + 16384.0F + dx * dx));
                            normalData[writeOffset++] = (byte) (int) (127.0F + dx * normLen);
                            normalData[writeOffset++] = (byte) (int) (127.0F + 128.0F * normLen);
                            normalData[writeOffset++] = (byte) (int) (127.0F + dz * normLen);
                            normalData[writeOffset++] = sourceData[tileStart++];
                        }
                    }
                }

                normalMap = renderer.createCompressedTexture(ShapeType.SHAPE_3_4, 128, 128, 16, true, normalData);
            }

            // A null result leaves normalMap null, so a later call builds it again.
            return normalMap != null;
        }
    }

    TerrainTextureCache(AbstractRenderer5 renderer) {
        compressedHigh = null;
        normalMap = null;
        this.renderer = renderer;
        // The compressed path needs hardware plus SHAPE_0_2 with UNSIGNED_BYTE support.
        supported = this.renderer.hardwareEnabled;
        if (supported && !this.renderer.supportsFormat(ShapeType.SHAPE_0_2, DataType.UNSIGNED_BYTE)) {
            supported = false;
        }

        // If neither path's format is supported, no textures are made and every query reports
        // false.
        if (supported || this.renderer.supportsFallbackFormat(ShapeType.SHAPE_0_2, DataType.UNSIGNED_BYTE)) {
            initBuffers();
            if (!supported) {
                lowTextures = new Texture2[16];

                for (int tileIndex = 0; tileIndex < 16; ++tileIndex) {
                    // Each tile takes a 32768-byte slice of the shared buffer, starting at
                    // tileIndex × 32768.
                    byte[] tileData = TextCodec.toByteArray(tilesetDataA, tileIndex * 32768, 32768, -1447954142);
                    lowTextures[tileIndex] = this.renderer.createTexture(ShapeType.SHAPE_0_2, 128, 128, true, tileData);
                }

                highTextures = new Texture2[16];

                for (int tileIndex = 0; tileIndex < 16; ++tileIndex) {
                    byte[] tileData = TextCodec.toByteArray(tilesetDataB, tileIndex * 32768, 32768, 1144992865);
                    highTextures[tileIndex] = this.renderer.createTexture(ShapeType.SHAPE_0_2, 128, 128, true, tileData);
                }
            } else {
                // The compressed path uploads each whole buffer as one 16-layer texture.
                byte[] lowData = DefinitionCache2.toByteArray(tilesetDataA, false, 464249705);
                compressedLow = this.renderer.createCompressedTexture(ShapeType.SHAPE_0_2, 128, 128, 16, true, lowData);
                byte[] highData = DefinitionCache2.toByteArray(tilesetDataB, false, -1310747102);
                compressedHigh = this.renderer.createCompressedTexture(ShapeType.SHAPE_0_2, 128, 128, 16, true, highData);
            }
        }
    }

    public boolean isLoaded() {
        // Checks only the low-side texture; the high side is not consulted.
        return supported ? compressedLow != null : lowTextures != null;
    }

    /**
     * Creates each shared buffer only if it is missing; initTileData and initBuffers have the same
     * body.
     */
    static void initSourceData() {
        if (tilesetDataA == null) {
            tilesetDataA = BufferMode.wrapBuffer(new OpaqueDitherBuffer().allocateSlices(128, 128, 16), false, (byte) 0);
        }

        if (tilesetDataB == null) {
            tilesetDataB = BufferMode.wrapBuffer(new ColorBlendBuffer().allocatePixels(128, 128, 16), false, (byte) 0);
        }

    }

    static void initTileData() {
        if (tilesetDataA == null) {
            tilesetDataA = BufferMode.wrapBuffer(new OpaqueDitherBuffer().allocateSlices(128, 128, 16), false, (byte) 0);
        }

        if (tilesetDataB == null) {
            tilesetDataB = BufferMode.wrapBuffer(new ColorBlendBuffer().allocatePixels(128, 128, 16), false, (byte) 0);
        }

    }

    public boolean hasTextureData() {
        return supported ? compressedLow != null : lowTextures != null;
    }

    public boolean hasLowTextures() {
        return supported ? compressedLow != null : lowTextures != null;
    }

    public boolean hasCompressed() {
        return supported ? compressedLow != null : lowTextures != null;
    }

    public boolean isAvailable() {
        return supported ? compressedLow != null : lowTextures != null;
    }

    /**
     * Same steps as ensureNormalMap, with the tile start written as tileIndex × 16384.
     */
    public boolean buildNormalMap() {
        if (!renderer.hardwareEnabled) {
            return false;
        } else {
            if (normalMap == null) {
                if (heightSourceData == null) {
                    heightSourceData = BufferMode.wrapBuffer(TextureBlender.render(128, 128, 16, 8, new PerlinNoise(419684), 4.0F, 4.0F, 16.0F, 0.5F, 0.6F), false, (byte) 0);
                }

                byte[] sourceData = DefinitionCache2.toByteArray(heightSourceData, false, -729436746);
                byte[] normalData = new byte[sourceData.length * 4];
                int writeOffset = 0;

                for (int tileIndex = 0; tileIndex < 16; ++tileIndex) {
                    int tileStart = tileIndex * 16384;
                    int rowOffset = tileStart;

                    for (int rowIndex = 0; rowIndex < 128; ++rowIndex) {
                        int centerRow = rowOffset + rowIndex * 128;
                        int upperRow = rowOffset + (rowIndex - 1 & 127) * 128;
                        int lowerRow = rowOffset + (rowIndex + 1 & 127) * 128;

                        for (int colIndex = 0; colIndex < 128; ++colIndex) {
                            float dz = (float) (sourceData[upperRow + colIndex] & 255) - (float) (sourceData[lowerRow + colIndex] & 255);
                            float dx = (float) (sourceData[centerRow + (colIndex - 1 & 127)] & 255) - (float) (sourceData[centerRow + (colIndex + 1 & 127)] & 255);
                            float normLen = (float) (128.0 / Math.sqrt(dz * dz + 16384.0F + dx * dx));
                            normalData[writeOffset++] = (byte) (int) (127.0F + dx * normLen);
                            normalData[writeOffset++] = (byte) (int) (127.0F + 128.0F * normLen);
                            normalData[writeOffset++] = (byte) (int) (127.0F + dz * normLen);
                            normalData[writeOffset++] = sourceData[tileStart++];
                        }
                    }
                }

                normalMap = renderer.createCompressedTexture(ShapeType.SHAPE_3_4, 128, 128, 16, true, normalData);
            }

            return normalMap != null;
        }
    }

    static void initBuffers() {
        if (tilesetDataA == null) {
            tilesetDataA = BufferMode.wrapBuffer(new OpaqueDitherBuffer().allocateSlices(128, 128, 16), false, (byte) 0);
        }

        if (tilesetDataB == null) {
            tilesetDataB = BufferMode.wrapBuffer(new ColorBlendBuffer().allocatePixels(128, 128, 16), false, (byte) 0);
        }

    }

}
