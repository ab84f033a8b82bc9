/*
 * Holds one decoded definition record and answers queries against it. A loader feeds a byte stream
 * to readOpcodes, which reads opcode bytes until a zero and hands each to decodeOpcode; readField
 * is the same decoder without the guard argument. Each opcode fills one group of fields, such as
 * model ids, names, five action strings, a point list with colours, two range checks and a keyed
 * table of int or string values. The bounds methods fold the decoded point list into
 * minX/minY/maxX/maxY. Model getters build a key from a model id and the render context, try the
 * secondary cache held in context, and on a miss load a sprite from context's index store and
 * cache the entry built from it. The isActive/matches methods evaluate the two range checks
 * through an IntMapper, and the param and find methods look up the keyed table, falling back to a
 * caller-supplied default.
 */
package unnamed;

/**
 * Most int fields are kept in scaled form: every write multiplies the decoded value by one
 * constant and every read multiplies the stored field by another, so a field must be written and
 * read only through the constant pairs already used in this class; a plain assignment would not
 * read back as the number assigned.
 */
public class EntityDefinition {

    public static final int VALUE_ZERO = 0;
    public static final int VALUE_ONE = 1;
    public static final int VALUE_TWO = 2;

    public String name;
    public String label;
    /**
     * Five slots filled by opcodes 10 to 14, where the slot is opcode - 10; slots no opcode names
     * stay null.
     */
    public String[] actions;

    /**
     * Starts true and is cleared only by opcode 7 when bit 0 of its flag byte is clear.
     */
    public boolean solid;
    /**
     * Set by opcode 7 when bit 1 of the flag byte is set; neither decoder ever clears it.
     */
    public boolean contoured;

    /**
     * Starts true; opcode 16 clears it and carries no payload bytes.
     */
    public boolean interactive;
    /**
     * Starts true; opcode 8 rewrites it on every occurrence, true only when its byte is exactly 1.
     */
    public boolean enabled;

    public int siblingCountA;
    /**
     * Filled by opcode 6 from one unsigned byte, stored scaled.
     */
    public int fontSize;

    /**
     * Filled by opcode 1 through readBigSmart; the model getters use it when their alternate
     * argument is false.
     */
    public int defaultModelId;
    /**
     * Filled by opcode 2; the model getters use it when alternate is true.
     */
    public int alternateModelId;
    /**
     * Opcode 4 fills rotation and opcode 5 fills scaleX, each from readMedium.
     */
    public int rotation;
    public int scaleX;
    /**
     * Filled by opcode 18; the getModelByIndex family uses it instead of the default or alternate
     * ids and marks its cache key with bit 0x20000.
     */
    int modelIndex;

    /**
     * Opcode 22 fills offsetU and opcode 21 fills offsetV, each from one readInt.
     */
    public int offsetU;
    public int offsetV;
    /**
     * Opcode 23 reads width, height and depth as three unsigned bytes in that order.
     */
    public int width;
    public int height;
    public int depth;

    /**
     * Opcode 24 reads colorA then colorB, each a signed readShort, stored scaled.
     */
    public int colorA;
    public int colorB;

    /**
     * Created by the first opcode 249; while null, every int and string lookup returns its
     * caller's default.
     */
    NodeTable indexedItems;

    /**
     * Interleaved x, y pairs from opcode 15, so its length is always even; the bounds methods step
     * by two and read x at i and y at i + 1.
     */
    public int[] boundsArray;
    /**
     * Read by opcode 15 as one int after the point list and before the colour list.
     */
    public int animationId;
    public int[] lineColors;
    public byte[] lineColorIndices;

    /**
     * Running bounds over boundsArray; only the bounds methods change them, and they only move
     * outward, never reset, so repeated calls keep any wider earlier bounds.
     */
    public int minX;
    public int minY;
    public int maxX;
    public int maxY;

    /**
     * Filled by opcode 19 from one unsigned short.
     */
    public int categoryId;

    /**
     * Id and inclusive range of the first check; opcode 9 reads the B id, then the A id, then
     * checkMinA and checkMaxA.
     */
    int checkIdA;
    int checkMinA;
    int checkMaxA;

    /**
     * Fallback id for the first check, consulted through mapPair only when checkIdA is unset.
     */
    int checkIdB;

    /**
     * Id and inclusive range of the second check; opcode 20 reads the D id, then the C id, then
     * checkMinB and checkMaxB.
     */
    int checkIdC;
    int checkMinB;
    int checkMaxB;

    /**
     * Fallback id for the second check, used only when checkIdC is unset.
     */
    int checkIdD;

    /**
     * Must be set before any model getter runs, since each one reads its secondaryCache and
     * indexStore; a null here fails with a NullPointerException on the first lookup.
     */
    ResourceCache2 context;

    /** The definition's id, set by the loader; stored scaled (written * 1564258339, read * 500793227). */
    int reserved;

    public static FrameState registry;

    /**
     * Assigns stored defaults in the same scaled form the decoders write; each checkId default
     * equals the stored value opcodes 9 and 20 write when they read 65535, so "never set" and "set
     * to 65535" look the same to the match methods.
     */
    EntityDefinition() {
        try {
            defaultModelId = -1523570615;
            alternateModelId = -321393551;
            scaleX = -2147009957;
            fontSize = 0;
            solid = true;
            contoured = false;
            enabled = true;
            actions = new String[5];
            modelIndex = 1077068417;
            checkIdB = -1691950523;
            checkIdA = 774724113;
            checkIdD = -868673901;
            checkIdC = 733942859;
            minX = -1764191985;
            minY = -327197677;
            maxX = 0x80000000;
            maxY = 0x80000000;
            width = -1793813011;
            height = -1869301453;
            depth = -503870943;
            interactive = true;
            categoryId = 1847856875;
        } catch (RuntimeException e) { throw ErrorReporter.wrap(e, "pp.<init>(" + ')'); }
    }

    /**
     * Folds boundsArray into the bounds only when b0 is negative; any b0 of zero or more returns
     * at once with the bounds untouched.
     */
    void recalculateBoundsChecked(byte b0) { try {
        if (null != boundsArray) {
            if (b0 >= 0) return;

            for (int i = 0; i < boundsArray.length; i += 2) {
                if (b0 >= 0) {
                    while (true) {}
                }

                // A coordinate that lowers the minimum is not compared with the maximum in the
                // same step, and likewise for y below.
                if (boundsArray[i] < -1522548207 * minX) {
                    minX = boundsArray[i] * -383291663;
                } else if (boundsArray[i] > -799439933 * maxX) {
                    if (b0 >= 0) {
                        throw new IllegalStateException();
                    }

                    maxX = boundsArray[i] * -1512635157;
                }

                if (boundsArray[i + 1] < -517918235 * minY) {
                    if (b0 >= 0) {
                        while (true) {}
                    }

                    minY = -1820285971 * boundsArray[i + 1];
                } else if (boundsArray[i + 1] > 1368308007 * maxY) {
                    maxY = boundsArray[i + 1] * -1826412905;
                }
            }
        } } catch (RuntimeException e) { throw ErrorReporter.wrap(e, "pp.d(" + ')'); }

    }

    /**
     * Reads one unsigned opcode byte per loop and decodes it; a zero byte ends the record, and a
     * nonzero opcode with no matching branch reads no payload, so the next byte is taken as the
     * next opcode.
     */
    void readOpcodes(ByteBuffer2 buf, int b0) {
        try {
            while (true) {
                int opcode = buf.readUnsignedByte((byte) 116);
                if (0 == opcode) {
                    return;
                }

                // Passes the constant decodeOpcode's guards compare against, so each branch
                // decodes its payload.
                this.decodeOpcode(buf, opcode, 2122850525);
            }
        } catch (RuntimeException e) { throw ErrorReporter.wrap(e, "pp.n(" + ')'); }
    }

    /**
     * Consumes the payload of one opcode from buf and stores it; b0 must be 2122850525, as
     * readOpcodes passes, because the guards inside let decoding proceed only for that value.
     */
    void decodeOpcode(ByteBuffer2 buf, int opcode, int b0) {
        try {
            if (1 == opcode) {
                if (b0 != 2122850525) {
                    while (true) {}
                }

                // Stored scaled; getModel and its siblings read it back through their own
                // constant.
                this.defaultModelId = buf.readBigSmart(-601412806) * 1523570615;
            } else if (opcode == 2) {
                if (b0 != 2122850525) {
                    return;
                }

                this.alternateModelId = buf.readBigSmart(-601412806) * 321393551;
            } else if (3 == opcode) {
                if (b0 != 2122850525) {
                    while (true) {}
                }

                this.name = buf.readString(-1787568774);
            } else if (opcode == 4) {
                this.rotation = buf.readMedium((byte) 85) * -1290931919;
            } else if (opcode == 5) {
                if (b0 != 2122850525) {
                    return;
                }

                this.scaleX = buf.readMedium((byte) 122) * 2147009957;
            } else if (opcode == 6) {
                if (b0 != 2122850525) {
                    while (true) {}
                }

                this.fontSize = buf.readUnsignedByte((byte) 27) * -1394341855;
            } else if (7 == opcode) {
                // Bit 0 clear clears solid and bit 1 set sets contoured; for example flags 2 gives
                // solid false and contoured true, while flags 1 changes neither field.
                int flags = buf.readUnsignedByte((byte) 11);
                if ((flags & 1) == 0) {
                    if (b0 != 2122850525) {
                        return;
                    }

                    this.solid = false;
                }

                if ((flags & 2) == 2) {
                    if (b0 != 2122850525) {
                        while (true) {}
                    }

                    this.contoured = true;
                }
            } else if (opcode == 8) {
                if (b0 != 2122850525) {
                    return;
                }

                boolean setIt;
                // Only a byte of exactly 1 gives true; 0, 2 or any other value gives false.
                if (buf.readUnsignedByte((byte) 10) == 1) {
                    if (b0 != 2122850525) {
                        throw new IllegalStateException();
                    }

                    setIt = true;
                } else {
                    setIt = false;
                }

                this.enabled = setIt;
            } else if (9 == opcode) {
                if (b0 != 2122850525) {
                    throw new IllegalStateException();
                }

                // An id of 65535 is replaced by the constructor's stored default, which isActive
                // reads as -1, meaning no id.
                this.checkIdB = buf.readUnsignedShort(-1967463183) * 1691950523;
                if (65535 == this.checkIdB * -1967513741) {
                    if (b0 != 2122850525) {
                        while (true) {}
                    }

                    this.checkIdB = -1691950523;
                }

                this.checkIdA = buf.readUnsignedShort(-1967463183) * -774724113;
                if (this.checkIdA * -432330481 == 65535) {
                    this.checkIdA = 774724113;
                }

                // Raw ints taken as an inclusive range; checkMinA above checkMaxA makes the first
                // check always fail.
                this.checkMinA = buf.readInt((short) 5890) * 309224253;
                this.checkMaxA = buf.readInt((short) 5890) * -2094961439;
            } else {
                // Opcodes 10 to 14 store an action and return here; opcodes above 14 fall through
                // to the chain below.
                if (opcode >= 10) {
                    if (b0 != 2122850525) {
                        while (true) {}
                    }

                    if (opcode <= 14) {
                        // For example opcode 12 writes actions[2]; the earlier >= 10 test and this
                        // <= 14 test keep the index within 0 to 4.
                        this.actions[opcode - 10] = buf.readString(-1787568774);
                        return;
                    }
                }

                String text;
                int count;
                // For a count of 3 and a colour count of 2 the payload is a count byte, six
                // readShort values, one readInt, a colour count byte, two readInt values and three
                // readByte values; boundsArray then has length 6.
                if (15 == opcode) {
                    count = buf.readUnsignedByte((byte) 52);
                    this.boundsArray = new int[count * 2];

                    for (int index = 0; index < count * 2; ++index) {
                        if (b0 != 2122850525) {
                            return;
                        }

                        this.boundsArray[index] = buf.readShort((byte) 79);
                    }

                    this.animationId = buf.readInt((short) 5890) * 626538777;
                    // The colour count is a separate byte and need not match count.
                    this.lineColors = new int[buf.readUnsignedByte((byte) 28)];

                    for (int index = 0; index < this.lineColors.length; ++index) {
                        this.lineColors[index] = buf.readInt((short) 5890);
                    }

                    // One flag byte per (x, y) pair, so lineColorIndices.length is always half of
                    // boundsArray.length.
                    this.lineColorIndices = new byte[count];

                    for (int index = 0; index < count; ++index) {
                        if (b0 != 2122850525) {
                            return;
                        }

                        this.lineColorIndices[index] = buf.readByte(-2049838986);
                    }
                } else if (16 == opcode) {
                    if (b0 != 2122850525) {
                        while (true) {}
                    }

                    this.interactive = false;
                } else if (opcode == 17) {
                    if (b0 != 2122850525) {
                        return;
                    }

                    this.label = buf.readString(-1787568774);
                } else if (opcode == 18) {
                    if (b0 != 2122850525) {
                        while (true) {}
                    }

                    // Read through readBigSmart like the other model ids, stored scaled.
                    this.modelIndex = buf.readBigSmart(-601412806) * -1077068417;
                } else if (opcode == 19) {
                    this.categoryId = buf.readUnsignedShort(-1967463183) * -1847856875;
                } else if (20 == opcode) {
                    if (b0 != 2122850525) {
                        return;
                    }

                    // Same 65535 rule as opcode 9, applied to the D id and then to the C id.
                    this.checkIdD = buf.readUnsignedShort(-1967463183) * 868673901;
                    if (303335525 * this.checkIdD == 65535) {
                        if (b0 != 2122850525) {
                            return;
                        }

                        this.checkIdD = -868673901;
                    }

                    this.checkIdC = buf.readUnsignedShort(-1967463183) * -733942859;
                    if (this.checkIdC * 1464658589 == 65535) {
                        if (b0 != 2122850525) {
                            return;
                        }

                        this.checkIdC = 733942859;
                    }

                    // Inclusive range for the second check, read as two raw ints.
                    this.checkMinB = buf.readInt((short) 5890) * 427533147;
                    this.checkMaxB = buf.readInt((short) 5890) * 833446703;
                } else if (21 == opcode) {
                    if (b0 != 2122850525) {
                        return;
                    }

                    this.offsetV = buf.readInt((short) 5890) * 2017738263;
                } else if (22 == opcode) {
                    if (b0 != 2122850525) {
                        while (true) {}
                    }

                    this.offsetU = buf.readInt((short) 5890) * -298263215;
                } else if (23 == opcode) {
                    if (b0 != 2122850525) {
                        throw new IllegalStateException();
                    }

                    // Three unsigned bytes, each scaled by its own constant.
                    this.width = buf.readUnsignedByte((byte) 121) * 1793813011;
                    this.height = buf.readUnsignedByte((byte) 117) * 1869301453;
                    this.depth = buf.readUnsignedByte((byte) 38) * 503870943;
                } else if (opcode == 24) {
                    if (b0 != 2122850525) {
                        throw new IllegalStateException();
                    }

                    // Signed shorts, so negative values survive into colorA and colorB.
                    this.colorA = buf.readShort((byte) 88) * -320425453;
                    this.colorB = buf.readShort((byte) 86) * -1686344611;
                } else if (opcode == 249) {
                    if (b0 != 2122850525) {
                        while (true) {}
                    }

                    // The count byte sizes the loop; the table is built only when absent, so a
                    // later opcode 249 adds to the existing table whose capacity came from the
                    // first count.
                    count = buf.readUnsignedByte((byte) 89);
                    if (null == this.indexedItems) {
                        int capacity = ArrayUtil.nextPowerOfTwo(count, -1747045443);
                        this.indexedItems = new NodeTable(capacity);
                    }

                    for (int index = 0; index < count; ++index) {
                        if (b0 != 2122850525) {
                            throw new IllegalStateException();
                        }

                        // Each entry is a flag byte (1 means string, any other value means int), a
                        // readMedium key, then either a string or one readInt.
                        boolean isString = buf.readUnsignedByte((byte) 22) == 1;
                        int key = buf.readMedium((byte) 100);
                        Node2 node;
                        if (isString) {
                            if (b0 != 2122850525) {
                                return;
                            }

                            text = buf.readString(-1787568774);
                            node = new CacheNode(text);
                        } else {
                            node = new IntNode(buf.readInt((short) 5890));
                        }

                        // Entries are filed under the medium key; getIntParam and the find methods
                        // later look them up with the same key.
                        this.indexedItems.put(node, key);
                    }
                }
            }

        } catch (RuntimeException e) { throw ErrorReporter.wrap(e, "pp.k(" + ')'); }
    }

    /**
     * Same fold as recalculateBoundsChecked with no guard argument; does nothing when boundsArray
     * is null.
     */
    void recalculateBounds() {
        if (null != this.boundsArray) {
            for (int i = 0; i < this.boundsArray.length; i += 2) {
                if (this.boundsArray[i] < -1522548207 * this.minX) {
                    this.minX = this.boundsArray[i] * -383291663;
                } else if (this.boundsArray[i] > -799439933 * this.maxX) {
                    this.maxX = this.boundsArray[i] * -1512635157;
                }

                if (this.boundsArray[i + 1] < -517918235 * this.minY) {
                    this.minY = -1820285971 * this.boundsArray[i + 1];
                } else if (this.boundsArray[i + 1] > 1368308007 * this.maxY) {
                    this.maxY = this.boundsArray[i + 1] * -1826412905;
                }
            }
        }

    }

    /**
     * Identical to recalculateBounds.
     */
    void refreshBounds() {
        if (null != this.boundsArray) {
            for (int i = 0; i < this.boundsArray.length; i += 2) {
                if (this.boundsArray[i] < -1522548207 * this.minX) {
                    this.minX = this.boundsArray[i] * -383291663;
                } else if (this.boundsArray[i] > -799439933 * this.maxX) {
                    this.maxX = this.boundsArray[i] * -1512635157;
                }

                if (this.boundsArray[i + 1] < -517918235 * this.minY) {
                    this.minY = -1820285971 * this.boundsArray[i + 1];
                } else if (this.boundsArray[i + 1] > 1368308007 * this.maxY) {
                    this.maxY = this.boundsArray[i + 1] * -1826412905;
                }
            }
        }

    }

    /**
     * Returns the cached or freshly built entry for the default or alternate model id; k must be
     * greater than -1803142971 for the alternate branch and the not-loaded branch to complete.
     */
    public CacheEntry getModel(RenderContext renderContext, boolean alternate, int k) {
        try {
            int modelId;
            if (alternate) {
                if (k <= -1803142971) {
                    while (true) {}
                }

                modelId = this.alternateModelId * 385985391;
            } else {
                modelId = this.defaultModelId * 1957934599;
            }

            // The decoded context id is shifted left 29 and ORed with the model id: context 1 and
            // model 500 give 536870912 | 500 = 536871412. Only the low three bits of the context
            // id survive in int arithmetic (8 << 29 is 0), and model ids of 2^29 or more overlap
            // the context bits.
            int cacheKey = modelId | renderContext.contextId * -1836112165 << 29;

            // A hit returns the shared entry with no file or sprite work.
            CacheEntry memModel = (CacheEntry) this.context.secondaryCache.getValue((long) cacheKey);
            if (null != memModel) {
                return memModel;
            }

            // When the file is not available yet, null is returned and nothing is cached, so a
            // later call tries again.
            if (!this.context.indexStore.loadSingleFile(modelId, -277492232)) {
                if (k <= -1803142971) {
                    while (true) {}
                }

                return null;
            }

            // A null sprite also leaves the cache unchanged and null is returned.
            AbstractCanvas model = SpriteDecoder.loadSprite(this.context.indexStore, modelId, 0);

            if (null != model) {
                // The new entry is cached under the same key it was looked up with, so the next
                // call with this context and id is a hit.
                memModel = renderContext.createEntry(model, true);
                this.context.secondaryCache.putEntry(memModel, cacheKey);
            }

            return memModel;
        } catch (RuntimeException e) { throw ErrorReporter.wrap(e, "pp.r(" + ')'); }
    }

    /**
     * Returns true when the mapped values fall in both inclusive ranges; check must be below
     * -1020905557, or the guarded branches do not complete.
     */
    public boolean isActive(IntMapper mapper, int check) {
        try {
            int firstValue;
            // The first condition reads id A through mapWithFlag. Only when A is unset does it
            // fall back to id B through mapPair.
            if (-1 != -432330481 * this.checkIdA) {
                if (check >= -1020905557) {
                    while (true) {}
                }

                firstValue = mapper.mapWithFlag(this.checkIdA * -432330481, (byte) 85);
            } else {
                // With neither checkIdA nor checkIdB set the whole method passes, and the second
                // check is never consulted.
                if (-1 == this.checkIdB * -1967513741) {
                    return true;
                }

                if (check >= -1020905557) {
                    throw new IllegalStateException();
                }

                firstValue = mapper.mapPair(-1967513741 * this.checkIdB, -304668808);
            }
            // Both ends inclusive: with checkMinA 0 and checkMaxA 10, a first value of 10 passes
            // and 11 fails.
            if (firstValue >= this.checkMinA * 438766613 && firstValue <= -1908353247 * this.checkMaxA) {

                boolean matched = false;
                int secondValue;
                // The second check mirrors the first: C through mapWithFlag, D through mapPair
                // only when C is unset.
                if (-1 != this.checkIdC * 1464658589) {
                    if (check >= -1020905557) {
                        while (true) {}
                    }

                    secondValue = mapper.mapWithFlag(this.checkIdC * 1464658589, (byte) 45);
                } else {
                    // Reached only after the first check passed, so an unset second check yields
                    // true.
                    if (303335525 * this.checkIdD == -1) {
                        return true;
                    }

                    if (check >= -1020905557) {
                        throw new IllegalStateException();
                    }

                    secondValue = mapper.mapPair(this.checkIdD * 303335525, -578483573);
                }

                // For example a second value of 12 against the range 0 to 10 fails and falls to
                // the false below.
                if (secondValue >= this.checkMinB * -2126261037) {
                    if (check >= -1020905557) {
                        while (true) {}
                    }

                    if (secondValue <= -775896113 * this.checkMaxB) {
                        return true;
                    }

                    if (check >= -1020905557) {
                        throw new IllegalStateException();
                    }
                }

                return false;
            } else {
                return false;
            }
        } catch (RuntimeException e) { throw ErrorReporter.wrap(e, "pp.b(" + ')'); }
    }

    /**
     * Returns the int stored under key, or n when there is no table or no entry; b must be
     * 1782776408 on both fallback paths, otherwise an IllegalStateException is raised.
     */
    public int getIntParam(int key, int n, int b) { try {
        if (this.indexedItems == null) {
            if (b != 1782776408) {
                throw new IllegalStateException();
            }

            return n;
        } else {
            // A string entry under this key fails the IntNode cast, and the ClassCastException is
            // rethrown through ErrorReporter.wrap.
            IntNode node = (IntNode)this.indexedItems.get(key);
            if (node == null) {
                if (b != 1782776408) {
                    throw new IllegalStateException();
                } else {
                    return n;
                }
            } else {
                // The node's value is read back through the same constant every int getter here
                // uses.
                return 1665661521 * node.value;
            }
        }
    } catch (RuntimeException e) { throw ErrorReporter.wrap(e, "pp.o(" + ')'); } }

    /**
     * Returns the string stored under key, or sz when there is no table or no entry; when a table
     * exists but lacks key, i must be below 1215503105.
     */
    public String getStringParam(int key, String sz, int i) { try {
        if (this.indexedItems == null) {
            return sz;
        } else {
            // An int entry under this key fails the CacheNode cast and is rethrown through
            // ErrorReporter.wrap.
            CacheNode node = (CacheNode)this.indexedItems.get(key);
            if (null == node) {
                if (i >= 1215503105) {
                    throw new IllegalStateException();
                }

                return sz;
            }

            return (String)node.value;
        }
    } catch (RuntimeException e) { throw ErrorReporter.wrap(e, "pp.a(" + ')'); } }

    /**
     * Decodes one opcode exactly as decodeOpcode does, field for field and in the same read order,
     * but without the guard argument; the same 65535 rules and table reuse apply.
     */
    void readField(ByteBuffer2 buf, int opcode) {
        int value;
        if (1 == opcode) {
            this.defaultModelId = buf.readBigSmart(-601412806) * 1523570615;
        } else if (opcode == 2) {
            this.alternateModelId = buf.readBigSmart(-601412806) * 321393551;
        } else if (3 == opcode) {
            this.name = buf.readString(-1787568774);
        } else if (opcode == 4) {
            this.rotation = buf.readMedium((byte) 74) * -1290931919;
        } else if (opcode == 5) {
            this.scaleX = buf.readMedium((byte) 117) * 2147009957;
        } else if (opcode == 6) {
            this.fontSize = buf.readUnsignedByte((byte) 7) * -1394341855;
        } else if (7 == opcode) {
            value = buf.readUnsignedByte((byte) 10);
            if ((value & 1) == 0) {
                this.solid = false;
            }

            if ((value & 2) == 2) {
                this.contoured = true;
            }
        } else if (opcode == 8) {
            this.enabled = buf.readUnsignedByte((byte) 123) == 1;
        } else if (9 == opcode) {
            this.checkIdB = buf.readUnsignedShort(-1967463183) * 1691950523;
            if (65535 == this.checkIdB * -1967513741) {
                this.checkIdB = -1691950523;
            }

            this.checkIdA = buf.readUnsignedShort(-1967463183) * -774724113;
            if (this.checkIdA * -432330481 == 65535) {
                this.checkIdA = 774724113;
            }

            this.checkMinA = buf.readInt((short) 5890) * 309224253;
            this.checkMaxA = buf.readInt((short) 5890) * -2094961439;
        } else if (opcode >= 10 && opcode <= 14) {
            this.actions[opcode - 10] = buf.readString(-1787568774);
        } else {
            int index;
            String text;
            if (15 == opcode) {
                value = buf.readUnsignedByte((byte) 56);
                // Same layout as opcode 15 in decodeOpcode: count pairs, an int, a colour list,
                // then one byte per pair.
                this.boundsArray = new int[value * 2];

                for (index = 0; index < value * 2; ++index) {
                    this.boundsArray[index] = buf.readShort((byte) 122);
                }

                this.animationId = buf.readInt((short) 5890) * 626538777;
                this.lineColors = new int[buf.readUnsignedByte((byte) 53)];

                for (index = 0; index < this.lineColors.length; ++index) {
                    this.lineColors[index] = buf.readInt((short) 5890);
                }

                this.lineColorIndices = new byte[value];

                for (index = 0; index < value; ++index) {
                    this.lineColorIndices[index] = buf.readByte(1549040685);
                }
            } else if (16 == opcode) {
                this.interactive = false;
            } else if (opcode == 17) {
                this.label = buf.readString(-1787568774);
            } else if (opcode == 18) {
                this.modelIndex = buf.readBigSmart(-601412806) * -1077068417;
            } else if (opcode == 19) {
                this.categoryId = buf.readUnsignedShort(-1967463183) * -1847856875;
            } else if (20 == opcode) {
                this.checkIdD = buf.readUnsignedShort(-1967463183) * 868673901;
                if (303335525 * this.checkIdD == 65535) {
                    this.checkIdD = -868673901;
                }

                this.checkIdC = buf.readUnsignedShort(-1967463183) * -733942859;
                if (this.checkIdC * 1464658589 == 65535) {
                    this.checkIdC = 733942859;
                }

                this.checkMinB = buf.readInt((short) 5890) * 427533147;
                this.checkMaxB = buf.readInt((short) 5890) * 833446703;
            } else if (21 == opcode) {
                this.offsetV = buf.readInt((short) 5890) * 2017738263;
            } else if (22 == opcode) {
                this.offsetU = buf.readInt((short) 5890) * -298263215;
            } else if (23 == opcode) {
                this.width = buf.readUnsignedByte((byte) 58) * 1793813011;
                this.height = buf.readUnsignedByte((byte) 47) * 1869301453;
                this.depth = buf.readUnsignedByte((byte) 43) * 503870943;
            } else if (opcode == 24) {
                this.colorA = buf.readShort((byte) 51) * -320425453;
                this.colorB = buf.readShort((byte) 68) * -1686344611;
            } else if (opcode == 249) {
                // As in decodeOpcode, the table is created only on first use and is sized from
                // that first count.
                value = buf.readUnsignedByte((byte) 23);
                if (null == this.indexedItems) {
                    index = ArrayUtil.nextPowerOfTwo(value, -1881884299);
                    this.indexedItems = new NodeTable(index);
                }

                for (int entry = 0; entry < value; ++entry) {
                    boolean isString = buf.readUnsignedByte((byte) 89) == 1;
                    int key = buf.readMedium((byte) 43);
                    Node2 node;
                    if (isString) {
                        text = buf.readString(-1787568774);
                        node = new CacheNode(text);
                    } else {
                        node = new IntNode(buf.readInt((short) 5890));
                    }

                    this.indexedItems.put(node, key);
                }
            }
        }
    }

    /**
     * Same lookup as getModel without the guard argument: cache hit, else null if the file is not
     * loaded, else build and cache the sprite's entry.
     */
    public CacheEntry loadModelA(RenderContext renderContext, boolean alternate) {
        int modelId;
        if (alternate) {
            modelId = this.alternateModelId * 385985391;
        } else {
            modelId = this.defaultModelId * 1957934599;
        }

        // Same key layout as getModel, so both methods share cached entries for the same id and
        // context.
        int cacheKey = modelId | renderContext.contextId * -1836112165 << 29;

        CacheEntry memModel = (CacheEntry) this.context.secondaryCache.getValue((long) cacheKey);
        if (null != memModel) {
            return memModel;
        } else if (!this.context.indexStore.loadSingleFile(modelId, -277492232)) {
            return null;
        } else {
            AbstractCanvas model = SpriteDecoder.loadSprite(this.context.indexStore, modelId, 0);
            if (null != model) {
                memModel = renderContext.createEntry(model, true);
                this.context.secondaryCache.putEntry(memModel, cacheKey);
            }

            return memModel;
        }
    }

    void rebuildBounds() {
        if (null != this.boundsArray) {
            for (int i = 0; i < this.boundsArray.length; i += 2) {
                if (this.boundsArray[i] < -1522548207 * this.minX) {
                    this.minX = this.boundsArray[i] * -383291663;
                } else if (this.boundsArray[i] > -799439933 * this.maxX) {
                    this.maxX = this.boundsArray[i] * -1512635157;
                }

                if (this.boundsArray[i + 1] < -517918235 * this.minY) {
                    this.minY = -1820285971 * this.boundsArray[i + 1];
                } else if (this.boundsArray[i + 1] > 1368308007 * this.maxY) {
                    this.maxY = this.boundsArray[i + 1] * -1826412905;
                }
            }
        }

    }

    /**
     * Returns the int stored under key, or n when there is no table or no entry; a string entry
     * under key fails the IntNode cast with a ClassCastException.
     */
    public int findIntValue(int key, int n) {
        if (this.indexedItems == null) {
            return n;
        } else {
            IntNode node = (IntNode)this.indexedItems.get(key);
            if (node == null) {
                return n;
            } else {
                return 1665661521 * node.value;
            }
        }
    }

    /**
     * Same lookup and same scaled read as findIntValue.
     */
    public int findIntValueAlt(int key, int fallback) {
        if (this.indexedItems == null) {
            return fallback;
        }
        IntNode node = (IntNode) this.indexedItems.get(key);
        if (node == null) {
            return fallback;
        } else {
            return 1665661521 * node.value;
        }
    }

    /**
     * Same two-stage range test as isActive without the guard argument; returns true early
     * whenever a stage has neither of its ids set.
     */
    public boolean matchesA(IntMapper mapper) {
        int firstValue;
        if (-1 != -432330481 * this.checkIdA) {
            firstValue = mapper.mapWithFlag(this.checkIdA * -432330481, (byte) 95);
        } else {
            if (-1 == this.checkIdB * -1967513741) {
                return true;
            }

            firstValue = mapper.mapPair(-1967513741 * this.checkIdB, -952173984);
        }
        if (firstValue >= this.checkMinA * 438766613 && firstValue <= -1908353247 * this.checkMaxA) {

            boolean matched = false;
            int secondValue;
            if (-1 != this.checkIdC * 1464658589) {
                secondValue = mapper.mapWithFlag(this.checkIdC * 1464658589, (byte) 48);
            } else {
                if (303335525 * this.checkIdD == -1) {
                    return true;
                }

                secondValue = mapper.mapPair(this.checkIdD * 303335525, -47947514);
            }

            if (secondValue >= this.checkMinB * -2126261037 && secondValue <= -775896113 * this.checkMaxB) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Identical in result to matchesA for the same mapper and fields.
     */
    public boolean matchesB(IntMapper mapper) {
        int firstValue;
        if (-1 != -432330481 * this.checkIdA) {
            firstValue = mapper.mapWithFlag(this.checkIdA * -432330481, (byte) 120);
        } else {
            if (-1 == this.checkIdB * -1967513741) {
                return true;
            }

            firstValue = mapper.mapPair(-1967513741 * this.checkIdB, -1254793281);
        }
        if (firstValue >= this.checkMinA * 438766613 && firstValue <= -1908353247 * this.checkMaxA) {

            boolean matched = false;
            int secondValue;
            if (-1 != this.checkIdC * 1464658589) {
                secondValue = mapper.mapWithFlag(this.checkIdC * 1464658589, (byte) 61);
            } else {
                if (303335525 * this.checkIdD == -1) {
                    return true;
                }

                secondValue = mapper.mapPair(this.checkIdD * 303335525, -693444101);
            }

            if (secondValue >= this.checkMinB * -2126261037 && secondValue <= -775896113 * this.checkMaxB) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Identical in result to matchesA.
     */
    public boolean matchesC(IntMapper mapper) {
        int firstValue;
        if (-1 != -432330481 * this.checkIdA) {
            firstValue = mapper.mapWithFlag(this.checkIdA * -432330481, (byte) 95);
        } else {
            if (-1 == this.checkIdB * -1967513741) {
                return true;
            }

            firstValue = mapper.mapPair(-1967513741 * this.checkIdB, -1437033106);
        }
        if (firstValue >= this.checkMinA * 438766613 && firstValue <= -1908353247 * this.checkMaxA) {

            boolean matched = false;
            int secondValue;
            if (-1 != this.checkIdC * 1464658589) {
                secondValue = mapper.mapWithFlag(this.checkIdC * 1464658589, (byte) 17);
            } else {
                if (303335525 * this.checkIdD == -1) {
                    return true;
                }

                secondValue = mapper.mapPair(this.checkIdD * 303335525, -659937735);
            }

            if (secondValue >= this.checkMinB * -2126261037 && secondValue <= -775896113 * this.checkMaxB) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Returns the entry for modelIndex in the given context, keyed separately from the default and
     * alternate ids by bit 0x20000.
     */
    public CacheEntry getModelByIndex(RenderContext renderContext) {
        // Key example: context 1 and modelIndex 7 give 536870912 | 131072 | 7 = 537001991.
        CacheEntry memModel = (CacheEntry) this.context.secondaryCache.getValue((long)(-1836112165 * renderContext.contextId << 29 | 0x20000 | 1108116095 * this.modelIndex));
        if(memModel != null)
            return memModel;

        // The load result is not checked here; loadSprite runs either way, and a null sprite
        // returns null with nothing cached.
        this.context.indexStore.loadSingleFile(this.modelIndex * 1108116095, -277492232);
        AbstractCanvas sprite = SpriteDecoder.loadSprite(this.context.indexStore, this.modelIndex * 1108116095, 0);

        if(sprite != null) {
            memModel = renderContext.createEntry(sprite, true);
            // Stored under the same key value used for the lookup above, so a later call with this
            // context and index is a hit.
            this.context.secondaryCache.putEntry(memModel, (renderContext.contextId * -1836112165 << 29) | 0x20000 | (this.modelIndex * 1108116095));
        }

        return memModel;
    }

    /**
     * Same behaviour and key as loadModelA.
     */
    public CacheEntry loadModelB(RenderContext renderContext, boolean alternate) {
        int modelId;
        if (alternate) {
            modelId = this.alternateModelId * 385985391;
        } else {
            modelId = this.defaultModelId * 1957934599;
        }

        int cacheKey = modelId | renderContext.contextId * -1836112165 << 29;

        CacheEntry memModel = (CacheEntry) this.context.secondaryCache.getValue((long) cacheKey);
        if (null != memModel) {
            return memModel;
        } else if (!this.context.indexStore.loadSingleFile(modelId, -277492232)) {
            return null;
        } else {
            AbstractCanvas model = SpriteDecoder.loadSprite(this.context.indexStore, modelId, 0);
            if (null != model) {
                memModel = renderContext.createEntry(model, true);
                this.context.secondaryCache.putEntry(memModel, cacheKey);
            }

            return memModel;
        }
    }

    /**
     * Same behaviour and key as loadModelA.
     */
    public CacheEntry loadModelC(RenderContext renderContext, boolean alternate) {
        int modelId;
        if (alternate) {
            modelId = this.alternateModelId * 385985391;
        } else {
            modelId = this.defaultModelId * 1957934599;
        }

        int cacheKey = modelId | renderContext.contextId * -1836112165 << 29;

        CacheEntry memModel = (CacheEntry) this.context.secondaryCache.getValue((long) cacheKey);
        if (null != memModel) {
            return memModel;
        } else if (!this.context.indexStore.loadSingleFile(modelId, -277492232)) {
            return null;
        } else {
            AbstractCanvas model = SpriteDecoder.loadSprite(this.context.indexStore, modelId, 0);
            if (null != model) {
                memModel = renderContext.createEntry(model, true);
                this.context.secondaryCache.putEntry(memModel, cacheKey);
            }

            return memModel;
        }
    }

    /**
     * Same behaviour and key as loadModelA.
     */
    public CacheEntry loadModelD(RenderContext renderContext, boolean alternate) {
        int modelId;
        if (alternate) {
            modelId = this.alternateModelId * 385985391;
        } else {
            modelId = this.defaultModelId * 1957934599;
        }

        int cacheKey = modelId | renderContext.contextId * -1836112165 << 29;

        CacheEntry memModel = (CacheEntry) this.context.secondaryCache.getValue((long) cacheKey);
        if (null != memModel) {
            return memModel;
        } else if (!this.context.indexStore.loadSingleFile(modelId, -277492232)) {
            return null;
        } else {
            AbstractCanvas model = SpriteDecoder.loadSprite(this.context.indexStore, modelId, 0);
            if (null != model) {
                memModel = renderContext.createEntry(model, true);
                this.context.secondaryCache.putEntry(memModel, cacheKey);
            }

            return memModel;
        }
    }

    /**
     * Identical in result to matchesA.
     */
    public boolean matchesD(IntMapper mapper) {
        int firstValue;
        if (-1 != -432330481 * this.checkIdA) {
            firstValue = mapper.mapWithFlag(this.checkIdA * -432330481, (byte) 95);
        } else {
            if (-1 == this.checkIdB * -1967513741) {
                return true;
            }

            firstValue = mapper.mapPair(-1967513741 * this.checkIdB, -531469255);
        }
        if (firstValue >= this.checkMinA * 438766613 && firstValue <= -1908353247 * this.checkMaxA) {

            boolean matched = false;
            int secondValue;
            if (-1 != this.checkIdC * 1464658589) {
                secondValue = mapper.mapWithFlag(this.checkIdC * 1464658589, (byte) 87);
            } else {
                if (303335525 * this.checkIdD == -1) {
                    return true;
                }

                secondValue = mapper.mapPair(this.checkIdD * 303335525, -1834665630);
            }

            if (secondValue >= this.checkMinB * -2126261037 && secondValue <= -775896113 * this.checkMaxB) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Same key and load steps as getModelByIndex, so the two share cached entries.
     */
    public CacheEntry getModelByIndexAlt(RenderContext renderContext) {
        CacheEntry memModel = (CacheEntry) this.context.secondaryCache.getValue((long)(-1836112165 * renderContext.contextId << 29 | 0x20000 | 1108116095 * this.modelIndex));
        if(memModel != null)
            return memModel;

        this.context.indexStore.loadSingleFile(this.modelIndex * 1108116095, -277492232);
        AbstractCanvas sprite = SpriteDecoder.loadSprite(this.context.indexStore, this.modelIndex * 1108116095, 0);

        if(sprite != null) {
            memModel = renderContext.createEntry(sprite, true);
            this.context.secondaryCache.putEntry(memModel, (renderContext.contextId * -1836112165 << 29) | 0x20000 | (this.modelIndex * 1108116095));
        }
        return memModel;
    }

    void updateBoundsCache() {
        if (null != this.boundsArray) {
            for (int i = 0; i < this.boundsArray.length; i += 2) {
                if (this.boundsArray[i] < -1522548207 * this.minX) {
                    this.minX = this.boundsArray[i] * -383291663;
                } else if (this.boundsArray[i] > -799439933 * this.maxX) {
                    this.maxX = this.boundsArray[i] * -1512635157;
                }

                if (this.boundsArray[i + 1] < -517918235 * this.minY) {
                    this.minY = -1820285971 * this.boundsArray[i + 1];
                } else if (this.boundsArray[i + 1] > 1368308007 * this.maxY) {
                    this.maxY = this.boundsArray[i + 1] * -1826412905;
                }
            }
        }

    }

    /**
     * Returns the string stored under key, or the given default when there is no table or no
     * entry.
     */
    public String findString(int key, String string) {
        if (this.indexedItems == null) {
            return string;
        } else {
            CacheNode node = (CacheNode)this.indexedItems.get(key);
            if (null == node) {
                return string;
            } else {
                return (String)node.value;
            }
        }
    }

    /**
     * Same lookup as findIntValue, with fallback returned when the table or the entry is absent.
     */
    public int findIntValueFallback(int key, int fallback) {
        if (this.indexedItems == null) {
            return fallback;
        } else {
            IntNode node = (IntNode) this.indexedItems.get(key);
            if (node == null) {
                return fallback;
            } else {
                return 1665661521 * node.value;
            }
        }
    }

    /**
     * Same key and load steps as getModelByIndex; b must differ from 1655038114, since that value
     * raises an IllegalStateException both on a cache hit and after a sprite is built.
     */
    public CacheEntry getModelChecked(RenderContext renderContext, int b) { try {
        // 131072 is 0x20000, so this key matches getModelByIndex's key and the two share cached
        // entries.
        CacheEntry memModel = (CacheEntry)this.context.secondaryCache.getValue((long)(-1836112165 * renderContext.contextId << 29 | 131072 | 1108116095 * this.modelIndex));
        if (memModel != null) {
            if (b == 1655038114) {
                throw new IllegalStateException();
            } else {
                return memModel;
            }
        } else {
            this.context.indexStore.loadSingleFile(this.modelIndex * 1108116095, -277492232);
            AbstractCanvas sprite = SpriteDecoder.loadSprite(this.context.indexStore, this.modelIndex * 1108116095, 0);
            if (sprite != null) {
                if (b == 1655038114) {
                    throw new IllegalStateException();
                }

                memModel = renderContext.createEntry(sprite, true);
                this.context.secondaryCache.putEntry(memModel, renderContext.contextId * -1836112165 << 29 | 131072 | this.modelIndex * 1108116095);
            }

            return memModel;
        }
    } catch (RuntimeException e) { throw ErrorReporter.wrap(e, "pp.p(" + ')'); } }

    /**
     * Same lookup as findString: the default when no table or no entry, otherwise the stored
     * string.
     */
    public String findStringFallback(int key, String string) {
        if (this.indexedItems == null) {
            return string;
        } else {
            CacheNode node = (CacheNode) this.indexedItems.get(key);
            if (null == node) {
                return string;
            } else {
                return (String) node.value;
            }
        }
    }
}
