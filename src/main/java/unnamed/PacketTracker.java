package unnamed;

/**
 * The optional fields of a camera update (PlayerUpdate): each one's bit in the record's 16-bit
 * extended flag word. The record does not tell the bit numbers; they are taken to follow the
 * order the fields are read in. bit is stored scaled (read * -321438949).
 */
public class PacketTracker {
	/**
	 * Bits 0 to 14 are in the order the fields are read; all fit in the 16-bit flag word.
	 */
	static final PacketTracker SLOT = new PacketTracker(0);
	static final PacketTracker WINDOW_SIZE = new PacketTracker(1);
	static final PacketTracker CODEBOOKS = new PacketTracker(2);
	static final PacketTracker ITEM_DEF = new PacketTracker(3);
	static final PacketTracker ORIGIN = new PacketTracker(4);
	static final PacketTracker EXTENT = new PacketTracker(5);
	static final PacketTracker RENDERER = new PacketTracker(6);
	static final PacketTracker STAMP = new PacketTracker(7);
	static final PacketTracker TOGGLES = new PacketTracker(8);
	static final PacketTracker SPRITES = new PacketTracker(9);
	static final PacketTracker STAMP_INDEX = new PacketTracker(10);
	static final PacketTracker LANGUAGE = new PacketTracker(11);
	static final PacketTracker SLOT_DATA = new PacketTracker(12);
	static final PacketTracker SKIPPED = new PacketTracker(13);
	static final PacketTracker LEVEL = new PacketTracker(14);

	int bit;

	/** Ids of the quick-chat entries the last name search found (BuildFlags.searchEntriesByName). */
	static short[] searchResults;

	PacketTracker(int bit) {
		// Stored scaled: read times -321438949 it gives back the given bit, so LEVEL reads as 14.
		this.bit = bit * -1662474477;
	}

	/**
	 * The plain menu box (when no frame sprites are used): the box in colour, which leaves a title
	 * bar at the top (its text is drawn at y + 14) and a one pixel frame, and the entry area below
	 * it in inner. Guess: the title bar is taken as 18 pixels high.
	 */
	static void fillBox(RenderContext context, int x, int y, int width, int height, int colour, int inner, byte guard) {
		context.fillRect(x, y, width, height, colour, 1);
		// 18 pixels are skipped at the top and 1 at the bottom, hence height - 19. A 100 by 60 box
		// at 0,0 has its inner area at 1,18, 98 by 41.
		context.fillRect(x + 1, y + 18, width - 2, height - 19, inner, 1);
	}
}
