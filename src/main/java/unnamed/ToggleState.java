/*
 * Three ToggleState constants, each an opcode stored as a multiplied value plus an enabled flag,
 * found by id through three identical lookups. clampVolume rescales or clamps packed values. The
 * script handlers read arguments from a ScriptState int stack and push results back, or act on the
 * overlay and on spawned locations.
 */
package unnamed;

public class ToggleState {
    /**
     * Set to the constructor id times a fixed multiplier; fromId, fromCode and lookup multiply
     * again before comparing.
     */
    int opcode;
    boolean enabled;
    static final ToggleState FIRST;
    static final ToggleState SECOND_ALT;
    static final ToggleState SECOND;
    public static SharedHandle sharedHandle;
    public static Object[] cachedArray;
    /** The local player's last appearance block, read into the player copies of cut-scenes. */
    static ByteBuffer2 cachedBuffer;
    
    static {
        FIRST = new ToggleState(0, true);
        SECOND_ALT = new ToggleState(1, true);
        SECOND = new ToggleState(2, false);
    }
    
    ToggleState(final int n, final boolean b) {
        try {
            this.opcode = n * 1233724169;
            this.enabled = b;
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fu.<init>(").append(')').toString());
        }
    }
    
    /**
     * Checks FIRST, SECOND_ALT and SECOND in that order and returns null for any other id;
     * fromCode and lookup behave the same way.
     */
    public static ToggleState fromId(final int n) {
        if (n == 715873081 * ToggleState.FIRST.opcode) {
            return ToggleState.FIRST;
        }
        if (715873081 * ToggleState.SECOND_ALT.opcode == n) {
            return ToggleState.SECOND_ALT;
        }
        if (715873081 * ToggleState.SECOND.opcode == n) {
            return ToggleState.SECOND;
        }
        return null;
    }
    
    public static ToggleState fromCode(final int n) {
        if (n == 715873081 * ToggleState.FIRST.opcode) {
            return ToggleState.FIRST;
        }
        if (715873081 * ToggleState.SECOND_ALT.opcode == n) {
            return ToggleState.SECOND_ALT;
        }
        if (715873081 * ToggleState.SECOND.opcode == n) {
            return ToggleState.SECOND;
        }
        return null;
    }
    
    public static ToggleState lookup(final int n) {
        if (n == 715873081 * ToggleState.FIRST.opcode) {
            return ToggleState.FIRST;
        }
        if (715873081 * ToggleState.SECOND_ALT.opcode == n) {
            return ToggleState.SECOND_ALT;
        }
        if (715873081 * ToggleState.SECOND.opcode == n) {
            return ToggleState.SECOND;
        }
        return null;
    }
    
    public static final int clampVolume(final int n, int n2, final byte b) {
        try {
            // -2 returns the fixed 12345678 without looking at n2.
            if (n == -2) {
                if (b <= 0) {
                    throw new IllegalStateException();
                }
                return 12345678;
            }
            // For -1 the result is n2 itself, clamped to 2 through 126; for example 200 gives 126
            // and 0 gives 2.
            if (-1 == n) {
                if (b <= 0) {
                    throw new IllegalStateException();
                }
                if (n2 < 2) {
                    if (b <= 0) {
                        while (true) {}
                    }
                    n2 = 2;
                }
                else if (n2 > 126) {
                    if (b <= 0) {
                        throw new IllegalStateException();
                    }
                    n2 = 126;
                }
                return n2;
            }
            // scale the low 7 bits by n2 / 128 and keep the high bits
            int n3 = (n & 0x7F) * n2 >> 7;
            // Example: n = 0x1234 and n2 = 64 give low bits 52, which scale to 26, for a result of
            // 0x1200 + 26 = 4634. An n2 of 128 leaves the low bits as they are, subject to the 2
            // to 126 clamp.
            if (n3 < 2) {
                n3 = 2;
            }
            else if (n3 > 126) {
                if (b <= 0) {
                    while (true) {}
                }
                n3 = 126;
            }
            // Only bits 7 to 15 of n are kept, so any bits above 15 are dropped.
            return (n & 0xFF80) + n3;
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fu.u(").append(')').toString());
        }
    }
    
    static final void invokeIntrinsic(final ScriptState scriptState, final int n) {
        try {
            final int n2 = scriptState.intStack[(scriptState.intStackSize -= -1803142971) * 1830323725];
            // The popped int is the widget id for getCachedEntry and, shifted right by 16, the
            // cachedEntries index, so a negative value throws.
            ValueEntry.setFcStringArg(OpcodeMapper.getCachedEntry(n2, (short)(-12483)), ObjectRegistry.cachedEntries[n2 >> 16], scriptState, -827042832);
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fu.nz(").append(')').toString());
        }
    }
    
    static final void pushMapValue(final ScriptState scriptState, final byte b) {
        try {
            // Pushes stringTable.candidate without popping anything.
            scriptState.intStack[(scriptState.intStackSize -= 1803142971) * 1830323725 - 1] = scriptState.stringTable.candidate * 745498285;
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fu.xb(").append(')').toString());
        }
    }
    
    static final void pushQueueDepth(final ScriptState scriptState, final int n) {
        try {
            // Pushes LoginController.errorValue; no argument is read.
            scriptState.intStack[(scriptState.intStackSize -= 1803142971) * 1830323725 - 1] = -1506736525 * LoginController.errorValue;
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fu.aif(").append(')').toString());
        }
    }
    
    static final void pushAccountFlag(final ScriptState scriptState, final int n) {
        try {
            final int n2 = scriptState.intStack[(scriptState.intStackSize -= -1803142971) * 1830323725];
            // While Cipher.sharedSource is not ready, 3 is pushed and the popped id goes unused;
            // otherwise the account flag for that id is pushed.
            if (!Cipher.sharedSource.isReady()) {
                if (n != 951537981) {
                    return;
                }
                scriptState.intStack[(scriptState.intStackSize -= 1803142971) * 1830323725 - 1] = 3;
            }
            else {
                scriptState.intStack[(scriptState.intStackSize -= 1803142971) * 1830323725 - 1] = ClientRuntime.sessionManager.accounts.getAccountFlag(n2, 1451060611);
            }
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fu.aql(").append(')').toString());
        }
    }
    
    static final void refreshOverlay(final ScriptState scriptState, final int n) {
        try {
            // Acts only when DisplayUtil.active is set and ScriptEvent.window is not null, then
            // passes the worldPanel value with -1, -1 and false to ChatSender.updateState.
            if (DisplayUtil.active) {
                if (n == 462177884) {
                    throw new IllegalStateException();
                }
                if (ScriptEvent.window != null) {
                    if (n == 462177884) {
                        throw new IllegalStateException();
                    }
                    ChatSender.updateState(ClientRuntime.sessionManager.worldPanel.getValue(16242144), -1, -1, false, -377215265);
                }
            }
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fu.afa(").append(')').toString());
        }
    }
    
    static final void clearPendingNodes(final int n) {
        try {
            // Loaded locations are flushed with false first and pending ones with true after; each
            // list is walked from first through next until null.
            SpawnedLoc spawnedLoc = (SpawnedLoc)SpawnedLoc.loadedLocs.first((byte)(-72));
            while (null != spawnedLoc) {
                if (n <= 1343420615) {
                    while (true) {}
                }
                SpawnedLoc.flushSpawned(spawnedLoc, false);
                spawnedLoc = (SpawnedLoc)SpawnedLoc.loadedLocs.next(1937334338);
            }
            for (SpawnedLoc spawnedLoc2 = (SpawnedLoc)SpawnedLoc.pendingLocs.first((byte)(-54)); spawnedLoc2 != null; spawnedLoc2 = (SpawnedLoc)SpawnedLoc.pendingLocs.next(1203255838)) {
                if (n <= 1343420615) {
                    while (true) {}
                }
                SpawnedLoc.flushSpawned(spawnedLoc2, true);
            }
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fu.r(").append(')').toString());
        }
    }
}
