/*
 * Assembles six image levels into one ChannelIn through the loader and caches it. Each level id is
 * checked with the loader's SampleSource, and the largest level size becomes the common size.
 * Every level buffer is then enlarged to size x size, and buildSource takes the common size, a
 * layer flag and the six buffers. If an id is -1 or a sample is refused, the method returns null
 * and caches nothing, so a later call starts over. getOutput and getInput run the same steps and
 * share one cached result.
 */
package unnamed;

public class TextureMipmapSource extends ChannelPair {
	final AbstractRenderer5 loader;
	final int lodThree;
	final int lodFour;
	final int lodFive;
	final int lodSix;
	ChannelIn cachedSource;
	final int lodOne;
	final int lodTwo;

	/**
	 * Static scratch shared by all instances and overwritten on each build; buildSource is handed
	 * mipLevels itself.
	 */
	static final int[][] mipLevels = new int[6][];

	static final int[] levelIds = new int[6];

	TextureMipmapSource(AbstractRenderer5 loader, int lodOne, int lodTwo, int lodThree, int lodFour, int lodFive, int loadId) {
		this.loader = loader;
		this.lodThree = lodThree;
		this.lodFour = lodFour;
		this.lodFive = lodFive;
		this.lodSix = loadId;
		this.lodOne = lodOne;
		this.lodTwo = lodTwo;
	}

	@Override
	ChannelIn getOutput() {
		if(this.cachedSource == null) {
			SampleSource context = this.loader.settings;
			levelIds[0] = this.lodOne;
			levelIds[1] = this.lodTwo;
			levelIds[2] = this.lodThree;
			levelIds[3] = this.lodFour;
			levelIds[4] = this.lodFive;
			levelIds[5] = this.lodSix;
			boolean hasLayers = false;
			int size = 0;

			int level;
			for(level = 0; level < 6; ++level) {
				if(levelIds[level] == -1) {
					return null;
				}

				DateUtil info = context.getEntryPair(levelIds[level], 1757815127);
				int levelSize = info.counter * 1267929583;
				// size is a running maximum, so acceptSampleAt is asked with the largest size seen
				// so far: level sizes 64, 128 and 32 are checked at 64, 128 and 128.
				if(levelSize > size) {
					size = levelSize;
				}

				if(!context.acceptSampleAt(levelIds[level], CacheMode.FIRST, 1.0F, size, size, false, 602669998)) {
					return null;
				}

				if(info.levelByte > 0) { // guess: levelByte is the entry's mipmap flag (TextureCache reads it so too)
					hasLayers = true;
				}
			}

			for(level = 0; level < 6; ++level) {
				mipLevels[level] = context.getSecondaryIntBuffer(levelIds[level], 1.0F, size, size, false, -1161771687);
				if(mipLevels[level].length != size * size) {
					// Smaller level: scale it up to the common size by repeating each pixel
					DateUtil info = context.getEntryPair(levelIds[level], 1139256740);
					// This is an integer ratio: a 32-wide level under size 128 gives scale 4, and
					// each source pixel fills a 4 x 4 block starting at 4 * (x + y * 128).
					int scale = size / (info.counter * 1267929583);
					int[] scaled = new int[size * size];

					for(int x = 0; x < info.counter * 1267929583; ++x) {
						for(int y = 0; y < info.counter * 1267929583; ++y) {
							int srcIndex = x + y * (info.counter * 1267929583);
							int dstIndex = scale * (x + y * size);

							for(int dx = 0; dx < scale; ++dx) {
								for(int dy = 0; dy < scale; ++dy) {
									scaled[dstIndex + dx + dy * size] = mipLevels[level][srcIndex];
								}
							}
						}
					}

					mipLevels[level] = scaled;
				}
			}

			// Reached only after all six ids passed both checks; hasLayers is true if any level
			// had a positive levelByte.
			this.cachedSource = this.loader.buildSource(size, hasLayers, mipLevels);
		}

		return this.cachedSource;
	}

	@Override
	ChannelIn getInput() {
		// Same steps and cache as getOutput, so whichever of the two runs first builds the source.
		if(this.cachedSource == null) {
			SampleSource context = this.loader.settings;
			levelIds[0] = this.lodOne;
			levelIds[1] = this.lodTwo;
			levelIds[2] = this.lodThree;
			levelIds[3] = this.lodFour;
			levelIds[4] = this.lodFive;
			levelIds[5] = this.lodSix;
			boolean hasLayers = false;
			int size = 0;

			int level;
			for(level = 0; level < 6; ++level) {
				if(levelIds[level] == -1) {
					return null;
				}

				DateUtil info = context.getEntryPair(levelIds[level], -1798359512);
				int levelSize = info.counter * 1267929583;
				if(levelSize > size) {
					size = levelSize;
				}

				if(!context.acceptSampleAt(levelIds[level], CacheMode.FIRST, 1.0F, size, size, false, 1366275828)) {
					return null;
				}

				if(info.levelByte > 0) { // guess: levelByte is the entry's mipmap flag (TextureCache reads it so too)
					hasLayers = true;
				}
			}

			for(level = 0; level < 6; ++level) {
				mipLevels[level] = context.getSecondaryIntBuffer(levelIds[level], 1.0F, size, size, false, -1161771687);
				if(mipLevels[level].length != size * size) {
					// Smaller level: scale it up to the common size by repeating each pixel
					DateUtil info = context.getEntryPair(levelIds[level], -123648511);
					int scale = size / (info.counter * 1267929583);
					int[] scaled = new int[size * size];

					for(int x = 0; x < info.counter * 1267929583; ++x) {
						for(int y = 0; y < info.counter * 1267929583; ++y) {
							int srcIndex = x + y * (info.counter * 1267929583);
							int dstIndex = scale * (x + y * size);

							for(int dx = 0; dx < scale; ++dx) {
								for(int dy = 0; dy < scale; ++dy) {
									scaled[dstIndex + dx + dy * size] = mipLevels[level][srcIndex];
								}
							}
						}
					}

					mipLevels[level] = scaled;
				}
			}

			this.cachedSource = this.loader.buildSource(size, hasLayers, mipLevels);
		}

		return this.cachedSource;
	}
}
