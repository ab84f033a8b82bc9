package unnamed;

/**
 * Sample source that builds envelopes and reports its total length and start and end offsets.
 */
public abstract class SampleBuffer extends NodeStats {

    SampleBuffer() {
    }

    public abstract Envelope createEnvelope(int pitch, int pitchRandom, int pan);

    public abstract Envelope buildEnvelope(int pitch, int pitchRandom, int pan);

    public abstract int totalLength();

    public abstract int startOffset();

    public abstract int endOffset();

    public static void playTone(String text, boolean asVoice, int rate, int fill, int dlyTicks) {
        // Any RuntimeException is rethrown wrapped with this method's tag.
        try {
            PunctuationTables.enqueue(text, asVoice, rate, fill, null, false, -1494523711);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "aif.lj(" + ')');
        }
    }

    public int width;

    public int height;

    int depth;

    public boolean flag;

}
