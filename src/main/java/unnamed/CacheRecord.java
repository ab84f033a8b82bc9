package unnamed;

/**
 * One of the records at the head of a scene file (SceneLoader.load and
 * ArchiveDefinitionLoader keep them in SceneLoader.recordCache; the resets empty it).
 */
public class CacheRecord extends Node2 {

	/**
	 * guess: nothing in the code reads a record back, so its layout is not known. This takes none
	 * of the buffer (the loaders read the record count themselves); a file whose records hold
	 * bytes would be misread from the records on.
	 */
	CacheRecord(ByteBuffer2 buffer) {
	}
}
