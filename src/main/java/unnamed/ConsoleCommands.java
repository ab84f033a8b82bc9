package unnamed;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;

/**
 * The developer console: opened and closed with the key left of 1 (client key code 28), it takes
 * the cycle's key presses while open, keeps each entered command among its output lines as
 * "--> command" (ScriptHelper.selectMarkedLine recalls earlier ones from there) and runs it here;
 * SceneSetup.drawOverlay draws it. TeleportHandler.printTeleport passes its "tele" line here, and
 * FileChooserTask.handleArguments each line of a paste.
 */
public class ConsoleCommands {

	/** Whether the console is shown and takes the keys. */
	static boolean open;

	/**
	 * Runs command as if it were typed into the console; with echo it is first written to the
	 * console output the way an entered command is kept. The commands the code names: "directlogin
	 * name password" logs in with those details straight into the game (ControlMode.setCredentials,
	 * the game login the login screen's lobby login leaves to the lobby) from the login screen;
	 * "tele plane,x,y,x,y" asks the game server to move the player, only for a player with rights
	 * (client.rights > 0, as the code asks before making the line), "displayfps" shows or hides
	 * the developer overlay, and any other word goes to the game server, which answers it.
	 * fromScript (a command a script runs) is not shown to change anything and is not used.
	 * guess: the code holds no command packet; the one packet kind no code sends with a
	 * length-led body (ValueKind.kind97) carries the command as one string.
	 */
	static void execute(String command, boolean echo, boolean fromScript, byte guard) {
		if (echo) {
			Console.log("--> " + command, (byte) 0);
		}
		// After trim and split on runs of spaces, an empty command gives one empty word, which the
		// length check below keeps from being sent.
		String[] words = command.trim().split(" +");
		if (words[0].equals("directlogin")) {
			// directlogin always returns here, with any word count, so its details are never sent
			// as a command.
			if (words.length == 3) {
				ControlMode.setCredentials(words[1], words[2], -753525448);
			}
			return;
		}
		if (words[0].equals("displayfps")) {
			// guess: the developer overlay's switch (PlayerSync2.drawDebugInfo and the map's corner
			// figures read displayDebugInfo, the overlay component fpsVisible); the code sets
			// neither and names no command for it.
			client.displayDebugInfo = !client.displayDebugInfo;
			client.fpsVisible = client.displayDebugInfo;
			return;
		}
		// rights is kept scaled. Without rights, tele is dropped here and never reaches the
		// server.
		if (words[0].equals("tele") && client.rights * 524846973 <= 0) {
			return;
		}
		// Without a connection nothing is sent and the command is dropped.
		if (words[0].length() > 0 && client.io.getSocket((byte) -116) != null) {
			OutgoingPacket packet = ResourceCache4.createPacketBuffer(ValueKind.kind97, client.io.cipher, -1653571208);
			// A kind with a u16 length, written as the code writes its other such kinds (kind10).
			packet.buffer.writeShort(0, -240510473);
			// A zero length goes in first, then the string, then writeShortBack fills in the
			// number of bytes the string took.
			int start = -469647615 * packet.buffer.position;
			packet.buffer.writeStringValue(command, 172478223);
			packet.buffer.writeShortBack(packet.buffer.position * -469647615 - start, 2091363347);
			client.io.enqueueBuffer(packet, (byte) 76);
		}
	}

	/**
	 * One cycle of the console, run on the key presses of the cycle (client.statSources): pasted
	 * lines waiting after a "pause" go on once the pause is over, the console key opens or closes
	 * the console (once its lines exist, at the end of loading), and while open the presses edit
	 * and enter the input line and are taken from the game (statCount becomes 0).
	 */
	static void processKeys() {
		// Lines held by a pause run only once its time has passed. args is cleared first, so they
		// run once.
		if (StartupState.args != null && Clock.nextMonotonicTime(108656413) >= StartupState.pauseUntil * -1324526441249381113L) {
			String[] args = StartupState.args;
			int from = StartupState.pauseIndex * -330608531;
			StartupState.args = null;
			// More than one line left goes back through handleArguments, which may pause again. A
			// single line runs here unless it is itself a pause.
			if (args.length - from > 1) {
				String[] rest = new String[args.length - from];
				System.arraycopy(args, from, rest, 0, rest.length);
				FileChooserTask.handleArguments(rest, (byte) 0);
			} else if (from < args.length && !args[from].startsWith("pause")) {
				execute(args[from], true, false, (byte) 122);
			}
		}
		// Until the lines exist, the console key and all presses are left to the game.
		if (ScriptRunner.lines == null) {
			return;
		}
		int presses = client.statCount * -2072493237;
		// wasOpen makes the cycle that closes the console also take the presses and redraw the
		// frame.
		boolean wasOpen = open;
		for (int i = 0; i < presses; i++) {
			StatSource press = client.statSources[i];
			// Code 28 toggles the console even while it is open and is never typed into the input.
			if (press.getCode((byte) 0) == 28) {
				open = !open;
				if (ScriptRunner.input == null) {
					setInput("");
				}
				// guess: the console's backdrop opacity; the code reads it and sets none.
				ScriptRunner.backgroundAlpha = open ? 160 * -1652881845 : 0;
			} else if (open) {
				typeKey(press.getCode((byte) 0), press.getKeyChar(0));
			}
		}
		if (open || wasOpen) {
			client.statCount = 0;
			// The console is drawn over the frame with its backdrop see-through, so the frame
			// under it is drawn whole each cycle it is shown and once when it closes.
			SpatialSyncActor.enableAllSlots((byte) 101);
		}
	}

	/** One key press on the open console. */
	static void typeKey(int code, char keyChar) {
		String input = ScriptRunner.input == null ? "" : ScriptRunner.input;
		// cursorPosition is kept scaled; the min keeps it within the input if the input got
		// shorter.
		int cursor = Math.min(ScriptRunner.cursorPosition * -1538825483, input.length());
		// Code 84 runs a nonempty line and resets the recall marker and the scroll; on an empty
		// line it does nothing.
		if (code == 84) {
			if (input.length() > 0) {
				setInput("");
				ScriptRunner.markerCount = 0;
				ScriptRunner.scrollOffset = 0;
				execute(input, true, false, (byte) 122);
			}
			return;
		}
		if (code == 98 || code == 99) {
			int entered = 0;
			// Counts the entered commands among the kept lines, so the marker stays between 0 and
			// that count.
			for (int i = 0; i < ScriptRunner.lines.length; i++) {
				if (ScriptRunner.lines[i].indexOf("--> ") != -1) {
					entered++;
				}
			}
			int marker = ScriptRunner.markerCount * -1909568177 + (code == 98 ? 1 : -1);
			if (marker >= 0 && marker <= entered) {
				ScriptRunner.markerCount = marker * -1179604561;
				ScriptHelper.selectMarkedLine((byte) 1);
				setInput(ScriptRunner.selectedLine);
			}
			return;
		}
		if (code == 104 || code == 105) {
			int offset = ScriptRunner.scrollOffset * -360988361 + (code == 104 ? 1 : -1);
			// The scroll stays below the number of kept lines.
			if (offset >= 0 && offset < ScriptRunner.lineCount * -1703121551) {
				ScriptRunner.scrollOffset = offset * 287949959;
			}
			return;
		}
		// This path returns before the store at the end, so the current input is stored before the
		// paste is handled.
		if (code == 67 && client.keyboard.isKeyDown(82, 2134554238)) {
			try {
				String text = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
				ScriptRunner.input = input;
				// Carriage returns are removed so each pasted line is one argument. A clipboard
				// without text throws and is ignored.
				FileChooserTask.handleArguments(text.replace("\r", "").split("\n"), (byte) 0);
			} catch (Exception e) {
				// Nothing to paste.
			}
			return;
		}
		if (code == 85 && cursor > 0) {
			input = input.substring(0, cursor - 1) + input.substring(cursor);
			cursor--;
		} else if (code == 101 && cursor < input.length()) {
			input = input.substring(0, cursor) + input.substring(cursor + 1);
		} else if (code == 96 && cursor > 0) {
			cursor--;
		} else if (code == 97 && cursor < input.length()) {
			cursor++;
		} else if (code == 102) {
			cursor = 0;
		} else if (code == 103) {
			cursor = input.length();
		} else if (keyChar >= ' ' && keyChar != 127 && code != 85 && code != 101) {
			input = input.substring(0, cursor) + keyChar + input.substring(cursor);
			cursor++;
		}
		ScriptRunner.input = input;
		ScriptRunner.cursorPosition = cursor * -1063863971;
	}

	/** Puts text in the input line with the cursor at its end. */
	static void setInput(String text) {
		ScriptRunner.input = text;
		ScriptRunner.cursorPosition = text.length() * -1063863971;
	}
}
