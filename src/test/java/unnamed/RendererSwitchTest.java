package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Canvas;

import org.junit.jupiter.api.Test;

/**
 * The renderer switch the options ask for (ComponentType.sendCommand): the Java renderer comes up
 * and is recorded as running; a mode whose native library is not loaded leaves the Java renderer
 * in its place and records that, which the mode probe reads as a failure; a switch in game builds
 * the area again with the new renderer.
 */
class RendererSwitchTest {

	@Test
	void aModeThatCannotBeMadeLeavesTheJavaRenderer() {
		// A fresh Config for each test, so the option flag read after the switch starts from this
		// test's settings and not an earlier test's.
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
		// Disposed and cleared so the probe starts with no renderer; the one the probe leaves
		// behind is disposed at the end.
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
		// peek reads the queued rebuild without taking it off the queue; nothing here runs it.
		PacketHandler rebuild = (PacketHandler) client.mapBuilder.queue.peek();
		assertEquals(AccessLevel.NONE, rebuild.flagSet);
		assertEquals(null, rebuild.reader, "the same area again");
		Cipher.sharedSource.dispose(0);
		Cipher.sharedSource = null;
	}

	/**
	 * Any RuntimeException from the probe becomes -1, so a failed mode shows up as a number to
	 * compare; other throwables still fail the test.
	 */
	static int benchmark(int mode) {
		try {
			return NativeProbe.benchmark(mode, 10, (byte) 0);
		} catch (RuntimeException e) {
			return -1;
		}
	}
}
