package unnamed;

import jaggl.OpenGL;

/**
 * A run of consecutive GL display lists, one per index: what is drawn between begin(index) and
 * end() is recorded into list index, and call replays it.
 */
public class DisplayList {

	final GlState context;
	/** The GL name of list 0; list index is base + index. */
	final int base;

	DisplayList(GlState context, int count) {
		this.context = context;
		// glGenLists returns the first of count consecutive names, or 0 when it could make none.
		this.base = OpenGL.glGenLists(count);
	}

	/** Starts recording list index; 4864 is GL_COMPILE. */
	void begin(int index) {
		OpenGL.glNewList(base + index, 4864);
	}

	void end() {
		OpenGL.glEndList();
	}

	void call(char index) {
		// A char index is never negative: 0 to 65535.
		OpenGL.glCallList(base + index);
	}
}
