/*
 * Holds three fixed CacheMode constants and a set of static helpers that read client-wide state
 * and either return a value or write it into a ScriptState's int or object stack. Each helper runs
 * inside a try block and rethrows any RuntimeException through ExceptionWrapper.wrapException with
 * a short location tag. The stack helpers update the stored stack size field inside the same
 * expression that indexes the array, so each call changes the size as a side effect.
 */
package unnamed;

public class CacheMode {

    public static final CacheMode NONE = new CacheMode(0);

    public static final CacheMode FIRST = new CacheMode(1);

    public static final CacheMode SECOND = new CacheMode(2);

    CacheMode(int id) {
		try {
		}
		catch(RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception,"py.<init>(" + ')');
		}
    }
	
	/**
	 * Writes the low 16 bits of the next searchResults entry when results exist and pendingCount
	 * passes the versionCode-based test, otherwise writes -1. pendingCount is updated in the same
	 * expression that indexes searchResults, so each successful call changes it. For example, an
	 * entry of 0x12345 is written as 0x2345 (9029).
	 */
	static final void pushTableValue(ScriptState state, int i) {
		try
		{
			if (PacketTracker.searchResults != null) {
				if (i != -1065881466)
					while (true) {}
				if (FlagHolder.pendingCount * 2065954025 < 1131247337 * TimerSource.versionCode) {
					state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = PacketTracker.searchResults[(FlagHolder.pendingCount -= 479976615) * 2065954025 - 1] & 0xffff;
					return;
				}
			}
			// This is the fallback when there are no results or the count test fails. -1 cannot
			// collide with a masked entry, because masking always gives 0 to 65535.
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = -1;
		}
		catch(RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception,"py.aba(" + ')');
		}
	}

	/**
	 * Writes 1 only when toggle 18049 reads exactly 1; any other toggle value, such as 2, gives 0.
	 */
	static final void pushSettingFlag(ScriptState state, int i) {
		try
		{
			int[] stack = state.intStack;
			// The index, and the size change, are computed before the toggle lookup, so a failing
			// lookup still leaves intStackSize changed.
			int index = (state.intStackSize -= 1803142971) * 1830323725 - 1;
			int value;
			if (ClientRuntime.sessionManager.toggle.getState((short) 18049) == 1) {
				if (i != 1725477733)
					throw new IllegalStateException();
				value = 1;
			} else {
				value = 0;
			}
			stack[index] = value;
		}
		catch(RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception,"py.all(" + ')');
		}
	}

	/**
	 * Reads an index from intStack, casts the script target to Npc and writes its X offset, then
	 * its Y offset, for that index. Both offsets are fetched before either write. A target that is
	 * not an Npc throws ClassCastException, which is rethrown wrapped.
	 */
	static final void pushEntityValues(ScriptState state, int i) {
		try
		{
			int index = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			Npc npc = (Npc)state.target;
			int first = npc.getOffsetX(index, 1387937693);
			int second = npc.getOffsetY(index, -1826592440);
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = first;
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = second;
		}
		catch(RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception,"py.ark(" + ')');
		}
	}

    /**
     * Looks up objectID in the entity table. If the entry has a Theora decoder, it returns the
     * decoded image as a CacheEntry; it returns null when the id is unknown or there is no
     * decoder. A found entry is marked stale even when no image results. For a found entry,
     * orientation must exceed 355 or IllegalStateException is thrown.
     */
    public static CacheEntry loadEntry(RenderContext renderer, int objectID, short orientation)
    {
        try
        {
            Entity2 objectDefinition = (Entity2) EntityManager.entities.findEntry(objectID);
            if(objectDefinition != null)
            {
                if(orientation <= 355)
                    throw new IllegalStateException();
                TheoraDecoder decoder = objectDefinition.demuxer.getTheora(1273289658);
                objectDefinition.stale = true;
                if(decoder != null)
                {
                    if(orientation <= 355)
                        throw new IllegalStateException();
                    // EntityManager.context is shared, so this renderer stays set there for any
                    // later user until it is replaced.
                    EntityManager.context.renderContext = renderer;
                    return (CacheEntry) decoder.getImage(EntityManager.context, 1339749903);
                }
            }
            return null;
        }
        catch(RuntimeException runtimeexception)
        {
            throw ExceptionWrapper.wrapException(runtimeexception, "py.p(" + ')');
        }
    }

	/**
	 * Returns the stored login response, or ModelAnchor.kindMinusTwo while none has been set.
	 */
	public static ModelAnchor getLoginResponse(byte i) {
		try
		{
			if(null == LoginController2.loginResponse)
			{
				if(i >= 10)
					while (true) {}
				return ModelAnchor.kindMinusTwo;
			}
			return LoginController2.loginResponse;
		}
		catch(RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception,"py.o(" + ')');
		}
	}

	/**
	 * Returns true when the archive cache's peek gives a non-null entry. Because of the cast, a
	 * present entry of another type throws instead of returning true.
	 */
	public static boolean hasCachedRuntime(int i) {
		try
		{
			if((ScriptRuntime) ArchiveReader.cache.peek((byte) -66) == null) {
				if(i == 1529982684)
					while (true) {}
				return false;
			}
			return true;
		}
		catch(RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception,"py.k(" + ')');
		}
	}

	/**
	 * Reads one int from intStack, stores it scaled into widgetnode.lineWidth, then passes the
	 * widget to ViewRenderer.markSessionSlot.
	 */
	static final void setByFromStack(WidgetNode widgetnode, WidgetGroup widgetgroup, ScriptState scriptstate, byte input) {
		try
		{
			widgetnode.lineWidth = scriptstate.intStack[(scriptstate.intStackSize -= -1803142971) * 1830323725] * 729745417;
			ViewRenderer.markSessionSlot(widgetnode, 578496891);
		}
		catch(RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception,"py.dm(" + ')');
		}
	}

	/**
	 * Exactly one objectStack slot is written either way: the overhead provider's label, or an
	 * empty string when the target has none.
	 */
	static final void pushLabel(ScriptState scriptstate, byte bool) {
		try
		{
			ScriptOps6 provider = scriptstate.target.getOverheadAt(406867378);
			if(provider == null) {
				scriptstate.objectStack[(scriptstate.objectStackSize += 1599811297) * 800494881 - 1] = "";
			} else {
				scriptstate.objectStack[(scriptstate.objectStackSize += 1599811297) * 800494881 - 1] = provider.getLabel((byte) -32);
			}
		}
		catch(RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception,"py.aqm(" + ')');
		}
	}
	
}
