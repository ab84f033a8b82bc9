/*
 * Keeps a level in the inherited state field and ties it to the platform's getFirst figure: under
 * 245 the level is forced to 0, the default becomes 0 instead of 2, and classify, peekValue,
 * advanceBy and scanValue report 3 instead of 1. emit, setValue and writeValue pass the new level
 * to ActorManager.setLayer, while the clamping methods change state without that call. The field
 * is stored scaled: writes multiply by -1472532929 and reads by -1402601025, and new code must use
 * the same pair.
 */
package unnamed;

/**
 * Setting with levels 0 to 2.
 */
public class LevelSetting extends StateBase {
    public static final int LEVEL_2 = 2;
    public static final int LEVEL_1 = 1;
    public static final int LEVEL_0 = 0;

    public void resetLevel() {
        // Under 245 MB of heap forces level 0. Any value outside 0..2 then falls back to the
        // default.
        if (this.cursorSource.getPlatformAt(-1917039939).getFirst((byte) -49) < 245) {
            state = 0;
        }
        if (-1402601025 * state < 0 || state * -1402601025 > 2) {
            state = nextValue(1258392152) * -1472532929;
        }
    }

    public LevelSetting(int initialState, Config graphicsProfile) {
        super(initialState, graphicsProfile);
        // Listeners are told about the starting level as soon as the setting is built.
        // ActorManager.setLayer takes the same level: it clamps to 0..2 and its stored default is 2.
        ActorManager.setLayer(-1402601025 * state);
    }

    /**
     * With guard 924949635 it spins when memory is low and leaves any non-negative level
     * unclamped, so 7 stays 7; other guards clamp as resetLevel does.
     */
    public void validateLevel(int guard) {
        try {
            if (this.cursorSource.getPlatformAt(-2019597617).getFirst((byte) -107) < 245) {
                if (guard == 924949635) {
                    while (true) {
                    }
                }

                state = 0;
            }

            if (-1402601025 * state >= 0) {
                if (guard == 924949635) {
                    return;
                }

                if (state * -1402601025 <= 2) {
                    return;
                }

                if (guard == 924949635) {
                    return;
                }
            }

            state = nextValue(1387217676) * -1472532929;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "afa.g(" + ')');
        }
    }

    /**
     * Default is 0 when the heap is under 245 MB, otherwise 2.
     */
    @Override
    int nextValue(int guard) {
        try {
            if (this.cursorSource.getPlatformAt(-1791797328).getFirst((byte) -83) < 245) {
                return 0;
            } else {
                return 2;
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "afa.n(" + ')');
        }
    }

    @Override
    public int classify(int level, int guard) {
        try {
            // Under 245 MB of heap this reports 3; otherwise 1.
            if (this.cursorSource.getPlatformAt(-1621122201).getFirst((byte) -18) < 245) {
                if (guard <= -197295112) {
                    throw new IllegalStateException();
                } else {
                    return 3;
                }
            } else {
                return 1;
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "afa.k(" + ')');
        }
    }

    @Override
    public int peekValue(int guard) {
        if (this.cursorSource.getPlatformAt(-1328564821).getFirst((byte) -19) < 245) {
            return 3;
        } else {
            return 1;
        }
    }

    /**
     * The guard is not read; it stores and then notifies, exactly as setValue and writeValue do.
     */
    @Override
    void emit(int newValue, int guard) {
        try {
            state = -1472532929 * newValue;
            ActorManager.setLayer(state * -1402601025);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "afa.b(" + ')');
        }
    }

    /**
     * The parameter shadows the field and is ignored; the result is the decoded field.
     */
    public int getModeIndex(int state) {
        try {
            return -1402601025 * this.state;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "afa.e(" + ')');
        }
    }

    @Override
    int getPosition() {
        if (this.cursorSource.getPlatformAt(-1148169287).getFirst((byte) -100) < 245) {
            return 0;
        } else {
            return 2;
        }
    }

    @Override
    public int advanceBy(int guard) {
        if (this.cursorSource.getPlatformAt(-1819077055).getFirst((byte) -115) < 245) {
            return 3;
        } else {
            return 1;
        }
    }

    public int getModeValue() {
        return -1402601025 * state;
    }

    @Override
    int getMode() {
        if (this.cursorSource.getPlatformAt(-1381263999).getFirst((byte) -65) < 245) {
            return 0;
        } else {
            return 2;
        }
    }

    @Override
    public int scanValue(int guard) {
        if (this.cursorSource.getPlatformAt(-1768474800).getFirst((byte) -84) < 245) {
            return 3;
        } else {
            return 1;
        }
    }

    @Override
    void setValue(int newValue) {
        state = -1472532929 * newValue;
        ActorManager.setLayer(state * -1402601025);
    }

    @Override
    void writeValue(int newValue) {
        state = -1472532929 * newValue;
        ActorManager.setLayer(state * -1402601025);
    }

    /**
     * Same clamp as resetLevel, and like it does not notify ActorManager.
     */
    public void clampLevel() {
        if (this.cursorSource.getPlatformAt(-1250997967).getFirst((byte) -50) < 245) {
            state = 0;
        }
        if (-1402601025 * state < 0 || state * -1402601025 > 2) {
            state = nextValue(1904645899) * -1472532929;
        }
    }

    /**
     * Notifies ActorManager with whatever level StateBase(Config) leaves in state.
     */
    public LevelSetting(Config graphicsProfile) {
        super(graphicsProfile);
        ActorManager.setLayer(-1402601025 * state);
    }

    /**
     * True when the figure is 245 or more, the same test as isAvailable and isFullMode.
     */
    public boolean isSupported() {
        if (this.cursorSource.getPlatformAt(-2085933087).getFirst((byte) -30) < 245) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same clamp as resetLevel, with no ActorManager call.
     */
    public void adjustLevel() {
        if (this.cursorSource.getPlatformAt(-2096047524).getFirst((byte) -93) < 245) {
            state = 0;
        }
        if (-1402601025 * state < 0 || state * -1402601025 > 2) {
            state = nextValue(1658846419) * -1472532929;
        }
    }

    /**
     * Callers must pass a guard above 1622255184 when the heap is under 245 MB, or the call throws.
     */
    public boolean isFullMode(int guard) {
        try {
            if (this.cursorSource.getPlatformAt(-2075814190).getFirst((byte) -43) < 245) {
                if (guard <= 1622255184) {
                    throw new IllegalStateException();
                }
                return false;
            }
            return true;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "afa.h(" + ')');
        }
    }

    public boolean isAvailable() {
        if (this.cursorSource.getPlatformAt(-1811985327).getFirst((byte) -9) < 245) {
            return false;
        } else {
            return true;
        }
    }

    public int getCurrentMode() {
        return -1402601025 * state;
    }

    /**
     * Same clamp as resetLevel, with no ActorManager call.
     */
    public void repairLevel() {
        if (this.cursorSource.getPlatformAt(-1309639233).getFirst((byte) -116) < 245) {
            state = 0;
        }
        if (-1402601025 * state < 0 || state * -1402601025 > 2) {
            state = nextValue(2052960344) * -1472532929;
        }
    }

    public int getStoredMode() {
        return -1402601025 * state;
    }

    /** Config.state reads the level under this name. */
    public int getValue(int guard) {
        return getModeIndex(-1379207868);
    }

    /** Config.state asks classify under this name. */
    public int lookup(int key, int guard) {
        return classify(key, 149863687);
    }
}
