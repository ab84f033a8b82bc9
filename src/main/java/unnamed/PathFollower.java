/*
 * Moves a point along a CameraPath. progress is a distance along the path, advanced on each update
 * by the step a subclass returns from computeStep and clamped so it stops at the path length.
 * Every position query samples path.getPoint(progress) at that distance. Assigning a path directly
 * or reading one from a buffer resets progress and speed to zero. The five isX checks report only
 * whether a path is set, and the other methods dereference path, so they need one assigned first.
 */
package unnamed;

public abstract class PathFollower extends MapRenderer
{

	CameraPath path;
	static IndexedCache sharedFactory;
	/**
	 * Distance travelled along path, capped at path length by the update methods.
	 */
	float progress;
	/**
	 * The previous step returned by computeStep, fed back in so subclasses can accelerate or ease
	 * from it.
	 */
	float speed;

	@Override
	public boolean isActive(int guard) {
		try {
			return null != path;
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("aak.k(").append(')').toString());
		}
	}

	public void setPath(CameraPath newPath, int guard, int marker) {
		try {
			this.path = newPath;
			this.progress = 0.0F;
			this.speed = 0.0F;
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("aak.c(").append(')').toString());
		}
	}

	@Override
	public void drawLayer(float delta, CollisionMap2 map, int[][][] heights, int guard) {
		try {
			float length = this.path.getLength();
			// At the end of the path no new step is computed, so speed keeps its last value until
			// a new path resets it.
			if(this.progress >= length) {
				return;
			}

			this.speed = this.computeStep(length, this.speed, delta, (short) 932);
			this.progress += this.speed;
			if(this.progress > length) {
				if(guard != 1194504476) {
					while(true) {}
				}

				this.progress = length;
			}
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("aak.n(").append(')').toString());
		}
	}

	@Override
	public void updateLayer(float delta, CollisionMap2 map, int[][][] heights) {
		float length = this.path.getLength();
		if(this.progress >= length) {
			return;
		}

		this.speed = this.computeStep(length, this.speed, delta, (short) -12722);
		this.progress += this.speed;
		// Overshoot is clamped: with length 100, progress 95 and a step of 8, progress becomes 103
		// and is set to 100, and the next call returns at the length check.
		if(this.progress > length) {
			this.progress = length;
		}

	}

	abstract float interpolate(float length, float step, float delta);

	@Override
	public Projection getMarker(byte guard) {
		try {
			// Coordinates are truncated toward zero, not rounded, so 12.9 becomes 12 and -0.5
			// becomes 0.
			Position point = this.path.getPoint(this.progress);
			return new Projection(0, (int)point.x, (int)point.y, (int)point.z);
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("aak.b(").append(')').toString());
		}
	}

	@Override
	public void updateEntity(ByteBuffer2 buffer, int guard) {
		try {
			this.path = new CameraPath(buffer);
			this.progress = 0.0F;
			this.speed = 0.0F;
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("aak.p(").append(')').toString());
		}
	}

	public float getProgress(short guard) {
		try {
			// Reports the distance as the fraction that CameraPath.getFraction computes for it,
			// instead of the raw distance.
			return this.path.getFraction(this.progress);
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("aak.q(").append(')').toString());
		}
	}

	@Override
	public Position getLayer(short guard) {
		try {
			return Position.obtainCopy(this.path.getPoint(this.progress));
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("aak.d(").append(')').toString());
		}
	}

	@Override
	public void refreshLayer(float delta, CollisionMap2 map, int[][][] heights) {
		float length = this.path.getLength();
		if(this.progress >= length) {
			return;
		}

		this.speed = this.computeStep(length, this.speed, delta, (short) -10756);
		this.progress += this.speed;
		if(this.progress > length) {
			this.progress = length;
		}

	}

	@Override
	public Projection getCursor() {
		Position point = this.path.getPoint(this.progress);
		return new Projection(0, (int)point.x, (int)point.y, (int)point.z);
	}

	@Override
	public void handleClick(OffsetTriple offsets, int baseX, int baseZ, byte guard) {
		try {
			Position point = this.path.getPoint(this.progress);
			// Axes cross over here: x minus baseX goes to offsetY, negated y goes to offsetZ, and
			// z minus baseZ goes to offsetX. onMouse uses the same mapping, so the two must change
			// together.
			offsets.offsetY = ((int)point.x - baseX) * -1828087053;
			offsets.offsetZ = ((int)(-point.y)) * 817146585;
			offsets.offsetX = ((int)point.z - baseZ) * -345550509;
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("aak.r(").append(')').toString());
		}
	}

	@Override
	public void onMouse(OffsetTriple offsets, int baseX, int baseZ) {
		Position point = this.path.getPoint(this.progress);
		offsets.offsetY = ((int)point.x - baseX) * -1828087053;
		offsets.offsetZ = ((int)(-point.y)) * 817146585;
		offsets.offsetX = ((int)point.z - baseZ) * -345550509;
	}

	@Override
	public void addEntity(ByteBuffer2 buffer) {
		this.path = new CameraPath(buffer);
		this.progress = 0.0F;
		this.speed = 0.0F;
	}

	abstract float easeCurve(float length, float step, float delta);

	@Override
	public void removeEntity(ByteBuffer2 buffer) {
		this.path = new CameraPath(buffer);
		this.progress = 0.0F;
		this.speed = 0.0F;
	}

	public void setPathWith(CameraPath newPath, int guard) {
		this.path = newPath;
		this.progress = 0.0F;
		this.speed = 0.0F;
	}

	abstract float easeValue(float length, float step, float delta);

	@Override
	public Projection getMinimap() {
		Position point = this.path.getPoint(this.progress);
		return new Projection(0, (int)point.x, (int)point.y, (int)point.z);
	}

	@Override
	public Position getCamera() {
		return Position.obtainCopy(this.path.getPoint(this.progress));
	}

	@Override
	public Position getSelection() {
		return Position.obtainCopy(this.path.getPoint(this.progress));
	}

	/**
	 * Subclasses return the next step from the total length, the previous step and the frame
	 * delta; the result is added to progress as a distance.
	 */
	abstract float computeStep(float length, float step, float delta, short guard);

	@Override
	public Projection getHud() {
		Position point = this.path.getPoint(this.progress);
		return new Projection(0, (int)point.x, (int)point.y, (int)point.z);
	}

	@Override
	public boolean isConnected() {
		return null != path;
	}

	/**
	 * Starts with no path, so each isX check returns false until a path is supplied.
	 */
	PathFollower(MotionBody body) {
		super(body);
		try {
			this.progress = 0.0F;
			this.speed = 0.0F;
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("aak.<init>(").append(')').toString());
		}
	}

	@Override
	public boolean isPaused() {
		return null != path;
	}

	@Override
	public boolean isReady() {
		return null != path;
	}

	@Override
	public boolean isLoaded() {
		return null != path;
	}

	public float getCurrentProgress() {
		return this.path.getFraction(this.progress);
	}
}
