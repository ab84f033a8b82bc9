package unnamed;

/**
 * The screen rectangle of one icon ChunkUtil.drawInventorySlot drew for an actor, queued on
 * client.commandQueue. The four edges are stored scaled (left * -1845897759, top * 707674073,
 * right * 1495113371, bottom * 829387763), as the caller writes them.
 */
public class DrawRequest extends Node2 {

	/** The actor whose icon was drawn. */
	Target target;

	/**
	 * Each edge has its own factor from the class comment; the factors are not interchangeable.
	 */
	int left;

	int top;

	int right;

	int bottom;
}
