package server;

import java.io.IOException;
import java.nio.charset.Charset;

import unnamed.ConfigHolder;

/**
 * Stand-in server's console service: runs the commands the client's developer console sends to
 * the game server (ConsoleCommands.execute: packet kind 97, a u16 length, the command as one
 * string), those the client does not run itself. "tele plane,x,y,x,y" (TeleportHandler: the
 * 64-tile region and the tile in it, on each axis) moves the session's player there and loads the
 * map around it; the client asks for rights before it sends one. Any other command is answered in
 * the client's console, by the script below that writes its text there.
 */
final class ConsoleService {

	/** The client's console command packet (ValueKind.kind97). */
	static final int COMMAND = 97;
	static final int SCRIPTS = 12;
	/** The script that writes its string argument to the console: the message op (314) of type 99. */
	static final int PRINT_SCRIPT = 120;
	/** ScriptOps5.executeStringOp: the op, and the message type it writes to the console. */
	static final int MESSAGE_OP = 314, CONSOLE = 99;

	static final Charset CP1252 = Charset.forName("windows-1252");

	static void addTo(Cache cache) {
		cache.put(SCRIPTS, PRINT_SCRIPT, null, printScript());
	}

	/** Argument: the text. Pops the type, an unused int and the text, as the message op takes them. */
	static byte[] printScript() {
		return new ScriptAssembler("consoleprint", 0, 1, 0)
				.pushInt(CONSOLE).pushInt(0).op(ConfigHolder.PUSH_STRING_LOCAL, 0).op(MESSAGE_OP)
				.op(ConfigHolder.RETURN)
				.assemble();
	}

	/** Runs the command in a console packet's body for the session (GameService.handle, kind 97). */
	static void run(Session session, byte[] body) {
		try {
			runCommand(session, body);
		} catch (IOException e) {
			// the client went; its game connection's reader ends the session
		}
	}

	static void runCommand(Session session, byte[] body) throws IOException {
		int end = 0;
		while (end < body.length && body[end] != 0)
			end++;
		String command = new String(body, 0, end, CP1252).trim();
		String[] words = command.split(" +");
		if (words[0].equals("tele") && words.length == 2) {
			String[] parts = words[1].split(",");
			if (parts.length == 5) {
				try {
					int plane = Integer.parseInt(parts[0]);
					int x = Integer.parseInt(parts[1]) << 6 | Integer.parseInt(parts[3]);
					int y = Integer.parseInt(parts[2]) << 6 | Integer.parseInt(parts[4]);
					if (plane >= 0 && plane < 4 && x >= 0 && x < 16384 && y >= 0 && y < 16384) {
						teleport(session, plane, x, y);
						return;
					}
				} catch (NumberFormatException e) {
					// answered below as a command not understood
				}
			}
		}
		print(session, "Unknown command: " + command);
	}

	/** The player stands on the tile from the next tick on (a far move in the player update); the map is loaded around it first. */
	static void teleport(Session session, int plane, int x, int y) throws IOException {
		synchronized (World.class) {
			World.Mob player = World.players[session.index];
			if (player == null)
				return;
			player.x = session.x = x;
			player.y = session.y = y;
			player.plane = session.plane = plane;
			player.targetX = player.targetY = -1;
			System.out.println("tele: " + session.name + " to " + x + ", " + y + ", plane " + plane);
			session.out.write(PacketWriter.region(x, y, plane).frame(session.outCipher));
			session.out.flush();
		}
	}

	/** Writes the text in the session's console. */
	static void print(Session session, String text) throws IOException {
		synchronized (World.class) {
			session.out.write(PacketWriter.runScript(PRINT_SCRIPT, text).frame(session.outCipher));
			session.out.flush();
		}
	}
}
