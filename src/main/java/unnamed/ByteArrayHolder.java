package unnamed;

/**
 * Frame source backed by one byte array. Once loading is cleared, every byte getter returns that
 * same array and the state and count getters report 100. While loading they report 0 and the
 * byte getters throw.
 */
public class ByteArrayHolder extends FrameDecoderBase {
    byte[] data;

    int offset;

    Detector listener;
    static final int PRIORITY_HIGH = 3;
    static final int PRIORITY_MEDIUM = 2;
    static final int PRIORITY_LOW = 1;

    @Override
    int getDecodeState() {
        return this.loading ? 0 : 100;
    }

    @Override
     int getPacketOffset(int mode) {
        if (this.loading) {
            if (mode == -1105084981) {
                while (true) {
                }
            }
            return 0;
        }
        return 100;
    }

    @Override
     byte[] getPacketBytes(byte mode) {
        try {
            if (this.loading) {
                // While loading, the array is not served and the exception is rewrapped
                // with the tag "alo.n()".
                throw new RuntimeException();
            } else {
                return this.data;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("alo.n(").append(')').toString());
        }
    }

    @Override
     byte[] getCommentBytes() {
        if (this.loading) {
            throw new RuntimeException();
        } else {
            return this.data;
        }
    }

    @Override
     byte[] getSetupBytes() {
        if (this.loading) {
            throw new RuntimeException();
        } else {
            return this.data;
        }
    }

    @Override
     byte[] getExtraBytes() {
        if (this.loading) {
            throw new RuntimeException();
        } else {
            return this.data;
        }
    }

    @Override
     int getFrameCount() {
        return this.loading ? 0 : 100;
    }

    @Override
     byte[] getHeaderBytes() {
        if (this.loading) {
            throw new RuntimeException();
        } else {
            return this.data;
        }
    }

    ByteArrayHolder() {
    }
}
