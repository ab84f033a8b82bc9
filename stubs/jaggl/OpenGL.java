package jaggl;

import java.awt.Canvas;

/**
 * Stand-in for the jaggl OpenGL binding (the native GL context on a canvas and the GL entry
 * points). No graphics hardware is used: every call is accepted and draws nothing, names and
 * surface handles are handed out from counters, and the questions the renderer asks (framebuffer
 * status) get the answer a working driver gives. Only the members the client calls are here.
 */
public class OpenGL {

	/** Last GL object name handed out (textures, buffers, framebuffers share one counter). */
	private static int lastName;

	/** Last surface handle handed out; 0 is never used, it means failure to the caller. */
	private static long lastSurface;

	/** GL_FRAMEBUFFER_COMPLETE_EXT. */
	private static final int FRAMEBUFFER_COMPLETE = 36053;

	/** The surface made current by setSurface, 0 for none. */
	private long currentSurface;

	private static synchronized void genNames(int count, int[] names, int offset) {
		for (int i = 0; i < count; i++) {
			names[offset + i] = ++lastName;
		}
	}

	private static synchronized long newSurface() {
		return ++lastSurface;
	}

	/**
	 * Creates the context on the canvas with the given colour, depth, stencil and sample bits and
	 * returns its surface handle (never 0, which would mean failure).
	 */
	public long init(Canvas canvas, int redBits, int greenBits, int blueBits, int depthBits, int stencilBits, int samples) {
		currentSurface = newSurface();
		return currentSurface;
	}

	public boolean setSurface(long surface) {
		currentSurface = surface;
		return true;
	}

	public void surfaceResized(long surface) {
	}

	public void swapBuffers(long surface) {
	}

	public void releaseSurface(Canvas canvas, long surface) {
		if (currentSurface == surface) {
			currentSurface = 0L;
		}
	}

	/** Reserves range consecutive display list names and returns the first. */
	public static synchronized int glGenLists(int range) {
		// A range of 0 still gives a name here and reserves none; OpenGL gives 0 for it.
		int first = lastName + 1;
		lastName += range;
		return first;
	}

	public static void glNewList(int list, int mode) {
	}

	public static void glEndList() {
	}

	public static void glCallList(int list) {
	}

	public static void glGenTextures(int count, int[] names, int offset) {
		genNames(count, names, offset);
	}

	public static void glGenBuffersARB(int count, int[] names, int offset) {
		genNames(count, names, offset);
	}

	public static void glGenFramebuffersEXT(int count, int[] names, int offset) {
		genNames(count, names, offset);
	}

	public static int glCheckFramebufferStatusEXT(int target) {
		return FRAMEBUFFER_COMPLETE;
	}

	/** No buffer memory exists behind the stand-in, so mapping answers as a failed map does: 0. */
	public static long glMapBufferARB(int target, int access) {
		return 0L;
	}

	public static boolean glUnmapBufferARB(int target) {
		// Answers true although mapping never succeeds here; OpenGL gives false and raises
		// GL_INVALID_OPERATION for a buffer that is not mapped.
		return true;
	}

	public static void glBindTexture(int target, int texture) {
	}

	public static void glBindBufferARB(int target, int buffer) {
	}

	public static void glBindFramebufferEXT(int target, int framebuffer) {
	}

	public static void glBufferDataARBub(int target, int size, byte[] data, int offset, int usage) {
	}

	public static void glBufferSubDataARBa(int target, int offset, int size, long address) {
	}

	public static void glFramebufferTexture2DEXT(int target, int attachment, int textarget, int texture, int level) {
	}

	public static void glFramebufferRenderbufferEXT(int target, int attachment, int renderbufferTarget, int renderbuffer) {
	}

	public static void glBlitFramebufferEXT(int srcX0, int srcY0, int srcX1, int srcY1, int dstX0, int dstY0, int dstX1,
			int dstY1, int mask, int filter) {
	}

	public static void glDrawBuffer(int mode) {
	}

	public static void glGenerateMipmapEXT(int target) {
	}

	public static void glTexParameteri(int target, int name, int value) {
	}

	public static void glTexImage2Di(int target, int level, int internalFormat, int width, int height, int border, int format,
			int type, int[] pixels, int offset) {
	}

	public static void glTexImage2Df(int target, int level, int internalFormat, int width, int height, int border, int format,
			int type, float[] pixels, int offset) {
	}

	public static void glTexImage2Dub(int target, int level, int internalFormat, int width, int height, int border, int format,
			int type, byte[] pixels, int offset) {
	}

	public static void glTexGeni(int coord, int name, int value) {
	}

	public static void glTexGenfv(int coord, int name, float[] values, int offset) {
	}

	public static void glEnable(int capability) {
	}

	public static void glDisable(int capability) {
	}

	public static void glUseProgram(int program) {
	}

	/** Every name is taken for an active uniform; locations come from the shared counter. */
	public static int glGetUniformLocation(int program, String name) {
		// Asking twice for one name gives two locations here; OpenGL gives the same location for a
		// name in a linked program.
		int[] location = new int[1];
		genNames(1, location, 0);
		return location[0];
	}

	public static void glUniform1i(int location, int value) {
	}

	public static void glUniform1f(int location, float x) {
	}

	public static void glUniform2f(int location, float x, float y) {
	}

	public static void glUniform3f(int location, float x, float y, float z) {
	}

	public static void glUniform4f(int location, float x, float y, float z, float w) {
	}

	public static void glUniform4fv(int location, int count, float[] values, int offset) {
	}

	public static void glUniformMatrix4fv(int location, int count, boolean transpose, float[] values, int offset) {
	}

	/** Shader and program names come from the same counter as the other names. */
	public static int glCreateShader(int type) {
		// Any type gets a name here, where OpenGL gives 0 for a type it does not know.
		int[] name = new int[1];
		genNames(1, name, 0);
		return name[0];
	}

	public static void glShaderSource(int shader, int count, String[] strings, int[] lengths, int lengthsOffset) {
	}

	public static void glCompileShader(int shader) {
	}

	/** GL_COMPILE_STATUS reads true, as for source a driver takes. */
	public static void glGetShaderiv(int shader, int name, int[] values, int offset) {
		values[offset] = name == 35713 ? 1 : 0;
	}

	public static void glDeleteShader(int shader) {
	}

	public static int glCreateProgram() {
		int[] name = new int[1];
		genNames(1, name, 0);
		return name[0];
	}

	public static void glAttachShader(int program, int shader) {
	}

	public static void glLinkProgram(int program) {
	}

	/** GL_LINK_STATUS reads true. */
	public static void glGetProgramiv(int program, int name, int[] values, int offset) {
		values[offset] = name == 35714 ? 1 : 0;
	}

	public static void glDeleteProgram(int program) {
	}

	public static void glMatrixMode(int mode) {
	}

	public static void glLoadIdentity() {
	}

	public static void glPushMatrix() {
	}

	public static void glPopMatrix() {
	}

	public static void glScalef(float x, float y, float z) {
	}

	public static void glTranslatef(float x, float y, float z) {
	}

	public static void glColor4ub(byte red, byte green, byte blue, byte alpha) {
	}

	public static void glBegin(int mode) {
	}

	public static void glEnd() {
	}

	public static void glVertex2i(int x, int y) {
	}

	public static void glTexCoord2f(float s, float t) {
	}

	public static void glMultiTexCoord2f(int unit, float s, float t) {
	}

	/** Every extension the renderer asks about is there, as on a current driver. */
	public boolean isExtensionAvailable(String name) {
		return true;
	}

	/** A surface on another canvas of the context; never 0. */
	public long prepareSurface(Canvas canvas) {
		return newSurface();
	}

	public static void glActiveTexture(int unit) {
	}

	public static void glTexEnvi(int target, int name, int value) {
	}

	public static void glShadeModel(int mode) {
	}

	public static void glDepthFunc(int function) {
	}

	public static void glDepthMask(boolean write) {
	}

	public static void glBlendFuncSeparate(int sourceColour, int destinationColour, int sourceAlpha, int destinationAlpha) {
	}

	public static void glViewport(int x, int y, int width, int height) {
	}

	public static void glScissor(int x, int y, int width, int height) {
	}

	public static void glOrtho(double left, double right, double bottom, double top, double near, double far) {
	}

	public static void glLightfv(int light, int name, float[] values, int offset) {
	}

	public static void glLightModelfv(int name, float[] values, int offset) {
	}

	public static void glLineWidth(float width) {
	}

	public static void glVertex2f(float x, float y) {
	}

	public static void glVertex3f(float x, float y, float z) {
	}

	public static void glClearColor(float red, float green, float blue, float alpha) {
	}

	public static void glClear(int mask) {
	}

	public static void glFinish() {
	}

	/** Reads nothing back: the pixels are left as they are (the caller's array starts all 0). */
	public static void glReadPixelsi(int x, int y, int width, int height, int format, int type, int[] pixels, int offset) {
	}

	public static void glTexSubImage2Di(int target, int level, int x, int y, int width, int height, int format, int type, int[] pixels, int offset) {
	}

	public static void glTexSubImage2Dub(int target, int level, int x, int y, int width, int height, int format, int type, byte[] pixels,
			int offset) {
	}

	/**
	 * Deleted names are never handed out again here, where OpenGL may reuse them.
	 */
	public static void glDeleteTextures(int count, int[] names, int offset) {
	}

	public static void glDeleteFramebuffersEXT(int count, int[] names, int offset) {
	}

	/** The limits a current driver reports: 4 texture units, 8 lights; 0 for anything else. */
	public static void glGetIntegerv(int name, int[] values, int offset) {
		switch (name) {
			case 34018: // GL_MAX_TEXTURE_UNITS
				values[offset] = 4;
				break;
			case 3377: // GL_MAX_LIGHTS
				values[offset] = 8;
				break;
			default:
				values[offset] = 0;
		}
	}

	public static void glClientActiveTexture(int unit) {
	}

	public static void glDeleteBuffersARB(int count, int[] names, int offset) {
	}

	public static void glGenRenderbuffersEXT(int count, int[] names, int offset) {
		genNames(count, names, offset);
	}

	public static void glBindRenderbufferEXT(int target, int renderbuffer) {
	}

	public static void glRenderbufferStorageEXT(int target, int internalFormat, int width, int height) {
	}

	public static void glDeleteRenderbuffersEXT(int count, int[] names, int offset) {
	}

	public static void glTexEnvfv(int target, int name, float[] values, int offset) {
	}

	public static void glAlphaFunc(int function, float reference) {
	}

	public static void glFogi(int name, int value) {
	}

	public static void glFogf(int name, float value) {
	}

	public static void glFogfv(int name, float[] values, int offset) {
	}

	public static void glLoadMatrixf(float[] matrix, int offset) {
	}

	public static void glMultMatrixf(float[] matrix, int offset) {
	}

	public static void glDepthRange(double near, double far) {
	}

	public static void glLightf(int light, int name, float value) {
	}

	public static void glVertexPointer(int size, int type, int stride, long pointer) {
	}

	public static void glNormalPointer(int type, int stride, long pointer) {
	}

	public static void glColorPointer(int size, int type, int stride, long pointer) {
	}

	public static void glTexCoordPointer(int size, int type, int stride, long pointer) {
	}

	public static void glEnableClientState(int array) {
	}

	public static void glDisableClientState(int array) {
	}

	public static void glDrawArrays(int mode, int first, int count) {
	}

	public static void glDrawElements(int mode, int count, int type, long indices) {
	}

	public static void glPixelStorei(int name, int value) {
	}

	public static void glTexSubImage2Df(int target, int level, int x, int y, int width, int height, int format, int type, float[] pixels,
			int offset) {
	}

	public static void glTexImage3Dub(int target, int level, int internalFormat, int width, int height, int depth, int border,
			int format, int type, byte[] pixels, int offset) {
	}

	public static void glRenderbufferStorageMultisampleEXT(int target, int samples, int internalFormat, int width, int height) {
	}
}
