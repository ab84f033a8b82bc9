package server;

/** Stand-in server's content: interfaces (archive 3): the login screen, generated at start. */
final class InterfaceContent {

	static void addTo(Cache cache) {
	}
}
