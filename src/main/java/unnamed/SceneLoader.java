/*
 * Loads one keyed group from MeshModel.sharedLoader into static arrays and tracks its progress in
 * loadState. prepare is polled repeatedly: it restarts on a new key, decodes the bytes once they
 * arrive (offsets, records, then five counted sections stored here and in TileSet, PacketReader
 * and Rectangle2), and returns true only after every slot, task and position reports ready. The
 * four reset methods drop all of that, copy saved values back into client when hasClientState is
 * set, and put loadState back to null so the next prepare starts over. The three send methods
 * release the components and queue a one-byte packet on client.io. The remaining methods are
 * script-stack operations and small setters.
 */
package unnamed;

public class SceneLoader {

	/**
	 * prepare appends one CacheRecord here for each record it decodes; only the reset methods
	 * empty it.
	 */
	public static NodeQueue recordCache = new NodeQueue();
	/**
	 * VarLookup reads this table under both plain and bit-32 keys; after the reset methods clear
	 * it, every VarLookup call falls through to VarContext.active.
	 */
	public static NodeTable archiveCache = new NodeTable(32);
	static MovementHelper[] subEntries;
	static int defaultSeed = 1126480007;
	static int baseX = 0;
	static int baseY = 0;
	/**
	 * null means no group has been requested; within one key, prepare only moves it forward, from
	 * REQUESTED to DECODED to READY.
	 */
	static Loader loadState;
	/**
	 * Nothing shown sets this flag; each reset method only clears it, and while it is set, a reset
	 * first copies the saved values back into client.
	 */
	static boolean hasClientState = false;
	static short savedShort;
	/**
	 * The send methods read this back and, unless it reads -1, clear ByteBuffer2 state and pass it
	 * to TimedState.updateState. play sets it, and the resets restore the initial value.
	 */
	static int sentinel = 101267971;
	static int tickCount;
	/**
	 * One Task for each entry of the last decoded group. The send methods call release on each
	 * one, so with flag false they need this array to be non-null.
	 */
	public static Task[] components;
	/**
	 * Holds the key that prepare is working on, in scaled form; every read multiplies it by a
	 * factor before comparing or sending it.
	 */
	static int currentKey = 678833585;
	static int reservedCount;
	public static final IntMapper lookupSource = new VarLookup();

	/**
	 * Construction always fails: the Error thrown is not a RuntimeException, so the catch never
	 * sees it and it propagates.
	 */
	SceneLoader() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "dl.<init>(" + ')');
		}
	}

	// Reads opcode-tagged values until the terminating opcode 255.
	static void readBaseOffsets(ByteBuffer2 buffer) {
		// Opcode 0 carries two ints, one for baseX and one for baseY. Any opcode other than 0 and
		// 255 consumes only its own byte, so a later 0 overwrites the earlier offsets.
		while (true) {
			switch(buffer.readUnsignedByte((byte) 70)) {
			case 0:
				baseX = buffer.readInt(-1967463183) * -511494211;
				baseY = buffer.readInt(-1967463183) * 873788579;
				break;
			case 255:
				return;
			}
		}
	}

	/**
	 * Same loop and effects as readBaseOffsets; only the argument passed to readUnsignedByte
	 * differs.
	 */
	static void readBaseOffsetsX(ByteBuffer2 buffer) {
		while (true) {
			switch(buffer.readUnsignedByte((byte) 49)) {
			case 0:
				baseX = buffer.readInt(-1967463183) * -511494211;
				baseY = buffer.readInt(-1967463183) * 873788579;
				break;
			case 255:
				return;
			}
		}
	}

	/**
	 * Same loop and effects as readBaseOffsets; only the argument passed to readUnsignedByte
	 * differs.
	 */
	static void readBaseOffsetsAlt(ByteBuffer2 buffer) {
		while (true) {
			switch(buffer.readUnsignedByte((byte) 54)) {
			case 0:
				baseX = buffer.readInt(-1967463183) * -511494211;
				baseY = buffer.readInt(-1967463183) * 873788579;
				break;
			case 255:
				return;
			}
		}
	}

	public static void initNodes(int guard) {
		try {
			// Drops any earlier FrameState entries and starts again with 50 empty slots and a
			// count of zero.
			FrameState.entries = new ObjectSpawn[50];
			FrameState.entryCount = 0;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "dl.a(" + ')');
		}
	}

	public static void resetAndSendLogout(boolean flag) {
		// Does nothing while client.varSourceMode reads back as 1 or 2. Otherwise it releases the
		// components, resets state and queues a packet, in that order.
		if (1530968027 * client.varSourceMode != 1 && 2 != client.varSourceMode * 1530968027) {
			if (!flag) {
				// Releasing the components comes before sentinel is used. If no group has been
				// decoded, components is null and this loop throws.
				Task[] list = components;

				for (int index = 0; index < list.length; ++index) {
					list[index].release((byte) 33);
				}

				if (-1 != sentinel * -1008517291) {
					ByteBuffer2.clearStaticState(-491226300);
					FrameState.pendingTarget = 1087501807;
					TimedState.updateState(-1008517291 * sentinel, 255, 50, 1938237156);
				}
			}

			// Writes 698117203, the same factor that play multiplies by 4 and end multiplies by 2.
			client.varSourceMode = 698117203;
			TimedState.pixelTable = (int[][])null;
			ToggleState.cachedBuffer = null;
			client.sceneLoaded = false;
			// The position update is sent only when the stored key reads back as positive.
			if (-2038430545 * currentKey > 0) {
				ActionDispatcher.sendPositionUpdate(SkillType.TYPE_28, -2038430545 * currentKey, -1, -1360134);
			}

			ScriptDispatcher.resetClientState(-477262448);
			OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.kind2, client.io.cipher, -1126840702);
			// The single payload byte mirrors flag: 1 for true, 0 for false.
			packet.buffer.writeByte(flag ? 1 : 0, -203240153);
			client.io.enqueueBuffer(packet, (byte) -46);
		}
	}

	/**
	 * Example with key 5, starting from nothing: the first call finds no bytes and returns false
	 * in REQUESTED. A later call decodes the bytes and, if one task is not ready, returns false in
	 * DECODED. The next call, with every check passing, moves to READY and returns true, and any
	 * later call for key 5 returns true at once.
	 */
	public static boolean prepare(int key) {
		// A different key, or a cleared loadState, discards progress: client state is reset before
		// the new key is stored. Asking again for the same key keeps the current state.
		if (key != -2038430545 * currentKey || null == loadState) {
			ScriptDispatcher.resetClientState(-2009491237);
			loadState = Loader.REQUESTED;
			currentKey = key * -678833585;
		}

		if (loadState == Loader.REQUESTED) {
			byte[] data = MeshModel.sharedLoader.getGroupBytes(key, (byte) 1);
			// The bytes are not fetched yet, so the state stays REQUESTED and the next call asks
			// again.
			if (data == null) {
				return false;
			}

			ByteBuffer2 buffer = new ByteBuffer2(data);
			// The read order is fixed by the group's byte layout: the offsets block, then a
			// one-byte record count (0 to 255), then five sections, each prefixed by a
			// readSmallUnsigned count.
			readBaseOffsets(buffer);
			int recordCount = buffer.readUnsignedByte((byte) 118);

			for (int index = 0; index < recordCount; ++index) {
				// Records are appended here; recordCache is not emptied before decoding, only by
				// the reset methods.
				recordCache.linkLast(new CacheRecord(buffer), (byte) -126);
			}

			int entryCount = buffer.readSmallUnsigned((short) 319);
			subEntries = new MovementHelper[entryCount];

			for (int index = 0; index < entryCount; ++index) {
				subEntries[index] = new MovementHelper(buffer);
			}

			int slotCount = buffer.readSmallUnsigned((short) -13544);
			// Each section replaces the array held in its owning class, so readers elsewhere see
			// the new group from this point on.
			TileSet.pool = new SceneObjectSlot[slotCount];

			for (int index = 0; index < slotCount; ++index) {
				TileSet.pool[index] = new SceneObjectSlot(buffer, index);
			}

			int positionCount = buffer.readSmallUnsigned((short) 14632);
			PacketReader.entries = new WorldPosition[positionCount];

			for (int index = 0; index < positionCount; ++index) {
				PacketReader.entries[index] = new WorldPosition(buffer);
			}

			int layoutCount = buffer.readSmallUnsigned((short) -3659);
			Rectangle2.layouts = new ShapeTable[layoutCount];

			for (int index = 0; index < layoutCount; ++index) {
				Rectangle2.layouts[index] = new ShapeTable(buffer);
			}

			int componentCount = buffer.readSmallUnsigned((short) 25592);
			components = new Task[componentCount];

			for (int index = 0; index < componentCount; ++index) {
				components[index] = SoundManager.createComponent(buffer, 299961793);
			}

			// Set only after every section has been decoded, so a later call never parses the
			// bytes a second time.
			loadState = Loader.DECODED;
		}

		if (Loader.DECODED == loadState) {
			boolean ready = true;
			SceneObjectSlot[] slots = TileSet.pool;

			int index;
			// There is no early exit: every slot, task and position gets its readiness call on
			// each poll, even after one has failed. The layouts and subEntries are not checked.
			for (index = 0; index < slots.length; ++index) {
				SceneObjectSlot slot = slots[index];
				if (!slot.checkModelsLoaded(-1803142971)) {
					ready = false;
				}
			}

			Task[] tasks = components;

			for (index = 0; index < tasks.length; ++index) {
				Task task = tasks[index];
				if (!task.isReady(-1120006591)) {
					ready = false;
				}
			}

			WorldPosition[] positions = PacketReader.entries;

			for (index = 0; index < positions.length; ++index) {
				WorldPosition position = positions[index];
				if (!position.isReady((short) -5277)) {
					ready = false;
				}
			}

			// Staying in DECODED means the next call repeats only these readiness checks.
			if (!ready) {
				return false;
			}

			loadState = Loader.READY;
		}

		return true;
	}

	public static void resetWorld() {
		// Drops the whole group and returns each field to its initial value. Because loadState
		// becomes null, the next prepare call starts again from REQUESTED.
		archiveCache.clear(-853682285);
		recordCache.clear(2132057540);
		subEntries = null;
		TileSet.pool = null;
		PacketReader.entries = null;
		Rectangle2.layouts = null;
		components = null;
		defaultSeed = 1126480007;
		baseX = 0;
		baseY = 0;
		loadState = null;
		currentKey = 678833585;
		sentinel = 101267971;
		// The saved values are copied back into client only once, because the flag is cleared; a
		// second reset leaves client untouched.
		if (hasClientState) {
			client.sharedFlag = WidgetSettingTask.sharedFlag;
			client.savedShort = savedShort;
			client.cachedFlag = FriendEntry.cachedFlag;
			client.seed = IntHashMap.seed;
			hasClientState = false;
		}

	}

	public static void resetSession() {
		// Same steps as resetWorld; only the argument passed to recordCache.clear differs.
		archiveCache.clear(-853682285);
		recordCache.clear(372352802);
		subEntries = null;
		TileSet.pool = null;
		PacketReader.entries = null;
		Rectangle2.layouts = null;
		components = null;
		defaultSeed = 1126480007;
		baseX = 0;
		baseY = 0;
		loadState = null;
		currentKey = 678833585;
		sentinel = 101267971;
		if (hasClientState) {
			client.sharedFlag = WidgetSettingTask.sharedFlag;
			client.savedShort = savedShort;
			client.cachedFlag = FriendEntry.cachedFlag;
			client.seed = IntHashMap.seed;
			hasClientState = false;
		}

	}

	public static void resetScene() {
		// Same steps as resetWorld; only the argument passed to recordCache.clear differs.
		archiveCache.clear(-853682285);
		recordCache.clear(1472025352);
		subEntries = null;
		TileSet.pool = null;
		PacketReader.entries = null;
		Rectangle2.layouts = null;
		components = null;
		defaultSeed = 1126480007;
		baseX = 0;
		baseY = 0;
		loadState = null;
		currentKey = 678833585;
		sentinel = 101267971;
		if (hasClientState) {
			client.sharedFlag = WidgetSettingTask.sharedFlag;
			client.savedShort = savedShort;
			client.cachedFlag = FriendEntry.cachedFlag;
			client.seed = IntHashMap.seed;
			hasClientState = false;
		}

	}

	public static void sendLogoutSilent(boolean flag) {
		// Same steps as resetAndSendLogout; only the extra arguments passed through differ.
		if (1530968027 * client.varSourceMode != 1 && 2 != client.varSourceMode * 1530968027) {
			if (!flag) {
				Task[] list = components;

				for (int index = 0; index < list.length; ++index) {
					list[index].release((byte) 62);
				}

				if (-1 != sentinel * -1008517291) {
					ByteBuffer2.clearStaticState(-491226300);
					FrameState.pendingTarget = 1087501807;
					TimedState.updateState(-1008517291 * sentinel, 255, 50, 67552393);
				}
			}

			client.varSourceMode = 698117203;
			TimedState.pixelTable = (int[][])null;
			ToggleState.cachedBuffer = null;
			client.sceneLoaded = false;
			if (-2038430545 * currentKey > 0) {
				ActionDispatcher.sendPositionUpdate(SkillType.TYPE_28, -2038430545 * currentKey, -1, -751153488);
			}

			ScriptDispatcher.resetClientState(-707706233);
			OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.kind2, client.io.cipher, -38138248);
			packet.buffer.writeByte(flag ? 1 : 0, 879522925);
			client.io.enqueueBuffer(packet, (byte) 42);
		}
	}

	public static void sendLogout(boolean flag) {
		// Same steps as resetAndSendLogout; only the extra arguments passed through differ.
		if (1530968027 * client.varSourceMode != 1 && 2 != client.varSourceMode * 1530968027) {
			if (!flag) {
				Task[] list = components;

				for (int index = 0; index < list.length; ++index) {
					list[index].release((byte) -98);
				}

				if (-1 != sentinel * -1008517291) {
					ByteBuffer2.clearStaticState(-491226300);
					FrameState.pendingTarget = 1087501807;
					TimedState.updateState(-1008517291 * sentinel, 255, 50, 1701804580);
				}
			}

			client.varSourceMode = 698117203;
			TimedState.pixelTable = (int[][])null;
			ToggleState.cachedBuffer = null;
			client.sceneLoaded = false;
			if (-2038430545 * currentKey > 0) {
				ActionDispatcher.sendPositionUpdate(SkillType.TYPE_28, -2038430545 * currentKey, -1, -1810125235);
			}

			ScriptDispatcher.resetClientState(-137211425);
			OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.kind2, client.io.cipher, 1238402829);
			packet.buffer.writeByte(flag ? 1 : 0, 152529668);
			client.io.enqueueBuffer(packet, (byte) 6);
		}
	}

	public static void resetInstance() {
		// Same steps as resetWorld; only the argument passed to recordCache.clear differs.
		archiveCache.clear(-853682285);
		recordCache.clear(310913891);
		subEntries = null;
		TileSet.pool = null;
		PacketReader.entries = null;
		Rectangle2.layouts = null;
		components = null;
		defaultSeed = 1126480007;
		baseX = 0;
		baseY = 0;
		loadState = null;
		currentKey = 678833585;
		sentinel = 101267971;
		if (hasClientState) {
			client.sharedFlag = WidgetSettingTask.sharedFlag;
			client.savedShort = savedShort;
			client.cachedFlag = FriendEntry.cachedFlag;
			client.seed = IntHashMap.seed;
			hasClientState = false;
		}

	}

	public static void setHandlers(IndexedCache cache, SampleSource source, int guard) {
		try {
			// Stores the two objects in NativeLibraryLoader.cacheRef and ScriptInfo.cacheSlot,
			// replacing whatever was there before.
			NativeLibraryLoader.cacheRef = cache;
			ScriptInfo.cacheSlot = source;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "dl.n(" + ')');
		}
	}

	/**
	 * Flips the pause flag of the entity with this id and passes the new value to its demuxer.
	 * An unknown id does nothing.
	 */
	public static void toggleFlag(int id, int guard) {
		try {
			// The int id is widened to a long key for the EntityManager.entities lookup.
			Entity2 entity = (Entity2) EntityManager.entities.get((long)id);
			if (entity != null) {
				boolean enabled;
				if (!entity.flagged) {
					if (guard != 796064397) {
						throw new IllegalStateException();
					}

					enabled = true;
				} else {
					enabled = false;
				}

				entity.flagged = enabled;
				// The demuxer receives the value just stored, so the entity and its demuxer stay
				// in step.
				entity.demuxer.setPauseState(entity.flagged, (byte) 9);
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "dl.k(" + ')');
		}
	}

	static void dispatchInput(int x, int y, byte guard) {
		try {
			// Mode 1 sends pendingEntry to ActionDispatcher.handleMenuAction at x,y; mode 2 sends
			// x,y to ModelEncoder.applyAction.
			if (1 == GameFlags.pendingMode * 1313322241) {
				ActionDispatcher.handleMenuAction(GameFlags.pendingEntry, x, y, 661529069);
			} else if (1313322241 * GameFlags.pendingMode == 2) {
				if (guard != 16) {
					return;
				}

				ModelEncoder.applyAction(x, y, 466564193);
			}

			// Clearing afterwards makes each pending action run at most once; a pending action in
			// any other mode is simply discarded.
			GameFlags.pendingMode = 0;
			GameFlags.pendingEntry = null;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "dl.a(" + ')');
		}
	}

	public static void processPending(int guard) {
		try {
			// The listener is added only when startAudioThread returns true.
			if (ByteDump.startAudioThread(1623167166)) {
				if (guard <= -332468156) {
					return;
				}

				// The device startAudioThread just made takes the listener (AudioDevice.addListenerA..E are one method).
				AudioDevice.addListenerA(new TimeDevice());
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "dl.n(" + ')');
		}
	}

	static final void pushAnimation(ScriptState state, byte guard) {
		try {
			// Takes three ints from the int stack, found at the new top index and the two slots
			// above it: a mode id, an amount and a duration.
			state.intStackSize -= -1114461617;
			int modeId = state.intStack[1830323725 * state.intStackSize];
			int amount = state.intStack[state.intStackSize * 1830323725 + 1];
			int duration = state.intStack[2 + state.intStackSize * 1830323725];
			RenderMode mode = ScriptOps6.lookupRenderMode(modeId, 1494216299);
			// By default the amount is used as a plain float; BLENDED, TEXTURED and ALPHA instead
			// convert it with Trig.indexToRadians.
			float value = (float)amount;
			if (mode == RenderMode.BLENDED) {
				value = Trig.indexToRadians(amount);
			} else {
				if (guard <= 0) {
					throw new IllegalStateException();
				}

				if (RenderMode.TEXTURED == mode) {
					value = Trig.indexToRadians(amount);
				} else if (mode == RenderMode.ALPHA) {
					if (guard <= 0) {
						return;
					}

					value = Trig.indexToRadians(amount);
				}
			}

			// The duration is divided by 1000, so 1500 becomes 1.5F. The id is taken from
			// canvasWrapper.nextId before the channel is added.
			AxisChannel effect = new AxisChannel(TimeDevice.canvasWrapper.nextId(-1885021790), mode, value, (float)duration / 1000.0F);
			TimeDevice.canvasWrapper.addEffect(effect, 702247937);
			// The new channel's index goes back onto the int stack as the result, the same way
			// pushFloatValue stores its result.
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 459066183 * effect.channelIndex;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "dl.ahc(" + ')');
		}
	}

	static final void pushUiCount(ScriptState state, int guard) {
		try {
			// Takes no operands. ServerConfig.pendingRecord must be set, or the read throws and
			// the catch wraps it.
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = -1368546933 * ServerConfig.pendingRecord.identity;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "dl.uk(" + ')');
		}
	}

	static void configureWidget(int id, int value, int guard) {
		try {
			// Looks up the kind-6 keyed node for id, which must exist. requeueCheck runs before
			// the new value is stored.
			NamedNode node = ActionDef.lookupKeyed(6, id);
			node.requeueCheck(1879395907);
			node.primaryValue = -52267963 * value;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "dl.ao(" + ')');
		}
	}

	static final void pushFloatValue(ScriptState state, int guard) {
		try {
			// One int operand becomes radians and then a ScalarTranslation on canvasWrapper, using
			// the same take-id, then add order as pushAnimation.
			float radians = Trig.indexToRadians(state.intStack[(state.intStackSize -= -1803142971) * 1830323725]);
			ScalarTranslation translation = new ScalarTranslation(TimeDevice.canvasWrapper.nextId(-795818983), radians);
			TimeDevice.canvasWrapper.addEffect(translation, 702247937);
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 459066183 * translation.channelIndex;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "dl.aij(" + ')');
		}
	}

	/**
	 * Starts the loader thread when no worker exists, then marks the worker pending only if flush
	 * is true.
	 */
	public static void flushIfReady(boolean flush, byte guard) {
		try {
			if (null == WorkerHolder.worker) {
				if (guard == 16) {
					throw new IllegalStateException();
				}

				Rectangle2.startLoaderThread(805766983);
			}

			if (flush) {
				if (guard == 16) {
					while (true) {
						;
					}
				}

				WorkerHolder.worker.markPending(1113974670);
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "dl.b(" + ')');
		}
	}

	/**
	 * Starts cut-scene id (a group of the cut-scene archive, MeshModel.sharedLoader) from the normal
	 * game: the game tick (ModelLoader2) loads it in mode 4 and then runs its tasks; the music
	 * playing now comes back when it ends (sentinel, PlayerUpdater.resetSession).
	 */
	static void play(int id) {
		client.audioChannelId = id * 469058457;
		// sentinel is derived here from FrameState.pendingTarget, and the send methods later read
		// it back.
		sentinel = FrameState.pendingTarget * -1819662607 * -101267971;
		client.varSourceMode = 4 * 698117203;
	}

	/**
	 * Ends the cut-scene (its tasks released, its state and vars dropped, the earlier music
	 * started again, the server told) and returns to the normal game (mode 2) with no cut-scene.
	 */
	static void end() {
		PlayerUpdater.resetSession(false, -276035241);
		// -469058457 is -1 times the factor that play scales ids by.
		client.audioChannelId = -469058457;
		client.varSourceMode = 2 * 698117203;
	}
}
