/*
 * Sets up a two-stage texture combine and draws triangles for each state call routed here from
 * Renderer. Each state setter chooses one of two setups on texture unit 0 and then calls
 * applyCommonState. That call binds the material, loads the texture matrix, sets front-face
 * culling and issues the draw from inherited fields. The three orientation setters only load a
 * transform, and reset, release, finish, flush and stop all fall back to setBuffer(0).
 */
package unnamed;

public class WidgetModeController extends Renderer {
	public WidgetModeController(AbstractRenderer5 renderer5) {
		super(renderer5);
	}

	@Override
	public void setCount(int count) {
		// Mixed setup: combine uses primary then secondary, stage 0 takes color from the texture
		// but alpha from the previous stage, and stage 1 passes both through. setTarget,
		// setMaterial, setKey, setFrame, setIndex and setPhase repeat it line for line.
		this.context.setTextureUnit(0);
		this.context.setCombineModes(TexturePresets.primary, TexturePresets.secondary);
		this.context.setColorSource(0,  Mode.texture);
		this.context.setAlphaSource(0, Mode.previous);
		this.context.setColorSource(1,  Mode.previous);
		this.context.setAlphaSource(1, Mode.previous);
		this.applyCommonState();
	}

	@Override
	public void setOrientationB(Matrix4 matrix) {
		// Loads matrix together with the context's current view and projection matrices;
		// setOrientationA and setOrientationC make the same call and draw nothing.
		this.context.loadTransform(matrix, context.viewMatrix, context.projectionMatrix);
	}

	@Override
	public void setScale(int scale) {
		// Texture setup: both combine slots use primary, and stage 0 takes color and alpha from
		// the texture. setBuffer, setOrigin and setMode match it line for line.
		this.context.setTextureUnit(0);
		this.context.setCombineModes(TexturePresets.primary, TexturePresets.primary);
		this.context.setColorSource(0,  Mode.texture);
		this.context.setAlphaSource(0, Mode.texture);
		this.context.setColorSource(1,  Mode.previous);
		this.context.setAlphaSource(1, Mode.previous);
		this.applyCommonState();
	}

	@Override
	public void setBuffer(int buffer) {
		this.context.setTextureUnit(0);
		this.context.setCombineModes(TexturePresets.primary, TexturePresets.primary);
		this.context.setColorSource(0,  Mode.texture);
		this.context.setAlphaSource(0, Mode.texture);
		this.context.setColorSource(1,  Mode.previous);
		this.context.setAlphaSource(1, Mode.previous);
		this.applyCommonState();
	}

	@Override
	public void reset() {
		// reset, release, finish, flush and stop all delegate here, so each issues a draw with the
		// texture setup instead of merely clearing state.
		this.setBuffer(0);
	}

	@Override
	public void setTarget(int target) {
		this.context.setTextureUnit(0);
		this.context.setCombineModes(TexturePresets.primary, TexturePresets.secondary);
		this.context.setColorSource(0,  Mode.texture);
		this.context.setAlphaSource(0, Mode.previous);
		this.context.setColorSource(1,  Mode.previous);
		this.context.setAlphaSource(1, Mode.previous);
		this.applyCommonState();
	}

	@Override
	public void release() {
		this.setBuffer(0);
	}

	@Override
	public void setLocked(boolean locked) {
		// Same texture setup as setScale, but the combine modes are set after the sources.
		// setUpdating, setVisible, setHidden, setGlowing and setEnabled use this same order.
		this.context.setTextureUnit(0);
		this.context.setColorSource(0,  Mode.texture);
		this.context.setAlphaSource(0, Mode.texture);
		this.context.setColorSource(1,  Mode.previous);
		this.context.setAlphaSource(1, Mode.previous);
		// Every call up to here only changes context state; nothing reaches the screen until
		// applyCommonState runs.
		this.context.setCombineModes(TexturePresets.primary, TexturePresets.primary);
		this.applyCommonState();
	}

	@Override
	public void setOrientationC(Matrix4 matrix) {
		this.context.loadTransform(matrix, context.viewMatrix, context.projectionMatrix);
	}

	@Override
	public void setOrientationA(Matrix4 matrix) {
		this.context.loadTransform(matrix, context.viewMatrix, context.projectionMatrix);
	}

	@Override
	public void setMaterial(int material) {
		this.context.setTextureUnit(0);
		// Secondary in the second combine slot is what separates the mixed setup from the texture
		// setup, together with stage 0 alpha coming from the previous stage.
		this.context.setCombineModes(TexturePresets.primary, TexturePresets.secondary);
		this.context.setColorSource(0,  Mode.texture);
		this.context.setAlphaSource(0, Mode.previous);
		this.context.setColorSource(1,  Mode.previous);
		this.context.setAlphaSource(1, Mode.previous);
		this.applyCommonState();
	}

	@Override
	public void setUpdating(boolean updating) {
		this.context.setTextureUnit(0);
		this.context.setColorSource(0,  Mode.texture);
		this.context.setAlphaSource(0, Mode.texture);
		this.context.setColorSource(1,  Mode.previous);
		this.context.setAlphaSource(1, Mode.previous);
		this.context.setCombineModes(TexturePresets.primary, TexturePresets.primary);
		this.applyCommonState();
	}

	@Override
	public void setVisible(boolean visible) {
		this.context.setTextureUnit(0);
		this.context.setColorSource(0,  Mode.texture);
		this.context.setAlphaSource(0, Mode.texture);
		this.context.setColorSource(1,  Mode.previous);
		this.context.setAlphaSource(1, Mode.previous);
		this.context.setCombineModes(TexturePresets.primary, TexturePresets.primary);
		this.applyCommonState();
	}

	@Override
	public void setKey(int key) {
		this.context.setTextureUnit(0);
		this.context.setCombineModes(TexturePresets.primary, TexturePresets.secondary);
		this.context.setColorSource(0,  Mode.texture);
		this.context.setAlphaSource(0, Mode.previous);
		this.context.setColorSource(1,  Mode.previous);
		this.context.setAlphaSource(1, Mode.previous);
		this.applyCommonState();
	}

	@Override
	public void setHidden(boolean hidden) {
		this.context.setTextureUnit(0);
		this.context.setColorSource(0,  Mode.texture);
		this.context.setAlphaSource(0, Mode.texture);
		this.context.setColorSource(1,  Mode.previous);
		this.context.setAlphaSource(1, Mode.previous);
		this.context.setCombineModes(TexturePresets.primary, TexturePresets.primary);
		this.applyCommonState();
	}

	@Override
	public void setGlowing(boolean glowing) {
		this.context.setTextureUnit(0);
		this.context.setColorSource(0,  Mode.texture);
		this.context.setAlphaSource(0, Mode.texture);
		this.context.setColorSource(1,  Mode.previous);
		this.context.setAlphaSource(1, Mode.previous);
		this.context.setCombineModes(TexturePresets.primary, TexturePresets.primary);
		this.applyCommonState();
	}

	@Override
	public void setOrigin(int origin) {
		this.context.setTextureUnit(0);
		this.context.setCombineModes(TexturePresets.primary, TexturePresets.primary);
		this.context.setColorSource(0,  Mode.texture);
		this.context.setAlphaSource(0, Mode.texture);
		this.context.setColorSource(1,  Mode.previous);
		this.context.setAlphaSource(1, Mode.previous);
		this.applyCommonState();
	}

	@Override
	public void setFrame(int frame) {
		this.context.setTextureUnit(0);
		this.context.setCombineModes(TexturePresets.primary, TexturePresets.secondary);
		this.context.setColorSource(0,  Mode.texture);
		this.context.setAlphaSource(0, Mode.previous);
		this.context.setColorSource(1,  Mode.previous);
		this.context.setAlphaSource(1, Mode.previous);
		this.applyCommonState();
	}

	@Override
	public void setEnabled(boolean enabled) {
		this.context.setTextureUnit(0);
		this.context.setColorSource(0,  Mode.texture);
		this.context.setAlphaSource(0, Mode.texture);
		this.context.setColorSource(1,  Mode.previous);
		this.context.setAlphaSource(1, Mode.previous);
		this.context.setCombineModes(TexturePresets.primary, TexturePresets.primary);
		this.applyCommonState();
	}

	@Override
	public void setIndex(int index) {
		this.context.setTextureUnit(0);
		this.context.setCombineModes(TexturePresets.primary, TexturePresets.secondary);
		this.context.setColorSource(0,  Mode.texture);
		this.context.setAlphaSource(0, Mode.previous);
		this.context.setColorSource(1,  Mode.previous);
		this.context.setAlphaSource(1, Mode.previous);
		this.applyCommonState();
	}

	@Override
	public void finish() {
		this.setBuffer(0);
	}

	@Override
	public void setMode(int mode) {
		this.context.setTextureUnit(0);
		this.context.setCombineModes(TexturePresets.primary, TexturePresets.primary);
		this.context.setColorSource(0,  Mode.texture);
		this.context.setAlphaSource(0, Mode.texture);
		this.context.setColorSource(1,  Mode.previous);
		this.context.setAlphaSource(1, Mode.previous);
		this.applyCommonState();
	}

	@Override
	public void flush() {
		// flush draws through setBuffer(0) rather than only applying state that is already set.
		this.setBuffer(0);
	}

	@Override
	public void stop() {
		this.setBuffer(0);
	}

	@Override
	public void setPhase(int phase) {
		this.context.setTextureUnit(0);
		this.context.setCombineModes(TexturePresets.primary, TexturePresets.secondary);
		this.context.setColorSource(0,  Mode.texture);
		this.context.setAlphaSource(0, Mode.previous);
		this.context.setColorSource(1,  Mode.previous);
		this.context.setAlphaSource(1, Mode.previous);
		this.applyCommonState();
	}

	/**
	 * Reads the inherited material, orientation, phase, count, frameIndex and lastKey fields, so a
	 * field changed before a setter runs is used by that setter's draw. The draw comes last so
	 * that it sees the combine setup, matrix and culling set just before it.
	 */
	void applyCommonState() {
		this.context.bindMaterial(material);
		// The texture matrix is loaded from orientation on every draw, so a matrix loaded
		// elsewhere does not carry into this draw.
		this.context.getTextureMatrix().load(orientation);
		this.context.setCullFace(Direction2.front);
		// Arguments reach drawElements in the order phase, count, frameIndex, lastKey, with
		// triangles as the primitive mode.
		this.context.drawElements(DrawMode.triangles, phase, count, frameIndex, lastKey);
	}

	/**
	 * Performs the same bind, matrix load, culling and draw sequence as applyCommonState.
	 */
	void applyDefaultState() {
		this.context.bindMaterial(material);
		this.context.getTextureMatrix().load(orientation);
		this.context.setCullFace(Direction2.front);
		this.context.drawElements(DrawMode.triangles, phase, count, frameIndex, lastKey);
	}
}
