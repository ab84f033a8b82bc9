package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IDirect3DIndexBuffer;
import jagdx.IUnknown;

/**
 * A Direct3D index buffer of 16 or 32-bit indices (format SHORT or not). The phase setters
 * allocate room for a count of indices and the phase getters give the index format; LongTable's
 * methods with a long upload from or lock to a native address, as D3DVertexBuffer's do.
 */
public class D3DIndexBuffer implements PhaseController {

	final Direct3DRenderContext renderer;
	final DataType format;
	final boolean dynamic;
	/** Buffer handle, 0 while none is made. */
	long p;
	int size;

	D3DIndexBuffer(Direct3DRenderContext renderer, DataType format, boolean dynamic) {
		this.renderer = renderer;
		this.format = format;
		this.dynamic = dynamic;
		renderer.register(this);
	}

	/**
	 * Makes room for count indices; a big enough buffer is kept.
	 */
	final void allocate(int count) {
		int bytes = count * (format.size * -688464953);
		if (p != 0L && bytes <= size) {
			return;
		}
		if (p != 0L) {
			IUnknown.Release(p);
		}
		// Format 101 is 16-bit indices, 102 32-bit; usage and pool as D3DVertexBuffer's.
		p = IDirect3DDevice.CreateIndexBuffer(renderer.deviceHandle, bytes, dynamic ? 0x208 : 0x8,
				format == DataType.SHORT ? 101 : 102, dynamic ? 0 : 1);
		size = p != 0L ? bytes : 0;
	}

	public final boolean upload(int offset, int length, long address) {
		return jagdx.n.k(IDirect3DIndexBuffer.Upload(p, offset, length, dynamic ? 0x2000 : 0, address));
	}

	final long lock(int offset, int length) {
		return IDirect3DIndexBuffer.Lock(p, offset, length, dynamic ? 0x2000 : 0);
	}

	final void unlock() {
		IDirect3DIndexBuffer.Unlock(p);
	}

	final void destroy() {
		if (p != 0L) {
			IUnknown.Release(p);
			p = 0L;
			size = 0;
		}
		renderer.unregister(this);
	}

	public void setCurrentPhase(int count) {
		allocate(count);
	}

	public void setBaseLevel(int count) {
		allocate(count);
	}

	public void setFallbackLevel(int count) {
		allocate(count);
	}

	public DataType getCurrentPhase() {
		return format;
	}

	public DataType getNextPhase() {
		return format;
	}

	public DataType getPrevPhase() {
		return format;
	}

	public DataType getDefaultPhase() {
		return format;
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
