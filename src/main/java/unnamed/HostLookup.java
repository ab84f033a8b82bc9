package unnamed;

import java.net.InetAddress;

/**
 * Looks up the host name of the last login address on its own thread. The address is the packed
 * IPv4 address from the login response, highest byte first.
 */
public class HostLookup implements Runnable {
	static HostLookup current;
	final int address;
	/** The host name once the lookup has finished; null while it runs or when it failed. */
	volatile String host;

	HostLookup(int address) {
		this.address = address;
	}

	@Override
	public void run() {
		try {
			// Splits the packed address highest byte first, e.g. 0x0A000001 gives 10, 0, 0, 1;
			// each cast keeps the low eight bits.
			byte[] bytes = {(byte) (address >> 24), (byte) (address >> 16), (byte) (address >> 8), (byte) address};
			// If the reverse lookup finds no name, getHostName gives the address as text instead
			// of throwing.
			host = InetAddress.getByAddress(bytes).getHostName();
		} catch (Exception e) {
			// The name stays unknown.
		}
	}
}
