package unnamed;

/**
 * Base for stream decoders, exposing header, comment, setup and packet data to subclasses.
 */
public abstract class FrameDecoderBase extends LinkedNode
{
    volatile boolean loading;
    boolean persistent;
    boolean expired;
    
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
            // Set in the constructor and volatile, so other threads see the object as loading
            // once construction completes.
            this.loading = true;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "ajs.<init>(" + ')');
        }
    }
}
