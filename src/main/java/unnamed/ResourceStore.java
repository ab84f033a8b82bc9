/*
 * Serves ConfigType records by id, plus static script helpers that read from a ScriptState int
 * stack and write results there. A lookup checks the cache first. On a miss it reads the file from
 * the group selected by BitMode.mode16, decodes it into a new ConfigType and caches the result.
 * clear, clearAll, discard, touch and remove each make one cache call under the cache lock.
 */
package unnamed;

/**
 * Varp types held in a 64-entry ObjectCache3 in front of an IndexedCache archive; every cache
 * access is synchronized on the cache and every archive read on the archive.
 */
public class ResourceStore implements ConfigTypeSource {

	final IndexedCache archive;

	/**
	 * Set from the archive's file slot count for the mode16 group, or 0 when there is no archive.
	 */
	public int index;
	
	ObjectCache3 cache;

	public static ModeState instance;
	
	public void clear(int i) {
		try {
			synchronized (cache) {
				cache.reset();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "jd.b(" + ')');
		}
	}
	
	/**
	 * Same lookup as fetch, with a seed check. An id whose file is missing still gets an empty
	 * ConfigType, which is cached so later lookups for it return from the cache.
	 */
	public ConfigType loadFile(int id, int seed) {
		try {
			ConfigType config;
			// The cache lock is held only for the get and is released before the archive lock is
			// taken, so the two locks are never held together.
			synchronized (cache) {
				config = (ConfigType) cache.getValue((long) id);
			}
			if (config != null) {
				return config;
			} else {
				byte[] bs;
				synchronized (archive) {
					bs = archive.getFile(BitMode.mode16.id * -1551492579, id, 718105200);
				}
				ConfigType fresh = new ConfigType();
				if (null != bs) {
					if (seed != 427619497) {
						throw new IllegalStateException();
					}
					fresh.decodeLoop(new ByteBuffer2(bs), 153645664);
				}
				synchronized (cache) {
					cache.putEntry(fresh, id);
				}
				return fresh;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "jd.n(" + ')');
		}
	}

	public void discard(int i) {
		try {
			synchronized (cache) {
				// Calls removeSoftEntries, whereas clear resets the whole cache.
				cache.removeSoftEntries();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "jd.k(" + ')');
		}
	}

	public void touch(int id, int seed) {
		try {
			synchronized (cache) {
				// Passes only the id on to expireOlder; seed is not forwarded.
				cache.expireOlder(id, 2122559474);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "jd.d(" + ')');
		}
	}

	public ResourceStore(Status status, Language language, IndexedCache archive) {
		try {
			cache = new ObjectCache3(64);
			this.archive = archive;
			if (this.archive != null) {
				index = this.archive.getFileSlots(BitMode.mode16.id * -1551492579, 2026032771) * -578239187;
			} else {
				index = 0;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "jd.<init>(" + ')');
		}
	}

	@Override
	public ConfigType fetch(int id) {
		ConfigType config;
		synchronized (cache) {
			config = (ConfigType) cache.getValue((long) id);
		}
		if (config != null) {
			return config;
		} else {
			byte[] bs;
			synchronized (archive) {
				bs = archive.getFile(BitMode.mode16.id * -1551492579, id, -1107347273);
			}
			ConfigType fresh = new ConfigType();
			if (null != bs) {
				fresh.decodeLoop(new ByteBuffer2(bs), 1601788479);
			}
			synchronized (cache) {
				cache.putEntry(fresh, id);
			}
			return fresh;
		}
	}

	@Override
	public void remove(int id) {
		synchronized (cache) {
			cache.removeByKey(id);
		}
	}

	@Override
	public void clearAll() {
		synchronized (cache) {
			cache.reset();
		}
	}

	static final void runCommand(ScriptState state, int unused) {
		try {
			int id = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			// The high 16 bits of the id select the ObjectRegistry.cachedEntries element, so id
			// 327683, which is (5 << 16) | 3, uses element 5 alongside the entry found for the
			// full id.
			MapRenderer.setDisplayName(OpcodeMapper.getCachedEntry(id, (short) -17977), ObjectRegistry.cachedEntries[id >> 16], state, (byte) -120);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "jd.jm(" + ')');
		}
	}

	static final void pushAmount(ScriptState state, byte mode) {
		try {
			// Looks up the widget for the id read from the stack and writes its parentId field
			// back.
			WidgetNode widget = OpcodeMapper.getCachedEntry(state.intStack[(state.intStackSize -= -1803142971) * 1830323725], (short) -2916);
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = widget.parentId * -1001074229;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "jd.rc(" + ')');
		}
	}

	static final void resetClient(ScriptState state, int unused) {
		try {
			// Applies the stack value to sessionManager.target, then sends a ping, and only after
			// that sets client.resetRequested.
			ClientRuntime.sessionManager.applyValue(ClientRuntime.sessionManager.target, state.intStack[(state.intStackSize -= -1803142971) * 1830323725], 1829119465);
			Alignment.sendClientPing((byte) -43);
			client.resetRequested = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "jd.akq(" + ')');
		}
	}

	static final void pushConfig(ScriptState state, int unused) {
		try {
			int id = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			// The result is the session store's value for the id read from the stack.
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = ClientRuntime.sessionManager.store.get(id, 1120030765);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "jd.aqw(" + ')');
		}
	}

	// Returns the target on the tile whose footprint reaches furthest past it
	static Target findBridgeAt(int level, int tileX, int tileY, byte mode) {
		try {
			// Reads the tile from the current scene; a null tile returns null at once.
			SceneTile tile = client.worldView.getScene((byte) -1).tiles[level][tileX][tileY];
			if (null == tile) {
				return null;
			} else {
				Target best = null;
				int bestArea = -1;
				for (PooledNode2 node = tile.scene; null != node; node = node.nextFree) {
					if (mode == 3) {
						while (true) {}
					}
					MovableEntity entity = node.payload;
					if (entity instanceof Target) {
						if (mode == 3) {
							throw new IllegalStateException();
						}
						Target candidate = (Target) entity;
						// A view radius of 1 gives 252, so a target centred at x 1280 spans
						// (1280-252)>>9 = 2 to (1280+252)>>9 = 2, covering only its own tile; a
						// radius of 2 gives 508 and spans two tiles.
						int radius = (candidate.getViewRadius(1617083006) - 1) * 256 + 252;
						Position pos = candidate.getTransform().position;
						int minX = (int) pos.x - radius >> 9;
						int minY = (int) pos.z - radius >> 9;
						int maxX = (int) pos.x + radius >> 9;
						int maxY = (int) pos.z + radius >> 9;
						if (minX <= tileX) {
							if (mode == 3) {
								throw new IllegalStateException();
							}
							if (minY <= tileY) {
								if (mode == 3) {
									while (true) {}
								}
								if (maxX >= tileX) {
									if (mode == 3) {
										while (true) {}
									}
									if (maxY >= tileY) {
										if (mode == 3) {
											throw new IllegalStateException();
										}
										// The area counts tiles from the queried tile to the far
										// corner. The strict > keeps the earliest node in the list
										// on a tie, and null is returned when no target covers the
										// tile.
										int area = (1 + maxY - tileY) * (maxX + 1 - tileX);
										if (area > bestArea) {
											if (mode == 3) {
												throw new IllegalStateException();
											}
											best = candidate;
											bestArea = area;
										}
									}
								}
							}
						}
					}
				}
				return best;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "jd.ha(" + ')');
		}
	}

	public static void showWidget(int id, byte mode) {
		try {
			// Passes 8 and the id to NamedNode.lookupOrCreate and schedules the node it returns.
			NamedNode.lookupOrCreate(8, id).scheduleSelf((byte) '"');
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "jd.u(" + ')');
		}
	}

}
