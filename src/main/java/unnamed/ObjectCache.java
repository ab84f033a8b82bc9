/*
 * Serves decoded objects by group id from two IndexedCache stores: byteStore supplies a group's
 * encoded bytes, objectStore supplies the data handed to the BlobDecoder with them, and the
 * decoder turns the two into an object. Ids listed in slotIds are decoded up front into the
 * decoded map by loadAll or reloadAll and found there by slot index. Any other id goes through
 * lookup (or findEntry/findEntryFast), which decodes on a miss and keeps the result in an
 * ObjectCache3 under groupID << 1 | flag. The count methods report 2 per slot while decoded is
 * filled and otherwise ask both stores group by group. The static methods are separate helpers:
 * script ops, a bit count, a mask broadcaster and a tile coordinate rotation.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ObjectCache {

    /**
     * Group ids decoded up front; slot i of decoded holds the pair for slotIds[i]. The caller's
     * array is kept as passed, not copied, and null means no up-front groups, which makes every
     * count and slot-size method return 0.
     */
    final int[] slotIds;
    final IndexedCache objectStore;
    final IndexedCache byteStore;
    /**
     * Holds pairs decoded on demand, keyed by groupID << 1 | flag, so one group can have two
     * entries, one per decode flag.
     */
    final ObjectCache3 cache;
    /**
     * Slot index to ObjectPair, filled by loadAll/reloadAll and set to null by the reset methods;
     * while it is non-null the unforced counts return 2 per slot without asking the stores.
     */
    Map decoded;
    static int spareValue;
    // The model definitions, set by the loading stage that builds the config loaders.
    static ModelCache modelCache;
    public static int exportedValue;
    /** The build stage of the client, read as instanceCount * 1416836893: 33 and 34 name test builds. */
    static int instanceCount;
    /** Read as globalCount * -1017070933 by a script op that pushes it. */
    static int globalCount;

    /**
     * Two per slot, one for the byte group and one for the data group, matching what the counts
     * give when everything is present; e.g. 4 slots give 8.
     */
    public int maxSlots() {
		if (this.slotIds == null) {
			return 0;
		} else {
			return this.slotIds.length * 2;
		}
	}

    /**
     * Rebuilds decoded from scratch: for each slot it loads the group's data from objectStore and
     * its bytes from byteStore, decodes them with the flag true and keeps the data in the pair.
     * slotIds must be non-null, and a missing byte group is passed on to the decoder as null
     * rather than skipped.
     */
    public void loadAll(BlobDecoder decoder, byte flags) {
		try {
			this.decoded = new HashMap(this.slotIds.length);

			for (int i = 0; i < this.slotIds.length; ++i) {
				int groupID = this.slotIds[i];
				ByteDump encData = loadData(this.objectStore, groupID, -374521257);
				Object object = decoder.decodeWithFlags(this.byteStore.getGroupBytes(groupID, (byte) 1), encData, true, 428059768);
				// Keyed by slot index i, not by group id; lookup finds i by scanning slotIds for
				// the id.
				this.decoded.put(i, new ObjectPair(object, encData));
			}
		} catch (RuntimeException e) {
			// Any RuntimeException leaves wrapped by ErrorReporter with this method's tag, as in
			// the other wrapped methods here.
			throw ErrorReporter.wrap(e, new StringBuilder().append("jb.n(").append(')').toString());
		}
	}

    /**
     * After this the unforced counts fall back to asking the stores file by file.
     */
    public void resetDecoded(int arg0) {
		try {
			this.decoded = null;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jb.k(").append(')').toString());
		}
	}

    /**
     * Unforced count: 2 per slot while decoded is set, otherwise one per file that either store
     * reports as loaded.
     */
    public int sizeOf(byte arg0) {
		try {
			return this.countLoaded(false, (byte) -85);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jb.d(").append(')').toString());
		}
	}

    /**
     * Drops one on-demand entry; lookup stores entries under groupID << 1 | flag, so a key built
     * that way is what matches one.
     */
    public void markUsed(int key) {
		this.cache.removeByKey(key);
	}

    /**
     * Same figure as maxSlots, except that a null slotIds with guard 918890538 throws instead of
     * giving 0.
     */
    public int slotsFor(int guard) {
		try {
			if (this.slotIds == null) {
				if (guard == 918890538) {
					throw new IllegalStateException();
				} else {
					return 0;
				}
			} else {
				return this.slotIds.length * 2;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jb.r(").append(')').toString());
		}
	}

    /**
     * Returns only the decoded object from lookup, or null when lookup finds nothing; flipped
     * decides whether the data stays in the cached pair, and dummy is the decode flag and the
     * key's low bit.
     */
    public Object getObject(BlobDecoder decoder, int groupID, boolean flipped, boolean dummy, int arg4) {
		try {
			ObjectPair cached = lookup(decoder, groupID, flipped, dummy, 1787545784);
			if (null == cached) {
				return null;
			} else {
				return cached.first;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jb.p(").append(')').toString());
		}
	}

    /**
     * Always asks lookup with flipped and dummy true, so a hit carries its data; the result is the
     * data that went to the decoder, or null when the group or its data is missing.
     */
    public ByteDump getData(BlobDecoder decoder, int groupID, byte guard) {
		try {
			ObjectPair cached = lookup(decoder, groupID, true, true, 1787545784);
			if (cached == null) {
				if (guard != 0) {
					while (true) {}
				}

				return null;
			} else {
				return (ByteDump) cached.second;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jb.o(").append(')').toString());
		}
	}

    /**
     * Resolves a group to its ObjectPair in three steps: a listed id comes from decoded, a cached
     * one from cache, and anything else is read from both stores, decoded and cached. Every call
     * in this class passes 1787545784 as guard, and with that value none of the guard checks fire.
     * A listed id is served only from decoded, so loadAll or reloadAll must have filled it first.
     */
    ObjectPair lookup(BlobDecoder decoder, int groupID, boolean flipped, boolean dummy, int guard) {
		try {
			// -1 means no group and yields null without touching either store or the cache.
			if (groupID == -1) {
				if (guard != 1787545784) {
					throw new IllegalStateException();
				}

				return null;
			}

			ObjectPair cached;
			if (this.slotIds != null) {
				if (guard != 1787545784) {
					while (true) {}
				}

				for (int encHash = 0; encHash < this.slotIds.length; ++encHash) {
					if (guard != 1787545784) {
						throw new IllegalStateException();
					}

					// Returns whatever decoded holds for that slot, without consulting the cache
					// or the stores.
					if (this.slotIds[encHash] == groupID) {
						return (ObjectPair) this.decoded.get(encHash);
					}
				}
			}

			// The shift and OR happen in int before widening, so this key equals the int given to
			// putEntry; e.g. group 5 with dummy true gives 11, with false 10.
			cached = (ObjectPair) this.cache.getValue((long) (groupID << 1 | (dummy ? 1 : 0)));
			if (null != cached) {
				if (guard != 1787545784) {
					throw new IllegalStateException();
				}

				if (flipped) {
					if (guard != 1787545784) {
						throw new IllegalStateException();
					}

					// An entry cached by a call with flipped false holds no data; a later call
					// with flipped true loads the data now and attaches it to the same pair, so
					// further calls get it without reloading.
					if (null == cached.second) {
						if (guard != 1787545784) {
							throw new IllegalStateException();
						}

						ByteDump encData = loadData(this.objectStore, groupID, -328298584);
						if (null == encData) {
							if (guard != 1787545784) {
								throw new IllegalStateException();
							}

							// A missing data group gives null here even though the object itself
							// stays cached.
							return null;
						}

						cached.second = encData;
					}
				}

				return cached;
			} else {
				byte[] encBytes;
				ByteDump encData;
				// Both branches read the same bytes and data and decode them the same way; flipped
				// only decides whether the data is kept in the new pair.
				if (flipped) {
					encBytes = this.byteStore.getGroupBytes(groupID, (byte) 1);
					if (encBytes == null) {
						if (guard != 1787545784) {
							throw new IllegalStateException();
						}

						return null;
					}

					encData = loadData(this.objectStore, groupID, -332135622);
					if (null == encData) {
						if (guard != 1787545784) {
							throw new IllegalStateException();
						}

						return null;
					}

					if (guard != 1787545784) {
						while (true) {}
					}

					cached = new ObjectPair(decoder.decodeWithFlags(encBytes, encData, dummy, 428059768), encData);
				} else {
					encBytes = this.byteStore.getGroupBytes(groupID, (byte) 1);
					if (encBytes == null) {
						if (guard != 1787545784) {
							throw new IllegalStateException();
						}

						return null;
					}

					encData = loadData(this.objectStore, groupID, -332135622);
					if (null == encData) {
						if (guard != 1787545784) {
							throw new IllegalStateException();
						}

						return null;
					}

					cached = new ObjectPair(decoder.decodeWithFlags(encBytes, encData, dummy, 428059768), null);
				}

				int keyFlag;
				if (dummy) {
					if (guard != 1787545784) {
						throw new IllegalStateException();
					}

					keyFlag = 1;
				} else {
					keyFlag = 0;
				}

				// Stored under the same key the getValue above reads, so the next call for this
				// group and flag is a hit.
				this.cache.putEntry(cached, groupID << 1 | keyFlag);
				return cached;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jb.a(").append(')').toString());
		}
	}

    /**
     * Same as getObject, with the guard argument filled in.
     */
    public Object fetchObject(BlobDecoder decoder, int groupID, boolean flipped, boolean dummy) {
		ObjectPair cached = this.lookup(decoder, groupID, flipped, dummy, 1787545784);
		if (null == cached) {
			return null;
		} else {
			return cached.first;
		}
	}

    public void evict(int key, byte arg1) {
		try {
			this.cache.removeByKey(key);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jb.s(").append(')').toString());
		}
	}

    /**
     * Counts present groups: 2 per slot when cmpFlag is false and decoded is set, otherwise one
     * per group each store reports through loadSingleFile; e.g. 3 slots with one data group absent
     * give 5.
     */
    public int countPresent(boolean cmpFlag) {
		if (null == this.slotIds) {
			return 0;
		} else if (!cmpFlag && null != this.decoded) {
			return 2 * this.slotIds.length;
		} else {
			int count = 0;

			for (int i = 0; i < this.slotIds.length; ++i) {
				int groupID = this.slotIds[i];
				if (this.byteStore.loadSingleFile(groupID, -277492232)) {
					++count;
				}

				if (this.objectStore.loadSingleFile(groupID, -277492232)) {
					++count;
				}
			}

			return count;
		}
	}

    /**
     * Same rebuild as loadAll, but an exception leaves unwrapped.
     */
    public void reloadAll(BlobDecoder decoder) {
		this.decoded = new HashMap(this.slotIds.length);

		for (int i = 0; i < this.slotIds.length; ++i) {
			int groupID = this.slotIds[i];
			ByteDump encData = loadData(this.objectStore, groupID, -1505112557);
			Object object = decoder.decodeWithFlags(this.byteStore.getGroupBytes(groupID, (byte) 1), encData, true, 428059768);
			this.decoded.put(i, new ObjectPair(object, encData));
		}

	}

    /**
     * Each of these three nulls decoded, so unforced counts go back to asking the stores.
     */
    public void clearDecoded() {
        this.decoded = null;
    }

    public void flushDecoded() {
        this.decoded = null;
    }

    public void dropDecoded() {
        this.decoded = null;
    }

    public int totalSlots() {
        if(this.slotIds == null)
            return 0;
        return 2 * this.slotIds.length;
    }

    /**
     * Same result as countPresent would give with the opposite flag: recount true or an empty
     * decoded forces the per-file count.
     */
    public int countResident(boolean recount) {
        if(this.slotIds == null)
            return 0;
        if(recount || this.decoded == null) {
            int ret = 0;
            for(int i = 0; i < this.slotIds.length; i++) {
                int groupId = this.slotIds[i];
                if(this.byteStore.loadSingleFile(groupId, -277492232))
                    ret++;
                if(this.objectStore.loadSingleFile(groupId, -277492232))
                    ret++;
            }

            return ret;
        }

        return 2 * this.slotIds.length;
    }

    /**
     * Starts with decoded null, so ids in slotIds can't be served until loadAll or reloadAll runs;
     * the on-demand cache is built here with the argument 20.
     */
    public ObjectCache(IndexedCache byteStore, IndexedCache objectStore, int[] slotIds) {
        try {
            this.cache = new ObjectCache3(20);
            this.decoded = null;
            this.byteStore = byteStore;
            this.objectStore = objectStore;
            if(slotIds != null)
                this.slotIds = slotIds;
            else
                this.slotIds = null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("jb.<init>(").append(')').toString());
        }
    }

    /**
     * Empties the on-demand cache through reset and leaves decoded as it is; purge does the same.
     */
    public void trimCache(int arg0) {
        try {
            this.cache.reset();
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("jb.l(").append(')').toString());
        }
    }

    /**
     * Same three-step resolution as lookup, without a guard argument: dReg plays the part of
     * flipped (keep the data in the pair) and jReg that of dummy (decode flag and key bit).
     */
    ObjectPair findEntry(BlobDecoder decoder, int groupId, boolean dReg, boolean jReg) {
        if(groupId == -1)
            return null;
        if(this.slotIds != null) {
            for(int i = 0; i < this.slotIds.length; i++)
                if(this.slotIds[i] == groupId)
                    return (ObjectPair) this.decoded.get(i);
        }
        ObjectPair ref = (ObjectPair) this.cache.getValue((long) (groupId << 1 | (jReg ? 1 : 0)));
        if(null != ref) {
            if(dReg && null == ref.second) {
                ByteDump datBuff = ObjectCache.loadData(this.objectStore, groupId, -49902153);
                if(null == datBuff)
                    return null;
                ref.second = datBuff;
            }

            return ref;
        }
        byte objBuff[] = this.byteStore.getGroupBytes(groupId, (byte) 1);
        if(objBuff == null)
            return null;
        ByteDump datBuff = ObjectCache.loadData(this.objectStore, groupId, -2018455726);
        if(null == datBuff)
            return null;
        if(dReg) {
            ref = new ObjectPair(decoder.decodeWithFlags(objBuff, datBuff, jReg, 428059768), datBuff);
        } else {
            ref = new ObjectPair(decoder.decodeWithFlags(objBuff, datBuff, jReg, 428059768), null);
        }
        this.cache.putEntry(ref, groupId << 1 | (jReg ? 1 : 0));
        return ref;
    }

    /**
     * The counting of countPresent with a guard byte; callers here pass -85 and -80, both below 8,
     * so none of the guard checks fire.
     */
    public int countLoaded(boolean recount, byte guard) {
        try {
            if(null == this.slotIds) {
                if(guard >= 8) {
                    while(true) {}
                }
                return 0;
            }
            if(!recount) {
                if(guard >= 8) {
                    while(true) {}
                }
                if(null != this.decoded)
                    return 2 * this.slotIds.length;
            }
            int ret = 0;
            int i = 0;
            while(i < this.slotIds.length) {
                if(guard >= 8) {
                    while(true) {}
                }
                int groupId = this.slotIds[i];
                if(this.byteStore.loadSingleFile(groupId, -277492232)) {
                    if(guard >= 8)
                        throw new IllegalStateException();
                    ret++;
                }
                if(this.objectStore.loadSingleFile(groupId, -277492232))
                    ret++;
                i++;
            }
            return ret;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("jb.b(").append(')').toString());
        }
    }

    /**
     * Unforced count through countLoaded, as sizeOf gives.
     */
    public int size() {
        return this.countLoaded(false, (byte) -80);
    }

    /**
     * Same result as getData, without the guard byte.
     */
    public ByteDump getDataFor(BlobDecoder decoder, int id) {
        ObjectPair ref = this.lookup(decoder, id, true, true, 1787545784);
        if(ref == null)
            return null;
        return (ByteDump) ref.second;
    }

    /**
     * Same steps as findEntry; only the guard numbers passed to loadData differ, and loadData uses
     * them only when a group is missing.
     */
    ObjectPair findEntryFast(BlobDecoder decoder, int groupId, boolean dReg, boolean jReg) {
        if(groupId == -1)
            return null;
        if(this.slotIds != null) {
            for(int i = 0; i < this.slotIds.length; i++)
                if(this.slotIds[i] == groupId)
                    return (ObjectPair) this.decoded.get(i);
        }
        ObjectPair ref = (ObjectPair) this.cache.getValue((long) (groupId << 1 | (jReg ? 1 : 0)));
        if(null != ref) {
            if(dReg && null == ref.second) {
                ByteDump datBuff = ObjectCache.loadData(this.objectStore, groupId, -412705307);
                if(null == datBuff)
                    return null;
                ref.second = datBuff;
            }

            return ref;
        }
        byte objBuff[] = this.byteStore.getGroupBytes(groupId, (byte) 1);
        if(objBuff == null)
            return null;
        ByteDump datBuff = ObjectCache.loadData(this.objectStore, groupId, -541310413);
        if(null == datBuff)
            return null;
        if(dReg) {
            ref = new ObjectPair(decoder.decodeWithFlags(objBuff, datBuff, jReg, 428059768), datBuff);
        } else {
            ref = new ObjectPair(decoder.decodeWithFlags(objBuff, datBuff, jReg, 428059768), null);
        }
        this.cache.putEntry(ref, groupId << 1 | (jReg ? 1 : 0));
        return ref;
    }

    public int capacitySlots() {
        if(this.slotIds == null)
            return 0;
        return 2 * this.slotIds.length;
    }

    /**
     * Removes the soft entries from the on-demand cache; clearExpired and trimOld do the same.
     */
    public void clearStale() {
        this.cache.removeSoftEntries();
    }

    public void clearExpired() {
        this.cache.removeSoftEntries();
    }

    public void touch(int key) {
        this.cache.removeByKey(key);
    }

    public void trimOld(int arg0) {
        try {
            this.cache.removeSoftEntries();
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("jb.x(").append(')').toString());
        }
    }

    public void purge() {
        this.cache.reset();
    }

    /**
     * Picks the secondary SceneRef when useSecondary is set, else the primary, and hands its entry
     * and table with the script to EnumValue.setBooleanFlag; with useSecondary set and depth
     * 1967249471 it returns without doing anything.
     */
    static final void runScript(ScriptState script, int depth) {
        try {
            SceneRef target;
            if(script.useSecondary) {
                if(depth == 1967249471)
                    return;
                target = script.secondaryRef;
            } else
                target = script.primaryRef;
            EnumValue.setBooleanFlag(target.entry, target.table, script, -1734982817);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("jb.ct(").append(')').toString());
        }
    }

    /**
     * Adjusts intStackSize by its fixed step, then writes 0 into the slot just below the position
     * the adjusted size, multiplied by its constant, gives.
     */
    static final void pushZero(ScriptState script, int depth) {
        try {
            script.intStack[(script.intStackSize -= 1803142971) * 1830323725 - 1] = 0;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("jb.us(").append(')').toString());
        }
    }

    /**
     * Reads two strings from adjacent object-stack slots and an int from the int stack, then
     * writes back the first string when the int is 1 and the second otherwise. On the int-is-1
     * path depth must be 1830323725 or it throws.
     */
    static final void selectString(ScriptState script, int depth) {
        try {
            script.objectStackSize -= -1095344702;
            String ifOne = (String) script.objectStack[(script.objectStackSize * 800494881)];
            String otherwise = (String) script.objectStack[(script.objectStackSize * 800494881) + 1];
            script.intStackSize -= -1803142971;
            if(script.intStack[1830323725 * script.intStackSize] == 1) {
                if(depth != 1830323725)
                    throw new IllegalStateException();
                script.objectStack[(script.objectStackSize += 1599811297) * 800494881 - 1] = ifOne;
            } else
                script.objectStack[(script.objectStackSize += 1599811297) * 800494881 - 1] = otherwise;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("jb.aau(").append(')').toString());
        }
    }

    /**
     * Counts the set bits of value by summing in ever wider fields: bit pairs, then nibbles, then
     * bytes, then folding the bytes together; e.g. 11 (1011) gives pair sums 2 and 1, a nibble sum
     * of 3, and a result of 3. A negative value counts its sign bit too, so -1 gives 32.
     */
    public static int bitCount(int value, int res) {
        try {
            int top = value >>> 1 & 0x55555555;
            int final_val = value & 0x55555555;
            final_val += top;
            top = final_val & 0x33333333;
            final_val = final_val >>> 2 & 0x33333333;
            final_val += top;
            top = final_val >>> 4;
            // One mask after the add is enough here, since each nibble sum is at most 8 and can't
            // spill into the next byte.
            final_val = final_val + top & 0xf0f0f0f;
            top = final_val >>> 8;
            final_val += top;
            top = final_val >>> 16;
            final_val += top;
            // The folds add the higher byte sums into the low byte; the total is at most 32, so &
            // 0xff only drops the leftover sums above it.
            return final_val & 0xff;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("jb.d(").append(')').toString());
        }
    }

    /**
     * Wraps the group's bytes in a ByteDump, or gives null when the cache has none; every call in
     * this class passes a negative guard, so a missing group returns null here.
     */
    public static ByteDump loadData(IndexedCache cache, int index, int guard) {
        try {
            byte[] finBuff = cache.getGroupBytes(index, (byte) 1);
            if (finBuff == null) {
                if (guard >= 203942287) {
                    while (true) {}
                }
                return null;
            }
            return new ByteDump(finBuff);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("jb.k(").append(')').toString());
        }
    }

    /**
     * Builds a mask from two settings and passes it to a fixed list of caches and subsystems,
     * ending with a world-view refresh. Settings state 1 sets bits 1, 2, 4, 16 and 32 (55) and
     * secondary mode 0 sets bit 64, so both give 119 and neither gives 0. Whenever either setting
     * applies, a codeFlags of 65280 or more returns before anything is passed on.
     */
    public static void applyFlags(int codeFlags) {
        try {
            int mask = 0;
            if(ClientRuntime.sessionManager.settingsPanel.getCurrentState(-488205911) == 1) {
                if(codeFlags >= 65280)
                    return;
                mask |= 1;
                mask |= 16;
                mask |= 32;
                mask |= 2;
                mask |= 4;
            }
            if(ClientRuntime.sessionManager.secondaryOption.getMode(-2133293480) == 0) {
                if(codeFlags >= 65280)
                    return;
                mask |= 64;
            }
            RegionMatcher.resetCaches(mask, 1628332035);
            client.worldView.getDefinitionCache(-2040586412).resetCachesTo(mask, 954045540);
            // Reads ValueKind.sharedLoader, so that field has to be set before this method runs.
            ValueKind.sharedLoader.getDisplay(301333944).getDefinitionCache(-2040586412).resetCachesTo(mask, 954045540);
            RegionLoader.sharedCache.setVersion(mask, 1376497618);
            SceneryDefinition.spriteCache.setLastUpdateAndTrim(mask, 497636311);
            ModelStore.definitions.setFlags(mask, (byte) -1);
            TaskRunner.setLoginState(mask);
            Direction.setActiveRegion(mask, (byte) 1);
            ScriptOps.resetSyncCounter(mask, 193229127);
            // guess: the only uncalled setter of a model build mask (either this or the next line).
            SceneObjectGroup.setLoadFlags(mask);
            WaterFlags.apply(mask, (byte) 14);
            client.worldView.refresh(1497322131);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("jb.fl(").append(')').toString());
        }
    }

    /**
     * Maps one coordinate of an object inside an 8-cell span (0 to 7): rotate & 3 picks x, y,
     * mirrored x or mirrored y, where the mirror also subtracts the object's size so its far edge
     * lands on the mirrored cell. Bit 0 of multiLoc swaps sizeX and sizeY first. E.g. x 2, sizeX
     * 2, rotate 2 gives 7 - 2 - 1 = 4.
     */
    public static int rotateCoord(int x, int y, int rotate, int sizeX, int sizeY, int multiLoc, byte guard) {
        try {
            if((multiLoc & 1) == 1) {
                if(guard != 0) {
                    while(true) {}
                }
                int swap = sizeY;
                sizeY = sizeX;
                sizeX = swap;
            }
            // Only the low two bits count, so rotate 4 acts as 0 and 6 as 2.
            int rot = rotate & 3;
            if(0 == rot) {
                if(guard != 0)
                    throw new IllegalStateException();
                return x;
            } else if(1 == rot) {
                if(guard != 0)
                    throw new IllegalStateException();
                return y;
            } else if(2 == rot) {
                if(guard != 0)
                    throw new IllegalStateException();
                return 7 - x - (sizeX - 1);
            } else
                return 7 - y - (sizeY - 1);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("jb.r(").append(')').toString());
        }
    }

}
