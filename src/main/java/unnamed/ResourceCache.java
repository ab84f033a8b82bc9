package unnamed;

/**
 * Statics that callers reach on this name: the render entry made from the single "otherlevel" map
 * sprite (see RegionMatcher and TextUtil.loadModels).
 */
public class ResourceCache
{
	/**
	 * A static field with no initializer, so it reads null until some code assigns it.
	 */
	static CacheEntry sharedState;
}
