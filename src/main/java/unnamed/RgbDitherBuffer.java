/*
 * Fills a two-byte-per-sample buffer from the inherited generator. The allocate methods size
 * buffer2 to sliceCount*width*depth*2, run generate, and return the buffer. Each of the three
 * store overrides writes the same scaled sample into both bytes of a pair.
 */
package unnamed;

public class RgbDitherBuffer extends EnvelopeGenerator {

	byte[] buffer2;

	@Override
	void putByte(int index, byte value) {
		int offset = index * 2;
		int sample = value & 255;
		// The sample is read unsigned and multiplied by 3/32, so 128 gives 384>>5 = 12 and 255
		// gives 23. The first byte comes out equal to the second.
		buffer2[offset++] = (byte) (sample * 3 >> 5);
		buffer2[offset] = (byte) (sample * 3 >> 5);
	}

	byte[] allocateSlices(int sliceCount, int width, int depth) {
		// buffer2 is replaced before generate, because the store overrides that generate calls
		// write into it.
		buffer2 = new byte[sliceCount * width * depth * 2];
		this.generate(sliceCount, width, depth);
		return this.buffer2;
	}

	@Override
	void setByteAt(int index, byte value) {
		int offset = index * 2;
		int sample = value & 255;
		buffer2[offset++] = (byte) (sample * 3 >> 5);
		buffer2[offset] = (byte) (sample * 3 >> 5);
	}

	@Override
	void storeSample(int index, byte value) {
		int offset = index * 2;
		int sample = value & 255;
		buffer2[offset++] = (byte) (sample * 3 >> 5);
		buffer2[offset] = (byte) (sample * 3 >> 5);
	}

	byte[] allocateSlicesB(int sliceCount, int height, int depth) {
		buffer2 = new byte[sliceCount * height * depth * 2];
		this.generate(sliceCount, height, depth);
		return this.buffer2;
	}

	byte[] allocateSlicesC(int sliceCount, int height, int depth) {
		buffer2 = new byte[sliceCount * height * depth * 2];
		this.generate(sliceCount, height, depth);
		return this.buffer2;
	}

	RgbDitherBuffer() {
		// Uses the same fixed generator parameters as OpaqueDitherBuffer.
		super(8, 5, 8, 8, 2, 0.1F, 0.55F, 3.0F);
	}

	byte[] allocateSlicesD(int sliceCount, int height, int depth) {
		buffer2 = new byte[sliceCount * height * depth * 2];
		this.generate(sliceCount, height, depth);
		return this.buffer2;
	}
}
