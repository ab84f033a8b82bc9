/*
 * Drives the client's in-game packet handlers over a loopback socket. A server-side PacketWriter
 * frames each packet with a cipher seeded like the client's inbound one, and expect waits until
 * StringDecoder.processPacket has read a whole packet, then checks that exactly its body was
 * consumed. loadDefaults builds the definition caches that the player and map code read, backed by
 * a MemoryArchive that serves stored containers from memory. The single test runs its packets in a
 * fixed order, and later steps depend on the area, players, interfaces and varps that earlier ones
 * set up. The saved fields hold the static client state the test overwrites, and restore puts it
 * back.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.CRC32;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import server.PacketWriter;
import server.ScriptAssembler;
import server.Viewer;

/**
 * The in-game packets: each handler family fed, through StringDecoder.processPacket, a packet the
 * stand-in builds (server.PacketWriter, server.Viewer), the client set up as the loading and the
 * login leave it (the client defaults, an area at its base, the local player of the first packet).
 */
class GamePacketTest {

	/**
	 * Seeds both the cipher that frames outgoing packets and the client's io.inCipher, so both
	 * keystreams start in step; if they differed, the opcodes would decode wrongly.
	 */
	static final int[] KEYS = {7, 8, 9, 10};
	/**
	 * BASE is the area's base tile on both axes. A player at 2112 therefore sits at local tile
	 * 2112 - 2064 = 48.
	 */
	static final int BASE = 2064, SELF = 5, OTHER = 9;

	/**
	 * JUnit creates a new instance for each test, so these initialisers capture the state as it
	 * was just before that test ran.
	 */
	private final ConnectionManager savedIo = client.io;
	private final FrameSink savedView = client.worldView;
	private final MessageWriter savedBuilder = client.mapBuilder;
	private final Config savedSettings = ClientRuntime.sessionManager;
	private final SequenceDefinition savedBody = GameStateHolder.renderModel;
	private final LocationDefinition savedDefaults = GeneralUtils.locationDef;

	@AfterEach
	void restore() {
		client.io = savedIo;
		client.worldView = savedView;
		client.mapBuilder = savedBuilder;
		ClientRuntime.sessionManager = savedSettings;
		GameStateHolder.renderModel = savedBody;
		GeneralUtils.locationDef = savedDefaults;
		// Empties the two slots the test fills in the server's static world, so later tests do not
		// find these players there.
		server.World.players[SELF] = server.World.players[OTHER] = null;
	}

	/** An archive of one-file groups held in memory, as containers (stored) with a format-5 reference table. */
	static class MemoryArchive extends RenderContext2 {
		/**
		 * A TreeMap keeps groups ascending, which the table's group-id deltas need because each
		 * delta is group minus the previous group.
		 */
		final Map<Integer, byte[]> containers = new TreeMap<>();
		final ArchiveIndex2 index;

		MemoryArchive(Map<Integer, byte[]> unordered) throws IOException {
			// Map.of has no order, so the files are copied into a TreeMap before the group ids are
			// written.
			Map<Integer, byte[]> files = new TreeMap<>(unordered);
			ByteArrayOutputStream table = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(table);
			// The table opens with format byte 5, a 0 byte and the group count.
			out.writeByte(5);
			out.writeByte(0);
			out.writeShort(files.size());
			int last = 0;
			for (int group : files.keySet()) {
				out.writeShort(group - last);
				last = group;
				containers.put(group, container(files.get(group)));
			}
			// The CRCs follow in the same ascending group order as the ids, each taken over the
			// packed container that will be served.
			for (byte[] packed : containers.values())
				out.writeInt(crc(packed));
			// These runs write a zero int per group, then a file count of 1 and a file-id delta of
			// 0 per group, matching the one-file groups.
			for (int i = 0; i < files.size(); i++)
				out.writeInt(0);
			for (int i = 0; i < files.size(); i++)
				out.writeShort(1);
			for (int i = 0; i < files.size(); i++)
				out.writeShort(0);
			// The table itself is wrapped as a container, and its CRC is handed to ArchiveIndex2
			// along with it.
			byte[] packed = container(table.toByteArray());
			index = new ArchiveIndex2(packed, crc(packed), null);
		}

		static IndexedCache of(int group, byte[] file) throws IOException {
			return new IndexedCache(new MemoryArchive(Map.of(group, file)), false, 1);
		}

		/**
		 * A container is a 0 byte, a four-byte length and the raw data, so 3 bytes of data become
		 * 8.
		 */
		static byte[] container(byte[] data) throws IOException {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeByte(0);
			out.writeInt(data.length);
			out.write(data);
			return bytes.toByteArray();
		}

		/**
		 * CRC32 yields an unsigned 32-bit value in a long; the cast keeps those 32 bits as the
		 * signed int that writeInt writes.
		 */
		static int crc(byte[] data) {
			CRC32 crc = new CRC32();
			crc.update(data);
			return (int) crc.getValue();
		}

		/**
		 * Every load path returns the same index, and every byte lookup returns the packed
		 * container (null for an unknown group). Request and queue calls do nothing because
		 * everything is already in memory.
		 */
		ArchiveIndex2 loadArchive() { return index; }
		int getEntryCount(int value) { return 100; }
		void queueMissing(int value) { }
		int getEntrySize(int first, int second) { return 100; }
		ArchiveIndex2 fetchArchive() { return index; }
		ArchiveIndex2 requestArchive() { return index; }
		ArchiveIndex2 tryLoadArchive() { return index; }
		ArchiveIndex2 loadArchiveDirect() { return index; }
		byte[] getEntryBytes(int group) { return containers.get(group); }
		byte[] getEntryData(int group, byte guard) { return containers.get(group); }
		void queueEntry(int first, int second) { }
		byte[] getEntryBytesCached(int group) { return containers.get(group); }
		byte[] getEntryBytesAlt(int group) { return containers.get(group); }
		int getEntryWeight(int value) { return 100; }
		ArchiveIndex2 getOrLoadArchive(short key) { return index; }
	}

	/** The client defaults the player code reads: record 3 with an empty recolour table (opcode 7), record 4 with the stand-in's one body slot (type 0). */
	static void loadDefaults() throws IOException {
		// Opcode 7 is followed by 40 four-byte entries (two bytes of 255, then two of 0) and a
		// closing 0 byte: 1 + 160 + 1 = 162 bytes.
		byte[] locationRecord = new byte[2 + 40 * 4];
		locationRecord[0] = 7;
		for (int part = 0; part < 40; part++) {
			locationRecord[1 + 4 * part] = locationRecord[2 + 4 * part] = (byte) 255;
		}
		IndexedCache defaults = new IndexedCache(new MemoryArchive(Map.of(3, locationRecord, 4, new byte[] {1, 1, 0, 0})), false, 1);
		GameStateHolder.renderModel = new SequenceDefinition(defaults);
		GeneralUtils.locationDef = new LocationDefinition(defaults);
		// The shared overlay and recolour tables point into the location defaults just built, and
		// the model and definition caches read from the same archive.
		ScriptOp2.overlayTable = GeneralUtils.locationDef.tileIds;
		ModelBuilder.RECOLOR_TABLE = GeneralUtils.locationDef.tileData;
		ObjectCache.modelCache = new ModelCache(client.gameMode, Language.English, defaults, GameStateHolder.renderModel);
		RegionLoader.sharedCache = new DefinitionLoader2(client.gameMode, Language.English, true, defaults, defaults);
	}

	/**
	 * Socket bytes arrive asynchronously, so processPacket is polled every 5 ms; it returns false
	 * until a whole packet can be read.
	 */
	static void expect(ConnectionManager io, PacketWriter packet, OutputStream wire, Cipher key) throws Exception {
		wire.write(packet.frame(key));
		long end = System.currentTimeMillis() + 5000;
		while (!StringDecoder.processPacket(io, (byte) 123)) {
			assertTrue(System.currentTimeMillis() < end, "no whole packet within 5 s");
			Thread.sleep(5);
		}
		// If a handler reads past the body or stops short of it, the next packet would be
		// misaligned; this catches both cases.
		assertEquals(io.packetSize * -1075469519, io.inBuffer.position * -469647615, "read to its end");
	}

	@Test
	void eachHandlerFamilyReadsWhatTheStandInWrites() throws Exception {
		// The session config and the defaults must exist before any player code runs.
		ClientRuntime.sessionManager = new Config(client.gameMode, 0);
		loadDefaults();
		client.mapBuilder = new MessageWriter();
		FrameSink area = client.worldView = client.mapBuilder.getBuffer(0);
		area.base = new TileCoord(0, BASE, BASE);
		// Each of the 4 planes is 104 by 104 tiles, and the height arrays are 105 on each side,
		// one more than the tiles.
		area.sizeX = area.sizeY = 104;
		area.collisionMap = new CollisionMap(4, 104, 104);
		area.world = new World(null, 4, 104, 104, new int[4][105][105]);
		Cipher key = new Cipher(KEYS);
		ConnectionManager io = client.io = new ConnectionManager();
		// Port 0 lets the system pick a free port, and a backlog of 1 is enough for the single
		// client socket.
		try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
				Socket socket = new Socket(InetAddress.getLoopbackAddress(), listener.getLocalPort());
				Socket peer = listener.accept()) {
			io.connect(LinkedListIterator.createConnection(socket, 15000, 763058590), "127.0.0.1", (byte) -55);
			// A fresh cipher seeded with KEYS starts at the same point as key, which frames the
			// server side.
			io.inCipher = new Cipher(KEYS);
			io.inBuffer.setCipher(io.inCipher, 1189965537);
			// Clears any partly read opcode state left by an earlier test, so reading starts at an
			// opcode.
			StringDecoder.opcodeHalfRead = false;
			// Packets are read while no login step is under way (login state 1).
			LoginController.state = -1757901735;
			OutputStream wire = peer.getOutputStream();

			// The first packet's player bits (read by the login, not by processPacket), then the
			// player update: the local player a step east, another player in view, both named.
			server.World.players[server.World.BOT_INDEX] = null;
			// The local player starts at 2112, 2112 on plane 0, which is tile 48 of the area.
			server.World.Mob self = server.World.players[SELF] = new server.World.Mob(SELF, "Self", 2112, 2112, 0, false);
			Viewer viewer = new Viewer(SELF);
			PacketWriter first = new PacketWriter(ServerPackets.REGION);
			viewer.writeInitial(first, 2112, 2112, 0);
			// processPacket does not read these bits, so the body is copied into a BitBuffer and
			// passed to initLocalPlayer directly.
			BitBuffer bits = new BitBuffer(first.body().length);
			System.arraycopy(first.body(), 0, bits.data, 0, bits.data.length);
			client.localPlayerIndex = SELF * 1854926541;
			PlayerSync2.initLocalPlayer(bits);
			assertEquals(48, Player.localPlayer.pathXs[0]);
			expect(io, viewer.playerInfo(), wire, key);
			assertEquals("Self", Player.localPlayer.name);
			// One step east: 2113 - 2064 = 49, as checked after the next update.
			self.x++;
			// At y 2115, the other player lands on local row 2115 - 2064 = 51.
			server.World.players[OTHER] = new server.World.Mob(OTHER, "Other", 2110, 2115, 0, false);
			expect(io, viewer.playerInfo(), wire, key);
			assertEquals(49, Player.localPlayer.pathXs[0]);
			assertEquals("Other", client.widgets[OTHER].name);
			assertEquals(51, client.widgets[OTHER].pathYs[0]);
			// Moving 40 tiles east takes the player out of view, so its widget slot is cleared.
			server.World.players[OTHER].x += 40;
			expect(io, viewer.playerInfo(), wire, key);
			assertNull(client.widgets[OTHER], "out of view");
			server.World.players[OTHER].x -= 40;
			expect(io, viewer.playerInfo(), wire, key);
			assertEquals(-1, client.widgets[OTHER].slotRadius * -94984659, "back in view, facing no one");

			// The npc update: the npc comes into view, then takes a step.
			expect(io, viewer.npcInfo(), wire, key);
			// The npc's step to 2116, 2114 gives local tile 52, 50.
			server.World.npc.x = 2116;
			server.World.npc.y = 2114;
			expect(io, viewer.npcInfo(), wire, key);
			Npc npc = (Npc) ((CacheNode) client.npcTable.get(server.World.NPC_INDEX)).value;
			assertEquals(52, npc.pathXs[0]);
			assertEquals(50, npc.pathYs[0]);

			// A region load goes to the map builder whole.
			expect(io, PacketWriter.region(2112, 2112, 0), wire, key);
			assertEquals(1, client.mapBuilder.queue.size());

			// A zone's base, then a loc on a tile of it.
			expect(io, PacketWriter.zoneBase(48, 40, 0), wire, key);
			expect(io, PacketWriter.locAdd(300, 10, 1, 3, 5), wire, key);
			SpawnedLoc loc = (SpawnedLoc) SpawnedLoc.loadedLocs.first((byte) -5);
			assertEquals(51, loc.tileX * -1982699811);
			assertEquals(45, loc.tileY * 1799154555);

			// A reflection check is queued for the reply.
			expect(io, PacketWriter.reflectionCheck(7, new String[][] {{"unnamed.client", "cycle"}}), wire, key);
			assertNotNull(ArchiveReader.cache.peek((byte) -66));

			// The settings table, then a change of it.
			expect(io, PacketWriter.clanSettings(4, 1, "Clan"), wire, key);
			expect(io, PacketWriter.clanSettingsDelta(0L, 4), wire, key);
			assertEquals(5, GameFlags.pendingState.tag * 767335325);

			// A varp, and a client script that sets one from its argument.
			CompressedBlockReader.sharedStream = new ResourceStore(client.gameMode, Language.English, MemoryArchive.of(16, new byte[] {0}));
			// Four slots hold varps 0 to 3, which are all this test writes.
			VarContext.active.values = new int[4];
			VarContext.active.data = new int[4];
			// 300000 does not fit in 16 bits, so this checks that the whole int is carried.
			expect(io, PacketWriter.varp(2, 300000), wire, key);
			assertEquals(300000, VarContext.active.values[2]);
			// Script 7 takes one int argument, pushes it and pops it into varp 3, so runScript(7,
			// 42) leaves 42 there.
			WidgetBinding.sharedLoader = MemoryArchive.of(7, new ScriptAssembler(1, 0, 0).op(ConfigHolder.PUSH_INT_LOCAL, 0)
					.op(ConfigHolder.POP_VARP, 3).op(ConfigHolder.RETURN).assemble());
			expect(io, PacketWriter.runScript(7, 42), wire, key);
			assertEquals(42, VarContext.active.values[3]);

			// The root interface, then one inside its component 2 (interfaces 1 and 3 loaded).
			RateLimitedCurve.pressedKeys = new boolean[] {true, true, true, true};
			ObjectRegistry.cachedEntries = new WidgetGroup[4];
			for (int group = 0; group < 4; group++) {
				WidgetNode[] children = new WidgetNode[3];
				for (int child = 0; child < 3; child++) {
					children[child] = new WidgetNode();
					children[child].entityHashBase = (group << 16 | child) * 1199701091;
				}
				ObjectRegistry.cachedEntries[group] = new WidgetGroup(true, children);
			}
			expect(io, PacketWriter.openTop(1), wire, key);
			assertEquals(1, client.rootInterface * 809774429);
			// Interface 3 opens inside component 2 of interface 1, and openInterfaces is keyed by
			// 1 << 16 | 2 = 65538.
			expect(io, PacketWriter.openSub(1, 2, 3, 0), wire, key);
			assertEquals(3, ((Action) client.openInterfaces.get(1 << 16 | 2)).interfaceId * -356065903);

			// An inventory, a chat message and a sound.
			expect(io, PacketWriter.inventory(93, false, new int[] {5, -1, 7}, new int[] {1, 0, 300}), wire, key);
			assertEquals(7, ModelSlotCache.getId(93, 2, false));
			assertEquals(300, ModelSlotCache.getCount(93, 2, false));
			// A stat, read back by a client script's stat ops into varps 0 to 2.
			expect(io, PacketWriter.stat(3, 1200, 9), wire, key);
			// Script 8 copies stat 3's level, base and experience into varps 0, 1 and 2 in that
			// order.
			WidgetBinding.sharedLoader = MemoryArchive.of(8, new ScriptAssembler(0, 0, 0)
					.pushInt(3).op(ConfigHolder.STAT_LEVEL).op(ConfigHolder.POP_VARP, 0)
					.pushInt(3).op(ConfigHolder.STAT_BASE).op(ConfigHolder.POP_VARP, 1)
					.pushInt(3).op(ConfigHolder.STAT_EXPERIENCE).op(ConfigHolder.POP_VARP, 2).op(ConfigHolder.RETURN).assemble());
			expect(io, PacketWriter.runScript(8), wire, key);
			assertEquals(9, VarContext.active.values[0]);
			assertEquals(10, VarContext.active.values[1], "experience 1200 passes nine steps");
			assertEquals(1200, VarContext.active.values[2]);
			expect(io, PacketWriter.chatMessage(0, null, "Welcome"), wire, key);
			assertEquals("Welcome", RecentMessages.getMessage(0).text);
			// A fresh table of 50 entries with a count of 0 means the sound packet adds exactly
			// one.
			FrameState.entries = new ObjectSpawn[50];
			FrameState.entryCount = 0;
			expect(io, PacketWriter.sound(2, 1, 0, 255), wire, key);
			assertEquals(1, FrameState.entryCount * -82441351);

			// In the game nothing is read until the login's area is built (a zone packet needs its base).
			client.gameState = 1108063381;
			// With the world gone, processPacket returns false even though the stat bytes have had
			// 200 ms to arrive.
			area.world = null;
			wire.write(PacketWriter.stat(4, 100, 2).frame(key));
			Thread.sleep(200);
			assertFalse(StringDecoder.processPacket(io, (byte) 123));
			area.world = new World(null, 4, 104, 104, new int[4][105][105]);
			// Once the world is rebuilt, the same bytes are read and stat 4 holds the 2 sent.
			assertTrue(StringDecoder.processPacket(io, (byte) 123));
			assertEquals(2, client.trackedValues[4]);
			assertFalse(io.broken);
		} finally {
			// restore does not reset gameState, so it is reset here, and the socket connection is
			// closed whether or not the test passed.
			client.gameState = 0;
			io.close(-647762383);
		}
	}
}
