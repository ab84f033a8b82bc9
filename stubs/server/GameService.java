package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ServerPackets;
import unnamed.ValueKind;

/**
 * Stand-in server's game service: the world each logged-in client sees, kept in step each tick
 * (World, Viewer). The first game packet places the session's player and loads its region; each
 * tick then brings the player and npc updates; the first tick also a welcome message, a varp and
 * the game's root interface (when the interface content holds one). The client's packets are read as its ValueKind table frames them, and
 * its walk packets move its player.
 */
final class GameService {

	/** The interface opened as the game's root: the interface content's group after the login screen. */
	static final int GAME_ROOT = InterfaceContent.LOGIN + 1;
	/** The varp set at the start (one of the script content's), and its value. */
	static final int START_VARP = ScriptContent.VARP_COUNT - 1, START_VARP_VALUE = 1;
	/**
	 * Client packets (ValueKind): walk here (primaryClickPacket: x, y little-endian, a flag), the
	 * minimap's walk (secondaryClickPacket: the same, then the minimap's trailer), move to a tile
	 * (moveToTile: y, x).
	 */
	static final int WALK = 74, MINIMAP_WALK = 93, MOVE_TO_TILE = 8;
	/** The client's packet at a cut-scene's end (ValueKind.sessionReset, PlayerUpdater.resetSession): a byte, 1 when it kept its state. */
	static final int SESSION_RESET = 104;

	/**
	 * Client packets of the ground-item options, menu ops 18 to 22 (ValueKind.groundItemOption1
	 * to 5), then its examine, op 1004 (groundItemOption6): the modifier key byte, x (high byte,
	 * low + 128), the item (low + 128, high byte), y (high, low); absolute tiles.
	 */
	static final int[] GROUND_ITEM_OPTIONS = { 23, 27, 34, 42, 51 };
	static final int GROUND_ITEM_EXAMINE = 62;
	/** The npc option examine, menu op 1003 (ValueKind.playerEntityOption6): the modifier key byte, the npc's index (high byte, low + 128). */
	static final int NPC_EXAMINE = 44;
	/** The loc option examine, menu op 1002 (ValueKind.objectOption6): x, y (high, low + 128), the loc's id (bytes 8-15, 0-7, 24-31, 16-23), the modifier key byte. */
	static final int LOC_EXAMINE = 85;
	/** The loc options, menu ops 3 to 6 and 1001 (ValueKind.objectOption1 to 5): the same body as the examine's. */
	static final int[] LOC_OPTIONS = { 3, 16, 40, 49, 82 };

	/** The viewer made with a session's first packet, until its run starts. */
	static final Map<Session, Viewer> starting = new ConcurrentHashMap<>();

	/** The first game packet sent after the login reply (opcode, size, payload), for the session's player. */
	static byte[] firstPacket(Session session) {
		if (session.x == 0 && session.y == 0) {
			session.x = World.SPAWN_X;
			session.y = World.SPAWN_Y;
		}
		Viewer viewer = new Viewer(session);
		starting.put(session, viewer);
		PacketWriter packet = new PacketWriter(ServerPackets.REGION);
		viewer.writeInitial(packet, session.x, session.y, session.plane);
		packet.bytes(MapContent.region(session.x, session.y, session.plane));
		return packet.frame(session.outCipher);
	}

	/** What the first tick brings besides the updates: the welcome message, the varp, the stats (before the root interface, whose stats panel shows them as it opens), the root interface where the content has them, the chat box, the inventory (InventoryService). */
	static List<PacketWriter> firstTick(Session session) {
		List<PacketWriter> packets = new ArrayList<>();
		packets.add(PacketWriter.chatMessage(0, null, "Welcome, " + session.name + "."));
		packets.add(PacketWriter.varp(START_VARP, START_VARP_VALUE));
		packets.addAll(StatsContent.stats(session));
		if (Server.cache.container(InterfaceContent.INTERFACES, GAME_ROOT) != null)
			packets.add(PacketWriter.openTop(GameScreenContent.GROUP));
		packets.add(PacketWriter.openSub(GameScreenContent.GROUP, ChatContent.SLOT, ChatContent.CHAT, ChatContent.KIND));
		packets.addAll(ChatService.firstTick(session));
		packets.add(PacketWriter.openSub(GameScreenContent.GROUP, InventoryContent.SLOT, InventoryContent.GROUP, InventoryContent.KIND));
		packets.addAll(InventoryService.firstTick(session));
		// The song, a sound effect, and the media script (the song, a synth sound and the video by script ops).
		packets.add(PacketWriter.music(AudioContent.SONG, 255, 0));
		packets.add(PacketWriter.sound(AudioContent.CLIP, 1, 0, 255));
		packets.add(PacketWriter.runScript(AudioContent.MEDIA_SCRIPT));
		packets.add(PacketWriter.cutscene(AudioContent.CUTSCENE));
		return packets;
	}

	/** A ground-item option picked: the world acts on it; the examine is answered with the item's name. */
	static void groundItem(Session session, int opcode, byte[] body) {
		int x = (body[1] & 0xff) << 8 | body[2] - 128 & 0xff;
		int id = (body[4] & 0xff) << 8 | body[3] - 128 & 0xff;
		int y = (body[5] & 0xff) << 8 | body[6] & 0xff;
		System.out.println("ground item packet " + opcode + ": item " + id + " at " + x + ", " + y);
		if (opcode == GROUND_ITEM_EXAMINE) {
			if (id == ItemContent.LANTERN) {
				synchronized (World.class) {
					ChatService.send(session, PacketWriter.chatMessage(0, null, ItemContent.LANTERN_NAME + "."));
				}
			}
			return;
		}
		for (int slot = 0; slot < GROUND_ITEM_OPTIONS.length; slot++) {
			if (GROUND_ITEM_OPTIONS[slot] == opcode)
				World.groundItemOption(session, slot, id, x, y);
		}
	}

	/** An npc's examine: answered with the name of the npc the client names. */
	static void npcExamine(Session session, byte[] body) {
		int index = (body[1] & 0xff) << 8 | body[2] - 128 & 0xff;
		System.out.println("npc examine packet: npc " + index);
		if (index == World.npc.index) {
			synchronized (World.class) {
				ChatService.send(session, PacketWriter.chatMessage(0, null, World.npc.name + "."));
			}
		}
	}

	/** A loc's examine: answered with the name of the loc the client names. */
	static void locExamine(Session session, byte[] body) {
		int id = (body[6] & 0xff) << 24 | (body[7] & 0xff) << 16 | (body[4] & 0xff) << 8 | body[5] & 0xff;
		System.out.println("loc examine packet: loc " + id);
		if (id >= 0 && id < MapContent.LOC_NAMES.length) {
			synchronized (World.class) {
				ChatService.send(session, PacketWriter.chatMessage(0, null, MapContent.LOC_NAMES[id] + "."));
			}
		}
	}

	/** A loc option picked: the world acts on it (World.locOption). */
	static void locOption(Session session, int opcode, byte[] body) {
		int x = (body[0] & 0xff) << 8 | body[1] & 0xff;
		int y = (body[2] & 0xff) << 8 | body[3] - 128 & 0xff;
		int id = (body[6] & 0xff) << 24 | (body[7] & 0xff) << 16 | (body[4] & 0xff) << 8 | body[5] & 0xff;
		System.out.println("loc option packet " + opcode + ": loc " + id + " at " + x + ", " + y);
		for (int slot = 0; slot < LOC_OPTIONS.length; slot++) {
			if (LOC_OPTIONS[slot] == opcode)
				World.locOption(session, slot, id, x, y);
		}
	}

	/** Runs the session's game connection until the client goes. */
	static void run(Session session) throws IOException {
		Viewer viewer = starting.remove(session);
		World.join(viewer);
		try {
			DataInputStream in = session.in;
			while (true) {
				int opcode = in.readUnsignedByte() - session.inCipher.nextChecked((short) 0) & 0xff;
				int size = ValueKind.sizeOf(opcode);
				if (size == -1)
					size = in.readUnsignedByte();
				else if (size == -2)
					size = in.readUnsignedShort();
				byte[] body = new byte[size];
				in.readFully(body);
				handle(session, opcode, body);
			}
		} finally {
			World.leave(viewer);
			ChatService.leave(session);
		}
	}

	/** The client's packets the stand-in answers: the walks; the rest go to the chat (ChatService). */
	static void handle(Session session, int opcode, byte[] body) {
		if (opcode == WALK || opcode == MINIMAP_WALK)
			World.walkTo(session, (body[0] & 0xff) << 8 | body[1] & 0xff, (body[3] & 0xff) << 8 | body[2] & 0xff);
		else if (opcode == MOVE_TO_TILE)
			World.walkTo(session, (body[2] & 0xff) << 8 | body[3] & 0xff, (body[0] & 0xff) << 8 | body[1] & 0xff);
		else if (opcode == GROUND_ITEM_EXAMINE || java.util.Arrays.stream(GROUND_ITEM_OPTIONS).anyMatch(option -> option == opcode))
			groundItem(session, opcode, body);
		else if (opcode == NPC_EXAMINE)
			npcExamine(session, body);
		else if (opcode == LOC_EXAMINE)
			locExamine(session, body);
		else if (java.util.Arrays.stream(LOC_OPTIONS).anyMatch(option -> option == opcode))
			locOption(session, opcode, body);
		else if (opcode == SESSION_RESET)
			World.resetSession(session);
		else if (InventoryService.handles(opcode))
			InventoryService.handle(session, opcode, body);
		else if (opcode == ConsoleService.COMMAND)
			ConsoleService.run(session, body);
		else
			ChatService.handle(session, opcode, body);
	}
}
