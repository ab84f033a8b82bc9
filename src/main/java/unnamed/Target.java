/*
 * Holds the shared state a movable actor needs to be animated and drawn: timed hit slots, an
 * ordered list of timed entries, overhead text, four animation slots with their models, per-part
 * turn angles and a ground tilt. setAnimationSlot and its copies record what each slot plays.
 * buildSlotModels turns the slots into models placed by the definition's transforms, the part
 * angles from updateTurn and the tilt from computeFacing, and updateModels merges their parts and
 * nodes into one pooled renderCache. Facing goes through setTargetYaw or setFacingDirection, which
 * set facingTarget, then updateMovement, which eases turnState toward it and drives moveState and
 * turnAccum for applyOrientation. Most int fields are stored multiplied by one constant and read
 * back through another, and each write and read here goes through such a factor. Many methods come
 * in near-identical copies, some taking a guard argument that must hold the value their normal
 * path expects.
 */
package unnamed;

import unnamed.ModelDefinition;
import unnamed.Pather;
import unnamed.DataSource;
import unnamed.Effect;
import unnamed.ErrorWrapper;
import unnamed.Renderable;
import unnamed.FlaggedLayer;
import unnamed.GeneralUtils;
import unnamed.GuardedDrawer;
import unnamed.Matrix;
import unnamed.ModelLoader;
import unnamed.ModelCache;
import unnamed.ModelDefinition;
import unnamed.ModelDefinition3;
import unnamed.ModelPart;
import unnamed.MovableEntity;
import unnamed.MovementTracker;
import unnamed.Node;
import unnamed.NpcActions;
import unnamed.PathTile;
import unnamed.Projection;
import unnamed.RenderContext;
import unnamed.ResourceStore;
import unnamed.SceneTile;
import unnamed.ScheduleQueue;
import unnamed.ScriptOps6;
import unnamed.ScriptOps8;
import unnamed.StreamBuffer;
import unnamed.TileDefinition;
import unnamed.Transform;
import unnamed.Trig;
import unnamed.Position;
import unnamed.WidgetGroup;
import unnamed.WidgetLayout;
import unnamed.WidgetRenderer;
import unnamed.World;
import unnamed.WorldObject;

public abstract class Target extends MovableEntity implements DataSource
{
    /**
     * Tile Y the forced move ends on; written times 319663201. SceneObjectSlot's spawn writes the
     * npc's walkSpeed value here, with walkSpeed's scale (-1473010295), as GameHelper and ValueEntry
     * write walkSpeed.
     */
    public int moveEndY;
    /**
     * Sizes modelSlots. The slots array holds SLOT_COUNT - 1 entries, and the constructor's loop
     * and every slot loop stop at that count.
     */
    static final int SLOT_COUNT = 5;
    public int index;
    /**
     * Stored times -378290811 and read times 163361613; the constructor's value reads back as 1.
     * onSpawn, onLoad, onUnload and onInteract turn it into the min/max tile bounds, so a new
     * radius shows in the bounds only after one of them runs.
     */
    int viewRadius;
    public int renderFlags;
    /** Height of the entity's model (its getHeight()), -32768 while none is known; read times 2035967411. */
    int health;
    /**
     * The one-argument constructor sizes this at 10, not MAX_PATH_LENGTH; pathYs and pathFlags run
     * parallel to it.
     */
    public int[] pathXs;
    public int turnTimer;
    public int idleTimer;
    public int animFrame;
    /**
     * The group loaded for loadedSequence by loadSequence or tryLoadSequence. It becomes null when
     * a load fails and when onInteractReset unloads the group.
     */
    public WidgetGroup currentSequence;
    /**
     * Side-to-side ground tilt from the computeFacing methods, in 16384ths of a turn; stored times
     * -1311820081 and read times -2114449361.
     */
    int pitchAngle;
    public byte flags;
    int loadedFrames;
    /**
     * Per-part facing angle, -1 for a part that follows turnState; null while no part has an angle
     * of its own. The turn methods allocate it on the first real target and drop it once every
     * part reads -1 again.
     */
    public int[] slotTurnTargets;
    /**
     * Round-robin start for the free-slot search in enqueueHit. It wraps modulo the slot count and
     * resets to 0 when every slot is free.
     */
    byte cursorIndex;
    /**
     * hitTypes, hitDamages, hitKinds, hitAmounts and hitDelays run in parallel, one hit slot per
     * index.
     */
    public int[] hitTypes;
    /**
     * Pooled renderable holding the merged parts and nodes. It is replaced when null or disposed
     * and is given this entity's plane and tile bounds after every update.
     */
    Renderable renderCache;
    /**
     * Cycle until which each hit slot stays busy: currentCycle + delay + the type's extra delay. A
     * slot whose value is at or below the current cycle counts as free.
     */
    public int[] hitDelays;
    public int[] hitKinds;
    public int[] hitAmounts;
    /**
     * Sized by the render model's group count at construction.
     */
    public final FlaggedLayer[] slotModels;
    public int pathStall;
    /**
     * Per-part value written by setHiddenMask, -1 where no mask bit names the part; null when no
     * values are set.
     */
    public int[] hiddenMask;
    public int slotRadius;
    public GuardedDrawer movement;
    public int[] hitDamages;
    /**
     * Four animation slots. Each SceneCache keeps the definition id (version), attach index
     * (cursor), high half of packedFrame (maxWidth) and rotation (maxHeight) as setAnimationSlot
     * stores them, plus the playback in connection.
     */
    public SceneCache[] slots;
    public PathFinder movementController;
    /** Tile X the forced move ends on; written times -1809100197. */
    public int moveEndX;
    /** Client cycle the forced move leaves its start tile at (moved toward it until then); written times -556343443, read times -913898907. */
    public int moveStartCycle;
    public int[] animationOverrides;
    public int stepX;
    /** Client cycle the forced move reaches its end tile at; written times -628829045, read times 908456739. */
    public int moveEndCycle;
    /** Angle the entity faces during the forced move; written times -1824218831, read times 1527584721. */
    public int moveFacing;
    /** Game cycle the tint starts at; written times 394600367, read times 657823567. */
    public int tintStartCycle;
    /** Game cycle the tint ends before; written times -1099109063, read times -40767223. */
    public int tintEndCycle;
    public byte visibility;
    /** The crown byte of the lobby login reply, set on the local player; nothing reads it yet. */
    public byte crown;
    public byte spawnFlags;
    /**
     * Timed entries kept by addLocation and removeLocation, ordered ascending by their
     * definitions' flagsId. An add never leaves more than the scaled locationDef.level entries.
     */
    public Threads hitSplats;
    /** Tint colour (hue, saturation, lightness) and strength; an alpha of 0 means no tint. */
    public byte tintHue;
    public byte tintSaturation;
    public byte tintLightness;
    public byte tintAlpha;
    /**
     * Angle eased toward the definition's edgeWidth while turnState is turning and back to 0
     * otherwise; applyOrientation passes it to t.
     */
    public MovementTracker turnAccum;
    /**
     * Ground offset from the computeFacing methods: half the lower of the two corner-diagonal
     * height sums, minus the entity's y. Stored times 2017904017, read times 2061802353.
     */
    int shadowHeight;
    /**
     * Returned by isValidPlane and by hasFlagsE through hasFlagsH; the constructor starts it
     * false.
     */
    boolean alive;
    static final int MAX_PATH_LENGTH = 20;
    /**
     * Created by setOverhead on first use and reused afterwards; its text becomes null when the
     * tickHint countdown reads zero.
     */
    ScriptOps6 overhead;
    /**
     * Angle turnState eases toward; stored times 880174513 and read times -1454062767.
     * setFacingDirection can leave it outside 0..16383 so that the turn takes the shorter way.
     */
    public int facingTarget;
    /**
     * Current body facing. updateMovement advances it toward facingTarget, and released body parts
     * settle back onto its position.
     */
    public MovementTracker turnState;
    /**
     * Angle eased toward plus or minus the definition's textureId, by the sign of the turn, while
     * turning and back to 0 otherwise; applyOrientation passes it to EA.
     */
    public MovementTracker moveState;
    public boolean showNames;
    public int idleCounter;
    int yawAngle;
    public int[] pathYs;
    public byte[] pathFlags;
    /**
     * Group id waiting to load, -1 for none; stored times 1160151175 and read times 247088439.
     * isMovingFlag loads it on demand.
     */
    int pendingSequence;
    public int hitCounter;
    public int mapCounter;
    /**
     * Read times -1555406663. A non-zero value lets the facing setters act even when the
     * definition's lightDirection is 0, and it is then both rates updateMovement turns with.
     */
    public int walkSpeed;
    /** Set once updateModels has handed merged models to renderCache; later draws then reuse them. */
    boolean modelsReady;
    /** Cleared when a walk stops an animation of move mode 1; the code never sets it otherwise. */
    Object pendingTarget;
    /** Tile X the forced move starts from; written times -978482103. */
    public int moveStartX;
    public ModelLoader[] modelSlots;
    public int actionCounter;
    /**
     * Id of the group held in currentSequence, -1 for none; stored times 1343904323 and read times
     * -847429013.
     */
    public int loadedSequence;
    /**
     * Client cycle of the entity's last update, stored as the scaled cycle times 1315780697 (read *
     * 319085403); for an npc of the npc update, the update's count (client.syncCounter times
     * -1688234123).
     */
    public int syncTime;
    /** Plane the entity was spawned on, stored times 141701679. */
    public int spawnLevel;
    /** Serial number among the spawned entities, stored times 362172267. */
    public int uid;
    /** Tile Y the forced move starts from; written times -737746417. */
    public int moveStartY;


    /**
     * Returns true at once when sequenceId is already the loaded group. Otherwise it loads the
     * group; on success it records the id and prefetches the group's children, and a failed load
     * returns false with currentSequence set to null.
     */
    boolean loadSequence(int sequenceId)
    {
        if (this.loadedSequence * -847429013 == sequenceId)
            return true;
        else
        {
            this.currentSequence = FrameSet.loadWidgetGroup(sequenceId, null, null, true, (byte) -6);
            if (null == this.currentSequence)
                return false;
            else
            {
                this.loadedSequence = 1343904323 * sequenceId;
                StreamBuffer.prefetch(this.currentSequence.children, 115245108);
                return true;
            }
        }
    }

    /**
     * Uses a path length of 10.
     */
    Target(World world) {
        this(world, 10);
    }

    /**
     * Zeroes the base entity, then sets every default. The hit arrays and slotModels take their
     * lengths from global definitions read right now, so GeneralUtils.locationDef and
     * GameStateHolder.renderModel must already be loaded when a Target is built. Any
     * RuntimeException in set-up is rethrown through ErrorWrapper.wrap with the tag aab.<init>.
     */
    Target(World world, int pathLength) {
        super(world, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, (byte) 0);
        try {
            // Stored form of a view radius of 1.
            this.viewRadius = -378290811;
            this.health = -1757249536;
            this.showNames = true;
            this.turnTimer = 0;
            this.idleTimer = -1322488217;
            this.animFrame = 0;
            this.loadedFrames = 0;
            this.cursorIndex = 0;
            // The count is read through its factor here and again in every hit loop, so the arrays
            // and those loops agree only while locationDef.count keeps its value after
            // construction.
            this.hitTypes = new int[322595501 * GeneralUtils.locationDef.count];
            this.hitDamages = new int[322595501 * GeneralUtils.locationDef.count];
            this.hitDelays = new int[322595501 * GeneralUtils.locationDef.count];
            this.hitKinds = new int[322595501 * GeneralUtils.locationDef.count];
            this.hitAmounts = new int[322595501 * GeneralUtils.locationDef.count];
            this.hitSplats = new Threads();
            this.slotRadius = -1005492645;
            this.animationOverrides = null;
            this.movement = new GuardedDrawer(this, false);
            this.movementController = new Pather(this, false);
            // Both tint cycles start as -1 in stored form, since 394600367 and -1099109063 are
            // their write factors; tintAlpha 0 means no tint.
            this.tintStartCycle = -394600367;
            this.tintEndCycle = 1099109063;
            this.tintAlpha = 0;
            this.stepX = 0;
            this.pathStall = 0;
            this.walkSpeed = 866486528;
            this.turnState = new MovementTracker();
            this.moveState = new MovementTracker();
            this.turnAccum = new MovementTracker();
            this.idleCounter = 0;
            this.actionCounter = 0;
            this.hitCounter = 0;
            this.mapCounter = 0;
            this.modelsReady = false;
            this.alive = false;
            // Stored forms of -1: no group loaded and none pending.
            this.loadedSequence = -1343904323;
            this.pendingSequence = -1160151175;
            // pathXs, pathYs and pathFlags all take pathLength as their length.
            this.pathXs = new int[pathLength];
            this.pathYs = new int[pathLength];
            this.pathFlags = new byte[pathLength];
            // modelSlots has SLOT_COUNT entries while slots has one fewer. Animation slot i uses
            // mesh i + 1, and the slot loops never write mesh 0.
            this.modelSlots = new ModelLoader[Target.SLOT_COUNT];
            this.slots = new SceneCache[Target.SLOT_COUNT - 1];

            // Only the SceneCache objects are created here; the modelSlots entries stay null until
            // buildSlotModels fills them.
            for (int slot = 0; slot < Target.SLOT_COUNT - 1; ++slot) {
                this.slots[slot] = new SceneCache(this);
            }

            // Same group count that the turn methods and setHiddenMask use for their per-part
            // arrays.
            this.slotModels = new FlaggedLayer[GameStateHolder.renderModel.groups.length];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aab.<init>(").append(')').toString());
        }
    }

    @Override
    public int getNegatedValue(byte guard) {
        try {
            // A model height of -32768 means no value, and every height getter reports 0 for it. Callers
            // pass a guard above 1.
            if (-32768 == this.health * 2035967411) {
                if (guard <= 1) {
                    while (true) {}
                }
                return 0;
            }
            return this.health * 2035967411;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aab.by(").append(')').toString());
        }
    }

    /**
     * Returns false for every Target.
     */
    @Override
    boolean isBlocked(byte guard) {
        try {
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aab.bc(").append(')').toString());
        }
    }

    /**
     * Returns alive; the guard is ignored.
     */
    @Override
    boolean isValidPlane(int guard) {
        try {
            return this.alive;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aab.bw(").append(')').toString());
        }
    }

    /**
     * Adds or refreshes one timed entry for a definition, keeping the list sorted by flagsId and
     * capped at the scaled locationDef.level. When the list is full, the entry with the highest
     * modelId is released, and only if that modelId is above the new definition's; otherwise the
     * new entry is refused. The guard must be 0 for the normal path.
     */
    public final void addLocation(int definitionId, int interval, int level, int timer, int current, int maximum, byte guard) {
        try {
            ResourceSlots definition = ObjectHolder.objectLoader.loadNode(definitionId, 476020963);
            ScheduleQueue insertAfter = null;
            ScheduleQueue evictCandidate = null;
            // Starts at the new definition's own modelId, so only an entry with a strictly greater
            // modelId becomes the eviction candidate; an equal modelId never evicts.
            int highestPriority = definition.modelId * -81821863;
            int count = 0;

            for (ScheduleQueue entry = (ScheduleQueue) this.hitSplats.first(-1311493041); null != entry; entry = (ScheduleQueue) this.hitSplats.next((byte) -36)) {
                if (guard != 0)
                    throw new IllegalStateException();

                ++count;
                // Entries match by definition identity. A match refreshes that entry with timer +
                // interval and adds nothing.
                if (definition == entry.timer) {
                    if (guard != 0)
                        throw new IllegalStateException();

                    entry.addIntervalGuarded(timer + interval, current, maximum, level, (byte) 41);
                    return;
                }

                // Keeps the last entry whose flagsId is at or below the new one, so the new entry
                // goes after every equal flagsId. Example: flagsIds 1, 3, 3, 7 and a new 3 put it
                // after the second 3.
                if (entry.timer.flagsId * -1677355185 <= -1677355185 * definition.flagsId) {
                    if (guard != 0)
                        return;

                    insertAfter = entry;
                }

                if (entry.timer.modelId * -81821863 > highestPriority) {
                    if (guard != 0)
                        throw new IllegalStateException();

                    evictCandidate = entry;
                    highestPriority = entry.timer.modelId * -81821863;
                }
            }

            // count is the full list length here, since a match returned earlier. A full list with
            // nothing of higher modelId refuses the request. Example: limit 3 with modelIds 2, 5,
            // 4: a new 6 finds no candidate and is refused, a new 3 picks the 5.
            if (null == evictCandidate && count >= -1103632339 * GeneralUtils.locationDef.level) {
                if (guard != 0) {
                    while (true) {}
                }
                return;
            }

            ScheduleQueue added = new ScheduleQueue(definition);
            // No entry has a flagsId at or below the new one, so it goes to hitSplats.add rather
            // than being linked after an entry.
            if (insertAfter == null) {
                if (guard != 0)
                    return;
                this.hitSplats.add(added, -727664563);
            } else
                LazyResourceTask.linkNode(added, insertAfter, 1687398291);

            added.addIntervalGuarded(interval + timer, current, maximum, level, (byte) -58);
            // The list was full before the add, so the candidate found above is released, bringing
            // the length back to the limit; it cannot be null here because the earlier check
            // returned in that case.
            if (count >= GeneralUtils.locationDef.level * -1103632339) {
                if (guard != 0) {
                    while (true) {}
                }
                evictCandidate.release(-1684829373);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aab.bq(").append(')').toString());
        }
    }

    /**
     * Zeroes idleCounter and hitCounter; the guard is unused.
     */
    public final void resetMovement(byte guard) {
        try {
            this.idleCounter = 0;
            this.hitCounter = 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aab.t(").append(')').toString());
        }
    }

    /**
     * Returns alive.
     */
    @Override
    boolean hasFlagsG() {
        return this.alive;
    }

    /**
     * Applies moveState and turnAccum to a model, doing nothing when both angles are 0.
     */
    void applyOrientationA(ModelLoader model) {
        int moveAngle = 1499852103 * this.moveState.position;
        int turnAngle = this.turnAccum.position * 1499852103;
        if (0 != moveAngle || 0 != turnAngle) {
            // The two ia calls take opposite offsets of half the YA value and bracket the EA and t
            // calls; both angles are masked to 0..16383 first.
            int halfHeight = model.YA() / 2;
            model.ia(0, -halfHeight, 0);
            model.EA(moveAngle & 16383);
            model.t(turnAngle & 16383);
            model.ia(0, halfHeight, 0);
        }
    }

    // Turns one body part towards its target angle by at most the part's turn speed per call.
    public boolean updateTurn(int part, int targetAngle, int guard) {
        try {
            // The array exists only while some part holds an angle. A release with none set
            // finishes at once, and a real target first fills every part with -1.
            if (this.slotTurnTargets == null) {
                if (guard == 1615457920)
                    throw new IllegalStateException();

                if (targetAngle == -1) {
                    if (guard == 1615457920)
                        throw new IllegalStateException();

                    return true;
                }

                this.slotTurnTargets = new int[GameStateHolder.renderModel.groups.length];
                for (int index = 0; index < GameStateHolder.renderModel.groups.length; ++index) {
                    if (guard == 1615457920)
                        throw new IllegalStateException();

                    this.slotTurnTargets[index] = -1;
                }
            }

            ModelDefinition frame = this.getDefinition(295596560);
            // The default step is 256 units per call, 1/64 of a 16384-unit turn. A positive
            // faceGroups entry overrides it; zero or negative keeps 256.
            int step = 256;
            if (null != frame.faceGroups)
            {
                if (guard == 1615457920)
                    throw new IllegalStateException();

                if (frame.faceGroups[part] > 0)
                {
                    if (guard == 1615457920)
                        throw new IllegalStateException();

                    step = frame.faceGroups[part];
                }
            }

            // A target of -1 releases the part: it walks back toward the body facing from
            // turnState and returns true once there.
            if (targetAngle == -1)
            {
                if (guard == 1615457920)
                    throw new IllegalStateException();

                if (this.slotTurnTargets[part] == -1)
                {
                    if (guard == 1615457920)
                        throw new IllegalStateException();

                    return true;
                }

                int base = this.turnState.getPosition(734327816);
                int current = this.slotTurnTargets[part];
                int delta = base - current;
                // Within one step of the body the part is released. The array is dropped when no
                // other part still holds an angle, so the next release call returns early.
                if (delta >= -step)
                {
                    if (guard == 1615457920) {
                        while (true) {}
                    }
                    if (delta <= step)
                    {
                        if (guard == 1615457920)
                            throw new IllegalStateException();

                        this.slotTurnTargets[part] = -1;

                        for (int index = 0; index < GameStateHolder.renderModel.groups.length; ++index)
                        {
                            if (guard == 1615457920) {
                                while (true) {}
                            }
                            if (this.slotTurnTargets[index] != -1)
                                return true;
                        }

                        this.slotTurnTargets = null;
                        return true;
                    }
                }

                // Otherwise the part steps the shorter way round a 16384 turn: a gap of 1..8192
                // steps up, a gap above -8192 (which also catches one above 8192) steps down, and
                // a gap of -8192 or less steps up across the wrap. Example: body 100, part 16000,
                // step 256: gap -15900, so the part goes to 16256, then 128, and is released on
                // the third call.
                if (delta > 0)
                {
                    if (delta <= 8192)
                    {
                        this.slotTurnTargets[part] = step + current & 16383;
                        return false;
                    }

                    if (guard == 1615457920)
                        throw new IllegalStateException();
                }

                if (delta > -8192)
                {
                    this.slotTurnTargets[part] = current - step & 16383;
                    return false;
                }

                if (guard == 1615457920) {
                    while (true) {}
                }

                this.slotTurnTargets[part] = step + current & 16383;
                return false;
            }

            // A part with no angle of its own starts from the current body facing.
            if (-1 == this.slotTurnTargets[part])
            {
                if (guard == 1615457920)
                    throw new IllegalStateException();

                this.slotTurnTargets[part] = this.turnState.getPosition(565292028);
            }

            int current = this.slotTurnTargets[part];
            int delta = targetAngle - current;
            // Within one step the part snaps to targetAngle exactly and reports done; each call
            // farther away moves one step and returns false.
            if (delta >= -step && delta <= step)
            {
                if (guard == 1615457920) {
                    while (true) {}
                }
                this.slotTurnTargets[part] = targetAngle;
                return true;
            }

            // Same shorter-way rule as the release branch. Example: part 1000, target 1500, step
            // 256: first 1256 with false, then 1500 with true.
            if (delta > 0)
            {
                if (guard == 1615457920)
                    throw new IllegalStateException();

                if (delta <= 8192)
                {
                    this.slotTurnTargets[part] = current + step & 16383;
                    return false;
                }

                if (guard == 1615457920) {
                    while (true) {}
                }
            }

            if (delta > -8192)
            {
                this.slotTurnTargets[part] = current - step & 16383;
                return false;
            }

            if (guard == 1615457920) {
                while (true) {}
            }

            this.slotTurnTargets[part] = current + step & 16383;
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aab.z(").append(')').toString());
        }
    }



    /**
     * Collects the parts and nodes of every non-null model after giving each the matrix, merges
     * them and hands them to renderCache for this cycle. With reuse true nothing is re-read and
     * the cache only gets the current cycle as its timestamp. The guard must be -674959713 for the
     * normal path.
     */
    void updateModels(RenderContext context, ModelLoader[] models, ModelFrame matrix, boolean reuse, int guard) {
        try {
            if (!reuse) {
                if (guard != -674959713) {
                    return;
                }

                int partTotal = 0;
                int partSources = 0;
                int nodeTotal = 0;
                int nodeSources = 0;
                int lastPartSource = -1;
                int lastNodeSource = -1;
                ModelPart[][] parts = new ModelPart[models.length][];
                Node[][] nodes = new Node[models.length][];

                for (int index = 0; index < models.length; ++index) {
                    if (guard != -674959713) {
                        while (true) {}
                    }

                    if (null != models[index]) {
                        if (guard != -674959713) {
                            return;
                        }
                        // setFrame is given the matrix before getParts and getNodes are read for that model.
                        models[index].setFrame(matrix);
                        parts[index] = models[index].getParts();
                        nodes[index] = models[index].getNodes();
                        if (parts[index] != null) {
                            if (guard != -674959713) {
                                return;
                            }

                            // lastPartSource ends as the index of the last model with parts; it is
                            // used only when exactly one model has any.
                            lastPartSource = index;
                            ++partSources;
                            partTotal += parts[index].length;
                        }

                        if (null != nodes[index]) {
                            if (guard != -674959713) {
                                throw new IllegalStateException();
                            }

                            lastNodeSource = index;
                            ++nodeSources;
                            nodeTotal += nodes[index].length;
                        }
                    }
                }

                createCache:
                {
                    // A live cache is kept. A missing or disposed one is replaced from the pool
                    // only when some model gave parts or nodes; with no sources the previous cache
                    // stays as it was, disposed or not.
                    if (null != this.renderCache) {
                        if (guard != -674959713) {
                            return;
                        }
                        if (!this.renderCache.disposed) {
                            break createCache;
                        }
                        if (guard != -674959713) {
                            return;
                        }
                    }

                    if (partSources <= 0) {
                        if (guard != -674959713) {
                            while (true) {}
                        }

                        if (nodeSources > 0) {
                            if (guard != -674959713) {
                                return;
                            }

                            this.renderCache = Renderable.obtainPooled(-865391965 * client.cycle, true);
                        }
                    } else
                        this.renderCache = Renderable.obtainPooled(-865391965 * client.cycle, true);
                }

                if (null != this.renderCache) {
                    ModelPart[] mergedParts;
                    // A single source's array is passed as it is, without a copy. Otherwise a new
                    // array is filled in model order. Example: models with 3 and 5 parts give 8
                    // entries, the first model at 0..2 and the second at 3..7; with no sources the
                    // array is empty.
                    if (partSources == 1) {
                        if (guard != -674959713) {
                            return;
                        }

                        mergedParts = parts[lastPartSource];
                    } else {
                        mergedParts = new ModelPart[partTotal];
                        int offset = 0;

                        for (int index = 0; index < models.length; ++index) {
                            if (guard != -674959713) {
                                while (true) {}
                            }

                            if (null != parts[index]) {
                                if (guard != -674959713) {
                                    return;
                                }

                                System.arraycopy(parts[index], 0, mergedParts, offset, parts[index].length);
                                offset += parts[index].length;
                            }
                        }
                    }

                    Node[] mergedNodes;
                    // Nodes merge by the same rule as parts, counted separately, so one model may
                    // give parts without nodes or the reverse.
                    if (1 == nodeSources) {
                        if (guard != -674959713) {
                            throw new IllegalStateException();
                        }

                        mergedNodes = nodes[lastNodeSource];
                    } else {
                        mergedNodes = new Node[nodeTotal];
                        int offset = 0;

                        for (int index = 0; index < models.length; ++index) {
                            if (guard != -674959713) {
                                return;
                            }

                            if (nodes[index] != null) {
                                if (guard != -674959713) {
                                    return;
                                }

                                System.arraycopy(nodes[index], 0, mergedNodes, offset, nodes[index].length);
                                offset += nodes[index].length;
                            }
                        }
                    }

                    // The cycle is client.cycle read through its factor; the same value stamps a
                    // new or reused cache.
                    this.renderCache.update(context, -865391965 * client.cycle, mergedParts, mergedNodes, false);
                    // modelsReady is set each time the cache takes new arrays; this method never
                    // clears it.
                    this.modelsReady = true;
                }
            } else if (this.renderCache != null) {
                this.renderCache.setTimestamp(-865391965 * client.cycle);
            }

            // Runs on both paths, so the cache always carries the entity's current plane and
            // min/max tile bounds.
            if (null != this.renderCache) {
                this.renderCache.setMode(this.plane, this.minX, this.maxX, this.minY, this.maxY);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aab.m(").append(')').toString());
        }
    }


    /**
     * Starts, restarts or refuses an animation in one slot, then stores the slot's attach index,
     * high half of packedFrame and rotation, and calls play. A definitionId of -1 skips all
     * comparison and clears the slot. The guard must differ from -265044141 for the normal path.
     */
    public final void setAnimationSlot(int definitionId, int packedFrame, int rotation, int attachPoint, boolean loop, int slot, int guard) {
        try {
            SceneCache store = this.slots[slot];
            int currentId = store.version * 2066383213;
            if (definitionId != -1) {
                if (guard == -265044141) {
                    while (true) {}
                }

                // A request is compared with what is playing only when both it and the slot's
                // current definition are set.
                if (-1 != currentId) {
                    if (guard == -265044141) {
                        return;
                    }

                    // Same definition again: for a mirrored definition with a sheet, the sheet's
                    // replayMode decides. 0 refuses the request, 2 resets the running playback and
                    // changes nothing else, and any other value falls through to restart it; a
                    // definition that is not mirrored, or has no sheet, always restarts.
                    if (definitionId == currentId) {
                        if (guard == -265044141) {
                            throw new IllegalStateException();
                        }

                        ModelDefinition3 definition = ModelStore.definitions.get(definitionId, (byte) 1);
                        if (definition.mirrored) {
                            if (guard == -265044141) {
                                while (true) {}
                            }

                            if (definition.shade * 175984243 != -1) {
                                int restartMode = PriorityEntryList.sharedState.getOrLoadSheet(175984243 * definition.shade, -2062016432).replayMode * 1923790341;
                                if (0 == restartMode) {
                                    if (guard == -265044141) {
                                        throw new IllegalStateException();
                                    }

                                    return;
                                }

                                if (2 == restartMode) {
                                    store.connection.reset((byte) 8);
                                    return;
                                }
                            }
                        }
                    } else {
                        ModelDefinition3 requested = ModelStore.definitions.get(definitionId, (byte) 1);
                        ModelDefinition3 current = ModelStore.definitions.get(currentId, (byte) 1);
                        // Different definition: when both have sheets, a request whose sheet scale
                        // is lower than the current one is refused and the current animation keeps
                        // playing; an equal or higher scale replaces it.
                        if (175984243 * requested.shade != -1 && current.shade * 175984243 != -1) {
                            if (guard == -265044141) {
                                return;
                            }

                            TileDefinition requestedTile = PriorityEntryList.sharedState.getOrLoadSheet(requested.shade * 175984243, -1975199409);
                            TileDefinition currentTile = PriorityEntryList.sharedState.getOrLoadSheet(175984243 * current.shade, -2084680073);
                            if (-1901972329 * requestedTile.scale < currentTile.scale * -1901972329) {
                                if (guard == -265044141) {
                                    while (true) {}
                                }

                                return;
                            }
                        }
                    }
                }
            }

            // mode starts at 0, becomes 2 for a definition that is not mirrored and 1 when loop is
            // set, loop winning. A definitionId of -1 keeps mode 0, plays file -1 and stores
            // version -1, so buildSlotModels leaves that slot's model null.
            int mode = 0;
            if (-1 != definitionId) {
                if (guard == -265044141) {
                    throw new IllegalStateException();
                }

                if (!ModelStore.definitions.get(definitionId, (byte) 1).mirrored) {
                    if (guard == -265044141) {
                        return;
                    }

                    mode = 2;
                }
            }

            if (definitionId != -1) {
                if (guard == -265044141) {
                    throw new IllegalStateException();
                }

                if (loop) {
                    if (guard == -265044141) {
                        while (true) {}
                    }

                    mode = 1;
                }
            }

            // packedFrame holds two values: its high 16 bits, by an arithmetic shift, become
            // maxWidth, which buildSlotModels uses as a vertical offset, and its low 16 bits go to
            // play. Example: 0x00030010 gives maxWidth 3 and 16 to play.
            store.version = definitionId * -1539264411;
            store.cursor = attachPoint * 1547645935;
            store.maxWidth = -1547242719 * (packedFrame >> 16);
            store.maxHeight = rotation * -2077964757;
            PathFinder effect = store.connection;
            int fileId;
            if (-1 != definitionId) {
                if (guard == -265044141) {
                    throw new IllegalStateException();
                }

                fileId = ModelStore.definitions.get(definitionId, (byte) 1).shade * 175984243;
            } else {
                fileId = -1;
            }

            effect.play(fileId, packedFrame & 65535, mode, false, 1427567190);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aab.i(").append(')').toString());
        }
    }

    public abstract int getViewRadiusFallback();

    // Picks a free hit slot, or the slot to replace when all are still showing.
    public final void enqueueHit(int type, int damage, int kind, int amount, int currentCycle, int delay, byte guard) {
        try {
            // allFree stays 1 only if every slot has expired (hitDelays at or below currentCycle),
            // and allBusy only if none has.
            int allFree = 1;
            int allBusy = 1;

            for (int index = 0; index < 322595501 * GeneralUtils.locationDef.count; ++index) {
                if (guard >= 0) {
                    return;
                }

                if (this.hitDelays[index] > currentCycle) {
                    if (guard >= 0) {
                        return;
                    }

                    allFree = 0;
                } else {
                    allBusy = 0;
                }
            }

            int slot = -1;
            int replaceMode = -1;
            int extraDelay = 0;
            // A non-negative type looks up its world object for replaceMode and an extra display
            // delay. A negative type keeps replaceMode -1, so it is dropped whenever every slot is
            // busy.
            if (type >= 0) {
                if (guard >= 0) {
                    throw new IllegalStateException();
                }

                WorldObject object = GeneralUtils.worldContext.get(type, (byte) -56);
                replaceMode = object.sizeY * -1331972671;
                extraDelay = 2117562781 * object.animationId;
            }

            // Some slot is free: scan round-robin from cursorIndex, moving the cursor past each
            // slot tried, and take the first expired one; when all are free the scan starts at 0.
            // Example: 4 slots, cursor 2, slots 2 and 3 busy and 0 free: it tries 2, 3, 0, takes 0
            // and leaves the cursor at 1.
            if (allBusy == 0) {
                if (allFree != 0) {
                    this.cursorIndex = 0;
                }

                for (int attempt = 0; attempt < 322595501 * GeneralUtils.locationDef.count; ++attempt) {
                    if (guard >= 0) {
                        throw new IllegalStateException();
                    }

                    byte index = this.cursorIndex;
                    this.cursorIndex = (byte) ((1 + this.cursorIndex) % (GeneralUtils.locationDef.count * 322595501));
                    if (this.hitDelays[index] <= currentCycle) {
                        if (guard >= 0) {
                            while (true) {}
                        }

                        slot = index;
                        break;
                    }
                }
            } else {
                if (guard >= 0) {
                    throw new IllegalStateException();
                }

                if (replaceMode == -1) {
                    if (guard >= 0) {
                        while (true) {}
                    }

                    return;
                }

                // Every slot is busy: replaceMode 0 overwrites the slot that expires soonest and 1
                // the slot with the least damage, with strict less-than keeping the lowest index
                // on ties. Any other mode leaves slot 0 chosen.
                slot = 0;
                int lowest = 0;
                if (replaceMode == 0) {
                    if (guard >= 0) {
                        throw new IllegalStateException();
                    }

                    lowest = this.hitDelays[0];
                } else if (1 == replaceMode) {
                    lowest = this.hitDamages[0];
                }

                for (int index = 1; index < 322595501 * GeneralUtils.locationDef.count; ++index) {
                    if (guard >= 0) {
                        throw new IllegalStateException();
                    }

                    if (0 == replaceMode) {
                        if (this.hitDelays[index] < lowest) {
                            if (guard >= 0) {
                                return;
                            }

                            slot = index;
                            lowest = this.hitDelays[index];
                        }
                    } else if (replaceMode == 1) {
                        if (guard >= 0) {
                            throw new IllegalStateException();
                        }

                        if (this.hitDamages[index] < lowest) {
                            if (guard >= 0) {
                                throw new IllegalStateException();
                            }

                            slot = index;
                            lowest = this.hitDamages[index];
                        }
                    }
                }

                // Mode 1 only replaces a smaller hit. Example: damages 5, 2, 7 and a new damage of
                // 3 overwrite slot 1; a new damage of 2 is dropped because 2 >= 2.
                if (1 == replaceMode) {
                    if (guard >= 0) {
                        while (true) {}
                    }

                    if (lowest >= damage) {
                        return;
                    }
                }
            }

            if (slot < 0) {
                if (guard >= 0) {
                    throw new IllegalStateException();
                }

                return;
            }

            this.hitTypes[slot] = type;
            this.hitDamages[slot] = damage;
            this.hitKinds[slot] = kind;
            this.hitAmounts[slot] = amount;
            // Example: currentCycle 100, delay 10 and an extra delay of 30 keep the slot busy
            // until cycle 140.
            this.hitDelays[slot] = extraDelay + currentCycle + delay;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aab.c(").append(')').toString());
        }
    }

    /**
     * Counts the overhead text down by a fixed step per call and sets the text to null when
     * remaining reads zero; with no text nothing changes.
     */
    public void tickHint(int guard) {
        try {
            if (null != this.overhead && this.overhead.text != null) {
                if (guard == 2130585523) {
                    while (true) {}
                }
                this.overhead.remaining -= 1474738703;
                if (0 == this.overhead.remaining * -1080101649)
                    this.overhead.text = null;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aab.de(").append(')').toString());
        }
    }


    /**
     * Releases only the first entry whose definition is the very object loaded for definitionId;
     * with no match nothing changes.
     */
    public final void removeLocation(int definitionId, int guard) {
        try {
            ResourceSlots definition = ObjectHolder.objectLoader.loadNode(definitionId, -155734254);
            for (ScheduleQueue entry = (ScheduleQueue) this.hitSplats.first(-488989971); entry != null; entry = (ScheduleQueue) this.hitSplats.next((byte) -114)) {
                if (guard >= 206652653)
                    throw new IllegalStateException();

                if (entry.timer == definition) {
                    entry.release(-1684829373);
                    return;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aab.bk(").append(')').toString());
        }
    }

    // Tilts the model to follow the terrain under its four corners.
    void computeFacing(int angle, int width, int length, int maxYaw, int maxPitch) {
        Position position = this.getTransform().position;
        int centerX = this.maxX + this.minX >> 1;
        int centerY = this.maxY + this.minY >> 1;
        // angle indexes the tables directly, so it must lie within them; each product is shifted
        // right by 14 to undo the tables' fixed-point scale.
        int sin = Trig.SIN_TABLE[angle];
        int cos = Trig.COS_TABLE[angle];
        int x1 = -width / 2;
        int z1 = -length / 2;
        // The corners are (-w/2,-l/2), (+w/2,-l/2), (-w/2,+l/2) and (+w/2,+l/2) in the entity's
        // frame, rotated by angle and added to its x and z; heightAt also gets the centre of the
        // tile bounds and the plane.
        int height1 = Projection.heightAt((int) position.x + (z1 * sin + x1 * cos >> 14), (z1 * cos - sin * x1 >> 14) + (int) position.z, centerX, centerY, this.plane,
                -2137225862);
        int x2 = width / 2;
        int z2 = -length / 2;
        int height2 = Projection.heightAt((int) position.x + (z2 * sin + cos * x2 >> 14), (cos * z2 - x2 * sin >> 14) + (int) position.z, centerX, centerY, this.plane,
                -2140131517);
        int x3 = -width / 2;
        int z3 = length / 2;
        int height3 = Projection.heightAt((int) position.x + (x3 * cos + z3 * sin >> 14), (int) position.z + (cos * z3 - sin * x3 >> 14), centerX, centerY, this.plane,
                -2135567676);
        int x4 = width / 2;
        int z4 = length / 2;
        int height4 = Projection.heightAt((z4 * sin + cos * x4 >> 14) + (int) position.x, (int) position.z + (cos * z4 - x4 * sin >> 14), centerX, centerY, this.plane,
                -2143695395);
        // minFront and minBack take the lower corner at each z end, minRight and minLeft the lower
        // at each x side, so one raised corner does not lift a whole edge.
        int minFront = height1 < height2 ? height1 : height2;
        int minBack = height3 < height4 ? height3 : height4;
        int minRight = height2 < height4 ? height2 : height4;
        int minLeft = height1 < height3 ? height1 : height3;

        // 2607.5945876176133 is 16384 / 2π, turning atan2's radians into 16384ths of a turn, and
        // the mask wraps a negative tilt to just below 16384. Example: minFront 40 above minBack
        // over a length of 512 gives 203.
        this.yawAngle =
                ((int) (Math.atan2(minFront - minBack, length) * 2607.5945876176133) & 16383) * 1288882153;
        this.pitchAngle =
                ((int) (Math.atan2(minLeft - minRight, width) * 2607.5945876176133) & 16383) * -1311820081;
        // A non-zero maxYaw clamps the tilt both ways: values up to 8192 are capped at maxYaw,
        // larger ones (negative tilts) are raised to at least 16384 - maxYaw. Example: maxYaw 1024
        // turns 2000 into 1024 and 14000 into 15360; maxYaw 0 leaves the tilt as computed.
        if (0 != this.yawAngle * 975470681 && maxYaw != 0) {
            int limit = 16384 - maxYaw;
            if (this.yawAngle * 975470681 > 8192) {
                if (this.yawAngle * 975470681 < limit) {
                    this.yawAngle = 1288882153 * limit;
                }
            } else if (this.yawAngle * 975470681 > maxYaw) {
                this.yawAngle = 1288882153 * maxYaw;
            }
        }

        // Pitch gets the same two-sided clamp with maxPitch.
        if (this.pitchAngle * -2114449361 != 0 && 0 != maxPitch) {
            int limit = 16384 - maxPitch;
            if (this.pitchAngle * -2114449361 > 8192) {
                if (this.pitchAngle * -2114449361 < limit) {
                    this.pitchAngle = -1311820081 * limit;
                }
            } else if (this.pitchAngle * -2114449361 > maxPitch) {
                this.pitchAngle = -1311820081 * maxPitch;
            }
        }

        // shadowHeight takes the lower of the two diagonal sums, halves it and makes it relative
        // to the entity's y. Example: corner heights 100, 120, 110, 90 give sums 190 and 230, so
        // the result is 95 minus y.
        this.shadowHeight = 2017904017 * (height1 + height4);
        if (height2 + height3 < 2061802353 * this.shadowHeight) {
            this.shadowHeight = 2017904017 * (height2 + height3);
        }

        this.shadowHeight = 2017904017 * ((2061802353 * this.shadowHeight >> 1) - ((int) position.y));
    }

    /**
     * Stores radius in its scaled form; the tile bounds follow only when one of the bound methods
     * next runs.
     */
    public void setViewRadius(int radius, byte guard) {
        try {
            this.viewRadius = -378290811 * radius;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aab.cz(").append(')').toString());
        }
    }

    /**
     * Reads the radius back through its factor; the guard is unused.
     */
    public int getViewRadius(int guard) {
        try {
            return viewRadius * 163361613;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aab.ct(").append(')').toString());
        }
    }

    public abstract ScriptOps6 getOverheadAt(int num);

    /**
     * Makes the same calls as applyOrientationA, and only when either angle is non-zero.
     */
    void applyOrientation(ModelLoader model, byte guard) {
        try {
            int moveAngle = 1499852103 * this.moveState.position;
            int turnAngle = 1499852103 * this.turnAccum.position;
            if (0 == moveAngle) {
                if (0 == turnAngle) {
                    return;
                }

                if (guard == 1) {
                    while (true) {
                    }
                }
            }

            int halfHeight = model.YA() / 2;
            model.ia(0, -halfHeight, 0);
            model.EA(moveAngle & 16383);
            model.t(turnAngle & 16383);
            model.ia(0, halfHeight, 0);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aab.cn(").append(')').toString());
        }
    }


    /**
     * Rebuilds the model of each of the four animation slots into modelSlots[slot + 1]. A model is
     * created with the flag bits its later changes need, then moved by the definition's transform
     * for its attach index, turned by the part angle or the slot rotation, lowered by maxWidth
     * and, for ground-following definitions, tilted by the last computeFacing result. The guard
     * must be 64 for the normal path.
     */
    void buildSlotModels(RenderContext context, ModelDefinition frame, int baseFlags, int moveX, int moveZ, int baseAngle, byte guard) {
        try {
            for (int slot = 0; slot < this.slots.length; ++slot) {

                // Each slot passes a fixed value to createModel: slot 0 gives 2, slot 1 gives 5,
                // slot 2 gives 1 and slot 3 gives 7.
                int shaderSlot = 0;
                if (slot == 0) {
                    if (guard != 64) {
                        while (true) {
                        }
                    }

                    shaderSlot = 2;
                } else if (1 == slot) {
                    if (guard != 64) {
                        throw new IllegalStateException();
                    }

                    shaderSlot = 5;
                } else if (2 == slot) {
                    if (guard != 64) {
                        throw new IllegalStateException();
                    }

                    shaderSlot = 1;
                } else if (3 == slot) {
                    if (guard != 64) {
                        while (true) {
                        }
                    }

                    shaderSlot = 7;
                }

                SceneCache store = this.slots[slot];
                // A slot with no definition (version -1), or whose playback reports stalled, falls
                // through to get a null model.
                if (2066383213 * store.version != -1) {

                    if (guard != 64) {
                        while (true) {
                        }
                    }

                    if (!store.connection.isStalled((byte) -102)) {

                        ModelDefinition3 definition = ModelStore.definitions.get(store.version * 2066383213, (byte) 1);
                        int tilted;
                        // Only transformType 3 follows the ground, and only while moveX or moveZ
                        // is non-zero; such a model takes yaw, pitch and shadowHeight.
                        if (3 == definition.transformType)
                        {
                            if (guard != 64) {
                                while (true) {
                                }
                            }

                            if (moveX == 0) {
                                if (0 == moveZ) {
                                    tilted = 0;
                                } else {

                                    if (guard != 64) {
                                        while (true) {
                                        }
                                    }

                                    tilted = 1;
                                }
                            } else
                                tilted = 1;
                        } else
                            tilted = 0;

                        // The bits added to baseFlags match the changes that will follow: 7 for a
                        // tilted or attached model, 5 for a rotation and 2 for a vertical offset.
                        int modelFlags = baseFlags;
                        if (tilted != 0)
                        {
                            if (guard != 64) {
                                while (true) {
                                }
                            }

                            modelFlags |= 7;
                        }
                        else
                        {
                            if (0 != store.maxHeight * -912799613)
                                modelFlags |= 5;

                            if (0 != store.maxWidth * -420851487)
                                modelFlags |= 2;

                            if (store.cursor * -24487153 >= 0)
                            {
                                if (guard != 64) {
                                    return;
                                }

                                modelFlags |= 7;
                            }
                        }

                        ModelLoader[] squares = this.modelSlots;
                        ModelLoader sqrs = definition.createModel(context, modelFlags, store.connection, (byte) shaderSlot, (short) 5178);
                        squares[slot + 1] = sqrs;
                        ModelLoader model = squares[slot + 1];

                        if (null != model)
                        {

                            if (guard != 64) {
                                return;
                            }

                            positioned:
                            {
                                // An attached slot (cursor >= 0) whose transform entry exists is
                                // moved by that entry plus the matching offsets entry when
                                // present; any other slot only gets its own rotation.
                                if (-24487153 * store.cursor >= 0) {

                                    if (guard != 64) {
                                        return;
                                    }

                                    if (null != frame.transforms) {

                                        if (guard != 64) {
                                            return;
                                        }

                                        if (null != frame.transforms[-24487153 * store.cursor]) {

                                            if (guard != 64) {
                                                return;
                                            }

                                            int shiftX = 0;
                                            int shiftY = 0;
                                            int shiftZ = 0;
                                            if (frame.transforms != null)
                                            {

                                                if (guard != 64) {
                                                    while (true) {
                                                    }
                                                }

                                                if (frame.transforms[store.cursor * -24487153] != null)
                                                {

                                                    if (guard != 64) {
                                                        return;
                                                    }

                                                    shiftX += frame.transforms[store.cursor * -24487153][0];
                                                    shiftY += frame.transforms[store.cursor * -24487153][1];
                                                    shiftZ += frame.transforms[store.cursor * -24487153][2];
                                                }
                                            }

                                            if (null != frame.offsets) {

                                                if (guard != 64) {
                                                    while (true) {
                                                    }
                                                }

                                                if (frame.offsets[store.cursor * -24487153] != null)
                                                {

                                                    if (guard != 64) {
                                                        return;
                                                    }

                                                    shiftX += frame.offsets[store.cursor * -24487153][0];
                                                    shiftY += frame.offsets[store.cursor * -24487153][1];
                                                    shiftZ += frame.offsets[store.cursor * -24487153][2];
                                                }
                                            }

                                            rotated:
                                            {
                                                // The horizontal shift is turned by the part's own
                                                // angle, or baseAngle when the part follows the
                                                // body, plus the slot rotation, all relative to
                                                // baseAngle, and f gets the same angle. A shift with
                                                // no X or Z part skips this block, so an attached
                                                // slot then gets no call to f.
                                                if (shiftZ == 0) {
                                                    if (shiftX == 0) {
                                                        break rotated;
                                                    }

                                                    if (guard != 64) {
                                                        while (true) {
                                                        }
                                                    }
                                                }

                                                int angle = baseAngle;
                                                if (null != this.slotTurnTargets && -1 != this.slotTurnTargets[store.cursor * -24487153])
                                                {

                                                    if (guard != 64) {
                                                        throw new IllegalStateException();
                                                    }

                                                    angle = this.slotTurnTargets[store.cursor * -24487153];
                                                }

                                                int relative = angle + store.maxHeight * -1102833664 - baseAngle & 16383;
                                                if (0 != relative)
                                                {

                                                    if (guard != 64) {
                                                        throw new IllegalStateException();
                                                    }

                                                    model.f(relative);
                                                }

                                                int sin = Trig.SIN_TABLE[relative];
                                                int cos = Trig.COS_TABLE[relative];
                                                // Fixed-point rotation in the X-Z plane; rotatedX
                                                // holds the new X so that the Z line still reads the
                                                // old X.
                                                int rotatedX = shiftX * cos + shiftZ * sin >> 14;
                                                shiftZ = cos * shiftZ - shiftX * sin >> 14;
                                                shiftX = rotatedX;
                                            }

                                            model.ia(shiftX, shiftY, shiftZ);
                                            break positioned;
                                        }
                                    }
                                }

                                // Unattached slot: its rotation goes straight to f.
                                if (0 != -912799613 * store.maxHeight)
                                {
                                    model.f(store.maxHeight * -1102833664);
                                }
                            }

                            if (-420851487 * store.maxWidth != 0)
                            {
                                if (guard != 64) {
                                    return;
                                }

                                // maxWidth moves the model by minus four times its value on the
                                // second axis. Example: 5 gives -20.
                                model.ia(0, -(-420851487 * store.maxWidth) << 2, 0);
                            }

                            // These take yawAngle, pitchAngle and shadowHeight as the most recent
                            // computeFacing call left them, so one of those methods must run first
                            // for the current ground.
                            if (tilted != 0)
                            {
                                if (guard != 64) {
                                    while (true) {
                                    }
                                }

                                if (0 != this.yawAngle * 975470681)
                                {
                                    model.t(975470681 * this.yawAngle);
                                }

                                if (0 != -2114449361 * this.pitchAngle)
                                {
                                    if (guard != 64) {
                                        while (true) {
                                        }
                                    }

                                    model.EA(-2114449361 * this.pitchAngle);
                                }

                                if (this.shadowHeight * 2061802353 != 0)
                                {

                                    if (guard != 64) {
                                        throw new IllegalStateException();
                                    }

                                    model.ia(0, 2061802353 * this.shadowHeight, 0);
                                }
                            }
                        }
                        continue;
                    }
                }

                this.modelSlots[slot + 1] = null;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aab.cq(").append(')').toString());
        }
    }


    /**
     * Same sampling, clamping and shadowHeight as computeFacing; guard 1687207674 passes every
     * check on the normal path.
     */
    void computeFacingB(int angle, int width, int length, int maxYaw, int maxPitch, int guard) {
        try {
            Position position = this.getTransform().position;
            int centerX = this.maxX + this.minX >> 1;
            int centerY = this.maxY + this.minY >> 1;
            int sin = Trig.SIN_TABLE[angle];
            int cos = Trig.COS_TABLE[angle];
            int x1 = -width / 2;
            int z1 = -length / 2;
            int height1 = Projection.heightAt((int) position.x + (z1 * sin + x1 * cos >> 14), (z1 * cos - sin * x1 >> 14) + (int) position.z, centerX, centerY,
                    this.plane, -2140015300);
            int x2 = width / 2;
            int z2 = -length / 2;
            int height2 = Projection.heightAt((int) position.x + (z2 * sin + cos * x2 >> 14), (cos * z2 - x2 * sin >> 14) + (int) position.z, centerX, centerY,
                    this.plane, -2139498018);
            int x3 = -width / 2;
            int z3 = length / 2;
            int height3 = Projection.heightAt((int) position.x + (x3 * cos + z3 * sin >> 14), (int) position.z + (cos * z3 - sin * x3 >> 14), centerX, centerY,
                    this.plane, -2134891188);
            int x4 = width / 2;
            int z4 = length / 2;
            int height4 = Projection.heightAt((z4 * sin + cos * x4 >> 14) + (int) position.x, (int) position.z + (cos * z4 - x4 * sin >> 14), centerX, centerY,
                    this.plane, -2146293348);
            int minFront;
            if (height1 < height2)
                minFront = height1;
            else minFront = height2;

            int minBack;
            if (height3 < height4)
            {

                if (guard != 1687207674) {
                    throw new IllegalStateException();
                }

                minBack = height3;
            }
            else minBack = height4;

            int minRight;
            if (height2 < height4)
            {

                if (guard != 1687207674) {
                    throw new IllegalStateException();
                }

                minRight = height2;
            }
            else minRight = height4;

            int minLeft;
            if (height1 < height3)
            {
                if (guard != 1687207674) {
                    while (true) {
                    }
                }

                minLeft = height1;
            }
            else minLeft = height3;

            this.yawAngle = ((int) (Math.atan2(minFront - minBack, length) * 2607.5945876176133) & 16383) * 1288882153;
            this.pitchAngle = ((int) (Math.atan2(minLeft - minRight, width) * 2607.5945876176133) & 16383) * -1311820081;
            if (0 != this.yawAngle * 975470681)
            {

                if (guard != 1687207674) {
                    return;
                }

                if (maxYaw != 0)
                {

                    if (guard != 1687207674) {
                        return;
                    }

                    int limit = 16384 - maxYaw;
                    if (this.yawAngle * 975470681 > 8192)
                    {

                        if (guard != 1687207674) {
                            throw new IllegalStateException();
                        }

                        if (this.yawAngle * 975470681 < limit)
                        {

                            if (guard != 1687207674) {
                                throw new IllegalStateException();
                            }

                            this.yawAngle = 1288882153 * limit;
                        }
                    }
                    else if (this.yawAngle * 975470681 > maxYaw) this.yawAngle = 1288882153 * maxYaw;
                }
            }

            if (this.pitchAngle * -2114449361 != 0)
            {

                if (guard != 1687207674) {
                    throw new IllegalStateException();
                }

                if (0 != maxPitch)
                {

                    if (guard != 1687207674) {
                        while (true) {
                        }
                    }

                    int limit = 16384 - maxPitch;
                    if (this.pitchAngle * -2114449361 > 8192)
                    {

                        if (guard != 1687207674) {
                            throw new IllegalStateException();
                        }

                        if (this.pitchAngle * -2114449361 < limit)
                        {

                            if (guard != 1687207674) {
                                while (true) {
                                }
                            }

                            this.pitchAngle = -1311820081 * limit;
                        }
                    }
                    else if (this.pitchAngle * -2114449361 > maxPitch)
                    {

                        if (guard != 1687207674) {
                            return;
                        }

                        this.pitchAngle = -1311820081 * maxPitch;
                    }
                }
            }

            this.shadowHeight = 2017904017 * (height1 + height4);
            if (height2 + height3 < 2061802353 * this.shadowHeight) this.shadowHeight = 2017904017 * (height2 + height3);
            this.shadowHeight = 2017904017 * ((2061802353 * this.shadowHeight >> 1) - ((int) position.y));
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aab.dr(").append(')').toString());
        }
    }

    /**
     * An index of -1 from getDefinitionIndex selects the shared ModelCache.defaultFrame, and any
     * other index is fetched from ObjectCache.modelCache. Every call in this class passes
     * 295596560, which skips the throw.
     */
    public ModelDefinition getDefinition(int guard) {
        try {
            int index = this.getDefinitionIndex(-1852017138);
            if (index == -1) {
                if (guard != 295596560) {
                    throw new IllegalStateException();
                }
                return ModelCache.defaultFrame;
            } else
                return ObjectCache.modelCache.getModel(index, -1329817452);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aab.do(").append(')').toString());
        }
    }


    /**
     * A result of -1 makes the getDefinition methods fall back to the default frame.
     */
    abstract int getDefinitionIndex(int guard);

    public abstract int getMaxSlotsA(int guard);

    /**
     * The sprite drawn for this actor by ChunkUtil.drawInventorySlot: getMaxSlotsA ("dk"), which
     * gives -1 for players and the npc definition's value otherwise.
     */
    public int getSpriteId(int guard) {
        return this.getMaxSlotsA(guard);
    }

    /**
     * Acts only when forced, or when the definition's lightDirection or walkSpeed is non-zero.
     * facingTarget and turnState then both jump to the angle masked to 0..16383, leaving no easing
     * to do. Example: angle 16500 gives 116.
     */
    public void setTargetYaw(int angle, boolean force) {
        ModelDefinition frame = this.getDefinition(295596560);
        if (force || -657811841 * frame.lightDirection != 0 || 0 != this.walkSpeed * -1555406663)
        {
            this.facingTarget = (angle & 16383) * 880174513;
            this.turnState.setPositionAndReset(this.facingTarget * -1454062767, -264317855);
        }
    }


    public abstract boolean canMove(byte guard);


    /**
     * Same as computeFacing, with the minimums written as if/else.
     */
    void computeFacingA(int angle, int width, int length, int maxYaw, int maxPitch){
        Position position = this.getTransform().position;
        int centerX = this.maxX + this.minX >> 1;
        int centerY = this.maxY + this.minY >> 1;
        int sin = Trig.SIN_TABLE[angle];
        int cos = Trig.COS_TABLE[angle];
        int x1 = -width / 2;
        int z1 = -length / 2;
        int height1 = Projection.heightAt((int) position.x + (z1 * sin + x1 * cos >> 14), (z1 * cos - sin * x1 >> 14) + (int) position.z, centerX, centerY, this.plane,
                -2141733311);
        int x2 = width / 2;
        int z2 = -length / 2;
        int height2 = Projection.heightAt((int) position.x + (z2 * sin + cos * x2 >> 14), (cos * z2 - x2 * sin >> 14) + (int) position.z, centerX, centerY, this.plane,
                -2143489370);
        int x3 = -width / 2;
        int z3 = length / 2;
        int height3 = Projection.heightAt((int) position.x + (x3 * cos + z3 * sin >> 14), (int) position.z + (cos * z3 - sin * x3 >> 14), centerX, centerY, this.plane,
                -2143942713);
        int x4 = width / 2;
        int z4 = length / 2;
        int height4 = Projection.heightAt((z4 * sin + cos * x4 >> 14) + (int) position.x, (int) position.z + (cos * z4 - x4 * sin >> 14), centerX, centerY, this.plane,
                -2137411785);
        int minFront;
        if (height1 < height2)
            minFront = height1;
        else minFront = height2;

        int minBack;
        if (height3 < height4)
            minBack = height3;
        else minBack = height4;
        int minRight;
        if (height2 < height4)
            minRight = height2;
        else minRight = height4;
        int minLeft;
        if (height1 < height3)
            minLeft = height1;
        else minLeft = height3;

        this.yawAngle =
                ((int) (Math.atan2(minFront - minBack, length) * 2607.5945876176133) & 16383) * 1288882153;

        this.pitchAngle =
                ((int) (Math.atan2(minLeft - minRight, width) * 2607.5945876176133) & 16383) * -1311820081;

        if (0 != this.yawAngle * 975470681 && maxYaw != 0)
        {
            int limit = 16384 - maxYaw;
            if (this.yawAngle * 975470681 > 8192)
            {
                if (this.yawAngle * 975470681 < limit) this.yawAngle = 1288882153 * limit;
            }
            else if (this.yawAngle * 975470681 > maxYaw) this.yawAngle = 1288882153 * maxYaw;
        }

        if (this.pitchAngle * -2114449361 != 0 && 0 != maxPitch)
        {
            int limit = 16384 - maxPitch;
            if (this.pitchAngle * -2114449361 > 8192)

            {
                if (this.pitchAngle * -2114449361 < limit) this.pitchAngle = -1311820081 * limit;
            }
            else if (this.pitchAngle * -2114449361 > maxPitch) this.pitchAngle = -1311820081 * maxPitch;
        }

        this.shadowHeight = 2017904017 * (height1 + height4);
        if (height2 + height3 < 2061802353 * this.shadowHeight) this.shadowHeight = 2017904017 * (height2 + height3);

        this.shadowHeight = 2017904017 * ((2061802353 * this.shadowHeight >> 1) - ((int) position.y));
    }


    public abstract int getMoveSpeed(int guard);


    public abstract boolean isInteractable();


    /**
     * Same as addLocation without the guard. Example: limit 2 with entries of modelId 4 and 9 and
     * a new modelId 6: the new entry is linked by flagsId and the 9 is released.
     */
    public final void addLocationA(int definitionId, int interval, int level, int timer, int current, int maximum){
        ResourceSlots definition = ObjectHolder.objectLoader.loadNode(definitionId, -877883148);
        ScheduleQueue insertAfter = null;
        ScheduleQueue evictCandidate = null;
        int highestPriority = definition.modelId * -81821863;
        int count = 0;

        ScheduleQueue entry;
        for (entry = (ScheduleQueue) this.hitSplats.first(-534795135); null != entry; entry = (ScheduleQueue) this.hitSplats.next((byte) -69))
        {
            ++count;
            if (definition == entry.timer)
            {
                entry.addIntervalGuarded(timer + interval, current, maximum, level, (byte) -47);
                return;
            }

            if (entry.timer.flagsId * -1677355185 <= -1677355185 * definition.flagsId) insertAfter = entry;
            if (entry.timer.modelId * -81821863 > highestPriority)
            {
                evictCandidate = entry;
                highestPriority = entry.timer.modelId * -81821863;
            }
        }

        if (null == evictCandidate && count >= -1103632339 * GeneralUtils.locationDef.level)
        {

            return;
        }

        entry = new ScheduleQueue(definition);
        if (insertAfter == null) this.hitSplats.add(entry, -1212370333);
        else LazyResourceTask.linkNode(entry, insertAfter, 1687398291);

        entry.addIntervalGuarded(interval + timer, current, maximum, level, (byte) 108);
        if (count >= GeneralUtils.locationDef.level * -1103632339) evictCandidate.release(-1684829373);
    }


    /**
     * Creates the ScriptOps6 on first use and then replaces text, colour and effect and restarts
     * the countdown; the guard must be below -1111423837 for the first creation to go through.
     */
    public void setOverhead(String text, int colour, int effect, int duration, int guard) {
        try {
            if (null == this.overhead) {
                if (guard >= -1111423837) {
                    while (true) {
                    }
                }
                this.overhead = new ScriptOps6();
            }
            this.overhead.text = text;
            this.overhead.colour = 1384353715 * colour;
            this.overhead.effect = effect * -1989062441;
            // duration is stored first and remaining is derived from that stored value in the same
            // statement.
            this.overhead.remaining = (this.overhead.duration = -2118161911 * duration) * -1719899817;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aab.dc(").append(')').toString());
        }
    }

    /**
     * Advances the body facing one cycle toward facingTarget and returns how far it moved.
     * turnState drives pathStall, and moveState and turnAccum ease toward their turning angles
     * while turnState reports a turn and back to 0 once it stops. The guard must be -2132566514
     * for the normal path.
     */
    public int updateMovement(int guard) {
        try {
            ModelDefinition frame = this.getDefinition(295596560);
            int previous = this.turnState.position * 1499852103;
            boolean turning;

            // A definition with a non-zero lightDirection supplies both rates (lightDirection and
            // baseY); otherwise walkSpeed serves as both.
            if (0 != frame.lightDirection * -657811841) {
                if (guard != -2132566514) {
                    throw new IllegalStateException();
                }

                turning =
                        this.turnState.advanceGuarded(-1454062767 * this.facingTarget, frame.lightDirection * -657811841, frame.baseY * 1561553513, 320836858);
            }
            else
                turning =
                        this.turnState.advanceGuarded(-1454062767 * this.facingTarget, -1555406663 * this.walkSpeed, -1555406663 * this.walkSpeed, 320836858);


            // delta is the signed change in facing this call; 0 means turnState did not move.
            int delta = 1499852103 * this.turnState.position - previous;
            if (delta != 0) {
                if (guard != -2132566514) {
                    throw new IllegalStateException();
                }
                // pathStall is stepped by a fixed scaled amount while the facing moves and zeroed
                // once it stops, which is also when turnState is set exactly onto facingTarget.
                this.pathStall -= 1001075915;
            } else {
                this.pathStall = 0;
                this.turnState.setPositionAndReset(-1454062767 * this.facingTarget, -264317855);
            }

            // While turnState reports a turn, moveState eases toward textureId with the sign of
            // delta (a positive delta gives +textureId) and turnAccum toward edgeWidth; a zero
            // rate field leaves that angle as it is.
            if (turning) {
                if (139846421 * frame.priority != 0) {
                    if (guard != -2132566514) {
                        throw new IllegalStateException();
                    }

                    if (delta > 0) {
                        if (guard != -2132566514) {
                            while (true) {
                            }
                        }

                        this.moveState.advanceGuarded(-1018192935 * frame.textureId, 139846421 * frame.priority, -1875091833 * frame.tintColor, 320836858);
                    } else
                        this.moveState.advanceGuarded(-(-1018192935 * frame.textureId), frame.priority * 139846421, frame.tintColor * -1875091833, 320836858);
                }

                if (0 != 377559919 * frame.animFrame) {
                    if (guard != -2132566514) {
                        while (true) {
                        }
                    }

                    this.turnAccum.advanceGuarded(291756077 * frame.edgeWidth, 377559919 * frame.animFrame, -1121164803 * frame.animSpeed, 320836858);
                }
            } else {
                // Not turning: each angle eases back to 0 with its rates, or is set to 0 at once
                // when its rate field is zero.
                if (139846421 * frame.priority != 0) {
                    if (guard != -2132566514) {
                        throw new IllegalStateException();
                    }
                    this.moveState.advanceGuarded(0, 139846421 * frame.priority, -1875091833 * frame.tintColor, 320836858);
                } else {
                    this.moveState.setPositionAndReset(0, -264317855);
                }

                if (0 != frame.animFrame * 377559919) {
                    if (guard != -2132566514) {
                        throw new IllegalStateException();
                    }

                    this.turnAccum.advanceGuarded(0, 377559919 * frame.animFrame, frame.animSpeed * -1121164803, 320836858);
                } else {
                    this.turnAccum.setPositionAndReset(0, -264317855);
                }
            }

            // A caller can read the return value as this cycle's turn, positive or negative.
            return delta;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aab.h(").append(')').toString());
        }
    }

    /**
     * True only if a pending group exists and is loaded or loads now; loading also makes
     * currentSequence the pending group.
     */
    boolean isMovingFlag(byte guard) {
        try {
            if (-1 == 247088439 * this.pendingSequence) {
                if (guard != 1) {
                    throw new IllegalStateException();
                }

                return false;
            } else
                return this.tryLoadSequence(this.pendingSequence * 247088439, (byte) 118);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aab.dm(").append(')').toString());
        }
    }

    /**
     * Same as loadSequence, except that guard 0 throws on the cached and failed paths.
     */
    boolean tryLoadSequence(int sequenceId, byte guard) {
        try {
            if (this.loadedSequence * -847429013 == sequenceId)
            {
                if (guard == 0)
                {
                    throw new IllegalStateException();
                }

                return true;
            }
            else
            {
                this.currentSequence = FrameSet.loadWidgetGroup(sequenceId, null, null, true, (byte) -55);
                if (null == this.currentSequence)
                {

                    if (guard == 0)
                    {
                        throw new IllegalStateException();
                    }

                    return false;
                }
                else
                {
                    this.loadedSequence = 1343904323 * sequenceId;
                    StreamBuffer.prefetch(this.currentSequence.children, 768088946);
                    return true;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aab.dq(").append(')').toString());
        }
    }


    /**
     * Unloads the loaded group through Node2.clearSlot and marks none loaded. The guard must be
     * below 2914, as every call here passes, or nothing happens.
     */
    void onInteractReset(short guard) {
        try {
            if (this.loadedSequence * -847429013 != -1) {

                if (guard >= 2914) {
                    return;
                }

                Node2.clearSlot(-847429013 * this.loadedSequence, (byte) 2);
                this.currentSequence = null;
                this.loadedSequence = -1343904323;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aab.db(").append(')').toString());
        }
    }


    /**
     * Loads the pending group if needed and hands it, its children and the given area to
     * client.handleMenuAction; with no loadable group nothing happens.
     */
    public void sendPlayerMove(int x, int y, int width, int height, int clipLeft, int clipTop, int clipRight, int clipBottom, byte guard) {
        try {
            if (!this.isMovingFlag((byte) 1)) {
                if (guard != 0) {
                    throw new IllegalStateException();
                }

                return;
            }

            client.handleMenuAction(this.currentSequence, this.currentSequence.getChildren((byte) 9), -1, x, y, width, height, clipLeft, clipTop, clipRight, clipBottom);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aab.dt(").append(')').toString());
        }
    }


    /**
     * When the pending group cannot be loaded, sets client.pendingFlags at index, or all 103
     * entries for index -1, instead of drawing; otherwise draws the group's children inside the
     * clip box through WidgetRenderer.drawEntities. The guard must be below -785319200 for the
     * flags to be set.
     */
    public void renderOverlay(int index, int left, int top, int right, int bottom, int x, int y, int guard) {
        try {
            if (!this.isMovingFlag((byte) 1)) {
                if (guard >= -785319200) {
                    return;
                }
                if (index != -1) {

                    if (guard >= -785319200) {
                        throw new IllegalStateException();
                    }

                    client.pendingFlags[index] = true;
                }
                else {
                    for (int widget = 0; widget < 103; ++widget) {
                        if (guard >= -785319200) {
                            return;
                        }

                        client.pendingFlags[widget] = true;
                    }
                }
                return;
            }

            WidgetRenderer.drawEntities(this.currentSequence.getChildren((byte) 30), -1, left, top, right, bottom, x, y, index, false, (byte) -113);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aab.dv(").append(')').toString());
        }
    }

    /**
     * Lays out the pending group's children for the given size through WidgetLayout.apply once the
     * group loads; the guard is unused.
     */
    public void sendWalkTo(int width, int height, boolean resized, int guard) {
        try {
            if (!this.isMovingFlag((byte) 1)) {
                return;
            }
            WidgetLayout.apply(this.currentSequence.children, -1, width, height, resized, -1223096767);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aab.dj(").append(')').toString());
        }
    }


    /**
     * Same read as getNegatedValue without a guard.
     */
    @Override
    public int getMaxY() {
        if (-32768 == this.health * 2035967411)
            return 0;
        else
            return this.health * 2035967411;
    }


    @Override
    boolean hasFlagsC() {
        return false;
    }


    /**
     * Same rule as setTargetYaw; the guard must be above 1363484449, or an unforced call returns
     * before any check.
     */
    public void setRotation(int angle, boolean force, int guard) {
        try {
            ModelDefinition frame = this.getDefinition(295596560);
            if (!force) {
                if (guard <= 1363484449) {
                    return;
                }
                if (-657811841 * frame.lightDirection == 0) {
                    if (guard <= 1363484449) {
                        while (true) {}
                    }
                    if (0 == this.walkSpeed * -1555406663) {
                        if (guard <= 1363484449) {
                            while (true) {}
                        }
                        return;
                    }
                }
            }
            this.facingTarget = (angle & 16383) * 880174513;
            this.turnState.setPositionAndReset(this.facingTarget * -1454062767, -264317855);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aab.g(").append(')').toString());
        }
    }


    @Override
    boolean hasFlagsE() {
        return this.alive;
    }

    public void setViewRadiusRaw(int radius) {
        viewRadius = -378290811 * radius;
    }


    /**
     * Same stepping as updateTurn without the guard, the direction tests folded together: a gap of
     * 1..8192 or of -8192 and below steps up, any other gap outside one step steps down.
     */
    public boolean updatePathTurn(int part, int targetAngle) {
        if (this.slotTurnTargets == null) {
            if (targetAngle == -1)
                return true;


            this.slotTurnTargets = new int[GameStateHolder.renderModel.groups.length];
            for (int index = 0; index < GameStateHolder.renderModel.groups.length; ++index)
                this.slotTurnTargets[index] = -1;
        }

        ModelDefinition frame = this.getDefinition(295596560);
        int step = 256;
        if (null != frame.faceGroups && frame.faceGroups[part] > 0)
            step = frame.faceGroups[part];

        if (targetAngle == -1) {
            if (this.slotTurnTargets[part] == -1)
                return true;

            int base = this.turnState.getPosition(1488660938);
            int current = this.slotTurnTargets[part];
            int delta = base - current;

            // Example: step 256, body 4000, part 3900: the gap of 100 is within a step, so the
            // part is released.
            if (delta >= -step && delta <= step) {
                this.slotTurnTargets[part] = -1;
                for (int index = 0; index < GameStateHolder.renderModel.groups.length; ++index) {
                    if (this.slotTurnTargets[index] != -1)
                        return true;
                }
                this.slotTurnTargets = null;
                return true;
            }

            if ((delta > 0 && delta <= 8192) || delta <= -8192)
                this.slotTurnTargets[part] = step + current & 16383;
            else
                this.slotTurnTargets[part] = current - step & 16383;
            return false;
        }

        if (-1 == this.slotTurnTargets[part])
            this.slotTurnTargets[part] = this.turnState.getPosition(1175976789);
        int current = this.slotTurnTargets[part];
        int delta = targetAngle - current;

        if (delta >= -step && delta <= step) {
            this.slotTurnTargets[part] = targetAngle;
            return true;
        }
        if ((delta > 0 && delta <= 8192) || delta <= -8192)
            this.slotTurnTargets[part] = current + step & 16383;
        else
            this.slotTurnTargets[part] = current - step & 16383;
        return false;
    }

    @Override
    boolean hasFlagsF() {
        return alive;
    }

    /**
     * Same as setTargetYaw.
     */
    public void setTargetYawB(int angle, boolean force) {
        ModelDefinition frame = this.getDefinition(295596560);
        if (force || -657811841 * frame.lightDirection != 0 || 0 != this.walkSpeed * -1555406663)
        {
            this.facingTarget = (angle & 16383) * 880174513;
            this.turnState.setPositionAndReset(this.facingTarget * -1454062767, -264317855);
        }
    }

    /**
     * Starts from the definition's lightMap when it is not -1, else 200 with no known model
     * height, else minus that height; a loaded tile's tileType is then added.
     */
    @Override
    public int getNegatedX() {
        ModelDefinition frame = this.getDefinition(295596560);
        int height;
        if (-1 != frame.lightMap * 1674193423)
            height = frame.lightMap * 1674193423;
        else if (-32768 == this.health * 2035967411)
            height = 200;
        else
            height = -(this.health * 2035967411);


        Transform transform = this.getTransform();
        int tileX = (int) transform.position.x >> 9;
        int tileZ = (int) transform.position.z >> 9;
        // Only tiles 1..size-1 on both axes are read, the tile being the world position >> 9.
        // Example: lightMap -1, model height 150 and tileType 30 give -120.
        if (data != null && tileX >= 1 && tileZ >= 1 && tileX <= client.worldView.getSizeX(-1998091644) - 1 && tileZ <= client.worldView.getSizeY((byte) -87) - 1) {
            SceneTile tile = data.tiles[plane][tileX][tileZ];
            if (tile != null && null != tile.spriteCache) {
                PathTile pathTile = tile.spriteCache;
                height += pathTile.tileType;
            }
        }

        return height;
    }

    @Override
    public int getMaxZ() {
        if (-32768 == this.health * 2035967411)
            return 0;
        else
            return this.health * 2035967411;
    }

    public abstract ScriptOps6 getOverheadCopy();

    @Override
    public int getSizeX() {
        if (-32768 == this.health * 2035967411)
            return 0;
        else
            return this.health * 2035967411;
    }

    @Override
    public int getMaxX() {
        if (-32768 == this.health * 2035967411)
            return 0;
        else
            return this.health * 2035967411;
    }

    /**
     * Sets facingTarget to whichever way round from the current facing is shorter, without
     * wrapping it; with lightDirection and walkSpeed both 0 nothing changes. Example: facing 16000
     * and direction 200 give 584 up, so 16584; from 200 to 16000 it is 584 down, so -384.
     */
    public void setFacingDirection(int facingDirection) {
        if (0 != this.getDefinition(295596560).lightDirection * -657811841 || this.walkSpeed * -1555406663 != 0) {
            this.turnState.refresh((byte) -40);
            // delta is the forward gap masked to 0..16383; above 8192 the target is placed behind
            // the current facing instead.
            int delta = facingDirection - this.turnState.position * 1499852103 & 16383;
            if (delta > 8192)
                this.facingTarget = (this.turnState.position * 1499852103 - (16384 - delta)) * 880174513;
            else
                this.facingTarget = (this.turnState.position * 1499852103 + delta) * 880174513;
        }
    }


    /**
     * Same lookup as getDefinition without the guard check.
     */
    public ModelDefinition getDefinitionA() {
        int index = this.getDefinitionIndex(919892766);
        if (index == -1)
            return ModelCache.defaultFrame;
        else
            return ObjectCache.modelCache.getModel(index, -1329817452);
    }

    /**
     * Same result as getNegatedX.
     */
    @Override
    public int getNegatedDepth() {
        ModelDefinition frame = this.getDefinition(295596560);
        int height;
        if (-1 != frame.lightMap * 1674193423)
            height = frame.lightMap * 1674193423;
        else if (-32768 == this.health * 2035967411)
            height = 200;
        else
            height = -(this.health * 2035967411);


        Transform transform = this.getTransform();
        int tileX = (int) transform.position.x >> 9;
        int tileZ = (int) transform.position.z >> 9;
        if (data != null && tileX >= 1 && tileZ >= 1 && tileX <= client.worldView.getSizeX(-655989296) - 1 && tileZ <= client.worldView.getSizeY((byte) -110) - 1) {
            SceneTile tile = data.tiles[plane][tileX][tileZ];
            if (tile != null && null != tile.spriteCache) {
                PathTile pathTile = tile.spriteCache;
                height += pathTile.tileType;
            }
        }

        return height;
    }


    /**
     * Builds hiddenMask from parallel values and masks arrays; masks needs at least as many
     * entries as values. A null values clears hiddenMask, and the array is allocated the first
     * time values are given.
     */
    public void setHiddenMask(int[] values, int[] masks) {
        if (this.hiddenMask == null && null != values)
            this.hiddenMask = new int[GameStateHolder.renderModel.groups.length];
        else if (null == values) {
            this.hiddenMask = null;
            return;
        }

        // Each call rebuilds from scratch: every part is reset to -1, then each value goes to
        // every part whose bit is set in its mask, later values winning. Example: values {7, 9}
        // and masks {0b0101, 0b0110} give part 0 = 7, parts 1 and 2 = 9, the rest -1.
        for (int index = 0; index < this.hiddenMask.length; ++index) this.hiddenMask[index] = -1;

        for (int index = 0; index < values.length; ++index) {
            int mask = masks[index];

            // The mask shifts right one bit per part; >> keeps the sign, so a negative mask also
            // covers every part from bit 31 on.
            for (int part = 0; part < this.hiddenMask.length; mask >>= 1) {
                if (0 != (mask & 1)) this.hiddenMask[part] = values[index];
                ++part;
            }
        }
    }

    /**
     * Same stepping as updatePathTurn; the target branch tests the step-down case instead: a gap
     * at or below 0 or above 8192, but above -8192.
     */
    public boolean updatePathTurnA(int part, int targetAngle) {
        if (this.slotTurnTargets == null) {
            if (targetAngle == -1) {
                return true;
            }

            this.slotTurnTargets = new int[GameStateHolder.renderModel.groups.length];
            for (int index = 0; index < GameStateHolder.renderModel.groups.length; ++index) {
                this.slotTurnTargets[index] = -1;
            }
        }

        ModelDefinition frame = this.getDefinition(295596560);
        int step = 256;
        if (null != frame.faceGroups && frame.faceGroups[part] > 0) {
            step = frame.faceGroups[part];
        }

        if (targetAngle == -1) {
            if (this.slotTurnTargets[part] == -1) {
                return true;
            }

            int base = this.turnState.getPosition(1881626927);
            int current = this.slotTurnTargets[part];
            int delta = base - current;
            if (delta >= -step && delta <= step) {
                this.slotTurnTargets[part] = -1;

                for (int index = 0; index < GameStateHolder.renderModel.groups.length; ++index) {
                    if (this.slotTurnTargets[index] != -1) {
                        return true;
                    }
                }

                this.slotTurnTargets = null;
                return true;
            } else {
                if ((delta > 0 && delta <= 8192) || delta <= -8192) {
                    this.slotTurnTargets[part] = step + current & 16383;
                } else {
                    this.slotTurnTargets[part] = current - step & 16383;
                }

                return false;
            }
        } else {
            if (-1 == this.slotTurnTargets[part])
                this.slotTurnTargets[part] = this.turnState.getPosition(1247964268);
            int current = this.slotTurnTargets[part];
            int delta = targetAngle - current;

            if (delta >= -step && delta <= step) {
                this.slotTurnTargets[part] = targetAngle;
                return true;
            } else {
                if ((delta <= 0 || delta > 8192) && delta > -8192) {
                    this.slotTurnTargets[part] = current - step & 16383;
                } else {
                    this.slotTurnTargets[part] = current + step & 16383;
                }

                return false;
            }
        }
    }

    /**
     * Same placement as buildSlotModels without the guard, with the nested checks folded into
     * combined conditions.
     */
    void buildSlotModelsB(RenderContext context, ModelDefinition frame, int baseFlags, int moveX, int moveZ, int baseAngle) {
        for (int slot = 0; slot < this.slots.length; ++slot) {

            int shaderSlot = 0;
            if (slot == 0) shaderSlot = 2;
            else if (1 == slot) shaderSlot = 5;
            else if (2 == slot) shaderSlot = 1;
            else if (3 == slot) shaderSlot = 7;

            SceneCache store = this.slots[slot];
            if (2066383213 * store.version != -1 && !store.connection.isStalled((byte) -12)) {
                ModelDefinition3 definition = ModelStore.definitions.get(store.version * 2066383213, (byte) 1);
                int tilted = 3 == definition.transformType && (moveX != 0 || 0 != moveZ) ? 1 : 0;

                int modelFlags = baseFlags;
                if (tilted != 0) {
                    modelFlags |= 7;
                } else {
                    if (0 != store.maxHeight * -912799613) {
                        modelFlags |= 5;
                    }

                    if (0 != store.maxWidth * -420851487) {
                        modelFlags |= 2;
                    }

                    if (store.cursor * -24487153 >= 0) {
                        modelFlags |= 7;
                    }
                }

                ModelLoader[] squares = this.modelSlots;
                ModelLoader sqrs = definition.createModel(context, modelFlags, store.connection, (byte) shaderSlot, (short) 4529);
                squares[slot + 1] = sqrs;
                ModelLoader model = squares[slot + 1];

                if (null != model) {
                    if (-24487153 * store.cursor >= 0 && null != frame.transforms && null != frame.transforms[-24487153 * store.cursor]) {
                        int shiftX = 0;
                        int shiftY = 0;
                        int shiftZ = 0;
                        if (frame.transforms != null && frame.transforms[store.cursor * -24487153] != null) {
                            shiftX += frame.transforms[store.cursor * -24487153][0];
                            shiftY += frame.transforms[store.cursor * -24487153][1];
                            shiftZ += frame.transforms[store.cursor * -24487153][2];
                        }

                        if (null != frame.offsets && frame.offsets[store.cursor * -24487153] != null) {
                            shiftX += frame.offsets[store.cursor * -24487153][0];
                            shiftY += frame.offsets[store.cursor * -24487153][1];
                            shiftZ += frame.offsets[store.cursor * -24487153][2];
                        }

                        if (shiftZ != 0 || shiftX != 0) {
                            int angle = baseAngle;
                            if (null != this.slotTurnTargets && -1 != this.slotTurnTargets[store.cursor * -24487153]) {
                                angle = this.slotTurnTargets[store.cursor * -24487153];
                            }

                            int relative = angle + store.maxHeight * -1102833664 - baseAngle & 16383;
                            if (0 != relative) {
                                model.f(relative);
                            }

                            int sin = Trig.SIN_TABLE[relative];
                            int cos = Trig.COS_TABLE[relative];
                            int rotatedX = shiftX * cos + shiftZ * sin >> 14;
                            shiftZ = cos * shiftZ - shiftX * sin >> 14;
                            shiftX = rotatedX;
                        }

                        model.ia(shiftX, shiftY, shiftZ);
                    } else if (0 != -912799613 * store.maxHeight) {
                        model.f(store.maxHeight * -1102833664);
                    }

                    if (-420851487 * store.maxWidth != 0) {
                        model.ia(0, -(-420851487 * store.maxWidth) << 2, 0);
                    }

                    if (tilted != 0) {
                        if (0 != this.yawAngle * 975470681) {
                            model.t(975470681 * this.yawAngle);
                        }

                        if (0 != -2114449361 * this.pitchAngle) {
                            model.EA(-2114449361 * this.pitchAngle);
                        }

                        if (this.shadowHeight * 2061802353 != 0) {
                            model.ia(0, 2061802353 * this.shadowHeight, 0);
                        }
                    }
                }
            } else {
                this.modelSlots[slot + 1] = null;
            }
        }

    }

    /**
     * Same merge as updateModels without the guard; the cache is replaced when missing or disposed
     * and some model gave parts or nodes.
     */
    void updateModelsA(RenderContext context, ModelLoader[] models, ModelFrame matrix, boolean reuse) {
        if (!reuse) {
            int partTotal = 0;
            int partSources = 0;
            int nodeTotal = 0;
            int nodeSources = 0;
            int lastPartSource = -1;
            int lastNodeSource = -1;
            ModelPart[][] parts = new ModelPart[models.length][];
            Node[][] nodes = new Node[models.length][];

            for (int index = 0; index < models.length; ++index) {
                if (null != models[index]) {
                    models[index].setFrame(matrix);
                    parts[index] = models[index].getParts();
                    nodes[index] = models[index].getNodes();
                    if (parts[index] != null) {
                        lastPartSource = index;
                        ++partSources;
                        partTotal += parts[index].length;
                    }

                    if (null != nodes[index]) {
                        lastNodeSource = index;
                        ++nodeSources;
                        nodeTotal += nodes[index].length;
                    }
                }
            }

            if ((null == this.renderCache || this.renderCache.disposed) && (partSources > 0 || nodeSources > 0)) {
                this.renderCache = Renderable.obtainPooled(-865391965 * client.cycle, true);
            }

            if (null != this.renderCache) {
                ModelPart[] mergedParts;
                if (partSources == 1) {
                    mergedParts = parts[lastPartSource];
                } else {
                    mergedParts = new ModelPart[partTotal];
                    int offset = 0;
                    for (int index = 0; index < models.length; ++index) {
                        if (null != parts[index]) {
                            System.arraycopy(parts[index], 0, mergedParts, offset, parts[index].length);
                            offset += parts[index].length;
                        }
                    }
                }

                Node[] mergedNodes;
                if (1 == nodeSources) {
                    mergedNodes = nodes[lastNodeSource];
                } else {
                    mergedNodes = new Node[nodeTotal];
                    int offset = 0;
                    for (int index = 0; index < models.length; ++index) {
                        if (nodes[index] != null) {
                            System.arraycopy(nodes[index], 0, mergedNodes, offset, nodes[index].length);
                            offset += nodes[index].length;
                        }
                    }
                }

                this.renderCache.update(context, -865391965 * client.cycle, mergedParts, mergedNodes, false);
                this.modelsReady = true;
            }
        } else if (this.renderCache != null) {
            this.renderCache.setTimestamp(-865391965 * client.cycle);
        }

        if (null != this.renderCache) {
            this.renderCache.setMode(this.plane, this.minX, this.maxX, this.minY, this.maxY);
        }
    }

    /**
     * Identical to updateModelsA.
     */
    void updateModelsB(RenderContext context, ModelLoader[] models, ModelFrame matrix, boolean reuse) {
        if (!reuse) {
            int partTotal = 0;
            int partSources = 0;
            int nodeTotal = 0;
            int nodeSources = 0;
            int lastPartSource = -1;
            int lastNodeSource = -1;
            ModelPart[][] parts = new ModelPart[models.length][];
            Node[][] nodes = new Node[models.length][];

            for (int index = 0; index < models.length; ++index) {
                if (null != models[index]) {
                    models[index].setFrame(matrix);
                    parts[index] = models[index].getParts();
                    nodes[index] = models[index].getNodes();
                    if (parts[index] != null) {
                        lastPartSource = index;
                        ++partSources;
                        partTotal += parts[index].length;
                    }

                    if (null != nodes[index]) {
                        lastNodeSource = index;
                        ++nodeSources;
                        nodeTotal += nodes[index].length;
                    }
                }
            }

            if ((null == this.renderCache || this.renderCache.disposed) && (partSources > 0 || nodeSources > 0)) {
                this.renderCache = Renderable.obtainPooled(-865391965 * client.cycle, true);
            }

            if (null != this.renderCache) {
                ModelPart[] mergedParts;
                if (partSources == 1) {
                    mergedParts = parts[lastPartSource];
                } else {
                    mergedParts = new ModelPart[partTotal];
                    int offset = 0;
                    for (int index = 0; index < models.length; ++index) {
                        if (null != parts[index]) {
                            System.arraycopy(parts[index], 0, mergedParts, offset, parts[index].length);
                            offset += parts[index].length;
                        }
                    }
                }

                Node[] mergedNodes;
                if (1 == nodeSources) {
                    mergedNodes = nodes[lastNodeSource];
                } else {
                    mergedNodes = new Node[nodeTotal];
                    int offset = 0;
                    for (int index = 0; index < models.length; ++index) {
                        if (nodes[index] != null) {
                            System.arraycopy(nodes[index], 0, mergedNodes, offset, nodes[index].length);
                            offset += nodes[index].length;
                        }
                    }
                }

                this.renderCache.update(context, -865391965 * client.cycle, mergedParts, mergedNodes, false);
                this.modelsReady = true;
            }
        } else if (this.renderCache != null) {
            this.renderCache.setTimestamp(-865391965 * client.cycle);
        }

        if (null != this.renderCache) {
            this.renderCache.setMode(this.plane, this.minX, this.maxX, this.minY, this.maxY);
        }
    }

    /**
     * Same rules as setAnimationSlot without the guard. Example: with the same mirrored definition
     * already playing and a sheet replayMode of 2, only store.connection.reset runs and the slot
     * fields keep their values.
     */
    public final void setSlotAnimationA(int definitionId, int packedFrame, int rotation, int attachPoint, boolean loop, int slot) {
        SceneCache store = this.slots[slot];
        int currentId = store.version * 2066383213;
        if (definitionId != -1 && -1 != currentId) {
            if (definitionId == currentId) {
                ModelDefinition3 definition = ModelStore.definitions.get(definitionId, (byte) 1);
                if (definition.mirrored && definition.shade * 175984243 != -1) {
                    int restartMode = PriorityEntryList.sharedState.getOrLoadSheet(175984243 * definition.shade, -1813179981).replayMode * 1923790341;
                    if (0 == restartMode) {
                        return;
                    }

                    if (2 == restartMode) {
                        store.connection.reset((byte) 8);
                        return;
                    }
                }
            } else {
                ModelDefinition3 requested = ModelStore.definitions.get(definitionId, (byte) 1);
                ModelDefinition3 current = ModelStore.definitions.get(currentId, (byte) 1);
                if (175984243 * requested.shade != -1 && current.shade * 175984243 != -1) {
                    TileDefinition requestedTile = PriorityEntryList.sharedState.getOrLoadSheet(requested.shade * 175984243, -1811186408);
                    TileDefinition currentTile = PriorityEntryList.sharedState.getOrLoadSheet(175984243 * current.shade, -1767299570);
                    if (-1901972329 * requestedTile.scale < currentTile.scale * -1901972329) {
                        return;
                    }
                }
            }
        }

        int mode = 0;
        if (-1 != definitionId && !ModelStore.definitions.get(definitionId, (byte) 1).mirrored) {
            mode = 2;
        }

        if (definitionId != -1 && loop) {
            mode = 1;
        }

        store.version = definitionId * -1539264411;
        store.cursor = attachPoint * 1547645935;
        store.maxWidth = -1547242719 * (packedFrame >> 16);
        store.maxHeight = rotation * -2077964757;
        store.connection.play(-1 != definitionId ? ModelStore.definitions.get(definitionId, (byte) 1).shade * 175984243 : -1, packedFrame & 65535, mode, false, 1427567190);
    }

    /**
     * Identical to setSlotAnimationA.
     */
    public final void setSlotAnimationC(int definitionId, int packedFrame, int rotation, int attachPoint, boolean loop, int slot) {
        SceneCache store = this.slots[slot];
        int currentId = store.version * 2066383213;
        if (definitionId != -1 && -1 != currentId) {
            if (definitionId == currentId) {
                ModelDefinition3 definition = ModelStore.definitions.get(definitionId, (byte) 1);
                if (definition.mirrored && definition.shade * 175984243 != -1) {
                    int restartMode = PriorityEntryList.sharedState.getOrLoadSheet(175984243 * definition.shade, -2105616315).replayMode * 1923790341;
                    if (0 == restartMode) {
                        return;
                    }

                    if (2 == restartMode) {
                        store.connection.reset((byte) 8);
                        return;
                    }
                }
            } else {
                ModelDefinition3 requested = ModelStore.definitions.get(definitionId, (byte) 1);
                ModelDefinition3 current = ModelStore.definitions.get(currentId, (byte) 1);
                if (175984243 * requested.shade != -1 && current.shade * 175984243 != -1) {
                    TileDefinition requestedTile = PriorityEntryList.sharedState.getOrLoadSheet(requested.shade * 175984243, -2113775468);
                    TileDefinition currentTile = PriorityEntryList.sharedState.getOrLoadSheet(175984243 * current.shade, -2037306946);
                    if (-1901972329 * requestedTile.scale < currentTile.scale * -1901972329) {
                        return;
                    }
                }
            }
        }

        int mode = 0;
        if (-1 != definitionId && !ModelStore.definitions.get(definitionId, (byte) 1).mirrored) {
            mode = 2;
        }

        if (definitionId != -1 && loop) {
            mode = 1;
        }

        store.version = definitionId * -1539264411;
        store.cursor = attachPoint * 1547645935;
        store.maxWidth = -1547242719 * (packedFrame >> 16);
        store.maxHeight = rotation * -2077964757;
        store.connection.play(-1 != definitionId ? ModelStore.definitions.get(definitionId, (byte) 1).shade * 175984243 : -1, packedFrame & 65535, mode, false, 1427567190);
    }

    /**
     * Same as resetMovement; resetPathStateB and resetPathStateC below match it too.
     */
    public final void resetPathStateA() {
        this.idleCounter = 0;
        this.hitCounter = 0;
    }

    public final void resetPathStateB() {
        this.idleCounter = 0;
        this.hitCounter = 0;
    }

    public final void resetPathStateC() {
        this.idleCounter = 0;
        this.hitCounter = 0;
    }

    /**
     * Same slot choice as enqueueHit without the guard. Example: 3 slots all busy, replaceMode 0
     * and hitDelays 150, 120, 120: slot 1 is overwritten, the first of the two earliest.
     */
    public final void enqueueHitA(int type, int damage, int kind, int amount, int currentCycle, int delay) {
        int allFree = 1;
        int allBusy = 1;
        for (int index = 0; index < 322595501 * GeneralUtils.locationDef.count; ++index) {
            if (this.hitDelays[index] > currentCycle) {
                allFree = 0;
            } else {
                allBusy = 0;
            }
        }

        int slot = -1;
        int replaceMode = -1;
        int extraDelay = 0;
        if (type >= 0) {
            WorldObject object = GeneralUtils.worldContext.get(type, (byte) -53);
            replaceMode = object.sizeY * -1331972671;
            extraDelay = 2117562781 * object.animationId;
        }

        if (allBusy == 0) {
            if (allFree != 0) {
                this.cursorIndex = 0;
            }

            for (int attempt = 0; attempt < 322595501 * GeneralUtils.locationDef.count; ++attempt) {
                byte index = this.cursorIndex;
                this.cursorIndex = (byte) ((1 + this.cursorIndex) % (GeneralUtils.locationDef.count * 322595501));
                if (this.hitDelays[index] <= currentCycle) {
                    slot = index;
                    break;
                }
            }
        } else {
            if (replaceMode == -1) {
                return;
            }

            slot = 0;
            int lowest = 0;
            if (replaceMode == 0) {
                lowest = this.hitDelays[0];
            } else if (1 == replaceMode) {
                lowest = this.hitDamages[0];
            }

            for (int index = 1; index < 322595501 * GeneralUtils.locationDef.count; ++index) {
                if (0 == replaceMode) {
                    if (this.hitDelays[index] < lowest) {
                        slot = index;
                        lowest = this.hitDelays[index];
                    }
                } else if (replaceMode == 1 && this.hitDamages[index] < lowest) {
                    slot = index;
                    lowest = this.hitDamages[index];
                }
            }

            if (1 == replaceMode && lowest >= damage) {
                return;
            }
        }

        if (slot < 0) {
            return;
        }

        this.hitTypes[slot] = type;
        this.hitDamages[slot] = damage;
        this.hitKinds[slot] = kind;
        this.hitAmounts[slot] = amount;
        this.hitDelays[slot] = extraDelay + currentCycle + delay;
    }

    /**
     * Same stored form as setViewRadius; setViewRadiusRaw and setViewRadiusDirect match it.
     */
    public void setViewRadiusBase(int radius) {
        viewRadius = -378290811 * radius;
    }

    /**
     * Same as removeLocation without the guard.
     */
    public final void removeLocationById(int definitionId) {
        ResourceSlots definition = ObjectHolder.objectLoader.loadNode(definitionId, 1461082798);

        for (ScheduleQueue entry = (ScheduleQueue) this.hitSplats.first(-404868047); entry != null;
             entry = (ScheduleQueue) this.hitSplats.next((byte) -110)) {
            if (entry.timer == definition) {
                entry.release(-1684829373);
                break;
            }
        }
    }

    public void setViewRadiusDirect(int radius) {
        viewRadius = -378290811 * radius;

    }

    /**
     * Same as setSlotAnimationA, with the file id and the low 16 bits of packedFrame kept in
     * locals before play.
     */
    public final void setSlotAnimationB(int definitionId, int packedFrame, int rotation, int attachPoint, boolean loop, int slot) {
        SceneCache store = this.slots[slot];
        int currentId = store.version * 2066383213;
        if (definitionId != -1 && -1 != currentId) {
            if (definitionId == currentId) {
                ModelDefinition3 definition = ModelStore.definitions.get(definitionId, (byte) 1);
                if (definition.mirrored && definition.shade * 175984243 != -1) {
                    int restartMode = PriorityEntryList.sharedState.getOrLoadSheet(175984243 * definition.shade, -1667816963).replayMode * 1923790341;
                    if (0 == restartMode) {
                        return;
                    }

                    if (2 == restartMode) {
                        store.connection.reset((byte) 8);
                        return;
                    }
                }
            } else {
                ModelDefinition3 requested = ModelStore.definitions.get(definitionId, (byte) 1);
                ModelDefinition3 current = ModelStore.definitions.get(currentId, (byte) 1);
                if (175984243 * requested.shade != -1 && current.shade * 175984243 != -1) {
                    TileDefinition requestedTile = PriorityEntryList.sharedState.getOrLoadSheet(requested.shade * 175984243, -2068954834);
                    TileDefinition currentTile = PriorityEntryList.sharedState.getOrLoadSheet(175984243 * current.shade, -2116523092);
                    if (-1901972329 * requestedTile.scale < currentTile.scale * -1901972329) {
                        return;
                    }
                }
            }
        }

        int mode = 0;
        if (-1 != definitionId) {

            {
                if (!ModelStore.definitions.get(definitionId, (byte) 1).mirrored) {

                    mode = 2;
                }
            }
        }

        if (definitionId != -1) {

            {
                if (loop) {

                    mode = 1;
                }
            }
        }

        store.version = definitionId * -1539264411;
        store.cursor = attachPoint * 1547645935;
        store.maxWidth = -1547242719 * (packedFrame >> 16);
        store.maxHeight = rotation * -2077964757;
        int fileId;
        if (-1 != definitionId) {

            fileId = ModelStore.definitions.get(definitionId, (byte) 1).shade * 175984243;
        } else {
            fileId = -1;
        }

        int frameIndex = packedFrame & 65535;
        store.connection.play(fileId, frameIndex, mode, false, 1427567190);
    }

    /**
     * Recomputes the tile bounds from viewRadius: radius = ((viewRadius - 1) << 8) + 240 world
     * units, each bound = (coordinate ± radius) >> 9, and z gives the y bounds. Example:
     * viewRadius 1 at x 5120 gives radius 240 and x tiles 9 to 10; viewRadius 3 gives 752 and
     * tiles 8 to 11.
     */
    @Override
    public void onSpawn() {
        int radius = ((viewRadius * 163361613 - 1) << 8) + 240;
        Position position = this.getTransform().position;
        minX = (short) ((int) position.x - radius >> 9);
        this.minY = (short) ((int) position.z - radius >> 9);
        maxX = (short) (radius + (int) position.x >> 9);
        maxY = (short) ((int) position.z + radius >> 9);
    }

    /**
     * Reads the radius through its factor, as getViewRadiusB does.
     */
    public int getViewRadiusA() {
        return this.viewRadius * 163361613;
    }

    public int getViewRadiusB() {
        return this.viewRadius * 163361613;
    }

    /**
     * Same bounds formula as onSpawn.
     */
    @Override
    public void onLoad() {
        int radius = ((viewRadius * 163361613 - 1) << 8) + 240;
        Position position = this.getTransform().position;
        this.minX = (short) ((int) position.x - radius >> 9);
        this.minY = (short) ((int) position.z - radius >> 9);
        this.maxX = (short) (radius + (int) position.x >> 9);
        this.maxY = (short) ((int) position.z + radius >> 9);
    }

    public ModelDefinition getDefinitionB() {
        int index = this.getDefinitionIndex(740798432);
        if (index == -1) {
            return ModelCache.defaultFrame;
        } else {
            return ObjectCache.modelCache.getModel(index, -1329817452);
        }
    }

    /**
     * Same bounds formula as onSpawn.
     */
    @Override
    public void onUnload() {
        int radius = ((viewRadius * 163361613 - 1) << 8) + 240;
        Position position = this.getTransform().position;
        this.minX = (short) ((int) position.x - radius >> 9);
        this.minY = (short) ((int) position.z - radius >> 9);
        this.maxX = (short) (radius + (int) position.x >> 9);
        this.maxY = (short) ((int) position.z + radius >> 9);
    }

    abstract int getPathLength();

    /**
     * Same as applyOrientationA.
     */
    void applyOrientationB(ModelLoader model) {
        int moveAngle = 1499852103 * this.moveState.position;
        int turnAngle = 1499852103 * this.turnAccum.position;
        if (0 != moveAngle || 0 != turnAngle) {
            int halfHeight = model.YA() / 2;
            model.ia(0, -halfHeight, 0);
            model.EA(moveAngle & 16383);
            model.t(turnAngle & 16383);
            model.ia(0, halfHeight, 0);
        }
    }


    public abstract boolean isVisibleFlag();


    /**
     * Same as buildSlotModelsB apart from the constant passed to createModel.
     */
    void buildSlotModelsA(RenderContext context, ModelDefinition frame, int baseFlags, int moveX, int moveZ, int baseAngle) {
        for (int slot = 0; slot < this.slots.length; ++slot) {

            int shaderSlot = 0;
            if (slot == 0) shaderSlot = 2;
            else if (1 == slot) shaderSlot = 5;
            else if (2 == slot) shaderSlot = 1;
            else if (3 == slot) shaderSlot = 7;

            SceneCache store = this.slots[slot];
            if (2066383213 * store.version != -1 && !store.connection.isStalled((byte) -115)) {
                ModelDefinition3 definition = ModelStore.definitions.get(store.version * 2066383213, (byte) 1);
                int tilted = 3 == definition.transformType && (moveX != 0 || 0 != moveZ) ? 1 : 0;

                int modelFlags = baseFlags;
                if (tilted != 0) {
                    modelFlags |= 7;
                } else {
                    if (0 != store.maxHeight * -912799613) {
                        modelFlags |= 5;
                    }

                    if (0 != store.maxWidth * -420851487) {
                        modelFlags |= 2;
                    }

                    if (store.cursor * -24487153 >= 0) {
                        modelFlags |= 7;
                    }
                }

                ModelLoader[] squares = this.modelSlots;
                ModelLoader sqrs = definition.createModel(context, modelFlags, store.connection, (byte) shaderSlot, (short) -1255);
                squares[slot + 1] = sqrs;
                ModelLoader model = squares[slot + 1];

                if (null != model) {
                    if (-24487153 * store.cursor >= 0 && null != frame.transforms && null != frame.transforms[-24487153 * store.cursor]) {
                        int shiftX = 0;
                        int shiftY = 0;
                        int shiftZ = 0;
                        if (frame.transforms != null && frame.transforms[store.cursor * -24487153] != null) {
                            shiftX += frame.transforms[store.cursor * -24487153][0];
                            shiftY += frame.transforms[store.cursor * -24487153][1];
                            shiftZ += frame.transforms[store.cursor * -24487153][2];
                        }

                        if (null != frame.offsets && frame.offsets[store.cursor * -24487153] != null) {
                            shiftX += frame.offsets[store.cursor * -24487153][0];
                            shiftY += frame.offsets[store.cursor * -24487153][1];
                            shiftZ += frame.offsets[store.cursor * -24487153][2];
                        }

                        if (shiftZ != 0 || shiftX != 0) {
                            int angle = baseAngle;
                            if (null != this.slotTurnTargets && -1 != this.slotTurnTargets[store.cursor * -24487153]) {
                                angle = this.slotTurnTargets[store.cursor * -24487153];
                            }

                            int relative = angle + store.maxHeight * -1102833664 - baseAngle & 16383;
                            if (0 != relative) {
                                model.f(relative);
                            }

                            int sin = Trig.SIN_TABLE[relative];
                            int cos = Trig.COS_TABLE[relative];
                            int rotatedX = shiftX * cos + shiftZ * sin >> 14;
                            shiftZ = cos * shiftZ - shiftX * sin >> 14;
                            shiftX = rotatedX;
                        }

                        model.ia(shiftX, shiftY, shiftZ);
                    } else if (0 != -912799613 * store.maxHeight) {
                        model.f(store.maxHeight * -1102833664);
                    }

                    if (-420851487 * store.maxWidth != 0) {
                        model.ia(0, -(-420851487 * store.maxWidth) << 2, 0);
                    }

                    if (tilted != 0) {
                        if (0 != this.yawAngle * 975470681) {
                            model.t(975470681 * this.yawAngle);
                        }

                        if (0 != -2114449361 * this.pitchAngle) {
                            model.EA(-2114449361 * this.pitchAngle);
                        }

                        if (this.shadowHeight * 2061802353 != 0) {
                            model.ia(0, 2061802353 * this.shadowHeight, 0);
                        }
                    }
                }
            } else {
                this.modelSlots[slot + 1] = null;
            }
        }
    }

    /**
     * Same stepping as updatePathTurn. Example, release: body 16300, part 200, step 256: the gap
     * of 16100 lies above 8192, so the part steps down across the wrap to 16328 and is released on
     * the next call.
     */
    public boolean updatePathTurnB(int part, int targetAngle) {
        if (this.slotTurnTargets == null) {
            if (targetAngle == -1) {
                return true;
            }
            this.slotTurnTargets = new int[GameStateHolder.renderModel.groups.length];
            for (int index = 0; index < GameStateHolder.renderModel.groups.length; ++index) {
                this.slotTurnTargets[index] = -1;
            }
        }

        ModelDefinition frame = this.getDefinition(295596560);
        int step = 256;
        if (null != frame.faceGroups && frame.faceGroups[part] > 0) {
            step = frame.faceGroups[part];
        }

        if (targetAngle == -1) {
            if (this.slotTurnTargets[part] == -1) {
                return true;
            } else {
                int base = this.turnState.getPosition(305803956);
                int current = this.slotTurnTargets[part];
                int delta = base - current;
                if (delta >= -step && delta <= step) {
                    this.slotTurnTargets[part] = -1;
                    for (int index = 0; index < GameStateHolder.renderModel.groups.length; ++index)
                        if (this.slotTurnTargets[index] != -1) {
                            return true;
                        }

                    this.slotTurnTargets = null;
                    return true;
                } else {
                    if ((delta > 0 && delta <= 8192) || delta <= -8192) {
                        this.slotTurnTargets[part] = step + current & 16383;
                    } else {
                        this.slotTurnTargets[part] = current - step & 16383;
                    }
                    return false;
                }
            }
        } else {
            if (-1 == this.slotTurnTargets[part])
                this.slotTurnTargets[part] = this.turnState.getPosition(1631707540);
            int current = this.slotTurnTargets[part];
            int delta = targetAngle - current;

            if (delta >= -step && delta <= step) {
                this.slotTurnTargets[part] = targetAngle;
                return true;
            } else {
                if ((delta > 0 && delta <= 8192) || delta <= -8192)
                    this.slotTurnTargets[part] = current + step & 16383;
                else this.slotTurnTargets[part] = current - step & 16383;
                return false;
            }
        }
    }

    public ModelDefinition getDefinitionC() {
        int index = this.getDefinitionIndex(-1287981722);
        if (index == -1) {
            return ModelCache.defaultFrame;
        } else {
            return ObjectCache.modelCache.getModel(index, -1329817452);
        }
    }

    @Override
    boolean hasFlagsH() {
        return this.alive;
    }

    /**
     * Same height as getNegatedX, returning straight from the tile branch; a guard of 2 does not
     * reach the normal result.
     */
    @Override
    public int getNegatedY(byte guard) {
        try {
            ModelDefinition frame = this.getDefinition(295596560);
            int height;
            if (-1 != frame.lightMap * 1674193423) {

                if (guard == 2) {
                    while (true) {
                    }
                }

                height = frame.lightMap * 1674193423;
            } else if (-32768 == this.health * 2035967411)
                height = 200;
            else
                height = -(this.health * 2035967411);


            Transform transform = this.getTransform();
            int tileX = (int) transform.position.x >> 9;
            int tileZ = (int) transform.position.z >> 9;
            if (this.data != null) {

                if (guard == 2) {
                    while (true) {
                    }
                }

                if (tileX >= 1) {

                    if (guard == 2) {
                        throw new IllegalStateException();
                    }

                    if (tileZ >= 1) {
                        if (guard == 2) {
                            throw new IllegalStateException();
                        }

                        if (tileX <= client.worldView.getSizeX(-836927548) - 1 && tileZ <= client.worldView.getSizeY((byte) -67) - 1) {

                            if (guard == 2) {
                                throw new IllegalStateException();
                            }

                            SceneTile tile = this.data.tiles[this.plane][tileX][tileZ];

                            if (tile != null) {

                                if (guard == 2) {
                                    throw new IllegalStateException();
                                }

                                if (null != tile.spriteCache) {

                                    if (guard == 2) {
                                        while (true) {
                                        }
                                    }

                                    PathTile pathTile = tile.spriteCache;
                                    return pathTile.tileType + height;
                                }
                            }
                        }
                    }
                }
            }

            return height;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aab.bm(").append(')').toString());
        }
    }


    abstract int getSequenceCount();

    abstract int getTurnRate();

    @Override
    boolean hasFlagsD() {
        return false;
    }

    /**
     * Same countdown as tickHint, as are tickHintB and tickHintC.
     */
    public void tickHintA() {
        if (null != this.overhead && this.overhead.text != null) {
            this.overhead.remaining -= 1474738703;
            if (0 == this.overhead.remaining * -1080101649)
                this.overhead.text = null;
        }
    }

    public void tickHintB() {
        if (null != this.overhead && this.overhead.text != null) {
            this.overhead.remaining -= 1474738703;
            if (0 == this.overhead.remaining * -1080101649)
                this.overhead.text = null;
        }
    }

    public abstract ScriptOps6 getOverhead();

    public void tickHintC() {
        if (null != this.overhead && this.overhead.text != null) {
            this.overhead.remaining -= 1474738703;
            if (0 == this.overhead.remaining * -1080101649)
                this.overhead.text = null;
        }
    }

    /**
     * Same as setOverhead without the guard: the ScriptOps6 is created once and reused, and each
     * call replaces text, colour and effect and restarts the countdown from duration.
     */
    public void setOverheadA(String text, int colour, int effect, int duration) {
        if (null == this.overhead) {
            this.overhead = new ScriptOps6();
        }
        this.overhead.text = text;
        this.overhead.colour = 1384353715 * colour;
        this.overhead.effect = effect * -1989062441;
        this.overhead.remaining = (this.overhead.duration = -2118161911 * duration) * -1719899817;
    }

    /**
     * Compares the previous pending id with the loaded one, and when they differ unloads the
     * loaded group through onInteractReset. The new id is only recorded here and loads on the next
     * isMovingFlag call.
     */
    public void setPendingSequenceA(int sequenceId) {
        if (this.pendingSequence * 247088439 != this.loadedSequence * -847429013) {
            this.onInteractReset((short) -2065);
        }
        this.pendingSequence = sequenceId * 1160151175;
    }

    public void setPendingSequenceB(int sequenceId) {
        if (this.pendingSequence * 247088439 != this.loadedSequence * -847429013) {
            this.onInteractReset((short) -22624);
        }
        this.pendingSequence = sequenceId * 1160151175;
    }

    /**
     * Same as isMovingFlag without the guard, as is isMovingFlagC.
     */
    boolean isMovingFlagA() {
        if (-1 == 247088439 * this.pendingSequence) {
            return false;
        }
        return this.tryLoadSequence(this.pendingSequence * 247088439, (byte) 59);
    }

    boolean isMovingFlagB() {
        if (-1 == 247088439 * this.pendingSequence) {
            return false;
        }
        return this.tryLoadSequence(this.pendingSequence * 247088439, (byte) -30);
    }

    boolean isMovingFlagC() {
        if (-1 == 247088439 * this.pendingSequence) {
            return false;
        }
        return this.tryLoadSequence(this.pendingSequence * 247088439, (byte) -13);
    }

    /**
     * Same as loadSequence.
     */
    boolean loadSequenceA(int sequenceId) {
        if (this.loadedSequence * -847429013 == sequenceId) {
            return true;
        }
        this.currentSequence = FrameSet.loadWidgetGroup(sequenceId, null, null, true, (byte) 94);
        if (null == this.currentSequence) {
            return false;
        }
        this.loadedSequence = 1343904323 * sequenceId;
        StreamBuffer.prefetch(this.currentSequence.children, 1849316406);
        return true;
    }

    /**
     * Same result as setHiddenMask, with a guard that must be below -758823772 for the normal
     * path; an existing array is refilled in place when values are given.
     */
    public void setHiddenMaskA(int[] values, int[] masks, int guard) {
        try {
            assign:
            {
                if (this.hiddenMask == null) {
                    if (guard >= -758823772) {
                        while (true) {}
                    }
                    if (null != values) {
                        if (guard >= -758823772) {
                            while (true) {}
                        }
                        this.hiddenMask = new int[GameStateHolder.renderModel.groups.length];
                        break assign;
                    }
                }
                if (null == values) {
                    if (guard >= -758823772) {
                        return;
                    }
                    this.hiddenMask = null;
                    return;
                }
            }
            for (int index = 0; index < this.hiddenMask.length; ++index) {
                if (guard >= -758823772) {
                    return;
                }
                this.hiddenMask[index] = -1;
            }
            for (int index = 0; index < values.length; ++index) {
                if (guard >= -758823772) {
                    return;
                }
                int mask = masks[index];
                int part = 0;
                while (part < this.hiddenMask.length) {
                    if (guard >= -758823772) {
                        while (true) {}
                    }
                    if (0 != (mask & 1)) {
                        this.hiddenMask[part] = values[index];
                    }
                    ++part;
                    mask >>= 1;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aab.e(").append(')').toString());
        }
    }

    /**
     * Same as onInteractReset without the guard.
     */
    void onInteractResetA() {
        if (this.loadedSequence * -847429013 != -1) {
            Node2.clearSlot(-847429013 * this.loadedSequence, (byte) 2);
            this.currentSequence = null;
            this.loadedSequence = -1343904323;
        }
    }

    /**
     * Same as renderOverlay without the guard: sets pendingFlags when the pending group cannot
     * load, and otherwise draws it.
     */
    public void sendNpcActionA(int index, int left, int top, int right, int bottom, int x, int y) {
        if (!this.isMovingFlag((byte) 1)) {
            if (index != -1) {
                client.pendingFlags[index] = true;
            } else {
                for (int widget = 0; widget < 103; ++widget) {
                    client.pendingFlags[widget] = true;
                }
            }
            return;
        }
        WidgetRenderer.drawEntities(this.currentSequence.getChildren((byte) 67), -1, left, top, right, bottom, x, y, index, false, (byte) -117);
    }

    public void sendNpcActionB(int index, int left, int top, int right, int bottom, int x, int y) {
        if (!this.isMovingFlag((byte) 1)) {
            if (index != -1) {
                client.pendingFlags[index] = true;
            } else {
                for (int widget = 0; widget < 103; ++widget) {
                    client.pendingFlags[widget] = true;
                }
            }
            return;
        }
        WidgetRenderer.drawEntities(this.currentSequence.getChildren((byte) 28), -1, left, top, right, bottom, x, y, index, false, (byte) -9);
    }

    /**
     * Same as sendWalkTo.
     */
    public void sendWalkToA(int width, int height, boolean resized) {
        if (!this.isMovingFlag((byte) 1)) {
            return;
        }
        WidgetLayout.apply(this.currentSequence.children, -1, width, height, resized, -1223096767);
    }

    /**
     * Same as setFacingDirection. With lightDirection 0, a guard at or below -16711936 returns
     * before walkSpeed is checked.
     */
    public void turnToward(int facingDirection, int guard) {
        try {
            if (0 == this.getDefinition(295596560).lightDirection * -657811841) {
                if (guard <= -16711936) {
                    return;
                }
                if (this.walkSpeed * -1555406663 == 0) {
                    if (guard <= -16711936) {
                        return;
                    }
                    return;
                }
            }
            this.turnState.refresh((byte) -40);
            int delta = facingDirection - this.turnState.position * 1499852103 & 16383;
            if (delta > 8192)
                this.facingTarget = (this.turnState.position * 1499852103 - (16384 - delta)) * 880174513;
            else
                this.facingTarget = (this.turnState.position * 1499852103 + delta) * 880174513;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aab.v(").append(')').toString());
        }
    }

    public abstract boolean isMoving();

    /**
     * Same tile-bounds formula as onSpawn; the guard is unused.
     */
    @Override
    public void onInteract(byte guard) {
        try {
            int radius = ((viewRadius * 163361613 - 1) << 8) + 240;
            Position position = this.getTransform().position;
            this.minX = (short) ((int) position.x - radius >> 9);
            this.minY = (short) ((int) position.z - radius >> 9);
            this.maxX = (short) (radius + (int) position.x >> 9);
            this.maxY = (short) ((int) position.z + radius >> 9);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aab.ds(").append(')').toString());
        }
    }

    /**
     * Same as setPendingSequenceA; guard 796549606 throws when an unload would be needed.
     */
    public void setPendingSequence(int sequenceId, int guard) {
        try {
            if (this.pendingSequence * 247088439 != this.loadedSequence * -847429013) {
                if (guard == 796549606) {
                    throw new IllegalStateException();
                }
                this.onInteractReset((short) -7090);
            }
            this.pendingSequence = sequenceId * 1160151175;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aab.dw(").append(')').toString());
        }
    }
}
