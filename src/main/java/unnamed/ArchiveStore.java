package unnamed;

/**
 * Statics that callers reach under this name: the archive ObjectDefinition reads its definitions
 * from (group 1), set by ObjectDefinition.setArchiveSource.
 */
public class ArchiveStore {

	static IndexedCache archive;

	/**
	 * The 3D view is drawn in the rectangle at (x, y), width by height: its size is kept as the
	 * scripts read it (SpriteLoader2.pushClientSize reads clientWidth * 516328747 and clientHeight
	 * * 747316657). guess: nothing shows what secondary (the second view content type of
	 * WidgetRenderer) or the corner change here; the scene drawing that reads them is not in the
	 * code.
	 */
	static void setViewport(int x, int y, int width, int height, boolean secondary, int guard) {
		client.clientWidth = width * 556648835;
		client.clientHeight = height * -385350831;
	}

	/**
	 * Run by the script op GameHelper.markDirtyAndRefresh (mf.ajy) right after it sets
	 * client.needsRedraw. Not known: what it refreshes; client.needsRedraw is read nowhere and no
	 * uncalled method of this shape passes the op's guard, so nothing is done here.
	 */
	static void refresh(byte guard) {
	}
}
