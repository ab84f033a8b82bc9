package unnamed;

import jagdx.IUnknown;

/**
 * What D3DIndexBuffer and D3DVertexBuffer share: a buffer handle made on the renderer's device and
 * its size in bytes. LongTable's methods with a long upload from or lock to a native address and
 * the others unlock or give the size; the Lifecycle3 methods free the buffer for good.
 */
public abstract class D3DBuffer implements LongTable, Lifecycle3 {

	final Direct3DRenderContext renderer;
	final boolean dynamic;
	/** Buffer handle, 0 while none is made. */
	long p;
	/**
	 * Bytes the handle holds. It is kept at 0 while p is 0, so a later allocate never counts the
	 * old size as room.
	 */
	int size;

	D3DBuffer(Direct3DRenderContext renderer, boolean dynamic) {
		this.renderer = renderer;
		this.dynamic = dynamic;
		// Registering lets the renderer reach every buffer; destroy undoes it, but release does
		// not.
		renderer.register(this);
	}

	/**
	 * Copies length bytes at the native address to offset; a dynamic buffer drops its old data.
	 */
	public abstract boolean upload(int offset, int length, long address);

	abstract long lock(int offset, int length);

	abstract void unlock();

	/**
	 * Frees the buffer; a later allocate makes a new one.
	 */
	final void release() {
		// The guard means releasing twice, or before any allocate, calls Release only on a live
		// handle.
		if (p != 0L) {
			IUnknown.Release(p);
			p = 0L;
			size = 0;
		}
	}

	/**
	 * Frees the buffer for good.
	 */
	final void destroy() {
		// The handle is freed first, then the renderer drops its reference.
		release();
		renderer.unregister(this);
	}

	public boolean tryInsert(int offset, int length, long address) {
		return upload(offset, length, address);
	}

	public boolean tryReplace(int offset, int length, long address) {
		return upload(offset, length, address);
	}

	public boolean tryRemove(int offset, int length, long address) {
		return upload(offset, length, address);
	}

	public boolean tryUpdate(int offset, int length, long address) {
		return upload(offset, length, address);
	}

	public boolean tryAdd(int offset, int length, long address) {
		return upload(offset, length, address);
	}

	public long getSlot(int offset, int length) {
		return lock(offset, length);
	}

	public long getKeyLow(int offset, int length) {
		return lock(offset, length);
	}

	public long getKeyHigh(int offset, int length) {
		return lock(offset, length);
	}

	public void clearAll() {
		unlock();
	}

	public void reset2() {
		unlock();
	}

	public int size() {
		return size;
	}

	public int capacity() {
		return size;
	}

	public int count() {
		return size;
	}

	public void reset() {
		destroy();
	}

	public void close() {
		destroy();
	}

	public void stop() {
		destroy();
	}
}
