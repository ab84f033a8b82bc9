/*
 * Turns item ids into decoded ItemDefinition objects and turns those definitions into cached 36 by
 * 36 icon entries. A definition lookup checks objectCache first. On a miss it reads bytes from
 * indexStore at a group and file derived from the id, decodes them, and merges in up to three
 * pairs of linked definitions by calling getObjectDef again. When lowDetail is false it also
 * strips stackable definitions down to the shared name templates, then caches the result. Icon
 * builders look up modelCache under a CacheKey made from the context and render parameters; on a
 * miss they pick a count variant, render pixels, build an entry and store it. Each of the three
 * caches is locked on its own object, one at a time, and many small methods reset or expire them.
 */
package unnamed;

public class ObjectDefCache implements CacheOwner {

	/**
	 * Filled once in the constructor from indexStore: the last group index times the BitMode step,
	 * plus that group's file slot count, stored through a constant product. It is 0 when
	 * indexStore is null.
	 */
	public int size;

	final IndexedCache indexStore;

	final ObjectCache3 objectCache;

	final ObjectCache3 frameCache;

	public final ObjectCache4 modelCache;

	final GroupCache settings;

	/**
	 * Reused by every lookup in getCachedModel and getCachedModelKeyed so a hit allocates nothing.
	 * The builders store entries under a fresh CacheKey, because a stored key must not change when
	 * this one is refilled by the next lookup.
	 */
	final CacheKey scratchKey;

	/**
	 * When false, definitions decoded with the stackable flag are stripped before caching. The
	 * setLowDetail methods reset every cache when this flips, so no definition built under the old
	 * value survives.
	 */
	boolean lowDetail;

	/**
	 * Written only by the setLastUpdate methods, each of which also empties frameCache.
	 */
	int lastUpdate;

	/**
	 * Default ground action names copied into each new definition. Slot 2 always holds the NAME
	 * lookup, and slot 5 holds NAME_ALT only for a LIVE store.
	 */
	final String[] primaryNames;

	/**
	 * Default inventory action names with five slots, of which only slot 4 is filled from config.
	 */
	final String[] secondaryNames;

	final IndexedCache dataStore;

	/**
	 * Compared with Status.LIVE in the constructor to decide whether primaryNames gets its sixth
	 * name.
	 */
	final Status storeKind;

	final Language config;

	/**
	 * Creates objectCache, frameCache and modelCache with capacities 64, 50 and 250, then computes
	 * size and the two name templates from storeKind and config.
	 */
	public ObjectDefCache(Status storeKind, Language config, boolean lowDetail, GroupCache settings, IndexedCache indexStore, IndexedCache dataStore) {
		try {
			this.objectCache = new ObjectCache3(64);
			this.frameCache = new ObjectCache3(50);
			this.modelCache = new ObjectCache4(250);
			this.scratchKey = new CacheKey();
			this.storeKind = storeKind;
			this.config = config;
			this.lowDetail = lowDetail;
			this.settings = settings;
			this.indexStore = indexStore;
			this.dataStore = dataStore;
			int rnd;
			// A null indexStore skips the size calculation and leaves rnd at 0, so size ends up 0.
			if (null != this.indexStore) {
				// Index of the highest group. With a single group this is 0, so rnd reduces to
				// getFileSlots(0, ...).
				int last = this.indexStore.getGroupCountB() - 1;
				rnd = last * BitMode.mode10.getStep((byte)33) + this.indexStore.getFileSlots(last, -515204518);
			} else {
				rnd = 0;
			}
			this.size = -1476644607 * rnd;
			if (Status.LIVE == this.storeKind) {
				// LIVE stores get a second ground name in slot 5; for every other storeKind slot 5
				// stays null.
				this.primaryNames = new String[]{null, null, ConfigTypes.NAME.lookup(this.config, (byte)59), null, null, ConfigTypes.NAME_ALT.lookup(this.config, (byte)2)};
			} else {
				this.primaryNames = new String[]{null, null, ConfigTypes.NAME.lookup(this.config, (byte)-27), null, null, null};
			}
			this.secondaryNames = new String[]{null, null, null, null, ConfigTypes.NAME_SECONDARY.lookup(this.config, (byte)22)};
		} catch (RuntimeException e) {
			// Any RuntimeException from the setup is rethrown wrapped with this method's label, so
			// the failure site stays identifiable; the other methods use the same pattern.
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("vm.<init>(").append(')').toString());
		}
	}

	/**
	 * Empties only modelCache. The token argument is not read.
	 */
	public void clearModelCache(int token) {
		try {
			synchronized(this.modelCache) {
				this.modelCache.reset();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("vm.o(").append(')').toString());
		}
	}

	public void clearFrameCache(int token) {
		try {
			synchronized(this.frameCache) {
				this.frameCache.reset();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("vm.a(").append(')').toString());
		}
	}

	/**
	 * Drops soft entries from the object and frame caches and releases modelCache. Each lock is
	 * taken and released before the next, so no two cache locks are ever held together and no lock
	 * order has to be kept.
	 */
	public void releaseAll() {
		synchronized(this.objectCache) {
			this.objectCache.removeSoftEntries();
		}
		synchronized(this.frameCache) {
			this.frameCache.removeSoftEntries();
		}
		synchronized(this.modelCache) {
			this.modelCache.releaseAll();
		}
	}

	public void clearAll() {
		synchronized(this.objectCache) {
			this.objectCache.removeSoftEntries();
		}
		synchronized(this.frameCache) {
			this.frameCache.removeSoftEntries();
		}
		synchronized(this.modelCache) {
			this.modelCache.releaseAll();
		}
	}

	/**
	 * Empties all three caches completely, unlike releaseAll, which only removes soft entries.
	 */
	public void clearCaches() {
		synchronized(this.objectCache) {
			this.objectCache.reset();
		}
		synchronized(this.frameCache) {
			this.frameCache.reset();
		}
		synchronized(this.modelCache) {
			this.modelCache.reset();
		}
	}

	/**
	 * Same full reset as clearCaches. The setLowDetail methods call this one after flipping the
	 * flag.
	 */
	public void trimCaches(int token) {
		try {
			synchronized(this.objectCache) {
				this.objectCache.reset();
			}
			synchronized(this.frameCache) {
				this.frameCache.reset();
			}
			synchronized(this.modelCache) {
				this.modelCache.reset();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("vm.p(").append(')').toString());
		}
	}

	public void releaseCaches(int token) {
		try {
			synchronized(this.objectCache) {
				this.objectCache.removeSoftEntries();
			}
			synchronized(this.frameCache) {
				this.frameCache.removeSoftEntries();
			}
			synchronized(this.modelCache) {
				this.modelCache.releaseAll();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("vm.s(").append(')').toString());
		}
	}

	/**
	 * Passes one age limit, sz, to all three caches: expireOlder on the object and frame caches
	 * and expire on modelCache. The argument c is unused.
	 */
	public void setCacheSize(int sz, int c) {
		try {
			synchronized(this.objectCache) {
				this.objectCache.expireOlder(sz, 2119071063);
			}
			synchronized(this.frameCache) {
				this.frameCache.expireOlder(sz, 2091254870);
			}
			synchronized(this.modelCache) {
				this.modelCache.expire(sz);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("vm.x(").append(')').toString());
		}
	}

	public void setCacheCapacity(int sz) {
		synchronized(this.objectCache) {
			this.objectCache.expireOlder(sz, 2102966178);
		}
		synchronized(this.frameCache) {
			this.frameCache.expireOlder(sz, 2096180591);
		}
		synchronized(this.modelCache) {
			this.modelCache.expire(sz);
		}
	}

	public void resizeCaches(int sz) {
		synchronized(this.objectCache) {
			this.objectCache.expireOlder(sz, 2090162189);
		}
		synchronized(this.frameCache) {
			this.frameCache.expireOlder(sz, 2072495733);
		}
		synchronized(this.modelCache) {
			this.modelCache.expire(sz);
		}
	}

	/**
	 * Returns the cached definition for objectId, or decodes, links, possibly strips and caches a
	 * new one. Callers must pass token -1589947184, as every call inside this class does; the
	 * token is compared against that value at each branch, and a mismatch either throws
	 * IllegalStateException or keeps the method from returning.
	 */
	public ItemDefinition getObjectDef(int objectId, int token) {
		try {
			ItemDefinition def;
			synchronized(this.objectCache) {
				def = (ItemDefinition)this.objectCache.getValue((long)objectId);
			}
			// A hit returns the same instance every earlier caller received, so changes a caller
			// makes to it are seen by all later lookups.
			if (null != def) {
				if (token != -1589947184) {
					while (true) {
					}
				}
				return def;
			}
			byte[] data;
			synchronized(this.indexStore) {
				// The group and file are both derived from objectId through BitMode.mode10, and
				// the read holds indexStore's lock.
				data = this.indexStore.getFile(BitMode.mode10.shiftBits(objectId, -1181640171), BitMode.mode10.extractBitsAt(objectId, 1759744806), 1545656188);
			}
			// The world back-reference and the cache id are set before decoding so readFieldsC
			// sees them.
			def = new ItemDefinition();
			def.world = this;
			def.cacheId = -1182573429 * objectId;
			// The templates are cloned so that action names decoded for this item do not change
			// the shared arrays.
			def.groundActions = this.primaryNames.clone();
			def.inventoryActions = this.secondaryNames.clone();
			// When no bytes exist for this id, the definition keeps its defaults and is still
			// cached below, so later lookups of the same id skip the store read.
			if (data != null) {
				if (token != -1589947184) {
					while (true) {
					}
				}
				def.readFieldsC(new ByteBuffer2(data), (byte)125);
			}
			def.ignoreValue(-399263938);
			// Each non-negative link names two ids that are both resolved through getObjectDef and
			// passed to copyLinkedJ. Because those calls cache their results, a definition that
			// many others link to is decoded only once.
			if (-1 != -1341082981 * def.animA) {
				if (token != -1589947184) {
					while (true) {
					}
				}
				def.copyLinkedJ(this.getObjectDef(-1341082981 * def.animA, -1589947184), this.getObjectDef(664660487 * def.animAFrame, -1589947184), 1925227478);
			}
			if (-1874136689 * def.animB != -1) {
				if (token != -1589947184) {
					throw new IllegalStateException();
				}
				def.copyLinkedB(this.getObjectDef(def.animB * -1874136689, -1589947184), this.getObjectDef(def.animBFrame * 1404136429, -1589947184), (byte)-69);
			}
			if (-1 != 1616338125 * def.animC) {
				if (token != -1589947184) {
					throw new IllegalStateException();
				}
				def.copyLinkedC(this.getObjectDef(def.animC * 1616338125, -1589947184), this.getObjectDef(def.animCFrame * -1144498909, -1589947184), (byte)23);
			}
			// Stripping happens only when lowDetail is false and the decoded definition is
			// stackable.
			if (!this.lowDetail) {
				if (token != -1589947184) {
					throw new IllegalStateException();
				}
				if (def.stackable) {
					if (token != -1589947184) {
						throw new IllegalStateException();
					}
					// The stripped definition gets cost 0, no note option and no extra models.
					def.cost = 0;
					// Here the template arrays themselves are assigned, not clones, so every
					// stripped definition shares them with this class.
					def.groundActions = this.primaryNames;
					def.inventoryActions = this.secondaryNames;
					def.canNote = false;
					def.extraModelIds = null;
					if (null != def.paramTable) {
						if (token != -1589947184) {
							throw new IllegalStateException();
						}
						boolean reset = false;
						// Each param whose param type is visible is unlinked. If any param
						// stays, the table is kept.
						for (Node2 node = def.paramTable.first((byte)-20); null != node; node = def.paramTable.next(1597281685)) {
							// Each param key is turned into a group id, and the group's visible
							// flag decides whether the node is unlinked.
							if (this.settings.getGroupChecked((int)(node.key * -9109469111764941579L), -1218547269).visible) {
								if (token != -1589947184) {
									throw new IllegalStateException();
								}
								node.unlink(-28309505);
							} else {
								reset = true;
							}
						}
						if (!reset) {
							if (token != -1589947184) {
								throw new IllegalStateException();
							}
							// Every param was unlinked, so the empty table is cleared and later reads
							// can test paramTable for null alone.
							def.paramTable = null;
						}
					}
				}
			}
			// The definition is stored under the requested objectId even when its data was
			// missing.
			synchronized(this.objectCache) {
				this.objectCache.putEntry(def, objectId);
				return def;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("vm.n(").append(')').toString());
		}
	}

	/**
	 * Fills scratchKey with the context id, model id, count, frame, pitch and scale, then looks it
	 * up in modelCache. The key records only whether tint is null, not which tint it is, so two
	 * different non-null tints map to the same entry.
	 */
	public CacheEntry getCachedModel(RenderContext buildContext, int modelId, int typePriority, int frame, int pitch, int scale, ModelBuilder tint) {
		this.scratchKey.id = buildContext.contextId * 1264811033;
		this.scratchKey.hashA = modelId * 2029391515;
		this.scratchKey.value = -1272021321 * typePriority;
		this.scratchKey.level = 1136717841 * frame;
		this.scratchKey.rank = pitch * -1238775031;
		this.scratchKey.slot = scale * -1232202467;
		this.scratchKey.flag = tint != null;
		return (CacheEntry)this.modelCache.get(this.scratchKey);
	}

	/**
	 * Same lookup as getCachedModel with the scale taken from chromakey by the builders. It throws
	 * only when tint is non-null and c is 65536 or more; every caller in this class passes a
	 * negative c.
	 */
	public CacheEntry getCachedModelKeyed(RenderContext buildContext, int objectId, int typePriority, int frame, int pitch, int scale, ModelBuilder tint, int c) {
		try {
			this.scratchKey.id = buildContext.contextId * 1264811033;
			this.scratchKey.hashA = objectId * 2029391515;
			this.scratchKey.value = typePriority * -1272021321;
			this.scratchKey.level = frame * 1136717841;
			this.scratchKey.rank = pitch * -1238775031;
			this.scratchKey.slot = scale * -1232202467;
			if (tint != null && c >= 65536) {
				throw new IllegalStateException();
			}
			this.scratchKey.flag = tint != null;
			return (CacheEntry)this.modelCache.get(this.scratchKey);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("vm.k(").append(')').toString());
		}
	}

	/**
	 * Returns an icon entry for objectId. When highDetail is true, modelCache is neither read nor
	 * written, and the entry is built on buildContext. Otherwise a cached entry is returned if
	 * there is one, and a new one is built on cacheContext and stored.
	 */
	public CacheEntry buildModelAlt(RenderContext buildContext, RenderContext cacheContext, int objectId, int typePriority, int frame, int pitch, boolean chromakeyOverride, boolean highDetail, int chromakey, BaseFont font, ModelBuilder tint) {
		if (!highDetail) {
			CacheEntry entry = this.getCachedModelKeyed(cacheContext, objectId, typePriority, frame, pitch, chromakey, tint, -1403676154);
			if (null != entry) {
				return entry;
			}
		}
		ItemDefinition objectDef = this.getObjectDef(objectId, -1589947184);
		// A count of 0 or 1 always uses the base definition. The loop below reads ten slots, so
		// countThresholds and countThresholdIds need at least ten entries whenever
		// countThresholdIds is set.
		if (typePriority > 1 && null != objectDef.countThresholdIds) {
			// use the variant of the highest threshold reached
			int upId = -1;
			for (int idx = 0; idx < 10; ++idx) {
				// Later slots overwrite earlier ones, and zero thresholds are skipped. Example:
				// thresholds {2, 5, 10, 0, ...} with count 7 match slots 0 and 1 but not 2, so
				// upId is countThresholdIds[1].
				if (typePriority >= objectDef.countThresholds[idx] && 0 != objectDef.countThresholds[idx]) {
					upId = objectDef.countThresholdIds[idx];
				}
			}
			if (-1 != upId) {
				objectDef = this.getObjectDef(upId, -1589947184);
			}
		}
		int[] pix = objectDef.renderInventoryIcon(buildContext, cacheContext, typePriority, frame, pitch, chromakeyOverride, chromakey, font, tint, (byte)-80);
		// Nothing is cached when rendering yields no pixels, so the next call tries to render
		// again.
		if (null == pix) {
			return null;
		}
		CacheEntry built;
		if (highDetail) {
			built = buildContext.buildEntry(pix, 0, 36, 36, 32, 19186913);
		} else {
			built = cacheContext.buildEntry(pix, 0, 36, 36, 32, 61210353);
		}
		if (!highDetail) {
			// The stored key uses the original objectId, not the variant id, so a later lookup
			// with the same arguments finds this entry.
			CacheKey key = new CacheKey();
			key.id = cacheContext.contextId * 1264811033;
			key.hashA = objectId * 2029391515;
			key.value = -1272021321 * typePriority;
			key.level = 1136717841 * frame;
			key.rank = pitch * -1238775031;
			key.slot = chromakey * -1232202467;
			key.flag = null != tint;
			this.modelCache.put(built, key);
		}
		return built;
	}

	/**
	 * Follows the same steps as buildModelAlt: optional cache lookup, count variant, render, build
	 * on the chosen context, and store when not in high detail.
	 */
	public CacheEntry buildModel(RenderContext buildContext, RenderContext cacheContext, int objectId, int typePriority, int frame, int pitch, boolean chromakeyOverride, boolean highDetail, int chromakey, BaseFont font, ModelBuilder tint) {
		if (!highDetail) {
			CacheEntry entry = this.getCachedModelKeyed(cacheContext, objectId, typePriority, frame, pitch, chromakey, tint, -362097832);
			if (null != entry) {
				return entry;
			}
		}
		ItemDefinition objectDef = this.getObjectDef(objectId, -1589947184);
		if (typePriority > 1 && null != objectDef.countThresholdIds) {
			// use the variant of the highest threshold reached
			int upId = -1;
			for (int idx = 0; idx < 10; ++idx) {
				if (typePriority >= objectDef.countThresholds[idx] && 0 != objectDef.countThresholds[idx]) {
					upId = objectDef.countThresholdIds[idx];
				}
			}
			if (-1 != upId) {
				objectDef = this.getObjectDef(upId, -1589947184);
			}
		}
		int[] pix = objectDef.renderInventoryIcon(buildContext, cacheContext, typePriority, frame, pitch, chromakeyOverride, chromakey, font, tint, (byte)-75);
		if (null == pix) {
			return null;
		}
		CacheEntry built;
		if (highDetail) {
			built = buildContext.buildEntry(pix, 0, 36, 36, 32, -2108134718);
		} else {
			built = cacheContext.buildEntry(pix, 0, 36, 36, 32, -482491256);
		}
		if (!highDetail) {
			CacheKey key = new CacheKey();
			key.id = cacheContext.contextId * 1264811033;
			key.hashA = objectId * 2029391515;
			key.value = -1272021321 * typePriority;
			key.level = 1136717841 * frame;
			key.rank = pitch * -1238775031;
			key.slot = chromakey * -1232202467;
			key.flag = null != tint;
			this.modelCache.put(built, key);
		}
		return built;
	}

	/**
	 * Same flow as buildModel, except that c is compared with -1369504531 at almost every branch.
	 * Callers must pass any other value, because a match at one of those branches either throws
	 * IllegalStateException or keeps the method from returning.
	 */
	public CacheEntry buildModelWithFallback(RenderContext buildContext, RenderContext cacheContext, int objectId, int typePriority, int frame, int pitch, boolean chromakeyOverride, boolean highDetail, int chromakey, BaseFont font, ModelBuilder tint, int c) {
		try {
			if (!highDetail) {
				if (c == -1369504531) {
					while (true) {
					}
				}
				CacheEntry entry = this.getCachedModelKeyed(cacheContext, objectId, typePriority, frame, pitch, chromakey, tint, -908742723);
				if (null != entry) {
					if (c == -1369504531) {
						while (true) {
						}
					}
					return entry;
				}
			}
			ItemDefinition objectDef = this.getObjectDef(objectId, -1589947184);
			if (typePriority > 1 && null != objectDef.countThresholdIds) {
				if (c == -1369504531) {
					while (true) {
					}
				}
				// use the variant of the highest threshold reached
				int upId = -1;
				for (int idx = 0; idx < 10; ++idx) {
					if (c == -1369504531) {
						while (true) {
						}
					}
					if (typePriority >= objectDef.countThresholds[idx] && 0 != objectDef.countThresholds[idx]) {
						if (c == -1369504531) {
							while (true) {
							}
						}
						upId = objectDef.countThresholdIds[idx];
					}
				}
				if (-1 != upId) {
					if (c == -1369504531) {
						while (true) {
						}
					}
					objectDef = this.getObjectDef(upId, -1589947184);
				}
			}
			int[] pix = objectDef.renderInventoryIcon(buildContext, cacheContext, typePriority, frame, pitch, chromakeyOverride, chromakey, font, tint, (byte)-55);
			if (null == pix) {
				if (c == -1369504531) {
					throw new IllegalStateException();
				}
				return null;
			}
			CacheEntry built;
			if (highDetail) {
				if (c == -1369504531) {
					while (true) {
					}
				}
				built = buildContext.buildEntry(pix, 0, 36, 36, 32, -1864871568);
			} else {
				built = cacheContext.buildEntry(pix, 0, 36, 36, 32, 2556668);
			}
			if (!highDetail) {
				CacheKey key = new CacheKey();
				key.id = cacheContext.contextId * 1264811033;
				key.hashA = objectId * 2029391515;
				key.value = -1272021321 * typePriority;
				key.level = 1136717841 * frame;
				key.rank = pitch * -1238775031;
				key.slot = chromakey * -1232202467;
				key.flag = null != tint;
				this.modelCache.put(built, key);
			}
			return built;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("vm.d(").append(')').toString());
		}
	}

	/**
	 * Another copy of the buildModel flow; only the constants passed to renderInventoryIcon and
	 * buildEntry differ.
	 */
	public CacheEntry buildModelLite(RenderContext buildContext, RenderContext cacheContext, int objectId, int typePriority, int frame, int pitch, boolean chromakeyOverride, boolean highDetail, int chromakey, BaseFont font, ModelBuilder tint) {
		if (!highDetail) {
			CacheEntry entry = this.getCachedModelKeyed(cacheContext, objectId, typePriority, frame, pitch, chromakey, tint, -1269984305);
			if (null != entry) {
				return entry;
			}
		}
		ItemDefinition objectDef = this.getObjectDef(objectId, -1589947184);
		if (typePriority > 1 && null != objectDef.countThresholdIds) {
			// use the variant of the highest threshold reached
			int upId = -1;
			for (int idx = 0; idx < 10; ++idx) {
				if (typePriority >= objectDef.countThresholds[idx] && 0 != objectDef.countThresholds[idx]) {
					upId = objectDef.countThresholdIds[idx];
				}
			}
			if (-1 != upId) {
				objectDef = this.getObjectDef(upId, -1589947184);
			}
		}
		int[] pix = objectDef.renderInventoryIcon(buildContext, cacheContext, typePriority, frame, pitch, chromakeyOverride, chromakey, font, tint, (byte)-32);
		if (null == pix) {
			return null;
		}
		CacheEntry built;
		if (highDetail) {
			built = buildContext.buildEntry(pix, 0, 36, 36, 32, 1311962302);
		} else {
			built = cacheContext.buildEntry(pix, 0, 36, 36, 32, -396163811);
		}
		if (!highDetail) {
			CacheKey key = new CacheKey();
			key.id = cacheContext.contextId * 1264811033;
			key.hashA = objectId * 2029391515;
			key.value = -1272021321 * typePriority;
			key.level = 1136717841 * frame;
			key.rank = pitch * -1238775031;
			key.slot = chromakey * -1232202467;
			key.flag = null != tint;
			this.modelCache.put(built, key);
		}
		return built;
	}

	/**
	 * Same steps as buildModel, with its own constants for renderInventoryIcon and buildEntry.
	 */
	public CacheEntry buildModelBasic(RenderContext buildContext, RenderContext cacheContext, int objectId, int typePriority, int frame, int pitch, boolean chromakeyOverride, boolean highDetail, int chromakey, BaseFont font, ModelBuilder tint) {
		if (!highDetail) {
			CacheEntry entry = this.getCachedModelKeyed(cacheContext, objectId, typePriority, frame, pitch, chromakey, tint, -1116398693);
			if (null != entry) {
				return entry;
			}
		}
		ItemDefinition objectDef = this.getObjectDef(objectId, -1589947184);
		if (typePriority > 1 && null != objectDef.countThresholdIds) {
			// use the variant of the highest threshold reached
			int upId = -1;
			for (int idx = 0; idx < 10; ++idx) {
				if (typePriority >= objectDef.countThresholds[idx] && 0 != objectDef.countThresholds[idx]) {
					upId = objectDef.countThresholdIds[idx];
				}
			}
			if (-1 != upId) {
				objectDef = this.getObjectDef(upId, -1589947184);
			}
		}
		int[] pix = objectDef.renderInventoryIcon(buildContext, cacheContext, typePriority, frame, pitch, chromakeyOverride, chromakey, font, tint, (byte)-25);
		if (null == pix) {
			return null;
		}
		CacheEntry built;
		if (highDetail) {
			built = buildContext.buildEntry(pix, 0, 36, 36, 32, -1074666313);
		} else {
			built = cacheContext.buildEntry(pix, 0, 36, 36, 32, -1896128077);
		}
		if (!highDetail) {
			CacheKey key = new CacheKey();
			key.id = cacheContext.contextId * 1264811033;
			key.hashA = objectId * 2029391515;
			key.value = -1272021321 * typePriority;
			key.level = 1136717841 * frame;
			key.rank = pitch * -1238775031;
			key.slot = chromakey * -1232202467;
			key.flag = null != tint;
			this.modelCache.put(built, key);
		}
		return built;
	}

	/**
	 * Empties modelCache only; the definition and frame caches keep their entries.
	 */
	public void emptyModels() {
		synchronized(this.modelCache) {
			this.modelCache.reset();
		}
	}

	public void flushModels() {
		synchronized(this.modelCache) {
			this.modelCache.reset();
		}
	}

	public void dropModels() {
		synchronized(this.modelCache) {
			this.modelCache.reset();
		}
	}

	public void purgeModels() {
		synchronized(this.modelCache) {
			this.modelCache.reset();
		}
	}

	/**
	 * Records the stamp through a constant product and empties frameCache, so no frame cached
	 * before this stamp is reused.
	 */
	public void setLastUpdate(int stamp) {
		this.lastUpdate = -406069541 * stamp;
		synchronized(this.frameCache) {
			this.frameCache.reset();
		}
	}

	/**
	 * Same as setLastUpdate, but any RuntimeException is wrapped. The argument t is unused.
	 */
	public void setLastUpdateAndTrim(int stamp, int t) {
		try {
			this.lastUpdate = -406069541 * stamp;
			synchronized(this.frameCache) {
				this.frameCache.reset();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("vm.r(").append(')').toString());
		}
	}

	public void setLastUpdateTrim(int stamp) {
		this.lastUpdate = -406069541 * stamp;
		synchronized(this.frameCache) {
			this.frameCache.reset();
		}
	}

	public void setLastUpdateShort(int stamp) {
		this.lastUpdate = -406069541 * stamp;
		synchronized(this.frameCache) {
			this.frameCache.reset();
		}
	}

	/**
	 * Applies the same age limit to all three caches as setCacheSize does.
	 */
	public void setCacheSizes(int sz) {
		synchronized(this.objectCache) {
			this.objectCache.expireOlder(sz, 2091156060);
		}
		synchronized(this.frameCache) {
			this.frameCache.expireOlder(sz, 2110455994);
		}
		synchronized(this.modelCache) {
			this.modelCache.expire(sz);
		}
	}

	/**
	 * Only an actual change of the flag resets every cache, so entries built under the old setting
	 * are rebuilt on their next lookup.
	 */
	public void setLowDetail(boolean lowDetail) {
		if (this.lowDetail != lowDetail) {
			this.lowDetail = lowDetail;
			this.trimCaches(-1692951186);
		}
	}

	/**
	 * Same as setLowDetail. When the flag is unchanged, c must be above 1989871220, or the method
	 * does not return.
	 */
	public void setLowDetailChecked(boolean lowDetail, int c) {
		try {
			if (this.lowDetail != lowDetail) {
				this.lowDetail = lowDetail;
				this.trimCaches(1223720330);
			} else if (c <= 1989871220) {
				while (true) {
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("vm.b(").append(')').toString());
		}
	}

	public void setLowDetailSafe(boolean lowDetail) {
		if (this.lowDetail != lowDetail) {
			this.lowDetail = lowDetail;
			this.trimCaches(2064297998);
		}
	}

	/**
	 * Runs the same steps as getObjectDef without the token checks. Linked definitions are still
	 * resolved through getObjectDef with its expected token.
	 */
	public ItemDefinition loadObjectDef(int objectId) {
		ItemDefinition def;
		synchronized(this.objectCache) {
			def = (ItemDefinition)this.objectCache.getValue((long)objectId);
		}
		if (null != def) {
			return def;
		}
		byte[] data;
		synchronized(this.indexStore) {
			data = this.indexStore.getFile(BitMode.mode10.shiftBits(objectId, 1276175758), BitMode.mode10.extractBitsAt(objectId, 1160665307), 562041687);
		}
		def = new ItemDefinition();
		def.world = this;
		def.cacheId = objectId * -1182573429;
		def.groundActions = this.primaryNames.clone();
		def.inventoryActions = this.secondaryNames.clone();
		if (data != null) {
			def.readFieldsC(new ByteBuffer2(data), (byte)35);
		}
		def.ignoreValue(-399263938);
		if (-1 != -1341082981 * def.animA) {
			def.copyLinkedJ(this.getObjectDef(-1341082981 * def.animA, -1589947184), this.getObjectDef(664660487 * def.animAFrame, -1589947184), 1925227478);
		}
		if (-1874136689 * def.animB != -1) {
			def.copyLinkedB(this.getObjectDef(def.animB * -1874136689, -1589947184), this.getObjectDef(def.animBFrame * 1404136429, -1589947184), (byte)-92);
		}
		if (-1 != 1616338125 * def.animC) {
			def.copyLinkedC(this.getObjectDef(def.animC * 1616338125, -1589947184), this.getObjectDef(def.animCFrame * -1144498909, -1589947184), (byte)23);
		}
		if (!this.lowDetail && def.stackable) {
			def.cost = 0;
			def.groundActions = this.primaryNames;
			def.inventoryActions = this.secondaryNames;
			def.canNote = false;
			def.extraModelIds = null;
			if (null != def.paramTable) {
				boolean reset = false;
				for (Node2 node = def.paramTable.first((byte)63); null != node; node = def.paramTable.next(1597281685)) {
					if (this.settings.getGroupChecked((int)(node.key * -9109469111764941579L), -1218547269).visible) {
						node.unlink(-1049133157);
					} else {
						reset = true;
					}
				}
				if (!reset) {
					def.paramTable = null;
				}
			}
		}
		synchronized(this.objectCache) {
			this.objectCache.putEntry(def, objectId);
			return def;
		}
	}

	/**
	 * Identical in steps to loadObjectDef; only the constants passed to BitMode and the decoder
	 * differ.
	 */
	public ItemDefinition loadObjectDefAlt(int objectId) {
		ItemDefinition def;
		synchronized(this.objectCache) {
			def = (ItemDefinition)this.objectCache.getValue((long)objectId);
		}
		if (null != def) {
			return def;
		}
		byte[] data;
		synchronized(this.indexStore) {
			data = this.indexStore.getFile(BitMode.mode10.shiftBits(objectId, 1795570540), BitMode.mode10.extractBitsAt(objectId, 1499421654), -640116722);
		}
		def = new ItemDefinition();
		def.world = this;
		def.cacheId = objectId * -1182573429;
		def.groundActions = this.primaryNames.clone();
		def.inventoryActions = this.secondaryNames.clone();
		if (data != null) {
			def.readFieldsC(new ByteBuffer2(data), (byte)51);
		}
		def.ignoreValue(-399263938);
		if (-1 != -1341082981 * def.animA) {
			def.copyLinkedJ(this.getObjectDef(-1341082981 * def.animA, -1589947184), this.getObjectDef(664660487 * def.animAFrame, -1589947184), 1925227478);
		}
		if (-1874136689 * def.animB != -1) {
			def.copyLinkedB(this.getObjectDef(def.animB * -1874136689, -1589947184), this.getObjectDef(def.animBFrame * 1404136429, -1589947184), (byte)-89);
		}
		if (-1 != 1616338125 * def.animC) {
			def.copyLinkedC(this.getObjectDef(def.animC * 1616338125, -1589947184), this.getObjectDef(def.animCFrame * -1144498909, -1589947184), (byte)23);
		}
		if (!this.lowDetail && def.stackable) {
			def.cost = 0;
			def.groundActions = this.primaryNames;
			def.inventoryActions = this.secondaryNames;
			def.canNote = false;
			def.extraModelIds = null;
			if (null != def.paramTable) {
				boolean reset = false;
				for (Node2 node = def.paramTable.first((byte)-70); null != node; node = def.paramTable.next(1597281685)) {
					if (this.settings.getGroupChecked((int)(node.key * -9109469111764941579L), -1218547269).visible) {
						node.unlink(126842294);
					} else {
						reset = true;
					}
				}
				if (!reset) {
					def.paramTable = null;
				}
			}
		}
		synchronized(this.objectCache) {
			this.objectCache.putEntry(def, objectId);
			return def;
		}
	}

	/**
	 * Resets three LoginController statics to fixed values. The argument b is unused.
	 */
	public static final void initStatics(byte b) {
		try {
			LoginController.state = -1757901735;
			LoginController.lastState = -868550358;
			LoginController.lastResponse = -1422603614;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("vm.d(").append(')').toString());
		}
	}

	static void sendStateUpdate(int t) {
		try {
			// Builds a STATE_UPDATE packet with the connection's cipher. The fields are written in
			// a fixed order: window mode byte, canvas width short, a short from
			// PriorityEntryList.count, and the mode option byte.
			OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.STATE_UPDATE, client.io.cipher, -1200333103);
			packet.buffer.writeByte(ChatSender.getWindowMode(-2126118184), -1432725607);
			packet.buffer.writeShort(-357015995 * client.canvasWidth, -240510473);
			packet.buffer.writeShort(PriorityEntryList.count * 1349020517, -240510473);
			packet.buffer.writeByte(ClientRuntime.sessionManager.modeOption.getValue((byte)-71), 938040448);
			// Sending happens only after all four fields are written, so the packet always goes
			// out complete.
			client.io.send(packet, (byte)-103);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("vm.ep(").append(')').toString());
		}
	}

	static final void executeStackOp(ScriptState scriptState, int optCode) {
		try {
			// Reads one int from the script's intStack at the index that results from updating
			// intStackSize, makes it the session's targetOption, and then sends a ping. The
			// optCode argument is unused.
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.targetOption, scriptState.intStack[(scriptState.intStackSize -= -1803142971) * 1830323725], 1962821108);
			Alignment.sendClientPing((byte) -35);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("vm.akz(").append(')').toString());
		}
	}

	/**
	 * Returns the character shifted left by 4 for characters that are neither upper nor title
	 * case. Otherwise it returns the lower-case form shifted by 4 plus 1, so 'a' gives 97 << 4 =
	 * 1552 and 'A' gives 1553, next to its lower-case slot. The lang argument is unused.
	 */
	static int caseFoldIndex(char ch, Language lang, byte b) {
		try {
			int hash = ch << 4;
			if (!Character.isUpperCase(ch)) {
				// Callers must pass a negative b. When b is zero or more, neither the lower-case
				// path nor the title-case path returns.
				if (b >= 0) {
					while (true) {
					}
				}
				if (!Character.isTitleCase(ch)) {
					return hash;
				}
				if (b >= 0) {
					throw new IllegalStateException();
				}
			}
			hash = (Character.toLowerCase(ch) << 4) + 1;
			return hash;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("vm.b(").append(')').toString());
		}
	}
}
