/*
 * Declares an abstract callback with six hooks; AudioConstants.startWithCallback stores one of
 * these or calls its run hook. Static script opcode handlers then read operands from a ScriptState
 * int stack, apply them to widgets, caches, session options and entity lookups, and write results
 * back to the stack. Each handler wraps any runtime failure with a tag that names it.
 */
package unnamed;

public abstract class EventSink {
	static IndexedCache archive;

	EventSink() {
	}

	abstract void run(byte i);

	abstract void reset();

	abstract void update();

	abstract void begin();

	abstract void finish();

	abstract void flush();

	/**
	 * flagged is true only when the taken value is exactly 1. The session slot is marked before
	 * the check, and the signal goes out only for a widget whose decoded stateKey is -1 and whose
	 * group is not visible.
	 */
	static final void setFlagFromStack(WidgetNode widget, WidgetGroup group, ScriptState script, byte i) {
		try {
			widget.flagged = script.intStack[(script.intStackSize -= -1803142971) * 1830323725] == 1;
			ViewRenderer.markSessionSlot(widget, 761773567);
			if (widget.stateKey * 892596323 == -1) {
				if (i != -128)
					throw new IllegalStateException();
				if (!group.visible) {
					if (i != -128)
						throw new IllegalStateException();
					FontRegistry.sendSignal(widget.entityHashBase * 1036543307, -817909399);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("ec.ep(").append(')').toString());
		}
	}

	/**
	 * The high 16 bits of id pick the cachedEntries slot, so an id of 0x00050003 reads slot 5,
	 * while the whole id goes to getCachedEntry; a negative id gives a negative index and throws.
	 */
	static final void dispatchOp(ScriptState script, byte i) {
		try {
			int id = script.intStack[(script.intStackSize -= -1803142971) * 1830323725];
			RenderUtil.setEntityCoords(
					OpcodeMapper.getCachedEntry(id, (short) -16260), ObjectRegistry.cachedEntries[id >> 16],
					script, 985378578);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("ec.fx(").append(')').toString());
		}
	}

	/**
	 * Same operand handling as dispatchOp, but the lookups go to SoundSlot.popEntityState.
	 */
	static final void dispatchOpB(ScriptState script, int i) {
		try {
			int id = script.intStack[(script.intStackSize -= -1803142971) * 1830323725];
			SoundSlot.popEntityState(OpcodeMapper.getCachedEntry(id, (short) -18503),
					ObjectRegistry.cachedEntries[id >> 16], script, (byte) 119);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("ec.lw(").append(')').toString());
		}
	}

	/**
	 * Takes a value and a bit position and pushes 1 when that bit is set, else 0: value 6 with bit
	 * 1 gives 1, and with bit 0 gives 0. Java masks the shift to its low five bits, so bit 33
	 * tests bit 1.
	 */
	static final void testBitOp(ScriptState script, int i) {
		try {
			script.intStackSize -= 688681354;
			int value = script.intStack[1830323725 * script.intStackSize];
			int bit = script.intStack[script.intStackSize * 1830323725 + 1];
			script.intStack[(script.intStackSize -= 1803142971) * 1830323725 - 1] = 0 != (value & 1 << bit) ? 1 : 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("ec.zx(").append(')').toString());
		}
	}

	/**
	 * Takes a key and a flag. A flag of 0 unlinks an existing node, and a nonzero flag adds an
	 * empty Node2 only when the key is absent. Every other case, and a null cacheA, leaves the
	 * cache as it was.
	 */
	static final void syncStorage(ScriptState script, int i) {
		try {
			script.intStackSize -= 688681354;
			int key = script.intStack[script.intStackSize * 1830323725];
			int flag;
			if (1 == script.intStack[1 + script.intStackSize * 1830323725]) {
				if (i >= 1862277911)
					throw new IllegalStateException();
				flag = 1;
			} else
				flag = 0;
			if (ViewportBounds.cacheA != null) {
				if (i >= 1862277911)
					return;
				Node2 node = ViewportBounds.cacheA.get(key);
				if (node != null && flag == 0) {
					if (i >= 1862277911) {
						for (;;) {
						}
					}
					node.unlink(825616846);
				} else if (node == null && flag != 0) {
					Node2 created = new Node2();
					ViewportBounds.cacheA.put(created, key);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("ec.aea(").append(')').toString());
		}
	}

	/**
	 * useSecondary chooses which SceneRef supplies the entry and table passed on.
	 */
	static final void processRg(ScriptState script, byte i) {
		try {
			SceneRef ref;
			if (!script.useSecondary)
				ref = script.primaryRef;
			else {
				if (i == 9)
					return;
				ref = script.secondaryRef;
			}
			PlayerUpdater.applyStringArg(ref.entry, ref.table, script, -2067316517);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("ec.mb(").append(')').toString());
		}
	}

	/**
	 * Sets each listed session option to its default value, stops the shared source only when it
	 * is both active and playing, then invalidates the world view's render state and raises
	 * settingsChanged so the changes are picked up.
	 */
	public static void configureDefaults(int i) {
		try {
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.combatPanel, 2, 250556390);
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.combatSubPanel, 2, 1305337608);
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.friendsPanel, 1, 372381055);
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.magicPanel, 1, 1981780304);
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.clanPanel, 1, 524960631);
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.skillPanel, 1, 656500317);
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.notesPanel, 1, 864605679);
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.logoutPanel, 1, 1820537517);
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.musicPanel, 1, 1066816648);
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.settingsPanel, 1, 703491511);
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.ignorePanel, 0, 1653556971);
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.prayerPanel, 1, 162368364);
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.primaryPanel, 0, 701212412);
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.secondaryPanel, 0, 1338607252);
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.questPanel, 1, 1004083344);
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.inventoryPanel,
					-562534315 * ParallelSorter.MEDIUM.code, 1934611317);
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.mainMenu, 0, 1594332949);
			if (Cipher.sharedSource != null) {
				if (i >= -1792777196)
					throw new IllegalStateException();
				if (Cipher.sharedSource.isActive()) {
					if (i >= -1792777196)
						for (;;) {
						}
					if (Cipher.sharedSource.isPlaying())
						Cipher.sharedSource.stop();
				}
			}
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.bankPanel, 1, 1869115135);
			PoolableNode.clearCommand(-2116106332);
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.tradePanel, 1, 1161686429);
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.orbPanel, 3, 42654320);
			ObjectCache.applyFlags(-1696609944);
			client.worldView.getRenderState(-687755740).invalidate(518007367);
			client.settingsChanged = true;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("ec.x(").append(')').toString());
		}
	}

	/**
	 * The index is zeroed before popStackEntry, so the pop reads from the reset position.
	 */
	public static SceneEntry resetAndCreate(byte i) {
		try {
			ServerConfig.entryIndex = 0;
			return SingleValueDef.popStackEntry(769073864);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("ec.p(").append(')').toString());
		}
	}

	/**
	 * Clears the caches one after another; if one throws, the caches after it are left untouched
	 * and the failure is wrapped.
	 */
	static final void resetAll(int i) {
		try {
			IntStringField.sharedSystem.flushLocked((byte) 19);
			GeneralUtil.fileStore.clear((byte) 9);
			ScriptOps3.fileStore.rebuild((byte) 5);
			client.worldView.getDefinitionCache(-2040586412).clearAllCaches((byte) 26);
			RegionLoader.sharedCache.flushPrimary(-1784948488);
			SceneryDefinition.cache.removeSoftEntries();
			SequenceTable.settingsCache.clearCachesByte((byte) 76);
			ModelStore.definitions.trim(1223061038);
			ArchiveIndex3.sharedCache.trimCache(747923386);
			CompressedBlockReader.sharedStream.discard(-1946906034);
			ListNode.cache.clear(-2116678404);
			DataType.cache.clear(-1771909014);
			// The trim of the cache the expire and clear lists (MenuEntry.resetSlots,
			// TextCollator.clearCaches) hold at this place: RegionStore.cache.
			RegionStore.cache.reset();
			ModelLoader2.sharedStream.flushCache(1472819607);
			ObjectCache.modelCache.trimModels(-91688427);
			ArraySorter.activeWl.removeEntry((byte) -93);
			ObjectCache3.sharedPool.compact(-680392689);
			PathState.cache.clearCache(-1455307583);
			TileLocator.sharedCache.reset((short) 1952);
			EntityDefinition.registry.reset((byte) 1);
			ResourceHolder.cache.clear((byte) 8);
			LoginController.worldList.releaseSecondary((byte) 64);
			GeneralUtils.worldContext.clear((byte) -55);
			ObjectHolder.objectLoader.flushCaches(-494110893);
			ModelBuilder.trimCaches();
			ChunkUtil.clearLookups(-1109446775);
			CacheRegistry.cache.clearAll(-345988645);
			OverlayHelper.triggerUpdate((byte) -1);
			AbstractQueue.flushSynchronized(1484878467);
			// guess: the trim of client.modelCache, which the other two lists hold at this place, as the
			// loaders' trims (EntryCache.flushEntries) drop the soft entries.
			client.modelCache.touchEntries(1065378891);
			// guess: as above, for NameRegistry.imageCache (MenuEntry.resetSlots).
			NameRegistry.imageCache.touchEntries(15494093);
			Constants.cache.clearAll(1605527900);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					new StringBuilder().append("ec.fr(").append(')').toString());
		}
	}
}
