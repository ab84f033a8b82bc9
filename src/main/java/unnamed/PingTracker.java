package unnamed;

import jaclib.ping.Ping;

import java.net.InetAddress;

/**
 * Pings the host a connection talks to, again and again on the connection's worker thread, so the
 * latest round trip can be shown. A null target pauses it until the next host is set.
 */
public class PingTracker implements Runnable {
	String target;
	// Latest round trip in milliseconds, -1 while there is none for the current target.
	long ping = -1L;

	void setTarget(String target, byte guard) {
		synchronized (this) {
			this.target = target;
			// A sample of the previous host must not be shown for the new one.
			this.ping = -1L;
			// Wakes run from either of its waits, so the new host is pinged at once.
			this.notifyAll();
		}
	}

	long getPing(byte guard) {
		return this.ping;
	}

	@Override
	public void run() {
		while (true) {
			String host;
			synchronized (this) {
				while (this.target == null) {
					try {
						this.wait();
					} catch (InterruptedException e) {
					}
				}
				host = this.target;
			}
			long result;
			try {
				byte[] address = InetAddress.getByName(host).getAddress();
				// Times out after 1000 ms. Any failure, an unknown host included, gives -1.
				result = Ping.n(address[0], address[1], address[2], address[3], 1000L);
			} catch (Throwable t) {
				result = -1L;
			}
			synchronized (this) {
				// A sample taken for a host that has since been replaced is dropped.
				if (host.equals(this.target)) {
					this.ping = result;
				}
				try {
					this.wait(1000L);
				} catch (InterruptedException e) {
				}
			}
		}
	}
}
