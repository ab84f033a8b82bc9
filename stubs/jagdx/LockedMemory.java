package jagdx;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import sun.misc.Unsafe;

/**
 * Part of the stand-in for the jagdx Direct3D 9 binding: the native blocks that locked buffers
 * hand out, one per buffer, freed on unlock.
 */
final class LockedMemory {

	private static final Unsafe UNSAFE;
	private static final Map<Long, Long> BLOCKS = new HashMap<Long, Long>();

	static {
		try {
			Field field = Unsafe.class.getDeclaredField("theUnsafe");
			field.setAccessible(true);
			UNSAFE = (Unsafe) field.get(null);
		} catch (ReflectiveOperationException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	private LockedMemory() {
	}

	static synchronized long lock(long buffer, int length) {
		unlock(buffer);
		long address = UNSAFE.allocateMemory(Math.max(length, 1));
		BLOCKS.put(buffer, address);
		return address;
	}

	static synchronized void unlock(long buffer) {
		Long address = BLOCKS.remove(buffer);
		if (address != null) {
			UNSAFE.freeMemory(address);
		}
	}
}
