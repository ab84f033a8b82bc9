/*
 * Reads a small definition (an id and two sizes) from a tagged byte stream, then fetches and
 * caches the sprite for that id, and also holds static client routines: two script instructions, a
 * settings reset and the per-tick client update. The decoders all feed each tag to the same field
 * reader until a zero tag ends the record; id must be set before any of the sprite getters is
 * used. The tick routine reads network packets, sends the periodic reports, drives the camera and
 * the cut-scene task list, and moves actors. It then rebuilds hover and menu state, drains the
 * three script event queues and flushes the connection.
 */
package unnamed;

import java.io.IOException;
import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;
import java.util.Iterator;

public class ModelLoader2 {

	/**
	 * Supplies both the sprite archive that sprites are loaded from and the secondary cache that
	 * keeps them, so every instance sharing a container shares one cache.
	 */
	AnimationCache container;
	/**
	 * Stored in scaled form; each reader multiplies it by -2101406065, and that product is both
	 * the cache key and the archive group passed to loadSprite.
	 */
	int id;
	/**
	 * Set only by tag 2, together with sizeY, one unsigned byte each, also kept in scaled form.
	 */
	public int sizeX;
	public int sizeY;
	public static DefinitionCache sharedStream;

	/**
	 * Tag 0 ends the record. A tag other than 1 or 2 reads no payload, so the byte after it is
	 * taken as the next tag.
	 */
	void readLoop(ByteBuffer2 buffer) {
		while (true) {
			int tag = buffer.readUnsignedByte((byte) 102);
			if (tag == 0) return;
			this.readField(buffer, tag, -2049972511);
		}
	}

	/**
	 * Same tag loop as readLoop, but a runtime failure while reading is rethrown through
	 * ErrorReporter.wrap with a fixed label, so callers get the wrapped exception.
	 */
	void decode(ByteBuffer2 buffer, byte flag) {
		try {
			while (true) {
				int tag = buffer.readUnsignedByte((byte) 33);
				if (tag == 0) {
					if (flag == 0) throw new IllegalStateException();
					return;
				}
				this.readField(buffer, tag, 1266692709);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("vf.n(").append(')').toString());
		}
	}

	/**
	 * Tag 1 reads a two-byte unsigned value into id; tag 2 reads two single bytes, first sizeX
	 * then sizeY, so that order must match the stream.
	 */
	void readField(ByteBuffer2 buffer, int opcode, int salt) {
		try {
			if (1 == opcode) {
				if (salt == 800494881) return;
				this.id = buffer.readUnsignedShort(-601412806) * 1893943407;
			} else if (2 == opcode) {
				if (salt == 800494881) return;
				this.sizeX = buffer.readUnsignedByte((byte) 14) * 1992320561;
				this.sizeY = buffer.readUnsignedByte((byte) 112) * -2005267373;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("vf.k(").append(')').toString());
		}
	}

	void readRemaining(ByteBuffer2 buffer) {
		while (true) {
			int tag = buffer.readUnsignedByte((byte) 15);
			if (tag == 0) return;
			this.readField(buffer, tag, 495461455);
		}
	}

	/**
	 * Checks the secondary cache first and falls back to the archive on a miss; the lock taken is
	 * this object's, not the cache's, so two instances with the same container can still load the
	 * same sprite at once.
	 */
	public synchronized AbstractCanvas lookup(int salt) {
		try {
			AbstractCanvas cached = (AbstractCanvas) this.container.secondaryCache.getValue((long) (-2101406065 * this.id));
			if (cached != null) if (salt != 1292958018) throw new IllegalStateException();
			else return cached;
			// A null result is not stored, so a sprite missing from the archive is looked up again
			// on every call.
			AbstractCanvas loaded = SpriteDecoder.loadSprite(this.container.spriteArchive, -2101406065 * this.id, 0);
			if (loaded != null) {
				if (salt != 1292958018) while (true) {

				}
				this.container.secondaryCache.putEntry(loaded, -2101406065 * this.id);
			}
			return loaded;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("vf.d(").append(')').toString());
		}
	}

	/**
	 * Leaves every field at its default, so id is 0 until a decoder reads tag 1.
	 */
	ModelLoader2() {
		try {
			return;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("vf.<init>(").append(')').toString());
		}
	}

	/**
	 * Same field rules as readField, without the exception wrapper, so a failing read propagates
	 * as thrown.
	 */
	void readFieldOnce(ByteBuffer2 buffer, int opcode) {
		if (1 == opcode) this.id = buffer.readUnsignedShort(-601412806) * 1893943407;
		else if (2 == opcode) {
			this.sizeX = buffer.readUnsignedByte((byte) 6) * 1992320561;
			this.sizeY = buffer.readUnsignedByte((byte) 73) * -2005267373;
		}
	}

	/**
	 * Cache-then-archive lookup like lookup, with no salt check; a successful load is put in the
	 * cache so later calls with the same id hit it.
	 */
	public synchronized AbstractCanvas getCurrent() {
		AbstractCanvas cached = (AbstractCanvas) this.container.secondaryCache.getValue((long) (-2101406065 * this.id));
		if (cached != null) return cached;
		AbstractCanvas loaded = SpriteDecoder.loadSprite(this.container.spriteArchive, -2101406065 * this.id, 0);
		if (loaded != null) this.container.secondaryCache.putEntry(loaded, -2101406065 * this.id);
		return loaded;
	}

	public synchronized AbstractCanvas getLatest() {
		AbstractCanvas cached = (AbstractCanvas) this.container.secondaryCache.getValue((long) (-2101406065 * this.id));
		if (cached != null) return cached;
		AbstractCanvas loaded = SpriteDecoder.loadSprite(this.container.spriteArchive, -2101406065 * this.id, 0);
		if (loaded != null) this.container.secondaryCache.putEntry(loaded, -2101406065 * this.id);
		return loaded;
	}

	/**
	 * Picks secondaryRef when useSecondary is set, otherwise primaryRef, and hands that
	 * reference's entry and table, with the state, to Platform.resetNpcState.
	 */
	static final void applyTransform(ScriptState state, int salt) {
		try {
			SceneRef frame;
			if (state.useSecondary) {
				if (salt != 1706776172) throw new IllegalStateException();
				frame = state.secondaryRef;
			} else frame = state.primaryRef;
			SceneRef current = frame;
			Platform.resetNpcState(current.entry, current.table, state, -977876567);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("vf.if(").append(')').toString());
		}
	}

	/**
	 * Lowers the int stack size, then reads the slot at the new top index and the one after it:
	 * the first value selects the variable loaded from ModelPart.mapSource, the second is the
	 * argument passed to its getString.
	 */
	static final void runInstruction(ScriptState state, byte flag) {
		try {
			state.intStackSize -= 688681354;
			int first = state.intStack[1830323725 * state.intStackSize];
			int second = state.intStack[1 + 1830323725 * state.intStackSize];
			ScriptVar var = ModelPart.mapSource.load(first, 1830323725);
			if ('s' != var.suffixChar && flag <= 1) throw new IllegalStateException();
			// The size is raised before the store, so the string lands in the slot just claimed,
			// at the new size minus one.
			state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = var.getString(second, 2108286322);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("vf.va(").append(')').toString());
		}
	}

	/**
	 * Runs one client tick. Most of the work below happens only in game state 1; a broken
	 * connection or a timeout calls checkReconnect and ends the tick early.
	 */
	static final void updateClient(byte flag) {
		try {
			// While the budget is above 1 it is lowered and the current cycle is saved in
			// savedTick.
			if (-1399187839 * client.tickBudget > 1) {
				if (flag == 0) return;
				client.tickBudget -= 2025859457;
				client.savedTick = 861451319 * client.cycle;
			}
			// The flag is cleared before checkReconnect so the next tick does not react to the
			// same break again.
			if (client.io.broken) {
				client.io.broken = false;
				PlayerUpdate.checkReconnect(1833106055);
				return;
			}
			// The camera controllers are made on the first tick; initRenderer sets CameraHelper.initialized.
			if (!CameraHelper.initialized) ControlMode.initRenderer(264883785);
			// Handles at most 100 incoming packets per call, so a flood cannot stall the tick.
			// Packets left over wait for the next call. They are read in the game (state 1) and the
			// lobby (15).
			if (1 == client.gameState * -656181571 || 15 == client.gameState * -656181571) {
				for (int packetCount = 0; packetCount < 100; ++packetCount) {
					if (flag == 0) {
						while (true) {
						}
					}
					// A false return means no complete packet is waiting, which ends the batch
					// before 100.
					if (!StringDecoder.processPacket(client.io, (byte) 123)) {
						if (flag == 0) {
							while (true) {
							}
						}
						break;
					}
				}
			}
			// guess: the lobby (15) has no tick of its own in the code; what its scripts queue (the
			// world-list request) goes out once a tick, as the game's packets do below.
			if (15 == client.gameState * -656181571) {
				try {
					client.io.flush(1305362070);
				} catch (IOException ex) {
					PlayerUpdate.checkReconnect(1341933483);
				}
			}
			// Past this point only the in-game state continues; the lobby stops after its flush.
			if (1 != client.gameState * -656181571) return;
			// One state-update packet per pass while hasCachedRuntime holds. A zero byte goes
			// first, restoreFields writes the body, and writeLengthByte gets the number of bytes
			// written since startPos, the body length.
			while (CacheMode.hasCachedRuntime(-1994221211)) {
				if (flag == 0) {
					while (true) {
					}
				}
				OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.stateUpdate, client.io.cipher, -366707623);
				packet.buffer.writeByte(0, -455763151);
				int startPos = -469647615 * packet.buffer.position;
				FrameState.restoreFields(packet.buffer, 1974591462);
				packet.buffer.writeLengthByte(packet.buffer.position * -469647615 - startPos, 1831425909);
				client.io.send(packet, (byte) -19);
			}
			// A pending ping request is reported only once its stamp is not -1; with no request, a
			// new ping to the default host starts when the clock reaches TileUtil.lastTick.
			if (null != BatchedSpriteDrawer.pendingRequest) {
				if (flag == 0) {
					while (true) {
					}
				}
				if (BatchedSpriteDrawer.pendingRequest.stamp * -758662489 != -1) {
					if (flag == 0) throw new IllegalStateException();
					OutgoingPacket pkt = ResourceCache4.createPacketBuffer(ValueKind.gcReport, client.io.cipher, -2009749809);
					// Every valid bean in the list overwrites the previous one, so the last valid
					// bean is kept; any throwable while querying is swallowed and leaves gcBean as
					// it was.
					if (null == GroupCache.gcBean || !GroupCache.gcBean.isValid()) {
						if (null != GroupCache.gcBean && flag == 0) throw new IllegalStateException();
						try {
							Iterator gcIter = ManagementFactory.getGarbageCollectorMXBeans().iterator();
							while (gcIter.hasNext()) {
								if (flag == 0) return;
								GarbageCollectorMXBean gcBean = (GarbageCollectorMXBean) gcIter.next();
								if (gcBean.isValid()) {
									if (flag == 0) throw new IllegalStateException();
									GroupCache.gcBean = gcBean;
									client.lastGcSampleTime = 5611450752448610499L;
									client.lastGcCollectionTime = 2640821147760043987L;
								}
							}
						} catch (Throwable throwable) {

						}
					}
					long now = Clock.nextMonotonicTime(1076222240);
					// Percentage of wall time spent in garbage collection since the previous sample, -1 if unknown.
					int gcPct = -1;
					if (null != GroupCache.gcBean) {
						if (flag == 0) return;
						long collectionTime = GroupCache.gcBean.getCollectionTime();
						// A delta is taken only when an earlier collection time is recorded.
						// Example: collection time up by 50 over a wall delta of 1000 gives 100 *
						// 50 / 1000 = 5. Either way the current readings become the new baseline.
						if (405756092158556069L * client.lastGcCollectionTime != -1L) {
							long timeDelta = collectionTime - 405756092158556069L * client.lastGcCollectionTime;
							long wallDelta = now - -3094757112583319531L * client.lastGcSampleTime;
							if (0L != wallDelta) {
								if (flag == 0) throw new IllegalStateException();
								gcPct = (int) (100L * timeDelta / wallDelta);
							}
						}
						client.lastGcCollectionTime = collectionTime * -2640821147760043987L;
						client.lastGcSampleTime = -5611450752448610499L * now;
					}
					// Report body, in this order: gcPct as a byte, the ping stamp as an int,
					// client.fps as a short.
					pkt.buffer.writeByteVariant(gcPct, (byte) 43);
					pkt.buffer.writeIntVariant(-758662489 * BatchedSpriteDrawer.pendingRequest.stamp, -890410063);
					pkt.buffer.writeShortVariant(client.fps * 411440153, 1624506903);
					client.io.send(pkt, (byte) -68);
					BatchedSpriteDrawer.pendingRequest = null;
					// Clearing the request and pushing lastTick to 30000 clock units after now
					// spaces the next ping from this report.
					TileUtil.lastTick = 8907191192281021147L * (now + 30000L);
				}
			} else if (Clock.nextMonotonicTime(522859678) >= TileUtil.lastTick * 2775020223146717523L) BatchedSpriteDrawer.pendingRequest = client.requestSource.pingHost(ServerConfig.defaultRecord.host, 2080769213);
			CacheKey.sendUpdates(-1066076193);
			ModelBuilder.flushPending((byte) -39);
			// Taken here, before the camera work, and used later as the first argument to
			// acceptWithIndex.
			ScriptOpBase scriptOp = (ScriptOpBase) client.uiState.peek((byte) -84);
			// Camera angle updates need a loaded scene; tickValue 3 and 1 pick different updaters,
			// other values skip both.
			if (client.worldView.getScene((byte) -31) != null) {
				if (3 == -112183565 * AccessLevel.tickValue) {
					if (flag == 0) {
						while (true) {
						}
					}
					CameraScripting.updateCameraAngles(-505187837);
				} else if (-112183565 * AccessLevel.tickValue == 1) AudioResampler.updateCamera((byte) 9);
			}
			HuffmanCodec.turnCamera();
			// A shake offset set this tick survives one tick; otherwise it halves each tick, so 8
			// becomes 4, 2, 1 and fades toward zero.
			if (client.cameraDirty) {
				if (flag == 0) {
					while (true) {
					}
				}
				client.cameraDirty = false;
			} else client.cameraShakeX /= 2.0F;
			if (client.cameraShakeFlag) client.cameraShakeFlag = false;
			else client.cameraShakeY /= 2.0F;
			// The camera follows the area only once the map builder has built it (as the zone events wait).
			if (client.worldView.getPlane(-586222977) != AccessLevel.MEMBER) {
			// A camera override takes the place of the controller path below, including its render
			// call.
			if (ScriptOps8.isCameraOverridden(-453746723)) {
				if (flag == 0) return;
				PacketType.updateCameraView(190696953);
			} else {
				try {
					// With tickValue other than 2, the controller is forced to the ZERO scene and
					// TYPE_ZERO lighting modes each tick before the new positions are applied.
					if (2 != AccessLevel.tickValue * -112183565) {
						if (flag == 0) return;
						DefinitionLoader.playerUpdate.applyActionEntry(ScriptOp2.ENABLED, (byte) 10);
						if (DefinitionLoader.playerUpdate.getCamera(-540411604) == null) {
							DefinitionLoader.playerUpdate.applySceneKey(SceneKey.ZERO, false, -638975611);
						}
						if (DefinitionLoader.playerUpdate.getSceneCamera(1739306612) == null) {
							if (flag == 0) throw new IllegalStateException();
							DefinitionLoader.playerUpdate.applyLightingKey(LightingKey.TYPE_ZERO, false, 355751754);
						}
						if (DefinitionLoader.playerUpdate.getMode(-2048341713) != SceneKey.ZERO) {
							if (flag == 0) {
								while (true) {
								}
							}
							DefinitionLoader.playerUpdate.applySceneKey(SceneKey.ZERO, false, -2103899984);
						}
						// A top speed of 99999 and an unbounded acceleration on every axis: the
						// eye and the look-at point jump to where this tick puts them.
						DefinitionLoader.playerUpdate.setPrimaryMin(new Position(99999.0F, 99999.0F, 99999.0F), (byte) 1);
						DefinitionLoader.playerUpdate.setPrimaryMax(new Position(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY), 403779387);
						SpatialSyncActor primary = (SpatialSyncActor) DefinitionLoader.playerUpdate.getCamera(819176321);
						TileCoord base = client.worldView.getBase(-94335959);
						// The eye target comes from the base tile's local coordinates plus cameraX
						// and keyOffset, with the counter negated as the height.
						primary.applyStateChecked(PoolFactory.acquirePooled(ViewportUtil.mapIndex * 1240320687, 354277888 * base.localX + 421922915 * DecodedPacket.cameraX, -(2087280179 * ModelCache.counter), base.localY * -208726528 + MiscUtil.keyOffset * -696336699, (byte) -85), -946446350);
						if (DefinitionLoader.playerUpdate.getKind((byte) -46) != LightingKey.TYPE_ZERO) {
							if (flag == 0) return;
							DefinitionLoader.playerUpdate.applyLightingKey(LightingKey.TYPE_ZERO, false, 1801439384);
						}
						DefinitionLoader.playerUpdate.setSecondaryMin(new Position(99999.0F, 99999.0F, 99999.0F), -622014825);
						DefinitionLoader.playerUpdate.setSecondaryMax(new Position(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY), 1711727441);
						((AnchoredLine) DefinitionLoader.playerUpdate.getSceneCamera(-69612014)).loadAnchor(Player.localPlayer.getProjection(-748502564), -295009227);
					}
					// Elapsed clock time since the last camera update, divided by 1000. If a
					// controller change above throws RenderException, lastUpdate is left alone, so
					// the next delta also covers the failed frame.
					DefinitionLoader.playerUpdate.render((Clock.nextMonotonicTime(-578675816) - 6187198912674932687L * FrameTimer.lastUpdate) / 1000.0F, client.worldView.getPlaneData(1240320687 * ViewportUtil.mapIndex, 1573146391), client.worldView.getScene(-236676937).z, -1062024377);
					// Stored only after render returns, so the next delta starts from this frame.
					FrameTimer.lastUpdate = Clock.nextMonotonicTime(-654053628) * 5816800875096276783L;
				} catch (RenderException ex) {
				}
			}
			}
			// processNetworkState may change gameState, which is why the state is checked again
			// right after.
			LocationDefinition.processNetworkState(431666066);
			if (1 != client.gameState * -656181571) {
				if (flag == 0) return;
				return;
			}
			if (client.worldView.getPlane(-586222977) != AccessLevel.MEMBER) client.worldView.getController(-68512288).render(client.worldView, 1651491155);
			// The spawned locs' per-tick flush (fu.r, uncalled, its guard passes this value).
			ToggleState.clearPendingNodes(1539442473);
			SoundSlot.updateActors(1928006557);
			// After more than 10 inactive ticks io.timeout is adjusted each tick; once its scaled
			// value passes 2250 the connection is treated as lost.
			if (-1862723077 * client.inactivityTicks > 10) {
				if (flag == 0) return;
				client.io.timeout -= 1914959379;
			}
			if (-1858618395 * client.io.timeout > 2250) {
				PlayerUpdate.checkReconnect(724100876);
				return;
			}
			// varSourceMode selects the scripted flow: in the mode checked here the audio is
			// released; otherwise an accepted input resets the session; otherwise modes 4, 3 and 0
			// are handled in that order within one tick.
			if (client.varSourceMode * 1530968027 == 2) {
				if (flag == 0) throw new IllegalStateException();
				AudioClip2.release((byte) 1);
				// guess: the uncalled per-tick routine whose check passes this value (the animated
				// locs are placed in the scene again), run only in the normal game (mode 2).
				ScriptCommands4.notifyEntities(-1359528824);
			} else if (FrameState.sharedArchive.definition.acceptWithIndex(scriptOp, client.statSources, -2072493237 * client.statCount, client.keyboard, -721255323)) {
				if (flag == 0) return;
				PlayerUpdater.resetSession(false, -276035241);
			} else {
				if (client.varSourceMode * 1530968027 == 4) {
					if (flag == 0) {
						while (true) {
						}
					}
					// Only when the definitions finish loading is the handler posted and the mode
					// changed, so this retries each tick until then.
					if (ArchiveDefinitionLoader.loadDefinitions(client.audioChannelId * 365256873, 465499176)) {
						if (flag == 0) {
							while (true) {
							}
						}
						client.worldView.post(new PacketHandler(AccessLevel.MEMBER, null), -34098949);
						client.varSourceMode = 2094351609;
					}
				}
				if (client.varSourceMode * 1530968027 == 3) {
					if (flag == 0) throw new IllegalStateException();
					// Mode 3 waits while gameState is 16; after that it resets the cache, restarts
					// the task index and records the start cycle used for the delays below.
					if (16 != -656181571 * client.gameState) {
						if (flag == 0) {
							while (true) {
							}
						}
						SceneLoader.archiveCache.reset(-853682285);
						client.varSourceMode = 0;
						client.flowStartCycle = -467654855 * client.cycle;
						client.pendingIndex2 = 0;
						SpawnInfo.applyClientSettings((byte) 43);
					}
				}
				if (0 == 1530968027 * client.varSourceMode) {
					if (flag == 0) return;
					// Ticks elapsed since flowStartCycle; tasks run in array order once their
					// taskId is at most this value.
					int delta = -865391965 * client.cycle - client.flowStartCycle * -1874942789;
					runTasks:
					if (1719445095 * client.pendingIndex2 < SceneLoader.components.length) {
						if (flag == 0) return;
						do {
							Task task = SceneLoader.components[1719445095 * client.pendingIndex2];
							// Example: delta 30 with taskIds 0, 10, 40 runs the first two; the
							// third waits, and pendingIndex2 keeps its place, so no task runs
							// twice.
							if (task.taskId * -623427571 > delta) {
								if (flag == 0) {
									while (true) {
									}
								}
								break runTasks;
							}
							task.apply(1311043876);
							// A task that changes the mode stops the list at once; the rest waits
							// for mode 0 again.
							if (0 != 1530968027 * client.varSourceMode) break runTasks;
						} while ((client.pendingIndex2 -= 33876649) * 1719445095 < SceneLoader.components.length);
						if (flag == 0) {
							while (true) {
							}
						}
					}
					// Only spawned slots are refreshed; each passes true where the player and npc
					// loops below pass false.
					if (client.varSourceMode * 1530968027 == 0) {
						if (flag == 0) throw new IllegalStateException();
						for (int i = 0; i < TileSet.pool.length; ++i) {
							if (flag == 0) throw new IllegalStateException();
							SceneObjectSlot slot = TileSet.pool[i];
							if (!slot.spawned) {
								if (flag == 0) throw new IllegalStateException();
							} else PlayerSync3.refreshLocalPlayer(slot.getEntity(65280), true, 1760979139);
						}
					}
				}
			}
			// The players and npcs in view step toward their queued tiles, as the cut-scene's actors above.
			for (int i = 0; i < PlayerSync2.highDetailCount * 682184697; ++i) {
				Widget player = client.widgets[PlayerSync2.highDetailIndices[i]];
				if (player != null) PlayerSync3.refreshLocalPlayer(player, false, 1760979139);
			}
			for (int i = 0; i < client.localNpcCount * 2122794505; ++i) {
				CacheNode node = (CacheNode) client.npcTable.get(client.localNpcIndices[i]);
				if (node != null) PlayerSync3.refreshLocalPlayer((Target) node.value, false, 1760979139);
			}
			HslColor.refreshSprites((byte) 30);
			ObjectDefinitionCache.tickAnimations(57318630);
			CanvasHost.refresh(1221308501);
			// Counters below advance once per tick, whatever the mode branches did above.
			client.frameCounter -= 1023473025;
			// A marker stays for 400 ticks of markerTicks, after which markerType is cleared.
			if (client.markerType * -242176621 != 0) {
				if (flag == 0) return;
				client.markerTicks += 1160353532;
				if (1254798139 * client.markerTicks >= 400) {
					if (flag == 0) return;
					client.markerType = 0;
				}
			}
			// A hovered entry is held for 15 ticks before markSessionSlot runs on it and it is
			// dropped.
			if (ModelOverride.hoveredEntry != null) {
				client.markerHoldTicks += 648139749;
				if (client.markerHoldTicks * 1310732781 >= 15) {
					ViewRenderer.markSessionSlot(ModelOverride.hoveredEntry, 1370313629);
					ModelOverride.hoveredEntry = null;
				}
			}
			// Hover and target state start empty each tick, so only this tick's input and event
			// scripts can set them; the null emitter is tested after the queues drain.
			client.hoverTarget = null;
			client.hasHover = false;
			client.hoverActive = false;
			OutgoingPacket.sharedEmitter = null;
			ObjectConfig.setCurrentTarget(null, -1, -1, 1489375172);
			if (!client.chatOpen) {
				if (flag == 0) return;
				client.chatState = 2102342137;
			}
			// The menu is made anew each tick while it is closed: cancel, the interfaces' options
			// (sendViewportUpdate), then what the scene has under the mouse, only where that walk
			// found the scene view on top (client.hasHover, this tick's input): the last frame's
			// pick may be older than the mouse's move onto an interface.
			if (!GameFlags.open) {
				PositionKey.resetWorldState(48329411);
			}
			BufferUtil.sendViewportUpdate(95945177);
			if (!GameFlags.open && client.hasHover) {
				SceneView.addMenuEntries();
			}
			client.cycleCountdown -= 241321109;
			// Packs three counters into one int: counter from bit 28 up, sequence in bits 14 to
			// 27, loadedCount in the low 14 bits. Example: 1, 2, 3 gives 268435456 + 32768 + 3 =
			// 268468227, assuming the lower two fit in 14 bits.
			if (client.sendMarker) {
				if (flag == 0) return;
				OutgoingPacket pkt = ResourceCache4.createPacketBuffer(ValueKind.packedPosition, client.io.cipher, 1691307142);
				pkt.buffer.writeInt(ConfigDecoder2.counter * -681598049 << 28 | ArchiveIndex3.sequence * 3746645 << 14 | ModelPart.loadedCount * 1672614069, -567737932);
				client.io.send(pkt, (byte) -42);
				client.sendMarker = false;
			}
			// The clicks and keys of this cycle queue the events of the components they reach.
			ComponentEvents.process();
			// Drain the three event queues, skipping events whose target is no longer attached to its parent.
			while (true) {
				// queueA is emptied first, then queueB, then queueC; once a queue is empty it is
				// not polled again this tick, so events queued into it later wait for the next
				// tick.
				while (true) {
					ScriptEvent event = (ScriptEvent) client.queueA.poll((byte) 4);
					if (event == null) {
						while (true) {
							event = (ScriptEvent) client.queueB.poll((byte) 4);
							if (null == event) {
								while (true) {
									event = (ScriptEvent) client.queueC.poll((byte) 4);
									if (null == event) {
										// No event script set a shared emitter this tick, so the
										// hover counter starts over.
										if (OutgoingPacket.sharedEmitter == null) {
											if (flag == 0) throw new IllegalStateException();
											client.hoverCounter = 0;
										}
										if (client.selectedWidget != null) {
											if (flag == 0) throw new IllegalStateException();
											OggMediaDemuxer.handleMinimapClick(-568519155);
										}
										OpcodeMapper.processInput(1116716347);
										// Staff accounts holding both keys move the local player
										// by planeOffset planes, clamped to 0..3. Example: plane 1
										// and offset 3 give -2, clamped to 0.
										if (client.rights * 524846973 > 0) {
											if (flag == 0) throw new IllegalStateException();
											if (client.keyboard.isKeyDown(82, 2134554238)) {
												if (flag == 0) {
													while (true) {
													}
												}
												if (client.keyboard.isKeyDown(81, 2134554238)) {
													if (flag == 0) throw new IllegalStateException();
													// guess: the planes to move, the mouse wheel's notches of the cycle (the
													// code sets planeOffset nowhere), taken only while both keys are held.
													client.planeOffset = DecodedPacket.current.getValue((byte) 74) * 1028827749;
													if (-1569786003 * client.planeOffset != 0) {
														int num = Player.localPlayer.plane - -1569786003 * client.planeOffset;
														if (num < 0) {
															if (flag == 0) throw new IllegalStateException();
															num = 0;
														} else if (num > 3) {
															num = 3;
														}
														TileCoord cMapCoord = client.worldView.getBase(1809325457);
														// The tile passed is the path head plus the base's
														// local offset, in the same plane chosen above.
														TeleportHandler.printTeleport(num, Player.localPlayer.pathXs[0] + cMapCoord.localX * -922054931, Player.localPlayer.pathYs[0] + cMapCoord.localY * 1064945547, (byte) 1);
													}
												}
											}
										}
										// All five idle counters grow by one per tick.
										for (int i = 0; i < 5; ++i) {
											if (flag == 0) return;
											client.idleTicks[i]++;
										}
										if (client.resyncPending) {
											if (flag == 0) {
												while (true) {
												}
											}
											if (client.resyncTime * 5099328197612996481L < Clock.nextMonotonicTime(376336107) - 60000L) {
												if (flag == 0) throw new IllegalStateException();
												resyncTimed((byte) -85);
											}
										}
										// Entries older than 5 units of the clock divided by 1000
										// are announced and removed. Example: createdTime 100 with
										// a reading of 106 gives 100 < 101, so it goes. Negative
										// kinds are removed without a message.
										for (TimestampedName entry = (TimestampedName) client.timedMessages.first(-946660920); null != entry; entry = (TimestampedName) client.timedMessages.next((byte) -53)) {
											if (flag == 0) return;
											if (entry.createdTime * 2037013185 < Clock.nextMonotonicTime(-936093462) / 1000L - 5L) {
												if (flag == 0) throw new IllegalStateException();
												if (entry.kind > 0) {
													SoundSettings.addMessage(5, 0, "", "", "", entry.name + StringDecoder.positiveKindText.get(BuildFlags.textSource, (byte) 4), -593636481);
												}
												if (0 == entry.kind) {
													if (flag == 0) return;
													SoundSettings.addMessage(5, 0, "", "", "", entry.name + StringDecoder.zeroKindText.get(BuildFlags.textSource, (byte) 37), -593636481);
												}
												// Removing through the entry during the walk relies
												// on next still moving to the following entry.
												entry.removeWithCheck(-1684829373);
											}
										}
										client.cooldownTicks -= 1073991547;
										// Every 506th tick or so a random value 0..7 chooses axes
										// by bit: 5 (binary 101) moves X and Z, but not Y.
										if (494946381 * client.cooldownTicks > 505) {
											if (flag == 0) return;
											client.cooldownTicks = 0;
											int val1 = (int) (Math.random() * 8.0D);
											if (1 == (val1 & 1)) {
												if (flag == 0) return;
												client.jitterX += client.jitterXStep * 1835708153;
											}
											if ((val1 & 2) == 2) {
												if (flag == 0) return;
												client.jitterY += client.jitterYStep * -1865676477;
											}
											if ((val1 & 4) == 4) {
												if (flag == 0) throw new IllegalStateException();
												client.jitterZ += 1251852723 * client.jitterZStep;
											}
										}
										// Each axis has two step constants that are negatives of
										// each other; passing the low or the high bound sets the
										// step for that side, so the jitter bounces inside about
										// -51..53 on X.
										if (2111692997 * client.jitterX < -51) {
											if (flag == 0) return;
											client.jitterXStep = -351514262;
										}
										if (2111692997 * client.jitterX > 53) {
											if (flag == 0) throw new IllegalStateException();
											client.jitterXStep = 351514262;
										}
										if (client.jitterY * 86257951 < -55) {
											if (flag == 0) throw new IllegalStateException();
											client.jitterYStep = -1747795862;
										}
										if (86257951 * client.jitterY > 56) {
											if (flag == 0) {
												while (true) {
												}
											}
											client.jitterYStep = 1747795862;
										}
										if (client.jitterZ * -1871848931 < -43) {
											if (flag == 0) throw new IllegalStateException();
											client.jitterZStep = -966944137;
										}
										if (client.jitterZ * -1871848931 > 43) {
											client.jitterZStep = 966944137;
										}
										client.jitterTimer -= 1979752341;
										if (client.jitterTimer * -1893839805 > 503) {
											if (flag == 0) {
												while (true) {
												}
											}
											client.jitterTimer = 0;
											// Only bits 1 and 2 are tested here, so bit 4 of val2
											// changes nothing.
											int val2 = (int) (Math.random() * 8.0D);
											if (1 == (val2 & 1)) {
												if (flag == 0) {
													while (true) {
													}
												}
												client.cameraYawBase += 1418555413 * client.jitter2AStep;
											}
											if (2 == (val2 & 2)) client.zoomLevel += client.jitter2BStep * 14167947;
										}
										if (402258447 * client.cameraYawBase < -68) {
											if (flag == 0) throw new IllegalStateException();
											client.jitter2AStep = -847733786;
										}
										if (402258447 * client.cameraYawBase > 60) client.jitter2AStep = 847733786;
										if (client.zoomLevel * -1295694921 < -22) {
											if (flag == 0) throw new IllegalStateException();
											client.jitter2BStep = -166797579;
										}
										if (-1295694921 * client.zoomLevel > 10) {
											if (flag == 0) return;
											client.jitter2BStep = 166797579;
										}
										// While the count stays above 50 an idle ping is queued
										// every tick; the count is not reset here.
										client.io.pendingCount += 2131263763;
										if (client.io.pendingCount * 2004578587 > 50) {
											OutgoingPacket pkt = ResourceCache4.createPacketBuffer(ValueKind.idlePing, client.io.cipher, 863242293);
											client.io.send(pkt, (byte) 13);
										}
										if (client.pendingWave) {
											if (flag == 0) {
												while (true) {
												}
											}
											refreshPendingWave(255798193);
											client.pendingWave = false;
										}
										try {
											// One flush per tick sends everything queued above; a
											// write failure goes to checkReconnect, as a broken
											// connection does.
											client.io.flush(1305362070);
										} catch (IOException ex) {
											PlayerUpdate.checkReconnect(1341933483);
										}
										return;
									}
									WidgetNode target = event.currentPage;
									// A non-negative stateKey marks the target as a variant of its
									// parent; the event is skipped if the parent is gone, has no
									// variants, the key is out of range, or that slot holds a
									// different widget.
									if (892596323 * target.stateKey >= 0) {
										if (flag == 0) throw new IllegalStateException();
										WidgetNode owner = OpcodeMapper.getCachedEntry(target.parentId * -1001074229, (short) -25993);
										if (null == owner) continue;
										if (flag == 0) return;
										if (null == owner.variants) continue;
										if (flag == 0) {
											while (true) {
											}
										}
										if (892596323 * target.stateKey >= owner.variants.length) continue;
										if (flag == 0) {
											while (true) {
											}
										}
										if (owner.variants[target.stateKey * 892596323] != target) {
											if (flag == 0) throw new IllegalStateException();
											continue;
										}
									}
									// Events that pass the check are run by
									// ByteDump.sendPacketBuffer.
									ByteDump.sendPacketBuffer(event, -2061747381);
								}
							}
							WidgetNode target = event.currentPage;
							if (892596323 * target.stateKey >= 0) {
								WidgetNode owner = OpcodeMapper.getCachedEntry(-1001074229 * target.parentId, (short) -2922);
								if (null == owner) continue;
								if (flag == 0) throw new IllegalStateException();
								if (null == owner.variants) continue;
								if (892596323 * target.stateKey >= owner.variants.length) continue;
								if (owner.variants[892596323 * target.stateKey] != target) {
									if (flag == 0) {
										while (true) {
										}
									}
									continue;
								}
							}
							ByteDump.sendPacketBuffer(event, -2006633322);
						}
					}
					WidgetNode target = event.currentPage;
					if (target.stateKey * 892596323 >= 0) {
						if (flag == 0) throw new IllegalStateException();
						WidgetNode owner = OpcodeMapper.getCachedEntry(-1001074229 * target.parentId, (short) -30572);
						if (null == owner) continue;
						if (flag == 0) throw new IllegalStateException();
						if (owner.variants == null) continue;
						if (flag == 0) throw new IllegalStateException();
						if (892596323 * target.stateKey >= owner.variants.length) continue;
						if (flag == 0) throw new IllegalStateException();
						if (owner.variants[target.stateKey * 892596323] != target) continue;
					}
					ByteDump.sendPacketBuffer(event, -2088898973);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("vf.fe(").append(')').toString());
		}
	}

	/**
	 * Refreshes the root widget in its current mode, saves the preferences and clears loadingFlag.
	 */
	static final void resetClient(ScriptState state, int salt) {
		try {
			// guess: the settings (root) set their mode option back to 0, as the other setting ops do
			// through setOption before the save below.
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.modeOption, 0, 1949790869);
			Alignment.sendClientPing((byte) -73);
			// Cleared only after both calls return; a runtime failure in either leaves loadingFlag
			// set and is rethrown wrapped.
			client.loadingFlag = false;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("vf.apg(").append(')').toString());
		}
	}
	/**
	 * What updateClient does once client.resyncTime is more than a minute old while
	 * client.resyncPending is set. Not known: nothing in the code sets either field or says what
	 * is resent, so nothing is done.
	 */
	static void resyncTimed(byte guard) {
	}

	/**
	 * What updateClient does once when client.pendingWave is set. Not known: nothing in the code
	 * sets the flag or says what is refreshed, so nothing is done.
	 */
	static void refreshPendingWave(int guard) {
	}
}
