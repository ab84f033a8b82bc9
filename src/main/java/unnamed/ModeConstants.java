/*
 * Holds four plain int mode values and one script-stack handler that forwards a command to
 * ModelDefinition.sendCommand.
 */
package unnamed;

public class ModeConstants {

    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    public static final int MODE_FOUR = 4;


    /**
     * Pops two strings and two ints at once by lowering both scaled stack sizes. The lower slot of
     * each pair gives cmd and macroId, and the slot above gives args and the flag, which is true
     * only for the int 1.
     */
    static final void dispatchCommand(ScriptState state, int dummy) {
        try {
            state.objectStackSize -= -1095344702;
            state.intStackSize -= 688681354;
            String cmd = (String) state.objectStack[state.objectStackSize * 800494881];
            String args = (String) state.objectStack[1 + 800494881 * state.objectStackSize];
            int macroId = state.intStack[1830323725 * state.intStackSize];
            boolean flag;
            if(1 == state.intStack[1 + state.intStackSize * 1830323725]) {
                if(dummy != 1565608403) {
                    while(true) {
                    }
                }
                flag = true;
            } else {
                flag = false;
            }
            ModelDefinition.sendCommand(cmd, args, macroId, flag, -1826389174);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "sm.aic(" + ')');
        }
    }

    /**
     * Construction always fails, because the thrown Error passes the RuntimeException catch.
     */
    ModeConstants() throws Throwable {
        try {
           throw new Error();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "sm.<init>(" + ')');
        }
    }
}
