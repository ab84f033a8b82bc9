package unnamed;

/**
 * Holds the location definition cache built at start, before it is handed to the world view.
 */
public class Entity {
	/**
	 * Null until the start builds it.
	 */
	static DefinitionCache2 definitionCache;
}
