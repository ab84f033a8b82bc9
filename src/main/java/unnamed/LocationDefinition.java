/*
 * Holds a definition record decoded from an opcode-tagged byte stream, together with static
 * routines for the client login handshake and three script operations. The constructor sets field
 * defaults, fetches the record's bytes from an IndexedCache group and hands them to readConfig;
 * readPlain, readAlt, readRaw and readBase follow the same opcode layout without the seed checks
 * or exception wrapping. processNetworkState advances LoginController.state one or more steps per
 * call: a step that lacks input returns, and the next call resumes from the saved state. Along the
 * way it waits on the connection's stream, builds and encrypts the login packets, parses the
 * server's reply and reports results through FlagSource.setLoginResponse. Many int and long
 * fields, here and in the classes it touches, are stored multiplied by a constant and read back
 * through a paired multiplier, so new code has to use the same pairs.
 */
package unnamed;

import java.io.IOException;
import java.net.URL;

public class LocationDefinition {
    static final int SIZE_A = 4;
    static final int SIZE_B = 4;
    static final int SIZE_C = 7;
    static final int SIZE_D = 4;
    // Login handshake state kept between steps (stored scaled).
    static int loginResponseCode;
    /**
     * Set by the step that reads a two-byte unsigned length, so the raw length ranges from 0 to
     * 65535. The following step reads it back, waits until that many bytes are available on the
     * stream and then turns them into a string.
     */
    static int loginMessageLength;
    /**
     * Size of the success reply body, taken from a single unsigned byte, so it lies between 0 and
     * 255. The reply-parsing step waits for exactly this many bytes before it reads either reply
     * layout from them.
     */
    static int loginPayloadSize;
    /**
     * The constructor sets this true, and opcode 8 is the only stream entry that changes it,
     * always to false. No decoder sets it back, so a record keeps true unless its stream carries
     * opcode 8.
     */
    public boolean clipping;
    /**
     * Starts true from the constructor; opcode 10 is the only entry that touches it, and it only
     * ever clears it.
     */
    public boolean hidden;
    /**
     * Starts true from the constructor; only opcode 4 changes it, and always to false.
     */
    public boolean solid;
    public int anim;
    /**
     * Stored element count for keys and values. Opcode 3 sets it from a byte and allocates both
     * arrays from it. Every decoder branch that creates the default four-element arrays assigns
     * -916314988 alongside them, which is the same value the constructor starts with.
     */
    public int count;
    public int depth;
    /**
     * Kept parallel with values: each branch that allocates one allocates the other in the same
     * step with the same length, so keys[i] always pairs with values[i].
     */
    public int[] keys;
    public int height;
    public int level;
    public int mapId;
    public int mode;
    public int offsetX;
    public int offsetY;
    public int speed;
    public int width;
    /**
     * Filled only by opcode 7, always as ten rows of four entries. An entry of -1 comes from the
     * value 65535 in the stream.
     */
    public short[][] tileIds;
    /**
     * Same ten-by-four shape as tileIds. Each cell holds its own array whose length is read from
     * the stream, so cells can differ in size and may be empty (length 0) but are never null once
     * opcode 7 has run.
     */
    public short[][][] tileData;
    public int[] values;

    /**
     * Reads one opcode byte at a time and applies it until opcode 0, so the stream is a run of
     * opcode-plus-payload entries ending in a zero byte. An opcode outside 0 to 15 matches no
     * branch and consumes no payload, so the byte after it is taken as the next opcode. Opcodes
     * may repeat: a later entry overwrites what an earlier one set, and opcode 3 throws away
     * arrays filled by an earlier opcode 1.
     */
    void readPlain(ByteBuffer2 buf) {
        // Stays true until an opcode 1 entry supplies key/value pairs. Opcode 3 on its own leaves
        // it true, so arrays sized by opcode 3 still get the default fill when the stream ends.
        boolean skip = true;
        while (true) {
            int opcode = buf.readUnsignedByte((byte) 68);
            if (opcode == 0) {
                // Default fill: each key becomes 0 and value i becomes 20 times i. For the
                // four-element default this gives keys {0,0,0,0} and values {0,20,40,60}.
                if (skip) {
                    // Default values when no keys present
                    if (null == keys) {
                        // Four slots are created only when nothing earlier created arrays, so a
                        // length already set by opcode 3 is kept and filled instead.
                        count = -916314988;
                        keys = new int[4];
                        values = new int[4];
                    }
                    for (int idx = 0; idx < keys.length; idx++) {
                        keys[idx] = 0;
                        values[idx] = 20 * idx;
                    }
                }
                return;
            }
            // Opcode 1 reads one signed-short pair per existing slot, key first and then value.
            // The number of pairs it consumes therefore comes from an earlier opcode 3, or from
            // the default length of 4. If a stream sends opcode 3 after opcode 1, these values are
            // replaced by zeroed arrays, and because skip is already false they stay zero.
            if (1 == opcode) {
                if (keys == null) {
                    count = -916314988;
                    keys = new int[4];
                    values = new int[4];
                }
                for (int idx = 0; idx < keys.length; idx++) {
                    keys[idx] = buf.readSignedShort((byte) 121);
                    values[idx] = buf.readSignedShort((byte) 83);
                }
                skip = false;
            } else if (opcode == 2) {
                // The smart-encoded speed is stored multiplied, like the other numeric fields.
                // Anything reading speed has to apply the paired multiplier to recover the number
                // that was in the stream.
                speed = buf.readSmart(-601412806) * 700881173;
            } else if (opcode == 3) {
                // The count byte is stored scaled, and both arrays are sized by multiplying that
                // stored value by 322595501. The new arrays start zeroed, and any pairs from an
                // earlier opcode 1 are dropped.
                count = buf.readUnsignedByte((byte) 122) * -1302820571;
                keys = new int[count * 322595501];
                values = new int[count * 322595501];
            } else if (opcode == 4) {
                solid = false;
            } else if (5 == opcode) {
                width = buf.readMedium((byte) 26) * 1784455547;
            } else if (opcode == 6) {
                depth = buf.readMedium((byte) 80) * 732360583;
            } else if (7 == opcode) {
                // Opcode 7 always reads ten rows of four cells. Each cell is an unsigned short id,
                // then an unsigned short count, then that many unsigned shorts. The entry
                // therefore consumes at least forty pairs of shorts, plus one short per data
                // entry. Example: a cell whose shorts read 65535, 2, 5, 65535 yields id -1 and
                // data {5, -1}.
                tileIds = new short[10][4];
                tileData = new short[10][4][];
                for (int tile = 0; tile < 10; tile++) {
                    for (int part = 0; part < 4; part++) {
                        int value = buf.readUnsignedShort(-1967463183);
                        if (65535 == value) {
                            value = -1;
                        }
                        // The cast keeps the low 16 bits, so ids from 32768 to 65534 are stored as
                        // negative shorts; for example, 40000 becomes -25536. Consumers need &
                        // 0xffff to recover them. Only the value 65535 can produce -1.
                        tileIds[tile][part] = (short) value;
                        // This local count shadows the field of the same name, so opcode 7 never
                        // alters the stored key/value count.
                        int count = buf.readUnsignedShort(-1967463183);
                        tileData[tile][part] = new short[count];
                        for (int index = 0; index < count; index++) {
                            int tileValue = buf.readUnsignedShort(-1967463183);
                            if (65535 == tileValue) {
                                tileValue = -1;
                            }
                            tileData[tile][part][index] = (short) tileValue;
                        }
                    }
                }
            } else if (8 == opcode) {
                clipping = false;
            } else if (opcode == 9) {
                mode = buf.readUnsignedByte((byte) 42) * -1370212669;
            } else if (10 == opcode) {
                hidden = false;
            } else if (11 == opcode) {
                mapId = buf.readUnsignedByte((byte) 106) * -63474083;
            } else if (12 == opcode) {
                // Two unsigned shorts in a row: the first goes to offsetX and the second to
                // offsetY, each stored with its own multiplier.
                offsetX = buf.readUnsignedShort(-1967463183) * -1047223357;
                offsetY = buf.readUnsignedShort(-1967463183) * 26775309;
            } else if (13 == opcode) {
                level = buf.readUnsignedByte((byte) 31) * -490035291;
            } else if (14 == opcode) {
                anim = buf.readUnsignedByte((byte) 53) * -1251558937;
            } else if (15 == opcode) {
                height = buf.readUnsignedByte((byte) 52) * -1950078521;
            }
        }
    }

    /**
     * Handles exactly the same opcode layout as readPlain and applies each opcode the same way,
     * branch for branch. Only the tag arguments passed to the buffer's read calls differ.
     */
    void readAlt(ByteBuffer2 buf) {
        boolean skip = true;
        while (true) {
            int opcode = buf.readUnsignedByte((byte) 109);
            if (opcode == 0) {
                if (skip) {
                    // Default values when no keys present
                    if (null == keys) {
                        count = -916314988;
                        keys = new int[4];
                        values = new int[4];
                    }
                    for (int idx = 0; idx < keys.length; idx++) {
                        keys[idx] = 0;
                        values[idx] = 20 * idx;
                    }
                }
                return;
            }
            // An absent keys array is first replaced by four slots. So an opcode 1 with no earlier
            // opcode 3 always reads exactly four key/value pairs.
            if (1 == opcode) {
                if (keys == null) {
                    count = -916314988;
                    keys = new int[4];
                    values = new int[4];
                }
                for (int idx = 0; idx < keys.length; idx++) {
                    keys[idx] = buf.readSignedShort((byte) 20);
                    values[idx] = buf.readSignedShort((byte) 9);
                }
                skip = false;
            } else if (opcode == 2) {
                speed = buf.readSmart(-601412806) * 700881173;
            } else if (opcode == 3) {
                count = buf.readUnsignedByte((byte) 51) * -1302820571;
                keys = new int[count * 322595501];
                values = new int[count * 322595501];
            } else if (opcode == 4) {
                solid = false;
            } else if (5 == opcode) {
                width = buf.readMedium((byte) 103) * 1784455547;
            } else if (opcode == 6) {
                depth = buf.readMedium((byte) 122) * 732360583;
            } else if (7 == opcode) {
                // Each opcode 7 entry builds fresh arrays, so a second opcode 7 in the same stream
                // fully replaces the first one instead of merging with it.
                tileIds = new short[10][4];
                tileData = new short[10][4][];
                for (int tile = 0; tile < 10; tile++) {
                    for (int part = 0; part < 4; part++) {
                        int value = buf.readUnsignedShort(-1967463183);
                        if (65535 == value) {
                            value = -1;
                        }
                        tileIds[tile][part] = (short) value;
                        int count = buf.readUnsignedShort(-1967463183);
                        tileData[tile][part] = new short[count];
                        for (int index = 0; index < count; index++) {
                            int tileValue = buf.readUnsignedShort(-1967463183);
                            if (65535 == tileValue) {
                                tileValue = -1;
                            }
                            tileData[tile][part][index] = (short) tileValue;
                        }
                    }
                }
            } else if (8 == opcode) {
                clipping = false;
            } else if (opcode == 9) {
                mode = buf.readUnsignedByte((byte) 25) * -1370212669;
            } else if (10 == opcode) {
                hidden = false;
            } else if (11 == opcode) {
                mapId = buf.readUnsignedByte((byte) 79) * -63474083;
            } else if (12 == opcode) {
                offsetX = buf.readUnsignedShort(-1967463183) * -1047223357;
                offsetY = buf.readUnsignedShort(-1967463183) * 26775309;
            } else if (13 == opcode) {
                level = buf.readUnsignedByte((byte) 33) * -490035291;
            } else if (14 == opcode) {
                anim = buf.readUnsignedByte((byte) 104) * -1251558937;
            } else if (15 == opcode) {
                height = buf.readUnsignedByte((byte) 77) * -1950078521;
            }
        }
    }

    /**
     * Same opcode handling as readPlain and readAlt, with its own set of tag arguments to the
     * buffer reads.
     */
    void readRaw(ByteBuffer2 buf) {
        boolean skip = true;
        while (true) {
            int opcode = buf.readUnsignedByte((byte) 72);
            if (opcode == 0) {
                if (skip) {
                    // Default values when no keys present
                    if (null == keys) {
                        count = -916314988;
                        keys = new int[4];
                        values = new int[4];
                    }
                    for (int idx = 0; idx < keys.length; idx++) {
                        keys[idx] = 0;
                        values[idx] = 20 * idx;
                    }
                }
                return;
            }
            if (1 == opcode) {
                if (keys == null) {
                    count = -916314988;
                    keys = new int[4];
                    values = new int[4];
                }
                for (int idx = 0; idx < keys.length; idx++) {
                    keys[idx] = buf.readSignedShort((byte) 44);
                    values[idx] = buf.readSignedShort((byte) 121);
                }
                skip = false;
            } else if (opcode == 2) {
                speed = buf.readSmart(-601412806) * 700881173;
            } else if (opcode == 3) {
                // As in the other decoders, opcode 3 leaves skip alone. A stream of opcode 3
                // followed by opcode 0 therefore ends with the opcode 3 arrays filled by the
                // default rule, whatever their length.
                count = buf.readUnsignedByte((byte) 33) * -1302820571;
                keys = new int[count * 322595501];
                values = new int[count * 322595501];
            } else if (opcode == 4) {
                solid = false;
            } else if (5 == opcode) {
                width = buf.readMedium((byte) 115) * 1784455547;
            } else if (opcode == 6) {
                depth = buf.readMedium((byte) 125) * 732360583;
            } else if (7 == opcode) {
                tileIds = new short[10][4];
                tileData = new short[10][4][];
                for (int tile = 0; tile < 10; tile++) {
                    for (int part = 0; part < 4; part++) {
                        int value = buf.readUnsignedShort(-1967463183);
                        if (65535 == value) {
                            value = -1;
                        }
                        tileIds[tile][part] = (short) value;
                        // A data count of zero gives the cell an empty array rather than null, so
                        // consumers can iterate every cell without a null check.
                        int count = buf.readUnsignedShort(-1967463183);
                        tileData[tile][part] = new short[count];
                        for (int index = 0; index < count; index++) {
                            int tileValue = buf.readUnsignedShort(-1967463183);
                            if (65535 == tileValue) {
                                tileValue = -1;
                            }
                            tileData[tile][part][index] = (short) tileValue;
                        }
                    }
                }
            } else if (8 == opcode) {
                clipping = false;
            } else if (opcode == 9) {
                mode = buf.readUnsignedByte((byte) 69) * -1370212669;
            } else if (10 == opcode) {
                hidden = false;
            } else if (11 == opcode) {
                mapId = buf.readUnsignedByte((byte) 82) * -63474083;
            } else if (12 == opcode) {
                offsetX = buf.readUnsignedShort(-1967463183) * -1047223357;
                offsetY = buf.readUnsignedShort(-1967463183) * 26775309;
            } else if (13 == opcode) {
                level = buf.readUnsignedByte((byte) 92) * -490035291;
            } else if (14 == opcode) {
                anim = buf.readUnsignedByte((byte) 50) * -1251558937;
            } else if (15 == opcode) {
                height = buf.readUnsignedByte((byte) 118) * -1950078521;
            }
        }
    }

    /**
     * Another copy of the same decoder with different tag arguments. A change to the opcode layout
     * has to be made in all five decoders, readConfig included, for them to keep reading streams
     * the same way.
     */
    void readBase(ByteBuffer2 buf) {
        boolean skip = true;
        while (true) {
            int opcode = buf.readUnsignedByte((byte) 120);
            if (opcode == 0) {
                if (skip) {
                    // Default values when no keys present
                    if (null == keys) {
                        count = -916314988;
                        keys = new int[4];
                        values = new int[4];
                    }
                    // When opcode 3 set the arrays and no opcode 1 followed, this loop overwrites
                    // them at whatever length opcode 3 produced. A length of 0 leaves both arrays
                    // empty, and the loop does nothing.
                    for (int idx = 0; idx < keys.length; idx++) {
                        keys[idx] = 0;
                        values[idx] = 20 * idx;
                    }
                }
                return;
            }
            if (1 == opcode) {
                if (keys == null) {
                    count = -916314988;
                    keys = new int[4];
                    values = new int[4];
                }
                for (int idx = 0; idx < keys.length; idx++) {
                    keys[idx] = buf.readSignedShort((byte) 19);
                    values[idx] = buf.readSignedShort((byte) 32);
                }
                skip = false;
            } else if (opcode == 2) {
                speed = buf.readSmart(-601412806) * 700881173;
            } else if (opcode == 3) {
                count = buf.readUnsignedByte((byte) 24) * -1302820571;
                keys = new int[count * 322595501];
                values = new int[count * 322595501];
            } else if (opcode == 4) {
                solid = false;
            } else if (5 == opcode) {
                width = buf.readMedium((byte) 40) * 1784455547;
            } else if (opcode == 6) {
                depth = buf.readMedium((byte) 122) * 732360583;
            } else if (7 == opcode) {
                tileIds = new short[10][4];
                tileData = new short[10][4][];
                for (int tile = 0; tile < 10; tile++) {
                    for (int part = 0; part < 4; part++) {
                        int value = buf.readUnsignedShort(-1967463183);
                        if (65535 == value) {
                            value = -1;
                        }
                        tileIds[tile][part] = (short) value;
                        int count = buf.readUnsignedShort(-1967463183);
                        tileData[tile][part] = new short[count];
                        for (int index = 0; index < count; index++) {
                            int tileValue = buf.readUnsignedShort(-1967463183);
                            if (65535 == tileValue) {
                                tileValue = -1;
                            }
                            tileData[tile][part][index] = (short) tileValue;
                        }
                    }
                }
            } else if (8 == opcode) {
                clipping = false;
            } else if (opcode == 9) {
                mode = buf.readUnsignedByte((byte) 87) * -1370212669;
            } else if (10 == opcode) {
                hidden = false;
            } else if (11 == opcode) {
                mapId = buf.readUnsignedByte((byte) 76) * -63474083;
            } else if (12 == opcode) {
                offsetX = buf.readUnsignedShort(-1967463183) * -1047223357;
                offsetY = buf.readUnsignedShort(-1967463183) * 26775309;
            } else if (13 == opcode) {
                level = buf.readUnsignedByte((byte) 80) * -490035291;
            } else if (14 == opcode) {
                anim = buf.readUnsignedByte((byte) 53) * -1251558937;
            } else if (15 == opcode) {
                height = buf.readUnsignedByte((byte) 27) * -1950078521;
            }
        }
    }

    // Reads config opcodes until opcode 0 ends the stream.
    void readConfig(ByteBuffer2 buf, int seed) {
        // Any RuntimeException raised while decoding is caught and rethrown through
        // ExceptionWrapper.wrapException with a fixed tag string.
        try {
            boolean skip = true;
            while (true) {
                int opcode = buf.readUnsignedByte((byte) 99);
                if (opcode == 0) {
                    // Each branch first compares seed with 1676121863. The constructor passes
                    // 1700835606, which is greater, so on that path every such check is false and
                    // decoding runs as in readPlain.
                    if (seed <= 1676121863) {
                        while (true) {}
                    }
                    if (skip) {
                        if (seed <= 1676121863) {
                            while (true) {}
                        }
                        // Default values when no keys present
                        if (null == keys) {
                            if (seed <= 1676121863) {
                                throw new IllegalStateException();
                            }
                            count = -916314988;
                            keys = new int[4];
                            values = new int[4];
                        }
                        for (int idx = 0; idx < keys.length; idx++) {
                            if (seed <= 1676121863) {
                                while (true) {}
                            }
                            keys[idx] = 0;
                            values[idx] = 20 * idx;
                        }
                    }
                    return;
                }
                if (1 == opcode) {
                    if (keys == null) {
                        count = -916314988;
                        keys = new int[4];
                        values = new int[4];
                    }
                    for (int idx = 0; idx < keys.length; idx++) {
                        if (seed <= 1676121863) {
                            return;
                        }
                        keys[idx] = buf.readSignedShort((byte) 79);
                        values[idx] = buf.readSignedShort((byte) 32);
                    }
                    skip = false;
                } else if (opcode == 2) {
                    if (seed <= 1676121863) {
                        return;
                    }
                    speed = buf.readSmart(-601412806) * 700881173;
                } else if (opcode == 3) {
                    if (seed <= 1676121863) {
                        while (true) {}
                    }
                    count = buf.readUnsignedByte((byte) 39) * -1302820571;
                    keys = new int[count * 322595501];
                    values = new int[count * 322595501];
                } else if (opcode == 4) {
                    if (seed <= 1676121863) {
                        return;
                    }
                    solid = false;
                } else if (5 == opcode) {
                    if (seed <= 1676121863) {
                        while (true) {}
                    }
                    width = buf.readMedium((byte) 81) * 1784455547;
                } else if (opcode == 6) {
                    if (seed <= 1676121863) {
                        throw new IllegalStateException();
                    }
                    depth = buf.readMedium((byte) 74) * 732360583;
                } else if (7 == opcode) {
                    if (seed <= 1676121863) {
                        while (true) {}
                    }
                    // Opcode 7 consumes the same byte layout here as in the other decoders: ten
                    // times four cells, each made of an id, a count and that many data shorts.
                    tileIds = new short[10][4];
                    tileData = new short[10][4][];
                    for (int tile = 0; tile < 10; tile++) {
                        if (seed <= 1676121863) {
                            return;
                        }
                        for (int part = 0; part < 4; part++) {
                            if (seed <= 1676121863) {
                                while (true) {}
                            }
                            int value = buf.readUnsignedShort(-1967463183);
                            if (65535 == value) {
                                if (seed <= 1676121863) {
                                    while (true) {}
                                }
                                value = -1;
                            }
                            tileIds[tile][part] = (short) value;
                            int count = buf.readUnsignedShort(-1967463183);
                            tileData[tile][part] = new short[count];
                            for (int index = 0; index < count; index++) {
                                int tileValue = buf.readUnsignedShort(-1967463183);
                                if (65535 == tileValue) {
                                    tileValue = -1;
                                }
                                tileData[tile][part][index] = (short) tileValue;
                            }
                        }
                    }
                } else if (8 == opcode) {
                    if (seed <= 1676121863) {
                        throw new IllegalStateException();
                    }
                    clipping = false;
                } else if (opcode == 9) {
                    if (seed <= 1676121863) {
                        throw new IllegalStateException();
                    }
                    mode = buf.readUnsignedByte((byte) 92) * -1370212669;
                } else if (10 == opcode) {
                    if (seed <= 1676121863) {
                        throw new IllegalStateException();
                    }
                    hidden = false;
                } else if (11 == opcode) {
                    if (seed <= 1676121863) {
                        throw new IllegalStateException();
                    }
                    mapId = buf.readUnsignedByte((byte) 70) * -63474083;
                } else if (12 == opcode) {
                    if (seed <= 1676121863) {
                        while (true) {}
                    }
                    offsetX = buf.readUnsignedShort(-1967463183) * -1047223357;
                    offsetY = buf.readUnsignedShort(-1967463183) * 26775309;
                } else if (13 == opcode) {
                    if (seed <= 1676121863) {
                        return;
                    }
                    level = buf.readUnsignedByte((byte) 28) * -490035291;
                } else if (14 == opcode) {
                    if (seed <= 1676121863) {
                        return;
                    }
                    anim = buf.readUnsignedByte((byte) 14) * -1251558937;
                } else if (15 == opcode) {
                    if (seed <= 1676121863) {
                        while (true) {}
                    }
                    height = buf.readUnsignedByte((byte) 80) * -1950078521;
                }
            }
        } catch (RuntimeException e) {
            // The wrapper's result is what gets thrown, so callers receive whatever
            // ExceptionWrapper builds rather than the original RuntimeException.
            throw ExceptionWrapper.wrapException(e, "rz.n(" + ')');
        }
    }

    /**
     * Assigns every default before decoding, so opcodes present in the stream override them and
     * absent ones leave the defaults. width, depth, tileIds and tileData get no default and stay 0
     * or null unless opcodes 5, 6 and 7 appear. Once readConfig returns normally, keys and values
     * are never null, because opcode 0 creates the four-element arrays when nothing else did.
     */
    public LocationDefinition(IndexedCache archive) {
        try {
            count = -916314988;
            // keys starts null so that opcode 1 and the end-of-stream default can tell that no
            // array exists yet and allocate four slots.
            keys = null;
            values = null;
            anim = -711268452;
            level = -1960141164;
            height = -765647759;
            speed = -700881173;
            // solid, clipping and hidden start true because the stream can only clear them,
            // through opcodes 4, 8 and 10.
            solid = true;
            clipping = true;
            mode = 1554541958;
            hidden = true;
            mapId = -190422249;
            offsetX = 1047223357;
            offsetY = -26775309;
            // The group is chosen by ClientRuntime.configFile.id through its multiplier, not by
            // anything passed to the constructor. Any RuntimeException from fetching or decoding
            // is wrapped with the constructor's tag.
            byte[] data = archive.getGroupBytes(-598109865 * ClientRuntime.configFile.id, (byte) 1);
            readConfig(new ByteBuffer2(data), 1700835606);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "rz.<init>(" + ')');
        }
    }

    // Advances the login handshake state machine by one step.
    static final void processNetworkState(int seed) {
        // LoginController.state is kept in scaled form and compared after multiplying by
        // 431356905. The step blocks are tested in source order, and several change the state
        // without returning, so one call can run more than one step when the next step's block
        // comes later in the method. A step that lacks input returns, and the same step is tried
        // again on the next call. Each step's work only happens when seed is below 654293276.
        try {
            // A decoded state of 1 runs nothing, and the inner check below skips state 107 the
            // same way, so a call in either state changes nothing.
            if (431356905 * LoginController.state != 1) {
                if (seed >= 654293276) {
                    return;
                }
                if (LoginController.state * 431356905 != 107) {
                    try {
                        // The idle timeout is 500 while no retry has happened and 2000 afterwards.
                        // It rises to 6000 when reconnecting and the state is 60 or higher.
                        // Example: a first attempt that is not a reconnect fails over after more
                        // than 500 idle ticks; a reconnect waiting in the response-code step (97)
                        // has 6000.
                        int timeout;
                        if (0 == 1181629971 * LoginController.retries) {
                            if (seed >= 654293276) {
                                return;
                            }
                            timeout = 500;
                        } else {
                            timeout = 2000;
                        }
                        if (LoginController.reconnecting) {
                            if (seed >= 654293276) {
                                return;
                            }
                            if (431356905 * LoginController.state >= 60) {
                                if (seed >= 654293276) {
                                    while (true) {}
                                }
                                timeout = 6000;
                            }
                        }
                        // Decides whether this call counts toward the timeout. For loginType 262 a
                        // tick is added unless the state is 206 or lastState is 42. For loginType
                        // 131 a tick is added unless lastResponse is 49 or 52. For any other
                        // loginType, idleTicks is not advanced here.
                        countIdle: {
                            if (LoginController.loginType * 1251371169 == 262) {
                                if (seed >= 654293276) {
                                    throw new IllegalStateException();
                                }
                                if (206 != 431356905 * LoginController.state) {
                                    if (1641582915 * LoginController.lastState != 42) {
                                        LoginController.idleTicks += 981123437;
                                        break countIdle;
                                    }
                                    if (seed >= 654293276) {
                                        throw new IllegalStateException();
                                    }
                                }
                            }
                            if (LoginController.loginType * 1251371169 == 131) {
                                if (seed >= 654293276) {
                                    throw new IllegalStateException();
                                }
                                if (49 != LoginController.lastResponse * 334494799) {
                                    if (seed >= 654293276) {
                                        while (true) {}
                                    }
                                    if (52 != LoginController.lastResponse * 334494799) {
                                        if (seed >= 654293276) {
                                            while (true) {}
                                        }
                                        LoginController.idleTicks += 981123437;
                                    }
                                }
                            }
                        }
                        // Once idleTicks passes the timeout, the connection is closed. Then either
                        // the attempt ends after three retries, reporting -5 and running the
                        // login-flow reset, or a retry is set up. The retry sets the same stored
                        // state that the IOException handler and response 23 use.
                        if (LoginController.idleTicks * 1467641957 > timeout) {
                            LoginController.connection.close(-54369217);
                            // retries counts retries already made. Starting from 0, timeouts seen
                            // at 0, 1 and 2 each lead to another attempt, and the timeout seen at
                            // 3 ends the login.
                            if (1181629971 * LoginController.retries >= 3) {
                                LoginController.state = -1757901735;
                                FlagSource.setLoginResponse(-5, 732770858);
                                MovementHelper.handleState((byte) 1); // the login-flow reset (dg.f, uncalled; its guard wants exactly this 1): the client state goes back to the screen the login started from
                                return;
                            }
                            if (seed >= 654293276) {
                                throw new IllegalStateException();
                            }
                            if (LoginController.loginType * 1251371169 == 262) {
                                if (seed >= 654293276) {
                                    return;
                                }
                                // The server record being connected to is cycled before the retry:
                                // pendingRecord for loginType 262, defaultRecord for any other
                                // type.
                                ServerConfig.pendingRecord.cycleState((byte) -50);
                            } else {
                                ServerConfig.defaultRecord.cycleState((byte) -91); // guess: the lobby is reached at the host and world of the parameters, as client.startClient sets them
                            }
                            // idleTicks is cleared so the new attempt gets its full timeout, and
                            // retries goes up by one stored step.
                            LoginController.idleTicks = 0;
                            LoginController.retries += 1128348699;
                            LoginController.state = -1577460158;
                        }
                        // Opens a new socket to pendingRecord for loginType 262 and to
                        // defaultRecord otherwise, resets the connection and sends the opening
                        // packet. A reconnect sends a length-prefixed block with an RSA-encrypted
                        // part. A fresh login sends only the handshake mode byte.
                        if (18 == LoginController.state * 431356905) {
                            if (seed >= 654293276) {
                                throw new IllegalStateException();
                            }
                            if (262 == LoginController.loginType * 1251371169) {
                                if (seed >= 654293276) {
                                    throw new IllegalStateException();
                                }
                                // The game server: the world the lobby's world-switch op chose (ScriptUtil.pushStringMatch), else the parameters' world (client.startClient).
                                LoginController.connection.open(LinkedListIterator.createConnection(ServerConfig.pendingRecord.connect(1349020517), 15000, 1242887398), ServerConfig.pendingRecord.host, (byte) -50);
                            } else {
                                LoginController.connection.open(LinkedListIterator.createConnection(ServerConfig.defaultRecord.connect(1349020517), 15000, 948021348), ServerConfig.defaultRecord.host, (byte) -41); // guess: the lobby at the parameters' host, as client.startClient says
                            }
                            LoginController.connection.reset((byte) 14);
                            OutgoingPacket out = StateFlags.createBuffer(-2093444269);
                            if (LoginController.reconnecting) {
                                // A reconnect's opening packet starts with the reconnectHandshake
                                // mode byte instead of ControlMode.handshake.
                                out.buffer.writeByte(ControlMode.reconnectHandshake.modeId * 1138208373, -1746899532);
                                // A zero int is written as a placeholder for the block length, and
                                // start records the position right after it. At the end,
                                // writeIntBack is given the final position minus start: with start
                                // 5 and a final position of 150, it writes 145.
                                out.buffer.writeInt(0, -240510473);
                                int start = out.buffer.position * -469647615;
                                out.buffer.writeShort(742, -1747872576);
                                out.buffer.writeShort(1, -1520074002);
                                if (262 == LoginController.loginType * 1251371169) {
                                    BitBuffer bf = out.buffer;
                                    int modeFlag;
                                    // loginType 262 adds one byte here: 1 when client.gameState
                                    // decodes to 9, and 0 otherwise.
                                    if (9 == client.gameState * -656181571) {
                                        if (seed >= 654293276) {
                                            while (true) {}
                                        }
                                        modeFlag = 1;
                                    } else {
                                        modeFlag = 0;
                                    }
                                    bf.writeByte(modeFlag, 271318851);
                                }
                                // The RSA block carries, in this order, worldId, a random int, the
                                // text source id, the build number, six random shorts, machineId,
                                // the game mode id and one more random byte. It is encrypted with
                                // AreaConstants.rsaModulus and rsaExponent before being copied
                                // into the packet.
                                ByteBuffer2 tmp = WorkerHolder.createSeededBuffer((short) -13285);
                                tmp.writeByte(LoginController.worldId * 32415187, -1584314799);
                                // Math.random() is always below 1, so the truncated product lies
                                // between 0 and 99999998.
                                tmp.writeInt((int) (Math.random() * 9.9999999E07), -240510473);
                                tmp.writeByte(BuildFlags.textSource.getId(-15440371), -1117205494);
                                tmp.writeShort(2063494359 * client.buildNumber, 1391215304);
                                for (int i = 0; i < 6; i++) {
                                    if (seed >= 654293276) {
                                        return;
                                    }
                                    tmp.writeShort((int) (Math.random() * 9.9999999E07), 176268058);
                                }
                                tmp.writeLong(client.machineId * -117683381292390893L);
                                tmp.writeByte(208769109 * client.gameMode.id, -724281181);
                                tmp.writeByte((int) (Math.random() * 9.9999999E07), -1608880600);
                                // Encryption runs before the copy, and tmp.position bytes are
                                // copied afterwards, so the packet carries the block in its
                                // encrypted form.
                                tmp.rsaEncrypt(AreaConstants.rsaModulus, AreaConstants.rsaExponent, 1855033337);
                                out.buffer.writeBytes(tmp.data, 0, tmp.position * -469647615, 2040726724);
                                out.buffer.writeIntBack(-469647615 * out.buffer.position - start, 1404078873);
                            } else {
                                out.buffer.writeByte(ControlMode.handshake.modeId * 1138208373, 1104130702);
                            }
                            // The opening packet is queued and flushed in this call before the
                            // state changes to wait for the server's status byte.
                            LoginController.connection.enqueueBuffer(out, (byte) 69);
                            LoginController.connection.flush(680489650);
                            LoginController.state = 2118784889;
                        }
                        // Waits for one status byte. A nonzero value is recorded with
                        // ResponseTracker, reported as the login response, and ends the attempt
                        // with the connection closed and the login-flow reset. Zero moves on, and
                        // a reconnect and a fresh login move to different states.
                        if (33 == 431356905 * LoginController.state) {
                            if (seed >= 654293276) {
                                while (true) {}
                            }
                            if (!LoginController.connection.stream((byte) -49).hasAvailable(1, (byte) 0)) {
                                return;
                            }
                            // The byte lands at data[0], and position is rewound so that
                            // readUnsignedByte reads exactly that byte.
                            LoginController.connection.stream((byte) -19).read(LoginController.connection.inBuffer.data, 0, 1, -1363876678);
                            LoginController.connection.inBuffer.position = 0;
                            int responseCode = LoginController.connection.inBuffer.readUnsignedByte((byte) 39);
                            if (0 != responseCode) {
                                LoginController.state = -1757901735;
                                ResponseTracker.record(responseCode, 128346043);
                                FlagSource.setLoginResponse(responseCode, -1296757065);
                                LoginController.connection.close(-352846086);
                                MovementHelper.handleState((byte) 1);
                                return;
                            }
                            // position is rewound again so the following steps read from the start
                            // of inBuffer.
                            LoginController.connection.inBuffer.position = 0;
                            if (LoginController.reconnecting) {
                                if (seed >= 654293276) {
                                    while (true) {}
                                }
                                LoginController.state = -1596592664;
                            } else {
                                LoginController.state = -76530024;
                            }
                        }
                        // Reads a two-byte length and parks it in inBuffer.position, in the
                        // buffer's scaled form, instead of in a separate field. The next step uses
                        // position as the number of body bytes to wait for and resets it to 0
                        // before parsing. Between these two steps, position is not a read cursor.
                        if (40 == 431356905 * LoginController.state) {
                            if (seed >= 654293276) {
                                return;
                            }
                            if (!LoginController.connection.stream((byte) -25).hasAvailable(2, (byte) 0)) {
                                if (seed >= 654293276) {
                                    while (true) {}
                                }
                                return;
                            }
                            LoginController.connection.stream((byte) -10).read(LoginController.connection.inBuffer.data, 0, 2, -485566779);
                            LoginController.connection.inBuffer.position = 0;
                            LoginController.connection.inBuffer.position = LoginController.connection.inBuffer.readUnsignedShort(-1967463183) * -377536255;
                            LoginController.state = -1995740830;
                        }
                        if (50 == 431356905 * LoginController.state) {
                            if (seed >= 654293276) {
                                throw new IllegalStateException();
                            }
                            // hasAvailable is given the body length carried over in position.
                            // Until that many bytes have arrived, the call returns and this same
                            // step runs again next time.
                            if (!LoginController.connection.stream((byte) -112).hasAvailable(-469647615 * LoginController.connection.inBuffer.position, (byte) 0)) {
                                return;
                            }
                            LoginController.connection.stream((byte) -71).read(LoginController.connection.inBuffer.data, 0, -469647615 * LoginController.connection.inBuffer.position, 626173781);
                            // The body is decrypted with sessionKeys, so this step must run before
                            // the cipher setup step clears those keys.
                            LoginController.connection.inBuffer.decrypt(LoginController.sessionKeys, (byte) 48);
                            LoginController.connection.inBuffer.position = 0;
                            // The first non-empty string of the decrypted body is what gets opened
                            // below. position is reset to 0 straight after, so later steps read
                            // from the start of inBuffer.
                            String sessionFst = LoginController.connection.inBuffer.readStringNonEmpty(-1723412019);
                            LoginController.connection.inBuffer.position = 0;
                            String sessionSnd = RemoteCallId.ID_1.getFunctionName(-579875555); // guess: the page's open-url function (which of the unused ids is not known)
                            openSession: {
                                // With a launcher session, the session is first opened through
                                // ScriptDispatcher2.dispatch. Only if that fails does the URL opener run.
                                if (client.launcherSession) {
                                    if (seed >= 654293276) {
                                        return;
                                    }
                                    if (ScriptDispatcher2.dispatch(sessionFst, 1, sessionSnd, (short) 26262)) {
                                        break openSession;
                                    }
                                    if (seed >= 654293276) {
                                        while (true) {}
                                    }
                                }
                                boolean fullscreen;
                                // fullscreen is true only when windowMode's value is 5. The flag
                                // is passed on to PathFinder2.openUrl together with
                                // client.openMode and client.openTarget.
                                if (ClientRuntime.sessionManager.windowMode.getValue((short) 12778) == 5) {
                                    if (seed >= 654293276) {
                                        throw new IllegalStateException();
                                    }
                                    fullscreen = true;
                                } else {
                                    fullscreen = false;
                                }
                                PathFinder2.openUrl(sessionFst, true, fullscreen, sessionSnd, client.openMode, client.openTarget, 488561803);
                            }
                            // The state advances whether the dispatcher handled the session or
                            // openUrl ran, so the next step does not depend on which path was
                            // taken.
                            LoginController.state = 1900078300;
                        }
                        // Waits for one byte and consumes it, and only the value 1 advances the
                        // state. Any other byte is dropped and the next call waits for another
                        // one, so this step repeats until the server sends 1 or the timeout logic
                        // closes the connection.
                        if (60 == 431356905 * LoginController.state) {
                            if (!LoginController.connection.stream((byte) -58).hasAvailable(1, (byte) 0)) {
                                if (seed >= 654293276) {
                                    throw new IllegalStateException();
                                }
                                return;
                            }
                            LoginController.connection.stream((byte) -20).read(LoginController.connection.inBuffer.data, 0, 1, -177104621);
                            if (1 == (LoginController.connection.inBuffer.data[0] & 0xff)) {
                                LoginController.state = 2080519877;
                            }
                        }
                        // Reads sixteen bytes, decrypts them with sessionKeys and takes two longs
                        // from them, sessionToken and sessionExtra. This step needs sessionKeys,
                        // so it must come before the login packet step clears them.
                        if (77 == LoginController.state * 431356905) {
                            if (seed >= 654293276) {
                                return;
                            }
                            if (!LoginController.connection.stream((byte) -3).hasAvailable(16, (byte) 0)) {
                                if (seed >= 654293276) {
                                    while (true) {}
                                }
                                return;
                            }
                            LoginController.connection.stream((byte) -56).read(LoginController.connection.inBuffer.data, 0, 16, -1405259375);
                            LoginController.connection.inBuffer.position = -1745612784;
                            LoginController.connection.inBuffer.decrypt(LoginController.sessionKeys, (byte) 48);
                            LoginController.connection.inBuffer.position = 0;
                            // Both longs are stored scaled. The login packet step later multiplies
                            // sessionToken by 8280251105197358369L and compares the result with -1
                            // to choose between sending the username and sending the token.
                            LoginController.sessionToken = LoginController.connection.inBuffer.readLong((byte) 44) * -8098621733201197343L;
                            LoginController.sessionExtra = LoginController.connection.inBuffer.readLong((byte) -82) * -5167090448478879683L;
                            LoginController.state = -76530024;
                        }
                        // Builds and sends the main login packet, then sets up the stream ciphers.
                        // loginType 262 builds the game login layout, and any other type the lobby
                        // layout. Both start with a mode byte and a length placeholder, and both
                        // encrypt their tail with sessionKeys before filling in the length.
                        if (LoginController.state * 431356905 == 88) {
                            if (seed >= 654293276) {
                                while (true) {}
                            }
                            // inBuffer is rewound and the connection reset before the packet is
                            // built.
                            LoginController.connection.inBuffer.position = 0;
                            LoginController.connection.reset((byte) 14);
                            OutgoingPacket out = StateFlags.createBuffer(985047994);
                            BitBuffer bf = out.buffer;
                            if (262 == LoginController.loginType * 1251371169) {
                                if (seed >= 654293276) {
                                    return;
                                }
                                ControlMode mode;
                                if (LoginController.reconnecting) {
                                    if (seed >= 654293276) {
                                        while (true) {}
                                    }
                                    mode = ControlMode.reconnect;
                                } else {
                                    mode = ControlMode.gameLogin;
                                }
                                bf.writeByte(1138208373 * mode.modeId, -1459291456);
                                bf.writeInt(0, -240510473);
                                // start and end both begin just after the length placeholder. A
                                // reconnect leaves them equal, so everything after the placeholder
                                // is encrypted. A fresh login moves end past the handshake block,
                                // so only the fields after that block are encrypted. Example: with
                                // start 5 and the handshake block ending at 40, encryption covers
                                // position 40 up to the final position.
                                int start = bf.position * -469647615;
                                int end = -469647615 * bf.position;
                                if (!LoginController.reconnecting) {
                                    if (seed >= 654293276) {
                                        while (true) {}
                                    }
                                    bf.writeShort(742, -138526423);
                                    bf.writeShort(1, 766121857);
                                    // Fresh game logins add this game state byte, 1 for gameState
                                    // 9 and 0 otherwise, before the handshake block from
                                    // ParallelSorter. The lobby layout has no such byte.
                                    bf.writeByte(client.gameState * -656181571 == 9 ? 1 : 0, -736841973);
                                    int mark = bf.position * -469647615;
                                    ByteBuffer2 data = ParallelSorter.buildHandshakePacket((byte) 16);
                                    bf.writeBytes(data.data, 0, -469647615 * data.position, 2061645679);
                                    end = bf.position * -469647615;
                                    int tokenMissing;
                                    // The byte is 1 when there is no session token (decoded token
                                    // -1) and 0 otherwise. It tells the receiver whether a
                                    // username string or a long token follows.
                                    if (8280251105197358369L * LoginController.sessionToken == -1L) {
                                        if (seed >= 654293276) {
                                            throw new IllegalStateException();
                                        }
                                        tokenMissing = 1;
                                    } else {
                                        tokenMissing = 0;
                                    }
                                    bf.writeByte(tokenMissing, -1840448796);
                                    if (-1L == LoginController.sessionToken * 8280251105197358369L) {
                                        if (seed >= 654293276) {
                                            throw new IllegalStateException();
                                        }
                                        bf.writeString(LoginController.username, 8862011);
                                    } else {
                                        bf.writeLong(8280251105197358369L * LoginController.sessionToken);
                                    }
                                }
                                // From here on, the fields follow in a fixed order that the
                                // receiver parses by position: window mode, canvas width,
                                // PriorityEntryList.count, graphics level, the random bytes,
                                // clientToken, the build number, a length-prefixed settings block,
                                // the channel data and the rest. Inserting or moving a field
                                // shifts everything after it.
                                bf.writeByte(ChatSender.getWindowMode(-1879349811), -1573500783);
                                bf.writeInt(client.canvasWidth * -357015995, -240510473);
                                bf.writeInt(1349020517 * PriorityEntryList.count, -240510473);
                                bf.writeByte(ClientRuntime.sessionManager.graphics.getLevel((byte) -50), 236032521);
                                AudioSinkImpl.fillRandomBytes(bf, -376416898); // the 24 bytes of random.dat, as the token login writes them
                                bf.writeString(client.clientToken, 88860704);
                                bf.writeShort(client.buildNumber * 2063494359, 125635792);
                                // The encoded settings go out as a one-byte length followed by
                                // that many bytes.
                                ByteBuffer2 data = ClientRuntime.sessionManager.encode((byte) 59);
                                bf.writeByte(data.position * -469647615, -1425736442);
                                bf.writeBytes(data.data, 0, -469647615 * data.position, 2085132635);
                                client.detailsSent = true;
                                // The buffer is sized by encodedLength, and its whole backing
                                // array is copied rather than just up to position. encodedLength
                                // therefore has to equal exactly what writeTo fills.
                                ByteBuffer2 tempData = new ByteBuffer2(IdTypeTest.channel.encodedLength(-795902759));
                                IdTypeTest.channel.writeTo(tempData, 639242920);
                                bf.writeBytes(tempData.data, 0, tempData.data.length, 1973646709);
                                bf.writeShort(767933203 * client.interactionIndex, -883010817);
                                bf.writeLong(client.currentTime * 4280285121117691967L);
                                bf.writeString(CameraScripting.defaultText, 811133397);
                                int hasExtra;
                                if (client.extraInfo == null) {
                                    if (seed >= 654293276) {
                                        return;
                                    }
                                    hasExtra = 0;
                                } else {
                                    hasExtra = 1;
                                }
                                // A flag byte comes before the optional extra info: 1 when the
                                // string follows, and 0 when nothing follows.
                                bf.writeByte(hasExtra, -1636524713);
                                if (null != client.extraInfo) {
                                    bf.writeString(client.extraInfo, 1487513432);
                                }
                                // A one-byte flag, 1 when the loader reports that the named
                                // library is available and 0 otherwise.
                                bf.writeByte(SoundSlot.loader.hasLibrary("jagtheora", (short) 452) ? 1 : 0, -325508161);
                                int launcherFlag;
                                if (client.launcherSession) {
                                    if (seed >= 654293276) {
                                        throw new IllegalStateException();
                                    }
                                    launcherFlag = 1;
                                } else {
                                    launcherFlag = 0;
                                }
                                bf.writeByte(launcherFlag, -974852472);
                                int scriptFlag;
                                if (client.javascriptEnabled) {
                                    if (seed >= 654293276) {
                                        return;
                                    }
                                    scriptFlag = 1;
                                } else {
                                    scriptFlag = 0;
                                }
                                bf.writeByte(scriptFlag, 723338640);
                                bf.writeByte(-413348563 * DeviceInfo.flags, 42449381);
                                bf.writeShort(client.affiliateId * 1896916731, -162974826);
                                bf.writeString(client.settingsText, 514795924);
                                int worldChanged;
                                // worldChanged is 0 only when pendingRecord exists and has the
                                // same identity as defaultRecord. It is 1 when the two differ or
                                // when there is no pending record.
                                if (null != ServerConfig.pendingRecord) {
                                    if (seed >= 654293276) {
                                        while (true) {}
                                    }
                                    if (-1368546933 * ServerConfig.pendingRecord.identity == -1368546933 * ServerConfig.defaultRecord.identity) {
                                        worldChanged = 0;
                                    } else {
                                        worldChanged = 1;
                                    }
                                } else {
                                    worldChanged = 1;
                                }
                                bf.writeByte(worldChanged, -501247039);
                                BinarySetting.registerIcons(bf, 1191928154); // the index revision of each archive
                                // Encryption runs before the length is filled in, and its range
                                // starts at end, which is never before start. The length field
                                // itself is therefore not part of the encrypted range.
                                bf.encrypt(LoginController.sessionKeys, end, -469647615 * bf.position, 2050293552);
                                bf.writeIntBack(-469647615 * bf.position - start, -850305348);
                            } else {
                                // The lobby layout shares the opening with the game layout: mode
                                // byte, length placeholder, optional handshake block, token flag,
                                // and then username or token. It has no game state byte, and it
                                // writes a different, shorter list of fields afterwards, with the
                                // game mode, text source, channel data, text, build number and
                                // affiliate id in their own order.
                                ControlMode mode;
                                if (LoginController.reconnecting) {
                                    if (seed >= 654293276) {
                                        return;
                                    }
                                    mode = ControlMode.reconnect;
                                } else {
                                    mode = ControlMode.lobbyLogin;
                                }
                                bf.writeByte(1138208373 * mode.modeId, 667459173);
                                bf.writeInt(0, -240510473);
                                int start = -469647615 * bf.position;
                                int end = -469647615 * bf.position;
                                if (!LoginController.reconnecting) {
                                    if (seed >= 654293276) {
                                        throw new IllegalStateException();
                                    }
                                    bf.writeShort(742, 1846606750);
                                    bf.writeShort(1, -1461496305);
                                    ByteBuffer2 data = ParallelSorter.buildHandshakePacket((byte) -19);
                                    bf.writeBytes(data.data, 0, -469647615 * data.position, 2043710653);
                                    end = bf.position * -469647615;
                                    int tokenMissing;
                                    if (8280251105197358369L * LoginController.sessionToken == -1L) {
                                        if (seed >= 654293276) {
                                            return;
                                        }
                                        tokenMissing = 1;
                                    } else {
                                        tokenMissing = 0;
                                    }
                                    bf.writeByte(tokenMissing, 1159307111);
                                    if (8280251105197358369L * LoginController.sessionToken == -1L) {
                                        bf.writeString(LoginController.username, 1577027958);
                                    } else {
                                        bf.writeLong(8280251105197358369L * LoginController.sessionToken);
                                    }
                                }
                                bf.writeByte(208769109 * client.gameMode.id, 461772275);
                                bf.writeByte(BuildFlags.textSource.getId(-1001088022), -2079548722);
                                AudioSinkImpl.fillRandomBytes(bf, 598444717); // the 24 bytes of random.dat, as the token login writes them
                                bf.writeString(client.clientToken, 1122938084);
                                ByteBuffer2 data = ClientRuntime.sessionManager.encode((byte) 79);
                                bf.writeByte(-469647615 * data.position, -319704415);
                                bf.writeBytes(data.data, 0, -469647615 * data.position, 2086619641);
                                ByteBuffer2 tempData = new ByteBuffer2(IdTypeTest.channel.encodedLength(-1106184750));
                                IdTypeTest.channel.writeTo(tempData, 1046332204);
                                bf.writeBytes(tempData.data, 0, tempData.data.length, 2101585741);
                                bf.writeString(CameraScripting.defaultText, -834056021);
                                bf.writeShort(2063494359 * client.buildNumber, -42481421);
                                bf.writeShort(1896916731 * client.affiliateId, -115509665);
                                bf.writeString(client.settingsText, -1397906962);
                                BinarySetting.registerIcons(bf, 1314907565);
                                bf.encrypt(LoginController.sessionKeys, end, -469647615 * bf.position, 1108654102);
                                bf.writeIntBack(bf.position * -469647615 - start, 1518420570);
                            }
                            LoginController.connection.enqueueBuffer(out, (byte) -92);
                            LoginController.connection.flush(485603135);
                            // The outgoing cipher is constructed from the keys as they stand. Then
                            // each of the four key words is raised by 50 before the incoming
                            // cipher is constructed, so a key word of 1000 is 1050 when the
                            // incoming side is built. The loop requires sessionKeys to hold at
                            // least four entries.
                            LoginController.connection.cipher = new Cipher(LoginController.sessionKeys);
                            for (int i = 0; i < 4; i++) {
                                LoginController.sessionKeys[i] += 50;
                            }
                            LoginController.connection.inCipher = new Cipher(LoginController.sessionKeys);
                            new Cipher(LoginController.sessionKeys);
                            LoginController.connection.inBuffer.setCipher(LoginController.connection.inCipher, 1189965537);
                            // sessionKeys is cleared once both ciphers exist. Any step that still
                            // decrypts with sessionKeys has to run before this state is reached.
                            LoginController.sessionKeys = null;
                            LoginController.state = 1282223545;
                        }
                        // Reads the one-byte login response and routes it. 21, 29, 45, 52, 2, 15
                        // and 53 move to states that read more or continue. 1 and 42 report the
                        // code and return. 23 retries while fewer than three retries were made. 35
                        // starts a reconnect when that is allowed. For loginType 131, 49 is
                        // reported outside gameState 4. Anything else reports the code, closes the
                        // connection and runs the login-flow reset.
                        if (97 == 431356905 * LoginController.state) {
                            if (seed >= 654293276) {
                                return;
                            }
                            if (!LoginController.connection.stream((byte) -15).hasAvailable(1, (byte) 0)) {
                                if (seed >= 654293276) {
                                    while (true) {}
                                }
                                return;
                            }
                            LoginController.connection.stream((byte) -101).read(LoginController.connection.inBuffer.data, 0, 1, 1649976824);
                            int responseCode = LoginController.connection.inBuffer.readUnsignedByte((byte) 38);
                            LoginController.connection.inBuffer.position = 0;
                            if (21 == responseCode) {
                                if (seed >= 654293276) {
                                    while (true) {}
                                }
                                // Code 21 only changes the state here; nothing is reported yet.
                                LoginController.state = -1673122688;
                            } else if (29 != responseCode) {
                                if (45 != responseCode) {
                                    if (responseCode == 1) {
                                        if (seed >= 654293276) {
                                            return;
                                        }
                                        LoginController.state = 883075379;
                                        // Code 1 reports itself and returns with the connection
                                        // left open and no login-flow reset.
                                        FlagSource.setLoginResponse(responseCode, -1684271246);
                                        return;
                                    }
                                    if (52 == responseCode) {
                                        if (seed >= 654293276) {
                                            throw new IllegalStateException();
                                        }
                                        // Code 52 is saved in loginResponseCode before moving on.
                                        // Codes 29 and 45 are saved the same way, and a later step
                                        // uses the saved code to choose between a one-byte and a
                                        // three-byte read.
                                        loginResponseCode = responseCode * -1259916433;
                                        LoginController.state = -970488886;
                                    } else if (responseCode == 2) {
                                        if (seed >= 654293276) {
                                            while (true) {}
                                        }
                                        // With a transfer pending, code 2 does not finish the
                                        // login. The flag is cleared and the state goes back to
                                        // the same stored value the retry paths use, without
                                        // closing the connection here.
                                        if (LoginController.transferPending) {
                                            if (seed >= 654293276) {
                                                while (true) {}
                                            }
                                            LoginController.transferPending = false;
                                            LoginController.state = -1577460158;
                                            return;
                                        }
                                        LoginController.state = -114795036;
                                    } else if (15 == responseCode) {
                                        if (seed >= 654293276) {
                                            while (true) {}
                                        }
                                        // Code 15 stores a fixed packetSize before moving on. The
                                        // last step of the method reads the size itself when it
                                        // finds packetSize at -2.
                                        LoginController.connection.packetSize = -1782426530;
                                        LoginController.state = 27381529;
                                    } else {
                                        if (23 == responseCode) {
                                            if (seed >= 654293276) {
                                                while (true) {}
                                            }
                                            // Code 23 retries the way a timeout does, but only
                                            // while retries is below 3. At 3 it falls through the
                                            // checks below and ends as a general failure reporting
                                            // 23. Example: at retries 2 it moves to 3 with a new
                                            // attempt, and the next 23 then ends the login.
                                            if (LoginController.retries * 1181629971 < 3) {
                                                if (seed >= 654293276) {
                                                    while (true) {}
                                                }
                                                LoginController.idleTicks = 0;
                                                LoginController.retries += 1128348699;
                                                LoginController.state = -1577460158;
                                                LoginController.connection.close(-864477153);
                                                return;
                                            }
                                        }
                                        if (42 == responseCode) {
                                            if (seed >= 654293276) {
                                                return;
                                            }
                                            // Code 42 reports itself and returns without closing
                                            // the connection or running the login-flow reset.
                                            LoginController.state = -1350504546;
                                            FlagSource.setLoginResponse(responseCode, -418258165);
                                            return;
                                        }
                                        // For loginType 131 and code 49 outside gameState 4, the
                                        // code is reported unless lastResponse is already 52. The
                                        // method then returns with the connection open and the
                                        // state unchanged. In gameState 4, code 49 falls through
                                        // to the general handling below.
                                        if (LoginController.loginType * 1251371169 == 131) {
                                            if (seed >= 654293276) {
                                                throw new IllegalStateException();
                                            }
                                            if (responseCode == 49) {
                                                if (seed >= 654293276) {
                                                    return;
                                                }
                                                if (client.gameState * -656181571 != 4) {
                                                    if (seed >= 654293276) {
                                                        throw new IllegalStateException();
                                                    }
                                                    if (334494799 * LoginController.lastResponse != 52) {
                                                        if (seed >= 654293276) {
                                                            return;
                                                        }
                                                        FlagSource.setLoginResponse(responseCode, -1562978911);
                                                    }
                                                    return;
                                                }
                                            }
                                        }
                                        // Code 35 turns a fresh login into a reconnect only when
                                        // reconnectAllowed is set, no reconnect is under way and
                                        // worldId is not -1. The connection is closed and the
                                        // machine restarts with idleTicks cleared, but retries is
                                        // not increased.
                                        if (LoginController.reconnectAllowed && !LoginController.reconnecting && LoginController.worldId * 32415187 != -1) {
                                            if (seed >= 654293276) {
                                                while (true) {}
                                            }
                                            if (35 == responseCode) {
                                                if (seed >= 654293276) {
                                                    return;
                                                }
                                                LoginController.reconnecting = true;
                                                LoginController.idleTicks = 0;
                                                LoginController.state = -1577460158;
                                                LoginController.connection.close(-2115643100);
                                                return;
                                            }
                                        }
                                        // Every code not handled above, except 53, ends the
                                        // attempt. The state is set to the same stored value as
                                        // the other failure paths, the code is reported, and the
                                        // connection is closed before the login-flow reset.
                                        if (responseCode != 53) {
                                            LoginController.state = -1757901735;
                                            FlagSource.setLoginResponse(responseCode, 748691228);
                                            LoginController.connection.close(-1827687156);
                                            MovementHelper.handleState((byte) 1);
                                            return;
                                        }
                                        if (seed >= 654293276) {
                                            return;
                                        }
                                        // Only code 53 gets here. It moves on without being
                                        // reported at this point.
                                        LoginController.state = -1569211135;
                                    }
                                } else {
                                    if (seed >= 654293276) {
                                        while (true) {}
                                    }
                                    loginResponseCode = -1259916433 * responseCode;
                                    LoginController.state = 1205693521;
                                }
                            } else {
                                loginResponseCode = -1259916433 * responseCode;
                                LoginController.state = 1205693521;
                            }
                        }
                        // Sends a single cipherReady byte through the outgoing cipher. It then
                        // sets the same stored state the login packet step ends with and returns,
                        // so no later block runs in this call.
                        if (431356905 * LoginController.state == 118) {
                            LoginController.connection.reset((byte) 14);
                            OutgoingPacket out = StateFlags.createBuffer(-2052721376);
                            BitBuffer bf = out.buffer;
                            bf.setCipher(LoginController.connection.cipher, 1189965537);
                            bf.writeByteChecked(ControlMode.cipherReady.modeId * 1138208373, -40652681);
                            LoginController.connection.enqueueBuffer(out, (byte) 20);
                            LoginController.connection.flush(1258136693);
                            LoginController.state = 1282223545;
                            return;
                        }
                        // Reads one byte into delayValue and ends the attempt reporting 21, with
                        // the connection closed and the login-flow reset.
                        if (LoginController.state * 431356905 == 128) {
                            if (seed >= 654293276) {
                                return;
                            }
                            if (!LoginController.connection.stream((byte) -104).hasAvailable(1, (byte) 0)) {
                                return;
                            }
                            LoginController.connection.stream((byte) -109).read(LoginController.connection.inBuffer.data, 0, 1, -425225111);
                            // delayValue holds the raw byte, 0 to 255, in stored form.
                            LoginController.delayValue = (LoginController.connection.inBuffer.data[0] & 0xff) * -26992606;
                            LoginController.state = -1757901735;
                            FlagSource.setLoginResponse(21, 670792313);
                            LoginController.connection.close(429429227);
                            MovementHelper.handleState((byte) 1);
                            return;
                        }
                        // Reads a two-byte wait time, high byte first: bytes 0x01 and 0x2C give 1
                        // * 256 + 44 = 300. It then sets the same stored state as the login packet
                        // step and returns. For loginType 262, time spent in this state is not
                        // counted toward the idle timeout.
                        if (LoginController.state * 431356905 == 206) {
                            if (seed >= 654293276) {
                                throw new IllegalStateException();
                            }
                            if (!LoginController.connection.stream((byte) -61).hasAvailable(2, (byte) 0)) {
                                if (seed >= 654293276) {
                                    return;
                                }
                                return;
                            }
                            LoginController.connection.stream((byte) -16).read(LoginController.connection.inBuffer.data, 0, 2, 1856961341);
                            LoginController.waitTime = 1127794939 * ((LoginController.connection.inBuffer.data[1] & 0xff) + ((LoginController.connection.inBuffer.data[0] & 0xff) << 8));
                            LoginController.state = 1282223545;
                            return;
                        }
                        // Reads a four-byte int into errorValue, rewinds position and ends the
                        // attempt reporting 53, with the connection closed and the login-flow
                        // reset.
                        if (233 == LoginController.state * 431356905) {
                            if (!LoginController.connection.stream((byte) -53).hasAvailable(4, (byte) 0)) {
                                if (seed >= 654293276) {
                                    throw new IllegalStateException();
                                }
                                return;
                            }
                            LoginController.connection.stream((byte) -37).read(LoginController.connection.inBuffer.data, 0, 4, 220927019);
                            LoginController.errorValue = LoginController.connection.inBuffer.readInt((short) 5890) * -112062789;
                            LoginController.connection.inBuffer.position = 0;
                            LoginController.state = -1757901735;
                            FlagSource.setLoginResponse(53, -1019137751);
                            LoginController.connection.close(1426659860);
                            MovementHelper.handleState((byte) 1);
                            return;
                        }
                        // Reads the follow-up data for codes 29 and 45. For 29 it reads one reason
                        // byte. For 45 it reads a reason byte and then a two-byte time, high byte
                        // first: bytes 7, 0, 60 give reason 7 and time 60. Any other saved code
                        // throws IllegalStateException, which the outer handler wraps. The saved
                        // code is then reported and the attempt ends.
                        if (LoginController.state * 431356905 == 185) {
                            if (seed >= 654293276) {
                                while (true) {}
                            }
                            if (-631010417 * loginResponseCode == 29) {
                                if (!LoginController.connection.stream((byte) -69).hasAvailable(1, (byte) 0)) {
                                    if (seed >= 654293276) {
                                        while (true) {}
                                    }
                                    return;
                                }
                                LoginController.connection.stream((byte) -127).read(LoginController.connection.inBuffer.data, 0, 1, -1211533684);
                                LoginController.disallowedReason = 108613057 * (LoginController.connection.inBuffer.data[0] & 0xff);
                            } else {
                                if (45 != -631010417 * loginResponseCode) {
                                    throw new IllegalStateException();
                                }
                                if (seed >= 654293276) {
                                    return;
                                }
                                if (!LoginController.connection.stream((byte) -93).hasAvailable(3, (byte) 0)) {
                                    return;
                                }
                                LoginController.connection.stream((byte) -1).read(LoginController.connection.inBuffer.data, 0, 3, 359491788);
                                LoginController.disallowedReason = 108613057 * (LoginController.connection.inBuffer.data[0] & 0xff);
                                LoginController.disallowedTime = ((LoginController.connection.inBuffer.data[2] & 0xff) + ((LoginController.connection.inBuffer.data[1] & 0xff) << 8)) * 1418013647;
                            }
                            LoginController.state = -1757901735;
                            FlagSource.setLoginResponse(-631010417 * loginResponseCode, -1854109020);
                            LoginController.connection.close(-1699471483);
                            MovementHelper.handleState((byte) 1);
                            return;
                        }
                        // position is rewound before the read so the length comes from the first
                        // two bytes, and rewound again afterwards so the next step starts at 0.
                        if (LoginController.state * 431356905 == 218) {
                            if (seed >= 654293276) {
                                while (true) {}
                            }
                            if (!LoginController.connection.stream((byte) -23).hasAvailable(2, (byte) 0)) {
                                if (seed >= 654293276) {
                                    throw new IllegalStateException();
                                }
                                return;
                            }
                            LoginController.connection.stream((byte) -73).read(LoginController.connection.inBuffer.data, 0, 2, 957601337);
                            LoginController.connection.inBuffer.position = 0;
                            loginMessageLength = LoginController.connection.inBuffer.readUnsignedShort(-1967463183) * -1502958995;
                            LoginController.connection.inBuffer.position = 0;
                            LoginController.state = -390899143;
                            return;
                        }
                        // Waits for the whole message and copies it into an array one byte longer
                        // than the message. New arrays are zero-filled, so a zero byte always
                        // follows the text that readTerminatedString reads. The text is opened as
                        // a page, and then the saved response code is reported.
                        if (225 == LoginController.state * 431356905) {
                            if (!LoginController.connection.stream((byte) -123).hasAvailable(loginMessageLength * 481029989, (byte) 0)) {
                                if (seed >= 654293276) {
                                    throw new IllegalStateException();
                                }
                                return;
                            }
                            LoginController.connection.stream((byte) -23).read(LoginController.connection.inBuffer.data, 0, 481029989 * loginMessageLength, 1444737846);
                            LoginController.connection.inBuffer.position = 0;
                            byte[] tmp = new byte[1 + 481029989 * loginMessageLength];
                            LoginController.connection.inBuffer.readBytes(tmp, 0, 481029989 * loginMessageLength, (byte) 8);
                            LoginController.connection.inBuffer.position = 0;
                            String resString = new ByteBuffer2(tmp).readTerminatedString(-1787568774);
                            boolean fullscreen;
                            if (ClientRuntime.sessionManager.windowMode.getValue((short) 2758) == 5) {
                                if (seed >= 654293276) {
                                    throw new IllegalStateException();
                                }
                                fullscreen = true;
                            } else {
                                fullscreen = false;
                            }
                            // The page uses the same fullscreen rule as the session opener:
                            // fullscreen only when windowMode's value is 5.
                            ClientConnection.openJsPage(resString, true, fullscreen, client.openMode, client.openTarget, -978968594);
                            FlagSource.setLoginResponse(loginResponseCode * -631010417, 1087200600);
                            // For loginType 131 outside gameState 4, the connection is kept and
                            // the state returns to the same stored value as after the login
                            // packet. Otherwise the attempt ends with the connection closed and
                            // the login-flow reset.
                            if (LoginController.loginType * 1251371169 == 131) {
                                if (seed >= 654293276) {
                                    while (true) {}
                                }
                                if (4 != -656181571 * client.gameState) {
                                    LoginController.state = 1282223545;
                                    return;
                                }
                            }
                            LoginController.state = -1757901735;
                            LoginController.connection.close(-1762038470);
                            MovementHelper.handleState((byte) 1);
                            return;
                        }
                        // Reads the one-byte size of the success reply into loginPayloadSize and
                        // returns, so the reply itself is read on a later call.
                        if (132 == 431356905 * LoginController.state) {
                            if (seed >= 654293276) {
                                throw new IllegalStateException();
                            }
                            if (!LoginController.connection.stream((byte) -19).hasAvailable(1, (byte) 0)) {
                                if (seed >= 654293276) {
                                    while (true) {}
                                }
                                return;
                            }
                            LoginController.connection.stream((byte) -103).read(LoginController.connection.inBuffer.data, 0, 1, -1281689834);
                            loginPayloadSize = 2134192755 * (LoginController.connection.inBuffer.data[0] & 0xff);
                            LoginController.state = -1492681111;
                            return;
                        }
                        // Parses the success reply. Both layouts wait until loginPayloadSize bytes
                        // are available, read them into inBuffer from offset 0, and then read
                        // fields in a fixed order that has to match what the server sends.
                        if (LoginController.state * 431356905 == 145) {
                            if (seed >= 654293276) {
                                return;
                            }
                            BitBuffer bf = LoginController.connection.inBuffer;
                            DefaultWorld.userName = LoginController.username; // error reports name the account the accepted login is for
                            readReply: {
                                if (262 == LoginController.loginType * 1251371169) {
                                    if (seed >= 654293276) {
                                        return;
                                    }
                                    if (!LoginController.connection.stream((byte) -76).hasAvailable(loginPayloadSize * -1389116741, (byte) 0)) {
                                        if (seed >= 654293276) {
                                            throw new IllegalStateException();
                                        }
                                        return;
                                    }
                                    LoginController.connection.stream((byte) -93).read(bf.data, 0, loginPayloadSize * -1389116741, -754026602);
                                    bf.position = 0;
                                    // Game login layout, in order: rights, active count, member,
                                    // flagged, subscriber and trial bytes, the local player index
                                    // as a short, the zap byte, a three-byte LocalPlayer.index,
                                    // the filter byte and the display name string. Each flag byte
                                    // is true only for the exact value 1, so 2 or 255 read as
                                    // false.
                                    client.rights = bf.readUnsignedByte((byte) 50) * 460941781;
                                    client.activeCount = bf.readUnsignedByte((byte) 30) * 1425495847;
                                    boolean member;
                                    if (bf.readUnsignedByte((byte) 10) == 1) {
                                        if (seed >= 654293276) {
                                            while (true) {}
                                        }
                                        member = true;
                                    } else {
                                        member = false;
                                    }
                                    client.member = member;
                                    // flagged, subscriber and the zap byte follow the same rule:
                                    // exactly 1 means true.
                                    client.flaggedAccount = bf.readUnsignedByte((byte) 67) == 1;
                                    client.subscriber = bf.readUnsignedByte((byte) 38) == 1;
                                    boolean trial;
                                    if (bf.readUnsignedByte((byte) 78) == 1) {
                                        if (seed >= 654293276) {
                                            while (true) {}
                                        }
                                        trial = true;
                                    } else {
                                        trial = false;
                                    }
                                    client.trialAccount = trial;
                                    client.localPlayerIndex = bf.readUnsignedShort(-1967463183) * 1854926541;
                                    client.zapRequested = bf.readUnsignedByte((byte) 27) == 1;
                                    LocalPlayer.index = bf.readTriByte((short) -30178) * -2060285941;
                                    boolean filterOn;
                                    if (bf.readUnsignedByte((byte) 21) == 1) {
                                        if (seed >= 654293276) {
                                            return;
                                        }
                                        filterOn = true;
                                    } else {
                                        filterOn = false;
                                    }
                                    client.filterEnabled = filterOn;
                                    DisplayName.value = bf.readTerminatedString(-1787568774);
                                    // The flag read above is pushed to the loc definitions of the
                                    // world view and of the second view, then to two more lists,
                                    // so all four stay in step.
                                    client.worldView.getDefinitionCache(-2040586412).setMembersOnlyChecked(client.filterEnabled, 327334439);
                                    ValueKind.sharedLoader.getDisplay(301333944).getDefinitionCache(-2040586412).setMembersOnlyChecked(client.filterEnabled, 141169869);
                                    SceneryDefinition.spriteCache.setLowDetailChecked(client.filterEnabled, 2054914565); // the item definitions (archive 19); this guard passes its check
                                    RegionLoader.sharedCache.setActive(client.filterEnabled, 875944589); // the npc definitions (archive 18)
                                } else {
                                    if (!LoginController.connection.stream((byte) -105).hasAvailable(-1389116741 * loginPayloadSize, (byte) 0)) {
                                        if (seed >= 654293276) {
                                            while (true) {}
                                        }
                                        return;
                                    }
                                    LoginController.connection.stream((byte) -27).read(bf.data, 0, -1389116741 * loginPayloadSize, 720052032);
                                    bf.position = 0;
                                    // Lobby layout, in this exact order: rights, active count,
                                    // member, a three-byte LocalPlayer.index, crown, flagged,
                                    // subscriber, server time, a time offset and a flags byte.
                                    // These are followed by the membership, recovery, last-login,
                                    // message, timing and name fields, then account data and the
                                    // world record.
                                    client.rights = bf.readUnsignedByte((byte) 28) * 460941781;
                                    client.activeCount = bf.readUnsignedByte((byte) 81) * 1425495847;
                                    boolean member;
                                    if (bf.readUnsignedByte((byte) 48) == 1) {
                                        if (seed >= 654293276) {
                                            return;
                                        }
                                        member = true;
                                    } else {
                                        member = false;
                                    }
                                    client.member = member;
                                    LocalPlayer.index = bf.readTriByte((short) -19516) * -2060285941;
                                    // crown keeps the raw byte cast to byte, so values above 127
                                    // become negative in the field.
                                    Player.localPlayer.crown = (byte) bf.readUnsignedByte((byte) 36);
                                    boolean flagged;
                                    if (bf.readUnsignedByte((byte) 92) == 1) {
                                        if (seed >= 654293276) {
                                            while (true) {}
                                        }
                                        flagged = true;
                                    } else {
                                        flagged = false;
                                    }
                                    client.flaggedAccount = flagged;
                                    boolean subscriber;
                                    if (bf.readUnsignedByte((byte) 32) == 1) {
                                        if (seed >= 654293276) {
                                            return;
                                        }
                                        subscriber = true;
                                    } else {
                                        subscriber = false;
                                    }
                                    client.subscriber = subscriber;
                                    ServerTime.value = bf.readLong((byte) 53) * -4923556337280498257L;
                                    // ClockOffset is the server time minus the client's monotonic
                                    // time minus an offset read from the reply. readTimeOffset
                                    // consumes reply bytes, which places it between the server
                                    // time and the flags byte in the layout.
                                    ClockOffset.value = (ServerTime.value * -8837709514236579505L - Clock.nextMonotonicTime(362570695) - bf.readTimeOffset(-1877665001))
                                            * -31274837571718183L;
                                    // Bit 0 of flags sets zapRequested and bit 1 sets
                                    // SessionFlags.extended. Flags 3 sets both, flags 2 sets only
                                    // extended, and higher bits are ignored.
                                    int flags = bf.readUnsignedByte((byte) 6);
                                    client.zapRequested = 0 != (flags & 1);
                                    boolean extended;
                                    if ((flags & 2) != 0) {
                                        if (seed >= 654293276) {
                                            throw new IllegalStateException();
                                        }
                                        extended = true;
                                    } else {
                                        extended = false;
                                    }
                                    SessionFlags.extended = extended;
                                    Membership.expiry = bf.readInt((short) 5890) * 2090430467;
                                    Recovery.pending = bf.readUnsignedByte((byte) 71) == 1;
                                    LastLogin.time = bf.readInt((short) 5890) * 594824409;
                                    Messages.unreadCount = bf.readUnsignedShort(-1967463183) * -1343961053;
                                    ActorManager.overlayCount = bf.readUnsignedShort(-1967463183) * -554355221;
                                    Membership.graceDays = bf.readUnsignedShort(-1967463183) * -1763808469;
                                    // The last-login address gets a HostLookup started on a new
                                    // thread for each lobby reply parsed here, and
                                    // HostLookup.current points at the newest one.
                                    LastLogin.address = bf.readInt((short) 5890) * 1265570231;
                                    HostLookup.current = new HostLookup(LastLogin.address * -64119801);
                                    new Thread(HostLookup.current).start();
                                    EffectType.pending = bf.readUnsignedByte((byte) 96) * -435172575;
                                    GeneralUtil.frameCount = bf.readUnsignedShort(-1967463183) * 110051081;
                                    TextWidget.sequence = bf.readUnsignedShort(-1967463183) * 1769877743;
                                    LoginNotice.shown = bf.readUnsignedByte((byte) 64) == 1;
                                    // player and samePlayer are both Player.localPlayer, so the
                                    // name ends up in name and titledName of the same object as
                                    // well as in CurrentUser.name.
                                    Widget player = Player.localPlayer;
                                    Widget samePlayer = Player.localPlayer;
                                    String name = bf.readStringNonEmpty(-1003406372);
                                    CurrentUser.name = name;
                                    samePlayer.titledName = name;
                                    player.name = name;
                                    LoginRegion.id = bf.readUnsignedByte((byte) 87) * 172708975;
                                    AccountCreation.date = bf.readInt((short) 5890) * 382950059;
                                    boolean newPlayer;
                                    if (bf.readUnsignedByte((byte) 63) == 1) {
                                        if (seed >= 654293276) {
                                            return;
                                        }
                                        newPlayer = true;
                                    } else {
                                        newPlayer = false;
                                    }
                                    client.newPlayer = newPlayer;
                                    // Each lobby reply replaces ServerConfig.activeRecord with a
                                    // new ErrorWrapper, filled with the identity and host read
                                    // next.
                                    ServerConfig.activeRecord = new ErrorWrapper();
                                    ServerConfig.activeRecord.identity = bf.readUnsignedShort(-1967463183) * -1013842397;
                                    // An identity of 65535 is replaced with a fixed stored value
                                    // before the host string is read.
                                    if (65535 == ServerConfig.activeRecord.identity * -1368546933) {
                                        if (seed >= 654293276) {
                                            while (true) {}
                                        }
                                        ServerConfig.activeRecord.identity = 1013842397;
                                    }
                                    ServerConfig.activeRecord.host = bf.readStringNonEmpty(-1284340027);
                                    // Outside the live environment, both ports are derived from
                                    // the world identity by fixed linear formulas in stored form.
                                    if (Environment.live != Config.environment) {
                                        if (seed >= 654293276) {
                                            return;
                                        }
                                        ServerConfig.activeRecord.defaultPort = -93961536 + ServerConfig.activeRecord.identity * 1454296585;
                                        ServerConfig.activeRecord.altPort = 832766480 + ServerConfig.activeRecord.identity * -1579755873;
                                    }
                                    // Outside development, the world named in the reply can become
                                    // the game server. In staging this is skipped for rights of 2
                                    // or more. Otherwise flushActiveRecord runs only while
                                    // pendingRecord still has the same endpoint as defaultRecord.
                                    if (Config.environment != Environment.development) {
                                        if (Config.environment == Environment.staging) {
                                            if (seed >= 654293276) {
                                                return;
                                            }
                                            if (524846973 * client.rights >= 2) {
                                                break readReply;
                                            }
                                            if (seed >= 654293276) {
                                                return;
                                            }
                                        }
                                        // While no world is chosen (the game server is still the parameters' world), the game
                                        // logins go to the world the reply names.
                                        if (ServerConfig.pendingRecord.sameEndpoint(ServerConfig.defaultRecord, (byte) 16)) {
                                            ServerConfig.flushActiveRecord(); // guess: the first commit's ServerList.refresh (the game server becomes the world the reply names)
                                        }
                                    }
                                }
                            }
                            // zap is called when the account is a member without a subscription,
                            // or when zapRequested is set; otherwise unzap is called. Example:
                            // member true and subscriber false calls zap even with zapRequested
                            // false, and a non-member with zapRequested false calls unzap. Any
                            // failure of the unzap call is ignored.
                            zapDone: {
                                zap: {
                                    if (client.member) {
                                        if (seed >= 654293276) {
                                            return;
                                        }
                                        if (!client.subscriber) {
                                            break zap;
                                        }
                                        if (seed >= 654293276) {
                                            return;
                                        }
                                    }
                                    if (!client.zapRequested) {
                                        try {
                                            BrowserBridge.callScript(GameShell.applet, "unzap", -1376779310);
                                            break zapDone;
                                        } catch (Throwable ignore) {
                                            break zapDone;
                                        }
                                    }
                                    if (seed >= 654293276) {
                                        return;
                                    }
                                }
                                try {
                                    BrowserBridge.callScript(GameShell.applet, "zap", -1376779310);
                                } catch (Throwable ignore) {
                                    // If the zap call throws and blankPageFallback is set, a blank
                                    // page is shown through the applet context instead, and any
                                    // error from that is ignored as well.
                                    if (client.blankPageFallback) {
                                        try {
                                            GameShell.applet.getAppletContext()
                                                    .showDocument(new URL(GameShell.applet.getCodeBase(), "blank.ws"), "tbi");
                                        } catch (Exception ignore2) {
                                        }
                                    }
                                }
                            }
                            // Only in the live environment, RemoteCallId.ID_2.resetCall runs after
                            // the zap handling.
                            if (Config.environment == Environment.live) {
                                RemoteCallId.ID_2.resetCall(457498199); // guess: tells the live page the login is done (which of the unused ids is not known)
                            }
                            // Only loginType 262 continues past this point. Every other type
                            // finishes here with response 2, cleared caches, client state 15 and
                            // no pending packet type.
                            if (262 != LoginController.loginType * 1251371169) {
                                LoginController.state = -1757901735;
                                FlagSource.setLoginResponse(2, 155554558);
                                // guess: the uncalled en.av, which resets the login connection's buffer and packet tracking and the lists (RenderUtil2.resetClientState)
                                HashedNames.clearCaches((byte) -62);
                                ClientState.setClientState(15, 1665661521);
                                LoginController.connection.packetType = null;
                                return;
                            }
                            LoginController.state = -1511813617;
                        }
                        // Reads the first three header bytes of the next server packet into
                        // data[0] to data[2].
                        if (167 == 431356905 * LoginController.state) {
                            if (seed >= 654293276) {
                                throw new IllegalStateException();
                            }
                            if (!LoginController.connection.stream((byte) -97).hasAvailable(3, (byte) 0)) {
                                return;
                            }
                            LoginController.connection.stream((byte) -101).read(LoginController.connection.inBuffer.data, 0, 3, 1901456560);
                            LoginController.state = -153060048;
                        }
                        if (176 == LoginController.state * 431356905) {
                            if (seed >= 654293276) {
                                return;
                            }
                            BitBuffer buf = LoginController.connection.inBuffer;
                            buf.position = 0;
                            // When hasLargeOpcode reports a longer opcode, one more byte is read
                            // so that the opcode read below can consume it. The header is then the
                            // opcode followed by an unsigned short size.
                            if (buf.hasLargeOpcode((byte) -20)) {
                                if (!LoginController.connection.stream((byte) -41).hasAvailable(1, (byte) 0)) {
                                    if (seed >= 654293276) {
                                        throw new IllegalStateException();
                                    }
                                    return;
                                }
                                // The fourth byte is read at offset 3, right after the three
                                // already in data.
                                LoginController.connection.stream((byte) -6).read(buf.data, 3, 1, 961947125);
                            }
                            // The opcode indexes the PacketType values array directly, so an
                            // opcode outside that array throws ArrayIndexOutOfBoundsException.
                            LoginController.connection.packetType = PacketType.values()[buf.readCompactChecked((byte) 107)];
                            LoginController.connection.packetSize = buf.readUnsignedShort(-1967463183) * 891213265;
                            LoginController.state = -133927542;
                        }
                        // Waits for the whole packet body. It then reports response 2, resets
                        // lobby state, and lets PlayerSync2.initLocalPlayer consume the front of
                        // the body before the rest goes to the world view.
                        if (154 == LoginController.state * 431356905) {
                            if (seed >= 654293276) {
                                return;
                            }
                            if (!LoginController.connection.stream((byte) -15).hasAvailable(-1075469519 * LoginController.connection.packetSize, (byte) 0)) {
                                if (seed >= 654293276) {
                                    return;
                                }
                                return;
                            }
                            LoginController.connection.stream((byte) -90).read(LoginController.connection.inBuffer.data, 0, -1075469519 * LoginController.connection.packetSize, 1939533867);
                            LoginController.connection.inBuffer.position = 0;
                            int parserLength = LoginController.connection.packetSize * -1075469519;
                            // The state and the response are set before the body is parsed, so an
                            // exception from parsing leaves the state at the common end value.
                            LoginController.state = -1757901735;
                            FlagSource.setLoginResponse(2, 2040532881);
                            LobbyState.reset((byte) 40);
                            PlayerSync2.initLocalPlayer(LoginController.connection.inBuffer);
                            // leftover is the part of the packet that readLoginDetails did not
                            // consume. It is copied into its own buffer and posted to the world
                            // view to build from. Position is then advanced past it, so the check below
                            // compares the total consumed with parserLength.
                            int leftover = parserLength - -469647615 * LoginController.connection.inBuffer.position;
                            // Example: a 100-byte body of which initLocalPlayer read 60 leaves 40
                            // bytes to copy, and position then moves to 100.
                            BitBuffer remainingBuf = new BitBuffer(leftover);
                            System.arraycopy(LoginController.connection.inBuffer.data, -469647615 * LoginController.connection.inBuffer.position, remainingBuf.data, 0, leftover);
                            LoginController.connection.inBuffer.position += -377536255 * leftover;
                            // The handler gets AccessLevel.MODERATOR when the packet type is
                            // ServerPackets.initial, and AccessLevel.NONE for any other type.
                            if (ServerPackets.initial == LoginController.connection.packetType) {
                                client.worldView.post(new PacketHandler(AccessLevel.MODERATOR, remainingBuf), 1153407108);
                            } else {
                                client.worldView.post(new PacketHandler(AccessLevel.NONE, remainingBuf), -1863716902);
                            }
                            if (-469647615 * LoginController.connection.inBuffer.position != parserLength) {
                                if (seed >= 654293276) {
                                    while (true) {}
                                }
                                throw new RuntimeException(-469647615 * LoginController.connection.inBuffer.position + " " + parserLength);
                            }
                            LoginController.connection.packetType = null;
                            return;
                        }
                        // The last step handles state 193 and is the only one not enclosed in its
                        // own if-block; any other state returns here.
                        if (LoginController.state * 431356905 != 193) {
                            return;
                        }
                        if (seed >= 654293276) {
                            throw new IllegalStateException();
                        }
                        // A size of -2 means the size is not yet known. Two more bytes are read as
                        // an unsigned short and stored as packetSize before the method waits for
                        // the body.
                        if (-1075469519 * LoginController.connection.packetSize == -2) {
                            if (seed >= 654293276) {
                                return;
                            }
                            if (!LoginController.connection.stream((byte) -121).hasAvailable(2, (byte) 0)) {
                                return;
                            }
                            LoginController.connection.stream((byte) -34).read(LoginController.connection.inBuffer.data, 0, 2, 958548062);
                            LoginController.connection.inBuffer.position = 0;
                            LoginController.connection.packetSize = LoginController.connection.inBuffer.readUnsignedShort(-1967463183) * 891213265;
                        }
                        if (!LoginController.connection.stream((byte) -79).hasAvailable(LoginController.connection.packetSize * -1075469519, (byte) 0)) {
                            if (seed >= 654293276) {
                                throw new IllegalStateException();
                            }
                            return;
                        }
                        LoginController.connection.stream((byte) -9).read(LoginController.connection.inBuffer.data, 0, -1075469519 * LoginController.connection.packetSize, 1084108775);
                        LoginController.connection.inBuffer.position = 0;
                        // Unlike the lobby path, no remainder is passed on: initLocalPlayer must
                        // consume exactly packetLength bytes, or a RuntimeException giving both
                        // numbers is thrown.
                        int packetLength = LoginController.connection.packetSize * -1075469519;
                        // As in the lobby path, the state is already at the common end value when
                        // parsing runs, so a parse error does not leave the machine in this step.
                        LoginController.state = -1757901735;
                        FlagSource.setLoginResponse(15, 1199230699);
                        ClientState.setClientState(1, 1665661521); // guess: GameState.enter, the game state (1) that ModelLoader2.updateClient runs in; nothing else sets it
                        // initLocalPlayer reads from position 0 of the packet just copied into
                        // inBuffer.
                        PlayerSync2.initLocalPlayer(LoginController.connection.inBuffer);
                        if (packetLength != -469647615 * LoginController.connection.inBuffer.position) {
                            if (seed >= 654293276) {
                                while (true) {}
                            }
                            throw new RuntimeException(-469647615 * LoginController.connection.inBuffer.position + " " + packetLength);
                        }
                        LoginController.connection.packetType = null;
                        return;
                    } catch (IOException e) {
                        LoginController.connection.close(785046275);
                        if (1181629971 * LoginController.retries < 3) {
                            if (seed >= 654293276) {
                                throw new IllegalStateException();
                            }
                            if (1251371169 * LoginController.loginType == 262) {
                                if (seed >= 654293276) {
                                    throw new IllegalStateException();
                                }
                                ServerConfig.pendingRecord.cycleState((byte) -23);
                            } else {
                                ServerConfig.defaultRecord.cycleState((byte) -20); // guess: the lobby record is the default record (see the connect step)
                            }
                            LoginController.idleTicks = 0;
                            LoginController.retries += 1128348699;
                            LoginController.state = -1577460158;
                            return;
                        }
                        LoginController.state = -1757901735;
                        FlagSource.setLoginResponse(-4, -1006273979);
                        // The login-flow reset runs without another close, because the connection
                        // was already closed at the top of this handler.
                        MovementHelper.handleState((byte) 1);
                        return;
                    }
                }
                if (seed >= 654293276) {
                    while (true) {}
                }
            }
        } catch (RuntimeException e) {
            // IOException never reaches this catch, because the inner handler deals with it. Other
            // runtime errors come out wrapped with a fixed tag.
            throw ExceptionWrapper.wrapException(e, "rz.c(" + ')');
        }
    }

    /**
     * Uses secondaryRef when state.useSecondary is set and primaryRef otherwise, then passes that
     * reference's entry and table, together with the state, to ArchiveIndex3.clearSlot. If the
     * chosen reference is null, the NullPointerException is wrapped like any other runtime error.
     */
    static final void dispatchTarget(ScriptState state, int depth) {
        try {
            SceneRef info;
            if (state.useSecondary) {
                if (depth <= -2115613991) {
                    throw new IllegalStateException();
                }
                info = state.secondaryRef;
            } else {
                info = state.primaryRef;
            }
            ArchiveIndex3.clearSlot(info.entry, info.table, state, -1501717274); // guess: the op beside it (lo.jq) that lacked its active-component caller
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "rz.jy(" + ')');
        }
    }

    /**
     * Chooses the reference the same way as dispatchTarget, but hands entry and table to
     * IntValueStore.loadStringOp. The int parameter is only compared in the guard and is not
     * passed on.
     */
    static final void dispatchTargetAlt(ScriptState state, int ignored) {
        try {
            SceneRef ref;
            if (state.useSecondary) {
                if (ignored >= -550581494) {
                    while (true) {}
                }
                ref = state.secondaryRef;
            } else {
                ref = state.primaryRef;
            }
            IntValueStore.loadStringOp(ref.entry, ref.table, state, (short) 29205);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "rz.lm(" + ')');
        }
    }

    /**
     * intStackSize is adjusted first, and the value is written at the slot just below the new
     * size. The value is the helper count when DisplayUtil.active is set, and 0 otherwise.
     */
    static final void pushArrayLength(ScriptState state, byte seed) {
        try {
            if (DisplayUtil.active) {
                if (seed == 103) {
                    while (true) {}
                }
                // buildSortedSpawns builds a whole array only for its length. An empty result
                // pushes 0, the same value as the inactive branch.
                ScriptStateHelper[] helpers = EffectType.buildSortedSpawns(481758124);
                // Both branches use the same index expression, so the int stack moves by one
                // stored step whichever value is written, and the caller sees the same stack depth
                // either way.
                state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = helpers.length;
            } else {
                state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 0;
            }
        } catch (RuntimeException e) {
            // Any RuntimeException, including an index outside intStack, is rethrown through
            // ExceptionWrapper with a fixed tag.
            throw ExceptionWrapper.wrapException(e, "rz.afd(" + ')');
        }
    }
}
