package unnamed;

/**
 * Holds the equipment slot config, set up once while the client starts.
 */
public class GameStateHolder {
	/**
	 * Null until startup assigns it.
	 */
	public static SequenceDefinition renderModel;
}
