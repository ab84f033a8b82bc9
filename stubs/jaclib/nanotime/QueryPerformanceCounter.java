package jaclib.nanotime;

/**
 * Stand-in for the jaclib high-resolution timer: reads the JDK's monotonic clock.
 */
public class QueryPerformanceCounter {

	/**
	 * Nanoseconds from an arbitrary fixed origin; only differences between readings are meaningful.
	 */
	public static long nanoTime() {
		return System.nanoTime();
	}
}
