package unnamed;

import jaggl.OpenGL;

/**
 * An EXT renderbuffer of GlContext (a framebuffer's depth buffer), attached at the point
 * FramebufferObject names. Its name is given back to the context when it is let go of.
 */
public class GlRenderbuffer implements PixelWriter {

	/**
	 * Shared by all instances; the name is read from it right after glGenRenderbuffersEXT.
	 */
	static final int[] nameBuffer = new int[1];

	final GlContext context;
	final int width;
	final int height;
	/** Renderbuffer name, 0 once given back. */
	int name;

	GlRenderbuffer(GlContext context, int internalFormat, int width, int height) {
		this.context = context;
		this.width = width;
		this.height = height;
		OpenGL.glGenRenderbuffersEXT(1, nameBuffer, 0);
		name = nameBuffer[0];
		OpenGL.glBindRenderbufferEXT(/* GL_RENDERBUFFER_EXT */36161, name);
		// Left bound once its storage is set.
		OpenGL.glRenderbufferStorageEXT(36161, internalFormat, width, height);
	}

	/** Attaches the renderbuffer at attachment of the bound framebuffer. */
	public void setMode1(int attachment) {
		OpenGL.glFramebufferRenderbufferEXT(/* GL_FRAMEBUFFER_EXT */36160, attachment, 36161, name);
	}

	public void setMode2(int attachment) {
		setMode1(attachment);
	}

	public void setMode3(int attachment) {
		setMode1(attachment);
	}

	public void setMode4(int attachment) {
		setMode1(attachment);
	}

	public void setMode5(int attachment) {
		setMode1(attachment);
	}

	final void release() {
		// name is zeroed so reset, close, stop and finalize give it back at most once between
		// them.
		if (name != 0) {
			// The name goes back through the context rather than a GL call here; finalize calls
			// this too, on Java's finalizer thread.
			context.deleteRenderbuffer(name);
			name = 0;
		}
	}

	public void reset() {
		release();
	}

	public void close() {
		release();
	}

	public void stop() {
		release();
	}

	@Override
	protected void finalize() throws Throwable {
		release();
		super.finalize();
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getCount() {
		return width;
	}

	public int getOriginX() {
		return height;
	}

	public int getOriginY() {
		return width;
	}

	public int getPadding() {
		return height;
	}
}
