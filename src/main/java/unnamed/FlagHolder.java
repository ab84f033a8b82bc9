package unnamed;

/**
 * Cursor of the scripts over the quick-chat search results (PacketTracker.searchResults): how many
 * of them have been handed out since the last search. Read as pendingCount * 2065954025.
 */
public class FlagHolder {
	/**
	 * Stored scaled, so the raw field means nothing without the read multiplier.
	 */
	static int pendingCount;
}
