package jagdx;

/**
 * Stand-in for the jagdx IDirect3DQuery9 event query: the stand-in device has no work pending, so
 * a query is signaled as soon as it is issued (IsSignaled gives S_OK, 0, never S_FALSE, 1).
 */
public class IDirect3DEventQuery {

	public static int Issue(long query) {
		return 0;
	}

	public static int IsSignaled(long query) {
		return 0;
	}
}
