/*
 * Holds a three-level mode (ZERO, ONE, TWO) in the inherited state field, written as value *
 * -1472532929 and read back as state * -1402601025. The state is tied to
 * cursorSource.logoutPanel.getStatus. classify, peekValue, advanceBy and scanValue answer 3 for a
 * zero status and 1 otherwise, and isActive and isEnabled turn the same status into false or true.
 * normalize and the clamp methods first force 0 on a zero status, then replace any read value
 * outside 0..2 with nextValue's TWO. getMode, getPosition and nextValue return TWO. The static
 * pushCoords writes GameFlags.entryCount and then GameFlags.groupCount into a script state's int
 * stack.
 */
package unnamed;

public class ModeStateTwo extends StateBase {
    public static final int ZERO;
    public static final int ONE;
    public static final int TWO;

    public ModeStateTwo(Config config) {
    	super(config);
    }
    
    @Override
    int getMode() {
        return ModeStateTwo.TWO;
    }

    @Override
    public int classify(int mode, int g) {
        try {
            // The mode argument is not read. For example, status 0 gives 3 and status 5 gives 1.
            if(this.cursorSource.logoutPanel.getStatus(-2138961976) == 0) {
                if(g <= -197295112) {
                    while(true) {}
                }

                return 3;
            }

            return 1;
        }

        catch(RuntimeException runtimeException) {
            throw ExceptionWrapper.wrapException(runtimeException, "afs.k(" + ')');
        }
    }

    @Override
    public int peekValue(int mode) {
        if(this.cursorSource.logoutPanel.getStatus(-2138929643) == 0) {
            return 3;
        } else {
            return 1;
        }
    }

    @Override
    void emit(int n, int n2) {
        try {
            this.state = n * -1472532929;
        }

        catch(RuntimeException runtimeException) {
            throw ExceptionWrapper.wrapException(runtimeException, "afs.b(" + ')');
        }
    }
    
    @Override
    int getPosition() {
        return ModeStateTwo.TWO;
    }

    public int getIndex() {
    	return -1402601025 * this.state;
    }
    
    public boolean isActive(int a) {
        try {
            // False only for a zero status; any other status gives true.
            if(this.cursorSource.logoutPanel.getStatus(-2138736305) == 0) {
                if(a != -1797177259) {
                    while(true) {}
                }

                return false;
            }

            return true;
        }

        catch(RuntimeException runtimeException) {
            throw ExceptionWrapper.wrapException(runtimeException, "afs.h(" + ')');
        }
    }

    public int getCurrent(byte b) {
        try {
        	return -1402601025 * this.state;
        }

        catch(RuntimeException runtimeException) {
            throw ExceptionWrapper.wrapException(runtimeException, "afs.e(" + ')');
        }
    }

    public void refresh(int g) {
        try {
            if(this.cursorSource.logoutPanel.getStatus(-2134191027) == 0) {
                // For g at or below 978765590, a zero status returns at once with the state
                // unchanged. With a nonzero status, only a negative read value changes. For
                // example, g = 0 with a read state of -1 gives TWO, and a read state of 7 stays 7.
                if(g <= 978765590) {
                    return;
                }

                this.state = 0;
            }

            if(this.state * -1402601025 >= 0) {
                if(g <= 978765590) {
                    return;
                }

                // A large g keeps a read value of 0..2. For example, status 0 with a read state of
                // 7 is first set to 0 and then returns here.
                if(this.state * -1402601025 <= 2) {
                    return;
                }

                if(g <= 978765590) {
                    throw new IllegalStateException();
                }
            }

            // Reached for a negative read value, or for one above 2 when g is large; both become
            // nextValue's TWO.
            this.state = this.nextValue(986939324) * -1472532929;
        }

        catch(RuntimeException runtimeException) {
            throw ExceptionWrapper.wrapException(runtimeException, "afs.g(" + ')');
        }
    }

    @Override
    int nextValue(int n) {
        try {
            return ModeStateTwo.TWO;
        }
        catch(RuntimeException runtimeException) {
            throw ExceptionWrapper.wrapException(runtimeException, "afs.n(" + ')');
        }
    }

    public boolean isEnabled() {
        if(this.cursorSource.logoutPanel.getStatus(-2128858584) == 0) {
            return false;
        }

        return true;
    }

    @Override
    void writeValue(int mode) {
    	this.state = mode * -1472532929;
    }

    public void normalize() {
        if(this.cursorSource.logoutPanel.getStatus(-2135649906) == 0) {
            this.state = 0;
        }

        // For example, status 3 with a read state of 5 becomes TWO, and a read state of 1 stays. A
        // zero status forces 0 first, which is in range, so nextValue is not called.
        if(this.state * -1402601025 < 0 || this.state * -1402601025 > 2) {
            this.state = this.nextValue(936962076) * -1472532929;
        }
    }
    
    static {
        // Assigned in a static block, so these are not compile-time constants, though they read 0,
        // 1 and 2 once the class is loaded.
        ZERO = 0;
        ONE = 1;
        TWO = 2;
    }
    
    /**
     * Same steps as normalize; clampStateT and clampStateI below repeat them with other getStatus
     * arguments.
     */
    public void clampState() {
        if(this.cursorSource.logoutPanel.getStatus(-2142933140) == 0) {
            this.state = 0;
        }

        if(this.state * -1402601025 < 0 || this.state * -1402601025 > 2) {
            this.state = this.nextValue(2053225319) * -1472532929;
        }
    }
    
    @Override
    void setValue(int s) {
    	this.state = s * -1472532929;
    }
    
    public int getPosition4() {
        return -1402601025 * this.state;
    }
    
    public ModeStateTwo(int n, Config config) {
    	super(n, config);
    }
    
    @Override
    public int advanceBy(int mode) {
        if(this.cursorSource.logoutPanel.getStatus(-2127478767) == 0) {
            return 3;
        } else {
            return 1;
        }
    }
    
    @Override
    public int scanValue(int mode) {
        if(this.cursorSource.logoutPanel.getStatus(-2130080699) == 0) {
            return 3;
        }

        return 1;
    }

    public void clampStateT() {
        if(this.cursorSource.logoutPanel.getStatus(-2136580923) == 0) {
            this.state = 0;
        }

        if(this.state * -1402601025 < 0 || this.state * -1402601025 > 2) {
            this.state = this.nextValue(1438709571) * -1472532929;
        }
    }
    
    public void clampStateI() {
        if(this.cursorSource.logoutPanel.getStatus(-2141097755) == 0) {
            this.state = 0;
        }

        if(this.state * -1402601025 < 0 || this.state * -1402601025 > 2) {
            this.state = this.nextValue(1930401756) * -1472532929;
        }
    }

    public int getValueY() {
        return this.state * -1402601025;
    }

    static final void pushCoords(ScriptState scriptState, int i) {
        try {
	      // Each write goes to a slot computed from the size as adjusted just before it, so
	      // entryCount is written first and groupCount second. The int argument is unused.
	      scriptState.intStackSize -= 1803142971;
	      scriptState.intStack[scriptState.intStackSize * 1830323725 - 1] = -1730061177 * GameFlags.entryCount;
	      scriptState.intStackSize -= 1803142971;
	      scriptState.intStack[scriptState.intStackSize * 1830323725 - 1] = 572480071 * GameFlags.groupCount;
        }
        catch(RuntimeException runtimeException) {
            throw ExceptionWrapper.wrapException(runtimeException, "afs.ve(" + ')');
        }
	   }

    /** Config.values asks classify under this name. */
    public int getValue(int key, int guard) {
        // The key is passed on as the mode, which classify does not read. classify receives
        // 149863687, which is above -197295112, so a zero status reaches return 3.
        return classify(key, 149863687);
    }
}
