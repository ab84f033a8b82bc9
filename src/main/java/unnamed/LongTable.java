/*
 * Declares an API in which lookups and try-prefixed changes address an entry by two int keys.
 * Values are longs and the try methods report their outcome as a boolean; there are also size,
 * count, capacity and clearing methods.
 */
package unnamed;

public interface LongTable {
	long getSlot(int first, int second);

	boolean tryInsert(int first, int second, long value);

	int size();

	void clearAll();

	boolean tryReplace(int first, int second, long value);

	boolean tryRemove(int first, int second, long value);

	void reset2();

	int capacity();

	int count();

	boolean tryUpdate(int first, int second, long value);

	boolean tryAdd(int first, int second, long value);

	long getKeyLow(int first, int second);

	long getKeyHigh(int first, int second);
}
