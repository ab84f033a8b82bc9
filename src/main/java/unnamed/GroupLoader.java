package unnamed;

/**
 * Statics that callers reach under this name: the world map's overview image, captured once for
 * the minimap and captured again whenever the target size changes. The loader that
 * ControlMode.initRenderer builds under this name (register, getNode, getHandle) is not written
 * here.
 */
public class GroupLoader {

	/**
	 * Null until the first capture, so readers must allow for that.
	 */
	static CacheEntry minimapSprite;
}
