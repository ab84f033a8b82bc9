package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Canvas;
import java.awt.event.KeyEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The arrow keys turn the game camera: a held key pushes the yaw or pitch speed through the
 * camera steps each tick, and the angles follow the speeds.
 */
class CameraKeyTest {

	/**
	 * These shared statics are replaced by the test and put back after each one, so other tests
	 * see the client as before.
	 */
	private final FrameSink savedView = client.worldView;
	private final DisplayHost savedKeyboard = client.keyboard;
	private final Config savedSettings = ClientRuntime.sessionManager;

	@AfterEach
	void restore() {
		client.worldView = savedView;
		client.keyboard = savedKeyboard;
		ClientRuntime.sessionManager = savedSettings;
	}

	@Test
	void heldArrowKeysTurnTheCamera() {
		ClientRuntime.sessionManager = new Config(client.gameMode, 0);
		// No area built: the camera's height follows no ground.
		client.worldView = new FrameSink(true);
		Canvas canvas = new Canvas();
		ComponentRenderer keys = new ComponentRenderer(canvas);
		client.keyboard = keys;
		client.cameraYaw = 8000;
		client.cameraPitch = 1500.0F;

		hold(keys, canvas, KeyEvent.VK_LEFT, 5);
		int turnedLeft = client.cameraYaw;
		assertTrue(turnedLeft < 8000 - 50, "left turns the yaw down: " + turnedLeft);
		hold(keys, canvas, KeyEvent.VK_RIGHT, 10);
		assertTrue(client.cameraYaw > turnedLeft + 50, "right turns it back up: " + client.cameraYaw);
		hold(keys, canvas, KeyEvent.VK_UP, 5);
		assertTrue(client.cameraPitch > 1500.0F + 25, "up raises the pitch: " + client.cameraPitch);
	}

	/** Holds the key for some ticks of the camera, then lets it go. */
	static void hold(ComponentRenderer keys, Canvas canvas, int key, int ticks) {
		// The events go straight to the listener, so no window has to be shown.
		keys.keyPressed(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, 0L, 0, key, KeyEvent.CHAR_UNDEFINED));
		for (int i = 0; i < ticks; i++) {
			// Each call is one camera tick: speeds are pushed by the held key, then the angles
			// move.
			HuffmanCodec.turnCamera();
		}
		keys.keyReleased(new KeyEvent(canvas, KeyEvent.KEY_RELEASED, 0L, 0, key, KeyEvent.CHAR_UNDEFINED));
	}
}
