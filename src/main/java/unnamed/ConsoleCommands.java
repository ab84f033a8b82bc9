package unnamed;

/**
 * Runs developer console commands (TeleportHandler.printTeleport passes its "tele" line here).
 * The console keeps each entered command among its output lines as "--> command";
 * ScriptHelper.selectMarkedLine recalls earlier commands from those lines.
 */
public class ConsoleCommands {

	/**
	 * Runs command as if it were typed into the console; with echo it is first written to the
	 * console output the way an entered command is kept. Unknown: the command table (which words
	 * the console knows and what each does) and what fromScript changes are nowhere in the code,
	 * so nothing beyond the echo is done here.
	 */
	static void execute(String command, boolean echo, boolean fromScript, byte guard) {
		if (echo) {
			Console.log("--> " + command, (byte) 0);
		}
	}
}
