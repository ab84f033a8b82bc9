/*
 * Keeps a state from 0 to 2 in the inherited state field, with default 2; every classify-style
 * query answers 1, and writes only store the value. The two normalizers first check
 * cursorSource.emotePanel: when it reads 2 and this state is 2, this state drops to 1; anything
 * outside 0..2 then falls back to 2. A static helper runs Direction.updateFocus on a ScriptState's
 * primary or secondary scene reference.
 */
package unnamed;

public class StateSetting extends StateBase {
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public static final int STATE_0 = 0;

    @Override
    int getPosition() {
        return 2;
    }

    public int getState() {
        return -1402601025 * state;
    }

    /**
     * Clamps like normalizeState unless guard is 16777215, which returns any state of 0 or more
     * unchecked.
     */
    public void validateState(int guard) {
        try {
            // The raw constant is 1 in stored form (1 * -1472532929), so 2 becomes 1 when the
            // panel also reads 2.
            if (this.cursorSource.emotePanel.getStateValue(1760336071) == 2 && 2 == state * -1402601025) {
                state = -1472532929;
            }
            if (-1402601025 * state >= 0) {
                if (guard == 16777215) {
                    return;
                }
                if (state * -1402601025 <= 2) {
                    return;
                }
                if (guard == 16777215) {
                    while (true) {
                    }
                }
            }
            state = -1472532929 * this.nextValue(1606254038);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "afc.g(" + ')');
        }
    }

    @Override
    int nextValue(int guard) {
        try {
            return 2;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "afc.n(" + ')');
        }
    }

    @Override
    int classify(int level, int guard) {
        try {
            return 1;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "afc.k(" + ')');
        }
    }

    @Override
    void emit(int newValue, int guard) {
        try {
            state = newValue * -1472532929;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "afc.b(" + ')');
        }
    }

    public int getStateValue(int guard) {
        try {
            return -1402601025 * state;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "afc.h(" + ')');
        }
    }

    @Override
    void writeValue(int newValue) {
        state = newValue * -1472532929;
    }

    @Override
    int advanceBy(int guard) {
        return 1;
    }

    @Override
    int scanValue(int guard) {
        return 1;
    }

    @Override
    int peekValue(int guard) {
        return 1;
    }

    public StateSetting(int state, Config graphicsProfile) {
        super(state, graphicsProfile);
    }

    @Override
    void setValue(int newValue) {
        state = newValue * -1472532929;
    }

    public StateSetting(Config graphicsProfile) {
        super(graphicsProfile);
    }

    public void normalizeState() {
        // Writes 1 in stored form when both this state and the panel read 2.
        if (this.cursorSource.emotePanel.getStateValue(1760336071) == 2 && 2 == state * -1402601025) {
            state = -1472532929;
        }
        if (-1402601025 * state < 0 || state * -1402601025 > 2) {
            state = -1472532929 * this.nextValue(958565239);
        }
    }

    @Override
    int getMode() {
        return 2;
    }

    public int readState() {
        return -1402601025 * state;
    }

    /**
     * useSecondary selects secondaryRef; in that case guard must be below 1861675267, or the call
     * returns doing nothing.
     */
    static final void renderLayer(ScriptState executionState, int guard) {
        try {
            SceneRef sceneRef;
            if (executionState.useSecondary) {
                if (guard >= 1861675267) {
                    return;
                }
                sceneRef = executionState.secondaryRef;
            } else {
                sceneRef = executionState.primaryRef;
            }
            // Direction.updateFocus (fy.gl) is the helper no op calls; this op is afc.gm.
            Direction.updateFocus(sceneRef.entry, sceneRef.table, executionState, 2010013289);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "afc.gm(" + ')');
        }
    }
}
