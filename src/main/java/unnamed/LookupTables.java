package unnamed;

/**
 * The two shared colour tables and how many users hold each: refCountA counts the holders of the
 * HSV table ActionDispatcher.intBuffer, refCountB those of colors, the RGB of each packed HSL
 * colour (hue in bits 10-15, saturation in bits 7-9, lightness in bits 0-6). A table is dropped
 * when its last holder lets it go (GameHelper.clearPendingFlags). Both counts are stored scaled.
 */
public class LookupTables {

	/**
	 * This is null while no holder has the table; it is dropped once refCountB falls to zero.
	 */
	static int[] colors;

	static int refCountA;

	static int refCountB;
}
