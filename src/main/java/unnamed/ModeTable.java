package unnamed;

/**
 * The config archive group that FrameState reads its definitions from.
 */
final class ModeTable {
	/**
	 * guess: by elimination. The groups that other loaders read are taken; of the rest only 25,
	 * 29, 30 and 47 are public like every group that is read elsewhere, and 25 is the first of
	 * them.
	 */
	static final BitMode mainMode = BitMode.mode25;
}
