package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The developer console: the console key opens it, typed keys fill the input line, enter keeps
 * the command among the output lines and runs it; a pasted "pause" holds the following lines back
 * until the pause is over; a command the client does not run goes to the game server, tele only
 * for a player with rights.
 */
class ConsoleTest {

	@BeforeEach
	void idleConsoleAndLogin() {
		// Console statics are shared between tests and reset to an empty, closed console before
		// each one.
		ScriptRunner.lines = new String[500];
		Arrays.fill(ScriptRunner.lines, "");
		ScriptRunner.lineCount = 0;
		ScriptRunner.input = null;
		ConsoleCommands.open = false;
		StartupState.args = null;
		client.displayDebugInfo = false;
		// As client.startClient makes it; no game server is connected.
		client.io = new ConnectionManager();
	}

	static void press(Object... keys) {
		for (int i = 0; i < keys.length; i++) {
			// An Integer is a key code with no character, a Character a typed character with key
			// 0.
			client.statSources[i] = keys[i] instanceof Integer ? new StatSource((Integer) keys[i], '\0', 0L)
					: new StatSource(0, (Character) keys[i], 0L);
		}
		// The count is kept scaled.
		client.statCount = keys.length * 765701731;
		ConsoleCommands.processKeys();
	}

	@Test
	void aTypedCommandIsKeptAndRun() {
		press(28);
		assertTrue(ConsoleCommands.open);
		Object[] keys = new Object["displayfps".length() + 1];
		for (int i = 0; i < keys.length - 1; i++) {
			keys[i] = "displayfps".charAt(i);
		}
		keys[keys.length - 1] = 84;
		press(keys);
		// The open console takes the presses from the game.
		assertEquals(0, client.statCount);
		assertEquals("--> displayfps", ScriptRunner.lines[0]);
		assertEquals("", ScriptRunner.input);
		assertTrue(client.displayDebugInfo);
		// The command is recalled with the up key; a login's is kept masked when drawn.
		press(98);
		assertEquals("displayfps", ScriptRunner.input);
		assertEquals("--> directlogin ann ***", Tilemap.maskPassword("--> directlogin ann pw1", (byte) 0));
		press(28);
		assertFalse(ConsoleCommands.open);
	}

	@Test
	void pastedLinesWaitOutAPause() throws Exception {
		FileChooserTask.handleArguments(new String[] {"first", "pause:1", "displayfps"}, (byte) 0);
		assertEquals("Pausing for 1 seconds...", ScriptRunner.lines[0]);
		assertEquals("--> first", ScriptRunner.lines[1]);
		press();
		assertFalse(client.displayDebugInfo);
		// 100 ms past the one-second pause, so the held line is due on the next call.
		Thread.sleep(1100);
		press();
		assertTrue(client.displayDebugInfo);
		// Output lines are kept newest first, at index 0.
		assertEquals("--> displayfps", ScriptRunner.lines[0]);
	}

	@Test
	void aCommandGoesToTheGameServerFramedAsItsKindAndTeleOnlyWithRights() throws Exception {
		int[] keys = {1, 2, 3, 4};
		// Port 0 lets the system pick a free loopback port.
		try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
				Socket socket = new Socket(InetAddress.getLoopbackAddress(), listener.getLocalPort());
				Socket peer = listener.accept()) {
			// A packet that never arrives fails the test after 5 seconds instead of blocking it.
			peer.setSoTimeout(5000);
			client.io.connect(LinkedListIterator.createConnection(socket, 15000, 763058590), "127.0.0.1", (byte) -55);
			client.io.cipher = new Cipher(keys);
			client.rights = 0;
			// With rights 0 the tele command is not sent: only foo bar reaches the peer, and
			// nothing is left after it.
			ConsoleCommands.execute("tele 0,33,33,0,0", true, false, (byte) 122);
			ConsoleCommands.execute("foo bar", true, false, (byte) 122);
			client.io.flush(1305362070);
			// Opcode (keyed as the server's reading cipher keys it), the u16 length of kind 97, the string.
			DataInputStream wire = new DataInputStream(peer.getInputStream());
			// Subtraction binds before &, so the opcode is undone modulo 256 with a fresh cipher
			// on the same keys.
			assertEquals(97, wire.readUnsignedByte() - new Cipher(keys).nextChecked((short) 0) & 0xff);
			// -2 marks a packet whose length goes before it as an unsigned short.
			assertEquals(-2, ValueKind.sizeOf(97));
			byte[] body = new byte[wire.readUnsignedShort()];
			wire.readFully(body);
			// The string ends with a 0 byte.
			assertEquals("foo bar\0", new String(body, "windows-1252"));
			assertEquals(0, peer.getInputStream().available());
			// Rights as the login reply stores them: the teleport line of a click goes out.
			client.rights = 2 * 460941781;
			// 3210 = 50 * 64 + 10 and 3222 = 50 * 64 + 22, so the line holds plane 0, 50, 50, then
			// 10 and 22.
			TeleportHandler.printTeleport(0, 3210, 3222, (byte) 1);
			client.io.flush(1305362070);
			// The opcode byte, already checked for the first packet.
			wire.readUnsignedByte();
			body = new byte[wire.readUnsignedShort()];
			wire.readFully(body);
			assertEquals("tele 0,50,50,10,22\0", new String(body, "windows-1252"));
		} finally {
			// In finally, so a failed assertion still closes the connection.
			client.io.close(-647762383);
		}
	}
}
