package jagdx;

/**
 * Stand-in for the jagdx IDirect3DCubeTexture9 binding: uploads are accepted and kept nowhere.
 */
public class IDirect3DCubeTexture {

	public static int Upload(long texture, int face, int level, int x, int y, int width, int height, int pitch, int flags,
			long address) {
		return 0;
	}
}
