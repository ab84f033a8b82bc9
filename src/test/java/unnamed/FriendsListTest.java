package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import sun.misc.Unsafe;

import server.ScriptAssembler;

/**
 * The friends list as the server's list packet fills it and the friends ops of the client's
 * scripts read and change it: a name added is sent, one listed already (in any case), an empty
 * one or one past a full list is not; a name removed leaves the list and is sent.
 */
class FriendsListTest {

	/**
	 * Every run caches its script under a new id, so a script from an earlier run is never picked
	 * up again.
	 */
	private static int nextId = 2000;

	@Test
	void listPacketFillsTheListAndTheOpsKeepItsRules() throws Exception {
		// These are statics shared with other tests. The finally block puts them back.
		ConnectionManager oldIo = client.io, oldAlt = client.altConnection;
		Widget oldLocal = Player.localPlayer;
		ConnectionManager io = new ConnectionManager();
		io.cipher = new Cipher(new int[] {1, 2, 3, 4});
		client.io = client.altConnection = io;
		// The local player without its scene parts: the ops read its name alone.
		Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
		unsafe.setAccessible(true);
		// allocateInstance skips the constructor, so none of the player's scene parts are built,
		// only a name to set.
		Player.localPlayer = (Widget) ((Unsafe) unsafe.get(null)).allocateInstance(Widget.class);
		Player.localPlayer.name = "Me";
		client.entryCount = 0;
		// The ops write their refusals as messages, which need a text source. One that is already
		// set is kept.
		if (BuildFlags.textSource == null) {
			BuildFlags.textSource = Language.English;
		}
		try {
			friendsList("Alice", "Bob");
			ScriptState state = run(new ScriptAssembler(0, 0, 0).op(ConfigHolder.FRIEND_COUNT, 0)
					.pushInt(0).op(ConfigHolder.FRIEND_WORLD, 0).pushInt(1).op(ConfigHolder.FRIEND_NAME, 0));
			// The friend count is 2, Alice (friend 0) is on world 1, and friend 1 is Bob.
			assertArrayEquals(new int[] {2, 1}, Arrays.copyOf(state.intStack, 2));
			assertEquals("Bob", state.objectStack[0]);

			int messages = RecentMessages.getMessageCount();
			// "alice" matches Alice despite its case. Nothing is sent and one message is added.
			run(new ScriptAssembler(0, 0, 0).pushString("alice").op(ConfigHolder.ADD_FRIEND, 0));
			assertNull(io.encoder.poll((byte) 0));
			assertEquals(messages + 1, RecentMessages.getMessageCount());
			// An empty name is refused without a packet and without a message.
			run(new ScriptAssembler(0, 0, 0).pushString("").op(ConfigHolder.ADD_FRIEND, 0));
			assertNull(io.encoder.poll((byte) 0));
			assertEquals(messages + 1, RecentMessages.getMessageCount());

			run(new ScriptAssembler(0, 0, 0).pushString("Carol").op(ConfigHolder.ADD_FRIEND, 0));
			assertSent(io, ValueKind.addFriend, "Carol");
			// An add is only sent: the count stays 2 and Carol is not listed.
			assertEquals(2, client.contactCount * -632496377);

			// "ALICE" removes Alice at once and is sent as typed. Bob moves up to slot 0.
			run(new ScriptAssembler(0, 0, 0).pushString("ALICE").op(ConfigHolder.REMOVE_FRIEND, 0));
			assertSent(io, ValueKind.REMOVE_CONTACT, "ALICE");
			assertEquals(1, client.contactCount * -632496377);
			assertEquals("Bob", client.friends[0].title);

			// 200 names fill the list, so Zed is refused with a second message.
			String[] full = new String[200];
			for (int i = 0; i < full.length; i++) {
				full[i] = "Friend" + i;
			}
			friendsList(full);
			run(new ScriptAssembler(0, 0, 0).pushString("Zed").op(ConfigHolder.ADD_FRIEND, 0));
			assertNull(io.encoder.poll((byte) 0));
			assertEquals(messages + 2, RecentMessages.getMessageCount());
		} finally {
			client.io = oldIo;
			client.altConnection = oldAlt;
			Player.localPlayer = oldLocal;
			io.close(-647762383);
		}
	}

	/** The list as the stand-in sends it: each name, no former name, the first on world 1, the rest off line. */
	private static void friendsList(String... names) {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (int i = 0; i < names.length; i++) {
			body.writeBytes(names[i].getBytes(StandardCharsets.ISO_8859_1));
			// Byte 3 of the eight puts the first name on world 1. The other bytes are 0, ending
			// the name and leaving the former name empty.
			body.writeBytes(new byte[] {0, 0, 0, (byte) (i == 0 ? 1 : 0), 0, 0, 0, 0});
		}
		BitBuffer buffer = new BitBuffer(body.size());
		System.arraycopy(body.toByteArray(), 0, buffer.data, 0, body.size());
		StringDecoder.dispatch(ServerPackets.FRIENDS_LIST, buffer, body.size());
	}

	private static ScriptState run(ScriptAssembler script) {
		int id = nextId++;
		ActionDispatcher.cache.insertNodeChecked(ActionDispatcher.parseScript(script.assemble()), id);
		ScriptState state = ParamDecoder.acquireStack(1599575203);
		ConfigDefinition definition = GraphicsSetter.loadDefinition(id, -1324317199);
		state.intLocals = new int[0];
		state.objectLocals = new String[0];
		state.longLocals = new long[0];
		ConfigHolder.execute(definition, 100, state, -1867959535);
		return state;
	}

	/** The one packet queued: its kind, then its size byte and the name ending in 0. */
	private static void assertSent(ConnectionManager io, ValueKind kind, String name) {
		OutgoingPacket packet = (OutgoingPacket) io.encoder.poll((byte) 0);
		assertEquals(kind, packet.owner);
		byte[] expected = new byte[name.length() + 2];
		// The size byte counts the ending 0: "Carol" gives 6, then five letters, then 0, which the
		// array already holds.
		expected[0] = (byte) (name.length() + 1);
		System.arraycopy(name.getBytes(StandardCharsets.ISO_8859_1), 0, expected, 1, name.length());
		// Byte 0 of the buffer is the opcode, so the body starts at 1.
		assertArrayEquals(expected, Arrays.copyOfRange(packet.buffer.data, 1, packet.length * -1076701439));
		// Exactly one packet was queued.
		assertNull(io.encoder.poll((byte) 0));
	}
}
