/*
 * Abstract holder whose subclasses supply an input and an output ChannelIn.
 */
package unnamed;

public abstract class ChannelPair extends BaseHolder
{
	abstract ChannelIn getInput();
	
	
	abstract ChannelIn getOutput();
	
	
	ChannelPair()
	{
		try
		{
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrap(runtimeexception, ("yn.<init>(" + ')'));
		}
	}
}
