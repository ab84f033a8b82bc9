/*
 * Holds script error codes, plus static handlers that work on a ScriptState. enterScript performs
 * a call into another script: it loads the definition named by the current operand and allocates
 * fresh local arrays sized from that definition. It then copies the argument values from the tops
 * of the int, object and long stacks and shrinks those stacks. Next it saves the caller's script,
 * pc and locals in an ObjectPool frame, and finally switches the state over to the callee.
 * setItemById decodes one int operand into two lookups and passes both to WidgetHandler.setItem.
 */
package unnamed;

public class ScriptConstants {

    public static final int MAX_RETRIES = 20;
    public static final int ERR_NONE = -1;
    public static final int ERR_CLOSED = -4;
    public static final int ERR_ABORT = -5;
    public static final int ERR_TIMEOUT = -6;

    /**
     * Construction always fails, because the Error thrown is not a RuntimeException and so escapes
     * the catch without being wrapped.
     */
    ScriptConstants() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "sz.<init>(" + ')');
        }
    }

    static final void enterScript(ScriptState state, int check) {
        try {
            // The callee is chosen by the int operand at the current pc; a null definition aborts
            // the call with RuntimeException.
            ConfigDefinition script = GraphicsSetter.loadDefinition(state.intOperands[-553311243 * state.pc], -1324317199);
            if (script == null) {
                if (check == -1803142971) {
                    while (true) {
                    }
                }

                throw new RuntimeException();
            }

            int[] intLocals = new int[1280880669 * script.mode];
            Object[] objectLocals = new Object[script.depth * 1805808379];
            long[] longLocals = new long[script.scale * 484060581];

            // Arguments are copied in stack order from the top offset entries of intStack, so the
            // deepest argument lands in local 0; the object and long stacks are copied the same
            // way using limit and count.
            for (int i = 0; i < script.offset * 223650019; ++i) {
                intLocals[i] = state.intStack[i + (state.intStackSize * 1830323725 - script.offset * 223650019)];
            }

            for (int i = 0; i < 169585109 * script.limit; ++i) {
                if (check == -1803142971) {
                    while (true) {
                    }
                }

                objectLocals[i] = state.objectStack[i + (state.objectStackSize * 800494881 - script.limit * 169585109)];
            }

            for (int i = 0; i < script.count * -650702653; ++i) {
                if (check == -1803142971) {
                    throw new IllegalStateException();
                }

                longLocals[i] = state.longStack[i + (state.longStackSize * 1519499963 - -650702653 * script.count)];
            }

            // The stacks shrink only after all three copies are done, which drops the arguments
            // now held in the new locals.
            state.intStackSize -= 941848239 * script.offset;
            state.objectStackSize -= 1149995573 * script.limit;
            state.longStackSize -= script.count * 912618905;
            // The frame records the caller's script, pc and local arrays, so it must be built
            // before the state fields are overwritten below.
            ObjectPool frame = new ObjectPool();
            frame.owner = state.script;
            frame.seed = -96003987 * state.pc;
            frame.indexes = state.intLocals;
            frame.slots = state.objectLocals;
            frame.timestamps = state.longLocals;
            // A full frames array raises RuntimeException rather than growing, which caps call
            // depth at frames.length.
            if (1546916985 * state.frameCount >= state.frames.length) {
                throw new RuntimeException();
            } else {
                state.frames[(state.frameCount += 425596361) * 1546916985 - 1] = frame;
                state.script = script;
                state.instructions = state.script.valueTypes;
                state.intOperands = state.script.intValues;
                state.pc = -1481912413;
                state.intLocals = intLocals;
                state.objectLocals = objectLocals;
                state.longLocals = longLocals;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "sz.ar(" + ')');
        }
    }

    static final void setItemById(ScriptState state, int check) {
        try {
            int value = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
            // Like invokeScriptOp, the whole operand selects the OpcodeMapper entry, and its upper
            // 16 bits index ObjectRegistry.cachedEntries.
            WidgetHandler.setItem(OpcodeMapper.getCachedEntry(value, (short) -4062), ObjectRegistry.cachedEntries[value >> 16], false, 2, state, 616551466);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "sz.hr(" + ')');
        }
    }
}
