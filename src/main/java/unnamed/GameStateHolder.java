package unnamed;

/**
 * Holds cache archive 12 and the equipment slot config, both set up once while the client starts.
 */
public class GameStateHolder {
	public static IndexedCache type12Archive;
	public static SequenceDefinition renderModel;
}
