package unnamed;

/**
 * The characters that bytes 128 to 159 stand for in the client's text encoding (Windows-1252; 0
 * where a byte stands for none), and the speed at which the camera follows its target.
 */
public class InputState3 {

	/**
	 * Index i holds the character for byte 128 + i, so byte 130 reads index 2. The 32 entries
	 * cover bytes 128 to 159.
	 */
	static final char[] cp1252 = { '\u20ac', '\0', '\u201a', '\u0192', '\u201e', '\u2026', '\u2020', '\u2021',
			'\u02c6', '\u2030', '\u0160', '\u2039', '\u0152', '\0', '\u017d', '\0', '\0', '\u2018', '\u2019',
			'\u201c', '\u201d', '\u2022', '\u2013', '\u2014', '\u02dc', '\u2122', '\u0161', '\u203a', '\u0153',
			'\0', '\u017e', '\u0178' };

	/** The same table, under the name the text checks use. */
	static final char[] validChars = cp1252;

	/**
	 * Camera follow speed set by scripts, read as followRate * -1688708185; 100 or more moves the
	 * camera straight to its target.
	 */
	static int followRate;
}
