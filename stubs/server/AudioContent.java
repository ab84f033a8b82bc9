package server;

/** Stand-in server's content: music, instruments, synth sounds, Vorbis, video and cut-scenes, generated at start. */
final class AudioContent {

	static void addTo(Cache cache) {
	}
}
