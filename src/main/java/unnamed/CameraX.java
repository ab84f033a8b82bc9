package unnamed;

/**
 * X of the map tile at the centre of the world map view, relative to BaseScene's origin.
 */
public class CameraX {

	/**
	 * A static field, so the client has one world map centre, and it is 0 until set.
	 */
	static int value;
}
