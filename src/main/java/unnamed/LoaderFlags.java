package unnamed;

/**
 * Holds whether the session's media sets have been loaded; AssetLoader.loadStaticMedia sets it once
 * both loads have finished.
 */
public class LoaderFlags {

	/**
	 * Stays false until AssetLoader.loadStaticMedia has finished both loads.
	 */
	static boolean loaded;
}
