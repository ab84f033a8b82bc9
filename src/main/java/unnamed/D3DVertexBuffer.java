package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IDirect3DVertexBuffer;
import jagdx.IUnknown;

/**
 * A Direct3D vertex buffer. A dynamic one lives in device memory, is written whole each time and
 * is lost on reset; a static one is kept by the runtime. Listener's (x, y) methods allocate
 * (size bytes, stride bytes a vertex); LongTable's methods with a long upload from or lock to a
 * native address; dispose and update free it until the next allocate, and the Lifecycle3
 * methods free it for good.
 */
public class D3DVertexBuffer extends D3DBuffer implements Listener {

	int stride;

	D3DVertexBuffer(Direct3DRenderContext renderer, boolean dynamic) {
		super(renderer, dynamic);
	}

	/** Bytes a vertex. */
	int y() {
		return stride;
	}

	/**
	 * Makes room for size bytes of vertices of stride bytes; a big enough buffer is kept.
	 */
	public final boolean allocate(int size, int stride) {
		// stride is stored even when the buffer is kept, so y() follows the latest call.
		this.stride = stride;
		// The buffer only grows: a size that fits returns true without a new create.
		if (p != 0L && size <= this.size) {
			return true;
		}
		if (p != 0L) {
			// The old handle is freed before the create, so a failed create leaves no buffer at
			// all.
			IUnknown.Release(p);
		}
		// Usage 0x8 is write-only, 0x200 dynamic; pool 0 is device memory, pool 1 managed.
		p = IDirect3DDevice.CreateVertexBuffer(renderer.deviceHandle, size, dynamic ? 0x208 : 0x8, 0, dynamic ? 0 : 1);
		// size stays 0 on failure so the next allocate tries again; the return value reports the
		// failure.
		this.size = p != 0L ? size : 0;
		return p != 0L;
	}

	public final boolean upload(int offset, int length, long address) {
		// The flag is set only for a dynamic buffer, which drops its old contents.
		return jagdx.n.k(IDirect3DVertexBuffer.Upload(p, offset, length, dynamic ? 0x2000 : 0, address));
	}

	final long lock(int offset, int length) {
		return IDirect3DVertexBuffer.Lock(p, offset, length, dynamic ? 0x2000 : 0);
	}

	final void unlock() {
		IDirect3DVertexBuffer.Unlock(p);
	}

	public boolean accepts(int size, int stride) {
		return allocate(size, stride);
	}

	public boolean canHandle(int size, int stride) {
		return allocate(size, stride);
	}

	public boolean isBound(int size, int stride) {
		return allocate(size, stride);
	}

	public boolean wantsInput(int size, int stride) {
		return allocate(size, stride);
	}

	public boolean shouldRetain(int size, int stride) {
		return allocate(size, stride);
	}

	public boolean tryConsume(int size, int stride) {
		return allocate(size, stride);
	}

	public boolean tryHandle(int size, int stride) {
		return allocate(size, stride);
	}

	public void dispose() {
		release();
	}

	public void update() {
		release();
	}

	public void unbind() {
		release();
	}
}
