/*
 * Builds one texture holding all 256 glyphs in a 16 by 16 grid of square cells, compiles a display
 * list per character code that draws that glyph's quad, and then draws characters by binding that
 * texture and calling the list for the character. Every draw method binds the sheet on the first
 * texture unit, chooses a combine setup from useTexture and the shadow flag, sets the colour,
 * translates to x and y and calls charList. drawCharacter, drawTexturedCharacter and
 * drawShadedCharacter also bind a sprite's texture on unit 1 with generated coordinates, and undo
 * that afterwards. The constructor fills glyphTexture and charList before any draw, and each draw
 * ends with the modelview matrix set to identity.
 */
package unnamed;

import jaggl.OpenGL;

public class BitmapFontGl extends BaseFont {

    /**
     * Every draw starts with beginState on this object, and all of its combine, operand, unit and
     * binding calls go through it.
     */
    final GlState     context;
    /**
     * The glyph sheet built in the constructor; the cell of character n starts at column n % 16
     * and row n / 16, each cell maxSize pixels square.
     */
    final TextureRegion glyphTexture;
    /**
     * Holds 256 lists indexed by character code, each drawing one glyph quad in glyph-local
     * coordinates.
     */
    final DisplayList charList;
    /**
     * True when the sheet was built from single-byte alpha data, false for the ARGB sheet. With
     * shadow false, only the ARGB sheet takes the plain setCombine(7681, 7681) path, which skips
     * the operand change and its reset.
     */
    final boolean     useTexture;

    /**
     * Draws a glyph on unit 0 while unit 1 samples the sprite's texture, shifted by offsetS and
     * offsetT; sprite must be an AlphaMask or the cast throws. The unit 1 steps are undone before
     * returning to unit 0, so later single-texture draws find unit 1 unbound with generation off.
     */
    @Override
    void drawCharacter(char ch, int x, int y, int color, boolean shadow, GeneralUtil sprite, int offsetS, int offsetT) {
        TextureRegion tex = ((AlphaMask) sprite).core;
        context.beginState();
        context.bindTexture(glyphTexture);
        if (!useTexture && !shadow) {
            context.setCombine(7681, 7681);
        } else {
            context.setCombine(7681, 8448);
            context.setOperand(0, 34168, 768);
        }
        // From here until setActiveUnit(0), the setCombine, setOperand and bindTexture calls apply
        // to unit 1.
        context.setActiveUnit(1);
        context.bindTexture(tex);
        context.setCombine(7681, 8448);
        context.setOperand(0, 34168, 768);
        // texture coordinate generation mode for S and T
        OpenGL.glTexGeni(8192, 9472, 9216);
        OpenGL.glTexGeni(8193, 9472, 9216);
        // set up the texgen planes
        float scaleX = tex.scaleV / tex.width;
        float scaleY = tex.scaleU / tex.height;
        // The plane's terms give s = (x - offsetS) * scaleX, so with offsetS 8 and scaleX 1/128, x
        // 8 maps to s 0 and x 72 to s 0.5.
        OpenGL.glTexGenfv(8192, 9474, new float[] { scaleX, 0, 0, -offsetS * scaleX }, 0);
        OpenGL.glTexGenfv(8193, 9474, new float[] { 0, scaleY, 0, -offsetT * scaleY }, 0);
        // enable texgen
        OpenGL.glEnable(3168);
        OpenGL.glEnable(3169);
        // color is packed with alpha in bits 24 to 31, then red, green and blue; each byte cast
        // keeps the low 8 bits, so 0x80FF0000 draws pure red at alpha 0x80.
        OpenGL.glColor4ub((byte) (color >> 16), (byte) (color >> 8), (byte) color, (byte) (color >> 24));
        // glLoadIdentity after the list resets the matrix instead of restoring it, so each
        // translate starts from identity and any matrix set before the call is gone.
        OpenGL.glTranslatef(x, y, 0);
        charList.call(ch);
        OpenGL.glLoadIdentity();
        // restore state
        OpenGL.glDisable(3168);
        OpenGL.glDisable(3169);
        context.setOperand(0, 5890, 768);
        context.setCombine(8448, 8448);
        context.bindTexture(null);
        context.setActiveUnit(0);
        // Undoes the unit 0 setOperand(0, 34168, 768) from the else branch; the
        // ARGB-without-shadow path never changed it.
        if (useTexture || shadow) {
            context.setOperand(0, 5890, 768);
        }
    }

    @Override
    void i(char ch, int x, int y, int color, boolean shadow) {
        context.beginState();
        context.bindTexture(glyphTexture);
        if (!useTexture && !shadow) {
            context.setCombine(7681, 7681);
        } else {
            context.setCombine(7681, 8448);
            context.setOperand(0, 34168, 768);
        }
        OpenGL.glColor4ub((byte) (color >> 16), (byte) (color >> 8), (byte) color, (byte) (color >> 24));
        OpenGL.glTranslatef(x, y, 0);
        charList.call(ch);
        OpenGL.glLoadIdentity();
        if (useTexture || shadow) {
            context.setOperand(0, 5890, 768);
        }
    }

    @Override
    void drawTexturedCharacter(char ch, int x, int y, int color, boolean shadow, GeneralUtil sprite, int offsetS, int offsetT) {
        TextureRegion tex = ((AlphaMask) sprite).core;
        context.beginState();
        context.bindTexture(glyphTexture);
        if (!useTexture && !shadow) {
            context.setCombine(7681, 7681);
        } else {
            context.setCombine(7681, 8448);
            context.setOperand(0, 34168, 768);
        }
        context.setActiveUnit(1);
        context.bindTexture(tex);
        context.setCombine(7681, 8448);
        context.setOperand(0, 34168, 768);
        // texture coordinate generation mode for S and T
        OpenGL.glTexGeni(8192, 9472, 9216);
        OpenGL.glTexGeni(8193, 9472, 9216);
        // set up the texgen planes
        float scaleX = tex.scaleV / tex.width;
        float scaleY = tex.scaleU / tex.height;
        OpenGL.glTexGenfv(8192, 9474, new float[] { scaleX, 0, 0, -offsetS * scaleX }, 0);
        OpenGL.glTexGenfv(8193, 9474, new float[] { 0, scaleY, 0, -offsetT * scaleY }, 0);
        // enable texgen
        OpenGL.glEnable(3168);
        OpenGL.glEnable(3169);
        OpenGL.glColor4ub((byte) (color >> 16), (byte) (color >> 8), (byte) color, (byte) (color >> 24));
        OpenGL.glTranslatef(x, y, 0);
        charList.call(ch);
        OpenGL.glLoadIdentity();
        // restore state
        OpenGL.glDisable(3168);
        OpenGL.glDisable(3169);
        context.setOperand(0, 5890, 768);
        context.setCombine(8448, 8448);
        context.bindTexture(null);
        context.setActiveUnit(0);
        if (useTexture || shadow) {
            context.setOperand(0, 5890, 768);
        }
    }

    /**
     * glyphs must hold at least 256 frames, none null. Every cell is maxSize square, where maxSize
     * is the largest width or height among them, so sheetSize is 16 * maxSize; a maxSize of 12
     * gives a 192 by 192 sheet.
     */
    BitmapFontGl(GlState context, ByteDump dump, SpriteFrame[] glyphs, boolean byteMode) {
        super(context, dump);
        this.context = context;
        int maxSize = 0;
        for (int index = 0; index < 256; index++) {
            SpriteFrame glyph = glyphs[index];
            if (glyph.height > maxSize) {
                maxSize = glyph.height;
            }
            if (glyph.width > maxSize) {
                maxSize = glyph.width;
            }
        }
        int sheetSize = maxSize * 16;
        if (byteMode) {
            byte[] alphaData = new byte[sheetSize * sheetSize];
            for (int index = 0; index < 256; index++) {
                SpriteFrame glyph = glyphs[index];
                int glyphHeight = glyph.height;
                int glyphWidth = glyph.width;
                // Row-major start of the cell: for index 65 and maxSize 12 in a 192-wide sheet,
                // column 1 gives cellX 12, and row 4 gives 4 * 12 * 192 + 12 = 9228.
                int cellX = index % 16 * maxSize;
                int cellIndex = index / 16 * maxSize * sheetSize + cellX;
                int srcIndex = 0;
                // Without pixels, the mask becomes all-or-nothing alpha, with any non-zero byte
                // giving 255; with pixels, those bytes are copied as alpha unchanged.
                if (glyph.pixels == null) {
                    byte[] mask = glyph.alpha;
                    for (int row = 0; row < glyphHeight; row++) {
                        for (int col = 0; col < glyphWidth; col++) {
                            alphaData[cellIndex++] = (mask[srcIndex++] == 0) ? 0 : ((byte) 255);
                        }
                        // Skips the rest of the sheet row to reach the same cell column on the
                        // next row; cell pixels beyond the glyph's size stay 0.
                        cellIndex += sheetSize - glyphWidth;
                    }
                } else {
                    byte[] pixels = glyph.pixels;
                    for (int row = 0; row < glyphHeight; row++) {
                        for (int col = 0; col < glyphWidth; col++) {
                            alphaData[cellIndex++] = pixels[srcIndex++];
                        }
                        cellIndex += sheetSize - glyphWidth;
                    }
                }
            }
            glyphTexture = TextureRegion.newFromBytesA(context, ShapeType.SHAPE_8_1, DataType.UNSIGNED_BYTE, sheetSize, sheetSize, false, alphaData, ShapeType.SHAPE_8_1);
            useTexture = true;
        } else {
            int[] argb = new int[sheetSize * sheetSize];
            for (int index = 0; index < 256; index++) {
                SpriteFrame glyph = glyphs[index];
                int[] palette = glyph.palette;
                byte[] pixels = glyph.pixels;
                byte[] mask = glyph.alpha;
                int glyphHeight = glyph.height;
                int glyphWidth = glyph.width;
                int cellX = index % 16 * maxSize;
                int cellIndex = index / 16 * maxSize * sheetSize + cellX;
                int srcIndex = 0;
                if (pixels != null) {
                    for (int row = 0; row < glyphHeight; row++) {
                        for (int col = 0; col < glyphWidth; col++) {
                            // The pixels byte becomes the top alpha byte, since the shift drops
                            // its sign extension, and the mask byte, taken unsigned, picks the
                            // palette colour.
                            argb[cellIndex++] = pixels[srcIndex] << 24 | palette[mask[srcIndex] & 0xff];
                            srcIndex++;
                        }
                        cellIndex += sheetSize - glyphWidth;
                    }
                } else {
                    for (int row = 0; row < glyphHeight; row++) {
                        for (int col = 0; col < glyphWidth; col++) {
                            byte b;
                            // Mask 0 leaves the pixel at 0, fully transparent; any other value
                            // gives an opaque palette colour.
                            if ((b = mask[srcIndex++]) != 0) {
                                argb[cellIndex++] = 0xff000000 | palette[b & 0xff];
                            } else {
                                cellIndex++;
                            }
                        }
                        cellIndex += sheetSize - glyphWidth;
                    }
                }
            }
            glyphTexture = TextureRegion.newFromIntsA(context, sheetSize, sheetSize, false, argb, 0, 0);
            useTexture = false;
        }
        glyphTexture.setSmooth(false);
        charList = new DisplayList(context, 256);
        // Converts sheet pixel positions into texture coordinates for the quad corners below.
        float scaleX = glyphTexture.scaleV / glyphTexture.width;
        float scaleY = glyphTexture.scaleU / glyphTexture.height;
        for (int index = 0; index < 256; index++) {
            SpriteFrame glyph = glyphs[index];
            int glyphHeight = glyph.height;
            int glyphWidth = glyph.width;
            int top = glyph.offsetY;
            int left = glyph.offsetX;
            float cellX = index % 16 * maxSize;
            float cellY = index / 16 * maxSize;
            float u0 = cellX * scaleX;
            float v0 = cellY * scaleY;
            float u1 = (cellX + glyphWidth) * scaleX;
            float v1 = (cellY + glyphHeight) * scaleY;
            // List n is recorded for glyph n, so charList.call(ch) draws the glyph for that
            // character code.
            charList.begin(index);
            OpenGL.glBegin(7);
            // t is taken as scaleU minus the value, so cell rows counted down from the sheet's top
            // map from the high end of t. Corners run top-left, bottom-left, bottom-right,
            // top-right, placed at the glyph's offsetX and offsetY.
            OpenGL.glTexCoord2f(u0, glyphTexture.scaleU - v0);
            OpenGL.glVertex2i(left, top);
            OpenGL.glTexCoord2f(u0, glyphTexture.scaleU - v1);
            OpenGL.glVertex2i(left, top + glyphHeight);
            OpenGL.glTexCoord2f(u1, glyphTexture.scaleU - v1);
            OpenGL.glVertex2i(left + glyphWidth, top + glyphHeight);
            OpenGL.glTexCoord2f(u1, glyphTexture.scaleU - v0);
            OpenGL.glVertex2i(left + glyphWidth, top);
            OpenGL.glEnd();
            charList.end();
        }
    }

    @Override
    void c(char ch, int x, int y, int color, boolean shadow) {
        context.beginState();
        context.bindTexture(glyphTexture);
        if (!useTexture && !shadow) {
            context.setCombine(7681, 7681);
        } else {
            context.setCombine(7681, 8448);
            context.setOperand(0, 34168, 768);
        }
        OpenGL.glColor4ub((byte) (color >> 16), (byte) (color >> 8), (byte) color, (byte) (color >> 24));
        OpenGL.glTranslatef(x, y, 0);
        charList.call(ch);
        OpenGL.glLoadIdentity();
        if (useTexture || shadow) {
            context.setOperand(0, 5890, 768);
        }
    }

    @Override
    void t(char ch, int x, int y, int color, boolean shadow) {
        context.beginState();
        context.bindTexture(glyphTexture);
        if (!useTexture && !shadow) {
            context.setCombine(7681, 7681);
        } else {
            context.setCombine(7681, 8448);
            context.setOperand(0, 34168, 768);
        }
        OpenGL.glColor4ub((byte) (color >> 16), (byte) (color >> 8), (byte) color, (byte) (color >> 24));
        OpenGL.glTranslatef(x, y, 0);
        charList.call(ch);
        OpenGL.glLoadIdentity();
        if (useTexture || shadow) {
            context.setOperand(0, 5890, 768);
        }
    }

    @Override
    void UA(char ch, int x, int y, int color, boolean shadow) {
        context.beginState();
        context.bindTexture(glyphTexture);
        if (!useTexture && !shadow) {
            context.setCombine(7681, 7681);
        } else {
            context.setCombine(7681, 8448);
            context.setOperand(0, 34168, 768);
        }
        OpenGL.glColor4ub((byte) (color >> 16), (byte) (color >> 8), (byte) color, (byte) (color >> 24));
        OpenGL.glTranslatef(x, y, 0);
        charList.call(ch);
        OpenGL.glLoadIdentity();
        if (useTexture || shadow) {
            context.setOperand(0, 5890, 768);
        }
    }

    @Override
    void drawShadedCharacter(char ch, int x, int y, int color, boolean shadow, GeneralUtil sprite, int offsetS, int offsetT) {
        TextureRegion tex = ((AlphaMask) sprite).core;
        context.beginState();
        context.bindTexture(glyphTexture);
        if (!useTexture && !shadow) {
            context.setCombine(7681, 7681);
        } else {
            context.setCombine(7681, 8448);
            context.setOperand(0, 34168, 768);
        }
        context.setActiveUnit(1);
        context.bindTexture(tex);
        context.setCombine(7681, 8448);
        context.setOperand(0, 34168, 768);
        // texture coordinate generation mode for S and T
        OpenGL.glTexGeni(8192, 9472, 9216);
        OpenGL.glTexGeni(8193, 9472, 9216);
        // set up the texgen planes
        float scaleX = tex.scaleV / tex.width;
        float scaleY = tex.scaleU / tex.height;
        OpenGL.glTexGenfv(8192, 9474, new float[] { scaleX, 0, 0, -offsetS * scaleX }, 0);
        OpenGL.glTexGenfv(8193, 9474, new float[] { 0, scaleY, 0, -offsetT * scaleY }, 0);
        // enable texgen
        OpenGL.glEnable(3168);
        OpenGL.glEnable(3169);
        OpenGL.glColor4ub((byte) (color >> 16), (byte) (color >> 8), (byte) color, (byte) (color >> 24));
        OpenGL.glTranslatef(x, y, 0);
        charList.call(ch);
        OpenGL.glLoadIdentity();
        // restore state
        OpenGL.glDisable(3168);
        OpenGL.glDisable(3169);
        context.setOperand(0, 5890, 768);
        context.setCombine(8448, 8448);
        context.bindTexture(null);
        context.setActiveUnit(0);
        if (useTexture || shadow) {
            context.setOperand(0, 5890, 768);
        }
    }
}
