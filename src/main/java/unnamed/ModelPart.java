/*
 * Holds an id, three coordinates and a type byte, with each int stored times a fixed key, and
 * resolves the id to a ModelDefinition2 through DefinitionCache2. The copy methods build new
 * instances that keep the id and type but take coordinates from the caller. The remaining static
 * methods are script handlers and helpers. They pick a SceneRef from a ScriptState, move values
 * between ScriptState's int or object stacks and client fields, test grid cells, parse a decimal
 * number and rotate a coordinate inside an 8-unit block. Most methods rethrow a RuntimeException
 * wrapped by ExceptionWrapper with a short tag.
 */
package unnamed;

/**
 * A model face that emits particles: the emitter definition's id (tileZ), the three vertices of the
 * face (tileX, tileY, plane) and its type are fixed at construction; x1 to z3 are the face's
 * corners as the model's last pose placed them, read by the ParticleEmitter. Copies with new
 * vertices keep tileZ and tileType.
 */
public class ModelPart {

    public final int plane;
    public int x1;
    public int y1;
    public final int tileY;
    public ModelPart parentTile;
    public final byte tileType;
    public int z1;
    public int x2;
    public int y2;
    public int z2;
    public int x3;
    public final int tileX;
    public int y3;
    final int tileZ;
    public int z3;
    static CacheEntry[] tileCache;
    static boolean tilesLoaded;
    static int loadedCount;
    public static CachedLoader mapSource;

    /**
     * getPlaneTile, getTileAt, getBoundsTile and getDisplayTile all pass the same id, tileZ times
     * -1373586129, to DefinitionCache2.loadTypeDefinition. They differ in the trailing constant
     * they pass, and only getTileAt wraps a failure.
     */
    public ModelDefinition2 getPlaneTile() {
        return DefinitionCache2.loadTypeDefinition(tileZ * -1373586129, -1809157131);
    }

    public ModelDefinition2 getTileAt(int guard) {
        try {
            return DefinitionCache2.loadTypeDefinition(tileZ * -1373586129, -1750783254);
        } catch (RuntimeException e) {
            // The tag passed here identifies this method in the wrapped exception; the other
            // wrapping methods follow the same pattern with their own tags.
            throw ExceptionWrapper.wrapException(e, "dw.n(" + ')');
        }
    }

    /**
     * Builds a new instance rather than changing this one. It passes the constructor this
     * instance's id read back through the multiplier, its type byte unchanged and the given
     * coordinates, which the constructor encodes afresh. offsetTile and shiftTile do the same
     * without the wrapping.
     */
    ModelPart createNeighbour(int tileX, int tileY, int plane, int guard) {
        try {
            return new ModelPart(-1373586129 * this.tileZ, tileX, tileY, plane, this.tileType);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "dw.k(" + ')');
        }
    }

    // Integer fields are stored multiplied by fixed keys and decoded on read.
    ModelPart(int tileZ, int tileX, int tileY, int plane, byte tileType) {
        try {
            this.tileZ = tileZ * 1758308815;
            this.tileX = tileX * 1087381553;
            this.tileY = tileY * -561684083;
            this.plane = plane * -610172707;
            // The type byte is the one field kept as given, with no key applied.
            this.tileType = tileType;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "dw.<init>(" + ')');
        }
    }

    public ModelDefinition2 getBoundsTile() {
        return DefinitionCache2.loadTypeDefinition(tileZ * -1373586129, -2069512478);
    }

    ModelPart offsetTile(int tileX,int tileY,int plane) {
        return new ModelPart(-1373586129 * this.tileZ, tileX, tileY, plane, this.tileType);
    }

    public ModelDefinition2 getDisplayTile() {
        return DefinitionCache2.loadTypeDefinition(tileZ * -1373586129, -2013737888);
    }

    ModelPart shiftTile(int tileX, int tileY, int plane) {
        return new ModelPart(-1373586129 * this.tileZ, tileX, tileY, plane, this.tileType);
    }

    static final void executeTarget(ScriptState state, int guard) {
        try {
            SceneRef frame;
            // useSecondary selects which SceneRef the command acts on. The chosen ref's entry and
            // table, together with the state, go to ScriptCommands.setBoolFlag.
            if(state.useSecondary) {
                if(guard <= -311540892) {
                    throw new IllegalStateException();
                }

                frame = state.secondaryRef;
            } else {
                frame = state.primaryRef;
            }

            SceneRef ref = frame;
            ScriptCommands.setBoolFlag(ref.entry, ref.table, state, (byte) -47);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "dw.du(" + ')');
        }
    }

    static final void copyStateToEntity(WidgetNode widget, WidgetGroup group, ScriptState state, byte guard) {
        try {
            // Lowers the encoded stack size, then reads the four slots from the new size upward as
            // sprite id, sheet column, sheet row and owner group. Each is stored on the widget
            // times its own key.
            state.intStackSize -= 1377362708;
            widget.animatedSpriteId = state.intStack[1830323725 * state.intStackSize] * 610464175;
            widget.sheetCol = state.intStack[state.intStackSize * 1830323725 + 1] * 378958655;
            widget.sheetRow = state.intStack[state.intStackSize * 1830323725 + 2] * -771469425;
            widget.ownerGroup = 514840441 * state.intStack[1830323725 * state.intStackSize + 3];
            // Called with the widget only after all four of its fields have been assigned.
            ViewRenderer.markSessionSlot(widget, -214252942);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "dw.in(" + ')');
        }
    }

    static final void pushClientValue(ScriptState state, int guard) {
        try {
            // Grows the encoded stack size and writes client.localPlayerIndex, times -60445179,
            // into the slot just below the new size, which is the new top of the stack.
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = client.localPlayerIndex * -60445179;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "dw.vs(" + ')');
        }
    }

    public static int parseTileName(CharSequence text, int guard) {
        try {
            // Delegates to GeneralUtil.parseRadix with radix 10, so the text is read as a decimal
            // number.
            return GeneralUtil.parseRadix(text, 10, true, -1298980699);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "dw.r(" + ')');
        }
    }

    static byte checkWorldState(int code, int flags, int guard) {
        try {
            // Returns 0 when the code differs from the current kind. When it matches, returns 1 if
            // bit 0 of flags is clear and 2 if it is set.
            // guess: the diagonal object shape (11), whose two diagonals the rotation's bit 0 tells
            // apart; its callers build objects of shapes 10 and 11.
            if(ValueKind2.ELEVEN.code * 610864123 != code) {
                if(guard == -377536255) {
                    while (true) {}
                }

                return 0;
            } else {
                // Example: a matching code with flags 6 has bit 0 clear and returns 1, while flags
                // 7 returns 2.
                if((flags & 1) == 0) {
                    if(guard == -377536255) {
                        throw new IllegalStateException();
                    }

                    return 1;
                }

                return 2;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "dw.bq(" + ')');
        }
    }

    static final void pushClientString(ScriptState state, int guard) {
        try {
            // The index comes from the current int operand. An entry that is not a String fails the
            // cast and is rethrown wrapped.
            int index = state.intOperands[state.pc * -553311243];
            String value = (String) ToggleState.cachedArray[index];
            if(null == value) {
                if(guard >= 411440153) {
                    return;
                }

                // A null array entry is replaced by the empty string rather than pushed as null.
                state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = "";
            } else {
                state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = value;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "dw.bj(" + ')');
        }
    }

    static final boolean hasFlaggedTile(int[][] values, int[][] flags, int target, int startX, int startY, int endX, int endY, byte guard) {
        try {
            // Both bounds are inclusive on each axis, and every scanned index must lie inside both
            // arrays. If startX is greater than endX, or startY greater than endY, nothing is
            // scanned and the result is false.
            for(int x = startX; x <= endX; ++x) {
                if(guard != 1) {
                    throw new IllegalStateException();
                }

                for(int y = startY; y <= endY; ++y) {
                    if(guard != 1) {
                        while (true) {}
                    }

                    // A cell counts only when its value equals target and its flag is at most 1,
                    // and the scan stops at the first such cell. Example: values[2][3] equal to
                    // target with flags[2][3] of 1 returns true, while a flag of 2 there lets the
                    // scan go on.
                    if(values[x][y] == target) {
                        if(guard != 1) {
                            throw new IllegalStateException();
                        }

                        if(flags[x][y] <= 1) {
                            if(guard != 1) {
                                throw new IllegalStateException();
                            }

                            return true;
                        }
                    }
                }
            }

            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "dw.hb(" + ')');
        }
    }

    // Rotates a coordinate inside an 8-unit block by the given number of quarter turns.
    public static int rotateCoordinate(int x, int y, int rotation, int guard) {
        try {
            // Only the low two bits of rotation count, so rotation 6 acts as 2. Example with x 2
            // and y 5: turns 0 gives 2, turns 1 gives 5, turns 2 gives 7 - 2 = 5 and turns 3 gives
            // 7 - 5 = 2.
            int turns = rotation & 3;
            if(turns == 0) {
                if(guard <= 201313629) {
                    throw new IllegalStateException();
                }

                return x;
            } else if(turns == 1) {
                if(guard <= 201313629) {
                    throw new IllegalStateException();
                }

                return y;
            } else if(2 == turns) {
                if(guard <= 201313629) {
                    while (true) {}
                }

                return 7 - x;
            } else {
                return 7 - y;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "dw.n(" + ')');
        }
    }

    static final void executeTargetAlt(ScriptState state, byte guard) {
        try {
            SceneRef frame;
            // Selects the SceneRef as executeTarget does, but hands the entry, table and state to
            // NpcInfo.setFlagAlt instead of ScriptCommands.setBoolFlag.
            if(state.useSecondary) {
                if(guard >= -3) {
                    while (true) {}
                }

                frame = state.secondaryRef;
            } else {
                frame = state.primaryRef;
            }

            SceneRef ref = frame;
            NpcInfo.setFlagAlt(ref.entry, ref.table, state, -814920803);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "dw.ft(" + ')');
        }
    }

}
