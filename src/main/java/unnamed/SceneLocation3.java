/*
 * Represents a placed scene object whose model is resolved from a definition looked up by its
 * stored id, and lit against terrain maps chosen by plane and detail level. The constructor
 * resolves a model and a node once and keeps them. Later model requests reuse the held model when
 * compareFlags reports no difference, and otherwise resolve again without storing the result. The
 * draw* methods add or remove that node on the world data, and they hand out the kept node first.
 * The bounding sphere is built lazily and shared by every getTile bounds getter.
 */
package unnamed;

public class SceneLocation3 extends BaseActor
        implements Drawable {

    public static IndexedCache sharedCache;

    /**
     * Passed to Config2.obtainPooled on every draw. It is set only when the definition's blocked
     * value is nonzero and the object is not low detail.
     */
    boolean animated;

    /**
     * Model resolved by the constructor, or null when resolution returned no pair. Readiness,
     * extents, drawing and release all read this field, and getOrLoadModel returns it without ever
     * replacing it.
     */
    ModelLoader model;

    /**
     * Second element of the constructor's pair. The first draw* call takes it and clears it, so
     * later calls either resolve a fresh node or get null.
     */
    NodeRef overlay;

    DefinitionCache2 locLoader;

    /**
     * Built on first use from the integer position and the model for flags 0. Nothing in this
     * class resets it, so the first getTile bounds call fixes the sphere for the object's
     * lifetime.
     */
    BoundingSphere cachedModel;

    /**
     * Rotation argument from the constructor, truncated to a byte. It is passed to resolveModel
     * and returned by getType and getS.
     */
    final byte offsetX;

    /**
     * Type argument from the constructor, truncated to a byte. It is passed to resolveModel and
     * returned by getU, getOrientation and getL.
     */
    final byte offsetY;

    /**
     * Chooses the lighting maps in the load methods, and also forces both animated and hasEffect
     * to false.
     */
    final boolean lowDetail;

    /**
     * Holds the definition id multiplied by -513128769. Every reader multiplies it by -306782391
     * before use, so any new reader must apply that same factor.
     */
    final int locId;

    /**
     * True only when overlay rendering is enabled, the definition casts shadows, detail is not low
     * and the equipment panel value is nonzero. When no node is kept, it decides whether draw*
     * resolves a node.
     */
    boolean hasEffect;

    @Override
    boolean isValidPlane(int arg) {
        // Without a model this returns false, and with one it returns isReady. A RuntimeException
        // is rethrown through ErrorWrapper with a method tag.
        try {
            if (null != this.model) {
                if (arg == -16780117) {
                    throw new IllegalStateException();
                }

                return this.model.isReady();
            } else {
                return false;
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "yr.bw(" + ')');
        }
    }

    @Override
    public BoundingSphere getTileA(RenderContext renderContext) {
        // The position is truncated to ints below. A coordinate of 12.9 becomes 12 for the sphere.
        Position coord = this.getTransform().position;

        // The first call builds the sphere. Afterwards renderContext is ignored, even when a
        // different model would now be resolved.
        if (this.cachedModel == null) {
            this.cachedModel = MapLoader.newOverlayDef((int) coord.x,
                    (int) coord.y, (int) coord.z,
                    this.getOrLoadModel(renderContext, 0, 629657222), (byte) -22);
        }

        return this.cachedModel;
    }

    @Override
    Result getTileB(RenderContext renderContext) {
        // Drawing needs the held model. A model that getOrLoadModel resolves but does not store is
        // never drawn here.
        if (this.model == null) {
            return null;
        }

        // The render context's scratch frame is loaded from this object's transform, then shifted
        // by minX on x and maxX on z. The frame passed to draw is therefore this object's
        // transform plus that offset.
        ModelFrame transform = renderContext.getScratchTransform();
        transform.copyFrom(this.getTransform());
        transform.translate(this.minX, 0.0F, this.maxX);
        // The handle is created before drawing, and only tiles[0] is drawn into.
        Result newResult = Config2.obtainPooled(this.animated, 1599308408);
        this.model.draw(transform, this.tiles[0], 0);
        return newResult;
    }

    @Override
    boolean hasFlagsC() {
        // Reports true when no model exists or the held model is not loaded yet, and false only
        // when a loaded model is held.
        if (null != this.model) {
            return !this.model.isLoaded();
        }

        return true;
    }

    /**
     * Returns the held model when compareFlags gives 0 for its flags against aRenderFlags.
     * Otherwise it resolves a new model through loadModelPacket and does not store it, so every
     * call with mismatching flags resolves again. It returns null when resolution yields no pair.
     */
    ModelLoader getOrLoadModel(RenderContext renderContext, int aRenderFlags, int guard) {
        try {
            if (this.model != null) {
                if (guard >= 2034193903) {
                    throw new IllegalStateException();
                }

                int i = renderContext.compareFlags(this.model.getFlags(), aRenderFlags);

                if (i == 0) {
                    if (guard >= 2034193903) {
                        while (true) {
                        }
                    }

                    return this.model;
                }
            }

            // Non-interactive request. Only the pair's first element is used, and the node in the
            // second is dropped.
            ObjectPair objectPair = this.loadModelPacket(renderContext, aRenderFlags, false, (byte) 1);
            return null != objectPair ? (ModelLoader) objectPair.first : null;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "yr.bq(" + ')');
        }
    }

    ObjectPair loadModelPacket(RenderContext renderContext, int aRenderFlags, boolean aIsInteractiveElement, byte guard) {
        try {
            // The definition is fetched again on every load, using the id decoded through the same
            // factor as getId.
            LocDefinition actorDefinition = this.locLoader.getDefinitionChecked(this.locId * -306782391, -1321045324);
            Tilemap lightingCtxA;
            Tilemap lightingCtxB;

            // Low detail lights with emptyMap for this plane plus heightMaps[0]. Otherwise it
            // uses this plane and the plane above it.
            if (this.lowDetail) {
                if (guard != 1) {
                    throw new IllegalStateException();
                }

                // Low detail pairs this plane's entry from emptyMap with the plane-0 height map,
                // whatever plane the object is on.
                lightingCtxA = this.data.emptyMap[this.plane];
                lightingCtxB = this.data.heightMaps[0];
            } else {
                lightingCtxA = this.data.heightMaps[this.plane];

                // Plane 3 has no plane above it, so the second ground is null there. Plane must
                // index both arrays.
                if (this.plane < 3) {
                    lightingCtxB = this.data.heightMaps[1 + this.plane];
                } else {
                    lightingCtxB = null;
                }
            }

            // The transform position is read at load time. Moving the object before a later load
            // changes the coordinates passed to resolveModel.
            Position coord = this.getTransform().position;

            // Callers cast first to ModelLoader and second to NodeRef. The trailing short differs
            // between the load methods, while the other arguments match.
            ObjectPair objectPair = actorDefinition.resolveModel(renderContext, aRenderFlags, this.offsetX, this.offsetY,
                    lightingCtxA, lightingCtxB, (int) coord.x, (int) coord.y, (int) coord.z, aIsInteractiveElement, null, (short) -29514);

            return objectPair;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "yr.bk(" + ')');
        }
    }

    @Override
    public BoundingSphere getTileD(RenderContext renderContext, int guard) {
        try {
            // Shares cachedModel with getTileA, E, F and G, so whichever of them runs first builds
            // the sphere for all of them.
            Position coord = this.getTransform().position;

            if (this.cachedModel == null) {
                if (guard == 1519499963) {
                    throw new IllegalStateException();
                }

                this.cachedModel = MapLoader.newOverlayDef((int) coord.x,
                        (int) coord.y, (int) coord.z,
                        this.getOrLoadModel(renderContext, 0, -1796782740), (byte) 70);
            }

            return this.cachedModel;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "yr.bx(" + ')');
        }
    }

    @Override
    void setTile(RenderContext renderContext, int guard) {
        // Does nothing for this object, apart from the shared exception wrapping.
        try {
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "yr.bn(" + ')');
        }
    }

    @Override
    public int getU() {
        // Returns the type byte, so values above 127 come back negative. For example, 200 is
        // stored as -56.
        return this.offsetY;
    }

    @Override
    boolean canPass(RenderContext renderContext, int aTileX, int aTileZ, byte guard) {
        try {
            // Flags 131072 differ from the constructor's 2048 (or 526336 when tinted), so unless
            // compareFlags treats them as matching, every hit test resolves a model again.
            ModelLoader model = this.getOrLoadModel(renderContext, 131072, -1359179086);

            if (model != null) {
                if (guard == 0) {
                    while (true) {
                    }
                }

                // Hit-tests the tile coordinates against the model placed by this object's
                // transform. Returns false when no model can be resolved.
                return model.hitTest(aTileX, aTileZ, this.getTransform(), false, 0);
            } else {
                return false;
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "yr.bo(" + ')');
        }
    }

    @Override
    public int getId(int guard) {
        try {
            // Decodes the stored id. With a definition id of 5, the stored value is 5 ×
            // -513128769, and this returns that product multiplied by -306782391.
            return -306782391 * this.locId;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "yr.n(" + ')');
        }
    }

    @Override
    public int getType(int guard) {
        try {
            // Returns the rotation byte stored by the constructor.
            return this.offsetX;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "yr.k(" + ')');
        }
    }

    @Override
    public int getOrientation(byte guard) {
        try {
            // Returns the same type byte as getU and getL.
            return this.offsetY;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "yr.d(" + ')');
        }
    }

    @Override
    public void release(int guard) {
        try {
            // Releases the model but keeps the reference, so later null checks still see a model
            // and isReady or isLoaded is asked of the released object.
            if (null != this.model) {
                this.model.release();
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "yr.b(" + ')');
        }
    }

    @Override
    public boolean isR(int guard) {
        try {
            // Same value as isH, isG and isV.
            return this.hasEffect;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "yr.r(" + ')');
        }
    }

    @Override
    public int getMaxX() {
        // Extent value from the model's YA. It is 0 without a model, and getMaxY, getMaxZ,
        // getSizeX and getNegatedValue return the same value.
        return null != this.model ? this.model.YA() : 0;
    }

    @Override
    public void drawO(RenderContext renderContext, int guard) {
        try {
            // Picks the node to remove. With no kept node and hasEffect true, it resolves an
            // interactive pair with flags 262144 and takes its second element. Otherwise it takes
            // the kept node, which may be null, and clears the field so that node is handed out
            // only once.
            NodeRef netSocket = null;

            if (null == this.overlay && this.hasEffect) {
                if (guard == -1259270538) {
                    return;
                }

                ObjectPair objectPair = this.loadModelPacket(renderContext, 262144, true, (byte) 1);

                // Stays null when resolution returns no pair, and the removal below is then
                // skipped.
                Object pairA = null;

                if (null != objectPair) {
                    if (guard == -1259270538) {
                        throw new IllegalStateException();
                    }

                    pairA = objectPair.second;
                }

                netSocket = (NodeRef) pairA;
            } else {
                netSocket = this.overlay;
                this.overlay = null;
            }

            // The node is placed by plane and truncated x and z, and the height is not passed.
            Position coord = this.getTransform().position;

            if (netSocket != null) {
                if (guard == -1259270538) {
                    return;
                }

                // Removes the node from world data. drawM, drawI and drawT do the same, while
                // drawE, drawP and drawZ add it instead.
                this.data.removeShadow(netSocket, this.plane, (int) coord.x, (int) coord.z, null,
                        307917528);
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "yr.o(" + ')');
        }
    }

    @Override
    public boolean isH() {
        // Same value as isR, isG and isV.
        return this.hasEffect;
    }

    @Override
    void clearTile(RenderContext renderContext) {
    }

    @Override
    public int getS() {
        // Returns the rotation byte, like getType.
        return this.offsetX;
    }

    @Override
    public int getL() {
        // Returns the type byte, like getU and getOrientation.
        return this.offsetY;
    }

    @Override
    public boolean isG() {
        // Same value as isR, isH and isV.
        return this.hasEffect;
    }

    @Override
    Result getTileC(RenderContext renderContext, int guard) {
        try {
            // Same drawing path as getTileB and getObjectA, and returns null when no model was
            // resolved at construction.
            if (this.model == null) {
                return null;
            }

            ModelFrame transform = renderContext.getScratchTransform();
            transform.copyFrom(this.getTransform());
            transform.translate(this.minX, 0.0F, this.maxX);
            Result newResult = Config2.obtainPooled(this.animated, 1739484371);
            this.model.draw(transform, this.tiles[0], 0);
            return newResult;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "yr.bh(" + ')');
        }
    }

    @Override
    public int getMaxY() {
        // Same extent value as getMaxX.
        return null != this.model ? this.model.YA() : 0;
    }

    @Override
    boolean checkAt(RenderContext renderContext, int aTileX, int aTileZ) {
        // Same hit test as canPass and checkBounds, using flags 131072.
        ModelLoader model = this.getOrLoadModel(renderContext, 131072, -1394184487);

        if (model != null) {
            return model.hitTest(aTileX, aTileZ, this.getTransform(), false, 0);
        } else {
            return false;
        }
    }

    @Override
    public void drawE(RenderContext renderContext) {
        // Same node selection as drawO. When overlay was set by the constructor, the first add
        // uses that node and clears the field.
        NodeRef netSocket = null;

        if (this.overlay == null && this.hasEffect) {
            ObjectPair objectPair = this.loadModelPacket(renderContext, 262144, true, (byte) 1);

            Object pairSecond = null;

            if (null != objectPair) {
                pairSecond = objectPair.second;
            }

            netSocket = (NodeRef) pairSecond;
        } else {
            netSocket = this.overlay;
            this.overlay = null;
        }

        Position coord = this.getTransform().position;

        if (netSocket != null) {
            // Adds the node at this plane and the truncated x and z. A null node adds nothing.
            this.data.addShadow(netSocket, this.plane, (int) coord.x, (int) coord.z, null,
                    (short) -3262);
        }
    }

    ModelLoader getModelOrLoad(RenderContext renderContext, int aRenderFlags) {
        // Same as getOrLoadModel: it reuses the held model on a flags match and otherwise resolves
        // again without storing.
        if (this.model != null) {
            int i = renderContext.compareFlags(this.model.getFlags(), aRenderFlags);

            if (i == 0) {
                return this.model;
            }
        }

        ObjectPair objectPair = this.loadModelPacket(renderContext, aRenderFlags, false, (byte) 1);
        return null != objectPair ? (ModelLoader) objectPair.first : null;
    }

    @Override
    public void drawM(RenderContext renderContext) {
        // Removes the node selected the same way as in drawO.
        NodeRef netSocket = null;

        if (null == this.overlay && this.hasEffect) {
            ObjectPair objectPair = this.loadModelPacket(renderContext, 262144, true, (byte) 1);

            Object pairSecond = null;

            if (null != objectPair) {
                pairSecond = objectPair.second;
            }

            netSocket = (NodeRef) pairSecond;
        } else {
            netSocket = this.overlay;
            this.overlay = null;
        }

        Position coord = this.getTransform().position;

        if (netSocket != null) {
            this.data.removeShadow(netSocket, this.plane, (int) coord.x, (int) coord.z, null,
                    -846442623);
        }
    }

    @Override
    public void drawI(RenderContext renderContext) {
        // Removes the node selected the same way as in drawO.
        NodeRef netSocket = null;

        if (null == this.overlay && this.hasEffect) {
            ObjectPair objectPair = this.loadModelPacket(renderContext, 262144, true, (byte) 1);

            Object pairSecond = null;

            if (null != objectPair) {
                pairSecond = objectPair.second;
            }

            netSocket = (NodeRef) pairSecond;
        } else {
            netSocket = this.overlay;
            this.overlay = null;
        }

        Position coord = this.getTransform().position;

        if (netSocket != null) {
            this.data.removeShadow(netSocket, this.plane, (int) coord.x, (int) coord.z, null,
                    -883218565);
        }
    }

    @Override
    public void drawT(RenderContext renderContext) {
        // Removes the node selected the same way as in drawO.
        NodeRef netSocket = null;

        if (null == this.overlay && this.hasEffect) {
            ObjectPair objectPair = this.loadModelPacket(renderContext, 262144, true, (byte) 1);

            Object pairSecond = null;

            if (null != objectPair) {
                pairSecond = objectPair.second;
            }

            netSocket = (NodeRef) pairSecond;
        } else {
            netSocket = this.overlay;
            this.overlay = null;
        }

        Position coord = this.getTransform().position;

        if (netSocket != null) {
            this.data.removeShadow(netSocket, this.plane, (int) coord.x, (int) coord.z, null,
                    1090840905);
        }
    }

    @Override
    boolean hasFlagsD() {
        // Reports true without a model or when the model is not loaded yet, like hasFlagsC.
        if (null != this.model) {
            return !this.model.isLoaded();
        }

        return true;
    }

    ModelLoader getModelOrLoadAlt(RenderContext renderContext, int aRenderFlags) {
        // Same reuse-or-resolve logic as getOrLoadModel, and the result is not stored.
        if (this.model != null) {
            int i = renderContext.compareFlags(this.model.getFlags(), aRenderFlags);

            if (i == 0) {
                return this.model;
            }
        }

        ObjectPair objectPair = this.loadModelPacket(renderContext, aRenderFlags, false, (byte) 1);
        return null != objectPair ? (ModelLoader) objectPair.first : null;
    }

    @Override
    boolean hasFlagsE() {
        // Reports false without a model and otherwise the model's isReady. hasFlagsF, G and H
        // match it.
        if (null != this.model) {
            return this.model.isReady();
        }

        return false;
    }

    @Override
    boolean hasFlagsF() {
        if (null != this.model) {
            return this.model.isReady();
        }

        return false;
    }

    @Override
    boolean hasFlagsG() {
        if (null != this.model) {
            return this.model.isReady();
        }

        return false;
    }

    @Override
    boolean hasFlagsH() {
        if (null != this.model) {
            return this.model.isReady();
        }

        return false;
    }

    @Override
    public BoundingSphere getTileF(RenderContext renderContext) {
        // Shares cachedModel with the other getTile bounds getters.
        Position coord = this.getTransform().position;

        if (this.cachedModel == null) {
            this.cachedModel = MapLoader.newOverlayDef((int) coord.x,
                    (int) coord.y, (int) coord.z,
                    this.getOrLoadModel(renderContext, 0, -1266669472), (byte) 32);
        }

        return this.cachedModel;
    }

    @Override
    public int getNegatedValue(byte guard) {
        try {
            if (null != this.model) {
                if (guard <= 1) {
                    while (true) {
                    }
                }

                return this.model.YA();
            }

            return 0;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "yr.by(" + ')');
        }
    }

    @Override
    public BoundingSphere getTileE(RenderContext renderContext) {
        // Shares cachedModel with the other getTile bounds getters.
        Position coord = this.getTransform().position;

        if (this.cachedModel == null) {
            this.cachedModel = MapLoader.newOverlayDef((int) coord.x,
                    (int) coord.y, (int) coord.z,
                    this.getOrLoadModel(renderContext, 0, 380579031), (byte) -55);
        }

        return this.cachedModel;
    }

    @Override
    public BoundingSphere getTileG(RenderContext renderContext) {
        // Shares cachedModel with the other getTile bounds getters.
        Position coord = this.getTransform().position;

        if (this.cachedModel == null) {
            this.cachedModel = MapLoader.newOverlayDef((int) coord.x,
                    (int) coord.y, (int) coord.z,
                    this.getOrLoadModel(renderContext, 0, 944927335), (byte) 66);
        }

        return this.cachedModel;
    }

    public SceneLocation3(World actorConfig, RenderContext renderContext, DefinitionCache2 aLocLoader,
                          LocDefinition actorDefinition, int aTileX, int aTileZ, int aHeight, int aTileAnchorX,
                          int aTileAnchorZ, boolean aIsLowDetail, int aSubTileX, int aSubTileZ,
                          int aLocRotation, int aLocType) {
        // The superclass takes height and the two anchors before the tile and sub-tile
        // coordinates, which is not the order of this constructor's own parameters.
        super(actorConfig, aHeight, aTileAnchorX, aTileAnchorZ, aTileX, aTileZ, aSubTileX, aSubTileZ);

        try {
            this.locLoader = aLocLoader;
            this.locId = actorDefinition.id * -513128769;
            this.lowDetail = aIsLowDetail;
            this.offsetY = (byte) aLocType;
            this.offsetX = (byte) aLocRotation;
            // Low detail always clears animated, whatever the definition says.
            this.animated = (-1646175401 * actorDefinition.blocked != 0) && !aIsLowDetail;
            // The && chain short-circuits, so the equipment panel is read only when the first
            // three conditions hold.
            this.hasEffect = renderContext.isOverlayEnabled() && actorDefinition.castsShadow && (!this.lowDetail) &&
                    ClientRuntime.sessionManager.equipmentPanel.getValue((byte) 19) != 0;

            // Base flags are 2048, and a tinted definition adds 0x80000. For example, 2048 |
            // 0x80000 = 526336.
            int renderFlags = 2048;

            if (actorDefinition.tinted) {
                renderFlags |= 0x80000;
            }

            // hasEffect is passed as the interactive flag, the same value the draw* methods pass
            // as true when they resolve a node. A null pair leaves both model and overlay null.
            ObjectPair objectPair = this.loadModelPacket(renderContext, renderFlags, this.hasEffect, (byte) 1);

            if (objectPair != null) {
                this.model = (ModelLoader) objectPair.first;
                this.overlay = (NodeRef) objectPair.second;

                if (actorDefinition.tinted) {
                    // copy() is called with the same flags, and the object it returns replaces
                    // model before the tint values are applied to it.
                    this.model = this.model.copy((byte) 0, renderFlags, false);

                    if (actorDefinition.tinted) {
                        GameHelper scene = client.worldView.getTint(531695657);
                        // Applies the world view's four tint values, each read through its own
                        // scaling constant.
                        this.model.PA(-2018806405 * scene.baseWidth,
                                scene.baseHeight * 1369272629,
                                scene.baseDepth * -166162971,
                                scene.baseSpeed * -448355127);
                    }
                }
            }

            // Runs after the model is set up. The draw methods index tiles[0], so at least one
            // tile slot is needed.
            this.resetTiles(1, (byte) -117);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "yr.<init>(" + ')');
        }
    }

    @Override
    Result getObjectA(RenderContext renderContext) {
        // Same drawing path as getTileB.
        if (this.model == null) {
            return null;
        }

        ModelFrame transform = renderContext.getScratchTransform();
        transform.copyFrom(this.getTransform());
        transform.translate(this.minX, 0.0F, this.maxX);
        Result newResult = Config2.obtainPooled(this.animated, 1259409642);
        this.model.draw(transform, this.tiles[0], 0);
        return newResult;
    }

    @Override
    public void drawP(RenderContext renderContext, int guard) {
        try {
            NodeRef netSocket = null;

            // Same node selection as drawO, and the selected node is added rather than removed.
            if (this.overlay == null && this.hasEffect) {
                ObjectPair objectPair = this.loadModelPacket(renderContext, 262144, true, (byte) 1);

                Object pairSecond = null;

                if (null != objectPair) {
                    if (guard <= 1643756073) {
                        throw new IllegalStateException();
                    }

                    pairSecond = objectPair.second;
                }

                netSocket = (NodeRef) pairSecond;
            } else {
                netSocket = this.overlay;
                this.overlay = null;
            }

            Position coord = this.getTransform().position;

            if (netSocket != null) {
                if (guard <= 1643756073) {
                    while (true) {
                    }
                }

                this.data.addShadow(netSocket, this.plane, (int) coord.x, (int) coord.z, null,
                        (short) -8839);
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "yr.p(" + ')');
        }
    }

    @Override
    public int getA() {
        // Decoded id, the same value as getId and getX.
        return -306782391 * this.locId;
    }

    @Override
    boolean checkBounds(RenderContext renderContext, int aTileX, int aTileZ) {
        // Same hit test as canPass, using flags 131072.
        ModelLoader model = this.getOrLoadModel(renderContext, 131072, -625105307);

        if (model != null) {
            return model.hitTest(aTileX, aTileZ, this.getTransform(), false, 0);
        } else {
            return false;
        }
    }

    @Override
    public void reset() {
        // Same as release: the model is released and still referenced.
        if (null != this.model) {
            this.model.release();
        }
    }

    @Override
    public boolean isV() {
        // Same value as isR, isH and isG.
        return this.hasEffect;
    }

    @Override
    public int getMaxZ() {
        // Same extent value as getMaxX.
        return null != this.model ? this.model.YA() : 0;
    }

    @Override
    public int getSizeX() {
        // Same extent value as getMaxX.
        return null != this.model ? this.model.YA() : 0;
    }

    @Override
    boolean isBlocked(byte guard) {
        try {
            if (null != this.model) {
                if (guard == 1) {
                    throw new IllegalStateException();
                }

                boolean missing = false;

                if (!this.model.isLoaded()) {
                    if (guard != 1) {
                        missing = true;
                    } else {
                        throw new IllegalStateException();
                    }
                }

                return missing;
            } else {
                // Without a model the object counts as blocked, like hasFlagsC.
                return true;
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "yr.bc(" + ')');
        }
    }

    @Override
    public int getX() {
        // Decoded id, the same value as getId.
        return -306782391 * locId;
    }

    @Override
    public void drawZ(RenderContext renderContext) {
        // Same node selection as drawO, and the selected node is added.
        NodeRef netSocket = null;

        if (this.overlay == null && this.hasEffect) {
            ObjectPair objectPair = this.loadModelPacket(renderContext, 262144, true, (byte) 1);

            Object pairSecond = null;

            if (null != objectPair) {
                pairSecond = objectPair.second;
            }

            netSocket = (NodeRef) pairSecond;
        } else {
            netSocket = this.overlay;
            this.overlay = null;
        }

        Position coord = this.getTransform().position;

        if (netSocket != null) {
            this.data.addShadow(netSocket, this.plane, (int) coord.x, (int) coord.z, null,
                    (short) -12474);
        }
    }

    ModelLoader getModelOrLoadAlt2(RenderContext renderContext, int aRenderFlags) {
        // Same reuse-or-resolve logic as getOrLoadModel, and the result is not stored.
        if (this.model != null) {
            int i = renderContext.compareFlags(this.model.getFlags(), aRenderFlags);

            if (i == 0) {
                return this.model;
            }
        }

        ObjectPair objectPair = this.loadModelPacket(renderContext, aRenderFlags, false, (byte) 1);
        return null != objectPair ? (ModelLoader) objectPair.first : null;
    }

    ObjectPair loadModelVariant(RenderContext renderContext, int aRenderFlags, boolean aIsInteractiveElement) {
        // Same lookup and lighting-map choice as loadModelPacket, and only the trailing short
        // passed to resolveModel differs.
        LocDefinition actorDefinition = this.locLoader.getDefinitionChecked(this.locId * -306782391, -1937996700);
        Tilemap lightingCtxA;
        Tilemap lightingCtxB;

        if (this.lowDetail) {
            lightingCtxA = this.data.emptyMap[this.plane];
            lightingCtxB = this.data.heightMaps[0];
        } else {
            lightingCtxA = this.data.heightMaps[this.plane];

            // Plane 3 gets a null upper map, and plane must stay within both map arrays.
            if (this.plane < 3) {
                lightingCtxB = this.data.heightMaps[1 + this.plane];
            } else {
                lightingCtxB = null;
            }
        }

        Position coord = this.getTransform().position;

        ObjectPair objectPair = actorDefinition.resolveModel(renderContext, aRenderFlags, this.offsetX, this.offsetY,
                lightingCtxA, lightingCtxB, (int) coord.x, (int) coord.y, (int) coord.z, aIsInteractiveElement, null, (short) -24948);

        return objectPair;
    }

    ObjectPair loadModelVariantAlt(RenderContext renderContext, int aRenderFlags, boolean aIsInteractiveElement) {
        // Same as loadModelVariant, with a different trailing short.
        LocDefinition actorDefinition = this.locLoader.getDefinitionChecked(this.locId * -306782391, -674211666);
        Tilemap lightingCtxA;
        Tilemap lightingCtxB;

        if (this.lowDetail) {
            lightingCtxA = this.data.emptyMap[this.plane];
            lightingCtxB = this.data.heightMaps[0];
        } else {
            lightingCtxA = this.data.heightMaps[this.plane];

            if (this.plane < 3) {
                lightingCtxB = this.data.heightMaps[1 + this.plane];
            } else {
                lightingCtxB = null;
            }
        }

        Position coord = this.getTransform().position;

        ObjectPair objectPair = actorDefinition.resolveModel(renderContext, aRenderFlags, this.offsetX, this.offsetY,
                lightingCtxA, lightingCtxB, (int) coord.x, (int) coord.y, (int) coord.z, aIsInteractiveElement, null, (short) -9650);

        return objectPair;
    }

    ObjectPair loadModelVariantAlt2(RenderContext renderContext, int aRenderFlags, boolean aIsInteractiveElement) {
        // Same as loadModelVariant, with a different trailing short.
        LocDefinition actorDefinition = this.locLoader.getDefinitionChecked(this.locId * -306782391, -2035855074);
        Tilemap lightingCtxA;
        Tilemap lightingCtxB;

        if (this.lowDetail) {
            lightingCtxA = this.data.emptyMap[this.plane];
            lightingCtxB = this.data.heightMaps[0];
        } else {
            lightingCtxA = this.data.heightMaps[this.plane];

            if (this.plane < 3) {
                lightingCtxB = this.data.heightMaps[1 + this.plane];
            } else {
                lightingCtxB = null;
            }
        }

        Position coord = this.getTransform().position;

        ObjectPair objectPair = actorDefinition.resolveModel(renderContext, aRenderFlags, this.offsetX, this.offsetY,
                lightingCtxA, lightingCtxB, (int) coord.x, (int) coord.y, (int) coord.z, aIsInteractiveElement, null, (short) -14223);

        return objectPair;
    }

    /**
     * Script operation that reads two ints from the script stack and writes Span.sumByKey(first,
     * second) back.
     */
    static final void opPairFunc(ScriptState state, byte guard) {
        try {
            // The stack counter is stored scaled, and every index below goes through the factor
            // 1830323725.
            state.intStackSize -= 688681354;
            int first = state.intStack[state.intStackSize * 1830323725];
            int second = state.intStack[state.intStackSize * 1830323725 + 1];
            // Adjusts the counter a second time, then stores the result in the slot just below the
            // new position.
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = Span.sumByKey(first, second, false, -19040548);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "yr.tn(" + ')');
        }
    }

    /**
     * Width is capped by MapLoader.counter and height by DefinitionCache.maxSize before being
     * passed to the handler. Any Throwable from the handler is swallowed.
     */
    static void clampToViewport(byte guard) {
        try {
            // Width starts from the canvas width and height from PriorityEntryList.count, each
            // read through its scaling constant.
            int width = -357015995 * client.canvasWidth;
            int height = 1349020517 * PriorityEntryList.count;

            if (1690681501 * MapLoader.counter < width) {
                if (guard != 0) {
                    while (true) {
                    }
                }

                width = MapLoader.counter * 1690681501;
            }

            if (-1145312903 * DefinitionCache.maxSize < height) {
                if (guard != 0) {
                    while (true) {
                    }
                }

                height = -1145312903 * DefinitionCache.maxSize;
            }

            // Passes the clamped width, the clamped height, the window mode and the world panel
            // value, in that order.
            try {
                // guess: one of the page functions no other caller uses.
                RemoteCallId.ID_3.invokeWithArgs(new Object[] {
                        width,
                        height,
                        ChatSender.getWindowMode(-1936916614),
                        ClientRuntime.sessionManager.worldPanel.getValue(-1353764110)
                }, (byte) 30);
            } catch (Throwable ignored) {
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "yr.ey(" + ')');
        }
    }

    /**
     * Script operation that reads three ints and writes back value × multiplier / divisor.
     */
    static final void opMulDivLong(ScriptState state, byte guard) {
        try {
            state.intStackSize -= -1114461617;
            // The operands are widened to long, so the product of two ints cannot overflow before
            // dividing. For example, 100000 × 50000 = 5000000000, and dividing by 7 gives
            // 714285714.
            long value = state.intStack[state.intStackSize * 1830323725];
            long divisor = state.intStack[1 + state.intStackSize * 1830323725];
            long multiplier = state.intStack[2 + state.intStackSize * 1830323725];
            // Division truncates toward zero, and the cast keeps only the low 32 bits of the
            // quotient. A zero divisor throws ArithmeticException, which is wrapped like any other
            // runtime exception.
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = (int) (value * multiplier / divisor);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "yr.zh(" + ')');
        }
    }
}
