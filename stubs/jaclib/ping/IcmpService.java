package jaclib.ping;

/**
 * Stand-in for the jaclib ICMP service: the base of a receiver of network status callbacks. The
 * JDK offers no ICMP event source, so no callback arrives.
 */
public abstract class IcmpService {

	protected abstract void notify(int a, int b, int c);

	protected abstract void notify(int a);

	protected abstract void d(int a, int b, int c);

	protected abstract void b(int a, int b, int c);

	protected abstract void k(int a, int b, int c);

	protected abstract void n(int a);

	private boolean quit;

	/**
	 * Whether the native ICMP listener can run here. This stand-in has none, so callers do not
	 * start the service.
	 */
	public static boolean available() {
		return false;
	}

	/**
	 * Runs the service until quit is called. This stand-in opens no native listener, so it only
	 * waits for quit.
	 */
	public synchronized void run() {
		while (!quit) {
			try {
				wait();
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/**
	 * Ends the service, releasing run.
	 */
	public synchronized void quit() {
		quit = true;
		notifyAll();
	}
}
