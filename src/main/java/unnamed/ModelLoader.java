package unnamed;

/**
 * A model built by a renderer from model data, ready to be lit, recoloured, posed and drawn; each
 * renderer has its own kind. The calls the client makes under other names than the renderer's
 * are final here and hand over to them.
 */
public abstract class ModelLoader {
	static IndexedCache type35Archive;

	/** Draws the model with the given transform; capsule, when not null, receives its bounds on screen. */
	public final void render(ModelFrame frame, Capsule capsule, int flags) {
		computeBounds(frame, capsule, flags);
	}

	public final void draw(ModelFrame frame, Capsule capsule, int flags) {
		getBounds(frame, capsule, flags);
	}

	/** As hitTest, with an entity's transform. */
	public final boolean hitTest(int x, int y, Transform transform, boolean exact, int flags) {
		return hitTest(x, y, toFrame(transform), exact, flags);
	}

	public final boolean containsPoint(int x, int y, Transform transform, boolean exact, int flags) {
		return isPicked(x, y, toFrame(transform), exact, flags);
	}

	public final void transform(Transform transform, int flags, boolean shareData) {
		transformBy(toFrame(transform), flags, shareData);
	}

	static ModelFrame toFrame(Transform transform) {
		ModelFrame frame = new ModelFrame();
		frame.copyFrom(transform);
		return frame;
	}

	public final void attachModel(ModelLoader other, int deltaX, int deltaY, int deltaZ, boolean merge) {
		attach(other, deltaX, deltaY, deltaZ, merge);
	}

	public final ModelLoader s(byte type, int flags, boolean shareData) {
		return duplicate(type, flags, shareData);
	}

	public final ModelLoader copyModel(byte type, int flags, boolean shareData) {
		return copy(type, flags, shareData);
	}

	/** Replaces the colour from with to on every face. */
	public final void recolor(short from, short to) {
		dy(from, to);
	}

	/** Replaces the texture from with to on every face. */
	public final void retexture(short from, short to) {
		W(from, to);
	}

	public final byte[] getData() {
		return dl();
	}

	public final void applyAnimation(byte type, byte[] data) {
		setData(type, data);
	}

	public final void setFrame(ModelFrame frame) {
		setPose(frame);
	}

	public abstract int getFlags();

	public abstract void setFlags(int flags);

	public abstract void rotate(int angle);

	public abstract void scale(int x, int y, int z);

	public abstract void resize(int x, int y, int z);

	public abstract void tint(byte hue, byte saturation, byte lightness, int amount);

	public abstract void applyTint(int hue, int saturation, int lightness, int amount);

	public abstract void setColorTint(int hue, int saturation, int lightness, int amount);

	public abstract void applyVariant(int variant);

	public abstract int getRadius();

	public abstract int getHeight();

	public abstract int getExtent();

	public abstract int getFaceCount();

	public abstract int getMinX();

	public abstract int getMaxX();

	public abstract int getMinY();

	public abstract int getMaxY();

	public abstract int getMinZ();

	public abstract int getMaxZ();

	public abstract boolean isActive();

	public abstract boolean isVisible();

	public abstract boolean isAnimated();

	public abstract boolean isRenderable();

	public abstract void release();

	public abstract void resetState();

	public abstract ModelLoader copy(byte type, int flags, boolean enabled);

	public abstract void KA(int value);

	public abstract void reset();

	public abstract void t(int value);

	public abstract void attach(ModelLoader worldMesh, int deltaX, int deltaY, int deltaZ, boolean enabled);

	public abstract void oa(int x, int y, int z);

	public abstract byte[] dl();

	public abstract boolean intersects(int x, int y, ModelFrame model, boolean enabled, int identity);

	public abstract int ya();

	public abstract int YA();

	public abstract void dy(short min, short max);

	public abstract int ha();

	public abstract boolean i();

	public abstract void setData(byte type, byte[] data);

	public abstract int o();

	public abstract void W(short min, short max);

	public abstract void PA(int minX, int minY, int width, int height);

	public abstract ModelPart[] getParts();

	public abstract boolean hitTest(int x, int y, ModelFrame model, boolean enabled, int identity);

	public abstract void mergeWith(ModelLoader worldMesh, int deltaX, int deltaY, int deltaZ, boolean enabled);

	public abstract ModelLoader duplicate(byte type, int flags, boolean enabled);

	public abstract int m();

	public abstract void EA(int value);

	public abstract void computeBounds(ModelFrame mat, Capsule capsule, int identity);

	public abstract void applyTransform(ModelFrame stack, int flags, boolean enabled);

	public abstract void transformBy(ModelFrame stack, int flags, boolean enabled);

	public abstract int N();

	public abstract void getBounds(ModelFrame mat, Capsule capsule, int identity);

	public abstract boolean isPicked(int x, int y, ModelFrame model, boolean enabled, int identity);

	public abstract void f(int value);

	public abstract void setPose(ModelFrame stack);

	public abstract int RA();

	public abstract int AA();

	public abstract boolean isLoaded();

	public abstract boolean isReady();

	public abstract Node[] getNodes();

	public abstract void ia(int x, int y, int z);
}
