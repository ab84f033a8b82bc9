package unnamed;

/**
 * The difference between the server clock and the local monotonic clock, set at login. Stored
 * scaled: written * -31274837571718183L, read * -996032076309980055L.
 */
public class ClockOffset {
	/**
	 * The write and read multipliers work as a pair. Changing one alone corrupts the offset.
	 */
	static long value;
}
