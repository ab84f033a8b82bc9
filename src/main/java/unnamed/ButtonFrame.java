/*
 * Draws a progress bar as plain rectangles on the shared drawing surface held in
 * Cipher.sharedSource, plus a static bit-reversal helper. The fill methods split the bar into a
 * left part in the style's fill colour and a right remainder in colour 0. The split point is
 * computeProgressAt scaled against the bar width and divided by 10000. The border methods draw two
 * nested outlines around that area. All bar geometry comes from the inherited state object, which
 * is cast to DecodedPacket for its fill and border colours.
 */
package unnamed;

public class ButtonFrame extends ProgressBar {
    static int counter;

    @Override
    void drawBackground(boolean active, int x, int y, int tick) {
        try {
            // The progress value is read in parts per 10000 of the width, e.g. progress 2500 on a
            // width of 200 gives 2500 * 200 / 10000 = 50 filled pixels; progress 10000 fills the
            // whole bar. The multiply comes before the divide so small progress values are not
            // truncated to zero.
            int fillWidth = this.computeProgressAt(942248105) * (1034233551 * this.state.width) / 10000;
            // The filled left part starts 2 pixels below y and is 2 pixels shorter than the bar,
            // so it lines up with the inside of the border drawn by drawOverlay.
            Cipher.sharedSource.fillRectangle(x, y + 2, fillWidth, 665674521 * this.state.height - 2, (-352639191 * ((DecodedPacket) this.state).fillColor), 0);
            // The unfilled remainder starts where the fill ends, so the two rectangles together
            // always cover exactly the full bar width.
            Cipher.sharedSource.fillRectangle(fillWidth + x, 2 + y, 1034233551 * this.state.width - fillWidth, this.state.height * 665674521 - 2, 0, 0);
            return;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "aan.s(" + ')');
        }
    }

    @Override
    void drawOverlay(boolean active, int x, int y, int tick) {
        try {
            // The outer outline is 2 pixels wider on each side (x - 2, width + 4) and 2 pixels
            // taller than the bar, drawn in the style's border colour.
            Cipher.sharedSource.drawRectangle(x - 2, y, 4 + 1034233551 * this.state.width, 2 + 665674521 * this.state.height, ((DecodedPacket) this.state).borderColor * 1143495013, 0);
            // The second outline in colour 0 sits 1 pixel inside the first, separating the
            // coloured border from the fill.
            Cipher.sharedSource.drawRectangle(x - 1, 1 + y, this.state.width * 1034233551 + 2, 665674521 * this.state.height, 0, 0);
            return;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "aan.x(" + ')');
        }
    }

    ButtonFrame(IndexedCache primaryCache, IndexedCache secondaryCache, DecodedPacket synthSoundManager) {
        super(primaryCache, secondaryCache, synthSoundManager);
    }

    @Override
    void drawFrame(boolean active, int x, int y) {
        // Same split as drawBackground, here without the exception wrapping.
        int fillWidth = this.computeProgressAt(695481911) * (1034233551 * this.state.width) / 10000;
        Cipher.sharedSource.fillRectangle(x, y + 2, fillWidth, 665674521 * this.state.height - 2, (-352639191 * ((DecodedPacket) this.state).fillColor), 0);
        Cipher.sharedSource.fillRectangle(fillWidth + x, 2 + y, 1034233551 * this.state.width - fillWidth, this.state.height * 665674521 - 2, 0, 0);
    }

    @Override
    void drawHighlight(boolean active, int x, int y) {
        // Same split as drawBackground, here without the exception wrapping.
        int fillWidth = this.computeProgressAt(-562981775) * (1034233551 * this.state.width) / 10000;
        Cipher.sharedSource.fillRectangle(x, y + 2, fillWidth, 665674521 * this.state.height - 2, (-352639191 * ((DecodedPacket) this.state).fillColor), 0);
        Cipher.sharedSource.fillRectangle(fillWidth + x, 2 + y, 1034233551 * this.state.width - fillWidth, this.state.height * 665674521 - 2, 0, 0);
    }

    @Override
    void drawBorder(boolean active, int x, int y) {
        // Same two nested outlines as drawOverlay.
        Cipher.sharedSource.drawRectangle(x - 2, y, 4 + 1034233551 * this.state.width, 2 + 665674521 * this.state.height, ((DecodedPacket) this.state).borderColor * 1143495013, 0);
        Cipher.sharedSource.drawRectangle(x - 1, 1 + y, this.state.width * 1034233551 + 2, 665674521 * this.state.height, 0, 0);
    }

    // Reverses the order of the lowest bitCount bits of value.
    public static int reverseBits(int value, int bitCount, short guard) {
        int result;
        try {
            // Bits are shifted out of value from the low end and into result at its low end, so
            // the first bit taken ends up highest. For example, value 6 (binary 110) with bitCount
            // 3 gives 0, then 01, then 011, which is 3.
            result = 0;
            while (true) {
                // A bitCount of zero or less returns 0, and bits of value above bitCount are never
                // read.
                if (bitCount > 0) {
                    result = result << 1 | value & 1;
                    // An unsigned shift is used so a negative value does not feed sign bits into
                    // later iterations.
                    value >>>= 1;
                    bitCount = --bitCount;
                    continue;
                }
                break;
            }
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrapException(runtimeException, new StringBuilder().append("aan.a(").append(')').toString());
        }
        return result;
    }

}
