/*
 * Stores a grid of per-tile corner values together with a power-of-two tile size, and derives
 * values at finer positions by bilinear interpolation between the four surrounding corners.
 * Coordinates passed to the samplers are in sub-tile units: shifting right by tileShift gives the
 * tile index, and masking with tileSize - 1 gives the offset inside that tile. Subclasses supply
 * the drawing, lighting and face-building operations. The class also carries static helpers for
 * opcode checks, script string search, log-line masking and level comparison.
 */
package unnamed;

public abstract class Tilemap {

    public final int height;

    public final int width;

    /**
     * Indexed [x][y] and kept as passed. The samplers read column x + 1 and row y + 1, so the
     * array needs one more entry than width and height in each direction.
     */
    public final int[][] tiles;

    public final int tileShift;

    public final int tileSize;

    /**
     * tileSize is rounded down to a power of two by counting halvings. For example, 128 gives
     * shift 7 and size 128, while 100 halves six times (50, 25, 12, 6, 3, 1) and becomes shift 6
     * and size 64. A size of 1 or less gives shift 0 and size 1.
     */
    Tilemap(int width, int height, int tileSize, int[][] tiles) {
        try {
            this.width = width * 1171501923;
            this.height = height * -823547735;
            int shift;
            for(shift = 0; tileSize > 1; tileSize >>= 1) {
                ++shift;
            }

            this.tileSize = -1324058353 * (1 << shift);
            this.tileShift = shift * 1054312633;
            this.tiles = tiles;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xa.<init>(" + ')');
        }
    }

    /**
     * Reads a corner value with no range check of its own. Unlike getTile, an index outside the
     * array throws ArrayIndexOutOfBoundsException unwrapped.
     */
    public final int getTileRaw(int i, int k) {
        return this.tiles[i][k];
    }

    // Bilinear interpolation between the four tile values around the given position
    public final int sampleInterpolated(int sub, int main) {
        // An arithmetic shift keeps negative coordinates negative, so they fail the range check.
        // Those positions, like any past the last tile, give 0 rather than the nearest edge value.
        int tileX = sub >> this.tileShift * -363725431;
        int tileY = main >> this.tileShift * -363725431;
        if (tileX >= 0 && tileY >= 0 && tileX <= this.width * -422877621 - 1 && tileY <= this.height * -580289639 - 1) {
            // The offset inside the tile runs from 0 to tileSize - 1 and weights the right-hand
            // and lower corners. The left and upper corners get tileSize minus that offset.
            int fracX = sub & 2034193903 * this.tileSize - 1;
            int fracY = main & 2034193903 * this.tileSize - 1;
            // Worked case with tileSize 128: sub 192 and main 64 give tile (1, 0) with offsets 64
            // and 64. Corners 0 and 100 on the top row give top 50, corners 200 and 300 below give
            // bottom 250, and the result is (64*50 + 64*250) >> 7 = 150.
            int top = (2034193903 * this.tileSize - fracX) * this.tiles[tileX][tileY] + fracX * this.tiles[tileX + 1][tileY] >> this.tileShift * -363725431;
            int bottom = (2034193903 * this.tileSize - fracX) * this.tiles[tileX][tileY + 1] + fracX * this.tiles[tileX + 1][tileY + 1] >> -363725431 * this.tileShift;
            return (2034193903 * this.tileSize - fracY) * top + bottom * fracY >> -363725431 * this.tileShift;
        } else {
            return 0;
        }
    }

    /**
     * Computes exactly the same interpolation as sampleInterpolated.
     */
    public final int interpolateHeight(int sub, int main) {
        int tileX = sub >> this.tileShift * -363725431;
        int tileY = main >> this.tileShift * -363725431;
        if (tileX >= 0 && tileY >= 0 && tileX <= this.width * -422877621 - 1 && tileY <= this.height * -580289639 - 1) {
            int fracX = sub & 2034193903 * this.tileSize - 1;
            int fracY = main & 2034193903 * this.tileSize - 1;
            int top = (2034193903 * this.tileSize - fracX) * this.tiles[tileX][tileY] + fracX * this.tiles[tileX + 1][tileY] >> this.tileShift * -363725431;
            int bottom = (2034193903 * this.tileSize - fracX) * this.tiles[tileX][tileY + 1] + fracX * this.tiles[tileX + 1][tileY + 1] >> -363725431 * this.tileShift;
            return (2034193903 * this.tileSize - fracY) * top + bottom * fracY >> -363725431 * this.tileShift;
        } else {
            return 0;
        }
    }

    /**
     * Performs the same interpolation with a guard: every position with a non-negative tile x
     * needs a guard below -16711936 to return, while a negative tile x returns 0 without checking
     * it. Failures are rethrown through ExceptionWrapper.
     */
    public final int getHeight(int sub, int main, int guard) {
        try {
            int tileX = sub >> this.tileShift * -363725431;
            int tileY = main >> this.tileShift * -363725431;
            if (tileX >= 0) {
                if (guard >= -16711936) {
                    while (true) {
                        ;
                    }
                }

                if (tileY >= 0 && tileX <= this.width * -422877621 - 1) {
                    if (guard >= -16711936) {
                        throw new IllegalStateException();
                    }

                    if (tileY <= this.height * -580289639 - 1) {
                        int fracX = sub & 2034193903 * this.tileSize - 1;
                        int fracY = main & 2034193903 * this.tileSize - 1;
                        int top = (2034193903 * this.tileSize - fracX) * this.tiles[tileX][tileY] + fracX * this.tiles[tileX + 1][tileY] >> this.tileShift * -363725431;
                        int bottom = (2034193903 * this.tileSize - fracX) * this.tiles[tileX][tileY + 1] + fracX * this.tiles[tileX + 1][tileY + 1] >> -363725431 * this.tileShift;
                        return (2034193903 * this.tileSize - fracY) * top + bottom * fracY >> -363725431 * this.tileShift;
                    }

                    if (guard >= -16711936) {
                        throw new IllegalStateException();
                    }
                }
            }

            return 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xa.r(" + ')');
        }
    }

    public abstract void e();

    public abstract void SA();

    public abstract void LA(int x, int y, int id);

    public abstract void x(int x, int y, int id);

    public abstract NodeRef j(int x, int y, NodeRef previous);

    public abstract NodeRef w(int x, int y, NodeRef previous);

    public abstract void UA(NodeRef shadow, int x, int y, int z, int level, boolean flag);

    public abstract void NA(NodeRef shadow, int x, int y, int z, int level, boolean flag);

    public abstract void f(NodeRef shadow, int x, int y, int z, int level, boolean flag);

    public abstract void ax(NodeRef shadow, int x, int y, int z, int level, boolean flag);

    public abstract void at(NodeRef shadow, int x, int y, int z, int level, boolean flag);

    public abstract void af(NodeRef shadow, int x, int y, int z, int level, boolean flag);

    public abstract boolean canDrawNode(NodeRef shadow, int x, int y, int z, int level, boolean flag);

    public abstract boolean acceptsNode(NodeRef shadow, int x, int y, int z, int level, boolean flag);

    public abstract boolean supportsNode(NodeRef shadow, int x, int y, int z, int level, boolean flag);

    public abstract boolean handlesNode(NodeRef shadow, int x, int y, int z, int level, boolean flag);

    public abstract void updateLights(int x, int y, int range, boolean[][] visible, boolean flag, int level);

    public abstract void refreshLights(int x, int y, int range, boolean[][] visible, boolean flag, int level);

    public abstract void addLight(LightSource light, int[] values);

    public abstract void registerLight(LightSource light, int[] values);

    public abstract void attachLight(LightSource light, int[] values);

    public abstract void queueLight(LightSource light, int[] values);

    public abstract void insertLight(LightSource light, int[] values);

    public abstract void appendLight(LightSource light, int[] values);

    public abstract void addTileFaces(int x, int y, int[] xCoords, int[] widths, int[] yCoords, int[] heights, int[] faceTextures, int[] faceFlags, int[] faceColours, int[] faceScales, PositionKey material, boolean visible);

    public abstract void addUnderlayFaces(int x, int y, int[] xCoords, int[] widths, int[] yCoords, int[] heights, int[] faceTextures, int[] faceFlags, int[] faceColours, int[] faceScales, PositionKey material, boolean visible);

    public abstract void addOverlayFaces(int x, int y, int[] xCoords, int[] widths, int[] yCoords, int[] heights, int[] faceTextures, int[] faceFlags, int[] faceColours, int[] faceScales, PositionKey material, boolean visible);

    public abstract void addBlendedFaces(int x, int y, int[] xCoords, int[] widths, int[] yCoords, int[] heights, int[] faceTextures, int[] faceFlags, int[] faceColours, int[] faceScales, PositionKey material, boolean visible);

    public abstract void addIndexedTileFaces(int x, int y, int[] xCoords, int[] widths, int[] yCoords, int[] heights, int[] vertexA, int[] vertexB, int[] vertexC, int[] faceTextures, int[] faceFlags, int[] faceColours, int[] faceScales, PositionKey material, boolean visible);

    public abstract void addIndexedUnderlayFaces(int x, int y, int[] xCoords, int[] widths, int[] yCoords, int[] heights, int[] vertexA, int[] vertexB, int[] vertexC, int[] faceTextures, int[] faceFlags, int[] faceColours, int[] faceScales, PositionKey material, boolean visible);

    public abstract void addIndexedOverlayFaces(int x, int y, int[] xCoords, int[] widths, int[] yCoords, int[] heights, int[] vertexA, int[] vertexB, int[] vertexC, int[] faceTextures, int[] faceFlags, int[] faceColours, int[] faceScales, PositionKey material, boolean visible);

    public abstract void addIndexedBlendedFaces(int x, int y, int[] xCoords, int[] widths, int[] yCoords, int[] heights, int[] vertexA, int[] vertexB, int[] vertexC, int[] faceTextures, int[] faceFlags, int[] faceColours, int[] faceScales, PositionKey material, boolean visible);

    public abstract void fillRegion(int x, int y, int z, int sizeX, int sizeY, int level, int plane, boolean[][] visible);

    public abstract void markRegionDirty(int x, int y, int z, int sizeX, int sizeY, int level, int plane, boolean[][] visible);

    public abstract void refreshRegion(int x, int y, int z, int sizeX, int sizeY, int level, int plane, boolean[][] visible);

    public abstract void updateRegion(int x, int y, int z, int sizeX, int sizeY, int level, int plane, boolean[][] visible);

    /**
     * Reads a corner directly like getTileRaw, but an out-of-range index is rethrown through
     * ExceptionWrapper with this method's tag.
     */
    public final int getTile(int x, int y, byte guard) {
        try {
            return this.tiles[x][y];
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xa.p(" + ')');
        }
    }

    /**
     * True for opcodes 1, 6, 11 and 15 and false for any other, so 11 gives true and 7 gives
     * false. Except for opcode 6, a result is reached only with a guard below 688681354.
     */
    static boolean isOpcodeGroup(int opcode, int guard) {
        try {
            if (6 != opcode) {
                if (guard >= 688681354) {
                    throw new IllegalStateException();
                }

                if (15 != opcode) {
                    if (guard >= 688681354) {
                        throw new IllegalStateException();
                    }

                    if (opcode != 11) {
                        if (guard >= 688681354) {
                            throw new IllegalStateException();
                        }

                        if (1 != opcode) {
                            return false;
                        } else {
                            if (guard >= 688681354) {
                                while (true) {
                                    ;
                                }
                            } else {
                                return true;
                            }
                        }

                    }
                }
            }

            return true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xa.dn(" + ')');
        }
    }

    /**
     * Pops two strings and one int and pushes text.indexOf(search, from). The text sits one slot
     * below the search string, and the start index comes from the int stack. For example,
     * "banana", "na" and 3 push 4. No match pushes -1, and, as with String.indexOf, a negative
     * start acts as 0.
     */
    static final void indexOfString(ScriptState state, int guard) {
        try {
            // One adjustment removes both strings at once, leaving the size pointing at the text
            // slot.
            state.objectStackSize -= -1095344702;
            String text = (String)state.objectStack[state.objectStackSize * 800494881];
            String search = (String)state.objectStack[state.objectStackSize * 800494881 + 1];
            int from = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = text.indexOf(search, from);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xa.aay(" + ')');
        }
    }

    /**
     * Masks everything after the first argument of a "directlogin" command line, keeping any "-->
     * " prefix in front. For "--> directlogin bob secret", the prefix "--> " is split off, the
     * space after "bob" is found at index 15, and the six characters after it become "******",
     * giving "--> directlogin bob ******". Any other command, or a line with no second space, is
     * returned unchanged. Lines that take these branches need a guard below 1.
     */
    static String maskPassword(String line, byte guard) {
        try {
            String prefix = null;
            int index = line.indexOf("--> ");
            if (index >= 0) {
                if (guard >= 1) {
                    while (true) {
                        ;
                    }
                }

                prefix = line.substring(0, index + 4);
                line = line.substring(index + 4);
            }

            if (line.startsWith("directlogin ")) {
                if (guard >= 1) {
                    throw new IllegalStateException();
                }

                // The search starts after the command word, so it finds the space that ends the
                // first argument.
                index = line.indexOf(" ", "directlogin ".length());
                if (index >= 0) {
                    if (guard >= 1) {
                        while (true) {
                            ;
                        }
                    }

                    int length = line.length();

                    // One star is appended for each character after that space, so the masked text
                    // keeps its original length.
                    for (line = line.substring(0, index) + " "; index + 1 < length; ++index) {
                        line = line + "*";
                    }
                }
            }

            if (prefix != null) {
                if (guard >= 1) {
                    throw new IllegalStateException();
                } else {
                    return prefix + line;
                }
            } else {
                return line;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xa.g(" + ')');
        }
    }

    /**
     * Returns true unless a is 1000 or more while b is below 1000, or both are below 1000 and only
     * b passes isStructuralOpcode. So 1500 against 200 gives false, and 200 against 1500 gives
     * true. Each path needs guard 9 to return.
     */
    static boolean compareLevels(int a, int b, byte guard) {
        try {
            if (b >= 1000) {
                if (guard != 9) {
                    while (true) {
                        ;
                    }
                }

                if (a < 1000) {
                    return true;
                }
            }

            if (b < 1000) {
                if (guard != 9) {
                    throw new IllegalStateException();
                }

                if (a < 1000) {
                    if (guard != 9) {
                        while (true) {
                            ;
                        }
                    }

                    // When both values are below 1000, a structural a always wins; otherwise a
                    // structural b makes the result false.
                    if (PreferenceStore.isStructuralOpcode(a, (byte)48)) {
                        return true;
                    }

                    if (PreferenceStore.isStructuralOpcode(b, (byte)51)) {
                        return false;
                    }

                    return true;
                }
            }

            if (b >= 1000) {
                if (guard != 9) {
                    throw new IllegalStateException();
                }

                if (a >= 1000) {
                    if (guard != 9) {
                        throw new IllegalStateException();
                    }

                    return true;
                }
            }

            // Reached only when a is 1000 or more and b is below 1000.
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xa.bv(" + ')');
        }
    }

}
