package unnamed;

/**
 * Holds the sprite and effect archives, opened once while the client starts.
 */
public class PlayerSlot {
	public static IndexedCache spriteArchive;
	public static IndexedCache effectArchive;

	/**
	 * Saves the preferences once loading has set the safe-mode options; same as
	 * Alignment.sendClientPing (a guess from the settings written just before each call).
	 */
	static void refresh(byte guard) {
		Alignment.sendClientPing(guard);
	}

	/**
	 * Returns a new array of the eight npc walk steps each call, in wire id order.
	 */
	static WalkStep[] directions(int guard) {
		// The index into the result is the wire id, from 0 south-west to 7 north-east. A new array
		// is made on each call, so callers may change it.
		return new WalkStep[]{WalkStep.SOUTH_WEST, WalkStep.SOUTH, WalkStep.SOUTH_EAST, WalkStep.WEST, WalkStep.EAST, WalkStep.NORTH_WEST, WalkStep.NORTH, WalkStep.NORTH_EAST};
	}
}
