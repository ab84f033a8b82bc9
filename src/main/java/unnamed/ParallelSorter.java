/*
 * Holds five fixed constants, each pairing a scaled code with a scaled extent, and a set of static
 * helpers used by a script interpreter and the client loop. Lookups scan a constant array for the
 * entry whose scaled code matches. The other methods do separate jobs: mapping a library name to a
 * per-OS file name, sorting parallel key and value arrays, running a breadth-first path search
 * over PathState's shared arrays, handling intStack operations on a ScriptState, building an
 * RSA-encrypted handshake buffer, and drawing minimap markers for client.hintArrows. Every
 * RuntimeException is rewrapped by ErrorWrapper with a short tag naming the method.
 */
package unnamed;

public class ParallelSorter {
    /**
     * Five constants are built. MEDIUM and LARGE come from these field initialisers, then HUGE,
     * GIANT and SMALL from the static block. Their raw codes run 0 to 4 and their raw extents 72
     * to 168.
     */
    public static final ParallelSorter MEDIUM = new ParallelSorter(0, 104);
    static final ParallelSorter HUGE;
    /**
     * Holds the constructor argument times a fixed factor, with int overflow wrapping. Lookups
     * never read it raw: they compare against code times a second factor.
     */
    public final int code;
    static final ParallelSorter GIANT;
    static final ParallelSorter SMALL;
    static final ParallelSorter LARGE = new ParallelSorter(1, 120);
    /**
     * Scaled the same way as code: the raw extent times a fixed factor.
     */
    public final int extent;
    static ConfigHolder2 pending;
    
    static {
        HUGE = new ParallelSorter(2, 136);
        GIANT = new ParallelSorter(3, 168);
        SMALL = new ParallelSorter(4, 72);
    }
    
    /**
     * Each call allocates a new array, so a caller may reorder or overwrite it without affecting
     * the constants or another caller's copy. constantList and constantArray return the same
     * order. That order is not sorted by code.
     */
    static ParallelSorter[] constants() {
        return new ParallelSorter[] { SMALL, HUGE, LARGE, MEDIUM, GIANT };
    }
    
    /**
     * Does a linear scan over the array that Node.getDefaults returns for this argument. It
     * returns the first constant whose scaled code equals value, or null if none matches. byCode,
     * byValue and byKey repeat the same scan and differ only in the argument passed to
     * getDefaults.
     */
    public static ParallelSorter byId(final int value) {
        final ParallelSorter[] defaults = Node.getDefaults(-2058627533);
        for (int i = 0; i < defaults.length; ++i) {
            final ParallelSorter parallelSorter = defaults[i];
            if (value == parallelSorter.code * -562534315) {
                return parallelSorter;
            }
        }
        return null;
    }
    
    /**
     * Both multiplications are plain int arithmetic that wraps on overflow. The catch only rewraps
     * an exception with this constructor's tag.
     */
    ParallelSorter(final int rawCode, final int rawExtent) {
        try {
            this.code = -2035198723 * rawCode;
            this.extent = 750795041 * rawExtent;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "fb.<init>(" + ')');
        }
    }
    
    static ParallelSorter[] constantList() {
        return new ParallelSorter[] { SMALL, HUGE, LARGE, MEDIUM, GIANT };
    }
    
    public static ParallelSorter byCode(final int value) {
        final ParallelSorter[] defaults = Node.getDefaults(-991208522);
        for (int i = 0; i < defaults.length; ++i) {
            final ParallelSorter parallelSorter = defaults[i];
            if (value == parallelSorter.code * -562534315) {
                return parallelSorter;
            }
        }
        return null;
    }
    
    static ParallelSorter[] constantArray() {
        return new ParallelSorter[] { SMALL, HUGE, LARGE, MEDIUM, GIANT };
    }
    
    public static ParallelSorter byValue(final int value) {
        final ParallelSorter[] defaults = Node.getDefaults(-154422123);
        for (int i = 0; i < defaults.length; ++i) {
            final ParallelSorter parallelSorter = defaults[i];
            if (value == parallelSorter.code * -562534315) {
                return parallelSorter;
            }
        }
        return null;
    }
    
    public static ParallelSorter byKey(final int value) {
        final ParallelSorter[] defaults = Node.getDefaults(-27629474);
        for (int i = 0; i < defaults.length; ++i) {
            final ParallelSorter parallelSorter = defaults[i];
            if (value == parallelSorter.code * -562534315) {
                return parallelSorter;
            }
        }
        return null;
    }
    
    /**
     * Builds the platform file name for a native library from the first matching OS prefix.
     */
    static String platformLibraryName(final String libraryName, final int check) {
        try {
            // startsWith is case-sensitive, so an osName beginning with "Windows" or "Linux"
            // matches no branch. For a name foo the results are foo.dll, libfoo.so or
            // libfoo.dylib.
            if (Platform.osName.startsWith("win")) {
                return libraryName + ".dll";
            }
            if (Platform.osName.startsWith("linux")) {
                if (check <= 898252010) {
                    throw new IllegalStateException();
                }
                return "lib" + libraryName + ".so";
            }
            else {
                if (Platform.osName.startsWith("mac")) {
                    if (check <= 898252010) {
                        throw new IllegalStateException();
                    }
                    return "lib" + libraryName + ".dylib";
                }
                // Any other OS yields null, so callers must handle a missing file name.
                return null;
            }
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "fb.n(" + ')');
        }
    }
    
    /**
     * The check argument is not used; only the key and value arrays reach the sort.
     */
    public static void sortTogether(final String[] keys, final int[] values, final int check) {
        try {
            // The inclusive range 0 to length-1 covers every key. An empty keys array gives the
            // range 0 to -1.
            TextCollator.sortPairs(keys, values, 0, keys.length - 1, -602478721);
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "fb.d(" + ')');
        }
    }
    
    // Breadth-first search over a 128x128 window centred on the start tile; the last tile taken
    // from the queue is stored as the end point whether or not the target was reached.
    static final boolean findPath(final int curX, final int curY, final GraphicsSetter graphicsSetter, final CollisionMap2 collisionMap2, final int check) {
        try {
            int tileX = curX;
            int tileY = curY;
            // The start tile sits at local (64,64), so local = world - (cur - 64). The neighbour
            // bounds below keep every local index between 0 and 126.
            final int startLocalX = 64;
            final int startLocalY = 64;
            final int originX = curX - startLocalX;
            final int originY = curY - startLocalY;
            // 99 marks the start as visited and is never a direction value. Any nonzero dirs entry
            // counts as visited, so dirs must be all zero before a search; stale marks would block
            // those tiles.
            PathState.dirs[startLocalX][startLocalY] = 99;
            PathState.costs[startLocalX][startLocalY] = 0;
            int queueTail = 0;
            int queueHead = 0;
            PathState.queueX[queueTail] = tileX;
            PathState.queueY[queueTail++] = tileY;
            final int[][] flags = collisionMap2.flags;
            while (queueTail != queueHead) {
                tileX = PathState.queueX[queueHead];
                tileY = PathState.queueY[queueHead];
                // Head and tail both wrap through the 0xFFF mask, making the queue a ring of 4096
                // slots.
                queueHead = (queueHead + 1 & 0xFFF);
                final int localX = tileX - originX;
                final int localY = tileY - originY;
                // mapX and mapY index collisionMap2.flags, which is relative to the map's scaled
                // base. The search window is relative to the start tile.
                final int mapX = tileX - collisionMap2.baseX * -1273725007;
                final int mapY = tileY - collisionMap2.baseY * -510692387;
                // matchN, with size 2, decides whether this tile is a destination. The test runs
                // as each tile is dequeued, so the first match found is the one reached in the
                // fewest steps.
                if (graphicsSetter.matchN(2, tileX, tileY, collisionMap2, 1982708651)) {
                    if (check == 986740499) {
                        throw new IllegalStateException();
                    }
                    PathState.endX = -1672174003 * tileX;
                    TextCollator.guard = -1150482919 * tileY;
                    return true;
                }
                // Each neighbour queued from this tile costs one step more, so costs holds step
                // counts from the start.
                final int nextCost = PathState.costs[localX][localY] + 1;
                // A neighbour is queued only if it is unvisited and its flag masks are clear. The
                // cells tested are the ones a 2x2 footprint at (mapX,mapY) would newly cover. West
                // reads (mapX-1,mapY) and (mapX-1,mapY+1), east reads column mapX+2, south reads
                // row mapY-1 and north reads row mapY+2.
                if (localX > 0) {
                    if (check == 986740499) {
                        throw new IllegalStateException();
                    }
                    if (PathState.dirs[localX - 1][localY] != 0) {
                        if (check == 986740499) {
                            throw new IllegalStateException();
                        }
                    }
                    else if ((flags[mapX - 1][mapY] & 0x43A40000) != 0x0) {
                        if (check == 986740499) {
                            throw new IllegalStateException();
                        }
                    }
                    else if ((flags[mapX - 1][mapY + 1] & 0x4E240000) != 0x0) {
                        if (check == 986740499) {
                            while (true) {}
                        }
                    }
                    else {
                        PathState.queueX[queueTail] = tileX - 1;
                        PathState.queueY[queueTail] = tileY;
                        queueTail = (queueTail + 1 & 0xFFF);
                        // dirs holds axis bits for the move into the tile: 1 for y-1, 2 for x-1, 4
                        // for y+1 and 8 for x+1. Each diagonal stores the OR of its two axes, e.g.
                        // 3 for (x-1,y-1), 9 for (x+1,y-1), 6 for (x-1,y+1) and 12 for (x+1,y+1).
                        PathState.dirs[localX - 1][localY] = 2;
                        PathState.costs[localX - 1][localY] = nextCost;
                    }
                }
                // localX < 126 keeps the x+1 neighbour at local index 126 or less.
                if (localX < 126) {
                    if (0 != PathState.dirs[localX + 1][localY]) {
                        if (check == 986740499) {
                            throw new IllegalStateException();
                        }
                    }
                    else if ((flags[mapX + 2][mapY] & 0x60E40000) == 0x0 && 0 == (flags[mapX + 2][mapY + 1] & 0x78240000)) {
                        PathState.queueX[queueTail] = 1 + tileX;
                        PathState.queueY[queueTail] = tileY;
                        queueTail = (queueTail + 1 & 0xFFF);
                        PathState.dirs[localX + 1][localY] = 8;
                        PathState.costs[localX + 1][localY] = nextCost;
                    }
                }
                if (localY > 0) {
                    if (PathState.dirs[localX][localY - 1] != 0) {
                        if (check == 986740499) {
                            throw new IllegalStateException();
                        }
                    }
                    else if ((flags[mapX][mapY - 1] & 0x43A40000) != 0x0) {
                        if (check == 986740499) {
                            throw new IllegalStateException();
                        }
                    }
                    else if ((flags[mapX + 1][mapY - 1] & 0x60E40000) != 0x0) {
                        if (check == 986740499) {
                            while (true) {}
                        }
                    }
                    else {
                        PathState.queueX[queueTail] = tileX;
                        PathState.queueY[queueTail] = tileY - 1;
                        queueTail = (queueTail + 1 & 0xFFF);
                        PathState.dirs[localX][localY - 1] = 1;
                        PathState.costs[localX][localY - 1] = nextCost;
                    }
                }
                if (localY < 126) {
                    if (check == 986740499) {
                        throw new IllegalStateException();
                    }
                    if (PathState.dirs[localX][localY + 1] != 0) {
                        if (check == 986740499) {
                            throw new IllegalStateException();
                        }
                    }
                    else if ((flags[mapX][mapY + 2] & 0x4E240000) != 0x0) {
                        if (check == 986740499) {
                            throw new IllegalStateException();
                        }
                    }
                    else if ((flags[mapX + 1][mapY + 2] & 0x78240000) != 0x0) {
                        if (check == 986740499) {
                            throw new IllegalStateException();
                        }
                    }
                    else {
                        PathState.queueX[queueTail] = tileX;
                        PathState.queueY[queueTail] = tileY + 1;
                        queueTail = (queueTail + 1 & 0xFFF);
                        PathState.dirs[localX][localY + 1] = 4;
                        PathState.costs[localX][localY + 1] = nextCost;
                    }
                }
                // Each diagonal tests the corner cell and the two edge strips beside it. A move is
                // therefore refused when either side it would pass is blocked, not only when the
                // corner is.
                if (localX > 0 && localY > 0) {
                    if (check == 986740499) {
                        while (true) {}
                    }
                    if (0 != PathState.dirs[localX - 1][localY - 1]) {
                        if (check == 986740499) {
                            throw new IllegalStateException();
                        }
                    }
                    else if (0 != (flags[mapX - 1][mapY] & 0x4FA40000)) {
                        if (check == 986740499) {
                            throw new IllegalStateException();
                        }
                    }
                    else if (0 != (flags[mapX - 1][mapY - 1] & 0x43A40000)) {
                        if (check == 986740499) {
                            throw new IllegalStateException();
                        }
                    }
                    else if ((flags[mapX][mapY - 1] & 0x63E40000) != 0x0) {
                        if (check == 986740499) {
                            throw new IllegalStateException();
                        }
                    }
                    else {
                        PathState.queueX[queueTail] = tileX - 1;
                        PathState.queueY[queueTail] = tileY - 1;
                        queueTail = (queueTail + 1 & 0xFFF);
                        PathState.dirs[localX - 1][localY - 1] = 3;
                        PathState.costs[localX - 1][localY - 1] = nextCost;
                    }
                }
                if (localX < 126 && localY > 0) {
                    if (check == 986740499) {
                        throw new IllegalStateException();
                    }
                    if (PathState.dirs[localX + 1][localY - 1] != 0) {
                        if (check == 986740499) {
                            throw new IllegalStateException();
                        }
                    }
                    else if ((flags[mapX + 1][mapY - 1] & 0x63E40000) != 0x0) {
                        if (check == 986740499) {
                            throw new IllegalStateException();
                        }
                    }
                    else if (0 != (flags[mapX + 2][mapY - 1] & 0x60E40000)) {
                        if (check == 986740499) {
                            while (true) {}
                        }
                    }
                    else if ((flags[mapX + 2][mapY] & 0x78E40000) != 0x0) {
                        if (check == 986740499) {
                            throw new IllegalStateException();
                        }
                    }
                    else {
                        PathState.queueX[queueTail] = 1 + tileX;
                        PathState.queueY[queueTail] = tileY - 1;
                        queueTail = (queueTail + 1 & 0xFFF);
                        PathState.dirs[localX + 1][localY - 1] = 9;
                        PathState.costs[localX + 1][localY - 1] = nextCost;
                    }
                }
                if (localX > 0 && localY < 126) {
                    if (check == 986740499) {
                        throw new IllegalStateException();
                    }
                    if (PathState.dirs[localX - 1][localY + 1] != 0) {
                        if (check == 986740499) {
                            throw new IllegalStateException();
                        }
                    }
                    else if ((flags[mapX - 1][mapY + 1] & 0x4FA40000) != 0x0) {
                        if (check == 986740499) {
                            throw new IllegalStateException();
                        }
                    }
                    else if (0 != (flags[mapX - 1][mapY + 2] & 0x4E240000)) {
                        if (check == 986740499) {
                            throw new IllegalStateException();
                        }
                    }
                    else if ((flags[mapX][mapY + 2] & 0x7E240000) != 0x0) {
                        if (check == 986740499) {
                            while (true) {}
                        }
                    }
                    else {
                        PathState.queueX[queueTail] = tileX - 1;
                        PathState.queueY[queueTail] = 1 + tileY;
                        queueTail = (queueTail + 1 & 0xFFF);
                        PathState.dirs[localX - 1][localY + 1] = 6;
                        PathState.costs[localX - 1][localY + 1] = nextCost;
                    }
                }
                if (localX < 126) {
                    if (check == 986740499) {
                        throw new IllegalStateException();
                    }
                    if (localY < 126) {
                        if (0 != PathState.dirs[localX + 1][localY + 1]) {
                            while (check == 986740499) {}
                            // continue here only ends this iteration, the same as falling through,
                            // because x+1,y+1 is the last neighbour checked.
                            continue;
                        }
                        if ((flags[mapX + 1][mapY + 2] & 0x7E240000) != 0x0) {
                            if (check == 986740499) {
                                throw new IllegalStateException();
                            }
                            continue;
                        }
                        else if (0 != (flags[mapX + 2][mapY + 2] & 0x78240000)) {
                            if (check == 986740499) {
                                throw new IllegalStateException();
                            }
                            continue;
                        }
                        else if ((flags[mapX + 2][mapY + 1] & 0x78E40000) != 0x0) {
                            if (check == 986740499) {
                                throw new IllegalStateException();
                            }
                            continue;
                        }
                        else {
                            PathState.queueX[queueTail] = 1 + tileX;
                            PathState.queueY[queueTail] = tileY + 1;
                            queueTail = (queueTail + 1 & 0xFFF);
                            PathState.dirs[localX + 1][localY + 1] = 12;
                            PathState.costs[localX + 1][localY + 1] = nextCost;
                        }
                    }
                }
            }
            // The end coordinates are scaled the same way as on a match. The false return is the
            // only thing that tells the caller the target was not reached.
            PathState.endX = tileX * -1672174003;
            TextCollator.guard = tileY * -1150482919;
            return false;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "fb.d(" + ')');
        }
    }
    
    /**
     * Uses secondaryRef when useSecondary is set and primaryRef otherwise. It passes that ref's
     * entry and table, together with the state, to ObjectDefinition.applyStackOperand.
     */
    static final void runPendingOp(final ScriptState scriptState, final byte check) {
        try {
            SceneRef sceneRef;
            if (scriptState.useSecondary) {
                if (check <= 72) {
                    throw new IllegalStateException();
                }
                sceneRef = scriptState.secondaryRef;
            }
            else {
                sceneRef = scriptState.primaryRef;
            }
            ObjectDefinition.applyStackOperand(sceneRef.entry, sceneRef.table, scriptState, -1700955807);
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "fb.ii(" + ')');
        }
    }
    
    /**
     * Replaces the top operand, an index, with client.definitions[index].altValue times a factor.
     * The two intStackSize adjustments cancel, so the stack depth ends unchanged. An index outside
     * the array or a null entry throws, and the exception is rewrapped.
     */
    static final void pushDefinitionValue(final ScriptState scriptState, final int check) {
        try {
            final int index = scriptState.intStack[(scriptState.intStackSize -= -1803142971) * 1830323725];
            scriptState.intStack[(scriptState.intStackSize -= 1803142971) * 1830323725 - 1] = 35456797 * client.definitions[index].altValue;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "fb.yk(" + ')');
        }
    }
    
    static final void pushItemStat(final ScriptState scriptState, final int check) {
        try {
            final int index = scriptState.intStack[(scriptState.intStackSize -= -1803142971) * 1830323725];
            // Writes the zoom of spriteCache entry index, scaled. stackPointer ends unchanged, as
            // in the other single-operand methods.
            scriptState.intStack[(scriptState.intStackSize -= 1803142971) * 1830323725 - 1] = SceneryDefinition.spriteCache.getObjectDef(index, -1589947184).zoom * 290973431;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "fb.abk(" + ')');
        }
    }
    
    /**
     * Uses the same in-place pattern. The operand is a key looked up in the session's worldTable,
     * and the result replaces it.
     */
    static final void pushWorldValue(final ScriptState scriptState, final byte check) {
        try {
            final int key = scriptState.intStack[(scriptState.intStackSize -= -1803142971) * 1830323725];
            scriptState.intStack[(scriptState.intStackSize -= 1803142971) * 1830323725 - 1] = ClientRuntime.sessionManager.worldTable.lookup(key, 139832994);
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "fb.aqt(" + ')');
        }
    }
    
    /**
     * Writes a zero long, the password as a C string, the scaled sessionExtra and the scaled
     * machineId, in that order, then RSA-encrypts the buffer with AreaConstants' exponent and
     * modulus. Reordering these writes changes the layout of the encrypted block.
     */
    static ByteBuffer2 buildHandshakePacket(final byte check) {
        try {
            final ByteBuffer2 seededBuffer = WorkerHolder.createSeededBuffer((short)(-7305));
            seededBuffer.writeLong(0L);
            seededBuffer.writeCString(LoginController.password, 2021750178);
            seededBuffer.writeLong(1183295252511086357L * LoginController.sessionExtra);
            seededBuffer.writeLong(client.machineId * -117683381292390893L);
            seededBuffer.encryptRsaSized(AreaConstants.rsaExponent, AreaConstants.rsaModulus, 1975358844);
            return seededBuffer;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "fb.y(" + ')');
        }
    }
    
    /**
     * Draws one minimap marker per non-null hint arrow whose scaled countN is nonzero. The kind is
     * chosen by countN: 1 follows an entry in client.nodeTable, 2 a fixed point with a radius, and
     * 10 an entry in client.widgets.
     */
    static void renderTrackedEffects(final int originX, final int originY, final WidgetNode widgetNode, final RangeTable rangeTable, final int drawX, final int drawY, final int check) {
        try {
            final TaskRunner[] taskRunners = client.hintArrows;
            for (int i = 0; i < taskRunners.length; ++i) {
                final TaskRunner taskRunner = taskRunners[i];
                if (null != taskRunner) {
                    if (check <= 1830323725) {
                        throw new IllegalStateException();
                    }
                    if (-1299409105 * taskRunner.countN != 0) {
                        // Markers are drawn only during the first 10 of every 20 cycles, so they
                        // blink. For example, cycle 25 gives 5 and is drawn, while cycle 35 gives
                        // 15 and is skipped.
                        if (-865391965 * client.cycle % 20 < 10) {
                            if (check <= 1830323725) {
                                return;
                            }
                            if (-1299409105 * taskRunner.countN == 1) {
                                while (check <= 1830323725) {}
                                // A missing nodeTable entry draws nothing for this arrow.
                                final CacheNode cacheNode = (CacheNode)client.nodeTable.get(-1642848301 * taskRunner.dataD);
                                if (cacheNode != null) {
                                    if (check <= 1830323725) {
                                        throw new IllegalStateException();
                                    }
                                    final Position position = ((Npc)cacheNode.value).getTransform().position;
                                    // Both coordinates are divided by 128 before subtracting, so
                                    // each is truncated on its own. For example, x=1000 with
                                    // origin 900 gives 7-7=0, where (1000-900)/128 also gives 0,
                                    // but x=1030 with origin 1020 gives 8-7=1.
                                    PageProcessor.drawMinimapMarker(widgetNode, rangeTable, drawX, drawY, (int)position.x / 128 - originX / 128, (int)position.z / 128 - originY / 128, taskRunner.keyK * 1714352569, 360000L);
                                }
                            }
                            if (-1299409105 * taskRunner.countN == 2) {
                                // Type 2 takes its point from rowCount and pointP, each scaled and
                                // then reduced to tiles like the positions above.
                                final int relativeX = taskRunner.rowCount * 1956259429 / 128 - originX / 128;
                                final int relativeY = -113113415 * taskRunner.pointP / 128 - originY / 128;
                                // The scaled radius is shifted left by 7 (times 128) and squared
                                // before being passed. For example, a radius of 5 becomes 640, and
                                // 409600 is passed.
                                final long range = 1551307267 * taskRunner.flagX << 7;
                                PageProcessor.drawMinimapMarker(widgetNode, rangeTable, drawX, drawY, relativeX, relativeY, taskRunner.keyK * 1714352569, range * range);
                            }
                            if (-1299409105 * taskRunner.countN == 10) {
                                while (check <= 1830323725) {}
                                // The scaled index must fall in 0 to widgets.length-1, and the
                                // slot must be non-null, before a marker is drawn.
                                if (taskRunner.dataD * -1642848301 >= 0) {
                                    if (check <= 1830323725) {
                                        throw new IllegalStateException();
                                    }
                                    if (taskRunner.dataD * -1642848301 < client.widgets.length) {
                                        final Widget widget = client.widgets[-1642848301 * taskRunner.dataD];
                                        if (widget != null) {
                                            while (check <= 1830323725) {}
                                            final Position position2 = widget.getTransform().position;
                                            PageProcessor.drawMinimapMarker(widgetNode, rangeTable, drawX, drawY, (int)position2.x / 128 - originX / 128, (int)position2.z / 128 - originY / 128, taskRunner.keyK * 1714352569, 360000L);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "fb.v(" + ')');
        }
    }
}
