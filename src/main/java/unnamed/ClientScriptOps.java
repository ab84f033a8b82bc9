/*
 * A task that reads one index from the buffer at construction and uses it to pick an element of
 * PacketReader.entries, calling flushPosition on it in activate and sendPosition in apply. The
 * class also holds script ops that pop from and push onto a ScriptState's stacks.
 */
package unnamed;

public class ClientScriptOps extends Task {

    final int index;

    @Override
    public void activate() {
        PacketReader.entries[index * -1678907965].flushPosition(); // the sequence's location at index is removed (as MapTask places one)
    }

    @Override
    public void apply(int unused) {
        try {
            PacketReader.entries[index * -1678907965].sendPosition(1356399097);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "zi.k(" + ')');
        }
    }

    ClientScriptOps(ByteBuffer2 buffer) {
        super(buffer);
        try {
            // Read once here; activate and apply both address the same element through it.
            index = buffer.readInt(-1967463183) * -2123746581;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "zi.<init>(" + ')');
        }
    }

    /**
     * Pops a string and an int and pushes their concatenation into the freed string slot, so "lv"
     * and 3 give "lv3". The int stack shrinks by one, and the object stack ends at its starting
     * size.
     */
    static final void concatStrings(ScriptState state, int unused) {
        try {
            String s = (String) state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
            int value = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
            state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = s + value;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "zi.zv(" + ')');
        }
    }

    /**
     * Pops one int: 1 sets the option flag to 1, and any other value sets it to 0.
     */
    static final void applyDisplayMode(ScriptState state, int token) {
        try {
            Config config = ClientRuntime.sessionManager;
            ScriptStateNode node = ClientRuntime.sessionManager.friendsPanel;
            int flag;
            if (state.intStack[(state.intStackSize -= -1803142971) * 1830323725] == 1) {
                if (token != 1935352977) {
                    while (true) {
                    }
                }
                flag = 1;
            } else {
                flag = 0;
            }
            config.setOption(node, flag, 394698910);
            // After the mode changes, the map area is refreshed and pending file data flushed
            // before the dirty mark is cleared.
            client.worldView.refresh(1348937511);
            Alignment.sendClientPing((byte) -42);
            client.dirty = false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "zi.ajx(" + ')');
        }
    }

    /**
     * Pushes the inventory panel's state value onto the int stack, growing it by one.
     */
    static final void getCurrentOption(ScriptState state, int unused) {
        try {
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = ClientRuntime.sessionManager.inventoryPanel.getStateValue(233008339);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "zi.alb(" + ')');
        }
    }
}
