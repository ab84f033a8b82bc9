/*
 * Keeps a grid of bit flags per level and tile and answers tile tests against it. It also holds
 * static helpers that refresh the scene objects on a tile and run two script stack operations. The
 * bounded queries read bit 2 on level 1 or level 3 and return false for coordinates outside the
 * grid. adjustLevel, canReach and isLevelVisible index without bounds checks and combine bit 2 on
 * levels 0 and 1 with bits 8 and 16 on the requested level. Within this class the grid is only
 * ever zeroed; flags is public, so callers fill it directly.
 */
package unnamed;

public class CollisionMap {
    static final int FLAG_SOLID = 2;
    public static final int FLAG_BLOCKED = 2;
    static final int LEVEL_BASE = 1;
    static final int FLAG_OCCUPIED = 16;
    public static final int FLAG_WATER = 4;
    static final int LEVEL_TWO = 2;
    public static final int FLAG_ROOF = 8;
    /**
     * Indexed [level][x][y]. Every level and column has the same size because the constructor
     * builds the array in one allocation, and the clearing loops rely on that by taking their
     * bounds from flags[0] and flags[0][0].
     */
    public byte[][][] flags;

    /**
     * Tests bit 2 of level 1 at the tile; negative or too-large coordinates give false rather than
     * an index error. Example: flags[1][3][4] = 6 gives 6 & 2 = 2, so true, while a value of 4
     * gives false.
     */
    public boolean isBridge(int x, int y, byte guard) {
        try {
            if (x >= 0 && y >= 0) {
                if (guard <= 1) {
                    while (true) {}
                }
                if (x < this.flags[1].length) {
                    if (y < this.flags[1][x].length) {
                        return (this.flags[1][x][y] & 2) != 0;
                    }
                    if (guard <= 1) {
                        throw new IllegalStateException();
                    }
                }
            }
            return false;
        } catch (RuntimeException e) {
            // Any runtime failure, such as flags having fewer than two levels, is rethrown as
            // whatever ErrorReporter.wrap returns for the exception and the tag string; the other
            // catch blocks in this file follow the same pattern.
            throw ErrorReporter.wrap(e, new StringBuilder().append("lb.d(").append(')').toString());
        }
    }

    /**
     * Same bit 2 test as isBridge but on level 3, so flags must have at least four levels or
     * flags[3] throws; isBlockedTop, isBlockedFloor, isBlockedMid and isBlockedWithLevel compute
     * the identical result.
     */
    public boolean isBlocked(int x, int y) {
        return x>=0&&y>=0&&x<this.flags[3].length&&y<this.flags[3][x].length?(this.flags[3][x][y]&2)!=0:false;
    }

    /**
     * Computes an effective level for a tile: 0 when bit 8 is set at (level, x, y), one lower when
     * level is above 0 and bit 2 is set on level 1 at the same x and y, otherwise the level
     * unchanged. Coordinates are not range-checked, so out-of-grid input fails through the
     * wrapper. Example: level 3 with only flags[1][x][y] = 2 gives 2, a single step down, not 0.
     */
    int adjustLevel(int level, int x, int y, byte guard) {
        try {
            if ((this.flags[level][x][y] & 8) != 0) {
                if (guard <= 2) {
                    throw new IllegalStateException();
                }
                return 0;
            }
            // Level 0 skips the level-1 test, so with bit 8 clear it stays 0.
            if (level > 0) {
                if (guard <= 2) {
                    throw new IllegalStateException();
                }
                if (0 != (this.flags[1][x][y] & 2)) {
                    if (guard <= 2) {
                        throw new IllegalStateException();
                    }
                    return level - 1;
                }
            }
            return level;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("lb.r(").append(')').toString());
        }
    }

    /**
     * Identical to isBlockedLower and to the level-1 test in isBridge, without exception wrapping.
     */
    public boolean isBlockedLevelOne(int x, int y) {
        return x>=0&&y>=0&&x<this.flags[1].length&&y<this.flags[1][x].length?(this.flags[1][x][y]&2)!=0:false;
    }

    /**
     * Decides in a fixed order: bit 2 on level 0 at the tile returns true whatever the levels,
     * then bit 16 on endLevel returns false, and only after both does the effective level of
     * endLevel from adjustLevel have to equal startLevel. Example: with startLevel 1, endLevel 2,
     * flags[0] and flags[2] at the tile both 0 and flags[1] at the tile 2, adjustLevel gives 1, so
     * the result is true; with startLevel 2 it is false.
     */
    public boolean isLevelVisible(int startLevel, int endLevel, int x, int idx, int guard) {
        try {
            if (0 != (this.flags[0][x][idx] & 2)) {
                if (guard == -80946932) {
                    throw new IllegalStateException();
                }
                return true;
            }
            if ((this.flags[endLevel][x][idx] & 16) != 0) {
                if (guard == -80946932) {
                    throw new IllegalStateException();
                }
                return false;
            }
            return this.adjustLevel(endLevel, x, idx, (byte) 91) == startLevel;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("lb.b(").append(')').toString());
        }
    }

    /**
     * Allocates depth by width by height zeroed bytes. Because the queries index levels 1 and 3
     * directly, a depth below 4 makes the level-3 queries throw.
     */
    public CollisionMap(int depth, int width, int height) {
        try {
            this.flags = new byte[depth][width][height];
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("lb.<init>(").append(')').toString());
        }
    }

    /**
     * Writes 0 into every cell, the same work as clear and clearAll; the array itself is kept, so
     * the grid size never changes after construction.
     */
    public void reset() {
        for(int level = 0; level < this.flags.length; ++level) {
            for(int x = 0; x < this.flags[0].length; ++x) {
                for(int y = 0; y < this.flags[0][0].length; ++y) {
                    this.flags[level][x][y] = 0;
                }
            }
        }

    }

    public void clear() {
        for(int level = 0; level < this.flags.length; ++level) {
            for(int x = 0; x < this.flags[0].length; ++x) {
                for(int y = 0; y < this.flags[0][0].length; ++y) {
                    this.flags[level][x][y] = 0;
                }
            }
        }

    }

    /**
     * Gives the same level-3 bit 2 result as isBlocked for in-range tiles and false otherwise,
     * with failures wrapped.
     */
    public boolean isBlockedWithLevel(int x, int y, int tag) {
        try {
            if (x >= 0) {
                if (tag >= -1710327653) {
                    throw new IllegalStateException();
                }
                if (y >= 0 && x < this.flags[3].length) {
                    if (tag >= -1710327653) {
                        throw new IllegalStateException();
                    }
                    if (y < this.flags[3][x].length) {
                        return (this.flags[3][x][y] & 2) != 0;
                    }
                }
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("lb.k(").append(')').toString());
        }
    }

    public boolean isBlockedTop(int x, int y) {
        return x>=0&&y>=0&&x<this.flags[3].length&&y<this.flags[3][x].length?(this.flags[3][x][y]&2)!=0:false;
    }

    public boolean isBlockedFloor(int x, int y) {
        return x>=0&&y>=0&&x<this.flags[3].length&&y<this.flags[3][x].length?(this.flags[3][x][y]&2)!=0:false;
    }

    public boolean isBlockedMid(int x, int y) {
        return x>=0&&y>=0&&x<this.flags[3].length&&y<this.flags[3][x].length?(this.flags[3][x][y]&2)!=0:false;
    }

    /**
     * Zeroes every cell like reset, with failures passed through ErrorReporter.wrap.
     */
    public void clearAll(int guard) {
        try {
            for(int level = 0; level < this.flags.length; ++level) {
                if (guard >= 752856202) {
                    throw new IllegalStateException();
                }

                for(int x = 0; x < this.flags[0].length; ++x) {
                    if (guard >= 752856202) {
                        while (true) {}
                    }

                    for(int y = 0; y < this.flags[0][0].length; ++y) {
                        if (guard >= 752856202) {
                            while (true) {}
                        }

                        this.flags[level][x][y] = 0;
                    }
                }
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("lb.n(").append(')').toString());
        }
    }

    public boolean isBlockedLower(int x, int y) {
        return x>=0&&y>=0&&x<this.flags[1].length&&y<this.flags[1][x].length?(this.flags[1][x][y]&2)!=0:false;
    }

    /**
     * Unlike isLevelVisible, failures here are not wrapped, so an out-of-range index surfaces as a
     * plain ArrayIndexOutOfBoundsException.
     */
    public boolean canReach(int startLevel, int endLevel, int x, int y) {
        // Same rule as isLevelVisible: level-0 bit 2 wins, then bit 16 excludes, then adjusted
        // levels must match.
        return 0!=(this.flags[0][x][y]&2)?true:((this.flags[endLevel][x][y]&16)!=0?false:(this.adjustLevel(endLevel, x, y, (byte) 7)==startLevel));
    }

    /**
     * Computes the same effective level as adjustLevel in one conditional expression without
     * wrapping. Example: level 2 with flags[2][x][y] = 8 gives 0 whatever level 1 holds.
     */
    int adjustLevelQuick(int level, int x, int y) {
        return (this.flags[level][x][y] & 8) != 0 ? 0 : (level > 0 && 0 != (this.flags[1][x][y] & 2) ? level - 1 : level);
    }

    /**
     * Refreshes the scene objects of one kind at a tile: type 0 covers both wall slots, 1 wall
     * decorations, 2 scene objects and 3 floor decorations, and other types do nothing. An object
     * of the matching animated class gets animationId through forceLoad on its animation holder.
     * Any other object is redrawn by ExperienceTable.drawSceneTile with its id, rotation and
     * shape.
     */
    public static void applyLocations(int level, int x, int y, int type, int shape, int rotation, int animationId, byte guard) {
        try {
            if (x >= 0) {
                if (guard != 8) {
                    while (true) {}
                }
                if (y >= 0) {
                    if (guard != 8) {
                        throw new IllegalStateException();
                    }
                    // The upper bounds are size minus one, so the last column and row are never
                    // processed; with a size of 104, x runs only up to 102.
                    if (x < client.worldView.getSizeX(-1724332155) - 1) {
                        if (guard != 8) {
                            while (true) {}
                        }
                        if (y < client.worldView.getSizeY((byte) -88) - 1) {
                            if (guard != 8) {
                                return;
                            }
                            // With no scene loaded there are no objects to look up, so the call
                            // ends here.
                            if (client.worldView.getScene((byte) 45) == null) {
                                if (guard != 8) {
                                    return;
                                }
                                return;
                            }
                            if (0 == type) {
                                if (guard != 8) {
                                    while (true) {}
                                }
                                // The primary and secondary walls are looked up on the same level
                                // and tile and handled independently, so one call can update two
                                // wall objects.
                                Drawable primary = (Drawable) client.worldView.getScene((byte) -4).getWallObject(level, x, y, -595251323);
                                Drawable secondary = (Drawable) client.worldView.getScene((byte) 6).getWallObjectAlt(level, x, y, -1609396023);
                                if (null != primary) {
                                    if (guard != 8) {
                                        throw new IllegalStateException();
                                    }
                                    // Shape 2 leaves the primary wall untouched; the secondary
                                    // wall below has no shape check.
                                    if (2 != shape) {
                                        if (primary instanceof DirectionTable) {
                                            if (guard != 8) {
                                                return;
                                            }
                                            ((DirectionTable) primary).animator.forceLoad(animationId, -1515120299);
                                        } else {
                                            ExperienceTable.drawSceneTile(level, type, x, y, primary.getId(-2041174573), rotation, shape, animationId, -207650449);
                                        }
                                    }
                                }
                                if (secondary != null) {
                                    if (guard != 8) {
                                        while (true) {}
                                    }
                                    if (secondary instanceof DirectionTable) {
                                        if (guard != 8) {
                                            while (true) {}
                                        }
                                        ((DirectionTable) secondary).animator.forceLoad(animationId, -1515120299);
                                    } else {
                                        ExperienceTable.drawSceneTile(level, type, x, y, secondary.getId(-2041174573), rotation, shape, animationId, -566548191);
                                    }
                                }
                            } else if (1 == type) {
                                Drawable decoration = (Drawable) client.worldView.getScene((byte) 36).getWallDecoration(level, x, y, 1483279945);
                                if (decoration != null) {
                                    if (guard != 8) {
                                        return;
                                    }
                                    if (decoration instanceof ActorEntity) {
                                        ((ActorEntity) decoration).state.forceLoad(animationId, -1515120299);
                                    } else {
                                        // The id is read once and reused because shape 8 draws
                                        // twice.
                                        int id = decoration.getId(-2041174573);
                                        // Shapes 4 and 5 both reach the final call with the
                                        // rotation as given. Shapes 6, 7 and 8 draw with rotations
                                        // shifted into the 4 to 7 range, and any other shape draws
                                        // nothing. Every one of these draws passes shape 4.
                                        if (shape != 4) {
                                            if (guard != 8) {
                                                while (true) {}
                                            }
                                            if (5 != shape) {
                                                if (6 == shape) {
                                                    if (guard != 8) {
                                                        throw new IllegalStateException();
                                                    }
                                                    ExperienceTable.drawSceneTile(level, type, x, y, id, rotation + 4, 4, animationId, -706265359);
                                                    return;
                                                }
                                                if (7 == shape) {
                                                    if (guard != 8) {
                                                        throw new IllegalStateException();
                                                    }
                                                    // + binds tighter than &, so this is ((rotation + 2)
                                                    // & 3) + 4. Rotation 3 gives (5 & 3) + 4 = 5, and
                                                    // rotation 0 gives 6.
                                                    ExperienceTable.drawSceneTile(level, type, x, y, id, (rotation + 2 & 3) + 4, 4, animationId, -1343866698);
                                                    return;
                                                }
                                                if (shape == 8) {
                                                    // Shape 8 draws both the rotation + 4 variant and
                                                    // the shifted one; rotation 1 gives 5 and 7.
                                                    ExperienceTable.drawSceneTile(level, type, x, y, id, 4 + rotation, 4, animationId, -198162997);
                                                    ExperienceTable.drawSceneTile(level, type, x, y, id, (rotation + 2 & 3) + 4, 4, animationId, -1649138557);
                                                }
                                                return;
                                            }
                                            if (guard != 8) {
                                                return;
                                            }
                                        }
                                        ExperienceTable.drawSceneTile(level, type, x, y, id, rotation, 4, animationId, 1149473704);
                                    }
                                }
                            } else if (type == 2) {
                                if (guard != 8) {
                                    return;
                                }
                                Drawable object = (Drawable) client.worldView.getScene((byte) 83).getSceneObject(level, x, y, client.renderContext, 1033893606);
                                if (null != object) {
                                    if (guard != 8) {
                                        while (true) {}
                                    }
                                    // Shape 11 is passed on as 10, so both shapes take the same
                                    // draw.
                                    if (11 == shape) {
                                        shape = 10;
                                    }
                                    if (object instanceof ModelRenderer) {
                                        if (guard != 8) {
                                            throw new IllegalStateException();
                                        }
                                        ((ModelRenderer) object).renderState.forceLoad(animationId, -1515120299);
                                    } else {
                                        ExperienceTable.drawSceneTile(level, type, x, y, object.getId(-2041174573), rotation, shape, animationId, -248000408);
                                    }
                                }
                            } else if (type == 3) {
                                if (guard != 8) {
                                    return;
                                }
                                Drawable floorDecoration = (Drawable) client.worldView.getScene((byte) -97).getFloorDecoration(level, x, y, 2144480662);
                                if (floorDecoration != null) {
                                    if (guard != 8) {
                                        throw new IllegalStateException();
                                    }
                                    if (floorDecoration instanceof SceneEntity) {
                                        ((SceneEntity) floorDecoration).actorState.forceLoad(animationId, -1515120299);
                                    } else {
                                        ExperienceTable.drawSceneTile(level, type, x, y, floorDecoration.getId(-2041174573), rotation, shape, animationId, -1095390248);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("lb.iu(").append(')').toString());
        }
    }

    /**
     * Uses the secondary reference when the state's useSecondary flag is set and the primary one
     * otherwise. It then hands that reference's entry and table, with the state, to
     * GameStateController.runStringCommand.
     */
    static final void executeLocationOp(ScriptState state, int guard) {
        try {
            SceneRef ref = state.useSecondary?state.secondaryRef:state.primaryRef;
            GameStateController.runStringCommand(ref.entry, ref.table, state, (short) -6150);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("lb.eo(").append(')').toString());
        }
    }

    static final void pushBitwiseNot(ScriptState state, int guard) {
        try {
            // pop an int, push its complement
            int value = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
            // Example: a popped 5 is written back as ~5 = -6, and -1 becomes 0.
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = ~value;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("lb.zw(").append(')').toString());
        }
    }


}
