/*
 * Reads the monotonic nanosecond clock through several interchangeable methods, each returning
 * System.nanoTime directly, so the values are meaningful only as differences between two readings.
 * The class keeps no fields. Two static helpers sit alongside: one drops soft entries from the
 * shared model cache, and the other draws a bounded random int the same way IntMath.boundedRandom
 * does.
 */
package unnamed;

import java.util.Random;

public class TimeSource2 {
    public long currentNanos() {
        return System.nanoTime();
    }

    public long currentNanosChecked(final int unused) {
        try {
            return System.nanoTime();
        } catch (final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("vj.n(").
                        append(')').toString());
        }
    }

    public long nanoTimeNow() {
        return System.nanoTime();
    }

    public long nanoTimeSnapshot() {
        return System.nanoTime();
    }

    /**
     * Reads the clock once and discards the value.
     */
    public TimeSource2()
    {
        try {
            System.nanoTime();
        } catch (final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("vj.<init>(").
                        append(')').toString());
        }
    }

    /**
     * Drops soft entries from TaskRunner.modelCache. The int argument is not read.
     */
    static void pollQueue(final int unused) {
        try {
            TaskRunner.modelCache.removeSoftEntries();
        } catch (final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("vj.d(").
                        append(')').toString());
        }
    }

    /**
     * Returns a value in [0, max). A power-of-two max uses the top bits of an unsigned product.
     * Any other max redraws values at or above threshold, which leaves an accepted range whose
     * size is a multiple of max. For max 3, only Integer.MAX_VALUE is redrawn.
     */
    public static int nextBoundedInt(final Random random, final int max, final int unused) {
        try {
            if (max <= 0) {
                if (unused == -367387836) {
                    while (true) {}
                }
                throw new IllegalArgumentException();
            } else if (ValueKind2.isPowerOfTwo(max, 793445812)) {
                if (unused == -367387836) {
                    throw new IllegalStateException();
                }
                return (int) ((random.nextInt() & 0xFFFFFFFFL) * max >> 32);
            } else {
                final int threshold = Integer.MIN_VALUE - (int) (0x100000000L % max);

                int value;
                do {
                    value = random.nextInt();
                } while (value >= threshold);

                return ObjectSpawn.wrapIndex(value, max, -2139228188);
            }
        } catch (final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("vj.l(").
                        append(')').toString());
        }
    }

}
