/*
 * Loads one ConditionRequirement per file slot of an archive group and sums the costs of those
 * whose bound check passes for a given IntMapper. The constructor sizes the store from the
 * archive's slot count. When asked to load, it decodes each file into a definition that points
 * back at this store. The static methods are script handlers that move values between a
 * ScriptState's stacks and other subsystems.
 */
package unnamed;

public class DefinitionStore {
    /**
     * Stays null unless the constructor was told to load, while count is set either way. Summing
     * over an unloaded store with a nonzero count therefore fails on the first read.
     */
    ConditionRequirement[] definitions;
    int count;
    final IndexedCache archive;
    public static ModelCache2 sharedLoader;
    public static ModelCache2 configCache;

    /**
     * Visits indices 0 to count - 1 and adds the cost of each definition whose anyMeetsUpperBound
     * passes for the mapper. An empty store returns 0.
     */
    int countMatching(IntMapper mapper, int check) {
        try {
            int total = 0;

            for (int i = 0; i < -585727231 * this.count; ++i) {
                if (check == -510692387) {
                    throw new IllegalStateException();
                }

                ConditionRequirement definition = this.getDefinition(i, 911917926);
                if (definition.anyMeetsUpperBound(mapper, -2004143901)) {
                    if (check == -510692387) {
                        while (true) {}
                    }

                    total += -1221800365 * definition.cost;
                }
            }

            return total;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("qv.k(").append(')').toString());
        }
    }

    /**
     * A plain array read, where an out-of-range id throws and is rethrown wrapped with this
     * method's tag.
     */
    public ConditionRequirement getDefinition(int id, int check) {
        try {
            return this.definitions[id];
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("qv.n(").append(')').toString());
        }
    }

    /**
     * Does the same read as getDefinition without the wrapping handler.
     */
    public ConditionRequirement getDefinitionAt(int id) {
        return this.definitions[id];
    }

    /**
     * Computes the same sum as countMatching without the wrapping handler.
     */
    int countAll(IntMapper mapper) {
        int total = 0;

        for (int i = 0; i < -585727231 * this.count; ++i) {
            ConditionRequirement definition = this.getDefinition(i, 911917926);
            if (definition.anyMeetsUpperBound(mapper, -2101884984)) {
                total += -1221800365 * definition.cost;
            }
        }

        return total;
    }

    /**
     * A null archive gives a count of 0 and, when loading, an empty array. Every slot gets a
     * definition even when its file read returns null, and that definition then keeps its
     * constructed defaults.
     */
    public DefinitionStore(Status status, Language language, IndexedCache archive, boolean load) {
        try {
            this.archive = archive;
            if (null != this.archive) {
                this.count = this.archive.getFileSlots(-1551492579 * BitMode.mode35.id, -1527705363) * 1324514561;
            } else {
                this.count = 0;
            }

            if (load) {
                this.definitions = new ConditionRequirement[this.count * -585727231];

                for (int i = 0; i < this.count * -585727231; ++i) {
                    byte[] data;
                    // Reads while holding the archive's monitor, so they do not overlap other
                    // blocks synchronized on the same archive object.
                    synchronized (this.archive) {
                        data = this.archive.getFile(-1551492579 * BitMode.mode35.id, i, -721375567);
                    }

                    ConditionRequirement definition = new ConditionRequirement();
                    if (null != data) {
                        definition.decode(new ByteBuffer2(data), (byte) -40);
                    }

                    // Runs for decoded and empty definitions alike, before the definition is
                    // stored.
                    definition.resetDescription((byte) -7);
                    this.definitions[i] = definition;
                    this.definitions[i].lookup = this;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("qv.<init>(").append(')').toString());
        }
    }

    /**
     * Uses the current instruction's int operand as a slot in ToggleState.cachedArray and pushes
     * that Long, or -1 when the slot is empty. A slot holding another type throws
     * ClassCastException, which is rethrown wrapped.
     */
    static final void pushLongStatic(ScriptState state, int check) {
        try {
            int slot = state.intOperands[-553311243 * state.pc];
            Long value = (Long) ToggleState.cachedArray[slot];
            if (value == null) {
                if (check <= 748930297) {
                    while (true) {}
                }

                state.longStack[(state.longStackSize += 1038383731) * 1519499963 - 1] = -1L;
            } else {
                state.longStack[(state.longStackSize += 1038383731) * 1519499963 - 1] = value;
            }
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("qv.bo(").append(')').toString());
        }
    }

    /**
     * Chooses the secondary or primary SceneRef and passes its entry, its table and the state to
     * ValueKind.setFlag, which does the work.
     */
    static final void setFlagOnActive(ScriptState state, byte check) {
        try {
            SceneRef current;
            if (state.useSecondary) {
                if (check == 7) {
                    return;
                }

                current = state.secondaryRef;
            } else {
                current = state.primaryRef;
            }

            ValueKind.setFlag(current.entry, current.table, state, 2142505618);
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("qv.hf(").append(')').toString());
        }
    }

    /**
     * Pops a packed id. The widget lookup uses the whole id and the table lookup uses its upper
     * bits, so id 327683 (5 * 65536 + 3) indexes cachedEntries[5].
     */
    static final void setDisplayNameById(ScriptState state, int check) {
        try {
            int id = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
            WorldPosition.setDisplayName(OpcodeMapper.getCachedEntry(id, (short) -18794), ObjectRegistry.cachedEntries[id >> 16], state, -881535807);
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("qv.jf(").append(')').toString());
        }
    }

    /**
     * Pushes 1 when the feature states report enabled, else 0, and pops nothing.
     */
    static final void pushBooleanCheck(ScriptState state, byte check) {
        try {
            int[] stack = state.intStack;
            int top = (state.intStackSize -= 1803142971) * 1830323725 - 1;
            int flag;
            if (ClientRuntime.sessionManager.featureStates.isEnabled(-2144866861)) {
                if (check == 1) {
                    return;
                }

                flag = 1;
            } else {
                flag = 0;
            }

            stack[top] = flag;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("qv.apl(").append(')').toString());
        }
    }

    /**
     * Sorts the whole keys array, moving values in step, over the range 0 to length - 1. An empty
     * array passes a high bound of -1.
     */
    public static void sortByKeys(int[] keys, Object[] values, short check) {
        try {
            Limits.sortPairs(keys, values, 0, keys.length - 1, 1560564721);
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("qv.a(").append(')').toString());
        }
    }

    /**
     * Uses four popped values: packed coordinate, height, base step and rate of the camera focus.
     * The coordinates are made relative to the world view's base tile.
     */
    static final void setDestination(ScriptState state, int check) {
        try {
            state.intStackSize -= 1377362708;
            // Reads the four operands from consecutive slots starting at the new stack top, so
            // packed is the deepest of them.
            int packed = state.intStack[state.intStackSize * 1830323725];
            int height = state.intStack[state.intStackSize * 1830323725 + 1];
            int baseStep = state.intStack[state.intStackSize * 1830323725 + 2];
            int rate = state.intStack[state.intStackSize * 1830323725 + 3];
            TileCoord base = client.worldView.getBase(-336879668);
            // packed coordinate: x in bits 14..27, y in bits 0..13
            int localX = (packed >> 14 & 16383) - base.localX * -922054931;
            // For example, packed (10 << 14) | 20 gives x 10 and y 20 before the base tile offsets
            // are subtracted.
            int localY = (packed & 16383) - base.localY * 1064945547;
            // Multiplies the height by 4 through the shift before it is passed on.
            Node2.setCameraFocus(localX, localY, height << 2, baseStep, rate, false, -730193467);
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("qv.agh(").append(')').toString());
        }
    }

    /**
     * Chooses the SceneRef as setFlagOnActive does and hands its entry, table and the state to
     * LoginController2.executeSetBoolOp.
     */
    static final void runScriptCommand(ScriptState state, int check) {
        try {
            SceneRef current;
            if (state.useSecondary) {
                if (check >= -118303495) {
                    throw new IllegalStateException();
                }

                current = state.secondaryRef;
            } else {
                current = state.primaryRef;
            }

            LoginController2.executeSetBoolOp(current.entry, current.table, state, 47849115);
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("qv.cu(").append(')').toString());
        }
    }
}
