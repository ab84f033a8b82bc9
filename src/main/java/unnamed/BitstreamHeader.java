package unnamed;

/**
 * Reads a header from the shared BitStream in a fixed field order; fields read and discarded still
 * have to be consumed to keep later reads aligned.
 */
public class BitstreamHeader {

	int count;
	int subCount;
	int[] codeIndexes;
	int[] codeBooks;

	BitstreamHeader() {
		BitStream.readBits(16);
		// A set flag bit means a 4-bit count follows, giving 1..16; otherwise the count is 1.
		this.count = BitStream.readBit() != 0 ? BitStream.readBits(4) + 1 : 1;
		if (BitStream.readBit() != 0) {
			BitStream.readBits(8);
		}
		BitStream.readBits(2);
		// The 4-bit sub-count is present in the stream only when count exceeds 1; otherwise it
		// stays 0.
		if (this.count > 1) {
			this.subCount = BitStream.readBits(4);
		}
		this.codeIndexes = new int[this.count];
		this.codeBooks = new int[this.count];

		for (int i = 0; i < this.count; ++i) {
			BitStream.readBits(8);
			this.codeIndexes[i] = BitStream.readBits(8);
			this.codeBooks[i] = BitStream.readBits(8);
		}
	}
}
