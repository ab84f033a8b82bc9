package unnamed;

/**
 * Native texture store of the native software renderer: the textures that models, sprite batches,
 * meshes and glyphs made while it is the active buffer are uploaded into, up to size bytes.
 */
public class TextureBuffer extends Node2 {
	/** Zero once released. */
	long nativeid;

	TextureBuffer(NativeSoftwareRenderer renderer, int size) {
		// The native handle stays here until releaseState frees it.
		nativeid = create(renderer, size);
	}

	native long create(NativeSoftwareRenderer renderer, int size);

	/** Ends the frame for the store: textures not used since the last call may be dropped. */
	native void flush(long id);

	native void release(long id);

	void flushState() {
		flush(nativeid);
	}

	void releaseState() {
		// Guards against a double release: after the first call nativeid is zero, and later calls
		// do nothing.
		if (nativeid != 0L) {
			release(nativeid);
			nativeid = 0L;
		}
	}
}
