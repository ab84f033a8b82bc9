/*
 * Holds one model definition, filled from a byte stream of opcodes, and turns it into a renderable
 * model through a cache that its host shares. A decode loop reads one opcode byte at a time and
 * passes each to an opcode switch, until a zero byte ends the stream. The switch sets the file id,
 * shade, scales, rotation, offsets, a transform type and parameter, recolor and retexture pairs,
 * and two bit masks. The model builders derive a flag set from those fields and look up a base
 * model under a key made from cacheKey and the render context. They rebuild and store it when it
 * is absent or lacks flags, then return a copy that is scaled, rotated and optionally transformed
 * for the caller. Several methods repeat the same loop, switch, build steps or readiness check
 * under other names, and two static helpers at the end work on a script state's int stack.
 */
package unnamed;

// Field values are stored multiplied by fixed odd constants and read back the same way.
public class ModelDefinition3 {
    /**
     * Model file id in the host archive, stored with multiplier 652509121 and read back everywhere
     * as 266309697 * fileId. A decoded -1 makes the readiness checks answer true without asking
     * the archive.
     */
    int fileId;
    /**
     * Set by opcode 2 with multiplier -1113913669; the constructor's 1113913669 equals -1 times
     * that multiplier, so a definition without opcode 2 holds -1 in decoded form.
     */
    public int shade;
    /**
     * Scale for both x and z, read as 1382092723 * scaleX, where 128 means unscaled. The
     * constructor's 85704064 is 128 * 1007302523 wrapped to 32 bits, so a fresh definition decodes
     * to 128.
     */
    int scaleX;
    /**
     * Height scale, read as -154425677 * scaleY. The default -1195623040 is 128 * -1687062405
     * wrapped to 32 bits, so it also decodes to 128.
     */
    int scaleY;
    /**
     * Rotation in degrees, read as 2140869329 * rotation. Only 90, 180 and 270 turn the model, as
     * 4096, 8192 and 12288 units.
     */
    int rotation;
    /**
     * Unsigned byte from opcode 7. The builders pass its decoded value plus 64 to createModel, so
     * the default 0 gives 64 and the largest byte gives 319.
     */
    int offsetX;
    /**
     * Unsigned byte from opcode 8, passed to createModel decoded plus 850, so the default gives
     * 850.
     */
    int offsetY;
    /**
     * Matched with recolorTarget index by index. Opcode 40 allocates both with one length, and a
     * non-null array adds flag 16384 when a base model is built.
     */
    short[] recolorSource;
    short[] recolorTarget;
    /**
     * Set only by opcode 10. The builders' mirror argument is a separate value and does not
     * consult this field.
     */
    public boolean mirrored;
    /**
     * 0 means no transform; opcodes 11, 14, 12 and 13 set 1, 2, 4 and 5, and opcodes 9, 15 and 16
     * set 3. Any non-zero value lets a caller's mirror request reach applyTransform, and type 3
     * adds flags 7 where other types add 2.
     */
    public byte transformType;
    /**
     * Passed to applyTransform as -1383979209 * transformParam. The default -252853895 is -1 times
     * the 252853895 multiplier that opcodes 15 and 16 use when storing.
     */
    int transformParam;
    /**
     * Same layout as the recolor pair, filled by opcode 41; a non-null array adds flag 32768 to
     * the construction flags.
     */
    short[] retextureSource;
    short[] retextureTarget;
    /**
     * Filled by opcode 44 with one entry per bit up to the highest set bit of a 16-bit value. Set
     * bits hold a running slot number and clear bits hold -1.
     */
    byte[] maskSlots;
    /**
     * Same layout as maskSlots, built from opcode 45's value.
     */
    byte[] maskOffsets;
    /**
     * Read as -239547097 * cacheKey to form the low bits of the model cache key, so definitions
     * with different keys get separate cache slots.
     */
    int cacheKey;
    /**
     * Supplies the archive, the model cache and the lighting factor. Every builder locks
     * host.modelCache around each get and each put, so the cache is touched by one thread at a
     * time.
     */
    CacheStore host;

    /**
     * Reports whether the model file can be loaded from the host archive now. It answers true for
     * a decoded file id of -1, since no file needs loading. A RuntimeException is rethrown through
     * ExceptionWrapper with a short method label, as in each wrapped method of this class.
     */
    public final boolean isReady(int guard) {
        try {
            if (266309697 * this.fileId == -1) {
                return true;
            } else {
                return this.host.archive.isFileReady(this.fileId * 266309697, 0, (byte) 3);
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "sq.r(" + ')');
        }
    }

    // Reads opcodes until a terminating zero.
    void decode(ByteBuffer2 byteBuffer2, int guard) {
        try {
            while (true) {
                // The opcode is one unsigned byte. Its payload follows it in the stream and
                // decodeOpcode consumes it, so the buffer already sits at the next opcode when
                // this line runs again.
                int opcode = byteBuffer2.readUnsignedByte((byte) 70);
                if (opcode == 0) {
                    // Both the break and the return leave the loop, so a zero opcode stops
                    // decoding whatever guard holds.
                    if (guard != 703110337) {
                        break;
                    }

                    return;
                }

                // Passes 70351134, the value every check in decodeOpcode compares against, so none
                // of those checks fires from this call.
                this.decodeOpcode(byteBuffer2, opcode, 70351134);
            }

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "sq.n(" + ')');
        }
    }

    /**
     * Applies one opcode, reading its payload from byteBuffer2; a repeated opcode overwrites the
     * earlier value or arrays. Opcodes not listed here, such as 3 or 42, read no bytes and change
     * nothing, so the following byte is then taken as the next opcode.
     */
    void decodeOpcode(ByteBuffer2 byteBuffer2, int opcode, int guard) {
        try {
            if (opcode == 1) {
                if (guard != 70351134) {
                    throw new IllegalStateException();
                }

                // Compact int stored with multiplier 652509121, so that 266309697 * fileId
                // recovers it in the builders and readiness checks.
                this.fileId = byteBuffer2.readCompactInt(-601412806) * 652509121;
            } else if (2 == opcode) {
                if (guard != 70351134) {
                    throw new IllegalStateException();
                }

                // Compact int stored under -1113913669, replacing the constructor's decoded -1.
                this.shade = byteBuffer2.readCompactInt(-601412806) * -1113913669;
            } else if (opcode == 4) {
                if (guard != 70351134) {
                    throw new IllegalStateException();
                }

                // Unsigned short 0 to 65535; the builders compare its decoded value to 128 to
                // decide whether to scale.
                this.scaleX = byteBuffer2.readUnsignedShort(-1967463183) * 1007302523;
            } else if (5 == opcode) {
                this.scaleY = byteBuffer2.readUnsignedShort(-1967463183) * -1687062405;
            } else if (6 == opcode) {
                if (guard != 70351134) {
                    return;
                }

                // Unsigned short of degrees; values other than 0, 90, 180 and 270 are kept but
                // leave the model unturned.
                this.rotation = byteBuffer2.readUnsignedShort(-1967463183) * -1644657103;
            } else if (7 == opcode) {
                if (guard != 70351134) {
                    while (true) {
                        ;
                    }
                }

                // One unsigned byte, 0 to 255, later added to 64 for createModel.
                this.offsetX = byteBuffer2.readUnsignedByte((byte) 118) * 1396164253;
            } else if (8 == opcode) {
                if (guard != 70351134) {
                    throw new IllegalStateException();
                }

                // One unsigned byte, later added to 850 for createModel.
                this.offsetY = byteBuffer2.readUnsignedByte((byte) 19) * 1212285391;
            } else if (9 == opcode) {
                if (guard != 70351134) {
                    while (true) {
                        ;
                    }
                }

                // Opcode 9 carries no payload: it sets type 3 with a fixed stored parameter, where
                // opcodes 15 and 16 read theirs from the stream.
                this.transformType = 3;
                this.transformParam = 706261216;
            } else if (opcode == 10) {
                if (guard != 70351134) {
                    throw new IllegalStateException();
                }

                // No payload; this only marks the field.
                this.mirrored = true;
            } else if (11 == opcode) {
                // No payload; transformParam keeps whatever an earlier opcode or the constructor
                // left.
                this.transformType = 1;
            } else if (12 == opcode) {
                if (guard != 70351134) {
                    while (true) {
                        ;
                    }
                }

                this.transformType = 4;
            } else if (13 == opcode) {
                if (guard != 70351134) {
                    return;
                }

                this.transformType = 5;
            } else if (opcode == 14) {
                if (guard != 70351134) {
                    throw new IllegalStateException();
                }

                this.transformType = 2;
                // One unsigned byte stored under 306087680, not the 252853895 that the type 3
                // opcodes use, and still decoded with -1383979209 in the builders.
                this.transformParam = byteBuffer2.readUnsignedByte((byte) 64) * 306087680;
            } else if (15 == opcode) {
                if (guard != 70351134) {
                    throw new IllegalStateException();
                }

                this.transformType = 3;
                // Type 3 with a 16-bit parameter; opcode 16 reads it through readExtendedValue
                // instead, and both store it under 252853895.
                this.transformParam = byteBuffer2.readUnsignedShort(-1967463183) * 252853895;
            } else if (opcode == 16) {
                this.transformType = 3;
                this.transformParam = byteBuffer2.readExtendedValue((short) 5890) * 252853895;
            } else {
                int value;
                int counter;
                if (opcode == 40) {
                    // The pair count is one unsigned byte, so 0 to 255. A count of 0 leaves empty
                    // but non-null arrays, which still add flag 16384 at build time.
                    value = byteBuffer2.readUnsignedByte((byte) 41);
                    this.recolorSource = new short[value];
                    this.recolorTarget = new short[value];

                    for (counter = 0; counter < value; ++counter) {
                        if (guard != 70351134) {
                            while (true) {
                                ;
                            }
                        }

                        // Each value is an unsigned short cast to short, so a value above 32767 is
                        // kept as a negative short with the same 16 bits.
                        this.recolorSource[counter] = (short) byteBuffer2.readUnsignedShort(-1967463183);
                        this.recolorTarget[counter] = (short) byteBuffer2.readUnsignedShort(-1967463183);
                    }
                } else if (41 == opcode) {
                    if (guard != 70351134) {
                        throw new IllegalStateException();
                    }

                    // Count byte for the retexture pairs, 0 to 255, with the same empty-array
                    // effect on flag 32768 as opcode 40.
                    value = byteBuffer2.readUnsignedByte((byte) 37);
                    this.retextureSource = new short[value];
                    this.retextureTarget = new short[value];

                    for (counter = 0; counter < value; ++counter) {
                        if (guard != 70351134) {
                            while (true) {
                                ;
                            }
                        }

                        // Source and target are read alternately, source first, matching the
                        // recolor layout.
                        this.retextureSource[counter] = (short) byteBuffer2.readUnsignedShort(-1967463183);
                        this.retextureTarget[counter] = (short) byteBuffer2.readUnsignedShort(-1967463183);
                    }
                } else if (44 == opcode) {
                    if (guard != 70351134) {
                        throw new IllegalStateException();
                    }

                    // The loop shifts a copy right until it reaches zero, counting the position of
                    // the highest set bit plus one. For 11 (binary 1011) it runs four times; for 0
                    // it never runs and the array is empty.
                    value = byteBuffer2.readUnsignedShort(-1967463183);
                    counter = 0;

                    int cursor;
                    for (cursor = value; cursor > 0; cursor >>= 1) {
                        ++counter;
                    }

                    // Each set bit gets the next slot number, clear bits get -1.
                    this.maskSlots = new byte[counter];
                    cursor = 0;

                    // Trace for 11: bit 0 gets 0, bit 1 gets 1, bit 2 gets -1 and bit 3 gets 2,
                    // giving {0, 1, -1, 2}. The array never exceeds 16 entries because the value
                    // is an unsigned short.
                    for (int bit = 0; bit < counter; ++bit) {
                        if ((value & 1 << bit) > 0) {
                            if (guard != 70351134) {
                                throw new IllegalStateException();
                            }

                            this.maskSlots[bit] = (byte) cursor++;
                        } else {
                            this.maskSlots[bit] = -1;
                        }
                    }
                } else if (45 == opcode) {
                    if (guard != 70351134) {
                        while (true) {
                            ;
                        }
                    }

                    // Same bit-count and slot-numbering scheme as opcode 44, writing to
                    // maskOffsets instead.
                    value = byteBuffer2.readUnsignedShort(-1967463183);
                    counter = 0;

                    int cursor;
                    for (cursor = value; cursor > 0; cursor >>= 1) {
                        if (guard != 70351134) {
                            throw new IllegalStateException();
                        }

                        ++counter;
                    }

                    this.maskOffsets = new byte[counter];
                    cursor = 0;

                    for (int bit = 0; bit < counter; ++bit) {
                        if ((value & 1 << bit) > 0) {
                            if (guard != 70351134) {
                                while (true) {
                                    ;
                                }
                            }

                            // The running counter numbers set bits in order, so the highest slot
                            // number equals the number of set bits minus one.
                            this.maskOffsets[bit] = (byte) cursor++;
                        } else {
                            this.maskOffsets[bit] = -1;
                        }
                    }
                }
            }

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "sq.k(" + ')');
        }
    }

    /**
     * Sets defaults that the builders treat as no change: both scales 128, rotation and offsets 0,
     * no transform type, and shade and transformParam at -1 in decoded form. fileId and cacheKey
     * are left at 0.
     */
    ModelDefinition3() {
        try {
            this.shade = 1113913669;
            this.scaleX = 85704064;
            this.scaleY = -1195623040;
            this.rotation = 0;
            this.offsetX = 0;
            this.offsetY = 0;
            this.mirrored = false;
            this.transformType = 0;
            this.transformParam = -252853895;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "sq.<init>(" + ')');
        }
    }

    /**
     * Derives a flag set, fetches or rebuilds the cached base model, and returns a fresh copy with
     * this definition's scale, rotation and optional transform applied. Each guard check here
     * passes only for a guard below -1210004933; createModel passes -1531614323 and getBasicModel
     * passes -1375304543. Returns null when the model data cannot be loaded yet.
     */
    public final ModelLoader buildModel(RenderContext renderContext, int flags, boolean mirror, Tilemap firstMap, Tilemap secondMap, int tileZ, int tileX, int tileY, PathFinder pathFinder, byte subMode, int guard) {
        try {
            // modelFlags collects what the copy must support; the caller's flags are restored on
            // the result at the end.
            int modelFlags = flags;
            boolean hasTransform;
            if (0 != this.transformType) {
                if (guard >= -1210004933) {
                    throw new IllegalStateException();
                }

                hasTransform = true;
            } else {
                hasTransform = false;
            }

            // A caller's mirror request counts only when the definition has a non-zero transform
            // type.
            boolean transformed = mirror & hasTransform;
            if (null != pathFinder) {
                if (guard >= -1210004933) {
                    throw new IllegalStateException();
                }

                // The path finder adds the flags it needs, because it is applied to the copy
                // further down.
                modelFlags |= pathFinder.requiredFlags(913168670);
            }

            if (transformed) {
                if (guard >= -1210004933) {
                    while (true) {
                        ;
                    }
                }

                int combined = modelFlags;
                byte extraFlags;
                // Type 3 adds 7 and any other type adds 2; with flags 0 and type 3 the set becomes
                // 7.
                if (3 == this.transformType) {
                    if (guard >= -1210004933) {
                        while (true) {
                            ;
                        }
                    }

                    extraFlags = 7;
                } else {
                    extraFlags = 2;
                }

                modelFlags = combined | extraFlags;
            }

            // A height scale other than 128 needs flag 2.
            if (-154425677 * this.scaleY != 128) {
                if (guard >= -1210004933) {
                    throw new IllegalStateException();
                }

                modelFlags |= 2;
            }

            // Flag 5 is added when the width scale differs from 128 or the rotation is non-zero.
            // With scaleX 128, scaleY 64, rotation 90 and no transform, flags 0 become 2 | 5 = 7.
            if (1382092723 * this.scaleX == 128) {
                if (guard >= -1210004933) {
                    throw new IllegalStateException();
                }

                if (0 != 2140869329 * this.rotation) {
                    if (guard >= -1210004933) {
                        throw new IllegalStateException();
                    }

                    modelFlags |= 5;
                }
            } else {
                modelFlags |= 5;
            }

            ModelLoader baseModel;
            synchronized (this.host.modelCache) {
                // The key is the definition's id with the render context id shifted into bit 29
                // and up; the id itself is left as it is, so each context has its own slot. The
                // same expression is recomputed for the put below, so lookup and store use one key.
                baseModel = (ModelLoader) this.host.modelCache.getValue((long) (this.cacheKey * -239547097 | renderContext.contextId * -1836112165 << 29));
            }

            // A cached model is reused only when missingFlags reports nothing lacking. Otherwise
            // the rebuild merges in the cached flags, so the new entry still supports what earlier
            // callers required.
            if (null == baseModel || renderContext.missingFlags(baseModel.getFlags(), modelFlags) != 0) {
                if (null != baseModel) {
                    if (guard >= -1210004933) {
                        throw new IllegalStateException();
                    }

                    modelFlags = renderContext.mergeFlags(modelFlags, baseModel.getFlags());
                }

                // combined adds the recolor and retexture flags for construction only; the cached
                // model is tagged with modelFlags without them.
                int combined = modelFlags;
                if (null != this.recolorSource) {
                    if (guard >= -1210004933) {
                        while (true) {
                            ;
                        }
                    }

                    combined = modelFlags | 16384;
                }

                if (this.retextureSource != null) {
                    if (guard >= -1210004933) {
                        while (true) {
                            ;
                        }
                    }

                    combined |= 32768;
                }

                // A null result means the file is not available yet. The method then returns null
                // and leaves the cache unchanged, so a later call tries the load again.
                ModelData2 modelData = ModelData2.load(this.host.archive, this.fileId * 266309697, 0);
                if (modelData == null) {
                    return null;
                }

                // Data with a version below 13 has its vertices scaled by 2 before the model is
                // built.
                if (modelData.modelVersion < 13) {
                    if (guard >= -1210004933) {
                        throw new IllegalStateException();
                    }

                    modelData.scaleVertices(2);
                }

                // Passes the host lighting factor and the offsets with 64 and 850 added; the
                // default offsets give 64 and 850.
                baseModel = renderContext.createModel(modelData, combined, this.host.lightingFactor * 180011351, -126554187 * this.offsetX + 64, 850 + this.offsetY * 2112185647);
                if (null != this.recolorSource) {
                    if (guard >= -1210004933) {
                        throw new IllegalStateException();
                    }

                    // Pairs are applied in stream order, and every recolor pair is applied before
                    // any retexture pair.
                    for (int index = 0; index < this.recolorSource.length; ++index) {
                        baseModel.recolor(this.recolorSource[index], this.recolorTarget[index]);
                    }
                }

                if (null != this.retextureSource) {
                    if (guard >= -1210004933) {
                        while (true) {
                            ;
                        }
                    }

                    for (int index = 0; index < this.retextureSource.length; ++index) {
                        if (guard >= -1210004933) {
                            throw new IllegalStateException();
                        }

                        baseModel.retexture(this.retextureSource[index], this.retextureTarget[index]);
                    }
                }

                // The flags are set before the put, so the stored entry carries the set that the
                // next lookup compares against.
                baseModel.setFlags(modelFlags);
                synchronized (this.host.modelCache) {
                    // The same key expression as the lookup, so a later get finds this entry.
                    this.host.modelCache.putEntry(baseModel, this.cacheKey * -239547097 | renderContext.contextId * -1836112165 << 29);
                }
            }

            // The shared base model is not transformed here; the caller gets its own copy, built
            // with subMode and modelFlags.
            ModelLoader result = baseModel.copy(subMode, modelFlags, true);
            if (pathFinder != null) {
                if (guard >= -1210004933) {
                    throw new IllegalStateException();
                }

                // The path finder is applied before scale and rotation, so its changes are scaled
                // and turned with the rest.
                pathFinder.applyTo(result, 0, 1140309034);
            }

            // Scaling is skipped only when both scales are 128; x and z both take scaleX.
            if (this.scaleX * 1382092723 == 128) {
                if (guard >= -1210004933) {
                    while (true) {
                        ;
                    }
                }

                if (this.scaleY * -154425677 != 128) {
                    if (guard >= -1210004933) {
                        throw new IllegalStateException();
                    }

                    result.scale(1382092723 * this.scaleX, this.scaleY * -154425677, this.scaleX * 1382092723);
                }
            } else {
                result.scale(1382092723 * this.scaleX, this.scaleY * -154425677, this.scaleX * 1382092723);
            }

            // Each quarter turn is 4096 units. A rotation of 45 passes this test but matches none
            // of the three cases, so the copy stays unturned.
            if (0 != this.rotation * 2140869329) {
                if (90 == 2140869329 * this.rotation) {
                    if (guard >= -1210004933) {
                        throw new IllegalStateException();
                    }

                    result.rotate(4096);
                }

                if (this.rotation * 2140869329 == 180) {
                    if (guard >= -1210004933) {
                        throw new IllegalStateException();
                    }

                    result.rotate(8192);
                }

                if (this.rotation * 2140869329 == 270) {
                    if (guard >= -1210004933) {
                        while (true) {
                            ;
                        }
                    }

                    result.rotate(12288);
                }
            }

            // Runs only when the narrowed mirror request holds, passing both terrain maps and the
            // tile coordinates through unchanged.
            if (transformed) {
                result.applyTransform(this.transformType, this.transformParam * -1383979209, firstMap, secondMap, tileZ, tileX, tileY);
            }

            // The result reports the caller's original flags, not the wider set used to build it.
            result.setFlags(flags);
            return result;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "sq.b(" + ')');
        }
    }

    /**
     * Builds without mirroring, terrain maps or tile position, and passes a guard value below
     * buildModel's threshold so its checks do not fire.
     */
    public final ModelLoader createModel(RenderContext renderContext, int flags, PathFinder pathFinder, byte subMode, short guard) {
        try {
            return this.buildModel(renderContext, flags, false, (Tilemap) null, (Tilemap) null, 0, 0, 0, pathFinder, subMode, -1531614323);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "sq.d(" + ')');
        }
    }

    /**
     * Runs the same loop as decode without a guard test or exception wrapping, so buffer
     * exceptions propagate as thrown.
     */
    void decodeAll(ByteBuffer2 byteBuffer2) {
        while (true) {
            int opcode = byteBuffer2.readUnsignedByte((byte) 85);
            if (opcode == 0) {
                return;
            }

            this.decodeOpcode(byteBuffer2, opcode, 70351134);
        }
    }

    /**
     * Same opcode loop again; a zero byte returns and every other byte goes to decodeOpcode with
     * the expected value 70351134.
     */
    void readAll(ByteBuffer2 byteBuffer2) {
        while (true) {
            int opcode = byteBuffer2.readUnsignedByte((byte) 26);
            if (opcode == 0) {
                return;
            }

            this.decodeOpcode(byteBuffer2, opcode, 70351134);
        }
    }

    /**
     * Same opcode handling as decodeOpcode, including ignored opcodes that consume nothing, but
     * with no guard checks and no exception wrapping.
     */
    void readOpcode(ByteBuffer2 byteBuffer2, int opcode) {
        if (opcode == 1) {
            this.fileId = byteBuffer2.readCompactInt(-601412806) * 652509121;
        } else if (2 == opcode) {
            this.shade = byteBuffer2.readCompactInt(-601412806) * -1113913669;
        } else if (opcode == 4) {
            this.scaleX = byteBuffer2.readUnsignedShort(-1967463183) * 1007302523;
        } else if (5 == opcode) {
            this.scaleY = byteBuffer2.readUnsignedShort(-1967463183) * -1687062405;
        } else if (6 == opcode) {
            this.rotation = byteBuffer2.readUnsignedShort(-1967463183) * -1644657103;
        } else if (7 == opcode) {
            this.offsetX = byteBuffer2.readUnsignedByte((byte) 61) * 1396164253;
        } else if (8 == opcode) {
            this.offsetY = byteBuffer2.readUnsignedByte((byte) 97) * 1212285391;
        } else if (9 == opcode) {
            this.transformType = 3;
            this.transformParam = 706261216;
        } else if (opcode == 10) {
            this.mirrored = true;
        } else if (11 == opcode) {
            this.transformType = 1;
        } else if (12 == opcode) {
            this.transformType = 4;
        } else if (13 == opcode) {
            this.transformType = 5;
        } else if (opcode == 14) {
            this.transformType = 2;
            this.transformParam = byteBuffer2.readUnsignedByte((byte) 110) * 306087680;
        } else if (15 == opcode) {
            this.transformType = 3;
            this.transformParam = byteBuffer2.readUnsignedShort(-1967463183) * 252853895;
        } else if (opcode == 16) {
            this.transformType = 3;
            this.transformParam = byteBuffer2.readExtendedValue((short) 5890) * 252853895;
        } else {
            int value;
            int counter;
            if (opcode == 40) {
                value = byteBuffer2.readUnsignedByte((byte) 8);
                this.recolorSource = new short[value];
                this.recolorTarget = new short[value];

                for (counter = 0; counter < value; ++counter) {
                    this.recolorSource[counter] = (short) byteBuffer2.readUnsignedShort(-1967463183);
                    this.recolorTarget[counter] = (short) byteBuffer2.readUnsignedShort(-1967463183);
                }
            } else if (41 == opcode) {
                value = byteBuffer2.readUnsignedByte((byte) 38);
                this.retextureSource = new short[value];
                this.retextureTarget = new short[value];

                for (counter = 0; counter < value; ++counter) {
                    this.retextureSource[counter] = (short) byteBuffer2.readUnsignedShort(-1967463183);
                    this.retextureTarget[counter] = (short) byteBuffer2.readUnsignedShort(-1967463183);
                }
            } else if (44 == opcode) {
                value = byteBuffer2.readUnsignedShort(-1967463183);
                counter = 0;

                int cursor;
                for (cursor = value; cursor > 0; cursor >>= 1) {
                    ++counter;
                }

                // Sized by the highest set bit, as in decodeOpcode; a value of 0 yields an empty
                // array.
                this.maskSlots = new byte[counter];
                cursor = 0;

                for (int bit = 0; bit < counter; ++bit) {
                    if ((value & 1 << bit) > 0) {
                        this.maskSlots[bit] = (byte) cursor++;
                    } else {
                        this.maskSlots[bit] = -1;
                    }
                }
            } else if (45 == opcode) {
                value = byteBuffer2.readUnsignedShort(-1967463183);
                counter = 0;

                int cursor;
                for (cursor = value; cursor > 0; cursor >>= 1) {
                    ++counter;
                }

                this.maskOffsets = new byte[counter];
                cursor = 0;

                for (int bit = 0; bit < counter; ++bit) {
                    if ((value & 1 << bit) > 0) {
                        this.maskOffsets[bit] = (byte) cursor++;
                    } else {
                        this.maskOffsets[bit] = -1;
                    }
                }
            }
        }

    }

    /**
     * Another copy of the opcode switch. The field multipliers and payload sizes match
     * decodeOpcode, so a stream read by either method sets the same stored values.
     */
    void parseOpcode(ByteBuffer2 byteBuffer2, int opcode) {
        if (opcode == 1) {
            this.fileId = byteBuffer2.readCompactInt(-601412806) * 652509121;
        } else if (2 == opcode) {
            this.shade = byteBuffer2.readCompactInt(-601412806) * -1113913669;
        } else if (opcode == 4) {
            this.scaleX = byteBuffer2.readUnsignedShort(-1967463183) * 1007302523;
        } else if (5 == opcode) {
            this.scaleY = byteBuffer2.readUnsignedShort(-1967463183) * -1687062405;
        } else if (6 == opcode) {
            this.rotation = byteBuffer2.readUnsignedShort(-1967463183) * -1644657103;
        } else if (7 == opcode) {
            this.offsetX = byteBuffer2.readUnsignedByte((byte) 8) * 1396164253;
        } else if (8 == opcode) {
            this.offsetY = byteBuffer2.readUnsignedByte((byte) 109) * 1212285391;
        } else if (9 == opcode) {
            this.transformType = 3;
            this.transformParam = 706261216;
        } else if (opcode == 10) {
            this.mirrored = true;
        } else if (11 == opcode) {
            this.transformType = 1;
        } else if (12 == opcode) {
            this.transformType = 4;
        } else if (13 == opcode) {
            this.transformType = 5;
        } else if (opcode == 14) {
            this.transformType = 2;
            this.transformParam = byteBuffer2.readUnsignedByte((byte) 96) * 306087680;
        } else if (15 == opcode) {
            this.transformType = 3;
            this.transformParam = byteBuffer2.readUnsignedShort(-1967463183) * 252853895;
        } else if (opcode == 16) {
            this.transformType = 3;
            this.transformParam = byteBuffer2.readExtendedValue((short) 5890) * 252853895;
        } else {
            int value;
            int counter;
            if (opcode == 40) {
                // Count byte for recolor pairs; both arrays are replaced, not appended to, when
                // opcode 40 repeats.
                value = byteBuffer2.readUnsignedByte((byte) 116);
                this.recolorSource = new short[value];
                this.recolorTarget = new short[value];

                for (counter = 0; counter < value; ++counter) {
                    this.recolorSource[counter] = (short) byteBuffer2.readUnsignedShort(-1967463183);
                    this.recolorTarget[counter] = (short) byteBuffer2.readUnsignedShort(-1967463183);
                }
            } else if (41 == opcode) {
                value = byteBuffer2.readUnsignedByte((byte) 58);
                this.retextureSource = new short[value];
                this.retextureTarget = new short[value];

                for (counter = 0; counter < value; ++counter) {
                    this.retextureSource[counter] = (short) byteBuffer2.readUnsignedShort(-1967463183);
                    this.retextureTarget[counter] = (short) byteBuffer2.readUnsignedShort(-1967463183);
                }
            } else if (44 == opcode) {
                value = byteBuffer2.readUnsignedShort(-1967463183);
                counter = 0;

                int cursor;
                for (cursor = value; cursor > 0; cursor >>= 1) {
                    ++counter;
                }

                this.maskSlots = new byte[counter];
                cursor = 0;

                for (int bit = 0; bit < counter; ++bit) {
                    if ((value & 1 << bit) > 0) {
                        this.maskSlots[bit] = (byte) cursor++;
                    } else {
                        this.maskSlots[bit] = -1;
                    }
                }
            } else if (45 == opcode) {
                value = byteBuffer2.readUnsignedShort(-1967463183);
                counter = 0;

                int cursor;
                for (cursor = value; cursor > 0; cursor >>= 1) {
                    ++counter;
                }

                this.maskOffsets = new byte[counter];
                cursor = 0;

                for (int bit = 0; bit < counter; ++bit) {
                    if ((value & 1 << bit) > 0) {
                        this.maskOffsets[bit] = (byte) cursor++;
                    } else {
                        this.maskOffsets[bit] = -1;
                    }
                }
            }
        }

    }

    /**
     * Same call as createModel: no mirroring, null maps, zero tile coordinates and a guard below
     * buildModel's threshold.
     */
    public final ModelLoader getBasicModel(RenderContext renderContext, int flags, PathFinder pathFinder, byte subMode) {
        return this.buildModel(renderContext, flags, false, (Tilemap) null, (Tilemap) null, 0, 0, 0, pathFinder, subMode, -1375304543);
    }

    /**
     * Follows buildModel's steps without guard checks or exception wrapping. It returns null when
     * the model file cannot be loaded, and otherwise a new copy on each call.
     */
    public final ModelLoader getModel(RenderContext renderContext, int flags, boolean mirror, Tilemap firstMap, Tilemap secondMap, int tileZ, int tileX, int tileY, PathFinder pathFinder, byte subMode) {
        int modelFlags = flags;
        // Narrows mirror in place to mirror && transformType != 0, so later steps use this
        // parameter directly.
        mirror &= 0 != this.transformType;
        if (null != pathFinder) {
            modelFlags |= pathFinder.requiredFlags(913168670);
        }

        if (mirror) {
            byte extraFlags;
            if (3 == this.transformType) {
                extraFlags = 7;
            } else {
                extraFlags = 2;
            }

            modelFlags |= extraFlags;
        }

        if (-154425677 * this.scaleY != 128) {
            modelFlags |= 2;
        }

        // The empty branch means flag 5 is skipped only when scaleX is 128 and rotation is 0.
        if (1382092723 * this.scaleX == 128 && 0 == 2140869329 * this.rotation) {
        } else {
            modelFlags |= 5;
        }

        ModelLoader baseModel;
        synchronized (this.host.modelCache) {
            baseModel = (ModelLoader) this.host.modelCache.getValue((long) (this.cacheKey * -239547097 | renderContext.contextId * -1836112165 << 29));
        }

        // On a miss or a flag shortfall the base model is rebuilt; a hit goes straight to the
        // copy.
        if (null == baseModel || renderContext.missingFlags(baseModel.getFlags(), modelFlags) != 0) {
            if (null != baseModel) {
                modelFlags = renderContext.mergeFlags(modelFlags, baseModel.getFlags());
            }

            int combined = modelFlags;
            if (null != this.recolorSource) {
                combined = modelFlags | 16384;
            }

            if (this.retextureSource != null) {
                combined |= 32768;
            }

            ModelData2 modelData = ModelData2.load(this.host.archive, this.fileId * 266309697, 0);
            if (modelData == null) {
                return null;
            } else {
                if (modelData.modelVersion < 13) {
                    modelData.scaleVertices(2);
                }

                // Built with combined, which may include 16384 and 32768, while the cache entry
                // below is tagged with modelFlags only.
                baseModel = renderContext.createModel(modelData, combined, this.host.lightingFactor * 180011351, -126554187 * this.offsetX + 64, 850 + this.offsetY * 2112185647);
                if (null != this.recolorSource) {
                    for (int index = 0; index < this.recolorSource.length; ++index) {
                        baseModel.recolor(this.recolorSource[index], this.recolorTarget[index]);
                    }
                }

                if (null != this.retextureSource) {
                    for (int index = 0; index < this.retextureSource.length; ++index) {
                        baseModel.retexture(this.retextureSource[index], this.retextureTarget[index]);
                    }
                }

                baseModel.setFlags(modelFlags);
                synchronized (this.host.modelCache) {
                    this.host.modelCache.putEntry(baseModel, this.cacheKey * -239547097 | renderContext.contextId * -1836112165 << 29);
                }
            }
        }

        // Flags passed to copy include the path finder's, transform, scale and rotation bits
        // gathered above.
        ModelLoader result = baseModel.copy(subMode, modelFlags, true);
        if (pathFinder != null) {
            pathFinder.applyTo(result, 0, 1288421036);
        }

        if (this.scaleX * 1382092723 == 128 && this.scaleY * -154425677 == 128) {
        } else {
            result.scale(1382092723 * this.scaleX, this.scaleY * -154425677, this.scaleX * 1382092723);
        }

        if (0 != this.rotation * 2140869329) {
            if (90 == 2140869329 * this.rotation) {
                result.rotate(4096);
            }

            if (this.rotation * 2140869329 == 180) {
                result.rotate(8192);
            }

            if (this.rotation * 2140869329 == 270) {
                result.rotate(12288);
            }
        }

        if (mirror) {
            result.applyTransform(this.transformType, this.transformParam * -1383979209, firstMap, secondMap, tileZ, tileX, tileY);
        }

        // Restoring the caller's flags means the result never reports the bits this method added.
        result.setFlags(flags);
        return result;
    }

    /**
     * Same steps as getModel: flag derivation, a locked cache lookup, a rebuild on a miss or
     * shortfall, then a copy with scale, rotation and transform.
     */
    public final ModelLoader loadModel(RenderContext renderContext, int flags, boolean mirror, Tilemap firstMap, Tilemap secondMap, int tileZ, int tileX, int tileY, PathFinder pathFinder, byte subMode) {
        int modelFlags = flags;
        mirror &= 0 != this.transformType;
        if (null != pathFinder) {
            modelFlags |= pathFinder.requiredFlags(913168670);
        }

        if (mirror) {
            byte extraFlags;
            if (3 == this.transformType) {
                extraFlags = 7;
            } else {
                extraFlags = 2;
            }

            modelFlags |= extraFlags;
        }

        if (-154425677 * this.scaleY != 128) {
            modelFlags |= 2;
        }

        if (1382092723 * this.scaleX == 128 && 0 == 2140869329 * this.rotation) {
        } else {
            modelFlags |= 5;
        }

        ModelLoader baseModel;
        synchronized (this.host.modelCache) {
            baseModel = (ModelLoader) this.host.modelCache.getValue((long) (this.cacheKey * -239547097 | renderContext.contextId * -1836112165 << 29));
        }

        // A rebuild replaces the cache entry under the same key, and merging keeps the old entry's
        // flags.
        if (null == baseModel || renderContext.missingFlags(baseModel.getFlags(), modelFlags) != 0) {
            if (null != baseModel) {
                modelFlags = renderContext.mergeFlags(modelFlags, baseModel.getFlags());
            }

            int combined = modelFlags;
            if (null != this.recolorSource) {
                combined = modelFlags | 16384;
            }

            if (this.retextureSource != null) {
                combined |= 32768;
            }

            // A null load returns null before any put, so no empty entry is cached.
            ModelData2 modelData = ModelData2.load(this.host.archive, this.fileId * 266309697, 0);
            if (modelData == null) {
                return null;
            } else {
                if (modelData.modelVersion < 13) {
                    modelData.scaleVertices(2);
                }

                baseModel = renderContext.createModel(modelData, combined, this.host.lightingFactor * 180011351, -126554187 * this.offsetX + 64, 850 + this.offsetY * 2112185647);
                if (null != this.recolorSource) {
                    for (int index = 0; index < this.recolorSource.length; ++index) {
                        baseModel.recolor(this.recolorSource[index], this.recolorTarget[index]);
                    }
                }

                if (null != this.retextureSource) {
                    for (int index = 0; index < this.retextureSource.length; ++index) {
                        baseModel.retexture(this.retextureSource[index], this.retextureTarget[index]);
                    }
                }

                baseModel.setFlags(modelFlags);
                synchronized (this.host.modelCache) {
                    this.host.modelCache.putEntry(baseModel, this.cacheKey * -239547097 | renderContext.contextId * -1836112165 << 29);
                }
            }
        }

        // The copy is taken from the base model, whether it came from the cache or from the
        // rebuild above.
        ModelLoader result = baseModel.copy(subMode, modelFlags, true);
        if (pathFinder != null) {
            pathFinder.applyTo(result, 0, 836708130);
        }

        if (this.scaleX * 1382092723 == 128 && this.scaleY * -154425677 == 128) {
        } else {
            result.scale(1382092723 * this.scaleX, this.scaleY * -154425677, this.scaleX * 1382092723);
        }

        if (0 != this.rotation * 2140869329) {
            if (90 == 2140869329 * this.rotation) {
                result.rotate(4096);
            }

            if (this.rotation * 2140869329 == 180) {
                result.rotate(8192);
            }

            if (this.rotation * 2140869329 == 270) {
                result.rotate(12288);
            }
        }

        if (mirror) {
            result.applyTransform(this.transformType, this.transformParam * -1383979209, firstMap, secondMap, tileZ, tileX, tileY);
        }

        result.setFlags(flags);
        return result;
    }

    /**
     * Same steps as getModel, differing only in the constant passed to pathFinder.applyTo.
     */
    public final ModelLoader fetchModel(RenderContext renderContext, int flags, boolean mirror, Tilemap firstMap, Tilemap secondMap, int tileZ, int tileX, int tileY, PathFinder pathFinder, byte subMode) {
        int modelFlags = flags;
        mirror &= 0 != this.transformType;
        if (null != pathFinder) {
            modelFlags |= pathFinder.requiredFlags(913168670);
        }

        if (mirror) {
            byte extraFlags;
            if (3 == this.transformType) {
                extraFlags = 7;
            } else {
                extraFlags = 2;
            }

            modelFlags |= extraFlags;
        }

        if (-154425677 * this.scaleY != 128) {
            modelFlags |= 2;
        }

        if (1382092723 * this.scaleX == 128 && 0 == 2140869329 * this.rotation) {
        } else {
            modelFlags |= 5;
        }

        ModelLoader baseModel;
        synchronized (this.host.modelCache) {
            baseModel = (ModelLoader) this.host.modelCache.getValue((long) (this.cacheKey * -239547097 | renderContext.contextId * -1836112165 << 29));
        }

        if (null == baseModel || renderContext.missingFlags(baseModel.getFlags(), modelFlags) != 0) {
            if (null != baseModel) {
                // mergeFlags combines the wanted set with the cached entry's flags before the
                // rebuild.
                modelFlags = renderContext.mergeFlags(modelFlags, baseModel.getFlags());
            }

            int combined = modelFlags;
            if (null != this.recolorSource) {
                combined = modelFlags | 16384;
            }

            if (this.retextureSource != null) {
                combined |= 32768;
            }

            ModelData2 modelData = ModelData2.load(this.host.archive, this.fileId * 266309697, 0);
            if (modelData == null) {
                return null;
            } else {
                if (modelData.modelVersion < 13) {
                    modelData.scaleVertices(2);
                }

                baseModel = renderContext.createModel(modelData, combined, this.host.lightingFactor * 180011351, -126554187 * this.offsetX + 64, 850 + this.offsetY * 2112185647);
                if (null != this.recolorSource) {
                    for (int index = 0; index < this.recolorSource.length; ++index) {
                        baseModel.recolor(this.recolorSource[index], this.recolorTarget[index]);
                    }
                }

                if (null != this.retextureSource) {
                    for (int index = 0; index < this.retextureSource.length; ++index) {
                        baseModel.retexture(this.retextureSource[index], this.retextureTarget[index]);
                    }
                }

                baseModel.setFlags(modelFlags);
                synchronized (this.host.modelCache) {
                    this.host.modelCache.putEntry(baseModel, this.cacheKey * -239547097 | renderContext.contextId * -1836112165 << 29);
                }
            }
        }

        // Each call returns a new copy; the cached base model is shared by all callers with the
        // same key.
        ModelLoader result = baseModel.copy(subMode, modelFlags, true);
        if (pathFinder != null) {
            pathFinder.applyTo(result, 0, 2023417431);
        }

        if (this.scaleX * 1382092723 == 128 && this.scaleY * -154425677 == 128) {
        } else {
            result.scale(1382092723 * this.scaleX, this.scaleY * -154425677, this.scaleX * 1382092723);
        }

        if (0 != this.rotation * 2140869329) {
            if (90 == 2140869329 * this.rotation) {
                result.rotate(4096);
            }

            if (this.rotation * 2140869329 == 180) {
                result.rotate(8192);
            }

            if (this.rotation * 2140869329 == 270) {
                result.rotate(12288);
            }
        }

        if (mirror) {
            result.applyTransform(this.transformType, this.transformParam * -1383979209, firstMap, secondMap, tileZ, tileX, tileY);
        }

        result.setFlags(flags);
        return result;
    }

    /**
     * Same steps as getModel. The rotation cases are tested one after another, so at most one of
     * 90, 180 or 270 matches.
     */
    public final ModelLoader obtainModel(RenderContext renderContext, int flags, boolean mirror, Tilemap firstMap, Tilemap secondMap, int tileZ, int tileX, int tileY, PathFinder pathFinder, byte subMode) {
        int modelFlags = flags;
        mirror &= 0 != this.transformType;
        if (null != pathFinder) {
            modelFlags |= pathFinder.requiredFlags(913168670);
        }

        if (mirror) {
            byte extraFlags;
            if (3 == this.transformType) {
                extraFlags = 7;
            } else {
                extraFlags = 2;
            }

            modelFlags |= extraFlags;
        }

        if (-154425677 * this.scaleY != 128) {
            modelFlags |= 2;
        }

        if (1382092723 * this.scaleX == 128 && 0 == 2140869329 * this.rotation) {
        } else {
            modelFlags |= 5;
        }

        ModelLoader baseModel;
        synchronized (this.host.modelCache) {
            baseModel = (ModelLoader) this.host.modelCache.getValue((long) (this.cacheKey * -239547097 | renderContext.contextId * -1836112165 << 29));
        }

        if (null == baseModel || renderContext.missingFlags(baseModel.getFlags(), modelFlags) != 0) {
            if (null != baseModel) {
                modelFlags = renderContext.mergeFlags(modelFlags, baseModel.getFlags());
            }

            int combined = modelFlags;
            if (null != this.recolorSource) {
                combined = modelFlags | 16384;
            }

            if (this.retextureSource != null) {
                combined |= 32768;
            }

            ModelData2 modelData = ModelData2.load(this.host.archive, this.fileId * 266309697, 0);
            if (modelData == null) {
                return null;
            } else {
                // Version below 13 doubles vertex positions through scaleVertices(2), as in every
                // builder here.
                if (modelData.modelVersion < 13) {
                    modelData.scaleVertices(2);
                }

                baseModel = renderContext.createModel(modelData, combined, this.host.lightingFactor * 180011351, -126554187 * this.offsetX + 64, 850 + this.offsetY * 2112185647);
                if (null != this.recolorSource) {
                    for (int index = 0; index < this.recolorSource.length; ++index) {
                        baseModel.recolor(this.recolorSource[index], this.recolorTarget[index]);
                    }
                }

                if (null != this.retextureSource) {
                    for (int index = 0; index < this.retextureSource.length; ++index) {
                        baseModel.retexture(this.retextureSource[index], this.retextureTarget[index]);
                    }
                }

                baseModel.setFlags(modelFlags);
                synchronized (this.host.modelCache) {
                    this.host.modelCache.putEntry(baseModel, this.cacheKey * -239547097 | renderContext.contextId * -1836112165 << 29);
                }
            }
        }

        ModelLoader result = baseModel.copy(subMode, modelFlags, true);
        if (pathFinder != null) {
            pathFinder.applyTo(result, 0, 1912433189);
        }

        if (this.scaleX * 1382092723 == 128 && this.scaleY * -154425677 == 128) {
        } else {
            result.scale(1382092723 * this.scaleX, this.scaleY * -154425677, this.scaleX * 1382092723);
        }

        if (0 != this.rotation * 2140869329) {
            if (90 == 2140869329 * this.rotation) {
                result.rotate(4096);
            }

            if (this.rotation * 2140869329 == 180) {
                result.rotate(8192);
            }

            if (this.rotation * 2140869329 == 270) {
                result.rotate(12288);
            }
        }

        if (mirror) {
            result.applyTransform(this.transformType, this.transformParam * -1383979209, firstMap, secondMap, tileZ, tileX, tileY);
        }

        result.setFlags(flags);
        return result;
    }

    /**
     * Same steps as getModel; a null model file makes it return null and leaves the cache
     * untouched.
     */
    public final ModelLoader makeModel(RenderContext renderContext, int flags, boolean mirror, Tilemap firstMap, Tilemap secondMap, int tileZ, int tileX, int tileY, PathFinder pathFinder, byte subMode) {
        int modelFlags = flags;
        mirror &= 0 != this.transformType;
        if (null != pathFinder) {
            modelFlags |= pathFinder.requiredFlags(913168670);
        }

        if (mirror) {
            byte extraFlags;
            if (3 == this.transformType) {
                extraFlags = 7;
            } else {
                extraFlags = 2;
            }

            modelFlags |= extraFlags;
        }

        if (-154425677 * this.scaleY != 128) {
            modelFlags |= 2;
        }

        if (1382092723 * this.scaleX == 128 && 0 == 2140869329 * this.rotation) {
        } else {
            modelFlags |= 5;
        }

        ModelLoader baseModel;
        synchronized (this.host.modelCache) {
            baseModel = (ModelLoader) this.host.modelCache.getValue((long) (this.cacheKey * -239547097 | renderContext.contextId * -1836112165 << 29));
        }

        if (null == baseModel || renderContext.missingFlags(baseModel.getFlags(), modelFlags) != 0) {
            if (null != baseModel) {
                modelFlags = renderContext.mergeFlags(modelFlags, baseModel.getFlags());
            }

            int combined = modelFlags;
            if (null != this.recolorSource) {
                combined = modelFlags | 16384;
            }

            if (this.retextureSource != null) {
                combined |= 32768;
            }

            ModelData2 modelData = ModelData2.load(this.host.archive, this.fileId * 266309697, 0);
            if (modelData == null) {
                return null;
            } else {
                if (modelData.modelVersion < 13) {
                    modelData.scaleVertices(2);
                }

                baseModel = renderContext.createModel(modelData, combined, this.host.lightingFactor * 180011351, -126554187 * this.offsetX + 64, 850 + this.offsetY * 2112185647);
                if (null != this.recolorSource) {
                    for (int index = 0; index < this.recolorSource.length; ++index) {
                        baseModel.recolor(this.recolorSource[index], this.recolorTarget[index]);
                    }
                }

                if (null != this.retextureSource) {
                    for (int index = 0; index < this.retextureSource.length; ++index) {
                        baseModel.retexture(this.retextureSource[index], this.retextureTarget[index]);
                    }
                }

                baseModel.setFlags(modelFlags);
                synchronized (this.host.modelCache) {
                    this.host.modelCache.putEntry(baseModel, this.cacheKey * -239547097 | renderContext.contextId * -1836112165 << 29);
                }
            }
        }

        // The copy gets subMode and modelFlags before the path finder and scaling touch it.
        ModelLoader result = baseModel.copy(subMode, modelFlags, true);
        if (pathFinder != null) {
            pathFinder.applyTo(result, 0, 1209342877);
        }

        if (this.scaleX * 1382092723 == 128 && this.scaleY * -154425677 == 128) {
        } else {
            result.scale(1382092723 * this.scaleX, this.scaleY * -154425677, this.scaleX * 1382092723);
        }

        if (0 != this.rotation * 2140869329) {
            if (90 == 2140869329 * this.rotation) {
                result.rotate(4096);
            }

            if (this.rotation * 2140869329 == 180) {
                result.rotate(8192);
            }

            if (this.rotation * 2140869329 == 270) {
                result.rotate(12288);
            }
        }

        if (mirror) {
            result.applyTransform(this.transformType, this.transformParam * -1383979209, firstMap, secondMap, tileZ, tileX, tileY);
        }

        result.setFlags(flags);
        return result;
    }

    /**
     * Same check as isReady without exception wrapping: true for decoded file id -1, otherwise the
     * archive's answer for that file.
     */
    public final boolean isModelLoaded() {
        if (266309697 * this.fileId == -1) {
            return true;
        } else {
            return this.host.archive.isFileReady(this.fileId * 266309697, 0, (byte) 3);
        }
    }

    /**
     * Identical test to isModelLoaded; both ask the archive for the same file with the same
     * arguments.
     */
    public final boolean isModelReady() {
        if (266309697 * this.fileId == -1) {
            return true;
        } else {
            return this.host.archive.isFileReady(this.fileId * 266309697, 0, (byte) 3);
        }
    }

    /**
     * Pops an entry id and an index from the int stack and pushes the value at that index of the
     * entry's primaryValues table. After the first drop, the entry id sits at the decoded size and
     * the index at size plus one. The final statement raises the size by one and writes at size
     * minus one, where the entry id was. An index out of the table's range throws, and the
     * exception is wrapped.
     */
    static final void pushIndexedValue(ScriptState state, byte guard) {
        try {
            state.intStackSize -= 688681354;
            int entryId = state.intStack[1830323725 * state.intStackSize];
            int valueIndex = state.intStack[1 + state.intStackSize * 1830323725];
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = StateBase.sharedHolder.lookup(entryId, -793749631).primaryValues[valueIndex]; // the table whose length GameState.pushArrayLength pushes (same guard)
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "sq.adb(" + ')');
        }
    }

    /**
     * Pops one int, the same single-entry drop used by other stack readers, and passes it to
     * ResourceKey.setDisplayModes.
     */
    static final void applyDisplayModes(ScriptState state, int guard) {
        try {
            state.intStackSize -= -1803142971;
            // Read after the drop, so the value comes from the slot just freed at the new decoded
            // size.
            int mode = state.intStack[1830323725 * state.intStackSize];
            ResourceKey.setDisplayModes(mode, -1349351759);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "sq.aer(" + ')');
        }
    }
}
