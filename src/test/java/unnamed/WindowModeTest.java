package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The window mode op's switch (ChatSender.updateState): the fixed window (1) keeps the size the
 * client started at, centred across the applet; the resizable one (2) fills the applet again.
 */
class WindowModeTest {

	@Test
	void theFixedWindowKeepsTheStartSizeAndTheResizableOneFillsTheApplet(@TempDir Path dir) {
		// The applet shell needs a display.
		assumeFalse(GraphicsEnvironment.isHeadless());
		ViewRenderer.parentFrame = null;
		ScriptEvent.window = null;
		Cipher.sharedSource = null;
		client shell = new client();
		shell.setStub(new client.ParameterStub(shell, Map.of("cachedir", dir.resolve("cache").toString())));
		shell.setSize(765, 503);
		shell.init();
		try {
			shell.startClient();
			ComponentType.sendCommand(0, false, (byte) 2);
			shell.setSize(1000, 700);
			ChatSender.updateState(1, -1, -1, false, -377215265);
			assertEquals(new Rectangle(117, 0, 765, 503), AudioResampler.canvas.getBounds());
			ChatSender.updateState(2, -1, -1, false, -377215265);
			assertEquals(new Rectangle(0, 0, 1000, 700), AudioResampler.canvas.getBounds());
		} finally {
			Cipher.sharedSource.dispose(0);
			Cipher.sharedSource = null;
			CacheFiles.fileCache.clear();
		}
	}
}
