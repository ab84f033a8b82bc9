package unnamed;

/**
 * The end of a loading step: the current stage's work is done, so the client moves on to the
 * next stage in ScriptRunner2.stages.
 */
public class LoadingProgress {

	/**
	 * Moves GameState.current to the stage after it and returns 100, the finished stage's
	 * progress. The last stage, LOGGED_OUT, has none after it and stays current.
	 */
	static int current(int guard) {
		// At the last stage next equals stages.length, so GameState.current is left as it is.
		int next = GameState.current.index * 1932548551 + 1;
		if (next < ScriptRunner2.stages.length) {
			GameState.current = ScriptRunner2.stages[next];
		}
		return 100;
	}
}
