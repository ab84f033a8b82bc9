package unnamed;

/**
 * Turns a decoded video frame into a sprite of the render context that the caller sets just
 * before each frame request (EntityManager.context). The frame's pixels come as offset, row
 * stride, width and height; all six forms build the same surface.
 */
public class ScriptContext implements ModelDecoder {

	/**
	 * Set by the caller before each frame request; a null context throws on any decode.
	 */
	RenderContext renderContext;

	@Override
	public Object decodeFrame(int[] data, int offset, int scanline, int width, int height, boolean flag) {
		// All six forms pass the same arguments, so which one a decoder calls changes nothing.
		return this.renderContext.createIndexedSurface(data, offset, scanline, width, height, flag);
	}

	@Override
	public Object decodeTexture(int[] data, int offset, int scanline, int width, int height, boolean flag) {
		return this.renderContext.createIndexedSurface(data, offset, scanline, width, height, flag);
	}

	@Override
	public Object decodeMesh(int[] data, int offset, int scanline, int width, int height, boolean flag) {
		return this.renderContext.createIndexedSurface(data, offset, scanline, width, height, flag);
	}

	@Override
	public Object decodeSkin(int[] data, int offset, int scanline, int width, int height, boolean flag) {
		return this.renderContext.createIndexedSurface(data, offset, scanline, width, height, flag);
	}

	@Override
	public Object decodeWithFlag(int[] data, int offset, int scanline, int width, int height, boolean flag, byte check) {
		// check is not read.
		return this.renderContext.createIndexedSurface(data, offset, scanline, width, height, flag);
	}

	@Override
	public Object decodeAnimation(int[] data, int offset, int scanline, int width, int height, boolean flag) {
		return this.renderContext.createIndexedSurface(data, offset, scanline, width, height, flag);
	}

	/**
	 * Opens url through the page that holds the applet, where PathFinder2.openUrl falls back to it:
	 * mode 3 (a link not meant for a new window) replaces the page, the others (0 on Windows, 2
	 * elsewhere) open it in a new window. guess: the modes 0 and 2 differ in nothing the callers
	 * show. A malformed url or a page that refuses opens nothing, as the Desktop path does.
	 */
	static void openLink(String url, int mode, int guard) {
		try {
			// Only mode 3 opens in _top; any other value opens _blank, and every failure is
			// swallowed.
			GameShell.applet.getAppletContext().showDocument(new java.net.URL(url), mode == 3 ? "_top" : "_blank");
		} catch (Exception ignored) {
		}
	}
}
