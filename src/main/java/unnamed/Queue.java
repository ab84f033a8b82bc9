package unnamed;

/**
 * Holds cache archive 22, opened once while the client starts.
 */
public class Queue {
	/**
	 * Null until the archive is opened while the client starts.
	 */
	public static IndexedCache type22Archive;
}
