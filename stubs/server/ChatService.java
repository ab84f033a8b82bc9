package server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ServerPackets;

/**
 * Stand-in server's chat: public chat passed to the players near the speaker, private messages
 * between sessions on line, and each account's friends and ignore lists, kept in memory while the
 * stand-in runs and sent whole to the client at its first tick and after each change, the friends
 * with their on-line status (the world, Keys.world, or 0). Texts go on as the client coded them
 * (a smart length and the huffman-coded bytes): the stand-in passes them through unread. The game
 * service calls handle for each client packet, firstTick once and leave at the end; all state and
 * all writes are under the world's lock, as the tick's writes are.
 */
final class ChatService {

	/** Client packets (ValueKind): public chat, private message, add / remove friend, add / remove ignore. */
	static final int PUBLIC_CHAT = 86, PRIVATE_MESSAGE = 95, ADD_FRIEND = 47, REMOVE_FRIEND = 81, ADD_IGNORE = 38, REMOVE_IGNORE = 17;
	/** The client's own limits (PreferenceStore.sendFriendRequest, BufferedPageStream.sendChatCommand). */
	static final int MAX_FRIENDS = 200, MAX_IGNORES = 100;
	/** The chat message kind of the stand-in's notices (as its welcome). */
	static final int NOTICE = 0;

	/** Each account's lists (by lower-case name), the names as the client gave them. */
	static final Map<String, List<String>> friends = new HashMap<>(), ignores = new HashMap<>();
	/** The sessions on line, by lower-case name. */
	static final Map<String, Session> online = new HashMap<>();

	static String key(String name) {
		return name.toLowerCase();
	}

	static List<String> list(Map<String, List<String>> lists, Session session) {
		return lists.computeIfAbsent(key(session.name), name -> new ArrayList<>());
	}

	/** The session's lists, and its coming on line to those who list it. */
	static List<PacketWriter> firstTick(Session session) {
		synchronized (World.class) {
			online.put(key(session.name), session);
			tellFriendsOf(session.name);
			return Arrays.asList(ignoreList(session), friendsList(session));
		}
	}

	/** The session has gone: those who list it see it off line. */
	static void leave(Session session) {
		synchronized (World.class) {
			if (online.get(key(session.name)) == session) {
				online.remove(key(session.name));
				tellFriendsOf(session.name);
			}
		}
	}

	/** One client packet; those not of the chat are left to the game service. */
	static void handle(Session session, int opcode, byte[] body) {
		synchronized (World.class) {
			if (opcode == PUBLIC_CHAT)
				publicChat(session, body);
			else if (opcode == PRIVATE_MESSAGE)
				privateMessage(session, body);
			else if (opcode == ADD_FRIEND)
				add(session, friends, string(body, 0), MAX_FRIENDS);
			else if (opcode == REMOVE_FRIEND)
				remove(session, friends, string(body, 0));
			else if (opcode == ADD_IGNORE)
				add(session, ignores, string(body, 0), MAX_IGNORES);
			else if (opcode == REMOVE_IGNORE)
				remove(session, ignores, string(body, 0));
		}
	}

	/** Colour, effect and the coded text, to each session whose player sees the speaker (the speaker's own too). */
	static void publicChat(Session session, byte[] body) {
		World.Mob speaker = World.players[session.index];
		PacketWriter packet = new PacketWriter(ServerPackets.PUBLIC_CHAT).p2(session.index).p1(body[0]).p1(body[1])
				.bytes(Arrays.copyOfRange(body, 2, body.length));
		for (Viewer viewer : World.viewers)
			if (viewer.session == session || viewer.inView(speaker))
				send(viewer.session, packet);
	}

	/** A name and the coded text: to the named session if on line, echoed to the sender; else the sender is told. */
	static void privateMessage(Session session, byte[] body) {
		String name = string(body, 0);
		byte[] text = Arrays.copyOfRange(body, name.getBytes(PacketWriter.CP1252).length + 1, body.length);
		Session to = online.get(key(name));
		if (to == null) {
			send(session, PacketWriter.chatMessage(NOTICE, null, name + " is not on line."));
			return;
		}
		send(to, new PacketWriter(ServerPackets.PRIVATE_MESSAGE).string(session.name).bytes(text));
		send(session, new PacketWriter(ServerPackets.PRIVATE_MESSAGE_SENT).string(to.name).bytes(text));
	}

	/** Adds the name unless listed (any case) or the list is full; the list goes back either way. */
	static void add(Session session, Map<String, List<String>> lists, String name, int max) {
		List<String> names = list(lists, session);
		if (!name.isEmpty() && indexOf(names, name) < 0 && names.size() < max)
			names.add(name);
		send(session, lists == friends ? friendsList(session) : ignoreList(session));
	}

	static void remove(Session session, Map<String, List<String>> lists, String name) {
		List<String> names = list(lists, session);
		int index = indexOf(names, name);
		if (index >= 0)
			names.remove(index);
		send(session, lists == friends ? friendsList(session) : ignoreList(session));
	}

	static int indexOf(List<String> names, String name) {
		for (int index = 0; index < names.size(); index++)
			if (names.get(index).equalsIgnoreCase(name))
				return index;
		return -1;
	}

	/** The friends list (SocialPackets.readFriendsList): name, no former name, world, and the four values the stand-in keeps none of. */
	static PacketWriter friendsList(Session session) {
		PacketWriter packet = new PacketWriter(ServerPackets.FRIENDS_LIST);
		for (String name : list(friends, session))
			packet.string(name).string("").p2(online.containsKey(key(name)) ? Keys.world : 0).p1(0).p1(0).p1(0).p1(0);
		return packet;
	}

	/** The ignore list (SocialPackets.readIgnoreList): name, no former name. */
	static PacketWriter ignoreList(Session session) {
		PacketWriter packet = new PacketWriter(ServerPackets.IGNORE_LIST);
		for (String name : list(ignores, session))
			packet.string(name).string("");
		return packet;
	}

	/** Sends the friends list anew to each session on line that lists the name. */
	static void tellFriendsOf(String name) {
		for (Session other : online.values())
			if (indexOf(list(friends, other), name) >= 0)
				send(other, friendsList(other));
	}

	/** The text ended by 0 at offset. */
	static String string(byte[] body, int offset) {
		int end = offset;
		while (end < body.length && body[end] != 0)
			end++;
		return new String(body, offset, end - offset, PacketWriter.CP1252);
	}

	/** A write that fails is left to the session's own read loop, which then ends. */
	static void send(Session session, PacketWriter packet) {
		try {
			session.out.write(packet.frame(session.outCipher));
			session.out.flush();
		} catch (IOException e) {
			// the client went away
		}
	}
}
