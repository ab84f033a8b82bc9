package unnamed;

/**
 * Holds cache archive 7, opened once while the client starts.
 */
public class ArchiveSlot {
	/**
	 * Null until start-up assigns it, so readers must run after that.
	 */
	public static IndexedCache type7Archive;
}
