package unnamed;

/**
 * The map area the client has loaded around the player (client.worldView): its scene graph, the
 * tile at its south-west corner, its size in tiles, the collision maps and tile flags of its
 * planes, and the definitions its locations are built from. It is built on the map builder's
 * thread (a MessageWriter, client.mapBuilder) from the messages posted to it.
 */
public class FrameSink {

	World world;

	TileCoord base;

	int sizeX;

	int sizeY;

	CollisionMap collisionMap;

	/** One collision grid per plane. */
	CollisionMap2[] grids;

	/** Flags of each tile, by plane, x and y. */
	byte[][][] tileFlags;

	/**
	 * Per plane, a height per tile that the camera takes (times 32) off the ground height; a
	 * plane may have none.
	 */
	byte[][][] tileHeights;

	DefinitionCache2 definitionCache;

	FrameSet frameSet;

	/** How far the area is: AccessLevel.MEMBER while it has not been built. */
	AccessLevel state = AccessLevel.MEMBER;

	/** The tint of the area's recoloured locations and npcs, picked when the area is made. */
	GameHelper tint = new GameHelper();

	/**
	 * The grid of environment states (lighting, fog) that each game tick moves toward the
	 * player's cell of this area; it is made with the renderer it drives.
	 */
	SceneGrid environment;

	/**
	 * The code makes one area, the map builder's own, with true; what the flag selects is not
	 * known.
	 */
	FrameSink(boolean flag) {
	}

	public World getScene(int guard) {
		return this.world;
	}

	public TileCoord getBase(int guard) {
		return this.base;
	}

	public int getSizeX(int guard) {
		return this.sizeX;
	}

	public int getSizeY(int guard) {
		return this.sizeY;
	}

	public CollisionMap getCollisionMap(int guard) {
		return this.collisionMap;
	}

	public CollisionMap2 getPlaneData(int plane, int guard) {
		return this.grids[plane];
	}

	public byte[][][] getTileFlags(int guard) {
		return this.tileFlags;
	}

	public void setTileFlags(byte[][][] tileFlags, int guard) {
		this.tileFlags = tileFlags;
	}

	public DefinitionCache2 getDefinitionCache(int guard) {
		return this.definitionCache;
	}

	/** Sets the location definitions the area is built from (once they are loaded at start). */
	public void setDefinitionCache(DefinitionCache2 definitionCache, int guard) {
		this.definitionCache = definitionCache;
	}

	public byte[][] getTileHeights(int plane, int guard) {
		return this.tileHeights == null ? null : this.tileHeights[plane];
	}

	/**
	 * Forgets the built area (on logout and session reset): its tile flags and heights; the
	 * area counts as not built until the next build.
	 */
	public void reset(int guard) {
		this.tileFlags = null;
		this.tileHeights = null;
		this.state = AccessLevel.MEMBER;
	}

	public FrameSet getFrameSet(int guard) {
		return this.frameSet;
	}

	public AccessLevel getPlane(int guard) {
		return this.state;
	}

	public GameHelper getTint(int guard) {
		return this.tint;
	}

	public SceneGrid getController(int guard) {
		return this.environment;
	}

	/**
	 * Makes the environment grid for the renderer once the area's size is known, one cell per
	 * 8 by 8 tiles. A grid it replaces (the area rebuilt, or a new renderer) hands over its
	 * states, so a transition under way goes on from the same point.
	 */
	public void createEnvironment(RenderContext renderer, int guard) {
		SceneGrid grid = new SceneGrid(renderer, this.sizeX >> 3, this.sizeY >> 3);
		if (this.environment != null) {
			grid.copyStateFrom(this.environment);
		}
		this.environment = grid;
	}

	/** getController under the name the option setters use. */
	public SceneGrid getRenderState(int guard) {
		return this.environment;
	}

	/**
	 * Called after options change, where other setters mark the environment grid dirty through
	 * getRenderState; guess: the same, so the new settings apply at once.
	 */
	public void refresh(int guard) {
		this.environment.markDirty(guard);
	}

	/**
	 * Hands a build message (the build's kind and the rest of its packet) to the map builder,
	 * which builds this area from it on its own thread.
	 */
	public void post(PacketHandler message, int guard) {
		client.mapBuilder.enqueueMessage(message, 0);
	}
}
