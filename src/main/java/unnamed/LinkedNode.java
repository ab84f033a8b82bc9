/*
 * A Node2 that also sits in a second doubly linked list through prev and next2, and carries a long
 * key2. The three unlink methods perform the same splice, and unlinkChecked2 rewraps runtime
 * errors with a location tag. A static script op writes 1 or 0 to the int stack depending on
 * whether the loader reports the jagtheora library.
 */
package unnamed;

public class LinkedNode extends Node2
{
	public long key2;
	public LinkedNode prev;
	public LinkedNode next2;

	public void unlink2()
	{
		// A null prev marks the node as unlinked, so the call does nothing; clearing both links
		// below keeps a repeated call harmless.
		if (null == this.prev)
			return;
		else
		{
			this.prev.next2 = this.next2;
			this.next2.prev = this.prev;
			this.next2 = null;
			this.prev = null;
		}
	}

	public void unlinkChecked2(int guard) {
		try
		{
			if (null == this.prev)
				return;

			this.prev.next2 = this.next2;
			this.next2.prev = this.prev;
			this.next2 = null;
			this.prev = null;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "adx.j(" + ')');
		}
	}

	public void unlinkSecondary(int guard)
	{
		if (null == this.prev)
			return;
		else
		{
			this.prev.next2 = this.next2;
			this.next2.prev = this.prev;
			this.next2 = null;
			this.prev = null;
		}
	}

	static final void pushTheoraSupport(ScriptState state, byte guard)
	{
		try
		{
			int[] stack = state.intStack;
			// Lowers the stored stack size by a constant, then writes the result at the new top
			// slot.
			state.intStackSize -= 1803142971;
			int supported;
			if (SoundSlot.loader.hasLibrary("jagtheora", (short) 452))
			{
				// Only guard 10 is accepted when the library is present; any other value throws,
				// and the catch wraps it.
				if (guard != 10)
					throw new IllegalStateException();
				supported = 1;
			}
			else
				supported = 0;
			stack[1830323725 * state.intStackSize - 1] = supported;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "adx.apo(" + ')');
		}
	}
}
