/*
 * Defines a small fixed set of instances that each hold one scaled integer, exposed through
 * several accessors that all undo the scaling the same way and through several methods that return
 * fresh arrays of those instances. The remaining static methods work on shared client state rather
 * than on instances. buildSortedSpawns filters decoded sprite definitions by screen size, removes
 * duplicates by position and caches the sorted result in WeakIdentityMap.mapSprites.
 * handleSceneEvent reads one scene update from client.io.inBuffer, choosing the field layout by
 * BufferMode, and applies it to world-view caches, queues and scene entries. openLinkedInterface
 * sends a labelled slot choice to the server, and updateCameraFov turns three script stack values
 * into field-of-view angles.
 */
package unnamed;

/**
 * Instances are only created by the static constants below; getId(int) is the ValueSource method,
 * and it returns the same number as the other three accessors.
 */
public class EffectType implements ValueSource {

	/**
	 * Each constant passes its literal to the constructor, which keeps only the scaled product in
	 * value.
	 */
	static final EffectType TWENTY_ONE = new EffectType(21);

	public static final EffectType THREE = new EffectType(3);

	static final EffectType NINE = new EffectType(9);

	static final EffectType THIRTY = new EffectType(30);

	static final EffectType THIRTY_ONE = new EffectType(31);

	static final EffectType TWO = new EffectType(2);

	static final EffectType TWENTY = new EffectType(20);

	static final EffectType TEN = new EffectType(10);

	static final EffectType THIRTY_TWO = new EffectType(32);

	static final EffectType THIRTY_THREE = new EffectType(33);

	static final EffectType THIRTY_FOUR = new EffectType(34);

	static final EffectType THIRTY_EIGHT = new EffectType(38);

	/**
	 * Only ever read through the accessors, which apply the same multiplier, so getId(),
	 * getCode(), getIndex() and getId(int) always agree for a given instance.
	 */
	final int value;

	public static int pending;

	/**
	 * Int multiplication wraps instead of overflowing with an error, so this never throws whatever
	 * value holds.
	 */
	public int getId() {
		return (value * 80742743);
	}

	/**
	 * A new array is built on every call, so a caller may reorder or overwrite it without
	 * affecting anyone else. It holds all fourteen constants in a fixed order that is not sorted
	 * by value.
	 */
	public static EffectType[] allValues() {
		return (new EffectType[] {THIRTY_EIGHT, THIRTY, THREE, NINE, NEG_THREE, THIRTY_FOUR,
				TWO, THIRTY_ONE, TEN, THIRTY_THREE, THIRTY_TWO, TWENTY, NEG_TWO, TWENTY_ONE});
	}

	/**
	 * Gives the same result as getId().
	 */
	public int getCode() {
		return (value * 80742743);
	}

	@Override
	public int getId(int guard) {
		try {
			return (value * 80742743);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, ("ti.k(" + ')'));
		}
	}

	/**
	 * Gives the same result as getId().
	 */
	public int getIndex() {
		return (value * 80742743);
	}

	/**
	 * Same contents and order as allValues(), again in a fresh array.
	 */
	public static EffectType[] copyValues() {
		return (new EffectType[] {THIRTY_EIGHT, THIRTY, THREE, NINE, NEG_THREE, THIRTY_FOUR,
				TWO, THIRTY_ONE, TEN, THIRTY_THREE, THIRTY_TWO, TWENTY, NEG_TWO, TWENTY_ONE});
	}

	/**
	 * Package-private, so new instances can only come from this package. The multiplication wraps
	 * silently for any int, including the negative literals used by NEG_TWO and NEG_THREE.
	 */
	EffectType(int value) {
		try {
			// stored in encoded form, decoded by the getters
			this.value = ((value * 289993319));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, ("ti.<init>(" + ')'));
		}
	}

	/**
	 * Same contents and order as allValues(), again in a fresh array.
	 */
	public static EffectType[] cloneValues() {
		return (new EffectType[] {THIRTY_EIGHT, THIRTY, THREE, NINE, NEG_THREE, THIRTY_FOUR,
				TWO, THIRTY_ONE, TEN, THIRTY_THREE, THIRTY_TWO, TWENTY, NEG_TWO, TWENTY_ONE});
	}

	/**
	 * Same contents and order as allValues(), again in a fresh array.
	 */
	public static EffectType[] listValues() {
		return (new EffectType[] {THIRTY_EIGHT, THIRTY, THREE, NINE, NEG_THREE, THIRTY_FOUR,
				TWO, THIRTY_ONE, TEN, THIRTY_THREE, THIRTY_TWO, TWENTY, NEG_TWO, TWENTY_ONE});
	}

	/**
	 * The guard argument is ignored; the call simply forwards a fixed argument to
	 * AccessLevel.stopClient.
	 */
	public static void dispatchFrame(int guard) {
		try {
			AccessLevel.stopClient(1425522034);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, ("ti.k(" + ')'));
		}
	}

	// guard -169288452 makes the call stall or throw
	public static ScriptStateHelper[] buildSortedSpawns(int guard) {
		// The result is built once and cached in WeakIdentityMap.mapSprites. Every later call
		// returns that same shared array until something else resets the field to null.
		try {
			if(null == WeakIdentityMap.mapSprites) {
				if(guard == -169288452) {
					throw new IllegalStateException();
				}
				// Candidate definitions come from the current viewport; each carries scaled x, y
				// and z fields that are read through their multipliers below.
				ScriptStateHelper[] defs = MiscUtil.decodeEntries(CollisionResponse.viewport,
						((byte) 0));
				// Sized to the input as an upper bound; only the first count slots are ever
				// filled.
				ScriptStateHelper[] deduped = (new ScriptStateHelper[(defs.length)]);
				int count = 0;
				// The size mode is read once before the loop, so every entry is filtered against
				// the same mode.
				int size = (ClientRuntime.sessionManager.displayConfig.getSizeMode(-2132244255));
				for(int i = 0; i < defs.length; i++) {
					if(guard == -169288452) {
						while(true) {}
					}
					ScriptStateHelper def = defs[i];
					// Entries whose z is from 1 to 23 are dropped, while z of 0 or less, or 24 and
					// above, passes. For example, z = 10 is skipped and z = 30 continues.
					if((163333621 * def.z) > 0) {
						if(guard == -169288452) {
							while(true) {}
						}
						if((def.z * 163333621) < 24) {
							if(guard == -169288452) {
								throw new IllegalStateException();
							}
							continue;
						}
					}
					// Anything narrower than 800 or shorter than 600 is rejected whatever the
					// mode.
					if((269700089 * def.x) < 800) {
						continue;
					}
					if((-1191518845 * def.y) < 600) {
						if(guard == -169288452) {
							while(true) {}
						}
						continue;
					}
					// Together with the minimum checks above, mode 2 keeps only entries of exactly
					// 800 by 600.
					if(size == 2) {
						if((def.x * 269700089) > 800) {
							continue;
						}
						if((def.y * -1191518845) > 600) {
							if(guard == -169288452) {
								throw new IllegalStateException();
							}
							continue;
						}
					}
					// Mode 1 keeps x from 800 to 1024 and y from 600 to 768, so 1024 by 768 passes
					// but 1280 by 768 does not. Other modes apply only the minimums.
					if(size == 1) {
						if((def.x * 269700089) > 1024) {
							continue;
						}
						if(guard == -169288452) {
							throw new IllegalStateException();
						}
						if((def.y * -1191518845) > 768) {
							if(guard == -169288452) {
								while(true) {}
							}
							continue;
						}
					}
					// A linear scan over the kept prefix finds an earlier entry with the same x
					// and y, which makes the pass quadratic in the number of kept entries.
					boolean dup = false;
					for(int j = 0; j < count; j++) {
						if(guard == -169288452) {
							while(true) {}
						}
						ScriptStateHelper existing = deduped[j];
						if((def.x * 269700089) == (existing.x * 269700089)) {
							if(guard == -169288452) {
								throw new IllegalStateException();
							}
							if((existing.y * -1191518845) == (def.y * -1191518845)) {
								dup = true;
								// Only a strictly larger z replaces the stored entry. On a tie the
								// earlier one stays; for example, (800,600,z=30) followed by
								// (800,600,z=40) leaves the z=40 entry.
								if((((def.z * 163333621) > (existing.z * 163333621)))) {
									if(guard == -169288452) {
										while(true) {}
									}
									deduped[j] = def;
								}
								break;
							}
						}
					}
					// New positions are appended in input order, so the array stays packed from
					// index 0.
					if(!dup) {
						deduped[count++] = def;
					}
				}
				// The cached array is trimmed to the kept count before the sort keys are built.
				WeakIdentityMap.mapSprites = (new ScriptStateHelper[count]);
				System.arraycopy(deduped, 0, WeakIdentityMap.mapSprites, 0, count);
				// The key is the product x times y, for example 1024 * 768 = 786432. Keys sit at
				// the same index as their definition.
				int[] keys = (new int[(WeakIdentityMap.mapSprites.length)]);
				for(int i = 0; i < WeakIdentityMap.mapSprites.length; i++) {
					if(guard == -169288452) {
						throw new IllegalStateException();
					}
					ScriptStateHelper def = WeakIdentityMap.mapSprites[i];
					keys[i] = ((def.x * 269700089) * (def.y * -1191518845));
				}
				// The keys and the cached array are passed together, so reordering stays in step
				// with the matching definitions.
				DefinitionStore.sortByKeys(keys, WeakIdentityMap.mapSprites, ((short) -4196));
			}
			// Callers share this instance, so writing into it changes what later calls return.
			return WeakIdentityMap.mapSprites;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, ("ti.fi(" + ')'));
		}
	}

	// any guard other than 875831267 makes the call stall, throw or return early
	static final void handleSceneEvent(BufferMode mode, int guard) {
		// Each branch reads its fields from the buffer in a fixed order. Adding, removing or
		// reordering a read misaligns every later packet field. Most branches finish all their
		// reads before any early return, so a rejected update still consumes its bytes.
		try {
			// The shared input buffer of the client connection; the mode says how to parse the
			// bytes at its current read position.
			BitBuffer buf = client.io.inBuffer;
			// Tile coordinates in most branches come from one position byte: bits 4 to 6 are added
			// to the scaled HatGraphic.sequenceNumber for x, and bits 0 to 2 to the scaled
			// FlushLru.tickCount for y. For example, 0x53 gives x offset 5 and y offset 3.
			if(BufferMode.MEDIUM == mode) {
				int shapeRotation = buf.readUShort(446734989);
				int shapeId = buf.readUShort(1289848737);
				int posByte = buf.readByte(((byte) 15));
				TileCoord base = client.worldView.getBase(-337572352);
				// lx here is the local y and lx2 below is the local x; worldY and worldX add the
				// view base to them.
				int lx = ((FlushLru.tickCount * 706023791) + ((posByte & 7)));
				int worldY = lx + (base.localY * 1064945547);
				int lx2 = ((HatGraphic.sequenceNumber * -1755791013) + (((posByte >> 4) & 7)));
				int worldX = lx2 + (base.localX * -922054931);
				// inBounds is true only when 0 <= lx2 < sizeX and 0 <= lx < sizeY.
				boolean inBounds = false;
				if(lx2 >= 0) {
					if(guard != 875831267) {
						while(true) {}
					}
					if(lx >= 0) {
						if(guard != 875831267) {
							throw new IllegalStateException();
						}
						if(lx2 < (client.worldView.getSizeX(-729581828))) {
							if(guard != 875831267) {
								throw new IllegalStateException();
							}
							inBounds = lx < (client.worldView.getSizeY(((byte) -80)));
						}
					}
				}
				// An out-of-range tile is still recorded when the current plane reports ready;
				// only when it is not ready is the update dropped.
				if(!(inBounds)) {
					if(guard != 875831267) {
						throw new IllegalStateException();
					}
					if(!(((client.worldView.getPlane(-586222977)).isReady(596305648)))) {
						return;
					}
					if(guard != 875831267) {
						while(true) {}
					}
				}
				// The record is keyed by the current level and world coordinates, with shapeId and
				// shapeRotation stored in a new StringPusher.
				ChatSender.insertSorted((((EntityUpdater2.instanceCount) * 1504623107)), worldX,
						worldY, (new StringPusher(shapeId, shapeRotation)), 1610885261);
				// The tile's stack is refreshed only for positions inside the local view, using
				// local coordinates.
				if(inBounds) {
					if(guard != 875831267) {
						throw new IllegalStateException();
					}
					TileStacks.clearTile((((EntityUpdater2.instanceCount) * 1504623107)), lx2, lx,
							-1625856852);
				}
			} else if((BufferMode.OFFSET == mode)) {
				// The reads must stay in this order: smart value, packed position, then packed
				// rotation.
				int modelIndex = buf.readSmart(-1198737806);
				int posByte = buf.readPacked(((byte) 111));
				int lx = ((HatGraphic.sequenceNumber * -1755791013) + (((posByte >> 4) & 7)));
				int ly = ((FlushLru.tickCount * 706023791) + ((posByte & 7)));
				int angle = buf.readPackedRot(-800610304);
				// angle packs two fields: the upper bits give x, which indexes client.sceneIds,
				// and the low two bits give y. For example, 11 gives x = 2 and y = 3.
				int x = (angle >> 2);
				int y = (angle & 3);
				int sync = (client.sceneIds[x]);
				// Bounds are enforced only while the plane is not ready; on a ready plane the
				// entry is created even for positions outside the view.
				if(!((client.worldView.getPlane(-586222977)).isReady(596305648))) {
					if((lx < 0) || (ly < 0)) {
						return;
					}
					if(guard != 875831267) {
						while(true) {}
					}
					if(lx >= (client.worldView.getSizeX(-652224223))) {
						return;
					}
					if(guard != 875831267) {
						while(true) {}
					}
					if(ly >= (client.worldView.getSizeY(((byte) -36)))) {
						return;
					}
					if(guard != 875831267) {
						throw new IllegalStateException();
					}
				}
				// Passes the current level, local tile, the looked-up scene id, modelIndex and
				// both parts of angle.
				SequenceDefinition.getOrCreateEntry(
						(((EntityUpdater2.instanceCount) * 1504623107)), lx, ly, sync, modelIndex,
						x, y, 1824210817);
			} else if(BufferMode.SMALL == mode) {
				// SMALL reads six more fields after the position, and all of them are consumed
				// before any rejection below.
				int posByte = buf.readOpByte(((byte) 31));
				int lx = ((HatGraphic.sequenceNumber * -1755791013) + (((posByte >> 4) & 7)));
				int ly = ((posByte & 7)) + FlushLru.tickCount * 706023791;
				int defIndex = buf.readOptShort(-1967463183);
				// 65535 in defIndex is turned into -1; defIndex2 is passed on without that
				// mapping.
				if(defIndex == 65535) {
					if(guard != 875831267) {
						throw new IllegalStateException();
					}
					defIndex = -1;
				}
				int locComposite1 = buf.readOpByte(((byte) 9));
				// The high nibble gives radiusX (0 to 15) and the low three bits give radiusY (0
				// to 7).
				int radiusX = (((locComposite1 >> 4) & 15));
				int radiusY = (locComposite1 & 7);
				int height = buf.readOpByte(((byte) 9));
				int leftover1 = buf.readOpByte(((byte) 37));
				int defIndex2 = buf.readOptShort(-1967463183);
				int i = buf.readOpByte(((byte) 71));
				boolean active = i == 1;
				// Updates are ignored while the plane equals AccessLevel.MEMBER, and also for
				// tiles outside the local view.
				if((client.worldView.getPlane(-586222977)) == (AccessLevel.MEMBER)) {
					return;
				}
				if((lx < 0) || (ly < 0)) {
					return;
				}
				if(guard != 875831267) {
					return;
				}
				if(lx >= (client.worldView.getSizeX(-1023897734))) {
					return;
				}
				if(guard != 875831267) {
					return;
				}
				if(ly >= (client.worldView.getSizeY(((byte) -18)))) {
					return;
				}
				// The first path point of the local player must lie within radiusX + 1 tiles of
				// the tile; the same radiusX bounds both axes.
				if(Player.localPlayer.pathXs[0] >= (lx - (1 + radiusX))) {
					if(guard != 875831267) {
						throw new IllegalStateException();
					}
					if(Player.localPlayer.pathXs[0] <= (lx + (radiusX + 1))) {
						if(guard != 875831267) {
							while(true) {}
						}
						if(Player.localPlayer.pathYs[0] >= (ly - (1 + radiusX))) {
							if(guard != 875831267) {
								throw new IllegalStateException();
							}
							if(Player.localPlayer.pathYs[0] <= (radiusX + (ly + 1))) {
								if(guard != 875831267) {
									return;
								}
								// The packed key is radiusX + (level << 24) + (lx << 16) + (ly <<
								// 8). With level 1, lx 10, ly 20 and radiusX 2 it is 16777216 +
								// 655360 + 5120 + 2 = 17437698.
								ScriptOp2.createPendingEntryAt(defIndex, radiusY, height, leftover1, (radiusX + (
										(((EntityUpdater2.instanceCount) * 1504623107) << 24) + ((lx << 16) + ((ly
												<< 8))))), active, defIndex2, 1057492615);
							}
						}
					}
				}
			} else if((BufferMode.WIDE == mode)) {
				if(guard != 875831267) {
					return;
				}
				int posByte = buf.readOpByte(((byte) 115));
				int lx = ((HatGraphic.sequenceNumber * -1755791013) + (((posByte >> 4) & 7)));
				int ly = (((posByte & 7)) + FlushLru.tickCount * 706023791);
				// A classId of 65535 becomes -1, which selects removal below instead of creation.
				int classId = buf.readOptShort(-1967463183);
				if(classId == 65535) {
					if(guard != 875831267) {
						while(true) {}
					}
					classId = -1;
				}
				int rows = buf.readOptShort(-1967463183);
				int cols = buf.readOptShort(-1967463183);
				int modelRangeHint = buf.readOpByte(((byte) 76));
				int timeRangeHint = buf.readSignedByte(((byte) 116));
				if((client.worldView.getPlane(-586222977)) == (AccessLevel.MEMBER)) {
					if(guard != 875831267) {
						throw new IllegalStateException();
					}
					return;
				}
				if(lx < 0) {
					return;
				}
				if(guard != 875831267) {
					return;
				}
				if(ly < 0) {
					return;
				}
				if(guard != 875831267) {
					while(true) {}
				}
				if((lx >= (client.worldView.getSizeX(-1954568334))) || (ly >= (client
						.worldView.getSizeY(((byte) -21))))) {
					return;
				}
				if(guard != 875831267) {
					while(true) {}
				}
				// Removal looks up client.locCache by ly | (lx << 16), clears the holder's
				// renderable and unlinks it; if there is no entry, nothing happens.
				if(-1 == classId) {
					// The key keeps lx in the upper 16 bits and ly in the lower; for lx 3 and ly 5
					// it is 196613.
					SourceHolder holder = (SourceHolder) client.locCache.get(ly | (lx << 16));
					if(null != holder) {
						if(guard != 875831267) {
							return;
						}
						holder.source.clearRenderable(-292908934);
						holder.unlink(-789082550);
					}
				} else {
					// Tile centres sit 512 units apart with a 256 offset; lx 3 gives cx 1792.
					int cx = ((512 * lx) + 256);
					int cy = ((512 * ly) + 256);
					int sceneY = (((EntityUpdater2.instanceCount) * 1504623107));
					// On levels 0-2 a bridge tile lifts the render level by one.
					// The height lookup below still uses the unmodified level.
					if((sceneY < 3)) {
						if(guard != 875831267) {
							throw new IllegalStateException();
						}
						if((client.worldView.getCollisionMap(((byte) 91)).isBridge(lx, ly, ((byte) 84)))) {
							if(guard != 875831267) {
								return;
							}
							sceneY++;
						}
					}
					// The height at the tile centre minus rows gives the vertical position of the
					// new entity.
					int wy = DefinitionKind.getSceneObject(cx, cy,
							((EntityUpdater2.instanceCount) * 1504623107), 789279809) - rows;
					LocEntity entry = new LocEntity(client.worldView.getScene(((byte) -28)),
							classId, cols, (((EntityUpdater2.instanceCount) * 1504623107)), sceneY,
							cx, wy, cy, lx, lx, ly, ly, modelRangeHint, false, timeRangeHint);
					// Stored under the same key the removal path uses, so a later update for this
					// tile can find it.
					client.locCache.put((new SourceHolder(entry)), (ly | (lx << 16)));
				}
			} else if((BufferMode.MINIMAL == mode)) {
				if(guard != 875831267) {
					while(true) {}
				}
				// The low 15 bits of packedGroup pick which node to remove, so 0x8005 and 0x0005
				// match the same node.
				int packedGroup = buf.readUShort(1368088862);
				int posByte = buf.readPacked(((byte) 75));
				TileCoord base = client.worldView.getBase(1218743259);
				int lx = ((FlushLru.tickCount * 706023791) + (((posByte) & 7)));
				int ly = (lx + (base.localY * 1064945547));
				int lx2 = ((HatGraphic.sequenceNumber * -1755791013) + (((posByte >> 4) & 7)));
				int worldX = (lx2 + (base.localX * -922054931));
				// The index packs level into bits 28 and up, world y into bits 14 to 27 and world
				// x into bits 0 to 13. Level 1, y 3200 and x 3100 give 268435456 + 52428800 + 3100
				// = 320867356.
				int idx = (((((EntityUpdater2.instanceCount) * 1504623107)) << 28) | (ly << 14) |
						worldX);
				// No holder means nothing is removed and the tile is not refreshed.
				DataHolder entry = (DataHolder) client.dataHolders.get(idx);
				if(null != entry) {
					for(StringPusher node = (StringPusher) entry.data.first(((byte) -89)); null !=
							node; node = (StringPusher) entry.data.next(-1798157551)) {
						if(guard != 875831267) {
							throw new IllegalStateException();
						}
						// Only the first matching node is unlinked.
						if(((packedGroup & 32767) == (node.value * -298523297))) {
							if(guard != 875831267) {
								return;
							}
							node.unlink(-1043549260);
							break;
						}
					}
					// A holder left with an empty ring is unlinked as well, so empty holders do
					// not remain in client.dataHolders.
					if(entry.data.isEmptyRing()) {
						entry.unlink(-2042874407);
					}
					// The tile stack is refreshed only when the local position lies in the view.
					if(lx2 >= 0) {
						if(guard != 875831267) {
							while(true) {}
						}
						if(lx >= 0) {
							if(guard != 875831267) {
								while(true) {}
							}
							if(lx2 < (client.worldView.getSizeX(-591328972))) {
								if(guard != 875831267) {
									return;
								}
								if(lx < (client.worldView.getSizeY(((byte) -5)))) {
									if(guard != 875831267) {
										throw new IllegalStateException();
									}
									TileStacks.clearTile((((EntityUpdater2.instanceCount) * 1504623107)),
											lx2, lx, 962443269);
								}
							}
						}
					}
				}
			} else if((BufferMode.NARROW == mode)) {
				// The first byte is read and discarded, only to advance the buffer.
				buf.readOpByte(((byte) 10));
				int ange = buf.readOpByte(((byte) 39));
				int lx = ((HatGraphic.sequenceNumber * -1755791013) + (((ange >> 4) & 7)));
				int ly = (((ange & 7)) + FlushLru.tickCount * 706023791);
				int classId = buf.readOptShort(-1967463183);
				int stackId = buf.readOpByte(((byte) 81));
				int group = buf.readShortAlt(((byte) 89));
				// The string is read before the plane check, so a rejected update still consumes
				// it.
				String opName = buf.readString(-1787568774);
				// NARROW checks only the plane and not the tile bounds before adding the entry.
				if((client.worldView.getPlane(-586222977)) == (AccessLevel.MEMBER)) {
					if(guard != 875831267) {
						while(true) {}
					}
					return;
				}
				ItemIndex.addEntry((((EntityUpdater2.instanceCount) * 1504623107)), lx, ly,
						stackId, classId, group, opName, 247025705);
			} else if((BufferMode.PACKED == mode)) {
				if(guard != 875831267) {
					throw new IllegalStateException();
				}
				// This position byte uses a different layout: bit 7 flags idPresent, bits 3 to 5
				// give x and bits 0 to 2 give y.
				int shapeAngle = buf.readOpByte(((byte) 97));
				boolean idPresent;
				if(0 != (shapeAngle & 128)) {
					if(guard != 875831267) {
						throw new IllegalStateException();
					}
					idPresent = true;
				} else {
					idPresent = false;
				}
				int tileX = ((HatGraphic.sequenceNumber * -1755791013) + (((shapeAngle >> 3) & 7)));
				int tileY = ((FlushLru.tickCount * 706023791) + ((shapeAngle & 7)));
				// The two offsets give the destination tile relative to the source tile; both ends
				// must fall inside the view.
				int halfX = tileX + buf.readOffset(-838879639);
				int halfY = tileY + buf.readOffset(472692069);
				int zone = buf.readSignedByte(((byte) 119));
				int classId = buf.readOptShort(-1967463183);
				int startRaw = buf.readOpByte(((byte) 62));
				// The start values are scaled by 4 here and by 4 again below, so a raw 5 becomes
				// 20 and then 80.
				int startX = (startRaw * 4);
				int startRaw2 = buf.readOpByte(((byte) 111));
				int startY = (startRaw2 * 4);
				int cols = buf.readOptShort(-1967463183);
				int rows = buf.readOptShort(-1967463183);
				int facing = buf.readOpByte(((byte) 44));
				int speed = buf.readOptShort(-1967463183);
				int level = buf.readSignedByte(((byte) 64));
				if(facing == 255) {
					if(guard != 875831267) {
						while(true) {}
					}
					facing = -1;
				}
				if((client.worldView.getPlane(-586222977)) == (AccessLevel.MEMBER)) {
					if(guard != 875831267) {
						throw new IllegalStateException();
					}
					return;
				}
				if(tileX < 0) {
					return;
				}
				if(guard != 875831267) {
					return;
				}
				if(tileY < 0) {
					return;
				}
				if(guard != 875831267) {
					return;
				}
				if(tileX >= (client.worldView.getSizeX(-1095543404))) {
					return;
				}
				if(guard != 875831267) {
					throw new IllegalStateException();
				}
				if((tileY >= client.worldView.getSizeY(((byte) -112))) || (halfX < 0) || (halfY < 0)) {
					return;
				}
				if(guard != 875831267) {
					while(true) {}
				}
				if(halfX >= (client.worldView.getSizeX(-1190463163))) {
					return;
				}
				if(guard != 875831267) {
					return;
				}
				if(halfY >= (client.worldView.getSizeY(((byte) -107)))) {
					return;
				}
				if(guard != 875831267) {
					throw new IllegalStateException();
				}
				if(65535 == classId) {
					return;
				}
				int srcX = ((512 * tileX) + 256);
				int srcY = ((512 * tileY) + 256);
				int dstX = ((512 * halfX) + 256);
				int dstY = ((512 * halfY) + 256);
				// planeStart and planeEnd are the start values scaled twice, and planeEnd is
				// subtracted from the destination height.
				int planeStart = (startX << 2);
				int planeEnd = (startY << 2);
				// Both time values are offset by the current client cycle, and speed is scaled by
				// 4; source and destination use 512-unit tile centres.
				Walker walker = (new Walker(client.worldView.getScene(((byte) -19)), classId,
						(((EntityUpdater2.instanceCount) * 1504623107)),
						(((EntityUpdater2.instanceCount) * 1504623107)), srcX, srcY, planeStart,
						(cols + ((client.cycle * -865391965))),
						(rows + ((client.cycle * -865391965))), facing, (speed << 2), 0,
						zone, planeEnd, idPresent, -1, level));
				// The destination ground height minus planeEnd gives the target height passed to
				// moveTo.
				int wy = DefinitionKind.getSceneObject(dstX, dstY,
						((EntityUpdater2.instanceCount) * 1504623107), 495001576);
				walker.moveTo(dstX, dstY, (wy - planeEnd), (cols + ((client.cycle
						* -865391965))), 1601808448);
				// The walker is queued at the end of client.actorQueue inside a wrapper.
				client.actorQueue.linkLast((new ClientCountOps(walker)), ((byte) -6));
			} else if((BufferMode.ROUTE == mode)) {
				if(guard != 875831267) {
					while(true) {}
				}
				// Reads a slot id, then a packed rotation whose upper bits pick the scene id entry
				// and whose low two bits are passed as a separate field.
				int slotId2 = buf.readCell(((byte) -86));
				int angle = buf.readPacked(((byte) 40));
				int f = (angle >> 2);
				int unusedFlag = (angle & 3);
				int sync = (client.sceneIds[f]);
				int tile = buf.readOpByte(((byte) 75));
				int lx = (((HatGraphic.sequenceNumber * -1755791013) + (((tile >> 4) & 7))));
				int ly = (((tile & 7)) + FlushLru.tickCount * 706023791);
				if((client.worldView.getPlane(-586222977)) == (AccessLevel.MEMBER)) {
					return;
				}
				// Only the plane check applies here; the local tile is not checked against the
				// view size.
				CollisionMap.applyLocations((EntityUpdater2.instanceCount * 1504623107), lx, ly,
						sync, f, unusedFlag, slotId2, ((byte) 8));
			} else if((BufferMode.BULK == mode)) {
				if(guard != 875831267) {
					throw new IllegalStateException();
				}
				// BULK has the same structure as MEDIUM, but sizeX holds the world y and sizeY the
				// world x.
				int arrayIndex = buf.readUShort(635762961);
				int angle = buf.readPackedRot(-1294342394);
				TileCoord base = client.worldView.getBase(-316710604);
				int lx = (FlushLru.tickCount * 706023791) + ((angle & 7));
				int sizeX = lx + (base.localY * 1064945547);
				int lx2 = ((HatGraphic.sequenceNumber * -1755791013) + (((angle >> 4) & 7)));
				int sizeY = lx2 + (base.localX * -922054931);
				int cycle = buf.readUShort(1014910296);
				int plane = buf.readOptShort(-1967463183);
				// Nothing is recorded when cycle equals the scaled local player index.
				if(cycle != (client.localPlayerIndex * -60445179)) {
					if(guard != 875831267) {
						while(true) {}
					}
					boolean inBounds1 = false;
					if(lx2 >= 0) {
						if(guard != 875831267) {
							throw new IllegalStateException();
						}
						if(lx >= 0) {
							if(guard != 875831267) {
								throw new IllegalStateException();
							}
							if(lx2 < (client.worldView.getSizeX(-1726240138))) {
								if(guard != 875831267) {
									while(true) {}
								}
								if(lx < (client.worldView.getSizeY(((byte) -68)))) {
									if(guard != 875831267) {
										throw new IllegalStateException();
									}
									inBounds1 = true;
								}
							}
						}
					}
					if(!(inBounds1)) {
						if(!(((client.worldView.getPlane(-586222977)).isReady(596305648)))) {
							return;
						}
						if(guard != 875831267) {
							while(true) {}
						}
					}
					// The world x (sizeY) is passed before the world y (sizeX), matching the order
					// MEDIUM uses.
					ChatSender.insertSorted((((EntityUpdater2.instanceCount) * 1504623107)),
							sizeY, sizeX, (new StringPusher(plane, arrayIndex)), 292998796);
					if(inBounds1) {
						if(guard != 875831267) {
							while(true) {}
						}
						TileStacks.clearTile(
								(((EntityUpdater2.instanceCount) * 1504623107)), lx2, lx,
								1029279674);
					}
				}
			} else if((BufferMode.HEADER == mode)) {
				if(guard != 875831267) {
					return;
				}
				// HEADER mirrors SMALL: the high nibble of raw2 gives the proximity radius v and
				// the low three bits give h.
				int ange = buf.readOpByte(((byte) 89));
				int lx = ((HatGraphic.sequenceNumber * -1755791013) + (((ange >> 4) & 7)));
				int ly = ((FlushLru.tickCount * 706023791) + ((ange & 7)));
				int classId = buf.readOptShort(-1967463183);
				if(65535 == classId) {
					if(guard != 875831267) {
						return;
					}
					classId = -1;
				}
				int raw2 = buf.readOpByte(((byte) 14));
				int v = (((raw2 >> 4) & 15));
				int h = (raw2 & 7);
				int defIndex = buf.readOpByte(((byte) 80));
				int modelId = buf.readOpByte(((byte) 95));
				int seqId = buf.readOptShort(-1967463183);
				if((client.worldView.getPlane(-586222977)) == (AccessLevel.MEMBER)) {
					return;
				}
				if(lx < 0) {
					return;
				}
				if(guard != 875831267) {
					throw new IllegalStateException();
				}
				if(ly < 0) {
					return;
				}
				if(guard != 875831267) {
					while(true) {}
				}
				if(lx >= (client.worldView.getSizeX(-1984721746))) {
					return;
				}
				if(guard != 875831267) {
					throw new IllegalStateException();
				}
				if(ly >= (client.worldView.getSizeY(((byte) -70)))) {
					return;
				}
				if(guard != 875831267) {
					return;
				}
				// The local player's first path point must be within v + 1 tiles on both axes.
				if(Player.localPlayer.pathXs[0] >= (lx - (1 + v))) {
					if(guard != 875831267) {
						return;
					}
					if(Player.localPlayer.pathXs[0] <= (v + (lx + 1))) {
						if(guard != 875831267) {
							while(true) {}
						}
						if(Player.localPlayer.pathYs[0] >= (ly - (1 + v))) {
							if(guard != 875831267) {
								return;
							}
							if(Player.localPlayer.pathYs[0] <= (v + (ly + 1))) {
								if(guard != 875831267) {
									while(true) {}
								}
								// The packed key has the same shape as in SMALL, with v in the low
								// byte.
								SceneRef.register(classId, h, defIndex, modelId, (v + ((((((EntityUpdater2
										.instanceCount) * 1504623107)) << 24) + ((lx << 16) + ((ly << 8))
										)))), seqId, ((byte) -26));
							}
						}
					}
				}
			} else if((BufferMode.TINY == mode)) {
				// TINY mirrors OFFSET but passes -1 where OFFSET passes a model index.
				int tile = buf.readByte(((byte) -15));
				int lx = ((HatGraphic.sequenceNumber * -1755791013) + (((tile >> 4) & 7)));
				int ly = ((FlushLru.tickCount * 706023791) + ((tile & 7)));
				int angle = buf.readPackedRot(-1398730556);
				int f = (angle >> 2);
				int unusedFlag = (angle & 3);
				int sync = (client.sceneIds[f]);
				// As in OFFSET, the bounds apply only while the plane is not ready.
				if(!((client.worldView.getPlane(-586222977)).isReady(596305648))) {
					if(guard != 875831267) {
						while(true) {}
					}
					if(lx < 0) {
						return;
					}
					if(guard != 875831267) {
						return;
					}
					if((ly < 0) || (lx >= (client.worldView.getSizeX(-1764658838))) || (ly >= (client.worldView
							.getSizeY(((byte) -124))))) {
						return;
					}
					if(guard != 875831267) {
						throw new IllegalStateException();
					}
				}
				SequenceDefinition.getOrCreateEntry(
						(((EntityUpdater2.instanceCount) * 1504623107)), lx, ly, sync, -1, f,
						unusedFlag, 1592484769);
			} else if(BufferMode.ALIGNED == mode) {
				if(guard != 875831267) {
					throw new IllegalStateException();
				}
				// ALIGNED uses full 4-bit nibbles for position, and its bounds below are twice the
				// view size.
				int posByte = buf.readOpByte(((byte) 27));
				// The shared counters are scaled by different multipliers than in the other
				// branches.
				int x = ((HatGraphic.sequenceNumber * 783385270) + (((posByte >> 4) & 15)));
				int z = ((FlushLru.tickCount * 1412047582) + ((posByte & 15)));
				int header = buf.readOpByte(((byte) 16));
				// Bit 0 sets additive blending, bit 1 says a scale range is present, and header >>
				// 2 gives that range. For header 11: additive, a range is present, and scaleRange
				// is 2.
				boolean additiveBlend = (header & 1) != 0;
				boolean hasScaleRange;
				if((header & 2) != 0) {
					if(guard != 875831267) {
						while(true) {}
					}
					hasScaleRange = true;
				} else {
					hasScaleRange = false;
				}
				// Without the range flag, scaleRange is -1.
				int scaleRange = hasScaleRange ? (header >> 2) : -1;
				int endX = x + buf.readOffset(1733597848);
				int endZ = z + buf.readOffset(-701821737);
				int startY = buf.readSignedByte(((byte) 14));
				int endY = buf.readSignedByte(((byte) 93));
				int defIndex = buf.readOptShort(-1967463183);
				int startTimeLsb = buf.readOpByte(((byte) 5));
				int startTime;
				// With the range flag, the start byte is read as signed, so 200 becomes -56;
				// otherwise it is multiplied by 4, so 200 becomes 800.
				if(hasScaleRange) {
					if(guard != 875831267) {
						return;
					}
					startTime = (byte) startTimeLsb;
				} else {
					startTime = (startTimeLsb * 4);
				}
				int endTimeRaw = buf.readOpByte(((byte) 51));
				// The end time is always the raw byte times 4, whatever the flags.
				int endTime = endTimeRaw * 4;
				int modelId = buf.readOptShort(-1967463183);
				int seqId = buf.readOptShort(-1967463183);
				int emitterType = buf.readOpByte(((byte) 43));
				int emitterSize = buf.readOptShort(-1967463183);
				// 255 in emitterType means none and becomes -1.
				if(255 == emitterType) {
					emitterType = -1;
				}
				int hintGroup = buf.readSignedByte(((byte) 92));
				if((client.worldView.getPlane(-586222977)) == (AccessLevel.MEMBER)) {
					if(guard != 875831267) {
						while(true) {}
					}
					return;
				}
				if(x < 0) {
					return;
				}
				if(guard != 875831267) {
					return;
				}
				if(z < 0) {
					return;
				}
				if(guard != 875831267) {
					throw new IllegalStateException();
				}
				// Start and end positions are checked against twice the view size on both axes.
				if((x >= (client.worldView.getSizeX(-1694167799) * 2)) || (z >= (
						client.worldView.getSizeY(((byte) -128)) * 2)) || (endX < 0)) {
					return;
				}
				if(guard != 875831267) {
					throw new IllegalStateException();
				}
				if(endZ < 0) {
					return;
				}
				if(guard != 875831267) {
					throw new IllegalStateException();
				}
				if((endX >= (client.worldView.getSizeX(-1730282490) * 2)) ||
						(endZ >= (client.worldView.getSizeY(((byte) -73))) * 2)) {
					return;
				}
				if(guard != 875831267) {
					return;
				}
				// 65535 in defIndex cancels the update after all fields are read.
				if(65535 == defIndex) {
					return;
				}
				// Times are shifted left by 2 again and positions multiplied by 256, so x = 10
				// becomes 2560.
				Calendars.addSpan(defIndex, startY, endY, scaleRange, ((startTime << 2)),
						((endTime << 2)), (256 * x), (256 * z), (256 * endX), (256 * endZ),
						modelId, seqId, emitterType, (emitterSize << 2), additiveBlend, hintGroup,
						255828678);
			} else if((BufferMode.HUGE == mode)) {
				if(guard != 875831267) {
					throw new IllegalStateException();
				}
				// HUGE moves one node to a new offset: it finds a node by value and its old
				// offset, then reinserts it with radiusY as the new offset.
				int posByte = buf.readOpByte(((byte) 46));
				TileCoord base = client.worldView.getBase(-641547630);
				int lx = ((FlushLru.tickCount * 706023791) + (((posByte) & 7)));
				int sizeX = lx + (base.localY * 1064945547);
				int lx2 = ((HatGraphic.sequenceNumber * -1755791013) + (((posByte >> 4) & 7)));
				int sizeY = (lx2 + (base.localX * -922054931));
				int index = buf.readOptShort(-1967463183);
				int radiusX = buf.readOptShort(-1967463183);
				int radiusY = buf.readOptShort(-1967463183);
				if(null != client.dataHolders) {
					if(guard != 875831267) {
						while(true) {}
					}
					// Same packing as MINIMAL: level in bits 28 and up, world y in bits 14 to 27,
					// world x below.
					int idx = (((((EntityUpdater2.instanceCount) * 1504623107)) << 28) | (sizeX << 14)
							| sizeY);
					DataHolder entry = (DataHolder) client.dataHolders.get(idx);
					if(null != entry) {
						for(StringPusher node = (StringPusher) entry.data.first(((byte) -50));
								null != node; node = (StringPusher) entry.data.next(-263589579)) {
							if(guard != 875831267) {
								return;
							}
							// A node must match both the low 15 bits of index and the old offset
							// in radiusX. Only the first such node is moved.
							if((node.value * -298523297) == (index & 32767)) {
								if(guard != 875831267) {
									return;
								}
								if((node.offset * 955657667) == radiusX) {
									if(guard != 875831267) {
										throw new IllegalStateException();
									}
									node.unlink(-1615923798);
									// The new offset is stored scaled, like the other scaled
									// fields, before reinsertion.
									node.offset = radiusY * 290859755;
									ChatSender.insertSorted(
											((EntityUpdater2.instanceCount) * 1504623107), sizeY, sizeX,
											node, 406749567);
									break;
								}
							}
						}
						if(lx2 >= 0) {
							if(guard != 875831267) {
								while(true) {}
							}
							if(lx >= 0) {
								if(guard != 875831267) {
									while(true) {}
								}
								if(lx2 < (client.worldView.getSizeX(-743598184))) {
									if(guard != 875831267) {
										while(true) {}
									}
									if(lx < (client.worldView.getSizeY(((byte) -102)))) {
										if(guard != 875831267) {
											while(true) {}
										}
										TileStacks.clearTile(
												(((EntityUpdater2.instanceCount) * 1504623107)), lx2, lx,
												-847003835);
									}
								}
							}
						}
					}
				}
			} else if(mode == BufferMode.UNSIZED) {
				if(guard != 875831267) {
					while(true) {}
				}
				// The upper bits of the first packed byte pick f, and f also selects the scene id
				// from client.sceneIds.
				int posByte = buf.readPacked(((byte) 111));
				int f = (posByte >> 2);
				int ins = (client.sceneIds[f]);
				int posByte1 = buf.readPacked(((byte) 40));
				int modelIndex = buf.readSmart(-1198737806);
				LocDefinition def = (client.worldView.getDefinitionCache(-2040586412).getDefinitionChecked(modelIndex,
						-1987860222));
				posByte = buf.readPacked(((byte) 118));
				int lx2 = ((HatGraphic.sequenceNumber * -1755791013) + (((posByte >> 4) & 7)));
				int ly2 = ((FlushLru.tickCount * 706023791) + ((posByte & 7)));
				// An f equal to the ELEVEN code is handled as the TEN code from here on.
				if((610864123 * (ValueKind2.ELEVEN.code)) == f) {
					f = (610864123 * (ValueKind2.TEN.code));
				}
				int modelRangeCount = 0;
				if(null != def.ids) {
					if(guard != 875831267) {
						while(true) {}
					}
					int index = -1;
					// The position of f in def.ids decides which modelGroups entry gives the time
					// array length.
					for(int i = 0; i < def.ids.length; i++) {
						if(guard != 875831267) {
							return;
						}
						if(f == def.ids[i]) {
							if(guard != 875831267) {
								throw new IllegalStateException();
							}
							index = i;
							break;
						}
					}
					// If def.ids is null, modelRangeCount stays 0.
					modelRangeCount = def.modelGroups[index].length;
				}
				int extraIds1Count = 0;
				if(null != def.extraIds) {
					extraIds1Count = def.extraIds.length;
				}
				int extraIds2Count = 0;
				if(null != def.extraIds2) {
					if(guard != 875831267) {
						throw new IllegalStateException();
					}
					extraIds2Count = def.extraIds2.length;
				}
				// Bit 0 of the flag byte sends a null TimeData and reads nothing more. Otherwise
				// bits 1, 2 and 3 each enable one optional array, whose length comes from the
				// definition and not from the packet.
				if(1 == (posByte1 & 1)) {
					if(guard != 875831267) {
						throw new IllegalStateException();
					}
					AnimationLoader.updateSegment((((EntityUpdater2.instanceCount) * 1504623107)),
							lx2, ly2, ins, modelIndex, f, null, -223556335);
				} else {
					int[] timeData = null;
					// For example, with flags 0b1010 only the time array and the second extra-id
					// array are read.
					if(2 == (posByte1 & 2)) {
						timeData = (new int[modelRangeCount]);
						for(int i = 0; i < modelRangeCount; i++) {
							if(guard != 875831267) {
								while(true) {}
							}
							timeData[i] = buf.readInt(((short) 5890));
						}
					}
					short[] extraIds1 = null;
					if((posByte1 & 4) == 4) {
						if(guard != 875831267) {
							while(true) {}
						}
						extraIds1 = (new short[extraIds1Count]);
						for(int i = 0; i < extraIds1Count; i++) {
							if(guard != 875831267) {
								while(true) {}
							}
							extraIds1[i] = (short) buf.readOptShort(-1967463183);
						}
					}
					short[] extraIds2 = null;
					if(8 == (posByte1 & 8)) {
						extraIds2 = (new short[extraIds2Count]);
						for(int i = 0; i < extraIds2Count; i++) {
							if(guard != 875831267) {
								return;
							}
							extraIds2[i] = (short) buf.readOptShort(-1967463183);
						}
					}
					// The TimeData gets a scaled copy of SpawnedLoc.seed together with whichever
					// arrays were read; the arrays that were not read stay null.
					AnimationLoader.updateSegment((((EntityUpdater2.instanceCount) * 1504623107)),
							lx2, ly2, ins, modelIndex, f, (new TimeData(
									SpawnedLoc.seed * -6090360484101764411L, timeData,
									extraIds1, extraIds2)), -115131172);
					// The seed advances after each use, so the next TimeData gets a different
					// value.
					SpawnedLoc.seed += -5287414826608810995L;
				}
			} else if((BufferMode.LARGE == mode)) {
				if(guard != 875831267) {
					return;
				}
				// The int id is read before the byte; the definition is looked up only after both
				// reads.
				int locId = buf.readInt(((short) 5890));
				int posByte = buf.readOpByte(((byte) 100));
				LocDefinition locDef = (client.worldView.getDefinitionCache(-2040586412).getDefinitionChecked(locId,
						-1871013552));
				// Guess: the byte is a loc shape (no tile is taken from it); asking whether that
				// shape's models are ready requests the missing ones.
				locDef.modelsReady(posByte, ((byte) -20));
			} else {
				// An unrecognised mode is reported with its string form, and then logoutAll(false)
				// is called instead of skipping the packet.
				DefinitionLoader2.reportError(("" + mode), new RuntimeException(), -2038727645);
				ClientConstants.logoutAll(false, ((short) -240));
			}
		} catch (RuntimeException e) {
			// Every failure from the branches above, including buffer read errors, is rethrown
			// with this method's tag.
			throw ExceptionWrapper.wrapException(e, ("ti.iw(" + ')'));
		}
	}

	/**
	 * The slot table comes from ViewState.tileInfo when useTileInfo is set, and from
	 * MovementTracker.sharedState otherwise. A packet is sent only for an existing slot whose
	 * flags are -1.
	 */
	public static final void openLinkedInterface(boolean useTileInfo, int index, byte guard) {
		try {
			SoundBank speedEntry;
			if(useTileInfo) {
				if(guard != 1) {
					throw new IllegalStateException();
				}
				speedEntry = ViewState.tileInfo;
			} else {
				speedEntry = MovementTracker.sharedState;
			}
			// Nothing is sent for a null table, a guard other than 1, or an index outside 0 to the
			// scaled loopStart.
			if((null != speedEntry) && ((guard == 1)) && (index >= 0) && (index < ((speedEntry
					.loopStart * -763764585)))) {
				SoundSlot duration = speedEntry.slots[index];
				// Slots with any flags value other than -1 are skipped without a packet.
				if(-1 == duration.flags) {
					String tooltip = duration.label;
					ConnectionManager session = StateHolder.selectPanel(-230979218);
					OutgoingPacket out = (ResourceCache4.createPacketBuffer(
							ValueKind.kind9, session.cipher, -1450221380));
					// The declared length is 3 plus the label's encoded size (stringSize), followed
					// by the flag, the index and the label itself.
					out.buffer.writeLength((3 + (ByteBuffer2.stringSize(tooltip))),
							267790743);
					// The same writer that wrote the length writes the source flag as 1 or 0.
					out.buffer.writeLength((useTileInfo ? 1 : 0), -2030295091);
					out.buffer.writeInt(index, -240510473);
					out.buffer.writeString(tooltip, 156682949);
					session.enqueueBuffer(out, ((byte) -54));
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, ("ti.lo(" + ')'));
		}
	}

	/**
	 * Pops three ints from the script int stack and sets the canvas field of view from them.
	 */
	static final void updateCameraFov(ScriptState state, int guard) throws RenderException {
		try {
			// The stack size is stored scaled; subtracting this constant removes three entries,
			// which are then read at the new base, base + 1 and base + 2.
			state.intStackSize -= -1114461617;
			int width = (state.intStack[state.intStackSize * 1830323725]);
			int height = (state.intStack[(state.intStackSize * 1830323725 + 1)]);
			int depth = (state.intStack[(state.intStackSize * 1830323725 + 2)]);
			// Each angle is 2 * atan(size / 2 / depth) in radians; width 512 and depth 256 give 2
			// * atan(1), about 1.5708. The division is done in float, so a depth of 0 gives an
			// angle of pi for a positive size and NaN for a size of 0, rather than throwing.
			float widthFov = ((float) (2.0D * Math.atan(((float) width) / 2.0F / depth)));
			float heightFov = ((float) (2.0D * Math.atan(((float) height) / 2.0F / depth)));
			// Both angles go to the shared canvas wrapper in one call.
			TimeDevice.canvasWrapper.setFieldOfView(widthFov, heightFov, -1296349366);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, ("ti.ahx(" + ')'));
		}
	}

	/**
	 * These two constants are initialised last, in textual order, after the methods above; the
	 * array methods read them only when called.
	 */
	public static final EffectType NEG_THREE = new EffectType((-3));

	public static final EffectType NEG_TWO = new EffectType((-2));

}
