/*
 * Keeps one ShaderProgram of the group as current and binds it to a Direct3D render context.
 * containsChild, canAdd and canRemove share one selection routine. reset, unload and layout bind
 * the current program's shaders and flusher. activate, tick, update and render unbind everything
 * and clear both texture sources, while isVisible, isLoaded, isHidden and isEnabled report whether
 * the host's flusher is the current program. The attached flag links these: a selection made while
 * attached goes to the host at once, otherwise it waits for the next bind.
 */
package unnamed;

public final class SpriteSampleState extends WidgetGroup2 {
    /**
     * Receives the shaders; its flusher field marks which program is bound.
     */
    final Direct3DRenderContext host;
    /**
     * Current program; null until a selection succeeds, and every bind throws
     * EmptyMessageException while it is null.
     */
    ShaderProgram sprite;
    /**
     * True after a bind, false after construction or an unbind.
     */
    boolean attached;

    @Override
    AbstractVariable createSprite(EntryDefinition def) {
        return new MapPathFilter(this, def);
    }

    @Override
    AbstractRenderer2 buildChild(AbstractRenderer5 parent, WidgetDef def) {
        return new ShaderProgram((Direct3DRenderContext) parent, this, def);
    }

    /**
     * Returns true at once when the child is already current, without rebinding. A child that is
     * not ready gives false and leaves the current program unchanged.
     */
    @Override
    public boolean containsChild(AbstractRenderer2 child) {
        if (this.sprite == child) {
            return true;
        } else if (!child.isReady()) {
            return false;
        } else {
            // The cast expects a ShaderProgram child. sprite is replaced before the index check,
            // so if that check throws, sprite already refers to the new child.
            this.sprite = (ShaderProgram) child;
            // childCursor is stored through one multiplier and read back through another; a result
            // of -1 from indexOfChild means the child is not in the group.
            this.childCursor = -1011249689 * this.indexOfChild(child, (byte) 59);
            if (-238078505 * this.childCursor == -1) {
                throw new IllegalArgumentException();
            } else {
                // The host is updated only while attached; otherwise the new program takes effect
                // at the next reset, unload or layout.
                if (this.attached) {
                    this.host.setVertexShader(this.sprite.vertexShader);
                    this.host.setPixelShader(this.sprite.pixelShader);
                    this.host.flusher = this.sprite;
                }

                return true;
            }
        }
    }

    SpriteSampleState(Direct3DRenderContext host, ArchiveIndex def) {
        super(host, def);
        this.host = host;
        // Starts detached, so selections made before the first bind do not touch the host.
        this.attached = false;
    }

    /**
     * Binds the current program's vertex and pixel shaders, marks it as the host's flusher and
     * sets attached; unload and layout do exactly the same.
     */
    @Override
    public void reset() {
        if (this.sprite == null) {
            throw new EmptyMessageException();
        } else {
            this.host.setVertexShader(this.sprite.vertexShader);
            this.host.setPixelShader(this.sprite.pixelShader);
            this.host.flusher = this.sprite;
            this.attached = true;
        }
    }

    /**
     * Zero shaders and a null flusher unbind the program. Stage 1's source is cleared before stage
     * 0's, which leaves stage 0 selected; tick, update and render are identical.
     */
    @Override
    public void activate() {
        this.host.setVertexShader(0L);
        this.host.setPixelShader(0L);
        this.attached = false;
        this.host.flusher = null;
        this.host.selectTextureStage(1);
        this.host.setTextureSource(null);
        this.host.selectTextureStage(0);
        this.host.setTextureSource(null);
    }

    /**
     * Also true before any selection while nothing is bound, because both values are then null.
     */
    @Override
    public boolean isVisible() {
        return this.host.flusher == this.sprite;
    }

    @Override
    public void unload() {
        if (this.sprite == null) {
            throw new EmptyMessageException();
        } else {
            this.host.setVertexShader(this.sprite.vertexShader);
            this.host.setPixelShader(this.sprite.pixelShader);
            this.host.flusher = this.sprite;
            this.attached = true;
        }
    }

    @Override
    public void layout() {
        if (this.sprite == null) {
            throw new EmptyMessageException();
        } else {
            this.host.setVertexShader(this.sprite.vertexShader);
            this.host.setPixelShader(this.sprite.pixelShader);
            this.host.flusher = this.sprite;
            this.attached = true;
        }
    }

    @Override
    public void tick() {
        this.host.setVertexShader(0L);
        this.host.setPixelShader(0L);
        this.attached = false;
        this.host.flusher = null;
        this.host.selectTextureStage(1);
        this.host.setTextureSource(null);
        this.host.selectTextureStage(0);
        this.host.setTextureSource(null);
    }

    @Override
    public void update() {
        this.host.setVertexShader(0L);
        this.host.setPixelShader(0L);
        this.attached = false;
        this.host.flusher = null;
        this.host.selectTextureStage(1);
        this.host.setTextureSource(null);
        this.host.selectTextureStage(0);
        this.host.setTextureSource(null);
    }

    @Override
    public void render() {
        this.host.setVertexShader(0L);
        this.host.setPixelShader(0L);
        this.attached = false;
        this.host.flusher = null;
        this.host.selectTextureStage(1);
        this.host.setTextureSource(null);
        this.host.selectTextureStage(0);
        this.host.setTextureSource(null);
    }

    @Override
    public boolean isLoaded() {
        return this.host.flusher == this.sprite;
    }

    @Override
    public boolean isHidden() {
        return this.host.flusher == this.sprite;
    }

    @Override
    AbstractRenderer2 createChild(AbstractRenderer5 renderer, WidgetDef def) {
        return new ShaderProgram((Direct3DRenderContext) renderer, this, def);
    }

    @Override
    AbstractVariable createTexture(EntryDefinition def) {
        return new MapPathFilter(this, def);
    }

    /**
     * Uses the same selection routine as containsChild, so it can switch the current program and
     * bind it when attached.
     */
    @Override
    public boolean canRemove(AbstractRenderer2 child) {
        if (this.sprite == child) {
            return true;
        } else if (!child.isReady()) {
            return false;
        } else {
            this.sprite = (ShaderProgram) child;
            this.childCursor = -1011249689 * this.indexOfChild(child, (byte) 93);
            if (-238078505 * this.childCursor == -1) {
                throw new IllegalArgumentException();
            } else {
                if (this.attached) {
                    this.host.setVertexShader(this.sprite.vertexShader);
                    this.host.setPixelShader(this.sprite.pixelShader);
                    this.host.flusher = this.sprite;
                }

                return true;
            }
        }
    }

    @Override
    public boolean canAdd(AbstractRenderer2 child) {
        if (this.sprite == child) {
            return true;
        } else if (!child.isReady()) {
            return false;
        } else {
            this.sprite = (ShaderProgram) child;
            this.childCursor = -1011249689 * this.indexOfChild(child, (byte) 27);
            if (-238078505 * this.childCursor == -1) {
                throw new IllegalArgumentException();
            } else {
                if (this.attached) {
                    this.host.setVertexShader(this.sprite.vertexShader);
                    this.host.setPixelShader(this.sprite.pixelShader);
                    this.host.flusher = this.sprite;
                }

                return true;
            }
        }
    }

    @Override
    public boolean isEnabled() {
        return this.host.flusher == this.sprite;
    }

    @Override
    AbstractVariable createGraphic(EntryDefinition def) {
        return new MapPathFilter(this, def);
    }
}
