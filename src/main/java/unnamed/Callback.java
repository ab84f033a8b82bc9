/*
 * Four hooks an implementer receives: open, close, flush, and the selection of an index.
 */
package unnamed;

public interface Callback {
	void onOpen();

	void onClose();

	void onFlush();

	void onSelect(int index);
}
