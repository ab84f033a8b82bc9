/*
 * Fixed set of instances, each wrapping one int code; front shares the EAST object, so identity
 * checks on either agree. The constructor rethrows runtime failures through ErrorWrapper.
 */
package unnamed;

public class Direction2 {
	static final Direction2 WEST = new Direction2(5);
	static final Direction2 CENTER = new Direction2(4);
	public static final Direction2 NORTH = new Direction2(1);
	static final Direction2 SOUTH = new Direction2(2);
	public static final Direction2 EAST = new Direction2(3);
	/** The texture transform that 2D quads load their matrix for. */
	public static final Direction2 front = EAST;

	static final Direction2 NONE = new Direction2(0);

	Direction2(int code) {
		try {
			this.code = code;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "hj.<init>(" + ')');
		}
	}

	public final int code;
}
