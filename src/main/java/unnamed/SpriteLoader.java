/*
 * Supplies the read methods of OggMediaDemuxer by streaming a list of archive files as one
 * continuous byte stream. On the first read it loads file 0 of the group given at construction as
 * a list of 16-bit file ids. Later reads copy those files, in order, into the caller's buffer,
 * splitting a file across calls when the buffer fills. A window of up to ten fetched files in
 * cachedFiles is topped up before each read and shifts down one slot whenever a file has been
 * fully copied. The five read methods share one algorithm, and the static helpers serve scripts, a
 * slot cache and scene locations.
 */
package unnamed;

import java.io.IOException;

public class SpriteLoader extends OggMediaDemuxer {

    /**
     * Size of the read-ahead window: cachedFiles has this many slots and prefetching looks at most
     * this many ids ahead. The shift loops hard-code 9 as the last slot, so changing this means
     * changing them too.
     */
    static final int SPRITE_COUNT=10;
    /**
     * Holds the file currently being copied out. While its data is non-null it is the same array
     * as cachedFiles[0], and the next read resumes it instead of taking slot 0 afresh.
     */
    final ByteBuffer2 pendingNode;
    final IndexedCache archive;
    /**
     * Read-ahead window: slot i holds the file for fileIds[bufferIndex * 1412028339 + i] once the
     * archive had it ready, or null until then.
     */
    final byte[][] cachedFiles;
    /**
     * Every use multiplies this by 1412028339 before comparing or indexing, and the read methods
     * change it by -607735941 each time a whole file has been copied.
     */
    int bufferIndex;
    // file ids read from the index file, two bytes each
    int[] fileIds;
    /**
     * Stored as gBIdx * 1107276013 and read back as indexId * -1651102491 wherever the index group
     * is needed.
     */
    final int indexId;
    /**
     * Scratch reader that first parses the index file and then, during each read, wraps the
     * caller's buffer as the copy target. Every return after the copy loop starts clears its data
     * so the caller's array is not kept.
     */
    final ByteBuffer2 nodeReader;

    public SpriteLoader(int index,IndexedCache archive,int gBIdx){
    	super(index);
        try {
            cachedFiles = new byte[SPRITE_COUNT][];
            // Both readers start with null data; the read methods test pendingNode.data for null
            // to know that no file is part-way through.
            pendingNode = new ByteBuffer2(null);
            nodeReader = new ByteBuffer2(null);
            this.archive = archive;
            indexId = gBIdx*1107276013;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "aet.<init>(" + ')');
        }
    }
    
    @Override
    int readRaw(final byte[] buf) throws IOException {
        // The file list is loaded on the first read and then kept. Until the archive has file 0 of
        // the index group ready, the method returns 0 without touching buf.
        if (null == fileIds) {
            if(!archive.isFileReady(indexId*-1651102491,0,(byte) 3)) return 0;
            final byte[] data = archive.getFile(indexId * -1651102491, 0, -649207853);
            if (null == data) {
                // An index reported ready that still comes back null is treated as an error rather
                // than retried.
                throw new IllegalStateException("");
            }
            nodeReader.data = data;
            nodeReader.position = 0;
            // Two bytes per id, so an odd trailing byte is dropped: a 7-byte index gives 3 ids.
            final int length = data.length >> 1;
            fileIds = new int[length];
            for (int i = 0; i < length; ++i) {
                fileIds[i] = nodeReader.readUnsignedShort(-1967463183);
            }
        }
        // Once past the last id the stream is finished and -1 is returned, which also happens on
        // the first read when the index is empty.
        if (1412028339 * bufferIndex >= fileIds.length) {
            return -1;
        }
        // Tops up the window first so that cachedFiles[0] is present whenever the archive already
        // has the next file.
        this.prefetchFrames(506176039);
        // From here nodeReader.position, read through -469647615, is the write offset into buf.
        nodeReader.data = buf;
        nodeReader.position = 0;
        while (-469647615 * nodeReader.position < nodeReader.data.length) {
            if (null == pendingNode.data) {
                // The next file is not fetched yet, so the method returns what was written so far,
                // possibly 0, and a later read continues.
                if (cachedFiles[0] == null) {
                    nodeReader.data = null;
                    return -469647615 * nodeReader.position;
                }
                pendingNode.data = cachedFiles[0];
            }
            // Room left in buf compared with the bytes left in the current file.
            final int bytesAvailable = nodeReader.data.length - -469647615 * nodeReader.position;
            final int bytesNeeded = pendingNode.data.length - pendingNode.position * -469647615;
            // Example: a 100-byte buf, a 60-byte file, then a 70-byte file. The first pass copies
            // all 60 and shifts the window. The second finds 40 bytes of room for 70 needed, fills
            // buf with the first 40 and returns 100, keeping the 70-byte file in pendingNode.
            if (bytesAvailable < bytesNeeded) {
                pendingNode.readBytes(nodeReader.data, nodeReader.position * -469647615, bytesAvailable, -1494018283);
                nodeReader.data = null;
                return buf.length;
            }
            // The file fits, so all of its remaining bytes go in and pendingNode is reset for the
            // next cachedFiles[0]. A zero-length file passes through here without writing
            // anything.
            nodeReader.copyBytes(pendingNode.data, pendingNode.position * -469647615, bytesNeeded, 2102720919);
            pendingNode.data = null;
            pendingNode.position = 0;
            // The window then shifts down one slot so that slot 0 holds the following file and
            // slot 9 is emptied for prefetchFrames to refill.
            bufferIndex -= 607735941;
            for (int i = 0; i < 9; ++i) {
                cachedFiles[i] = cachedFiles[1 + i];
            }
            cachedFiles[9] = null;
            // Stops right after the last file with the exact byte count written, so the next call
            // returns -1.
            if (1412028339 * bufferIndex >= fileIds.length) {
                nodeReader.data = null;
                return nodeReader.position * -469647615;
            }
        }
        // The loop only ends normally when buf is full. A zero-length buf therefore gets 0 back,
        // after the prefetch has still run.
        nodeReader.data = null;
        return buf.length;
    }
    
    /**
     * Same algorithm and return values as readRaw; only the constant arguments to the archive and
     * buffer calls differ.
     */
    @Override
    int readSome(final byte[] buf) throws IOException {
        if (null == fileIds) {
            if(!archive.isFileReady(indexId*-1651102491,0,(byte) 3)) return 0;
            final byte[] data = archive.getFile(indexId * -1651102491, 0, 667255932);
            if (null == data) {
                throw new IllegalStateException("");
            }
            nodeReader.data = data;
            nodeReader.position = 0;
            final int length = data.length >> 1;
            fileIds = new int[length];
            for (int i = 0; i < length; ++i) {
                fileIds[i] = nodeReader.readUnsignedShort(-1967463183);
            }
        }
        if (1412028339 * bufferIndex >= fileIds.length) {
            return -1;
        }
        this.prefetchFrames(1850349485);
        nodeReader.data = buf;
        nodeReader.position = 0;
        while (-469647615 * nodeReader.position < nodeReader.data.length) {
            if (null == pendingNode.data) {
                if (cachedFiles[0] == null) {
                    nodeReader.data = null;
                    return -469647615 * nodeReader.position;
                }
                pendingNode.data = cachedFiles[0];
            }
            final int bytesAvailable = nodeReader.data.length - -469647615 * nodeReader.position;
            final int bytesNeeded = pendingNode.data.length - pendingNode.position * -469647615;
            if (bytesAvailable < bytesNeeded) {
                pendingNode.readBytes(nodeReader.data, nodeReader.position * -469647615, bytesAvailable, -1305925869);
                nodeReader.data = null;
                return buf.length;
            }
            nodeReader.copyBytes(pendingNode.data, pendingNode.position * -469647615, bytesNeeded, 2022442127);
            pendingNode.data = null;
            pendingNode.position = 0;
            bufferIndex -= 607735941;
            for (int i = 0; i < 9; ++i) {
                cachedFiles[i] = cachedFiles[1 + i];
            }
            cachedFiles[9] = null;
            if (1412028339 * bufferIndex >= fileIds.length) {
                nodeReader.data = null;
                return nodeReader.position * -469647615;
            }
        }
        nodeReader.data = null;
        return buf.length;
    }
    
    /**
     * Same algorithm and return values as readRaw; only the constant arguments to the archive and
     * buffer calls differ.
     */
    @Override
    int fillBuffer(final byte[] buf) throws IOException {
        if (null == fileIds) {
            if(!archive.isFileReady(indexId*-1651102491,0,(byte) 3)) return 0;
            final byte[] data = archive.getFile(indexId * -1651102491, 0, 2087473912);
            if (null == data) {
                throw new IllegalStateException("");
            }
            nodeReader.data = data;
            nodeReader.position = 0;
            final int length = data.length >> 1;
            fileIds = new int[length];
            for (int i = 0; i < length; ++i) {
                fileIds[i] = nodeReader.readUnsignedShort(-1967463183);
            }
        }
        if (1412028339 * bufferIndex >= fileIds.length) {
            return -1;
        }
        this.prefetchFrames(2121680926);
        nodeReader.data = buf;
        nodeReader.position = 0;
        while (-469647615 * nodeReader.position < nodeReader.data.length) {
            if (null == pendingNode.data) {
                if (cachedFiles[0] == null) {
                    nodeReader.data = null;
                    return -469647615 * nodeReader.position;
                }
                pendingNode.data = cachedFiles[0];
            }
            final int bytesAvailable = nodeReader.data.length - -469647615 * nodeReader.position;
            final int bytesNeeded = pendingNode.data.length - pendingNode.position * -469647615;
            if (bytesAvailable < bytesNeeded) {
                pendingNode.readBytes(nodeReader.data, nodeReader.position * -469647615, bytesAvailable, -1878475142);
                nodeReader.data = null;
                return buf.length;
            }
            nodeReader.copyBytes(pendingNode.data, pendingNode.position * -469647615, bytesNeeded, 1984586942);
            pendingNode.data = null;
            pendingNode.position = 0;
            bufferIndex -= 607735941;
            for (int i = 0; i < 9; ++i) {
                cachedFiles[i] = cachedFiles[1 + i];
            }
            cachedFiles[9] = null;
            if (1412028339 * bufferIndex >= fileIds.length) {
                nodeReader.data = null;
                return nodeReader.position * -469647615;
            }
        }
        nodeReader.data = null;
        return buf.length;
    }

    
    
    /**
     * For each empty slot in range, fetches the file at fileIds[bufferIndex * 1412028339 + i] if
     * the archive reports it ready. Files not ready stay null and are tried again on the next
     * call, and filled slots are left as they are. Does nothing before the index has been loaded.
     */
    public void prefetchFrames(int guard) {
		try {
            if (null == fileIds)
                return;
            for (int i = 0; i < SPRITE_COUNT; i++) {
                if (guard == 153624697) {
                    throw new IllegalStateException();
                }
                // Near the end of the list fewer than ten slots get files, and the remaining slots
                // stay null.
                if (bufferIndex * 1412028339 + i >= fileIds.length) {
                    break;
                }
                if (guard == 153624697) {
                    return;
                }
                if (null == cachedFiles[i]) {
                    if (guard == 153624697) {
                        throw new IllegalStateException();
                    }
                    if (archive.isFileReady(fileIds[1412028339 * bufferIndex + i], 0, (byte)3)) {
                        if (guard == 153624697) {
                            while (true) {}
                        }
                        cachedFiles[i] = archive.getFile(fileIds[bufferIndex * 1412028339 + i], 0, -1368452435);
                    }
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "aet.az(" + ')');
        }
	}
	
	/**
	 * Same algorithm and return values as readRaw, except that runtime exceptions leave wrapped
	 * with this method's label.
	 */
	@Override
	int readBuffer(final byte[] buf,final int guard) throws IOException {
        try {
            if (null == fileIds) {
                if(!archive.isFileReady(indexId*-1651102491,0,(byte) 3)) {
                    if (guard >= 1663381304) {
                        throw new IllegalStateException();
                    }
                    return 0;
                }
                final byte[] data = archive.getFile(indexId * -1651102491, 0, -849115109);
                if (null == data) {
                    if (guard >= 1663381304) {
                        while (true) {}
                    }
                    throw new IllegalStateException("");
                }
                nodeReader.data = data;
                nodeReader.position = 0;
                final int length = data.length >> 1;
                fileIds = new int[length];
                for (int i = 0; i < length; ++i) {
                    if (guard >= 1663381304) {
                        throw new IllegalStateException();
                    }
                    fileIds[i] = nodeReader.readUnsignedShort(-1967463183);
                }
            }
            if (1412028339 * bufferIndex >= fileIds.length) {
                if (guard >= 1663381304) {
                    while (true) {}
                }
                return -1;
            }
            this.prefetchFrames(-944502921);
            nodeReader.data = buf;
            nodeReader.position = 0;
            while (-469647615 * nodeReader.position < nodeReader.data.length) {
                if (null == pendingNode.data) {
                    if (guard >= 1663381304) {
                        throw new IllegalStateException();
                    }
                    if (cachedFiles[0] == null) {
                        if (guard >= 1663381304) {
                            throw new IllegalStateException();
                        }
                        nodeReader.data = null;
                        return -469647615 * nodeReader.position;
                    }
                    pendingNode.data = cachedFiles[0];
                }
                final int bytesAvailable = nodeReader.data.length - -469647615 * nodeReader.position;
                final int bytesNeeded = pendingNode.data.length - pendingNode.position * -469647615;
                if (bytesAvailable < bytesNeeded) {
                    if (guard >= 1663381304) {
                        throw new IllegalStateException();
                    }
                    pendingNode.readBytes(nodeReader.data, nodeReader.position * -469647615, bytesAvailable, -1231619847);
                    nodeReader.data = null;
                    return buf.length;
                }
                nodeReader.copyBytes(pendingNode.data, pendingNode.position * -469647615, bytesNeeded, 1963307618);
                pendingNode.data = null;
                pendingNode.position = 0;
                bufferIndex -= 607735941;
                for (int i = 0; i < 9; ++i) {
                    if (guard >= 1663381304) {
                        throw new IllegalStateException();
                    }
                    cachedFiles[i] = cachedFiles[1 + i];
                }
                cachedFiles[9] = null;
                if (1412028339 * bufferIndex >= fileIds.length) {
                    if (guard >= 1663381304) {
                        throw new IllegalStateException();
                    }
                    nodeReader.data = null;
                    return nodeReader.position * -469647615;
                }
            }
            nodeReader.data = null;
            return buf.length;
        } catch (RuntimeException ex) {
            // Only RuntimeException is wrapped; an IOException passes through to the caller
            // unchanged.
            throw ErrorWrapper.wrapException(ex, "aet.n(" + ')');
        }
    }
	
	/**
	 * Same algorithm and return values as readRaw; only the constant arguments to the archive and
	 * buffer calls differ.
	 */
	@Override
	int readStream(final byte[] buf) throws IOException {
        if (null == fileIds) {
            if(!archive.isFileReady(indexId*-1651102491,0,(byte) 3)) return 0;
            final byte[] data = archive.getFile(indexId * -1651102491, 0, -593411775);
            if (null == data) {
                throw new IllegalStateException("");
            }
            nodeReader.data = data;
            nodeReader.position = 0;
            final int length = data.length >> 1;
            fileIds = new int[length];
            for (int i = 0; i < length; ++i) {
                fileIds[i] = nodeReader.readUnsignedShort(-1967463183);
            }
        }
        if (1412028339 * bufferIndex >= fileIds.length) {
            return -1;
        }
        this.prefetchFrames(-466598177);
        nodeReader.data = buf;
        nodeReader.position = 0;
        while (-469647615 * nodeReader.position < nodeReader.data.length) {
            if (null == pendingNode.data) {
                if (cachedFiles[0] == null) {
                    nodeReader.data = null;
                    return -469647615 * nodeReader.position;
                }
                pendingNode.data = cachedFiles[0];
            }
            final int bytesAvailable = nodeReader.data.length - -469647615 * nodeReader.position;
            final int bytesNeeded = pendingNode.data.length - pendingNode.position * -469647615;
            if (bytesAvailable < bytesNeeded) {
                pendingNode.readBytes(nodeReader.data, nodeReader.position * -469647615, bytesAvailable, -1708364404);
                nodeReader.data = null;
                return buf.length;
            }
            nodeReader.copyBytes(pendingNode.data, pendingNode.position * -469647615, bytesNeeded, 2051364001);
            pendingNode.data = null;
            pendingNode.position = 0;
            bufferIndex -= 607735941;
            for (int i = 0; i < 9; ++i) {
                cachedFiles[i] = cachedFiles[1 + i];
            }
            cachedFiles[9] = null;
            if (1412028339 * bufferIndex >= fileIds.length) {
                nodeReader.data = null;
                return nodeReader.position * -469647615;
            }
        }
        nodeReader.data = null;
        return buf.length;
    }

	/**
	 * Same loop as prefetchFrames without the wrapping. loadPrevFrames and loadNextFrames below
	 * are identical and fill the same forward slots, differing only in the constant passed to
	 * getFile.
	 */
	public void loadAheadFrames() {
        if (null == fileIds)
            return;
        for (int i = 0; SPRITE_COUNT > i && bufferIndex * 1412028339 + i < fileIds.length; i++) {
            if (null == cachedFiles[i] && archive.isFileReady(fileIds[bufferIndex * 1412028339 + i], 0, (byte)3))
                cachedFiles[i] = archive.getFile(fileIds[bufferIndex * 1412028339 + i], 0, 1326931980);
        }
    }

    public void loadPrevFrames() {
        if (null == fileIds)
            return;
        for (int i = 0; SPRITE_COUNT > i && bufferIndex * 1412028339 + i < fileIds.length; i++) {
            if (null == cachedFiles[i] && archive.isFileReady(fileIds[bufferIndex * 1412028339 + i], 0, (byte)3))
                cachedFiles[i] = archive.getFile(fileIds[bufferIndex * 1412028339 + i], 0, 1848982810);
        }
    }

    public void loadNextFrames() {
        if (null == fileIds)
            return;
        for (int i = 0; SPRITE_COUNT > i && bufferIndex * 1412028339 + i < fileIds.length; i++) {
            if (null == cachedFiles[i] && archive.isFileReady(fileIds[bufferIndex * 1412028339 + i], 0, (byte)3))
                cachedFiles[i] = archive.getFile(fileIds[bufferIndex * 1412028339 + i], 0, 1180667418);
        }
    }
    /**
     * Lowers objectStackSize, reads the entry it then indicates, casts it to String and hands it
     * to TextUtil.addFriend. A non-String entry throws ClassCastException, which the catch wraps.
     */
    static final void closeResource(ScriptState script, int guard) {
        try {
            String name = (String) script.objectStack[( script.objectStackSize -= 1599811297) * 800494881];
            TextUtil.addFriend(name, 1697294927);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "aet.wx(" + ')');
        }
    }
    
	static void setCacheValue(int slot, int type, int value, int count, boolean flag, int guard) {
        try {
            int high;
            if (flag) {
                if (guard == -568317893) {
                    while (true) {}
                }
                high = Integer.MIN_VALUE;
            } else {
                high = 0;
            }
            // The int OR is widened to long after the sign bit is set, so flag gives a negative
            // key. Slot 5 becomes 0x80000005 as an int, which is -2147483643 as a long; without
            // flag the key is 5.
            long key = slot | high;
            ModelSlotCache holder = (ModelSlotCache)ModelSlotCache.instanceCache.get(key);
            // A missing holder is created and stored under the key before use, so later calls with
            // the same slot and flag update the same object.
            if(holder == null) {
                holder = new ModelSlotCache();
                ModelSlotCache.instanceCache.put(holder,key);
            }
            // Grows both arrays to type + 1 when type is past the end. With old length 2 and type
            // 4, entries 0 and 1 are copied, 2 and 3 become id -1 and count 0, and entry 4 gets
            // value and count below.
            if(holder.slotIds.length <= type) {
                if (guard == -568317893) {
                    return;
                }
                int[] etc = new int[type + 1];
                int[] goodstuff = new int[type + 1];
                // Copies by the length of slotIds, so slotCounts must be at least as long.
                for(int i = 0; i < holder.slotIds.length; i++) {
                    etc[i] = holder.slotIds[i];
                    goodstuff[i] = holder.slotCounts[i];
                }
                for(int i = holder.slotIds.length; i < type; i++) {
                    etc[i] = -1;
                    goodstuff[i] = 0;
                }
                holder.slotIds = etc;
                holder.slotCounts = goodstuff;
            }
            // A negative type skips the growth check and throws here; the catch wraps that
            // exception.
            holder.slotIds[type] = value;
            holder.slotCounts[type] = count;
        } catch (RuntimeException nce) {
            throw ErrorWrapper.wrapException(nce, "aet.o(" + ')');
        }
    }
    

    /**
     * Refreshes the SceneLocation cached for player.index. When none is cached, it instead adds a
     * location entry at the first point of the player's path on player.plane, so pathXs and pathYs
     * need at least one element in that case.
     */
    public static void invalidate(final Widget player, int guard) {
        try {
            SceneLocation entity = (SceneLocation) SceneLocation.spawnCache.lookup(888267637 * player.index);
            if (null == entity) {
                if (guard != -677216746) {
                    while (true) {}
                }
                ConfigType.addLocEntry(player.plane, player.pathXs[0], player.pathYs[0], 0, null, null, player, (byte) -122);
            } else {
                entity.refreshSequence(-2095737920);
            }
        } catch (final RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "aet.a(" + ')');
        }
    }
	

}
