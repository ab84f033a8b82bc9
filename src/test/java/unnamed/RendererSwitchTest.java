package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Canvas;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The renderer switch the options ask for (ComponentType.sendCommand): the Java renderer comes up
 * and is recorded as running; a mode whose native library is not loaded leaves the Java renderer
 * in its place and records that, which the mode probe reads as a failure; a switch in game builds
 * the area again with the new renderer; a graphic's model is cached for each renderer it is built
 * for.
 */
class RendererSwitchTest {

	@Test
	void aModeThatCannotBeMadeLeavesTheJavaRenderer() {
		ClientRuntime.sessionManager = new Config(client.gameMode, 0);
		BuildFlags.textSource = Language.English;
		Canvas canvas = new Canvas();
		canvas.setSize(64, 48);
		AudioResampler.canvas = canvas;
		// The map area the renderer's environment is made for, as client.startClient makes it.
		client.worldView = new MessageWriter().getBuffer(0);
		Cipher.sharedSource = null;
		// Direct3D needs the native libraries, which nothing loaded here (nor an earlier test).
		EngineHolder.instance = null;
		ComponentType.sendCommand(3, false, (byte) 2);
		assertTrue(Cipher.sharedSource instanceof CanvasHost);
		assertEquals(0, ClientRuntime.sessionManager.optionSubPanel.getFlaggedValue((short) 1));
		Cipher.sharedSource.dispose(0);
		Cipher.sharedSource = null;
		assertEquals(-1, benchmark(3));
		Cipher.sharedSource.dispose(0);
		Cipher.sharedSource = null;
	}

	@Test
	void aSwitchInGameBuildsTheAreaAgain() {
		ClientRuntime.sessionManager = new Config(client.gameMode, 0);
		BuildFlags.textSource = Language.English;
		Canvas canvas = new Canvas();
		canvas.setSize(64, 48);
		AudioResampler.canvas = canvas;
		client.mapBuilder = new MessageWriter();
		client.worldView = client.mapBuilder.getBuffer(0);
		// An area built from a region message; its ground was made with the renderer let go.
		client.worldView.state = AccessLevel.NONE;
		Cipher.sharedSource = null;
		ComponentType.sendCommand(0, false, (byte) 2);
		PacketHandler rebuild = (PacketHandler) client.mapBuilder.queue.peek();
		assertEquals(AccessLevel.NONE, rebuild.flagSet);
		assertEquals(null, rebuild.reader, "the same area again");
		Cipher.sharedSource.dispose(0);
		Cipher.sharedSource = null;
	}

	static int benchmark(int mode) {
		try {
			return NativeProbe.benchmark(mode, 10, (byte) 0);
		} catch (RuntimeException e) {
			return -1;
		}
	}

	@Test
	void aGraphicsModelIsKeptForEachRendererItIsBuiltFor() throws IOException {
		ClientRuntime.sessionManager = new Config(client.gameMode, 0);
		// Graphic 0 is model 20 (opcode 1), a box.
		CacheStore graphics = new CacheStore(client.host, Language.English, GamePacketTest.MemoryArchive.of(0, new byte[] { 1, 0, 20, 0 }),
				GamePacketTest.MemoryArchive.of(20, server.ModelWriter.box(-32, -48, -32, 32, 0, 32, 8000)));
		List<CanvasHost> made = new ArrayList<>();
		try {
			// Two renderers with ids other than 0, the one with the higher id first.
			while (made.stream().filter(host -> host.contextId != 0).count() < 2) {
				made.add(new CanvasHost(null, null, 8, 8));
			}
			CanvasHost[] hosts = made.stream().filter(host -> host.contextId != 0)
					.sorted(Comparator.comparingInt(host -> -(host.contextId * -1836112165))).toArray(CanvasHost[]::new);
			ModelDefinition3 graphic = graphics.get(0, (byte) 0);
			for (int i = 0; i < 2; i++) {
				assertNotNull(graphic.createModel(hosts[i], 0, null, (byte) 1, (short) 0));
			}
			for (int i = 0; i < 2; i++) {
				assertNotNull(graphics.modelCache.getValue(hosts[i].contextId * -1836112165 << 29), "kept under renderer " + i + "'s id");
			}
		} finally {
			for (CanvasHost host : made) {
				host.dispose(0);
			}
		}
	}
}
