/*
 * Locates a scene object for a stored tile coordinate and key, and holds several static client
 * helpers. findObjectAt and getObjectAtTile look up the tile's data in client.tileDataTable. They
 * convert the tile to coordinates relative to the world view's base, check those coordinates
 * against the view size, and scan the data list for an entry whose value matches the key. On a
 * match they return the scene object at that plane and position. The static methods open a web
 * page, release drawable entities across a tile grid, allocate scratch buffers from script
 * arguments, build a render surface, and decode an id.
 */
package unnamed;

import java.awt.Canvas;

public class TileLocator {

	/**
	 * Stored in scaled form and compared in scaled form against each entry's value.
	 */
	final int key;
	final TileCoord tile;
	public static LocationCache sharedCache;

	/**
	 * Returns null when the tile has no data, when it lies outside the world view, or when no
	 * entry matches the key. A match only confirms that the object is present; the object itself
	 * comes from the scene.
	 */
	public Turret findObjectAt(int i) {
		try {
			// lookup key packs the plane, y and x of the tile
			DataHolder dataHolder = (DataHolder) client.tileDataTable.get(tile.plane * 1525954459 << 28 | 1064945547 * tile.localY << 14 | tile.localX * -922054931);
			if (null == dataHolder) {
				if (i <= -1581129382)
					throw new IllegalStateException();
				return null;
			}
			TileCoord worldBase = client.worldView.getBase(576441024);
			// Tile coordinates relative to the world view's base, so the bounds checks below use
			// the view's own grid.
			int x = tile.localX * -922054931 - worldBase.localX * -922054931;
			int y = tile.localY * 1064945547 - worldBase.localY * 1064945547;
			if (x >= 0) {
				if (i <= -1581129382) {
					for (;;) {
						;
					}
				}
				if (y >= 0) {
					if (i <= -1581129382) {
						for (;;) {
							;
						}
					}
					// Together with the checks above, this requires 0 ≤ x < sizeX and 0 ≤ y <
					// sizeY.
					if (x < client.worldView.getSizeX(-801034867)) {
						if (i <= -1581129382)
							throw new IllegalStateException();
						if (y < client.worldView.getSizeY((byte) -72)) {
							if (i <= -1581129382)
								throw new IllegalStateException();
							// The scan stops at the first entry whose value equals the key.
							for (StringPusher stringPusher = (StringPusher) dataHolder.data.first((byte) -108); null != stringPusher; stringPusher = (StringPusher) dataHolder.data.next(1646323202)) {
								if (-139151273 * key == -298523297 * stringPusher.value) {
									if (i <= -1581129382)
										throw new IllegalStateException();
									return (Turret) client.worldView.getScene((byte) -8).getObject(1525954459 * tile.plane, x, y, 1459818607);
								}
							}
						}
					}
				}
			}
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "rb.n(" + ')');
		}
	}

	public TileLocator(TileCoord tile, int key) {
		try {
			this.tile = tile;
			this.key = key * -157043865;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "rb.<init>(" + ')');
		}
	}

	public Turret getObjectAtTile() {
		// The key uses the same layout as in findObjectAt: plane 1, y 3 and x 5 give
		// (1<<28)|(3<<14)|5 = 268484613. x and y get 14 bits each, so larger values would overlap
		// the next field.
		DataHolder dataCache = (DataHolder) client.tileDataTable.get(tile.plane * 1525954459 << 28 | 1064945547 * tile.localY << 14 | tile.localX * -922054931);
		if (null == dataCache)
			return null;
		TileCoord worldBase = client.worldView.getBase(540554506);
		int x = tile.localX * -922054931 - worldBase.localX * -922054931;
		int y = tile.localY * 1064945547 - worldBase.localY * 1064945547;
		// The same bounds as findObjectAt, written as one condition.
		if (x >= 0 && y >= 0 && x < client.worldView.getSizeX(-673729617) && y < client.worldView.getSizeY((byte) -42)) {
			StringPusher stringPusher = (StringPusher) dataCache.data.first((byte) -79);
			for (; null != stringPusher; stringPusher = (StringPusher) dataCache.data.next(-1534257818)) {
				if (-139151273 * key == -298523297 * stringPusher.value) {
					return (Turret) client.worldView.getScene((byte) -20).getObject(1525954459 * tile.plane, x, y, 1718030599);
				}
			}
		}
		return null;
	}

	public static final void resetConnection(int i) {
		try {
			// Uses StateFiles.dataPath when it is set; otherwise it uses the URL built by
			// ParticleRenderer.buildWebUrl.
			String gameHomepage = StateFiles.dataPath != null ? StateFiles.dataPath : ParticleRenderer.buildWebUrl(792462701);
			// The third argument is true only when the setting read with key 25796 equals 5.
			ClientConnection.openJsPage(gameHomepage, false,
					ClientRuntime.sessionManager.settings.getValue((short) 25796) == 5, client.openMode, client.openTarget,
					-978968594);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "rb.dg(" + ')');
		}
	}

	/**
	 * Visits every plane, x and y, using each row's own length, so rows may differ in size. Null
	 * tiles are skipped. Each of the five entity fields, and every payload in the scene list, is
	 * released if it is Drawable. References are not cleared afterwards.
	 */
	static void releaseTileEntities(SceneTile[][][] tiles, int i) {
		try {
			for (int plane = 0; plane < tiles.length; plane++) {
				if (i != 899693971) {
					throw new IllegalStateException();
				}
				SceneTile[][] planeTiles = tiles[plane];
				for (int x = 0; x < planeTiles.length; x++) {
					if (i != 899693971) {
						for (;;) {
							/* empty */
						}
					}
					for (int y = 0; y < planeTiles[x].length; y++) {
						if (i != 899693971) {
							return;
						}
						SceneTile sceneTile = (planeTiles[x][y]);
						if (null == sceneTile) {
							if (i != 899693971) {
								for (;;) {
									/* empty */
								}
							}
						} else {
							if (sceneTile.spriteCache instanceof Drawable) {
								if (i != 899693971) {
									return;
								}
								((Drawable) sceneTile.spriteCache).release(-2050784856);
							}
							if (sceneTile.animB instanceof Drawable) {
								if (i != 899693971) {
									for (;;) {
										/* empty */
									}
								}
								((Drawable) sceneTile.animB).release(-2040991041);
							}
							if (sceneTile.playerModel instanceof Drawable) {
								((Drawable) sceneTile.playerModel).release(-1892654944);
							}
							if (sceneTile.animC instanceof Drawable) {
								if (i != 899693971) {
									throw new IllegalStateException();
								}
								((Drawable) sceneTile.animC).release(-2029514766);
							}
							if (sceneTile.animA instanceof Drawable) {
								if (i != 899693971) {
									return;
								}
								((Drawable) sceneTile.animA).release(-2117611685);
							}
							// The scene list is followed through nextFree links until null.
							for (PooledNode2 pooledNode2 = sceneTile.scene; pooledNode2 != null; pooledNode2 = pooledNode2.nextFree) {
								if (i != 899693971) {
									throw new IllegalStateException();
								}
								MovableEntity movableEntity = pooledNode2.payload;
								if (movableEntity instanceof Drawable) {
									if (i != 899693971) {
										return;
									}
									((Drawable) movableEntity).release(-2008593710);
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "rb.k(" + ')');
		}
	}

	static final void initScratchBuffers(ScriptState scriptState, int i) {
		try {
			scriptState.intStackSize -= 688681354;
			// The two stack values are read in order as slot and then scale.
			int slot = scriptState.intStack[scriptState.intStackSize * 1830323725];
			int scale = scriptState.intStack[1 + scriptState.intStackSize * 1830323725];
			if (slot >= 0) {
				if (i >= 760628860)
					throw new IllegalStateException();
				// Only slots 0 and 1 get a buffer; any other slot is ignored without error.
				if (slot < 2) {
					if (i >= 760628860) {
						for (;;) {
							/* empty */
						}
					}
					// Allocates scale<<1 rows of 4 ints, so a scale of 10 gives a 20×4 array. A
					// negative scale throws NegativeArraySizeException, which the catch wraps.
					client.scratchBuffers[slot] = new int[scale << 1][4];
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "rb.afq(" + ')');
		}
	}

	/**
	 * Creates an ImageRenderSurface of the given size, bound to the given host and canvas.
	 */
	static AbstractGridBuffer createView(CanvasHost canvasHost, Canvas canvas, int width, int height, int i) {
		try {
			return new ImageRenderSurface(canvasHost, canvas, width, height);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "rb.n(" + ')');
		}
	}

	/**
	 * Reads one int from the buffer and wraps it as a NativeLibraryLoader id.
	 */
	public static NativeLibraryLoader decodeId(ByteBuffer2 buffer, int i) {
		try {
			int id = buffer.readInt((short) 5890);
			return new NativeLibraryLoader(id);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "rb.n(" + ')');
		}
	}
}
