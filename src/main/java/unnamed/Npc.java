/*
 * Models a non-player character on top of Target. It holds an ActionDef whose optional transform,
 * resolved through VarContext.active, can override the anchor, height and size values read by the
 * getters. prepareModels and the loadModel methods build slot 0 of the inherited modelSlots from
 * the definition and then the remaining slots. canPass, checkAt and checkBounds hit-test those
 * slots, getTileB, getTileC and getObjectA draw them with an optional shadow, and these hit-test
 * and draw methods empty every slot when done. The teleport and move methods keep the tile history
 * in pathXs, pathYs and pathFlags, newest at index 0, and first stop any playing sequence whose
 * entry reads tileStartY 1.
 */
package unnamed;

public class Npc extends Target {

    public static int typeSeed;
    public static int typeHash = -1160577461;
    /**
     * When its value as read is not -1, it takes precedence over every ActionDef rotationUnits
     * value in getPathLength, getDefinitionIndex and getTurnRate; the constructors give it a fixed
     * starting value.
     */
    public int sizeOverride;
    /**
     * Copied from ActionDef.name by assignDefinition, setDefinition and assignDefinitionB whenever
     * they receive a non-null definition.
     */
    public String displayName;
    /**
     * Six x/y pairs, created in both constructors; slot must be 0 to 5, or the array access throws
     * ArrayIndexOutOfBoundsException, wrapped by ErrorReporter in the methods that catch it.
     */
    int[] xOffsets;
    int[] yOffsets;
    /**
     * jitterX, jitterY, jitterZ and randomYaw are drawn by randomizeOffsets or randomizeJitter and
     * passed to PA on every drawn model slot when the definition has jitters set.
     */
    int jitterX;
    int jitterY;
    int jitterZ;
    int randomYaw;
    /**
     * Most size, height and model methods dereference this without a null check, so it must be
     * assigned before they run; the presence checks, the getZero methods and the hit-test and draw
     * entry points do test it for null first.
     */
    public ActionDef definition;
    /**
     * Taken from the definition's contrast value on each non-null assignment.
     */
    public int combatLevel;
    public int pendingAnim;
    public int priority;
    /**
     * Passed unchanged to renderInternal on every model build.
     */
    public ModelSnapshot heading;
    /**
     * Final, created with argument 32 in both constructors and never replaced.
     */
    public final StepQueue stepQueue;

    static {
        typeSeed = 69624723;
    }

    /**
     * getTileA, getTileF, getTileE, getTileG and getTileD all return null, so code that asks an
     * Npc for one of these bounding spheres must handle a missing sphere.
     */
    @Override
    public BoundingSphere getTileA(RenderContext context) {
        return null;
    }

    @Override
    public BoundingSphere getTileF(RenderContext context) {
        return null;
    }

    @Override
    public BoundingSphere getTileE(RenderContext context) {
        return null;
    }

    @Override
    public BoundingSphere getTileG(RenderContext context) {
        return null;
    }

    @Override
    public BoundingSphere getTileD(RenderContext context, int guard) {
        try {
            return null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ahi.bx(").append(')').toString());
        }
    }

    /**
     * Field defaults are set first and randomizeOffsets runs last; it reads
     * ClientRuntime.sessionManager.orbPanel, so the session manager must already exist when any
     * Npc is constructed.
     */
    public Npc(World config) {
        super(config);
        try {
            this.priority = 1598200779;
            this.pendingAnim = -949046027;
            this.sizeOverride = 1347860597;
            this.stepQueue = new StepQueue(32);
            this.xOffsets = new int[6];
            this.yOffsets = new int[6];
            this.randomizeOffsets((byte) 21);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ahi.<init>(").append(')').toString());
        }
    }

    /**
     * Same setup as the one-argument constructor; only the super call differs, passing id on to
     * Target.
     */
    public Npc(World config, int id) {
        super(config, id);
        try {
            this.priority = 1598200779;
            this.pendingAnim = -949046027;
            this.sizeOverride = 1347860597;
            this.stepQueue = new StepQueue(32);
            this.xOffsets = new int[6];
            this.yOffsets = new int[6];
            this.randomizeOffsets((byte) 90);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ahi.<init>(").append(')').toString());
        }
    }

    /**
     * Draws the per-NPC jitter values once; the cast truncates Math.random() times the range
     * width, so jitterX falls in 32 to 35, jitterY in 3 to 4 and jitterZ in 16 to 18.
     */
    void randomizeOffsets(byte guard) {
        try {
            // Worked example: Math.random() returning 0.6 gives 0.6 * 4.0 = 2.4, truncated to 2,
            // so the raw jitterX is 32 + 2 = 34 before the field's own scaling.
            this.jitterX = (32 + (int) (Math.random() * 4.0D)) * -1813083637;
            this.jitterY = (3 + (int) (Math.random() * 2.0D)) * -1844137551;
            this.jitterZ = (16 + (int) (Math.random() * 3.0D)) * 1121208359;
            // randomYaw's range depends on the orb panel level: level 1 gives 0 to 5, any other
            // level gives 0 to 11, since 0.99 * 12.0 truncates to 11.
            if (ClientRuntime.sessionManager.orbPanel.getLevel(-2142612558) == 1) {
                this.randomYaw = (int) (Math.random() * 6.0D) * 1546143229;
            } else {
                this.randomYaw = (int) (Math.random() * 12.0D) * 1546143229;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ahi.ge(").append(')').toString());
        }
    }

    /**
     * isBusy, hasRenderFlag and hasSolidBody all return the same ActionDef.renderFlag, and all
     * throw NullPointerException when no definition is assigned.
     */
    boolean isBusy() {
        return this.definition.renderFlag;
    }

    /**
     * The draw methods pass this result to Config2.obtainPooled when they take the Result token
     * they return.
     */
    boolean hasRenderFlag(int guard) {
        try {
            return this.definition.renderFlag;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ahi.ga(").append(')').toString());
        }
    }

    boolean hasSolidBody() {
        return this.definition.renderFlag;
    }

    /**
     * isInteractable, isMoving and isVisibleFlag share one test and return true exactly when the
     * value read from drawSetting is not 0.
     */
    @Override
    public boolean isInteractable() {
        return ClientRuntime.sessionManager.drawSetting.getValue(695012896) != 0; // guess: "high detail" = draw setting above its lowest, as the shadow tests read it
    }

    @Override
    public boolean isMoving() {
        return ClientRuntime.sessionManager.drawSetting.getValue(695012896) != 0;
    }

    @Override
    public boolean isVisibleFlag() {
        return ClientRuntime.sessionManager.drawSetting.getValue(695012896) != 0;
    }

    /**
     * True only when the flag read from flagHolder is exactly 1; 0 or any other value gives false.
     */
    @Override
    public boolean canMove(byte guard) {
        try {
            return ClientRuntime.sessionManager.flagHolder.getFlag(-2045153242) == 1;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ahi.dp(").append(')').toString());
        }
    }

    /**
     * hasFlagsI, hasFlagsJ, hasFlagsK, hasFlagsL, hasFlagsM, hasFlagsP and isSolid are final and
     * always return false for an Npc, so no subclass can change them.
     */
    @Override
    final boolean hasFlagsI() {
        return false;
    }

    @Override
    final boolean hasFlagsJ() {
        return false;
    }

    @Override
    final boolean hasFlagsK() {
        return false;
    }

    @Override
    final boolean hasFlagsL() {
        return false;
    }

    @Override
    final boolean hasFlagsM() {
        return false;
    }

    @Override
    final boolean hasFlagsP() {
        return false;
    }

    @Override
    final boolean isSolid(int guard) {
        try {
            return false;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ahi.bj(").append(')').toString());
        }
    }

    /**
     * linkTile, linkNeighbor, clearLinks and setHeight always throw IllegalStateException, the
     * guarded ones after wrapping by ErrorReporter, so scene code must never route tile linking or
     * height setting through an Npc.
     */
    @Override
    final void linkTile(RenderContext context, Effect source, int x, int y, int z, boolean flag, int guard) {
        try {
            throw new IllegalStateException();
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ahi.bv(").append(')').toString());
        }
    }

    @Override
    final void linkNeighbor(RenderContext context, Effect source, int x, int y, int z, boolean flag) {
        throw new IllegalStateException();
    }

    @Override
    final void clearLinks() {
        throw new IllegalStateException();
    }

    @Override
    final void setHeight(int guard) {
        try {
            throw new IllegalStateException();
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ahi.bd(").append(')').toString());
        }
    }

    /**
     * Returns one more than the index value that the definition setters pass to
     * Bounds.isItemListed, so index 0 gives 1; getMoveSpeed computes exactly the same value.
     */
    @Override
    public int getViewRadiusFallback() {
        return 1 + 888267637 * this.index;
    }

    /**
     * Builds a pooled Projection on this NPC's plane: local x and z from the transform position
     * are each shifted by the world view base's localX and localY terms, and y is negated before
     * use.
     */
    @Override
    public Projection getProjectionB() {
        TileCoord region = client.worldView.getBase(732832628);
        return PoolFactory.acquirePooled(this.plane, (int) this.getTransform().position.x + region.localX * 354277888, -((int) this.getTransform().position.y), (int) this.getTransform().position.z + region.localY * -208726528, (byte) -52);
    }

    /**
     * Same computation as getProjectionB; getProjectionD, getProjectionE and getProjection differ
     * only in the argument passed to PoolFactory.acquirePooled.
     */
    @Override
    public Projection getProjectionC() {
        TileCoord bounds = client.worldView.getBase(1510954017);
        return PoolFactory.acquirePooled(this.plane, (int) this.getTransform().position.x + bounds.localX * 354277888, -((int) this.getTransform().position.y), (int) this.getTransform().position.z + bounds.localY * -208726528, (byte) 79);
    }

    @Override
    public Projection getProjectionD() {
        TileCoord region = client.worldView.getBase(1634809689);
        return PoolFactory.acquirePooled(this.plane, (int) this.getTransform().position.x + region.localX * 354277888, -((int) this.getTransform().position.y), (int) this.getTransform().position.z + region.localY * -208726528, (byte) -26);
    }

    @Override
    public Projection getProjection(int guard) {
        try {
            TileCoord region = client.worldView.getBase(1373081113);
            return PoolFactory.acquirePooled(this.plane, (int) this.getTransform().position.x + region.localX * 354277888, -((int) this.getTransform().position.y), (int) this.getTransform().position.z + region.localY * -208726528, (byte) 96);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ahi.n(").append(')').toString());
        }
    }

    /**
     * Each call returns a new Matrix rotated only about its first angle, converted from
     * turnState.position by Trig.toAngle; the other two angles are fixed at 0.
     */
    @Override
    public Matrix getRotationB() {
        Matrix rotation = Matrix.create();
        rotation.setRotation(Trig.toAngle(1499852103 * this.turnState.position), 0.0F, 0.0F);
        return rotation;
    }

    @Override
    public Matrix getRotationC() {
        Matrix rotation = Matrix.create();
        rotation.setRotation(Trig.toAngle(1499852103 * this.turnState.position), 0.0F, 0.0F);
        return rotation;
    }

    @Override
    public Matrix getRotationD() {
        Matrix rotation = Matrix.create();
        rotation.setRotation(Trig.toAngle(1499852103 * this.turnState.position), 0.0F, 0.0F);
        return rotation;
    }

    @Override
    public Matrix getRotation(int guard) {
        try {
            Matrix rotation = Matrix.create();
            rotation.setRotation(Trig.toAngle(1499852103 * this.turnState.position), 0.0F, 0.0F);
            return rotation;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ahi.k(").append(')').toString());
        }
    }

    /**
     * Every offset getter returns whatever Position.obtain supplies, with no NPC-specific value
     * written into it here.
     */
    @Override
    public Position getOffsetB() {
        return Position.obtain();
    }

    @Override
    public Position getOffsetC() {
        return Position.obtain();
    }

    @Override
    public Position getOffset(byte guard) {
        try {
            return Position.obtain();
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ahi.d(").append(')').toString());
        }
    }

    /**
     * Returns null both when there is no overhead and when the overhead has no text, so a non-null
     * result always carries text.
     */
    @Override
    public ScriptOps6 getOverheadAt(int guard) {
        try {
            if (null != this.overhead) {
                if (guard != 406867378) {
                    throw new IllegalStateException();
                }
                if (null == this.overhead.text) {
                    if (guard != 406867378) {
                        throw new IllegalStateException();
                    }
                    return null;
                }
            }
            return this.overhead;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ahi.dh(").append(')').toString());
        }
    }

    /**
     * Reports the definition's minimapLevel, or 0 when no definition is set; getZeroA and getZeroC
     * give the same result.
     */
    @Override
    int getZeroB() {
        return null == this.definition ? 0 : 1074892915 * this.definition.minimapLevel;
    }

    @Override
    int getZeroC() {
        return null == this.definition ? 0 : 1074892915 * this.definition.minimapLevel;
    }

    /**
     * A resolved transform wins only when it exists and its anchorHeight is not -1; otherwise the
     * base definition's anchorHeight is returned as it is, even if that is -1 as well.
     */
    @Override
    public int getSequenceCount() {
        if (null != this.definition.transformIds) {
            ActionDef transformed = this.definition.resolveTransform(VarContext.active, (byte) -116);
            if (null != transformed && 1175647569 * transformed.anchorHeight != -1) {
                return 1175647569 * transformed.anchorHeight;
            }
        }

        return 1175647569 * this.definition.anchorHeight;
    }

    /**
     * Same precedence as getSequenceCount: transform anchorHeight when usable, else the base
     * definition's value.
     */
    @Override
    public int getMaxSlotsA(int guard) {
        try {
            if (null != this.definition.transformIds) {
                if (guard == -1803142971) {
                    throw new IllegalStateException();
                }
                ActionDef transformed = this.definition.resolveTransform(VarContext.active, (byte) -27);
                if (null != transformed && 1175647569 * transformed.anchorHeight != -1) {
                    if (guard == -1803142971) {
                        while (true) {
                        }
                    }
                    return 1175647569 * transformed.anchorHeight;
                }
            }

            return 1175647569 * this.definition.anchorHeight;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ahi.dk(").append(')').toString());
        }
    }

    /**
     * Same precedence as getNegatedY, reading turnSpeed.
     */
    @Override
    public int getNegatedX() {
        // A transform that does not resolve, or whose heightOffset reads -1, is ignored and the
        // base definition decides.
        if (null != this.definition.transformIds) {
            ActionDef transformed = this.definition.resolveTransform(VarContext.active, (byte) -35);
            if (null != transformed && -1397408805 * transformed.heightOffset != -1) {
                return -1397408805 * transformed.heightOffset;
            }
        }

        // Unlike the anchor getters, a base heightOffset of -1 is not returned: the call goes to
        // Target's getNegatedY through super, skipping this class's own override.
        return -1397408805 * this.definition.heightOffset != -1 ? -1397408805 * this.definition.heightOffset : super.getNegatedY((byte) 14);
    }

    /**
     * Same three-step order as getNegatedX: transform heightOffset, then base heightOffset, then
     * Target's default getNegatedY.
     */
    @Override
    public int getNegatedDepth() {
        if (null != this.definition.transformIds) {
            ActionDef transformed = this.definition.resolveTransform(VarContext.active, (byte) -78);
            if (null != transformed && -1397408805 * transformed.heightOffset != -1) {
                return -1397408805 * transformed.heightOffset;
            }
        }

        return -1397408805 * this.definition.heightOffset != -1 ? -1397408805 * this.definition.heightOffset : super.getNegatedY((byte) -9);
    }

    /**
     * Same value as getViewRadiusFallback: the index value plus one.
     */
    @Override
    public int getMoveSpeed(int guard) {
        try {
            return 1 + 888267637 * this.index;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ahi.di(").append(')').toString());
        }
    }

    /**
     * Same precedence as getNegatedX and getNegatedDepth, with the result wrapped by ErrorReporter
     * on failure.
     */
    @Override
    public int getNegatedY(byte guard) {
        try {
            if (null != this.definition.transformIds) {
                if (guard == 2) {
                    throw new IllegalStateException();
                }
                ActionDef transformed = this.definition.resolveTransform(VarContext.active, (byte) -51);
                if (null != transformed) {
                    if (guard == 2) {
                        while (true) {
                        }
                    }
                    if (transformed.heightOffset * -1397408805 != -1) {
                        if (guard == 2) {
                            while (true) {
                            }
                        }
                        return transformed.heightOffset * -1397408805;
                    }
                }
            }

            // speed takes the base heightOffset unless that reads -1, in which case Target's
            // default decides; for example a base value of 40 returns 40, a base of -1 returns
            // whatever Target gives.
            int speed;
            if (-1 != -1397408805 * this.definition.heightOffset) {
                if (guard == 2) {
                    while (true) {
                    }
                }
                speed = this.definition.heightOffset * -1397408805;
            } else {
                speed = super.getNegatedY((byte) 46);
            }
            return speed;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ahi.bm(").append(')').toString());
        }
    }

    @Override
    int getZeroA(byte guard) {
        try {
            if (null == this.definition) {
                if (guard != 15) {
                    throw new IllegalStateException();
                }
                return 0;
            }
            return 1074892915 * this.definition.minimapLevel;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ahi.fh(").append(')').toString());
        }
    }

    /**
     * Applies the same null-text rule as getOverheadAt and returns the overhead object itself
     * rather than building a new one; getOverhead behaves the same.
     */
    @Override
    public ScriptOps6 getOverheadCopy() {
        return null == this.overhead ? null : (null == this.overhead.text ? null : this.overhead);
    }

    @Override
    public ScriptOps6 getOverhead() {
        return null == this.overhead ? null : (null == this.overhead.text ? null : this.overhead);
    }

    @Override
    public Projection getProjectionE() {
        TileCoord region = client.worldView.getBase(1572839392);
        return PoolFactory.acquirePooled(this.plane, (int) this.getTransform().position.x + region.localX * 354277888, -((int) this.getTransform().position.y), (int) this.getTransform().position.z + region.localY * -208726528, (byte) -22);
    }

    /**
     * Three levels decide the result: sizeOverride when not -1, then the transform's rotationUnits
     * when it resolves and is not -1, then the base rotationUnits. For example sizeOverride -1, a
     * transform reading 2 and a base reading 1 gives 2.
     */
    @Override
    int getPathLength() {
        if (-1 != sizeOverride * -1950832605)
            return sizeOverride * -1950832605;

        if (definition.transformIds != null) {
            ActionDef transformed = definition.resolveTransform(VarContext.active, (byte) -66);
            if (transformed != null)
                if (-1 != transformed.rotationUnits * -1556482563)
                    return transformed.rotationUnits * -1556482563;
        }

        return definition.rotationUnits * -1556482563;
    }

    /**
     * Same precedence as getPathLength; prepareModels and the loadModel methods pass this result
     * to renderInternal when building slot 0.
     */
    @Override
    int getDefinitionIndex(int guard) {
        try {
            if (-1 != sizeOverride * -1950832605) {
                if (guard == -1892377962) {
                    while (true) {
                    }
                }
                return sizeOverride * -1950832605;
            }

            if (definition.transformIds != null) {
                ActionDef transformed = definition.resolveTransform(VarContext.active, (byte) -114);
                if (transformed != null)
                    if (-1 != transformed.rotationUnits * -1556482563)
                        return transformed.rotationUnits * -1556482563;
            }

            return definition.rotationUnits * -1556482563;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ahi.df(").append(')').toString());
        }
    }

    /**
     * Same precedence as getPathLength and getDefinitionIndex.
     */
    @Override
    int getTurnRate() {
        if (-1 != sizeOverride * -1950832605)
            return sizeOverride * -1950832605;

        if (definition.transformIds != null) {
            ActionDef transformed = definition.resolveTransform(VarContext.active, (byte) -107);
            if (transformed != null)
                if (-1 != transformed.rotationUnits * -1556482563)
                    return transformed.rotationUnits * -1556482563;
        }

        return definition.rotationUnits * -1556482563;
    }

    /**
     * Builds slot 0 from the definition and then the remaining slots through buildSlotModels;
     * returns false, with slot 0 left null and the other slots untouched, when renderInternal
     * yields no model.
     */
    boolean loadModel(RenderContext ctx, int renderFlags) {
        // Keeps the caller's flags unchanged: renderFlags gains extra bits below for slot 0 only,
        // and buildSlotModels receives this untouched copy.
        int loaderState = renderFlags;

        ModelDefinition modelDefinition;
        PathFinder sourceEffect;

        modelDefinition = this.getDefinition(295596560);
        // The movement controller drives the model only while it is active and not stalled; a
        // stalled controller counts as none.
        sourceEffect = this.movementController.isActive(289704683) && !this.movementController.isStalled((byte) -66) ? this.movementController : null;
        // The movement drawer is used whenever it is active, except when guardEnabled is set and a
        // controller was already chosen: active, guardEnabled and a running controller together
        // give null.
        GuardedDrawer spawnFlags = this.movement.isActive(2129695193) && (!this.movement.guardEnabled || sourceEffect == null) ? this.movement : null;
        int contourHeight = modelDefinition.sizeX * 126872193;
        int modelHeight = modelDefinition.sizeY * -201168391;

        // Any nonzero sizeX, sizeY, textureId or edgeWidth ORs 7 into the flags; only a model with
        // all four at 0 keeps the caller's low bits as they were.
        if (contourHeight != 0 || modelHeight != 0 || modelDefinition.textureId * -1018192935 != 0 || modelDefinition.edgeWidth * 291756077 != 0) {
            renderFlags |= 7;
        }

        boolean highlighted = false;
        if (tintAlpha != 0) {
            // The window is half-open: with a start of 100 and an end of 110, cycles 100 through
            // 109 highlight and cycle 110 does not.
            if (657823567 * tintStartCycle <= client.cycle * -865391965 && -40767223 * tintEndCycle > client.cycle * -865391965) {
                highlighted = true;
            }
        }

        // 0x80000 is ORed in only for a highlighted build, so unhighlighted builds keep that bit
        // as the caller passed it.
        if (highlighted)
            renderFlags |= 0x80000;

        // yaw is read once and shared by renderInternal, computeFacingB and buildSlotModels so
        // every slot uses the same rotation.
        int yaw = this.turnState.getPosition(298531803);

        modelSlots[0] = definition.renderInternal(ctx, renderFlags, ObjectCache.modelCache, VarContext.active, sourceEffect, spawnFlags, slotModels, slotTurnTargets, yaw, heading, getDefinitionIndex(1245665465), false, (byte) -25);
        if (modelSlots[0] == null)
            return false;
        // health is taken from the freshly built model's height, so it is refreshed on every
        // successful build.
        health = modelSlots[0].getHeight() * 2018431355;
        modelSlots[0].prepare();
        this.applyOrientation(modelSlots[0], (byte) 76);

        // A model with no size gets its facing from the view radius shifted left 9, that is times
        // 512: radius 1 gives 512 on both axes with a zero origin, and yaw, pitch and shadow
        // adjustments are skipped.
        if (contourHeight == 0 && modelHeight == 0) {
            int scaledX = getViewRadius(1662936258) << 9;
            int scaledZ = getViewRadius(1140632526) << 9;
            computeFacingB(yaw, scaledX, scaledZ, 0, 0, 1687207674);
        } else {
            // Sized models use their own size and origin, and then receive nonzero yawAngle,
            // pitchAngle and shadowHeight in that order; zero values are skipped entirely.
            this.computeFacingB(yaw, contourHeight, modelHeight, modelDefinition.originX * -1461995023, modelDefinition.originY * -687393229, 1687207674);
            if (yawAngle * 975470681 != 0) {
                modelSlots[0].t(yawAngle * 975470681);
            }
            if (pitchAngle * -2114449361 != 0) {
                modelSlots[0].EA(pitchAngle * -2114449361);
            }
            if (shadowHeight * 2061802353 != 0) {
                modelSlots[0].ia(0, shadowHeight * 2061802353, 0);
            }
        }

        // The tint goes on after the geometric adjustments, and only the low 8 bits of tintAlpha
        // are passed.
        if (highlighted) {
            modelSlots[0].PA(tintHue, tintSaturation, tintLightness, tintAlpha & 0xff);
        }

        // The other slots are built from loaderState, the flags before 7 and 0x80000 were added,
        // so only slot 0 carries those bits.
        this.buildSlotModels(ctx, modelDefinition, loaderState, contourHeight, modelHeight, yaw, (byte) 64);
        return true;
    }

    /**
     * Same build sequence as loadModel step for step; only the constant arguments to the helper
     * calls differ.
     */
    boolean loadModelB(RenderContext ctx, int renderFlags) {
        int loaderState = renderFlags;

        ModelDefinition modelDefinition;
        PathFinder sourceEffect;

        modelDefinition = this.getDefinition(295596560);
        sourceEffect = this.movementController.isActive(124633590) && !this.movementController.isStalled((byte) -87) ? this.movementController : null;
        GuardedDrawer spawnFlags = this.movement.isActive(1719782121) && (!this.movement.guardEnabled || sourceEffect == null) ? this.movement : null;
        int contourHeight = modelDefinition.sizeX * 126872193;
        int modelHeight = modelDefinition.sizeY * -201168391;

        if (contourHeight != 0 || modelHeight != 0 || modelDefinition.textureId * -1018192935 != 0 || modelDefinition.edgeWidth * 291756077 != 0) {
            renderFlags |= 7;
        }

        boolean highlighted = false;
        if (tintAlpha != 0) {
            if (657823567 * tintStartCycle <= client.cycle * -865391965 && -40767223 * tintEndCycle > client.cycle * -865391965) {
                highlighted = true;
            }
        }

        if (highlighted)
            renderFlags |= 0x80000;

        int yaw = this.turnState.getPosition(1226712293);

        modelSlots[0] = definition.renderInternal(ctx, renderFlags, ObjectCache.modelCache, VarContext.active, sourceEffect, spawnFlags, slotModels, slotTurnTargets, yaw, heading, getDefinitionIndex(-371661832), false, (byte) -120);
        if (modelSlots[0] == null)
            return false;
        health = modelSlots[0].getHeight() * 2018431355;
        modelSlots[0].prepare();
        this.applyOrientation(modelSlots[0], (byte) 69);

        if (contourHeight == 0 && modelHeight == 0) {
            int scaledX = getViewRadius(1433655343) << 9;
            int scaledZ = getViewRadius(1774324722) << 9;
            computeFacingB(yaw, scaledX, scaledZ, 0, 0, 1687207674);
        } else {
            this.computeFacingB(yaw, contourHeight, modelHeight, modelDefinition.originX * -1461995023, modelDefinition.originY * -687393229, 1687207674);
            if (yawAngle * 975470681 != 0) {
                modelSlots[0].t(yawAngle * 975470681);
            }
            if (pitchAngle * -2114449361 != 0) {
                modelSlots[0].EA(pitchAngle * -2114449361);
            }
            if (shadowHeight * 2061802353 != 0) {
                modelSlots[0].ia(0, shadowHeight * 2061802353, 0);
            }
        }

        if (highlighted) {
            modelSlots[0].PA(tintHue, tintSaturation, tintLightness, tintAlpha & 0xff);
        }

        this.buildSlotModels(ctx, modelDefinition, loaderState, contourHeight, modelHeight, yaw, (byte) 64);
        return true;
    }

    /**
     * Closes the menu only when the definition actually changes while the menu is open with an
     * entry on this NPC. A null definition leaves the name and combat level
     * at their previous values.
     */
    public void assignDefinition(ActionDef newDefinition) {
        // The change test compares references, so assigning a distinct ActionDef with equal
        // contents still counts as a change and can reset the client state.
        if (newDefinition != this.definition && GameFlags.open && Bounds.isItemListed(888267637 * this.index, 1410264437)) {
            ArraySorter.resetClientState(2070517038);
        }

        this.definition = newDefinition;
        if (null != this.definition) {
            this.displayName = this.definition.name;
            this.combatLevel = 714010971 * this.definition.contrast;
        }

        // The render cache is marked dirty on every call, including when the same definition is
        // assigned again or the new one is null.
        if (null != this.renderCache) {
            this.renderCache.markDirty();
        }

    }

    /**
     * Same steps as assignDefinition: reset the client state when a listed NPC's definition
     * changes while GameFlags.open is set, copy name and combat level from a non-null definition,
     * then mark the render cache dirty.
     */
    public void setDefinition(ActionDef newDefinition, int guard) {
        if (newDefinition != this.definition && GameFlags.open && Bounds.isItemListed(888267637 * this.index, 680017282)) {
            ArraySorter.resetClientState(1302278880);
        }

        this.definition = newDefinition;
        if (null != this.definition) {
            this.displayName = this.definition.name;
            this.combatLevel = 714010971 * this.definition.contrast;
        }

        if (null != this.renderCache) {
            this.renderCache.markDirty();
        }
    }

    /**
     * isActive, isDefined, hasActionDef and isLoaded all report only whether a definition is
     * currently assigned.
     */
    public final boolean isActive(int guard) {
        try {
            if (null == this.definition) {
                if (guard >= -613157253) {
                    while (true) {
                    }
                }
                return false;
            }
            return true;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ahi.gh(").append(')').toString());
        }
    }

    public final boolean isDefined() {
        if (null == this.definition) {
            return false;
        }
        return true;
    }

    public final boolean hasActionDef() {
        if (null == this.definition) {
            return false;
        }
        return true;
    }

    public final boolean isLoaded() {
        if (null == this.definition) {
            return false;
        }
        return true;
    }

    /**
     * Writes both halves of a pair at the same index; setOffsets and putOffset do the same without
     * the ErrorReporter wrapper.
     */
    public void setOffset(int slot, int x, int y, short guard) {
        try {
            this.xOffsets[slot] = x;
            this.yOffsets[slot] = y;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ahi.ho(").append(')').toString());
        }
    }

    public void setOffsets(int slot, int x, int y) {
        this.xOffsets[slot] = x;
        this.yOffsets[slot] = y;
    }

    public void putOffset(int slot, int x, int y) {
        this.xOffsets[slot] = x;
        this.yOffsets[slot] = y;
    }

    /**
     * Both getOffsetAt and getYOffset read yOffsets; only getOffsetX reads the x array.
     */
    public int getOffsetAt(int slot) {
        return this.yOffsets[slot];
    }

    public int getYOffset(int slot) {
        return this.yOffsets[slot];
    }

    public int getOffsetX(int slot, int guard) {
        try {
            return this.xOffsets[slot];
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ahi.gp(").append(')').toString());
        }
    }

    public int getOffsetY(int slot, int guard) {
        try {
            return this.yOffsets[slot];
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ahi.gg(").append(')').toString());
        }
    }

    /**
     * Same pipeline as loadModel written with nested branches; here loaderState gains the extra
     * bits for slot 0 and originalState, the caller's value, goes to buildSlotModels.
     */
    boolean prepareModels(RenderContext context, int loaderState, short guard) {
        try {
            int originalState = loaderState;
            ModelDefinition modelDefinition;
            PathFinder sourceEffect;
            GuardedDrawer spawnFlags;
            int contourHeight;
            int modelHeight;

            modelDefinition = this.getDefinition(295596560);
            PathFinder activeEffect;
            if (this.movementController.isActive(253644015)) {
                if (guard == 255) {
                    while (true) {
                    }
                }
                if (!this.movementController.isStalled((byte) -15)) {
                    if (guard == 255) {
                        throw new IllegalStateException();
                    }
                    activeEffect = this.movementController;
                } else {
                    activeEffect = null;
                }
            } else {
                activeEffect = null;
            }
            sourceEffect = activeEffect;

            GuardedDrawer candidateFlags;
            // Flags marked overridesIdle give way to an active effect. Flags without that mark
            // are used whenever they are active.
            if (this.movement.isActive(905269635)) {
                if (guard == 255) {
                    while (true) {
                    }
                }
                if (this.movement.guardEnabled) {
                    if (sourceEffect != null) {
                        candidateFlags = null;
                    } else {
                        if (guard == 255) {
                            throw new IllegalStateException();
                        }
                        candidateFlags = this.movement;
                    }
                } else {
                    candidateFlags = this.movement;
                }
            } else {
                candidateFlags = null;
            }
            spawnFlags = candidateFlags;

            // The nested tests below OR 7 into loaderState when any of sizeX, sizeY, textureId or
            // edgeWidth is nonzero, and leave it alone only when all four are 0.
            contourHeight = modelDefinition.sizeX * 126872193;
            modelHeight = modelDefinition.sizeY * -201168391;
            if (contourHeight == 0) {
                if (guard == 255) {
                    throw new IllegalStateException();
                }
                if (0 == modelHeight) {
                    if (guard == 255) {
                        while (true) {
                        }
                    }
                    if (modelDefinition.textureId * -1018192935 == 0) {
                        if (guard == 255) {
                            while (true) {
                            }
                        }
                        if (modelDefinition.edgeWidth * 291756077 != 0) {
                            if (guard == 255) {
                                throw new IllegalStateException();
                            }
                            loaderState |= 7;
                        }
                    } else {
                        loaderState |= 7;
                    }
                } else {
                    loaderState |= 7;
                }
            } else {
                loaderState |= 7;
            }

            boolean highlighted = false;
            if (this.tintAlpha != 0) {
                if (guard == 255) {
                    throw new IllegalStateException();
                }
                // Highlighting needs a nonzero colour, and the current cycle must lie in the
                // half-open range from tintStartCycle up to, but not including, tintEndCycle.
                if (657823567 * this.tintStartCycle <= client.cycle * -865391965 && -40767223 * this.tintEndCycle > client.cycle * -865391965) {
                    highlighted = true;
                }
            }

            if (highlighted) {
                if (guard == 255) {
                    while (true) {
                    }
                }
                loaderState |= 0x80000;
            }

            // A single yaw reading feeds renderInternal, computeFacingB and buildSlotModels so
            // that all slots are built with the same rotation.
            int yaw = this.turnState.getPosition(1221627501);
            this.modelSlots[0] = this.definition.renderInternal(context, loaderState, ObjectCache.modelCache, VarContext.active, sourceEffect, spawnFlags, this.slotModels, this.slotTurnTargets, yaw, this.heading, this.getDefinitionIndex(-588852298), false, (byte) 1);
            if (this.modelSlots[0] == null) {
                if (guard == 255) {
                    throw new IllegalStateException();
                }
                return false;
            } else {
                this.health = 2018431355 * this.modelSlots[0].getHeight();
                this.modelSlots[0].prepare();
                this.applyOrientation(this.modelSlots[0], (byte) 30);
                // The labelled block lets a model with no size leave right after the view-radius
                // facing, skipping the yaw, pitch and shadow adjustments that sized models
                // receive.
                placement: {
                    if (contourHeight == 0) {
                        if (guard == 255) {
                            while (true) {
                            }
                        }
                        if (modelHeight == 0) {
                            int offsetX = this.getViewRadius(1168596244) << 9;
                            int offsetZ = this.getViewRadius(937104321) << 9;
                            this.computeFacingB(yaw, offsetX, offsetZ, 0, 0, 1687207674);
                            break placement;
                        }
                    }
                    this.computeFacingB(yaw, contourHeight, modelHeight, modelDefinition.originX * -1461995023, modelDefinition.originY * -687393229, 1687207674);

                    if (this.yawAngle * 975470681 != 0) {
                        if (guard == 255) {
                            throw new IllegalStateException();
                        }
                        this.modelSlots[0].t(975470681 * this.yawAngle);
                    }

                    if (0 != -2114449361 * this.pitchAngle) {
                        if (guard == 255) {
                            throw new IllegalStateException();
                        }
                        this.modelSlots[0].EA(-2114449361 * this.pitchAngle);
                    }

                    if (0 != this.shadowHeight * 2061802353) {
                        if (guard == 255) {
                            throw new IllegalStateException();
                        }
                        this.modelSlots[0].ia(0, 2061802353 * this.shadowHeight, 0);
                    }
                }

                if (highlighted) {
                    if (guard == 255) {
                        throw new IllegalStateException();
                    }
                    // Only the low 8 bits of tintAlpha are passed on.
                    this.modelSlots[0].PA(this.tintHue, this.tintSaturation, this.tintLightness, 255 & this.tintAlpha);
                }

                // Passing originalState keeps the 7 and 0x80000 bits out of the remaining slots,
                // matching loadModel.
                this.buildSlotModels(context, modelDefinition, originalState, contourHeight, modelHeight, yaw, (byte) 64);
                return true;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ahi.go(").append(')').toString());
        }
    }

    /**
     * Hit-tests freshly built models at (x, y): prepareModels runs with flags 131072, the first
     * slot whose hitTest succeeds ends the search, and every slot is emptied afterwards whether or
     * not anything was hit.
     */
    @Override
    boolean canPass(RenderContext context, int x, int y, byte guard) {
        try {
            if (null != this.definition) {
                if (guard == 0) {
                    throw new IllegalStateException();
                }
                if (this.prepareModels(context, 131072, (short) -21212)) {
                    Transform transform = this.getTransform();
                    boolean hit = false;

                    for (int i = 0; i < this.modelSlots.length; ++i) {
                        if (guard == 0) {
                            throw new IllegalStateException();
                        }
                        if (null != this.modelSlots[i]) {
                            if (guard == 0) {
                                throw new IllegalStateException();
                            }
                            // pickable is true when minimapLevel is above 0; otherwise wallOffset
                            // 1 gives true, wallOffset -1 defers to widthMultiplier being exactly
                            // 1, and any other value gives false. For example level 0, wallOffset
                            // -1 and widthMultiplier 2 gives false.
                            boolean pickable;
                            if (1074892915 * this.definition.minimapLevel <= 0) {
                                if (guard == 0) {
                                    while (true) {
                                    }
                                }
                                if (-1 == 599253401 * this.definition.wallOffset) {
                                    if (guard == 0) {
                                        throw new IllegalStateException();
                                    }
                                    if (1 == 1528825389 * this.definition.widthMultiplier) {
                                        if (guard == 0) {
                                            while (true) {
                                            }
                                        }
                                        pickable = true;
                                    } else {
                                        pickable = false;
                                    }
                                } else if (599253401 * this.definition.wallOffset == 1) {
                                    if (guard == 0) {
                                        throw new IllegalStateException();
                                    }
                                    pickable = true;
                                } else {
                                    pickable = false;
                                }
                            } else {
                                pickable = true;
                            }

                            // hitTest also receives minimapLevel itself, so the same level value
                            // decides both pickable and the test's own argument.
                            if (this.modelSlots[i].hitTest(x, y, transform, pickable, 1074892915 * this.definition.minimapLevel)) {
                                if (guard == 0) {
                                    throw new IllegalStateException();
                                }
                                hit = true;
                                break;
                            }
                        }
                    }

                    // Clearing runs after the search, so slots built only for this test are not
                    // left behind for a later draw.
                    for (int i = 0; i < this.modelSlots.length; ++i) {
                        if (guard == 0) {
                            throw new IllegalStateException();
                        }
                        this.modelSlots[i] = null;
                    }

                    return hit;
                }
                if (guard == 0) {
                    throw new IllegalStateException();
                }
            }
            // Reached when no definition is assigned or prepareModels could not build slot 0; no
            // slots are cleared on this path.
            return false;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ahi.bo(").append(')').toString());
        }
    }

    /**
     * Same test as canPass, with the pickable rule written as one boolean expression that gives
     * identical results case by case.
     */
    @Override
    boolean checkAt(RenderContext context, int x, int y) {
        if (null != this.definition && this.prepareModels(context, 131072, (short) 4151)) {
            Transform transform = this.getTransform();
            boolean hit = false;

            for (int i = 0; i < this.modelSlots.length; ++i) {
                if (null != this.modelSlots[i]) {
                    boolean pickable;
                    if (1074892915 * this.definition.minimapLevel <= 0 && -1 == 599253401 * this.definition.wallOffset) {
                        pickable = 1528825389 * this.definition.widthMultiplier == 1;
                    } else {
                        pickable = 599253401 * this.definition.wallOffset == 1 || 1074892915 * this.definition.minimapLevel > 0;
                    }

                    if (this.modelSlots[i].hitTest(x, y, transform, pickable, 1074892915 * this.definition.minimapLevel)) {
                        hit = true;
                        break;
                    }
                }
            }

            for (int i = 0; i < this.modelSlots.length; ++i) {
                this.modelSlots[i] = null;
            }

            return hit;
        } else {
            return false;
        }
    }

    /**
     * Same hit test as checkAt and canPass, including the pickable rule and the clearing of every
     * slot afterwards.
     */
    @Override
    boolean checkBounds(RenderContext context, int x, int y) {
        if (null != this.definition && this.prepareModels(context, 131072, (short) -2773)) {
            Transform transform = this.getTransform();
            boolean hit = false;

            for (int i = 0; i < this.modelSlots.length; ++i) {
                if (null != this.modelSlots[i]) {
                    boolean pickable;
                    if (1074892915 * this.definition.minimapLevel <= 0 && -1 == 599253401 * this.definition.wallOffset) {
                        pickable = 1528825389 * this.definition.widthMultiplier == 1;
                    } else {
                        pickable = 599253401 * this.definition.wallOffset == 1 || 1074892915 * this.definition.minimapLevel > 0;
                    }

                    if (this.modelSlots[i].hitTest(x, y, transform, pickable, 1074892915 * this.definition.minimapLevel)) {
                        hit = true;
                        break;
                    }
                }
            }

            for (int i = 0; i < this.modelSlots.length; ++i) {
                this.modelSlots[i] = null;
            }

            return hit;
        } else {
            return false;
        }
    }

    /**
     * When modelsReady is set, the existing slots are reused and prepareModels is skipped by
     * short-circuit; otherwise a failed build ends the call with nothing updated.
     */
    @Override
    void clearTile(RenderContext context) {
        if (null == this.definition) return;
        if (this.modelsReady || this.prepareModels(context, 0, (short) 12690)) {
            ModelFrame transform = context.newTransform();
            transform.copyFrom(this.getTransform());
            // The -5 translation applies to the new frame copied from the transform, not to this
            // NPC's own transform.
            transform.translate(0.0F, -5.0F, 0.0F);
            // updateModels is told whether the slots were already prepared, then every slot is
            // emptied.
            this.updateModels(context, this.modelSlots, transform, this.modelsReady, -674959713);

            for (int i = 0; i < this.modelSlots.length; ++i)
                this.modelSlots[i] = null;

        }
    }

    /**
     * Same steps as clearTile: reuse ready slots or build them, update through a frame shifted by
     * -5 on y, then empty the slots.
     */
    @Override
    void setTile(RenderContext context, int guard) {
        try {
            if (null == this.definition) return;
            if (!this.modelsReady && !this.prepareModels(context, 0, (short) -12275)) {
                if (guard == Integer.MIN_VALUE) {
                    return;
                }
                return;
            }
            ModelFrame seed = context.newTransform();
            seed.copyFrom(this.getTransform());
            seed.translate(0.0F, -5.0F, 0.0F);
            this.updateModels(context, this.modelSlots, seed, this.modelsReady, -674959713);

            for (int i = 0; i < this.modelSlots.length; ++i)
                this.modelSlots[i] = null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ahi.bn(").append(')').toString());
        }
    }

    /**
     * Same draws and ranges as randomizeOffsets, including the orb panel level choosing between 6
     * and 12 yaw values.
     */
    void randomizeJitter() {
        this.jitterX = (32 + (int) (Math.random() * 4.0D)) * -1813083637;
        this.jitterY = (3 + (int) (Math.random() * 2.0D)) * -1844137551;
        this.jitterZ = (16 + (int) (Math.random() * 3.0D)) * 1121208359;
        if (ClientRuntime.sessionManager.orbPanel.getLevel(-2143289231) == 1) {
            this.randomYaw = (int) (Math.random() * 6.0D) * 1546143229;
        } else {
            this.randomYaw = (int) (Math.random() * 12.0D) * 1546143229;
        }
    }

    /**
     * Same build sequence as loadModel and loadModelB; only the constant arguments to the helper
     * calls differ.
     */
    boolean loadModelAlt(RenderContext context, int renderFlags) {
        int loaderState = renderFlags;

        ModelDefinition modelDefinition;
        PathFinder sourceEffect;

        modelDefinition = this.getDefinition(295596560);
        sourceEffect = this.movementController.isActive(-85880962) && !this.movementController.isStalled((byte) -68) ? this.movementController : null;
        GuardedDrawer spawnFlags = this.movement.isActive(568921742) && (!this.movement.guardEnabled || sourceEffect == null) ? this.movement : null;
        int contourHeight = modelDefinition.sizeX * 126872193;
        int modelHeight = modelDefinition.sizeY * -201168391;

        if (contourHeight != 0 || modelHeight != 0 || modelDefinition.textureId * -1018192935 != 0 || modelDefinition.edgeWidth * 291756077 != 0) {
            renderFlags |= 7;
        }

        boolean highlighted = false;
        if (tintAlpha != 0) {
            if (657823567 * tintStartCycle <= client.cycle * -865391965 && -40767223 * tintEndCycle > client.cycle * -865391965) {
                highlighted = true;
            }
        }

        if (highlighted)
            renderFlags |= 0x80000;

        int yaw = this.turnState.getPosition(1850711121);

        modelSlots[0] = definition.renderInternal(context, renderFlags, ObjectCache.modelCache, VarContext.active, sourceEffect, spawnFlags, slotModels, slotTurnTargets, yaw, heading, getDefinitionIndex(-1151954135), false, (byte) -36);
        if (modelSlots[0] == null)
            return false;
        health = modelSlots[0].getHeight() * 2018431355;
        modelSlots[0].prepare();
        this.applyOrientation(modelSlots[0], (byte) -17);

        if (contourHeight == 0 && modelHeight == 0) {
            int scaledX = getViewRadius(1213937608) << 9;
            int scaledZ = getViewRadius(2114994828) << 9;
            computeFacingB(yaw, scaledX, scaledZ, 0, 0, 1687207674);
        } else {
            this.computeFacingB(yaw, contourHeight, modelHeight, modelDefinition.originX * -1461995023, modelDefinition.originY * -687393229, 1687207674);
            if (yawAngle * 975470681 != 0) {
                modelSlots[0].t(yawAngle * 975470681);
            }
            if (pitchAngle * -2114449361 != 0) {
                modelSlots[0].EA(pitchAngle * -2114449361);
            }
            if (shadowHeight * 2061802353 != 0) {
                modelSlots[0].ia(0, shadowHeight * 2061802353, 0);
            }
        }

        if (highlighted) {
            modelSlots[0].PA(tintHue, tintSaturation, tintLightness, tintAlpha & 0xff);
        }

        this.buildSlotModels(context, modelDefinition, loaderState, contourHeight, modelHeight, yaw, (byte) 64);
        return true;
    }

    /**
     * Draws the NPC for one frame and returns a pooled Result token, or null when there is no
     * definition or prepareModels with flags 526336 fails. The token is taken once: in the shadow
     * branch when a shadow model is drawn, otherwise after it.
     */
    @Override
    Result getTileB(RenderContext ctx) {
        if (null != this.definition && this.prepareModels(ctx, 526336, (short) -9465)) {
            Transform base = this.getTransform();
            Transform info = this.getTransform();
            ModelFrame overlay = ctx.newTransform();
            int rotation = this.turnState.getPosition(2124598731);
            // Tile indices are the transform position shifted right 9, one tile per 512 units: an
            // x of 1300 falls in tile 2.
            SceneTile tile = this.data.tiles[this.plane][(int) info.position.x >> 9][(int) info.position.z >> 9];
            if (null != tile && null != tile.spriteCache) {
                // Eases hoverOffset one tenth of the way toward the ground tile's height on each
                // build. For example, 50 with a target of 0 becomes 45. Without ground data on the
                // tile, it decays toward 0 the same way.
                int difference = this.loadedFrames * 1567746677 - tile.spriteCache.tileType;
                // The cast truncates toward zero, so a value 1 to 9 below its target stalls: 95
                // aiming at 100 gives 95 + 0.5 = 95.5, kept as 95, while values above the target
                // keep falling until they reach it.
                this.loadedFrames = (int) (1567746677 * this.loadedFrames - difference / 10.0F) * -619112995;
            } else {
                this.loadedFrames = -619112995 * (int) (1567746677 * this.loadedFrames - 1567746677 * this.loadedFrames / 10.0F);
            }

            overlay.copyFrom(base);
            // The drawing frame sits at -20 minus the eased value on y; an eased value of 30 gives
            // -50.
            overlay.translate(0.0F, (float) (-20 - 1567746677 * this.loadedFrames), 0.0F);
            ModelDefinition modelDefinition = this.getDefinition(295596560);
            // shown is the resolved transform when transformIds exist, and only its castsShadow
            // gates the shadow; the sizes, origins and light offsets still come from definition.
            ActionDef shown = this.definition.transformIds != null ? this.definition.resolveTransform(VarContext.active, (byte) -98) : this.definition;

            this.alive = false;
            Result token = null;
            // A shadow needs all three: the equipment panel value reading 1, castsShadow on the
            // shown definition and a smooth model definition.
            if (ClientRuntime.sessionManager.equipmentPanel.getValue((short) 6800) == 1 && shown.castsShadow && modelDefinition.smooth) {
                // Here the controller is taken when it is active and stalled, the opposite stall
                // test from the one prepareModels applies.
                PathFinder fx = this.movementController.isActive(1574385168) && this.movementController.isStalled((byte) -9) ? this.movementController : null;
                GuardedDrawer src = this.movement.isActive(1837198167) && (!this.movement.guardEnabled || fx == null) ? this.movement : null;
                // The shadow is built from slot 0 only, with originX and originZ masked to 16 bits
                // and both light offsets to 8 bits.
                ModelLoader model = TextCodec.createShadow(ctx, rotation, this.yawAngle * 975470681, -2114449361 * this.pitchAngle, 2061802353 * this.shadowHeight, 1528825389 * this.definition.widthMultiplier, this.modelSlots[0], this.definition.originX & 0xffff, this.definition.originZ & 0xffff, this.definition.lightOffsetA & 0xff, this.definition.lightOffsetB & 0xff, null != src ? src : fx, -1012970999);
                if (null != model) {
                    // The shadow is drawn into the extra tile entry at index modelSlots.length, so
                    // tiles must hold one entry more than there are slots.
                    if (this.tiles == null || this.tiles.length < this.modelSlots.length + 1) {
                        this.resetTiles(this.modelSlots.length + 1, (byte) -103);
                    }

                    // Taking the token here means the later null check skips a second obtainPooled
                    // call when a shadow was drawn.
                    token = Config2.obtainPooled(this.hasRenderFlag(-1186101474), 2016633498);
                    this.alive = true;
                    // RA(false) and RA(true) bracket only the shadow draw; the model slots below
                    // are drawn after RA(true) has been restored.
                    ctx.RA(false);
                    model.draw(overlay, this.tiles[this.modelSlots.length], 0);
                    ctx.RA(true);
                }
            }

            // Without a shadow the tiles array only needs one entry per slot; a larger array left
            // by an earlier shadow is kept as it is.
            if (this.tiles == null || this.tiles.length < this.modelSlots.length) {
                this.resetTiles(this.modelSlots.length, (byte) -90);
            }

            if (token == null) {
                token = Config2.obtainPooled(this.hasRenderFlag(-492430086), 406469907);
            }

            // Slots are updated through the lifted frame before any of them is drawn, with the
            // ready flag passed as false.
            this.updateModels(ctx, this.modelSlots, overlay, false, -674959713);

            for (int i = 0; i < this.modelSlots.length; ++i) {
                if (this.modelSlots[i] != null) {
                    // Jitter tinting is applied per slot just before each draw, only when the
                    // definition's jitters flag is set.
                    if (this.definition.jitters) {
                        this.modelSlots[i].PA(this.jitterX * -1252642397, this.jitterY * -1096616111, 864593815 * this.jitterZ, 1541259093 * this.randomYaw);
                    }

                    this.modelSlots[i].draw(overlay, this.tiles[i], 0);
                }
            }

            // The render cache's flushed state is handed to the context after all slots have been
            // drawn.
            if (null != this.renderCache) {
                ctx.addRenderCache(this.renderCache.flushState());
            }

            // alive ends true when a shadow was drawn or any slot reports needsRedraw; each slot
            // is emptied in the same pass.
            for (int i = 0; i < this.modelSlots.length; ++i) {
                if (this.modelSlots[i] != null) {
                    this.alive |= this.modelSlots[i].needsRedraw();
                }

                this.modelSlots[i] = null;
            }

            // renderFlags records the client render cycle at which this draw happened.
            this.renderFlags = -158663623 * client.renderCycle;
            return token;
        } else {
            return null;
        }
    }

    /**
     * Same draw sequence as getTileB, including the easing, shadow conditions, tile sizing and
     * single-token rule, written with nested branches.
     */
    @Override
    Result getTileC(RenderContext ctx, int pose) {
        try {
            if (null != this.definition) {
                if (pose >= -1572997541) {
                    while (true) {
                    }
                }
                if (this.prepareModels(ctx, 526336, (short) 5628)) {
                    Transform base = this.getTransform();
                    Transform info = this.getTransform();
                    ModelFrame overlay = ctx.newTransform();
                    int rotation = this.turnState.getPosition(1060540226);
                    SceneTile tile = this.data.tiles[this.plane][(int) info.position.x >> 9][(int) info.position.z >> 9];
                    // With no tile at the position, or no spriteCache on it, the eased value
                    // decays toward 0 exactly as in getTileB.
                    if (null != tile) {
                        if (pose >= -1572997541) {
                            throw new IllegalStateException();
                        }
                        if (null != tile.spriteCache) {
                            if (pose >= -1572997541) {
                                throw new IllegalStateException();
                            }
                            int difference = this.loadedFrames * 1567746677 - tile.spriteCache.tileType;
                            this.loadedFrames = (int) (1567746677 * this.loadedFrames - difference / 10.0F) * -619112995;
                        } else {
                            this.loadedFrames = -619112995 * (int) (1567746677 * this.loadedFrames - 1567746677 * this.loadedFrames / 10.0F);
                        }
                    } else {
                        this.loadedFrames = -619112995 * (int) (1567746677 * this.loadedFrames - 1567746677 * this.loadedFrames / 10.0F);
                    }

                    overlay.copyFrom(base);
                    overlay.translate(0.0F, (float) (-20 - 1567746677 * this.loadedFrames), 0.0F);
                    ModelDefinition modelDefinition = this.getDefinition(295596560);
                    ActionDef shown;
                    if (this.definition.transformIds != null) {
                        if (pose >= -1572997541) {
                            throw new IllegalStateException();
                        }
                        shown = this.definition.resolveTransform(VarContext.active, (byte) -16);
                    } else {
                        shown = this.definition;
                    }

                    this.alive = false;
                    Result token = null;
                    if (ClientRuntime.sessionManager.equipmentPanel.getValue((short) -20075) == 1) {
                        if (pose >= -1572997541) {
                            throw new IllegalStateException();
                        }
                        if (shown.castsShadow) {
                            if (pose >= -1572997541) {
                                throw new IllegalStateException();
                            }
                            if (modelDefinition.smooth) {
                                if (pose >= -1572997541) {
                                    throw new IllegalStateException();
                                }
                                PathFinder activeEffect;
                                if (this.movementController.isActive(276214187)) {
                                    if (pose >= -1572997541) {
                                        throw new IllegalStateException();
                                    }
                                    if (this.movementController.isStalled((byte) -124)) {
                                        if (pose >= -1572997541) {
                                            while (true) {
                                            }
                                        }
                                        activeEffect = this.movementController;
                                    } else {
                                        activeEffect = null;
                                    }
                                } else {
                                    activeEffect = null;
                                }
                                PathFinder fx = activeEffect;
                                GuardedDrawer candidateFlags;
                                if (this.movement.isActive(530904889)) {
                                    if (pose >= -1572997541) {
                                        while (true) {
                                        }
                                    }
                                    if (this.movement.guardEnabled) {
                                        if (pose >= -1572997541) {
                                            throw new IllegalStateException();
                                        }
                                        if (fx != null) {
                                            candidateFlags = null;
                                        } else {
                                            if (pose >= -1572997541) {
                                                while (true) {
                                                }
                                            }
                                            candidateFlags = this.movement;
                                        }
                                    } else {
                                        candidateFlags = this.movement;
                                    }
                                } else {
                                    candidateFlags = null;
                                }
                                GuardedDrawer src = candidateFlags;
                                int pitchValue = this.yawAngle * 975470681;
                                int rollValue = this.pitchAngle * -2114449361;
                                int offsetValue = 2061802353 * this.shadowHeight;
                                int tileSize = 1528825389 * this.definition.widthMultiplier;
                                ModelLoader baseModel = this.modelSlots[0];
                                int colorTop = this.definition.originX & 0xffff;
                                int colorBottom = this.definition.originZ & 0xffff;
                                int alphaTop = this.definition.lightOffsetA & 0xff;
                                int alphaBottom = this.definition.lightOffsetB & 0xff;
                                PathFinder shadowSource;
                                if (null != src) {
                                    if (pose >= -1572997541) {
                                        throw new IllegalStateException();
                                    }
                                    shadowSource = src;
                                } else {
                                    shadowSource = fx;
                                }
                                ModelLoader model = TextCodec.createShadow(ctx, rotation, pitchValue, rollValue, offsetValue, tileSize, baseModel, colorTop, colorBottom, alphaTop, alphaBottom, shadowSource, -1012970999);
                                if (null != model) {
                                    if (pose >= -1572997541) {
                                        while (true) {
                                        }
                                    }
                                    if (this.tiles != null) {
                                        if (pose >= -1572997541) {
                                            while (true) {
                                            }
                                        }
                                        if (this.tiles.length < this.modelSlots.length + 1) {
                                            if (pose >= -1572997541) {
                                                while (true) {
                                                }
                                            }
                                            this.resetTiles(this.modelSlots.length + 1, (byte) -28);
                                        }
                                    } else {
                                        this.resetTiles(this.modelSlots.length + 1, (byte) -28);
                                    }

                                    token = Config2.obtainPooled(this.hasRenderFlag(-1183045842), 978218839);
                                    this.alive = true;
                                    ctx.RA(false);
                                    model.draw(overlay, this.tiles[this.modelSlots.length], 0);
                                    ctx.RA(true);
                                }
                            }
                        }
                    }

                    if (this.tiles != null) {
                        if (this.tiles.length < this.modelSlots.length) {
                            if (pose >= -1572997541) {
                                throw new IllegalStateException();
                            }
                            this.resetTiles(this.modelSlots.length, (byte) -21);
                        }
                    } else {
                        this.resetTiles(this.modelSlots.length, (byte) -21);
                    }

                    if (token == null) {
                        if (pose >= -1572997541) {
                            throw new IllegalStateException();
                        }
                        token = Config2.obtainPooled(this.hasRenderFlag(-557338119), 1273448716);
                    }

                    this.updateModels(ctx, this.modelSlots, overlay, false, -674959713);

                    for (int i = 0; i < this.modelSlots.length; ++i) {
                        if (pose >= -1572997541) {
                            throw new IllegalStateException();
                        }
                        if (this.modelSlots[i] != null) {
                            if (this.definition.jitters) {
                                if (pose >= -1572997541) {
                                    throw new IllegalStateException();
                                }
                                this.modelSlots[i].PA(this.jitterX * -1252642397, this.jitterY * -1096616111, 864593815 * this.jitterZ, 1541259093 * this.randomYaw);
                            }

                            this.modelSlots[i].draw(overlay, this.tiles[i], 0);
                        }
                    }

                    if (null != this.renderCache) {
                        if (pose >= -1572997541) {
                            while (true) {
                            }
                        }
                        ctx.addRenderCache(this.renderCache.flushState());
                    }

                    for (int i = 0; i < this.modelSlots.length; ++i) {
                        if (pose >= -1572997541) {
                            while (true) {
                            }
                        }
                        if (this.modelSlots[i] != null) {
                            if (pose >= -1572997541) {
                                while (true) {
                                }
                            }
                            this.alive |= this.modelSlots[i].needsRedraw();
                        }

                        this.modelSlots[i] = null;
                    }

                    this.renderFlags = -158663623 * client.renderCycle;
                    return token;
                }
            }
            return null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ahi.bh(").append(')').toString());
        }
    }

    /**
     * Same draw sequence as getTileB: eased lift, optional shadow into the extra tile entry, one
     * token, jittered slot draws, cache flush and slot clearing.
     */
    @Override
    Result getObjectA(RenderContext ctx) {
        if (null != this.definition && this.prepareModels(ctx, 526336, (short) 2164)) {
            Transform base = this.getTransform();
            Transform info = this.getTransform();
            ModelFrame overlay = ctx.newTransform();
            int rotation = this.turnState.getPosition(893978997);
            SceneTile tile = this.data.tiles[this.plane][(int) info.position.x >> 9][(int) info.position.z >> 9];
            if (null != tile && null != tile.spriteCache) {
                int difference = this.loadedFrames * 1567746677 - tile.spriteCache.tileType;
                this.loadedFrames = (int) (1567746677 * this.loadedFrames - difference / 10.0F) * -619112995;
            } else {
                this.loadedFrames = -619112995 * (int) (1567746677 * this.loadedFrames - 1567746677 * this.loadedFrames / 10.0F);
            }

            overlay.copyFrom(base);
            overlay.translate(0.0F, (float) (-20 - 1567746677 * this.loadedFrames), 0.0F);
            ModelDefinition modelDefinition = this.getDefinition(295596560);
            ActionDef shown;
            if (this.definition.transformIds != null) {
               shown = this.definition.resolveTransform(VarContext.active, (byte) -111);
            } else {
               shown = this.definition;
            }

            this.alive = false;
            Result token = null;
            if (ClientRuntime.sessionManager.equipmentPanel.getValue((short) 3169) == 1 && shown.castsShadow && modelDefinition.smooth) {
                PathFinder fx = this.movementController.isActive(1990484731) && this.movementController.isStalled((byte) -40) ? this.movementController : null;
                GuardedDrawer src = this.movement.isActive(210164554) && (!this.movement.guardEnabled || fx == null) ? this.movement : null;
                ModelLoader model = TextCodec.createShadow(ctx, rotation, this.yawAngle * 975470681, -2114449361 * this.pitchAngle, 2061802353 * this.shadowHeight, 1528825389 * this.definition.widthMultiplier, this.modelSlots[0], this.definition.originX & 0xffff, this.definition.originZ & 0xffff, this.definition.lightOffsetA & 0xff, this.definition.lightOffsetB & 0xff, null != src ? src : fx, -1012970999);
                if (null != model) {
                    if (this.tiles == null || this.tiles.length < this.modelSlots.length + 1) {
                        this.resetTiles(this.modelSlots.length + 1, (byte) -80);
                    }

                    token = Config2.obtainPooled(this.hasRenderFlag(-735027251), 2117165778);
                    this.alive = true;
                    ctx.RA(false);
                    model.draw(overlay, this.tiles[this.modelSlots.length], 0);
                    ctx.RA(true);
                }
            }

            if (this.tiles == null || this.tiles.length < this.modelSlots.length) {
                this.resetTiles(this.modelSlots.length, (byte) -44);
            }

            if (token == null) {
                token = Config2.obtainPooled(this.hasRenderFlag(-587715155), 1129967519);
            }

            this.updateModels(ctx, this.modelSlots, overlay, false, -674959713);

            for (int i = 0; i < this.modelSlots.length; ++i) {
                if (this.modelSlots[i] != null) {
                    if (this.definition.jitters) {
                        this.modelSlots[i].PA(this.jitterX * -1252642397, this.jitterY * -1096616111, 864593815 * this.jitterZ, 1541259093 * this.randomYaw);
                    }

                    this.modelSlots[i].draw(overlay, this.tiles[i], 0);
                }
            }

            if (null != this.renderCache) {
                ctx.addRenderCache(this.renderCache.flushState());
            }

            for (int i = 0; i < this.modelSlots.length; ++i) {
                if (this.modelSlots[i] != null) {
                    this.alive |= this.modelSlots[i].needsRedraw();
                }

                this.modelSlots[i] = null;
            }

            this.renderFlags = -158663623 * client.renderCycle;
            return token;
        } else {
            return null;
        }
    }

    /**
     * Places the NPC at tile (x, y) on plane: with skip false, a move within 8 tiles on each axis
     * is pushed onto the path history; otherwise the history is reset and the position snapped.
     */
    public void teleport(int plane, int x, int y, boolean skip, int heightOut) {
        // Both fields start at the given plane. Only flagBits is raised on a bridge tile, so
        // plane keeps the value that was passed in.
        this.plane = this.flagBits = (byte) plane;
        if (client.worldView.getCollisionMap((byte) 73).isBridge(x, y, (byte) 58)) {
            this.flagBits = (byte) (this.flagBits + 1);
        }

        // A playing movement sequence whose entry reads tileStartY 1 is stopped with
        // playNoLoop(-1) and pendingTarget is dropped; other sequences keep playing.
        if (this.movementController.isActive(1209679422) && this.movementController.getSequenceAt(980552209).tileStartY * -613157253 == 1) {
            this.pendingTarget = null;
            this.movementController.playNoLoop(-1, (short) 14008);
        }

        int link;
        ModelDefinition3 entry;
        // Each slot with a version other than -1 is looked up; when its definition is mirrored,
        // has a shade and that sheet reads tileStartY 1, its connection gets playNoLoop(-1) and
        // its version is reset.
        for (link = 0; link < this.slots.length; ++link) {
            if (-1 != this.slots[link].version * 2066383213) {
                entry = ModelStore.definitions.get(2066383213 * this.slots[link].version, (byte) 1);
                if (entry.mirrored && -1 != 175984243 * entry.shade && PriorityEntryList.sharedState.getOrLoadSheet(175984243 * entry.shade, -1749569704).tileStartY * -613157253 == 1) {
                    this.slots[link].connection.playNoLoop(-1, (short) 30670);
                    this.slots[link].version = 1539264411;
                }
            }
        }

        if (!skip) {
            link = x - this.pathXs[0];
            int dy = y - this.pathYs[0];
            // The window is inclusive: moving from (10, 10) to (18, 3) gives dx 8 and dy -7 and
            // counts as near, while dx 9 would snap.
            if (link >= -8 && link <= 8 && dy >= -8 && dy <= 8) {
                // idleCounter advances only while below pathXs.length - 1; at that limit it stays,
                // so the oldest entry is overwritten by the shift.
                if (this.idleCounter * 2000080283 < this.pathXs.length - 1) {
                    this.idleCounter -= 1307651949;
                }

                // Copying from the highest index down moves each entry before the entry below it
                // overwrites its old place.
                for (int idx = 2000080283 * this.idleCounter; idx > 0; --idx) {
                    this.pathXs[idx] = this.pathXs[idx - 1];
                    this.pathYs[idx] = this.pathYs[idx - 1];
                    this.pathFlags[idx] = this.pathFlags[idx - 1];
                }

                this.pathXs[0] = x;
                this.pathYs[0] = y;
                // A near teleport stores EnumValue.ONE.value as the path flag, where move stores
                // the caller's direction byte instead.
                this.pathFlags[0] = EnumValue.ONE.value;
                return;
            }
        }

        // A far or skipped teleport clears idleCounter, hitCounter and actionCounter, leaving only
        // the new tile in the history.
        this.idleCounter = 0;
        this.hitCounter = 0;
        this.actionCounter = 0;
        this.pathXs[0] = x;
        this.pathYs[0] = y;
        // The copy keeps the transform's current y; only x and z are replaced below.
        Position position = Position.obtainCopyOf(this.getTransform().position);
        // World coordinates are tile shifted left 9 plus heightOut shifted left 8: tile 10 with
        // heightOut 1 gives 5120 + 256 = 5376, half a 512-unit tile in from the tile edge.
        position.x = (heightOut << 8) + (this.pathXs[0] << 9);
        position.z = (this.pathYs[0] << 9) + (heightOut << 8);
        this.applyPosition(position);
        position.release();
        // The render cache is marked dirty only on the snapping path; a near teleport returns
        // earlier without marking it.
        if (this.renderCache != null) {
            this.renderCache.markDirty();
        }
    }

    /**
     * Same steps as teleport: bridge check, sequence stopping, near push or far snap.
     */
    public void teleportTo(int plane, int x, int y, boolean skip, int heightOut) {
        this.plane = this.flagBits = (byte) plane;
        if (client.worldView.getCollisionMap((byte) 39).isBridge(x, y, (byte) 74)) {
            this.flagBits = (byte)(this.flagBits + 1);
        }

        if (this.movementController.isActive(1166819329) && this.movementController.getSequenceAt(980552209).tileStartY * -613157253 == 1) {
            this.pendingTarget = null;
            this.movementController.playNoLoop(-1, (short) 18093);
        }

        for (int linkIndex = 0; linkIndex < this.slots.length; ++linkIndex) {
            if (-1 != this.slots[linkIndex].version * 2066383213) {
                ModelDefinition3 link = ModelStore.definitions.get(2066383213 * this.slots[linkIndex].version, (byte) 1);
                if (link.mirrored && -1 != 175984243 * link.shade && PriorityEntryList.sharedState.getOrLoadSheet(175984243 * link.shade, -1746676659).tileStartY * -613157253 == 1) {
                    this.slots[linkIndex].connection.playNoLoop(-1, (short) 25627);
                    this.slots[linkIndex].version = 1539264411;
                }
            }
        }

        if (!skip) {
            int dx = x - this.pathXs[0];
            int dy = y - this.pathYs[0];
            if (dx >= -8 && dx <= 8 && dy >= -8 && dy <= 8) {
                if (this.idleCounter * 2000080283 < this.pathXs.length - 1) {
                    this.idleCounter -= 1307651949;
                }

                for (int idx = 2000080283 * this.idleCounter; idx > 0; --idx) {
                    this.pathXs[idx] = this.pathXs[idx - 1];
                    this.pathYs[idx] = this.pathYs[idx - 1];
                    this.pathFlags[idx] = this.pathFlags[idx - 1];
                }

                this.pathXs[0] = x;
                this.pathYs[0] = y;
                this.pathFlags[0] = EnumValue.ONE.value;
                return;
            }
        }

        this.idleCounter = 0;
        this.hitCounter = 0;
        this.actionCounter = 0;
        this.pathXs[0] = x;
        this.pathYs[0] = y;
        Position vector2 = Position.obtainCopyOf(this.getTransform().position);
        vector2.x = (heightOut << 8) + (this.pathXs[0] << 9);
        vector2.z = (this.pathYs[0] << 9) + (heightOut << 8);
        this.applyPosition(vector2);
        vector2.release();
        if (this.renderCache != null) {
            this.renderCache.markDirty();
        }

    }

    /**
     * Same steps as teleport and teleportTo.
     */
    public void teleportAlt(int plane, int x, int y, boolean skip, int heightOut) {
        this.plane = this.flagBits = (byte) plane;
        if (client.worldView.getCollisionMap((byte) 17).isBridge(x, y, (byte) 44)) {
            this.flagBits = (byte)(this.flagBits + 1);
        }

        if (this.movementController.isActive(2110425387) && this.movementController.getSequenceAt(980552209).tileStartY * -613157253 == 1) {
            this.pendingTarget = null;
            this.movementController.playNoLoop(-1, (short) 11211);
        }

        for (int idx = 0; idx < this.slots.length; ++idx) {
            if (-1 != this.slots[idx].version * 2066383213) {
                ModelDefinition3 entry = ModelStore.definitions.get(2066383213 * this.slots[idx].version, (byte) 1);
                if (entry.mirrored && -1 != 175984243 * entry.shade && PriorityEntryList.sharedState.getOrLoadSheet(175984243 * entry.shade, -1676277134).tileStartY * -613157253 == 1) {
                    this.slots[idx].connection.playNoLoop(-1, (short) 10202);
                    this.slots[idx].version = 1539264411;
                }
            }
        }

        if (!skip) {
            int dx = x - this.pathXs[0];
            int dy = y - this.pathYs[0];
            if (dx >= -8 && dx <= 8 && dy >= -8 && dy <= 8) {
                if (this.idleCounter * 2000080283 < this.pathXs.length - 1) {
                    this.idleCounter -= 1307651949;
                }

                for (int idx = 2000080283 * this.idleCounter; idx > 0; --idx) {
                    this.pathXs[idx] = this.pathXs[idx - 1];
                    this.pathYs[idx] = this.pathYs[idx - 1];
                    this.pathFlags[idx] = this.pathFlags[idx - 1];
                }

                this.pathXs[0] = x;
                this.pathYs[0] = y;
                this.pathFlags[0] = EnumValue.ONE.value;
                return;
            }
        }

        this.idleCounter = 0;
        this.hitCounter = 0;
        this.actionCounter = 0;
        this.pathXs[0] = x;
        this.pathYs[0] = y;
        Position vector2 = Position.obtainCopyOf(this.getTransform().position);
        vector2.x = (heightOut << 8) + (this.pathXs[0] << 9);
        vector2.z = (this.pathYs[0] << 9) + (heightOut << 8);
        this.applyPosition(vector2);
        vector2.release();
        if (this.renderCache != null) {
            this.renderCache.markDirty();
        }

    }

    /**
     * The text stays up for the defaults config's overhead seconds, counted in client ticks.
     */
    public void sayTextAt(String text, int anim, int color) {
        this.setOverhead(text, anim, color, Toggle2.millisPerTick(-154641495) * (1654237675 * GeneralUtils.locationDef.mode), -1631892839);
    }

    /**
     * sayText, sayTextB and sayTextC pass setOverhead the same duration as sayTextAt:
     * millisPerTick times the locationDef mode value.
     */
    public void sayText(String text, int anim, int color, int xTextOffset) {
        try {
            this.setOverhead(text, anim, color, Toggle2.millisPerTick(103652587) * (1654237675 * GeneralUtils.locationDef.mode), -1129463628);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ahi.hu(").append(')').toString());
        }
    }

    public void sayTextB(String text, int anim, int color) {
        this.setOverhead(text, anim, color, Toggle2.millisPerTick(-629551164) * (1654237675 * GeneralUtils.locationDef.mode), -1213997092);
    }

    public void sayTextC(String text, int anim, int color) {
        this.setOverhead(text, anim, color, Toggle2.millisPerTick(2136690850) * (1654237675 * GeneralUtils.locationDef.mode), -1214126209);
    }

    /**
     * Same placement steps as teleport; dir takes no part in the bridge check, history push or
     * snap.
     */
    public void moveWithTeleport(int plane, int x, int y, boolean skip, int heightOut, int dir) {
        try {
            this.plane = this.flagBits = (byte) plane;
            if (client.worldView.getCollisionMap((byte) 3).isBridge(x, y, (byte) 108)) {
                this.flagBits = (byte) (this.flagBits + 1);
            }

            if (this.movementController.isActive(855361415)) {
                if (dir >= 800494881) {
                    while (true) {
                    }
                }
                if (this.movementController.getSequenceAt(980552209).tileStartY * -613157253 == 1) {
                    if (dir >= 800494881) {
                        return;
                    }
                    this.pendingTarget = null;
                    this.movementController.playNoLoop(-1, (short) 12573);
                }
            }

            for (int link = 0; link < this.slots.length; ++link) {
                if (-1 != this.slots[link].version * 2066383213) {
                    ModelDefinition3 entry = ModelStore.definitions.get(2066383213 * this.slots[link].version, (byte) 1);
                    if (entry.mirrored) {
                        if (dir >= 800494881) {
                            while (true) {
                            }
                        }
                        if (-1 != entry.shade * 175984243) {
                            if (dir >= 800494881) {
                                while (true) {
                                }
                            }
                            if (PriorityEntryList.sharedState.getOrLoadSheet(175984243 * entry.shade, -2089769228).tileStartY * -613157253 == 1) {
                                if (dir >= 800494881) {
                                    while (true) {
                                    }
                                }
                                this.slots[link].connection.playNoLoop(-1, (short) 31525);
                                this.slots[link].version = 1539264411;
                            }
                        }
                    }
                }
            }

            if (!skip) {
                if (dir >= 800494881) {
                    while (true) {
                    }
                }
                int dx = x - this.pathXs[0];
                int dy = y - this.pathYs[0];
                if (dx >= -8) {
                    if (dir >= 800494881) {
                        while (true) {
                        }
                    }
                    if (dx <= 8) {
                        if (dir >= 800494881) {
                            throw new IllegalStateException();
                        }
                        if (dy >= -8) {
                            if (dir >= 800494881) {
                                throw new IllegalStateException();
                            }
                            if (dy <= 8) {
                                if (dir >= 800494881) {
                                    throw new IllegalStateException();
                                }
                                if (this.idleCounter * 2000080283 < this.pathXs.length - 1) {
                                    this.idleCounter -= 1307651949;
                                }

                                for (int idx = 2000080283 * this.idleCounter; idx > 0; --idx) {
                                    if (dir >= 800494881) {
                                        while (true) {
                                        }
                                    }
                                    this.pathXs[idx] = this.pathXs[idx - 1];
                                    this.pathYs[idx] = this.pathYs[idx - 1];
                                    this.pathFlags[idx] = this.pathFlags[idx - 1];
                                }

                                this.pathXs[0] = x;
                                this.pathYs[0] = y;
                                this.pathFlags[0] = EnumValue.ONE.value;
                                return;
                            }
                        }
                    }
                }
            }

            this.idleCounter = 0;
            this.hitCounter = 0;
            this.actionCounter = 0;
            this.pathXs[0] = x;
            this.pathYs[0] = y;
            Position position = Position.obtainCopyOf(this.getTransform().position);
            position.x = (heightOut << 8) + (this.pathXs[0] << 9);
            position.z = (this.pathYs[0] << 9) + (heightOut << 8);
            this.applyPosition(position);
            position.release();
            if (this.renderCache != null) {
                if (dir >= 800494881) {
                    throw new IllegalStateException();
                }
                this.renderCache.markDirty();
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ahi.gk(").append(')').toString());
        }
    }

    /**
     * Advances one tile from the newest history entry and pushes the result, after the same
     * sequence stopping as teleport; there is no distance check, so every step is pushed.
     */
    public final void move(WalkStep moveInfo, int direction, int guard) {
        try {
            int px = this.pathXs[0];
            int py = this.pathYs[0];
            // Codes give these steps: 0 x-1, 1 x+1 y+1, 2 y+1, 3 x+1 y-1, 4 x+1, 5 y-1, 6 x-1 y-1,
            // 7 x-1 y+1; (10, 20) with code 3 becomes (11, 19). Any other code leaves the tile
            // unchanged and still pushes it.
            switch (-1821501081 * moveInfo.directionCode) {
                case 0:
                    --px;
                    break;
                case 1:
                    ++px;
                    ++py;
                    break;
                case 2:
                    ++py;
                    break;
                case 3:
                    ++px;
                    --py;
                    break;
                case 4:
                    ++px;
                    break;
                case 5:
                    --py;
                    break;
                case 6:
                    --px;
                    --py;
                    break;
                case 7:
                    --px;
                    ++py;
                    break;
            }

            if (this.movementController.isActive(723839386)) {
                if (guard >= -893708254) {
                    while (true) {
                    }
                }
                if (this.movementController.getSequenceAt(980552209).tileStartY * -613157253 == 1) {
                    if (guard >= -893708254) {
                        throw new IllegalStateException();
                    }
                    this.pendingTarget = null;
                    this.movementController.playNoLoop(-1, (short) 24801);
                }
            }

            for (int i = 0; i < this.slots.length; ++i) {
                if (guard >= -893708254) {
                    return;
                }
                if (2066383213 * this.slots[i].version != -1) {
                    if (guard >= -893708254) {
                        return;
                    }
                    ModelDefinition3 entry = ModelStore.definitions.get(2066383213 * this.slots[i].version, (byte) 1);
                    if (entry.mirrored) {
                        if (guard >= -893708254) {
                            return;
                        }
                        if (-1 != 175984243 * entry.shade) {
                            if (guard >= -893708254) {
                                throw new IllegalStateException();
                            }
                            if (PriorityEntryList.sharedState.getOrLoadSheet(175984243 * entry.shade, -1781897267).tileStartY * -613157253 == 1) {
                                if (guard >= -893708254) {
                                    return;
                                }
                                this.slots[i].connection.playNoLoop(-1, (short) 18007);
                                this.slots[i].version = 1539264411;
                            }
                        }
                    }
                }
            }

            // Same capacity rule as teleport: the counter grows only until pathXs.length - 1,
            // after which the oldest entry is dropped.
            if (this.idleCounter * 2000080283 < this.pathXs.length - 1) {
                if (guard >= -893708254) {
                    while (true) {
                    }
                }
                this.idleCounter -= 1307651949;
            }

            for (int i = 2000080283 * this.idleCounter; i > 0; --i) {
                this.pathXs[i] = this.pathXs[i - 1];
                this.pathYs[i] = this.pathYs[i - 1];
                this.pathFlags[i] = this.pathFlags[i - 1];
            }

            this.pathXs[0] = px;
            this.pathYs[0] = py;
            // The byte cast keeps only the low 8 bits of direction as the new entry's flag.
            this.pathFlags[0] = (byte) direction;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ahi.gt(").append(')').toString());
        }
    }

    /**
     * Same as move.
     */
    public final void stepTo(WalkStep moveInfo, int direction) {
        int px = this.pathXs[0];
        int py = this.pathYs[0];
        switch (-1821501081 * moveInfo.directionCode) {
            case 0:
                --px;
                break;
            case 1:
                ++px;
                ++py;
                break;
            case 2:
                ++py;
                break;
            case 3:
                ++px;
                --py;
                break;
            case 4:
                ++px;
                break;
            case 5:
                --py;
                break;
            case 6:
                --px;
                --py;
                break;
            case 7:
                --px;
                ++py;
        }

        // Same stopping rule as move: a movement sequence reading tileStartY 1 is stopped and
        // pendingTarget cleared before the step is pushed.
        if (this.movementController.isActive(233683065) && this.movementController.getSequenceAt(980552209).tileStartY * -613157253 == 1) {
            this.pendingTarget = null;
            this.movementController.playNoLoop(-1, (short) 29349);
        }

        for (int i = 0; i < this.slots.length; ++i) {
            if (2066383213 * this.slots[i].version != -1) {
                ModelDefinition3 entry = ModelStore.definitions.get(2066383213 * this.slots[i].version, (byte) 1);
                if (entry.mirrored && -1 != 175984243 * entry.shade && PriorityEntryList.sharedState.getOrLoadSheet(175984243 * entry.shade, -1790474201).tileStartY * -613157253 == 1) {
                    this.slots[i].connection.playNoLoop(-1, (short) 14152);
                    this.slots[i].version = 1539264411;
                }
            }
        }

        if (this.idleCounter * 2000080283 < this.pathXs.length - 1) {
            this.idleCounter -= 1307651949;
        }

        for (int i = 2000080283 * this.idleCounter; i > 0; --i) {
            this.pathXs[i] = this.pathXs[i - 1];
            this.pathYs[i] = this.pathYs[i - 1];
            this.pathFlags[i] = this.pathFlags[i - 1];
        }

        this.pathXs[0] = px;
        this.pathYs[0] = py;
        this.pathFlags[0] = (byte) direction;
    }

    /**
     * Same steps as assignDefinition: a reference change on a listed NPC while GameFlags.open is
     * set resets the client state, then name, combat level and the render cache are updated.
     */
    public void assignDefinitionB(ActionDef newDefinition, int guard) {
        try {
            if (newDefinition != this.definition) {
                if (guard <= 1353744325) {
                    while (true) {
                    }
                }
                if (GameFlags.open && Bounds.isItemListed(888267637 * this.index, 1990478036)) {
                    if (guard <= 1353744325) {
                        while (true) {
                        }
                    }
                    ArraySorter.resetClientState(1749996465);
                }
            }

            this.definition = newDefinition;
            if (null != this.definition) {
                if (guard <= 1353744325) {
                    return;
                }
                this.displayName = this.definition.name;
                this.combatLevel = 714010971 * this.definition.contrast;
            }

            if (null != this.renderCache) {
                if (guard <= 1353744325) {
                    while (true) {
                    }
                }
                this.renderCache.markDirty();
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("ahi.gx(").append(')').toString());
        }
    }
}
