/*
 * Defines ten shared Justification constants, each built from an id of 1 or 2, plus static helpers
 * for scripts and drawing. toColorTag turns a colour into a "<col=...>" tag in hex.
 * pushMembershipStatus reads a key from a script's int stack and stores either 3 or a lookup
 * result back on that stack. drawLayout loads a set of border sprites from a shared archive into
 * static fields the first time all three files are available, then tiles them around a rectangle.
 * Drawing happens only once the three checked sprites are non-null.
 */
package unnamed;

public class Justification {

    public static final Justification ALIGN_LEFT;
    public static final Justification ALIGN_CENTER;
    public static final Justification ALIGN_RIGHT;
    public static final Justification ALIGN_TOP = new Justification(1);
    public static final Justification ALIGN_MIDDLE;
    public static final Justification ALIGN_BOTTOM;
    public static final Justification ALIGN_WRAP;
    public static final Justification ALIGN_FILL;
    public static final Justification ALIGN_DEFAULT;

    public static final Justification ALIGN_STRETCH;

    static {
        // Several constants share an id and so share the same value, for example ALIGN_CENTER and
        // ALIGN_LEFT. Compare references, not value, to tell constants apart.
        ALIGN_CENTER = new Justification(2);
        ALIGN_LEFT = new Justification(2);
        ALIGN_WRAP = new Justification(2);
        ALIGN_RIGHT = new Justification(1);
        ALIGN_MIDDLE = new Justification(1);
        ALIGN_BOTTOM = new Justification(1);
        ALIGN_FILL = new Justification(2);
        ALIGN_DEFAULT = new Justification(1);
        ALIGN_STRETCH = new Justification(2);
    }

    /**
     * Set once in the constructor from the id, so two constants built from the same id hold equal
     * values.
     */
    public final int value;

    /**
     * Builds a new array on each call, so callers may change it without touching the constants.
     * The order is not declaration order: ALIGN_TOP comes first and ALIGN_CENTER comes before
     * ALIGN_LEFT.
     */
    public static Justification[] values() {
        return new Justification[]{ALIGN_TOP, ALIGN_CENTER, ALIGN_LEFT, ALIGN_WRAP, ALIGN_RIGHT, ALIGN_MIDDLE, ALIGN_BOTTOM, ALIGN_FILL, ALIGN_DEFAULT, ALIGN_STRETCH};
    }

    /**
     * The constructor is package-private, so only code in this package can create further
     * instances.
     */
    Justification(int id) {
        try {
            this.value = id * 277901171;
        } catch (RuntimeException e) {
            // Any runtime failure is rethrown through ExceptionWrapper with a fixed label for this
            // method. The same pattern wraps every method below.
            throw ExceptionWrapper.wrapException(e, "ir.<init>(" + ')');
        }
    }

    /**
     * Integer.toHexString gives lowercase hex with no leading zeros and treats negative values as
     * unsigned. For example, 0xFF0000 becomes "<col=ff0000>" and 255 becomes "<col=ff>".
     */
    public static String toColorTag(int color, byte check) {
        try {
            return "<col=" + Integer.toHexString(color) + ">";
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ir.k(" + ')');
        }
    }

    static final void pushMembershipStatus(ScriptState state, int check) {
        try {
            int key = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
            // When the shared source is not available, the fixed value 3 is stored. Otherwise the
            // stored value comes from the session manager's state lookup for the key that was
            // read.
            if(!Cipher.sharedSource.isAvailable()) {
                if(check == -1231885522) {
                    return;
                }

                state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 3;
            } else {
                state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = ClientRuntime.sessionManager.state.lookup(key, 772266095);
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ir.aqi(" + ')');
        }
    }

    /**
     * Draws a border inside the box at (x, y) of size width by height. The bottom edge and both
     * side edges are tiled, and the two bottom corners are drawn last. No top edge is drawn, and
     * the sides begin topInset pixels below y.
     */
    static void drawLayout(RenderContext renderer, int x, int y, int width, int height, int topInset, byte check) {
        try {
            loadSprites: {
                // If all three checked sprites already exist, loading is skipped. Archive reads
                // and mirroring therefore happen once, and later calls only draw.
                if(SpawnInfo.sharedPainter != null && SceneOps.modelCache != null) {
                    if(check == 5) {
                        return;
                    }

                    if(null != NpcInfo.cornerLeft) {
                        break loadSprites;
                    }

                    if(check == 5) {
                        return;
                    }
                }

                // All three files must report loaded before any sprite is built. If any is still
                // pending, nothing is loaded on this call and the sprites stay null, so the draw
                // below is skipped as well.
                if(RegionMatcher.primaryArchive.loadSingleFile(-1576372045 * ShapeMaskTable.selectedIndex, -277492232) && RegionMatcher.primaryArchive.loadSingleFile(1407781329 * WidgetGroup.nextSerial, -277492232) && RegionMatcher.primaryArchive.loadSingleFile(1621030963 * ObjectDefinition.cacheGeneration, -277492232)) {
                    if(check == 5) {
                        while(true) {
                            ;
                        }
                    }

                    // The side canvas supplies the left edge as it is and the right edge mirrored.
                    AbstractCanvas canvas = SpriteDecoder.loadSprite(RegionMatcher.primaryArchive, 1407781329 * WidgetGroup.nextSerial, 0);
                    SceneOps.modelCache = renderer.toSprite(canvas, true);
                    // Each pair of sprites comes from one canvas, converted before and after
                    // mirrorLeftRight. Reordering would swap their content.
                    canvas.mirrorLeftRight();
                    ScriptOps.cornerRight = renderer.toSprite(canvas, true);
                    // The bottom edge tile comes from its own file and is not mirrored.
                    SpawnInfo.sharedPainter = renderer.toSprite(SpriteDecoder.loadSprite(RegionMatcher.primaryArchive, -1576372045 * ShapeMaskTable.selectedIndex, 0), true);
                    // The corner canvas supplies the bottom-left corner unmirrored and the
                    // bottom-right corner mirrored. Both corners therefore share the same size.
                    canvas = SpriteDecoder.loadSprite(RegionMatcher.primaryArchive, 1621030963 * ObjectDefinition.cacheGeneration, 0);
                    NpcInfo.cornerLeft = renderer.toSprite(canvas, true);
                    canvas.mirrorLeftRight();
                    MovementHelper.resourceStore = renderer.toSprite(canvas, true);
                }
            }

            if(SpawnInfo.sharedPainter != null) {
                if(check == 5) {
                    return;
                }

                if(SceneOps.modelCache != null) {
                    if(check == 5) {
                        throw new IllegalStateException();
                    }

                    if(null != NpcInfo.cornerLeft) {
                        // Bottom edge, tiled between the two corners
                        int columns = (width - 2 * NpcInfo.cornerLeft.getWidth()) / SpawnInfo.sharedPainter.getWidth();

                        // For example, width 100, corner width 10 and tile width 15 give (100 -
                        // 20) / 15 = 5 tiles covering 75 pixels from x + 10. Integer division
                        // drops the remainder, so a 5-pixel gap is left before the right corner.
                        for(int column = 0; column < columns; ++column) {
                            if(check == 5) {
                                while(true) {
                                    ;
                                }
                            }

                            // Each tile is bottom-aligned, so its lower edge sits on y + height.
                            SpawnInfo.sharedPainter.drawAt(x + NpcInfo.cornerLeft.getWidth() + column * SpawnInfo.sharedPainter.getWidth(), height + y - SpawnInfo.sharedPainter.getHeight());
                        }

                        // Left and right edges, tiled from the top inset down to the corners
                        int rows = (height - topInset - NpcInfo.cornerLeft.getHeight()) / SceneOps.modelCache.getHeight();

                        // For example, height 200, topInset 20, corner height 12 and side tile
                        // height 16 give (200 - 20 - 12) / 16 = 10 rows, starting at y + 20 and
                        // ending above the corners.
                        for(int row = 0; row < rows; ++row) {
                            if(check == 5) {
                                throw new IllegalStateException();
                            }

                            SceneOps.modelCache.drawAt(x, topInset + y + row * SceneOps.modelCache.getHeight());
                            // The right side sits flush with the right edge using its own width.
                            // It steps down by the left tile's height, which matches because it is
                            // a mirror of the same canvas.
                            ScriptOps.cornerRight.drawAt(x + width - ScriptOps.cornerRight.getWidth(), y + topInset + row * SceneOps.modelCache.getHeight());
                        }

                        NpcInfo.cornerLeft.drawAt(x, height + y - NpcInfo.cornerLeft.getHeight());
                        // The right corner is placed using the left corner's width and height.
                        // This is correct because both come from one canvas.
                        MovementHelper.resourceStore.drawAt(width + x - NpcInfo.cornerLeft.getWidth(), height + y - NpcInfo.cornerLeft.getHeight());
                    }
                }
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ir.ay(" + ')');
        }
    }
}
