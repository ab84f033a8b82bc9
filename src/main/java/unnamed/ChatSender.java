/*
 * Serves ResourceSlots records by id through a cache-first lookup. The primary cache is checked
 * under its own lock; on a miss the file is read from one fixed group of the index store, decoded
 * into a new record that points back to this instance, and cached. The clear, evict and flush
 * methods each apply one operation to both caches in turn. Static helpers sit alongside: a window
 * resize dispatcher, a weight-ordered insert into a tile's item pile, a region record decoder and
 * a keyed action scheduler, and each rethrows runtime failures through ErrorWrapper with a short
 * method tag.
 */
package unnamed;

public class ChatSender {

	public static int pendingCount;
	public static IndexedCache sharedStore;
	public static IndexedCache type31Archive;

	/**
	 * Source of the encoded ResourceSlots files; each read of it in the lookups happens under its
	 * own monitor.
	 */
	final IndexedCache indexStore;
	final IndexedCache dataStore;
	/**
	 * Built with size 64 and keyed by the id widened to long; the lookups read and fill only this
	 * cache.
	 */
	final ObjectCache3 primaryCache;
	/**
	 * Built with size 20 and kept in step with primaryCache by each clear, evict and touch method
	 * below.
	 */
	ObjectCache3 secondaryCache;

	public void clearCaches(byte mode) {
		try {
			// Each cache is locked on its own, and no method in this class holds two of these
			// monitors at once.
			synchronized (this.primaryCache) {
				this.primaryCache.clearAll((short) -15332);
			}

			synchronized (this.secondaryCache) {
				this.secondaryCache.clearAll((short) -6346);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "oe.k(" + ')');
		}
	}

	public void evictEntry(int key, int variant) {
		try {
			synchronized (this.primaryCache) {
				this.primaryCache.expireOlder(key, 2102232463);
			}

			synchronized (this.secondaryCache) {
				this.secondaryCache.expireOlder(key, 2139383384);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "oe.d(" + ')');
		}
	}

	public ResourceSlots loadNode(int id, int mode) {
		try {
			ResourceSlots cached;

			synchronized (this.primaryCache) {
				cached = (ResourceSlots) this.primaryCache.getValueAndTouch((long) id);
			}

			if (null != cached) {
				return cached;
			} else {
				byte[] data;

				synchronized (this.indexStore) {
					// On a miss, file id is read from the same fixed group that the constructor
					// queries.
					data = this.indexStore.getFile((BitMode.mode72.id * -1551492579), id, 1191312614);
				}

				ResourceSlots node = new ResourceSlots();

				node.cacheOwner = this;
				// A missing file still yields a node with default fields, and that node is cached
				// like a decoded one, so later lookups of the id return it without another store
				// read.
				if (data != null) {
					if (mode <= -1757180568) {
						for (;;) {
							;
						}
					}

					ByteBuffer2 stream = new ByteBuffer2(data);
					node.decodeAllFields(stream, -1785088577);
				}

				synchronized (this.primaryCache) {
					this.primaryCache.putEntry(node, id);
				}

				return node;
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "oe.n(" + ')');
		}
	}

	public void resetCaches() {
		synchronized (this.primaryCache) {
			this.primaryCache.clearAll((short) -22427);
		}

		synchronized (this.secondaryCache) {
			this.secondaryCache.clearAll((short) -4832);
		}
	}

	public void flushCaches(int mode) {
		try {
			synchronized (this.primaryCache) {
				this.primaryCache.touchEntries(413012356);
			}

			synchronized (this.secondaryCache) {
				this.secondaryCache.touchEntries(682832089);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "oe.b(" + ')');
		}
	}

	/**
	 * Same lookup as loadNode without the mode argument; both decode with the same call and cache
	 * into primaryCache.
	 */
	public ResourceSlots fetchNode(int id) {
		ResourceSlots cached;

		synchronized (this.primaryCache) {
			cached = (ResourceSlots) this.primaryCache.getValueAndTouch((long) id);
		}

		if (null != cached) {
			return cached;
		} else {
			byte[] data;

			synchronized (this.indexStore) {
				data = this.indexStore.getFile((BitMode.mode72.id * -1551492579), id, 1810011452);
			}

			ResourceSlots node = new ResourceSlots();

			node.cacheOwner = this;
			if (data != null) {
				ByteBuffer2 stream = new ByteBuffer2(data);
				node.decodeAllFields(stream, -1785088577);
			}

			synchronized (this.primaryCache) {
				this.primaryCache.putEntry(node, id);
			}

			return node;
		}
	}

	/**
	 * Queries the file slots of the group the lookups read before any lookup runs; the returned
	 * value is not stored.
	 */
	public ChatSender(Status status, Language language, IndexedCache indexStore, IndexedCache dataStore) {
		try {
			this.primaryCache = new ObjectCache3(64);
			this.secondaryCache = new ObjectCache3(20);
			this.dataStore = dataStore;
			this.indexStore = indexStore;
			this.indexStore.getFileSlots((BitMode.mode72.id * -1551492579), -985645688);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "oe.<init>(" + ')');
		}
	}

	public void removeFromCaches(int key) {
		synchronized (this.primaryCache) {
			this.primaryCache.expireOlder(key, 2043431772);
		}

		synchronized (this.secondaryCache) {
			this.secondaryCache.expireOlder(key, 2037671616);
		}
	}

	/**
	 * The display mode the client is in now: 3 while the full-screen window is open, otherwise the
	 * mode the settings hold, the one ViewUtil.resizeWindow falls back to. Written from
	 * resizeWindow.
	 */
	static int getWindowMode(int unused) {
		if (ScriptEvent.window != null) {
			return 3;
		}
		return ClientRuntime.sessionManager.worldPanel.getValue(-438399529);
	}

	/**
	 * Resets client.lastResizeTime and hands the current mode and the requested kind to
	 * ViewUtil.resizeWindow. flag is forced to true when kind is 3, when leaving mode 3 for
	 * another kind, or when Cipher.sharedSource is inactive. In the last two cases a check other
	 * than -377215265 returns without resizing. Example: current 3, kind 1 and check -377215265
	 * resize with flag true, whatever the caller passed.
	 */
	public static void updateState(int kind, int x, int y, boolean flag, int check) {
		try {
			client.lastResizeTime = 0L;

			int current = getWindowMode(-1925320629);

			if (kind != 3) {
				if (current == 3) {
					if (check != -377215265) {
						return;
					}

					flag = true;
				}
			} else {
				flag = true;
			}

			if (!Cipher.sharedSource.isActive()) {
				if (check != -377215265) {
					return;
				}

				flag = true;
			}

			ViewUtil.resizeWindow(current, kind, x, y, flag, -1988461725);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "oe.ev(" + ')');
		}
	}

	/**
	 * Keeps each tile's item list in descending weight order. A new item goes before the first
	 * item it strictly outweighs, otherwise at the end. Example: weights 500, 200 plus a new 300
	 * give 500, 300, 200, and a new 200 lands after the existing 200.
	 */
	static void insertSorted(int plane, int x, int y, StringPusher pusher, int check) {
		try {
			// plane, y and x packed into one tile key
			long key = plane << 28 | y << 14 | x;
			// Keys stay distinct only while x and y are below 16384, since each has 14 bits before
			// the next field.
			DataHolder existing = (DataHolder) client.tileItemPiles.get(key);

			if (null == existing) {
				if (check == 407867364) {
					for (;;) {
						;
					}
				}

				DataHolder created = new DataHolder();

				client.tileItemPiles.put(created, key);
				created.data.addLast(pusher, (byte) -86);
			} else {
				ItemDefinition def = SceneryDefinition.spriteCache.getObjectDef(pusher.value * -298523297, -1589947184);
				// Example: a value of 10 with notedId 1 and offset 4 weighs 10 * (4 + 1) = 50;
				// with any other notedId it weighs 10.
				int weight = def.value * 422710705;

				if (1456147227 * def.notedId == 1) {
					if (check == 407867364) {
						return;
					}

					weight *= (pusher.offset * 955657667 + 1);
				}

				for (StringPusher other = (StringPusher) existing.data.first((byte) -68); other != null; other = (StringPusher) existing.data.next(1881508673)) {
					ItemDefinition otherDef = SceneryDefinition.spriteCache.getObjectDef(other.value * -298523297, -1589947184);
					int otherWeight = 422710705 * otherDef.value;

					if (1456147227 * otherDef.notedId == 1) {
						if (check == 407867364) {
							for (;;) {
								;
							}
						}

						otherWeight *= (955657667 * other.offset + 1);
					}

					if (weight > otherWeight) {
						if (check == 407867364) {
							throw new IllegalStateException();
						}

						World.insertBefore(pusher, other, -44362773);
						return;
					}
				}

				existing.data.addLast(pusher, (byte) -82);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "oe.ic(" + ')');
		}
	}

	/**
	 * Reads a region record: two strings, width (the packed tile the map opens on) and depth (its
	 * background colour) as ints, a members byte, two more unsigned bytes, then up to 255
	 * collision entries of one byte and eight ints each.
	 */
	static RegionCollision decodeDefinition(IndexedCache archive, int group, int file, byte mode) {
		try {
			ByteBuffer2 buffer = new ByteBuffer2(archive.getFile(group, file, -1910867936));
			String name = buffer.readString(-1787568774);
			String sourceName = buffer.readString(-1787568774);
			int width = buffer.readInt((short) 5890);
			int depth = buffer.readInt((short) 5890);
			boolean members;

			// Only a byte of exactly 1 sets members; 0 or any other value leaves it false.
			if (buffer.readUnsignedByte((byte) 44) == 1) {
				if (mode != 4) {
					for (;;) {
						;
					}
				}

				members = true;
			} else {
				members = false;
			}

			RegionCollision region = new RegionCollision(file, name, sourceName, width, depth, members, buffer.readUnsignedByte((byte) 126), buffer.readUnsignedByte((byte) 87));
			int count = buffer.readUnsignedByte((byte) 16);

			for (int index = 0; index < count; ++index) {
				if (mode != 4) {
					throw new IllegalStateException();
				}

				region.entries.linkLast(new CollisionEntry(buffer.readUnsignedByte((byte) 19), buffer.readInt(-1967463183), buffer.readInt(-1967463183), buffer.readInt(-1967463183), buffer.readInt(-1967463183), buffer.readInt(-1967463183), buffer.readInt(-1967463183), buffer.readInt(-1967463183), buffer.readInt(-1967463183)), (byte) -64);
			}

			// Bounds are recomputed after the last entry is linked, so they reflect every entry
			// read above.
			region.recomputeBounds(516994829);
			return region;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "oe.p(" + ')');
		}
	}

	/**
	 * Looks up id under kind 21 with ActionDef.lookupKeyed and has the result schedule itself.
	 */
	public static void queueTrack(int id, int flags) {
		try {
			ActionDef.lookupKeyed(21, id).scheduleSelf((byte) 78);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "oe.av(" + ')');
		}
	}

}
