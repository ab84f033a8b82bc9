package jaclib.ping;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Stand-in for the jaclib ICMP ping: measures a round trip to an IPv4 address with the JDK's
 * reachability test (an ICMP echo where the process may send one, else a TCP echo probe).
 */
public class Ping {

	/**
	 * The JDK needs no native setup; kept so callers can prepare the library the same way.
	 */
	public static void init() {
	}

	/**
	 * Round trip in milliseconds to the address a.b.c.d, or -1 when no answer came within timeout
	 * milliseconds.
	 */
	public static int n(byte a, byte b, byte c, byte d, long timeout) {
		try {
			InetAddress address = InetAddress.getByAddress(new byte[]{a, b, c, d});
			long start = System.nanoTime();
			if (!address.isReachable((int) Math.min(timeout, Integer.MAX_VALUE))) {
				return -1;
			}
			return (int) ((System.nanoTime() - start) / 1000000L);
		} catch (IOException e) {
			return -1;
		}
	}
}
