/*
 * Draws a horizontal bar from six sprites held in the secondary cache, whose ids come from a
 * ScrollbarConfig. The readiness checks (isPlaying, isReady, isSupported) first ask the
 * superclass, then test the six sprite files in a fixed order and stop at the first one that is
 * not available. setVolume, stop and pause call the superclass setVolume and then fetch all six
 * cache entries into fields. The draw methods come in two kinds: a frame made of end buttons, a
 * top strip and a bottom cap, and a fill that splits the inner track at a progress value out of
 * 10000. Every draw saves the clip of Cipher.sharedSource into a four-int buffer and restores it
 * at the end, and all of them need the sprites to be fetched first.
 */
package unnamed;

public class ScrollbarPainter extends ProgressBar {
    /**
     * Bottom strip, stretched across the width between the buttons and clipped to its own height.
     */
    CacheEntry endCap;
    /**
     * Covers the part of the inner track to the right of the progress point.
     */
    CacheEntry thumb;
    /**
     * Covers the part of the inner track to the left of the progress point.
     */
    CacheEntry startCap;
    /**
     * Drawn at the right end of the bar, centred vertically.
     */
    CacheEntry upperButton;
    /**
     * Drawn at the left end of the bar, centred vertically.
     */
    CacheEntry lowerButton;
    /**
     * Top strip, stretched between the buttons and clipped to its own height.
     */
    CacheEntry trackBody;
    public static IndexedCache sharedLoader = null;

    /**
     * Stretches the start-cap sprite over the given box; the byte argument is not read, and the
     * caller's clip decides how much of it shows.
     */
    void drawStartCapAt(int x, int y, int width, int height, byte junk) {
        try {
            this.startCap.drawStretched(x, y, width, height);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aav.e(" + ')');
        }
    }

    /**
     * Refreshes the superclass first, then fetches the six sprites from the secondary cache; the
     * int argument is not read.
     */
    @Override
    public void setVolume(int junk) {
        try {
            super.setVolume(2099305755);

            // The cast expects the state to be a ScrollbarConfig and throws ClassCastException
            // otherwise.
            ScrollbarConfig config = (ScrollbarConfig) this.state;
            // Each stored sprite id is read through its own multiplier, and the same six
            // multipliers appear in every readiness check, so the files checked there are the ones
            // fetched here.
            this.startCap = ResourceStream.getCacheEntry(this.secondary, config.startCapSpriteId * 1170262515, -1940858895);
            this.thumb = ResourceStream.getCacheEntry(this.secondary, 1981441677 * config.thumbSpriteId, 967485882);
            this.lowerButton = ResourceStream.getCacheEntry(this.secondary, config.lowerButtonSpriteId * 1131882131, -1412005130);
            this.upperButton = ResourceStream.getCacheEntry(this.secondary, 1759272529 * config.upperButtonSpriteId, -2010995984);
            this.trackBody = ResourceStream.getCacheEntry(this.secondary, 349938709 * config.trackBodySpriteId, -786782966);
            this.endCap = ResourceStream.getCacheEntry(this.secondary, config.endCapSpriteId * -1232161263, -831791682);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aav.n(" + ')');
        }
    }

    @Override
    void drawOverlay(boolean visible, int x, int y, int dummyIgnored) {
        try {
            // When visible is false nothing is drawn and the clip is left alone.
            if (!visible) {
                return;
            }

            int[] buf = new int[4];
            // getClip fills buf with the current clip so it can be restored. setClip takes
            // absolute right and bottom edges, not sizes, as x + width and y + height show.
            Cipher.sharedSource.getClip(buf);
            Cipher.sharedSource.setClip(x, y, x + 1034233551 * this.state.width, y + 665674521 * this.state.height);
            // getHeight() serves as a sprite's horizontal extent and getHeight3() as its vertical
            // one, throughout the layout below.
            int leftWidth = this.lowerButton.getHeight();
            int leftHeight = this.lowerButton.getHeight3();
            int rightWidth = this.upperButton.getHeight();
            int rightHeight = this.upperButton.getHeight3();

            // Centres the button vertically: with a bar 30 high and a button 20 high, its top sits
            // at y + 5.
            this.lowerButton.drawMirrored(x, (this.state.height * 665674521 - leftHeight) / 2 + y);
            // Right-aligns the button: with x = 10, width 100 and rightWidth 12, it is drawn at x
            // = 98.
            this.upperButton.drawMirrored(-rightWidth + x + 1034233551 * this.state.width, y + (this.state.height * 665674521 - rightHeight) / 2);
            // Narrows the clip to the top strip, so the track body, stretched over the full bar
            // height, shows only its own height.
            Cipher.sharedSource.setClip(x, y, x + this.state.width * 1034233551, y + this.trackBody.getHeight3());
            // Spans the gap between the buttons: with width 100 and both buttons 12 wide, it
            // starts at x + 12 and is 76 wide.
            this.trackBody.drawStretched(x + leftWidth, y, this.state.width * 1034233551 - leftWidth - rightWidth, this.state.height * 665674521);

            int bottomHeight = this.endCap.getHeight3();
            // The clip covers only the last bottomHeight rows of the bar, so the end cap, drawn
            // from that row with the full bar height, shows just that strip.
            Cipher.sharedSource.setClip(x, -bottomHeight + y + this.state.height * 665674521, 1034233551 * this.state.width + x, y + 665674521 * this.state.height);
            this.endCap.drawStretched(leftWidth + x, -bottomHeight + y + 665674521 * this.state.height, this.state.width * 1034233551 - leftWidth - rightWidth, 665674521 * this.state.height);
            // Restores the saved clip so later drawing is not confined to the bottom strip.
            Cipher.sharedSource.setClip(buf[0], buf[1], buf[2], buf[3]);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aav.x(" + ')');
        }
    }

    @Override
    void drawBackground(boolean visible, int x, int y, int dummyIgnored) {
        try {
            // The inner track lies between the two buttons horizontally, and between the top strip
            // and the end cap vertically.
            int left = x + this.lowerButton.getHeight();
            int right = -this.upperButton.getHeight() + x + 1034233551 * this.state.width;
            int top = y + this.trackBody.getHeight3();
            int bottom = y - this.endCap.getHeight3() + this.state.height * 665674521;
            int trackWidth = right - left;
            int trackHeight = bottom - top;

            // Progress is measured out of 10000: with trackWidth 76 and progress 2500, filledWidth
            // is 76 * 2500 / 10000 = 19, with integer division truncating.
            int progress = this.computeProgressAt(-1222694512);
            int filledWidth = trackWidth * progress / 10000;
            int[] buf = new int[4];
            Cipher.sharedSource.getClip(buf);
            // Both sprites are stretched over the whole inner track and the clip decides what each
            // shows: the start cap left of the progress point and the thumb right of it. At 0 only
            // the thumb is visible, and at 10000 only the start cap.
            Cipher.sharedSource.setClip(left, top, filledWidth + left, bottom);
            this.drawStartCapAt(left, top, trackWidth, trackHeight, (byte) -21);
            Cipher.sharedSource.setClip(filledWidth + left, top, right, bottom);
            this.thumb.drawStretched(left, top, trackWidth, trackHeight);
            Cipher.sharedSource.setClip(buf[0], buf[1], buf[2], buf[3]);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aav.s(" + ')');
        }
    }

    /**
     * Asks the superclass first, then checks each sprite file in the same order setVolume fetches
     * them. The first file that loadSingleFile reports false for ends the check, so later files
     * are not queried in that call.
     */
    @Override
    public boolean isPlaying() {
        if (!super.isSupported((byte) 43)) {
            return false;
        }

        ScrollbarConfig config = (ScrollbarConfig) this.state;
        if (!this.secondary.loadSingleFile(1170262515 * config.startCapSpriteId, -277492232)) {
            return false;
        }
        if (!this.secondary.loadSingleFile(1981441677 * config.thumbSpriteId, -277492232)) {
            return false;
        }
        if (!this.secondary.loadSingleFile(config.lowerButtonSpriteId * 1131882131, -277492232)) {
            return false;
        }
        if (!this.secondary.loadSingleFile(1759272529 * config.upperButtonSpriteId, -277492232)) {
            return false;
        }
        if (!this.secondary.loadSingleFile(config.trackBodySpriteId * 349938709, -277492232)) {
            return false;
        }
        if (!this.secondary.loadSingleFile(-1232161263 * config.endCapSpriteId, -277492232)) {
            return false;
        }
        return true;
    }

    /**
     * For check values above 4 this works like isReady: it returns false at the first failing test
     * and true once the superclass and all six sprite files report success.
     */
    @Override
    public boolean isSupported(byte check) {
        try {
            if (!super.isSupported((byte) 35)) {
                if (check <= 4) {
                    while (true) {
                    }
                }
                return false;
            }

            // Each file id uses the same multiplier as in setVolume, so the check and the fetch
            // name the same entries.
            ScrollbarConfig config = (ScrollbarConfig) this.state;
            if (!this.secondary.loadSingleFile(1170262515 * config.startCapSpriteId, -277492232)) {
                if (check <= 4) {
                    while (true) {
                    }
                }
                return false;
            }
            if (!this.secondary.loadSingleFile(1981441677 * config.thumbSpriteId, -277492232)) {
                if (check <= 4) {
                    throw new IllegalStateException();
                }
                return false;
            }
            if (!this.secondary.loadSingleFile(config.lowerButtonSpriteId * 1131882131, -277492232)) {
                if (check <= 4) {
                    while (true) {
                    }
                }
                return false;
            }
            if (!this.secondary.loadSingleFile(1759272529 * config.upperButtonSpriteId, -277492232)) {
                if (check <= 4) {
                    throw new IllegalStateException();
                }
                return false;
            }
            if (!this.secondary.loadSingleFile(config.trackBodySpriteId * 349938709, -277492232)) {
                if (check <= 4) {
                    while (true) {
                    }
                }
                return false;
            }
            if (!this.secondary.loadSingleFile(-1232161263 * config.endCapSpriteId, -277492232)) {
                if (check <= 4) {
                    while (true) {
                    }
                }
                return false;
            }

            return true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aav.d(" + ')');
        }
    }

    /**
     * Performs the same refetch as setVolume without the exception wrapper; it and pause differ
     * only in the integers passed on.
     */
    @Override
    public void stop() {
        super.setVolume(1637651907);

        ScrollbarConfig config = (ScrollbarConfig) this.state;
        this.startCap = ResourceStream.getCacheEntry(this.secondary, config.startCapSpriteId * 1170262515, 1331791064);
        this.thumb = ResourceStream.getCacheEntry(this.secondary, 1981441677 * config.thumbSpriteId, -2027417102);
        this.lowerButton = ResourceStream.getCacheEntry(this.secondary, config.lowerButtonSpriteId * 1131882131, -1287944831);
        this.upperButton = ResourceStream.getCacheEntry(this.secondary, 1759272529 * config.upperButtonSpriteId, -1775422122);
        this.trackBody = ResourceStream.getCacheEntry(this.secondary, 349938709 * config.trackBodySpriteId, -588097300);
        this.endCap = ResourceStream.getCacheEntry(this.secondary, config.endCapSpriteId * -1232161263, -2126102913);
    }

    @Override
    public void pause() {
        super.setVolume(605744329);

        ScrollbarConfig config = (ScrollbarConfig) this.state;
        this.startCap = ResourceStream.getCacheEntry(this.secondary, config.startCapSpriteId * 1170262515, 490014486);
        this.thumb = ResourceStream.getCacheEntry(this.secondary, 1981441677 * config.thumbSpriteId, -385137501);
        this.lowerButton = ResourceStream.getCacheEntry(this.secondary, config.lowerButtonSpriteId * 1131882131, 1694177885);
        this.upperButton = ResourceStream.getCacheEntry(this.secondary, 1759272529 * config.upperButtonSpriteId, -355873695);
        this.trackBody = ResourceStream.getCacheEntry(this.secondary, 349938709 * config.trackBodySpriteId, -1899216682);
        this.endCap = ResourceStream.getCacheEntry(this.secondary, config.endCapSpriteId * -1232161263, -1187835497);
    }

    /**
     * Runs the same tests as isPlaying and differs only in the byte passed to the superclass
     * check.
     */
    @Override
    public boolean isReady() {
        if (!super.isSupported((byte) 94)) {
            return false;
        }

        ScrollbarConfig config = (ScrollbarConfig) this.state;
        if (!this.secondary.loadSingleFile(1170262515 * config.startCapSpriteId, -277492232)) {
            return false;
        }
        if (!this.secondary.loadSingleFile(1981441677 * config.thumbSpriteId, -277492232)) {
            return false;
        }
        if (!this.secondary.loadSingleFile(config.lowerButtonSpriteId * 1131882131, -277492232)) {
            return false;
        }
        if (!this.secondary.loadSingleFile(1759272529 * config.upperButtonSpriteId, -277492232)) {
            return false;
        }
        if (!this.secondary.loadSingleFile(config.trackBodySpriteId * 349938709, -277492232)) {
            return false;
        }
        if (!this.secondary.loadSingleFile(-1232161263 * config.endCapSpriteId, -277492232)) {
            return false;
        }
        return true;
    }

    /**
     * Hands both caches and the config to the superclass; the sprite fields stay null until
     * setVolume, stop or pause fetches them.
     */
    ScrollbarPainter(IndexedCache primaryCache, IndexedCache secondaryCache, ScrollbarConfig config) {
        super(primaryCache, secondaryCache, config);
    }

    /**
     * Draws the same progress fill as drawBackground: the start cap up to the progress point and
     * the thumb after it.
     */
    @Override
    void drawFrame(boolean visible, int x, int y) {
        int left = x + this.lowerButton.getHeight();
        int right = -this.upperButton.getHeight() + x + 1034233551 * this.state.width;
        int top = y + this.trackBody.getHeight3();
        int bottom = y - this.endCap.getHeight3() + this.state.height * 665674521;
        int trackWidth = right - left;
        int trackHeight = bottom - top;

        int progress = this.computeProgressAt(229589372);
        int filledWidth = trackWidth * progress / 10000;
        int[] buf = new int[4];
        Cipher.sharedSource.getClip(buf);
        Cipher.sharedSource.setClip(left, top, filledWidth + left, bottom);
        this.drawStartCapAt(left, top, trackWidth, trackHeight, (byte) -94);
        Cipher.sharedSource.setClip(filledWidth + left, top, right, bottom);
        this.thumb.drawStretched(left, top, trackWidth, trackHeight);
        Cipher.sharedSource.setClip(buf[0], buf[1], buf[2], buf[3]);
    }

    /**
     * Draws the same fill as drawFrame; the inner block always returns after restoring the clip.
     */
    @Override
    void drawHighlight(boolean visible, int x, int y) {
        int left = x + this.lowerButton.getHeight();
        int right = -this.upperButton.getHeight() + x + 1034233551 * this.state.width;
        int top = y + this.trackBody.getHeight3();
        int bottom = y - this.endCap.getHeight3() + this.state.height * 665674521;
        int trackWidth = right - left;
        int trackHeight = bottom - top;
        {
            int progress = this.computeProgressAt(-1534456623);
            int filledWidth = trackWidth * progress / 10000;
            int[] buf = new int[4];
            Cipher.sharedSource.getClip(buf);
            Cipher.sharedSource.setClip(left, top, filledWidth + left, bottom);
            this.drawStartCapAt(left, top, trackWidth, trackHeight, (byte) -58);
            Cipher.sharedSource.setClip(filledWidth + left, top, right, bottom);
            this.thumb.drawStretched(left, top, trackWidth, trackHeight);
            Cipher.sharedSource.setClip(buf[0], buf[1], buf[2], buf[3]);
            return;
        }
    }

    /**
     * Draws the same frame as drawOverlay (buttons, top strip and end cap) and restores the
     * caller's clip at the end.
     */
    @Override
    void drawBorder(boolean visible, int x, int y) {
        if (!visible) {
            return;
        }

        int[] buf = new int[4];
        Cipher.sharedSource.getClip(buf);

        Cipher.sharedSource.setClip(x, y, x + 1034233551 * this.state.width, y + 665674521 * this.state.height);
        int leftWidth = this.lowerButton.getHeight();
        int leftHeight = this.lowerButton.getHeight3();
        int rightWidth = this.upperButton.getHeight();
        int rightHeight = this.upperButton.getHeight3();

        this.lowerButton.drawMirrored(x, (this.state.height * 665674521 - leftHeight) / 2 + y);
        this.upperButton.drawMirrored(-rightWidth + x + 1034233551 * this.state.width, y + (this.state.height * 665674521 - rightHeight) / 2);
        Cipher.sharedSource.setClip(x, y, x + this.state.width * 1034233551, y + this.trackBody.getHeight3());
        this.trackBody.drawStretched(x + leftWidth, y, this.state.width * 1034233551 - leftWidth - rightWidth, this.state.height * 665674521);

        int bottomHeight = this.endCap.getHeight3();
        Cipher.sharedSource.setClip(x, -bottomHeight + y + this.state.height * 665674521, 1034233551 * this.state.width + x, y + 665674521 * this.state.height);
        this.endCap.drawStretched(leftWidth + x, -bottomHeight + y + 665674521 * this.state.height, this.state.width * 1034233551 - leftWidth - rightWidth, 665674521 * this.state.height);
        Cipher.sharedSource.setClip(buf[0], buf[1], buf[2], buf[3]);
    }

    /**
     * Same as drawStartCapAt, but runtime exceptions are not wrapped.
     */
    void drawStartCap(int x, int y, int width, int height) {
        this.startCap.drawStretched(x, y, width, height);
    }

    /**
     * Only resets the shared ModelSlotCache instance cache; the int argument is not read.
     */
    static void preloadSprites(int junk) {
        try {
            ModelSlotCache.instanceCache.reset(-853682285);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aav.s(" + ')');
        }
    }

    /**
     * For check above 200187729, walks two lists of SpawnedLoc. Removed entries are unlinked and
     * every other entry is flagged needsRefresh; in the loaded list, entries inside the world view
     * also get loadAnimState.
     */
    public static final void clearPendingSprites(int check) {
        try {
            SpawnedLoc loc;
            for (loc = (SpawnedLoc) SpawnedLoc.loadedLocs.first((byte) -115); null != loc; loc = (SpawnedLoc) SpawnedLoc.loadedLocs.next(-1657040510)) {
                if (check <= 200187729) {
                    while (true) {
                    }
                }

                if (loc.removed) {
                    loc.unlink(1512578541);
                } else {
                    if (check <= 200187729) {
                        while (true) {
                        }
                    }
                    loc.needsRefresh = true;
                    // Both tile coordinates must lie from 0 up to, but not including, the world
                    // view's size. With sizeX 104, a tileX of -1 or 104 skips loadAnimState while
                    // needsRefresh stays set.
                    if (loc.tileX * -1982699811 >= 0) {
                        if (check <= 200187729) {
                            throw new IllegalStateException();
                        }
                        if (loc.tileY * 1799154555 >= 0) {
                            if (check <= 200187729) {
                                throw new IllegalStateException();
                            }
                            if (loc.tileX * -1982699811 < client.worldView.getSizeX(-1695266840)) {
                                if (check <= 200187729) {
                                    while (true) {
                                    }
                                }
                                if (loc.tileY * 1799154555 < client.worldView.getSizeY((byte) -28)) {
                                    if (check <= 200187729) {
                                        throw new IllegalStateException();
                                    }
                                    SpawnedLoc.loadAnimState(loc);
                                }
                            }
                        }
                    }
                }
            }

            // Pending entries are only unlinked or flagged; no bounds test or animation load
            // applies to them.
            for (loc = (SpawnedLoc) SpawnedLoc.pendingLocs.first((byte) -94); loc != null; loc = (SpawnedLoc) SpawnedLoc.pendingLocs.next(-2042228948)) {
                if (check <= 200187729) {
                    throw new IllegalStateException();
                }

                if (loc.removed) {
                    loc.unlink(1812743794);
                } else {
                    if (check <= 200187729) {
                        return;
                    }
                    loc.needsRefresh = true;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aav.d(" + ')');
        }
    }
}
