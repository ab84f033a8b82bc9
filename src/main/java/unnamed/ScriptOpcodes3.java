/*
 * Holds static script-op handlers that read operands from a ScriptState and pass them on to other
 * classes, plus flushPending, which sweeps the entity list once. Every handler wraps any
 * RuntimeException through ExceptionWrapper.wrapException with a tag string.
 */
package unnamed;

public class ScriptOpcodes3 {

    int offset;
    byte[] buffer;
    int length;
    int bitIndex;
    int bitCount;
    byte[] scratch;

    int cursor;
    int mark;
    int limit;

    ScriptOpcodes3() {
        try {
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ek.<init>(" + ')');
        }
    }

    /**
     * Uses three ints from the adjusted stack. The first two are cast to byte, which keeps only
     * their low 8 bits (300 becomes 44), and each is wrapped in a one-element array. The third
     * selects the OpcodeMapper entry.
     */
    static final void readPairOperand(ScriptState state, int unused) {
        try {
            state.intStackSize -= -1114461617;
            byte[] first = {(byte) state.intStack[1830323725 * state.intStackSize]};
            byte[] second = {(byte) state.intStack[1830323725 * state.intStackSize + 1]};
            CachedLoader.dispatchScriptOp(OpcodeMapper.getCachedEntry(state.intStack[2 + 1830323725 * state.intStackSize], (short) -4296), first, second, state, 1379986100);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ek.kd(" + ')');
        }
    }

    static final void transformStackTop(ScriptState state, byte guard) {
        try {
            // The two intStackSize changes use the same step with opposite signs, so the size ends
            // where it began. The slot that held raw receives the result of
            // sessionManager.lookup.resolve.
            int raw = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = ClientRuntime.sessionManager.lookup.resolve(raw, 1923745003);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ek.aqe(" + ')');
        }
    }

    public static void flushPending(byte unused) {
        try {
            // A marked entity has its stale mark cleared and is kept, while an unmarked one is
            // released. The mark therefore has to be set again before each pass, or the entity is
            // released on the following one.
            for (Entity2 entity = (Entity2) EntityManager.entities.first((byte) 20); null != entity; entity = (Entity2) EntityManager.entities.next(1597281685)) {
                if (!entity.stale) {
                    // Release is requested by the scaled entityId, not by the entity object.
                    ScriptCommands.releaseEntry(-1302232393 * entity.entityId, (byte) 7);
                } else {
                    entity.stale = false;
                }
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ek.a(" + ')');
        }
    }

    static final void runCommand(ScriptState state, int unused) {
        try {
            int idx = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
            // Same operand handling as AbstractRenderer2.handleLookup, but passes the entries to
            // PathFinder2.updateWidget.
            PathFinder2.updateWidget(OpcodeMapper.getCachedEntry(idx, (short) -32626), ObjectRegistry.cachedEntries[idx >> 16], state, -793117398);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ek.fi(" + ')');
        }
    }

    static final void storeField(ScriptState state, byte unused) {
        try {
            // The key comes from the operand at pc, not from the stack. A key outside
            // cachedArray's bounds throws, and that exception is wrapped like any other.
            int key = state.intOperands[state.pc * -553311243];
            int value = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
            ToggleState.cachedArray[key] = Integer.valueOf(value); // guess: the pop of the int the push op (Platform.pushClientInt) reads by operand
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ek.al(" + ')');
        }
    }

    static final void pushBooleanState(ScriptState state, byte guard) {
        try {
            int[] stack = state.intStack;
            int slot = (state.intStackSize -= 1803142971) * 1830323725 - 1;
            byte value;
            // Only a flag value of exactly 1 pushes 1. Any other value, 2 included, pushes 0.
            if (1 == ClientRuntime.sessionManager.flagHolder.getFlag(-2045153242)) {
                if (guard != 1) {
                    while (true) {
                    }
                }

                value = 1;
            } else {
                value = 0;
            }

            stack[slot] = value;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ek.alk(" + ')');
        }
    }
}
