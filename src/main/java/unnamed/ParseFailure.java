/*
 * Checked exception that carries only a message string.
 */
package unnamed;

public class ParseFailure extends Exception
{
	public ParseFailure(String message)
	{
		super(message);

		try
		{
		}
		catch(RuntimeException e)
		{
			throw ErrorWrapper.wrapException(e, "agu.<init>(" + ')');
		}
	}
}
