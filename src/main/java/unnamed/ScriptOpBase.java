/*
 * Abstract Node2 base that names mode values from -1 to 6 and leaves timestamp, mode setting, byte
 * and symbol decoding, and bit reading to subclasses. Static helpers accept a mode only when it is
 * 0, 1 or 2. Three script ops work on a ScriptState. The first takes a string from the object
 * stack and stores parsed arguments on a widget. The second replaces the top int with a
 * definition's priority, and the third passes the chosen scene reference's entry and table to
 * popStatValue.
 */
package unnamed;

public abstract class ScriptOpBase extends Node2
{
	public static final int MODE_NONE = -1;
	static final int MODE_ONE = 1;
	public static final int MODE_ZERO = 0;
	static final int MODE_THREE = 3;
	public static final int MODE_TWO = 2;
	static final int MODE_FOUR = 4;
	static final int MODE_FIVE = 5;
	public static final int MODE_SIX = 6;
	ScriptOpBase()
	{
	}

	public abstract long getTimestamp();
	public abstract void setMode(int mode);
	public abstract int decodeByte(byte dummy);
	public abstract int encodeByte(byte dummy);
	public abstract int decodeSymbol(int dummy);
	public abstract int readBits(int count);

	/**
	 * Returns true for 0, 1 and 2. Returns false for -1, for 3 to 6 and for any other value.
	 */
	public static boolean isKnownMode(int mode)
	{
		if (0 == mode || 1 == mode)
			return true;
		if (mode == 2)
			return true;
		else
			return false;
	}

	/**
	 * Gives the same answers as isKnownMode.
	 */
	public static boolean isValidMode(int mode)
	{
		if (0 == mode || 1 == mode)
			return true;
		return mode == 2;
	}

	static final void execSetString(WidgetNode widget, WidgetGroup group, ScriptState state,
			int guard)
	{
		try
		{
			// Lowers the object stack size by a constant and reads the string at the resulting
			// index.
			String text = (String) state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
			int[] match = TableCache.popIntArray(text, state, 553908362);
			// When popIntArray returns an array, the text loses its last character, so a
			// four-character text keeps its first three. Only guard 443740421 takes that path.
			if (null != match)
			{
				if (guard == 443740421)
					text = text.substring(0, text.length() - 1);
				else
				{
					while (true)
					{
					}
				}
			}

			widget.extraB = BufferedSocketConnection.readArguments(text, state, (byte) -125);
			// Marks the widget as carrying the arguments just stored.
			widget.hasCustomParams = true;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "ads.mw(" + ')');
		}
	}

	static void pushFieldValue(ScriptState state, int guard)
	{
		try
		{
			// Reads the top int without changing the stack size, then overwrites that same slot
			// with the scaled priority.
			int id = state.intStack[state.intStackSize * 1830323725 - 1];
			ConditionRequirement definition = ModelStore.definitionStore.getDefinition(id, 911917926);
			state.intStack[1830323725 * state.intStackSize - 1] = definition.priority * 1262716075;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "ads.d(" + ')');
		}
	}

	static final void executeActiveScript(ScriptState state, byte guard)
	{
		try
		{
			SceneRef ref;
			if (state.useSecondary)
			{
				// The secondary reference is taken only with a positive guard; zero or below
				// throws, and the catch wraps the error.
				if (guard <= 0)
					throw new IllegalStateException();

				ref = state.secondaryRef;
			}
			else
				ref = state.primaryRef;

			TeleportHandler.popStatValue(ref.entry, ref.table, state, 736768278);
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "ads.im(" + ')');
		}
	}
}
