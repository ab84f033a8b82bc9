/*
 * Keeps the state of one placed scene object built from a LocDefinition: it picks and drives an
 * animation through a controller, builds or reuses a model at its tile, and registers that model's
 * shadow in the scene. setLocation chooses what the controller plays, syncMovement advances it
 * from the elapsed client cycles, and buildModel calls both before it builds or reuses the model.
 * They share cachedDefId, cachedFrame, needsRefresh, modelHandle and occlusion, so a change seen
 * in one path clears cached results used by another. The static methods at the end are script-op
 * handlers and an archive factory that share none of this instance state.
 */
package unnamed;

// Numeric fields are kept multiplied by fixed constants and decoded on every read.
public class ActorState {
    /**
     * When true, buildModel does not restart the animation after the resolved definition changes.
     * The constructor sets it when it gets an id other than -1, and the forcing methods set it
     * before they play a given id. syncMovement clears it once the controller reports it is done.
     */
    boolean forceUpdate;
    byte plane;
    /**
     * Four flags created lazily when an animated model adds its shadow, and passed to both
     * addShadow and removeShadow. The static-model path keeps it null and passes null instead.
     */
    boolean[] occlusion;
    Effect tileRegion;
    /**
     * Set to true after buildModel adds a shadow and to false after it removes one. While it is
     * true, buildModel turns its animate flag off, so the remove and add pair is skipped until
     * something clears it.
     */
    boolean needsRefresh;
    byte levelIndex;
    int offsetY;
    boolean useAltSlot;
    int shapeType;
    PathFinder movementController;
    int lastUpdateTick;
    /**
     * Encoded definition id. Every lookup in worldMap decodes it first, and the constructor fills
     * it from the definition it is given.
     */
    int locationHash;
    /**
     * Encoded extent of the model built last, or 0 when the last build produced nothing. The
     * negated-stamp getters read it through cacheStampChecked.
     */
    int cacheStamp;
    Renderable listener;
    boolean supported;
    NodeRef modelHandle;
    /**
     * Last static model returned by resolveModel. It is reused only while its flags cover the
     * request and the definition id is unchanged. Playing an animation, setting a sync packet and
     * changing the definition all drop it.
     */
    ModelLoader cachedFrame;
    DefinitionCache2 worldMap;
    /**
     * Encoded id of the definition the last build, or skipped build, was made for. Comparing it
     * with the current definition's id is how a morph to another variant is detected.
     */
    int cachedDefId;
    TimeData syncPacket;

    int getCacheStamp() {
        // Decodes cacheStamp. It returns 0 before any model is built and after a build that
        // produced nothing.
        return -332320225 * cacheStamp;
    }

    /**
     * Follows the same steps as setLocation but has no guard argument. skipIfBusy plays the role
     * of setLocation's force flag.
     */
    void resolveAndApply(boolean skipIfBusy, int id, int mode) {
        int targetId = id;
        boolean reverse = false;
        if (targetId == -1) {
            // An id of -1 means the animation comes from the object's own definition rather than
            // from the caller.
            LocDefinition def = worldMap.getDefinitionChecked(locationHash * 1510205517, -835360282);
            LocDefinition base = def;
            // A definition with morph ids is swapped for the variant chosen from the lookup source
            // that varSourceMode selects. A null variant ends the call without touching the
            // controller.
            if (def.morphIds != null)
                def = def.resolveVariant(0 == client.varSourceMode * 1530968027 ? SceneLoader.lookupSource : VarContext.active, -713363535);
            if (null == def)
                return;
            // Clearing base when no variant was chosen means the fallback branch below only runs
            // when the variant differs from the base definition.
            if (base == def)
                base = null;
            // When the variant has an animation it wins. Otherwise the base definition's animation
            // is tried.
            if (def.hasAnimation((byte) 6)) {
                // When the controller is already running a sequence that belongs to this
                // definition, the call returns so that sequence keeps going rather than
                // restarting.
                if (skipIfBusy && movementController.isActive(515055721)) {
                    if (def.hasAnimationId(movementController.getSequenceIdAt(-1086139039), 1238367559))
                        return;
                }
                // randomStart is passed on only when the definition id differs from the cached
                // one, so a replay for the same definition always starts with reverse false.
                if (1547066403 * cachedDefId != def.id * -105345673)
                    reverse = def.randomStart;
                targetId = def.pickAnimation(1261396211);
                if (def.usesDefaultMode(1116499734))
                    mode = 0;
                else
                    mode = 1;
            } else if (null != base && base.hasAnimation((byte) 6)) {
                // Same busy check as above, made against the base definition's animation ids.
                if (skipIfBusy && movementController.isActive(1767467802)) {
                    if (base.hasAnimationId(movementController.getSequenceIdAt(-1609298876), 1238367559))
                        return;
                }
                // This compares the variant's id, not the base's id, with the cached id, while
                // randomStart is taken from the base.
                if (cachedDefId * 1547066403 != def.id * -105345673)
                    reverse = base.randomStart;
                targetId = base.pickAnimation(1261396211);
                if (base.usesDefaultMode(731355898))
                    mode = 0;
                else
                    mode = 1;
            }
        }
        // When no animation was found, -1 is played with the flag false. The cached state is left
        // as it is.
        if (targetId == -1)
            movementController.playWithFlag(-1, false, -2026821810);
        else {
            // Starting a new sequence stamps the current cycle as the last update and drops
            // needsRefresh and the cached static frame, so the next build makes an animated model.
            movementController.play(targetId, 0, mode, reverse, 1427567190);
            lastUpdateTick = 556224977 * client.cycle;
            this.needsRefresh = false;
            cachedFrame = null;
        }
    }

    /**
     * Dropping cachedFrame forces the next static build to call resolveModel again with the new
     * packet.
     */
    void setSyncPacket(TimeData packet) {
        this.syncPacket = packet;
        cachedFrame = null;
    }

    /**
     * forceUpdate is set before the id is played, so a later definition change in buildModel does
     * not replace this animation. The extra argument is ignored.
     */
    public void forceLoad(int id, int extra) {
        try {
            forceUpdate = true;
            setLocation(false, id, 1, -485504698);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception,
                    ("ch.n(" + ')'));
        }
    }

    /**
     * Decodes cacheStamp. The salt argument is ignored.
     */
    int cacheStampChecked(byte salt) {
        try {
            return -332320225 * cacheStamp;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception,
                    ("ch.k(" + ')'));
        }
    }

    /**
     * Returns the decoded stamp negated. For example, a stored extent of 40 gives -40, and an
     * empty stamp gives 0.
     */
    int getNegatedStampD(int unused) {
        try {
            return -cacheStampChecked((byte) 119);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception,
                    ("ch.b(" + ')'));
        }
    }

    // A mark equal to -911700452 makes this call stop early, stall or fail.
    void syncMovement(Effect tile, int mark) {
        try {
            // Only an active controller is advanced. An inactive one gets setLocation(-1) on every
            // call, which re-resolves the definition's animation.
            if (movementController.isActive(1377040749)) {
                if (mark == -911700452)
                    return;
                // The step is the decoded current cycle minus the decoded last update tick. For
                // example, cycle 105 with last tick 100 advances by 5.
                if (movementController.advance(-865391965 * client.cycle - 226590259 * lastUpdateTick, -1639384847)) {
                    if (mark == -911700452) {
                        while (true) {
                        }
                    }
                    // An equipmentPanel value of 2 clears needsRefresh after each advance, so
                    // buildModel may move the shadow again on its next call.
                    if (ClientRuntime.sessionManager.equipmentPanel.getValue((byte) 27) == 2)
                        needsRefresh = false;
                    // When the sequence finishes, the frame is reset and forceUpdate is cleared.
                    // setLocation(-1) then picks the definition's own animation again.
                    if (movementController.isDone((byte) 69)) {
                        if (mark == -911700452)
                            throw new IllegalStateException();
                        movementController.resetFrame(-1, (short) 16794);
                        forceUpdate = false;
                        setLocation(false, -1, 0, -485504698);
                    }
                }
            } else
                setLocation(false, -1, 0, -485504698);
            // Stamped after both branches so the next call measures only the cycles since this
            // one. The early return for the stop mark skips this.
            lastUpdateTick = client.cycle * 556224977;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception,
                    ("ch.s(" + ')'));
        }
    }

    /**
     * Does the same work as updateListenerA, but the guard value -1753323663 makes the call stop
     * early, stall or fail at many steps.
     */
    void applyModelUpdate(RenderContext renderer, ModelLoader model, ModelFrame transform, int modeA, int modeB, int modeC, int modeD, boolean animate, int guard) {
        try {
            ModelPart[] globals = model.getParts();
            Node[] registries = model.getNodes();
            skip: {
                // A live listener that has not been disposed is kept. No new listener is obtained
                // when there are no parts and no nodes.
                if (this.listener != null) {
                    if (!this.listener.disposed)
                        break skip;
                    if (guard == -1753323663)
                        throw new IllegalStateException();
                }
                if (null == globals) {
                    if (guard == -1753323663)
                        return;
                    if (registries == null)
                        break skip;
                    if (guard == -1753323663)
                        throw new IllegalStateException();
                }
                // The listener is obtained only when the definition, after any variant swap,
                // resolves to non-null.
                LocDefinition def = this.worldMap.getDefinitionChecked(1510205517 * this.locationHash, -1914014050);
                if (null != def.morphIds) {
                    if (guard == -1753323663)
                        return;
                    if (0 == 1530968027 * client.varSourceMode) {
                        if (guard == -1753323663)
                            throw new IllegalStateException();
                        def = def.resolveVariant(SceneLoader.lookupSource, -713363535);
                    } else
                        def = def.resolveVariant(VarContext.active, -713363535);
                }
                if (def != null) {
                    if (guard == -1753323663)
                        throw new IllegalStateException();
                    this.listener = Renderable.obtain(client.cycle * -865391965, true);
                }
            }
            if (null != this.listener) {
                if (guard == -1753323663) {
                    while (true) {
                    }
                }
                // The transform is applied to the model before the listener is updated, so the
                // listener sees the transformed parts.
                model.applyTransform(transform);
                // With animate set, the listener gets the renderer, the decoded cycle, the parts
                // and the nodes. Without it, only its timestamp moves to the current cycle.
                if (animate) {
                    if (guard == -1753323663)
                        return;
                    this.listener.update(renderer, client.cycle * -865391965, globals,
                            registries, false);
                } else
                    this.listener.setTimestamp(-865391965 * client.cycle);
                // The plane and the four mode values are passed on unchanged on every call that
                // has a listener.
                this.listener.setMode(this.plane, modeA, modeB, modeC, modeD);
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception,
                    ("ch.p(" + ')'));
        }
    }

    boolean isSupported(int unused) {
        try {
            return supported;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception,
                    ("ch.o(" + ')'));
        }
    }

    /**
     * 262144 is 0x40000, the same flag that buildModel adds for animated builds. force and animate
     * are both true, and guard 102 is not the failing value 12.
     */
    void refreshFrame(RenderContext renderer, int flags) {
        try {
            buildModel(renderer, 262144, true, true, (byte) 102);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception,
                    ("ch.a(" + ')'));
        }
    }

    int readCacheStamp() {
        return -332320225 * cacheStamp;
    }

    int peekCacheStamp() {
        return -332320225 * cacheStamp;
    }

    // Any guard other than -485504698 makes this call stop early, stall or fail.
    void setLocation(boolean force, int id, int mode, int guard) {
        try {
            // The steps match resolveAndApply. Here force decides whether a running sequence of
            // the same definition is kept, and the guard value -485504698 is the one every caller
            // in this class passes.
            int targetId = id;
            boolean reverse = false;
            if (targetId == -1) {
                if (guard != -485504698) {
                    while (true) {
                    }
                }
                LocDefinition def = worldMap.getDefinitionChecked(locationHash * 1510205517, -1875369727);
                // base keeps the undecorated definition so its animation can be used when the
                // chosen variant has none.
                LocDefinition base = def;
                if (def.morphIds != null) {
                    if (guard != -485504698) {
                        while (true) {
                        }
                    }
                    if (0 == 1530968027 * client.varSourceMode) {
                        if (guard != -485504698)
                            throw new IllegalStateException();
                        def = def.resolveVariant(SceneLoader.lookupSource, -713363535);
                    } else
                        def = def.resolveVariant(VarContext.active, -713363535);
                }
                if (null == def) {
                    if (guard != -485504698) throw new IllegalStateException();
                    return;
                }
                // When no variant was chosen, base is cleared so the fallback branch is skipped.
                if (base == def) {
                    if (guard != -485504698) throw new IllegalStateException();
                    base = null;
                }
                if (def.hasAnimation((byte) 6)) {
                    if (guard != -485504698) {
                        while (true) {
                        }
                    }
                    // With force set, a controller already playing one of this definition's
                    // sequences is left running and the method returns.
                    if (force) {
                        if (guard != -485504698) return;
                        if (movementController.isActive(468729116)
                                && def.hasAnimationId(movementController.getSequenceIdAt(1715239620), 1238367559))
                            return;
                    }
                    // randomStart applies only when the definition id differs from the cached id.
                    if (1547066403 * cachedDefId != def.id * -105345673)
                        reverse = def.randomStart;
                    targetId = def.pickAnimation(1261396211);
                    if (def.usesDefaultMode(371431949))
                        mode = 0;
                    else
                        mode = 1;
                } else if (null != base) {
                    // Reached only when the variant has no animation and differs from the base, so
                    // the base definition's animation is used instead.
                    if (guard != -485504698) return;
                    if (base.hasAnimation((byte) 6)) {
                        if (guard != -485504698) {
                            while (true) {
                            }
                        }
                        if (force) {
                            if (guard != -485504698) {
                                while (true) {
                                }
                            }
                            if (movementController
                                    .isActive(1180754092)) {
                                if (guard != -485504698) {
                                    while (true) {
                                    }
                                }
                                if (base.hasAnimationId(
                                        movementController.getSequenceIdAt(2044334123),
                                        1238367559))
                                    return;
                            }
                        }
                        // The cached id is compared with the variant's id even though the base
                        // supplies the animation.
                        if (cachedDefId * 1547066403 != def.id * -105345673) {
                            if (guard != -485504698) throw new IllegalStateException();
                            reverse = base.randomStart;
                        }
                        targetId = base.pickAnimation(1261396211);
                        if (base.usesDefaultMode(10875488)) {
                            if (guard != -485504698) {
                                while (true) {
                                }
                            }
                            mode = 0;
                        } else
                            mode = 1;
                    }
                }
            }
            // With no animation chosen, -1 is played with the flag false only under the expected
            // guard. Otherwise the call returns.
            if (targetId == -1) {
                if (guard == -485504698)
                    movementController.playWithFlag(-1, false, -1806040758);
                else return;
            } else {
                // Starting a sequence stamps lastUpdateTick with the current cycle and drops
                // needsRefresh and cachedFrame, so the next build restarts from the new animation.
                movementController.play(targetId, 0, mode, reverse, 1427567190);
                lastUpdateTick = 556224977 * client.cycle;
                this.needsRefresh = false;
                cachedFrame = null;
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception,
                    ("ch.l(" + ')'));
        }
    }

    public void forceLocation(int id) {
        forceUpdate = true;
        setLocation(false, id, 1, -485504698);
    }

    /**
     * Identical in steps and results to resolveAndApply.
     */
    void resolveAndApplyAlt(boolean skipIfBusy, int id, int mode) {
        int targetId = id;
        boolean reverse = false;
        if (targetId == -1) {
            LocDefinition def = worldMap.getDefinitionChecked(locationHash * 1510205517, -1160135220);
            LocDefinition base = def;
            if (def.morphIds != null)
                def = def.resolveVariant(0 == client.varSourceMode * 1530968027 ? SceneLoader.lookupSource : VarContext.active, -713363535);
            if (null == def)
                return;
            if (base == def)
                base = null;
            if (def.hasAnimation((byte) 6)) {
                if (skipIfBusy && movementController.isActive(1473417925)) {
                    if (def.hasAnimationId(movementController.getSequenceIdAt(-1683389945), 1238367559))
                        return;
                }
                if (1547066403 * cachedDefId != def.id * -105345673)
                    reverse = def.randomStart;
                targetId = def.pickAnimation(1261396211);
                if (def.usesDefaultMode(-1565931943))
                    mode = 0;
                else
                    mode = 1;
            } else if (null != base && base.hasAnimation((byte) 6)) {
                if (skipIfBusy && movementController.isActive(57406905)) {
                    if (base.hasAnimationId(movementController.getSequenceIdAt(1568069373), 1238367559))
                        return;
                }
                if (cachedDefId * 1547066403 != def.id * -105345673)
                    reverse = base.randomStart;
                targetId = base.pickAnimation(1261396211);
                if (base.usesDefaultMode(-624870078))
                    mode = 0;
                else
                    mode = 1;
            }
        }
        if (targetId == -1) {
            movementController.playWithFlag(-1, false, -1663050346);
        } else {
            movementController.play(targetId, 0, mode, reverse, 1427567190);
            lastUpdateTick = 556224977 * client.cycle;
            this.needsRefresh = false;
            cachedFrame = null;
        }
    }

    /**
     * Like forceLocation, it marks the object as forced and plays the given id with mode 1 and
     * reverse false.
     */
    public void requestLocation(int id) {
        forceUpdate = true;
        setLocation(false, id, 1, -485504698);
    }

    /**
     * Same as requestLocation.
     */
    public void requestLocationAlt(int id) {
        forceUpdate = true;
        setLocation(false, id, 1, -485504698);
    }

    /**
     * Same as syncMovement without the mark argument. The tile argument is ignored.
     */
    void syncIfMoved(Effect tile) {
        if (movementController.isActive(312796440)) {
            if (movementController.advance(-865391965 * client.cycle - 226590259 * lastUpdateTick, 1155071242)) {
                if (ClientRuntime.sessionManager.equipmentPanel.getValue((byte) -18) == 2)
                    needsRefresh = false;
                if (movementController.isDone((byte) -61)) {
                    movementController.resetFrame(-1, (short) 4720);
                    forceUpdate = false;
                    setLocation(false, -1, 0, -485504698);
                }
            }
        } else
            setLocation(false, -1, 0, -485504698);
        lastUpdateTick = client.cycle * 556224977;
    }

    int currentCacheStamp() {
        return -332320225 * cacheStamp;
    }

    /**
     * Obtains a listener when none is held or the held one is disposed, as long as the model has
     * parts or nodes and the definition still resolves. It then applies the transform and updates
     * or timestamps the listener.
     */
    void updateListenerA(RenderContext renderer, ModelLoader model, ModelFrame transform, int modeA, int modeB, int modeC, int modeD, boolean animate) {
        ModelPart[] globals = model.getParts();
        Node[] registries = model.getNodes();
        if ((this.listener == null || this.listener.disposed)
                && (null != globals || registries != null)) {
            LocDefinition def = worldMap.getDefinitionChecked(1510205517 * locationHash, -663686565);
            if (def.morphIds != null)
                def = def.resolveVariant(0 == client.varSourceMode * 1530968027 ? SceneLoader.lookupSource : VarContext.active, -713363535);
            if (def != null) {
                this.listener = Renderable.obtain(client.cycle * -865391965, true);
            }
        }
        if (null != this.listener) {
            model.applyTransform(transform);
            if (animate)
                this.listener.update(renderer, -865391965 * client.cycle, globals, registries, false);
            else
                this.listener.setTimestamp(-865391965 * client.cycle);
            this.listener.setMode(plane, modeA, modeB, modeC, modeD);
        }
    }

    // A guard of 12 makes this call stall or fail.
    final ModelLoader buildModel(RenderContext renderer, int flags, boolean force, boolean animate, byte guard) {
        try {
            // The definition is looked up again on every build, so a morph variant change shows up
            // here as a new definition id.
            LocDefinition def = this.worldMap.getDefinitionChecked(1510205517 * this.locationHash, -1514908182);
            if (null != def.morphIds) {
                if (guard == 12)
                    throw new IllegalStateException();
                def = def.resolveVariant(0 == 1530968027 * client.varSourceMode ? SceneLoader.lookupSource : VarContext.active, -713363535);
            }
            // When no variant resolves, the shadow is removed, the cached id is reset to the same
            // encoded value the constructor stores, and nothing is built.
            if (def == null) {
                if (guard == 12)
                    throw new IllegalStateException();
                releaseModel(renderer,  (short) -12765);
                this.cachedDefId = 1024773237;
                return null;
            }
            // A definition change without forceUpdate restarts the animation with force true and
            // drops the shadow flag and cached frame before building.
            if (!this.forceUpdate && -105345673 * def.id != 1547066403 * this.cachedDefId) {
                if (guard == 12)
                    throw new IllegalStateException();
                setLocation(true, -1, 0, -485504698);
                this.needsRefresh = false;
                this.cachedFrame = null;
            }
            // This mark is not the stop value, so movement is advanced before the model is built.
            syncMovement(this.tileRegion, -1580937236);
            if (animate) {
                if (guard == 12) {
                    while (true) {
                    }
                }
                // animate survives only when shadows are supported, no shadow is pending, and the
                // equipmentPanel value is non-zero. Any one of these failing turns it off for the
                // rest of the build.
                animate &= this.supported & (!this.needsRefresh & ClientRuntime.sessionManager.equipmentPanel.getValue((byte) -7) != 0);
            }
            if (force) {
                if (guard == 12) {
                    while (true) {
                    }
                }
                // A forced call that ends up without animate records the definition id and returns
                // null without building.
                if (!animate) {
                    this.cachedDefId = def.id * 1705018525;
                    return null;
                }
            }
            // The tile position is truncated to ints for the shadow calls and the height lookups.
            Position vec = this.tileRegion.getTransform().position;
            World scene = client.worldView.getScene((byte) -3);
            if (animate) {
                if (guard == 12)
                    throw new IllegalStateException();
                // The old shadow is removed before the model is rebuilt, and a new one is added
                // below once the build succeeds.
                scene.removeShadow(this.modelHandle, this.levelIndex, (int) vec.x, (int) vec.z, this.occlusion, 236773029);
                this.needsRefresh = false;
            }
            // tileA is this level's height map. tileB is the empty map for alt-slot objects, the
            // level above when levelIndex is below 3, and null otherwise. For example, level 2
            // uses heightMaps[3], and level 3 gets null.
            Tilemap tileA = scene.heightMaps[this.levelIndex];
            Tilemap tileB;
            if (this.useAltSlot) {
                if (guard == 12)
                    throw new IllegalStateException();
                tileB = scene.emptyMap[0];
            } else if (this.levelIndex < 3) {
                if (guard == 12) {
                    while (true) {
                    }
                }
                tileB = scene.heightMaps[this.levelIndex + 1];
            } else
                tileB = null;
            ModelLoader built = null;
            // An active controller gets a freshly built model on every call. Otherwise a cached
            // static model may be reused.
            if (this.movementController.isActive(1251610192)) {
                if (animate) {
                    if (guard == 12)
                        throw new IllegalStateException();
                    // 0x40000 is added only for animated builds.
                    flags |= 0x40000;
                }
                int shape;
                // A decoded shapeType of 11 is built as shape 10 with the offset raised by 4. For
                // example, type 11 with offset 2 becomes shape 10 with offset 6, while type 5 with
                // offset 2 stays shape 5 with offset 2.
                if (11 != 1597281685 * this.shapeType) {
                    if (guard == 12)
                        throw new IllegalStateException();
                    shape = 1597281685 * this.shapeType;
                } else
                    shape = 10;
                int offset;
                if (11 == 1597281685 * this.shapeType) {
                    if (guard == 12) {
                        while (true) {
                        }
                    }
                    offset = 4 + 1040888257 * this.offsetY;
                } else
                    offset = 1040888257 * this.offsetY;
                // The ground height at the tile comes from tileA. The controller and the sync
                // packet are passed so the definition can pose the model.
                built = def.buildModel(renderer, flags, shape, offset, tileA, tileB, (int) vec.x, tileA.getHeight((int) vec.x, (int) vec.z, -18806383), (int) vec.z, this.movementController, this.syncPacket, -1551065960);
                if (null != built) {
                    if (guard == 12)
                        throw new IllegalStateException();
                    if (animate) {
                        if (guard == 12)
                            throw new IllegalStateException();
                        // The occlusion flags are created once and reused. The handle is refreshed
                        // from the built model before the shadow is added.
                        if (null == this.occlusion)
                            this.occlusion = new boolean[4];
                        this.modelHandle = built.updateHandle(this.modelHandle);
                        scene.addShadow(this.modelHandle, this.levelIndex, (int) vec.x, (int) vec.z, this.occlusion, (short) -10793);
                        this.needsRefresh = true;
                    }
                    // The stamp records the built model's extent, and commit runs only after that
                    // is read.
                    cacheStamp = built.getExtent() * 1943390687;
                    built.commit();
                } else {
                    // A null build drops the shadow data and zeroes the stamp, so the stamp
                    // getters return 0.
                    this.occlusion = null;
                    this.modelHandle = null;
                    cacheStamp = 0;
                }
                // Animated frames are never cached, so a later static build must resolve again.
                cachedFrame = null;
            } else {
                // Reuse the cached frame when it already has the requested flags for the same definition.
                if (null != this.cachedFrame && (this.cachedFrame.getFlags() & flags) == flags) {
                    if (def.id * -105345673 == 1547066403 * this.cachedDefId) {
                        built = this.cachedFrame;
                        this.cachedDefId = def.id * 1705018525;
                        return built;
                    }
                    if (guard == 12)
                        throw new IllegalStateException();
                }
                // On a cache miss, the cached frame's flags are merged into the request. For
                // example, cached 0x1 with a request of 0x40000 asks for 0x40001.
                if (null != this.cachedFrame) {
                    if (guard == 12)
                        throw new IllegalStateException();
                    flags |= this.cachedFrame.getFlags();
                }
                int shape;
                if (1597281685 * this.shapeType != 11) {
                    if (guard == 12) {
                        while (true) {
                        }
                    }
                    shape = 1597281685 * this.shapeType;
                } else
                    shape = 10;
                int offset;
                if (1597281685 * this.shapeType == 11) {
                    if (guard == 12) {
                        while (true) {
                        }
                    }
                    offset = 4 + 1040888257 * this.offsetY;
                } else
                    offset = 1040888257 * this.offsetY;
                // resolveModel returns a pair whose first item is the model and whose second item
                // is the shadow handle used for animated builds.
                ObjectPair result = def.resolveModel(renderer, flags, shape, offset, tileA, tileB, (int) vec.x, tileA.getHeight((int) vec.x, (int) vec.z, -806164087), (int) vec.z, animate, this.syncPacket, (short) -22147);
                if (null != result) {
                    if (guard == 12)
                        throw new IllegalStateException();
                    // The new static model becomes the cached frame for the next call.
                    built = (ModelLoader) result.first;
                    this.cachedFrame = built;
                    if (animate) {
                        if (guard == 12) {
                            while (true) {
                            }
                        }
                        // The handle comes from the pair, and the occlusion is cleared, so
                        // addShadow gets null flags here.
                        this.modelHandle = (NodeRef) result.second;
                        this.occlusion = null;
                        scene.addShadow(this.modelHandle, this.levelIndex, (int) vec.x, (int) vec.z, null, (short) -1388);
                        this.needsRefresh = true;
                    }
                    this.cacheStamp = built.getExtent() * 1943390687;
                    built.commit();
                } else {
                    this.occlusion = null;
                    this.modelHandle = null;
                    this.cachedFrame = null;
                    this.cacheStamp = 0;
                }
            }
            // The cached id is recorded on every path that reaches the end, whether or not a model
            // was built.
            this.cachedDefId = def.id * 1705018525;
            return built;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception,
                    ("ch.r(" + ')'));
        }
    }

    int getCacheStampValue() {
        return -332320225 * cacheStamp;
    }

    int getCacheStampCopy() {
        return -332320225 * cacheStamp;
    }

    /**
     * Same as setSyncPacket. The guard argument is ignored.
     */
    void setSyncPacketChecked(TimeData packet, int guard) {
        try {
            this.syncPacket = packet;
            this.cachedFrame = null;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception,
                    ("ch.d(" + ')'));
        }
    }

    /**
     * Same as setSyncPacket.
     */
    void setSyncPacketAlt(TimeData packet) {
        this.syncPacket = packet;
        this.cachedFrame = null;
    }

    /**
     * Does nothing when no handle is held. Otherwise it removes the shadow at the tile and drops
     * the handle and its occlusion flags.
     */
    void releaseModel(RenderContext renderer, short guard) {
        try {
            if (this.modelHandle != null) {
                if (guard == 8192) {
                    while (true) {
                    }
                }
                // The shadow is removed at the current tile position and level, so it must run
                // before the tile or level changes.
                Position vec = this.tileRegion.getTransform().position;
                client.worldView.getScene((byte) 64).removeShadow(this.modelHandle, this.levelIndex, (int) vec.x, (int) vec.z, this.occlusion, -1593260118);
                this.occlusion = null;
                this.modelHandle = null;
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception,
                    ("ch.x(" + ')'));
        }
    }

    /**
     * The inputs are stored in encoded form. The controller is created for the tile before
     * setLocation runs, because setLocation plays on that controller.
     */
    ActorState(RenderContext renderer, DefinitionCache2 worldMap, LocDefinition def, int shape, int offsetIn, int planeIn, int levelIn, Effect tile, boolean useAlt, int initLocation) {
        try {
            this.useAltSlot = false;
            cachedDefId = 1024773237;
            cacheStamp = 0;
            forceUpdate = false;
            needsRefresh = false;
            this.worldMap = worldMap;
            // locationHash, shapeType and offsetY are stored encoded and decoded on every read, as
            // the class comment says.
            this.locationHash = 1290497747 * def.id;
            this.shapeType = shape * 1627459005;
            this.offsetY = 1258577473 * offsetIn;
            this.tileRegion = tile;
            // Any initial id other than -1 marks the object as forced, so buildModel keeps that
            // animation when the definition changes.
            forceUpdate = -1 != initLocation;
            this.plane = (byte) planeIn;
            this.levelIndex = (byte) levelIn;
            this.useAltSlot = useAlt;
            // Shadows are supported only when the renderer supports them, the definition casts
            // them, and the object is not in the alt slot. useAltSlot is set just above, so this
            // reads the caller's value.
            this.supported = renderer.supportsShadows() && def.castsShadow && !this.useAltSlot;
            this.movementController = new Pather(tile, false);
            // Plays the initial id, or with -1 resolves the definition's own animation, using mode
            // 1.
            setLocation(false, initLocation, 1, -485504698);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception,
                    ("ch.<init>(" + ')'));
        }
    }

    /**
     * Returns the decoded stamp negated, as getNegatedStampD does.
     */
    int getNegatedStampA() {
        return -cacheStampChecked((byte) 77);
    }

    int getNegatedStampB() {
        return -cacheStampChecked((byte) 68);
    }

    /**
     * Follows the same steps as buildModel without the guard argument, using a single combined
     * test for reuse of the cached frame.
     */
    final ModelLoader buildModelAlt(RenderContext renderer, int flags, boolean force, boolean animate) {
        LocDefinition def = this.worldMap.getDefinitionChecked(1510205517 * this.locationHash, -1183829250);
        if (null != def.morphIds)
            def = def.resolveVariant(0 == 1530968027 * client.varSourceMode ? SceneLoader.lookupSource : VarContext.active, -713363535);
        if (def == null) {
            releaseModel(renderer, (short) 3992);
            this.cachedDefId = 1024773237;
            return null;
        }
        if (!this.forceUpdate && -105345673 * def.id != 1547066403 * this.cachedDefId) {
            setLocation(true, -1, 0, -485504698);
            this.needsRefresh = false;
            this.cachedFrame = null;
        }
        syncMovement(this.tileRegion, 488138847);
        if (animate) {
            // Uses the same rule as buildModel: animate stays true only with shadow support, no
            // pending shadow, and a non-zero panel value.
            animate &= this.supported & (!this.needsRefresh & ClientRuntime.sessionManager.equipmentPanel.getValue((byte) 82) != 0);
        }
        if (force && !animate) {
            this.cachedDefId = def.id * 1705018525;
            return null;
        }
        Position vec = this.tileRegion.getTransform().position;
        World scene = client.worldView.getScene((byte) -16);
        if (animate) {
            scene.removeShadow(this.modelHandle, this.levelIndex, (int) vec.x, (int) vec.z, this.occlusion, -934789962);
            this.needsRefresh = false;
        }
        Tilemap tileA = scene.heightMaps[this.levelIndex];
        // Uses the same tileB choice as buildModel: the empty map for the alt slot, the next level
        // up below level 3, and null otherwise.
        Tilemap tileB =
                this.useAltSlot ? scene.emptyMap[0] : this.levelIndex < 3 ? scene.heightMaps[this.levelIndex + 1] : null;
        ModelLoader built = null;
        if (this.movementController.isActive(2072310017)) {
            if (animate)
                flags |= 0x40000;
            built = def.buildModel(renderer, flags, 11 != 1597281685 * this.shapeType ? 1597281685 * this.shapeType : 10, 11 == 1597281685 * this.shapeType ? 4 + 1040888257 * this.offsetY : 1040888257 * this.offsetY, tileA, tileB, (int) vec.x, tileA.getHeight((int) vec.x, (int) vec.z, -1923325849), (int) vec.z, this.movementController, this.syncPacket, -1551065960);
            if (null != built) {
                if (animate) {
                    if (null == this.occlusion)
                        this.occlusion = new boolean[4];
                    this.modelHandle = built.updateHandle(this.modelHandle);
                    scene.addShadow(this.modelHandle, this.levelIndex, (int) vec.x, (int) vec.z, this.occlusion, (short) -15637);
                    this.needsRefresh = true;
                }
                cacheStamp = built.getExtent() * 1943390687;
                built.commit();
            } else {
                this.occlusion = null;
                this.modelHandle = null;
                cacheStamp = 0;
            }
            cachedFrame = null;
        } else {
            // A rebuild happens when there is no cached frame, its flags do not cover the request,
            // or the definition id changed. Otherwise the cached frame is returned.
            if (null == this.cachedFrame || (this.cachedFrame.getFlags() & flags) != flags || def.id * -105345673 != 1547066403 * this.cachedDefId) {
                if (null != this.cachedFrame)
                    flags |= this.cachedFrame.getFlags();
                ObjectPair result = def.resolveModel(renderer, flags, 1597281685 * this.shapeType != 11 ? 1597281685 * this.shapeType : 10, 1597281685 * this.shapeType != 11 ? 1040888257 * this.offsetY : 4 + 1040888257 * this.offsetY, tileA, tileB, (int) vec.x, tileA.getHeight((int) vec.x, (int) vec.z, -932354033), (int) vec.z, animate, this.syncPacket, (short) -11330);
                if (null != result) {
                    built = (ModelLoader) result.first;
                    this.cachedFrame = built;
                    if (animate) {
                        this.modelHandle = (NodeRef) result.second;
                        this.occlusion = null;
                        scene.addShadow(this.modelHandle, this.levelIndex, (int) vec.x, (int) vec.z, null, (short) -23799);
                        this.needsRefresh = true;
                    }
                    this.cacheStamp = built.getExtent() * 1943390687;
                    built.commit();
                } else {
                    this.occlusion = null;
                    this.modelHandle = null;
                    this.cachedFrame = null;
                    this.cacheStamp = 0;
                }
            } else
                built = this.cachedFrame;
        }
        this.cachedDefId = def.id * 1705018525;
        return built;
    }

    /**
     * Same steps as updateListenerA.
     */
    void updateListenerB(RenderContext renderer, ModelLoader model, ModelFrame transform, int modeA, int modeB, int modeC, int modeD, boolean animate) {
        ModelPart[] globals = model.getParts();
        Node[] registries = model.getNodes();
        if ((this.listener == null || this.listener.disposed)
                && (null != globals || registries != null)) {
            LocDefinition def = worldMap.getDefinitionChecked(1510205517 * locationHash, -865358157);
            if (def.morphIds != null)
                def = def.resolveVariant(0 == client.varSourceMode * 1530968027 ? SceneLoader.lookupSource : VarContext.active, -713363535);
            if (def != null) {
                this.listener = Renderable.obtain(client.cycle * -865391965, true);
            }
        }
        if (null != this.listener) {
            model.applyTransform(transform);
            if (animate)
                this.listener.update(renderer, -865391965 * client.cycle, globals, registries, false);
            else
                this.listener.setTimestamp(-865391965 * client.cycle);
            this.listener.setMode(plane, modeA, modeB, modeC, modeD);
        }
    }

    int getNegatedStampC() {
        return -cacheStampChecked((byte) 76);
    }

    /**
     * Same steps as updateListenerA.
     */
    void updateListenerC(RenderContext renderer, ModelLoader model, ModelFrame transform, int modeA, int modeB, int modeC, int modeD, boolean animate) {
        ModelPart[] globals = model.getParts();
        Node[] registries = model.getNodes();
        if ((this.listener == null || this.listener.disposed)
                && (null != globals || registries != null)) {
            LocDefinition def = worldMap.getDefinitionChecked(1510205517 * locationHash, -907245115);
            if (def.morphIds != null)
                def = def.resolveVariant(0 == client.varSourceMode * 1530968027 ? SceneLoader.lookupSource : VarContext.active, -713363535);
            if (def != null) {
                this.listener = Renderable.obtain(client.cycle * -865391965, true);
            }
        }
        if (null != this.listener) {
            model.applyTransform(transform);
            if (animate)
                this.listener.update(renderer, -865391965 * client.cycle, globals, registries, false);
            else
                this.listener.setTimestamp(-865391965 * client.cycle);
            this.listener.setMode(plane, modeA, modeB, modeC, modeD);
        }
    }

    /**
     * Same steps as updateListenerA.
     */
    void updateListenerD(RenderContext renderer, ModelLoader model, ModelFrame transform, int modeA, int modeB, int modeC, int modeD, boolean animate) {
        ModelPart[] globals = model.getParts();
        Node[] registries = model.getNodes();
        if ((this.listener == null || this.listener.disposed)
                && (null != globals || registries != null)) {
            LocDefinition def = worldMap.getDefinitionChecked(1510205517 * locationHash, -1252506990);
            if (def.morphIds != null)
                def = def.resolveVariant(0 == client.varSourceMode * 1530968027 ? SceneLoader.lookupSource : VarContext.active, -713363535);
            if (def != null) {
                this.listener = Renderable.obtain(client.cycle * -865391965, true);
            }
        }
        if (null != this.listener) {
            model.applyTransform(transform);
            if (animate)
                this.listener.update(renderer, -865391965 * client.cycle, globals, registries, false);
            else
                this.listener.setTimestamp(-865391965 * client.cycle);
            this.listener.setMode(plane, modeA, modeB, modeC, modeD);
        }
    }

    /**
     * Returns the shadow support computed in the constructor.
     */
    boolean hasFeature() {
        return supported;
    }

    boolean hasFeatureAlt() {
        return supported;
    }

    /**
     * Same as refreshFrame: an animated, forced build with flag 0x40000 and a guard that is not
     * 12.
     */
    void refreshFrameSimple(RenderContext renderer) {
        buildModel(renderer, 262144, true, true, (byte) 50);
    }

    /**
     * Same steps as syncIfMoved.
     */
    void syncIfMovedAlt(Effect tile) {
        if (movementController.isActive(654778784)) {
            if (movementController.advance(-865391965 * client.cycle - 226590259 * lastUpdateTick, 516568497)) {
                if (ClientRuntime.sessionManager.equipmentPanel.getValue((byte) 26) == 2)
                    needsRefresh = false;
                if (movementController.isDone((byte) -8)) {
                    movementController.resetFrame(-1, (short) 23660);
                    forceUpdate = false;
                    setLocation(false, -1, 0, -485504698);
                }
            }
        } else
            setLocation(false, -1, 0, -485504698);
        lastUpdateTick = client.cycle * 556224977;
    }

    /**
     * Same as requestLocation.
     */
    public void requestLocationB(int id) {
        forceUpdate = true;
        setLocation(false, id, 1, -485504698);
    }

    static final void executeInteract(ScriptState state, short guard) {
        try {
            // Moves the encoded int-stack size and reads the id at the new position.
            int id = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
            // The high 16 bits of the id pick the registry entry. For example, id 0x00030005 uses
            // cachedEntries[3].
            InteractHandler.of(OpcodeMapper.getCachedEntry(id, (short) -31944), ObjectRegistry.cachedEntries[id >> 16], state, 1886517111);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception,
                    ("ch.on(" + ')'));
        }
    }

    static final void pushMessageType(ScriptState state, int guard) {
        try {
            // Takes an id from the int stack and looks up its message.
            ScriptInfo message = TileUtil.getMessage(state.intStack[(state.intStackSize -= -1803142971) * 1830323725], 712567514);
            // -1 stays as the result when no message is found.
            int result = -1;
            if (null != message) {
                // Any guard other than -1432846214 returns before the result is pushed when a
                // message is found.
                if (guard != -1432846214) return;
                result = 1834216863 * message.type;
            }
            // The result is -1 when no message is in the popped slot. Otherwise it is the
            // message's type.
            state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = result;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception,
                    ("ch.ace(" + ')'));
        }
    }

    static final void runAnimationTrack(ScriptState state, byte guard) {
        try {
            // When the canvas is not of TYPE_TWO, the op fails with a RuntimeException that the
            // catch wraps, and a guard other than 1 stalls instead.
            if (TimeDevice.canvasWrapper.getKind((byte) -5) != LightingKey.TYPE_TWO) {
                if (guard != 1) {
                    while (true) {
                    }
                }
                // The plain exception carries no message; the wrapper adds the method tag.
                throw new RuntimeException();
            }
            ((AnimationTrack) TimeDevice.canvasWrapper.getSceneCamera(1916897373)).setKeyframes(Status.defaultStatus, -1, (short) -11993); // the null path, as the path follower's twin op (ParticleEmitter.sendAction) passes
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception,
                    ("ch.ahk(" + ')'));
        }
    }

    public static IndexedCache createArchive(ComponentType handler, boolean useCache, int sizeHint, boolean flagB, int minRevision) {
        try {
            // The slot array is created on the first call only, sized by ComponentType.maxId(),
            // and shared by all later calls.
            if (Cipher.spareSlots == null) {
                if (minRevision <= 1707581500) {
                    while (true) {
                    }
                }
                Cipher.spareSlots = new ArchiveLoader[ComponentType.maxId()];
            }
            Detector source = null;
            int id = handler.getIdFor(-742528273);
            // A disk-backed source is attached only when client.dataFile exists, using the shared
            // state for this id and the size argument 1500000.
            if (client.dataFile != null) {
                if (minRevision <= 1707581500) throw new IllegalStateException();
                source = new Detector(id, client.dataFile,
                        CollisionEntry.sharedStates[id],
                        1500000);
            }
            // Each call replaces the slot for this id with a newly acquired entry, even when one
            // is already there.
            Cipher.spareSlots[id] = BufferedPageStream.cacheEntries.acquireEntry(id, source, Mode.standard, (byte) -24);
            Cipher.spareSlots[id].enablePrefetch(-2075961558);
            // The returned cache wraps the same loader that is stored in the slot, with the
            // caller's cache flag and size hint.
            return new IndexedCache(Cipher.spareSlots[id], useCache, sizeHint);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception,
                    ("ch.el(" + ')'));
        }
    }

    static final void executeSetString(ScriptState state, int guard) {
        try {
            SceneRef frame;
            // useSecondary selects the secondary reference. Only that branch checks the guard,
            // which must be 1601186423.
            if (state.useSecondary)
                if (guard != 1601186423) throw new IllegalStateException();
                else frame = state.secondaryRef;
            else
                frame = state.primaryRef;
            SceneRef source = frame;
            ScriptOpBase.execSetString(source.entry, source.table, state, 443740421);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception,
                    ("ch.nf(" + ')'));
        }
    }

    static final void executeComponentOp(ScriptState state, byte guard) {
        try {
            // Takes an id from the int stack, maps it to a cached entry, and runs that entry's
            // component script with this state.
            ComponentScripts.execute(OpcodeMapper.getCachedEntry(state.intStack[(state.intStackSize -= -1803142971) * 1830323725], (short) -25896), state, 177418057);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrapException(exception,
                    ("ch.qx(" + ')'));
        }
    }
}
