package jagdx;

/**
 * Stand-in for the jagdx IDirect3DSurface9 binding. The stand-in surfaces hold no pixels, so a
 * download copies nothing into the target memory.
 */
public class IDirect3DSurface {

	public static int Download(long surface, int x, int y, int width, int height, int pitch, int format, long address) {
		return 0;
	}
}
