/*
 * A fixed set of 31 constants, each pairing an id with a key; findById scans them by key. values()
 * and allValues() return the same constants in the same order. The class also holds script
 * helpers: processScript delegates to ScriptCommands.execute, pushMessageId replaces the top int
 * on the script stack with a message id, and findByKey looks up a GameState by id.
 */
package unnamed;

public class ScriptOpcode {
    static final ScriptOpcode kindThree;
    static final ScriptOpcode kindTwentySeven;
    static final ScriptOpcode kindFour;
    static final ScriptOpcode kindSixteen;
    static final ScriptOpcode kindEighteen;
    static final ScriptOpcode kindTwentyTwo;
    static final ScriptOpcode kindThirteen;
    static final ScriptOpcode kindEight;
    static final ScriptOpcode kindTwentyNine;
    static final ScriptOpcode kindTwentyEight;
    static final ScriptOpcode kindFourteen;
    static final ScriptOpcode kindTwentyThree;
    static final ScriptOpcode kindFive;
    static final ScriptOpcode kindSeventeen;
    static final ScriptOpcode kindTwentyOne;
    static final ScriptOpcode kindThirty;
    static final ScriptOpcode kindNineteen;
    static final ScriptOpcode kindTen;
    static final ScriptOpcode kindTwelve;
    static final ScriptOpcode kindNine;
    static final ScriptOpcode kindTwenty;
    static final ScriptOpcode kindSix;
    static final ScriptOpcode kindTwentySix;
    static final ScriptOpcode kindSeventyThree;
    static final ScriptOpcode kindOne;
    static final ScriptOpcode kindZero;
    static final ScriptOpcode kindSeven;
    static final ScriptOpcode kindTwentyFive;
    static final ScriptOpcode kindFifteen;
    static final ScriptOpcode kindTwentyFour;
    static final ScriptOpcode kindEleven;
    /**
     * Both fields hold the constructor argument times a fixed multiplier; findById multiplies
     * keyValue again before comparing.
     */
    public final int idValue;
    int keyValue;

    static {
        // Ids 0 to 30 and keys 0 to 70 plus 255 are each used exactly once.
        kindTwentyFour = new ScriptOpcode(24, 0);
        kindTwentySeven = new ScriptOpcode(27, 1);
        kindFour = new ScriptOpcode(4, 2);
        // Field names do not give the ids: kindThree is built with id 2 and kindSeventyThree with
        // id 3.
        kindThree = new ScriptOpcode(2, 3);
        kindEighteen = new ScriptOpcode(18, 10);
        kindTwentyTwo = new ScriptOpcode(22, 11);
        kindEleven = new ScriptOpcode(11, 12);
        kindEight = new ScriptOpcode(8, 13);
        kindTwentyNine = new ScriptOpcode(29, 14);
        kindTwentyEight = new ScriptOpcode(28, 15);
        kindSixteen = new ScriptOpcode(16, 16);
        kindTwelve = new ScriptOpcode(12, 17);
        kindFive = new ScriptOpcode(5, 20);
        kindThirteen = new ScriptOpcode(13, 21);
        kindTwentyOne = new ScriptOpcode(21, 22);
        kindThirty = new ScriptOpcode(30, 30);
        kindNineteen = new ScriptOpcode(19, 31);
        kindTen = new ScriptOpcode(10, 32);
        kindTwentyFive = new ScriptOpcode(25, 33);
        kindNine = new ScriptOpcode(9, 40);
        kindTwenty = new ScriptOpcode(20, 41);
        kindSix = new ScriptOpcode(6, 42);
        kindTwentySix = new ScriptOpcode(26, 43);
        kindSeventyThree = new ScriptOpcode(3, 50);
        kindSeven = new ScriptOpcode(7, 51);
        kindFourteen = new ScriptOpcode(14, 52);
        kindZero = new ScriptOpcode(0, 53);
        kindTwentyThree = new ScriptOpcode(23, 60);
        kindFifteen = new ScriptOpcode(15, 61);
        kindSeventeen = new ScriptOpcode(17, 70);
        kindOne = new ScriptOpcode(1, 255);
    }

    static final void processScript(final ScriptState state, final int unused) {
        try {
            ScriptCommands.execute(state, 1548274650);
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xt.su(" + ')');
        }
    }

    static ScriptOpcode[] values() {
        // Builds a new array on each call, in an order unlike the static block, so callers may
        // change the result freely. allValues returns the same order.
        return new ScriptOpcode[] { ScriptOpcode.kindTwentyThree, ScriptOpcode.kindTwelve, ScriptOpcode.kindTwentyNine, ScriptOpcode.kindTwentyFive, ScriptOpcode.kindFive, ScriptOpcode.kindFifteen, ScriptOpcode.kindOne, ScriptOpcode.kindTwentySeven, ScriptOpcode.kindTwentyOne, ScriptOpcode.kindTwentySix, ScriptOpcode.kindSixteen, ScriptOpcode.kindThirty, ScriptOpcode.kindThree, ScriptOpcode.kindNine, ScriptOpcode.kindTen, ScriptOpcode.kindZero, ScriptOpcode.kindTwentyFour, ScriptOpcode.kindTwentyTwo, ScriptOpcode.kindFourteen, ScriptOpcode.kindSeven, ScriptOpcode.kindEighteen, ScriptOpcode.kindEleven, ScriptOpcode.kindThirteen, ScriptOpcode.kindTwentyEight, ScriptOpcode.kindEight, ScriptOpcode.kindTwenty, ScriptOpcode.kindSeventeen, ScriptOpcode.kindNineteen, ScriptOpcode.kindSeventyThree, ScriptOpcode.kindFour, ScriptOpcode.kindSix };
    }

    static ScriptOpcode[] allValues() {
        return new ScriptOpcode[] { ScriptOpcode.kindTwentyThree, ScriptOpcode.kindTwelve, ScriptOpcode.kindTwentyNine, ScriptOpcode.kindTwentyFive, ScriptOpcode.kindFive, ScriptOpcode.kindFifteen, ScriptOpcode.kindOne, ScriptOpcode.kindTwentySeven, ScriptOpcode.kindTwentyOne, ScriptOpcode.kindTwentySix, ScriptOpcode.kindSixteen, ScriptOpcode.kindThirty, ScriptOpcode.kindThree, ScriptOpcode.kindNine, ScriptOpcode.kindTen, ScriptOpcode.kindZero, ScriptOpcode.kindTwentyFour, ScriptOpcode.kindTwentyTwo, ScriptOpcode.kindFourteen, ScriptOpcode.kindSeven, ScriptOpcode.kindEighteen, ScriptOpcode.kindEleven, ScriptOpcode.kindThirteen, ScriptOpcode.kindTwentyEight, ScriptOpcode.kindEight, ScriptOpcode.kindTwenty, ScriptOpcode.kindSeventeen, ScriptOpcode.kindNineteen, ScriptOpcode.kindSeventyThree, ScriptOpcode.kindFour, ScriptOpcode.kindSix };
    }

    ScriptOpcode(final int id, final int key) {
        try {
            this.idValue = id * 1961321805;
            this.keyValue = key * 1923287299;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xt.<init>(" + ')');
        }
    }

    public static ScriptOpcode findById(final int key) {
        final ScriptOpcode[] opcodes = ScriptOpcode.values();
        // Linear scan over 31 constants. Both multipliers are odd, so distinct keys stay distinct
        // after multiplying: at most one constant matches, and an unknown key gives null.
        for (int index = 0; index < opcodes.length; ++index) {
            final ScriptOpcode opcode = opcodes[index];
            if (opcode.keyValue * 1935845803 == key) {
                return opcode;
            }
        }
        return null;
    }

    static final void pushMessageId(final ScriptState state, final short guard) {
        try {
            // Pops one int: the size is scaled down one step and the new top slot is read as the
            // history slot of the message.
            final ScriptInfo message = TileUtil.getMessage(state.intStack[(state.intStackSize -= -1803142971) * 1830323725], 1623610988);
            int value = -1;
            if (null != message) {
                if (guard <= 5890) {
                    return;
                }
                value = message.id * 639680809;
            }
            // Pushes back exactly one value into the slot just freed, so the stack depth is
            // unchanged; -1 means that history slot holds no message.
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = value;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xt.acm(" + ')');
        }
    }

    public static GameState findByKey(final int key, final byte guard) {
        try {
            final GameState[] states = MiscUtil2.getValues(1648200437);
            // Returns the first GameState whose id, read through its multiplier, equals key, or
            // null when none does.
            for (int index = 0; index < states.length; ++index) {
                final GameState state = states[index];
                if (key == -1648350095 * state.id) {
                    if (guard >= 0) {
                        throw new IllegalStateException();
                    }
                    return state;
                }
            }
            return null;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xt.k(" + ')');
        }
    }
}
