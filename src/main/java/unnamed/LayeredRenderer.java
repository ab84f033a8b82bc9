/*
 * Forwards lifecycle callbacks to a shared host renderer, either recording an index range or
 * issuing one textured draw. Range callbacks (resize, click, scroll, move) only store start and
 * end on the host and draw nothing. Draw callbacks go through drawAll, which begins a draw,
 * configures texture unit 0 in setupLayers and draws from the state vertex source and target index
 * source. Start, draw and reset first configure texture unit 1 with the secondary texture and then
 * disable it after the draw. Everything acts on the inherited host, state, target and counter
 * fields.
 */
package unnamed;

public final class LayeredRenderer extends AbstractRenderer3 {
    @Override
    public void onBlur() {
        this.drawAll();
    }

    void drawAll() {
        // beginDraw comes first so that the state set below applies to this draw call.
        this.host.beginDraw();
        this.setupLayers();
        // The vertex source goes in slot 0 and the index source is target. The draw then uses the
        // inherited counter with a fixed count of 2.
        this.host.setVertexSource(0, this.state);
        this.host.setIndexSource(this.target);
        this.host.drawArrays(DrawMode.FOUR, this.counter, 2);
    }

    void setupLayers() {
        // The same activeQueue value is passed both as the model transform and as the last matrix
        // argument, with DEFAULT for the other two.
        this.host.setModelTransform(activeQueue);
        this.host.setMatrices(Matrix4.DEFAULT, Matrix4.DEFAULT, activeQueue);
        // Leaves texture unit 0 active, so any caller that configured unit 1 must select it again
        // before changing it.
        this.host.setTextureUnit(0);
        this.host.bindTexture(primary);
        this.host.setColorCombine(0, Mode.MEDIUM);
        this.host.setAlphaCombine(0, Mode.MEDIUM);
        this.host.setColorCombine(1, Mode.LOW);
        this.host.setAlphaCombine(1, Mode.LOW);
        this.host.getTextureMatrix().load(pendingQueue);
        this.host.setOrientation(Direction2.EAST);
    }

    @Override
    public void onResize(int start, int end) {
        // Range callbacks only store the bounds on the host. A later draw is what uses them.
        this.host.setRangeStart(start);
        this.host.setRangeEnd(end);
    }

    @Override
    public void onTick() {
        this.drawAll();
    }

    @Override
    public void onDraw() {
        // Unit 1 is set up before drawAll because setupLayers switches the active unit to 0.
        this.host.setTextureUnit(1);
        this.host.bindTexture(secondary);
        this.host.getTextureMatrix().load(deferredQueue);
        this.host.setOrientation(Direction2.EAST);
        this.host.setTextureSources(TexturePresets.ALTERNATE, TexturePresets.DEFAULT);
        this.host.setColorCombine(0, Mode.OFF);
        this.drawAll();
        // Unit 1 is selected again here because setupLayers left unit 0 active, so disableTexture
        // would otherwise act on the wrong unit.
        this.host.setTextureUnit(1);
        this.host.disableTexture();
    }

    /**
     * drawLayersA, drawLayersB and drawLayersC repeat the drawAll sequence step for step.
     */
    void drawLayersA() {
        this.host.beginDraw();
        this.setupLayers();
        this.host.setVertexSource(0, this.state);
        this.host.setIndexSource(this.target);
        this.host.drawArrays(DrawMode.FOUR, this.counter, 2);
    }

    @Override
    public void onStop() {
        this.drawAll();
    }

    public LayeredRenderer(AbstractRenderer5 renderer) {
        super(renderer);
    }

    @Override
    public void onClick(int start, int end) {
        this.host.setRangeStart(start);
        this.host.setRangeEnd(end);
    }

    @Override
    public void onStart() {
        // Same unit 1 setup, draw and teardown as onDraw.
        this.host.setTextureUnit(1);
        this.host.bindTexture(secondary);
        this.host.getTextureMatrix().load(deferredQueue);
        this.host.setOrientation(Direction2.EAST);
        this.host.setTextureSources(TexturePresets.ALTERNATE, TexturePresets.DEFAULT);
        this.host.setColorCombine(0, Mode.OFF);
        this.drawAll();
        this.host.setTextureUnit(1);
        this.host.disableTexture();
    }

    @Override
    public void onScroll(int start, int end) {
        this.host.setRangeStart(start);
        this.host.setRangeEnd(end);
    }

    @Override
    public void onFocus() {
        this.drawAll();
    }

    void drawLayersB() {
        this.host.beginDraw();
        this.setupLayers();
        this.host.setVertexSource(0, this.state);
        this.host.setIndexSource(this.target);
        this.host.drawArrays(DrawMode.FOUR, this.counter, 2);
    }

    void drawLayersC() {
        this.host.beginDraw();
        this.setupLayers();
        this.host.setVertexSource(0, this.state);
        this.host.setIndexSource(this.target);
        this.host.drawArrays(DrawMode.FOUR, this.counter, 2);
    }

    @Override
    public void onMove(int start, int end) {
        this.host.setRangeStart(start);
        this.host.setRangeEnd(end);
    }

    @Override
    public void onReset() {
        // Same unit 1 setup, draw and teardown as onDraw.
        this.host.setTextureUnit(1);
        this.host.bindTexture(secondary);
        this.host.getTextureMatrix().load(deferredQueue);
        this.host.setOrientation(Direction2.EAST);
        this.host.setTextureSources(TexturePresets.ALTERNATE, TexturePresets.DEFAULT);
        this.host.setColorCombine(0, Mode.OFF);
        this.drawAll();
        this.host.setTextureUnit(1);
        this.host.disableTexture();
    }


}
