package jagdx;

/**
 * Stand-in for the jagdx IDirect3DTexture9 binding: a mip level's surface is a fresh handle;
 * uploads are accepted and kept nowhere.
 */
public class IDirect3DTexture {

	/**
	 * Direct3D 9 gives the same surface on each call and fails for a level past the last; here
	 * every call gives a new handle.
	 */
	public static long GetSurfaceLevel(long texture, int level) {
		return Handles.next();
	}

	public static int Upload(long texture, int level, int x, int y, int width, int height, int pitch, int flags, long address) {
		return 0;
	}
}
