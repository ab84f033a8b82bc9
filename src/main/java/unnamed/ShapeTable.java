/*
 * Reads a count-prefixed list of entries from a ByteBuffer2, each a type byte plus a point packed
 * from two unsigned shorts, and replays it onto a SceneObjectSlot. The slot is moved to the first
 * point, then its entity's path arrays receive every point in reverse order, each with a flag
 * chosen by its type. The three draw methods share that logic and differ in the constant they pass
 * to moveTo and in guard checks and wrapping. The static methods are script handlers working on a
 * ScriptState's int stack: a character width lookup, a widget refresh, a bounding box over
 * capsules, a definition check and a batch of twelve client settings, plus a chat-message helper.
 */
package unnamed;

public class ShapeTable {

    /**
     * These constants name the type codes 0 and 2 that the draw loops test as literals.
     */
    static final int   TYPE_TWO  = 2;
    /**
     * Holds the type byte of each entry, 0 to 255 as read, in file order; values holds the point
     * at the same index.
     */
    final        int[] keys;
    static final int   TYPE_ZERO = 0;
    final        int[] values;

    ShapeTable(ByteBuffer2 buffer) {
        try {
            // The count sizes both arrays before any entry is read, so keys and values always have
            // equal length, and a count of 0 leaves them empty.
            int count = buffer.readSmallUnsigned((short) -1349);
            this.keys = new int[count];
            this.values = new int[count];

            for (int index = 0; index < count; ++index) {
                int type = buffer.readUnsignedByte((byte) 92);
                this.keys[index] = type;
                int high = buffer.readUnsignedShort(-1967463183);
                int low = buffer.readUnsignedShort(-1967463183);
                // Two shorts packed into one int, the first read in the upper half.
                int packed = low + (high << 16);
                // Example: high 3 and low 5 pack to 3 * 65536 + 5 = 196613.
                this.values[index] = packed;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "dy.<init>(" + ')');
        }
    }

    void drawShapeWithFlags(SceneObjectSlot effect, int id, int guard) {
        try {
            // The table needs at least one entry: with empty arrays, values[0] throws
            // ArrayIndexOutOfBoundsException before anything is moved.
            int first = this.values[0];
            // The first point is split back into its upper and lower 16 bits to place the slot
            // before its entity is fetched.
            effect.moveTo(id, first >>> 16, first & '\uffff', (short) -22567);
            Target target = effect.getEntity(65280);
            // Resetting the counter makes the path start at slot 0 on every call, overwriting any
            // earlier path instead of appending to it.
            target.idleCounter = 0;

            // Walks the entries from last to first, so the path is written in reverse. With three
            // entries, entry 2 goes to slot 0, entry 1 to slot 1, and entry 0, the same point the
            // slot was moved to, to slot 2.
            for (int index = this.keys.length - 1; index >= 0; --index) {
                if (guard <= 1952991907) {
                    while (true) {}
                }

                int type = this.keys[index];
                int packed = this.values[index];
                target.pathXs[2000080283 * target.idleCounter] = packed >> 16;
                target.pathYs[2000080283 * target.idleCounter] = packed & '\uffff';
                // ONE is the default, so any type other than 0 and 2 gets it; type 1 and type 7,
                // for example, both produce EnumValue.ONE.
                byte flag = EnumValue.ONE.value;
                if (0 == type) {
                    if (guard <= 1952991907) {
                        return;
                    }

                    flag = EnumValue.ZERO.value;
                } else if (type == 2) {
                    if (guard <= 1952991907) {
                        throw new IllegalStateException();
                    }

                    flag = EnumValue.TWO.value;
                }

                target.pathFlags[target.idleCounter * 2000080283] = flag;
                // The encoded counter moves on only after all three arrays are written for this
                // entry, so each entry's x, y and flag share one slot.
                target.idleCounter -= 1307651949;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "dy.n(" + ')');
        }
    }

    /**
     * Performs the same replay as drawShapeWithFlags without guard checks or exception wrapping,
     * so an empty table's ArrayIndexOutOfBoundsException escapes unwrapped. Apart from that, the
     * constant passed to moveTo differs.
     */
    void drawShape(SceneObjectSlot effect, int id) {
        int first = this.values[0];
        effect.moveTo(id, first >>> 16, first & '\uffff', (short) 42);
        Target target = effect.getEntity(65280);
        target.idleCounter = 0;

        for (int index = this.keys.length - 1; index >= 0; --index) {
            int type = this.keys[index];
            int packed = this.values[index];
            // The upper half goes to pathXs and the lower 16 bits to pathYs, mirroring how the
            // constructor packed them.
            target.pathXs[target.idleCounter * 2000080283] = packed >> 16;
            target.pathYs[target.idleCounter * 2000080283] = packed & '\uffff';
            byte flag = EnumValue.ONE.value;
            if (0 == type) {
                flag = EnumValue.ZERO.value;
            } else if (type == 2) {
                flag = EnumValue.TWO.value;
            }

            target.pathFlags[2000080283 * target.idleCounter] = flag;
            target.idleCounter -= 1307651949;
        }

    }

    /**
     * Identical to drawShape apart from the constant passed to moveTo.
     */
    void drawShapeOutline(SceneObjectSlot effect, int id) {
        int first = this.values[0];
        effect.moveTo(id, first >>> 16, first & '\uffff', (short) -2615);
        Target target = effect.getEntity(65280);
        target.idleCounter = 0;

        for (int index = this.keys.length - 1; index >= 0; --index) {
            int type = this.keys[index];
            int packed = this.values[index];
            target.pathXs[target.idleCounter * 2000080283] = packed >> 16;
            target.pathYs[target.idleCounter * 2000080283] = packed & '\uffff';
            byte flag = EnumValue.ONE.value;
            if (0 == type) {
                flag = EnumValue.ZERO.value;
            } else if (type == 2) {
                flag = EnumValue.TWO.value;
            }

            target.pathFlags[2000080283 * target.idleCounter] = flag;
            target.idleCounter -= 1307651949;
        }

    }

    public static void sendMessage(String message, byte guard) {
        try {
            // Posts message through SoundSettings.addMessage, with zero for both leading ints and
            // empty strings for the three text arguments before it.
            SoundSettings.addMessage(0, 0, "", "", "", message, -593636481);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "dy.k(" + ')');
        }
    }

    static final void lookupCharWidth(ScriptState state, int guard) {
        try {
            // Lowers the encoded size and reads the font id at the new size and the character just
            // above it. A single result is then written as the new top entry.
            int fontId = state.intStack[(state.intStackSize -= 688681354) * 1830323725];
            int character = state.intStack[1 + state.intStackSize * 1830323725];
            // A character of -1 skips the font lookup and pushes -1 as the width. Any other value
            // is cast to char, so only its low 16 bits reach charWidth.
            if (character == -1) {
                if (guard >= -656181571) {
                    return;
                }

                state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = -1;
            } else {
                state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = StateBase.sharedHolder.fontFor(fontId, -793749631).charWidth((char) character, (byte) -94);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "dy.adc(" + ')');
        }
    }

    static final void refreshWidget(ScriptState state, byte guard) {
        try {
            // Subtracts the negated push step, the reverse of a push, and reads the freed slot as
            // the widget argument. The client ping is sent only after refreshWidget returns.
            ClientRuntime.sessionManager.refreshWidget(ClientRuntime.sessionManager.current, state.intStack[(state.intStackSize -= -1803142971) * 1830323725], 343327536);
            Alignment.sendClientPing((byte) -13);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "dy.akw(" + ')');
        }
    }

    /**
     * Computes the axis-aligned box around every active capsule, each taken as a segment from
     * start to end widened by radius on all sides. It then pushes a found flag, then minX, minY,
     * maxX and maxY. With no tiles array or no active capsule, it pushes 0 followed by four zeros.
     */
    static final void computeBounds(Effect group, ScriptState state, byte guard) {
        try {
            boolean found = false;
            int minX = 0;
            int minY = 0;
            int maxX = 0;
            int maxY = 0;
            if (null != group.tiles) {
                if (guard >= 8) {
                    while (true) {}
                }

                for (int index = 0; index < group.tiles.length; ++index) {
                    if (guard >= 8) {
                        while (true) {}
                    }

                    Capsule capsule = group.tiles[index];
                    if (capsule.active) {
                        if (guard >= 8) {
                            while (true) {}
                        }

                        int lowX;
                        int highX;
                        // Orders the ends on each axis so the low value is always the smaller.
                        // Example: startX 10, endX 4 and radius 2 give lowX 2 and highX 12, and
                        // startY 20 with endY 30 gives lowY 18 and highY 32.
                        if (capsule.endX < capsule.startX) {
                            if (guard >= 8) {
                                return;
                            }

                            lowX = capsule.endX - capsule.radius;
                            highX = capsule.startX + capsule.radius;
                        } else {
                            lowX = capsule.startX - capsule.radius;
                            highX = capsule.endX + capsule.radius;
                        }

                        int lowY;
                        int highY;
                        if (capsule.endY < capsule.startY) {
                            if (guard >= 8) {
                                return;
                            }

                            lowY = capsule.endY - capsule.radius;
                            highY = capsule.startY + capsule.radius;
                        } else {
                            lowY = capsule.startY - capsule.radius;
                            highY = capsule.endY + capsule.radius;
                        }

                        // The first active capsule sets all four bounds outright, since the zero
                        // starting values are not real bounds; later capsules only widen them.
                        // Example: a second capsule with lowX -1 moves minX from 2 to -1.
                        if (found) {
                            if (guard >= 8) {
                                return;
                            }

                            if (lowX < minX) {
                                if (guard >= 8) {
                                    return;
                                }

                                minX = lowX;
                            }
                        } else {
                            minX = lowX;
                        }

                        if (found) {
                            if (guard >= 8) {
                                while (true) {}
                            }

                            if (lowY < minY) {
                                if (guard >= 8) {
                                    return;
                                }

                                minY = lowY;
                            }
                        } else {
                            minY = lowY;
                        }

                        if (found) {
                            if (highX > maxX) {
                                if (guard >= 8) {
                                    return;
                                }

                                maxX = highX;
                            }
                        } else {
                            maxX = highX;
                        }

                        if (found) {
                            if (guard >= 8) {
                                return;
                            }

                            if (highY > maxY) {
                                if (guard >= 8) {
                                    throw new IllegalStateException();
                                }

                                maxY = highY;
                            }
                        } else {
                            maxY = highY;
                        }

                        found = true;
                    }
                }
            }

            int[] stack = state.intStack;
            int slot = (state.intStackSize -= 1803142971) * 1830323725 - 1;
            byte flag;
            if (found) {
                if (guard >= 8) {
                    throw new IllegalStateException();
                }

                flag = 1;
            } else {
                flag = 0;
            }

            // The flag is pushed first, so after the five pushes maxY is the top entry and the
            // flag is the deepest.
            stack[slot] = flag;
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = minX;
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = minY;
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = maxX;
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = maxY;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "dy.ari(" + ')');
        }
    }

    static void isMatchingType(ScriptState state, int guard) {
        try {
            int[] stack = state.intStack;
            // Reads the top entry in place as a definition id and overwrites that same slot with 1
            // or 0 according to meetsAllChecks, leaving the stack size unchanged.
            int slot = 1830323725 * state.intStackSize - 1;

            int result;
            if (ModelStore.definitionStore.getDefinition(state.intStack[state.intStackSize * 1830323725 - 1], 911917926).meetsAllChecks(SceneLoader.lookupSource, client.localContext, -2136036097)) {
                if (guard >= -1112022365) {
                    return;
                }

                result = 1;
            } else {
                result = 0;
            }

            stack[slot] = result;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "dy.w(" + ')');
        }
    }

    static final void loadClientSettings(ScriptState state, int guard) {
        try {
            // Lowers the encoded size once and reads twelve values from the new size upward,
            // offsets 0 to 11. Each is stored into a static field times its own key.
            state.intStackSize -= -162879172;
            // Both resets run before any settings field is assigned.
            ArraySorter.resetClientState(1068326852);
            OverlayWidget.clearCaches(1420280238);
            ChatSender.pendingCount = -1443862001 * state.intStack[1830323725 * state.intStackSize];
            MessageUtil.accumulator = 1611644761 * state.intStack[state.intStackSize * 1830323725 + 1];
            NameRegistry.highlightColor = -1649687541 * state.intStack[2 + 1830323725 * state.intStackSize];
            FileStore.sharedCounter = 212362531 * state.intStack[3 + 1830323725 * state.intStackSize];
            ModelSlotCache.version = -1806206755 * state.intStack[4 + 1830323725 * state.intStackSize];
            FrameSequence.instanceCount = -2079974323 * state.intStack[5 + 1830323725 * state.intStackSize];
            ShapeMaskTable.selectedIndex = 1024783995 * state.intStack[6 + 1830323725 * state.intStackSize];
            WidgetGroup.nextSerial = -2142507215 * state.intStack[state.intStackSize * 1830323725 + 7];
            ObjectDefinition.cacheGeneration = 667206395 * state.intStack[8 + 1830323725 * state.intStackSize];
            PlayerUpdater.pendingCount = -20565879 * state.intStack[9 + state.intStackSize * 1830323725];
            ClientSettings.pendingMode = -1581516633 * state.intStack[10 + 1830323725 * state.intStackSize];
            ConfigType.counter = 428555055 * state.intStack[11 + state.intStackSize * 1830323725];
            // Six of the new values, read back through their own multipliers, are passed to
            // primaryArchive.loadSingleFile. The last of them is also loaded from
            // ValueKind.archive, so it reaches two archives.
            RegionMatcher.primaryArchive.loadSingleFile(1983848309 * ModelSlotCache.version, -277492232);
            RegionMatcher.primaryArchive.loadSingleFile(FrameSequence.instanceCount * 1452702853, -277492232);
            RegionMatcher.primaryArchive.loadSingleFile(-1576372045 * ShapeMaskTable.selectedIndex, -277492232);
            RegionMatcher.primaryArchive.loadSingleFile(WidgetGroup.nextSerial * 1407781329, -277492232);
            RegionMatcher.primaryArchive.loadSingleFile(1621030963 * ObjectDefinition.cacheGeneration, -277492232);
            RegionMatcher.primaryArchive.loadSingleFile(-157684785 * ConfigType.counter, -277492232);
            ValueKind.archive.loadSingleFile(ConfigType.counter * -157684785, -277492232);
            // Drops these cached objects now that the settings have changed. customFont is set last,
            // only after every assignment and store has completed.
            SpawnInfo.sharedPainter = null;
            MovementHelper.resourceStore = null;
            NpcInfo.cornerLeft = null;
            ScriptOps2.sharedSprite = null;
            ScriptRunner.edgeSprite = null;
            RenderUtil.cacheLoader = null;
            ScriptOps.cornerRight = null;
            SceneOps.modelCache = null;
            GameFlags.customFont = true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "dy.afo(" + ')');
        }
    }

}
