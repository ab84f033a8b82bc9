/*
 * Keeps one int bit mask per tile that records walls on each edge and diagonal, objects, blocked
 * floor and bridge marks, and uses it to decide whether a mover or a rectangle can reach a target
 * tile or object. Methods that take world coordinates subtract the scaled base offset to get grid
 * indices, while setFlag, clearFlags, removeFlags and their twins take grid indices directly. Each
 * wall is written on its own tile and mirrored onto the neighbour across it, so a query only reads
 * the cells it tests. create allocates the padded array and runs initFlags, and any later reset
 * wipes the walls and objects added since, which must then be written again. A few static helpers
 * at the end act on script stacks and the client session rather than on the grid.
 */
package unnamed;

/**
 * Layout of a flags cell, by bit number from 0: bits 0 to 7 hold movement walls in the order NW,
 * N, NE, E, SE, S, SW, W; bit 8 is OBJECT; bits 9 to 16 hold the same eight as projectile walls;
 * 17 is OBJECT_BLOCKS_PROJECTILE; 18 BRIDGE; 19 FLOOR_FLAG; 21 FLOOR_BLOCKED; bits 22 to 29 hold
 * the eight route walls in the same order; 30 is ROUTE_OBJECT. The BLOCK_* and ROUTE_BLOCK_*
 * values are ORs of these.
 */
public class CollisionMap2 {
    static final int WALL_NORTH_EAST = 4;
    /**
     * After a reset, every interior cell holds this bit alone. Each BLOCK_* mask contains it, so a
     * tile stays closed to canMove's checked approaches until clearFloorBlocked or one of its
     * twins removes the bit.
     */
    public static final int FLOOR_BLOCKED = 2097152;
    /**
     * ROUTE_WALL_WEST + ROUTE_OBJECT + FLOOR_BLOCKED + BRIDGE = 536870912 + 1073741824 + 2097152 +
     * 262144 = 1612972032. The other single-direction ROUTE_BLOCK_* values swap in their own route
     * wall in the same way.
     */
    static final int ROUTE_BLOCK_WEST = 1612972032;
    static final int WALL_SOUTH_EAST = 16;
    static final int ROUTE_WALL_NORTH_EAST = 16777216;
    static final int WALL_SOUTH_WEST = 64;
    static final int WALL_WEST = 128;
    static final int WALL_NORTH_WEST = 1;
    /**
     * Projectile walls are the movement wall bits shifted left by 9: WALL_NORTH 2 << 9 = 1024
     * here, and WALL_WEST 128 << 9 = 65536.
     */
    static final int PROJECTILE_WALL_NORTH = 1024;
    static final int PROJECTILE_WALL_NORTH_EAST = 2048;
    static final int PROJECTILE_WALL_EAST = 4096;
    static final int PROJECTILE_WALL_SOUTH_EAST = 8192;
    static final int ROUTE_WALL_SOUTH_WEST = 268435456;
    static final int PROJECTILE_WALL_SOUTH_WEST = 32768;
    static final int PROJECTILE_WALL_WEST = 65536;
    static final int OBJECT_BLOCKS_PROJECTILE = 131072;
    /**
     * Part of every BLOCK_* mask, so a mover whose tested cell has this bit fails the masked
     * approaches in canMove and canMoveB.
     */
    public static final int BRIDGE = 262144;
    /**
     * Included in every BLOCK_* mask alongside BRIDGE and FLOOR_BLOCKED, so it closes the same
     * masked approaches.
     */
    static final int FLOOR_FLAG = 524288;
    static final int WALL_SOUTH = 32;
    /**
     * Route walls are the movement wall bits shifted left by 22: WALL_NORTH 2 << 22 = 8388608, and
     * WALL_WEST 128 << 22 = 536870912.
     */
    public static final int ROUTE_WALL_NORTH = 8388608;
    static final int ROUTE_WALL_NORTH_WEST = 4194304;
    public static final int ROUTE_WALL_EAST = 33554432;
    static final int ROUTE_WALL_SOUTH_EAST = 67108864;
    static final int PROJECTILE_WALL_SOUTH = 16384;
    static final int PROJECTILE_WALL_NORTH_WEST = 512;
    public static final int ROUTE_WALL_WEST = 536870912;
    public static final int ROUTE_OBJECT = 1073741824;
    public static final int ROUTE_WALL_SOUTH = 134217728;
    /**
     * WALL_EAST + OBJECT + BRIDGE + FLOOR_FLAG + FLOOR_BLOCKED = 8 + 256 + 262144 + 524288 +
     * 2097152 = 2883848, the value canMove writes as 0x2c0108. BLOCK_SOUTH, BLOCK_WEST and
     * BLOCK_NORTH swap in WALL_SOUTH, WALL_WEST and WALL_NORTH.
     */
    public static final int BLOCK_EAST = 2883848;
    /**
     * Equals 0x2c0120, the mask canMove tests on a mover that stands north of the target.
     */
    public static final int BLOCK_SOUTH = 2883872;
    /**
     * Equals 0x2c0180, the mask canMove tests on a mover that stands east of the target.
     */
    public static final int BLOCK_WEST = 2883968;
    static final int WALL_NORTH = 2;
    /**
     * ROUTE_WALL_NORTH + ROUTE_OBJECT + FLOOR_BLOCKED + BRIDGE = 8388608 + 1073741824 + 2097152 +
     * 262144 = 1084489728.
     */
    static final int ROUTE_BLOCK_NORTH = 1084489728;
    /**
     * Holds three route walls at once, ROUTE_WALL_NORTH_EAST, ROUTE_WALL_NORTH and
     * ROUTE_WALL_EAST, plus ROUTE_OBJECT, FLOOR_BLOCKED and BRIDGE. The other diagonal
     * ROUTE_BLOCK_* values pair their corner with its two adjoining edges in the same way.
     */
    static final int ROUTE_BLOCK_NORTH_EAST = 1134821376;
    static final int ROUTE_BLOCK_EAST = 1109655552;
    /**
     * ROUTE_WALL_SOUTH_EAST, ROUTE_WALL_SOUTH and ROUTE_WALL_EAST (67108864 + 134217728 +
     * 33554432), plus ROUTE_OBJECT, FLOOR_BLOCKED and BRIDGE.
     */
    static final int ROUTE_BLOCK_SOUTH_EAST = 1310982144;
    static final int ROUTE_BLOCK_SOUTH = 1210318848;
    /**
     * ROUTE_WALL_SOUTH_WEST, ROUTE_WALL_SOUTH and ROUTE_WALL_WEST (268435456 + 134217728 +
     * 536870912), plus the same three non-wall bits.
     */
    static final int ROUTE_BLOCK_SOUTH_WEST = 2015625216;
    /**
     * Written on every in-range tile of a footprint by the region adders and cleared by the region
     * removers. It is part of every BLOCK_* mask.
     */
    static final int OBJECT = 256;
    /**
     * All route walls except ROUTE_WALL_NORTH_EAST, ROUTE_WALL_EAST and ROUTE_WALL_SOUTH_EAST,
     * plus ROUTE_OBJECT, FLOOR_BLOCKED and BRIDGE: 952107008 + 1073741824 + 2359296 = 2028208128.
     */
    static final int ROUTE_BLOCK_WEST_SIDE = 2028208128;
    /**
     * ROUTE_WALL_EAST, the two east corners, ROUTE_WALL_NORTH and ROUTE_WALL_SOUTH, plus the same
     * three non-wall bits as the other ROUTE_BLOCK_* values.
     */
    static final int ROUTE_BLOCK_EAST_SIDE = 1336147968;
    /**
     * ROUTE_WALL_NORTH_WEST, ROUTE_WALL_NORTH and ROUTE_WALL_WEST (4194304 + 8388608 + 536870912),
     * plus ROUTE_OBJECT, FLOOR_BLOCKED and BRIDGE.
     */
    static final int ROUTE_BLOCK_NORTH_WEST = 1625554944;
    /**
     * All route walls except the three on the north side (NW, N, NE), plus ROUTE_OBJECT,
     * FLOOR_BLOCKED and BRIDGE.
     */
    static final int ROUTE_BLOCK_SOUTH_SIDE = 2116288512;
    /**
     * All route walls except the three on the south side (SE, S, SW), plus ROUTE_OBJECT,
     * FLOOR_BLOCKED and BRIDGE.
     */
    static final int ROUTE_BLOCK_NORTH_SIDE = 1675886592;
    /**
     * Equals 0x2c0102, the mask canMove tests on a mover that stands south of the target.
     */
    public static final int BLOCK_NORTH = 2883842;
    static final int WALL_EAST = 8;

    static Widget currentWidget;
    public static int currentIndex;
    static int timer;

    // Offsets and sizes are kept in scaled form; every read multiplies by the matching factor.
    public int baseX;
    /**
     * Each conversion from world y to a grid index subtracts baseY * -510692387, and each
     * conversion from world x subtracts baseX * -1273725007. A different factor in any one method
     * would shift that method's indices away from everyone else's.
     */
    public int baseY;
    /**
     * Bounds are read as sizeX * 1437043517. create stores the field through -13556715 and
     * allocates the array from the read value, so loops bounded this way stay within the array.
     */
    int sizeX;
    /**
     * Read as sizeY * -1233916605 and written by create through 1967458155. The array's second
     * dimension comes from the same read.
     */
    int sizeY;

    /**
     * Indexed [x][y] with grid indices. +x is east and +y is north, as the wall writers show by
     * mirroring WALL_NORTH on (x, y) as WALL_SOUTH on (x, y + 1).
     */
    public int[][] flags;

    /**
     * Leaves flags null and every int field zero. create fills them in; any method that indexes
     * flags before that throws NullPointerException.
     */
    CollisionMap2(){}

    /**
     * ORs bits into a cell given by grid indices, not world coordinates. Bits already present
     * stay, so setting the same bit twice changes nothing.
     */
    void setFlag(int x, int y, int flag) {
        flags[x][y] |= flag;
    }

    /**
     * ANDs with the complement, so only the bits in flag are cleared. The indices are grid
     * indices, so callers must already have subtracted the base.
     */
    void clearFlags(int x, int y, int flag) {
        flags[x][y] &= ~flag;
    }

    /**
     * Every wall and region adder writes through here. An index outside the array raises
     * ArrayIndexOutOfBoundsException, which the catch rethrows through
     * ExceptionWrapper.wrapException with a fixed label; a wall mirrored from index 0 toward -1
     * ends up here.
     */
    void addFlags(int x, int y, int flag, byte tag) {
        try {
            // The OR keeps any bits an earlier wall or object left on the tile.
            flags[x][y] |= flag;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ml.o(" + ')');
        }
    }

    /**
     * Adds a wall at world (x, y). rotation names the edge clockwise from west: 0 west, 1 north, 2
     * east, 3 south. Form 0 is a straight edge, forms 1 and 3 are a diagonal in the corner
     * rotation names (0 NW, 1 NE, 2 SE, 3 SW), and form 2 is two edges meeting at a corner. The
     * movement bits are written whatever the booleans say; wallPiece repeats the shape in the
     * projectile bits and roofPiece in the route bits. A form or rotation outside these values
     * writes nothing.
     */
    public void addWallFlagsA(int x, int y, int form, int rotation, boolean wallPiece, boolean roofPiece) {
        int localX = x - baseX * -1273725007;
        int localY = y - baseY * -510692387;
        // Example: form 0, rotation 0 at local (4, 7) sets WALL_WEST (128) on (4, 7) and WALL_EAST
        // (8) on (3, 7), so the tiles on both sides carry the edge.
        if (0 == form) {
            if(rotation == 0) {
                this.addFlags(localX, localY, 128, (byte) -69);
                // The mirror matters because canMove tests only the mover's own cell. Without
                // WALL_EAST here, a mover standing on the west neighbour would not see the wall.
                this.addFlags(localX - 1, localY, 8, (byte) -105);
            }

            if(1 == rotation) {
                this.addFlags(localX, localY, 2, (byte) -50);
                // North edge: the tile above, at y + 1, gets WALL_SOUTH (32).
                this.addFlags(localX, localY + 1, 32, (byte) -70);
            }

            if(rotation == 2) {
                this.addFlags(localX, localY, 8, (byte) -78);
                // East edge, mirrored as WALL_WEST on x + 1.
                this.addFlags(1 + localX, localY, 128, (byte) -112);
            }

            if(3 == rotation) {
                this.addFlags(localX, localY, 32, (byte) -37);
                // South edge, mirrored as WALL_NORTH on y - 1.
                this.addFlags(localX, localY - 1, 2, (byte) -115);
            }
        }

        // Forms 1 and 3 take the same path. A diagonal sets a corner bit here and the opposite
        // corner on the tile that touches that corner; for example, rotation 0 marks
        // WALL_NORTH_WEST here and WALL_SOUTH_EAST on (x - 1, y + 1).
        if(form == 1 || 3 == form) {
            if(rotation == 0) {
                this.addFlags(localX, localY, 1, (byte) -41);
                this.addFlags(localX - 1, 1 + localY, 16, (byte) -109);
            }

            if(rotation == 1) {
                this.addFlags(localX, localY, 4, (byte) -34);
                // Rotation 1: WALL_NORTH_EAST (4) here and WALL_SOUTH_WEST (64) on the north-east
                // neighbour.
                this.addFlags(localX + 1, localY + 1, 64, (byte) -48);
            }

            if(rotation == 2) {
                this.addFlags(localX, localY, 16, (byte) -84);
                // Rotation 2: WALL_SOUTH_EAST (16) here and WALL_NORTH_WEST (1) on (x + 1, y - 1).
                this.addFlags(localX + 1, localY - 1, 1, (byte) -56);
            }

            if(3 == rotation) {
                this.addFlags(localX, localY, 64, (byte) -61);
                // Rotation 3 at local (5, 5): WALL_SOUTH_WEST here and WALL_NORTH_EAST on (4, 4).
                this.addFlags(localX - 1, localY - 1, 4, (byte) -43);
            }
        }

        // Form 2 writes three cells: both edges on this tile in one OR, and each edge mirrored
        // onto its own neighbour. Rotation 0 sets 130 = WALL_WEST | WALL_NORTH here.
        if(form == 2) {
            if(0 == rotation) {
                this.addFlags(localX, localY, 130, (byte) -109);
                this.addFlags(localX - 1, localY, 8, (byte) -76);
                this.addFlags(localX, localY + 1, 32, (byte) -13);
            }

            if(rotation == 1) {
                // 10 = WALL_EAST | WALL_NORTH. The north neighbour gets WALL_SOUTH and the east
                // neighbour gets WALL_WEST.
                this.addFlags(localX, localY, 10, (byte) -8);
                this.addFlags(localX, 1 + localY, 32, (byte) -104);
                this.addFlags(1 + localX, localY, 128, (byte) -117);
            }

            if(rotation == 2) {
                // 40 = WALL_SOUTH | WALL_EAST, mirrored to x + 1 and y - 1.
                this.addFlags(localX, localY, 40, (byte) -87);
                this.addFlags(1 + localX, localY, 128, (byte) -60);
                this.addFlags(localX, localY - 1, 2, (byte) -74);
            }

            if(rotation == 3) {
                // 160 = WALL_WEST | WALL_SOUTH, mirrored to y - 1 and x - 1.
                this.addFlags(localX, localY, 160, (byte) -123);
                this.addFlags(localX, localY - 1, 2, (byte) -50);
                this.addFlags(localX - 1, localY, 8, (byte) -15);
            }
        }

        // The same forms and rotations again, in the PROJECTILE_WALL_* bits. Form 0, rotation 0
        // sets PROJECTILE_WALL_WEST (65536) here and PROJECTILE_WALL_EAST (4096) on the west
        // neighbour.
        if(wallPiece) {
            if(form == 0) {
                if(0 == rotation) {
                    this.addFlags(localX, localY, 65536, (byte) -35);
                    this.addFlags(localX - 1, localY, 4096, (byte) -61);
                }

                if(rotation == 1) {
                    this.addFlags(localX, localY, 1024, (byte) -20);
                    this.addFlags(localX, 1 + localY, 16384, (byte) -125);
                }

                if(2 == rotation) {
                    this.addFlags(localX, localY, 4096, (byte) -86);
                    this.addFlags(1 + localX, localY, 65536, (byte) -14);
                }

                if(rotation == 3) {
                    this.addFlags(localX, localY, 16384, (byte) -110);
                    this.addFlags(localX, localY - 1, 1024, (byte) -119);
                }
            }

            // Diagonal projectile walls: rotation 0 sets PROJECTILE_WALL_NORTH_WEST (512) here and
            // PROJECTILE_WALL_SOUTH_EAST (8192) on (x - 1, y + 1).
            if(1 == form || form == 3) {
                if(rotation == 0) {
                    this.addFlags(localX, localY, 512, (byte) -66);
                    this.addFlags(localX - 1, localY + 1, 8192, (byte) -13);
                }

                if(1 == rotation) {
                    this.addFlags(localX, localY, 2048, (byte) -85);
                    this.addFlags(1 + localX, localY + 1, 32768, (byte) -4);
                }

                if(rotation == 2) {
                    this.addFlags(localX, localY, 8192, (byte) -78);
                    this.addFlags(localX + 1, localY - 1, 512, (byte) -107);
                }

                if(rotation == 3) {
                    this.addFlags(localX, localY, 32768, (byte) -40);
                    this.addFlags(localX - 1, localY - 1, 2048, (byte) -32);
                }
            }

            if(form == 2) {
                if(rotation == 0) {
                    // 66560 = PROJECTILE_WALL_WEST + PROJECTILE_WALL_NORTH (65536 + 1024).
                    this.addFlags(localX, localY, 66560, (byte) -58);
                    this.addFlags(localX - 1, localY, 4096, (byte) -1);
                    this.addFlags(localX, localY + 1, 16384, (byte) -25);
                }

                if(rotation == 1) {
                    // 5120 = PROJECTILE_WALL_EAST + PROJECTILE_WALL_NORTH (4096 + 1024).
                    this.addFlags(localX, localY, 5120, (byte) -15);
                    this.addFlags(localX, localY + 1, 16384, (byte) -39);
                    this.addFlags(localX + 1, localY, 65536, (byte) -75);
                }

                if(rotation == 2) {
                    // 20480 = PROJECTILE_WALL_SOUTH + PROJECTILE_WALL_EAST (16384 + 4096).
                    this.addFlags(localX, localY, 20480, (byte) -94);
                    this.addFlags(localX + 1, localY, 65536, (byte) -55);
                    this.addFlags(localX, localY - 1, 1024, (byte) -104);
                }

                if(3 == rotation) {
                    // 81920 = PROJECTILE_WALL_WEST + PROJECTILE_WALL_SOUTH (65536 + 16384).
                    this.addFlags(localX, localY, 81920, (byte) -57);
                    this.addFlags(localX, localY - 1, 1024, (byte) -61);
                    this.addFlags(localX - 1, localY, 4096, (byte) -119);
                }
            }
        }

        // The shapes once more, in the ROUTE_WALL_* bits. Form 0, rotation 0 sets ROUTE_WALL_WEST
        // (536870912) here and ROUTE_WALL_EAST (33554432) on the west neighbour.
        if(roofPiece) {
            if(0 == form) {
                if(rotation == 0) {
                    this.addFlags(localX, localY, 536870912, (byte) -4);
                    this.addFlags(localX - 1, localY, 33554432, (byte) -127);
                }

                if(1 == rotation) {
                    this.addFlags(localX, localY, 8388608, (byte) -98);
                    this.addFlags(localX, 1 + localY, 134217728, (byte) -41);
                }

                if(2 == rotation) {
                    this.addFlags(localX, localY, 33554432, (byte) -7);
                    this.addFlags(localX + 1, localY, 536870912, (byte) -84);
                }

                if(rotation == 3) {
                    this.addFlags(localX, localY, 134217728, (byte) -35);
                    this.addFlags(localX, localY - 1, 8388608, (byte) -119);
                }
            }

            // Diagonal route walls: rotation 1 sets ROUTE_WALL_NORTH_EAST (16777216) here and
            // ROUTE_WALL_SOUTH_WEST (268435456) on (x + 1, y + 1).
            if(1 == form || form == 3) {
                if(rotation == 0) {
                    this.addFlags(localX, localY, 4194304, (byte) -101);
                    this.addFlags(localX - 1, localY + 1, 67108864, (byte) -80);
                }

                if(1 == rotation) {
                    this.addFlags(localX, localY, 16777216, (byte) -25);
                    this.addFlags(1 + localX, 1 + localY, 268435456, (byte) -58);
                }

                if(rotation == 2) {
                    this.addFlags(localX, localY, 67108864, (byte) -42);
                    this.addFlags(localX + 1, localY - 1, 4194304, (byte) -69);
                }

                if(rotation == 3) {
                    this.addFlags(localX, localY, 268435456, (byte) -8);
                    this.addFlags(localX - 1, localY - 1, 16777216, (byte) -34);
                }
            }

            if(2 == form) {
                if(rotation == 0) {
                    // 545259520 = ROUTE_WALL_WEST + ROUTE_WALL_NORTH (536870912 + 8388608).
                    this.addFlags(localX, localY, 545259520, (byte) -120);
                    this.addFlags(localX - 1, localY, 33554432, (byte) -52);
                    this.addFlags(localX, localY + 1, 134217728, (byte) -15);
                }

                if(1 == rotation) {
                    // 41943040 = ROUTE_WALL_EAST + ROUTE_WALL_NORTH (33554432 + 8388608).
                    this.addFlags(localX, localY, 41943040, (byte) -116);
                    this.addFlags(localX, 1 + localY, 134217728, (byte) -15);
                    this.addFlags(1 + localX, localY, 536870912, (byte) -41);
                }

                if(rotation == 2) {
                    // 167772160 = ROUTE_WALL_SOUTH + ROUTE_WALL_EAST (134217728 + 33554432).
                    this.addFlags(localX, localY, 167772160, (byte) -59);
                    this.addFlags(1 + localX, localY, 536870912, (byte) -11);
                    this.addFlags(localX, localY - 1, 8388608, (byte) -20);
                }

                if(3 == rotation) {
                    // 671088640 = ROUTE_WALL_WEST + ROUTE_WALL_SOUTH (536870912 + 134217728).
                    this.addFlags(localX, localY, 671088640, (byte) -107);
                    this.addFlags(localX, localY - 1, 8388608, (byte) -128);
                    this.addFlags(localX - 1, localY, 33554432, (byte) -115);
                }

            }
        }
    }

    /**
     * Marks an object footprint of sizeX columns by sizeY rows whose south-west tile is world (x,
     * y). Every covered tile gets OBJECT, plus OBJECT_BLOCKS_PROJECTILE when blocked is true and
     * ROUTE_OBJECT when fullBlock is true. The parameters shadow the fields, so the bounds read
     * this.sizeX and this.sizeY. The size is used as given, with no rotation swap, unlike
     * removeFlagsRegion.
     */
    public void addFlagsRegion(int x, int y, int sizeX, int sizeY, boolean blocked, boolean fullBlock) {
        // The mask is built once and ORed into every tile; it is 256 + 0x20000 + 0x40000000 when
        // both booleans are true.
        int flags = 256;
        if(blocked) {
            flags |= 0x20000;
        }

        if(fullBlock) {
            flags |= 0x40000000;
        }

        int localX = x - -1273725007 * baseX;
        int localY = y - -510692387 * baseY;
        // Tiles outside the array are skipped one at a time rather than failing the call, so a
        // footprint that hangs off the grid is marked only where it overlaps. Example: local x
        // from -1 with width 3 marks columns 0 and 1 only.
        for(int currX = localX; currX < sizeX + localX; ++currX) {
            // The column test comes first, so an out-of-range column skips its whole inner loop.
            if (currX >= 0 && currX < 1437043517 * this.sizeX) {
                for (int currY = localY; currY < sizeY + localY; ++currY) {
                    if (currY >= 0 && currY < this.sizeY * -1233916605) {
                        this.addFlags(currX, currY, flags, (byte) -49);
                    }
                }
            }
        }

    }

    /**
     * Same as clearFlags: clears the given bits at grid indices.
     */
    void clearFlagsB(int x,  int y, int flag) {
        flags[x][y] &= ~flag;
    }

    /**
     * Sets FLOOR_BLOCKED (0x200000) on the world tile. There is no bounds check or catch, so a
     * tile outside the array throws ArrayIndexOutOfBoundsException to the caller unchanged.
     */
    public void markSolid(int x, int y) {
        int localX = x - baseX * -1273725007;
        int localY = y - baseY * -510692387;
        flags[localX][localY] |= 0x200000;
    }

    /**
     * Same write as markSolid. A reset already leaves FLOOR_BLOCKED on every interior tile, so
     * this changes a tile only after that bit was cleared.
     */
    public void markSolidB(int x, int y) {
        int localX = x - baseX * -1273725007;
        int localY = y - baseY * -510692387;
        flags[localX][localY] |= 0x200000;
    }

    /**
     * Sets BRIDGE (0x40000). That bit is inside every BLOCK_* mask, so a mover whose tested cell
     * carries it fails the masked approaches in canMove. It does not affect the single-bit tests
     * canMove makes for a one-tile mover with shape 9.
     */
    public void markBridgeA(int x, int y) {
        int localX = x - -1273725007 * baseX;
        int localY = y - -510692387 * baseY;
        flags[localX][localY] |= 0x40000;
    }

    /**
     * Identical to markBridgeA; out-of-range tiles throw unwrapped.
     */
    public void markBridgeB(int x, int y) {
        int localX = x - -1273725007 * baseX;
        int localY = y - -510692387 * baseY;
        flags[localX][localY] |= 0x40000;
    }

    /**
     * Same as setFlag: grid indices, with the bits ORed in.
     */
    void setFlagB(int x, int y, int flag) {
        flags[x][y] |= flag;
    }

    /**
     * Compares two rectangles, each given as a world corner plus width and height. It picks the
     * first side on which rectangle 2 touches rectangle 1 and that flags does not exclude, then
     * scans rectangle 2's border cells along the shared stretch. It returns true as soon as one of
     * them lacks the wall bit facing rectangle 1, and false when all have it or no side applies.
     * flags bit 2 excludes rectangle 2 lying west, bit 8 east, bit 1 south and bit 4 north.
     */
    public boolean hasBlockingEdge(int x1, int y1, int width1, int height1, int x2, int y2, int width2, int height2, int flags) {
        int endX1 = width1 + x1;
        int endY1 = height1 + y1;
        int endX2 = width2 + x2;
        int endY2 = height2 + y2;
        // Rectangle 2 lies west. Example: rectangle 1 at (10, 5) 1×1 and rectangle 2 at (8, 4) 2×3
        // give endX2 = 10 = x1. The rows run from max(5, 4) = 5 to min(6, 7) = 6, so only row 5 of
        // column endX2 - 1 = 9 is read.
        if (x1 == endX2 && (flags & 2) == 0) {
            // Only rows that both rectangles span are scanned. Rectangles meeting at a corner give
            // an empty range and fall through to false, and no later side is tried.
            int endY = endY1 < endY2 ? endY1 : endY2;
            for (int currY = y1 > y2 ? y1 : y2; currY < endY; ++currY) {
                // Rectangles are compared in world tiles; only the cell lookup converts to grid
                // indices. Column endX2 - 1 is rectangle 2's east column, and WALL_EAST (8) there
                // closes the row.
                if ((this.flags[endX2 - 1 - -1273725007 * this.baseX][currY - -510692387 * this.baseY] & 8) == 0) {
                    return true;
                }
            }
        } else if (x2 == endX1 && 0 == (flags & 8)) {
            // Rectangle 2 lies east: its west column x2 is scanned for WALL_WEST (0x80). As an
            // else-if branch, this runs only if the west case did not apply.
            int endY = endY1 < endY2 ? endY1 : endY2;
            for (int currY = y1 > y2 ? y1 : y2; currY < endY; ++currY) {
                if ((this.flags[x2 - this.baseX * -1273725007][currY - this.baseY * -510692387] & 0x80) == 0) {
                    return true;
                }
            }
        } else if (endY2 == y1 && (flags & 1) == 0) {
            // Rectangle 2 lies south: its top row endY2 - 1 is scanned across the shared columns
            // for WALL_NORTH (2).
            int endX = endX1 < endX2 ? endX1 : endX2;
            for (int currX = x1 > x2 ? x1 : x2; currX < endX; ++currX) {
                if ((this.flags[currX - this.baseX * -1273725007][endY2 - 1 - this.baseY * -510692387] & 2) == 0) {
                    return true;
                }
            }
        } else if (endY1 == y2 && 0 == (flags & 4)) {
            // Rectangle 2 lies north: its bottom row y2 is scanned for WALL_SOUTH (0x20).
            int endX = endX1 < endX2 ? endX1 : endX2;
            for (int currX = x1 > x2 ? x1 : x2; currX < endX; ++currX) {
                if (0 == (this.flags[currX - -1273725007 * this.baseX][y2 - this.baseY * -510692387] & 0x20)) {
                    return true;
                }
            }
        }

        // Reached when no side touched, when the touching side was excluded by flags, or when
        // every cell scanned had its wall.
        return false;
    }

    /**
     * Runs the same four-way edge scan as hasBlockingEdge, in the same order and with the same
     * exclusion bits, so the same grid and arguments give the same answer.
     */
    public boolean hasBlockingEdgeD(int x1, int y1, int width1, int height1, int x2, int y2, int width2, int height2, int flags) {
        int endX1 = width1 + x1;
        int endY1 = height1 + y1;
        int endX2 = width2 + x2;
        int endY2 = height2 + y2;
        if (x1 == endX2 && (flags & 2) == 0) {
            int endY = endY1 < endY2 ? endY1 : endY2;
            for (int currY = y1 > y2 ? y1 : y2; currY < endY; ++currY) {
                if ((this.flags[endX2 - 1 - -1273725007 * this.baseX][currY - -510692387 * this.baseY] & 8) == 0) {
                    return true;
                }
            }
        } else if (x2 == endX1 && 0 == (flags & 8)) {
            // East case traced: rectangle 1 at (2, 2) 2×2 and rectangle 2 at (4, 3) 1×1 fail the
            // first test (2 ≠ 5) and give endX1 = 4 = x2. Rows run from max(2, 3) = 3 to min(4, 4)
            // = 4, so only cell (4, 3) is tested for WALL_WEST.
            int endY = endY1 < endY2 ? endY1 : endY2;
            for (int currY = y1 > y2 ? y1 : y2; currY < endY; ++currY) {
                if ((this.flags[x2 - this.baseX * -1273725007][currY - this.baseY * -510692387] & 0x80) == 0) {
                    return true;
                }
            }
        } else if (endY2 == y1 && (flags & 1) == 0) {
            int endX = endX1 < endX2 ? endX1 : endX2;
            for (int currX = x1 > x2 ? x1 : x2; currX < endX; ++currX) {
                if ((this.flags[currX - this.baseX * -1273725007][endY2 - 1 - this.baseY * -510692387] & 2) == 0) {
                    return true;
                }
            }
        } else if (endY1 == y2 && 0 == (flags & 4)) {
            int endX = endX1 < endX2 ? endX1 : endX2;
            for (int currX = x1 > x2 ? x1 : x2; currX < endX; ++currX) {
                if (0 == (this.flags[currX - -1273725007 * this.baseX][y2 - this.baseY * -510692387] & 0x20)) {
                    return true;
                }
            }
        }

        // Also returned for rectangles that overlap or lie apart, since none of the four
        // equalities holds for them.
        return false;

    }

    /**
     * Same scan as hasBlockingEdge. South case traced: rectangle 1 at (5, 5) 1×1 and rectangle 2
     * at (4, 2) 3×3 match neither x case (5 ≠ 7, 4 ≠ 6), but endY2 = 5 = y1. Columns run from
     * max(5, 4) = 5 to min(6, 7) = 6, so cell (5, 4) in rectangle 2's top row is tested for
     * WALL_NORTH.
     */
    public boolean hasBlockingEdgeE(int x1, int y1, int width1, int height1, int x2, int y2, int width2, int height2, int flags) {
        int endX1 = width1 + x1;
        int endY1 = height1 + y1;
        int endX2 = width2 + x2;
        int endY2 = height2 + y2;
        if (x1 == endX2 && (flags & 2) == 0) {
            int endY = endY1 < endY2 ? endY1 : endY2;
            for (int currY = y1 > y2 ? y1 : y2; currY < endY; ++currY) {
                // Reading endX2 - 1 rather than endX2 keeps the lookup on rectangle 2's own
                // column; endX2 equals x1, which belongs to rectangle 1.
                if ((this.flags[endX2 - 1 - -1273725007 * this.baseX][currY - -510692387 * this.baseY] & 8) == 0) {
                    return true;
                }
            }
        } else if (x2 == endX1 && 0 == (flags & 8)) {
            int endY = endY1 < endY2 ? endY1 : endY2;
            for (int currY = y1 > y2 ? y1 : y2; currY < endY; ++currY) {
                if ((this.flags[x2 - this.baseX * -1273725007][currY - this.baseY * -510692387] & 0x80) == 0) {
                    return true;
                }
            }
        } else if (endY2 == y1 && (flags & 1) == 0) {
            int endX = endX1 < endX2 ? endX1 : endX2;
            for (int currX = x1 > x2 ? x1 : x2; currX < endX; ++currX) {
                if ((this.flags[currX - this.baseX * -1273725007][endY2 - 1 - this.baseY * -510692387] & 2) == 0) {
                    return true;
                }
            }
        } else if (endY1 == y2 && 0 == (flags & 4)) {
            int endX = endX1 < endX2 ? endX1 : endX2;
            for (int currX = x1 > x2 ? x1 : x2; currX < endX; ++currX) {
                if (0 == (this.flags[currX - -1273725007 * this.baseX][y2 - this.baseY * -510692387] & 0x20)) {
                    return true;
                }
            }
        }

        return false;

    }

    /**
     * Same scan as hasBlockingEdge. North case traced: rectangle 1 at (0, 0) 3×1 and rectangle 2
     * at (1, 1) 1×1 fail the first three tests, but endY1 = 1 = y2. Columns from max(0, 1) = 1 to
     * min(3, 2) = 2 leave cell (1, 1), which is tested for WALL_SOUTH.
     */
    public boolean hasBlockingEdgeB(int x1, int y1, int width1, int height1, int x2, int y2, int width2, int height2, int flags) {
        int endX1 = width1 + x1;
        int endY1 = height1 + y1;
        int endX2 = width2 + x2;
        int endY2 = height2 + y2;
        if (x1 == endX2 && (flags & 2) == 0) {
            int endY = endY1 < endY2 ? endY1 : endY2;
            for (int currY = y1 > y2 ? y1 : y2; currY < endY; ++currY) {
                if ((this.flags[endX2 - 1 - -1273725007 * this.baseX][currY - -510692387 * this.baseY] & 8) == 0) {
                    return true;
                }
            }
        } else if (x2 == endX1 && 0 == (flags & 8)) {
            int endY = endY1 < endY2 ? endY1 : endY2;
            for (int currY = y1 > y2 ? y1 : y2; currY < endY; ++currY) {
                if ((this.flags[x2 - this.baseX * -1273725007][currY - this.baseY * -510692387] & 0x80) == 0) {
                    return true;
                }
            }
        } else if (endY2 == y1 && (flags & 1) == 0) {
            int endX = endX1 < endX2 ? endX1 : endX2;
            for (int currX = x1 > x2 ? x1 : x2; currX < endX; ++currX) {
                // endY2 - 1 is rectangle 2's top row; endY2 itself is y1, rectangle 1's bottom
                // row.
                if ((this.flags[currX - this.baseX * -1273725007][endY2 - 1 - this.baseY * -510692387] & 2) == 0) {
                    return true;
                }
            }
        } else if (endY1 == y2 && 0 == (flags & 4)) {
            int endX = endX1 < endX2 ? endX1 : endX2;
            for (int currX = x1 > x2 ? x1 : x2; currX < endX; ++currX) {
                if (0 == (this.flags[currX - -1273725007 * this.baseX][y2 - this.baseY * -510692387] & 0x20)) {
                    return true;
                }
            }
        }

        return false;

    }

    /**
     * Same scan as hasBlockingEdge. With flags = 2 and rectangle 2 lying west, the first case is
     * skipped. For positive sizes the other three cases either cannot match or meet only at a
     * corner and scan nothing, so the result is false whatever the grid holds.
     */
    public boolean hasBlockingEdgeC(int x1, int y1, int width1, int height1, int x2, int y2, int width2, int height2, int flags) {
        int endX1 = width1 + x1;
        int endY1 = height1 + y1;
        int endX2 = width2 + x2;
        int endY2 = height2 + y2;
        if (x1 == endX2 && (flags & 2) == 0) {
            int endY = endY1 < endY2 ? endY1 : endY2;
            for (int currY = y1 > y2 ? y1 : y2; currY < endY; ++currY) {
                if ((this.flags[endX2 - 1 - -1273725007 * this.baseX][currY - -510692387 * this.baseY] & 8) == 0) {
                    return true;
                }
            }
        } else if (x2 == endX1 && 0 == (flags & 8)) {
            int endY = endY1 < endY2 ? endY1 : endY2;
            for (int currY = y1 > y2 ? y1 : y2; currY < endY; ++currY) {
                if ((this.flags[x2 - this.baseX * -1273725007][currY - this.baseY * -510692387] & 0x80) == 0) {
                    return true;
                }
            }
        } else if (endY2 == y1 && (flags & 1) == 0) {
            int endX = endX1 < endX2 ? endX1 : endX2;
            for (int currX = x1 > x2 ? x1 : x2; currX < endX; ++currX) {
                if ((this.flags[currX - this.baseX * -1273725007][endY2 - 1 - this.baseY * -510692387] & 2) == 0) {
                    return true;
                }
            }
        } else if (endY1 == y2 && 0 == (flags & 4)) {
            int endX = endX1 < endX2 ? endX1 : endX2;
            for (int currX = x1 > x2 ? x1 : x2; currX < endX; ++currX) {
                // 0x20 is WALL_SOUTH. The test reads rectangle 2's bottom row y2, the row that
                // touches rectangle 1's top.
                if (0 == (this.flags[currX - -1273725007 * this.baseX][y2 - this.baseY * -510692387] & 0x20)) {
                    return true;
                }
            }
        }

        return false;

    }

    /**
     * Going by the arithmetic, x2 and y2 are rectangle 1's width and height, and x3, y3, x4, y4
     * are rectangle 2's corner, width and height; canTraverseObject passes them in that order. The
     * strict < means rectangles that only share an edge do not overlap: (0, 0, 2, 2) against (2,
     * 0, 1, 1) fails at 2 < 0 + 2.
     */
    public static boolean rectanglesOverlap(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4) {
        if (x1 < x3 + x4 && x3 < x2 + x1) {
            // Reached only when the x ranges overlap; both axes must overlap for a true result.
            if (y1 < y4 + y3 && y3 < y2 + y1) {
                return true;
            }

            return false;
        } else {
            return false;
        }
    }

    /**
     * Same test as rectanglesOverlap. Example: (0, 0, 3, 3) against (2, 2, 5, 5) overlaps, since 0
     * < 7, 2 < 3, 0 < 7 and 2 < 3 all hold.
     */
    public static boolean rectanglesOverlapB(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4) {
        if (x1 < x3 + x4 && x3 < x2 + x1) {
            if (y1 < y4 + y3 && y3 < y2 + y1) {
                return true;
            }

            return false;
        } else {
            return false;
        }
    }

    /**
     * Clears the given bits at grid indices. Bits are not counted, so when two walls or objects
     * set the same bit on a tile, removing either one clears it for both. Out-of-range indices are
     * rethrown wrapped, as in addFlags.
     */
    void removeFlags(int x, int y, int flag, int guard) {
        try {
            this.flags[x][y] &= ~flag;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ml.s(" + ')');
        }
    }

    /**
     * Clears FLOOR_BLOCKED on the world tile, undoing markSolid and the value a reset gives
     * interior tiles. There is no bounds check or wrapping.
     */
    public void clearFloorBlocked(int x, int y) {
        int localX = x - baseX * -1273725007;
        int localY = y - baseY * -510692387;
        flags[localX][localY] &= ~0x200000;
    }

    /**
     * Same as clearFloorBlocked.
     */
    public void clearFloorBlockedB(int x, int y) {
        int localX = x - baseX * -1273725007;
        int localY = y - baseY * -510692387;
        flags[localX][localY] &= ~0x200000;
    }


    /**
     * Clears BRIDGE only; walls, objects and FLOOR_BLOCKED on the tile stay. Counterpart of
     * markBridgeA, markBridgeB and setBridge.
     */
    public void clearBridgeB(int x, int y) {
        int localX = x - baseX * -1273725007;
        int localY = y - baseY * -510692387;
        flags[localX][localY] &= ~0x40000;
    }

    /**
     * Writes the same movement, projectile and route bits as addWallFlagsA for every form and
     * rotation, with the same coordinate conversion. removeWallFlagsB and removeWallFlagsC clear
     * the same cells and bits when given the same arguments.
     */
    public void addWallFlagsC(int x, int y, int form, int rotation, boolean wallPiece, boolean roofPiece) {
        int localX = x - baseX * -1273725007;
        int localY = y - -510692387 * baseY;
        // Example: form 0, rotation 3 at local (6, 6) sets WALL_SOUTH on (6, 6) and WALL_NORTH on
        // (6, 5).
        if (0 == form) {
            if (rotation == 0) {
                this.addFlags(localX, localY, 128, (byte) -72);
                // If localX is 0 the mirror index is -1. addFlags then throws after the tile's own
                // bit was written, so the cell keeps its half of the wall.
                this.addFlags(localX - 1, localY, 8, (byte) -45);
            }

            if (1 == rotation) {
                this.addFlags(localX, localY, 2, (byte) -85);
                this.addFlags(localX, localY + 1, 32, (byte) -51);
            }

            if (rotation == 2) {
                this.addFlags(localX, localY, 8, (byte) -18);
                this.addFlags(1 + localX, localY, 128, (byte) -126);
            }

            if (3 == rotation) {
                this.addFlags(localX, localY, 32, (byte) -86);
                this.addFlags(localX, localY - 1, 2, (byte) -10);
            }
        }

        // Diagonal, rotation 2 at local (6, 6): WALL_SOUTH_EAST here and WALL_NORTH_WEST on (7,
        // 5).
        if (form == 1 || 3 == form) {
            if (rotation == 0) {
                this.addFlags(localX, localY, 1, (byte) -92);
                this.addFlags(localX - 1, 1 + localY, 16, (byte) -91);
            }

            if (rotation == 1) {
                this.addFlags(localX, localY, 4, (byte) -84);
                this.addFlags(localX + 1, localY + 1, 64, (byte) -22);
            }

            if (rotation == 2) {
                this.addFlags(localX, localY, 16, (byte) -69);
                this.addFlags(localX + 1, localY - 1, 1, (byte) -118);
            }

            if (3 == rotation) {
                this.addFlags(localX, localY, 64, (byte) -123);
                this.addFlags(localX - 1, localY - 1, 4, (byte) -5);
            }
        }

        // Corner, rotation 2 at local (6, 6): 40 = WALL_SOUTH | WALL_EAST here, WALL_WEST on (7,
        // 6) and WALL_NORTH on (6, 5).
        if (form == 2) {
            if (0 == rotation) {
                this.addFlags(localX, localY, 130, (byte) -8);
                this.addFlags(localX - 1, localY, 8, (byte) -46);
                this.addFlags(localX, 1 + localY, 32, (byte) -128);
            }

            if (rotation == 1) {
                this.addFlags(localX, localY, 10, (byte) -19);
                this.addFlags(localX, 1 + localY, 32, (byte) -6);
                this.addFlags(localX + 1, localY, 128, (byte) -14);
            }

            if (rotation == 2) {
                this.addFlags(localX, localY, 40, (byte) -85);
                this.addFlags(localX + 1, localY, 128, (byte) -66);
                this.addFlags(localX, localY - 1, 2, (byte) -33);
            }

            if (rotation == 3) {
                this.addFlags(localX, localY, 160, (byte) -120);
                this.addFlags(localX, localY - 1, 2, (byte) -60);
                this.addFlags(localX - 1, localY, 8, (byte) -84);
            }
        }

        // The two booleans are independent of each other and of the movement bits. With both false
        // the movement walls above are still written; with both true all three families are
        // written.
        if (wallPiece) {
            if (form == 0) {
                if (0 == rotation) {
                    this.addFlags(localX, localY, 65536, (byte) -86);
                    this.addFlags(localX - 1, localY, 4096, (byte) -91);
                }

                if (rotation == 1) {
                    this.addFlags(localX, localY, 1024, (byte) -119);
                    this.addFlags(localX, 1 + localY, 16384, (byte) -38);
                }

                if (2 == rotation) {
                    this.addFlags(localX, localY, 4096, (byte) -97);
                    this.addFlags(localX + 1, localY, 65536, (byte) -61);
                }

                if (rotation == 3) {
                    this.addFlags(localX, localY, 16384, (byte) -93);
                    this.addFlags(localX, localY - 1, 1024, (byte) -47);
                }
            }

            // Forms 1 and 3 again share the diagonal projectile bits. Rotation 3 puts
            // PROJECTILE_WALL_SOUTH_WEST here and PROJECTILE_WALL_NORTH_EAST on (x - 1, y - 1).
            if (1 == form || form == 3) {
                if (rotation == 0) {
                    this.addFlags(localX, localY, 512, (byte) -79);
                    this.addFlags(localX - 1, localY + 1, 8192, (byte) -6);
                }

                if (1 == rotation) {
                    this.addFlags(localX, localY, 2048, (byte) -31);
                    this.addFlags(1 + localX, localY + 1, 32768, (byte) -101);
                }

                if (rotation == 2) {
                    this.addFlags(localX, localY, 8192, (byte) -104);
                    this.addFlags(localX + 1, localY - 1, 512, (byte) -86);
                }

                if (rotation == 3) {
                    this.addFlags(localX, localY, 32768, (byte) -3);
                    this.addFlags(localX - 1, localY - 1, 2048, (byte) -107);
                }
            }

            if (form == 2) {
                if (rotation == 0) {
                    this.addFlags(localX, localY, 66560, (byte) -31);
                    this.addFlags(localX - 1, localY, 4096, (byte) -83);
                    this.addFlags(localX, localY + 1, 16384, (byte) -87);
                }

                if (rotation == 1) {
                    this.addFlags(localX, localY, 5120, (byte) -110);
                    this.addFlags(localX, localY + 1, 16384, (byte) -15);
                    this.addFlags(localX + 1, localY, 65536, (byte) -47);
                }

                if (rotation == 2) {
                    this.addFlags(localX, localY, 20480, (byte) -58);
                    this.addFlags(localX + 1, localY, 65536, (byte) -26);
                    this.addFlags(localX, localY - 1, 1024, (byte) -3);
                }

                if (3 == rotation) {
                    this.addFlags(localX, localY, 81920, (byte) -59);
                    this.addFlags(localX, localY - 1, 1024, (byte) -4);
                    this.addFlags(localX - 1, localY, 4096, (byte) -32);
                }
            }
        }

        // Route walls: form 0, rotation 2 at local (6, 6) sets ROUTE_WALL_EAST on (6, 6) and
        // ROUTE_WALL_WEST on (7, 6).
        if (roofPiece) {
            if (0 == form) {
                if (rotation == 0) {
                    this.addFlags(localX, localY, 536870912, (byte) -118);
                    this.addFlags(localX - 1, localY, 33554432, (byte) -62);
                }

                if (1 == rotation) {
                    this.addFlags(localX, localY, 8388608, (byte) -29);
                    this.addFlags(localX, 1 + localY, 134217728, (byte) -49);
                }

                if (2 == rotation) {
                    this.addFlags(localX, localY, 33554432, (byte) -80);
                    this.addFlags(localX + 1, localY, 536870912, (byte) -42);
                }

                if (rotation == 3) {
                    this.addFlags(localX, localY, 134217728, (byte) -5);
                    this.addFlags(localX, localY - 1, 8388608, (byte) -99);
                }
            }

            if (1 == form || form == 3) {
                if (rotation == 0) {
                    this.addFlags(localX, localY, 4194304, (byte) -67);
                    this.addFlags(localX - 1, localY + 1, 67108864, (byte) -74);
                }

                if (rotation == 1) {
                    this.addFlags(localX, localY, 16777216, (byte) -13);
                    this.addFlags(1 + localX, 1 + localY, 268435456, (byte) -92);
                }

                if (2 == rotation) {
                    this.addFlags(localX, localY, 67108864, (byte) -43);
                    this.addFlags(localX + 1, localY - 1, 4194304, (byte) -91);
                }

                if (rotation == 3) {
                    this.addFlags(localX, localY, 268435456, (byte) -95);
                    this.addFlags(localX - 1, localY - 1, 16777216, (byte) -16);
                }
            }

            // Route corner, rotation 3: ROUTE_WALL_WEST | ROUTE_WALL_SOUTH here, ROUTE_WALL_NORTH
            // on the tile below and ROUTE_WALL_EAST on the tile to the west.
            if (2 == form) {
                if (rotation == 0) {
                    this.addFlags(localX, localY, 545259520, (byte) -52);
                    this.addFlags(localX - 1, localY, 33554432, (byte) -85);
                    this.addFlags(localX, localY + 1, 134217728, (byte) -117);
                }

                if (1 == rotation) {
                    this.addFlags(localX, localY, 41943040, (byte) -107);
                    this.addFlags(localX, 1 + localY, 134217728, (byte) -65);
                    this.addFlags(1 + localX, localY, 536870912, (byte) -46);
                }

                if (rotation == 2) {
                    this.addFlags(localX, localY, 167772160, (byte) -107);
                    this.addFlags(1 + localX, localY, 536870912, (byte) -116);
                    this.addFlags(localX, localY - 1, 8388608, (byte) -49);
                }

                if (3 == rotation) {
                    this.addFlags(localX, localY, 671088640, (byte) -3);
                    this.addFlags(localX, localY - 1, 8388608, (byte) -101);
                    this.addFlags(localX - 1, localY, 33554432, (byte) -29);
                }

            }
        }
    }

    /**
     * Clears an object footprint whose south-west tile is world (x, y). It builds the same mask
     * addFlagsRegion would from the two booleans and clears it from each covered in-range tile.
     * The booleans must match the ones used when adding, or bits remain. Rotation 1 or 3 swaps
     * width and height first.
     */
    public void removeFlagsRegion(int x, int y, int xsize, int ysize, int rotation, boolean blocksProjectile, boolean blocksAir) {
        int flags = 256;
        if (blocksProjectile) {
            flags |= 0x20000;
        }

        if (blocksAir) {
            flags |= 0x40000000;
        }

        int localX = x - baseX * -1273725007;
        int localY = y - -510692387 * baseY;
        // Quarter turns swap the axes: a 2×3 object at rotation 1 clears 3 columns by 2 rows from
        // the corner tile.
        if(rotation == 1 || rotation == 3) {
            int swap = xsize;
            xsize = ysize;
            ysize = swap;
        }

        // Clipped like addFlagsRegion: out-of-range tiles are skipped, not reported.
        for(int currX = localX; currX < xsize + localX; ++currX) {
            if (currX >= 0 && currX < sizeX * 1437043517) {
                for (int currY = localY; currY < ysize + localY; ++currY) {
                    if (currY >= 0 && currY < sizeY * -1233916605) {
                        // Clearing is by mask, so object bits that an overlapping footprint also
                        // set on this tile are removed too.
                        removeFlags(currX, currY, flags, -118855401);
                    }
                }
            }
        }

    }

    /**
     * Same clearing as removeFlagsRegion. Rotation 0, 2 or any other value keeps the size as
     * given.
     */
    public void removeFlagsRegionB(int x, int y, int xsize, int ysize, int rotation, boolean blocksProjectile, boolean blocksAir) {
        int flags = 256;
        if (blocksProjectile) {
            flags |= 0x20000;
        }

        if (blocksAir) {
            flags |= 0x40000000;
        }

        int localX = x - baseX * -1273725007;
        int localY = y - -510692387 * baseY;
        // Example: xsize 1 and ysize 4 at rotation 3 become 4 columns by 1 row.
        if(rotation == 1 || rotation == 3) {
            int swap = xsize;
            xsize = ysize;
            ysize = swap;
        }

        for(int currX = localX; currX < xsize + localX; ++currX) {
            if (currX >= 0 && currX < sizeX * 1437043517) {
                for (int currY = localY; currY < ysize + localY; ++currY) {
                    if (currY >= 0 && currY < sizeY * -1233916605) {
                        removeFlags(currX, currY, flags, -118855401);
                    }
                }
            }
        }

    }

    /**
     * Answers the same question as hasBlockingEdge for a mover rectangle at start and a target
     * rectangle, with blockMask in the role of flags. The four sides are separate ifs, but each
     * matched and enabled side returns its own answer, so at most one side is scanned, as in the
     * else-if versions. tag must be below 63; otherwise every guard here throws
     * IllegalStateException or never returns. canTraverseObject passes -79. Those exceptions are
     * caught below and rethrown wrapped like any other.
     */
    public boolean canMoveRectangle(int startX, int startY, int startWidth, int startHeight, int targetX, int targetY, int targetWidth, int targetHeight, int blockMask, byte tag) {
        try {
            int startEndX = startX + startWidth;
            int startEndY = startY + startHeight;
            int targetEndX = targetX + targetWidth;
            int targetEndY = targetY + targetHeight;

            // The start lies just east of the target. blockMask bit 2 excludes this side and lets
            // the next test run.
            if (startX == targetEndX) {
                if (tag >= 63) {
                    throw new IllegalStateException();
                }
                if ((blockMask & 2) == 0) {
                    if (tag >= 63) {
                        throw new IllegalStateException();
                    }
                    int from;
                    // from is the higher of the two bottom rows and to is the lower of the two top
                    // ends. Example: start rows 3 to 5 (startY 3, height 3) and target rows 4 to 9
                    // (targetY 4, height 6) give from 4 and to 6, so rows 4 and 5 are scanned.
                    if (startY > targetY) {
                        if (tag >= 63) {
                            throw new IllegalStateException();
                        }
                        from = startY;
                    } else {
                        from = targetY;
                    }
                    int to;
                    if (startEndY < targetEndY) {
                        if (tag >= 63) {
                            throw new IllegalStateException();
                        }
                        to = startEndY;
                    } else {
                        to = targetEndY;
                    }

                    for(int currY = from; currY < to; ++currY) {
                        if (tag >= 63) {
                            throw new IllegalStateException();
                        }
                        // Reads the target's east column, targetEndX - 1. A row that lacks
                        // WALL_EAST there is an opening and gives true.
                        if ((this.flags[targetEndX - 1 - -1273725007 * this.baseX][currY - -510692387 * this.baseY] & 8) == 0) {
                            if (tag >= 63) {
                                throw new IllegalStateException();
                            }
                            return true;
                        }
                    }
                    // Every shared row had a wall, so the answer is final and the other sides are
                    // not tried.
                    return false;
                }
            }
            // The target lies just east of the start; blockMask bit 8 excludes this side.
            if (targetX == startEndX) {
                if (tag >= 63) {
                    throw new IllegalStateException();
                }
                if (0 == (blockMask & 8)) {
                    if (tag >= 63) {
                        while (true) {
                        }
                    }
                    int from;
                    if (startY > targetY) {
                        if (tag >= 63) {
                            throw new IllegalStateException();
                        }
                        from = startY;
                    } else {
                        from = targetY;
                    }
                    int to;
                    if (startEndY < targetEndY) {
                        if (tag >= 63) {
                            throw new IllegalStateException();
                        }
                        to = startEndY;
                    } else {
                        to = targetEndY;
                    }

                    for(int currY = from; currY < to; ++currY) {
                        if (tag >= 63) {
                            throw new IllegalStateException();
                        }
                        // Reads the target's west column targetX for WALL_WEST (0x80).
                        if ((this.flags[targetX - this.baseX * -1273725007][currY - this.baseY * -510692387] & 0x80) == 0) {
                            if (tag >= 63) {
                                throw new IllegalStateException();
                            }
                            return true;
                        }
                    }
                    return false;
                }
            }
            // The target lies just south of the start; blockMask bit 1 excludes this side.
            if (targetEndY == startY) {
                if (tag >= 63) {
                    while (true) {
                    }
                }
                if ((blockMask & 1) == 0) {
                    if (tag >= 63) {
                        while (true) {
                        }
                    }
                    int from;
                    if (startX > targetX) {
                        if (tag >= 63) {
                            throw new IllegalStateException();
                        }
                        from = startX;
                    } else {
                        from = targetX;
                    }
                    int to;
                    if (startEndX < targetEndX) {
                        if (tag >= 63) {
                            while (true) {
                            }
                        }
                        to = startEndX;
                    } else {
                        to = targetEndX;
                    }

                    for(int currX = from; currX < to; ++currX) {
                        if (tag >= 63) {
                            while (true) {
                            }
                        }
                        // Reads the target's top row, targetEndY - 1, for WALL_NORTH (2) across
                        // the shared columns.
                        if ((this.flags[currX - this.baseX * -1273725007][targetEndY - 1 - this.baseY * -510692387] & 2) == 0) {
                            if (tag >= 63) {
                                throw new IllegalStateException();
                            }
                            return true;
                        }
                    }
                    return false;
                }
            }
            // The target lies just north of the start; blockMask bit 4 excludes this side. Unlike
            // the other sides, a fully walled scan here falls through to the shared return false.
            if (startEndY == targetY) {
                if (tag >= 63) {
                    throw new IllegalStateException();
                }
                if (0 == (blockMask & 4)) {
                    if (tag >= 63) {
                        throw new IllegalStateException();
                    }
                    int from;
                    if (startX > targetX) {
                        if (tag >= 63) {
                            throw new IllegalStateException();
                        }
                        from = startX;
                    } else {
                        from = targetX;
                    }
                    // The smaller of the two end columns. With the start at columns 2 to 3 and the
                    // target at 3 to 7, from is 3 and to is 4, so only column 3 is scanned.
                    int to = startEndX < targetEndX ? startEndX : targetEndX;

                    for(int currX = from; currX < to; ++currX) {
                        if (tag >= 63) {
                            throw new IllegalStateException();
                        }
                        // Reads the target's bottom row targetY for WALL_SOUTH (0x20).
                        if (0 == (this.flags[currX - -1273725007 * this.baseX][targetY - this.baseY * -510692387] & 0x20)) {
                            if (tag >= 63) {
                                throw new IllegalStateException();
                            }
                            return true;
                        }
                    }
                }
            }

            // Reached when no side touched, when the touching side was excluded, or when the north
            // scan found walls on every shared column.
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ml.h(" + ')');
        }
    }

    /**
     * Resets every cell: border cells become -1, with every bit set, and interior cells hold
     * FLOOR_BLOCKED alone. Walls, objects and bridge marks added earlier are lost and must be
     * written again, and interior tiles stay blocked until that bit is cleared.
     */
    public void initGrid() {
        for(int x = 0; x < sizeX * 1437043517; ++x) {
            for (int y = 0; y < sizeY * -1233916605; ++y) {
                // The border is column and row 0 plus the last five columns and rows. Example:
                // with an allocated width of 10, columns 0 and 5 to 9 are border and columns 1 to
                // 4 are interior.
                if (0 == x || 0 == y || x >= 1437043517 * sizeX - 5 || y >= sizeY * -1233916605 - 5) {
                    // -1 ANDed with any nonzero mask is nonzero, so every masked test in canMove
                    // fails for a mover whose tested cell is on the border.
                    this.flags[x][y] = -1;
                } else {
                    this.flags[x][y] = 2097152;
                }
            }
        }

    }

    /**
     * Builds a grid. Each requested size is padded with 1 + 5 and stored in scaled form, the array
     * is allocated from the scaled sizes read back, and initFlags fills it. Both base offsets
     * start at fixed stored values.
     */
    public static CollisionMap2 create(int sizeX, int sizeY) {
        CollisionMap2 gridMap = new CollisionMap2();
        gridMap.baseX = -2086955345;
        gridMap.baseY = -839220341;
        // The 1 and 5 added here match the border initFlags writes: one cell at index 0 and five
        // at the high end of each axis.
        gridMap.sizeX = -13556715 * (1 + sizeX + 5);
        gridMap.sizeY = (1 + sizeY + 5) * 1967458155;
        // Must come after the size writes, because the dimensions are read back from the fields
        // just set.
        gridMap.flags = new int[gridMap.sizeX * 1437043517][gridMap.sizeY * -1233916605];
        // Passes the one guard value initFlags accepts. With any other value it returns before
        // writing, and the array would stay all zero.
        gridMap.initFlags(-1433069026);
        return gridMap;
    }

    /**
     * Performs the same reset as initGrid behind a guard that must equal -1433069026, the value
     * create passes. With any other value, the check at the start of the first column returns
     * before any cell is written. Runtime exceptions are rethrown wrapped.
     */
    public void initFlags(int guard) {
        try {
            for(int x = 0; x < this.sizeX * 1437043517; ++x) {
                if (guard != -1433069026) {
                    return;
                }
                for (int y = 0; y < this.sizeY * -1233916605; ++y) {
                    if (guard != -1433069026) {
                        while (true) {
                        }
                    }
                    // The nested ifs spell out initGrid's border test. Only when x and y are both
                    // past 0 and below the last five indices does the cell take FLOOR_BLOCKED and
                    // skip to the next y.
                    if (0 != x) {
                        if (guard != -1433069026) {
                            return;
                        }
                        if (0 != y) {
                            if (guard != -1433069026) {
                                return;
                            }
                            if (x < 1437043517 * this.sizeX - 5) {
                                if (guard != -1433069026) {
                                    while (true) {
                                    }
                                }
                                if (y < this.sizeY * -1233916605 - 5) {
                                    this.flags[x][y] = 2097152;
                                    continue;
                                }
                                if (guard != -1433069026) {
                                    throw new IllegalStateException();
                                }
                            }
                        }
                    }
                    // Reached for x == 0, y == 0, or an index among the last five on either axis.
                    this.flags[x][y] = -1;
                }
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ml.k(" + ')');
        }
    }

    /**
     * Decides whether a square mover of sourceSize tiles, with its south-west tile at world
     * source, can reach an object at the target tile, given the object's shape and direction. It
     * returns true at once when the mover already covers the target. Otherwise, per shape and
     * direction, it lists the orthogonal neighbour positions that count: some are accepted
     * outright, others only when the mover's cell facing the target lacks a given mask. Shapes 0,
     * 2 and 9 are handled; any other shape gives false unless the mover covers the target.
     */
    public boolean canMove(int sourceX, int sourceY, int sourceSize, int targetX, int targetY, int shape, int direction) {
        // A one-tile mover covers only its exact tile.
        if (sourceSize == 1) {
            if (sourceX == targetX && sourceY == targetY) {
                return true;
            }
        } else if (targetX >= sourceX && targetX <= sourceX + sourceSize - 1 && targetY >= sourceY && targetY <= sourceY + sourceSize - 1) {
            // A larger mover covers the target when the target lies inside its square; a size 2
            // mover at (10, 10) covers x and y from 10 to 11.
            return true;
        }

        // The cover test used world values. Grid indices are needed only from here on, for the
        // flag lookups.
        int srcX = sourceX - -1273725007 * this.baseX;
        int srcY = sourceY - this.baseY * -510692387;
        int dstX = targetX - -1273725007 * this.baseX;
        int dstY = targetY - -510692387 * this.baseY;
        if (sourceSize == 1) {
            if (shape == 0) {
                if (direction == 0) {
                    // Shape 0, direction 0: the west neighbour is accepted with no flag check.
                    if (dstX - 1 == srcX && srcY == dstY) {
                        return true;
                    }

                    // North neighbour: accepted only if its own cell lacks all of BLOCK_SOUTH
                    // (0x2c0120), that is WALL_SOUTH, OBJECT, BRIDGE, FLOOR_FLAG and
                    // FLOOR_BLOCKED.
                    if (dstX == srcX && dstY + 1 == srcY && (this.flags[srcX][srcY] & 0x2c0120) == 0) {
                        return true;
                    }

                    // South neighbour: its cell must lack BLOCK_NORTH (0x2c0102).
                    if (srcX == dstX && srcY == dstY - 1 && 0 == (this.flags[srcX][srcY] & 0x2c0102)) {
                        return true;
                    }
                } else if (direction == 1) {
                    // Direction 1: the north neighbour is accepted outright; west needs BLOCK_EAST
                    // clear and east needs BLOCK_WEST clear.
                    if (dstX == srcX && srcY == 1 + dstY) {
                        return true;
                    }

                    if (dstX - 1 == srcX && srcY == dstY && 0 == (this.flags[srcX][srcY] & 0x2c0108)) {
                        return true;
                    }

                    if (srcX == dstX + 1 && dstY == srcY && 0 == (this.flags[srcX][srcY] & 0x2c0180)) {
                        return true;
                    }
                } else if (direction == 2) {
                    // Direction 2: the east neighbour is accepted outright; north and south use
                    // the same masks as in direction 0.
                    if (srcX == 1 + dstX && dstY == srcY) {
                        return true;
                    }

                    if (dstX == srcX && srcY == dstY + 1 && (this.flags[srcX][srcY] & 0x2c0120) == 0) {
                        return true;
                    }

                    if (dstX == srcX && srcY == dstY - 1 && (this.flags[srcX][srcY] & 0x2c0102) == 0) {
                        return true;
                    }
                } else if (direction == 3) {
                    // Direction 3: the south neighbour is accepted outright; west and east are
                    // checked as in direction 1.
                    if (dstX == srcX && srcY == dstY - 1) {
                        return true;
                    }

                    if (srcX == dstX - 1 && srcY == dstY && 0 == (this.flags[srcX][srcY] & 0x2c0108)) {
                        return true;
                    }

                    if (1 + dstX == srcX && srcY == dstY && 0 == (this.flags[srcX][srcY] & 0x2c0180)) {
                        return true;
                    }
                }
            }

            // Shape 2 accepts two neighbours outright and checks the other two. Direction 0 opens
            // west and north; east needs BLOCK_WEST clear and south needs BLOCK_NORTH clear.
            if (shape == 2) {
                if (0 == direction) {
                    if (dstX - 1 == srcX && dstY == srcY) {
                        return true;
                    }

                    if (srcX == dstX && dstY + 1 == srcY) {
                        return true;
                    }

                    if (srcX == 1 + dstX && dstY == srcY && (this.flags[srcX][srcY] & 0x2c0180) == 0) {
                        return true;
                    }

                    if (srcX == dstX && srcY == dstY - 1 && 0 == (this.flags[srcX][srcY] & 0x2c0102)) {
                        return true;
                    }
                } else if (1 == direction) {
                    // Direction 1 opens north and east; west needs BLOCK_EAST clear and south
                    // needs BLOCK_NORTH clear.
                    if (dstX - 1 == srcX && dstY == srcY && 0 == (this.flags[srcX][srcY] & 0x2c0108)) {
                        return true;
                    }

                    if (srcX == dstX && srcY == dstY + 1) {
                        return true;
                    }

                    if (dstX + 1 == srcX && srcY == dstY) {
                        return true;
                    }

                    if (srcX == dstX && srcY == dstY - 1 && (this.flags[srcX][srcY] & 0x2c0102) == 0) {
                        return true;
                    }
                } else if (2 == direction) {
                    // Direction 2 opens east and south; west and north are checked.
                    if (dstX - 1 == srcX && srcY == dstY && 0 == (this.flags[srcX][srcY] & 0x2c0108)) {
                        return true;
                    }

                    if (srcX == dstX && dstY + 1 == srcY && 0 == (this.flags[srcX][srcY] & 0x2c0120)) {
                        return true;
                    }

                    if (srcX == dstX + 1 && srcY == dstY) {
                        return true;
                    }

                    if (dstX == srcX && dstY - 1 == srcY) {
                        return true;
                    }
                } else if (direction == 3) {
                    // Direction 3 opens west and south; north and east are checked.
                    if (srcX == dstX - 1 && srcY == dstY) {
                        return true;
                    }

                    if (srcX == dstX && dstY + 1 == srcY && (this.flags[srcX][srcY] & 0x2c0120) == 0) {
                        return true;
                    }

                    if (1 + dstX == srcX && srcY == dstY && (this.flags[srcX][srcY] & 0x2c0180) == 0) {
                        return true;
                    }

                    if (dstX == srcX && dstY - 1 == srcY) {
                        return true;
                    }
                }
            }

            // Shape 9 accepts any of the four neighbours, each tested against one wall bit only
            // (WALL_SOUTH, WALL_NORTH, WALL_EAST, WALL_WEST). OBJECT, BRIDGE or floor bits on the
            // mover's cell therefore do not stop it here.
            if (9 == shape) {
                if (srcX == dstX && dstY + 1 == srcY && (this.flags[srcX][srcY] & 0x20) == 0) {
                    return true;
                }

                if (srcX == dstX && srcY == dstY - 1 && (this.flags[srcX][srcY] & 2) == 0) {
                    return true;
                }

                if (dstX - 1 == srcX && srcY == dstY && (this.flags[srcX][srcY] & 8) == 0) {
                    return true;
                }

                if (srcX == dstX + 1 && dstY == srcY && (this.flags[srcX][srcY] & 0x80) == 0) {
                    return true;
                }
            }
        } else {
            // maxX and maxY are the mover's far column and row as grid indices; a size 3 mover at
            // local (4, 4) gives 6 and 6.
            int maxX = srcX + sourceSize - 1;
            int maxY = sourceSize + srcY - 1;
            if (shape == 0) {
                if (direction == 0) {
                    // srcX == dstX - sourceSize puts the mover's east column next to the target
                    // from the west, and dstY must be one of the mover's rows. Example: size 2 at
                    // (3, 3) and target (5, 4): 3 == 5 - 2 and 4 lies in 3 to 4, so the result is
                    // true.
                    if (srcX == dstX - sourceSize && dstY >= srcY && dstY <= maxY) {
                        return true;
                    }

                    // Mover directly north: its bottom row srcY is one above the target, and the
                    // cell tested is the mover's own cell in the target's column,
                    // flags[dstX][srcY].
                    if (dstX >= srcX && dstX <= maxX && srcY == dstY + 1 && (this.flags[dstX][srcY] & 0x2c0120) == 0) {
                        return true;
                    }

                    // Mover directly south: its top row maxY is the one touching the target, so
                    // flags[dstX][maxY] is tested.
                    if (dstX >= srcX && dstX <= maxX && dstY - sourceSize == srcY && (this.flags[dstX][maxY] & 0x2c0102) == 0) {
                        return true;
                    }
                } else if (1 == direction) {
                    if (dstX >= srcX && dstX <= maxX && 1 + dstY == srcY) {
                        return true;
                    }

                    // Mover to the west: the cell tested is in its east column maxX, in the
                    // target's row.
                    if (srcX == dstX - sourceSize && dstY >= srcY && dstY <= maxY && 0 == (this.flags[maxX][dstY] & 0x2c0108)) {
                        return true;
                    }

                    // Mover to the east: the cell tested is in its west column srcX, in the
                    // target's row.
                    if (1 + dstX == srcX && dstY >= srcY && dstY <= maxY && (this.flags[srcX][dstY] & 0x2c0180) == 0) {
                        return true;
                    }
                } else if (direction == 2) {
                    if (dstX + 1 == srcX && dstY >= srcY && dstY <= maxY) {
                        return true;
                    }

                    if (dstX >= srcX && dstX <= maxX && dstY + 1 == srcY && 0 == (this.flags[dstX][srcY] & 0x2c0120)) {
                        return true;
                    }

                    if (dstX >= srcX && dstX <= maxX && srcY == dstY - sourceSize && 0 == (this.flags[dstX][maxY] & 0x2c0102)) {
                        return true;
                    }
                } else if (direction == 3) {
                    if (dstX >= srcX && dstX <= maxX && srcY == dstY - sourceSize) {
                        return true;
                    }

                    if (srcX == dstX - sourceSize && dstY >= srcY && dstY <= maxY && 0 == (this.flags[maxX][dstY] & 0x2c0108)) {
                        return true;
                    }

                    if (dstX + 1 == srcX && dstY >= srcY && dstY <= maxY && 0 == (this.flags[srcX][dstY] & 0x2c0180)) {
                        return true;
                    }
                }
            }

            // For a large mover, shape 2 opens and checks the same sides as for one tile, and each
            // check reads the mover's cell that faces the target.
            if (2 == shape) {
                if (0 == direction) {
                    if (srcX == dstX - sourceSize && dstY >= srcY && dstY <= maxY) {
                        return true;
                    }

                    if (dstX >= srcX && dstX <= maxX && srcY == 1 + dstY) {
                        return true;
                    }

                    if (srcX == dstX + 1 && dstY >= srcY && dstY <= maxY && 0 == (this.flags[srcX][dstY] & 0x2c0180)) {
                        return true;
                    }

                    if (dstX >= srcX && dstX <= maxX && dstY - sourceSize == srcY && (this.flags[dstX][maxY] & 0x2c0102) == 0) {
                        return true;
                    }
                } else if (direction == 1) {
                    if (dstX - sourceSize == srcX && dstY >= srcY && dstY <= maxY && (this.flags[maxX][dstY] & 0x2c0108) == 0) {
                        return true;
                    }

                    if (dstX >= srcX && dstX <= maxX && srcY == 1 + dstY) {
                        return true;
                    }

                    if (1 + dstX == srcX && dstY >= srcY && dstY <= maxY) {
                        return true;
                    }

                    if (dstX >= srcX && dstX <= maxX && dstY - sourceSize == srcY && 0 == (this.flags[dstX][maxY] & 0x2c0102)) {
                        return true;
                    }
                } else if (direction == 2) {
                    if (srcX == dstX - sourceSize && dstY >= srcY && dstY <= maxY && 0 == (this.flags[maxX][dstY] & 0x2c0108)) {
                        return true;
                    }

                    if (dstX >= srcX && dstX <= maxX && srcY == dstY + 1 && (this.flags[dstX][srcY] & 0x2c0120) == 0) {
                        return true;
                    }

                    if (srcX == dstX + 1 && dstY >= srcY && dstY <= maxY) {
                        return true;
                    }

                    if (dstX >= srcX && dstX <= maxX && srcY == dstY - sourceSize) {
                        return true;
                    }
                } else if (direction == 3) {
                    if (srcX == dstX - sourceSize && dstY >= srcY && dstY <= maxY) {
                        return true;
                    }

                    if (dstX >= srcX && dstX <= maxX && dstY + 1 == srcY && 0 == (this.flags[dstX][srcY] & 0x2c0120)) {
                        return true;
                    }

                    if (dstX + 1 == srcX && dstY >= srcY && dstY <= maxY && 0 == (this.flags[srcX][dstY] & 0x2c0180)) {
                        return true;
                    }

                    if (dstX >= srcX && dstX <= maxX && dstY - sourceSize == srcY) {
                        return true;
                    }
                }
            }

            // For a large mover, shape 9 uses the full BLOCK_* masks rather than the single wall
            // bits of the one-tile case, so object, bridge and floor bits on the facing cell do
            // block.
            if (shape == 9) {
                if (dstX >= srcX && dstX <= maxX && 1 + dstY == srcY && (this.flags[dstX][srcY] & 0x2c0120) == 0) {
                    return true;
                }

                if (dstX >= srcX && dstX <= maxX && srcY == dstY - sourceSize && 0 == (this.flags[dstX][maxY] & 0x2c0102)) {
                    return true;
                }

                if (dstX - sourceSize == srcX && dstY >= srcY && dstY <= maxY && (this.flags[maxX][dstY] & 0x2c0108) == 0) {
                    return true;
                }

                if (1 + dstX == srcX && dstY >= srcY && dstY <= maxY && (this.flags[srcX][dstY] & 0x2c0180) == 0) {
                    return true;
                }
            }
        }

        // Reached when no listed neighbour matched or each matching one was blocked. Diagonal
        // neighbours appear in no test, so they end here unless covered.
        return false;
    }

    /**
     * Same reset as initGrid. Example on the y axis: with an allocated height of 12, rows 0 and 7
     * to 11 become -1 and rows 1 to 6 become FLOOR_BLOCKED.
     */
    public void initBoundary() {
        for(int x = 0; x < this.sizeX * 1437043517; ++x) {
            for (int y = 0; y < this.sizeY * -1233916605; ++y) {
                if (0 == x || 0 == y || x >= 1437043517 * this.sizeX - 5 || y >= this.sizeY * -1233916605 - 5) {
                    this.flags[x][y] = -1;
                } else {
                    this.flags[x][y] = 2097152;
                }
            }
        }
    }

    /**
     * Same reset as initGrid. The bounds read the sizes through the same factors used when the
     * array was allocated, so the loops cover the array as allocated.
     */
    public void initTiles() {
        for (int x = 0; x < sizeX * 1437043517; ++x) {
            for (int y = 0; y < sizeY * -1233916605; ++y) {
                if (0 == x || 0 == y || x >= 1437043517 * sizeX - 5 || y >= sizeY * -1233916605 - 5) {
                    flags[x][y] = -1;
                } else {
                    flags[x][y] = 2097152;
                }
            }
        }

    }

    /**
     * Same reset as initGrid and initBoundary. A cell is interior only if both its column and its
     * row are; a cell in an interior column but row 0 still gets -1.
     */
    public void initMap() {
        for (int x = 0; x < sizeX * 1437043517; ++x) {
            for (int y = 0; y < sizeY * -1233916605; ++y) {
                if (0 == x || 0 == y || x >= 1437043517 * sizeX - 5 || y >= sizeY * -1233916605 - 5) {
                    flags[x][y] = -1;
                } else {
                    flags[x][y] = 2097152;
                }
            }
        }

    }

    /**
     * Writes the same bits as addWallFlagsA and addWallFlagsC for every form and rotation.
     */
    public void addWallFlagsB(int x, int y, int form, int rotation, boolean wallPiece, boolean roofPiece) {
        int localX = x - baseX * -1273725007;
        int localY = y - -510692387 * baseY;
        // Example: form 0, rotation 1 at local (2, 9) sets WALL_NORTH on (2, 9) and WALL_SOUTH on
        // (2, 10).
        if (0 == form) {
            if (0 == rotation) {
                this.addFlags(localX, localY, 128, (byte) -115);
                addFlags(localX - 1, localY, 8, (byte) -37);
            }

            if (1 == rotation) {
                this.addFlags(localX, localY, 2, (byte) -45);
                this.addFlags(localX, localY + 1, 32, (byte) -34);
            }

            if (rotation == 2) {
                this.addFlags(localX, localY, 8, (byte) -83);
                this.addFlags(1 + localX, localY, 128, (byte) -25);
            }

            if (3 == rotation) {
                this.addFlags(localX, localY, 32, (byte) -62);
                this.addFlags(localX, localY - 1, 2, (byte) -90);
            }
        }

        // Form 3 is handled exactly like form 1, here and in each family below.
        if (form == 1 || 3 == form) {
            if (rotation == 0) {
                this.addFlags(localX, localY, 1, (byte) -107);
                this.addFlags(localX - 1, 1 + localY, 16, (byte) -41);
            }

            if (rotation == 1) {
                this.addFlags(localX, localY, 4, (byte) -25);
                this.addFlags(localX + 1, localY + 1, 64, (byte) -36);
            }

            if (rotation == 2) {
                this.addFlags(localX, localY, 16, (byte) -60);
                this.addFlags(localX + 1, localY - 1, 1, (byte) -37);
            }

            if (3 == rotation) {
                this.addFlags(localX, localY, 64, (byte) -2);
                this.addFlags(localX - 1, localY - 1, 4, (byte) -119);
            }
        }

        // Corner, rotation 1 at local (2, 9): 10 here, WALL_SOUTH on (2, 10) and WALL_WEST on (3,
        // 9).
        if (form == 2) {
            if (0 == rotation) {
                this.addFlags(localX, localY, 130, (byte) -100);
                this.addFlags(localX - 1, localY, 8, (byte) -9);
                this.addFlags(localX, 1 + localY, 32, (byte) -43);
            }

            if (rotation == 1) {
                this.addFlags(localX, localY, 10, (byte) -122);
                this.addFlags(localX, 1 + localY, 32, (byte) -120);
                this.addFlags(1 + localX, localY, 128, (byte) -41);
            }

            if (rotation == 2) {
                this.addFlags(localX, localY, 40, (byte) -56);
                this.addFlags(1 + localX, localY, 128, (byte) -65);
                this.addFlags(localX, localY - 1, 2, (byte) -84);
            }

            if (rotation == 3) {
                this.addFlags(localX, localY, 160, (byte) -14);
                this.addFlags(localX, localY - 1, 2, (byte) -76);
                this.addFlags(localX - 1, localY, 8, (byte) -47);
            }
        }

        // Projectile straight walls, rotation 3: PROJECTILE_WALL_SOUTH (16384) here and
        // PROJECTILE_WALL_NORTH (1024) on y - 1.
        if (wallPiece) {
            if (form == 0) {
                if (0 == rotation) {
                    this.addFlags(localX, localY, 65536, (byte) -10);
                    this.addFlags(localX - 1, localY, 4096, (byte) -37);
                }

                if (rotation == 1) {
                    this.addFlags(localX, localY, 1024, (byte) -61);
                    this.addFlags(localX, 1 + localY, 16384, (byte) -45);
                }

                if (2 == rotation) {
                    this.addFlags(localX, localY, 4096, (byte) -117);
                    this.addFlags(1 + localX, localY, 65536, (byte) -89);
                }

                if (rotation == 3) {
                    this.addFlags(localX, localY, 16384, (byte) -58);
                    this.addFlags(localX, localY - 1, 1024, (byte) -65);
                }
            }

            if (1 == form || form == 3) {
                if (rotation == 0) {
                    this.addFlags(localX, localY, 512, (byte) -29);
                    this.addFlags(localX - 1, localY + 1, 8192, (byte) -19);
                }

                if (1 == rotation) {
                    this.addFlags(localX, localY, 2048, (byte) -47);
                    this.addFlags(1 + localX, localY + 1, 32768, (byte) -56);
                }

                if (rotation == 2) {
                    this.addFlags(localX, localY, 8192, (byte) -48);
                    this.addFlags(localX + 1, localY - 1, 512, (byte) -35);
                }

                if (rotation == 3) {
                    this.addFlags(localX, localY, 32768, (byte) -31);
                    this.addFlags(localX - 1, localY - 1, 2048, (byte) -95);
                }
            }

            if (form == 2) {
                if (rotation == 0) {
                    this.addFlags(localX, localY, 66560, (byte) -45);
                    this.addFlags(localX - 1, localY, 4096, (byte) -100);
                    this.addFlags(localX, 1 + localY, 16384, (byte) -9);
                }

                if (rotation == 1) {
                    this.addFlags(localX, localY, 5120, (byte) -128);
                    this.addFlags(localX, localY + 1, 16384, (byte) -32);
                    this.addFlags(localX + 1, localY, 65536, (byte) -90);
                }

                if (rotation == 2) {
                    this.addFlags(localX, localY, 20480, (byte) -81);
                    this.addFlags(localX + 1, localY, 65536, (byte) -118);
                    this.addFlags(localX, localY - 1, 1024, (byte) -119);
                }

                if (3 == rotation) {
                    this.addFlags(localX, localY, 81920, (byte) -115);
                    this.addFlags(localX, localY - 1, 1024, (byte) -107);
                    this.addFlags(localX - 1, localY, 4096, (byte) -121);
                }
            }
        }

        // Route straight walls, rotation 1: ROUTE_WALL_NORTH here and ROUTE_WALL_SOUTH on y + 1.
        if (roofPiece) {
            if (0 == form) {
                if (rotation == 0) {
                    this.addFlags(localX, localY, 536870912, (byte) -103);
                    this.addFlags(localX - 1, localY, 33554432, (byte) -105);
                }

                if (1 == rotation) {
                    this.addFlags(localX, localY, 8388608, (byte) -39);
                    this.addFlags(localX, 1 + localY, 134217728, (byte) -85);
                }

                if (rotation == 2) {
                    this.addFlags(localX, localY, 33554432, (byte) -50);
                    this.addFlags(localX + 1, localY, 536870912, (byte) -23);
                }

                if (rotation == 3) {
                    this.addFlags(localX, localY, 134217728, (byte) -75);
                    this.addFlags(localX, localY - 1, 8388608, (byte) -109);
                }
            }

            // Route diagonals, rotation 0: ROUTE_WALL_NORTH_WEST (4194304) here and
            // ROUTE_WALL_SOUTH_EAST (67108864) on (x - 1, y + 1).
            if (1 == form || 3 == form) {
                if (0 == rotation) {
                    this.addFlags(localX, localY, 4194304, (byte) -83);
                    this.addFlags(localX - 1, localY + 1, 67108864, (byte) -112);
                }

                if (rotation == 1) {
                    this.addFlags(localX, localY, 16777216, (byte) -41);
                    this.addFlags(1 + localX, 1 + localY, 268435456, (byte) -27);
                }

                if (2 == rotation) {
                    this.addFlags(localX, localY, 67108864, (byte) -31);
                    this.addFlags(localX + 1, localY - 1, 4194304, (byte) -29);
                }

                if (3 == rotation) {
                    this.addFlags(localX, localY, 268435456, (byte) -98);
                    this.addFlags(localX - 1, localY - 1, 16777216, (byte) -125);
                }
            }

            if (form == 2) {
                if (rotation == 0) {
                    this.addFlags(localX, localY, 545259520, (byte) -81);
                    this.addFlags(localX - 1, localY, 33554432, (byte) -122);
                    this.addFlags(localX, 1 + localY, 134217728, (byte) -46);
                }

                if (rotation == 1) {
                    this.addFlags(localX, localY, 41943040, (byte) -4);
                    this.addFlags(localX, localY + 1, 134217728, (byte) -75);
                    this.addFlags(localX + 1, localY, 536870912, (byte) -29);
                }

                if (2 == rotation) {
                    this.addFlags(localX, localY, 167772160, (byte) -74);
                    this.addFlags(localX + 1, localY, 536870912, (byte) -13);
                    this.addFlags(localX, localY - 1, 8388608, (byte) -102);
                }

                if (3 == rotation) {
                    this.addFlags(localX, localY, 671088640, (byte) -39);
                    this.addFlags(localX, localY - 1, 8388608, (byte) -1);
                    this.addFlags(localX - 1, localY, 33554432, (byte) -115);
                }
            }
        }
    }

    /**
     * Same footprint marking as addFlagsRegion, but guard must be greater than -1312904608.
     * Otherwise the first check reached throws IllegalStateException, which is rethrown wrapped,
     * or never returns. With an empty footprint and blocksAir false, no check runs and nothing
     * changes.
     */
    public void addFlagsRegionB(int x, int y, int xsize, int ysize, boolean blocksProjectile, boolean blocksAir, int guard) {
        try {
            int flags = 256;
            if (blocksProjectile) {
                flags |= 0x20000;
            }

            if (blocksAir) {
                if (guard <= -1312904608) {
                    throw new IllegalStateException();
                }
                flags |= 0x40000000;
            }

            int localX = x - -1273725007 * this.baseX;
            int localY = y - -510692387 * this.baseY;
            // Each column and row is range-checked separately, so out-of-grid tiles are skipped
            // and the rest are still marked.
            for (int currX = localX; currX < xsize + localX; ++currX) {
                if (guard <= -1312904608) {
                    while (true) {
                    }
                }
                if (currX >= 0) {
                    if (guard <= -1312904608) {
                        while (true) {
                        }
                    }
                    if (currX < 1437043517 * sizeX) {
                        if (guard <= -1312904608) {
                            while (true) {
                            }
                        }
                        for (int currY = localY; currY < ysize + localY; ++currY) {
                            if (currY >= 0) {
                                if (guard <= -1312904608) {
                                    while (true) {
                                    }
                                }
                                if (currY < sizeY * -1233916605) {
                                    if (guard <= -1312904608) {
                                        throw new IllegalStateException();
                                    }
                                    // The only write. addFlags wraps any index failure, and the
                                    // range checks above keep indices within the bounds the array
                                    // was allocated with.
                                    addFlags(currX, currY, flags, (byte) -15);
                                }
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ml.b(" + ')');
        }

    }

    /**
     * Sets FLOOR_BLOCKED like markSolid, written here as the decimal 2097152.
     */
    public void markTileBlocked(int x, int y) {
        int localX = x - baseX * -1273725007;
        int localY = y - baseY * -510692387;
        flags[localX][localY] |= 2097152;
    }

    /**
     * Clears FLOOR_BLOCKED. Unlike clearFloorBlocked, an out-of-range tile is rethrown wrapped.
     */
    public void clearTileBlocked(int x, int y, byte guard) {
        try {
            int localX = x - baseX * -1273725007;
            int localY = y - baseY * -510692387;
            flags[localX][localY] &= ~2097152;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ml.l(" + ')');
        }
    }

    /**
     * -262145 is ~0x40000, so the AND clears BRIDGE alone, the same as clearBridgeB.
     */
    public void clearBridge(int x, int y, int guard) {
        try {
            int localX = x - baseX * -1273725007;
            int localY = y - baseY * -510692387;
            flags[localX][localY] &= -262145;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ml.u(" + ')');
        }
    }

    /**
     * Sets FLOOR_BLOCKED like markSolid, with index failures rethrown wrapped.
     */
    public void setTileBlocked(int x, int y, short guard) {
        try {
            int localX = x - baseX * -1273725007;
            int localY = y - baseY * -510692387;
            flags[localX][localY] |= 0x200000;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ml.r(" + ')');
        }
    }

    /**
     * Sets BRIDGE like markBridgeA, with index failures rethrown wrapped.
     */
    public void setBridge(int x, int y, int guard) {
        try {
            int localX = x - -1273725007 * baseX;
            int localY = y - -510692387 * baseY;
            flags[localX][localY] |= 0x40000;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ml.p(" + ')');
        }
    }

    /**
     * Writes the same bits as addWallFlagsA when guard equals 1345906979. With another value, the
     * first check reached returns, throws IllegalStateException (rethrown wrapped) or never
     * returns, and cells written before that check keep their bits. For type 0 the first check
     * comes before any write.
     */
    public void addWallFlagsD(int x, int y, int type, int rotation, boolean wallPiece, boolean roofPiece, int guard) {
        try {
            int localX = x - baseX * -1273725007;
            int localY = y - -510692387 * baseY;
            if (0 == type) {
                if(guard != 1345906979) {
                    return;
                }


                if(rotation == 0) {
                    if(guard != 1345906979) {
                        throw new IllegalStateException();
                    }
                    this.addFlags(localX, localY, 128, (byte) -36);
                    this.addFlags(localX - 1, localY, 8, (byte) -4);
                }

                if(1 == rotation) {
                    this.addFlags(localX, localY, 2, (byte) -76);
                    this.addFlags(localX, localY + 1, 32, (byte) -38);
                }
                if(rotation == 2) {
                    if(guard != 1345906979) {
                        throw new IllegalStateException();
                    }
                    this.addFlags(localX, localY, 8, (byte) -103);
                    addFlags(1 + localX, localY, 128, (byte) -49);
                }

                if(3 == rotation) {
                    if(guard != 1345906979) {
                        throw new IllegalStateException();
                    }
                    this.addFlags(localX, localY, 32, (byte) -21);
                    addFlags(localX, localY - 1, 2, (byte) -104);
                }
            }

            // Labelled block: a type other than 1 or 3 breaks out past the diagonal writes, while
            // types 1 and 3 fall into them.
            diagonalWalls: {
                if(type != 1) {
                    if(guard != 1345906979) {
                        throw new IllegalStateException();
                    }
                    if(3 != type) {
                        break diagonalWalls;
                    }
                    if(guard != 1345906979) {
                        return;
                    }
                }

                if(rotation == 0) {
                    if(guard != 1345906979) {
                        return;
                    }
                    this.addFlags(localX, localY, 1, (byte) -99);
                    this.addFlags(localX - 1, 1 + localY, 16, (byte) -25);
                }

                if(rotation == 1) {
                    if(guard != 1345906979) {
                        return;
                    }
                    this.addFlags(localX, localY, 4, (byte) -49);
                    this.addFlags(localX + 1, localY + 1, 64, (byte) -65);
                }

                if(rotation == 2) {
                    if(guard != 1345906979) {
                        return;
                    }
                    this.addFlags(localX, localY, 16, (byte) -13);
                    this.addFlags(localX + 1, localY - 1, 1, (byte) -41);
                }

                if(3 == rotation) {
                    if(guard != 1345906979) {
                        while (true) {
                        }
                    }
                    this.addFlags(localX, localY, 64, (byte) -67);
                    this.addFlags(localX - 1, localY - 1, 4, (byte) -71);
                }
            }

            if(2 == type) {
                if(guard != 1345906979) {
                    return;
                }


                // Corner, rotation 0 at local (8, 8): 130 here, WALL_EAST on (7, 8) and WALL_SOUTH
                // on (8, 9).
                if(rotation == 0) {
                    if(guard != 1345906979) {
                        while (true) {
                        }
                    }
                    this.addFlags(localX, localY, 130, (byte) -41);
                    this.addFlags(localX - 1, localY, 8, (byte) -88);
                    this.addFlags(localX, 1 + localY, 32, (byte) -1);
                }

                if(1 == rotation) {
                    if(guard != 1345906979) {
                        throw new IllegalStateException();
                    }
                    this.addFlags(localX, localY, 10, (byte) -1);
                    this.addFlags(localX, 1 + localY, 32, (byte) -93);
                    this.addFlags(1 + localX, localY, 128, (byte) -58);
                }

                if(rotation == 2) {
                    this.addFlags(localX, localY, 40, (byte) -23);
                    this.addFlags(1 + localX, localY, 128, (byte) -116);
                    addFlags(localX, localY - 1, 2, (byte) -88);
                }

                if(rotation == 3) {
                    this.addFlags(localX, localY, 160, (byte) -12);
                    this.addFlags(localX, localY - 1, 2, (byte) -34);
                    addFlags(localX - 1, localY, 8, (byte) -22);
                }
            }

            if(wallPiece) {
                if(0 == type) {
                    if(guard != 1345906979) {
                        return;
                    }


                    if(0 == rotation) {
                        this.addFlags(localX, localY, 65536, (byte) -31);
                        this.addFlags(localX - 1, localY, 4096, (byte) -62);
                    }

                    if(rotation == 1) {
                        if(guard != 1345906979) {
                            while (true) {
                            }
                        }
                        this.addFlags(localX, localY, 1024, (byte) -4);
                        this.addFlags(localX, 1 + localY, 16384, (byte) -96);
                    }

                    if(2 == rotation) {
                        if(guard != 1345906979) {
                            throw new IllegalStateException();
                        }
                        this.addFlags(localX, localY, 4096, (byte) -51);
                        this.addFlags(1 + localX, localY, 65536, (byte) -49);
                    }

                    if(3 == rotation) {
                        if(guard != 1345906979) {
                            throw new IllegalStateException();
                        }
                        this.addFlags(localX, localY, 16384, (byte) -7);
                        this.addFlags(localX, localY - 1, 1024, (byte) -119);
                    }
                }

                // The same labelled skip, for the diagonal projectile walls.
                diagonalProjectileWalls: {
                    if(1 != type) {
                        if(guard != 1345906979) {
                            throw new IllegalStateException();
                        }
                        if(type != 3) {
                            break diagonalProjectileWalls;
                        }
                    }

                    if(rotation == 0) {
                        if(guard != 1345906979) {
                            while (true) {
                            }
                        }
                        this.addFlags(localX, localY, 512, (byte) -35);
                        this.addFlags(localX - 1, localY + 1, 8192, (byte) -113);
                    }

                    if(1 == rotation) {
                        if(guard != 1345906979) {
                            return;
                        }
                        this.addFlags(localX, localY, 2048, (byte) -100);
                        this.addFlags(1 + localX, localY + 1, 32768, (byte) -13);
                    }

                    if(rotation == 2) {
                        if(guard != 1345906979) {
                            while (true) {
                            }
                        }
                        this.addFlags(localX, localY, 8192, (byte) -66);
                        this.addFlags(localX + 1, localY - 1, 512, (byte) -19);
                    }

                    if(rotation == 3) {
                        if(guard != 1345906979) {
                            return;
                        }
                        this.addFlags(localX, localY, 32768, (byte) -112);
                        this.addFlags(localX - 1, localY - 1, 2048, (byte) -39);
                    }
                }

                if(type == 2) {
                    if(guard != 1345906979) {
                        return;
                    }


                    if(rotation == 0) {
                        if(guard != 1345906979) {
                            return;
                        }
                        this.addFlags(localX, localY, 66560, (byte) -1);
                        this.addFlags(localX - 1, localY, 4096, (byte) -33);
                        this.addFlags(localX, localY + 1, 16384, (byte) -96);
                    }

                    if(rotation == 1) {
                        if(guard != 1345906979) {
                            while (true) {
                            }
                        }
                        this.addFlags(localX, localY, 5120, (byte) -70);
                        this.addFlags(localX, localY + 1, 16384, (byte) -9);
                        this.addFlags(localX + 1, localY, 65536, (byte) -37);
                    }

                    if(rotation == 2) {
                        this.addFlags(localX, localY, 20480, (byte) -38);
                        this.addFlags(localX + 1, localY, 65536, (byte) -57);
                        this.addFlags(localX, localY - 1, 1024, (byte) -128);
                    }

                    if(3 == rotation) {
                        if(guard != 1345906979) {
                            return;
                        }
                        this.addFlags(localX, localY, 81920, (byte) -68);
                        this.addFlags(localX, localY - 1, 1024, (byte) -20);
                        this.addFlags(localX - 1, localY, 4096, (byte) -121);
                    }
                }
            }

            // With roofPiece true, a wrong guard never gets past this check, so no route bit is
            // written.
            if(roofPiece) {
                if(guard != 1345906979) {
                    while (true) {
                    }
                }


                if(0 == type) {
                    if(rotation == 0) {
                        if(guard != 1345906979) {
                            return;
                        }
                        this.addFlags(localX, localY, 536870912, (byte) -107);
                        this.addFlags(localX - 1, localY, 33554432, (byte) -83);
                    }

                    if(1 == rotation) {
                        if(guard != 1345906979) {
                            throw new IllegalStateException();
                        }
                        this.addFlags(localX, localY, 8388608, (byte) -125);
                        this.addFlags(localX, 1 + localY, 134217728, (byte) -81);
                    }

                    if(2 == rotation) {
                        if(guard != 1345906979) {
                            while (true) {
                            }
                        }
                        this.addFlags(localX, localY, 33554432, (byte) -100);
                        this.addFlags(localX + 1, localY, 536870912, (byte) -110);
                    }

                    if(rotation == 3) {
                        if(guard != 1345906979) {
                            while (true) {
                            }
                        }
                        this.addFlags(localX, localY, 134217728, (byte) -49);
                        this.addFlags(localX, localY - 1, 8388608, (byte) -119);
                    }
                }

                // Labelled skip for the diagonal route walls; types 1 and 3 fall in.
                diagonalRouteWalls: {
                    if(1 != type) {
                        if(guard != 1345906979) {
                            throw new IllegalStateException();
                        }
                        if(type != 3) {
                            break diagonalRouteWalls;
                        }
                        if(guard != 1345906979) {
                            throw new IllegalStateException();
                        }
                    }

                    if(0 == rotation) {
                        this.addFlags(localX, localY, 4194304, (byte) -107);
                        this.addFlags(localX - 1, localY + 1, 67108864, (byte) -32);
                    }

                    if(1 == rotation) {
                        if(guard != 1345906979) {
                            throw new IllegalStateException();
                        }
                        this.addFlags(localX, localY, 16777216, (byte) -53);
                        this.addFlags(1 + localX, 1 + localY, 268435456, (byte) -101);
                    }

                    if(rotation == 2) {
                        this.addFlags(localX, localY, 67108864, (byte) -63);
                        this.addFlags(localX + 1, localY - 1, 4194304, (byte) -37);
                    }

                    if(rotation == 3) {
                        if(guard != 1345906979) {
                            return;
                        }
                        this.addFlags(localX, localY, 268435456, (byte) -40);
                        this.addFlags(localX - 1, localY - 1, 16777216, (byte) -57);
                    }
                }

                if(2 == type) {
                    if(rotation == 0) {
                        this.addFlags(localX, localY, 545259520, (byte) -77);
                        this.addFlags(localX - 1, localY, 33554432, (byte) -19);
                        this.addFlags(localX, localY + 1, 134217728, (byte) -84);
                    }

                    if(rotation == 1) {
                        if(guard != 1345906979) {
                            throw new IllegalStateException();
                        }
                        this.addFlags(localX, localY, 41943040, (byte) -83);
                        this.addFlags(localX, 1 + localY, 134217728, (byte) -70);
                        this.addFlags(1 + localX, localY, 536870912, (byte) -71);
                    }

                    if(rotation == 2) {
                        if(guard != 1345906979) {
                            while (true) {
                            }
                        }
                        this.addFlags(localX, localY, 167772160, (byte) -102);
                        this.addFlags(1 + localX, localY, 536870912, (byte) -56);
                        this.addFlags(localX, localY - 1, 8388608, (byte) -26);
                    }

                    if(3 == rotation) {
                        this.addFlags(localX, localY, 671088640, (byte) -16);
                        this.addFlags(localX, localY - 1, 8388608, (byte) -84);
                        this.addFlags(localX - 1, localY, 33554432, (byte) -45);
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ml.d(" + ')');
        }
    }

    /**
     * For each form and rotation, clears the same cells and bits the wall adders set, including
     * the projectile and route families when wallPiece and roofPiece are true. Clearing is not
     * counted: removing one wall also clears a bit that another wall set on the same edge, such as
     * a straight west wall under a corner wall that shares it.
     */
    public void removeWallFlagsC(int x, int y, int type, int rotation, boolean wallPiece, boolean roofPiece) {
        int localX = x - -1273725007 * baseX;
        int localY = y - -510692387 * baseY;
        // Straight walls: rotation 0 at local (4, 7) clears WALL_WEST on (4, 7) and WALL_EAST on
        // (3, 7), undoing the first example in addWallFlagsA.
        if(0 == type) {
            if(rotation == 0) {
                this.removeFlags(localX, localY, 128, -118855401);
                this.removeFlags(localX - 1, localY, 8, -118855401);
            }

            if(rotation == 1) {
                this.removeFlags(localX, localY, 2, -118855401);
                this.removeFlags(localX, localY + 1, 32, -118855401);
            }

            if(rotation == 2) {
                this.removeFlags(localX, localY, 8, -118855401);
                this.removeFlags(1 + localX, localY, 128, -118855401);
            }

            if(rotation == 3) {
                this.removeFlags(localX, localY, 32, -118855401);
                this.removeFlags(localX, localY - 1, 2, -118855401);
            }
        }

        // Diagonals; form 3 again shares form 1's cells.
        if(1 == type || type == 3) {
            if(rotation == 0) {
                this.removeFlags(localX, localY, 1, -118855401);
                this.removeFlags(localX - 1, localY + 1, 16, -118855401);
            }

            if(rotation == 1) {
                this.removeFlags(localX, localY, 4, -118855401);
                this.removeFlags(localX + 1, localY + 1, 64, -118855401);
            }

            if(2 == rotation) {
                this.removeFlags(localX, localY, 16, -118855401);
                this.removeFlags(1 + localX, localY - 1, 1, -118855401);
            }

            if(rotation == 3) {
                this.removeFlags(localX, localY, 64, -118855401);
                this.removeFlags(localX - 1, localY - 1, 4, -118855401);
            }
        }

        // Corners clear three cells: both edges here in one mask, and each mirror.
        if(2 == type) {
            if(0 == rotation) {
                this.removeFlags(localX, localY, 130, -118855401);
                this.removeFlags(localX - 1, localY, 8, -118855401);
                this.removeFlags(localX, localY + 1, 32, -118855401);
            }

            if(rotation == 1) {
                this.removeFlags(localX, localY, 10, -118855401);
                this.removeFlags(localX, 1 + localY, 32, -118855401);
                this.removeFlags(1 + localX, localY, 128, -118855401);
            }

            if(2 == rotation) {
                this.removeFlags(localX, localY, 40, -118855401);
                this.removeFlags(1 + localX, localY, 128, -118855401);
                this.removeFlags(localX, localY - 1, 2, -118855401);
            }

            if(rotation == 3) {
                this.removeFlags(localX, localY, 160, -118855401);
                this.removeFlags(localX, localY - 1, 2, -118855401);
                this.removeFlags(localX - 1, localY, 8, -118855401);
            }
        }

        // The projectile family is cleared only when wallPiece is true. Pass the same value used
        // when adding, or the projectile bits remain.
        if(wallPiece) {
            if(type == 0) {
                if(0 == rotation) {
                    this.removeFlags(localX, localY, 65536, -118855401);
                    this.removeFlags(localX - 1, localY, 4096, -118855401);
                }

                if(1 == rotation) {
                    this.removeFlags(localX, localY, 1024, -118855401);
                    this.removeFlags(localX, 1 + localY, 16384, -118855401);
                }

                if(2 == rotation) {
                    this.removeFlags(localX, localY, 4096, -118855401);
                    this.removeFlags(localX + 1, localY, 65536, -118855401);
                }

                if(rotation == 3) {
                    this.removeFlags(localX, localY, 16384, -118855401);
                    this.removeFlags(localX, localY - 1, 1024, -118855401);
                }
            }

            if(1 == type || type == 3) {
                if(rotation == 0) {
                    this.removeFlags(localX, localY, 512, -118855401);
                    this.removeFlags(localX - 1, localY + 1, 8192, -118855401);
                }

                if(1 == rotation) {
                    this.removeFlags(localX, localY, 2048, -118855401);
                    this.removeFlags(localX + 1, 1 + localY, 32768, -118855401);
                }

                if(2 == rotation) {
                    this.removeFlags(localX, localY, 8192, -118855401);
                    this.removeFlags(1 + localX, localY - 1, 512, -118855401);
                }

                if(3 == rotation) {
                    this.removeFlags(localX, localY, 32768, -118855401);
                    this.removeFlags(localX - 1, localY - 1, 2048, -118855401);
                }
            }

            if(type == 2) {
                if(rotation == 0) {
                    this.removeFlags(localX, localY, 66560, -118855401);
                    this.removeFlags(localX - 1, localY, 4096, -118855401);
                    this.removeFlags(localX, localY + 1, 16384, -118855401);
                }

                if(1 == rotation) {
                    this.removeFlags(localX, localY, 5120, -118855401);
                    this.removeFlags(localX, 1 + localY, 16384, -118855401);
                    this.removeFlags(1 + localX, localY, 65536, -118855401);
                }

                if(rotation == 2) {
                    this.removeFlags(localX, localY, 20480, -118855401);
                    this.removeFlags(localX + 1, localY, 65536, -118855401);
                    this.removeFlags(localX, localY - 1, 1024, -118855401);
                }

                if(3 == rotation) {
                    this.removeFlags(localX, localY, 81920, -118855401);
                    this.removeFlags(localX, localY - 1, 1024, -118855401);
                    this.removeFlags(localX - 1, localY, 4096, -118855401);
                }
            }
        }

        // The route family is cleared only when roofPiece is true.
        if(roofPiece) {
            if(0 == type) {
                if(rotation == 0) {
                    this.removeFlags(localX, localY, 536870912, -118855401);
                    this.removeFlags(localX - 1, localY, 33554432, -118855401);
                }

                if(1 == rotation) {
                    this.removeFlags(localX, localY, 8388608, -118855401);
                    this.removeFlags(localX, 1 + localY, 134217728, -118855401);
                }

                if(2 == rotation) {
                    this.removeFlags(localX, localY, 33554432, -118855401);
                    this.removeFlags(1 + localX, localY, 536870912, -118855401);
                }

                if(rotation == 3) {
                    this.removeFlags(localX, localY, 134217728, -118855401);
                    this.removeFlags(localX, localY - 1, 8388608, -118855401);
                }
            }

            if(1 == type || 3 == type) {
                if(0 == rotation) {
                    this.removeFlags(localX, localY, 4194304, -118855401);
                    this.removeFlags(localX - 1, localY + 1, 67108864, -118855401);
                }

                if(1 == rotation) {
                    this.removeFlags(localX, localY, 16777216, -118855401);
                    this.removeFlags(localX + 1, 1 + localY, 268435456, -118855401);
                }

                if(rotation == 2) {
                    this.removeFlags(localX, localY, 67108864, -118855401);
                    this.removeFlags(1 + localX, localY - 1, 4194304, -118855401);
                }

                if(rotation == 3) {
                    this.removeFlags(localX, localY, 268435456, -118855401);
                    this.removeFlags(localX - 1, localY - 1, 16777216, -118855401);
                }
            }

            if(2 == type) {
                if(0 == rotation) {
                    this.removeFlags(localX, localY, 545259520, -118855401);
                    this.removeFlags(localX - 1, localY, 33554432, -118855401);
                    this.removeFlags(localX, localY + 1, 134217728, -118855401);
                }

                if(1 == rotation) {
                    this.removeFlags(localX, localY, 41943040, -118855401);
                    this.removeFlags(localX, 1 + localY, 134217728, -118855401);
                    this.removeFlags(1 + localX, localY, 536870912, -118855401);
                }

                if(rotation == 2) {
                    this.removeFlags(localX, localY, 167772160, -118855401);
                    this.removeFlags(localX + 1, localY, 536870912, -118855401);
                    this.removeFlags(localX, localY - 1, 8388608, -118855401);
                }

                if(rotation == 3) {
                    this.removeFlags(localX, localY, 671088640, -118855401);
                    this.removeFlags(localX, localY - 1, 8388608, -118855401);
                    this.removeFlags(localX - 1, localY, 33554432, -118855401);
                }
            }
        }
    }

    /**
     * Clears the same cells and bits as removeWallFlagsC for every form and rotation.
     */
    public void removeWallFlagsB(int x, int y, int type, int rotation, boolean wallPiece, boolean roofPiece) {
        int localX = x - -1273725007 * baseX;
        int localY = y - -510692387 * baseY;
        // Example: form 0, rotation 2 at local (1, 1) clears WALL_EAST on (1, 1) and WALL_WEST on
        // (2, 1).
        if(0 == type) {
            if(rotation == 0) {
                this.removeFlags(localX, localY, 128, -118855401);
                this.removeFlags(localX - 1, localY, 8, -118855401);
            }

            if(rotation == 1) {
                this.removeFlags(localX, localY, 2, -118855401);
                this.removeFlags(localX, 1 + localY, 32, -118855401);
            }

            if(rotation == 2) {
                this.removeFlags(localX, localY, 8, -118855401);
                this.removeFlags(1 + localX, localY, 128, -118855401);
            }

            if(rotation == 3) {
                this.removeFlags(localX, localY, 32, -118855401);
                this.removeFlags(localX, localY - 1, 2, -118855401);
            }
        }

        if(1 == type || type == 3) {
            if(rotation == 0) {
                this.removeFlags(localX, localY, 1, -118855401);
                this.removeFlags(localX - 1, localY + 1, 16, -118855401);
            }

            if(rotation == 1) {
                this.removeFlags(localX, localY, 4, -118855401);
                this.removeFlags(localX + 1, localY + 1, 64, -118855401);
            }

            if(2 == rotation) {
                this.removeFlags(localX, localY, 16, -118855401);
                this.removeFlags(1 + localX, localY - 1, 1, -118855401);
            }

            if(rotation == 3) {
                this.removeFlags(localX, localY, 64, -118855401);
                this.removeFlags(localX - 1, localY - 1, 4, -118855401);
            }
        }

        // Corner, rotation 3 at local (1, 1): clears 160 here, WALL_NORTH on (1, 0) and WALL_EAST
        // on (0, 1).
        if(2 == type) {
            if(0 == rotation) {
                this.removeFlags(localX, localY, 130, -118855401);
                this.removeFlags(localX - 1, localY, 8, -118855401);
                this.removeFlags(localX, localY + 1, 32, -118855401);
            }

            if(1 == rotation) {
                this.removeFlags(localX, localY, 10, -118855401);
                this.removeFlags(localX, 1 + localY, 32, -118855401);
                this.removeFlags(1 + localX, localY, 128, -118855401);
            }

            if(2 == rotation) {
                this.removeFlags(localX, localY, 40, -118855401);
                this.removeFlags(1 + localX, localY, 128, -118855401);
                this.removeFlags(localX, localY - 1, 2, -118855401);
            }

            if(rotation == 3) {
                this.removeFlags(localX, localY, 160, -118855401);
                this.removeFlags(localX, localY - 1, 2, -118855401);
                this.removeFlags(localX - 1, localY, 8, -118855401);
            }
        }

        // The projectile corner masks mirror the movement ones: 66560, 5120, 20480 and 81920 for
        // rotations 0 to 3.
        if(wallPiece) {
            if(type == 0) {
                if(0 == rotation) {
                    this.removeFlags(localX, localY, 65536, -118855401);
                    this.removeFlags(localX - 1, localY, 4096, -118855401);
                }

                if(1 == rotation) {
                    this.removeFlags(localX, localY, 1024, -118855401);
                    this.removeFlags(localX, 1 + localY, 16384, -118855401);
                }

                if(2 == rotation) {
                    this.removeFlags(localX, localY, 4096, -118855401);
                    this.removeFlags(localX + 1, localY, 65536, -118855401);
                }

                if(rotation == 3) {
                    this.removeFlags(localX, localY, 16384, -118855401);
                    this.removeFlags(localX, localY - 1, 1024, -118855401);
                }
            }

            if(type == 1 || 3 == type) {
                if(rotation == 0) {
                    this.removeFlags(localX, localY, 512, -118855401);
                    this.removeFlags(localX - 1, localY + 1, 8192, -118855401);
                }

                if(1 == rotation) {
                    this.removeFlags(localX, localY, 2048, -118855401);
                    this.removeFlags(localX + 1, 1 + localY, 32768, -118855401);
                }

                if(2 == rotation) {
                    this.removeFlags(localX, localY, 8192, -118855401);
                    this.removeFlags(1 + localX, localY - 1, 512, -118855401);
                }

                if(3 == rotation) {
                    this.removeFlags(localX, localY, 32768, -118855401);
                    this.removeFlags(localX - 1, localY - 1, 2048, -118855401);
                }
            }

            if(type == 2) {
                if(0 == rotation) {
                    this.removeFlags(localX, localY, 66560, -118855401);
                    this.removeFlags(localX - 1, localY, 4096, -118855401);
                    this.removeFlags(localX, localY + 1, 16384, -118855401);
                }

                if(1 == rotation) {
                    this.removeFlags(localX, localY, 5120, -118855401);
                    this.removeFlags(localX, 1 + localY, 16384, -118855401);
                    this.removeFlags(1 + localX, localY, 65536, -118855401);
                }

                if(rotation == 2) {
                    this.removeFlags(localX, localY, 20480, -118855401);
                    this.removeFlags(localX + 1, localY, 65536, -118855401);
                    this.removeFlags(localX, localY - 1, 1024, -118855401);
                }

                if(3 == rotation) {
                    this.removeFlags(localX, localY, 81920, -118855401);
                    this.removeFlags(localX, localY - 1, 1024, -118855401);
                    this.removeFlags(localX - 1, localY, 4096, -118855401);
                }
            }
        }

        // The route corner masks likewise: 545259520, 41943040, 167772160 and 671088640 for
        // rotations 0 to 3.
        if(roofPiece) {
            if(0 == type) {
                if(rotation == 0) {
                    this.removeFlags(localX, localY, 536870912, -118855401);
                    this.removeFlags(localX - 1, localY, 33554432, -118855401);
                }

                if(1 == rotation) {
                    this.removeFlags(localX, localY, 8388608, -118855401);
                    this.removeFlags(localX, 1 + localY, 134217728, -118855401);
                }

                if(2 == rotation) {
                    this.removeFlags(localX, localY, 33554432, -118855401);
                    this.removeFlags(1 + localX, localY, 536870912, -118855401);
                }

                if(rotation == 3) {
                    this.removeFlags(localX, localY, 134217728, -118855401);
                    this.removeFlags(localX, localY - 1, 8388608, -118855401);
                }
            }

            if(1 == type || 3 == type) {
                if(0 == rotation) {
                    this.removeFlags(localX, localY, 4194304, -118855401);
                    this.removeFlags(localX - 1, localY + 1, 67108864, -118855401);
                }

                if(1 == rotation) {
                    this.removeFlags(localX, localY, 16777216, -118855401);
                    this.removeFlags(localX + 1, 1 + localY, 268435456, -118855401);
                }

                if(rotation == 2) {
                    this.removeFlags(localX, localY, 67108864, -118855401);
                    this.removeFlags(1 + localX, localY - 1, 4194304, -118855401);
                }

                if(rotation == 3) {
                    this.removeFlags(localX, localY, 268435456, -118855401);
                    this.removeFlags(localX - 1, localY - 1, 16777216, -118855401);
                }
            }

            if(2 == type) {
                if(0 == rotation) {
                    this.removeFlags(localX, localY, 545259520, -118855401);
                    this.removeFlags(localX - 1, localY, 33554432, -118855401);
                    this.removeFlags(localX, localY + 1, 134217728, -118855401);
                }

                if(1 == rotation) {
                    this.removeFlags(localX, localY, 41943040, -118855401);
                    this.removeFlags(localX, 1 + localY, 134217728, -118855401);
                    this.removeFlags(1 + localX, localY, 536870912, -118855401);
                }

                if(rotation == 2) {
                    this.removeFlags(localX, localY, 167772160, -118855401);
                    this.removeFlags(localX + 1, localY, 536870912, -118855401);
                    this.removeFlags(localX, localY - 1, 8388608, -118855401);
                }

                if(rotation == 3) {
                    this.removeFlags(localX, localY, 671088640, -118855401);
                    this.removeFlags(localX, localY - 1, 8388608, -118855401);
                    this.removeFlags(localX - 1, localY, 33554432, -118855401);
                }
            }
        }
    }

    /**
     * Clears the same bits as removeWallFlagsC unless guard equals 1337382164. With that value,
     * any guard check the call reaches returns, throws IllegalStateException (rethrown wrapped) or
     * never returns, and bits cleared before that check stay cleared.
     */
    public void removeWallFlagsA(int x, int y, int type, int rotation, boolean wallPiece, boolean roofPiece, int guard) {
        try {
            int localX = x - -1273725007 * baseX;
            int localY = y - -510692387 * baseY;
            if(0 == type) {
                if(rotation == 0) {
                    this.removeFlags(localX, localY, 128, -118855401);
                    this.removeFlags(localX - 1, localY, 8, -118855401);
                }

                if(rotation == 1) {
                    if(guard == 1337382164) {
                        while (true) {
                        }
                    }
                    this.removeFlags(localX, localY, 2, -118855401);
                    this.removeFlags(localX, 1 + localY, 32, -118855401);
                }

                if(rotation == 2) {
                    this.removeFlags(localX, localY, 8, -118855401);
                    this.removeFlags(1 + localX, localY, 128, -118855401);
                }

                if(rotation == 3) {
                    this.removeFlags(localX, localY, 32, -118855401);
                    this.removeFlags(localX, localY - 1, 2, -118855401);
                }
            }

            // Labelled block: types other than 1 and 3 skip the diagonal clears.
            diagonalWalls: {
                if(1 != type) {
                    if(guard == 1337382164) {
                        while (true) {
                        }
                    }
                    if(type != 3) {
                        break diagonalWalls;
                    }
                    if(guard == 1337382164) {
                        return;
                    }
                }

                if(rotation == 0) {
                    if(guard == 1337382164) {
                        while (true) {
                        }
                    }
                    this.removeFlags(localX, localY, 1, -118855401);
                    this.removeFlags(localX - 1, localY + 1, 16, -118855401);
                }

                if(rotation == 1) {
                    if(guard == 1337382164) {
                        while (true) {
                        }
                    }
                    this.removeFlags(localX, localY, 4, -118855401);
                    this.removeFlags(localX + 1, localY + 1, 64, -118855401);
                }

                if(2 == rotation) {
                    this.removeFlags(localX, localY, 16, -118855401);
                    this.removeFlags(1 + localX, localY - 1, 1, -118855401);
                }

                if(rotation == 3) {
                    if(guard == 1337382164) {
                        while (true) {
                        }
                    }
                    this.removeFlags(localX, localY, 64, -118855401);
                    this.removeFlags(localX - 1, localY - 1, 4, -118855401);
                }
            }

            // Corner clears, three cells each.
            if(2 == type) {
                if(guard == 1337382164) {
                    return;
                }

                if(0 == rotation) {
                    this.removeFlags(localX, localY, 130, -118855401);
                    this.removeFlags(localX - 1, localY, 8, -118855401);
                    this.removeFlags(localX, localY + 1, 32, -118855401);
                }

                if(1 == rotation) {
                    this.removeFlags(localX, localY, 10, -118855401);
                    this.removeFlags(localX, 1 + localY, 32, -118855401);
                    this.removeFlags(1 + localX, localY, 128, -118855401);
                }

                if(2 == rotation) {
                    if(guard == 1337382164) {
                        while (true) {
                        }
                    }
                    this.removeFlags(localX, localY, 40, -118855401);
                    this.removeFlags(1 + localX, localY, 128, -118855401);
                    this.removeFlags(localX, localY - 1, 2, -118855401);
                }

                if(rotation == 3) {
                    if(guard == 1337382164) {
                        return;
                    }
                    this.removeFlags(localX, localY, 160, -118855401);
                    this.removeFlags(localX, localY - 1, 2, -118855401);
                    this.removeFlags(localX - 1, localY, 8, -118855401);
                }
            }

            if(wallPiece) {
                if(guard == 1337382164) {
                    throw new IllegalStateException();
                }

                if(type == 0) {
                    if(guard == 1337382164) {
                        throw new IllegalStateException();
                    }

                    if(0 == rotation) {
                        if(guard == 1337382164) {
                            while (true) {
                            }
                        }
                        this.removeFlags(localX, localY, 65536, -118855401);
                        this.removeFlags(localX - 1, localY, 4096, -118855401);
                    }

                    if(1 == rotation) {
                        this.removeFlags(localX, localY, 1024, -118855401);
                        this.removeFlags(localX, 1 + localY, 16384, -118855401);
                    }

                    if(2 == rotation) {
                        if(guard == 1337382164) {
                            return;
                        }
                        this.removeFlags(localX, localY, 4096, -118855401);
                        this.removeFlags(localX + 1, localY, 65536, -118855401);
                    }

                    if(rotation == 3) {
                        if(guard == 1337382164) {
                            throw new IllegalStateException();
                        }
                        this.removeFlags(localX, localY, 16384, -118855401);
                        this.removeFlags(localX, localY - 1, 1024, -118855401);
                    }
                }

                // Diagonal projectile clears, skipped for types other than 1 and 3.
                diagonalProjectileWalls: {
                    if(type != 1) {
                        if(3 != type) {
                            break diagonalProjectileWalls;
                        }
                        if(guard == 1337382164) {
                            while (true) {
                            }
                        }
                    }

                    if(rotation == 0) {
                        if(guard == 1337382164) {
                            throw new IllegalStateException();
                        }
                        this.removeFlags(localX, localY, 512, -118855401);
                        this.removeFlags(localX - 1, localY + 1, 8192, -118855401);
                    }

                    if(1 == rotation) {
                        this.removeFlags(localX, localY, 2048, -118855401);
                        this.removeFlags(localX + 1, 1 + localY, 32768, -118855401);
                    }

                    if(2 == rotation) {
                        if(guard == 1337382164) {
                            while (true) {
                            }
                        }
                        this.removeFlags(localX, localY, 8192, -118855401);
                        this.removeFlags(1 + localX, localY - 1, 512, -118855401);
                    }

                    if(3 == rotation) {
                        this.removeFlags(localX, localY, 32768, -118855401);
                        this.removeFlags(localX - 1, localY - 1, 2048, -118855401);
                    }
                }

                if(type == 2) {
                    if(guard == 1337382164) {
                        throw new IllegalStateException();
                    }

                    if(0 == rotation) {
                        if(guard == 1337382164) {
                            while (true) {
                            }
                        }
                        this.removeFlags(localX, localY, 66560, -118855401);
                        this.removeFlags(localX - 1, localY, 4096, -118855401);
                        this.removeFlags(localX, localY + 1, 16384, -118855401);
                    }

                    if(1 == rotation) {
                        if(guard == 1337382164) {
                            throw new IllegalStateException();
                        }
                        this.removeFlags(localX, localY, 5120, -118855401);
                        this.removeFlags(localX, 1 + localY, 16384, -118855401);
                        this.removeFlags(1 + localX, localY, 65536, -118855401);
                    }

                    if(rotation == 2) {
                        this.removeFlags(localX, localY, 20480, -118855401);
                        this.removeFlags(localX + 1, localY, 65536, -118855401);
                        this.removeFlags(localX, localY - 1, 1024, -118855401);
                    }

                    if(3 == rotation) {
                        if(guard == 1337382164) {
                            while (true) {
                            }
                        }
                        this.removeFlags(localX, localY, 81920, -118855401);
                        this.removeFlags(localX, localY - 1, 1024, -118855401);
                        this.removeFlags(localX - 1, localY, 4096, -118855401);
                    }
                }
            }

            if(roofPiece) {
                if(guard == 1337382164) {
                    throw new IllegalStateException();
                }

                if(0 == type) {
                    if(guard == 1337382164) {
                        return;
                    }

                    if(rotation == 0) {
                        if(guard == 1337382164) {
                            while (true) {
                            }
                        }
                        this.removeFlags(localX, localY, 536870912, -118855401);
                        this.removeFlags(localX - 1, localY, 33554432, -118855401);
                    }

                    if(1 == rotation) {
                        if(guard == 1337382164) {
                            while (true) {
                            }
                        }
                        this.removeFlags(localX, localY, 8388608, -118855401);
                        this.removeFlags(localX, 1 + localY, 134217728, -118855401);
                    }

                    if(2 == rotation) {
                        if(guard == 1337382164) {
                            while (true) {
                            }
                        }
                        this.removeFlags(localX, localY, 33554432, -118855401);
                        this.removeFlags(1 + localX, localY, 536870912, -118855401);
                    }

                    if(rotation == 3) {
                        if(guard == 1337382164) {
                            return;
                        }
                        this.removeFlags(localX, localY, 134217728, -118855401);
                        this.removeFlags(localX, localY - 1, 8388608, -118855401);
                    }
                }

                // Diagonal route clears, with the same skip rule.
                diagonalRouteWalls: {
                    if(1 != type) {
                        if(guard == 1337382164) {
                            while (true) {
                            }
                        }
                        if(3 != type) {
                            break diagonalRouteWalls;
                        }
                    }

                    if(0 == rotation) {
                        this.removeFlags(localX, localY, 4194304, -118855401);
                        this.removeFlags(localX - 1, localY + 1, 67108864, -118855401);
                    }

                    if(1 == rotation) {
                        if(guard == 1337382164) {
                            throw new IllegalStateException();
                        }
                        this.removeFlags(localX, localY, 16777216, -118855401);
                        this.removeFlags(localX + 1, 1 + localY, 268435456, -118855401);
                    }

                    if(rotation == 2) {
                        if(guard == 1337382164) {
                            while (true) {
                            }
                        }
                        this.removeFlags(localX, localY, 67108864, -118855401);
                        this.removeFlags(1 + localX, localY - 1, 4194304, -118855401);
                    }

                    if(rotation == 3) {
                        if(guard == 1337382164) {
                            while (true) {
                            }
                        }
                        this.removeFlags(localX, localY, 268435456, -118855401);
                        this.removeFlags(localX - 1, localY - 1, 16777216, -118855401);
                    }
                }

                if(2 == type) {
                    if(guard == 1337382164) {
                        throw new IllegalStateException();
                    }

                    if(0 == rotation) {
                        if(guard == 1337382164) {
                            while (true) {
                            }
                        }
                        this.removeFlags(localX, localY, 545259520, -118855401);
                        this.removeFlags(localX - 1, localY, 33554432, -118855401);
                        this.removeFlags(localX, localY + 1, 134217728, -118855401);
                    }

                    if(1 == rotation) {
                        if(guard == 1337382164) {
                            return;
                        }
                        this.removeFlags(localX, localY, 41943040, -118855401);
                        this.removeFlags(localX, 1 + localY, 134217728, -118855401);
                        this.removeFlags(1 + localX, localY, 536870912, -118855401);
                    }

                    if(rotation == 2) {
                        if(guard == 1337382164) {
                            return;
                        }
                        this.removeFlags(localX, localY, 167772160, -118855401);
                        this.removeFlags(localX + 1, localY, 536870912, -118855401);
                        this.removeFlags(localX, localY - 1, 8388608, -118855401);
                    }

                    if(rotation == 3) {
                        this.removeFlags(localX, localY, 671088640, -118855401);
                        this.removeFlags(localX, localY - 1, 8388608, -118855401);
                        this.removeFlags(localX - 1, localY, 33554432, -118855401);
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ml.a(" + ')');
        }
    }

    /**
     * Same clearing as removeFlagsRegion, but tag must be nonzero. With 0, the checks return,
     * throw IllegalStateException or never return before any tile is cleared.
     */
    public void removeFlagsRegionC(int x, int y, int xsize, int ysize, int rotation, boolean blocksProjectile, boolean blocksAir, byte tag) {
        try {
            int flags = 256;
            if (blocksProjectile) {
                if (tag == 0) {
                    while (true) {
                    }
                }
                flags |= 0x20000;
            }

            if (blocksAir) {
                if (tag == 0) {
                    while (true) {
                    }
                }
                flags |= 0x40000000;
            }

            int localX = x - baseX * -1273725007;
            int localY = y - -510692387 * baseY;
            int swap;
            // A nested form of the rotation test: rotation 1 swaps in the else branch and rotation
            // 3 inside this one, so both quarter turns swap and every other rotation keeps the
            // size. Example: rotation 3 with 1×4 gives 4 columns by 1 row.
            if (rotation != 1) {
                if (tag == 0) {
                    while (true) {
                    }
                }
                if (rotation == 3) {
                    swap = xsize;
                    xsize = ysize;
                    ysize = swap;
                }
            } else {
                swap = xsize;
                xsize = ysize;
                ysize = swap;
            }

            // Clipped per column and row; out-of-range tiles are skipped.
            for (int currX = localX; currX < xsize + localX; ++currX) {
                if (currX >= 0) {
                    if (tag == 0) {
                        return;
                    }
                    if (currX < sizeX * 1437043517) {
                        for (int currY = localY; currY < ysize + localY; ++currY) {
                            if (tag == 0) {
                                return;
                            }
                            if (currY >= 0) {
                                if (tag == 0) {
                                    throw new IllegalStateException();
                                }
                                if (currY < sizeY * -1233916605) {
                                    if (tag == 0) {
                                        return;
                                    }
                                    removeFlags(currX, currY, flags, -118855401);
                                }
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ml.x(" + ')');
        }
    }

    /**
     * Makes the same cover and neighbour tests as canMove for every shape and direction, but tag
     * must be negative. With 0 or more, the checks a call reaches throw IllegalStateException,
     * rethrown wrapped, or never return. A call that reaches no check, such as a large mover with
     * an unhandled shape and targetX below sourceX, still returns normally.
     */
    public boolean canMoveB(int sourceX, int sourceY, int sourceSize, int targetX, int targetY, int shape, int direction, byte tag) {
        try {
            if (1 == sourceSize) {
                if (tag >= 0) {
                    throw new IllegalStateException();
                }
                // A one-tile mover on the target tile gives true before any lookup.
                if (sourceX == targetX) {
                    if (tag >= 0) {
                        throw new IllegalStateException();
                    }
                    if (targetY == sourceY) {
                        if (tag >= 0) {
                            throw new IllegalStateException();
                        }
                        return true;
                    }
                }
            } else if (targetX >= sourceX) {
                if (tag >= 0) {
                    throw new IllegalStateException();
                }
                // For a larger mover, the nested tests express canMove's square cover check: the
                // target must lie within sourceX to sourceX + sourceSize - 1 on both axes.
                if (targetX <= sourceSize + sourceX - 1) {
                    if (tag >= 0) {
                        throw new IllegalStateException();
                    }
                    if (targetY >= sourceY) {
                        if (tag >= 0) {
                            while (true) {
                            }
                        }
                        if (targetY <= sourceSize + sourceY - 1) {
                            if (tag >= 0) {
                                throw new IllegalStateException();
                            }
                            return true;
                        }
                    }
                }
            }
            // Grid indices are taken only after the cover test, as in canMove.
            int srcX = sourceX - -1273725007 * baseX;
            int srcY = sourceY - baseY * -510692387;
            int dstX = targetX - -1273725007 * baseX;
            int dstY = targetY - -510692387 * baseY;
            if (1 == sourceSize) {
                if (tag >= 0) {
                    while (true) {
                    }
                }
                if (shape == 0) {
                    if (direction == 0) {
                        if (tag >= 0) {
                            while (true) {
                            }
                        }
                        // Shape 0, direction 0: the west neighbour is accepted outright; the north
                        // and south neighbours are tested against BLOCK_SOUTH and BLOCK_NORTH.
                        if (dstX - 1 == srcX) {
                            if (tag >= 0) {
                                throw new IllegalStateException();
                            }
                            if (srcY == dstY) {
                                if (tag >= 0) {
                                    while (true) {
                                    }
                                }
                                return true;
                            }
                        }
                        if (dstX == srcX) {
                            if (tag >= 0) {
                                throw new IllegalStateException();
                            }
                            if (dstY + 1 == srcY) {
                                if (tag >= 0) {
                                    throw new IllegalStateException();
                                }
                                if ((flags[srcX][srcY] & 0x2c0120) == 0) {
                                    return true;
                                }
                            }
                        }
                        if (srcX == dstX) {
                            if (tag >= 0) {
                                throw new IllegalStateException();
                            }
                            if (srcY == dstY - 1) {
                                if (tag >= 0) {
                                    while (true) {
                                    }
                                }
                                if (0 == (flags[srcX][srcY] & 0x2c0102)) {
                                    return true;
                                }
                            }
                        }
                    } else if (1 == direction) {
                        // Direction 1: the north neighbour is accepted outright; west is tested
                        // against BLOCK_EAST and east against BLOCK_WEST.
                        if (dstX == srcX) {
                            if (tag >= 0) {
                                while (true) {
                                }
                            }
                            if (srcY == 1 + dstY) {
                                return true;
                            }
                        }
                        if (dstX - 1 == srcX) {
                            if (tag >= 0) {
                                throw new IllegalStateException();
                            }
                            if (srcY == dstY) {
                                if (tag >= 0) {
                                    throw new IllegalStateException();
                                }
                                if (0 == (flags[srcX][srcY] & 0x2c0108)) {
                                    if (tag >= 0) {
                                        while (true) {
                                        }
                                    }
                                    return true;
                                }
                            }
                        }
                        if (srcX == dstX + 1 && dstY == srcY) {
                            if (tag >= 0) {
                                while (true) {
                                }
                            }
                            if (0 == (flags[srcX][srcY] & 0x2c0180)) {
                                return true;
                            }
                        }
                    } else if (direction == 2) {
                        // Direction 2: the east neighbour is accepted outright.
                        if (srcX == 1 + dstX && dstY == srcY) {
                            return true;
                        }
                        if (dstX == srcX) {
                            if (tag >= 0) {
                                throw new IllegalStateException();
                            }
                            if (srcY == dstY + 1) {
                                if (tag >= 0) {
                                    throw new IllegalStateException();
                                }
                                if ((flags[srcX][srcY] & 0x2c0120) == 0) {
                                    if (tag >= 0) {
                                        throw new IllegalStateException();
                                    }
                                    return true;
                                }
                            }
                        }
                        if (dstX == srcX && srcY == dstY - 1) {
                            if (tag >= 0) {
                                while (true) {
                                }
                            }
                            if ((flags[srcX][srcY] & 0x2c0102) == 0) {
                                return true;
                            }
                        }
                    } else if (direction == 3) {
                        if (tag >= 0) {
                            throw new IllegalStateException();
                        }
                        // Direction 3: the south neighbour is accepted outright.
                        if (dstX == srcX) {
                            if (tag >= 0) {
                                while (true) {
                                }
                            }
                            if (srcY == dstY - 1) {
                                if (tag >= 0) {
                                    throw new IllegalStateException();
                                }
                                return true;
                            }
                        }
                        if (srcX == dstX - 1) {
                            if (tag >= 0) {
                                while (true) {
                                }
                            }
                            if (srcY == dstY && 0 == (flags[srcX][srcY] & 0x2c0108)) {
                                if (tag >= 0) {
                                    while (true) {
                                    }
                                }
                                return true;
                            }
                        }
                        if (1 + dstX == srcX) {
                            if (tag >= 0) {
                                throw new IllegalStateException();
                            }
                            if (srcY == dstY) {
                                if (tag >= 0) {
                                    throw new IllegalStateException();
                                }
                                if (0 == (flags[srcX][srcY] & 0x2c0180)) {
                                    if (tag >= 0) {
                                        while (true) {
                                        }
                                    }
                                    return true;
                                }
                            }
                        }
                    }
                }
                // Shape 2 accepts two sides outright and checks the other two, matching canMove.
                if (shape == 2) {
                    if (tag >= 0) {
                        throw new IllegalStateException();
                    }
                    if (0 == direction) {
                        if (tag >= 0) {
                            throw new IllegalStateException();
                        }
                        if (dstX - 1 == srcX) {
                            if (tag >= 0) {
                                throw new IllegalStateException();
                            }
                            if (dstY == srcY) {
                                if (tag >= 0) {
                                    throw new IllegalStateException();
                                }
                                return true;
                            }
                        }
                        if (srcX == dstX) {
                            if (tag >= 0) {
                                throw new IllegalStateException();
                            }
                            if (dstY + 1 == srcY) {
                                return true;
                            }
                        }
                        if (srcX == 1 + dstX) {
                            if (tag >= 0) {
                                throw new IllegalStateException();
                            }
                            if (dstY == srcY) {
                                if (tag >= 0) {
                                    throw new IllegalStateException();
                                }
                                if ((flags[srcX][srcY] & 0x2c0180) == 0) {
                                    return true;
                                }
                            }
                        }
                        if (srcX == dstX && srcY == dstY - 1 && 0 == (flags[srcX][srcY] & 0x2c0102)) {
                            if (tag >= 0) {
                                while (true) {
                                }
                            }
                            return true;
                        }
                    } else if (1 == direction) {
                        if (tag >= 0) {
                            throw new IllegalStateException();
                        }
                        if (dstX - 1 == srcX) {
                            if (tag >= 0) {
                                throw new IllegalStateException();
                            }
                            if (dstY == srcY && 0 == (flags[srcX][srcY] & 0x2c0108)) {
                                if (tag >= 0) {
                                    while (true) {
                                    }
                                }
                                return true;
                            }
                        }
                        if (srcX == dstX) {
                            if (tag >= 0) {
                                throw new IllegalStateException();
                            }
                            if (srcY == dstY + 1) {
                                if (tag >= 0) {
                                    throw new IllegalStateException();
                                }
                                return true;
                            }
                        }
                        if (dstX + 1 == srcX) {
                            if (tag >= 0) {
                                throw new IllegalStateException();
                            }
                            if (srcY == dstY) {
                                return true;
                            }
                        }
                        if (srcX == dstX) {
                            if (tag >= 0) {
                                throw new IllegalStateException();
                            }
                            if (srcY == dstY - 1 && (flags[srcX][srcY] & 0x2c0102) == 0) {
                                if (tag >= 0) {
                                    throw new IllegalStateException();
                                }
                                return true;
                            }
                        }
                    } else if (2 == direction) {
                        if (dstX - 1 == srcX) {
                            if (tag >= 0) {
                                throw new IllegalStateException();
                            }
                            if (srcY == dstY) {
                                if (tag >= 0) {
                                    throw new IllegalStateException();
                                }
                                if (0 == (flags[srcX][srcY] & 0x2c0108)) {
                                    if (tag >= 0) {
                                        throw new IllegalStateException();
                                    }
                                    return true;
                                }
                            }
                        }
                        if (srcX == dstX) {
                            if (tag >= 0) {
                                throw new IllegalStateException();
                            }
                            if (dstY + 1 == srcY) {
                                if (tag >= 0) {
                                    while (true) {
                                    }
                                }
                                if (0 == (flags[srcX][srcY] & 0x2c0120)) {
                                    if (tag >= 0) {
                                        while (true) {
                                        }
                                    }
                                    return true;
                                }
                            }
                        }
                        if (srcX == dstX + 1) {
                            if (tag >= 0) {
                                throw new IllegalStateException();
                            }
                            if (srcY == dstY) {
                                if (tag >= 0) {
                                    throw new IllegalStateException();
                                }
                                return true;
                            }
                        }
                        if (dstX == srcX) {
                            if (tag >= 0) {
                                throw new IllegalStateException();
                            }
                            if (dstY - 1 == srcY) {
                                return true;
                            }
                        }
                    } else if (direction == 3) {
                        if (tag >= 0) {
                            while (true) {
                            }
                        }
                        if (srcX == dstX - 1) {
                            if (tag >= 0) {
                                while (true) {
                                }
                            }
                            if (srcY == dstY) {
                                if (tag >= 0) {
                                    throw new IllegalStateException();
                                }
                                return true;
                            }
                        }
                        if (srcX == dstX) {
                            if (tag >= 0) {
                                throw new IllegalStateException();
                            }
                            if (dstY + 1 == srcY && (flags[srcX][srcY] & 0x2c0120) == 0) {
                                if (tag >= 0) {
                                    while (true) {
                                    }
                                }
                                return true;
                            }
                        }
                        if (1 + dstX == srcX) {
                            if (tag >= 0) {
                                throw new IllegalStateException();
                            }
                            if (srcY == dstY) {
                                if (tag >= 0) {
                                    throw new IllegalStateException();
                                }
                                if ((flags[srcX][srcY] & 0x2c0180) == 0) {
                                    return true;
                                }
                            }
                        }
                        if (dstX == srcX) {
                            if (tag >= 0) {
                                while (true) {
                                }
                            }
                            if (dstY - 1 == srcY) {
                                return true;
                            }
                        }
                    }
                }
                // Shape 9 for one tile uses single wall bits only, as in canMove.
                if (9 == shape) {
                    if (tag >= 0) {
                        throw new IllegalStateException();
                    }
                    if (srcX == dstX) {
                        if (tag >= 0) {
                            throw new IllegalStateException();
                        }
                        if (dstY + 1 == srcY) {
                            if (tag >= 0) {
                                while (true) {
                                }
                            }
                            if ((flags[srcX][srcY] & 0x20) == 0) {
                                if (tag >= 0) {
                                    throw new IllegalStateException();
                                }
                                return true;
                            }
                        }
                    }
                    if (srcX == dstX && srcY == dstY - 1) {
                        if (tag >= 0) {
                            throw new IllegalStateException();
                        }
                        if ((flags[srcX][srcY] & 2) == 0) {
                            if (tag >= 0) {
                                throw new IllegalStateException();
                            }
                            return true;
                        }
                    }
                    if (dstX - 1 == srcX) {
                        if (tag >= 0) {
                            throw new IllegalStateException();
                        }
                        if (srcY == dstY) {
                            if (tag >= 0) {
                                while (true) {
                                }
                            }
                            if ((flags[srcX][srcY] & 8) == 0) {
                                if (tag >= 0) {
                                    throw new IllegalStateException();
                                }
                                return true;
                            }
                        }
                    }
                    if (srcX == dstX + 1) {
                        if (tag >= 0) {
                            throw new IllegalStateException();
                        }
                        if (dstY == srcY) {
                            if (tag >= 0) {
                                throw new IllegalStateException();
                            }
                            if ((flags[srcX][srcY] & 0x80) == 0) {
                                if (tag >= 0) {
                                    while (true) {
                                    }
                                }
                                return true;
                            }
                        }
                    }
                }
            } else {
                // Large mover: maxX and maxY are its far column and row, and the cell tested is
                // the mover's cell that faces the target.
                int maxX = srcX + sourceSize - 1;
                int maxY = sourceSize + srcY - 1;
                if (shape == 0) {
                    if (direction == 0) {
                        if (tag >= 0) {
                            throw new IllegalStateException();
                        }
                        // Example: size 3 at local (2, 2) and target (5, 3): 2 == 5 - 3 and 3 lies
                        // in rows 2 to 4, so the mover is accepted from the west.
                        if (srcX == dstX - sourceSize) {
                            if (tag >= 0) {
                                throw new IllegalStateException();
                            }
                            if (dstY >= srcY && dstY <= maxY) {
                                return true;
                            }
                        }
                        if (dstX >= srcX) {
                            if (tag >= 0) {
                                throw new IllegalStateException();
                            }
                            if (dstX <= maxX && srcY == dstY + 1) {
                                if (tag >= 0) {
                                    while (true) {
                                    }
                                }
                                if ((flags[dstX][srcY] & 0x2c0120) == 0) {
                                    if (tag >= 0) {
                                        throw new IllegalStateException();
                                    }
                                    return true;
                                }
                            }
                        }
                        if (dstX >= srcX) {
                            if (tag >= 0) {
                                throw new IllegalStateException();
                            }
                            if (dstX <= maxX) {
                                if (tag >= 0) {
                                    while (true) {
                                    }
                                }
                                if (dstY - sourceSize == srcY) {
                                    if (tag >= 0) {
                                        while (true) {
                                        }
                                    }
                                    if ((flags[dstX][maxY] & 0x2c0102) == 0) {
                                        if (tag >= 0) {
                                            throw new IllegalStateException();
                                        }
                                        return true;
                                    }
                                }
                            }
                        }
                    } else if (1 == direction) {
                        if (tag >= 0) {
                            throw new IllegalStateException();
                        }
                        if (dstX >= srcX) {
                            if (tag >= 0) {
                                throw new IllegalStateException();
                            }
                            if (dstX <= maxX) {
                                if (tag >= 0) {
                                    while (true) {
                                    }
                                }
                                if (1 + dstY == srcY) {
                                    if (tag >= 0) {
                                        throw new IllegalStateException();
                                    }
                                    return true;
                                }
                            }
                        }
                        if (srcX == dstX - sourceSize && dstY >= srcY) {
                            if (tag >= 0) {
                                throw new IllegalStateException();
                            }
                            if (dstY <= maxY) {
                                if (tag >= 0) {
                                    while (true) {
                                    }
                                }
                                if (0 == (flags[maxX][dstY] & 0x2c0108)) {
                                    return true;
                                }
                            }
                        }
                        if (1 + dstX == srcX && dstY >= srcY) {
                            if (tag >= 0) {
                                throw new IllegalStateException();
                            }
                            if (dstY <= maxY) {
                                if (tag >= 0) {
                                    while (true) {
                                    }
                                }
                                if ((flags[srcX][dstY] & 0x2c0180) == 0) {
                                    if (tag >= 0) {
                                        throw new IllegalStateException();
                                    }
                                    return true;
                                }
                            }
                        }
                    } else if (direction == 2) {
                        if (tag >= 0) {
                            throw new IllegalStateException();
                        }
                        if (dstX + 1 == srcX && dstY >= srcY) {
                            if (tag >= 0) {
                                throw new IllegalStateException();
                            }
                            if (dstY <= maxY) {
                                return true;
                            }
                        }
                        if (dstX >= srcX) {
                            if (tag >= 0) {
                                throw new IllegalStateException();
                            }
                            if (dstX <= maxX) {
                                if (tag >= 0) {
                                    throw new IllegalStateException();
                                }
                                if (dstY + 1 == srcY) {
                                    if (tag >= 0) {
                                        throw new IllegalStateException();
                                    }
                                    if (0 == (flags[dstX][srcY] & 0x2c0120)) {
                                        return true;
                                    }
                                }
                            }
                        }
                        if (dstX >= srcX) {
                            if (tag >= 0) {
                                throw new IllegalStateException();
                            }
                            if (dstX <= maxX) {
                                if (tag >= 0) {
                                    throw new IllegalStateException();
                                }
                                if (srcY == dstY - sourceSize) {
                                    if (tag >= 0) {
                                        throw new IllegalStateException();
                                    }
                                    if (0 == (flags[dstX][maxY] & 0x2c0102)) {
                                        return true;
                                    }
                                }
                            }
                        }
                    } else if (direction == 3) {
                        if (tag >= 0) {
                            throw new IllegalStateException();
                        }
                        if (dstX >= srcX && dstX <= maxX) {
                            if (tag >= 0) {
                                throw new IllegalStateException();
                            }
                            if (srcY == dstY - sourceSize) {
                                return true;
                            }
                        }
                        if (srcX == dstX - sourceSize) {
                            if (tag >= 0) {
                                while (true) {
                                }
                            }
                            if (dstY >= srcY) {
                                if (tag >= 0) {
                                    throw new IllegalStateException();
                                }
                                if (dstY <= maxY) {
                                    if (tag >= 0) {
                                        while (true) {
                                        }
                                    }
                                    if (0 == (flags[maxX][dstY] & 0x2c0108)) {
                                        if (tag >= 0) {
                                            while (true) {
                                            }
                                        }
                                        return true;
                                    }
                                }
                            }
                        }
                        if (dstX + 1 == srcX) {
                            if (tag >= 0) {
                                throw new IllegalStateException();
                            }
                            if (dstY >= srcY) {
                                if (tag >= 0) {
                                    throw new IllegalStateException();
                                }
                                if (dstY <= maxY) {
                                    if (tag >= 0) {
                                        while (true) {
                                        }
                                    }
                                    if (0 == (flags[srcX][dstY] & 0x2c0180)) {
                                        if (tag >= 0) {
                                            throw new IllegalStateException();
                                        }
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
                // Shape 2 for a large mover has the same open and checked sides as in canMove.
                if (2 == shape) {
                    if (tag >= 0) {
                        throw new IllegalStateException();
                    }
                    if (0 == direction) {
                        if (tag >= 0) {
                            throw new IllegalStateException();
                        }
                        if (srcX == dstX - sourceSize) {
                            if (tag >= 0) {
                                while (true) {
                                }
                            }
                            if (dstY >= srcY) {
                                if (tag >= 0) {
                                    throw new IllegalStateException();
                                }
                                if (dstY <= maxY) {
                                    if (tag >= 0) {
                                        throw new IllegalStateException();
                                    }
                                    return true;
                                }
                            }
                        }
                        if (dstX >= srcX && dstX <= maxX) {
                            if (tag >= 0) {
                                throw new IllegalStateException();
                            }
                            if (srcY == 1 + dstY) {
                                return true;
                            }
                        }
                        if (srcX == dstX + 1) {
                            if (tag >= 0) {
                                while (true) {
                                }
                            }
                            if (dstY >= srcY) {
                                if (tag >= 0) {
                                    while (true) {
                                    }
                                }
                                if (dstY <= maxY) {
                                    if (tag >= 0) {
                                        throw new IllegalStateException();
                                    }
                                    if (0 == (flags[srcX][dstY] & 0x2c0180)) {
                                        return true;
                                    }
                                }
                            }
                        }
                        if (dstX >= srcX) {
                            if (tag >= 0) {
                                throw new IllegalStateException();
                            }
                            if (dstX <= maxX && dstY - sourceSize == srcY) {
                                if (tag >= 0) {
                                    throw new IllegalStateException();
                                }
                                if ((flags[dstX][maxY] & 0x2c0102) == 0) {
                                    return true;
                                }
                            }
                        }
                    } else if (direction == 1) {
                        if (tag >= 0) {
                            throw new IllegalStateException();
                        }
                        if (dstX - sourceSize == srcX && dstY >= srcY && dstY <= maxY) {
                            if (tag >= 0) {
                                throw new IllegalStateException();
                            }
                            if ((flags[maxX][dstY] & 0x2c0108) == 0) {
                                if (tag >= 0) {
                                    while (true) {
                                    }
                                }
                                return true;
                            }
                        }
                        if (dstX >= srcX) {
                            if (tag >= 0) {
                                while (true) {
                                }
                            }
                            if (dstX <= maxX) {
                                if (tag >= 0) {
                                    throw new IllegalStateException();
                                }
                                if (srcY == 1 + dstY) {
                                    if (tag >= 0) {
                                        throw new IllegalStateException();
                                    }
                                    return true;
                                }
                            }
                        }
                        if (1 + dstX == srcX) {
                            if (tag >= 0) {
                                throw new IllegalStateException();
                            }
                            if (dstY >= srcY && dstY <= maxY) {
                                if (tag >= 0) {
                                    throw new IllegalStateException();
                                }
                                return true;
                            }
                        }
                        if (dstX >= srcX) {
                            if (tag >= 0) {
                                throw new IllegalStateException();
                            }
                            if (dstX <= maxX) {
                                if (tag >= 0) {
                                    throw new IllegalStateException();
                                }
                                if (dstY - sourceSize == srcY && 0 == (flags[dstX][maxY] & 0x2c0102)) {
                                    if (tag >= 0) {
                                        throw new IllegalStateException();
                                    }
                                    return true;
                                }
                            }
                        }
                    } else if (direction == 2) {
                        if (tag >= 0) {
                            throw new IllegalStateException();
                        }
                        if (srcX == dstX - sourceSize) {
                            if (tag >= 0) {
                                throw new IllegalStateException();
                            }
                            if (dstY >= srcY) {
                                if (tag >= 0) {
                                    throw new IllegalStateException();
                                }
                                if (dstY <= maxY) {
                                    if (tag >= 0) {
                                        while (true) {
                                        }
                                    }
                                    if (0 == (flags[maxX][dstY] & 0x2c0108)) {
                                        if (tag >= 0) {
                                            throw new IllegalStateException();
                                        }
                                        return true;
                                    }
                                }
                            }
                        }
                        if (dstX >= srcX) {
                            if (tag >= 0) {
                                throw new IllegalStateException();
                            }
                            if (dstX <= maxX) {
                                if (tag >= 0) {
                                    throw new IllegalStateException();
                                }
                                if (srcY == dstY + 1) {
                                    if (tag >= 0) {
                                        throw new IllegalStateException();
                                    }
                                    if ((flags[dstX][srcY] & 0x2c0120) == 0) {
                                        if (tag >= 0) {
                                            throw new IllegalStateException();
                                        }
                                        return true;
                                    }
                                }
                            }
                        }
                        if (srcX == dstX + 1 && dstY >= srcY) {
                            if (tag >= 0) {
                                throw new IllegalStateException();
                            }
                            if (dstY <= maxY) {
                                if (tag >= 0) {
                                    throw new IllegalStateException();
                                }
                                return true;
                            }
                        }
                        if (dstX >= srcX) {
                            if (tag >= 0) {
                                throw new IllegalStateException();
                            }
                            if (dstX <= maxX) {
                                if (tag >= 0) {
                                    throw new IllegalStateException();
                                }
                                if (srcY == dstY - sourceSize) {
                                    if (tag >= 0) {
                                        throw new IllegalStateException();
                                    }
                                    return true;
                                }
                            }
                        }
                    } else if (direction == 3) {
                        if (tag >= 0) {
                            while (true) {
                            }
                        }
                        if (srcX == dstX - sourceSize && dstY >= srcY && dstY <= maxY) {
                            return true;
                        }
                        if (dstX >= srcX) {
                            if (tag >= 0) {
                                throw new IllegalStateException();
                            }
                            if (dstX <= maxX && dstY + 1 == srcY) {
                                if (tag >= 0) {
                                    throw new IllegalStateException();
                                }
                                if (0 == (flags[dstX][srcY] & 0x2c0120)) {
                                    if (tag >= 0) {
                                        throw new IllegalStateException();
                                    }
                                    return true;
                                }
                            }
                        }
                        if (dstX + 1 == srcX && dstY >= srcY) {
                            if (tag >= 0) {
                                throw new IllegalStateException();
                            }
                            if (dstY <= maxY) {
                                if (tag >= 0) {
                                    throw new IllegalStateException();
                                }
                                if (0 == (flags[srcX][dstY] & 0x2c0180)) {
                                    if (tag >= 0) {
                                        throw new IllegalStateException();
                                    }
                                    return true;
                                }
                            }
                        }
                        if (dstX >= srcX) {
                            if (tag >= 0) {
                                throw new IllegalStateException();
                            }
                            if (dstX <= maxX && dstY - sourceSize == srcY) {
                                if (tag >= 0) {
                                    while (true) {
                                    }
                                }
                                return true;
                            }
                        }
                    }
                }
                // Shape 9 for a large mover uses the full BLOCK_* masks.
                if (shape == 9) {
                    if (tag >= 0) {
                        throw new IllegalStateException();
                    }
                    if (dstX >= srcX) {
                        if (tag >= 0) {
                            throw new IllegalStateException();
                        }
                        if (dstX <= maxX && 1 + dstY == srcY) {
                            if (tag >= 0) {
                                throw new IllegalStateException();
                            }
                            if ((flags[dstX][srcY] & 0x2c0120) == 0) {
                                if (tag >= 0) {
                                    throw new IllegalStateException();
                                }
                                return true;
                            }
                        }
                    }
                    if (dstX >= srcX) {
                        if (tag >= 0) {
                            while (true) {
                            }
                        }
                        if (dstX <= maxX) {
                            if (tag >= 0) {
                                throw new IllegalStateException();
                            }
                            if (srcY == dstY - sourceSize) {
                                if (tag >= 0) {
                                    while (true) {
                                    }
                                }
                                if (0 == (flags[dstX][maxY] & 0x2c0102)) {
                                    if (tag >= 0) {
                                        throw new IllegalStateException();
                                    }
                                    return true;
                                }
                            }
                        }
                    }
                    if (dstX - sourceSize == srcX) {
                        if (tag >= 0) {
                            throw new IllegalStateException();
                        }
                        if (dstY >= srcY) {
                            if (tag >= 0) {
                                throw new IllegalStateException();
                            }
                            if (dstY <= maxY && (flags[maxX][dstY] & 0x2c0108) == 0) {
                                if (tag >= 0) {
                                    while (true) {
                                    }
                                }
                                return true;
                            }
                        }
                    }
                    if (1 + dstX == srcX) {
                        if (tag >= 0) {
                            throw new IllegalStateException();
                        }
                        if (dstY >= srcY) {
                            if (tag >= 0) {
                                while (true) {
                                }
                            }
                            if (dstY <= maxY) {
                                if (tag >= 0) {
                                    throw new IllegalStateException();
                                }
                                if ((flags[srcX][dstY] & 0x2c0180) == 0) {
                                    if (tag >= 0) {
                                        throw new IllegalStateException();
                                    }
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
            // Reached when nothing matched or every matching side was blocked.
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ml.v(" + ')');
        }
    }

    /**
     * Decides whether a mover of the given size at world (x, y) can reach a rectangular object of
     * targetWidth by targetHeight at the target. blockMask closes sides: bit 8 west, 2 east, 4
     * south, 1 north. A mover larger than one tile goes through rectanglesOverlap and
     * canMoveRectangle; a one-tile mover is tested here against the four sides. tag must be
     * greater than 1; otherwise the checks reached throw IllegalStateException, rethrown wrapped,
     * or never return.
     */
    public boolean canTraverseObject(int x, int y, int size, int targetX, int targetY, int targetWidth, int targetHeight, int blockMask, byte tag) {
        try {
            if (size > 1) {
                if (tag <= 1) {
                    throw new IllegalStateException();
                }
                // Overlap counts as reachable.
                if (rectanglesOverlap(x, y, size, size, targetX, targetY, targetWidth, targetHeight)) {
                    return true;
                }
                // Passes -79, below the 63 that canMoveRectangle rejects. Its checks read the
                // target's border cells, while the one-tile tests below read the mover's own cell;
                // because walls are mirrored, both see the same edge.
                return canMoveRectangle(x, y, size, size, targetX, targetY, targetWidth, targetHeight, blockMask, (byte) -79);
            }
            // Inclusive far column and row. Example: a target at (10, 10) 2×3 gives targetEndX 11
            // and targetEndY 12.
            int targetEndX = targetX + targetWidth - 1;
            int targetEndY = targetHeight + targetY - 1;
            // A mover inside the target gives true.
            if (x >= targetX) {
                if (tag <= 1) {
                    while (true) {
                    }
                }
                if (x <= targetEndX) {
                    if (tag <= 1) {
                        throw new IllegalStateException();
                    }
                    if (y >= targetY && y <= targetEndY) {
                        if (tag <= 1) {
                            while (true) {
                            }
                        }
                        return true;
                    }
                }
            }
            // Mover just west, within the target's rows: its own cell must lack WALL_EAST, and
            // blockMask bit 8 must be clear.
            if (x == targetX - 1) {
                if (tag <= 1) {
                    while (true) {
                    }
                }
                if (y >= targetY) {
                    if (tag <= 1) {
                        throw new IllegalStateException();
                    }
                    if (y <= targetEndY) {
                        if (tag <= 1) {
                            while (true) {
                            }
                        }
                        if (0 == (flags[x - -1273725007 * baseX][y - baseY * -510692387] & 8)) {
                            if (tag <= 1) {
                                throw new IllegalStateException();
                            }
                            if (0 == (blockMask & 8)) {
                                return true;
                            }
                        }
                    }
                }
            }
            // Mover just east: its cell must lack WALL_WEST (0x80), and blockMask bit 2 must be
            // clear.
            if (x == targetEndX + 1) {
                if (tag <= 1) {
                    throw new IllegalStateException();
                }
                if (y >= targetY && y <= targetEndY) {
                    if (tag <= 1) {
                        throw new IllegalStateException();
                    }
                    if ((flags[x - baseX * -1273725007][y - -510692387 * baseY] & 0x80) == 0 && (blockMask & 2) == 0) {
                        if (tag <= 1) {
                            throw new IllegalStateException();
                        }
                        return true;
                    }
                }
            }
            // Mover just south, within the target's columns: its cell must lack WALL_NORTH, and
            // bit 4 must be clear.
            if (targetY - 1 == y && x >= targetX) {
                if (tag <= 1) {
                    while (true) {
                    }
                }
                if (x <= targetEndX) {
                    if (tag <= 1) {
                        while (true) {
                        }
                    }
                    if (0 == (flags[x - baseX * -1273725007][y - -510692387 * baseY] & 2)) {
                        if (tag <= 1) {
                            while (true) {
                            }
                        }
                        if ((blockMask & 4) == 0) {
                            return true;
                        }
                    }
                }
            }
            // Mover just north: its cell must lack WALL_SOUTH (0x20), and bit 1 must be clear.
            // Example: with target (10, 10) 2×3 and mover (11, 13), 13 == 12 + 1 and 11 lies
            // within 10 to 11.
            if (1 + targetEndY == y && x >= targetX) {
                if (tag <= 1) {
                    while (true) {
                    }
                }
                if (x <= targetEndX) {
                    if (tag <= 1) {
                        throw new IllegalStateException();
                    }
                    if (0 == (flags[x - baseX * -1273725007][y - baseY * -510692387] & 0x20)) {
                        if (tag <= 1) {
                            throw new IllegalStateException();
                        }
                        if (0 == (blockMask & 1)) {
                            if (tag <= 1) {
                                throw new IllegalStateException();
                            }
                            return true;
                        }
                    }
                }
            }
            // Diagonal neighbours and tiles farther away give false.
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ml.g(" + ')');
        }
    }

    /**
     * Runs four steps in order: SessionReset.resetClientState, closing client.io,
     * Interfaces.closeAll, and finally clearing client.loggedIn. A RuntimeException in any step
     * skips the rest, loggedIn included, and is rethrown wrapped.
     */
    static final void resetSession(ScriptState state, byte guard) {
        try {
            // guess: the per-session reset that ClientConstants.logoutAll runs (its guard must be -1)
            SessionReset.resetClientState((byte) -1);
            client.io.close(440049999);
            Interfaces.closeAll((byte) 0);
            // Cleared last, so loggedIn stays true if an earlier step fails.
            client.loggedIn = false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ml.aoy(" + ')');
        }
    }

    /**
     * Script command: pushes 1 when the session manager's toggleOption reports enabled, else 0.
     * The size step is the opposite of the one branchIfTrue uses, and the value lands at the new
     * size read through its factor, minus one, which is the slot above the old top.
     */
    static final void pushToggleOption(ScriptState state, int guard) {
        try {
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = ClientRuntime.sessionManager.toggleOption.isEnabled(67239394) ? 1 : 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ml.aqp(" + ')');
        }
    }

    // Pops an int and, when it is 1, jumps by the current instruction's operand.
    static final void branchIfTrue(ScriptState state, int guard) {
        try {
            // The size is lowered before the read, so the slot read is the old top. Any value
            // other than 1 leaves pc unchanged.
            if (state.intStack[(state.intStackSize -= -1803142971) * 1830323725] == 1) {
                // Checked only when branching: guard must exceed -1387126751, or
                // IllegalStateException is thrown and rethrown wrapped.
                if (guard <= -1387126751) {
                    throw new IllegalStateException();
                }
                // The operand is looked up at the current pc before pc is changed.
                state.pc += state.intOperands[-553311243 * state.pc] * 1481912413;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ml.bm(" + ')');
        }
    }

    // Day numbers count from an epoch 11745 days after 1970-01-01.
    public static long dayToMillis(int days, int guard) {
        try {
            // days + 11745 is an int sum, widened by the long multiplier of 86,400,000 ms per day
            // (24 × 60 × 60 × 1000). Day 0 gives 11745 × 86,400,000 = 1,014,768,000,000, and each
            // later day adds 86,400,000. A sum past Integer.MAX_VALUE wraps before widening.
            return (days + 11745) * 86400000L;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ml.s(" + ')');
        }
    }

    /**
     * Two paths, chosen by modeOption. Value 1 hands a LOGOUT ClientEvent with no payload to
     * Toggle2.pushRecent and closes nothing here. Any other value closes client.io and then calls
     * ValueEntry.resetGlobals directly. guard is tested only on the first path and must be
     * negative there.
     */
    static void logout(byte guard) {
        try {
            if (ClientRuntime.sessionManager.modeOption.getValue(890304298) == 1) {
                if (guard >= 0) {
                    while (true) {
                    }
                }
                // guess: the queue of requests run on the game tick (MessageQueue.pending); no typed event queue exists
                Toggle2.pushRecent(new ClientEvent(EventType.LOGOUT, null), 570095469);
            } else {
                client.io.close(1803580524);
                // guess: the uncalled twin of GameStateController.resetAfterLogout (vk.n): back to the login stages
                ValueEntry.resetGlobals((short) 1020);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ml.m(" + ')');
        }
    }

    /**
     * Script command: pops four ints and stores them in the widget in push order, then reruns
     * layout.
     */
    static final void setEntityPosition(WidgetNode widget, WidgetGroup group, ScriptState state, int guard) {
        try {
            // This drops the four operands read below. They are read upward from the new size, so
            // slot +0 is the first pushed and slot +3 the last.
            state.intStackSize -= 1377362708;
            // Each popped value is multiplied by its field's own factor before it is stored.
            widget.modelTintHue = state.intStack[state.intStackSize * 1830323725] * -162656471;
            widget.modelTintSat = state.intStack[state.intStackSize * 1830323725 + 1] * -1386280079;
            widget.modelTintLum = -781565009 * state.intStack[state.intStackSize * 1830323725 + 2];
            widget.lastUpdateCl = state.intStack[3 + 1830323725 * state.intStackSize] * 1190040367;
            // Runs only after all four fields hold the new values.
            ViewRenderer.markSessionSlot(widget, 1176003393);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ml.ek(" + ')');
        }
    }
}
