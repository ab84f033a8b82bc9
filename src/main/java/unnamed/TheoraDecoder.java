/*
 * Decodes one Theora video stream carried in Ogg, packet by packet, with the jagtheora bindings.
 * Early packets are fed to setup.decodeHeader, which fills info, comment and setup. Once it
 * reports completion, the frame size is checked and the decoder context, granule position and
 * frame buffer are created, and the stored post-processing level is clamped and applied. Later
 * packets are decoded into frame, which updates time and lastTime and marks the image stale.
 * getImage then turns the frame's pixels into an image through ModelDecoder and caches it. The
 * close methods call k() on each native-backed object.
 */
package unnamed;

import jagtheora.ogg.OggPacket;
import jagtheora.ogg.OggStreamState;
import jagtheora.theora.DecoderContext;
import jagtheora.theora.Frame;
import jagtheora.theora.GranulePos;
import jagtheora.theora.SetupInfo;
import jagtheora.theora.TheoraComment;
import jagtheora.theora.TheoraInfo;

public class TheoraDecoder extends OggStream
{
    static final int DEFAULT_LIMIT = 1024;
    static final int MAX_FRAME_AREA = 2048;
    final TheoraInfo info;
    final SetupInfo setup;
    final TheoraComment comment;
    /**
     * Frame is null until the headers are complete; getImage and getImageCached return null while
     * it is.
     */
    Frame frame;
    DecoderContext decoderContext;
    GranulePos granule;
    boolean headerDone;
    /**
     * While this is set, data packets are skipped until a key frame arrives, and that key frame
     * clears the flag.
     */
    boolean keyFrameWait;
    /**
     * While this is set, only key-frame packets are decoded into frame; nothing in this class
     * clears it.
     */
    boolean dirty;
    /**
     * Set after each successful decodeFrame. It makes the next image request rebuild cachedImage
     * instead of returning the old one.
     */
    boolean imageStale;
    Object cachedImage;
    /**
     * This is the requested level. It is kept even before the headers are complete, and is clamped
     * to 0 through maxPostLevel only once they are.
     */
    int postLevel;
    /**
     * This value comes from the granule of the latest data packet, including packets whose frame
     * was skipped by the key-frame checks.
     */
    double time;
    long lastTime;
    int maxPostLevel;
    
    /**
     * Returns null before the first frame buffer exists. Otherwise it reuses cachedImage unless a
     * newer frame has been decoded or no image has been built yet; in that case it converts
     * frame.pixels through ModelDecoder and clears imageStale. The int argument plays no part in
     * building the image and is only compared with constants in guard branches.
     */
    public Object getImage(final ModelDecoder modelDecoder, final int i) {
        try {
            if (null == this.frame) {
                if (i <= -123486056) {
                    throw new IllegalStateException();
                }
                return null;
            }
            if (!this.imageStale) {
                if (i <= -123486056) {
                    while (true) {}
                }
                if (null != this.cachedImage) {
                    return this.cachedImage;
                }
            }
            this.cachedImage = modelDecoder.decodeWithFlag(this.frame.pixels, 0, this.frame.n * 1911874137, this.frame.n * 1911874137, this.frame.k * 813151623, false, (byte)(-39));
            this.imageStale = false;
            return this.cachedImage;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "ajt.w(" + ')');
        }
    }
    
    /**
     * While the headers are incomplete, each packet goes to the header decoder. After that, each
     * packet is fed to the decoder context, its granule time is recorded, and its frame is decoded
     * unless a key-frame rule skips it. The int argument only selects guard branches.
     */
    @Override
    void processPacket(final OggPacket oggPacket, final int i) {
        try {
            // packets are header packets until the headers are complete
            if (!this.headerDone) {
                if (i == 676967933) {
                    while (true) {}
                }
                // A result of 0 completes the headers. A positive result means more header packets
                // are needed, and the method returns without further work. A negative result is an
                // error, and its code becomes the exception message.
                final int decodeHeader = this.setup.decodeHeader(this.info, this.comment, oggPacket);
                if (0 == decodeHeader) {
                    if (i == 676967933) {
                        return;
                    }
                    this.headerDone = true;
                    // The stream is accepted only if it is at most 2048 pixels wide and at most
                    // 1024 high. For example, 1920x1080 passes the width test but fails the height
                    // test, so it ends at the throw below.
                    if (this.info.frameWidth <= 2048) {
                        if (i == 676967933) {
                            throw new IllegalStateException();
                        }
                        if (this.info.frameHeight <= 1024) {
                            // The context is built from the completed info and setup, which is why
                            // it can only be created at this point and not in the constructor.
                            this.decoderContext = new DecoderContext(this.info, this.setup);
                            this.granule = new GranulePos();
                            this.frame = new Frame(this.info.frameWidth, this.info.frameHeight);
                            this.maxPostLevel = this.decoderContext.getMaxPostProcessingLevel() * -1615379537;
                            // Applies any level requested before the headers were complete, now
                            // that maxPostLevel is known.
                            this.applyPostLevel(this.postLevel * 1152340269, (byte)1);
                            return;
                        }
                        if (i == 676967933) {
                            return;
                        }
                    }
                    throw new IllegalStateException();
                }
                if (decodeHeader < 0) {
                    if (i == 676967933) {
                        return;
                    }
                    throw new IllegalStateException("" + decodeHeader);
                }
            }
            else {
                // lastTime is stamped before the packet is decoded, so it records the latest data
                // packet even if that packet's frame is skipped.
                this.lastTime = Clock.nextMonotonicTime(177960462) * 3572637980403984065L;
                final int decodePacketIn = this.decoderContext.decodePacketIn(oggPacket, this.granule);
                if (decodePacketIn < 0) {
                    if (i == 676967933) {
                        while (true) {}
                    }
                    throw new IllegalStateException("" + decodePacketIn);
                }
                // The granule and time are updated before the key-frame checks, so time advances
                // for skipped packets too.
                this.decoderContext.granuleFrame(this.granule);
                this.time = this.decoderContext.granuleTime(this.granule);
                if (this.keyFrameWait) {
                    if (i == 676967933) {
                        while (true) {}
                    }
                    if (oggPacket.isKeyFrame() != 1) {
                        return;
                    }
                    if (i == 676967933) {
                        throw new IllegalStateException();
                    }
                    this.keyFrameWait = false;
                }
                if (this.dirty) {
                    if (i == 676967933) {
                        return;
                    }
                    if (oggPacket.isKeyFrame() != 1) {
                        return;
                    }
                    if (i == 676967933) {
                        throw new IllegalStateException();
                    }
                }
                // A nonzero result from decodeFrame is treated as an error. Only a successful
                // decode marks the image stale.
                if (this.decoderContext.decodeFrame(this.frame) != 0) {
                    if (i == 676967933) {
                        while (true) {}
                    }
                    throw new IllegalStateException("" + decodePacketIn);
                }
                this.imageStale = true;
            }
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "ajt.k(" + ')');
        }
    }
    
    /**
     * Stores n. Once the headers are complete, it clamps n into 0 through maxPostLevel and passes
     * it to the decoder. For example, if maxPostLevel were 6, a request of 9 would become 6 and a
     * request of -2 would become 0. Before the headers are complete it only stores n. The header
     * path calls this with b equal to 1.
     */
    void applyPostLevel(final int n, final byte b) {
        try {
            this.postLevel = n * -649845083;
            if (this.headerDone) {
                if (b != 1) {
                    while (true) {}
                }
                if (this.postLevel * 1152340269 > this.maxPostLevel * 129889103) {
                    if (b != 1) {
                        return;
                    }
                    this.postLevel = this.maxPostLevel * -947418133;
                }
                if (this.postLevel * 1152340269 < 0) {
                    this.postLevel = 0;
                }
                this.decoderContext.setPostProcessingLevel(this.postLevel * 1152340269);
            }
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "ajt.l(" + ')');
        }
    }
    
    /**
     * Before the headers are complete, or when info.n() returns true, this returns 0. Otherwise it
     * divides the frame-rate numerator by the denominator in float; for example, 30000/1001 gives
     * about 29.97.
     */
    float getFrameRate(final int i) {
        try {
            if (this.headerDone) {
                if (i >= 744723796) {
                    throw new IllegalStateException();
                }
                if (!this.info.n()) {
                    return this.info.fpsNumerator / (float)this.info.fpsDenominator;
                }
            }
            return 0.0f;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "ajt.u(" + ')');
        }
    }
    
    boolean isHeaderDone() {
        return this.headerDone;
    }
    
    /**
     * Calls k() on each native-backed object. decoderContext and granule are set to null so that a
     * repeated call skips them, while info, comment and setup are final and are called every time.
     * closeResources, closeAll, closeState and close take the same steps, with close adding a
     * guard on its byte argument.
     */
    void closeStreams() {
        if (null != this.frame) {
            this.frame.k();
        }
        if (this.decoderContext != null) {
            this.decoderContext.k();
            this.decoderContext = null;
        }
        if (this.granule != null) {
            this.granule.k();
            this.granule = null;
        }
        this.info.k();
        this.comment.k();
        this.setup.k();
    }
    
    double getTime(final int n) {
        try {
            return this.time;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "ajt.z(" + ')');
        }
    }
    
    @Override
    void close(final byte b) {
        try {
            if (null != this.frame) {
                this.frame.k();
            }
            if (this.decoderContext != null) {
                if (b == 0) {
                    while (true) {}
                }
                this.decoderContext.k();
                this.decoderContext = null;
            }
            if (this.granule != null) {
                this.granule.k();
                this.granule = null;
            }
            this.info.k();
            this.comment.k();
            this.setup.k();
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "ajt.d(" + ')');
        }
    }
    
    /**
     * The same flow as processPacket without the guard argument. The separate dirty check is
     * folded into one test: decode when dirty is clear, or when the packet is a key frame.
     */
    void decodePacket(final OggPacket oggPacket) {
        if (!this.headerDone) {
            final int decodeHeader = this.setup.decodeHeader(this.info, this.comment, oggPacket);
            if (0 == decodeHeader) {
                this.headerDone = true;
                if (this.info.frameWidth > 2048 || this.info.frameHeight > 1024) {
                    throw new IllegalStateException();
                }
                this.decoderContext = new DecoderContext(this.info, this.setup);
                this.granule = new GranulePos();
                this.frame = new Frame(this.info.frameWidth, this.info.frameHeight);
                this.maxPostLevel = this.decoderContext.getMaxPostProcessingLevel() * -1615379537;
                this.applyPostLevel(this.postLevel * 1152340269, (byte)1);
            }
            else if (decodeHeader < 0) {
                throw new IllegalStateException("" + decodeHeader);
            }
        }
        else {
            this.lastTime = Clock.nextMonotonicTime(454439038) * 3572637980403984065L;
            final int decodePacketIn = this.decoderContext.decodePacketIn(oggPacket, this.granule);
            if (decodePacketIn < 0) {
                throw new IllegalStateException("" + decodePacketIn);
            }
            this.decoderContext.granuleFrame(this.granule);
            this.time = this.decoderContext.granuleTime(this.granule);
            if (this.keyFrameWait) {
                if (oggPacket.isKeyFrame() != 1) {
                    return;
                }
                this.keyFrameWait = false;
            }
            // For example, with dirty set, a key-frame packet is decoded, while any other packet
            // only updates the granule and time.
            if (!this.dirty || oggPacket.isKeyFrame() == 1) {
                if (this.decoderContext.decodeFrame(this.frame) != 0) {
                    throw new IllegalStateException("" + decodePacketIn);
                }
                this.imageStale = true;
            }
        }
    }
    
    double getTimeValue() {
        return this.time;
    }
    
    void closeResources() {
        if (null != this.frame) {
            this.frame.k();
        }
        if (this.decoderContext != null) {
            this.decoderContext.k();
            this.decoderContext = null;
        }
        if (this.granule != null) {
            this.granule.k();
            this.granule = null;
        }
        this.info.k();
        this.comment.k();
        this.setup.k();
    }
    
    void closeAll() {
        if (null != this.frame) {
            this.frame.k();
        }
        if (this.decoderContext != null) {
            this.decoderContext.k();
            this.decoderContext = null;
        }
        if (this.granule != null) {
            this.granule.k();
            this.granule = null;
        }
        this.info.k();
        this.comment.k();
        this.setup.k();
    }
    
    boolean isHeaderDoneFlag(final byte b) {
        try {
            return this.headerDone;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "ajt.c(" + ')');
        }
    }
    
    void closeState() {
        if (null != this.frame) {
            this.frame.k();
        }
        if (this.decoderContext != null) {
            this.decoderContext.k();
            this.decoderContext = null;
        }
        if (this.granule != null) {
            this.granule.k();
            this.granule = null;
        }
        this.info.k();
        this.comment.k();
        this.setup.k();
    }
    
    /**
     * info, comment and setup exist from the start because header decoding fills them; the decoder
     * context, granule and frame are created only after the headers are complete.
     */
    TheoraDecoder(final OggStreamState streamState) {
        super(streamState);
        try {
            this.setup = new SetupInfo();
            this.info = new TheoraInfo();
            this.comment = new TheoraComment();
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "ajt.<init>(" + ')');
        }
    }
    
    /**
     * The same clamping as applyPostLevel, without the byte argument; setPostLevelAlt and
     * setPostLevelOther are identical.
     */
    void setPostLevel(final int n) {
        this.postLevel = n * -649845083;
        if (this.headerDone) {
            if (this.postLevel * 1152340269 > this.maxPostLevel * 129889103) {
                this.postLevel = this.maxPostLevel * -947418133;
            }
            if (this.postLevel * 1152340269 < 0) {
                this.postLevel = 0;
            }
            this.decoderContext.setPostProcessingLevel(this.postLevel * 1152340269);
        }
    }
    
    void setPostLevelAlt(final int n) {
        this.postLevel = n * -649845083;
        if (this.headerDone) {
            if (this.postLevel * 1152340269 > this.maxPostLevel * 129889103) {
                this.postLevel = this.maxPostLevel * -947418133;
            }
            if (this.postLevel * 1152340269 < 0) {
                this.postLevel = 0;
            }
            this.decoderContext.setPostProcessingLevel(this.postLevel * 1152340269);
        }
    }
    
    void setPostLevelOther(final int n) {
        this.postLevel = n * -649845083;
        if (this.headerDone) {
            if (this.postLevel * 1152340269 > this.maxPostLevel * 129889103) {
                this.postLevel = this.maxPostLevel * -947418133;
            }
            if (this.postLevel * 1152340269 < 0) {
                this.postLevel = 0;
            }
            this.decoderContext.setPostProcessingLevel(this.postLevel * 1152340269);
        }
    }
    
    double getTimeField() {
        return this.time;
    }
    
    double getTimeSeconds() {
        return this.time;
    }
    
    /**
     * Returns the stamp taken when the latest data packet was processed, read back through a
     * multiplier; the int argument is not used.
     */
    long getLastTime(final int n) {
        try {
            return this.lastTime * -7313119385929569983L;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "ajt.t(" + ')');
        }
    }
    
    double getTimeAlt() {
        return this.time;
    }
    
    boolean isHeaderDoneAlt() {
        return this.headerDone;
    }
    
    /**
     * Identical to decodePacket, apart from the argument passed to Clock.nextMonotonicTime.
     */
    void decodePacketAlt(final OggPacket oggPacket) {
        if (!this.headerDone) {
            final int decodeHeader = this.setup.decodeHeader(this.info, this.comment, oggPacket);
            if (0 == decodeHeader) {
                this.headerDone = true;
                if (this.info.frameWidth > 2048 || this.info.frameHeight > 1024) {
                    throw new IllegalStateException();
                }
                this.decoderContext = new DecoderContext(this.info, this.setup);
                this.granule = new GranulePos();
                this.frame = new Frame(this.info.frameWidth, this.info.frameHeight);
                this.maxPostLevel = this.decoderContext.getMaxPostProcessingLevel() * -1615379537;
                this.applyPostLevel(this.postLevel * 1152340269, (byte)1);
            }
            else if (decodeHeader < 0) {
                throw new IllegalStateException("" + decodeHeader);
            }
        }
        else {
            this.lastTime = Clock.nextMonotonicTime(-1612779648) * 3572637980403984065L;
            final int decodePacketIn = this.decoderContext.decodePacketIn(oggPacket, this.granule);
            if (decodePacketIn < 0) {
                throw new IllegalStateException("" + decodePacketIn);
            }
            this.decoderContext.granuleFrame(this.granule);
            this.time = this.decoderContext.granuleTime(this.granule);
            if (this.keyFrameWait) {
                if (oggPacket.isKeyFrame() != 1) {
                    return;
                }
                this.keyFrameWait = false;
            }
            if (!this.dirty || oggPacket.isKeyFrame() == 1) {
                if (this.decoderContext.decodeFrame(this.frame) != 0) {
                    throw new IllegalStateException("" + decodePacketIn);
                }
                this.imageStale = true;
            }
        }
    }
    
    /**
     * Follows the same caching rule as getImage, without the guard argument: null without a frame,
     * the cached image if it is still current, and otherwise a rebuilt image.
     */
    public Object getImageCached(final ModelDecoder modelDecoder) {
        if (null == this.frame) {
            return null;
        }
        if (!this.imageStale && null != this.cachedImage) {
            return this.cachedImage;
        }
        this.cachedImage = modelDecoder.decodeWithFlag(this.frame.pixels, 0, this.frame.n * 1911874137, this.frame.n * 1911874137, this.frame.k * 813151623, false, (byte)(-122));
        this.imageStale = false;
        return this.cachedImage;
    }
}
