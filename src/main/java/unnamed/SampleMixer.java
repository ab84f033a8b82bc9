/*
 * Mixes audio from a tree of AudioNode sources into 256-frame blocks and keeps an output buffer
 * filled to a target level that it adjusts over time. refill or ensureBuffered first skips the
 * source forward if the clock has run far past lastTime. They then call mix once per block. mix
 * runs a scheduling pass over the node tree from time to time, walking eight weighted buckets and
 * marking nodes active until a cost threshold is spent, and then asks the source to mix into the
 * block. The format settings and one WorkerPool are static and shared by every instance, so
 * configure must run before any factory method, and each mixer holds one of two worker slots until
 * it is released.
 */
package unnamed;

import java.awt.Component;
import java.util.Arrays;

/**
 * Outside this package, instances come only from the static factories, because the constructor is
 * package-private.
 */
public class SampleMixer {
    /**
     * Thread priority for the shared worker; a value of 0 or less makes the factories skip
     * starting a worker thread.
     */
    static int priority;
    /**
     * One pool shared by all mixers; its two task slots are indexed by the factory index argument,
     * and it is set back to null once both slots are empty.
     */
    static WorkerPool worker;
    /**
     * Heads of eight singly linked lists chained through AudioNode.next; a node with slot index s
     * goes into bucket s >> 5, so slot indices must lie in 0..255.
     */
    AudioNode[] buckets;
    public static final int BLOCK_SIZE = 256;
    /**
     * Once disable or dispose sets this, every factory returns a plain SampleMixer.
     */
    static boolean disabled = false;
    /**
     * Scratch block that mix fills: 256 ints in mono, 512 in stereo; it is null once closed, which
     * makes refill stop after the catch-up step.
     */
    int[] samples;
    boolean closed = false;
    /**
     * Clock time after which refill runs its next adaptation check; checks are spaced 2000 apart.
     */
    long nextCheck;
    /**
     * Cost limit for one scheduling pass in mix: the pass stops as soon as the summed node costs
     * reach it.
     */
    int threshold = 32;
    /**
     * Clock time up to which the source has been advanced; mix sets it to the current time, and
     * refill skips the source forward when it falls more than 5000 behind.
     */
    long lastTime = Clock.nextMonotonicTime(199060042);
    public static boolean stereo;
    public static int sampleRate;
    /**
     * Requested buffer level in samples; refill fills up to bufferSize + offset.
     */
    int bufferSize;
    /**
     * Adaptive addition to bufferSize, recomputed from underrun and lastLag at each check and
     * lowered when capacity cannot hold the target.
     */
    int offset;
    /**
     * Time at which a failed or idle buffer is rebuilt; 0 means no rebuild is pending.
     */
    long retryTime = 0L;
    /**
     * Largest drop in the pending count seen since the last check.
     */
    int underrun = 0;
    /**
     * Underrun value from the previous check period.
     */
    int lastLag = 0;
    /**
     * Pending count after the last completed fill, compared with the next call's count to measure
     * how much drained.
     */
    int bufferedCount = 0;
    static final int SEED_PATTERN = 286331153;
    /**
     * Set whenever the buffer is rebuilt or restarted, so the next check skips adapting offset for
     * one period.
     */
    boolean rebuilt;
    static final int MAX_CHANNELS = 3;
    static final int MAX_BUFFER = 16384;
    static final int CHANNELS = 2;
    /**
     * Root of the node tree that is scheduled and mixed; while it is null, blocks stay silent.
     */
    AudioNode source;
    static final int BUCKET_COUNT = 8;
    /**
     * Samples left before mix runs its next scheduling pass; each pass adds sampleRate >> 4.
     */
    int budget;
    static final int SHIFT = 4;
    /**
     * Last node of each bucket list, so appending takes constant time; null when the bucket is
     * empty.
     */
    AudioNode[] tails;
    /**
     * Size last passed to resize, a multiple of 1024 up to 16384.
     */
    int capacity;

    /**
     * Resets active and the per-pass used count on node, and through clearNode on its whole
     * subtree; children are listed by calling firstChild and then nextSibling on the parent
     * itself.
     */
    static final void clearChain(AudioNode node) {
        // Reset the node and its stats
        node.active = false;
        if (node.sampleBuffer != null) node.sampleBuffer.used = 0;
        // Also clear children
        AudioNode c = node.firstChild();
        while (c != null) {
            clearNode(c);
            c = node.nextSibling();
        }
    }

    /**
     * Sets the static format shared by all mixers. A rate outside 8000..48000 inclusive throws
     * IllegalArgumentException and leaves the previous settings unchanged. The factories throw
     * IllegalStateException while sampleRate is still 0.
     */
    public static final void configure(int rate, boolean stereoFlag, int prio) {
        // The upper bound keeps 256000 / sampleRate at 5 or more, so each step of refill's
        // catch-up loop moves lastTime forward.
        if (rate >= 8000 && rate <= 48000) {
            sampleRate = rate;
            stereo = stereoFlag;
            priority = prio;
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Empty here; refill calls it once after each block is mixed into samples.
     */
    void produce() throws Exception {
    }

    /**
     * Same reset as clearChain: the root first, then every descendant through clearNode.
     */
    static final void clearTree(AudioNode root) {
        // Clear used time on the entire subtree
        root.active = false;
        if (root.sampleBuffer != null) root.sampleBuffer.used = 0;
        AudioNode c = root.firstChild();
        while (c != null) {
            clearNode(c);
            c = root.nextSibling();
        }
    }

    /**
     * Catches the source up to the clock, then fills the buffer to bufferSize + offset one
     * 256-frame block at a time, and every 2000 clock units adapts offset from the measured
     * underrun. Synchronized, so it cannot overlap a source swap, close or flush on the same
     * mixer.
     */
    public final synchronized void refill() {
        if (closed) return;

        long now = Clock.nextMonotonicTime(-1549071351);
        try {
        // Limits the catch-up to at most 6000 behind, so after a long stall the loop below skips
        // only the stretch from 6000 down to 5000.
        if (now > lastTime + 6000L) {
            lastTime = now - 6000L;
        }

        // If skipping throws, lastTime jumps to now, so the next call does not retry the same
        // backlog.
        while (now > lastTime + 5000L) {
            consumeBudget(256);
            // 256000 / sampleRate is one block's length in thousandths of a second, truncated: at
            // 22050 Hz it is 11, so a lag of 6000 skips about (6000 - 5000) / 11 = 91 blocks.
            lastTime += (long) (256000 / sampleRate);
            now = Clock.nextMonotonicTime(224250486);
        }
        } catch (Exception e) { lastTime = now; }

        // Closed mixers have no sample buffer
        if (samples == null) return;

        // Retry/recovery cooldown
        try {
        // While a rebuild is pending, nothing is filled until the cooldown ends; then the buffer
        // is resized to the current capacity and the next check skips adaptation.
        if (retryTime != 0L) {
            if (now < retryTime) return;
            resize(capacity);
            retryTime = 0L;
            rebuilt = true;
        }

        // Fill the buffer up to target level
        int filled = pendingCount();
        // A drop in the pending count since the last fill is the amount that played out; the
        // largest such drop in the period is kept as underrun.
        if (bufferedCount - filled > underrun) {
            underrun = bufferedCount - filled;
        }

        int writeLimit = bufferSize + offset;
        // 16128 leaves room for one more 256-frame block under the 16384 cap.
        if (writeLimit + 256 > 16384) {
            writeLimit = 16128;
        }
        // Capacity grows by one 1024 step per call, not straight to the target. With capacity 3072
        // and writeLimit 3000 it becomes 4096, the buffer is discarded and resized empty, and
        // filled restarts at 0.
        if (writeLimit + 256 > capacity) {
            capacity += 1024;
            if (capacity > 16384) {
                capacity = 16384;
            }
            discard(false);
            resize(capacity);
            filled = 0;
            rebuilt = true;
            // If one 1024 step was not enough, writeLimit is clamped to the new capacity and
            // offset is lowered so that bufferSize + offset matches it.
            if (writeLimit + 256 > capacity) {
                writeLimit = capacity - 256;
                offset = writeLimit - bufferSize;
            }
        }

        // Fills in whole blocks, so filled can end up to 255 past writeLimit.
        while (filled < writeLimit) {
            mix(samples, 256);
            produce();
            filled += 256;
        }

        // Adaptation runs at most once per 2000. Right after a rebuild it only clears the flag. If
        // this period and the last had no underrun, the buffer is discarded and rebuilt after a
        // cooldown. Otherwise offset is retuned.
        if (now > nextCheck) {
            if (rebuilt) {
                rebuilt = false;
            } else if (underrun == 0 && lastLag == 0) {
                discard(false);
                retryTime = now + 2000L;
                // Returning here keeps bufferedCount from the previous fill.
                return;
            } else {
                // Taking the smaller of the last two underruns means one spike alone does not
                // raise offset: lastLag 300 and underrun 512 give offset 300, and lastLag becomes
                // 512.
                offset = Math.min(lastLag, underrun);
                lastLag = underrun;
            }
            underrun = 0;
            nextCheck = now + 2000L;
        }

        bufferedCount = filled;
        } catch (Exception e) {
            // Any failure in resize, pendingCount, produce or discard drops the buffer and
            // schedules a rebuild 2000 later, instead of propagating.
            discard(false);
            retryTime = now + 2000L;
        }
    }

    /**
     * Restarts the output and sets rebuilt, so the next check does not adapt offset from the
     * disturbed counts; on failure it schedules the same 2000 cooldown rebuild as refill.
     */
    public final synchronized void flush() {
        rebuilt = true;
        try {
            restart();
        } catch (Exception e) {
            discard(false);
            retryTime = Clock.nextMonotonicTime(660100557) + 2000L;
        }
    }

    /**
     * Gives up this mixer's worker slot, stopping the worker if no slot is left, then discards the
     * buffer; after this, refill and ensureBuffered return at once.
     */
    public final synchronized void close() {
        releaseWorker(false);
        discard(true);
        samples = null;
        closed = true;
    }

    /**
     * Synchronized on the same monitor as refill, so the source never changes in the middle of a
     * fill.
     */
    public final synchronized void setSource(AudioNode src) {
        source = src;
    }

    void onSuspend(boolean user) {
    }

    /**
     * Used by the catch-up loop; the budget is floored at 0, so after a long skip the next mix
     * runs a scheduling pass at once.
     */
    final void consumeBudget(int amount) {
        // Advance the source without mixing any samples
        budget -= amount;
        if (budget < 0) budget = 0;

        if (source != null) {
            source.skip(amount);
        }
    }

    /**
     * Clears sampleCount frames of out, runs a scheduling pass over the node tree whenever the
     * budget is used up, then lets the source mix into out and stamps lastTime.
     */
    final void mix(int[] out, int sampleCount) {
        int totalSamples = sampleCount;
        // 2 >> 1 is 1, so this doubles the count for stereo: 256 frames clear 512 ints.
        if (stereo) totalSamples <<= 2 >> 1;
        Arrays.fill(out, 0, totalSamples, 0);

        budget -= sampleCount;
        if (source != null && budget <= 0) {
            // A pass runs about sixteen times per second of audio: at 22050 Hz the refill is 1378,
            // so starting from 0 the first block runs a pass, and after that one runs on average
            // every 1378 / 256, about 5.4 blocks.
            budget += sampleRate >> 4;

            // Resetting the whole tree first makes used count only this pass; the root is then
            // placed in bucket source.size() >> 5.
            clearNode(source);
            appendNode(source, source.size());

            // Visit buckets from high to low weight until the cost threshold is reached
            int spent = 0;
            // One bit per bucket: a set bit means the bucket may still hold nodes to visit. Bits
            // are cleared as buckets are walked and set again when a node is deferred.
            int maxCost = 255;
            // Levels 7..0 visit bucket level with allowed usage 0. Negative levels revisit buckets
            // 3..0 with a higher allowance: level -1 gives bucket 3 with 1, level -4 bucket 0 with
            // 1, and level -5 bucket 3 with 2.
            int level = 7;

            levels:
            while (maxCost != 0) {
                int tickInLevel;
                int levelShift;
                if (level < 0) {
                    tickInLevel = level & 3;
                    levelShift = -(level >> 2);
                } else {
                    tickInLevel = level;
                    levelShift = 0;
                }
                // The mask keeps bits tickInLevel, tickInLevel + 4 and so on of maxCost, so one
                // level also visits bucket tickInLevel + 4 with an allowance one higher: level 2
                // visits bucket 2 at 0 and, if bit 6 is still set, bucket 6 at 1.
                int groupBits = maxCost >>> tickInLevel & 286331153;

                groups:
                while (true) {
                    if (groupBits == 0) {
                        --level;
                        continue levels;
                    }
                    if ((groupBits & 1) != 0) {
                        maxCost &= ~(1 << tickInLevel);
                        AudioNode prev = null;
                        AudioNode node = buckets[tickInLevel];

                        while (node != null) {
                            NodeStats stuff = node.sampleBuffer;
                            // A node whose stats already hold more usage than the level allows is
                            // left in place, and its bucket bit is set again so a later, more
                            // permissive level returns to it.
                            if (stuff != null && stuff.used > levelShift) {
                                maxCost |= 1 << tickInLevel;
                                prev = node;
                                node = node.next;
                                continue;
                            }
                            // Eligible nodes are marked active, and their cost is added both to
                            // the pass total and to their own stats.
                            node.active = true;
                            int slotCost = node.cost();
                            spent += slotCost;

                            if (stuff != null) {
                                stuff.used += slotCost;
                            }

                            // Reaching threshold ends the whole pass at once: this node stays
                            // linked in its bucket and its children are not expanded.
                            if (spent >= threshold) {
                                break groups;
                            }

                            AudioNode kid = node.firstChild();
                            if (kid != null) {
                                int weight = node.weight;
                                while (kid != null) {
                                    // A child's slot is the parent's slot scaled by the child's
                                    // size over 256: slot 200 and size 128 give 100, which is
                                    // bucket 3.
                                    int dist = weight * kid.size() >> 8;
                                    appendNode(kid, dist);
                                    kid = node.nextSibling();
                                }
                            }

                            // next is read only after the children are appended, so children
                            // placed in this same bucket are walked in this same sweep.
                            AudioNode next = node.next;
                            node.next = null;

                            if (prev == null) {
                                buckets[tickInLevel] = next;
                            } else {
                                prev.next = next;
                            }

                            // When the removed node was last, prev becomes the tail, or null for
                            // an emptied bucket.
                            if (next == null) {
                                tails[tickInLevel] = prev;
                            }

                            node = next;
                        }
                    }

                    tickInLevel += 4;
                    ++levelShift;
                    groupBits >>>= 4;
                }
                // Reached only through break groups, when the threshold is spent.
                break;
            }

            // Nodes still queued, such as deferred ones or those left when the threshold was hit,
            // are unlinked so their next is null for the following pass.
            for (int idx = 0; idx < 8; ++idx) {
                AudioNode node = buckets[idx];
                buckets[idx] = tails[idx] = null;

                while (node != null) {
                    AudioNode next = node.next;
                    node.next = null;
                    node = next;
                }
            }
        }

        // Without a source the subtraction above is never offset, so this floor keeps the budget
        // from sinking without bound.
        if (budget < 0) {
            budget = 0;
        }

        if (source != null) {
            // The pass only changes node flags, weights and usage; samples are written only by
            // this call, for every block.
            source.mixInto(out, 0, sampleCount);
        }

        // Mixing counts as keeping up, so refill's catch-up measures lag from the last mixed
        // block.
        lastTime = Clock.nextMonotonicTime(-865800253);
    }

    /**
     * Appends node to the end of bucket slotIndex >> 5 and records slotIndex in node.weight, which
     * later scales its children's slots.
     */
    final void appendNode(AudioNode node, int slotIndex) {
        int idx = slotIndex >> 5;
        if (tails[idx] == null) {
            buckets[idx] = node;
        } else {
            tails[idx].next = node;
        }
        tails[idx] = node;
        node.weight = slotIndex;
    }

    /**
     * Recursive reset of active and used for a node and all its descendants; the recursion depth
     * equals the tree depth.
     */
    static final void clearNode(AudioNode node) {
        node.active = false;
        if (node.sampleBuffer != null) node.sampleBuffer.used = 0;
        AudioNode kid = node.firstChild();
        while (kid != null) {
            clearNode(kid);
            kid = node.nextSibling();
        }
    }

    /**
     * Empty here; the factories call it with the component before sizing the buffer.
     */
    void open(Component context) throws Exception {
    }

    /**
     * Same bucket append as appendNode.
     */
    final void enqueue(AudioNode node, int slotIndex) {
        int idx = slotIndex >> 5;
        if (tails[idx] == null) {
            buckets[idx] = node;
        } else {
            tails[idx].next = node;
        }
        tails[idx] = node;
        node.weight = slotIndex;
    }

    /**
     * Empty here; called with capacity at creation, on growth and when a cooldown ends.
     */
    void resize(int newSize) throws Exception {
    }

    /**
     * Frees this mixer's worker slot, or both slots when force is set. When no slot is occupied,
     * it signals the worker to stop, waits in 50 ms sleeps until the worker no longer reports
     * running, and clears the static reference so the next factory call starts a new thread. The
     * wait holds this mixer's lock.
     */
    final synchronized void release(boolean force) {
        if (worker != null) {
            boolean allFreed = true;
            for (int i = 0; i < 2; ++i) {
                if (force || worker.tasks[i] == this) {
                    worker.tasks[i] = null;
                }
                if (worker.tasks[i] != null) allFreed = false;
            }
            if (allFreed) {
                worker.stopped = true;
                while (worker.running) {
                    MiscUtil.sleepFor(50L);
                }
                worker = null;
            }
        }
    }

    /**
     * Runs the same catch-up, fill and adaptation steps as refill; only the branch order of the
     * check differs, and the outcomes are the same.
     */
    public final synchronized void ensureBuffered(){
        if (closed) return;

        long now = Clock.nextMonotonicTime(-48488074);
        try {
            if (now > lastTime + 6000L) {
                lastTime = now - 6000L;
            }

            while (now > lastTime + 5000L) {
                consumeBudget(256);
                lastTime += (long) (256000 / sampleRate);
                now = Clock.nextMonotonicTime(-1369323133);
            }
        } catch (Exception e) { lastTime = now; }

        // Closed mixers have no sample buffer
        if (samples == null) return;

        try {
            // Retry cooldown
            if (retryTime != 0L) {
                if (now < retryTime) return;
                resize(capacity);
                retryTime = 0L;
                rebuilt = true;
            }

            // Fill the buffer up to target level
            int filled = pendingCount();
            if (bufferedCount - filled > underrun) {
                underrun = bufferedCount - filled;
            }

            int writeLimit = bufferSize + offset;
            if (writeLimit + 256 > 16384) writeLimit = 16128;

            if (writeLimit + 256 > capacity) {
                capacity += 1024;
                if (capacity > 16384) capacity = 16384;
                discard(false);
                resize(capacity);
                filled = 0;
                rebuilt = true;
                if (writeLimit + 256 > capacity) {
                    writeLimit = capacity - 256;
                    offset = writeLimit - bufferSize;
                }
            }

            while (filled < writeLimit) {
                mix(samples, 256);
                produce();
                filled += 256;
            }

            if (now > nextCheck) {
                if (rebuilt) {
                    rebuilt = false;
                } else if (underrun != 0 || lastLag != 0) {
                    // As in refill, offset becomes the smaller of the last two underruns.
                    offset = Math.min(lastLag, underrun);
                    lastLag = underrun;
                } else {
                    discard(false);
                    retryTime = now + 2000L;
                    return;
                }
                underrun = 0;
                nextCheck = now + 2000L;
            }

            bufferedCount = filled;
        } catch (Exception e) {
            discard(false);
            retryTime = now + 2000L;
        }
    }

    /**
     * Empty here; full is true only from close and the other shutdown methods.
     */
    void discard(boolean full) {
    }

    /**
     * Empty here; flush and drain call it.
     */
    void restart() throws Exception {
    }

    void reset() throws Exception {
    }

    /**
     * Same validation and effect as configure.
     */
    public static final void setFormat(int rate, boolean stereoFlag, int prio) {
        if (rate >= 8000 && rate <= 48000) {
            sampleRate = rate;
            stereo = stereoFlag;
            priority = prio;
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Same validation and effect as configure.
     */
    public static final void applyFormat(int rate, boolean stereoFlag, int prio) {
        if (rate >= 8000 && rate <= 48000) {
            sampleRate = rate;
            stereo = stereoFlag;
            priority = prio;
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Builds a BufferedMixer for worker slot index 0 or 1. Capacity is (bufferSize & -1024) +
     * 1024, so 3000 gives 3072, 2048 also gives 3072, and 15360 or more gives 16384. Any Throwable
     * during setup is swallowed and a plain SampleMixer is returned, whose refill only skips the
     * source forward.
     */
    public static final SampleMixer createMixer(Component context, int index, int bufferSize) {
        if (sampleRate == 0) {
            throw new IllegalStateException();
        } else if (index >= 0 && index < 2) {
            // Enforce minimum: at least one mix block
            if (bufferSize < 256) bufferSize = 256;
            if (!disabled) {
                try {
                    SampleMixer sb = new BufferedMixer();
                    sb.samples = new int[256 * (stereo ? 2 : 1)];
                    sb.bufferSize = bufferSize;
                    sb.open(context);
                    // Round up to the next multiple of 1024
                    sb.capacity = (sb.bufferSize & -1024) + 1024;
                    if (sb.capacity > 16384) {
                        sb.capacity = 16384;
                    }
                    sb.resize(sb.capacity);
                    // The worker thread is created once, as a daemon so it does not keep the JVM
                    // alive; its priority is set after start.
                    if (priority > 0 && worker == null) {
                        worker = new ThreadWorker();
                        Thread t = new Thread(worker);
                        t.setDaemon(true);
                        t.start();
                        t.setPriority(priority);
                    }

                    if (worker != null) {
                        // A slot already held by another mixer throws here, and the catch below
                        // turns that into the plain fallback.
                        if (worker.tasks[index] != null) {
                            throw new IllegalArgumentException();
                        }
                        worker.tasks[index] = sb;
                    }
                    return sb;
                } catch (Throwable e) {
                }
            }
            // Reached when disabled is set or setup failed.
            return new SampleMixer();
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Identical to createMixer.
     */
    public static final SampleMixer createBuffered(Component context, int index, int bufferSize) {
        if (sampleRate == 0) {
            throw new IllegalStateException();
        } else if (index >= 0 && index < 2) {
            if (bufferSize < 256) {
                bufferSize = 256;
            }

            if (!disabled) {
                try {
                    SampleMixer sb = new BufferedMixer();
                    sb.samples = new int[256 * (stereo ? 2 : 1)];
                    sb.bufferSize = bufferSize;
                    sb.open(context);
                    sb.capacity = (sb.bufferSize & -1024) + 1024;
                    if (sb.capacity > 16384) {
                        sb.capacity = 16384;
                    }

                    sb.resize(sb.capacity);
                    if (priority > 0 && worker == null) {
                        worker = new ThreadWorker();
                        Thread thread = new Thread(worker);
                        thread.setDaemon(true);
                        thread.start();
                        thread.setPriority(priority);
                    }

                    if (worker != null) {
                        if (worker.tasks[index] != null) {
                            throw new IllegalArgumentException();
                        }

                        worker.tasks[index] = sb;
                    }

                    return sb;
                } catch (Throwable e) {
                }
            }

            return new SampleMixer();
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Identical to createMixer.
     */
    public static final SampleMixer createStream(Component context, int index, int bufferSize) {
        if (sampleRate == 0) {
            throw new IllegalStateException();
        } else if (index >= 0 && index < 2) {
            if (bufferSize < 256) {
                bufferSize = 256;
            }

            if (!disabled) {
                try {
                    SampleMixer sb = new BufferedMixer();
                    sb.samples = new int[256 * (stereo ? 2 : 1)];
                    sb.bufferSize = bufferSize;
                    sb.open(context);
                    sb.capacity = (sb.bufferSize & -1024) + 1024;
                    if (sb.capacity > 16384) {
                        sb.capacity = 16384;
                    }

                    sb.resize(sb.capacity);
                    if (priority > 0 && worker == null) {
                        worker = new ThreadWorker();
                        Thread thread = new Thread(worker);
                        thread.setDaemon(true);
                        thread.start();
                        thread.setPriority(priority);
                    }

                    if (worker != null) {
                        if (worker.tasks[index] != null) {
                            throw new IllegalArgumentException();
                        }

                        worker.tasks[index] = sb;
                    }

                    return sb;
                } catch (Throwable e) {
                }
            }

            return new SampleMixer();
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Identical to createMixer.
     */
    public static final SampleMixer createPooled(Component context, int index, int bufferSize) {
        if (sampleRate == 0) {
            throw new IllegalStateException();
        } else if (index >= 0 && index < 2) {
            if (bufferSize < 256) {
                bufferSize = 256;
            }

            if (!disabled) {
                try {
                    SampleMixer sb = new BufferedMixer();
                    sb.samples = new int[256 * (stereo ? 2 : 1)];
                    sb.bufferSize = bufferSize;
                    sb.open(context);
                    sb.capacity = (sb.bufferSize & -1024) + 1024;
                    if (sb.capacity > 16384) {
                        sb.capacity = 16384;
                    }

                    sb.resize(sb.capacity);
                    if (priority > 0 && worker == null) {
                        worker = new ThreadWorker();
                        Thread thread = new Thread(worker);
                        thread.setDaemon(true);
                        thread.start();
                        thread.setPriority(priority);
                    }

                    if (worker != null) {
                        if (worker.tasks[index] != null) {
                            throw new IllegalArgumentException();
                        }

                        worker.tasks[index] = sb;
                    }

                    return sb;
                } catch (Throwable e) {
                }
            }

            return new SampleMixer();
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Same slot release as release; the shutdown methods pass false to free only their own slot,
     * while disable and dispose pass true to empty both.
     */
    final synchronized void releaseWorker(boolean force) {
        if (worker != null) {
            boolean allFreed = true;

            for (int i = 0; i < 2; ++i) {
                if (force || worker.tasks[i] == this) {
                    worker.tasks[i] = null;
                }

                if (worker.tasks[i] != null) {
                    allFreed = false;
                }
            }

            if (allFreed) {
                worker.stopped = true;

                while (worker.running) {
                    MiscUtil.sleepFor(50L);
                }

                worker = null;
            }
        }
    }

    /**
     * Same as setSource.
     */
    public final synchronized void attachSource(AudioNode src) {
        source = src;
    }

    void attach(Component context) throws Exception {
    }

    /**
     * Same as flush.
     */
    public final synchronized void drain() {
        rebuilt = true;

        try {
            restart();
        } catch (Exception e) {
            discard(false);
            retryTime = Clock.nextMonotonicTime(-1726137224) + 2000L;
        }
    }

    void bindComponent(Component context) throws Exception {
    }

    /**
     * Same shutdown as close.
     */
    public final synchronized void stop() {
        releaseWorker(false);
        discard(true);
        samples = null;
        closed = true;
    }

    /**
     * Same shutdown as close.
     */
    public final synchronized void halt() {
        releaseWorker(false);
        discard(true);
        samples = null;
        closed = true;
    }

    /**
     * Same shutdown as close.
     */
    public final synchronized void shutdown() {
        releaseWorker(false);
        discard(true);
        samples = null;
        closed = true;
    }

    void prepare() throws Exception {
    }

    void seek(int position) throws Exception {
    }

    /**
     * Returns capacity as last sized.
     */
    int getCapacity() throws Exception {
        return capacity;
    }

    /**
     * Frees both worker slots, not only this one, and sets the static disabled flag so later
     * factories return plain mixers; unlike close it does not call discard.
     */
    void disable() {
        releaseWorker(true);
        samples = null;
        closed = true;
        disabled = true;
    }

    /**
     * Same as consumeBudget.
     */
    final void consumeSlots(int amount) {
        // Advance the source without mixing any samples
        budget -= amount;
        if (budget < 0) budget = 0;

        if (source != null) {
            source.skip(amount);
        }
    }

    /**
     * Same as consumeBudget.
     */
    final void deductBudget(int amount) {
        // Slot budget management
        budget -= amount;
        if (budget < 0) budget = 0;

        // Advance the source node
        if (source != null) {
            source.skip(amount);
        }
    }

    void initComponent(Component context) throws Exception {
    }

    /**
     * The base version reports a full buffer, so refill treats capacity as already queued and
     * mixes nothing unless growth resets filled to 0.
     */
    int pendingCount() throws Exception {
        return capacity;
    }

    void setupComponent(Component context) throws Exception {
    }

    /**
     * Identical to createMixer.
     */
    public static final SampleMixer createShared(Component context, int index, int bufferSize) {
        if (sampleRate == 0) {
            throw new IllegalStateException();
        } else if (index >= 0 && index < 2) {
            if (bufferSize < 256) {
                bufferSize = 256;
            }

            if (!disabled) {
                try {
                    SampleMixer sb = new BufferedMixer();
                    sb.samples = new int[256 * (stereo ? 2 : 1)];
                    sb.bufferSize = bufferSize;
                    sb.open(context);
                    sb.capacity = (sb.bufferSize & -1024) + 1024;
                    if (sb.capacity > 16384) {
                        sb.capacity = 16384;
                    }

                    sb.resize(sb.capacity);
                    if (priority > 0 && worker == null) {
                        worker = new ThreadWorker();
                        Thread thread = new Thread(worker);
                        thread.setDaemon(true);
                        thread.start();
                        thread.setPriority(priority);
                    }

                    if (worker != null) {
                        if (worker.tasks[index] != null) {
                            throw new IllegalArgumentException();
                        }

                        worker.tasks[index] = sb;
                    }

                    return sb;
                } catch (Throwable e) {
                }
            }

            return new SampleMixer();
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Same bucket append as appendNode.
     */
    final void enqueueAt(AudioNode node, int position) {
        int idx = position >> 5;
        if (tails[idx] == null) {
            buckets[idx] = node;
        } else {
            tails[idx].next = node;
        }
        tails[idx] = node;
        node.weight = position;
    }

    /**
     * Same slot release as release.
     */
    final synchronized void releaseOwner(boolean force) {
        if (worker != null) {
            boolean allFreed = true;
            for (int i = 0; i < 2; ++i) {
                if (force || worker.tasks[i] == this) {
                    worker.tasks[i] = null;
                }
                if (worker.tasks[i] != null) allFreed = false;
            }
            if (allFreed) {
                worker.stopped = true;
                while (worker.running) {
                    // Poll until the worker thread exits
                    MiscUtil.sleepFor(50L);
                }
                worker = null;
            }
        }
    }

    void prepareComponent(Component context) throws Exception {
    }

    /**
     * nextCheck 0 makes refill run a check as soon as the clock passes 0, and rebuilt true makes
     * that first check only clear the flag.
     */
    SampleMixer() {
        nextCheck = 0L;
        rebuilt = true;
        budget = 0;
        buckets = new AudioNode[8];
        tails = new AudioNode[8];
    }

    public final synchronized void bindSource(AudioNode src) {
        source = src;
    }

    /**
     * Same as disable.
     */
    void dispose() {
        releaseWorker(true);
        samples = null;
        closed = true;
        disabled = true;
    }

    /**
     * Same shutdown as close.
     */
    public final synchronized void terminate() {
        releaseWorker(false);
        discard(true);
        samples = null;
        closed = true;
    }

    /**
     * Returns capacity as last sized.
     */
    int getLimit() throws Exception {
        return capacity;
    }

    /**
     * Returns capacity as last sized.
     */
    int getMaxCapacity() throws Exception {
        return capacity;
    }

    /**
     * Same slot release as release.
     */
    final synchronized void releaseBound(boolean force) {
        if (worker != null) {
            boolean allFreed = true;

            for (int i = 0; i < 2; ++i) {
                if (force || worker.tasks[i] == this) {
                    worker.tasks[i] = null;
                }

                if (worker.tasks[i] != null) {
                    allFreed = false;
                }
            }

            if (allFreed) {
                worker.stopped = true;

                while (worker.running) {
                    MiscUtil.sleepFor(50L);
                }

                worker = null;
            }
        }
    }

    /**
     * Same block clearing, scheduling pass and source mixing as mix.
     */
    final void render(int[] output, int sampleCount) {
        int totalSamples = sampleCount;
        if (stereo) totalSamples <<= 2 >> 1;

        Arrays.fill(output, 0, totalSamples, 0);

        budget -= sampleCount;
        if (source != null && budget <= 0) {
            budget += sampleRate >> 4;

            clearNode(source);
            appendNode(source, source.size());

            int spent = 0; // cost charged so far
            int maxCost = 255; // bitmask of buckets that may still hold nodes
            int level = 7; // start from the highest bucket

            levels:
            while (maxCost != 0) {
                int subIdx; // bucket index
                int group; // allowed stats usage
                if (level < 0) {
                    subIdx = level & 3;
                    group = -(level >> 2);
                } else {
                    subIdx = level;
                    group = 0;
                }
                int groupBits = maxCost >>> subIdx & 286331153; // extract 0x11111111 pattern

                groups:
                while (true) {
                    if (groupBits == 0) {
                        --level;
                        continue levels;
                    }
                    if ((groupBits & 1) != 0) {
                        maxCost &= ~(1 << subIdx); // clear bit
                        AudioNode prev = null;
                        AudioNode node = buckets[subIdx]; // peek head
                        while (node != null) {
                            NodeStats st = node.sampleBuffer;
                            if (st != null && st.used > group) {
                                // Not eligible yet — defer
                                maxCost |= 1 << subIdx; // re-set bit
                                prev = node;
                                node = node.next;
                                continue;
                            }
                            // Eligible: mark active and charge its cost
                            node.active = true;
                            int slotCost = node.cost();
                            spent += slotCost;

                            // Charge the cost to the shared stats node
                            if (st != null) st.used += slotCost;
                            if (spent >= threshold) {
                                break groups;
                            }

                            // Expand children
                            AudioNode kid = node.firstChild();
                            if (kid != null) {
                                int weight = node.weight;
                                while (kid != null) {
                                    int dist = weight * kid.size() >> 8;
                                    appendNode(kid, dist);
                                    kid = node.nextSibling();
                                }
                            }

                            // Unlink node from its bucket
                            AudioNode next = node.next;
                            node.next = null;
                            if (prev == null) {
                                buckets[subIdx] = next;
                            } else {
                                prev.next = next;
                            }

                            if (next == null) {
                                tails[subIdx] = prev;
                            }

                            node = next;
                        }
                    }
                    subIdx += 4;
                    ++group;
                    groupBits >>>= 4; // advance to next group
                }
                // Reached only through break groups, once spent reaches threshold.
                break;
            }

            for (int idx = 0; idx < 8; ++idx) {
                AudioNode node = buckets[idx];
                buckets[idx] = tails[idx] = null;

                while (node != null) {
                    AudioNode next = node.next;
                    node.next = null;
                    node = next;
                }
            }
        }

        if (budget < 0) {
            budget = 0;
        }

        if (source != null) {
            source.mixInto(output, 0, sampleCount);
        }

        lastTime = Clock.nextMonotonicTime(-195917532);
    }

    void onInit() throws Exception {
    }

    void onMute(boolean muted) {
    }

    void onResume(boolean resumed) {
    }

    /**
     * Same block clearing, scheduling pass and source mixing as mix.
     */
    final void renderChunk(int[] output, int sampleCount) {
        int totalSamples = sampleCount;
        if (stereo) totalSamples <<= 2 >> 1;

        Arrays.fill(output, 0, totalSamples, 0);

        budget -= sampleCount;
        if (source != null && budget <= 0) {
            budget += sampleRate >> 4;

            clearNode(source);
            // As in mix, the tree is reset and the root placed in bucket source.size() >> 5 before
            // the levels are walked.
            appendNode(source, source.size());

            int spent = 0;
            int maxCost = 255;
            int level = 7;

            levels:
            while (maxCost != 0) {
                int subIdx;
                int group;
                if (level < 0) {
                    subIdx = level & 3;
                    group = -(level >> 2);
                } else {
                    subIdx = level;
                    group = 0;
                }
                int groupBits = maxCost >>> subIdx & 286331153;

                groups:
                while (true) {
                    if (groupBits == 0) {
                        --level;
                        continue levels;
                    }
                    if ((groupBits & 1) != 0) {
                        maxCost &= ~(1 << subIdx); // clear bit
                        AudioNode prev = null;
                        AudioNode node = buckets[subIdx]; // peek head
                        while (node != null) {
                            NodeStats st = node.sampleBuffer;
                            if (st != null && st.used > group) {
                                maxCost |= 1 << subIdx; // re-set bit
                                prev = node;
                                node = node.next;
                                continue;
                            }
                            node.active = true;
                            int slotCost = node.cost();
                            spent += slotCost;
                            if (st != null) st.used += slotCost;
                            if (spent >= threshold) {
                                break groups;
                            }
                            AudioNode kid = node.firstChild();
                            if (kid != null) {
                                int weight = node.weight;
                                while (kid != null) {
                                    int dist = weight * kid.size() >> 8;
                                    appendNode(kid, dist);
                                    kid = node.nextSibling();
                                }
                            }
                            AudioNode next = node.next;
                            node.next = null;
                            if (prev == null) {
                                buckets[subIdx] = next;
                            } else {
                                prev.next = next;
                            }
                            if (next == null) {
                                tails[subIdx] = prev;
                            }
                            node = next;
                        }
                    }
                    subIdx += 4;
                    ++group;
                    groupBits >>>= 4;
                }
                // Reached only when the threshold ended the pass.
                break;
            }

            // Unlinks every node still queued so the next pass starts from empty buckets.
            for (int idx = 0; idx < 8; ++idx) {
                AudioNode node = buckets[idx];
                buckets[idx] = tails[idx] = null;
                while (node != null) {
                    AudioNode next = node.next;
                    node.next = null;
                    node = next;
                }
            }
        }

        if (budget < 0) {
            budget = 0;
        }

        if (source != null) {
            source.mixInto(output, 0, sampleCount);
        }

        // Same lastTime stamp as mix, which refill's catch-up measures from.
        lastTime = Clock.nextMonotonicTime(-1428730334);
    }

    void onDestroy() throws Exception {
    }
}
