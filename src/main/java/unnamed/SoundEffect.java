/*
 * Holds up to ten SoundTone tracks and a loop window, with times in milliseconds, which the
 * constructor decodes from a byte buffer. The static loaders fetch those bytes from an
 * IndexedCache and return null when the file is absent. Mixing sizes an 8-bit buffer at 22050
 * samples per second to reach the latest track end, adds each tone's samples shifted down by 8
 * bits, and clamps each sum. toAudioClip converts the loop window to sample offsets. The trim
 * methods move every track and the loop earlier by a common multiple of 20 ms.
 */
package unnamed;

public class SoundEffect {

	/**
	 * loopStart and loopEnd form a loop only when loopStart < loopEnd. Equal bounds, such as 0 and
	 * 0, are ignored by the trim methods.
	 */
	int loopStart;
	SoundTone[] tracks = new SoundTone[10];
	int loopEnd;
	static final int SAMPLE_RATE = 22050;

	public final int trimSilenceLegacy() {
		// 9999999 means no track or loop has set a shift yet. The smallest start divided by 20
		// wins, so starts 45 and 100 give 2 and 5, and shift is 2.
		int shift = 9999999;

		int i;
		for (i = 0; i < 10; ++i) {
			if (this.tracks[i] != null && this.tracks[i].start / 20 < shift) {
				shift = this.tracks[i].start / 20;
			}
		}

		if (this.loopStart < this.loopEnd && this.loopStart / 20 < shift) {
			shift = this.loopStart / 20;
		}

		// With shift 2, 40 ms are removed: starts 45 and 100 become 5 and 60, and the method
		// returns 2. Nothing moves when no source was found or the earliest start is under 20 ms.
		if (shift != 9999999 && shift != 0) {
			for (i = 0; i < 10; ++i) {
				if (this.tracks[i] != null) {
					this.tracks[i].start -= shift * 20;
				}
			}

			if (this.loopStart < this.loopEnd) {
				this.loopStart -= shift * 20;
				this.loopEnd -= shift * 20;
			}

			return shift;
		} else {
			return 0;
		}
	}

	SoundEffect(ByteBuffer2 buffer) {

		// Each of the ten slots begins with a byte. Zero leaves the slot null. Otherwise the
		// position is adjusted and a SoundTone decodes from the buffer.
		for (int i = 0; i < 10; ++i) {
			if (buffer.readUnsignedByte((byte) 4) != 0) {
				buffer.position -= -377536255;
				this.tracks[i] = new SoundTone();
				this.tracks[i].decode(buffer);
			}
		}

		// Two unsigned 16-bit values follow the slots, so the loop bounds range from 0 to 65535
		// ms.
		this.loopStart = buffer.readUnsignedShort(-1967463183);
		this.loopEnd = buffer.readUnsignedShort(-1967463183);
	}

	/**
	 * A missing file yields null rather than an exception. The other loaders differ only in the
	 * guard value passed to getFile.
	 */
	public static SoundEffect loadFromCache(IndexedCache cache, int archiveId, int fileId) {
		byte[] data = cache.getFile(archiveId, fileId, -188843257);
		return data == null ? null : new SoundEffect(new ByteBuffer2(data));
	}

	public AudioClip toAudioClip() {
		byte[] samples = this.mixTracks();
		// Loop bounds become sample offsets: 500 ms gives 22050 * 500 / 1000 = 11025. With
		// loopStart at most 65535, the product stays below Integer.MAX_VALUE.
		return new AudioClip(22050, samples, 22050 * this.loopStart / 1000, 22050 * this.loopEnd / 1000);
	}

	final byte[] mixTracks() {
		int length = 0;

		int i;
		for (i = 0; i < 10; ++i) {
			// length ends as the latest start plus duration over all present tracks. With no
			// tracks it stays 0, and an empty array is returned.
			if (this.tracks[i] != null && this.tracks[i].duration + this.tracks[i].start > length) {
				length = this.tracks[i].duration + this.tracks[i].start;
			}
		}

		if (length == 0) {
			return new byte[0];
		} else {
			// A 1000 ms end gives a 22050-byte buffer. Each track's offset and sample count are
			// converted the same way, and since each conversion floors, offset plus count never
			// exceeds the buffer length.
			i = 22050 * length / 1000;
			byte[] samples = new byte[i];

			for (int track = 0; track < 10; ++track) {
				if (this.tracks[track] != null) {
					int sampleCount = this.tracks[track].duration * 22050 / 1000;
					int offset = this.tracks[track].start * 22050 / 1000;
					int[] toneSamples = this.tracks[track].generateSamples(sampleCount, this.tracks[track].duration);

					for (int s = 0; s < sampleCount; ++s) {
						// Tone samples are shifted right by 8 bits before being added to what
						// earlier tracks wrote at the same position.
						int mixed = samples[s + offset] + (toneSamples[s] >> 8);
						// clamp to the signed byte range
						if ((mixed + 128 & -256) != 0) {
							// Out-of-range sums become 127 when positive and -128 when negative:
							// 200 >> 31 is 0 and 0 ^ 127 = 127, while -300 >> 31 is -1 and -1 ^
							// 127 = -128.
							mixed = mixed >> 31 ^ 127;
						}

						samples[s + offset] = (byte) mixed;
					}
				}
			}

			return samples;
		}
	}

	public static SoundEffect loadFromIndex(IndexedCache cache, int archiveId, int fileId) {
		byte[] data = cache.getFile(archiveId, fileId, 1226450110);
		return data == null ? null : new SoundEffect(new ByteBuffer2(data));
	}

	public static SoundEffect loadFromGroup(IndexedCache cache, int archiveId, int fileId) {
		byte[] data = cache.getFile(archiveId, fileId, 1584605136);
		return data == null ? null : new SoundEffect(new ByteBuffer2(data));
	}

	public static SoundEffect loadFromFile(IndexedCache cache, int archiveId, int fileId) {
		byte[] data = cache.getFile(archiveId, fileId, -1098608344);
		return data == null ? null : new SoundEffect(new ByteBuffer2(data));
	}

	public static SoundEffect loadFromStore(IndexedCache cache, int archiveId, int fileId) {
		byte[] data = cache.getFile(archiveId, fileId, 1253484108);
		return data == null ? null : new SoundEffect(new ByteBuffer2(data));
	}

	/**
	 * Same steps and same result as trimSilenceLegacy.
	 */
	public final int trimSilence() {
		int shift = 9999999;

		int i;
		for (i = 0; i < 10; ++i) {
			if (this.tracks[i] != null && this.tracks[i].start / 20 < shift) {
				shift = this.tracks[i].start / 20;
			}
		}

		if (this.loopStart < this.loopEnd && this.loopStart / 20 < shift) {
			shift = this.loopStart / 20;
		}

		if (shift != 9999999 && shift != 0) {
			for (i = 0; i < 10; ++i) {
				if (this.tracks[i] != null) {
					this.tracks[i].start -= shift * 20;
				}
			}

			if (this.loopStart < this.loopEnd) {
				this.loopStart -= shift * 20;
				this.loopEnd -= shift * 20;
			}

			return shift;
		} else {
			return 0;
		}
	}

	/**
	 * Same computation as mixTracks, producing the same array for the same tracks.
	 */
	final byte[] mixTracksUnused() {
		int length = 0;

		int i;
		for (i = 0; i < 10; ++i) {
			if (this.tracks[i] != null && this.tracks[i].duration + this.tracks[i].start > length) {
				length = this.tracks[i].duration + this.tracks[i].start;
			}
		}

		if (length == 0) {
			return new byte[0];
		} else {
			i = 22050 * length / 1000;
			byte[] samples = new byte[i];

			for (int track = 0; track < 10; ++track) {
				if (this.tracks[track] != null) {
					int sampleCount = this.tracks[track].duration * 22050 / 1000;
					int offset = this.tracks[track].start * 22050 / 1000;
					int[] toneSamples = this.tracks[track].generateSamples(sampleCount, this.tracks[track].duration);

					for (int s = 0; s < sampleCount; ++s) {
						int mixed = samples[s + offset] + (toneSamples[s] >> 8);
						if ((mixed + 128 & -256) != 0) {
							mixed = mixed >> 31 ^ 127;
						}

						samples[s + offset] = (byte) mixed;
					}
				}
			}

			return samples;
		}
	}

	/**
	 * Same computation as mixTracks.
	 */
	final byte[] mixTracksDup() {
		int length = 0;

		int i;
		for (i = 0; i < 10; ++i) {
			if (this.tracks[i] != null && this.tracks[i].duration + this.tracks[i].start > length) {
				length = this.tracks[i].duration + this.tracks[i].start;
			}
		}

		if (length == 0) {
			return new byte[0];
		} else {
			i = 22050 * length / 1000;
			byte[] samples = new byte[i];

			for (int track = 0; track < 10; ++track) {
				if (this.tracks[track] != null) {
					int sampleCount = this.tracks[track].duration * 22050 / 1000;
					int offset = this.tracks[track].start * 22050 / 1000;
					int[] toneSamples = this.tracks[track].generateSamples(sampleCount, this.tracks[track].duration);

					for (int s = 0; s < sampleCount; ++s) {
						int mixed = samples[s + offset] + (toneSamples[s] >> 8);
						if ((mixed + 128 & -256) != 0) {
							mixed = mixed >> 31 ^ 127;
						}

						samples[s + offset] = (byte) mixed;
					}
				}
			}

			return samples;
		}
	}
}
