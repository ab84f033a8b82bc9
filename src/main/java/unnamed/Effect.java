/*
 * Base for an object placed on one plane of a World. Subclasses supply the many abstract bounds,
 * link and flag queries, while this class keeps the shared parts. collectLayers and fillLayers
 * both turn the 64-bit key at data.tileLinks[plane][x][y] into up to four PositionHolder outputs
 * taken from data.tones, padding the caller's array with nulls. The negated getters flip the sign
 * of the subclass's getNegatedValue. drawTile and drawTileCopy copy a model's bounds into a
 * BoundingSphere, and allocateTiles and resetTiles give the object a new Capsule array.
 */
package unnamed;

public abstract class Effect extends SceneNode {

    /**
     * World whose tileLinks and tones the layer methods read; stored by the constructor.
     */
    public World data;
    /**
     * First index into data.tileLinks, so it must be a valid plane of that array before either
     * layer method runs.
     */
    public byte plane;
    public byte flagBits;
    /**
     * Replaced, never resized, by allocateTiles and resetTiles.
     */
    public Capsule[] tiles;
    Effect parent2;
    int depth;

    Effect(final World base) {
        try {
            this.data = base;
        } catch (final RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "aex.<init>(" + ')');
        }
    }

    // each 16-bit slice of the key holds a 1-based layer index, 0 ends the list
    int collectLayers(final int x, final int y, final PositionHolder[] layers, final int guard) {
        try {
            final long key = this.data.tileLinks[this.plane][x][y];
            int next = 0;
            // off takes 0, 16, 32 and 48, so at most four layers are read. layers needs at least
            // four slots because the padding loop below writes up to index 3.
            for (int off = 0; off <= 48; off += 16) {
                if (guard != -1148862816) {
                    while (true) {}
                }
                // Example: key 0x50002 gives index 2, then 5, then 0. So layers[0] is
                // tones[1].output, layers[1] is tones[4].output, the loop stops, slots 2 and 3
                // become null and the result is 2.
                final int index = (int)(key >> off & 0xFFFFL);
                // The mask keeps index in 0 to 65535, so only a zero slice stops the loop, and any
                // non-zero slice after it is ignored.
                if (index <= 0) {
                    break;
                }
                if (guard != -1148862816) {
                    while (true) {}
                }
                layers[next++] = this.data.tones[index - 1].output;
            }
            // Clears slots that an earlier call on the same array may have filled.
            for (int k = next; k < 4; ++k) {
                layers[k] = null;
            }
            return next;
        } catch (final RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "aex.gn(" + ')');
        }
    }

    abstract int countLayers(final PositionHolder[] p0);

    /**
     * Same decoding as collectLayers but without the exception wrapping, so an index past the end
     * of tones throws ArrayIndexOutOfBoundsException unwrapped here.
     */
    int fillLayers(final int x, final int y, final PositionHolder[] layers) {
        final long key = this.data.tileLinks[this.plane][x][y];
        int next = 0;
        for (int off = 0; off <= 48; off += 16) {
            final int index = (int)(key >> off & 0xFFFFL);
            if (index <= 0) {
                break;
            }
            layers[next++] = this.data.tones[index - 1].output;
        }
        for (int k = next; k < 4; ++k) {
            layers[k] = null;
        }
        return next;
    }

    abstract boolean checkAt(final RenderContext p0, final int p1, final int p2);

    abstract boolean checkBounds(final RenderContext p0, final int p1, final int p2);

    public abstract BoundingSphere getTileA(final RenderContext p0);

    public abstract BoundingSphere getTileF(final RenderContext p0);

    public abstract BoundingSphere getTileE(final RenderContext p0);

    abstract Result getTileB(final RenderContext p0);

    abstract Result getObjectA(final RenderContext p0);

    abstract boolean hasTile(final RenderContext p0);

    abstract Result getTileC(final RenderContext p0, final int p1);

    public abstract BoundingSphere getTileD(final RenderContext p0, final int p1);

    public abstract BoundingSphere getTileG(final RenderContext p0);

    abstract void linkNeighbor(final RenderContext p0, final Effect p1, final int p2, final int p3, final int p4, final boolean p5);

    abstract void linkTile(final RenderContext p0, final Effect p1, final int p2, final int p3, final int p4, final boolean p5, final int p6);

    abstract void clearLinks();

    abstract void clearTile(final RenderContext p0);

    abstract int countObjects(final PositionHolder[] p0, final byte p1);

    public abstract int getMaxX();

    public abstract int getMaxY();

    public abstract int getMaxZ();

    public abstract int getNegatedValue(final byte p0);

    /**
     * The three negated getters differ only in the byte passed to getNegatedValue. A value of 12
     * comes back as -12, and Integer.MIN_VALUE stays unchanged because its negation overflows.
     */
    public int getNegatedX() {
        return -this.getNegatedValue((byte)40);
    }

    public int getNegatedY(final byte guard) {
        try {
            return -this.getNegatedValue((byte)101);
        } catch (final RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "aex.bm(" + ')');
        }
    }

    public int getNegatedDepth() {
        return -this.getNegatedValue((byte)81);
    }

    // guess: the script ops qg.are and cg.arf, read through ScriptState.counterReader and
    // ScriptState.world, sit among the ops on one scene object each (coordinates ar[mnt], bounds
    // ar[ouy]) next to ge.arv, which pushes target's getNegatedY; both have its shape.
    int readCounter(final byte guard) {
        return this.getNegatedY(guard);
    }

    /**
     * Returns the same as readCounter, the negated getNegatedY result, and does not read flagBits.
     */
    int getFlag(final byte guard) {
        return this.getNegatedY(guard);
    }

    public abstract int getSizeX();

    abstract boolean hasFlagsA();

    abstract boolean hasFlagsB(final byte p0);

    abstract boolean hasFlagsC();

    abstract boolean isWalkable(final RenderContext p0, final int p1);

    abstract boolean isSolid(final int p0);

    abstract boolean hasFlagsD();

    abstract boolean hasFlagsE();

    abstract boolean hasFlagsF();

    abstract boolean hasFlagsG();

    abstract boolean hasFlagsH();

    abstract boolean hasFlagsI();

    abstract boolean hasFlagsJ();

    abstract boolean hasFlagsK();

    abstract boolean hasFlagsL();

    abstract boolean hasFlagsM();

    abstract boolean hasFlagsN();

    abstract boolean hasFlagsO();

    abstract boolean hasFlagsP();

    abstract boolean isValidPlane(final int p0);

    abstract boolean isBlocked(final byte p0);

    /**
     * The getZero methods return 0 unless a subclass overrides them.
     */
    int getZeroA(final byte guard) {
        try {
            return 0;
        } catch (final RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "aex.fh(" + ')');
        }
    }

    int getZeroB() {
        return 0;
    }

    int getZeroC() {
        return 0;
    }

    static void drawTile(final BoundingSphere overlay, final int x, final int y, final int z, final ModelLoader model) {
        // A null model leaves overlay with whatever bounds it already had; drawTileCopy below does
        // exactly the same.
        if (null != model) {
            overlay.setBounds(x, y, z, model.N(), model.RA(), model.ya(), model.YA(), model.o(), model.AA(), model.ha());
        }
    }

    static void drawTileCopy(final BoundingSphere overlay, final int x, final int y, final int z, final ModelLoader model) {
        if (null != model) {
            overlay.setBounds(x, y, z, model.N(), model.RA(), model.ya(), model.YA(), model.o(), model.AA(), model.ha());
        }
    }

    abstract boolean canPass(final RenderContext p0, final int p1, final int p2, final byte p3);

    /**
     * Replaces any previous array. Every slot gets a fresh Capsule, so no entry is null and none
     * is shared.
     */
    void allocateTiles(final int count) {
        this.tiles = new Capsule[count];
        for (int j = 0; j < this.tiles.length; ++j) {
            this.tiles[j] = new Capsule();
        }
    }

    void resetTiles(final int count, final byte guard) {
        try {
            // A negative count throws NegativeArraySizeException, which the catch wraps.
            this.tiles = new Capsule[count];
            for (int i = 0; i < this.tiles.length; ++i) {
                if (guard >= 1) {
                    return;
                }
                this.tiles[i] = new Capsule();
            }
        } catch (final RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception, "aex.gv(" + ')');
        }
    }

    abstract void setTile(final RenderContext p0, final int p1);

    abstract void setHeight(final int p0);
}
