/*
 * Decodes a char kind and three sizes from an opcode stream in a ByteBuffer2. Each read loop takes
 * unsigned-byte opcodes until a 0, which it consumes, and passes every other opcode to readEntry.
 * readCompact, readSecondary, readTertiary and readHeader apply the same two cases to a single
 * opcode without the exception wrapping. A static helper sorts ServerConfig.entries and resets its
 * cursor.
 */
package unnamed;

public class RenderInvoker {

    public int sizeX;
    public int sizeY;
    public int sizeZ;
    public char kind;
    static boolean initialised;

    /**
     * For example the bytes 1, c, 0 set kind from c and stop after the 0; readUntilEnd,
     * readTrailing and readBody loop the same way.
     */
    void readAll( ByteBuffer2 data) {
        while(true) {
            int opcode = data.readUnsignedByte((byte) 102);
            if(0 == opcode) {
                return;
            }

            this.readEntry(data, opcode, 1432657161);
        }
    }

    void readUntilEnd( ByteBuffer2 buf, int guard) {
        try {
            while(true) {
                int opcode = buf.readUnsignedByte((byte) 36);
                if(0 == opcode) {
                    if(guard >= 16711935) {
                        do {
                        } while(true);
                    }

                    return;
                }

                this.readEntry(buf, opcode, 1432657161);
            }
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wp.n(" + ')');
        }
    }

    void readEntry( ByteBuffer2 buffer, int opcode, int guard) {
        try {
            // Opcode 1 carries one byte turned into a char; opcode 3 carries a short and two
            // bytes. Any other opcode reads nothing, so a payload after it would be taken as the
            // next opcode.
            if(1 == opcode) {
                if(guard != 1432657161) {
                    do {
                    } while(true);
                }

                this.kind = DefinitionDecoder.charFromByte(buffer.readByte(1111440064), (byte) 126);
            } else if(opcode == 3) {
                if(guard != 1432657161) {
                    return;
                }

                // The read order short, byte, byte must match the stream; each value is stored
                // times its own fixed constant.
                this.sizeX = buffer.readUnsignedShort(-1967463183) * -1928546059;
                this.sizeY = buffer.readUnsignedByte((byte) 57) * 3042059;
                this.sizeZ = buffer.readUnsignedByte((byte) 94) * -854625017;
            }

        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wp.k(" + ')');
        }
    }

    void readCompact( ByteBuffer2 buffer, int type) {
        if(1 == type) {
            this.kind = DefinitionDecoder.charFromByte(buffer.readByte(1593559019), (byte) 93);
        } else if(type == 3) {
            this.sizeX = buffer.readUnsignedShort(-1967463183) * -1928546059;
            this.sizeY = buffer.readUnsignedByte((byte) 40) * 3042059;
            this.sizeZ = buffer.readUnsignedByte((byte) 76) * -854625017;
        }

    }

    /**
     * Fields keep their defaults, sizes 0 and kind the zero char, until opcode 1 or 3 arrives.
     */
    RenderInvoker() {
        try {
            ;
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wp.<init>(" + ')');
        }
    }

    void readTrailing( ByteBuffer2 data) {
        while(true) {
            int opcode = data.readUnsignedByte((byte) 87);
            if(0 == opcode) {
                return;
            }

            this.readEntry(data, opcode, 1432657161);
        }
    }

    void readSecondary( ByteBuffer2 buffer, int type) {
        if(1 == type) {
            this.kind = DefinitionDecoder.charFromByte(buffer.readByte(-2101789713), (byte) 58);
        } else if(type == 3) {
            this.sizeX = buffer.readUnsignedShort(-1967463183) * -1928546059;
            this.sizeY = buffer.readUnsignedByte((byte) 92) * 3042059;
            this.sizeZ = buffer.readUnsignedByte((byte) 95) * -854625017;
        }

    }

    void readTertiary( ByteBuffer2 buffer, int type) {
        if(1 == type) {
            this.kind = DefinitionDecoder.charFromByte(buffer.readByte(-469371016), (byte) 71);
        } else if(type == 3) {
            this.sizeX = buffer.readUnsignedShort(-1967463183) * -1928546059;
            this.sizeY = buffer.readUnsignedByte((byte) 101) * 3042059;
            this.sizeZ = buffer.readUnsignedByte((byte) 29) * -854625017;
        }

    }

    void readBody( ByteBuffer2 data) {
        while(true) {
            int opcode = data.readUnsignedByte((byte) 32);
            if(0 == opcode) {
                return;
            }

            this.readEntry(data, opcode, 1432657161);
        }
    }

    void readHeader( ByteBuffer2 buffer, int type) {
        if(1 == type) {
            this.kind = DefinitionDecoder.charFromByte(buffer.readByte(649316398), (byte) 84);
        } else if(type == 3) {
            this.sizeX = buffer.readUnsignedShort(-1967463183) * -1928546059;
            this.sizeY = buffer.readUnsignedByte((byte) 107) * 3042059;
            this.sizeZ = buffer.readUnsignedByte((byte) 81) * -854625017;
        }

    }

    /**
     * Sorts all of ServerConfig.entries by the given keys, then resets the cursor and the current
     * slot. With an empty array the range is 0 to -1.
     */
    public static void resetInterfaceState( int sortKey, boolean sortFlag, int secondKey, boolean secondFlag, int guard) {
        try {
            FrameState.quickSort(0, ServerConfig.entries.length - 1, sortKey, sortFlag, secondKey, secondFlag, 1020754679);
            // Reset after the sort, since entries may have moved and an old cursor or slot could
            // refer to a different entry.
            ServerConfig.cursor = 0;
            ServerConfig.currentSlot = null;
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wp.x(" + ')');
        }
    }



}
