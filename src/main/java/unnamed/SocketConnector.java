/*
 * Serves as the base for socket connection strategies holding a host and a scaled port. create
 * always builds a DefaultSocketConnector and fills both fields, while subclasses supply timed,
 * secure, local and proxy connects. openSocket and connect both open a plain java.net.Socket to
 * the stored host and unscaled port. Two static script handlers working on ScriptState stacks also
 * live here.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

public abstract class SocketConnector {
	String host;
	int port;
	static ScriptCommands4 pool;

	Socket openSocket(byte check) throws IOException {
		try {
			// The Socket constructor resolves the host and connects at once, throwing IOException
			// on failure; only RuntimeExceptions go through the wrapper.
			return new Socket(this.host, -852460481 * this.port);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uq.d(" + ')');
		}
	}

	public abstract Socket connectTimed(int timeout) throws IOException;

	public abstract Socket connectSecure() throws IOException;

	public abstract Socket connectLocal() throws IOException;

	public static SocketConnector create(String host, int port) {
		SocketConnector connector = new DefaultSocketConnector();
		connector.host = host;
		// The port is stored multiplied by -96635969 and read back by multiplying with -852460481
		// in openSocket and connect.
		connector.port = -96635969 * port;
		return connector;
	}

	public abstract Socket connectProxy() throws IOException;

	SocketConnector() {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uq.<init>(" + ')');
		}
	}

	Socket connect() throws IOException {
		return new Socket(this.host, -852460481 * this.port);
	}

	static final void setNameFromScript(WidgetNode node, WidgetGroup group, ScriptState state, int check) {
		try {
			// Takes a string from the object stack. If TableCache.popIntArray returns an array for
			// it, the last character is dropped, and the remaining text is parsed into the node's
			// arguments by BufferedSocketConnection.readArguments.
			String text = (String)state.objectStack[(state.objectStackSize -= 1599811297) * 800494881];
			if(TableCache.popIntArray(text, state, 553908362) != null) {
				if(check >= -1566151331) {
					while(true) {
					}
				}

				text = text.substring(0, text.length() - 1);
			}

			node.extraArrayC = BufferedSocketConnection.readArguments(text, state, (byte)-25);
			node.hasCustomParams = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uq.nj(" + ')');
		}
	}

	static void pushInstanceCheck(ScriptState state, byte check) {
		try {
			int[] stack = state.intStack;
			// Reads the top int without popping it, then overwrites that same slot with 1 or 0, so
			// the stack size is unchanged. The definition stored under that id is tested with
			// anyMeetsUpperBound against SceneLoader.lookupSource.
			int top = 1830323725 * state.intStackSize - 1;
			boolean flagged = ModelStore.definitionStore.getDefinition(state.intStack[1830323725 * state.intStackSize - 1], 911917926).anyMeetsUpperBound(SceneLoader.lookupSource, -2076497166);
			if(flagged && check != 8) {
				while(true) {
				}
			}

			stack[top] = flagged?1:0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uq.y(" + ')');
		}
	}
}
