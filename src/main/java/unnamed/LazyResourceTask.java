/*
 * A task that keeps a slot and a variant read from the buffer and creates its SoundPlayer on the
 * first call to isReady or isComplete; those methods then report advancePlayback on it. apply and
 * activate pass that player on with the variant, so a readiness call must come first for them to
 * have a player to pass. linkNode and runSelectOnActive are separate helpers for list linking and
 * a script op.
 */
package unnamed;

public class LazyResourceTask extends Task {

    final int     variant;
    /**
     * Null until the first readiness check, then created once from the slot and kept.
     */
    SoundPlayer   loader;
    final int     slot;
    static int    tickCount;

    @Override
    boolean isReady() {
        if (null == loader) {
            loader = new SoundPlayer(FrameSet.fileArchive, slot * 1867454069);
        }
        return loader.advancePlayback(-1881298093);
    }

    @Override
    boolean isReady(int token) {
        try {
            if (null == loader) {
                if (token == 414490653) {
                    while (true) {
                    }
                }
                loader = new SoundPlayer(FrameSet.fileArchive, slot * 1867454069);
            }
            return loader.advancePlayback(-1881298093);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "zl.b(" + ')');
        }
    }

    LazyResourceTask(ByteBuffer2 buffer) {
        super(buffer);
        try {
            slot = buffer.readInt(-1967463183) * 440502749;
            variant = buffer.readSmart((byte) 6) * -35118985;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "zl.<init>(" + ')');
        }
    }

    @Override
    public void apply(int unused) {
        try {
            SceneCache.switchScene(loader, variant * -1084245689, (byte) 26);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "zl.k(" + ')');
        }
    }

    @Override
    public void activate() {
        AudioConstants.startScript(loader, -1084245689 * variant);
    }

    @Override
    boolean isComplete() {
        if (null == loader) {
            loader = new SoundPlayer(FrameSet.fileArchive, slot * 1867454069);
        }
        return loader.advancePlayback(-1881298093);
    }

    /**
     * Moves node to sit right after other. A node that is already linked is first removed, then
     * the four links are set; node.next must be read from other.next before node.prev.next
     * overwrites it. With A and B adjacent, linkNode(N, A) gives A, N, B.
     */
    public static void linkNode(LinkedNode2 node, LinkedNode2 other, int token) {
        try {
            if (null != node.prev) {
                if (token != 1687398291) {
                    while (true) {
                    }
                }
                node.removeWithCheck(-1684829373);
            }
            node.prev = other;
            node.next = other.next;
            node.prev.next = node;
            node.next.prev = node;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "zl.b(" + ')');
        }
    }

    /**
     * Runs the select on secondaryRef when useSecondary is set, otherwise on primaryRef.
     */
    static final void runSelectOnActive(ScriptState state, byte b) {
        try {
            SceneRef ref;
            if (state.useSecondary) {
                if (b >= 0) {
                    while (true) {
                    }
                }
                ref = state.secondaryRef;
            } else {
                ref = state.primaryRef;
            }
            SceneOps.runSelect(ref.entry, ref.table, state, 1965641319);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "zl.jo(" + ')');
        }
    }
}
