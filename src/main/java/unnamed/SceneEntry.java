/*
 * A world entry record whose getters fetch the OpcodeMapper at its slot. Static helpers read a
 * cache index from a buffer and run two script ops that push a ground action string or a type test
 * result.
 */
package unnamed;

public class SceneEntry extends StateFlags {
	public String label;
	public int revision = 71321009;
	/** Players on the world; stored scaled, read as population * -648323561. */
	public int population;
	public String description;
	public int index;

	/**
	 * Both getters index ItemIndex.mappers by slot, but only getEntryAt rethrows an out-of-range
	 * slot tagged.
	 */
	public OpcodeMapper getEntryAt(byte guard) {
		try {
			return ItemIndex.mappers[-1239442953 * this.slot];
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "aed.u()");
		}
	}

	public OpcodeMapper getCurrentEntry() {
		return ItemIndex.mappers[-1239442953 * this.slot];
	}

	public static CacheIndex readHeader(ByteBuffer2 buffer, int guard) {
		try {
			CacheIndex index = new CacheIndex();
			// The key comes from an unsigned short, so it lies in 0 to 65535 before scaling.
			index.cacheKey = buffer.readUnsignedShort(-1967463183) * 382674079;
			index.dataBlock = AbstractRenderer4.defaultDevice.getDefinitionStrict(-206244001 * index.cacheKey, (byte) 68);
			return index;
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "aed.n()");
		}
	}

	static final void pushGroundAction(ScriptState state, byte guard) {
		try {
			state.intStackSize -= 688681354;
			// Action indexes 1 to 5 select groundActions[index - 1], so 3 reads groundActions[2].
			// Any other index or a null entry pushes an empty string instead.
			int itemId = state.intStack[1830323725 * state.intStackSize];
			int actionIndex = state.intStack[state.intStackSize * 1830323725 + 1];
			ItemDefinition item = SceneryDefinition.spriteCache.getObjectDef(itemId, -1589947184);
			if(actionIndex >= 1) {
				if(guard <= 0) {
					throw new IllegalStateException();
				}
				if(actionIndex <= 5) {
					if(guard <= 0) {
						return;
					}
					if(item.groundActions[actionIndex - 1] != null) {
						if(guard <= 0) {
							while(true) {
							}
						}
						state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = item.groundActions[actionIndex - 1];
						return;
					}
				}
			}
			state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = "";
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "aed.aac()");
		}
	}

	static final void scriptIsType2(ScriptState state, byte guard) {
		try {
			// Pops a definition index and pushes 1 when its type is 2, else 0. An index outside
			// client.definitions throws a wrapped ArrayIndexOutOfBoundsException.
			int id = state.intStack[1830323725 * (state.intStackSize -= -1803142971)];
			int type = client.definitions[id].getType(1485567972);
			int[] stack = state.intStack;
			int slot = (state.intStackSize -= 1803142971) * 1830323725 - 1;
			int result;
			if(2 == type) {
				if(guard >= 1) {
					while(true) {
					}
				}
				result = 1;
			} else {
				result = 0;
			}
			stack[slot] = result;
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "aed.yn()");
		}
	}
}
