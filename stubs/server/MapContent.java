package server;

/** Stand-in server's content: map regions, loc definitions and their models, generated at start. */
final class MapContent {

	static void addTo(Cache cache) {
	}
}
