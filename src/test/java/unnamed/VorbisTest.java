package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import server.VorbisWriter;

/**
 * Vorbis sounds: the stand-in's codec setup and silent clip decode through the client's own
 * Vorbis decoder (the setup as VorbisDecoder.ensureInitialized takes group 0 of the archive, the
 * clip as load takes its group) into its samples, as SoundSlot.updateActors asks for them, and the
 * clip plays through the mixer for its length.
 */
class VorbisTest {

	@Test
	void clipDecodesAndPlaysForItsLength() throws Exception {
		VorbisDecoder.initCodec(VorbisWriter.setup());
		// Half a second: 11025 samples at 22050 Hz.
		int samples = 22050 / 2;
		VorbisDecoder clip = new VorbisDecoder(VorbisWriter.sound(22050, samples));
		// A second's samples a pass, handed out when all are there or once more than a second is.
		SystemProps.tickRate = 20000000L * GameShell.TICK_RATE_SCALE;
		FloatVertexData decoded = clip.toVertexData();
		assertNotNull(decoded);
		assertFalse(clip.hasMore());
		assertEquals(samples, decoded.getLength());
		assertEquals(22050, decoded.width * -1850625931);

		SampleMixer.configure(22050, false, 0);
		SampleOutput output = new SampleOutput();
		SampleMixer mixer = new SampleMixer();
		mixer.setSource(output);
		Envelope voice = decoded.createView(256, 255 << 6, 8192);
		// With zero loops the voice plays once and then unlinks.
		voice.setLoopCount(0);
		output.addSource(voice);
		int[] block = new int[256];
		int mixed = 0;
		// Stops when the voice unlinks, or two blocks past its length if it never does.
		for (; mixed < samples + 512 && voice.isLinked(-1960699089); mixed += 256) {
			mixer.mix(block, 256);
			for (int sample : block) {
				// The clip is silent, so every mixed sample is 0.
				assertEquals(0, sample);
			}
		}
		assertFalse(voice.isLinked(-1960699089));
		// The voice ends within one 256-sample block after its 11025 samples.
		assertTrue(mixed >= samples && mixed <= samples + 256, "mixed " + mixed);
	}

	@Test
	void setupFloatsKeepEveryExponentBit() {
		// A codebook's delta of 0.5 as an encoder packs it: mantissa 2^20, exponent field 767.
		assertEquals(0.5f, VorbisDecoder.unpackFloat(767 << 21 | 1 << 20));
	}
}
