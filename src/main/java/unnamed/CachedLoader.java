/*
 * Loads ScriptVar tables by id through an IndexedCache and keeps them in an ObjectCache3 created
 * with size 128. The same file also holds three static script handlers that read their arguments
 * from a ScriptState int stack. load checks the cache under its lock and falls back to the loader
 * on a miss. It stores whatever table it built, so both found and empty results end up in the
 * cache. Every method rethrows runtime failures through ExceptionWrapper with a short location
 * tag.
 */
package unnamed;

public class CachedLoader {
	final ObjectCache3 cache;
	final IndexedCache loader;

	/**
	 * Returns the table for id, building it on a cache miss. A missing file still yields an empty
	 * ScriptVar, which is cached so later calls skip the loader.
	 */
	public ScriptVar load(int id, int check) {
		try {
			ScriptVar cached;
			// The cache is locked for each access separately rather than for the whole load, so
			// two threads missing the same id can both call the loader and both put their table.
			synchronized (cache) {
				cached = (ScriptVar)cache.getValueAndTouch((long)id);
			}

			if(null != cached) {
				if(check != 1830323725) {
					while(true) {
					}
				}

				return cached;
			}

			// The id is split into a group and a file index by the two BitMode.mode8 helpers
			// before the lookup.
			byte[] data = loader.getFile(BitMode.mode8.shiftBits(id, 884104597), BitMode.mode8.extractBitsAt(id, 2049365727), 575129852);
			ScriptVar table = new ScriptVar();
			if(data != null) {
				if(check != 1830323725) {
					throw new IllegalStateException();
				}

				table.readAll(new ByteBuffer2(data), 1994183829);
			}

			synchronized (cache) {
				cache.putEntry(table, id);
			}

			return table;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "un.n(" + ')');
		}
	}

	public CachedLoader(Status status, Language language, IndexedCache loader) {
		try {
			this.cache = new ObjectCache3(128);
			this.loader = loader;
			if(null != this.loader) {
				// When a loader is given, it is asked for the file slots of its last group (group
				// count minus one). With a null loader this step is skipped, and a later cache
				// miss in load fails inside the loader call and is wrapped.
				int lastGroup = this.loader.getTotalGroupsCount(2108984379) - 1;
				BitMode.mode8.getStep((byte)-23);
				this.loader.getFileSlots(lastGroup, 1555894088);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "un.<init>(" + ')');
		}
	}

	static final void dispatchScriptOp(WidgetNode node, byte[] first, byte[] second, ScriptState state, int check) {
		try {
			// intStackSize is held scaled, so the adjusted size times 1830323725 gives the index
			// read. The value minus one is the slot, so stack values 1 to 10 reach
			// ActionDef.setSlot as slots 0 to 9.
			int slot = state.intStack[(state.intStackSize -= -1803142971) * 1830323725] - 1;
			if(slot >= 0) {
				if(check <= 1287760643) {
					while(true) {
					}
				}

				if(slot <= 9) {
					ActionDef.setSlot(node, slot, first, second, state, -1178735661);
					return;
				}

				if(check <= 1287760643) {
					throw new IllegalStateException();
				}
			}

			// Reached when the slot is out of range, for example a stack value of 0 (slot -1) or
			// 11 (slot 10), and wrapped by the catch below.
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "un.ku(" + ')');
		}
	}

	static final void handleCondition(ScriptState state, int check) {
		try {
			// A stack value of exactly 1 takes the first branch; any other value, including 0 or
			// 2, resets client state through FrameSequence.resetClientState.
			boolean enabled = state.intStack[(state.intStackSize -= -1803142971) * 1830323725] == 1;
			if(enabled) {
				if(check <= -611272841) {
					return;
				}

				AccessLevel.tickValue = 295806070;
			} else {
				FrameSequence.resetClientState((short)28316);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "un.aib(" + ')');
		}
	}

	static final void runScriptCommand(ScriptState state, int check) {
		try {
			// Takes nothing from the stack itself and hands the whole ScriptState to
			// DisplayHost.pushSourceInfo, together with the handler from ObjectCache3.getHandler.
			DisplayHost.pushSourceInfo(ObjectCache3.getHandler(570373764), state, -360408760);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "un.vy(" + ')');
		}
	}
}
