/*
 * Picks an environment state from a grid of SceneState cells by position and blends the renderer
 * toward it over time. Each render or loadScene call works out grid coordinates from the game
 * state, the local player's path or the camera. moveTowardTile then makes that cell the target in
 * tileB, snapshots the current activeTile into tileA and starts a countdown. advanceTimer
 * interpolates activeTile between the two, and the apply and draw methods push activeTile's values
 * to the shared RenderContext. Two caches hold objects built from integer keys, and the static
 * helpers read and write ScriptState stacks or queue an outgoing packet.
 */
package unnamed;

public class SceneGrid {

    // these properties are initialized to constant values
    int pendingStep;
    /**
     * timer holds what is left of the current transition and counts down, while pendingStep
     * (above) keeps the full length set when the transition began. advanceTimer divides by that
     * length to get the blend fraction.
     */
    int timer;
    /**
     * Clock reading from the last advanceTimer or transition start, so each call only subtracts
     * the time since the previous one.
     */
    long lastTick;
    /**
     * When set, the next target change is applied with zero length rather than blended. The
     * constructor sets it so the first target is taken as is.
     */
    boolean dirty;

    /**
     * Fallback for null grid cells, and the single instance resetTiles writes into every cell.
     */
    final SceneState defaultTile;
    /**
     * The live blended state that every push to the renderer reads from. The getters return this
     * object itself, so changes made through them show up in the next frame.
     */
    final SceneState activeTile;
    /**
     * Start of the current blend, copied from activeTile when a transition with nonzero length
     * begins.
     */
    final SceneState tileA;
    /**
     * Target of the current blend. Comparing it with the chosen cell lets repeated calls for an
     * equal state leave a running transition alone.
     */
    final SceneState tileB;

    final RenderContext renderer;
    /**
     * Indexed [x][y] with the grid sizes given to the constructor. Cells start null, and an index
     * outside those sizes throws, which the wrapped methods rethrow through ErrorTrace.
     */
    final SceneState[][] tiles;
    /**
     * Offset of the last selected cell. applyView truncates each component to int and multiplies
     * it by four before passing it as the camera position.
     */
    final Position cameraVec;

    /**
     * Keyed by the XOR of six weighted products (see getModelA), and filled with holders created
     * by the renderer.
     */
    final ObjectCache3 modelCache;
    /**
     * Keyed by four ints packed into 16-bit fields (see getSpriteA).
     */
    final ObjectCache3 spriteCache;

    // appears unused
    static int loadCount;

    public static int sharedCounter;

    public static int skipCount;

    /**
     * Passed, after scaling, as the transition length whenever the target comes from the player's
     * cell or the camera. Methods with a parameter of the same name shadow this field.
     */
    static int baseLevel = 1525994348;

    /**
     * Returns the renderer holder for a six-int tuple. A hit refreshes the entry, and a miss
     * creates the holder and caches it under the same key.
     */
    ScriptOps7 getModelA(int keyA, int keyB, int keyC, int keyD, int keyE, int keyF) {
        // Each int is widened to long by the long constant before multiplying, and * binds tighter
        // than ^, so the key is the XOR of six separate long products.
        long key = keyA * 67481L ^ 97549L * keyB ^ 475427L * keyC ^ 986053L * keyD ^ 32147369L * keyE ^ 76724863L * keyF;
        ScriptOps7 cached = (ScriptOps7) this.modelCache.getValueAndTouch(key);
        if (null != cached) {
            return cached;
        }
        ScriptOps7 created = this.renderer.createHolder(keyA, keyB, keyC, keyD, keyE, keyF);
        this.modelCache.putEntry(created, key);
        return created;
    }

    /**
     * Same lookup and creation as getModelA, in the same cache under the same key.
     */
    ScriptOps7 getModelB(int keyA, int keyB, int keyC, int keyD, int keyE, int keyF) {
        long key = keyA * 67481L ^ 97549L * keyB ^ 475427L * keyC ^ 986053L * keyD ^ 32147369L * keyE ^ 76724863L * keyF;
        ScriptOps7 cached = (ScriptOps7) this.modelCache.getValueAndTouch(key);
        if (null != cached) {
            return cached;
        }
        ScriptOps7 created = this.renderer.createHolder(keyA, keyB, keyC, keyD, keyE, keyF);
        this.modelCache.putEntry(created, key);
        return created;
    }

    /**
     * Same lookup and creation as getModelA, in the same cache under the same key.
     */
    ScriptOps7 getModelC(int keyA, int keyB, int keyC, int keyD, int keyE, int keyF) {
        long key = keyA * 67481L ^ 97549L * keyB ^ 475427L * keyC ^ 986053L * keyD ^ 32147369L * keyE ^ 76724863L * keyF;
        ScriptOps7 cached = (ScriptOps7) this.modelCache.getValueAndTouch(key);
        if (null != cached) {
            return cached;
        }
        ScriptOps7 created = this.renderer.createHolder(keyA, keyB, keyC, keyD, keyE, keyF);
        this.modelCache.putEntry(created, key);
        return created;
    }

    /**
     * Same values the constructor gives cameraVec.
     */
    static final int ORIGIN_X = -50;
    static final int ORIGIN_Y = -60;
    static final int ORIGIN_Z = -50;
    static final int BASE_OFFSET = 0;
    static int defaultFrame = -1561331529;
    /**
     * SHADE, HALF_PIXEL and SCALE equal the literals that applyFogSettings and initRenderState
     * pass to the renderer.
     */
    static final float SHADE = 1.2F;
    static final float HALF_PIXEL = 0.69921875F;
    static final float SCALE = 1.1523438F;
    static int defaultTint = -1983160776;

    public void applyFogSettings() {
        // Fixed defaults used before any tile state applies. The scale factor is the constant
        // SCALE and the camera sits at four times the ORIGIN values.
        // guess: the brightness option is chatPanel, the setting kept in 0..4 with 3 as default,
        // which gives a factor of exactly 1 at its default.
        this.renderer.setScale((0.7F + ClientRuntime.sessionManager.chatPanel.getPositionValue((byte) 122) * 0.1F + client.viewSettings.getScaleOffset(-1758645777)) * 1.1523438F);
        // Unlike applyView, neither call here reads activeTile, so the output does not depend on
        // which cell is selected.
        this.renderer.setCamera(1657772793 * defaultFrame, 0.69921875F, 1.2F, -200.0F, -240.0F, -200.0F);
        // A second argument of -1 is the same value updateFrame passes when the prayer panel state
        // is not 1.
        this.renderer.setTileState(1934689603 * defaultTint, -1, 0);
        this.renderer.setBackdrop(SpawnInfo.sharedCanvas);
    }

    /**
     * Sends activeTile's three scale values to the renderer's setPosition. render and loadScene
     * call it after applyView.
     */
    void drawView(int guard) {
        try {
            this.renderer.setPosition(this.activeTile.scaleX, this.activeTile.scaleY, this.activeTile.scaleZ, (byte) -33);
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("qg.h(").append(')').toString());
        }
    }

    /**
     * Pushes activeTile's scale, camera and backdrop. The scale is 0.7 plus a tenth of the chat
     * panel value plus the view offset, all multiplied by activeTile.ambient.
     */
    void applyView(int guard) {
        try {
            this.renderer.setScale((0.7F + ClientRuntime.sessionManager.chatPanel.getPositionValue((byte) 87) * 0.1F + client.viewSettings.getScaleOffset(1130912114)) * activeTile.ambient);
            // Each cameraVec component is cast to int before the shift, so fractions are dropped
            // first. For example, -50.7 becomes -50 and then -200.
            this.renderer.setCamera(1245459027 * activeTile.frame, activeTile.diffuse, activeTile.specular, ((int) cameraVec.x) << 2, ((int) cameraVec.y) << 2, ((int) cameraVec.z) << 2);
            this.renderer.setBackdrop(activeTile.material);
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("qg.v(").append(')').toString());
        }
    }

    /**
     * Moves an active transition forward by wall time. While time remains it writes a blend of
     * tileA and tileB into activeTile. Once time runs out it copies tileB exactly and resets the
     * timer.
     */
    void advanceTimer(int guard) {
        try {
            // Runs only while the scaled timer is not negative. Otherwise activeTile is left as it
            // is.
            if (1815042249 * timer >= 0) {
                long now = Clock.nextMonotonicTime(-713206748);
                // Subtracts the scaled time elapsed since lastTick. The result can pass zero,
                // which the next check treats as finished.
                timer = (int) (timer - 896811385L * (now - 9015098005164958529L * lastTick));
                if (timer * 1815042249 > 0) {
                    if (guard <= 16711935) {
                        throw new IllegalStateException();
                    }
                    // Fraction already elapsed: (total - remaining) / total. For example, a total
                    // of 1000 with 250 left gives 0.75, so activeTile sits three quarters of the
                    // way from tileA to tileB.
                    float interpolation = (float) (125564511 * pendingStep - 1815042249 * timer) / (125564511 * pendingStep);
                    activeTile.interpolate(this.renderer, tileA, tileB, interpolation, 1014559912);
                } else {
                    // Copying the target rather than interpolating to 1.0 makes the final state
                    // exactly tileB.
                    activeTile.copyFromChecked(tileB, 1035783683);
                    if (activeTile.model != null) {
                        if (guard <= 16711935) {
                            throw new IllegalStateException();
                        }
                        // Breaks the parent link that moveTowardTile set up toward the target
                        // effect, now that the target has been reached.
                        activeTile.model.clearParent(1242892340);
                    }
                    // Same value the constructor gives timer.
                    timer = -896811385;
                }
                // Saved only on the active path, so time spent idle is never charged to the next
                // transition.
                lastTick = 5266637492875291841L * now;
            }
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("qg.l(").append(')').toString());
        }
    }

    /**
     * Starts a transition toward cell (x, y) unless it equals the current target. baseLevel is the
     * transition length, and a pending dirty flag forces it to zero.
     */
    void moveTowardTile(int x, int y, int baseLevel, int guard) {
        try {
            // A cell outside the grid throws here before any state changes.
            SceneState tile = this.tiles[x][y];
            if (null == tile) {
                if (guard <= -717057211) {
                    while (true) {
                    }
                }
                tile = this.defaultTile;
            }
            if (this.dirty) {
                if (guard <= -717057211) {
                    return;
                }
                // Clearing the flag means only one target change skips the blend.
                this.dirty = false;
                baseLevel = 0;
            }
            // Comparison uses isEqualTo, so a different object with equal contents still counts as
            // no change.
            if (!tileB.isEqualTo(tile, 1806548511)) {
                tileB.copyFromChecked(tile, 903249372);
                // Restarts the clock at the moment the new target is set, so the first
                // advanceTimer call measures from here.
                this.lastTick = 5266637492875291841L * Clock.nextMonotonicTime(445094522);
                // timer and pendingStep both derive from the same baseLevel, so the fraction in
                // advanceTimer starts at 0.
                this.pendingStep = (this.timer = baseLevel * 896811385) * -631442985;
                // With zero length, tileA is not refreshed and no model link is made, because
                // advanceTimer finishes right away by copying tileB.
                if (0 != 125564511 * this.pendingStep) {
                    if (guard <= -717057211) {
                        return;
                    }
                    // Snapshots the possibly half-blended activeTile, so a new transition
                    // continues from where the old one was instead of jumping.
                    tileA.copyFromChecked(activeTile, -441433536);
                    if (null != activeTile.model) {
                        // An effect still linked to an earlier transition is replaced by that
                        // transition's target before the new one starts. The target goes into
                        // both activeTile and tileA to keep them on one object.
                        if (activeTile.model.isLinked((byte) 44)) {
                            if (guard <= -717057211) {
                                while (true) {
                                }
                            }
                            activeTile.model = tileA.model = activeTile.model.getParent((byte) 29);
                        }
                        if (null != activeTile.model && tileB.model != activeTile.model) {
                            if (guard <= -717057211) {
                                throw new IllegalStateException();
                            }
                            // Links the current effect to the new target's effect. advanceTimer's
                            // clearParent removes the link when the blend ends.
                            activeTile.model.setParent(tileB.model, (byte) 54);
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("qg.s(").append(')').toString());
        }
    }

    /**
     * Returns the widget renderer for four ints, building it through TileLocator.sharedCache on a
     * miss and caching it.
     */
    WidgetRenderer getSpriteA(int spriteId, int sx, int sy, int sz) {
        // Keeps the low 16 bits of each argument: sx in the top field and spriteId in the lowest.
        // For example, spriteId 5, sx 1, sy 2 and sz 3 give 0x0001000200030005. Arguments that
        // differ only above bit 15 share a key.
        long key = (sx & 0xFFFFL) << 48 | (sy & 0xFFFFL) << 32 | (sz & 0xFFFFL) << 16 | spriteId & 0xFFFFL;
        WidgetRenderer widget = (WidgetRenderer) this.spriteCache.getValueAndTouch(key);
        if (widget == null) {
            widget = TileLocator.sharedCache.createModel(spriteId, sx, sy, sz, EntityDefinition.registry, -1434213197);
            this.spriteCache.putEntry(widget, key);
        }
        return widget;
    }

    /**
     * Same lookup and creation as getSpriteA, against the same spriteCache.
     */
    WidgetRenderer getSpriteB(int spriteId, int sx, int sy, int sz) {
        long key = (sx & 0xFFFFL) << 48 | (sy & 0xFFFFL) << 32 | (sz & 0xFFFFL) << 16 | spriteId & 0xFFFFL;
        WidgetRenderer widget = (WidgetRenderer) this.spriteCache.getValueAndTouch(key);
        if (widget == null) {
            widget = TileLocator.sharedCache.createModel(spriteId, sx, sy, sz, EntityDefinition.registry, -1298001335);
            this.spriteCache.putEntry(widget, key);
        }
        return widget;
    }

    /**
     * Stores the reference without copying. A null cell later falls back to defaultTile.
     */
    public void setTileDirect(int x, int y, SceneState tile) {
        this.tiles[x][y] = tile;
    }

    public void setTileAlt(int x, int y, SceneState tile) {
        this.tiles[x][y] = tile;
    }

    public void setTileAt(int x, int y, SceneState tile, int guard) {
        try {
            this.tiles[x][y] = tile;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("qg.o(").append(')').toString());
        }
    }

    /**
     * Empties both caches, so the next lookups rebuild their entries through the renderer or
     * TileLocator.sharedCache.
     */
    public void clearCaches() {
        this.modelCache.clearAll((short) -29881);
        this.spriteCache.clearAll((short) -20746);
    }

    /**
     * Fills every cell with the same defaultTile instance, so no cell is null afterwards and all
     * cells compare equal to one another.
     */
    public void resetTiles(int guard) {
        try {
            for (int x = 0; x < tiles.length; x++) {
                if (guard >= 1252641640) {
                    while (true) {
                    }
                }
                for (int y = 0; y < tiles[x].length; y++) {
                    this.tiles[x][y] = this.defaultTile;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("qg.a(").append(')').toString());
        }
    }

    /**
     * Same as clearCaches, with the clearing wrapped through ErrorTrace.
     */
    public void trimCaches(int guard) {
        try {
            modelCache.clearAll((short) -5260);
            spriteCache.clearAll((short) -1892);
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("qg.b(").append(')').toString());
        }
    }

    /**
     * Moves only the camera offset, not the blend target. With a null cell the previous offset is
     * kept. The view is reapplied in both cases.
     */
    public void selectTile(int x, int y) {
        SceneState tile = this.tiles[x][y];
        if (tile != null) {
            this.cameraVec.copyFrom(tile.offset);
        }
        applyView(1809145938);
    }

    /**
     * Same as selectTile, with a check on guard when the cell is not null.
     */
    public void deselectTile(int x, int y, int guard) {
        try {
            SceneState tile = this.tiles[x][y];
            if (tile != null) {
                if (guard != 311564595) {
                    throw new IllegalStateException();
                }
                this.cameraVec.copyFrom(tile.offset);
            }
            applyView(1809145938);
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("qg.x(").append(')').toString());
        }
    }

    /**
     * Same as selectTile.
     */
    public void selectTileOnly(int x, int y) {
        SceneState tile = this.tiles[x][y];
        if (tile != null) {
            this.cameraVec.copyFrom(tile.offset);
        }
        applyView(1809145938);
    }

    /**
     * Same push of activeTile's scale values as drawView.
     */
    void drawCamera() {
        this.renderer.setPosition(activeTile.scaleX, activeTile.scaleY, activeTile.scaleZ, (byte) -77);
    }

    public void markDirtyFlag() {
        this.dirty = true;
    }

    /**
     * markDirty under the name the option presets use after changing settings.
     */
    public void invalidate(int guard) {
        this.markDirty(guard);
    }

    /**
     * Sets the flag that makes the next target change in moveTowardTile apply without blending.
     */
    public void markDirty(int guard) {
        try {
            this.dirty = true;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("qg.u(").append(')').toString());
        }
    }

    /**
     * Same renderer call as updateFrame, without the ErrorTrace wrapping.
     */
    public void reapplyCamera() {
        // The addition happens before the shift, so this is (scaled rotation + 256) * 4. A scaled
        // rotation of 0 gives 1024.
        int angle = (activeTile.rotation * -1224852205 + 256 << 2) + 0;
        // The angle is passed only when the prayer panel state is 1. Otherwise -1 is sent.
        this.renderer.setTileState(1739315581 * activeTile.tint, ClientRuntime.sessionManager.prayerPanel.getState(543520413) == 1 ? angle : -1, 0);
    }

    /**
     * Copies the three states and the timing fields, so a transition running in otherGrid
     * continues here from the same point. The grid cells, cameraVec, caches and dirty flag are not
     * copied.
     */
    public void copyStateFrom(SceneGrid otherGrid) {
        activeTile.copyFromChecked(otherGrid.activeTile, 2092946995);
        tileA.copyFromChecked(otherGrid.tileA, -326955495);
        tileB.copyFromChecked(otherGrid.tileB, -582957565);
        this.lastTick = 1L * otherGrid.lastTick;
        pendingStep = 1 * otherGrid.pendingStep;
        this.timer = 1 * otherGrid.timer;
    }

    /**
     * Same copy as copyStateFrom, wrapped through ErrorTrace.
     */
    public void copyStateFromGrid(SceneGrid otherGrid, byte guard) {
        try {
            activeTile.copyFromChecked(otherGrid.activeTile, 525634574);
            tileA.copyFromChecked(otherGrid.tileA, 600789002);
            tileB.copyFromChecked(otherGrid.tileB, 314710633);
            this.lastTick = 1L * otherGrid.lastTick;
            pendingStep = 1 * otherGrid.pendingStep;
            this.timer = 1 * otherGrid.timer;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("qg.d(").append(')').toString());
        }
    }

    /**
     * Same target-change and blend-start logic as moveTowardTile, with no guard checks.
     */
    void stepTileFill(int x, int y, int baseLevel) {
        SceneState tile = this.tiles[x][y];
        if (null == tile) {
            tile = this.defaultTile;
        }
        if (this.dirty) {
            this.dirty = false;
            baseLevel = 0;
        }
        if (!tileB.isEqualTo(tile, -1640053983)) {
            tileB.copyFromChecked(tile, -222976673);
            this.lastTick = Clock.nextMonotonicTime(-134321985) * 5266637492875291841L;
            this.pendingStep = (this.timer = baseLevel * 896811385) * -631442985;
            if (0 != 125564511 * this.pendingStep) {
                tileA.copyFromChecked(activeTile, 1835877794);
                if (null != activeTile.model) {
                    if (activeTile.model.isLinked((byte) 34)) {
                        activeTile.model = tileA.model = activeTile.model.getParent((byte) 96);
                    }
                    if (null != activeTile.model && tileB.model != activeTile.model) {
                        activeTile.model.setParent(tileB.model, (byte) 6);
                    }
                }
            }
        }
    }

    /**
     * Same target-change and blend-start logic as moveTowardTile, with no guard checks.
     */
    void advanceToTile(int x, int y, int baseLevel) {
        SceneState tile = this.tiles[x][y];
        if (null == tile) {
            tile = this.defaultTile;
        }
        if (this.dirty) {
            this.dirty = false;
            baseLevel = 0;
        }
        if (!tileB.isEqualTo(tile, -826660829)) {
            tileB.copyFromChecked(tile, -676052566);
            this.lastTick = Clock.nextMonotonicTime(-1878974493) * 5266637492875291841L;
            this.pendingStep = (this.timer = baseLevel * 896811385) * -631442985;
            if (0 != 125564511 * this.pendingStep) {
                tileA.copyFromChecked(activeTile, -380602131);
                if (null != activeTile.model) {
                    if (activeTile.model.isLinked((byte) 80)) {
                        activeTile.model = tileA.model = activeTile.model.getParent((byte) 94);
                    }
                    if (null != activeTile.model && tileB.model != activeTile.model) {
                        activeTile.model.setParent(tileB.model, (byte) 92);
                    }
                }
            }
        }
    }

    /**
     * Same fixed-default settings as applyFogSettings, wrapped through ErrorTrace.
     */
    public void initRenderState(int guard) {
        try {
            this.renderer.setScale((0.7F + ClientRuntime.sessionManager.chatPanel.getPositionValue((byte) 110) * 0.1F + client.viewSettings.getScaleOffset(1907019382)) * 1.1523438F);
            this.renderer.setCamera(1657772793 * defaultFrame, 0.69921875F, 1.2F, -200.0F, -240.0F, -200.0F);
            this.renderer.setTileState(1934689603 * defaultTint, -1, 0);
            this.renderer.setBackdrop(SpawnInfo.sharedCanvas);
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("qg.e(").append(')').toString());
        }
    }

    /**
     * Same hashed lookup and creation as getModelA. The constructor uses it to build the shared
     * backdrop from SpriteNode.sharedBuffer.
     */
    ScriptOps7 createMaterial(int keyA, int keyB, int keyC, int keyD, int keyE, int keyF, int guard) {
        try {
            long key = keyA * 67481L ^ 97549L * keyB ^ 475427L * keyC ^ 986053L * keyD ^ 32147369L * keyE ^ 76724863L * keyF;
            ScriptOps7 cached = (ScriptOps7) this.modelCache.getValueAndTouch(key);
            if (null != cached) {
                if (guard == -1719932745) {
                    throw new IllegalStateException();
                }
                return cached;
            }
            ScriptOps7 created = this.renderer.createHolder(keyA, keyB, keyC, keyD, keyE, keyF);
            this.modelCache.putEntry(created, key);
            return created;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("qg.r(").append(')').toString());
        }
    }

    /**
     * Same packed-key lookup as getSpriteA, with transformId in the top 16-bit field and widgetId
     * in the lowest.
     */
    WidgetRenderer createModel(int widgetId, int transformId, int width, int height, byte guard) {
        try {
            long cacheKey = (transformId & 0xFFFFL) << 48 | (width & 0xFFFFL) << 32 | (height & 0xFFFFL) << 16 | widgetId & 0xFFFFL;
            WidgetRenderer existing = (WidgetRenderer) this.spriteCache.getValueAndTouch(cacheKey);
            if (existing == null) {
                if (guard != 0) {
                    throw new IllegalStateException();
                }
                existing = TileLocator.sharedCache.createModel(widgetId, transformId, width, height, EntityDefinition.registry, -1963641037);
                this.spriteCache.putEntry(existing, cacheKey);
            }
            return existing;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("qg.p(").append(')').toString());
        }
    }

    /**
     * Per-frame update. It picks the target cell, advances the blend and then pushes the view. The
     * order matters, because the pushes read activeTile after advanceTimer has changed it.
     */
    public void render(FrameSink frame, int guard) {
        try {
            // When either game-state test passes, the target comes from the camera position
            // instead of the player.
            if (!WorkerHolder.isValidType(-656181571 * client.gameState, (byte) 102)) {
                if (guard <= 1136060107) {
                    return;
                }
                if (!SceneryDefinition.isRangedCategory(-656181571 * client.gameState, 226408960)) {
                    int tileX = -1;
                    int tileY = -1;
                    if (Player.localPlayer != null) {
                        if (guard <= 1136060107) {
                            return;
                        }
                        // The player's first path entry shifted right by 3 gives the cell. For
                        // example, 52 gives cell 6.
                        tileX = Player.localPlayer.pathXs[0] >> 3;
                        tileY = Player.localPlayer.pathYs[0] >> 3;
                    }
                    // Valid cells lie below the frame size shifted right by 3. A frame size of 104
                    // allows 0..12.
                    if (tileX >= 0 && tileX < frame.getSizeX(-1728029491) >> 3) {
                        if (guard <= 1136060107) {
                            while (true) {
                            }
                        }
                        if (tileY >= 0) {
                            if (guard <= 1136060107) {
                                throw new IllegalStateException();
                            }
                            if (tileY < frame.getSizeY((byte) -21) >> 3) {
                                moveTowardTile(tileX,
                                        tileY,
                                        -1461959085 * baseLevel,
                                        1829667890);
                            } else {
                                if (guard <= 1136060107) {
                                    while (true) {
                                    }
                                }
                                // Falls back to the frame centre, half of the bound above (104 >>
                                // 4 = 6), with zero length, so the view jumps there instead of
                                // blending.
                                moveTowardTile(frame.getSizeX(-1299838166) >> 4,
                                        frame.getSizeY((byte) -51) >> 4,
                                        0,
                                        298931761);
                            }
                        } else {
                            moveTowardTile(frame.getSizeX(-1299838166) >> 4,
                                    frame.getSizeY((byte) -51) >> 4,
                                    0,
                                    298931761);
                        }
                    } else {
                        moveTowardTile(frame.getSizeX(-1299838166) >> 4,
                                frame.getSizeY((byte) -51) >> 4,
                                0,
                                298931761);
                    }
                } else {
                    // Camera coordinates shifted right by 12 give the cell. For example, 53248
                    // gives 13. These cells are not checked against the frame size.
                    moveTowardTile(421922915 * DecodedPacket.cameraX >> 12,
                            MiscUtil.keyOffset * -696336699 >> 12,
                            baseLevel * -1461959085,
                            1172466815);
                }
            } else {
                moveTowardTile(421922915 * DecodedPacket.cameraX >> 12,
                        MiscUtil.keyOffset * -696336699 >> 12,
                        baseLevel * -1461959085,
                        1172466815);
            }
            // Calls run in a fixed order: blend, then scale and camera, then position, then tile
            // state.
            advanceTimer(439565908);
            applyView(1809145938);
            drawView(-1712205710);
            updateFrame((short) 128);
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("qg.n(").append(')').toString());
        }
    }

    /**
     * Same target choice and push sequence as render, without the guard checks.
     */
    public void loadScene(FrameSink frame) {
        // The player path is used only when both game-state tests fail. Otherwise the camera
        // decides the cell.
        if (!WorkerHolder.isValidType(-656181571 * client.gameState, (byte) 50) && !SceneryDefinition.isRangedCategory(-656181571 * client.gameState, 226408960)) {
            int tileX = -1;
            int tileY = -1;
            if (Player.localPlayer != null) {
                tileX = Player.localPlayer.pathXs[0] >> 3;
                tileY = Player.localPlayer.pathYs[0] >> 3;
            }
            // A missing local player leaves the coordinates at -1, which fails this check and
            // picks the centre.
            if (tileX < 0
                    || tileX >= frame.getSizeX(-1589764902) >> 3
                    || tileY < 0
                    || tileY >= frame.getSizeY((byte) -85) >> 3) {
                tileX = frame.getSizeX(-2123869439) >> 4;
                tileY = frame.getSizeY((byte) -112) >> 4;
                moveTowardTile(tileX,
                        tileY,
                        0,
                        -284051207);
            } else {
                moveTowardTile(tileX,
                        tileY,
                        -1461959085 * baseLevel,
                        -300916721);
            }
        } else {
            // Camera coordinates are taken as cells without a bounds check, so values outside the
            // grid throw in moveTowardTile.
            moveTowardTile(421922915 * DecodedPacket.cameraX >> 12,
                    MiscUtil.keyOffset * -696336699 >> 12,
                    baseLevel * -1461959085,
                    340066499);
        }
        advanceTimer(296910027);
        applyView(1809145938);
        drawView(-1758371850);
        updateFrame((short) 128);
    }

    /**
     * Builds an empty grid with null cells, fresh caches and default camera offset, and sets the
     * dirty flag.
     */
    public SceneGrid(RenderContext renderer, int gridWidth, int gridHeight) {
        try {
            pendingStep = 0;
            // Same value advanceTimer writes when a transition finishes.
            timer = -896811385;
            lastTick = 0L;
            dirty = false;
            cameraVec = new Position(-50.0F, -60.0F, -50.0F);
            modelCache = new ObjectCache3(8);
            spriteCache = new ObjectCache3(9);
            this.renderer = renderer;
            // Both sizes must be non-negative, or array creation throws and the constructor
            // rethrows it through ErrorTrace.
            this.tiles = new SceneState[gridWidth][gridHeight];
            if (SpriteNode.sharedBuffer != null) {
                // createMaterial only touches the caches and the renderer, so these must be assigned
                // above this line. The tile states created below are not needed here.
                SpawnInfo.sharedCanvas = createMaterial(SpriteNode.sharedBuffer[0], SpriteNode.sharedBuffer[1], SpriteNode.sharedBuffer[2], SpriteNode.sharedBuffer[3], SpriteNode.sharedBuffer[4], SpriteNode.sharedBuffer[5], 970732980);
            }
            ExperienceTable.cache = null;
            this.defaultTile = new SceneState();
            this.activeTile = new SceneState();
            this.tileA = new SceneState();
            this.tileB = new SceneState();
            // Makes the first target chosen after construction apply immediately.
            markDirty(-901525021);
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("qg.<init>(").append(')').toString());
        }
    }

    /**
     * Returns activeTile itself rather than a copy.
     */
    public SceneState getPrimaryTile() {
        return this.activeTile;
    }

    /**
     * Returns the same activeTile object as getPrimaryTile.
     */
    public SceneState getSecondaryTile() {
        return this.activeTile;
    }

    public SceneState getActiveTile(int guard) {
        try {
            return this.activeTile;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("qg.k(").append(')').toString());
        }
    }

    /**
     * Same renderer call as updateFrame.
     */
    public void reapplyCameraC() {
        int angle = (activeTile.rotation * -1224852205 + 256 << 2) + 0;
        this.renderer.setTileState(1739315581 * activeTile.tint, ClientRuntime.sessionManager.prayerPanel.getState(543520413) == 1 ? angle : -1, 0);
    }

    /**
     * Same renderer call as updateFrame.
     */
    public void reapplyCameraB() {
        int angle = (activeTile.rotation * -1224852205 + 256 << 2) + 0;
        this.renderer.setTileState(1739315581 * activeTile.tint, ClientRuntime.sessionManager.prayerPanel.getState(543520413) == 1 ? angle : -1, 0);
    }

    /**
     * Same push of activeTile's scale values as drawView.
     */
    void drawWalls() {
        this.renderer.setPosition(activeTile.scaleX, activeTile.scaleY, activeTile.scaleZ, (byte) -46);
    }

    /**
     * Same pushes as applyView, without the ErrorTrace wrapping.
     */
    void applyCameraA() {
        this.renderer.setScale((0.7F + ClientRuntime.sessionManager.chatPanel.getPositionValue((byte) 81) * 0.1F + client.viewSettings.getScaleOffset(1383847638)) * activeTile.ambient);
        this.renderer.setCamera(1245459027 * activeTile.frame, activeTile.diffuse, activeTile.specular, ((int) cameraVec.x) << 2, ((int) cameraVec.y) << 2, ((int) cameraVec.z) << 2);
        this.renderer.setBackdrop(activeTile.material);
    }

    /**
     * Same push of activeTile's scale values as drawView.
     */
    void applyFogOnly() {
        this.renderer.setPosition(activeTile.scaleX, activeTile.scaleY, activeTile.scaleZ, (byte) -44);
    }

    /**
     * Same pushes as applyView.
     */
    void applyCameraB() {
        this.renderer.setScale((0.7F + ClientRuntime.sessionManager.chatPanel.getPositionValue((byte) 121) * 0.1F + client.viewSettings.getScaleOffset(348478380)) * activeTile.ambient);
        this.renderer.setCamera(1245459027 * activeTile.frame, activeTile.diffuse, activeTile.specular, ((int) cameraVec.x) << 2, ((int) cameraVec.y) << 2, ((int) cameraVec.z) << 2);
        this.renderer.setBackdrop(activeTile.material);
    }

    /**
     * Same push of activeTile's scale values as drawView.
     */
    void drawRoof() {
        this.renderer.setPosition(activeTile.scaleX, activeTile.scaleY, activeTile.scaleZ, (byte) -19);
    }

    /**
     * Same pushes as applyView.
     */
    void applyCameraC() {
        this.renderer.setScale((0.7F + ClientRuntime.sessionManager.chatPanel.getPositionValue((byte) 94) * 0.1F + client.viewSettings.getScaleOffset(2051919017)) * activeTile.ambient);
        this.renderer.setCamera(1245459027 * activeTile.frame, activeTile.diffuse, activeTile.specular, ((int) cameraVec.x) << 2, ((int) cameraVec.y) << 2, ((int) cameraVec.z) << 2);
        this.renderer.setBackdrop(activeTile.material);
    }

    /**
     * Script operation that stores the context counter reader's value into the int stack.
     */
    static final void pushOwnValue(ScriptState ctx, int guard) {
        try {
            // The compound assignment updates the stored stack size first, and the slot is worked
            // out from the new size.
            ctx.intStack[(ctx.intStackSize -= 1803142971) * 1830323725 - 1] = ctx.counterReader.readCounter((byte) 11);
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("qg.are(").append(')').toString());
        }
    }

    /**
     * Script operation that takes a string from the object stack and sends it, with the active
     * index's key and encoded data, as one length-prefixed packet.
     */
    static final void buildSpriteMessage(ScriptState ctx, int guard) {
        try {
            // The object stack size is lowered before the read, and the slot comes from the
            // lowered size.
            String message = (String) ctx.objectStack[(ctx.objectStackSize -= 1599811297) * 800494881];
            ConnectionManager connection = StateHolder.selectPanel(-1934794666);
            OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.kind52, connection.cipher, -1157062294);
            // Placeholder byte for the length, filled in by patchLength once the body is written.
            packet.buffer.writeByte(0, -1072134272);
            // Position just after the placeholder, so the difference computed later counts only
            // the body bytes.
            int oldLength = packet.buffer.position * -469647615;
            packet.buffer.writeString(message, 591733139);
            packet.buffer.writeInt(ctx.activeIndex.cacheKey * -206244001, -240510473);
            ctx.activeIndex.dataBlock.encode(packet.buffer, ctx.activeIndex.offsets, -151219912);
            // Writes the body length, the current position minus the saved one, back into the
            // placeholder.
            packet.buffer.patchLength((-469647615 * packet.buffer.position) - oldLength, 1831425909);
            // Queued on the connection chosen by StateHolder.selectPanel, which also supplied the
            // packet's cipher.
            connection.queuePacket(packet, (byte) 21);
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("qg.adz(").append(')').toString());
        }
    }

    /**
     * Script operation that replaces an int on the stack with the flags of the message it
     * identifies.
     */
    static final void pushMessageFlags(ScriptState ctx, int guard) {
        try {
            // Subtracting the negative step here and the positive step below leaves the stack size
            // where it was before the call, so one int is replaced by another.
            ScriptInfo message = TileUtil.getMessage(ctx.intStack[(ctx.intStackSize -= -1803142971) * 1830323725], 1986968161);
            int value;
            if (null != message) {
                if (guard <= 1176894438) {
                    throw new IllegalStateException();
                }
                value = 55789251 * message.flags;
            } else {
                // An empty or out-of-range slot pushes 0 instead of failing.
                value = 0;
            }
            ctx.intStack[(ctx.intStackSize -= 1803142971) * 1830323725 - 1] = value;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("qg.acc(").append(')').toString());
        }
    }

    /**
     * Script operation that picks the secondary or primary frame reference by the context flag and
     * hands its entry and table to ModelEncoder.encodeFrame.
     */
    static final void runQueuedAction(ScriptState ctx, int guard) {
        try {
            boolean modifier = ctx.useSecondary;
            SceneRef frame = modifier ? ctx.secondaryRef : ctx.primaryRef;
            ModelEncoder.encodeFrame(frame.entry, frame.table, ctx, (byte) 120);
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("qg.ko(").append(')').toString());
        }
    }

    /**
     * Same push of activeTile's scale values as drawView.
     */
    void flushFrame() {
        this.renderer.setPosition(activeTile.scaleX, activeTile.scaleY, activeTile.scaleZ, (byte) -59);
    }

    /**
     * Sends activeTile's scaled tint and, only when the prayer panel state is 1, the rotation
     * angle. Otherwise -1 is sent. render calls it last in each frame.
     */
    public void updateFrame(short guard) {
        try {
            // Parsed as (scaled rotation + 256) << 2, that is times four. A scaled rotation of 0
            // gives 1024.
            int angle = (activeTile.rotation * -1224852205 + 256 << 2) + 0;
            int state;
            if (ClientRuntime.sessionManager.prayerPanel.getState(543520413) == 1) {
                if (guard != 128) {
                    while (true) {
                    }
                }
                state = angle;
            } else {
                state = -1;
            }
            this.renderer.setTileState(1739315581 * activeTile.tint, state, 0);
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("qg.g(").append(')').toString());
        }
    }

}
