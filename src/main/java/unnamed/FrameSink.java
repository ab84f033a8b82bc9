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
	 * Until the first build the area stands empty at tile 0, 0, so the login's placing of the
	 * local player (PlayerSync2.initLocalPlayer) has a base and tile settings to read; it stands
	 * at its absolute tile until the build moves it into the area (complete).
	 */
	TileCoord base = new TileCoord(0, 0, 0);

	int sizeX;

	int sizeY;

	/**
	 * Sized 104 by 104 until the first build replaces it with one at the built area's size.
	 */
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
		// Returns null before the first build and after reset, so callers must handle that.
		return this.tileHeights == null ? null : this.tileHeights[plane];
	}

	/**
	 * Forgets the built area (on logout, session reset and the renderer's teardown): its scene, tile
	 * flags and heights; the area counts as not built until the next build.
	 */
	public void reset(int guard) {
		this.world = null;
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
		// Tile size shifted by 3: a 104-tile side gives 13 cells, and a side under 8 tiles gives
		// none.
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
		// Needs a grid, so it may only be called after createEnvironment has run.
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
		// Before any build there are no tiles, so an empty array stands in for the primary set.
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
	public static final int PLANES = 4;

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

	/** The map squares' archive: group squareX << 8 | squareY, file 0 the terrain, 1 the locs. */
	public static final int TERRAIN_FILE = 0;

	public static final int LOCS_FILE = 1;

	/** Tiles a side of a map square. */
	public static final int SQUARE_SIZE = 64;

	/** Settings bit of a tile the walk may not enter; the other bits are CollisionMap's. */
	public static final int SETTING_BLOCKED = 1;

	/**
	 * Settings bit of a tile under a roof: the roof marks (Movement.floodFill) spread over such
	 * tiles and take the planes above them out of the view.
	 */
	public static final int SETTING_ROOFED = 4;

	/** Where the area being built starts (absolute tiles) and its size, from the message. */
	int builtAbsoluteX;

	int builtAbsoluteY;

	/** The terrain of the area being built, by plane, x and y: heights, settings, ground ids. */
	int[][][] builtHeights;

	int[][][] underlays;

	int[][][] overlays;

	/**
	 * Takes the next build message (MessageWriter.writeMessage): the area is built from it by
	 * flush and swapped in by complete. The message's flagSet becomes the area's state (getPlane)
	 * once it is built. The region message (the rest of the login's first packet, or the region
	 * packet) is the project's own: u16 x and u16 y of the area's south-west tile, u8 width and u8
	 * height in tiles. A message without one (a scene's definitions are in) builds the area over
	 * the map squares the scene's records name (CacheRecord), or, with none, the same area again.
	 */
	public void encode(PacketHandler message, int guard) {
		this.message = message;
		this.buildStep = 0;
		BitBuffer reader = message.reader;
		// Six bytes means two u16 and two u8. Anything shorter falls through to the bounds of the
		// records' squares.
		if (reader != null && reader.data.length >= 6) {
			// Reads from the start, whatever position an earlier reader left.
			reader.position = 0;
			this.builtAbsoluteX = reader.readUnsignedShort(-1967463183);
			this.builtAbsoluteY = reader.readUnsignedShort(-1967463183);
			this.builtSizeX = reader.readUnsignedByte((byte) 68);
			this.builtSizeY = reader.readUnsignedByte((byte) 68);
		} else if (!SceneLoader.recordCache.isEmpty()) {
			int minX = Integer.MAX_VALUE;
			int minY = Integer.MAX_VALUE;
			int maxX = 0;
			int maxY = 0;
			for (CacheRecord square = (CacheRecord) SceneLoader.recordCache.first((byte) 0); square != null; square = (CacheRecord) SceneLoader.recordCache.next(0)) {
				minX = Math.min(minX, square.squareX);
				minY = Math.min(minY, square.squareY);
				maxX = Math.max(maxX, square.squareX);
				maxY = Math.max(maxY, square.squareY);
			}
			this.builtAbsoluteX = minX * SQUARE_SIZE;
			this.builtAbsoluteY = minY * SQUARE_SIZE;
			// Capped at 255 because the region message stores sizes in one byte. Three squares
			// wide is 192 tiles; four would be 256 and is capped to 255.
			this.builtSizeX = Math.min(255, (maxX - minX + 1) * SQUARE_SIZE);
			this.builtSizeY = Math.min(255, (maxY - minY + 1) * SQUARE_SIZE);
		} else if (this.base != null && this.sizeX > 0) {
			// The base holds scaled coordinates, and these multipliers read them back as absolute
			// tiles, as complete does.
			this.builtAbsoluteX = this.base.localX * -922054931;
			this.builtAbsoluteY = this.base.localY * 1064945547;
			this.builtSizeX = this.sizeX;
			this.builtSizeY = this.sizeY;
		} else {
			// Nothing to build, so flush returns true at once and complete swaps nothing in.
			this.message = null;
		}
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
	 * One file of a map square, or null while it is still being fetched. A square the archive
	 * does not hold is empty (EMPTY), and so is a file it lacks.
	 */
	byte[] squareFile(int squareX, int squareY, int file) {
		IndexedCache archive = ScriptOps4.type5Archive;
		// Square x goes in the high bits and y in the low 8; for example, square (50, 50) is group
		// 12850.
		int group = squareX << 8 | squareY;
		// A file index at or past the group's slot count means the square has no such file.
		if (archive.getFileSlots(group, 0) <= file) {
			return EMPTY;
		}
		if (!archive.isFileReady(group, file, (byte) 3)) {
			// MessageWriter calls flush again at once: the wait leaves the fetch its time.
			MiscUtil.sleepFor(20L);
			return null;
		}
		byte[] data = archive.getFile(group, file, 0);
		// A missing file reads as empty rather than pending, so the build never waits on it.
		return data == null ? EMPTY : data;
	}

	static final byte[] EMPTY = new byte[0];

	/**
	 * Does the next step of the build and returns false until the area is built (MessageWriter
	 * calls it until then): the terrain of the map squares under the area once they are fetched,
	 * then the scene graph, the ground and the collision grids, then the locs once their models
	 * are fetched.
	 */
	public boolean flush(int guard) {
		if (this.message == null) {
			return true;
		}
		// Squares covering the area; for example, x 3200 with width 104 spans squares 50 to 51.
		int firstX = this.builtAbsoluteX / SQUARE_SIZE;
		int firstY = this.builtAbsoluteY / SQUARE_SIZE;
		int lastX = (this.builtAbsoluteX + this.builtSizeX - 1) / SQUARE_SIZE;
		int lastY = (this.builtAbsoluteY + this.builtSizeY - 1) / SQUARE_SIZE;
		if (this.buildStep == 0) {
			// Every terrain file must be ready before any is decoded, so a retry never finds the
			// terrain half written.
			for (int squareX = firstX; squareX <= lastX; squareX++) {
				for (int squareY = firstY; squareY <= lastY; squareY++) {
					if (squareFile(squareX, squareY, TERRAIN_FILE) == null) {
						return false;
					}
				}
			}
			this.builtBase = new TileCoord(0, this.builtAbsoluteX, this.builtAbsoluteY);
			// The tile settings by level, x and y, in the bits CollisionMap reads (2 on level 1
			// a bridge, 8 a tile forced to level 0).
			this.builtCollisionMap = new CollisionMap(PLANES, this.builtSizeX, this.builtSizeY);
			// One more row and column than tiles, for the far corners of the last tiles.
			this.builtHeights = new int[PLANES][this.builtSizeX + 1][this.builtSizeY + 1];
			this.underlays = new int[PLANES][this.builtSizeX][this.builtSizeY];
			this.overlays = new int[PLANES][this.builtSizeX][this.builtSizeY];
			for (int squareX = firstX; squareX <= lastX; squareX++) {
				for (int squareY = firstY; squareY <= lastY; squareY++) {
					// Offsets are negative where the area starts inside a square; decodeTerrain
					// skips tiles outside the area.
					decodeTerrain(squareFile(squareX, squareY, TERRAIN_FILE), squareX * SQUARE_SIZE - this.builtAbsoluteX, squareY * SQUARE_SIZE - this.builtAbsoluteY);
				}
			}
			// Returns after each step so the builder's loop gets a turn; the next call resumes at
			// step 1.
			this.buildStep = 1;
			return false;
		}
		if (this.buildStep == 1) {
			buildGround();
			this.buildStep = 2;
			return false;
		}
		// The locs go in once every model they are drawn with is fetched (countMatchingTiles
		// counts the loc types still waiting, and asks for their models).
		for (int squareX = firstX; squareX <= lastX; squareX++) {
			for (int squareY = firstY; squareY <= lastY; squareY++) {
				byte[] locs = squareFile(squareX, squareY, LOCS_FILE);
				if (locs == null) {
					return false;
				}
				if (locs.length > 0 && ModelRenderer.countMatchingTiles(this.definitionCache, locs, squareX * SQUARE_SIZE - this.builtAbsoluteX, squareY * SQUARE_SIZE - this.builtAbsoluteY, this.builtSizeX, this.builtSizeY, 0) > 0) {
					MiscUtil.sleepFor(20L);
					return false;
				}
			}
		}
		for (int squareX = firstX; squareX <= lastX; squareX++) {
			for (int squareY = firstY; squareY <= lastY; squareY++) {
				byte[] locs = squareFile(squareX, squareY, LOCS_FILE);
				if (locs.length > 0) {
					decodeLocs(locs, squareX * SQUARE_SIZE - this.builtAbsoluteX, squareY * SQUARE_SIZE - this.builtAbsoluteY);
				}
			}
		}
		// Reset so the next message starts again from the terrain.
		this.buildStep = 0;
		return true;
	}

	/**
	 * Reads one square's terrain, its south-west tile at (offsetX, offsetY) in the area, keeping
	 * the tiles that fall inside. The format is the project's own: for each plane, x and y of the
	 * square (y fastest), s16 height of the tile's south-west corner (world units, up negative, as
	 * the ground and the locs take it), u8 settings (SETTING_BLOCKED and CollisionMap's bits),
	 * u16 underlay and u16 overlay (0 none, else the id plus one). An empty file is flat ground
	 * with nothing on it.
	 */
	void decodeTerrain(byte[] data, int offsetX, int offsetY) {
		// For an empty file, this square's heights, settings and ground ids all stay 0.
		if (data.length == 0) {
			return;
		}
		ByteBuffer2 buffer = new ByteBuffer2(data);
		for (int plane = 0; plane < PLANES; plane++) {
			for (int localX = 0; localX < SQUARE_SIZE; localX++) {
				for (int localY = 0; localY < SQUARE_SIZE; localY++) {
					// Each tile takes 7 bytes, so a full square file is 4 * 64 * 64 * 7 = 114688
					// bytes.
					int height = buffer.readSignedShort(0);
					int settings = buffer.readUnsignedByte((byte) 68);
					int underlay = buffer.readUnsignedShort(-1967463183);
					int overlay = buffer.readUnsignedShort(-1967463183);
					int x = offsetX + localX;
					int y = offsetY + localY;
					// Skipped only after its bytes are read, so the buffer stays aligned for the
					// next tile.
					if (x < 0 || y < 0 || x >= this.builtSizeX || y >= this.builtSizeY) {
						continue;
					}
					this.builtHeights[plane][x][y] = height;
					// The far row and column of corners take the last tile's height.
					if (x == this.builtSizeX - 1) {
						this.builtHeights[plane][x + 1][y] = height;
					}
					if (y == this.builtSizeY - 1) {
						this.builtHeights[plane][x][y + 1] = height;
						if (x == this.builtSizeX - 1) {
							this.builtHeights[plane][x + 1][y + 1] = height;
						}
					}
					this.builtCollisionMap.flags[plane][x][y] = (byte) settings;
					this.underlays[plane][x][y] = underlay;
					this.overlays[plane][x][y] = overlay;
				}
			}
		}
	}

	/**
	 * The scene graph of the area being built, with the ground of each plane made by the
	 * renderer from the heights and the colours of the tiles' overlays (else underlays), and a
	 * collision grid per plane whose floor is open except on blocked tiles. On a bridge (level 1
	 * flagged) a plane's floor is the one of the plane above, as the locs are placed.
	 */
	void buildGround() {
		RenderContext renderer = Cipher.sharedSource;
		// The build uses the shared renderer as it is at this moment.
		this.builtWorld = new World(renderer, PLANES, this.builtSizeX, this.builtSizeY, this.builtHeights);
		this.builtGrids = new CollisionMap2[PLANES];
		for (int plane = 0; plane < PLANES; plane++) {
			CollisionMap2 grid = CollisionMap2.create(this.builtSizeX, this.builtSizeY);
			int[][] colours = new int[this.builtSizeX][this.builtSizeY];
			for (int x = 0; x < this.builtSizeX; x++) {
				for (int y = 0; y < this.builtSizeY; y++) {
					int level = plane;
					// Plane 3 has no plane above, so it never borrows a floor.
					if (plane < 3 && this.builtCollisionMap.isBridge(x, y, (byte) 97)) {
						level = plane + 1;
					}
					// Only tiles without the blocked bit are opened; blocked tiles keep the grid's
					// initial state.
					if ((this.builtCollisionMap.flags[level][x][y] & SETTING_BLOCKED) == 0) {
						grid.clearFloorBlocked(x, y);
					}
					// The colour comes from this plane's own ground ids, even where the floor is
					// borrowed from the plane above.
					colours[x][y] = tileColour(this.underlays[plane][x][y], this.overlays[plane][x][y]);
				}
			}
			this.builtGrids[plane] = grid;
			// Every plane has a ground (the minimap draws each), with no tiles where none has colour.
			if (renderer != null) {
				// Without a renderer the collision grids are still built, but no ground is made.
				this.builtWorld.tileHeights[plane] = renderer.createGround(this.builtSizeX, this.builtSizeY, this.builtHeights[plane], colours);
			}
		}
	}

	/**
	 * The RGB colour a tile's ground is drawn in, 0 for none: its overlay's colour (a packed HSL,
	 * through the renderer's colour table), else its underlay's.
	 */
	static int tileColour(int underlay, int overlay) {
		if (overlay > 0 && IntStringField.sharedSystem != null) {
			ObjectConfig config = IntStringField.sharedSystem.getOrLoad(overlay - 1, (byte) -92);
			// A missing config or a negative value leaves the overlay uncoloured, so the underlay
			// is tried instead.
			int hsl = config == null ? -1 : config.modelId * -182938195;
			if (hsl >= 0 && ActionDispatcher.intBuffer != null) {
				// Only the low 16 bits index the colour table, and alpha is forced opaque.
				return 0xff000000 | ActionDispatcher.intBuffer[hsl & 0xffff];
			}
		}
		if (underlay > 0 && GeneralUtil.fileStore != null) {
			HslColor colour = GeneralUtil.fileStore.getEntry(underlay - 1, (byte) 0);
			if (colour != null) {
				return 0xff000000 | colour.rgb * 353958205;
			}
		}
		// 0 has zero alpha, so no ground tile is drawn here.
		return 0;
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
				// Deltas are stored plus one so that 0 can end the list. For example, deltas 1
				// then 65 give positions 0 and 64, which are tiles (0,0) and (1,0).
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
					// Collision goes into the loc's own plane, even when it is drawn one plane
					// higher.
					this.builtWorld.addLoc(Cipher.sharedSource, renderPlane, plane, x, y, locId, rotation, shape, this.builtGrids[plane], -1, -1948102482);
				}
			}
		}
	}

	/**
	 * Swaps the area flush built in (scene graph, base, size, tile flags and collision grids),
	 * then makes its environment grid for the renderer. The players and npcs move into the new
	 * scene, their tiles counted from its base; the piles of ground items are placed on its tiles.
	 */
	public void complete(int guard) {
		// With nothing built (reset, or no message), the area stays as it is.
		if (this.message == null || this.builtWorld == null) {
			return;
		}
		// The shift must be taken before the base is replaced. Before any build the old base is
		// tile 0, 0.
		int shiftX = this.builtAbsoluteX - (this.base == null ? 0 : this.base.localX * -922054931);
		int shiftY = this.builtAbsoluteY - (this.base == null ? 0 : this.base.localY * 1064945547);
		this.world = this.builtWorld;
		this.base = this.builtBase;
		this.sizeX = this.builtSizeX;
		this.sizeY = this.builtSizeY;
		this.collisionMap = this.builtCollisionMap;
		this.grids = this.builtGrids;
		// The per-tile roof marks (ViewUtil.fillRegion, Movement) were sized to the old area: the
		// roof setting's own step makes them anew at the new size, below.
		this.tileFlags = null;
		// The state changes only here, once the built area is live.
		this.state = this.message.flagSet;
		this.builtWorld = null;
		this.builtCollisionMap = null;
		this.builtGrids = null;
		this.builtHeights = null;
		this.underlays = null;
		this.overlays = null;
		this.message = null;
		// An identity set, because one entity can sit in more than one table and must be shifted
		// only once.
		java.util.Set<Object> moved = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
		for (Widget player : client.widgets) {
			if (player != null && moved.add(player)) {
				moveInto(player, shiftX, shiftY);
			}
		}
		for (NodeTable table : new NodeTable[] { client.npcTable, client.nodeTable, client.entityTable }) {
			for (Object node : table) {
				Object npc = ((CacheNode) node).value;
				if (npc instanceof Target && moved.add(npc)) {
					moveInto((Target) npc, shiftX, shiftY);
				}
			}
		}
		// Runs after the size changes, so the grid is made at the new size and takes over the old
		// state.
		this.createEnvironment(Cipher.sharedSource, guard);
		// Runs after the scene swap, so the piles land on the new scene's tiles.
		TileStacks.placeAll();
		// The locs the zone packets changed (SpawnedLoc, kept by area tile) go on the new scene
		// too: processPending, uncalled, re-marks each for the next flush over what the new scene
		// holds. guess: their tiles follow the change of base first, as the players' paths do.
		for (SpawnedLoc loc = (SpawnedLoc) SpawnedLoc.loadedLocs.first((byte) -5); loc != null; loc = (SpawnedLoc) SpawnedLoc.loadedLocs.next(197877451)) {
			// The stored tiles are scaled, so the shift is scaled the same way before it is
			// subtracted.
			loc.tileX -= shiftX * 1734254965;
			loc.tileY -= shiftY * -1144636493;
		}
		SpawnedLoc.processPending();
		TeleportHandler.handleMode(-1949621398);
		// The minimap image is of the old area: the next minimap draw makes it anew.
		SoundSettings.clearMapBuffer();
	}

	/** Puts an entity into the new scene, its path and position shifted by the change of base. */
	void moveInto(Target entity, int shiftX, int shiftY) {
		entity.data = this.world;
		// With the same base, only the scene reference changes.
		if (shiftX == 0 && shiftY == 0) {
			return;
		}
		for (int i = 0; i < entity.pathXs.length; i++) {
			entity.pathXs[i] -= shiftX;
			// Paths are in tiles, so they shift by the plain tile difference.
			entity.pathYs[i] -= shiftY;
		}
		Position position = entity.getTransform().position;
		// Positions are in world units of 512 per tile (shift << 9); y is the height and does not
		// change.
		entity.translateTo(position.x - (shiftX << 9), position.y, position.z - (shiftY << 9));
	}
}
