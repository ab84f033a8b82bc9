package unnamed;

/**
 * A Vorbis mapping read from the shared VorbisDecoder bit reader in a fixed field order; fields
 * read and discarded still have to be consumed to keep later reads aligned.
 */
public class BitstreamHeader {

	int submapCount;
	int mux;
	int[] submapFloor;
	int[] submapResidue;

	BitstreamHeader() {
		VorbisDecoder.readBits(16);
		// A set flag bit means a 4-bit submap count follows, giving 1..16; otherwise it is 1.
		this.submapCount = VorbisDecoder.readBit() != 0 ? VorbisDecoder.readBits(4) + 1 : 1;
		if (VorbisDecoder.readBit() != 0) {
			VorbisDecoder.readBits(8);
		}
		VorbisDecoder.readBits(2);
		// The 4-bit mux is present in the stream only when the submap count exceeds 1; otherwise it
		// stays 0.
		if (this.submapCount > 1) {
			this.mux = VorbisDecoder.readBits(4);
		}
		this.submapFloor = new int[this.submapCount];
		this.submapResidue = new int[this.submapCount];

		for (int i = 0; i < this.submapCount; ++i) {
			VorbisDecoder.readBits(8);
			this.submapFloor[i] = VorbisDecoder.readBits(8);
			this.submapResidue[i] = VorbisDecoder.readBits(8);
		}
	}
}
