/*
 * Holds parallel short coordinate and index arrays and a byte flag array, all left null by the
 * constructor.
 */
package unnamed;

public class VertexArrays
{

	short[] xCoords;
	short[] yCoords;
	short[] indices;
	byte[] flags;


	VertexArrays()
	{
		try {
			return;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "cw.<init>(" + ')');
		}
	}

}
