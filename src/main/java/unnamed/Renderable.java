/*
 * Owns a set of particle emitters and adverts built from model parts and nodes, keeps them matched
 * to the scene, and steps them over time. An instance comes from the ActorManager pool or is newly
 * built; either way initSlot registers it in ActorManager.active. update then syncs emitters
 * against the given parts and adverts against the given nodes, and records the time as timestamp.
 * Each advance call steps every emitter by the time since the last step, and once the step time is
 * more than 750 past timestamp it releases everything and returns false. The sync methods share
 * the static used-index arrays as scratch, and several methods repeat the same bodies under other
 * names.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class Renderable {

    /**
     * Scratch marks shared by every instance: index i is set once part i has an emitter, and each
     * emitter sync clears all 32 marks first.
     */
    static boolean[] usedBits32 = new boolean[32];
    /**
     * Same kind of scratch marks as usedBits32, but for up to 8 nodes, cleared at the start of
     * updateAdverts.
     */
    static boolean[] usedSlots8 = new boolean[8];
    /**
     * Set by the release methods; update and updateSafe do nothing while it is true.
     */
    public boolean disposed;
    int mode;
    /**
     * Time of the last completed step; advance measures the elapsed time from here.
     */
    long lastTime;
    /**
     * Time recorded by update or a setter. advance releases the instance once the step time is
     * more than 750 past it, and sets paused whenever it differs from lastTime.
     */
    long timestamp;
    /**
     * Fixed table of 8192 particle slots; the release methods free and null every filled slot, and
     * flushState collects those holding data.
     */
    Particle[] slots;
    List units;
    /**
     * Kept equal to the size of units; the sync methods stop adding at 32.
     */
    int unitCount;
    List advList;
    /**
     * Kept equal to the size of advList; updateAdverts stops adding at 8.
     */
    int advCount;
    PageProcessor state;
    boolean paused;
    int count;
    /**
     * When set, the next advance runs a warm-up pass for each emitter before the normal step, then
     * clears it.
     */
    boolean dirty;
    boolean keepAlive;

    /**
     * Matches existing emitters to parts. An emitter whose source is a part, or that part's
     * parentTile, is kept, refreshed and unfrozen, and the part is marked. Unmatched emitters are
     * left alone when reset is true; otherwise they are dropped if their particle budget is zero
     * and frozen if not. Finally one new emitter is made for each unmarked part, only among the
     * first 32 parts and while fewer than 32 emitters exist.
     */
    void refreshUnits(RenderContext renderContext, ModelPart[] parts, boolean reset) {
        int index;
        for (index = 0; index < 32; ++index) {
            usedBits32[index] = false;
        }

        Iterator iterator = units.iterator();

        // continue nextUnit comes back here to take the next emitter; the nested loops only exit
        // through the return once the iterator is exhausted.
        nextUnit:
        while (true) {
            while (true) {
                while (true) {
                    if (!iterator.hasNext()) {
                        if (parts != null) {
                            index = 0;

                            // For example, with three parts where an existing emitter matched part
                            // 1, new emitters are made for parts 0 and 2, and unitCount rises by
                            // two.
                            while (index < parts.length && index != 32 && unitCount != 32) {
                                if (!usedBits32[index]) {
                                    ParticleEmitter created = new ParticleEmitter(renderContext, parts[index],
                                            this, timestamp);
                                    units.add(created);
                                    ++unitCount;
                                    usedBits32[index] = true;
                                }

                                ++index;
                            }
                        }

                        return;
                    }

                    ParticleEmitter emitter = (ParticleEmitter) iterator.next();
                    if (parts != null) {
                        for (index = 0; index < parts.length; ++index) {
                            // Only the first matching part counts; later parts are not checked for
                            // this emitter.
                            if (emitter.source == parts[index] || emitter.source == parts[index].parentTile) {
                                usedBits32[index] = true;
                                emitter.captureState((byte) 88);
                                emitter.frozen = false;
                                continue nextUnit;
                            }
                        }
                    }

                    if (!reset) {
                        if (emitter.particleBudget * 1258670587 == 0) {
                            iterator.remove();
                            --unitCount;
                        } else {
                            emitter.frozen = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * Pooled instances skip this constructor and only rerun initSlot, so the lists and slot table
     * built here are reused.
     */
    Renderable(int mode, boolean overwrite) {
        disposed = false;
        paused = false;
        count = 0;
        units = new LinkedList();
        unitCount = 0;
        advList = new LinkedList();
        advCount = 0;
        dirty = false;
        keepAlive = false;
        state = new PageProcessor();
        slots = new Particle[8192];
        initSlot(mode, overwrite);
    }

    /**
     * Registers the instance as active and starts both times at mode, so the first advance sees
     * them equal and runs unpaused. dirty forces the warm-up pass on that first step.
     */
    void initSlot(int mode, boolean overwrite) {
        ActorManager.active.add(this);
        timestamp = (long) mode;
        lastTime = (long) mode;
        dirty = true;
        keepAlive = overwrite;
    }

    public void markDirty() {
        dirty = true;
    }

    /// <summary>Unlinks cached adverts, releases all model slots and clears the lists.</summary>
    void releaseAll() {
        // Marked disposed first, so later update calls skip this instance.
        disposed = true;
        Iterator iterator = advList.iterator();

        LocationCache2 cache;
        while (iterator.hasNext()) {
            cache = (LocationCache2) iterator.next();
            // Only caches whose definition variant is 1 are unlinked; the others are simply
            // dropped along with the old list.
            if (cache.definition.variant * 1298337745 == 1) {
                cache.unlink(-1922783776);
            }
        }

        for (int i = 0; i < slots.length; ++i) {
            if (slots[i] != null) {
                slots[i].release();
                slots[i] = null;
            }
        }

        count = 0;
        // Fresh lists replace the old ones rather than being cleared.
        units = new LinkedList();
        unitCount = 0;
        advList = new LinkedList();
        advCount = 0;
    }

    public void markPaused() {
        paused = true;
    }

    void markRunning() {
        paused = false;
    }

    /// <summary>Steps every emitter up to the given time. Releases everything and returns false once the time is more than 750 past the timestamp.</summary>
    boolean advance(RenderContext renderContext, long time) {
        // paused is set whenever timestamp differs from lastTime, as it does after update or a
        // setter moved it; the emitters then receive false as their flag for this step.
        if (timestamp != lastTime) {
            markPaused();
        } else {
            markRunning();
        }

        // For example, timestamp 1000 and time 1751 give 751, so everything is released; time 1750
        // still steps.
        if (time - timestamp > 750L) {
            releaseAll();
            return false;
        } else {
            // Measured from lastTime, not timestamp; for example, lastTime 1000 and time 1016 give
            // 16.
            int elapsed = (int) (time - lastTime);

            Iterator iterator;
            // Warm-up: each emitter emits in single-unit steps as many times as its settings'
            // light level value, once per setting of dirty.
            if (dirty) {
                iterator = units.iterator();

                while (iterator.hasNext()) {
                    ParticleEmitter emitter = (ParticleEmitter) iterator.next();

                    for (int step = 0; step < emitter.settings.lightLevel * -1259354761; ++step) {
                        emitter.emitParticles(renderContext, time, 1, !paused, 979912212);
                    }
                }

                dirty = false;
            }

            iterator = units.iterator();

            while (iterator.hasNext()) {
                ParticleEmitter emitter = (ParticleEmitter) iterator.next();
                emitter.emitParticles(renderContext, time, elapsed, !paused, 979912212);
            }

            // Stored only on a successful step, so the next elapsed time is measured from here.
            lastTime = time;
            return true;
        }
    }

    /**
     * Clears the shared state entries first, then lets each emitter update its particles against
     * lastTime.
     */
    void drawUnits(World world, RenderContext renderContext) {
        state.entries.clear((byte) -49);
        Iterator iterator = units.iterator();

        while (iterator.hasNext()) {
            ParticleEmitter emitter = (ParticleEmitter) iterator.next();
            emitter.updateParticlesChecked(world, renderContext, lastTime);  
        }
    }

    public void setTimestamp(long timestr) {
        timestamp = timestr;
    }

    /**
     * Same sync as refreshUnits; this is the variant that update and updateSafe call.
     */
    void resetUnits(RenderContext renderContext, ModelPart[] parts, boolean reset) {
        int index;
        for (index = 0; index < 32; ++index) {
            usedBits32[index] = false;
        }

        Iterator iterator = units.iterator();

        nextUnit:
        while (true) {
            while (true) {
                while (true) {
                    if (!iterator.hasNext()) {
                        if (parts != null) {
                            index = 0;

                            while (index < parts.length && index != 32 && unitCount != 32) {
                                if (!usedBits32[index]) {
                                    ParticleEmitter created = new ParticleEmitter(renderContext, parts[index],
                                            this, timestamp);
                                    units.add(created);
                                    ++unitCount;
                                    usedBits32[index] = true;
                                }

                                ++index;
                            }
                        }

                        return;
                    }

                    ParticleEmitter emitter = (ParticleEmitter) iterator.next();
                    if (parts != null) {
                        for (index = 0; index < parts.length; ++index) {
                            if (emitter.source == parts[index] || emitter.source == parts[index].parentTile) {
                                usedBits32[index] = true;
                                emitter.captureState((byte) -51);
                                emitter.frozen = false;
                                continue nextUnit;
                            }
                        }
                    }

                    if (!reset) {
                        if (emitter.particleBudget * 1258670587 == 0) {
                            iterator.remove();
                            --unitCount;
                        } else {
                            emitter.frozen = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * Same matching scheme as the emitter sync, but for nodes: a node's zip is the alternative
     * source, the caps are 8 nodes and 8 adverts, and matched adverts are refreshed. Unmatched
     * adverts are always removed unless reset is true; no budget is checked.
     */
    void updateAdverts(Node[] nodes, boolean reset) {
        int index;
        for (index = 0; index < 8; ++index) {
            usedSlots8[index] = false;
        }

        Iterator iterator = advList.iterator();

        nextAdvert:
        while (true) {
            while (true) {
                while (true) {
                    if (!iterator.hasNext()) {
                        if (nodes != null) {
                            index = 0;

                            while (index < nodes.length && index != 8 && advCount != 8) {
                                if (!usedSlots8[index]) {
                                    LocationCache2 cache = null;

                                    // at most 32 adverts go into the shared node cache
                                    if (nodes[index].getSpriteA(475671146).variant * 1298337745 == 1
                                            && ActorManager.cacheTimer * 1497595967 < 32) {
                                        cache = new LocationCache2(nodes[index], this);
                                        ActorManager.nodeCache.put(cache, nodes[index].index * 1884989571);
                                        // This counter change is reversed when a linked advert is
                                        // removed further down.
                                        ActorManager.cacheTimer -= 604475457;
                                    }

                                    // Nodes that do not qualify for the shared cache still get a
                                    // private cache that is not registered there.
                                    if (cache == null) {
                                        cache = new LocationCache2(nodes[index], this);
                                    }

                                    advList.add(cache);
                                    ++advCount;
                                    usedSlots8[index] = true;
                                }

                                ++index;
                            }
                        }

                        return;
                    }

                    LocationCache2 current = (LocationCache2) iterator.next();
                    if (nodes != null) {
                        for (index = 0; index < nodes.length; ++index) {
                            if (current.source == nodes[index] || current.source == nodes[index].zip) {
                                usedSlots8[index] = true;
                                current.refreshFromSource(-241469491);
                                continue nextAdvert;
                            }
                        }
                    }

                    if (!reset) {
                        iterator.remove();
                        --advCount;
                        // Only linked adverts are unlinked, which also reverses the counter change
                        // made when they were cached.
                        if (current.isLinkedChecked(-572600106)) {
                            current.unlink(1716778062);
                            ActorManager.cacheTimer -= -604475457;
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the state entries from the slots holding data and returns the same state object,
     * not a copy.
     */
    public PageProcessor flushState() {
        state.entries.clear((byte) 22);

        for (int i = 0; i < slots.length; ++i) {
            if (slots[i] != null && slots[i].data != null) {
                state.entries.add(slots[i], 1600116672);
            }
        }

        return state;
    }

    /**
     * Only mode is stored; the other arguments are ignored.
     */
    public void setMode(int mode, int level, int flags, int param_a, int param_b) {
        this.mode = mode;
    }

    /**
     * Only mode is stored; the other arguments are ignored.
     */
    public void setModeAlt(int mode, int level, int flags, int param_a, int param_b) {
        this.mode = mode;
    }

    public PageProcessor getState() {
        return state;
    }

    public void flagRedraw() {
        dirty = true;
    }

    /// <summary>Reuses a pooled instance when the pool ring is not empty, otherwise creates a new one.</summary>
    public static Renderable obtain(int mode, boolean overwrite) {
        // removed works as a ring: queueIndex is the read position and removedIndex the write
        // position, so equal positions mean the pool is empty.
        if (ActorManager.removedIndex * 953948655 != ActorManager.queueIndex * -914871619) {
            Renderable render = ActorManager.removed[ActorManager.queueIndex * -914871619];
            // The read position wraps through the mask that ActorManager.mode selects; for
            // example, with a mask of 7, position 7 moves to 0.
            ActorManager.queueIndex = 500015253
                    * ((ActorManager.queueIndex * -914871619 + 1) & BitMasks.masks[ActorManager.mode * -1432742375]);
            // Rerunning initSlot re-registers the reused instance and resets its times and flags.
            render.initSlot(mode, overwrite);
            return render;
        } else {
            return new Renderable(mode, overwrite);
        }
    }

    /**
     * Same pool steps as obtain.
     */
    public static Renderable obtainPooled(int mode, boolean overwrite) {
        if (ActorManager.removedIndex * 953948655 != ActorManager.queueIndex * -914871619) {
            Renderable render = ActorManager.removed[ActorManager.queueIndex * -914871619];
            ActorManager.queueIndex = 500015253
                    * ((ActorManager.queueIndex * -914871619 + 1) & BitMasks.masks[ActorManager.mode * -1432742375]);
            render.initSlot(mode, overwrite);
            return render;
        } else {
            return new Renderable(mode, overwrite);
        }
    }

    /**
     * Same steps as initSlot.
     */
    void initPool(int mode, boolean overwrite) {
        ActorManager.active.add(this);
        timestamp = (long) mode;
        lastTime = (long) mode;
        dirty = true;
        keepAlive = overwrite;
    }

    public void flagRefresh() {
        dirty = true;
    }

    /**
     * Moving timestamp away from lastTime pauses the next advance step and shifts the 750 release
     * limit.
     */
    public void setStartTime(long startstr) {
        timestamp = startstr;
    }

    /**
     * Same release steps as releaseAll.
     */
    void releaseUnits() {
        disposed = true;
        Iterator iterator = advList.iterator();

        LocationCache2 cache;
        while (iterator.hasNext()) {
            cache = (LocationCache2) iterator.next();
            if (cache.definition.variant * 1298337745 == 1) {
                cache.unlink(-733104790);
            }
        }

        for (int i = 0; i < slots.length; ++i) {
            if (slots[i] != null) {
                slots[i].release();
                slots[i] = null;
            }
        }

        count = 0;
        units = new LinkedList();
        unitCount = 0;
        advList = new LinkedList();
        advCount = 0;
    }

    /**
     * Same steps as drawUnits.
     */
    void drawOverlay(World world, RenderContext renderContext) {
        state.entries.clear((byte) -95);
        Iterator iterator = units.iterator();

        while (iterator.hasNext()) {
            ParticleEmitter emitter = (ParticleEmitter) iterator.next();
            emitter.updateParticlesChecked(world, renderContext, lastTime);
        }

    }

    /**
     * Same release steps as releaseAll.
     */
    void releaseSlots() {
        disposed = true;
        Iterator iterator = advList.iterator();

        LocationCache2 cache;
        while (iterator.hasNext()) {
            cache = (LocationCache2) iterator.next();
            if (cache.definition.variant * 1298337745 == 1) {
                cache.unlink(716143978);
            }
        }

        for (int i = 0; i < slots.length; ++i) {
            if (slots[i] != null) {
                slots[i].release();
                slots[i] = null;
            }
        }

        count = 0;
        units = new LinkedList();
        unitCount = 0;
        advList = new LinkedList();
        advCount = 0;
    }

    /**
     * Same release steps as releaseAll.
     */
    void releaseLists() {
        disposed = true;
        Iterator iterator = advList.iterator();

        LocationCache2 cache;
        while (iterator.hasNext()) {
            cache = (LocationCache2) iterator.next();
            if (cache.definition.variant * 1298337745 == 1) {
                cache.unlink(1227833350);
            }
        }

        for (int i = 0; i < slots.length; ++i) {
            if (slots[i] != null) {
                slots[i].release();
                slots[i] = null;
            }
        }

        count = 0;
        units = new LinkedList();
        unitCount = 0;
        advList = new LinkedList();
        advCount = 0;
    }

    /**
     * Same release steps as releaseAll.
     */
    void releaseState() {
        disposed = true;
        Iterator iterator = advList.iterator();

        LocationCache2 cache;
        while (iterator.hasNext()) {
            cache = (LocationCache2) iterator.next();
            if (cache.definition.variant * 1298337745 == 1) {
                cache.unlink(-1890908731);
            }
        }

        for (int i = 0; i < slots.length; ++i) {
            if (slots[i] != null) {
                slots[i].release();
                slots[i] = null;
            }
        }

        count = 0;
        units = new LinkedList();
        unitCount = 0;
        advList = new LinkedList();
        advCount = 0;
    }

    /**
     * Syncs emitters against parts, then adverts against nodes, then records time as timestamp.
     * advance releases the instance once its step time runs more than 750 past this value, so
     * regular update calls keep it alive.
     */
    public void update(RenderContext renderContext, long time, ModelPart[] parts, Node[] nodes, boolean reset) {
        if (!disposed) {
            resetUnits(renderContext, parts, reset);
            updateAdverts(nodes, reset);
            timestamp = time;
        }
    }

    /**
     * Delegates to update unchanged.
     */
    public void bind(RenderContext renderContext, long time, ModelPart[] parts, Node[] nodes, boolean reset) {
        update(renderContext, time, parts, nodes, reset);
    }

    public void dispose() {
        releaseAll();
    }

    /**
     * Delegates to obtain, so it reuses a pooled instance when one is available.
     */
    public static Renderable create(int mode, boolean overwrite) {
        return obtain(mode, overwrite);
    }

    void unpauseLoop() {
        paused = false;
    }

    void unpauseQueue() {
        paused = false;
    }

    void unpauseTimer() {
        paused = false;
    }

    /**
     * Same stepping as advance, including the release once more than 750 has passed.
     */
    boolean stepFrame(RenderContext renderContext, long time) {
        if (timestamp != lastTime) {
            markPaused();
        } else {
            markRunning();
        }

        if (time - timestamp > 750L) {
            releaseAll();
            return false;
        } else {
            int elapsed = (int) (time - lastTime);

            Iterator iterator;
            if (dirty) {
                iterator = units.iterator();

                while (iterator.hasNext()) {
                    ParticleEmitter emitter = (ParticleEmitter) iterator.next();

                    for (int step = 0; step < emitter.settings.lightLevel * -1259354761; ++step) {
                        emitter.emitParticles(renderContext, time, 1, !paused, 979912212);
                    }
                }

                dirty = false;
            }

            iterator = units.iterator();

            while (iterator.hasNext()) {
                ParticleEmitter emitter = (ParticleEmitter) iterator.next();
                emitter.emitParticles(renderContext, time, elapsed, !paused, 979912212);
            }

            lastTime = time;
            return true;
        }
    }

    /**
     * Same stepping as advance, including the release once more than 750 has passed.
     */
    boolean stepTick(RenderContext renderContext, long time) {
        if (timestamp != lastTime) {
            markPaused();
        } else {
            markRunning();
        }

        if (time - timestamp > 750L) {
            releaseAll();
            return false;
        } else {
            int elapsed = (int) (time - lastTime);

            Iterator iterator;
            if (dirty) {
                iterator = units.iterator();

                while (iterator.hasNext()) {
                    ParticleEmitter emitter = (ParticleEmitter) iterator.next();

                    for (int step = 0; step < emitter.settings.lightLevel * -1259354761; ++step) {
                        emitter.emitParticles(renderContext, time, 1, !paused, 979912212);
                    }
                }

                dirty = false;
            }

            iterator = units.iterator();

            while (iterator.hasNext()) {
                ParticleEmitter emitter = (ParticleEmitter) iterator.next();
                emitter.emitParticles(renderContext, time, elapsed, !paused, 979912212);
            }

            lastTime = time;
            return true;
        }
    }

    public void setEndTime(long endstr) {
        timestamp = endstr;
    }

    public void setLastTime(long timestr) {
        timestamp = timestr;
    }

    /**
     * Same pool steps as obtain.
     */
    public static Renderable acquire(int mode, boolean overwrite) {
        if (ActorManager.removedIndex * 953948655 != ActorManager.queueIndex * -914871619) {
            Renderable render = ActorManager.removed[ActorManager.queueIndex * -914871619];
            ActorManager.queueIndex = 500015253 * ((ActorManager.queueIndex * -914871619 + 1) & BitMasks.masks[ActorManager.mode * -1432742375]);
            render.initSlot(mode, overwrite);
            return render;
        } else {
            return new Renderable(mode, overwrite);
        }
    }

    /**
     * Returns the live state object, the same one flushState rebuilds.
     */
    public PageProcessor getStateCopy() {
        return state;
    }

    /**
     * Same emitter sync as refreshUnits, with flag playing the role of reset.
     */
    void syncTargets(RenderContext renderContext, ModelPart[] object, boolean flag) {
        int index;
        for (index = 0; index < 32; ++index) {
            usedBits32[index] = false;
        }

        Iterator iterator = units.iterator();

        nextUnit:
        while (true) {
            while (true) {
                while (true) {
                    if (!iterator.hasNext()) {
                        if (object != null) {
                            index = 0;

                            while (index < object.length && index != 32 && unitCount != 32) {
                                if (!usedBits32[index]) {
                                    ParticleEmitter created = new ParticleEmitter(renderContext, object[index],
                                            this, timestamp);
                                    units.add(created);
                                    ++unitCount;
                                    usedBits32[index] = true;
                                }

                                ++index;
                            }
                        }

                        return;
                    }

                    ParticleEmitter emitter = (ParticleEmitter) iterator.next();
                    if (object != null) {
                        for (index = 0; index < object.length; ++index) {
                            if (emitter.source == object[index] || emitter.source == object[index].parentTile) {
                                usedBits32[index] = true;
                                emitter.captureState((byte) -55);
                                emitter.frozen = false;
                                continue nextUnit;
                            }
                        }
                    }

                    if (!flag) {
                        if (emitter.particleBudget * 1258670587 == 0) {
                            iterator.remove();
                            --unitCount;
                        } else {
                            emitter.frozen = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * Same emitter sync as refreshUnits.
     */
    void syncSources(RenderContext renderContext, ModelPart[] parts, boolean reset) {
        int index;
        for (index = 0; index < 32; ++index) {
            usedBits32[index] = false;
        }

        Iterator iterator = units.iterator();

        nextUnit:
        while (true) {
            while (true) {
                while (true) {
                    if (!iterator.hasNext()) {
                        if (parts != null) {
                            index = 0;

                            while (index < parts.length && index != 32 && unitCount != 32) {
                                if (!usedBits32[index]) {
                                    ParticleEmitter created = new ParticleEmitter(renderContext, parts[index],
                                            this, timestamp);
                                    units.add(created);
                                    ++unitCount;
                                    usedBits32[index] = true;
                                }

                                ++index;
                            }
                        }

                        return;
                    }

                    ParticleEmitter emitter = (ParticleEmitter) iterator.next();
                    if (parts != null) {
                        for (index = 0; index < parts.length; ++index) {
                            if (emitter.source == parts[index] || emitter.source == parts[index].parentTile) {
                                usedBits32[index] = true;
                                emitter.captureState((byte) 13);
                                emitter.frozen = false;
                                continue nextUnit;
                            }
                        }
                    }

                    if (!reset) {
                        if (emitter.particleBudget * 1258670587 == 0) {
                            iterator.remove();
                            --unitCount;
                        } else {
                            emitter.frozen = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * Same steps as update; the parameter shadows the field, which is why the store uses
     * this.timestamp.
     */
    public void updateSafe(RenderContext renderContext, long timestamp, ModelPart[] parts, Node[] nodes,
            boolean reset) {
        if (!disposed) {
            resetUnits(renderContext, parts, reset);
            updateAdverts(nodes, reset);
            this.timestamp = timestamp;
        }
    }

    /**
     * Same steps as initSlot.
     */
    void initBuffer(int mode, boolean overwrite) {
        ActorManager.active.add(this);
        timestamp = (long) mode;
        lastTime = (long) mode;
        dirty = true;
        keepAlive = overwrite;
    }

    public void flagUpdate() {
        dirty = true;
    }
}
