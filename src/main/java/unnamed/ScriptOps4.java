/*
 * Holds script opcode handlers that work on a ScriptState's int and object stacks, along with two
 * static IndexedCache references and plain string and size fields. Each handler pops its arguments
 * and pushes its results by moving the encoded stack sizes.
 */
package unnamed;

public class ScriptOps4 {
	static IndexedCache type5Archive;

	public byte kind;
	public String name;
	public String key;
	String label;
	public int width;
	public String value;

	public static IndexedCache scriptLookupTable;

	ScriptOps4() {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ak.<init>(" + ')');
		}
	}

	// Stack sizes are kept multiplied by constants; each update is decoded by the matching multiplier.
	static void pushResultField(ScriptState scriptState, int guard) {
		try {
			// Pops an int id, looks up that definition in ModelStore.definitionStore and pushes
			// its title onto the object stack.
			scriptState.objectStack[(scriptState.objectStackSize += 1599811297) * 800494881 - 1] = ModelStore.definitionStore.getDefinition(scriptState.intStack[(scriptState.intStackSize -= -1803142971) * 1830323725], 911917926).title;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ak.k(" + ')');
		}
	}

	static final void applyTextCommand(WidgetNode widgetNode, WidgetGroup widgetGroup, ScriptState scriptState, int guard) {
		try {
			// Pops a string. If TableCache.popIntArray returns non-null, the last character is
			// dropped before the arguments are parsed into paramsNine and hasCustomParams is set.
			// A guard at or below the threshold returns after that check, leaving the widget
			// unchanged.
			String string = (String)scriptState.objectStack[(scriptState.objectStackSize -= 1599811297) * 800494881];
			if (TableCache.popIntArray(string, scriptState, 553908362) != null) {
				if (guard <= -135677065) return;
				string = string.substring(0, string.length() - 1);
			}
			widgetNode.paramsNine = BufferedSocketConnection.readArguments(string, scriptState, (byte)-22);
			widgetNode.hasCustomParams = true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ak.lx(" + ')');
		}
	}

	static final void lookupStackValue(ScriptState scriptState, int guard) {
		try {
			// Pops a key, then the second update moves the size back up and writes the session
			// setting for that key into the same slot, so stack depth is unchanged.
			int argc = scriptState.intStack[(scriptState.intStackSize -= -1803142971) * 1830323725];
			scriptState.intStack[(scriptState.intStackSize -= 1803142971) * 1830323725 - 1] = ClientRuntime.sessionManager.settings.getValue(argc, 1419686207);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ak.aqh(" + ')');
		}
	}
}
