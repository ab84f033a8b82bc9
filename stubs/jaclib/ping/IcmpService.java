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

	/**
	 * Ends the service. This stand-in opens no native listener, so there is nothing to close.
	 */
	public void quit() {
	}
}
