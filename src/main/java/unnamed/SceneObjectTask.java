/*
 * SceneObjectTask reads six unsigned shorts from a ByteBuffer2 in its constructor. When activated
 * or applied, it stores two SceneLoader.subEntries slots, copies its values into client state
 * fields, updates the camera and then sets client.stateReady. The static updateEntity measures how
 * far a camera position lies outside a SceneLocation's rectangle. While the location is in range
 * and on the camera's level, it creates or adjusts up to two sources in OpcodeState.sharedOutput,
 * using a distance-faded volume and a direction-based value; otherwise it removes them.
 * jumpIfLessOrEqual pops two longs from a ScriptState and may move its program counter.
 */
package unnamed;

/**
 * A Task whose six final fields are set once from the reader; activate and apply then perform the
 * same sequence of writes to shared client state.
 */
public class SceneObjectTask extends Task {

	@Override
	public void activate() {
		// Slot 0 is stored from the primary index, then slot 1 from the secondary index; an index
		// outside subEntries throws ArrayIndexOutOfBoundsException.
		SceneLoader.subEntries[-2077406157 * primaryIndex].storeEntries(0, -2047198351);
		SceneLoader.subEntries[secondaryIndex * -1681725599].storeEntries(1, 1767376493);
		// The state fields are all written before updateCamera runs, and stateReady is raised
		// last, so it becomes true only after every field and the camera update are done.
		client.stateFlag = false;
		client.stateTimeout = 1782843625 * timeout;
		client.stateCount = 0;
		client.stateOffsetX = -2074905807 * rateParam;
		client.stateOffsetZ = -892111563 * spreadParam;
		client.cameraTargetPath = 534547203;
		client.stateSize = sizeParam * -1878169733;
		AccessLevel.tickValue = -1999580613;
		AudioResampler.updateCamera((byte) 9);
		client.stateReady = true;
	}

	@Override
	public void apply(int dummy) {
		// Runs the same steps as activate, but any RuntimeException is rethrown through
		// ErrorWrapper.wrapException with a location tag.
		try {
			SceneLoader.subEntries[-2077406157 * primaryIndex].storeEntries(0, -969299141);
			SceneLoader.subEntries[secondaryIndex * -1681725599].storeEntries(1, 718026558);
			client.stateFlag = false;
			client.stateTimeout = 1782843625 * timeout;
			client.stateCount = 0;
			client.stateOffsetX = -2074905807 * rateParam;
			client.stateOffsetZ = -892111563 * spreadParam;
			client.cameraTargetPath = 534547203;
			client.stateSize = sizeParam * -1878169733;
			AccessLevel.tickValue = -1999580613;
			AudioResampler.updateCamera((byte) 9);
			client.stateReady = true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "zb.k(" + ')');
		}
	}

	SceneObjectTask(ByteBuffer2 reader) {
		super(reader);
		try {
			// The six reads fix the wire layout: primary index, secondary index, timeout, size,
			// rate, spread. Reordering these lines changes which value lands in which field.
			primaryIndex = reader.readUnsignedShort(-1967463183) * 1768328955;
			secondaryIndex = reader.readUnsignedShort(-1967463183) * -1270219615;
			timeout = reader.readUnsignedShort(-1967463183) * -1072677325;
			sizeParam = reader.readUnsignedShort(-1967463183) * -1393105243;
			rateParam = reader.readUnsignedShort(-1967463183) * -1420481077;
			spreadParam = reader.readUnsignedShort(-1967463183) * 918898393;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "zb.<init>(" + ')');
		}
	}
	final int primaryIndex;
	final int rateParam;
	final int timeout;
	final int sizeParam;
	final int secondaryIndex;
	final int spreadParam;

	/**
	 * Called per location with the camera's level, position and elapsed time. It keeps
	 * primaryModel, secondaryModel and their cached frame data in step with the camera's distance
	 * from the location.
	 */
	static void updateEntity(SceneLocation location, int cameraLevel, int cameraX, int cameraZ, int deltaTime, int dummy) {
		try {
			// There is nothing to do when the location has neither a sequence id nor a
			// sequenceFrames list.
			if (location.sequenceId * 1165732529 == -1 && null == location.sequenceFrames) {
				if (dummy >= 244510453) {
					return;
				}
				return;
			}
			int distance = 0;
			// fadeValue is the orientation scaled by an option value in 1/256 steps; orientation
			// 200 with option 128 gives 200*128>>8 = 100.
			int fadeValue = location.orientation * 843689585 * ClientRuntime.sessionManager.buttonC.getValue(-1033334988) >> 8;
			// Distance sums how far the camera lies outside the rectangle on each axis, and being
			// inside on an axis adds zero. With worldX 1000 as the upper bound, cameraX 1200 adds
			// 200.
			if (cameraX > -972876803 * location.worldX) {
				distance += cameraX - location.worldX * -972876803;
			} else if (cameraX < 1374903027 * location.tileX) {
				distance += location.tileX * 1374903027 - cameraX;
			}
			if (cameraZ > -823422971 * location.worldY) {
				distance += cameraZ - -823422971 * location.worldY;
			} else if (cameraZ < -886594513 * location.tileY) {
				if (dummy >= 244510453) {
					throw new IllegalStateException();
				}
				distance += location.tileY * -886594513 - cameraZ;
			}
			// The location counts as in range only if baseZ is non-zero, the distance minus a 256
			// margin does not exceed it, and the option value is non-zero. Anything else falls
			// through to the release code at the end.
			if (0 != location.baseZ * 891925335 && distance - 256 <= 891925335 * location.baseZ) {
				if (dummy >= 244510453) {
					return;
				}
				if (ClientRuntime.sessionManager.buttonC.getValue(-1033334988) != 0) {
					if (dummy >= 244510453) {
						while (true) {
						}
					}
					// A location on a different level from the camera also falls through to
					// release.
					if (386844707 * location.level == cameraLevel) {
						// The first 256 units outside the rectangle count as zero distance.
						distance -= 256;
						if (distance < 0) {
							if (dummy >= 244510453) {
								return;
							}
							distance = 0;
						}
						// adjustedFade is the span from heightOffset to baseZ over which volume
						// falls off; if heightOffset exceeds baseZ, the whole of baseZ is used
						// instead.
						int adjustedFade = 891925335 * location.baseZ - location.heightOffset * -1291289691;
						if (adjustedFade < 0) {
							adjustedFade = 891925335 * location.baseZ;
						}
						// Volume holds at fadeValue until distance passes heightOffset, then falls
						// linearly. With fadeValue 100, baseZ 1000, heightOffset 200 and distance
						// 600: fadeDistance is 400, adjustedFade is 800, and volume is 100*400/800
						// = 50.
						int volume = fadeValue;
						int fadeDistance = distance - location.heightOffset * -1291289691;
						if (fadeDistance > 0) {
							if (dummy >= 244510453) {
								while (true) {
								}
							}
							if (adjustedFade > 0) {
								if (dummy >= 244510453) {
									while (true) {
									}
								}
								volume = fadeValue * (adjustedFade - fadeDistance) / adjustedFade;
							}
						}
						// guess: an option object with refresh(int) whose guard (above 978765590) this value passes: the music option
						ClientRuntime.sessionManager.musicPanel.refresh(2115077242);
						// 8192 is kept when the camera sits exactly at the rectangle's midpoint.
						int deformation = 8192;
						int midX = (-972876803 * location.worldX + location.tileX * 1374903027) / 2 - cameraX;
						int midZ = (-886594513 * location.tileY + location.worldY * -823422971) / 2 - cameraZ;
						if (midX != 0 || midZ != 0) {
							// The atan2 bearing from the camera to the midpoint is scaled into the
							// 0x3fff angle range and offset by the camera yaw. Values above 8192
							// are mirrored, so the angle ends up in 0..8192.
							int angle = -(CameraScripting.cameraYaw * 1528116441) - (int) (Math.atan2(midX, midZ) * 2607.5945876176133) - 4096 & 0x3fff;
							if (angle > 8192) {
								angle = 16384 - angle;
							}
							int deformStrength;
							// deformStrength rises linearly from 8192 at distance 0 to 16384 at
							// 4096 or beyond; distance 2048 gives 12288.
							if (distance <= 0) {
								if (dummy >= 244510453) {
									while (true) {
									}
								}
								deformStrength = 8192;
							} else if (distance >= 4096) {
								if (dummy >= 244510453) {
									while (true) {
									}
								}
								deformStrength = 16384;
							} else {
								deformStrength = distance * 8192 / 4096 + 8192;
							}
							// At strength 8192, blend is 4096 and deformation spans 4096..12288
							// over the angle range. At 16384, blend is 0 and deformation spans
							// 0..16384, so nearby locations stay nearer the centre value.
							int blend = 16384 - deformStrength >> 1;
							deformation = blend + deformStrength * angle / 8192;
						}
						// The first source is created once and afterwards only has its volume and
						// direction value updated. A failed load leaves primaryModel null, so a
						// later call retries.
						if (null == location.primaryModel) {
							if (dummy >= 244510453) {
								return;
							}
							if (1165732529 * location.sequenceId >= 0) {
								if (dummy >= 244510453) {
									return;
								}
								int animFrameIndex;
								// The start frame is fixed at 256 only when both seqFrame and
								// animDelay are 256; otherwise randomLogRange picks it from
								// animDelay and seqFrame.
								if (location.seqFrame * -253982527 == 256) {
									if (dummy >= 244510453) {
										while (true) {
										}
									}
									if (location.animDelay * -1546111505 == 256) {
										if (dummy >= 244510453) {
											return;
										}
										animFrameIndex = 256;
									} else {
										animFrameIndex = PathFinder2.randomLogRange(-1546111505 * location.animDelay, -253982527 * location.seqFrame, (byte) 37);
									}
								} else {
									animFrameIndex = PathFinder2.randomLogRange(-1546111505 * location.animDelay, -253982527 * location.seqFrame, (byte) 37);
								}
								// When hidden is set, data loads through
								// SequenceDefinition.archive and is cached in frameA and animA.
								// Otherwise it comes from SceneCache.pendingState and nothing is
								// cached on the location.
								if (location.hidden) {
									if (dummy >= 244510453) {
										return;
									}
									if (null == location.frameA) {
										if (dummy >= 244510453) {
											throw new IllegalStateException();
										}
										location.frameA = VorbisDecoder.loadById(SequenceDefinition.archive, 1165732529 * location.sequenceId);
									}
									if (null != location.frameA) {
										if (dummy >= 244510453) {
											while (true) {
											}
										}
										if (null == location.animA) {
											if (dummy >= 244510453) {
												while (true) {
												}
											}
											location.animA = location.frameA.toVertexData();
										}
										if (null != location.animA) {
											if (dummy >= 244510453) {
												throw new IllegalStateException();
											}
											ModelInstance model = (ModelInstance) location.animA.createView(animFrameIndex, volume << 6, deformation);
											model.setAnimation(-1, (byte) -85);
											OpcodeState.sharedOutput.addSource(model);
											location.primaryModel = model;
										}
									}
								} else {
									SoundEffect sound = SoundEffect.loadFromCache(SceneCache.pendingState, 1165732529 * location.sequenceId, 0);
									if (null != sound) {
										if (dummy >= 244510453) {
											return;
										}
										ModelInstance model = (ModelInstance) sound.toAudioClip().decode(ModelLoadTask.sharedState).createView(animFrameIndex, volume << 6, deformation);
										model.setAnimation(-1, (byte) -74);
										OpcodeState.sharedOutput.addSource(model);
										location.primaryModel = model;
									}
								}
							}
						} else {
							// Volume and the direction value are pushed into the existing source.
							location.primaryModel.seekScaled(volume, 1946495832);
							location.primaryModel.moveToChecked(deformation, (byte) -29);
						}
						if (null == location.secondaryModel) {
							if (dummy >= 244510453) {
								while (true) {
								}
							}
							if (null != location.sequenceFrames) {
								if (dummy >= 244510453) {
									throw new IllegalStateException();
								}
								// randomSpan counts down by deltaTime. A new second source starts
								// only once it reaches zero or below, and it is then reset to a
								// random value between minSpan and maxSpan.
								location.randomSpan -= 806709853 * deltaTime;
								if (location.randomSpan * -1779123723 <= 0) {
									if (dummy >= 244510453) {
										throw new IllegalStateException();
									}
									// This uses the same fixed-256 rule as above; otherwise
									// Math.random picks uniformly from animDelay up to, but not
									// including, seqFrame.
									int randomAnimIndex = 256 == location.seqFrame * -253982527 && 256 == -1546111505 * location.animDelay ? 256 : (int) (Math.random() * (-253982527 * location.seqFrame - location.animDelay * -1546111505)) + location.animDelay * -1546111505;
									if (location.hasRandomFrames) {
										if (dummy >= 244510453) {
											throw new IllegalStateException();
										}
										if (null == location.frameB) {
											if (dummy >= 244510453) {
												return;
											}
											// One entry of sequenceFrames is chosen at random and
											// cached in frameB, so retries reuse that choice until
											// the data is cleared.
											int randomFrameIndex = (int) (Math.random() * location.sequenceFrames.length);
											location.frameB = VorbisDecoder.loadById(SequenceDefinition.archive, location.sequenceFrames[randomFrameIndex]);
										}
										if (null != location.frameB) {
											if (dummy >= 244510453) {
												throw new IllegalStateException();
											}
											if (null == location.animB) {
												if (dummy >= 244510453) {
													return;
												}
												location.animB = location.frameB.toVertexData();
											}
											if (null != location.animB) {
												if (dummy >= 244510453) {
													throw new IllegalStateException();
												}
												ModelInstance model = (ModelInstance) location.animB.createView(randomAnimIndex, volume << 6, deformation);
												model.setAnimation(0, (byte) -66);
												OpcodeState.sharedOutput.addSource(model);
												location.secondaryModel = model;
												location.randomSpan = (location.minSpan * 1563827153 + (int) (Math.random() * (location.maxSpan * 1592737805 - location.minSpan * 1563827153))) * 806709853;
											}
										}
									} else {
										int randomFrameIndex = (int) (Math.random() * location.sequenceFrames.length);
										SoundEffect sound = SoundEffect.loadFromCache(SceneCache.pendingState, location.sequenceFrames[randomFrameIndex], 0);
										if (null != sound) {
											ModelInstance model = (ModelInstance) sound.toAudioClip().decode(ModelLoadTask.sharedState).createView(randomAnimIndex, volume << 6, deformation);
											model.setAnimation(0, (byte) -50);
											OpcodeState.sharedOutput.addSource(model);
											location.secondaryModel = model;
											location.randomSpan = (1563827153 * location.minSpan + (int) (Math.random() * (location.maxSpan * 1592737805 - location.minSpan * 1563827153))) * 806709853;
										}
									}
								}
							}
						} else {
							location.secondaryModel.seekScaled(volume, -1815846900);
							location.secondaryModel.moveToChecked(deformation, (byte) -107);
							// Once the second source is no longer linked, it and its cached data
							// are dropped. This lets the countdown branch pick a fresh random
							// entry.
							if (!location.secondaryModel.isLinked(-1071821185)) {
								if (dummy >= 244510453) {
									throw new IllegalStateException();
								}
								location.secondaryModel = null;
								location.frameB = null;
								location.animB = null;
							}
						}
						return;
					}
					if (dummy >= 244510453) {
						throw new IllegalStateException();
					}
				}
			}
			// out of range or on another level: stop and release both sounds
			if (null != location.primaryModel) {
				if (dummy >= 244510453) {
					return;
				}
				// Each source is removed from the shared output before its reference is dropped.
				// Its frame data is cleared so that returning into range reloads it.
				OpcodeState.sharedOutput.removeSource(location.primaryModel);
				location.primaryModel = null;
				location.animA = null;
				location.frameA = null;
			}
			if (null != location.secondaryModel) {
				OpcodeState.sharedOutput.removeSource(location.secondaryModel);
				location.secondaryModel = null;
				location.frameB = null;
				location.animB = null;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "zb.u(" + ')');
		}
	}

	/**
	 * Pops two longs by lowering longStackSize and compares the lower slot with the upper. If the
	 * lower is less than or equal, the operand at the current pc is added to pc; a stack of 5 then
	 * 9 jumps. The popped slots are not cleared.
	 */
	static final void jumpIfLessOrEqual(ScriptState state, int dummy) {
		try {
			state.longStackSize -= 2076767462;
			if (state.longStack[state.longStackSize * 1519499963] <= state.longStack[1 + state.longStackSize * 1519499963]) {
				state.pc += 1481912413 * state.intOperands[-553311243 * state.pc];
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "zb.by(" + ')');
		}
	}
}
