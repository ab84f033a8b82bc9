package unnamed;

/**
 * The cursor a widget's menu option shows (CachedDefinition, as the channel of each queued option).
 */
public class TabState {

	/**
	 * The cursor of option index of node, -1 for the default one (queueRequest then takes
	 * client.defaultChannel). guess: the code holds no per-option cursors (no decoder field and no
	 * script op sets any; only the target option has one, seedDx), so every option gets the default.
	 */
	static int getActionCursor(WidgetNode node, int index, int guard) {
		// A fixed -1, so queueRequest must keep reading -1 as "use the default", not as a cursor
		// id.
		return -1;
	}
}
