/*
 * Runs a zoomable world-map view. loadStageUpdate builds a region one step per call: it waits for
 * the archive, fixes the bounds and the starting camera, loads area data and static elements, and
 * then builds one label font per call. While loadStage reads below 100, the draw methods show a
 * progress bar instead of the map. Once the region is loaded, drawMap projects the camera's window
 * onto the screen and stores that window for the minimap's view box. placeEntity and drawTextLabel
 * draw icons and labels and add hover boxes to SceneTile.menuEntries. tickCamera eases zoom and
 * travel, steps the highlight flash, and turns hovering over those boxes into queued options and
 * enter, stay and leave messages.
 */
package unnamed;

public class ViewportBounds extends BaseScene
{
    /**
     * Cursor shared by firstFocusEntity and the findFocusEntity methods. firstFocusEntity resets
     * it onto entities, and each find call resumes where the previous call stopped, so two
     * interleaved scans would move the same cursor.
     */
    static LinkedListIterator entityList;

    /**
     * Load progress. Every stage test reads it as loadStage * 891863707. Values below 10 follow
     * the archive download. The values 10, 20 and 60 select a build step, and 70 to 88 in steps of
     * 3 each select one font. Any value below 100 makes the draw methods, the minimap and
     * findNearestTile treat the map as still loading.
     */
    public static int loadStage;

    /**
     * Target of eased camera travel, in region-relative units, written by setScroll. tickCamera
     * moves toward it only while neither value reads as -1. Every direct camera setter and
     * clampCamera writes back the constant pair from the static block to end the travel.
     */
    static int travelX;
    static int travelY;
    /**
     * Set while the map's entries answer the pointer: tickCamera queues their menu options.
     */
    static boolean initLoadRequest;
    /**
     * Option-panel value that queueLoad saves before it sends command 0. setFocusKey sends it back
     * and then writes this initial constant again.
     */
    static int savedOption = -604482123;
    /**
     * Together with offsetXTile, a tile queued by queueLoad. Stage 10 centres the camera on it
     * only when both values read as something other than -1, and then writes back these initial
     * constants.
     */
    static int offsetYTile;
    /**
     * Set by queueLoad (and ArchiveIndex3.configureView) so the next load starts on the queued
     * tile rather than on the player.
     */
    static boolean labelFlag;
    /**
     * Scratch rows for wrapLinesTrimmed, shared by every label method. Each method reads rows 0 to
     * lineCount-1 right after wrapping, so the next label's wrap overwrites them. There are five
     * slots.
     */
    static String[] tooltipLines;

    /**
     * When set, drawEntities still empties the menu entries but places nothing, so tickCamera has
     * no hover boxes to test on that frame.
     */
    public static boolean panBlocked;

    /**
     * Category whose entities flash. setHoverKeyC sets it, and placeEntity and drawMinimap compare
     * it with def.categoryId, ignoring it while it reads -1. The entity key in lastActionSlot is
     * checked first.
     */
    static int lastActionData;
    static int offsetXTile;

    /**
     * Map elements hidden by id (cacheA) and by category (cacheB); isSelectable skips both.
     */
    public static HashTable cacheA;
    public static HashTable cacheB;

    /**
     * Entity key that flashes, compared with the entity's lifetime key. setHoverKeyA and
     * setHoverKeyB set it, and tickCamera writes the initial constant back once flashCount has run
     * out.
     */
    static int lastActionSlot;

    /**
     * The label fonts by point size, made in the load stages from 70 on.
     */
    static FontRenderer font11;
    static FontRenderer font12;
    static FontRenderer font14;
    static FontRenderer font17;
    static FontRenderer font19;
    static FontRenderer font22;
    static FontRenderer font26;
    static FontRenderer font30;

    /**
     * The constants written here for travelX/travelY, offsetXTile/offsetYTile, lastActionSlot and
     * lastActionData are written again elsewhere as their reset values. entityList starts over a
     * fresh NodeQueue until firstFocusEntity resets it onto entities.
     */
    static
    {
        loadStage = 0;
        travelX = 1249839963;
        travelY = 247250039;
        initLoadRequest = false;
        offsetXTile = 23735857;
        offsetYTile = -1714800261;
        labelFlag = false;
        tooltipLines = new String[5];
        lastActionSlot = 1008758707;
        lastActionData = -186805471;
        panBlocked = false;
        cacheA = new HashTable(8);
        cacheB = new HashTable(8);
        entityList = new LinkedListIterator(new NodeQueue());
    }

    /**
     * Picks a label font from a size index and the current zoom. The result is entry 2 × size +
     * column of the list 11, 12, 14, 17, 19, 22, 26, 30, where columns 0 to 3 stand for zoom 3, 4,
     * 6 and 8 or more. For example, size 1 at zoom 6 gives font19, and size 2 at zoom 16 gives
     * font30. Zoom values between the exact levels, such as 3.1 during tickCamera's animation,
     * return null, as does a size outside 0 to 2. A font is also null until its load stage has
     * built it.
     */
    static FontRenderer pickFontA(int size)
    {
        if (size == 0)
        {
            if (zoom == 3.0) return font11;
            if (zoom == 4.0) return font12;
            if (6.0 == zoom) return font14;
            if (zoom >= 8.0) return font17;
        } else if (size == 1)
        {
            if (zoom == 3.0) return font14;
            if (4.0 == zoom) return font17;
            if (6.0 == zoom) return font19;
            if (zoom >= 8.0) return font22;
        } else if (2 == size)
        {
            if (3.0 == zoom) return font19;
            if (4.0 == zoom) return font22;
            if (zoom == 6.0) return font26;
            if (zoom >= 8.0) return font30;
        }

        return null;
    }

    /**
     * Turns a click in a box of width × height into a camera point. The map is fitted into the
     * box, keeping its aspect and shrinking the short side, and the click is measured from the
     * fitted area. Example: a 256 × 128 region in a 200 × 200 box gives ratio 0.5, a fitted height
     * of 100 and offsetY = mouseY - 50. A click at (100, 100) then gives camera x = 256 × 100 /
     * 200 = 128 and y = 128 - 128 × 50 / 100 = 64, the centre of the map.
     */
    static void centerCamera(int mouseX, int mouseY, int width, int height)
    {
        float mapRatio = (float) regionHeight / regionWidth;
        int w = width;
        int h = height;
        if (mapRatio < 1.0F) h = (int) (mapRatio * width);
        else w = (int) (height / mapRatio);

        int offsetX = mouseX - (width - w) / 2;
        int offsetY = mouseY - (height - h) / 2;

        CameraX.value = 1089904665 * (regionWidth * offsetX / w);
        // Screen y grows downward and map y grows upward, so the y value is flipped against
        // regionHeight.
        CameraY.value = (regionHeight - regionHeight * offsetY / h) * -1307436473;

        // Cancels any travel so tickCamera does not pull the camera back toward an old setScroll
        // target. The clamp then keeps clicks in the letterbox margin inside the region.
        travelX = 1249839963;
        travelY = 247250039;
        clampCamera();
    }

    /**
     * Draws one frame of the map view into the rectangle (x, y, width, height). While loading, it
     * shows only the progress bar. Otherwise it projects the camera window, stores that window for
     * the minimap, scans nearby actors, steps the flash timer and optionally prints FPS and
     * memory.
     */
    static void drawMap(RenderContext ctx, SampleSource view, int x, int y, int width, int height)
    {
        // During loading, WorldObject.updateLoadingState runs before the clip is set, so it is not
        // limited to this rectangle.
        if (loadStage * 891863707 < 100) WorldObject.updateLoadingState(ctx, view, -1505138194);

        ctx.setClip(x, y, x + width, y + height);

        if (loadStage * 891863707 < 100)
        {
            // Loading bar layout: a 304 × 34 frame centred on centerX, with a fill inset by 2
            // pixels whose width comes from loadStage. barY puts the frame 38 pixels above the
            // middle, and the text sits 20 pixels below barY. For y 0 and height 400, barY is 162
            // and the text is at 182. client.currentIndex picks the colours from three parallel
            // palettes.
            int barOffset = 20;
            int centerX = x + width / 2;
            int barY = height / 2 + y - 18 - barOffset;
            ctx.fillAlpha(x, y, width, height, -16777216, 0);
            ctx.drawAlpha(centerX - 152, barY, 304, 34, client.loadingBackgroundColors[-1587498073 * client.currentIndex].getRGB(), 0);
            ctx.fillAlpha(centerX - 150, barY + 2, -1619376175 * loadStage, 30, client.loadingBarColors[client.currentIndex * -1587498073].getRGB(), 0);
            TextUtil.modelsLoadedC.drawCentered(LocalizedText.table.get(BuildFlags.textSource, (byte) -25), centerX, barOffset + barY, client.loadingTextColors[-1587498073 * client.currentIndex].getRGB(), -1, (byte) -13);
            // Returns so nothing of the map is drawn over the loading screen and none of the
            // window statics below are updated.
            return;
        }

        // The window is the camera ± width/zoom across and ± height/zoom down, so one map unit
        // covers zoom/2 pixels. Example: zoom 4 and width 800 give left = camX - 200 and right =
        // camX + 200, so 400 units fill 800 pixels.
        int left = CameraX.value * 2015280169 - (int) (width / zoom);
        int bottom = (int) (height / zoom) + -171479177 * CameraY.value;
        int right = (int) (width / zoom) + CameraX.value * 2015280169;
        int top = CameraY.value * -171479177 - (int) (height / zoom);
        // These four statics hold the window's left edge, lower y, width and height in region
        // units. drawMinimap reads them back to place its view box, so the box follows the most
        // recent loaded frame.
        PacketReader.counter = (CameraX.value * 2015280169 - (int) (width / zoom)) * -300208129;
        DefinitionLoader.counter = -695325951 * (CameraY.value * -171479177 - (int) (height / zoom));
        MiscUtil2.counter = (int) (width * 2 / zoom) * 173053569;
        ByteDump.spareCount = 412293561 * (int) (2 * height / zoom);
        // Map y grows upward, so the larger y (bottom) is paired with the screen's top edge y,
        // which flips the image. Adding offsetX/offsetY turns the region-relative window into
        // absolute map coordinates. The target rectangle extends one pixel past height.
        projectQuad(left + offsetX, offsetY + bottom, right + offsetX, offsetY + top, x, y, width + x, y + height + 1);

        commitFrame(ctx);

        RenderUtil.scanNearbyActors(ctx, collectNearby(ctx), 0, 0, (short) 8192);

        // Steps the flash on every drawn frame. flashTimer moves by a fixed step, and when its
        // read value hits zero, one flash is taken from flashCount and the timer is reloaded.
        if (GameState.flashCount * 1586143133 > 0)
        {
            SettingsStore.flashTimer -= -254772903;
            if (SettingsStore.flashTimer * 34488041 == 0)
            {
                GameState.flashCount -= 1190125237;
                SettingsStore.flashTimer = -800490764;
            }
        }

        // Debug text is right-aligned 5 pixels in from the right edge, starting 8 pixels above the
        // bottom, and each line goes 15 pixels higher than the one before it.
        if (client.displayDebugInfo)
        {
            int textX = width + x - 5;
            int textY = y + height - 8;
            ObjectSpawn.world.drawRight("Fps:" + 411440153 * client.fps, textX, textY, 16776960, -1, (byte) -95);
            textY -= 15;

            Runtime runtime = Runtime.getRuntime();
            // Used heap is the JVM's total memory minus its free memory, in KB. Above 65536 KB (64
            // MB) the line switches to its alert colour, so a reading of 70000 KB shows in that
            // colour.
            int usedKb = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
            int color = 16776960;
            if (usedKb > 65536) color = 16711680;

            ObjectSpawn.world.drawRight("Mem:" + usedKb + "k", textX, textY, color, -1, (byte) -104);
            textY -= 15;
        }
    }

    /**
     * Rebuilds the hover list each frame. SceneTile.menuEntries is emptied before the panBlocked
     * check, so a blocked frame leaves no hover boxes behind. Each entity's definition is fetched
     * by its lifetime key. Only targetable ones reach tryPlaceLabel, and drawLabelOverlay runs
     * only when that call returns true.
     */
    static void drawEntities(RenderContext ctx, NodeQueue queue, int moveX, int moveY)
    {
        SceneTile.menuEntries.clear(1950798073);
        if (panBlocked) return;

        for (EntityState ent = (EntityState) queue.first((byte) -33); ent != null; ent = (EntityState) queue.next(-1756739681))
        {
            EntityDefinition def = overlayDefs.loadEntry(ent.lifetime * -1385584549, 1779376231);
            if (TileKey.isTargetable(def, (byte) -13) && OverlayHelper.tryPlaceLabel(ctx, ent, def, moveX, moveY, -1278903737)) ConnectionManager.drawLabelOverlay(ctx, ent, def, -1720927578);
        }
    }

    /**
     * Empties both hidden-element tables. After this, isSelectable judges every definition only by
     * its null, enabled and active checks.
     */
    static void resetTables()
    {
        cacheA.clear(-853682285);
        cacheB.clear(-853682285);
    }

    /**
     * Draws the whole region scaled into the box (startX, startY, endX, endY). endX and endY are
     * the width and height, as the clip shows. On top it draws the view box from drawMap's stored
     * window and, while a flash runs, small markers on the flashed entities.
     */
    static final void drawMinimap(RenderContext renderCtx, int startX, int startY, int endX, int endY)
    {
        renderCtx.setClip(startX, startY, endX + startX, endY + startY);
        // The box is filled before the loading check, so during loading it shows only this fill.
        renderCtx.fillRect(startX, startY, endX, endY, -16777216, 629421633);

        if (891863707 * loadStage < 100) return;
        // Fits the map into the box the same way centerCamera does, then centres it. Example: a
        // 256 × 128 region in a 160 × 160 box gives 160 × 80, drawn at drawY = startY + 40.
        float ratio = (float) regionHeight / regionWidth;
        int drawWidth = endX;
        int drawHeight = endY;

        if (ratio < 1.0F) drawHeight = (int) (endX * ratio);
        else drawWidth = (int) (endY / ratio);

        int drawX = startX + (endX - drawWidth) / 2;
        int drawY = startY + (endY - drawHeight) / 2;

        // the cached map image is rebuilt whenever the target size changes
        if (GroupLoader.minimapSprite == null || GroupLoader.minimapSprite.getSpriteWidth() != endX || GroupLoader.minimapSprite.getSpriteHeight() != endY)
        {
            // Projects the whole region, with y flipped, into the fitted area, commits it and
            // captures it as a sprite, so later frames only draw the stored image.
            projectQuad(offsetX, regionHeight + offsetY, offsetX + regionWidth, offsetY, drawX, drawY, drawX + drawWidth, drawHeight + drawY);
            commitFrame(renderCtx);
            GroupLoader.minimapSprite = renderCtx.capture(drawX, drawY, drawWidth, drawHeight, false);
        }

        GroupLoader.minimapSprite.draw(drawX, drawY);
        // The view box is drawMap's window scaled from region units to minimap pixels. Its y is
        // measured up from the bottom edge because map y grows upward. Example: a 256 × 256 region
        // drawn at 128 × 128, with a window lower edge of 64 and height of 64, gives boxHeight 32
        // and boxY = drawY + 128 - 32 - 32 = drawY + 64.
        int boxWidth = -1886803583 * MiscUtil2.counter * drawWidth / regionWidth;
        int boxHeight = drawHeight * (363797641 * ByteDump.spareCount) / regionHeight;
        int boxX = drawX + drawWidth * (PacketReader.counter * -387657729) / regionWidth;
        int boxY = drawHeight + drawY - 1370150145 * DefinitionLoader.counter * drawHeight / regionHeight - boxHeight;
        int boxColor = -1996554240;

        // The view box uses a different colour while the view status is ACTIVE.
        if (client.viewStatus == Status.ACTIVE) boxColor = -1996488705;

        // Fills the box and then outlines it in the same colour. The last argument differs between
        // the two calls.
        renderCtx.fillAlpha(boxX, boxY, boxWidth, boxHeight, boxColor, 1);
        renderCtx.drawAlpha(boxX, boxY, boxWidth, boxHeight, boxColor, 0);

        if (GameState.flashCount * 1586143133 > 0)
        {
            // 172440205 is 5 × 34488041, so if t is the timer value that is compared, alpha is 5t
            // up to t = 50 and 500 - 5t above it, peaking at 250. For example, t = 60 gives 200
            // and t = 20 gives 100, so the markers pulse as the timer moves.
            int alpha;
            if (SettingsStore.flashTimer * 34488041 > 50) alpha = 500 - 172440205 * SettingsStore.flashTimer;
            else alpha = 172440205 * SettingsStore.flashTimer;

            // For each targetable entity, a 4 × 4 square is drawn centred on its scaled position
            // when its lifetime key equals lastActionSlot. Otherwise one is drawn when its
            // category equals lastActionData, a test skipped while lastActionData reads -1.
            for (EntityState ent = (EntityState) ViewportBounds.entities.first((byte) -82); null != ent; ent = (EntityState) ViewportBounds.entities.next(-697410507))
            {
                EntityDefinition def = overlayDefs.loadEntry(-1385584549 * ent.lifetime, 1702239283);
                if (TileKey.isTargetable(def, (byte) -75))
                {
                    if (-561633147 * lastActionSlot == ent.lifetime * -1385584549) renderCtx.fillRect(-2010239655 * ent.left * drawWidth / regionWidth + drawX - 2, drawHeight * (regionHeight - ent.offset * 796064397) / regionHeight + drawY - 2, 4, 4, alpha << 24 | 0xffff00, 1078420848);

                    else if (-1 != lastActionData * 1682198303 && def.categoryId * -86976963 == 1682198303 * lastActionData) renderCtx.fillRect(drawX + -2010239655 * ent.left * drawWidth / regionWidth - 2, drawY + (regionHeight - 796064397 * ent.offset) * drawHeight / regionHeight - 2, 4, 4, alpha << 24 | 0xffff00, 1764776225);
                }
            }
        }
    }

    /**
     * Returns the same font as pickFontA for every size and zoom. Within a size, the font grows
     * one step per zoom column, and each larger size starts two fonts further along.
     */
    static FontRenderer pickFontB(int size)
    {
        if (size == 0)
        {
            if (zoom == 3.0) return font11;
            if (zoom == 4.0) return font12;
            if (6.0 == zoom) return font14;
            if (zoom >= 8.0) return font17;
        } else if (size == 1)
        {
            if (zoom == 3.0) return font14;
            if (4.0 == zoom) return font17;
            if (6.0 == zoom) return font19;
            if (zoom >= 8.0) return font22;
        } else if (2 == size)
        {
            if (3.0 == zoom) return font19;
            if (4.0 == zoom) return font22;
            if (zoom == 6.0) return font26;
            if (zoom >= 8.0) return font30;
        }

        return null;
    }

    /**
     * Runs the same frame as drawMap. Each call either returns after the loading screen or does
     * the full projection, so the minimap window statics and the flash timer change only on frames
     * drawn after loading finishes.
     */
    static void drawMapB(RenderContext ctx, SampleSource view, int x, int y, int width, int height)
    {
        // The loading hook runs only while the stage reads below 100, and always before any
        // drawing in this rectangle.
        if (loadStage * 891863707 < 100) WorldObject.updateLoadingState(ctx, view, -163753125);

        ctx.setClip(x, y, x + width, y + height);

        if (loadStage * 891863707 < 100)
        {
            int barOffset = 20;
            int centerX = x + width / 2;
            int barY = height / 2 + y - 18 - barOffset;
            ctx.fillAlpha(x, y, width, height, -16777216, 0);
            ctx.drawAlpha(centerX - 152, barY, 304, 34, client.loadingBackgroundColors[-1587498073 * client.currentIndex].getRGB(), 0);
            ctx.fillAlpha(centerX - 150, barY + 2, -1619376175 * loadStage, 30, client.loadingBarColors[client.currentIndex * -1587498073].getRGB(), 0);
            TextUtil.modelsLoadedC.drawCentered(LocalizedText.table.get(BuildFlags.textSource, (byte) 21), centerX, barOffset + barY, client.loadingTextColors[-1587498073 * client.currentIndex].getRGB(), -1, (byte) -84);
            return;
        }

        // The same window maths as drawMap: the half-extents width/zoom and height/zoom around the
        // camera. At zoom 8 a 640-pixel-wide view spans 160 map units.
        int left = CameraX.value * 2015280169 - (int) (width / zoom);
        int bottom = (int) (height / zoom) + -171479177 * CameraY.value;
        int right = (int) (width / zoom) + CameraX.value * 2015280169;
        int top = CameraY.value * -171479177 - (int) (height / zoom);
        PacketReader.counter = (CameraX.value * 2015280169 - (int) (width / zoom)) * -300208129;
        DefinitionLoader.counter = -695325951 * (CameraY.value * -171479177 - (int) (height / zoom));
        MiscUtil2.counter = (int) (width * 2 / zoom) * 173053569;
        ByteDump.spareCount = 412293561 * (int) (2 * height / zoom);
        projectQuad(left + offsetX, offsetY + bottom, right + offsetX, offsetY + top, x, y, width + x, y + height + 1);

        commitFrame(ctx);

        RenderUtil.scanNearbyActors(ctx, collectNearby(ctx), 0, 0, (short) 8192);

        // The flash step here reloads the timer with a different constant from the one tickCamera
        // uses.
        if (GameState.flashCount * 1586143133 > 0)
        {
            SettingsStore.flashTimer -= -254772903;
            if (SettingsStore.flashTimer * 34488041 == 0)
            {
                GameState.flashCount -= 1190125237;
                SettingsStore.flashTimer = -800490764;
            }
        }

        if (client.displayDebugInfo)
        {
            int textX = width + x - 5;
            int textY = y + height - 8;
            ObjectSpawn.world.drawRight("Fps:" + 411440153 * client.fps, textX, textY, 16776960, -1, (byte) -82);
            textY -= 15;

            Runtime runtime = Runtime.getRuntime();
            int usedKb = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
            int color = 16776960;
            if (usedKb > 65536) color = 16711680;

            ObjectSpawn.world.drawRight("Mem:" + usedKb + "k", textX, textY, color, -1, (byte) -6);
            textY -= 15;
        }
    }

    /**
     * Same frame as drawMap. The clip is set before both branches, so neither the loading bar nor
     * the map draws outside (x, y, width, height).
     */
    static void drawMapC(RenderContext ctx, SampleSource view, int x, int y, int width, int height)
    {
        if (loadStage * 891863707 < 100) WorldObject.updateLoadingState(ctx, view, 260291897);

        ctx.setClip(x, y, x + width, y + height);

        if (loadStage * 891863707 < 100)
        {
            int barOffset = 20;
            int centerX = x + width / 2;
            int barY = height / 2 + y - 18 - barOffset;
            ctx.fillAlpha(x, y, width, height, -16777216, 0);
            ctx.drawAlpha(centerX - 152, barY, 304, 34, client.loadingBackgroundColors[-1587498073 * client.currentIndex].getRGB(), 0);
            ctx.fillAlpha(centerX - 150, barY + 2, -1619376175 * loadStage, 30, client.loadingBarColors[client.currentIndex * -1587498073].getRGB(), 0);
            TextUtil.modelsLoadedC.drawCentered(LocalizedText.table.get(BuildFlags.textSource, (byte) 69), centerX, barOffset + barY, client.loadingTextColors[-1587498073 * client.currentIndex].getRGB(), -1, (byte) -88);
            return;
        }

        // left/right and top/bottom are computed from the camera after any tickCamera movement, so
        // the frame shows the latest clamped position.
        int left = CameraX.value * 2015280169 - (int) (width / zoom);
        int bottom = (int) (height / zoom) + -171479177 * CameraY.value;
        int right = (int) (width / zoom) + CameraX.value * 2015280169;
        int top = CameraY.value * -171479177 - (int) (height / zoom);
        PacketReader.counter = (CameraX.value * 2015280169 - (int) (width / zoom)) * -300208129;
        DefinitionLoader.counter = -695325951 * (CameraY.value * -171479177 - (int) (height / zoom));
        MiscUtil2.counter = (int) (width * 2 / zoom) * 173053569;
        ByteDump.spareCount = 412293561 * (int) (2 * height / zoom);
        projectQuad(left + offsetX, offsetY + bottom, right + offsetX, offsetY + top, x, y, width + x, y + height + 1);

        commitFrame(ctx);

        RenderUtil.scanNearbyActors(ctx, collectNearby(ctx), 0, 0, (short) 8192);

        if (GameState.flashCount * 1586143133 > 0)
        {
            SettingsStore.flashTimer -= -254772903;
            if (SettingsStore.flashTimer * 34488041 == 0)
            {
                GameState.flashCount -= 1190125237;
                SettingsStore.flashTimer = -800490764;
            }
        }

        // The FPS value is client.fps read through its multiplier. The memory line is computed
        // fresh from Runtime on each frame.
        if (client.displayDebugInfo)
        {
            int textX = width + x - 5;
            int textY = y + height - 8;
            ObjectSpawn.world.drawRight("Fps:" + 411440153 * client.fps, textX, textY, 16776960, -1, (byte) -128);
            textY -= 15;

            Runtime runtime = Runtime.getRuntime();
            int usedKb = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
            int color = 16776960;
            if (usedKb > 65536) color = 16711680;

            ObjectSpawn.world.drawRight("Mem:" + usedKb + "k", textX, textY, color, -1, (byte) -19);
            textY -= 15;
        }
    }

    /**
     * Same frame as drawMap. After loading, the order is projection, commit, then actor scan, and
     * the flash step and debug text come last.
     */
    static void drawMapD(RenderContext ctx, SampleSource view, int x, int y, int width, int height)
    {
        if (loadStage * 891863707 < 100) WorldObject.updateLoadingState(ctx, view, -309455896);

        ctx.setClip(x, y, x + width, y + height);

        if (loadStage * 891863707 < 100)
        {
            int barOffset = 20;
            int centerX = x + width / 2;
            int barY = height / 2 + y - 18 - barOffset;
            ctx.fillAlpha(x, y, width, height, -16777216, 0);
            ctx.drawAlpha(centerX - 152, barY, 304, 34, client.loadingBackgroundColors[-1587498073 * client.currentIndex].getRGB(), 0);
            ctx.fillAlpha(centerX - 150, barY + 2, -1619376175 * loadStage, 30, client.loadingBarColors[client.currentIndex * -1587498073].getRGB(), 0);
            TextUtil.modelsLoadedC.drawCentered(LocalizedText.table.get(BuildFlags.textSource, (byte) 3), centerX, barOffset + barY, client.loadingTextColors[-1587498073 * client.currentIndex].getRGB(), -1, (byte) -122);
            return;
        }

        int left = CameraX.value * 2015280169 - (int) (width / zoom);
        int bottom = (int) (height / zoom) + -171479177 * CameraY.value;
        int right = (int) (width / zoom) + CameraX.value * 2015280169;
        int top = CameraY.value * -171479177 - (int) (height / zoom);
        PacketReader.counter = (CameraX.value * 2015280169 - (int) (width / zoom)) * -300208129;
        DefinitionLoader.counter = -695325951 * (CameraY.value * -171479177 - (int) (height / zoom));
        MiscUtil2.counter = (int) (width * 2 / zoom) * 173053569;
        ByteDump.spareCount = 412293561 * (int) (2 * height / zoom);
        // The screen rectangle passed here runs from (x, y) to (x + width, y + height + 1).
        projectQuad(left + offsetX, offsetY + bottom, right + offsetX, offsetY + top, x, y, width + x, y + height + 1);

        commitFrame(ctx);

        RenderUtil.scanNearbyActors(ctx, collectNearby(ctx), 0, 0, (short) 8192);

        if (GameState.flashCount * 1586143133 > 0)
        {
            SettingsStore.flashTimer -= -254772903;
            if (SettingsStore.flashTimer * 34488041 == 0)
            {
                GameState.flashCount -= 1190125237;
                SettingsStore.flashTimer = -800490764;
            }
        }

        if (client.displayDebugInfo)
        {
            int textX = width + x - 5;
            int textY = y + height - 8;
            ObjectSpawn.world.drawRight("Fps:" + 411440153 * client.fps, textX, textY, 16776960, -1, (byte) -97);
            textY -= 15;

            Runtime runtime = Runtime.getRuntime();
            int usedKb = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
            int color = 16776960;
            if (usedKb > 65536) color = 16711680;

            ObjectSpawn.world.drawRight("Mem:" + usedKb + "k", textX, textY, color, -1, (byte) -76);
            textY -= 15;
        }
    }

    /**
     * Moves the camera's y straight to a region-relative value and clamps it into the region, so y
     * = -10 ends at 0. Only the travelY reset is written here.
     */
    static void setScrollY(int y)
    {
        CameraY.value = -1307436473 * y;
        travelY = 247250039;
        travelY = 247250039;
        clampCamera();
    }

    /**
     * An entity is selectable only when its definition exists, is enabled, is visible in the
     * map context (isActive), and neither its group nor its category is listed in the hidden or
     * locked tables.
     */
    static boolean isSelectable(EntityDefinition def)
    {
        // The null test comes first, so the field reads below never see a null definition.
        if (def == null) return false;
        if (!def.enabled) return false;
        if (!def.isActive(mapContext, -1178706206)) return false;
        if (cacheA.get(500793227 * def.reserved) != null) return false;
        if (cacheB.get(-86976963 * def.categoryId) != null) return false;
        return true;
    }

    /**
     * Works out the screen extent of an entity's area, icon and label. Only if that extent
     * overlaps the screen does it draw them and record a hover box. It returns false when the
     * entity was drawn and true when the whole extent is off screen. someX and someY shift only
     * the label's part of the extent.
     */
    static boolean placeEntity(RenderContext ctx, EntityState entity, EntityDefinition def, int someX, int someY)
    {
        // The bounds start inverted so any part can widen them. With no bounds array, no icon and
        // no label they stay inverted, the overlap test fails and the method returns true.
        int pixelX0 = Integer.MAX_VALUE;
        int pixelX1 = Integer.MIN_VALUE;
        int pixelY0 = Integer.MAX_VALUE;
        int pixelY1 = Integer.MIN_VALUE;
        if (def.boundsArray != null)
        {
            // Map to screen is screenMin + (map - view0) × screenSpan / viewSpan. Y is taken from
            // screenMaxY because map y grows upward, so def.minY gives the lower screen edge
            // pixelY1 and def.maxY the upper edge pixelY0. Example: view 0 to 400 on screen 0 to
            // 800, with entity x 100 and minX -10, gives pixelX0 = 180.
            pixelX0 = screenMinX + (-2010239655 * entity.left + def.minX * -1522548207 - viewX0) * (screenMaxX - screenMinX) / (viewX1 - viewX0);
            pixelX1 = screenMinX + (def.maxX * -799439933 + entity.left * -2010239655 - viewX0) * (screenMaxX - screenMinX) / (viewX1 - viewX0);
            pixelY1 = screenMaxY - (entity.offset * 796064397 + -517918235 * def.minY - viewY0) * (screenMaxY - screenMinY) / (viewY1 - viewY0);
            pixelY0 = screenMaxY - (screenMaxY - screenMinY) * (796064397 * entity.offset + def.maxY * 1368308007 - viewY0) / (viewY1 - viewY0);
        }

        CacheEntry icon = null;
        int portraitX0 = 0;
        int portraitX1 = 0;
        int portraitY0 = 0;
        int portraitY1 = 0;

        // An icon exists only when the default model id is set. An entity that tickCamera has
        // flagged as hovered uses the alternate model if it has one.
        if (-1 != def.defaultModelId * 1957934599)
        {
            if (entity.flagged && -1 != 385985391 * def.alternateModelId) icon = def.getModel(ctx, true, -937102751);
            else icon = def.getModel(ctx, false, -1589968560);

            if (null != icon)
            {
                // (w + 1) >> 1 rounds half the size up, so the box covers odd-sized icons: width 9
                // gives 5 on each side. entity.weight and entity.extra serve as the entity's
                // screen x and y.
                portraitX0 = entity.weight * -1957501653 - (icon.getWidth() + 1 >> 1);
                if (portraitX0 < pixelX0) pixelX0 = portraitX0;

                portraitX1 = -1957501653 * entity.weight + (icon.getWidth() + 1 >> 1);
                if (portraitX1 > pixelX1) pixelX1 = portraitX1;

                portraitY0 = -457485635 * entity.extra - (icon.getHeight() + 1 >> 1);
                if (portraitY0 < pixelY0) pixelY0 = portraitY0;

                portraitY1 = -457485635 * entity.extra + (icon.getHeight() + 1 >> 1);
                if (portraitY1 > pixelY1) pixelY1 = portraitY1;
            }
        }

        FontRenderer labelFont = null;
        int lineCount = 0;
        int labelX = 0;
        int labelY = 0;
        int labelW = 0;
        int nameX0 = 0;
        int nameX1 = 0;
        int nameY0 = 0;
        int nameY1 = 0;

        if (null != def.label)
        {
            // A null font, from a zoom between levels or a font not yet built, leaves the label
            // out of both the drawing and the extent.
            labelFont = pickFontA(-770868255 * def.fontSize);

            if (labelFont != null)
            {
                lineCount = TextUtil.modelsLoadedA.wrapLinesTrimmed(def.label, null, tooltipLines, null, (byte) -46);

                // The label anchor is the entity's screen position plus the definition's offsets
                // scaled like map units. The y offset is subtracted, so a positive value lifts the
                // label.
                labelX = -1647384549 * def.colorA * (screenMaxX - screenMinX) / (viewX1 - viewX0) + -1957501653 * entity.weight;
                int anchorY = -457485635 * entity.extra - (screenMaxY - screenMinY) * (1165019125 * def.colorB) / (viewY1 - viewY0);

                // Without an icon, the text block is centred on the anchor using half of lines ×
                // ascent. With an icon, the block sits wholly above it, ending half an icon height
                // above the anchor. Example: icon height 20, line height 12 and two lines give
                // labelY = anchorY - 34.
                if (icon == null) labelY = anchorY - labelFont.getAscent() * lineCount / 2;
                else labelY = anchorY - ((icon.getHeight() >> 1) + labelFont.lineHeight() * lineCount);

                for (int line = 0; line < lineCount; line++)
                {
                    String text = tooltipLines[line];
                    // every line but the last carries a 4-character break suffix
                    if (line < lineCount - 1) text = text.substring(0, text.length() - 4);

                    // labelW ends as the widest row measured without its suffix, and is used both
                    // to centre the box and to size the hover rectangle.
                    int textWidth = labelFont.stringWidth(text);
                    if (textWidth > labelW) labelW = textWidth;
                }

                // The label box is centred on labelX, labelW wide and lineCount × lineHeight tall
                // from labelY, each edge shifted by someX or someY.
                nameX0 = someX + (labelX - labelW / 2);
                if (nameX0 < pixelX0) pixelX0 = nameX0;

                nameX1 = labelW / 2 + labelX + someX;
                if (nameX1 > pixelX1) pixelX1 = nameX1;

                nameY0 = someY + labelY;
                if (nameY0 < pixelY0) pixelY0 = nameY0;

                nameY1 = labelY + lineCount * labelFont.lineHeight() + someY;
                if (nameY1 > pixelY1) pixelY1 = nameY1;
            }
        }

        // Inclusive overlap test: one pixel of shared edge is enough to draw.
        if (pixelX1 >= screenMinX && pixelX0 <= screenMaxX && pixelY1 >= screenMinY && pixelY0 <= screenMaxY)
        {
            // The area shape is drawn before the icon and the label.
            drawPolyEntity(ctx, entity, def);

            if (null != icon)
            {
                // The rings show while flashCount is positive and either the entity key or the
                // category matches. A key that reads -1 never matches.
                if (1586143133 * GameState.flashCount > 0 && (-1 != lastActionSlot * -561633147 && -561633147 * lastActionSlot == -1385584549 * entity.lifetime || -1 != lastActionData * 1682198303 && lastActionData * 1682198303 == -86976963 * def.categoryId))
                {
                    int alpha;
                    // 68976082 is 2 × 34488041, so alpha is 2t up to t = 50 and 200 - 2t above it,
                    // peaking at 100; t = 75 gives 50. The five circles use radius r+7, r+5, r+3,
                    // r+1 and r, where r is half the sprite width, and together form a thick
                    // pulsing ring.
                    if (SettingsStore.flashTimer * 34488041 > 50) alpha = 200 - 68976082 * SettingsStore.flashTimer;
                    else alpha = 68976082 * SettingsStore.flashTimer;

                    int highlightColor = alpha << 24 | 0xffff00;
                    ctx.drawCircle(-1957501653 * entity.weight, -457485635 * entity.extra, icon.getSpriteWidth() / 2 + 7, highlightColor, -1395008363);
                    ctx.drawCircle(-1957501653 * entity.weight, -457485635 * entity.extra, icon.getSpriteWidth() / 2 + 5, highlightColor, -1629352540);
                    ctx.drawCircle(-1957501653 * entity.weight, entity.extra * -457485635, icon.getSpriteWidth() / 2 + 3, highlightColor, -1289877179);
                    ctx.drawCircle(-1957501653 * entity.weight, -457485635 * entity.extra, icon.getSpriteWidth() / 2 + 1, highlightColor, -1386132788);
                    ctx.drawCircle(-1957501653 * entity.weight, entity.extra * -457485635, icon.getSpriteWidth() / 2, highlightColor, -1751731347);
                }

                // The icon is centred on the entity's screen position using floor halves, so it
                // can sit one pixel off the rounded-up extent above.
                icon.draw(-1957501653 * entity.weight - (icon.getWidth() >> 1), entity.extra * -457485635 - (icon.getHeight() >> 1));
            }

            // The label is drawn only when a font was found; drawLabel gets the measured rows,
            // position and width.
            if (null != def.label && null != labelFont) MenuRenderer.drawLabel(ctx, entity, def, lineCount, labelX, labelY, labelW, labelFont, 1830323725);

            // A hover box is recorded whenever there is a model id or a label, even if the icon
            // failed to load, and any unset part keeps 0 coordinates. These are screen
            // coordinates, the same space tickCamera passes to contains.
            if (1957934599 * def.defaultModelId != -1 || null != def.label)
            {
                MenuEntry menuEntry = new MenuEntry(entity);
                menuEntry.iconLeft = portraitX0 * 48438683;
                menuEntry.iconRight = 346197951 * portraitX1;
                menuEntry.iconTop = 384434721 * portraitY0;
                menuEntry.iconBottom = 1371011283 * portraitY1;
                menuEntry.labelLeft = 584998731 * nameX0;
                menuEntry.labelRight = nameX1 * -212871385;
                menuEntry.labelTop = nameY0 * 1468317561;
                menuEntry.labelBottom = nameY1 * 1362118221;
                SceneTile.menuEntries.add(menuEntry, (byte) -103);
            }

            // false tells the caller the entity was drawn. true, below, means it lies wholly off
            // screen.
            return false;
        }

        return true;
    }

    /**
     * Draws an entity's icon pinned to the screen edge, rotated toward the entity's real position,
     * with its label beside it, and records a hover box. Nothing happens when getModelChecked
     * returns null. Rows are measured and drawn with font14 whatever the zoom.
     */
    static void drawTextLabel(RenderContext ctx, EntityState entry, EntityDefinition def)
    {
        CacheEntry obj = def.getModelChecked(ctx, -1621823186);

        if (obj == null) return;

        // iconSize is the larger side of the sprite, so the pinned square fits either orientation.
        int iconSize = obj.getSpriteWidth();
        if (obj.getSpriteHeight() > iconSize) iconSize = obj.getSpriteHeight();

        int namePivotX = 10;
        int labelX = -1957501653 * entry.weight;
        int labelY = entry.extra * -457485635;
        int labelRows = 0;
        int labelWidth = 0;
        int labelHeight = 0;

        if (null != def.label)
        {
            labelRows = TextUtil.modelsLoadedA.wrapLinesTrimmed(def.label, null, tooltipLines, null, (byte) 11);

            for (int i = 0; i < labelRows; i++)
            {
                String line = tooltipLines[i];
                if (i < labelRows - 1) line = line.substring(0, line.length() - 4);

                int lineWidth = font14.stringWidth(line);
                if (lineWidth > labelWidth) labelWidth = lineWidth;
            }

            // labelHeight adds half an ascent below the rows and is used only when the icon is
            // pinned to the bottom edge.
            labelHeight = font14.lineHeight() * labelRows + font14.getAscent() / 2;
        }

        int namePivotX1 = iconSize / 2 + entry.weight * -1957501653;
        int clampedScreenPivotY = entry.extra * -457485635;

        // keep the icon and its label inside the visible area
        if (labelX < iconSize + screenMinX)
        {
            labelX = screenMinX;
            namePivotX1 = namePivotX + (iconSize / 2 + screenMinX) + labelWidth / 2 + 5;
        }

        else if (labelX > screenMaxX - iconSize)
        {
            labelX = screenMaxX - iconSize;
            namePivotX1 = screenMaxX - iconSize / 2 - namePivotX - labelWidth / 2 - 5;
        }

        // At the top edge the label starts 10 + iconSize/2 below screenMinY. At the bottom it is
        // raised by iconSize/2 + 10 + labelHeight, so the rows stay on screen.
        if (labelY < screenMinY + iconSize)
        {
            labelY = screenMinY;
            clampedScreenPivotY = iconSize / 2 + (screenMinY + namePivotX);
        }

        else if (labelY > screenMaxY - iconSize)
        {
            labelY = screenMaxY - iconSize;
            clampedScreenPivotY = screenMaxY - iconSize / 2 - namePivotX - labelHeight;
        }

        // The angle is atan2 of the offset from the entity to the pinned spot, scaled so that π
        // becomes 32767 and masked to 16 bits, so negative angles wrap. For example, -π/2 gives
        // -16383 & 0xffff = 49153.
        obj.drawRotated(labelX + iconSize / 2.0F, iconSize / 2.0F + labelY, 4096, (int) (Math.atan2(labelX - -1957501653 * entry.weight, labelY - -457485635 * entry.extra) / 3.141592653589793 * 32767.0) & 0xffff);
        // The value -2 fills every label-box edge when there is no label.
        int copyNameLeft1 = -2;
        int copyNameTop1 = -2;
        int copyNameRight1 = -2;
        int copyNameBottom1 = -2;

        if (def.label != null)
        {
            // The box is padded 5 pixels on each side and 3 pixels below the rows. The fill and
            // the outline are each drawn only when their colour value is not zero.
            copyNameLeft1 = namePivotX1 - labelWidth / 2 - 5;
            copyNameTop1 = clampedScreenPivotY;
            copyNameRight1 = copyNameLeft1 + labelWidth + 10;
            copyNameBottom1 = copyNameTop1 + font14.lineHeight() * labelRows + 3;

            if (1363446705 * def.offsetU != 0) ctx.fillRect(copyNameLeft1, copyNameTop1, copyNameRight1 - copyNameLeft1, copyNameBottom1 - copyNameTop1, def.offsetU * 1363446705, 457256470);

            if (0 != def.offsetV * 1983306151) ctx.drawRect(copyNameLeft1, copyNameTop1, copyNameRight1 - copyNameLeft1, copyNameBottom1 - copyNameTop1, 1983306151 * def.offsetV, 1624184203);

            for (int i = 0; i < labelRows; i++)
            {
                String line = tooltipLines[i];
                if (i < labelRows - 1) line = line.substring(0, line.length() - 4);

                // Rows go downward from the pinned top, one font14 line height apart, and
                // def.rotation supplies the text colour argument.
                font14.drawString(ctx, line, namePivotX1, clampedScreenPivotY, -1393440815 * def.rotation, true);
                clampedScreenPivotY += font14.lineHeight();
            }
        }

        if (-1 != def.defaultModelId * 1957934599 || def.label != null)
        {
            MenuEntry menuEntry = new MenuEntry(entry);

            // The icon's hover box is labelX/labelY ± half of iconSize.
            int boxSize = iconSize >> 1;
            menuEntry.iconLeft = (labelX - boxSize) * 48438683;
            menuEntry.iconRight = 346197951 * (labelX + boxSize);
            menuEntry.iconTop = (labelY - boxSize) * 384434721;
            menuEntry.iconBottom = (labelY + boxSize) * 1371011283;

            menuEntry.labelLeft = copyNameLeft1 * 584998731;
            menuEntry.labelRight = copyNameRight1 * -212871385;
            menuEntry.labelTop = copyNameTop1 * 1468317561;
            menuEntry.labelBottom = copyNameBottom1 * 1362118221;

            SceneTile.menuEntries.add(menuEntry, (byte) -127);
        }
    }

    /**
     * Same placement, drawing and hover-box logic as placeEntity, and it also picks its font
     * through pickFontA. Callers get false when anything was drawn and true when the entity lies
     * off screen.
     */
    static boolean placeEntityB(RenderContext ctx, EntityState entity, EntityDefinition def, int someX, int someY)
    {
        int pixelX0 = Integer.MAX_VALUE;
        int pixelX1 = Integer.MIN_VALUE;
        int pixelY0 = Integer.MAX_VALUE;
        int pixelY1 = Integer.MIN_VALUE;
        if (def.boundsArray != null)
        {
            pixelX0 = screenMinX + (-2010239655 * entity.left + def.minX * -1522548207 - viewX0) * (screenMaxX - screenMinX) / (viewX1 - viewX0);
            pixelX1 = screenMinX + (def.maxX * -799439933 + entity.left * -2010239655 - viewX0) * (screenMaxX - screenMinX) / (viewX1 - viewX0);
            pixelY1 = screenMaxY - (entity.offset * 796064397 + -517918235 * def.minY - viewY0) * (screenMaxY - screenMinY) / (viewY1 - viewY0);
            pixelY0 = screenMaxY - (screenMaxY - screenMinY) * (796064397 * entity.offset + def.maxY * 1368308007 - viewY0) / (viewY1 - viewY0);
        }

        CacheEntry icon = null;
        int portraitX0 = 0;
        int portraitX1 = 0;
        int portraitY0 = 0;
        int portraitY1 = 0;

        if (-1 != def.defaultModelId * 1957934599)
        {
            // A flagged entity uses the alternate model when one is set. The icon's half-size,
            // rounded up, then widens the extent around the screen position.
            if (entity.flagged && -1 != 385985391 * def.alternateModelId) icon = def.getModel(ctx, true, -1290185550);
            else icon = def.getModel(ctx, false, -1627597231);

            if (null != icon)
            {
                portraitX0 = entity.weight * -1957501653 - (icon.getWidth() + 1 >> 1);
                if (portraitX0 < pixelX0) pixelX0 = portraitX0;

                portraitX1 = -1957501653 * entity.weight + (icon.getWidth() + 1 >> 1);
                if (portraitX1 > pixelX1) pixelX1 = portraitX1;

                portraitY0 = -457485635 * entity.extra - (icon.getHeight() + 1 >> 1);
                if (portraitY0 < pixelY0) pixelY0 = portraitY0;

                portraitY1 = -457485635 * entity.extra + (icon.getHeight() + 1 >> 1);
                if (portraitY1 > pixelY1) pixelY1 = portraitY1;
            }
        }

        FontRenderer labelFont = null;
        int lineCount = 0;
        int labelX = 0;
        int labelY = 0;
        int labelW = 0;
        int nameX0 = 0;
        int nameX1 = 0;
        int nameY0 = 0;
        int nameY1 = 0;

        if (null != def.label)
        {
            labelFont = pickFontA(-770868255 * def.fontSize);

            if (labelFont != null)
            {
                lineCount = TextUtil.modelsLoadedA.wrapLinesTrimmed(def.label, null, tooltipLines, null, (byte) -1);

                labelX = -1647384549 * def.colorA * (screenMaxX - screenMinX) / (viewX1 - viewX0) + -1957501653 * entity.weight;
                int anchorY = -457485635 * entity.extra - (screenMaxY - screenMinY) * (1165019125 * def.colorB) / (viewY1 - viewY0);

                if (icon == null) labelY = anchorY - labelFont.getAscent() * lineCount / 2;
                else labelY = anchorY - ((icon.getHeight() >> 1) + labelFont.lineHeight() * lineCount);

                for (int line = 0; line < lineCount; line++)
                {
                    String text = tooltipLines[line];
                    if (line < lineCount - 1) text = text.substring(0, text.length() - 4);

                    int textWidth = labelFont.stringWidth(text);
                    if (textWidth > labelW) labelW = textWidth;
                }

                nameX0 = someX + (labelX - labelW / 2);
                if (nameX0 < pixelX0) pixelX0 = nameX0;

                nameX1 = labelW / 2 + labelX + someX;
                if (nameX1 > pixelX1) pixelX1 = nameX1;

                nameY0 = someY + labelY;
                if (nameY0 < pixelY0) pixelY0 = nameY0;

                nameY1 = labelY + lineCount * labelFont.lineHeight() + someY;
                if (nameY1 > pixelY1) pixelY1 = nameY1;
            }
        }

        // Everything below runs only for entities whose combined extent touches the screen, so
        // off-screen entities add no hover box.
        if (pixelX1 >= screenMinX && pixelX0 <= screenMaxX && pixelY1 >= screenMinY && pixelY0 <= screenMaxY)
        {
            drawPolyEntity(ctx, entity, def);

            if (null != icon)
            {
                if (1586143133 * GameState.flashCount > 0 && (-1 != lastActionSlot * -561633147 && -561633147 * lastActionSlot == -1385584549 * entity.lifetime || -1 != lastActionData * 1682198303 && lastActionData * 1682198303 == -86976963 * def.categoryId))
                {
                    int alpha;
                    if (SettingsStore.flashTimer * 34488041 > 50) alpha = 200 - 68976082 * SettingsStore.flashTimer;
                    else alpha = 68976082 * SettingsStore.flashTimer;

                    int highlightColor = alpha << 24 | 0xffff00;
                    ctx.drawCircle(-1957501653 * entity.weight, -457485635 * entity.extra, icon.getSpriteWidth() / 2 + 7, highlightColor, -1371638677);
                    ctx.drawCircle(-1957501653 * entity.weight, -457485635 * entity.extra, icon.getSpriteWidth() / 2 + 5, highlightColor, -1260021757);
                    ctx.drawCircle(-1957501653 * entity.weight, entity.extra * -457485635, icon.getSpriteWidth() / 2 + 3, highlightColor, -1283498573);
                    ctx.drawCircle(-1957501653 * entity.weight, -457485635 * entity.extra, icon.getSpriteWidth() / 2 + 1, highlightColor, -1800720508);
                    ctx.drawCircle(-1957501653 * entity.weight, entity.extra * -457485635, icon.getSpriteWidth() / 2, highlightColor, -1634726160);
                }

                icon.draw(-1957501653 * entity.weight - (icon.getWidth() >> 1), entity.extra * -457485635 - (icon.getHeight() >> 1));
            }

            if (null != def.label && null != labelFont) MenuRenderer.drawLabel(ctx, entity, def, lineCount, labelX, labelY, labelW, labelFont, 1830323725);

            if (1957934599 * def.defaultModelId != -1 || null != def.label)
            {
                MenuEntry menuEntry = new MenuEntry(entity);
                menuEntry.iconLeft = portraitX0 * 48438683;
                menuEntry.iconRight = 346197951 * portraitX1;
                menuEntry.iconTop = 384434721 * portraitY0;
                menuEntry.iconBottom = 1371011283 * portraitY1;
                menuEntry.labelLeft = 584998731 * nameX0;
                menuEntry.labelRight = nameX1 * -212871385;
                menuEntry.labelTop = nameY0 * 1468317561;
                menuEntry.labelBottom = nameY1 * 1362118221;
                SceneTile.menuEntries.add(menuEntry, (byte) -41);
            }

            return false;
        }

        return true;
    }

    /**
     * Undoes queueLoad's option change. It resets client state, and if savedOption is positive it
     * sends that value through sendCommand. If the panel's flagged value then differs from it,
     * levels 1 to 3 each send their AppContext message and any other value sends nothing.
     */
    static void setFocusKeyA()
    {
        LoadingScreen.resetClientState(false, (byte) -63);
        // >= 0 together with != 0 means strictly positive, so 0 and negative saved values only
        // reset client state.
        if (-1393275037 * savedOption >= 0 && savedOption * -1393275037 != 0)
        {
            ComponentType.sendCommand(-1393275037 * savedOption, false, (byte) 2);
            if (ClientRuntime.sessionManager.optionSubPanel.getFlaggedValue((short) 13169) != -1393275037 * savedOption)
            {
                switch (-1393275037 * savedOption)
                {
                    case 1:
                        MessageSender.send(AppContext.levelOne, -1108799122);
                        break;
                    case 2:
                        MessageSender.send(AppContext.levelTwo, -2082277161);
                        break;
                    case 3:
                        MessageSender.send(AppContext.levelThree, -1025280003);
                        break;
                    default:
                        break;
                }
            }

            // Writing back the initial constant makes a second call do nothing beyond the client
            // reset.
            savedOption = -604482123;
        }
    }

    /**
     * Same edge-pinned icon and label as drawTextLabel. When the entity is well inside the screen,
     * no clamp applies and the icon is drawn at its own position with an angle from a zero offset.
     */
    static void drawTextLabelB(RenderContext ctx, EntityState entry, EntityDefinition def)
    {
        CacheEntry obj = def.getModelChecked(ctx, -1948665103);

        if (obj == null) return;

        int iconSize = obj.getSpriteWidth();
        if (obj.getSpriteHeight() > iconSize) iconSize = obj.getSpriteHeight();

        int namePivotX = 10;
        int labelX = -1957501653 * entry.weight;
        int labelY = entry.extra * -457485635;
        int labelRows = 0;
        int labelWidth = 0;
        int labelHeight = 0;

        if (null != def.label)
        {
            labelRows = TextUtil.modelsLoadedA.wrapLinesTrimmed(def.label, null, tooltipLines, null, (byte) 115);

            for (int i = 0; i < labelRows; i++)
            {
                String line = tooltipLines[i];
                if (i < labelRows - 1) line = line.substring(0, line.length() - 4);

                int lineWidth = font14.stringWidth(line);
                if (lineWidth > labelWidth) labelWidth = lineWidth;
            }

            labelHeight = font14.lineHeight() * labelRows + font14.getAscent() / 2;
        }

        int namePivotX1 = iconSize / 2 + entry.weight * -1957501653;
        int clampedScreenPivotY = entry.extra * -457485635;

        // The horizontal pin applies whenever the icon would come within iconSize of either edge,
        // not only when it lies beyond it.
        if (labelX < iconSize + screenMinX)
        {
            labelX = screenMinX;
            namePivotX1 = namePivotX + (iconSize / 2 + screenMinX) + labelWidth / 2 + 5;
        }

        else if (labelX > screenMaxX - iconSize)
        {
            labelX = screenMaxX - iconSize;
            namePivotX1 = screenMaxX - iconSize / 2 - namePivotX - labelWidth / 2 - 5;
        }

        if (labelY < screenMinY + iconSize)
        {
            labelY = screenMinY;
            clampedScreenPivotY = iconSize / 2 + (screenMinY + namePivotX);
        }

        else if (labelY > screenMaxY - iconSize)
        {
            labelY = screenMaxY - iconSize;
            clampedScreenPivotY = screenMaxY - iconSize / 2 - namePivotX - labelHeight;
        }

        obj.drawRotated(labelX + iconSize / 2.0F, iconSize / 2.0F + labelY, 4096, (int) (Math.atan2(labelX - -1957501653 * entry.weight, labelY - -457485635 * entry.extra) / 3.141592653589793 * 32767.0) & 0xffff);
        int copyNameLeft1 = -2;
        int copyNameTop1 = -2;
        int copyNameRight1 = -2;
        int copyNameBottom1 = -2;

        if (def.label != null)
        {
            copyNameLeft1 = namePivotX1 - labelWidth / 2 - 5;
            copyNameTop1 = clampedScreenPivotY;
            copyNameRight1 = copyNameLeft1 + labelWidth + 10;
            copyNameBottom1 = copyNameTop1 + font14.lineHeight() * labelRows + 3;

            if (1363446705 * def.offsetU != 0) ctx.fillRect(copyNameLeft1, copyNameTop1, copyNameRight1 - copyNameLeft1, copyNameBottom1 - copyNameTop1, def.offsetU * 1363446705, 1123205273);

            if (0 != def.offsetV * 1983306151) ctx.drawRect(copyNameLeft1, copyNameTop1, copyNameRight1 - copyNameLeft1, copyNameBottom1 - copyNameTop1, 1983306151 * def.offsetV, 1713772946);

            for (int i = 0; i < labelRows; i++)
            {
                String line = tooltipLines[i];
                if (i < labelRows - 1) line = line.substring(0, line.length() - 4);

                font14.drawString(ctx, line, namePivotX1, clampedScreenPivotY, -1393440815 * def.rotation, true);
                clampedScreenPivotY += font14.lineHeight();
            }
        }

        if (-1 != def.defaultModelId * 1957934599 || def.label != null)
        {
            MenuEntry menuEntry = new MenuEntry(entry);

            int boxSize = iconSize >> 1;
            menuEntry.iconLeft = (labelX - boxSize) * 48438683;
            menuEntry.iconRight = 346197951 * (labelX + boxSize);
            menuEntry.iconTop = (labelY - boxSize) * 384434721;
            menuEntry.iconBottom = (labelY + boxSize) * 1371011283;

            menuEntry.labelLeft = copyNameLeft1 * 584998731;
            menuEntry.labelRight = copyNameRight1 * -212871385;
            menuEntry.labelTop = copyNameTop1 * 1468317561;
            menuEntry.labelBottom = copyNameBottom1 * 1362118221;

            SceneTile.menuEntries.add(menuEntry, (byte) -47);
        }
    }

    static FontRenderer pickFontC(int size)
    {
        if (size == 0)
        {
            if (zoom == 3.0) return font11;
            if (zoom == 4.0) return font12;
            if (6.0 == zoom) return font14;
            if (zoom >= 8.0) return font17;
        } else if (size == 1)
        {
            if (zoom == 3.0) return font14;
            if (4.0 == zoom) return font17;
            if (6.0 == zoom) return font19;
            if (zoom >= 8.0) return font22;
        } else if (2 == size)
        {
            if (3.0 == zoom) return font19;
            if (4.0 == zoom) return font22;
            if (zoom == 6.0) return font26;
            if (zoom >= 8.0) return font30;
        }

        return null;
    }

    /**
     * Advances the region load by one step per call, driven by loadStage. It first waits for the
     * area's archive group, then at 10 sets the bounds, camera and zoom, at 20 loads area data, at
     * 60 loads static elements, from 70 builds one font per call, and ends by building font30.
     * currentArea must be set before the first call.
     */
    static final void loadStageUpdate(RenderContext renderCtx, SampleSource view)
    {
        // With no area there is nothing to load, and loadStage is left unchanged.
        if (null == currentArea) return;
        Clock.nextMonotonicTime(315267724);
        Clock.nextMonotonicTime(406288923);
        if (891863707 * loadStage < 10)
        {
            // While the group is still downloading, loadStage comes from its completion divided by
            // 10 with integer division, so 57 gives 5, and the call returns to try again later.
            if (!archive.isGroupLoadedByName(currentArea.name, (byte) -1))
            {
                loadStage = client.sceneArchive.getGroupCompletion(currentArea.name, 229269931) / 10 * -1350544493;
                return;
            }

            MapLoader.flushCaches(-1048760628);
            // No return follows, so this call goes on to the stage tests below.
            loadStage = -620543042;
        }

        if (10 == 891863707 * loadStage)
        {
            // The bounds are rounded out to whole 64-unit blocks: the minimum is rounded down, and
            // the maximum is rounded down with one block added. With read values minX 100 and maxX
            // 300, offsetX is 64 and regionWidth is 256 - 64 + 64 = 256, covering 64 to 319.
            offsetX = -794706791 * currentArea.minX >> 6 << 6;
            offsetY = 1941175577 * currentArea.minY >> 6 << 6;
            regionWidth = (292466465 * currentArea.maxX >> 6 << 6) - offsetX + 64;
            regionHeight = (currentArea.maxY * 1986266369 >> 6 << 6) - offsetY + 64;
            int[] coords = new int[3];
            int localX = -1;
            int localY = -1;
            // The player's tile is the position divided by 512, floored, plus the world view's
            // base. When applyAt maps it, coords[1] and coords[2] hold the result. Otherwise
            // localX/localY stay -1 and the range test below fails.
            Position position = Player.localPlayer.getTransform().position;
            TileCoord base = client.worldView.getBase(2084175885);

            if (currentArea.applyAt(Player.localPlayer.plane, -922054931 * base.localX + ((int) position.x >> 9), 1064945547 * base.localY + ((int) position.z >> 9), coords, (byte) -116))
            {
                localX = coords[1] - offsetX;
                localY = coords[2] - offsetY;
            }

            // Start position, in order of choice: the player, unless labelFlag is set or the
            // player is outside the region; then the queued tile, if one is set; otherwise the
            // area's default.
            if (!labelFlag && localX >= 0 && localX < regionWidth && localY >= 0 && localY < regionHeight)
            {
                // (int)(random × 10) - 5 gives -5 to 4 on each axis, so the opening view is offset
                // slightly from the player.
                int jitteredX = localX + ((int) (Math.random() * 10.0) - 5);
                int jitteredY = localY + ((int) (Math.random() * 10.0) - 5);
                CameraX.value = 1089904665 * jitteredX;
                CameraY.value = -1307436473 * jitteredY;
            }

            else if (1204786479 * offsetXTile != -1 && -811515315 * offsetYTile != -1)
            {
                currentArea.applyFlagged(1204786479 * offsetXTile, offsetYTile * -811515315, coords, 1754353920);
                if (null != coords)
                {
                    CameraX.value = 1089904665 * (coords[1] - offsetX);
                    CameraY.value = -1307436473 * (coords[2] - offsetY);
                }

                // The queued tile and labelFlag are used up here, so the next load falls back to
                // the player.
                offsetYTile = -1714800261;
                offsetXTile = 23735857;
                labelFlag = false;
            }

            else
            {
                // width (the default position) is read as two 14-bit fields: bits 14..27 hold x and bits 0..13
                // hold y. For example, 0x1002805 splits into x 0x400 and y 0x805.
                currentArea.applyFlagged(currentArea.width * -446971917 >> 14 & 0x3fff, -446971917 * currentArea.width & 0x3fff, coords, 1997909799);
                CameraX.value = (coords[1] - offsetX) * 1089904665;
                CameraY.value = (coords[2] - offsetY) * -1307436473;
            }

            // Maps priority to zoom: 37 to 3, 50 to 4, 75 to 6, 100 to 8, 200 to 16, and anything
            // else to 8. Zoom and targetZoom are set equal so no animation starts. These are the
            // same pairs that setZoomLevel and getZoomLevel use.
            if (37 == 1370747467 * currentArea.priority)
            {
                zoom = 3.0F;
                targetZoom = 3.0F;
            }

            else if (1370747467 * currentArea.priority == 50)
            {
                zoom = 4.0F;
                targetZoom = 4.0F;
            }

            else if (1370747467 * currentArea.priority == 75)
            {
                zoom = 6.0F;
                targetZoom = 6.0F;
            }

            else if (100 == 1370747467 * currentArea.priority)
            {
                zoom = 8.0F;
                targetZoom = 8.0F;
            }

            else if (200 == currentArea.priority * 1370747467)
            {
                zoom = 16.0F;
                targetZoom = 16.0F;
            }

            else
            {
                zoom = 8.0F;
                targetZoom = 8.0F;
            }

            // halfZoom is zoom truncated and halved: 3 gives 1, 6 gives 3 and 16 gives 8.
            // viewMatrix is rebuilt from it here and in tickCamera whenever zoom changes.
            halfZoom = (int) zoom >> 1;
            viewMatrix = CameraMath.scaleFor(halfZoom, (byte) 48);
            // The clamp comes after the bounds are set, since the camera was just set from area
            // data. menuEntries is replaced with a new empty queue, so no hover box from the
            // previous region remains.
            clampCamera();
            allocateTiles();
            SceneTile.menuEntries = new NodeQueue();
            // Each load nudges shakeX by -2..+2, clamped to [-8, 8], and shakeY by -2..+2,
            // clamped to [-16, 16]. The accumulated offset therefore stays bounded across many
            // loads.
            shakeX += (int) (Math.random() * 5.0) - 2;
            if (shakeX < -8) shakeX = -8;
            if (shakeX > 8) shakeX = 8;
            shakeY += (int) (Math.random() * 5.0) - 2;
            if (shakeY < -16) shakeY = -16;
            if (shakeY > 16) shakeY = 16;
            // shakeX keeps only its top bits before scaling up. For example, shakeX 5 becomes 1
            // << 10 = 1024, and shakeY 5 becomes 2.
            BaseScene.fillMinimapPalette(view, shakeX >> 2 << 10, shakeY >> 1);
            // Definition, sprite and object caches are set up with fixed sizes before stage 20
            // loads area data.
            overlayDefs.reinit(1024, 256, 2025052281);
            spriteLoader.allocateCaches(256, 256, (byte) 92);
            objectDefs.createPrimaryCache(4096, 673581927);
            ArchiveIndex3.sharedCache.resetSized(256, 1045362026);
            // Each step stores its next stage and returns, so a call does one step and progress
            // can be drawn between calls.
            loadStage = -1241086084;
            return;
        }

        if (loadStage * 891863707 == 20)
        {
            // updateEntities is called before and after loadAreaData, which uses the shakeX/shakeY
            // chosen at stage 10.
            EntityUpdater2.updateEntities(true, (byte) -63);
            loadAreaData(renderCtx, shakeX, shakeY);
            loadStage = 571709044;
            EntityUpdater2.updateEntities(true, (byte) -27);
            TimedState.resetState(-1033641450);
            return;
        }

        if (60 == 891863707 * loadStage)
        {
            // Static elements are optional. If a group named area + "_staticelements" exists, this
            // step returns unchanged each call until the group has loaded. Without one, spawns is
            // an empty FrameSet(0). registerSpawns runs in both cases.
            if (archive.hasGroupName(currentArea.name + "_staticelements", (byte) 66))
            {
                if (!archive.isGroupLoadedByName(currentArea.name + "_staticelements", (byte) -1)) return;
                spawns = FrameSet.load(archive, currentArea.name + "_staticelements", client.staticFlags);
            }

            else spawns = new FrameSet(0);

            registerSpawns();

            loadStage = -48833998;
            EntityUpdater2.updateEntities(true, (byte) -106);
            TimedState.resetState(2120415203);
            return;
        }

        if (loadStage * 891863707 == 70)
        {
            // Each font step builds one size, from 11 at stage 70 to 26 at stage 88, and returns.
            // Until its step runs, the matching field is null and pickFont returns null for it.
            font11 = new FontRenderer(renderCtx, 11, true, AudioResampler.canvas);
            loadStage = 194499819;
            EntityUpdater2.updateEntities(true, (byte) -122);
            TimedState.resetState(1987062765);
            return;
        }

        if (891863707 * loadStage == 73)
        {
            font12 = new FontRenderer(renderCtx, 12, true, AudioResampler.canvas);
            loadStage = 437833636;
            EntityUpdater2.updateEntities(true, (byte) -66);
            TimedState.resetState(1757459527);
            return;
        }

        if (891863707 * loadStage == 76)
        {
            font14 = new FontRenderer(renderCtx, 14, true, AudioResampler.canvas);
            loadStage = 681167453;
            EntityUpdater2.updateEntities(true, (byte) -76);
            TimedState.resetState(615387643);
            return;
        }

        if (79 == loadStage * 891863707)
        {
            font17 = new FontRenderer(renderCtx, 17, true, AudioResampler.canvas);
            loadStage = 924501270;
            EntityUpdater2.updateEntities(true, (byte) -121);
            TimedState.resetState(-1244589530);
            return;
        }

        if (891863707 * loadStage == 82)
        {
            font19 = new FontRenderer(renderCtx, 19, true, AudioResampler.canvas);
            loadStage = 1167835087;
            EntityUpdater2.updateEntities(true, (byte) -34);
            TimedState.resetState(2016435791);
            return;
        }

        if (loadStage * 891863707 == 85)
        {
            font22 = new FontRenderer(renderCtx, 22, true, AudioResampler.canvas);
            loadStage = 1411168904;
            EntityUpdater2.updateEntities(true, (byte) -100);
            TimedState.resetState(-896204073);
            return;
        }

        if (88 == 891863707 * loadStage)
        {
            font26 = new FontRenderer(renderCtx, 26, true, AudioResampler.canvas);
            loadStage = 1654502721;
            EntityUpdater2.updateEntities(true, (byte) -55);
            TimedState.resetState(1779339105);
            return;
        }

        // Reached by any stage value not handled above. It builds font30, stores the final
        // loadStage and asks the JVM to collect garbage after the load's allocations.
        font30 = new FontRenderer(renderCtx, 30, true, AudioResampler.canvas);
        loadStage = -1910463124;
        EntityUpdater2.updateEntities(true, (byte) -120);
        TimedState.resetState(491456836);
        System.gc();
    }

    /**
     * If SceneKey.pendingId is set, passes it to ArchiveIndex3.configureView with both tile values
     * -1 and false, then writes back the initial constant so each pending id is applied once.
     */
    public static void clearPendingA()
    {
        if (-1747418759 * SceneKey.pendingId != -1)
        {
            ArchiveIndex3.configureView(SceneKey.pendingId * -1747418759, -1, -1, false, -540678945);
            SceneKey.pendingId = -1628903625;
        }
    }

    static FontRenderer pickFontD(int size)
    {
        if (size == 0)
        {
            if (zoom == 3.0) return font11;
            if (zoom == 4.0) return font12;
            if (6.0 == zoom) return font14;
            if (zoom >= 8.0) return font17;
        } else if (size == 1)
        {
            if (zoom == 3.0) return font14;
            if (4.0 == zoom) return font17;
            if (6.0 == zoom) return font19;
            if (zoom >= 8.0) return font22;
        } else if (2 == size)
        {
            if (3.0 == zoom) return font19;
            if (4.0 == zoom) return font22;
            if (zoom == 6.0) return font26;
            if (zoom >= 8.0) return font30;
        }

        return null;
    }

    /**
     * Same minimap drawing as drawMinimap. The sprite is rebuilt when missing or when its size
     * differs from endX × endY, and the view box and flash markers are drawn on every call.
     */
    static final void drawMinimapB(RenderContext renderCtx, int startX, int startY, int endX, int endY)
    {
        renderCtx.setClip(startX, startY, endX + startX, endY + startY);
        renderCtx.fillRect(startX, startY, endX, endY, -16777216, 2038071242);

        if (891863707 * loadStage < 100) return;
        float ratio = (float) regionHeight / regionWidth;
        int drawWidth = endX;
        int drawHeight = endY;

        if (ratio < 1.0F) drawHeight = (int) (endX * ratio);
        else drawWidth = (int) (endY / ratio);

        int drawX = startX + (endX - drawWidth) / 2;
        int drawY = startY + (endY - drawHeight) / 2;

        if (GroupLoader.minimapSprite == null || GroupLoader.minimapSprite.getSpriteWidth() != endX || GroupLoader.minimapSprite.getSpriteHeight() != endY)
        {
            projectQuad(offsetX, regionHeight + offsetY, offsetX + regionWidth, offsetY, drawX, drawY, drawX + drawWidth, drawHeight + drawY);
            commitFrame(renderCtx);
            GroupLoader.minimapSprite = renderCtx.capture(drawX, drawY, drawWidth, drawHeight, false);
        }

        GroupLoader.minimapSprite.draw(drawX, drawY);
        // Box width and height scale the stored window span by drawWidth/regionWidth and
        // drawHeight/regionHeight. A window twice as wide as the region gives a box twice the
        // minimap width, which the clip then cuts off.
        int boxWidth = -1886803583 * MiscUtil2.counter * drawWidth / regionWidth;
        int boxHeight = drawHeight * (363797641 * ByteDump.spareCount) / regionHeight;
        int boxX = drawX + drawWidth * (PacketReader.counter * -387657729) / regionWidth;
        int boxY = drawHeight + drawY - 1370150145 * DefinitionLoader.counter * drawHeight / regionHeight - boxHeight;
        int boxColor = -1996554240;

        if (client.viewStatus == Status.ACTIVE) boxColor = -1996488705;

        renderCtx.fillAlpha(boxX, boxY, boxWidth, boxHeight, boxColor, 1);
        renderCtx.drawAlpha(boxX, boxY, boxWidth, boxHeight, boxColor, 0);

        if (GameState.flashCount * 1586143133 > 0)
        {
            int alpha;
            if (SettingsStore.flashTimer * 34488041 > 50) alpha = 500 - 172440205 * SettingsStore.flashTimer;
            else alpha = 172440205 * SettingsStore.flashTimer;

            for (EntityState ent = (EntityState) ViewportBounds.entities.first((byte) -53); null != ent; ent = (EntityState) ViewportBounds.entities.next(-1642523240))
            {
                EntityDefinition def = overlayDefs.loadEntry(-1385584549 * ent.lifetime, 1668133663);
                if (TileKey.isTargetable(def, (byte) -34))
                {
                    if (-561633147 * lastActionSlot == ent.lifetime * -1385584549) renderCtx.fillRect(-2010239655 * ent.left * drawWidth / regionWidth + drawX - 2, drawHeight * (regionHeight - ent.offset * 796064397) / regionHeight + drawY - 2, 4, 4, alpha << 24 | 0xffff00, 1299348052);

                    else if (-1 != lastActionData * 1682198303 && def.categoryId * -86976963 == 1682198303 * lastActionData) renderCtx.fillRect(drawX + -2010239655 * ent.left * drawWidth / regionWidth - 2, drawY + (regionHeight - 796064397 * ent.offset) * drawHeight / regionHeight - 2, 4, 4, alpha << 24 | 0xffff00, 304161913);
                }
            }
        }
    }

    /**
     * Keeps the camera within [0, regionWidth] × [0, regionHeight] in region-relative units. Each
     * axis that gets clamped also cancels travel, so tickCamera stops pushing against the edge.
     * Example: x -3 becomes 0, and regionWidth + 5 becomes regionWidth. The drawn window can still
     * reach width/zoom past the region.
     */
    static void clampCamera()
    {
        if (2015280169 * CameraX.value < 0)
        {
            CameraX.value = 0;
            travelX = 1249839963;
            travelY = 247250039;
        }

        if (CameraX.value * 2015280169 > regionWidth)
        {
            CameraX.value = regionWidth * 1089904665;
            travelX = 1249839963;
            travelY = 247250039;
        }

        if (-171479177 * CameraY.value < 0)
        {
            CameraY.value = 0;
            travelX = 1249839963;
            travelY = 247250039;
        }

        if (CameraY.value * -171479177 > regionHeight)
        {
            CameraY.value = regionHeight * -1307436473;
            travelX = 1249839963;
            travelY = 247250039;
        }
    }

    /**
     * Same minimap drawing as drawMinimap. It depends on drawMap having run after loading, since
     * the view box reads the window statics that drawMap writes.
     */
    static final void drawMinimapC(RenderContext renderCtx, int startX, int startY, int endX, int endY)
    {
        renderCtx.setClip(startX, startY, endX + startX, endY + startY);
        renderCtx.fillRect(startX, startY, endX, endY, -16777216, 305920503);

        if (891863707 * loadStage < 100) return;
        float ratio = (float) regionHeight / regionWidth;
        int drawWidth = endX;
        int drawHeight = endY;

        if (ratio < 1.0F) drawHeight = (int) (endX * ratio);
        else drawWidth = (int) (endY / ratio);

        int drawX = startX + (endX - drawWidth) / 2;
        int drawY = startY + (endY - drawHeight) / 2;

        if (GroupLoader.minimapSprite == null || GroupLoader.minimapSprite.getSpriteWidth() != endX || GroupLoader.minimapSprite.getSpriteHeight() != endY)
        {
            projectQuad(offsetX, regionHeight + offsetY, offsetX + regionWidth, offsetY, drawX, drawY, drawX + drawWidth, drawHeight + drawY);
            commitFrame(renderCtx);
            GroupLoader.minimapSprite = renderCtx.capture(drawX, drawY, drawWidth, drawHeight, false);
        }

        GroupLoader.minimapSprite.draw(drawX, drawY);
        int boxWidth = -1886803583 * MiscUtil2.counter * drawWidth / regionWidth;
        int boxHeight = drawHeight * (363797641 * ByteDump.spareCount) / regionHeight;
        int boxX = drawX + drawWidth * (PacketReader.counter * -387657729) / regionWidth;
        int boxY = drawHeight + drawY - 1370150145 * DefinitionLoader.counter * drawHeight / regionHeight - boxHeight;
        int boxColor = -1996554240;

        if (client.viewStatus == Status.ACTIVE) boxColor = -1996488705;

        renderCtx.fillAlpha(boxX, boxY, boxWidth, boxHeight, boxColor, 1);
        renderCtx.drawAlpha(boxX, boxY, boxWidth, boxHeight, boxColor, 0);

        if (GameState.flashCount * 1586143133 > 0)
        {
            int alpha;
            if (SettingsStore.flashTimer * 34488041 > 50) alpha = 500 - 172440205 * SettingsStore.flashTimer;
            else alpha = 172440205 * SettingsStore.flashTimer;

            for (EntityState ent = (EntityState) ViewportBounds.entities.first((byte) -103); null != ent; ent = (EntityState) ViewportBounds.entities.next(1049993813))
            {
                EntityDefinition def = overlayDefs.loadEntry(-1385584549 * ent.lifetime, 1893137138);
                if (TileKey.isTargetable(def, (byte) -39))
                {
                    if (-561633147 * lastActionSlot == ent.lifetime * -1385584549) renderCtx.fillRect(-2010239655 * ent.left * drawWidth / regionWidth + drawX - 2, drawHeight * (regionHeight - ent.offset * 796064397) / regionHeight + drawY - 2, 4, 4, alpha << 24 | 0xffff00, 1066527277);

                    else if (-1 != lastActionData * 1682198303 && def.categoryId * -86976963 == 1682198303 * lastActionData) renderCtx.fillRect(drawX + -2010239655 * ent.left * drawWidth / regionWidth - 2, drawY + (regionHeight - 796064397 * ent.offset) * drawHeight / regionHeight - 2, 4, 4, alpha << 24 | 0xffff00, 862133341);
                }
            }
        }
    }

    /**
     * Sets only targetZoom, and tickCamera animates zoom toward it. Values other than 37, 50, 75,
     * 100 and 200 leave targetZoom unchanged. Only the travelY reset is written.
     */
    public static void setZoomLevel(int value)
    {
        if (37 == value) targetZoom = 3.0F;
        else if (value == 50) targetZoom = 4.0F;
        else if (value == 75) targetZoom = 6.0F;
        else if (value == 100) targetZoom = 8.0F;
        else if (200 == value) targetZoom = 16.0F;

        travelY = 247250039;
        travelY = 247250039;
    }

    /**
     * Runs once per tick with the pointer position. It eases zoom toward targetZoom, eases the
     * camera toward the travel target, steps or ends the highlight flash, and then matches the
     * pointer against the hover boxes from the last drawn frame.
     */
    static final void tickCamera(int mouseX, int mouseY)
    {
        if (zoom < targetZoom)
        {
            // Zoom changes by 1/30 of its current value per tick and is clamped at the target.
            // Going from 3 to 4 takes 9 ticks (3, 3.1, 3.203, ...). Labels disappear until zoom
            // lands exactly, because pickFont needs an exact level below 8.
            zoom = (float) (zoom + zoom / 30.0);
            if (zoom > targetZoom) zoom = targetZoom;
            clampCamera();
            halfZoom = (int) zoom >> 1;
            viewMatrix = CameraMath.scaleFor(halfZoom, (byte) -119);

        } else if (zoom > targetZoom)
        {
            zoom = (float) (zoom - zoom / 30.0);
            if (zoom < targetZoom) zoom = targetZoom;
            clampCamera();
            halfZoom = (int) zoom >> 1;
            viewMatrix = CameraMath.scaleFor(halfZoom, (byte) -42);
        }

        if (travelX * 941478701 != -1 && -452189511 * travelY != -1)
        {
            // Each step is the remaining gap divided by 8, with integer division toward zero,
            // except that a gap of exactly 2 is taken whole. A gap of 80 gives steps of 10, then
            // 8, then 7, and so on. Once both steps are 0, travel ends, which leaves the camera up
            // to 7 units short on an axis.
            int stepX = travelX * 941478701 - CameraX.value * 2015280169;
            if (stepX < 2 || stepX > 2) stepX /= 8;

            int stepY = -452189511 * travelY - CameraY.value * -171479177;
            if (stepY < 2 || stepY > 2) stepY /= 8;

            CameraX.value = 1089904665 * (CameraX.value * 2015280169 + stepX);
            CameraY.value = -1307436473 * (stepY + -171479177 * CameraY.value);

            if (0 == stepX && 0 == stepY)
            {
                travelX = 1249839963;
                travelY = 247250039;
            }

            clampCamera();
        }

        // While a flash runs, the timer is stepped and reloaded with the same constant setHoverKey
        // uses. Once flashCount reaches zero, both highlight keys go back to their initial
        // constants.
        if (GameState.flashCount * 1586143133 > 0)
        {
            SettingsStore.flashTimer -= -254772903;
            if (SettingsStore.flashTimer * 34488041 == 0)
            {
                GameState.flashCount -= 1190125237;
                SettingsStore.flashTimer = 292513476;
            }

        } else
        {
            lastActionSlot = 1008758707;
            lastActionData = -186805471;
        }

        // Hover handling runs only while initLoadRequest is set and a menu list exists. Each entry
        // is looked up through its owning entity's lifetime key.
        if (initLoadRequest && null != SceneTile.menuEntries)
        {
            for (MenuEntry entry = (MenuEntry) SceneTile.menuEntries.first((byte) -62); null != entry; entry = (MenuEntry) SceneTile.menuEntries.next(-1832934925))
            {
                EntityDefinition def = overlayDefs.loadEntry(-1385584549 * entry.owner.lifetime, 1453102657);
                if (entry.contains(mouseX, mouseY, -2061695350))
                {
                    // Options are queued from index 4 down to 0 with opcodes 1012 down to 1008, so
                    // opcode = 1008 + index. dispatchOption maps these back to TYPE_10 to TYPE_14.
                    // Missing slots are skipped.
                    if (null != def.actions)
                    {
                        if (def.actions[4] != null) DefinitionDecoder2.queueRequest(def.actions[4], def.name, -1, 1012, -1, entry.owner.lifetime * -1385584549, def.categoryId * -86976963, 0, true, false, entry.owner.lifetime * -1385584549, false, 138495834);

                        if (null != def.actions[3]) DefinitionDecoder2.queueRequest(def.actions[3], def.name, -1, 1011, -1, entry.owner.lifetime * -1385584549, -86976963 * def.categoryId, 0, true, false, -1385584549 * entry.owner.lifetime, false, 138495834);

                        if (def.actions[2] != null) DefinitionDecoder2.queueRequest(def.actions[2], def.name, -1, 1010, -1, -1385584549 * entry.owner.lifetime, def.categoryId * -86976963, 0, true, false, entry.owner.lifetime * -1385584549, false, 138495834);

                        if (null != def.actions[1]) DefinitionDecoder2.queueRequest(def.actions[1], def.name, -1, 1009, -1, -1385584549 * entry.owner.lifetime, def.categoryId * -86976963, 0, true, false, entry.owner.lifetime * -1385584549, false, 138495834);

                        if (null != def.actions[0]) DefinitionDecoder2.queueRequest(def.actions[0], def.name, -1, 1008, -1, -1385584549 * entry.owner.lifetime, def.categoryId * -86976963, 0, true, false, entry.owner.lifetime * -1385584549, false, 138495834);
                    }

                    // On entering, TYPE_15 is sent once and the entity is flagged. Because the
                    // flag is then set, TYPE_17 is sent on every tick the pointer stays, including
                    // the first. Leaving a flagged entry clears the flag and sends TYPE_16.
                    if (!entry.owner.flagged)
                    {
                        entry.owner.flagged = true;
                        ActionDispatcher.sendPositionUpdate(SkillType.TYPE_15, -1385584549 * entry.owner.lifetime, -86976963 * def.categoryId, -614536555);
                    }

                    if (entry.owner.flagged) ActionDispatcher.sendPositionUpdate(SkillType.TYPE_17, entry.owner.lifetime * -1385584549, def.categoryId * -86976963, -2003455084);

                } else if (entry.owner.flagged)
                {
                    entry.owner.flagged = false;
                    ActionDispatcher.sendPositionUpdate(SkillType.TYPE_16, -1385584549 * entry.owner.lifetime, -86976963 * def.categoryId, -2038972812);
                }
            }
        }
    }

    /**
     * Same per-tick update as tickCamera: zoom easing, travel, flash, then hover. The hover part
     * reads SceneTile.menuEntries, so it must run after a frame has placed entities in order to
     * see current boxes.
     */
    static final void tickCameraB(int mouseX, int mouseY)
    {
        if (zoom < targetZoom)
        {
            zoom = (float) (zoom + zoom / 30.0);
            if (zoom > targetZoom) zoom = targetZoom;
            clampCamera();
            halfZoom = (int) zoom >> 1;
            viewMatrix = CameraMath.scaleFor(halfZoom, (byte) -124);

        } else if (zoom > targetZoom)
        {
            zoom = (float) (zoom - zoom / 30.0);
            if (zoom < targetZoom) zoom = targetZoom;
            clampCamera();
            halfZoom = (int) zoom >> 1;
            viewMatrix = CameraMath.scaleFor(halfZoom, (byte) 56);
        }

        if (travelX * 941478701 != -1 && -452189511 * travelY != -1)
        {
            int stepX = travelX * 941478701 - CameraX.value * 2015280169;
            // For example, from a gap of 8 the step is 1, while from a gap of 7 it is 0.
            if (stepX < 2 || stepX > 2) stepX /= 8;

            int stepY = -452189511 * travelY - CameraY.value * -171479177;
            if (stepY < 2 || stepY > 2) stepY /= 8;

            CameraX.value = 1089904665 * (CameraX.value * 2015280169 + stepX);
            CameraY.value = -1307436473 * (stepY + -171479177 * CameraY.value);

            if (0 == stepX && 0 == stepY)
            {
                travelX = 1249839963;
                travelY = 247250039;
            }

            clampCamera();
        }

        // While flashCount reads above zero, each tick moves the timer one step. When the flash
        // ends, the flashed entity and category keys are cleared.
        if (GameState.flashCount * 1586143133 > 0)
        {
            SettingsStore.flashTimer -= -254772903;
            if (SettingsStore.flashTimer * 34488041 == 0)
            {
                GameState.flashCount -= 1190125237;
                SettingsStore.flashTimer = 292513476;
            }

        } else
        {
            lastActionSlot = 1008758707;
            lastActionData = -186805471;
        }

        if (initLoadRequest && null != SceneTile.menuEntries)
        {
            for (MenuEntry entry = (MenuEntry) SceneTile.menuEntries.first((byte) -53); null != entry; entry = (MenuEntry) SceneTile.menuEntries.next(-128047608))
            {
                EntityDefinition def = overlayDefs.loadEntry(-1385584549 * entry.owner.lifetime, 2045666128);
                if (entry.contains(mouseX, mouseY, -2061695350))
                {
                    if (null != def.actions)
                    {
                        if (def.actions[4] != null) DefinitionDecoder2.queueRequest(def.actions[4], def.name, -1, 1012, -1, entry.owner.lifetime * -1385584549, def.categoryId * -86976963, 0, true, false, entry.owner.lifetime * -1385584549, false, 138495834);

                        if (null != def.actions[3]) DefinitionDecoder2.queueRequest(def.actions[3], def.name, -1, 1011, -1, entry.owner.lifetime * -1385584549, -86976963 * def.categoryId, 0, true, false, -1385584549 * entry.owner.lifetime, false, 138495834);

                        if (def.actions[2] != null) DefinitionDecoder2.queueRequest(def.actions[2], def.name, -1, 1010, -1, -1385584549 * entry.owner.lifetime, def.categoryId * -86976963, 0, true, false, entry.owner.lifetime * -1385584549, false, 138495834);

                        if (null != def.actions[1]) DefinitionDecoder2.queueRequest(def.actions[1], def.name, -1, 1009, -1, -1385584549 * entry.owner.lifetime, def.categoryId * -86976963, 0, true, false, entry.owner.lifetime * -1385584549, false, 138495834);

                        if (null != def.actions[0]) DefinitionDecoder2.queueRequest(def.actions[0], def.name, -1, 1008, -1, -1385584549 * entry.owner.lifetime, def.categoryId * -86976963, 0, true, false, entry.owner.lifetime * -1385584549, false, 138495834);
                    }

                    if (!entry.owner.flagged)
                    {
                        entry.owner.flagged = true;
                        ActionDispatcher.sendPositionUpdate(SkillType.TYPE_15, -1385584549 * entry.owner.lifetime, -86976963 * def.categoryId, -892878404);
                    }

                    if (entry.owner.flagged) ActionDispatcher.sendPositionUpdate(SkillType.TYPE_17, entry.owner.lifetime * -1385584549, def.categoryId * -86976963, 503491551);

                } else if (entry.owner.flagged)
                {
                    entry.owner.flagged = false;
                    ActionDispatcher.sendPositionUpdate(SkillType.TYPE_16, -1385584549 * entry.owner.lifetime, -86976963 * def.categoryId, -1769357671);
                }
            }
        }
    }

    /**
     * Turns a queued option's opcode back into its message: 1008 to 1012 send TYPE_10 to TYPE_14
     * with the entity and category. Any other opcode sends nothing.
     */
    static void dispatchOption(int opcode, int entityId, int categoryId)
    {
        if (opcode == 1008) ActionDispatcher.sendPositionUpdate(SkillType.TYPE_10, entityId, categoryId, -1208185074);
        else if (1009 == opcode) ActionDispatcher.sendPositionUpdate(SkillType.TYPE_11, entityId, categoryId, -1925592327);
        else if (1010 == opcode) ActionDispatcher.sendPositionUpdate(SkillType.TYPE_12, entityId, categoryId, -487088813);
        else if (1011 == opcode) ActionDispatcher.sendPositionUpdate(SkillType.TYPE_13, entityId, categoryId, -1029197304);
        else if (1012 == opcode) ActionDispatcher.sendPositionUpdate(SkillType.TYPE_14, entityId, categoryId, -32464582);
    }

    /**
     * Prepares a map load. If the option panel's first flagged value is not zero, another flagged
     * value is saved into savedOption and command 0 is sent; otherwise client state is reset. Then
     * the tile to centre on and labelFlag are stored for stage 10, and setArea starts the load.
     */
    public static void queueLoad(int delay, int x, int y, boolean skipCheck)
    {
        if (ClientRuntime.sessionManager.optionSubPanel.getFlaggedValue((short) 4621) != 0)
        {
            savedOption = ClientRuntime.sessionManager.optionSubPanel.getFlaggedValue((short) 14012) * 604482123;
            ComponentType.sendCommand(0, true, (byte) 2);

        } else LoadingScreen.resetClientState(false, (byte) -16);

        offsetXTile = -23735857 * x;
        offsetYTile = 1714800261 * y;
        // With skipCheck set, stage 10 ignores the player's position and uses the queued tile or
        // the area default.
        ViewportBounds.labelFlag = skipCheck;
        setArea(delay);
    }

    /**
     * Same sequence as queueLoad, reading the option panel with different query values before
     * storing the tile and flag.
     */
    public static void queueLoadB(int delay, int x, int y, boolean skipCheck)
    {
        if (ClientRuntime.sessionManager.optionSubPanel.getFlaggedValue((short) 16271) != 0)
        {
            savedOption = ClientRuntime.sessionManager.optionSubPanel.getFlaggedValue((short) 17358) * 604482123;
            ComponentType.sendCommand(0, true, (byte) 2);

        } else LoadingScreen.resetClientState(false, (byte) -46);

        offsetXTile = -23735857 * x;
        offsetYTile = 1714800261 * y;
        ViewportBounds.labelFlag = skipCheck;
        setArea(delay);
    }

    /**
     * Same restore as setFocusKeyA. The panel value is read after the command has been sent, so
     * the level message goes out only if the panel did not take the saved value.
     */
    static void setFocusKeyB()
    {
        LoadingScreen.resetClientState(false, (byte) -46);
        if (-1393275037 * savedOption >= 0 && savedOption * -1393275037 != 0)
        {
            ComponentType.sendCommand(-1393275037 * savedOption, false, (byte) 2);
            if (ClientRuntime.sessionManager.optionSubPanel.getFlaggedValue((short) 20019) != -1393275037 * savedOption)
            {
                switch (-1393275037 * savedOption)
                {
                    case 1:
                        MessageSender.send(AppContext.levelOne, -522795673);
                        break;
                    case 2:
                        MessageSender.send(AppContext.levelTwo, -132369437);
                        break;
                    case 3:
                        MessageSender.send(AppContext.levelThree, -61803340);
                        break;
                    default:
                        break;
                }
            }

            savedOption = -604482123;
        }
    }

    /**
     * Same per-tick update as tickCamera. The clamp after each zoom and travel step keeps the
     * camera in the region even while the target lies outside it.
     */
    static final void tickCameraC(int mouseX, int mouseY)
    {
        if (zoom < targetZoom)
        {
            zoom = (float) (zoom + zoom / 30.0);
            if (zoom > targetZoom) zoom = targetZoom;
            clampCamera();
            halfZoom = (int) zoom >> 1;
            viewMatrix = CameraMath.scaleFor(halfZoom, (byte) -8);

        } else if (zoom > targetZoom)
        {
            zoom = (float) (zoom - zoom / 30.0);
            if (zoom < targetZoom) zoom = targetZoom;
            clampCamera();
            halfZoom = (int) zoom >> 1;
            viewMatrix = CameraMath.scaleFor(halfZoom, (byte) -9);
        }

        if (travelX * 941478701 != -1 && -452189511 * travelY != -1)
        {
            // A negative gap divides toward zero as well, so -20 gives -2 and -7 gives 0.
            int stepX = travelX * 941478701 - CameraX.value * 2015280169;
            if (stepX < 2 || stepX > 2) stepX /= 8;

            int stepY = -452189511 * travelY - CameraY.value * -171479177;
            if (stepY < 2 || stepY > 2) stepY /= 8;

            CameraX.value = 1089904665 * (CameraX.value * 2015280169 + stepX);
            CameraY.value = -1307436473 * (stepY + -171479177 * CameraY.value);

            if (0 == stepX && 0 == stepY)
            {
                travelX = 1249839963;
                travelY = 247250039;
            }

            clampCamera();
        }

        if (GameState.flashCount * 1586143133 > 0)
        {
            SettingsStore.flashTimer -= -254772903;
            if (SettingsStore.flashTimer * 34488041 == 0)
            {
                GameState.flashCount -= 1190125237;
                SettingsStore.flashTimer = 292513476;
            }

        } else
        {
            lastActionSlot = 1008758707;
            lastActionData = -186805471;
        }

        // The loop walks every hover box. An entity can be entered and left in the same tick only
        // through two boxes for the same owner.
        if (initLoadRequest && null != SceneTile.menuEntries)
        {
            for (MenuEntry entry = (MenuEntry) SceneTile.menuEntries.first((byte) -87); null != entry; entry = (MenuEntry) SceneTile.menuEntries.next(854038798))
            {
                EntityDefinition def = overlayDefs.loadEntry(-1385584549 * entry.owner.lifetime, 1456714486);
                if (entry.contains(mouseX, mouseY, -2061695350))
                {
                    if (null != def.actions)
                    {
                        if (def.actions[4] != null) DefinitionDecoder2.queueRequest(def.actions[4], def.name, -1, 1012, -1, entry.owner.lifetime * -1385584549, def.categoryId * -86976963, 0, true, false, entry.owner.lifetime * -1385584549, false, 138495834);

                        if (null != def.actions[3]) DefinitionDecoder2.queueRequest(def.actions[3], def.name, -1, 1011, -1, entry.owner.lifetime * -1385584549, -86976963 * def.categoryId, 0, true, false, -1385584549 * entry.owner.lifetime, false, 138495834);

                        if (def.actions[2] != null) DefinitionDecoder2.queueRequest(def.actions[2], def.name, -1, 1010, -1, -1385584549 * entry.owner.lifetime, def.categoryId * -86976963, 0, true, false, entry.owner.lifetime * -1385584549, false, 138495834);

                        if (null != def.actions[1]) DefinitionDecoder2.queueRequest(def.actions[1], def.name, -1, 1009, -1, -1385584549 * entry.owner.lifetime, def.categoryId * -86976963, 0, true, false, entry.owner.lifetime * -1385584549, false, 138495834);

                        if (null != def.actions[0]) DefinitionDecoder2.queueRequest(def.actions[0], def.name, -1, 1008, -1, -1385584549 * entry.owner.lifetime, def.categoryId * -86976963, 0, true, false, entry.owner.lifetime * -1385584549, false, 138495834);
                    }

                    if (!entry.owner.flagged)
                    {
                        entry.owner.flagged = true;
                        ActionDispatcher.sendPositionUpdate(SkillType.TYPE_15, -1385584549 * entry.owner.lifetime, -86976963 * def.categoryId, -1535203958);
                    }

                    if (entry.owner.flagged) ActionDispatcher.sendPositionUpdate(SkillType.TYPE_17, entry.owner.lifetime * -1385584549, def.categoryId * -86976963, -1824266369);

                } else if (entry.owner.flagged)
                {
                    entry.owner.flagged = false;
                    ActionDispatcher.sendPositionUpdate(SkillType.TYPE_16, -1385584549 * entry.owner.lifetime, -86976963 * def.categoryId, -1866621675);
                }
            }
        }
    }

    /**
     * Same restore as setFocusKeyA. savedOption is cleared only inside the positive branch, so a
     * zero or negative value is left as it is.
     */
    static void setFocusKeyC()
    {
        LoadingScreen.resetClientState(false, (byte) -105);
        if (-1393275037 * savedOption >= 0 && savedOption * -1393275037 != 0)
        {
            ComponentType.sendCommand(-1393275037 * savedOption, false, (byte) 2);
            if (ClientRuntime.sessionManager.optionSubPanel.getFlaggedValue((short) 1472) != -1393275037 * savedOption)
            {
                switch (-1393275037 * savedOption)
                {
                    case 1:
                        MessageSender.send(AppContext.levelOne, -963165984);
                        break;
                    case 2:
                        MessageSender.send(AppContext.levelTwo, -1136136526);
                        break;
                    case 3:
                        MessageSender.send(AppContext.levelThree, -1166985502);
                        break;
                    default:
                        break;
                }
            }

            savedOption = -604482123;
        }
    }

    /**
     * Empties both hidden-element tables, like resetTables.
     */
    static void resetTablesAlt()
    {
        cacheA.clear(-853682285);
        cacheB.clear(-853682285);
    }

    public static void clearPendingB()
    {
        if (-1747418759 * SceneKey.pendingId != -1)
        {
            ArchiveIndex3.configureView(SceneKey.pendingId * -1747418759, -1, -1, false, 710089977);
            SceneKey.pendingId = -1628903625;
        }
    }

    /**
     * The area being loaded or shown. It can be null, which loadStageUpdate treats as nothing to
     * load.
     */
    public static RegionCollision getRegion()
    {
        return currentArea;
    }

    /**
     * Returns the same currentArea as getRegion.
     */
    public static RegionCollision getRegionB()
    {
        return currentArea;
    }

    /**
     * Returns the same currentArea as getRegion.
     */
    public static RegionCollision getRegionC()
    {
        return currentArea;
    }

    /**
     * Jumps the camera's x straight to a region-relative value, without easing. Both travel values
     * are reset so tickCamera does not move it afterwards, and the clamp keeps it inside the
     * region.
     */
    static void setTargetX(int x)
    {
        CameraX.value = 1089904665 * x;
        travelX = 1249839963;
        travelY = 247250039;
        clampCamera();
    }

    /**
     * Same as setScrollY: a direct y jump followed by a clamp. A y above regionHeight ends at
     * regionHeight.
     */
    static void setScrollYB(int y)
    {
        CameraY.value = -1307436473 * y;
        travelY = 247250039;
        travelY = 247250039;
        clampCamera();
    }

    /**
     * Same click-to-camera mapping as centerCamera. Example: for a 128 × 256 region in a 100 × 100
     * box, the ratio is 2, the fitted width is 50 and offsetX = mouseX - 25, so a click at x 50
     * gives camera x 128 × 25 / 50 = 64.
     */
    static void centerCameraB(int mouseX, int mouseY, int width, int height)
    {
        float mapRatio = (float) regionHeight / regionWidth;
        int w = width;
        int h = height;
        if (mapRatio < 1.0F) h = (int) (mapRatio * width);
        else w = (int) (height / mapRatio);

        int offsetX = mouseX - (width - w) / 2;
        int offsetY = mouseY - (height - h) / 2;

        CameraX.value = 1089904665 * (regionWidth * offsetX / w);
        CameraY.value = (regionHeight - regionHeight * offsetY / h) * -1307436473;

        travelX = 1249839963;
        travelY = 247250039;
        clampCamera();
    }

    ViewportBounds() throws Throwable
    {
        super();
        try
        {
            throw new Error();
        } catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aeu.<init>(").append(')').toString());
        }
    }

    /**
     * Same placement, drawing and hover-box logic as placeEntity. Label rows are wrapped into the
     * shared tooltipLines and used before any later label wraps.
     */
    static boolean placeEntityC(RenderContext ctx, EntityState entity, EntityDefinition def, int someX, int someY)
    {
        int pixelX0 = Integer.MAX_VALUE;
        int pixelX1 = Integer.MIN_VALUE;
        int pixelY0 = Integer.MAX_VALUE;
        int pixelY1 = Integer.MIN_VALUE;
        if (def.boundsArray != null)
        {
            // Example for y: view y 0 to 400 on screen y 0 to 800, with entity y 100 and minY 0,
            // gives pixelY1 = 800 - 200 = 600. A higher map y lands higher on screen.
            pixelX0 = screenMinX + (-2010239655 * entity.left + def.minX * -1522548207 - viewX0) * (screenMaxX - screenMinX) / (viewX1 - viewX0);
            pixelX1 = screenMinX + (def.maxX * -799439933 + entity.left * -2010239655 - viewX0) * (screenMaxX - screenMinX) / (viewX1 - viewX0);
            pixelY1 = screenMaxY - (entity.offset * 796064397 + -517918235 * def.minY - viewY0) * (screenMaxY - screenMinY) / (viewY1 - viewY0);
            pixelY0 = screenMaxY - (screenMaxY - screenMinY) * (796064397 * entity.offset + def.maxY * 1368308007 - viewY0) / (viewY1 - viewY0);
        }

        CacheEntry icon = null;
        int portraitX0 = 0;
        int portraitX1 = 0;
        int portraitY0 = 0;
        int portraitY1 = 0;

        if (-1 != def.defaultModelId * 1957934599)
        {
            if (entity.flagged && -1 != 385985391 * def.alternateModelId) icon = def.getModel(ctx, true, -1346765418);
            else icon = def.getModel(ctx, false, 1528388296);

            if (null != icon)
            {
                portraitX0 = entity.weight * -1957501653 - (icon.getWidth() + 1 >> 1);
                if (portraitX0 < pixelX0) pixelX0 = portraitX0;

                portraitX1 = -1957501653 * entity.weight + (icon.getWidth() + 1 >> 1);
                if (portraitX1 > pixelX1) pixelX1 = portraitX1;

                portraitY0 = -457485635 * entity.extra - (icon.getHeight() + 1 >> 1);
                if (portraitY0 < pixelY0) pixelY0 = portraitY0;

                portraitY1 = -457485635 * entity.extra + (icon.getHeight() + 1 >> 1);
                if (portraitY1 > pixelY1) pixelY1 = portraitY1;
            }
        }

        FontRenderer labelFont = null;
        int lineCount = 0;
        int labelX = 0;
        int labelY = 0;
        int labelW = 0;
        int nameX0 = 0;
        int nameX1 = 0;
        int nameY0 = 0;
        int nameY1 = 0;

        if (null != def.label)
        {
            labelFont = pickFontA(-770868255 * def.fontSize);

            if (labelFont != null)
            {
                lineCount = TextUtil.modelsLoadedA.wrapLinesTrimmed(def.label, null, tooltipLines, null, (byte) 48);

                labelX = -1647384549 * def.colorA * (screenMaxX - screenMinX) / (viewX1 - viewX0) + -1957501653 * entity.weight;
                int anchorY = -457485635 * entity.extra - (screenMaxY - screenMinY) * (1165019125 * def.colorB) / (viewY1 - viewY0);

                if (icon == null) labelY = anchorY - labelFont.getAscent() * lineCount / 2;
                else labelY = anchorY - ((icon.getHeight() >> 1) + labelFont.lineHeight() * lineCount);

                for (int line = 0; line < lineCount; line++)
                {
                    String text = tooltipLines[line];
                    if (line < lineCount - 1) text = text.substring(0, text.length() - 4);

                    int textWidth = labelFont.stringWidth(text);
                    if (textWidth > labelW) labelW = textWidth;
                }

                nameX0 = someX + (labelX - labelW / 2);
                if (nameX0 < pixelX0) pixelX0 = nameX0;

                nameX1 = labelW / 2 + labelX + someX;
                if (nameX1 > pixelX1) pixelX1 = nameX1;

                nameY0 = someY + labelY;
                if (nameY0 < pixelY0) pixelY0 = nameY0;

                nameY1 = labelY + lineCount * labelFont.lineHeight() + someY;
                if (nameY1 > pixelY1) pixelY1 = nameY1;
            }
        }

        if (pixelX1 >= screenMinX && pixelX0 <= screenMaxX && pixelY1 >= screenMinY && pixelY0 <= screenMaxY)
        {
            drawPolyEntity(ctx, entity, def);

            if (null != icon)
            {
                if (1586143133 * GameState.flashCount > 0 && (-1 != lastActionSlot * -561633147 && -561633147 * lastActionSlot == -1385584549 * entity.lifetime || -1 != lastActionData * 1682198303 && lastActionData * 1682198303 == -86976963 * def.categoryId))
                {
                    int alpha;
                    if (SettingsStore.flashTimer * 34488041 > 50) alpha = 200 - 68976082 * SettingsStore.flashTimer;
                    else alpha = 68976082 * SettingsStore.flashTimer;

                    int highlightColor = alpha << 24 | 0xffff00;
                    ctx.drawCircle(-1957501653 * entity.weight, -457485635 * entity.extra, icon.getSpriteWidth() / 2 + 7, highlightColor, -1667901958);
                    ctx.drawCircle(-1957501653 * entity.weight, -457485635 * entity.extra, icon.getSpriteWidth() / 2 + 5, highlightColor, -1797588014);
                    ctx.drawCircle(-1957501653 * entity.weight, entity.extra * -457485635, icon.getSpriteWidth() / 2 + 3, highlightColor, -1962551325);
                    ctx.drawCircle(-1957501653 * entity.weight, -457485635 * entity.extra, icon.getSpriteWidth() / 2 + 1, highlightColor, -1640197004);
                    ctx.drawCircle(-1957501653 * entity.weight, entity.extra * -457485635, icon.getSpriteWidth() / 2, highlightColor, -1771995257);
                }

                icon.draw(-1957501653 * entity.weight - (icon.getWidth() >> 1), entity.extra * -457485635 - (icon.getHeight() >> 1));
            }

            if (null != def.label && null != labelFont) MenuRenderer.drawLabel(ctx, entity, def, lineCount, labelX, labelY, labelW, labelFont, 1830323725);

            if (1957934599 * def.defaultModelId != -1 || null != def.label)
            {
                MenuEntry menuEntry = new MenuEntry(entity);
                menuEntry.iconLeft = portraitX0 * 48438683;
                menuEntry.iconRight = 346197951 * portraitX1;
                menuEntry.iconTop = 384434721 * portraitY0;
                menuEntry.iconBottom = 1371011283 * portraitY1;
                menuEntry.labelLeft = 584998731 * nameX0;
                menuEntry.labelRight = nameX1 * -212871385;
                menuEntry.labelTop = nameY0 * 1468317561;
                menuEntry.labelBottom = nameY1 * 1362118221;
                SceneTile.menuEntries.add(menuEntry, (byte) -107);
            }

            return false;
        }

        return true;
    }

    /**
     * Starts a flash on one entity by its lifetime key and clears the category key. flashCount and
     * flashTimer are set to their starting values, and then tickCamera and the draw methods step
     * them, while placeEntity and the minimap draw pulsing marks.
     */
    public static void setHoverKeyA(int id)
    {
        lastActionSlot = id * -1008758707;
        lastActionData = -186805471;
        GameState.flashCount = -724591585;
        SettingsStore.flashTimer = 292513476;
    }

    /**
     * Same direct y jump and clamp as setScrollY.
     */
    static void setScrollYC(int y)
    {
        CameraY.value = -1307436473 * y;
        travelY = 247250039;
        travelY = 247250039;
        clampCamera();
    }

    /**
     * Reads targetZoom, so during an animation it returns the destination level. Any target other
     * than 3, 4, 6 or 8, including 16, returns 200.
     */
    public static int getZoomLevel()
    {
        if (targetZoom == 3.0) return 37;
        if (4.0 == targetZoom) return 50;
        if (6.0 == targetZoom) return 75;
        if (8.0 == targetZoom) return 100;
        return 200;
    }

    /**
     * Same clamp as clampCamera: each axis is checked separately, and each axis that clamps
     * cancels travel.
     */
    static void clampCameraB()
    {
        if (2015280169 * CameraX.value < 0)
        {
            CameraX.value = 0;
            travelX = 1249839963;
            travelY = 247250039;
        }

        if (CameraX.value * 2015280169 > regionWidth)
        {
            CameraX.value = regionWidth * 1089904665;
            travelX = 1249839963;
            travelY = 247250039;
        }

        if (-171479177 * CameraY.value < 0)
        {
            CameraY.value = 0;
            travelX = 1249839963;
            travelY = 247250039;
        }

        if (CameraY.value * -171479177 > regionHeight)
        {
            CameraY.value = regionHeight * -1307436473;
            travelX = 1249839963;
            travelY = 247250039;
        }
    }

    /**
     * Same as setHoverKeyA: the entity key is set, the category is cleared and the flash restarts
     * from full.
     */
    public static void setHoverKeyB(int id)
    {
        lastActionSlot = id * -1008758707;
        lastActionData = -186805471;
        GameState.flashCount = -724591585;
        SettingsStore.flashTimer = 292513476;
    }

    /**
     * Starts a flash for every entity in a category. The entity key is reset, so only the category
     * match applies in placeEntity and the minimap.
     */
    public static void setHoverKeyC(int category)
    {
        lastActionSlot = 1008758707;
        lastActionData = category * 186805471;
        GameState.flashCount = -724591585;
        SettingsStore.flashTimer = 292513476;
    }

    /**
     * Among entities whose lifetime key equals entityID, finds the one nearest to (moveX, moveY),
     * given in absolute map units, by squared distance. It returns that entity's absolute position
     * packed as x << 14 | y, or -2 while loading or when nothing matches.
     */
    public static int findNearestTile(int entityID, int moveX, int moveY)
    {
        if (loadStage * 891863707 < 100) return -2;

        int idx = -2;
        int sqrDist = Integer.MAX_VALUE;
        int moveX2 = moveX - offsetX;
        int moveY2 = moveY - offsetY;

        for (EntityState ent = (EntityState) ViewportBounds.entities.first((byte) -47); ent != null; ent = (EntityState) ViewportBounds.entities.next(227816750))
        {
            if (ent.lifetime * -1385584549 == entityID)
            {
                int entX = -2010239655 * ent.left;
                int entY = ent.offset * 796064397;
                // packed as x << 14 | y
                int combinedPosition = offsetX + entX << 14 | offsetY + entY;

                int sqrDistance = (moveY2 - entY) * (moveY2 - entY) + (moveX2 - entX) * (moveX2 - entX);

                // The first match is always taken, because idx starts negative. After that only
                // strictly nearer matches replace it, so ties keep the earlier entity. Example:
                // offsetX 64 and entX 10 give x 74, packed as 74 << 14 = 1212416 combined with the
                // absolute y.
                if (idx < 0 || sqrDistance < sqrDist)
                {
                    idx = combinedPosition;
                    sqrDist = sqrDistance;
                }
            }
        }

        return idx;
    }

    /**
     * Same search as findNearestTile. Distances are measured in region-relative units after
     * offsetX/offsetY are subtracted from the pointer.
     */
    public static int findNearestTileB(int entityID, int moveX, int moveY)
    {
        if (loadStage * 891863707 < 100) return -2;

        int idx = -2;
        int sqrDist = Integer.MAX_VALUE;
        int moveX2 = moveX - offsetX;
        int moveY2 = moveY - offsetY;

        for (EntityState ent = (EntityState) ViewportBounds.entities.first((byte) -51); ent != null; ent = (EntityState) ViewportBounds.entities.next(22134399))
        {
            if (ent.lifetime * -1385584549 == entityID)
            {
                int entX = -2010239655 * ent.left;
                int entY = ent.offset * 796064397;
                int combinedPosition = offsetX + entX << 14 | offsetY + entY;

                int sqrDistance = (moveY2 - entY) * (moveY2 - entY) + (moveX2 - entX) * (moveX2 - entX);

                if (idx < 0 || sqrDistance < sqrDist)
                {
                    idx = combinedPosition;
                    sqrDist = sqrDistance;
                }
            }
        }

        return idx;
    }

    /**
     * Restarts the focus iteration over the entities. Returns the first entity that is interactive
     * and active in the map context, or continues with findFocusEntity.
     */
    public static EntityState firstFocusEntity()
    {
        if (null != entities && null != entityList)
        {
            entityList.reset(entities, (byte) 0);
            EntityState ent = (EntityState) entityList.firstNodeAt(1830323725);
            if (ent == null) return null;

            EntityDefinition def = overlayDefs.loadEntry(ent.lifetime * -1385584549, 1391844569);
            if (null != def && def.interactive && def.isActive(mapContext, -1737354441)) return ent;

            return findFocusEntity();
        }

        return null;
    }

    /**
     * Continues the iteration started by firstFocusEntity from where it stopped. Returns null when
     * no interactive, active entity remains.
     */
    public static EntityState findFocusEntity()
    {
        if (null != entities && entityList != null)
        {
            // Starts from entityList.next(), so the entity already returned by the previous call
            // is not tested again.
            for (EntityState ent = (EntityState) entityList.next(); ent != null; ent = (EntityState) entityList.next())
            {
                EntityDefinition def = overlayDefs.loadEntry(ent.lifetime * -1385584549, 977870344);
                if (def != null && def.interactive && def.isActive(mapContext, -2045348576)) return ent;
            }

            return null;
        }

        return null;
    }

    /**
     * Same continuation as findFocusEntity over the shared cursor. A null definition, a
     * non-interactive one or one inactive in mapContext is skipped.
     */
    public static EntityState findFocusEntityB()
    {
        if (null != entities && entityList != null)
        {
            for (EntityState ent = (EntityState) entityList.next(); ent != null; ent = (EntityState) entityList.next())
            {
                EntityDefinition def = overlayDefs.loadEntry(ent.lifetime * -1385584549, 1049074152);
                if (def != null && def.interactive && def.isActive(mapContext, -1576273665)) return ent;
            }

            return null;
        }

        return null;
    }

    /**
     * Same continuation as findFocusEntity. Calls made after it returns null also return null
     * until firstFocusEntity resets the cursor.
     */
    public static EntityState findFocusEntityC()
    {
        if (null != entities && entityList != null)
        {
            for (EntityState ent = (EntityState) entityList.next(); ent != null; ent = (EntityState) entityList.next())
            {
                EntityDefinition def = overlayDefs.loadEntry(ent.lifetime * -1385584549, 2059960451);
                if (def != null && def.interactive && def.isActive(mapContext, -1446011243)) return ent;
            }

            return null;
        }

        return null;
    }

    /**
     * Sets the travel target from absolute map coordinates, stored relative to the region.
     * Example: with offsetX 64, x 200 targets 136. The target is not clamped here; tickCamera
     * clamps after each step and ends travel if the edge is reached.
     */
    public static void setScroll(int x, int y)
    {
        travelX = (x - offsetX) * -1249839963;
        travelY = (y - offsetY) * -247250039;
    }

    /**
     * Builds a new array of the 34 kinds, KIND_1 through KIND_34 in order, on every call, so a
     * caller can change it without affecting later calls. The argument is not used. A
     * RuntimeException is wrapped with a label before being rethrown.
     */
    public static EntryKind[] entryKinds(int ignored)
    {
        try
        {
            return new EntryKind[]{EntryKind.KIND_1, EntryKind.KIND_2, EntryKind.KIND_3, EntryKind.KIND_4, EntryKind.KIND_5, EntryKind.KIND_6, EntryKind.KIND_7, EntryKind.KIND_8, EntryKind.KIND_9, EntryKind.KIND_10, EntryKind.KIND_11, EntryKind.KIND_12, EntryKind.KIND_13, EntryKind.KIND_14,
                    EntryKind.KIND_15, EntryKind.KIND_16, EntryKind.KIND_17, EntryKind.KIND_18, EntryKind.KIND_19, EntryKind.KIND_20, EntryKind.KIND_21, EntryKind.KIND_22, EntryKind.KIND_23, EntryKind.KIND_24, EntryKind.KIND_25, EntryKind.KIND_26, EntryKind.KIND_27, EntryKind.KIND_28, EntryKind.KIND_29, EntryKind.KIND_30,
                    EntryKind.KIND_31, EntryKind.KIND_32, EntryKind.KIND_33, EntryKind.KIND_34};
        } catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aeu.n(").append(')').toString());
        }
    }
}
