package jaclib.memory.heap;

/**
 * Stand-in for a jaclib native heap buffer: one block of native memory cut from a NativeHeap.
 */
public class NativeHeapBuffer {

	/**
	 * The heap the block came from.
	 */
	public final NativeHeap k;
	final long address;
	final int length;

	NativeHeapBuffer(NativeHeap heap, long address, int length) {
		this.k = heap;
		this.address = address;
		this.length = length;
	}

	/**
	 * The native address of the first byte.
	 */
	public long k() {
		return this.address;
	}

	/**
	 * The size in bytes.
	 */
	public int length() {
		return this.length;
	}

	/**
	 * Gives the block back to its heap.
	 */
	public void u() {
		this.k.free(this);
	}
}
