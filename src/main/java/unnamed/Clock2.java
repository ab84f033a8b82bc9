/*
 * Draws a skinned progress bar with a text label onto AudioResampler.canvas, using settings read
 * from client.configData: 23 comma-separated fields give two centering switches, layout numbers, a
 * font, a text color and nine images loaded from class-loader resources. writeFlag (only when pos
 * is 65280), setVisible, setMuted, setActive, setEnabled and setLocked each load that skin on
 * first use, then build a frame in the shared ConfigDefinition.placeholderImage and copy it to the
 * canvas, taking the percentage and label from WorkerHolder.worker. Loading is skipped once font
 * is non-null, and any exception during loading or drawing sets failed, after which those methods
 * call drawFallbackBar, which passes the same percentage and label to CacheFiles.drawProgressBar
 * with colors from client arrays. Alongside these sit interface methods that return constants or
 * call NodeCache.clearCaches, plus static helpers for a script operation and two shared calendars.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

/**
 * The parsed skin lives in instance fields, so one instance has to be kept across frames for the
 * config to be read only once. Nothing in the class ever sets failed back to false, reset()
 * included, so after the first failure an instance draws only the fallback bar.
 */
public class Clock2 implements ChannelState2 {
    /**
     * Tile repeated across the filled part of the bar, loaded from params[13]. Its first copy
     * starts left of x 0 by an amount that follows offsetSeed and GameStateController.getStatus(),
     * so the pattern shifts between frames.
     */
    Image fillTile;
    /**
     * Drawn at the bar's left edge and centered vertically within the bar height. Its width is
     * subtracted from the bar width to size the inner strip.
     */
    Image leftCap;
    /**
     * Drawn flush with the bar's right edge: its x is the bar x plus the full bar width minus its
     * own width.
     */
    Image rightCap;
    /**
     * Tiled along the top of the inner strip from x 0. Its height is the y at which both fill
     * strips begin.
     */
    Image startCap;
    /**
     * Tiled along the bottom of the inner strip at bar height minus its own height. Its height is
     * also taken off the fill strips.
     */
    Image bottomTile;
    /**
     * Left end of a separate band drawn around anchorX, placed half the span to the left of the
     * anchor.
     */
    Image leftEnd;
    /**
     * Right end of that band. It is drawn after the middle tiles, so it covers any tile that runs
     * past the band's right position.
     */
    Image rightEnd;
    /**
     * Repeated between the band's two ends, one copy every middleTile width.
     */
    Image middleTile;
    /**
     * Tile repeated across the unfilled remainder of the bar, starting at x 0 of its own strip
     * with no shift.
     */
    Image rightFillTile;
    /**
     * Center of the band as the drawing code reads it (anchorX * -1792396017): half the span goes
     * to each side of it.
     */
    int anchorX;
    /**
     * Vertical position of the band. Each band piece also gets vertical centering computed from
     * its own height.
     */
    int topOffset;
    /**
     * Distance between the left end's x and the right end's x. Drawing divides it by 2, so an odd
     * value loses a pixel to integer division.
     */
    int span;
    /**
     * Full bar width, caps included. The inner strip is this width minus the left and right cap
     * widths.
     */
    int barWidth;
    /**
     * Full bar height. The caps are centered in it, and the fill strips get it minus the top and
     * bottom row heights.
     */
    int barHeight;
    /**
     * Bar x before the horizontal centering term is added.
     */
    int barOffsetX;
    /**
     * Bar y before the vertical centering term is added.
     */
    int barOffsetY;
    /**
     * Extra shift added to the label's baseline after the bar's mid-height and the fixed 4.
     */
    int textOffset;
    /**
     * Multiplies GameStateController.getStatus() when the start x of the fill tiles is worked out.
     * A seed of 0 keeps that start fixed.
     */
    int offsetSeed;
    /**
     * Stays null until loading reaches the font step. Every loader tests font == null to decide
     * whether the config still has to be read.
     */
    Font font;
    /**
     * Label color, opaque, built from config field 12.
     */
    Color color;
    /**
     * Taken from the canvas for this font so that stringWidth matches what the canvas draws. Used
     * to center the label across the whole bar width.
     */
    FontMetrics fontMetrics;
    /**
     * Image for the bar between the caps, created once on the first drawn frame and repainted in
     * place on later frames.
     */
    Image innerBuffer;
    /**
     * When true, centerHorizontalChecked returns half the canvas width left over, so barOffsetX
     * and the band x become offsets from a centered spot. When false the term is 0 and positions
     * are absolute.
     */
    boolean horizontalCenter;
    /**
     * Vertical counterpart of horizontalCenter, applied to barOffsetY and to every band piece.
     */
    boolean verticalCenter;
    /**
     * Set by a load or draw exception, by a field count other than 23, or by a MediaTracker error
     * in writeFlag and setVisible. Once true, the drawing methods go straight to drawFallbackBar.
     */
    boolean failed;
    /**
     * Returns half of the width left over when an item i wide is placed on the canvas; the width
     * used is the same expression that sizes the offscreen frame. For a width of 800 and i = 300
     * this gives (800 - 300) / 2 = 250. An item wider than the canvas gives a negative offset.
     */
    final int centerHorizontal(int i) {
        if (horizontalCenter) return (client.canvasWidth * -357015995 - i) / 2; else return 0;
    }
    /**
     * Vertical form of centerHorizontal, using the height that sizes the offscreen frame. For a
     * height of 600 and i = 30 it gives (600 - 30) / 2 = 285 with integer division.
     */
    final int centerVertical(int i) {
        if (verticalCenter) return (PriorityEntryList.count * 1349020517 - i) / 2; else return 0;
    }
    /**
     * Form of centerHorizontal used by the drawing code. With centering on, flag must be 8, and
     * any other value throws IllegalStateException, which ExceptionWrapper.wrapException handles.
     * With centering off, flag is not checked. Every call in this class passes 8.
     */
    final int centerHorizontalChecked(int width, byte flag) {
        try {
            if (horizontalCenter) {
                if (flag != 8) throw new IllegalStateException();
                return (client.canvasWidth * -357015995 - width) / 2;
            } else return 0;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ki.n(" + ')');
        }
    }
    /**
     * Same value as centerVertical. flag is never read, so the callers' different byte values do
     * not change the result.
     */
    final int centerVerticalChecked(int height, byte flag) {
        try {
            if ((verticalCenter)) return (PriorityEntryList.count * 1349020517 - height) / 2; else return 0;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ki.k(" + ')');
        }
    }
    /**
     * Returns the same value as centerHorizontal for the same i.
     */
    final int centerHorizontalLeft(int i) {
        if (horizontalCenter) return (client.canvasWidth * -357015995 - i) / 2; else return 0;
    }
    /**
     * Returns the same value as centerVertical for the same i.
     */
    final int centerVerticalB(int i) {
        if (verticalCenter) return (PriorityEntryList.count * 1349020517 - i) / 2; else return 0;
    }
    /**
     * Returns the same value as centerHorizontal for the same i.
     */
    final int centerHorizontalB(int i) {
        if (horizontalCenter) return (client.canvasWidth * -357015995 - i) / 2; else return 0;
    }
    /**
     * Returns the same value as centerVertical for the same i.
     */
    final int centerVerticalC(int i) {
        if (verticalCenter) return (PriorityEntryList.count * 1349020517 - i) / 2; else return 0;
    }
    /**
     * Returns the same value as centerVertical for the same i.
     */
    final int centerVerticalD(int i) {
        if (verticalCenter) return (PriorityEntryList.count * 1349020517 - i) / 2; else return 0;
    }
    /**
     * Returns the same value as centerVertical for the same i.
     */
    final int centerVerticalE(int i) {
        if (verticalCenter) return (PriorityEntryList.count * 1349020517 - i) / 2; else return 0;
    }
    /**
     * Returns the same value as centerHorizontal for the same i.
     */
    final int centerHorizontalRight(int i) {
        if (horizontalCenter) return (client.canvasWidth * -357015995 - i) / 2; else return 0;
    }
    /**
     * Leaves every field at its default: font null, failed false, all images and innerBuffer null.
     * The first drawing call therefore reads the config.
     */
    Clock2() {
        try {
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ki.<init>(" + ')');
        }
    }
    /**
     * Always 0, with no state consulted.
     */
    @Override
    public int bitCount() {
        return 0;
    }
    @Override
    public boolean hasBit(long address) {
        try {
            return true;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ki.x(" + ')');
        }
    }
    /**
     * Returns true for any address.
     */
    @Override
    public boolean isSet(long address) {
        return true;
    }
    /**
     * Loads the skin if needed, then draws one frame, but only when pos is 65280. While failed is
     * false, any other pos returns at once without loading. Once failed is true, any other pos
     * throws IllegalStateException, which ExceptionWrapper.wrapException handles. value is never
     * read. Loading and drawing have separate catches, so a bad config only sets failed and the
     * fallback is drawn in the same call.
     */
    @Override
    public void writeFlag(boolean value, int pos) {
        try {
            if (!failed) {
                if (pos != 65280) return;
                if (font == null) {
                    if (pos != 65280) throw new IllegalStateException();
                    try {
                        // Fields are positional: 0 and 1 are the centering switches, 2 to 9 the
                        // layout numbers, 10 the font name, 11 the size, 12 the color, 13 to 21
                        // the nine image paths and 22 offsetSeed.
                        String[] params = CacheStore.split(client.configData, ',', (byte) 7);
                        // With fewer than 23 fields, a later params index throws and the catch
                        // sets failed. With more, every line still runs, but failed is already
                        // set, so the fallback is drawn.
                        if (23 != params.length) {
                            if (pos != 65280) return;
                            failed = true;
                        }
                        // Boolean.parseBoolean gives true only for "true" in any letter case. Any
                        // other text, including an empty field, turns centering off instead of
                        // failing the load.
                        horizontalCenter = Boolean.parseBoolean(params[0]);
                        verticalCenter = Boolean.parseBoolean(params[1]);
                        // Each layout number is the ModelPart.parseTileName result times the
                        // constant shown. The drawing code always reads these fields back through
                        // a multiply of its own, such as barWidth * -1412542401, never as raw
                        // values.
                        barOffsetX = -1765913897 * ModelPart.parseTileName(params[2], -1610925418);
                        barOffsetY = 543023581 * ModelPart.parseTileName(params[3], -1610925418);
                        barWidth = -469393473 * ModelPart.parseTileName(params[4], -1610925418);
                        barHeight = -742472843 * ModelPart.parseTileName(params[5], -1610925418);
                        anchorX = 1056315887 * ModelPart.parseTileName(params[6],-1610925418);
                        topOffset = -1125706351 * ModelPart.parseTileName(params[7], -1610925418);
                        span = -454105491 * ModelPart.parseTileName(params[8], -1610925418);
                        textOffset = -848293297 * ModelPart.parseTileName(params[9], -1610925418);
                        String fontName = params[10];
                        // The font size is kept as the plain parse result, with no multiply,
                        // because it goes straight into new Font.
                        int fontSize = ModelPart.parseTileName(params[11], -1610925418);
                        // substring(2) throws StringIndexOutOfBoundsException on a field shorter
                        // than two characters, and the catch then sets failed.
                        int color = TextSearch.parseInt(params[12].substring(2), 16, 113265402);
                        // Style 0 is Font.PLAIN. From this line on, font is non-null, so this
                        // block is never entered again even if an image below fails; failed then
                        // records the outcome.
                        font = new Font(fontName, 0, fontSize);
                        fontMetrics = AudioResampler.canvas.getFontMetrics(font);
                        // this. is needed because the local int color declared above hides the
                        // field. In the drawing block further down, color again means the field.
                        this.color = new Color(color);
                        // All nine images are registered with one tracker under IDs 0 to 8, so a
                        // single waitForAll covers every one of them.
                        MediaTracker tracker = new MediaTracker(AudioResampler.canvas);
                        // loadImage throws IOException for a missing or unreadable resource, which
                        // skips the rest of the load and sets failed.
                        fillTile = loadImage(params[13], -1179065162);
                        tracker.addImage(fillTile, 0);
                        rightFillTile = loadImage(params[14], 2505070);
                        tracker.addImage(rightFillTile, 1);
                        leftCap = loadImage(params[15], -2123229028);
                        tracker.addImage(leftCap, 2);
                        rightCap = loadImage(params[16], -1674937893);
                        tracker.addImage(rightCap, 3);
                        startCap = loadImage(params[17], -454323258);
                        tracker.addImage(startCap, 4);
                        bottomTile = loadImage(params[18], -756456605);
                        tracker.addImage(bottomTile, 5);
                        leftEnd = loadImage(params[19], -6444970);
                        tracker.addImage(leftEnd, 6);
                        rightEnd = loadImage(params[20], -1852054261);
                        tracker.addImage(rightEnd, 7);
                        middleTile = loadImage(params[21], -1604724482);
                        tracker.addImage(middleTile, 8);
                        // Blocks the calling thread until each image has loaded, aborted or
                        // errored. Without it, getWidth and getHeight in the drawing code could
                        // return -1 for images still decoding.
                        tracker.waitForAll();
                        // A decode error does not throw, so it is caught here instead. The
                        // remaining field is still parsed, but this call and every later one draw
                        // the fallback.
                        if (tracker.isErrorAny()) failed = true;
                        // Parsed last, so if any earlier step throws, offsetSeed stays 0.
                        offsetSeed = ModelPart.parseTileName(params[22], -1610925418) * -1705531001;
                    } catch (Exception e) {
                        failed = true;
                    }
                }
            }
            // Checked after loading, so a load that has just failed falls back in this same call
            // rather than on the next one.
            if (failed) {
                if (pos != 65280) throw new IllegalStateException();
                // The fallback needs none of the skin fields: only the worker's values and the
                // client color arrays.
                drawFallbackBar((byte) 1);
            } else {
                // Component.getGraphics returns null while the canvas is not displayable. Only a
                // repaint is requested then, and the loaded skin is kept for the next call.
                Graphics canvasGfx = AudioResampler.canvas.getGraphics();
                if (null == canvasGfx) AudioResampler.canvas.repaint(); else {
                    try {
                        // Treated as a percentage: the filled width below is the inner width times
                        // this over 100.
                        int progress = WorkerHolder.worker.getSlot(-1416932168);
                        String message = WorkerHolder.worker.getLabel((byte) -59);
                        // One canvas-sized offscreen frame is created when the shared field is
                        // null and then reused. It is not recreated here while it is non-null.
                        if (ConfigDefinition.placeholderImage == null) ConfigDefinition.placeholderImage = AudioResampler.canvas.createImage(client.canvasWidth * -357015995, PriorityEntryList.count * 1349020517);
                        Graphics buffer = ConfigDefinition.placeholderImage.getGraphics();
                        // Cleared to black every frame because each piece below is drawn over the
                        // pixels left by the previous frame.
                        buffer.setColor(Color.BLACK);
                        buffer.fillRect(0, 0, client.canvasWidth * -357015995, PriorityEntryList.count * 1349020517);
                        // Read after waitForAll, so these are real pixel sizes rather than the -1
                        // an unfinished image reports.
                        int leftW = leftEnd.getWidth(null);
                        int rightW = rightEnd.getWidth(null);
                        int middleW = middleTile.getWidth(null);
                        int leftH = leftEnd.getHeight(null);
                        int rightH = rightEnd.getHeight(null);
                        int middleH = middleTile.getHeight(null);
                        // The left end sits at the anchor minus half the span. For example, anchor
                        // 400 and span 200 put it at x 300 before the centering term.
                        buffer.drawImage(leftEnd, anchorX * -1792396017 - span * -99019931 / 2 + centerHorizontalChecked(leftW, (byte) 8), topOffset * -1865528463 + centerVerticalChecked(leftH, (byte) 38), null);
                        // Middle tiles start just past the left end and repeat up to and including
                        // the right end's x. With a left end 10 wide and tiles 16 wide, the range
                        // is 310 to 500, so tiles fall at 310, 326, … 486, and the last one runs
                        // to 502.
                        int midStart = anchorX * -1792396017 - span * -99019931 / 2 + leftW;
                        int midEnd = anchorX * -1792396017 + span * -99019931 / 2;
                        for (int x = midStart; x <= midEnd; x += middleW) {
                            if (pos != 65280) return;
                            buffer.drawImage(middleTile, x + centerHorizontalChecked(leftW, (byte) 8), topOffset * -1865528463 + centerVerticalChecked(middleH, (byte) 126), null);
                        }
                        // Drawn after the middle tiles so that it covers the overhang of the last
                        // tile, the 2 pixels past 500 in the example above.
                        buffer.drawImage(rightEnd, anchorX * -1792396017 + span * -99019931 / 2 + centerHorizontalChecked(rightW, (byte) 8), topOffset * -1865528463 + centerVerticalChecked(rightH, (byte) 91), null);
                        int capLeftW = leftCap.getWidth(null);
                        int capLeftH = leftCap.getHeight(null);
                        int capRightW = rightCap.getWidth(null);
                        int capRightH = rightCap.getHeight(null);
                        int bottomTileH = bottomTile.getHeight(null);
                        int startCapW = startCap.getWidth(null);
                        int startCapH = startCap.getHeight(null);
                        int bottomTileW = bottomTile.getWidth(null);
                        int fillTileW = fillTile.getWidth(null);
                        int rightFillTileW = rightFillTile.getWidth(null);
                        // Bar origin is the configured offset plus centering for the full bar
                        // size. With centering on and an offset of 0, the bar lands in the middle
                        // of the canvas.
                        int barX = barOffsetX * 988956903 + centerHorizontalChecked(-1412542401 * barWidth, (byte) 8);
                        int barY = barOffsetY * -1655603595 + centerVerticalChecked(barHeight * -369642275, (byte) 27);
                        // The cap is centered vertically in the bar. A cap taller than the bar
                        // gets a negative offset and sticks out evenly above and below.
                        buffer.drawImage(leftCap, barX, barY + (barHeight * -369642275 - capLeftH) / 2, null);
                        buffer.drawImage(rightCap, barX + barWidth * -1412542401 - capRightW, barY + (barHeight * -369642275 - capRightH) / 2, null);
                        // Created only once, at bar width minus both cap widths by bar height. The
                        // config is read only once, so that size stays valid for later frames.
                        if (innerBuffer == null) {
                            if (pos != 65280) while (true) {}
                            innerBuffer = AudioResampler.canvas.createImage(barWidth * -1412542401 - capLeftW - capRightW, barHeight * -369642275);
                        }
                        Graphics bufferGfx = innerBuffer.getGraphics();
                        // Draws a top row of startCap tiles, then a bottom row of bottomTile. The
                        // fill strips go between the two rows, from y startCapH down to bar height
                        // minus bottomTileH.
                        for (int x = 0; x < barWidth * -1412542401 - capLeftW - capRightW; x += startCapW) {
                            if (pos != 65280) throw new IllegalStateException();
                            bufferGfx.drawImage(startCap, x, 0, null);
                        }
                        for (int x = 0; x < barWidth * -1412542401 - capLeftW - capRightW; x += bottomTileW) {
                            if (pos != 65280) return;
                            bufferGfx.drawImage(bottomTile, x, barHeight * -369642275 - bottomTileH, null);
                        }
                        // Filled width in whole pixels. For an inner width of 280 and progress 25,
                        // this gives 280 * 25 / 100 = 70, leaving 210 for the remainder.
                        // Multiplying before dividing keeps the rounding to a single step.
                        // Progress 0 gives 0, so the filled strip is skipped.
                        int filledW = (-1412542401 * barWidth - capLeftW - capRightW) * progress / 100;
                        if (filledW > 0) {
                            // A fresh image exactly filledW wide is made every frame. Tiles that
                            // run past that width are clipped at its edge instead of spilling into
                            // the remainder.
                            Image fillImage = AudioResampler.canvas.createImage(filledW, barHeight * -369642275 - startCapH - bottomTileH);
                            int fillImageW = fillImage.getWidth(null);
                            Graphics fillGfx = fillImage.getGraphics();
                            // The start x is (1276496951 * offsetSeed * getStatus() / 10) %
                            // fillTileW - fillTileW, which always lies strictly between -2 *
                            // fillTileW and 0, so the left edge is always covered. For example, 57
                            // with tiles 20 wide gives 17 - 20 = -3, and tiles fall at -3, 17, 37.
                            // A fillTileW of 0 throws ArithmeticException, and the catch below
                            // sets failed.
                            for (int x = 1276496951 * offsetSeed * GameStateController.getStatus() / 10 % fillTileW - fillTileW; x < fillImageW; x += fillTileW) fillGfx.drawImage(fillTile, x, 0, null);
                            bufferGfx.drawImage(fillImage, 0, startCapH, null);
                        }
                        // The remainder is whatever the filled part leaves. At progress 100 it is
                        // 0, and any progress above 100 makes it negative; either way the strip is
                        // skipped.
                        int rightFillW = (-1412542401 * barWidth - capLeftW - capRightW) - filledW;
                        if (rightFillW > 0) {
                            if (pos != 65280) return;
                            Image rightFillImage = AudioResampler.canvas.createImage(rightFillW, barHeight * -369642275 - startCapH - bottomTileH);
                            int rightFillImageW = rightFillImage.getWidth(null);
                            Graphics rightFillGfx = rightFillImage.getGraphics();
                            // Remainder tiles start at 0 with no shift, so only the filled part
                            // appears to move.
                            for (int x = 0; x < rightFillImageW; x += rightFillTileW) rightFillGfx.drawImage(rightFillTile, x, 0, null);
                            // Placed at x filledW, so the filled strip and the remainder meet with
                            // no gap and no overlap.
                            bufferGfx.drawImage(rightFillImage, filledW, startCapH, null);
                        }
                        // The inner strip goes just right of the left cap, at the bar's top y.
                        buffer.drawImage(innerBuffer, barX + capLeftW, barY, null);
                        buffer.setFont(font);
                        buffer.setColor(color);
                        // The label is centered across the full bar width, caps included. Its
                        // baseline is the bar's mid-height plus 4 plus textOffset: a bar at y 100
                        // that is 30 high gives 100 + 15 + 4 = 119 before textOffset.
                        buffer.drawString(message, barX + (barWidth * -1412542401 - fontMetrics.stringWidth(message)) / 2, barY + barHeight * -369642275 / 2 + 4 + textOffset * -1695431505);
                        // The canvas is written only here, with one copy of the finished frame, so
                        // it never shows a partly drawn bar.
                        canvasGfx.drawImage(ConfigDefinition.placeholderImage, 0, 0, null);
                    } catch (Exception e) {
                        // A failure while drawing leaves the canvas showing its previous image,
                        // because the copy above never ran. The next call then draws the fallback.
                        failed = true;
                    }
                }
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ki.d(" + ')');
        }
    }
    /**
     * Does nothing; value is ignored.
     */
    @Override
    public void writeByte(byte value) {
        try {
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ki.o(" + ')');
        }
    }
    @Override
    public void writeInt(int value) {
        try {
            NodeCache.clearCaches((byte) -52);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ki.p(" + ')');
        }
    }
    /**
     * Empty. It does not clear failed, font, innerBuffer or the loaded images.
     */
    @Override
    public void reset() {
    }
    /**
     * Always 100.
     */
    @Override
    public int remaining() {
        return 100;
    }
    /**
     * Always 100.
     */
    @Override
    public int size() {
        return 100;
    }
    /**
     * Returns 100 whatever offset is given.
     */
    @Override
    public int readAt(int offset) {
        try {
            return 100;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ki.a(" + ')');
        }
    }
    /**
     * Returns 0 whatever slot is given.
     */
    @Override
    public int readSlot(int slot) {
        try {
            return 0;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ki.s(" + ')');
        }
    }
    /**
     * Runs writeFlag's load-then-draw sequence with no pos gate, so every call either draws the
     * skinned bar or falls back. v is never read.
     */
    @Override
    public void setVisible(boolean v) {
        // Layout is read once from 23 comma-separated config fields; any failure switches to the fallback bar.
        if (!failed) if (font == null) {
            try {
                String[] params = CacheStore.split(client.configData, ',', (byte) 7);
                if (23 != params.length) failed = true;
                horizontalCenter = Boolean.parseBoolean(params[0]);
                verticalCenter = Boolean.parseBoolean(params[1]);
                barOffsetX = -1765913897 * ModelPart.parseTileName(params[2], -1610925418);
                barOffsetY = 543023581 * ModelPart.parseTileName(params[3], -1610925418);
                barWidth = -469393473 * ModelPart.parseTileName(params[4], -1610925418);
                barHeight = -742472843 * ModelPart.parseTileName(params[5], -1610925418);
                anchorX = 1056315887 * ModelPart.parseTileName(params[6], -1610925418);
                topOffset = -1125706351 * ModelPart.parseTileName(params[7], -1610925418);
                span = -454105491 * ModelPart.parseTileName(params[8], -1610925418);
                textOffset = -848293297 * ModelPart.parseTileName(params[9], -1610925418);
                String fontName = params[10];
                int fontSize = ModelPart.parseTileName(params[11], -1610925418);
                // Field 12 is the text color. Its first two characters are dropped and the rest
                // goes to TextSearch.parseInt with 16. new Color(int) takes the low 24 bits of
                // the result as RGB and makes the color opaque.
                int colorValue = TextSearch.parseInt(params[12].substring(2), 16, 100467684);
                // After this line, font is non-null, and that alone stops later calls from
                // splitting client.configData again.
                font = new Font(fontName, 0, fontSize);
                fontMetrics = AudioResampler.canvas.getFontMetrics(font);
                color = new Color(colorValue);
                MediaTracker tracker = new MediaTracker(AudioResampler.canvas);
                fillTile = loadImage(params[13], -240413648);
                tracker.addImage(fillTile, 0);
                rightFillTile = loadImage(params[14], -1142649389);
                tracker.addImage(rightFillTile, 1);
                leftCap = loadImage(params[15], -1432564136);
                tracker.addImage(leftCap, 2);
                rightCap = loadImage(params[16], -238004716);
                tracker.addImage(rightCap, 3);
                startCap = loadImage(params[17], -1536627875);
                tracker.addImage(startCap, 4);
                bottomTile = loadImage(params[18], -1161388494);
                tracker.addImage(bottomTile, 5);
                leftEnd = loadImage(params[19], -679301796);
                tracker.addImage(leftEnd, 6);
                rightEnd = loadImage(params[20], -799692838);
                tracker.addImage(rightEnd, 7);
                middleTile = loadImage(params[21], -2070999340);
                tracker.addImage(middleTile, 8);
                // waitForAll throws InterruptedException if the thread is interrupted while
                // waiting. That lands in the Exception catch and sets failed like any other load
                // error.
                tracker.waitForAll();
                // Any tracker error means the skin is treated as unusable, even though every field
                // was parsed.
                if (tracker.isErrorAny()) failed = true;
                offsetSeed = ModelPart.parseTileName(params[22], -1610925418) * -1705531001;
            } catch (Exception e) {
                failed = true;
            }
        }
        if ((failed)) drawFallbackBar((byte) 1); else {
            Graphics g = AudioResampler.canvas.getGraphics();
            if (null == g) AudioResampler.canvas.repaint(); else {
                try {
                    // The percentage and label are read fresh from WorkerHolder.worker each frame,
                    // so the bar follows the worker without any state held here.
                    int progress = WorkerHolder.worker.getSlot(-1416932168);
                    String message = WorkerHolder.worker.getLabel((byte) -25);
                    if (ConfigDefinition.placeholderImage == null) ConfigDefinition.placeholderImage = AudioResampler.canvas.createImage(client.canvasWidth * -357015995, PriorityEntryList.count * 1349020517);
                    Graphics offscreen = ConfigDefinition.placeholderImage.getGraphics();
                    offscreen.setColor(Color.BLACK);
                    offscreen.fillRect(0, 0, client.canvasWidth * -357015995, PriorityEntryList.count * 1349020517);
                    int leftWidth = leftEnd.getWidth(null);
                    int rightWidth = rightEnd.getWidth(null);
                    int middleWidth = middleTile.getWidth(null);
                    int leftHeight = leftEnd.getHeight(null);
                    int rightHeight = rightEnd.getHeight(null);
                    int middleHeight = middleTile.getHeight(null);
                    // With vertical centering on, each band piece is shifted by half the height
                    // left over after its own height. Pieces of different heights therefore share
                    // one center line.
                    offscreen.drawImage(leftEnd, anchorX * -1792396017 - span * -99019931 / 2 + centerHorizontalChecked(leftWidth, (byte) 8), topOffset * -1865528463 + centerVerticalChecked(leftHeight, (byte) 114), null);
                    int left = anchorX * -1792396017 - span * -99019931 / 2 + leftWidth;
                    int right = anchorX * -1792396017 + span * -99019931 / 2;
                    for (int x = left; x <= right; x += middleWidth) offscreen.drawImage(middleTile, x + centerHorizontalChecked(leftWidth, (byte) 8), topOffset * -1865528463 + centerVerticalChecked(middleHeight, (byte) 115), null);
                    offscreen.drawImage(rightEnd, anchorX * -1792396017 + span * -99019931 / 2 + centerHorizontalChecked(rightWidth, (byte) 8), topOffset * -1865528463 + centerVerticalChecked(rightHeight, (byte) 20), null);
                    int capLeftW = leftCap.getWidth(null);
                    int capLeftH = leftCap.getHeight(null);
                    int capRightW = rightCap.getWidth(null);
                    int capRightH = rightCap.getHeight(null);
                    int bottomTileH = bottomTile.getHeight(null);
                    int startCapW = startCap.getWidth(null);
                    int startCapH = startCap.getHeight(null);
                    int bottomTileW = bottomTile.getWidth(null);
                    int fillTileW = fillTile.getWidth(null);
                    int rightFillTileW = rightFillTile.getWidth(null);
                    // With horizontalCenter false, the centering term is 0 and barX is just the
                    // configured offset.
                    int barX = barOffsetX * 988956903 + centerHorizontalChecked(-1412542401 * barWidth, (byte) 8);
                    int barY = barOffsetY * -1655603595 + centerVerticalChecked(barHeight * -369642275, (byte) 105);
                    offscreen.drawImage(leftCap, barX, barY + (barHeight * -369642275 - capLeftH) / 2, null);
                    offscreen.drawImage(rightCap, barX + barWidth * -1412542401 - capRightW, barY + (barHeight * -369642275 - capRightH) / 2, null);
                    // The first frame that reaches this line fixes innerBuffer's size from the cap
                    // widths at that moment.
                    if (innerBuffer == null) innerBuffer = AudioResampler.canvas.createImage(barWidth * -1412542401 - capLeftW - capRightW, barHeight * -369642275);
                    Graphics innerGraphics = innerBuffer.getGraphics();
                    // Stops once x reaches the inner width. A last tile that extends past it is
                    // clipped by innerBuffer's own size.
                    for (int x = 0; x < barWidth * -1412542401 - capLeftW - capRightW; x += startCapW) innerGraphics.drawImage(startCap, x, 0, null);
                    for (int x = 0; x < barWidth * -1412542401 - capLeftW - capRightW; x += bottomTileW) innerGraphics.drawImage(bottomTile, x, barHeight * -369642275 - bottomTileH, null);
                    // At progress 0 this is 0: the filled block is skipped and the remainder
                    // covers the whole inner width.
                    int barWidthFilled = (-1412542401 * barWidth - capLeftW - capRightW) * progress / 100;
                    if (barWidthFilled > 0) {
                        // The strip height is bar height minus the top and bottom row heights, for
                        // example 30 - 6 - 6 = 18. The strip is placed at y startCapH.
                        Image filledBar = AudioResampler.canvas.createImage(barWidthFilled, barHeight * -369642275 - startCapH - bottomTileH);
                        int filledBarWidth = filledBar.getWidth(null);
                        Graphics filledBarGraphics = filledBar.getGraphics();
                        for (int x = 1276496951 * offsetSeed * GameStateController.getStatus() / 10 % fillTileW - fillTileW; x < filledBarWidth; x += fillTileW) filledBarGraphics.drawImage(fillTile, x, 0, null);
                        innerGraphics.drawImage(filledBar, 0, startCapH, null);
                    }
                    int remainingBarWidth = (-1412542401 * barWidth - capLeftW - capRightW) - barWidthFilled;
                    if (remainingBarWidth > 0) {
                        Image remainingBar = AudioResampler.canvas.createImage(remainingBarWidth, barHeight * -369642275 - startCapH - bottomTileH);
                        int remainingBarWidthCorrected = remainingBar.getWidth(null);
                        Graphics remainingBarGraphics = remainingBar.getGraphics();
                        for (int x = 0; x < remainingBarWidthCorrected; x += rightFillTileW) remainingBarGraphics.drawImage(rightFillTile, x, 0, null);
                        innerGraphics.drawImage(remainingBar, barWidthFilled, startCapH, null);
                    }
                    // The finished inner strip is copied onto the frame only after both fill
                    // strips are in place.
                    offscreen.drawImage(innerBuffer, barX + capLeftW, barY, null);
                    offscreen.setFont(font);
                    offscreen.setColor(color);
                    offscreen.drawString(message, barX + (barWidth * -1412542401 - fontMetrics.stringWidth(message)) / 2, barY + barHeight * -369642275 / 2 + 4 + textOffset * -1695431505);
                    // The offscreen frame is copied to the canvas at 0,0 as the last step, so only
                    // a complete frame is shown.
                    g.drawImage(ConfigDefinition.placeholderImage, 0, 0, null);
                } catch (Exception e) {
                    // Sets failed only. The fallback bar appears on the next call, not in this
                    // one.
                    failed = true;
                }
            }
        }
    }
    /**
     * Loads the skin on first use, then draws either the skinned bar or the fallback, the same way
     * setVisible does. m is never read.
     */
    @Override
    public void setMuted(boolean m) {
        if (!failed) if (font == null) {
            try {
                // The config is read only while failed is false and font is null, so after one
                // load that gets past the font step, later calls go straight to drawing.
                String[] params = CacheStore.split(client.configData, ',', (byte) 7);
                if (23 != params.length) failed = true;
                horizontalCenter = Boolean.parseBoolean(params[0]);
                verticalCenter = Boolean.parseBoolean(params[1]);
                barOffsetX = -1765913897 * ModelPart.parseTileName(params[2], -1610925418);
                barOffsetY = 543023581 * ModelPart.parseTileName(params[3], -1610925418);
                barWidth = -469393473 * ModelPart.parseTileName(params[4], -1610925418);
                barHeight = -742472843 * ModelPart.parseTileName(params[5], -1610925418);
                anchorX = 1056315887 * ModelPart.parseTileName(params[6], -1610925418);
                topOffset = -1125706351 * ModelPart.parseTileName(params[7], -1610925418);
                span = -454105491 * ModelPart.parseTileName(params[8], -1610925418);
                textOffset = -848293297 * ModelPart.parseTileName(params[9], -1610925418);
                String fontName = params[10];
                int fontSize = ModelPart.parseTileName(params[11], -1610925418);
                int colorValue = TextSearch.parseInt(params[12].substring(2), 16, 1614950164);
                font = new Font(fontName, 0, fontSize);
                fontMetrics = AudioResampler.canvas.getFontMetrics(font);
                color = new Color(colorValue);
                MediaTracker tracker = new MediaTracker(AudioResampler.canvas);
                fillTile = loadImage(params[13], -85801765);
                tracker.addImage(fillTile, 0);
                rightFillTile = loadImage(params[14], -1678287375);
                tracker.addImage(rightFillTile, 1);
                leftCap = loadImage(params[15], -519232468);
                tracker.addImage(leftCap, 2);
                rightCap = loadImage(params[16], -2029769130);
                tracker.addImage(rightCap, 3);
                startCap = loadImage(params[17], -1363637635);
                tracker.addImage(startCap, 4);
                bottomTile = loadImage(params[18], -96791850);
                tracker.addImage(bottomTile, 5);
                leftEnd = loadImage(params[19], -2051781804);
                tracker.addImage(leftEnd, 6);
                rightEnd = loadImage(params[20], -144612414);
                tracker.addImage(rightEnd, 7);
                middleTile = loadImage(params[21], -291409746);
                tracker.addImage(middleTile, 8);
                // An interrupt during this wait ends up in the catch below and sets failed.
                tracker.waitForAll();
                offsetSeed = ModelPart.parseTileName(params[22], -1610925418) * -1705531001;
            } catch (Exception e) {
                failed = true;
            }
        }
        if ((failed)) drawFallbackBar((byte) 1); else {
            Graphics g = AudioResampler.canvas.getGraphics();
            // If the canvas has no graphics yet, only a repaint is requested. The loaded skin is
            // kept and used on the next call.
            if (null == g) AudioResampler.canvas.repaint(); else {
                try {
                    int progress = WorkerHolder.worker.getSlot(-1416932168);
                    String message = WorkerHolder.worker.getLabel((byte) -17);
                    // This frame is a static field shared by all drawing methods of this class, so
                    // whichever runs last leaves its frame there.
                    if (ConfigDefinition.placeholderImage == null) ConfigDefinition.placeholderImage = AudioResampler.canvas.createImage(client.canvasWidth * -357015995, PriorityEntryList.count * 1349020517);
                    Graphics offscreen = ConfigDefinition.placeholderImage.getGraphics();
                    offscreen.setColor(Color.BLACK);
                    offscreen.fillRect(0, 0, client.canvasWidth * -357015995, PriorityEntryList.count * 1349020517);
                    int leftWidth = leftEnd.getWidth(null);
                    int rightWidth = rightEnd.getWidth(null);
                    int middleWidth = middleTile.getWidth(null);
                    int leftHeight = leftEnd.getHeight(null);
                    int rightHeight = rightEnd.getHeight(null);
                    int middleHeight = middleTile.getHeight(null);
                    offscreen.drawImage(leftEnd, anchorX * -1792396017 - span * -99019931 / 2 + centerHorizontalChecked(leftWidth, (byte) 8), topOffset * -1865528463 + centerVerticalChecked(leftHeight, (byte) 16), null);
                    int left = anchorX * -1792396017 - span * -99019931 / 2 + leftWidth;
                    int right = anchorX * -1792396017 + span * -99019931 / 2;
                    for (int x = left; x <= right; x += middleWidth) offscreen.drawImage(middleTile, anchorX * -1792396017 + x + centerHorizontalChecked(leftWidth, (byte) 8), topOffset * -1865528463 + centerVerticalChecked(middleHeight, (byte) 102), null);
                    offscreen.drawImage(rightEnd, anchorX * -1792396017 + span * -99019931 / 2 + centerHorizontalChecked(rightWidth, (byte) 8), topOffset * -1865528463 + centerVerticalChecked(rightHeight, (byte) 119), null);
                    int capLeftW = leftCap.getWidth(null);
                    int capLeftH = leftCap.getHeight(null);
                    int capRightW = rightCap.getWidth(null);
                    int capRightH = rightCap.getHeight(null);
                    int bottomTileH = bottomTile.getHeight(null);
                    int startCapW = startCap.getWidth(null);
                    int startCapH = startCap.getHeight(null);
                    int bottomTileW = bottomTile.getWidth(null);
                    int fillTileW = fillTile.getWidth(null);
                    int rightFillTileW = rightFillTile.getWidth(null);
                    int barX = barOffsetX * 988956903 + centerHorizontalChecked(-1412542401 * barWidth, (byte) 8);
                    // Example with verticalCenter true and a frame 600 high: a bar 30 high at
                    // offset 0 gets barY 285.
                    int barY = barOffsetY * -1655603595 + centerVerticalChecked(barHeight * -369642275, (byte) 70);
                    offscreen.drawImage(leftCap, barX, barY + (barHeight * -369642275 - capLeftH) / 2, null);
                    offscreen.drawImage(rightCap, barX + barWidth * -1412542401 - capRightW, barY + (barHeight * -369642275 - capRightH) / 2, null);
                    // innerBuffer is also shared with the other drawing methods of this instance.
                    // Whichever draws first sets its size.
                    if (innerBuffer == null) innerBuffer = AudioResampler.canvas.createImage(barWidth * -1412542401 - capLeftW - capRightW, barHeight * -369642275);
                    Graphics innerGraphics = innerBuffer.getGraphics();
                    for (int x = 0; x < barWidth * -1412542401 - capLeftW - capRightW; x += startCapW) innerGraphics.drawImage(startCap, x, 0, null);
                    for (int x = 0; x < barWidth * -1412542401 - capLeftW - capRightW; x += bottomTileW) innerGraphics.drawImage(bottomTile, x, barHeight * -369642275 - bottomTileH, null);
                    // The filled width is recomputed from progress every frame. Nothing from the
                    // previous frame's fill is kept except what stays in innerBuffer until it is
                    // painted over.
                    int barWidthFilled = (-1412542401 * barWidth - capLeftW - capRightW) * progress / 100;
                    if (barWidthFilled > 0) {
                        Image filledBar = AudioResampler.canvas.createImage(barWidthFilled, barHeight * -369642275 - startCapH - bottomTileH);
                        int filledBarWidth = filledBar.getWidth(null);
                        Graphics filledBarGraphics = filledBar.getGraphics();
                        for (int x = 1276496951 * offsetSeed * GameStateController.getStatus() / 10 % fillTileW - fillTileW; x < filledBarWidth; x += fillTileW) filledBarGraphics.drawImage(fillTile, x, 0, null);
                        innerGraphics.drawImage(filledBar, 0, startCapH, null);
                    }
                    int remainingBarWidth = (-1412542401 * barWidth - capLeftW - capRightW) - barWidthFilled;
                    if (remainingBarWidth > 0) {
                        Image remainingBar = AudioResampler.canvas.createImage(remainingBarWidth, barHeight * -369642275 - startCapH - bottomTileH);
                        int remainingBarWidthCorrected = remainingBar.getWidth(null);
                        Graphics remainingBarGraphics = remainingBar.getGraphics();
                        for (int x = 0; x < remainingBarWidthCorrected; x += rightFillTileW) remainingBarGraphics.drawImage(rightFillTile, x, 0, null);
                        innerGraphics.drawImage(remainingBar, barWidthFilled, startCapH, null);
                    }
                    // Drawn after the caps, at barX plus the left cap width, so the strip sits
                    // between the two caps.
                    offscreen.drawImage(innerBuffer, barX + capLeftW, barY, null);
                    offscreen.setFont(font);
                    offscreen.setColor(color);
                    offscreen.drawString(message, barX + (barWidth * -1412542401 - fontMetrics.stringWidth(message)) / 2, barY + barHeight * -369642275 / 2 + 4 + textOffset * -1695431505);
                    // The only write to the canvas in this call.
                    g.drawImage(ConfigDefinition.placeholderImage, 0, 0, null);
                } catch (Exception e) {
                    // Catches any Exception, including a NullPointerException if the worker
                    // returns a null label, and records it as failed.
                    failed = true;
                }
            }
        }
    }
    /**
     * Loads the skin if needed and draws a frame. v is ignored, so the result depends only on
     * failed, font and the worker's current values.
     */
    @Override
    public void setActive(boolean v) {
        if (!failed) if (font == null) {
            try {
                String[] params = CacheStore.split(client.configData, ',', (byte) 7);
                if (23 != params.length) failed = true;
                horizontalCenter = Boolean.parseBoolean(params[0]);
                verticalCenter = Boolean.parseBoolean(params[1]);
                barOffsetX = -1765913897 * ModelPart.parseTileName(params[2], -1610925418);
                barOffsetY = 543023581 * ModelPart.parseTileName(params[3], -1610925418);
                barWidth = -469393473 * ModelPart.parseTileName(params[4], -1610925418);
                barHeight = -742472843 * ModelPart.parseTileName(params[5], -1610925418);
                anchorX = 1056315887 * ModelPart.parseTileName(params[6], -1610925418);
                topOffset = -1125706351 * ModelPart.parseTileName(params[7], -1610925418);
                span = -454105491 * ModelPart.parseTileName(params[8], -1610925418);
                textOffset = -848293297 * ModelPart.parseTileName(params[9], -1610925418);
                String fontName = params[10];
                int fontSize = ModelPart.parseTileName(params[11], -1610925418);
                int colorValue = TextSearch.parseInt(params[12].substring(2), 16, 1817233148);
                // Once font is set, this call and every later one skip reloading, whatever happens
                // with the images below.
                font = new Font(fontName, 0, fontSize);
                fontMetrics = AudioResampler.canvas.getFontMetrics(font);
                color = new Color(colorValue);
                MediaTracker tracker = new MediaTracker(AudioResampler.canvas);
                fillTile = loadImage(params[13], -849217651);
                tracker.addImage(fillTile, 0);
                rightFillTile = loadImage(params[14], -646251835);
                tracker.addImage(rightFillTile, 1);
                leftCap = loadImage(params[15], -559510665);
                tracker.addImage(leftCap, 2);
                rightCap = loadImage(params[16], -1162102339);
                tracker.addImage(rightCap, 3);
                startCap = loadImage(params[17], -1516963015);
                tracker.addImage(startCap, 4);
                bottomTile = loadImage(params[18], -1699309032);
                tracker.addImage(bottomTile, 5);
                leftEnd = loadImage(params[19], -2044837542);
                tracker.addImage(leftEnd, 6);
                rightEnd = loadImage(params[20], -1691370538);
                tracker.addImage(rightEnd, 7);
                middleTile = loadImage(params[21], -169651364);
                tracker.addImage(middleTile, 8);
                tracker.waitForAll();
                offsetSeed = ModelPart.parseTileName(params[22], -1610925418) * -1705531001;
            } catch (Exception e) {
                failed = true;
            }
        }
        // The branch is chosen by failed as it stands after the load, so the first call can
        // already show the fallback.
        if ((failed)) drawFallbackBar((byte) 1); else {
            Graphics g = AudioResampler.canvas.getGraphics();
            if (null == g) AudioResampler.canvas.repaint(); else {
                try {
                    int progress = WorkerHolder.worker.getSlot(-1416932168);
                    String message = WorkerHolder.worker.getLabel((byte) -14);
                    // Created only when the shared field is null. A canvas size change after that
                    // is not picked up here.
                    if (ConfigDefinition.placeholderImage == null) ConfigDefinition.placeholderImage = AudioResampler.canvas.createImage(client.canvasWidth * -357015995, PriorityEntryList.count * 1349020517);
                    Graphics offscreen = ConfigDefinition.placeholderImage.getGraphics();
                    offscreen.setColor(Color.BLACK);
                    offscreen.fillRect(0, 0, client.canvasWidth * -357015995, PriorityEntryList.count * 1349020517);
                    int leftWidth = leftEnd.getWidth(null);
                    int rightWidth = rightEnd.getWidth(null);
                    int middleWidth = middleTile.getWidth(null);
                    int leftHeight = leftEnd.getHeight(null);
                    int rightHeight = rightEnd.getHeight(null);
                    int middleHeight = middleTile.getHeight(null);
                    offscreen.drawImage(leftEnd, anchorX * -1792396017 - span * -99019931 / 2 + centerHorizontalChecked(leftWidth, (byte) 8), topOffset * -1865528463 + centerVerticalChecked(leftHeight, (byte) 81), null);
                    int left = anchorX * -1792396017 - span * -99019931 / 2 + leftWidth;
                    int right = anchorX * -1792396017 + span * -99019931 / 2;
                    for (int x = left; x <= right; x += middleWidth) offscreen.drawImage(middleTile, anchorX * -1792396017 + x + centerHorizontalChecked(leftWidth, (byte) 8), topOffset * -1865528463 + centerVerticalChecked(middleHeight, (byte) 94), null);
                    offscreen.drawImage(rightEnd, anchorX * -1792396017 + span * -99019931 / 2 + centerHorizontalChecked(rightWidth, (byte) 8), topOffset * -1865528463 + centerVerticalChecked(rightHeight, (byte) 38), null);
                    int capLeftW = leftCap.getWidth(null);
                    int capLeftH = leftCap.getHeight(null);
                    int capRightW = rightCap.getWidth(null);
                    int capRightH = rightCap.getHeight(null);
                    int bottomTileH = bottomTile.getHeight(null);
                    int startCapW = startCap.getWidth(null);
                    int startCapH = startCap.getHeight(null);
                    int bottomTileW = bottomTile.getWidth(null);
                    int fillTileW = fillTile.getWidth(null);
                    int rightFillTileW = rightFillTile.getWidth(null);
                    int barX = barOffsetX * 988956903 + centerHorizontalChecked(-1412542401 * barWidth, (byte) 8);
                    int barY = barOffsetY * -1655603595 + centerVerticalChecked(barHeight * -369642275, (byte) 123);
                    offscreen.drawImage(leftCap, barX, barY + (barHeight * -369642275 - capLeftH) / 2, null);
                    offscreen.drawImage(rightCap, barX + barWidth * -1412542401 - capRightW, barY + (barHeight * -369642275 - capRightH) / 2, null);
                    // Never recreated, so the cap widths read on the first frame decide the inner
                    // strip size for all later frames.
                    if (innerBuffer == null) innerBuffer = AudioResampler.canvas.createImage(barWidth * -1412542401 - capLeftW - capRightW, barHeight * -369642275);
                    Graphics innerGraphics = innerBuffer.getGraphics();
                    for (int x = 0; x < barWidth * -1412542401 - capLeftW - capRightW; x += startCapW) innerGraphics.drawImage(startCap, x, 0, null);
                    for (int x = 0; x < barWidth * -1412542401 - capLeftW - capRightW; x += bottomTileW) innerGraphics.drawImage(bottomTile, x, barHeight * -369642275 - bottomTileH, null);
                    // At progress 50 with an inner width of 280, the filled part is 140 and the
                    // remainder 140.
                    int barWidthFilled = (-1412542401 * barWidth - capLeftW - capRightW) * progress / 100;
                    if (barWidthFilled > 0) {
                        Image filledBar = AudioResampler.canvas.createImage(barWidthFilled, barHeight * -369642275 - startCapH - bottomTileH);
                        int filledBarWidth = filledBar.getWidth(null);
                        Graphics filledBarGraphics = filledBar.getGraphics();
                        // The start is below 0 whatever getStatus() returns, so the first fill
                        // tile always covers x 0 of the strip.
                        for (int x = 1276496951 * offsetSeed * GameStateController.getStatus() / 10 % fillTileW - fillTileW; x < filledBarWidth; x += fillTileW) filledBarGraphics.drawImage(fillTile, x, 0, null);
                        innerGraphics.drawImage(filledBar, 0, startCapH, null);
                    }
                    int remainingBarWidth = (-1412542401 * barWidth - capLeftW - capRightW) - barWidthFilled;
                    if (remainingBarWidth > 0) {
                        Image remainingBar = AudioResampler.canvas.createImage(remainingBarWidth, barHeight * -369642275 - startCapH - bottomTileH);
                        int remainingBarWidthCorrected = remainingBar.getWidth(null);
                        Graphics remainingBarGraphics = remainingBar.getGraphics();
                        for (int x = 0; x < remainingBarWidthCorrected; x += rightFillTileW) remainingBarGraphics.drawImage(rightFillTile, x, 0, null);
                        innerGraphics.drawImage(remainingBar, barWidthFilled, startCapH, null);
                    }
                    // After this, the whole bar is on the frame except the label, which is drawn
                    // last so it sits on top.
                    offscreen.drawImage(innerBuffer, barX + capLeftW, barY, null);
                    offscreen.setFont(font);
                    offscreen.setColor(color);
                    // The x centers the text over the full bar width. A label wider than the bar
                    // gets a start left of barX.
                    offscreen.drawString(message, barX + (barWidth * -1412542401 - fontMetrics.stringWidth(message)) / 2, barY + barHeight * -369642275 / 2 + 4 + textOffset * -1695431505);
                    g.drawImage(ConfigDefinition.placeholderImage, 0, 0, null);
                } catch (Exception e) {
                    failed = true;
                }
            }
        }
    }
    @Override
    public boolean isClear(long address) {
        return true;
    }
    /**
     * Loads the skin if needed and draws the skinned or fallback bar. v is never read.
     */
    @Override
    public void setEnabled(boolean v) {
        if (!failed) if (font == null) {
            try {
                String[] params = CacheStore.split(client.configData, ',', (byte) 7);
                if (23 != params.length) failed = true;
                horizontalCenter = Boolean.parseBoolean(params[0]);
                verticalCenter = Boolean.parseBoolean(params[1]);
                barOffsetX = -1765913897 * ModelPart.parseTileName(params[2], -1610925418);
                barOffsetY = 543023581 * ModelPart.parseTileName(params[3], -1610925418);
                barWidth = -469393473 * ModelPart.parseTileName(params[4], -1610925418);
                barHeight = -742472843 * ModelPart.parseTileName(params[5], -1610925418);
                anchorX = 1056315887 * ModelPart.parseTileName(params[6], -1610925418);
                topOffset = -1125706351 * ModelPart.parseTileName(params[7], -1610925418);
                span = -454105491 * ModelPart.parseTileName(params[8], -1610925418);
                textOffset = -848293297 * ModelPart.parseTileName(params[9], -1610925418);
                String fontName = params[10];
                int fontSize = ModelPart.parseTileName(params[11], -1610925418);
                int colorValue = TextSearch.parseInt(params[12].substring(2), 16, 1940861318);
                // new Font does not fail for an unknown family name, so a wrong font name is not
                // treated as a load failure.
                font = new Font(fontName, 0, fontSize);
                fontMetrics = AudioResampler.canvas.getFontMetrics(font);
                color = new Color(colorValue);
                MediaTracker tracker = new MediaTracker(AudioResampler.canvas);
                fillTile = loadImage(params[13], -973422695);
                tracker.addImage(fillTile, 0);
                rightFillTile = loadImage(params[14], -578662269);
                tracker.addImage(rightFillTile, 1);
                leftCap = loadImage(params[15], -1005995948);
                tracker.addImage(leftCap, 2);
                rightCap = loadImage(params[16], -113596828);
                tracker.addImage(rightCap, 3);
                startCap = loadImage(params[17], -2129250830);
                tracker.addImage(startCap, 4);
                bottomTile = loadImage(params[18], -130814854);
                tracker.addImage(bottomTile, 5);
                leftEnd = loadImage(params[19], -123924554);
                tracker.addImage(leftEnd, 6);
                rightEnd = loadImage(params[20], -1349273143);
                tracker.addImage(rightEnd, 7);
                middleTile = loadImage(params[21], -1958316918);
                tracker.addImage(middleTile, 8);
                tracker.waitForAll();
                offsetSeed = ModelPart.parseTileName(params[22], -1610925418) * -1705531001;
            } catch (Exception e) {
                failed = true;
            }
        }
        // The fallback draws from the worker's progress and label, so it needs nothing that was
        // loaded above.
        if ((failed)) {
            drawFallbackBar((byte) 1);
        } else {
            Graphics g = AudioResampler.canvas.getGraphics();
            if (null == g) AudioResampler.canvas.repaint(); else {
                try {
                    int progress = WorkerHolder.worker.getSlot(-1416932168);
                    String message = WorkerHolder.worker.getLabel((byte) 8);
                    // The frame is filled black below, so whatever it held from an earlier call
                    // does not show through.
                    if (ConfigDefinition.placeholderImage == null) ConfigDefinition.placeholderImage = AudioResampler.canvas.createImage(client.canvasWidth * -357015995, PriorityEntryList.count * 1349020517);
                    Graphics offscreen = ConfigDefinition.placeholderImage.getGraphics();
                    offscreen.setColor(Color.BLACK);
                    offscreen.fillRect(0, 0, client.canvasWidth * -357015995, PriorityEntryList.count * 1349020517);
                    int leftWidth = leftEnd.getWidth(null);
                    int rightWidth = rightEnd.getWidth(null);
                    int middleWidth = middleTile.getWidth(null);
                    int leftHeight = leftEnd.getHeight(null);
                    int rightHeight = rightEnd.getHeight(null);
                    int middleHeight = middleTile.getHeight(null);
                    offscreen.drawImage(leftEnd, anchorX * -1792396017 - span * -99019931 / 2 + centerHorizontalChecked(leftWidth, (byte) 8), topOffset * -1865528463 + centerVerticalChecked(leftHeight, (byte) 123), null);
                    int left = anchorX * -1792396017 - span * -99019931 / 2 + leftWidth;
                    int right = anchorX * -1792396017 + span * -99019931 / 2;
                    for (int x = left; x <= right; x += middleWidth) offscreen.drawImage(middleTile, anchorX * -1792396017 + x + centerHorizontalChecked(leftWidth, (byte) 8), topOffset * -1865528463 + centerVerticalChecked(middleHeight, (byte) 108), null);
                    offscreen.drawImage(rightEnd, anchorX * -1792396017 + span * -99019931 / 2 + centerHorizontalChecked(rightWidth, (byte) 8), topOffset * -1865528463 + centerVerticalChecked(rightHeight, (byte) 64), null);
                    int capLeftW = leftCap.getWidth(null);
                    int capLeftH = leftCap.getHeight(null);
                    int capRightW = rightCap.getWidth(null);
                    int capRightH = rightCap.getHeight(null);
                    int bottomTileH = bottomTile.getHeight(null);
                    int startCapW = startCap.getWidth(null);
                    int startCapH = startCap.getHeight(null);
                    int bottomTileW = bottomTile.getWidth(null);
                    int fillTileW = fillTile.getWidth(null);
                    int rightFillTileW = rightFillTile.getWidth(null);
                    int barX = barOffsetX * 988956903 + centerHorizontalChecked(-1412542401 * barWidth, (byte) 8);
                    int barY = barOffsetY * -1655603595 + centerVerticalChecked(barHeight * -369642275, (byte) 21);
                    offscreen.drawImage(leftCap, barX, barY + (barHeight * -369642275 - capLeftH) / 2, null);
                    offscreen.drawImage(rightCap, barX + barWidth * -1412542401 - capRightW, barY + (barHeight * -369642275 - capRightH) / 2, null);
                    // Sized from the bar width minus both cap widths; if that difference is wider
                    // than the canvas, the strip is clipped when copied onto the frame.
                    if (innerBuffer == null) innerBuffer = AudioResampler.canvas.createImage(barWidth * -1412542401 - capLeftW - capRightW, barHeight * -369642275);
                    Graphics innerGraphics = innerBuffer.getGraphics();
                    for (int x = 0; x < barWidth * -1412542401 - capLeftW - capRightW; x += startCapW) innerGraphics.drawImage(startCap, x, 0, null);
                    for (int x = 0; x < barWidth * -1412542401 - capLeftW - capRightW; x += bottomTileW) innerGraphics.drawImage(bottomTile, x, barHeight * -369642275 - bottomTileH, null);
                    // The int multiply comes before the divide, so the width is exact for whole
                    // percentages: 300 * 33 / 100 = 99.
                    int barWidthFilled = (-1412542401 * barWidth - capLeftW - capRightW) * progress / 100;
                    if (barWidthFilled > 0) {
                        Image filledBar = AudioResampler.canvas.createImage(barWidthFilled, barHeight * -369642275 - startCapH - bottomTileH);
                        int filledBarWidth = filledBar.getWidth(null);
                        Graphics filledBarGraphics = filledBar.getGraphics();
                        // The fill image is drawn once per frame into a new image, so moving the
                        // start x each frame makes the pattern appear to scroll.
                        for (int x = 1276496951 * offsetSeed * GameStateController.getStatus() / 10 % fillTileW - fillTileW; x < filledBarWidth; x += fillTileW) filledBarGraphics.drawImage(fillTile, x, 0, null);
                        innerGraphics.drawImage(filledBar, 0, startCapH, null);
                    }
                    int remainingBarWidth = (-1412542401 * barWidth - capLeftW - capRightW) - barWidthFilled;
                    if (remainingBarWidth > 0) {
                        Image remainingBar = AudioResampler.canvas.createImage(remainingBarWidth, barHeight * -369642275 - startCapH - bottomTileH);
                        int remainingBarWidthCorrected = remainingBar.getWidth(null);
                        Graphics remainingBarGraphics = remainingBar.getGraphics();
                        for (int x = 0; x < remainingBarWidthCorrected; x += rightFillTileW) remainingBarGraphics.drawImage(rightFillTile, x, 0, null);
                        innerGraphics.drawImage(remainingBar, barWidthFilled, startCapH, null);
                    }
                    offscreen.drawImage(innerBuffer, barX + capLeftW, barY, null);
                    offscreen.setFont(font);
                    offscreen.setColor(color);
                    // The baseline uses half the bar height with integer division, so an odd bar
                    // height of 31 still adds 15.
                    offscreen.drawString(message, barX + (barWidth * -1412542401 - fontMetrics.stringWidth(message)) / 2, barY + barHeight * -369642275 / 2 + 4 + textOffset * -1695431505);
                    g.drawImage(ConfigDefinition.placeholderImage, 0, 0, null);
                } catch (Exception e) {
                    failed = true;
                }
            }
        }
    }
    @Override
    public int position() {
        return 0;
    }
    @Override
    public void flush() {
        // Calls NodeCache.clearCaches. No field of this class changes.
        NodeCache.clearCaches((byte) 51);
    }
    @Override
    public void rewind() {
        // Calls NodeCache.clearCaches. No field of this class changes.
        NodeCache.clearCaches((byte) 26);
    }
    @Override
    public void advance() {
        // Calls NodeCache.clearCaches. No field of this class changes.
        NodeCache.clearCaches((byte) 15);
    }
    /**
     * Loads the skin if needed and draws the skinned or fallback bar. value is never read.
     */
    @Override
    public void setLocked(boolean value) {
        if (!failed) if (font == null) {
            try {
                String[] params = CacheStore.split(client.configData, ',', (byte) 7);
                if (23 != params.length) failed = true;
                horizontalCenter = Boolean.parseBoolean(params[0]);
                verticalCenter = Boolean.parseBoolean(params[1]);
                barOffsetX = -1765913897 * ModelPart.parseTileName(params[2], -1610925418);
                barOffsetY = 543023581 * ModelPart.parseTileName(params[3], -1610925418);
                barWidth = -469393473 * ModelPart.parseTileName(params[4], -1610925418);
                barHeight = -742472843 * ModelPart.parseTileName(params[5], -1610925418);
                anchorX = 1056315887 * ModelPart.parseTileName(params[6], -1610925418);
                topOffset = -1125706351 * ModelPart.parseTileName(params[7], -1610925418);
                span = -454105491 * ModelPart.parseTileName(params[8], -1610925418);
                textOffset = -848293297 * ModelPart.parseTileName(params[9], -1610925418);
                String fontName = params[10];
                int fontSize = ModelPart.parseTileName(params[11], -1610925418);
                // The local int named color hides the field until the end of this try block, which
                // is why the next assignment goes through this.color.
                int color = TextSearch.parseInt(params[12].substring(2), 16, 1858865002);
                font = new Font(fontName, 0, fontSize);
                fontMetrics = AudioResampler.canvas.getFontMetrics(font);
                // The field is set here. In the drawing code below, color is the field again,
                // because the local is out of scope there.
                this.color = new Color(color);
                MediaTracker tracker = new MediaTracker(AudioResampler.canvas);
                fillTile = loadImage(params[13], -832274966);
                tracker.addImage(fillTile, 0);
                rightFillTile = loadImage(params[14], -1886232687);
                tracker.addImage(rightFillTile, 1);
                leftCap = loadImage(params[15], -2095329047);
                tracker.addImage(leftCap, 2);
                rightCap = loadImage(params[16], -1670432263);
                tracker.addImage(rightCap, 3);
                startCap = loadImage(params[17], -513635969);
                tracker.addImage(startCap, 4);
                bottomTile = loadImage(params[18], -1648686396);
                tracker.addImage(bottomTile, 5);
                leftEnd = loadImage(params[19], -1174250498);
                tracker.addImage(leftEnd, 6);
                rightEnd = loadImage(params[20], -1297009712);
                tracker.addImage(rightEnd, 7);
                middleTile = loadImage(params[21], -1700054204);
                tracker.addImage(middleTile, 8);
                // Images are only registered above; decoding finishes during this wait, so their
                // sizes are known before drawing reads them.
                tracker.waitForAll();
                offsetSeed = ModelPart.parseTileName(params[22], -1610925418) * -1705531001;
            } catch (Exception e) {
                failed = true;
            }
        }
        // Checked after the load, so the first call can already draw the fallback bar.
        if ((failed)) drawFallbackBar((byte) 1); else {
            Graphics g = AudioResampler.canvas.getGraphics();
            if (null == g) AudioResampler.canvas.repaint(); else {
                try {
                    int progress = WorkerHolder.worker.getSlot(-1416932168);
                    String message = WorkerHolder.worker.getLabel((byte) 19);
                    if (ConfigDefinition.placeholderImage == null) ConfigDefinition.placeholderImage = AudioResampler.canvas.createImage(client.canvasWidth * -357015995, PriorityEntryList.count * 1349020517);
                    Graphics offscreen = ConfigDefinition.placeholderImage.getGraphics();
                    offscreen.setColor(Color.BLACK);
                    offscreen.fillRect(0, 0, client.canvasWidth * -357015995, PriorityEntryList.count * 1349020517);
                    int leftWidth = leftEnd.getWidth(null);
                    int rightWidth = rightEnd.getWidth(null);
                    int middleWidth = middleTile.getWidth(null);
                    int leftHeight = leftEnd.getHeight(null);
                    int rightHeight = rightEnd.getHeight(null);
                    int middleHeight = middleTile.getHeight(null);
                    offscreen.drawImage(leftEnd, anchorX * -1792396017 - span * -99019931 / 2 + centerHorizontalChecked(leftWidth, (byte) 8), topOffset * -1865528463 + centerVerticalChecked(leftHeight, (byte) 22), null);
                    int left = anchorX * -1792396017 - span * -99019931 / 2 + leftWidth;
                    int right = anchorX * -1792396017 + span * -99019931 / 2;
                    // The loop variable here is xx; each middle tile's x is built from it together
                    // with the anchor and the centering term.
                    for (int xx = left; xx <= right; xx += middleWidth) offscreen.drawImage(middleTile, anchorX * -1792396017 + xx + centerHorizontalChecked(leftWidth, (byte) 8), topOffset * -1865528463 + centerVerticalChecked(middleHeight, (byte) 73), null);
                    offscreen.drawImage(rightEnd, anchorX * -1792396017 + span * -99019931 / 2 + centerHorizontalChecked(rightWidth, (byte) 8), topOffset * -1865528463 + centerVerticalChecked(rightHeight, (byte) 100), null);
                    int capLeftW = leftCap.getWidth(null);
                    int capLeftH = leftCap.getHeight(null);
                    int capRightW = rightCap.getWidth(null);
                    int capRightH = rightCap.getHeight(null);
                    int bottomTileH = bottomTile.getHeight(null);
                    int startCapW = startCap.getWidth(null);
                    int startCapH = startCap.getHeight(null);
                    int bottomTileW = bottomTile.getWidth(null);
                    int fillTileW = fillTile.getWidth(null);
                    int rightFillTileW = rightFillTile.getWidth(null);
                    int barX = barOffsetX * 988956903 + centerHorizontalChecked(-1412542401 * barWidth, (byte) 8);
                    int barY = barOffsetY * -1655603595 + centerVerticalChecked(barHeight * -369642275, (byte) 56);
                    offscreen.drawImage(leftCap, barX, barY + (barHeight * -369642275 - capLeftH) / 2, null);
                    offscreen.drawImage(rightCap, barX + barWidth * -1412542401 - capRightW, barY + (barHeight * -369642275 - capRightH) / 2, null);
                    if (innerBuffer == null) innerBuffer = AudioResampler.canvas.createImage(barWidth * -1412542401 - capLeftW - capRightW, barHeight * -369642275);
                    Graphics innerGraphics = innerBuffer.getGraphics();
                    for (int x = 0; x < barWidth * -1412542401 - capLeftW - capRightW; x += startCapW) innerGraphics.drawImage(startCap, x, 0, null);
                    for (int x = 0; x < barWidth * -1412542401 - capLeftW - capRightW; x += bottomTileW) innerGraphics.drawImage(bottomTile, x, barHeight * -369642275 - bottomTileH, null);
                    // The percentage is not range-checked. Values from 0 to 100 split the inner
                    // width between the filled strip and the remainder.
                    int barWidthFilled = (-1412542401 * barWidth - capLeftW - capRightW) * progress / 100;
                    if (barWidthFilled > 0) {
                        Image filledBar = AudioResampler.canvas.createImage(barWidthFilled, barHeight * -369642275 - startCapH - bottomTileH);
                        int filledBarWidth = filledBar.getWidth(null);
                        Graphics filledBarGraphics = filledBar.getGraphics();
                        for (int x = 1276496951 * offsetSeed * GameStateController.getStatus() / 10 % fillTileW - fillTileW; x < filledBarWidth; x += fillTileW) filledBarGraphics.drawImage(fillTile, x, 0, null);
                        innerGraphics.drawImage(filledBar, 0, startCapH, null);
                    }
                    int remainingBarWidth = (-1412542401 * barWidth - capLeftW - capRightW) - barWidthFilled;
                    if (remainingBarWidth > 0) {
                        Image remainingBar = AudioResampler.canvas.createImage(remainingBarWidth, barHeight * -369642275 - startCapH - bottomTileH);
                        int remainingBarWidthCorrected = remainingBar.getWidth(null);
                        Graphics remainingBarGraphics = remainingBar.getGraphics();
                        for (int x = 0; x < remainingBarWidthCorrected; x += rightFillTileW) remainingBarGraphics.drawImage(rightFillTile, x, 0, null);
                        innerGraphics.drawImage(remainingBar, barWidthFilled, startCapH, null);
                    }
                    offscreen.drawImage(innerBuffer, barX + capLeftW, barY, null);
                    offscreen.setFont(font);
                    // color here is the field set at load time, because the local int that hid it
                    // is out of scope.
                    offscreen.setColor(color);
                    offscreen.drawString(message, barX + (barWidth * -1412542401 - fontMetrics.stringWidth(message)) / 2, barY + barHeight * -369642275 / 2 + 4 + textOffset * -1695431505);
                    // The frame is copied to the canvas in one step, as in the other drawing
                    // methods.
                    g.drawImage(ConfigDefinition.placeholderImage, 0, 0, null);
                } catch (Exception e) {
                    // Records the failure; nothing on the canvas changes until the next call.
                    failed = true;
                }
            }
        }
    }
    // Reads a bundled resource into a fixed 4000-byte buffer and decodes it as an image.
    Image loadImage(String path, int size) throws IOException {
        try {
            try {
                // getResourceAsStream returns null for a path the class loader cannot find. The
                // read below then throws NullPointerException, which the catch turns into
                // IOException.
                InputStream is = GameShell.applet.getClass().getClassLoader().getResourceAsStream(path);
                byte[] bytes = new byte[4000];
                int read;
                int i = 0;
                // Reads one byte at a time until read() returns -1 at end of stream, storing each
                // at the next index.
                while (-1 != (read = is.read())) {
                    if (size >= 16711935) while (true) {}
                    bytes[i++] = (byte) read;
                }
                // Toolkit.createImage(byte[]) returns at once and decodes later, which is why the
                // loaders register each result with a MediaTracker and wait.
                return Toolkit.getDefaultToolkit().createImage(bytes);
            } catch (Exception e) {
                // The original exception is dropped. Callers in this class see only a bare
                // IOException, and their catch sets failed.
                throw new IOException();
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ki.b(" + ')');
        }
    }
    /**
     * Same read-and-decode steps as loadImage, with no second argument and no RuntimeException
     * wrapping.
     */
    Image loadResource(String path) throws IOException {
        try {
            InputStream is = GameShell.applet.getClass().getClassLoader().getResourceAsStream(path);
            byte[] bytes = new byte[4000];
            int read;
            int i = 0;
            while (-1 != (read = is.read())) bytes[i++] = (byte) read;
            return Toolkit.getDefaultToolkit().createImage(bytes);
        } catch (Exception e) {
            throw new IOException();
        }
    }
    /**
     * Same read-and-decode steps as loadResource.
     */
    Image loadResourceAlt(String path) throws IOException {
        try {
            InputStream is = GameShell.applet.getClass().getClassLoader().getResourceAsStream(path);
            byte[] bytes = new byte[4000];
            int read;
            int i = 0;
            while (-1 != (read = is.read())) bytes[i++] = (byte) read;
            return Toolkit.getDefaultToolkit().createImage(bytes);
        } catch (Exception e) {
            throw new IOException();
        }
    }
    /**
     * Draws the plain bar through CacheFiles.drawProgressBar with the worker's percentage and
     * label. The bar, background and text colors come from three client arrays read at the same
     * index, so they always come from one matching set. type is never read.
     */
    void drawFallbackBar(byte type) {
        try {
            CacheFiles.drawProgressBar(WorkerHolder.worker.getSlot(-1416932168), WorkerHolder.worker.getLabel((byte) -15), client.loadingBarColors[client.currentIndex * -1587498073], client.loadingBackgroundColors[-1587498073 * client.currentIndex], client.loadingTextColors[-1587498073 * client.currentIndex], 1845158680);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ki.r(" + ')');
        }
    }
    /**
     * Makes the same CacheFiles.drawProgressBar call as drawFallbackBar, with different getLabel
     * and last arguments and no exception wrapping.
     */
    void drawProgressBarAlt() {
        CacheFiles.drawProgressBar(WorkerHolder.worker.getSlot(-1416932168), WorkerHolder.worker.getLabel((byte) 5), client.loadingBarColors[client.currentIndex * -1587498073], client.loadingBackgroundColors[-1587498073 * client.currentIndex], client.loadingTextColors[-1587498073 * client.currentIndex], 1387105879);
    }
    /**
     * Makes the same CacheFiles.drawProgressBar call as drawFallbackBar, with different getLabel
     * and last arguments and no exception wrapping.
     */
    void drawProgressBarAlt2() {
        CacheFiles.drawProgressBar(WorkerHolder.worker.getSlot(-1416932168), WorkerHolder.worker.getLabel((byte) -73), client.loadingBarColors[client.currentIndex * -1587498073], client.loadingBackgroundColors[-1587498073 * client.currentIndex], client.loadingTextColors[-1587498073 * client.currentIndex], 2014783146);
    }
    /**
     * Takes one int from the script state's int stack. Two lookups keyed by that value, plus the
     * state, go to Rectangle2.resetInteraction. dummy is never read.
     */
    static final void executeInteractionOp(ScriptState state, int dummy) {
        try {
            // The compound assignment changes state.intStackSize before the index is computed, so
            // the read uses the updated field times 1830323725.
            int pairId = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
            // The high 16 bits pick the ObjectRegistry.cachedEntries slot, for example 196613 >>
            // 16 = 3, while OpcodeMapper.getCachedEntry gets the full value. A negative value
            // shifts to a negative index and throws.
            Rectangle2.resetInteraction(OpcodeMapper.getCachedEntry(pairId, (short) -26469), ObjectRegistry.cachedEntries[pairId >> 16], state, -2117242760);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ki.iw(" + ')');
        }
    }
    /**
     * Sets the shared static Calendars.calendar, so every other reader of that calendar sees the
     * new time. A RuntimeException goes to ExceptionWrapper.wrapException.
     */
    static void setCalendarTime(long epochMillis) {
        try {
            Calendars.calendar.setTime(new Date(epochMillis));
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ki.o(" + ')');
        }
    }
    /**
     * Sets the shared GMT calendar, Calendars.utcCalendar, to the given epoch milliseconds.
     */
    static void setTime(long epochMillis) {
        // Has no exception wrapping, unlike setCalendarTime.
        Calendars.utcCalendar.setTime(new Date(epochMillis));
    }
    @Override
    public void clearBuffer() {
        NodeCache.clearCaches((byte) 2);
    }
}
