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

    /**
     * Where the effect shows on the screen at the given height above the ground, found as
     * ParticleEmitter.showEntity finds it (the middle of a loc's tiles, else the entity's
     * position): out gets the screen x, the screen y and the depth, or -1 in all three when the
     * point is off the map or not in front of the camera. The script ops that push three values
     * for an entity (ScriptOps5.pushCoordinates, WidgetGroup2.pushLightValues) read them.
     * guess: the third value is the depth RenderContext.projectPoint gives; the ops' last argument
     * (65536) is not known and is not used.
     */
    static void projectEffect(Effect effect, int height, int[] out) {
        int x;
        int z;
        if (effect instanceof MovableEntity && effect instanceof Drawable) {
            MovableEntity entity = (MovableEntity) effect;
            x = (entity.minX << 9) + (1 + (entity.maxX - entity.minX) << 9) / 2;
            z = (entity.minY << 9) + (1 + (entity.maxY - entity.minY) << 9) / 2;
        } else {
            Position position = effect.getTransform().position;
            x = (int) position.x;
            z = (int) position.z;
        }
        int tileX = x >> 9;
        int tileZ = z >> 9;
        out[0] = out[1] = out[2] = -1;
        if (x < 0 || z < 0 || tileX > client.worldView.getSizeX(-1903113868) - 1 || tileZ > client.worldView.getSizeY((byte) -57) - 1) {
            return;
        }
        int y = Projection.heightAt(x, z, tileX, tileZ, effect.plane, 0) - height;
        float[] point = new float[3];
        Cipher.sharedSource.projectPoint(x, y, z, point);
        if (point[2] > 1.0F) {
            out[0] = (int) point[0];
            out[1] = (int) point[1];
            out[2] = (int) point[2];
        }
    }
}
