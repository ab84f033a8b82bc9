/*
 * Caches model definitions by id in front of an archive. A lookup first asks a 64-entry
 * ObjectCache3. On a miss it reads the file from the archive, decodes it into a new
 * ModelDefinition owned by this cache, and stores the result. Cache access is synchronized on the
 * cache object and archive reads on the archive, and the two locks are taken one after another,
 * never nested. The other methods expire or touch entries under the cache lock. Static helpers
 * read script stack operands, rotate tile coordinates, parse spawn configuration and set widget
 * parameters.
 */
package unnamed;

public class ModelCache {
	public static final ModelDefinition defaultFrame = new ModelDefinition();
	final ObjectCache3 cache;
	final IndexedCache archive;
	final SequenceDefinition resources;

	/**
	 * A miss still caches and returns a model when the archive has no file for the id, so later
	 * lookups of that id get the same undecoded model instead of reading the archive again. The
	 * lock is released between the lookup and the store, so two callers missing on the same id can
	 * each build and store a model.
	 */
	public ModelDefinition getModel(int id, int g) {
		try {
			ModelDefinition cached;
			synchronized (cache) {
				cached = (ModelDefinition) cache.getValueAndTouch((long) id);
			}
			if (null != cached) {
				if (g != -1329817452) {
					while (true) {
					}
				}
				return cached;
			}
			byte[] data;
			synchronized (archive) {
				data = archive.getFile(BitMode.mode32.id * -1551492579, id, 2143778588);
			}
			ModelDefinition model = new ModelDefinition();
			model.owner = this;
			if (null != data) {
				if (g != -1329817452) {
					throw new IllegalStateException();
				}
				model.decodeAll(new ByteBuffer2(data), 104078349);
			}
			synchronized (cache) {
				cache.putEntry(model, id);
			}
			return model;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pn.n(" + ')');
		}
	}

	static int counter;

	public void clearModels() {
		synchronized (cache) {
			cache.touchEntries(347372714);
		}
	}

	public void discard(int b) {
		try {
			synchronized (cache) {
				cache.clearAll((short) -11042);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pn.k(" + ')');
		}
	}

	/**
	 * Asks the archive for the file slots of the same group that getModel and loadModel later read
	 * from; both use BitMode.mode32.id times the same constant.
	 */
	public ModelCache(Status type, Language lang, IndexedCache archive, SequenceDefinition resources) {
		try {
			cache = new ObjectCache3(64);
			this.archive = archive;
			this.archive.getFileSlots(-1551492579 * BitMode.mode32.id, 13129319);
			this.resources = resources;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pn.<init>(" + ')');
		}
	}

	public void trimModels(int dt) {
		try {
			synchronized (cache) {
				cache.touchEntries(782279235);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pn.b(" + ')');
		}
	}

	/**
	 * Same path as getModel without the extra argument check. Both share one cache, so a model
	 * loaded through either is returned by the other.
	 */
	public ModelDefinition loadModel(int id) {
		ModelDefinition cached;
		synchronized (cache) {
			cached = (ModelDefinition) cache.getValueAndTouch((long) id);
		}
		if (null != cached) {
			return cached;
		}
		byte[] data;
		synchronized (archive) {
			data = archive.getFile(BitMode.mode32.id * -1551492579, id, 975271421);
		}
		ModelDefinition model = new ModelDefinition();
		model.owner = this;
		if (null != data) {
			model.decodeAll(new ByteBuffer2(data), -72792555);
		}
		synchronized (cache) {
			cache.putEntry(model, id);
		}
		return model;
	}

	/**
	 * Passes id to expireOlder under the cache lock; evictEntry and removeEntry make the same
	 * call.
	 */
	public void evict(int id, int b) {
		try {
			synchronized (cache) {
				cache.expireOlder(id, 2064872859);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pn.d(" + ')');
		}
	}

	public void evictEntry(int id) {
		synchronized (cache) {
			cache.expireOlder(id, 2032174546);
		}
	}

	public void clearEntries() {
		synchronized (cache) {
			cache.touchEntries(1642111899);
		}
	}

	public void removeEntry(int id) {
		synchronized (cache) {
			cache.expireOlder(id, 2116981291);
		}
	}

	public void clearAll() {
		synchronized (cache) {
			cache.touchEntries(303695696);
		}
	}

	/**
	 * Uses the secondary frame when state.useSecondary is set, otherwise the primary one, and
	 * hands that frame's entry and table to setStringOperand.
	 */
	static final void pushLocalEntry(ScriptState state, byte b) {
		try {
			SceneRef frame;
			if (state.useSecondary) {
				if (b != 0) {
					throw new IllegalStateException();
				}
				frame = state.secondaryRef;
			} else {
				frame = state.primaryRef;
			}
			SceneRef ref = frame;
			MiscUtil2.setStringOperand(ref.entry, ref.table, state, -1361503212);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pn.lu(" + ')');
		}
	}

	/**
	 * Reads five fields in fixed order: a nullable smart id, an index into all AlignMode values,
	 * an index into the flag array, then two signed smarts for width and height. An index past
	 * either array throws ArrayIndexOutOfBoundsException, which is wrapped and rethrown.
	 */
	public static SpawnInfo readObjectConfig(ByteBuffer2 buf, int i) {
		try {
			int objId = buf.readSmartNullable(-601412806);
			AlignMode modelAlign = AlignMode.getAllModes()[buf.readUnsignedSmart((byte) 41)];
			Alignment heightAlign = DefinitionCache2.getFlagArray(-1121576047)[buf.readUnsignedSmart((byte) 37)];
			int width = buf.readSignedSmart((byte) 66);
			int height = buf.readSignedSmart((byte) 120);
			return new SpawnInfo(objId, modelAlign, heightAlign, width, height);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pn.n(" + ')');
		}
	}

	static final void sendMessageOp(ScriptState state, byte b) {
		try {
			state.intStackSize -= -1114461617;
			// Reads three consecutive int stack entries starting at the index derived from the
			// reduced stack size.
			int opcode = state.intStack[1830323725 * state.intStackSize];
			int localIndex = state.intStack[1830323725 * state.intStackSize + 1];
			int subLocalIndex = state.intStack[2 + state.intStackSize * 1830323725];
			// The first two values are packed with the opcode in the high 16 bits; for example,
			// opcode 5 and index 3 give 5 << 16 | 3 = 327683. The third value goes in as a
			// separate argument, with action 9 and an empty string.
			ObjectDefinitionLoader.sendItemAction(9, opcode << 16 | localIndex, subLocalIndex, "", (byte) -89);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pn.anw(" + ')');
		}
	}

	// Rotates a coordinate inside a 4096-unit square by quarter turns.
	public static int rotateTile(int x, int y, int rotation, int g) {
		try {
			// Only the low two bits of rotation count, so 5 acts as 1 and -1 acts as 3.
			int quarter = rotation & 3;
			if (0 == quarter) {
				return y;
			}
			if (1 == quarter) {
				if (g != -922054931) {
					throw new IllegalStateException();
				}
				return 4095 - x;
			}
			if (quarter == 2) {
				if (g != -922054931) {
					throw new IllegalStateException();
				}
				return 4095 - y;
			}
			// Quarter 3 returns x unchanged. For example, x 100 and y 200 give 200, 3995, 3895 and
			// 100 for quarters 0 to 3.
			return x;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pn.b(" + ')');
		}
	}

	/**
	 * Pops a string. When popIntArray returns non-null for it, the string's last character is
	 * dropped before readArguments parses it into the node's params. hasCustomParams is set
	 * afterwards in both cases.
	 */
	static final void setDisplayName(WidgetNode widgetNode, WidgetGroup table, ScriptState state, byte b) {
		try {
			String name = ((String) state.objectStack[(state.objectStackSize -= 1599811297) * 800494881]);
			if (TableCache.popIntArray(name, state, 553908362) != null) {
				if (b >= 2) {
					throw new IllegalStateException();
				}
				name = name.substring(0, name.length() - 1);
			}
			widgetNode.paramsFifteen = BufferedSocketConnection.readArguments(name, state, (byte) -128);
			widgetNode.hasCustomParams = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pn.lv(" + ')');
		}
	}

	// Pushes base increased by the given percentage.
	static final void pushScaledValue(ScriptState state, int arg1) {
		try {
			state.intStackSize -= 688681354;
			long base = state.intStack[1830323725 * state.intStackSize];
			long percent = state.intStack[state.intStackSize * 1830323725 + 1];
			// The arithmetic runs in long so that base * percent cannot overflow an int. For
			// example, base 200 and percent 15 give 200 + 3000 / 100 = 230. Division truncates, so
			// percent 1 on base 50 adds 0.
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = (int) (base + base * percent / 100L);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "pn.zm(" + ')');
		}
	}
}
