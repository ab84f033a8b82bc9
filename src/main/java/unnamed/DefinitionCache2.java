/*
 * Builds location definitions from an archive on demand and keeps them in a primary ObjectCache3
 * keyed by id, beside three more caches that the shown methods only touch, expire or clear. A
 * lookup first checks the primary cache under its own lock, then reads the id's bytes from the
 * archive under the archive's lock, decodes and post-processes a new LocDefinition, and stores it.
 * Changing the members flag flushes every cache and the pending model state, so definitions built
 * under the old flag are rebuilt. Locks are taken one after another and never nested. The static
 * helpers load tooltip sprites and fonts, step a Target along its path, place the camera on an
 * orbit, load type definitions, turn buffers into byte arrays and run one script op.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class DefinitionCache2 {
	/**
	 * Read only by the constructor: when it is ENABLED, the sixth slot of the option template gets
	 * the default option string for the source language.
	 */
	final Status loadMode;
	final Language source;
	/**
	 * Definition lookups synchronize on this object around getFile, so archive reads from
	 * different threads never overlap.
	 */
	final IndexedCache archive;
	final IndexedCache fallbackArchive;
	/**
	 * Same value as the literal capacity of primaryCache below; createPrimaryCache can later swap
	 * in a cache of another size.
	 */
	public static final int DEFAULT_CACHE_SIZE = 256;
	/**
	 * Not final, because createPrimaryCache replaces it. Threads lock on whichever instance the
	 * field holds at that moment, so a lock on the old instance does not exclude work on the new
	 * one.
	 */
	ObjectCache3 primaryCache = new ObjectCache3(256);
	/**
	 * This cache and the two below are only touched, expired or cleared in the shown code; they
	 * are never read for definitions.
	 */
	final ObjectCache3 largeCache = new ObjectCache3(500);
	final ObjectCache3 smallCache = new ObjectCache3(30);
	/**
	 * When false, definitions flagged as members lose their options and subOptions as they are
	 * built. Cached definitions keep the value that held when they were built, which is why every
	 * setter flushes the caches on a change.
	 */
	boolean membersOnly;
	final ObjectCache3 mediumCache = new ObjectCache3(50);
	/**
	 * Six-slot template. Each new definition gets its own clone, so decoding can overwrite option
	 * slots without altering the template or other definitions.
	 */
	final String[] optionNames;
	/**
	 * Written by the reset methods as the passed value times a fixed multiplier; never read in the
	 * shown code.
	 */
	int generation;
	/**
	 * Replaced by a fresh four-slot array, and pendingQueue by a fresh empty pair, whenever the
	 * full flush runs.
	 */
	ModelData2[] pendingRequests = new ModelData2[4];
	ObjectPair pendingQueue = new ObjectPair((ModelLoader)null, (NodeRef)null);
	static WidgetNode[] cachedModels;
	static FontRenderer cachedConfig;

	/**
	 * Calls touchEntries on all four caches in turn, each under its own monitor, so no two cache
	 * locks are held together; clearAllCaches does the same work.
	 */
	public void refreshCaches() {
		synchronized(primaryCache) {
			primaryCache.touchEntries(729877993);
		}

		synchronized(largeCache) {
			largeCache.touchEntries(1845971409);
		}

		synchronized(smallCache) {
			smallCache.touchEntries(-72335461);
		}

		synchronized(mediumCache) {
			mediumCache.touchEntries(1818675469);
		}

	}

	/**
	 * Returns the cached definition, or builds one. The primary lock is released during the
	 * archive read, so two callers missing the same id can each decode their own copy and both
	 * insert it. An id with no archive data still yields a default definition, which is cached
	 * like any other.
	 */
	public LocDefinition getDefinition(int id) {
		LocDefinition cached;
		synchronized(primaryCache) {
			cached = (LocDefinition)primaryCache.getValueAndTouch((long)id);
		}

		if(null != cached) {
			return cached;
		} else {
			byte[] data;
			synchronized(archive) {
				// The group and file indexes come from splitting the id through BitMode.mode6; the
				// same split appears in every lookup variant.
				data = archive.getFile(BitMode.mode6.shiftBits(id, -1230112910), BitMode.mode6.extractBitsAt(id, 1386700685), 1076830039);
			}

			LocDefinition def = new LocDefinition();
			def.id = -2091492281 * id;
			def.owner = this;
			def.options = optionNames.clone();
			// With no data, decode is skipped, but postDecode and the overrides below still run on
			// the default field values.
			if(null != data) {
				def.decode(new ByteBuffer2(data), 762498058);
			}

			def.postDecode(2016327549);
			// This runs after postDecode, so nonSolid always overrides decoded collision values.
			// c is the collision type that World and ModelRenderer read (924031883 * c).
			if(def.nonSolid) {
				def.c = 0;
				def.blocksProjectiles = false;
			}

			// Only when members content is hidden: the options array cloned above is dropped, so
			// callers must handle null options and subOptions on such definitions.
			if(!membersOnly && def.members) {
				def.options = null;
				def.subOptions = null;
			}

			// The definition is inserted and returned inside one lock, so the insert finishes
			// before any caller sees it.
			synchronized(primaryCache) {
				primaryCache.putEntry(def, (long)id);
				return def;
			}
		}
	}

	/**
	 * Changes the flag and flushes all caches only when the value differs. When it is unchanged
	 * nothing happens, whichever salt is passed.
	 */
	public void setMembersOnlyChecked(boolean membersOnly, int salt) {
		try {
			if(membersOnly == this.membersOnly) {
				if(salt == -1803142971) {
					return;
				}
			} else {
				this.membersOnly = membersOnly;
				flushAllCaches(411100452);
			}

		} catch (RuntimeException e) {
			// Any runtime failure is rethrown through ExceptionWrapper with a short tag naming
			// this method.
			throw ExceptionWrapper.wrapException(e, "tf.k(" + ')');
		}
	}

	/**
	 * Records the generation value and empties the three secondary caches, but leaves the primary
	 * cache, so decoded definitions survive. resetSecondaryCaches, resetTertiaryCaches and
	 * resetSmallCache do the same.
	 */
	public void resetCachesTo(int value, int extra) {
		try {
			generation = value * 202641305;
			synchronized(largeCache) {
				largeCache.clearAll((short) -5381);
			}

			synchronized(smallCache) {
				smallCache.clearAll((short) -5508);
			}

			synchronized(mediumCache) {
				mediumCache.clearAll((short) -18169);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tf.d(" + ')');
		}
	}

	/**
	 * Discards every cached definition by installing a new empty cache of the given capacity;
	 * later lookups rebuild from the archive.
	 */
	public void createPrimaryCache(int size, int extra) {
		try {
			primaryCache = new ObjectCache3(size);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tf.b(" + ')');
		}
	}

	/**
	 * Stores the arguments, then builds the option template that every new definition clones.
	 */
	public DefinitionCache2(Status loadMode, Language source, boolean membersOnly, IndexedCache archive, IndexedCache fallbackArchive) {
		try {
			this.loadMode = loadMode;
			this.source = source;
			this.membersOnly = membersOnly;
			this.archive = archive;
			this.fallbackArchive = fallbackArchive;
			// With an archive, it reads the last group index (group count minus one), asks for
			// that group's file slots and calls getStep; none of these return values are kept.
			if(null != this.archive) {
				int group = this.archive.getTotalGroupsCount(2108984379) - 1;
				BitMode.mode6.getStep((byte)22);
				this.archive.getFileSlots(group, -1872650785);
			}

			// Only the sixth entry can be preset; the other five stay null until a definition's
			// own decode fills them.
			if(this.loadMode == Status.ENABLED) {
				this.optionNames = new String[]{null, null, null, null, null, StringDecoder.defaultOption.get(this.source, (byte) -55)};
			} else {
				this.optionNames = new String[]{null, null, null, null, null, null};
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tf.<init>(" + ')');
		}
	}

	/**
	 * A no-op when the flag is unchanged; otherwise it stores the flag and flushes everything.
	 * setMembersFlag, updateMembersFlag and applyMembersFlag behave the same.
	 */
	public void setMembersOnly(boolean membersOnly) {
		if(membersOnly == this.membersOnly) {
			return;
		}

		this.membersOnly = membersOnly;
		flushAllCaches(1934270122);
	}

	/**
	 * Despite its name, this calls touchEntries rather than clearAll, so entries and pending state
	 * remain in place.
	 */
	public void clearAllCaches(byte flag) {
		try {
			synchronized(primaryCache) {
				primaryCache.touchEntries(1483902739);
			}

			synchronized(largeCache) {
				largeCache.touchEntries(784426173);
			}

			synchronized(smallCache) {
				smallCache.touchEntries(323148405);
			}

			synchronized(mediumCache) {
				mediumCache.touchEntries(2089700788);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tf.o(" + ')');
		}
	}

	public void resetSecondaryCaches(int value) {
		generation = value * 202641305;
		synchronized(largeCache) {
			largeCache.clearAll((short) -11604);
		}

		synchronized(smallCache) {
			smallCache.clearAll((short) -25481);
		}

		synchronized(mediumCache) {
			mediumCache.clearAll((short) -1870);
		}

	}

	/**
	 * Same cache-or-load path as getDefinition, differing only in the constants passed to the
	 * helpers.
	 */
	public LocDefinition fetchDefinition(int id) {
		LocDefinition cached;
		synchronized(primaryCache) {
			cached = (LocDefinition)primaryCache.getValueAndTouch((long)id);
		}

		if(null != cached) {
			return cached;
		} else {
			byte[] data;
			synchronized(archive) {
				data = archive.getFile(BitMode.mode6.shiftBits(id, 122349432), BitMode.mode6.extractBitsAt(id, 1803098537), -1928634234);
			}

			LocDefinition def = new LocDefinition();
			def.id = -2091492281 * id;
			def.owner = this;
			def.options = optionNames.clone();
			if(null != data) {
				def.decode(new ByteBuffer2(data), 762498058);
			}

			def.postDecode(1978604571);
			if(def.nonSolid) {
				def.c = 0;
				def.blocksProjectiles = false;
			}

			if(!membersOnly && def.members) {
				def.options = null;
				def.subOptions = null;
			}

			synchronized(primaryCache) {
				primaryCache.putEntry(def, (long)id);
				return def;
			}
		}
	}

	/**
	 * Empties all four caches, including the primary, and then resets the pending request array
	 * and queue. The members setters rely on this to drop definitions built under the old flag.
	 */
	public void flushAllCaches(int salt) {
		try {
			synchronized(primaryCache) {
				primaryCache.clearAll((short) -19704);
			}

			synchronized(largeCache) {
				largeCache.clearAll((short) -29971);
			}

			synchronized(smallCache) {
				smallCache.clearAll((short) -11119);
			}

			synchronized(mediumCache) {
				mediumCache.clearAll((short) -6948);
			}

			pendingRequests = new ModelData2[4];
			pendingQueue = new ObjectPair((ModelLoader)null, (NodeRef)null);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tf.r(" + ')');
		}
	}

	/**
	 * Passes the given value to expireOlder on each of the four caches in turn, each under its own
	 * lock; updateCacheEntries and refreshCacheEntries repeat this.
	 */
	public void updateCaches(int id, int extra) {
		try {
			synchronized(primaryCache) {
				primaryCache.expireOlder(id, 2109504277);
			}

			synchronized(largeCache) {
				largeCache.expireOlder(id, 2144795093);
			}

			synchronized(smallCache) {
				smallCache.expireOlder(id, 2008990103);
			}

			synchronized(mediumCache) {
				mediumCache.expireOlder(id, 2041030413);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tf.p(" + ')');
		}
	}

	public void setMembersFlag(boolean membersOnly) {
		if(membersOnly == this.membersOnly) {
			return;
		}

		this.membersOnly = membersOnly;
		flushAllCaches(1244968091);
	}

	/**
	 * Same effect as flushAllCaches without the exception wrapper; clearCachesAndQueue,
	 * resetAllAndQueue and emptyCaches are identical as well.
	 */
	public void clearCaches() {
		synchronized(primaryCache) {
			primaryCache.clearAll((short) -31557);
		}

		synchronized(largeCache) {
			largeCache.clearAll((short) -9383);
		}

		synchronized(smallCache) {
			smallCache.clearAll((short) -11184);
		}

		synchronized(mediumCache) {
			mediumCache.clearAll((short) -20018);
		}

		pendingRequests = new ModelData2[4];
		pendingQueue = new ObjectPair((ModelLoader)null, (NodeRef)null);
	}

	public void updateMembersFlag(boolean membersOnly) {
		if(membersOnly == this.membersOnly) {
			return;
		}

		this.membersOnly = membersOnly;
		flushAllCaches(301170954);
	}

	public void resetTertiaryCaches(int value) {
		generation = value * 202641305;
		synchronized(largeCache) {
			largeCache.clearAll((short) -11855);
		}

		synchronized(smallCache) {
			smallCache.clearAll((short) -10307);
		}

		synchronized(mediumCache) {
			mediumCache.clearAll((short) -23275);
		}

	}

	public void clearCachesAndQueue() {
		synchronized(primaryCache) {
			primaryCache.clearAll((short) -32020);
		}

		synchronized(largeCache) {
			largeCache.clearAll((short) -11480);
		}

		synchronized(smallCache) {
			smallCache.clearAll((short) -17878);
		}

		synchronized(mediumCache) {
			mediumCache.clearAll((short) -19832);
		}

		pendingRequests = new ModelData2[4];
		pendingQueue = new ObjectPair((ModelLoader)null, (NodeRef)null);
	}

	public void resetSmallCache(int value) {
		generation = value * 202641305;
		synchronized(largeCache) {
			largeCache.clearAll((short) -20943);
		}

		synchronized(smallCache) {
			smallCache.clearAll((short) -21986);
		}

		synchronized(mediumCache) {
			mediumCache.clearAll((short) -22611);
		}

	}

	public void resetAllAndQueue() {
		synchronized(primaryCache) {
			primaryCache.clearAll((short) -23914);
		}

		synchronized(largeCache) {
			largeCache.clearAll((short) -2538);
		}

		synchronized(smallCache) {
			smallCache.clearAll((short) -1514);
		}

		synchronized(mediumCache) {
			mediumCache.clearAll((short) -31345);
		}

		pendingRequests = new ModelData2[4];
		pendingQueue = new ObjectPair((ModelLoader)null, (NodeRef)null);
	}

	public void emptyCaches() {
		synchronized(primaryCache) {
			primaryCache.clearAll((short) -5561);
		}

		synchronized(largeCache) {
			largeCache.clearAll((short) -23774);
		}

		synchronized(smallCache) {
			smallCache.clearAll((short) -8533);
		}

		synchronized(mediumCache) {
			mediumCache.clearAll((short) -30456);
		}

		pendingRequests = new ModelData2[4];
		pendingQueue = new ObjectPair((ModelLoader)null, (NodeRef)null);
	}

	/**
	 * Follows the getDefinition steps. Callers pass a check below -640587679; any other value
	 * turns aside at the cache hit, the decode, the nonSolid override or the members test.
	 */
	public LocDefinition getDefinitionChecked(int id, int check) {
		try {
			LocDefinition cached;
			synchronized(primaryCache) {
				cached = (LocDefinition)primaryCache.getValueAndTouch((long)id);
			}

			if(null != cached) {
				if(check >= -640587679) {
					throw new IllegalStateException();
				}

				return cached;
			} else {
				byte[] data;
				synchronized(archive) {
					data = archive.getFile(BitMode.mode6.shiftBits(id, -1037022640), BitMode.mode6.extractBitsAt(id, 1936703110), 487448787);
				}

				LocDefinition def = new LocDefinition();
				def.id = -2091492281 * id;
				def.owner = this;
				def.options = optionNames.clone();
				if(null != data) {
					if(check >= -640587679) {
						throw new IllegalStateException();
					}

					def.decode(new ByteBuffer2(data), 762498058);
				}

				def.postDecode(1900402836);
				if(def.nonSolid) {
					if(check >= -640587679) {
						throw new IllegalStateException();
					}

					def.c = 0;
					def.blocksProjectiles = false;
				}

				if(!membersOnly) {
					if(check >= -640587679) {
						while(true) {
							;
						}
					}

					if(def.members) {
						if(check >= -640587679) {
							while(true) {
								;
							}
						}

						def.options = null;
						def.subOptions = null;
					}
				}

				synchronized(primaryCache) {
					primaryCache.putEntry(def, (long)id);
					return def;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tf.n(" + ')');
		}
	}

	/**
	 * Another copy of the getDefinition cache-or-load path.
	 */
	public LocDefinition fetchDefinitionRaw(int id) {
		LocDefinition cached;
		synchronized(primaryCache) {
			cached = (LocDefinition)primaryCache.getValueAndTouch((long)id);
		}

		if(null != cached) {
			return cached;
		} else {
			byte[] data;
			synchronized(archive) {
				data = archive.getFile(BitMode.mode6.shiftBits(id, 1349424052), BitMode.mode6.extractBitsAt(id, 1477792276), 1025681580);
			}

			LocDefinition def = new LocDefinition();
			def.id = -2091492281 * id;
			def.owner = this;
			def.options = optionNames.clone();
			if(null != data) {
				def.decode(new ByteBuffer2(data), 762498058);
			}

			def.postDecode(2027331748);
			if(def.nonSolid) {
				def.c = 0;
				def.blocksProjectiles = false;
			}

			if(!membersOnly && def.members) {
				def.options = null;
				def.subOptions = null;
			}

			synchronized(primaryCache) {
				primaryCache.putEntry(def, (long)id);
				return def;
			}
		}
	}

	public void updateCacheEntries(int id) {
		synchronized(primaryCache) {
			primaryCache.expireOlder(id, 2036465450);
		}

		synchronized(largeCache) {
			largeCache.expireOlder(id, 2132215378);
		}

		synchronized(smallCache) {
			smallCache.expireOlder(id, 2113163458);
		}

		synchronized(mediumCache) {
			mediumCache.expireOlder(id, 2073324930);
		}

	}

	public void refreshCacheEntries(int id) {
		synchronized(primaryCache) {
			primaryCache.expireOlder(id, 2054165698);
		}

		synchronized(largeCache) {
			largeCache.expireOlder(id, 2094057966);
		}

		synchronized(smallCache) {
			smallCache.expireOlder(id, 2035124733);
		}

		synchronized(mediumCache) {
			mediumCache.expireOlder(id, 2085166113);
		}

	}

	public void applyMembersFlag(boolean membersOnly) {
		if(membersOnly == this.membersOnly) {
			return;
		}

		this.membersOnly = membersOnly;
		flushAllCaches(1352148079);
	}

	/**
	 * Tries to load each of five static tooltip resources that is still null, storing each one
	 * whose archive file is available. A missing file sets ready to false but does not stop
	 * attempts on the rest, so repeated calls fill in resources one by one and return true only
	 * when all five are present.
	 */
	static boolean ensureLoaded(int check) {
		try {
			boolean ready = true;
			if(TooltipRenderer.cornerSprite == null) {
				if(PlayerSlot.spriteArchive.loadSingleFile(-1783832513 * TooltipRenderer.fontId, -277492232)) {
					if(check == 1608575683) {
						while(true) {
							;
						}
					}

					TooltipRenderer.cornerSprite = SpriteDecoder.loadSpriteAt(PlayerSlot.spriteArchive, TooltipRenderer.fontId * -1783832513);
				} else {
					ready = false;
				}
			}

			if(TooltipRenderer.edgeSprite == null) {
				if(check == 1608575683) {
					throw new IllegalStateException();
				}

				if(PlayerSlot.spriteArchive.loadSingleFile(-2074062831 * TooltipRenderer.boldFontId, -277492232)) {
					TooltipRenderer.edgeSprite = SpriteDecoder.loadSpriteAt(PlayerSlot.spriteArchive, -2074062831 * TooltipRenderer.boldFontId);
				} else {
					ready = false;
				}
			}

			if(NullOggDecoder.decoderRef == null) {
				if(PlayerSlot.spriteArchive.loadSingleFile(1566164461 * ObjectCache3.sharedCounter, -277492232)) {
					if(check == 1608575683) {
						throw new IllegalStateException();
					}

					NullOggDecoder.decoderRef = SpriteDecoder.loadSpriteAt(PlayerSlot.spriteArchive, ObjectCache3.sharedCounter * 1566164461);
				} else {
					ready = false;
				}
			}

			if(TooltipRenderer.tooltipFont == null) {
				if(check == 1608575683) {
					while(true) {
						;
					}
				}

				// The font is taken from ValueKind.archive, while glyphSets below uses the same
				// ConfigSlots index in the sprite archive.
				if(ValueKind.archive.loadSingleFile(-49802795 * ConfigSlots.index, -277492232)) {
					if(check == 1608575683) {
						throw new IllegalStateException();
					}

					TooltipRenderer.tooltipFont = ObjectCache.loadData(ValueKind.archive, ConfigSlots.index * -49802795, -1293873727);
				} else {
					ready = false;
				}
			}

			if(TooltipRenderer.glyphSets == null) {
				if(check == 1608575683) {
					throw new IllegalStateException();
				}

				if(PlayerSlot.spriteArchive.loadSingleFile(ConfigSlots.index * -49802795, -277492232)) {
					if(check == 1608575683) {
						while(true) {
							;
						}
					}

					TooltipRenderer.glyphSets = (SpriteFrame[]) SpriteDecoder.loadSpritesAt(PlayerSlot.spriteArchive, -49802795 * ConfigSlots.index);
				} else {
					ready = false;
				}
			}

			return ready;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tf.k(" + ')');
		}
	}

	/**
	 * Advances a Target one tick toward its newest path point. It first handles the empty path and
	 * animations that hold movement, then turns the target, either jumps or picks a step size,
	 * eases that step through an acceleration counter, and moves x and z toward the point. On
	 * arrival the point is popped. GameHelper.pendingCount and WidgetGroup.seed are published as
	 * the tick's movement mode and direction bits.
	 */
	static final void updateCameraPosition(Target target, boolean instant, byte stage) {
		try {
			ModelDefinition def = target.getDefinition(295596560);
			// No path points remain: clear actionCounter and publish no movement.
			if(0 == target.idleCounter * 2000080283) {
				if(stage >= 6) {
					while(true) {
						;
					}
				}

				target.actionCounter = 0;
				GameHelper.pendingCount = EnumValue.MINUS_ONE.value * 388027543;
				WidgetGroup.seed = 0;
			} else {
				if(target.movementController.isActive(1378385366)) {
					if(stage >= 6) {
						throw new IllegalStateException();
					}

					if(!target.movementController.isStalled((byte) -15)) {
						if(stage >= 6) {
							throw new IllegalStateException();
						}

						// A running movement sequence can hold the target in place, depending on
						// hitCounter and the sequence's start fields; in that case actionCounter
						// is reduced and the tick ends.
						TileDefinition tile = target.movementController.getSequenceAt(980552209);
						if(1108496249 * target.hitCounter > 0 && 0 == tile.tileStartX * 1706678025) {
							if(stage >= 6) {
								throw new IllegalStateException();
							}

							target.actionCounter -= 494110893;
							GameHelper.pendingCount = 388027543 * EnumValue.MINUS_ONE.value;
							WidgetGroup.seed = 0;
							return;
						}

						if(1108496249 * target.hitCounter <= 0) {
							if(stage >= 6) {
								return;
							}

							if(-613157253 * tile.tileStartY == 0) {
								if(stage >= 6) {
									while(true) {
										;
									}
								}

								target.actionCounter -= 494110893;
								GameHelper.pendingCount = 388027543 * EnumValue.MINUS_ONE.value;
								WidgetGroup.seed = 0;
								return;
							}
						}
					}
				}

				ModelDefinition3 model;
				int slot;
				// Each slot with a stalled animation whose definition is mirrored and names a
				// sheet is checked by the same hitCounter and start-field test as the movement
				// sequence above.
				for(slot = 0; slot < target.slots.length; ++slot) {
					if(stage >= 6) {
						while(true) {
							;
						}
					}

					if(target.slots[slot].version * 2066383213 != -1) {
						if(stage >= 6) {
							return;
						}

						if(target.slots[slot].connection.isStalled((byte) -65)) {
							if(stage >= 6) {
								throw new IllegalStateException();
							}

							model = ModelStore.definitions.get(2066383213 * target.slots[slot].version, (byte)1);
							if(model.mirrored) {
								if(stage >= 6) {
									return;
								}

								if(model.shade * 175984243 != -1) {
									TileDefinition tile = PriorityEntryList.sharedState.getOrLoadSheet(175984243 * model.shade, -2141899079);
									if(target.hitCounter * 1108496249 > 0) {
										if(stage >= 6) {
											while(true) {
												;
											}
										}

										if(tile.tileStartX * 1706678025 == 0) {
											if(stage >= 6) {
												while(true) {
													;
												}
											}

											target.actionCounter -= 494110893;
											GameHelper.pendingCount = EnumValue.MINUS_ONE.value * 388027543;
											WidgetGroup.seed = 0;
											return;
										}
									}

									if(target.hitCounter * 1108496249 <= 0 && -613157253 * tile.tileStartY == 0) {
										if(stage >= 6) {
											throw new IllegalStateException();
										}

										target.actionCounter -= 494110893;
										GameHelper.pendingCount = EnumValue.MINUS_ONE.value * 388027543;
										WidgetGroup.seed = 0;
										return;
									}
								}
							}
						}
					}
				}

				Position pos = Position.obtainCopy(target.getTransform().position);
				// slot is reused here to hold the current x coordinate. The aim is a tile center:
				// a path tile of 10 with view radius 1 gives 10*512 + 1*256 = 5376.
				slot = (int)pos.x;
				int curY = (int)pos.z;
				int targetX = target.pathXs[target.idleCounter * 2000080283 - 1] * 512 + target.getViewRadius(943090566) * 256;
				int targetY = target.pathYs[target.idleCounter * 2000080283 - 1] * 512 + target.getViewRadius(1787931787) * 256;
				// Picks one of eight facing values from the signs of the x and z differences. When
				// both are zero the facing is left as it is.
				if(slot < targetX) {
					if(stage >= 6) {
						throw new IllegalStateException();
					}

					if(curY < targetY) {
						target.turnToward(10240, 1221568150);
					} else if(curY > targetY) {
						if(stage >= 6) {
							throw new IllegalStateException();
						}

						target.turnToward(14336, 1957204533);
					} else {
						target.turnToward(12288, 398218231);
					}
				} else if(slot > targetX) {
					if(stage >= 6) {
						while(true) {
							;
						}
					}

					if(curY < targetY) {
						target.turnToward(6144, 1803390374);
					} else if(curY > targetY) {
						if(stage >= 6) {
							while(true) {
								;
							}
						}

						target.turnToward(2048, 1333917069);
					} else {
						target.turnToward(4096, 923138955);
					}
				} else if(curY < targetY) {
					if(stage >= 6) {
						throw new IllegalStateException();
					}

					target.turnToward(8192, 853500244);
				} else if(curY > targetY) {
					target.turnToward(0, 631546927);
				}

				// The newest path point's flag, compared below against EnumValue TWO and ZERO to
				// double or halve the step.
				byte moveMode = target.pathFlags[2000080283 * target.idleCounter - 1];
				int step;
				boolean npcFlag;
				// Jumps straight to the target when it is more than 1024 units away on either axis
				do {
					// The jump happens only when instant is false; then the target snaps to the
					// point, takes its facing target, pops the point and returns without stepping.
					if(!instant) {
						if(stage >= 6) {
							return;
						}

						if(targetX - slot <= 1024) {
							if(stage >= 6) {
								while(true) {
									;
								}
							}

							if(targetX - slot >= -1024) {
								if(stage >= 6) {
									throw new IllegalStateException();
								}

								if(targetY - curY <= 1024) {
									if(stage >= 6) {
										while(true) {
											;
										}
									}

									if(targetY - curY >= -1024) {
										break;
									}
								}
							}
						}

						target.setPosition(targetX, pos.y, targetY);
						target.setRotation(target.facingTarget * -1454062767, false, 1896893664);
						target.idleCounter -= -1307651949;
						if(1108496249 * target.hitCounter > 0) {
							if(stage >= 6) {
								throw new IllegalStateException();
							}

							target.hitCounter -= 622062281;
						}

						GameHelper.pendingCount = 388027543 * EnumValue.MINUS_ONE.value;
						WidgetGroup.seed = 0;
						pos.recycle();
						return;
					}
				} while(false);

				// Base step of 16 units. Smooth walkers (players, and NPCs whose definition allows
				// it) drop to 8 while still turning, and rise to 24 or 32 as more than two or
				// three points queue. Others reach 24 past one point and 32 past two.
				step = 16;
				npcFlag = true;
				if(target instanceof Npc) {
					npcFlag = ((Npc)target).definition.smoothWalk;
				}

				if(npcFlag) {
					if(stage >= 6) {
						return;
					}

					if(target.facingTarget * -1454062767 - 1499852103 * target.turnState.position != 0) {
						if(stage >= 6) {
							throw new IllegalStateException();
						}

						if(-1 == -94984659 * target.slotRadius) {
							if(stage >= 6) {
								throw new IllegalStateException();
							}

							if(0 != target.walkSpeed * -1555406663) {
								if(stage >= 6) {
									return;
								}

								step = 8;
							}
						}
					}

					if(!instant) {
						if(stage >= 6) {
							while(true) {
								;
							}
						}

						if(target.idleCounter * 2000080283 > 2) {
							step = 24;
						}
					}

					if(!instant) {
						if(stage >= 6) {
							return;
						}

						if(target.idleCounter * 2000080283 > 3) {
							step = 32;
						}
					}
				} else {
					if(!instant) {
						if(stage >= 6) {
							return;
						}

						if(2000080283 * target.idleCounter > 1) {
							if(stage >= 6) {
								while(true) {
									;
								}
							}

							step = 24;
						}
					}

					if(!instant) {
						if(stage >= 6) {
							return;
						}

						if(target.idleCounter * 2000080283 > 2) {
							step = 32;
						}
					}
				}

				// While actionCounter is positive and more than one point remains, the step is
				// forced to 32 and the counter moves one unit toward zero.
				if(target.actionCounter * 1748034779 > 0) {
					if(stage >= 6) {
						throw new IllegalStateException();
					}

					if(target.idleCounter * 2000080283 > 1) {
						if(stage >= 6) {
							throw new IllegalStateException();
						}

						step = 32;
						target.actionCounter -= -494110893;
					}
				}

				int stepScaled;
				// Example: a smooth walker with four queued points gets 32, and a TWO flag doubles
				// it to 64.
				if(EnumValue.TWO.value == moveMode) {
					step <<= 1;
				} else if(EnumValue.ZERO.value == moveMode) {
					if(stage >= 6) {
						throw new IllegalStateException();
					}

					step >>= 1;
				}

				// With farClip set, the step is eased through mapCounter, a speed kept shifted
				// left by 9 bits that moves toward stepScaled by an amount derived from farClip
				// each tick.
				if(def.farClip * -254487701 != -1) {
					if(stage >= 6) {
						while(true) {
							;
						}
					}

					stepScaled = step << 9;
					if(1 == target.idleCounter * 2000080283) {
						// On the last path point the squared speed is compared with the remaining
						// distance: speed halves when speed² exceeds 2·farClip·distance, shrinks
						// (floored at 0) when speed²/2 exceeds the distance, and otherwise grows
						// up to stepScaled.
						int dist2 = 1516239179 * target.mapCounter * (target.mapCounter * 1516239179);
						int dx;
						if((int)pos.x > targetX) {
							if(stage >= 6) {
								throw new IllegalStateException();
							}

							dx = (int)pos.x - targetX;
						} else {
							dx = targetX - (int)pos.x;
						}

						int dxScaled = dx << 9;
						int dy;
						if((int)pos.z > targetY) {
							if(stage >= 6) {
								throw new IllegalStateException();
							}

							dy = (int)pos.z - targetY;
						} else {
							dy = targetY - (int)pos.z;
						}

						int dyScaled = dy << 9;
						int maxScaled;
						if(dxScaled > dyScaled) {
							if(stage >= 6) {
								return;
							}

							maxScaled = dxScaled;
						} else {
							maxScaled = dyScaled;
						}

						int maxDist = maxScaled;
						if(dist2 > def.farClip * -508975402 * maxDist) {
							target.mapCounter = 39897187 * (target.mapCounter * 1516239179 / 2);
						} else if(dist2 / 2 > maxDist) {
							if(stage >= 6) {
								return;
							}

							target.mapCounter -= -2053547423 * def.farClip;
							if(1516239179 * target.mapCounter < 0) {
								if(stage >= 6) {
									while(true) {
										;
									}
								}

								target.mapCounter = 0;
							}
						} else if(target.mapCounter * 1516239179 < stepScaled) {
							target.mapCounter += def.farClip * -2053547423;
							if(target.mapCounter * 1516239179 > stepScaled) {
								if(stage >= 6) {
									return;
								}

								target.mapCounter = 39897187 * stepScaled;
							}
						}
					} else if(1516239179 * target.mapCounter < stepScaled) {
						target.mapCounter += def.farClip * -2053547423;
						if(target.mapCounter * 1516239179 > stepScaled) {
							if(stage >= 6) {
								while(true) {
									;
								}
							}

							target.mapCounter = 39897187 * stepScaled;
						}
					} else if(target.mapCounter * 1516239179 > 0) {
						if(stage >= 6) {
							throw new IllegalStateException();
						}

						target.mapCounter -= -2053547423 * def.farClip;
						if(target.mapCounter * 1516239179 < 0) {
							if(stage >= 6) {
								while(true) {
									;
								}
							}

							target.mapCounter = 0;
						}
					}

					// Back to whole units, with at least 1 so the target never stalls; for example
					// a counter of 4096 gives 4096 >> 9 = 8.
					step = 1516239179 * target.mapCounter >> 9;
					if(step < 1) {
						step = 1;
					}
				}

				WidgetGroup.seed = 0;
				// Moves each axis by step, clamping so it never passes the target, and sets
				// direction bits in the seed value: 4 for +x, 8 for -x, 1 for +z, 2 for -z. Moving
				// +x and -z gives 6.
				move:
				{
					if(slot == targetX) {
						if(stage >= 6) {
							while(true) {
								;
							}
						}

						if(curY == targetY) {
							GameHelper.pendingCount = 388027543 * EnumValue.MINUS_ONE.value;
							break move;
						}

						if(stage >= 6) {
							return;
						}
					}

					if(slot < targetX) {
						if(stage >= 6) {
							return;
						}

						pos.x += (float)step;
						WidgetGroup.seed = (-812218041 * WidgetGroup.seed | 4) * -387952521;
						if(pos.x > targetX) {
							pos.x = targetX;
						}
					} else if(slot > targetX) {
						if(stage >= 6) {
							while(true) {
								;
							}
						}

						pos.x -= (float)step;
						WidgetGroup.seed = -387952521 * (WidgetGroup.seed * -812218041 | 8);
						if(pos.x < targetX) {
							if(stage >= 6) {
								throw new IllegalStateException();
							}

							pos.x = targetX;
						}
					}

					if(curY < targetY) {
						if(stage >= 6) {
							return;
						}

						pos.z += (float)step;
						WidgetGroup.seed = -387952521 * (-812218041 * WidgetGroup.seed | 1);
						if(pos.z > targetY) {
							if(stage >= 6) {
								while(true) {
									;
								}
							}

							pos.z = targetY;
						}
					} else if(curY > targetY) {
						if(stage >= 6) {
							while(true) {
								;
							}
						}

						pos.z -= (float)step;
						WidgetGroup.seed = -387952521 * (WidgetGroup.seed * -812218041 | 2);
						if(pos.z < targetY) {
							if(stage >= 6) {
								while(true) {
									;
								}
							}

							pos.z = targetY;
						}
					}

					target.setPosition(pos);
					// Fast steps of 32 or more publish mode TWO; slower steps publish the point's
					// own flag.
					if(step >= 32) {
						if(stage >= 6) {
							return;
						}

						GameHelper.pendingCount = 388027543 * EnumValue.TWO.value;
					} else {
						GameHelper.pendingCount = moveMode * 388027543;
					}
				}

				// Reaching the point exactly pops it and consumes one hitCounter unit, so the next
				// call aims at the following point.
				if((int)pos.x == targetX && (int)pos.z == targetY) {
					if(stage >= 6) {
						while(true) {
							;
						}
					}

					target.idleCounter -= -1307651949;
					if(target.hitCounter * 1108496249 > 0) {
						if(stage >= 6) {
							while(true) {
								;
							}
						}

						target.hitCounter -= 622062281;
					}
				}

				pos.recycle();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tf.gs(" + ')');
		}
	}

	/**
	 * Places the camera on an orbit around the base point. The radius blends the client's min and
	 * max camera distances by time - 334 clamped to 0..100. For example, with min 500, max 1500,
	 * time 384 and amplitude 256, that gives 50%, then 1000, then 1000*256 >> 8 = 1000.
	 */
	static final void applyCameraShake(int baseX, int baseY, int baseZ, int pitch, int yaw, int amplitude, int time, int check) {
		try {
			int shake = time - 334;
			if(shake < 0) {
				if(check >= -1959482944) {
					return;
				}

				shake = 0;
			} else if(shake > 100) {
				shake = 100;
			}

			int radius = amplitude * ((client.maxCameraDistance - client.minCameraDistance) * shake / 100 + client.minCameraDistance) >> 8;
			// Angles wrap into the 16384-entry tables; a pitch or yaw of 0 gives index 0, and that
			// rotation is skipped.
			int pitchIdx = 16384 - pitch & 16383;
			int yawIdx = 16384 - yaw & 16383;
			int dx = 0;
			int dy = 0;
			int dz = radius;
			if(0 != pitchIdx) {
				if(check >= -1959482944) {
					throw new IllegalStateException();
				}

				// The trig tables are used as 14-bit fixed point, so each product is shifted right
				// by 14. Pitch splits the radius into height and depth, then yaw splits depth into
				// x and z.
				dy = -dz * Trig.SIN_TABLE[pitchIdx] >> 14;
				dz = dz * Trig.COS_TABLE[pitchIdx] >> 14;
			}

			if(yawIdx != 0) {
				if(check >= -1959482944) {
					while(true) {
						;
					}
				}

				dx = Trig.SIN_TABLE[yawIdx] * dz >> 14;
				dz = dz * Trig.COS_TABLE[yawIdx] >> 14;
			}

			// The camera sits at the base minus the rotated offset. Pitch and yaw are stored as
			// well, and SceneGrid.loadCount is reset.
			DecodedPacket.cameraX = (baseX - dx) * 2126821707;
			ModelCache.counter = -606024453 * (baseY - dy);
			MiscUtil.keyOffset = (baseZ - dz) * -1420554227;
			ScriptOpcodes4.scriptDepth = pitch * 1490752537;
			CameraScripting.cameraYaw = yaw * 239602537;
			SceneGrid.loadCount = 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tf.iv(" + ')');
		}
	}

	/**
	 * Returns a new three-element array on every call; the id argument is not read.
	 */
	public static Alignment[] getFlagArray(int id) {
		try {
			return new Alignment[]{Alignment.NONE, Alignment.CENTER, Alignment.END};
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tf.n(" + ')');
		}
	}

	/**
	 * Cache-or-load for type definitions, reading file id from group 0 of
	 * ScriptDispatcher.cacheStore. Unlike the instance lookups it takes no locks. An id with no
	 * data still yields a finished default definition, which is then cached.
	 */
	public static ModelDefinition2 loadTypeDefinition(int id, int check) {
		try {
			ModelDefinition2 cached = (ModelDefinition2)ModelDefinition2.cache.getValue((long)id);
			if(cached != null) {
				if(check >= -1707055628) {
					throw new IllegalStateException();
				}

				return cached;
			} else {
				byte[] data = ScriptDispatcher.cacheStore.getFile(0, id, 1234232643);
				ModelDefinition2 def = new ModelDefinition2();
				if(data != null) {
					if(check >= -1707055628) {
						throw new IllegalStateException();
					}

					def.readOpcodes(new ByteBuffer2(data), -2069571817);
				}

				def.finishLoad(110573833);
				ModelDefinition2.cache.putEntry(def, (long)id);
				return def;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tf.k(" + ')');
		}
	}

	/**
	 * Null maps to null; a byte array is copied only when copy is true. Any other type throws
	 * IllegalArgumentException, which the catch below wraps.
	 */
	public static byte[] toByteArray(Object obj, boolean copy, int check) {
		try {
			if(null == obj) {
				return null;
			} else if(obj instanceof byte[]) {
				byte[] bytes = ((byte[])obj);
				if(copy) {
					if(check == -1498116793) {
						while(true) {
							;
						}
					}

					return Arrays.copyOf(bytes, bytes.length);
				} else {
					return bytes;
				}
			} else if(obj instanceof ByteBuffer) {
				if(check == -1498116793) {
					while(true) {
						;
					}
				}

				// Copies the buffer's whole capacity starting at position 0, ignoring its limit,
				// and leaves the buffer's position at its capacity.
				ByteBuffer buffer = (ByteBuffer)obj;
				byte[] bytes1 = new byte[buffer.capacity()];
				buffer.position(0);
				buffer.get(bytes1);
				return bytes1;
			} else {
				throw new IllegalArgumentException();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tf.k(" + ')');
		}
	}

	static final void executeScript(ScriptState state, int unused) {
		try {
			// Pops one int from the script stack; its high 16 bits select the ObjectRegistry
			// entry, so 0x00030005 uses index 3. The full value keys the OpcodeMapper lookup.
			int value = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			IntHashMap.loadTarget(OpcodeMapper.getCachedEntry(value, (short) -18276), ObjectRegistry.cachedEntries[value >> 16], state, 1273175699);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tf.is(" + ')');
		}
	}
}
