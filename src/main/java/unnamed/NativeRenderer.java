/*
 * A font renderer whose glyph setup and drawing happen in native methods, with nativeid holding
 * the native handle. The constructor turns each SpriteFrame into a byte mask plus its size and
 * offset, collects these into parallel arrays indexed by frame, and hands them to native n in one
 * call. The plain, textured and shaded character draws all go to the same native P method. When
 * nativeid is non-zero, releaseNative and finalize both queue this object on TaskQueue rather than
 * freeing it inline.
 */
package unnamed;

public class NativeRenderer extends BaseFont implements FlagListener {
	/**
	 * Non-zero means a native counterpart exists; both release paths test this before submitting
	 * to TaskQueue.
	 */
	long nativeid;

	@Override
	native void UA(char p0, int p1, int p2, int p3, boolean p4);

	/**
	 * Submits this object to TaskQueue with the handle still set, rather than freeing it here.
	 */
	void releaseNative() {
		if (nativeid != 0L) {
			TaskQueue.submit(this, (byte) 12);
		}
	}

	@Override
	protected void finalize() {
		if (nativeid != 0L) {
			TaskQueue.submit(this, (byte) 12);
		}
	}

	@Override
	public native void ma(boolean locked);

	native void bs(NativeSoftwareRenderer device, TextureBuffer config, byte[][] masks, int[] widths, int[] heights, int[] offsetXs, int[] offsetYs);

	native void n(NativeSoftwareRenderer device, TextureBuffer config, byte[][] masks, int[] widths, int[] heights, int[] offsetXs, int[] offsetYs);

	native void P(char ch, int x, int y, int size, boolean bold, GeneralUtil sprite, int offX, int offY);

	@Override
	native void i(char p0, int p1, int p2, int p3, boolean p4);

	@Override
	native void t(char p0, int p1, int p2, int p3, boolean p4);

	@Override
	native void c(char p0, int p1, int p2, int p3, boolean p4);

	@Override
	void drawCharacter(char ch, int x, int y, int size, boolean bold, GeneralUtil sprite, int offX, int offY) {
		P(ch, x, y, size, bold, sprite, offX, offY);
	}

	@Override
	void drawTexturedCharacter(char ch, int x, int y, int size, boolean bold, GeneralUtil sprite, int offX, int offY) {
		P(ch, x, y, size, bold, sprite, offX, offY);
	}

	native void br(char ch, int x, int y, int size, boolean bold, GeneralUtil sprite, int offX, int offY);

	@Override
	public native void z(boolean muted);

	@Override
	public native void y(boolean hidden);

	native void bp(NativeSoftwareRenderer device, TextureBuffer config, byte[][] masks, int[] widths, int[] heights, int[] offsetXs, int[] offsetYs);

	/**
	 * All five arrays share an index with frames, so entry i of each array describes frames[i].
	 */
	NativeRenderer(NativeSoftwareRenderer device, TextureBuffer config, ByteDump animatable, SpriteFrame[] frames, CacheEntry[] entries) {
		super(device, animatable);
		byte[][] masks = new byte[frames.length][];
		int[] widths = new int[frames.length];
		int[] heights = new int[frames.length];
		int[] offsetXs = new int[frames.length];
		int[] offsetYs = new int[frames.length];
		for (int i = 0; i < frames.length; i++) {
			SpriteFrame frame = frames[i];
			// A frame's own alpha array is used as-is when present.
			if (frame.alpha != null) {
				masks[i] = frame.alpha;
			} else {
				// every non-zero pixel becomes fully opaque in the derived mask
				byte[] pixels = frame.pixels;
				byte[] mask = masks[i] = new byte[pixels.length];
				for (int j = 0; j < pixels.length; j++) {
					// -1 is the byte 0xff. For example, pixels {0, 3, 0} yield the mask {0, -1,
					// 0}.
					mask[j] = (byte) (pixels[j] == 0 ? 0 : -1);
				}
			}
			widths[i] = frame.width;
			heights[i] = frame.height;
			offsetXs[i] = frame.offsetX;
			offsetYs[i] = frame.offsetY;
		}
		// Runs once, after every frame has been converted.
		n(device, config, masks, widths, heights, offsetXs, offsetYs);
	}

	@Override
	void drawShadedCharacter(char ch, int x, int y, int size, boolean bold, GeneralUtil sprite, int offX, int offY) {
		P(ch, x, y, size, bold, sprite, offX, offY);
	}
}
