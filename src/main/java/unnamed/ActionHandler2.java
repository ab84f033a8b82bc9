/*
 * Abstract callback base whose subclasses handle int events, an index, progress, reset, detach and
 * Matrix4 accept or commit calls; each instance gets its own new Matrix4 state and keeps the
 * AbstractRenderer5 owner it was built with.
 */
package unnamed;

public abstract class ActionHandler2
{
    public final Matrix4 state;
    public Texture2 handler;
    public int index;
    protected AbstractRenderer5 owner;
    
    public abstract void onIntEvent(final int p0);
    
    public abstract void onIndex(final int p0);
    
    public abstract void onReset();
    
    public abstract void onAccept(final Matrix4 p0);
    
    public abstract void onDetach();
    
    public abstract void onProgress(final int p0);
    
    public abstract void onCommit(final Matrix4 p0);
    
    ActionHandler2(final AbstractRenderer5 owner) {
        this.state = new Matrix4();
        this.owner = owner;
    }
}
