/*
 * Holds three Limits constants, each pairing an opcode with a weight, both stored as the
 * constructor argument times a fixed multiplier. A constant is found by comparing opcodes against
 * the array AssetLoader.getModes returns. sortPairs quicksorts an int key array in place and moves
 * the matching entries of an Object array in step. The two script handlers read operands from the
 * ScriptState int stack and write one result back.
 */
package unnamed;

public class Limits {
    final int opcode;
    public final int weight;
    static final Limits SMALL;
    static final Limits MEDIUM;
    static final Limits LARGE;
    static Detector detector;
    
    static {
        SMALL = new Limits(0, 4);
        MEDIUM = new Limits(1, 5);
        LARGE = new Limits(2, 6);
    }
    
    /**
     * Linear scan in the order getModes returns: the first matching opcode wins, and no match
     * gives null. findByOpcode repeats the same logic with another argument to getModes.
     */
    public static Limits findById(final int n) {
        final Limits[] modes = AssetLoader.getModes(1062849665);
        for (int i = 0; i < modes.length; ++i) {
            final Limits limits = modes[i];
            if (limits.opcode * 1412984219 == n) {
                return limits;
            }
        }
        return null;
    }
    
    public static Limits findByOpcode(final int n) {
        final Limits[] modes = AssetLoader.getModes(1000538984);
        for (int i = 0; i < modes.length; ++i) {
            final Limits limits = modes[i];
            if (limits.opcode * 1412984219 == n) {
                return limits;
            }
        }
        return null;
    }
    
    /**
     * values, copyValues and allValues each build a new array of SMALL, MEDIUM and LARGE in that
     * order, so callers can change it without touching the constants.
     */
    static Limits[] values() {
        return new Limits[] { Limits.SMALL, Limits.MEDIUM, Limits.LARGE };
    }
    
    static Limits[] copyValues() {
        return new Limits[] { Limits.SMALL, Limits.MEDIUM, Limits.LARGE };
    }
    
    Limits(final int opcode, final int weight) {
        try {
            this.opcode = opcode * -471584621;
            this.weight = weight * 162543917;
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ft.<init>(").append(')').toString());
        }
    }
    
    static Limits[] allValues() {
        return new Limits[] { Limits.SMALL, Limits.MEDIUM, Limits.LARGE };
    }
    
    /**
     * Sorts array[n..n2], inclusive at both ends, in ascending order and applies every swap to
     * array2 too, so each object stays with its key. Nothing happens unless n3 is 1560564721, the
     * value the recursive calls pass.
     */
    public static void sortPairs(final int[] array, final Object[] array2, final int n, final int n2, final int n3) {
        try {
            if (n < n2) {
                if (n3 != 1560564721) {
                    return;
                }
                // The middle element becomes the pivot and is parked at n2 during partitioning.
                // For keys [3, 1, 2] over 0..2, pivot 1 moves to the end and no key tests below
                // it. Placing it at n4 = 0 then gives [1, 2, 3].
                final int k = (n + n2) / 2;
                int n4 = n;
                final int n5 = array[k];
                array[k] = array[n2];
                array[n2] = n5;
                final Object o = array2[k];
                array2[k] = array2[n2];
                array2[n2] = o;
                // values equal to the pivot alternate sides by index parity, unless nothing can exceed the pivot
                int n6;
                // For a pivot of Integer.MAX_VALUE, adding 1 would overflow to Integer.MIN_VALUE
                // and no key would test lower, so the parity offset is switched off.
                if (Integer.MAX_VALUE == n5) {
                    if (n3 != 1560564721) {
                        while (true) {}
                    }
                    n6 = 0;
                }
                else {
                    n6 = 1;
                }
                for (int i = n; i < n2; ++i) {
                    if (n3 != 1560564721) {
                        while (true) {}
                    }
                    if (array[i] < (i & n6) + n5) {
                        if (n3 != 1560564721) {
                            return;
                        }
                        final int n7 = array[i];
                        array[i] = array[n4];
                        array[n4] = n7;
                        final Object o2 = array2[i];
                        array2[i] = array2[n4];
                        array2[n4++] = o2;
                    }
                }
                // Moves the pivot from n2 into slot n4, its final position, together with its
                // paired object o.
                array[n2] = array[n4];
                array[n4] = n5;
                array2[n2] = array2[n4];
                array2[n4] = o;
                // Recurses on both sides of n4, which takes no further part in sorting.
                sortPairs(array, array2, n, n4 - 1, 1560564721);
                sortPairs(array, array2, n4 + 1, n2, 1560564721);
            }
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ft.x(").append(')').toString());
        }
    }
    
    static void arrayLoad(final ScriptState scriptState, final int n) {
        try {
            // The second slot from the top is the key for sharedHolder.lookup, and the top slot is
            // the index into its primaryValues. The result overwrites the lower slot before
            // intStackSize is lowered, so two inputs become one output.
            scriptState.intStack[scriptState.intStackSize * 1830323725 - 2] = StateBase.sharedHolder.lookup(scriptState.intStack[scriptState.intStackSize * 1830323725 - 2], -793749631).primaryValues[scriptState.intStack[-1 + 1830323725 * scriptState.intStackSize]];
            scriptState.intStackSize -= -1803142971;
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ft.a(").append(')').toString());
        }
    }
    
    static final void invokeOnStack(final ScriptState scriptState, final byte b) {
        try {
            final int n = scriptState.intStack[(scriptState.intStackSize -= -1803142971) * 1830323725];
            // Pushes the getCount of the mapSource entry loaded for the popped id.
            scriptState.intStack[(scriptState.intStackSize -= 1803142971) * 1830323725 - 1] = ModelPart.mapSource.load(n, 1830323725).getCount(1667559999);
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ft.vz(").append(')').toString());
        }
    }
}
