package unnamed;

/**
 * Statics that callers reach on this name: the variable source the map builder resolves location
 * variants through.
 */
public class Constants2 {

	/** Set once while the caches are built; BaseScene.load keeps it as its map context. */
	static IntMapper flags;
}
