package server;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import unnamed.ConfigHolder;

/**
 * Stand-in server's content: music, instruments, synth sounds, Vorbis sounds, video and cut-scenes,
 * generated at start (SongWriter, VorbisWriter). Each is group ID (below) of its archive, as the
 * client opens them (GameStateController): music 6, instruments 15, synth sounds 4, Vorbis sounds
 * 14 (their codec setup in group 0, VorbisDecoder.ensureInitialized), videos 36, cut-scenes 11;
 * and the video player's native library (LibraryWriter) in the library archive, 30.
 * The game service starts them with these ids (see the client calls named at each).
 */
final class AudioContent {

	static final int MUSIC = 6, INSTRUMENTS = 15, SYNTH_SOUNDS = 4, VORBIS_SOUNDS = 14, VIDEOS = 36, CUTSCENES = 11;
	/**
	 * The native library archive (LoaderHolder.type30Archive) and the video library's group: its
	 * place in the loader's list (jaclib, jaggl, jagdx, sw3d, hw3d, jagtheora); the client finds it
	 * by its file name.
	 */
	static final int LIBRARIES = 30, VIDEO_LIBRARY = 5;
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
	/**
	 * A client script (archive 12) that starts them from a script: the song (op 338, at full
	 * volume), the synth sound once at full volume (op 332: id, loops, delay, volume) and the video
	 * at full volume (op 788: id, volume). The game service runs it with RUN_CLIENT_SCRIPT.
	 * guess: an id clear of the other content's scripts.
	 */
	static final int MEDIA_SCRIPT = 200;
	/** The script ops (ConfigHolder.execute's kinds): PathFinder.runPlayEffect, OffsetTriple.fillRect, ConfigDecoder2.playSoundFromStack. */
	static final int PLAY_SONG = 338, PLAY_SYNTH_SOUND = 332, PLAY_VIDEO = 788;
	/** The size of the files a video is cut into (SpriteLoader reads them one after another). */
	static final int VIDEO_PART = 2048;

	static void addTo(Cache cache) {
		cache.put(MUSIC, SONG, null, SongWriter.song());
		cache.put(INSTRUMENTS, SongWriter.PROGRAM, null, SongWriter.instrument());
		cache.put(SYNTH_SOUNDS, SOUND, null, SongWriter.synthSound());
		cache.put(VORBIS_SOUNDS, 0, null, VorbisWriter.setup());
		cache.put(VORBIS_SOUNDS, CLIP, CLIP_NAME, VorbisWriter.sound(CLIP_RATE, CLIP_SAMPLES));
		String library = LibraryWriter.fileName("jagtheora");
		if (library != null) {
			cache.put(LIBRARIES, VIDEO_LIBRARY, library, LibraryWriter.emptyLibrary());
		}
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
		cache.put(12, MEDIA_SCRIPT, null, new ScriptAssembler("media", 0, 0, 0)
				.pushInt(SONG).op(PLAY_SONG)
				.pushInt(SOUND).pushInt(1).pushInt(0).pushInt(255).op(PLAY_SYNTH_SOUND)
				.pushInt(VIDEO).pushInt(255).op(PLAY_VIDEO)
				.op(ConfigHolder.RETURN)
				.assemble());
		// guess: the cut-scene is placed where a player starts (MapContent's area, base 0,0).
		cache.put(CUTSCENES, CUTSCENE, null, SongWriter.cutscene(0, 0));
	}
}
