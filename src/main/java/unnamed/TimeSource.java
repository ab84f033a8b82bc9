/*
 * Gives a millisecond clock built on System.currentTimeMillis that compensates when the system
 * clock steps back. It also holds a static that clears a callback list and Key.current, and two
 * script handlers that pop arguments and forward them. The class cannot be constructed, since its
 * constructor always throws Error.
 */
package unnamed;

public final class TimeSource {

    static long lastMillis;
    static long offsetMillis;
    static CacheEntry[] entries;

    TimeSource() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "es.<init>(" + ')');
        }
    }

    // Never goes backwards: a drop of the system clock is added to the offset.
    public static final synchronized long nowMillis() {
        // Synchronized so that reading and updating lastMillis and offsetMillis happen as one step
        // across threads. For example, with last 10,000 and now 9,400, the offset grows by 600 and
        // the result is 10,000 (values taken after their stored factors are applied).
        long now = System.currentTimeMillis();
        if (now < 4685791554589092493L * lastMillis)
            offsetMillis += ((lastMillis * 4685791554589092493L
                    - now) * -8733394860698522209L);
        lastMillis = now * 1187831356195334213L;
        return now + -7085038200238100897L * offsetMillis;
    }

    public static void clearState(byte guard) {
        try {
            // guess: the renderer teardown (BufferedPageStream.clearClientCaches) drops the actor
            // node cache and releases the active renderables: ct.b, uncalled, passes this guard.
            SpriteLoader2.clearCallbacks(1912874984);
            // Cleared after the callbacks, so nothing cleared there can still reach the old key
            // through Key.current.
            Key.current = null;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "es.ax(" + ')');
        }
    }

    /**
     * Pops one int, looks up its cached entry with OpcodeMapper.getCachedEntry, and hands that
     * entry with the same script state to ScriptExecutor.storeStackValue.
     */
    static final void pushBitmaskValue(ScriptState scriptstate, byte guard) {
        try {
            ScriptExecutor.storeStackValue
                    ((OpcodeMapper.getCachedEntry
                            (scriptstate.intStack[(scriptstate.intStackSize -= -1803142971)
                                    * 1830323725],
                                    (short) -28907)),
                            scriptstate, 1949273043);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "es.qq(" + ')');
        }
    }

    static final void runNamedAction(ScriptState scriptstate, int guard) {
        try {
            // Java evaluates arguments left to right, so the string is popped from the object
            // stack before the int is popped.
            ActionDispatcher.sendNamedPacket
                    ((String) scriptstate.objectStack[(scriptstate.objectStackSize -= 1599811297)
                            * 800494881],
                            scriptstate.intStack[(scriptstate.intStackSize -= -1803142971)
                                    * 1830323725],
                            -1735553088);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "es.wo(" + ')');
        }
    }
}
