/*
 * Defines two code constants, DISABLED and ENABLED, with a lookup from a scaled code back to its
 * constant, plus creators of ObjectSpawn entries and intStack handlers for a ScriptState. Both
 * creators apply one rule set and one store. Each reads a volume setting, requires nonzero amount,
 * an id other than -1 and fewer than 50 entries, then fills the next slot of FrameState.entries.
 * The stack handlers either replace the top operand in place or push a new value.
 */
package unnamed;

public class ScriptOp2
{
    static final ScriptOp2 DISABLED;
    public static final ScriptOp2 ENABLED;
    public int code;
    public static short[][] overlayTable;
    
    static {
        DISABLED = new ScriptOp2(0);
        ENABLED = new ScriptOp2(1);
    }
    
    ScriptOp2(final int rawCode) {
        try {
            // Stores the raw code times a fixed factor. byCode compares against code times a
            // second factor.
            this.code = 1211934465 * rawCode;
        }
        catch (final RuntimeException cause) {
            throw ErrorWrapper.wrapException(cause, "fd.<init>(" + ')');
        }
    }
    
    /**
     * Tests DISABLED first, then ENABLED; any other value returns null.
     */
    static ScriptOp2 byCode(final int value) {
        if (value == 901011713 * ScriptOp2.DISABLED.code) {
            return ScriptOp2.DISABLED;
        }
        if (ScriptOp2.ENABLED.code * 901011713 == value) {
            return ScriptOp2.ENABLED;
        }
        return null;
    }
    
    /**
     * Returns null and records nothing unless the volume of the chosen kind is nonzero, amount is
     * nonzero, fewer than 50 entries exist and id is not -1. Type 3 marks a pending entry and 2 an
     * active one.
     */
    public static ObjectSpawn createPendingEntry(final int id, final int amount, final int x, final int y, final boolean pending, final int extra, final int check) {
        try {
            int freeCount;
            if (pending) {
                if (check >= 1530968027) {
                    throw new IllegalStateException();
                }
                // Pending entries read buttonE's value and others read buttonA's. A zero value
                // from the chosen setting stops creation.
                freeCount = ClientRuntime.sessionManager.buttonE.getValue(-1033334988);
            }
            else {
                freeCount = ClientRuntime.sessionManager.buttonA.getValue(-1033334988);
            }
            if (freeCount != 0) {
                if (check >= 1530968027) {
                    while (true) {}
                }
                if (amount != 0) {
                    if (check >= 1530968027) {
                        throw new IllegalStateException();
                    }
                    // at most 50 entries are kept
                    if (-82441351 * FrameState.entryCount < 50) {
                        if (check >= 1530968027) {
                            throw new IllegalStateException();
                        }
                        if (-1 != id) {
                            if (check >= 1530968027) {
                                throw new IllegalStateException();
                            }
                            byte type;
                            if (pending) {
                                if (check >= 1530968027) {
                                    throw new IllegalStateException();
                                }
                                type = 3;
                            }
                            else {
                                type = 2;
                            }
                            // The position argument is 0 here, where createPendingEntryAt passes
                            // its packedPosition.
                            final ObjectSpawn objectSpawn = new ObjectSpawn(type, id, amount, x, y, 0, extra, null);
                            // entryCount is raised first and the slot is the new count minus one,
                            // so the entry lands at the old count. For example, with 3 entries it
                            // goes to index 3 and the count becomes 4.
                            FrameState.entries[(FrameState.entryCount += 1427861193) * -82441351 - 1] = objectSpawn;
                            return objectSpawn;
                        }
                    }
                }
            }
            return null;
        }
        catch (final RuntimeException cause) {
            throw ErrorWrapper.wrapException(cause, "fd.g(" + ')');
        }
    }
    
    /**
     * Resolves the ref's entry through EntityLookup.findParent and pushes the found node's scaled
     * entityHashBase, or -1 when none is found. No operand is read and intStackSize moves only
     * once, so the stack grows by one.
     */
    static final void pushModelId(final ScriptState scriptState, final int check) {
        try {
            final SceneRef sceneRef = scriptState.useSecondary ? scriptState.secondaryRef : scriptState.primaryRef;
            final WidgetNode entry = sceneRef.entry;
            final WidgetNode found = EntityLookup.findParent(sceneRef.table, entry, -151036016);
            scriptState.intStack[(scriptState.intStackSize -= 1803142971) * 1830323725 - 1] = ((null == found) ? -1 : (1036543307 * found.entityHashBase));
        }
        catch (final RuntimeException cause) {
            throw ErrorWrapper.wrapException(cause, "fd.ps(" + ')');
        }
    }
    
    static final void pushVisibleState(final ScriptState scriptState, final byte check) {
        try {
            // The popped operand is an id resolved by OpcodeMapper.getCachedEntry. A null result
            // throws on the seqStart read, and the exception is rewrapped.
            final WidgetNode cachedEntry = OpcodeMapper.getCachedEntry(scriptState.intStack[(scriptState.intStackSize -= -1803142971) * 1830323725], (short)(-32125));
            // A seqStart other than -1 replaces the operand with the scaled seqEnd; otherwise the
            // operand is replaced by 0.
            if (cachedEntry.seqStart * 1463366291 != -1) {
                if (check != 1) {
                    return;
                }
                scriptState.intStack[(scriptState.intStackSize -= 1803142971) * 1830323725 - 1] = cachedEntry.seqEnd * -1930796557;
            }
            else {
                scriptState.intStack[(scriptState.intStackSize -= 1803142971) * 1830323725 - 1] = 0;
            }
        }
        catch (final RuntimeException cause) {
            throw ErrorWrapper.wrapException(cause, "fd.st(" + ')');
        }
    }
    
    static final void pushUnpackedX(final ScriptState scriptState, final int check) {
        try {
            final int packed = scriptState.intStack[(scriptState.intStackSize -= -1803142971) * 1830323725];
            // Keeps bits 14 to 27 of the operand. For example, (5 << 14) | 3 = 81923 yields 5.
            scriptState.intStack[(scriptState.intStackSize -= 1803142971) * 1830323725 - 1] = (packed >> 14 & 0x3FFF);
        }
        catch (final RuntimeException cause) {
            throw ErrorWrapper.wrapException(cause, "fd.tz(" + ')');
        }
    }
    
    static final void pushFlagState(final ScriptState scriptState, final byte check) {
        try {
            // Pushes without reading an operand, 1 for true and 0 for false.
            scriptState.intStack[(scriptState.intStackSize -= 1803142971) * 1830323725 - 1] = (client.flagState ? 1 : 0);
        }
        catch (final RuntimeException cause) {
            throw ErrorWrapper.wrapException(cause, "fd.ue(" + ')');
        }
    }
    
    static final void pushGlyphWidth(final ScriptState scriptState, final int check) {
        try {
            // Takes two operands at once, the font id and then the character in the next slot, and
            // pushes one result in their place.
            scriptState.intStackSize -= 688681354;
            final int fontId = scriptState.intStack[1830323725 * scriptState.intStackSize];
            final int character = scriptState.intStack[scriptState.intStackSize * 1830323725 + 1];
            // A character of -1 pushes -1 without looking up the font.
            if (character == -1) {
                if (check <= -626607649) {
                    while (true) {}
                }
                scriptState.intStack[(scriptState.intStackSize -= 1803142971) * 1830323725 - 1] = -1;
            }
            else {
                scriptState.intStack[(scriptState.intStackSize -= 1803142971) * 1830323725 - 1] = StateBase.sharedHolder.getFont(fontId, -793749631).charWidth((char)character, (byte)127);
            }
        }
        catch (final RuntimeException cause) {
            throw ErrorWrapper.wrapException(cause, "fd.ado(" + ')');
        }
    }

    /**
     * createPendingEntry for a sound heard around a tile, with the same checks and the same
     * kinds: packedPosition holds the level (bits 24 and up), the tile x and y (bits 16-23 and
     * 8-15) and the radius in tiles (low byte), as the zone update in EffectType builds it.
     */
    static ObjectSpawn createPendingEntryAt(int id, int amount, int x, int y, int packedPosition, boolean pending, int extra, int check) {
        // Sounds placed in the world follow the area sound volume (Config.buttonC).
        int volume = ClientRuntime.sessionManager.buttonC.getValue(-1033334988);
        // Combines the same four tests that createPendingEntry nests: the volume setting, amount,
        // the 50-entry cap and id.
        if (volume == 0 || amount == 0 || -82441351 * FrameState.entryCount >= 50 || id == -1) {
            return null;
        }
        ObjectSpawn objectSpawn = new ObjectSpawn(pending ? (byte) 3 : (byte) 2, id, amount, x, y, packedPosition, extra, null);
        FrameState.entries[(FrameState.entryCount += 1427861193) * -82441351 - 1] = objectSpawn;
        return objectSpawn;
    }
}
