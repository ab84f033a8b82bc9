package server;

/**
 * Stand-in server's content: the renderers' native libraries in the library archive (30), made as
 * LibraryWriter makes the video player's: jaclib (native memory, the timer, ping), jaggl (OpenGL)
 * and jagdx (Direct3D). Their classes are the Java stand-ins in stubs/jaclib, stubs/jaggl and
 * stubs/jagdx, so each library is empty. Once the client has loaded them (ScriptDispatch2.measure)
 * it can make its OpenGL renderer of mode 5 and its Direct3D renderer, which ask for them. The
 * native software renderer (sw3d) has native methods of its own and no stand-in, so none is
 * served for it or for hw3d.
 */
final class LibraryContent {

	/** The groups, in the order the client's loader asks for the libraries (NativeLibraryLoader); jagtheora's is AudioContent's. */
	static final String[] LIBRARIES = { "jaclib", "jaggl", "jagdx" };

	static void addTo(Cache cache) {
		for (int group = 0; group < LIBRARIES.length; group++) {
			String file = LibraryWriter.fileName(LIBRARIES[group]);
			if (file != null) {
				cache.put(AudioContent.LIBRARIES, group, file, LibraryWriter.emptyLibrary());
			}
		}
	}
}
