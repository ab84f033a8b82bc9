package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

/** Stand-in server's update service: handshake, 6-byte messages and group requests. */
final class UpdateService {

	/** Serves one client whose first byte (15) has been read. */
	static void serve(Socket socket, DataInputStream in, OutputStream out) throws IOException {
	}
}
