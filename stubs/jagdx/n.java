package jagdx;

/**
 * Stand-in for the jagdx result-code helpers: k is SUCCEEDED and n is FAILED for an HRESULT.
 */
public final class n {

	private n() {
	}

	public static boolean k(int result) {
		return result >= 0;
	}

	public static boolean n(int result) {
		return result < 0;
	}
}
