package unnamed;

/**
 * The tile sets of the map area (FrameSink.getMediaSet): primary the scene shown, secondary the
 * scene being built, or null.
 */
public class MediaSet {

	final SceneTile[][][] primary;

	final SceneTile[][][] secondary;

	/**
	 * The arrays are stored, not copied, so changes made to them show here.
	 */
	MediaSet(SceneTile[][][] primary, SceneTile[][][] secondary) {
		this.primary = primary;
		this.secondary = secondary;
	}
}
