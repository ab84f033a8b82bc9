/*
 * Wraps a jaclib NativeHeap created with the given size; all six teardown-named methods make the
 * same d() call on it.
 */
package unnamed;

import jaclib.memory.heap.NativeHeap;

public class NativeHeapHolder extends HeapBase {
	NativeHeap heap;

	void close() {
		this.heap.d();
	}

	void free() {
		this.heap.d();
	}

	void destroy() {
		this.heap.d();
	}

	void release() {
		this.heap.d();
	}

	void deallocate() {
		this.heap.d();
	}

	void dispose() {
		this.heap.d();
	}

	NativeHeapHolder(int size) {
		this.heap = new NativeHeap(size);
	}
}
