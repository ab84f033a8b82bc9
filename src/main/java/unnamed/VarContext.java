package unnamed;

/**
 * Holds the one store of the player's variables (varps and the varbits within them) that
 * definitions, scripts and the renderer read. It is built on first use, after the variable
 * definitions are loaded, since its size comes from them.
 */
public class VarContext {

	/**
	 * Final: every reader shares this one store.
	 */
	public static final BitPackedStore active = new BitPackedStore();
}
