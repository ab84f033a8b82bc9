/*
 * Builds definition records by decoding an opcode stream read from the shared archive, then
 * derives height, distance and sortKey from the decoded fields. Both load methods follow one path:
 * return the objectCache entry if there is one; otherwise fetch the bytes, decode them if present,
 * compute derived values and cache the result. Definitions that pass the variant check are also
 * registered once in referenceCache and recentEntries. The decode loop reads opcodes until it
 * reaches a zero and hands each one to decodeOpcodeChecked. The class also carries static script
 * helpers that read and write a ScriptState's stacks, a scene-array initializer and a tile
 * renderer.
 */
package unnamed;

public class ObjectDefinition {

    public static final int MODE_DEFAULT = 0;
    public static final int MODE_ALT = 1;

    public static final int KIND_FLAT = 0;
    public static final int KIND_PLAIN = 1;
    public static final int KIND_ALT = 2;

    static final int FALLOFF_NONE = 0;
    static final int FALLOFF_SQUARED = 1;
    static final int FALLOFF_LINEAR = 2;
    static final int FLAG_SET = 1;

    /**
     * Keyed by definition id. A non-null get means the id is already registered, which stops a
     * definition from being stored in recentEntries a second time after it has been evicted and
     * rebuilt.
     */
    public static HashTable referenceCache;
    /**
     * Holds definitions registered by the load methods, at an index computed from slotCounter. It
     * has 16 slots.
     */
    public static ObjectDefinition[] recentEntries = new ObjectDefinition[16];
    public static int cacheGeneration;
    public int mode;
    int animIndex;
    public int distance;
    public int scale;
    public int entryId;
    public int offsetZ;
    public int variant;
    public int offsetY;
    public int flagBits;
    public int category;
    boolean mirrored;
    public int height;
    /**
     * Consulted before any archive read. A hit returns the stored instance, so every caller gets
     * the same object for an id while it stays cached.
     */
    static ObjectCache3 objectCache;
    public long sortKey;
    public int offsetX;
    static int slotCounter = 0;

    static {
        referenceCache = new HashTable(16);
        objectCache = new ObjectCache3(64);
    }

    /**
     * Only three fields are set here; the rest keep Java's zero defaults. An id with no archive
     * data therefore reaches computeDerivedChecked with zero offsets and zero scale.
     */
    ObjectDefinition() {
        try {
            this.category = 0;
            this.flagBits = 0;
            this.mirrored = false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "iq.<init>(" + ')');
        }
    }

    /**
     * A missing file (null data) still yields a definition, built from defaults, derived and
     * cached. Later lookups for that id return it without another archive read.
     */
    public static ObjectDefinition loadDefinition(int id) {
        ObjectDefinition definition = (ObjectDefinition)objectCache.getValueAndTouch((long)id);
        if(definition != null) {
            return definition;
        } else {
            byte[] data = ArchiveStore.archive.getFile(1, id, -1898927475);
            definition = new ObjectDefinition();
            definition.entryId = 1685424269 * id;
            if(data != null) {
                // Decoding must come before computeDerivedChecked, which reads the offsets, scale,
                // mode and mirrored flag set by the opcodes.
                definition.decode(new ByteBuffer2(data), -1386755824);
            }

            definition.computeDerivedChecked((byte) -1);
            // The referenceCache check means an id is registered at most once, however often its
            // definition is rebuilt.
            if(2 == definition.variant * 1298337745 && referenceCache.get(id) == null) {
                referenceCache.put(new IntNode(1222643187 * slotCounter), id);
                recentEntries[1222643187 * (slotCounter -= 611495109) - 1] = definition;
            }

            objectCache.putEntry(definition, id);
            return definition;
        }
    }

    /**
     * Reads one unsigned-byte opcode at a time. A zero ends the record; any other opcode is
     * applied and the loop continues, so the data must end with a zero byte.
     */
    void decode(ByteBuffer2 buffer, int check) {
        try {
            while(true) {
                int opcode = buffer.readUnsignedByte((byte) 13);
                if(0 == opcode) {
                    if(check == 349939866) {
                        throw new IllegalStateException();
                    }

                    return;
                }

                this.decodeOpcodeChecked(buffer, opcode, -1645236322);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "iq.d(" + ')');
        }
    }

    /**
     * Performs the same arithmetic as computeDerivedChecked, without the exception wrapper.
     * distance is the truncated Euclidean length of the offset vector.
     */
    void computeDerived() {
        this.height = Trig.COS_TABLE[-179260733 * this.animIndex << 3] * -1043060941;
        // The offsets are widened to long before squaring, so the sum of three squares is computed
        // in 64-bit arithmetic.
        long dx = (long)(this.offsetX * 641642079);
        long dy = (long)(this.offsetY * 525948341);
        long dz = (long)(this.offsetZ * 144014897);
        this.distance = (int)Math.sqrt((double)(dx * dx + dy * dy + dz * dz)) * 13557993;
        // A zero scale is replaced by a default before it is used as the divisor in sortKey below.
        if(0 == this.scale * 1427675615) {
            this.scale = 413295135;
        }

        // The mode decides how sortKey is built. MODE_DEFAULT gets a fixed key. MODE_ALT builds a
        // key from the distance-to-scale ratio and then multiplies it by a further product of
        // itself. KIND_ALT keeps the ratio-based key. Any other mode leaves sortKey unchanged.
        if(MODE_DEFAULT == -1296436397 * this.mode) {
            this.sortKey = -1706243695145532889L;
        } else if(MODE_ALT == -1296436397 * this.mode) {
            this.sortKey = 4206619914374888921L * (long)(-2065712440 * this.distance / (1427675615 * this.scale));
            this.sortKey *= -6357943681605537175L * this.sortKey;
        } else if(KIND_ALT == -1296436397 * this.mode) {
            this.sortKey = 4206619914374888921L * (long)(-2065712440 * this.distance / (1427675615 * this.scale));
        }

        // Mirroring negates distance only after sortKey is computed, so the key is built from the
        // unsigned length.
        if(this.mirrored) {
            this.distance *= -1;
        }

    }

    /**
     * Both load methods use this version. Its arithmetic matches computeDerived, and failures are
     * rethrown through ExceptionWrapper.
     */
    void computeDerivedChecked(byte check) {
        try {
            this.height = Trig.COS_TABLE[-179260733 * this.animIndex << 3] * -1043060941;
            long dx = (long)(this.offsetX * 641642079);
            long dy = (long)(this.offsetY * 525948341);
            long dz = (long)(this.offsetZ * 144014897);
            this.distance = (int)Math.sqrt((double)(dx * dx + dy * dy + dz * dz)) * 13557993;
            if(0 == this.scale * 1427675615) {
                if(check != -1) {
                    while(true) {
                        ;
                    }
                }

                this.scale = 413295135;
            }

            if(MODE_DEFAULT == -1296436397 * this.mode) {
                if(check != -1) {
                    throw new IllegalStateException();
                }

                this.sortKey = -1706243695145532889L;
            } else if(MODE_ALT == -1296436397 * this.mode) {
                if(check != -1) {
                    return;
                }

                this.sortKey = 4206619914374888921L * (long)(-2065712440 * this.distance / (1427675615 * this.scale));
                this.sortKey *= -6357943681605537175L * this.sortKey;
            } else if(KIND_ALT == -1296436397 * this.mode) {
                if(check != -1) {
                    throw new IllegalStateException();
                }

                this.sortKey = 4206619914374888921L * (long)(-2065712440 * this.distance / (1427675615 * this.scale));
            }

            if(this.mirrored) {
                if(check != -1) {
                    while(true) {
                        ;
                    }
                }

                this.distance *= -1;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "iq.r(" + ')');
        }
    }

    /**
     * Replaces the archive that both load methods read from. Definitions already in objectCache
     * are kept, so clear the cache as well if they must come from the new source.
     */
    public static void setArchiveSource(IndexedCache source) {
        ArchiveStore.archive = source;
    }

    /**
     * Follows the same path as loadDefinition step by step; only the extra int arguments passed to
     * getFile and decode differ.
     */
    public static ObjectDefinition loadDefinitionFromArchive(int id) {
        ObjectDefinition definition = (ObjectDefinition)objectCache.getValueAndTouch((long)id);
        if(definition != null) {
            return definition;
        } else {
            byte[] data = ArchiveStore.archive.getFile(1, id, -1093940070);
            definition = new ObjectDefinition();
            definition.entryId = 1685424269 * id;
            if(data != null) {
                definition.decode(new ByteBuffer2(data), -1476466421);
            }

            definition.computeDerivedChecked((byte) -1);
            if(2 == definition.variant * 1298337745 && referenceCache.get(id) == null) {
                referenceCache.put(new IntNode(1222643187 * slotCounter), id);
                recentEntries[1222643187 * (slotCounter -= 611495109) - 1] = definition;
            }

            objectCache.putEntry(definition, id);
            return definition;
        }
    }

    /**
     * Empties objectCache only. referenceCache and recentEntries are left as they are, so a
     * previously registered id stays registered after it is reloaded.
     */
    public static void clearCache() {
        objectCache.clearAll((short) -11736);
    }

    /**
     * Payloads by opcode: 1 reads an unsigned short; 2 reads and discards one byte; 3 reads three
     * ints for the offsets; 4 reads a byte and then an int; 6 reads a byte. Opcodes 8, 9 and 10
     * have no payload and only set a field. Any other opcode consumes nothing.
     */
    void decodeOpcode(ByteBuffer2 buffer, int opcode) {
        if(opcode == 1) {
            this.animIndex = buffer.readUnsignedShort(-1967463183) * -448262677;
        } else if(2 == opcode) {
            // The byte is read only to move past it.
            buffer.readUnsignedByte((byte) 65);
        } else if(3 == opcode) {
            this.offsetX = 393555359 * buffer.readInt((short) 5890);
            this.offsetY = -597512035 * buffer.readInt((short) 5890);
            this.offsetZ = -1449977135 * buffer.readInt((short) 5890);
        } else if(opcode == 4) {
            this.mode = -1319319333 * buffer.readUnsignedByte((byte) 89);
            this.scale = 413295135 * buffer.readInt((short) 5890);
        } else if(6 == opcode) {
            this.variant = -934696655 * buffer.readUnsignedByte((byte) 110);
        } else if(opcode == 8) {
            this.category = 1594511931;
        } else if(opcode == 9) {
            this.flagBits = 251291287;
        } else if(opcode == 10) {
            this.mirrored = true;
        }

    }

    /**
     * Uses the same opcode table and payload sizes as decodeOpcode.
     */
    void decodeOpcodeLegacy(ByteBuffer2 buffer, int opcode) {
        if(opcode == 1) {
            this.animIndex = buffer.readUnsignedShort(-1967463183) * -448262677;
        } else if(2 == opcode) {
            buffer.readUnsignedByte((byte) 85);
        } else if(3 == opcode) {
            this.offsetX = 393555359 * buffer.readInt((short) 5890);
            this.offsetY = -597512035 * buffer.readInt((short) 5890);
            this.offsetZ = -1449977135 * buffer.readInt((short) 5890);
        } else if(opcode == 4) {
            this.mode = -1319319333 * buffer.readUnsignedByte((byte) 89);
            this.scale = 413295135 * buffer.readInt((short) 5890);
        } else if(6 == opcode) {
            this.variant = -934696655 * buffer.readUnsignedByte((byte) 66);
        } else if(opcode == 8) {
            this.category = 1594511931;
        } else if(opcode == 9) {
            this.flagBits = 251291287;
        } else if(opcode == 10) {
            this.mirrored = true;
        }

    }

    /**
     * Performs the same computation as computeDerived.
     */
    void computeDerivedAlt() {
        this.height = Trig.COS_TABLE[-179260733 * this.animIndex << 3] * -1043060941;
        long dx = (long)(this.offsetX * 641642079);
        long dy = (long)(this.offsetY * 525948341);
        long dz = (long)(this.offsetZ * 144014897);
        this.distance = (int)Math.sqrt((double)(dx * dx + dy * dy + dz * dz)) * 13557993;
        if(0 == this.scale * 1427675615) {
            this.scale = 413295135;
        }

        if(MODE_DEFAULT == -1296436397 * this.mode) {
            this.sortKey = -1706243695145532889L;
        } else if(MODE_ALT == -1296436397 * this.mode) {
            this.sortKey = 4206619914374888921L * (long)(-2065712440 * this.distance / (1427675615 * this.scale));
            this.sortKey *= -6357943681605537175L * this.sortKey;
        } else if(KIND_ALT == -1296436397 * this.mode) {
            this.sortKey = 4206619914374888921L * (long)(-2065712440 * this.distance / (1427675615 * this.scale));
        }

        if(this.mirrored) {
            this.distance *= -1;
        }

    }

    /**
     * Performs the same computation as computeDerived.
     */
    void computeDerivedSecond() {
        this.height = Trig.COS_TABLE[-179260733 * this.animIndex << 3] * -1043060941;
        long dx = (long)(this.offsetX * 641642079);
        long dy = (long)(this.offsetY * 525948341);
        long dz = (long)(this.offsetZ * 144014897);
        this.distance = (int)Math.sqrt((double)(dx * dx + dy * dy + dz * dz)) * 13557993;
        if(0 == this.scale * 1427675615) {
            this.scale = 413295135;
        }

        if(MODE_DEFAULT == -1296436397 * this.mode) {
            this.sortKey = -1706243695145532889L;
        } else if(MODE_ALT == -1296436397 * this.mode) {
            this.sortKey = 4206619914374888921L * (long)(-2065712440 * this.distance / (1427675615 * this.scale));
            this.sortKey *= -6357943681605537175L * this.sortKey;
        } else if(KIND_ALT == -1296436397 * this.mode) {
            this.sortKey = 4206619914374888921L * (long)(-2065712440 * this.distance / (1427675615 * this.scale));
        }

        if(this.mirrored) {
            this.distance *= -1;
        }

    }

    /**
     * This is the decoder that decode calls. Its opcodes and payload sizes match decodeOpcode.
     */
    void decodeOpcodeChecked(ByteBuffer2 buffer, int opcode, int check) {
        try {
            if(opcode == 1) {
                if(check >= -377536255) {
                    return;
                }

                this.animIndex = buffer.readUnsignedShort(-1967463183) * -448262677;
            } else if(2 == opcode) {
                if(check >= -377536255) {
                    throw new IllegalStateException();
                }

                buffer.readUnsignedByte((byte) 40);
            } else if(3 == opcode) {
                if(check >= -377536255) {
                    while(true) {
                        ;
                    }
                }

                this.offsetX = 393555359 * buffer.readInt((short) 5890);
                this.offsetY = -597512035 * buffer.readInt((short) 5890);
                this.offsetZ = -1449977135 * buffer.readInt((short) 5890);
            } else if(opcode == 4) {
                if(check >= -377536255) {
                    while(true) {
                        ;
                    }
                }

                this.mode = -1319319333 * buffer.readUnsignedByte((byte) 80);
                this.scale = 413295135 * buffer.readInt((short) 5890);
            } else if(6 == opcode) {
                this.variant = -934696655 * buffer.readUnsignedByte((byte) 23);
            } else if(opcode == 8) {
                if(check >= -377536255) {
                    while(true) {
                        ;
                    }
                }

                this.category = 1594511931;
            } else if(opcode == 9) {
                if(check >= -377536255) {
                    return;
                }

                this.flagBits = 251291287;
            } else if(opcode == 10) {
                this.mirrored = true;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "iq.b(" + ')');
        }
    }

    /**
     * Empties objectCache and leaves referenceCache and recentEntries untouched.
     */
    public static void clearCacheWeak() {
        objectCache.clearAll((short) -3384);
    }

    /**
     * Empties objectCache and leaves referenceCache and recentEntries untouched.
     */
    public static void clearCacheStrong() {
        objectCache.clearAll((short) -20464);
    }

    /**
     * Copies entries into a new Key.spriteCache that is ten slots longer than the stored count,
     * and fills WorldContext.sceneCosts to match. Copied slots get each entry's getHeight3();
     * every slot after them gets 12.
     */
    public static void initSceneArrays(CacheEntry[] entries, byte check) {
        try {
            SoundSettings.spareValue = 1993325761 * entries.length;
            Key.spriteCache = new CacheEntry[10 + SoundSettings.spareValue * 841929537];
            WorldContext.sceneCosts = new int[10 + SoundSettings.spareValue * 841929537];
            System.arraycopy(entries, 0, Key.spriteCache, 0, SoundSettings.spareValue * 841929537);

            for(int index = 0; index < SoundSettings.spareValue * 841929537; ++index) {
                if(check >= 1) {
                    while(true) {
                        ;
                    }
                }

                // A null entry in the copied range makes getHeight3 throw, and that failure is
                // rethrown wrapped.
                WorldContext.sceneCosts[index] = Key.spriteCache[index].getHeight3();
            }

            // The spare slots past the copied entries get a fixed value
            for(int index = SoundSettings.spareValue * 841929537; index < Key.spriteCache.length; ++index) {
                if(check >= 1) {
                    return;
                }

                WorldContext.sceneCosts[index] = 12;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "iq.af(" + ')');
        }
    }

    /**
     * Reads a colour from the int stack and stores its "<col=...>" tag on the object stack, moving
     * the value between ScriptState's two stacks.
     */
    static final void pushColorTag(ScriptState state, int check) {
        try {
            int color = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
            state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = Justification.toColorTag(color, (byte) -55);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "iq.zi(" + ')');
        }
    }

    static final void pushSetting(ScriptState state, byte check) {
        try {
            // Stores the session's current value on the int stack.
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = ClientRuntime.sessionManager.session.getValue(-1892249948);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "iq.amt(" + ')');
        }
    }

    public static ClientState[] getTypes(int check) {
        try {
            // Builds a new array on each call, always in this fixed order.
            return new ClientState[]{ClientState.modeTwo, ClientState.modeTwenty, ClientState.modeReset, ClientState.modeThree, ClientState.modeNone, ClientState.modeMinusTwo};
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "iq.n(" + ')');
        }
    }

    static final void popClientOffset(ScriptState state, int check) {
        try {
            // intStackSize is adjusted once for both reads. The int at the lower index goes to
            // client.defaultCursor, and the next int goes to client.chatDefaultIcon.
            state.intStackSize -= 688681354;
            client.defaultCursor = state.intStack[state.intStackSize * 1830323725] * 612055581;
            client.chatDefaultIcon = -1224697983 * state.intStack[1 + state.intStackSize * 1830323725];
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "iq.afm(" + ')');
        }
    }

    /**
     * Sets the widget's model type and reads its model id from the int stack. When the stateKey
     * test passes and the group is not visible, the widget is also opened by its hash base.
     */
    static final void applyStackOperand(WidgetNode widget, WidgetGroup group, ScriptState state, int check) {
        try {
            widget.modelType = -1447773463;
            widget.modelId = state.intStack[(state.intStackSize -= -1803142971) * 1830323725] * 2051976551;
            if(-1 == 892596323 * widget.stateKey) {
                if(check >= 1324613521) {
                    throw new IllegalStateException();
                }

                if(!group.visible) {
                    if(check >= 1324613521) {
                        throw new IllegalStateException();
                    }

                    ViewState.openWidget(1036543307 * widget.entityHashBase, (byte) 14);
                }
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "iq.ib(" + ')');
        }
    }

    /**
     * Draws nothing when shape or tileValue is 0. Otherwise the mask comes from shapes[shape -
     * 1][rotation], so shapes starts at shape 1 and each row needs an entry for every rotation
     * used.
     */
    static void renderTile(RenderContext renderer, byte[][][] shapes, int tileValue, int x1, int y1, int x2, int y2, int x3, int y3, int shape, int rotation, int flags, int check) {
        try {
            if(shape != 0) {
                if(check == -241703366) {
                    while(true) {
                        ;
                    }
                }

                if(tileValue != 0) {
                    // Shapes 9, 10 and 11 reuse shapes 1 and 8 with a turned rotation
                    if(shape == 9) {
                        if(check == -241703366) {
                            return;
                        }

                        shape = 1;
                        // For example, shape 9 with rotation 3 becomes shape 1 with rotation (3 +
                        // 1) & 3 = 0. The & 3 keeps rotation in the range 0 to 3.
                        rotation = rotation + 1 & 3;
                    }

                    if(shape == 10) {
                        if(check == -241703366) {
                            return;
                        }

                        shape = 1;
                        // Adding 3 and masking turns one step the other way: rotation 0 becomes 3,
                        // and rotation 2 becomes 1.
                        rotation = 3 + rotation & 3;
                    }

                    if(11 == shape) {
                        if(check == -241703366) {
                            throw new IllegalStateException();
                        }

                        shape = 8;
                        rotation = 3 + rotation & 3;
                    }

                    // The vertices are passed as (x1, y1), (x3, y3), (x2, y2), so the second and
                    // third points are swapped relative to the parameter order.
                    renderer.drawTile(x1, y1, x3, y3, x2, y2, shapes[shape - 1][rotation], tileValue, flags);
                    return;
                }

                if(check == -241703366) {
                    throw new IllegalStateException();
                }
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "iq.n(" + ')');
        }
    }
}
