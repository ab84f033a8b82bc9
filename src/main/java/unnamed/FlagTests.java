/*
 * Static boolean predicates over an int flags word and an int mask. Leaf tests AND flags with a
 * constant and compare the result to zero. Composite tests join leaves with & and |, which
 * evaluate both operands, or with && and ||, which short-circuit; since every callee is a pure
 * check, both forms give the same result. Wherever mask is read, only its bits in 55 (0x37)
 * matter. Several methods repeat another's body exactly under a different name, and the
 * constructor throws, so the class is used only through its static methods.
 */
package unnamed;

public class FlagTests {
    /**
     * Always false: alwaysFalse yields false, and & still evaluates testBit800Plain without
     * changing that.
     */
    static final boolean falseAndBit800(int flags, int mask) {
        return alwaysFalse(flags, mask) & testBit800Plain(flags, mask);
    }

    static final boolean testBit8000(int flags, int mask) {
        return (flags & 32768) != 0;
    }

    static final boolean testMask22(int flags, int mask) {
        // 34 is 0x22, so either bit 0x2 or bit 0x20 is enough; flags 0x20 gives true, 0x1 gives
        // false.
        return (flags & 34) != 0;
    }

    static final boolean falseAndBit800B(int flags, int mask) {
        return alwaysFalse(flags, mask) & testBit800Plain(flags, mask);
    }

    static final boolean testMask37(int flags, int mask) {
        // 55 is 0x37, covering bits 0x1, 0x2, 0x4, 0x10 and 0x20.
        return (flags & 55) != 0;
    }

    static final boolean testMask220(int flags, int mask) {
        // Needs both bits of 544 (0x200 and 0x20) together, or either bit of 24 (0x8, 0x10); flags
        // 0x220 and 0x8 give true, 0x200 alone gives false.
        return (flags & 544) == 544 | (flags & 24) != 0;
    }

    static final boolean testMask84080(int flags, int mask) {
        // 540800 is 0x84080: any of bits 0x80000, 0x4000 or 0x80.
        return (flags & 540800) != 0;
    }

    static final boolean testBit800(int flags, int mask) {
        return (flags & 2048) != 0;
    }

    static final boolean alwaysFalse(int flags, int mask) {
        return false;
    }

    static final boolean testBit800Alt(int flags, int mask) {
        return (flags & 2048) != 0;
    }

    static final boolean testBit8000Alt(int flags, int mask) {
        return (flags & 32768) != 0;
    }

    static final boolean testMaskC580(int flags, int mask) {
        // 50560 is 0xC580: any of bits 0x8000, 0x4000, 0x400, 0x100 or 0x80.
        return (flags & 50560) != 0;
    }

    static final boolean testBit10000(int flags, int mask) {
        return (flags & 65536) != 0;
    }

    static final boolean testMask21(int flags, int mask) {
        return (flags & 33) != 0;
    }

    static final boolean testBit800Mask37(int flags, int mask) {
        // Both words must hit: flags needs bit 0x800 and mask needs any bit of 0x37; flags 0x800
        // with mask 0x40 gives false.
        return (flags & 2048) != 0 && (mask & 55) != 0;
    }

    static final boolean testBit100(int flags, int mask) {
        return (flags & 256) != 0;
    }

    /**
     * Second operand of the falseAndBit800 variants; it is evaluated but never decides their
     * result.
     */
    static final boolean testBit800Plain(int flags, int mask) {
        return (flags & 2048) != 0;
    }

    static final boolean alwaysFalseB(int flags, int mask) {
        return false;
    }

    static final boolean checkTypeBit800(int flags, int mask) {
        // The three leaf masks together cover 0x37, so this holds when flags has bit 0x800 and any
        // bit of 0x37; flags 0x801 gives true, 0x1 gives false.
        return (testMask21C(flags, mask) | testMask22(flags, mask) | testMask34(flags, mask)) & testBit800H(flags, mask);
    }

    static final boolean checkMask37Flags(int flags, int mask) {
        // Requires the testBit800Mask37 pair, then any of flags bit 0x2000, the testMask220
        // pattern or bit 0x10000; flags 0x2800 with mask 0x1 gives true, the same flags with mask
        // 0 give false.
        return testBit800Mask37(flags, mask) & ((flags & 8192) != 0 | testMask220(flags, mask) | testBit10000(flags, mask));
    }

    static final boolean checkBit40000(int flags, int mask) {
        // Parses as (bit 0x40000 | bit 0x100) || checkActiveFlags, so checkActiveFlags runs only
        // when neither bit is set.
        return (flags & 262144) != 0 | testBit100(flags, mask) || checkActiveFlags(flags, mask);
    }

    static final boolean testBit800Two(int flags, int mask) {
        return (flags & 2048) != 0;
    }

    static final boolean testBit100Alt(int flags, int mask) {
        return (flags & 256) != 0;
    }

    static final boolean checkTypeMask21(int flags, int mask) {
        // 458752 is 0x70000; any of those bits short-circuits to true before the leaf test and
        // checkTypeBit800 run.
        return (flags & 458752) != 0 || testMask21C(flags, mask) || checkTypeBit800(flags, mask);
    }

    static final boolean checkTypeMask22(int flags, int mask) {
        return (flags & 458752) != 0 || testMask22(flags, mask) || checkTypeBit800(flags, mask);
    }

    static final boolean checkTypeMask34(int flags, int mask) {
        return (flags & 458752) != 0 || testMask34(flags, mask) || checkTypeBit800(flags, mask);
    }

    static final boolean checkCombinedFlags(int flags, int mask) {
        // mask picks the branch: with any bit of 0x37 set it uses checkMask37Flags, otherwise
        // checkActiveFlags.
        boolean result = (mask & 55) != 0 ? checkMask37Flags(flags, mask) : checkActiveFlags(flags, mask);
        // Bit 0x10000 or the testMask220 pattern makes the result true whichever branch ran; flags
        // 0x8 with mask 0 gives true.
        return (flags & 65536) != 0 | testMask220(flags, mask) | result;
    }

    static final boolean checkMask84080OrActive(int flags, int mask) {
        // Any of the 0x84080 bits short-circuits to true; only otherwise does checkActiveFlags
        // run.
        return testMask84080(flags, mask) || checkActiveFlags(flags, mask);
    }

    static final boolean checkBit40000Alt(int flags, int mask) {
        return (flags & 262144) != 0 | testBit100(flags, mask) || checkActiveFlags(flags, mask);
    }

    static final boolean testMask10(int flags, int mask) {
        return (flags & 16) != 0;
    }

    static final boolean testBit800Mask37Alt(int flags, int mask) {
        return (flags & 2048) != 0 && (mask & 55) != 0;
    }

    static final boolean testMask20(int flags, int mask) {
        return (flags & 32) != 0;
    }

    static final boolean alwaysFalseC(int flags, int mask) {
        return false;
    }

    static final boolean checkMask60000(int flags, int mask) {
        // 393216 is 0x60000; the grouping is (that test | testMask10) || testMask10And800.
        return (flags & 393216) != 0 | testMask10(flags, mask) || testMask10And800(flags, mask);
    }

    static final boolean checkBit800Or8000(int flags, int mask) {
        // Bit 0x800 or bit 0x8000 gives true at once; otherwise checkActiveFlags decides.
        return (flags & 2048) != 0 | testBit8000Alt(flags, mask) || checkActiveFlags(flags, mask);
    }

    static final boolean testMask34(int flags, int mask) {
        // 52 is 0x34: bits 0x4, 0x10 and 0x20.
        return (flags & 52) != 0;
    }

    static final boolean checkActiveFlagsB(int flags, int mask) {
        // Same logic as checkActiveFlags.
        if (!testBit800J(flags, mask)) {
            return false;
        } else if ((flags & 36864) != 0 | testMask84080(flags, mask) | testBit100(flags, mask)) {
            return true;
        } else {
            return (mask & 55) == 0 & ((flags & 8192) != 0 | testMask220(flags, mask) | testBit10000(flags, mask));
        }
    }

    static final boolean testMask220Alt(int flags, int mask) {
        return (flags & 544) == 544 | (flags & 24) != 0;
    }

    static final boolean testMask84080Alt(int flags, int mask) {
        return (flags & 540800) != 0;
    }

    static final boolean testBit400(int flags, int mask) {
        return (flags & 1024) != 0;
    }

    static final boolean testBit100Two(int flags, int mask) {
        return (flags & 256) != 0;
    }

    static final boolean testBit100Three(int flags, int mask) {
        return (flags & 256) != 0;
    }

    static final boolean alwaysFalseD(int flags, int mask) {
        return false;
    }

    static final boolean testMask180(int flags, int mask) {
        // 384 is 0x180: bit 0x100 or bit 0x80.
        return (flags & 384) != 0;
    }

    static final boolean checkBit40000B(int flags, int mask) {
        return (flags & 262144) != 0 | testBit100(flags, mask) || checkActiveFlags(flags, mask);
    }

    static final boolean alwaysFalseE(int flags, int mask) {
        return false;
    }

    static final boolean testMask10B(int flags, int mask) {
        return (flags & 16) != 0;
    }

    static final boolean testMask10C(int flags, int mask) {
        return (flags & 16) != 0;
    }

    static final boolean testMask21B(int flags, int mask) {
        return (flags & 33) != 0;
    }

    static final boolean testMaskC580B(int flags, int mask) {
        return (flags & 50560) != 0;
    }

    static final boolean testMaskC580C(int flags, int mask) {
        return (flags & 50560) != 0;
    }

    static final boolean testMaskC580D(int flags, int mask) {
        return (flags & 50560) != 0;
    }

    static final boolean testBit10000B(int flags, int mask) {
        return (flags & 65536) != 0;
    }

    static final boolean testBit800D(int flags, int mask) {
        return (flags & 2048) != 0;
    }

    static final boolean checkMask84080OrActiveB(int flags, int mask) {
        return testMask84080(flags, mask) || checkActiveFlags(flags, mask);
    }

    static final boolean testBit800Mask37B(int flags, int mask) {
        return (flags & 2048) != 0 && (mask & 55) != 0;
    }

    static final boolean testBit800E(int flags, int mask) {
        return (flags & 2048) != 0;
    }

    static final boolean testBit800F(int flags, int mask) {
        return (flags & 2048) != 0;
    }

    static final boolean testBit800G(int flags, int mask) {
        return (flags & 2048) != 0;
    }

    static final boolean testBit800H(int flags, int mask) {
        return (flags & 2048) != 0;
    }

    static final boolean testBit400B(int flags, int mask) {
        return (flags & 1024) != 0;
    }

    static final boolean testMask10And800(int flags, int mask) {
        // True only when both bits 0x10 and 0x800 are set; flags 0x810 gives true, 0x10 gives
        // false.
        return testMask10(flags, mask) & testBit800(flags, mask);
    }

    static final boolean checkActiveFlagsC(int flags, int mask) {
        // Same logic as checkActiveFlags.
        if (!testBit800J(flags, mask)) {
            return false;
        } else if ((flags & 36864) != 0 | testMask84080(flags, mask) | testBit100(flags, mask)) {
            return true;
        } else {
            return (mask & 55) == 0 & ((flags & 8192) != 0 | testMask220(flags, mask) | testBit10000(flags, mask));
        }
    }

    static final boolean checkActiveFlagsD(int flags, int mask) {
        // Same logic as checkActiveFlags.
        if (!testBit800J(flags, mask)) {
            return false;
        } else if ((flags & 36864) != 0 | testMask84080(flags, mask) | testBit100(flags, mask)) {
            return true;
        } else {
            return (mask & 55) == 0 & ((flags & 8192) != 0 | testMask220(flags, mask) | testBit10000(flags, mask));
        }
    }

    static final boolean checkActiveFlagsE(int flags, int mask) {
        // Same logic as checkActiveFlags.
        if (!testBit800J(flags, mask)) {
            return false;
        } else if ((flags & 36864) != 0 | testMask84080(flags, mask) | testBit100(flags, mask)) {
            return true;
        } else {
            return (mask & 55) == 0 & ((flags & 8192) != 0 | testMask220(flags, mask) | testBit10000(flags, mask));
        }
    }

    /**
     * Same as checkTypeMask34.
     */
    static final boolean checkTypeMask34B(int flags, int mask) {
        return (flags & 458752) != 0 || testMask34(flags, mask) || checkTypeBit800(flags, mask);
    }

    static final boolean testBit400C(int flags, int mask) {
        return (flags & 1024) != 0;
    }

    static final boolean falseAndBit800C(int flags, int mask) {
        return alwaysFalse(flags, mask) & testBit800Plain(flags, mask);
    }

    static final boolean testMask20B(int flags, int mask) {
        return (flags & 32) != 0;
    }

    /**
     * Same as checkTypeMask21.
     */
    static final boolean checkTypeMask21B(int flags, int mask) {
        return (flags & 458752) != 0 || testMask21C(flags, mask) || checkTypeBit800(flags, mask);
    }

    static final boolean checkTypeMask22B(int flags, int mask) {
        return (flags & 458752) != 0 || testMask22(flags, mask) || checkTypeBit800(flags, mask);
    }

    static final boolean checkBit40000C(int flags, int mask) {
        return (flags & 262144) != 0 | testBit100(flags, mask) || checkActiveFlags(flags, mask);
    }

    static final boolean testBit800I(int flags, int mask) {
        return (flags & 2048) != 0;
    }

    static final boolean checkCombinedFlagsB(int flags, int mask) {
        // Same as checkCombinedFlags.
        boolean result = (mask & 55) != 0 ? checkMask37Flags(flags, mask) : checkActiveFlags(flags, mask);
        return (flags & 65536) != 0 | testMask220(flags, mask) | result;
    }

    static final boolean checkMask84080OrActiveC(int flags, int mask) {
        return testMask84080(flags, mask) || checkActiveFlags(flags, mask);
    }

    /**
     * Throws on construction, so no instance can be made.
     */
    FlagTests() throws Throwable {
        throw new Error();
    }

    static final boolean alwaysFalseOr(int flags, int mask) {
        // Always false: both operands reduce to alwaysFalse, the second one through
        // falseAndBit800B.
        return alwaysFalse(flags, mask) || falseAndBit800B(flags, mask);
    }

    static final boolean testMask21C(int flags, int mask) {
        return (flags & 33) != 0;
    }

    static final boolean checkBit40000D(int flags, int mask) {
        return (flags & 262144) != 0 | testBit100(flags, mask) || checkActiveFlags(flags, mask);
    }

    /**
     * Works in three stages. Without bit 0x800 the result is false. With 0x800 set, any bit of
     * 0x9000 (36864), any testMask84080 bit or bit 0x100 makes it true. Otherwise mask must be
     * free of 0x37 bits and flags must also have bit 0x2000, the testMask220 pattern or bit
     * 0x10000. Trace with flags 0x2800: mask 0 gives true, mask 0x1 gives false.
     */
    static final boolean checkActiveFlags(int flags, int mask) {
        if (!testBit800J(flags, mask)) {
            return false;
        } else if ((flags & 36864) != 0 | testMask84080(flags, mask) | testBit100(flags, mask)) {
            return true;
        } else {
            return (mask & 55) == 0 & ((flags & 8192) != 0 | testMask220(flags, mask) | testBit10000(flags, mask));
        }
    }

    static final boolean alwaysFalseOrB(int flags, int mask) {
        return alwaysFalse(flags, mask) || falseAndBit800B(flags, mask);
    }

    static final boolean alwaysFalseOrC(int flags, int mask) {
        return alwaysFalse(flags, mask) || falseAndBit800B(flags, mask);
    }

    static final boolean testMask180B(int flags, int mask) {
        return (flags & 384) != 0;
    }

    static final boolean testMask180C(int flags, int mask) {
        return (flags & 384) != 0;
    }

    static final boolean testMask180D(int flags, int mask) {
        return (flags & 384) != 0;
    }

    static final boolean testMask180E(int flags, int mask) {
        return (flags & 384) != 0;
    }

    static final boolean testMask20C(int flags, int mask) {
        return (flags & 32) != 0;
    }

    static final boolean testMask10And800B(int flags, int mask) {
        return testMask10(flags, mask) & testBit800(flags, mask);
    }

    static final boolean checkCombinedFlagsC(int flags, int mask) {
        boolean result = (mask & 55) != 0 ? checkMask37Flags(flags, mask) : checkActiveFlags(flags, mask);
        return (flags & 65536) != 0 | testMask220(flags, mask) | result;
    }

    /**
     * The gate that the checkActiveFlags family tests first; changing it changes all five of them.
     */
    static final boolean testBit800J(int flags, int mask) {
        return (flags & 2048) != 0;
    }

    static final boolean checkMask60000B(int flags, int mask) {
        return (flags & 393216) != 0 | testMask10(flags, mask) || testMask10And800(flags, mask);
    }
}
