/*
 * A task that reads one pool index from the buffer; both activate and apply reset that
 * TileSet.pool element. loadArchive collects the world-list parts delivered by readWorldList and,
 * on the last one, decodes them and rebuilds ServerConfig.entries. pushItemField is a script op.
 */
package unnamed;

public class ModelLoadTask extends Task {

    static AudioResampler sharedState;

    final int index;

    @Override
    public void activate() {
        TileSet.pool[index * -833930273].reset((byte) 0);
    }

    ModelLoadTask(ByteBuffer2 buffer) {
        super(buffer);
        try {
            index = buffer.readInt(-1967463183) * -2020327393;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "zh.<init>(" + ')');
        }
    }

    @Override
    public void apply(int unused) {
        try {
            TileSet.pool[index * -833930273].reset((byte) 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "zh.k(" + ')');
        }
    }

    /**
     * The world-list packet (ServerPackets.WORLD_LIST, with a u16 size): a byte, 1 on the list's
     * last part, then the part, which loadArchive adds to the list it collects.
     * guess: the code holds no reader of the answer to the world-list request
     * (Decompressor.checkPrivilegeGate); its two parts are loadArchive's arguments.
     */
    static void readWorldList(BitBuffer buffer, int size) {
        boolean commit = buffer.readUnsignedByte(1695761391) == 1;
        // The first of the size bytes was the flag, so the part holds size - 1 bytes; a size of 1
        // gives an empty part.
        byte[] part = new byte[size - 1];
        buffer.readBytes(part, 0, part.length, -1192947420);
        loadArchive(commit, part, (byte) 9);
    }

    /**
     * Appends each part to a 20000-byte buffer created on the first one. When commit is true, it
     * decodes the collected bytes and fills entries with each non-null lookup from minIndex to
     * maxIndex in id order, leaving trailing slots null if fewer than activeCount are found. The
     * buffer is then dropped, so the next part starts a new list.
     */
    public static void loadArchive(boolean commit, byte[] bytes, byte mode) {
        try {
            if (null == ServerConfig.sortKeyCache) {
                if (mode != 9) {
                    while (true) {
                    }
                }
                ServerConfig.sortKeyCache = new ByteBuffer2(20000);
            }
            ServerConfig.sortKeyCache.writeBytes(bytes, 0, bytes.length, 2122170368);
            if (commit) {
                if (mode != 9) {
                    throw new IllegalStateException();
                }
                IntSetCondition.decodeFromBytes(ServerConfig.sortKeyCache.data, 16711935);
                ServerConfig.entries = new SceneEntry[-1191918529 * Result.activeCount];
                int n = 0;
                for (int id = -1974590805 * Bounds.minIndex; id <= -1359821625 * Bounds.maxIndex; id++) {
                    if (mode != 9) {
                        throw new IllegalStateException();
                    }
                    SceneEntry entry = SceneCache.lookupIndexed(id, -129761963);
                    if (null != entry) {
                        if (mode != 9) {
                            while (true) {
                            }
                        }
                        ServerConfig.entries[n++] = entry;
                    }
                }
                // Cleared at the end of the rebuild, together with setting baseValue from the
                // current monotonic time.
                ServerConfig.hasOverride = false;
                TextCollator.baseValue = Clock.nextMonotonicTime(-2062815271) * 5172709513657388619L;
                ServerConfig.sortKeyCache = null;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "zh.r(" + ')');
        }
    }

    /**
     * Pops an id, looks up its cached entry and pushes that entry's computedX, leaving the int
     * stack size unchanged.
     */
    static final void pushItemField(ScriptState state, byte b) {
        try {
            WidgetNode node = OpcodeMapper.getCachedEntry(state.intStack[(state.intStackSize -= -1803142971) * 1830323725], (short) -16249);
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 498818945 * node.computedX;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "zh.rn(" + ')');
        }
    }
}
