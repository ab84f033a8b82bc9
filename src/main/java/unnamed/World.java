package unnamed;

/**
 * The scene graph of the loaded map area: a grid of tiles per plane holding walls, wall and ground
 * decorations and the entities that span tiles, the ground height maps, the per-tile light links,
 * the visibility grid around the camera and the occlusion culler. Tile indices run from the area
 * origin (baseX, baseY); the visibility grid is centred on the camera tile, cellRadius tiles each
 * way. Most int fields are stored scaled; read them with the constants the existing code uses.
 */
public class World {

	/**
	 * The renderer the scene was built for.
	 */
	RenderContext device;

	/**
	 * Occlusion queries for entities: tile, block and area visibility against the occluders.
	 */
	SceneCuller loader;

	Profiler profiler;

	/**
	 * Number of planes (read * 2092454747) and tiles along x (* -1988461725) and y (* 2045434917).
	 */
	int planes;

	int sizeX;

	int sizeY;

	/**
	 * Tile origin of the visibility grid: x (* 897436491) and y (* 1623802571).
	 */
	int baseX;

	int baseY;

	/**
	 * Tiles from the camera tile to the edge of cellVisible (* 414515935).
	 */
	int cellRadius;

	/**
	 * [cellRadius + tileX - baseX][cellRadius + tileY - baseY]: the tile is within view.
	 */
	boolean[][] cellVisible;

	/**
	 * World units per tile (* -534876803), its log2 (* -1041865637), and the corner extent of
	 * occluder boxes (* 292480889).
	 */
	int tileSize;

	int tileShift;

	int cornerSize;

	/**
	 * Camera position in world units: x (* 108131013), y (* 664594823), z (* 177798895).
	 */
	int cameraX;

	int cameraY;

	int cameraZ;

	/**
	 * Tile heights by plane, x and y, handed with a plane's collision grid to the particle
	 * emitters, the environment and the camera (whose controllers take an int[][][]).
	 */
	int[][][] z;

	/**
	 * Changed for every view; culler results cached under an older marker are stale (* 653990519).
	 */
	int visibleMarker;

	/**
	 * [plane][x][y]; null where nothing was placed.
	 */
	SceneTile[][][] tiles;

	/**
	 * Ground per plane: heightMaps is the set drawn now, tileHeights the surface, emptyMap the set
	 * under water. heightMaps is one of the two.
	 */
	Tilemap[] heightMaps;

	Tilemap[] tileHeights;

	Tilemap[] emptyMap;

	/**
	 * [plane][x][y]: up to four 16-bit indices into tones, one based, 0 ends the list.
	 */
	long[][][] tileLinks;

	SynthTone[] tones;

	/**
	 * An empty scene of planes by sizeX by sizeY tiles for the renderer, its corner heights
	 * (planes by sizeX + 1 by sizeY + 1) given. Tiles are 512 world units (shift 9), as the
	 * entities place themselves (tile << 9, PlayerSync2.initLocalPlayer).
	 */
	World(RenderContext device, int planes, int sizeX, int sizeY, int[][][] heights) {
		this.device = device;
		// Each count is stored times one constant and read back with the factor in the field's
		// comment, so the two must change together.
		this.planes = planes * 479700179;
		this.sizeX = sizeX * 583720523;
		this.sizeY = sizeY * 1122099117;
		// Shift and size must agree, as 1 << 9 = 512.
		this.tileShift = 9 * 683682771;
		this.tileSize = 512 * 1418408917;
		// Tiles start null and are made on first use by tileAt and placeEntity; every link starts
		// at 0, which ends the list.
		this.tiles = new SceneTile[planes][sizeX][sizeY];
		this.tileLinks = new long[planes][sizeX][sizeY];
		// The array is kept, not copied, so the caller's later changes show here.
		this.z = heights;
		// guess: the ground meshes (Tilemap) are made from the decoded terrain, of which the
		// code has no decoder; until then no plane has ground, which addLoc takes as height 0.
		this.tileHeights = new Tilemap[planes];
		this.emptyMap = new Tilemap[planes];
		// This is the same array, not a copy, so a ground put into tileHeights is drawn through
		// heightMaps.
		this.heightMaps = this.tileHeights;
		// Made last: the culler sizes its cache from the planes and size above.
		this.loader = new SceneCuller(this);
	}

	/**
	 * Links node in before the given node of a list, taking it out of any list it was in.
	 */
	static void insertBefore(Node2 node, Node2 before, int guard) {
		// previous is null only for a node in no list, so unlink runs just for a linked one.
		if (node.previous != null) {
			node.unlink();
		}
		// before must be linked, with its previous set, or the next lines fail on null.
		node.previous = before.previous;
		node.next = before;
		node.previous.next = node;
		node.next.previous = node;
	}

	/**
	 * The wall on the tile, or null.
	 */
	TileMover getWallObject(int level, int x, int y, int guard) {
		// level, x and y are not range checked, and any out of range throws
		// ArrayIndexOutOfBoundsException; the same holds for the other getters.
		SceneTile tile = this.tiles[level][x][y];
		return tile == null ? null : tile.animC;
	}

	/**
	 * The second wall on the tile, where two meet, or null.
	 */
	TileMover getWallObjectAlt(int level, int x, int y, int guard) {
		SceneTile tile = this.tiles[level][x][y];
		return tile == null ? null : tile.animB;
	}

	/**
	 * The wall decoration on the tile, or null.
	 */
	BaseActor getWallDecoration(int level, int x, int y, int guard) {
		SceneTile tile = this.tiles[level][x][y];
		return tile == null ? null : tile.playerModel;
	}

	/**
	 * The ground decoration on the tile, or null.
	 */
	PathTile getFloorDecoration(int level, int x, int y, int guard) {
		SceneTile tile = this.tiles[level][x][y];
		return tile == null ? null : tile.spriteCache;
	}

	/**
	 * The pile of ground items on the tile, or null.
	 */
	SingleTileObject getObject(int level, int x, int y, int guard) {
		SceneTile tile = this.tiles[level][x][y];
		return tile == null ? null : tile.pathInfo;
	}

	/**
	 * The first loc among the entities on the tile that the filter accepts; a null filter accepts
	 * any loc.
	 */
	MovableEntity getSceneObject(int level, int x, int y, OwnerMatcher filter, int guard) {
		SceneTile tile = this.tiles[level][x][y];
		if (tile == null) {
			return null;
		}
		// Entities hang off the tile through nextFree, newest first, so the most recently placed
		// match wins.
		for (PooledNode2 node = tile.scene; node != null; node = node.nextFree) {
			MovableEntity entity = node.payload;
			// An entity that is not Drawable is never returned.
			if (entity instanceof Drawable && (filter == null || filter.matchesOwner(entity, -2029439011))) {
				return entity;
			}
		}
		return null;
	}

	/**
	 * The loc in one layer of the tile: 0 the wall, 1 the wall decoration, 2 the first loc among
	 * its entities, 3 the ground decoration. Null when there is none or for any other layer.
	 */
	Drawable findLoc(int level, int layer, int x, int y, byte guard) {
		Object loc = null;
		if (layer == 0) {
			loc = this.getWallObject(level, x, y, 0);
		} else if (layer == 1) {
			loc = this.getWallDecoration(level, x, y, 0);
		} else if (layer == 2) {
			loc = this.getSceneObject(level, x, y, null, 0);
		} else if (layer == 3) {
			loc = this.getFloorDecoration(level, x, y, 0);
		}
		return (Drawable) loc;
	}

	/**
	 * Head of the list of entities on the tile, or null.
	 */
	PooledNode2 findNode(int level, int x, int y, int guard) {
		SceneTile tile = this.tiles[level][x][y];
		return tile == null ? null : tile.scene;
	}

	/** The entities placed for one frame (the projectiles), taken off again by clearTemporary. */
	final java.util.ArrayList<MovableEntity> temporaryEntities = new java.util.ArrayList<>();

	/**
	 * Takes off the tiles the entities placed for the last frame, before the next frame places
	 * them anew.
	 */
	void clearTemporary() {
		for (MovableEntity entity : this.temporaryEntities) {
			this.removeEntity(entity);
		}
		// The list is cleared only after every entity is off its tiles.
		this.temporaryEntities.clear();
	}

	/**
	 * Adds the entity to every tile of its rectangle on its plane, creating tiles as needed. Tiles
	 * outside the area are skipped. A temporary entity stays for one frame (clearTemporary).
	 */
	void placeEntity(MovableEntity entity, boolean temporary, int guard) {
		// The entity is recorded even if none of its tiles lies inside the area, and its removal
		// then finds nothing to take off.
		if (temporary) {
			this.temporaryEntities.add(entity);
		}
		// The bounds are read now and again at removal, so they must not change while the entity
		// is placed.
		for (int x = entity.minX; x <= entity.maxX; x++) {
			// Tiles outside 0 to sizeX - 1 are skipped rather than treated as an error.
			if (x < 0 || x >= this.sizeX * -1988461725) {
				continue;
			}
			for (int y = entity.minY; y <= entity.maxY; y++) {
				if (y < 0 || y >= this.sizeY * 2045434917) {
					continue;
				}
				// The plane is not checked and must be below the number of planes.
				SceneTile tile = this.tiles[entity.plane][x][y];
				if (tile == null) {
					tile = this.tiles[entity.plane][x][y] = new SceneTile(entity.plane);
				}
				// One node per covered tile, so a 2 by 2 entity takes four.
				PooledNode2 node = PooledNode2.acquire(entity);
				node.nextFree = tile.scene;
				tile.scene = node;
			}
		}
	}

	/**
	 * Takes the first entity on the tile that the matcher accepts off every tile it covers. Returns
	 * it, or null when none matched.
	 */
	MovableEntity placeEntry(int x, int y, int level, OwnerMatcher matcher, byte guard) {
		SceneTile tile = this.tiles[level][x][y];
		if (tile == null) {
			return null;
		}
		// matcher must not be null here, unlike the filter of getSceneObject.
		for (PooledNode2 node = tile.scene; node != null; node = node.nextFree) {
			MovableEntity entity = node.payload;
			if (matcher.matchesOwner(entity, -2029439011)) {
				// removeEntity relinks and releases this tile's nodes, so the loop must stop right
				// after it.
				this.removeEntity(entity);
				return entity;
			}
		}
		return null;
	}

	/**
	 * Lays a model's shadow onto the ground of its plane at (x, z) in world units. A caller that
	 * passes planes (one entry per plane) gets the planes whose ground took the shadow marked, and
	 * hands the same array to removeShadow. Guess: which of the ground's look-alike shadow calls
	 * adds and which removes is not known; UA/canDrawNode are taken for adding, ax for removing,
	 * with the ground height at (x, z) as y and the plane as level.
	 */
	void addShadow(NodeRef shadow, int plane, int x, int z, boolean[] planes, short guard) {
		Tilemap ground = this.heightMaps[plane];
		if (ground == null || shadow == null) {
			return;
		}
		int y = ground.interpolateHeight(x, z);
		// When the ground refuses, nothing is laid and the plane stays unmarked, so removeShadow
		// skips it.
		if (ground.canDrawNode(shadow, x, y, z, plane, false)) {
			ground.UA(shadow, x, y, z, plane, false);
			if (planes != null) {
				planes[plane] = true;
			}
		}
	}

	/**
	 * Takes a shadow laid by addShadow off the ground again: off the planes marked in planes (and
	 * clears the marks), or, without the array, off the ground of the given plane.
	 */
	void removeShadow(NodeRef shadow, int plane, int x, int z, boolean[] planes, int guard) {
		// ActorState detaches its handle before it has ever built one.
		if (shadow == null) {
			return;
		}
		for (int level = 0; level < this.heightMaps.length; level++) {
			// Without the array only the given plane is handled; with it only marked planes are,
			// and planes past its length are skipped.
			if (planes == null ? level != plane : level >= planes.length || !planes[level]) {
				continue;
			}
			Tilemap ground = this.heightMaps[level];
			if (ground != null) {
				ground.ax(shadow, x, ground.interpolateHeight(x, z), z, level, false);
			}
			if (planes != null) {
				// The mark is cleared even where the plane has no ground.
				planes[level] = false;
			}
		}
	}

	/**
	 * Takes the entity off each tile of its rectangle, undoing placeEntity; it must see the same
	 * bounds and plane the entity was placed with.
	 */
	void removeEntity(MovableEntity entity) {
		for (int x = entity.minX; x <= entity.maxX; x++) {
			if (x < 0 || x >= this.sizeX * -1988461725) {
				continue;
			}
			for (int y = entity.minY; y <= entity.maxY; y++) {
				if (y < 0 || y >= this.sizeY * 2045434917) {
					continue;
				}
				SceneTile tile = this.tiles[entity.plane][x][y];
				if (tile == null) {
					continue;
				}
				PooledNode2 previous = null;
				for (PooledNode2 node = tile.scene; node != null; previous = node, node = node.nextFree) {
					// Identity, not equals, so only this very entity's node goes.
					if (node.payload == entity) {
						if (previous == null) {
							tile.scene = node.nextFree;
						} else {
							previous.nextFree = node.nextFree;
						}
						node.release();
						// One node per tile, as placeEntity adds them, so an entity placed twice
						// keeps its second node.
						break;
					}
				}
			}
		}
	}

	/**
	 * The tile, made when nothing was placed on it yet.
	 */
	SceneTile tileAt(int level, int x, int y) {
		// There is no range check here either.
		SceneTile tile = this.tiles[level][x][y];
		if (tile == null) {
			tile = this.tiles[level][x][y] = new SceneTile(level);
		}
		return tile;
	}

	/**
	 * Puts the wall on the tile (wallAlt the second one where two meet, or null), in the slots
	 * that getWallObject and getWallObjectAlt read.
	 */
	void setWall(int level, int x, int y, TileMover wall, TileMover wallAlt) {
		SceneTile tile = this.tileAt(level, x, y);
		// A null wallAlt clears any second wall left from before.
		tile.animC = wall;
		tile.animB = wallAlt;
	}

	/**
	 * Puts the wall decoration on the tile (decorationAlt the second one of a decoration on two
	 * sides, or null); getWallDecoration reads the first.
	 */
	void setWallDecoration(int level, int x, int y, BaseActor decoration, BaseActor decorationAlt) {
		SceneTile tile = this.tileAt(level, x, y);
		// animA holds the second piece, and removeLoc takes its shadow off as well.
		tile.playerModel = decoration;
		tile.animA = decorationAlt;
	}

	/**
	 * Puts the ground decoration on the tile, where getFloorDecoration reads it.
	 */
	void setGroundDecoration(int level, int x, int y, PathTile decoration) {
		this.tileAt(level, x, y).spriteCache = decoration;
	}

	/**
	 * Wall decoration offsets by rotation (0 to 3: west, north, east, south side): a straight
	 * decoration is pushed off its wall into the tile, a diagonal one toward the tile's corner.
	 */
	static final int[] DECORATION_X = { 1, 0, -1, 0 };

	/**
	 * rotation indexes these directly and must be 0 to 3; rotation 2, for example, gives (-1, 0).
	 */
	static final int[] DECORATION_Z = { 0, -1, 0, 1 };

	static final int[] DIAGONAL_X = { 1, -1, -1, 1 };

	/**
	 * Diagonal entries are halved where used: with 512-unit tiles the offset of 64 becomes 32 each
	 * way.
	 */
	static final int[] DIAGONAL_Z = { -1, -1, 1, 1 };

	/**
	 * Adds a loc to the scene and to the collision grid of its plane. level is the plane the loc
	 * is seen on (one higher on a bridge tile), plane the one it is stored and looked up on (as
	 * by removeLoc and findLoc); x and y are its south-west tile. rotation is the quarter turn,
	 * shape picks the kind (0 to 3 and the diagonal 9 walls, 4 to 8 wall decorations, 10 to 21
	 * scenery, 22 ground decoration): rotation first, as the spawned locs' flush
	 * (ExperienceTable.drawSceneTile) hands them on from the zone packets; animation the sequence a new animated loc starts with (-1 for its
	 * own choice). The loc is built still unless its definition animates or changes, or an
	 * animation is given. A loc with an ambient sound gets it added too.
	 */
	void addLoc(RenderContext renderer, int level, int plane, int x, int y, int id, int rotation, int shape, CollisionMap2 collision, int animation, int guard) {
		DefinitionCache2 definitions = client.worldView.getDefinitionCache(-2040586412);
		LocDefinition def = definitions.getDefinitionChecked(id, -1309739364);
		// The same rule the map loader applies: with ground decorations turned off, a ground
		// decoration is left out unless it is interactive, blocks the tile or covers the ground.
		if (shape == 22 && ClientRuntime.sessionManager.friendsPanel.getStateValue(451446638) == 0 && def.blocked * -1646175401 == 0 && 924031883 * def.c != 1 && !def.bf) {
			return;
		}
		// Worked: a 2 by 1 loc at rotation 1 or 3 covers 1 by 2 tiles.
		int sizeX = def.sizeX * -356856315;
		int sizeY = def.sizeY * -9281349;
		if (rotation == 1 || rotation == 3) {
			sizeX = def.sizeY * -9281349;
			sizeY = def.sizeX * -356856315;
		}
		int shift = this.tileShift * -1041865637;
		int tileSize = this.tileSize * -534876803;
		// The loc stands at the centre of its footprint, at the ground height there.
		int sceneX = (x << shift) + (sizeX * tileSize >> 1);
		int sceneZ = (y << shift) + (sizeY * tileSize >> 1);
		Tilemap ground = this.heightMaps[level];
		// With no ground on the plane the loc stands at height 0.
		int height = ground == null ? 0 : ground.interpolateHeight(sceneX, sceneZ);
		// Locs added while playing stand on the surface; the underwater set is built with the map.
		boolean underwater = false;
		// guess: no field of the definition is known to ask for light shared with the
		// neighbours, so models keep their own normals.
		boolean shareLight = false;
		boolean animated = animation != -1 || def.animations != null || def.morphIds != null;
		// How the loc blocks movement (0 not at all, 1 fully), read as ModelRenderer reads it.
		int clip = 924031883 * def.c;
		// Whether the loc's blocking also goes into the route layer (bits shifted by 22), the only
		// layer the walk searches (Result, ParallelSorter, PathFinder2) and the collision overlay
		// of SoundSettings read for walls and objects; the base layer serves the reach tests.
		// guess: every blocking loc goes there; the flag may be a definition's own exemption, but
		// no field of LocDefinition is known to carry one (decode assigns none).
		boolean blocksRoute = true;
		// The same condition guards removeByKey in removeLoc, so every spawn here is undone there.
		if (def.sequenceId * 2128539165 != -1 || def.sequenceFrames != null) {
			SceneLocation.spawn(plane, x, y, rotation, def, null, null);
		}
		Drawable added = null;
		if (shape == 22) {
			PathTile decoration;
			if (animated) {
				decoration = new SceneEntity(this, renderer, definitions, def, plane, level, sceneX, height, sceneZ, underwater, rotation, animation);
			} else {
				decoration = new SceneEntity2(this, renderer, definitions, def, plane, level, sceneX, height, sceneZ, underwater, rotation, shareLight);
			}
			// Stored on plane, the lookup plane, while the model is built for level.
			this.setGroundDecoration(plane, x, y, decoration);
			added = (Drawable) decoration;
			if (clip == 1 && collision != null) {
				// Only clip 1 marks the tile, and removeLoc clears it under the same test.
				collision.setBridge(x, y, 1560614437);
			}
		} else if (shape >= 10) {
			MovableEntity scenery;
			if (animated) {
				scenery = new ModelRenderer(this, renderer, definitions, def, plane, level, sceneX, height, sceneZ, underwater, x, x + sizeX - 1, y, y + sizeY - 1, shape, rotation, animation);
			} else {
				scenery = new ErrorReporter3(this, renderer, definitions, def, plane, level, sceneX, height, sceneZ, underwater, x, x + sizeX - 1, y, y + sizeY - 1, shape, rotation, shareLight);
			}
			// Placed as not temporary, so clearTemporary leaves it and only removeLoc takes it
			// off.
			this.placeEntity(scenery, false, 0);
			added = (Drawable) scenery;
			if (clip != 0 && collision != null) {
				// This uses the turned footprint from above.
				collision.addFlagsRegionB(x, y, sizeX, sizeY, def.blocksProjectiles, blocksRoute, 1560614437);
			}
		} else if (shape <= 3 || shape == 9) {
			// Walls: 0 to 3 and the diagonal wall 9, as ValueKind2.isInRangeI and the wall's
			// orientation bits group them.
			// guess: animated walls would take the animated wall class, of which only the abstract
			// DirectionTable exists, so every wall is built still.
			TileMover wall;
			TileMover wallAlt = null;
			if (shape == 2) {
				// guess: the corner of two walls is built as two halves of shape 2, the second a
				// quarter turn on.
				wall = new CameraZoom(this, renderer, definitions, def, plane, level, sceneX, height, sceneZ, underwater, shape, rotation, shareLight);
				// + binds before &, so rotation 3 turns to 0.
				wallAlt = new CameraZoom(this, renderer, definitions, def, plane, level, sceneX, height, sceneZ, underwater, shape, rotation + 1 & 3, shareLight);
			} else {
				wall = new CameraZoom(this, renderer, definitions, def, plane, level, sceneX, height, sceneZ, underwater, shape, rotation, shareLight);
			}
			this.setWall(plane, x, y, wall, wallAlt);
			added = (Drawable) wall;
			if (wallAlt != null) {
				((Drawable) wallAlt).drawP(renderer, 1713262573);
			}
			if (clip != 0 && collision != null) {
				if (shape == 9) {
					// The wall tables hold no diagonal; it blocks its whole tile.
					collision.addFlagsRegionB(x, y, sizeX, sizeY, def.blocksProjectiles, blocksRoute, 1560614437);
				} else {
					collision.addWallFlagsD(x, y, shape, rotation, def.blocksProjectiles, blocksRoute, 1345906979);
				}
			}
		} else {
			// Wall decorations (4 to 8) are modelled as shape 4: 5 pushed off the wall, 6 on the
			// diagonal a further eighth turn on, 7 on the opposite corner, 8 on both.
			// guess: the push is 16 of the 128 units of an old tile, the usual wall thickness; the
			// definitions carry no displacement here.
			int offset = tileSize >> 3;
			int offsetX = 0;
			int offsetZ = 0;
			int modelRotation = rotation;
			if (shape == 5) {
				offsetX = DECORATION_X[rotation] * offset;
				offsetZ = DECORATION_Z[rotation] * offset;
			} else if (shape == 6) {
				// Model rotations 4 to 7 are the diagonal ones, an eighth turn past 0 to 3.
				modelRotation = rotation + 4;
				offsetX = DIAGONAL_X[rotation] * offset >> 1;
				offsetZ = DIAGONAL_Z[rotation] * offset >> 1;
			} else if (shape == 7) {
				// The opposite corner: rotation 1 uses entry 3 and model rotation 3 + 4 = 7.
				modelRotation = (rotation + 2 & 3) + 4;
				offsetX = DIAGONAL_X[rotation + 2 & 3] * offset >> 1;
				offsetZ = DIAGONAL_Z[rotation + 2 & 3] * offset >> 1;
			} else if (shape == 8) {
				modelRotation = rotation + 4;
				offsetX = DIAGONAL_X[rotation] * offset >> 1;
				offsetZ = DIAGONAL_Z[rotation] * offset >> 1;
			}
			BaseActor decoration = this.newWallDecoration(renderer, definitions, def, plane, level, sceneX, height, sceneZ, underwater, offsetX, offsetZ, modelRotation, animated, animation);
			BaseActor decorationAlt = null;
			if (shape == 8) {
				int opposite = rotation + 2 & 3;
				// The second piece of shape 8 sits on the opposite corner, the spot shape 7 uses.
				decorationAlt = this.newWallDecoration(renderer, definitions, def, plane, level, sceneX, height, sceneZ, underwater, DIAGONAL_X[opposite] * offset >> 1, DIAGONAL_Z[opposite] * offset >> 1, opposite + 4, animated, animation);
				((Drawable) decorationAlt).drawP(renderer, 1713262573);
			}
			this.setWallDecoration(plane, x, y, decoration, decorationAlt);
			added = (Drawable) decoration;
		}
		// Lays the loc's shadow on the ground; removeLoc takes it off again.
		added.drawP(renderer, 1713262573);
	}

	/**
	 * A wall decoration modelled as shape 4 at the given rotation, offset (offsetX, offsetZ) from
	 * the tile centre.
	 */
	BaseActor newWallDecoration(RenderContext renderer, DefinitionCache2 definitions, LocDefinition def, int plane, int level, int sceneX, int height, int sceneZ, boolean underwater, int offsetX, int offsetZ, int rotation, boolean animated, int animation) {
		if (animated) {
			return new ActorEntity(this, renderer, definitions, def, plane, level, sceneX, height, sceneZ, underwater, offsetX, offsetZ, 4, rotation, animation);
		}
		return new SceneLocation3(this, renderer, definitions, def, plane, level, sceneX, height, sceneZ, underwater, offsetX, offsetZ, 4, rotation);
	}

	/**
	 * Takes the loc of one layer of the tile (0 the wall, 1 the wall decoration, 2 the scenery,
	 * 3 the ground decoration, as findLoc) out of the scene, its shadow off the ground, its
	 * blocking out of the collision grid and its ambient sound away. Nothing happens when the
	 * layer is empty.
	 */
	void removeLoc(RenderContext renderer, int plane, int layer, int x, int y, CollisionMap2 collision, int guard) {
		Drawable loc = this.findLoc(plane, layer, x, y, (byte) 0);
		if (loc == null) {
			return;
		}
		LocDefinition def = client.worldView.getDefinitionCache(-2040586412).getDefinitionChecked(loc.getId(-2041174573), -1309739364);
		int shape = loc.getType(-1771660241);
		int rotation = loc.getOrientation((byte) -54);
		// Without a collision grid only the scene is changed.
		boolean blocks = 924031883 * def.c != 0 && collision != null;
		// The same layers as addLoc put it in, so the removal undoes the addition exactly.
		boolean blocksRoute = true;
		// The shadow comes off before the tile slots are cleared.
		loc.drawO(renderer, -1101186963);
		// This is not null, since findLoc just found a loc on this tile.
		SceneTile tile = this.tiles[plane][x][y];
		if (layer == 0) {
			if (tile.animB != null) {
				((Drawable) tile.animB).drawO(renderer, -1101186963);
			}
			tile.animC = null;
			tile.animB = null;
			if (blocks) {
				if (shape == 9) {
					collision.removeFlagsRegionC(x, y, def.sizeX * -356856315, def.sizeY * -9281349, rotation, def.blocksProjectiles, blocksRoute, (byte) 1);
				} else {
					collision.removeWallFlagsA(x, y, shape, rotation, def.blocksProjectiles, blocksRoute, 1560614437);
				}
			}
		} else if (layer == 1) {
			if (tile.animA != null) {
				((Drawable) tile.animA).drawO(renderer, -1101186963);
			}
			tile.playerModel = null;
			tile.animA = null;
		} else if (layer == 2) {
			// A loc over several tiles is found from any of them; its blocking starts at its
			// south-west tile.
			MovableEntity scenery = (MovableEntity) loc;
			// The entity comes off every tile it covers, not just the one given.
			this.removeEntity(scenery);
			if (blocks) {
				collision.removeFlagsRegionC(scenery.minX, scenery.minY, def.sizeX * -356856315, def.sizeY * -9281349, rotation, def.blocksProjectiles, blocksRoute, (byte) 1);
			}
		} else if (layer == 3) {
			tile.spriteCache = null;
			// This is the same test addLoc used to mark the tile.
			if (924031883 * def.c == 1 && collision != null) {
				collision.clearBridge(x, y, 1560614437);
			}
		}
		if (def.sequenceId * 2128539165 != -1 || def.sequenceFrames != null) {
			SceneLocation.removeByKey(plane, x, y, def);
		}
	}
}
