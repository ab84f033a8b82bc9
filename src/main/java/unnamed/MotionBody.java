package unnamed;

/**
 * The camera: a position controller (a MapRenderer, picked by a SceneKey), a look-at controller
 * (an AbstractRenderer4, picked by a LightingKey) that aims the view from that position, the
 * effect channels laid over the view, and the speed limits the controllers move within. Each
 * frame render steps the three by the elapsed time. PlayerUpdate fills it from the server's
 * camera updates.
 */
public class MotionBody {

	/** Builds the data sources that controllers follow (entities, locations...). */
	final RendererFactory2 sources;

	/** Passed in by the creator; what it selects is not known. */
	final Stance stance;

	/** Set from bit 0 of each camera update. */
	ScriptOp2 mode;

	/** The kind and the instance of the position controller; null until one is made. */
	SceneKey sceneKey;
	MapRenderer angleState;

	/** The kind and the instance of the look-at controller; null until one is made. */
	LightingKey lightingKey;
	AbstractRenderer4 loopStart;

	/**
	 * Top speed and acceleration of the position, then of the look-at point, in the order the
	 * camera update carries them.
	 */
	final SpeedLimit playerSlot = new SpeedLimit();
	/**
	 * stepTowards reads these four as: playerSlot and shortWindowSize for the position, codebooks
	 * and itemDef for the look-at point. Each pair is top speed, then acceleration.
	 */
	final SpeedLimit shortWindowSize = new SpeedLimit();
	final SpeedLimit codebooks = new SpeedLimit();
	final SpeedLimit itemDef = new SpeedLimit();

	/** How stepTowards moves a point: NONE jumps, FIRST bounds each axis, SECOND ramps. */
	Direction entityRenderer = Direction.NONE;

	/*
	 * Per-axis bounds for moving a point: top speed and acceleration of the position, then of the
	 * look-at point, with the distance and scale over which the acceleration grows with the
	 * distance left (0: it does not). Unbounded (+infinity) until set, as the speed limits are;
	 * an infinite acceleration makes the point jump. ModelLoader2 sets them for the standard
	 * camera and script ops set them with -1 standing for unbounded. stepTowards hands them to
	 * ScriptUtil2.applyMovementClamp, whose arguments they are.
	 */
	final Position positionSpeed = new Position(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
	final Position positionAcceleration = new Position(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
	final Position lookSpeed = new Position(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
	final Position lookAcceleration = new Position(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
	float positionRampDistance;
	float positionRampScale;
	float lookRampDistance;
	float lookRampScale;

	/** The effect channels (MusicChannel), at most one per channel index. */
	final RingList channels = new RingList();

	/** The field of view in radians, across and down. */
	float horizontalFov;
	float verticalFov;

	/*
	 * Further values of the camera update. Nothing known reads them: stamp (* 686053975) and
	 * stampIndex (* -132773925) are stored scaled.
	 */
	int originX;
	int originY;
	int extentX;
	int extentY;
	int stamp;
	boolean flagA;
	boolean flagB;
	int stampIndex;
	int stampName;
	ToggleState language;
	final SpeedLimit nameRegistry = new SpeedLimit();
	final SpeedLimit mappings = new SpeedLimit();
	int slotIndex;
	int slotValue;
	int level;

	/**
	 * Both controllers stay null until applySceneKey and applyLightingKey run. render skips them
	 * until then, but getPosition and currentProjection need one.
	 */
	MotionBody(Stance stance, RendererFactory2 sources) {
		this.stance = stance;
		this.sources = sources;
	}

	public void applyActionEntry(ScriptOp2 mode, byte guard) {
		this.mode = mode;
	}

	/** Sets the kind that the camera updates otherwise read from the server. */
	public void activate(ToggleState kind, int guard) {
		this.language = kind;
	}

	/**
	 * Replaces the position controller with a new one of the given kind and returns it. A kind
	 * with no controller (null) throws and leaves the camera as it was. What the
	 * flag selects is not known: updates from the server pass true, a new camera false.
	 */
	public MapRenderer applySceneKey(SceneKey key, boolean flag, int guard) throws RenderException {
		MapRenderer controller;
		if (key == SceneKey.ZERO) {
			controller = new SpatialSyncActor(this);
		} else if (key == SceneKey.ONE) {
			controller = new EntityFollowCamera(this);
		} else if (key == SceneKey.TWO) {
			controller = new RateLimitedCurve(this);
		} else if (key == SceneKey.THREE) {
			controller = new ClampedLerpCurve(this);
		} else {
			throw new RenderException();
		}
		// Kind and controller are set together, and only once a controller is made, so the two
		// always match.
		this.sceneKey = key;
		this.angleState = controller;
		// The new controller may or may not be a PathFollower, so the look-at link is renewed on
		// every change of either controller.
		this.linkControllers();
		return controller;
	}

	/**
	 * Replaces the look-at controller with a new one of the given kind and returns it; as
	 * applySceneKey, a kind with no controller (TYPE_FIVE, or null) throws.
	 */
	public AbstractRenderer4 applyLightingKey(LightingKey key, boolean flag, int guard) throws RenderException {
		AbstractRenderer4 controller;
		if (key == LightingKey.TYPE_ZERO) {
			controller = new AnchoredLine(this);
		} else if (key == LightingKey.TYPE_ONE) {
			controller = new SwingingLine(this);
		} else if (key == LightingKey.TYPE_TWO) {
			controller = new ClampedMotion(this);
		} else if (key == LightingKey.TYPE_THREE) {
			controller = new AnimatedCamera(this);
		} else if (key == LightingKey.TYPE_FOUR) {
			controller = new AnimatedModel(this);
		} else {
			throw new RenderException();
		}
		this.lightingKey = key;
		this.loopStart = controller;
		this.linkControllers();
		return controller;
	}

	/** An AnimatedModel looks along its path in step with a path-following position. */
	void linkControllers() {
		// An AnimatedModel beside a position that does not follow a path gets null rather than an
		// earlier follower.
		if (this.loopStart instanceof AnimatedModel) {
			((AnimatedModel) this.loopStart).animation = this.angleState instanceof PathFollower ? (PathFollower) this.angleState : null;
		}
	}

	public MapRenderer getCamera(int guard) {
		return this.angleState;
	}

	/** getCamera under the names the script ops use for the SceneKey.ONE controller. */
	public MapRenderer getFirst(int guard) {
		return this.angleState;
	}

	public MapRenderer getTarget(int guard) {
		return this.angleState;
	}

	public MapRenderer getHandler(int guard) {
		return this.angleState;
	}

	public AbstractRenderer4 getSceneCamera(int guard) {
		return this.loopStart;
	}

	/** The kind of the position controller. */
	public SceneKey getMode(int guard) {
		return this.sceneKey;
	}

	/** The kind of the look-at controller. */
	public LightingKey getKind(byte guard) {
		return this.lightingKey;
	}

	/** Where the position controller stands now, as a fresh Position. */
	public Position getPosition(byte guard) {
		// Throws NullPointerException until a position controller is made.
		return this.angleState.getLayer((short) 256);
	}

	/** The position controller's place as a Projection. */
	public Projection currentProjection(int guard) {
		// Throws NullPointerException until a position controller is made, as getPosition does.
		return this.angleState.getMarker((byte) 0);
	}

	public RendererFactory2 getSourceRegistry(int guard) {
		return this.sources;
	}

	public Direction getStepRate(int guard) {
		return this.entityRenderer;
	}

	public SpeedLimit getMaxSpeed(int guard) {
		return this.playerSlot;
	}

	public SpeedLimit getAcceleration(int guard) {
		return this.shortWindowSize;
	}

	public SpeedLimit getSegmentAt(int guard) {
		return this.codebooks;
	}

	public SpeedLimit getSegment(byte guard) {
		return this.itemDef;
	}

	/*
	 * Setters of the per-axis bounds. Callers recycle the Position right after the call, so each
	 * copies it. Which op sets which bound is a guess: the ops only show a Position with -1 made
	 * unbounded and a value divided by 1000. Taken here: each op sets one node (ResourceCache4's
	 * setPosition/setTime and fs.aig's setPosition/setDelay the position; ph.ahg's
	 * setTarget/setDuration and js.ahm's applyPosition/setTimeScale the look-at point), apply and
	 * setPrimaryMin are one method (both take a byte guard, both given 1), and a node's first
	 * bound is its top speed, as ModelLoader2 gives a finite first bound and an infinite second.
	 */

	/** The position's top speed per axis (ModelLoader2 and the op dg.ail). */
	public void apply(Position speed, byte guard) {
		this.positionSpeed.copyFrom(speed);
	}

	public void setPrimaryMin(Position speed, byte guard) {
		this.apply(speed, guard);
	}

	/** The position's acceleration per axis. */
	public void setPrimaryMax(Position acceleration, int guard) {
		this.positionAcceleration.copyFrom(acceleration);
	}

	public void setPosition(Position acceleration, int guard) {
		this.setPrimaryMax(acceleration, guard);
	}

	/** The look-at point's top speed per axis. */
	public void setSecondaryMin(Position speed, int guard) {
		this.lookSpeed.copyFrom(speed);
	}

	public void setTarget(Position speed, int guard) {
		this.setSecondaryMin(speed, guard);
	}

	/** The look-at point's acceleration per axis. */
	public void setSecondaryMax(Position acceleration, int guard) {
		this.lookAcceleration.copyFrom(acceleration);
	}

	public void applyPosition(Position acceleration, int guard) {
		this.setSecondaryMax(acceleration, guard);
	}

	/* The ramp distance and scale of each node, from the ops' thousandths (guess, as above). */

	public void setTime(float distance, int guard) {
		this.positionRampDistance = distance;
	}

	public void setDelay(float scale, int guard) {
		this.positionRampScale = scale;
	}

	public void setDuration(float distance, int guard) {
		this.lookRampDistance = distance;
	}

	public void setTimeScale(float scale, int guard) {
		this.lookRampScale = scale;
	}

	/**
	 * The look-at point's acceleration and ramp distance in one call (op ff.ain). guess: the one
	 * pairing of acceleration and ramp value the other two-value ops (js.ahm, fs.aig, the
	 * position's with setTime) leave unset.
	 */
	public void setTransformValue(Position acceleration, float distance, int guard) {
		this.applyPosition(acceleration, guard);
		this.setDuration(distance, guard);
	}

	/**
	 * The position's top speed and ramp scale in one call (op pm.aik, WorldObject). guess: the
	 * position's top speed is the one node no two-value op sets; which of its ramp values goes
	 * with it is not shown, the scale is taken by the op's name for it.
	 */
	public void setTransform(Position speed, float scale, int guard) {
		this.apply(speed, (byte) 1);
		this.setDelay(scale, guard);
	}

	/**
	 * Turns the view to a fixed pitch (about x) and yaw (about y), in radians. Only the fixed
	 * look-at controller (LightingKey.TYPE_THREE) takes a rotation; under any other it throws.
	 */
	public void setRotation(float pitch, float yaw, int guard) throws RenderException {
		// The kind is checked, not the class; the cast below holds because applyLightingKey makes
		// an AnimatedCamera only for TYPE_THREE. Matrix takes yaw before pitch.
		if (this.lightingKey != LightingKey.TYPE_THREE) {
			throw new RenderException();
		}
		((AnimatedCamera) this.loopStart).setRotation(new Matrix(yaw, pitch, 0.0F), (byte) 0);
	}

	/**
	 * Turns the eye that follows an entity (the position controller of SceneKey.ONE) to a pitch
	 * (about x) and yaw (about y) in radians, the angles EntityFollowCamera.getPrimaryId and
	 * getSecondaryId read back (LinkedNodeIterator.pushCameraAngles); under any other position
	 * controller it throws, as setRotation does for the look-at one. guess: the two-angle op beside
	 * the position-controller op (ScriptOps3, rq.ahi next to rq.ahf).
	 */
	public void setFollowOrientation(float pitch, float yaw, int guard) throws RenderException {
		// As in setRotation, the cast below holds because applySceneKey makes an
		// EntityFollowCamera only for SceneKey.ONE.
		if (this.getMode(0) != SceneKey.ONE) {
			throw new RenderException();
		}
		((EntityFollowCamera) this.getFirst(0)).orientation.set(new Matrix(yaw, pitch, 0.0F));
	}

	public void setFieldOfView(float horizontal, float vertical, int guard) throws RenderException {
		this.horizontalFov = horizontal;
		this.verticalFov = vertical;
	}

	/**
	 * Steps the camera by delta seconds: the position first, then the look-at controller, which
	 * may aim from it, then every effect channel.
	 */
	public void render(float delta, CollisionMap2 map, int[][][] heights, int guard) {
		// A camera without a controller steps only what it has.
		if (this.angleState != null) {
			this.angleState.updateLayer(delta, map, heights);
		}
		if (this.loopStart != null) {
			this.loopStart.setVolumeRight(delta);
		}
		for (Object channel : this.channels) {
			((MusicChannel) channel).setPitch(delta);
		}
	}

	/**
	 * Moves current one step of delta toward target, within the position limits (positional) or
	 * the look-at limits. velocity carries the step from call to call. FIRST bounds each axis on
	 * its own (ScriptUtil2.applyMovementClamp with the per-axis bounds; which rate picks it is a
	 * guess). Otherwise the speed rule is the one the path followers use: brake once the stopping
	 * distance passes what is left, otherwise speed up to the top speed; a step that would reach
	 * the target lands on it.
	 */
	public void stepTowards(boolean positional, float delta, Position current, Direction rate, Position target, Position velocity, byte guard) {
		// NONE jumps onto the target and zeroes velocity, so a later ramp starts from rest.
		if (rate == Direction.NONE) {
			current.copyFrom(target);
			velocity.zero();
			return;
		}
		if (rate == Direction.FIRST) {
			if (positional) {
				ScriptUtil2.applyMovementClamp(delta, current, target, velocity, this.positionAcceleration, this.positionSpeed, this.positionRampDistance, this.positionRampScale);
			} else {
				ScriptUtil2.applyMovementClamp(delta, current, target, velocity, this.lookAcceleration, this.lookSpeed, this.lookRampDistance, this.lookRampScale);
			}
			return;
		}
		SpeedLimit maxSpeed = positional ? this.playerSlot : this.codebooks;
		SpeedLimit acceleration = positional ? this.shortWindowSize : this.itemDef;
		Position offset = Position.differenceOf(target, current);
		float remaining = offset.length();
		float speed = velocity.length();
		// The raw value is compared here. An unbounded acceleration means top speed at once, with
		// no braking.
		if (acceleration.value == Float.POSITIVE_INFINITY) {
			speed = maxSpeed.get();
		} else if (speed / acceleration.get() * (speed / 2.0F) > remaining) {
			speed -= acceleration.get() * delta;
			// Braking never reverses direction; speed stops at 0.
			if (speed < 0.0F) {
				speed = 0.0F;
			}
		} else if (speed < maxSpeed.get()) {
			speed += acceleration.get() * delta;
			if (speed > maxSpeed.get()) {
				speed = maxSpeed.get();
			}
		}
		// speed is the length moved in this call and is not multiplied by delta. Landing also
		// covers a remaining distance of 0, so a zero offset is never normalized below.
		if (speed >= remaining) {
			current.copyFrom(target);
			velocity.zero();
		} else {
			offset.normalize();
			offset.scale(speed);
			velocity.copyFrom(offset);
			// offset is released only after velocity and current have taken the step from it.
			current.add(offset);
		}
		offset.release();
	}

	/** The effect channel with the given index, or null. */
	public MusicChannel getChannel(int index, int guard) {
		for (Object node : this.channels) {
			MusicChannel channel = (MusicChannel) node;
			// This is a linear search over every channel.
			if (channel.channelIndex * 459066183 == index) {
				return channel;
			}
		}
		return null;
	}

	/** Adds an effect channel; MusicChannel.create gives null for an unknown kind. */
	public void addEffect(MusicChannel effect, int guard) {
		// A null effect is dropped, so a failed create adds nothing.
		if (effect != null) {
			this.channels.appendNode(effect);
		}
	}

	public void clearSprite(int index, byte guard) {
		// A missing index is ignored.
		MusicChannel channel = this.getChannel(index, 0);
		if (channel != null) {
			channel.unlink2();
		}
	}

	/**
	 * Drops every effect channel (the op nu.ahb, next to the channel ops; what it clears is a
	 * guess).
	 */
	public void clear(int guard) {
		this.channels.clear(0);
	}

	/**
	 * Sets the speed of an oscillating channel: the op passes thousandths as the op that makes an
	 * AxisChannel does for its speed (guess). Any other or missing channel is left alone.
	 */
	public void setVolume(int index, float speed, byte guard) {
		MusicChannel channel = this.getChannel(index, 0);
		if (channel instanceof AxisChannel) {
			((AxisChannel) channel).speed = speed;
		}
	}

	/** The lowest channel index no effect uses. */
	public int nextId(int guard) {
		int id = 0;
		// Each probe searches the whole list, so this is quadratic in the number of channels. An
		// index freed by clearSprite is handed out again.
		while (this.getChannel(id, 0) != null) {
			id++;
		}
		return id;
	}
}
