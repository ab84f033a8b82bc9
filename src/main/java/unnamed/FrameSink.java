package unnamed;

/**
 * The map area the client has loaded around the player (client.worldView): its scene graph, the
 * tile at its south-west corner, its size in tiles, the collision maps and tile flags of its
 * planes, and the definitions its locations are built from. It is built on the map builder's
 * thread (a MessageWriter, client.mapBuilder) from the messages posted to it.
 */
public class FrameSink {

	World world;

	/**
	 * Until the first build the area stands empty at tile 0, 0 (where flush builds a first one),
	 * so the login's placing of the local player (PlayerSync2.initLocalPlayer) has a base and
	 * tile settings to read.
	 */
	TileCoord base = new TileCoord(0, 0, 0);

	int sizeX;

	int sizeY;

	CollisionMap collisionMap = new CollisionMap(PLANES, 104, 104);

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
	 * refresh under the name MessageWriter uses (client.connectionState) once a build is swapped
	 * in. guess: complete makes the new environment grid from the old one's state, and marking it
	 * dirty makes the next tick apply that state over the new area. After a reset (a BANNED
	 * message) there may be no grid to mark.
	 */
	public void update(int guard) {
		if (this.environment != null) {
			this.refresh(guard);
		}
	}

	/**
	 * The tiles of the area shown (primary) and of the area being built (secondary, null when no
	 * build is under way); both hold drawables made with the current renderer. guess: the two
	 * scenes this area keeps are the two sets ViewportUtil and AssetLoader go over.
	 */
	public MediaSet getMediaSet(int guard) {
		World built = this.builtWorld;
		return new MediaSet(this.world == null ? new SceneTile[0][][] : this.world.tiles, built == null ? null : built.tiles);
	}

	/**
	 * Releases the renderer resources of the drawables on the area's tiles (the toolkit teardown
	 * calls it before the renderer goes). guess: the release of TileLocator over both scenes.
	 */
	public void release(int guard) {
		MediaSet set = getMediaSet(guard);
		TileLocator.releaseTileEntities(set.primary, 899693971);
		if (set.secondary != null) {
			TileLocator.releaseTileEntities(set.secondary, 899693971);
		}
	}

	/**
	 * Hands a build message (the build's kind and the rest of its packet) to the map builder,
	 * which builds this area from it on its own thread.
	 */
	public void post(PacketHandler message, int guard) {
		client.mapBuilder.enqueueMessage(message, 0);
	}

	/**
	 * Planes of an area: the 2-bit plane of the packed tile positions (TileCoord, the player
	 * update) and the four flag levels CollisionMap reads.
	 */
	static final int PLANES = 4;

	/** The message flush builds from (encode); null after encodeReset. */
	PacketHandler message;

	/** The next step of the build flush is doing. */
	int buildStep;

	/** The area flush builds on the map builder's thread; complete swaps it in. */
	World builtWorld;

	TileCoord builtBase;

	int builtSizeX;

	int builtSizeY;

	CollisionMap builtCollisionMap;

	CollisionMap2[] builtGrids;

	/**
	 * Takes the next build message (MessageWriter.writeMessage): the area is built from it by
	 * flush and swapped in by complete. The message's flagSet becomes the area's state (getPlane)
	 * once it is built.
	 */
	public void encode(PacketHandler message, int guard) {
		this.message = message;
		this.buildStep = 0;
		// guess: what the rest of the login packet (message.reader) carries is read nowhere in
		// the code (no reader of a base, size or map-square list exists), so the reader is kept
		// unread and the build below takes the base and size it already has.
	}

	/**
	 * A BANNED message: forgets the area (reset) instead of building one; flush then has nothing
	 * to do and complete swaps nothing in.
	 */
	public void encodeReset(int guard) {
		this.message = null;
		this.buildStep = 0;
		this.reset(guard);
	}

	/**
	 * Does the next step of the build and returns true once the area is built (MessageWriter
	 * calls it until then): the area's grids, then its scene graph, then the locs of its map
	 * squares.
	 */
	public boolean flush(int guard) {
		if (this.message == null) {
			return true;
		}
		if (this.buildStep == 0) {
			// guess: the base and size the region packet would give are unread (see encode);
			// the area keeps its base and size, and a first area stands at tile 0, 0 of plane 0
			// with the 104 tiles a side CollisionMap2.create and ModelRenderer.countMatchingTiles
			// are described with.
			this.builtBase = this.base != null ? this.base : new TileCoord(0, 0, 0);
			this.builtSizeX = this.sizeX > 0 ? this.sizeX : 104;
			this.builtSizeY = this.sizeY > 0 ? this.sizeY : 104;
			// The tile settings by level, x and y, in the bits CollisionMap reads (2 on level 1
			// a bridge, 8 a tile forced to level 0).
			this.builtCollisionMap = new CollisionMap(PLANES, this.builtSizeX, this.builtSizeY);
			this.builtGrids = new CollisionMap2[PLANES];
			for (int plane = 0; plane < PLANES; plane++) {
				this.builtGrids[plane] = CollisionMap2.create(this.builtSizeX, this.builtSizeY);
			}
			this.buildStep = 1;
			return false;
		}
		if (this.buildStep == 1) {
			// guess: the terrain of a map square (heights, underlays, overlays, tile flags) has
			// no decoder in the code, so the ground stays flat, the tile settings clear and every
			// tile of the grids as create leaves it (FLOOR_BLOCKED until a decoder clears it).
			this.builtWorld = new World(Cipher.sharedSource, PLANES, this.builtSizeX, this.builtSizeY, new int[PLANES][this.builtSizeX + 1][this.builtSizeY + 1]);
			this.buildStep = 2;
			return false;
		}
		// guess: the map squares' loc files are looked up nowhere in the code (neither the
		// archive nor the group names of a square are shown), so no square's locs are read;
		// decodeLocs reads such a file once it is had.
		this.buildStep = 0;
		return true;
	}

	/**
	 * Places the locs of one map square file in the area being built, the square's south-west
	 * tile at (offsetX, offsetY) in the area. The format is the one countMatchingTiles reads:
	 * per loc id (delta coded from -1, 0 ends) its placements (position delta coded from 0, 0
	 * ends: y in bits 0 to 5, x in bits 6 to 11), each with an attribute byte whose upper six
	 * bits are the shape.
	 */
	void decodeLocs(byte[] data, int offsetX, int offsetY) {
		ByteBuffer2 buffer = new ByteBuffer2(data);
		int locId = -1;
		while (true) {
			int idDelta = buffer.readExtendedValue(2096792169);
			if (idDelta == 0) {
				return;
			}
			locId += idDelta;
			int position = 0;
			while (true) {
				int positionDelta = buffer.readSmallUnsigned((short) 22923);
				if (positionDelta == 0) {
					break;
				}
				position += positionDelta - 1;
				int localY = position & 0x3F;
				int localX = position >> 6 & 0x3F;
				// guess: the bits above x and y are the plane, and the low two bits of the
				// attribute byte, which the counter drops, the rotation.
				int plane = position >> 12 & 3;
				int attributes = buffer.readUnsignedByteSimple((byte) 78);
				int shape = attributes >> 2;
				int rotation = attributes & 3;
				int x = offsetX + localX;
				int y = offsetY + localY;
				// Only tiles inside the border ring, as the counter and SpawnedLoc take them.
				if (x > 0 && y > 0 && x < this.builtSizeX - 1 && y < this.builtSizeY - 1) {
					// As SpawnedLoc places a loc: on a bridge tile it is seen a plane higher.
					int renderPlane = plane;
					if (plane < 3 && this.builtCollisionMap.isBridge(x, y, (byte) 97)) {
						renderPlane = plane + 1;
					}
					this.builtWorld.addLoc(Cipher.sharedSource, renderPlane, plane, x, y, locId, shape, rotation, this.builtGrids[plane], -1, -1948102482);
				}
			}
		}
	}

	/**
	 * Swaps the area flush built in (scene graph, base, size, tile flags and collision grids),
	 * then makes its environment grid for the renderer.
	 */
	public void complete(int guard) {
		if (this.message == null || this.builtWorld == null) {
			return;
		}
		this.world = this.builtWorld;
		this.base = this.builtBase;
		this.sizeX = this.builtSizeX;
		this.sizeY = this.builtSizeY;
		this.collisionMap = this.builtCollisionMap;
		this.grids = this.builtGrids;
		// The per-tile marks (ViewUtil.fillRegion, Movement) were sized to the old area; the
		// first user makes them anew at the new size.
		this.tileFlags = null;
		this.state = this.message.flagSet;
		this.builtWorld = null;
		this.builtCollisionMap = null;
		this.builtGrids = null;
		this.message = null;
		this.createEnvironment(Cipher.sharedSource, guard);
	}
}
