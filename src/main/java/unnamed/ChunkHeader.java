/*
 * Immutable record of one chunk: its index, offset, size, count, three flags, mode and a flipped
 * marker, all set once in the constructor and read through package-private fields.
 */
package unnamed;

public class ChunkHeader {
	final boolean flipped;
	final int size;
	final int offset;
	final int index;
	final int count;
	final short flagB;
	final short flagC;
	final short flagA;
	final int mode;

	// the two trailing ints and the first flag are not stored
	ChunkHeader(int index, int offset, int size, int count, int flagA, int flagB, int flagC, int spare1, int spare2, boolean spareFlag, boolean flipped, int mode) {
		this.index = index;
		this.offset = offset;
		this.size = size;
		this.count = count;
		// Narrowing to short keeps only the low 16 bits, so 65536 becomes 0.
		this.flagA = (short) flagA;
		this.flagB = (short) flagB;
		this.flagC = (short) flagC;
		this.flipped = flipped;
		this.mode = mode;
	}
}
