/*
 * Holds one set of scene render parameters (frame, three lighting floats, an offset position,
 * tint, rotation, material, per-axis scale and a model) and moves them between a byte buffer,
 * other instances and blended states. An instance starts from the defaults in reset, or is decoded
 * from a flag-driven buffer record. Scale and model are filled by their own read calls, and
 * instances can then be copied field by field, compared, or blended between two states by a
 * progress value. The int fields are kept in scaled form: writers multiply by one constant and
 * readers by another, and every access in this class follows that pairing. The static helpers at
 * the end reorder widget nodes, work on script stacks and set camera values, and none of them
 * touch instance fields.
 */
package unnamed;

public class SceneState {

    /**
     * Stored scaled: written as a raw int times 333636059 (or the SceneGrid default times
     * 1235250179) and read back by multiplying by 1245459027.
     */
    int frame;

    float ambient;

    float diffuse;

    float specular;

    /**
     * The copy methods write into this existing object through Position.copyFrom instead of
     * replacing the reference, so it must be non-null first; reset and both constructors assign
     * it.
     */
    Position offset;

    int tint;

    /**
     * Stored scaled like frame: a raw value times 2109674779 when written, and times -1224852205
     * when read in interpolate and the comparisons.
     */
    int rotation;

    ScriptOps7 material;

    /**
     * Set only by reset (1.0) and the readScale methods; the frame readers leave all three scale
     * fields as they were.
     */
    float scaleX;

    float scaleY;

    float scaleZ;

    /**
     * Compared and copied by reference only; interpolate may call setAlpha on it, which changes an
     * object that other states may also point to.
     */
    WidgetRenderer model;

    /**
     * Compares every field except offset. Material and model are compared by reference, and floats
     * with ==, so a NaN field never matches and 0.0 matches -0.0. Both sides of each int test are
     * multiplied by the same odd constant, which is a one-to-one mapping in 32-bit arithmetic, so
     * the products are equal exactly when the stored ints are.
     */
    boolean isSameAs(SceneState other) {
        if (this.frame * 1245459027 == other.frame * 1245459027 && other.ambient == this.ambient && other.diffuse == this.diffuse && this.specular == other.specular && other.scaleY == this.scaleY && this.scaleX == other.scaleX && other.scaleZ == this.scaleZ && this.tint * 1739315581 == other.tint * 1739315581 && other.rotation * -1224852205 == -1224852205 * this.rotation && this.material == other.material && this.model == other.model) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Multiplying by 1 leaves the stored scaled ints unchanged, so the scaled form carries
     * straight across to this instance.
     */
    void copyFrom(SceneState other) {
        this.frame = other.frame * 1;
        this.ambient = other.ambient;
        this.diffuse = other.diffuse;
        this.specular = other.specular;
        this.offset.copyFrom(other.offset);
        this.tint = other.tint * 1;
        this.rotation = 1 * other.rotation;
        this.material = other.material;
        this.scaleX = other.scaleX;
        this.scaleY = other.scaleY;
        this.scaleZ = other.scaleZ;
        this.model = other.model;
    }

    // bit flags select which values follow in the buffer; missing ones take defaults
    public void readFrame(ByteBuffer2 buffer, SceneGrid grid) {
        // Each set bit means one value follows in the buffer: 1 frame int, 2 ambient, 4 diffuse, 8
        // specular, 16 three offset bytes, 32 tint int, 64 rotation, 128 six material shorts. For
        // example, flags 146 (128+16+2) reads ambient, then offset, then material, and sets frame,
        // diffuse, specular, tint and rotation to their defaults.
        int flags = buffer.readUnsignedByte((byte) 115);
        // Buffer values are applied to the four lighting-related fields only when the settings
        // state is 1 and the lighting level is positive; otherwise those fields keep fixed
        // defaults.
        if (ClientRuntime.sessionManager.settingsPanel.getCurrentState(-488205911) == 1 && Cipher.sharedSource.getLightingLevel() > 0) {
            if (0 != (flags & 1)) {
                this.frame = buffer.readInt((short) 5890) * 333636059;
            } else {
                this.frame = SceneGrid.defaultFrame * 1235250179;
            }
            if ((flags & 2) != 0) {
                // A short divided by 256 gives a fixed-point value, so 384 becomes 1.5 and the
                // largest short, 65535, gives just under 256.
                this.ambient = buffer.readUnsignedShort(-1967463183) / 256.0F;
            } else {
                this.ambient = 1.1523438F;
            }
            if ((flags & 4) != 0) {
                this.diffuse = buffer.readUnsignedShort(-1967463183) / 256.0F;
            } else {
                this.diffuse = 0.69921875F;
            }
            if ((flags & 8) != 0) {
                this.specular = buffer.readUnsignedShort(-1967463183) / 256.0F;
            } else {
                this.specular = 1.2F;
            }
        } else {
            // Values flagged as present are still read and discarded here, so the buffer position
            // stays aligned; without these reads the offset, tint and material would be decoded
            // from the lighting bytes.
            if (0 != (flags & 1)) {
                buffer.readInt((short) 5890);
            }

            if (0 != (flags & 2)) {
                buffer.readUnsignedShort(-1967463183);
            }

            if ((flags & 4) != 0) {
                buffer.readUnsignedShort(-1967463183);
            }

            if (0 != (flags & 8)) {
                buffer.readUnsignedShort(-1967463183);
            }

            // With lighting disabled these defaults are set whatever the buffer held.
            this.frame = SceneGrid.defaultFrame * 1235250179;
            this.specular = 1.2F;
            this.diffuse = 0.69921875F;
            this.ambient = 1.1523438F;
        }

        if ((flags & 16) != 0) {
            // Java evaluates arguments left to right, so the three signed bytes fill x, y and z in
            // the order they appear in the buffer.
            this.offset = Position.obtainXyz(buffer.readSignedByte((byte) 122), buffer.readSignedByte((byte) 116), buffer.readSignedByte((byte) 84));
        } else {
            // Same default offset that reset uses.
            this.offset = Position.obtainXyz(-50.0F, -60.0F, -50.0F);
        }

        if (0 != (flags & 32)) {
            this.tint = buffer.readInt((short) 5890) * 621422549;
        } else {
            this.tint = SceneGrid.defaultTint * 768906687;
        }

        if ((flags & 64) != 0) {
            // The short is scaled into the stored form here; a missing rotation is plain 0, which
            // is 0 in the stored form as well.
            this.rotation = buffer.readUnsignedShort(-1967463183) * 2109674779;
        } else {
            this.rotation = 0;
        }

        if (0 != (flags & 128)) {
            // The six shorts are consumed in argument order, left to right, before createMaterial
            // runs.
            this.material = grid.createMaterial(buffer.readUnsignedShort(-1967463183), buffer.readUnsignedShort(-1967463183), buffer.readUnsignedShort(-1967463183), buffer.readUnsignedShort(-1967463183), buffer.readUnsignedShort(-1967463183), buffer.readUnsignedShort(-1967463183), 1117493169);
        } else {
            // Without bit 128 the shared SpawnInfo.sharedCanvas instance is used, not a fresh
            // material.
            this.material = SpawnInfo.sharedCanvas;
        }

    }

    /**
     * Copies the same fields as copyFrom, but wraps any RuntimeException, such as a null offset on
     * either side, through ExceptionWrapper with a tag string and rethrows it.
     */
    void copyFromChecked(SceneState other, int guard) {
        try {
            this.frame = other.frame * 1;
            this.ambient = other.ambient;
            this.diffuse = other.diffuse;
            this.specular = other.specular;
            this.offset.copyFrom(other.offset);
            this.tint = other.tint * 1;
            this.rotation = 1 * other.rotation;
            this.material = other.material;
            this.scaleX = other.scaleX;
            this.scaleY = other.scaleY;
            this.scaleZ = other.scaleZ;
            this.model = other.model;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qy.k(" + ')');
        }
    }

    public WidgetRenderer getModelRef() {
        return this.model;
    }

    /**
     * Blends from toward to. Lighting and scale are lerped directly, so progress 0.25 between
     * diffuse 0.5 and 1.5 gives 0.75. Frame and tint go through client.interpolate with progress
     * scaled to 0..255. Rotation is lerped and then truncated toward zero by the int cast.
     */
    void interpolate(RenderContext context, SceneState from, SceneState to, float progress, int guard) {
        try {
            // Frame and tint get progress scaled to 0..255 as a float, so progress 0.4 passes
            // 102.0 to client.interpolate; the result is stored back in scaled form.
            this.frame = client.interpolate(from.frame * 1245459027, to.frame * 1245459027, progress * 255.0F, 1822495496) * 333636059;
            this.diffuse = progress * (to.diffuse - from.diffuse) + from.diffuse;
            this.specular = progress * (to.specular - from.specular) + from.specular;
            this.ambient = progress * (to.ambient - from.ambient) + from.ambient;
            this.scaleZ = (to.scaleZ - from.scaleZ) * progress + from.scaleZ;
            this.scaleX = from.scaleX + progress * (to.scaleX - from.scaleX);
            this.scaleY = progress * (to.scaleY - from.scaleY) + from.scaleY;
            this.tint = client.interpolate(1739315581 * from.tint, to.tint * 1739315581, progress * 255.0F, 1648128730) * 621422549;
            // The difference is taken on the read-back ints before the float multiply. Rotations
            // decoded from a short lie in 0..65535, so the difference fits in an int.
            this.rotation = 2109674779 * (int) (progress * (to.rotation * -1224852205 - -1224852205 * from.rotation) + -1224852205 * from.rotation);
            // Material changes only when the endpoints differ. When they are the same object,
            // this.material keeps whatever it held before and is not set to from.material. The
            // current material goes in as the last argument to interpolateMaterial.
            if (from.material != to.material) {
                if (guard >= 1038152018) {
                    throw new IllegalStateException();
                }

                this.material = context.interpolateMaterial(from.material, to.material, progress, this.material);
            }

            if (from.model != to.model) {
                // When the start has no model, the target model is adopted and given
                // setAlpha(progress*255, 0); progress 0.5 passes 127, since the cast truncates
                // 127.5.
                if (null == from.model) {
                    if (guard >= 1038152018) {
                        throw new IllegalStateException();
                    }

                    this.model = to.model;
                    if (this.model != null) {
                        if (guard >= 1038152018) {
                            throw new IllegalStateException();
                        }

                        this.model.setAlpha((int) (progress * 255.0F), 0, (byte) 6);
                    }
                } else {
                    // Otherwise the start model is kept and gets setAlpha(progress*255, 255). If
                    // both models are the same object, this.model is left untouched.
                    this.model = from.model;
                    if (this.model != null) {
                        if (guard >= 1038152018) {
                            return;
                        }

                        this.model.setAlpha((int) (progress * 255.0F), 255, (byte) 6);
                    }
                }
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qy.d(" + ')');
        }
    }

    /**
     * Reads in order: model id short, three signed bytes for x, y and z, then a short that is
     * stored scaled into the static ScriptStateNode.counter. That counter is shared by all
     * instances, so the last call wins. The model is then built by the grid.
     */
    public void readModel(ByteBuffer2 buffer, SceneGrid grid) {
        int id = buffer.readUnsignedShort(-1967463183);
        int x = buffer.readSignedByte((byte) 123);
        int y = buffer.readSignedByte((byte) 95);
        int z = buffer.readSignedByte((byte) 118);
        ScriptStateNode.counter = buffer.readUnsignedShort(-1967463183) * 438362115;
        this.model = grid.createModel(id, x, y, z, (byte) 0);
    }

    /**
     * Same layout and result as readModel, with RuntimeExceptions wrapped and rethrown.
     */
    public void readModelAt(ByteBuffer2 buffer, SceneGrid grid, short guard) {
        try {
            int id = buffer.readUnsignedShort(-1967463183);
            int x = buffer.readSignedByte((byte) 74);
            int y = buffer.readSignedByte((byte) 95);
            int z = buffer.readSignedByte((byte) 10);
            ScriptStateNode.counter = buffer.readUnsignedShort(-1967463183) * 438362115;
            this.model = grid.createModel(id, x, y, z, (byte) 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qy.p(" + ')');
        }
    }

    /**
     * Checks the same fields in the same order as isSameAs, returning false at the first mismatch;
     * offset is not compared.
     */
    boolean isEqualTo(SceneState other, int guard) {
        try {
            if (this.frame * 1245459027 != other.frame * 1245459027) {
                return false;
            }
            if (guard == -1263934254) {
                while (true) {
                }
            }
            if (other.ambient != this.ambient) {
                return false;
            }
            if (guard == -1263934254) {
                throw new IllegalStateException();
            }
            if (other.diffuse != this.diffuse) {
                return false;
            }
            if (this.specular != other.specular) {
                return false;
            }
            if (guard == -1263934254) {
                throw new IllegalStateException();
            }
            if (other.scaleY != this.scaleY) {
                return false;
            }
            if (guard == -1263934254) {
                throw new IllegalStateException();
            }
            if (this.scaleX != other.scaleX) {
                return false;
            }
            if (guard == -1263934254) {
                throw new IllegalStateException();
            }
            if (other.scaleZ != this.scaleZ) {
                return false;
            }
            if (guard == -1263934254) {
                while (true) {
                }
            }
            if (this.tint * 1739315581 != other.tint * 1739315581) {
                return false;
            }
            if (guard == -1263934254) {
                throw new IllegalStateException();
            }
            if (other.rotation * -1224852205 != -1224852205 * this.rotation) {
                return false;
            }
            if (guard == -1263934254) {
                while (true) {
                }
            }
            if (this.material != other.material) {
                return false;
            }
            if (guard == -1263934254) {
                throw new IllegalStateException();
            }
            return this.model == other.model;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qy.o(" + ')');
        }
    }

    /**
     * Returns tint in its read-back form by multiplying the stored value by 1739315581, the same
     * read used in the comparisons.
     */
    public int getTint(int guard) {
        try {
            return 1739315581 * this.tint;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qy.a(" + ')');
        }
    }

    public WidgetRenderer getModel(int guard) {
        try {
            return this.model;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qy.x(" + ')');
        }
    }

    /**
     * Same scale decoding as readScale, with RuntimeExceptions wrapped and rethrown.
     */
    public void readScaleChecked(ByteBuffer2 buffer, int guard) {
        try {
            this.scaleX = buffer.readUnsignedByte((byte) 102) * 8 / 255.0F;
            this.scaleY = buffer.readUnsignedByte((byte) 57) * 8 / 255.0F;
            this.scaleZ = buffer.readUnsignedByte((byte) 80) * 8 / 255.0F;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qy.r(" + ')');
        }
    }

    /**
     * Same buffer layout and side effect on ScriptStateNode.counter as readModel.
     */
    public void readModelSpec(ByteBuffer2 buffer, SceneGrid grid) {
        int id = buffer.readUnsignedShort(-1967463183);
        int x = buffer.readSignedByte((byte) 52);
        int y = buffer.readSignedByte((byte) 32);
        int z = buffer.readSignedByte((byte) 67);
        ScriptStateNode.counter = buffer.readUnsignedShort(-1967463183) * 438362115;
        this.model = grid.createModel(id, x, y, z, (byte) 0);
    }

    /**
     * Same field-by-field copy as copyFrom, offset included through Position.copyFrom.
     */
    void copyState(SceneState other) {
        this.frame = other.frame * 1;
        this.ambient = other.ambient;
        this.diffuse = other.diffuse;
        this.specular = other.specular;
        this.offset.copyFrom(other.offset);
        this.tint = other.tint * 1;
        this.rotation = 1 * other.rotation;
        this.material = other.material;
        this.scaleX = other.scaleX;
        this.scaleY = other.scaleY;
        this.scaleZ = other.scaleZ;
        this.model = other.model;
    }

    /**
     * Same blend as interpolate, including keeping the previous material or model when the
     * endpoints share it, but without the exception wrapping.
     */
    void interpolateNoCheck(RenderContext context, SceneState from, SceneState to, float progress) {
        this.frame = client.interpolate(from.frame * 1245459027, to.frame * 1245459027, progress * 255.0F, 1464576947) * 333636059;
        this.diffuse = progress * (to.diffuse - from.diffuse) + from.diffuse;
        this.specular = progress * (to.specular - from.specular) + from.specular;
        this.ambient = progress * (to.ambient - from.ambient) + from.ambient;
        this.scaleZ = (to.scaleZ - from.scaleZ) * progress + from.scaleZ;
        this.scaleX = from.scaleX + progress * (to.scaleX - from.scaleX);
        this.scaleY = progress * (to.scaleY - from.scaleY) + from.scaleY;
        this.tint = client.interpolate(1739315581 * from.tint, to.tint * 1739315581, progress * 255.0F, 1963158125) * 621422549;
        this.rotation = 2109674779 * (int) (progress * (to.rotation * -1224852205 - -1224852205 * from.rotation) + -1224852205 * from.rotation);
        if (from.material != to.material) {
            this.material = context.interpolateMaterial(from.material, to.material, progress, this.material);
        }

        if (from.model != to.model) {
            if (null == from.model) {
                this.model = to.model;
                if (this.model != null) {
                    this.model.setAlpha((int) (progress * 255.0F), 0, (byte) 6);
                }
            } else {
                this.model = from.model;
                if (this.model != null) {
                    this.model.setAlpha((int) (progress * 255.0F), 255, (byte) 6);
                }
            }
        }

    }

    /**
     * Gives lighting, offset, tint, rotation and material the same defaults the frame readers use
     * for absent flags, and adds the scale and model defaults those readers never set.
     */
    void reset(int guard) {
        try {
            this.frame = SceneGrid.defaultFrame * 1235250179;
            this.offset = Position.obtainXyz(-50.0F, -60.0F, -50.0F);
            this.ambient = 1.1523438F;
            this.diffuse = 0.69921875F;
            this.specular = 1.2F;
            this.tint = SceneGrid.defaultTint * 768906687;
            this.rotation = 0;
            this.material = SpawnInfo.sharedCanvas;
            this.scaleX = 1.0F;
            // The Y scale default differs from X and Z; any change here also changes what a fresh
            // state compares equal to.
            this.scaleY = 0.25F;
            this.scaleZ = 1.0F;
            // The model starts as the shared ExperienceTable.cache reference, so fresh instances
            // compare equal on model by reference.
            this.model = ExperienceTable.cache;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qy.n(" + ')');
        }
    }

    /**
     * Every field, offset included, is assigned through reset, so the copy methods can use offset
     * straight away.
     */
    public SceneState() {
        try {
            this.reset(-616583790);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qy.<init>(" + ')');
        }
    }

    /**
     * Each byte maps onto 0..8: the int product byte*8 is formed first, then divided as a float,
     * so 255 gives 8.0 and 64 gives 512/255, about 2.008.
     */
    public void readScale(ByteBuffer2 buffer) {
        this.scaleX = buffer.readUnsignedByte((byte) 118) * 8 / 255.0F;
        this.scaleY = buffer.readUnsignedByte((byte) 115) * 8 / 255.0F;
        this.scaleZ = buffer.readUnsignedByte((byte) 57) * 8 / 255.0F;
    }

    /**
     * Same decoding and order (X, Y, Z) as readScale.
     */
    public void readScaleAlt(ByteBuffer2 buffer) {
        this.scaleX = buffer.readUnsignedByte((byte) 102) * 8 / 255.0F;
        this.scaleY = buffer.readUnsignedByte((byte) 79) * 8 / 255.0F;
        this.scaleZ = buffer.readUnsignedByte((byte) 23) * 8 / 255.0F;
    }

    public WidgetRenderer getModelCached() {
        return this.model;
    }

    /**
     * Copies from the argument into this instance, the same as copyFrom.
     */
    void copyInto(SceneState other) {
        this.frame = other.frame * 1;
        this.ambient = other.ambient;
        this.diffuse = other.diffuse;
        this.specular = other.specular;
        this.offset.copyFrom(other.offset);
        this.tint = other.tint * 1;
        this.rotation = 1 * other.rotation;
        this.material = other.material;
        this.scaleX = other.scaleX;
        this.scaleY = other.scaleY;
        this.scaleZ = other.scaleZ;
        this.model = other.model;
    }

    /**
     * Same record layout and defaults as readFrame. Called with 1258105470, as the buffer
     * constructor does, the guard value is above 974070419, so every field is decoded just as in
     * readFrame.
     */
    public void readFrameChecked(ByteBuffer2 buffer, SceneGrid grid, int guard) {
        try {
            int flags = buffer.readUnsignedByte((byte) 55);
            if (ClientRuntime.sessionManager.settingsPanel.getCurrentState(-488205911) == 1 && Cipher.sharedSource.getLightingLevel() > 0) {
                if (0 != (flags & 1)) {
                    this.frame = buffer.readInt((short) 5890) * 333636059;
                } else {
                    this.frame = SceneGrid.defaultFrame * 1235250179;
                }

                if ((flags & 2) != 0) {
                    if (guard <= 974070419) {
                        return;
                    }

                    this.ambient = buffer.readUnsignedShort(-1967463183) / 256.0F;
                } else {
                    this.ambient = 1.1523438F;
                }

                if ((flags & 4) != 0) {
                    this.diffuse = buffer.readUnsignedShort(-1967463183) / 256.0F;
                } else {
                    this.diffuse = 0.69921875F;
                }

                if ((flags & 8) != 0) {
                    if (guard <= 974070419) {
                        return;
                    }

                    this.specular = buffer.readUnsignedShort(-1967463183) / 256.0F;
                } else {
                    this.specular = 1.2F;
                }
            } else {
                if (0 != (flags & 1)) {
                    buffer.readInt((short) 5890);
                }

                if (0 != (flags & 2)) {
                    if (guard <= 974070419) {
                        while (true) {
                        }
                    }

                    buffer.readUnsignedShort(-1967463183);
                }

                if ((flags & 4) != 0) {
                    if (guard <= 974070419) {
                        while (true) {
                        }
                    }

                    buffer.readUnsignedShort(-1967463183);
                }

                if (0 != (flags & 8)) {
                    if (guard <= 974070419) {
                        throw new IllegalStateException();
                    }

                    buffer.readUnsignedShort(-1967463183);
                }

                this.frame = SceneGrid.defaultFrame * 1235250179;
                this.specular = 1.2F;
                this.diffuse = 0.69921875F;
                this.ambient = 1.1523438F;
            }

            if ((flags & 16) != 0) {
                if (guard <= 974070419) {
                    return;
                }

                this.offset = Position.obtainXyz(buffer.readSignedByte((byte) 118), buffer.readSignedByte((byte) 66), buffer.readSignedByte((byte) 72));
            } else {
                this.offset = Position.obtainXyz(-50.0F, -60.0F, -50.0F);
            }

            if (0 != (flags & 32)) {
                if (guard <= 974070419) {
                    throw new IllegalStateException();
                }

                this.tint = buffer.readInt((short) 5890) * 621422549;
            } else {
                this.tint = SceneGrid.defaultTint * 768906687;
            }

            if ((flags & 64) != 0) {
                if (guard <= 974070419) {
                    return;
                }

                this.rotation = buffer.readUnsignedShort(-1967463183) * 2109674779;
            } else {
                this.rotation = 0;
            }

            if (0 != (flags & 128)) {
                if (guard <= 974070419) {
                    while (true) {
                    }
                }

                this.material = grid.createMaterial(buffer.readUnsignedShort(-1967463183), buffer.readUnsignedShort(-1967463183), buffer.readUnsignedShort(-1967463183), buffer.readUnsignedShort(-1967463183), buffer.readUnsignedShort(-1967463183), buffer.readUnsignedShort(-1967463183), 887772388);
            } else {
                this.material = SpawnInfo.sharedCanvas;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qy.b(" + ')');
        }
    }

    /**
     * Same test as isSameAs, written as one expression.
     */
    boolean matches(SceneState other) {
        return this.frame * 1245459027 == other.frame * 1245459027 && other.ambient == this.ambient && other.diffuse == this.diffuse && this.specular == other.specular && other.scaleY == this.scaleY && this.scaleX == other.scaleX && other.scaleZ == this.scaleZ && this.tint * 1739315581 == other.tint * 1739315581 && other.rotation * -1224852205 == -1224852205 * this.rotation && this.material == other.material && this.model == other.model;
    }

    /**
     * Same read-back of tint as getTint.
     */
    public int getColour() {
        return 1739315581 * this.tint;
    }

    public int getColourIndex() {
        return 1739315581 * this.tint;
    }

    /**
     * Same decoding as readFrame, with only the constants passed to the buffer and grid calls
     * differing.
     */
    public void readFrameRaw(ByteBuffer2 buffer, SceneGrid grid) {
        int flags = buffer.readUnsignedByte((byte) 101);
        if (ClientRuntime.sessionManager.settingsPanel.getCurrentState(-488205911) == 1 && Cipher.sharedSource.getLightingLevel() > 0) {
            if (0 != (flags & 1)) {
                this.frame = buffer.readInt((short) 5890) * 333636059;
            } else {
                this.frame = SceneGrid.defaultFrame * 1235250179;
            }

            if ((flags & 2) != 0) {
                this.ambient = buffer.readUnsignedShort(-1967463183) / 256.0F;
            } else {
                this.ambient = 1.1523438F;
            }

            if ((flags & 4) != 0) {
                this.diffuse = buffer.readUnsignedShort(-1967463183) / 256.0F;
            } else {
                this.diffuse = 0.69921875F;
            }

            if ((flags & 8) != 0) {
                this.specular = buffer.readUnsignedShort(-1967463183) / 256.0F;
            } else {
                this.specular = 1.2F;
            }
        } else {
            if (0 != (flags & 1)) {
                buffer.readInt((short) 5890);
            }

            if (0 != (flags & 2)) {
                buffer.readUnsignedShort(-1967463183);
            }

            if ((flags & 4) != 0) {
                buffer.readUnsignedShort(-1967463183);
            }

            if (0 != (flags & 8)) {
                buffer.readUnsignedShort(-1967463183);
            }

            this.frame = SceneGrid.defaultFrame * 1235250179;
            this.specular = 1.2F;
            this.diffuse = 0.69921875F;
            this.ambient = 1.1523438F;
        }

        if ((flags & 16) != 0) {
            this.offset = Position.obtainXyz(buffer.readSignedByte((byte) 33), buffer.readSignedByte((byte) 127), buffer.readSignedByte((byte) 107));
        } else {
            this.offset = Position.obtainXyz(-50.0F, -60.0F, -50.0F);
        }

        if (0 != (flags & 32)) {
            this.tint = buffer.readInt((short) 5890) * 621422549;
        } else {
            this.tint = SceneGrid.defaultTint * 768906687;
        }

        if ((flags & 64) != 0) {
            this.rotation = buffer.readUnsignedShort(-1967463183) * 2109674779;
        } else {
            this.rotation = 0;
        }

        if (0 != (flags & 128)) {
            this.material = grid.createMaterial(buffer.readUnsignedShort(-1967463183), buffer.readUnsignedShort(-1967463183), buffer.readUnsignedShort(-1967463183), buffer.readUnsignedShort(-1967463183), buffer.readUnsignedShort(-1967463183), buffer.readUnsignedShort(-1967463183), -440322082);
        } else {
            this.material = SpawnInfo.sharedCanvas;
        }

    }

    /**
     * Only readFrameChecked runs here, so scaleX, scaleY and scaleZ stay at Java's 0.0 and model
     * stays null until readScale or a model read is called. Offset is assigned by either flag
     * branch.
     */
    public SceneState(ByteBuffer2 buffer, SceneGrid grid) {
        try {
            this.readFrameChecked(buffer, grid, 1258105470);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qy.<init>(" + ')');
        }
    }

    public WidgetRenderer getModelValue() {
        return this.model;
    }

    /**
     * Moves node to the last slot of the list it belongs to, shifting later entries left; a null
     * node does nothing.
     */
    static void unlinkNode(WidgetGroup group, WidgetNode node, int guard) {
        try {
            if (null != node) {
                if (guard != 96242105) {
                    return;
                }

                // A read-back stateKey of -1 selects the group's own node array; any other value
                // selects the parent's alternate list.
                if (node.stateKey * 892596323 == -1) {
                    WidgetNode[] nodes = group.ensureCopyChecked(-2064210856);

                    int index;
                    // The search compares by reference and stops at the first match, so a node
                    // listed twice has only its first slot moved.
                    for (index = 0; index < nodes.length; ++index) {
                        if (guard != 96242105) {
                            return;
                        }

                        if (nodes[index] == node) {
                            if (guard != 96242105) {
                                return;
                            }
                            break;
                        }
                    }

                    // A node not found in the array leaves it unchanged.
                    if (index >= nodes.length) {
                        if (guard != 96242105) {
                            throw new IllegalStateException();
                        }
                        return;
                    }

                    // For example, [A, N, B, C] with N at index 1 becomes [A, B, C, C] after the
                    // shift and then [A, B, C, N] once the last slot is written.
                    ArrayCopier.copy(nodes, index + 1, nodes, index, nodes.length - index - 1);
                    nodes[nodes.length - 1] = node;
                } else {
                    if (guard != 96242105) {
                        while (true) {
                        }
                    }

                    // A missing parent (null) ends the call with nothing changed.
                    WidgetNode parent = group.getChildAt(-1001074229 * node.parentId, 305046630);
                    if (parent != null) {
                        if (guard != 96242105) {
                            throw new IllegalStateException();
                        }

                        int index;
                        WidgetNode[] variants;
                        // While both fields point to the same array, a separate array is built so
                        // the move does not change variants.
                        if (parent.altVariants == parent.variants) {
                            if (guard != 96242105) {
                                throw new IllegalStateException();
                            }

                            // The new array has the same length as variants, and its last slot
                            // gets the node before the copies fill the rest.
                            parent.altVariants = new WidgetNode[parent.variants.length];
                            parent.altVariants[parent.altVariants.length - 1] = node;
                            // With stateKey k, slots 0..k-1 are copied unchanged and slots after k
                            // shift down by one. For example, k = 1 on [P, Q, R, S] gives [P, R,
                            // S, node], with whatever was at index 1 left out.
                            ArrayCopier.copy(parent.variants, 0, parent.altVariants, 0, node.stateKey * 892596323);
                            ArrayCopier.copy(parent.variants, node.stateKey * 892596323 + 1, parent.altVariants, node.stateKey * 892596323, parent.variants.length - 892596323 * node.stateKey - 1);
                        } else {
                            // Once the lists are separate, the node is looked up by reference and
                            // moved to the end in place, as in the group branch.
                            variants = parent.altVariants;

                            for (index = 0; index < variants.length; ++index) {
                                if (guard != 96242105) {
                                    return;
                                }

                                if (node == variants[index]) {
                                    break;
                                }
                            }

                            if (index >= variants.length) {
                                return;
                            }

                            ArrayCopier.copy(variants, index + 1, variants, index, variants.length - index - 1);
                            variants[parent.altVariants.length - 1] = node;
                        }
                    }
                }
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qy.h(" + ')');
        }
    }

    static final void sendMessage(ScriptState script, short guard) {
        try {
            // Updates objectStackSize and reads the string at the resulting scaled index; a null
            // entry makes message.length() throw, and the exception is wrapped.
            String message = (String) script.objectStack[(script.objectStackSize -= 1599811297) * 800494881];
            OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.kind68, client.io.cipher, -1396363499);
            // The payload is one byte holding message.length() + 1, then the string written by
            // writeCString.
            packet.buffer.writeByte(message.length() + 1, 461195616);
            packet.buffer.writeCString(message, -458804264);
            // Queued through client.io using the cipher passed when the packet was created.
            client.io.send(packet, (byte) -3);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qy.sj(" + ')');
        }
    }

    static final void pushClientLevelFlag(ScriptState script, int guard) {
        try {
            // Writes 1 only when the read-back activeCount is between 5 and 9 inclusive: 7 gives
            // 1, while 4 or 10 give 0.
            if (client.activeCount * 168208535 >= 5) {
                if (guard <= 1830323725) {
                    return;
                }

                if (168208535 * client.activeCount <= 9) {
                    if (guard <= 1830323725) {
                        while (true) {
                        }
                    }

                    script.intStack[(script.intStackSize -= 1803142971) * 1830323725 - 1] = 1;
                    return;
                }
            }

            // Every case outside that range writes 0 to the same stack slot.
            script.intStack[(script.intStackSize -= 1803142971) * 1830323725 - 1] = 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qy.um(" + ')');
        }
    }

    static final void pushNoFlag(ScriptState script, int guard) {
        try {
            // Maps client.flagSet to 1 or 0 in the same stack slot the other push helpers use.
            script.intStack[(script.intStackSize -= 1803142971) * 1830323725 - 1] = client.flagSet ? 1 : 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qy.uz(" + ')');
        }
    }

    static void setCacheState(int value, int guard) {
        try {
            // Stores value in scaled form, then sets both travel fields to fixed stored values.
            CameraX.value = value * 1089904665;
            ViewportBounds.travelX = 1249839963;
            ViewportBounds.travelY = 247250039;
            // The clamp runs last so it sees the new camera value and travel fields.
            CameraScripting.clampCameraBounds((byte) 4);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qy.cs(" + ')');
        }
    }
}
