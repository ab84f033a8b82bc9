/*
 * Vertex buffer over GlBuffer that keeps a one-byte tag and passes sizes to ensureSize unscaled.
 * Its interface methods fall into groups that share one body each. The sizing calls store the tag,
 * grow the storage and return true. The write calls forward to tryReplace, and the slot and key
 * getters forward to getSlot. The teardown calls go to release or clearAll.
 */
package unnamed;

public class VertexBuffer extends GlBuffer implements Listener, PersistentBuffer {

	/**
	 * Set only by the sizing calls. The cast keeps the low 8 bits, so tag 300 reads back as 44 and
	 * tag 200 as -56.
	 */
	byte tag;

	VertexBuffer(GlContext context, boolean dynamic) {
		super(context, 34962, dynamic);
	}

	/**
	 * getTag and getTagValue return the same sign-extended byte.
	 */
	int getTag() {
		return this.tag;
	}

	@Override
	public int count() {
		return super.size();
	}

	@Override
	public boolean allocate(int capacity, int tag) {
		this.tag = (byte) tag;
		// Unlike IndexBuffer, capacity reaches ensureSize without any element-size scaling. The
		// tag is stored before the resize. The result is true whenever ensureSize returns, so it
		// reports no outcome.
		super.ensureSize(capacity);
		return true;
	}

	@Override
	public boolean accepts(int size, int tag) {
		// accepts, wantsInput, tryConsume, canHandle, isBound, shouldRetain and allocate all do the same
		// thing; change them together.
		this.tag = (byte) tag;
		super.ensureSize(size);
		return true;
	}

	@Override
	public long getKeyLow(int offset, int length) {
		return super.getSlot(offset, length);
	}

	@Override
	public int size() {
		return super.size();
	}

	@Override
	public boolean canHandle(int capacity, int tag) {
		this.tag = (byte) tag;
		super.ensureSize(capacity);
		return true;
	}

	@Override
	public boolean tryRemove(int offset, int length, long data) {
		return super.tryReplace(offset, length, data);
	}

	@Override
	public boolean tryReplace(int offset, int length, long data) {
		return super.tryReplace(offset, length, data);
	}

	@Override
	public boolean isBound(int capacity, int tag) {
		this.tag = (byte) tag;
		super.ensureSize(capacity);
		return true;
	}

	@Override
	public int capacity() {
		return super.size();
	}

	@Override
	public boolean tryUpdate(int offset, int length, long data) {
		return super.tryReplace(offset, length, data);
	}

	@Override
	public boolean tryAdd(int offset, int length, long data) {
		return super.tryReplace(offset, length, data);
	}

	@Override
	public long getSlot(int offset, int length) {
		return super.getSlot(offset, length);
	}

	@Override
	public boolean wantsInput(int size, int tag) {
		this.tag = (byte) tag;
		super.ensureSize(size);
		return true;
	}

	@Override
	public boolean shouldRetain(int capacity, int tag) {
		this.tag = (byte) tag;
		super.ensureSize(capacity);
		return true;
	}

	int getTagValue() {
		return this.tag;
	}

	@Override
	public boolean tryInsert(int offset, int length, long data) {
		return super.tryReplace(offset, length, data);
	}

	@Override
	public void dispose() {
		// dispose, reset, update, unbind, close and stop all call release, while clearAll and
		// reset2 call clearAll instead.
		super.release();
	}

	@Override
	public void reset() {
		super.release();
	}

	@Override
	public boolean tryConsume(int size, int tag) {
		this.tag = (byte) tag;
		super.ensureSize(size);
		return true;
	}

	@Override
	public void update() {
		super.release();
	}

	@Override
	public void clearAll() {
		super.clearAll();
	}

	@Override
	public void reset2() {
		super.clearAll();
	}

	@Override
	public long getKeyHigh(int offset, int length) {
		return super.getSlot(offset, length);
	}

	@Override
	public boolean tryHandle(int size, int tag) {
		// tryHandle has the same body as the other sizing calls, including the unconditional true.
		this.tag = (byte) tag;
		super.ensureSize(size);
		return true;
	}

	@Override
	public boolean upload(int offset, int length, long data) {
		return super.tryReplace(offset, length, data);
	}

	@Override
	public void unbind() {
		super.release();
	}

	@Override
	public void close() {
		super.release();
	}

	@Override
	public void stop() {
		super.release();
	}

}
