package unnamed;

/**
 * Holds cache archive 18, opened once while the client starts.
 */
public class SceneArchives {
	/**
	 * Null until opened at startup; a reader before then sees null.
	 */
	public static IndexedCache type18Archive;
}
