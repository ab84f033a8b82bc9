package unnamed;

/**
 * Sizes for hash tables and buffers, and the archive a queued music file comes from.
 */
public class ArrayUtil {

	/**
	 * The archive a queued sound file is loaded from once it is due.
	 */
	static IndexedCache pendingArchive;

	/**
	 * The small renderer that SpriteStateRouter.drawSprites builds its sprites with when the flag
	 * asks for one of its own, and the font made on it. Both are made once, together.
	 */
	static RenderContext fontHeading;
	static BaseFont glyphData;

	/**
	 * Item sprites whose models were not cached when asked for (SessionReset entries, queued by
	 * ModelSnapshot); SpriteStateRouter.drawSprites draws each and takes it off.
	 */
	static NodeQueue entries = new NodeQueue();

	/**
	 * The media stream that ModelDefinition2.releaseMusic closes and drops with its data; only an
	 * OggMediaDemuxer has the close it calls. Nothing in the code opens, reads or plays one here,
	 * and the release's guard (-260363578) is not the one a demuxer's close passes with streams
	 * open (707724093, as every video release gives it), so the code plays no demuxer through
	 * this: both stay null and the release does nothing.
	 */
	static OggMediaDemuxer active;
	static byte[] activeData;

	/**
	 * Drops the queued item sprites at logout (ClientConstants.logoutAll). guess: written from the
	 * one caller and the only queue this class holds; the sprites would belong to the old session.
	 */
	static void resetArrays(int guard) {
		// Clears only the queue; the renderer and font made once stay for the next session.
		entries.clear(guard);
	}

	/**
	 * The smallest power of two that is at least value, for value from 1 to 2^30. For example 5
	 * gives 8 and 8 gives 8.
	 */
	public static int nextPowerOfTwo(int value, int guard) {
		// Subtracting 1 first keeps an exact power of two as it is: 8 becomes 7, and the result is
		// 8 again. A value of 0 gives all bits set, so it returns 0.
		int bits = value - 1;
		// The shifts copy the highest set bit into every bit below it: 4 (100) becomes 7 (111),
		// then adding 1 gives 8.
		bits |= bits >>> 1;
		bits |= bits >>> 2;
		bits |= bits >>> 4;
		bits |= bits >>> 8;
		bits |= bits >>> 16;
		return bits + 1;
	}
}
