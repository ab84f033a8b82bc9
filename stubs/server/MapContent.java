package server;

/** Stand-in server's content: map regions, loc definitions and their models, generated at start. */
final class MapContent {

	static void addTo(Cache cache) {
	}

	/** The region part of a map-load message for a player at absolute x, y (what the client's map builder reads). */
	static byte[] region(int x, int y, int plane) {
		return new byte[0];
	}
}
