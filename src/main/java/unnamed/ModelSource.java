package unnamed;

/**
 * This holds a pair of justifications (primary and secondary) that subclasses supply.
 */
public abstract class ModelSource extends BaseHolder
{
	abstract Justification getPrimary();
	
	
	abstract Justification getSecondary();
	
	
	ModelSource()
	{
		try
		{
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, ("yi.<init>(" + ')'));
		}
	}
}
