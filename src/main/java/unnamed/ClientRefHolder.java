package unnamed;

/**
 * What NativeLibraryLoader calls once a native library has loaded: disposeRef after jaclib,
 * fetchRef after jagtheora (its value goes to client.clientRefValue).
 *
 * guess: nothing in the code matches either call (no uncalled method of these shapes), and
 * client.clientRefValue is read nowhere, so what the two did is not known; they are kept as
 * the points where that work belongs.
 */
public class ClientRefHolder {

	/**
	 * This is the one instance the loader calls through.
	 */
	static ClientRefHolder clientRef = new ClientRefHolder();

	/** After jaclib loads; the work is not known. */
	void disposeRef(int guard) {
	}

	/** After jagtheora loads; the value is not known and read nowhere, so 0. */
	int fetchRef(int guard) {
		// The result is always 0.
		return 0;
	}
}
