package unnamed;

import java.util.Random;

public abstract class PerlinNoise2 {
	/**
	 * Fade curve table used to smooth the noise interpolation
	 */
	public static final int[] SINE_TABLE = new int[4096];
	/**
	 * Size of the fade curve table
	 */
	static final int TABLE_SIZE = 4096;
	/**
	 * Mask for the fractional part of a fixed-point coordinate
	 */
	static final int TABLE_MASK = 4095;
	static final int SHIFT_BITS = 12;
	/**
	 * Number of octaves
	 */
	int octaves;
	/**
	 * Power table for each octave
	 */
	short[] powers;
	/**
	 * Permutation table
	 */
	short[] permutation = new short[512];
	/**
	 * Noise gen seed
	 */
	int seed = 0;
	int scaleX = 4;
	int scaleY = 4;
	int scaleZ = 4;

	static {
		// Fills the fade values for every 12-bit fraction 0..4095.
		int i;
		for (i = 0; i < TABLE_SIZE; ++i) {
			SINE_TABLE[i] = fadeCurve(i);
		}
	}

	/**
	 * Construct a new Perlin Noise generator with the specified params
	 *
	 * @param seed    the seed for the noise generator
	 * @param octaves the number of octaves
	 * @param scaleX  the x scale
	 * @param scaleY  the y scale
	 * @param scaleZ  the z scale
	 */
	PerlinNoise2(int seed, int octaves, int scaleX, int scaleY, int scaleZ) {
		this.seed = seed;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.scaleZ = scaleZ;
		this.octaves = octaves;
		this.initAmplitudes();
		this.initPermutation();
	}

	/**
	 * Initialise the permutation table
	 */
	void initPermutation() {
		Random rand = new Random(this.seed);

		int i;
		for (i = 0; i < 255; ++i) {
			this.permutation[i] = (short) i;
		}

		for (i = 0; i < 255; ++i) {
			int unusedPlaces = 255 - i;
			int bound = TimeSource2.nextBoundedInt(rand, unusedPlaces, 261995999);
			short tmp = this.permutation[bound];
			this.permutation[bound] = this.permutation[unusedPlaces];
			// The upper half mirrors the lower, so sums like y0 + hashZ0 (up to 255 + 255 = 510)
			// index the 512-entry table without masking.
			this.permutation[unusedPlaces + 256] = this.permutation[unusedPlaces] = tmp;
		}

	}

	abstract void prepareRow();

	abstract void endRow();

	abstract void writeValue(int y, int x);

	abstract void finishSampling();

	/**
	 * Dot product of the gradient selected by the hash with (x, y, z)
	 *
	 * @param hash the hash
	 * @param x    the x offset
	 * @param y    the y offset
	 * @param z    the z offset
	 * @return the dot product
	 */
	static int gradientDot(int hash, int x, int y, int z) {
		// Bit 0 negates the first term and bit 1 the second. For example, hash 5 picks x and z and
		// returns z - x.
		int corner = hash & 15;
		int p1 = corner < 8 ? x : y;
		int p2 = corner < 4 ? y : (corner != 12 && corner != 14 ? z : x);
		int r1 = (corner & 1) == 0 ? p1 : -p1;
		int r2 = (corner & 2) == 0 ? p2 : -p2;
		return r1 + r2;
	}

	static int gradientDotAlt(int hash, int x, int y, int z) {
		int corner = hash & 15;
		int p1 = corner < 8 ? x : y;
		int p2 = corner < 4 ? y : (corner != 12 && corner != 14 ? z : x);
		int r1 = (corner & 1) == 0 ? p1 : -p1;
		int r2 = (corner & 2) == 0 ? p2 : -p2;
		return r1 + r2;
	}

	/**
	 * Generate noise
	 *
	 * @param sizeX the image width
	 * @param sizeY the image height
	 * @param sizeZ the image depth
	 */
	void generate(int sizeX, int sizeY, int sizeZ) {
		int[] stepX = new int[sizeX];
		int[] stepY = new int[sizeY];
		int[] stepZ = new int[sizeZ];

		int j;
		for (j = 0; j < sizeX; ++j) {
			// Maps indices onto 0..4095 in 12-bit fixed point: sizeX 256 gives j * 16.
			stepX[j] = (j << 12) / sizeX;
		}

		for (j = 0; j < sizeY; ++j) {
			stepY[j] = (j << 12) / sizeY;
		}

		for (j = 0; j < sizeZ; ++j) {
			stepZ[j] = (j << 12) / sizeZ;
		}

		this.prepareRow();

		for (int z = 0; z < sizeZ; ++z) {
			for (int y = 0; y < sizeY; ++y) {
				for (int x = 0; x < sizeX; ++x) {
					for (int octave = 0; octave < this.octaves; ++octave) {
						// powers doubles the frequency each octave: 1, 2, 4 and so on.
						int frequency = this.powers[octave] << 12;
						int periodX = this.scaleX * frequency >> 12;
						int periodY = this.scaleY * frequency >> 12;
						int periodZ = this.scaleZ * frequency >> 12;
						int sampleX = stepX[x] * frequency >> 12;
						int sampleY = stepY[y] * frequency >> 12;
						int sampleZ = stepZ[z] * frequency >> 12;
						int posX = sampleX * this.scaleX;
						int posY = sampleY * this.scaleY;
						int posZ = sampleZ * this.scaleZ;
						int cellX = posX >> 12;
						int nextX = cellX + 1;
						int x0 = cellX & 255;
						int cellY = posY >> 12;
						int nextY = cellY + 1;
						int y0 = cellY & 255;
						int cellZ = posZ >> 12;
						int nextZ = cellZ + 1;
						int z0 = cellZ & 255;
						// Wrap the next cell to 0 at the end of the period
						int x1 = nextX >= periodX ? 0 : nextX & 255;
						int y1 = nextY >= periodY ? 0 : nextY & 255;
						int z1 = nextZ >= periodZ ? 0 : nextZ & 255;
						int fracX = posX & 4095;
						int fracY = posY & 4095;
						int fracZ = posZ & 4095;
						int fadeX = SINE_TABLE[fracX];
						int fadeY = SINE_TABLE[fracY];
						int fadeZ = SINE_TABLE[fracZ];
						int fracX1 = fracX - 4096;
						int fracY1 = fracY - 4096;
						int fracZ1 = fracZ - 4096;
						short hashZ0 = this.permutation[z0];
						short hashZ1 = this.permutation[z1];
						short hashY0Z0 = this.permutation[y0 + hashZ0];
						short hashY1Z0 = this.permutation[y1 + hashZ0];
						short hashY0Z1 = this.permutation[y0 + hashZ1];
						short hashY1Z1 = this.permutation[y1 + hashZ1];
						// Interpolate along x, then y, then z
						int g000 = gradientDot(this.permutation[x0 + hashY0Z0], fracX, fracY, fracZ);
						int lerpY0Z0 = g000 + (fadeX * (gradientDot(this.permutation[x1 + hashY0Z0], fracX1, fracY, fracZ) - g000) >> 12);
						int g010 = gradientDot(this.permutation[x0 + hashY1Z0], fracX, fracY1, fracZ);
						int lerpZ0 = lerpY0Z0 + (fadeY * (g010 + (fadeX * (gradientDot(this.permutation[x1 + hashY1Z0], fracX1, fracY1, fracZ) - g010) >> 12) - lerpY0Z0) >> 12);
						int g001 = gradientDot(this.permutation[x0 + hashY0Z1], fracX, fracY, fracZ1);
						int lerpY0Z1 = g001 + (fadeX * (gradientDot(this.permutation[x1 + hashY0Z1], fracX1, fracY, fracZ1) - g001) >> 12);
						int g011 = gradientDot(this.permutation[x0 + hashY1Z1], fracX, fracY1, fracZ1);
						this.writeValue(octave, lerpZ0 + (fadeZ * (lerpY0Z1
								+ (fadeY * (g011 + (fadeX * (gradientDot(this.permutation[x1 + hashY1Z1], fracX1, fracY1, fracZ1) - g011) >> 12) - lerpY0Z1) >> 12) - lerpZ0)
								>> 12));
					}

					// Called once per x sample, after all octaves have been written.
					this.endRow();
				}
			}
		}

	}

	/**
	 * The fade curve (used to smooth values)
	 *
	 * @param t the interpolator
	 * @return the smoothed interpolator
	 */
	static final int fadeCurve(int t) {
		// 6t^5 - 15t^4 + 10t^3 in 12-bit fixed point (40960 = 10 * 4096, 61440 = 15 * 4096). t = 0
		// gives 0, 2048 gives 2048, and 4096 gives 4096.
		return (40960 + ((t * 6 - 61440) * t >> 12)) * (t * (t * t >> 12) >> 12) >> 12;
	}

	abstract void setupX();

	abstract void setupOctave();

	abstract void advanceLayer();

	abstract void flushLayer();

	void initAmplitudes() {
		this.powers = new short[this.octaves];

		for (int i = 0; i < this.octaves; ++i) {
			// The short cast holds 2^14 at most, so only up to 15 octaves give positive powers.
			this.powers[i] = (short) (int) Math.pow(2.0D, i);
		}

	}

	abstract void clearBuffer();

	abstract void resetState();

	abstract void processStep();

	abstract void commitStep();

	abstract void finalizeOutput();

	abstract void applyOffset(int first, int second);

	abstract void applyScale(int first, int second);

	/**
	 * Initialise the power table
	 */
	void reinitAmplitudes() {
		this.powers = new short[this.octaves];

		for (int i = 0; i < this.octaves; ++i) {
			this.powers[i] = (short) (int) Math.pow(2.0D, i);
		}

	}

	/**
	 * Recompute the power table
	 */
	void recomputeAmplitudes() {
		this.powers = new short[this.octaves];

		for (int i = 0; i < this.octaves; ++i) {
			this.powers[i] = (short) (int) Math.pow(2.0D, i);
		}

	}
}
