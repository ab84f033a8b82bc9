package unnamed;

import jagtheora.ogg.OggPacket;
import jagtheora.ogg.OggStreamState;

/**
 * A decoder that accepts every callback and does nothing with it, so a stream passed to it is
 * consumed and discarded.
 */
public class NullOggDecoder extends OggStreamDecoder {

    static DecoderResource decoderRef;

    @Override
    void onStart() {
    }

    @Override
    void onPacket(OggPacket packet, int index) {
        try {
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ajj.k(" + ')');
        }
    }

    @Override
    void onEnd() {
    }

    @Override
    void onReset() {
    }

    @Override
    void onError(byte b) {
        try {
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ajj.d(" + ')');
        }
    }

    NullOggDecoder(OggStreamState streamState) {
        super(streamState);
        try {
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ajj.<init>(" + ')');
        }
    }

    @Override
    void onFinish() {
    }

    @Override
    void onHeader(OggPacket packet) {
    }

    @Override
    void onComment(OggPacket packet) {
    }
}
