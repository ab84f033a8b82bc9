/*
 * Issues textured draws through the owner renderer for several callbacks. applyState (identical to
 * setupState) configures texture unit 0 with the handler texture, MEDIUM combine modes, default
 * texture sources, the state texture matrix and EAST orientation. Count-based callbacks set unit 1
 * combine to HIGH and draw indexed geometry sized from the count. Detach and reset set unit 1
 * combine to LOW, end the range at index and draw it. The two matrix callbacks replace only the
 * first matrix and keep the owner's view and projection matrices.
 */
package unnamed;

public final class QuadRenderer extends ActionHandler2 {
    @Override
    public void onDetach() {
        // The range end is set to index before drawRange, so the draw covers up to that point.
        owner.setRangeEnd(index);
        owner.setColorCombine(1, Mode.LOW);
        owner.setAlphaCombine(1, Mode.LOW);
        this.applyState();
        owner.drawRange();
    }

    @Override
    public void onCommit(Matrix4 matrix) {
        // Only the first matrix changes. The view and projection matrices are passed back
        // unchanged from the owner.
        owner.setMatrices(matrix, owner.viewMatrix, owner.projectionMatrix);
    }

    void setupState() {
        owner.setTextureUnit(0);
        owner.bindTexture(handler);
        owner.setColorCombine(0, Mode.MEDIUM);
        owner.setAlphaCombine(0, Mode.MEDIUM);
        owner.setTextureSources(TexturePresets.DEFAULT, TexturePresets.DEFAULT);
        owner.getTextureMatrix().load(state);
        owner.setOrientation(Direction2.EAST);
    }

    @Override
    public void onIndex(int progress) {
        owner.setColorCombine(1, Mode.HIGH);
        owner.setAlphaCombine(1, Mode.HIGH);
        this.applyState();
        // The draw sizes scale with the count, e.g. a count of 3 passes 12 and 6.
        owner.drawIndexed(DrawMode.NONE, 0, progress * 4, 0, progress * 2);
    }

    void applyState() {
        owner.setTextureUnit(0);
        owner.bindTexture(handler);
        owner.setColorCombine(0, Mode.MEDIUM);
        owner.setAlphaCombine(0, Mode.MEDIUM);
        owner.setTextureSources(TexturePresets.DEFAULT, TexturePresets.DEFAULT);
        owner.getTextureMatrix().load(state);
        owner.setOrientation(Direction2.EAST);
    }

    @Override
    public void onAccept(Matrix4 matrix) {
        owner.setMatrices(matrix, owner.viewMatrix, owner.projectionMatrix);
    }

    @Override
    public void onIntEvent(int offsetMouseX) {
        owner.setColorCombine(1, Mode.HIGH);
        owner.setAlphaCombine(1, Mode.HIGH);
        this.applyState();
        // Same sequence as onIndex, with the mouse offset used as the count.
        owner.drawIndexed(DrawMode.NONE, 0, offsetMouseX * 4, 0, offsetMouseX * 2);
    }

    @Override
    public void onProgress(int count) {
        owner.setColorCombine(1, Mode.HIGH);
        owner.setAlphaCombine(1, Mode.HIGH);
        this.applyState();
        // Same sequence as onIndex.
        owner.drawIndexed(DrawMode.NONE, 0, count * 4, 0, count * 2);
    }

    public QuadRenderer(AbstractRenderer5 renderer) {
        super(renderer);
    }

    @Override
    public void onReset() {
        // Same sequence as onDetach.
        owner.setRangeEnd(index);
        owner.setColorCombine(1, Mode.LOW);
        owner.setAlphaCombine(1, Mode.LOW);
        this.applyState();
        owner.drawRange();
    }
}
