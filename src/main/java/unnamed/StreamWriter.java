package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Ring buffer that callers fill while its own daemon thread drains it into an output stream, the
 * writing side of StreamBuffer. The array is one slot longer than requested, so equal read and
 * write indices always mean empty. A write that does not fit, or any write after the stream has
 * failed, throws IOException instead of blocking the caller.
 */
public class StreamWriter implements Runnable {
	OutputStream output;
	int capacity;
	byte[] buffer;
	int readPos;
	int writePos;
	IOException error;
	boolean closed;
	Thread thread;

	StreamWriter(OutputStream out, int bufferSize) {
		this.output = out;
		// One spare place keeps full and empty apart; for example, bufferSize 5 gives an array of
		// 6 holding at most 5 bytes.
		this.capacity = bufferSize + 1;
		this.buffer = new byte[this.capacity];
		this.thread = new Thread(this);
		// A daemon thread, so a writer left running does not keep the VM alive.
		this.thread.setDaemon(true);
		this.thread.start();
	}

	void write(byte[] src, int offset, int length, int guard) throws IOException {
		// Bad bounds throw before the lock is taken.
		if (length < 0 || offset < 0 || offset + length > src.length) {
			throw new IOException();
		}
		synchronized (this) {
			if (this.error != null) {
				throw new IOException(this.error.toString());
			}
			int free;
			if (this.readPos <= this.writePos) {
				// For example, with capacity 6, read 2 and write 4, there are 6 - 4 + 2 - 1 = 3
				// bytes free.
				free = this.capacity - this.writePos + this.readPos - 1;
			} else {
				free = this.readPos - this.writePos - 1;
			}
			if (free < length) {
				// All or nothing: a write that does not fit copies no byte.
				throw new IOException("");
			}
			if (this.writePos + length <= this.capacity) {
				System.arraycopy(src, offset, this.buffer, this.writePos, length);
			} else {
				// The part that fits before the array end; the rest goes in from index 0.
				int tail = this.capacity - this.writePos;
				System.arraycopy(src, offset, this.buffer, this.writePos, tail);
				System.arraycopy(src, offset + tail, this.buffer, 0, length - tail);
			}
			this.writePos = (this.writePos + length) % this.capacity;
			// Wakes the thread if it waits for data in run.
			this.notifyAll();
		}
	}

	/**
	 * Drops every byte not yet written.
	 */
	void clear(int guard) {
		synchronized (this) {
			// The thread may be writing the old run right now; run checks readPos before it moves
			// it on.
			this.readPos = this.writePos;
		}
	}

	/**
	 * Lets the thread write out what is buffered, then stops it and waits for it to end, so the
	 * socket can be closed afterwards.
	 */
	void flush(int guard) {
		synchronized (this) {
			// The thread leaves only once the buffer is empty, so what is buffered is still
			// written.
			this.closed = true;
			this.notifyAll();
		}
		try {
			this.thread.join();
		} catch (InterruptedException e) {
		}
	}

	@Override
	public void run() {
		while (true) {
			int start;
			int length;
			synchronized (this) {
				while (this.readPos == this.writePos) {
					if (this.closed || this.error != null) {
						try {
							// The thread closes the output itself, on close or after an error.
							this.output.close();
						} catch (IOException e) {
						}
						return;
					}
					try {
						this.wait();
					} catch (InterruptedException e) {
					}
				}
				start = this.readPos;
				// Only the run up to the array end is written at once; the rest follows on the
				// next pass.
				length = this.readPos < this.writePos ? this.writePos - this.readPos : this.capacity - this.readPos;
			}
			try {
				// Written outside the lock, so callers of write are not held up during the stream
				// write.
				this.output.write(this.buffer, start, length);
				this.output.flush();
			} catch (IOException e) {
				synchronized (this) {
					// From now on every write throws with this error's text.
					this.error = e;
				}
				return;
			}
			synchronized (this) {
				// clear may have moved readPos meanwhile; only advance when it did not.
				if (this.readPos == start) {
					this.readPos = (start + length) % this.capacity;
				}
			}
		}
	}
}
