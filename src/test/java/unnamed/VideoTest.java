package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import server.SongWriter;

/**
 * Videos: the stand-in's video (black Theora frames, silent Vorbis sound) demuxed and decoded as the
 * game tick plays a video (Stance.processPendingRequests: decode while not at its end, its sound
 * handed to the mixer once there is some), with the Ogg and Vorbis work in the jagtheora
 * stand-in (JOrbis): the frames follow the sound's clock to the video's end.
 */
class VideoTest {

	@Test
	void videoPlaysToItsEndWithItsSound() throws Exception {
		// jagtheora loaded, as the native library loader reports it once the library is in.
		if (EngineHolder.instance == null) {
			// Registered only once, as another test may have set the instance already.
			ScriptUtil.register(new ScriptDispatch2(null), 2014373932);
		}
		((ScriptDispatch2) EngineHolder.instance).loaded.add("jagtheora");
		byte[] video = SongWriter.video();
		// The parts of the video as SpriteLoader hands them on, from the whole stream here.
		OggMediaDemuxer demuxer = new OggMediaDemuxer(4096) {
			int read;

			@Override
			int readBuffer(byte[] buffer, int guard) {
				if (read == video.length) {
					return -1;
				}
				int length = Math.min(buffer.length, video.length - read);
				System.arraycopy(video, read, buffer, 0, length);
				read += length;
				return length;
			}

			@Override
			int fillBuffer(byte[] buffer) {
				return readBuffer(buffer, 0);
			}

			@Override
			int readStream(byte[] buffer) {
				return readBuffer(buffer, 0);
			}

			@Override
			int readSome(byte[] buffer) {
				return readBuffer(buffer, 0);
			}

			@Override
			int readRaw(byte[] buffer) {
				return readBuffer(buffer, 0);
			}
		};
		// 22050 Hz mono, the rate the checks below count in.
		SampleMixer.configure(22050, false, 0);
		SampleOutput output = new SampleOutput();
		SampleMixer mixer = new SampleMixer();
		mixer.setSource(output);
		// 441 samples is 20 ms at 22050 Hz.
		int[] block = new int[441];
		int mixed = 0;
		boolean audioStarted = false;
		double lastTime = -1;
		int frames = 0;
		// Five seconds of sound caps the loop should the end never come.
		while (!demuxer.isEndReached((byte) -14) && mixed < 22050 * 5) {
			demuxer.decodeLoop(-152581049);
			// The sound is added only once, when the first Vorbis sink exists.
			if (!audioStarted && demuxer.getVorbis(0) != null && demuxer.getVorbis(0).getSinkAt(0) != null) {
				SampleStream sound = demuxer.getVorbis(0).getSinkAt(0);
				sound.setVolume(255, 2112408400);
				output.addSource(sound);
				audioStarted = true;
			}
			TheoraDecoder picture = demuxer.getTheora(0);
			if (picture != null && picture.getTime(21472560) != lastTime) {
				lastTime = picture.getTime(21472560);
				frames++;
				// A frame may lead the mixed sound by at most 0.2 s.
				assertTrue(lastTime <= mixed / 22050.0 + 0.2, "frame at " + lastTime + " s, sound at " + mixed);
			}
			// 20 ms of sound a tick.
			mixer.mix(block, block.length);
			mixed += block.length;
		}
		// All 20 frames, the last ending at 2 s, no sooner than the sound had played to there, and the
		// end once all the sound (2 s, in whole packets) has played.
		assertTrue(audioStarted);
		assertTrue(demuxer.isEndReached((byte) -14));
		assertEquals(20, frames);
		assertEquals(2.0, lastTime);
		assertTrue(demuxer.getVorbis(0).sampleCount * 1516681899 >= 44100);
		// 44100 samples is 2 s; up to four blocks more allow the end to be seen late.
		assertTrue(mixed >= 44100 && mixed <= 44100 + 4 * 441, "mixed " + mixed);
	}

	@Test
	void stereoSoundAddsToWhatTheOtherSourcesMixed() {
		// In stereo the video's sound (one channel here) is added into both slots of each frame, as
		// in mono, over the music and effects already mixed into the block.
		SampleMixer.configure(22050, true, 0);
		try {
			SampleStream sound = new SampleStream(1);
			sound.setVolume(255, 2112408400);
			sound.enqueue(new TileGrid(new short[][] {{100, -100}}, 0.0), -1412508473);
			int[] block = {1000, 1000, 1000, 1000};
			sound.mix(block, 0, 2);
			// Volume 255 times sample 100 gives 25500, added to both slots of the first frame;
			// -100 takes it from the second.
			assertArrayEquals(new int[] {1000 + 25500, 1000 + 25500, 1000 - 25500, 1000 - 25500}, block);
		} finally {
			// Mono is restored for the tests that follow.
			SampleMixer.configure(22050, false, 0);
		}
	}
}
