/*
 * Moves or turns a model frame back and forth along, or around, one axis. Each setter adds speed
 * times its argument to phase. Each of the three mixing methods turns amplitude times sin(phase)
 * into a move or a turn, chosen by axis. For the three moves it also rewrites one field of the
 * given OffsetTriple. Axis, amplitude and speed come from a constructor or from a buffer, read in
 * the order int, float, float. Phase is never read from a buffer: it starts at 0 and only the
 * setters change it.
 */
package unnamed;

public class AxisChannel extends MusicChannel {

    /**
     * Peak size of the swing: delta ranges from -amplitude to +amplitude.
     */
    float amplitude;

    /**
     * Picks the effect: DEFAULT, SOLID and MASKED move the frame along x, y and z; BLENDED,
     * TEXTURED and ALPHA turn it about x, y and z.
     */
    RenderMode axis;

    float speed;
    /**
     * Running angle passed to Math.sin. It is never wrapped, but sin repeats every 2π, so a large
     * phase gives the same result as a small one.
     */
    float phase;

    @Override
    public void mixInto(OffsetTriple offset, ModelFrame frame, Matrix4 matrix) {
        // With phase = π/2 and amplitude 2, v = 1 and delta = 2. With phase = 0, delta = 0 and the
        // frame is left as it is.
        float v = (float) Math.sin(phase);
        float delta = amplitude * v;

        // An axis that matches none of the six constants changes neither offset nor frame.
        if (axis == RenderMode.DEFAULT) {
            // The stored offsetY is multiplied by one constant and delta is added. The sum is cut
            // to an int and multiplied by a second constant before it is stored. So moving along x
            // also rewrites offsetY.
            offset.offsetY = (int) (offset.offsetY * 74452539 + delta) * -1828087053;
            frame.translate(delta, 0.0f, 0.0f);
        } else if (RenderMode.SOLID == axis) {
            offset.offsetZ = 817146585 * (int) (offset.offsetZ * -127978135 + delta);
            frame.translate(0.0F, delta, 0.0f);
        } else if (axis == RenderMode.MASKED) {
            offset.offsetX = (int) (delta + -338093349 * offset.offsetX) * -345550509;
            frame.translate(0.0F, 0.0f, delta);
        } else if (axis == RenderMode.BLENDED) {
            // Turns by delta about the unit x axis (1, 0, 0).
            frame.rotate(1.0F, 0.0f, 0.0f, delta);
        } else if (axis == RenderMode.TEXTURED) {
            frame.rotate(0.0f, 1.0f, 0.0f, delta);
        } else if (RenderMode.ALPHA == axis) {
            frame.rotate(0.0f, 0.0f, 1.0f, delta);
        }
    }

    @Override
    public void mixIntoAlt(OffsetTriple offset, ModelFrame frame, Matrix4 matrix) {
        float v = (float) Math.sin(phase);
        float delta = amplitude * v;

        if (axis == RenderMode.DEFAULT) {
            offset.offsetY = (int) (offset.offsetY * 74452539 + delta) * -1828087053;
            frame.translate(delta, 0.0F, 0.0f);
        } else if (RenderMode.SOLID == axis) {
            offset.offsetZ = 817146585 * (int) (offset.offsetZ * -127978135 + delta);
            frame.translate(0.0F, delta, 0.0f);
        } else if (axis == RenderMode.MASKED) {
            offset.offsetX = (int) (delta + -338093349 * offset.offsetX) * -345550509;
            frame.translate(0.0F, 0.0f, delta);
        } else if (axis == RenderMode.BLENDED) {
            frame.rotate(1.0F, 0.0f, 0.0f, delta);
        } else if (axis == RenderMode.TEXTURED) {
            frame.rotate(0.0f, 1.0f, 0.0f, delta);
        } else if (RenderMode.ALPHA == axis) {
            frame.rotate(0.0f, 0.0f, 1.0f, delta);
        }
    }

    @Override
    public void renderSegment(OffsetTriple caps, ModelFrame frame, Matrix4 worldTransform, int mode) {
        try {
            float v = (float) Math.sin(phase);
            float delta = amplitude * v;
            if (axis == RenderMode.DEFAULT) {
                if (mode <= -1134617459) {
                    while (true) {
                    }
                }
                caps.offsetY = (int) (caps.offsetY * 74452539 + delta) * -1828087053;
                frame.translate(delta, 0.0F, 0.0f);
            } else if (RenderMode.SOLID == axis) {
                caps.offsetZ = 817146585 * (int) (caps.offsetZ * -127978135 + delta);
                frame.translate(0, delta, 0);
            } else if (axis == RenderMode.MASKED) {
                if (mode <= -1134617459) {
                    while (true) {
                    }
                }
                caps.offsetX = (int) (delta + -338093349 * caps.offsetX) * -345550509;
                frame.translate(0, 0, delta);
            } else if (axis == RenderMode.BLENDED) {
                if (mode <= -1134617459) {
                    throw new IllegalStateException();
                }
                frame.rotate(1.0F, 0.0f, 0.0f, delta);
            } else if (axis == RenderMode.TEXTURED) {
                frame.rotate(0, 1, 0, delta);
            } else if (RenderMode.ALPHA == axis) {
                if (mode <= -1134617459) {
                    throw new IllegalStateException();
                }
                frame.rotate(0, 0, 1, delta);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("all.d(").append(')').toString());
        }
    }

    @Override
    public void readFrom(ByteBuffer2 data, int offset) {
        try {
            // Field order in the buffer is an int axis code, mapped through lookupRenderMode, then
            // the amplitude float, then the speed float. readHeader, readNotes and the buffer
            // constructor read the same order.
            this.axis = ScriptOps6.lookupRenderMode(data.readIntRaw((byte) 104), 1494216299);
            this.amplitude = data.readFloat((byte) -53);
            this.speed = data.readFloat((byte) -54);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("all.b(").append(')').toString());
        }
    }

    @Override
    public void readHeader(ByteBuffer2 data) {
        this.axis = ScriptOps6.lookupRenderMode(data.readIntRaw((byte) 76), 1494216299);
        this.amplitude = data.readFloat((byte) 29);
        this.speed = data.readFloat((byte) 18);
    }

    @Override
    public void readNotes(ByteBuffer2 data) {
        this.axis = ScriptOps6.lookupRenderMode(data.readIntRaw((byte) 121), 1494216299);
        this.amplitude = data.readFloat((byte) -2);
        this.speed = data.readFloat((byte) 13);
    }

    /**
     * Phase moves by speed times the argument. With speed 0.5 and gain 2, phase grows by 1. The
     * mode byte is not used.
     */
    @Override
    public void setGain(float gain, byte mode) {
        this.phase += speed * gain;
    }

    /**
     * Same step as setGain: each of the four setters feeds its argument into phase in the same
     * way.
     */
    @Override
    public void setPan(float pan) {
        this.phase += speed * pan;
    }

    @Override
    public void setPitch(float pitch) {
        this.phase += speed * pitch;
    }

    @Override
    public void setTempo(float tempo) {
        this.phase += speed * tempo;
    }

    /**
     * Phase keeps its default 0, so the first mix gives delta 0 until a setter has run.
     */
    public AxisChannel(int channelId, RenderMode mode, float amp, float spd) {
        super(channelId);
        this.axis = mode;
        this.amplitude = amp;
        this.speed = spd;
    }

    /**
     * Reads the same three fields as readFrom. A RuntimeException is rewrapped with the tag
     * "all.<init>()".
     */
    AxisChannel(int channelId, ByteBuffer2 source) {
        super(channelId);
        try {
            this.axis = ScriptOps6.lookupRenderMode(source.readIntRaw((byte) 87), 1494216299);
            this.amplitude = source.readFloat((byte) -37);
            this.speed = source.readFloat((byte) 73);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("all.<init>(").append(')').toString());
        }
    }
}
