/*
 * Index buffer over GlBuffer that records the index DataType and sizes its storage from it. Many
 * interface methods share one body. The three sizing calls multiply an element count by the type's
 * size. The phase getters all return format, the size getters return the parent size, and the
 * write calls forward to tryReplace.
 */
package unnamed;

public class IndexBuffer extends GlBuffer implements PhaseController {

	@Override
	public void setCurrentPhase(int newCapacity) {
		// The argument is an element count. It is multiplied by the element size read from format,
		// so a type of size 2 turns 300 indices into 600 for ensureSize.
		super.ensureSize(newCapacity * (this.format.size * -688464953));
	}

	/**
	 * Not final, and it is read on every sizing call, so replacing it changes the size of later
	 * ensureSize requests.
	 */
	DataType format;

	IndexBuffer(GlContext context, DataType format, boolean dynamic) {
		super(context, 34963, dynamic);
		this.format = format;
	}

	@Override
	public DataType getCurrentPhase() {
		return this.format;
	}

	@Override
	public DataType getNextPhase() {
		return this.format;
	}

	@Override
	public void setBaseLevel(int newSize) {
		// Same scaling as setCurrentPhase and setFallbackLevel; keep the three in step if the size rule
		// changes.
		super.ensureSize(newSize * (this.format.size * -688464953));
	}

	@Override
	public void reset2() {
		super.clearAll();
	}

	@Override
	public int capacity() {
		return super.size();
	}

	@Override
	public long getSlot(int offset, int length) {
		return super.getSlot(offset, length);
	}

	@Override
	public void clearAll() {
		super.clearAll();
	}

	@Override
	public boolean tryReplace(int offset, int length, long data) {
		return super.tryReplace(offset, length, data);
	}

	@Override
	public void reset() {
		// reset, close and stop release the buffer, while reset2 and clearAll call clearAll
		// instead. The two groups are not interchangeable.
		super.release();
	}

	@Override
	public long getKeyLow(int offset, int length) {
		return super.getSlot(offset, length);
	}

	@Override
	public void close() {
		super.release();
	}

	@Override
	public DataType getPrevPhase() {
		return this.format;
	}

	@Override
	public DataType getDefaultPhase() {
		return this.format;
	}

	/**
	 * getKeyHigh and getKeyLow both return the same getSlot value for the same range.
	 */
	@Override
	public long getKeyHigh(int offset, int length) {
		return super.getSlot(offset, length);
	}

	@Override
	public void setFallbackLevel(int newCapacity) {
		super.ensureSize(newCapacity * (this.format.size * -688464953));
	}

	@Override
	public boolean tryAdd(int offset, int length, long data) {
		return super.tryReplace(offset, length, data);
	}

	@Override
	public void stop() {
		super.release();
	}

	@Override
	public int count() {
		return super.size();
	}

	@Override
	public boolean tryRemove(int offset, int length, long data) {
		return super.tryReplace(offset, length, data);
	}

	@Override
	public int size() {
		return super.size();
	}

	@Override
	public boolean tryInsert(int offset, int length, long data) {
		return super.tryReplace(offset, length, data);
	}

	@Override
	public boolean tryUpdate(int offset, int length, long data) {
		return super.tryReplace(offset, length, data);
	}

	@Override
	public boolean upload(int offset, int length, long data) {
		return super.tryReplace(offset, length, data);
	}
}
