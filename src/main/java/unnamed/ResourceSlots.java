/*
 * Decodes a record of opcode-tagged fields from a byte buffer, including four optional sprite
 * slots (ground, wall, decor, object), and resolves those slots to uploaded sprites cached in the
 * owner's secondaryCache. Each slot getter first checks the cache, then on a miss calls
 * loadMissingObjects, which tries to fill every set slot from the owner's dataStore before the
 * lookup is repeated. Object lookups fall back to the wall slot, and decor lookups fall back to
 * the ground slot. The static methods work on shared state elsewhere: one reads a slot table into
 * ItemIndex and Bounds, and the others pop and push script stack values.
 */
package unnamed;

public class ResourceSlots {

	static final int SLOT_COUNT = 70;
	static ResourceSource secondaryEntry;
	static ResourceSource primaryEntry;
	static int loadedCount;

	// Int fields hold encoded values; every read multiplies by the matching inverse constant.
	public int flagsId;
	public int modelId;
	public int animId;
	public int varSlot;
	public int textureId;
	/**
	 * One of four sprite slots. After decoding, the value is used both as the archive file id and
	 * as the secondaryCache key, and a negative value means the slot is unset.
	 */
	int groundSlot;
	int wallSlot;
	int decorSlot;
	int objectSlot;
	/**
	 * Provides the dataStore archive and the secondaryCache that every slot lookup and load in
	 * this class reads and writes, so it must be set before any getter or prefetch runs.
	 */
	ChatSender cacheOwner;

	/**
	 * Each field starts at a preset encoded value and is read through the same multipliers used
	 * after decoding, so a record with no opcodes keeps these defaults.
	 */
	ResourceSlots() {
		try {
			this.flagsId = 1684705105;
			this.modelId = -114946025;
			this.animId = 1441490195;
			this.varSlot = 1606358537;
			this.textureId = 1432719378;
			this.groundSlot = 1551738241;
			this.wallSlot = 951537981;
			this.decorSlot = -1391420153;
			this.objectSlot = 907021733;
		} catch (RuntimeException e) {
			// Every RuntimeException is rethrown through ErrorWrapper.wrap with a short method
			// tag, which is how failures leave the try blocks in this class.
			throw ErrorWrapper.wrap(e, new StringBuilder().append("od.<init>(").append(')').toString());
		}
	}

	/**
	 * Applies one opcode's payload. Any opcode outside 1 to 11 reads nothing, so if such an opcode
	 * appears in the stream, the bytes that belong to it are then read as the next opcode.
	 */
	void decodeFieldA(ByteBuffer2 buf, int field) {
		if (field == 1) {
			// Opcodes 1 and 6 consume their payload without storing it, which keeps the buffer
			// position aligned for the opcodes that follow.
			buf.readUnsignedShort(-1967463183);
		} else if (field == 2) {
			this.flagsId = buf.readUnsignedByte((byte) 63) * 1354047407;
		} else if (field == 3) {
			this.modelId = buf.readUnsignedByte((byte) 55) * -1179461399;
		} else if (4 == field) {
			// Opcode 4 clears animId with no payload, and opcode 11 later sets it from a short.
			// Whichever appears last in the stream wins.
			this.animId = 0;
		} else if (5 == field) {
			this.textureId = buf.readUnsignedShort(-1967463183) * 143180771;
		} else if (6 == field) {
			buf.readUnsignedByte((byte) 66);
		} else if (7 == field) {
			// Opcodes 7 to 10 fill the four slots from nullable smart reads, and the getters treat
			// a negative decoded slot as absent.
			this.groundSlot = buf.readSmartNullable(-601412806) * -1551738241;
		} else if (field == 8) {
			this.wallSlot = buf.readSmartNullable(-601412806) * -951537981;
		} else if (9 == field) {
			this.decorSlot = buf.readSmartNullable(-601412806) * 1391420153;
		} else if (field == 10) {
			this.objectSlot = buf.readSmartNullable(-601412806) * -907021733;
		} else if (11 == field) {
			this.animId = buf.readUnsignedShort(-1967463183) * -1441490195;
		}
	}

	/**
	 * Uses the same opcode layout and field effects as decodeFieldA, and differs only in the byte
	 * arguments passed to the reads.
	 */
	void decodeFieldS(ByteBuffer2 buf, int field) {
		if (field == 1) {
			buf.readUnsignedShort(-1967463183);
		} else if (field == 2) {
			this.flagsId = buf.readUnsignedByte((byte) 116) * 1354047407;
		} else if (field == 3) {
			this.modelId = buf.readUnsignedByte((byte) 118) * -1179461399;
		} else if (4 == field) {
			this.animId = 0;
		} else if (5 == field) {
			this.textureId = buf.readUnsignedShort(-1967463183) * 143180771;
		} else if (6 == field) {
			buf.readUnsignedByte((byte) 10);
		} else if (7 == field) {
			this.groundSlot = buf.readSmartNullable(-601412806) * -1551738241;
		} else if (field == 8) {
			this.wallSlot = buf.readSmartNullable(-601412806) * -951537981;
		} else if (9 == field) {
			this.decorSlot = buf.readSmartNullable(-601412806) * 1391420153;
		} else if (field == 10) {
			this.objectSlot = buf.readSmartNullable(-601412806) * -907021733;
		} else if (11 == field) {
			this.animId = buf.readUnsignedShort(-1967463183) * -1441490195;
		}
	}

	/**
	 * Uses the same opcode layout as decodeFieldA.
	 */
	void decodeFieldX(ByteBuffer2 buf, int field) {
		if (field == 1) {
			buf.readUnsignedShort(-1967463183);
		} else if (field == 2) {
			this.flagsId = buf.readUnsignedByte((byte) 70) * 1354047407;
		} else if (field == 3) {
			this.modelId = buf.readUnsignedByte((byte) 77) * -1179461399;
		} else if (4 == field) {
			this.animId = 0;
		} else if (5 == field) {
			this.textureId = buf.readUnsignedShort(-1967463183) * 143180771;
		} else if (6 == field) {
			buf.readUnsignedByte((byte) 35);
		} else if (7 == field) {
			this.groundSlot = buf.readSmartNullable(-601412806) * -1551738241;
		} else if (field == 8) {
			this.wallSlot = buf.readSmartNullable(-601412806) * -951537981;
		} else if (9 == field) {
			this.decorSlot = buf.readSmartNullable(-601412806) * 1391420153;
		} else if (field == 10) {
			this.objectSlot = buf.readSmartNullable(-601412806) * -907021733;
		} else if (11 == field) {
			this.animId = buf.readUnsignedShort(-1967463183) * -1441490195;
		}
	}

	/**
	 * Returns the object-slot sprite, or the wall-slot sprite when the object slot is unset. The
	 * result may still be null when neither cache nor archive can supply the sprite.
	 */
	public CacheEntry getObjectLSlot(RenderContext ctx) {
		if (this.objectSlot * -2144866861 < 0) {
			return this.getWallSlotObjectChecked(ctx, 465361251);
		}
		// A cache hit returns at once, and only a miss triggers loading.
		CacheEntry entry = (CacheEntry) this.cacheOwner.secondaryCache.getValue((long) (-2144866861 * this.objectSlot));
		if (entry == null) {
			// loadMissingObjects fills all four set slots, not only this one, so one miss can load
			// several sprites. If the archive file is not yet available, the second lookup also
			// returns null.
			loadMissingObjects(ctx, (byte) 97);
			entry = (CacheEntry) this.cacheOwner.secondaryCache.getValue((long) (this.objectSlot * -2144866861));
		}
		return entry;
	}

	/**
	 * Unlike the object and decor getters, the wall getter has no fallback: an unset wall slot
	 * gives null.
	 */
	public CacheEntry getWallSlotObject(RenderContext ctx) {
		if (-183045653 * this.wallSlot < 0) {
			return null;
		}
		CacheEntry entry = (CacheEntry) this.cacheOwner.secondaryCache.getValue((long) (-183045653 * this.wallSlot));
		if (entry == null) {
			loadMissingObjects(ctx, (byte) 6);
			entry = (CacheEntry) this.cacheOwner.secondaryCache.getValue((long) (this.wallSlot * -183045653));
		}
		return entry;
	}

	/**
	 * Same result as getObjectLSlot, but the token is checked only on a cache miss.
	 */
	public CacheEntry getObjectLSlotChecked(RenderContext ctx, int token) {
		try {
			if (this.objectSlot * -2144866861 < 0) {
				return this.getWallSlotObjectChecked(ctx, 465361251);
			}
			CacheEntry entry = (CacheEntry) this.cacheOwner.secondaryCache.getValue((long) (-2144866861 * this.objectSlot));
			if (entry == null) {
				// On a miss the token must exceed 101232446, otherwise an IllegalStateException is
				// thrown and then wrapped.
				if (token <= 101232446) {
					throw new IllegalStateException();
				}
				loadMissingObjects(ctx, (byte) 101);
				entry = (CacheEntry) this.cacheOwner.secondaryCache.getValue((long) (this.objectSlot * -2144866861));
			}
			return entry;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("od.p(").append(')').toString());
		}
	}

	/**
	 * Loads each of the four slots in order ground, wall, decor, object. A slot is loaded only if
	 * it is set, not already cached, and its archive file is available.
	 */
	void prefetchSlots(RenderContext ctx) {
		IndexedCache archive = this.cacheOwner.dataStore;
		// All three conditions must hold. A false result from loadSingleFile leaves the slot
		// uncached, so a later call can try again.
		if (1625253247 * this.groundSlot >= 0 && this.cacheOwner.secondaryCache.getValue((long) (this.groundSlot * 1625253247)) == null
				&& archive.loadSingleFile(1625253247 * this.groundSlot, -277492232)) {
			AbstractCanvas canvas = SpriteDecoder.loadSpriteAt(archive, 1625253247 * this.groundSlot);
			// The decoded sprite is uploaded through the render context, and the returned object
			// is stored under the same slot id used for the lookup.
			this.cacheOwner.secondaryCache.putEntry(ctx.uploadSprite(canvas, true), this.groundSlot * 1625253247);
		}
		if (-183045653 * this.wallSlot >= 0 && this.cacheOwner.secondaryCache.getValue((long) (-183045653 * this.wallSlot)) == null
				&& archive.loadSingleFile(-183045653 * this.wallSlot, -277492232)) {
			AbstractCanvas canvas = SpriteDecoder.loadSpriteAt(archive, -183045653 * this.wallSlot);
			this.cacheOwner.secondaryCache.putEntry(ctx.uploadSprite(canvas, true), -183045653 * this.wallSlot);
		}
		if (this.decorSlot * 1246609225 >= 0 && this.cacheOwner.secondaryCache.getValue((long) (this.decorSlot * 1246609225)) == null
				&& archive.loadSingleFile(1246609225 * this.decorSlot, -277492232)) {
			AbstractCanvas canvas = SpriteDecoder.loadSpriteAt(archive, this.decorSlot * 1246609225);
			this.cacheOwner.secondaryCache.putEntry(ctx.uploadSprite(canvas, true), this.decorSlot * 1246609225);
		}
		if (-2144866861 * this.objectSlot >= 0 && this.cacheOwner.secondaryCache.getValue((long) (this.objectSlot * -2144866861)) == null
				&& archive.loadSingleFile(-2144866861 * this.objectSlot, -277492232)) {
			AbstractCanvas canvas = SpriteDecoder.loadSpriteAt(archive, this.objectSlot * -2144866861);
			this.cacheOwner.secondaryCache.putEntry(ctx.uploadSprite(canvas, true), this.objectSlot * -2144866861);
		}
	}

	/**
	 * The ground slot is the end of the decor fallback chain, so an unset ground slot yields null.
	 */
	public CacheEntry getGroundSlotObjectNoFallback(RenderContext ctx) {
		if (this.groundSlot * 1625253247 < 0) {
			return null;
		}
		CacheEntry entry = (CacheEntry) this.cacheOwner.secondaryCache.getValue((long) (this.groundSlot * 1625253247));
		if (entry == null) {
			loadMissingObjects(ctx, (byte) 106);
			entry = (CacheEntry) this.cacheOwner.secondaryCache.getValue((long) (this.groundSlot * 1625253247));
		}
		return entry;
	}

	/**
	 * Same lookup as getGroundSlotObjectNoFallback. The callers in this class pass mode 7, 97 or
	 * 110.
	 */
	public CacheEntry getGroundSlotObjectSilent(RenderContext ctx, byte mode) {
		try {
			if (this.groundSlot * 1625253247 < 0) {
				if (mode <= 2) {
					while (true) {}
				}
				return null;
			}
			CacheEntry entry = (CacheEntry) this.cacheOwner.secondaryCache.getValue((long) (this.groundSlot * 1625253247));
			if (entry == null) {
				// On a cache miss, mode must be above 2, or an IllegalStateException is thrown and
				// wrapped.
				if (mode <= 2) {
					throw new IllegalStateException();
				}
				loadMissingObjects(ctx, (byte) 5);
				entry = (CacheEntry) this.cacheOwner.secondaryCache.getValue((long) (this.groundSlot * 1625253247));
			}
			return entry;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("od.d(").append(')').toString());
		}
	}

	/**
	 * Returns the decor sprite, or falls back to the ground-slot sprite when the decor slot is
	 * unset.
	 */
	public CacheEntry getDecorSlotObject(RenderContext ctx) {
		if (this.decorSlot * 1246609225 < 0) {
			return this.getGroundSlotObjectSilent(ctx, (byte) 7);
		}
		CacheEntry entry = (CacheEntry) this.cacheOwner.secondaryCache.getValue((long) (1246609225 * this.decorSlot));
		if (entry == null) {
			loadMissingObjects(ctx, (byte) 110);
			entry = (CacheEntry) this.cacheOwner.secondaryCache.getValue((long) (1246609225 * this.decorSlot));
		}
		return entry;
	}

	/**
	 * Same result as getWallSlotObject.
	 */
	public CacheEntry getWallSlotObjectAlt(RenderContext ctx) {
		if (-183045653 * this.wallSlot < 0) {
			return null;
		}
		CacheEntry entry = (CacheEntry) this.cacheOwner.secondaryCache.getValue((long) (-183045653 * this.wallSlot));
		if (entry == null) {
			loadMissingObjects(ctx, (byte) 93);
			entry = (CacheEntry) this.cacheOwner.secondaryCache.getValue((long) (this.wallSlot * -183045653));
		}
		return entry;
	}

	/**
	 * The opcode decoder used by decodeAllFields, which always passes flag 5. With that flag every
	 * guard passes, and the effects match decodeFieldA.
	 */
	void decodeField(ByteBuffer2 buf, int field, byte flag) {
		try {
			if (field == 1) {
				// With any other flag, opcode 1 returns before reading its short, which leaves the
				// buffer position behind by that short.
				if (flag != 5) {
					return;
				}
				buf.readUnsignedShort(-1967463183);
			} else if (field == 2) {
				this.flagsId = buf.readUnsignedByte((byte) 27) * 1354047407;
			} else if (field == 3) {
				if (flag != 5) {
					throw new IllegalStateException();
				}
				this.modelId = buf.readUnsignedByte((byte) 4) * -1179461399;
			} else if (4 == field) {
				if (flag != 5) {
					while (true) {}
				}
				this.animId = 0;
			} else if (5 == field) {
				if (flag != 5) {
					throw new IllegalStateException();
				}
				this.textureId = buf.readUnsignedShort(-1967463183) * 143180771;
			} else if (6 == field) {
				if (flag != 5) {
					throw new IllegalStateException();
				}
				buf.readUnsignedByte((byte) 71);
			} else if (7 == field) {
				if (flag != 5) {
					while (true) {}
				}
				this.groundSlot = buf.readSmartNullable(-601412806) * -1551738241;
			} else if (field == 8) {
				if (flag != 5) {
					throw new IllegalStateException();
				}
				this.wallSlot = buf.readSmartNullable(-601412806) * -951537981;
			} else if (9 == field) {
				if (flag != 5) {
					while (true) {}
				}
				this.decorSlot = buf.readSmartNullable(-601412806) * 1391420153;
			} else if (field == 10) {
				if (flag != 5) {
					while (true) {}
				}
				this.objectSlot = buf.readSmartNullable(-601412806) * -907021733;
			} else if (11 == field) {
				if (flag != 5) {
					throw new IllegalStateException();
				}
				this.animId = buf.readUnsignedShort(-1967463183) * -1441490195;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("od.k(").append(')').toString());
		}
	}

	/**
	 * Does the work shared by every getter on a cache miss. Callers pass positive modes, so the
	 * mode guards below do not stop the loads.
	 */
	void loadMissingObjects(RenderContext ctx, byte mode) {
		try {
			IndexedCache archive = this.cacheOwner.dataStore;
			if (1625253247 * this.groundSlot >= 0) {
				// A mode of zero or less returns here before anything is loaded, including slots
				// checked later.
				if (mode <= 0) {
					return;
				}
				if (this.cacheOwner.secondaryCache.getValue((long) (this.groundSlot * 1625253247)) == null) {
					if (mode <= 0) {
						throw new IllegalStateException();
					}
					boolean loaded = archive.loadSingleFile(1625253247 * this.groundSlot, -277492232);
					if (loaded) {
						if (mode <= 0) {
							return;
						}
						AbstractCanvas canvas = SpriteDecoder.loadSpriteAt(archive, 1625253247 * this.groundSlot);
						this.cacheOwner.secondaryCache.putEntry(ctx.uploadSprite(canvas, true), this.groundSlot * 1625253247);
					}
				}
			}
			// Each slot is handled on its own, so a missing archive file for one slot does not
			// stop the next slot from loading.
			if (-183045653 * this.wallSlot >= 0) {
				if (mode <= 0) {
					while (true) {}
				}
				if (this.cacheOwner.secondaryCache.getValue((long) (-183045653 * this.wallSlot)) == null) {
					boolean loaded = archive.loadSingleFile(-183045653 * this.wallSlot, -277492232);
					if (loaded) {
						if (mode <= 0) {
							throw new IllegalStateException();
						}
						AbstractCanvas canvas = SpriteDecoder.loadSpriteAt(archive, -183045653 * this.wallSlot);
						this.cacheOwner.secondaryCache.putEntry(ctx.uploadSprite(canvas, true), -183045653 * this.wallSlot);
					}
				}
			}
			if (this.decorSlot * 1246609225 >= 0) {
				if (mode <= 0) {
					throw new IllegalStateException();
				}
				if (this.cacheOwner.secondaryCache.getValue((long) (this.decorSlot * 1246609225)) == null) {
					if (mode <= 0) {
						while (true) {}
					}
					boolean loaded = archive.loadSingleFile(1246609225 * this.decorSlot, -277492232);
					if (loaded) {
						if (mode <= 0) {
							while (true) {}
						}
						AbstractCanvas canvas = SpriteDecoder.loadSpriteAt(archive, this.decorSlot * 1246609225);
						this.cacheOwner.secondaryCache.putEntry(ctx.uploadSprite(canvas, true), this.decorSlot * 1246609225);
					}
				}
			}
			if (-2144866861 * this.objectSlot >= 0) {
				if (this.cacheOwner.secondaryCache.getValue((long) (this.objectSlot * -2144866861)) == null) {
					if (mode <= 0) {
						throw new IllegalStateException();
					}
					boolean loaded = archive.loadSingleFile(-2144866861 * this.objectSlot, -277492232);
					if (loaded) {
						AbstractCanvas canvas = SpriteDecoder.loadSpriteAt(archive, this.objectSlot * -2144866861);
						this.cacheOwner.secondaryCache.putEntry(ctx.uploadSprite(canvas, true), this.objectSlot * -2144866861);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("od.o(").append(')').toString());
		}
	}

	/**
	 * On an unset decor slot, a non-negative mode throws (wrapped), and a negative mode falls back
	 * to the ground slot. A set decor slot is looked up whatever the mode.
	 */
	public CacheEntry getDecorSlotObjectChecked(RenderContext ctx, byte mode) {
		try {
			if (this.decorSlot * 1246609225 < 0) {
				if (mode >= 0) {
					throw new IllegalStateException();
				}
				return this.getGroundSlotObjectSilent(ctx, (byte) 97);
			}
			CacheEntry entry = (CacheEntry) this.cacheOwner.secondaryCache.getValue((long) (1246609225 * this.decorSlot));
			if (entry == null) {
				loadMissingObjects(ctx, (byte) 56);
				entry = (CacheEntry) this.cacheOwner.secondaryCache.getValue((long) (1246609225 * this.decorSlot));
			}
			return entry;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("od.r(").append(')').toString());
		}
	}

	// Reads opcode-tagged fields until the terminating zero opcode.
	void decodeAllFields(ByteBuffer2 buf, int marker) {
		try {
			while (true) {
				// Each iteration reads one opcode byte, and its payload is consumed by decodeField
				// before the next opcode is read.
				int field = buf.readUnsignedByte((byte) 16);
				if (field == 0) {
					if (marker != -1785088577) {
						while (true) {}
					}
					return;
				}
				// Flag 5 makes decodeField apply every known opcode.
				this.decodeField(buf, field, (byte) 5);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("od.n(").append(')').toString());
		}
	}

	/**
	 * Same behavior as getObjectLSlot, including the fallback to the wall slot.
	 */
	public CacheEntry getObjectLSlotAlt(RenderContext ctx) {
		if (this.objectSlot * -2144866861 < 0) {
			return this.getWallSlotObjectChecked(ctx, 465361251);
		}
		CacheEntry entry = (CacheEntry) this.cacheOwner.secondaryCache.getValue((long) (-2144866861 * this.objectSlot));
		if (entry == null) {
			loadMissingObjects(ctx, (byte) 49);
			entry = (CacheEntry) this.cacheOwner.secondaryCache.getValue((long) (this.objectSlot * -2144866861));
		}
		return entry;
	}

	/**
	 * Same behavior as getGroundSlotObjectNoFallback.
	 */
	public CacheEntry getGroundSlotObjectAlt(RenderContext ctx) {
		if (this.groundSlot * 1625253247 < 0) {
			return null;
		}
		CacheEntry entry = (CacheEntry) this.cacheOwner.secondaryCache.getValue((long) (this.groundSlot * 1625253247));
		if (entry == null) {
			loadMissingObjects(ctx, (byte) 55);
			entry = (CacheEntry) this.cacheOwner.secondaryCache.getValue((long) (this.groundSlot * 1625253247));
		}
		return entry;
	}

	/**
	 * Same behavior as getObjectLSlot.
	 */
	public CacheEntry getObjectLSlotAlt2(RenderContext ctx) {
		if (this.objectSlot * -2144866861 < 0) {
			return this.getWallSlotObjectChecked(ctx, 465361251);
		}
		CacheEntry entry = (CacheEntry) this.cacheOwner.secondaryCache.getValue((long) (-2144866861 * this.objectSlot));
		if (entry == null) {
			loadMissingObjects(ctx, (byte) 50);
			entry = (CacheEntry) this.cacheOwner.secondaryCache.getValue((long) (this.objectSlot * -2144866861));
		}
		return entry;
	}

	/**
	 * The object getters call this with token 465361251, which passes both token checks.
	 */
	public CacheEntry getWallSlotObjectChecked(RenderContext ctx, int token) {
		try {
			if (-183045653 * this.wallSlot < 0) {
				if (token != 465361251) {
					while (true) {}
				}
				return null;
			}
			CacheEntry entry = (CacheEntry) this.cacheOwner.secondaryCache.getValue((long) (-183045653 * this.wallSlot));
			if (entry == null) {
				// On a miss, any other token throws instead of loading.
				if (token != 465361251) {
					throw new IllegalStateException();
				}
				loadMissingObjects(ctx, (byte) 34);
				entry = (CacheEntry) this.cacheOwner.secondaryCache.getValue((long) (this.wallSlot * -183045653));
			}
			return entry;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("od.b(").append(')').toString());
		}
	}

	/**
	 * Same behavior as getDecorSlotObject.
	 */
	public CacheEntry getDecorSlotObjectAlt(RenderContext ctx) {
		if (this.decorSlot * 1246609225 < 0) {
			return this.getGroundSlotObjectSilent(ctx, (byte) 110);
		}
		CacheEntry entry = (CacheEntry) this.cacheOwner.secondaryCache.getValue((long) (1246609225 * this.decorSlot));
		if (entry == null) {
			loadMissingObjects(ctx, (byte) 109);
			entry = (CacheEntry) this.cacheOwner.secondaryCache.getValue((long) (1246609225 * this.decorSlot));
		}
		return entry;
	}

	/**
	 * Has the same order and conditions as prefetchSlots: ground, wall, decor, then object, each
	 * loaded only when set, uncached and available.
	 */
	void prefetchAllSlots(RenderContext ctx) {
		IndexedCache archive = this.cacheOwner.dataStore;
		if (1625253247 * this.groundSlot >= 0) {
			if (this.cacheOwner.secondaryCache.getValue((long) (this.groundSlot * 1625253247)) == null) {
				boolean loaded = archive.loadSingleFile(1625253247 * this.groundSlot, -277492232);
				if (loaded) {
					AbstractCanvas canvas = SpriteDecoder.loadSpriteAt(archive, 1625253247 * this.groundSlot);
					this.cacheOwner.secondaryCache.putEntry(ctx.uploadSprite(canvas, true), this.groundSlot * 1625253247);
				}
			}
		}
		if (-183045653 * this.wallSlot >= 0) {
			if (this.cacheOwner.secondaryCache.getValue((long) (-183045653 * this.wallSlot)) == null) {
				boolean loaded = archive.loadSingleFile(-183045653 * this.wallSlot, -277492232);
				if (loaded) {
					AbstractCanvas canvas = SpriteDecoder.loadSpriteAt(archive, -183045653 * this.wallSlot);
					this.cacheOwner.secondaryCache.putEntry(ctx.uploadSprite(canvas, true), -183045653 * this.wallSlot);
				}
			}
		}
		if (this.decorSlot * 1246609225 >= 0) {
			if (this.cacheOwner.secondaryCache.getValue((long) (this.decorSlot * 1246609225)) == null) {
				boolean loaded = archive.loadSingleFile(1246609225 * this.decorSlot, -277492232);
				if (loaded) {
					AbstractCanvas canvas = SpriteDecoder.loadSpriteAt(archive, this.decorSlot * 1246609225);
					this.cacheOwner.secondaryCache.putEntry(ctx.uploadSprite(canvas, true), this.decorSlot * 1246609225);
				}
			}
		}
		if (-2144866861 * this.objectSlot >= 0) {
			if (this.cacheOwner.secondaryCache.getValue((long) (this.objectSlot * -2144866861)) == null) {
				boolean loaded = archive.loadSingleFile(-2144866861 * this.objectSlot, -277492232);
				if (loaded) {
					AbstractCanvas canvas = SpriteDecoder.loadSpriteAt(archive, this.objectSlot * -2144866861);
					this.cacheOwner.secondaryCache.putEntry(ctx.uploadSprite(canvas, true), this.objectSlot * -2144866861);
				}
			}
		}
	}

	/**
	 * Reads a length-prefixed list of id/name mappers into ItemIndex.mappers, then an index range
	 * and a count of scene entries into Bounds, and sets Bounds.loaded only after the closing int
	 * has been read.
	 */
	static void loadSlotTable(ByteBuffer2 buf, int guard) {
		try {
			// The count sizes the array exactly. A count of zero leaves an empty mappers array and
			// goes straight to the range fields.
			int count = buf.readSmallUnsigned((short) -21543);
			ItemIndex.mappers = new OpcodeMapper[count];
			for (int entryIndex = 0; entryIndex < count; ++entryIndex) {
				// Once the guard reaches 989135388, the method returns before filling entries, so
				// Bounds stays as it was and loaded is not set.
				if (guard >= 989135388) {
					return;
				}
				ItemIndex.mappers[entryIndex] = new OpcodeMapper();
				ItemIndex.mappers[entryIndex].id = buf.readSmallUnsigned((short) 15125) * -1673957127;
				ItemIndex.mappers[entryIndex].name = buf.readStringNonEmpty(-819937345);
			}
			// The minimum and maximum index define an inclusive range, and activeCount is how many
			// entries follow. Entries can be fewer than the range size, leaving gaps as null.
			Bounds.minIndex = buf.readSmallUnsigned((short) 17532) * 33605635;
			Bounds.maxIndex = buf.readSmallUnsigned((short) 575) * 1957608695;
			Result.activeCount = buf.readSmallUnsigned((short) 6075) * 1691691967;
			// The array holds one element per index in the inclusive range: for example, min 10
			// and max 14 give max - min + 1 = 5 elements.
			Bounds.entries = new SceneEntry[1 + (-1359821625 * Bounds.maxIndex - -1974590805 * Bounds.minIndex)];
			for (int sceneIndex = 0; sceneIndex < -1191918529 * Result.activeCount; ++sceneIndex) {
				if (guard >= 989135388) {
					throw new IllegalStateException();
				}
				// The slot is read relative to the minimum index and is not range-checked, so a
				// slot above max - min throws ArrayIndexOutOfBoundsException, which is then
				// wrapped.
				int slot = buf.readSmallUnsigned((short) 4318);
				SceneEntry scene = Bounds.entries[slot] = new SceneEntry();
				scene.slot = buf.readUnsignedByte((byte) 85) * -2035353657;
				scene.flags = buf.readInt((short) 5890) * 2024129897;
				// Turns the relative slot back into an absolute index: with min 10, slot 3 stores
				// index 13.
				scene.index = 1356016107 * (slot + Bounds.minIndex * -1974590805);
				scene.description = buf.readStringNonEmpty(-770998836);
				scene.label = buf.readStringNonEmpty(-851027214);
			}
			Bounds.auxCount = buf.readInt((short) 5890) * 1255430795;
			// Set last, so a failure partway through never leaves loaded marked true for a partial
			// table.
			Bounds.loaded = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("od.d(").append(')').toString());
		}
	}

	/**
	 * Pops two ints, a definition id and a param index, and pushes the param's value. It pushes to
	 * the object stack for string params and to the int stack otherwise.
	 */
	static void executeScriptOp(ScriptState state, byte mode) {
		try {
			// Lowers the stack size by two entries, so the definition id is at the new top and the
			// param index is just above it.
			state.intStackSize -= 688681354;
			int opcode = state.intStack[1830323725 * state.intStackSize];
			int index = state.intStack[1 + state.intStackSize * 1830323725];
			WorkerHolder params = PathState.cache.getGroupChecked(index, -1218547269);
			// String params push onto the object stack, and others push onto the int stack.
			if (params.isSymbol(1307418361)) {
				if (mode >= 1) {
					while (true) {}
				}
				String labelText = params.label;
				// A definition id of -1 skips the definition lookup and pushes the param's own
				// default label.
				if (opcode == -1) {
					if (mode >= 1) {
						while (true) {}
					}
					// Grows the object stack by one and writes into the new top slot.
					state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = labelText;
				} else {
					// The definition supplies its own value for this param, and the label is the
					// default when it has none.
					state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = ModelStore.definitionStore.getDefinition(opcode, 911917926).getStringParam(index, labelText, 1362437466);
				}
			} else {
				// For int params, the param's level is the default value, used the same way as the
				// label above.
				int value = -987361679 * params.level;
				if (opcode == -1) {
					if (mode >= 1) {
						return;
					}
					// Pushes one int back, so overall two values are popped and one is pushed.
					state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = value;
				} else {
					state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = ModelStore.definitionStore.getDefinition(opcode, 911917926).lookupIntParam(index, value, -346034201);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("od.j(").append(')').toString());
		}
	}

	/**
	 * Chooses the secondary or primary scene reference from state.useSecondary, then lets
	 * Rectangle2 take the value from the script stack into that reference's entry and table.
	 */
	static final void runScriptCallback(ScriptState state, byte mode) {
		try {
			SceneRef sceneRef;
			if (state.useSecondary) {
				// For the secondary reference, a mode of 1 or more returns without taking anything
				// from the stack.
				if (mode >= 1) {
					return;
				}
				sceneRef = state.secondaryRef;
			} else {
				sceneRef = state.primaryRef;
			}
			SceneRef scene = sceneRef;
			Rectangle2.setValueFromStack(scene.entry, scene.table, state, -183045653);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("od.dj(").append(')').toString());
		}
	}

	/**
	 * Sets the widget's model type, clears its collision map, and pops a model id from the int
	 * stack into the widget.
	 */
	static final void applyEntityState(WidgetNode widget, WidgetGroup group, ScriptState state, int guard) {
		try {
			widget.modelType = 279884074;
			widget.collisionMap = null;
			// Pops one int: the size drops first, and then the new top slot is read.
			widget.modelId = state.intStack[(state.intStackSize -= -1803142971) * 1830323725] * 2051976551;
			// Only a widget whose decoded stateKey is -1 reaches the open step. With the guard
			// -2018344903, it returns before opening.
			if (-1 == widget.stateKey * 892596323) {
				if (guard == -2018344903) {
					return;
				}
				if (!group.visible) {
					// The widget is opened only when its group is not visible, using the widget's
					// decoded entityHashBase.
					ViewState.openWidget(widget.entityHashBase * 1036543307, (byte) 14);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("od.hw(").append(')').toString());
		}
	}

	/**
	 * Replaces the popped index with client.definitions[index].revision. The index is not
	 * range-checked here, so an out-of-range value throws and is rethrown wrapped.
	 */
	static final void pushClientIndex(ScriptState state, int guard) {
		try {
			int index = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			// The pop and push land on the same slot, so the stack size is the same afterwards as
			// before.
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 691067917 * client.definitions[index].revision;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("od.ym(").append(')').toString());
		}
	}
}
