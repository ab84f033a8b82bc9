package server;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.Socket;

import unnamed.Cipher;

/** Stand-in server: one client past the login, its streams, ciphers, account and place. */
final class Session {

	final Socket socket;
	final DataInputStream in;
	final OutputStream out;
	/** Keys incoming opcodes (the client's login keys). */
	Cipher inCipher;
	/** Keys outgoing opcodes (the client's login keys + 50). */
	Cipher outCipher;
	String name;
	/** The world reached, as the client numbers it (the port less 50000 or 40000). */
	int world;
	/** Player index, 1-2047. */
	int index;
	int x, y, plane;
	/** The experience of each stat (StatsContent), from 0 at the login. */
	final int[] experience = new int[StatsContent.COUNT];
	/** The player's inventory (InventoryContent.INVENTORY): the item in each slot (-1 none) and its count; the account's, from the first tick on (InventoryService). */
	int[] items = new int[InventoryContent.SIZE], counts = new int[InventoryContent.SIZE];

	Session(Socket socket, DataInputStream in, OutputStream out) {
		this.socket = socket;
		this.in = in;
		this.out = out;
		int port = socket.getLocalPort();
		this.world = port - (port >= 50000 ? 50000 : 40000);
		java.util.Arrays.fill(items, -1);
	}
}
