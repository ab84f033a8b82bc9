package unnamed;

/**
 * Keeps the code of a refused login handshake where the scripts read it.
 */
public class ResponseTracker {

	/**
	 * Stores a non-zero first reply of the login handshake in LoginController.lastErrorCode, which
	 * a script op (IntMath.pushStaticState) reads and resets to -1 and nothing else writes. guess:
	 * that field, of the three that op reads, by its -1 default and its name.
	 */
	static void record(int code, int guard) {
		// The guard is not read; any code is stored, scaled as the field's readers expect.
		LoginController.lastErrorCode = code * -765445103;
	}

	/**
	 * Only statics here: constructing one always throws.
	 */
	ResponseTracker() throws Throwable {
		throw new Error();
	}
}
