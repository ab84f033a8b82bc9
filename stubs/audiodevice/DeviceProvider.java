/*
 * Stand-in for a sound device, for a machine that has none: the client plays its mixers through
 * javax.sound SourceDataLines (BufferedMixer) and, finding no line, falls back to a mixer that
 * nothing drains, so no sound would ever play out. Installed as a javax.sound mixer provider
 * (META-INF/services), it offers its device only where no other installed provider has a source
 * line, so a machine's own devices always come first. Its lines take the samples at the rate of
 * their format and let them go (DeviceLine).
 */
package audiodevice;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.spi.MixerProvider;

public class DeviceProvider extends MixerProvider {

	static final Mixer.Info INFO = new Mixer.Info("Stand-in device", "unnamed", "A sound device that plays to nowhere", "1") {
	};

	private final Device device = new Device();

	@Override
	public Mixer.Info[] getMixerInfo() {
		return otherDeviceExists() ? new Mixer.Info[0] : new Mixer.Info[] {INFO};
	}

	@Override
	public Mixer getMixer(Mixer.Info info) {
		if (info != INFO) {
			throw new IllegalArgumentException();
		}
		return this.device;
	}

	/** Whether another installed provider has a mixer with a source line. */
	static boolean otherDeviceExists() {
		for (MixerProvider provider : ServiceLoader.load(MixerProvider.class)) {
			if (provider instanceof DeviceProvider) {
				continue;
			}
			for (Mixer.Info info : provider.getMixerInfo()) {
				if (provider.getMixer(info).getSourceLineInfo().length > 0) {
					return true;
				}
			}
		}
		return false;
	}

	/** The device: any number of 16-bit signed PCM source lines, at any rate and channel count. */
	static final class Device extends LineBase implements Mixer {

		static final DataLine.Info LINE = new DataLine.Info(SourceDataLine.class,
				new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, AudioSystem.NOT_SPECIFIED, 16, AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED, false));

		private final List<Line> lines = new ArrayList<>();
		private boolean open;

		@Override
		public Mixer.Info getMixerInfo() {
			return INFO;
		}

		@Override
		public Line.Info[] getSourceLineInfo() {
			return new Line.Info[] {LINE};
		}

		@Override
		public Line.Info[] getTargetLineInfo() {
			return new Line.Info[0];
		}

		@Override
		public Line.Info[] getSourceLineInfo(Line.Info info) {
			return this.isLineSupported(info) ? new Line.Info[] {LINE} : new Line.Info[0];
		}

		@Override
		public Line.Info[] getTargetLineInfo(Line.Info info) {
			return new Line.Info[0];
		}

		@Override
		public boolean isLineSupported(Line.Info info) {
			if (!(info instanceof DataLine.Info) || !info.getLineClass().isAssignableFrom(SourceDataLine.class)) {
				return false;
			}
			for (AudioFormat format : ((DataLine.Info) info).getFormats()) {
				if (!AudioFormat.Encoding.PCM_SIGNED.equals(format.getEncoding()) || format.getSampleSizeInBits() != 16) {
					return false;
				}
			}
			return true;
		}

		@Override
		public Line getLine(Line.Info info) {
			if (!this.isLineSupported(info)) {
				throw new IllegalArgumentException("not supported: " + info);
			}
			DataLine.Info asked = (DataLine.Info) info;
			AudioFormat[] formats = asked.getFormats();
			DeviceLine line = new DeviceLine(formats.length > 0 ? formats[0] : null, asked.getMaxBufferSize());
			synchronized (this.lines) {
				this.lines.add(line);
			}
			return line;
		}

		@Override
		public int getMaxLines(Line.Info info) {
			return this.isLineSupported(info) ? AudioSystem.NOT_SPECIFIED : 0;
		}

		@Override
		public Line[] getSourceLines() {
			synchronized (this.lines) {
				this.lines.removeIf(line -> !line.isOpen());
				return this.lines.toArray(new Line[0]);
			}
		}

		@Override
		public Line[] getTargetLines() {
			return new Line[0];
		}

		@Override
		public void synchronize(Line[] lines, boolean maintainSync) {
			throw new IllegalArgumentException("no synchronization");
		}

		@Override
		public void unsynchronize(Line[] lines) {
			throw new IllegalArgumentException("no synchronization");
		}

		@Override
		public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync) {
			return false;
		}

		@Override
		public Line.Info getLineInfo() {
			return new Line.Info(Mixer.class);
		}

		@Override
		public void open() {
			if (!this.open) {
				this.open = true;
				this.tell(new LineEvent(this, LineEvent.Type.OPEN, AudioSystem.NOT_SPECIFIED));
			}
		}

		@Override
		public void close() {
			if (this.open) {
				this.open = false;
				this.tell(new LineEvent(this, LineEvent.Type.CLOSE, AudioSystem.NOT_SPECIFIED));
			}
		}

		@Override
		public boolean isOpen() {
			return this.open;
		}
	}
}
