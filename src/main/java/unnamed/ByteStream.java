/*
 * Declares a positioned byte stream: reading ints and longs, moving buffer ranges in or out, and
 * reporting position, length and bytes still available.
 */
package unnamed;

public interface ByteStream {

	public abstract int getPosition();

	public abstract long readLong();

	public abstract long getLength();

	public abstract int readInt();

	public abstract void readBytes(int offset, byte[] buffer, int length);

	public abstract int available();

	public abstract void writeBytes(int offset, byte[] buffer, int length);

	public abstract int readUnsignedInt();

	public abstract void flushBytes(int offset, byte[] buffer, int length);

	public abstract void skipBytes(int offset, byte[] buffer, int length);

}
