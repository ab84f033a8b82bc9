package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import server.SongWriter;

/**
 * Music: the stand-in's song (a MIDI file) loads its instrument (SoundPatch) and that instrument's
 * synth sound, as the music player does (MidiSynthesizer.loadInstruments), and the synthesizer
 * plays its notes, tuned from the sample's root note, through the mixer.
 */
class MusicTest {

	@Test
	void songPlaysItsNotesThroughTheMixer() {
		// 22050 Hz mono, the same rate that is passed to loadInstruments.
		SampleMixer.configure(22050, false, 0);
		SampleMixer mixer = new SampleMixer();
		MidiSynthesizer synth = new MidiSynthesizer();
		SoundSample song = new SoundSample(SongWriter.song());
		synth.table.put(new SoundPatch(SongWriter.instrument()), SongWriter.PROGRAM);
		AudioFormat samples = new AudioFormat(null, null);
		samples.effects.put(SongWriter.SOUND, new SoundEffect(new ByteBuffer2(SongWriter.synthSound())).toAudioClip());
		assertTrue(synth.loadInstruments(song, null, samples, 22050, 1807473942));
		synth.switchSequence(song, false, -1944703319);
		synth.setVolume(256, (byte) 0);
		mixer.attachSource(synth);
		// Three seconds is 66150 samples. Filling 256 at a time leaves the last 102 at 0; index
		// length - 300 = 65850 lies in the filled part.
		int[] rendered = new int[22050 * 3];
		int[] block = new int[256];
		for (int i = 0; i + 256 <= rendered.length; i += 256) {
			mixer.mix(block, 256);
			System.arraycopy(block, 0, rendered, i, 256);
		}
		// The first note, C4 (261.6 Hz; the 441 Hz sample 9 semitones down: 262.2 Hz), for its
		// first 0.4 s: about 210 sign changes.
		int changes = 0;
		// 8820 samples = 0.4 s at 22050 Hz. A 262.2 Hz tone crosses zero twice per cycle, so 0.4 ×
		// 262.2 × 2 ≈ 210.
		for (int i = 1; i < 8820; i++) {
			if ((rendered[i - 1] < 0) != (rendered[i] < 0)) {
				changes++;
			}
		}
		assertTrue(changes > 195 && changes < 225, "sign changes " + changes);
		// Four half-second notes, each sample a second long: silence once the last has played.
		assertEquals(0, rendered[rendered.length - 300]);
	}

	@Test
	void songStartsAgainWithItsInstrumentsAlreadyLoaded() {
		MidiSynthesizer synth = new MidiSynthesizer();
		AudioFormat samples = new AudioFormat(null, null);
		samples.effects.put(SongWriter.SOUND, new SoundEffect(new ByteBuffer2(SongWriter.synthSound())).toAudioClip());
		synth.table.put(new SoundPatch(SongWriter.instrument()), SongWriter.PROGRAM);
		// As ScheduleQueue.openAudioOutput starts a track: its instruments loaded, then released.
		assertTrue(synth.loadInstruments(new SoundSample(SongWriter.song()), null, samples, 22050, 1807473942));
		// Released as a finished track is, before the same instruments are asked for again.
		synth.release(-1845814203);
		// The next start of a track with that instrument (the same song here) finds it ready.
		assertTrue(synth.loadInstruments(new SoundSample(SongWriter.song()), null, samples, 22050, 1807473942));
	}
}
