/*
 * Decodes a Vorbis stream, packet by packet, into 16-bit samples queued on a SampleStream at the
 * mixer's rate. The first three packets go to VorbisInfo.headerIn; once the third header is in,
 * the channel count is checked to be 1 or 2, and the DSP state, the block, a resampler from
 * info.rate to SampleMixer.sampleRate, and the sink are built. Each later packet is synthesised,
 * its PCM taken out, converted to shorts, resampled per channel and enqueued with a timestamp.
 * Time queries read the sink's pending time and fall back to granuleTime, and the teardown methods
 * release the jagtheora objects and mark the sink closing.
 */
package unnamed;

import jagtheora.ogg.OggPacket;
import jagtheora.ogg.OggStreamState;
import jagtheora.vorbis.DSPState;
import jagtheora.vorbis.VorbisBlock;
import jagtheora.vorbis.VorbisComment;
import jagtheora.vorbis.VorbisInfo;

public class VorbisDecoder2 extends OggStream {

	final VorbisComment comment;

	/**
	 * Null until the third header packet has been read; while it is null, the size getters report
	 * 0 and the time getters fall back to granuleTime.
	 */
	SampleStream audioSink;

	/**
	 * Accumulated in scaled form by adding each block's length times 1835233283, and read through
	 * a multiplication by 1516681899 wherever it is used.
	 */
	int sampleCount;

	final VorbisInfo info;

	DSPState dsp;

	VorbisBlock block;

	/**
	 * Time of the latest decoded block, taken from the DSP state, or from sampleCount and
	 * info.rate when the DSP state reports -1.0.
	 */
	double granuleTime;

	AudioResampler resampler;

	static int typeRevision;

	/**
	 * getSink, getSinkAt, getSinkHandle and getSinkRef all return this same field, which stays
	 * null until the headers are done.
	 */
	public SampleStream getSink() {
		return audioSink;
	}

	/**
	 * Returns 0 before the sink exists and the sink's queued count afterwards; getSinkSize does
	 * the same without the check argument.
	 */
	int getSinkLength(int check) {
		try {
			int queued;
			if (audioSink == null) {
				if (check == 81978597) {
					for (;;) {
					}
				}

				queued = 0;
			} else {
				queued = audioSink.getQueuedCount(-787997985);
			}

			return queued;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ajn.t(" + ')');
		}
	}

	public SampleStream getSinkAt(int check) {
		try {
			return audioSink;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ajn.u(" + ')');
		}
	}

	/**
	 * Releases block before dsp, the reverse of the order they were created in, then comment and
	 * info, which the constructor creates. A sink that was built is marked closing rather than
	 * dropped.
	 */
	@Override
	void close(byte check) {
		try {
			if (null != block) {
				if (check == 0) {
					return;
				}

				block.k();
			}

			if (dsp != null)
				dsp.k();

			comment.k();
			info.k();
			if (audioSink != null) {
				if (check == 0) {
					throw new IllegalStateException();
				}

				audioSink.markClosing(-1736263172);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ajn.d(" + ')');
		}
	}

	/**
	 * Uses the sink's pending time, and granuleTime when there is no sink or the sink reports a
	 * negative time. The result is moved back by 256 samples at the mixer rate; at a rate of 22050
	 * that is about 0.0116 s.
	 */
	double getPlaybackTime(byte check) {
		try {
			double time = granuleTime;
			if (null != audioSink) {
				if (check >= 0) {
					throw new IllegalStateException();
				}

				time = audioSink.getPendingTime((byte) -19);
				if (time < 0.0) {
					time = granuleTime;
				}
			}

			return time - 256.0F / SampleMixer.sampleRate;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ajn.z(" + ')');
		}
	}

	/**
	 * Same teardown as close, without the check argument; finish, stop and release repeat it.
	 */
	void flush() {
		if (null != block) {
			block.k();
		}

		if (dsp != null)
			dsp.k();

		comment.k();
		info.k();
		if (audioSink != null)
			audioSink.markClosing(-1333955712);

	}

	void finish() {
		if (null != block) {
			block.k();
		}

		if (dsp != null)
			dsp.k();

		comment.k();
		info.k();
		if (audioSink != null)
			audioSink.markClosing(-1184605645);

	}

	/**
	 * Scales each float by 16383, so 1.0 becomes 16383 and 0.5 becomes 8191 after truncation
	 * toward zero. The inner loop runs to the length of each target row, so no target row may be
	 * longer than its source row, and target needs at least source.length rows.
	 */
	static short[][] floatsToPcm16(float[][] source, short[][] target) {
		for (int channel = 0; channel < source.length; ++channel) {
			for (int index = 0; index < target[channel].length; ++index) {
				target[channel][index] = (short) (16383.0F * source[channel][index]);
			}
		}

		return target;
	}

	VorbisDecoder2(OggStreamState state) {
		super(state);
		try {
			info = new VorbisInfo();
			comment = new VorbisComment();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ajn.<init>(" + ')');
		}
	}

	void stop() {
		if (null != block) {
			block.k();
		}

		if (dsp != null)
			dsp.k();

		comment.k();
		info.k();
		if (audioSink != null)
			audioSink.markClosing(-1234159738);

	}

	void feedPacket(OggPacket packet) {
		// The first three packets are the Vorbis headers
		if (packetCount * -1883462607 < 3) {
			int headerResult = info.headerIn(comment, packet);
			// A negative result from headerIn means the header was rejected; it is thrown with the
			// code as the message.
			if (headerResult < 0) {
				throw new IllegalStateException("" + headerResult);
			}

			// The counter reads 2 on the third header, when info is complete; a channel count
			// outside 1..2 throws before any decoder object is built.
			if (2 == packetCount * -1883462607) {
				if (info.channels > 2 || info.channels < 1) {
					throw new RuntimeException("" + info.channels);
				}

				dsp = new DSPState(info);
				block = new VorbisBlock(dsp);
				resampler = new AudioResampler(info.rate,
						SampleMixer.sampleRate);
				audioSink = new SampleStream(info.channels);
			}
		} else {
			// Only a block that synthesised with result 0 is handed to the DSP state; pcmOut is
			// called in either case.
			if (block.synthesis(packet) == 0) {
				dsp.blockIn(block);
			}

			float[][] pcm = dsp.pcmOut(info.channels);
			granuleTime = dsp.granuleTime();
			// -1.0 means the DSP state has no granule time. The fallback uses sampleCount before
			// this block is added, so it marks where the block starts.
			if (-1.0 == granuleTime) {
				granuleTime = (float) (1516681899 * sampleCount) / info.rate;
			}

			dsp.read(pcm[0].length);
			sampleCount += pcm[0].length * 1835233283;
			// The sample is sized by the frame count before resampling, and each channel row is
			// then replaced by its resampled array, so the row length can change.
			TileGrid sample = audioSink.obtainSample(pcm[0].length,
					granuleTime);
			PlayerSync2.convertFloatsToShorts(pcm, sample.grid, 34161);

			for (int channel = 0; channel < info.channels; ++channel) {
				sample.grid[channel] = resampler.resampleShortsChecked(
						sample.grid[channel], (byte) 114);
			}

			audioSink.enqueue(sample, -1412508473);
		}

	}

	/**
	 * Same steps as feedPacket; only the constant arguments passed to the resampler and to enqueue
	 * differ.
	 */
	void feedPacketAlt(OggPacket packet) {
		if (packetCount * -1883462607 < 3) {
			int headerResult = info.headerIn(comment, packet);
			if (headerResult < 0) {
				throw new IllegalStateException("" + headerResult);
			}

			if (2 == packetCount * -1883462607) {
				if (info.channels > 2 || info.channels < 1) {
					throw new RuntimeException("" + info.channels);
				}

				dsp = new DSPState(info);
				block = new VorbisBlock(dsp);
				resampler = new AudioResampler(info.rate,
						SampleMixer.sampleRate);
				audioSink = new SampleStream(info.channels);
			}
		} else {
			if (block.synthesis(packet) == 0) {
				dsp.blockIn(block);
			}

			float[][] pcm = dsp.pcmOut(info.channels);
			granuleTime = dsp.granuleTime();
			if (-1.0 == granuleTime) {
				granuleTime = (float) (1516681899 * sampleCount) / info.rate;
			}

			dsp.read(pcm[0].length);
			sampleCount += pcm[0].length * 1835233283;
			TileGrid sample = audioSink.obtainSample(pcm[0].length,
					granuleTime);
			PlayerSync2.convertFloatsToShorts(pcm, sample.grid, 34161);

			for (int channel = 0; channel < info.channels; ++channel) {
				sample.grid[channel] = resampler.resampleShortsChecked(
						sample.grid[channel], (byte) 10);
			}

			audioSink.enqueue(sample, 1556421166);
		}

	}

	/**
	 * Same computation as getPlaybackTime, without the check argument; getElapsedTime, getLatency
	 * and getPosition repeat it.
	 */
	double getCurrentTime() {
		double time = granuleTime;
		if (null != audioSink) {
			time = audioSink.getPendingTime((byte) -107);
			if (time < 0.0) {
				time = granuleTime;
			}
		}

		return time - 256.0F / SampleMixer.sampleRate;
	}

	/**
	 * Same conversion as floatsToPcm16, with the same row-length requirement.
	 */
	static short[][] floatsToPcm16Buffer(float[][] source, short[][] target) {
		for (int channel = 0; channel < source.length; ++channel) {
			for (int index = 0; index < target[channel].length; ++index) {
				target[channel][index] = (short) (16383.0F * source[channel][index]);
			}
		}

		return target;
	}

	double getElapsedTime() {
		double time = granuleTime;
		if (null != audioSink) {
			time = audioSink.getPendingTime((byte) -53);
			if (time < 0.0) {
				time = granuleTime;
			}
		}

		return time - 256.0F / SampleMixer.sampleRate;
	}

	public SampleStream getSinkHandle() {
		return audioSink;
	}

	public SampleStream getSinkRef() {
		return audioSink;
	}

	static short[][] floatsToPcm16Copy(float[][] source, short[][] target) {
		for (int channel = 0; channel < source.length; ++channel) {
			for (int index = 0; index < target[channel].length; ++index) {
				target[channel][index] = (short) (16383.0F * source[channel][index]);
			}
		}

		return target;
	}

	double getLatency() {
		double time = granuleTime;
		if (null != audioSink) {
			time = audioSink.getPendingTime((byte) -111);
			if (time < 0.0) {
				time = granuleTime;
			}
		}

		return time - 256.0F / SampleMixer.sampleRate;
	}

	double getPosition() {
		double time = granuleTime;
		if (null != audioSink) {
			time = audioSink.getPendingTime((byte) -83);
			if (time < 0.0) {
				time = granuleTime;
			}
		}

		return time - 256.0F / SampleMixer.sampleRate;
	}

	void release() {
		if (null != block) {
			block.k();
		}

		if (dsp != null)
			dsp.k();

		comment.k();
		info.k();
		if (audioSink != null)
			audioSink.markClosing(-1493719033);

	}

	/**
	 * Tests for data packets first and headers second, with the same per-packet steps as
	 * feedPacket, and rethrows runtime failures through ErrorWrapper.
	 */
	@Override
	void processPacket(OggPacket packet, int check) {
		try {
			if (packetCount * -1883462607 >= 3) {
				if (block.synthesis(packet) == 0) {
					if (check == 676967933) {
						return;
					}

					dsp.blockIn(block);
				}

				float[][] pcm = dsp.pcmOut(info.channels);
				granuleTime = dsp.granuleTime();
				if (-1.0 == granuleTime) {
					if (check == 676967933) {
						throw new IllegalStateException();
					}

					granuleTime = (float) (1516681899 * sampleCount)
							/ info.rate;
				}

				dsp.read(pcm[0].length);
				sampleCount += pcm[0].length * 1835233283;
				TileGrid sample = audioSink.obtainSample(pcm[0].length,
						granuleTime);
				PlayerSync2.convertFloatsToShorts(pcm, sample.grid, 34161);

				for (int channel = 0; channel < info.channels; ++channel) {
					sample.grid[channel] = resampler.resampleShortsChecked(
							sample.grid[channel], (byte) -41);
				}

				audioSink.enqueue(sample, -546116110);
				return;
			}

			if (check == 676967933) {
				return;
			}

			int headerResult = info.headerIn(comment, packet);
			if (headerResult < 0) {
				if (check == 676967933) {
					for (;;) {
					}
				}

				throw new IllegalStateException("" + headerResult);
			}

			if (2 == packetCount * -1883462607) {
				if (check == 676967933) {
					return;
				}

				// Decoder objects are built only for one or two channels; any other count reaches
				// the throw below.
				if (info.channels <= 2) {
					if (info.channels >= 1) {
						dsp = new DSPState(info);
						block = new VorbisBlock(dsp);
						resampler = new AudioResampler(info.rate,
								SampleMixer.sampleRate);
						audioSink = new SampleStream(info.channels);
						return;
					} else if (check == 676967933) {
						for (;;) {
						}
					}
				}

				throw new RuntimeException("" + info.channels);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ajn.k(" + ')');
		}

	}

	int getSinkSize() {
		int queued;
		if (audioSink == null) {
			queued = 0;
		} else {
			queued = audioSink.getQueuedCount(-1222015612);
		}

		return queued;
	}
}
