package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

/** Stand-in server's login service: handshake, login block, reply, then the game service. */
final class LoginService {

	/** Serves one client whose first byte (14, the login handshake) has been read. */
	static void serve(Socket socket, DataInputStream in, OutputStream out) throws IOException {
	}
}
