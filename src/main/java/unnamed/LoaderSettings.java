package unnamed;

/**
 * Statics that callers reach on this name: the font groups the loading stages hand to the
 * progress loader.
 */
public class LoaderSettings {

	/**
	 * The p11_full, p12_full and b12_full group ids in a new array; same as TextUtil.getFullIds.
	 */
	static int[] create(byte guard) {
		return TextUtil.getFullIds();
	}
}
