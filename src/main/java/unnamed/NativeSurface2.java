/*
 * Wraps a native surface of fixed width and height. The constructor records the size and passes it
 * to the native g. nativeid is the value handed to za, and the boolean setters y, z and ma all
 * forward to za, while reset, close and stop each call ma(false).
 */
package unnamed;

public class NativeSurface2 implements Lifecycle, FlagListener {

	long nativeid = 0L;
	int  width;
	int  height;

	native void e(long arg0, boolean b);

	native void g(int arg0, int arg1);

	@Override public int getCount() {
		return width;
	}

	@Override public int getHeight() {
		return height;
	}

	@Override public void y(boolean isMuted) {
		za(nativeid, isMuted);
	}

	native void o(int arg0, int arg1);

	@Override public int getOriginX() {
		return height;
	}

	@Override public void reset() {
		ma(false);
	}

	@Override public int getWidth() {
		return width;
	}

	@Override public int getOriginY() {
		return width;
	}

	@Override public int getPadding() {
		return height;
	}

	NativeSurface2(int width, int height) {
		this.width = width;
		this.height = height;
		g(width, height);
	}

	@Override public void close() {
		ma(false);
	}

	@Override public void stop() {
		ma(false);
	}

	/**
	 * A zero nativeid queues nothing; otherwise this object is submitted to TaskQueue, the same
	 * way finalize does.
	 */
	void releaseIfLive() {
		if (nativeid != 0L) TaskQueue.submit(this, (byte)12);
	}

	@Override public void z(boolean isHidden) {
		za(nativeid, isHidden);
	}

	native void za(long handle, boolean b);

	@Override public void ma(boolean isLocked) {
		za(nativeid, isLocked);
	}

	native void l(int arg0, int arg1);

	native void u(long arg0, boolean b);

	@Override protected void finalize() {
		if (nativeid != 0L) TaskQueue.submit(this, (byte)12);
	}

	native void h(long arg0, boolean b);

	native void v(long arg0, boolean b);
}
