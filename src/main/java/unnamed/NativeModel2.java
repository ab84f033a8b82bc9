/*
 * Wraps a native object identified by nativeid. Its native methods take a renderer, a target
 * buffer, a width, a height and two coordinate arrays. The constructor passes its arguments to
 * native l. finalize and releaseNative submit the object to TaskQueue only when nativeid is
 * nonzero.
 */
package unnamed;

public class NativeModel2 extends GeneralUtil implements FlagListener {

	long nativeid;

	@Override
	public native void y(boolean muted);

	native void l(NativeSoftwareRenderer renderer, TextureBuffer target, int width, int height, int[] xs, int[] ys);

	@Override
	protected void finalize() {
		if (nativeid != 0L) {
			TaskQueue.submit(this, (byte) 12);
		}
	}

	@Override
	public native void ma(boolean locked);

	void releaseNative() {
		if (nativeid != 0L) {
			TaskQueue.submit(this, (byte) 12);
		}
	}

	@Override
	public native void z(boolean hidden);

	NativeModel2(NativeSoftwareRenderer renderer, TextureBuffer target, int width, int height, int[] xs, int[] ys) {
		this.l(renderer, target, width, height, xs, ys);
	}

	native void n(NativeSoftwareRenderer renderer, TextureBuffer target, int width, int height, int[] xs, int[] ys);

	native void k(NativeSoftwareRenderer renderer, TextureBuffer target, int width, int height, int[] xs, int[] ys);

}
