package unnamed;

/**
 * Statics that callers reach on this name: the step that readies the minimap image before a
 * minimap component is drawn.
 */
public class MinimapRenderer {

	/**
	 * guess: rebuilds the minimap image (EntityUpdater.renderCache) on the main renderer when the
	 * local player's plane differs from the one it was built for, before WidgetRenderer draws the
	 * minimap layer from it; RenderUtil.syncSelectedState is the uncalled rebuild of that shape
	 * (SoundSettings.refreshMinimap is its twin).
	 */
	static void prepare(short guard) {
		// The guard is not passed on; each call hands over Cipher.sharedSource as it is at that
		// moment.
		RenderUtil.syncSelectedState(Cipher.sharedSource, (byte) 0);
	}
}
