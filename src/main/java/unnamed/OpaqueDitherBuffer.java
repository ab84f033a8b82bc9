/*
 * Builds a buffer of two bytes per sample from the inherited generator. Each allocate method sizes
 * buffer3 to sliceCount*width*depth*2, runs generate, and returns the buffer. The three
 * sample-store overrides write -1 (0xFF) in the first byte and the sample scaled by 3/32 in the
 * second.
 */
package unnamed;

public class OpaqueDitherBuffer extends EnvelopeGenerator {

	byte[] buffer3;

	byte[] allocateSlices(int sliceCount, int width, int depth) {
		buffer3 = new byte[sliceCount * width * depth * 2];
		// generate is expected to call the store overrides, which index into buffer3. That is why
		// buffer3 must be replaced before the call.
		this.generate(sliceCount, width, depth);
		return this.buffer3;
	}

	@Override
	void setByteAt(int index, byte value) {
		int offset = index * 2;
		// Masking with 255 reads the byte as unsigned, so -1 becomes 255.
		int sample = value & 255;
		buffer3[offset++] = -1;
		// Scales the sample by 3/32: 200 gives 600>>5 = 18, and the maximum 255 gives 23, so the
		// second byte always lies in 0..23.
		buffer3[offset] = (byte) (sample * 3 >> 5);
	}

	@Override
	void storeSample(int index, byte value) {
		int offset = index * 2;
		int sample = value & 255;
		buffer3[offset++] = -1;
		buffer3[offset] = (byte) (sample * 3 >> 5);
	}

	byte[] allocateSlicesB(int sliceCount, int height, int depth) {
		buffer3 = new byte[sliceCount * height * depth * 2];
		this.generate(sliceCount, height, depth);
		return this.buffer3;
	}

	@Override
	void putByte(int index, byte value) {
		int offset = index * 2;
		int sample = value & 255;
		buffer3[offset++] = -1;
		buffer3[offset] = (byte) (sample * 3 >> 5);
	}

	byte[] allocateSlicesC(int sliceCount, int height, int depth) {
		buffer3 = new byte[sliceCount * height * depth * 2];
		this.generate(sliceCount, height, depth);
		return this.buffer3;
	}

	OpaqueDitherBuffer() {
		// Every instance uses the same fixed generator parameters.
		super(8, 5, 8, 8, 2, 0.1F, 0.55F, 3.0F);
	}

	byte[] allocateSlicesD(int sliceCount, int height, int depth) {
		buffer3 = new byte[sliceCount * height * depth * 2];
		this.generate(sliceCount, height, depth);
		return this.buffer3;
	}
}
