package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.jupiter.api.Test;

/**
 * The start's first screens: the loading stage asks the update server for the archive index, and
 * each cycle the client connects to the server on this machine, sends its handshake and hands the
 * socket to the requester once the server answers 0; a failed attempt waits longer before the next.
 */
class StartTest {

	@Test
	void loadingConnectsToTheUpdateServerAndRetriesWhileNoneAnswers() throws Exception {
		// As client.startClient sets them up: the server record from the host parameter, the
		// requester and the index loader the first loading stage makes.
		BatchedSpriteDrawer.setErrorInfo("localhost", 1, 1830323725);
		ClientConstants.loginHandler = new AssetLoader();
		ClientConnection requester = new ClientConnection();
		EngineHolder.assetTable = requester;
		ArchiveIndex3 index = new ArchiveIndex3(requester, ClientConstants.loginHandler, null, null);
		assertEquals(false, index.loadIndex(-469647615));
		ExceptionWrapper record = ServerConfig.defaultRecord;
		int port = record.useAltPort ? record.altPort * 1836378517 : record.defaultPort * 157505523;

		// Backlog 1 on loopback only; the five-second timeouts keep a silent client from hanging
		// the test.
		try (ServerSocket server = new ServerSocket(port, 1, InetAddress.getLoopbackAddress())) {
			server.setSoTimeout(5000);
			// A zero retry time lets this first attempt go out at once.
			client.updateRetryTime = 0L;
			client.connectUpdateServer();
			try (Socket accepted = server.accept()) {
				accepted.setSoTimeout(5000);
				InputStream in = accepted.getInputStream();
				byte[] handshake = new byte[10];
				// read may return fewer bytes than asked, so this loops until all ten are in.
				for (int read = 0; read < handshake.length; ) {
					read += in.read(handshake, read, handshake.length - read);
				}
				// The update-server mode, the length of what follows, version and sub-version.
				assertArrayEquals(new byte[] {(byte) (ControlMode.MODE_15.modeId * 1138208373), 8, 0, 0, 0, 0, 0, 0, 0, 0}, handshake);
				OutputStream out = accepted.getOutputStream();
				// Answer 0 accepts the handshake.
				out.write(0);
				out.flush();
				long end = System.currentTimeMillis() + 5000;
				// The connection finishes over later calls, so this keeps calling until the
				// requester holds the socket.
				while (requester.socket == null && System.currentTimeMillis() < end) {
					client.connectUpdateServer();
					Thread.sleep(10);
				}
				assertNotNull(requester.socket);
				// Once the socket is handed over, the client keeps no stream of its own.
				assertNull(client.updateStream);
				requester.socket.setTimeout((byte) -24);
				// Dropping the socket makes the next call connect afresh, now with no server
				// listening.
				requester.socket = null;
			}
		}

		// No server: the next attempt, at once after the dropped socket (the answer's deadline is
		// over), is refused, counted, and the one after it waits a retry delay.
		int errors = requester.errorCount;
		client.connectUpdateServer();
		assertNull(client.updateStream);
		// The refused attempt counts an error and sets a retry time past the present clock.
		assertTrue(requester.errorCount != errors);
		assertTrue(client.updateRetryTime > Clock.nextMonotonicTime(108656413));
	}
}
