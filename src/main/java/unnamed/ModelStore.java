package unnamed;

/**
 * Statics that callers reach on this name: the store of condition definitions that the script
 * ops read by id, created by GameStateMachine when the config archive is ready.
 */
public class ModelStore
{
	/**
	 * Null until GameStateMachine creates it, so reads before the config archive is ready find
	 * null.
	 */
	static DefinitionStore definitionStore;
	/**
	 * The spot-animation definitions, created with the other loaders when the config archive is ready.
	 */
	static CacheStore definitions;
	/** Sets the canvas's mouse cursor from cursor definitions (ConfigFlagCache.applyCursor). */
	static CursorProvider cursorProvider = new CursorProvider();
}
