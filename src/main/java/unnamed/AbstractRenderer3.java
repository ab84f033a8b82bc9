/*
 * Abstract base for a component driven by a host: subclasses implement lifecycle callbacks (start,
 * resize, tick, draw, stop, reset) and input callbacks (move, scroll, focus, blur, click). Its
 * three queue matrices are created once in the constructor and are final, while the textures,
 * target, counter and state listener are public and left for subclasses or callers to set.
 */
package unnamed;

public abstract class AbstractRenderer3 {
    public final Matrix4 pendingQueue;
    public Texture2 primary;
    public final Matrix4 activeQueue;
    public LayerSet target;
    public int counter;
    public final Matrix4 deferredQueue;
    public Listener state;
    public Texture2 secondary;
    protected AbstractRenderer5 host;

    AbstractRenderer3(AbstractRenderer5 host) {
        this.activeQueue = new Matrix4();
        this.pendingQueue = new Matrix4();
        this.deferredQueue = new Matrix4();
        this.host = host;
    }

    public abstract void onStart();

    public abstract void onResize(int width, int height);

    public abstract void onTick();

    public abstract void onDraw();

    public abstract void onStop();

    public abstract void onMove(int x, int y);

    public abstract void onScroll(int dx, int dy);

    public abstract void onFocus();

    public abstract void onBlur();

    public abstract void onClick(int x, int y);

    public abstract void onReset();
}
