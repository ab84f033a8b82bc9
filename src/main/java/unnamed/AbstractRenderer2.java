/*
 * Declares an abstract drawing back end whose concrete subclasses must supply every hook for
 * drawing and filling shapes, loading float arrays, and setting colours, matrices, textures and
 * samplers, plus the public isVisible, isReady and isEnabled checks. The hooks address their
 * target either by an int or by an AbstractVariable. The class also keeps label, text and hint
 * strings, of which only text is touched here. Three static helpers that read a ScriptState and
 * forward to other classes sit alongside the hooks. Each method with a body catches
 * RuntimeException and rethrows it through ExceptionWrapper.wrapException with a short tag string.
 */
package unnamed;

public abstract class AbstractRenderer2 implements Lifecycle3 {

    protected String label;
    protected String text;
    protected String hint;

    /**
     * Hooks that take a float array also take a start offset into it, so one array can hold data
     * for several calls.
     */
    abstract void drawQuad(int target, float x, float y, float z, float w);

    /**
     * The short argument is ignored. The result is null until something in the package assigns
     * text, because the constructor clears it.
     */
    String getText(short unused) {
        try {
            return this.text;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ej.n(" + ')');
        }
    }

    abstract void fillQuad(int target, float x, float y, float z, float w);

    /**
     * Only text is set explicitly; label and hint keep Java's default null.
     */
    AbstractRenderer2() {
        try {
            this.text = null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ej.<init>(" + ')');
        }
    }

    abstract void drawPoint(AbstractVariable variable, float x, float y);

    abstract void drawRect(AbstractVariable variable, float x, float y, float z, float w);

    abstract void drawOval(AbstractVariable variable, float x, float y, float z, float w);

    abstract void setVertices(int target, float[] values, int offset);

    abstract void fillVertices(AbstractVariable variable, float[] values, int offset);

    abstract void setColor(AbstractVariable variable, Matrix4 matrix);

    abstract void setImage(AbstractVariable variable, int index, UiEventListener listener);

    abstract void setColorRgb(int target, float x, float y, float z);

    abstract void setPosition(AbstractVariable variable, float x, float y, float z);

    abstract void setTransform(int target, float[] values, int offset);

    abstract void setBrush(int target, Matrix4 matrix);

    abstract void setPen(int target, Matrix4 matrix);

    abstract void setFont(int target, Matrix4 matrix);

    abstract void setTexture(int target, int index, UiEventListener listener);

    abstract void setStroke(AbstractVariable variable, Matrix4 matrix);

    abstract void transformPoints(AbstractVariable variable, float[] values, int offset);

    abstract void setOpacity(AbstractVariable variable, float value);

    abstract void setScale(AbstractVariable variable, float value);

    abstract void translate(AbstractVariable variable, float x, float y);

    abstract void moveTo(AbstractVariable variable, float x, float y);

    abstract void lineTo(AbstractVariable variable, float x, float y);

    abstract void curveTo(AbstractVariable variable, float x, float y);

    public abstract boolean isVisible();

    abstract void drawGlyph(AbstractVariable variable, float x, float y, float z);

    abstract void drawArcShape(AbstractVariable variable, float x, float y, float z, float w);

    abstract void setMaterial(AbstractVariable variable, Matrix4 matrix);

    abstract void setFilter(int target, Matrix4 matrix);

    public abstract boolean isReady();

    abstract void putFloats(AbstractVariable variable, float[] values, int offset);

    abstract void loadFloats(AbstractVariable variable, float[] values, int offset);

    abstract void copyFloats(int target, float[] values, int offset);

    abstract void applyShader(AbstractVariable variable, Matrix4 matrix);

    abstract void applyMask(int target, Matrix4 matrix);

    abstract void applyBlend(AbstractVariable variable, Matrix4 matrix);

    abstract void bindTexture(AbstractVariable variable, int index, UiEventListener listener);

    public abstract boolean isEnabled();

    abstract void drawPath(int target, float x, float y, float z, float w);

    abstract void drawTriangle(int target, float x, float y, float z);

    abstract void fillTriangles(AbstractVariable variable, float[] values, int offset);

    abstract void fillPolygon(int target, float[] values, int offset);

    abstract void fillFan(int target, float[] values, int offset);

    abstract void fillStrip(AbstractVariable variable, float[] values, int offset);

    abstract void setThickness(AbstractVariable variable, float value);

    abstract void drawSpot(AbstractVariable variable, float x, float y, float z);

    abstract void setClip(int target, Matrix4 matrix);

    abstract void setSampler(int target, int index, UiEventListener listener);

    abstract void bindSampler(int target, int index, UiEventListener listener);

    /**
     * Picks secondaryRef when state.useSecondary is set and primaryRef otherwise, then hands that
     * reference's entry and table, with the state, to RingList.applyTileAt. The int argument is
     * ignored.
     */
    static final void flushQueue(ScriptState state, int unused) {
        try {
            SceneRef frameRef = state.useSecondary ? state.secondaryRef : state.primaryRef;
            RingList.applyTileAt(frameRef.entry, frameRef.table, state, 104971730);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ej.gy(" + ')');
        }
    }

    /**
     * Adjusts intStackSize and reads the int at that slot. That value is used whole as the
     * OpcodeMapper.getCachedEntry key, and shifted right by 16 as the ObjectRegistry.cachedEntries
     * index. For example, 0x00030005 selects cachedEntries[3].
     */
    static final void handleLookup(ScriptState state, int unused) {
        try {
            int idx = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
            Platform.resetNpcState(OpcodeMapper.getCachedEntry(idx, (short) -5858), ObjectRegistry.cachedEntries[idx >> 16], state, 1387629513);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ej.hn(" + ')');
        }
    }

    /**
     * Changes the shared Capabilities.rangeCounter on every call, so two calls give different
     * results. The high word is computed in int arithmetic, so it wraps before widening.
     * Subtracting 1 then shifting left by 32 places it in the upper half, and OR with 0xffffffffL
     * fills the lower half with ones. For example, an int result of 4 gives 0x00000004FFFFFFFF.
     */
    static final long packRange(int unused) {
        try {
            return (long) ((Capabilities.rangeCounter -= 660603869) * -2190453 - 1) << 32 | 0xffffffffL;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ej.qd(" + ')');
        }
    }
}
