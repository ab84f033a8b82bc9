package unnamed;

/**
 * Takes a hold of the shared colour tables (LookupTables), the counterpart of
 * GameHelper.clearPendingFlags: each flag counts one more holder of its table and builds the table
 * if it is not there.
 */
public class SceneSetup2 {

	/**
	 * holdA for the HSV table ActionDispatcher.intBuffer, holdB for LookupTables.colors, the RGB of
	 * each packed HSL colour. The guard is not read.
	 */
	static void configure(boolean holdA, boolean holdB, int guard) {
		// Each flag adds one hold even when the table exists, so every hold needs its own release
		// in GameHelper.clearPendingFlags.
		if (holdA) {
			// The counts are stored scaled: adding -210244951 adds one to the count read back.
			LookupTables.refCountA += -210244951;
			if (ActionDispatcher.intBuffer == null) {
				// Built only when absent; later holds reuse it.
				ColorTable.buildHsvTable(0);
			}
		}
		if (holdB) {
			LookupTables.refCountB += -338199059;
			if (LookupTables.colors == null) {
				// Guess: the RGB table is the palette's HSL to RGB table, built on first use.
				RenderUtil.initHslTable(0);
				// Shares the palette's array by reference.
				LookupTables.colors = Palette.hslToRgb;
			}
		}
	}

	/** Same as configure. */
	static void setup(boolean holdA, boolean holdB, int guard) {
		configure(holdA, holdB, guard);
	}
}
