package unnamed;

/**
 * An animated wall: a wall loc whose model is built and animated by its ActorState, as
 * ActorEntity does for animated wall decorations, SceneEntity for ground decorations and
 * ModelRenderer for scene objects. Only what its callers use is here (the animation state and
 * the sync data it follows); the drawing members of Effect and Drawable belong to the concrete
 * wall the map's loc loader builds, which is not part of this code yet, so the class is abstract.
 */
public abstract class DirectionTable extends TileMover implements Drawable {

	/**
	 * Builds and animates the wall's model; CollisionMap.applyLocations starts a new animation
	 * on it.
	 */
	ActorState animator;

	DirectionTable(World world, int x, int y, int z, int plane, int flagBits, int moveFlags) {
		super(world, x, y, z, plane, flagBits, moveFlags);
	}

	/**
	 * Makes the animation follow the given sync data, as ActorEntity.setRotation does.
	 */
	void attach(TimeData data, byte guard) {
		// animator must already be set; nothing here creates it.
		this.animator.setSyncPacketChecked(data, 1227771376);
	}

	/**
	 * A new draw request for ChunkUtil.drawInventorySlot. guess: nothing in the code pools these,
	 * so each call makes a fresh one.
	 */
	static DrawRequest obtain(byte guard) {
		// Returns a new request on every call, so a caller may keep it.
		return new DrawRequest();
	}
}
