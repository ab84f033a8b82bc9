package jagdx;

/**
 * Stand-in for the jagdx IDirect3DTexture9 binding: a mip level's surface is a fresh handle.
 */
public class IDirect3DTexture {

	public static long GetSurfaceLevel(long texture, int level) {
		return Handles.next();
	}
}
