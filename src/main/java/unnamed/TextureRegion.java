/*
 * Creates textures whose content size need not be a power of two, choosing a layout from the
 * GlState flags. The texture is made at the requested size on target 3553 when
 * supportsNonPowerOfTwo is set or both sides are powers of two. Otherwise it uses rectangle target
 * 34037 when supportsRectangleTextures is set, or else a target 3553 texture sized by
 * ArrayUtil.nextPowerOfTwo for each side. Each static factory makes that choice and calls a
 * matching constructor, which records the content size and the scaleU and scaleV factors. Padded
 * textures set subRegion, which the four repeat overrides use to keep repeat off.
 */
package unnamed;

/**
 * Texture that falls back to rectangle textures or to power-of-two padding when the GL
 * cannot use non-power-of-two sizes directly.
 */
public class TextureRegion extends TextureData {

    /**
     * Content size as given by the caller; for padded textures the superclass is allocated at
     * paddedWidth by paddedHeight instead.
     */
    final int width;
    final int height;
    /**
     * Coordinate scale: 1 for a direct texture, the texel counts for a rectangle texture, and the
     * covered fraction for a padded one; in every constructor scaleU is taken from height and
     * scaleV from width.
     */
    final float scaleU;
    final float scaleV;
    /**
     * True only in the four padded constructors, and read by the repeat overrides to force repeat
     * off.
     */
    final boolean subRegion;
    /**
     * True only for direct textures; rectangle and padded textures both set it false.
     */
    final boolean normalized;

    /**
     * Allocates without initial data at the caller's target; the scales are chosen from the
     * superclass field target once super() has run.
     */
    TextureRegion(GlState glstate, int glTarget, ShapeType shape, DataType format, int width,
            int height) {
        super(glstate, glTarget, shape, format, width, height);
        this.width = width;
        this.height = height;
        // Only target 34037 gets texel-sized scales; every other target, 3553 included, gets 1.0
        // and normalized coordinates.
        if (!(target == 34037)) {
            scaleU = 1.0F;
            scaleV = 1.0F;
            normalized = true;
        } else {
            // rectangle textures are addressed in texels
            scaleU = (float) height;
            scaleV = (float) width;
            normalized = false;
        }
        subRegion = false;
    }

    /**
     * Int-pixel variant that passes offset and scanlineStride straight to the superclass, with
     * true as the final argument.
     */
    TextureRegion(GlState glstate, int glTarget, int width, int height, boolean mipmaps,
            int[] pixels, int offset, int scanlineStride) {
        super(glstate, glTarget, width, height, mipmaps, pixels, offset, scanlineStride, true);
        this.width = width;
        this.height = height;
        if (!(target == 34037)) {
            scaleU = 1.0F;
            scaleV = 1.0F;
            normalized = true;
        } else {
            scaleU = (float) height;
            scaleV = (float) width;
            normalized = false;
        }
        subRegion = false;
    }

    /**
     * Byte-data variant in which dataShape describes the incoming bytes, while shape and format
     * describe the texture itself.
     */
    TextureRegion(GlState glstate, int glTarget, ShapeType shape, DataType format, int width,
            int height, boolean mipmaps, byte[] data, ShapeType dataShape) {
        super(glstate, glTarget, shape, format, width, height, mipmaps, data, dataShape, true);
        this.width = width;
        this.height = height;
        if (!(target == 34037)) {
            scaleU = 1.0F;
            scaleV = 1.0F;
            normalized = true;
        } else {
            scaleU = (float) height;
            scaleV = (float) width;
            normalized = false;
        }
        subRegion = false;
    }

    /**
     * unusedFlag is not read; the superclass receives internalFormat and pixelFormat directly.
     */
    TextureRegion(GlState glstate, int glTarget, int internalFormat, int pixelFormat, int width,
            int height, boolean unusedFlag) {
        super(glstate, glTarget, internalFormat, pixelFormat, width, height);
        this.width = width;
        this.height = height;
        if (!(target == 34037)) {
            scaleU = 1.0F;
            scaleV = 1.0F;
            normalized = true;
        } else {
            scaleU = (float) height;
            scaleV = (float) width;
            normalized = false;
        }
        subRegion = false;
    }

    /**
     * Repeat passes through for direct and rectangle textures and is forced to false for padded
     * ones.
     */
    @Override
    void setRepeat(boolean repeat) {
        super.setRepeat(repeat && !subRegion);
    }

    /**
     * Uses the same subRegion mask as setRepeat.
     */
    @Override
    void applyRepeat(boolean repeat) {
        super.setRepeat(repeat && !subRegion);
    }

    @Override
    void updateRepeat(boolean repeat) {
        super.setRepeat(repeat && !subRegion);
    }

    /**
     * Padded byte variant: the superclass allocates paddedWidth by paddedHeight at target 3553,
     * and then only the content rectangle is uploaded.
     */
    TextureRegion(GlState glstate, ShapeType shape, DataType format, int width, int height,
            int paddedWidth, int paddedHeight, byte[] data, ShapeType dataShape) {
        super(glstate, 3553, shape, format, paddedWidth, paddedHeight);
        this.width = width;
        this.height = height;
        // Content is placed at column 0 and row paddedHeight - height; for a 100 by 60 image
        // padded to 128 by 64 it fills rows 4 to 63 and columns 0 to 99.
        uploadBytes(0, paddedHeight - height, width, height, data, dataShape, 0, 0, true);
        // In the same example, scaleU = 60 / 64 = 0.9375 and scaleV = 100 / 128 = 0.78125, the
        // share of each padded side that holds content.
        scaleU = (float) height / (float) paddedHeight;
        scaleV = (float) width / (float) paddedWidth;
        normalized = false;
        subRegion = true;
        // Both wrap flags are set false at creation, matching the repeat overrides that keep
        // repeat off while subRegion is true.
        setWrapModes(false, false);
    }

    @Override
    void changeRepeat(boolean repeat) {
        super.setRepeat(repeat && !subRegion);
    }

    /**
     * Padded allocation by internal and pixel format only; unlike the byte and int padded
     * variants, nothing is uploaded here.
     */
    TextureRegion(GlState glstate, int internalFormat, int pixelFormat, int width, int height,
            int paddedWidth, int paddedHeight, boolean unusedFlag) {
        super(glstate, 3553, internalFormat, pixelFormat, paddedWidth, paddedHeight);
        this.width = width;
        this.height = height;
        scaleU = (float) height / (float) paddedHeight;
        scaleV = (float) width / (float) paddedWidth;
        normalized = false;
        subRegion = true;
        setWrapModes(false, false);
    }

    /**
     * Padded int variant that always uses ShapeType.SHAPE_3_4 and DataType.UNSIGNED_BYTE, whatever
     * the caller's data.
     */
    TextureRegion(GlState glstate, int width, int height, int paddedWidth, int paddedHeight,
            int[] pixels) {
        super(glstate, 3553, ShapeType.SHAPE_3_4, DataType.UNSIGNED_BYTE, paddedWidth,
                paddedHeight);
        this.width = width;
        this.height = height;
        // Reads pixels from index 0 with a stride argument of 0; the newFromInts factories pass
        // the array returned by rows(...) here rather than the caller's own array.
        uploadInts(0, paddedHeight - height, width, height, pixels, 0, 0, true);
        scaleU = (float) height / (float) paddedHeight;
        scaleV = (float) width / (float) paddedWidth;
        normalized = false;
        subRegion = true;
        setWrapModes(false, false);
    }

    /**
     * Padded allocation by shape and format, without data.
     */
    TextureRegion(GlState glstate, ShapeType shape, DataType format, int width, int height,
            int paddedWidth, int paddedHeight) {
        super(glstate, 3553, shape, format, paddedWidth, paddedHeight);
        this.width = width;
        this.height = height;
        scaleU = (float) height / (float) paddedHeight;
        scaleV = (float) width / (float) paddedWidth;
        normalized = false;
        subRegion = true;
        setWrapModes(false, false);
    }

    /**
     * Falls back only when the GL lacks non-power-of-two support and at least one side is not a
     * power of two; on such a GL a 256 by 100 request falls back, while 256 by 128 does not.
     */
    static TextureRegion newSizedA(GlState glstate, int internalFormat, int pixelFormat, int width,
            int height) {
        if (!glstate.supportsNonPowerOfTwo && (!ValueKind2.isPowerOfTwo(width, 777833707)
                || !ValueKind2.isPowerOfTwo(height, 532942501))) {
            // When both fallbacks are available, the rectangle texture is chosen over padding.
            if (glstate.supportsRectangleTextures)
                return (new TextureRegion(glstate, 34037, internalFormat, pixelFormat, width,
                        height, true));
            // The padded constructor receives both the content size and the padded size; the final
            // true fills the unread unusedFlag.
            return (new TextureRegion(glstate, internalFormat, pixelFormat, width, height,
                    ArrayUtil.nextPowerOfTwo(width, -2073008998),
                    ArrayUtil.nextPowerOfTwo(height, -1950398820), true));
        }
        // Direct path: target 3553 at exactly the requested size.
        return new TextureRegion(glstate, 3553, internalFormat, pixelFormat, width, height, true);
    }

    /**
     * Makes the same selection as newSizedA and differs only in the constant second arguments to
     * isPowerOfTwo and nextPowerOfTwo.
     */
    static TextureRegion newSizedB(GlState glstate, int internalFormat, int pixelFormat, int width,
            int height) {
        if (!glstate.supportsNonPowerOfTwo && (!ValueKind2.isPowerOfTwo(width, -1260071584)
                || !ValueKind2.isPowerOfTwo(height, 326009944))) {
            if (glstate.supportsRectangleTextures)
                return (new TextureRegion(glstate, 34037, internalFormat, pixelFormat, width,
                        height, true));
            return (new TextureRegion(glstate, internalFormat, pixelFormat, width, height,
                    ArrayUtil.nextPowerOfTwo(width, -1944799644),
                    ArrayUtil.nextPowerOfTwo(height, -1861060474), true));
        }
        return new TextureRegion(glstate, 3553, internalFormat, pixelFormat, width, height, true);
    }

    static TextureRegion newSizedC(GlState glstate, int internalFormat, int pixelFormat, int width,
            int height) {
        if (!glstate.supportsNonPowerOfTwo && (!ValueKind2.isPowerOfTwo(width, 262288221)
                || !ValueKind2.isPowerOfTwo(height, 1413929284))) {
            if (glstate.supportsRectangleTextures)
                return (new TextureRegion(glstate, 34037, internalFormat, pixelFormat, width,
                        height, true));
            return (new TextureRegion(glstate, internalFormat, pixelFormat, width, height,
                    ArrayUtil.nextPowerOfTwo(width, -1981191812),
                    ArrayUtil.nextPowerOfTwo(height, -1926627292), true));
        }
        return new TextureRegion(glstate, 3553, internalFormat, pixelFormat, width, height, true);
    }

    /**
     * Same selection as the other newSized factories; the padded path likewise allocates without
     * uploading.
     */
    static TextureRegion newSizedD(GlState glstate, int internalFormat, int pixelFormat, int width,
            int height) {
        if (!glstate.supportsNonPowerOfTwo && (!ValueKind2.isPowerOfTwo(width, 394093477)
                || !ValueKind2.isPowerOfTwo(height, 629730382))) {
            if (glstate.supportsRectangleTextures)
                return (new TextureRegion(glstate, 34037, internalFormat, pixelFormat, width,
                        height, true));
            return (new TextureRegion(glstate, internalFormat, pixelFormat, width, height,
                    ArrayUtil.nextPowerOfTwo(width, -2067318899),
                    ArrayUtil.nextPowerOfTwo(height, -2127053697), true));
        }
        return new TextureRegion(glstate, 3553, internalFormat, pixelFormat, width, height, true);
    }

    static TextureRegion newSizedE(GlState glstate, int internalFormat, int pixelFormat, int width,
            int height) {
        if (!glstate.supportsNonPowerOfTwo && (!ValueKind2.isPowerOfTwo(width, -1657888061)
                || !ValueKind2.isPowerOfTwo(height, -2068505644))) {
            if (glstate.supportsRectangleTextures)
                return (new TextureRegion(glstate, 34037, internalFormat, pixelFormat, width,
                        height, true));
            return (new TextureRegion(glstate, internalFormat, pixelFormat, width, height,
                    ArrayUtil.nextPowerOfTwo(width, -1955430684),
                    ArrayUtil.nextPowerOfTwo(height, -1842271012), true));
        }
        return new TextureRegion(glstate, 3553, internalFormat, pixelFormat, width, height, true);
    }

    /**
     * Same selection again: direct, then rectangle, then padded.
     */
    static TextureRegion newSizedF(GlState glstate, int internalFormat, int pixelFormat, int width,
            int height) {
        if (!glstate.supportsNonPowerOfTwo && (!ValueKind2.isPowerOfTwo(width, -740345499)
                || !ValueKind2.isPowerOfTwo(height, 1859616262))) {
            if (glstate.supportsRectangleTextures)
                return (new TextureRegion(glstate, 34037, internalFormat, pixelFormat, width,
                        height, true));
            return (new TextureRegion(glstate, internalFormat, pixelFormat, width, height,
                    ArrayUtil.nextPowerOfTwo(width, -2060814264),
                    ArrayUtil.nextPowerOfTwo(height, -2013665394), true));
        }
        return new TextureRegion(glstate, 3553, internalFormat, pixelFormat, width, height, true);
    }

    /**
     * Same selection again; width and height must be positive content sizes, since they become the
     * recorded content size on every path.
     */
    static TextureRegion newSizedG(GlState glstate, int internalFormat, int pixelFormat, int width,
            int height) {
        if (!glstate.supportsNonPowerOfTwo && (!ValueKind2.isPowerOfTwo(width, -1203193228)
                || !ValueKind2.isPowerOfTwo(height, 1637648049))) {
            if (glstate.supportsRectangleTextures)
                return (new TextureRegion(glstate, 34037, internalFormat, pixelFormat, width,
                        height, true));
            return (new TextureRegion(glstate, internalFormat, pixelFormat, width, height,
                    ArrayUtil.nextPowerOfTwo(width, -1884881827),
                    ArrayUtil.nextPowerOfTwo(height, -1856052631), true));
        }
        return new TextureRegion(glstate, 3553, internalFormat, pixelFormat, width, height, true);
    }

    /**
     * The same three-way choice for int pixel data; the direct and rectangle paths pass mipmaps,
     * offset and scanlineStride to the constructor unchanged.
     */
    static TextureRegion newFromIntsA(GlState glstate, int width, int height, boolean mipmaps,
            int[] pixels, int offset, int scanlineStride) {
        if (!glstate.supportsNonPowerOfTwo && (!ValueKind2.isPowerOfTwo(width, 2134805071)
                || !ValueKind2.isPowerOfTwo(height, -1152836862))) {
            if (glstate.supportsRectangleTextures)
                return (new TextureRegion(glstate, 34037, width, height, mipmaps, pixels, offset,
                        scanlineStride));
            // The padded path drops mipmaps and passes rows(pixels, offset, scanlineStride, width,
            // height, false) in place of pixels, because the padded int constructor reads from
            // index 0 and takes no stride of its own.
            return (new TextureRegion(glstate, width, height,
                    ArrayUtil.nextPowerOfTwo(width, -1788759710),
                    ArrayUtil.nextPowerOfTwo(height, -1842058784),
                    rows(pixels, offset, scanlineStride, width, height, false)));
        }
        return new TextureRegion(glstate, 3553, width, height, mipmaps, pixels, offset,
                scanlineStride);
    }

    /**
     * Same as newFromIntsA apart from the constant arguments.
     */
    static TextureRegion newFromIntsB(GlState glstate, int width, int height, boolean mipmaps,
            int[] pixels, int offset, int scanlineStride) {
        if (!glstate.supportsNonPowerOfTwo && (!ValueKind2.isPowerOfTwo(width, 1358532989)
                || !ValueKind2.isPowerOfTwo(height, -1681749931))) {
            if (glstate.supportsRectangleTextures)
                return (new TextureRegion(glstate, 34037, width, height, mipmaps, pixels, offset,
                        scanlineStride));
            return (new TextureRegion(glstate, width, height,
                    ArrayUtil.nextPowerOfTwo(width, -1784431010),
                    ArrayUtil.nextPowerOfTwo(height, -1970312313),
                    rows(pixels, offset, scanlineStride, width, height, false)));
        }
        return new TextureRegion(glstate, 3553, width, height, mipmaps, pixels, offset,
                scanlineStride);
    }

    /**
     * Same as newFromIntsA apart from the constant arguments.
     */
    static TextureRegion newFromIntsC(GlState glstate, int width, int height, boolean mipmaps,
            int[] pixels, int offset, int scanlineStride) {
        if (!glstate.supportsNonPowerOfTwo && (!ValueKind2.isPowerOfTwo(width, 1701411246)
                || !ValueKind2.isPowerOfTwo(height, -25379622))) {
            if (glstate.supportsRectangleTextures)
                return (new TextureRegion(glstate, 34037, width, height, mipmaps, pixels, offset,
                        scanlineStride));
            return (new TextureRegion(glstate, width, height,
                    ArrayUtil.nextPowerOfTwo(width, -1860318008),
                    ArrayUtil.nextPowerOfTwo(height, -1878193384),
                    rows(pixels, offset, scanlineStride, width, height, false)));
        }
        return new TextureRegion(glstate, 3553, width, height, mipmaps, pixels, offset,
                scanlineStride);
    }

    /**
     * Same as newFromIntsA apart from the constant arguments; the direct path keeps the caller's
     * offset and stride.
     */
    static TextureRegion newFromIntsD(GlState glstate, int width, int height, boolean mipmaps,
            int[] pixels, int offset, int scanlineStride) {
        if (!glstate.supportsNonPowerOfTwo && (!ValueKind2.isPowerOfTwo(width, 944565957)
                || !ValueKind2.isPowerOfTwo(height, 857755271))) {
            if (glstate.supportsRectangleTextures)
                return (new TextureRegion(glstate, 34037, width, height, mipmaps, pixels, offset,
                        scanlineStride));
            return (new TextureRegion(glstate, width, height,
                    ArrayUtil.nextPowerOfTwo(width, -1944826488),
                    ArrayUtil.nextPowerOfTwo(height, -2038614513),
                    rows(pixels, offset, scanlineStride, width, height, false)));
        }
        return new TextureRegion(glstate, 3553, width, height, mipmaps, pixels, offset,
                scanlineStride);
    }

    /**
     * Variant with no data, by shape and format; the padded path allocates without uploading.
     */
    static TextureRegion newFromTextureA(GlState glstate, ShapeType shape, DataType format,
            int width, int height) {
        if (!glstate.supportsNonPowerOfTwo && (!ValueKind2.isPowerOfTwo(width, -866082141)
                || !ValueKind2.isPowerOfTwo(height, -456439314))) {
            if (glstate.supportsRectangleTextures)
                return (new TextureRegion(glstate, 34037, shape, format, width, height));
            return (new TextureRegion(glstate, shape, format, width, height,
                    ArrayUtil.nextPowerOfTwo(width, -1979879993),
                    ArrayUtil.nextPowerOfTwo(height, -1942591367)));
        }
        return new TextureRegion(glstate, 3553, shape, format, width, height);
    }

    /**
     * Same as newFromTextureA apart from the constant arguments.
     */
    static TextureRegion newFromTextureB(GlState glstate, ShapeType shape, DataType format,
            int width, int height) {
        if (!glstate.supportsNonPowerOfTwo && (!ValueKind2.isPowerOfTwo(width, -1674311731)
                || !ValueKind2.isPowerOfTwo(height, 2079247346))) {
            if (glstate.supportsRectangleTextures)
                return (new TextureRegion(glstate, 34037, shape, format, width, height));
            return (new TextureRegion(glstate, shape, format, width, height,
                    ArrayUtil.nextPowerOfTwo(width, -1746806797),
                    ArrayUtil.nextPowerOfTwo(height, -1951575479)));
        }
        return new TextureRegion(glstate, 3553, shape, format, width, height);
    }

    static TextureRegion newFromTextureC(GlState glstate, ShapeType shape, DataType format,
            int width, int height) {
        if (!glstate.supportsNonPowerOfTwo && (!ValueKind2.isPowerOfTwo(width, 1634122028)
                || !ValueKind2.isPowerOfTwo(height, -837581053))) {
            if (glstate.supportsRectangleTextures)
                return (new TextureRegion(glstate, 34037, shape, format, width, height));
            return (new TextureRegion(glstate, shape, format, width, height,
                    ArrayUtil.nextPowerOfTwo(width, -1765227621),
                    ArrayUtil.nextPowerOfTwo(height, -1860201309)));
        }
        return new TextureRegion(glstate, 3553, shape, format, width, height);
    }

    /**
     * Byte data: the rectangle and direct paths keep the mipmaps flag, while the padded path
     * passes only data and dataShape and drops mipmaps.
     */
    static TextureRegion newFromBytesA(GlState glstate, ShapeType shape, DataType format,
            int width, int height, boolean mipmaps, byte[] data, ShapeType dataShape) {
        if (!glstate.supportsNonPowerOfTwo && (!ValueKind2.isPowerOfTwo(width, 1299158138)
                || !ValueKind2.isPowerOfTwo(height, 75276402))) {
            if (glstate.supportsRectangleTextures)
                return (new TextureRegion(glstate, 34037, shape, format, width, height, mipmaps,
                        data, dataShape));
            // The padded byte constructor uploads data at row offset paddedHeight - height, as in
            // the 100 by 60 example above.
            return (new TextureRegion(glstate, shape, format, width, height,
                    ArrayUtil.nextPowerOfTwo(width, -1815049187),
                    ArrayUtil.nextPowerOfTwo(height, -2060345704), data, dataShape));
        }
        return new TextureRegion(glstate, 3553, shape, format, width, height, mipmaps, data,
                dataShape);
    }

    static TextureRegion newFromBytesB(GlState glstate, ShapeType shape, DataType format,
            int width, int height, boolean mipmaps, byte[] data, ShapeType dataShape) {
        if (!glstate.supportsNonPowerOfTwo && (!ValueKind2.isPowerOfTwo(width, -908713120)
                || !ValueKind2.isPowerOfTwo(height, -363223835))) {
            if (glstate.supportsRectangleTextures)
                return (new TextureRegion(glstate, 34037, shape, format, width, height, mipmaps,
                        data, dataShape));
            return (new TextureRegion(glstate, shape, format, width, height,
                    ArrayUtil.nextPowerOfTwo(width, -1742394345),
                    ArrayUtil.nextPowerOfTwo(height, -1741631273), data, dataShape));
        }
        return new TextureRegion(glstate, 3553, shape, format, width, height, mipmaps, data,
                dataShape);
    }

    /**
     * Same selection as newFromBytesA and newFromBytesB; only the constant arguments differ.
     */
    static TextureRegion newFromBytesC(GlState glstate, ShapeType shape, DataType format,
            int width, int height, boolean mipmaps, byte[] data, ShapeType dataShape) {
        if (!glstate.supportsNonPowerOfTwo && (!ValueKind2.isPowerOfTwo(width, 660724395)
                || !ValueKind2.isPowerOfTwo(height, 1650244614))) {
            if (glstate.supportsRectangleTextures)
                return (new TextureRegion(glstate, 34037, shape, format, width, height, mipmaps,
                        data, dataShape));
            return (new TextureRegion(glstate, shape, format, width, height,
                    ArrayUtil.nextPowerOfTwo(width, -2001562927),
                    ArrayUtil.nextPowerOfTwo(height, -1978788827), data, dataShape));
        }
        // Direct path: target 3553 at the exact size, with the caller's mipmaps flag and data
        // passed through.
        return new TextureRegion(glstate, 3553, shape, format, width, height, mipmaps, data,
                dataShape);
    }
}
