package unnamed;

public class SpriteTask extends Task {

    final int fileId;
    final int flags;
    final int sizeB;
    final int groupId;
    /**
     * Opened by apply or activate. Each release path nulls it, so the same object is never
     * released twice.
     */
    ObjectSpawn loaded;

    SpriteTask(ByteBuffer2 buffer) {
        super(buffer);
        try {
            groupId = buffer.readInt(-1967463183) * -1044785781;
            fileId = buffer.readSmart((byte) 34) * 1667265061;
            sizeB = buffer.readSmart((byte) 71) * 13831879;
            flags = buffer.readSmart((byte) 24) * 594845813;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "zj.<init>(" + ')');
        }
    }

    @Override
    public void apply(int unused) {
        try {
            loaded = ScriptOp2.createPendingEntry(1535978019 * groupId, flags * -202625059, 0, -1403758163 * fileId, false, -866692361 * sizeB, -2144676265);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "zj.k(" + ')');
        }
    }

    @Override
    void init() {
        if (loaded != null) {
            MenuRenderer.detachNodeCache(loaded, 657031791);
            loaded = null;
        }
    }

    @Override
    public void activate() {
        loaded = ScriptOp2.createPendingEntry(1535978019 * groupId, flags * -202625059, 0, -1403758163 * fileId, false, -866692361 * sizeB, -1207463594);
    }

    @Override
    void release(byte mode) {
        try {
            if (loaded != null) {
                // Mode 2 is rejected only when something is loaded. With nothing loaded, any mode
                // returns quietly.
                if (mode == 2) {
                    throw new IllegalStateException();
                }
                MenuRenderer.detachNodeCache(loaded, -433941608);
                loaded = null;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "zj.d(" + ')');
        }
    }

    @Override
    void cancel() {
        if (loaded != null) {
            MenuRenderer.detachNodeCache(loaded, 1730109884);
            loaded = null;
        }
    }

    /**
     * Runs the frame logic with the fixed false argument.
     */
    static final void runFrameOp(Effect frame, int value, int unused) {
        try {
            ParticleEmitter.showEntity(frame, value, false, 354224053);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "zj.ib(" + ')');
        }
    }
}
