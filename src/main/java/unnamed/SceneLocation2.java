package unnamed;

/**
 * Statics that callers reach under this name: the archive of ComponentType.TYPE_1, opened while
 * loading and handed to the sprite loader (SequenceTable.settingsCache).
 */
public class SceneLocation2 {

	/**
	 * Null until loading opens it; the sprite loader is handed this value.
	 */
	static IndexedCache type1Archive;
}
