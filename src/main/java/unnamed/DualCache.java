/*
 * Caches tile definitions and IndexedCache2 nodes by integer id in two ObjectCache3 instances. On
 * a miss, a definition is read from an IndexedCache, which may be null, then decoded and cached.
 * getSheet and getOrLoadSheet check memoryCache, read and decode the definition's bytes from store
 * on a miss, and put the result back; getNode fills nodeCache on demand. Most remaining instance
 * methods apply one ObjectCache3 operation (clearAll, expireOlder or touchEntries) to both caches,
 * locking memoryCache and then nodeCache one at a time. executeSheetOp is a static script op that
 * reads a parameter from an object definition onto the script stacks.
 */
package unnamed;

public class DualCache {
    /**
     * Tile definitions keyed by id, filled by getSheet and getOrLoadSheet; every access
     * synchronizes on this cache object itself.
     */
    final ObjectCache3 memoryCache;
    /**
     * IndexedCache2 nodes keyed by id, created on demand by getNode; every access synchronizes on
     * this object.
     */
    final ObjectCache3 nodeCache;
    /**
     * May be null; the loaders then skip the read and cache definitions built without decoded
     * data. Reads are synchronized on this object.
     */
    final IndexedCache store;

    public DualCache(Status status, Language language, IndexedCache store, IndexedCache primaryArchive, IndexedCache secondaryArchive) {
        try {
            this.memoryCache = new ObjectCache3(64);
            this.nodeCache = new ObjectCache3(100);
            this.store = store;
            // With no store there is nothing to prime, so only the archive layers are assigned
            // below.
            if (null != this.store) {
                // Group indexes run from 0 to count - 1, so this is the last group: with a count
                // of 10 it is 9, and that group's file slots are fetched next.
                int lastGroup = this.store.getTotalGroupsCount(2108984379) - 1;
                BitMode.mode12.getStep((byte) 47);
                this.store.getFileSlots(lastGroup, 116372833);
            }

            StateFlags.assignLayers(primaryArchive, secondaryArchive, 2, (byte) 56);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "st.<init>()");
        }
    }

    public void clearMemory(short guard) {
        try {
            // Each cache lock is taken and released on its own, never nested inside the other, so
            // no lock order between the two has to be kept.
            synchronized (this.memoryCache) {
                this.memoryCache.clearAll((short) -8);
            }

            synchronized (this.nodeCache) {
                this.nodeCache.clearAll((short) -32704);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "st.d()");
        }

    }

    public void removeEntry(int id, int guard) {
        try {
            synchronized (this.memoryCache) {
                // The same id goes to both caches, so an entry under that id is treated alike in
                // each.
                this.memoryCache.expireOlder(id, 2044955327);
            }

            synchronized (this.nodeCache) {
                this.nodeCache.expireOlder(id, 2056605960);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "st.b()");
        }

    }

    public void flushEntries() {
        synchronized (this.memoryCache) {
            this.memoryCache.touchEntries(2048066879);
        }

        synchronized (this.nodeCache) {
            this.nodeCache.touchEntries(1290273605);
        }

    }

    public void evict(int id) {
        synchronized (this.memoryCache) {
            this.memoryCache.expireOlder(id, 2062513747);
        }

        synchronized (this.nodeCache) {
            this.nodeCache.expireOlder(id, 2026436054);
        }

    }

    public TileDefinition getSheet(int id) {
        TileDefinition sheet = null;
        synchronized (this.memoryCache) {
            // The cast holds because this class only ever puts TileDefinition values into
            // memoryCache.
            sheet = (TileDefinition) this.memoryCache.getValueAndTouch((long) id);
        }

        if (sheet != null) {
            return sheet;
        } else {
            // The cache lock is released before the store read, so a slow read does not block
            // other cache users; the entry is put back under a fresh lock afterwards.
            byte[] data = null;
            if (null != this.store) {
                synchronized (this.store) {
                    // Both the group and the file inside it are derived from id through
                    // BitMode.mode12, so one id selects exactly one file.
                    data = this.store.getFile(BitMode.mode12.shiftBits(id, 1220560014), BitMode.mode12.extractBitsAt(id, 2004036483), -787945913);
                }
            }

            // A miss always yields a new definition, even when data is null, so this method never
            // returns null.
            sheet = new TileDefinition();
            sheet.id = id * 2102612689;
            sheet.store = this;
            // Without data the definition keeps its constructed defaults; toData still runs below
            // in both cases.
            if (null != data) {
                sheet.decode(new ByteBuffer2(data), (byte) -112);
            }

            sheet.toData(-690291562);
            synchronized (this.memoryCache) {
                // Caching happens whether or not data was decoded, so a definition built without
                // store data is served from memory on later calls until it leaves the cache.
                this.memoryCache.putEntry(sheet, id);
            }

            return sheet;
        }
    }

    public void purge() {
        synchronized (this.memoryCache) {
            this.memoryCache.clearAll((short) -20393);
        }

        synchronized (this.nodeCache) {
            this.nodeCache.clearAll((short) -12379);
        }

    }

    public void purgeSoft() {
        synchronized (this.memoryCache) {
            this.memoryCache.touchEntries(2103652606);
        }

        synchronized (this.nodeCache) {
            this.nodeCache.touchEntries(1075658570);
        }

    }

    public void clearCachesByte(byte guard) {
        try {
            synchronized (this.memoryCache) {
                this.memoryCache.touchEntries(1469005905);
            }

            synchronized (this.nodeCache) {
                this.nodeCache.touchEntries(1281680864);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "st.r()");
        }

    }

    public void clearSheets() {
        synchronized (this.memoryCache) {
            this.memoryCache.touchEntries(345574178);
        }
        synchronized (this.nodeCache) {
            this.nodeCache.touchEntries(1904570729);
        }
    }

    public void clearNodes() {
        synchronized (this.memoryCache) {
            this.memoryCache.touchEntries(1849646370);
        }
        synchronized (this.nodeCache) {
            this.nodeCache.touchEntries(186921291);
        }
    }


    /**
     * Pops two ints, paramId on top and definitionId beneath it, and looks up paramId's definition
     * in PathState.cache. A parameter for which isSymbol holds yields a string, read from the
     * object definition with param.label passed along and pushed on the object stack; any other
     * yields an int, read with param.level and pushed back on the int stack.
     */
    static final void executeSheetOp(ScriptState state, int guard) {
        try {
            state.intStackSize -= 688681354;
            int definitionId = state.intStack[state.intStackSize * 1830323725];
            int paramId = state.intStack[1 + state.intStackSize * 1830323725];
            WorkerHolder param = PathState.cache.getGroupChecked(paramId, -1218547269);
            if (param.isSymbol(1307418361)) {
                if (guard >= -1317217040) {
                    while (true) {
                    }
                }
                state.objectStack[800494881 * (state.objectStackSize += 1599811297) - 1] = SceneryDefinition.spriteCache.getObjectDef(definitionId, -1589947184).getStringParam(paramId, param.label, (byte) 61);
            } else {
                state.intStack[1830323725 * (state.intStackSize -= 1803142971) - 1] = SceneryDefinition.spriteCache.getObjectDef(definitionId, -1589947184).getParamIntSimple(paramId, param.level * -987361679, -1064271615);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "st.abq()");
        }
    }

    /**
     * Holds the nodeCache lock for the whole lookup, creation and load check, so two callers never
     * create separate nodes for one id. A node whose loadForced call fails stays cached while null
     * is returned, so the next call for that id finds the same node and calls loadForced again.
     */
    public IndexedCache2 getNode(int id, int guard) {
        try {
            synchronized (this.nodeCache) {
                IndexedCache2 node = (IndexedCache2) this.nodeCache.getValueAndTouch((long) id);
                if (node == null) {
                    if (guard != -486032200) {
                        throw new IllegalStateException();
                    }
                    node = new IndexedCache2(id);
                    this.nodeCache.putEntry(node, id);
                }

                if (!node.loadForced((byte) 0)) {
                    if (guard != -486032200) {
                        while (true) {
                        }
                    }
                    return null;
                }
                return node;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "st.k()");
        }
    }

    /**
     * Runs the same lookup, store read, decode and cache sequence as getSheet, and likewise never
     * returns null on a miss.
     */
    public TileDefinition getOrLoadSheet(int id, int guard) {
        try {
            TileDefinition sheet = null;
            synchronized (this.memoryCache) {
                sheet = (TileDefinition) this.memoryCache.getValueAndTouch((long) id);
            }

            if (sheet != null) {
                if (guard >= -1659417901) {
                    throw new IllegalStateException();
                }
                return sheet;
            } else {
                byte[] data = null;
                if (null != this.store) {
                    synchronized (this.store) {
                        data = this.store.getFile(BitMode.mode12.shiftBits(id, 297877914), BitMode.mode12.extractBitsAt(id, 2070894983), 1684915619);
                    }
                }

                sheet = new TileDefinition();
                sheet.id = id * 2102612689;
                sheet.store = this;
                if (null != data) {
                    if (guard >= -1659417901) {
                        while (true) {
                        }
                    }
                    sheet.decode(new ByteBuffer2(data), (byte) -69);
                }

                sheet.toData(-1715952607);
                synchronized (this.memoryCache) {
                    this.memoryCache.putEntry(sheet, id);
                }

                return sheet;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "st.n()");
        }
    }
}
