package unnamed;

/**
 * Holds the font of the name list overlay that Node.drawOverlay draws; it and its metrics
 * (WorldPosition.sharedCache) are loaded together from the font id in ConfigType.counter.
 */
public class FontCache {
	/**
	 * Replace this only together with WorldPosition.sharedCache, so the font and its metrics
	 * agree.
	 */
	static BaseFont activeFont;
}
