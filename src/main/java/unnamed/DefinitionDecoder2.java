/*
 * Decodes a definition record from a ByteBuffer2 as a run of opcodes, each of which picks one of
 * four int fields to fill from the bytes that follow it. Every decode loop reads an opcode with
 * readSmallUnsigned, stops at opcode 0 and hands every other opcode to decodeField, so a record is
 * a series of opcode/value pairs closed by a zero. The setFieldByOpcode methods repeat
 * decodeField's opcode-to-field mapping without its argument checks or exception wrapping.
 * queueRequest is a separate static helper that builds a ResourceSource and passes it to
 * ControlMode.addNameEntry.
 */
package unnamed;

public class DefinitionDecoder2 {
    public int sizeY;
    public static boolean dirty;
    public int flags;
    public int sizeX;
    public int modelId;

    /**
     * A field that no opcode in the record sets keeps its default here: zero for modelId and
     * flags, and a fixed nonzero constant for each of the two sizes.
     */
    DefinitionDecoder2()
    {
        try {
            this.modelId = 0;
            this.flags = 0;
            this.sizeY = 198834176;
            this.sizeX = -1668409344;
        } catch (final RuntimeException runtimeexception) {
            // Any runtime failure is rethrown through ExceptionWrapper.wrapException together with
            // a text tag for this method, and the other wrapped methods follow the same pattern.
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("vl.<init>(").
                        append(')').toString());
        }
    }

    /**
     * Consumes opcodes until it reads a zero. The zero is also consumed, so the buffer is left
     * just past the record's terminator. The byte argument is not read.
     */
    void decodeAll(final ByteBuffer2 buf, final byte unused) {
        try {
            while (true) {
                final int opcode = buf.readSmallUnsigned((byte) 124);
                if (0 == opcode) {
                    break;
                }

                this.decodeField(buf, opcode, -1255708568);
            }
        } catch (final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("vl.n(").
                        append(')').toString());
        }
    }

    /**
     * Opcode 1 reads with readSmallUnsigned, opcodes 2 and 3 read with readUnsignedShort, and
     * opcode 4 reads with readSignedSmall. Any other nonzero opcode reads nothing, so the next
     * byte in the buffer is taken as the following opcode.
     */
    void decodeField(final ByteBuffer2 buf, final int opcode, final
                int unused) {
        try {
            if (opcode == 1) {
                // This throws only when the third argument equals 795223078, a value that none of
                // this class's loops pass. Opcode 3 has no such check.
                if (unused == 795223078) {
                    throw new IllegalStateException();
                }
                // The read value is stored multiplied by a fixed constant, with int overflow
                // wrapping, so modelId holds the product rather than the raw value. The other
                // three fields are stored the same way.
                modelId = buf.readSmallUnsigned((byte) 69) * 447978433;
            } else if (2 == opcode) {
                if (unused == 795223078) {
                    throw new IllegalStateException();
                }
                sizeX = buf.readUnsignedShort(-1967463183) * 1897107907;
            } else if (opcode == 3) {
                sizeY = buf.readUnsignedShort(-1967463183) * 379681599;
            } else if (4 == opcode) {
                if (unused == 795223078) {
                    throw new IllegalStateException();
                }
                flags = buf.readSignedSmall((byte) 127) * -597041539;
            }
        } catch (final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("vl.k(").
                        append(')').toString());
        }
    }

    /**
     * This is the same loop as decodeAll but without the exception wrapping. Only the third
     * argument passed to decodeField differs, and decodeBlock, decodeSection, decodeChunk and
     * decodeTail follow the same pattern.
     */
    void decodeEntries(final ByteBuffer2 buf) {
        while (true) {
            final int opcode = buf.readSmallUnsigned((byte) 108);
            if (0 == opcode) {
                break;
            }

            this.decodeField(buf, opcode, 1978982877);
        }
    }

    void decodeBlock(final ByteBuffer2 buf) {
        while (true) {
            final int opcode = buf.readSmallUnsigned((byte) 87);
            if (0 == opcode) {
                break;
            }

            this.decodeField(buf, opcode, -2065793017);
        }
    }

    void decodeSection(final ByteBuffer2 buf) {
        while (true) {
            final int opcode = buf.readSmallUnsigned((byte) 61);
            if (0 == opcode) {
                break;
            }

            this.decodeField(buf, opcode, -708300349);
        }
    }

    /**
     * Uses the same opcode-to-field mapping as decodeField, with no argument check and no
     * wrapping. An unknown opcode reads nothing and changes no field.
     */
    void setFieldByOpcode(final ByteBuffer2 buf, final int opcode) {
        if (opcode == 1) {
            modelId = buf.readSmallUnsigned((byte) 37) * 447978433;
        } else if (2 == opcode) {
            sizeX = buf.readUnsignedShort(-1967463183) * 1897107907;
        } else if (opcode == 3) {
            sizeY = buf.readUnsignedShort(-1967463183) * 379681599;
        } else if (4 == opcode) {
            flags = buf.readSignedSmall((byte) 55) * -597041539;
        }
    }

    void decodeChunk(final ByteBuffer2 buf) {
        while (true) {
            final int opcode = buf.readSmallUnsigned((byte) 119);
            if (0 == opcode) {
                break;
            }

            this.decodeField(buf, opcode, -10549491);
        }
    }

    /**
     * Identical in effect to setFieldByOpcode.
     */
    void setFieldByOpcodeAlt(final ByteBuffer2 buf, final int opcode) {
        if (opcode == 1) {
            modelId = buf.readSmallUnsigned((byte) 72) * 447978433;
        } else if (2 == opcode) {
            sizeX = buf.readUnsignedShort(-1967463183) * 1897107907;
        } else if (opcode == 3) {
            sizeY = buf.readUnsignedShort(-1967463183) * 379681599;
        } else if (4 == opcode) {
            flags = buf.readSignedSmall((byte) 56) * -597041539;
        }
    }

    /**
     * Identical in effect to setFieldByOpcode.
     */
    void setFieldByOpcodeCopy(final ByteBuffer2 buf, final int opcode) {
        if (opcode == 1) {
            modelId = buf.readSmallUnsigned((byte) 106) * 447978433;
        } else if (2 == opcode) {
            sizeX = buf.readUnsignedShort(-1967463183) * 1897107907;
        } else if (opcode == 3) {
            sizeY = buf.readUnsignedShort(-1967463183) * 379681599;
        } else if (4 == opcode) {
            flags = buf.readSignedSmall((byte) 75) * -597041539;
        }
    }

    void decodeTail(final ByteBuffer2 buf) {
        while (true) {
            final int opcode = buf.readSmallUnsigned((byte) 5);
            if (0 == opcode) {
                break;
            }

            this.decodeField(buf, opcode, 782260967);
        }
    }

    /**
     * Does nothing while GameFlags.open is set. Otherwise it builds a request only while the
     * scaled GameFlags.entryCount is below 512, so a request made at or above that limit is
     * dropped without an error.
     */
    static void queueRequest(final String prefix, final String suffix, final int channel,
                final int id, final int index,
                final long value, final int priority, final int retries, final boolean block,
                final boolean urgent, final long timeout, final boolean ordered, final int unused) {
        try {
            if (!GameFlags.open) {
                // Any call whose last argument is not 138495834 returns here without queuing
                // anything.
                if (unused != 138495834) {
                    return;
                }
                if (-1730061177 * GameFlags.entryCount < 512) {
                    final int actualChannel;
                    // A channel of -1 selects client.defaultChannel, scaled by a constant. Any
                    // other channel is used as given.
                    if (-1 != channel) {
                        if (unused != 138495834) {
                            while (true) {}
                        }
                        actualChannel = channel;
                    } else {
                        actualChannel = 1838104503 * client.defaultChannel;
                    }
                    // All twelve request values go into ResourceSource unchanged, except for the
                    // resolved channel.
                    final ResourceSource request = new ResourceSource(prefix, suffix, actualChannel, id, index, value, priority, retries, block, urgent, timeout, ordered);
                    ControlMode.addNameEntry(request, 1335133342);
                    return;
                }
                if (unused != 138495834) {
                    while (true) {}
                }
            }
        } catch (final RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("vl.h(").
                        append(')').toString());
        }
    }

}
