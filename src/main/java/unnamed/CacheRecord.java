package unnamed;

/**
 * One of the records at the head of a scene file (SceneLoader.load and
 * ArchiveDefinitionLoader keep them in SceneLoader.recordCache; the resets empty it): a map
 * square the scene's area is built from. When the scene's definitions are in, the map builder is
 * handed a build message without a region (ModelLoader2), and builds the area over the squares
 * these name (FrameSink.encode). guess: nothing in the code reads a record back; the layout is
 * the project's own, u16 square x and u16 square y (a square is 64 tiles a side).
 */
public class CacheRecord extends Node2 {

	final int squareX;

	final int squareY;

	/**
	 * Reads x and then y, four bytes in all. Swapping these reads would swap every square's
	 * coordinates.
	 */
	CacheRecord(ByteBuffer2 buffer) {
		this.squareX = buffer.readUnsignedShort(-1967463183);
		this.squareY = buffer.readUnsignedShort(-1967463183);
	}
}
