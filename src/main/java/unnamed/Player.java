package unnamed;

/**
 * Holds the local player, set when the player update creates it, and the player definition
 * loader.
 */
public class Player {
	/**
	 * Null until the player update has created the local player.
	 */
	public static Widget localPlayer;
	public static ModelList playerDefinitions;
}
