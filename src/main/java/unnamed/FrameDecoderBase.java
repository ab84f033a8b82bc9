package unnamed;

/**
 * Base for stream decoders, exposing header, comment, setup and packet data to subclasses.
 */
public abstract class FrameDecoderBase extends LinkedNode
{
    volatile boolean initialized;
    boolean closed;
    boolean ready;
    
    abstract int getDecodeState();
    
    abstract byte[] getExtraBytes();
    
    abstract int getPacketOffset(final int p0);
    
    abstract byte[] getHeaderBytes();
    
    abstract int getFrameCount();
    
    abstract byte[] getCommentBytes();
    
    abstract byte[] getPacketBytes(final byte p0);
    
    abstract byte[] getSetupBytes();
    
    FrameDecoderBase() {
        try {
            // Set in the constructor and volatile, so other threads see the object as initialized
            // once construction completes.
            this.initialized = true;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "ajs.<init>(" + ')');
        }
    }
}
