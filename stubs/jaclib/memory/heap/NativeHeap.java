package jaclib.memory.heap;

import java.lang.reflect.Field;
import java.util.IdentityHashMap;
import java.util.Map;

import sun.misc.Unsafe;

/**
 * Stand-in for the jaclib native heap: a budget of off-heap memory from which buffers are cut.
 * Each buffer is a real native block (from the JDK's Unsafe), so its address can be handed to
 * code that reads native memory; the heap counts the bytes in use against its size.
 */
public class NativeHeap {

	static final Unsafe UNSAFE;

	static {
		try {
			Field field = Unsafe.class.getDeclaredField("theUnsafe");
			field.setAccessible(true);
			UNSAFE = (Unsafe) field.get(null);
		} catch (ReflectiveOperationException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	private final int size;
	private int used;
	private final Map<NativeHeapBuffer, Boolean> live = new IdentityHashMap<NativeHeapBuffer, Boolean>();

	public NativeHeap(int size) {
		this.size = size;
	}

	/**
	 * A buffer of length bytes, zero-filled when clear is set, or null when the heap has no room
	 * left.
	 */
	public synchronized NativeHeapBuffer a(int length, boolean clear) {
		if (length < 0 || this.used + length > this.size) {
			return null;
		}
		long address = UNSAFE.allocateMemory(Math.max(length, 1));
		if (clear) {
			UNSAFE.setMemory(address, length, (byte) 0);
		}
		NativeHeapBuffer buffer = new NativeHeapBuffer(this, address, length);
		this.live.put(buffer, Boolean.TRUE);
		this.used += length;
		return buffer;
	}

	/**
	 * Copies length bytes from native address source to native address target.
	 */
	public void copy(long target, long source, int length) {
		UNSAFE.copyMemory(source, target, length);
	}

	/**
	 * Frees every buffer still cut from this heap; their addresses are invalid afterwards.
	 */
	public synchronized void d() {
		for (NativeHeapBuffer buffer : this.live.keySet()) {
			UNSAFE.freeMemory(buffer.address);
		}
		this.live.clear();
		this.used = 0;
	}

	synchronized void free(NativeHeapBuffer buffer) {
		if (this.live.remove(buffer) != null) {
			UNSAFE.freeMemory(buffer.address);
			this.used -= buffer.length;
		}
	}
}
