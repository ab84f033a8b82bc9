package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The window mode op's switch (ChatSender.updateState): the fixed window (1) keeps the size the
 * client started at, centred across the applet, also after a resize once the settings keep it;
 * the resizable one (2) fills the applet again. The full-screen op's sizes
 * (EffectType.buildSortedSpawns) stop at the largest screen size setting.
 */
class WindowModeTest {

	@Test
	void theFixedWindowKeepsTheStartSizeAndTheResizableOneFillsTheApplet(@TempDir Path dir) {
		// The applet shell needs a display.
		assumeFalse(GraphicsEnvironment.isHeadless());
		// Statics another test may have set are cleared so the shell starts from nothing.
		ViewRenderer.parentFrame = null;
		ScriptEvent.window = null;
		Cipher.sharedSource = null;
		client shell = new client();
		shell.setStub(new client.ParameterStub(shell, Map.of("cachedir", dir.resolve("cache").toString())));
		// 765x503 is the start size the fixed mode keeps.
		shell.setSize(765, 503);
		shell.init();
		try {
			shell.startClient();
			ComponentType.sendCommand(0, false, (byte) 2);
			shell.setSize(1000, 700);
			ChatSender.updateState(1, -1, -1, false, -377215265);
			// (1000 - 765) / 2 = 117.5, floored to 117; the height is not centred, so y stays 0.
			assertEquals(new Rectangle(117, 0, 765, 503), AudioResampler.canvas.getBounds());
			// Kept in the settings (the window script's op 685), the mode holds through a resize.
			ScriptState state = new ScriptState();
			state.intStack[0] = 1;
			state.intStackSize = -1803142971;
			Loader.setDisplayOption(state, 0);
			shell.setSize(1100, 800);
			shell.resized();
			// (1100 - 765) / 2 = 167.
			assertEquals(new Rectangle(167, 0, 765, 503), AudioResampler.canvas.getBounds());
			ChatSender.updateState(2, -1, -1, false, -377215265);
			state.intStack[0] = 2;
			state.intStackSize = -1803142971;
			Loader.setDisplayOption(state, 0);
			// The resizable mode gives the canvas the whole 1100x800 applet.
			assertEquals(new Rectangle(0, 0, 1100, 800), AudioResampler.canvas.getBounds());
		} finally {
			// Released so later tests do not find this shell's state.
			Cipher.sharedSource.dispose(0);
			Cipher.sharedSource = null;
			CacheFiles.fileCache.clear();
		}
	}

	@Test
	void theFullScreenSizesStopAtTheLargestScreenSize() {
		// The screen's device needs a display; its modes are given here.
		assumeFalse(GraphicsEnvironment.isHeadless());
		WindowController screen = CollisionResponse.viewport;
		CollisionResponse.viewport = new WindowController() {
			@Override
			int[] readInts(int guard) {
				// Four modes of four ints each, width and height first and unsorted; 640x480 never
				// comes back.
				return new int[] { 1280, 1024, 32, 60, 640, 480, 32, 60, 1024, 768, 32, 60, 800, 600, 32, 60 };
			}
		};
		ClientRuntime.sessionManager = new Config(client.gameMode, 0);
		try {
			// The presets' levels: 0 in the high ones, 1 in the middle, 2 in the low ones.
			assertEquals(List.of("800x600", "1024x768", "1280x1024"), fullScreenSizes(0));
			assertEquals(List.of("800x600", "1024x768"), fullScreenSizes(1));
			assertEquals(List.of("800x600"), fullScreenSizes(2));
		} finally {
			CollisionResponse.viewport = screen;
			WeakIdentityMap.mapSprites = null;
		}
	}

	private static List<String> fullScreenSizes(int largest) {
		ClientRuntime.sessionManager.setOption(ClientRuntime.sessionManager.tradePanel, largest, 0);
		// Cleared before each build so the list follows the level just set.
		WeakIdentityMap.mapSprites = null;
		List<String> sizes = new ArrayList<>();
		for (ScriptStateHelper size : EffectType.buildSortedSpawns(-1173013953)) {
			sizes.add(size.x * 269700089 + "x" + size.y * -1191518845);
		}
		return sizes;
	}
}
