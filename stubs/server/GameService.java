package server;

import java.io.IOException;

/** Stand-in server's game service: the world each logged-in client sees, kept in step each tick. */
final class GameService {

	/** The first game packet sent after the login reply (opcode, size, payload), for the session's player. */
	static byte[] firstPacket(Session session) {
		return new byte[0];
	}

	/** Runs the session's game connection until the client goes. */
	static void run(Session session) throws IOException {
	}
}
