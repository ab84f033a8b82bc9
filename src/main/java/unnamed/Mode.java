package unnamed;

/**
 * There are four fixed levels, whose value rises from 0 for LOW to 3 for HIGHEST.
 */
public class Mode {
	public static final Mode LOW = new Mode(0);
	public static final Mode MEDIUM = new Mode(1);
	public static final Mode HIGH = new Mode(2);
	public static final Mode HIGHEST = new Mode(3);
	/** As a texture-stage argument (see Direct3DRenderContext.textureArgToD3d): the bound texture. */
	public static final Mode texture = MEDIUM;
	/** As a texture-stage argument: the previous stage's result. */
	public static final Mode previous = HIGHEST;
	/** As a texture-stage argument: the unit adds no colour of its own and passes the previous result on. */
	public static final Mode OFF = HIGHEST;

	/** The disk-cache index of the archive index table (archive 255). */
	static Detector standard;

	Mode(int value) {
		try {
			this.value = value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hk.<init>(" + ')');
		}
	}

	public final int value;
}
