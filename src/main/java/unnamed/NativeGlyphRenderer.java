/*
 * Draws font glyphs through native code. The constructor unpacks each SpriteFrame's pixels,
 * offsets and sizes into parallel arrays and hands them, with a palette, to the native setup call
 * EA. The three Java character-drawing overrides all forward their arguments unchanged to native
 * GA. A native handle in nativeid is released by queueing this object on TaskQueue with code 12,
 * either through releaseNative or from finalize.
 */
package unnamed;

public class NativeGlyphRenderer extends BaseFont implements Canvas2 {
	NativeGlyphRenderer(NativeSoftwareRenderer device, TextureBuffer context, ByteDump resolver,
			SpriteFrame[] glyphs, CacheEntry[] entries) {
		super(device, resolver);
		// These five arrays run in parallel: entry i of each describes glyphs[i], so they must all
		// have glyphs.length entries.
		byte[][] rs = new byte[glyphs.length][];
		int[] xs = new int[glyphs.length];
		int[] ys = new int[glyphs.length];
		int[] zs = new int[glyphs.length];
		int[] ws = new int[glyphs.length];
		for (int i = 0; i < glyphs.length; i++) {
			rs[i] = glyphs[i].pixels;
			xs[i] = glyphs[i].offsetX;
			ys[i] = glyphs[i].offsetY;
			zs[i] = glyphs[i].width;
			ws[i] = glyphs[i].height;
		}
		// Only glyphs[0]'s palette is passed, so every glyph shares one palette; an empty glyphs
		// array passes the loop but throws ArrayIndexOutOfBoundsException here.
		EA(device, context, rs, glyphs[0].palette, xs,
				ys, zs, ws);
	}

	@Override
	protected void finalize() {
		// A zero handle skips the release request, so finalize and releaseNative queue nothing
		// when no native state is recorded.
		if (nativeid != 0L)
			TaskQueue.submit(this, (byte) 12);
	}

	@Override
	public native void z(boolean visible);

	@Override
	public native void y(boolean visible);

	@Override
	public native void ma(boolean dirty);

	@Override
	native void i(char ch, int x, int y, int colour, boolean flag);

	@Override
	native void c(char ch, int x, int y, int colour, boolean flag);

	@Override
	native void t(char ch, int x, int y, int colour, boolean flag);

	@Override
	void drawCharacter(char ch, int x, int y, int colour,
			boolean flag, GeneralUtil sprite, int alpha,
			int shadowColor) {
		// The three drawing overrides in this class all end in the same native GA call with the
		// same argument order.
		GA(ch, x, y, colour, flag, sprite, alpha,
				shadowColor);
	}

	@Override
	void drawTexturedCharacter(char ch, int x, int y, int colour,
			boolean flag, GeneralUtil sprite, int alpha,
			int shadowColor) {
		GA(ch, x, y, colour, flag, sprite, alpha,
				shadowColor);
	}

	/**
	 * Does the same handle check and queueing as finalize, but can be called directly.
	 */
	void releaseNative() {
		if (nativeid != 0L)
			TaskQueue.submit(this, (byte) 12);
	}

	native void EA(NativeSoftwareRenderer device, TextureBuffer context,
			byte[][] pixels, int[] palette, int[] offsetsX,
			int[] offsetsY, int[] widths, int[] heights);

	@Override
	native void UA(char ch, int x, int y, int colour, boolean flag);

	@Override
	void drawShadedCharacter(char ch, int x, int y, int colour,
			boolean flag, GeneralUtil sprite, int alpha,
			int shadowColor) {
		GA(ch, x, y, colour, flag, sprite, alpha,
				shadowColor);
	}

	native void ba(char ch, int x, int y, int colour,
			boolean flag, GeneralUtil texture, int red,
			int green);

	native void br(char ch, int x, int y, int colour,
			boolean flag, GeneralUtil texture, int red,
			int green);

	native void GA(char ch, int x, int y, int colour,
			boolean flag, GeneralUtil texture, int red,
			int green);

	native void n(NativeSoftwareRenderer device, TextureBuffer context,
			byte[][] pixels, int[] palette, int[] offsetsX,
			int[] offsetsY, int[] widths, int[] heights);

	native void bp(NativeSoftwareRenderer device, TextureBuffer context,
			byte[][] pixels, int[] palette, int[] offsetsX,
			int[] offsetsY, int[] widths, int[] heights);

	native void bs(char ch, int x, int y, int redness,
			boolean flag, GeneralUtil texture, int alpha,
			int scale);

	/**
	 * Native handle; only its zero or non-zero state is read here, to decide whether a release is
	 * queued.
	 */
	long nativeid;
}
