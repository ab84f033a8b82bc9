package unnamed;

import jaggl.OpenGL;

/**
 * A GL element array buffer that a list of triangle indices is uploaded to before each indexed
 * draw. type is the GL index type of the last upload (5123 = GL_UNSIGNED_SHORT).
 */
public class ElementArray {

	static final int ELEMENT_ARRAY_BUFFER = 34963;

	final GlContext context;
	final int name;
	int type;
	int length;

	ElementArray(GlContext context, int type, byte[] data, int length) {
		this.context = context;
		int[] names = new int[1];
		OpenGL.glGenBuffersARB(1, names, 0);
		this.name = names[0];
		// The buffer is filled at once, so it is never drawn from empty.
		upload(type, data, length);
	}

	/**
	 * Replaces the buffer's contents with the first length bytes of data (35040 =
	 * GL_STREAM_DRAW, as the list is rebuilt for every draw).
	 */
	void upload(int type, byte[] data, int length) {
		// The bind must come first: glBufferDataARB acts on the buffer bound to the target.
		OpenGL.glBindBufferARB(ELEMENT_ARRAY_BUFFER, this.name);
		OpenGL.glBufferDataARBub(ELEMENT_ARRAY_BUFFER, length, data, 0, 35040);
		// type and length always describe the data of the last upload.
		this.type = type;
		this.length = length;
	}
}
