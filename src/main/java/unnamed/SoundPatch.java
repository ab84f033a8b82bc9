/*
 * Decodes a byte array into per-key tables for 128 slots: pitch offsets, volume, delays,
 * modulation, a shared envelope object and a pending sample key. The constructor reads sections in
 * a fixed order. It reads run-length lists first, then values expanded through those runs, then
 * curves that rescale the modulation and volume tables, and finally envelope fields in passes
 * across all envelopes. load builds a patch from a cache group. The resolve methods later turn
 * pending keys into SampleBuffer objects and clear each key once its sample is found, while the
 * other pending methods drop the whole key table.
 */
package unnamed;

public class SoundPatch extends Node2 {

	byte[] pitchOffsets = new byte[128];
	SampleBuffer[] samples = new SampleBuffer[128];
	/**
	 * Slots in the same envelope run share one object, so changing it affects all of them.
	 */
	ScriptOpcodes3[] envelopes = new ScriptOpcodes3[128];

	int length;
	byte[] volumeTable = new byte[128];
	short[] delays = new short[128];
	byte[] modulation = new byte[128];
	public static IndexedCache archive;
	/**
	 * Per-slot sample key. It is 0 when the slot has no sample or its sample has been resolved.
	 */
	int[] pending = new int[128];


	/**
	 * A null skip covers all slots; otherwise only slots whose skip byte is non-zero are
	 * processed. Adjacent slots with the same key share one lookup. Key minus one picks the source
	 * by its lowest bit and the id from the bits above bit 1, so key 9 becomes 8 and fetches model
	 * 2. Returns false if any lookup fails. Resolved slots clear their key, so a repeat call
	 * retries only the failed ones.
	 */
	boolean resolveSamples(AudioFormat scene, byte[] skip, int[] labels) {
		boolean ok = true;
		int lastKey = 0;
		SampleBuffer sample = null;
		for (int slot = 0; slot < 128; slot++) {
			if (skip != null && skip[slot] == 0)
				continue;
			int key = pending[slot];
			if (0 != key) {
				if (lastKey != key) {
					lastKey = key;
					key--;
					if (0 == (key & 1)) {
						sample = scene.getModelByLabel(key >> 2, labels, -273510882);
					} else
						sample = scene.getAnimByLabel(key >> 2, labels, -469647615);
					if (sample == null)
						ok = false;
				}
				if (null != sample) {
					samples[slot] = sample;
					pending[slot] = 0;
				}
			}
		}
		return ok;
	}

	/**
	 * Drops the key table, as do resetPending, dropPending, flushPending, discardPending and
	 * invalidatePending. A RuntimeException here is rewrapped by ExceptionWrapper.
	 */
	void clearPending(int unused) {
		try {
			pending = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "acg.d(" + ')');
		}
	}

	SoundPatch(byte[] bs) {
		try {
			ByteBuffer2 reader = new ByteBuffer2(bs);
			int count;
			// Counts the bytes before the next zero byte at the current position, and that count
			// sets how many pitch run lengths are read next.
			for (count = 0; reader.data[-469647615 * reader.position + count] != 0; count++) {
			}
			byte[] pitchRuns = new byte[count];
			for (int k = 0; k < count; k++)
				pitchRuns[k] = reader.readByte(-2023372397);

			reader.position -= 377536255;
			count++;
			// Offset into reader.data from which the pitch loop later takes one byte per run;
			// dataStart2 plays the same role for volume.
			int dataStart1 = -469647615 * reader.position;
			reader.position += -377536255 * count;
			int count2;
			for (count2 = 0; 0 != reader.data[count2 + -469647615 * reader.position]; count2++) {
			}
			byte[] volumeRuns = new byte[count2];
			for (int k = 0; k < count2; k++)
				volumeRuns[k] = reader.readByte(-2133912281);

			reader.position -= 377536255;
			count2++;
			int dataStart2 = -469647615 * reader.position;
			reader.position += -377536255 * count2;
			int count3;
			for (count3 = 0; reader.data[-469647615 * reader.position + count3] != 0; count3++) {
			}
			byte[] envelopeRuns = new byte[count3];
			for (int k = 0; k < count3; k++)
				envelopeRuns[k] = reader.readByte(1572773389);

			reader.position -= 377536255;
			count3++;
			byte[] envelopeKinds = new byte[count3];
			int envelopeCount;
			if (count3 > 1) {
				// Run 0 uses envelope 0 and run 1 uses envelope 1. Each later code of 0 opens a
				// new envelope, while a non-zero code picks an existing one. A code not above the
				// current kind is decremented, which skips the current kind: with kind 2, codes 1,
				// 2 and 3 give 0, 1 and 3.
				envelopeKinds[1] = 1;
				int kind = 1;
				envelopeCount = 2;
				for (int k = 2; k < count3; k++) {
					int code = reader.longTwiddle((byte) 8);
					if (0 == code)
						kind = envelopeCount++;
					else {
						if (code <= kind)
							code--;
						kind = code;
					}
					envelopeKinds[k] = (byte) kind;
				}
			} else
				envelopeCount = count3;
			ScriptOpcodes3[] envelopeSet = new ScriptOpcodes3[envelopeCount];
			for (int slot = 0; slot < envelopeSet.length; slot++) {
				ScriptOpcodes3 env = envelopeSet[slot] = new ScriptOpcodes3();
				int bufLen = reader.longTwiddle((byte) 120);
				if (bufLen > 0)
					env.buffer = new byte[bufLen * 2];
				int scratchLen = reader.longTwiddle((byte) 77);
				if (scratchLen > 0) {
					env.scratch = new byte[2 + scratchLen * 2];
					// scratch gets an extra leading pair with position 0 and value 64. Its final
					// value is never read and stays 0.
					env.scratch[1] = 64;
				}
			}
			int volLen = reader.longTwiddle((byte) 46);
			byte[] volumeCurve = volLen > 0 ? new byte[2 * volLen] : null;
			int modLen = reader.longTwiddle((byte) 67);
			byte[] modulationCurve = modLen > 0 ? new byte[2 * modLen] : null;
			int count4;
			for (count4 = 0; 0 != reader.data[count4 + -469647615 * reader.position]; count4++) {
			}
			byte[] runLengths = new byte[count4];
			for (int k = 0; k < count4; k++)
				runLengths[k] = reader.readByte(-348886067);

			reader.position -= 377536255;
			count4++;
			// Delays are built from two delta-coded passes: the first accumulates the low part,
			// and the second adds an accumulated value shifted left by 8.
			int delay = 0;
			for (int i = 0; i < 128; i++) {
				delay += reader.longTwiddle((byte) 120);
				delays[i] = (short) delay;
			}

			int delayHigh = 0;
			for (int i = 0; i < 128; i++) {
				delayHigh += reader.longTwiddle((byte) 84);
				delays[i] += delayHigh << 8;
			}

			int runLeft = 0;
			int runIndex = 0;
			int runValue = 0;
			// When the run list is exhausted, runLeft becomes -1 and never reaches 0 again, so the
			// last value read fills every remaining slot. If bit 1 of key minus one is set, the
			// slot's delay gets its 0x8000 bit.
			for (int i = 0; i < 128; i++) {
				if (0 == runLeft) {
					if (runIndex < runLengths.length)
						runLeft = runLengths[runIndex++];
					else
						runLeft = -1;
					runValue = reader.readVarInt(1944855060);
				}
				delays[i] += (runValue - 1 & 2) << 14;
				pending[i] = runValue;
				runLeft--;
			}

			int pitchLeft = 0;
			int pitchIndex = 0;
			int pitchValue = 0;
			// Pitch, volume and envelope runs count only slots with a non-zero key, so a slot
			// without a sample neither consumes a run nor gets a value.
			for (int i = 0; i < 128; i++) {
				if (0 != pending[i]) {
					if (pitchLeft == 0) {
						if (pitchIndex < pitchRuns.length)
							pitchLeft = pitchRuns[pitchIndex++];
						else
							pitchLeft = -1;
						pitchValue = reader.data[dataStart1++] - 1;
					}
					pitchOffsets[i] = (byte) pitchValue;
					pitchLeft--;
				}
			}

			int volLeft = 0;
			int volIndex = 0;
			int volValue = 0;
			for (int i = 0; i < 128; i++) {
				if (0 != pending[i]) {
					if (volLeft == 0) {
						if (volIndex < volumeRuns.length)
							volLeft = volumeRuns[volIndex++];
						else
							volLeft = -1;
						// + binds before <<, so a stored 16 gives (16+16)<<2 = 128.
						volValue = reader.data[dataStart2++] + 16 << 2;
					}
					volumeTable[i] = (byte) volValue;
					volLeft--;
				}
			}

			int envLeft = 0;
			int envIndex = 0;
			ScriptOpcodes3 envelope = null;
			for (int i = 0; i < 128; i++) {
				if (pending[i] != 0) {
					if (0 == envLeft) {
						// The envelope for a run is chosen before envIndex advances, so run n uses
						// envelopeKinds[n].
						envelope = envelopeSet[envelopeKinds[envIndex]];
						if (envIndex < envelopeRuns.length)
							envLeft = envelopeRuns[envIndex++];
						else
							envLeft = -1;
					}
					envelopes[i] = envelope;
					envLeft--;
				}
			}

			int modLeft = 0;
			int modIndex = 0;
			int modRun = 0;
			for (int i = 0; i < 128; i++) {
				// Reuses the key run lengths over all 128 slots. A new value is read only when a
				// run starts on a slot with a positive key; otherwise the previous value carries
				// on.
				if (0 == modLeft) {
					if (modIndex < runLengths.length)
						modLeft = runLengths[modIndex++];
					else
						modLeft = -1;
					if (pending[i] > 0)
						modRun = reader.longTwiddle((byte) 34) + 1;
				}
				modulation[i] = (byte) modRun;
				modLeft--;
			}

			length = (reader.longTwiddle((byte) 72) + 1) * -2119724697;
			for (int i = 0; i < envelopeCount; i++) {
				ScriptOpcodes3 env = envelopeSet[i];
				// Values at odd indices are read for every envelope before any positions at even
				// indices, matching the stream order.
				if (env.buffer != null) {
					for (int j = 1; j < env.buffer.length; j += 2)
						env.buffer[j] = reader.readByte(-109329611);
				}
				if (null != env.scratch) {
					for (int j = 3; j < env.scratch.length - 2; j += 2)
						env.scratch[j] = reader.readByte(2035189337);
				}
			}
			if (null != volumeCurve) {
				for (int i = 1; i < volumeCurve.length; i += 2)
					volumeCurve[i] = reader.readByte(-1614276930);
			}
			if (null != modulationCurve) {
				for (int i = 1; i < modulationCurve.length; i += 2)
					modulationCurve[i] = reader.readByte(-938911318);
			}
			for (int i = 0; i < envelopeCount; i++) {
				ScriptOpcodes3 env = envelopeSet[i];
				if (env.scratch != null) {
					int acc = 0;
					// Each position is the previous one plus one plus the delta, so a zero delta
					// still advances it by one.
					for (int j = 2; j < env.scratch.length; j += 2) {
						acc = 1 + acc + reader.longTwiddle((byte) 75);
						env.scratch[j] = (byte) acc;
					}
				}
			}
			for (int i = 0; i < envelopeCount; i++) {
				ScriptOpcodes3 env = envelopeSet[i];
				if (env.buffer != null) {
					int acc = 0;
					for (int j = 2; j < env.buffer.length; j += 2) {
						acc += 1 + reader.longTwiddle((byte) 37);
						env.buffer[j] = (byte) acc;
					}
				}
			}
			if (volumeCurve != null) {
				int acc = reader.longTwiddle((byte) 60);
				volumeCurve[0] = (byte) acc;
				for (int i = 2; i < volumeCurve.length; i += 2) {
					acc = acc + 1 + reader.longTwiddle((byte) 37);
					volumeCurve[i] = (byte) acc;
				}
				// volumeCurve holds (position, level) pairs that scale each slot's modulation by
				// level/64 with rounding. The level is flat before the first point, linearly
				// interpolated between points and flat after the last point.
				byte start = volumeCurve[0];
				byte level = volumeCurve[1];
				for (int i = 0; i < start; i++)
					modulation[i] = (byte) (32 + level * modulation[i] >> 6);
				for (int i = 2; i < volumeCurve.length; i += 2) {
					byte next = volumeCurve[i];
					byte nextLevel = volumeCurve[i + 1];
					// cursor holds level times span plus half a span, so dividing by the span
					// rounds. From level 64 at position 0 to level 0 at position 4, slots 0 to 3
					// get 64, 48, 32 and 16.
					int cursor = level * (next - start) + (next - start) / 2;
					for (int j = start; j < next; j++) {
						int scale = ScriptDispatcher.signedDivide(cursor, next - start, 2065020553);
						modulation[j] = (byte) (scale * modulation[j] + 32 >> 6);
						cursor += nextLevel - level;
					}
					start = next;
					level = nextLevel;
				}
				for (int i = start; i < 128; i++)
					modulation[i] = (byte) (32 + modulation[i] * level >> 6);
				Object placeholder = null;
			}
			if (modulationCurve != null) {
				int acc = reader.longTwiddle((byte) 15);
				modulationCurve[0] = (byte) acc;
				for (int i = 2; i < modulationCurve.length; i += 2) {
					acc = 1 + acc + reader.longTwiddle((byte) 19);
					modulationCurve[i] = (byte) acc;
				}
				// modulationCurve pairs add an interpolated offset, twice the stored value, to
				// each slot's volume. The volume is read as unsigned and clamped to 0..128.
				byte start = modulationCurve[0];
				int slope = modulationCurve[1] << 1;
				for (int i = 0; i < start; i++) {
					int level = slope + (volumeTable[i] & 0xFF);
					if (level < 0)
						level = 0;
					if (level > 128)
						level = 128;
					volumeTable[i] = (byte) level;
				}
				for (int i = 2; i < modulationCurve.length; i += 2) {
					byte next = modulationCurve[i];
					int nextSlope = modulationCurve[i + 1] << 1;
					int cursor = (next - start) / 2 + (next - start) * slope;
					for (int j = start; j < next; j++) {
						int level = ScriptDispatcher.signedDivide(cursor, next - start, 2119572254) + (volumeTable[j] & 0xFF);
						if (level < 0)
							level = 0;
						if (level > 128)
							level = 128;
						volumeTable[j] = (byte) level;
						cursor += nextSlope - slope;
					}
					start = next;
					slope = nextSlope;
				}
				for (int i = start; i < 128; i++) {
					int level = (volumeTable[i] & 0xFF) + slope;
					if (level < 0)
						level = 0;
					if (level > 128)
						level = 128;
					volumeTable[i] = (byte) level;
				}
				Object placeholder = null;
			}
			// The remaining envelope fields are read in passes across all envelopes. Some reads
			// depend on a field set by an earlier pass, so the passes must stay in this order.
			for (int i = 0; i < envelopeCount; i++)
				envelopeSet[i].length = reader.longTwiddle((byte) 122) * 2035152625;
			for (int i = 0; i < envelopeCount; i++) {
				ScriptOpcodes3 env = envelopeSet[i];
				if (null != env.buffer)
					env.bitIndex = reader.longTwiddle((byte) 110) * -1099259583;
				if (null != env.scratch)
					env.bitCount = reader.longTwiddle((byte) 46) * -1620750691;
				if (env.length * -2048902639 > 0)
					env.offset = reader.longTwiddle((byte) 24) * -666835027;
			}
			for (int i = 0; i < envelopeCount; i++)
				envelopeSet[i].mark = reader.longTwiddle((byte) 124) * 248994695;
			for (int i = 0; i < envelopeCount; i++) {
				ScriptOpcodes3 env = envelopeSet[i];
				if (-1170507209 * env.mark > 0)
					env.cursor = reader.longTwiddle((byte) 96) * 605418737;
			}
			for (int i = 0; i < envelopeCount; i++) {
				ScriptOpcodes3 env = envelopeSet[i];
				if (env.cursor * -565806063 > 0)
					env.limit = reader.longTwiddle((byte) 93) * 868202121;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "acg.<init>(" + ')');
		}
	}

	/**
	 * Returns null when the cache has no bytes for the group; otherwise the constructor does all
	 * the decoding.
	 */
	static SoundPatch load(IndexedCache cache, int id) {
		byte[] bs = cache.getGroupBytes(id, (byte) 1);
		if (null == bs)
			return null;
		return new SoundPatch(bs);
	}

	void resetPending() {
		pending = null;
	}

	void dropPending() {
		pending = null;
	}

	/**
	 * Same lookup as resolveSamples, plus an early return once the table has been dropped. A guard
	 * other than the expected constant throws IllegalStateException or never returns.
	 */
	boolean resolveSamplesChecked(AudioFormat scene, byte[] skip, int[] labels, int guard) {
		try {
			// The synth drops the keys (clearPending) once a track's samples are resolved; a patch
			// kept for the next track that uses it has none left to look up.
			if (pending == null)
				return true;
			boolean ok = true;
			int lastKey = 0;
			SampleBuffer sample = null;
			for (int slot = 0; slot < 128; slot++) {
				if (guard != 1378834149)
					throw new IllegalStateException();
				if (skip != null) {
					if (guard != 1378834149) {
						while (true) {
						}
					}
					if (skip[slot] == 0)
						continue;
					if (guard != 1378834149) {
						while (true) {
						}
					}
				}
				int key = pending[slot];
				if (0 == key) {
					if (guard != 1378834149)
						throw new IllegalStateException();
				} else {
					if (lastKey != key) {
						if (guard != 1378834149)
							throw new IllegalStateException();
						lastKey = key;
						key--;
						if (0 == (key & 1)) {
							sample = scene.getModelByLabel(key >> 2, labels, -279762950);
						} else
							sample = scene.getAnimByLabel(key >> 2, labels, -469647615);
						if (sample == null)
							ok = false;
					}
					if (null != sample) {
						if (guard != 1378834149) {
							while (true) {
							}
						}
						samples[slot] = sample;
						pending[slot] = 0;
					}
				}
			}
			return ok;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "acg.k(" + ')');
		}
	}

	void flushPending() {
		pending = null;
	}

	void discardPending() {
		pending = null;
	}

	void invalidatePending() {
		pending = null;
	}
}
