/*
 * Holds a mode value in the inherited state field, written as value * -1472532929 by emit,
 * setValue and writeValue and read back as state * -1402601025 by the getters. Every overridden
 * query, including classify, peekValue, scanValue, advanceBy, getMode, getPosition and nextValue,
 * returns 1 whatever its argument. refreshFour leaves a read value of 1 alone and sends any other
 * nonzero value through nextValue. The static replaceAll is a string helper that does not touch
 * the state.
 */
package unnamed;

public class ModeStateFour extends StateBase {
    public static final int ON = 1;
    public static final int OFF = 0;

    public ModeStateFour(Config config) {
    	super(config);
    }
    
    @Override
    int peekValue(int mode) {
        return 1;
    }

    @Override
    int getMode() {
        return 1;
    }
    
    public ModeStateFour(int n, Config config) {
    	super(n, config);
    }

    public void refreshFour(int g) {
        try {
            // An ON value returns here before the g check, so g is only tested for other values.
            if(-1402601025 * this.state == 1) {
                return;
            }

            // Any g other than -642266744 ends in an IllegalStateException, which the catch below
            // wraps.
            if(g != -642266744) {
                throw new IllegalStateException();
            }

            // A read value of 0 is left as is; anything else is rewritten from nextValue's 1.
            if(this.state * -1402601025 != 0) {
                this.state = this.nextValue(1288224101) * -1472532929;
            }
        }

        catch(RuntimeException runtimeException) {
            throw ExceptionWrapper.wrapException(runtimeException, "afu.g(" + ')');
        }
    }

    @Override
    int classify(int mode, int g) {
        try {
            return 1;
        }

        catch(RuntimeException runtimeException) {
            throw ExceptionWrapper.wrapException(runtimeException, "afu.k(" + ')');
        }
    }

    public int getFourH(byte flag) {
        try {
            return this.state * -1402601025;
        }

        catch(RuntimeException runtimeException) {
            throw ExceptionWrapper.wrapException(runtimeException, "afu.h(" + ')');
        }
    }

    @Override
    void emit(int n, int n2) {
        try {
            this.state = n * -1472532929;
        }

        catch(RuntimeException runtimeException) {
            throw ExceptionWrapper.wrapException(runtimeException, "afu.b(" + ')');
        }
    }
    
    public int getFourZ() {
        return -1402601025 * this.state;
    }
    
    @Override
    int getPosition() {
        return 1;
    }

    @Override
    void writeValue(int mode) {
        this.state = mode * -1472532929;
    }
    
    @Override
    int scanValue(int mode) {
        return 1;
    }
    
    @Override
    int advanceBy(int mode) {
        return 1;
    }

    @Override
    void setValue(int mode) {
        this.state = mode * -1472532929;
    }
    
    public int getFourE() {
        return this.state * -1402601025;
    }

    @Override
    int nextValue(int n) {
        try {
            return 1;
        }

        catch(RuntimeException runtimeException) {
            throw ExceptionWrapper.wrapException(runtimeException, "afu.n(" + ')');
        }
    }

    static final String replaceAll(String source, String target, String replacement, int i) {
        try {
            // The search resumes at index + replacement.length(), past the text just inserted, so
            // text inside the replacement is not matched again. For example, replacing "a" with
            // "aa" in "ab" gives "aab", and the next search starts at 2 and finds nothing.
            for(int index = source.indexOf(target); index != -1; index = source.indexOf(target, index + replacement.length())) {
                if(i != 65536) {
                    while(true) {}
                }
                // Rebuilds source around the match, dropping exactly target.length() characters at
                // index.
                source = source.substring(0, index) + replacement + source.substring(index + target.length());
            }

            return source;
        }

        catch(RuntimeException runtimeException) {
            throw ExceptionWrapper.wrapException(runtimeException, "afu.r(" + ')');
        }
    }

    /** Config.activeOption reads the value under this name. */
    public int getValue(int guard) {
        return getFourH((byte) 102);
    }
}
