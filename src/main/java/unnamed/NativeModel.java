/*
 * Draws font glyphs through native methods on a NativeSoftwareRenderer, with nativeid tracking the
 * native side. The constructor flattens the SpriteFrame glyphs into parallel per-glyph arrays and
 * passes them, with the renderer and TextureBuffer, to n. The three draw overrides each forward
 * their arguments unchanged to MA, and release and finalize both submit this object to TaskQueue
 * with code 12 whenever nativeid is nonzero.
 */
package unnamed;

public class NativeModel extends BaseFont implements FlagListener {

    /**
     * Zero means nothing is submitted; release and finalize both test it before calling
     * TaskQueue.submit.
     */
    long nativeid;

    native void n(NativeSoftwareRenderer renderer, TextureBuffer modelBank, byte[][] bytes,
                  int[] start, int[] end, int[] originalWidth, int[] originalHeight);

    @Override
    public native void y(boolean muted);

    native void bg(NativeSoftwareRenderer renderer, TextureBuffer modelBank, byte[][] bytes, int[] ints, int[] ints1,
                   int[] ints2, int[] ints3);

    native void bs(NativeSoftwareRenderer renderer, TextureBuffer modelBank, byte[][] bytes, int[] ints, int[] ints1,
                   int[] ints2, int[] ints3);

    NativeModel(NativeSoftwareRenderer renderer, TextureBuffer modelBank, ByteDump resolver, SpriteFrame[] glyphData, CacheEntry[] cacheEntries) {
        super(renderer, resolver);

        // Entry i of every array describes glyphData[i], so all five arrays share one length; an
        // empty glyphData yields empty arrays.
        byte[][] bytes = new byte[glyphData.length][];
        int[] start = new int[glyphData.length];
        int[] end = new int[glyphData.length];
        int[] originalWidth = new int[glyphData.length];
        int[] originalHeight = new int[glyphData.length];

        for (int i = 0; i < glyphData.length; i++) {
            bytes[i] = glyphData[i].pixels;
            start[i] = glyphData[i].offsetX;
            end[i] = glyphData[i].offsetY;
            originalWidth[i] = glyphData[i].width;
            originalHeight[i] = glyphData[i].height;
        }

        n(renderer, modelBank, bytes, start, end, originalWidth, originalHeight);
    }

    native void br(NativeSoftwareRenderer renderer, TextureBuffer modelBank, byte[][] bytes, int[] ints, int[] ints1,
                   int[] ints2, int[] ints3);

    native void ba(NativeSoftwareRenderer renderer, TextureBuffer modelBank, byte[][] bytes, int[] ints, int[] ints1,
                   int[] ints2, int[] ints3);

    native void MA(char animationId, int position, int dx, int dy, boolean color, GeneralUtil pixels, int width, int height);

    @Override
    public native void ma(boolean locked);

    native void bp(NativeSoftwareRenderer renderer, TextureBuffer modelBank, byte[][] bytes, int[] ints, int[] ints1,
                   int[] ints2, int[] ints3);

    @Override
    protected void finalize() {
        // Runs at garbage collection as well as through release; both paths share the same nonzero
        // check and submit code.
        if (nativeid != 0) {
            TaskQueue.submit(this, (byte) 12);
        }
    }

    @Override
    native void UA(char sequence, int startFrame, int endFrame, int loopCount, boolean reverse);

    @Override
    native void i(char animationId, int x, int y, int z, boolean hflip);

    @Override
    native void t(char animationId, int x, int y, int z, boolean hflip);

    /**
     * drawCharacter, drawTexturedCharacter and drawShadedCharacter make the identical MA call, so
     * in Java all three styles draw the same way.
     */
    @Override
    void drawCharacter(char sequence, int startFrame, int endFrame, int loopCount, boolean reverse, GeneralUtil pixels, int width, int height) {
        MA(sequence, startFrame, endFrame, loopCount, reverse, pixels, width, height);
    }

    @Override
    void drawTexturedCharacter(char sequence, int startFrame, int endFrame, int loopCount, boolean reverse, GeneralUtil pixels, int width, int height) {
        MA(sequence, startFrame, endFrame, loopCount, reverse, pixels, width, height);
    }

    @Override
    void drawShadedCharacter(char sequence, int startFrame, int endFrame, int loopCount, boolean reverse, GeneralUtil pixels, int width, int height) {
        MA(sequence, startFrame, endFrame, loopCount, reverse, pixels, width, height);
    }

    @Override
    native void c(char animationId, int x, int y, int z, boolean hflip);

    /**
     * Can be called directly, unlike finalize; it submits this object but leaves nativeid
     * unchanged.
     */
    void release() {
        if (nativeid != 0) {
            TaskQueue.submit(this, (byte) 12);
        }
    }

    native void bc(char animationId, int position, int dx, int dy, boolean color, GeneralUtil pixels, int width, int height);

    @Override
    public native void z(boolean hidden);

    native void bq(char animationId, int x, int y, int z, boolean hflip, GeneralUtil pixels, int width, int height);

    native void bw(char animationId, int x, int y, int z, boolean hflip, GeneralUtil pixels, int width, int height);
}
