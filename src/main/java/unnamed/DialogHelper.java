package unnamed;

/**
 * Statics that callers reach under this name: the compass sprite of the map sprite archive, its
 * group id and the entry built from it with the other map sprites (TextUtil.loadModels).
 */
public class DialogHelper {

	/** Stored as id * -966613667, read as compassId * -787687691. */
	static int compassId;

	static CacheEntry cursorEntry;
}
