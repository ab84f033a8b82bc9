package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The loading stages (GameStateController.tick) against the stand-in's update service: the client
 * fetches the archives into a fresh disk cache, runs every stage and ends logged out (game state 6).
 */
class LoadingTest {

	@Test
	void loadingReachesTheLoggedOutState(@TempDir Path dir) throws Exception {
		// The applet shell, and the window layout of the last stage, need a display.
		assumeFalse(GraphicsEnvironment.isHeadless());
		try {
			load(dir);
			assertEquals(PermissionCheck.LOGGED_OUT, GameState.current, "stage " + GameState.current.index * 1932548551);
			assertEquals(6, client.gameState * -656181571);
		} finally {
			// The cache file names are remembered for the process; later tests use other folders.
			CacheFiles.fileCache.clear();
		}
	}

	/**
	 * Starts the stand-in on a free world with arguments besides, and a new client loading from it
	 * into a cache in dir, until the last stage or a minute; returns the world.
	 */
	static int load(Path dir, String... arguments) throws Exception {
		// The world is picked before the server starts, so both of its update ports are known to
		// be free when the server binds them.
		int world = freeWorld();
		Path params = dir.resolve("server.params");
		// The caller's arguments come first and the world and params file are appended; copyOf
		// pads the two new slots with null until they are filled below.
		String[] all = Arrays.copyOf(arguments, arguments.length + 2);
		all[arguments.length] = "worldid=" + world;
		all[arguments.length + 1] = "params=" + params;
		server.Server.main(all);
		Map<String, String> parameters = new HashMap<>();
		// The params file holds name=value pairs separated by whitespace, each split at its first
		// '='. A pair without '=' throws here, since indexOf gives -1.
		for (String parameter : Files.readString(params).trim().split("\\s+")) {
			parameters.put(parameter.substring(0, parameter.indexOf('=')), parameter.substring(parameter.indexOf('=') + 1));
		}
		// This is set after the server's pairs, so it replaces any cachedir the file gave.
		parameters.put("cachedir", dir.resolve("cache").toString());
		// As in a new process: no stages, archive index, native-library loader (nor the libraries'
		// session it is registered as, nor its loading step) or renderer of an earlier test, and no
		// root interface.
		ScriptRunner2.stages = null;
		GameState.current = null;
		BufferedPageStream.cacheEntries = null;
		SoundSlot.loader = null;
		EngineHolder.instance = null;
		NativeLibState.stage = 0;
		Cipher.sharedSource = null;
		client.rootInterface = -1938001653; // none (-1)
		client.gameState = 0;
		client.updateRetryTime = 0L;
		// The shell's start (GameShell.run) without its thread: the cycles below are the loading part
		// of client.cycle.
		client shell = new client();
		shell.setStub(new client.ParameterStub(shell, parameters));
		shell.setSize(765, 503);
		shell.init();
		shell.startClient();
		// Time-limited, not awaited: after 60 s the loop just ends, and the caller's assertions
		// report the stage reached.
		long end = System.currentTimeMillis() + 60000;
		while (GameState.current != PermissionCheck.LOGGED_OUT && System.currentTimeMillis() < end) {
			GameStateController.tick();
			client.connectUpdateServer();
			EngineHolder.assetTable.processQueue(-1);
			Thread.sleep(5);
		}
		return world;
	}

	/** A world whose two update ports (51099 + w and 41099 + w) are free. */
	static int freeWorld() {
		// Counts up from 1000 with no upper bound. Both sockets are closed before returning, so
		// the server can bind the ports.
		for (int world = 1000; ; world++) {
			// Only a world with both ports free is returned; any failure to open either one moves
			// on to the next world.
			try (ServerSocket first = new ServerSocket(51099 + world); ServerSocket second = new ServerSocket(41099 + world)) {
				return world;
			} catch (Exception e) {
				// taken: the next one
			}
		}
	}
}
