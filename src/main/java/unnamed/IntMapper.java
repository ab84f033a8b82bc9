/*
 * Declares nine int mapping operations: most take one int, one takes a pair and one takes an extra
 * byte flag.
 */
package unnamed;

public interface IntMapper {
	int mapValue(int value);

	int mapPair(int first, int second);

	int mapWithFlag(int value, byte flag);

	int mapInverse(int value);

	int mapScaled(int value);

	int mapOffset(int value);

	int mapIndex(int value);

	int mapTarget(int value);

	int mapCount(int value);
}
