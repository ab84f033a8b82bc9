/*
 * Builds a table of square byte masks, 8 shape groups by 4 orientations, where each cell is either
 * 255 or 0, and draws a colored rectangle through one of those masks with
 * RenderContext.fillMasked. The two draw methods turn shape numbers 9 to 11 into groups 1 and 8
 * with a rotation offset, then index the table with shape minus one. The class also holds a client
 * reset routine that sets a series of panel options and stops a playing audio source, several
 * script operations that read and write ScriptState stacks, and a 3×3 weighted sampling function.
 * The methods share no state stored in this class.
 */
package unnamed;

public class ShapeMaskTable {

    public static int selectedIndex = 0;

    /**
     * Creating an instance always throws, so the class is only used through its static members.
     */
    ShapeMaskTable() throws Throwable {
        throw new Error();
    }

    /**
     * Every mask is a fresh row-major array of size × size cells, filled with a cell index i that
     * rises by one per cell. Rows are visited bottom-up or top-down, and cells right-to-left or
     * left-to-right, so the same test yields mirrored copies depending on loop direction. Cells
     * that pass the test get 255 and all others stay 0. A size of 0 gives empty masks.
     */
    public static byte[][][] buildEdgeMasks(int size) {
        // Group index is the first dimension and orientation is the second. Each of the 32 slots
        // gets its own new array.
        byte[][][] shapeBits = new byte[8][4][];
        int width = size;
        int height = size;

        // Group 0 holds right-angle half squares. Here the test is x <= y going top-down, so for
        // size 4 the rows hold 1, 2, 3 and 4 filled cells, which fills the lower-left triangle
        // including the diagonal.
        byte[] shape = new byte[height * width];
        int i = 0;
        int cornerY, cornerX;
        for (cornerY = 0; cornerY < height; cornerY++) {
            for (cornerX = 0; cornerX < width; cornerX++) {
                if (cornerX <= cornerY) {
                    shape[i] = (byte) 255;
                }
                i++;
            }
        }
        shapeBits[0][0] = shape;

        shape = new byte[height * width];
        i = 0;
        // Rows are stored starting from y = height - 1, which flips the first triangle vertically
        // into the upper-left corner. Width and height both equal size, so bounding the inner loop
        // by height still covers a full row.
        for (cornerY = height - 1; cornerY >= 0; cornerY--) {
            for (cornerX = 0; cornerX < height; cornerX++) {
                if (cornerX <= cornerY) {
                    shape[i] = (byte) 255;
                }
                i++;
            }
        }
        shapeBits[0][1] = shape;

        // The test x >= y fills the upper-right triangle. For size 4 the rows hold 4, 3, 2 and 1
        // cells.
        shape = new byte[width * height];
        i = 0;
        for (cornerY = 0; cornerY < height; cornerY++) {
            for (cornerX = 0; cornerX < width; cornerX++) {
                if (cornerX >= cornerY) {
                    shape[i] = (byte) 255;
                }
                i++;
            }
        }
        shapeBits[0][2] = shape;

        shape = new byte[width * height];
        i = 0;
        // Going bottom-up with x >= y fills the lower-right triangle. The first stored row has
        // only its last cell set, and the last stored row is full.
        for (cornerY = height - 1; cornerY >= 0; cornerY--) {
            for (cornerX = 0; cornerX < width; cornerX++) {
                if (cornerX >= cornerY) {
                    shape[i] = (byte) 255;
                }
                i++;
            }
        }
        shapeBits[0][3] = shape;

        // Groups 1 to 4 compare x with y halved (y >> 1) or doubled (y << 1), giving wedges with a
        // 2:1 slope in each orientation. For size 4, rows come from y = 3, 2, 1, 0, and the test x
        // <= y >> 1 gives 2, 2, 1 and 1 filled cells from the left.
        shape = new byte[height * width];
        i = 0;

        for (cornerY = height - 1; cornerY >= 0; cornerY--) {
            for (cornerX = 0; cornerX < width; cornerX++) {
                if (cornerX <= cornerY >> 1) {
                    shape[i] = (byte) 255;
                }
                i++;
            }
        }
        shapeBits[1][0] = shape;

        shape = new byte[height * width];
        i = 0;
        // Doubling y here makes the wedge shrink twice as fast. For size 4 the rows hold 4, 2, 0
        // and 0 cells, with fills running from the right edge.
        for (cornerY = 0; cornerY < height; cornerY++) {
            for (cornerX = 0; cornerX < width; cornerX++) {
                if (i < 0 || i >= shape.length) {
                    i++;
                } else {
                    if (cornerX >= cornerY << 1) {
                        shape[i] = (byte) 255;
                    }
                    i++;
                }
            }
        }
        shapeBits[1][1] = shape;

        shape = new byte[height * width];
        i = 0;
        // The reversed inner loop writes cells from right to left, which mirrors the halved wedge
        // horizontally.
        for (cornerY = 0; cornerY < height; cornerY++) {
            for (cornerX = width - 1; cornerX >= 0; cornerX--) {
                if (cornerX <= cornerY >> 1) {
                    shape[i] = (byte) 255;
                }
                i++;
            }
        }
        shapeBits[1][2] = shape;

        shape = new byte[height * width];
        i = 0;
        // With both loops reversed, the doubled wedge is turned by 180 degrees compared with the
        // top-down, left-to-right layout.
        for (cornerY = height - 1; cornerY >= 0; cornerY--) {
            for (cornerX = width - 1; cornerX >= 0; cornerX--) {
                if (cornerX >= cornerY << 1) {
                    shape[i] = (byte) 255;
                }
                i++;
            }
        }
        shapeBits[1][3] = shape;

        // Group 2 reuses the halved and doubled tests with a different pairing of loop directions,
        // giving the mirror images of the group 1 wedges.
        shape = new byte[width * height];
        i = 0;
        for (cornerY = height - 1; cornerY >= 0; cornerY--) {
            for (cornerX = width - 1; cornerX >= 0; cornerX--) {
                if (cornerX <= cornerY >> 1) {
                    shape[i] = (byte) 255;
                }
                i++;
            }
        }
        shapeBits[2][0] = shape;

        shape = new byte[width * height];
        i = 0;
        for (cornerY = height - 1; cornerY >= 0; cornerY--) {
            for (cornerX = 0; cornerX < width; cornerX++) {
                if (cornerX >= cornerY << 1) {
                    shape[i] = (byte) 255;
                }
                i++;
            }
        }
        shapeBits[2][1] = shape;

        shape = new byte[height * width];
        i = 0;
        for (cornerY = 0; cornerY < height; cornerY++) {
            for (cornerX = 0; cornerX < width; cornerX++) {
                if (cornerX <= cornerY >> 1) {
                    shape[i] = (byte) 255;
                }
                i++;
            }
        }
        shapeBits[2][2] = shape;

        shape = new byte[height * width];
        i = 0;
        for (cornerY = 0; cornerY < height; cornerY++) {
            for (cornerX = width - 1; cornerX >= 0; cornerX--) {
                if (cornerX >= cornerY << 1) {
                    shape[i] = (byte) 255;
                }
                i++;
            }
        }
        shapeBits[2][3] = shape;

        // Groups 3 and 4 flip the inequalities, x >= y >> 1 and x <= y << 1, so they cover the
        // opposite side of the same slopes. For size 4, going bottom-up, this first mask holds 3,
        // 3, 4 and 4 filled cells. Cells where the two sides are equal are set in both the group 1
        // or 2 mask and the group 3 or 4 mask.
        shape = new byte[height * width];
        i = 0;
        for (cornerY = height - 1; cornerY >= 0; cornerY--) {
            for (cornerX = 0; cornerX < width; cornerX++) {
                if (cornerX >= cornerY >> 1) {
                    shape[i] = (byte) 255;
                }
                i++;
            }
        }
        shapeBits[3][0] = shape;

        shape = new byte[width * height];
        i = 0;
        for (cornerY = 0; cornerY < height; cornerY++) {
            for (cornerX = 0; cornerX < width; cornerX++) {
                // The doubled bound grows quickly. For size 4 the rows hold 1, 3, 4 and 4 cells,
                // so most of the square is filled.
                if (cornerX <= cornerY << 1) {
                    shape[i] = (byte) 255;
                }
                i++;
            }
        }
        shapeBits[3][1] = shape;

        shape = new byte[height * width];
        i = 0;
        for (cornerY = 0; cornerY < height; cornerY++) {
            for (cornerX = width - 1; cornerX >= 0; cornerX--) {
                if (cornerX >= cornerY >> 1) {
                    shape[i] = (byte) 255;
                }
                i++;
            }
        }
        shapeBits[3][2] = shape;

        shape = new byte[width * height];
        i = 0;
        for (cornerY = height - 1; cornerY >= 0; cornerY--) {
            for (cornerX = width - 1; cornerX >= 0; cornerX--) {
                if (cornerX <= cornerY << 1) {
                    shape[i] = (byte) 255;
                }
                i++;
            }
        }
        shapeBits[3][3] = shape;

        // Group 4 is group 3's tests under the remaining loop-direction pairings, giving the
        // mirrored counterparts.
        shape = new byte[width * height];
        i = 0;
        for (cornerY = height - 1; cornerY >= 0; cornerY--) {
            for (cornerX = width - 1; cornerX >= 0; cornerX--) {
                if (cornerX >= cornerY >> 1) {
                    shape[i] = (byte) 255;
                }
                i++;
            }
        }
        shapeBits[4][0] = shape;

        shape = new byte[width * height];
        i = 0;
        for (cornerY = height - 1; cornerY >= 0; cornerY--) {
            for (cornerX = 0; cornerX < width; cornerX++) {
                if (cornerX <= cornerY << 1) {
                    shape[i] = (byte) 255;
                }
                i++;
            }
        }
        shapeBits[4][1] = shape;

        shape = new byte[height * width];
        i = 0;
        for (cornerY = 0; cornerY < height; cornerY++) {
            for (cornerX = 0; cornerX < width; cornerX++) {
                if (cornerX >= cornerY >> 1) {
                    shape[i] = (byte) 255;
                }
                i++;
            }
        }
        shapeBits[4][2] = shape;

        shape = new byte[width * height];
        i = 0;
        for (cornerY = 0; cornerY < height; cornerY++) {
            for (cornerX = width - 1; cornerX >= 0; cornerX--) {
                if (cornerX <= cornerY << 1) {
                    shape[i] = (byte) 255;
                }
                i++;
            }
        }
        shapeBits[4][3] = shape;

        // Group 5 splits the square in half, in the order left, top, right, bottom. Both sides of
        // the split use inclusive comparisons with size / 2. For size 4 the left mask covers
        // columns 0 to 2 and the right mask columns 2 to 3, so column 2 is in both. For size 5
        // each covers three columns.
        shape = new byte[width * height];
        i = 0;
        for (cornerY = 0; cornerY < height; cornerY++) {
            for (cornerX = 0; cornerX < width; cornerX++) {
                if (cornerX <= width / 2) {
                    shape[i] = (byte) 255;
                }
                i++;
            }
        }
        shapeBits[5][0] = shape;

        shape = new byte[width * height];
        i = 0;
        for (cornerY = 0; cornerY < height; cornerY++) {
            for (cornerX = 0; cornerX < width; cornerX++) {
                // Only the row decides the fill, so each row of the mask is either all 255 or all
                // 0.
                if (cornerY <= height / 2) {
                    shape[i] = (byte) 255;
                }
                i++;
            }
        }
        shapeBits[5][1] = shape;

        shape = new byte[height * width];
        i = 0;
        for (cornerY = 0; cornerY < height; cornerY++) {
            for (cornerX = 0; cornerX < width; cornerX++) {
                if (cornerX >= width / 2) {
                    shape[i] = (byte) 255;
                }
                i++;
            }
        }
        shapeBits[5][2] = shape;

        shape = new byte[width * height];
        i = 0;
        for (cornerY = 0; cornerY < height; cornerY++) {
            for (cornerX = 0; cornerX < width; cornerX++) {
                if (cornerY >= height / 2) {
                    shape[i] = (byte) 255;
                }
                i++;
            }
        }
        shapeBits[5][3] = shape;

        // Group 6 moves the diagonal down by size / 2, leaving a small corner triangle. For size 4
        // rows 0 and 1 are empty, row 2 has one cell and row 3 has two. The other three
        // orientations come from loop direction alone.
        shape = new byte[width * height];
        i = 0;
        for (cornerY = 0; cornerY < height; cornerY++) {
            for (cornerX = 0; cornerX < width; cornerX++) {
                if (cornerX <= cornerY - height / 2) {
                    shape[i] = (byte) 255;
                }
                i++;
            }
        }
        shapeBits[6][0] = shape;

        shape = new byte[height * width];
        i = 0;
        for (cornerY = height - 1; cornerY >= 0; cornerY--) {
            for (cornerX = 0; cornerX < width; cornerX++) {
                if (cornerX <= cornerY - height / 2) {
                    shape[i] = (byte) 255;
                }
                i++;
            }
        }
        shapeBits[6][1] = shape;

        shape = new byte[height * width];
        i = 0;
        for (cornerY = height - 1; cornerY >= 0; cornerY--) {
            for (cornerX = width - 1; cornerX >= 0; cornerX--) {
                if (cornerX <= cornerY - height / 2) {
                    shape[i] = (byte) 255;
                }
                i++;
            }
        }
        shapeBits[6][2] = shape;

        shape = new byte[width * height];
        i = 0;
        for (cornerY = 0; cornerY < height; cornerY++) {
            for (cornerX = width - 1; cornerX >= 0; cornerX--) {
                if (cornerX <= cornerY - height / 2) {
                    shape[i] = (byte) 255;
                }
                i++;
            }
        }
        shapeBits[6][3] = shape;

        // Group 7 is the wide counterpart of group 6 with the test reversed. For size 4 the rows
        // hold 4, 4, 4 and 3 cells, because a negative right-hand side lets every x pass. Cells on
        // the shifted diagonal are set in both groups.
        shape = new byte[height * width];
        i = 0;
        for (cornerY = 0; cornerY < height; cornerY++) {
            for (cornerX = 0; cornerX < width; cornerX++) {
                if (cornerX >= cornerY - height / 2) {
                    shape[i] = (byte) 255;
                }
                i++;
            }
        }
        shapeBits[7][0] = shape;

        shape = new byte[width * height];
        i = 0;
        for (cornerY = height - 1; cornerY >= 0; cornerY--) {
            for (cornerX = 0; cornerX < width; cornerX++) {
                if (cornerX >= cornerY - height / 2) {
                    shape[i] = (byte) 255;
                }
                i++;
            }
        }
        shapeBits[7][1] = shape;

        shape = new byte[width * height];
        i = 0;
        for (cornerY = height - 1; cornerY >= 0; cornerY--) {
            for (cornerX = width - 1; cornerX >= 0; cornerX--) {
                if (cornerX >= cornerY - height / 2) {
                    shape[i] = (byte) 255;
                }
                i++;
            }
        }
        shapeBits[7][2] = shape;

        shape = new byte[width * height];
        i = 0;
        for (cornerY = 0; cornerY < height; cornerY++) {
            for (cornerX = width - 1; cornerX >= 0; cornerX--) {
                if (cornerX >= cornerY - height / 2) {
                    shape[i] = (byte) 255;
                }
                i++;
            }
        }
        shapeBits[7][3] = shape;

        return shapeBits;

    }


    // Draws a shape mask, rotated in steps of 90 degrees, filled with the given color.
    static void drawRotatedShape(RenderContext renderer, byte[][][] masks, int color, int x, int y, int xOffset, int yOffset, int width, int height, int shape, int rotation, int renderLevel) {

        // Immediately return if shape is 0 or if color is 0
        if (shape == 0 || color == 0) {
            return;
        }

        // Handle 'special' shape cases
        if (shape == 9) {
            shape = 1;
            rotation = rotation + 1 & 0x3;
        }


        // Adding 3 and keeping two bits turns the mask one step back, for example rotation 0
        // becomes 3. The earlier branch has already changed shape 9 to 1, so it cannot also reach
        // this one.
        if (shape == 10) {
            shape = 1;
            rotation = rotation + 3 & 0x3;
        }


        // Shape 11 maps onto the last group, index 7, turned one step back. The result is not
        // checked again after this.
        if (11 == shape) {
            shape = 8;
            rotation = 3 + rotation & 0x3;
        }

        // Fill the drawn rectangle with the color, using shapeBits mask
        renderer.fillMasked(x, y, width, height, xOffset, yOffset, masks[shape - 1][rotation], color, renderLevel);
    }

    /**
     * Performs the same steps as drawRotatedShape: it skips on shape or color 0, folds shapes 9 to
     * 11 into groups 1 and 8, and fills through masks[shape - 1][rotation]. For shapes 1 to 8 the
     * rotation is used without masking, so it must already be in 0 to 3. With the eight-group
     * table from buildEdgeMasks, shapes above 11 or below 0 go past the array bounds.
     */
    static void drawRotatedShapeAlt(RenderContext renderer, byte[][][] masks, int color, int x, int y, int xOffset, int yOffset, int width, int height, int shape, int rotation, int renderLevel) {

        // Immediately return if shape is 0 or if color is 0
        if (shape == 0 || color == 0) {
            return;
        }

        // Handle 'special' shape cases
        if (shape == 9) {
            shape = 1;
            rotation = rotation + 1 & 0x3;
        }


        if (shape == 10) {
            shape = 1;
            rotation = rotation + 3 & 0x3;
        }


        if (11 == shape) {
            shape = 8;
            rotation = 3 + rotation & 0x3;
        }

        // Fill the drawn rectangle with the color, using shapeBits mask
        renderer.fillMasked(x, y, width, height, xOffset, yOffset, masks[shape - 1][rotation], color, renderLevel);
    }

    /**
     * Applies a fixed series of panel options through sessionManager, mostly 0 or 1. The inventory
     * value is derived from ParallelSorter.MEDIUM.code. Next it stops Cipher.sharedSource if that
     * source is active and playing, then sets the remaining options, clears a command, applies
     * cache flags, invalidates the world view's render state and raises settingsChanged.
     */
    public static void resetClientState(boolean flag, int guard) {
        try {
            ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.combatPanel, 1, 214644961);
            ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.combatSubPanel, 1, 1063346023);
            ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.friendsPanel, 0, 1686800383);
            ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.magicPanel, 0, 449069592);
            ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.clanPanel, 0, 2034024749);
            ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.skillPanel, 0, 1232621626);
            ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.notesPanel, 0, 636571209);
            ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.logoutPanel, 0, 850667116);
            ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.musicPanel, 0, 132145512);
            ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.settingsPanel, 0, 473690959);
            ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.ignorePanel, 0, 1120220757);
            ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.prayerPanel, 0, 672153893);
            ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.primaryPanel, 0, 2048895831);
            ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.secondaryPanel, 0, 1669389393);
            ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.questPanel, 0, 133597631);
            ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.inventoryPanel, ParallelSorter.MEDIUM.code * -562534315, 400945937);
            ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.mainMenu, 0, 1803195216);

            // The guard is only checked when sharedSource is non-null. If the guard does not
            // match, the method returns here, after the first options are set but before the bank
            // and later steps run. With a null source every step runs whatever the guard is.
            if (null != Cipher.sharedSource) {
                if (guard != -2006672606) {
                    return;
                }
                if (Cipher.sharedSource.isActive()) {
                    if (guard != -2006672606) {
                        return;
                    }
                    if (Cipher.sharedSource.isPlaying()) {
                        if (guard != -2006672606) {
                            return;
                        }
                        Cipher.sharedSource.stop();
                    }
                }
            }


            // These calls come after the audio block, so an early return above leaves them and the
            // settingsChanged flag untouched.
            ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.bankPanel, 0, 946065466);

            PoolableNode.clearCommand(-2024205750);
            ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.tradePanel, 2, 1744309606);
            ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.orbPanel, 1, 345939189);
            ObjectCache.applyFlags(-386461869);
            client.worldView.getRenderState(654352530).invalidate(426624479);
            client.settingsChanged = true;
        } catch (RuntimeException e) {
            // Any runtime failure is rethrown through ExceptionWrapper.wrap with a label string
            // naming this method. The other methods here follow the same pattern.
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("nc.l(").append(')').toString());
        }
    }

    /**
     * Copies one long constant from the current script, selected by pc, onto the long stack. The
     * compound assignment updates longStackSize first, and the slot used is one below the product
     * computed from the updated size.
     */
    static final void pushLong(ScriptState state, byte check) {
        try {
            state.longStack[(state.longStackSize += 1038383731) * 1519499963 - 1] = state.script.longValues[state.pc * -553311243];
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("nc.bp(").append(')').toString());
        }
    }

    /**
     * Lowers intStackSize, then reads two adjacent entries from the position given by the new
     * size, with first at the lower index. It passes both to AudioInstance.lookupValue and writes
     * the result one slot below the position given by a second size update.
     */
    static final void opCompareOp(ScriptState state, byte check) {
        try {
            state.intStackSize -= 688681354;
            int first = state.intStack[state.intStackSize * 1830323725];
            int second = state.intStack[1 + 1830323725 * state.intStackSize];
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = AudioInstance.lookupValue(first, second, true, -1866525321);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("nc.up(").append(')').toString());
        }
    }

    static final void pushMessagePlainName(ScriptState state, short guard) {
        try {
            // The compound assignment changes intStackSize before the index is computed, so the
            // history slot is read from the stack entry given by the updated size.
            int slot = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
            // The value taken from the int stack selects a message. A null result falls through to
            // the empty name.
            ScriptInfo info = TileUtil.getMessage(slot, -296569822);
            // The name stays empty when no message is found or its plain name is null, so a string
            // is pushed in every case.
            String name = "";
            if (info != null) {
                // When a message is found, a guard of 8192 or below throws. The catch below
                // then wraps that exception like any other.
                if (guard <= 8192)
                    throw new IllegalStateException();
                if (null != info.plainName) {
                    name = info.plainName;
                }
            }

            // The name is stored one slot below the position given by the objectStackSize computed
            // after its increase.
            state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = name;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("nc.acj(").append(')').toString());
        }
    }

    /**
     * Returns a weighted 3×3 average of sampled values around (x, y): the four corners are
     * weighted 1/16 each, the four sides 1/8 each and the center 1/4, which adds up to 1.
     */
    static final int smoothedNoise(int x, int y, int check) {
        try {
            int corners = Utilities.sample(x - 1, y - 1, (byte) 111) + Utilities.sample(x + 1, y - 1, (byte) 114) + Utilities.sample(x - 1, 1 + y, (byte) 118) + Utilities.sample(x + 1, y + 1, (byte) 13);
            int sides = Utilities.sample(x - 1, y, (byte) 85) + Utilities.sample(x + 1, y, (byte) 126) + Utilities.sample(x, y - 1, (byte) 14) + Utilities.sample(x, y + 1, (byte) 13);
            int center = Utilities.sample(x, y, (byte) 52);


            // Each group is divided separately, so truncation adds up. If all nine samples are
            // 100, the result is 25 + 50 + 25 = 100. If all are 10, it is 2 + 5 + 2 = 9.
            return corners / 16 + sides / 8 + center / 4;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("nc.j(").append(')').toString());
        }
    }

    static final void pushVarBitFlag(ScriptState state, byte check) {
        try {
            // Pushes 1 when the thirdOption value from getFixedH equals 1 and 0 for any other
            // value. The slot is one below the position given by intStackSize after its update.
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = ClientRuntime.sessionManager.thirdOption.getFixedH((byte) -42) == 1 ? 1 : 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("nc.alm(").append(')').toString());
        }
    }

}
