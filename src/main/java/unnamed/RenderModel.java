/*
 * Holds the Java side of a model whose geometry lives in a native renderer library, and routes
 * most work to native methods or to the engine's per-thread slot. The long constructor packs part,
 * joint and label-definition values into flat int arrays and passes them, with the model's vertex,
 * face and texture arrays, to the native U call. The pose methods have the thread slot fill the
 * static NativeSoftwareRenderer.transformBuffer, then unpack nine ints per part and three per
 * joint in that order. The bounds methods read results back through the static
 * NativeSoftwareRenderer.scratch array. The locked flag and its wait/notify methods serialise use
 * of one model only when the engine runs more than one thread.
 */
package unnamed;

public class RenderModel extends ModelLoader implements FlagListener {
	static IndexedCache type14Archive;
	/**
	 * Null when built by the one-argument constructor; otherwise the buffer passed to the native U
	 * call.
	 */
	TextureBuffer scene;

	/**
	 * Handle passed as the first argument of J by render, draw and submit; when it is 0, finalize
	 * and destroy skip queueing the release.
	 */
	long nativeid;

	/**
	 * Taken from the model's markers and may be null, which the pose methods check before
	 * unpacking. Each joint adds one int to the constructor's partData and three ints to the
	 * transform buffer.
	 */
	Node[] joints;

	/**
	 * May be null, in which case the pose methods skip the part loop and the constructor packs no
	 * part data. Each part adds three ints to partData and nine ints to the transform buffer.
	 */
	ModelPart[] modelFaces;

	NativeSoftwareRenderer engine;

	/** Held between awaitLock and a release while the engine runs more than one thread. */
	boolean locked;

	public native int au();

	/**
	 * Leaves modelFaces and joints null, so a later pose call unpacks nothing on the Java side;
	 * only the engine is handed to the native ba call.
	 */
	RenderModel(NativeSoftwareRenderer engine) {
		this.engine = engine;
		this.scene = null;

		this.ba(engine);
	}

	public native void bm();

	native void ba(NativeSoftwareRenderer engine);

	public native int cl();

	public native void ef(int minX, int minY, int width, int height);

	/**
	 * Returns the live array, not a copy, so callers see later pose updates and changes they make
	 * reach this model. getParts, modelParts, listModelParts, listParts and allParts return the
	 * same reference.
	 */
	public ModelPart[] getModelParts() {
		return this.modelFaces;
	}

	/**
	 * Has the calling thread's slot write this model's transforms for the frame into buffer.
	 * fetchTransforms and pullTransforms do exactly the same.
	 */
	void loadTransforms(int[] buffer, ModelFrame frame) {
		this.engine.getThreadSlot().readTransforms(this, buffer, frame);
	}

	@Override
	public ModelLoader copy(byte type, int flags, boolean enabled) {
		// Copying is done by the current thread's slot; duplicate is an identical entry point.
		return this.engine.getThreadSlot().copyModel(this, type, flags, enabled);
	}

	native void IA(byte type, byte[] data);

	@Override
	public native void KA(int value);

	public native void bw(int value);

	@Override
	public void reset() {
	}

	public native void bg(int value);

	public native void S(int value);

	@Override
	public native void t(int value);

	public native int ct();

	@Override
	public void attach(ModelLoader worldMesh, int deltaX, int deltaY, int deltaZ, boolean enabled) {
		this.engine.getThreadSlot().attachModel(this, worldMesh, deltaX, deltaY, deltaZ, enabled);
	}

	@Override
	public native void y(boolean enabled);

	@Override
	public native void oa(int x, int y, int z);

	public native void pa(int mode, int flags, Tilemap culling, Tilemap collision, int localX, int localY, int localZ);

	/**
	 * Does nothing when the engine has one thread or fewer, so single-threaded callers never touch
	 * locked. The loop re-checks locked after each wake because notifyAll wakes every waiter and
	 * only one may set the flag. An InterruptedException is caught and the thread waits again, so
	 * this returns only once it owns the lock. acquireLock behaves the same.
	 */
	void awaitLock() {
		if (engine.threadCount > 1) {
			synchronized (this) {
				while (locked) {
					try {
						this.wait();
					} catch (InterruptedException inter) {
					}
				}
				locked = true;
			}
		}
	}

	@Override
	public native void ma(boolean enabled);

	native boolean ea();

	/**
	 * Forwards to the native J with this model's handle; draw and submit are identical.
	 */
	final void render(int mode, int[] data, int x, int y, int width, int height, boolean enabled) {
		this.J(this.nativeid, mode, data, x, y, width, height, enabled);
	}

	native void J(long nativeid, int mode, int[] data, int x, int y, int width, int height, boolean enabled);

	native void e(int mode, int[] data, int x, int y, int z, boolean enabled, int count, int[] output);

	native void w(int minX, int minY, int width, int height);

	native void ka();

	@Override
	public native byte[] dl();

	// Packs the part, joint and face data and hands the model to the native side
	RenderModel(NativeSoftwareRenderer engine, TextureBuffer scene, ModelData2 model, int vao, int ranking, int drawCount, int mask) {
		this.engine = engine;
		this.scene = scene;
		this.modelFaces = model.modelFaces;
		this.joints = model.markers;
		// A null faces or markers array counts as zero entries, so partData can have length 0.
		int partCount = model.modelFaces == null ? 0 : model.modelFaces.length;
		int jointCount = model.markers == null ? 0 : model.markers.length;
		int offset = 0;
		// Layout is partCount triples of tileX, tileY, plane, followed by one int per joint. For
		// example, 2 parts and 3 joints give 2*3+3 = 9 ints, with the joint values starting at
		// offset 6.
		final int[] partData = new int[partCount * 3 + jointCount];
		for (int index = 0; index < partCount; index++) {
			// Each field is multiplied by its own fixed int constant before it is stored, with
			// normal int overflow wrapping. The native side receives the products, so these
			// constants must stay as they are.
			partData[offset++] = this.modelFaces[index].tileX * 804993233;
			partData[offset++] = this.modelFaces[index].tileY * 2022295877;
			partData[offset++] = this.modelFaces[index].plane * 1831425909;
		}
		for (int index = 0; index < jointCount; index++) {
			partData[offset++] = this.joints[index].index * -354672085;
		}
		int faceEntryCount = model.labels == null ? 0 : model.labels.length;
		// Eight ints per label: the first loop writes a seven-int record for every label, and the
		// second appends one width per label after all the records. For example, 2 labels give 16
		// ints: records at 0..13 and widths at 14 and 15.
		final int[] definitionData = new int[faceEntryCount * 8];
		int position = 0;
		for (int index = 0; index < faceEntryCount; index++) {
			final Rectangle2 localModel = model.labels[index];
			// The definition is looked up from the label's scaled x; its fields are read at once,
			// so the lookup must not return null.
			final SceneryDefinition localDefinition = StateFiles.loadDefinition(localModel.x * -1975282567, 2026930092);
			definitionData[position++] = localModel.y * 788015089;
			definitionData[position++] = localDefinition.widthScale * 273674901;
			definitionData[position++] = localDefinition.heightOffset * -1447308679;
			definitionData[position++] = localDefinition.modelIndex * -545026069;
			definitionData[position++] = localDefinition.ambient * -804382369;
			definitionData[position++] = localDefinition.contour * -1252216267;
			// A true flag is packed as -1 (all bits set), a false flag as 0.
			definitionData[position++] = localDefinition.membersOnly ? -1 : 0; // guess: the opcode 6 flag (castsShadow, opcode 7, is the other candidate)
		}
		// position is not reset here; it continues at faceEntryCount*7, so the widths follow the
		// records directly.
		for (int index = 0; index < faceEntryCount; index++) {
			final Rectangle2 localWidth = model.labels[index];
			definitionData[position++] = localWidth.width * -665488823;
		}

		// partCount and jointCount tell the native side where partData switches from part triples
		// to joint values. ranking, vao, drawCount and mask pass through from the caller
		// unchanged.
		U(this.engine, this.scene, model.vertexCount, model.labeledVertexCount, model.vertexX, model.vertexY, model.vertexZ,
				model.vertexLabels, model.vertexSourceMasks, model.faceCount, model.faceA,
				model.faceB, model.faceC, model.faceAlphas, model.faceMaterials,
				model.faceTextureIndices, model.faceRenderTypes, model.faceSourceMasks, model.faceColors, model.faceLabels,
				model.defaultRenderType, model.faceTextures, model.texturedFaceCount, model.texTypes,
				model.texTriA, model.texTriB,
				model.texTriC, model.texScaleX, model.texScaleY, model.texScaleZ,
				model.texOrientA, model.texOrientB, model.texOrientC, model.texPivotA,
				model.texPivotB, partData, partCount, jointCount, vao, ranking, drawCount, mask, definitionData);
	}

	public native int ch();

	@Override
	public boolean intersects(int x, int y, ModelFrame model, boolean enabled, int identity) {
		// Hit testing is done by the current thread's slot; hitTest and isPicked are identical
		// entry points.
		return this.engine.getThreadSlot().testIntersection(this, x, y, model, enabled);
	}

	public native void ay(int value);

	native void gv(byte type, byte[] data);

	public native int n();

	public native int dw();

	@Override
	public native int ya();

	@Override
	public native int YA();

	@Override
	protected void finalize() {
		if (this.nativeid != 0L)
			TaskQueue.submit(this, (byte) 12);
	}

	@Override
	public native void dy(short min, short max);

	@Override
	public native int ha();

	public native void p(int value);

	/**
	 * Unpacking must follow the order the slot writes in: nine ints per part, then three per
	 * joint, with one running index. For example, 2 parts and 1 joint read indices 0..17 into the
	 * parts and 18..20 into the joint. The buffer is static and shared by every model, so the read
	 * and the unpack must run back to back. updatePose and setPose do the same work.
	 */
	public void applyPose(ModelFrame stack) {
		this.loadTransforms(NativeSoftwareRenderer.transformBuffer, stack);
		int index = 0;
		if (this.modelFaces != null) {
			for (int major = 0; major < this.modelFaces.length; major++) {
				final ModelPart local1DModel = this.modelFaces[major];

				// Each transform value is multiplied by its own fixed constant as it is unpacked,
				// mirroring the scaling used when packing in the constructor.
				local1DModel.x1 = NativeSoftwareRenderer.transformBuffer[index++] * 1197192397;
				local1DModel.y1 = NativeSoftwareRenderer.transformBuffer[index++] * -425470417;
				local1DModel.z1 = NativeSoftwareRenderer.transformBuffer[index++] * 1876871103;
				local1DModel.x2 = NativeSoftwareRenderer.transformBuffer[index++] * -680043873;
				local1DModel.y2 = NativeSoftwareRenderer.transformBuffer[index++] * -1059808555;
				local1DModel.z2 = NativeSoftwareRenderer.transformBuffer[index++] * 710418809;
				local1DModel.x3 = NativeSoftwareRenderer.transformBuffer[index++] * 910141057;
				local1DModel.y3 = NativeSoftwareRenderer.transformBuffer[index++] * 446145097;
				local1DModel.z3 = NativeSoftwareRenderer.transformBuffer[index++] * 1579872067;
			}
		}

		if (this.joints != null) {
			for (int major = 0; major < this.joints.length; major++) {
				final Node node = this.joints[major];
				// Joint values go to node.zip when that is set, otherwise to the node itself. The
				// owner matrix is always kept on the node itself.
				Node minor = node;
				if (node.zip != null)
					minor = node.zip;
				// The owner matrix is created once per node and then reused, being overwritten
				// from the frame on every pose.
				if (node.owner == null)
					node.owner = new Matrix4();
				node.owner.set(stack);
				minor.bits = NativeSoftwareRenderer.transformBuffer[index++] * -1717935599;
				minor.rank = NativeSoftwareRenderer.transformBuffer[index++] * -1442498345;
				minor.parent = NativeSoftwareRenderer.transformBuffer[index++] * 2028563279;
			}
		}
	}

	public native int c();

	public native int Z();

	public native byte[] al();

	@Override
	public native boolean i();

	@Override
	public void setData(byte type, byte[] data) {
		this.IA(type, data);
	}

	@Override
	public native int o();

	@Override
	public native void W(short min, short max);

	@Override
	public native void PA(int minX, int minY, int width, int height);

	public boolean isNative() {
		return true;
	}

	public native void bq(int x, int y, int z);

	public native boolean u();

	@Override
	public ModelPart[] getParts() {
		return this.modelFaces;
	}

	public Node[] getJoints() {
		return this.joints;
	}

	public void attachTo(ModelLoader worldMesh, int deltaX, int deltaY, int deltaZ, boolean enabled) {
		this.engine.getThreadSlot().attachModel(this, worldMesh, deltaX, deltaY, deltaZ, enabled);
	}

	@Override
	public boolean hitTest(int x, int y, ModelFrame model, boolean enabled, int identity) {
		return this.engine.getThreadSlot().testIntersection(this, x, y, model, enabled);
	}

	public native void bk(int mode, int flags, Tilemap culling, Tilemap collision, int localX, int localY, int localZ);

	@Override
	public void mergeWith(ModelLoader worldMesh, int deltaX, int deltaY, int deltaZ, boolean enabled) {
		this.engine.getThreadSlot().attachModel(this, worldMesh, deltaX, deltaY, deltaZ, enabled);
	}

	@Override
	public ModelLoader duplicate(byte type, int flags, boolean enabled) {
		return this.engine.getThreadSlot().copyModel(this, type, flags, enabled);
	}

	public native int df();

	public native void ad(int value);

	public void prepare() {
	}

	public void commit() {
	}

	public native void ac(int value);

	public native void Q(int value);

	public native void bf(int value);

	public native void bp(int value);

	public native void bc(int value);

	public native void br(int value);

	public native boolean eo();

	public native int cb();

	public native int dh();

	public native void db(int value);

	public native void by();

	public native void bx();

	@Override
	public native int m();

	public native void bh();

	public native void bn();

	public void setTransform(ModelFrame model, int flags, boolean enabled) {
		// The spare matrix belongs to the thread slot and is overwritten on each call, so its
		// values must not be held after aa returns. applyTransform, transformBy and setMatrix do
		// the same.
		final Matrix4 mat = this.engine.getThreadSlot().spareMatrix;
		mat.setFromTransform(model);
		this.aa(mat.values, flags, enabled);
	}

	public native void bo(int mode, int flags, Tilemap culling, Tilemap collision, int localX, int localY, int localZ);

	public native int cz();

	/**
	 * Clears locked and wakes every waiter so one blocked awaitLock or acquireLock can take the
	 * flag. When there is only one thread it does nothing, matching the lock methods that skip the
	 * flag. releaseLock and unlock are identical.
	 */
	void notifyWaiters() {
		if (engine.threadCount > 1) {
			synchronized (this) {
				locked = false;
				this.notifyAll();
			}
		}
	}

	void releaseLock() {
		if (engine.threadCount > 1) {
			synchronized (this) {
				locked = false;
				this.notifyAll();
			}
		}
	}

	native boolean bi();

	native boolean bz();

	native boolean bt();

	native void be();

	native void bb();

	final void draw(int mode, int[] data, int x, int y, int width, int height, boolean enabled) {
		this.J(this.nativeid, mode, data, x, y, width, height, enabled);
	}

	final void submit(int mode, int[] data, int x, int y, int width, int height, boolean enabled) {
		this.J(this.nativeid, mode, data, x, y, width, height, enabled);
	}

	native void cm(int mode, int[] data, int x, int y, int z, boolean enabled, int count, int[] output);

	native void co(int mode, int[] data, int x, int y, int z, boolean enabled, int count, int[] output);

	native void ca(int minX, int minY, int width, int height);

	native void ce(int minX, int minY, int width, int height);

	@Override
	public native void EA(int value);

	native void cj(int minX, int minY, int width, int height);

	@Override
	public void computeBounds(ModelFrame mat, Capsule capsule, int identity) {
		if (capsule == null)
			this.engine.getThreadSlot().reformatModelBuffer(this, mat, null, identity);
		else {
			// Slot 5 is cleared first, so active reads false unless the call sets that slot
			// to non-zero.
			NativeSoftwareRenderer.scratch[5] = 0;
			this.engine.getThreadSlot().reformatModelBuffer(this, mat, NativeSoftwareRenderer.scratch, identity);
			// The scratch array is static and shared, so these copies must happen right after the
			// slot call, before any other model reuses it.
			capsule.startX = NativeSoftwareRenderer.scratch[0];
			capsule.startY = NativeSoftwareRenderer.scratch[1];
			capsule.endX = NativeSoftwareRenderer.scratch[2];
			capsule.endY = NativeSoftwareRenderer.scratch[3];
			capsule.radius = NativeSoftwareRenderer.scratch[4];
			capsule.active = NativeSoftwareRenderer.scratch[5] != 0;
		}
	}

	@Override
	public void applyTransform(ModelFrame stack, int flags, boolean enabled) {
		final Matrix4 mat = this.engine.getThreadSlot().spareMatrix;
		mat.setFromTransform(stack);
		this.aa(mat.values, flags, enabled);
	}

	@Override
	public void transformBy(ModelFrame stack, int flags, boolean enabled) {
		final Matrix4 mat = this.engine.getThreadSlot().spareMatrix;
		mat.setFromTransform(stack);
		this.aa(mat.values, flags, enabled);
	}

	@Override
	public native int N();

	@Override
	public void getBounds(ModelFrame mat, Capsule capsule, int identity) {
		if (capsule == null)
			this.engine.getThreadSlot().reformatModelBuffer(this, mat, null, identity);
		else {
			NativeSoftwareRenderer.scratch[5] = 0;
			this.engine.getThreadSlot().reformatModelBuffer(this, mat, NativeSoftwareRenderer.scratch, identity);
			capsule.startX = NativeSoftwareRenderer.scratch[0];
			capsule.startY = NativeSoftwareRenderer.scratch[1];
			capsule.endX = NativeSoftwareRenderer.scratch[2];
			capsule.endY = NativeSoftwareRenderer.scratch[3];
			capsule.radius = NativeSoftwareRenderer.scratch[4];
			capsule.active = NativeSoftwareRenderer.scratch[5] != 0;
		}
	}

	public void setMatrix(ModelFrame stack, int flags, boolean enabled) {
		final Matrix4 mat = this.engine.getThreadSlot().spareMatrix;
		mat.setFromTransform(stack);
		this.aa(mat.values, flags, enabled);
	}

	@Override
	public boolean isPicked(int x, int y, ModelFrame model, boolean enabled, int identity) {
		return this.engine.getThreadSlot().testIntersection(this, x, y, model, enabled);
	}

	@Override
	public native void f(int value);

	/**
	 * Same unpacking as applyPose, reading nine ints per part and then three per joint from the
	 * shared buffer.
	 */
	public void updatePose(ModelFrame maxMatrix) {
		this.loadTransforms(NativeSoftwareRenderer.transformBuffer, maxMatrix);
		int index = 0;
		if (this.modelFaces != null) {
			for (int i = 0; i < this.modelFaces.length; i++) {
				final ModelPart part = this.modelFaces[i];
				part.x1 = NativeSoftwareRenderer.transformBuffer[index++] * 1197192397;
				part.y1 = NativeSoftwareRenderer.transformBuffer[index++] * -425470417;
				part.z1 = NativeSoftwareRenderer.transformBuffer[index++] * 1876871103;
				part.x2 = NativeSoftwareRenderer.transformBuffer[index++] * -680043873;
				part.y2 = NativeSoftwareRenderer.transformBuffer[index++] * -1059808555;
				part.z2 = NativeSoftwareRenderer.transformBuffer[index++] * 710418809;
				part.x3 = NativeSoftwareRenderer.transformBuffer[index++] * 910141057;
				part.y3 = NativeSoftwareRenderer.transformBuffer[index++] * 446145097;
				part.z3 = NativeSoftwareRenderer.transformBuffer[index++] * 1579872067;
			}
		}

		if (this.joints != null)
			for (int i = 0; i < this.joints.length; i++) {
				final Node node = this.joints[i];
				// Joint values go to node.zip when it is set; the owner matrix is still stored on
				// node itself.
				final Node linkedNode = node.zip != null ? node.zip : node;
				if (node.owner == null)
					node.owner = new Matrix4();
				node.owner.set(maxMatrix);
				linkedNode.bits = NativeSoftwareRenderer.transformBuffer[index++] * -1717935599;
				linkedNode.rank = NativeSoftwareRenderer.transformBuffer[index++] * -1442498345;
				linkedNode.parent = NativeSoftwareRenderer.transformBuffer[index++] * 2028563279;
			}
	}

	public native NodeRef cx(NodeRef shadow);

	public void addTo(ModelLoader worldMesh, int deltaX, int deltaY, int deltaZ, boolean enabled) {
		this.engine.getThreadSlot().attachModel(this, worldMesh, deltaX, deltaY, deltaZ, enabled);
	}

	native void BA(RenderModel source, RenderModel target, int value, boolean enabled, boolean visible);

	public native int cy();

	public native boolean en();

	void fetchTransforms(int[] buffer, ModelFrame frame) {
		this.engine.getThreadSlot().readTransforms(this, buffer, frame);
	}

	public native int ci();

	native void gn(long nativeid, int mode, int[] data, int x, int y, int width, int height, boolean enabled);

	public native int cn();

	public native int cu();

	public native int cq();

	public native int dr();

	public native int do__2();

	public native void X(short min, short max);

	@Override
	public void setPose(ModelFrame stack) {
		// Same steps as applyPose: fetch into the shared buffer, then unpack parts and joints in
		// order.
		this.loadTransforms(NativeSoftwareRenderer.transformBuffer, stack);
		int index = 0;
		if (this.modelFaces != null) {
			for (int i = 0; i < this.modelFaces.length; i++) {
				final ModelPart part = this.modelFaces[i];
				part.x1 = NativeSoftwareRenderer.transformBuffer[index++] * 1197192397;
				part.y1 = NativeSoftwareRenderer.transformBuffer[index++] * -425470417;
				part.z1 = NativeSoftwareRenderer.transformBuffer[index++] * 1876871103;
				part.x2 = NativeSoftwareRenderer.transformBuffer[index++] * -680043873;
				part.y2 = NativeSoftwareRenderer.transformBuffer[index++] * -1059808555;
				part.z2 = NativeSoftwareRenderer.transformBuffer[index++] * 710418809;
				part.x3 = NativeSoftwareRenderer.transformBuffer[index++] * 910141057;
				part.y3 = NativeSoftwareRenderer.transformBuffer[index++] * 446145097;
				part.z3 = NativeSoftwareRenderer.transformBuffer[index++] * 1579872067;
			}
		}

		if (this.joints != null)
			for (int i = 0; i < this.joints.length; i++) {
				final Node node = this.joints[i];
				final Node linkedNode = node.zip != null ? node.zip : node;
				if (node.owner == null)
					node.owner = new Matrix4();
				node.owner.set(stack);
				linkedNode.bits = NativeSoftwareRenderer.transformBuffer[index++] * -1717935599;
				linkedNode.rank = NativeSoftwareRenderer.transformBuffer[index++] * -1442498345;
				linkedNode.parent = NativeSoftwareRenderer.transformBuffer[index++] * 2028563279;
			}
	}

	public native int dk();

	public native int dp();

	/**
	 * Same as releaseLock and notifyWaiters; it must pair with an earlier awaitLock or acquireLock
	 * on this model.
	 */
	void unlock() {
		if (engine.threadCount > 1) {
			synchronized (this) {
				locked = false;
				this.notifyAll();
			}
		}
	}

	public native int dc();

	void pullTransforms(int[] buffer, ModelFrame frame) {
		this.engine.getThreadSlot().readTransforms(this, buffer, frame);
	}

	public native int ds();

	public native int dm();

	public native void dq(int value);

	@Override
	public native int RA();

	public native void dt(int value);

	public native void dv(int value);

	public native int dj();

	public native int di();

	public native int dx();

	native void fh(NativeSoftwareRenderer engine);

	public native byte[] da();

	public native void dg(short min, short max);

	public native void du(short min, short max);

	native void cf(int minX, int minY, int width, int height);

	/**
	 * Passes the type and bytes straight to the native IA; setData, writeData and submitData do
	 * the same.
	 */
	public void putData(byte type, byte[] data) {
		this.IA(type, data);
	}

	public void writeData(byte type, byte[] data) {
		this.IA(type, data);
	}

	@Override
	public native int AA();

	public native void es(int minX, int minY, int width, int height);

	/**
	 * Blocks until no other thread holds this model, then sets locked; it only acts when the
	 * engine's threadCount is above 1.
	 */
	void acquireLock() {
		if (engine.threadCount > 1) {
			synchronized (this) {
				while (locked) {
					try {
						this.wait();
					} catch (InterruptedException inter) {
					}
				}
				locked = true;
			}
		}
	}

	public ModelPart[] modelParts() {
		return this.modelFaces;
	}

	native void U(NativeSoftwareRenderer engine, TextureBuffer scene, int vertexCount, int shadowVertexCount, int[] vertexX,
			int[] vertexY, int[] vertexZ, int[] vertexLabelsOrange, short[] vertexLabelMasks, int faceCount,
			short[] faceVertexIndices1, short[] faceVertexIndices2, short[] faceVertexIndices3, byte[] faceAlpha,
			byte[] faceRenderType, byte[] faceSurfaceMaterial, byte[] facePriorities, short[] faceVisParam,
			short[] faceMaterial, int[] faceValues, byte priority, short[] faceTextures, int textureTriangleCount,
			byte[] textureTriangleMode, short[] textureTriangleVertexIndices1, short[] textureTriangleVertexIndices2,
			short[] textureTriangleVertexIndices3, int[] textureVectorX, int[] textureVectorY, int[] textureVectorZ,
			byte[] textureByteParams, byte[] textureByteFlags, int[] textureIntParams, int[] textureCoordsU,
			int[] textureCoordsV, int[] partData, int partCount, int jointCount, int vao, int ranking, int drawCount,
			int mask, int[] definitionData);

	public ModelPart[] listModelParts() {
		return this.modelFaces;
	}

	public ModelPart[] listParts() {
		return this.modelFaces;
	}

	public ModelPart[] allParts() {
		return this.modelFaces;
	}

	/**
	 * Returns true unconditionally; isReady, isValid, isAvailable and isNative do the same.
	 */
	@Override
	public boolean isLoaded() {
		return true;
	}

	@Override
	public boolean isReady() {
		return true;
	}

	public boolean isValid() {
		return true;
	}

	public void fillBounds(ModelFrame mat, Capsule capsule, int identity) {
		if (capsule == null)
			this.engine.getThreadSlot().reformatModelBuffer(this, mat, null, identity);
		else {
			NativeSoftwareRenderer.scratch[5] = 0;
			this.engine.getThreadSlot().reformatModelBuffer(this, mat, NativeSoftwareRenderer.scratch, identity);
			capsule.startX = NativeSoftwareRenderer.scratch[0];
			capsule.startY = NativeSoftwareRenderer.scratch[1];
			capsule.endX = NativeSoftwareRenderer.scratch[2];
			capsule.endY = NativeSoftwareRenderer.scratch[3];
			capsule.radius = NativeSoftwareRenderer.scratch[4];
			capsule.active = NativeSoftwareRenderer.scratch[5] != 0;
		}
	}

	public native boolean ex();

	native void gw(byte type, byte[] data);

	public native boolean em();

	public native void bs(int value);

	void destroy() {
		// Uses the same queued release as finalize, so after one call the object is already on the
		// queue with code 12.
		if (this.nativeid != 0L)
			TaskQueue.submit(this, (byte) 12);
	}

	public native void et(int x, int y, int z);

	@Override
	public Node[] getNodes() {
		return this.joints;
	}

	public Node[] listJoints() {
		return this.joints;
	}

	public Node[] listNodes() {
		return this.joints;
	}

	@Override
	public native void z(boolean enabled);

	public void submitData(byte type, byte[] data) {
		this.IA(type, data);
	}

	native void fg(NativeSoftwareRenderer engine, TextureBuffer scene, int vertexCount, int shadowVertexCount, int[] vertexX,
			int[] vertexY, int[] vertexZ, int[] vertexLabelsOrange, short[] vertexLabelMasks, int faceCount,
			short[] faceVertexIndices1, short[] faceVertexIndices2, short[] faceVertexIndices3, byte[] faceAlpha,
			byte[] faceRenderType, byte[] faceSurfaceMaterial, byte[] facePriorities, short[] faceVisParam,
			short[] faceMaterial, int[] faceValues, byte priority, short[] faceTextures, int textureTriangleCount,
			byte[] textureTriangleMode, short[] textureTriangleVertexIndices1, short[] textureTriangleVertexIndices2,
			short[] textureTriangleVertexIndices3, int[] textureVectorX, int[] textureVectorY, int[] textureVectorZ,
			byte[] textureByteParams, byte[] textureByteFlags, int[] textureIntParams, int[] textureCoordsU,
			int[] textureCoordsV, int[] partData, int partCount, int jointCount, int vao, int ranking, int drawCount,
			int mask, int[] definitionData);

	native void fa(NativeSoftwareRenderer engine, TextureBuffer scene, int vertexCount, int shadowVertexCount, int[] vertexX,
			int[] vertexY, int[] vertexZ, int[] vertexLabelsOrange, short[] vertexLabelMasks, int faceCount,
			short[] faceVertexIndices1, short[] faceVertexIndices2, short[] faceVertexIndices3, byte[] faceAlpha,
			byte[] faceRenderType, byte[] faceSurfaceMaterial, byte[] facePriorities, short[] faceVisParam,
			short[] faceMaterial, int[] faceValues, byte priority, short[] faceTextures, int textureTriangleCount,
			byte[] textureTriangleMode, short[] textureTriangleVertexIndices1, short[] textureTriangleVertexIndices2,
			short[] textureTriangleVertexIndices3, int[] textureVectorX, int[] textureVectorY, int[] textureVectorZ,
			byte[] textureByteParams, byte[] textureByteFlags, int[] textureIntParams, int[] textureCoordsU,
			int[] textureCoordsV, int[] partData, int partCount, int jointCount, int vao, int ranking, int drawCount,
			int mask, int[] definitionData);

	native void fm(NativeSoftwareRenderer engine, TextureBuffer scene, int vertexCount, int shadowVertexCount, int[] vertexX,
			int[] vertexY, int[] vertexZ, int[] vertexLabelsOrange, short[] vertexLabelMasks, int faceCount,
			short[] faceVertexIndices1, short[] faceVertexIndices2, short[] faceVertexIndices3, byte[] faceAlpha,
			byte[] faceRenderType, byte[] faceSurfaceMaterial, byte[] facePriorities, short[] faceVisParam,
			short[] faceMaterial, int[] faceValues, byte priority, short[] faceTextures, int textureTriangleCount,
			byte[] textureTriangleMode, short[] textureTriangleVertexIndices1, short[] textureTriangleVertexIndices2,
			short[] textureTriangleVertexIndices3, int[] textureVectorX, int[] textureVectorY, int[] textureVectorZ,
			byte[] textureByteParams, byte[] textureByteFlags, int[] textureIntParams, int[] textureCoordsU,
			int[] textureCoordsV, int[] partData, int partCount, int jointCount, int vao, int ranking, int drawCount,
			int mask, int[] definitionData);

	public native int de();

	public native NodeRef ga(NodeRef shadow);

	public boolean isAvailable() {
		return true;
	}

	native void gi(long nativeid, int mode, int[] data, int x, int y, int width, int height, boolean enabled);

	public native void wa();

	native void gj(float[] matrix, int flags, boolean enabled);

	native void gb(float[] matrix, int flags, boolean enabled);

	@Override
	public native void ia(int x, int y, int z);

	/**
	 * Receives the values of the slot's spare matrix from setTransform, applyTransform,
	 * transformBy and setMatrix.
	 */
	native void aa(float[] matrix, int flags, boolean enabled);

	// The calls the client makes by these names go to the native library like the rest.

	public native int getFlags();

	public native void setFlags(int flags);

	public native void rotate(int angle);

	public native void scale(int x, int y, int z);

	public native void resize(int x, int y, int z);

	public native void tint(byte hue, byte saturation, byte lightness, int amount);

	public native void applyTint(int hue, int saturation, int lightness, int amount);

	public native void setColorTint(int hue, int saturation, int lightness, int amount);

	public native void applyVariant(int variant);

	public native int getRadius();

	public native int getHeight();

	public native int getExtent();

	public native int getFaceCount();

	public native int getMinX();

	public native int getMaxX();

	public native int getMinY();

	public native int getMaxY();

	public native int getMinZ();

	public native int getMaxZ();

	public native boolean isActive();

	public native boolean isVisible();

	public native boolean isAnimated();

	public native boolean isRenderable();

	public native void release();

	public native void resetState();
}
