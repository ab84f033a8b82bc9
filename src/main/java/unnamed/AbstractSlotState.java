/*
 * Base for states bound to one AbstractRenderer5 slot: applyLink and handleHold refresh the slot
 * and return true, and each clearSlot method clears the slot only when this object is the state
 * the slot currently reports.
 */
package unnamed;

public abstract class AbstractSlotState extends PlayerSync
{
	AbstractRenderer5 slot;

	AbstractSlotState(AbstractRenderer5 slot)
	{
		this.slot = slot;
	}

	@Override
	boolean applyLink()
	{
		this.slot.refresh();
		return true;
	}

	void clearSlotA()
	{
		if(this == this.slot.getCurrentState((short) 1917))
		{
			this.slot.clearState();
		}
	}

	void clearSlotB()
	{
		if(this == this.slot.getCurrentState((short) 449))
		{
			this.slot.clearState();
		}
	}

	void clearSlotC()
	{
		if(this == this.slot.getCurrentState((short) -8188))
		{
			this.slot.clearState();
		}
	}

	boolean handleHold()
	{
		this.slot.refresh();
		return true;
	}

	void clearSlotD()
	{
		if(this == this.slot.getCurrentState((short) -1248))
		{
			this.slot.clearState();
		}
	}
}
