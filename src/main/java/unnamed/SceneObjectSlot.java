/*
 * Describes one placeable scene object read from a buffer, and manages the single entity that
 * shows it. The constructor reads a type byte: type 0 reads a nullable smart value as regionId,
 * and any other type stores a fixed constant. The sign of the decoded regionId picks the
 * representation: non-negative gives an Npc defined from RegionLoader.sharedCache, negative gives
 * a Widget filled from ToggleState.cachedBuffer. The spawn methods create the entity once, guarded
 * by spawned, and reposition it on every call. reset, clear, clearAll and release drop the
 * entities so the next spawn builds fresh ones, and the model checks report whether every needed
 * sheet is loaded.
 */
package unnamed;

public final class SceneObjectSlot {
	static final int ENTITY_SIZE = 25;
	/**
	 * Every use multiplies it by 914158667 and then tests the sign; that sign chooses Npc versus
	 * Widget.
	 */
	public final int regionId;
	/**
	 * After a spawn, only one of primaryEntity and secondaryEntity is set, chosen by regionId.
	 */
	Npc primaryEntity;
	/**
	 * Set by the spawn methods so an entity is created only once, and cleared together with the
	 * entities.
	 */
	public boolean spawned;
	final int level;
	Widget secondaryEntity;
	/**
	 * Fetched from ObjectCache on the first model check and reused by all three check methods.
	 */
	int[] modelIds;

	/**
	 * Returns true without any lookup for a Widget-backed slot. Otherwise it ANDs the definition's
	 * sub-model check with each sheet's loaded state, so one missing sheet makes the result false.
	 * Because &= does not stop early, getOrLoadSheet is still called for every id.
	 */
	boolean areModelsLoaded() {
		if (914158667 * regionId >= 0) {
			ActionDef model = RegionLoader.sharedCache.getDefinitionChecked(914158667 * regionId, (byte) 82);
			boolean loaded = model.allSubModelsChecked(911882366);
			if (this.modelIds == null) {
				this.modelIds = ObjectCache.modelCache.getModel(-1556482563 * model.rotationUnits, -1329817452).getIds(1696400777);
			}
			int[] ids = this.modelIds;
			for (int idx = 0; idx < ids.length; idx++) {
				int id = ids[idx];
				loaded &= PriorityEntryList.sharedState.getOrLoadSheet(id, -1996745282).isLoadedChecked(-1343152503);
			}
			return loaded;
		}
		return true;

	}

	static CacheEntry[] pendingItems;

	SceneObjectSlot(ByteBuffer2 buf, int lvl) {
		try {
			spawned = false;
			primaryEntity = null;
			secondaryEntity = null;
			level = 44294835 * lvl;
			// The first byte chooses how regionId is filled; only type 0 reads more data for it.
			switch (buf.readUnsignedByte((byte) 63)) {
				case 0:
					regionId = buf.readSmartNullable(-601412806) * 957232483;
					break;
				case 1:
					// Type 1 and unknown types both store the same constant.
					regionId = -957232483;
					break;
				default:
					regionId = -957232483;
					break;
			}
			// Read only to move the buffer past the string; the value is not kept.
			buf.readString(-1787568774);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "dz.<init>(" + ')');
		}
	}

	/**
	 * Builds the entity on the first call, then moves and rotates it on every call, including the
	 * first.
	 */
	void spawn(int x, int y, int plane, int rotation) {
		if (!spawned) {
			spawned = true;
			if (regionId * 914158667 >= 0) {
				primaryEntity = new Npc(client.worldView.getScene((byte) -44), ENTITY_SIZE);
				primaryEntity.spawnLevel = 141701679 * level;
				primaryEntity.syncTime = client.cycle * 1315780697;
				primaryEntity.setDefinition(RegionLoader.sharedCache.getDefinitionChecked(914158667 * regionId, (byte) 59), 1738277642);
				primaryEntity.setViewRadius(primaryEntity.definition.widthMultiplier * 1528825389, (byte) -124);
				primaryEntity.moveEndY = -1473010295 * (-63450791 * primaryEntity.definition.scaleY << 3);
				// Each new entity takes its uid from the shared SceneLoader.defaultSeed counter,
				// which this statement advances before reading.
				primaryEntity.uid = ((SceneLoader.defaultSeed += 1126480007) * 1798737207 - 1) * 362172267;
			} else {
				secondaryEntity = new Widget(client.worldView.getScene((byte) 77), ENTITY_SIZE);
				// The Widget's state comes from the shared ToggleState.cachedBuffer as it stands
				// at spawn time.
				secondaryEntity.readUpdate(ToggleState.cachedBuffer, (byte) 41);
				secondaryEntity.spawnLevel = 141701679 * level;
				secondaryEntity.syncTime = 1315780697 * client.cycle;
				secondaryEntity.uid = ((SceneLoader.defaultSeed += 1126480007) * 1798737207 - 1) * 362172267;
			}
		}

		if (regionId * 914158667 >= 0) {
			primaryEntity.moveWithTeleport(plane, x, y, true, primaryEntity.getViewRadius(1239692111), -133000558);
			primaryEntity.setRotation(rotation, true, 1488230835);
		} else {
			// plane is narrowed to a byte and stored in both plane and flagBits.
			secondaryEntity.plane = secondaryEntity.flagBits = (byte) plane;
			secondaryEntity.teleportTo(x, y, (byte) 73);
			secondaryEntity.setRotation(rotation, true, 1464476758);
		}
	}

	/**
	 * Drops both entities and clears spawned, so the next spawn creates new ones. clear, clearAll
	 * and release do the same.
	 */
	void reset(byte mode) {
		try {
			primaryEntity = null;
			secondaryEntity = null;
			this.spawned = false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "dz.k(" + ')');
		}
	}

	/**
	 * Repositions an entity without changing its rotation. It needs a prior spawn: with both
	 * entities null, the Widget branch dereferences null. For a Widget, x becomes the byte stored
	 * as plane and flagBits, and y and plane are passed to teleportTo.
	 */
	void moveTo(int x, int y, int plane, short size) {
		try {
			if (primaryEntity != null) {
				if (size == 255) {
					while (true) {
					}
				}
				primaryEntity.moveWithTeleport(x, y, plane, true, primaryEntity.getViewRadius(2114526689), 201125460);
			} else {
				secondaryEntity.plane = secondaryEntity.flagBits = (byte) x;
				secondaryEntity.teleportTo(y, plane, (byte) 83);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "dz.d(" + ')');
		}
	}

	/**
	 * Returns the Npc when present, otherwise the Widget, which is null before any spawn.
	 */
	public Target getEntity(int i) {
		try {
			if (primaryEntity != null) {
				if (i != 65280) {
					throw new IllegalStateException();
				}
				return primaryEntity;
			}
			return secondaryEntity;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "dz.b(" + ')');
		}
	}

	/**
	 * Same creation and placement steps as spawn, with a mode argument and with failures wrapped
	 * by ExceptionWrapper.
	 */
	void spawnWithRotation(int x, int y, int plane, int rotation, byte mode) {
		try {
			if (!this.spawned) {
				this.spawned = true;
				if (regionId * 914158667 >= 0) {
					if (mode >= 0) {
						while (true) {
						}
					}
					primaryEntity = new Npc(client.worldView.getScene((byte) 108), ENTITY_SIZE);
					primaryEntity.spawnLevel = 141701679 * level;
					primaryEntity.syncTime = client.cycle * 1315780697;
					primaryEntity.setDefinition(RegionLoader.sharedCache.getDefinitionChecked(914158667 * regionId, (byte) 113), 2091756234);
					primaryEntity.setViewRadius(primaryEntity.definition.widthMultiplier * 1528825389, (byte) -61);
					primaryEntity.moveEndY = -1473010295 * (-63450791 * primaryEntity.definition.scaleY << 3);
					primaryEntity.uid = ((SceneLoader.defaultSeed += 1126480007) * 1798737207 - 1) * 362172267;
				} else {
					secondaryEntity = new Widget(client.worldView.getScene((byte) -32), ENTITY_SIZE);
					secondaryEntity.readUpdate(ToggleState.cachedBuffer, (byte) 26);
					secondaryEntity.spawnLevel = 141701679 * level;
					secondaryEntity.syncTime = 1315780697 * client.cycle;
					secondaryEntity.uid = ((SceneLoader.defaultSeed += 1126480007) * 1798737207 - 1) * 362172267;
				}
			}

			if (regionId * 914158667 >= 0) {
				if (mode >= 0) {
					while (true) {
					}
				}
				primaryEntity.moveWithTeleport(plane, x, y, true, primaryEntity.getViewRadius(1625534563), 331558858);
				primaryEntity.setRotation(rotation, true, 1991669998);
			} else {
				secondaryEntity.plane = secondaryEntity.flagBits = (byte) plane;
				secondaryEntity.teleportTo(x, y, (byte) 20);
				secondaryEntity.setRotation(rotation, true, 1824730782);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "dz.n(" + ')');
		}
	}

	void clear() {
		primaryEntity = null;
		secondaryEntity = null;
		spawned = false;
	}

	void clearAll() {
		primaryEntity = null;
		secondaryEntity = null;
		spawned = false;
	}

	/**
	 * Same logic as areModelsLoaded, sharing the cached modelIds.
	 */
	boolean hasModelsLoaded() {
		if (914158667 * regionId >= 0) {
			ActionDef model = RegionLoader.sharedCache.getDefinitionChecked(914158667 * regionId, (byte) 118);
			boolean loaded = model.allSubModelsChecked(-82077139);
			if (this.modelIds == null) {
				this.modelIds = ObjectCache.modelCache.getModel(-1556482563 * model.rotationUnits, -1329817452).getIds(1623494023);
			}
			int[] ids = this.modelIds;
			for (int idx = 0; idx < ids.length; idx++) {
				int id = ids[idx];
				loaded &= PriorityEntryList.sharedState.getOrLoadSheet(id, -1714240614).isLoadedChecked(-1343152503);
			}
			return loaded;
		}
		return true;

	}

	/**
	 * Wrapped variant of the same loaded check, also sharing modelIds.
	 */
	boolean checkModelsLoaded(int i) {
		try {
			if (914158667 * regionId >= 0) {
				ActionDef model = RegionLoader.sharedCache.getDefinitionChecked(914158667 * regionId, (byte) 34);
				boolean loaded = model.allSubModelsChecked(494512324);
				if (this.modelIds == null) {
					if (i != -1803142971) {
						while (true) {
						}
					}
					this.modelIds = ObjectCache.modelCache.getModel(-1556482563 * model.rotationUnits, -1329817452).getIds(1023508170);
				}
				int[] ids = this.modelIds;
				for (int idx = 0; idx < ids.length; idx++) {
					if (i != -1803142971) {
						throw new IllegalStateException();
					}
					int id = ids[idx];
					loaded &= PriorityEntryList.sharedState.getOrLoadSheet(id, -1781517640).isLoadedChecked(-1343152503);
				}
				return loaded;
			}
			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "dz.r(" + ')');
		}
	}

	void release() {
		primaryEntity = null;
		secondaryEntity = null;
		spawned = false;
	}

	/**
	 * Writes the entry's computedX, after its multiplier, into intStack, for whichever ref
	 * useSecondary selects.
	 */
	static final void pushNodeComputedX(ScriptState state, int mode) {
		try {
			SceneRef ref;
			if (state.useSecondary) {
				if (mode != -740023467) {
					while (true) {
					}
				}
				ref = state.secondaryRef;
			} else {
				ref = state.primaryRef;
			}
			WidgetNode node = ref.entry;
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = node.computedX * 498818945;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "dz.oi(" + ')');
		}
	}

	/**
	 * Looks up a NamedDefinition by an id from intStack and writes its flags length into intStack.
	 * When flags is null, a mode at or below 1300944299 returns without writing, while a larger
	 * mode writes 0.
	 */
	static final void pushArrayLength(ScriptState state, int mode) {
		try {
			int id = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			NamedDefinition definition = AbstractRenderer4.defaultDevice.getDefinitionStrict(id, (byte) 96);
			if (null == definition.flags) {
				if (mode <= 1300944299) {
					return;
				}
				state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 0;
			} else {
				state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = definition.flags.length;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "dz.ada(" + ')');
		}
	}
}
