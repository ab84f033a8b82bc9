/*
 * Defines two code constants, OFF and ON, with byCode and byValue as identical lookups. It also
 * holds three client helpers: a tick period computed from SystemProps.tickRate, a session reset
 * that clears two caches before calling ScriptDispatcher.resetClientState, and a bounded append of
 * callbacks to MessageQueue.pending.
 */
package unnamed;

public class Toggle2
{
    static final Toggle2 OFF;
    static final Toggle2 ON;
    final int code;
    public static int lastTick;
    public static int sessionTimer;

    static {
        OFF = new Toggle2(0);
        ON = new Toggle2(1);
    }

    Toggle2(final int rawCode) {
        try {
            this.code = rawCode * 2051842217;
        }
        catch (RuntimeException cause) {
            throw ErrorWrapper.wrapException(cause, "fc.<init>(" + ')');
        }
    }

    public static Toggle2 byCode(final int value) {
        // Tests OFF before ON; any other value returns null.
        if (Toggle2.OFF.code * 1493304217 == value) {
            return Toggle2.OFF;
        }
        if (value == 1493304217 * Toggle2.ON.code) {
            return Toggle2.ON;
        }
        return null;
    }

    public static Toggle2 byValue(final int value) {
        if (Toggle2.OFF.code * 1493304217 == value) {
            return Toggle2.OFF;
        }
        if (value == 1493304217 * Toggle2.ON.code) {
            return Toggle2.ON;
        }
        return null;
    }

    public static final int millisPerTick(final int check) {
        try {
            // Divides 1,000,000,000 by the scaled tick rate and narrows the result to int; a rate
            // of 50 gives 20,000,000. A zero rate throws ArithmeticException, which is rewrapped.
            return (int)(1000000000L / (SystemProps.tickRate * 6881323967466376267L));
        }
        catch (RuntimeException cause) {
            throw ErrorWrapper.wrapException(cause, "fc.j(" + ')');
        }
    }

    static final void resetSession(final byte check) {
        try {
            // The tick fields and both caches are reset before resetClientState runs.
            client.resetTickA = -469058457;
            client.resetTickB = 1396234406;
            TimedState.pixelTable = null;
            ToggleState.cachedBuffer = null;
            ScriptDispatcher.resetClientState(20620056);
        }
        catch (RuntimeException cause) {
            throw ErrorWrapper.wrapException(cause, "fc.fo(" + ')');
        }
    }

    static void pushRecent(final Callback callback, final int check) {
        try {
            // Trims the queue while it holds more than 10, then adds, so it holds at most 11
            // afterwards. For example, 12 entries lose two from the head, leaving 10 plus the new
            // callback.
            while (MessageQueue.pending.size() > 10) {
                MessageQueue.pending.remove();
            }
            MessageQueue.pending.add(callback);
        }
        catch (RuntimeException cause) {
            throw ErrorWrapper.wrapException(cause, "fc.b(" + ')');
        }
    }
}
