package unnamed;

/**
 * The handlers of the incoming friends list, ignore list, public chat and private message packets
 * (ServerPackets names their types; StringDecoder.dispatch hands them on). The code holds the
 * lists' readers, the ops that change them and the senders, but none of these readers: their
 * bodies are this project's own, each field one the code reads.
 *
 * Chat texts come as the senders write them (FrameEncoder.writeString): a smart length and the
 * text coded with the huffman table (BufferHelper.handler), read by BufferHelper.readString.
 */
public class SocialPackets {

	/**
	 * The chat history kinds of the messages below (RecentMessages; the chat box's scripts pick by
	 * kind). 2 is the kind the code gives a player's chat (PlayerSync2), 4 the list notices, 5
	 * the friends' on/off line notices (ModelLoader2). guess: 3 for a private message received, 6
	 * for one sent.
	 */
	public static final int PUBLIC = 2, PRIVATE_FROM = 3, PRIVATE_TO = 6;

	/**
	 * FRIENDS_LIST: the whole friends list, entries to the end of the packet, each: name, former
	 * name ("" for none), u16 world (0 off line), u8 count, u8 value, u8 tally, u8 enabled (1). The
	 * list counts as loaded from then on (listState 2). A friend already listed whose world goes
	 * from 0 to another or back gets a timed notice (TimestampedName: ModelLoader2 shows it with
	 * its kind, the world, five seconds on). guess: the sizes of the four values.
	 */
	static void readFriendsList(BitBuffer buffer, int size) {
		// Notices are only made against a list loaded before; the first list after login brings
		// none.
		boolean loaded = client.listState * -14499925 == 2;
		// The previous entries are copied first, because the loop below overwrites client.friends
		// in place.
		NpcInfo[] old = java.util.Arrays.copyOf(client.friends, client.contactCount * -632496377);
		int count = 0;
		// The packet has no count: entries run until the position reaches size.
		while (buffer.position * -469647615 < size) {
			NpcInfo friend = new NpcInfo();
			friend.title = buffer.readString(-1787568774);
			String former = buffer.readString(-1787568774);
			// An empty former name is kept as null.
			friend.description = former.isEmpty() ? null : former;
			int world = buffer.readUnsignedShort(-1967463183);
			friend.activeFlag = world * 1507409675;
			friend.count = buffer.readUnsignedByte(1695761391) * 1565330531;
			friend.value = buffer.readUnsignedByte(1695761391) * -346870023;
			friend.tally = buffer.readUnsignedByte(1695761391) * 2020091167;
			friend.enabled = buffer.readUnsignedByte(1695761391) == 1;
			if (loaded) {
				for (NpcInfo before : old) {
					if (before.title.equals(friend.title)) {
						// A notice only when the friend goes on or off line; a move from one world
						// to another gives none.
						if ((before.activeFlag * -1925180253 == 0) != (world == 0)) {
							client.timedMessages.push(new TimestampedName(friend.title, world), 0);
						}
						// The first entry with the same name decides; later ones are not looked
						// at.
						break;
					}
				}
			}
			// client.friends must have room for every entry the packet holds.
			client.friends[count++] = friend;
		}
		client.contactCount = count * 194535095;
		// Set only after the loop, so the check at the top saw the state from before this list.
		client.listState = 2 * -1991621885;
		// The cycle of this change, stored scaled.
		client.contactsChangedCycle = client.cycle * 2121220779;
	}

	/**
	 * IGNORE_LIST: the whole ignore list, entries to the end of the packet, each: name, former name
	 * ("" for none). guess: a list that comes before the friends list moves listState from 0 (no
	 * lists) to 1 (the ignore list's ops read it; the friends ops wait for 2).
	 */
	static void readIgnoreList(BitBuffer buffer, int size) {
		int count = 0;
		while (buffer.position * -469647615 < size) {
			GraphicsReporter ignored = new GraphicsReporter();
			ignored.title = buffer.readString(-1787568774);
			String former = buffer.readString(-1787568774);
			ignored.description = former.isEmpty() ? null : former;
			client.ignores[count++] = ignored;
		}
		client.entryCount = count * -1417089449;
		// Only raised from 0, so a friends list already loaded keeps state 2.
		if (client.listState * -14499925 == 0) {
			// This is 1 stored with the same multiplier as the 2 above.
			client.listState = -1991621885;
		}
		client.savedCount = client.cycle * 2121220779;
	}

	/**
	 * PUBLIC_CHAT: u16 player index, u8 colour, u8 effect (the two codes Detector.sendPrefixedCommand
	 * sends), the text. Shown over the player's head and in the chat history, unless the player is
	 * on the ignore list or not known here.
	 */
	static void readPublicChat(BitBuffer buffer) {
		int index = buffer.readUnsignedShort(-1967463183);
		int colour = buffer.readUnsignedByte(1695761391);
		int effect = buffer.readUnsignedByte(1695761391);
		String text = BufferHelper.readString(buffer);
		Widget player = client.players[index];
		// Nothing shows for an index with no player here, or for a name on the ignore list.
		if (player == null || PathFinder.containsName(player.name, -1422421015)) {
			return;
		}
		player.sayOverhead(text, colour, effect, (byte) -103);
		SoundSettings.addMessage(PUBLIC, 0, player.getDisplayName(true, 6112069), player.getPlainName(false, -982733051), player.titledName, text, -593636481);
	}

	/**
	 * PRIVATE_MESSAGE (received; dropped when the sender is on the ignore list) and
	 * PRIVATE_MESSAGE_SENT (the server's echo of one sent): the other player's name, the text.
	 */
	static void readPrivateMessage(BitBuffer buffer, boolean sent) {
		String name = buffer.readString(-1787568774);
		String text = BufferHelper.readString(buffer);
		// Only received messages are filtered; the echo of one sent always shows.
		if (!sent && PathFinder.containsName(name, -1422421015)) {
			return;
		}
		// The one name fills all three name places, which a public chat fills with the display,
		// plain and titled names.
		SoundSettings.addMessage(sent ? PRIVATE_TO : PRIVATE_FROM, 0, name, name, name, text, -593636481);
	}
}
