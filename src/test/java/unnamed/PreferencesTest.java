package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A setting changed by an options script op is written to the preferences file in the cache
 * directory, and the next start reads it back from there.
 */
class PreferencesTest {

	@TempDir
	Path dir;

	@Test
	void aSettingChangedByAScriptOpSurvivesARestart() throws Exception {
		// The cache directory is process-wide; it is pointed at the temp folder here and put back
		// in finally.
		File saved = CacheIndex.cacheDirectory;
		CacheIndex.cacheDirectory = dir.toFile();
		try {
			// As client.startClient loads it: no file yet, so the defaults.
			ClientRuntime.sessionManager = Loader.loadArchive((byte) 0);
			// The option is on (1) by default; the op below turns it off.
			assertEquals(1, ClientRuntime.sessionManager.notesPanel.getLevel((short) 1706));
			// The binary option's script op: pop 0, set the option off, save.
			ScriptState state = new ScriptState();
			state.intStack[0] = 0;
			// One int on the stack, the 0 set above.
			state.intStackSize = -1803142971;
			TileDefinition.handleClientTick(state, (byte) 0);
			assertTrue(Files.size(dir.resolve("preferences.dat")) > 0);

			// A fresh Config read back from preferences.dat, replacing the one in memory.
			ClientRuntime.sessionManager = Loader.loadArchive((byte) 0);
			assertEquals(0, ClientRuntime.sessionManager.notesPanel.getLevel((short) 1706));
		} finally {
			CacheIndex.cacheDirectory = saved;
		}
	}
}
