/*
 * Adapts a TCP socket to the NetStream interface by pairing a StreamBuffer reader and a
 * StreamWriter writer of one given size. The many overrides forward to a few operations:
 * awaitAvailable, readInto, availableOrFail and resetStream on the input, and write, clear and
 * flush on the output. Teardown runs in a fixed order: flush the output, close the socket, then
 * close the input. close does this directly, and setTimeout, shutdown and finalize repeat it. A
 * static helper pops script arguments described by a format string.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

public class BufferedSocketConnection extends NetStream {

	StreamBuffer input;
	StreamWriter output;
	Socket socket;

	BufferedSocketConnection(Socket socket, int bufferSize) throws IOException {
		try {
			this.socket = socket;
			// Blocking reads on this socket fail after 30000 ms, and TCP_NODELAY sends small
			// writes at once instead of coalescing them.
			this.socket.setSoTimeout(30000);
			this.socket.setTcpNoDelay(true);

			input = new StreamBuffer(this.socket.getInputStream(), bufferSize);
			output = new StreamWriter(this.socket.getOutputStream(), bufferSize);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aej.<init>(" + ')');
		}

	}

	@Override
	public boolean isAvailable(int count, byte guard) throws IOException {
		// Every availability query here, including hasData and canWrite, goes to the input
		// buffer's awaitAvailable; none consult the writer.
		return this.input.awaitAvailable(count, 1446675809);

	}

	@Override
	public boolean isReady(int count) throws IOException {
		return this.input.awaitAvailable(count, 1627021846);

	}

	@Override
	public boolean hasData(int count) throws IOException {
		return this.input.awaitAvailable(count, -473083484);
	}

	@Override
	public int writeBuffer(byte[] dst, int offset, int length) throws IOException {
		// Fills dst from the input buffer; nothing is sent on the socket.
		return this.input.readInto(dst, offset, length, 1906542397);

	}

	@Override
	public int readInt() throws IOException {
		// Returns availableOrFail from the input, the same call used by getPosition, readByte and
		// available.
		return this.input.availableOrFail((byte) -24);

	}

	@Override
	public int getPosition() throws IOException {
		return this.input.availableOrFail((byte) -42);

	}

	@Override
	public boolean waitFor(int count, byte guard) throws IOException {
		try {
			return this.input.awaitAvailable(count, 576267873);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aej.k(" + ')');
		}

	}

	@Override
	public boolean canWrite(int count) throws IOException {
		return this.input.awaitAvailable(count, -505395726);
	}

	@Override
	public int readByte(int guard) throws IOException {
		try {
			return this.input.availableOrFail((byte) -3);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aej.d(" + ')');
		}
	}

	@Override
	public void writeAll(byte[] src, int offset, int length, byte guard) throws IOException {
		try {
			this.output.write(src, offset, length, -1163814230);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aej.r(" + ')');
		}
	}

	@Override
	public int readBlock(byte[] dst, int offset, int length, int guard) throws IOException {
		try {
			return this.input.readInto(dst, offset, length, 1316995393);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aej.b(" + ')');
		}

	}

	@Override
	public int read(byte[] dst, int offset, int length, int guard) throws IOException {
		return this.input.readInto(dst, offset, length, -69166331);

	}

	@Override
	public void flushBuffer(byte[] src, int offset, int length) throws IOException {
		this.output.write(src, offset, length, -382177769);

	}

	@Override
	public int readInto(byte[] dst, int offset, int length) throws IOException {
		return this.input.readInto(dst, offset, length, -1520866690);

	}

	@Override
	public void close() {
		// Flushing first lets buffered output reach the socket before it closes; the input buffer
		// is closed last.
		this.output.flush(520207999);

		// An IOException from closing the socket is dropped so the input buffer still gets closed.
		try {
			this.socket.close();
		} catch (IOException e) {
		}

		this.input.close(-1609282789);

	}

	@Override
	public boolean hasAvailable(int count, byte guard) throws IOException {
		return this.input.awaitAvailable(count, 1492419433);

	}

	@Override
	public int available() throws IOException {
		return this.input.availableOrFail((byte) 5);

	}

	@Override
	public void open() {
		// Resets both buffers while the socket stays open; resetBuffers, clearBuffers and setMode
		// do the same.
		this.input.resetStream(1985438070);
		this.output.clear(-69327609);
	}

	@Override
	public void resetBuffers() {
		this.input.resetStream(2084540113);
		this.output.clear(589965263);
	}

	@Override
	public void clearBuffers() {
		this.input.resetStream(2087592095);
		this.output.clear(-536944788);
	}

	@Override
	public void setTimeout(byte guard) {
		try {
			// Same teardown order as close, with runtime failures wrapped under this method's tag.
			this.output.flush(520207999);

			try {
				this.socket.close();
			} catch (IOException e) {
			}

			this.input.close(-1609282789);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aej.p(" + ')');
		}

	}

	void shutdown() {
		this.setTimeout((byte) -87);

	}

	@Override
	public void setMode(int guard) {
		try {
			this.input.resetStream(2062541289);
			this.output.clear(894447332);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aej.o(" + ')');
		}
	}

	@Override
	protected void finalize() {
		try {
			this.setTimeout((byte) 10);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aej.finalize(" + ')');
		}

	}

	// 's' pops an object, '\u00a7' pops a long, any other character pops an int; slot 0 holds the popped id
	static final Object[] readArguments(String format, ScriptState state, byte guard) {
		try {
			// Slot 0 is reserved for the id, so the array is one longer than the format.
			Object[] args = new Object[format.length() + 1];
			// Filled from the last format character backwards, because the last argument was
			// pushed last. With format "is", the object goes into args[2], then an int into
			// args[1], and the id is popped after both.
			for (int i = args.length - 1; i >= 1; --i) {
				if (guard >= 3) {
					throw new IllegalStateException();
				}
				if (format.charAt(i - 1) == 115) {
					if (guard >= 3) {
						throw new IllegalStateException();
					}
					// The stack size fields are kept scaled: subtracting the first constant and
					// then multiplying by the second gives the index of the slot being popped.
					args[i] = state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
				} else if (format.charAt(i - 1) == 167) {
					if (guard >= 3) {
						throw new IllegalStateException();
					}
					args[i] =
							new Long(state.longStack[(state.longStackSize -= 1038383731) * 1519499963]);
				} else {
					args[i] = new Integer(
							state.intStack[(state.intStackSize -= -1803142971) * 1830323725]);
				}
			}
			int id = state.intStack[(state.intStackSize -= -1803142971) * 1830323725];
			// An id of -1 makes the call return null, although every argument has already been
			// popped by then.
			if (id != -1) {
				if (guard >= 3) {
					while (true) {
					}
				}
				args[0] = new Integer(id);
			} else {
				args = null;
			}
			return args;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aej.ke(" + ')');
		}
	}

}
