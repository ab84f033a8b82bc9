package unnamed;

/**
 * Statics that callers reach under this name: the archive ObjectDefinition reads its definitions
 * from (group 1), set by ObjectDefinition.setArchiveSource.
 */
public class ArchiveStore {

	static IndexedCache archive;

	/**
	 * Draws the 3D view in the rectangle at (x, y), width by height (SceneView), before the
	 * overlays go over it (ResourceKey.drawAllLayers): its size is kept as the scripts read it
	 * (SpriteLoader2.pushClientSize reads clientWidth * 516328747 and clientHeight * 747316657).
	 * guess: nothing shows what secondary (the second view content type of WidgetRenderer)
	 * changes here.
	 */
	static void setViewport(int x, int y, int width, int height, boolean secondary, int guard) {
		// Stored scaled before drawing, so scripts reading it in this frame get the new size: a
		// width of 512 read back through its scale gives 512.
		client.clientWidth = width * 556648835;
		client.clientHeight = height * -385350831;
		SceneView.draw(Cipher.sharedSource, x, y, width, height);
		// guess: redrawMode (read by the component drawing, set nowhere) above 1 draws every
		// component each frame: the view drawn each frame covers those laid over it.
		client.redrawMode = 2 * -580608909;
	}

	/**
	 * Run by the script op GameHelper.markDirtyAndRefresh (mf.ajy) right after it sets
	 * client.needsRedraw. Not known: what it refreshes; client.needsRedraw is read nowhere and no
	 * uncalled method of this shape passes the op's guard, so nothing is done here.
	 */
	static void refresh(byte guard) {
	}
}
