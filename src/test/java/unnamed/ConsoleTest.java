package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The developer console: the console key opens it, typed keys fill the input line, enter keeps
 * the command among the output lines and runs it; a pasted "pause" holds the following lines back
 * until the pause is over.
 */
class ConsoleTest {

	@BeforeEach
	void idleConsoleAndLogin() {
		ScriptRunner.lines = new String[500];
		Arrays.fill(ScriptRunner.lines, "");
		ScriptRunner.lineCount = 0;
		ScriptRunner.input = null;
		ConsoleCommands.open = false;
		StartupState.args = null;
		// The login waits for details (state 1), as on the login screen.
		LoginController.state = -1757901735;
		LoginController.username = "";
		// As client.startClient makes it; no game server is connected.
		client.io = new ConnectionManager();
	}

	static void press(Object... keys) {
		for (int i = 0; i < keys.length; i++) {
			client.statSources[i] = keys[i] instanceof Integer ? new StatSource((Integer) keys[i], '\0', 0L)
					: new StatSource(0, (Character) keys[i], 0L);
		}
		client.statCount = keys.length * 765701731;
		ConsoleCommands.processKeys();
	}

	@Test
	void aTypedCommandIsKeptAndRun() {
		press(28);
		assertTrue(ConsoleCommands.open);
		Object[] keys = new Object["directlogin ann pw1".length() + 1];
		for (int i = 0; i < keys.length - 1; i++) {
			keys[i] = "directlogin ann pw1".charAt(i);
		}
		keys[keys.length - 1] = 84;
		press(keys);
		// The open console takes the presses from the game.
		assertEquals(0, client.statCount);
		assertEquals("--> directlogin ann pw1", ScriptRunner.lines[0]);
		assertEquals("", ScriptRunner.input);
		assertEquals("ann", LoginController.username);
		assertEquals("pw1", LoginController.password);
		// The command is recalled with the up key, and kept masked when drawn.
		press(98);
		assertEquals("directlogin ann pw1", ScriptRunner.input);
		assertEquals("--> directlogin ann ***", Tilemap.maskPassword(ScriptRunner.lines[0], (byte) 0));
		press(28);
		assertFalse(ConsoleCommands.open);
	}

	@Test
	void pastedLinesWaitOutAPause() throws Exception {
		FileChooserTask.handleArguments(new String[] {"first", "pause:1", "directlogin bob pw2"}, (byte) 0);
		assertEquals("Pausing for 1 seconds...", ScriptRunner.lines[0]);
		assertEquals("--> first", ScriptRunner.lines[1]);
		press();
		assertEquals("", LoginController.username);
		Thread.sleep(1100);
		press();
		assertEquals("bob", LoginController.username);
		assertEquals("--> directlogin bob pw2", ScriptRunner.lines[0]);
	}
}
