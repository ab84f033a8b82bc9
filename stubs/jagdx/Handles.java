package jagdx;

/**
 * Part of the stand-in for the jagdx Direct3D 9 binding: hands out the handles that the stand-in
 * device and its objects return. A handle is never 0, which the client reads as "none".
 */
final class Handles {

	private static long last;

	private Handles() {
	}

	static synchronized long next() {
		return ++last;
	}
}
