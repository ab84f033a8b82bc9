package unnamed;

/**
 * A loading screen that the loader worker can show (Decompressor.replaceCurrent takes it as its
 * ChannelState2) and that loads its own data: getProgress is the percent loaded, load starts or
 * resumes the loading.
 */
public interface ArchiveLoaderEntry extends ChannelState2 {

	/**
	 * Returns a percent, which callers can show as it is.
	 */
	int getProgress(int guard);

	void load(byte guard);
}
