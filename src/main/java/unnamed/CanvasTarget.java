package unnamed;

/**
 * A render target of the software renderer: a colour end (a CanvasSprite, set through slot 0) and
 * a depth end (a CanvasDepth). While it is bound the renderer draws into their arrays. Both ends
 * must be the same size; the size is that of the end set last.
 */
public class CanvasTarget extends PlayerSync {

	final CanvasHost owner;
	CanvasSprite colorEnd;
	CanvasDepth depthEnd;
	int width;
	int height;

	CanvasTarget(CanvasHost owner) {
		this.owner = owner;
	}

	/** Hands the ends' arrays to the renderer; a missing end is drawn into a scratch array. */
	@Override
	boolean applyLink() {
		owner.setTargetBuffers(width, height, colorEnd != null ? colorEnd.pixels : new int[width * height], depthEnd != null ? depthEnd.depths : new float[width * height]);
		return true;
	}

	/** The renderer binds what comes next itself, so there is nothing to undo. */
	@Override
	boolean isActive() {
		return true;
	}

	final void setColorEnd(int slot, Lifecycle2 end) {
		if (slot != 0) {
			throw new RuntimeException();
		}
		if (depthEnd != null && end != null && (depthEnd.getCount() != end.getCount() || depthEnd.getHeight() != end.getHeight())) {
			throw new RuntimeException();
		}
		colorEnd = (CanvasSprite) end;
		if (end != null) {
			width = end.getCount();
			height = end.getHeight();
		} else if (depthEnd == null) {
			width = 0;
			height = 0;
		}
		if (owner.currentLink((short) 0) == this) {
			applyLink();
		}
	}

	final void setDepthEnd(Lifecycle end) {
		if (colorEnd != null && end != null && (colorEnd.getCount() != end.getCount() || colorEnd.getHeight() != end.getHeight())) {
			throw new RuntimeException();
		}
		depthEnd = (CanvasDepth) end;
		if (end != null) {
			width = end.getCount();
			height = end.getHeight();
		} else if (colorEnd == null) {
			width = 0;
			height = 0;
		}
		if (owner.currentLink((short) 0) == this) {
			applyLink();
		}
	}

	/**
	 * Copies the width by height region at (sourceX, sourceY) of this target into what the
	 * renderer draws on now, at (x, y): the colours when withColor, the depths when withDepth.
	 */
	final void copyRegion(int x, int y, int width, int height, int sourceX, int sourceY, boolean withColor, boolean withDepth) {
		for (int row = 0; row < height; ++row) {
			int from = sourceX + (sourceY + row) * this.width;
			int to = x + (y + row) * owner.width;
			if (withColor && colorEnd != null) {
				System.arraycopy(colorEnd.pixels, from, owner.pixels, to, width);
			}
			if (withDepth && depthEnd != null) {
				System.arraycopy(depthEnd.depths, from, owner.depths, to, width);
			}
		}
	}

	@Override
	public void dispatchSync(int slot, Lifecycle2 end) {
		setColorEnd(slot, end);
	}

	@Override
	public void queueSync(int slot, Lifecycle2 end) {
		setColorEnd(slot, end);
	}

	@Override
	public void flushSync(int slot, Lifecycle2 end) {
		setColorEnd(slot, end);
	}

	@Override
	public void storeSync(int slot, Lifecycle2 end) {
		setColorEnd(slot, end);
	}

	@Override
	public void forwardSync(int slot, Lifecycle2 end) {
		setColorEnd(slot, end);
	}

	@Override
	public void applyUpdate(Lifecycle end) {
		setDepthEnd(end);
	}

	@Override
	public void notifySync(Lifecycle end) {
		setDepthEnd(end);
	}

	@Override
	public void addSyncTarget(Lifecycle end) {
		setDepthEnd(end);
	}

	@Override
	public void removeSyncTarget(Lifecycle end) {
		setDepthEnd(end);
	}

	@Override
	public void setRegion(int x, int y, int width, int height, int sourceX, int sourceY, boolean withColor, boolean withDepth) {
		copyRegion(x, y, width, height, sourceX, sourceY, withColor, withDepth);
	}

	@Override
	public void setBounds(int x, int y, int width, int height, int sourceX, int sourceY, boolean withColor, boolean withDepth) {
		copyRegion(x, y, width, height, sourceX, sourceY, withColor, withDepth);
	}

	/** A software target is always complete and ready to draw into. */
	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public boolean hasPendingSync() {
		return true;
	}

	@Override
	public boolean isSynced() {
		return true;
	}
}
