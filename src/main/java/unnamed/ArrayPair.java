/*
 * Holds an int array and a byte array together as one Node2 entry.
 */
package unnamed;

public class ArrayPair extends Node2
{
	int[] ints;
	byte[] bytes;

	ArrayPair(int[] ints, byte[] bytes)
	{
		this.ints = ints;
		this.bytes = bytes;
	}
}
