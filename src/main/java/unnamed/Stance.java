/*
 * Two Stance constants whose constructor stores nothing, plus client helpers. They provide a
 * one-shot camera speed step and a per-call pass over EntityManager.entities that decodes media
 * and starts audio. They also provide a colour blend over three packed bit fields and a script
 * handler that sets a widget string.
 */
package unnamed;

public class Stance {
    static final Stance MODE_A;
    static final Stance MODE_B;
    
    static {
        MODE_A = new Stance(0);
        MODE_B = new Stance(1);
    }
    
    Stance(final int n) {
    }
    
    /**
     * Moves the camera's yaw speed halfway toward 24, for example from 16 to 20. While zoomSmoothed
     * stays true (HuffmanCodec.turnCamera clears it each tick), later calls do nothing.
     */
    public static final void smoothZoom(final int n) {
        try {
            if (client.zoomSmoothed) {
                return;
            }
            client.cameraShakeX += (24.0f - client.cameraShakeX) / 2.0f;
            client.cameraDirty = true;
            client.zoomSmoothed = true;
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fw.gi(").append(')').toString());
        }
    }
    
    public static void processPendingRequests(final byte b) {
        try {
            // Each entity is visited on every call until its demuxer reports the end, and then its
            // entry is released by entity id.
            for (Entity2 entity2 = (Entity2)EntityManager.entities.first((byte)64); entity2 != null; entity2 = (Entity2)EntityManager.entities.next(1597281685)) {
                if (entity2.demuxer.isEndReached((byte)(-14))) {
                    ScriptCommands.releaseEntry(-1302232393 * entity2.entityId, (byte)7);
                }
                else {
                    entity2.demuxer.prefetchFrames(1661024407);
                    // A decode failure is reported with the entity id and the entry released, but
                    // the loop still goes on to the audio check for this same entity.
                    try {
                        entity2.demuxer.decodeLoop(-152581049);
                    }
                    catch (Exception obj) {
                        DefinitionLoader2.reportError("" + entity2.entityId * -1302232393, obj, -2134256917);
                        ScriptCommands.releaseEntry(entity2.entityId * -1302232393, (byte)7);
                    }
                    // Audio is attached once per entity, and flagged entities are skipped. While
                    // the Vorbis decoder or its sink is still null, audioStarted stays false and
                    // the entity is tried again on the next call.
                    if (!entity2.audioStarted && !entity2.flagged) {
                        if (b == 2) {
                            throw new IllegalStateException();
                        }
                        final VorbisDecoder2 decoder = entity2.demuxer.getVorbis(1381083055);
                        if (decoder == null) {
                            continue;
                        }
                        if (b == 2) {
                            throw new IllegalStateException();
                        }
                        final SampleStream sinkAt = decoder.getSinkAt(669819924);
                        if (null == sinkAt) {
                            continue;
                        }
                        if (b == 2) {
                            while (true) {}
                        }
                        // The volume is set before the sink is added to sharedOutput, and
                        // audioStarted then keeps it from being added a second time.
                        sinkAt.setVolume(1849524513 * entity2.volume, 2112408400);
                        OpcodeState.sharedOutput.addSource(sinkAt);
                        entity2.audioStarted = true;
                    }
                }
            }
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fw.o(").append(')').toString());
        }
    }
    
    static final int blendColor(final int i, final int j, final int n, final int n2) {
        try {
            // Equal colours are returned unchanged without blending.
            if (i == j) {
                if (n2 >= -1502059959) {
                    throw new IllegalStateException();
                }
                return i;
            }
            // mixes each packed colour component with weight n / 128 towards j
            final int n3 = 128 - n;
            // The three fields are bits 10 to 15, 7 to 9 and 0 to 6. An n of 0 gives i and 128
            // gives j. For i = 0x7F, j = 0 and n = 64, the low field becomes 64 * 127 >> 7 = 63.
            return (n3 * (i & 0xFC00) + n * (j & 0xFC00) >> 7 & 0xFC00) | (n3 * (i & 0x380) + n * (j & 0x380) >> 7 & 0x380) | (n3 * (i & 0x7F) + n * (j & 0x7F) >> 7 & 0x7F);
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fw.c(").append(')').toString());
        }
    }
    
    static final void pushFlagValue(final ScriptState scriptState, final byte b) {
        try {
            final int n = scriptState.intStack[(scriptState.intStackSize -= -1803142971) * 1830323725];
            // The high 16 bits of the popped value index cachedEntries, so a negative value
            // throws.
            // The by-id form of HuffmanCodec.setStringFieldOnActive's op (ViewMode.setStringField accepts -243843224).
            ViewMode.setStringField(OpcodeMapper.getCachedEntry(n, (short)(-19161)), ObjectRegistry.cachedEntries[n >> 16], scriptState, -243843224);
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fw.os(").append(')').toString());
        }
    }
}
