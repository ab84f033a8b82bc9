package jagdx;

/**
 * Stand-in for the jagdx IDirect3DVolumeTexture9 binding: uploads are accepted and kept nowhere.
 */
public class IDirect3DVolumeTexture {

	public static int Upload(long texture, int level, int x, int y, int z, int width, int height, int depth, int rowPitch,
			int slicePitch, long address) {
		return 0;
	}
}
