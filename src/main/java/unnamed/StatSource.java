package unnamed;

/**
 * One key press the keyboard (ComponentRenderer) took in: the client's code of the key, the
 * character it typed (0 for none) and when it came. The client keeps the presses of each cycle in
 * client.statSources, for the scripts' key tests and for the report of key timings to the server.
 */
public final class StatSource {

	final int code;

	final char keyChar;

	final long timestamp;

	/**
	 * All three values are fixed when the press is taken in and never change after that.
	 */
	StatSource(int code, char keyChar, long timestamp) {
		this.code = code;
		this.keyChar = keyChar;
		this.timestamp = timestamp;
	}

	/** The client's code of the key (see ComponentRenderer.keyCodeMap). */
	int getCode(byte guard) {
		return this.code;
	}

	/**
	 * 0 when the press typed no character.
	 */
	char getKeyChar(int guard) {
		return this.keyChar;
	}

	/** When the key was pressed, in milliseconds of Clock.nextMonotonicTime. */
	long getTimestamp(int guard) {
		return this.timestamp;
	}
}
