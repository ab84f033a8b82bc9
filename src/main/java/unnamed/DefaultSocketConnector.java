package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.Socket;
import java.net.URI;
import java.util.List;

/**
 * The connector SocketConnector.create hands out: it opens the socket through the SOCKS proxy
 * the system's proxy settings give for the host, or directly when there is none. The four
 * connect methods are copies of one another.
 */
public class DefaultSocketConnector extends SocketConnector {

	/**
	 * Tries each SOCKS proxy chosen for socket://host:port in turn; a direct connection is made
	 * when none is given or none can be reached.
	 */
	@Override
	public Socket connectProxy() throws IOException {
		// this.port is stored scaled; this is the plain port, used in both the URI and the
		// address.
		int port = -852460481 * this.port;
		List<Proxy> proxies = null;
		ProxySelector selector = ProxySelector.getDefault();
		if (selector != null) {
			try {
				// A selector error or a bad URI leaves proxies null, which falls through to a
				// direct connection.
				proxies = selector.select(new URI("socket://" + this.host + ":" + port));
			} catch (Exception e) {
				proxies = null;
			}
		}
		if (proxies != null) {
			for (Proxy proxy : proxies) {
				// Only SOCKS entries are tried; DIRECT and other types are left to the plain
				// connect at the end.
				if (proxy.type() != Proxy.Type.SOCKS) {
					continue;
				}
				Socket socket = new Socket(proxy);
				try {
					socket.connect(new InetSocketAddress(this.host, port));
					return socket;
				} catch (IOException e) {
					// The failed socket is closed before the next proxy is tried, so no socket is
					// left open.
					socket.close();
				}
			}
		}
		// Reached with no selector, no SOCKS proxy, or when every SOCKS proxy failed.
		return this.connect();
	}

	@Override
	public Socket connectTimed(int guard) throws IOException {
		// Every connect variant ends in the same proxy search; guard is not used.
		return this.connectProxy();
	}

	@Override
	public Socket connectSecure() throws IOException {
		return this.connectProxy();
	}

	@Override
	public Socket connectLocal() throws IOException {
		return this.connectProxy();
	}
}
