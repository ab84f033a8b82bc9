/*
 * Decodes one definition from an opcode-tagged byte stream and builds renderable models from it. A
 * read loop takes opcode bytes until a 0 and passes each one to a per-opcode decoder that fills
 * fields. A finishing step then replaces a null requiredModelIds with an empty array and resolves
 * an unset lightingMode from the loader's mode. When transformIds is set, the model builders and
 * several lookups first turn a varbit or varp value into another definition from the shared loader
 * and defer to it. Otherwise the builders check part readiness in the loader's fallback store,
 * merge, recolor, retexture and tint the parts, cache the base model in one of the loader's two
 * caches and pose only a copy; static helpers at the end work on the script int stack, the client
 * contact list, a holder's byte-array slots and a keyed node cache.
 */
package unnamed;

import java.util.Arrays;

/**
 * Most int fields are written as the decoded value times one constant and read back as a product
 * with another constant. The constructor and the 65535 resets assign constants that match these.
 * Any new reader or writer of such a field should reuse the constants the existing code uses for
 * that field, because checks such as the -1 and 128 comparisons are made on those products.
 */
public class ActionDef {

    public int tileOffsetX;
    /**
     * Shared by every instance and indexed by faceTypes[slot] & 0xff during recoloring, so its 256
     * entries cover every byte value; a face type of -1 reads entry 255.
     */
    public static short[] paletteTable = new short[256];
    /**
     * The owning loader. It supplies the fallback store used for part readiness and loading,
     * secondaryCache for full models and tertiaryCache for secondary models. It also holds the
     * version passed to createModel, the active and mode flags read while decoding, and the
     * definitions looked up by transform id.
     */
    DefinitionLoader2 loader;
    public int id;
    public String name;
    public WalkStep shapeKind;
    public int elevation;
    /**
     * Opcode 42 signed bytes. For each recolor slot they cover, a paletteTable entry replaces the
     * target colour that would otherwise come from the opcode 40 data or the override.
     */
    byte[] faceTypes;
    /**
     * Opcode 121 offsets indexed by part position. A non-null entry holds x, y and z, and the full
     * builders translate that part by it right after loading.
     */
    int[][] animFrameMap;
    /**
     * Opcode 127. Its product with -1556482563 is the animation id the full builders fall back on,
     * and -1 there means no animation.
     */
    public int rotationUnits;
    /**
     * Opcode 40 pairs: vertexColorsA[i] is the first argument of model.recolor and
     * vertexColorsB[i] its default second argument. Both arrays are created with one shared
     * length.
     */
    short[] vertexColorsA;
    public short[] vertexColorsB;
    public boolean jitters;
    /**
     * Opcode 41 pairs, used the same way for model.retexture; the override's retextures can stand
     * in for vertexHueB.
     */
    short[] vertexHueA;
    public short[] vertexHueB;
    /**
     * Opcode 44 and 45 tables built from a bit mask: entry i is -1 when bit i is clear, otherwise
     * it is the number of set bits below i.
     */
    public byte[] vertexGroupsA;
    public byte[] vertexGroupsB;
    public int minimapLevel;
    byte shadowX;
    byte shadowZ;
    /**
     * Opcode 60 part ids, used only by the secondary builders; the full builders and the readiness
     * checks use requiredModelIds instead.
     */
    public int[] modelIds;
    public String[] actionNames;
    public int ambientFactor;
    public byte selectionFlags;
    public boolean renderFlag;
    public int contrast;
    /**
     * Opcode 97, compared against 128 in the full builders. Any other value adds flag bits and a
     * final scale call, where it supplies the first and third scale arguments.
     */
    int scaleX;
    byte shadowY;
    public int scaleY;
    public boolean hasAlphaLayer;
    public boolean castsShadow;
    /**
     * Opcodes 100 and 101 signed bytes, added to the 64 and 850 base arguments that the full
     * builders pass to createModel; the secondary builders pass fixed values instead.
     */
    int translateX;
    int translateY_;
    public int lightAmbient;
    public int anchorHeight;
    int scaleZ;
    public boolean visibleOnMinimap;
    /**
     * Opcode 106 and 118 selectors. When the varbit is set it decides the transform state, and the
     * varp is then not consulted.
     */
    int varbitId;
    int varpId;
    static final int DEFAULT_SIZE = 6;
    public boolean smoothWalk;
    /**
     * Opcode 106 and 118 table of count + 2 entries. Indices 0 to count are chosen by state, the
     * last index is the fallback for any other state, and -1 in any entry means no definition.
     */
    public int[] transformIds;
    public short originX;
    public short originZ;
    public byte lightOffsetA;
    public byte lightOffsetB;
    /**
     * Opcode 1 part ids, used by the full builders and by every readiness check; the finishing
     * step turns null into an empty array.
     */
    public int[] requiredModelIds;
    public static final int MODE_PRIMARY = 1;
    public static final int MODE_SECONDARY = 2;
    public int recolorSlotA;
    public int widthMultiplier;
    public int recolorSlotB;
    public boolean visible;
    public int priorityBias;
    public int cullFlags;
    /**
     * Six entries created on the first opcode 170 to 175 and prefilled with -1, so slots never
     * written and slots written as 65535 both read as -1.
     */
    int[] slotOverrides;
    public boolean forceFlat;
    /**
     * Opcode 249 params keyed by readMedium values. Int entries are IntNode and string entries are
     * CacheNode, so each typed getter only works on keys that were stored with the matching type.
     */
    NodeTable stringTable;
    public int heightOffset;
    public int recolorSlotC;
    public int lightIntensity;
    public int[] paramValues;
    /**
     * Starts at -1, meaning unset. Opcodes 158 and 159 set 1 or 0 explicitly, and the finishing
     * step resolves any remaining -1 from the loader's mode.
     */
    public byte lightingMode;
    public int wallOffset;
    public int recolorSlotD;
    /**
     * Opcode 155, together with shadowX, shadowY and shadowZ. A non-zero strength adds 0x80000 to
     * the build flags and tints every built model, with the strength passed as 0 to 255.
     */
    byte shadowStrength;
    public boolean hasAnimatedBounds;
    public int lightSpecular;
    public static int textCycle;

    /**
     * Reports whether every requiredModelIds entry is ready in the loader's fallback store. A null
     * array counts as ready, the loop keeps querying after a miss instead of stopping, and guard
     * is not read.
     */
    public final boolean allSubModelsChecked(int guard) {
        if (this.requiredModelIds == null) {
            return true;
        }
        boolean allLoaded = true;
        int[] ids = this.requiredModelIds;
        for (int index = 0; index < ids.length; index++) {
            int modelId = ids[index];
            if (!this.loader.fallback.isFileReady(modelId, 0, (byte) 3)) {
                allLoaded = false;
            }
        }
        return allLoaded;
    }

    /**
     * Decode loop that reads opcode bytes until a 0 and hands each one to readOpcode. Reaching the
     * 0 with a guard other than -144599295 throws IllegalStateException. Any RuntimeException
     * raised while decoding is rethrown through ExceptionWrapper.wrap with a fixed tag string.
     */
    void readAllOpcodes(ByteBuffer2 buffer, int guard) {
        try {
            while (true) {
                // Each opcode is one unsigned byte, so opcodes range from 0 to 255, and a 0 always
                // ends the definition.
                int opcode = buffer.readUnsignedByte((byte) 125);
                if (0 == opcode) {
                    if (guard != -144599295) {
                        throw new IllegalStateException();
                    }
                    return;
                }
                // Passes the exact value that readOpcode compares its guard with, so none of
                // readOpcode's guard branches fire on this path.
                this.readOpcode(buffer, opcode, -1803142971);
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("wi.n(").append(')').toString());
        }
    }

    /**
     * Decodes one opcode's payload into fields, reading exactly the bytes that opcode owns so the
     * next byte the loop reads is the next opcode. An opcode with no branch reads nothing, so any
     * payload it carried would be taken as further opcodes; a new opcode needs a branch that
     * consumes all of its bytes. Every guard comparison expects -1803142971, the value both loops
     * in this class pass. A repeated opcode overwrites earlier values, except that slotOverrides
     * and stringTable keep what earlier opcodes stored.
     */
    void readOpcode(ByteBuffer2 buffer, int opcode, int guard) {
        try {
            if (1 == opcode) {
                // Opcode 1: a count byte, then that many ids read through readSmartInt. A count of
                // 0 gives an empty array, the same result the finishing step gives for a missing
                // one.
                int count = buffer.readUnsignedByte((byte) 111);
                this.requiredModelIds = new int[count];
                for (int index = 0; index < count; index++) {
                    if (guard != -1803142971) {
                        return;
                    }
                    this.requiredModelIds[index] = buffer.readSmartInt(-601412806);
                }
            } else if (2 == opcode) {
                if (guard != -1803142971) {
                    throw new IllegalStateException();
                }
                this.name = buffer.readString(-1787568774);
            } else if (12 == opcode) {
                this.widthMultiplier = buffer.readUnsignedByte((byte) 57) * -1469302363;
            } else if (opcode >= 30 && opcode < 35) {
                if (guard != -1803142971) {
                    while (true) {}
                }
                // Opcodes 30 to 34 fill actionNames slots 0 to 4. The constructor does not
                // allocate actionNames, so it has to exist before such an opcode is decoded.
                this.actionNames[opcode - 30] = buffer.readString(-1787568774);
            } else if (opcode == 40) {
                if (guard != -1803142971) {
                    while (true) {}
                }
                // Opcode 40: a count byte, then count pairs of unsigned shorts, one for each
                // array, interleaved in the stream.
                int count = buffer.readUnsignedByte((byte) 109);
                this.vertexColorsA = new short[count];
                this.vertexColorsB = new short[count];
                for (int index = 0; index < count; index++) {
                    if (guard != -1803142971) {
                        while (true) {}
                    }
                    // The cast to short keeps the low 16 bits, so 65535 is stored as -1 and 40000
                    // as -25536.
                    this.vertexColorsA[index] = (short) buffer.readUnsignedShort(-1967463183);
                    this.vertexColorsB[index] = (short) buffer.readUnsignedShort(-1967463183);
                }
            } else if (41 == opcode) {
                // Opcode 41 uses the same layout as opcode 40, here for the retexture pairs.
                int count = buffer.readUnsignedByte((byte) 56);
                this.vertexHueA = new short[count];
                this.vertexHueB = new short[count];
                for (int index = 0; index < count; index++) {
                    if (guard != -1803142971) {
                        throw new IllegalStateException();
                    }
                    this.vertexHueA[index] = (short) buffer.readUnsignedShort(-1967463183);
                    this.vertexHueB[index] = (short) buffer.readUnsignedShort(-1967463183);
                }
            } else if (42 == opcode) {
                if (guard != -1803142971) {
                    while (true) {}
                }
                // Opcode 42: a count byte, then that many signed bytes. The count may differ from
                // the recolor count; recolor slots beyond it keep their ordinary targets.
                int count = buffer.readUnsignedByte((byte) 77);
                this.faceTypes = new byte[count];
                for (int index = 0; index < count; index++) {
                    if (guard != -1803142971) {
                        return;
                    }
                    this.faceTypes[index] = buffer.readByte(658908366);
                }
            } else if (opcode == 44) {
                if (guard != -1803142971) {
                    while (true) {}
                }
                // Opcode 44: the table length is the bit length of the mask. For mask 11, binary
                // 1011, the length is 4 and the table becomes 0, 1, -1, 2. Mask 0 gives an empty
                // table.
                int mask = buffer.readUnsignedShort(-1967463183);
                int size = 0;
                // Each shift drops one bit, so the loop runs once for every bit up to and
                // including the highest set one.
                for (int bits = mask; bits > 0; bits >>= 1) {
                    if (guard != -1803142971) {
                        while (true) {}
                    }
                    size++;
                }
                this.vertexGroupsA = new byte[size];
                byte next = 0;
                for (int index = 0; index < size; index++) {
                    if (guard != -1803142971) {
                        return;
                    }
                    // Set bits are numbered 0, 1, 2 and so on in ascending bit order, while clear
                    // bits get -1. The test stays positive because the mask is at most 65535 and
                    // the index stays below 16.
                    if ((mask & 1 << index) > 0) {
                        if (guard != -1803142971) {
                            throw new IllegalStateException();
                        }
                        this.vertexGroupsA[index] = next;
                        next++;
                    } else {
                        this.vertexGroupsA[index] = -1;
                    }
                }
            } else if (opcode == 45) {
                if (guard != -1803142971) {
                    throw new IllegalStateException();
                }
                // Opcode 45 builds vertexGroupsB from its own mask, exactly as opcode 44 builds
                // vertexGroupsA.
                int mask = buffer.readUnsignedShort(-1967463183);
                int size = 0;
                for (int bits = mask; bits > 0; bits >>= 1) {
                    size++;
                }
                this.vertexGroupsB = new byte[size];
                byte next = 0;
                for (int index = 0; index < size; index++) {
                    if (guard != -1803142971) {
                        throw new IllegalStateException();
                    }
                    if ((mask & 1 << index) > 0) {
                        if (guard != -1803142971) {
                            while (true) {}
                        }
                        this.vertexGroupsB[index] = next;
                        next++;
                    } else {
                        this.vertexGroupsB[index] = -1;
                    }
                }
            } else if (60 == opcode) {
                // Opcode 60: the secondary part ids, read with the same count byte and
                // readSmartInt layout as opcode 1.
                int count = buffer.readUnsignedByte((byte) 80);
                this.modelIds = new int[count];
                for (int index = 0; index < count; index++) {
                    if (guard != -1803142971) {
                        return;
                    }
                    this.modelIds[index] = buffer.readSmartInt(-601412806);
                }
            } else if (opcode == 93) {
                // Opcode 93 has no payload. The flag-only opcodes 99, 107, 109, 111, 141, 143,
                // 158, 159, 162 and 169 work the same way and read nothing.
                this.visibleOnMinimap = false;
            } else if (95 == opcode) {
                if (guard != -1803142971) {
                    return;
                }
                // Opcodes 95, 97, 98, 102 and 103 each read one unsigned short into a single
                // field, stored as a product with that field's constant.
                this.contrast = buffer.readUnsignedShort(-1967463183) * -168577511;
            } else if (opcode == 97) {
                if (guard != -1803142971) {
                    while (true) {}
                }
                this.scaleX = buffer.readUnsignedShort(-1967463183) * -283680055;
            } else if (opcode == 98) {
                if (guard != -1803142971) {
                    throw new IllegalStateException();
                }
                this.scaleZ = buffer.readUnsignedShort(-1967463183) * 1226202665;
            } else if (opcode == 99) {
                if (guard != -1803142971) {
                    throw new IllegalStateException();
                }
                this.renderFlag = true;
            } else if (opcode == 100) {
                if (guard != -1803142971) {
                    throw new IllegalStateException();
                }
                // Opcodes 100 and 101 read signed bytes, so these offsets range from -128 to 127
                // before their multiplier is applied.
                this.translateX = buffer.readByte(1912346396) * -1921734673;
            } else if (opcode == 101) {
                if (guard != -1803142971) {
                    throw new IllegalStateException();
                }
                this.translateY_ = buffer.readByte(473519582) * -874514509;
            } else if (102 == opcode) {
                if (guard != -1803142971) {
                    throw new IllegalStateException();
                }
                this.ambientFactor = buffer.readUnsignedShort(-1967463183) * -1883741271;
            } else if (opcode == 103) {
                if (guard != -1803142971) {
                    while (true) {}
                }
                this.scaleY = buffer.readUnsignedShort(-1967463183) * 938567401;
            } else {
                // Opcodes 106 and 118 skip this whole block and continue at the transform decoding
                // after it; opcode 118 reads one extra short there.
                if (opcode != 106) {
                    if (guard != -1803142971) {
                        return;
                    }
                    if (opcode != 118) {
                        if (107 == opcode) {
                            // From here on, each matched opcode returns right after its own reads,
                            // so the later tests are never reached for it.
                            this.castsShadow = false;
                            return;
                        }
                        if (opcode == 109) {
                            if (guard != -1803142971) {
                                throw new IllegalStateException();
                            }
                            this.smoothWalk = false;
                            return;
                        }
                        if (111 == opcode) {
                            this.jitters = false;
                            return;
                        }
                        if (opcode == 113) {
                            if (guard != -1803142971) {
                                return;
                            }
                            // Opcode 113: two unsigned shorts narrowed to short, so values above
                            // 32767 come out negative.
                            this.originX = (short) buffer.readUnsignedShort(-1967463183);
                            this.originZ = (short) buffer.readUnsignedShort(-1967463183);
                            return;
                        }
                        if (114 == opcode) {
                            if (guard != -1803142971) {
                                throw new IllegalStateException();
                            }
                            // Opcode 114: two signed bytes that replace the constructor defaults
                            // of -96 and -16.
                            this.lightOffsetA = buffer.readByte(-147199470);
                            this.lightOffsetB = buffer.readByte(1192770816);
                            return;
                        }
                        if (opcode == 119) {
                            this.selectionFlags = buffer.readByte(28637463);
                            return;
                        }
                        if (121 == opcode) {
                            if (guard != -1803142971) {
                                throw new IllegalStateException();
                            }
                            // Opcode 121 sizes the map from requiredModelIds, so opcode 1 must
                            // come earlier in the same stream. Each of the count entries starts
                            // with a part index below that length, followed by three signed
                            // offsets. Parts that are not named keep a null entry and are not
                            // translated.
                            this.animFrameMap = new int[this.requiredModelIds.length][];
                            int count = buffer.readUnsignedByte((byte) 94);
                            for (int index = 0; index < count; index++) {
                                int part = buffer.readUnsignedByte((byte) 49);
                                int[] offsets = this.animFrameMap[part] = new int[3];
                                offsets[0] = buffer.readByte(-1437911889);
                                offsets[1] = buffer.readByte(-367973206);
                                offsets[2] = buffer.readByte(-1138781631);
                            }
                            return;
                        }
                        if (opcode == 123) {
                            this.heightOffset = buffer.readUnsignedShort(-1967463183) * -105363373;
                            return;
                        }
                        if (125 == opcode) {
                            if (guard != -1803142971) {
                                return;
                            }
                            // Opcode 125: a signed byte resolved through ScriptOps8.findByKey
                            // against the Alignment encoders, with the result cast to WalkStep.
                            this.shapeKind = (WalkStep) ScriptOps8.findByKey(Alignment.getEncoders(708391465), buffer.readByte(-91622417));
                            return;
                        }
                        if (127 == opcode) {
                            if (guard != -1803142971) {
                                while (true) {}
                            }
                            this.rotationUnits = buffer.readUnsignedShort(-1967463183) * 93163349;
                            return;
                        }
                        if (128 == opcode) {
                            if (guard != -1803142971) {
                                while (true) {}
                            }
                            // Opcode 128: the byte is resolved and the result is dropped, but the
                            // byte still has to be read to keep the stream aligned.
                            ScriptOps8.findByKey(EntryCache.getTypes((byte) 0), buffer.readUnsignedByte((byte) 25));
                            return;
                        }
                        if (opcode == 134) {
                            if (guard != -1803142971) {
                                throw new IllegalStateException();
                            }
                            // Opcode 134: four unsigned shorts for slots A, D, B and C in that
                            // order, then one unsigned byte. Each 65535 replaces the slot with the
                            // constant the constructor assigns, so an absent slot looks the same
                            // whether it was sent as 65535 or never sent.
                            this.recolorSlotA = buffer.readUnsignedShort(-1967463183) * -1317785531;
                            if (542859917 * this.recolorSlotA == 65535) {
                                if (guard != -1803142971) {
                                    throw new IllegalStateException();
                                }
                                this.recolorSlotA = 1317785531;
                            }
                            this.recolorSlotD = buffer.readUnsignedShort(-1967463183) * 188914823;
                            if (65535 == this.recolorSlotD * -1915000521) {
                                if (guard != -1803142971) {
                                    throw new IllegalStateException();
                                }
                                this.recolorSlotD = -188914823;
                            }
                            this.recolorSlotB = buffer.readUnsignedShort(-1967463183) * -374151161;
                            if (-875821641 * this.recolorSlotB == 65535) {
                                this.recolorSlotB = 374151161;
                            }
                            this.recolorSlotC = buffer.readUnsignedShort(-1967463183) * -1822542647;
                            if (65535 == -2011683463 * this.recolorSlotC) {
                                if (guard != -1803142971) {
                                    while (true) {}
                                }
                                this.recolorSlotC = 1822542647;
                            }
                            // The trailing byte of opcode 134 goes to tileOffsetX.
                            this.tileOffsetX = buffer.readUnsignedByte((byte) 74) * -1070631223;
                            return;
                        }
                        // Opcodes 135 and 136 leave this block and reach the shared tail below,
                        // which discards their payload.
                        if (opcode != 135) {
                            if (guard != -1803142971) {
                                return;
                            }
                            if (136 != opcode) {
                                if (opcode == 137) {
                                    if (guard != -1803142971) {
                                        while (true) {}
                                    }
                                    this.elevation = buffer.readUnsignedShort(-1967463183) * -412600795;
                                    return;
                                }
                                if (138 == opcode) {
                                    if (guard != -1803142971) {
                                        while (true) {}
                                    }
                                    // Opcode 138 uses readSmartInt, the same read that the model
                                    // ids use.
                                    this.anchorHeight = buffer.readSmartInt(-601412806) * -2057210959;
                                    return;
                                }
                                if (opcode == 140) {
                                    this.priorityBias = buffer.readUnsignedByte((byte) 28) * 2118851165;
                                    return;
                                }
                                if (141 == opcode) {
                                    if (guard != -1803142971) {
                                        while (true) {}
                                    }
                                    this.hasAnimatedBounds = true;
                                    return;
                                }
                                if (opcode == 142) {
                                    this.lightIntensity = buffer.readUnsignedShort(-1967463183) * 1256454435;
                                    return;
                                }
                                if (143 == opcode) {
                                    if (guard != -1803142971) {
                                        throw new IllegalStateException();
                                    }
                                    this.hasAlphaLayer = true;
                                    return;
                                }
                                // Opcodes 150 to 154 write actionNames slots 0 to 4, the same
                                // slots as opcodes 30 to 34. The string is always read, but while
                                // loader.active is false the slot is set to null.
                                if (opcode >= 150) {
                                    if (guard != -1803142971) {
                                        while (true) {}
                                    }
                                    if (opcode < 155) {
                                        if (guard != -1803142971) {
                                            return;
                                        }
                                        this.actionNames[opcode - 150] = buffer.readString(-1787568774);
                                        if (!this.loader.active) {
                                            if (guard != -1803142971) {
                                                while (true) {}
                                            }
                                            this.actionNames[opcode - 150] = null;
                                        }
                                        return;
                                    }
                                }
                                if (155 == opcode) {
                                    if (guard != -1803142971) {
                                        return;
                                    }
                                    // Opcode 155: four signed bytes; the strength byte is later
                                    // masked to 0 to 255 for the tint.
                                    this.shadowX = buffer.readByte(1999328956);
                                    this.shadowY = buffer.readByte(-1698829826);
                                    this.shadowZ = buffer.readByte(-2092360542);
                                    this.shadowStrength = buffer.readByte(1682800695);
                                    return;
                                }
                                if (158 == opcode) {
                                    if (guard != -1803142971) {
                                        return;
                                    }
                                    // Opcodes 158 and 159 set lightingMode to 1 or 0. The
                                    // finishing step keeps these values because it only resolves
                                    // -1.
                                    this.lightingMode = 1;
                                    return;
                                }
                                if (opcode == 159) {
                                    if (guard != -1803142971) {
                                        throw new IllegalStateException();
                                    }
                                    this.lightingMode = 0;
                                    return;
                                }
                                if (160 == opcode) {
                                    if (guard != -1803142971) {
                                        return;
                                    }
                                    // Opcode 160: a count byte, then count unsigned shorts kept as
                                    // plain ints without a multiplier.
                                    int count = buffer.readUnsignedByte((byte) 117);
                                    this.paramValues = new int[count];
                                    for (int index = 0; index < count; index++) {
                                        if (guard != -1803142971) {
                                            while (true) {}
                                        }
                                        this.paramValues[index] = buffer.readUnsignedShort(-1967463183);
                                    }
                                    return;
                                }
                                if (162 == opcode) {
                                    if (guard != -1803142971) {
                                        while (true) {}
                                    }
                                    this.forceFlat = true;
                                    return;
                                }
                                if (opcode == 163) {
                                    this.wallOffset = buffer.readUnsignedByte((byte) 75) * 1475076777;
                                    return;
                                }
                                if (164 == opcode) {
                                    if (guard != -1803142971) {
                                        return;
                                    }
                                    this.lightAmbient = buffer.readUnsignedShort(-1967463183) * -597742749;
                                    this.lightSpecular = buffer.readUnsignedShort(-1967463183) * -618923211;
                                    return;
                                }
                                if (opcode == 165) {
                                    if (guard != -1803142971) {
                                        throw new IllegalStateException();
                                    }
                                    this.minimapLevel = buffer.readUnsignedByte((byte) 126) * 947098811;
                                    return;
                                }
                                if (168 == opcode) {
                                    if (guard != -1803142971) {
                                        return;
                                    }
                                    this.cullFlags = buffer.readUnsignedByte((byte) 42) * -848420259;
                                    return;
                                }
                                if (169 == opcode) {
                                    if (guard != -1803142971) {
                                        throw new IllegalStateException();
                                    }
                                    this.visible = false;
                                    return;
                                }
                                // Opcodes 170 to 175 write slotOverrides[opcode - 170], so opcode
                                // 172 sets slot 2. The array is made on the first of these
                                // opcodes, and later ones add to it.
                                if (opcode >= 170) {
                                    if (guard != -1803142971) {
                                        throw new IllegalStateException();
                                    }
                                    if (opcode < 176) {
                                        if (guard != -1803142971) {
                                            throw new IllegalStateException();
                                        }
                                        if (this.slotOverrides == null) {
                                            if (guard != -1803142971) {
                                                while (true) {}
                                            }
                                            this.slotOverrides = new int[6];
                                            Arrays.fill(this.slotOverrides, -1);
                                        }
                                        int value = buffer.readUnsignedShort(-1967463183);
                                        // 65535 is stored as -1, the same value an untouched slot
                                        // holds.
                                        if (value == 65535) {
                                            if (guard != -1803142971) {
                                                return;
                                            }
                                            value = -1;
                                        }
                                        this.slotOverrides[opcode - 170] = value;
                                        return;
                                    }
                                }
                                if (opcode == 249) {
                                    if (guard != -1803142971) {
                                        throw new IllegalStateException();
                                    }
                                    // Opcode 249: a count byte, then count entries, each made of a
                                    // type flag byte, a key from readMedium, and either a string
                                    // or an int.
                                    int count = buffer.readUnsignedByte((byte) 76);
                                    if (null == this.stringTable) {
                                        // The table is created only once, sized from the first
                                        // block's count; later 249 blocks add entries to the same
                                        // table.
                                        int capacity = ArrayUtil.nextPowerOfTwo(count, -1963129094);
                                        this.stringTable = new NodeTable(capacity);
                                    }
                                    for (int index = 0; index < count; index++) {
                                        int stringFlag;
                                        // Only a flag byte of exactly 1 means a string entry; 0
                                        // and any other value mean an int entry.
                                        if (buffer.readUnsignedByte((byte) 112) == 1) {
                                            if (guard != -1803142971) {
                                                throw new IllegalStateException();
                                            }
                                            stringFlag = 1;
                                        } else {
                                            stringFlag = 0;
                                        }
                                        int isString = stringFlag;
                                        int key = buffer.readMedium((byte) 113);
                                        Node2 entry;
                                        if (isString != 0) {
                                            if (guard != -1803142971) {
                                                throw new IllegalStateException();
                                            }
                                            entry = new CacheNode(buffer.readString(-1787568774));
                                        } else {
                                            entry = new IntNode(buffer.readInt((short) 5890));
                                        }
                                        this.stringTable.put(entry, key);
                                    }
                                }
                                // An opcode that matched none of the tests above arrives here and
                                // returns without reading, leaving the buffer where it was.
                                return;
                            }
                        }
                        // Shared tail for opcodes 135 and 136: a byte and a short are read only to
                        // move the buffer past them.
                        buffer.readUnsignedByte((byte) 96);
                        buffer.readUnsignedShort(-1967463183);
                        return;
                    }
                    if (guard != -1803142971) {
                        throw new IllegalStateException();
                    }
                }
                // Transform block for opcodes 106 and 118: a varbit id, a varp id, an extra
                // default for 118, a count byte and count + 1 ids.
                this.varbitId = buffer.readUnsignedShort(-1967463183) * -1997193909;
                if (65535 == this.varbitId * -1935121309) {
                    if (guard != -1803142971) {
                        return;
                    }
                    // 65535 puts back the constant the constructor assigns, so the selector reads
                    // as if the opcode had never set it; the varp below is handled the same way.
                    this.varbitId = 1997193909;
                }
                this.varpId = buffer.readUnsignedShort(-1967463183) * 273555671;
                if (65535 == this.varpId * -1074736409) {
                    if (guard != -1803142971) {
                        while (true) {}
                    }
                    this.varpId = -273555671;
                }
                // opcode 118 carries an extra fallback transform stored in the last slot
                int defaultTransform = -1;
                if (118 == opcode) {
                    if (guard != -1803142971) {
                        return;
                    }
                    // 65535 means no default and becomes -1, the same value that opcode 106
                    // leaves.
                    defaultTransform = buffer.readUnsignedShort(-1967463183);
                    if (65535 == defaultTransform) {
                        if (guard != -1803142971) {
                            while (true) {}
                        }
                        defaultTransform = -1;
                    }
                }
                // The array has count + 2 entries: count + 1 come from the stream and the last
                // holds the default. With count 2 it has 4 entries; indices 0 to 2 are read and
                // index 3 takes the opcode 118 default, or -1 for opcode 106.
                int count = buffer.readUnsignedByte((byte) 80);
                this.transformIds = new int[2 + count];
                for (int index = 0; index <= count; index++) {
                    if (guard != -1803142971) {
                        throw new IllegalStateException();
                    }
                    this.transformIds[index] = buffer.readUnsignedShort(-1967463183);
                    if (this.transformIds[index] == 65535) {
                        // 65535 in any entry means no definition for that state and is stored as
                        // -1.
                        this.transformIds[index] = -1;
                    }
                }
                this.transformIds[count + 1] = defaultTransform;
            }
            return;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("wi.k(").append(')').toString());
        }
    }

    /**
     * Finishing step for a decoded definition. A null requiredModelIds becomes an empty array, so
     * the readiness checks and full builders can take its length. A lightingMode still at -1
     * becomes 1 when the loader's mode is Status.PRIMARY and 0 otherwise. postDecode and
     * finishDecode apply the same two rules.
     */
    void applyDefaults() {
        if (null == this.requiredModelIds) {
            this.requiredModelIds = new int[0];
        }
        if (-1 == this.lightingMode) {
            if (this.loader.mode == Status.PRIMARY) {
                this.lightingMode = 1;
            } else {
                this.lightingMode = 0;
            }
        }
    }

    /**
     * Hands off to renderInternal with the animation id taken from rotationUnits and
     * useDefaultAnim set to true, so the result always uses the definition's own default
     * animation. The guard byte is not read, and a RuntimeException is rethrown through
     * ExceptionWrapper.wrap.
     */
    public final ModelLoader renderModel(RenderContext context, int flags, ModelCache animLoader, IntStore vars, PathFinder primaryAnim, PathFinder secondaryAnim, PathFinder[] layerAnims, int[] partRotations, int baseRotation, ModelSnapshot override, byte guard) {
        try {
            // The byte -35 is below 4, the bound under which renderInternal's guard branches stay
            // untaken.
            return renderInternal(context, flags, animLoader, vars, primaryAnim, secondaryAnim, layerAnims, partRotations, baseRotation, override, -1556482563 * rotationUnits, true, (byte) -35);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("wi.b(").append(')').toString());
        }
    }

    /**
     * Builds the secondary model from modelIds or the override's ids and caches it in
     * tertiaryCache. Unlike the full builders, it applies no part offsets, part rotations or
     * scale, and an animation touches only a copy. It returns null when a transform resolves to
     * nothing, when no part ids exist, or while any part is not yet ready, so a caller can simply
     * try again later.
     */
    public final ModelLoader buildSecondaryModel(RenderContext context, int flags, IntStore vars, PathFinder anim, ModelSnapshot override) {
        // With transforms set, this definition's own parts are never used; the resolved definition
        // builds the model instead, through getSecondaryModel.
        if (transformIds != null) {
            ActionDef transformed = resolveTransform(vars, (byte) -69);
            if (null == transformed) {
                return null;
            }
            return transformed.getSecondaryModel(context, flags, vars, anim, override, -1803142971);
        }
        // Returns null when neither this definition nor the override gives part ids.
        if (null == modelIds && (override == null || null == override.modelIds)) {
            return null;
        }
        int requestedFlags = flags;
        // The animation's flags are merged in so the cached base already has whatever the animated
        // copy will need.
        if (null != anim) {
            requestedFlags |= anim.getFlags(913168670);
        }
        // The override's hash goes in at bit 24, so each override variant is cached apart from the
        // plain model.
        long cacheKey = this.id * 2025052281 | -1836112165 * context.contextId << 16;
        if (null != override) {
            cacheKey |= -4678624720213084659L * override.hash << 24;
        }
        ModelLoader model;
        // The loader's caches are shared, so every lookup and insert holds the cache's monitor.
        synchronized (this.loader.tertiaryCache) {
            model = (ModelLoader) this.loader.tertiaryCache.getValueAndTouch(cacheKey);
        }
        // A cached model is reused only when its flags contain every requested bit. For example, a
        // cached 0x7 serves a request for 0x3, while a cached 0x1 forces a rebuild.
        if (null == model || (model.getFlags() & requestedFlags) != requestedFlags) {
            if (model != null) {
                // Merging in the old model's flags lets the rebuilt entry serve earlier requests
                // too, so callers asking for different bits do not keep replacing each other's
                // entry.
                requestedFlags |= model.getFlags();
            }
            // Recolor, retexture and tint each add one bit here, for createModel only; the flags
            // stored on the model stay requestedFlags.
            int buildFlags = requestedFlags;
            if (null != this.vertexColorsA) {
                buildFlags |= 0x4000;
            }
            if (vertexHueA != null) {
                buildFlags |= 0x8000;
            }
            if (shadowStrength != 0) {
                buildFlags |= 0x80000;
            }
            // Override ids replace this definition's ids completely; parts are never mixed from
            // the two sources.
            int[] parts = override != null && null != override.modelIds ? override.modelIds : modelIds;
            int missing = 0;
            // Every part is checked before any part is loaded, so a partly available model is
            // never built or cached.
            synchronized (this.loader.fallback) {
                for (int index = 0; index < parts.length; index++) {
                    if (!this.loader.fallback.isFileReady(parts[index], 0, (byte) 3)) {
                        missing = 1;
                    }
                }
            }
            if (missing != 0) {
                return null;
            }
            ModelData2[] partData = new ModelData2[parts.length];
            int index;
            synchronized (this.loader.fallback) {
                for (int part = 0; part < parts.length; part++) {
                    // Loads run under the same fallback monitor that the readiness check held.
                    partData[part] = ModelData2.load(this.loader.fallback, parts[part], 0);
                }
                index = 0;
            }
            for (; index < parts.length; index++) {
                // Parts with a modelVersion below 13 get their vertices scaled by 2 before
                // merging; parts that failed to load stay null and are skipped.
                if (null != partData[index] && partData[index].modelVersion < 13) {
                    partData[index].scaleVertices(2);
                }
            }
            ModelData2 combined;
            // A single part is used as it is; several parts are merged with the ModelData2 array
            // constructor.
            if (1 == partData.length) {
                combined = partData[0];
            } else {
                combined = new ModelData2(partData, partData.length);
            }
            // The secondary builders always pass 64 and 768 here, where the full builders pass 64
            // plus the translateX product and 850 plus the translateY_ product.
            model = context.createModel(combined, buildFlags, this.loader.version * 1265177181, 64, 768);
            if (null != this.vertexColorsA) {
                short[] colors;
                // Targets come from the override when it has recolors, otherwise from
                // vertexColorsB; either array must be at least as long as vertexColorsA.
                if (null != override && override.recolors != null) {
                    colors = override.recolors;
                } else {
                    colors = vertexColorsB;
                }
                for (int slot = 0; slot < this.vertexColorsA.length; slot++) {
                    // Where faceTypes reaches this slot, its palette entry wins over both target
                    // sources; slots past its end fall back to the targets.
                    if (null != faceTypes && slot < faceTypes.length) {
                        model.recolor(this.vertexColorsA[slot], paletteTable[faceTypes[slot] & 0xff]);
                    } else {
                        model.recolor(this.vertexColorsA[slot], colors[slot]);
                    }
                }
            }
            if (vertexHueA != null) {
                short[] textures;
                // Override retextures stand in for vertexHueB in the same way and must also be at
                // least as long as vertexHueA.
                if (null != override && null != override.retextures) {
                    textures = override.retextures;
                } else {
                    textures = vertexHueB;
                }
                for (int slot = 0; slot < vertexHueA.length; slot++) {
                    model.retexture(vertexHueA[slot], textures[slot]);
                }
            }
            if (0 != shadowStrength) {
                // The strength byte is masked, so a stored -128 is passed as 128 and a stored -1
                // as 255.
                model.tint(shadowX, this.shadowY, shadowZ, shadowStrength & 0xff);
            }
            // Flags are set before caching so the next lookup can compare them with its own
            // request.
            model.setFlags(requestedFlags);
            synchronized (this.loader.tertiaryCache) {
                this.loader.tertiaryCache.putEntry(model, cacheKey);
            }
        }
        if (null != anim) {
            // The animation works on a copy taken with requestedFlags, which leaves the cached
            // model untouched for other callers.
            model = model.copy((byte) 1, requestedFlags, true);
            anim.apply(model, 0, 1568435807);
        }
        // Without an animation, the returned object is the cached instance itself, now carrying
        // the caller's flags.
        model.setFlags(flags);
        return model;
    }

    /**
     * The same secondary build as buildSecondaryModel, with guard checks that all expect
     * -1803142971. Every transform hand-off in the secondary builders lands here, so chained
     * transforms recurse until a definition without transformIds builds or a lookup yields null.
     * RuntimeExceptions are rethrown through ExceptionWrapper.wrap.
     */
    public final ModelLoader getSecondaryModel(RenderContext context, int flags, IntStore vars, PathFinder anim, ModelSnapshot override, int guard) {
        try {
            if (transformIds != null) {
                if (guard != -1803142971) {
                    throw new IllegalStateException();
                }
                ActionDef transformed = resolveTransform(vars, (byte) -3);
                if (null == transformed) {
                    if (guard != -1803142971) {
                        while (true) {}
                    }
                    return null;
                }
                // The guard passed on keeps the same value, so the resolved definition runs
                // through the same untaken checks.
                return transformed.getSecondaryModel(context, flags, vars, anim, override, -1803142971);
            }
            // With no part ids of its own, the definition needs an override that carries its own
            // ids; otherwise the result is null.
            if (null == modelIds) {
                if (override == null) {
                    return null;
                }
                if (guard != -1803142971) {
                    throw new IllegalStateException();
                }
                if (null == override.modelIds) {
                    if (guard != -1803142971) {
                        while (true) {}
                    }
                    return null;
                }
            }
            int requestedFlags = flags;
            if (null != anim) {
                requestedFlags |= anim.getFlags(913168670);
            }
            // The key layout matches the other builders. Equal keys in tertiaryCache and
            // secondaryCache never meet, because the two kinds of model use separate caches.
            long cacheKey = this.id * 2025052281 | -1836112165 * context.contextId << 16;
            if (null != override) {
                if (guard != -1803142971) {
                    throw new IllegalStateException();
                }
                cacheKey |= -4678624720213084659L * override.hash << 24;
            }
            ModelLoader model;
            synchronized (this.loader.tertiaryCache) {
                model = (ModelLoader) this.loader.tertiaryCache.getValueAndTouch(cacheKey);
            }
            // The labelled block is left early when the cached model already covers every
            // requested bit; otherwise the block rebuilds the model and replaces the entry.
            cached: {
                if (null != model) {
                    if (guard != -1803142971) {
                        while (true) {}
                    }
                    if ((model.getFlags() & requestedFlags) == requestedFlags) {
                        break cached;
                    }
                    if (guard != -1803142971) {
                        while (true) {}
                    }
                }
                if (model != null) {
                    if (guard != -1803142971) {
                        while (true) {}
                    }
                    requestedFlags |= model.getFlags();
                }
                int buildFlags = requestedFlags;
                if (null != this.vertexColorsA) {
                    if (guard != -1803142971) {
                        while (true) {}
                    }
                    buildFlags |= 0x4000;
                }
                if (vertexHueA != null) {
                    if (guard != -1803142971) {
                        while (true) {}
                    }
                    buildFlags |= 0x8000;
                }
                if (shadowStrength != 0) {
                    if (guard != -1803142971) {
                        throw new IllegalStateException();
                    }
                    buildFlags |= 0x80000;
                }
                int[] partIds;
                // The override's ids win when present. Otherwise modelIds is used, and the null
                // check above has already returned when it is missing, so parts is never null.
                if (override != null) {
                    if (guard != -1803142971) {
                        throw new IllegalStateException();
                    }
                    if (null != override.modelIds) {
                        if (guard != -1803142971) {
                            throw new IllegalStateException();
                        }
                        partIds = override.modelIds;
                    } else {
                        partIds = modelIds;
                    }
                } else {
                    partIds = modelIds;
                }
                int[] parts = partIds;
                // missing stays at 1 once any part is not ready, and the scan still visits the
                // rest.
                int missing = 0;
                synchronized (this.loader.fallback) {
                    for (int index = 0; index < parts.length; index++) {
                        if (guard != -1803142971) {
                            while (true) {}
                        }
                        if (!this.loader.fallback.isFileReady(parts[index], 0, (byte) 3)) {
                            if (guard != -1803142971) {
                                throw new IllegalStateException();
                            }
                            missing = 1;
                        }
                    }
                }
                if (missing != 0) {
                    if (guard != -1803142971) {
                        throw new IllegalStateException();
                    }
                    // Nothing is cached when a part is missing, so the next call checks again from
                    // the start.
                    return null;
                }
                ModelData2[] partData = new ModelData2[parts.length];
                int index;
                synchronized (this.loader.fallback) {
                    for (int part = 0; part < parts.length; part++) {
                        if (guard != -1803142971) {
                            throw new IllegalStateException();
                        }
                        partData[part] = ModelData2.load(this.loader.fallback, parts[part], 0);
                    }
                    index = 0;
                }
                for (; index < parts.length; index++) {
                    if (guard != -1803142971) {
                        throw new IllegalStateException();
                    }
                    if (null != partData[index]) {
                        if (guard != -1803142971) {
                            while (true) {}
                        }
                        // Older parts, those below version 13, are scaled by 2 before merging, the
                        // same as in the other builders.
                        if (partData[index].modelVersion < 13) {
                            partData[index].scaleVertices(2);
                        }
                    }
                }
                ModelData2 combined;
                if (1 == partData.length) {
                    if (guard != -1803142971) {
                        while (true) {}
                    }
                    combined = partData[0];
                } else {
                    combined = new ModelData2(partData, partData.length);
                }
                // The fixed 64 and 768 arguments match the other secondary builders.
                model = context.createModel(combined, buildFlags, this.loader.version * 1265177181, 64, 768);
                if (null != this.vertexColorsA) {
                    if (guard != -1803142971) {
                        throw new IllegalStateException();
                    }
                    short[] colors;
                    if (null != override) {
                        if (guard != -1803142971) {
                            throw new IllegalStateException();
                        }
                        if (override.recolors != null) {
                            colors = override.recolors;
                        } else {
                            colors = vertexColorsB;
                        }
                    } else {
                        colors = vertexColorsB;
                    }
                    for (int slot = 0; slot < this.vertexColorsA.length; slot++) {
                        // Palette colours from face types take priority over the override and
                        // default targets wherever faceTypes covers the slot.
                        if (null != faceTypes) {
                            if (guard != -1803142971) {
                                throw new IllegalStateException();
                            }
                            if (slot < faceTypes.length) {
                                if (guard != -1803142971) {
                                    throw new IllegalStateException();
                                }
                                model.recolor(this.vertexColorsA[slot], ActionDef.paletteTable[faceTypes[slot] & 0xff]);
                                continue;
                            }
                        }
                        model.recolor(this.vertexColorsA[slot], colors[slot]);
                    }
                }
                if (vertexHueA != null) {
                    if (guard != -1803142971) {
                        throw new IllegalStateException();
                    }
                    short[] textures;
                    if (null != override && null != override.retextures) {
                        if (guard != -1803142971) {
                            throw new IllegalStateException();
                        }
                        textures = override.retextures;
                    } else {
                        textures = vertexHueB;
                    }
                    for (int slot = 0; slot < vertexHueA.length; slot++) {
                        if (guard != -1803142971) {
                            while (true) {}
                        }
                        model.retexture(vertexHueA[slot], textures[slot]);
                    }
                }
                // The tint is applied only for a non-zero strength, matching the 0x80000 build bit
                // added above.
                if (0 != shadowStrength) {
                    if (guard != -1803142971) {
                        throw new IllegalStateException();
                    }
                    model.tint(shadowX, this.shadowY, shadowZ, shadowStrength & 0xff);
                }
                model.setFlags(requestedFlags);
                synchronized (this.loader.tertiaryCache) {
                    this.loader.tertiaryCache.putEntry(model, cacheKey);
                }
            }
            // Only a copy is animated; the cached entry keeps its unanimated form.
            if (null != anim) {
                if (guard != -1803142971) {
                    throw new IllegalStateException();
                }
                model = model.copy((byte) 1, requestedFlags, true);
                anim.apply(model, 0, 1413384504);
            }
            model.setFlags(flags);
            return model;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("wi.p(").append(')').toString());
        }
    }

    /**
     * Sets the defaults that any opcode can overwrite. Several fields receive constants that pair
     * with the multipliers used when they are read, and opcodes 106, 118 and 134 reassign the same
     * constants when they read 65535, so changing a default means changing those resets too.
     * lightingMode starts at -1 for the finishing step to resolve, and shapeKind starts as
     * WalkStep.SOUTH.
     */
    ActionDef() {
        try {
            name = "null";
            widthMultiplier = -1469302363;
            rotationUnits = -93163349;
            shadowStrength = 0;
            elevation = 412600795;
            visibleOnMinimap = true;
            contrast = 168577511;
            scaleX = -1951308672;
            scaleZ = -1959848832;
            renderFlag = false;
            hasAlphaLayer = false;
            hasAnimatedBounds = false;
            translateX = 0;
            translateY_ = 0;
            ambientFactor = 1883741271;
            anchorHeight = 2057210959;
            scaleY = -30614240;
            varbitId = 1997193909;
            varpId = -273555671;
            castsShadow = true;
            smoothWalk = true;
            jitters = true;
            originX = 0;
            originZ = 0;
            lightOffsetA = -96;
            lightOffsetB = -16;
            selectionFlags = 0;
            recolorSlotA = 1317785531;
            recolorSlotD = -188914823;
            recolorSlotB = 374151161;
            recolorSlotC = 1822542647;
            tileOffsetX = 0;
            cullFlags = 0;
            priorityBias = -858832221;
            heightOffset = 105363373;
            shapeKind = WalkStep.SOUTH;
            lightIntensity = -1256454435;
            lightingMode = -1;
            wallOffset = -1475076777;
            lightAmbient = 1596678912;
            lightSpecular = 469447936;
            minimapLevel = 0;
            visible = true;
            return;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("wi.<init>(").append(')').toString());
        }
    }

    /**
     * Looks up an int param in the opcode 249 table and returns defaultValue when there is no
     * table or no entry under key. The guard must be above 1. A key that holds a string entry
     * fails the IntNode cast, and that exception is rethrown through ExceptionWrapper.wrap.
     */
    public int getIntParam(int key, int defaultValue, byte guard) {
        try {
            if (null == stringTable) {
                if (guard <= 1) {
                    throw new IllegalStateException();
                }
                return defaultValue;
            }
            IntNode node = (IntNode) stringTable.get(key);
            if (null == node) {
                if (guard <= 1) {
                    while (true) {}
                }
                return defaultValue;
            }
            // The stored node value is multiplied by a constant before it is returned, as in the
            // other int param getters.
            return 1665661521 * node.value;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("wi.a(").append(')').toString());
        }
    }

    /**
     * String counterpart of getIntParam: it returns defaultValue when there is no table or no
     * entry under key. Here the guard must be 0 or less, and a key stored as an int entry fails
     * the CacheNode cast.
     */
    public String getStringParam(int key, String defaultValue, byte guard) {
        try {
            if (stringTable == null) {
                if (guard >= 1) {
                    throw new IllegalStateException();
                }
                return defaultValue;
            }
            CacheNode node = (CacheNode) stringTable.get(key);
            if (null == node) {
                if (guard >= 1) {
                    throw new IllegalStateException();
                }
                return defaultValue;
            }
            return (String) node.value;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("wi.x(").append(')').toString());
        }
    }

    /**
     * Chooses the definition this one currently stands for. A state from 0 to length - 2 picks its
     * entry directly, and a -1 entry there gives null without trying the fallback. Any other
     * state, including -1 and states past the end, uses the last entry. With transformIds {5, -1,
     * 9, 7}, state 0 gives definition 5, state 1 gives null, state 2 gives 9, and state 3 or 10
     * gives the fallback 7. Callers use this only when transformIds is set, and every call shown
     * passes a guard below 12.
     */
    public final ActionDef resolveTransform(IntStore vars, byte guard) {
        try {
            int state = -1;
            // A set varbit takes priority. The varp is read only when the varbit is unset, and
            // with neither set the state stays -1 and goes to the fallback.
            if (-1935121309 * varbitId != -1) {
                if (guard >= 12) {
                    throw new IllegalStateException();
                }
                state = vars.getVarbit(varbitId * -1935121309, -674347369);
            } else if (-1 != -1074736409 * varpId) {
                state = vars.getVarp(varpId * -1074736409, (byte) 34);
            }
            if (state >= 0) {
                // The last index is held back for the fallback, so direct selection stops one
                // short of the length.
                if (state < transformIds.length - 1) {
                    if (-1 == transformIds[state]) {
                        if (guard >= 12) {
                            throw new IllegalStateException();
                        }
                        return null;
                    }
                    return loader.getDefinitionChecked(transformIds[state], (byte) 95);
                }
                if (guard >= 12) {
                    throw new IllegalStateException();
                }
            }
            // Reached for a negative state, or for one at or past the last index.
            int fallback = transformIds[transformIds.length - 1];
            if (fallback != -1) {
                if (guard >= 12) {
                    while (true) {}
                }
                return loader.getDefinitionChecked(fallback, (byte) 12);
            }
            return null;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("wi.s(").append(')').toString());
        }
    }

    /**
     * Returns true when there is no transform table, or when the state selects an entry that is
     * not -1, using the same selection rules as resolveTransform. With {5, -1, 9, 7}, state 1
     * gives false and state 5 gives true through the fallback. The guard must be above 9.
     */
    public boolean hasActiveTransform(IntStore vars, byte guard) {
        try {
            if (null == transformIds) {
                if (guard <= 9) {
                    while (true) {}
                }
                return true;
            }
            int state = -1;
            if (-1935121309 * varbitId != -1) {
                if (guard <= 9) {
                    throw new IllegalStateException();
                }
                state = vars.getVarbit(varbitId * -1935121309, -1529974745);
            } else if (-1074736409 * varpId != -1) {
                if (guard <= 9) {
                    throw new IllegalStateException();
                }
                state = vars.getVarp(-1074736409 * varpId, (byte) 33);
            }
            if (state >= 0) {
                if (state < transformIds.length - 1) {
                    if (-1 == transformIds[state]) {
                        return false;
                    }
                    return true;
                }
                if (guard <= 9) {
                    throw new IllegalStateException();
                }
            }
            if (-1 != transformIds[transformIds.length - 1]) {
                return true;
            }
            return false;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("wi.l(").append(')').toString());
        }
    }

    /**
     * Reports whether recolor slot A, B or C holds something other than -1 after its read
     * multiplier; slot D is not considered. With transforms set, it checks the definitions the
     * table points to instead of its own slots. The guard must be above -1419389670.
     */
    public boolean isAnimated(int guard) {
        try {
            if (null == transformIds) {
                if (542859917 * recolorSlotA == -1) {
                    if (guard <= -1419389670) {
                        throw new IllegalStateException();
                    }
                    if (recolorSlotB * -875821641 == -1) {
                        if (guard <= -1419389670) {
                            throw new IllegalStateException();
                        }
                        if (-2011683463 * recolorSlotC == -1) {
                            return false;
                        }
                        if (guard <= -1419389670) {
                            throw new IllegalStateException();
                        }
                    }
                }
                return true;
            }
            for (int index = 0; index < transformIds.length; index++) {
                if (transformIds[index] != -1) {
                    if (guard <= -1419389670) {
                        while (true) {}
                    }
                    // Every non -1 entry is loaded, the fallback included, whatever the current
                    // state is; the first definition with a set slot returns true.
                    ActionDef transformed = loader.getDefinitionChecked(transformIds[index], (byte) 90);
                    if (542859917 * transformed.recolorSlotA == -1) {
                        if (guard <= -1419389670) {
                            throw new IllegalStateException();
                        }
                        if (transformed.recolorSlotB * -875821641 == -1) {
                            if (guard <= -1419389670) {
                                while (true) {}
                            }
                            if (-1 == -2011683463 * transformed.recolorSlotC) {
                                continue;
                            }
                        }
                    }
                    return true;
                }
            }
            return false;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("wi.u(").append(')').toString());
        }
    }

    /**
     * The same hand-off as renderModel without the exception wrapping: it calls renderInternal
     * with the default animation and useDefaultAnim true.
     */
    public final ModelLoader getModel(RenderContext context, int flags, ModelCache animLoader, IntStore vars, PathFinder primaryAnim, PathFinder secondaryAnim, PathFinder[] layerAnims, int[] partRotations, int baseRotation, ModelSnapshot override) {
        return renderInternal(context, flags, animLoader, vars, primaryAnim, secondaryAnim, layerAnims, partRotations, baseRotation, override, -1556482563 * rotationUnits, true, (byte) -55);
    }

    /**
     * The same secondary build and cache rules as buildSecondaryModel, without guard checks or
     * exception wrapping; transforms are handed to getSecondaryModel.
     */
    public final ModelLoader loadSecondaryModel(RenderContext context, int flags, IntStore vars, PathFinder anim, ModelSnapshot override) {
        if (transformIds != null) {
            ActionDef transformed = resolveTransform(vars, (byte) -122);
            if (null == transformed) {
                return null;
            }
            return transformed.getSecondaryModel(context, flags, vars, anim, override, -1803142971);
        }
        if (null == modelIds && (override == null || null == override.modelIds)) {
            return null;
        }
        int requestedFlags = flags;
        if (null != anim) {
            requestedFlags |= anim.getFlags(913168670);
        }
        // Keys mix the definition id, context and override hash the same way as in every other
        // builder, so entries built here and in the other secondary builders are shared through
        // tertiaryCache.
        long cacheKey = this.id * 2025052281 | -1836112165 * context.contextId << 16;
        if (null != override) {
            cacheKey |= -4678624720213084659L * override.hash << 24;
        }
        ModelLoader model;
        synchronized (this.loader.tertiaryCache) {
            model = (ModelLoader) this.loader.tertiaryCache.getValueAndTouch(cacheKey);
        }
        // A rebuild happens when there is no cached model, or when the cached one lacks a
        // requested bit.
        if (null == model || (model.getFlags() & requestedFlags) != requestedFlags) {
            if (model != null) {
                requestedFlags |= model.getFlags();
            }
            int buildFlags = requestedFlags;
            if (null != this.vertexColorsA) {
                buildFlags |= 0x4000;
            }
            if (vertexHueA != null) {
                buildFlags |= 0x8000;
            }
            if (shadowStrength != 0) {
                buildFlags |= 0x80000;
            }
            // Parts come from the override when it lists any, otherwise from modelIds.
            int[] parts = override != null && null != override.modelIds ? override.modelIds : modelIds;
            int missing = 0;
            synchronized (this.loader.fallback) {
                for (int index = 0; index < parts.length; index++) {
                    if (!this.loader.fallback.isFileReady(parts[index], 0, (byte) 3)) {
                        missing = 1;
                    }
                }
            }
            // A single part that is not ready makes the whole call return null without caching
            // anything.
            if (missing != 0) {
                return null;
            }
            ModelData2[] partData = new ModelData2[parts.length];
            int index;
            synchronized (this.loader.fallback) {
                for (int part = 0; part < parts.length; part++) {
                    partData[part] = ModelData2.load(this.loader.fallback, parts[part], 0);
                }
                index = 0;
            }
            for (; index < parts.length; index++) {
                if (null != partData[index] && partData[index].modelVersion < 13) {
                    partData[index].scaleVertices(2);
                }
            }
            ModelData2 combined;
            if (1 == partData.length) {
                combined = partData[0];
            } else {
                combined = new ModelData2(partData, partData.length);
            }
            // createModel receives the extra recolor, retexture and tint bits, but the flags
            // stored below do not include them.
            model = context.createModel(combined, buildFlags, this.loader.version * 1265177181, 64, 768);
            if (null != this.vertexColorsA) {
                short[] colors;
                if (null != override && override.recolors != null) {
                    colors = override.recolors;
                } else {
                    colors = vertexColorsB;
                }
                for (int slot = 0; slot < this.vertexColorsA.length; slot++) {
                    // The face-type palette colour replaces the target for every slot that
                    // faceTypes reaches.
                    if (null != faceTypes && slot < faceTypes.length) {
                        model.recolor(this.vertexColorsA[slot], paletteTable[faceTypes[slot] & 0xff]);
                    } else {
                        model.recolor(this.vertexColorsA[slot], colors[slot]);
                    }
                }
            }
            if (vertexHueA != null) {
                short[] textures;
                if (null != override && null != override.retextures) {
                    textures = override.retextures;
                } else {
                    textures = vertexHueB;
                }
                for (int slot = 0; slot < vertexHueA.length; slot++) {
                    model.retexture(vertexHueA[slot], textures[slot]);
                }
            }
            if (0 != shadowStrength) {
                // The tint uses the three signed shadow bytes and the strength masked to 0 to 255.
                model.tint(shadowX, this.shadowY, shadowZ, shadowStrength & 0xff);
            }
            model.setFlags(requestedFlags);
            synchronized (this.loader.tertiaryCache) {
                this.loader.tertiaryCache.putEntry(model, cacheKey);
            }
        }
        if (null != anim) {
            // The animation is applied to a copy, so the cached model stays unanimated.
            model = model.copy((byte) 1, requestedFlags, true);
            anim.apply(model, 0, 1195955177);
        }
        model.setFlags(flags);
        return model;
    }

    /**
     * Decode loop without a guard. It reads opcode bytes until a 0 and passes each one to
     * readOpcode with the value readOpcode expects; nothing wraps exceptions here.
     */
    void read(ByteBuffer2 buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte) 73);
            if (0 == opcode) {
                return;
            }
            readOpcode(buffer, opcode, -1803142971);
        }
    }

    /**
     * Decodes one opcode with the same layout as readOpcode but without guard checks, folding the
     * branches into a single else-if chain. Keep its layout in step with readOpcode and
     * decodeOpcode, or the same stream would decode differently depending on which of them is
     * called.
     */
    void parseOpcode(ByteBuffer2 buffer, int opcode) {
        if (1 == opcode) {
            // Opcode 121 sizes its map from this array, so opcode 1 must come before it.
            int count = buffer.readUnsignedByte((byte) 33);
            requiredModelIds = new int[count];
            for (int index = 0; index < count; index++) {
                requiredModelIds[index] = buffer.readSmartInt(-601412806);
            }
        } else if (2 == opcode) {
            name = buffer.readString(-1787568774);
        } else if (12 == opcode) {
            widthMultiplier = buffer.readUnsignedByte((byte) 67) * -1469302363;
        } else if (opcode >= 30 && opcode < 35) {
            // Writes into actionNames, which has to be allocated before decoding; the index opcode
            // - 30 is 0 to 4.
            actionNames[opcode - 30] = buffer.readString(-1787568774);
        } else if (opcode == 40) {
            int count = buffer.readUnsignedByte((byte) 97);
            vertexColorsA = new short[count];
            vertexColorsB = new short[count];
            for (int index = 0; index < count; index++) {
                vertexColorsA[index] = (short) buffer.readUnsignedShort(-1967463183);
                vertexColorsB[index] = (short) buffer.readUnsignedShort(-1967463183);
            }
        } else if (41 == opcode) {
            int count = buffer.readUnsignedByte((byte) 34);
            vertexHueA = new short[count];
            vertexHueB = new short[count];
            for (int index = 0; index < count; index++) {
                vertexHueA[index] = (short) buffer.readUnsignedShort(-1967463183);
                vertexHueB[index] = (short) buffer.readUnsignedShort(-1967463183);
            }
        } else if (42 == opcode) {
            int count = buffer.readUnsignedByte((byte) 15);
            faceTypes = new byte[count];
            for (int index = 0; index < count; index++) {
                faceTypes[index] = buffer.readByte(-78441790);
            }
        } else if (opcode == 44) {
            // Worked mask: 5, binary 101, gives a length of 3 and the table 0, -1, 1.
            int mask = buffer.readUnsignedShort(-1967463183);
            int size = 0;
            for (int bits = mask; bits > 0; bits >>= 1) {
                size++;
            }
            vertexGroupsA = new byte[size];
            byte next = 0;
            for (int index = 0; index < size; index++) {
                if ((mask & 1 << index) > 0) {
                    vertexGroupsA[index] = next;
                    next++;
                } else {
                    vertexGroupsA[index] = -1;
                }
            }
        } else if (opcode == 45) {
            int mask = buffer.readUnsignedShort(-1967463183);
            int size = 0;
            for (int bits = mask; bits > 0; bits >>= 1) {
                size++;
            }
            vertexGroupsB = new byte[size];
            byte next = 0;
            for (int index = 0; index < size; index++) {
                if ((mask & 1 << index) > 0) {
                    vertexGroupsB[index] = next;
                    next++;
                } else {
                    vertexGroupsB[index] = -1;
                }
            }
        } else if (60 == opcode) {
            int count = buffer.readUnsignedByte((byte) 65);
            modelIds = new int[count];
            for (int index = 0; index < count; index++) {
                modelIds[index] = buffer.readSmartInt(-601412806);
            }
        } else if (opcode == 93) {
            visibleOnMinimap = false;
        } else if (95 == opcode) {
            contrast = buffer.readUnsignedShort(-1967463183) * -168577511;
        } else if (opcode == 97) {
            scaleX = buffer.readUnsignedShort(-1967463183) * -283680055;
        } else if (opcode == 98) {
            scaleZ = buffer.readUnsignedShort(-1967463183) * 1226202665;
        } else if (opcode == 99) {
            renderFlag = true;
        } else if (opcode == 100) {
            this.translateX = buffer.readByte(-665322099) * -1921734673;
        } else if (opcode == 101) {
            translateY_ = buffer.readByte(-1117727737) * -874514509;
        } else if (102 == opcode) {
            this.ambientFactor = buffer.readUnsignedShort(-1967463183) * -1883741271;
        } else if (opcode == 103) {
            scaleY = buffer.readUnsignedShort(-1967463183) * 938567401;
        } else if (opcode != 106 && opcode != 118) {
            if (107 == opcode) {
                castsShadow = false;
            } else if (opcode == 109) {
                smoothWalk = false;
            } else if (111 == opcode) {
                jitters = false;
            } else if (opcode == 113) {
                originX = (short) buffer.readUnsignedShort(-1967463183);
                originZ = (short) buffer.readUnsignedShort(-1967463183);
            } else if (114 == opcode) {
                lightOffsetA = buffer.readByte(-515431721);
                lightOffsetB = buffer.readByte(2042162250);
            } else if (opcode == 119) {
                selectionFlags = buffer.readByte(1896793125);
            } else if (121 == opcode) {
                // The map is sized from requiredModelIds, so a part index at or past its length
                // throws ArrayIndexOutOfBoundsException.
                animFrameMap = new int[requiredModelIds.length][];
                int count = buffer.readUnsignedByte((byte) 113);
                for (int index = 0; index < count; index++) {
                    int part = buffer.readUnsignedByte((byte) 15);
                    int[] offsets = animFrameMap[part] = new int[3];
                    offsets[0] = buffer.readByte(-723264991);
                    offsets[1] = buffer.readByte(655009544);
                    offsets[2] = buffer.readByte(-1201971793);
                }
            } else if (opcode == 123) {
                heightOffset = buffer.readUnsignedShort(-1967463183) * -105363373;
            } else if (125 == opcode) {
                shapeKind = (WalkStep) ScriptOps8.findByKey(Alignment.getEncoders(1412073787), buffer.readByte(251262438));
            } else if (127 == opcode) {
                rotationUnits = buffer.readUnsignedShort(-1967463183) * 93163349;
            } else if (128 == opcode) {
                ScriptOps8.findByKey(EntryCache.getTypes((byte) 0), buffer.readUnsignedByte((byte) 64));
            } else if (opcode == 134) {
                // Each 65535 read for a slot restores the constructor's constant for that slot.
                recolorSlotA = buffer.readUnsignedShort(-1967463183) * -1317785531;
                if (542859917 * recolorSlotA == 65535) {
                    recolorSlotA = 1317785531;
                }
                recolorSlotD = buffer.readUnsignedShort(-1967463183) * 188914823;
                if (65535 == recolorSlotD * -1915000521) {
                    recolorSlotD = -188914823;
                }
                recolorSlotB = buffer.readUnsignedShort(-1967463183) * -374151161;
                if (-875821641 * recolorSlotB == 65535) {
                    recolorSlotB = 374151161;
                }
                recolorSlotC = buffer.readUnsignedShort(-1967463183) * -1822542647;
                if (65535 == -2011683463 * recolorSlotC) {
                    recolorSlotC = 1822542647;
                }
                tileOffsetX = buffer.readUnsignedByte((byte) 58) * -1070631223;
            } else if (opcode != 135 && 136 != opcode) {
                if (opcode == 137) {
                    elevation = buffer.readUnsignedShort(-1967463183) * -412600795;
                } else if (138 == opcode) {
                    anchorHeight = buffer.readSmartInt(-601412806) * -2057210959;
                } else if (opcode == 140) {
                    priorityBias = buffer.readUnsignedByte((byte) 42) * 2118851165;
                } else if (141 == opcode) {
                    hasAnimatedBounds = true;
                } else if (opcode == 142) {
                    lightIntensity = buffer.readUnsignedShort(-1967463183) * 1256454435;
                } else if (143 == opcode) {
                    this.hasAlphaLayer = true;
                } else if (opcode >= 150 && opcode < 155) {
                    actionNames[opcode - 150] = buffer.readString(-1787568774);
                    if (!loader.active) {
                        actionNames[opcode - 150] = null;
                    }
                } else if (155 == opcode) {
                    shadowX = buffer.readByte(-131210124);
                    this.shadowY = buffer.readByte(-1589864371);
                    shadowZ = buffer.readByte(798679580);
                    shadowStrength = buffer.readByte(-395591619);
                } else if (158 == opcode) {
                    lightingMode = 1;
                } else if (opcode == 159) {
                    lightingMode = 0;
                } else if (160 == opcode) {
                    int count = buffer.readUnsignedByte((byte) 89);
                    paramValues = new int[count];
                    for (int index = 0; index < count; index++) {
                        paramValues[index] = buffer.readUnsignedShort(-1967463183);
                    }
                } else if (162 == opcode) {
                    forceFlat = true;
                } else if (opcode == 163) {
                    wallOffset = buffer.readUnsignedByte((byte) 98) * 1475076777;
                } else if (164 == opcode) {
                    lightAmbient = buffer.readUnsignedShort(-1967463183) * -597742749;
                    lightSpecular = buffer.readUnsignedShort(-1967463183) * -618923211;
                } else if (opcode == 165) {
                    minimapLevel = buffer.readUnsignedByte((byte) 39) * 947098811;
                } else if (168 == opcode) {
                    cullFlags = buffer.readUnsignedByte((byte) 8) * -848420259;
                } else if (169 == opcode) {
                    visible = false;
                } else if (opcode >= 170 && opcode < 176) {
                    // Created on the first override opcode and prefilled with -1.
                    if (slotOverrides == null) {
                        slotOverrides = new int[6];
                        Arrays.fill(slotOverrides, -1);
                    }
                    int value = buffer.readUnsignedShort(-1967463183);
                    if (value == 65535) {
                        value = -1;
                    }
                    slotOverrides[opcode - 170] = value;
                } else if (opcode == 249) {
                    int count = buffer.readUnsignedByte((byte) 122);
                    // An existing table is reused, so several 249 blocks build a single table.
                    if (null == stringTable) {
                        int capacity = ArrayUtil.nextPowerOfTwo(count, -1907901612);
                        stringTable = new NodeTable(capacity);
                    }
                    for (int index = 0; index < count; index++) {
                        int isString = buffer.readUnsignedByte((byte) 46) == 1 ? 1 : 0;
                        int key = buffer.readMedium((byte) 64);
                        Node2 entry;
                        if (isString != 0) {
                            entry = new CacheNode(buffer.readString(-1787568774));
                        } else {
                            entry = new IntNode(buffer.readInt((short) 5890));
                        }
                        stringTable.put(entry, key);
                    }
                }
            } else {
                // The bytes of opcodes 135 and 136 are read and thrown away.
                buffer.readUnsignedByte((byte) 19);
                buffer.readUnsignedShort(-1967463183);
            }
        } else {
            varbitId = buffer.readUnsignedShort(-1967463183) * -1997193909;
            if (65535 == varbitId * -1935121309) {
                varbitId = 1997193909;
            }
            varpId = buffer.readUnsignedShort(-1967463183) * 273555671;
            if (65535 == varpId * -1074736409) {
                varpId = -273555671;
            }
            int defaultTransform = -1;
            if (118 == opcode) {
                defaultTransform = buffer.readUnsignedShort(-1967463183);
                if (65535 == defaultTransform) {
                    defaultTransform = -1;
                }
            }
            int count = buffer.readUnsignedByte((byte) 106);
            // Worked layout: count 0 gives 2 entries, index 0 from the stream and index 1 holding
            // the default.
            transformIds = new int[2 + count];
            for (int index = 0; index <= count; index++) {
                transformIds[index] = buffer.readUnsignedShort(-1967463183);
                if (transformIds[index] == 65535) {
                    transformIds[index] = -1;
                }
            }
            transformIds[count + 1] = defaultTransform;
        }
    }

    /**
     * Applies the same finishing rules as applyDefaults. When lightingMode is still -1 the guard
     * must be -1049937522, or the method throws; failures are rethrown through
     * ExceptionWrapper.wrap.
     */
    void postDecode(int guard) {
        try {
            if (null == requiredModelIds) {
                requiredModelIds = new int[0];
            }
            if (-1 == lightingMode) {
                if (guard != -1049937522) {
                    throw new IllegalStateException();
                }
                if (loader.mode == Status.PRIMARY) {
                    if (guard != -1049937522) {
                        throw new IllegalStateException();
                    }
                    lightingMode = 1;
                } else {
                    lightingMode = 0;
                }
            }
            return;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("wi.d(").append(')').toString());
        }
    }

    /**
     * A third copy of the opcode layout, matching parseOpcode branch for branch and likewise
     * without guard checks.
     */
    void decodeOpcode(ByteBuffer2 buffer, int opcode) {
        if (1 == opcode) {
            int count = buffer.readUnsignedByte((byte) 35);
            // A later opcode 1 replaces the array instead of appending to it.
            requiredModelIds = new int[count];
            for (int index = 0; index < count; index++) {
                requiredModelIds[index] = buffer.readSmartInt(-601412806);
            }
        } else if (2 == opcode) {
            name = buffer.readString(-1787568774);
        } else if (12 == opcode) {
            widthMultiplier = buffer.readUnsignedByte((byte) 115) * -1469302363;
        } else if (opcode >= 30 && opcode < 35) {
            // The index opcode - 30 picks actionNames slot 0 to 4.
            actionNames[opcode - 30] = buffer.readString(-1787568774);
        } else if (opcode == 40) {
            int count = buffer.readUnsignedByte((byte) 95);
            vertexColorsA = new short[count];
            vertexColorsB = new short[count];
            for (int index = 0; index < count; index++) {
                vertexColorsA[index] = (short) buffer.readUnsignedShort(-1967463183);
                vertexColorsB[index] = (short) buffer.readUnsignedShort(-1967463183);
            }
        } else if (41 == opcode) {
            int count = buffer.readUnsignedByte((byte) 5);
            vertexHueA = new short[count];
            vertexHueB = new short[count];
            for (int index = 0; index < count; index++) {
                vertexHueA[index] = (short) buffer.readUnsignedShort(-1967463183);
                vertexHueB[index] = (short) buffer.readUnsignedShort(-1967463183);
            }
        } else if (42 == opcode) {
            int count = buffer.readUnsignedByte((byte) 102);
            // Signed bytes; the builders read them through & 0xff.
            faceTypes = new byte[count];
            for (int index = 0; index < count; index++) {
                faceTypes[index] = buffer.readByte(1613358673);
            }
        } else if (opcode == 44) {
            // Worked mask: 6, binary 110, gives a length of 3 and the table -1, 0, 1.
            int mask = buffer.readUnsignedShort(-1967463183);
            int size = 0;
            for (int bits = mask; bits > 0; bits >>= 1) {
                size++;
            }
            vertexGroupsA = new byte[size];
            byte next = 0;
            for (int index = 0; index < size; index++) {
                if ((mask & 1 << index) > 0) {
                    vertexGroupsA[index] = next;
                    next++;
                } else {
                    vertexGroupsA[index] = -1;
                }
            }
        } else if (opcode == 45) {
            int mask = buffer.readUnsignedShort(-1967463183);
            int size = 0;
            for (int bits = mask; bits > 0; bits >>= 1) {
                size++;
            }
            vertexGroupsB = new byte[size];
            byte next = 0;
            for (int index = 0; index < size; index++) {
                if ((mask & 1 << index) > 0) {
                    vertexGroupsB[index] = next;
                    next++;
                } else {
                    vertexGroupsB[index] = -1;
                }
            }
        } else if (60 == opcode) {
            int count = buffer.readUnsignedByte((byte) 80);
            modelIds = new int[count];
            for (int index = 0; index < count; index++) {
                modelIds[index] = buffer.readSmartInt(-601412806);
            }
        } else if (opcode == 93) {
            visibleOnMinimap = false;
        } else if (95 == opcode) {
            contrast = buffer.readUnsignedShort(-1967463183) * -168577511;
        } else if (opcode == 97) {
            scaleX = buffer.readUnsignedShort(-1967463183) * -283680055;
        } else if (opcode == 98) {
            scaleZ = buffer.readUnsignedShort(-1967463183) * 1226202665;
        } else if (opcode == 99) {
            renderFlag = true;
        } else if (opcode == 100) {
            this.translateX = buffer.readByte(380370046) * -1921734673;
        } else if (opcode == 101) {
            translateY_ = buffer.readByte(-2096414838) * -874514509;
        } else if (102 == opcode) {
            this.ambientFactor = buffer.readUnsignedShort(-1967463183) * -1883741271;
        } else if (opcode == 103) {
            scaleY = buffer.readUnsignedShort(-1967463183) * 938567401;
        } else if (opcode != 106 && opcode != 118) {
            if (107 == opcode) {
                castsShadow = false;
            } else if (opcode == 109) {
                smoothWalk = false;
            } else if (111 == opcode) {
                jitters = false;
            } else if (opcode == 113) {
                originX = (short) buffer.readUnsignedShort(-1967463183);
                originZ = (short) buffer.readUnsignedShort(-1967463183);
            } else if (114 == opcode) {
                lightOffsetA = buffer.readByte(984358889);
                lightOffsetB = buffer.readByte(-1196557605);
            } else if (opcode == 119) {
                selectionFlags = buffer.readByte(-836153919);
            } else if (121 == opcode) {
                // Needs opcode 1 earlier in the stream so that requiredModelIds is set.
                animFrameMap = new int[requiredModelIds.length][];
                int count = buffer.readUnsignedByte((byte) 69);
                for (int index = 0; index < count; index++) {
                    int part = buffer.readUnsignedByte((byte) 11);
                    int[] offsets = animFrameMap[part] = new int[3];
                    offsets[0] = buffer.readByte(-1016852283);
                    offsets[1] = buffer.readByte(2063956730);
                    offsets[2] = buffer.readByte(2091552517);
                }
            } else if (opcode == 123) {
                heightOffset = buffer.readUnsignedShort(-1967463183) * -105363373;
            } else if (125 == opcode) {
                shapeKind = (WalkStep) ScriptOps8.findByKey(Alignment.getEncoders(1307910076), buffer.readByte(-175983475));
            } else if (127 == opcode) {
                rotationUnits = buffer.readUnsignedShort(-1967463183) * 93163349;
            } else if (128 == opcode) {
                ScriptOps8.findByKey(EntryCache.getTypes((byte) 0), buffer.readUnsignedByte((byte) 95));
            } else if (opcode == 134) {
                // The slot order in the stream is A, D, B, C.
                recolorSlotA = buffer.readUnsignedShort(-1967463183) * -1317785531;
                if (542859917 * recolorSlotA == 65535) {
                    recolorSlotA = 1317785531;
                }
                recolorSlotD = buffer.readUnsignedShort(-1967463183) * 188914823;
                if (65535 == recolorSlotD * -1915000521) {
                    recolorSlotD = -188914823;
                }
                recolorSlotB = buffer.readUnsignedShort(-1967463183) * -374151161;
                if (-875821641 * recolorSlotB == 65535) {
                    recolorSlotB = 374151161;
                }
                recolorSlotC = buffer.readUnsignedShort(-1967463183) * -1822542647;
                if (65535 == -2011683463 * recolorSlotC) {
                    recolorSlotC = 1822542647;
                }
                tileOffsetX = buffer.readUnsignedByte((byte) 127) * -1070631223;
            } else if (opcode != 135 && 136 != opcode) {
                if (opcode == 137) {
                    elevation = buffer.readUnsignedShort(-1967463183) * -412600795;
                } else if (138 == opcode) {
                    anchorHeight = buffer.readSmartInt(-601412806) * -2057210959;
                } else if (opcode == 140) {
                    priorityBias = buffer.readUnsignedByte((byte) 80) * 2118851165;
                } else if (141 == opcode) {
                    hasAnimatedBounds = true;
                } else if (opcode == 142) {
                    lightIntensity = buffer.readUnsignedShort(-1967463183) * 1256454435;
                } else if (143 == opcode) {
                    this.hasAlphaLayer = true;
                } else if (opcode >= 150 && opcode < 155) {
                    // loader.active decides whether these action strings are kept.
                    actionNames[opcode - 150] = buffer.readString(-1787568774);
                    if (!loader.active) {
                        actionNames[opcode - 150] = null;
                    }
                } else if (155 == opcode) {
                    shadowX = buffer.readByte(1178111847);
                    this.shadowY = buffer.readByte(-1089832245);
                    shadowZ = buffer.readByte(894749586);
                    shadowStrength = buffer.readByte(-233995863);
                } else if (158 == opcode) {
                    lightingMode = 1;
                } else if (opcode == 159) {
                    lightingMode = 0;
                } else if (160 == opcode) {
                    int count = buffer.readUnsignedByte((byte) 124);
                    paramValues = new int[count];
                    for (int index = 0; index < count; index++) {
                        paramValues[index] = buffer.readUnsignedShort(-1967463183);
                    }
                } else if (162 == opcode) {
                    forceFlat = true;
                } else if (opcode == 163) {
                    wallOffset = buffer.readUnsignedByte((byte) 68) * 1475076777;
                } else if (164 == opcode) {
                    lightAmbient = buffer.readUnsignedShort(-1967463183) * -597742749;
                    lightSpecular = buffer.readUnsignedShort(-1967463183) * -618923211;
                } else if (opcode == 165) {
                    minimapLevel = buffer.readUnsignedByte((byte) 8) * 947098811;
                } else if (168 == opcode) {
                    cullFlags = buffer.readUnsignedByte((byte) 85) * -848420259;
                } else if (169 == opcode) {
                    visible = false;
                } else if (opcode >= 170 && opcode < 176) {
                    if (slotOverrides == null) {
                        // Prefilled so that untouched slots answer -1.
                        slotOverrides = new int[6];
                        Arrays.fill(slotOverrides, -1);
                    }
                    int value = buffer.readUnsignedShort(-1967463183);
                    if (value == 65535) {
                        value = -1;
                    }
                    slotOverrides[opcode - 170] = value;
                } else if (opcode == 249) {
                    // Each entry is a flag byte, a key, then a string when the flag is 1 or an int
                    // otherwise.
                    int count = buffer.readUnsignedByte((byte) 92);
                    if (null == stringTable) {
                        int capacity = ArrayUtil.nextPowerOfTwo(count, -2089755699);
                        stringTable = new NodeTable(capacity);
                    }
                    for (int index = 0; index < count; index++) {
                        int isString = buffer.readUnsignedByte((byte) 23) == 1 ? 1 : 0;
                        int key = buffer.readMedium((byte) 103);
                        Node2 entry;
                        if (isString != 0) {
                            entry = new CacheNode(buffer.readString(-1787568774));
                        } else {
                            entry = new IntNode(buffer.readInt((short) 5890));
                        }
                        stringTable.put(entry, key);
                    }
                }
            } else {
                buffer.readUnsignedByte((byte) 101);
                buffer.readUnsignedShort(-1967463183);
            }
        } else {
            varbitId = buffer.readUnsignedShort(-1967463183) * -1997193909;
            if (65535 == varbitId * -1935121309) {
                varbitId = 1997193909;
            }
            varpId = buffer.readUnsignedShort(-1967463183) * 273555671;
            if (65535 == varpId * -1074736409) {
                varpId = -273555671;
            }
            int defaultTransform = -1;
            if (118 == opcode) {
                defaultTransform = buffer.readUnsignedShort(-1967463183);
                if (65535 == defaultTransform) {
                    defaultTransform = -1;
                }
            }
            // The count byte allows up to 255, giving arrays of at most 257 entries.
            int count = buffer.readUnsignedByte((byte) 8);
            transformIds = new int[2 + count];
            for (int index = 0; index <= count; index++) {
                transformIds[index] = buffer.readUnsignedShort(-1967463183);
                if (transformIds[index] == 65535) {
                    transformIds[index] = -1;
                }
            }
            transformIds[count + 1] = defaultTransform;
        }
    }

    /**
     * The same finishing rules as applyDefaults, without guard or exception wrapping.
     */
    void finishDecode() {
        if (null == requiredModelIds) {
            requiredModelIds = new int[0];
        }
        if (-1 == lightingMode) {
            if (loader.mode == Status.PRIMARY) {
                lightingMode = 1;
            } else {
                lightingMode = 0;
            }
        }
    }

    /**
     * Another hand-off to renderInternal with the rotationUnits animation and useDefaultAnim true;
     * the byte passed is below renderInternal's guard bound of 4.
     */
    public final ModelLoader buildModel(RenderContext context, int flags, ModelCache animLoader, IntStore vars, PathFinder primaryAnim, PathFinder secondaryAnim, PathFinder[] layerAnims, int[] partRotations, int baseRotation, ModelSnapshot override) {
        return renderInternal(context, flags, animLoader, vars, primaryAnim, secondaryAnim, layerAnims, partRotations, baseRotation, override, -1556482563 * rotationUnits, true, (byte) 2);
    }

    /**
     * The same hand-off as buildModel and getModel; only the guard byte differs, and it is also
     * below 4.
     */
    public final ModelLoader createModel(RenderContext context, int flags, ModelCache animLoader, IntStore vars, PathFinder primaryAnim, PathFinder secondaryAnim, PathFinder[] layerAnims, int[] partRotations, int baseRotation, ModelSnapshot override) {
        return renderInternal(context, flags, animLoader, vars, primaryAnim, secondaryAnim, layerAnims, partRotations, baseRotation, override, -1556482563 * rotationUnits, true, (byte) -22);
    }

    /**
     * Returns the override for slot 0 to 5, or -1 when no opcode 170 to 175 was decoded. A slot
     * outside 0 to 5 throws once the array exists.
     */
    public int getSlotOverride(int slot) {
        if (slotOverrides == null) {
            return -1;
        }
        return slotOverrides[slot];
    }

    /**
     * Builds the full model from requiredModelIds or the override's ids and caches it in
     * secondaryCache. It then poses a copy with per-part transforms, layer, primary and secondary
     * animations, per-slot rotations and scale. It returns null when a transform resolves to
     * nothing or while any part is missing, and the unposed copy when there is no animation and no
     * rotation. It matches renderInternal step for step without guard checks, and transform
     * hand-offs go to renderInternal.
     */
    public final ModelLoader buildFullModel(RenderContext context, int flags, ModelCache animLoader, IntStore vars, PathFinder primaryAnim, PathFinder secondaryAnim, PathFinder[] layerAnims, int[] partRotations, int baseRotation, ModelSnapshot override, int animId,
            boolean useDefaultAnim) {
        if (null != transformIds) {
            ActionDef transformed = resolveTransform(vars, (byte) -78);
            if (transformed == null) {
                return null;
            }
            return transformed.renderInternal(context, flags, animLoader, vars, primaryAnim, secondaryAnim, layerAnims, partRotations, baseRotation, override, animId, useDefaultAnim, (byte) -108);
        }
        int requestedFlags = flags;
        // A scaleZ other than 128 adds bit value 2, and a scaleX other than 128 adds bits worth 5,
        // so the cached base carries these bits whenever scaling is applied later.
        if (128 != scaleZ * 2022186521) {
            requestedFlags |= 2;
        }
        if (scaleX * 6313849 != 128) {
            requestedFlags |= 5;
        }
        int animated = 0;
        // A null layerAnims counts as zero layers; each present layer adds its flags and marks the
        // model as animated.
        int layerCount = null != layerAnims ? layerAnims.length : 0;
        for (int layer = 0; layer < layerCount; layer++) {
            if (null != layerAnims[layer]) {
                requestedFlags |= layerAnims[layer].getFlags(913168670);
                animated = 1;
            }
        }
        if (null != primaryAnim) {
            requestedFlags |= primaryAnim.getFlags(913168670);
            animated = 1;
        }
        if (null != secondaryAnim) {
            requestedFlags |= secondaryAnim.getFlags(913168670);
            animated = 1;
        }
        // The key has no animation term, so any per-part animation transforms applied below become
        // part of the model cached under this key.
        long cacheKey = this.id * 2025052281 | -1836112165 * context.contextId << 16;
        if (override != null) {
            cacheKey |= -4678624720213084659L * override.hash << 24;
        }
        ModelLoader model;
        synchronized (this.loader.secondaryCache) {
            model = (ModelLoader) this.loader.secondaryCache.getValueAndTouch(cacheKey);
        }
        ModelDefinition animation = null;
        // An explicit animId is used only when useDefaultAnim is false and animId is not -1.
        // Otherwise the rotationUnits animation is used when set, and with neither there is no
        // animation.
        if (!useDefaultAnim && animId != -1) {
            animation = animLoader.getModel(animId, -1329817452);
        } else if (-1 != rotationUnits * -1556482563) {
            animation = animLoader.getModel(-1556482563 * rotationUnits, -1329817452);
        }
        if (null == model || (model.getFlags() & requestedFlags) != requestedFlags) {
            if (null != model) {
                requestedFlags |= model.getFlags();
            }
            int buildFlags = requestedFlags;
            if (this.vertexColorsA != null) {
                buildFlags |= 0x4000;
            }
            if (vertexHueA != null) {
                buildFlags |= 0x8000;
            }
            if (shadowStrength != 0) {
                buildFlags |= 0x80000;
            }
            // Override ids replace requiredModelIds entirely when the override lists any.
            int[] parts = override != null && override.modelIds != null ? override.modelIds : requiredModelIds;
            int missing = 0;
            synchronized (this.loader.fallback) {
                for (int index = 0; index < parts.length; index++) {
                    // An id of -1 marks an empty position. It is skipped here and left null below,
                    // which keeps later parts at their indices for animFrameMap and the animation
                    // transforms.
                    if (-1 != parts[index] && !this.loader.fallback.isFileReady(parts[index], 0, (byte) 3)) {
                        missing = 1;
                    }
                }
            }
            if (missing != 0) {
                return null;
            }
            ModelData2[] partData = new ModelData2[parts.length];
            for (int index = 0; index < parts.length; index++) {
                if (-1 != parts[index]) {
                    synchronized (this.loader.fallback) {
                        // Each load takes the fallback monitor on its own instead of holding it
                        // once for the whole loop.
                        partData[index] = ModelData2.load(this.loader.fallback, parts[index], 0);
                    }
                    if (null != partData[index]) {
                        if (partData[index].modelVersion < 13) {
                            partData[index].scaleVertices(2);
                        }
                        // animFrameMap offsets are applied after the version scaling.
                        if (animFrameMap != null && animFrameMap[index] != null) {
                            partData[index].translate(animFrameMap[index][0], animFrameMap[index][1], animFrameMap[index][2]);
                        }
                    }
                }
            }
            // Per-part transforms from the animation definition: entries 0 to 2 are offsets and
            // entries 3 to 5 are rotations shifted left by 3. For {4, 0, -2, 16, 0, 0} the part is
            // rotated by (128, 0, 0) and then translated by (4, 0, -2).
            if (null != animation && null != animation.transforms) {
                for (int index = 0; index < animation.transforms.length; index++) {
                    if (index < partData.length && null != partData[index]) {
                        int offsetX = 0;
                        int offsetY = 0;
                        int offsetZ = 0;
                        int rotateX = 0;
                        int rotateY = 0;
                        int rotateZ = 0;
                        if (null != animation.transforms[index]) {
                            offsetX = animation.transforms[index][0];
                            offsetY = animation.transforms[index][1];
                            offsetZ = animation.transforms[index][2];
                            rotateX = animation.transforms[index][3] << 3;
                            rotateY = animation.transforms[index][4] << 3;
                            rotateZ = animation.transforms[index][5] << 3;
                        }
                        // Rotation comes before translation, and an all-zero triple skips its
                        // call.
                        if (0 != rotateX || rotateY != 0 || rotateZ != 0) {
                            partData[index].rotate(rotateX, rotateY, rotateZ);
                        }
                        if (0 != offsetX || 0 != offsetY || offsetZ != 0) {
                            partData[index].translate(offsetX, offsetY, offsetZ);
                        }
                    }
                }
            }
            ModelData2 combined;
            if (partData.length == 1) {
                combined = partData[0];
            } else {
                combined = new ModelData2(partData, partData.length);
            }
            // The full builders offset the base arguments 64 and 850 by the translateX and
            // translateY_ products.
            model = context.createModel(combined, buildFlags, this.loader.version * 1265177181, 64 + 838297359 * translateX, 850 + 768855399 * translateY_);
            if (null != this.vertexColorsA) {
                short[] colors;
                if (null != override && null != override.recolors) {
                    colors = override.recolors;
                } else {
                    colors = vertexColorsB;
                }
                for (int slot = 0; slot < this.vertexColorsA.length; slot++) {
                    if (faceTypes != null && slot < faceTypes.length) {
                        model.recolor(this.vertexColorsA[slot], paletteTable[faceTypes[slot] & 0xff]);
                    } else {
                        model.recolor(this.vertexColorsA[slot], colors[slot]);
                    }
                }
            }
            if (vertexHueA != null) {
                short[] textures;
                if (override != null && override.retextures != null) {
                    textures = override.retextures;
                } else {
                    textures = vertexHueB;
                }
                for (int slot = 0; slot < vertexHueA.length; slot++) {
                    model.retexture(vertexHueA[slot], textures[slot]);
                }
            }
            if (0 != shadowStrength) {
                model.tint(shadowX, this.shadowY, shadowZ, shadowStrength & 0xff);
            }
            // The base is cached before any posing, and posing only ever happens on the copy taken
            // below.
            model.setFlags(requestedFlags);
            synchronized (this.loader.secondaryCache) {
                this.loader.secondaryCache.putEntry(model, cacheKey);
            }
        }
        // The copy is taken with requestedFlags so it supports the transforms and animations
        // applied next.
        ModelLoader result = model.copy((byte) 4, requestedFlags, true);
        int rotated = 0;
        // When given, partRotations must have at least 12 entries; any entry other than -1 turns
        // on the rotation steps.
        if (partRotations != null) {
            for (int slot = 0; slot < 12; slot++) {
                if (partRotations[slot] != -1) {
                    rotated = 1;
                }
            }
        }
        // With no animation and no rotation, the plain copy is returned.
        if (animated == 0 && rotated == 0) {
            return result;
        }
        ModelFrame[] transforms = null;
        if (null != animation) {
            // The animation's frame transforms, indexed by slot 0 to 11; the loops below assume at
            // least 12 entries.
            transforms = animation.getTransformsChecked((byte) 94);
        }
        // Slot transforms are applied with true before the rotations and again with false after
        // them, each limited to its slot by the mask 1 << slot.
        if (rotated != 0 && null != transforms) {
            for (int slot = 0; slot < 12; slot++) {
                if (null != transforms[slot]) {
                    result.transform(transforms[slot], 1 << slot, true);
                }
            }
        }
        int layer = 0;
        int mask = 1;
        // Layer k is applied with mask 1 << k, so layer 0 uses 1, layer 1 uses 2 and layer 3 uses
        // 8. This runs whether or not any rotation is present.
        while (layer < layerCount) {
            if (layerAnims[layer] != null) {
                layerAnims[layer].applyMasked(result, 0, mask, (byte) 11);
            }
            layer++;
            mask <<= 1;
        }
        if (rotated != 0) {
            for (int slot = 0; slot < 12; slot++) {
                if (partRotations[slot] != -1) {
                    // The angle is taken relative to baseRotation and wrapped into 0 to 16383.
                    // With partRotations[slot] at 1000 and baseRotation at 3000, -2000 & 0x3fff
                    // gives 14384.
                    int angle = partRotations[slot] - baseRotation & 0x3fff;
                    Transform rotation = new Transform();
                    // The rotation is about the axis (0, 1, 0), with the angle converted by
                    // Trig.toRadians.
                    rotation.setRotation(0.0F, 1.0F, 0.0F, Trig.toRadians(angle));
                    result.transform(rotation, 1 << slot, false);
                }
            }
        }
        if (rotated != 0 && transforms != null) {
            for (int slot = 0; slot < 12; slot++) {
                if (null != transforms[slot]) {
                    result.transform(transforms[slot], 1 << slot, false);
                }
            }
        }
        // When both animations are given they go through PathFinder.drawPair together; a single
        // animation is applied on its own.
        if (null != primaryAnim && null != secondaryAnim) {
            PathFinder.drawPair(result, primaryAnim, secondaryAnim);
        } else if (primaryAnim != null) {
            primaryAnim.apply(result, 0, 1712720846);
        } else if (null != secondaryAnim) {
            secondaryAnim.apply(result, 0, 872464661);
        }
        // scaleX feeds the first and third scale arguments and scaleZ the middle one; nothing is
        // scaled while both are 128.
        if (scaleX * 6313849 != 128 || 128 != 2022186521 * scaleZ) {
            result.scale(6313849 * scaleX, 2022186521 * scaleZ, scaleX * 6313849);
        }
        // The returned copy carries the caller's flags, not the widened requestedFlags.
        result.setFlags(flags);
        return result;
    }

    /**
     * Another copy of the full build in renderInternal, without guard checks or exception
     * wrapping. It shares secondaryCache entries with the other full builders, because its key is
     * built the same way.
     */
    public final ModelLoader composeModel(RenderContext context, int flags, ModelCache animLoader, IntStore vars, PathFinder primaryAnim, PathFinder secondaryAnim, PathFinder[] layerAnims, int[] partRotations, int baseRotation, ModelSnapshot override, int animId,
            boolean useDefaultAnim) {
        // Transform hand-offs go to renderInternal, not back into this method.
        if (null != transformIds) {
            ActionDef transformed = resolveTransform(vars, (byte) 8);
            if (transformed == null) {
                return null;
            }
            return transformed.renderInternal(context, flags, animLoader, vars, primaryAnim, secondaryAnim, layerAnims, partRotations, baseRotation, override, animId, useDefaultAnim, (byte) -70);
        }
        int requestedFlags = flags;
        if (128 != scaleZ * 2022186521) {
            requestedFlags |= 2;
        }
        if (scaleX * 6313849 != 128) {
            requestedFlags |= 5;
        }
        int animated = 0;
        int layerCount = null != layerAnims ? layerAnims.length : 0;
        for (int layer = 0; layer < layerCount; layer++) {
            if (null != layerAnims[layer]) {
                requestedFlags |= layerAnims[layer].getFlags(913168670);
                animated = 1;
            }
        }
        if (null != primaryAnim) {
            requestedFlags |= primaryAnim.getFlags(913168670);
            animated = 1;
        }
        if (null != secondaryAnim) {
            requestedFlags |= secondaryAnim.getFlags(913168670);
            animated = 1;
        }
        long cacheKey = this.id * 2025052281 | -1836112165 * context.contextId << 16;
        if (override != null) {
            cacheKey |= -4678624720213084659L * override.hash << 24;
        }
        ModelLoader model;
        synchronized (this.loader.secondaryCache) {
            model = (ModelLoader) this.loader.secondaryCache.getValueAndTouch(cacheKey);
        }
        // With useDefaultAnim true, animId is always ignored.
        ModelDefinition animation = null;
        if (!useDefaultAnim && animId != -1) {
            animation = animLoader.getModel(animId, -1329817452);
        } else if (-1 != rotationUnits * -1556482563) {
            animation = animLoader.getModel(-1556482563 * rotationUnits, -1329817452);
        }
        if (null == model || (model.getFlags() & requestedFlags) != requestedFlags) {
            if (null != model) {
                requestedFlags |= model.getFlags();
            }
            int buildFlags = requestedFlags;
            if (this.vertexColorsA != null) {
                buildFlags |= 0x4000;
            }
            if (vertexHueA != null) {
                buildFlags |= 0x8000;
            }
            if (shadowStrength != 0) {
                buildFlags |= 0x80000;
            }
            int[] parts = override != null && override.modelIds != null ? override.modelIds : requiredModelIds;
            int missing = 0;
            synchronized (this.loader.fallback) {
                for (int index = 0; index < parts.length; index++) {
                    // -1 ids are neither checked nor loaded, so a table with gaps can still build.
                    if (-1 != parts[index] && !this.loader.fallback.isFileReady(parts[index], 0, (byte) 3)) {
                        missing = 1;
                    }
                }
            }
            if (missing != 0) {
                return null;
            }
            ModelData2[] partData = new ModelData2[parts.length];
            for (int index = 0; index < parts.length; index++) {
                if (-1 != parts[index]) {
                    synchronized (this.loader.fallback) {
                        partData[index] = ModelData2.load(this.loader.fallback, parts[index], 0);
                    }
                    if (null != partData[index]) {
                        if (partData[index].modelVersion < 13) {
                            partData[index].scaleVertices(2);
                        }
                        if (animFrameMap != null && animFrameMap[index] != null) {
                            // The offsets from opcode 121 go to the part at the same index as its
                            // position in the part list.
                            partData[index].translate(animFrameMap[index][0], animFrameMap[index][1], animFrameMap[index][2]);
                        }
                    }
                }
            }
            if (null != animation && null != animation.transforms) {
                for (int index = 0; index < animation.transforms.length; index++) {
                    if (index < partData.length && null != partData[index]) {
                        int offsetX = 0;
                        int offsetY = 0;
                        int offsetZ = 0;
                        int rotateX = 0;
                        int rotateY = 0;
                        int rotateZ = 0;
                        if (null != animation.transforms[index]) {
                            offsetX = animation.transforms[index][0];
                            offsetY = animation.transforms[index][1];
                            offsetZ = animation.transforms[index][2];
                            // The shift multiplies each rotation value by 8, so 16 becomes 128.
                            rotateX = animation.transforms[index][3] << 3;
                            rotateY = animation.transforms[index][4] << 3;
                            rotateZ = animation.transforms[index][5] << 3;
                        }
                        if (0 != rotateX || rotateY != 0 || rotateZ != 0) {
                            partData[index].rotate(rotateX, rotateY, rotateZ);
                        }
                        if (0 != offsetX || 0 != offsetY || offsetZ != 0) {
                            partData[index].translate(offsetX, offsetY, offsetZ);
                        }
                    }
                }
            }
            ModelData2 combined;
            if (partData.length == 1) {
                combined = partData[0];
            } else {
                combined = new ModelData2(partData, partData.length);
            }
            // The translateX and translateY_ products shift the last two createModel arguments
            // away from 64 and 850.
            model = context.createModel(combined, buildFlags, this.loader.version * 1265177181, 64 + 838297359 * translateX, 850 + 768855399 * translateY_);
            if (null != this.vertexColorsA) {
                short[] colors;
                if (null != override && null != override.recolors) {
                    colors = override.recolors;
                } else {
                    colors = vertexColorsB;
                }
                for (int slot = 0; slot < this.vertexColorsA.length; slot++) {
                    if (faceTypes != null && slot < faceTypes.length) {
                        // Palette recolors come from the static table, so every instance with the
                        // same face type byte gets the same colour.
                        model.recolor(this.vertexColorsA[slot], paletteTable[faceTypes[slot] & 0xff]);
                    } else {
                        model.recolor(this.vertexColorsA[slot], colors[slot]);
                    }
                }
            }
            if (vertexHueA != null) {
                short[] textures;
                if (override != null && override.retextures != null) {
                    textures = override.retextures;
                } else {
                    textures = vertexHueB;
                }
                for (int slot = 0; slot < vertexHueA.length; slot++) {
                    model.retexture(vertexHueA[slot], textures[slot]);
                }
            }
            if (0 != shadowStrength) {
                model.tint(shadowX, this.shadowY, shadowZ, shadowStrength & 0xff);
            }
            model.setFlags(requestedFlags);
            synchronized (this.loader.secondaryCache) {
                this.loader.secondaryCache.putEntry(model, cacheKey);
            }
        }
        // Posing below works only on this copy; the secondaryCache entry stays as built.
        ModelLoader result = model.copy((byte) 4, requestedFlags, true);
        int rotated = 0;
        if (partRotations != null) {
            for (int slot = 0; slot < 12; slot++) {
                if (partRotations[slot] != -1) {
                    rotated = 1;
                }
            }
        }
        // An unanimated, unrotated request returns right after the copy.
        if (animated == 0 && rotated == 0) {
            return result;
        }
        ModelFrame[] transforms = null;
        if (null != animation) {
            transforms = animation.getTransformsChecked((byte) 57);
        }
        if (rotated != 0 && null != transforms) {
            // Slot transforms before rotation are applied with true.
            for (int slot = 0; slot < 12; slot++) {
                if (null != transforms[slot]) {
                    result.transform(transforms[slot], 1 << slot, true);
                }
            }
        }
        int layer = 0;
        int mask = 1;
        while (layer < layerCount) {
            if (layerAnims[layer] != null) {
                layerAnims[layer].applyMasked(result, 0, mask, (byte) 11);
            }
            layer++;
            mask <<= 1;
        }
        if (rotated != 0) {
            for (int slot = 0; slot < 12; slot++) {
                if (partRotations[slot] != -1) {
                    // Worked angle: partRotations[slot] 0 with baseRotation 4096 gives -4096 &
                    // 0x3fff, which is 12288.
                    int angle = partRotations[slot] - baseRotation & 0x3fff;
                    Transform rotation = new Transform();
                    rotation.setRotation(0.0F, 1.0F, 0.0F, Trig.toRadians(angle));
                    result.transform(rotation, 1 << slot, false);
                }
            }
        }
        if (rotated != 0 && transforms != null) {
            for (int slot = 0; slot < 12; slot++) {
                if (null != transforms[slot]) {
                    result.transform(transforms[slot], 1 << slot, false);
                }
            }
        }
        if (null != primaryAnim && null != secondaryAnim) {
            // The two-animation path replaces both single-animation calls instead of adding to
            // them.
            PathFinder.drawPair(result, primaryAnim, secondaryAnim);
        } else if (primaryAnim != null) {
            primaryAnim.apply(result, 0, 2022020759);
        } else if (null != secondaryAnim) {
            secondaryAnim.apply(result, 0, 1110765802);
        }
        // Scaling comes last, after every transform and animation.
        if (scaleX * 6313849 != 128 || 128 != 2022186521 * scaleZ) {
            result.scale(6313849 * scaleX, 2022186521 * scaleZ, scaleX * 6313849);
        }
        result.setFlags(flags);
        return result;
    }

    /**
     * A full build identical to buildFullModel and renderInternal, without guards or wrapping;
     * transform hand-offs go to renderInternal with a guard below 4.
     */
    public final ModelLoader assembleModel(RenderContext context, int flags, ModelCache animLoader, IntStore vars, PathFinder primaryAnim, PathFinder secondaryAnim, PathFinder[] layerAnims, int[] partRotations, int baseRotation, ModelSnapshot override, int animId,
            boolean useDefaultAnim) {
        if (null != transformIds) {
            ActionDef transformed = resolveTransform(vars, (byte) -77);
            if (transformed == null) {
                return null;
            }
            return transformed.renderInternal(context, flags, animLoader, vars, primaryAnim, secondaryAnim, layerAnims, partRotations, baseRotation, override, animId, useDefaultAnim, (byte) -114);
        }
        int requestedFlags = flags;
        if (128 != scaleZ * 2022186521) {
            requestedFlags |= 2;
        }
        if (scaleX * 6313849 != 128) {
            requestedFlags |= 5;
        }
        int animated = 0;
        // A null layerAnims counts as zero layers, so the layer loop below does nothing.
        int layerCount = null != layerAnims ? layerAnims.length : 0;
        for (int layer = 0; layer < layerCount; layer++) {
            if (null != layerAnims[layer]) {
                requestedFlags |= layerAnims[layer].getFlags(913168670);
                animated = 1;
            }
        }
        if (null != primaryAnim) {
            requestedFlags |= primaryAnim.getFlags(913168670);
            animated = 1;
        }
        if (null != secondaryAnim) {
            requestedFlags |= secondaryAnim.getFlags(913168670);
            animated = 1;
        }
        long cacheKey = this.id * 2025052281 | -1836112165 * context.contextId << 16;
        if (override != null) {
            cacheKey |= -4678624720213084659L * override.hash << 24;
        }
        ModelLoader model;
        synchronized (this.loader.secondaryCache) {
            model = (ModelLoader) this.loader.secondaryCache.getValueAndTouch(cacheKey);
        }
        ModelDefinition animation = null;
        // With useDefaultAnim false and animId -1, the rotationUnits animation is still tried.
        if (!useDefaultAnim && animId != -1) {
            animation = animLoader.getModel(animId, -1329817452);
        } else if (-1 != rotationUnits * -1556482563) {
            animation = animLoader.getModel(-1556482563 * rotationUnits, -1329817452);
        }
        if (null == model || (model.getFlags() & requestedFlags) != requestedFlags) {
            if (null != model) {
                requestedFlags |= model.getFlags();
            }
            int buildFlags = requestedFlags;
            if (this.vertexColorsA != null) {
                buildFlags |= 0x4000;
            }
            if (vertexHueA != null) {
                buildFlags |= 0x8000;
            }
            if (shadowStrength != 0) {
                buildFlags |= 0x80000;
            }
            // The override's ids are used whole when present.
            int[] parts = override != null && override.modelIds != null ? override.modelIds : requiredModelIds;
            int missing = 0;
            synchronized (this.loader.fallback) {
                for (int index = 0; index < parts.length; index++) {
                    // Readiness is judged only for real ids; -1 entries never make the build wait.
                    if (-1 != parts[index] && !this.loader.fallback.isFileReady(parts[index], 0, (byte) 3)) {
                        missing = 1;
                    }
                }
            }
            if (missing != 0) {
                return null;
            }
            ModelData2[] partData = new ModelData2[parts.length];
            for (int index = 0; index < parts.length; index++) {
                if (-1 != parts[index]) {
                    synchronized (this.loader.fallback) {
                        partData[index] = ModelData2.load(this.loader.fallback, parts[index], 0);
                    }
                    if (null != partData[index]) {
                        // Scaling by 2 for old data happens before the animFrameMap offset.
                        if (partData[index].modelVersion < 13) {
                            partData[index].scaleVertices(2);
                        }
                        if (animFrameMap != null && animFrameMap[index] != null) {
                            partData[index].translate(animFrameMap[index][0], animFrameMap[index][1], animFrameMap[index][2]);
                        }
                    }
                }
            }
            if (null != animation && null != animation.transforms) {
                for (int index = 0; index < animation.transforms.length; index++) {
                    if (index < partData.length && null != partData[index]) {
                        int offsetX = 0;
                        int offsetY = 0;
                        int offsetZ = 0;
                        int rotateX = 0;
                        int rotateY = 0;
                        int rotateZ = 0;
                        if (null != animation.transforms[index]) {
                            offsetX = animation.transforms[index][0];
                            offsetY = animation.transforms[index][1];
                            offsetZ = animation.transforms[index][2];
                            // Shifting left by 3 multiplies each rotation value by 8.
                            rotateX = animation.transforms[index][3] << 3;
                            rotateY = animation.transforms[index][4] << 3;
                            rotateZ = animation.transforms[index][5] << 3;
                        }
                        if (0 != rotateX || rotateY != 0 || rotateZ != 0) {
                            partData[index].rotate(rotateX, rotateY, rotateZ);
                        }
                        if (0 != offsetX || 0 != offsetY || offsetZ != 0) {
                            partData[index].translate(offsetX, offsetY, offsetZ);
                        }
                    }
                }
            }
            ModelData2 combined;
            if (partData.length == 1) {
                combined = partData[0];
            } else {
                combined = new ModelData2(partData, partData.length);
            }
            // The last two arguments add the translateX and translateY_ products to 64 and 850.
            model = context.createModel(combined, buildFlags, this.loader.version * 1265177181, 64 + 838297359 * translateX, 850 + 768855399 * translateY_);
            if (null != this.vertexColorsA) {
                short[] colors;
                if (null != override && null != override.recolors) {
                    colors = override.recolors;
                } else {
                    colors = vertexColorsB;
                }
                for (int slot = 0; slot < this.vertexColorsA.length; slot++) {
                    if (faceTypes != null && slot < faceTypes.length) {
                        model.recolor(this.vertexColorsA[slot], paletteTable[faceTypes[slot] & 0xff]);
                    } else {
                        model.recolor(this.vertexColorsA[slot], colors[slot]);
                    }
                }
            }
            if (vertexHueA != null) {
                short[] textures;
                if (override != null && override.retextures != null) {
                    textures = override.retextures;
                } else {
                    textures = vertexHueB;
                }
                for (int slot = 0; slot < vertexHueA.length; slot++) {
                    model.retexture(vertexHueA[slot], textures[slot]);
                }
            }
            if (0 != shadowStrength) {
                model.tint(shadowX, this.shadowY, shadowZ, shadowStrength & 0xff);
            }
            model.setFlags(requestedFlags);
            synchronized (this.loader.secondaryCache) {
                this.loader.secondaryCache.putEntry(model, cacheKey);
            }
        }
        // Posing starts from a copy so that the cached base keeps its built form.
        ModelLoader result = model.copy((byte) 4, requestedFlags, true);
        int rotated = 0;
        // A single slot that is not -1 enables all three rotation passes.
        if (partRotations != null) {
            for (int slot = 0; slot < 12; slot++) {
                if (partRotations[slot] != -1) {
                    rotated = 1;
                }
            }
        }
        if (animated == 0 && rotated == 0) {
            return result;
        }
        ModelFrame[] transforms = null;
        if (null != animation) {
            transforms = animation.getTransformsChecked((byte) 41);
        }
        if (rotated != 0 && null != transforms) {
            for (int slot = 0; slot < 12; slot++) {
                if (null != transforms[slot]) {
                    result.transform(transforms[slot], 1 << slot, true);
                }
            }
        }
        int layer = 0;
        int mask = 1;
        // The mask doubles with each layer index, whether or not that layer is present.
        while (layer < layerCount) {
            if (layerAnims[layer] != null) {
                layerAnims[layer].applyMasked(result, 0, mask, (byte) 11);
            }
            layer++;
            mask <<= 1;
        }
        if (rotated != 0) {
            for (int slot = 0; slot < 12; slot++) {
                if (partRotations[slot] != -1) {
                    // Worked angle: equal partRotations[slot] and baseRotation give an angle of 0.
                    int angle = partRotations[slot] - baseRotation & 0x3fff;
                    Transform rotation = new Transform();
                    rotation.setRotation(0.0F, 1.0F, 0.0F, Trig.toRadians(angle));
                    result.transform(rotation, 1 << slot, false);
                }
            }
        }
        if (rotated != 0 && transforms != null) {
            for (int slot = 0; slot < 12; slot++) {
                if (null != transforms[slot]) {
                    result.transform(transforms[slot], 1 << slot, false);
                }
            }
        }
        if (null != primaryAnim && null != secondaryAnim) {
            PathFinder.drawPair(result, primaryAnim, secondaryAnim);
        } else if (primaryAnim != null) {
            primaryAnim.apply(result, 0, 908786053);
        } else if (null != secondaryAnim) {
            secondaryAnim.apply(result, 0, 1093828541);
        }
        // Skipped only when both scale fields are 128.
        if (scaleX * 6313849 != 128 || 128 != 2022186521 * scaleZ) {
            result.scale(6313849 * scaleX, 2022186521 * scaleZ, scaleX * 6313849);
        }
        result.setFlags(flags);
        return result;
    }

    /**
     * The same readiness test as allSubModelsChecked: true for a null array, false when any
     * requiredModelIds entry is not ready, with every entry queried. The finishing step leaves an
     * empty array instead of null, and an empty array is also ready.
     */
    public final boolean modelsReady() {
        if (this.requiredModelIds == null) {
            return true;
        }
        boolean ready = true;
        int[] ids = this.requiredModelIds;
        for (int index = 0; index < ids.length; index++) {
            int modelId = ids[index];
            if (!loader.fallback.isFileReady(modelId, 0, (byte) 3)) {
                ready = false;
            }
        }
        return ready;
    }

    /**
     * One more copy of the full build with the same cache, part, animation and posing order as
     * renderInternal, without guard checks or wrapping.
     */
    public final ModelLoader createFullModel(RenderContext context, int flags, ModelCache animLoader, IntStore vars, PathFinder primaryAnim, PathFinder secondaryAnim, PathFinder[] layerAnims, int[] partRotations, int baseRotation, ModelSnapshot override, int animId,
            boolean useDefaultAnim) {
        // Transforms defer to the resolved definition through renderInternal.
        if (null != transformIds) {
            ActionDef transformed = resolveTransform(vars, (byte) -107);
            if (transformed == null) {
                return null;
            }
            return transformed.renderInternal(context, flags, animLoader, vars, primaryAnim, secondaryAnim, layerAnims, partRotations, baseRotation, override, animId, useDefaultAnim, (byte) -16);
        }
        int requestedFlags = flags;
        if (128 != scaleZ * 2022186521) {
            requestedFlags |= 2;
        }
        if (scaleX * 6313849 != 128) {
            requestedFlags |= 5;
        }
        int animated = 0;
        // Layers, primary and secondary animations each add their flags and mark the model as
        // animated.
        int layerCount = null != layerAnims ? layerAnims.length : 0;
        for (int layer = 0; layer < layerCount; layer++) {
            if (null != layerAnims[layer]) {
                requestedFlags |= layerAnims[layer].getFlags(913168670);
                animated = 1;
            }
        }
        if (null != primaryAnim) {
            requestedFlags |= primaryAnim.getFlags(913168670);
            animated = 1;
        }
        if (null != secondaryAnim) {
            requestedFlags |= secondaryAnim.getFlags(913168670);
            animated = 1;
        }
        long cacheKey = this.id * 2025052281 | -1836112165 * context.contextId << 16;
        if (override != null) {
            cacheKey |= -4678624720213084659L * override.hash << 24;
        }
        ModelLoader model;
        synchronized (this.loader.secondaryCache) {
            model = (ModelLoader) this.loader.secondaryCache.getValueAndTouch(cacheKey);
        }
        ModelDefinition animation = null;
        // The explicit animation wins only when useDefaultAnim is false.
        if (!useDefaultAnim && animId != -1) {
            animation = animLoader.getModel(animId, -1329817452);
        } else if (-1 != rotationUnits * -1556482563) {
            animation = animLoader.getModel(-1556482563 * rotationUnits, -1329817452);
        }
        if (null == model || (model.getFlags() & requestedFlags) != requestedFlags) {
            if (null != model) {
                requestedFlags |= model.getFlags();
            }
            int buildFlags = requestedFlags;
            if (this.vertexColorsA != null) {
                buildFlags |= 0x4000;
            }
            if (vertexHueA != null) {
                buildFlags |= 0x8000;
            }
            if (shadowStrength != 0) {
                buildFlags |= 0x80000;
            }
            // Either the override's ids or requiredModelIds, never a mix of the two.
            int[] parts = override != null && override.modelIds != null ? override.modelIds : requiredModelIds;
            int missing = 0;
            synchronized (this.loader.fallback) {
                for (int index = 0; index < parts.length; index++) {
                    // Only ids other than -1 are checked for readiness.
                    if (-1 != parts[index] && !this.loader.fallback.isFileReady(parts[index], 0, (byte) 3)) {
                        missing = 1;
                    }
                }
            }
            if (missing != 0) {
                return null;
            }
            ModelData2[] partData = new ModelData2[parts.length];
            for (int index = 0; index < parts.length; index++) {
                if (-1 != parts[index]) {
                    synchronized (this.loader.fallback) {
                        partData[index] = ModelData2.load(this.loader.fallback, parts[index], 0);
                    }
                    if (null != partData[index]) {
                        if (partData[index].modelVersion < 13) {
                            partData[index].scaleVertices(2);
                        }
                        // animFrameMap is indexed by position in the part list chosen above.
                        if (animFrameMap != null && animFrameMap[index] != null) {
                            partData[index].translate(animFrameMap[index][0], animFrameMap[index][1], animFrameMap[index][2]);
                        }
                    }
                }
            }
            if (null != animation && null != animation.transforms) {
                for (int index = 0; index < animation.transforms.length; index++) {
                    if (index < partData.length && null != partData[index]) {
                        int offsetX = 0;
                        int offsetY = 0;
                        int offsetZ = 0;
                        int rotateX = 0;
                        int rotateY = 0;
                        int rotateZ = 0;
                        if (null != animation.transforms[index]) {
                            offsetX = animation.transforms[index][0];
                            offsetY = animation.transforms[index][1];
                            offsetZ = animation.transforms[index][2];
                            rotateX = animation.transforms[index][3] << 3;
                            rotateY = animation.transforms[index][4] << 3;
                            rotateZ = animation.transforms[index][5] << 3;
                        }
                        // Each non-zero rotation triple is applied before that part's offsets.
                        if (0 != rotateX || rotateY != 0 || rotateZ != 0) {
                            partData[index].rotate(rotateX, rotateY, rotateZ);
                        }
                        if (0 != offsetX || 0 != offsetY || offsetZ != 0) {
                            partData[index].translate(offsetX, offsetY, offsetZ);
                        }
                    }
                }
            }
            ModelData2 combined;
            if (partData.length == 1) {
                combined = partData[0];
            } else {
                combined = new ModelData2(partData, partData.length);
            }
            // The base arguments follow the same translateX and translateY_ rule as the other full
            // builders.
            model = context.createModel(combined, buildFlags, this.loader.version * 1265177181, 64 + 838297359 * translateX, 850 + 768855399 * translateY_);
            if (null != this.vertexColorsA) {
                short[] colors;
                if (null != override && null != override.recolors) {
                    colors = override.recolors;
                } else {
                    colors = vertexColorsB;
                }
                for (int slot = 0; slot < this.vertexColorsA.length; slot++) {
                    // The face-type palette overrides the target colour for the slots it covers.
                    if (faceTypes != null && slot < faceTypes.length) {
                        model.recolor(this.vertexColorsA[slot], paletteTable[faceTypes[slot] & 0xff]);
                    } else {
                        model.recolor(this.vertexColorsA[slot], colors[slot]);
                    }
                }
            }
            if (vertexHueA != null) {
                short[] textures;
                if (override != null && override.retextures != null) {
                    textures = override.retextures;
                } else {
                    textures = vertexHueB;
                }
                for (int slot = 0; slot < vertexHueA.length; slot++) {
                    model.retexture(vertexHueA[slot], textures[slot]);
                }
            }
            // The tint strength is masked to 0 to 255.
            if (0 != shadowStrength) {
                model.tint(shadowX, this.shadowY, shadowZ, shadowStrength & 0xff);
            }
            model.setFlags(requestedFlags);
            synchronized (this.loader.secondaryCache) {
                this.loader.secondaryCache.putEntry(model, cacheKey);
            }
        }
        // The copy carries requestedFlags for the posing steps.
        ModelLoader result = model.copy((byte) 4, requestedFlags, true);
        int rotated = 0;
        if (partRotations != null) {
            for (int slot = 0; slot < 12; slot++) {
                if (partRotations[slot] != -1) {
                    rotated = 1;
                }
            }
        }
        // Returns early with an unposed copy when nothing needs to move.
        if (animated == 0 && rotated == 0) {
            return result;
        }
        ModelFrame[] transforms = null;
        if (null != animation) {
            transforms = animation.getTransformsChecked((byte) 55);
        }
        // The slot transforms need both an animation with transforms and at least one rotated
        // slot.
        if (rotated != 0 && null != transforms) {
            for (int slot = 0; slot < 12; slot++) {
                if (null != transforms[slot]) {
                    result.transform(transforms[slot], 1 << slot, true);
                }
            }
        }
        int layer = 0;
        int mask = 1;
        while (layer < layerCount) {
            if (layerAnims[layer] != null) {
                layerAnims[layer].applyMasked(result, 0, mask, (byte) 11);
            }
            layer++;
            mask <<= 1;
        }
        if (rotated != 0) {
            for (int slot = 0; slot < 12; slot++) {
                if (partRotations[slot] != -1) {
                    // The rotation is relative to baseRotation and wrapped with & 0x3fff.
                    int angle = partRotations[slot] - baseRotation & 0x3fff;
                    Transform rotation = new Transform();
                    rotation.setRotation(0.0F, 1.0F, 0.0F, Trig.toRadians(angle));
                    result.transform(rotation, 1 << slot, false);
                }
            }
        }
        if (rotated != 0 && transforms != null) {
            for (int slot = 0; slot < 12; slot++) {
                if (null != transforms[slot]) {
                    result.transform(transforms[slot], 1 << slot, false);
                }
            }
        }
        // Two animations are combined through PathFinder.drawPair.
        if (null != primaryAnim && null != secondaryAnim) {
            PathFinder.drawPair(result, primaryAnim, secondaryAnim);
        } else if (primaryAnim != null) {
            primaryAnim.apply(result, 0, 1263932349);
        } else if (null != secondaryAnim) {
            secondaryAnim.apply(result, 0, 1164070781);
        }
        // Scaling uses scaleX twice and scaleZ once.
        if (scaleX * 6313849 != 128 || 128 != 2022186521 * scaleZ) {
            result.scale(6313849 * scaleX, 2022186521 * scaleZ, scaleX * 6313849);
        }
        result.setFlags(flags);
        return result;
    }

    /**
     * A fourth copy of the secondary build, with no guard checks or wrapping; transforms hand off
     * to getSecondaryModel and results are cached in tertiaryCache.
     */
    public final ModelLoader createSecondaryModel(RenderContext context, int flags, IntStore vars, PathFinder anim, ModelSnapshot override) {
        if (transformIds != null) {
            ActionDef transformed = resolveTransform(vars, (byte) -56);
            if (null == transformed) {
                return null;
            }
            return transformed.getSecondaryModel(context, flags, vars, anim, override, -1803142971);
        }
        // Null when no part ids exist on either side.
        if (null == modelIds && (override == null || null == override.modelIds)) {
            return null;
        }
        int requestedFlags = flags;
        if (null != anim) {
            requestedFlags |= anim.getFlags(913168670);
        }
        // The same key formula as the other secondary builders, so they share entries.
        long cacheKey = this.id * 2025052281 | -1836112165 * context.contextId << 16;
        if (null != override) {
            cacheKey |= -4678624720213084659L * override.hash << 24;
        }
        ModelLoader model;
        synchronized (this.loader.tertiaryCache) {
            model = (ModelLoader) this.loader.tertiaryCache.getValueAndTouch(cacheKey);
        }
        // Reuses the cached model only when it covers every requested bit.
        if (null == model || (model.getFlags() & requestedFlags) != requestedFlags) {
            if (model != null) {
                requestedFlags |= model.getFlags();
            }
            int buildFlags = requestedFlags;
            if (null != this.vertexColorsA) {
                buildFlags |= 0x4000;
            }
            if (vertexHueA != null) {
                buildFlags |= 0x8000;
            }
            if (shadowStrength != 0) {
                buildFlags |= 0x80000;
            }
            // Override ids, when present, replace modelIds.
            int[] parts = override != null && null != override.modelIds ? override.modelIds : modelIds;
            int missing = 0;
            synchronized (this.loader.fallback) {
                for (int index = 0; index < parts.length; index++) {
                    if (!this.loader.fallback.isFileReady(parts[index], 0, (byte) 3)) {
                        missing = 1;
                    }
                }
            }
            // Any part that is not ready makes the result null without caching.
            if (missing != 0) {
                return null;
            }
            ModelData2[] partData = new ModelData2[parts.length];
            int index;
            synchronized (this.loader.fallback) {
                for (int part = 0; part < parts.length; part++) {
                    partData[part] = ModelData2.load(this.loader.fallback, parts[part], 0);
                }
                index = 0;
            }
            for (; index < parts.length; index++) {
                // Only loaded parts below version 13 are scaled.
                if (null != partData[index] && partData[index].modelVersion < 13) {
                    partData[index].scaleVertices(2);
                }
            }
            ModelData2 combined;
            if (1 == partData.length) {
                combined = partData[0];
            } else {
                combined = new ModelData2(partData, partData.length);
            }
            // Fixed base arguments of 64 and 768.
            model = context.createModel(combined, buildFlags, this.loader.version * 1265177181, 64, 768);
            if (null != this.vertexColorsA) {
                short[] colors;
                if (null != override && override.recolors != null) {
                    colors = override.recolors;
                } else {
                    colors = vertexColorsB;
                }
                for (int slot = 0; slot < this.vertexColorsA.length; slot++) {
                    // Face types take priority for the slots they reach.
                    if (null != faceTypes && slot < faceTypes.length) {
                        model.recolor(this.vertexColorsA[slot], paletteTable[faceTypes[slot] & 0xff]);
                    } else {
                        model.recolor(this.vertexColorsA[slot], colors[slot]);
                    }
                }
            }
            if (vertexHueA != null) {
                short[] textures;
                if (null != override && null != override.retextures) {
                    textures = override.retextures;
                } else {
                    textures = vertexHueB;
                }
                for (int slot = 0; slot < vertexHueA.length; slot++) {
                    model.retexture(vertexHueA[slot], textures[slot]);
                }
            }
            // Tints only for a non-zero strength.
            if (0 != shadowStrength) {
                model.tint(shadowX, this.shadowY, shadowZ, shadowStrength & 0xff);
            }
            model.setFlags(requestedFlags);
            synchronized (this.loader.tertiaryCache) {
                this.loader.tertiaryCache.putEntry(model, cacheKey);
            }
        }
        if (null != anim) {
            // The animation runs on a copy, leaving the cached entry unanimated.
            model = model.copy((byte) 1, requestedFlags, true);
            anim.apply(model, 0, 1192003493);
        }
        model.setFlags(flags);
        return model;
    }

    /**
     * Another copy of the readiness test over requiredModelIds. Each entry, -1 included, is passed
     * to isFileReady, whereas the full builders skip -1 entries.
     */
    public final boolean areModelsReady() {
        if (this.requiredModelIds == null) {
            return true;
        }
        boolean ready = true;
        int[] ids = this.requiredModelIds;
        for (int index = 0; index < ids.length; index++) {
            int modelId = ids[index];
            if (!loader.fallback.isFileReady(modelId, 0, (byte) 3)) {
                ready = false;
            }
        }
        return ready;
    }

    /**
     * The full build that every transform hand-off in this class reaches, so chained transforms
     * recurse here until a definition without transformIds builds or a lookup yields null. Guard
     * checks stay untaken for values below 4, and RuntimeExceptions are rethrown through
     * ExceptionWrapper.wrap. The steps run in this order: resolve the transform, collect flags,
     * look up secondaryCache, choose the animation, rebuild the base if needed, then pose a copy.
     */
    public final ModelLoader renderInternal(RenderContext context, int flags, ModelCache animLoader, IntStore vars, PathFinder primaryAnim, PathFinder secondaryAnim, PathFinder[] layerAnims, int[] partRotations, int baseRotation, ModelSnapshot override, int animId,
            boolean useDefaultAnim, byte guard) {
        try {
            if (null != transformIds) {
                if (guard >= 4) {
                    while (true) {}
                }
                ActionDef transformed = resolveTransform(vars, (byte) -87);
                if (transformed == null) {
                    if (guard >= 4) {
                        while (true) {}
                    }
                    return null;
                }
                // The recursion passes -4, which keeps the resolved definition below the guard
                // bound.
                return transformed.renderInternal(context, flags, animLoader, vars, primaryAnim, secondaryAnim, layerAnims, partRotations, baseRotation, override, animId, useDefaultAnim, (byte) -4);
            }
            int requestedFlags = flags;
            if (128 != scaleZ * 2022186521) {
                if (guard >= 4) {
                    throw new IllegalStateException();
                }
                requestedFlags |= 2;
            }
            if (scaleX * 6313849 != 128) {
                if (guard >= 4) {
                    while (true) {}
                }
                requestedFlags |= 5;
            }
            int animated = 0;
            int layerCount = null != layerAnims ? layerAnims.length : 0;
            for (int layer = 0; layer < layerCount; layer++) {
                if (null != layerAnims[layer]) {
                    requestedFlags |= layerAnims[layer].getFlags(913168670);
                    animated = 1;
                }
            }
            if (null != primaryAnim) {
                if (guard >= 4) {
                    throw new IllegalStateException();
                }
                requestedFlags |= primaryAnim.getFlags(913168670);
                animated = 1;
            }
            if (null != secondaryAnim) {
                if (guard >= 4) {
                    throw new IllegalStateException();
                }
                requestedFlags |= secondaryAnim.getFlags(913168670);
                animated = 1;
            }
            // key combines definition id, render context and override
            long cacheKey = this.id * 2025052281 | -1836112165 * context.contextId << 16;
            if (override != null) {
                cacheKey |= -4678624720213084659L * override.hash << 24;
            }
            ModelLoader model;
            synchronized (this.loader.secondaryCache) {
                model = (ModelLoader) this.loader.secondaryCache.getValueAndTouch(cacheKey);
            }
            ModelDefinition animation = null;
            // The labelled block picks animId only when useDefaultAnim is false and animId is not
            // -1; the break skips the rotationUnits fallback.
            lookup: {
                if (!useDefaultAnim) {
                    if (guard >= 4) {
                        while (true) {}
                    }
                    if (animId != -1) {
                        if (guard >= 4) {
                            while (true) {}
                        }
                        animation = animLoader.getModel(animId, -1329817452);
                        break lookup;
                    }
                }
                if (-1 != rotationUnits * -1556482563) {
                    animation = animLoader.getModel(-1556482563 * rotationUnits, -1329817452);
                }
            }
            // Leaving this block early means the cached model already covers the request, so no
            // rebuild is needed.
            build: {
                if (null != model) {
                    if (guard >= 4) {
                        throw new IllegalStateException();
                    }
                    if ((model.getFlags() & requestedFlags) == requestedFlags) {
                        break build;
                    }
                    if (guard >= 4) {
                        while (true) {}
                    }
                }
                if (null != model) {
                    if (guard >= 4) {
                        throw new IllegalStateException();
                    }
                    requestedFlags |= model.getFlags();
                }
                int buildFlags = requestedFlags;
                if (this.vertexColorsA != null) {
                    if (guard >= 4) {
                        while (true) {}
                    }
                    buildFlags |= 0x4000;
                }
                if (vertexHueA != null) {
                    buildFlags |= 0x8000;
                }
                if (shadowStrength != 0) {
                    if (guard >= 4) {
                        throw new IllegalStateException();
                    }
                    buildFlags |= 0x80000;
                }
                int[] partIds;
                if (override != null) {
                    if (guard >= 4) {
                        while (true) {}
                    }
                    if (override.modelIds != null) {
                        if (guard >= 4) {
                            while (true) {}
                        }
                        partIds = override.modelIds;
                    } else {
                        partIds = requiredModelIds;
                    }
                } else {
                    partIds = requiredModelIds;
                }
                int[] parts = partIds;
                int missing = 0;
                synchronized (this.loader.fallback) {
                    for (int index = 0; index < parts.length; index++) {
                        if (guard >= 4) {
                            while (true) {}
                        }
                        // Empty positions marked -1 are skipped by the readiness check.
                        if (-1 == parts[index]) {
                            if (guard >= 4) {
                                throw new IllegalStateException();
                            }
                        } else if (!this.loader.fallback.isFileReady(parts[index], 0, (byte) 3)) {
                            if (guard >= 4) {
                                throw new IllegalStateException();
                            }
                            missing = 1;
                        }
                    }
                }
                if (missing != 0) {
                    if (guard >= 4) {
                        throw new IllegalStateException();
                    }
                    return null;
                }
                ModelData2[] partData = new ModelData2[parts.length];
                for (int index = 0; index < parts.length; index++) {
                    if (guard >= 4) {
                        throw new IllegalStateException();
                    }
                    if (-1 != parts[index]) {
                        synchronized (this.loader.fallback) {
                            partData[index] = ModelData2.load(this.loader.fallback, parts[index], 0);
                        }
                        if (null != partData[index]) {
                            if (guard >= 4) {
                                while (true) {}
                            }
                            if (partData[index].modelVersion < 13) {
                                if (guard >= 4) {
                                    throw new IllegalStateException();
                                }
                                partData[index].scaleVertices(2);
                            }
                            if (animFrameMap != null && animFrameMap[index] != null) {
                                if (guard >= 4) {
                                    throw new IllegalStateException();
                                }
                                partData[index].translate(animFrameMap[index][0], animFrameMap[index][1], animFrameMap[index][2]);
                            }
                        }
                    }
                }
                if (null != animation) {
                    if (guard >= 4) {
                        while (true) {}
                    }
                    if (null != animation.transforms) {
                        if (guard >= 4) {
                            while (true) {}
                        }
                        for (int index = 0; index < animation.transforms.length; index++) {
                            if (guard >= 4) {
                                throw new IllegalStateException();
                            }
                            if (index < partData.length) {
                                if (guard >= 4) {
                                    throw new IllegalStateException();
                                }
                                if (null == partData[index]) {
                                    if (guard >= 4) {
                                        throw new IllegalStateException();
                                    }
                                } else {
                                    int offsetX = 0;
                                    int offsetY = 0;
                                    int offsetZ = 0;
                                    int rotateX = 0;
                                    int rotateY = 0;
                                    int rotateZ = 0;
                                    if (null != animation.transforms[index]) {
                                        if (guard >= 4) {
                                            throw new IllegalStateException();
                                        }
                                        offsetX = animation.transforms[index][0];
                                        offsetY = animation.transforms[index][1];
                                        offsetZ = animation.transforms[index][2];
                                        rotateX = animation.transforms[index][3] << 3;
                                        rotateY = animation.transforms[index][4] << 3;
                                        rotateZ = animation.transforms[index][5] << 3;
                                    }
                                    // The nested tests reduce to rotating when any of the three
                                    // values is non-zero.
                                    if (0 == rotateX) {
                                        if (guard >= 4) {
                                            throw new IllegalStateException();
                                        }
                                        if (rotateY == 0) {
                                            if (guard >= 4) {
                                                throw new IllegalStateException();
                                            }
                                            if (rotateZ != 0) {
                                                partData[index].rotate(rotateX, rotateY, rotateZ);
                                            }
                                        } else {
                                            partData[index].rotate(rotateX, rotateY, rotateZ);
                                        }
                                    } else {
                                        partData[index].rotate(rotateX, rotateY, rotateZ);
                                    }
                                    // Likewise, the translate call is skipped only when all three
                                    // offsets are zero, and the continue moves on to the next
                                    // part.
                                    if (0 == offsetX) {
                                        if (guard >= 4) {
                                            throw new IllegalStateException();
                                        }
                                        if (0 == offsetY) {
                                            if (guard >= 4) {
                                                while (true) {}
                                            }
                                            if (offsetZ == 0) {
                                                continue;
                                            }
                                            if (guard >= 4) {
                                                throw new IllegalStateException();
                                            }
                                        }
                                    }
                                    partData[index].translate(offsetX, offsetY, offsetZ);
                                }
                            }
                        }
                    }
                }
                ModelData2 combined;
                if (partData.length == 1) {
                    if (guard >= 4) {
                        while (true) {}
                    }
                    combined = partData[0];
                } else {
                    combined = new ModelData2(partData, partData.length);
                }
                // The base arguments are 64 and 850 plus the translateX and translateY_ products.
                model = context.createModel(combined, buildFlags, this.loader.version * 1265177181, 64 + 838297359 * translateX, 850 + 768855399 * translateY_);
                if (null != this.vertexColorsA) {
                    if (guard >= 4) {
                        throw new IllegalStateException();
                    }
                    short[] colors;
                    if (null != override && null != override.recolors) {
                        if (guard >= 4) {
                            throw new IllegalStateException();
                        }
                        colors = override.recolors;
                    } else {
                        colors = vertexColorsB;
                    }
                    for (int slot = 0; slot < this.vertexColorsA.length; slot++) {
                        if (guard >= 4) {
                            while (true) {}
                        }
                        if (faceTypes != null && slot < faceTypes.length) {
                            if (guard >= 4) {
                                while (true) {}
                            }
                            model.recolor(this.vertexColorsA[slot], ActionDef.paletteTable[faceTypes[slot] & 0xff]);
                        } else {
                            model.recolor(this.vertexColorsA[slot], colors[slot]);
                        }
                    }
                }
                if (vertexHueA != null) {
                    short[] textures;
                    if (override != null) {
                        if (guard >= 4) {
                            throw new IllegalStateException();
                        }
                        if (override.retextures != null) {
                            if (guard >= 4) {
                                throw new IllegalStateException();
                            }
                            textures = override.retextures;
                        } else {
                            textures = vertexHueB;
                        }
                    } else {
                        textures = vertexHueB;
                    }
                    for (int slot = 0; slot < vertexHueA.length; slot++) {
                        if (guard >= 4) {
                            throw new IllegalStateException();
                        }
                        model.retexture(vertexHueA[slot], textures[slot]);
                    }
                }
                if (0 != shadowStrength) {
                    if (guard >= 4) {
                        while (true) {}
                    }
                    model.tint(shadowX, this.shadowY, shadowZ, shadowStrength & 0xff);
                }
                model.setFlags(requestedFlags);
                synchronized (this.loader.secondaryCache) {
                    this.loader.secondaryCache.putEntry(model, cacheKey);
                }
            }
            // Everything after this point changes only the copy, not the cached model.
            ModelLoader result = model.copy((byte) 4, requestedFlags, true);
            int rotated = 0;
            if (partRotations != null) {
                for (int slot = 0; slot < 12; slot++) {
                    if (partRotations[slot] != -1) {
                        if (guard >= 4) {
                            throw new IllegalStateException();
                        }
                        rotated = 1;
                    }
                }
            }
            if (animated == 0 && rotated == 0) {
                return result;
            }
            ModelFrame[] transforms = null;
            if (null != animation) {
                transforms = animation.getTransformsChecked((byte) 102);
            }
            // Slot transforms are applied with true only when some slot is rotated and the
            // animation supplies transforms.
            if (rotated != 0) {
                if (guard >= 4) {
                    throw new IllegalStateException();
                }
                if (null != transforms) {
                    if (guard >= 4) {
                        throw new IllegalStateException();
                    }
                    for (int slot = 0; slot < 12; slot++) {
                        if (null != transforms[slot]) {
                            if (guard >= 4) {
                                while (true) {}
                            }
                            result.transform(transforms[slot], 1 << slot, true);
                        }
                    }
                }
            }
            int layer = 0;
            int mask = 1;
            while (layer < layerCount) {
                if (guard >= 4) {
                    throw new IllegalStateException();
                }
                if (layerAnims[layer] == null) {
                    if (guard >= 4) {
                        throw new IllegalStateException();
                    }
                } else {
                    layerAnims[layer].applyMasked(result, 0, mask, (byte) 11);
                }
                layer++;
                mask <<= 1;
            }
            // Each rotated slot gets its own rotation about (0, 1, 0), limited to that slot by its
            // mask bit.
            if (rotated != 0) {
                for (int slot = 0; slot < 12; slot++) {
                    if (guard >= 4) {
                        while (true) {}
                    }
                    if (partRotations[slot] == -1) {
                        if (guard >= 4) {
                            throw new IllegalStateException();
                        }
                    } else {
                        int angle = partRotations[slot] - baseRotation & 0x3fff;
                        Transform rotation = new Transform();
                        rotation.setRotation(0.0F, 1.0F, 0.0F, Trig.toRadians(angle));
                        result.transform(rotation, 1 << slot, false);
                    }
                }
            }
            if (rotated != 0) {
                if (guard >= 4) {
                    while (true) {}
                }
                if (transforms != null) {
                    if (guard >= 4) {
                        while (true) {}
                    }
                    for (int slot = 0; slot < 12; slot++) {
                        if (null != transforms[slot]) {
                            if (guard >= 4) {
                                throw new IllegalStateException();
                            }
                            result.transform(transforms[slot], 1 << slot, false);
                        }
                    }
                }
            }
            if (null != primaryAnim && null != secondaryAnim) {
                PathFinder.drawPair(result, primaryAnim, secondaryAnim);
            } else if (primaryAnim != null) {
                if (guard >= 4) {
                    while (true) {}
                }
                primaryAnim.apply(result, 0, 2010535059);
            } else if (null != secondaryAnim) {
                secondaryAnim.apply(result, 0, 2033807673);
            }
            // Scale is applied when either scaleX or scaleZ differs from 128.
            if (scaleX * 6313849 == 128) {
                if (guard >= 4) {
                    while (true) {}
                }
                if (128 != 2022186521 * scaleZ) {
                    if (guard >= 4) {
                        throw new IllegalStateException();
                    }
                    result.scale(6313849 * scaleX, 2022186521 * scaleZ, scaleX * 6313849);
                }
            } else {
                result.scale(6313849 * scaleX, 2022186521 * scaleZ, scaleX * 6313849);
            }
            result.setFlags(flags);
            return result;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("wi.r(").append(')').toString());
        }
    }

    /**
     * Guarded version of getSlotOverride: it returns -1 when no override opcode was decoded,
     * otherwise the entry for slot 0 to 5. The guard must be above 1036031036.
     */
    public int lookupSlotOverride(int slot, int guard) {
        try {
            if (slotOverrides == null) {
                if (guard <= 1036031036) {
                    while (true) {}
                }
                return -1;
            }
            return slotOverrides[slot];
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("wi.v(").append(')').toString());
        }
    }

    /**
     * The same readiness test again. It reads requiredModelIds, so it says nothing about the
     * modelIds parts that the secondary builders use.
     */
    public final boolean modelsLoaded() {
        if (this.requiredModelIds == null) {
            return true;
        }
        boolean ready = true;
        int[] ids = this.requiredModelIds;
        for (int index = 0; index < ids.length; index++) {
            int modelId = ids[index];
            if (!loader.fallback.isFileReady(modelId, 0, (byte) 3)) {
                ready = false;
            }
        }
        return ready;
    }

    /**
     * Yet another copy of the readiness test: true for a null array, otherwise false as soon as
     * any entry reports not ready, though the loop continues to the end.
     */
    public final boolean isModelDataReady() {
        if (this.requiredModelIds == null) {
            return true;
        }
        boolean ready = true;
        int[] ids = this.requiredModelIds;
        for (int index = 0; index < ids.length; index++) {
            int modelId = ids[index];
            if (!loader.fallback.isFileReady(modelId, 0, (byte) 3)) {
                ready = false;
            }
        }
        return ready;
    }

    /**
     * Unguarded int param lookup: defaultValue when no opcode 249 table exists or key has no
     * entry, otherwise the node value times a constant. A key holding a string entry throws
     * ClassCastException here, with no wrapping.
     */
    public int intParam(int key, int defaultValue) {
        if (null == stringTable) {
            return defaultValue;
        }
        IntNode node = (IntNode) stringTable.get(key);
        if (null == node) {
            return defaultValue;
        }
        return 1665661521 * node.value;
    }

    /**
     * The same lookup as intParam. A missing table or key gives defaultValue, so callers that must
     * tell absence apart need a default the data cannot hold.
     */
    public int getIntParamOrDefault(int key, int defaultValue) {
        if (null == stringTable) {
            return defaultValue;
        }
        IntNode node = (IntNode) stringTable.get(key);
        if (null == node) {
            return defaultValue;
        }
        return 1665661521 * node.value;
    }

    /**
     * Unguarded string param lookup. A key stored as an int entry throws ClassCastException on the
     * CacheNode cast, and the string is obtained by casting node.value.
     */
    public String stringParam(int key, String defaultValue) {
        if (stringTable == null) {
            return defaultValue;
        }
        CacheNode node = (CacheNode) stringTable.get(key);
        if (null == node) {
            return defaultValue;
        }
        return (String) node.value;
    }

    /**
     * Identical to stringParam; defaultValue, which may be null, is returned for a missing table
     * or key.
     */
    public String getStringParamOrDefault(int key, String defaultValue) {
        if (stringTable == null) {
            return defaultValue;
        }
        CacheNode node = (CacheNode) stringTable.get(key);
        if (null == node) {
            return defaultValue;
        }
        return (String) node.value;
    }

    /**
     * A third identical string lookup, with the same defaultValue fallback and cast rules as
     * stringParam.
     */
    public String findStringParam(int key, String defaultValue) {
        if (stringTable == null) {
            return defaultValue;
        }
        CacheNode node = (CacheNode) stringTable.get(key);
        if (null == node) {
            return defaultValue;
        }
        return (String) node.value;
    }

    /**
     * Unguarded copy of resolveTransform. transformIds must be set, since the range test reads its
     * length.
     */
    public final ActionDef currentTransform(IntStore vars) {
        int state = -1;
        if (-1935121309 * varbitId != -1) {
            state = vars.getVarbit(varbitId * -1935121309, -1101409329);
        } else if (-1 != -1074736409 * varpId) {
            state = vars.getVarp(varpId * -1074736409, (byte) 121);
        }
        // With transformIds {4, 8, -1}, state 0 gives 4 and state 1 gives 8, while state 2 or -1
        // goes to the fallback -1 and returns null.
        if (state >= 0 && state < transformIds.length - 1) {
            if (-1 == transformIds[state]) {
                return null;
            }
            return loader.getDefinitionChecked(transformIds[state], (byte) 108);
        }
        int fallback = transformIds[transformIds.length - 1];
        if (fallback != -1) {
            return loader.getDefinitionChecked(fallback, (byte) 36);
        }
        return null;
    }

    /**
     * The same selection as currentTransform, with no guard or wrapping.
     */
    public final ActionDef getTransform(IntStore vars) {
        int state = -1;
        if (-1935121309 * varbitId != -1) {
            state = vars.getVarbit(varbitId * -1935121309, -897487350);
        } else if (-1 != -1074736409 * varpId) {
            state = vars.getVarp(varpId * -1074736409, (byte) 26);
        }
        // With transformIds {-1, 6, 3}, state 0 returns null directly, state 1 gives 6, and states
        // 2, 7 or -1 give the fallback 3.
        if (state >= 0 && state < transformIds.length - 1) {
            if (-1 == transformIds[state]) {
                return null;
            }
            return loader.getDefinitionChecked(transformIds[state], (byte) 60);
        }
        int fallback = transformIds[transformIds.length - 1];
        if (fallback != -1) {
            return loader.getDefinitionChecked(fallback, (byte) 45);
        }
        return null;
    }

    /**
     * True when slot A, B or C is set, meaning its product is not -1; slot D and tileOffsetX are
     * not considered. With transforms, each non -1 entry is loaded, and the first definition with
     * a set slot answers true, independent of the current state.
     */
    public boolean hasRecolorSlots() {
        if (null == transformIds) {
            return 542859917 * recolorSlotA != -1 || recolorSlotB * -875821641 != -1 || -2011683463 * recolorSlotC != -1;
        }
        for (int index = 0; index < transformIds.length; index++) {
            if (transformIds[index] != -1) {
                ActionDef transformed = loader.getDefinitionChecked(transformIds[index], (byte) 39);
                if (542859917 * transformed.recolorSlotA != -1 || transformed.recolorSlotB * -875821641 != -1 || -1 != -2011683463 * transformed.recolorSlotC) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The same test as hasRecolorSlots and the unguarded form of isAnimated.
     */
    public boolean usesRecolorSlots() {
        if (null == transformIds) {
            return 542859917 * recolorSlotA != -1 || recolorSlotB * -875821641 != -1 || -2011683463 * recolorSlotC != -1;
        }
        for (int index = 0; index < transformIds.length; index++) {
            if (transformIds[index] != -1) {
                ActionDef transformed = loader.getDefinitionChecked(transformIds[index], (byte) 126);
                if (542859917 * transformed.recolorSlotA != -1 || transformed.recolorSlotB * -875821641 != -1 || -1 != -2011683463 * transformed.recolorSlotC) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A third copy of the recolor-slot test, with the same handling of transforms.
     */
    public boolean anyRecolorSlotSet() {
        if (null == transformIds) {
            return 542859917 * recolorSlotA != -1 || recolorSlotB * -875821641 != -1 || -2011683463 * recolorSlotC != -1;
        }
        for (int index = 0; index < transformIds.length; index++) {
            if (transformIds[index] != -1) {
                ActionDef transformed = loader.getDefinitionChecked(transformIds[index], (byte) 119);
                if (542859917 * transformed.recolorSlotA != -1 || transformed.recolorSlotB * -875821641 != -1 || -1 != -2011683463 * transformed.recolorSlotC) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Guarded readiness test over requiredModelIds. The guard must be below 1363658757, and
     * failures are rethrown through ExceptionWrapper.wrap.
     */
    public final boolean checkModelsReady(int guard) {
        try {
            if (this.requiredModelIds == null) {
                if (guard >= 1363658757) {
                    throw new IllegalStateException();
                }
                return true;
            }
            boolean ready = true;
            int[] ids = this.requiredModelIds;
            for (int index = 0; index < ids.length; index++) {
                if (guard >= 1363658757) {
                    throw new IllegalStateException();
                }
                int modelId = ids[index];
                if (!loader.fallback.isFileReady(modelId, 0, (byte) 3)) {
                    if (guard >= 1363658757) {
                        while (true) {}
                    }
                    ready = false;
                }
            }
            return ready;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("wi.o(").append(')').toString());
        }
    }

    /**
     * Unguarded slot lookup: -1 when no override opcode was decoded, otherwise slotOverrides[slot]
     * for slot 0 to 5.
     */
    public int slotOverride(int slot) {
        if (slotOverrides == null) {
            return -1;
        }
        return slotOverrides[slot];
    }

    /**
     * Lowers the scaled stack size once and reads two neighbouring entries of the script int stack
     * at that position. It then lowers the size again and writes the smaller of the two into the
     * slot just below the new scaled size. The guard must be positive, and failures are rethrown
     * through ExceptionWrapper.wrap.
     */
    static final void pushMin(ScriptState state, byte guard) {
        try {
            state.intStackSize -= 688681354;
            int first = state.intStack[1830323725 * state.intStackSize];
            int second = state.intStack[state.intStackSize * 1830323725 + 1];
            int[] stack = state.intStack;
            int target = (state.intStackSize -= 1803142971) * 1830323725 - 1;
            int min;
            if (first < second) {
                if (guard <= 0) {
                    while (true) {}
                }
                min = first;
            } else {
                min = second;
            }
            stack[target] = min;
            return;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("wi.or(").append(')').toString());
        }
    }

    /**
     * Removes the first contact whose title matches contactName, then sends a packet for it. A
     * null name, or one that ScriptExecutor.sanitizeText turns into null, does nothing. Matching
     * goes through SessionUtil.namesMatch with both the raw and the sanitized form of each name.
     * The guard must be below 18.
     */
    public static final void removeContact(String contactName, byte guard) {
        try {
            if (null == contactName) {
                if (guard >= 18) {
                    return;
                }
                return;
            }
            String normalized = ScriptExecutor.sanitizeText(contactName, 1156543519);
            if (null == normalized) {
                if (guard >= 18) {
                    return;
                }
                return;
            }
            int index = 0;
            // The loop compares the index against the count through the count's read multiplier
            // and advances only past entries that do not match.
            while (index < -632496377 * client.contactCount) {
                String entryName = client.contacts[index].title;
                if (!SessionUtil.namesMatch(contactName, normalized, entryName, ScriptExecutor.sanitizeText(entryName, 1156543519))) {
                    index++;
                    continue;
                }
                if (guard >= 18) {
                    while (true) {}
                }
                client.contactCount -= 194535095;
                // Shifting runs up to the lowered count, so the entry after the removed one moves
                // into its place and each later entry follows.
                for (int shift = index; shift < client.contactCount * -632496377; shift++) {
                    if (guard >= 18) {
                        return;
                    }
                    client.contacts[shift] = client.contacts[shift + 1];
                }
                // contactsChangedCycle is stamped from the current cycle once the list has
                // changed.
                client.contactsChangedCycle = client.cycle * 2121220779;
                ConnectionManager connection = StateHolder.selectPanel(100325187);
                OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.REMOVE_CONTACT, connection.cipher, 1542671848);
                // The size byte comes from ByteBuffer2.stringSize of the raw name and is written
                // before the string itself.
                packet.buffer.writeByte(ByteBuffer2.stringSize(contactName), -753119418);
                packet.buffer.writeString(contactName, -1069245704);
                connection.send(packet, (byte) 21);
                // Only the first match is removed.
                break;
            }
            return;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("wi.lk(").append(')').toString());
        }
    }

    /**
     * Stores a byte array and its companion mask in slot 0 to 10 of the holder. The four 11-slot
     * arrays are created on the first non-null data. If the holder has none yet and data is null,
     * the call returns without storing anything, the mask included. The guard must be above
     * -1836112165.
     */
    static final void setSlot(WidgetNode holder, int slot, byte[] data, byte[] mask, ScriptState state, int guard) {
        try {
            if (null == holder.colorBytesA) {
                if (data == null) {
                    return;
                }
                // All four arrays are allocated together here, so this method can rely on
                // colorBytesB and faceTypes existing whenever colorBytesA does.
                holder.colorBytesA = new byte[11][];
                holder.colorBytesB = new byte[11][];
                holder.faceIndices = new int[11];
                holder.faceTypes = new int[11];
            }
            holder.colorBytesA[slot] = data;
            // Clearing a slot rechecks every slot, so isMultiPart stays true while any slot still
            // has data or a positive count.
            if (null == data) {
                holder.isMultiPart = false;
                for (int index = 0; index < holder.colorBytesA.length; index++) {
                    if (guard <= -1836112165) {
                        throw new IllegalStateException();
                    }
                    if (holder.colorBytesA[index] != null || holder.faceTypes[index] > 0) {
                        holder.isMultiPart = true;
                        break;
                    }
                }
            } else {
                if (guard <= -1836112165) {
                    return;
                }
                holder.isMultiPart = true;
            }
            // The mask is stored even when data is null, as long as the arrays exist.
            holder.colorBytesB[slot] = mask;
            return;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("wi.km(").append(')').toString());
        }
    }

    /**
     * Returns the shared NamedNode for a type and value, creating and caching one on first use.
     * The lookup key puts type in the top 8 bits above value, so type 2 with value 5 gives
     * 0x0200000000000005; any bits of value at position 56 or above would merge with the type. New
     * nodes are stored under key.key times a constant, and failures are rethrown through
     * ExceptionWrapper.wrap.
     */
    static NamedNode lookupKeyed(int type, long value) {
        try {
            NamedNode key = (NamedNode) NamedNode.cacheTable.get((long) type << 56 | value);
            if (null == key) {
                key = new NamedNode(type, value);
                NamedNode.cacheTable.put(key, key.key * -9109469111764941579L);
            }
            return key;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("wi.n(").append(')').toString());
        }
    }
}
