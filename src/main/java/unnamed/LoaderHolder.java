package unnamed;

/**
 * Holds cache archive 30, opened once while the client starts.
 */
public class LoaderHolder {
	/**
	 * Null until archive 30 is opened while the client starts.
	 */
	public static IndexedCache type30Archive;
}
