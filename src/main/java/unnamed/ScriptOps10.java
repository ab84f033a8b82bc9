/*
 * Script instructions that read from and write to a ScriptState's int and object stacks: a
 * case-insensitive name check, setting an item on the active component, and reading an inventory
 * slot's count. The class cannot be instantiated, because its constructor always throws.
 */
package unnamed;

public class ScriptOps10 {

    ScriptOps10() throws Throwable {
        try {
            // Error is not a RuntimeException, so the catch below never takes it and every
            // construction fails with Error.
            throw new Error();
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wr.<init>(" + ')');
        }
    }

    static final void isDisplayNameMatch(ScriptState state, int guard) {
        try {
            String player = (String) state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
            // A null statusText counts as no match, and equalsIgnoreCase returns false for a null
            // string read from the stack; the result 1 or 0 goes to the int stack.
            if(WorkerPool.statusText != null && WorkerPool.statusText.equalsIgnoreCase(player)) {
                state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 1;
            } else {
                state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 0;
            }

        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wr.vp(" + ')');
        }
    }

    /**
     * Sets the popped item on the active component (the alternate or active ref, chosen by
     * useSecondary), drawn worn and with no count shown.
     */
    static final void setWornItemNoCountOnActive(ScriptState state, int guard) {
        try {
            SceneRef ref;
            if(state.useSecondary) {
                if(guard >= 1990201613) {
                    throw new IllegalStateException();
                }

                ref = state.secondaryRef;
            } else {
                ref = state.primaryRef;
            }

            WidgetHandler.setItem(ref.entry, ref.table, true, 0, state, 1023107623);
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wr.hv(" + ')');
        }
    }

    static final void getInventoryCount(ScriptState state, byte guard) {
        try {
            int index = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
            // The count is given only when listState is 2 after scaling and 0 <= index <
            // contactCount; index -1, or any index under another list state, gives 0.
            if(2 == -14499925 * client.listState && index >= 0) {
                if(guard != 57) {
                    do {
                    } while(true);
                }

                if(index < -632496377 * client.contactCount) {
                    state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = -1542908193 * client.inventorySlots[index].tally;
                    return;
                }
            }

            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 0;

        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wr.wj(" + ')');
        }
    }

}
