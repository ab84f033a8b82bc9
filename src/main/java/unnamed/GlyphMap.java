package unnamed;

/**
 * Character-to-value mapping table with two key sets, primary and secondary.
 * <p>
 * Both sets are stored as parallel {@code char[]} key and {@code int[]} value arrays
 * and are searched linearly.
 */
public class GlyphMap extends LinkedNode {

    public String label;

    public char[] primaryKeys;

    public int[] primaryValues;

    public char[] secondaryKeys;

    public int[] secondaryValues;

    GlyphMap() {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ajv.<init>(" + ')');
        }
    }

    /**
     * Sets the high bit (0x8000) on every secondary and primary value.
     */
    void markEntries(short check) {
        try {
            if (null != secondaryValues) {
                for (int i = 0; i < secondaryValues.length; ++i) {
                    secondaryValues[i] |= 0x8000;
                }
            }

            if (null != primaryValues) {
                for (int i = 0; i < primaryValues.length; ++i) {
                    if (check == 255) {
                        throw new IllegalStateException();
                    }

                    primaryValues[i] |= 0x8000;
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ajv.r(" + ')');
        }
    }

    /**
     * Reads entries until a zero type byte.
     */
    void readTerminated(ByteBuffer2 reader, byte check) {
        try {
            for (; ; ) {
                int type = reader.readUnsignedByte((byte) 7);
                if (type == 0) {
                    if (check == 2) {
                        throw new IllegalStateException();
                    }
                    break;
                } else {
                    this.readEntry(reader, type, (byte) -13);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ajv.n(" + ')');
        }
    }

    public int lookupSecondaryFast(char key) {
        if (null == this.secondaryValues) {
            return -1;
        } else {
            for (int i = 0; i < this.secondaryValues.length; ++i) {
                if (this.secondaryKeys[i] == key) {
                    return this.secondaryValues[i];
                }
            }

            return -1;
        }
    }

    public int lookupPrimary(char key) {
        if (null == this.primaryValues) {
            return -1;
        } else {
            for (int i = 0; i < this.primaryValues.length; ++i) {
                if (key == this.primaryKeys[i]) {
                    return this.primaryValues[i];
                }
            }

            return -1;
        }
    }

    public int findSecondary(char key) {
        if (null == this.secondaryValues) {
            return -1;
        } else {
            for (int i = 0; i < this.secondaryValues.length; ++i) {
                if (this.secondaryKeys[i] == key) {
                    return this.secondaryValues[i];
                }
            }

            return -1;
        }
    }

    static final void setSizeOnActive(ScriptState state, short check) {
        try {
            SceneRef scene;
            if (state.useSecondary) {
                if (check >= 3314) {
                    while (true) {
                    }
                }

                scene = state.secondaryRef;
            } else {
                scene = state.primaryRef;
            }

            TileKey.setSize(scene.entry, scene.table, state, 23809253);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ajv.cc(" + ')');
        }
    }

    /**
     * Reads a single entry of the given type: label (1), primary (2) or secondary (3).
     */
    void readEntryStrict(ByteBuffer2 reader, int type) {
        if (1 == type) {
            this.label = reader.readString(-1787568774);
        } else if (type == 2) {
            int count = reader.readUnsignedByte((byte) 50);
            this.primaryValues = new int[count];
            this.primaryKeys = new char[count];

            for (int i = 0; i < count; ++i) {
                this.primaryValues[i] = reader.readUnsignedShort(-1967463183);
                byte keyByte = reader.readByte(-1504192506);
                this.primaryKeys[i] = 0 == keyByte ? '\u0000' : DefinitionDecoder.charFromByte(keyByte, (byte) 59);
            }
        } else if (type == 3) {
            int count = reader.readUnsignedByte((byte) 78);
            this.secondaryValues = new int[count];
            this.secondaryKeys = new char[count];

            for (int i = 0; i < count; ++i) {
                this.secondaryValues[i] = reader.readUnsignedShort(-1967463183);
                byte keyByte = reader.readByte(-1898847237);
                this.secondaryKeys[i] = 0 == keyByte ? '\u0000' : DefinitionDecoder.charFromByte(keyByte, (byte) 7);
            }
        }
    }

    public int lookupSecondary(char key, byte check) {
        try {
            if (null == this.secondaryValues) {
                if (check != 127) {
                    while (true) {
                    }
                }

                return -1;
            } else {
                for (int i = 0; i < this.secondaryValues.length; ++i) {
                    if (check != 127) {
                        throw new IllegalStateException();
                    }

                    if (this.secondaryKeys[i] == key) {
                        if (check != 127) {
                            while (true) {
                            }
                        }

                        return this.secondaryValues[i];
                    }
                }

                return -1;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ajv.b(" + ')');
        }
    }

    /**
     * Reads entries until a zero type byte.
     */
    void readEntries(ByteBuffer2 reader) {
        for (; ; ) {
            int type = reader.readUnsignedByte((byte) 118);
            if (type == 0) {
                return;
            }

            this.readEntry(reader, type, (byte) -103);
        }
    }

    /**
     * Reads a single lookup entry from the stream based on the entry type.
     * Handles label (1), primary (2), and secondary (3) entry types.
     * <p>
     * A zero key byte maps to '\0'.
     */
    void readEntry(ByteBuffer2 reader, int type, byte check) {
        try {
            if (1 == type) {
                this.label = reader.readString(-1787568774);
            } else if (type == 2) {
                if (check >= 1) {
                    return;
                }

                int count = reader.readUnsignedByte((byte) 4);
                this.primaryValues = new int[count];
                this.primaryKeys = new char[count];

                for (int i = 0; i < count; ++i) {
                    if (check >= 1) {
                        throw new IllegalStateException();
                    }

                    this.primaryValues[i] = reader.readUnsignedShort(-1967463183);
                    byte keyByte = reader.readByte(1484225664);
                    this.primaryKeys[i] = 0 == keyByte ? '\u0000' : DefinitionDecoder.charFromByte(keyByte, (byte) 122);
                }
            } else if (type == 3) {
                if (check >= 1) {
                    throw new IllegalStateException();
                }

                int count = reader.readUnsignedByte((byte) 103);
                this.secondaryValues = new int[count];
                this.secondaryKeys = new char[count];

                for (int i = 0; i < count; ++i) {
                    if (check >= 1) {
                        while (true) {
                        }
                    }

                    this.secondaryValues[i] = reader.readUnsignedShort(-1967463183);
                    byte keyByte = reader.readByte(1483335888);
                    this.secondaryKeys[i] = 0 == keyByte ? '\u0000' : DefinitionDecoder.charFromByte(keyByte, (byte) 81);
                }
            } else if (type == 4 && check >= 1) {
                throw new IllegalStateException();
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ajv.k(" + ')');
        }
    }

    /**
     * Reads records until a zero type byte is encountered.
     * Each record is processed by {@link #readEntry}.
     */
    void readRecords(ByteBuffer2 reader) {
        for (; ; ) {
            int type = reader.readUnsignedByte((byte) 65);
            if (type == 0) {
                return;
            }

            this.readEntry(reader, type, (byte) -39);
        }
    }

    /**
     * Reads entries until a zero type byte.
     */
    void readEntriesAlt(ByteBuffer2 reader) {
        for (; ; ) {
            int type = reader.readUnsignedByte((byte) 115);
            if (type == 0) {
                return;
            }

            this.readEntry(reader, type, (byte) -66);
        }
    }

    void readEntriesBasic(ByteBuffer2 reader) {
        for (; ; ) {
            int type = reader.readUnsignedByte((byte) 25);
            if (type == 0) {
                return;
            }

            this.readEntry(reader, type, (byte) -109);
        }
    }

    public int findPrimary(char key, byte check) {
        try {
            if (null == this.primaryValues) {
                if (check >= 1) {
                    throw new IllegalStateException();
                }

                return -1;
            } else {
                for (int i = 0; i < this.primaryValues.length; ++i) {
                    if (check >= 1) {
                        throw new IllegalStateException();
                    }

                    if (key == this.primaryKeys[i]) {
                        if (check >= 1) {
                            throw new IllegalStateException();
                        }

                        return this.primaryValues[i];
                    }
                }

                return -1;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ajv.d(" + ')');
        }
    }

    /**
     * Reads a single entry of the given type: label (1), primary (2) or secondary (3).
     */
    void readEntryPadded(ByteBuffer2 reader, int type) {
        if (1 == type) {
            this.label = reader.readString(-1787568774);
        } else if (type == 2) {
            int count = reader.readUnsignedByte((byte) 75);
            this.primaryValues = new int[count];
            this.primaryKeys = new char[count];

            for (int i = 0; i < count; ++i) {
                this.primaryValues[i] = reader.readUnsignedShort(-1967463183);
                byte keyByte = reader.readByte(-1014900555);
                this.primaryKeys[i] = 0 == keyByte ? '\u0000' : DefinitionDecoder.charFromByte(keyByte, (byte) 35);
            }
        } else if (type == 3) {
            int count = reader.readUnsignedByte((byte) 87);
            this.secondaryValues = new int[count];
            this.secondaryKeys = new char[count];

            for (int i = 0; i < count; ++i) {
                this.secondaryValues[i] = reader.readUnsignedShort(-1967463183);
                byte keyByte = reader.readByte(-187249626);
                this.secondaryKeys[i] = 0 == keyByte ? '\u0000' : DefinitionDecoder.charFromByte(keyByte, (byte) 59);
            }
        }
    }

    void readEntryCompact(ByteBuffer2 reader, int type) {
        if (1 == type) {
            this.label = reader.readString(-1787568774);
        } else if (type == 2) {
            int count = reader.readUnsignedByte((byte) 90);
            this.primaryValues = new int[count];
            this.primaryKeys = new char[count];

            for (int i = 0; i < count; ++i) {
                this.primaryValues[i] = reader.readUnsignedShort(-1967463183);
                byte keyByte = reader.readByte(-62741613);
                this.primaryKeys[i] = 0 == keyByte ? '\u0000' : DefinitionDecoder.charFromByte(keyByte, (byte) 67);
            }
        } else if (type == 3) {
            int count = reader.readUnsignedByte((byte) 105);
            this.secondaryValues = new int[count];
            this.secondaryKeys = new char[count];

            for (int i = 0; i < count; ++i) {
                this.secondaryValues[i] = reader.readUnsignedShort(-1967463183);
                byte keyByte = reader.readByte(517705295);
                this.secondaryKeys[i] = 0 == keyByte ? '\u0000' : DefinitionDecoder.charFromByte(keyByte, (byte) 118);
            }
        }
    }

    void readEntryBasic(ByteBuffer2 reader, int type) {
        if (1 == type) {
            this.label = reader.readString(-1787568774);
        } else if (type == 2) {
            int count = reader.readUnsignedByte((byte) 93);
            this.primaryValues = new int[count];
            this.primaryKeys = new char[count];

            for (int i = 0; i < count; ++i) {
                this.primaryValues[i] = reader.readUnsignedShort(-1967463183);
                byte keyByte = reader.readByte(762767464);
                this.primaryKeys[i] = 0 == keyByte ? '\u0000' : DefinitionDecoder.charFromByte(keyByte, (byte) 29);
            }
        } else if (type == 3) {
            int count = reader.readUnsignedByte((byte) 69);
            this.secondaryValues = new int[count];
            this.secondaryKeys = new char[count];

            for (int i = 0; i < count; ++i) {
                this.secondaryValues[i] = reader.readUnsignedShort(-1967463183);
                byte keyByte = reader.readByte(1504761632);
                this.secondaryKeys[i] = 0 == keyByte ? '\u0000' : DefinitionDecoder.charFromByte(keyByte, (byte) 48);
            }
        }
    }

    /**
     * Sets the high bit (0x8000) on every secondary and primary value.
     */
    void markAll() {
        if (null != this.secondaryValues) {
            for (int i = 0; i < this.secondaryValues.length; ++i) {
                this.secondaryValues[i] |= 0x8000;
            }
        }

        if (null != this.primaryValues) {
            for (int i = 0; i < this.primaryValues.length; ++i) {
                this.primaryValues[i] |= 0x8000;
            }
        }

    }

    /**
     * The value of a character, as the two script ops that look one up by table id call it
     * (ShapeTable.lookupCharWidth, ScriptOp2.pushGlyphWidth). guess: those calls carry the guards of
     * two lookups, -94 that of findPrimary (ajv.d) and 127 that of lookupSecondary (ajv.b), so each
     * is sent to the lookup whose guard it passes.
     */
    public int charWidth(char key, byte check) {
        return check == 127 ? this.lookupSecondary(key, check) : this.findPrimary(key, check);
    }
}
