package unnamed;

/**
 * Holder of statics the code reaches on this name.
 */
public class ClientSettings {

	/**
	 * The menu's text colour (0xRRGGBB) for the entry under the mouse, set with the other menu
	 * looks by a script; stored scaled, read as pendingMode * -1214632169.
	 */
	static int pendingMode;
}
