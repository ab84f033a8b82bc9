package unnamed;

import java.util.Random;

/**
 * Draws from a seeded random source, as the seeded permutation tables do.
 */
public class RandomUtil {

	/**
	 * A value from 0 up to but not including bound, every value equally likely. bound must be
	 * positive.
	 */
	static int nextBoundedInt(Random random, int bound, int guard) {
		// guard is unused. Random.nextInt throws IllegalArgumentException for a bound of 0 or
		// less.
		return random.nextInt(bound);
	}
}
