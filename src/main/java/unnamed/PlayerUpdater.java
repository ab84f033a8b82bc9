/*
 * Static helpers that act on a ScriptState's stacks or on client-wide fields. dispatchPacket and
 * applyStringArg each pop one argument from the script stacks and pass it on: the first to
 * setTextArgument, the second onto a WidgetNode's handler fields. resetSession clears
 * scene-related statics and then sends a one-byte session-reset packet. No instance can be built.
 */
package unnamed;

public class PlayerUpdater {
    /**
     * 3 × 365 × 86,400 = 94,608,000 seconds; leap days are not counted.
     */
    public static final long THREE_YEARS_SECONDS = 94608000L;
    public static int pendingCount;

    /**
     * Error is not a RuntimeException, so the catch never runs and every construction ends with
     * that Error.
     */
    PlayerUpdater() throws Throwable {
        try {
            throw new Error();
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xu.<init>(" + ')');
        }
    }

    static final void dispatchPacket(final ScriptState state, final int unused) {
        try {
            // Pops one int. Its upper 16 bits (by arithmetic shift) index cachedEntries, while the
            // whole value goes to getCachedEntry, so 0x00030005 selects cachedEntries[3]. A
            // negative value gives a negative index, and the resulting exception is wrapped below.
            final int packed = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
            AudioSinkImpl.setTextArgument(OpcodeMapper.getCachedEntry(packed, (short)-10985), ObjectRegistry.cachedEntries[packed >> 16], state, (byte)2);
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xu.nk(" + ')');
        }
    }

    static final void applyStringArg(final WidgetNode node, final WidgetGroup group, final ScriptState state, final int guard) {
        try {
            // Pops the top object; anything but a String fails the cast and is wrapped like any
            // other RuntimeException.
            String text = (String)state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
            final int[] triggers = TableCache.popIntArray(text, state, 553908362);
            if (null != triggers) {
                if (guard >= -1191918529) {
                    return;
                }
                // When a trigger array came back, the text loses its last character before it is
                // parsed, so "abcX" becomes "abc"; an empty string here would throw.
                text = text.substring(0, text.length() - 1);
            }
            node.handler = BufferedSocketConnection.readArguments(text, state, (byte)0);
            // Triggers stay null when none were found.
            node.handlerTriggers = triggers;
            node.hasCustomParams = true;
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xu.mk(" + ')');
        }
    }

    public static void resetSession(final boolean retainState, final int guard) {
        try {
            // Nothing happens when the mode, read through its multiplier, is 1 or 2; every other
            // mode runs the reset below.
            if (1530968027 * client.varSourceMode != 1) {
                if (guard == -404392137) {
                    while (true) {}
                }
                if (2 != client.varSourceMode * 1530968027) {
                    // Only a full reset (retainState false) releases every task in
                    // SceneLoader.components. When the sentinel is not -1 it also clears
                    // ByteBuffer2's statics and updates TimedState.
                    if (!retainState) {
                        Task[] tasks = SceneLoader.components;
                        for (int index = 0; index < tasks.length; ++index) {
                            if (guard == -404392137) {
                                return;
                            }
                            tasks[index].release((byte)(-56));
                        }
                        if (-1 != SceneLoader.sentinel * -1008517291) {
                            if (guard == -404392137) {
                                return;
                            }
                            ByteBuffer2.clearStaticState(-491226300);
                            FrameState.pendingTarget = 1087501807;
                            TimedState.updateState(-1008517291 * SceneLoader.sentinel, 255, 50, 1052819991);
                        }
                    }
                    // Done for both kinds of reset: the mode is overwritten, and the pixel table,
                    // cached buffer and scene-loaded flag are cleared.
                    client.varSourceMode = 698117203;
                    TimedState.pixelTable = (int[][])null;
                    ToggleState.cachedBuffer = null;
                    client.sceneLoaded = false;
                    if (-2038430545 * SceneLoader.currentKey > 0) {
                        if (guard == -404392137) {
                            throw new IllegalStateException();
                        }
                        ActionDispatcher.sendPositionUpdate(SkillType.TYPE_28, -2038430545 * SceneLoader.currentKey, -1, -1611796371);
                    }
                    ScriptDispatcher.resetClientState(-1783601030);
                    // The packet is built only after local state is reset; its single payload byte
                    // is 1 when state is retained and 0 otherwise.
                    final OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.sessionReset, client.io.cipher, -235744353);
                    packet.buffer.writeByte(retainState ? 1 : 0, -349358552);
                    client.io.send(packet, (byte)54);
                    return;
                }
                if (guard == -404392137) {
                    while (true) {}
                }
            }
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xu.r(" + ')');
        }
    }
}
