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
	 * Links node in before the given node of a list, taking it out of any list it was in.
	 */
	static void insertBefore(Node2 node, Node2 before, int guard) {
		if (node.previous != null) {
			node.unlink();
		}
		node.previous = before.previous;
		node.next = before;
		node.previous.next = node;
		node.next.previous = node;
	}

	/**
	 * The wall on the tile, or null.
	 */
	TileMover getWallObject(int level, int x, int y, int guard) {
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
		for (PooledNode2 node = tile.scene; node != null; node = node.nextFree) {
			MovableEntity entity = node.payload;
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

	/**
	 * Adds the entity to every tile of its rectangle on its plane, creating tiles as needed. Tiles
	 * outside the area are skipped. Temporary entities are placed the same way as lasting ones.
	 */
	void placeEntity(MovableEntity entity, boolean temporary, int guard) {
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
					tile = this.tiles[entity.plane][x][y] = new SceneTile(entity.plane);
				}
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
		for (PooledNode2 node = tile.scene; node != null; node = node.nextFree) {
			MovableEntity entity = node.payload;
			if (matcher.matchesOwner(entity, -2029439011)) {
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
			if (planes == null ? level != plane : level >= planes.length || !planes[level]) {
				continue;
			}
			Tilemap ground = this.heightMaps[level];
			if (ground != null) {
				ground.ax(shadow, x, ground.interpolateHeight(x, z), z, level, false);
			}
			if (planes != null) {
				planes[level] = false;
			}
		}
	}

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
					if (node.payload == entity) {
						if (previous == null) {
							tile.scene = node.nextFree;
						} else {
							previous.nextFree = node.nextFree;
						}
						node.release();
						break;
					}
				}
			}
		}
	}
}
