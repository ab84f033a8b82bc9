/*
 * Serves decoded FrameSequence objects by file id, backed by an archive and a 64-entry
 * ObjectCache3. loadFile, fetchFile and getFile share one path: look the id up in the cache under
 * its lock, on a miss read the file's bytes under the archive's lock, decode them into a new
 * FrameSequence that points back at this store, then put it in the cache and return it. Each lock
 * is held only around its own step, so decoding runs with neither lock held. The other instance
 * methods pass an age or nothing to the cache under the same lock, and the static helpers send a
 * follow-player request, fill a palette and move values between script stacks and widgets.
 */
package unnamed;

public class FileStore implements CacheInterface {
    /**
     * Decoded sequences keyed by file id; every read and write goes through synchronized(cache),
     * the same lock the maintenance methods take.
     */
    final ObjectCache3 cache;
    final IndexedCache indexStore;
    /**
     * Source of raw file bytes; reads are serialized on this object, separately from the cache
     * lock.
     */
    final IndexedCache archive;
    public static int sharedCounter;

    /**
     * Any RuntimeException during construction is rethrown through ExceptionWrapper with a context
     * string, the pattern the other wrapped methods also follow.
     */
    public FileStore(Status status, Language language, IndexedCache archive, IndexedCache indexStore) {
        try {
            this.cache = new ObjectCache3(64);
            this.archive = archive;
            this.indexStore = indexStore;
            // The archive is asked for its file slots under the current BitMode's group id before
            // any load, and later reads use that same group id.
            this.archive.getFileSlots(BitMode.current.id * -1551492579, 741592414);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("gj.<init>(").append(')').toString());
        }
    }

    /**
     * Returns the cached sequence for fileId or loads, decodes and caches it; a file the archive
     * has no bytes for still yields a non-null, undecoded sequence, and that empty sequence is
     * cached, so later calls do not read the archive for it again.
     */
    public FrameSequence loadFile(int fileId, int guard) {
        try {
            FrameSequence result;
            synchronized (this.cache) {
                // The int id is widened to the cache's long key.
                FrameSequence cached = (FrameSequence) this.cache.getValueAndTouch((long) fileId);
                if (null != cached) {
                    if (guard <= 1714885668) {
                        while (true) {
                        }
                    }

                    result = cached;
                    return result;
                }
            }

            byte[] data;
            // The cache lock is already released here, so lookups of other ids are not blocked
            // while these bytes are read and decoded.
            synchronized (this.archive) {
                data = this.archive.getFile(BitMode.current.id * -1551492579, fileId, -562526848);
            }

            FrameSequence sequence = new FrameSequence();
            // The back-reference to this store is set whether or not there is data to decode.
            sequence.resourceStore = this;
            if (null != data) {
                if (guard <= 1714885668) {
                    while (true) {
                    }
                }

                // Bytes are decoded only when the archive returned some; otherwise the sequence
                // keeps its defaults.
                sequence.decodeAll(new ByteBuffer2(data), (short) -6171);
            }

            // The sequence is inserted and returned under the cache lock only after decoding has
            // finished, so no caller can find a half-decoded entry in the cache.
            synchronized (this.cache) {
                this.cache.putEntry(sequence, fileId);
                return sequence;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("gj.n(").append(')').toString());
        }
    }

    /**
     * Forwards to the cache's clearAll under the cache lock; no other state of the store is
     * touched.
     */
    public void clearCache(int guard) {
        try {
            synchronized (this.cache) {
                this.cache.clearAll((short) -24348);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("gj.k(").append(')').toString());
        }
    }

    /**
     * Passes age to the cache's expireOlder under the cache lock; removeEntry, touchEntry and
     * releaseEntry make the same call with their age argument.
     */
    public void evictFile(int age, byte guard) {
        try {
            synchronized (this.cache) {
                this.cache.expireOlder(age, 2053444825);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("gj.d(").append(')').toString());
        }
    }

    /**
     * Like resume, flushCache, reset, rebuild, lock and unlock, this only calls touchEntries on
     * the cache while holding its lock; none of them reads or locks the archive.
     */
    public void pause() {
        synchronized (this.cache) {
            this.cache.touchEntries(1092328862);
        }
    }

    public void resume() {
        synchronized (this.cache) {
            this.cache.touchEntries(303433979);
        }
    }

    /**
     * Same lookup, read, decode and cache path as loadFile, without the guard argument; a missing
     * file still returns an empty, cached sequence.
     */
    public FrameSequence fetchFile(int fileId) {
        synchronized (this.cache) {
            FrameSequence cached = (FrameSequence) this.cache.getValueAndTouch((long) fileId);
            if (null != cached) {
                return cached;
            }
        }

        byte[] data;
        synchronized (this.archive) {
            data = this.archive.getFile(BitMode.current.id * -1551492579, fileId, 1286248176);
        }

        FrameSequence sequence = new FrameSequence();
        sequence.resourceStore = this;
        if (null != data) {
            sequence.decodeAll(new ByteBuffer2(data), (short) -18269);
        }

        synchronized (this.cache) {
            this.cache.putEntry(sequence, fileId);
            return sequence;
        }
    }

    public void removeEntry(int age) {
        synchronized (this.cache) {
            this.cache.expireOlder(age, 2135081920);
        }
    }

    public void touchEntry(int age) {
        synchronized (this.cache) {
            this.cache.expireOlder(age, 2055364310);
        }
    }

    public void releaseEntry(int age) {
        synchronized (this.cache) {
            this.cache.expireOlder(age, 2139140293);
        }
    }

    public void flushCache() {
        synchronized (this.cache) {
            this.cache.touchEntries(1726100826);
        }
    }

    public void reset() {
        synchronized (this.cache) {
            this.cache.touchEntries(-53285018);
        }
    }

    public void rebuild(byte guard) {
        try {
            synchronized (this.cache) {
                this.cache.touchEntries(680020865);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("gj.b(").append(')').toString());
        }
    }

    public void lock() {
        synchronized (this.cache) {
            this.cache.touchEntries(1106187600);
        }
    }

    public void unlock() {
        synchronized (this.cache) {
            this.cache.touchEntries(722186091);
        }
    }

    /**
     * Follows the same path as fetchFile; only the constants passed to the archive read and to
     * decodeAll differ.
     */
    public FrameSequence getFile(int fileId) {
        synchronized (this.cache) {
            FrameSequence cached = (FrameSequence) this.cache.getValueAndTouch((long) fileId);
            if (null != cached) {
                return cached;
            }
        }

        byte[] data;
        synchronized (this.archive) {
            data = this.archive.getFile(BitMode.current.id * -1551492579, fileId, -1718456243);
        }

        FrameSequence sequence = new FrameSequence();
        sequence.resourceStore = this;
        if (null != data) {
            sequence.decodeAll(new ByteBuffer2(data), (short) 22790);
        }

        synchronized (this.cache) {
            this.cache.putEntry(sequence, fileId);
            return sequence;
        }
    }

    /**
     * Hands both values to ModelSnapshot.fillPalette; guard is not forwarded.
     */
    public static void forwardSound(int first, int second, int guard) {
        try {
            ModelSnapshot.fillPalette(first, second, (byte) 21);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("gj.f(").append(')').toString());
        }
    }

    /**
     * Sends a follow request for the first high-detail player whose name matches
     * case-insensitively, but only while a selection is active and the sequence flags carry bit 8
     * or 16; the selection is cleared afterwards whether or not a player was found.
     */
    public static void followPlayerByName(String name, int guard) {
        try {
            if (client.selectionActive) {
                if (guard >= -1435855555)
                    return;
                // Mask 24 covers both permission bits; with neither set, nothing is sent, logged
                // or cleared.
                if ((-1457151461 * ArchiveReader.sequence & 24) != 0) {
                    boolean found = false;
                    int count = 682184697 * PlayerSync2.highDetailCount;
                    int[] indices = PlayerSync2.highDetailIndices;

                    for (int i = 0; i < count; ++i) {
                        // indices holds player slots, so indices[i] is both the lookup into
                        // client.players and the id written into the packet.
                        Widget player = client.players[indices[i]];
                        if (player.name != null && player.name.equalsIgnoreCase(name)) {
                            if (guard >= -1435855555)
                                return;
                            // the local player needs flag 16, any player flag 8
                            allowed: {
                                if (Player.localPlayer == player) {
                                    if (guard >= -1435855555) {
                                        while (true) {
                                        }
                                    }
                                    if (0 != (-1457151461 * ArchiveReader.sequence & 16))
                                        break allowed;
                                    if (guard >= -1435855555) {
                                        while (true) {
                                        }
                                    }
                                }
                                // A name match that fails this test continues the scan rather than
                                // ending it, so a later player with the same name can still be
                                // sent. Example: flags 16 alone pass only the local player; flags
                                // 8 pass any matching player, the local player included.
                                if ((-1457151461 * ArchiveReader.sequence & 8) == 0)
                                    continue;
                                if (guard >= -1435855555) {
                                    while (true) {
                                    }
                                }
                            }

                            OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.playerActionPacket, client.io.cipher,
                                    -988505028);
                            // Packet fields in order: selected item slot, a zero byte, the
                            // target's player index, the counter from ViewState and the selected
                            // item id.
                            packet.buffer.writeShortSwapped(client.selectedItemSlot * 143988483, 171213312);
                            packet.buffer.writeByteNegated(0, 1111712824);
                            packet.buffer.writeShortAdd128(indices[i], -1562943132);
                            packet.buffer.writeIntMiddle(879487779 * ViewState.osCounter, 608926509);
                            packet.buffer.writeShortSwapped(-2036807549 * client.selectedItemId, -864921762);
                            client.io.send(packet, (byte) 56);
                            // After sending, the player's first path tile is marked as the
                            // destination, with getViewRadius used for both width and height of
                            // the tile area.
                            int size = player.getViewRadius(1332519005);
                            ActionDispatcher.markDestination(player.pathXs[0], player.pathYs[0], true,
                                    Loader.setTileConfig(player.pathXs[0], player.pathYs[0], size, size, 0, -1091394020), -1237100086);
                            found = true;
                            break;
                        }
                    }

                    // Message type 4 carries the localized not-found text followed by the name as
                    // typed.
                    if (!found) {
                        if (guard >= -1435855555) {
                            while (true) {
                            }
                        }

                        ObjectCache3.logMessage(4,
                                StringDecoder.noSuchPlayerText.get(BuildFlags.textSource, (byte) -99) + name, -820994132);
                    }
                    // The selection is cleared once the lookup is done, so it does not stay armed
                    // for another name.
                    if (client.selectionActive) {
                        if (guard >= -1435855555)
                            throw new IllegalStateException();

                        ActionDispatcher.clearSelection((byte) 1);
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("gj.ij(").append(')').toString());
        }
    }

    /**
     * Pops the top of the object stack into the widget's templateName; a value there that is not a
     * String throws ClassCastException, which is wrapped and rethrown.
     */
    static final void popStringArg(WidgetNode widget, WidgetGroup group, ScriptState state, int guard) {
        try {
            widget.templateName = (String) state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("gj.jl(").append(')').toString());
        }
    }

    /**
     * Pushes the active info's settingValue: the size is grown first, then the slot just below the
     * new size is written.
     */
    static final void pushSettingValue(ScriptState state, int guard) {
        try {
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = state.activeInfo.settingValue;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("gj.ye(").append(')').toString());
        }
    }

}
