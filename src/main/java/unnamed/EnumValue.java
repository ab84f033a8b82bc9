/*
 * Wraps a byte in four shared instances holding -1, 0, 1 and 2, matching COUNT. The byte is
 * exposed through ValueSource.getId and plain accessors, while offsetValue and nextValue shift it
 * up by one so the range becomes 0 to 3. The array factories build a new array on each call,
 * ordered ONE, ZERO, MINUS_ONE, TWO rather than by value. The static methods are script operations
 * that read operands from a ScriptState's int or object stack, pass them to lookups or commands,
 * and write any result back.
 */
package unnamed;

public class EnumValue implements ValueSource {
	public byte value;
	public static final EnumValue TWO;
	public static final EnumValue ZERO;
	public static final EnumValue MINUS_ONE;
	public static final EnumValue ONE;
	public static final int COUNT = 4;

	static {
		MINUS_ONE = new EnumValue((byte) -1);
		ZERO = new EnumValue((byte) 0);
		ONE = new EnumValue((byte) 1);
		TWO = new EnumValue((byte) 2);
	}

	EnumValue(byte value) {
		try {
			this.value = value;
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, "mk.<init>(" + ')');
		}
	}

	@Override
	public int getId(int dummy) {
		try {
			return this.value;
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, "mk.k(" + ')');
		}
	}

	/**
	 * Adds one, so MINUS_ONE gives 0 and TWO gives 3. nextValue computes the same result.
	 */
	public int offsetValue(int dummy) {
		try {
			return this.value + 1;
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, "mk.d(" + ')');
		}
	}

	public int intValue() {
		return this.value;
	}

	public int asInt() {
		return this.value;
	}

	/**
	 * Each call returns a new array, so callers may reorder it freely. Its elements are the shared
	 * instances themselves.
	 */
	public static EnumValue[] valuesCopy() {
		return new EnumValue[]{ONE, ZERO, MINUS_ONE, TWO};
	}

	public static EnumValue[] allValues() {
		return new EnumValue[]{ONE, ZERO, MINUS_ONE, TWO};
	}

	public int toInt() {
		return this.value;
	}

	public int nextValue() {
		return this.value + 1;
	}

	/**
	 * Pops one int, a packed component id whose upper 16 bits select the group in
	 * ObjectRegistry.cachedEntries.
	 */
	static final void runSetOpById(ScriptState state, short dummy) {
		try {
			int index = (state.intStackSize -= -1803142971) * 1830323725;
			int componentId = state.intStack[index];
			ComponentSetOps.run(OpcodeMapper.getCachedEntry(componentId, (short) -7236), ObjectRegistry.cachedEntries[componentId >> 16], state, 1934626164);
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, "mk.ez(" + ')');
		}
	}

	/**
	 * Reads two adjacent int stack slots as the first and second arguments to
	 * PathFinder2.getArrayValue and writes its result back to the int stack.
	 */
	static final void addStackInts(ScriptState state, int dummy) {
		try {
			state.intStackSize -= 688681354;
			int first = state.intStack[state.intStackSize * 1830323725];
			int second = state.intStack[1 + state.intStackSize * 1830323725];
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = PathFinder2.getArrayValue(first, second, true, 1785113272);
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, "mk.ub(" + ')');
		}
	}

	/**
	 * Takes a String from the object stack and hands it to BufferedPageStream.sendChatCommand. A
	 * non-String entry fails the cast, and the ClassCastException is wrapped.
	 */
	static final void callStringFunction(ScriptState state, byte dummy) {
		try {
			int index = (state.objectStackSize -= 1599811297) * 800494881;
			String command = (String) state.objectStack[index];
			BufferedPageStream.sendChatCommand(command, true, (byte) 2);
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, "mk.xr(" + ')');
		}
	}

	/**
	 * state.target must be an Npc, or the cast fails. A value computed from its definition's id
	 * goes to the int stack.
	 */
	static final void pushNpcTypeId(ScriptState state, byte dummy) {
		try {
			Npc npc = (Npc) state.target;
			ActionDef type = npc.definition;
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = 2025052281 * type.id;
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, "mk.arq(" + ')');
		}
	}

	/**
	 * Only a stack value of exactly 1 can enable widget.toggled. A value of 0, 2 or anything else
	 * disables it.
	 */
	static final void setBooleanFlag(WidgetNode widget, WidgetGroup group, ScriptState state, int dummy) {
		try {
			boolean enabled;
			if (state.intStack[(state.intStackSize -= -1803142971) * 1830323725] == 1) {
				if (dummy >= -465341956) {
					return;
				}
				enabled = true;
			} else {
				enabled = false;
			}
			widget.toggled = enabled;
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, "mk.ci(" + ')');
		}
	}

	/**
	 * Handles operands as runSetOpById does, but sends the resolved entry and group to
	 * SceneOps.runSelect. For example, id 0x00050003 selects group 5.
	 */
	static final void invokeNativeCall(ScriptState state, int dummy) {
		try {
			int index = (state.intStackSize -= -1803142971) * 1830323725;
			int componentId = state.intStack[index];
			SceneOps.runSelect(OpcodeMapper.getCachedEntry(componentId, (short) -28227), ObjectRegistry.cachedEntries[componentId >> 16], state, 2030352288);
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, "mk.jp(" + ')');
		}
	}

	/**
	 * Reads a struct id and a param id, fetches the param definition, and lets it choose the
	 * result type. A string param writes a string to the object stack with param.label as the
	 * fallback. Otherwise an int goes to the int stack, with a fallback computed from param.level.
	 */
	static final void compareAndPush(ScriptState state, int dummy) {
		try {
			state.intStackSize -= 688681354;
			int structId = state.intStack[1830323725 * state.intStackSize];
			int paramId = state.intStack[1 + state.intStackSize * 1830323725];
			WorkerHolder param = PathState.cache.getGroupChecked(paramId, -1218547269);
			// The id is looked up as a sequence definition: both guard values pass getOrLoadSheet, and
			// only TileDefinition.getStringParam accepts the byte 4 when the key is missing.
			if (param.isSymbol(1307418361)) {
				state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = SequenceTable.settingsCache.getOrLoadSheet(structId, -1882397605).getStringParam(paramId, param.label, (byte) 4);
			} else {
				state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = SequenceTable.settingsCache.getOrLoadSheet(structId, -1751003380).getIntParam(paramId, param.level * -987361679, (byte) 0);
			}
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, "mk.abb(" + ')');
		}
	}
}
