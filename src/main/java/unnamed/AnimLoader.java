package unnamed;

/**
 * Holds the text data archive that the client opens while loading; text loaders and formatters
 * are built on it.
 */
public class AnimLoader {

	/**
	 * Null until assigned during loading; anything built from it must come after.
	 */
	public static IndexedCache textDataArchive;
}
