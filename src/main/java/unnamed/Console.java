package unnamed;

/**
 * The developer console's output: lines are kept newest first in ScriptRunner.lines, which
 * SceneSetup draws from the bottom of the console up.
 */
public class Console {

	/**
	 * Adds text as the newest line; the oldest line drops off once all slots are used.
	 */
	static void log(String text, byte guard) {
		String[] lines = ScriptRunner.lines;
		// Shifting from the end down moves every line one slot older; the line in the last slot is
		// lost.
		for (int i = lines.length - 1; i > 0; i--) {
			lines[i] = lines[i - 1];
		}
		lines[0] = text;
		// The count is kept scaled and grows by one per line until it equals the number of slots.
		if (ScriptRunner.lineCount * -1703121551 < lines.length) {
			ScriptRunner.lineCount += -285166703;
		}
	}
}
