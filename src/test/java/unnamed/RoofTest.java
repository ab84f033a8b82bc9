package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import sun.misc.Unsafe;

/**
 * Roofs: in a built area, the plane above roofed tiles is left out of the view while the local
 * player stands under the roof, and shown again on the first frame after it steps out (the
 * default roof setting, the camera following the player).
 */
class RoofTest {

	/**
	 * JUnit makes a new instance for each test method, so these initialisers capture the globals
	 * before every test, and restore puts them back.
	 */
	private final RenderContext savedRenderer = Cipher.sharedSource;
	private final FrameSink savedView = client.worldView;
	private final Config savedSettings = ClientRuntime.sessionManager;
	private final Widget savedPlayer = Player.localPlayer;
	private final int savedCameraMode = AccessLevel.tickValue;
	private final int savedFocus = CollisionMap2.timer;

	@AfterEach
	void restore() {
		Cipher.sharedSource = savedRenderer;
		client.worldView = savedView;
		ClientRuntime.sessionManager = savedSettings;
		Player.localPlayer = savedPlayer;
		AccessLevel.tickValue = savedCameraMode;
		CollisionMap2.timer = savedFocus;
	}

	/** Square 50, 50: flat, tiles 20 to 26 each way roofed, plane 1 a storey up. */
	static byte[] terrain() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// Four planes of 64 by 64 tiles, x outer and y inner, 7 bytes a tile: 4 * 64 * 64 * 7 =
		// 114688 bytes in all.
		for (int plane = 0; plane < 4; plane++) {
			for (int x = 0; x < 64; x++) {
				for (int y = 0; y < 64; y++) {
					// Bounds are inclusive: a 7 by 7 block of roofed tiles, on plane 0 only.
					boolean roofed = plane == 0 && x >= 20 && x <= 26 && y >= 20 && y <= 26;
					out.writeShort(plane == 1 ? -400 : 0);
					out.writeByte(roofed ? FrameSink.SETTING_ROOFED : 0);
					out.writeShort(plane == 0 ? 1 : 0);
					out.writeShort(0);
				}
			}
		}
		return bytes.toByteArray();
	}

	@Test
	void theRoofOverThePlayerIsHiddenUntilItStepsOut() throws Exception {
		Cipher.sharedSource = new CanvasHost(null, null, 8, 8);
		ClientRuntime.sessionManager = new Config(client.gameMode, 0);
		MapBuildTest.build(MapBuildTest.area(terrain(), FrameSink.EMPTY));

		// The camera follows the player (mode 4, no fixed focus), looking down steeply from the south.
		AccessLevel.tickValue = 591612140;
		CollisionMap2.timer = 1430001393;
		client.cameraPitch = 2836.0F;
		// The local player without its models: the roof marks read its place alone.
		Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
		unsafe.setAccessible(true);
		Player.localPlayer = (Widget) ((Unsafe) unsafe.get(null)).allocateInstance(Widget.class);
		Player.localPlayer.transform = new Transform();
		// The centre of tile 23 at 512 units a tile: 23 * 512 + 256 = 12032.
		Player.localPlayer.transform.position.set(23 * 512 + 256, 0.0F, 23 * 512 + 256);
		byte[][][] marks = SceneView.nextFrame(23 * 512, -3000, 18 * 512);
		assertTrue(SceneView.hidden(marks, 1, 0, 23, 23), "the roof over the player");
		assertTrue(SceneView.hidden(marks, 1, 0, 20, 26), "the roof's far corner");
		assertFalse(SceneView.hidden(marks, 0, 0, 23, 23), "the player's own plane");

		// Tile 30 lies past the roofed tiles 20 to 26, and the camera follows the player to tile
		// 35.
		Player.localPlayer.transform.position.set(23 * 512 + 256, 0.0F, 30 * 512 + 256);
		marks = SceneView.nextFrame(23 * 512, -3000, 35 * 512);
		assertFalse(SceneView.hidden(marks, 1, 0, 23, 23), "stepped out: the roof shows again");
	}
}
