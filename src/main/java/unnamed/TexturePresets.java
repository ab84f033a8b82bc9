package unnamed;

/**
 * How a texture unit combines its two arguments, by p: 0 multiplies them, 1 takes the first.
 * The device classes map p to their own operation codes.
 */
public class TexturePresets {
	public static final TexturePresets DEFAULT = new TexturePresets(0);
	public static final TexturePresets ALTERNATE = new TexturePresets(1);
	/**
	 * These are aliases of the same objects, so primary == DEFAULT (p 0) and secondary ==
	 * ALTERNATE (p 1).
	 */
	public static final TexturePresets primary = DEFAULT;
	public static final TexturePresets secondary = ALTERNATE;

	public final int p;

	TexturePresets(int p) {
		this.p = p;
	}
}
