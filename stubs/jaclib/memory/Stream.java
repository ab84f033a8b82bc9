package jaclib.memory;

import java.lang.reflect.Field;

import jaclib.memory.heap.NativeHeapBuffer;
import sun.misc.Unsafe;

/**
 * Stand-in for the jaclib memory stream: a cursor writing bytes into a native buffer. The buffer's
 * bytes are taken into a Java array, written there, and the changed span is copied back to the
 * buffer's memory by o(), so they read back there as written.
 */
public class Stream {

	private static final Unsafe UNSAFE;

	static {
		try {
			Field field = Unsafe.class.getDeclaredField("theUnsafe");
			field.setAccessible(true);
			UNSAFE = (Unsafe) field.get(null);
		} catch (ReflectiveOperationException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	private final NativeHeapBuffer buffer;
	private final byte[] bytes;
	private int position;
	private int dirtyStart;
	private int dirtyEnd;

	public Stream(NativeHeapBuffer buffer) {
		this.buffer = buffer;
		this.bytes = new byte[buffer.length()];
		UNSAFE.copyMemory(null, buffer.k(), this.bytes, Unsafe.ARRAY_BYTE_BASE_OFFSET, this.bytes.length);
		this.dirtyStart = this.bytes.length;
	}

	/**
	 * Moves the cursor to offset bytes from the start of the buffer.
	 */
	public void d(int offset) {
		this.position = offset;
	}

	/**
	 * Writes one byte at the cursor and steps past it.
	 */
	public void b(byte value) {
		int at = this.position++;
		this.bytes[at] = value;
		this.dirtyStart = Math.min(this.dirtyStart, at);
		this.dirtyEnd = Math.max(this.dirtyEnd, at + 1);
	}

	/**
	 * Copies the bytes written since the last call into the buffer's native memory.
	 */
	public void o() {
		if (this.dirtyStart < this.dirtyEnd) {
			UNSAFE.copyMemory(this.bytes, Unsafe.ARRAY_BYTE_BASE_OFFSET + this.dirtyStart, null, this.buffer.k() + this.dirtyStart, this.dirtyEnd - this.dirtyStart);
		}
		this.dirtyStart = this.bytes.length;
		this.dirtyEnd = 0;
	}

	public static int floatToRawIntBits(float value) {
		return Float.floatToRawIntBits(value);
	}
}
