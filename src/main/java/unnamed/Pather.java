/*
 * Passes every sequence reset, sequence change and frame change straight to NameRegistry.apply for
 * its Effect target, with no condition, each hook using its own byte argument.
 */
package unnamed;

public class Pather extends PathFinder
{
	Effect target;

	Pather(Effect target, boolean enabled)
	{
		super(enabled);

		try
		{
			this.target = target;
		}
		catch(RuntimeException e)
		{
			throw ErrorWrapper.wrapException(e, "agt.<init>(" + ')');
		}
	}

	@Override
	void onSequenceReset(TileDefinition type, int layer)
	{
		NameRegistry.apply(type, layer, this.target, (byte) 9);
	}

	@Override
	void onSequenceChanged(TileDefinition type, int layer)
	{
		NameRegistry.apply(type, layer, this.target, (byte) 48);
	}

	@Override
	void onFrameChanged(TileDefinition type, int layer, byte check)
	{
		try
		{
			NameRegistry.apply(type, layer, this.target, (byte) 38);
		}
		catch(RuntimeException e)
		{
			throw ErrorWrapper.wrapException(e, "agt.f(" + ')');
		}
	}
}
