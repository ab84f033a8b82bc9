package unnamed;

/**
 * Statics left on this name: the menu's highlight colour and row order.
 */
public class NameRegistry {

	/** Colour of the highlighted menu row; read as highlightColor * 2090706851. */
	static int highlightColor;

	/** When set, row 0 is drawn at the bottom of the menu. */
	static boolean reversed;

	NameRegistry() throws Throwable {
		throw new Error();
	}
}
