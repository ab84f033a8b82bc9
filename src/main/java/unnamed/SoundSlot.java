/*
 * Runs the per-call update of queued positional and ambient sounds, then of a pending music track,
 * and supplies three script operations. updateActors walks FrameState.entries in place: each entry
 * without a playing view counts down a delay, loads its sound data when needed, and once the delay
 * is negative gets a volume, a pan and then a view added to the shared output; entries past their
 * limit or whose view is no longer linked are removed by shifting the rest left. After the loop, a
 * pending track is either started locally when the dragging flag is set or sent out in a packet.
 * The script helpers move values between a ScriptState's stacks and widgets or command tables.
 */
package unnamed;

public class SoundSlot {

	public String label;

	public byte flags;

	public int index;

	static SharedResource sharedResource;

	public static GlobalResource globalResource;

	// The native library loader over archive 30, made once during loading; it answers whether
	// a library such as jagtheora is loaded.
	static ScriptDispatch2 loader;

	SoundSlot() {
	}

	public static final void updateActors(int guard) {
		try {
			ScriptExecutor.sendPing(-1938547526);

			// The bound is re-read on each pass because removals inside the loop lower entryCount.
			for (int slot = 0; slot < -82441351 * FrameState.entryCount; slot++) {
				if (guard <= 1721818611)
					throw new IllegalStateException();
				ObjectSpawn spawn = FrameState.entries[slot];
				boolean finished = false;
				// An entry with no view yet is still waiting or loading; one that has a view is
				// only checked for whether it has finished.
				if (null == spawn.cache) {
					// The delay is stepped down on every call; the entry is kept while the value
					// stays at or above -10, or -1500 when isReady holds, and dropped otherwise.
					spawn.posZ -= 309228883;

					if (517052123 * spawn.posZ >= (spawn.isReady(206784611) ? -1500 : -10)) {
						if (guard <= 1721818611)
							throw new IllegalStateException();

						loaded: {
							// Kind 1 entries load a sound effect by their posX id once; while
							// loadFromCache returns null the entry is skipped and retried on a
							// later call, its delay still counting down.
							if (spawn.kind == 1 && spawn.location == null) {
								spawn.location = SoundEffect.loadFromCache(SceneCache.pendingState, -1727803213 * spawn.posX, 0);

								if (null == spawn.location) {
									if (guard <= 1721818611) {
										while (true) {
										}
									}
									continue;
								}

								// The value returned by trimSilence is added to the delay, pushing
								// playback back by that amount.
								spawn.posZ = spawn.location.trimSilence() * 309228883 + spawn.posZ;
							} else if (spawn.isReady(206784611)) {
								if (guard <= 1721818611) {
									while (true) {
									}
								}

								if (null != spawn.owner) {
									if (guard <= 1721818611)
										return;
									if (spawn.handle != null)
										break loaded;
									if (guard <= 1721818611)
										throw new IllegalStateException();
								}

								if (null == spawn.owner) {
									if (guard <= 1721818611)
										throw new IllegalStateException();
									spawn.owner = VorbisDecoder.load(SequenceDefinition.archive, spawn.posX * -1727803213);
								}

								if (null == spawn.owner) {
									if (guard <= 1721818611)
										throw new IllegalStateException();
									continue;
								}

								if (null == spawn.handle) {
									if (guard <= 1721818611) {
										while (true) {
										}
									}
									spawn.handle = spawn.owner.toVertexData();
									if (null == spawn.handle) {
										if (guard <= 1721818611)
											throw new IllegalStateException();
										continue;
									}
								}
							}
						}

						// Playback starts only once the delay has gone below zero; pan starts at
						// 8192, the value kept for a sound at the listener's own point.
						if (spawn.posZ * 517052123 < 0) {
							int pan = 8192;
							int volume;
							computed: {
								// A nonzero packed position makes the sound positional and audible
								// only on the local player's plane; zero means a flat volume taken
								// from settings.
								if (0 != 423579263 * spawn.packedPosition) {
									if (guard <= 1721818611)
										return;
									// plane, x, y and range are packed into one int
									if ((spawn.packedPosition * 423579263 >> 24 & 3) == Player.localPlayer.plane) {
										// Range and tile coordinates are shifted left 9, so one
										// tile spans 512 units and adding 256 reaches a tile's
										// centre; e.g. a low byte of 4 gives range 2048, four
										// tiles.
										int range = (spawn.packedPosition * 423579263 & 0xff) << 9;
										// The offset from getViewRadius, shifted left 8, is added
										// on both axes.
										int offset = Player.localPlayer.getViewRadius(1334823759) << 8;
										Position position = Player.localPlayer.getTransform().position;
										int dx = offset + (((423579263 * spawn.packedPosition >> 16 & 0xff) << 9) + 256 - (int) position.x);
										int dy = ((spawn.packedPosition * 423579263 >> 8 & 0xff) << 9) + 256 - (int) position.z + offset;
										// Manhattan distance less 512, so sounds within one tile's
										// width count as distance 0 after the clamp below.
										int distance = Math.abs(dx) + Math.abs(dy) - 512;
										// Out of range: the delay is set afresh and the entry
										// waits for a later call instead of playing.
										if (distance > range) {
											if (guard <= 1721818611) {
												while (true) {
												}
											}
											spawn.posZ = 1185460083;
											continue;
										}
										if (distance < 0) {
											distance = 0;
										}
										// Volume falls linearly from full at distance 0 to zero at
										// range, scaled by the buttonC setting and the entry's
										// base level, then divided by 4; e.g. distance 1024 at
										// range 2048 gives half the full value.
										volume = (range - distance) * ClientRuntime.sessionManager.buttonC.getValue(-1033334988)
												* (spawn.rotation * -1709653401) / range >> 2;
										if (-1 != 578838125 * spawn.idTag) {
											int fadeDistance = 578838125 * spawn.idTag;
											int fadeCurve = spawn.seedTag * 1390110245;
										}
										// A sound exactly at the listener's point keeps the
										// starting pan of 8192.
										if (0 == dx) {
											if (guard <= 1721818611)
												return;
											if (dy == 0)
												break computed;
											if (guard <= 1721818611) {
												while (true) {
												}
											}
										}
										// Bearing from the listener relative to camera yaw;
										// atan2's radians are scaled so a full turn spans the
										// 0..16383 range kept by the mask.
										int angle = -(CameraScripting.cameraYaw * 1528116441) - (int) (Math.atan2(dx, dy) * 2607.5945876176133)
												- 4096 & 0x3fff;
										// Folding values over 8192 makes both sides mirror images,
										// so angle ends in 0..8192.
										if (angle > 8192) {
											if (guard <= 1721818611) {
												while (true) {
												}
											}
											angle = 16384 - angle;
										}
										// Spread is 8192 at zero distance and 16384 at 4096 or
										// more; a wider spread lets pan move further from the
										// middle.
										int spread;
										if (distance <= 0) {
											spread = 8192;
										} else if (distance >= 4096) {
											if (guard <= 1721818611) {
												while (true) {
												}
											}
											spread = 16384;
										} else {
											spread = (8192 - distance) / 4096 + 8192;
										}
										// Example: spread 8192 maps angle 0 to pan 4096 and angle
										// 8192 to 12288, while spread 16384 maps them to 0 and
										// 16384.
										pan = (16384 - spread >> 1) + angle * spread / 8192;
									} else {
										volume = 0;
									}
								} else {
									// Non-positional entries use their base level times a settings
									// value, kind 3 reading buttonE and every other kind buttonA,
									// then divided by 4.
									int baseVolume = -1709653401 * spawn.rotation;
									int setting;
									if (spawn.kind == 3) {
										if (guard <= 1721818611) {
											while (true) {
											}
										}
										setting = ClientRuntime.sessionManager.buttonE.getValue(-1033334988);
									} else {
										setting = ClientRuntime.sessionManager.buttonA.getValue(-1033334988);
									}
									volume = baseVolume * setting >> 2;
								}
							}

							// A zero or negative volume makes no view, so the entry stays without
							// one and is handled again on the next call.
							if (volume > 0) {
								if (guard <= 1721818611)
									return;
								// Kind 1 decodes its effect with the shared state before the view
								// is made; ready entries make the view from their prepared handle.
								if (1 == spawn.kind) {
									if (guard <= 1721818611)
										return;
									Object pending = null;
									spawn.cache = spawn.location.toAudioClip().decode(ModelLoadTask.sharedState)
											.createView(754654893 * spawn.plane, volume, pan);
								} else if (spawn.isReady(206784611)) {
									if (guard <= 1721818611) {
										while (true) {
										}
									}
									spawn.cache = spawn.handle.createView(754654893 * spawn.plane, volume, pan);
								}
								// The loop count is the entry's repeat value minus one; e.g. a
								// value of 3 loops twice.
								spawn.cache.setLoopCount(-2046937201 * spawn.posY - 1);
								// Once added to the shared output the entry has a view, so later
								// calls only check isLinked on it.
								OpcodeState.sharedOutput.addSource(spawn.cache);
							}
						}

					} else {
						finished = true;
					}
				} else if (!spawn.cache.isLinked(-1960699089)) {
					if (guard <= 1721818611) {
						while (true) {
						}
					}
					finished = true;
				}

				if (finished) {
					// Removal: the count drops by one entry, later entries shift left over this
					// slot, and slot is stepped back so the entry moved into it is processed next.
					FrameState.entryCount -= 1427861193;

					for (int j = slot; j < -82441351 * FrameState.entryCount; ++j) {
						if (guard <= 1721818611) {
							while (true) {
							}
						}
						FrameState.entries[j] = FrameState.entries[j + 1];
					}

					--slot;
				}
			}

			// With the dragging flag set and chat closed, the pending track is started locally if
			// the buttonD setting is nonzero and a target is set; both flags are then cleared and
			// the method returns, so no packet is sent on that call.
			if (FrameState.dragging) {
				if (guard <= 1721818611)
					throw new IllegalStateException();
				if (!Rectangle2.isChatOpen(1607455671)) {
					if (guard <= 1721818611)
						return;

					if (ClientRuntime.sessionManager.buttonD.getValue(-1033334988) != 0 && FrameState.pendingTarget * -1819662607 != -1) {
						if (guard <= 1721818611)
							return;
						// A non-null defaultLoader selects setCursorLayer with that loader,
						// otherwise startTrack is used; both take the file archive, the target id
						// and the buttonD setting.
						if (NodeCache.defaultLoader != null) {
							if (guard <= 1721818611) {
								while (true) {
								}
							}
							SmoothTimer.setCursorLayer(FrameSet.fileArchive, -1819662607 * FrameState.pendingTarget,
									0, ClientRuntime.sessionManager.buttonD.getValue(-1033334988), false, NodeCache.defaultLoader, (byte) 13);
						} else {
							WindowController.startTrack(FrameSet.fileArchive, -1819662607 * FrameState.pendingTarget, 0,
									ClientRuntime.sessionManager.buttonD.getValue(-1033334988), false, 65535);
						}
					}

					FrameState.dragging = false;
					NodeCache.defaultLoader = null;
					return;
				}
			}

			// Otherwise a set target is sent as one int in a packet, only while chat is closed,
			// and the target is then reset so it goes out once.
			if (ClientRuntime.sessionManager.buttonD.getValue(-1033334988) != 0) {
				if (guard <= 1721818611)
					throw new IllegalStateException();

				if (-1 != FrameState.pendingTarget * -1819662607) {
					if (guard <= 1721818611)
						return;
					if (!Rectangle2.isChatOpen(1772494854)) {
						if (guard <= 1721818611)
							throw new IllegalStateException();
						OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.musicPacket, client.io.cipher,
								1132231600);
						packet.buffer.writeInt(-1819662607 * FrameState.pendingTarget, 1119917567);
						client.io.send(packet, (byte) -74);
						FrameState.pendingTarget = 1087501807;
					}
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("gf.x(").append(')').toString());
		}
	}

	/**
	 * Pops six ints in one step and reads them from the reduced size upward, so the deepest of the
	 * six sets hiddenFlag and the top one sets modelZoom.
	 */
	static final void popEntityState(WidgetNode widget, WidgetGroup group, ScriptState state, byte guard) {
		try {
			state.intStackSize -= 2066044062;
			widget.hiddenFlag = state.intStack[1830323725 * state.intStackSize] * -785748169;
			widget.modelOffsetY = 848957843 * state.intStack[1 + 1830323725 * state.intStackSize];
			widget.rotationX = state.intStack[2 + state.intStackSize * 1830323725] * -2110025041;
			widget.lightX = -168850969 * state.intStack[3 + 1830323725 * state.intStackSize];
			widget.ambientY = state.intStack[4 + state.intStackSize * 1830323725] * 1720522533;
			widget.modelZoom = -64397589 * state.intStack[5 + 1830323725 * state.intStackSize];
			// After the session slot is marked, a widget with stateKey -1 in a group that is not
			// visible is shown and a message is sent, both keyed by its entityHashBase.
			ViewRenderer.markSessionSlot(widget, 16646682);
			if (widget.stateKey * 892596323 == -1) {
				if (guard == 0) {
					throw new IllegalStateException();
				}
				if (!group.visible) {
					ResourceStore.showWidget(widget.entityHashBase * 1036543307, (byte) -114);
					AudioInstance.sendMessage(1036543307 * widget.entityHashBase, (short) 2729);
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("gf.dy(").append(')').toString());
		}
	}

	static final void invokeStackCommand(ScriptState state, int guard) {
		try {
			// Pops one int: the whole value picks the cached entry, and its high 16 bits index
			// cachedEntries; e.g. 0x00030005 selects cachedEntries[3].
			int value = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			LoginController2.executeSetFlagOp(OpcodeMapper.getCachedEntry(value, (short) -14801),
					ObjectRegistry.cachedEntries[value >> 16],
					state,
					1292963567
			);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("gf.er(").append(')').toString());
		}
	}

	/**
	 * Pushes the entry count of the state's settings table onto the int stack as the new top.
	 */
	static final void pushFieldValue(ScriptState state, int guard) {
		try {
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = state.stringTable.size * 176328429;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("gf.xz(").append(')').toString());
		}
	}

}
