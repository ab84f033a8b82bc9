package unnamed;

/**
 * Vertex buffer over GlBuffer. Each sizing alias stores the tag, then grows storage.
 */
public class VertexBuffer extends GlBuffer implements VertexBufferInterface {

	byte tag;

	VertexBuffer(GlContext context, boolean dynamic) {
		// 34962 is the OpenGL array buffer target.
		super(context, 34962, dynamic);
	}

	int getTag() {
		return this.tag;
	}

	@Override
	public int getElementCount() {
		return super.getSize();
	}

	@Override
	public boolean allocate(int capacity, int tag) {
		// The tag is kept as a byte, so only its low 8 bits survive; getTag then sign-extends, for
		// example 200 reads back as -56.
		this.tag = (byte) tag;
		super.ensureSize(capacity);
		// Always reports success; a failure in ensureSize can only surface as an exception.
		return true;
	}

	@Override
	public boolean resize(int size, int tag) {
		// resize, prepare, configure, setup, initialize, reserve and allocate all do the same
		// thing; change them together.
		this.tag = (byte) tag;
		super.ensureSize(size);
		return true;
	}

	@Override
	public long mapRange(int offset, int length) {
		return super.mapWrite(offset, length);
	}

	@Override
	public int getSize() {
		return super.getSize();
	}

	@Override
	public boolean setup(int capacity, int tag) {
		this.tag = (byte) tag;
		super.ensureSize(capacity);
		return true;
	}

	@Override
	public boolean writeChunk(int offset, int length, long data) {
		return super.writeBuffer(offset, length, data);
	}

	@Override
	public boolean writeBuffer(int offset, int length, long data) {
		return super.writeBuffer(offset, length, data);
	}

	@Override
	public boolean initialize(int capacity, int tag) {
		this.tag = (byte) tag;
		super.ensureSize(capacity);
		return true;
	}

	@Override
	public int getLength() {
		return super.getSize();
	}

	@Override
	public boolean writeBlock(int offset, int length, long data) {
		return super.writeBuffer(offset, length, data);
	}

	@Override
	public boolean writeSpan(int offset, int length, long data) {
		return super.writeBuffer(offset, length, data);
	}

	@Override
	public long mapWrite(int offset, int length) {
		return super.mapWrite(offset, length);
	}

	@Override
	public boolean prepare(int size, int tag) {
		this.tag = (byte) tag;
		super.ensureSize(size);
		return true;
	}

	@Override
	public boolean reserve(int capacity, int tag) {
		this.tag = (byte) tag;
		super.ensureSize(capacity);
		return true;
	}

	int getTagValue() {
		return this.tag;
	}

	@Override
	public boolean writeRegion(int offset, int length, long data) {
		return super.writeBuffer(offset, length, data);
	}

	@Override
	public void dispose() {
		super.release();
	}

	@Override
	public void destroy() {
		super.release();
	}

	@Override
	public boolean configure(int size, int tag) {
		this.tag = (byte) tag;
		super.ensureSize(size);
		return true;
	}

	@Override
	public void release() {
		super.release();
	}

	@Override
	public void unmapBuffer() {
		super.unmapBuffer();
	}

	@Override
	public void unmapRange() {
		super.unmapBuffer();
	}

	@Override
	public long mapAccess(int offset, int length) {
		return super.mapWrite(offset, length);
	}

}
