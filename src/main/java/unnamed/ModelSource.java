package unnamed;

/**
 * This holds a pair of model handles that subclasses supply.
 */
public abstract class ModelSource extends BaseHolder
{
	abstract ModelHandle getPrimary();
	
	
	abstract ModelHandle getSecondary();
	
	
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
