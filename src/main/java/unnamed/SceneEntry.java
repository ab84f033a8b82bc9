package unnamed;

public class SceneEntry extends StateFlags {
	public String label;
	public int revision = 71321009;
	/** Players on the world; stored scaled, read as population * -648323561. */
	public int population;
	public String description;
	public int index;

	public OpcodeMapper getEntryAt(byte var1) {
		try {
			// The slot selects the entry. An out-of-range slot throws, and the exception is
			// wrapped with this method's tag.
			return ItemIndex.mappers[-1239442953 * this.slot];
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "aed.u()");
		}
	}

	public OpcodeMapper getCurrentEntry() {
		return ItemIndex.mappers[-1239442953 * this.slot];
	}

	public static CacheIndex readHeader(ByteBuffer2 var0, int var1) {
		try {
			CacheIndex var2 = new CacheIndex();
			// Consumes exactly one unsigned short, from 0 to 65535, and uses it as the lookup key.
			var2.cacheKey = var0.readUnsignedShort(-1967463183) * 382674079;
			var2.dataBlock = AbstractRenderer4.defaultDevice.getDefinitionStrict(-206244001 * var2.cacheKey, (byte) 68);
			return var2;
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "aed.n()");
		}
	}

	static final void scriptGetArg(ScriptState var0, byte var1) {
		try {
			var0.intStackSize -= 688681354;
			int var2 = var0.intStack[1830323725 * var0.intStackSize];
			int var3 = var0.intStack[var0.intStackSize * 1830323725 + 1];
			ItemDefinition var4 = SceneryDefinition.spriteCache.getObjectDef(var2, -1589947184);
			// Pops an item id and a 1-based action index. Indexes 1 to 5 map to groundActions 0 to
			// 4.
			if(var3 >= 1) {
				if(var1 <= 0) {
					throw new IllegalStateException();
				}
				if(var3 <= 5) {
					if(var1 <= 0) {
						return;
					}
					if(var4.groundActions[var3 - 1] != null) {
						if(var1 <= 0) {
							while(true) {
							}
						}
						var0.objectStack[(var0.objectStackSize += 1599811297) * 800494881 - 1] = var4.groundActions[var3 - 1];
						return;
					}
				}
			}
			// An index out of range or a null action pushes an empty string, so one string is
			// always pushed.
			var0.objectStack[(var0.objectStackSize += 1599811297) * 800494881 - 1] = "";
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "aed.aac()");
		}
	}

	static final void scriptIsType2(ScriptState var0, byte var1) {
		try {
			int var2 = var0.intStack[1830323725 * (var0.intStackSize -= -1803142971)];
			int var3 = client.definitions[var2].getType(1485567972);
			int[] var4 = var0.intStack;
			int var5 = (var0.intStackSize -= 1803142971) * 1830323725 - 1;
			int var6;
			// Pushes 1 when the entry's type is 2 and 0 otherwise.
			if(2 == var3) {
				if(var1 >= 1) {
					while(true) {
					}
				}
				var6 = 1;
			} else {
				var6 = 0;
			}
			var4[var5] = var6;
		} catch (RuntimeException e) {
			throw ExceptionReporter.wrap(e, "aed.yn()");
		}
	}
}
