package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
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
		server.Server.main(new String[] {"worldid=" + world, "worlds=2", "params=" + params});
		Map<String, String> given = new HashMap<>();
		for (String pair : Files.readString(params).trim().split(" ")) {
			given.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
		}
		// As client.startClient sets up the client for these parameters.
		client.setServers("localhost", world, given.get("environment"));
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
		// The client defaults (the stage loadConfig): the players' layout the local player is made
		// with, whose name the lobby reply sets.
		for (int group : new int[] {ClientRuntime.configFile.id * -598109865, ConfigType.sequence.id * -598109865})
			while (!SessionUtil.type28Archive.isFileReady(group, 0, (byte) 3))
				pump();
		GeneralUtils.locationDef = new LocationDefinition(SessionUtil.type28Archive);
		GameStateHolder.renderModel = new SequenceDefinition(SessionUtil.type28Archive);
		ActorManager.initFromConfig(Localization.type27Archive);
		IdTypeTest.channel = new ChannelBuffer(true);
		SoundSlot.loader = new ScriptDispatch2(LoaderHolder.type30Archive);

		// The first login of a name makes its account: a lobby login, its reply read (success,
		// the name, the world the client reached), the client in the lobby (state 15).
		// Entering the lobby needs the whole loaded client: the test stands in it already.
		Player.localPlayer = new Widget(null);
		client.gameState = 15 * 1108063381;
		MiscUtil.connect("Ann", "secret", (byte) -9);
		step();
		assertEquals(2, LoginController.lastResponse * 334494799);
		assertEquals("Ann", CurrentUser.name);
		assertEquals(world + 1099, ServerConfig.pendingRecord.identity * -1368546933);
		// The lobby's world-list op (kind 730) asks the stand-in; its list, read as the lobby reads
		// packets, holds both of its worlds at the address the client reached.
		ServerConfig.entries = null;
		Decompressor.checkPrivilegeGate(new ScriptState(), (byte) -128);
		client.io.flush(1305362070);
		long end = System.currentTimeMillis() + 10000;
		while (ServerConfig.entries == null) {
			assertTrue(System.currentTimeMillis() < end, "no world list within 10 s");
			StringDecoder.processPacket(client.io, (byte) 123);
			Thread.sleep(5);
		}
		assertEquals(2, ServerConfig.entries.length);
		assertEquals(world + 1100, ServerConfig.entries[1].index * 1838069443);
		assertEquals("127.0.0.1", ServerConfig.entries[1].label);
		// The lobby's world-switch op (kind 744) chooses the stand-in's other world; a game login
		// with another password for that name goes there and is refused with the code the login
		// screen shows for it.
		ScriptState op = new ScriptState();
		op.intStack[0] = world + 1100;
		op.intStackSize = -1803142971;
		op.objectStack[0] = "localhost";
		op.objectStackSize = 1599811297;
		ScriptUtil.pushStringMatch(op, (short) -1);
		assertEquals(1, op.intStack[0]);
		LoginController.username = "ann";
		LoginController.password = "other";
		LoginController.sessionToken = 8098621733201197343L;
		LoginController.worldId = -1889321563;
		client.sessionData = null;
		assertTrue(SceneCache.isReady((byte) 77));
		LocationDefinition.processNetworkState(431666066);
		int port = ((BufferedSocketConnection) LoginController.connection.getSocket((byte) 0)).socket.getPort();
		assertEquals(world + 1100, port - (port >= 50000 ? 50000 : 40000));
		step();
		assertEquals(3, LoginController.lastState * 1641582915);
		// The next login keeps no reply until its own comes (-2), so the login screen shows no
		// refusal of the last one meanwhile.
		assertTrue(SceneCache.isReady((byte) 77));
		assertEquals(-2, LoginController.lastState * 1641582915);
		step();
		assertEquals(3, LoginController.lastState * 1641582915);
	}

	/**
	 * A saved session (the page's session parameter: two longs) logs in with its token, and its
	 * second long is the one the login's RSA block carries after the password.
	 */
	@Test
	void savedSessionGoesInTheRsaBlock() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		KeyPair keys = generator.generateKeyPair();
		AreaConstants.rsaExponent = ((RSAPublicKey) keys.getPublic()).getPublicExponent();
		AreaConstants.rsaModulus = ((RSAPublicKey) keys.getPublic()).getModulus();
		LoginController.state = -1757901735;
		client.sessionData = ByteBuffer.allocate(16).putLong(5L).putLong(77L).array();
		assertTrue(SceneCache.isReady((byte) 77));
		assertEquals(5L, LoginController.sessionToken * 8280251105197358369L);
		// The RSA part as the login step (state 88) makes it: u16 length, then the block.
		ByteBuffer2 part = ParallelSorter.buildHandshakePacket((byte) 16);
		ByteBuffer sent = ByteBuffer.wrap(part.data, 0, part.position * -469647615);
		byte[] rsa = new byte[sent.getShort()];
		sent.get(rsa);
		ByteBuffer block = ByteBuffer.wrap(new BigInteger(rsa).modPow(((RSAPrivateKey) keys.getPrivate()).getPrivateExponent(), AreaConstants.rsaModulus).toByteArray());
		// byte 10, four keys, long 0, the password (empty) and its 0, then the session's long.
		block.position(1 + 16 + 8 + 1);
		assertEquals(77L, block.getLong());
		client.sessionData = null;
		LoginController.state = -1757901735;
	}

	/** Steps the login until it ends. */
	static void step() throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (LoginController.state * 431356905 != 1) {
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
