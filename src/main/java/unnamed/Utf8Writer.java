package unnamed;

/**
 * Writes text into a byte array as UTF-8, the counterpart of ConfigTable.decodeUtf8.
 */
public class Utf8Writer {

	/**
	 * Writes each char of text from offset on as 1, 2 or 3 bytes, the sizes WorkerPool.utf8Length
	 * counts (a surrogate half takes 3), and returns the number of bytes written.
	 */
	public static int decodeUtf8Fill(byte[] bytes, int offset, CharSequence text, short guard) {
		// bytes needs room for up to three bytes per char from offset on; an overrun throws
		// ArrayIndexOutOfBoundsException.
		int length = text.length();
		int pos = offset;
		for (int i = 0; i < length; ++i) {
			char ch = text.charAt(i);
			if (ch <= '\u007f') {
				bytes[pos++] = (byte) ch;
			} else if (ch <= '\u07ff') {
				bytes[pos++] = (byte) (0xc0 | ch >> 6);
				bytes[pos++] = (byte) (0x80 | ch & 0x3f);
			} else {
				// Chars from U+0800 up take three bytes, surrogate halves included, so a surrogate
				// pair becomes six bytes.
				bytes[pos++] = (byte) (0xe0 | ch >> 12);
				bytes[pos++] = (byte) (0x80 | ch >> 6 & 0x3f);
				bytes[pos++] = (byte) (0x80 | ch & 0x3f);
			}
		}
		return pos - offset;
	}
}
