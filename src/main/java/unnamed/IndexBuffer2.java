package unnamed;

/**
 * One vertex attribute stream of a mesh: the buffer holding it, the GL component type (5121 =
 * GL_UNSIGNED_BYTE), the component count per vertex and the byte offset of the first vertex.
 */
public class IndexBuffer2 {

	final LongTable buffer;
	final int type;
	final int size;
	/**
	 * Bytes from the start of buffer to the first vertex's components.
	 */
	final int offset;

	IndexBuffer2(LongTable buffer, int type, int size, int offset) {
		this.buffer = buffer;
		this.type = type;
		this.size = size;
		this.offset = offset;
	}
}
