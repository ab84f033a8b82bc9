/*
 * Script ops on a ScriptState: one runs IntHashMap.collectGarbage, one asks RemoteCallId.ID_5
 * about a string and pushes the answer as 1 or 0, and one pushes a widget's label onto
 * objectStack. The constructor always throws, so only the statics are used.
 */
package unnamed;

public class ScriptCommands2 {
	public static final int CODE_1 = 1;
	public static final int CODE_2 = 2;
	public static final int CODE_7 = 7;
	public static final int CODE_9 = 9;
	public static final int CODE_17 = 17;
	public static final int CODE_10 = 10;
	public static final int CODE_15 = 15;
	public static final int CODE_16 = 16;
	public static final int CODE_4 = 4;
	public static final int CODE_25 = 25;
	public static final int CODE_29 = 29;
	public static final int CODE_26 = 26;
	public static final int CODE_14 = 14;
	public static final int CODE_11 = 11;
	public static final int CODE_21 = 21;
	public static final int CODE_22 = 22;
	public static final int CODE_8 = 8;
	public static final int CODE_28 = 28;
	public static final int CODE_13 = 13;
	public static final int CODE_24 = 24;
	public static final int CODE_19 = 19;
	public static final int CODE_27 = 27;
	public static final int CODE_6 = 6;
	public static final int CODE_23 = 23;
	public static final int CODE_20 = 20;
	public static final int CODE_5 = 5;
	static String cachedText;

	ScriptCommands2() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jq.<init>(").append(')').toString());
		}
	}

	static final void runVoidCommand(ScriptState state, int guard) {
		try {
			IntHashMap.collectGarbage(-587178790);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jq.afi(").append(')').toString());
		}
	}

	static final void readBooleanCommand(ScriptState state, short guard) {
		try {
			// The string is taken from objectStack before debugMode is tested, so it is consumed
			// on every path.
			String text = (String)state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
			// Starts as true, so the op pushes 1 outside debug mode, on a null response or when
			// the call fails.
			boolean result = true;
			if(client.debugMode) {
				if(guard <= 16383) {
					while(true) {
						;
					}
				}

				try {
					Object response = RemoteCallId.ID_5.invokeWithArgs(new Object[]{text}, (byte)35);
					if(null != response) {
						// A response that is not a Boolean throws ClassCastException here; the
						// Throwable catch drops it and result stays true.
						result = ((Boolean)response).booleanValue();
					}
				} catch (Throwable ignored) {
				}
			}

			int[] stack = state.intStack;
			int slot = (state.intStackSize -= 1803142971) * 1830323725 - 1;
			int value;
			// When result is true and guard is 16383 or below, the method returns after moving
			// intStackSize but before storing into the slot.
			if(result) {
				if(guard <= 16383) {
					return;
				}

				value = 1;
			} else {
				value = 0;
			}

			stack[slot] = value;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jq.apb(").append(')').toString());
		}
	}

	static final void pushItemField(ScriptState state, int guard) {
		try {
			// If getCachedEntry returns null for the id read from intStack, reading label throws
			// NullPointerException, which the catch wraps through ErrorReporter.
			WidgetNode widget = OpcodeMapper.getCachedEntry(state.intStack[(state.intStackSize -= -1803142971) * 1830323725], (short)-19168);
			state.objectStack[(state.objectStackSize += 1599811297) * 800494881 - 1] = widget.label;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jq.rt(").append(')').toString());
		}
	}
}
