/*
 * Draws a progress bar whose filled part is a sprite, loaded from the secondary cache by the
 * spriteId of the SpriteBarStyle state. It also holds several unrelated static helpers. The
 * readiness checks (isSupported, isPlaying, isReady) pass only when the parent check passes and
 * the sprite file loads from the secondary cache. setVolume, stop and pause call the parent
 * setVolume and then fetch the sprite into overlay. The fill methods reveal a left slice of that
 * sprite by clipping to the progress width, and the border methods draw nested outlines. The
 * static helpers route drawing by game flags, choose a login step and clear shared references.
 */
package unnamed;

public class OverlayWidget extends ProgressBar {
    /**
     * Stays null until setVolume, stop or pause runs. The fill methods dereference it, so one of
     * those must come before drawing.
     */
    CacheEntry overlay;
    public static int flags;

    @Override
    void drawFrame(boolean active, int x, int y) {
        // Width in pixels of the revealed slice, in parts per 10000 of the bar width, e.g.
        // progress 5000 on width 120 gives 60.
        int clipWidth = this.computeProgressAt(593384430) * (this.state.width * 1034233551) / 10000;
        int[] clip = new int[4];
        // The current clip is saved so it can be restored after drawing. Without the restore,
        // everything drawn later would be cut to this bar.
        Cipher.sharedSource.getClip(clip);
        // setClip takes right and bottom edges as coordinates, not sizes, hence clipWidth + x and
        // y + height.
        Cipher.sharedSource.setClip(x, 2 + y, clipWidth + x, y + 665674521 * this.state.height);
        // The sprite is always drawn at the full bar size, and the clip decides how much of it
        // shows.
        this.overlay.drawFlatRect(x, 2 + y, 1034233551 * this.state.width, this.state.height * 665674521);
        Cipher.sharedSource.setClip(clip[0], clip[1], clip[2], clip[3]);
    }

    @Override
    public void setVolume(int guard) {
        try {
            // The parent's setVolume runs first, and then the sprite is fetched again from the
            // secondary cache.
            super.setVolume(1333017735);
            this.overlay = ResourceStream.getCacheEntry(this.secondary, 2088823999 * ((SpriteBarStyle) this.state).spriteId, -1155616100);
            return;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "aap.n(" + ')');
        }
    }

    @Override
    void drawBackground(boolean active, int x, int y, int tick) {
        try {
            // Same clipped sprite fill as drawFrame, wrapped so a runtime failure is rethrown with
            // a method tag.
            int clipWidth = this.computeProgressAt(-1434230615) * (this.state.width * 1034233551) / 10000;
            int[] clip = new int[4];
            Cipher.sharedSource.getClip(clip);
            Cipher.sharedSource.setClip(x, 2 + y, clipWidth + x, y + 665674521 * this.state.height);
            this.overlay.drawFlatRect(x, 2 + y, 1034233551 * this.state.width, this.state.height * 665674521);
            Cipher.sharedSource.setClip(clip[0], clip[1], clip[2], clip[3]);
            return;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "aap.s(" + ')');
        }
    }

    @Override
    void drawHighlight(boolean active, int x, int y) {
        // Same clipped sprite fill as drawFrame.
        int clipWidth = this.computeProgressAt(-1786394601) * (this.state.width * 1034233551) / 10000;
        int[] clip = new int[4];
        Cipher.sharedSource.getClip(clip);
        Cipher.sharedSource.setClip(x, 2 + y, clipWidth + x, y + 665674521 * this.state.height);
        this.overlay.drawFlatRect(x, 2 + y, 1034233551 * this.state.width, this.state.height * 665674521);
        Cipher.sharedSource.setClip(clip[0], clip[1], clip[2], clip[3]);
    }

    @Override
    public boolean isSupported(byte guard) {
        try {
            // When the parent check fails the result is false, and the sprite is not requested at
            // all.
            if (!super.isSupported((byte) 65)) {
                if (guard <= 4) throw new IllegalStateException();
                return false;
            }
            // The result depends on whether the sprite's file loads from the secondary cache.
            return this.secondary.loadSingleFile(2088823999 * ((SpriteBarStyle) this.state).spriteId, -277492232);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "aap.d(" + ')');
        }
    }

    @Override
    public void stop() {
        // Same parent call and sprite fetch as setVolume.
        super.setVolume(1148522613);
        this.overlay = ResourceStream.getCacheEntry(this.secondary, 2088823999 * ((SpriteBarStyle) this.state).spriteId, -854385104);
    }

    OverlayWidget(IndexedCache primaryCache, IndexedCache secondaryCache, SpriteBarStyle definition) {
        super(primaryCache, secondaryCache, definition);
    }

    @Override
    public boolean isPlaying() {
        // Same gating as isSupported: parent check first, then the sprite file load.
        if (!super.isSupported((byte) 21)) {
            return false;
        }
        return this.secondary.loadSingleFile(2088823999 * ((SpriteBarStyle) this.state).spriteId, -277492232);
    }

    @Override
    public boolean isReady() {
        // Same gating as isSupported: parent check first, then the sprite file load.
        if (!super.isSupported((byte) 78)) {
            return false;
        }
        return this.secondary.loadSingleFile(2088823999 * ((SpriteBarStyle) this.state).spriteId, -277492232);
    }

    @Override
    public void pause() {
        // Same parent call and sprite fetch as setVolume.
        super.setVolume(-477254362);
        this.overlay = ResourceStream.getCacheEntry(this.secondary, 2088823999 * ((SpriteBarStyle) this.state).spriteId, 1079225632);
    }

    @Override
    void drawOverlay(boolean active, int x, int y, int tick) {
        try {
            // The outer outline in the style's border colour extends 2 pixels past each side. The
            // inner outline in colour 0 is inset by 1 pixel.
            Cipher.sharedSource.drawRectangle(x - 2, y, this.state.width * 1034233551 + 4, 2 + 665674521 * this.state.height, -1882138889 * ((SpriteBarStyle) this.state).borderColor, 0);
            Cipher.sharedSource.drawRectangle(x - 1, 1 + y, this.state.width * 1034233551 + 2, this.state.height * 665674521, 0, 0);
            return;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "aap.x(" + ')');
        }
    }

    @Override
    void drawBorder(boolean active, int x, int y) {
        // Same nested outlines as drawOverlay.
        Cipher.sharedSource.drawRectangle(x - 2, y, this.state.width * 1034233551 + 4, 2 + 665674521 * this.state.height, -1882138889 * ((SpriteBarStyle) this.state).borderColor, 0);
        Cipher.sharedSource.drawRectangle(x - 1, 1 + y, this.state.width * 1034233551 + 2, this.state.height * 665674521, 0, 0);
    }

    static void handleInput(WidgetNode node, byte guard) {
        try {
            // Only nodes whose type code works out to 5 are handled.
            if (-505187837 * node.typeCode == 5) {
                if (guard == 8) {
                    while (true) {}
                }
                // A seqStart of -1 means nothing is queued. Any other value queues the node on the
                // shared surface.
                if (1463366291 * node.seqStart != -1) {
                    if (guard == 8)
                        throw new IllegalStateException();
                    ModelSnapshot.queueSceneObject(Cipher.sharedSource, node, -875343328);
                }
            }
            return;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("aap.kk(").append(')').toString());
        }
    }

    static void dispatchPacket(RenderContext context, int guard) {
        try {
            // When GameFlags.open is set, customFont picks between the overlay draw and the scene
            // draw. When it is clear, only the tooltip is drawn.
            if (GameFlags.open) {
                if (guard >= -686953265) {
                    while (true) {}
                }
                if (GameFlags.customFont) {
                    Node.drawOverlay(context, (byte) 0);
                } else {
                    TileUtil.drawScene(context, 759165390);
                }
            } else {
                ParticleEmitter.drawTooltip(context, -920413385);
            }
            return;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "aap.f(" + ')');
        }
    }

    static boolean pollLogin(byte guard) {
        try {
            // The checks run in priority order. Existing session data wins, then a world id other
            // than -1, and only when neither applies does it connect with the stored username and
            // password.
            if (client.sessionData != null) {
                if (guard >= 2)
                    throw new IllegalStateException();
                return IntCounter.syncClientState((byte) 70);
            }
            if (32415187 * LoginController.worldId != -1) {
                if (guard >= 2)
                    throw new IllegalStateException();
                return ClientState.resetSession((byte) 3);
            }
            return MiscUtil.connect(LoginController.username, LoginController.password, (byte) -9);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("aap.k(").append(')').toString());
        }
    }

    public static void clearCaches(int guard) {
        try {
            // Sets ten shared static references to null. Code that reads any of them afterwards
            // sees null until it is assigned again.
            ScriptRunner.edgeSprite = null;
            ScriptOps2.sharedSprite = null;
            RenderUtil.cacheLoader = null;
            SceneOps.modelCache = null;
            ScriptOps.cornerRight = null;
            SpawnInfo.sharedPainter = null;
            NpcInfo.cornerLeft = null;
            MovementHelper.resourceStore = null;
            FontCache.activeFont = null;
            WorldPosition.sharedCache = null;
            return;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("aap.av(").append(')').toString());
        }
    }

}
