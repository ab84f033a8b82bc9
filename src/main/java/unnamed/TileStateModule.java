/*
 * Keeps a state in the inherited field, and clampState sends most values outside 0 to 2 back to
 * nextValue's 0, the same default that getMode and getPosition give. peekValue, classify,
 * advanceBy and scanValue map mode 2 to 2 and every other mode to 1 without touching the state.
 * setValue, writeValue and emit encode their argument into the field with one multiplier, and
 * getStateValue, getStateIndex and getStateValueIndex decode it with another.
 */
package unnamed;

public class TileStateModule extends StateBase {

    @Override
    int getPosition() {
        return 0;
    }

    @Override
    public int peekValue(int mode) {
        if (modeTwo == mode) {
            return 2;
        }
        return 1;
    }

    // stateValue holds the state multiplied by an encoding key; -1402601025 decodes it
    public void clampState(byte b) {
        try {
            // The test is on the decoded state. A value from 0 to 2 returns unchanged, a value
            // above 2 is kept only when b is 2, and a negative value is always replaced by
            // nextValue's 0. For example, a decoded 5 stays 5 with b 2 and becomes 0 with b 1.
            if (-1402601025 * state >= 0) {
                if (-1402601025 * state <= 2) {
                    return;
                }
                if (b == 2) {
                    return;
                }
            }
            state = nextValue(1469503493) * -1472532929;
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("afg.g(").append(')').toString());
        }
    }
    public static byte[][][] tileData;

    public TileStateModule(Config config) {
        super(config);
    }

    @Override
    int getMode() {
        return 0;
    }
    @Override
    void emit(int state, int guard) {
        try {
            // The parameter named state shadows the field, so this.state is needed to store into
            // the field rather than the parameter.
            this.state = -1472532929 * state;
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("afg.b(").append(')').toString());
        }
    }
    @Override
    int nextValue(int guard) {
        try {
            return 0;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("afg.n(").append(')').toString());
        }
    }

    public int getStateValue(int guard) {
        try {
            return state * -1402601025;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("afg.e(").append(')').toString());
        }
    }

    public boolean checkFlag(byte b) {
        try {
            // Always true; b is never read.
            return true;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("afg.h(").append(')').toString());
        }
    }
    static final int modeTwo = 2;

    static final int modeZero = 0;

    public TileStateModule(int id, Config config) {
        super(id, config);
    }





    @Override
    void setValue(int index) {
        state = -1472532929 * index;
    }
    @Override
    public int classify(int mode, int guard) {
        try {
            // Same mapping as peekValue; the guard argument is not read.
            if (2 == mode) {
                return 2;
            }
            return 1;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("afg.k(").append(')').toString());
        }
    }

    public int getStateIndex() {
        return state * -1402601025;
    }

    @Override
    public int advanceBy(int mode) {
        if (2 == mode) {
            return 2;
        }
        return 1;
    }

    @Override
    void writeValue(int value) {
        state = -1472532929 * value;
    }

    @Override
    public int scanValue(int mode) {
        if (2 == mode) {
            return 2;
        }
        return 1;
    }

    public int getStateValueIndex() {
        return state * -1402601025;
    }

    /** Config.config reads the state under this name. */
    public int getString(short guard) {
        return getStateValue(1760336071);
    }
}
