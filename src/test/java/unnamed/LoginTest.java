package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The login against the stand-in's login service started in this process: the client opens its
 * archives through the stand-in's update service (their revisions end the login block), then its
 * login stepper sends the name and password typed, and the stand-in answers.
 */
class LoginTest {

	@Test
	void nameAndPasswordLogInAndAnotherPasswordIsRefused() throws Exception {
		int world = freeWorld();
		Path params = Files.createTempFile("login", ".params");
		server.Server.main(new String[] {"worldid=" + world, "params=" + params});
		Map<String, String> given = new HashMap<>();
		for (String pair : Files.readString(params).trim().split(" ")) {
			given.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
		}
		// As client.startClient sets up the client for these parameters.
		BatchedSpriteDrawer.setErrorInfo("localhost", world, 1830323725);
		AreaConstants.rsaExponent = new BigInteger(given.get("rsaexponent"), 16);
		AreaConstants.rsaModulus = new BigInteger(given.get("rsamodulus"), 16);
		AreaConstants.mainParam = new BigInteger(given.get("indexexponent"), 16);
		AreaConstants.extraParam = new BigInteger(given.get("indexmodulus"), 16);
		client.clientVersion = 0;
		client.clientSubVersion = 0;
		client.gameMode = client.parseGame(null);
		BuildFlags.textSource = Language.English;
		client.clientToken = client.settingsText = CameraScripting.defaultText = "";
		client.dataFile = null;
		ClientConstants.loginHandler = new AssetLoader();
		EngineHolder.assetTable = new ClientConnection();
		client.io = new ConnectionManager();
		ClientRuntime.sessionManager = new Config(client.gameMode, 0);
		client.mapBuilder = new MessageWriter();
		client.worldView = client.mapBuilder.getBuffer(0);
		// The loading stages that open the archives, each archive's index from the update service.
		BufferedPageStream.cacheEntries = null;
		Cipher.spareSlots = null;
		ValueKind.archive = null;
		client.updateRetryTime = 0L;
		ScriptRunner2.stages = PermissionCheck.create((byte) 63);
		GameState.current = PermissionCheck.initArchives;
		while (ValueKind.archive == null) {
			GameStateController.updateLoadState();
			pump();
		}
		GameState.current = PermissionCheck.openArchives;
		GameStateController.updateLoadState();
		for (ArchiveLoader archive : Cipher.spareSlots)
			while (archive != null && archive.getPercentComplete(-888890579) < 100)
				pump();
		ValueKind.sharedLoader = client.mapBuilder;
		// The stages that make the loaders: those the game reply sets its members filter on.
		client.worldView.setDefinitionCache(new DefinitionCache2(client.gameMode, BuildFlags.textSource, true, PlayerSlot.effectArchive, ArchiveSlot.type7Archive), 237096260);
		RegionLoader.sharedCache = new DefinitionLoader2(client.gameMode, BuildFlags.textSource, true, SceneArchives.type18Archive, ArchiveSlot.type7Archive);
		PathState.cache = new GroupCache(client.gameMode, BuildFlags.textSource, EntityTable.configArchive);
		SceneryDefinition.spriteCache = new ObjectDefCache(client.gameMode, BuildFlags.textSource, true, PathState.cache, ArchiveArchive.type19Archive, ArchiveSlot.type7Archive);
		IdTypeTest.channel = new ChannelBuffer(true);
		SoundSlot.loader = new ScriptDispatch2(LoaderHolder.type30Archive);
		// And the client defaults the first game packet's local player is made with, once fetched.
		while (!SessionUtil.type28Archive.isFileReady(-598109865 * ClientRuntime.configFile.id, 0, (byte) 3)
				|| !SessionUtil.type28Archive.isFileReady(-598109865 * ConfigType.sequence.id, 0, (byte) 3))
			pump();
		GameStateHolder.renderModel = new SequenceDefinition(SessionUtil.type28Archive);
		GeneralUtils.locationDef = new LocationDefinition(SessionUtil.type28Archive);
		// Entering the game needs the whole loaded client: the test stands in game state 1 already.
		client.gameState = 1108063381;

		// The first login of a name makes its account: the reply is success, its details follow.
		login("Ann", "secret");
		assertEquals("Ann", DisplayName.value);
		assertTrue(client.localPlayerIndex * -60445179 > 0);
		LoginController.connection.close(-352846086);
		LoginController.state = -1757901735;
		// Another password for that name: refused with the code the login screen shows for it.
		login("ann", "other");
		assertEquals(3, LoginController.lastState * 1641582915);
	}

	/** Logs in as the game login's readiness check (game state 18) starts it. */
	static void login(String name, String password) throws Exception {
		LoginController.username = name;
		LoginController.password = password;
		LoginController.sessionToken = 8098621733201197343L;
		LoginController.worldId = -1889321563;
		client.sessionData = null;
		assertTrue(SceneCache.isReady((byte) 77));
		long end = System.currentTimeMillis() + 10000;
		// Until the login ends, or the reply is read and the first game packet awaited.
		while (LoginController.state * 431356905 != 1 && LoginController.state * 431356905 != 167) {
			assertTrue(System.currentTimeMillis() < end, "no reply within 10 s");
			LocationDefinition.processNetworkState(431666066);
			Thread.sleep(5);
		}
	}

	static void pump() throws InterruptedException {
		client.connectUpdateServer();
		EngineHolder.assetTable.processQueue(-1);
		Thread.sleep(2);
	}

	static int freeWorld() throws Exception {
		for (int world = 200; ; world++) {
			try (ServerSocket a = new ServerSocket(40000 + 1099 + world, 1, InetAddress.getLoopbackAddress());
					ServerSocket b = new ServerSocket(50000 + 1099 + world, 1, InetAddress.getLoopbackAddress())) {
				return world;
			} catch (java.io.IOException taken) {
			}
		}
	}
}
