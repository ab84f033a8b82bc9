/*
 * Holds a 0/1 mode whose use depends on two outside readings: platform.getSecond from
 * cursorSource.getPlatformAt, and the option setting from
 * cursorSource.optionSubPanel.getFlaggedValue. peekValue, advanceBy, scanValue and classify share
 * one decision. They answer 1 for OFF, 3 when the platform reading is below 2 or the setting is
 * neither 3 nor 5, and 1 otherwise. normalizeState and refreshState rewrite the stored state to 0
 * under the same conditions, and nextValue, getMode and getPosition yield 0 in every branch. Two
 * unrelated static helpers are also included: one wraps an AWT component in a ComponentRenderer,
 * and one writes the camera mode code into a script stack.
 */
package unnamed;

import java.awt.Component;

/**
 * Holds a 0/1 mode. It is forced to OFF when the option setting is neither 3 nor 5, or when the
 * platform reports fewer than 2 processors.
 */
public class ModeStateOne extends StateBase {
    static final int OFF;
    public static final int ON;
    
    /**
     * Returns 1 for OFF without consulting the platform or the settings. Any other value gets 3
     * when there are fewer than 2 processors or the setting is not 3 or 5, and 1 otherwise.
     */
    @Override
    int peekValue(int v) {
        if(v == ModeStateOne.OFF) {
            return 1;
        }
        Span platform = this.cursorSource.getPlatformAt(-1634269168);
        if(platform.getSecond((byte)72) < 2) {
            return 3;
        }
        int setting = this.cursorSource.optionSubPanel.getFlaggedValue((short)13666);
        if(3 != setting && setting != 5) {
            return 3;
        }
        return 1;
    }

    public ModeStateOne(Config config) {
    	super(config);
    }
    
    public int getState() {
        return this.state * -1402601025;
    }
    
    @Override
    void writeValue(int s) {
        this.state = s * -1472532929;
    }

    @Override
    int classify(int v, int g) {
        try {
            if(v == ModeStateOne.OFF) {
                // For g at or below -197295112, every path except the final return 1 for setting 3
                // throws IllegalStateException, which the catch wraps.
                if(g <= -197295112) {
                    throw new IllegalStateException();
                }

                return 1;
            }

            Span platform = this.cursorSource.getPlatformAt(-1812401383);
            if(platform.getSecond((byte)113) < 2) {
                if(g <= -197295112) {
                    throw new IllegalStateException();
                }

                return 3;
            }

            int setting = this.cursorSource.optionSubPanel.getFlaggedValue((short)21438);
            // Settings 3 and 5 both end at return 1: setting 3 skips this block and 5 passes the
            // inner test. For example, setting 4 with a large g returns 3.
            if(3 != setting) {
                if(g <= -197295112) {
                    throw new IllegalStateException();
                }

                if(setting != 5) {
                    return 3;
                }
            }

            return 1;
        }
        catch(RuntimeException runtimeException) {
            throw ExceptionWrapper.wrapException(runtimeException, "afr.k(" + ')');
        }
    }

    @Override
    void emit(int v, int dudeWhatsYourProblem) {
        try {
            this.state = v * -1472532929;
        }
        catch(RuntimeException runtimeException) {
            throw ExceptionWrapper.wrapException(runtimeException, "afr.b(" + ')');
        }
    }

    public int getStateValue(int opposite) {
        try {
            return this.state * -1402601025;
        }
        catch(RuntimeException runtimeException) {
            throw ExceptionWrapper.wrapException(runtimeException, "afr.h(" + ')');
        }
    }

    @Override
    int nextValue(int n) {
        try {
            // The result is 0 for any setting; the setting only decides whether the n test is
            // made.
            int setting = this.cursorSource.optionSubPanel.getFlaggedValue((short)15183);
            if(3 != setting && 5 != setting) {
                if(n <= 801530319) {
                    throw new IllegalStateException();
                }

                return 0;
            }

            return 0;
        }
        catch(RuntimeException runtimeException) {
            throw ExceptionWrapper.wrapException(runtimeException, "afr.n(" + ')');
        }
    }

    @Override
    int getPosition() {
        // Reads the setting, but both branches return 0.
        int setting = this.cursorSource.optionSubPanel.getFlaggedValue((short)20321);
        if(3 != setting && 5 != setting) {
            return 0;
        }
        return 0;
    }

    @Override
    int getMode() {
        int setting = this.cursorSource.optionSubPanel.getFlaggedValue((short)19249);
        if(3 != setting && 5 != setting) {
            return 0;
        }
        return 0;
    }

    @Override
    int advanceBy(int v) {
        if(v == ModeStateOne.OFF) {
            return 1;
        }
        // Same decision as peekValue, with its own getPlatformAt and getFlaggedValue arguments.
        Span platform = this.cursorSource.getPlatformAt(-1434481313);
        if(platform.getSecond((byte)53) < 2) {
            return 3;
        }
        int setting = this.cursorSource.optionSubPanel.getFlaggedValue((short)16736);
        if(3 != setting && setting != 5) {
            return 3;
        }
        return 1;
    }

    @Override
    int scanValue(int v) {
        if(v == ModeStateOne.OFF) {
            return 1;
        }
        Span platform = this.cursorSource.getPlatformAt(-1002687129);
        if(platform.getSecond((byte)74) < 2) {
            return 3;
        }
        int setting = this.cursorSource.optionSubPanel.getFlaggedValue((short)15782);
        if(3 != setting && setting != 5) {
            return 3;
        }
        return 1;
    }

    @Override
    void setValue(int s) {
        this.state = s * -1472532929;
    }

    public void refreshState(int g) {
        try {
            int setting = this.cursorSource.optionSubPanel.getFlaggedValue((short)6619);
            if(setting != 3) {
                // When the setting is not 3, only g == -1974252422 continues; any other g returns
                // with the state unchanged. With that g the method acts like normalizeState. For
                // example, setting 4 with a read state of 2 ends at 0.
                if(g != -1974252422) {
                    return;
                }

                if(setting != 5) {
                    if(g != -1974252422) {
                        while(true) {}
                    }

                    this.state = 0;
                }
            }

            // With setting 3 and any other g, this point throws if the platform reading is below
            // 2, and the next block throws if the read state is nonzero.
            Span platform = this.cursorSource.getPlatformAt(-1578915598);
            if(platform.getSecond((byte)58) < 2) {
                if(g != -1974252422) {
                    throw new IllegalStateException();
                }

                this.state = 0;
            }

            if(0 != -1402601025 * this.state) {
                if(g != -1974252422) {
                    throw new IllegalStateException();
                }

                if(this.state * -1402601025 != 1) {
                    if(g != -1974252422) {
                        throw new IllegalStateException();
                    }

                    // nextValue returns 0, so a read value above 1 or below 0 ends as 0.
                    this.state = this.nextValue(1056035024) * -1472532929;
                }
            }
        }

        catch(RuntimeException runtimeException) {
            throw ExceptionWrapper.wrapException(runtimeException, "afr.g(" + ')');
        }
    }

    /**
     * Afterwards the state is always 0 or 1. A setting other than 3 or 5, or fewer than 2
     * processors, forces 0, and any other nonzero value is replaced through nextValue, which
     * returns 0.
     */
    public void normalizeState() {
    	int setting = this.cursorSource.optionSubPanel.getFlaggedValue((short)604);
        if(3 != setting && 5 != setting) {
            this.state = 0;
        }
        
        Span platform = this.cursorSource.getPlatformAt(-1018947238);
        if(platform.getSecond((byte)93) < 2) {
            this.state = 0;
        }
        
        // The forcing checks run first, so this range check only sees states they left. For
        // example, setting 3, a platform reading of 4 and a read state of 1 keeps 1, while a read
        // state of 2 becomes nextValue's 0.
        if(0 != this.state * -1402601025) {
            if(this.state * -1402601025 != 1) {
                this.state = this.nextValue(1834716446) * -1472532929;
            }
        }
    }

    public ModeStateOne(int n, Config config) {
    	super(n, config);
    }

    public int getStateCopy() {
        return -1402601025 * this.state;
    }

    /**
     * The keyboard of the component (as DisplayHost.create), made anew when the window is set up
     * again (ScriptHelper.initWindow). The int argument is ignored.
     */
    public static DisplayHost createPainter(Component component, int a) {
        try {
            return new ComponentRenderer(component);
        }

        catch(RuntimeException runtimeException) {
            throw ExceptionWrapper.wrapException(runtimeException, "afr.n(" + ')');
        }
    }

    static  {
    	// Because these are assigned in a static block, OFF and ON are not compile-time constants,
    	// though v == OFF still compares against 0 once the class is loaded.
    	OFF = 0;
        ON = 1;
    }
    
    static final void pushGameValue(ScriptState scriptState, byte b) {
        try {
	      // The size is adjusted before the write, and the target slot is computed from the
	      // adjusted size; the byte argument is not used.
	      scriptState.intStackSize -= 1803142971;
	      // The camera's mode: the code is read * 901011713 as ScriptOp2 reads it, and the camera
	      // (TimeDevice.canvasWrapper) is the one holder of a ScriptOp2.
	      scriptState.intStack[scriptState.intStackSize * 1830323725 - 1] = TimeDevice.canvasWrapper.mode.code * 901011713;
        }
        catch(RuntimeException runtimeException) {
            throw ExceptionWrapper.wrapException(runtimeException, "afr.ahn(" + ')');
        }
	   }
}
