package unnamed;

/**
 * Frame source backed by one byte array. Until initialized is set, every byte getter returns that
 * same array and the state and count getters report 100. Afterwards they report 0 and the byte
 * getters throw.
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
        return this.initialized ? 0 : 100;
    }

    @Override
     int getPacketOffset(int mode) {
        if (this.initialized) {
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
            if (this.initialized) {
                // Once initialized, the array is no longer served and the exception is rewrapped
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
        if (this.initialized) {
            throw new RuntimeException();
        } else {
            return this.data;
        }
    }

    @Override
     byte[] getSetupBytes() {
        if (this.initialized) {
            throw new RuntimeException();
        } else {
            return this.data;
        }
    }

    @Override
     byte[] getExtraBytes() {
        if (this.initialized) {
            throw new RuntimeException();
        } else {
            return this.data;
        }
    }

    @Override
     int getFrameCount() {
        return this.initialized ? 0 : 100;
    }

    @Override
     byte[] getHeaderBytes() {
        if (this.initialized) {
            throw new RuntimeException();
        } else {
            return this.data;
        }
    }

    ByteArrayHolder() {
    }
}
