package unnamed;

/**
 * A model built by a renderer from model data, ready to be lit, recoloured, posed and drawn; each
 * renderer has its own kind. The calls the client makes under other names than the renderer's
 * are final here and hand over to them.
 */
public abstract class ModelLoader {

	/** Draws the model with the given transform; capsule, when not null, receives its bounds on screen. */
	public final void render(ModelFrame frame, Capsule capsule, int flags) {
		computeBounds(frame, capsule, flags);
	}

	public final void draw(ModelFrame frame, Capsule capsule, int flags) {
		getBounds(frame, capsule, flags);
	}

	public final void ah(ModelFrame frame, Capsule capsule, int flags) {
		fillBounds(frame, capsule, flags);
	}

	public final boolean pick(int x, int y, ModelFrame frame, boolean exact, int flags) {
		return hitTest(x, y, frame, exact, flags);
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

	// What each renderer's model supplies.

	public abstract int au();

	public abstract void bm();

	public abstract int cl();

	public abstract void ef(int minX, int minY, int width, int height);

	public abstract ModelPart[] getModelParts();

	public abstract ModelLoader copy(byte type, int flags, boolean enabled);

	public abstract void KA(int value);

	public abstract void bw(int value);

	public abstract void reset();

	public abstract void bg(int value);

	public abstract void S(int value);

	public abstract void t(int value);

	public abstract int ct();

	public abstract void attach(ModelLoader worldMesh, int deltaX, int deltaY, int deltaZ, boolean enabled);

	public abstract void y(boolean enabled);

	public abstract void oa(int x, int y, int z);

	public abstract void pa(int mode, int flags, Tilemap culling, Tilemap collision, int localX, int localY, int localZ);

	abstract void awaitLock();

	public abstract void ma(boolean enabled);

	abstract boolean ea();

	abstract void render(int mode, int[] data, int x, int y, int width, int height, boolean enabled);

	abstract void e(int mode, int[] data, int x, int y, int z, boolean enabled, int count, int[] output);

	abstract void w(int minX, int minY, int width, int height);

	abstract void ka();

	public abstract byte[] dl();

	public abstract int ch();

	public abstract boolean intersects(int x, int y, ModelFrame model, boolean enabled, int identity);

	public abstract void ay(int value);

	public abstract int n();

	public abstract int dw();

	public abstract int ya();

	public abstract int YA();

	public abstract void dy(short min, short max);

	public abstract int ha();

	public abstract void p(int value);

	public abstract void applyPose(ModelFrame stack);

	public abstract int c();

	public abstract int Z();

	public abstract byte[] al();

	public abstract boolean i();

	public abstract void setData(byte type, byte[] data);

	public abstract int o();

	public abstract void W(short min, short max);

	public abstract void PA(int minX, int minY, int width, int height);

	public abstract boolean isNative();

	public abstract void bq(int x, int y, int z);

	public abstract boolean u();

	public abstract ModelPart[] getParts();

	public abstract Node[] getJoints();

	public abstract void attachTo(ModelLoader worldMesh, int deltaX, int deltaY, int deltaZ, boolean enabled);

	public abstract boolean hitTest(int x, int y, ModelFrame model, boolean enabled, int identity);

	public abstract void bk(int mode, int flags, Tilemap culling, Tilemap collision, int localX, int localY, int localZ);

	public abstract void mergeWith(ModelLoader worldMesh, int deltaX, int deltaY, int deltaZ, boolean enabled);

	public abstract ModelLoader duplicate(byte type, int flags, boolean enabled);

	public abstract int df();

	public abstract void ad(int value);

	public abstract void clear();

	public abstract void detach();

	public abstract void ac(int value);

	public abstract void Q(int value);

	public abstract void bf(int value);

	public abstract void bp(int value);

	public abstract void bc(int value);

	public abstract void br(int value);

	public abstract boolean eo();

	public abstract int cb();

	public abstract int dh();

	public abstract void db(int value);

	public abstract void by();

	public abstract void bx();

	public abstract int m();

	public abstract void bh();

	public abstract void bn();

	public abstract void setTransform(ModelFrame model, int flags, boolean enabled);

	public abstract void bo(int mode, int flags, Tilemap culling, Tilemap collision, int localX, int localY, int localZ);

	public abstract int cz();

	abstract void notifyWaiters();

	abstract void releaseLock();

	abstract boolean bi();

	abstract boolean bz();

	abstract boolean bt();

	abstract void be();

	abstract void bb();

	abstract void draw(int mode, int[] data, int x, int y, int width, int height, boolean enabled);

	abstract void submit(int mode, int[] data, int x, int y, int width, int height, boolean enabled);

	abstract void cm(int mode, int[] data, int x, int y, int z, boolean enabled, int count, int[] output);

	abstract void co(int mode, int[] data, int x, int y, int z, boolean enabled, int count, int[] output);

	abstract void ca(int minX, int minY, int width, int height);

	abstract void ce(int minX, int minY, int width, int height);

	public abstract void EA(int value);

	abstract void cj(int minX, int minY, int width, int height);

	public abstract void computeBounds(ModelFrame mat, Capsule capsule, int identity);

	public abstract void applyTransform(ModelFrame stack, int flags, boolean enabled);

	public abstract void transformBy(ModelFrame stack, int flags, boolean enabled);

	public abstract int N();

	public abstract void getBounds(ModelFrame mat, Capsule capsule, int identity);

	public abstract void setMatrix(ModelFrame stack, int flags, boolean enabled);

	public abstract boolean isPicked(int x, int y, ModelFrame model, boolean enabled, int identity);

	public abstract void f(int value);

	public abstract void updatePose(ModelFrame maxMatrix);

	public abstract AudioClip2 cx(AudioClip2 clip);

	public abstract void addTo(ModelLoader worldMesh, int deltaX, int deltaY, int deltaZ, boolean enabled);

	public abstract int cy();

	public abstract boolean en();

	public abstract int ci();

	public abstract int cn();

	public abstract int cu();

	public abstract int cq();

	public abstract int dr();

	public abstract int do__2();

	public abstract void X(short min, short max);

	public abstract void setPose(ModelFrame stack);

	public abstract int dk();

	public abstract int dp();

	abstract void unlock();

	public abstract int dc();

	public abstract int ds();

	public abstract int dm();

	public abstract void dq(int value);

	public abstract int RA();

	public abstract void dt(int value);

	public abstract void dv(int value);

	public abstract int dj();

	public abstract int di();

	public abstract int dx();

	public abstract byte[] da();

	public abstract void dg(short min, short max);

	public abstract void du(short min, short max);

	abstract void cf(int minX, int minY, int width, int height);

	public abstract void putData(byte type, byte[] data);

	public abstract void writeData(byte type, byte[] data);

	public abstract int AA();

	public abstract void es(int minX, int minY, int width, int height);

	abstract void acquireLock();

	public abstract ModelPart[] modelParts();

	public abstract ModelPart[] listModelParts();

	public abstract ModelPart[] listParts();

	public abstract ModelPart[] allParts();

	public abstract boolean isLoaded();

	public abstract boolean isReady();

	public abstract boolean isValid();

	public abstract void fillBounds(ModelFrame mat, Capsule capsule, int identity);

	public abstract boolean ex();

	public abstract boolean em();

	public abstract void bs(int value);

	public abstract void et(int x, int y, int z);

	public abstract Node[] getNodes();

	public abstract Node[] listJoints();

	public abstract Node[] listNodes();

	public abstract void z(boolean enabled);

	public abstract void submitData(byte type, byte[] data);

	public abstract int de();

	public abstract AudioClip2 ga(AudioClip2 clip);

	public abstract boolean isAvailable();

	public abstract void wa();

	public abstract void ia(int x, int y, int z);
}
