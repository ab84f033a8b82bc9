/*
 * Alignment holds three shared instances (NONE, CENTER and END) and computes where an item of a
 * given size starts inside an available span: 0 for NONE, the whole remainder for END and half of
 * it for CENTER. Before choosing a case, each offset method raises the span to a floor taken from
 * PriorityEntryList.count. The other statics are separate helpers: a table-driven CRC over a byte
 * range, a script op writing a scene entry's value to the int stack, and a routine that writes the
 * session manager's encoded buffer to a preference file, which resetClientFlags calls. Every
 * RuntimeException caught here is rethrown through ErrorWrapper.wrapException with a short tag.
 */
package unnamed;

public class Alignment {
    /**
     * The offset methods test instances by identity, so only these three are recognised; any other
     * instance made through the package-private constructor gets offset 0.
     */
    static final Alignment NONE = new Alignment();
    static final Alignment CENTER;
    static final Alignment END;

    static {
        CENTER = new Alignment();
        END = new Alignment();
    }

    Alignment() {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "if.<init>(" + ')');
        }
    }

    /**
     * Builds a new array on each call, in the order NONE, CENTER, END, so a caller can change it
     * without touching the shared constants.
     */
    public static Alignment[] getAllValues() {
        return new Alignment[]{NONE, CENTER, END};
    }

    /**
     * If the scaled PriorityEntryList.count is larger than available, it replaces available.
     * Example: size 40 and available 100 give END 60 and CENTER 30. With available 101, CENTER
     * gives 61 / 2 = 30, because integer division truncates. A size larger than the span gives a
     * negative offset.
     */
    public int computeOffset(int size, int available, byte check) {
        try {
            if (1349020517 * PriorityEntryList.count > available) {
                if (check >= 1) {
                    while (true) {}
                }
                available = 1349020517 * PriorityEntryList.count;
            }
            if (this == NONE) {
                if (check >= 1)
                    throw new IllegalStateException();
                return 0;
            } else if (END == this)
                return available - size;
            else if (this == CENTER) {
                if (check >= 1) {
                    while (true) {}
                }
                return (available - size) / 2;
            } else
                return 0;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "if.k(" + ')');
        }
    }

    /**
     * Same contents and order as getAllValues, again in a fresh array.
     */
    public static Alignment[] getAllValuesCopy() {
        return new Alignment[]{NONE, CENTER, END};
    }

    public static Alignment[] getAllValuesAlt() {
        return new Alignment[]{NONE, CENTER, END};
    }

    /**
     * Same rule as computeOffset, without the check argument or the exception wrapping; the Left,
     * Right and Top variants all return identical results.
     */
    public int computeOffsetLeft(int size, int available) {
        if (1349020517 * PriorityEntryList.count > available)
            available = 1349020517 * PriorityEntryList.count;
        if (this == NONE)
            return 0;
        else if (END == this)
            return available - size;
        else if (this == CENTER)
            return (available - size) / 2;
        else
            return 0;
    }

    public int computeOffsetRight(int size, int available) {
        if (1349020517 * PriorityEntryList.count > available)
            available = 1349020517 * PriorityEntryList.count;
        if (this == NONE)
            return 0;
        else if (END == this)
            return available - size;
        else if (this == CENTER)
            return (available - size) / 2;
        else
            return 0;
    }

    public int computeOffsetTop(int size, int available) {
        if (1349020517 * PriorityEntryList.count > available)
            available = 1349020517 * PriorityEntryList.count;
        if (this == NONE)
            return 0;
        else if (END == this)
            return available - size;
        else if (this == CENTER)
            return (available - size) / 2;
        else
            return 0;
    }

    /**
     * Returns the eight neighbour steps in a fixed order: the south row from west to east, then
     * WEST and EAST, then the north row from west to east. The int argument is not read.
     */
    public static WalkStep[] getEncoders(int ignored) {
        try {
            return new WalkStep[]{WalkStep.SOUTH_WEST, WalkStep.SOUTH, WalkStep.SOUTH_EAST, WalkStep.WEST, WalkStep.EAST, WalkStep.NORTH_WEST, WalkStep.NORTH, WalkStep.NORTH_EAST};
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "if.n(" + ')');
        }
    }

    /**
     * Opens the preference file named after the current game mode and writes the session manager's
     * encoded buffer to it. Any exception from opening, encoding or writing is swallowed, and the
     * close step still runs afterwards.
     */
    public static void sendClientPing(byte check) {
        try {
            RandomAccessStream stream = null;
            try {
                stream = PreferenceStore.openPreferenceFile("", client.gameMode.name, true, -794272855);
                ByteBuffer2 buffer = ClientRuntime.sessionManager.encode((byte) 54);
                // The length comes from the buffer's position, so only the bytes encoded so far
                // are written, starting at offset 0.
                stream.write(buffer.data, 0, buffer.position * -469647615, (byte) 117);
            } catch (Exception e) {
            }
            try {
                if (null != stream) {
                    if (check == 120)
                        return;
                    stream.closeChecked(267895997);
                }
            } catch (Exception e) {
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "if.k(" + ')');
        }
    }

    /**
     * Uses the secondary reference when runState.useSecondary is set and the primary one
     * otherwise, then writes that entry's lightX into the slot just below the updated int-stack
     * size.
     */
    static final void pushTargetVarp(ScriptState runState, int check) {
        try {
            SceneRef frame;
            if (runState.useSecondary) {
                if (check >= 1830323725) {
                    while (true) {}
                }
                frame = runState.secondaryRef;
            } else
                frame = runState.primaryRef;
            SceneRef selected = frame;
            WidgetNode targetNode = selected.entry;
            runState.intStack[(runState.intStackSize -= 1803142971) * 1830323725 - 1] = 345209303 * targetNode.lightX;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "if.po(" + ')');
        }
    }

    /**
     * The CRC starts at all ones. For each byte in [offset, end) it shifts right by 8 and XORs in
     * the table entry chosen by the low 8 bits of crc XOR the byte, then inverts the result. An
     * empty range gives ~(-1) = 0.
     */
    static int computeCrc32(byte[] input, int offset, int end, int check) {
        try {
            int crc = -1;

            for (int i = offset; i < end; ++i) {
                if (check >= 891951260)
                    throw new IllegalStateException();
                // The & 255 keeps only the low 8 bits, so the sign extension of a negative byte
                // cannot push the table index out of range.
                crc = crc >>> 8 ^ ByteBuffer2.crc32Table[(crc ^ input[i]) & 255];
            }
            return ~crc;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "if.n(" + ')');
        }
    }

    /**
     * Runs four steps in order: event defaults, a world-view refresh, the preference write done by
     * sendClientPing, and finally clearing pendingRedraw. The byte argument is not read.
     */
    static final void resetClientFlags(ScriptState runState, byte ignored) {
        try {
            EventSink.configureDefaults(-1836462120);
            client.worldView.refresh(1451349187);
            sendClientPing((byte) -49);
            client.pendingRedraw = false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "if.aoa(" + ')');
        }
    }
}
