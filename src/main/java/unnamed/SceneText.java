package unnamed;

/**
 * Adds the texts shown over tiles (client.floatingTexts), which HuffmanCodec.drawSprites draws
 * until their end cycle and then removes.
 */
public class SceneText {

	/**
	 * Shows text over the tile that holds the local position (x, y) on plane, at height (TextWidget
	 * passes the ground height there), in colour (RGB), for duration game cycles. Written from its
	 * callers and from what drawSprites reads; the table key (plane and tile) is a guess, as no code
	 * looks a text up by its key.
	 */
	static void add(int plane, int x, int y, int height, int duration, int color, String text, int guard) {
		FloatingText placement = new FloatingText();
		placement.plane = plane * -338312653;
		// Local units are 512 to a tile: x 1536 gives tile 3.
		placement.tileX = (x >> 9) * 567708685;
		placement.tileY = (y >> 9) * 1737912621;
		// drawSprites reads height * -1800237574, which is twice the value stored here.
		placement.height = height * -1141930411;
		placement.color = color * 989179109;
		// The end cycle is the current cycle plus duration, both as read back.
		placement.endCycle = (client.cycle * -865391965 + duration) * -904722287;
		placement.text = text;
		// Key: plane from bit 28 up, tile x in bits 14..27, tile y in 0..13; plane 1 at tile (3,
		// 5) gives 1 << 28 | 3 << 14 | 5.
		client.floatingTexts.put(placement, (long) (plane << 28 | (x >> 9) << 14 | (y >> 9)));
	}
}
