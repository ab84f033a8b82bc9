package unnamed;

/**
 * Holds the sprite and effect archives, opened once while the client starts.
 */
public class PlayerSlot {
	public static IndexedCache spriteArchive;
	public static IndexedCache effectArchive;
}
