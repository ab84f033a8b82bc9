package unnamed;

/**
 * Progress of loading the native libraries and the first resources while the client starts.
 */
public class NativeLibState {
	/**
	 * 0 while jaclib loads, 1 when the groups are to be registered, 2 after; read as
	 * stage * 1775534225.
	 */
	static int stage;
	/**
	 * The groups whose progress is summed; null before registration and once all are loaded.
	 */
	static Mode2[] groups;
	/**
	 * Weighted progress already reached when the groups were registered, read as
	 * baseline * 1408674723.
	 */
	static int baseline;
}
