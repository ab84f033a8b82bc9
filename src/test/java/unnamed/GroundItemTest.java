package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import server.PacketWriter;

/**
 * A ground item: the stand-in's zone packets place its pile on the tile, the menu built for the
 * pile holds its ground option, picking that option sends its packet, and the removal takes the
 * pile away.
 */
class GroundItemTest {

	static final int BASE = 2064, ITEM = 0;

	private final ConnectionManager savedIo = client.io;
	private final FrameSink savedView = client.worldView;
	private final MessageWriter savedBuilder = client.mapBuilder;
	private final ObjectDefCache savedItems = SceneryDefinition.spriteCache;
	private final Widget savedPlayer = Player.localPlayer;
	private final Config savedSettings = ClientRuntime.sessionManager;
	private final SequenceDefinition savedBody = GameStateHolder.renderModel;
	private final LocationDefinition savedDefaults = GeneralUtils.locationDef;
	private final Language savedLanguage = BuildFlags.textSource;

	@AfterEach
	void restore() {
		client.io = savedIo;
		client.worldView = savedView;
		client.mapBuilder = savedBuilder;
		SceneryDefinition.spriteCache = savedItems;
		Player.localPlayer = savedPlayer;
		ClientRuntime.sessionManager = savedSettings;
		GameStateHolder.renderModel = savedBody;
		GeneralUtils.locationDef = savedDefaults;
		BuildFlags.textSource = savedLanguage;
	}

	@Test
	void theTakeOptionOfAPileSendsItsPacket() throws Exception {
		ClientRuntime.sessionManager = new Config(client.gameMode, 0);
		GamePacketTest.loadDefaults();
		client.mapBuilder = new MessageWriter();
		FrameSink area = client.worldView = client.mapBuilder.getBuffer(0);
		area.base = new TileCoord(0, BASE, BASE);
		area.sizeX = area.sizeY = 104;
		area.collisionMap = new CollisionMap(4, 104, 104);
		area.world = new World(null, 4, 104, 104, new int[4][105][105]);
		area.grids = new CollisionMap2[] { CollisionMap2.create(104, 104), CollisionMap2.create(104, 104), CollisionMap2.create(104, 104), CollisionMap2.create(104, 104) };
		area.world.heightMaps[0] = new CanvasGround(null, 104, 104, new int[105][105], new int[104][104]);
		Player.localPlayer = new Widget(area.world);
		// The item layout (ItemDefinition.readOpcode): 1 the model, 2 the name, 32 ground option 2.
		byte[] lantern = ("\1\0\24\2Lantern\0\40Take\0\0").getBytes(StandardCharsets.ISO_8859_1);
		SceneryDefinition.spriteCache = new ObjectDefCache(client.host, Language.English, true, null,
				GamePacketTest.MemoryArchive.of(ITEM >>> 8, lantern), null);
		int[] keys = {3, 1, 4, 1};
		Cipher serverIn = new Cipher(keys);
		Cipher serverOut = new Cipher(keys);
		ConnectionManager io = client.io = new ConnectionManager();
		try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
				Socket socket = new Socket(InetAddress.getLoopbackAddress(), listener.getLocalPort());
				Socket peer = listener.accept()) {
			io.connect(LinkedListIterator.createConnection(socket, 15000, 763058590), "127.0.0.1", (byte) -55);
			io.inCipher = new Cipher(keys);
			io.inBuffer.setCipher(io.inCipher, 1189965537);
			io.cipher = new Cipher(keys);
			StringDecoder.opcodeHalfRead = false;
			LoginController.state = -1757901735;
			OutputStream wire = peer.getOutputStream();

			// The item on tile 50, 46 of the area: zone 48, 40, offsets 2 and 6.
			GamePacketTest.expect(io, PacketWriter.zoneBase(48, 40, 0), wire, serverOut);
			GamePacketTest.expect(io, PacketWriter.groundItemAdd(ITEM, 1, 2, 6), wire, serverOut);
			assertNotNull(client.tileItemPiles.get(BASE + 46 << 14 | BASE + 50));
			assertTrue(area.world.tiles[0][50][46].pathInfo instanceof Turret);

			// The pile's menu: examine, then the option on top; picking it sends ground-item option 3.
			BuildFlags.textSource = Language.English;
			PositionKey.resetWorldState(48329411);
			SceneView.addGroundItems(50, 46);
			ResourceSource take = (ResourceSource) GameFlags.entries.head.previous;
			assertEquals(20, take.count * -1635259199);
			ActionDispatcher.handleMenuAction(take, 0, 0, 1714611977);
			io.flush(1305362070);
			DataInputStream in = new DataInputStream(peer.getInputStream());
			assertEquals(ValueKind.groundItemOption3.typeId * -2051701105, in.readUnsignedByte() - serverIn.nextChecked((short) 0) & 0xff);
			byte[] body = new byte[7];
			in.readFully(body);
			assertEquals(BASE + 50, (body[1] & 0xff) << 8 | body[2] - 128 & 0xff, "x, high byte then low plus 128");
			assertEquals(ITEM, (body[4] & 0xff) << 8 | body[3] - 128 & 0xff, "the item, low plus 128 then high");
			assertEquals(BASE + 46, (body[5] & 0xff) << 8 | body[6] & 0xff, "y");

			// The area built anew at the same base: the pile stands on the new tiles.
			area.message = new PacketHandler(AccessLevel.NONE, new BitBuffer(1));
			area.builtWorld = new World(null, 4, 104, 104, new int[4][105][105]);
			area.builtWorld.heightMaps[0] = area.world.heightMaps[0];
			area.builtBase = area.base;
			area.builtSizeX = area.builtSizeY = 104;
			area.builtCollisionMap = area.collisionMap;
			area.builtGrids = area.grids;
			area.complete(0);
			SceneTile tile = area.world.tiles[0][50][46];
			assertTrue(tile != null && tile.pathInfo instanceof Turret);

			GamePacketTest.expect(io, PacketWriter.groundItemRemove(ITEM, 2, 6), wire, serverOut);
			assertNull(client.tileItemPiles.get(BASE + 46 << 14 | BASE + 50));
			assertNull(area.world.tiles[0][50][46].pathInfo);
		} finally {
			io.close(-647762383);
		}
	}
}
