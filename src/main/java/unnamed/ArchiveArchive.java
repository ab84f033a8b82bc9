package unnamed;

/**
 * Holds cache archive 19, opened once while the client starts.
 */
public class ArchiveArchive {
	/**
	 * Null until start-up assigns it, so readers must run after that.
	 */
	public static IndexedCache type19Archive;
}
