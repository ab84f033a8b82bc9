/*
 * Keeps a level from 1 to 3 in the inherited state field, scaled with the same pair of multipliers
 * as the other StateBase settings. The default comes from the platform's isFlagged result: 3 when
 * it is set, 2 otherwise, and nextValue, getMode and getPosition all answer with it. Writes only
 * store the value, and classify, peekValue, scanValue and advanceBy each answer 1. A static helper
 * records a position on a node looked up through ActionDef.lookupKeyed.
 */
package unnamed;

public class ScaleSetting extends StateBase {
    
    public static final int LEVEL_3 = 3;
    public static final int LEVEL_1 = 1;
    public static final int LEVEL_2 = 2;

    @Override
    void writeValue(int newValue) {
        state = newValue * -1472532929;
    }

    /**
     * A level outside 1..3 takes the default, so 4 becomes 3 on a flagged platform and 0 becomes 2
     * otherwise.
     */
    public void clampQuality() {
        if (state * -1402601025 < 1 || state * -1402601025 > 3) {
            state = nextValue(926156764) * -1472532929;
        }
    }

    public ScaleSetting(Config config) {
        super(config);
    }

    /**
     * On a flagged platform guard must exceed 801530319, or this throws.
     */
    @Override
    int nextValue(int guard) {
        try {
            int result;
            if (this.cursorSource.getPlatformAt(-2135051121).isFlagged(-1537996130)) {
                if (guard <= 801530319) {
                    throw new IllegalStateException();
                }

                result = 3;
            } else {
                result = 2;
            }

            return result;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "afb.n(" + ')');
        }
    }

    @Override
    int getMode() {
        return this.cursorSource.getPlatformAt(-1805583627).isFlagged(-1192548353) ? 3 : 2;
    }

    @Override
    void emit(int newValue, int guard) {
        try {
            state = newValue * -1472532929;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "afb.b(" + ')');
        }
    }

    /**
     * The parameter shadows the field and is ignored.
     */
    public int getValue(int state) {
        try {
            return -1402601025 * this.state;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "afb.h(" + ')');
        }
    }

    @Override
    int getPosition() {
        return this.cursorSource.getPlatformAt(-1228725105).isFlagged(-811763006) ? 3 : 2;
    }

    @Override
    int peekValue(int guard) {
        return 1;
    }

    @Override
    int scanValue(int guard) {
        return 1;
    }

    public ScaleSetting(int state, Config config) {
        super(state, config);
    }

    @Override
    int advanceBy(int guard) {
        return 1;
    }

    @Override
    void setValue(int newValue) {
        state = newValue * -1472532929;
    }

    /**
     * Same clamp as clampQuality, but guard must be 2: any other guard spins on a level of 1 or
     * more.
     */
    public void clampSetting(byte guard) {
        try {
            if (state * -1402601025 >= 1) {
                if (guard != 2) {
                    while (true) {
                    }
                }

                if (state * -1402601025 <= 3) {
                    return;
                }

                if (guard != 2) {
                    throw new IllegalStateException();
                }
            }
            state = nextValue(822599882) * -1472532929;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "afb.g(" + ')');
        }
    }

    @Override
    int classify(int level, int guard) {
        try {
            return 1;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "afb.k(" + ')');
        }
    }

    /**
     * Calls requeueCheck on the node from lookupKeyed(11, groupId) before writing x and y, scaled,
     * into primaryValue and secondaryValue; the guard is not read.
     */
    static void setWidgetPosition(int groupId, int x, int y, int guard) {
        try {
            NamedNode timingCache = ActionDef.lookupKeyed(11, groupId);
            timingCache.requeueCheck(1879395907);
            timingCache.primaryValue = -52267963 * x;
            timingCache.secondaryValue = 1404801031 * y;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "afb.ar(" + ')');
        }
    }

    /** Config.world reads the window mode under this name. */
    public int getVersion(int guard) {
        return getValue(-438399529);
    }

    /** Config.worldTable asks classify under this name. */
    public int lookup(int key, int guard) {
        return classify(key, 149863687);
    }
}
