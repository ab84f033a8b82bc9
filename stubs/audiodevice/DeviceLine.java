/*
 * Stand-in for a sound device's source line (see DeviceProvider): it holds up to its buffer's
 * bytes and plays them out at its format's frame rate while started, to nowhere; where the system
 * property audiodevice.file names a file, the bytes written are added to it, so what reached the
 * output can be looked at.
 */
package audiodevice;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

public class DeviceLine extends LineBase implements SourceDataLine {

	/** The buffer when none is asked for: half a second at 22050 Hz, 16-bit stereo. */
	static final int DEFAULT_BUFFER = 44100;

	/** Lines opened so far, for the names of their files. */
	private static int opened;

	private final AudioFormat asked;
	private final int askedBuffer;
	private AudioFormat format;
	private int bufferSize;
	private boolean open;
	private boolean running;
	/** Frames written, and frames played out of them. */
	private long written;
	private long played;
	/** When played was last brought up to date (System.nanoTime), while running. */
	private long playedAt;
	private OutputStream copy;

	DeviceLine(AudioFormat asked, int askedBuffer) {
		this.asked = asked;
		this.askedBuffer = askedBuffer;
	}

	/** Moves played on by the frames due since playedAt, up to what was written. */
	private void advance() {
		long now = System.nanoTime();
		if (this.running) {
			long due = (long) ((now - this.playedAt) * (double) this.format.getFrameRate() / 1e9);
			if (due > 0) {
				this.played = Math.min(this.written, this.played + due);
				this.playedAt += (long) (due * 1e9 / this.format.getFrameRate());
			}
			if (this.played == this.written) {
				this.playedAt = now;
			}
		}
	}

	@Override
	public void open() throws LineUnavailableException {
		this.open(this.asked, this.askedBuffer);
	}

	@Override
	public void open(AudioFormat format) throws LineUnavailableException {
		this.open(format, AudioSystem.NOT_SPECIFIED);
	}

	@Override
	public synchronized void open(AudioFormat format, int bufferSize) throws LineUnavailableException {
		// An open line ignores a second open here; Java Sound lets that throw
		// IllegalStateException.
		if (this.open) {
			return;
		}
		if (format == null || format.getSampleRate() <= 0 || format.getChannels() <= 0) {
			throw new IllegalArgumentException("format " + format);
		}
		// Any format is opened as 16-bit signed here, where Java Sound opens the format asked or
		// throws.
		this.format = new AudioFormat(format.getSampleRate(), 16, format.getChannels(), true, format.isBigEndian());
		int frame = this.format.getFrameSize();
		this.bufferSize = (bufferSize > 0 ? bufferSize : DEFAULT_BUFFER) / frame * frame;
		String file = System.getProperty("audiodevice.file");
		if (file != null) {
			try {
				int number;
				synchronized (DeviceLine.class) {
					number = opened++;
				}
				this.copy = new FileOutputStream(file + "-" + number, true);
			} catch (IOException e) {
				throw (LineUnavailableException) new LineUnavailableException(e.toString()).initCause(e);
			}
		}
		this.written = this.played = 0;
		this.open = true;
		this.tell(new LineEvent(this, LineEvent.Type.OPEN, 0));
	}

	@Override
	public synchronized void close() {
		if (!this.open) {
			return;
		}
		this.stop();
		this.open = false;
		if (this.copy != null) {
			try {
				this.copy.close();
			} catch (IOException e) {
				// what was copied stays
			}
			this.copy = null;
		}
		this.tell(new LineEvent(this, LineEvent.Type.CLOSE, this.played));
	}

	@Override
	public boolean isOpen() {
		return this.open;
	}

	/** Writes whole frames, waiting while the buffer is full, as a device's line does. */
	@Override
	public int write(byte[] bytes, int offset, int length) {
		int frame;
		synchronized (this) {
			if (!this.open) {
				return 0;
			}
			frame = this.format.getFrameSize();
		}
		// A partial frame is dropped here; SourceDataLine.write throws IllegalArgumentException
		// for it.
		length -= length % frame;
		int done = 0;
		while (done < length) {
			int space;
			synchronized (this) {
				if (!this.open) {
					break;
				}
				this.advance();
				space = Math.min(length - done, this.available());
				if (space > 0) {
					if (this.copy != null) {
						try {
							this.copy.write(bytes, offset + done, space);
						} catch (IOException e) {
							this.copy = null;
						}
					}
					this.written += space / frame;
					done += space;
					continue;
				}
				if (!this.running) {
					break;
				}
			}
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				break;
			}
		}
		return done;
	}

	@Override
	public synchronized void start() {
		if (this.open && !this.running) {
			this.running = true;
			this.playedAt = System.nanoTime();
			this.tell(new LineEvent(this, LineEvent.Type.START, this.played));
		}
	}

	@Override
	public synchronized void stop() {
		if (this.running) {
			this.advance();
			this.running = false;
			this.tell(new LineEvent(this, LineEvent.Type.STOP, this.played));
		}
	}

	@Override
	public void drain() {
		while (true) {
			synchronized (this) {
				this.advance();
				if (!this.running || this.played == this.written) {
					return;
				}
			}
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

	@Override
	public synchronized void flush() {
		this.advance();
		this.written = this.played;
	}

	@Override
	public synchronized boolean isRunning() {
		return this.running;
	}

	@Override
	public synchronized boolean isActive() {
		this.advance();
		return this.running && this.played < this.written;
	}

	@Override
	public synchronized AudioFormat getFormat() {
		return this.open ? this.format : this.asked;
	}

	@Override
	public synchronized int getBufferSize() {
		return this.open ? this.bufferSize : this.askedBuffer;
	}

	@Override
	public synchronized int available() {
		if (!this.open) {
			return 0;
		}
		this.advance();
		return this.bufferSize - (int) (this.written - this.played) * this.format.getFrameSize();
	}

	@Override
	public int getFramePosition() {
		return (int) this.getLongFramePosition();
	}

	@Override
	public synchronized long getLongFramePosition() {
		this.advance();
		return this.played;
	}

	@Override
	public synchronized long getMicrosecondPosition() {
		return this.open ? (long) (this.getLongFramePosition() * 1e6 / this.format.getFrameRate()) : 0;
	}

	@Override
	public float getLevel() {
		return AudioSystem.NOT_SPECIFIED;
	}

	@Override
	public Line.Info getLineInfo() {
		return new DataLine.Info(SourceDataLine.class, this.getFormat(), this.getBufferSize());
	}
}
