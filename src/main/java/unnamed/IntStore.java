package unnamed;

/**
 * The player's variables: whole values by index (varps), and bit fields within them (varbits)
 * by position.
 */
public interface IntStore {
	/**
	 * A varp's whole value by index; getVarbit reads a bit field by position instead.
	 */
	int getVarp(int index, byte mode);

	int getVarbit(int position, int value);

	int peekValue(int index);

	int peekStored(int index);

	int readBits(int position);

	int readFlag(int position);

	int readField(int position);

	int peekRaw(int index);

	int readSlot(int position);
}
