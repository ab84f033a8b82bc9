package server;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * Stand-in server's content: music, instruments, synth sounds, Vorbis sounds, video and cut-scenes,
 * generated at start (SongWriter, VorbisWriter). Each is group ID (below) of its archive, as the
 * client opens them (GameStateController): music 6, instruments 15, synth sounds 4, Vorbis sounds
 * 14 (their codec setup in group 0, VorbisDecoder.ensureInitialized), videos 36, cut-scenes 11.
 * The game service starts them with these ids (see the client calls named at each).
 */
final class AudioContent {

	static final int MUSIC = 6, INSTRUMENTS = 15, SYNTH_SOUNDS = 4, VORBIS_SOUNDS = 14, VIDEOS = 36, CUTSCENES = 11;
	/** The song: TimedState.updateState(SONG, volume 0-255, fade cycles, guard). */
	static final int SONG = 0;
	/** The synth sound: EntityState.createNode(SOUND, loops, delay, volume, rate 256, guard). */
	static final int SOUND = SongWriter.SOUND;
	/**
	 * The Vorbis sound, half a second of silence at 22050 Hz: the sound packet plays it
	 * (ScriptOp2.createPendingEntry(CLIP, loops, delay, volume, false, 256, guard)); named, as a
	 * cut-scene's sound task finds it (AudioClip2.play).
	 */
	static final int CLIP = 1;
	static final String CLIP_NAME = "clip";
	static final int CLIP_RATE = 22050, CLIP_SAMPLES = 11025;
	/** The video: BuildFlags.ensureCachedEntry(VIDEO, volume, false, guard). */
	static final int VIDEO = 0;
	/** The cut-scene: SceneLoader.play(CUTSCENE). */
	static final int CUTSCENE = 0;
	/** The size of the files a video is cut into (SpriteLoader reads them one after another). */
	static final int VIDEO_PART = 2048;

	static void addTo(Cache cache) {
		cache.put(MUSIC, SONG, null, SongWriter.song());
		cache.put(INSTRUMENTS, SongWriter.PROGRAM, null, SongWriter.instrument());
		cache.put(SYNTH_SOUNDS, SOUND, null, SongWriter.synthSound());
		cache.put(VORBIS_SOUNDS, 0, null, VorbisWriter.setup());
		cache.put(VORBIS_SOUNDS, CLIP, CLIP_NAME, VorbisWriter.sound(CLIP_RATE, CLIP_SAMPLES));
		// A video's group holds the list of the groups its parts are in (u16 each), in order.
		byte[] video = SongWriter.video();
		ByteArrayOutputStream index = new ByteArrayOutputStream();
		int group = VIDEO + 1;
		for (int start = 0; start < video.length; start += VIDEO_PART, group++) {
			index.write(group >> 8);
			index.write(group);
			cache.put(VIDEOS, group, null, Arrays.copyOfRange(video, start, Math.min(video.length, start + VIDEO_PART)));
		}
		cache.put(VIDEOS, VIDEO, null, index.toByteArray());
		// guess: the cut-scene is placed where a player starts (MapContent's area, base 0,0).
		cache.put(CUTSCENES, CUTSCENE, null, SongWriter.cutscene(0, 0));
	}
}
