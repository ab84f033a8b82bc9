/*
 * An Ogg stream handler whose packet, lifecycle and close callbacks all do nothing, so every
 * packet passed to it is dropped. Only the stream state given to the constructor is used, and it
 * goes to the OggStream superclass.
 */
package unnamed;

import jagtheora.ogg.OggPacket;
import jagtheora.ogg.OggStreamState;

public class NullOggDecoder extends OggStream {

    static AbstractCanvas decoderRef;

    void onStart() {
    }

    @Override
    void processPacket(OggPacket packet, int index) {
        try {
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ajj.k(" + ')');
        }
    }

    void onEnd() {
    }

    void onReset() {
    }

    @Override
    void close(byte b) {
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

    void onFinish() {
    }

    void onHeader(OggPacket packet) {
    }

    void onComment(OggPacket packet) {
    }
}
