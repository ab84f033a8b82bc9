package server;

/** Stand-in server's content: client scripts (archive 12), generated at start. */
final class ScriptContent {

	static void addTo(Cache cache) {
	}
}
