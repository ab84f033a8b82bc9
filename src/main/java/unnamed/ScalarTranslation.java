/*
 * Turns a model frame about the z axis by a fixed amount. Each of the three mixing methods applies
 * the same rotation. All four setters ignore their argument. So amount changes only through
 * setAmount, a constructor or one of the three read methods, each of which reads one float.
 */
package unnamed;

public class ScalarTranslation extends MusicChannel {

    float amount;

    public void setAmount(float amount, int dummy) {
        this.amount = amount;
    }

    @Override
    public void mixInto(OffsetTriple caps, ModelFrame frame, Matrix4 worldTransform) {
        // The angle is amount itself. Unlike AxisChannel, there is no phase and no sine, so the
        // turn does not vary between calls.
        frame.rotate(0.0F, 0.0F, 1.0F, this.amount);
    }

    @Override
    public void mixIntoAlt(OffsetTriple offset, ModelFrame frame, Matrix4 matrix) {
        frame.rotate(0.0F, 0.0F, 1.0F, this.amount);
    }

    @Override
    public void renderSegment(OffsetTriple caps, ModelFrame frame, Matrix4 worldTransform, int mode) {
        try {
            // Any RuntimeException is rewrapped with the tag "alz.d()".
            frame.rotate(0.0f, 0.0f, 1.0f, this.amount);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("alz.d(").append(')').toString());
        }
    }

    @Override
    public void readFrom(ByteBuffer2 data, int offset) {
        try {
            this.amount = data.readFloat((byte) 5);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("alz.b(").append(')').toString());
        }
    }

    @Override
    public void readHeader(ByteBuffer2 data) {
        this.amount = data.readFloat((byte) -34);
    }

    @Override
    public void readNotes(ByteBuffer2 data) {
        this.amount = data.readFloat((byte) 62);
    }

    @Override
    public void setGain(float gain, byte mode) {
    }

    @Override
    public void setPan(float pan) {
    }

    @Override
    public void setPitch(float pitch) {
    }

    @Override
    public void setTempo(float tempo) {
    }

    public ScalarTranslation(int channelId, float amount) {
        super(channelId);
        this.amount = 0.0F;
        this.amount = amount;
    }

    ScalarTranslation(int channelId, ByteBuffer2 data) {
        super(channelId);
        try {
            this.amount = 0.0F;
            // Reads the same single float as readFrom. A RuntimeException is rewrapped with the
            // tag "alz.<init>()".
            this.amount = data.readFloat((byte) -10);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("alz.<init>(").append(')').toString());
        }
    }
}
