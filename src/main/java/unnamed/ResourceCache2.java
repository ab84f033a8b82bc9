/*
 * Loads EntityDefinition records by id from a data archive and keeps them in a primary object
 * cache. A secondary cache is only touched, expired or cleared alongside the primary. Each load
 * checks the primary cache under its own lock, reads the file under the archive's lock on a miss,
 * parses it, and stores the result back, so the two locks are never held at once. The class also
 * hosts static script-op handlers that work on a ScriptState's stacks.
 */
package unnamed;

public class ResourceCache2 {
    /**
     * These match the literal capacities the constructor gives the secondary and primary caches.
     */
    public static final int SMALL_CAPACITY = 64;

    final IndexedCache indexStore;
    public static final int LARGE_CAPACITY = 128;

    /**
     * Keyed by definition id and filled by every load method on a miss.
     */
    ObjectCache3 primaryCache;
    final IndexedCache dataStore;
    ObjectCache3 secondaryCache;
    static String[] labels;

    /**
     * Calls touchEntries on each cache in turn, under that cache's own lock. The argument is not
     * used.
     */
    public void compact(int i) {
        try {
            synchronized (primaryCache) {
                primaryCache.touchEntries(473722557);
            }

            synchronized (secondaryCache) {
                secondaryCache.touchEntries(1691919312);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "pd.r(" + ')');
        }
    }

    /**
     * Returns the cached definition or builds a new one. A missing file still yields a fresh
     * definition with only its id and context set. That default is cached like any other, so later
     * calls return it without reading the archive again.
     */
    public EntityDefinition loadEntry(int id, int check) {
        try {
            EntityDefinition cached;
            synchronized (primaryCache) {
                cached = (EntityDefinition) primaryCache.getValueAndTouch((long) id);
            }

            if (cached != null) {
                return cached;
            } else {
                byte[] bytes;
                synchronized (dataStore) {
                    bytes = dataStore.getFile(-1551492579 * BitMode.mode36.id, id, 215339609);
                }

                // reserved keeps the scaled id, and context points back to this cache.
                EntityDefinition def = new EntityDefinition();
                def.reserved = 1564258339 * id;
                def.context = this;
                if (bytes != null) {
                    if (check <= 748741814) {
                        throw new IllegalStateException();
                    }

                    def.readOpcodes(new ByteBuffer2(bytes), -259480498);
                }

                // Runs whether or not bytes were parsed, so default definitions go through the
                // same step before being cached.
                def.recalculateBoundsChecked((byte) -62);
                synchronized (primaryCache) {
                    primaryCache.putEntry(def, id);
                }

                return def;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "pd.n(" + ')');
        }
    }

    /**
     * Applies expireOlder with the same id to both caches. The mode argument is not used.
     * evictFromBoth and evictFromBothAlt do the same thing.
     */
    public void evictEntry(int id, byte mode) {
        try {
            synchronized (primaryCache) {
                primaryCache.expireOlder(id, 2033715003);
            }

            synchronized (secondaryCache) {
                secondaryCache.expireOlder(id, 2035361930);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "pd.b(" + ')');
        }
    }

    /**
     * Empties both caches. The id is ignored; clearCaches does the same with no argument.
     */
    public void purge(int id) {
        try {
            synchronized (primaryCache) {
                primaryCache.clearAll((short) -11084);
            }

            synchronized (secondaryCache) {
                secondaryCache.clearAll((short) -24315);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "pd.d(" + ')');
        }
    }

    /**
     * Starts with capacities 128 and 64, then queries the file slots of the archive group that the
     * loads read from. The result of that query is not kept.
     */
    public ResourceCache2(Status status, Language language, IndexedCache dataStore, IndexedCache indexStore) {
        try {
            primaryCache = new ObjectCache3(128);
            secondaryCache = new ObjectCache3(64);
            this.dataStore = dataStore;
            this.indexStore = indexStore;
            this.dataStore.getFileSlots(-1551492579 * BitMode.mode36.id, 27697434);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "pd.<init>(" + ')');
        }
    }

    /**
     * Replaces both caches with new empty ones of the given sizes, dropping every cached
     * definition. reinit and resize do the same.
     */
    public void setCapacities(int i, int i1) {
        primaryCache = new ObjectCache3(i);
        secondaryCache = new ObjectCache3(i1);
    }

    /**
     * Follows the same lookup, build and cache path as loadEntry, without the check argument.
     * loadEntryAlt is identical.
     */
    public EntityDefinition fetchEntry(int id) {
        EntityDefinition cached;
        synchronized (primaryCache) {
            cached = (EntityDefinition) primaryCache.getValueAndTouch((long) id);
        }

        if (cached != null) {
            return cached;
        } else {
            byte[] bytes;
            synchronized (dataStore) {
                bytes = dataStore.getFile(-1551492579 * BitMode.mode36.id, id, 1050002519);
            }

            EntityDefinition def = new EntityDefinition();
            def.reserved = 1564258339 * id;
            def.context = this;
            if (bytes != null) {
                def.readOpcodes(new ByteBuffer2(bytes), -354042243);
            }

            def.recalculateBoundsChecked((byte) -4);
            synchronized (primaryCache) {
                primaryCache.putEntry(def, id);
            }

            return def;
        }
    }

    public void reinit(int i, int i1, int extra) {
        try {
            primaryCache = new ObjectCache3(i);
            secondaryCache = new ObjectCache3(i1);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "pd.k(" + ')');
        }
    }

    public void resize(int i, int i1) {
        primaryCache = new ObjectCache3(i);
        secondaryCache = new ObjectCache3(i1);
    }

    public EntityDefinition loadEntryAlt(int id) {
        EntityDefinition cached;
        synchronized (primaryCache) {
            cached = (EntityDefinition) primaryCache.getValueAndTouch((long) id);
        }

        if (cached != null) {
            return cached;
        } else {
            byte[] bytes;
            synchronized (dataStore) {
                bytes = dataStore.getFile(-1551492579 * BitMode.mode36.id, id, 752680525);
            }

            EntityDefinition def = new EntityDefinition();
            def.reserved = 1564258339 * id;
            def.context = this;
            if (bytes != null) {
                def.readOpcodes(new ByteBuffer2(bytes), 370699363);
            }

            def.recalculateBoundsChecked((byte) -40);
            synchronized (primaryCache) {
                primaryCache.putEntry(def, id);
            }

            return def;
        }
    }

    public void clearCaches() {
        synchronized (primaryCache) {
            primaryCache.clearAll((short) -7923);
        }

        synchronized (secondaryCache) {
            secondaryCache.clearAll((short) -16738);
        }
    }

    public void evictFromBoth(int id) {
        synchronized (primaryCache) {
            primaryCache.expireOlder(id, 2032687552);
        }

        synchronized (secondaryCache) {
            secondaryCache.expireOlder(id, 2049971638);
        }
    }

    public void evictFromBothAlt(int id) {
        synchronized (primaryCache) {
            primaryCache.expireOlder(id, 2100690590);
        }

        synchronized (secondaryCache) {
            secondaryCache.expireOlder(id, 2144335245);
        }
    }

    /**
     * Treats the top two ints as a definition id, the lower one, and an index, the top one. It
     * looks up pairChecks[index][0] on that definition, writes the result over the id slot, and
     * only then adjusts the stack size.
     */
    static void pushPairCheckIndex(ScriptState state, byte mode) {
        try {
            state.intStack[1830323725 * state.intStackSize - 2] =
                    ModelStore.definitionStore.getDefinition(state.intStack[state.intStackSize * 1830323725 - 2], 911917926).pairChecks[state.intStack[state.intStackSize * 1830323725 - 1]][0];
            state.intStackSize -= -1803142971;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "pd.v(" + ')');
        }
    }

    /**
     * Takes an id from the stack and looks up two entries for it: OpcodeMapper's cached entry for
     * the full id, and ObjectRegistry's entry at its upper 16 bits. For example, id 0x00050003
     * uses index 5.
     */
    static final void sendInterfaceOp(ScriptState state, int flags) {
        try {
            int id = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
            CacheMode.setByFromStack(OpcodeMapper.getCachedEntry(id, (short) -17652), ObjectRegistry.cachedEntries[id >> 16], state, (byte) 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "pd.dq(" + ')');
        }
    }

    /**
     * Takes the top value of the object stack and hands it to PreferenceStore.sendFriendRequest. A
     * value that is not a String fails the cast and is wrapped.
     */
    static final void showMessage(ScriptState state, int flags) {
        try {
            PreferenceStore.sendFriendRequest((String) state.objectStack[(state.objectStackSize -= 1599811297) * 800494881], -1722827510);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "pd.wi(" + ')');
        }
    }

    /**
     * The two size adjustments cancel out, so the rescaled scaleX of the looked-up definition
     * overwrites the slot the id was read from.
     */
    static final void pushLookupValue(ScriptState state, int flags) {
        try {
            int id = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = SceneryDefinition.spriteCache.getObjectDef(id, -1589947184).scaleX * -165125419;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "pd.abs(" + ')');
        }
    }

    /**
     * Chooses the canvas size from the window mode, which is 0 when there is no session manager.
     * Mode 2 caps the size at 800 by 600 and mode 1 at 1024 by 768, and both center the capped
     * width by splitting the spare width. For example, an available width of 1280 in mode 1 gives
     * width 1024 and offsetX (1280 - 1024) / 2 = 128 before scaling. Any other mode uses the full
     * size with no horizontal offset.
     */
    static void applyScreenSize(int salt) {
        try {
            int mode = 0;
            if (null != ClientRuntime.sessionManager) {
                mode = ClientRuntime.sessionManager.preferences.getWindowMode(-727823710);
            }

            if (mode == 2) {
                if (salt <= 7513129) {
                    throw new IllegalStateException();
                }

                int clampedWidth;
                // The products of MapLoader.counter and DefinitionCache.maxSize with their
                // multipliers serve as the available width and height throughout this method.
                if (MapLoader.counter * 1690681501 > 800) {
                    if (salt <= 7513129) {
                        throw new IllegalStateException();
                    }
                    clampedWidth = 800;
                } else {
                    clampedWidth = MapLoader.counter * 1690681501;
                }

                int width = clampedWidth;
                int height = DefinitionCache.maxSize * -1145312903 > 600 ? 600 : DefinitionCache.maxSize * -1145312903;
                client.canvasWidth = 1413416077 * width;
                client.offsetX = (MapLoader.counter * 1690681501 - width) / 2 * -1492802603;
                PriorityEntryList.count = height * 2016661101;
                client.offsetY = 0;
            } else if (1 == mode) {
                if (salt <= 7513129) {
                    return;
                }

                int clampedWidth;
                if (MapLoader.counter * 1690681501 > 1024) {
                    if (salt <= 7513129) {
                        return;
                    }
                    clampedWidth = 1024;
                } else {
                    clampedWidth = MapLoader.counter * 1690681501;
                }

                int width = clampedWidth;
                int clampedHeight;
                if (-1145312903 * DefinitionCache.maxSize > 768) {
                    if (salt <= 7513129) {
                        return;
                    }
                    clampedHeight = 768;
                } else {
                    clampedHeight = -1145312903 * DefinitionCache.maxSize;
                }

                int height = clampedHeight;
                client.canvasWidth = 1413416077 * width;
                client.offsetX = (1690681501 * MapLoader.counter - width) / 2 * -1492802603;
                PriorityEntryList.count = 2016661101 * height;
                client.offsetY = 0;
            } else {
                // Neither dimension is capped here, and offsetY is 0 in every branch.
                client.canvasWidth = MapLoader.counter * -2104456583;
                client.offsetX = 0;
                PriorityEntryList.count = 1610401413 * DefinitionCache.maxSize;
                client.offsetY = 0;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "pd.fs(" + ')');
        }
    }

    /**
     * Forwards to ScriptState.focusOn with 0 inserted as the fourth argument and false after i3.
     * The mode argument is not used.
     */
    static final void dispatchEvent(int i, int i1, int i2, int i3, byte mode) {
        try {
            ScriptState.focusOn(i, i1, i2, 0, i3, false, (byte) -106);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "pd.ii(" + ')');
        }
    }
}
