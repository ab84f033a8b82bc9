/*
 * A PathTile scene object that hands almost every query to its ActorState: id, offset, stamp and
 * support getters forward to it, and the draw* methods refresh or release its model. The frame
 * methods getTileB, getTileC and getObjectA build a model, apply it at the entity's tile and
 * compute bounds into tiles[0]. They then update ready and create or move the BoundingSphere
 * overlay that the getTile* accessors return. Hit tests (canPass, checkAt, checkBounds) build a
 * model with other flags and report no hit when none is built. decode reads a spawn record plus
 * three extra values into a SpriteBarStyle.
 */
package unnamed;

public class SceneEntity extends PathTile implements Drawable {
    /**
     * Starts true in the constructor. Each frame method then sets it to whether the built model
     * reports i() or the actor state holds a model handle. isValidPlane and several hasFlags*
     * methods return it.
     */
    boolean ready;
    /**
     * Fixed at construction and passed to Config2.obtainPooled on every frame build.
     */
    boolean hasFlag;
    /**
     * Null until the first frame method runs; it is created once then and moved in place by
     * drawOverlay on later frames. Every accessor returning it can yield null before that.
     */
    BoundingSphere overlay;
    public ActorState actorState;

    @Override
    public int getMaxX() {
        // getMaxY, getMaxZ, getSizeX and getNegatedValue make this same call, differing only in
        // the byte argument.
        return this.actorState.cacheStampChecked((byte)56);
    }

    @Override
    boolean isBlocked(final byte unused) {
        try {
            return false;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xw.bc(" + ')');
        }
    }

    @Override
    boolean isValidPlane(final int unused) {
        try {
            return this.ready;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xw.bw(" + ')');
        }
    }

    @Override
    public BoundingSphere getTileD(final RenderContext context, final int unused) {
        try {
            return this.overlay;
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xw.bx(" + ')');
        }
    }

    @Override
    public int getU() {
        // getL and getOrientation return this same offsetY expression.
        return this.actorState.offsetY * 1040888257;
    }

    @Override
    public int getNegatedY(final byte unused) {
        try {
            // getNegatedX and getNegatedDepth forward to the same method.
            return this.actorState.getNegatedStampD(978134766);
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xw.bm(" + ')');
        }
    }

    @Override
    Result getTileC(final RenderContext context, final int guard) {
        try {
            // Flags 2048, false, true are shared by all three frame methods.
            final ModelLoader model = this.actorState.buildModel(context, 2048, false, true, (byte)(-6));
            if (null == model) {
                if (guard >= -1572997541) {
                    throw new IllegalStateException();
                }
                return null;
            }
            else {
                final ModelFrame frame = this.getModelFrame();
                final Transform transform = this.getTransform();
                // The pooled result is taken before the model update and returned unchanged at the
                // end.
                final Result result = Config2.obtainPooled(this.hasFlag, 1484780273);
                // Coordinates are truncated to int and shifted by 9, so each tile spans 512 units:
                // x = 1536 gives tile 3, x = 1535 gives tile 2, and x = -1 gives tile -1.
                final int tileX = (int)transform.position.x >> 9;
                final int tileZ = (int)transform.position.z >> 9;
                // The same tile index fills both x arguments and both z arguments.
                this.actorState.applyModelUpdate(context, model, frame, tileX, tileX, tileZ, tileZ, true, -1399854299);
                // Bounds go into the first entry of the inherited tiles array.
                model.computeBounds(frame, this.tiles[0], 0);
                if (this.actorState.listener != null) {
                    if (guard >= -1572997541) {
                        throw new IllegalStateException();
                    }
                    // As ModelRenderer and ActorEntity do: the listener's state goes to the render cache.
                    context.addRenderCache(this.actorState.listener.flushState());
                }
                boolean isReady;
                // Same rule as the one-line form in getTileB: ready is true when model.i() holds,
                // and otherwise only when a model handle exists.
                if (!model.i()) {
                    if (guard >= -1572997541) {
                        throw new IllegalStateException();
                    }
                    if (null == this.actorState.modelHandle) {
                        isReady = false;
                    }
                    else {
                        isReady = true;
                    }
                }
                else {
                    isReady = true;
                }
                this.ready = isReady;
                // Position is passed as int x, y, z both when the overlay is created and when it
                // is moved later.
                if (this.overlay == null) {
                    if (guard >= -1572997541) {
                        throw new IllegalStateException();
                    }
                    this.overlay = MapLoader.newOverlayDef((int)transform.position.x, (int)transform.position.y, (int)transform.position.z, model, (byte)2);
                }
                else {
                    RenderException.drawOverlay(this.overlay, (int)transform.position.x, (int)transform.position.y, (int)transform.position.z, model, -618508266);
                }
                return result;
            }
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xw.bh(" + ')');
        }
    }
    
    @Override
    public int getS() {
        // getType returns this same shapeType expression.
        return this.actorState.shapeType * 1597281685;
    }
    
    /**
     * Linking is not supported: clearLinks, linkNeighbor, linkTile and setHeight all fail with an
     * exception.
     */
    @Override
    final void clearLinks() {
        throw new IllegalStateException();
    }
    
    @Override
    public void reset() {
    }
    
    public void drawTo(final TimeData syncPacket) {
        // drawWithFlag and drawPlain forward the packet in the same way, differing only in the int
        // argument.
        this.actorState.setSyncPacketChecked(syncPacket, -921916623);
    }
    
    @Override
    public BoundingSphere getTileA(final RenderContext renderContext) {
        return this.overlay;
    }
    
    @Override
    boolean canPass(final RenderContext context, final int x, final int y, final byte guard) {
        try {
            // Hit tests build with 131072, false, false, unlike the frame methods, and no model
            // means no hit. checkAt and checkBounds repeat this test.
            final ModelLoader model = this.actorState.buildModel(context, 131072, false, false, (byte)5);
            if (null == model) {
                if (guard == 0) {
                    while (true) {}
                }
                return false;
            }
            else {
                // Tests x, y against the model under the entity's current transform.
                return model.hitTest(x, y, this.getTransform(), false, 0);
            }
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xw.bo(" + ')');
        }
    }
    
    @Override
    public int getMaxY() {
        return this.actorState.cacheStampChecked((byte)56);
    }
    
    @Override
    public int getType(final int unused) {
        try {
            return this.actorState.shapeType * 1597281685;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xw.k(" + ')');
        }
    }
    
    @Override
    final boolean hasFlagsC() {
        return false;
    }
    
    public void drawWithFlag(final TimeData syncPacket, final int unused) {
        try {
            this.actorState.setSyncPacketChecked(syncPacket, -535645123);
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xw.bq(" + ')');
        }
    }
    
    @Override
    public void release(final int unused) {
        try {
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xw.b(" + ')');
        }
    }
    
    @Override
    public int getId(final int unused) {
        try {
            // getA and getX return this same locationHash expression.
            return 1510205517 * this.actorState.locationHash;
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xw.n(" + ')');
        }
    }
    
    @Override
    public void drawP(final RenderContext context, final int unused) {
        try {
            // drawE and drawZ also refresh the frame; drawO, drawM, drawI and drawT instead
            // release the model.
            this.actorState.refreshFrame(context, -2016397578);
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xw.p(" + ')');
        }
    }
    
    @Override
    public void drawO(final RenderContext context, final int unused) {
        try {
            this.actorState.releaseModel(context, (short)7411);
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xw.o(" + ')');
        }
    }
    
    @Override
    public int getA() {
        return 1510205517 * this.actorState.locationHash;
    }
    
    public void drawPlain(final TimeData syncPacket) {
        this.actorState.setSyncPacketChecked(syncPacket, -390057273);
    }
    
    @Override
    boolean checkAt(final RenderContext context, final int x, final int y) {
        final ModelLoader model = this.actorState.buildModel(context, 131072, false, false, (byte)1);
        if (null == model) {
            return false;
        }
        return model.hitTest(x, y, this.getTransform(), false, 0);
    }
    
    @Override
    public int getL() {
        return this.actorState.offsetY * 1040888257;
    }
    
    @Override
    public boolean isV() {
        // isH, isG and isR make the same isSupported call with other arguments.
        return this.actorState.isSupported(484701156);
    }
    
    @Override
    boolean hasFlagsD() {
        return this.ready;
    }
    
    @Override
    boolean checkBounds(final RenderContext context, final int x, final int y) {
        final ModelLoader model = this.actorState.buildModel(context, 131072, false, false, (byte)(-18));
        if (null == model) {
            return false;
        }
        return model.hitTest(x, y, this.getTransform(), false, 0);
    }
    
    @Override
    public boolean isH() {
        return this.actorState.isSupported(-1616828801);
    }
    
    @Override
    public void drawE(final RenderContext context) {
        this.actorState.refreshFrame(context, -1788802520);
    }
    
    @Override
    public void drawZ(final RenderContext context) {
        this.actorState.refreshFrame(context, -1818527001);
    }
    
    @Override
    public void drawM(final RenderContext context) {
        this.actorState.releaseModel(context, (short)2070);
    }
    
    @Override
    public void drawI(final RenderContext context) {
        this.actorState.releaseModel(context, (short)(-16292));
    }
    
    @Override
    public void drawT(final RenderContext context) {
        this.actorState.releaseModel(context, (short)5051);
    }
    
    @Override
    public boolean isG() {
        return this.actorState.isSupported(-254361511);
    }
    
    @Override
    public boolean isR(final int unused) {
        try {
            return this.actorState.isSupported(-160146485);
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xw.r(" + ')');
        }
    }
    
    @Override
    boolean hasFlagsE() {
        return false;
    }
    
    @Override
    boolean hasFlagsF() {
        return false;
    }
    
    @Override
    boolean hasFlagsG() {
        return this.ready;
    }
    
    @Override
    boolean hasFlagsH() {
        return this.ready;
    }
    
    @Override
    final boolean hasFlagsI() {
        return false;
    }
    
    @Override
    public int getOrientation(final byte unused) {
        try {
            return this.actorState.offsetY * 1040888257;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xw.d(" + ')');
        }
    }
    
    @Override
    final boolean hasFlagsJ() {
        return false;
    }
    
    @Override
    boolean hasFlagsK() {
        return this.ready;
    }
    
    @Override
    final boolean hasFlagsL() {
        return false;
    }
    
    @Override
    public BoundingSphere getTileF(final RenderContext context) {
        return this.overlay;
    }
    
    @Override
    final void setHeight(final int unused) {
        try {
            throw new IllegalStateException();
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xw.bd(" + ')');
        }
    }
    
    @Override
    public int getX() {
        return 1510205517 * this.actorState.locationHash;
    }
    
    @Override
    public BoundingSphere getTileE(final RenderContext context) {
        return this.overlay;
    }
    
    @Override
    public BoundingSphere getTileG(final RenderContext context) {
        return this.overlay;
    }
    
    @Override
    final void linkNeighbor(final RenderContext context, final Effect effect, final int dt, final int dx, final int dy, final boolean dz) {
        throw new IllegalStateException();
    }
    
    @Override
    public int getNegatedX() {
        return this.actorState.getNegatedStampD(-1106198734);
    }
    
    @Override
    public int getNegatedDepth() {
        return this.actorState.getNegatedStampD(1077760406);
    }
    
    @Override
    final boolean hasFlagsM() {
        return false;
    }
    
    @Override
    public int getMaxZ() {
        return this.actorState.cacheStampChecked((byte)46);
    }
    
    @Override
    public int getNegatedValue(final byte unused) {
        try {
            return this.actorState.cacheStampChecked((byte)47);
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xw.by(" + ')');
        }
    }
    
    @Override
    void setTile(final RenderContext context, final int unused) {
        try {
            // Builds with 262144, true, true and applies the model at its tile with the last flag
            // false. Unlike the frame methods, it computes no bounds and leaves ready and overlay
            // alone. clearTile does the same.
            final ModelLoader model = this.actorState.buildModel(context, 262144, true, true, (byte)25);
            if (null != model) {
                final Position position = this.getTransform().position;
                final int tileX = (int)position.x >> 9;
                final int tileZ = (int)position.z >> 9;
                this.actorState.applyModelUpdate(context, model, this.getModelFrame(), tileX, tileX, tileZ, tileZ, false, 795184879);
            }
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xw.bn(" + ')');
        }
    }
    
    @Override
    final void linkTile(final RenderContext renderContext, final Effect effect, final int i, final int i1, final int i2, final boolean flag, final int unused) {
        try {
            throw new IllegalStateException();
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xw.bv(" + ')');
        }
    }
    
    @Override
    public int getSizeX() {
        return this.actorState.cacheStampChecked((byte)117);
    }
    
    @Override
    Result getTileB(final RenderContext context) {
        // A null model returns null and leaves ready and overlay as they were.
        final ModelLoader model = this.actorState.buildModel(context, 2048, false, true, (byte)(-120));
        if (null == model) {
            return null;
        }
        final ModelFrame frame = this.getModelFrame();
        final Transform transform = this.getTransform();
        final Result result = Config2.obtainPooled(this.hasFlag, 1587599135);
        final int tileX = (int)transform.position.x >> 9;
        final int tileZ = (int)transform.position.z >> 9;
        this.actorState.applyModelUpdate(context, model, frame, tileX, tileX, tileZ, tileZ, true, 21890410);
        model.computeBounds(frame, this.tiles[0], 0);
        if (this.actorState.listener != null) {
            context.addRenderCache(this.actorState.listener.flushState());
        }
        this.ready = (model.i() || null != this.actorState.modelHandle);
        if (this.overlay == null) {
            this.overlay = MapLoader.newOverlayDef((int)transform.position.x, (int)transform.position.y, (int)transform.position.z, model, (byte)(-38));
        }
        else {
            RenderException.drawOverlay(this.overlay, (int)transform.position.x, (int)transform.position.y, (int)transform.position.z, model, -618508266);
        }
        return result;
    }
    
    @Override
    final boolean hasFlagsP() {
        return false;
    }
    
    /**
     * Identical to getTileB; keep the three frame methods in step.
     */
    @Override
    Result getObjectA(final RenderContext context) {
        ModelLoader model = this.actorState.buildModel(context, 2048, false, true, (byte)(-97));
        if (null == model) {
            return null;
        }
        final ModelFrame frame = this.getModelFrame();
        final Transform transform = this.getTransform();
        final Result result = Config2.obtainPooled(this.hasFlag, 1737890498);
        final int tileX = (int)transform.position.x >> 9;
        final int tileZ = (int)transform.position.z >> 9;
        this.actorState.applyModelUpdate(context, model, frame, tileX, tileX, tileZ, tileZ, true, 1387959034);
        model.computeBounds(frame, this.tiles[0], 0);
        if (this.actorState.listener != null) {
            context.addRenderCache(this.actorState.listener.flushState());
        }
        this.ready = (model.i() || null != this.actorState.modelHandle);
        if (this.overlay == null) {
            this.overlay = MapLoader.newOverlayDef((int)transform.position.x, (int)transform.position.y, (int)transform.position.z, model, (byte)(-85));
        }
        else {
            RenderException.drawOverlay(this.overlay, (int)transform.position.x, (int)transform.position.y, (int)transform.position.z, model, -618508266);
        }
        return result;
    }
    
    @Override
    void clearTile(final RenderContext context) {
        final ModelLoader model = this.actorState.buildModel(context, 262144, true, true, (byte)(-9));
        if (null != model) {
            final Position position = this.getTransform().position;
            final int tileX = (int)position.x >> 9;
            final int tileZ = (int)position.z >> 9;
            this.actorState.applyModelUpdate(context, model, this.getModelFrame(), tileX, tileX, tileZ, tileZ, false, 1102245866);
        }
    }
    
    public SceneEntity(final World world, final RenderContext context, final DefinitionCache2 buildArea, final LocDefinition definition, final int startX, final int startY, final int endX, final int endY, final int layer, final boolean tiltedLighting, final int lightX, final int lightZ) {
        // super receives endX, endY, layer, startX, startY in that order, plus the definition's
        // size through its multiplier.
        super(world, endX, endY, layer, startX, startY, definition.size * 108007741);
        try {
            // ready is set before ActorState is created, and ActorState receives this entity while
            // it is still only partly built.
            this.ready = true;
            this.actorState = new ActorState(context, buildArea, definition, ValueKind2.TWENTY_TWO.code * 610864123, lightX, startX, startY, this, tiltedLighting, lightZ);
            // True only when the definition's blocked value is non-zero and tiltedLighting is off.
            this.hasFlag = (0 != -1646175401 * definition.blocked && !tiltedLighting);
            this.resetTiles(1, (byte)(-89));
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xw.<init>(" + ')');
        }
    }
    
    @Override
    final boolean isSolid(final int unused) {
        try {
            return false;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xw.bj(" + ')');
        }
    }
    
    public static NpcSpawnDef decode(final ByteBuffer2 buffer, final short unused) {
        try {
            // Reads the base spawn record first, then two shorts and one int in that order, so the
            // buffer layout must match. Every base field passes through to the SpriteBarStyle
            // along with the three extra values.
            final NpcSpawnDef base = NpcSpawnDef.decodeNpcSpawn(buffer);
            final int firstShort = buffer.readShort((short)5890);
            final int secondShort = buffer.readShort((short)5890);
            final int trailingInt = buffer.readInt(-601412806);
            return new SpriteBarStyle(base.kind, base.layer, 550332127 * base.id, base.xPos * 1028320117, 1034233551 * base.yPos, base.zPos * 665674521, base.rotation * -34660835, base.height * -138792211, base.width * -1817069041, firstShort, secondShort, trailingInt);
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xw.o(" + ')');
        }
    }
}
