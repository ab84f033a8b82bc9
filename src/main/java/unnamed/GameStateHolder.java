package unnamed;

/**
 * Holds cache archive 12 and the render model, both set up once while the client starts.
 */
public class GameStateHolder {
	public static IndexedCache type12Archive;
	public static RenderModel renderModel;
}
