package unnamed;

/**
 * The console arguments left to run after a "pause" argument: FileChooserTask.handleArguments
 * stores them here with the index to resume at and the time the pause ends.
 */
public class StartupState {
	/**
	 * The whole argument list; pauseIndex points into it.
	 */
	static String[] args;

	/** Index of the next argument; stored times 608516453. */
	static int pauseIndex;

	/** Monotonic time in milliseconds when the pause ends; stored times 3819290947511941303L. */
	static long pauseUntil;
}
