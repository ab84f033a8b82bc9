package unnamed;

/**
 * The base64 decoding table that ScriptExecutor.charToIndex reads: for each char below 128, its
 * 6-bit value in the standard alphabet (A-Z, a-z, 0-9, '+', '/'), or -1 for any other char, so
 * the '=' padding reads as -1.
 */
public class DecimalChecker {

	/**
	 * Only chars below 128 have a slot; looking up a higher char throws
	 * ArrayIndexOutOfBoundsException.
	 */
	static int[] indexTable = new int[128];

	static {
		// Every slot starts at -1, so chars outside the alphabet, '=' included, read as invalid.
		for (int c = 0; c < indexTable.length; c++) {
			indexTable[c] = -1;
		}
		for (int i = 0; i < 26; i++) {
			indexTable['A' + i] = i;
			indexTable['a' + i] = 26 + i;
		}
		for (int i = 0; i < 10; i++) {
			indexTable['0' + i] = 52 + i;
		}
		indexTable['+'] = 62;
		indexTable['/'] = 63;
	}
}
