package unnamed;

/**
 * Statics that callers reach on this name: the switch of the client's renderer, which
 * ComponentType.sendCommand asks for.
 */
public class Crypto {

	/**
	 * Makes the client draw with the renderer of the given mode (RenderMode.createRenderer: 0 the
	 * Java one, 2 the native software one, 1 and 5 OpenGL, 3 Direct3D) on the client's canvas. The
	 * old renderer and what was built with it are let go first (BufferedPageStream.clearClientCaches),
	 * and the mode that runs is stored in optionSubPanel (optionPanel holds the mode asked for, as
	 * BuildFlags sets them). A mode that cannot be made leaves the Java one in its place, with 0
	 * in optionSubPanel: WidgetGroup.buildDetectionFlags reads optionSubPanel after each mode it
	 * tries to learn whether that mode came up, and the callers that change the mode from the
	 * options go on drawing.
	 * guess: the shader archive the device renderers read is ModelLoader.type35Archive, the one
	 * archive the code loads and reads nowhere else; the texture source is ObjectCache2.cacheLoader,
	 * as the other renderers the code makes take it; no extra flags are passed. Not known: where the
	 * message (a localized text) is shown and what the flag selects, so neither is used.
	 */
	static void writeFlag(int mode, String message, boolean flag, int guard) {
		if (Cipher.sharedSource != null) {
			BufferedPageStream.clearClientCaches((byte) -1);
		}
		// A renderer made after a change of window draws on the canvas in its new window.
		WindowController.placeCanvas();
		try {
			Cipher.sharedSource = FaceData.createRenderer(mode, AudioResampler.canvas, ObjectCache2.cacheLoader, ModelLoader.type35Archive, 0, 0);
		} catch (Throwable failure) {
			if (mode == 0) {
				throw failure;
			}
			mode = 0;
			Cipher.sharedSource = FaceData.createRenderer(mode, AudioResampler.canvas, ObjectCache2.cacheLoader, ModelLoader.type35Archive, 0, 0);
		}
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.optionSubPanel, mode, 0);
	}
}
