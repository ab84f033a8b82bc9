package unnamed;

import java.util.zip.Inflater;

/**
 * The shared gzip decompressor for archive containers. One Inflater is made on first use and reset
 * after each call, so callers hold the instance's monitor while they use it.
 */
public class LockHolder2 {

	/** Left edge of the open menu, stored scaled (read as baseX * 1721818611). */
	static int baseX;

	Inflater inflater;

	/**
	 * Inflates the gzip member that starts at the buffer's position into result, which the caller
	 * sized to the unpacked length. The 10-byte gzip header is skipped; the inflater stops at the
	 * end of the deflate data, so the trailer after it is not read.
	 */
	public void decompress(ByteBuffer2 buffer, byte[] result, int guard) {
		int offset = buffer.position * -469647615;
		// These are the two gzip magic bytes, 0x1f and 0x8b, as signed Java bytes.
		if (buffer.data[offset] != 31 || buffer.data[offset + 1] != -117) {
			throw new RuntimeException("");
		}
		if (this.inflater == null) {
			// nowrap is set because the stream is raw deflate: the gzip header is skipped by hand,
			// and there is no zlib header.
			this.inflater = new Inflater(true);
		}
		try {
			// The input runs to the end of the array. The inflater stops at the end of the deflate
			// data.
			this.inflater.setInput(buffer.data, offset + 10, buffer.data.length - (offset + 10));
			this.inflater.inflate(result);
		} catch (Exception e) {
			// The inflater is reset before rethrowing, so the next caller starts from a clean
			// state.
			this.inflater.reset();
			throw new RuntimeException("");
		}
		this.inflater.reset();
	}

	/**
	 * Whether every model that loc locId has in the given shape is loaded, so the loc can be
	 * placed or changed now.
	 */
	static boolean isLocReady(DefinitionCache2 definitions, int locId, int shape, byte guard) {
		return definitions.getDefinition(locId).modelsReady(shape, guard);
	}
}
