/*
 * Binds a named shader program from the parent renderer, caches handles to sixteen matrix,
 * lighting and eye uniforms, and uploads values to them lazily through per-slot dirty bits. Each
 * bind method looks up the program, fetches the uniforms by name, lets the subclass accept or
 * reject it through loadShaderState, then makes sure a current child exists and sizes dirtyFlags
 * to the program's child count. The reset hooks mark every bit of the current slot dirty, flag
 * texture level 0 and run applyFrameUniforms, which uploads lighting, the texture matrix and the
 * flagged matrices and then zeroes the slot. The per-object updateMatrices paths upload
 * model-derived matrices directly and clear those bits, so a later flush does not overwrite them.
 */
package unnamed;

public abstract class AbstractShaderMaterial extends LifecycleHandler {
    /**
     * Uniform handles filled by the bind methods and cleared together when loadShaderState rejects
     * a program; any of them may be null, and every upload in this class checks its handle for
     * null first.
     */
    AbstractVariable textureMatrixUniform;
    AbstractVariable modelMatrixUniform;
    AbstractVariable viewMatrixUniform;
    AbstractVariable projectionMatrixUniform;
    AbstractVariable modelViewMatrixUniform;
    AbstractVariable normalMatrixUniform;
    AbstractVariable sunDirectionOSUniform;
    AbstractVariable viewProjectionMatrixUniform;
    AbstractVariable eyePositionUniform;
    AbstractVariable eyePositionOSUniform;
    AbstractVariable modelViewProjectionMatrixUniform;
    AbstractVariable antiSunColourUniform;
    AbstractVariable ambientColourUniform;
    AbstractVariable sunDirectionUniform;
    AbstractVariable sunExponentUniform;
    AbstractVariable sunColourUniform;
    /**
     * Null before any bind and after a rejected bind. The activate hooks and the apply methods
     * check for null, but the reset hooks and the updateMatrices family dereference it directly,
     * so they need a successful bind first.
     */
    protected WidgetGroup2 shaderProgram;
    /**
     * Child count of the bound program read at bind time; it equals dirtyFlags.length and bounds
     * the loop in setTextureDirty.
     */
    int slotCount;
    // Per-slot dirty bits; texture bits start at FLAG_TEXTURE_DIRTY and are shifted by texture unit.
    int[] dirtyFlags;
    /**
     * One matrix per texture unit, sized from parent.textureUnitCount, though the reset helpers
     * only ever touch index 0.
     */
    Matrix4[] matrixStack;
    /**
     * Per-instance scratch for the world-space eye position; it is overwritten on each view
     * upload.
     */
    float[] tempVector = new float[3];

    /**
     * Bit values inside one dirtyFlags entry; storing -1 sets all 32 bits, which covers every flag
     * below and every shifted texture bit.
     */
    static final int FLAG_MODEL_DIRTY = 1;
    static final int FLAG_VIEW_DIRTY = 2;
    static final int FLAG_PROJECTION_DIRTY = 4;
    static final int FLAG_NORMAL_MATRIX_DIRTY = 8;
    static final int FLAG_MODEL_VIEW_DIRTY = 16;
    static final int FLAG_MODEL_VIEW_PROJECTION_DIRTY = 32;
    static final int FLAG_VIEW_PROJECTION_DIRTY = 64;
    /**
     * setTextureDirty shifts this bit by a level, so level 0 sets 128 and level 1 sets 256, while
     * the apply methods test only the unshifted 128.
     */
    static final int FLAG_TEXTURE_DIRTY = 128;

    /**
     * Static, so every instance of every subclass shares it; each user fills it with multiply and
     * uploads it straight away, and it holds a value only until the next multiply into it.
     */
    static final Matrix4 tempMatrix = new Matrix4();

    abstract boolean loadResources() throws ParseFailure;

    abstract boolean compileShader() throws ParseFailure;

    /**
     * Called by every bind method after the uniform lookups. Returning false makes the bind clear
     * shaderProgram and all handles and return false, while a thrown ParseFailure propagates with
     * the fetched handles still assigned.
     */
    abstract boolean loadShaderState() throws ParseFailure;

    /**
     * Reads parent.textureUnitCount, so parent must already be usable once super(env) returns.
     */
    AbstractShaderMaterial(AbstractRenderer5 env) {
        super(env);
        new ModelFrame();
        matrixStack = new Matrix4[parent.textureUnitCount];
        for (int i = 0; i < parent.textureUnitCount; i++) {
            matrixStack[i] = new Matrix4();
        }
    }

    /**
     * Throws ParseFailure with an empty message when the parent has no program under shaderName.
     * On success it returns true with a fresh dirtyFlags array whose entries are all zero, so no
     * uniform is flagged until a reset hook or setTextureDirty sets bits.
     */
    boolean bindShader(String shaderName) throws ParseFailure {
        shaderProgram = parent.getProgram(shaderName);
        if (shaderProgram == null) {
            throw new ParseFailure("");
        }
        textureMatrixUniform = shaderProgram.getGraphicByTag("textureMatrix", (short) 15261);
        modelMatrixUniform = shaderProgram.getGraphicByTag("modelMatrix", (short) 9126);
        viewMatrixUniform = shaderProgram.getGraphicByTag("viewMatrix", (short) 20371);
        projectionMatrixUniform = shaderProgram.getGraphicByTag("projectionMatrix", (short) 8516);
        modelViewMatrixUniform = shaderProgram.getGraphicByTag("modelViewMatrix", (short) 11833);
        normalMatrixUniform = shaderProgram.getGraphicByTag("normalMatrix", (short) 12871);
        modelViewProjectionMatrixUniform = shaderProgram.getGraphicByTag("modelViewProjectionMatrix", (short) 9055);
        viewProjectionMatrixUniform = shaderProgram.getGraphicByTag("viewProjectionMatrix", (short) 18369);
        ambientColourUniform = shaderProgram.getGraphicByTag("ambientColour", (short) 21932);
        sunDirectionUniform = shaderProgram.getGraphicByTag("sunDirection", (short) 5486);
        sunColourUniform = shaderProgram.getGraphicByTag("sunColour", (short) 10375);
        antiSunColourUniform = shaderProgram.getGraphicByTag("antiSunColour", (short) 25113);
        sunExponentUniform = shaderProgram.getGraphicByTag("sunExponent", (short) 16670);
        eyePositionUniform = shaderProgram.getGraphicByTag("eyePosition", (short) 7891);
        eyePositionOSUniform = shaderProgram.getGraphicByTag("eyePositionOS", (short) 27032);
        sunDirectionOSUniform = shaderProgram.getGraphicByTag("sunDirectionOS", (short) 17213);
        // Clearing every handle puts the object back in its unbound state, so the null-guarded
        // apply methods and activate hooks then do nothing.
        if (!loadShaderState()) {
            shaderProgram = null;
            textureMatrixUniform = null;
            modelMatrixUniform = null;
            viewMatrixUniform = null;
            projectionMatrixUniform = null;
            modelViewMatrixUniform = null;
            normalMatrixUniform = null;
            modelViewProjectionMatrixUniform = null;
            viewProjectionMatrixUniform = null;
            ambientColourUniform = null;
            sunDirectionUniform = null;
            sunColourUniform = null;
            antiSunColourUniform = null;
            sunExponentUniform = null;
            eyePositionUniform = null;
            eyePositionOSUniform = null;
            sunDirectionOSUniform = null;
            return false;
        } else {
            // When no child is current, the first active child is taken and passed to
            // containsChild; only when there is none does the bind fail, with the program's name
            // as the message.
            AbstractRenderer2 child = shaderProgram.getCurrentChild(-870607015);
            if (child == null) {
                child = shaderProgram.findFirstActive((byte) -56);
                if (child == null) {
                    throw new ParseFailure(shaderProgram.getName((byte) 122) + "");
                }
                shaderProgram.containsChild(child);
            }
            // A successful bind always allocates a new array, discarding any bits set for the
            // previously bound program.
            slotCount = shaderProgram.getChildCount(575197226);
            dirtyFlags = new int[slotCount];
            return true;
        }
    }

    /**
     * Same steps and outcomes as bindShader; only the tag arguments passed to the lookups differ.
     */
    boolean bindShaderVariant(String shaderName) throws ParseFailure {
        shaderProgram = parent.getProgram(shaderName);
        if (shaderProgram == null) {
            throw new ParseFailure("");
        }
        textureMatrixUniform = shaderProgram.getGraphicByTag("textureMatrix", (short) 21353);
        modelMatrixUniform = shaderProgram.getGraphicByTag("modelMatrix", (short) 18123);
        viewMatrixUniform = shaderProgram.getGraphicByTag("viewMatrix", (short) 1016);
        projectionMatrixUniform = shaderProgram.getGraphicByTag("projectionMatrix", (short) 27647);
        modelViewMatrixUniform = shaderProgram.getGraphicByTag("modelViewMatrix", (short) 12532);
        normalMatrixUniform = shaderProgram.getGraphicByTag("normalMatrix", (short) 24319);
        modelViewProjectionMatrixUniform = shaderProgram.getGraphicByTag("modelViewProjectionMatrix", (short) 7677);
        viewProjectionMatrixUniform = shaderProgram.getGraphicByTag("viewProjectionMatrix", (short) 8467);
        ambientColourUniform = shaderProgram.getGraphicByTag("ambientColour", (short) 30472);
        sunDirectionUniform = shaderProgram.getGraphicByTag("sunDirection", (short) 9539);
        sunColourUniform = shaderProgram.getGraphicByTag("sunColour", (short) 2191);
        antiSunColourUniform = shaderProgram.getGraphicByTag("antiSunColour", (short) 3940);
        sunExponentUniform = shaderProgram.getGraphicByTag("sunExponent", (short) 10994);
        eyePositionUniform = shaderProgram.getGraphicByTag("eyePosition", (short) 5914);
        eyePositionOSUniform = shaderProgram.getGraphicByTag("eyePositionOS", (short) 6005);
        sunDirectionOSUniform = shaderProgram.getGraphicByTag("sunDirectionOS", (short) 3809);
        if (!loadShaderState()) {
            shaderProgram = null;
            textureMatrixUniform = null;
            modelMatrixUniform = null;
            viewMatrixUniform = null;
            projectionMatrixUniform = null;
            modelViewMatrixUniform = null;
            normalMatrixUniform = null;
            modelViewProjectionMatrixUniform = null;
            viewProjectionMatrixUniform = null;
            ambientColourUniform = null;
            sunDirectionUniform = null;
            sunColourUniform = null;
            antiSunColourUniform = null;
            sunExponentUniform = null;
            eyePositionUniform = null;
            eyePositionOSUniform = null;
            sunDirectionOSUniform = null;
            return false;
        } else {
            AbstractRenderer2 child = shaderProgram.getCurrentChild(-1121547648);
            if (child == null) {
                child = shaderProgram.findFirstActive((byte) -67);
                if (child == null) {
                    throw new ParseFailure(shaderProgram.getName((byte) 115) + "");
                }
                shaderProgram.containsChild(child);
            }
            slotCount = shaderProgram.getChildCount(650096069);
            dirtyFlags = new int[slotCount];
            return true;
        }
    }

    /**
     * Full refresh: after shaderProgram.reset the current slot gets -1 so every flag is dirty,
     * texture level 0 is flagged on all slots, and applyFrameUniforms uploads everything. The -1
     * must be written before applyFrameUniforms, because that call zeroes the slot once it has
     * uploaded.
     */
    @Override
    void onTick() {
        shaderProgram.reset();
        dirtyFlags[shaderProgram.getChildOffset((byte) 49)] = -1;
        resetMatrixStack(0);
        applyFrameUniforms();
    }

    /**
     * Same full refresh as onTick.
     */
    @Override
    void onUpdate() {
        shaderProgram.reset();
        dirtyFlags[shaderProgram.getChildOffset((byte) 6)] = -1;
        resetMatrixStack(0);
        applyFrameUniforms();
    }

    /**
     * Lighting goes first, then applyTextureMatrix consumes the texture bit, then
     * applyDirtyUniforms uploads the matrices and zeroes the slot, and the onInit hook runs last.
     * parent.ct is passed as the flag argument, which applyLightingC does not read.
     */
    void applyFrameUniforms() {
        applyLightingC(parent.ct);
        applyTextureMatrix(parent.getTextureMatrix());
        applyDirtyUniforms();
        onInit();
    }

    /**
     * Activates the bound program, and does nothing when no program is bound.
     */
    @Override
    void onStop() {
        if (shaderProgram != null) {
            shaderProgram.activate();
        }
    }

    /**
     * Uploads only when the program is visible, the parent's active unit is 0 and the current slot
     * has the unshifted texture bit. The bit is cleared only when the uniform exists, so with a
     * missing uniform it stays set until applyDirtyUniforms zeroes the slot.
     */
    void applyTextureMatrix(Matrix4 matrix) {
        if (shaderProgram != null && shaderProgram.isVisible()) {
            if (parent.activeUnit == 0) {
                int slot = shaderProgram.getChildOffset((byte) 21);
                if ((dirtyFlags[slot] & FLAG_TEXTURE_DIRTY) != 0) {
                    if (textureMatrixUniform != null) {
                        shaderProgram.drawChildSprite(textureMatrixUniform, matrix, -1111713631);
                        dirtyFlags[slot] &= ~FLAG_TEXTURE_DIRTY;
                    }
                }
            }
        }
    }

    /**
     * Reads the current slot's flags once into a local and uploads each matrix whose bit is set
     * and whose handle exists. When there is no program or it is not visible, nothing is uploaded
     * and no bit is cleared.
     */
    void applyDirtyUniforms() {
        if (shaderProgram != null && shaderProgram.isVisible()) {
            int slot = shaderProgram.getChildOffset((byte) -91);
            int flags = dirtyFlags[slot];
            if ((flags & FLAG_MODEL_DIRTY) != 0) {
                if (modelMatrixUniform != null) {
                    shaderProgram.applyChildModel(modelMatrixUniform, parent.modelMatrix, (byte) -85);
                }
            }
            // A view change also refreshes the eye position: the origin (0,0,0) goes through
            // currentMatrixStack.toWorldSpace into tempVector, and the result is uploaded.
            if ((flags & FLAG_VIEW_DIRTY) != 0) {
                if (viewMatrixUniform != null) {
                    shaderProgram.applyChildModel(viewMatrixUniform, parent.viewMatrix, (byte) -65);
                }
                if (eyePositionUniform != null) {
                    tempVector[0] = 0.0F;
                    tempVector[1] = 0.0F;
                    tempVector[2] = 0.0F;
                    parent.currentMatrixStack.toWorldSpace(tempVector[0], tempVector[1], tempVector[2], tempVector);
                    shaderProgram.setChildScale(eyePositionUniform, tempVector[0], tempVector[1], tempVector[2], 1778964361);
                }
            }
            if ((flags & FLAG_MODEL_VIEW_DIRTY) != 0) {
                if (modelViewMatrixUniform != null) {
                    shaderProgram.applyChildModel(modelViewMatrixUniform, parent.getModelViewMatrix(), (byte) -84);
                }
            }
            // The normal-matrix uniform is fed straight from parent.getCameraMatrix(), with no
            // inverse or transpose done here.
            if ((flags & FLAG_NORMAL_MATRIX_DIRTY) != 0) {
                if (normalMatrixUniform != null) {
                    shaderProgram.applyChildModel(normalMatrixUniform, parent.getCameraMatrix(), (byte) -83);
                }
            }
            if ((flags & FLAG_PROJECTION_DIRTY) != 0) {
                if (projectionMatrixUniform != null) {
                    shaderProgram.applyChildModel(projectionMatrixUniform, parent.projectionMatrix, (byte) -117);
                }
            }
            // Built from the renderer's model-view times projection in multiply's argument order;
            // the updateMatrices paths instead combine an object transform with
            // parent.viewProjection.
            if ((flags & FLAG_MODEL_VIEW_PROJECTION_DIRTY) != 0) {
                if (modelViewProjectionMatrixUniform != null) {
                    tempMatrix.multiply(parent.getModelViewMatrix(), parent.projectionMatrix);
                    shaderProgram.applyChildModel(modelViewProjectionMatrixUniform, tempMatrix, (byte) -80);
                }
            }
            // Only the view-projection bit triggers this; a view or projection change alone does
            // not, so callers must set this bit as well when either changes.
            if ((flags & FLAG_VIEW_PROJECTION_DIRTY) != 0) {
                if (viewProjectionMatrixUniform != null) {
                    tempMatrix.multiply(parent.viewMatrix, parent.projectionMatrix);
                    shaderProgram.applyChildModel(viewProjectionMatrixUniform, tempMatrix, (byte) -107);
                }
            }
            // Matters when applyDirtyUniforms is called on its own; inside applyFrameUniforms, the
            // preceding applyTextureMatrix has already uploaded and cleared this bit under the
            // same conditions.
            if (parent.activeUnit == 0) {
                if ((dirtyFlags[slot] & FLAG_TEXTURE_DIRTY) != 0) {
                    if (textureMatrixUniform != null) {
                        shaderProgram.drawChildSprite(textureMatrixUniform, parent.getTextureMatrix(), -1152214098);
                        dirtyFlags[slot] &= ~FLAG_TEXTURE_DIRTY;
                    }
                }
            }
            // Zeroing drops every remaining bit, including shifted texture bits for levels above 0
            // and bits whose uniform was null.
            dirtyFlags[slot] = 0;
        }
    }

    /**
     * Takes the camera translation (values 12 to 14) as the eye position, moves it into the
     * object's local space with transform.toLocalPoint and uploads it as eyePositionOS. The three
     * values are copied into eyePos before setTranslation zeroes the translation on the matrix
     * that getCameraMatrix returned.
     */
    void applyEyePosition(int slot, ModelFrame transform) {
        if (eyePositionOSUniform != null) {
            Matrix4 matrix = parent.getCameraMatrix();
            float[] eyePos = new float[]{matrix.values[12], matrix.values[13], matrix.values[14]};
            matrix.setTranslation(new float[]{0.0F, 0.0F, 0.0F});
            float[] origin = new float[]{0.0F, 0.0F, 0.0F};
            parent.currentMatrixStack.toEyeSpace(0.0F, 0.0F, 0.0F, origin);
            transform.toLocalPoint(eyePos);
            shaderProgram.setChildScale(eyePositionOSUniform, eyePos[0], eyePos[1], eyePos[2], 1934359114);
        }
    }

    /**
     * The conversion works on a copy, leaving parent.sunDirection as it was.
     */
    void applySunDirection(int slot, ModelFrame transform) {
        // Rotates the sun direction into the object's local frame with toLocalDirection before
        // uploading it; nothing happens when sunDirectionOS is null.
        if (sunDirectionOSUniform != null) {
            float[] sunDir = new float[]{parent.sunDirection[0], parent.sunDirection[1], parent.sunDirection[2]};
            transform.toLocalDirection(sunDir);
            shaderProgram.setChildScale(sunDirectionOSUniform, sunDir[0], sunDir[1], sunDir[2], 2069535057);
        }
    }

    /**
     * Uploads model, model-view and MVP for one object transform right away and clears those bits
     * for the current slot. This stops a later applyDirtyUniforms from overwriting them with
     * the renderer's matrices. A bit whose uniform is missing stays set.
     */
    void updateMatrices(ModelFrame transform) {
        // Fills the shared parent.scratchModelMatrix, which holds the value only until the next
        // call that fills it.
        Matrix4 matrix = parent.scratchModelMatrix;
        matrix.setFromTransform(transform);
        // Bits are cleared only on the program's current slot; other slots keep theirs.
        int slot = shaderProgram.getChildOffset((byte) 102);
        if (modelMatrixUniform != null) {
            shaderProgram.applyChildModel(modelMatrixUniform, matrix, (byte) -128);
            dirtyFlags[slot] &= ~FLAG_MODEL_DIRTY;
        }
        if (modelViewMatrixUniform != null) {
            // Model-view is the scratch model matrix times parent.viewMatrix. The product sits in
            // the shared tempMatrix, which the MVP step below reuses, so each product is uploaded
            // before the next multiply.
            tempMatrix.multiply(matrix, parent.viewMatrix);
            shaderProgram.applyChildModel(modelViewMatrixUniform, tempMatrix, (byte) -46);
            dirtyFlags[slot] &= ~FLAG_MODEL_VIEW_DIRTY;
        }
        if (modelViewProjectionMatrixUniform != null) {
            // Uses parent.viewProjection as it stands, whereas applyDirtyUniforms multiplies
            // viewMatrix by projectionMatrix itself.
            tempMatrix.multiply(matrix, parent.viewProjection);
            shaderProgram.applyChildModel(modelViewProjectionMatrixUniform, tempMatrix, (byte) -18);
            dirtyFlags[slot] &= ~FLAG_MODEL_VIEW_PROJECTION_DIRTY;
        }
        // The object-space eye and sun uniforms depend on the same transform, so they are
        // refreshed together with the matrices.
        applyEyePosition(slot, transform);
        applySunDirection(slot, transform);
    }

    @Override
    void onShow() {
        if (shaderProgram != null) {
            shaderProgram.activate();
        }
    }

    /**
     * ORs the shifted texture bit into every slot, not just the current one; for example, level 2
     * sets 128 << 2 = 512. Java masks int shift counts to 0 through 31, so levels 25 to 31 shift
     * the bit out and set nothing, and level 32 acts like level 0.
     */
    void setTextureDirty(int level) {
        for (int idx = 0; idx < slotCount; idx++) {
            dirtyFlags[idx] |= FLAG_TEXTURE_DIRTY << level;
        }
    }

    /**
     * Uploads the sun lighting when the program is visible: ambient is sun RGB times currentScale,
     * sun colour is RGB times sunIntensity, and anti-sun is the negated RGB times
     * backLightIntensity. The exponent is 64 + |sunDirection[1]| × 928, running from 64 for a
     * horizontal sun to 992 when the y component is ±1; y = 0.5 gives 528.
     */
    void applyLighting(boolean enabled) {
        if (shaderProgram != null && shaderProgram.isVisible()) {
            if (ambientColourUniform != null) {
                shaderProgram.setChildScale(ambientColourUniform, parent.sunRed * parent.currentScale, parent.sunGreen * parent.currentScale, parent.sunBlue * parent.currentScale, 1781407471);
            }
            if (sunDirectionUniform != null) {
                shaderProgram.setChildScale(sunDirectionUniform, parent.sunDirection[0], parent.sunDirection[1], parent.sunDirection[2], 1971467981);
            }
            if (sunColourUniform != null) {
                shaderProgram.setChildScale(sunColourUniform, parent.sunRed * parent.sunIntensity, parent.sunGreen * parent.sunIntensity, parent.sunBlue * parent.sunIntensity, 1852593508);
            }
            if (antiSunColourUniform != null) {
                shaderProgram.setChildScale(antiSunColourUniform, -parent.sunRed * parent.backLightIntensity, -parent.sunGreen * parent.backLightIntensity, -parent.sunBlue * parent.backLightIntensity, 2060173560);
            }
            if (sunExponentUniform != null) {
                shaderProgram.setChildAlpha(sunExponentUniform, 64.0F + Math.abs(parent.sunDirection[1]) * 928.0F, 1856028665);
            }
        }
    }

    /**
     * Per-object upload with ModelFrame.IDENTITY; it clears the model, model-view and MVP bits on
     * the current slot and refreshes the object-space eye and sun uniforms, so it needs a bound
     * program.
     */
    @Override
    void onInput() {
        updateMatrices(ModelFrame.IDENTITY);
    }

    /**
     * Resets only matrixStack[0] whatever the level, then flags that texture level dirty on every
     * slot.
     */
    void resetMatrixStack(int level) {
        matrixStack[0].reset();
        setTextureDirty(level);
    }

    /**
     * Same uploads and exponent formula as applyLighting.
     */
    void applyLightingPass(boolean enabled) {
        if (shaderProgram != null && shaderProgram.isVisible()) {
            if (ambientColourUniform != null) {
                shaderProgram.setChildScale(ambientColourUniform, parent.sunRed * parent.currentScale, parent.sunGreen * parent.currentScale, parent.sunBlue * parent.currentScale, 2007643786);
            }
            if (sunDirectionUniform != null) {
                shaderProgram.setChildScale(sunDirectionUniform, parent.sunDirection[0], parent.sunDirection[1], parent.sunDirection[2], 1964075758);
            }
            if (sunColourUniform != null) {
                shaderProgram.setChildScale(sunColourUniform, parent.sunRed * parent.sunIntensity, parent.sunGreen * parent.sunIntensity, parent.sunBlue * parent.sunIntensity, 1900356160);
            }
            if (antiSunColourUniform != null) {
                shaderProgram.setChildScale(antiSunColourUniform, -parent.sunRed * parent.backLightIntensity, -parent.sunGreen * parent.backLightIntensity, -parent.sunBlue * parent.backLightIntensity, 2137557882);
            }
            if (sunExponentUniform != null) {
                shaderProgram.setChildAlpha(sunExponentUniform, 64.0F + Math.abs(parent.sunDirection[1]) * 928.0F, 1856028665);
            }
        }
    }

    /**
     * Same full refresh as onTick.
     */
    @Override
    void onHide() {
        shaderProgram.reset();
        dirtyFlags[shaderProgram.getChildOffset((byte) 112)] = -1;
        resetMatrixStack(0);
        applyFrameUniforms();
    }

    /**
     * Empty hook that applyFrameUniforms and its variants run last; a subclass can override it to
     * upload its own uniforms after the shared ones.
     */
    @Override
    void onInit() {

    }

    /**
     * Same full refresh as onTick.
     */
    @Override
    void onBlur() {
        shaderProgram.reset();
        dirtyFlags[shaderProgram.getChildOffset((byte) 7)] = -1;
        resetMatrixStack(0);
        applyFrameUniforms();
    }

    /**
     * Same full refresh as onTick.
     */
    @Override
    void onReset() {
        shaderProgram.reset();
        dirtyFlags[shaderProgram.getChildOffset((byte) -73)] = -1;
        resetMatrixStack(0);
        applyFrameUniforms();
    }

    /**
     * Same full refresh as onTick.
     */
    @Override
    void onClear() {
        shaderProgram.reset();
        dirtyFlags[shaderProgram.getChildOffset((byte) -32)] = -1;
        resetMatrixStack(0);
        applyFrameUniforms();
    }

    /**
     * Activates the bound program when there is one, as onStop does.
     */
    @Override
    void onLoad() {
        if (shaderProgram != null) {
            shaderProgram.activate();
        }
    }

    /**
     * Activates the bound program when there is one, as onStop does.
     */
    @Override
    void onLayout() {
        if (shaderProgram != null) {
            shaderProgram.activate();
        }
    }

    /**
     * Activates the bound program when there is one, as onStop does.
     */
    @Override
    void onRender() {
        if (shaderProgram != null) {
            shaderProgram.activate();
        }
    }

    /**
     * Same steps and outcomes as bindShader; only the tag arguments differ.
     */
    boolean bindShaderB(String shaderName) throws ParseFailure {
        shaderProgram = parent.getProgram(shaderName);
        if (shaderProgram == null) {
            throw new ParseFailure("");
        }
        textureMatrixUniform = shaderProgram.getGraphicByTag("textureMatrix", (short) 28436);
        modelMatrixUniform = shaderProgram.getGraphicByTag("modelMatrix", (short) 27296);
        viewMatrixUniform = shaderProgram.getGraphicByTag("viewMatrix", (short) 29861);
        projectionMatrixUniform = shaderProgram.getGraphicByTag("projectionMatrix", (short) 23584);
        modelViewMatrixUniform = shaderProgram.getGraphicByTag("modelViewMatrix", (short) 5359);
        normalMatrixUniform = shaderProgram.getGraphicByTag("normalMatrix", (short) 9617);
        modelViewProjectionMatrixUniform = shaderProgram.getGraphicByTag("modelViewProjectionMatrix", (short) 5336);
        viewProjectionMatrixUniform = shaderProgram.getGraphicByTag("viewProjectionMatrix", (short) 18585);
        ambientColourUniform = shaderProgram.getGraphicByTag("ambientColour", (short) 21748);
        sunDirectionUniform = shaderProgram.getGraphicByTag("sunDirection", (short) 22950);
        sunColourUniform = shaderProgram.getGraphicByTag("sunColour", (short) 27102);
        antiSunColourUniform = shaderProgram.getGraphicByTag("antiSunColour", (short) 4739);
        sunExponentUniform = shaderProgram.getGraphicByTag("sunExponent", (short) 28745);
        eyePositionUniform = shaderProgram.getGraphicByTag("eyePosition", (short) 20298);
        eyePositionOSUniform = shaderProgram.getGraphicByTag("eyePositionOS", (short) 25639);
        sunDirectionOSUniform = shaderProgram.getGraphicByTag("sunDirectionOS", (short) 31015);
        if (!loadShaderState()) {
            shaderProgram = null;
            textureMatrixUniform = null;
            modelMatrixUniform = null;
            viewMatrixUniform = null;
            projectionMatrixUniform = null;
            modelViewMatrixUniform = null;
            normalMatrixUniform = null;
            modelViewProjectionMatrixUniform = null;
            viewProjectionMatrixUniform = null;
            ambientColourUniform = null;
            sunDirectionUniform = null;
            sunColourUniform = null;
            antiSunColourUniform = null;
            sunExponentUniform = null;
            eyePositionUniform = null;
            eyePositionOSUniform = null;
            sunDirectionOSUniform = null;
            return false;
        } else {
            AbstractRenderer2 child = shaderProgram.getCurrentChild(-110799769);
            if (child == null) {
                child = shaderProgram.findFirstActive((byte) -61);
                if (child == null) {
                    throw new ParseFailure(shaderProgram.getName((byte) 92) + "");
                }
                shaderProgram.containsChild(child);
            }
            slotCount = shaderProgram.getChildCount(-448701482);
            dirtyFlags = new int[slotCount];
            return true;
        }
    }

    @Override
    void onFocus() {

    }

    /**
     * Same full refresh as onTick.
     */
    @Override
    void onStart() {
        shaderProgram.reset();
        dirtyFlags[shaderProgram.getChildOffset((byte) 36)] = -1;
        resetMatrixStack(0);
        applyFrameUniforms();
    }

    /**
     * Same identity upload as onInput.
     */
    @Override
    void onDetach() {
        updateMatrices(ModelFrame.IDENTITY);
    }

    /**
     * Same identity upload as onInput.
     */
    void onStart2() {
        updateMatrices(ModelFrame.IDENTITY);
    }

    /**
     * Same identity upload as onInput.
     */
    @Override
    void onDispose() {
        updateMatrices(ModelFrame.IDENTITY);
    }

    /**
     * Same uploads and bit clearing as updateMatrices, including model-view built from
     * parent.viewMatrix and the shared scratch and temp matrices.
     */
    void updateMatricesFromView(ModelFrame transform) {
        Matrix4 matrix = parent.scratchModelMatrix;
        matrix.setFromTransform(transform);
        int slot = shaderProgram.getChildOffset((byte) -9);
        if (modelMatrixUniform != null) {
            shaderProgram.applyChildModel(modelMatrixUniform, matrix, (byte) -52);
            dirtyFlags[slot] &= ~FLAG_MODEL_DIRTY;
        }
        if (modelViewMatrixUniform != null) {
            tempMatrix.multiply(matrix, parent.viewMatrix);
            shaderProgram.applyChildModel(modelViewMatrixUniform, tempMatrix, (byte) -88);
            dirtyFlags[slot] &= ~FLAG_MODEL_VIEW_DIRTY;
        }
        if (modelViewProjectionMatrixUniform != null) {
            tempMatrix.multiply(matrix, parent.viewProjection);
            shaderProgram.applyChildModel(modelViewProjectionMatrixUniform, tempMatrix, (byte) 1);
            dirtyFlags[slot] &= ~FLAG_MODEL_VIEW_PROJECTION_DIRTY;
        }
        applyEyePosition(slot, transform);
        applySunDirection(slot, transform);
    }

    /**
     * Same steps and outcomes as bindShader; only the tag arguments differ.
     */
    boolean bindShaderC(String shaderName) throws ParseFailure {
        shaderProgram = parent.getProgram(shaderName);
        if (shaderProgram == null) {
            throw new ParseFailure("");
        }
        textureMatrixUniform = shaderProgram.getGraphicByTag("textureMatrix", (short) 26760);
        modelMatrixUniform = shaderProgram.getGraphicByTag("modelMatrix", (short) 9256);
        viewMatrixUniform = shaderProgram.getGraphicByTag("viewMatrix", (short) 23652);
        projectionMatrixUniform = shaderProgram.getGraphicByTag("projectionMatrix", (short) 4520);
        modelViewMatrixUniform = shaderProgram.getGraphicByTag("modelViewMatrix", (short) 30391);
        normalMatrixUniform = shaderProgram.getGraphicByTag("normalMatrix", (short) 20945);
        modelViewProjectionMatrixUniform = shaderProgram.getGraphicByTag("modelViewProjectionMatrix", (short) 19517);
        viewProjectionMatrixUniform = shaderProgram.getGraphicByTag("viewProjectionMatrix", (short) 30723);
        ambientColourUniform = shaderProgram.getGraphicByTag("ambientColour", (short) 17626);
        sunDirectionUniform = shaderProgram.getGraphicByTag("sunDirection", (short) 14861);
        sunColourUniform = shaderProgram.getGraphicByTag("sunColour", (short) 9248);
        antiSunColourUniform = shaderProgram.getGraphicByTag("antiSunColour", (short) 16367);
        sunExponentUniform = shaderProgram.getGraphicByTag("sunExponent", (short) 8006);
        eyePositionUniform = shaderProgram.getGraphicByTag("eyePosition", (short) 9642);
        eyePositionOSUniform = shaderProgram.getGraphicByTag("eyePositionOS", (short) 6353);
        sunDirectionOSUniform = shaderProgram.getGraphicByTag("sunDirectionOS", (short) 32029);
        if (!loadShaderState()) {
            shaderProgram = null;
            textureMatrixUniform = null;
            modelMatrixUniform = null;
            viewMatrixUniform = null;
            projectionMatrixUniform = null;
            modelViewMatrixUniform = null;
            normalMatrixUniform = null;
            modelViewProjectionMatrixUniform = null;
            viewProjectionMatrixUniform = null;
            ambientColourUniform = null;
            sunDirectionUniform = null;
            sunColourUniform = null;
            antiSunColourUniform = null;
            sunExponentUniform = null;
            eyePositionUniform = null;
            eyePositionOSUniform = null;
            sunDirectionOSUniform = null;
            return false;
        } else {
            AbstractRenderer2 child = shaderProgram.getCurrentChild(-1718722310);
            if (child == null) {
                child = shaderProgram.findFirstActive((byte) -90);
                if (child == null) {
                    throw new ParseFailure(shaderProgram.getName((byte) 94) + "");
                }
                shaderProgram.containsChild(child);
            }
            slotCount = shaderProgram.getChildCount(-100215517);
            dirtyFlags = new int[slotCount];
            return true;
        }
    }

    /**
     * Same identity upload as onInput.
     */
    @Override
    void onClose() {
        updateMatrices(ModelFrame.IDENTITY);
    }

    /**
     * Same identity upload as onInput.
     */
    @Override
    void onAttach() {
        updateMatrices(ModelFrame.IDENTITY);
    }

    /**
     * Same as resetMatrixStack: resets index 0 and flags the level on all slots.
     */
    void resetMatrixStackB(int level) {
        matrixStack[0].reset();
        setTextureDirty(level);
    }

    /**
     * Same order as applyFrameUniforms, and it calls the same helpers, applyTextureMatrix and
     * applyDirtyUniforms, rather than their B variants.
     */
    void applyFrameUniformsB() {
        applyLightingC(parent.ct);
        applyTextureMatrix(parent.getTextureMatrix());
        applyDirtyUniforms();
        onInit();
    }

    /**
     * Same uploads and bit clearing as updateMatrices; it calls applyEyePosition, not
     * applyEyePositionB.
     */
    void updateMatricesB(ModelFrame transform) {
        Matrix4 matrix = parent.scratchModelMatrix;
        matrix.setFromTransform(transform);
        int slot = shaderProgram.getChildOffset((byte) -13);
        if (modelMatrixUniform != null) {
            shaderProgram.applyChildModel(modelMatrixUniform, matrix, (byte) -115);
            dirtyFlags[slot] &= ~FLAG_MODEL_DIRTY;
        }
        if (modelViewMatrixUniform != null) {
            tempMatrix.multiply(matrix, parent.viewMatrix);
            shaderProgram.applyChildModel(modelViewMatrixUniform, tempMatrix, (byte) -5);
            dirtyFlags[slot] &= ~FLAG_MODEL_VIEW_DIRTY;
        }
        if (modelViewProjectionMatrixUniform != null) {
            tempMatrix.multiply(matrix, parent.viewProjection);
            shaderProgram.applyChildModel(modelViewProjectionMatrixUniform, tempMatrix, (byte) -45);
            dirtyFlags[slot] &= ~FLAG_MODEL_VIEW_PROJECTION_DIRTY;
        }
        applyEyePosition(slot, transform);
        applySunDirection(slot, transform);
    }

    /**
     * Same checks, uploads and final zeroing of the current slot as applyDirtyUniforms.
     */
    void applyDirtyUniformsB() {
        if (shaderProgram != null && shaderProgram.isVisible()) {
            int slot = shaderProgram.getChildOffset((byte) 7);
            int flags = dirtyFlags[slot];
            if ((flags & FLAG_MODEL_DIRTY) != 0) {
                if (modelMatrixUniform != null) {
                    shaderProgram.applyChildModel(modelMatrixUniform, parent.modelMatrix, (byte) -5);
                }
            }
            if ((flags & FLAG_VIEW_DIRTY) != 0) {
                if (viewMatrixUniform != null) {
                    shaderProgram.applyChildModel(viewMatrixUniform, parent.viewMatrix, (byte) -8);
                }
                if (eyePositionUniform != null) {
                    tempVector[0] = 0.0F;
                    tempVector[1] = 0.0F;
                    tempVector[2] = 0.0F;
                    parent.currentMatrixStack.toWorldSpace(tempVector[0], tempVector[1], tempVector[2], tempVector);
                    shaderProgram.setChildScale(eyePositionUniform, tempVector[0], tempVector[1], tempVector[2], 1946211806);
                }
            }
            if ((flags & FLAG_MODEL_VIEW_DIRTY) != 0) {
                if (modelViewMatrixUniform != null) {
                    shaderProgram.applyChildModel(modelViewMatrixUniform, parent.getModelViewMatrix(), (byte) -107);
                }
            }
            if ((flags & FLAG_NORMAL_MATRIX_DIRTY) != 0) {
                if (normalMatrixUniform != null) {
                    shaderProgram.applyChildModel(normalMatrixUniform, parent.getCameraMatrix(), (byte) -39);
                }
            }
            if ((flags & FLAG_PROJECTION_DIRTY) != 0) {
                if (projectionMatrixUniform != null) {
                    shaderProgram.applyChildModel(projectionMatrixUniform, parent.projectionMatrix, (byte) -61);
                }
            }
            if ((flags & FLAG_MODEL_VIEW_PROJECTION_DIRTY) != 0) {
                if (modelViewProjectionMatrixUniform != null) {
                    tempMatrix.multiply(parent.getModelViewMatrix(), parent.projectionMatrix);
                    shaderProgram.applyChildModel(modelViewProjectionMatrixUniform, tempMatrix, (byte) -23);
                }
            }
            if ((flags & FLAG_VIEW_PROJECTION_DIRTY) != 0) {
                if (viewProjectionMatrixUniform != null) {
                    tempMatrix.multiply(parent.viewMatrix, parent.projectionMatrix);
                    shaderProgram.applyChildModel(viewProjectionMatrixUniform, tempMatrix, (byte) -103);
                }
            }
            if (parent.activeUnit == 0) {
                if ((dirtyFlags[slot] & FLAG_TEXTURE_DIRTY) != 0) {
                    if (textureMatrixUniform != null) {
                        shaderProgram.drawChildSprite(textureMatrixUniform, parent.getTextureMatrix(), -448744370);
                        dirtyFlags[slot] &= ~FLAG_TEXTURE_DIRTY;
                    }
                }
            }
            dirtyFlags[slot] = 0;
        }
    }

    /**
     * Same steps as applyEyePosition: the camera translation is read before it is zeroed, then
     * converted to local space and uploaded.
     */
    void applyEyePositionB(int slot, ModelFrame transform) {
        if (eyePositionOSUniform != null) {
            Matrix4 matrix = parent.getCameraMatrix();
            float[] eyePos = new float[]{matrix.values[12], matrix.values[13], matrix.values[14]};
            matrix.setTranslation(new float[]{0.0F, 0.0F, 0.0F});
            float[] origin = new float[]{0.0F, 0.0F, 0.0F};
            parent.currentMatrixStack.toEyeSpace(0.0F, 0.0F, 0.0F, origin);
            transform.toLocalPoint(eyePos);
            shaderProgram.setChildScale(eyePositionOSUniform, eyePos[0], eyePos[1], eyePos[2], 1673636899);
        }
    }

    /**
     * Same order and helpers as applyFrameUniforms.
     */
    void applyFrameUniformsC() {
        applyLightingC(parent.ct);
        applyTextureMatrix(parent.getTextureMatrix());
        applyDirtyUniforms();
        onInit();
    }

    /**
     * Same as resetMatrixStack.
     */
    void resetMatrixStackC(int level) {
        matrixStack[0].reset();
        setTextureDirty(level);
    }

    /**
     * Same uploads and exponent formula as applyLighting.
     */
    void applyLightingB(boolean enabled) {
        if (shaderProgram != null && shaderProgram.isVisible()) {
            if (ambientColourUniform != null) {
                shaderProgram.setChildScale(ambientColourUniform, parent.sunRed * parent.currentScale, parent.sunGreen * parent.currentScale, parent.sunBlue * parent.currentScale, 1701254484);
            }
            if (sunDirectionUniform != null) {
                shaderProgram.setChildScale(sunDirectionUniform, parent.sunDirection[0], parent.sunDirection[1], parent.sunDirection[2], 2006610646);
            }
            if (sunColourUniform != null) {
                shaderProgram.setChildScale(sunColourUniform, parent.sunRed * parent.sunIntensity, parent.sunGreen * parent.sunIntensity, parent.sunBlue * parent.sunIntensity, 1718713346);
            }
            if (antiSunColourUniform != null) {
                shaderProgram.setChildScale(antiSunColourUniform, -parent.sunRed * parent.backLightIntensity, -parent.sunGreen * parent.backLightIntensity, -parent.sunBlue * parent.backLightIntensity, 1988289177);
            }
            if (sunExponentUniform != null) {
                shaderProgram.setChildAlpha(sunExponentUniform, 64.0F + Math.abs(parent.sunDirection[1]) * 928.0F, 1856028665);
            }
        }
    }

    /**
     * The lighting upload that applyFrameUniforms and its variants use; its values and exponent
     * formula match applyLighting.
     */
    void applyLightingC(boolean enabled) {
        if (shaderProgram != null && shaderProgram.isVisible()) {
            if (ambientColourUniform != null) {
                shaderProgram.setChildScale(ambientColourUniform, parent.sunRed * parent.currentScale, parent.sunGreen * parent.currentScale, parent.sunBlue * parent.currentScale, 1948766745);
            }
            if (sunDirectionUniform != null) {
                shaderProgram.setChildScale(sunDirectionUniform, parent.sunDirection[0], parent.sunDirection[1], parent.sunDirection[2], 2020052195);
            }
            if (sunColourUniform != null) {
                shaderProgram.setChildScale(sunColourUniform, parent.sunRed * parent.sunIntensity, parent.sunGreen * parent.sunIntensity, parent.sunBlue * parent.sunIntensity, 2127245736);
            }
            if (antiSunColourUniform != null) {
                shaderProgram.setChildScale(antiSunColourUniform, -parent.sunRed * parent.backLightIntensity, -parent.sunGreen * parent.backLightIntensity, -parent.sunBlue * parent.backLightIntensity, 1751887474);
            }
            if (sunExponentUniform != null) {
                shaderProgram.setChildAlpha(sunExponentUniform, 64.0F + Math.abs(parent.sunDirection[1]) * 928.0F, 1856028665);
            }
        }
    }

    /**
     * Same as resetMatrixStack.
     */
    void resetMatrixStackD(int level) {
        matrixStack[0].reset();
        setTextureDirty(level);
    }

    /**
     * Same uploads and exponent formula as applyLighting.
     */
    void applyLightingD(boolean enabled) {
        if (shaderProgram != null && shaderProgram.isVisible()) {
            if (ambientColourUniform != null) {
                shaderProgram.setChildScale(ambientColourUniform, parent.sunRed * parent.currentScale, parent.sunGreen * parent.currentScale, parent.sunBlue * parent.currentScale, 1754640123);
            }
            if (sunDirectionUniform != null) {
                shaderProgram.setChildScale(sunDirectionUniform, parent.sunDirection[0], parent.sunDirection[1], parent.sunDirection[2], 2026559009);
            }
            if (sunColourUniform != null) {
                shaderProgram.setChildScale(sunColourUniform, parent.sunRed * parent.sunIntensity, parent.sunGreen * parent.sunIntensity, parent.sunBlue * parent.sunIntensity, 2001970949);
            }
            if (antiSunColourUniform != null) {
                shaderProgram.setChildScale(antiSunColourUniform, -parent.sunRed * parent.backLightIntensity, -parent.sunGreen * parent.backLightIntensity, -parent.sunBlue * parent.backLightIntensity, 2028609435);
            }
            if (sunExponentUniform != null) {
                shaderProgram.setChildAlpha(sunExponentUniform, 64.0F + Math.abs(parent.sunDirection[1]) * 928.0F, 1856028665);
            }
        }
    }

    /**
     * Same as setTextureDirty, including the shift-count behaviour for large levels.
     */
    void setTextureDirtyB(int level) {
        for (int idx = 0; idx < slotCount; idx++) {
            dirtyFlags[idx] |= FLAG_TEXTURE_DIRTY << level;
        }
    }

    /**
     * Same uploads and bit clearing as updateMatrices.
     */
    void updateMatricesC(ModelFrame transform) {
        Matrix4 matrix = parent.scratchModelMatrix;
        matrix.setFromTransform(transform);
        int slot = shaderProgram.getChildOffset((byte) 98);
        if (modelMatrixUniform != null) {
            shaderProgram.applyChildModel(modelMatrixUniform, matrix, (byte) -117);
            dirtyFlags[slot] &= ~FLAG_MODEL_DIRTY;
        }
        if (modelViewMatrixUniform != null) {
            tempMatrix.multiply(matrix, parent.viewMatrix);
            shaderProgram.applyChildModel(modelViewMatrixUniform, tempMatrix, (byte) -57);
            dirtyFlags[slot] &= ~FLAG_MODEL_VIEW_DIRTY;
        }
        if (modelViewProjectionMatrixUniform != null) {
            tempMatrix.multiply(matrix, parent.viewProjection);
            shaderProgram.applyChildModel(modelViewProjectionMatrixUniform, tempMatrix, (byte) -92);
            dirtyFlags[slot] &= ~FLAG_MODEL_VIEW_PROJECTION_DIRTY;
        }
        applyEyePosition(slot, transform);
        applySunDirection(slot, transform);
    }

    /**
     * Same conditions as applyTextureMatrix: the bit is cleared only after an upload through an
     * existing uniform.
     */
    void applyTextureMatrixB(Matrix4 matrix) {
        if (shaderProgram != null && shaderProgram.isVisible()) {
            if (parent.activeUnit == 0) {
                int slot = shaderProgram.getChildOffset((byte) -51);
                if ((dirtyFlags[slot] & FLAG_TEXTURE_DIRTY) != 0) {
                    if (textureMatrixUniform != null) {
                        shaderProgram.drawChildSprite(textureMatrixUniform, matrix, -1378233038);
                        dirtyFlags[slot] &= ~FLAG_TEXTURE_DIRTY;
                    }
                }
            }
        }
    }

    /**
     * Same order and helpers as applyFrameUniforms.
     */
    void applyFrameUniformsD() {
        applyLightingC(parent.ct);
        applyTextureMatrix(parent.getTextureMatrix());
        applyDirtyUniforms();
        onInit();
    }
}
