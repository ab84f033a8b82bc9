/*
 * Holds a fixed set of shared DrawMode constants, each wrapping one int value that the
 * package-private constructor sets once.
 */
package unnamed;

public class DrawMode {
	public static final DrawMode ONE = new DrawMode(1);
	public static final DrawMode THREE;
	public static final DrawMode FOUR;
	public static final DrawMode FIVE;
	static final DrawMode TWO;
	public static final DrawMode NONE;
	/** A list of separate triangles, three indices each; value 0. */
	public static final DrawMode triangles;
	public final int value;

	static {
		THREE = new DrawMode(3);
		TWO = new DrawMode(2);
		NONE = new DrawMode(0);
		// triangles is the same object as NONE, so the two compare equal with == and share value
		// 0.
		triangles = NONE;
		FOUR = new DrawMode(4);
		FIVE = new DrawMode(5);
	}

	DrawMode(int i) {
		try {
			value = i;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder()
					.append("ib.<init>(").append(')')
					.toString());
		}
	}
}
