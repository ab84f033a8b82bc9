package jagdx;

/**
 * Stand-in for the jagdx COM base: releasing a handle of the stand-in device frees nothing.
 */
public class IUnknown {

	/**
	 * COM gives the count of references left, so 0 means the object is gone; this stub gives 0
	 * every time and frees nothing.
	 */
	public static int Release(long handle) {
		return 0;
	}
}
