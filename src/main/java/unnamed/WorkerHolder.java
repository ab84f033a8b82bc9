/*
 * Decodes a small record from an opcode stream: a char code, an int level, a label and a visible
 * flag that starts true. Each read loop takes unsigned-byte opcodes until a 0 and hands the rest
 * to readField, while readCompactFields, readFieldsAlt, readFieldsLegacy and readFieldsV2 decode
 * one opcode the same way without the wrapping. isSymbol and isTypeS test the code for 's'. Static
 * helpers build a buffer of four random session keys, test a type number against a fixed set, and
 * put the active component's scrollX on a script's int stack.
 */
package unnamed;

import java.security.SecureRandom;

public class WorkerHolder {

    /**
     * Starts as the zero char, so isSymbol and isTypeS return false until opcode 1 sets it.
     */
    char code;
    /**
     * Set true by the constructor; opcode 4 clears it and nothing here sets it back.
     */
    public boolean visible;
    public String label;
    /**
     * Stored as the read int times a fixed constant.
     */
    public int level;
    public static SharedState sharedState;

    /** The loading-screen worker; ThreadHolder.thread runs it. */
    static Decompressor worker;

    /**
     * For example the bytes 4, 0 clear visible and stop after the 0.
     */
    void readAllEntries( ByteBuffer2 data) {
        while(true) {
            int opcode = data.readUnsignedByte((byte) 103);
            if(0 == opcode) {
                return;
            }

            this.readField(data, opcode, (byte) -42);
        }
    }

    /**
     * Opcode 1 reads a byte as a char, 2 an int, 4 has no payload and clears visible, 5 a string;
     * any other opcode reads nothing, so a payload after it would be read as the next opcode.
     */
    void readCompactFields( ByteBuffer2 buf, int opcode) {
        if(1 == opcode) {
            this.code = DefinitionDecoder.charFromByte(buf.readByte(1215577875), (byte) 78);
        } else if(opcode == 2) {
            this.level = buf.readInt((short) 5890) * -470027631;
        } else if(4 == opcode) {
            this.visible = false;
        } else if(opcode == 5) {
            this.label = buf.readString(-1787568774);
        }
    }

    void readFieldsAlt( ByteBuffer2 buf, int opcode) {
        if(1 == opcode) {
            this.code = DefinitionDecoder.charFromByte(buf.readByte(1122832730), (byte) 41);
        } else if(opcode == 2) {
            this.level = buf.readInt((short) 5890) * -470027631;
        } else if(4 == opcode) {
            this.visible = false;
        } else if(opcode == 5) {
            this.label = buf.readString(-1787568774);
        }
    }

    void readField( ByteBuffer2 buf, int opcode, byte guard) {
        try {
            if(1 == opcode) {
                if(guard >= 14) {
                    do {
                    } while(true);
                }

                this.code = DefinitionDecoder.charFromByte(buf.readByte(-853631525), (byte) 87);
            } else if(opcode == 2) {
                if(guard >= 14) {
                    do {
                    } while(true);
                }

                this.level = buf.readInt((short) 5890) * -470027631;
            } else if(4 == opcode) {
                if(guard >= 14) {
                    return;
                }

                this.visible = false;
            } else if(opcode == 5) {
                if(guard >= 14) {
                    do {
                    } while(true);
                }

                this.label = buf.readString(-1787568774);
            }
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wq.k(" + ')');
        }
    }

    void readUntilEnd( ByteBuffer2 buf, int guard) {
        try {
            while(true) {
                int opcode = buf.readUnsignedByte((byte) 11);
                if(0 == opcode) {
                    if(guard == -1307651949) {
                        do {
                        } while(true);
                    }

                    return;
                }

                this.readField(buf, opcode, (byte) -28);
            }
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wq.n(" + ')');
        }
    }

    void readFieldsLegacy( ByteBuffer2 buf, int opcode) {
        if(1 == opcode) {
            this.code = DefinitionDecoder.charFromByte(buf.readByte(301803022), (byte) 17);
        } else if(opcode == 2) {
            this.level = buf.readInt((short) 5890) * -470027631;
        } else if(4 == opcode) {
            this.visible = false;
        } else if(opcode == 5) {
            this.label = buf.readString(-1787568774);
        }
    }

    public boolean isSymbol(int guard) {
        try {
            if('s' == this.code && guard != 1307418361) {
                throw new IllegalStateException();
            }
            return 's' == this.code;
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wq.d(" + ')');
        }
    }

    void readFieldsV2( ByteBuffer2 buf, int opcode) {
        if(1 == opcode) {
            this.code = DefinitionDecoder.charFromByte(buf.readByte(-953882583), (byte) 70);
        } else if(opcode == 2) {
            this.level = buf.readInt((short) 5890) * -470027631;
        } else if(4 == opcode) {
            this.visible = false;
        } else if(opcode == 5) {
            this.label = buf.readString(-1787568774);
        }
    }

    WorkerHolder() {
        try {
            this.visible = true;
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wq.<init>(" + ')');
        }
    }

    public boolean isTypeS() {
        return 's' == this.code;
    }

    static ByteBuffer2 createSeededBuffer(short s) {
        try {
            // Capacity 518, of which this method fills one byte and four ints.
            ByteBuffer2 buffer = new ByteBuffer2(518);
            // Fresh session keys, written after the leading byte 10
            SecureRandom random = new SecureRandom();
            // A new array replaces any earlier LoginController.sessionKeys, and each key is drawn
            // from 0 to 99999998.
            LoginController.sessionKeys = new int[4];
            LoginController.sessionKeys[0] = random.nextInt(99999999);
            LoginController.sessionKeys[1] = random.nextInt(99999999);
            LoginController.sessionKeys[2] = random.nextInt(99999999);
            LoginController.sessionKeys[3] = random.nextInt(99999999);
            // The keys follow in array order, 0 to 3.
            buffer.writeByte(10, -1999581625);
            buffer.writeInt(LoginController.sessionKeys[0], 1276704611);
            buffer.writeInt(LoginController.sessionKeys[1], -916429818);
            buffer.writeInt(LoginController.sessionKeys[2], -46489476);
            buffer.writeInt(LoginController.sessionKeys[3], 189404335);
            return buffer;
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wq.q(" + ')');
        }
    }

    public static boolean isValidType(int type, byte guard) {
        try {
            // True exactly for 6, 5, 3, 18, 14, 8 and 17, tested in that order; any other type,
            // such as 7, reaches the type != 17 test and returns false.
            if(6 != type) {
                if(guard <= 0) {
                    do {
                    } while(true);
                }

                if(5 != type) {
                    if(guard <= 0) {
                        throw new IllegalStateException();
                    }

                    if(type != 3) {
                        if(guard <= 0) {
                            throw new IllegalStateException();
                        }

                        if(type != 18) {
                            if(guard <= 0) {
                                throw new IllegalStateException();
                            }

                            if(type != 14) {
                                if(guard <= 0) {
                                    throw new IllegalStateException();
                                }

                                if(8 != type) {
                                    if(guard <= 0) {
                                        do {
                                        } while(true);
                                    }

                                    if(type != 17) {
                                        return false;
                                    }

                                    if(guard <= 0) {
                                        throw new IllegalStateException();
                                    }
                                }
                            }
                        }
                    }
                }
            }

            return true;
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wq.dy(" + ')');
        }
    }

    static final void pushBitsize( ScriptState state, int guard) {
        try {
            // Uses secondaryRef when useSecondary is set, otherwise primaryRef, and writes its
            // entry's scrollX times a fixed constant into the int-stack slot derived from the
            // updated intStackSize.
            WidgetNode frame = (state.useSecondary?state.secondaryRef:state.primaryRef).entry;
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = frame.scrollX * 535236303;
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wq.pq(" + ')');
        }
    }

}
