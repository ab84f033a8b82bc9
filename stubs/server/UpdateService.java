package server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;

/**
 * Stand-in server's update service: handshake, 6-byte messages and group requests.
 *
 * The handshake (after its first byte) is a length byte and the client's version and
 * subversion; the answer is one byte, 0 when they match the stand-in's. Then the client sends
 * 6-byte messages: 0 and 1 request a container (archive byte, group int; 0 a prefetch, 1 urgent),
 * 4 sets a key its later incoming bytes are xored with, the others (2/3 logged in or out, 6 the
 * connection notice, 7 logout) need no answer. Each response is a 10-byte header (archive, group,
 * compression type, | 0x80 answering a prefetch, stored length) and the rest of the container,
 * with a 0xFF marker at every 512th byte counting from the header.
 */
final class UpdateService {

	/** The version and subversion the client must send (its version/subversion parameters). */
	static int version, subversion;
	/** The answer refusing a handshake; any non-zero byte makes the client retry later. */
	static final int REFUSED = 1;

	/** Serves one client whose first byte (15) has been read. */
	static void serve(Socket socket, DataInputStream in, OutputStream out) throws IOException {
		byte[] handshake = new byte[in.readUnsignedByte()];
		in.readFully(handshake);
		ByteBuffer body = ByteBuffer.wrap(handshake);
		if (handshake.length < 8 || body.getInt() != version || body.getInt() != subversion) {
			out.write(REFUSED);
			return;
		}
		out.write(0);
		int key = 0;
		byte[] message = new byte[6];
		while (true) {
			in.readFully(message);
			int op = message[0] & 0xFF;
			if (op == 0 || op == 1) {
				int archive = message[1] & 0xFF;
				int group = (message[2] & 0xFF) << 24 | (message[3] & 0xFF) << 16 | (message[4] & 0xFF) << 8 | message[5] & 0xFF;
				byte[] container = Server.cache.container(archive, group);
				if (container == null) {
					// An archive or group the cache lacks: the client takes a dropped socket as a failure.
					return;
				}
				byte[] response = response(archive, group, op == 0, container);
				for (int i = 0; key != 0 && i < response.length; i++) {
					response[i] ^= key;
				}
				out.write(response);
			} else if (op == 4) {
				key = message[1];
			}
		}
	}

	/** The response: 10-byte header, the container's bytes after its own 5-byte head, 0xFF at offsets 512, 1024... */
	static byte[] response(int archive, int group, boolean prefetch, byte[] container) {
		ByteArrayOutputStream response = new ByteArrayOutputStream();
		response.write(archive);
		response.write(group >>> 24);
		response.write(group >>> 16);
		response.write(group >>> 8);
		response.write(group);
		response.write(container[0] | (prefetch ? 0x80 : 0));
		response.write(container, 1, 4);
		for (int i = 5; i < container.length; i++) {
			if (response.size() % 512 == 0) {
				response.write(0xFF);
			}
			response.write(container[i]);
		}
		return response.toByteArray();
	}
}
