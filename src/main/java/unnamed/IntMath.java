/*
 * Static integer helpers: bit length, integer power, highest set bit, population count, greatest
 * common divisor, rounding division, floor modulus, next power of two and uniform bounded random
 * numbers, several of them repeated under other names with identical bodies. Each works on 32-bit
 * ints with Java's wrapping arithmetic and keeps no shared state. The class cannot be
 * instantiated, because its constructor always throws. The helpers at the end pick a timer
 * implementation and move values between a ScriptState int stack, LoginController fields and
 * widget or interface lookups.
 */
package unnamed;

import java.util.Random;

public class IntMath {
    /**
     * Returns the number of bits needed to write value, that is, the index of its highest set bit
     * plus one. It gives 0 for 0 and 32 for any negative value. Trace for 1000: the 256 step
     * leaves v=3 and result 8, then the final step leaves v=1 and result 9, and the method returns
     * 10.
     */
    public static int floorLog2(final int value) {
        int result = 0;
        int v = value;
        // A negative value has bit 31 set, so it takes this branch just like any value of 2^16 or
        // more.
        if (v < 0 || v >= 65536) {
            v >>>= 16;
            result += 16;
        }
        if (v >= 256) {
            v >>>= 8;
            result += 8;
        }
        if (v >= 16) {
            v >>>= 4;
            result += 4;
        }
        if (v >= 4) {
            v >>>= 2;
            result += 2;
        }
        if (v >= 1) {
            v >>>= 1;
            result += 1;
        }
        return result + v;
    }

    /**
     * Uses square-and-multiply: each pass multiplies in b when the low bit of i is set and then
     * squares b, and the last remaining bit is applied after the loop. Trace for 3^5: i=5 gives
     * result 3 and b 9, i=2 gives b 81, and i=1 returns 3*81=243. An exponent of 0 or below
     * returns 1, and large results wrap.
     */
    public static int pow(final int base, final int exp) {
        int result = 1;
        int b = base;
        int i = exp;

        for (; i > 1; i >>= 1) {
            if (0 != (i & 1)) {
                result *= b;
            }
            b *= b;
        }

        return i == 1 ? result * b : result;
    }

    /**
     * Spreads the top set bit into every lower position, then clears all the bits below it,
     * keeping only the highest one. For example, 12 (binary 1100) gives 8, 0 gives 0, and any
     * negative value gives Integer.MIN_VALUE.
     */
    public static int highestOneBit(final int value) {
        int v = value;
        v |= v >>> 1;
        v |= v >>> 1;
        v |= v >>> 2;
        v |= v >>> 4;
        v |= v >>> 8;
        v |= v >>> 16;
        return value & ~(v >>> 1);
    }

    /**
     * Applies Euclid's algorithm after ordering the pair so that a is the larger. Trace for
     * gcd(12, 18): the pair is swapped to (18, 12), the remainders go 6 then 0, and the method
     * returns 6. A zero argument returns the other argument, and two zeros return 0.
     */
    public static int gcd(int a, int b) {
        if (b > a) {
            final int temp = a;
            a = b;
            b = temp;
        }

        while (b != 0) {
            final int remainder = a % b;
            a = b;
            b = remainder;
        }
        return a;
    }

    /**
     * q is 1 for a negative a and 0 otherwise. Adding q before Java's truncating division and
     * subtracting it after makes a negative dividend round down when the divisor is positive. For
     * example, -7 and 2 give (-6)/2 - 1 = -4, and -6 and 2 give (-5)/2 - 1 = -3.
     */
    public static int divideTowardZero(final int a, final int b) {
        final int q = a >>> 31;
        return (q + a) / b - q;
    }

    /**
     * Counts set bits by summing neighbouring bits in ever wider fields (pairs, then nibbles, then
     * bytes) and then folding the byte sums into the low byte. For example, 0xFF gives 8 and -1
     * gives 32.
     */
    public static int bitCount(final int value) {
        int n = value;
        n = ((n & 0x55555555) + (n >>> 1 & 0x55555555));
        n = (n & 0x33333333) + (n >>> 2 & 0x33333333);
        n = (n + (n >>> 4)) & 0xF0F0F0F;
        n += n >>> 8;
        n += n >>> 16;
        return n & 0xFF;
    }

    /**
     * Gives the same count as bitCount. Its first step subtracts the shifted pairs instead of
     * adding masked halves, which leaves the same two-bit sums.
     */
    public static int bitCountZ(final int value) {
        int bitCount = value;
        bitCount -= bitCount >>> 1 & 0x55555555;
        bitCount = (bitCount & 0x33333333) + (bitCount >>> 2 & 0x33333333);
        bitCount = bitCount + (bitCount >>> 4) & 0xF0F0F0F;
        bitCount += bitCount >>> 8;
        bitCount += bitCount >>> 16;
        return bitCount & 0xFF;
    }

    /**
     * Same count as bitCountZ.
     */
    public static int bitCountM(final int value) {
        int bitCount = value;
        bitCount -= bitCount >>> 1 & 0x55555555;
        bitCount = (bitCount & 0x33333333) + (bitCount >>> 2 & 0x33333333);
        bitCount = bitCount + (bitCount >>> 4) & 0xF0F0F0F;
        bitCount += bitCount >>> 8;
        bitCount += bitCount >>> 16;
        return bitCount & 0xFF;
    }

    /**
     * Returns a value in [0, max). A max of zero or less throws IllegalArgumentException.
     */
    public static int boundedRandom(final Random random, final int max) {
        if (max <= 0) {
            throw new IllegalArgumentException();
        }

        if (ValueKind2.isPowerOfTwo(max, 1689257730)) {
            // Treats the random int as unsigned and keeps the top 32 bits of its product with max.
            // For max 8, this is the top three bits of the random value.
            return (int) ((random.nextInt() & 0xFFFFFFFFL) * max >> 32);
        }

        // rejection sampling avoids modulo bias
        final int threshold = Integer.MIN_VALUE - (int) (0x100000000L % max);

        // The accepted values run from Integer.MIN_VALUE up to threshold minus one, and their
        // count, 2^32 minus (2^32 mod max), is a multiple of max. For max 3, 2^32 mod 3 is 1, so
        // threshold wraps to Integer.MAX_VALUE and only that one value is redrawn.
        int value;
        do {
            value = random.nextInt();
        } while (value >= threshold);

        return ObjectSpawn.wrapIndex(value, max, -2125939780);
    }

    /**
     * Subtracting one first keeps an exact power of two unchanged. For example, 64 becomes 63,
     * smears to 63 and returns 64, while 100 becomes 99, smears to 127 and returns 128. Zero
     * returns 0, and values above 2^30 wrap to Integer.MIN_VALUE.
     */
    public static int nextPowerOfTwo(final int value) {
        int result = value;
        --result;
        result |= result >>> 1;
        result |= result >>> 2;
        result |= result >>> 4;
        result |= result >>> 8;
        return (result | (result >>> 16)) + 1;
    }

    /**
     * Identical to nextPowerOfTwo.
     */
    public static int nextPowerOfTwoAlt(final int value) {
        int result = value;
        --result;
        result |= result >>> 1;
        result |= result >>> 2;
        result |= result >>> 4;
        result |= result >>> 8;
        return (result | (result >>> 16)) + 1;
    }

    /**
     * Gives the same result as highestOneBit.
     */
    public static int highestOneBitSmear(final int value) {
        int v = value;
        v |= v >>> 1;
        v |= v >>> 1;
        v |= v >>> 2;
        v |= v >>> 4;
        v |= v >>> 8;
        v |= v >>> 16;
        return value & ~(v >>> 1);
    }

    /**
     * Gives the same result as highestOneBit.
     */
    public static int highestOneBitMask(final int value) {
        int bitmask = value;
        bitmask |= bitmask >>> 1;
        bitmask |= bitmask >>> 1;
        bitmask |= bitmask >>> 2;
        bitmask |= bitmask >>> 4;
        bitmask |= bitmask >>> 8;
        bitmask |= bitmask >>> 16;
        return value & ~(bitmask >>> 1);
    }

    /**
     * Uses the same Euclid steps as gcd.
     */
    public static int gcdEuclid(int x, int y) {
        if (y > x) {
            final int temp = x;
            x = y;
            y = temp;
        }

        while (y != 0) {
            final int remainder = x % y;
            x = y;
            y = remainder;
        }
        return x;
    }

    /**
     * value & -value isolates the lowest set bit, which equals value only when at most one bit is
     * set. So 12 returns false, because 12 & -12 is 4, while 0 and Integer.MIN_VALUE both return
     * true.
     */
    public static boolean isPowerOfTwo(final int value) {
        return value == (value & -value);
    }

    /**
     * Gives the same bit-length result as floorLog2.
     */
    public static int floorLog2Copy(final int value) {
        int result = 0;
        int v = value;
        if (v < 0 || v >= 65536) {
            v >>>= 16;
            result += 16;
        }
        if (v >= 256) {
            v >>>= 8;
            result += 8;
        }
        if (v >= 16) {
            v >>>= 4;
            result += 4;
        }
        if (v >= 4) {
            v >>>= 2;
            result += 2;
        }
        if (v >= 1) {
            v >>>= 1;
            result += 1;
        }
        return result + v;
    }

    /**
     * Gives the same count as bitCount.
     */
    public static int bitCountI(final int value) {
        int n = value;
        n = ((n & 0x55555555) + (n >>> 1 & 0x55555555));
        n = (n & 0x33333333) + (n >>> 2 & 0x33333333);
        n = (n + (n >>> 4)) & 0xF0F0F0F;
        n += n >>> 8;
        n += n >>> 16;
        return n & 0xFF;
    }

    /**
     * For a negative value, it adds one before the truncating remainder and adds divisor minus one
     * after it, which gives a result in [0, divisor) for a positive divisor. For example, -5 gives
     * (-4 % 4) + 3 = 3 and -4 gives (-3 % 4) + 3 = 0 with divisor 4. A non-negative value reduces
     * to value % divisor.
     */
    static int floorMod(final int value, final int divisor) {
        return ((value + (value >>> 31)) % divisor) + (value >> 31 & divisor - 1);
    }

    /**
     * Uses the same Euclid steps as gcd.
     */
    public static int gcdIterative(int a, int b) {
        if (b > a) {
            final int temp = a;
            a = b;
            b = temp;
        }

        while (b != 0) {
            final int remainder = a % b;
            a = b;
            b = remainder;
        }
        return a;
    }

    /**
     * Always throws an Error. The handler catches only RuntimeException, so the Error escapes and
     * no instance is ever created.
     */
    IntMath() throws Throwable
    {
        try {
            throw new Error();
        } catch (final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("vh.<init>(").
                        append(')').toString());
        }
    }

    /**
     * Uses the same algorithm as boundedRandom.
     */
    public static int boundedRandomAlt(final Random random, final int max) {
        if (max <= 0) {
            throw new IllegalArgumentException();
        }

        if (ValueKind2.isPowerOfTwo(max, -1990311948)) {
            return (int) ((random.nextInt() & 0xFFFFFFFFL) * max >> 32);
        }

        final int threshold = Integer.MIN_VALUE - (int) (0x100000000L % max);

        int value;
        do {
            value = random.nextInt();
        } while (value >= threshold);

        return ObjectSpawn.wrapIndex(value, max, -2114662366);
    }

    /**
     * Prefers a SystemClock and falls back to a SmoothTimer if constructing it throws anything,
     * errors included. platformType is not read.
     */
    public static TimerSource createPlatform(final byte platformType) {
        try {
            TimerSource timerSource;
            try {
                timerSource = new SystemClock();
            } catch (Throwable throwable) {
                timerSource = new SmoothTimer();
            }
            return timerSource;
        } catch (final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("vh.n(").
                        append(')').toString());
        }
    }

    /**
     * Each write moves intStackSize by the same constant and stores into the slot it then selects,
     * in the order pendingFlag, lastErrorCode, loginFlags, each value scaled by its own constant.
     * The three fields are reset only after all three are stored, so the stack receives the values
     * from before this call.
     */
    static final void pushStaticState(final ScriptState state, final
                int unused) {
        try {
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = -2099347311 * LoginController.pendingFlag;
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = LoginController.lastErrorCode * -1208732431;
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = -1016590041 * LoginController.loginFlags;
            LoginController.pendingFlag = 408256286;
            LoginController.lastErrorCode = 765445103;
            LoginController.loginFlags = -1794920087;
        } catch (final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("vh.ajm(").
                        append(')').toString());
        }
    }

    /**
     * Reads one int from the stack, moving intStackSize in the opposite direction to the writes in
     * pushStaticState. The high 16 bits of that id index ObjectRegistry.cachedEntries, so
     * 0x00030005 selects slot 3, while the full id goes to OpcodeMapper.getCachedEntry. A negative
     * id gives a negative slot, and the resulting exception is wrapped.
     */
    static final void setWornItemById(final ScriptState state, final
                int unused) {
        try {
            final int opId = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
            WidgetHandler.setItem(OpcodeMapper.getCachedEntry(opId, (short) -11910),
                        ObjectRegistry.cachedEntries[opId >> 16], true, 2, state, 256646538);
        } catch (final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("vh.hp(").
                        append(')').toString());
        }
    }

    /**
     * Splits its id the same way as setWornItemById, but hands both lookups and the state to
     * ScriptOps5.executeInterfaceOp.
     */
    static final void invokeOp(final ScriptState state, final
                byte unused) {
        try {
            final int opId = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
            ScriptOps5.executeInterfaceOp(OpcodeMapper.getCachedEntry(opId, (short) -9203),
                        ObjectRegistry.cachedEntries[opId >> 16], state, (byte) 12);
        } catch (final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("vh.gx(").
                        append(')').toString());
        }
    }

    /**
     * Runs four updates in a fixed order: actors, then the widget action queue, then cache
     * release, then volume. A RuntimeException in one of them skips the rest.
     */
    public static void initSubsystems(final int unused) {
        try {
            CameraScripting.updateActors((byte) -32);
            WidgetOpAction.processQueue(524146003);
            GameHelper.releaseCaches((short) 19071);
            LightingKey.updateVolume(-1938503225);
        } catch (final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("vh.p(").
                        append(')').toString());
        }
    }

}
