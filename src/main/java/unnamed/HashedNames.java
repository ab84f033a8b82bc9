/*
 * Implements StringHashing by sending each of its four hash methods to ScriptHelpers.hashString
 * with a different fixed int argument. hashKeyWithSeed ignores its seed. Static script-op helpers
 * sit alongside: a conditional relative branch, a two-string packet sender gated by client rights
 * and flags, a linear Status lookup by id, an in-place definition test, and a game-state-gated
 * index sender. A static IndexedCache slot is also declared here.
 */
package unnamed;

final class HashedNames implements StringHashing {

    @Override
    public long hashKeyAlt(String key) {
        return ScriptHelpers.hashString(key, -1665744496);
    }

    @Override
    public long hashKeyWithSeed(String key, int seed) {
        // The seed parameter plays no part; the result depends only on key and the fixed argument.
        try {
            return ScriptHelpers.hashString(key, -698626289);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "en.n(" + ')');
        }
    }

    @Override
    public long hashKey(String key) {
        return ScriptHelpers.hashString(key, -1749973482);
    }

    @Override
    public long hashKeyLegacy(String key) {
        return ScriptHelpers.hashString(key, -824634659);
    }

    /**
     * The flags argument is ignored; the call only forwards to RenderUtil2.resetClientState.
     */
    static void clearCaches(byte flags) {
        try {
            RenderUtil2.resetClientState(-773107370);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "en.av(" + ')');
        }
    }

    /**
     * Static and shared by all users; nothing in this class assigns it.
     */
    public static IndexedCache sharedLoader;

    /**
     * Reads the two ints at the adjusted intStackSize. When the first is greater than the second,
     * it adds the current instruction's int operand, scaled, to pc as a relative branch. For
     * example, 7 then 3 branches, while 3 then 7 or 5 then 5 fall through with pc unchanged.
     */
    static final void skipIfGreater(ScriptState state, byte guard) {
        try {
            state.intStackSize -= 688681354;
            if (state.intStack[1830323725 * state.intStackSize] > state.intStack[1 + 1830323725 * state.intStackSize]) {
                if (guard != 2) {
                    return;
                }

                state.pc += state.intOperands[-553311243 * state.pc] * 1481912413;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "en.ap(" + ')');
        }
    }

    /**
     * Reads two strings from the adjusted object stack. Both are cast to String, so any other
     * value fails with ClassCastException before anything is sent.
     */
    static final void sendPacketString(ScriptState state, int guard) {
        try {
            state.objectStackSize -= -1095344702;
            String first = (String) state.objectStack[800494881 * state.objectStackSize];
            String second = (String) state.objectStack[1 + state.objectStackSize * 800494881];
            // Only players whose scaled rights value is 0 face the gates below. In debug mode they
            // need allowSend, and blockSend stops them outright. Any other rights value skips
            // straight to sending.
            if (0 == 524846973 * client.rights) {
                if (guard <= -1060717947) {
                    return;
                }

                if (client.debugMode) {
                    if (guard <= -1060717947) {
                        throw new IllegalStateException();
                    }

                    if (!client.allowSend) {
                        return;
                    }
                }

                if (client.blockSend) {
                    return;
                }
            }

            ConnectionManager connection = StateHolder.selectPanel(-1969340748);
            OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.kind95, connection.cipher, -1653571208);
            // The zero short must be written before start is taken, so that writeShortBack
            // overwrites this placeholder rather than payload bytes.
            packet.buffer.writeShort(0, -240510473);
            int start = -469647615 * packet.buffer.position;
            packet.buffer.writeStringValue(first, 172478223);
            FrameEncoder.writeString(packet.buffer, second, (short) 1024);
            // Fill in the payload length written since the start position
            packet.buffer.writeShortBack(packet.buffer.position * -469647615 - start, -812554390);
            connection.enqueueBuffer(packet, (byte) 76);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "en.acp(" + ')');
        }
    }

    /**
     * Scans Status.values(), which is a fresh array on each call, comparing id against each
     * entry's scaled id. Returns the first match, or null when none matches.
     */
    public static Status findById(int id, byte unused) {
        try {
            Status[] modes = Status.values();
            for (int index = 0; index < modes.length; ++index) {
                Status entry = modes[index];
                if (id == 208769109 * entry.id) {
                    return entry;
                }
            }

            return null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "en.k(" + ')');
        }
    }

    static void testInstance(ScriptState state, short val) {
        try {
            // Overwrites the top int in place without moving intStackSize. The id there is
            // replaced by 1 if its definition's anyMeetsLowerBound holds for
            // SceneLoader.lookupSource, and by 0 otherwise.
            state.intStack[1830323725 * state.intStackSize - 1] = ModelStore.definitionStore.getDefinition(state.intStack[1830323725 * state.intStackSize - 1], 911917926).anyMeetsLowerBound(SceneLoader.lookupSource, 1959946110) ? 1 : 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "en.q(" + ')');
        }
    }

    /**
     * Outside game state 14, the call returns without sending, so the index is silently dropped.
     */
    public static void sendMessageIndex(int index, int unused) {
        try {
            if (14 != client.gameState * -656181571) {
                return;
            }

            OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.kind92, client.io.cipher, -1880071358);
            packet.buffer.writeValue(index, 612149852);
            client.io.enqueueBuffer(packet, (byte) 28);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "en.p(" + ')');
        }
    }

}
