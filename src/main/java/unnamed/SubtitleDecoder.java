/*
 * Parses the packets of one Ogg subtitle stream into a current cue: the first packet carries a
 * rate pair and two names in fixed 16-byte slots, and later data packets each carry one timed text
 * cue. Three parse methods (parsePackets, parseHeaders and the processPacket override) follow the
 * same path, choosing by the inherited packetCount. Index 0 is decoded as the header, indices up
 * to 8 are otherwise passed over, and later packets with type byte 0 set startTime, endTime and
 * text. Once the header is in, packets are ignored unless codecName is "SUB". Each cue overwrites
 * the last, and the many getters read those same fields.
 */
package unnamed;

import jagtheora.ogg.OggPacket;
import jagtheora.ogg.OggStreamState;

/**
 * Decodes subtitle text and timing from Ogg stream packets.
 */
public class SubtitleDecoder extends OggStream {

    /**
     * The Ogg stream state goes to OggStream; the parse fields start at Java defaults, so names
     * and text are null until parsed.
     */
    SubtitleDecoder(OggStreamState state) {
        super(state);
    }

    /**
     * Does nothing, so the last header and cue fields stay as they were.
     */
    void reset() {
    }

    void clear() {
    }

    static final int HIGH_BIT_MASK = 0x80;

    /**
     * Rate fields are stored multiplied by a constant, and every use multiplies again by another
     * constant; the header packet rejects a zero read-back value for either.
     */
    int numerator;

    int denominator;

    public float getEndTime() {
        return this.endTime;
    }

    void parsePackets(OggPacket packet) {
        // Before the header (packetCount 0) the codec test is skipped, so a null codecName does no
        // harm there; afterwards only a "SUB" stream is parsed.
        if (this.packetCount * -1883462607 > 0 && !"SUB".equals(this.codecName)) {
            return;
        }

        // Each packet gets a fresh reader over its own bytes, so no read position carries over
        // between packets.
        ByteBuffer2 reader = new ByteBuffer2(packet.getData());
        int type = reader.readUnsignedByte((byte) 55);
        // While the read-back packetCount is at most 8 the stream is in its header phase: only
        // index 0 is decoded, and the others are read for their type byte and nothing more.
        if (this.packetCount * -1883462607 <= 8) {
            if (0 == (type | HIGH_BIT_MASK)) {
                throw new IllegalStateException();
            } else {
                if (this.packetCount * -1883462607 == 0) {
                    reader.position -= 93399273;
                    // Both rate ints are little-endian. The numerator divides every cue time, so a
                    // zero would make each time infinite or NaN, and a zero denominator would make
                    // each time zero; both are refused below.
                    this.numerator = reader.readIntLittleEndian(-767532745) * 905780071;
                    this.denominator = reader.readIntLittleEndian(-623659242) * -1987883721;
                    if (0 == this.numerator * -1098330025 || 0 == this.denominator * -785123193) {
                        throw new IllegalStateException();
                    }

                    // Each name sits in a fixed 16-byte slot, copied into one reused 16-byte
                    // scratch buffer and read as a string from its start.
                    ByteBuffer2 nameReader = new ByteBuffer2(16);
                    reader.readBytes(nameReader.data, 0, 16, -1289762313);
                    this.styleName = nameReader.readString(-1787568774);
                    // Rewinding the scratch buffer makes the second name read from the start of
                    // the newly copied 16 bytes rather than from where the first string ended.
                    nameReader.position = 0;
                    reader.readBytes(nameReader.data, 0, 16, -1151124336);
                    this.codecName = nameReader.readString(-1787568774);
                }

            }
        } else {
            // Only type 0 packets carry a cue; other types after the header leave the current cue
            // as it was.
            if (0 == type) {
                long start = reader.readLong(-1061125027);
                long duration = reader.readLong(-1712703720);
                long offset = reader.readLong(-1916717882);
                // All three 64-bit values must be non-negative, and offset may not exceed start.
                if (start < 0L || duration < 0L || offset < 0L || offset > start) {
                    throw new IllegalStateException();
                }

                // Times are cue values times denominator over numerator: with read-back numerator
                // 1000 and denominator 1, start 5000 and duration 2000 give startTime 5.0 and
                // endTime 7.0.
                this.startTime = (float) (this.denominator * -785123193 * start) / (float) (this.numerator * -1098330025);
                this.endTime = (float) (this.denominator * -785123193 * (start + duration)) / (float) (this.numerator * -1098330025);
                int textLength = reader.readIntLittleEndian(217037720);
                // The length must fit in the bytes left after the read position, so a short or
                // corrupt packet throws before any decoding.
                if (textLength < 0 || textLength > reader.data.length - -469647615 * reader.position) {
                    throw new IllegalStateException();
                }

                // The text is decoded as UTF-8 straight from the packet array at the current
                // position; the reader's position is not advanced.
                this.text = ConfigTable.decodeUtf8(reader.data, reader.position * -469647615, textLength, -439275999);
            }

            if (0 != (type | HIGH_BIT_MASK)) {
                return;
            }

        }
    }

    @Override
    void close(byte check) {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "aju.d(" + ')');
        }
    }

    /**
     * Returns startTime unchanged, as do startTimeMillis, startTimeFrames and getStartTime; no
     * unit conversion is done, so all share the units computed from the rate pair.
     */
    public float startTimeSeconds() {
        return this.startTime;
    }

    String getStyleName(byte check) {
        try {
            return this.styleName;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "aju.l(" + ')');
        }
    }

    public float getStartTime(int check) {
        try {
            return this.startTime;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "aju.u(" + ')');
        }
    }

    public float startTimeMillis() {
        return this.startTime;
    }

    void finish() {
    }

    public float startTimeFrames() {
        return this.startTime;
    }

    /**
     * Returns endTime unchanged, the same value as getEndTime and endTimeSeconds.
     */
    public float endTimeMillis(int check) {
        try {
            return this.endTime;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "aju.z(" + ')');
        }
    }

    void flush() {
    }

    static final int DEFAULT_TYPE = 0;

    /**
     * The second header name; null until the header packet is parsed, and compared to "SUB" to
     * decide whether later packets are read.
     */
    String codecName;

    float endTime;

    float startTime;

    /**
     * The current cue's text, replaced whole by each type 0 data packet; null until the first such
     * packet.
     */
    String text;

    String styleName;

    /**
     * The OggStream entry point for packets, following the same path as parsePackets and
     * parseHeaders.
     */
    @Override
    void processPacket(OggPacket packet, int check) {
        try {
            // Same gate as parsePackets: after the header, a codec other than "SUB" ends handling
            // here.
            if (this.packetCount * -1883462607 > 0) {
                if (check == 676967933) {
                    return;
                }

                if (!"SUB".equals(this.codecName)) {
                    return;
                }
            }

            ByteBuffer2 reader = new ByteBuffer2(packet.getData());
            int type = reader.readUnsignedByte((byte) 74);
            if (this.packetCount * -1883462607 <= 8) {
                if (check == 676967933) {
                    throw new IllegalStateException();
                }

                if (0 == (type | HIGH_BIT_MASK)) {
                    if (check == 676967933) {
                        while (true) {
                        }
                    } else {
                        throw new IllegalStateException();
                    }
                }

                if (this.packetCount * -1883462607 == 0) {
                    if (check == 676967933) {
                        return;
                    }

                    reader.position -= 93399273;
                    this.numerator = reader.readIntLittleEndian(736786786) * 905780071;
                    this.denominator = reader.readIntLittleEndian(-267212370) * -1987883721;
                    // The numerator is tested before the denominator here; a zero in either still
                    // rejects the header.
                    if (0 != this.numerator * -1098330025) {
                        if (check == 676967933) {
                            throw new IllegalStateException();
                        }

                        if (0 != this.denominator * -785123193) {
                            ByteBuffer2 nameReader = new ByteBuffer2(16);
                            reader.readBytes(nameReader.data, 0, 16, -1184838110);
                            this.styleName = nameReader.readString(-1787568774);
                            nameReader.position = 0;
                            reader.readBytes(nameReader.data, 0, 16, -1904178870);
                            this.codecName = nameReader.readString(-1787568774);
                        } else {
                            if (check == 676967933) {
                                while (true) {
                                }
                            }

                            throw new IllegalStateException();
                        }
                    } else {
                        throw new IllegalStateException();
                    }
                }
            } else {
                if (0 == type) {
                    if (check == 676967933) {
                        throw new IllegalStateException();
                    }

                    long start = reader.readLong(-2075712763);
                    long duration = reader.readLong(-1319998867);
                    long offset = reader.readLong(-2067225063);
                    if (start < 0L || duration < 0L || offset < 0L) {
                        throw new IllegalStateException();
                    }

                    if (check == 676967933) {
                        throw new IllegalStateException();
                    }

                    if (offset > start) {
                        throw new IllegalStateException();
                    }

                    this.startTime = (float) (this.denominator * -785123193 * start) / (float) (this.numerator * -1098330025);
                    this.endTime = (float) (this.denominator * -785123193 * (start + duration)) / (float) (this.numerator * -1098330025);
                    int textLength = reader.readIntLittleEndian(-1798698661);
                    if (textLength < 0) {
                        if (check == 676967933) {
                            throw new IllegalStateException();
                        }

                        throw new IllegalStateException();
                    }

                    if (check == 676967933) {
                        throw new IllegalStateException();
                    }

                    // Remaining bytes are the data length minus the read-back position; for
                    // example, a 40-byte packet read up to 32 leaves 8, so a length of 9 throws.
                    if (textLength > reader.data.length - -469647615 * reader.position) {
                        if (check == 676967933) {
                            while (true) {
                            }
                        }

                        throw new IllegalStateException();
                    }

                    this.text = ConfigTable.decodeUtf8(reader.data, reader.position * -469647615, textLength, -810558126);
                }

                if (0 != (type | HIGH_BIT_MASK)) {
                    return;
                }

            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "aju.k(" + ')');
        }
    }

    public float endTimeSeconds() {
        return this.endTime;
    }

    /**
     * Same steps as parsePackets.
     */
    void parseHeaders(OggPacket packet) {
        if (this.packetCount * -1883462607 > 0 && !"SUB".equals(this.codecName)) {
            return;
        }

        ByteBuffer2 reader = new ByteBuffer2(packet.getData());
        int type = reader.readUnsignedByte((byte) 94);
        if (this.packetCount * -1883462607 <= 8) {
            if (0 == (type | HIGH_BIT_MASK)) {
                throw new IllegalStateException();
            } else {
                if (this.packetCount * -1883462607 == 0) {
                    reader.position -= 93399273;
                    this.numerator = reader.readIntLittleEndian(1025292482) * 905780071;
                    this.denominator = reader.readIntLittleEndian(-44600449) * -1987883721;
                    if (0 == this.numerator * -1098330025 || 0 == this.denominator * -785123193) {
                        throw new IllegalStateException();
                    }

                    ByteBuffer2 nameReader = new ByteBuffer2(16);
                    reader.readBytes(nameReader.data, 0, 16, -1801830419);
                    this.styleName = nameReader.readString(-1787568774);
                    nameReader.position = 0;
                    reader.readBytes(nameReader.data, 0, 16, -1601452397);
                    this.codecName = nameReader.readString(-1787568774);
                }

            }
        } else {
            if (0 == type) {
                long start = reader.readLong(-1507974261);
                long duration = reader.readLong(-1039934770);
                long offset = reader.readLong(-1679804360);
                if (start < 0L || duration < 0L || offset < 0L || offset > start) {
                    throw new IllegalStateException();
                }

                this.startTime = (float) (this.denominator * -785123193 * start) / (float) (this.numerator * -1098330025);
                this.endTime = (float) (this.denominator * -785123193 * (start + duration)) / (float) (this.numerator * -1098330025);
                int textLength = reader.readIntLittleEndian(-1379521924);
                if (textLength < 0 || textLength > reader.data.length - -469647615 * reader.position) {
                    throw new IllegalStateException();
                }

                this.text = ConfigTable.decodeUtf8(reader.data, reader.position * -469647615, textLength, 1602500056);
            }

            if (0 != (type | HIGH_BIT_MASK)) {
                return;
            }

        }
    }

    /**
     * Returns the same text field as getCaption, getDialogue, getContent and getDisplayText.
     */
    public String getText(int check) {
        try {
            return this.text;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "aju.t(" + ')');
        }
    }

    public String getCaption() {
        return this.text;
    }

    public String getDialogue() {
        return this.text;
    }

    public String getContent() {
        return this.text;
    }

    public String getDisplayText() {
        return this.text;
    }

    /**
     * Returns the first header name, the same field getStyleName reads.
     */
    String getStyle() {
        return this.styleName;
    }
}
