/*
 * A region record that holds an ordered list of CollisionEntry areas and the bounding box around
 * them. The static loaders read a header and a byte-counted list of entries from an IndexedCache
 * file, then build the bounds. Point queries walk the entries in list order and act on the first
 * match only. The apply methods write through that entry with the caller's array and return true,
 * and the contains methods just report a hit. Each numeric field is stored scaled by a constant
 * and is rescaled on every read.
 */
package unnamed;

public class RegionCollision extends LinkedNode {

    public int width;
    public String name;
    public String sourceName;
    public int maxX;
    NodeQueue entries;
    int depth;
    /**
     * Stored scaled; when the rescaled value is 255, the constructor stores 0 instead.
     */
    public int priority;
    /**
     * With maxX, minY and maxY, this forms a box that the bounds methods rebuild. It starts from
     * fixed constants for the minima and 0 for the maxima, and an empty list leaves those start
     * values in place.
     */
    public int minX;
    public int regionId;
    boolean members;
    public int maxY;
    public int minY;

    /**
     * Only the first entry in list order whose matchesAt accepts the point is applied, so later
     * overlapping entries never see it.
     */
    public boolean applyFirst(int x, int y, int[] values) {
        for (CollisionEntry e = (CollisionEntry) entries.first((byte) -70); e != null; e = (CollisionEntry) entries.next(-1968207970)) {
            if (e.matchesAt(x, y, -1717402463)) {
                e.applyOnce(x, y, values, (byte) -43);
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the containsCell test with the applyValues write, the same pair as applyUnchecked, plus
     * a RuntimeException wrapper.
     */
    public boolean applyFlagged(int x, int y, int[] values, int t) {
        try {
            for (CollisionEntry e = (CollisionEntry) entries.first((byte) -83); null != e; e = (CollisionEntry) entries.next(141863667)) {
                if (e.containsCell(x, y, 1884989571)) {
                    e.applyValues(x, y, values, -1331126558);
                    return true;
                }
            }
            return false;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ajg.d(" + ')');
        }
    }

    /**
     * Same matchesAt and applyOnce pair as applyFirst, with RuntimeExceptions rewrapped through
     * ErrorWrapper.
     */
    public boolean applyGuarded(int x, int y, int[] values, int t) {
        try {
            for (CollisionEntry e = (CollisionEntry) entries.first((byte) -16); null != e; e = (CollisionEntry) entries.next(458206301)) {
                if (e.matchesAt(x, y, 595883872)) {
                    if (t == 1879930042) {
                        while (true) {
                        }
                    }
                    e.applyOnce(x, y, values, (byte) -73);
                    return true;
                }
            }
            return false;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ajg.k(" + ')');
        }
    }

    /**
     * Resets the box, then widens it entry by entry. Each entry's rescaled edge is compared with
     * the box's rescaled edge, and the entry's edge is stored in the box's own scaling. Callers
     * must pass 516994829 for t, as the loaders do; any other value throws or returns early the
     * first time a minimum would shrink.
     */
    void recomputeBounds(int t) {
        try {
            minX = -702610944;
            maxX = 0;
            minY = -1292500480;
            maxY = 0;
            for (CollisionEntry e = (CollisionEntry) entries.first((byte) -84); null != e; e = (CollisionEntry) entries.next(-1475361929)) {
                // Example: entries spanning x 10 to 20 and 5 to 15 leave minX at 5 and maxX at 20
                // once rescaled.
                if (e.minX * 450335567 < minX * -794706791) {
                    if (t != 516994829) {
                        throw new IllegalStateException();
                    }
                    minX = e.minX * -559835097;
                }
                if (e.maxX * -2055801841 > maxX * 292466465) {
                    maxX = e.maxX * -1109643985;
                }
                if (e.minY * 152666813 < minY * 1941175577) {
                    if (t != 516994829) {
                        return;
                    }
                    minY = e.minY * -1351154875;
                }
                if (e.maxY * -617544271 > 1986266369 * maxY) {
                    maxY = e.maxY * -1606840143;
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ajg.r(" + ')');
        }
    }

    /**
     * overlapsAt is tested with x, y and z, but only y and z reach applyValues, so the write is
     * addressed by the second and third coordinates.
     */
    public boolean applyAt(int x, int y, int z, int[] values, byte b) {
        try {
            for (CollisionEntry e = (CollisionEntry) entries.first((byte) -110); null != e; e = (CollisionEntry) entries.next(-1745088863)) {
                // Throws on the first entry visited when b is 29 or more, so a non-empty list
                // requires b below 29.
                if (b >= 29) {
                    throw new IllegalStateException();
                }
                if (e.overlapsAt(x, y, z, 548205937)) {
                    e.applyValues(y, z, values, -1331126558);
                    return true;
                }
            }
            return false;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ajg.b(" + ')');
        }
    }

    /**
     * Same test and write as applyAt, without the byte check or exception wrapper.
     */
    public boolean applyPlaced(int x, int y, int z, int[] values) {
        for (CollisionEntry e = (CollisionEntry) entries.first((byte) -82); null != e; e = (CollisionEntry) entries.next(-1473735559)) {
            if (e.overlapsAt(x, y, z, 548205937)) {
                e.applyValues(y, z, values, -1331126558);
                return true;
            }
        }
        return false;
    }

    /**
     * containsCell test followed by applyValues with the same x and y.
     */
    public boolean applyUnchecked(int x, int y, int[] values) {
        for (CollisionEntry e = (CollisionEntry) entries.first((byte) -36); e != null; e = (CollisionEntry) entries.next(-1029263475)) {
            if (e.containsCell(x, y, 1884989571)) {
                e.applyValues(x, y, values, -1331126558);
                return true;
            }
        }
        return false;
    }

    /**
     * True as soon as any entry's containsCell accepts the point; an empty list gives false.
     */
    boolean containsAt(int x, int y) {
        for (CollisionEntry e = (CollisionEntry) entries.first((byte) -42); e != null; e = (CollisionEntry) entries.next(-1749006656)) {
            if (e.containsCell(x, y, 1884989571)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same reset and widening as recomputeBounds, without the t requirement.
     */
    void computeBounds() {
        minX = -702610944;
        maxX = 0;
        minY = -1292500480;
        maxY = 0;
        for (CollisionEntry e = (CollisionEntry) entries.first((byte) -98); e != null; e = (CollisionEntry) entries.next(-781424654)) {
            if (450335567 * e.minX < minX * -794706791) {
                minX = e.minX * -559835097;
            }
            if (e.maxX * -2055801841 > maxX * 292466465) {
                maxX = e.maxX * -1109643985;
            }
            if (e.minY * 152666813 < minY * 1941175577) {
                minY = e.minY * -1351154875;
            }
            if (1986266369 * maxY < e.maxY * -617544271) {
                maxY = -1606840143 * e.maxY;
            }
        }
    }

    public boolean applyIfFits(int x, int y, int[] values) {
        for (CollisionEntry e = (CollisionEntry) entries.first((byte) -109); e != null; e = (CollisionEntry) entries.next(-146687930)) {
            if (e.matchesAt(x, y, -866403973)) {
                e.applyOnce(x, y, values, (byte) -89);
                return true;
            }
        }
        return false;
    }

    public boolean applyIfMatch(int x, int y, int[] values) {
        for (CollisionEntry e = (CollisionEntry) entries.first((byte) -12); null != e; e = (CollisionEntry) entries.next(-907104592)) {
            if (e.matchesAt(x, y, -958004645)) {
                e.applyOnce(x, y, values, (byte) -94);
                return true;
            }
        }
        return false;
    }

    /**
     * Same test as containsAt.
     */
    boolean containsPoint(int x, int y) {
        for (CollisionEntry e = (CollisionEntry) entries.first((byte) -92); null != e; e = (CollisionEntry) entries.next(782885144)) {
            if (e.containsCell(x, y, 1884989571)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fields are first set to defaults and then overwritten by the arguments, so members ends up
     * as the argument, not true. The last int is passed on to SpriteLoader2.queueMessage rather
     * than stored.
     */
    RegionCollision(int regionId, String name, String sourceName, int width, int depth, boolean members, int priority, int t) {
        try {
            this.depth = 1028615309;
            this.priority = -261343075;
            minX = -702610944;
            maxX = 0;
            minY = -1292500480;
            maxY = 0;
            this.members = true;
            this.regionId = regionId * -1480950275;
            this.name = name;
            this.sourceName = sourceName;
            this.width = width * -335679173;
            this.depth = depth * -1028615309;
            this.members = members;
            this.priority = priority * 261343075;
            // A priority of 255 is stored as 0.
            if ((1370747467 * this.priority) == 255) {
                this.priority = 0;
            }
            SpriteLoader2.queueMessage(t, 1316249909); // guess: the uncalled static that builds a message from one int and queues it (ct.k)
            // The list starts empty, so the box keeps its reset values until a loader adds entries
            // and recomputes it.
            entries = new NodeQueue();
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ajg.<init>(" + ')');
        }
    }

    /**
     * Same test and write as applyAt, without the byte check or exception wrapper.
     */
    public boolean applyFiltered(int x, int y, int z, int[] values) {
        for (CollisionEntry e = (CollisionEntry) entries.first((byte) -69); null != e; e = (CollisionEntry) entries.next(-2000326737)) {
            if (e.overlapsAt(x, y, z, 548205937)) {
                e.applyValues(y, z, values, -1331126558);
                return true;
            }
        }
        return false;
    }

    /**
     * Same reset and widening as recomputeBounds; negating e.maxX on the other factor gives the
     * same product as the other bounds methods.
     */
    void refreshBounds() {
        minX = -702610944;
        maxX = 0;
        minY = -1292500480;
        maxY = 0;
        for (CollisionEntry e = (CollisionEntry) entries.first((byte) -79); e != null; e = (CollisionEntry) entries.next(-1519136024)) {
            if (e.minX * 450335567 < minX * -794706791) {
                minX = -559835097 * e.minX;
            }
            if (2055801841 * -e.maxX > maxX * 292466465) {
                maxX = e.maxX * -1109643985;
            }
            if (e.minY * 152666813 < minY * 1941175577) {
                minY = e.minY * -1351154875;
            }
            if (e.maxY * -617544271 > 1986266369 * maxY) {
                maxY = e.maxY * -1606840143;
            }
        }
    }

    /**
     * Reads in this fixed order: name, sourceName, width, depth, then a members byte where only 1
     * means true, a priority byte, and a byte for the constructor's last argument. fileId becomes
     * the regionId.
     */
    static RegionCollision loadRegion(IndexedCache cache, int archiveId, int fileId) {
        ByteBuffer2 buffer = new ByteBuffer2(cache.getFile(archiveId, fileId, -1789581864));
        RegionCollision region = new RegionCollision(fileId, buffer.readString(-1787568774), buffer.readString(-1787568774), buffer.readInt((short) 5890), buffer.readInt((short) 5890), 1 == buffer.readUnsignedByte((byte) 118), buffer.readUnsignedByte((byte) 70), buffer.readUnsignedByte((byte) 94));
        // The count is one unsigned byte, so there are at most 255 entries. Each entry is a byte
        // followed by eight ints, added in file order, and that order decides which entry a query
        // matches first.
        int entityCount = buffer.readUnsignedByte((byte) 33);
        for (int i = 0; i < entityCount; ++i) {
            region.entries.add(new CollisionEntry(buffer.readUnsignedByte((byte) 84), buffer.readInt(-1967463183), buffer.readInt(-1967463183), buffer.readInt(-1967463183), buffer.readInt(-1967463183), buffer.readInt(-1967463183), buffer.readInt(-1967463183), buffer.readInt(-1967463183), buffer.readInt(-1967463183)), (byte) -66);
        }
        // Bounds are built only after every entry is added, passing the t value recomputeBounds
        // requires.
        region.recomputeBounds(516994829);
        return region;
    }

    /**
     * Same reset and widening as recomputeBounds, without the t requirement.
     */
    void updateBounds() {
        minX = -702610944;
        maxX = 0;
        minY = -1292500480;
        maxY = 0;
        for (CollisionEntry e = (CollisionEntry) entries.first((byte) -71); null != e; e = (CollisionEntry) entries.next(1959443132)) {
            if (e.minX * 450335567 < -794706791 * minX) {
                minX = e.minX * -559835097;
            }
            if (e.maxX * -2055801841 > 292466465 * maxX) {
                maxX = -1109643985 * e.maxX;
            }
            if (1941175577 * minY > e.minY * 152666813) {
                minY = e.minY * -1351154875;
            }
            if (e.maxY * -617544271 > 1986266369 * maxY) {
                maxY = e.maxY * -1606840143;
            }
        }
    }

    /**
     * Same file layout and steps as loadRegion.
     */
    static RegionCollision loadRegionV2(IndexedCache cache, int archiveId, int fileId) {
        ByteBuffer2 buffer = new ByteBuffer2(cache.getFile(archiveId, fileId, -133205003));
        RegionCollision region = new RegionCollision(fileId, buffer.readString(-1787568774), buffer.readString(-1787568774), buffer.readInt((short) 5890), buffer.readInt((short) 5890), 1 == buffer.readUnsignedByte((byte) 100), buffer.readUnsignedByte((byte) 116), buffer.readUnsignedByte((byte) 50));
        int entityCount = buffer.readUnsignedByte((byte) 99);
        for (int i = 0; i < entityCount; ++i) {
            region.entries.add(new CollisionEntry(buffer.readUnsignedByte((byte) 16), buffer.readInt(-1967463183), buffer.readInt(-1967463183), buffer.readInt(-1967463183), buffer.readInt(-1967463183), buffer.readInt(-1967463183), buffer.readInt(-1967463183), buffer.readInt(-1967463183), buffer.readInt(-1967463183)), (byte) -11);
        }
        region.recomputeBounds(516994829);
        return region;
    }

    /**
     * Same test as containsAt, with RuntimeExceptions rewrapped through ErrorWrapper.
     */
    boolean containsChecked(int x, int y, byte b) {
        try {
            for (CollisionEntry e = (CollisionEntry) entries.first((byte) -81); e != null; e = (CollisionEntry) entries.next(472469297)) {
                if (b == 2) {
                    while (true) {
                    }
                }
                if (e.containsCell(x, y, 1884989571)) {
                    if (b == 2) {
                        while (true) {
                        }
                    }
                    return true;
                }
            }
            return false;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ajg.n(" + ')');
        }
    }

    /**
     * Writes to standard output, not standard error, with an "Error: " prefix.
     */
    static final void printError(String message, byte b) {
        try {
            // Encoded line breaks are restored before printing
            System.out.println("Error: " + TextUtil.replace(message, "%0a", "\n", 65536));
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ajg.b(" + ')');
        }
    }
}
