package unnamed;

/**
 * The camera position controller of SceneKey.ONE: an eye that follows an entity. The eye stands at
 * the entity's point plus an offset, the offset turned by the eye's orientation and, when
 * turnsWithSource is set, by the entity's rotation too; each frame the eye steps toward that place
 * as the other controllers step toward theirs. A NaN position.x means the eye has not been placed
 * yet. Scripts attach it with emit; the pitch and yaw of the orientation are read back in radians.
 */
public class EntityFollowCamera extends MapRenderer {

	/** The followed entity; null until emit or a camera update names one. */
	DataSource source;

	/** Where the eye stands from the entity, before it is turned. */
	final Position offset;

	/** The eye's orientation: it turns the offset, and its pitch and yaw are read back. */
	final Matrix orientation;

	/** Whether the offset turns with the entity's own rotation, as SwingingLine.flipped does. */
	boolean turnsWithSource;

	/** Passed in by emit with the rest; what it selects is not known. */
	int effectId;

	/** The plane of the followed point, taken at each step. */
	int plane;

	final Position position;
	final Position target;
	final Position velocity;

	public EntityFollowCamera(MotionBody motionBody) {
		super(motionBody);
		this.offset = new Position();
		this.orientation = new Matrix();
		// NaN marks the eye as not yet placed. The first follow copies the target instead of
		// stepping toward it.
		this.position = new Position(Float.NaN, Float.NaN, Float.NaN);
		// target also starts as NaN and gets its first real value in follow.
		this.target = new Position(Float.NaN, Float.NaN, Float.NaN);
		this.velocity = new Position();
	}

	/**
	 * Attaches the eye to entity at offset, turned by orientation (and by the entity's rotation
	 * when turnsWithSource), and places it there at once when it has not been placed yet.
	 */
	public void emit(Widget entity, Position offset, Matrix orientation, boolean turnsWithSource, int effectId, CollisionMap2 map, int[][][] heights, byte guard) {
		this.source = entity;
		this.offset.copyFrom(offset);
		this.orientation.set(orientation);
		this.turnsWithSource = turnsWithSource;
		this.effectId = effectId;
		// With delta 0. An eye that is not yet placed lands on the target here, so it is ready
		// before the first frame.
		this.follow(0.0F, map, heights);
	}

	/** The followed entity's point, the centre the eye keeps its offset from. */
	public Position getPosition(int guard) {
		// source must be set by emit or an update first, or this throws NullPointerException.
		Projection point = this.source.getProjection(-1497837865);
		return point.getPosition((byte) 2);
	}

	/** A copy of the offset; its length is the eye's distance from the entity's point. */
	public Position getExtent(int guard) {
		// A copy, so callers cannot change the offset through it.
		return Position.obtainCopy(this.offset);
	}

	/** The pitch of the orientation in radians. */
	public float getPrimaryId(int guard) {
		return PathFinder2.getPitchAngle(this.orientation, guard);
	}

	/** The yaw of the orientation in radians, 0 to 2π. */
	public float getSecondaryId(int guard) {
		return PacketReader.angleOf(this.orientation, (short) 16384);
	}

	/**
	 * Moves the target to the entity's point plus the turned offset, and steps the eye toward it;
	 * the first step places the eye on the target. Without an entity the eye stays where it is.
	 */
	void follow(float delta, CollisionMap2 map, int[][][] heights) {
		// With no entity the target, eye and velocity all stay as they were.
		if (this.source == null) {
			return;
		}
		Projection point = this.source.getProjection(-1666050685);
		// point.heading, read through its factor, gives the plane reported by the marker and the
		// other projections.
		this.plane = point.heading * -659800599;
		this.target.copyFrom(point.getPosition((byte) 8));
		Position turned = Position.obtainCopy(this.offset);
		// Order matters: the eye's orientation turns the offset first, then the entity's rotation.
		// Quaternion turns do not commute.
		turned.transformByQuat(this.orientation);
		if (this.turnsWithSource) {
			turned.transformByQuat(this.source.getRotation(-773217732));
		}
		this.target.add(turned);
		// The copy was only needed to build the target; it goes back once it has been added.
		turned.recycle();
		if (Float.isNaN(this.position.x)) {
			this.position.copyFrom(this.target);
			// Velocity is zeroed so the first real step starts from rest.
			this.velocity.zero();
			return;
		}
		// Each frame covers only part of the way, at the motion's rate; the eye reaches the target
		// over several frames.
		this.motion.stepTowards(true, delta, this.position, this.motion.getStepRate(-713632074), this.target, this.velocity, (byte) -13);
	}

	@Override
	public void updateLayer(float delta, CollisionMap2 map, int[][][] heights) {
		this.follow(delta, map, heights);
	}

	@Override
	public void refreshLayer(float delta, CollisionMap2 map, int[][][] heights) {
		this.follow(delta, map, heights);
	}

	@Override
	public void drawLayer(float delta, CollisionMap2 map, int[][][] heights, int guard) {
		this.follow(delta, map, heights);
	}

	/**
	 * Guess: a camera update for this controller carries what SwingingLine's carries for the
	 * point it follows (a lookup byte, an int id, the offset, then a flag byte of 1 for turning
	 * with the entity); the orientation is left as it was.
	 */
	@Override
	public void updateEntity(ByteBuffer2 buffer, int guard) {
		// Read order is the wire layout: lookup byte, int id, offset, then flag byte.
		ArrayLookup lookup = ScriptOps6.lookupArray(buffer.readUnsignedByte((byte) 105), 1859858296);
		int id = buffer.readInt(-1967463183);
		this.source = this.motion.getSourceRegistry(-1424733421).createScaled(lookup, id, 1943420643);
		this.offset.read(buffer);
		// Only a byte of exactly 1 turns the offset with the entity; any other value does not.
		this.turnsWithSource = buffer.readUnsignedByte((byte) 103) == 1;
	}

	@Override
	public void addEntity(ByteBuffer2 buffer) {
		// Adding reads the same update as updateEntity.
		this.updateEntity(buffer, 0);
	}

	@Override
	public void removeEntity(ByteBuffer2 buffer) {
		this.updateEntity(buffer, 0);
	}

	@Override
	public boolean isReady() {
		// All five of these checks mean the same thing: the eye has been placed.
		return !Float.isNaN(this.position.x);
	}

	@Override
	public boolean isActive(int guard) {
		return !Float.isNaN(this.position.x);
	}

	@Override
	public boolean isPaused() {
		return !Float.isNaN(this.position.x);
	}

	@Override
	public boolean isLoaded() {
		return !Float.isNaN(this.position.x);
	}

	@Override
	public boolean isConnected() {
		return !Float.isNaN(this.position.x);
	}

	@Override
	public Position getLayer(short guard) {
		// A copy of the eye's position; callers may change it freely.
		return Position.obtainCopy(this.position);
	}

	@Override
	public Position getCamera() {
		return Position.obtainCopy(this.position);
	}

	@Override
	public Position getSelection() {
		return Position.obtainCopy(this.position);
	}

	@Override
	public Projection getMarker(byte guard) {
		// The coordinates are truncated toward zero to ints.
		return new Projection(this.plane, (int) this.position.x, (int) this.position.y, (int) this.position.z);
	}

	@Override
	public Projection getHud() {
		return new Projection(this.plane, (int) this.position.x, (int) this.position.y, (int) this.position.z);
	}

	@Override
	public Projection getMinimap() {
		return new Projection(this.plane, (int) this.position.x, (int) this.position.y, (int) this.position.z);
	}

	@Override
	public Projection getCursor() {
		return new Projection(this.plane, (int) this.position.x, (int) this.position.y, (int) this.position.z);
	}

	/** The same mapping as SpatialSyncActor.onMouse. */
	@Override
	public void onMouse(OffsetTriple offsets, int x, int z) {
		// offsetY takes the x difference, offsetZ the negated y, and offsetX the z difference;
		// each is stored scaled.
		offsets.offsetY = ((int) this.position.x - x) * -1828087053;
		offsets.offsetZ = (int) -this.position.y * 817146585;
		offsets.offsetX = -345550509 * ((int) this.position.z - z);
	}

	@Override
	public void handleClick(OffsetTriple offsets, int x, int z, byte guard) {
		this.onMouse(offsets, x, z);
	}
}
