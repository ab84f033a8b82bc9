/*
 * Effect covering an inclusive rectangle of tiles, minX to maxX by minY to maxY, on one plane,
 * with an orientation that can narrow what it reports. The visibility queries either ask the
 * loader about the whole rectangle or scan data.cellVisible tile by tile, returning true at the
 * first visible cell. countObjects and countLayers gather up to four distinct tone outputs from
 * the packed per-tile links into the caller's array. When orientation is nonzero, they keep only
 * outputs also linked from one of two tiles beside the rectangle's first corner.
 */
package unnamed;

public abstract class MovableEntity extends Effect {

    void onLoad() {
    }

    void onUnload() {
    }

    void onSpawn() {
    }

    void onInteract(byte check) {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "akr.ds(" + ')');
        }
    }

    /**
     * The plane id and flags are narrowed to byte and the four bounds to short. The bounds are
     * inclusive, since every loop below uses <=, and minX > maxX or minY > maxY gives an empty
     * rectangle that scans nothing.
     */
    MovableEntity(World world, int planeId, int flags, int x, int y, int z, int startX, int endX, int startY, int endY, boolean solid, byte orientation) {
        super(world);

        plane = (byte) planeId;
        flagBits = (byte) flags;
        setPosition(new Position(x, y, z));
        this.minX = (short) startX;
        this.maxX = (short) endX;
        this.minY = (short) startY;
        this.maxY = (short) endY;
        this.solid = solid;
        this.orientation = orientation;
    }

    @Override
    boolean isWalkable(RenderContext context, int check) {
        try {
            // The loader judges the whole rectangle at once, using a tile value that getTileD
            // derives from the given context.
            return data.loader.isRegionVisible(flagBits, this.minX, maxX, minY, maxY, getTileD(context, 1715225632));
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "akr.gu(" + ')');
        }
    }

    @Override
    boolean hasFlagsB(byte check) {
        try {
            for (int x = this.minX; x <= this.maxX; x++) {
                if (check <= 2) {
                    throw new IllegalStateException();
                }
                for (int y = this.minY; y <= this.maxY; y++) {
                    if (check <= 2) {
                        while (true) {
                        }
                    }
                    int gridX = x - data.baseX * 897436491 + data.cellRadius * 414515935;
                    if (gridX >= 0) {
                        if (check <= 2) {
                            throw new IllegalStateException();
                        }
                        if (gridX >= data.cellVisible.length) {
                            if (check <= 2) {
                                while (true) {
                                }
                            }
                        } else {
                            int gridY = data.cellRadius * 414515935 + (y - data.baseY * 1623802571);
                            if (gridY >= 0) {
                                if (check <= 2) {
                                    throw new IllegalStateException();
                                }
                                if (gridY >= data.cellVisible.length) {
                                    if (check <= 2) {
                                        while (true) {
                                        }
                                    }
                                } else if (data.cellVisible[gridX][gridY]) {
                                    if (check <= 2) {
                                        throw new IllegalStateException();
                                    }
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "akr.gi(" + ')');
        }
    }

    @Override
    boolean hasFlagsA() {
        for (int x = this.minX; x <= this.maxX; x++) {
            for (int y = this.minY; y <= this.maxY; y++) {
                // The grid column is x minus the base offset plus the radius offset: with a base
                // offset of 100 and a radius offset of 52, x = 110 maps to column 62.
                int gridX = x - data.baseX * 897436491 + data.cellRadius * 414515935;
                if (gridX < 0) {
                    continue;
                }
                // Columns outside the array are skipped rather than failing, so a rectangle partly
                // off the grid is still checked on its in-grid part.
                if (gridX >= data.cellVisible.length) {
                    continue;
                }
                int gridY = data.cellRadius * 414515935 + (y - data.baseY * 1623802571);
                if (gridY < 0) {
                    continue;
                }
                // Rows are bounded by the outer array length too, so the grid is treated as
                // square.
                if (gridY >= data.cellVisible.length) {
                    continue;
                }
                if (data.cellVisible[gridX][gridY]) {
                    return true;
                }
            }
        }
        // Reached when no in-grid cell is visible, including when the rectangle is empty or lies
        // wholly outside the grid.
        return false;
    }

    @Override
    boolean hasTile(RenderContext context) {
        // Same loader query as isWalkable; only the constant passed to getTileD differs.
        return data.loader.isRegionVisible(flagBits, this.minX, maxX, minY, maxY, getTileD(context, -1412879241));
    }

    @Override
    boolean hasFlagsN() {
        // Same bounds-checked scan as hasFlagsA.
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                int gridX = x - data.baseX * 897436491 + data.cellRadius * 414515935;
                if (gridX < 0) {
                    continue;
                }
                if (gridX >= data.cellVisible.length) {
                    continue;
                }
                int gridY = data.cellRadius * 414515935 + (y - data.baseY * 1623802571);
                if (gridY < 0) {
                    continue;
                }
                if (gridY >= data.cellVisible.length) {
                    continue;
                }
                if (data.cellVisible[gridX][gridY]) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    boolean hasFlagsO() {
        // Same bounds-checked scan as hasFlagsA.
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                int gridX = x - data.baseX * 897436491 + data.cellRadius * 414515935;
                if (gridX < 0) {
                    continue;
                }
                if (gridX >= data.cellVisible.length) {
                    continue;
                }
                int gridY = data.cellRadius * 414515935 + (y - data.baseY * 1623802571);
                if (gridY < 0) {
                    continue;
                }
                if (gridY >= data.cellVisible.length) {
                    continue;
                }
                if (data.cellVisible[gridX][gridY]) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    int countObjects(PositionHolder[] holders, byte check) {
        try {
            // count is both the number of distinct outputs collected so far and the next free
            // slot. holders needs room for at least four entries, because slots up to index 3 are
            // always written.
            int count = 0;
            outer:
            for (int x = this.minX; x <= maxX; x++) {
                if (check == 12) {
                    while (true) {
                    }
                }
                for (int y = this.minY; y <= maxY; y++) {
                    if (check == 12) {
                        throw new IllegalStateException();
                    }
                    // Each tile packs up to four 16-bit tone indices (1-based, 0 ends the list).
                    long links = this.data.tileLinks[plane][x][y];
                    // shift walks the four 16-bit slots at 0, 16, 32 and 48 bits. For example,
                    // links 0x0000000000050002 yields index 2 and then 5, then stops at the empty
                    // third slot.
                    long shift = 0L;
                    scan:
                    while (shift <= 48L) {
                        if (check == 12) {
                            throw new IllegalStateException();
                        }
                        int index = (int) (links >>> (int) shift & 65535L);
                        if (index <= 0) {
                            break;
                        }
                        if (check == 12) {
                            while (true) {
                            }
                        }
                        SynthTone tone = this.data.tones[index - 1];
                        // Duplicates are detected by reference equality on the output, so an
                        // output reached from two tiles or two slots is stored once.
                        for (int j = 0; j < count; j++) {
                            if (tone.output == holders[j]) {
                                if (check == 12) {
                                    while (true) {
                                    }
                                }
                                shift += 16L;
                                continue scan;
                            }
                        }
                        holders[count++] = tone.output;
                        // A fourth distinct output ends the scan of the whole rectangle, not just
                        // of this tile.
                        if (count == 4) {
                            if (check == 12) {
                                throw new IllegalStateException();
                            }
                            break outer;
                        }
                        shift += 16L;
                    }
                }
            }
            // Slots from count up to index 3 are cleared, so entries from an earlier call do not
            // remain.
            for (int n = count; n < 4; n++) {
                if (check == 12) {
                    while (true) {
                    }
                }
                holders[n] = null;
            }
            // Orientation 0 skips the neighbour filter; any other value picks two tiles beside the
            // corner (minX, minY), whatever the rectangle's size.
            if (0 != this.orientation) {
                // relX and relY give the corner's position relative to the base offsets; comparing
                // them chooses which pair of neighbours is used.
                int relX = this.minX - this.data.baseX * 897436491;
                int relY = this.minY - this.data.baseY * 1623802571;
                short firstX;
                int firstY;
                int secondX;
                short secondY;
                // Orientation 1 compares relY with relX. With relX 3 and relY 5 the pair is (minX,
                // minY-1) and (minX+1, minY); otherwise it is (minX, minY+1) and (minX-1, minY).
                if (1 == this.orientation) {
                    if (relY > relX) {
                        if (check == 12) {
                            throw new IllegalStateException();
                        }
                        firstX = this.minX;
                        firstY = this.minY - 1;
                        secondX = this.minX + 1;
                        secondY = this.minY;
                    } else {
                        firstX = this.minX;
                        firstY = this.minY + 1;
                        secondX = this.minX - 1;
                        secondY = this.minY;
                    }
                } else if (relY > -relX) {
                    if (check == 12) {
                        throw new IllegalStateException();
                    }
                    firstX = this.minX;
                    firstY = this.minY - 1;
                    secondX = this.minX - 1;
                    secondY = this.minY;

                } else {
                    firstX = this.minX;
                    firstY = 1 + this.minY;
                    secondX = 1 + this.minX;
                    secondY = this.minY;
                }
                // Keep only holders that also appear on one of the two neighbouring tiles.
                for (int n = 0; n < count; n++) {
                    if (check == 12) {
                        throw new IllegalStateException();
                    }
                    // Each holder is looked for first among the first neighbour's links, then
                    // among the second's. These lists end when the remaining bits are all zero. A
                    // corner on the array edge gives a neighbour index of -1 or one past the end,
                    // which throws and is wrapped below.
                    long links = this.data.tileLinks[plane][firstX][firstY];
                    search:
                    while (true) {
                        // The first neighbour is exhausted without a match, so the second
                        // neighbour is searched.
                        if (links == 0L) {
                            long otherLinks = this.data.tileLinks[plane][secondX][secondY];
                            SynthTone tone;
                            do {
                                if (0L == otherLinks) {
                                    // The holder is found on neither neighbour, so later holders
                                    // shift down one place. n is stepped back so that the for loop
                                    // re-examines the holder now in slot n.
                                    for (int k = n; k < count - 1; k++) {
                                        if (check == 12) {
                                            throw new IllegalStateException();
                                        }
                                        holders[k] = holders[k + 1];
                                    }
                                    count--;
                                    n--;
                                    break search;
                                }
                                // The low 16 bits pick the tone, and the right shift brings the
                                // next slot into the low bits.
                                tone = this.data.tones[(int) ((otherLinks & 65535L) - 1L)];
                                otherLinks >>>= 16;
                            }
                            while (holders[n] != tone.output);
                            if (check == 12) {
                                throw new IllegalStateException();
                            }
                            // Matched on the second neighbour: the holder is kept and the next one
                            // is tested.
                            break;
                        }
                        SynthTone tone = this.data.tones[(int) ((links & 65535L) - 1L)];
                        links >>>= 16;
                        if (tone.output != holders[n]) {
                            continue;
                        }
                        if (check == 12) {
                            while (true) {
                            }
                        }
                        break;
                    }
                }
            }
            // Only the first count entries of holders hold the result, and the filter can make
            // count smaller than the number first collected.
            return count;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "akr.fx(" + ')');
        }
    }

    @Override
    int countLayers(PositionHolder[] holders) {
        // Same collection and neighbour filter as countObjects, without the check argument or the
        // exception wrapping.
        int count = 0;
        outer:
        for (int x = this.minX; x <= maxX; x++) {
            for (int y = this.minY; y <= maxY; y++) {
                long links = this.data.tileLinks[plane][x][y];
                long shift = 0L;
                scan:
                while (shift <= 48L) {
                    int index = (int) (links >>> (int) shift & 65535L);
                    if (index <= 0) {
                        break;
                    }
                    SynthTone tone = this.data.tones[index - 1];
                    for (int j = 0; j < count; j++) {
                        if (tone.output == holders[j]) {
                            shift += 16L;
                            continue scan;
                        }
                    }
                    holders[count++] = tone.output;
                    if (count == 4) {
                        break outer;
                    }
                    shift += 16L;
                }
            }
        }
        for (int n = count; n < 4; n++) {
            holders[n] = null;
        }
        if (0 != this.orientation) {
            int relX = this.minX - this.data.baseX * 897436491;
            int relY = this.minY - this.data.baseY * 1623802571;
            short firstX;
            int firstY;
            int secondX;
            short secondY;
            if (1 == this.orientation) {
                if (relY > relX) {
                    firstX = this.minX;
                    firstY = this.minY - 1;
                    secondX = this.minX + 1;
                    secondY = this.minY;
                } else {
                    firstX = this.minX;
                    firstY = this.minY + 1;
                    secondX = this.minX - 1;
                    secondY = this.minY;
                }
            } else if (relY > -relX) {
                firstX = this.minX;
                firstY = this.minY - 1;
                secondX = this.minX - 1;
                secondY = this.minY;
            } else {
                firstX = this.minX;
                firstY = 1 + this.minY;
                secondX = 1 + this.minX;
                secondY = this.minY;
            }
            // n indexes the holder under test. A holder matched on either neighbour advances n.
            // One matched on neither is removed by shifting the later holders down and lowering
            // count.
            int n = 0;
            while (n < count) {
                long links = this.data.tileLinks[plane][firstX][firstY];
                while (true) {
                    // An all-zero links value means the first neighbour has no more slots to
                    // compare.
                    if (links == 0L) {
                        long otherLinks = this.data.tileLinks[plane][secondX][secondY];
                        SynthTone tone;
                        do {
                            if (0L == otherLinks) {
                                for (int k = n; k < count - 1; k++) {
                                    holders[k] = holders[k + 1];
                                }
                                count--;
                                break;
                            }
                            tone = this.data.tones[(int) ((otherLinks & 65535L) - 1L)];
                            otherLinks >>>= 16;
                        }
                        while (holders[n] != tone.output);
                    } else {
                        SynthTone tone = this.data.tones[(int) ((links & 65535L) - 1L)];
                        links >>>= 16;
                        if (tone.output != holders[n]) {
                            continue;
                        }
                    }
                    n++;
                    break;
                }
            }
        }
        return count;
    }

    public short minY;

    public short maxY;
    /**
     * Stored from the constructor; no method in this class reads it.
     */
    public boolean solid;

    /**
     * 0 turns off the neighbour filter in countObjects and countLayers; 1 and any other value
     * choose different neighbour pairs.
     */
    byte orientation;

    public short minX;

    public short maxX;

    /**
     * The fade distance and fade curve of sounds played on this entity, which ObjectSpawn copies;
     * -1 for none, as for other effects. Stored plain. Nothing sets them yet.
     */
    int idTag = -1;
    int seedTag = -1;
}
