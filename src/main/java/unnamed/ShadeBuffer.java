package unnamed;

/**
 * Sums noise octaves, octave i weighted by persistence to the power i, into one unsigned byte per
 * sample centred on 128, in fixed point where 4096 means 1.0. Subclasses store the bytes.
 */
public abstract class ShadeBuffer extends PerlinNoise2 {
	/** Weight of each octave, persistence^i in fixed point. */
	final int[] weights;
	int sum;
	int writeIndex;

	ShadeBuffer(int seed, int octaves, int scaleX, int scaleY, int scaleZ, float persistence) {
		super(seed, octaves, scaleX, scaleY, scaleZ);
		weights = new int[octaves];
		for (int i = 0; i < octaves; ++i) {
			// Persistence 0.5 with 3 octaves gives 4096, 2048 and 1024; the cast truncates toward
			// zero.
			weights[i] = (int) (Math.pow(persistence, i) * 4096.0);
		}
	}

	abstract void writeShade(int index, byte value);

	abstract void writeBlend(int index, byte value);

	@Override
	void prepareRow() {
		writeIndex = 0;
		sum = 0;
	}

	@Override
	void writeValue(int octave, int noise) {
		// The multiply comes before the shift, which drops the 12 fraction bits: noise 1000 at
		// weight 2048 adds 500.
		sum += noise * weights[octave] >> 12;
	}

	/**
	 * Takes the finished sum as a byte: a sum of +-4096 lands on 0 or 256 and is clamped to
	 * 0..255. The sum starts again at 0 for the next sample.
	 */
	int takeSample() {
		// Divides by 32 and centres on 128: 4096 gives 256, -4096 gives 0, and 4064 is the highest
		// sum that still fits as 255.
		int value = (sum >> 5) + 128;
		// Cleared here as well as in prepareRow, so samples taken one after another do not add up.
		sum = 0;
		if (value < 0) {
			value = 0;
		} else if (value > 255) {
			value = 255;
		}
		return value;
	}

	@Override
	void endRow() {
		// Shade and blend both take the next index from one counter, and each prepareRow starts
		// that counter again at 0.
		writeShade(writeIndex++, (byte) takeSample());
	}

	@Override
	void finishSampling() {
		writeBlend(writeIndex++, (byte) takeSample());
	}

	// The base class names each step several times; the others do what the three above do.

	@Override
	void setupX() {
		prepareRow();
	}

	@Override
	void setupOctave() {
		prepareRow();
	}

	@Override
	void advanceLayer() {
		prepareRow();
	}

	@Override
	void flushLayer() {
		prepareRow();
	}

	@Override
	void commitStep() {
		prepareRow();
	}

	@Override
	void applyOffset(int octave, int noise) {
		writeValue(octave, noise);
	}

	@Override
	void applyScale(int octave, int noise) {
		writeValue(octave, noise);
	}

	@Override
	void clearBuffer() {
		finishSampling();
	}

	@Override
	void resetState() {
		finishSampling();
	}

	@Override
	void processStep() {
		finishSampling();
	}

	@Override
	void finalizeOutput() {
		finishSampling();
	}
}
