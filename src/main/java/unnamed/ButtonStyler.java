/*
 * Applies one fixed matrix and texture setup to the parent renderer when the handler opens, ticks
 * or closes. The three callbacks are identical, so changing only one makes those phases diverge.
 */
package unnamed;

public class ButtonStyler extends ActionHandler {
    @Override
    public void onOpen() {
        this.parent.setMatrices(Matrix4.DEFAULT, Matrix4.DEFAULT, Matrix4.DEFAULT);
        // Stage 0 is selected first so that the listener becomes the texture source of that stage.
        this.parent.selectTextureStage(0);
        this.parent.setTextureSource(this.listener);
        // Color and alpha use MEDIUM on stage 0 and HIGH on stage 1.
        this.parent.setColorCombine(0, Mode.MEDIUM);
        this.parent.setAlphaCombine(0, Mode.MEDIUM);
        this.parent.setColorCombine(1, Mode.HIGH);
        this.parent.setAlphaCombine(1, Mode.HIGH);
        // Finishes by resetting both texture sources to the defaults, after the per-stage combine
        // modes are set.
        this.parent.setTextureSources(TexturePresets.DEFAULT, TexturePresets.DEFAULT);
    }

    public ButtonStyler(AbstractRenderer5 renderer) {
        super(renderer);
    }

    @Override
    public void onClose() {
        this.parent.setMatrices(Matrix4.DEFAULT, Matrix4.DEFAULT, Matrix4.DEFAULT);
        this.parent.selectTextureStage(0);
        this.parent.setTextureSource(this.listener);
        this.parent.setColorCombine(0, Mode.MEDIUM);
        this.parent.setAlphaCombine(0, Mode.MEDIUM);
        this.parent.setColorCombine(1, Mode.HIGH);
        this.parent.setAlphaCombine(1, Mode.HIGH);
        this.parent.setTextureSources(TexturePresets.DEFAULT, TexturePresets.DEFAULT);
    }

    @Override
    public void onTick() {
        this.parent.setMatrices(Matrix4.DEFAULT, Matrix4.DEFAULT, Matrix4.DEFAULT);
        this.parent.selectTextureStage(0);
        this.parent.setTextureSource(this.listener);
        this.parent.setColorCombine(0, Mode.MEDIUM);
        this.parent.setAlphaCombine(0, Mode.MEDIUM);
        this.parent.setColorCombine(1, Mode.HIGH);
        this.parent.setAlphaCombine(1, Mode.HIGH);
        this.parent.setTextureSources(TexturePresets.DEFAULT, TexturePresets.DEFAULT);
    }
}
