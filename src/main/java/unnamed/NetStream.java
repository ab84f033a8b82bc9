package unnamed;

import java.io.IOException;

/**
 * A byte stream to a server: waits for and reads incoming bytes, writes outgoing ones, and is
 * torn down with close or setTimeout. BufferedSocketConnection is the socket-backed one.
 */
public abstract class NetStream {

	public abstract boolean isAvailable(int count, byte guard) throws IOException;

	public abstract boolean isReady(int count) throws IOException;

	public abstract boolean hasData(int count) throws IOException;

	public abstract boolean hasAvailable(int count, byte guard) throws IOException;

	public abstract boolean canWrite(int count) throws IOException;

	// True once count bytes can be read without blocking.
	public abstract boolean waitFor(int count, byte guard) throws IOException;

	public abstract int readInt() throws IOException;

	public abstract int getPosition() throws IOException;

	public abstract int available() throws IOException;

	// Number of bytes that can be read now.
	public abstract int readByte(int guard) throws IOException;

	public abstract int readBlock(byte[] dst, int offset, int length, int guard) throws IOException;

	public abstract int read(byte[] dst, int offset, int length, int guard) throws IOException;

	public abstract int readInto(byte[] dst, int offset, int length) throws IOException;

	public abstract int writeBuffer(byte[] dst, int offset, int length) throws IOException;

	public abstract void writeAll(byte[] src, int offset, int length, byte guard) throws IOException;

	public abstract void flushBuffer(byte[] src, int offset, int length) throws IOException;

	/**
	 * Every read, write and readiness method may throw IOException. close, setTimeout, setMode,
	 * open, resetBuffers and clearBuffers declare none, so their callers need no handler.
	 */
	public abstract void close();

	// Flushes what is buffered and closes the stream.
	public abstract void setTimeout(byte guard);

	// Drops what is buffered in both directions without closing.
	public abstract void setMode(int guard);

	public abstract void open();

	public abstract void resetBuffers();

	public abstract void clearBuffers();
}
