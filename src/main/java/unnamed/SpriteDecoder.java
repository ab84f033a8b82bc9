/*
 * Turns sprite encodings fetched from an IndexedCache into AbstractCanvas objects. Each loader
 * fetches bytes either by group and file through getFile or by group alone through getGroupBytes.
 * It returns null when the cache gives nothing, and otherwise passes the bytes to decodeSprites,
 * keeping only element 0 when it returns a single canvas. decodeSprites and its four copies
 * (decodeSpriteData, decodeSpriteArchive, decodeSpriteBytes, decodeSpritePayload) run the same
 * steps. They read a trailer at the end of the array first, then jump back to offset 0 for the
 * pixel blocks; a trailer count of 65535 switches to a single full-colour image. No state survives
 * between calls, because each call builds its own ByteBuffer2.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * A holder of static methods only; its fields are constants, so calls from any number of callers
 * share nothing mutable here.
 */
public class SpriteDecoder {
    static final int FLAG_SET = 1;
    /**
     * Result of masking a flag bit when that bit is off: the decoders compare loadType & 1 and
     * loadType & 2 against this zero, and any nonzero result takes the other branch.
     */
    static final int FLAG_CLEAR = 0;
    /**
     * Holds the same value as the trailer count that selects the single full-colour image branch;
     * the decoders compare against the literal 65535 rather than this name.
     */
    static final int MULTI_FRAME_MARK = 65535;

    /**
     * Fetches one file of a group with getFile and decodes every frame in it. It returns null when
     * getFile yields null, so callers must check for null before indexing the array.
     */
    public static AbstractCanvas[] loadSprites(IndexedCache cache, int group, int file) {
        byte[] encoded = cache.getFile(group, file, -2117573053);
        if (encoded == null) {
            return null;
        } else {
            return decodeSprites(encoded);
        }
    }

    /**
     * Like loadSprites, but hands back only the first canvas. An encoding whose trailer count is
     * zero decodes to an empty array, and then [0] throws ArrayIndexOutOfBoundsException instead
     * of returning null.
     */
    public static AbstractCanvas loadSprite(IndexedCache cache, int group, int file) {
        byte[] encoded = cache.getFile(group, file, -351440075);
        if (encoded == null) {
            return null;
        } else {
            return decodeSprites(encoded)[0];
        }
    }

    /**
     * Fetches a whole group's bytes with getGroupBytes instead of a single file, and returns the
     * first decoded canvas, or null when the cache has no bytes for that group.
     */
    public static AbstractCanvas loadSpriteAt(IndexedCache cache, int group) {
        byte[] encoded = cache.getGroupBytes(group, (byte) 1);
        if (encoded == null) {
            return null;
        } else {
            return decodeSprites(encoded)[0];
        }
    }

    /**
     * Any attempt to construct this class ends in an Error, so the class is only ever used through
     * its static methods.
     */
    SpriteDecoder() throws Throwable {
        throw new Error();
    }

    /**
     * Group-level counterpart of loadSprites: it fetches through getGroupBytes and returns all
     * decoded canvases, or null when no bytes come back.
     */
    public static AbstractCanvas[] loadSpritesAt(IndexedCache cache, int group) {
        byte[] encoded = cache.getGroupBytes(group, (byte) 1);
        if (encoded == null) {
            return null;
        } else {
            return decodeSprites(encoded);
        }
    }

    /**
     * Decodes one encoded sprite set. Multi-frame data is parsed from the end of the array
     * backwards: count, then header and geometry tables, then palette. After that it is parsed
     * forwards from offset 0 as one pixel block per frame. A count of 65535 instead makes the
     * start of the array a single full-colour image with its own type byte. The array must hold at
     * least the two trailer bytes.
     */
    public static AbstractCanvas[] decodeSprites(byte[] encoded) {
        ByteBuffer2 buffer = new ByteBuffer2(encoded);
        // the frame count sits in the last two bytes; 65535 marks a single full-colour image
        buffer.position = -377536255 * (encoded.length - 2);
        int spriteLengthMark = buffer.readUnsignedShort(-1967463183);
        // Any count other than 65535, zero included, takes the indexed-palette path; a count of
        // zero yields an empty array after the header is still read.
        if (spriteLengthMark != 65535) {
            // Frames are created up front so that the column-wise table passes below can each fill
            // one field across all frames.
            SpriteFrame[] frames = new SpriteFrame[spriteLengthMark];

            for (int i = 0; i < spriteLengthMark; ++i) {
                frames[i] = new SpriteFrame();
            }

            // The header sits 7 + 8 * count bytes before the end: 2 bytes width, 2 height, 1
            // palette size, 8 bytes per frame of geometry, and the 2-byte count. With 3 frames in
            // a 1000-byte array it starts at 969, and its last table ends at 997, just before the
            // count at 998.
            buffer.position = -377536255 * (encoded.length - 7 - spriteLengthMark * 8);
            int frameWidth = buffer.readUnsignedShort(-1967463183);
            int frameHeight = buffer.readUnsignedShort(-1967463183);
            // The stored byte is one less than the palette length, so lengths run from 1 to 256.
            // Index 0 is not stored and stays 0 in the array built below.
            int palleteLength = 1 + (buffer.readUnsignedByte((byte) 65) & 255);

            int frameIdx;
            // Geometry is stored as four separate tables, all offsetX values first, then offsetY,
            // width and height. The loops must keep this order, or the fields are read from the
            // wrong table.
            for (frameIdx = 0; frameIdx < spriteLengthMark; ++frameIdx) {
                frames[frameIdx].offsetX = buffer.readUnsignedShort(-1967463183);
            }

            for (frameIdx = 0; frameIdx < spriteLengthMark; ++frameIdx) {
                frames[frameIdx].offsetY = buffer.readUnsignedShort(-1967463183);
            }

            for (frameIdx = 0; frameIdx < spriteLengthMark; ++frameIdx) {
                frames[frameIdx].width = buffer.readUnsignedShort(-1967463183);
            }

            for (frameIdx = 0; frameIdx < spriteLengthMark; ++frameIdx) {
                frames[frameIdx].height = buffer.readUnsignedShort(-1967463183);
            }

            // Padding is whatever space the shared frame size leaves to the right of and below
            // each frame. With frameWidth 32, width 20 and offsetX 4, paddingRight is 32 - 20 - 4
            // = 8.
            for (frameIdx = 0; frameIdx < spriteLengthMark; ++frameIdx) {
                SpriteFrame frame = frames[frameIdx];
                frame.paddingRight = frameWidth - frame.width - frame.offsetX;
                frame.paddingBottom = frameHeight - frame.height - frame.offsetY;
            }

            // The palette ends where the header begins, at 3 bytes per stored entry. With the
            // header at 969 and a stored size byte of 2 (length 3), the two entries occupy 963 to
            // 968.
            buffer.position = -377536255 * (encoded.length - 7 - spriteLengthMark * 8 - (palleteLength - 1) * 3);
            int[] pallete = new int[palleteLength];

            int paletteIdx;
            // Starts at 1 because index 0 is never stored; it keeps the array's default 0.
            for (paletteIdx = 1; paletteIdx < palleteLength; ++paletteIdx) {
                pallete[paletteIdx] = buffer.readMedium((byte) 94);
                // A stored colour of 0 is bumped to 1, so the value 0 belongs to index 0 alone and
                // a real black entry cannot be mistaken for it.
                if (pallete[paletteIdx] == 0) {
                    pallete[paletteIdx] = 1;
                }
            }

            // Every frame gets a reference to the same palette array, so changing one entry
            // changes it for all frames of this set.
            for (paletteIdx = 0; paletteIdx < spriteLengthMark; ++paletteIdx) {
                frames[paletteIdx].palette = pallete;
            }

            // Pixel blocks begin at offset 0 and follow one another frame by frame. Each block
            // must be read in full before the next frame's flags byte.
            buffer.position = 0;

            for (paletteIdx = 0; paletteIdx < spriteLengthMark; ++paletteIdx) {
                SpriteFrame frame = frames[paletteIdx];
                // A frame with zero width or height gets an empty array and consumes only its
                // flags byte.
                int pixels = frame.width * frame.height;
                frame.pixels = new byte[pixels];
                // bit 2: alpha plane follows, bit 1: column-major order
                int loadType = buffer.readUnsignedByte((byte) 82);
                int i;
                // Neither bit set: width * height palette indices in row order, copied straight
                // into place.
                if ((loadType & 2) == FLAG_CLEAR) {
                    if ((loadType & 1) == FLAG_CLEAR) {
                        for (i = 0; i < pixels; ++i) {
                            frame.pixels[i] = buffer.readByte(-1947966613);
                        }
                    } else {
                        // Bit 1 set: indices arrive column by column and are scattered into row
                        // order. For width 3 and height 2 the reads land at indices 0, 3, 1, 4, 2,
                        // 5.
                        for (i = 0; i < frame.width; ++i) {
                            for (int j = 0; j < frame.height; ++j) {
                                frame.pixels[i + j * frame.width] = buffer.readByte(1688030855);
                            }
                        }
                    }
                } else {
                    boolean hasAlpha = false;
                    // Bit 2 set: an alpha plane of the same size follows the whole index plane,
                    // and it uses the same column or row order as the indices.
                    frame.alpha = new byte[pixels];
                    if ((loadType & 1) == FLAG_CLEAR) {
                        for (i = 0; i < pixels; ++i) {
                            frame.pixels[i] = buffer.readByte(1790133609);
                        }

                        for (i = 0; i < pixels; ++i) {
                            byte alpha = frame.alpha[i] = buffer.readByte(208814581);
                            // A byte of -1 is 0xFF, full opacity; any other value marks the frame
                            // as needing its alpha plane.
                            hasAlpha |= alpha != -1;
                        }
                    } else {
                        for (i = 0; i < frame.width; ++i) {
                            for (int j = 0; j < frame.height; ++j) {
                                frame.pixels[i + j * frame.width] = buffer.readByte(290414680);
                            }
                        }

                        // The alpha plane here is also read column by column, matching the index
                        // plane above it.
                        for (i = 0; i < frame.width; ++i) {
                            for (int j = 0; j < frame.height; ++j) {
                                byte a = frame.alpha[i + j * frame.width] = buffer.readByte(1292095077);
                                hasAlpha |= a != -1;
                            }
                        }
                    }

                    // When every alpha byte was 0xFF the plane carries nothing, so it is dropped
                    // and the frame looks as if no alpha had been stored.
                    if (!hasAlpha) {
                        frame.alpha = null;
                    }
                }
            }

            // SpriteFrame instances are returned through an AbstractCanvas array, so SpriteFrame
            // is a subtype of AbstractCanvas.
            return frames;
        } else {
            // The single-image layout starts at offset 0 with its own type byte; the trailer count
            // is not used further.
            buffer.position = 0;
            // 0: raw RGB with optional alpha, 1: embedded image file
            int loadType = buffer.readUnsignedByte((byte) 121);
            AbstractCanvas sprite;
            if (loadType == 0) {
                // Only a flag byte of exactly 1 turns alpha on; any other value leaves every pixel
                // opaque.
                boolean hasAlpha = buffer.readUnsignedByte((byte) 52) == 1;
                int width = buffer.readUnsignedShort(-1967463183);
                int height = buffer.readUnsignedShort(-1967463183);
                int[] pixels = new int[width * height];

                int idx;
                for (idx = 0; idx < width * height; ++idx) {
                    // Each 3-byte colour is forced opaque: 0x102030 becomes 0xFF102030.
                    pixels[idx] = -16777216 | buffer.readMedium((byte) 101);
                }

                // All alpha bytes follow all colour triples, so alpha can only be applied in a
                // second pass.
                if (hasAlpha) {
                    for (idx = 0; idx < width * height; ++idx) {
                        // Clearing the top byte first removes the 0xFF set above. Then a stored
                        // alpha of 0x80 turns 0xFF102030 into 0x80102030.
                        pixels[idx] &= 16777215;
                        pixels[idx] |= buffer.readUnsignedByte((byte) 115) << 24;
                    }
                }

                // The int ARGB array goes to PixelSprite as the single canvas in a one-element
                // array.
                sprite = new PixelSprite(width, height, pixels);
                return new AbstractCanvas[]{sprite};
            } else if (loadType == 1) {
                try {
                    // The image decoder gets the rest of the array, from the offset derived from
                    // the buffer's position just past the type byte, to the end of the data.
                    BufferedImage image = ImageIO.read(new ByteArrayInputStream(buffer.data, buffer.position * -469647615, buffer.data.length - buffer.position * -469647615));
                    int imageWidth = image.getWidth();
                    int imageHeight = image.getHeight();
                    // Packed ARGB values are handed straight to PixelSprite.
                    int[] pixels = image.getRGB(0, 0, imageWidth, imageHeight, null, 0, imageWidth);
                    sprite = new PixelSprite(imageWidth, imageHeight, pixels);
                    return new AbstractCanvas[]{sprite};
                } catch (IOException e) {
                    throw new RuntimeException();
                }
            } else {
                // Any type byte other than 0 or 1 is rejected with a bare RuntimeException.
                throw new RuntimeException();
            }
        }
    }

    /**
     * Same as loadSprite: fetches with getFile, returns null on a missing file, otherwise the
     * first decoded canvas.
     */
    public static AbstractCanvas loadSpriteKeyed(IndexedCache cache, int group, int slot) {
        byte[] encoded = cache.getFile(group, slot, 503015944);
        if (encoded == null) {
            return null;
        } else {
            return decodeSprites(encoded)[0];
        }
    }

    /**
     * Fetches with getFile and returns the first decoded canvas, or null when the cache returns no
     * bytes.
     */
    public static AbstractCanvas loadSpriteHashed(IndexedCache cache, int group, int slot) {
        byte[] encoded = cache.getFile(group, slot, 1869718044);
        if (encoded == null) {
            return null;
        } else {
            return decodeSprites(encoded)[0];
        }
    }

    /**
     * Group-level single-canvas loader, with the same steps as loadSpriteAt: null when
     * getGroupBytes returns null, otherwise element 0 of the decoded set.
     */
    public static AbstractCanvas loadSpriteByIndex(IndexedCache cache, int group) {
        byte[] encoded = cache.getGroupBytes(group, (byte) 1);
        if (encoded == null) {
            return null;
        } else {
            return decodeSprites(encoded)[0];
        }
    }

    /**
     * Identical steps to loadSpriteAt; a zero-frame encoding makes the [0] access throw rather
     * than return null.
     */
    public static AbstractCanvas loadSpriteByGroup(IndexedCache cache, int group) {
        byte[] encoded = cache.getGroupBytes(group, (byte) 1);
        if (encoded == null) {
            return null;
        } else {
            return decodeSprites(encoded)[0];
        }
    }

    /**
     * Another group-level single-canvas loader with the same null and first-element behaviour as
     * loadSpriteAt.
     */
    public static AbstractCanvas loadSpriteBySlot(IndexedCache cache, int group) {
        byte[] encoded = cache.getGroupBytes(group, (byte) 1);
        if (encoded == null) {
            return null;
        } else {
            return decodeSprites(encoded)[0];
        }
    }

    /**
     * Same behaviour as loadSprites: the full decoded array for one file, or null when getFile
     * finds nothing.
     */
    public static AbstractCanvas[] loadSpritesKeyed(IndexedCache cache, int group, int slot) {
        byte[] encoded = cache.getFile(group, slot, -1175493890);
        if (encoded == null) {
            return null;
        } else {
            return decodeSprites(encoded);
        }
    }

    /**
     * Group-level loader returning the first decoded canvas, or null when getGroupBytes yields no
     * bytes.
     */
    public static AbstractCanvas loadSpriteByLabel(IndexedCache cache, int group) {
        byte[] encoded = cache.getGroupBytes(group, (byte) 1);
        if (encoded == null) {
            return null;
        } else {
            return decodeSprites(encoded)[0];
        }
    }

    /**
     * Returns every decoded canvas of one file, or null when getFile returns null, as loadSprites
     * does.
     */
    public static AbstractCanvas[] loadSpritesHashed(IndexedCache cache, int group, int slot) {
        byte[] encoded = cache.getFile(group, slot, -673910910);
        if (encoded == null) {
            return null;
        } else {
            return decodeSprites(encoded);
        }
    }

    /**
     * Group-level counterpart returning the whole decoded array, matching loadSpritesAt.
     */
    public static AbstractCanvas[] loadSpritesByGroup(IndexedCache cache, int group) {
        byte[] encoded = cache.getGroupBytes(group, (byte) 1);
        if (encoded == null) {
            return null;
        } else {
            return decodeSprites(encoded);
        }
    }

    /**
     * Runs the same decoding as decodeSprites, producing either palette-indexed frames or one
     * full-colour PixelSprite from the same byte layout.
     */
    public static AbstractCanvas[] decodeSpriteData(byte[] encoded) {
        ByteBuffer2 buffer = new ByteBuffer2(encoded);
        // the frame count sits in the last two bytes; 65535 marks a single full-colour image
        buffer.position = -377536255 * (encoded.length - 2);
        int spriteLengthMark = buffer.readUnsignedShort(-1967463183);
        if (spriteLengthMark != 65535) {
            SpriteFrame[] frames = new SpriteFrame[spriteLengthMark];

            for (int i = 0; i < spriteLengthMark; ++i) {
                frames[i] = new SpriteFrame();
            }

            // The header offset is 7 + 8 * count bytes from the end; for 1 frame in a 100-byte
            // array that is 85.
            buffer.position = -377536255 * (encoded.length - 7 - spriteLengthMark * 8);
            int frameWidth = buffer.readUnsignedShort(-1967463183);
            int frameHeight = buffer.readUnsignedShort(-1967463183);
            // Palette length is the stored byte plus one, 1 to 256, with slot 0 left unstored.
            int palleteLength = 1 + (buffer.readUnsignedByte((byte) 61) & 255);

            int frameIdx;
            for (frameIdx = 0; frameIdx < spriteLengthMark; ++frameIdx) {
                frames[frameIdx].offsetX = buffer.readUnsignedShort(-1967463183);
            }

            for (frameIdx = 0; frameIdx < spriteLengthMark; ++frameIdx) {
                frames[frameIdx].offsetY = buffer.readUnsignedShort(-1967463183);
            }

            for (frameIdx = 0; frameIdx < spriteLengthMark; ++frameIdx) {
                frames[frameIdx].width = buffer.readUnsignedShort(-1967463183);
            }

            for (frameIdx = 0; frameIdx < spriteLengthMark; ++frameIdx) {
                frames[frameIdx].height = buffer.readUnsignedShort(-1967463183);
            }

            // Padding is what the shared frame size leaves after offset and frame size, e.g. 40 -
            // 30 - 6 = 4 on the right.
            for (frameIdx = 0; frameIdx < spriteLengthMark; ++frameIdx) {
                SpriteFrame frame = frames[frameIdx];
                frame.paddingRight = frameWidth - frame.width - frame.offsetX;
                frame.paddingBottom = frameHeight - frame.height - frame.offsetY;
            }

            // The palette lies immediately before the header, 3 bytes per entry from index 1 on.
            buffer.position = -377536255 * (encoded.length - 7 - spriteLengthMark * 8 - (palleteLength - 1) * 3);
            int[] pallete = new int[palleteLength];

            int paletteIdx;
            for (paletteIdx = 1; paletteIdx < palleteLength; ++paletteIdx) {
                pallete[paletteIdx] = buffer.readMedium((byte) 45);
                // Stored zeros become 1 so that 0 stays unique to palette index 0.
                if (pallete[paletteIdx] == 0) {
                    pallete[paletteIdx] = 1;
                }
            }

            for (paletteIdx = 0; paletteIdx < spriteLengthMark; ++paletteIdx) {
                frames[paletteIdx].palette = pallete;
            }

            // Pixel blocks are read forwards from the start, one flags byte and its planes per
            // frame in order.
            buffer.position = 0;

            for (paletteIdx = 0; paletteIdx < spriteLengthMark; ++paletteIdx) {
                SpriteFrame frame = frames[paletteIdx];
                int pixels = frame.width * frame.height;
                frame.pixels = new byte[pixels];
                // bit 2: alpha plane follows, bit 1: column-major order
                int loadType = buffer.readUnsignedByte((byte) 122);
                int i;
                if ((loadType & 2) == FLAG_CLEAR) {
                    if ((loadType & 1) == FLAG_CLEAR) {
                        for (i = 0; i < pixels; ++i) {
                            frame.pixels[i] = buffer.readByte(1285702200);
                        }
                    } else {
                        // Column-major data is scattered into row order by index i + j * width.
                        for (i = 0; i < frame.width; ++i) {
                            for (int j = 0; j < frame.height; ++j) {
                                frame.pixels[i + j * frame.width] = buffer.readByte(607599184);
                            }
                        }
                    }
                } else {
                    boolean hasAlpha = false;
                    frame.alpha = new byte[pixels];
                    if ((loadType & 1) == FLAG_CLEAR) {
                        for (i = 0; i < pixels; ++i) {
                            frame.pixels[i] = buffer.readByte(481584709);
                        }

                        for (i = 0; i < pixels; ++i) {
                            byte alpha = frame.alpha[i] = buffer.readByte(-1748665299);
                            hasAlpha |= alpha != -1;
                        }
                    } else {
                        for (i = 0; i < frame.width; ++i) {
                            for (int j = 0; j < frame.height; ++j) {
                                frame.pixels[i + j * frame.width] = buffer.readByte(-2111722547);
                            }
                        }

                        for (i = 0; i < frame.width; ++i) {
                            for (int j = 0; j < frame.height; ++j) {
                                byte a = frame.alpha[i + j * frame.width] = buffer.readByte(1420039628);
                                hasAlpha |= a != -1;
                            }
                        }
                    }

                    // A plane that is 0xFF everywhere is discarded, leaving alpha null.
                    if (!hasAlpha) {
                        frame.alpha = null;
                    }
                }
            }

            return frames;
        } else {
            // Count 65535: a single-image type byte at offset 0 chooses raw pixels or an embedded
            // image.
            buffer.position = 0;
            // 0: raw RGB with optional alpha, 1: embedded image file
            int loadType = buffer.readUnsignedByte((byte) 78);
            AbstractCanvas sprite;
            if (loadType == 0) {
                boolean hasAlpha = buffer.readUnsignedByte((byte) 107) == 1;
                int width = buffer.readUnsignedShort(-1967463183);
                int height = buffer.readUnsignedShort(-1967463183);
                int[] pixels = new int[width * height];

                int idx;
                for (idx = 0; idx < width * height; ++idx) {
                    pixels[idx] = -16777216 | buffer.readMedium((byte) 50);
                }

                if (hasAlpha) {
                    for (idx = 0; idx < width * height; ++idx) {
                        // Clearing the forced opaque byte before OR-ing in the stored alpha keeps
                        // the colour bits unchanged.
                        pixels[idx] &= 16777215;
                        pixels[idx] |= buffer.readUnsignedByte((byte) 45) << 24;
                    }
                }

                sprite = new PixelSprite(width, height, pixels);
                return new AbstractCanvas[]{sprite};
            } else if (loadType == 1) {
                try {
                    // ImageIO decodes everything from the derived offset to the end of the array.
                    BufferedImage image = ImageIO.read(new ByteArrayInputStream(buffer.data, buffer.position * -469647615, buffer.data.length - buffer.position * -469647615));
                    int imageWidth = image.getWidth();
                    int imageHeight = image.getHeight();
                    int[] pixels = image.getRGB(0, 0, imageWidth, imageHeight, null, 0, imageWidth);
                    sprite = new PixelSprite(imageWidth, imageHeight, pixels);
                    return new AbstractCanvas[]{sprite};
                } catch (IOException e) {
                    // Wrapped as an unchecked exception, so decode failures propagate without a
                    // checked signature.
                    throw new RuntimeException();
                }
            } else {
                throw new RuntimeException();
            }
        }
    }

    /**
     * Same decoding as decodeSprites, with the trailer first, palette pixels next, and a
     * single-image fallback when the count is 65535.
     */
    public static AbstractCanvas[] decodeSpriteArchive(byte[] encoded) {
        ByteBuffer2 buffer = new ByteBuffer2(encoded);
        // the frame count sits in the last two bytes; 65535 marks a single full-colour image
        buffer.position = -377536255 * (encoded.length - 2);
        int spriteLengthMark = buffer.readUnsignedShort(-1967463183);
        if (spriteLengthMark != 65535) {
            SpriteFrame[] frames = new SpriteFrame[spriteLengthMark];

            for (int i = 0; i < spriteLengthMark; ++i) {
                frames[i] = new SpriteFrame();
            }

            // For 2 frames in a 500-byte array the header starts at 500 - 7 - 16 = 477.
            buffer.position = -377536255 * (encoded.length - 7 - spriteLengthMark * 8);
            int frameWidth = buffer.readUnsignedShort(-1967463183);
            int frameHeight = buffer.readUnsignedShort(-1967463183);
            int palleteLength = 1 + (buffer.readUnsignedByte((byte) 70) & 255);

            int frameIdx;
            for (frameIdx = 0; frameIdx < spriteLengthMark; ++frameIdx) {
                frames[frameIdx].offsetX = buffer.readUnsignedShort(-1967463183);
            }

            for (frameIdx = 0; frameIdx < spriteLengthMark; ++frameIdx) {
                frames[frameIdx].offsetY = buffer.readUnsignedShort(-1967463183);
            }

            for (frameIdx = 0; frameIdx < spriteLengthMark; ++frameIdx) {
                frames[frameIdx].width = buffer.readUnsignedShort(-1967463183);
            }

            for (frameIdx = 0; frameIdx < spriteLengthMark; ++frameIdx) {
                frames[frameIdx].height = buffer.readUnsignedShort(-1967463183);
            }

            for (frameIdx = 0; frameIdx < spriteLengthMark; ++frameIdx) {
                SpriteFrame frame = frames[frameIdx];
                frame.paddingRight = frameWidth - frame.width - frame.offsetX;
                frame.paddingBottom = frameHeight - frame.height - frame.offsetY;
            }

            // With a stored size byte of 4 (length 5), the palette takes the 12 bytes before the
            // header.
            buffer.position = -377536255 * (encoded.length - 7 - spriteLengthMark * 8 - (palleteLength - 1) * 3);
            int[] pallete = new int[palleteLength];

            int paletteIdx;
            for (paletteIdx = 1; paletteIdx < palleteLength; ++paletteIdx) {
                pallete[paletteIdx] = buffer.readMedium((byte) 99);
                if (pallete[paletteIdx] == 0) {
                    pallete[paletteIdx] = 1;
                }
            }

            for (paletteIdx = 0; paletteIdx < spriteLengthMark; ++paletteIdx) {
                frames[paletteIdx].palette = pallete;
            }

            buffer.position = 0;

            for (paletteIdx = 0; paletteIdx < spriteLengthMark; ++paletteIdx) {
                SpriteFrame frame = frames[paletteIdx];
                int pixels = frame.width * frame.height;
                frame.pixels = new byte[pixels];
                // bit 2: alpha plane follows, bit 1: column-major order
                int loadType = buffer.readUnsignedByte((byte) 61);
                int i;
                // Flags bit 2 clear means an index plane only; bit 1 then picks row or column
                // order.
                if ((loadType & 2) == FLAG_CLEAR) {
                    if ((loadType & 1) == FLAG_CLEAR) {
                        for (i = 0; i < pixels; ++i) {
                            frame.pixels[i] = buffer.readByte(1991010804);
                        }
                    } else {
                        for (i = 0; i < frame.width; ++i) {
                            for (int j = 0; j < frame.height; ++j) {
                                frame.pixels[i + j * frame.width] = buffer.readByte(270423203);
                            }
                        }
                    }
                } else {
                    // When bit 2 is set, alpha is allocated before reading, then dropped later if
                    // it turns out fully opaque.
                    boolean hasAlpha = false;
                    frame.alpha = new byte[pixels];
                    if ((loadType & 1) == FLAG_CLEAR) {
                        for (i = 0; i < pixels; ++i) {
                            frame.pixels[i] = buffer.readByte(454815891);
                        }

                        for (i = 0; i < pixels; ++i) {
                            byte alpha = frame.alpha[i] = buffer.readByte(-1759492326);
                            hasAlpha |= alpha != -1;
                        }
                    } else {
                        for (i = 0; i < frame.width; ++i) {
                            for (int j = 0; j < frame.height; ++j) {
                                frame.pixels[i + j * frame.width] = buffer.readByte(680543736);
                            }
                        }

                        for (i = 0; i < frame.width; ++i) {
                            for (int j = 0; j < frame.height; ++j) {
                                byte a = frame.alpha[i + j * frame.width] = buffer.readByte(-50743584);
                                hasAlpha |= a != -1;
                            }
                        }
                    }

                    // Frames keep alpha only when at least one byte differs from 0xFF.
                    if (!hasAlpha) {
                        frame.alpha = null;
                    }
                }
            }

            return frames;
        } else {
            // The single-image branch reads its type byte from offset 0.
            buffer.position = 0;
            // 0: raw RGB with optional alpha, 1: embedded image file
            int loadType = buffer.readUnsignedByte((byte) 57);
            AbstractCanvas sprite;
            if (loadType == 0) {
                boolean hasAlpha = buffer.readUnsignedByte((byte) 25) == 1;
                int width = buffer.readUnsignedShort(-1967463183);
                int height = buffer.readUnsignedShort(-1967463183);
                int[] pixels = new int[width * height];

                int idx;
                for (idx = 0; idx < width * height; ++idx) {
                    // Colours are three bytes each with 0xFF added as alpha, so 0x00FF00 becomes
                    // 0xFF00FF00.
                    pixels[idx] = -16777216 | buffer.readMedium((byte) 94);
                }

                if (hasAlpha) {
                    for (idx = 0; idx < width * height; ++idx) {
                        pixels[idx] &= 16777215;
                        pixels[idx] |= buffer.readUnsignedByte((byte) 102) << 24;
                    }
                }

                sprite = new PixelSprite(width, height, pixels);
                return new AbstractCanvas[]{sprite};
            } else if (loadType == 1) {
                try {
                    // The embedded image file is decoded by ImageIO, and its ARGB pixels become
                    // the sprite.
                    BufferedImage image = ImageIO.read(new ByteArrayInputStream(buffer.data, buffer.position * -469647615, buffer.data.length - buffer.position * -469647615));
                    int imageWidth = image.getWidth();
                    int imageHeight = image.getHeight();
                    int[] pixels = image.getRGB(0, 0, imageWidth, imageHeight, null, 0, imageWidth);
                    sprite = new PixelSprite(imageWidth, imageHeight, pixels);
                    return new AbstractCanvas[]{sprite};
                } catch (IOException e) {
                    throw new RuntimeException();
                }
            } else {
                // An unknown single-image type ends decoding with a RuntimeException.
                throw new RuntimeException();
            }
        }
    }

    /**
     * Same decoding as decodeSprites; callers get SpriteFrame instances for indexed data or one
     * PixelSprite for full-colour data.
     */
    public static AbstractCanvas[] decodeSpriteBytes(byte[] encoded) {
        ByteBuffer2 buffer = new ByteBuffer2(encoded);
        // the frame count sits in the last two bytes; 65535 marks a single full-colour image
        buffer.position = -377536255 * (encoded.length - 2);
        int spriteLengthMark = buffer.readUnsignedShort(-1967463183);
        if (spriteLengthMark != 65535) {
            SpriteFrame[] frames = new SpriteFrame[spriteLengthMark];

            for (int i = 0; i < spriteLengthMark; ++i) {
                frames[i] = new SpriteFrame();
            }

            // The header position is counted back from the end past the count and four tables of 2
            // bytes per frame.
            buffer.position = -377536255 * (encoded.length - 7 - spriteLengthMark * 8);
            int frameWidth = buffer.readUnsignedShort(-1967463183);
            int frameHeight = buffer.readUnsignedShort(-1967463183);
            int palleteLength = 1 + (buffer.readUnsignedByte((byte) 111) & 255);

            int frameIdx;
            for (frameIdx = 0; frameIdx < spriteLengthMark; ++frameIdx) {
                frames[frameIdx].offsetX = buffer.readUnsignedShort(-1967463183);
            }

            for (frameIdx = 0; frameIdx < spriteLengthMark; ++frameIdx) {
                frames[frameIdx].offsetY = buffer.readUnsignedShort(-1967463183);
            }

            for (frameIdx = 0; frameIdx < spriteLengthMark; ++frameIdx) {
                frames[frameIdx].width = buffer.readUnsignedShort(-1967463183);
            }

            for (frameIdx = 0; frameIdx < spriteLengthMark; ++frameIdx) {
                frames[frameIdx].height = buffer.readUnsignedShort(-1967463183);
            }

            for (frameIdx = 0; frameIdx < spriteLengthMark; ++frameIdx) {
                SpriteFrame frame = frames[frameIdx];
                frame.paddingRight = frameWidth - frame.width - frame.offsetX;
                frame.paddingBottom = frameHeight - frame.height - frame.offsetY;
            }

            // Palette entries are read from 3 * (length - 1) bytes before the header up to the
            // header.
            buffer.position = -377536255 * (encoded.length - 7 - spriteLengthMark * 8 - (palleteLength - 1) * 3);
            int[] pallete = new int[palleteLength];

            int paletteIdx;
            for (paletteIdx = 1; paletteIdx < palleteLength; ++paletteIdx) {
                pallete[paletteIdx] = buffer.readMedium((byte) 112);
                if (pallete[paletteIdx] == 0) {
                    pallete[paletteIdx] = 1;
                }
            }

            for (paletteIdx = 0; paletteIdx < spriteLengthMark; ++paletteIdx) {
                frames[paletteIdx].palette = pallete;
            }

            buffer.position = 0;

            // The frames consume the data sequentially from offset 0, so a miscounted plane shifts
            // every later frame.
            for (paletteIdx = 0; paletteIdx < spriteLengthMark; ++paletteIdx) {
                SpriteFrame frame = frames[paletteIdx];
                int pixels = frame.width * frame.height;
                frame.pixels = new byte[pixels];
                // bit 2: alpha plane follows, bit 1: column-major order
                int loadType = buffer.readUnsignedByte((byte) 75);
                int i;
                if ((loadType & 2) == FLAG_CLEAR) {
                    if ((loadType & 1) == FLAG_CLEAR) {
                        for (i = 0; i < pixels; ++i) {
                            frame.pixels[i] = buffer.readByte(-633212475);
                        }
                    } else {
                        for (i = 0; i < frame.width; ++i) {
                            for (int j = 0; j < frame.height; ++j) {
                                frame.pixels[i + j * frame.width] = buffer.readByte(1190426678);
                            }
                        }
                    }
                } else {
                    boolean hasAlpha = false;
                    frame.alpha = new byte[pixels];
                    if ((loadType & 1) == FLAG_CLEAR) {
                        for (i = 0; i < pixels; ++i) {
                            frame.pixels[i] = buffer.readByte(725722292);
                        }

                        for (i = 0; i < pixels; ++i) {
                            byte alpha = frame.alpha[i] = buffer.readByte(1786666568);
                            hasAlpha |= alpha != -1;
                        }
                    } else {
                        // Column-major index and alpha planes, each width * height bytes, read in
                        // that order.
                        for (i = 0; i < frame.width; ++i) {
                            for (int j = 0; j < frame.height; ++j) {
                                frame.pixels[i + j * frame.width] = buffer.readByte(-1757901458);
                            }
                        }

                        for (i = 0; i < frame.width; ++i) {
                            for (int j = 0; j < frame.height; ++j) {
                                byte a = frame.alpha[i + j * frame.width] = buffer.readByte(-312728464);
                                hasAlpha |= a != -1;
                            }
                        }
                    }

                    if (!hasAlpha) {
                        frame.alpha = null;
                    }
                }
            }

            return frames;
        } else {
            // Single full-colour image: a type byte at offset 0, then its pixel data.
            buffer.position = 0;
            // 0: raw RGB with optional alpha, 1: embedded image file
            int loadType = buffer.readUnsignedByte((byte) 121);
            AbstractCanvas sprite;
            if (loadType == 0) {
                boolean hasAlpha = buffer.readUnsignedByte((byte) 33) == 1;
                int width = buffer.readUnsignedShort(-1967463183);
                int height = buffer.readUnsignedShort(-1967463183);
                int[] pixels = new int[width * height];

                int idx;
                for (idx = 0; idx < width * height; ++idx) {
                    pixels[idx] = -16777216 | buffer.readMedium((byte) 37);
                }

                if (hasAlpha) {
                    for (idx = 0; idx < width * height; ++idx) {
                        pixels[idx] &= 16777215;
                        // The stored alpha byte is shifted into the top 8 bits of the packed
                        // pixel.
                        pixels[idx] |= buffer.readUnsignedByte((byte) 92) << 24;
                    }
                }

                sprite = new PixelSprite(width, height, pixels);
                return new AbstractCanvas[]{sprite};
            } else if (loadType == 1) {
                try {
                    // ImageIO reads the embedded file from the derived offset through the last
                    // byte of the array.
                    BufferedImage image = ImageIO.read(new ByteArrayInputStream(buffer.data, buffer.position * -469647615, buffer.data.length - buffer.position * -469647615));
                    int imageWidth = image.getWidth();
                    int imageHeight = image.getHeight();
                    int[] pixels = image.getRGB(0, 0, imageWidth, imageHeight, null, 0, imageWidth);
                    sprite = new PixelSprite(imageWidth, imageHeight, pixels);
                    return new AbstractCanvas[]{sprite};
                } catch (IOException e) {
                    throw new RuntimeException();
                }
            } else {
                throw new RuntimeException();
            }
        }
    }

    /**
     * Same decoding as decodeSprites, applied to a sprite payload held entirely in the given
     * array.
     */
    public static AbstractCanvas[] decodeSpritePayload(byte[] encoded) {
        ByteBuffer2 buffer = new ByteBuffer2(encoded);
        // the frame count sits in the last two bytes; 65535 marks a single full-colour image
        buffer.position = -377536255 * (encoded.length - 2);
        int spriteLengthMark = buffer.readUnsignedShort(-1967463183);
        if (spriteLengthMark != 65535) {
            SpriteFrame[] frames = new SpriteFrame[spriteLengthMark];

            for (int i = 0; i < spriteLengthMark; ++i) {
                frames[i] = new SpriteFrame();
            }

            // Header at length - 7 - 8 * count; a single frame in a 64-byte array puts it at 49.
            buffer.position = -377536255 * (encoded.length - 7 - spriteLengthMark * 8);
            int frameWidth = buffer.readUnsignedShort(-1967463183);
            int frameHeight = buffer.readUnsignedShort(-1967463183);
            int palleteLength = 1 + (buffer.readUnsignedByte((byte) 78) & 255);

            int frameIdx;
            for (frameIdx = 0; frameIdx < spriteLengthMark; ++frameIdx) {
                frames[frameIdx].offsetX = buffer.readUnsignedShort(-1967463183);
            }

            for (frameIdx = 0; frameIdx < spriteLengthMark; ++frameIdx) {
                frames[frameIdx].offsetY = buffer.readUnsignedShort(-1967463183);
            }

            for (frameIdx = 0; frameIdx < spriteLengthMark; ++frameIdx) {
                frames[frameIdx].width = buffer.readUnsignedShort(-1967463183);
            }

            for (frameIdx = 0; frameIdx < spriteLengthMark; ++frameIdx) {
                frames[frameIdx].height = buffer.readUnsignedShort(-1967463183);
            }

            for (frameIdx = 0; frameIdx < spriteLengthMark; ++frameIdx) {
                SpriteFrame frame = frames[frameIdx];
                frame.paddingRight = frameWidth - frame.width - frame.offsetX;
                frame.paddingBottom = frameHeight - frame.height - frame.offsetY;
            }

            // The palette sits just before the header; entry 0 is implicit and not stored.
            buffer.position = -377536255 * (encoded.length - 7 - spriteLengthMark * 8 - (palleteLength - 1) * 3);
            int[] pallete = new int[palleteLength];

            int paletteIdx;
            for (paletteIdx = 1; paletteIdx < palleteLength; ++paletteIdx) {
                pallete[paletteIdx] = buffer.readMedium((byte) 46);
                if (pallete[paletteIdx] == 0) {
                    pallete[paletteIdx] = 1;
                }
            }

            for (paletteIdx = 0; paletteIdx < spriteLengthMark; ++paletteIdx) {
                frames[paletteIdx].palette = pallete;
            }

            // After the trailer reads, the position goes back to 0 for the first frame's flags
            // byte.
            buffer.position = 0;

            for (paletteIdx = 0; paletteIdx < spriteLengthMark; ++paletteIdx) {
                SpriteFrame frame = frames[paletteIdx];
                int pixels = frame.width * frame.height;
                frame.pixels = new byte[pixels];
                // bit 2: alpha plane follows, bit 1: column-major order
                int loadType = buffer.readUnsignedByte((byte) 83);
                int i;
                if ((loadType & 2) == FLAG_CLEAR) {
                    if ((loadType & 1) == FLAG_CLEAR) {
                        for (i = 0; i < pixels; ++i) {
                            frame.pixels[i] = buffer.readByte(-1972950439);
                        }
                    } else {
                        for (i = 0; i < frame.width; ++i) {
                            for (int j = 0; j < frame.height; ++j) {
                                frame.pixels[i + j * frame.width] = buffer.readByte(-1218470765);
                            }
                        }
                    }
                } else {
                    boolean hasAlpha = false;
                    frame.alpha = new byte[pixels];
                    if ((loadType & 1) == FLAG_CLEAR) {
                        for (i = 0; i < pixels; ++i) {
                            frame.pixels[i] = buffer.readByte(556623976);
                        }

                        for (i = 0; i < pixels; ++i) {
                            byte alpha = frame.alpha[i] = buffer.readByte(-1066372505);
                            hasAlpha |= alpha != -1;
                        }
                    } else {
                        for (i = 0; i < frame.width; ++i) {
                            for (int j = 0; j < frame.height; ++j) {
                                // Index bytes are read column by column into row-major slots.
                                frame.pixels[i + j * frame.width] = buffer.readByte(1598283498);
                            }
                        }

                        for (i = 0; i < frame.width; ++i) {
                            for (int j = 0; j < frame.height; ++j) {
                                byte a = frame.alpha[i + j * frame.width] = buffer.readByte(-1587817529);
                                hasAlpha |= a != -1;
                            }
                        }
                    }

                    // A fully opaque plane is removed so the frame carries no alpha.
                    if (!hasAlpha) {
                        frame.alpha = null;
                    }
                }
            }

            return frames;
        } else {
            buffer.position = 0;
            // 0: raw RGB with optional alpha, 1: embedded image file
            int loadType = buffer.readUnsignedByte((byte) 32);
            AbstractCanvas sprite;
            if (loadType == 0) {
                boolean hasAlpha = buffer.readUnsignedByte((byte) 44) == 1;
                int width = buffer.readUnsignedShort(-1967463183);
                int height = buffer.readUnsignedShort(-1967463183);
                int[] pixels = new int[width * height];

                int idx;
                for (idx = 0; idx < width * height; ++idx) {
                    // Each 3-byte colour gets 0xFF alpha until the optional alpha pass replaces
                    // it.
                    pixels[idx] = -16777216 | buffer.readMedium((byte) 27);
                }

                if (hasAlpha) {
                    for (idx = 0; idx < width * height; ++idx) {
                        pixels[idx] &= 16777215;
                        pixels[idx] |= buffer.readUnsignedByte((byte) 42) << 24;
                    }
                }

                sprite = new PixelSprite(width, height, pixels);
                return new AbstractCanvas[]{sprite};
            } else if (loadType == 1) {
                try {
                    // The embedded image file is decoded and its pixels are taken through getRGB
                    // as packed ARGB.
                    BufferedImage image = ImageIO.read(new ByteArrayInputStream(buffer.data, buffer.position * -469647615, buffer.data.length - buffer.position * -469647615));
                    int imageWidth = image.getWidth();
                    int imageHeight = image.getHeight();
                    int[] pixels = image.getRGB(0, 0, imageWidth, imageHeight, null, 0, imageWidth);
                    sprite = new PixelSprite(imageWidth, imageHeight, pixels);
                    return new AbstractCanvas[]{sprite};
                } catch (IOException e) {
                    throw new RuntimeException();
                }
            } else {
                // Type bytes other than 0 and 1 cause a RuntimeException.
                throw new RuntimeException();
            }
        }
    }
}
