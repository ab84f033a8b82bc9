/*
 * Methods that take a slot and a Lifecycle2 set the first end and accept only slot 0. Methods that
 * take a Lifecycle set the second end. Each of these setters checks the size against the other end
 * before changing anything. It then calls applyLink, which passes both native ids to the owner,
 * but only while the owner reports this link as current. setRegion and setBounds pass the owner's
 * id, the ends' ids and the region to the native BA.
 */
package unnamed;

/**
 * Joins a first end (NativeSurface) and a second end (NativeSurface2) for the owner NativeSoftwareRenderer. Both
 * ends must have the same dimensions, and width/height hold the size of whichever end was set
 * last.
 */
public class SpanLink extends PlayerSync {

	NativeSoftwareRenderer           owner;
	NativeSurface    firstEnd = null;
	NativeSurface2   secondEnd = null;
	int              width = 0;
	int              height = 0;

	@Override public void removeSyncTarget(Lifecycle target) {
		// both ends must share the same dimensions
		if (firstEnd != null && target != null && (firstEnd.getSize() != target.getCount() || firstEnd.getOrigin() != target.getHeight())) throw new RuntimeException();
		// The cast throws ClassCastException for a non-null target that is not a NativeSurface2.
		// The size check has already passed by then, and no field has changed yet.
		secondEnd = (NativeSurface2)target;
		// If the second end is cleared while the first end remains, width and height keep their
		// last values; a 640x480 pair stays 640x480. They drop to 0 only when both ends are gone.
		if (target != null) {
			width = target.getCount();
			height = target.getHeight();
		} else if (firstEnd == null) {
			width = 0;
			height = 0;
		}
		// re-link natively when this is the owner's current link
		if (owner.currentLink((short)-4629) == this) applyLink();
	}

	@Override boolean applyLink() {
		// A missing end is passed to owner.d as 0L.
		owner.d(firstEnd == null ? 0L : firstEnd.nativeid, secondEnd == null ? 0L : secondEnd.nativeid);
		return true;
	}

	native void ah(long arg0, long arg1, long arg2, int arg3, int arg4, int arg5, int arg6, int arg7, int arg8, boolean b, boolean b2);

	@Override public void dispatchSync(int slot, Lifecycle2 end) {
		// Any slot other than 0 throws before the end is examined.
		if (slot != 0) throw new RuntimeException();
		// The first-end setters compare getCount and getHeight on both sides, while the second-end
		// setters compare firstEnd's getSize and getOrigin with the target's getCount and
		// getHeight.
		if (secondEnd != null && end != null && (secondEnd.getCount() != end.getCount() || secondEnd.getHeight() != end.getHeight())) throw new RuntimeException();
		firstEnd = (NativeSurface)end;
		if (end != null) {
			width = end.getCount();
			height = end.getHeight();
		} else if (secondEnd == null) {
			width = 0;
			height = 0;
		}
		if (owner.currentLink((short)-27729) == this) applyLink();
	}

	/**
	 * This and the other boolean queries return true whatever ends are attached.
	 */
	@Override boolean isActive() {
		return true;
	}

	@Override public boolean isEnabled() {
		return true;
	}

	@Override public void setRegion(int width, int height, int x, int y, int z, int w, boolean b, boolean b2) {
		long nativeFirst;
		long nativeSecond;
		nativeFirst = nativeSecond = 0L;
		// A missing end forces its flag to false and its id to 0L before the native call. The
		// owner's id is read in every case, so owner must be set.
		if (firstEnd == null) b = false; else nativeFirst = firstEnd.nativeid;
		if (secondEnd == null) b2 = false; else nativeSecond = secondEnd.nativeid;
		BA(owner.nativeid, nativeFirst, nativeSecond, width, height, x, y, z, w, b, b2);
	}

	native void BA(long arg0, long arg1, long arg2, int arg3, int arg4, int arg5, int arg6, int arg7, int arg8, boolean b, boolean b2);

	public void clearEnds() {
	}

	boolean isEnabled2() {
		return true;
	}

	/**
	 * The size accessors read the fields that the end setters last wrote, so they report 0 until
	 * an end is attached.
	 */
	public int getHeight() {
		return height;
	}

	public int getDepth() {
		return height;
	}

	/**
	 * Every first-end setter repeats the same steps, and so does every second-end setter; a change
	 * to the size rule has to be made in all nine.
	 */
	@Override public void queueSync(int slot, Lifecycle2 end) {
		if (slot != 0) throw new RuntimeException();
		if (secondEnd != null && end != null && (secondEnd.getCount() != end.getCount() || secondEnd.getHeight() != end.getHeight())) throw new RuntimeException();
		firstEnd = (NativeSurface)end;
		if (end != null) {
			width = end.getCount();
			height = end.getHeight();
		} else if (secondEnd == null) {
			width = 0;
			height = 0;
		}
		if (owner.currentLink((short)5059) == this) applyLink();
	}

	public void reset() {
	}

	@Override public void flushSync(int slot, Lifecycle2 end) {
		if (slot != 0) throw new RuntimeException();
		if (secondEnd != null && end != null && (secondEnd.getCount() != end.getCount() || secondEnd.getHeight() != end.getHeight())) throw new RuntimeException();
		firstEnd = (NativeSurface)end;
		if (end != null) {
			width = end.getCount();
			height = end.getHeight();
		} else if (secondEnd == null) {
			width = 0;
			height = 0;
		}
		if (owner.currentLink((short)-252) == this) applyLink();
	}

	@Override public void forwardSync(int slot, Lifecycle2 end) {
		if (slot != 0) throw new RuntimeException();
		if (secondEnd != null && end != null && (secondEnd.getCount() != end.getCount() || secondEnd.getHeight() != end.getHeight())) throw new RuntimeException();
		firstEnd = (NativeSurface)end;
		if (end != null) {
			width = end.getCount();
			height = end.getHeight();
		} else if (secondEnd == null) {
			width = 0;
			height = 0;
		}
		if (owner.currentLink((short)5134) == this) applyLink();
	}

	@Override public void addSyncTarget(Lifecycle target) {
		if (firstEnd != null && target != null && (firstEnd.getSize() != target.getCount() || firstEnd.getOrigin() != target.getHeight())) throw new RuntimeException();
		secondEnd = (NativeSurface2)target;
		if (target != null) {
			width = target.getCount();
			height = target.getHeight();
		} else if (firstEnd == null) {
			width = 0;
			height = 0;
		}
		if (owner.currentLink((short)6763) == this) applyLink();
	}

	@Override public void applyUpdate(Lifecycle target) {
		if (firstEnd != null && target != null && (firstEnd.getSize() != target.getCount() || firstEnd.getOrigin() != target.getHeight())) throw new RuntimeException();
		secondEnd = (NativeSurface2)target;
		if (target != null) {
			width = target.getCount();
			height = target.getHeight();
		} else if (firstEnd == null) {
			width = 0;
			height = 0;
		}
		if (owner.currentLink((short)9953) == this) applyLink();
	}

	native void al(long arg0, long arg1, long arg2, int arg3, int arg4, int arg5, int arg6, int arg7, int arg8, boolean b, boolean b2);

	@Override public boolean hasPendingSync() {
		return true;
	}

	native void aw(long arg0, long arg1, long arg2, int arg3, int arg4, int arg5, int arg6, int arg7, int arg8, boolean b, boolean b2);

	boolean isDetached() {
		return true;
	}

	boolean isSelectable() {
		return true;
	}

	@Override public boolean isSynced() {
		return true;
	}

	/**
	 * Performs the same steps as setRegion.
	 */
	@Override public void setBounds(int width, int height, int x, int y, int z, int w, boolean b, boolean b2) {
		long nativeFirst;
		long nativeSecond;
		nativeFirst = nativeSecond = 0L;
		if (firstEnd == null) b = false; else nativeFirst = firstEnd.nativeid;
		if (secondEnd == null) b2 = false; else nativeSecond = secondEnd.nativeid;
		BA(owner.nativeid, nativeFirst, nativeSecond, width, height, x, y, z, w, b, b2);
	}

	public int getOffsetWidth() {
		return width;
	}

	boolean applyLinkAlt() {
		owner.d(firstEnd == null ? 0L : firstEnd.nativeid, secondEnd == null ? 0L : secondEnd.nativeid);
		return true;
	}

	public void dispose() {
	}

	@Override public void notifySync(Lifecycle target) {
		if (firstEnd != null && target != null && (firstEnd.getSize() != target.getCount() || firstEnd.getOrigin() != target.getHeight())) throw new RuntimeException();
		secondEnd = (NativeSurface2)target;
		if (target != null) {
			width = target.getCount();
			height = target.getHeight();
		} else if (firstEnd == null) {
			width = 0;
			height = 0;
		}
		if (owner.currentLink((short)1614) == this) applyLink();
	}

	public int getWidth() {
		return width;
	}

	public int getRawWidth() {
		return width;
	}

	public int getOffsetHeight() {
		return width;
	}

	/**
	 * owner must be non-null, because every end setter, setRegion and setBounds dereference it.
	 */
	SpanLink(NativeSoftwareRenderer owner) {
		width = 0;
		height = 0;
		this.owner = owner;
	}

	public int getSpan() {
		return height;
	}

	@Override public void storeSync(int slot, Lifecycle2 end) {
		if (slot != 0) throw new RuntimeException();
		if (secondEnd != null && end != null && (secondEnd.getCount() != end.getCount() || secondEnd.getHeight() != end.getHeight())) throw new RuntimeException();
		firstEnd = (NativeSurface)end;
		if (end != null) {
			width = end.getCount();
			height = end.getHeight();
		} else if (secondEnd == null) {
			width = 0;
			height = 0;
		}
		if (owner.currentLink((short)10044) == this) applyLink();
	}

	public int getBaseHeight() {
		return height;
	}

	public int getBaseWidth() {
		return width;
	}
}
