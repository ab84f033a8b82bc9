package jagdx;

/**
 * Stand-in for the jagdx IDirect3DSwapChain9 binding: presenting succeeds and shows nothing, and
 * the back buffer is a fresh handle.
 */
public class IDirect3DSwapChain {

	public static int Present(long swapChain, int flags) {
		return 0;
	}

	/**
	 * Direct3D 9 gives the same surface on each call; here two calls never give the same handle.
	 */
	public static long GetBackBuffer(long swapChain, int index, int type) {
		return Handles.next();
	}
}
