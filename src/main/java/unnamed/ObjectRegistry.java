/*
 * Holds a two-valued state (STATE_OFF 0, STATE_ON 1) on top of StateBase. Every overridden query
 * returns 1, and emit, setValue and writeValue store their argument directly as the state.
 * resetToDefault, applyIfChanged and normalizeState replace any state other than 0 or 1 with
 * nextValue(), which is 1. getCurrentState and getStateValue read the state back.
 */
package unnamed;

public class ObjectRegistry extends StateBase {
	
	public static final int STATE_ON = 1;
	public static final int STATE_OFF = 0;
	public static WidgetGroup[] cachedEntries;
	
	/**
	 * Example: a state of 5 becomes 1, while 0 and 1 are left unchanged.
	 */
	public void resetToDefault()
	{
		if (-1402601025 * this.state != 1 && 0 != this.state * -1402601025)
		{
			this.state = this.nextValue(1371667496) * -1472532929;
		}
	}
	
	@Override
	int nextValue(int guard)
	{
		try {
			return 1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException
					(e, "aea.n(" + ')');
		}
	}
	
	public void applyIfChanged(int guard)
	{
		try {
			if (-1402601025 * this.state != 1 && 0 != this.state * -1402601025)
			{
				if (guard >= -1566431345) {
					return;
				}
				
				this.state = this.nextValue(971707475) * -1472532929;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException
					(e, "aea.g(" + ')');
		}
	}
	
	@Override
	int peekValue(int guard)
	{
		return 1;
	}
	
	@Override
	int classify(int value, int guard)
	{
		try {
			return 1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException
					(e, "aea.k(" + ')');
		}
	}
	
	@Override
	void emit(int value, int guard)
	{
		try {
			this.state = value * -1472532929;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException
					(e, "aea.b(" + ')');
		}
	}
	
	public int getCurrentState(int guard)
	{
		try {
			return -1402601025 * this.state;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException
					(e, "aea.h(" + ')');
		}
	}
	
	public void normalizeState()
	{
		if (-1402601025 * this.state != 1 && 0 != this.state * -1402601025)
		{
			this.state = this.nextValue(1219983067) * -1472532929;
		}
	}
	
	public ObjectRegistry(int value, Config config)
	{
		super(value, config);
	}
	
	@Override
	int getMode()
	{
		return 1;
	}
	
	@Override
	int getPosition()
	{
		return 1;
	}
	
	@Override
	int advanceBy(int amount)
	{
		return 1;
	}
	
	@Override
	int scanValue(int value)
	{
		return 1;
	}
	
	public ObjectRegistry(Config config)
	{
		super(config);
	}
	
	@Override
	void setValue(int value)
	{
		this.state = value * -1472532929;
	}
	
	@Override
	void writeValue(int value)
	{
		this.state = value * -1472532929;
	}
	
	public int getStateValue()
	{
		return -1402601025 * this.state;
	}
}
