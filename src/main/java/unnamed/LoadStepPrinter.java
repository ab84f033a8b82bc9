package unnamed;

/**
 * Ends one stage of the world map loading: the frame timer is reset so the time the stage took is
 * not caught up with extra updates afterwards.
 */
public class LoadStepPrinter {

	static void step(int guard) {
		GameShell.timer.resetTimer((byte) 0);
	}

	/** Same as step; the other copy of the loading stages calls it under this name. */
	static void print(int guard) {
		step(guard);
	}
}
