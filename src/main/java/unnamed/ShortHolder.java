/*
 * Holds one mutable short as a Node2. A static script op lowers the int stack size, then writes a
 * value computed from two scaled client counters at the new top slot.
 */
package unnamed;

public class ShortHolder extends Node2
{
	public short value;

	public ShortHolder(short value)
	{
		this.value = value;
	}

	static final void pushClientDelta(ScriptState state, int guard)
	{
		try
		{
			state.intStackSize -= 1803142971;
			state.intStack[1830323725 * state.intStackSize - 1] = client.currentCount * -107898695 - 1293048089 * client.baseCount;
		}
		catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "adt.agp(" + ')');
		}
	}
}
