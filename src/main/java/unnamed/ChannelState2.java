/*
 * Declares the operations of a channel-like state: positioned reads and writes, bit-mask tests,
 * boolean setters, and buffer reset, rewind and flush steps.
 */
package unnamed;

public interface ChannelState2 {

	int position();

	void writeFlag(boolean flag, int value);

	void reset();

	boolean isClear(long mask);

	int readSlot(int slot);

	void setEnabled(boolean enabled);

	void setMuted(boolean muted);

	int size();

	void clearBuffer();

	int remaining();

	void advance();

	void setActive(boolean active);

	int bitCount();

	void setVisible(boolean visible);

	void setLocked(boolean locked);

	int readAt(int index);

	void writeInt(int value);

	void rewind();

	void writeByte(byte value);

	boolean hasBit(long mask);

	void flush();

	boolean isSet(long mask);
}
