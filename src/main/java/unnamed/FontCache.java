package unnamed;

/**
 * Holds the font of the name list overlay that Node.drawOverlay draws; it and
 * ModelCache.activeModel are loaded together from the font id in ConfigType.counter.
 */
public class FontCache {
	static BaseFont activeFont;
}
