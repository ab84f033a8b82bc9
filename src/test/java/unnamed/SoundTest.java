package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.jupiter.api.Test;

/**
 * Sound effects: SoundEffect decodes up to ten SoundTone tracks, each synthesizes its harmonics
 * from envelopes into 16-bit samples, the tracks are mixed into an 8-bit 22050 Hz AudioClip, and
 * a voice made from it plays through SampleOutput and SampleMixer into an int buffer.
 */
class SoundTest {

	/** A 441 Hz square wave tone: 655 phase units a sample, high while phase & 32767 < 16384. */
	private static void tone(DataOutputStream out, int volume, int harmonicDelay, int reverbDelay,
			int reverbVolume, int start) throws IOException {
		out.writeByte(1); // frequency envelope: square, 441..441, one point
		out.writeInt(441);
		out.writeInt(441);
		out.writeByte(1);
		out.writeShort(0);
		out.writeShort(0);
		out.writeByte(0); // amplitude envelope: full level throughout
		out.writeInt(0);
		out.writeInt(0);
		out.writeByte(1);
		out.writeShort(0);
		out.writeShort(65535);
		out.write(new byte[] {0, 0, 0}); // no vibrato, tremolo or duty pair
		// one harmonic: volume, pitch 0 (smart 64) and delay, then the list's end
		out.write(new byte[] {(byte) volume, 64, (byte) harmonicDelay, 0});
		out.write(new byte[] {(byte) reverbDelay, (byte) reverbVolume});
		out.writeInt(100); // duration ms
		out.writeInt(start);
		out.writeByte(0); // no filter
	}

	/** An effect looping over the given bounds, with one full-volume track per start (all in ms). */
	private static SoundEffect effect(int loopStart, int loopEnd, int... starts) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		for (int start : starts) {
			tone(out, 100, 0, 0, 0, start);
		}
		// Exactly ten slots are read. More than ten starts gives a negative array size, and the
		// write throws.
		out.write(new byte[10 - starts.length]); // the other track slots are empty
		out.writeShort(loopStart);
		out.writeShort(loopEnd);
		return new SoundEffect(new ByteBuffer2(bytes.toByteArray()));
	}

	@Test
	void effectPlaysThroughTheMixerAndLeavesItWhenDone() throws IOException {
		// Configured before the mixer is made, so SampleMixer.sampleRate is 22050 and the
		// resampler goes from 22050 to 22050.
		SampleMixer.configure(22050, false, 0);
		SampleOutput output = new SampleOutput();
		SampleMixer mixer = new SampleMixer();
		mixer.setSource(output);
		// As SceneObjectTask plays a location's sound: rate 256, volume << 6, centre pan.
		ModelInstance voice = (ModelInstance) effect(0, 0, 0).toAudioClip()
				.decode(new AudioResampler(22050, SampleMixer.sampleRate)).createView(256, 255 << 6, 8192);
		// Loop count 0: the clip plays once.
		voice.setLoopCount(0);
		output.addSource(voice);
		// 9 blocks of 256 = 2304 samples, which runs past the 2205 samples of 100 ms at 22050 Hz.
		int[] rendered = new int[9 * 256];
		int[] block = new int[256];
		for (int i = 0; i < 9; i++) {
			mixer.mix(block, 256);
			System.arraycopy(block, 0, rendered, i * 256, 256);
		}
		int volume = 255 << 6;
		// 655 * 25 = 16375 is still high and 655 * 26 = 17030 is low; a full sample is 127 times
		// 255 << 6 = 16320.
		assertEquals(127 * volume, rendered[0]);
		assertEquals(127 * volume, rendered[25]);
		assertEquals(-128 * volume, rendered[26]);
		assertEquals(127 * volume, rendered[51]);
		assertEquals(127 * volume, rendered[2204]); // the clip's last sample: 655 * 2204 & 32767 = 1828
		for (int i = 2205; i < rendered.length; i++) {
			assertEquals(0, rendered[i], "after the 100 ms clip, sample " + i);
		}
		// SoundSlot reads an unlinked voice as a finished sound.
		assertFalse(voice.isLinked(-1960699089));
	}

	@Test
	void theKeepAliveLeavesTheMixersOpen() {
		// The keep-alive of the map builds and the world map's load (EntityUpdater2.updateEntities)
		// tops up the mixers; joined to close, it had silenced the game once its area was built.
		SampleMixer mixer = new SampleMixer();
		// Put where updateEntities finds it and cleared in finally, so no other test sees this
		// mixer.
		ActionDispatcher.cachedState = mixer;
		try {
			EntityUpdater2.updateEntities(true, (byte) -50);
		} finally {
			ActionDispatcher.cachedState = null;
		}
		assertFalse(mixer.closed);
	}

	@Test
	void trimmedTracksLayAtTheirStartsAndClampTheirSum() throws IOException {
		SoundEffect effect = effect(50, 150, 40, 60);
		// Earliest of starts 40 and 60 and loop start 50, in whole 20 ms steps: 2, so 40 ms earlier.
		assertEquals(2, effect.trimSilence());
		AudioClip clip = effect.toAudioClip();
		// The tracks end at 40 + 100 and 60 + 100 ms. Less the 40 trimmed, that is 160 - 40 = 120
		// ms, or 2646 samples. The loop from 50 to 150 becomes 10 to 110 ms.
		assertEquals(22050 * 120 / 1000, clip.getLength());
		assertEquals(22050 * 10 / 1000, clip.height * -1696409627);
		assertEquals(22050 * 110 / 1000, clip.depth * -1842735357);
		assertEquals(127, clip.data[0]); // only the first track, high
		assertEquals(-128, clip.data[26]); // only the first track, low
		// The second track starts 20 ms (441 samples) in.
		assertEquals(-1, clip.data[441]); // first low (655 * 441 & 32767 = 26711), second high
		assertEquals(127, clip.data[451]); // both high: 254 clamped
		assertEquals(-128, clip.data[476]); // both low: -256 clamped
		// The second track is at its sample 2205 - 441 = 1764 here: 655 * 1764 & 32767 = 8540,
		// high.
		assertEquals(127, clip.data[2205]); // only the second track, after the first ends
	}

	@Test
	void toneDelaysItsHarmonicAndEchoesIt() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		tone(new DataOutputStream(bytes), 50, 10, 20, 50, 0);
		SoundTone tone = new SoundTone();
		tone.decode(new ByteBuffer2(bytes.toByteArray()));
		int[] samples = tone.generateSamples(2205, 100);
		// Volume 50 of 100 at full amplitude: 65535 * 8192 >> 15.
		int level = 16383;
		// 10 ms is 220.5 samples, truncated to 220; the 20 ms reverb delay is 441 samples.
		assertEquals(0, samples[219]); // the harmonic starts 10 ms (220 samples) late
		assertEquals(level, samples[220]);
		assertEquals(-level, samples[246]); // 655 * 26 = 17030
		// 20 ms (441 samples) later half of each sample comes back on top.
		assertEquals(level, samples[440]);
		assertEquals(-level + level / 2, samples[661]); // low, plus half of sample 220
		assertEquals(level + level / 2, samples[671]); // high, plus half of a high sample
		assertEquals(-level - level / 2, samples[696]); // -16383 * 50 / 100 truncates to -8191
	}
}
