/*
 * Holds a server endpoint (host, two ports and an identity) and opens sockets to it, either
 * directly or through SocketConnector's proxy, with useAltPort choosing the port. The
 * state-stepping methods rotate through three connection modes, so a caller that steps between
 * attempts tries each mode in turn. The class also holds script and client helpers, plus
 * wrapException, which the other files use to attach a location label to a RuntimeException before
 * rethrowing it.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

public class ExceptionWrapper {

	public String host;
	boolean proxied;
	boolean useAltPort;
	/**
	 * Ports are read through a multiplier, defaultPort through 157505523 and altPort through
	 * 1836378517, in the same way the counters elsewhere are.
	 */
	public int defaultPort = 1476425998;
	public int altPort = 1481411087;
	public int identity;
	/**
	 * The client's variable values, indexed by variable id.
	 */
	public static int[] varValues;

	/**
	 * In direct mode, host is resolved with InetAddress.getByName and connected with a plain
	 * Socket. In proxied mode, host and port go to SocketConnector.create and the result of
	 * connectProxy is returned. openProxiedSocket and openSocketRetry have the same body.
	 */
	public Socket openSocket() throws IOException {
		if (!this.proxied) {
			return new Socket(InetAddress.getByName(this.host), this.useAltPort ? this.altPort * 1836378517 : 157505523 * this.defaultPort);
		}
		else {
			return SocketConnector.create(this.host, this.useAltPort ? 1836378517 * this.altPort : 157505523 * this.defaultPort).connectProxy();
		}
	}

	public Socket connect(int i) throws IOException {
		try {
			if (!this.proxied) {
				if (i != 1349020517) {
					while (true) ;
				}

				InetAddress address = InetAddress.getByName(this.host);
				int portToUse;
				if (this.useAltPort) {
					if (i != 1349020517) {
						throw new IllegalStateException();
					}

					portToUse = this.altPort * 1836378517;
				} else {
					portToUse = this.defaultPort * 157505523;
				}

				return new Socket(address, portToUse);
			} else {
				String hostToUse = this.host;
				int portToUse;
				if (this.useAltPort) {
					if (i != 1349020517) {
						throw new IllegalStateException();
					}

					portToUse = 1836378517 * this.altPort;
				} else {
					portToUse = 157505523 * this.defaultPort;
				}

				return SocketConnector.create(hostToUse, portToUse).connectProxy();
			}
		} catch (RuntimeException runtimeException) {
			throw wrapException(runtimeException, "uu.n(" + ')');
		}
	}

	/**
	 * Follows the same transitions as advanceState.
	 */
	public void cycleState(byte i) {
		try {
			if (!this.useAltPort) {
				if (i >= (byte) 9) {
					return;
				}

				this.useAltPort = true;
				this.proxied = true;
			} else if (this.proxied) {
				if (i >= 9) {
					while (true) ;
				}

				this.proxied = false;
			} else {
				this.useAltPort = false;
			}

		} catch (RuntimeException runtimeException) {
			throw wrapException(runtimeException, "uu.k(" + ')');
		}
	}

	public boolean sameEndpoint(ExceptionWrapper other, byte i) {
		try {
			if (null == other) {
				if (i != 16) {
					throw new IllegalStateException();
				}
				return false;
			} else {
				if (-1368546933 * this.identity == other.identity * -1368546933) {
					if (i != 16) {
						while (true) ;
					}

					if (this.host.equals(other.host)) {
						if (i != 16) {
							throw new IllegalStateException();
						}

						return true;
					}
				}

				return false;
			}
		} catch (RuntimeException runtimeException) {
			throw wrapException(runtimeException, "uu.d(" + ')');
		}
	}

	/**
	 * Starting from the constructor's state (alt port, direct), successive calls give default port
	 * direct, then alt port through the proxy, then alt port direct again, a cycle of three. The
	 * default port is never paired with the proxy.
	 */
	public void advanceState() {
		if (!this.useAltPort) {
			this.useAltPort = true;
			this.proxied = true;
		} else if (this.proxied) {
			this.proxied = false;
		} else {
			this.useAltPort = false;
		}
	}

	/**
	 * Two endpoints match when identity agrees and the host strings are equal; ports and mode are
	 * ignored. A null host on this object throws NullPointerException.
	 */
	public boolean equalsEndpoint(ExceptionWrapper other) {
		if (null == other) {
			return false;
		} else {
			return -1368546933 * this.identity == other.identity * -1368546933 && this.host.equals(other.host);
		}
	}

	public Socket openProxiedSocket() throws IOException {
		if (!this.proxied) {
			return new Socket(InetAddress.getByName(this.host), this.useAltPort ? this.altPort * 1836378517 : 157505523 * this.defaultPort);
		}
		else {
			return SocketConnector.create(this.host, this.useAltPort ? 1836378517 * this.altPort : 157505523 * this.defaultPort).connectProxy();
		}
	}

	public void stepState() {
		if (!this.useAltPort) {
			this.useAltPort = true;
			this.proxied = true;
		} else if (this.proxied) {
			this.proxied = false;
		} else {
			this.useAltPort = false;
		}
	}

	public Socket openSocketRetry() throws IOException {
		if (!this.proxied) {
		return new Socket(InetAddress.getByName(this.host), this.useAltPort ? this.altPort * 1836378517 : 157505523 * this.defaultPort);
		}
		else return SocketConnector.create(this.host, this.useAltPort ? 1836378517 * this.altPort : 157505523 * this.defaultPort).connectProxy();
	}

	public void rotateState() {
		if (!this.useAltPort) {
			this.useAltPort = true;
			this.proxied = true;
		} else if (this.proxied) {
			this.proxied = false;
		} else {
			this.useAltPort = false;
		}
	}

	public void turnState() {
		if (!this.useAltPort) {
			this.useAltPort = true;
			this.proxied = true;
		} else if (this.proxied) {
			this.proxied = false;
		} else {
			this.useAltPort = false;
		}
	}

	public ExceptionWrapper() {
		this.useAltPort = true;
		this.proxied = false;
	}


	public boolean matchesEndpoint(final ExceptionWrapper other) {
		if (null == other) {
			return false;
		}
		return -1368546933 * this.identity == other.identity * -1368546933 && this.host.equals(other.host);
	}


	static final void resetFlags(ScriptState state, int i) {
		try {
			// The undo of ShapeTable.loadClientSettings (dy.afo), which closes the menu first and sets
			// customFont last. guess: its stored values are left as they are.
			ArraySorter.resetClientState(1068326852);
			GameFlags.customFont = false;
		} catch (RuntimeException runtimeException) {
			throw wrapException(runtimeException, "uu.afe(" + ')');
		}
	}

	static final void opLoadField(ScriptState state, int i) {
		try {
			// Pops a key off the int stack, looks up its widget, and pushes that widget's scrollX
			// into the slot just freed.
			WidgetNode widget = OpcodeMapper.getCachedEntry(state.intStack[(state.intStackSize -= -1803142971) * 1830323725], (short) -21832);
			state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = widget.scrollX * 535236303;
		} catch (RuntimeException runtimeException) {
			throw wrapException(runtimeException, "uu.rz(" + ')');
		}
	}

	static final void pushClientStatus(ScriptState state, byte i) {
		try {
			// A listState of 0 pushes -2 and 1 pushes -1. Any other state pushes contactCount, so
			// a script can tell the two special states apart from a count.
			if (0 == -14499925 * client.listState) {
				if (i != 13) {
					throw new IllegalStateException();
				}

				state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = -2;
			} else if (1 == client.listState * -14499925) {
				if (i != 13) {
					throw new IllegalStateException();
				}

				state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = -1;
			} else {
				state.intStack[(state.intStackSize -= 1803142971) * 1830323725 - 1] = -632496377 * client.contactCount;
			}

		} catch (RuntimeException runtimeException) {
			throw wrapException(runtimeException, "uu.vn(" + ')');
		}
	}

	static void startTask(byte i) {
		try {
			// Replaces GameFlags.nameEntries with a new ResourceSource built from the decoded
			// BuildFlags.textSource and client.defaultChannel.
			GameFlags.nameEntries = new ResourceSource(StringDecoder.instance.decode(BuildFlags.textSource, (byte) 118), "", client.defaultChannel * 1838104503, 1006, -1, 0L, 0, 0, true, false, 0L, true);
		} catch (RuntimeException runtimeException) {
			throw wrapException(runtimeException, "uu.p(" + ')');
		}
	}

	/**
	 * The name most callers use for wrapException.
	 */
	public static DefaultWorld wrap(Throwable e, String label) {
		return wrapException(e, label);
	}

	/**
	 * An exception that is already wrapped is reused, with the new label appended after a space.
	 * As it is rethrown up through nested methods, its message gathers one label per frame,
	 * innermost first. Any other throwable is wrapped fresh with the label.
	 */
	public static DefaultWorld wrapException(Throwable e, String anExceptionString) {
		try {
			DefaultWorld wrapped;
			if (e instanceof DefaultWorld) {
				wrapped = (DefaultWorld) e;
				wrapped.message = wrapped.message + ' ' + anExceptionString;
			} else {
				wrapped = new DefaultWorld(e, anExceptionString);
			}

			return wrapped;
		} catch (RuntimeException e1) {
			throw wrapException(e1, "uu.k(" + ')');
		}
	}
}
