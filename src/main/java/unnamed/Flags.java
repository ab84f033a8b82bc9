/*
 * Holds two int flag constants; constructing Flags always throws an Error.
 */
package unnamed;

public class Flags {
	public static final int FLAG_A = 0;
	public static final int FLAG_B = 1;

	Flags() throws Throwable {
		throw new Error();
	}
}
