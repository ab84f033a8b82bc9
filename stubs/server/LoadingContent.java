package server;

/** Stand-in server's content: loading screens, fonts, sprites, huffman table, client defaults (archives 8, 10, 13, 28, 32, 33...), generated at start. */
final class LoadingContent {

	static void addTo(Cache cache) {
	}
}
