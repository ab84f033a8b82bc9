package server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;

import unnamed.Cipher;
import unnamed.ControlMode;
import unnamed.ServerPackets;
import unnamed.ValueKind;

/**
 * Stand-in server's login service: the handshake, the login block (its RSA part opened with the
 * stand-in's own login key, the rest deciphered with the four keys the RSA part holds), the reply
 * and the ISAAC ciphers, then the game service (a game login) or the lobby, which answers the
 * world-list request with this stand-in's worlds. Accounts are kept in memory: the first login of
 * a name sets its password, a later one with another password is refused.
 *
 * The block as the client writes it (LocationDefinition.processNetworkState, state 88): mode
 * byte, int length; game: u16 742, u16 1, u8 reconnecting; lobby: u16 742, u16 1; then the RSA
 * part (u16 length, the block: byte 10, four int keys, long 0, password, long, long); then the
 * XTEA part (whole 8-byte blocks, the tail plain): u8 1 and the name, or u8 0 and a long token;
 * the rest (display, machine and client fields) is not needed here.
 */
final class LoginService {

	/** The client's world-list request (ValueKind.privilegeRequest, sent from the lobby's world list). */
	static final int WORLD_LIST_REQUEST = 19;

	/** Reply codes the client's login steps read. */
	static final int CONTINUE = 0, SUCCESS = 2;
	/**
	 * guess: the refusal of a password that is not the account's; the client keeps any other code
	 * for the login screen's scripts (FlagSource.setLoginResponse), and this is the one the
	 * login screen shows as a wrong name or password.
	 */
	static final int WRONG_PASSWORD = 3;

	static final Charset CP1252 = Charset.forName("windows-1252");

	/** The accounts, name to password. */
	static final Map<String, String> accounts = new HashMap<>();

	/** The sessions in the game by player index (1-2047). */
	static final Session[] players = new Session[2048];

	/** Serves one client whose first byte (14, the login handshake) has been read. */
	static void serve(Socket socket, DataInputStream in, OutputStream out) throws IOException {
		out.write(CONTINUE);
		out.flush();
		int mode = in.readUnsignedByte();
		byte[] block = new byte[in.readInt()];
		in.readFully(block);
		ByteBuffer buf = ByteBuffer.wrap(block);
		boolean game = mode == ControlMode.MODE_16.modeId * 1138208373;
		buf.getShort();
		buf.getShort();
		if (game) {
			buf.get();
		}
		byte[] rsa = new byte[buf.getShort() & 0xffff];
		buf.get(rsa);
		ByteBuffer plain = ByteBuffer.wrap(new BigInteger(rsa).modPow(Keys.loginPrivate, Keys.loginModulus).toByteArray());
		if (plain.get() != 10) {
			throw new IOException("login block: bad RSA part");
		}
		int[] keys = {plain.getInt(), plain.getInt(), plain.getInt(), plain.getInt()};
		plain.getLong();
		String password = string(plain);
		decipher(block, buf.position(), keys);
		if (buf.get() != 1) {
			// A saved-session token: the stand-in hands out none, so none is known.
			throw new IOException("login block: unknown session token");
		}
		String name = string(buf);

		Session session = new Session(socket, in, out);
		session.name = name;
		int code = login(session, password, game);
		System.out.println((game ? "game" : "lobby") + " login: " + name + " on port " + socket.getLocalPort() + ", reply " + code);
		if (code != SUCCESS) {
			out.write(code);
			out.flush();
			return;
		}
		session.inCipher = new Cipher(keys);
		for (int i = 0; i < 4; i++) {
			keys[i] += 50;
		}
		session.outCipher = new Cipher(keys);
		try {
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			DataOutputStream data = new DataOutputStream(reply);
			if (game) {
				gameReply(session, data);
			} else {
				lobbyReply(session, data);
			}
			out.write(SUCCESS);
			out.write(reply.size());
			reply.writeTo(out);
			if (game) {
				out.write(GameService.firstPacket(session));
				out.flush();
				GameService.run(session);
			} else {
				out.flush();
				lobby(session);
			}
		} finally {
			logout(session);
		}
	}

	/**
	 * Checks the name and password against the accounts (the first login of a name makes its
	 * account) and gives a game session a free player index. Returns the reply code.
	 */
	static synchronized int login(Session session, String password, boolean game) {
		// No name (a sign-in slot chosen, AnimationLoader.setWorldSlot, logs in with none and no
		// session token; this stand-in holds no such sign-in): no account.
		if (session.name.isEmpty()) {
			return WRONG_PASSWORD;
		}
		String known = accounts.putIfAbsent(session.name.toLowerCase(), password);
		if (known != null && !known.equals(password)) {
			return WRONG_PASSWORD;
		}
		if (!game) {
			return SUCCESS;
		}
		for (int index = 1; index < players.length; index++) {
			if (players[index] == null) {
				players[index] = session;
				session.index = index;
				return SUCCESS;
			}
		}
		throw new IllegalStateException("no free player index");
	}

	static synchronized void logout(Session session) {
		if (players[session.index] == session) {
			players[session.index] = null;
		}
	}

	/**
	 * The lobby connection: the client's packets, framed as its ValueKind table says; a world-list
	 * request (its int: the checksum of the list the client holds) is answered with this
	 * stand-in's list.
	 */
	static void lobby(Session session) throws IOException {
		while (true) {
			int opcode = session.in.readUnsignedByte() - session.inCipher.nextChecked((short) 0) & 0xff;
			int size = ValueKind.sizeOf(opcode);
			if (size == -1) {
				size = session.in.readUnsignedByte();
			} else if (size == -2) {
				size = session.in.readUnsignedShort();
			}
			byte[] body = new byte[size];
			session.in.readFully(body);
			if (opcode == WORLD_LIST_REQUEST) {
				session.out.write(worldList(session, ByteBuffer.wrap(body).getInt()).frame(session.outCipher));
				session.out.flush();
			}
		}
	}

	/**
	 * The world list (IntSetCondition.decodeFromBytes, ResourceSlots.loadSlotTable,
	 * ScriptOps9.readVarpUpdates) of the worlds this stand-in serves (Server.world on, numbered as
	 * the client numbers them), in one part: whole when the checksum the client holds is not this
	 * list's, else only the number of players on each world.
	 */
	static PacketWriter worldList(Session session, int held) {
		int first = Server.world + 1099;
		String host = session.socket.getLocalAddress().getHostAddress();
		PacketWriter table = new PacketWriter(ServerPackets.WORLD_LIST);
		// One country (id 0, no name), the world range, then each world: its slot in the range,
		// its country, flags, its activity (none) and its host (the text the world list pings,
		// WidgetOpAction; the world-switch op takes a world and a host).
		table.smart(1).smart(0).p1(0).p1(0);
		table.smart(first).smart(first + Server.worlds - 1).smart(Server.worlds);
		for (int slot = 0; slot < Server.worlds; slot++) {
			table.smart(slot).p1(0).p4(0).p1(0).string("").p1(0).string(host);
		}
		CRC32 crc = new CRC32();
		crc.update(table.body());
		int checksum = (int) crc.getValue();
		PacketWriter list = new PacketWriter(ServerPackets.WORLD_LIST).p1(1).smart(2);
		if (held == checksum) {
			list.smart(0);
		} else {
			list.smart(1).bytes(table.body()).p4(checksum);
		}
		int[] population = new int[Server.worlds];
		synchronized (LoginService.class) {
			for (Session player : players) {
				if (player != null && player.world - first >= 0 && player.world - first < Server.worlds) {
					population[player.world - first]++;
				}
			}
		}
		for (int slot = 0; slot < Server.worlds; slot++) {
			list.smart(slot).p2(population[slot]);
		}
		return list;
	}

	/** The game reply (state 145): rights and flags, the local player's index, the display name. */
	static void gameReply(Session session, DataOutputStream data) throws IOException {
		data.writeByte(Server.rights(session.name)); // rights
		data.writeByte(0);
		data.writeByte(0); // member
		data.writeByte(0); // flagged
		data.writeByte(0); // subscriber
		data.writeByte(0); // trial
		data.writeShort(session.index);
		data.writeByte(0); // zap
		data.write(new byte[3]);
		data.writeByte(0); // members filter
		cstring(data, session.name);
	}

	/** The lobby reply (state 145, lobby branch); names and host in the form readStringNonEmpty reads. */
	static void lobbyReply(Session session, DataOutputStream data) throws IOException {
		data.writeByte(Server.rights(session.name)); // rights
		data.writeByte(0);
		data.writeByte(0); // member
		data.write(new byte[3]);
		data.writeByte(0); // crown
		data.writeByte(0); // flagged
		data.writeByte(0); // subscriber
		data.writeLong(System.currentTimeMillis());
		data.writeLong(0L);
		data.writeByte(0); // flags
		data.writeInt(0);
		data.writeByte(0);
		data.writeInt(0);
		data.writeShort(0);
		data.writeShort(0);
		data.writeShort(0);
		data.writeInt(0); // last address
		data.writeByte(0);
		data.writeShort(0);
		data.writeShort(0);
		data.writeByte(0);
		data.writeByte(0);
		cstring(data, session.name);
		data.writeByte(0); // region
		data.writeInt(0);
		data.writeByte(0); // new player
		// The world the client reached: its number as the client keeps it (world id + 1099, the
		// two ports 40000 and 50000 above it) and this machine's address as the client used it.
		data.writeShort(session.world);
		data.writeByte(0);
		cstring(data, session.socket.getLocalAddress().getHostAddress());
	}

	/** Deciphers the whole 8-byte blocks of block from offset on (32 XTEA rounds). */
	static void decipher(byte[] block, int offset, int[] keys) {
		ByteBuffer buf = ByteBuffer.wrap(block);
		for (int at = offset; at + 8 <= block.length; at += 8) {
			int v0 = buf.getInt(at), v1 = buf.getInt(at + 4);
			int sum = 0x9e3779b9 * 32;
			for (int round = 0; round < 32; round++) {
				v1 -= (v0 << 4 ^ v0 >>> 5) + v0 ^ sum + keys[sum >>> 11 & 3];
				sum -= 0x9e3779b9;
				v0 -= (v1 << 4 ^ v1 >>> 5) + v1 ^ sum + keys[sum & 3];
			}
			buf.putInt(at, v0);
			buf.putInt(at + 4, v1);
		}
	}

	/** A CP1252 string ended by 0. */
	static String string(ByteBuffer buf) {
		int start = buf.position();
		while (buf.get() != 0) {
		}
		return new String(buf.array(), start, buf.position() - start - 1, CP1252);
	}

	static void cstring(DataOutputStream data, String text) throws IOException {
		data.write(text.getBytes(CP1252));
		data.writeByte(0);
	}
}
