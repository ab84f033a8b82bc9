package unnamed;

/**
 * Holds the thread that runs the loading worker while the client starts, so it can be joined once
 * loading is over.
 */
public class ThreadHolder {
	/**
	 * Null until something stores the worker thread here.
	 */
	static Thread thread;
}
