package unnamed;

/**
 * Index buffer over GlBuffer. The many interface methods are aliases that forward to the same few
 * base operations, so their behaviour matches whichever alias is called.
 */
public class IndexBuffer extends GlBuffer implements IndexBufferInterface {

	@Override
	public void setCapacity(int newCapacity) {
		// Takes a count of indices, not bytes; the count is scaled by the format's byte size
		// before it reaches the base class.
		super.ensureSize(newCapacity * (this.format.size * -688464953));
	}

	DataType format;

	/**
	 * 34963 is the OpenGL element array buffer target, so binding this buffer sets the index
	 * source for draws.
	 */
	IndexBuffer(GlContext context, DataType format, boolean dynamic) {
		super(context, 34963, dynamic);
		this.format = format;
	}

	@Override
	public DataType getFormat() {
		return this.format;
	}

	@Override
	public DataType getIndexFormat() {
		return this.format;
	}

	@Override
	public void ensureSize(int newSize) {
		// Same scaling as setCapacity and resizeBuffer; keep the three in step if the size rule
		// changes.
		super.ensureSize(newSize * (this.format.size * -688464953));
	}

	@Override
	public void unmapRange() {
		super.unmapBuffer();
	}

	@Override
	public int getLength() {
		// Returns the base size unchanged, so the length is in the base class's units, not an
		// index count.
		return super.getSize();
	}

	@Override
	public long mapWrite(int offset, int length) {
		return super.mapWrite(offset, length);
	}

	@Override
	public void unmapBuffer() {
		super.unmapBuffer();
	}

	@Override
	public boolean writeBuffer(int offset, int length, long data) {
		return super.writeBuffer(offset, length, data);
	}

	@Override
	public void destroy() {
		super.release();
	}

	@Override
	public long mapRange(int offset, int length) {
		return super.mapWrite(offset, length);
	}

	@Override
	public void dispose() {
		super.release();
	}

	@Override
	public DataType getIndexType() {
		return this.format;
	}

	@Override
	public DataType getDataType() {
		return this.format;
	}

	@Override
	public long mapAccess(int offset, int length) {
		return super.mapWrite(offset, length);
	}

	@Override
	public void resizeBuffer(int newCapacity) {
		super.ensureSize(newCapacity * (this.format.size * -688464953));
	}

	@Override
	public boolean writeSpan(int offset, int length, long data) {
		return super.writeBuffer(offset, length, data);
	}

	@Override
	public void release() {
		super.release();
	}

	@Override
	public int getElementCount() {
		return super.getSize();
	}

	@Override
	public boolean writeChunk(int offset, int length, long data) {
		return super.writeBuffer(offset, length, data);
	}

	@Override
	public int getSize() {
		return super.getSize();
	}

	@Override
	public boolean writeRegion(int offset, int length, long data) {
		return super.writeBuffer(offset, length, data);
	}

	@Override
	public boolean writeBlock(int offset, int length, long data) {
		return super.writeBuffer(offset, length, data);
	}

}
