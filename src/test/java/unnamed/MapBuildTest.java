package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import server.PacketWriter;

/**
 * The map build (FrameSink): an area built from a region message and the map square it names
 * (terrain and locs in the layouts the stand-in writes), then walked through with the client's
 * path search around a blocking loc; a door there changed by the zone packets; region messages
 * posted to the map builder while it builds another.
 */
class MapBuildTest {

	private final RenderContext savedRenderer = Cipher.sharedSource;
	private final FrameSink savedView = client.worldView;
	private final Config savedSettings = ClientRuntime.sessionManager;
	private final ConnectionManager savedIo = client.io;
	private final NodeQueue savedLocs = SpawnedLoc.loadedLocs;

	@AfterEach
	void restore() {
		client.io = savedIo;
		SpawnedLoc.loadedLocs = savedLocs;
		Cipher.sharedSource = savedRenderer;
		client.worldView = savedView;
		ClientRuntime.sessionManager = savedSettings;
	}

	/** Square 50, 50: flat ground 40 units up, tile 5, 5 blocked; a 1 by 5 solid loc at 12, 18. */
	static byte[] terrain() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		for (int plane = 0; plane < 4; plane++) {
			for (int x = 0; x < 64; x++) {
				for (int y = 0; y < 64; y++) {
					out.writeShort(plane == 0 ? -40 : 0);
					out.writeByte(plane == 0 && x == 5 && y == 5 ? FrameSink.SETTING_BLOCKED : 0);
					out.writeShort(0);
					out.writeShort(0);
				}
			}
		}
		return bytes.toByteArray();
	}

	static byte[] locs() {
		// Loc 7 (id delta 8 from -1), one placement at x 12, y 18 (position 12 << 6 | 18, plus 1),
		// shape 10, rotation 0; then the end of its placements and of the file.
		int position = (12 << 6 | 18) + 1;
		return new byte[] { 8, (byte) (0x80 | position >> 8), (byte) position, 10 << 2, 0, 0 };
	}

	/** Loc 7: 1 by 5 tiles, solid (c 2), named, one option. */
	static LocDefinition pillar(DefinitionCache2 owner) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(2); out.writeBytes("Pillar"); out.writeByte(0);
		out.writeByte(3); out.writeByte(1);
		out.writeByte(4); out.writeByte(5);
		out.writeByte(5); out.writeByte(2);
		out.writeByte(30); out.writeBytes("Push"); out.writeByte(0);
		out.writeByte(0);
		LocDefinition def = new LocDefinition();
		def.id = 7 * -2091492281;
		def.owner = owner;
		def.options = new String[6];
		def.decode(new ByteBuffer2(bytes.toByteArray()), 0);
		def.postDecode(0);
		return def;
	}

	/** The client's area (client.worldView) whose square 50, 50 holds this terrain and these locs. */
	static FrameSink area(byte[] terrain, byte[] locs) {
		FrameSink area = new FrameSink(true) {
			@Override
			byte[] squareFile(int squareX, int squareY, int file) {
				if (squareX != 50 || squareY != 50) {
					return EMPTY;
				}
				return file == TERRAIN_FILE ? terrain : locs;
			}
		};
		client.worldView = area;
		return area;
	}

	/** Builds the area from the region message: south-west tile 3200, 3200 (square 50, 50), 64 by 64. */
	static void build(FrameSink area) {
		BitBuffer region = new BitBuffer(6);
		region.writeShort(3200, 0);
		region.writeShort(3200, 0);
		region.writeByte(64, 0);
		region.writeByte(64, 0);
		area.encode(new PacketHandler(AccessLevel.NONE, region), 0);
		while (!area.flush(0)) {
		}
		area.complete(0);
	}

	@Test
	void areaIsBuiltFromTheRegionAndWalkedAroundItsLoc() throws IOException {
		Cipher.sharedSource = new CanvasHost(null, null, 8, 8);
		// The default settings, as the client makes them when it has none saved.
		ClientRuntime.sessionManager = new Config(client.gameMode, 0);
		byte[] terrain = terrain();
		byte[] locs = locs();
		FrameSink area = area(terrain, locs);
		DefinitionCache2 definitions = new DefinitionCache2(Status.CONNECTED, null, true, null, null);
		LocDefinition pillar = pillar(definitions);
		assertEquals(1, pillar.blocked * -1646175401, "interactive: it has an option");
		definitions.primaryCache.putEntry(pillar, 7L);
		area.setDefinitionCache(definitions, 0);

		build(area);

		assertEquals(3200, area.getBase(0).localX * -922054931);
		assertEquals(64, area.getSizeX(0));
		assertEquals(-40, area.getScene(0).heightMaps[0].interpolateHeight(20 << 9, 20 << 9));
		assertNotNull(area.getScene(0).getSceneObject(0, 12, 20, null, 0), "the loc covers its five tiles");
		CollisionMap2 grid = area.getPlaneData(0, 0);
		assertEquals(CollisionMap2.FLOOR_BLOCKED, CollisionTest.at(grid, 5, 5) & CollisionMap2.FLOOR_BLOCKED);
		assertEquals(0, CollisionTest.at(grid, 6, 5) & CollisionMap2.FLOOR_BLOCKED);

		int[] xs = new int[4096];
		int[] ys = new int[4096];
		int turns = CameraZoom.findPath(10, 20, 1, PoolFactory.acquireConfig(14, 20, (byte) -40), grid, false, xs, ys, -1611810260);
		assertTrue(turns > 0, "turns " + turns);
		assertEquals(14, xs[turns - 1]);
		assertEquals(20, ys[turns - 1]);
		int x = 10;
		int y = 20;
		int steps = 0;
		for (int i = 0; i < turns; i++) {
			while (x != xs[i] || y != ys[i]) {
				x += Integer.signum(xs[i] - x);
				y += Integer.signum(ys[i] - y);
				assertTrue(x != 12 || y < 18 || y > 22, "through the loc at " + x + "," + y);
				steps++;
			}
		}
		// Round the end at y 23 (or 17): no diagonal may cut the corner of the loc, so three steps
		// up to the end, two across it, three down.
		assertEquals(8, steps);
	}

	@Test
	void anAreaBuiltWithOpenGlHasTheHeightsTheCameraReads() throws IOException {
		Cipher.sharedSource = new GlState(new java.awt.Canvas(), null, 0);
		ClientRuntime.sessionManager = new Config(client.gameMode, 0);
		FrameSink area = area(terrain(), new byte[] { 0 });
		area.setDefinitionCache(new DefinitionCache2(Status.CONNECTED, null, true, null, null), 0);
		build(area);
		assertEquals(-40, DefinitionKind.getSceneObject(20 << 9, 20 << 9, 0, -191291234));
	}

	/** The steps of the walk from tile 11, 20 to 12, 20 (the door's) over the grid. */
	static int stepsToTheDoor(CollisionMap2 grid) {
		int[] xs = new int[4096];
		int[] ys = new int[4096];
		int turns = CameraZoom.findPath(11, 20, 1, PoolFactory.acquireConfig(12, 20, (byte) -40), grid, false, xs, ys, -1611810260);
		int steps = 0;
		for (int i = 0, x = 11, y = 20; i < turns; x = xs[i], y = ys[i], i++) {
			steps += Math.max(Math.abs(xs[i] - x), Math.abs(ys[i] - y));
		}
		return steps;
	}

	@Test
	void aDoorTheZonePacketsOpenIsWalkedThroughAndStaysOpenThroughARebuild() throws Exception {
		Cipher.sharedSource = new CanvasHost(null, null, 8, 8);
		ClientRuntime.sessionManager = new Config(client.gameMode, 0);
		// Loc 8, the door, on the west side of tile 12, 20 (shape 0, rotation 0); loc 9 the open door.
		int position = (12 << 6 | 20) + 1;
		FrameSink area = area(terrain(), new byte[] { 9, (byte) (0x80 | position >> 8), (byte) position, 0, 0, 0 });
		DefinitionCache2 definitions = new DefinitionCache2(Status.CONNECTED, null, true, null, null);
		for (int id = 8; id <= 9; id++) {
			LocDefinition door = new LocDefinition();
			door.id = id * -2091492281;
			door.owner = definitions;
			door.options = new String[6];
			door.decode(new ByteBuffer2("\2Door\0\3\1\4\1\5\2\36Open\0\0".getBytes(StandardCharsets.ISO_8859_1)), 0);
			door.postDecode(0);
			definitions.primaryCache.putEntry(door, id);
		}
		area.setDefinitionCache(definitions, 0);
		build(area);
		SpawnedLoc.loadedLocs = new NodeQueue();
		assertEquals(3, stepsToTheDoor(area.getPlaneData(0, 0)), "round the shut door");

		Cipher serverOut = new Cipher(GroundItemTest.KEYS);
		ConnectionManager io = client.io = new ConnectionManager();
		try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
				Socket socket = new Socket(InetAddress.getLoopbackAddress(), listener.getLocalPort());
				Socket peer = listener.accept()) {
			GroundItemTest.connect(io, socket);
			OutputStream wire = peer.getOutputStream();
			// As the stand-in opens a door: its zone, the door removed, the open door added a quarter turned.
			GamePacketTest.expect(io, PacketWriter.zoneBase(8, 16, 0), wire, serverOut);
			GamePacketTest.expect(io, PacketWriter.locRemove(0, 0, 4, 4), wire, serverOut);
			GamePacketTest.expect(io, PacketWriter.locAdd(9, 0, 1, 4, 4), wire, serverOut);
		} finally {
			io.close(-647762383);
		}
		// The tick's flush puts it in the scene and its grid.
		ToggleState.clearPendingNodes(1539442473);
		Drawable open = (Drawable) area.getScene(0).getWallObject(0, 12, 20, 0);
		assertEquals(9, open.getId(-2041174573));
		assertEquals(0, open.getType(-2139721979), "shape");
		assertEquals(1, open.getOrientation((byte) 78), "rotation");
		assertEquals(1, stepsToTheDoor(area.getPlaneData(0, 0)), "through the open door");

		build(area);
		ToggleState.clearPendingNodes(1539442473);
		assertEquals(9, ((Drawable) area.getScene(0).getWallObject(0, 12, 20, 0)).getId(-2041174573), "open in the area built anew");
		assertEquals(1, stepsToTheDoor(area.getPlaneData(0, 0)));
	}

	@Test
	void regionsPostedWhileTheBuilderIsBusyAreBuiltToo() throws Exception {
		CountDownLatch firstStarted = new CountDownLatch(1);
		CountDownLatch firstMayEnd = new CountDownLatch(1);
		CountDownLatch built = new CountDownLatch(3);
		ClientRuntime.sessionManager = new Config(client.gameMode, 0);
		MessageWriter builder = new MessageWriter();
		builder.setBuffer(new FrameSink(true) {
			@Override
			public void encode(PacketHandler message, int guard) {
				firstStarted.countDown();
				try {
					firstMayEnd.await();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}

			@Override
			public boolean flush(int guard) {
				return true;
			}

			@Override
			public void complete(int guard) {
				built.countDown();
			}
		});
		Thread thread = new Thread(builder);
		thread.setDaemon(true);
		thread.start();
		while (thread.getState() != Thread.State.WAITING) {
			Thread.sleep(1);
		}
		builder.enqueueMessage(new PacketHandler(AccessLevel.NONE, new BitBuffer(6)), 0);
		firstStarted.await();
		// Two more while the first is being built: no one waits for their notify.
		builder.enqueueMessage(new PacketHandler(AccessLevel.NONE, new BitBuffer(6)), 0);
		builder.enqueueMessage(new PacketHandler(AccessLevel.NONE, new BitBuffer(6)), 0);
		firstMayEnd.countDown();
		assertTrue(built.await(5, TimeUnit.SECONDS), "built " + (3 - built.getCount()) + " of 3");
	}
}
