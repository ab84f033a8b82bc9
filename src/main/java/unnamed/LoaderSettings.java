package unnamed;

/**
 * Statics that callers reach on this name: the font groups the loading stages hand to the
 * progress loader.
 */
public class LoaderSettings {

	/**
	 * The p11_full, p12_full and b12_full group ids in a new array, read from the fields
	 * MiscUtil.loadFontNames sets, with the same constants NativeLibraryLoader.loadSpriteArchives
	 * reads them with. (TextUtil.getFullIds has this shape but pairs the fields the other way.)
	 */
	static int[] create(byte guard) {
		// The order is p11_full, p12_full, b12_full. Each field is read with the constant its
		// loader reads it with.
		return new int[] {TextUtil.p11FullIdValue * -1126241175, TextUtil.p11FullId * 1548497767,
				NativeLibraryLoader.pendingCount * -1954168801};
	}
}
