/*
 * Drives a camera from a parsed CameraPath and a PathFollower. writeSample or flushSamples parse
 * the path from a ByteBuffer2 into modelData, and the follower's progress then selects a point and
 * a roll angle on that path. queueBuffer, mixIn and mixOut each use the owner's position as the
 * eye and the path point as the focus, and pass a look-at with a rolled up vector to a ModelFrame.
 * isReady and isPlaying report whether both fields are set and the follower is active; the camera
 * methods dereference both fields without checking. readSceneParams separately copies six script
 * arguments into the client's camera path fields.
 */
package unnamed;

public class AnimatedModel extends AbstractRenderer4 {

    /**
     * Replaced whole on each writeSample or flushSamples call, null before the first one; every
     * camera method reads it.
     */
    CameraPath modelData = null;
    /**
     * Supplies the progress value that both pointAt and angleAt receive, so it must be set before
     * any camera method runs.
     */
    PathFollower animation = null;

    @Override
    public void writeSample(ByteBuffer2 buffer, int guard) {
        // Parses a fresh CameraPath and drops any earlier one; a parse failure is rethrown through
        // ErrorWrapper with a tag naming this method.
        try {
            modelData = new CameraPath(buffer);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "agw.r(" + ')');
        }
    }

    @Override
    public void flushSamples(ByteBuffer2 buffer) {
        // Same parse as writeSample, but a RuntimeException from the CameraPath constructor
        // reaches the caller unwrapped.
        modelData = new CameraPath(buffer);
    }

    public AnimatedModel(MotionBody motionbody) {
        super(motionbody);
    }

    @Override
    public boolean isReady() {
        // The checks short-circuit left to right, so isActive is only called once both fields are
        // non-null.
        return null != modelData && animation != null && animation.isActive(-1151972795);
    }

    @Override
    public boolean isPlaying(byte guard) {
        try {
            // Returns true only when modelData and animation are both set and the follower reports
            // itself active; every other combination falls through to false.
            if (null != modelData) {
                if (guard >= 4) {
                    while (true) {
                    }
                }
                if (animation != null) {
                    if (guard >= 4) {
                        throw new IllegalStateException();
                    }
                    if (animation.isActive(980042850)) {
                        if (guard >= 4) {
                            throw new IllegalStateException();
                        }
                        return true;
                    }
                }
            }
            return false;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "agw.k(" + ')');
        }
    }

    @Override
    public Position getCurrentTrack() {
        // Wraps the path point at the current progress in a Position from obtainCopy; if either
        // field is null this throws NullPointerException, which, unlike in getTrack, is not
        // wrapped.
        return Position.obtainCopy(modelData.pointAt(animation.getProgress((short) -2669)));
    }

    @Override
    public Position getTrack(short guard) {
        try {
            // Gives the same point as getCurrentTrack; the guard argument does not change the
            // result, and failures are wrapped by ErrorWrapper.
            return Position.obtainCopy(modelData.pointAt(animation.getProgress((short) 23256)));
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "agw.d(" + ')');
        }
    }

    /**
     * Gain, left and right volume and pan are accepted and discarded; nothing in this class stores
     * or reads them.
     */
    @Override
    public void setGain(float f) {
    }

    @Override
    public void setVolumeLeft(float f) {
    }

    @Override
    public void setVolumeRight(float f) {
    }

    @Override
    public void setPan(float f, int guard) {
        try {
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "agw.n(" + ')');
        }
    }

    @Override
    public void queueBuffer(OffsetTriple positioni16bit, ModelFrame modelframe, int offsetX,
            int offsetZ, byte guard) {
        try {
            // The eye is the owner's position shifted by the offsets in x and z only; an owner at
            // (100, 5, 200) with offsetX 64 and offsetZ 128 gives an eye of (36, 5, 72).
            Position eye = Position.obtainCopy(this.owner.getPosition((byte) 25));
            eye.x -= (float) offsetX;
            eye.z -= (float) offsetZ;
            // Progress is read once, so the focus point and the roll angle come from the same spot
            // on the path.
            float progress = animation.getProgress((short) 10608);
            Position focus = Position.obtainCopy(modelData.pointAt(progress));
            // The same x and z shift as the eye, so the direction computed next does not depend on
            // the offsets.
            focus.x -= (float) offsetX;
            focus.z -= (float) offsetZ;
            float roll = modelData.angleAt(progress);
            Position direction = Position.differenceOf(focus, eye);
            direction.normalize();
            Matrix matrix4f = new Matrix();
            matrix4f.setAxisAngle(direction, roll);
            // up vector perpendicular to the view direction, turned by the roll angle
            Position up = Position
                    .crossOf(Position
                            .crossOf(direction, Position.obtainXyz(0.0F, 1.0F, 0.0F)),
                            direction);
            // If the view direction is parallel to the world y axis, the inner cross product is
            // the zero vector, so up starts out as zero.
            up.transformByQuat(matrix4f);
            // Only eye and focus are mirrored in y while up keeps its sign, so the example eye
            // above reaches setLookAt as (36, -5, 72).
            eye.y *= -1.0F;
            focus.y *= -1.0F;
            modelframe.setLookAt(eye.x, eye.y, eye.z, focus.x, focus.y,
                    focus.z, up.x, up.y, up.z);
            // eye, focus and up are recycled once setLookAt has taken their components, so none of
            // them may be used after this.
            eye.recycle();
            focus.recycle();
            up.recycle();
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "agw.b(" + ')');
        }
    }

    @Override
    public void mixIn(OffsetTriple positioni16bit, ModelFrame modelframe, int offsetX, int offsetZ) {
        // Same camera setup as queueBuffer; keep the three copies in step.
        Position eye = Position.obtainCopy(this.owner.getPosition((byte) 75));
        // Unlike queueBuffer, this method has no catch, so a RuntimeException here reaches the
        // caller unwrapped.
        eye.x -= (float) offsetX;
        eye.z -= (float) offsetZ;
        float progress = animation.getProgress((short) -1892);
        Position focus = Position.obtainCopy(modelData.pointAt(progress));
        focus.x -= (float) offsetX;
        focus.z -= (float) offsetZ;
        float roll = modelData.angleAt(progress);
        Position direction = Position.differenceOf(focus, eye);
        direction.normalize();
        Matrix matrix4f = new Matrix();
        matrix4f.setAxisAngle(direction, roll);
        // up vector perpendicular to the view direction, turned by the roll angle
        Position up = Position
                .crossOf(Position.crossOf(direction, Position.obtainXyz(0.0F, 1.0F, 0.0F)),
                        direction);
        up.transformByQuat(matrix4f);
        eye.y *= -1.0F;
        focus.y *= -1.0F;
        modelframe.setLookAt(eye.x, eye.y, eye.z, focus.x, focus.y,
                focus.z, up.x, up.y,
                up.z);
        eye.recycle();
        focus.recycle();
        up.recycle();
    }

    @Override
    public void mixOut(OffsetTriple positioni16bit, ModelFrame modelframe, int offsetX, int offsetZ) {
        // Same camera setup as queueBuffer; keep the three copies in step.
        Position eye = Position.obtainCopy(this.owner.getPosition((byte) 55));
        // Differs from mixIn only in the constant arguments passed to getPosition and getProgress.
        eye.x -= (float) offsetX;
        eye.z -= (float) offsetZ;
        float progress = animation.getProgress((short) 10338);
        Position focus = Position.obtainCopy(modelData.pointAt(progress));
        focus.x -= (float) offsetX;
        focus.z -= (float) offsetZ;
        float roll = modelData.angleAt(progress);
        Position direction = Position.differenceOf(focus, eye);
        direction.normalize();
        Matrix matrix4f = new Matrix();
        matrix4f.setAxisAngle(direction, roll);
        // up vector perpendicular to the view direction, turned by the roll angle
        Position up = Position
                .crossOf(Position.crossOf(direction, Position.obtainXyz(0.0F, 1.0F, 0.0F)),
                        direction);
        up.transformByQuat(matrix4f);
        eye.y *= -1.0F;
        focus.y *= -1.0F;
        modelframe.setLookAt(eye.x, eye.y, eye.z, focus.x, focus.y,
                focus.z, up.x, up.y,
                up.z);
        eye.recycle();
        focus.recycle();
        up.recycle();
    }

    /**
     * Takes six ints from the script stack: source path and point, move speed and time, target
     * path and point. It checks each path index and point before storing it in the client's camera
     * fields and resets path progress.
     */
    static final void readSceneParams(ScriptState scriptstate, int guard) {
        try {
            // Lowers intStackSize by a fixed step; the six arguments are then read at the scaled
            // base index and at the five slots that follow it.
            scriptstate.intStackSize -= 2066044062;
            int fromPath = scriptstate.intStack[scriptstate.intStackSize * 1830323725];
            // The source path index must be below 2. A value of 2 or more throws before any client
            // field changes, and the catch below wraps that exception.
            if (fromPath >= 2)
                if (guard == -2056781777)
                    throw new IllegalStateException();
                else
                    throw new RuntimeException();
            client.cameraPositionPath = -1843782197 * fromPath;
            int fromPoint = scriptstate.intStack[1 + scriptstate.intStackSize * 1830323725];
            // fromPoint + 1 must be below half the chosen path array's length; for an array of 10
            // entries, 10 >> 1 is 5, so fromPoint may be at most 3.
            if (1 + fromPoint >= client.cameraPaths[875831267 * client.cameraPositionPath].length >> 1)
                if (guard == -2056781777)
                    throw new IllegalStateException();
                else
                    throw new RuntimeException();
            client.cameraFromPoint = fromPoint * -196725653;
            // Progress along the path restarts at zero each time a source point is accepted.
            client.cameraPathProgress = 0;
            client.cameraMoveSpeed = scriptstate.intStack[1830323725 * scriptstate.intStackSize + 2]
                    * -1817119525;
            client.cameraMoveTime = scriptstate.intStack[3 + scriptstate.intStackSize * 1830323725]
                    * 521394157;
            int toPath = scriptstate.intStack[scriptstate.intStackSize * 1830323725 + 4];
            // With the matching guard, a bad target returns quietly instead of throwing, leaving
            // the source path, point, speed and time already written.
            if (toPath >= 2)
                if (guard == -2056781777)
                    return;
                else
                    throw new RuntimeException();
            client.cameraTargetPath = 534547203 * toPath;
            int toPoint = scriptstate.intStack[scriptstate.intStackSize * 1830323725 + 5];
            if (1 + toPoint >= client.cameraPaths[359708587 * client.cameraTargetPath].length >> 1)
                if (guard == -2056781777)
                    return;
                else
                    throw new RuntimeException();
            client.cameraToPoint = toPoint * -137481145;
            // These three writes happen only when every check above has passed.
            AccessLevel.tickValue = -1999580613;
            Result.timeout = -144119641;
            CollisionMap2.timer = 1430001393;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "agw.aga(" + ')');
        }
    }
}
