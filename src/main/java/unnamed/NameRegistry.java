package unnamed;

/**
 * Statics left on this name: the menu's highlight colour and row order.
 */
public class NameRegistry {

	/** Colour of the highlighted menu row; read as highlightColor * 2090706851. */
	static int highlightColor;

	/** When set, row 0 is drawn at the bottom of the menu. */
	static boolean reversed;

	/**
	 * The icon sprites that TextCodec.buildImageTags makes through the renderer, by sprite id; the
	 * client ages it with its other caches (MenuEntry.resetSlots). The capacity is a guess, that of
	 * the like cache client.modelCache.
	 */
	static ObjectCache3 imageCache = new ObjectCache3(64);

	NameRegistry() throws Throwable {
		throw new Error();
	}
}
