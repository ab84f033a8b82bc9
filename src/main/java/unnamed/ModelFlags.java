/*
 * Wraps one packed flags int and an index, both stored as products with fixed multipliers. Every
 * reader first multiplies the stored flags by -2004137457, then shifts and masks to get bit 0, a
 * 3-bit field at bits 18-20, bits 21, 22 and 23, or any bit through hasFlagAt. Many methods repeat
 * the same read, and the ones with a try rethrow any RuntimeException through ErrorReporter with a
 * method label.
 */
package unnamed;

public final class ModelFlags extends Node2 {
    /**
     * These are single-bit masks for bits 3, 0, 2, 1, 4, 5 and 6; the readers below use shifts
     * instead.
     */
    public static final int FLAG_8 = 8;
    public static final int FLAG_1 = 1;
    public static final int FLAG_4 = 4;
    public static final int FLAG_2 = 2;
    public static final int FLAG_16 = 16;
    public static final int FLAG_32 = 32;
    public static final int FLAG_64 = 64;

    /**
     * Bit field. Contains multiple boolean and integer properties.
     */
    public final int flags;

    /**
     * Zero stays zero after any multiplication, so every bit test and kind read on NONE gives
     * false or 0.
     */
    static final ModelFlags NONE = new ModelFlags(0, -1);
    public final int index;

    public final boolean hasFlag21() {
        // Shifting and then masking with & 1 keeps only the one bit, so the sign of the decoded
        // value cannot affect the result.
        return 0 != (this.flags * -2004137457 >> 21 & 1);
    }

    public final boolean hasFlag1(byte guard) {
        try {
            boolean set;
            if (0 != (this.flags * -2004137457 & 1)) {
                if (guard == 1) {
                    while (true) {}
                }

                set = true;
            } else {
                set = false;
            }

            return set;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("acb.n(").append(')').toString());
        }
    }

    public final boolean hasFlagAt(int bit, int guard) {
        try {
            boolean set;
            // Tests the bit one above the argument, so bit 0 reads decoded bit 1. Java uses only
            // the low five bits of a shift distance, so 31 wraps around to bit 0.
            if ((-2004137457 * this.flags >> bit + 1 & 1) != 0) {
                if (guard >= 1345519733) {
                    while (true) {}
                }

                set = true;
            } else {
                set = false;
            }

            return set;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("acb.k(").append(')').toString());
        }
    }

    public final int getKind() {
        // The three bits at 18-20 give 0..7; for example, decoded flags 0x001C0000 give 7 and
        // 0x00040000 give 1.
        return this.flags * -2004137457 >> 18 & 7;
    }

    public final int getKindValue(int guard) {
        try {
            return this.flags * -2004137457 >> 18 & 7;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("acb.r(").append(')').toString());
        }
    }

    public final boolean hasFlag21Checked(int guard) {
        try {
            boolean set;
            if (0 != (this.flags * -2004137457 >> 21 & 1)) {
                if (guard == -1552123709) {
                    // This IllegalStateException is caught by the catch below, like any other
                    // RuntimeException, and rethrown through ErrorReporter.wrap.
                    throw new IllegalStateException();
                }

                set = true;
            } else {
                set = false;
            }

            return set;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("acb.p(").append(')').toString());
        }
    }

    public final boolean hasFlag23(int guard) {
        try {
            boolean set;
            if (0 != (this.flags * -2004137457 >> 23 & 1)) {
                if (guard == 602398169) {
                    throw new IllegalStateException();
                }

                set = true;
            } else {
                set = false;
            }

            return set;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("acb.a(").append(')').toString());
        }
    }

    public ModelFlags(int flags, int index) {
        try {
            // Callers pass plain values and the constructor stores them multiplied, so code that
            // reads flags directly must first multiply by -2004137457, as the getters do.
            this.flags = flags * 980968687;
            this.index = index * 597932729;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("acb.<init>(").append(')').toString());
        }
    }

    public final boolean hasFlag1Active() {
        return 0 != (this.flags * -2004137457 & 1);
    }

    public final boolean hasFlagShifted(int bit) {
        return (-2004137457 * this.flags >> bit + 1 & 1) != 0;
    }

    public final boolean hasFlag22Set() {
        return (-2004137457 * this.flags >> 22 & 1) != 0;
    }

    public final boolean hasFlag22Checked(int guard) {
        try {
            boolean set;
            if ((-2004137457 * this.flags >> 22 & 1) != 0) {
                if (guard <= 1300805743) {
                    while (true) {}
                }

                set = true;
            } else {
                set = false;
            }

            return set;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("acb.o(").append(')').toString());
        }
    }

    public final int getValue() {
        // Passes the decoded flags to ObjectCache2.decode; getEncodedValue and getEncodedIndex
        // differ only in the second argument.
        return ObjectCache2.decode(this.flags * -2004137457, 200622515);
    }

    public final int getEncodedValue() {
        return ObjectCache2.decode(this.flags * -2004137457, -1392877011);
    }

    static final int extractIndex(int value) {
        // Unlike the instance readers, this takes a raw int with no multiplier and returns the
        // 7-bit field at bits 11-17: 0x3F800 gives 127 and 0x800 gives 1.
        return value >> 11 & 127;
    }

    static final int extractSlot(int value) {
        return value >> 11 & 127;
    }

    public final int getEncodedIndex(byte guard) {
        try {
            return ObjectCache2.decode(this.flags * -2004137457, -399274121);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("acb.d(").append(')').toString());
        }
    }

    public final boolean isFlag1() {
        return 0 != (this.flags * -2004137457 & 1);
    }

    public final int getKindIndex() {
        return this.flags * -2004137457 >> 18 & 7;
    }

    public final int getKindOrdinal() {
        return this.flags * -2004137457 >> 18 & 7;
    }

    public final boolean hasFlag21Active() {
        return 0 != (this.flags * -2004137457 >> 21 & 1);
    }

    public final boolean hasFlag22Enabled() {
        return (-2004137457 * this.flags >> 22 & 1) != 0;
    }

    static final int extractCode(int value) {
        return value >> 11 & 127;
    }

    public final boolean hasFlag22Marked() {
        return (-2004137457 * this.flags >> 22 & 1) != 0;
    }

    public final boolean hasFlag23Set() {
        // Same bit-23 test as hasFlag23, but with no guard and no exception wrapping.
        return 0 != (this.flags * -2004137457 >> 23 & 1);
    }

    public final boolean hasFlag23Active() {
        return 0 != (this.flags * -2004137457 >> 23 & 1);
    }
}
