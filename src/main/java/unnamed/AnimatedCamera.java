/*
 * Keeps a four-component rotation for an owning MotionBody and uses it to place models and project
 * points. Values arrive in snapshot, through restore, setRotation or the buffer reads, and are
 * copied into live by apply; readers and renderers only ever use live. mixIn, mixOut and
 * queueBuffer share one routine: offset the owner's position by the screen offsets, negate z, then
 * give a ModelFrame the live rotation and that translation. getCurrentTrack and getTrack project a
 * fixed forward point through live and add the owner's position.
 */
package unnamed;

public class AnimatedCamera extends AbstractRenderer4 {
	/**
	 * Rotation that every reader uses; it changes only when one of the apply calls copies snapshot
	 * in.
	 */
	final Matrix live;
	/**
	 * Staging values: restore and setRotation apply them at once, while flushSamples and
	 * writeSample leave them waiting for setGain, setVolumeLeft, setVolumeRight or setPan.
	 */
	final Matrix snapshot;

	public Matrix getRotation(int dummy) {
		try {
			return new Matrix(this.live);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("agz.h(").append(')').toString());
		}
	}

	public void restore(Matrix matrix) {
		// The four components go to snapshot first so that snapshot and live end up equal;
		// setRotation repeats these steps.
		this.snapshot.x = matrix.x;
		this.snapshot.y = matrix.y;
		this.snapshot.z = matrix.z;
		this.snapshot.w = matrix.w;
		this.live.apply(this.snapshot);
	}

	@Override
	public boolean isPlaying(byte flag) {
		try {
			boolean valid;
			// Only x is tested, so a rotation with a valid x and NaN elsewhere still counts as
			// set; isReady uses the same test.
			if (!Float.isNaN(this.live.x)) {
				if (flag >= 4) {
					while (true) {
					}
				}
				valid = true;
			} else {
				valid = false;
			}
			return valid;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("agz.k(").append(')').toString());
		}
	}

	@Override
	public void mixIn(OffsetTriple renderState, ModelFrame modelFrame, int xOffset, int yOffset) {
		// The Position comes from Position.obtainCopy and is handed back by recycle as the last
		// step, after commit.
		Position position = Position.obtainCopy(this.owner.getPosition((byte)118));
		position.x -= (float)xOffset;
		position.y -= (float)yOffset;
		// Example: an owner at (10, 20, 5) with offsets 4 and 6 gives the translation (6, 14, -5).
		position.z *= -1.0F;
		modelFrame.setTransform(Matrix.copyOf(this.live));
		modelFrame.translate(position);
		modelFrame.commit();
		position.recycle();
	}

	@Override
	public void flushSamples(ByteBuffer2 buffer) {
		this.snapshot.readFrom(buffer);
	}

	public Matrix snapshotLive() {
		return new Matrix(this.live);
	}

	@Override
	public boolean isReady() {
		return !Float.isNaN(this.live.x);
	}

	@Override
	public void setGain(float value) {
		this.live.apply(this.snapshot);
	}

	@Override
	public void queueBuffer(OffsetTriple renderState, ModelFrame modelFrame, int xOffset, int yOffset, byte dummy) {
		try {
			Position position = Position.obtainCopy(this.owner.getPosition((byte)66));
			position.x -= (float) xOffset;
			position.y -= (float) yOffset;
			position.z *= -1.0F;
			modelFrame.setTransform(Matrix.copyOf(this.live));
			modelFrame.translate(position);
			modelFrame.commit();
			position.recycle();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("agz.b(").append(')').toString());
		}
	}

	@Override
	public void writeSample(ByteBuffer2 buffer, int dummy) {
		try {
			this.snapshot.readFrom(buffer);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("agz.r(").append(')').toString());
		}
	}

	@Override
	public void setVolumeLeft(float value) {
		this.live.apply(this.snapshot);
	}

	@Override
	public Position getCurrentTrack() {
		// Transforms a point 1000 units along z by live, flips z as the render path does, then
		// adds the owner's position; if live leaves the point unchanged and the owner is at (1, 2,
		// 3), the result is (1, 2, -997).
		Position position = new Position(0.0F, 0.0F, 1000.0F);
		position.transformBy(Matrix.copyOf(this.live));
		position.z *= -1.0F;
		position.add(this.owner.getPosition((byte)71));
		return position;
	}

	@Override
	public void setVolumeRight(float value) {
		this.live.apply(this.snapshot);
	}

	@Override
	public Position getTrack(short dummy) {
		try {
			Position position = new Position(0.0F, 0.0F, 1000.0F);
			position.transformBy(Matrix.copyOf(this.live));
			position.z *= -1.0F;
			position.add(this.owner.getPosition((byte)50));
			return position;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("agz.d(").append(')').toString());
		}
	}

	public void setRotation(Matrix matrix, byte dummy) {
		try {
			this.snapshot.x = matrix.x;
			this.snapshot.y = matrix.y;
			this.snapshot.z = matrix.z;
			this.snapshot.w = matrix.w;
			this.live.apply(this.snapshot);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("agz.g(").append(')').toString());
		}
	}

	@Override
	public void mixOut(OffsetTriple renderState, ModelFrame modelFrame, int xOffset, int yOffset) {
		Position position = Position.obtainCopy(this.owner.getPosition((byte)101));
		position.x -= (float)xOffset;
		position.y -= (float)yOffset;
		position.z *= -1.0F;
		modelFrame.setTransform(Matrix.copyOf(this.live));
		modelFrame.translate(position);
		modelFrame.commit();
		position.recycle();
	}

	public AnimatedCamera(MotionBody host) {
		super(host);
		try {
			this.live = new Matrix(Float.NaN, Float.NaN, Float.NaN, Float.NaN);
			// Both start as NaN, so isReady reports false until real values are applied.
			this.snapshot = new Matrix(Float.NaN, Float.NaN, Float.NaN, Float.NaN);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("agz.<init>(").append(')').toString());
		}
	}

	@Override
	public void setPan(float scale, int mode) {
		try {
			this.live.apply(this.snapshot);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("agz.n(").append(')').toString());
		}
	}

	public Matrix cloneLive() {
		return new Matrix(this.live);
	}

	public Matrix getLiveCopy() {
		return new Matrix(this.live);
	}

	static final void readCameraState(ScriptState state, byte dummy) {
		try {
			// Reads an entity id from the script's int stack, loads its EntityDefinition from
			// ObjectCache3.sharedPool and writes the definition's default model id back onto the
			// stack; intStackSize is held scaled, so it is changed and turned into an index only
			// through these same constants.
			int id = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			EntityDefinition definition = ObjectCache3.sharedPool.loadEntry(id, 2047961540);
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = definition.defaultModelId * 1957934599;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("agz.aol(").append(')').toString());
		}
	}
}
