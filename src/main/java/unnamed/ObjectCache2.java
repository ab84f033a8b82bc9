package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache of at most capacity values by long key: once it is full, adding a value drops the one
 * used longest ago. SampleStream keeps its spare sample buffers here, ActionDispatcher its seeded
 * byte tables.
 */
public class ObjectCache2 {

	/** Texture source built at start from archives 26, 9 and 37. */
	static SampleSource cacheLoader;

	final LinkedHashMap<Long, Object> entries;

	/**
	 * The policy names the order in which values are dropped; the one in use, DEFAULT, drops the
	 * least recently used.
	 */
	public ObjectCache2(final int capacity, StateHolder policy) {
		// true orders entries by access, so each get moves its entry to the end and the eldest
		// entry is the one used longest ago.
		this.entries = new LinkedHashMap<Long, Object>(16, 0.75f, true) {
			@Override
			protected boolean removeEldestEntry(Map.Entry<Long, Object> eldest) {
				// The check runs after each put, so at most capacity entries stay; a capacity of 0
				// keeps nothing.
				return this.size() > capacity;
			}
		};
	}

	/** The value under key, or null; a hit counts as a use. */
	public Object get(long key, int guard) {
		return this.entries.get(key);
	}

	public void put(long key, Object value, byte guard) {
		this.entries.put(key, value);
	}

	public void remove(Object key, byte guard) {
		this.entries.remove(key);
	}

	public void clear(int guard) {
		this.entries.clear();
	}

	/**
	 * The 7-bit field in bits 11..17 of a widget's server flags (0..127), as ModelFlags.extractIndex
	 * reads it.
	 */
	static int decode(int flags, int guard) {
		// For example, flags 0x1F800 give 0x3F = 63.
		return flags >> 11 & 127;
	}
}
