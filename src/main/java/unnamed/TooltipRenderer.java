/*
 * Draws a tooltip box of wrapped text, framed by sprites or as a plain bordered rectangle. init
 * stores layout values and resource ids in static fields and clears the cached sprites.
 * loadResources and prepareResources then fetch each missing sprite, background and font from the
 * archives and report whether all are present. drawTooltip reads those cached fields to size,
 * place and draw the box. Further static helpers take nodes off a free list, read and write script
 * stack values, and set up audio mixing.
 */
package unnamed;

public class TooltipRenderer {

    static int paddingY;
    static Alignment canvas;
    static int paddingX;
    static int fontId;
    static int minWidth;
    static int minHeight;
    static int boldFontId;
    static AlignMode host;
    static AbstractCanvas cornerSprite;
    static AbstractCanvas edgeSprite;
    static ByteDump tooltipFont;
    static SpriteFrame[] glyphSets;

    /**
     * Each missing resource is requested on every call, even after one has failed, so false means
     * at least one of the five is still null. Fields already loaded are not fetched again.
     */
    static boolean loadResources() {
        boolean ready = true;

        if (cornerSprite == null) {
            // The sprite is decoded only when loadSingleFile returns true; otherwise the field
            // stays null for the next call.
            if (PlayerSlot.spriteArchive.loadSingleFile(fontId * -1783832513, -277492232)) {
                cornerSprite = SpriteDecoder.loadSpriteAt(PlayerSlot.spriteArchive, fontId * -1783832513);
            } else {
                ready = false;
            }
        }

        if (edgeSprite == null) {
            if (PlayerSlot.spriteArchive.loadSingleFile(boldFontId * -2074062831, -277492232)) {
                edgeSprite = SpriteDecoder.loadSpriteAt(PlayerSlot.spriteArchive, boldFontId * -2074062831);
            } else {
                ready = false;
            }
        }

        if (NullOggDecoder.decoderRef == null) {
            if (PlayerSlot.spriteArchive.loadSingleFile(ObjectCache3.sharedCounter * 1566164461, -277492232)) {
                NullOggDecoder.decoderRef = SpriteDecoder.loadSpriteAt(PlayerSlot.spriteArchive, ObjectCache3.sharedCounter * 1566164461);
            } else {
                ready = false;
            }
        }

        if (tooltipFont == null) {
            // The font data comes from ValueKind.archive, while the glyph sprites below use the
            // same id in the sprite archive.
            if (ValueKind.archive.loadSingleFile(ConfigSlots.index * -49802795, -277492232)) {
                tooltipFont = ObjectCache.loadData(ValueKind.archive, ConfigSlots.index * -49802795, -1938711917);
            } else {
                ready = false;
            }
        }

        if (glyphSets == null) {
            if (PlayerSlot.spriteArchive.loadSingleFile(ConfigSlots.index * -49802795, -277492232)) {
                glyphSets = (SpriteFrame[]) SpriteDecoder.loadSpritesAt(PlayerSlot.spriteArchive, ConfigSlots.index * -49802795);
            } else {
                ready = false;
            }
        }

        return ready;
    }

    /**
     * Clears only the three sprite fields, so tooltipFont and glyphSets keep what an earlier load
     * set. It also sets ModelPart.tilesLoaded, which sends drawTooltip down the sprite-framed
     * path.
     */
    public static void init(AlignMode host, Alignment canvas, int xPad, int yPad, int minW, int minH, int fontKey, int boldKey, int nodeKey, int ctrlValue, int slotValue) {
        TooltipRenderer.host = host;
        TooltipRenderer.canvas = canvas;
        paddingX = xPad * 1360929073;
        paddingY = yPad * 666309311;
        minWidth = minW * 609562035;
        minHeight = minH * 907788175;
        fontId = fontKey * 618598335;
        boldFontId = boldKey * -995450639;
        ObjectCache3.sharedCounter = nodeKey * -1084530715;
        cornerSprite = null;
        edgeSprite = null;
        NullOggDecoder.decoderRef = null;
        Palette.tooltipColor = ctrlValue * -43988885;
        ConfigSlots.index = slotValue * 839688061;
        DefinitionCache2.ensureLoaded(2025173441);
        ModelPart.tilesLoaded = true;
    }

    // loads resources for tooltip rendering; returns true if all resources ready
    static boolean prepareResources() {
        boolean ready = true;

        if (cornerSprite == null) {
            if (PlayerSlot.spriteArchive.loadSingleFile(fontId * -1783832513, -277492232)) {
                cornerSprite = SpriteDecoder.loadSpriteAt(PlayerSlot.spriteArchive, fontId * -1783832513);
            } else {
                ready = false;
            }
        }

        if (edgeSprite == null) {
            if (PlayerSlot.spriteArchive.loadSingleFile(boldFontId * -2074062831, -277492232)) {
                edgeSprite = SpriteDecoder.loadSpriteAt(PlayerSlot.spriteArchive, boldFontId * -2074062831);
            } else {
                ready = false;
            }
        }

        if (NullOggDecoder.decoderRef == null) {
            if (PlayerSlot.spriteArchive.loadSingleFile(ObjectCache3.sharedCounter * 1566164461, -277492232)) {
                NullOggDecoder.decoderRef = SpriteDecoder.loadSpriteAt(PlayerSlot.spriteArchive, ObjectCache3.sharedCounter * 1566164461);
            } else {
                ready = false;
            }
        }

        if (tooltipFont == null) {
            if (ValueKind.archive.loadSingleFile(ConfigSlots.index * -49802795, -277492232)) {
                // Same steps and order as loadResources; only the last argument to
                // ObjectCache.loadData differs.
                tooltipFont = ObjectCache.loadData(ValueKind.archive, ConfigSlots.index * -49802795, -1479620635);
            } else {
                ready = false;
            }
        }

        if (glyphSets == null) {
            if (PlayerSlot.spriteArchive.loadSingleFile(ConfigSlots.index * -49802795, -277492232)) {
                glyphSets = (SpriteFrame[]) SpriteDecoder.loadSpritesAt(PlayerSlot.spriteArchive, ConfigSlots.index * -49802795);
            } else {
                ready = false;
            }
        }

        return ready;
    }

    /**
     * Construction always throws, so the class is used only through its static members.
     */
    TooltipRenderer() throws Throwable {
        throw new Error();
    }

    /**
     * Returns without drawing when tilesLoaded is set and DefinitionCache2.ensureLoaded reports
     * false. Otherwise it draws the framed box if tilesLoaded is set, or the plain box if not, and
     * presents the frame when flush is true.
     */
    public static void drawTooltip(String text, boolean flush, RenderContext renderer, BaseFont font, ByteDump resolver) {
        int skip = ModelPart.tilesLoaded && !DefinitionCache2.ensureLoaded(1743488818) ? 0 : 1;

        if (skip == 0) {
            return;
        }

        // skip is always nonzero here, so this choice depends only on tilesLoaded.
        if (ModelPart.tilesLoaded && skip != 0) {
            ByteDump tooltip = TooltipRenderer.tooltipFont;
            BaseFont textFont = renderer.createFont(tooltip, glyphSets, true);

            // Width and height are measured with the same 250 argument, so both describe the same
            // text layout.
            int textWidth = tooltip.getMaxLineWidth(text, 250, null, -679234530);
            int textHeight = tooltip.getLastBaseline(text, 250, tooltip.spaceWidth * -1974853717, null, -399060772);

            // The edge sprite's width sets the border thickness used for every corner and side
            // offset; inset adds 4 more around the text.
            int cornerSize = edgeSprite.getWidth();
            int inset = 4 + cornerSize;

            // Example: text 100 by 30 with an 8-wide edge sprite gives inset 12 and a 124 by 54
            // box. Each side is then raised to the minimum if smaller.
            int boxW = textWidth + 2 * inset;
            int boxH = textHeight + 2 * inset;

            if (boxW < minWidth * 1665747323) {
                boxW = minWidth * 1665747323;
            }

            if (boxH < minHeight * -485458065) {
                boxH = minHeight * -485458065;
            }

            // The host and canvas alignments place the box within the viewport size, and the
            // padding shifts it.
            int boxX = paddingX * 558077905 + host.computeOffset(boxW, client.viewportWidth * -341598015, (byte) -18);
            int boxY = 127753535 * paddingY + canvas.computeOffset(boxH, client.viewportHeight * 1051392961, (byte) -23);

            // The background fills only the area inside the corner sprites, leaving the rim for
            // the corners and edges drawn next.
            renderer.toDrawable(NullOggDecoder.decoderRef, false).fillQuadShaded(boxX + cornerSprite.getWidth(), boxY + cornerSprite.getHeight(), boxW - 2 * cornerSprite.getWidth(), boxH - 2 * cornerSprite.getHeight(),
                    1, -1, 0);

            // the same corner sprite is flipped in turn for each of the four corners
            renderer.toDrawable(cornerSprite, true).draw(boxX, boxY);
            cornerSprite.flipHorizontal();

            renderer.toDrawable(cornerSprite, true).draw(boxX + boxW - cornerSize, boxY);
            cornerSprite.flipVertical();

            renderer.toDrawable(cornerSprite, true).draw(boxX + boxW - cornerSize, boxY + boxH - cornerSize);
            cornerSprite.flipHorizontal();

            renderer.toDrawable(cornerSprite, true).draw(boxX, boxY + boxH - cornerSize);
            // This fourth flip completes two horizontal and two vertical flips, so the corner
            // sprite is back in its starting orientation for the next call.
            cornerSprite.flipVertical();

            // the edge sprite is rotated after each side is drawn
            renderer.toDrawable(edgeSprite, true).drawTiled(boxX, cornerSprite.getHeight() + boxY, cornerSize, boxH - 2 * cornerSprite.getHeight());
            edgeSprite.rotate();

            renderer.toDrawable(edgeSprite, true).drawTiled(boxX + cornerSprite.getWidth(), boxY, boxW - 2 * cornerSprite.getWidth(), cornerSize);
            edgeSprite.rotate();

            renderer.toDrawable(edgeSprite, true).drawTiled(boxX + boxW - cornerSize, boxY + cornerSprite.getHeight(), cornerSize, boxH - 2 * cornerSprite.getHeight());
            edgeSprite.rotate();

            renderer.toDrawable(edgeSprite, true).drawTiled(boxX + cornerSprite.getWidth(), boxY + boxH - cornerSize, boxW - 2 * cornerSprite.getWidth(), cornerSize);

            // This rotate makes four per call; removing it would leave the edge sprite in a
            // different state for the next tooltip.
            edgeSprite.rotate();

            // 0xFF000000 is ORed into tooltipColor, so the alpha byte is always full. The text
            // area is the box minus inset on each side.
            textFont.drawText(text, boxX + inset, boxY + inset, inset * -2 + boxW, 2 * -inset + boxH,
                    Palette.tooltipColor * 1536533571 | 0xFF000000, -1, 1, 1, 0, null, null, null, 0, 0,
                    1382515715);

            IntSetCondition.markOverlapping(boxX, boxY, boxW, boxH, (byte) 46);
        } else {
            int textWidth = resolver.getMaxLineWidth(text, 250, null, -1514297320);
            // Each wrapped line counts as 13 pixels high.
            int lineHeight = resolver.getLineCount(text, 250, null, 65979132) * 13;
            int pad = 4;

            int textX = pad + 6;
            int textY = 6 + pad;

            // -16777216 equals 0xFF000000. The fill and the outline drawn with -1 share the same
            // rectangle.
            renderer.fillRect(-pad + textX, -pad + textY, pad + (pad + textWidth),
                    pad + (lineHeight + pad), -16777216, 0);

            renderer.drawRect(-pad + textX, -pad + textY, pad + (textWidth + pad),
                    pad + (pad + lineHeight), -1, 0);


            font.drawText(text, textX, textY, textWidth, lineHeight, -1, -1, 1, 1, 0, null, null, null, 0, 0, 1661972865);

            IntSetCondition.markOverlapping(textX + -pad, textY + -pad, textWidth + pad + pad, lineHeight + pad + pad, (byte) -97);
        }

        // An ErrorCodeException while presenting is ignored, so the frame is dropped without an error.
        if (flush) {
            try {
                renderer.finishFrame();
                renderer.present(-1182208828);
            } catch (ErrorCodeException e) {
            }
        }
    }

    /**
     * Reuses the head of the free list in CacheFiles.fileStore when there is one, or else
     * allocates a new node; either way the node comes back holding entity.
     */
    static PooledNode2 allocateNode(MovableEntity entity, int key) {
        PooledNode2 node;
        if (CacheFiles.fileStore == null) {
            node = new PooledNode2();
        } else {
            node = CacheFiles.fileStore;
            CacheFiles.fileStore = CacheFiles.fileStore.nextFree;
            // Clearing nextFree detaches the node from the rest of the pool, and poolSize is
            // adjusted by the same step each time a node leaves.
            node.nextFree = null;
            PooledNode2.poolSize -= 203471815;
        }

        node.payload = entity;

        return node;
    }

    /**
     * Pushes the script's string constant at index pc onto the object stack.
     */
    static final void pushString(ScriptState state, int guard) {
        state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = state.script.stringValues[-553311243 * state.pc];
    }

    /**
     * The null check on renderers runs before any indexing, the operand must be below the
     * SceneGrid.skipCount limit, and the name match ignores case. Exactly one of 1 or 0 is
     * written, and the stack ends at its starting size.
     */
    static final void pushFriendCheck(ScriptState state, byte key) {
        int index = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
        if (PaletteRenderer.renderers != null && index < SceneGrid.skipCount * 34170359
                && PaletteRenderer.renderers[index].name.equalsIgnoreCase(Player.localPlayer.name)) {
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 1;
            return;
        }
        state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 0;
    }

    /**
     * Writes 1 or 0 from the friends panel's checkFlag without reading an operand.
     */
    static final void pushMembershipFlag(ScriptState state, int key) {
        state.intStack[1830323725 * (state.intStackSize -= 1803142971) - 1] = ClientRuntime.sessionManager.friendsPanel.checkFlag((short) 16383) ? 1 : 0;
    }

    /**
     * useSecondary picks which scene reference's entry is handed, with the state, to
     * SoundSettings.checkAndLoadRegion.
     */
    static final void runCommandOp(ScriptState state, int key) {
        SceneRef scene = state.useSecondary ? state.secondaryRef : state.primaryRef;

        SoundSettings.checkAndLoadRegion(scene.entry, state, (short) -9499);
    }

    /**
     * configure runs before both createShared calls, so they are made after the stereo choice is
     * passed in. Stereo is on only when the setting's value is exactly 1.
     */
    public static void initAudio(byte key) {
        ValueKind.refreshClients(-1722074405);

        SampleMixer.configure(22050, ClientRuntime.sessionManager.stereoOption.getValue((byte) 57) == 1, 2);

        ActionDispatcher.cachedState = SampleMixer.createShared(AudioResampler.canvas, 0, 22050);

        ViewUtil.detachIfFlagged(true, TextMarkup.copyAndSet(null, (byte) -111), (byte) 16);

        // The second shared object gets OpcodeState.sharedOutput as its source right after it is
        // created.
        PlayerSync2.syncState = SampleMixer.createShared(AudioResampler.canvas, 1, 2048);

        PlayerSync2.syncState.setSource(OpcodeState.sharedOutput);
    }
}
