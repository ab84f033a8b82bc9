/*
 * Fetches definitions by id through a read-through cache. Each lookup checks the shared cache
 * under its lock. On a miss it reads that id's file from the archive under the archive's own lock,
 * decodes it into a new definition and stores it back in the cache. The three lookup methods
 * follow this same path. Static helpers record or update a pending spawned location, schedule a
 * keyed action node, and store a world slot before moving the client to state 18.
 */
package unnamed;

/**
 * Loads the definitions that ArchiveDefinitionLoader decodes from the archive group of the
 * current mode and keeps up to 64 of them in a cache.
 */
public class AnimationLoader implements DefinitionProvider {

	/**
	 * Shared between threads; each get and put in this class holds this object's monitor.
	 */
	final ObjectCache3 cache;
	final IndexedCache archive;

	public static AnimationLoader instance;

	public AnimationLoader(Status status, Language platform, IndexedCache archive) {

		try {

			this.cache = new ObjectCache3(64);
			this.archive = archive;

			this.archive.getFileSlots(-1551492579 * BitMode.mode5.id, -106751902);

		} catch (RuntimeException exception) {

			throw ExceptionWrapper.wrap(exception, "we.<init>("
					+ ')');
		}
	}

	/**
	 * On a miss the cache lock is released while the archive is read, so two threads asking for
	 * the same id can both decode it and both call putEntry. When the archive has no file for the
	 * id, an empty definition is still cached and returned, so the result is never null and later
	 * calls skip the archive.
	 */
	public ArchiveDefinitionLoader getAnimation(int i) {

		ArchiveDefinitionLoader cached;
		synchronized (this.cache) {

			cached = (ArchiveDefinitionLoader) this.cache.getValue((long) i);
		}

		if (cached != null) {

			return cached;
		}

		byte[] data;
		// The archive is locked separately, so a slow file read never runs while the cache lock is
		// held.
		synchronized (this.archive) {

			data = this.archive.getFile(BitMode.mode5.id * -1551492579, i, 1901415334);
		}

		ArchiveDefinitionLoader loaded = new ArchiveDefinitionLoader();

		if (null != data) {

			loaded.readBlocksUntilZero(new ByteBuffer2(data), 1070759524);
		}

		synchronized (this.cache) {

			this.cache.putEntry(loaded, i);
			return loaded;
		}
	}

	/**
	 * Same lookup as getAnimation, but a runtime failure in any step is rethrown through
	 * ExceptionWrapper with this method's tag.
	 */
	public ArchiveDefinitionLoader getAnimationChecked(int i, int guard) {
		try {

			ArchiveDefinitionLoader cached;

			synchronized (this.cache) {

				cached = (ArchiveDefinitionLoader) this.cache.getValue((long) i);
			}

			if (cached != null) {

				if (guard != 1139035397) {

					throw new IllegalStateException();
				}

				return cached;
			}

			byte[] data;
			synchronized (this.archive) {

				data = this.archive.getFile(BitMode.mode5.id * -1551492579, i, 28159282);
			}

			ArchiveDefinitionLoader loaded = new ArchiveDefinitionLoader();

			if (null != data) {

				if (guard != 1139035397) {

					while (true) {
					}
				}

				loaded.readBlocksUntilZero(new ByteBuffer2(data), 720855465);
			}

			synchronized (this.cache) {

				this.cache.putEntry(loaded, i);
			}

			return loaded;
		} catch (RuntimeException exception) {

			throw ExceptionWrapper.wrap(exception, "we.n("
					+ ')');
		}
	}

	/**
	 * Same path as getAnimation; failures propagate unwrapped.
	 */
	public ArchiveDefinitionLoader getAnimationCached(int i) {

		ArchiveDefinitionLoader cached;
		synchronized (this.cache) {

			cached = (ArchiveDefinitionLoader) this.cache.getValue((long) i);
		}

		if (cached != null) {

			return cached;
		}

		byte[] data;
		synchronized (this.archive) {

			data = this.archive.getFile(BitMode.mode5.id * -1551492579, i, -287879723);
		}

		ArchiveDefinitionLoader loaded = new ArchiveDefinitionLoader();

		if (null != data) {

			loaded.readBlocksUntilZero(new ByteBuffer2(data), 1458336999);
		}

		synchronized (this.cache) {

			this.cache.putEntry(loaded, i);
			return loaded;
		}
	}

	static int seq;

	/**
	 * Scans SpawnedLoc.pendingLocs for the first node whose id, tile x, tile y and plane equal
	 * key, x, y and type, and appends a new node when none matches. Matching stops at the first
	 * hit, so any later duplicate in the list is left as it is.
	 */
	static void updateSegment(int key, int x, int y, int type, int value, int orientation, TimeData packet, int guard)
	{
		try {

			SpawnedLoc match = null;

			for (SpawnedLoc node = (SpawnedLoc) SpawnedLoc.pendingLocs.first((byte) -59); null != node; node = (SpawnedLoc) SpawnedLoc.pendingLocs.next(105033023)) {

				if (guard <= -1190342188) {

					return;
				}

				if (key == node.locId * 1113959927) {

					if (guard <= -1190342188) {

						throw new IllegalStateException();
					}

					if (node.tileX * -1982699811 == x && y == node.tileY * 1799154555) {

						if (guard <= -1190342188) {

							throw new IllegalStateException();
						}

						if (-560852781 * node.plane == type) {

							if (guard <= -1190342188) {

								while (true) {
								}
							}

							match = node;
							break;
						}
					}
				}
			}

			if (null == match) {

				if (guard <= -1190342188) {

					while (true) {
					}
				}

				match = new SpawnedLoc();
				match.locId = -1376050233 * key;
				match.plane = -318716069 * type;
				match.tileX = x * 1734254965;
				match.tileY = y * -1144636493;
				SpawnedLoc.pendingLocs.add(match, (byte) -97);
			}

			// Applied to both found and new nodes, so a repeat call for the same location updates
			// it in place instead of adding a second entry, and clears any earlier removal.
			match.rotateFrom = value * -989352997;
			match.rotateTo = 152312917 * orientation;
			match.target = packet;
			match.needsRefresh = true;
			match.removed = false;
		} catch (RuntimeException exception) {

			throw ExceptionWrapper.wrap(exception, "we.k("
					+ ')');
		}
	}

	/**
	 * Packs modelId into the high 32 bits and subId into the low 32 bits of one key, e.g. modelId
	 * 3 and subId 5 give 3 * 2^32 + 5 = 12884901893, then schedules the kind-18 node found under
	 * that key. A negative subId sign-extends and fills the high half with ones, which hides
	 * modelId.
	 */
	public static void requestAction(int subId, int modelId, byte flag) {
		try {

			NamedNode actionId = ActionDef.lookupKeyed(18, (long) modelId << 32 | (long) subId);

			actionId.scheduleSelf((byte) 124);

		} catch (RuntimeException exception) {

			throw ExceptionWrapper.wrap(exception, "we.at("
					+ ')');
		}
	}

	public static int lastIndex;

	/**
	 * Does nothing unless FaceData.isClientIdle reports true. When the slot differs from the
	 * current world id, the session token is reset before the new id is stored. The client then
	 * moves to state 18 whether or not the slot changed.
	 */
	public static void setWorldSlot(int slot, int guard) {

		try {

			if (!FaceData.isClientIdle(376988961)) {

				if (guard != -1803142971) {

					return;
				}

				return;
			}

			if (32415187 * LoginController.worldId != slot) {

				if (guard != -1803142971) {

					return;
				}

				LoginController.sessionToken = 8098621733201197343L;
			}

			LoginController.worldId = 1889321563 * slot;
			ClientState.setClientState(18, 1665661521);
		} catch (RuntimeException exception) {

			throw ExceptionWrapper.wrap(exception, "we.x("
					+ ')');
		}
	}
}
