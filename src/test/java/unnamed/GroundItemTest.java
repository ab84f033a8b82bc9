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
import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import server.InventoryContent;
import server.ModelWriter;
import server.PacketWriter;

/**
 * A ground item: the stand-in's zone packets place its pile on the tile, the menu built for the
 * pile holds its ground option, picking that option sends its packet, and the removal takes the
 * pile away. An item in the inventory: the stand-in's inventory interface shows it in its slot
 * when the inventory comes, its inventory option sends its packet, and its use on a ground item
 * sends the use packet. Its icon is drawn from its model by the renderer drawing the interfaces
 * and kept, the screen left as it was.
 */
class GroundItemTest {

	/**
	 * Item 0 is in group 0 (ITEM >>> 8) of the items archive.
	 */
	static final int BASE = 2064, ITEM = 0;
	static final int[] KEYS = {3, 1, 4, 1};

	private final ConnectionManager savedIo = client.io;
	private final FrameSink savedView = client.worldView;
	private final MessageWriter savedBuilder = client.mapBuilder;
	private final ObjectDefCache savedItems = SceneryDefinition.spriteCache;
	private final Widget savedPlayer = Player.localPlayer;
	private final Config savedSettings = ClientRuntime.sessionManager;
	private final SequenceDefinition savedBody = GameStateHolder.renderModel;
	private final LocationDefinition savedDefaults = GeneralUtils.locationDef;
	private final Language savedLanguage = BuildFlags.textSource;
	private final WidgetGroup[] savedGroups = ObjectRegistry.cachedEntries;
	private final boolean[] savedLoaded = RateLimitedCurve.pressedKeys;
	private final int savedRoot = client.rootInterface;
	private final NodeCache savedScripts = ActionDispatcher.cache;
	private final RenderContext savedRenderer = Cipher.sharedSource;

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
		ObjectRegistry.cachedEntries = savedGroups;
		RateLimitedCurve.pressedKeys = savedLoaded;
		client.rootInterface = savedRoot;
		ActionDispatcher.cache = savedScripts;
		Cipher.sharedSource = savedRenderer;
		// Drops the Use selection a test may leave behind.
		ActionDispatcher.clearSelection((byte) 1);
		client.gameState = 0;
	}

	/** The area at BASE, the Lantern's definition (1 the model, 2 the name, 32 ground option 3, 39 inventory option 5), the client's keys. */
	static void setUp() throws Exception {
		ClientRuntime.sessionManager = new Config(client.gameMode, 0);
		GamePacketTest.loadDefaults();
		client.mapBuilder = new MessageWriter();
		FrameSink area = client.worldView = client.mapBuilder.getBuffer(0);
		area.base = new TileCoord(0, BASE, BASE);
		area.sizeX = area.sizeY = 104;
		area.collisionMap = new CollisionMap(4, 104, 104);
		area.world = new World(null, 4, 104, 104, new int[4][105][105]);
		// One collision grid per level, four in all.
		area.grids = new CollisionMap2[] { CollisionMap2.create(104, 104), CollisionMap2.create(104, 104), CollisionMap2.create(104, 104), CollisionMap2.create(104, 104) };
		// A level-0 height map, so a pile can stand on a tile.
		area.world.heightMaps[0] = new CanvasGround(null, 104, 104, new int[105][105], new int[104][104]);
		Player.localPlayer = new Widget(area.world);
		// Octal escapes: \24 is model 20, \40 is opcode 32 (ground option 3, Take), \47 is opcode
		// 39 (inventory option 5, Drop), and the last \0 ends it.
		byte[] lantern = ("\1\0\24\2Lantern\0\40Take\0\47Drop\0\0").getBytes(StandardCharsets.ISO_8859_1);
		SceneryDefinition.spriteCache = new ObjectDefCache(client.host, Language.English, true, null,
				GamePacketTest.MemoryArchive.of(ITEM >>> 8, lantern), null);
		BuildFlags.textSource = Language.English;
	}

	static void connect(ConnectionManager io, Socket socket) throws Exception {
		io.connect(LinkedListIterator.createConnection(socket, 15000, 763058590), "127.0.0.1", (byte) -55);
		io.inCipher = new Cipher(KEYS);
		io.inBuffer.setCipher(io.inCipher, 1189965537);
		io.cipher = new Cipher(KEYS);
		StringDecoder.opcodeHalfRead = false;
		// Login state 1, so packets are read as in game.
		LoginController.state = -1757901735;
	}

	/** The next packet the client sent: its opcode (checked) and body. */
	static byte[] sent(ConnectionManager io, DataInputStream in, Cipher key, int opcode, int size) throws Exception {
		io.flush(1305362070);
		// The opcode travels with the cipher's next value added. Subtracting it, masked to a byte,
		// recovers the opcode.
		assertEquals(opcode, in.readUnsignedByte() - key.nextChecked((short) 0) & 0xff);
		byte[] body = new byte[size];
		in.readFully(body);
		return body;
	}

	@Test
	void anInventorysItemIsShownDroppedAndUsedOnAGroundItem() throws Exception {
		setUp();
		Cipher serverIn = new Cipher(KEYS);
		Cipher serverOut = new Cipher(KEYS);
		ConnectionManager io = client.io = new ConnectionManager();
		try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
				Socket socket = new Socket(InetAddress.getLoopbackAddress(), listener.getLocalPort());
				Socket peer = listener.accept()) {
			connect(io, socket);
			// A packet never sent fails the read after 5 s instead of hanging.
			peer.setSoTimeout(5000);
			OutputStream wire = peer.getOutputStream();
			DataInputStream in = new DataInputStream(peer.getInputStream());
			GamePacketTest.expect(io, PacketWriter.zoneBase(48, 40, 0), wire, serverOut);
			// Count 1 at offsets 2 and 6 of zone 48, 40 puts the pile on tile 50, 46.
			GamePacketTest.expect(io, PacketWriter.groundItemAdd(ITEM, 1, 2, 6), wire, serverOut);

			// The inventory interface, its script, the root; then the slots' events and the inventory.
			byte[][] files = InventoryContent.panel();
			WidgetNode[] panel = new WidgetNode[files.length];
			for (int index = 0; index < files.length; index++) {
				panel[index] = new WidgetNode();
				panel[index].entityHashBase = InventoryContent.uid(index) * 1199701091;
				panel[index].decode(new ByteBuffer2(files[index]), -967841969);
			}
			// Sized so index GROUP exists, with only that group loaded.
			ObjectRegistry.cachedEntries = new WidgetGroup[InventoryContent.GROUP + 1];
			ObjectRegistry.cachedEntries[InventoryContent.GROUP] = new WidgetGroup(true, panel);
			RateLimitedCurve.pressedKeys = new boolean[InventoryContent.GROUP + 1];
			RateLimitedCurve.pressedKeys[InventoryContent.GROUP] = true;
			client.rootInterface = InventoryContent.GROUP * 1938001653;
			// A fresh script cache holding only the inventory's script, under its id.
			ActionDispatcher.cache = new NodeCache(16);
			ActionDispatcher.cache.insertNodeChecked(ControlState.createReader(InventoryContent.script(), (byte) 27), InventoryContent.SCRIPT);
			int uid = InventoryContent.uid(InventoryContent.CONTAINER);
			// The events cover slots 0 to SIZE - 1.
			GamePacketTest.expect(io, PacketWriter.setEvents(uid, 0, InventoryContent.SIZE - 1, InventoryContent.EVENTS), wire, serverOut);
			int[] items = new int[InventoryContent.SIZE], counts = new int[InventoryContent.SIZE];
			// -1 marks an empty slot. Only slot 3 holds the item.
			Arrays.fill(items, -1);
			items[3] = ITEM;
			counts[3] = 1;
			GamePacketTest.expect(io, PacketWriter.inventory(InventoryContent.INVENTORY, false, items, counts), wire, serverOut);
			// The slots show items only after this runs the events the inventory's arrival queued.
			ComponentEvents.processOutOfGame();
			WidgetNode slot = panel[InventoryContent.CONTAINER].variants[3];
			assertEquals(ITEM, slot.seqStart * 1463366291, "the item in slot 3");
			assertEquals(-1, panel[InventoryContent.CONTAINER].variants[0].seqStart * 1463366291, "no item in slot 0");

			// Its menu: Use on top of Drop (option 5); Drop sends option 5's packet: the item, the slot, the component.
			PositionKey.resetWorldState(48329411);
			CachedDefinition.addPlayerMenuOptions(slot, 0, 0, 0);
			// The last entry added is the one on top, and the one before it is next.
			ResourceSource drop = (ResourceSource) GameFlags.entries.head.previous;
			ResourceSource use = (ResourceSource) drop.previous;
			assertEquals("Drop", drop.name);
			assertEquals("Use", use.name);
			client.gameState = 1108063381;
			ActionDispatcher.handleMenuAction(drop, 0, 0, 1714611977);
			byte[] body = sent(io, in, serverIn, ValueKind.kind59.typeId * -2051701105, 8);
			assertEquals(ITEM, (body[0] & 0xff) << 8 | body[1] & 0xff);
			// The slot is sent low byte plus 128 first, then high: slot 3 gives 131, 0.
			assertEquals(3, (body[3] & 0xff) << 8 | body[2] - 128 & 0xff);

			// Use, then the pile's menu has the use on top; it sends the use on the ground item.
			ActionDispatcher.handleMenuAction(use, 0, 0, 1714611977);
			PositionKey.resetWorldState(48329411);
			SceneView.addGroundItems(50, 46);
			ResourceSource target = (ResourceSource) GameFlags.entries.head.previous;
			// With an item chosen, the top entry of the pile is the use (17), not Take (20).
			assertEquals(17, target.count * -1635259199);
			ActionDispatcher.handleMenuAction(target, 0, 0, 1714611977);
			body = sent(io, in, serverIn, ValueKind.useItemOnGroundItem.typeId * -2051701105, 15);
			// The ground item id is high byte, then low plus 128. The used item is the same at
			// bytes 8 and 9.
			assertEquals(ITEM, (body[0] & 0xff) << 8 | body[1] - 128 & 0xff, "the ground item");
			assertEquals(3, (body[2] & 0xff) << 8 | body[3] & 0xff, "the slot");
			assertEquals(ITEM, (body[8] & 0xff) << 8 | body[9] - 128 & 0xff, "the item used");
			GamePacketTest.expect(io, PacketWriter.groundItemRemove(ITEM, 2, 6), wire, serverOut);
		} finally {
			io.close(-647762383);
		}
	}

	@Test
	void theTakeOptionOfAPileSendsItsPacket() throws Exception {
		setUp();
		FrameSink area = client.worldView;
		Cipher serverIn = new Cipher(KEYS);
		Cipher serverOut = new Cipher(KEYS);
		ConnectionManager io = client.io = new ConnectionManager();
		try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
				Socket socket = new Socket(InetAddress.getLoopbackAddress(), listener.getLocalPort());
				Socket peer = listener.accept()) {
			connect(io, socket);
			OutputStream wire = peer.getOutputStream();

			// The item on tile 50, 46 of the area: zone 48, 40, offsets 2 and 6.
			GamePacketTest.expect(io, PacketWriter.zoneBase(48, 40, 0), wire, serverOut);
			GamePacketTest.expect(io, PacketWriter.groundItemAdd(ITEM, 1, 2, 6), wire, serverOut);
			// Piles are keyed y << 14 | x in absolute tiles. The sums bind first: 2110 << 14 |
			// 2114.
			assertNotNull(client.tileItemPiles.get(BASE + 46 << 14 | BASE + 50));
			assertTrue(area.world.tiles[0][50][46].pathInfo instanceof Turret);

			// The pile's menu: examine, then the option on top; picking it sends ground-item option 3.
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
			// The removal also clears the tile's pile.
			assertNull(area.world.tiles[0][50][46].pathInfo);
		} finally {
			io.close(-647762383);
		}
	}

	@Test
	void anItemsIconIsDrawnFromItsModel() throws Exception {
		setUp();
		// The Lantern's model (20) in the models archive; the screen a 64 by 64 canvas, blue.
		byte[] lantern = ("\1\0\24\2Lantern\0\0").getBytes(StandardCharsets.ISO_8859_1);
		SceneryDefinition.spriteCache = new ObjectDefCache(client.host, Language.English, true, null, GamePacketTest.MemoryArchive.of(ITEM >>> 8, lantern),
				GamePacketTest.MemoryArchive.of(20, ModelWriter.box(-32, -48, -32, 32, 0, 32, 8000)));
		CanvasHost host = new CanvasHost(new java.awt.Canvas(), null, 64, 64);
		try {
			// The canvas is filled blue, so any pixel the model draws differs.
			host.setDrawState(1, 0xff0000ff);
			Cipher.sharedSource = host;
			WidgetNode slot = new WidgetNode();
			// Type 5 shows item ITEM with count 1.
			slot.typeCode = 5 * 1213614251;
			slot.seqStart = ITEM * -654328933;
			slot.seqEnd = 1 * 337977147;

			// Queued by the interfaces' draw where none is kept, drawn at the next frame's start
			// (with the flag 0 on the screen's renderer).
			ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.notesPanel, 0, 1011982947);
			ArrayUtil.resetArrays(-216151799);
			OverlayWidget.handleInput(slot, (byte) 0);
			// Cleared here, so the check below sees only the flags the sprite draw sets.
			Arrays.fill(client.pendingFlags, false);
			SpriteStateRouter.drawSprites(host, (byte) 16);
			assertEquals(0, ArrayUtil.entries.size(-1079018364), "taken off");
			for (int rect = 0; rect < 103; rect++) {
				assertTrue(client.pendingFlags[rect], "the frame drawn again over the corner it was drawn in");
			}
			// Kept in the cache, so this lookup finds the icon just drawn.
			CacheEntry icon = SceneryDefinition.spriteCache.getCachedModelKeyed(host, ITEM, 1, 0, 0xff000000, 0, null, 0);
			assertNotNull(icon, "kept");
			// Refilled blue, so any other colour came from the icon.
			host.setDrawState(1, 0xff0000ff);
			icon.draw(0, 0);
			// The icon is 36 by 32. Pixel (18, 16) is its middle, index 18 + 16 * 36.
			int[] drawn = host.readPixels(0, 0, 36, 32);
			assertTrue(drawn[18 + 16 * 36] != 0xff0000ff, "the model in the icon's middle");
			assertEquals(0xff0000ff, drawn[0], "around it nothing");
		} finally {
			host.dispose(843585762);
		}
	}
}
