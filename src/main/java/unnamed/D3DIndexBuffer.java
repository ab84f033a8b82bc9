package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IDirect3DIndexBuffer;
import jagdx.IUnknown;

/**
 * A Direct3D index buffer of 16 or 32-bit indices (format SHORT or not). The phase setters
 * allocate room for a count of indices and the phase getters give the index format; LongTable's
 * methods with a long upload from or lock to a native address, as D3DVertexBuffer's do (both in
 * D3DBuffer).
 */
public class D3DIndexBuffer extends D3DBuffer implements PhaseController {

	final DataType format;

	D3DIndexBuffer(Direct3DRenderContext renderer, DataType format, boolean dynamic) {
		super(renderer, dynamic);
		this.format = format;
	}

	/**
	 * Makes room for count indices; a big enough buffer is kept.
	 */
	final void allocate(int count) {
		// Room is counted in bytes, the unit size keeps, so the check below compares like with
		// like.
		int bytes = count * (format.size * -688464953);
		// The buffer only grows: a request that fits keeps the buffer and its contents.
		if (p != 0L && bytes <= size) {
			return;
		}
		if (p != 0L) {
			// The old handle is freed before the new one is made.
			IUnknown.Release(p);
		}
		// Format 101 is 16-bit indices, 102 32-bit; usage and pool as D3DVertexBuffer's.
		p = IDirect3DDevice.CreateIndexBuffer(renderer.deviceHandle, bytes, dynamic ? 0x208 : 0x8,
				format == DataType.SHORT ? 101 : 102, dynamic ? 0 : 1);
		// A failed create leaves size 0, so the next allocate tries again.
		size = p != 0L ? bytes : 0;
	}

	public final boolean upload(int offset, int length, long address) {
		// The flag is set only for a dynamic buffer, which drops its old contents as upload
		// promises.
		return jagdx.n.k(IDirect3DIndexBuffer.Upload(p, offset, length, dynamic ? 0x2000 : 0, address));
	}

	final long lock(int offset, int length) {
		return IDirect3DIndexBuffer.Lock(p, offset, length, dynamic ? 0x2000 : 0);
	}

	final void unlock() {
		IDirect3DIndexBuffer.Unlock(p);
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
}
