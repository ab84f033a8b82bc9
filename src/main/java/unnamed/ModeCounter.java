/*
 * Keeps an integer mode in the inherited state field, written through one multiplier and read back
 * through another, and pulls a mode outside modeZero to modeFour back to a default.
 * clampStateValue, adjustState and clampState (for a positive b) test the decoded value and
 * replace an out-of-range one with nextValue. Like getMode and getPosition, nextValue gives 4 when
 * the platform reading from cursorSource exceeds 1 and 2 otherwise. setValue, writeValue and emit
 * store their argument the same way, and getState, getStateValue and getStateIndex decode it.
 * peekValue, classify, advanceBy and scanValue answer 1 for any input.
 */
package unnamed;

public class ModeCounter extends StateBase {

    public static final int modeTwo = 2;
    @Override
    int peekValue(int value) {
        return 1;
    }
    @Override
    void setValue(int value) {
        state = value * -1472532929;
    }
    public ModeCounter(int id, Config config) {
        super(id, config);
    }

    public ModeCounter(Config config) {
        super(config);
    }

    // stateValue holds the state multiplied by an encoding key; -1402601025 decodes it
    public void clampState(byte b) {
        try {
            // The bounds apply to the decoded state, and modeZero is 0, so the allowed range is 0
            // to 4. A b of zero or below returns and leaves an out-of-range state as it is; a
            // positive b replaces it.
            if (state * -1402601025 < modeZero || -1402601025 * state > 4) {
                if (b <= 0) {
                    return;
                }
                // The guard 1336120493 is above nextValue's 801530319 threshold, so the call
                // returns 4 or 2 instead of throwing.
                state = nextValue(1336120493) * -1472532929;
            }
            return;
        } catch (RuntimeException e) {
            // Every try block in this class rethrows a runtime failure through ErrorReporter.wrap
            // with a fixed tag string.
            throw ErrorReporter.wrap(e, new StringBuilder().append("afe.g(").append(')').toString());
        }
    }
    public int getState() {
        return -1402601025 * state;
    }

    public static final int modeOne = 1;

    public static final int modeZero = 0;

    @Override
    int classify(int value, int guard) {
        try {
            return 1;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("afe.k(").append(')').toString());
        }
    }
    @Override
    void emit(int value, int guard) {
        try {
            state = value * -1472532929;
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("afe.b(").append(')').toString());
        }
    }
    @Override
    int advanceBy(int value) {
        return 1;
    }

    @Override
    int getMode() {
        // getMode, nextValue and getPosition share the same processor-count test. For example, a
        // count of 2 gives 4 and a count of 1 gives 2.
        if (this.cursorSource.getPlatformAt(-2016297370).getSecond((byte) 52) > 1) {
            return 4;
        }
        return 2;
    }

    @Override
    int nextValue(int guard) {
        try {
            if (this.cursorSource.getPlatformAt(-2052222804).getSecond((byte) 120) > 1) {
                // The guard only matters when the reading test passes: a guard at or below
                // 801530319 then throws, and the catch below wraps the IllegalStateException.
                if (guard <= 801530319) {
                    throw new IllegalStateException();
                }
                return 4;
            }
            return 2;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("afe.n(").append(')').toString());
        }
    }

    @Override
    int getPosition() {
        if (this.cursorSource.getPlatformAt(-2097114429).getSecond((byte) 77) > 1) {
            return 4;
        }
        return 2;
    }
    public int getStateValue(int guard) {
        try {
            return -1402601025 * state;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("afe.h(").append(')').toString());
        }
    }

    @Override
    void writeValue(int value) {
        state = value * -1472532929;
    }

    public void clampStateValue() {
        // Same bounds as adjustState, written with the modeZero and modeFour constants; both pass
        // nextValue a guard above 801530319, so neither call throws.
        if (state * -1402601025 < modeZero || state * -1402601025 > modeFour) {
            state = nextValue(1124509849) * -1472532929;
        }
    }
    public void adjustState() {
        if (state * -1402601025 < modeZero || -1402601025 * state > 4) {
            state = nextValue(1177877569) * -1472532929;
        }
    }
    public int getStateIndex() {
        return -1402601025 * state;
    }
    public static final int modeFour = 4;
    public static final int modeThree = 3;
    /**
     * Looks up the keyed entry of type 12 for result and schedules it. The guard argument is not
     * read.
     */
    public static void sendCommand(int result, int guard) {
        try {
            ActionDef.lookupKeyed(12, result).scheduleSelf((byte) 34);
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("afe.w(").append(')').toString());
        }
    }
    @Override
    int scanValue(int value) {
        return 1;
    }

    /** Config.platform reads the state under this name. */
    public int getValue(int guard) {
        return getStateValue(2090267248);
    }

    /** Config.accounts asks classify under this name. */
    public int getAccountFlag(int key, int guard) {
        return classify(key, 149863687);
    }
}
