/*
 * Tests whether a size-by-size square at (x, y) overlaps the rectangle held in the inherited
 * flagN, flagK, flagD and flagB; the CollisionMap2 argument is not read, and all four overrides
 * give the same answer. Two static helpers sit beside it: one paints a 64-step hue gradient into a
 * widget's bounds, and one builds a MusicChannel for a Toggle2 mode.
 */
package unnamed;

public class GradientSprite extends GraphicsSetter {
    @Override
    public boolean matchN(int size, int x, int y, CollisionMap2 type, int guard) {
        try {
            return CollisionMap2.rectanglesOverlap(x, y, size, size, -82233497 * this.flagN, 1858274585 * this.flagK, -580370563 * this.flagD, 427630507 * this.flagB);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "aey.n(" + ')');
        }
    }

    /**
     * Same rectangle test as matchN, without the wrapping of runtime exceptions.
     */
    @Override
    public boolean matchB(int size, int x, int y, CollisionMap2 type) {
        return CollisionMap2.rectanglesOverlap(x, y, size, size, -82233497 * this.flagN, 1858274585 * this.flagK, -580370563 * this.flagD, 427630507 * this.flagB);
    }

    @Override
    public boolean matchK(int size, int x, int y, CollisionMap2 type) {
        return CollisionMap2.rectanglesOverlap(x, y, size, size, -82233497 * this.flagN, 1858274585 * this.flagK, -580370563 * this.flagD, 427630507 * this.flagB);
    }

    @Override
    public boolean matchD(int size, int x, int y, CollisionMap2 type) {
        return CollisionMap2.rectanglesOverlap(x, y, size, size, -82233497 * this.flagN, 1858274585 * this.flagK, -580370563 * this.flagD, 427630507 * this.flagB);
    }

    GradientSprite() {
    }

    /**
     * Paints hue 63 at the top down to hue 0 at the bottom, with fixed saturation 7 and lightness
     * 63, each colour looked up in LookupTables.colors and forced opaque. guard must exceed
     * 397789611, or the loop spins.
     */
    static void drawGradient(RenderContext renderer, int x, int y, WidgetNode node, int guard) {
        try {
            int lightness = 63;
            int saturation = 7;
            for (int hue = 63; hue >= 0; hue--) {
                if (guard <= 397789611) {
                    while (true) {
                    }
                }
                // packed colour index: hue in the high bits, then saturation, then lightness
                int colorIndex = (hue & 63) << 10 | (saturation & 7) << 7 | lightness & 127;
                SceneSetup2.configure(false, true, -1858314802);
                int rgb = LookupTables.colors[colorIndex];
                GameHelper.clearPendingFlags(false, true, 1839164943);
                // A strip's top is height * (63 - hue) / 64 and its height is height / 64 + 1, so
                // neighbours overlap by a row and rounding leaves no gap; for a scaled sizeAsX of
                // 100, hue 62 starts at row 1 and spans 2 rows.
                renderer.fillRect(x, y + (node.sizeAsX * -1112022365 * (63 - hue) >> 6), 1967249471 * node.boundsWidth, 1 + (-1112022365 * node.sizeAsX >> 6), 0xff000000 | rgb, 0);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "aey.n(" + ')');
        }
    }

    /**
     * Builds the frame channel of the given mode from the buffer, as MusicChannel.create does. Any
     * mode other than OFF or ON returns null without reading the buffer.
     */
    public static MusicChannel createSprite(int spriteId, Toggle2 spriteType, ByteBuffer2 in, int guard) {
        try {
            // Both real modes need a guard below -329686042; otherwise IllegalStateException.
            if (Toggle2.OFF == spriteType) {
                if (guard >= -329686042) {
                    throw new IllegalStateException();
                }
                return new ScalarTranslation(spriteId, in);
            } else if (spriteType == Toggle2.ON) {
                if (guard >= -329686042) {
                    throw new IllegalStateException();
                }
                return new AxisChannel(spriteId, in);
            } else {
                return null;
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "aey.n(" + ')');
        }
    }
}
