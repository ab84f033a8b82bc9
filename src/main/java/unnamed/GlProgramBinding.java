/*
 * Keeps one current GL program out of a group of GlProgram children and makes it the program in
 * use on a shared GlContext. Every bind calls glUseProgram with the cached programHandle and
 * writes context.activeProgram, and a bind is skipped when activeProgram already equals
 * currentProgram. canRemove, containsChild and canAdd choose a new current program, while unload,
 * reset and layout bind it on demand. isVisible, isEnabled, isHidden and isLoaded report whether
 * it is the program in use.
 */
package unnamed;

import jaggl.OpenGL;

public class GlProgramBinding extends WidgetGroup2 {
    /**
     * Set by the last successful selection call and null until one succeeds; the bind methods
     * throw EmptyMessageException while it is null.
     */
    GlProgram currentProgram;
    /**
     * Copied from currentProgram.handle when a program is selected, so a bind does not read the
     * child again.
     */
    int programHandle;

    /**
     * Holds activeProgram, which the query methods read and every bind writes.
     */
    final GlContext context;

    @Override
    AbstractVariable createTexture(EntryDefinition texture) {
        return new GlVariable(this, texture);
    }

    @Override
    AbstractRenderer2 buildChild(AbstractRenderer5 environment, WidgetDef def) {
        return new GlProgram((GlContext) environment, this, def);
    }
    /**
     * Calls isVisible on each child and discards the result, then runs the parent flush. Every
     * child must be a GlProgram or the cast throws ClassCastException.
     */
    @Override
    void flush() {
        for (int i = 0; i < this.getChildCount(267190677); i++) {
            ((GlProgram) this.getChild(i, (byte) 61)).isVisible();
        }

        super.flush();
    }

    /**
     * Does the same child pass as flush and also ends in the parent's flush.
     */
    @Override
    void clearLayout() {
        for (int i = 0; i < this.getChildCount(-1511244995); i++) {
            ((GlProgram) this.getChild(i, (byte) 94)).isVisible();
        }

        super.flush();
    }
    GlProgramBinding(GlContext context, ArchiveIndex groupDef) {
        super(context, groupDef);
        this.context = context;
    }

    @Override
    public void activate() {
    }
    @Override
    public boolean isVisible() {
        return this.context.activeProgram == this.currentProgram;
    }
    @Override
    AbstractRenderer2 createChild(AbstractRenderer5 environment, WidgetDef def) {
        return new GlProgram((GlContext) environment, this, def);
    }

    /**
     * Runs flush before the parent finalizer; finalizeAll below repeats these steps when called
     * directly.
     */
    @Override
    protected void finalize() throws Throwable {
        this.flush();
        super.finalize();
    }
    void finalizeAll() throws Throwable {
        this.flush();
        super.finalize();
    }

    /**
     * Binds the current program only when needed. It makes no GL call if the program is already
     * active and throws EmptyMessageException if none was selected; otherwise it calls
     * glUseProgram and updates activeProgram. reset and layout follow the same steps.
     */
    @Override
    public void unload() {
        if (this.context.activeProgram != this.currentProgram) {
            if (this.currentProgram == null) {
                throw new EmptyMessageException();
            } else {
                OpenGL.glUseProgram(this.programHandle);
                this.context.activeProgram = this.currentProgram;
            }
        }
    }
    @Override
    AbstractVariable createGraphic(EntryDefinition def) {
        return new GlVariable(this, def);
    }
    @Override
    public void tick() {
    }

    @Override
    public void update() {
    }

    @Override
    public void render() {
    }

    /**
     * Returns true straight away, with no GL call, when child is already current, and returns
     * false with nothing changed when child is not ready. Example: if current program A is active,
     * selecting ready program B binds B and sets activeProgram to B. If another program C was
     * active, B is only recorded and waits for unload, reset or layout.
     */
    @Override
    public boolean canRemove(AbstractRenderer2 child) {
        if (this.currentProgram == child) {
            return true;
        } else if (!child.isReady()) {
            return false;
        } else {
            // Read before currentProgram changes, because afterwards isVisible would compare
            // against the new child.
            boolean wasActive = this.isVisible();
            this.currentProgram = (GlProgram) child;
            this.childCursor = this.indexOfChild(child, (byte) 17) * -1011249689;
            // When the stored index reads back as -1, the call throws IllegalArgumentException;
            // currentProgram has already been replaced by then.
            if (this.childCursor * -238078505 == -1) {
                throw new IllegalArgumentException();
            } else {
                this.programHandle = this.currentProgram.handle;
                // Rebinds at once only if this binding was the active one, so it never takes the
                // context over from another program.
                if (wasActive) {
                    OpenGL.glUseProgram(this.programHandle);
                    this.context.activeProgram = this.currentProgram;
                }

                return true;
            }
        }
    }
    @Override
    public void reset() {
        if (this.context.activeProgram != this.currentProgram) {
            if (this.currentProgram == null) {
                throw new EmptyMessageException();
            } else {
                OpenGL.glUseProgram(this.programHandle);
                this.context.activeProgram = this.currentProgram;
            }
        }
    }

    @Override
    public boolean isEnabled() {
        return this.context.activeProgram == this.currentProgram;
    }

    @Override
    public void layout() {
        if (this.context.activeProgram != this.currentProgram) {
            if (this.currentProgram == null) {
                throw new EmptyMessageException();
            } else {
                OpenGL.glUseProgram(this.programHandle);
                this.context.activeProgram = this.currentProgram;
            }
        }
    }

    /**
     * Follows the same selection steps as canRemove: ready check, index check and conditional
     * rebind.
     */
    @Override
    public boolean containsChild(AbstractRenderer2 child) {
        if (this.currentProgram == child) {
            return true;
        } else if (!child.isReady()) {
            return false;
        } else {
            boolean wasActive = this.isVisible();
            this.currentProgram = (GlProgram) child;
            this.childCursor = this.indexOfChild(child, (byte) 121) * -1011249689;
            if (this.childCursor * -238078505 == -1) {
                throw new IllegalArgumentException();
            } else {
                this.programHandle = this.currentProgram.handle;
                if (wasActive) {
                    OpenGL.glUseProgram(this.programHandle);
                    this.context.activeProgram = this.currentProgram;
                }

                return true;
            }
        }
    }

    @Override
    public boolean canAdd(AbstractRenderer2 child) {
        if (this.currentProgram == child) {
            return true;
        } else if (!child.isReady()) {
            return false;
        } else {
            boolean wasActive = this.isVisible();
            this.currentProgram = (GlProgram) child;
            this.childCursor = this.indexOfChild(child, (byte) 50) * -1011249689;
            if (this.childCursor * -238078505 == -1) {
                throw new IllegalArgumentException();
            } else {
                this.programHandle = this.currentProgram.handle;
                if (wasActive) {
                    OpenGL.glUseProgram(this.programHandle);
                    this.context.activeProgram = this.currentProgram;
                }

                return true;
            }
        }
    }
    @Override
    AbstractVariable createSprite(EntryDefinition def) {
        return new GlVariable(this, def);
    }

    @Override
    public boolean isHidden() {
        return this.context.activeProgram == this.currentProgram;
    }

    @Override
    public boolean isLoaded() {
        return this.context.activeProgram == this.currentProgram;
    }
}
