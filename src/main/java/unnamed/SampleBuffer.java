package unnamed;

/**
 * Sample data that playing streams are made from: createView gives a stream over it, and getLength
 * its length in samples.
 */
public abstract class SampleBuffer extends NodeStats {

    SampleBuffer() {
    }

    public abstract Envelope createView(int pitch, int volume, int pan);

    public abstract int getLength();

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
