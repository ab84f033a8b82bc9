/*
 * Forwards tile sequence and frame events for a Target to NameRegistry.apply, but drops them while
 * guardEnabled is set and the owner's movement controller is active and not yet finished. The
 * guard starts off and is a public field, so callers switch it on and off.
 */
package unnamed;

public class GuardedDrawer extends PathFinder
{
	public boolean guardEnabled;
	Target owner;

	@Override
	void onSequenceChanged(TileDefinition type, int layer)
	{
		if(!this.guardEnabled || !this.owner.movementController.isActive(2078955926) || this.owner.movementController.isFinished((byte) -79))
		{
			NameRegistry.apply(type, layer, this.owner, (byte) 127);
		}

	}

	@Override
	void onFrameChanged(TileDefinition type, int layer, byte check)
	{
		try
		{
			if(this.guardEnabled)
			{
				if(check != -1)
				{
					while(true)
					{
					}
				}

				// With the guard on, an active movement that has not finished returns early and
				// the event is not applied.
				if(this.owner.movementController.isActive(1545051649))
				{
					if(check != -1)
					{
						return;
					}

					if(!this.owner.movementController.isFinished((byte) -102))
					{
						return;
					}

					if(check != -1)
					{
						throw new IllegalStateException();
					}
				}
			}
			NameRegistry.apply(type, layer, this.owner, (byte) 127);
		}
		catch(RuntimeException e)
		{
			throw ErrorWrapper.wrapException(e, "ags.f(" + ')');
		}
	}

	GuardedDrawer(Target owner, boolean type)
	{
		super(type);

		try
		{
			this.guardEnabled = false;
			this.owner = owner;
		}
		catch(RuntimeException e)
		{
			throw ErrorWrapper.wrapException(e, "ags.<init>(" + ')');
		}
	}

	@Override
	void onSequenceReset(TileDefinition type, int layer)
	{
		if(!this.guardEnabled || !this.owner.movementController.isActive(1225867150) || this.owner.movementController.isFinished((byte) -13))
		{
			NameRegistry.apply(type, layer, this.owner, (byte) 122);
		}
	}
}
