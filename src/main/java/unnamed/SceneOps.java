package unnamed;

public class SceneOps {
	/**
	 * FLAG_BIT_n and MASK_BIT_n both equal 1 << n; for example, 21 gives 2097152.
	 */
	public static final int FLAG_BIT_21 = 2097152;
	public static final int FLAG_BIT_6 = 64;
	public static final int FLAG_BIT_4 = 16;
	public static final int FLAG_BIT_7 = 128;
	public static final int FLAG_BIT_2 = 4;
	public static final int FLAG_BIT_1 = 2;
	public static final int MASK_BIT_7 = 128;
	public static final int FLAG_BIT_0 = 1;
	public static final int FLAG_BIT_20 = 1048576;
	public static final int FLAG_BIT_12 = 4096;
	public static final int FLAG_BIT_10 = 1024;
	public static final int FLAG_BIT_15 = 32768;
	public static final int FLAG_BIT_17 = 131072;
	public static final int FLAG_BIT_8 = 256;
	public static CacheEntry modelCache;
	public static final int FLAG_BIT_13 = 8192;
	public static final int MASK_BIT_4 = 16;
	public static final int MASK_BIT_15 = 32768;
	public static final int FLAG_BIT_23 = 8388608;
	public static final int MASK_BIT_23 = 8388608;
	public static final int FLAG_BIT_22 = 4194304;
	public static final int MASK_BIT_20 = 1048576;
	public static final int FLAG_BIT_9 = 512;
	public static final int FLAG_BIT_16 = 65536;
	public static final int MASK_BIT_1 = 2;
	public static final int MASK_BIT_0 = 1;
	public static final int FLAG_BIT_5 = 32;
	public static final int FLAG_BIT_14 = 16384;
	public static final int FLAG_BIT_3 = 8;
	public static final int MASK_BIT_3 = 8;
	public static final int MASK_BIT_6 = 64;
	public static final int FLAG_BIT_25 = 33554432;
	public static final int MASK_BIT_16 = 65536;
	public static final int MASK_BIT_9 = 512;
	public static final int MASK_BIT_8 = 256;
	public static final int MASK_BIT_14 = 16384;
	public static final int MASK_BIT_13 = 8192;
	public static final int FLAG_BIT_18 = 262144;
	public static final int MASK_BIT_10 = 1024;
	public static final int MASK_BIT_5 = 32;
	public static final int MASK_BIT_2 = 4;
	public static final int FLAG_BIT_19 = 524288;
	public static final int MASK_BIT_18 = 262144;
	public static final int MASK_BIT_22 = 4194304;
	public static final int MASK_BIT_21 = 2097152;
	public static final int MASK_BIT_19 = 524288;
	public static final int MASK_BIT_12 = 4096;
	public static final int MASK_BIT_17 = 131072;
	public static final int FLAG_BIT_24 = 16777216;

	SceneOps() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("js.<init>(").append(')').toString());
		}
	}

	static final void executeWidgetOp(ScriptState state, int guard) {
		try {
			// The id is used whole for the widget lookup, and its upper 16 bits index
			// cachedEntries. For example, 0x00050003 selects entry 5; a negative id gives a
			// negative index.
			int widgetId = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			MenuRenderer.applyStackString(OpcodeMapper.getCachedEntry(widgetId, (short)-16068), ObjectRegistry.cachedEntries[widgetId >> 16], state, (byte)-9);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("js.nc(").append(')').toString());
		}
	}

	// Pops x, y, z and a time in milliseconds; -1 on an axis means unbounded.
	static final void setBoundsFromStack(ScriptState state, byte guard) throws RenderException {
		try {
			// Pops four values at once, read back in push order: x, y, z, then milliseconds.
			state.intStackSize -= 1377362708;
			int x = state.intStack[state.intStackSize * 1830323725];
			int y = state.intStack[1830323725 * state.intStackSize + 1];
			int z = state.intStack[1830323725 * state.intStackSize + 2];
			int millis = state.intStack[3 + state.intStackSize * 1830323725];
			Position position = Position.obtainXyz(x, y, z);
			// Only an exact -1 becomes positive infinity; every other value passes through
			// unchanged.
			if(-1.0F == position.x) {
				if(guard >= 2) {
					throw new IllegalStateException();
				}

				position.x = Float.POSITIVE_INFINITY;
			}

			if(-1.0F == position.y) {
				if(guard >= 2) {
					throw new IllegalStateException();
				}

				position.y = Float.POSITIVE_INFINITY;
			}

			if(-1.0F == position.z) {
				position.z = Float.POSITIVE_INFINITY;
			}

			TimeDevice.canvasWrapper.applyPosition(position, 1302093352);
			// Converts milliseconds to seconds, so 1500 becomes 1.5.
			TimeDevice.canvasWrapper.setTimeScale((float)millis / 1000.0F, -1450214841);
			// The position is recycled after both calls and must not be used after this line.
			position.recycle();
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("js.ahm(").append(')').toString());
		}
	}

	static final void pushPlayerStat(ScriptState state, int guard) {
		try {
			// Pushes the orb panel status onto the int stack.
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = ClientRuntime.sessionManager.orbPanel.getLevel(405201068);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("js.apq(").append(')').toString());
		}
	}

	public static void processEntityClick(WidgetGroup group, WidgetNode widget, boolean selected, int guard) {
		try {
			// Passes the group's children, not the group itself, to the click handler.
			// Lays the container's contents out again (its callers have just moved or resized it).
			WidgetLayout.layoutContents(group.children, widget, selected, 746070553);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("js.jf(").append(')').toString());
		}
	}

	/**
	 * Sets the component's select handler (selectArgs, run by WidgetGroup.applyWidgetState when
	 * the component becomes the selected target) from the signature string and the arguments on
	 * the stacks, as the other handler setters (ViewMode.setStringField, WidgetFactory.opSetTextValue)
	 * do. The op on the active component (LazyResourceTask.runSelectOnActive, zl.jo) and the op on a
	 * component popped by id (EnumValue.invokeNativeCall, mk.jp) share it. guess: which property
	 * this op sets is nowhere in the code; selectArgs by the name runSelect, and because it is one
	 * of the handlers that are read but that nothing sets.
	 */
	static final void runSelect(WidgetNode widget, WidgetGroup group, ScriptState state, int guard) {
		String signature = (String) state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
		if (TableCache.popIntArray(signature, state, 553908362) != null) {
			signature = signature.substring(0, signature.length() - 1);
		}
		widget.selectArgs = BufferedSocketConnection.readArguments(signature, state, (byte) -2);
		widget.hasCustomParams = true;
	}
}
